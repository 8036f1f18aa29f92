package cn.com.qj.bff.core.auth;

import java.io.Serializable;
import java.util.List;

public class MenuInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String menuCode;

	private String menuName;

	private String menuPcode;

	private List<MenuInfoBean> children;

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getMenuPcode() {
		return menuPcode;
	}

	public void setMenuPcode(String menuPcode) {
		this.menuPcode = menuPcode;
	}

	public List<MenuInfoBean> getChildren() {
		return children;
	}

	public void setChildren(List<MenuInfoBean> children) {
		this.children = children;
	}

}
