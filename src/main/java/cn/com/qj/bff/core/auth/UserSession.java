package cn.com.qj.bff.core.auth;

import java.io.Serializable;
import java.util.Map;

public class UserSession implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userinfoSort;

	private String userinfoDischannelcode;

	private String qualityQtypeCode;

	private String departCode;

	private String departName;

	private String proappCode;

	private String userinfoParentName;

	private boolean flag;

	private String msg;

	private UserSession twoUserSessionBean;

	private String loginIndexUrl;

	private String openId;

	private Map<String, UserSession> userMap;


	private UserSession oneUserSessionBean;

	private String ticketTokenid;

	private String merberCompname;

	private String userCode;

	private Integer userId;

	private String userImgurl;

	private String userMsg;

	private String userName;

	private String userNickname;

	private String userRelname;

	private String userType;

	private String companyCode;

	private String empType;

	private String empTypecode;

	private String userPhone;

	private String userinfoQuality;

	private String userinfoType;

	private Integer dataState;

	private String userinfoParentCode;

	private String userPcode;

	private String tenantCode;

	private String roleCode;

	public String getTicketTokenid() {
		return ticketTokenid;
	}

	public void setTicketTokenid(String ticketTokenid) {
		this.ticketTokenid = ticketTokenid;
	}

	public String getMerberCompname() {
		return merberCompname;
	}

	public void setMerberCompname(String merberCompname) {
		this.merberCompname = merberCompname;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUserImgurl() {
		return userImgurl;
	}

	public void setUserImgurl(String userImgurl) {
		this.userImgurl = userImgurl;
	}

	public String getUserMsg() {
		return userMsg;
	}

	public void setUserMsg(String userMsg) {
		this.userMsg = userMsg;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserNickname() {
		return userNickname;
	}

	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}

	public String getUserRelname() {
		return userRelname;
	}

	public void setUserRelname(String userRelname) {
		this.userRelname = userRelname;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getEmpType() {
		return empType;
	}

	public void setEmpType(String empType) {
		this.empType = empType;
	}

	public String getEmpTypecode() {
		return empTypecode;
	}

	public void setEmpTypecode(String empTypecode) {
		this.empTypecode = empTypecode;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getUserinfoQuality() {
		return userinfoQuality;
	}

	public void setUserinfoQuality(String userinfoQuality) {
		this.userinfoQuality = userinfoQuality;
	}

	public String getUserinfoType() {
		return userinfoType;
	}

	public void setUserinfoType(String userinfoType) {
		this.userinfoType = userinfoType;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public String getUserinfoParentCode() {
		return userinfoParentCode;
	}

	public void setUserinfoParentCode(String userinfoParentCode) {
		this.userinfoParentCode = userinfoParentCode;
	}

	public String getUserPcode() {
		return userPcode;
	}

	public void setUserPcode(String userPcode) {
		this.userPcode = userPcode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public UserSession getTwoUserSessionBean() {
		return twoUserSessionBean;
	}

	public void setTwoUserSessionBean(UserSession twoUserSessionBean) {
		this.twoUserSessionBean = twoUserSessionBean;
	}

	public String getLoginIndexUrl() {
		return loginIndexUrl;
	}

	public void setLoginIndexUrl(String loginIndexUrl) {
		this.loginIndexUrl = loginIndexUrl;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public Map<String, UserSession> getUserMap() {
		return userMap;
	}

	public void setUserMap(Map<String, UserSession> userMap) {
		this.userMap = userMap;
	}

	public UserSession getOneUserSessionBean() {
		return oneUserSessionBean;
	}

	public void setOneUserSessionBean(UserSession oneUserSessionBean) {
		this.oneUserSessionBean = oneUserSessionBean;
	}
	public UserSession getUserSession(String userCode) {
		return null == userMap ? null : userMap.get(userCode);
	}
	public String getUserinfoParentName() {
		return userinfoParentName;
	}

	public void setUserinfoParentName(String userinfoParentName) {
		this.userinfoParentName = userinfoParentName;
	}
	public String getProappCode() {
		return proappCode;
	}

	public void setProappCode(String proappCode) {
		this.proappCode = proappCode;
	}
	public String getDepartCode() {
		return departCode;
	}

	public void setDepartCode(String departCode) {
		this.departCode = departCode;
	}

	public String getDepartName() {
		return departName;
	}

	public void setDepartName(String departName) {
		this.departName = departName;
	}
	public String getUserinfoSort() {
		return userinfoSort;
	}

	public void setUserinfoSort(String userinfoSort) {
		this.userinfoSort = userinfoSort;
	}

	public String getUserinfoDischannelcode() {
		return userinfoDischannelcode;
	}

	public void setUserinfoDischannelcode(String userinfoDischannelcode) {
		this.userinfoDischannelcode = userinfoDischannelcode;
	}

	public String getQualityQtypeCode() {
		return qualityQtypeCode;
	}

	public void setQualityQtypeCode(String qualityQtypeCode) {
		this.qualityQtypeCode = qualityQtypeCode;
	}
}
