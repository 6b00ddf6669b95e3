/*
 * Holds one entry in a player's relationship list. The entry carries the other player's id and
 * name, the relation type (couple or chum, per the constants), sex, intimacy, and the face, hair
 * and hair colour ids used to draw them. valueOf fills every field in one call, and the setters
 * can change any field later.
 */
package com.privelix.empire.world.space;

/**
 * 关系信息
 */
public class SpaceRelationVO {

	//伴侣 
	public static final byte RELATION_TYPE_COUPLE = 1;
	//密友 
	public static final byte RELATION_TYPE_CHUM = 2;
	
	/** 玩家ID */
	private int playerId; 	
	/** 玩家名字 */
	private String playerName; 
	/** 关系类型 1 伴侣   2 密友  */
	private byte relationType; 
	/** 性别 */
	private byte sex; 
	/**亲密度**/
	private int intimacy;
	/**脸型**/
	private int faceId;
	/**发型**/
	private int headId;
	/**发色**/
	private int headColor;

	/**
	 * The relationType is stored as given, without checking it against the two constants, so any
	 * byte is accepted.
	 */
	public static SpaceRelationVO valueOf(int playerId,String playerName,byte relationType,byte sex,int intimacy,
			int faceId,int headId,int headColor){
		SpaceRelationVO vo = new SpaceRelationVO();
		
		vo.playerId = playerId;
		vo.playerName = playerName;
		vo.relationType = relationType;
		vo.sex = sex;
		vo.intimacy = intimacy;
		vo.faceId = faceId;
		vo.headId = headId;
		vo.headColor = headColor;
		
		return vo;
	}
	
	
	
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public byte getRelationType() {
		return relationType;
	}

	public void setRelationType(byte relationType) {
		this.relationType = relationType;
	}

	public byte getSex() {
		return sex;
	}

	public void setSex(byte sex) {
		this.sex = sex;
	}

	public int getIntimacy() {
		return intimacy;
	}

	public void setIntimacy(int intimacy) {
		this.intimacy = intimacy;
	}

	public int getFaceId() {
		return faceId;
	}

	public void setFaceId(int faceId) {
		this.faceId = faceId;
	}

	public int getHeadId() {
		return headId;
	}

	public void setHeadId(int headId) {
		this.headId = headId;
	}

	public int getHeadColor() {
		return headColor;
	}

	public void setHeadColor(int headColor) {
		this.headColor = headColor;
	}
	
	
}
