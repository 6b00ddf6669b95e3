/*
 * Plain record of one letter-transfer event, not a persistent entity. It holds a type, two player
 * names, an experience amount, an optional item name and a creation time.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.privelix.empire.world.common.util.JsonDateDeserialize;
import com.privelix.empire.world.common.util.JsonDateSerializer;

import java.util.Date;

/**
 * 转移密函记录
 */
public class LoveLog {
	// 记录类型
	private byte logType;
	// 爱慕的玩家（掠夺别人就是自己的名字，被别人掠夺就是别人的名字）
	private String leftPlayerName;
	// 另外的名字（掠夺别人就是别人的名字，被别人掠夺就是自己的名字）
	private String rightPlayerName;
	// 密函经验
	private int loveExp;
	// 道具名（仅被别人抢走的时候才有）
	private String itemName;
	// 记录时间
	private Date createDate;

	/**
	 * The meaning of each logType value is not defined in this class.
	 */
	public byte getLogType() {
		return logType;
	}

	public void setLogType(byte logType) {
		this.logType = logType;
	}

	public String getLeftPlayerName() {
		return leftPlayerName;
	}

	public void setLeftPlayerName(String leftPlayerName) {
		this.leftPlayerName = leftPlayerName;
	}

	public String getRightPlayerName() {
		return rightPlayerName;
	}

	public void setRightPlayerName(String rightPlayerName) {
		this.rightPlayerName = rightPlayerName;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public int getLoveExp() {
		return loveExp;
	}

	public void setLoveExp(int loveExp) {
		this.loveExp = loveExp;
	}

	/**
	 * Written and read through JsonDateSerializer and JsonDateDeserialize, so the JSON date format
	 * follows those classes rather than Jackson's default.
	 */
	@JsonSerialize(using = JsonDateSerializer.class)
	public Date getCreateDate() {
		return createDate;
	}

	@JsonDeserialize(using = JsonDateDeserialize.class)
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

}
