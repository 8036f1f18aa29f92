package cn.com.qj.bff.domain.fm;

public class FmFileReDomainBean extends FmFileDomainBean {

	private static final long serialVersionUID = 1L;

	private Integer sort;

	private String memo;

	private String channelCode;

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}
}
