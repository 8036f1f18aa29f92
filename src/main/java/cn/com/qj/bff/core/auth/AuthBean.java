package cn.com.qj.bff.core.auth;

import java.io.Serializable;

public class AuthBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private ResBean resBean;

	private PermissonList permissonList;

	public ResBean getResBean() {
		return resBean;
	}

	public void setResBean(ResBean resBean) {
		this.resBean = resBean;
	}

	public PermissonList getPermissonList() {
		return permissonList;
	}

	public void setPermissonList(PermissonList permissonList) {
		this.permissonList = permissonList;
	}

}
