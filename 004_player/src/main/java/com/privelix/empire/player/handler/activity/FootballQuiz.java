/*
 * Holds one match's quiz tally: the match id plus win, lose and draw counters, each starting at
 * zero.
 */
package com.privelix.empire.player.handler.activity;

import java.util.concurrent.atomic.AtomicInteger;

public class FootballQuiz {
	private int id;
	/**
	 * The counters are AtomicInteger objects, so a caller can increment them in place through the
	 * getters without a lock. The setters replace the counter object itself.
	 */
	private AtomicInteger win = new AtomicInteger(0);
	private AtomicInteger lose = new AtomicInteger(0);
	private AtomicInteger draw = new AtomicInteger(0);
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public AtomicInteger getWin() {
		return win;
	}
	
	public void setWin(AtomicInteger win) {
		this.win = win;
	}
	
	public AtomicInteger getLose() {
		return lose;
	}
	
	public void setLose(AtomicInteger lose) {
		this.lose = lose;
	}
	
	public AtomicInteger getDraw() {
		return draw;
	}
	
	public void setDraw(AtomicInteger draw) {
		this.draw = draw;
	}
}
