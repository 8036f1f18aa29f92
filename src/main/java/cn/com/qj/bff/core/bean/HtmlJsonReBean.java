package cn.com.qj.bff.core.bean;

import java.io.Serializable;

/**
 * 接口应答：成功时 sysRecode 为 success，dataObj 为结果；失败时 sysRecode 为错误码，msg 为原因
 */
public class HtmlJsonReBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String SUCCESSCODE = "success";

	public static final String ERRORCODE = "error";

	private boolean success = true;

	private String sysRecode = SUCCESSCODE;

	private String errorCode;

	private String msg;

	private Object dataObj;

	public HtmlJsonReBean() {
	}

	public HtmlJsonReBean(Object dataObj) {
		this.dataObj = dataObj;
	}

	public HtmlJsonReBean(String sysRecode, String msg) {
		this.success = false;
		this.sysRecode = sysRecode;
		this.errorCode = sysRecode;
		this.msg = msg;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getSysRecode() {
		return sysRecode;
	}

	public void setSysRecode(String sysRecode) {
		this.sysRecode = sysRecode;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Object getDataObj() {
		return dataObj;
	}

	public void setDataObj(Object dataObj) {
		this.dataObj = dataObj;
	}
}
