/*
 * Holds one mutable ranking row: a child's id, name, level and experience, plus the owning
 * player's id, server id, sex and head and face ids. Its natural order puts the best row first, so
 * sorting a list of these yields the ranking from the top down.
 */
package com.privelix.empire.world.wedding;

public class HouseRankVO implements Comparable<HouseRankVO> {

	private String childName;
	private int level;
	private int exp;
	private int headId;
	private int faceId;
	private byte sex;
	private int playerId;
	private int serverId;
	private int childId;

	public String getChildName() {
		return childName;
	}

	public void setChildName(String childName) {
		this.childName = childName;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public int getHeadId() {
		return headId;
	}

	public void setHeadId(int headId) {
		this.headId = headId;
	}

	public int getFaceId() {
		return faceId;
	}

	public void setFaceId(int faceId) {
		this.faceId = faceId;
	}

	public byte getSex() {
		return sex;
	}

	public void setSex(byte sex) {
		this.sex = sex;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public int getChildId() {
		return childId;
	}

	public void setChildId(int childId) {
		this.childId = childId;
	}

	/** 等级高的在前, 同级经验高的在前 */
	@Override
	public int compareTo(HouseRankVO o) {
		// The arguments are reversed to sort in descending order: level 5 comes before level 3. At
		// equal level, exp 200 comes before exp 150. Rows with equal level and exp compare as 0,
		// so a stable sort such as Collections.sort keeps their input order.
		if (level != o.level) {
			return Integer.compare(o.level, level);
		}
		return Integer.compare(o.exp, exp);
	}
}
