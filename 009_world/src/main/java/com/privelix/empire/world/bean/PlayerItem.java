/*
 * Holds one entry of a player's inventory: the template item id, a count or day span in num, a buy
 * date, a use flag, a colour and a string-keyed extension map that Jackson serializes with the
 * item. The typed getters and setters below (star level, stones, skills and the like) all store
 * into that one map and read back through toString parsing, so a value comes back the same whether
 * it is held as a number or as a numeric string, and a missing key yields 0 or a fixed default.
 * Template data is looked up through the item service on every getItem call. The time methods all
 * rest on getLaveTime, which reads num as days of validity counted from buyDate.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.privelix.empire.world.common.util.JsonDateDeserialize;
import com.privelix.empire.world.common.util.JsonDateSerializer;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.json.JSONObject;

/**
 * 玩家物品对象
 */
public class PlayerItem {
	/** 物品ID */
	private int itemId;
	/** 玩家物品ID */
	private int playerItemId;
	/** 数量 */
	private int num;
	/** 数量 */
	private long num2;
	/** 购买时间 */
	private Date buyDate;
	/** 是否使用 */
	private boolean isUse;
	/** 颜色 */
	private int colcour = 0;
	@JsonProperty
	private Map<String, Object> extMap = new ConcurrentHashMap<>();

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	/**
	 * Switches this entry to another template and writes two log records first: a gain of the new
	 * item and a loss of the current one. Each record carries the player's count before and after
	 * (plus or minus one). Nothing is logged or changed when the id is already the same.
	 */
	public void setItemId(Item item, WorldPlayer player, int iType, int oType) {
		if (this.itemId != item.getId()) {// 物品旧ID
			IPlayerItemService playerItemServer = ServiceManager.getManager().getPlayerItemService();
			int oldNum = playerItemServer.getPlayerItemNum(player, item.getId());
			GameLogService.itemLog(player.getId(), item.getId(), iType, 0, 1, item.getMainType(), item.getSubType(), item.getUseType(), "-1", item.getName(), player.getPlayer().getAccountId(), oldNum,
					oldNum + 1);// 道具获得日志
			// Must run before itemId is reassigned, since getItem resolves the template from the
			// current itemId.
			Item oldItem = getItem();
			oldNum = playerItemServer.getPlayerItemNum(player, itemId);
			GameLogService.itemLog(player.getId(), itemId, oType, 1, 1, oldItem.getMainType(), oldItem.getSubType(), oldItem.getUseType(), "-1", oldItem.getName(), player.getPlayer().getAccountId(), oldNum,
					oldNum - 1);// 道具失去日志
			this.itemId = item.getId();
		}
	}

