package cn.com.qj.bff.domain.ul;

import cn.com.qj.bff.domain.ur.UrUserruleReDomain;

import java.util.List;

public class UlLevelListReDomain extends UlLevelListDomain {

	private static final long serialVersionUID = 1L;

	private ShShsettlUrateconReDomain shShsettlUrateconReDomain;

	private List<UlLevelListconfReDomain> ulLevelListconfReDomainList;

	public ShShsettlUrateconReDomain getShShsettlUrateconReDomain() {
		return shShsettlUrateconReDomain;
	}

	public void setShShsettlUrateconReDomain(ShShsettlUrateconReDomain shShsettlUrateconReDomain) {
		this.shShsettlUrateconReDomain = shShsettlUrateconReDomain;
	}

	public List<UlLevelListconfReDomain> getUlLevelListconfReDomainList() {
		return ulLevelListconfReDomainList;
	}

	public void setUlLevelListconfReDomainList(List<UlLevelListconfReDomain> ulLevelListconfReDomainList) {
		this.ulLevelListconfReDomainList = ulLevelListconfReDomainList;
	}

}
