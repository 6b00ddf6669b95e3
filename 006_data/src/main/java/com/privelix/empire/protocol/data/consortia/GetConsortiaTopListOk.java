/*
 * Holds a consortia ranking as six arrays plus two single values, the String myRank and the int
 * myRankNum, and passes the byte pair 86 and 54 to AbstractData. Setters store array references as
 * given and getters return them, with no length checks.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

public class GetConsortiaTopListOk extends AbstractData {
	private int[] consortiaId;
	private String[] consortiaName;
	private String[] consortiaHeadName;
	private int[] consortiaLevel;
	private int[] consortiaCombat;
	/**
	 * myRank is a String while myRankNum is an int, and neither setter updates the other, so a
	 * sender that fills both must keep them in step.
	 */
	private String myRank;
	/**
	 * Declared apart from the other arrays, but also an int array that is read and written by
	 * reference.
	 */
	private int[] rank;
	private int myRankNum;

	public GetConsortiaTopListOk(int secssion,int requestCode){
		super( (byte) 86,(byte) 54,secssion, requestCode);
	}

	public GetConsortiaTopListOk(){
		super( (byte) 86,(byte) 54);
	}

	

	public int[] getConsortiaId() {
		return consortiaId;
	}

	public void setConsortiaId(int[] consortiaId) {
		this.consortiaId = consortiaId;
	}

	public String[] getConsortiaName() {
		return consortiaName;
	}

	public void setConsortiaName(String[] consortiaName) {
		this.consortiaName = consortiaName;
	}

	public String[] getConsortiaHeadName() {
		return consortiaHeadName;
	}

	public void setConsortiaHeadName(String[] consortiaHeadName) {
		this.consortiaHeadName = consortiaHeadName;
	}

	public int[] getConsortiaLevel() {
		return consortiaLevel;
	}

	public void setConsortiaLevel(int[] consortiaLevel) {
		this.consortiaLevel = consortiaLevel;
	}

	public int[] getConsortiaCombat() {
		return consortiaCombat;
	}

	public void setConsortiaCombat(int[] consortiaCombat) {
		this.consortiaCombat = consortiaCombat;
	}

	public String getMyRank() {
		return myRank;
	}

	public void setMyRank(String myRank) {
		this.myRank = myRank;
	}

	public int[] getRank() {
		return rank;
	}

	public void setRank(int[] rank) {
		this.rank = rank;
	}

	public int getMyRankNum() {
		return myRankNum;
	}

	public void setMyRankNum(int myRankNum) {
		this.myRankNum = myRankNum;
	}
	
	
	
}
