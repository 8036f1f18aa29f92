package cn.com.qj.bff.domain.pfs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class PfsModelDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String modelConmod;

	private Integer dataState;

	private String modelConfig;

	private String modelName;

	private String tenantCode;

	private Integer modelId;

	private Integer modelOrder;

	private String menuOpcode;

	private String mmodelCode;

	private Integer isColumn;

	private String modelCode;

	private Integer modelIsInit;

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public Integer getModelId() {
		return modelId;
	}

	public void setModelId(Integer modelId) {
		this.modelId = modelId;
	}

	public Integer getModelOrder() {
		return modelOrder;
	}

	public void setModelOrder(Integer modelOrder) {
		this.modelOrder = modelOrder;
	}

	public String getMenuOpcode() {
		return menuOpcode;
	}

	public void setMenuOpcode(String menuOpcode) {
		this.menuOpcode = menuOpcode;
	}

	public String getMmodelCode() {
		return mmodelCode;
	}

	public void setMmodelCode(String mmodelCode) {
		this.mmodelCode = mmodelCode;
	}

	public Integer getIsColumn() {
		return isColumn;
	}

	public void setIsColumn(Integer isColumn) {
		this.isColumn = isColumn;
	}

	public String getModelCode() {
		return modelCode;
	}

	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}

	public Integer getModelIsInit() {
		return modelIsInit;
	}

	public void setModelIsInit(Integer modelIsInit) {
		this.modelIsInit = modelIsInit;
	}

	public String getModelConfig() {
		return modelConfig;
	}

	public void setModelConfig(String modelConfig) {
		this.modelConfig = modelConfig;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public String getModelConmod() {
		return modelConmod;
	}

	public void setModelConmod(String modelConmod) {
		this.modelConmod = modelConmod;
	}
}
