package cn.com.qj.bff.core.auth;

import java.io.Serializable;

public class PermissonList implements Serializable {

	private static final long serialVersionUID = 1L;

	private String permissionListName;

	public String getPermissionListName() {
		return permissionListName;
	}

	public void setPermissionListName(String permissionListName) {
		this.permissionListName = permissionListName;
	}

}
