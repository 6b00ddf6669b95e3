/*
 * Carries two results, a total combat int and an isTop flag. Its superclass gets bytes 21 and 30,
 * plus command and serialNo in one constructor.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 合成基因
 *
 */
public class CompoundGeneOk extends AbstractData {
	
	
	private int totalCombat;//总的战斗力
	/**
	 * Read through getIsTop and written through setIsTop, it stays false unless setIsTop(true) is
	 * called.
	 */
	private boolean isTop;//是否是最高级
	
	
	
	
	public CompoundGeneOk(int command, int serialNo){
		super((byte) 21, (byte) 30, command, serialNo);
	}
	
	public CompoundGeneOk(){
		super((byte) 21, (byte) 30);
	}


	/**
	 * 总的战斗力
	 * @return
	 */
	public int getTotalCombat() {
		return totalCombat;
	}

	/**
	 * 总的战斗力
	 * @param totalCombat
	 */
	public void setTotalCombat(int totalCombat) {
		this.totalCombat = totalCombat;
	}


	/**
	 * 是否是最高级
	 * @return
	 */
	public boolean getIsTop() {
		return isTop;
	}

	/**
	 * 是否是最高级
	 * @param isTop
	 */
	public void setIsTop(boolean isTop) {
		this.isTop = isTop;
	}
}
