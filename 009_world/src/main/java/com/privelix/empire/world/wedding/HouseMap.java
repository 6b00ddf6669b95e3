/*
 * Tracks a 21 by 21 home grid, where each cell is encoded as the int x*100+y. buildingMap records
 * each placed building only at its origin cell, and positionKeySet records every cell that any
 * building covers. The buildings map holds per-item counts, and every place, move or remove keeps
 * those counts and both cell structures in step. Callers find a building by its origin cell, and
 * placement is refused when a footprint leaves the grid or touches an occupied cell. Wallpaper and
 * window take no cells; they only consume one copy of their item.
 */
package com.privelix.empire.world.wedding;

import com.privelix.empire.world.bean.HouseBuilding;
import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 家园地图，计算建筑放置面积及重叠判断。
 *
 */
public class HouseMap {
private static Logger log = Logger.getLogger(HouseMap.class);
	/**
	 * Valid cells run from 0 to 20 on each axis.
	 */
	public static final int SIZE = 21;
	private Map<Integer,ServiceUtils.ParamInfo> buildingMap = new HashMap<Integer,ServiceUtils.ParamInfo>();  //放置建筑信息，ParamInfo为道具ID和方向   {key = x * 100 + y,  value = key:item 和value0:可左右反转}
	private Set<Integer> positionKeySet = new HashSet<Integer>(); //放置的位置信息 x*100+y
	private Map<Integer,HBuilding> buildings = new HashMap<Integer,HBuilding>(); //所有建筑的数量信息    configId  : building 
	private int wallPapperId; //墙纸ID
	private int windowId; //窗户ID
	
	/**
	 * Must exceed the largest y (20) so that key/SEED and key%SEED recover x and y.
	 */
	public static final int SEED = 100;
		
	/**
	 * Expands a footprint into cell keys: origin (2,3) with xLen 2 and yLen 1 gives {203, 303}.
	 */
	private Set<Integer> getBuildingKeys(int x, int y, int xLen, int yLen){
		Set<Integer> set = new HashSet<Integer>();
		//取得所有的组成部分
		for(int i = 0; i < xLen; i++){
			for(int j = 0; j < yLen; j++){
				Integer key = getKey(x + i, y + j);
				set.add(key);
			}
		}
		return set;
	}
	/**
	 * 获取指定位置上放置的建筑
	 * @param x
	 * @param y
	 * @return
	 */
	public HBuilding getBuilding(int x, int y){
		// Only an origin cell matches; other cells the building covers return null.
		Integer key = getKey(x, y);
		ServiceUtils.ParamInfo paramInfo = buildingMap.get(key);
		if(paramInfo == null){
			return null;
		}else{
			return buildings.get(paramInfo.getKey());
		}
	}
	
	/**
	 * Negative coordinates would produce keys that the x/SEED, y%SEED split will not decode back;
	 * isInScope refuses them.
	 */
	private static Integer getKey(int x, int y){
		// For example, (3,7) gives 307.
		return x * SEED + y;  
	}
	
	private boolean isInScope(int x, int y, int xLen, int yLen){
		// A footprint may end exactly at the edge: x 19 with xLen 2 reaches 21 and passes, while x
		// 20 with xLen 2 reaches 22 and is rejected.
		if(xLen <= 0 || yLen <= 0 || x < 0 || y < 0 || x + xLen > SIZE || y + yLen > SIZE){
			return false;
		}
		return true;
	}
	/**
	 * 是否可添加建筑,将所有会放到建筑的点都要进行碰撞判定
	 * @param x
	 * @param y
	 * @param xLen
	 * @param yLen
	 * @return
	 */
	public boolean canAdd(int x, int y, int xLen, int yLen){
		boolean inScope = isInScope(x, y, xLen, yLen);
		if(!inScope){
			return false;
		}
		
		Set<Integer> keys = getBuildingKeys(x,y, xLen, yLen);
		boolean overlapped = isOverlapped(keys);
		return !overlapped;
	}
	/**
	 * 碰撞检测，是否有重合的面积
	 * @param keys
	 * @return
	 */
	private boolean isOverlapped(Set<Integer> keys){
		//是否有重复的keyValue 
		for(Integer key : keys){
			if(positionKeySet.contains(key)){
				return true;
			}
		}
		return false;
	}

