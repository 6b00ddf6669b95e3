/*
 * Plain bean with four fields and no checks. The setters accept any value, so the 1/0 open flag
 * and the 1–4 stage range hold only as long as the callers keep them.
 */
package com.privelix.empire.room.bean;

/**
 * 公会战开启信息，以JSON存于Redis的GUILD:WAR:OPEN:MES中
 */
public class GuildWarOpenMes {
	// 是否开启 1开启 0关闭
	private int isopen;
	// 届数
	private int num;
	// 阶段 1-4
	private int stage;
	// 开启(阶段变更)时间
	private long openTime;

	public int getIsopen() {
		return isopen;
	}

	public void setIsopen(int isopen) {
		this.isopen = isopen;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getStage() {
		return stage;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public long getOpenTime() {
		return openTime;
	}

	public void setOpenTime(long openTime) {
		this.openTime = openTime;
	}
}
