package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * Reports the result of a biochemistry points run. The arrays are stored by reference and never
 * copied.
 */
public class PassBiochemistryPoints extends AbstractData {

	private int pointsNum;
	private int pointsId;
	/**
	 * Nothing here enforces matching lengths between playerItemId, itemId and bulletCount. The
	 * code that fills and reads them must agree on that.
	 */
	private int[] playerItemId;
	private int[] itemId;
	private int[] bulletCount;
	private boolean isPass;
	private int consumeTime;
	/**
	 * Stored as given with no length check. Also used under the same name in PassPoints.
	 */
	private int[] playerProperty;

	/**
	 * Uses code pair 63/39. The response class uses 40, and both values must stay unique in the
	 * package.
	 */
	public PassBiochemistryPoints(int flowId, int messageId) {
		super((byte) 63, (byte) 39, flowId, messageId);
	}

	public PassBiochemistryPoints() {
		super((byte) 63, (byte) 39);
	}

	/**
	 * @return the pointsNum
	 */
	public int getPointsNum() {
		return pointsNum;
	}

	/**
	 * @param pointsNum
	 *            the pointsNum to set
	 */
	public void setPointsNum(int pointsNum) {
		this.pointsNum = pointsNum;
	}

	/**
	 * @return the pointsId
	 */
	public int getPointsId() {
		return pointsId;
	}

	/**
	 * @param pointsId
	 *            the pointsId to set
	 */
	public void setPointsId(int pointsId) {
		this.pointsId = pointsId;
	}

	/**
	 * @return the playerItemId
	 */
	public int[] getPlayerItemId() {
		return playerItemId;
	}

	/**
	 * @param playerItemId
	 *            the playerItemId to set
	 */
	public void setPlayerItemId(int[] playerItemId) {
		this.playerItemId = playerItemId;
	}

	/**
	 * @return the itemId
	 */
	public int[] getItemId() {
		return itemId;
	}

	/**
	 * @param itemId
	 *            the itemId to set
	 */
	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	/**
	 * @return the bulletCount
	 */
	public int[] getBulletCount() {
		return bulletCount;
	}

	/**
	 * @param bulletCount
	 *            the bulletCount to set
	 */
	public void setBulletCount(int[] bulletCount) {
		this.bulletCount = bulletCount;
	}

	/**
	 * @return the isPass
	 */
	public boolean getIsPass() {
		return isPass;
	}

	/**
	 * @param isPass
	 *            the isPass to set
	 */
	public void setIsPass(boolean isPass) {
		this.isPass = isPass;
	}

	/**
	 * @return the consumeTime
	 */
	public int getConsumeTime() {
		return consumeTime;
	}

	/**
	 * @param consumeTime
	 *            the consumeTime to set
	 */
	public void setConsumeTime(int consumeTime) {
		this.consumeTime = consumeTime;
	}

	/**
	 * @return the playerProperty
	 */
	public int[] getPlayerProperty() {
		return playerProperty;
	}

	/**
	 * @param playerProperty
	 *            the playerProperty to set
	 */
	public void setPlayerProperty(int[] playerProperty) {
		this.playerProperty = playerProperty;
	}

}