	/**
	 * 放置墙纸
	 * @param itemId
	 */
	public synchronized void setWallPapper(int itemId){
		HBuilding building = buildings.get(itemId);
		// Does nothing when the item is unknown or has no free copy.
		if(building != null && building.hasFreeNum()){
			HBuilding wallPapper = buildings.get(getWallPapperId());
			if(wallPapper != null){
				// The previous wallpaper's copy is returned before the new one is taken, so
				// choosing the same item again leaves its use count unchanged.
				wallPapper.release();
			}
			setWallPapperId(itemId);
			building.use();
		}
	}
	
	/**
	 * 放置窗户
	 * @param itemId
	 */
	public synchronized void setWindow(int itemId){
		HBuilding building = buildings.get(itemId);
		if(building != null && building.hasFreeNum()){
			HBuilding window = buildings.get(getWindowId());
			if(window != null){
				window.release();
			}
			windowId = itemId;
			building.use();
		}
	}
	
	/**
	 * 新增建筑
	 * @param itemId
	 * @param x
	 * @param y
	 */
	public synchronized void addBuilding(int itemId, int x, int y){
		HBuilding building = buildings.get(itemId);
		if(building == null){
			return;
		}
		//用于标识key值
		Integer key = getKey(x, y);
		int xAdd = building.getxLen();
		int yAdd = building.getyLen();
		
		if(building.hasFreeNum()){
			// add only logs and returns on an invalid spot, so the spot is checked here before the
			// origin entry is written and a copy consumed below.
			if(!this.canAdd(x, y, xAdd, yAdd)){
				log.error("位置非法,无法添加!x:" + x + "\t" + "y:" + y + "\t" + "xLen:" + xAdd + "\t" + "yLen:" + yAdd);
				return;
			}
			this.add(x, y, xAdd, yAdd);
			ServiceUtils.ParamInfo paramInfo = new ServiceUtils.ParamInfo();
			paramInfo.setKey(building.getConfigId());
			// Only the origin cell goes into buildingMap, with no flip value set; the covered
			// cells exist only in positionKeySet.
			buildingMap.put(key, paramInfo);
			building.use();
		}
	}
	
	private synchronized void add(int x, int y, int xLen, int yLen){
		if(this.canAdd(x, y, xLen, yLen) == false){
			log.error("位置非法,无法添加!x:" + x + "\t" + "y:" + y + "\t" + "xLen:" + xLen + "\t" + "yLen:" + yLen);
			return;
		}
		Set<Integer> keys = getBuildingKeys(x, y, xLen, yLen);
		positionKeySet.addAll(keys);
		
	}
	
	/**
	 * 删除建筑
	 * @param key
	 */
	public synchronized void removeBuilding(int key){
		// Reverses getKey: 307 gives x 3 and y 7.
		int x = key/SEED;
		int y = key%SEED;
		removeBuilding(x, y);
	}
	
	public HBuilding getBuildingByKey(int key){
		ServiceUtils.ParamInfo paramInfo = buildingMap.get(key);
		if(paramInfo == null){
			return null;
		}else{
			return buildings.get(paramInfo.getKey());
		}
	}
	
