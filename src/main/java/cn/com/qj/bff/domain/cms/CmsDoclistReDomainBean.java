package cn.com.qj.bff.domain.cms;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class CmsDoclistReDomainBean extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String doclistTitle;

	private Integer doclistId;

	public String getDoclistTitle() {
		return doclistTitle;
	}

	public void setDoclistTitle(String doclistTitle) {
		this.doclistTitle = doclistTitle;
	}

	public Integer getDoclistId() {
		return doclistId;
	}

	public void setDoclistId(Integer doclistId) {
		this.doclistId = doclistId;
	}
}
