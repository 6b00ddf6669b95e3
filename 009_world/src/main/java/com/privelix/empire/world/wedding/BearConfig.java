/*
 * Builds one process-wide settings object for breeding, nannies, child interaction, child events,
 * care buffs and child fashion. It reads JSON strings from the operation-parameter service and
 * copies each key into a field. getInstance returns null until init has run to the end, and it
 * stays null when the breeding string is absent on the first run. The object is assigned to the
 * static instance only after every key has been read, so a run that throws part way leaves the
 * previous instance in place. Two helpers at the end combine the fashion settings with an item to
 * compute devotion and care gains for a number of days.
 */
package com.privelix.empire.world.wedding;

import static com.privelix.empire.world.common.util.ServiceUtils.parseParam;

import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Values are stored as read, with no range checks; rates, hours and ratios keep whatever units the
 * JSON supplies, apart from nanny duration, which init converts to milliseconds.
 */
public class BearConfig {

	/**
	 * 生育设置：爱情等级
	 */
	private int loveLevel;
	/**
	 * 生育设置：爱情生产花费
	 */
	private List<ParamInfo> bearCost;
	/**
	 * 生育设置：领养花费
	 */
	private List<ParamInfo> adoptCost;
	/**
	 * 生育设置：怀孕成功率
	 */
	private int pregnantRate;
	/**
	 * 生育设置：怀孕失败累计成功率
	 */
	private int accumulateRate;
	/**
	 * 生育设置：怀孕时长
	 */
	private int pregnantHour;
	/**
	 * 生育设置：领养等待时长
	 */
	private int adoptHour;
	/**
	 * 生育设置：变性花费
	 */
	private List<ParamInfo> transsexCost;
	/**
	 * 保姆配置：最大保姆时长
	 */
	private int maxNannyHour;
	/**
	 * 保姆配置
	 */
	private Map<Integer, NannyInfo> nannyMap = new HashMap<Integer, NannyInfo>();
	/**
	 * 雇佣保姆花费
	 */
	private List<ParamInfo> hireNannyCost;
	/**
	 * 互动：爱抚增加关爱值
	 */
	private int strokeAddCare;
	/**
	 * 互动：连续爱抚增加关爱值
	 */
	private int strokeContinousAddCare;
	/**
	 *  哺乳 增加关爱
	 */
	private int playAddCare;
	/**
	 * 连续哺乳增加关爱值
	 */
	private int playContinousAddCare;
	/**
	 * 发年美汁花费
	 */
	private List<ParamInfo> playerCarCost;
	/**
	 * 关爱值每日下降
	 */
	private int dayReduceCare;
	/**
	 * 宝宝开始睡觉时间
	 */
	private int sleepStartHour;
	/**
	 * 宝宝结束睡觉时间
	 */
	private int sleepEndHour;
	
	/**
	 * 宝宝哭泣概率
	 */
	private int cryRate;
	/**
	 * 宝宝饿了概率
	 */
	private int hungryRate;
	/**
	 * 宝宝尿床概率
	 */
	private int wetPantRate;
	
	/**
	 * 宝宝哭泣降低成长值
	 */
	private int cryReduceGrowth;
	/**
	 * 宝宝饿了降低成长值
	 */
	private int hungryReduceGrowth;
	/**
	 * 宝宝尿床降低成长值
	 */
	private int wetPantReduceGrowth;
	
	/**
	 * 加强护养花费
	 */
	private List<ParamInfo> careBuffCost;
	/**
	 * 加强护养持续时间
	 */
	private int buffLastMinute;
	/**
	 * 加强护养增加关爱值比例
	 */
	private int careBuffRatio;
	/**
	 * 加强护养增加其他孩子关爱值比例
	 */
	private int careBuffChildRatio;
	
	/**
	 * 时装增加贡献比例
	 */
	private int fashionRatio;
	/**
	 * 时装增加贡献道具品质对应
	 */
	private Map<Integer, Integer> fashionDevoteMap = new HashMap<Integer, Integer>();
	
	/**
	 * 时装增加关爱比例
	 */
	private int fashionCareRatio;
	
	/**
	 * 时装衣服永久效果时间
	 */
	private int fashionPermanentDay;
	
	/**
	 * Public and mutable; it is written only at the end of a successful init.
	 */
	public static BearConfig instance = null;
	
	/**
	 * Does no loading of its own; it returns whatever init last published, or null if init has not
	 * completed.
	 */
	public static BearConfig getInstance(){
		return instance;
	}
	
