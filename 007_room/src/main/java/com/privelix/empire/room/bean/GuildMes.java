/*
 * Plain bean whose accessors getN and getL follow the short field names. Renaming a field or
 * accessor can change the property name that a bean-based JSON mapping reads and writes.
 */
package com.privelix.empire.room.bean;

/**
 * 公会信息，世界服务器以JSON存于Redis的GUILD:MES哈希中（字段名取短名）
 */
public class GuildMes {
	// 公会ID
	private int id;
	// 公会名
	private String n;
	// 公会等级
	private int l;
	// 公会所在服务器ID
	private String sid;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getN() {
		return n;
	}

	public void setN(String n) {
		this.n = n;
	}

	public int getL() {
		return l;
	}

	public void setL(int l) {
		this.l = l;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}
}
