package cn.com.qj.bff.domain.pfs;

public class PfsMmodelReDomain extends PfsMmodelDomain {

	private static final long serialVersionUID = 1L;

	private String mmodelFilepath;

	public String getMmodelFilepath() {
		return mmodelFilepath;
	}

	public void setMmodelFilepath(String mmodelFilepath) {
		this.mmodelFilepath = mmodelFilepath;
	}

}