	public int getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}

	@JsonIgnore
	public byte getUseType() {
		// Resolved from the template each time; a use type of 0 cuts the time calculations below
		// short.
		return getItem().getUseType();
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public long getNum2() {
		return num2;
	}

	public void setNum2(long num2) {
		this.num2 = num2;
	}

	/**
	 * 购买时间
	 * 
	 * @return
	 */
	@JsonSerialize(using = JsonDateSerializer.class)
	public Date getBuyDate() {
		return buyDate;
	}

	/**
	 * 购买时间
	 * 
	 * @param buyDate
	 */
	@JsonDeserialize(using = JsonDateDeserialize.class)
	public void setBuyDate(Date buyDate) {
		this.buyDate = buyDate;
	}

	/**
	 * 是否使用
	 * 
	 * @return the isUse
	 */
	public boolean getIsUse() {
		return isUse;
	}

	/**
	 * 是否使用
	 * 
	 * @param isUse
	 *            the isUse to set
	 */
	public void setIsUse(boolean isUse) {
		this.isUse = isUse;
	}

	/**
	 * 颜色
	 * 
	 * @return the colcour
	 */
	public int getColcour() {
		return colcour;
	}

	/**
	 * 颜色
	 * 
	 * @param colcour
	 *            the colcour to set
	 */
	public void setColcour(int colcour) {
		this.colcour = colcour;
	}

	/**
	 * 获取一个动态属性值
	 * 
	 * @param type
	 * @return
	 */
	@JsonIgnore
	public int getProperty(byte type) {
		// Byte keys are stored as their decimal text, so type 3 reads key "3". Those keys cannot
		// collide with the named keys such as "starLevel". A value that is not numeric throws
		// NumberFormatException.
		if (extMap.get(String.valueOf(type)) != null)
			return Integer.parseInt(extMap.get(String.valueOf(type)).toString());
		return 0;
	}

	/**
	 * 获取动态属性json字符串
	 * 
	 * @return
	 */
	@JsonIgnore
	public String getPropertyJson() {
		// Renders the whole extension map, both numbered and named keys, through json-lib.
		return JSONObject.fromObject(this.extMap).toString();
	}

	/**
	 * 设置一个动态属性
	 * 
	 * @param type
	 * @param value
	 */
	public void setProperty(byte type, int value) {
		this.extMap.put(String.valueOf(type), value);
	}

	/**
	 * 清空一个动态属性
	 * 
	 * @param type
	 */
	public void clearProperty(byte type) {
		this.extMap.remove(String.valueOf(type));
	}

	/**
	 * 装备星级
	 * 
	 * @return
	 */
	@JsonIgnore
	public short getStarLevel() {
		if (extMap.get("starLevel") != null)
			return Short.parseShort(extMap.get("starLevel").toString());
		return 0;
	}

	public void setStarLevel(short level) {
		this.extMap.put("starLevel", level);
	}

	/**
	 * 装备星级经验
	 * 
	 * @return
	 */
	@JsonIgnore
	public int getStarExp() {
		if (extMap.get("starExp") != null)
			return Integer.parseInt(extMap.get("starExp").toString());
		return 0;
	}

	public void setStarExp(int num) {
		this.extMap.put("starExp", num);
	}

	/**
	 * 装备强化等级
	 * 
	 * @return
	 */
	@JsonIgnore
	public short getStrongLevel() {
		if (extMap.get("strongLevel") != null)
			return Short.parseShort(extMap.get("strongLevel").toString());
		return 0;
	}

	public void setStrongLevel(short strongLevel) {
		this.extMap.put("strongLevel", strongLevel);
	}

	/**
	 * 精灵错过的时间
	 * 
	 * @return
	 */
	@JsonIgnore
	public short getMissTimes() {
		if (extMap.get("missTimes") != null)
			return Short.parseShort(extMap.get("missTimes").toString());
		return 0;
	}

	public void setMissTimes(short missTimes) {
		this.extMap.put("missTimes", missTimes);
	}

	/**
	 * 精灵最后一次manager更新的日期
	 * 
	 * @return
	 */
	@JsonIgnore
	public long getMissDate() {
		if (extMap.get("missDate") != null)
			return Long.parseLong(extMap.get("missDate").toString());
		return 0;
	}

	public void setMissDate(long missTimes) {
		this.extMap.put("missDate", missTimes);
	}
	
	/**
	 * 装备战力
	 * @return
	 */
	@JsonIgnore
	public int getFighting(){
		if(extMap.get("fighting")!=null){
			return Integer.parseInt(extMap.get("fighting").toString());
		}
		return 0;
	}
	
	public void setFighting(int fighting){
		extMap.put("fighting", fighting);
	}

	/**
	 * 攻击宝石
	 * 
	 * @return
	 */
	@JsonIgnore
	public int getAttackStone() {
		if (extMap.get("attackStone") != null)
			return Integer.parseInt(extMap.get("attackStone").toString());
		return 0;
	}

	public void setAttackStone(int itemId) {
		this.extMap.put("attackStone", itemId);
	}

	/**
	 * 防御宝石
	 * 
	 * @return
	 */
	@JsonIgnore
	public int getDefendStone() {
		if (extMap.get("defendStone") != null)
			return Integer.parseInt(extMap.get("defendStone").toString());
		return 0;
	}

	public void setDefendStone(int itemId) {
		this.extMap.put("defendStone", itemId);
	}

	/**
	 * 生命宝石
	 * 
	 * @return
	 */
	@JsonIgnore
	public int getHpStone() {
		if (extMap.get("hpStone") != null)
			return Integer.parseInt(extMap.get("hpStone").toString());
		return 0;
	}

	public void setHpStone(int itemId) {
		this.extMap.put("hpStone", itemId);
	}

	/**
	 * 攻命宝石
	 * 
	 * @return
	 */
	@JsonIgnore
	public int getGongmingStone() {
		if (extMap.get("gongmingStone") != null)
			return Integer.parseInt(extMap.get("gongmingStone").toString());
		return 0;
	}

	public void setGongmingStone(int itemId) {
		this.extMap.put("gongmingStone", itemId);
	}
	/**
	 * 解锁的技能
	 * @return
	 */
	@JsonIgnore
	public String getWeaponSkill(){
		Object ws = extMap.get("weaponskill");
		if(ws != null)	return ws.toString();
		return "";
	}
	
	public void setWeaponSkill(String ws){
		this.extMap.put("weaponskill", ws);
	}
	/**
	 * 橙装升阶的信息
	 * @return
	 */
	@JsonIgnore
	public String getOrangeEquiGrade(){
		Object oeg = extMap.get("orangeEquiGrade");
		if(oeg != null)	return oeg.toString();
		// When the key was never set, "1|0" is returned as the starting value; the setter stores
		// whatever string it is given.
		return "1|0";
	}
	
	public void setOrangeEquiGrade(String oeg){
		this.extMap.put("orangeEquiGrade", oeg);
	}
	/**
	 * GM没升级成功前的阶数及祝福值
	 * @return
	 */
	@JsonIgnore
	public String getOldOrangeEquiGrade(){
		Object oeg = extMap.get("oldOrangeEquiGrade");
		if(oeg != null)	return oeg.toString();
		return "1|0";
	}
	
	public void setOldOrangeEquiGrade(String oldOeg){
		this.extMap.put("oldOrangeEquiGrade", oldOeg);
	}
	/**
	 * 升阶祝福值
	 * @return
	 */
	@JsonIgnore
	public int getOrganeEquiGradeBlessing(){
		// The getter and setter share this exact key spelling, so both must change together.
		Object oeg = extMap.get("organeEquiGradeBlessing");
		if(oeg != null)	return Integer.parseInt(oeg.toString());
		return 0;
	}
	
	public void setOrganeEquiGradeBlessing(int blessingValue){
		this.extMap.put("organeEquiGradeBlessing", blessingValue);
	}

	/**
	 * 获取剩余时间
	 * 
	 * @return 物品剩余时间,为0代表物品时间到期.
	 */
	@JsonIgnore
	public long getLaveTime() {
		// num decides the case. -1 yields the sentinel -1000 (no expiry), 0 yields 0, and a
		// positive num is that many days after buyDate. For example, num 3 bought one day ago
		// gives 259200000 minus 86400000, which is 172800000 ms left. The result is clamped at 0
		// once the span has passed.
		if (getUseType() == 0) {
			return 0;
		}
		if (num == -1) {
			return -1000;
		} else if (num == 0) {
			return 0;
		} else {
			long costTime = System.currentTimeMillis() - getBuyDate().getTime();
			// The long literal keeps the multiply in long arithmetic. In int it would overflow
			// past 24 days (25 × 86400000 exceeds 2^31).
			long haveTime = num * (24 * 60 * 60 * 1000l);
			long laveTime = haveTime - costTime;
			return laveTime < 0l ? 0l : laveTime;
		}

	}

	@JsonIgnore
	public boolean isOverTime() {
		if (getUseType() == 0) {
			return false;
		}
		// True only for an exact 0, which covers num 0 and a span that has run out. The -1000
		// sentinel never counts as over time.
		if (getLaveTime() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * 剩余天数
	 * 
	 * @return
	 */
	@JsonIgnore
	public int getLaveDay() {
		long laveTime = getLaveTime();
		// getLaveTime returns -1000 for items with no expiry, which is reported here as -1.
		if (laveTime == -1000) {
			return -1;
		} else if (laveTime == 0) {
			return 0;
		} else {
			// Partial days round up by adding one to the whole-day quotient. 172800000 ms gives 2
			// and reports 3; one hour left gives 0 and reports 1.
			long days = laveTime / (24 * 60 * 60 * 1000l);
			return days != 0 ? (int) days + 1 : 1;
		}
	}

	/**
	 * 剩余秒数
	 * 
	 * @return
	 */
	@JsonIgnore
	public int getDisappearTime() {
		// Returns seconds left, or -1 when the item does not expire, has no template, or is
		// neither an experience nor a fashion item.
		if (getUseType() == 0) {
			return -1;
		}
		if (num == -1) {
			return -1;
		}
		Item item = getItem();
		if (null != item) {
			if (item.isExperience()) {
				return (int) (getLaveTime() / 1000l);
			} else if (item.isFashion()) {
				// Fashion items add the template's persist days to num. With num 1, persist 6 and
				// one day elapsed, 7 days minus 1 day gives 518400 seconds.
				int days = item.getPersist();
				long costTime = System.currentTimeMillis() - getBuyDate().getTime();
				long haveTime = (num + days) * (24 * 60 * 60 * 1000l);
				long laveTime = haveTime - costTime;
				return (int) (laveTime < 0l ? 0 : laveTime / 1000l);
			}
		} else {
			// A missing template is only printed to standard output; the method then returns -1.
			System.out.println("PlayerItem 物品ID不存在:" + itemId);
		}
		return -1;
	}

	@JsonIgnore
	public Item getItem() {
		// Not cached; this can return null for an unknown id, and getDisappearTime checks for
		// that.
		return ServiceManager.getManager().getItemService().getItemById(itemId);
	}
}
