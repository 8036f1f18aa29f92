package cn.com.qj.bff.domain.wh;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class WhWarehouseReDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String warehouseCode;

	private String warehouseName;

	private String warehouseUrl;

	public String getWarehouseCode() {
		return warehouseCode;
	}

	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	public String getWarehouseUrl() {
		return warehouseUrl;
	}

	public void setWarehouseUrl(String warehouseUrl) {
		this.warehouseUrl = warehouseUrl;
	}
}
