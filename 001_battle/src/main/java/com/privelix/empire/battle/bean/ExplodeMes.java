/*
 * Plain holder for an explosion message: the player id, the skill id, and two int arrays of X and
 * Y positions. The arrays are stored and returned as the same references, with no copy.
 */
package com.privelix.empire.battle.bean;

/**
 * 
 * 类描述：爆炸消息
 * 
 */
public class ExplodeMes
{
	private int explodePlayerId;
	private int explodeSkillId;
	private int[] explodePosX;
	private int[] explodePosY;

	public int getExplodePlayerId()
	{
		return explodePlayerId;
	}

	public void setExplodePlayerId(int explodePlayerId)
	{
		this.explodePlayerId = explodePlayerId;
	}

	public int getExplodeSkillId()
	{
		return explodeSkillId;
	}

	public void setExplodeSkillId(int explodeSkillId)
	{
		this.explodeSkillId = explodeSkillId;
	}

	public int[] getExplodePosX()
	{
		return explodePosX;
	}

	public void setExplodePosX(int[] explodePosX)
	{
		this.explodePosX = explodePosX;
	}

	public int[] getExplodePosY()
	{
		return explodePosY;
	}

	public void setExplodePosY(int[] explodePosY)
	{
		this.explodePosY = explodePosY;
	}

}
