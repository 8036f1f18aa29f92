package cn.com.qj.bff.domain.id;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class PmPromotionTargetlistDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String pptlType;

	private String targetCode;

	public String getPptlType() {
		return pptlType;
	}

	public void setPptlType(String pptlType) {
		this.pptlType = pptlType;
	}

	public String getTargetCode() {
		return targetCode;
	}

	public void setTargetCode(String targetCode) {
		this.targetCode = targetCode;
	}
}
