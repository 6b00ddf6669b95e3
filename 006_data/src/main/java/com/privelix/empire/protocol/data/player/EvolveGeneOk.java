/*
 * Data built with the byte pair (21, 32) holding a top flag, an array of animation codes and one
 * next animation code. Values go in through the setters and come back out unchanged through the
 * getters.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class EvolveGeneOk extends AbstractData{
	private boolean isTop;
	private String[] animationIndexCode;
	private String nextAnimationIndexCode;
	
	public EvolveGeneOk() {
		super((byte) 21, (byte) 32);
	}
	
	/**
	 * Passes the same (21, 32) pair as the no-argument form and also forwards src and dst to the
	 * superclass.
	 */
	public EvolveGeneOk(int src, int dst) {
		super((byte) 21, (byte) 32, src, dst);
	}

	public boolean getIsTop() {
		return isTop;
	}

	public void setIsTop(boolean isTop) {
		this.isTop = isTop;
	}

	public String[] getAnimationIndexCode() {
		return animationIndexCode;
	}

	public void setAnimationIndexCode(String[] animationIndexCode) {
		this.animationIndexCode = animationIndexCode;
	}

	public String getNextAnimationIndexCode() {
		return nextAnimationIndexCode;
	}

	public void setNextAnimationIndexCode(String nextAnimationIndexCode) {
		this.nextAnimationIndexCode = nextAnimationIndexCode;
	}
}