	/**
	 * Reads six configuration strings in a fixed order. A missing key or a wrong value type makes
	 * the net.sf.json getters throw, which aborts init before the instance is replaced.
	 */
	public static void init(){
		BearConfig config = new BearConfig();
		
		IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
		
		String bearConfigStr = operationParamService.getBearConfig();
		// Only the breeding string is null-checked; returning here also keeps any instance set by
		// an earlier successful run.
		if (bearConfigStr == null) {
			return; // not configured: the breeding and child jobs stay closed
		}
		JSONObject bearConfig = JSONObject.fromObject(bearConfigStr);
		// JSON key names differ from field names (bearLoveLvel, bearRate, bearFailAddRate), so
		// renaming a field does not change which key is read.
		config.setLoveLevel(bearConfig.getInt("bearLoveLvel"));
		// Cost strings are turned into ParamInfo lists by ServiceUtils.parseParam; bearCost,
		// adoptCost and transsexCost are all parsed the same way.
		config.setBearCost(parseParam(bearConfig.getString("bearCost")));
		config.setAdoptCost(parseParam(bearConfig.getString("adoptCost")));
		config.setPregnantRate(bearConfig.getInt("bearRate"));
		config.setAccumulateRate(bearConfig.getInt("bearFailAddRate"));
		config.setPregnantHour(bearConfig.getInt("pregnantHour"));
		config.setAdoptHour(bearConfig.getInt("adoptHour"));
		config.setTranssexCost(parseParam(bearConfig.getString("transsexCost")));
		
		String nannyConfigStr = operationParamService.getNannyConfig();
		JSONObject nannyConfig = JSONObject.fromObject(nannyConfigStr);
		config.setMaxNannyHour(nannyConfig.getInt("maxNannyHour"));
		JSONArray nannyInfos = JSONArray.fromObject(nannyConfig.getString("nannyInfo"));
		// Each nanny entry is keyed by its id, so a repeated id replaces the earlier entry because
		// HashMap.put overwrites.
		for (int i = 0; i < nannyInfos.size(); i++) {
			JSONObject nannyInfo = nannyInfos.getJSONObject(i);
			Integer nannyId = nannyInfo.getInt("id");
			NannyInfo nanny = new NannyInfo();
			// Uses int arithmetic: lastHour 2 gives 2 * 3600000 = 7200000 ms, and the product fits
			// in an int only up to 596 hours.
			nanny.setLastTime(nannyInfo.getInt("lastHour") * 60 * 60 * 1000); // 单位:毫秒
			nanny.setCost(parseParam(nannyInfo.getString("cost")));
			nanny.setDevote(nannyInfo.getInt("devote"));
			config.getNannyMap().put(nannyId, nanny);
		}
		
		// The hire cost lives in the nanny JSON beside the per-nanny entries, not inside any one
		// of them.
		config.setHireNannyCost(parseParam(nannyConfig.getString("hireNannyCost")));
		
		// The interaction settings supply the care gains for single and repeated stroke and play
		// actions, the daily care drop and the sleep window hours.
		String childInteractConfigStr = operationParamService.getChildInteractConfig();
		JSONObject childInteractConfig = JSONObject.fromObject(childInteractConfigStr);
		config.setStrokeAddCare(childInteractConfig.getInt("strokeAddCare"));
		config.setStrokeContinousAddCare(childInteractConfig.getInt("strokeContinousAddCare"));
		config.setPlayAddCare(childInteractConfig.getInt("playAddCare"));
		config.setPlayContinousAddCare(childInteractConfig.getInt("playContinousAddCare"));
		config.setPlayerCarCost(parseParam(childInteractConfig.getString("playerCarCost")));
		config.setDayReduceCare(childInteractConfig.getInt("dayReduceCare"));
		config.setSleepStartHour(childInteractConfig.getInt("sleepStartHour"));
		config.setSleepEndHour(childInteractConfig.getInt("sleepEndHour"));
		
		// The event settings pair each of the three events with a trigger rate and a growth
		// penalty, read as plain ints.
		String childEventConfigStr = operationParamService.getChildEventConfig();
		JSONObject childEventConfig = JSONObject.fromObject(childEventConfigStr);
		config.setCryRate(childEventConfig.getInt("cryRate"));
		config.setHungryRate(childEventConfig.getInt("hungryRate"));
		config.setWetPantRate(childEventConfig.getInt("wetPantRate"));
		config.setCryReduceGrowth(childEventConfig.getInt("cryReduceGrowth"));
		config.setHungryReduceGrowth(childEventConfig.getInt("hungryReduceGrowth"));
		config.setWetPantReduceGrowth(childEventConfig.getInt("wetPantReduceGrowth"));
		
		// fashionRatio is read from the care-buff JSON, while the other fashion values come from
		// the separate fashion JSON below.
		String careBuffConfigStr = operationParamService.getCareBuffConfig();
		JSONObject careBuffConfig = JSONObject.fromObject(careBuffConfigStr);
		config.setCareBuffCost(parseParam(careBuffConfig.getString("cost")));
		config.setBuffLastMinute(careBuffConfig.getInt("lastMinute"));
		config.setCareBuffRatio(careBuffConfig.getInt("ratio"));
		config.setCareBuffChildRatio(careBuffConfig.getInt("otherChildRatio"));
		config.setFashionRatio(careBuffConfig.getInt("fashionRatio"));
		// Each parsed ParamInfo maps a key to a value, and getFashionAddDevote looks items up by
		// quality; a repeated key keeps the last value.
		JSONObject childFashionConfig = JSONObject.fromObject(operationParamService.getChildFashionConfig());
		for (ParamInfo paramInfo : parseParam(childFashionConfig.getString("devote"))) {
			config.getFashionDevoteMap().put(paramInfo.getKey(), paramInfo.getValue());
		}
		config.setFashionPermanentDay(childFashionConfig.getInt("permanentDay"));
		config.setFashionCareRatio(childFashionConfig.getInt("careRatio"));
		
		// Reached only after every read above has succeeded.
		instance = config;
	}
	
