package cn.com.qj.bff.domain.ul;

import cn.com.qj.bff.domain.ur.UrUserruleDomain;
import cn.com.qj.bff.domain.ur.UrUserruleReDomain;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.util.List;

public class UlLevelListDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer dataState;

	private String levelUserqua;

	private String levelType;

	private Integer levelListEnd;

	private Integer levelListStart;

	private Integer levelListLevel;

	private String levelListName;

	private String levelCode;

	private String levelListCode;

	private String tenantCode;

	private List<UrUserruleDomain> urUserruleDomainList;

	private Integer levelListId;

	private UrUserruleReDomain urUserruleReDomain;

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public List<UrUserruleDomain> getUrUserruleDomainList() {
		return urUserruleDomainList;
	}

	public void setUrUserruleDomainList(List<UrUserruleDomain> urUserruleDomainList) {
		this.urUserruleDomainList = urUserruleDomainList;
	}

	public Integer getLevelListId() {
		return levelListId;
	}

	public void setLevelListId(Integer levelListId) {
		this.levelListId = levelListId;
	}

	public UrUserruleReDomain getUrUserruleReDomain() {
		return urUserruleReDomain;
	}

	public void setUrUserruleReDomain(UrUserruleReDomain urUserruleReDomain) {
		this.urUserruleReDomain = urUserruleReDomain;
	}

	public String getLevelListCode() {
		return levelListCode;
	}

	public void setLevelListCode(String levelListCode) {
		this.levelListCode = levelListCode;
	}

	public String getLevelCode() {
		return levelCode;
	}

	public void setLevelCode(String levelCode) {
		this.levelCode = levelCode;
	}

	public String getLevelListName() {
		return levelListName;
	}

	public void setLevelListName(String levelListName) {
		this.levelListName = levelListName;
	}

	public Integer getLevelListLevel() {
		return levelListLevel;
	}

	public void setLevelListLevel(Integer levelListLevel) {
		this.levelListLevel = levelListLevel;
	}

	public Integer getLevelListStart() {
		return levelListStart;
	}

	public void setLevelListStart(Integer levelListStart) {
		this.levelListStart = levelListStart;
	}

	public Integer getLevelListEnd() {
		return levelListEnd;
	}

	public void setLevelListEnd(Integer levelListEnd) {
		this.levelListEnd = levelListEnd;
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

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}
}
