/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: a row kept by
 * the cache; id is the table's primary key (column "id", given by the database when 0 on add).
 */
package com.privelix.cache.bean;

import java.io.Serializable;

import javax.persistence.Column;

public class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;

	@Column(name = "id")
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