	public int getLoveLevel() {
		return loveLevel;
	}
	public void setLoveLevel(int loveLevel) {
		this.loveLevel = loveLevel;
	}
	public List<ParamInfo> getBearCost() {
		return bearCost;
	}
	public void setBearCost(List<ParamInfo> bearCost) {
		this.bearCost = bearCost;
	}
	public int getPregnantRate() {
		return pregnantRate;
	}
	public void setPregnantRate(int pregnantRate) {
		this.pregnantRate = pregnantRate;
	}
	public int getAccumulateRate() {
		return accumulateRate;
	}
	public void setAccumulateRate(int accumulateRate) {
		this.accumulateRate = accumulateRate;
	}
	public int getPregnantHour() {
		return pregnantHour;
	}
	public void setPregnantHour(int pregnantHour) {
		this.pregnantHour = pregnantHour;
	}
	public int getAdoptHour() {
		return adoptHour;
	}
	public void setAdoptHour(int adoptHour) {
		this.adoptHour = adoptHour;
	}
	public List<ParamInfo> getTranssexCost() {
		return transsexCost;
	}
	public void setTranssexCost(List<ParamInfo> transsexCost) {
		this.transsexCost = transsexCost;
	}
	public List<ParamInfo> getAdoptCost() {
		return adoptCost;
	}
	public void setAdoptCost(List<ParamInfo> adoptCost) {
		this.adoptCost = adoptCost;
	}
	/**
	 * Returns the live map, which init fills through this getter, so callers that modify it change
	 * the shared config.
	 */
	public Map<Integer, NannyInfo> getNannyMap() {
		return nannyMap;
	}
	public void setNannyMap(Map<Integer, NannyInfo> nannyMap) {
		this.nannyMap = nannyMap;
	}
	public int getMaxNannyHour() {
		return maxNannyHour;
	}
	public void setMaxNannyHour(int maxNannyHour) {
		this.maxNannyHour = maxNannyHour;
	}
	public int getStrokeAddCare() {
		return strokeAddCare;
	}
	public void setStrokeAddCare(int strokeAddCare) {
		this.strokeAddCare = strokeAddCare;
	}
	public int getPlayAddCare() {
		return playAddCare;
	}
	public void setPlayAddCare(int playAddCare) {
		this.playAddCare = playAddCare;
	}
	public int getStrokeContinousAddCare() {
		return strokeContinousAddCare;
	}
	public void setStrokeContinousAddCare(int strokeContinousAddCare) {
		this.strokeContinousAddCare = strokeContinousAddCare;
	}
	public int getPlayContinousAddCare() {
		return playContinousAddCare;
	}
	public void setPlayContinousAddCare(int playContinousAddCare) {
		this.playContinousAddCare = playContinousAddCare;
	}
	public List<ParamInfo> getPlayerCarCost() {
		return playerCarCost;
	}
	public void setPlayerCarCost(List<ParamInfo> playerCarCost) {
		this.playerCarCost = playerCarCost;
	}
	public int getDayReduceCare() {
		return dayReduceCare;
	}
	public void setDayReduceCare(int dayReduceCare) {
		this.dayReduceCare = dayReduceCare;
	}
	public int getSleepStartHour() {
		return sleepStartHour;
	}
	public void setSleepStartHour(int sleepStartHour) {
		this.sleepStartHour = sleepStartHour;
	}
	public int getSleepEndHour() {
		return sleepEndHour;
	}
	public void setSleepEndHour(int sleepEndHour) {
		this.sleepEndHour = sleepEndHour;
	}
	public int getCryRate() {
		return cryRate;
	}
	public void setCryRate(int cryRate) {
		this.cryRate = cryRate;
	}
	public int getHungryRate() {
		return hungryRate;
	}
	public void setHungryRate(int hungryRate) {
		this.hungryRate = hungryRate;
	}
	public int getWetPantRate() {
		return wetPantRate;
	}
	public void setWetPantRate(int wetPantRate) {
		this.wetPantRate = wetPantRate;
	}
	public int getCryReduceGrowth() {
		return cryReduceGrowth;
	}
	public void setCryReduceGrowth(int cryReduceGrowth) {
		this.cryReduceGrowth = cryReduceGrowth;
	}
	public int getHungryReduceGrowth() {
		return hungryReduceGrowth;
	}
	public void setHungryReduceGrowth(int hungryReduceGrowth) {
		this.hungryReduceGrowth = hungryReduceGrowth;
	}
	public int getWetPantReduceGrowth() {
		return wetPantReduceGrowth;
	}
	public void setWetPantReduceGrowth(int wetPantReduceGrowth) {
		this.wetPantReduceGrowth = wetPantReduceGrowth;
	}
	public List<ParamInfo> getCareBuffCost() {
		return careBuffCost;
	}
	public void setCareBuffCost(List<ParamInfo> careBuffCost) {
		this.careBuffCost = careBuffCost;
	}
	public int getBuffLastMinute() {
		return buffLastMinute;
	}
	public void setBuffLastMinute(int buffLastMinute) {
		this.buffLastMinute = buffLastMinute;
	}
	public int getCareBuffRatio() {
		return careBuffRatio;
	}
	public void setCareBuffRatio(int careBuffRatio) {
		this.careBuffRatio = careBuffRatio;
	}
	public int getCareBuffChildRatio() {
		return careBuffChildRatio;
	}
	public void setCareBuffChildRatio(int careBuffChildRatio) {
		this.careBuffChildRatio = careBuffChildRatio;
	}
	public int getFashionRatio() {
		return fashionRatio;
	}
	public void setFashionRatio(int fashionRatio) {
		this.fashionRatio = fashionRatio;
	}
	public Map<Integer, Integer> getFashionDevoteMap() {
		return fashionDevoteMap;
	}
	public void setFashionDevoteMap(Map<Integer, Integer> fashionDevoteMap) {
		this.fashionDevoteMap = fashionDevoteMap;
	}
	public int getFashionCareRatio() {
		return fashionCareRatio;
	}
	public void setFashionCareRatio(int fashionCareRatio) {
		this.fashionCareRatio = fashionCareRatio;
	}
	public int getFashionPermanentDay() {
		return fashionPermanentDay;
	}
	public void setFashionPermanentDay(int fashionPermanentDay) {
		this.fashionPermanentDay = fashionPermanentDay;
	}

	public List<ParamInfo> getHireNannyCost() {
		return hireNannyCost;
	}

	public void setHireNannyCost(List<ParamInfo> hireNannyCost) {
		this.hireNannyCost = hireNannyCost;
	}
	
	/**
	 * The lookup defaults to 0 when the item's quality has no entry, and day -1 means the
	 * permanent-day count. Example: quality 3 mapped to 5 with day 7 gives 35; day -1 with
	 * fashionPermanentDay 30 gives 150.
	 */
	public int getFashionAddDevote(Item item, int day) {
		return getFashionDevoteMap().getOrDefault((int) item.getQuality(),0) * (day == -1 ? getFashionPermanentDay() : day);
	}
	
	public int getFashionAddCare(Item item, int day) {
		// The -1 substitution is the same as in getFashionAddDevote, so both helpers agree on what
		// a permanent item is worth.
		day = day == -1 ? getFashionPermanentDay() : day;
		// The ratio is a percentage, and the result is rounded up. Example: value 40, day 3, ratio
		// 25 gives 30; value 10, day 1, ratio 15 gives 1.5, which becomes 2.
		return (int) Math.ceil(item.getValue() * day * (getFashionCareRatio() / 100d));
	}

}
