/*
 * Keeps one 44-by-44 home grid. buildingMap maps each building's anchor cell key to the Building,
 * and positionKeySet holds the cells covered by placed footprints. The synchronized add, move and
 * remove methods update both together, and the can-methods check bounds and overlap against
 * positionKeySet before any change. Cells are keyed as 100*x+y, so a key decodes back with /100
 * and %100. The grid also splits into 4-by-4 areas of 11 cells, which are used to list buildings
 * or place them at random within one area.
 */
package com.privelix.empire.world.home;

import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class HomeMap {
	private static Logger logger = Logger.getLogger(HomeMap.class);
	public static final int SIZE = 44;
	public static final int DIVIDE_NUM = 4;// 等分份数 11 22 33
	/**
	 * Keyed only by the anchor cell (lowest x, lowest y), not by every cell the building covers.
	 */
	private Map<Integer, Building> buildingMap = new ConcurrentHashMap<Integer, Building>(32);

	/**
	 * Union of the footprint cells of placed buildings, used for every overlap test.
	 */
	private Set<Integer> positionKeySet = new HashSet<Integer>(64);

	/**
	 * Multiplier for cell keys; the keys decode correctly because coordinates stay below 44, well
	 * under 100.
	 */
	public static final int SEED = 100;

	public List<Integer> getBuildingIdByAreaIndex(int xAreaIndex, int yAreaIndex) {
		// An area is 11 cells wide, so area index 2 covers coordinates 22 to 32.
		int length = SIZE / DIVIDE_NUM;
		int x = xAreaIndex * length;
		int y = yAreaIndex * length;
		List<Integer> configIds = new ArrayList<Integer>(8);
		for (int i = 0; i < length; i++) {
			for (int j = 0; j < length; j++) {
				// Only anchor cells are looked up, so a building counts for the area where its
				// anchor lies even if it spans into a neighbouring area.
				Integer key = getKey(x + i, y + j);
				Building building = buildingMap.get(key);
				if (building != null) {
					configIds.add(building.getConfigId());
				}
			}
		}
		return configIds;
	}

	public boolean canAddByAreaIndex(int xAreaIndex, int yAreaIndex, int xAdd, int yAdd) {
		int length = SIZE / DIVIDE_NUM;
		// Anchors run so that the footprint stays inside the area: with xAdd 3, i goes from 0 to 8
		// and the footprint ends at most 10 cells past x.
		int x = xAreaIndex * length;
		int y = yAreaIndex * length;
		for (int i = 0; i <= length - xAdd; i++) {// 以自身最小的建造右下角顶点移动扫描
			for (int j = 0; j <= length - yAdd; j++) {
				int xStart = x + i;
				int yStart = y + j;
				boolean canAdd = canAdd(xStart, yStart, xAdd, yAdd);
				if (canAdd) {
					return true;
				}
			}
		}
		// 测试用
		System.err.println("canNotAdd:xAreaIndex:" + xAreaIndex + "\tyAreaIndex:" + yAreaIndex + "\txAdd:" + xAdd
				+ "\tyAdd:" + yAdd);
		return false;
	}

	public synchronized void addBuildingByAreaIndex(Building building, int xAreaIndex, int yAreaIndex, int xAdd,
			int yAdd) {
		int length = SIZE / DIVIDE_NUM;
		int x = xAreaIndex * length;
		int y = yAreaIndex * length;
		// Collects every fitting anchor in the area and then places the building at one picked at
		// random. It relies on at least one such anchor existing, as canAddByAreaIndex reports.
		List<Integer> keySet = new ArrayList<Integer>(16);
		for (int i = 0; i <= length - xAdd; i++) {// 以自身最小的建造右下角顶点移动扫描
			for (int j = 0; j <= length - yAdd; j++) {
				int xStart = x + i;
				int yStart = y + j;
				boolean canAdd = canAdd(xStart, yStart, xAdd, yAdd);
				if (canAdd) {
					keySet.add(getKey(xStart, yStart));
				}
			}
		}
		int randomIndex = ServiceUtils.getRandomNum(0, keySet.size());
		Integer key = keySet.get(randomIndex);
		// Decodes the chosen key: 2207 gives x 22 and y 7.
		x = key / HomeMap.SEED;
		y = key % HomeMap.SEED;
		addBuilding(building, x, y);
	}

	public synchronized void addBuilding(Building building, int x, int y) {
		Integer key = getKey(x, y);
		int xAdd = building.getxAdd();
		int yAdd = building.getyAdd();
		add(x, y, xAdd, yAdd);
		buildingMap.put(key, building);
	}

	public boolean canAdd(int x, int y, int xAdd, int yAdd) {
		boolean inScope = isInScope(x, y, xAdd, yAdd);// 是否在家园范围内
		if (!inScope) {
			return false;
		}
		// Every cell from (x, y) up to (x+xAdd-1, y+yAdd-1) must be free.
		Set<Integer> keys = getBuildingKeys(x, y, xAdd, yAdd);
		boolean overlapped = isOverlapped(keys);// 是否与其他建筑重叠
		return !overlapped;
	}

	public boolean canMove(int[] xOriginArr, int[] yOriginArr, int[] xTargetArr, int[] yTargetArr) {
		int xOriginLength = xOriginArr.length;
		int yOriginLength = yOriginArr.length;
		int xTargetLength = xTargetArr.length;
		int yTargetLength = yTargetArr.length;
		// All four arrays must have the same length; entry i describes one building.
		if (!(xOriginLength == yOriginLength && xOriginLength == xTargetLength && xOriginLength == yTargetLength)) {
			return false;
		}
		// Works on a copy so the check leaves the real occupancy untouched.
		Set<Integer> keySet = new HashSet<Integer>(positionKeySet);
		Set<Integer> targetKeySet = new HashSet<Integer>(32);
		Set<Integer> set = new HashSet<Integer>(32);
		for (int i = 0; i < xOriginLength; i++) {
			int xOrigin = xOriginArr[i];
			int yOrigin = yOriginArr[i];
			int xTarget = xTargetArr[i];
			int yTarget = yTargetArr[i];
			Integer originKey = getKey(xOrigin, yOrigin);
			// Each origin may appear only once, even when its building does not move.
			if (!set.add(originKey)) {
				logger.error("家园-判断批量移动,无法一次对同一个建筑进行多次移动!key:" + originKey);
				return false;
			}
			Building building = buildingMap.get(originKey);
			if (building == null) {
				logger.error("家园-判断批量移动,玩家建筑不存在!key:" + originKey);
				return false;
			}
			if (xOrigin != xTarget || yOrigin != yTarget) {// 如果原始位置与目标位置不相同
				int xAdd = building.getxAdd();
				int yAdd = building.getyAdd();
				boolean inScope = isInScope(xTarget, yTarget, xAdd, yAdd);
				if (!inScope) {
					logger.error("家园-判断批量移动,目标位置超出范围!key:" + originKey + "\txTarget:" + xTarget + "\tTarget:"
							+ yTarget + "\txAdd:" + xAdd + "\tyAdd:" + yAdd);
					return false;
				}
				Set<Integer> originKeys = getBuildingKeys(xOrigin, yOrigin, xAdd, yAdd);// 此处需要建造占用位置加上建造原始坐标
				Set<Integer> targetKeys = getBuildingKeys(xTarget, yTarget, xAdd, yAdd);// 此处需要建造占用位置加上建造目标坐标

				// Vacates the moving building's old cells in the copy so that another moved
				// building may take them. Two moved targets that share a cell fail at once.
				keySet.removeAll(originKeys);
				if (!Collections.disjoint(targetKeySet, targetKeys)) {
					return false;
				}
				targetKeySet.addAll(targetKeys);
			}
		}

		// Only cells still held by unmoved buildings block the targets. Overlap between two moved
		// buildings' targets is refused above.
		keySet.retainAll(targetKeySet);
		return keySet.isEmpty();
	}

	public synchronized void move(int[] xOriginArr, int[] yOriginArr, int[] xTargetArr, int[] yTargetArr,
			byte[] flipStatusArr) {
		// Does nothing when the batch check fails, so either the whole batch moves or none of it
		// does.
		boolean canMove = canMove(xOriginArr, yOriginArr, xTargetArr, yTargetArr);
		if (!canMove) {
			return;
		}
		int xOriginLength = xOriginArr.length;
		Building[] buildings = new Building[xOriginLength];
		// The first pass lifts every moving building out of both structures before any is put
		// back, so a target that is another moved building's origin is free. In a single pass a
		// later remove could delete a building already placed there, as when swapping two
		// same-sized buildings.
		for (int i = 0; i < xOriginLength; i++) {
			Integer originKey = getKey(xOriginArr[i], yOriginArr[i]);
			Building building = buildingMap.get(originKey);
			buildings[i] = building;
			if (xOriginArr[i] != xTargetArr[i] || yOriginArr[i] != yTargetArr[i]) {
				positionKeySet.removeAll(getBuildingKeys(xOriginArr[i], yOriginArr[i], building.getxAdd(),
						building.getyAdd()));
				buildingMap.remove(originKey);
			}
		}
		for (int i = 0; i < xOriginLength; i++) {
			int xOrigin = xOriginArr[i];
			int yOrigin = yOriginArr[i];
			int xTarget = xTargetArr[i];
			int yTarget = yTargetArr[i];
			Building building = buildings[i];

			if (xOrigin != xTarget || yOrigin != yTarget) {// 如果原始位置与目标位置不相同
				Integer targetKey = getKey(xTarget, yTarget);// 目标位置key

				int xAdd = building.getxAdd();
				int yAdd = building.getyAdd();
				Set<Integer> targetKeys = getBuildingKeys(xTarget, yTarget, xAdd, yAdd);
				positionKeySet.addAll(targetKeys);
				buildingMap.put(targetKey, building);
			}
			// Flip status is applied to every entry, including those whose position stays the
			// same.
			byte flipStatus = flipStatusArr[i];
			building.setStatus(flipStatus);
		}
	}

	public boolean canMove(int xOrigin, int yOrigin, int xTarget, int yTarget) {
		Integer key = getKey(xOrigin, yOrigin);
		Building building = buildingMap.get(key);
		if (building == null) {
			return false;
		}
		int xAdd = building.getxAdd();
		int yAdd = building.getyAdd();
		boolean inScope = isInScope(xTarget, yTarget, xAdd, yAdd);
		if (!inScope) {
			return false;
		}
		Set<Integer> targetKeys = getBuildingKeys(xTarget, yTarget, xAdd, yAdd);
		Set<Integer> originKeys = getBuildingKeys(xOrigin, yOrigin, xAdd, yAdd);
		// Drops cells the building already covers so it can shift partly onto itself: a 2-by-2 at
		// (5,5) moving to (6,5) only checks cells (7,5) and (7,6).
		targetKeys.removeAll(originKeys);
		boolean overlapped = isOverlapped(targetKeys);
		return !overlapped;
	}

	public synchronized void moveBuilding(int xOrigin, int yOrigin, int xTarget, int yTarget) {
		Integer key = getKey(xOrigin, yOrigin);
		Building building = buildingMap.get(key);
		if (building == null) {
			logger.error("目标建筑不存在!x:" + xOrigin + "\ty:" + yOrigin);
			return;
		}
		int xAdd = building.getxAdd();
		int yAdd = building.getyAdd();
		boolean inScope = isInScope(xTarget, yTarget, xAdd, yAdd);
		if (!inScope) {
			logger.error("目标位置超出地图范围!x:" + xTarget + "\ty:" + yTarget + "\txAdd:" + xAdd + "\tyAdd:" + yAdd);
			return;
		}
		Set<Integer> targetKeys = getBuildingKeys(xTarget, yTarget, xAdd, yAdd);
		Set<Integer> originKeys = getBuildingKeys(xOrigin, yOrigin, xAdd, yAdd);
		targetKeys.removeAll(originKeys);
		boolean overlapped = isOverlapped(targetKeys);
		if (overlapped) {
			logger.error("目标建筑与其他建筑重叠!x:" + xTarget + "\ty:" + yTarget);
			return;
		}

		/* 删除原来的 */
		positionKeySet.removeAll(originKeys);
		buildingMap.remove(key);

		/* 增加新的 */
		targetKeys = getBuildingKeys(xTarget, yTarget, xAdd, yAdd);
		positionKeySet.addAll(targetKeys);
		Integer targetKey = getKey(xTarget, yTarget);
		buildingMap.put(targetKey, building);
	}

	public synchronized void removeBuilding(int key) {
		// Decodes a cell key built by getKey back to its anchor coordinates.
		int x = key / SEED;
		int y = key % SEED;
		removeBuilding(x, y);
	}

	public synchronized void removeBuilding(int x, int y) {
		Integer key = getKey(x, y);
		Building building = buildingMap.get(key);
		if (building == null) {
			logger.error("目标建筑不存在!x:" + x + "\ty:" + y);
			return;
		}
		int xAdd = building.getxAdd();
		int yAdd = building.getyAdd();
		// Frees the whole footprint, using the building's own size.
		Set<Integer> keys = getBuildingKeys(x, y, xAdd, yAdd);
		positionKeySet.removeAll(keys);
		buildingMap.remove(key);
	}

	private boolean isOverlapped(Set<Integer> keys) {
		for (Integer key : keys) {
			if (positionKeySet.contains(key)) {
				return true;
			}
		}
		return false;
	}

	private Set<Integer> getBuildingKeys(int x, int y, int xAdd, int yAdd) {
		Set<Integer> set = new HashSet<Integer>(xAdd * yAdd);
		for (int i = 0; i < xAdd; i++) {
			for (int j = 0; j < yAdd; j++) {
				Integer key = getKey(x + i, y + j);
				set.add(key);
			}
		}
		return set;
	}

	public Building getBuilding(int x, int y) {
		Integer key = getKey(x, y);
		return buildingMap.get(key);
	}

	private static Integer getKey(int x, int y) {
		return SEED * x + y;
	}

	/**
	 * Checks lower and upper bounds and positive size.
	 */
	private boolean isInScope(int x, int y, int xAdd, int yAdd) {
		// With SIZE 44, x 40 and xAdd 4 end at 44 and fit, while xAdd 5 does not; zero or negative
		// sizes are refused.
		if (xAdd <= 0 || yAdd <= 0) {
			return false;
		}
		if (x < 0 || y < 0) {
			return false;
		}
		if (x + xAdd > SIZE || y + yAdd > SIZE) {
			return false;
		}
		return true;
	}

	/**
	 * Only marks the footprint cells; the caller updates buildingMap.
	 */
	private synchronized void add(int x, int y, int xAdd, int yAdd) {
		if (!canAdd(x, y, xAdd, yAdd)) {
			logger.error("位置非法,无法添加!x:" + x + "\ty:" + y + "\txAdd:" + xAdd + "\tyAdd:" + yAdd);
			return;
		}
		Set<Integer> keys = getBuildingKeys(x, y, xAdd, yAdd);
		positionKeySet.addAll(keys);
	}

	public Map<Integer, Building> getBuildingMap() {
		return buildingMap;
	}

	public void setBuildingMap(Map<Integer, Building> buildingMap) {
		// Copies the given entries into a new ConcurrentHashMap instead of keeping the caller's
		// map; positionKeySet is not rebuilt from them.
		this.buildingMap = new ConcurrentHashMap<Integer, Building>();
		this.buildingMap.putAll(buildingMap);
	}

	public Set<Integer> getPositionKeySet() {
		return positionKeySet;
	}

	public void setPositionKeySet(Set<Integer> positionKeySet) {
		// Stores the given set itself, so it has to match the footprints in buildingMap.
		this.positionKeySet = positionKeySet;
	}

	public void printMap() {
		System.err.println("==============================================");
		int size = SIZE;
		char[][] coordinate = new char[size][size];
		for (int i = 0; i < size; i++) {
			for (int j = 0; j < size; j++) {
				coordinate[i][j] = '_';
				// Marks rows and columns at multiples of 11, which are the area borders, with '0'.
				if (i % 11 == 0 || j % 11 == 0) {
					coordinate[i][j] = '0';
				}
			}
		}
		char startChar = 'A';
		Map<Integer, Character> map = new HashMap<Integer, Character>();
		for (Map.Entry<Integer, Building> entry : buildingMap.entrySet()) {
			Integer key = entry.getKey();
			Building building = entry.getValue();
			int x = key / SEED;
			int y = key % SEED;
			int xAdd = building.getxAdd();
			int yAdd = building.getyAdd();
			for (int i = 0; i < xAdd; i++) {
				for (int j = 0; j < yAdd; j++) {
					// Each building fills its footprint with the next letter, starting from 'A'.
					coordinate[x + i][y + j] = startChar;
				}
			}
			map.put(key, startChar);
			startChar++;
		}
		for (char[] is : coordinate) {
			for (char i : is) {
				System.err.print(i + " ");
			}
			System.err.println();
		}
		for (Map.Entry<Integer, Building> entry : buildingMap.entrySet()) {
			Integer key = entry.getKey();
			int x = key / SEED;
			int y = key % SEED;
			Building building = entry.getValue();
			int xAdd = building.getxAdd();
			int yAdd = building.getyAdd();
			// Prints each building with its key offset by 10000, its anchor, its size and its
			// letter.
			System.err.println("configId:" + building.getConfigId() + "\tkey:" + (10000 + key) + "\tx:" + x + "\ty:" + y
					+ "\txAdd:" + xAdd + "\tyAdd:" + yAdd + "\tarea:" + map.get(key));
		}
		System.err.println("==============================================");
	}
}
