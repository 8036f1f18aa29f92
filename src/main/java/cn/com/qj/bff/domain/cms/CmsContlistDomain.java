package cn.com.qj.bff.domain.cms;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class CmsContlistDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer dataState;

	private String contlistName;

	private String contlistCode;

	private Integer contlistId;

	private String conttitleCode;

	private String tginfoMenuCode;

	private String tenantCode;

	private String conttitleType;

	private String userCode;

	private Integer contlistOrder;

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getConttitleType() {
		return conttitleType;
	}

	public void setConttitleType(String conttitleType) {
		this.conttitleType = conttitleType;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public Integer getContlistOrder() {
		return contlistOrder;
	}

	public void setContlistOrder(Integer contlistOrder) {
		this.contlistOrder = contlistOrder;
	}
	public String getConttitleCode() {
		return conttitleCode;
	}

	public void setConttitleCode(String conttitleCode) {
		this.conttitleCode = conttitleCode;
	}

	public String getTginfoMenuCode() {
		return tginfoMenuCode;
	}

	public void setTginfoMenuCode(String tginfoMenuCode) {
		this.tginfoMenuCode = tginfoMenuCode;
	}

	public Integer getContlistId() {
		return contlistId;
	}

	public void setContlistId(Integer contlistId) {
		this.contlistId = contlistId;
	}

	public String getContlistCode() {
		return contlistCode;
	}

	public void setContlistCode(String contlistCode) {
		this.contlistCode = contlistCode;
	}

	public String getContlistName() {
		return contlistName;
	}

	public void setContlistName(String contlistName) {
		this.contlistName = contlistName;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}
}
