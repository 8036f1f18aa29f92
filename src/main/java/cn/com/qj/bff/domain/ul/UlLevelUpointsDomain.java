package cn.com.qj.bff.domain.ul;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class UlLevelUpointsDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer dataState;

	private Integer levelUpointsId;

	private String tenantCode;

	private String channelCode;

	private String channelName;

	private String levelUserqua;

	private String levelUpointsCode;

	private String memberCode;

	private String levelDatatype;

	private String levelDatavalue;

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getLevelUserqua() {
		return levelUserqua;
	}

	public void setLevelUserqua(String levelUserqua) {
		this.levelUserqua = levelUserqua;
	}

	public String getLevelUpointsCode() {
		return levelUpointsCode;
	}

	public void setLevelUpointsCode(String levelUpointsCode) {
		this.levelUpointsCode = levelUpointsCode;
	}

	public Integer getLevelUpointsId() {
		return levelUpointsId;
	}

	public void setLevelUpointsId(Integer levelUpointsId) {
		this.levelUpointsId = levelUpointsId;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getLevelDatatype() {
		return levelDatatype;
	}

	public void setLevelDatatype(String levelDatatype) {
		this.levelDatatype = levelDatatype;
	}

	public String getLevelDatavalue() {
		return levelDatavalue;
	}

	public void setLevelDatavalue(String levelDatavalue) {
		this.levelDatavalue = levelDatavalue;
	}
}
