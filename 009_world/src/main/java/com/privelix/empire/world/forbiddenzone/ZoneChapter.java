/*
 * Value holder for one chapter's state, with its id, a current index and a cell map, set together
 * through valueOf or one at a time through the setters.
 */
package com.privelix.empire.world.forbiddenzone;

import java.util.Map;

/**
 *
 * <b>功能：</b>ZoneChapter<br>
 */
public class ZoneChapter {
	private int chapterId;
	private int currentIndex;
	/**
	 * valueOf and the setter store the map reference itself, so later changes to that map show up
	 * here.
	 */
	private Map<Integer,Integer> cellMap;
	
	public static ZoneChapter valueOf(int chapterId,int currentIndex,Map<Integer,Integer> cellMap) {
		ZoneChapter zoneChapter = new ZoneChapter();
		zoneChapter.chapterId = chapterId;
		zoneChapter.currentIndex = currentIndex;
		zoneChapter.cellMap = cellMap;
		
		return zoneChapter;
	}

	public int getChapterId() {
		return chapterId;
	}

	public void setChapterId(int chapterId) {
		this.chapterId = chapterId;
	}

	public Map<Integer, Integer> getCellMap() {
		return cellMap;
	}

	public void setCellMap(Map<Integer, Integer> cellMap) {
		this.cellMap = cellMap;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}
	
	
}
