/*
 * Plain mutable holder of quiz counts: wins, losses, draws, the gained amount and the total bet.
 * Nothing here computes or checks them.
 */
package com.privelix.empire.world.activity;

public class SimpleFootballQuiz {

	private int win;
	private int lose;
	private int draw;
	private int gainNum;
	private int totalBetNum;

	public int getWin() {
		return win;
	}

	public void setWin(int win) {
		this.win = win;
	}

	public int getLose() {
		return lose;
	}

	public void setLose(int lose) {
		this.lose = lose;
	}

	public int getDraw() {
		return draw;
	}

	public void setDraw(int draw) {
		this.draw = draw;
	}

	public int getGainNum() {
		return gainNum;
	}

	public void setGainNum(int gainNum) {
		this.gainNum = gainNum;
	}

	public int getTotalBetNum() {
		return totalBetNum;
	}

	public void setTotalBetNum(int totalBetNum) {
		this.totalBetNum = totalBetNum;
	}
}
