package cn.com.qj.bff.domain.rs;

import java.util.Date;
import java.util.List;

public class RsSpecGroupReDomain extends RsSpecGroupDomain {

	private static final long serialVersionUID = 1L;

	private Date gmtCreate;

	private List<RsSpecDomain> specList;

	public Date getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(Date gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

	public List<RsSpecDomain> getSpecList() {
		return specList;
	}

	public void setSpecList(List<RsSpecDomain> specList) {
		this.specList = specList;
	}

}
