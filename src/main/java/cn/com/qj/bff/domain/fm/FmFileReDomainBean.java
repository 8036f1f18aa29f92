package cn.com.qj.bff.domain.fm;

public class FmFileReDomainBean extends FmFileDomainBean {

	private static final long serialVersionUID = 1L;

	private String fileUrl;

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

}
