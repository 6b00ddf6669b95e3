/*
 * Server reply, coded 118/2, carrying the whole prayer-spirit panel state. It holds scalar counts
 * (fragments, shop id, summon tally, combat power) plus int arrays for the backpack, the
 * storeroom, deployed spirits, points per spirit and shop entries. Each field has its own setter
 * and getter, and nothing here builds, copies or checks the arrays.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 打开祈灵界面获取祈灵信息返回:
 * 
 */
public class GetPrayMessOk extends AbstractData {
	
	/**
	 * 1 byte	祈灵宠物碎片
	 */
	private int debris;
	
	/**
	 * 1 byte	祈灵商店id
	 */
	private int prayerId;
	
	/**
	 * 1 byte	祈灵珠宠物高级积攒数量
	 */
	private int summonNum;
	
	/**
	 * 1 byte	祈灵背包宠物id
	 */
	private int[] bagIds;
	
	/**
	 * 1 byte	祈灵背包宠物经验
	 */
	private int[] bagExps;
	
	/**
	 * 1 byte	背包祈灵
	 */
	private int[] bagPrayIds;
	
	/**
	 * 1 byte	祈灵仓库宠物id
	 */
	private int[] roomIds;
	
	/**
	 * 1 byte	祈灵仓库宠物经验
	 */
	private int[] roomExps;
	
	/**
	 * 1 byte	出战祈灵
	 */
	private int[] roomPrayIds;
	
	/**
	 * 1 byte	祈灵宠物id ，每个宠物拥有的宠物点
	 */
	private int[] prayNum;
	
	/**
	 * 1 byte	出战祈灵id
	 */
	private int[] equipPrayId;
	
	/**
	 * 1 byte	出战祈灵所在点
	 */
	private int[] equipId;
	
	/**
	 * 1 byte	出战祈灵经验
	 */
	private int[] equipExp;
	
	/**
	 * 1 byte	总战力
	 */
	private int fightNum;
	
	/**
	 * 1 byte	商店中招募的祈灵
	 */
	private int[] num;
	
	/**
	 * 1 byte	商店中开启等级
	 */
	private int[] openlevel;
	
	public GetPrayMessOk() {
		super((byte) 118, (byte) 2);
	}

	public GetPrayMessOk(byte sessionId, byte serial) {
		super((byte) 118, (byte) 2, sessionId, serial);
	}

	/**
	 * debris counts prayer-spirit pet fragments; like every int field here, it reads 0 when never
	 * set.
	 */
	public int getDebris() {
		return debris;
	}

	public void setDebris(int debris) {
		this.debris = debris;
	}

	public int getPrayerId() {
		return prayerId;
	}

	public void setPrayerId(int prayerId) {
		this.prayerId = prayerId;
	}

	public int getSummonNum() {
		return summonNum;
	}

	public void setSummonNum(int summonNum) {
		this.summonNum = summonNum;
	}

	public int[] getBagIds() {
		return bagIds;
	}

	/**
	 * bagIds, bagExps and bagPrayIds are independent arrays, and nothing keeps their lengths
	 * equal. Pairing them by index holds only if the sender fills them together.
	 */
	public void setBagIds(int[] bagIds) {
		this.bagIds = bagIds;
	}

	public int[] getBagExps() {
		return bagExps;
	}

	public void setBagExps(int[] bagExps) {
		this.bagExps = bagExps;
	}

	public int[] getRoomIds() {
		return roomIds;
	}

	/**
	 * The room arrays (roomIds, roomExps, roomPrayIds) form the same kind of trio for the
	 * storeroom and follow the same rule of being null until set.
	 */
	public void setRoomIds(int[] roomIds) {
		this.roomIds = roomIds;
	}

	public int[] getRoomExps() {
		return roomExps;
	}

	public void setRoomExps(int[] roomExps) {
		this.roomExps = roomExps;
	}

	public int[] getBagPrayIds() {
		return bagPrayIds;
	}

	public void setBagPrayIds(int[] bagPrayIds) {
		this.bagPrayIds = bagPrayIds;
	}

	public int[] getRoomPrayIds() {
		return roomPrayIds;
	}

	public void setRoomPrayIds(int[] roomPrayIds) {
		this.roomPrayIds = roomPrayIds;
	}

	public int[] getPrayNum() {
		return prayNum;
	}

	public void setPrayNum(int[] prayNum) {
		this.prayNum = prayNum;
	}

	public int[] getEquipPrayId() {
		return equipPrayId;
	}

	/**
	 * equipPrayId, equipId and equipExp describe deployed spirits, their slots and their
	 * experience as three separate arrays.
	 */
	public void setEquipPrayId(int[] equipPrayId) {
		this.equipPrayId = equipPrayId;
	}

	public int[] getEquipId() {
		return equipId;
	}

	public void setEquipId(int[] equipId) {
		this.equipId = equipId;
	}

	public int[] getEquipExp() {
		return equipExp;
	}

	public void setEquipExp(int[] equipExp) {
		this.equipExp = equipExp;
	}

	public int getFightNum() {
		return fightNum;
	}

	public void setFightNum(int fightNum) {
		this.fightNum = fightNum;
	}

	public int[] getNum() {
		return num;
	}

	/**
	 * num and openlevel describe shop entries: the spirits recruited and each opening level. Like
	 * every array here, they are stored by reference.
	 */
	public void setNum(int[] num) {
		this.num = num;
	}

	public int[] getOpenlevel() {
		return openlevel;
	}

	public void setOpenlevel(int[] openlevel) {
		this.openlevel = openlevel;
	}

}
