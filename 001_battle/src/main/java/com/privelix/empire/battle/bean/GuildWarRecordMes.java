package com.privelix.empire.battle.bean;

/**
 * Messages of one guild war battle, stored under the record's id.
 */
public class GuildWarRecordMes {

	private int id;
	/**
	 * Stored as passed and null until set.
	 */
	private String[] mes;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String[] getMes() {
		return mes;
	}

	public void setMes(String[] mes) {
		this.mes = mes;
	}
}
