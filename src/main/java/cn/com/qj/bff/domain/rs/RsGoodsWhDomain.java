package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class RsGoodsWhDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String warehouseUrl;

	private String warehouseCode;

	private String tenantCode;

	public String getWarehouseCode() {
		return warehouseCode;
	}

	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
	public String getWarehouseUrl() {
		return warehouseUrl;
	}

	public void setWarehouseUrl(String warehouseUrl) {
		this.warehouseUrl = warehouseUrl;
	}
}