	/**
	 * 删除建筑
	 * @param x
	 * @param y
	 */
	public synchronized void removeBuilding(int x, int y){
		//先查询origin的建筑
		Integer key = getKey(x, y);
		HBuilding building = getBuildingByKey(key);
		if(building != null){
			int xLen = building.getxLen();
			int yLen = building.getyLen();
			// Cells are freed using the item's current lengths from HBuilding, so the call must
			// name the origin cell for the whole footprint to be cleared.
			Set<Integer> keys = getBuildingKeys(x, y, xLen, yLen);
			positionKeySet.removeAll(keys);
			
			buildingMap.remove(key);
			building.release();
		}

	}
	/**
	 * 是否可移动建筑，判断是原有的建筑的位置，多出来部分是否和其他建筑相重合
	 * @param xOrigin
	 * @param yOrigin
	 * @param xTarget
	 * @param yTarget
	 * @return
	 */
	public boolean canMove(int xOrigin, int yOrigin, int xTarget, int yTarget){
		//先查询origin的建筑
		Integer key = getKey(xOrigin, yOrigin);

		HBuilding building = getBuildingByKey(key);
		if(building == null){
			return false;
		}
		int xLen = building.getxLen();
		int yLen = building.getyLen();
		
		boolean inScope = isInScope(xTarget, yTarget, xLen, yLen);
		if(!inScope){
			return false;
		}
		Set<Integer> targetKeys = getBuildingKeys(xTarget, yTarget, xLen, yLen);
		
		// The building's own cells are dropped from the target set so that a move can overlap
		// itself. For example, a 2x1 building at (2,3) moving to (3,3) has targets {303, 403} and
		// origin cells {203, 303}, so only 403 is checked.
		Set<Integer> originKeys = getBuildingKeys(xOrigin, yOrigin, xLen, yLen);
		//原有就存在的key可以进行布局
		targetKeys.removeAll(originKeys);
		return !(isOverlapped(targetKeys));
	}
	/**
	 * 移动建筑
	 * @param xOrigin
	 * @param yOrigin
	 * @param xTarget
	 * @param yTarget
	 */
	public synchronized void moveBuilding(int xOrigin, int yOrigin, int xTarget, int yTarget, byte flipStatus){

		Integer key = getKey(xOrigin, yOrigin);
		HBuilding building = getBuildingByKey(key);
		if(building == null){
			log.error("目标建筑不存在!x:" + xOrigin + "\t" + "y:" + yOrigin);
			return;
		}
		
		int xLen = building.getxLen();
		int yLen = building.getyLen();
		// canMove repeats the lookup and also checks grid bounds and collisions, so a failed move
		// changes nothing.
		if(!canMove(xOrigin, yOrigin, xTarget, yTarget)){
			return;
		}
		Set<Integer> originKeys = getBuildingKeys(xOrigin, yOrigin, xLen, yLen);
		Set<Integer> targetKeys = getBuildingKeys(xTarget, yTarget, xLen, yLen);
		//移动走啦
		positionKeySet.removeAll(originKeys);
		buildingMap.remove(key);
		//现在的位置
		positionKeySet.addAll(targetKeys);
		Integer targetKey = getKey(xTarget, yTarget);
		ServiceUtils.ParamInfo paramInfo = new ServiceUtils.ParamInfo();
		paramInfo.setKey(building.getConfigId());
		// Only a move stores the flip status. The use count stays the same because the same copy
		// is simply relocated.
		paramInfo.setValue(flipStatus);
		buildingMap.put(targetKey, paramInfo);
	}
	
	/**
	 * 新增建筑数量
	 * @param sex
	 * @param houseBuilding
	 * @param num
	 */
	public void addBuildingNum(byte sex, HouseBuilding houseBuilding, int num){
		// The first copy of an item creates its entry, taking xLen and yLen from the key and value
		// of HouseBuilding's length.
		int configId = houseBuilding.getId();
		HBuilding building = buildings.get(configId);
		if(building == null){
			building = new HBuilding();
			building.setConfigId(configId);
			building.setxLen(houseBuilding.getLength().getKey());
			building.setyLen(houseBuilding.getLength().getValue());
			buildings.put(configId, building);
		}
		building.addNum(sex, num);
	}
	
	public int getBuildingFreeNum(int itemId){
		HBuilding building  = buildings.get(itemId);
		if(building == null){
			return 0;
		}
		int leave = building.getFatherNum() + building.getMotherNum() - building.getUseNum();
		// Floored at zero in case the use count exceeds the total, for example after setNum lowers
		// a side's count.
		return Math.max(0, leave);
	}
	
	/**
	 * Returns the live map, so changes made through it bypass the checks above.
	 */
	public Map<Integer, ServiceUtils.ParamInfo> getBuildingMap() {
		return buildingMap;
	}
	public void setBuildingMap(Map<Integer, ServiceUtils.ParamInfo> buildingMap) {
		this.buildingMap = buildingMap;
	}
	public Set<Integer> getPositionKeySet() {
		return positionKeySet;
	}
	public void setPositionKeySet(Set<Integer> positionKeySet) {
		this.positionKeySet = positionKeySet;
	}
	public Map<Integer, HBuilding> getBuildings() {
		return buildings;
	}
	public void setBuildings(Map<Integer, HBuilding> buildings) {
		this.buildings = buildings;
	}
	public int getWallPapperId() {
		return wallPapperId;
	}
	public void setWallPapperId(int wallPapperId) {
		this.wallPapperId = wallPapperId;
	}
	public int getWindowId() {
		return windowId;
	}
	public void setWindowId(int windowId) {
		this.windowId = windowId;
	}
}
