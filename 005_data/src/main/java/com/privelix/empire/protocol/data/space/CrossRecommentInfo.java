/*
 * Message describing one player by server id, player id, a byte sex and a boolean isCross. valueOf
 * fills all four fields at once, and both constructors give AbstractData the byte pair 15 and 30.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 *跨服推荐人
 *15(0x0f 1e)
 */
public class CrossRecommentInfo extends AbstractData {

	private int serverId;
	private int playerId;
	private byte sex;
	private boolean isCross;

    /**
     * Builds through the no-argument constructor, so no id or timer reaches AbstractData. It then
     * writes the four fields directly instead of going through the setters.
     */
    public static CrossRecommentInfo valueOf(int serverId, int playerId,byte sex,boolean isCross){
        CrossRecommentInfo info = new CrossRecommentInfo();
        info.serverId = serverId;
        info.playerId = playerId;
        info.sex = sex;
        info.isCross = isCross;
        return  info;
    }
	
	public CrossRecommentInfo(int id, int timer) {
		super((byte) 15, (byte) 30, id, timer);
	}

	public CrossRecommentInfo() {
		super((byte) 15, (byte) 30);
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public byte getSex() {
		return sex;
	}

	public void setSex(byte sex) {
		this.sex = sex;
	}

	public boolean getIsCross() {
		return isCross;
	}

	public void setIsCross(boolean isCross) {
		this.isCross = isCross;
	}
	
	

}
