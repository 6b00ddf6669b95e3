/*
 * Maps a row of tab_marry_love, holding a single exp value, as a cached entity; the column is
 * bound through the annotated getter rather than the field.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_marry_love")
@BeanInfo(loadtype = 0)
public class MarryLove extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int exp;

	@Column(name = "exp")
	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}
}
