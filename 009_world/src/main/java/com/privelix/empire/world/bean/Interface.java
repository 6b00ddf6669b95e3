/*
 * Maps one row of tab_interface describing an openable interface: its bottom-menu kind, whether
 * invites are allowed, and a name.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * @ClassName: Interface.java
 * @Description: 界面开放bean
 */
@Entity
@Table(name = "tab_interface")
@BeanInfo(loadtype = 0)
public class Interface extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * 底部菜单（1为主菜单2子菜单3位置1）
	 */
	private byte ismain;


	/**
	 * 能否邀请（可以：1、不可以：0）
	 */
	private byte canInvite;

	/**
	 * 名字
	 */
	private String name;

	/**
	 * ismain and canInvite are bytes. Their documented codes (1, 2, 3 and 1/0) are stored exactly
	 * as given, and nothing here checks them.
	 */
	@Basic
	@Column(name = "ismain", precision = 5)
	public byte getIsmain() {
		return ismain;
	}

	public void setIsmain(byte ismain) {
		this.ismain = ismain;
	}
	@Basic
	@Column(name = "can_invite", precision = 5)
	public byte getCanInvite() {
		return canInvite;
	}

	public void setCanInvite(byte canInvite) {
		this.canInvite = canInvite;
	}
	
	
	/**
	 * The name column is declared 16 characters long.
	 */
	@Basic
	@Column(name = "name", length = 16)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
