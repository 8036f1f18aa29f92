package cn.com.qj.bff.domain.pfs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

public class PfsModelUseDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private SupQueryResult<PfsModelReDomain> supQueryResult;

	private PfsMmodelReDomain pfsMmodelReDomain;

	public PfsMmodelReDomain getPfsMmodelReDomain() {
		return pfsMmodelReDomain;
	}

	public void setPfsMmodelReDomain(PfsMmodelReDomain pfsMmodelReDomain) {
		this.pfsMmodelReDomain = pfsMmodelReDomain;
	}
	public SupQueryResult<PfsModelReDomain> getSupQueryResult() {
		return supQueryResult;
	}

	public void setSupQueryResult(SupQueryResult<PfsModelReDomain> supQueryResult) {
		this.supQueryResult = supQueryResult;
	}
}
