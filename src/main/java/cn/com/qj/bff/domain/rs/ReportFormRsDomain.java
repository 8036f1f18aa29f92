package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class ReportFormRsDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer mainSupplier;

	private Integer subSuppliers;

	private Integer allNum;

	private Integer addNewRs;

	public Integer getMainSupplier() {
		return mainSupplier;
	}

	public void setMainSupplier(Integer mainSupplier) {
		this.mainSupplier = mainSupplier;
	}

	public Integer getSubSuppliers() {
		return subSuppliers;
	}

	public void setSubSuppliers(Integer subSuppliers) {
		this.subSuppliers = subSuppliers;
	}

	public Integer getAllNum() {
		return allNum;
	}

	public void setAllNum(Integer allNum) {
		this.allNum = allNum;
	}

	public Integer getAddNewRs() {
		return addNewRs;
	}

	public void setAddNewRs(Integer addNewRs) {
		this.addNewRs = addNewRs;
	}
}
