package cn.com.qj.bff.domain.ul;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.util.List;

public class UlLevelDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer dataState;

	private String levelCode;

	private Integer levelId;

	private String memberCode;

	private String memberName;

	private String tenantCode;

	private String levelSort;

	private String levelType;

	private String levelUserqua;

	private String channelCode;

	private String channelName;

	private List<UlLevelListReDomain> ulLevelListReDomainList;

	private String memberMcode;

	private String memberMname;

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getLevelSort() {
		return levelSort;
	}

	public void setLevelSort(String levelSort) {
		this.levelSort = levelSort;
	}

	public String getLevelType() {
		return levelType;
	}

	public void setLevelType(String levelType) {
		this.levelType = levelType;
	}

	public String getLevelUserqua() {
		return levelUserqua;
	}

	public void setLevelUserqua(String levelUserqua) {
		this.levelUserqua = levelUserqua;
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

	public List<UlLevelListReDomain> getUlLevelListReDomainList() {
		return ulLevelListReDomainList;
	}

	public void setUlLevelListReDomainList(List<UlLevelListReDomain> ulLevelListReDomainList) {
		this.ulLevelListReDomainList = ulLevelListReDomainList;
	}

	public String getMemberMcode() {
		return memberMcode;
	}

	public void setMemberMcode(String memberMcode) {
		this.memberMcode = memberMcode;
	}

	public String getMemberMname() {
		return memberMname;
	}

	public void setMemberMname(String memberMname) {
		this.memberMname = memberMname;
	}

	public Integer getLevelId() {
		return levelId;
	}

	public void setLevelId(Integer levelId) {
		this.levelId = levelId;
	}

	public String getLevelCode() {
		return levelCode;
	}

	public void setLevelCode(String levelCode) {
		this.levelCode = levelCode;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}
}
