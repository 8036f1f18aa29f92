package cn.com.qj.bff.domain.es;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.util.List;
import java.util.Map;

public class SearchDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Map<String,Object> boolMap;

	private String bizType;

	private String tenantCode;

	private Map<String,Object> pageMap;

	private List<AccurateQueryDomain> accurateQueryList;

	private Double minPrice;

	private Double maxPrice;

	private SortDomain sortDomain;

	public Map<String,Object> getBoolMap() {
		return boolMap;
	}

	public void setBoolMap(Map<String,Object> boolMap) {
		this.boolMap = boolMap;
	}

	public String getBizType() {
		return bizType;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public Map<String,Object> getPageMap() {
		return pageMap;
	}

	public void setPageMap(Map<String,Object> pageMap) {
		this.pageMap = pageMap;
	}

	public List<AccurateQueryDomain> getAccurateQueryList() {
		return accurateQueryList;
	}

	public void setAccurateQueryList(List<AccurateQueryDomain> accurateQueryList) {
		this.accurateQueryList = accurateQueryList;
	}

	public Double getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(Double minPrice) {
		this.minPrice = minPrice;
	}

	public Double getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(Double maxPrice) {
		this.maxPrice = maxPrice;
	}

	public SortDomain getSortDomain() {
		return sortDomain;
	}

	public void setSortDomain(SortDomain sortDomain) {
		this.sortDomain = sortDomain;
	}
}
