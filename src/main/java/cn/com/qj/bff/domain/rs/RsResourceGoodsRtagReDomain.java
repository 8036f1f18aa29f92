package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.util.List;

public class RsResourceGoodsRtagReDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String rtag;

	private List<RsGoodsRtagReDomain> rsGoodsRtagReDomains;

	public String getRtag() {
		return rtag;
	}

	public void setRtag(String rtag) {
		this.rtag = rtag;
	}

	public List<RsGoodsRtagReDomain> getRsGoodsRtagReDomains() {
		return rsGoodsRtagReDomains;
	}

	public void setRsGoodsRtagReDomains(List<RsGoodsRtagReDomain> rsGoodsRtagReDomains) {
		this.rsGoodsRtagReDomains = rsGoodsRtagReDomains;
	}

}
