package com.privelix.empire.world.battle;

/**
 * A class designed to hold data for "Explode Message"
 *
 */
public class ExplodeMes {

	/** ID of the player who caused the explosion */
	private int explodePlayerId;
	/** 引起爆炸技能ID **/
	private int explodeSkillId;
	/** Positions of players to explode from X cords */
	private int[] explodePosX;
	/** Positions of players to explode from Y cords */
	private int[] explodePosY;

	public int getExplodePlayerId() {
		return explodePlayerId;
	}

	public void setExplodePlayerId(int explodePlayerId) {
		this.explodePlayerId = explodePlayerId;
	}

	public int getExplodeSkillId() {
		return explodeSkillId;
	}

	public void setExplodeSkillId(int explodeSkillId) {
		this.explodeSkillId = explodeSkillId;
	}

	public int[] getExplodePosX() {
		return explodePosX;
	}

	public void setExplodePosX(int[] explodePosX) {
		this.explodePosX = explodePosX;
	}

	public int[] getExplodePosY() {
		return explodePosY;
	}

	public void setExplodePosY(int[] explodePosY) {
		this.explodePosY = explodePosY;
	}
}
