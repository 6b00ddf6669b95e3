/*
 * JPA entity for tab_vip rows, each carrying an exp amount and a privilege description string. The
 * class only holds them and compares no exp against anything.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_vip")
@BeanInfo(loadtype = 0)
public class VIP extends BaseBean {

	private static final long serialVersionUID = 1L;
	private int exp;
	private String privilegeDesc;

	@Column(name = "exp")
	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	@Column(name = "privilege_desc")
	public String getPrivilegeDesc() {
		return privilegeDesc;
	}

	public void setPrivilegeDesc(String privilegeDesc) {
		this.privilegeDesc = privilegeDesc;
	}
}
