/*
 * Places a monster id at an x, y position, set through setters or through the valueOf factory.
 */
package com.privelix.empire.world.map;

public class MonsterPosition {

	private int monsterId;
	private int posX;
	private int posY;

	public int getMonsterId() {
		return monsterId;
	}

	public void setMonsterId(int monsterId) {
		this.monsterId = monsterId;
	}

	public int getPosX() {
		return posX;
	}

	public void setPosX(int posX) {
		this.posX = posX;
	}

	public int getPosY() {
		return posY;
	}

	public void setPosY(int posY) {
		this.posY = posY;
	}

	/**
	 * Fills all three fields directly in one call, so a position need not be built field by field
	 * with the setters.
	 */
	public static MonsterPosition valueOf(int monsterId, int posX, int posY) {
		MonsterPosition position = new MonsterPosition();
		position.monsterId = monsterId;
		position.posX = posX;
		position.posY = posY;
		return position;
	}
}
