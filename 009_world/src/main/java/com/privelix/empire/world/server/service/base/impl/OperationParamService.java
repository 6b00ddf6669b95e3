/*
 * Serves named operation parameters as typed values. Each getter looks up one OperationParam
 * record by name through the cache service, then parses its string value as an int, boolean,
 * string, byte array, ParamInfo list or map, and falls back to a fixed default when the record is
 * absent. Lookup failures are logged and turned into null, so every getter treats a failed lookup
 * like a missing name. sendGameParam is the one outbound path: it gathers every record flagged for
 * push, raises the maximum level per player, appends server-derived entries and sends aligned name
 * and value arrays to the player. Four activity settings come from a per-server JSON object in a
 * Redis hash instead of the records.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.cache.GameParam;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.OperationParam;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.OperationParamService")
public class OperationParamService implements IOperationParamService {
	/**
	 * Shared logger. getOperationParam, getAllOperationParam and getPrayConflictSubType write
	 * their caught exceptions here with an empty message.
	 */
	final Logger log = Logger.getLogger(OperationParamService.class);
	/**
	 * Source of every OperationParam record. The name-based getters reach it through
	 * getOperationParam, and sendGameParam reaches the full set through getAllOperationParam.
	 */
	@Autowired @Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;
	/**
	 * Read only by getSpecialActivityConfig, which fetches the per-server activity JSON from a
	 * Redis hash.
	 */
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	private IRedisService redisService;

	/**
	 * 获取整形值
	 * @param name
	 * @return
	 */
	private int getOperationParamInt(String name) {
		// Returns 0 both when the name is absent and when the lookup failed. A stored value that
		// is not an integer makes Integer.parseInt throw NumberFormatException to the caller,
		// because only the lookup itself sits inside a try block.
		OperationParam param = getOperationParam(name);
		if (param != null) {
			return Integer.parseInt(param.getValue());
		}
		return 0;
	}

	/**
	 * The default applies only when no record exists, so a record holding "0" returns 0 and not
	 * defaultValue. For example, getExpelMemberCount gives 10 when "expelMemberCount" is missing
	 * but 0 when it is stored as "0". This differs from the zero-fallback getters further down.
	 */
	private int getOperationParamInt(String name, int defaultValue) {
		OperationParam param = getOperationParam(name);
		if (param != null) {
			return Integer.parseInt(param.getValue());
		}
		return defaultValue;
	}

	/**
	 * 获取字符串值
	 * @param name
	 * @return
	 */
	private String getOperationParamString(String name) {
		// Returns null, not an empty string, for a missing name, so callers of the plain string
		// getters must check for null. getTestReward and getHeroTeamCost are the getters here that
		// turn that null into an empty result.
		OperationParam param = getOperationParam(name);
		if (param != null) {
			return param.getValue();
		}
		return null;
	}
	
	/**
	 * Boolean.parseBoolean gives true only for "true" in any letter case. "1", "yes", a padded "
	 * true" and a missing record all give false.
	 */
	private boolean getOperationParamBoolean(String name) {
		OperationParam param = getOperationParam(name);
		if (param != null) {
			return Boolean.parseBoolean(param.getValue());
		}
		return false;
	}
	
	@Override
	public OperationParam getOperationParam(String key) {
		// The criteria map holds a single "name" entry, and it is passed to cacheService.getBean
		// wrapped in a one-element Map array.
		Map<String, Object> params = new HashMap<>();
		params.put("name", key);
		// Catching Throwable means any failure in the cache layer is logged and reported as null,
		// the same as an unknown name. Each getter then falls back to its own default instead of
		// propagating the error.
		try {
			return (OperationParam) cacheService.getBean(OperationParam.class, new Map[] { params });
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	@Override
	public List<OperationParam> getAllOperationParam() {
		// Returns null, not an empty list, when the cache call throws.
		try {
			return cacheService.getAll(OperationParam.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	@Override
	public int getMaxStrongLevel() {
		return getOperationParamInt("maxStrongLevel");
	}


	@Override
	public int getGuildCreateLevel() {
		// Same behaviour as getOperationParamInt(name, 5) written out inline: 5 is used only when
		// the record is absent, and a stored "0" is returned as 0.
		OperationParam param = getOperationParam("guildCreateLevel");
		if (param != null) {
			return Integer.parseInt(param.getValue());
		}
		return 5;
	}

	@Override
	public int getGuildMaxDonate() {
		// The default of 5000 covers only a missing record; a stored non-numeric value still
		// throws from Integer.parseInt.
		OperationParam param = getOperationParam("guildMaxDonate");
		if (param != null) {
			return Integer.parseInt(param.getValue());
		}
		return 5000;
	}

	@Override
	public int getMaxTournamentLevel() {
		OperationParam param = getOperationParam("maxTournamentLevel");
		if (param != null) {
			return Integer.parseInt(param.getValue());
		}
		return 30;
	}

	@Override
	public int getMaxStarLevel() {
		return getOperationParamInt("maxStarLevel");
	}

	@Override
	public int getMaxPetAdvancedLevel() {
		return getOperationParamInt("maxPetAdvancedLevel");
	}

	@Override
	public int getMaxMountsAdvancedLevel() {
		return getOperationParamInt("maxMountsAdvancedLevel");
	}

	@Override
	public int getMaxMountsUpgradeLevel() {
		return getOperationParamInt("maxMountsUpgradeLevel");
	}

	@Override
	public int getDefaultWeaponId() {
		return getOperationParamInt("defaultWeaponId");
	}

	@Override
	public int getExpelMemberCount() {
		// A missing record gives 10, but a stored "0" gives 0, because the two-argument helper
		// does not treat zero as unset.
		return getOperationParamInt("expelMemberCount", 10);
	}

	@Override
	public int getDefaultWomanHeadId() {
		return getOperationParamInt("defaultWomanHeadId");
	}

	@Override
	public int getDefaultWomanFaceId() {
		return getOperationParamInt("defaultWomanFaceId");
	}

	@Override
	public int getDefaultWomanBodyId() {
		return getOperationParamInt("defaultWomanBodyId");
	}

	@Override
	public int getDefaultManHeadId() {
		return getOperationParamInt("defaultManHeadId");
	}

	@Override
	public int getDefaultManFaceId() {
		return getOperationParamInt("defaultManFaceId");
	}

	@Override
	public int getDefaultManBodyId() {
		return getOperationParamInt("defaultManBodyId");
	}

	@Override
	public int getDefaultGuildTaskSize() {
		return getOperationParamInt("guildTaskListSize");
	}

	@Override
	public int getUpgradeAttr2() {
		return getOperationParamInt("upgradeAttr2");
	}

	@Override
	public int getUpgradeAttr3() {
		return getOperationParamInt("upgradeAttr3");
	}

	@Override
	public int getUpgradeAttrExp() {
		return getOperationParamInt("upgradeAttrExp");
	}
	@Override
	public int getUpgradeAttr7() {
		return getOperationParamInt("upgradeAttr7");
	}
	@Override
	public int getUpgradeAttrDouble7() {
		return getOperationParamInt("upgradeAttrDouble7");
	}
	@Override
	public int getUpgradeAttrThird7() {
		return getOperationParamInt("upgradeAttrThird7");
	}

	@Override
	public String getGuildTaskFund() {
		return getOperationParamString("guildTaskFund");
	}

	@Override
	public int getGuildTaskMsgSize() {
		return getOperationParamInt("guildTaskMsg");
	}

	@Override
	public int getGuildPrestigeId() {
		return getOperationParamInt("guildPrestigeId");
	}

	@Override
	public int getGuildFundId() {
		return getOperationParamInt("guildFundId");
	}

	@Override
	public void sendGameParam(WorldPlayer player) {
		// name and value are filled in step, so index i in one list pairs with index i in the
		// other. Every branch below adds to both lists or to neither, and the final arrays rely on
		// that alignment.
		GameParam gameParam = new GameParam();
		List<String> name = new ArrayList<String>();
		List<String> value = new ArrayList<String>();
		List<OperationParam> list = getAllOperationParam();
		Iterator<OperationParam> iter = list.iterator();
		while (iter.hasNext()) {
			OperationParam param = iter.next();
			// Records whose push flag is off are never sent to the client.
			if(!param.getIsPush()){
				continue;
			}
			// The trim applies only to this comparison. A stored name with surrounding spaces
			// still matches, but the untrimmed name is what goes into the name list.
			if("gameMaxLevel".equals(param.getName().trim())){
				//按玩家觉醒等级追加最高等级
				int addLevel = ServiceManager.getManager().getAwakeService().getAwakePlayerLevel(player);
				// With addLevel 0 control falls through to the ordinary add, and the stored value
				// is sent unchanged.
				if(addLevel != 0){
					name.add(param.getName());
					value.add((Integer.valueOf(param.getValue()) + addLevel ) + "");
					continue;
				}
			}
			name.add(param.getName());
			value.add(param.getValue());
		}
		
		// openDays is the day difference that DateUtil.compareDateOnDay reports between now and
		// the configured launch date. It is recomputed on every send, so it changes once the date
		// changes.
		Date curDate = new Date();
		Date launchServerDate = Server.config.getLaunchServerDate();
		int days = DateUtil.compareDateOnDay(curDate, launchServerDate);
		name.add("openDays");
		value.add(String.valueOf(days));
		// These server-derived entries are appended after the pushed records. A pushed record with
		// one of these names would appear twice in the sent arrays.
		name.add("crossServiceStatus");
		value.add(Server.config.getCrossTeam()+"");
		name.add("uploadStatus");
		value.add(player.getPlayer().getUploadStatus()+"");
		// The four activity entries come from getSpecialActivityConfig. It returns an empty
		// string, not null, when Redis holds no config or no such key, so the value list gets no
		// null element from these entries.
		name.add("summerActivityNote");
		value.add(getSummerActivityNote());
		name.add("spokesmanActrivityConfig");
		value.add(getSpokesmanActivityConfig());
		name.add("discountStoreConfig");
		value.add(getDiscountStoreConfig());
		name.add("discountRange");
		value.add(getDiscountRange());
		
		
		// Both arrays come from lists of the same length, so positions stay paired in the
		// GameParam sent to the player.
		gameParam.setName(ServiceUtils.getStrings(name.toArray()));
		gameParam.setValue(ServiceUtils.getStrings(value.toArray()));
		player.sendData(gameParam);
	}


	@Override
	public int getGuildCreateDiam() {
		// A missing record gives 200; any stored value, including "0", is parsed and returned as
		// is.
		OperationParam param = getOperationParam("guildCreateDiam");
		if (param != null) {
			return Integer.parseInt(param.getValue());
		}
		return 200;
	}

	@Override
	public byte[] getPlayerProperty() {
		// The comma-separated value is turned into bytes element by element through
		// ServiceUtils.getBytes. A missing record gives an empty array, never null.
		OperationParam param = getOperationParam("playerProperty");
		if (param != null) {
			String[] str = param.getValue().split(",");
			return ServiceUtils.getBytes(str);
		}
		return new byte[0];
	}


	@Override
	public String getFightExpression() {
		// The four expression getters return "" for a missing record, unlike
		// getOperationParamString, which returns null.
		OperationParam param = getOperationParam("fightExpression");
		if (param != null) {
			return param.getValue();
		}
		return "";
	}

	@Override
	public String getHurtExpression() {
		OperationParam param = getOperationParam("hurtExpression");
		if (param != null) {
			return param.getValue();
		}
		return "";
	}

	@Override
	public String getCritExpression() {
		OperationParam param = getOperationParam("critExpression");
		if (param != null) {
			return param.getValue();
		}
		return "";
	}

	@Override
	public String getCritHurtExpression() {
		OperationParam param = getOperationParam("critHurtExpression");
		if (param != null) {
			return param.getValue();
		}
		return "";
	}

	@Override
	public Map<Integer, String> getWedTime() {
		// Entries are separated by "|", escaped because split takes a regex, and each entry has
		// the form "key#text". For "1#12:00|2#18:00" the map is {1="12:00", 2="18:00"}. A repeated
		// key keeps its last entry. An entry without "#" throws ArrayIndexOutOfBoundsException,
		// and a non-numeric key throws NumberFormatException.
		OperationParam param = getOperationParam("wedTime");
		Map<Integer, String> map = new HashMap<Integer, String>();
		if (param != null) {
			// A missing record skips the loop and returns an empty map, not null.
			String[] wedMark = param.getValue().split("\\|");
			for (String s : wedMark) {
				String[] wedStr = s.split("#");
				map.put(Integer.parseInt(wedStr[0]), wedStr[1]);
			}
		}
		return map;
	}

	@Override
	public String getWedTimeByIndex(int index) {
		// Reads and parses the whole value again on every call. An index with no entry returns
		// null.
		Map<Integer, String> map = getWedTime();
		return map.get(index);
	}
	
	@Override
	public ParamInfo getWedMarryItem(int marryType) {
		// marryType is 1-based while the parsed list is 0-based, so type 1 selects the first
		// entry. With three entries, type 3 reads index 2, while type 4 fails the size check and
		// yields null.
		marryType--;
		OperationParam param = getOperationParam("wedMarryItem");
		if (param != null) {
			List<ParamInfo> list = ServiceUtils.parseParam(param.getValue());
			if (list.size() > marryType) {
				return list.get(marryType);
			}
		}
		return null;
	}

	@Override
	public ParamInfo getWedCardItem(byte cardType) {
		// The decrement on a byte is a compound assignment, so it compiles without a cast.
		// cardType 1 maps to list index 0, as in the marriage item lookup.
		cardType--;
		OperationParam param = getOperationParam("wedCardItem");
		if (param != null) {
			List<ParamInfo> list = ServiceUtils.parseParam(param.getValue());
			if (list.size() > cardType) {
				return list.get(cardType);
			}
		}
		return null;
	}
	
	@Override
	public int getWedCardItemGold(byte cardType) {
		cardType--;
		// Returns only the value part of the selected ParamInfo. A missing record or a type past
		// the end gives 0.
		OperationParam param = getOperationParam("wedCardItemGold");
		if (param != null) {
			List<ParamInfo> list = ServiceUtils.parseParam(param.getValue());
			if (list.size() > cardType) {
				return list.get(cardType).getValue();
			}
		}
		return 0;
	}

	@Override
	public ParamInfo getWedEngagedItem(int marryType) {
		marryType--;
		OperationParam param = getOperationParam("wedEngagedItem");
		if (param != null) {
			List<ParamInfo> list = ServiceUtils.parseParam(param.getValue());
			if (list.size() > marryType) {
				return list.get(marryType);
			}
		}
		return null;
	}

	@Override
	public String getWedFullDress(int marryType) {
		// Entries are separated by "#" and selected by 1-based type. With "a#b", type 2 gives "b"
		// and type 3 gives "".
		marryType--;
		OperationParam param = getOperationParam("wedFullDress");
		if (param != null) {
			String [] parts = param.getValue().split("#");
			if (parts.length > marryType) {
				return parts[marryType];
			}
		}
		return "";
	}

	@Override
	public int getGuildStoreCount() {
		// 4 is used only when the record is missing.
		OperationParam param = getOperationParam("guildStoreCount");
		if (param != null) {
			return Integer.parseInt(param.getValue());
		}
		return 4;
	}

	@Override
	public String getGuildStoreRefreshTime() {
		OperationParam param = getOperationParam("guildStoreRefreshTime");
		if (param != null) {
			return param.getValue();
		}
		// The default is a JSON-style array of five time strings, returned as raw text for the
		// caller to parse.
		return "[\"2:00:00\",\"9:00:00\",\"12:00:00\",\"18:00:00\",\"21:00:00\"]";
	}

	@Override
	public int getWedHallPlayerLimit() {
		// Returns 0 when unset, and the zero is passed straight to the caller with no substitute.
		OperationParam param = getOperationParam("wedHallPlayerLimit");
		if (param != null) {
			return Integer.parseInt(param.getValue());
		}
		return 0;
	}

	@Override
	public ParamInfo getWedRedPrice(byte index) {
		// Uses the same 1-based selection as the other wedding lookups: index 1 picks the first
		// parsed entry, and an index past the end gives null.
		index--;
		OperationParam param = getOperationParam("wedRedPrice");
		if (param != null) {
			List<ParamInfo> list = ServiceUtils.parseParam(param.getValue());
			if (list.size() > index) {
				return list.get(index);
			}
		}
		return null;
	}

	@Override
	public int getWedRedGold(byte index) {
		index--;
		// Returns the value of the entry at index-1. A short list or a missing record gives 0.
		OperationParam param = getOperationParam("wedRedGold");
		if (param != null) {
			List<ParamInfo> list = ServiceUtils.parseParam(param.getValue());
			if (list.size() > index) {
				return list.get(index).getValue();
			}
		}
		return 0;
	}

	@Override
	public int getWedRedCD(byte marryType) {
		// The type is shifted to 0-based before indexing, so type 2 reads the second parsed
		// entry's value.
		marryType--;
		OperationParam param = getOperationParam("wedRedCD");
		if (param != null) {
			List<ParamInfo> list = ServiceUtils.parseParam(param.getValue());
			if (list.size() > marryType) {
				return list.get(marryType).getValue();
			}
		}
		return 0;
	}

	@Override
	public int getWedRedSplitNum() {
		OperationParam param = getOperationParam("wedRedSplitNum");
		if (param != null) {
			return Integer.parseInt(param.getValue());
		}
		return 0;
	}

	@Override
	public ParamInfo getWedCandyPrice(byte index) {
		index--;
		OperationParam param = getOperationParam("wedCandyPrice");
		if (param != null) {
			List<ParamInfo> list = ServiceUtils.parseParam(param.getValue());
			if (list.size() > index) {
				return list.get(index);
			}
		}
		return null;
	}

	@Override
	public int getWedCandyVigor(byte index) {
		index--;
		// Follows the same 1-based rule: index 1 returns the first entry's value, and anything
		// past the end returns 0.
		OperationParam param = getOperationParam("wedCandyVigor");
		if (param != null) {
			List<ParamInfo> list = ServiceUtils.parseParam(param.getValue());
			if (list.size() > index) {
				return list.get(index).getValue();
			}
		}
		return 0;
	}

	@Override
	public int getWedCandyCD(byte marryType) {
		marryType--;
		OperationParam param = getOperationParam("wedCandyCD");
		if (param != null) {
			List<ParamInfo> list = ServiceUtils.parseParam(param.getValue());
			if (list.size() > marryType) {
				return list.get(marryType).getValue();
			}
		}
		return 0;
	}

	@Override
	public int getWedCandySpiltNum() {
		OperationParam param = getOperationParam("wedCandySpiltNum");
		if (param != null) {
			return Integer.parseInt(param.getValue());
		}
		return 0;
	}

	@Override
	public int getWedBlessingCD(byte marryType) {
		marryType--;
		// The three blessing getters share one rule: a 1-based type selects an entry, and only its
		// value is returned, with 0 for a missing record or a type past the end.
		OperationParam param = getOperationParam("wedBlessingCD");
		if (param != null) {
			List<ParamInfo> list = ServiceUtils.parseParam(param.getValue());
			if (list.size() > marryType) {
				return list.get(marryType).getValue();
			}
		}
		return 0;
	}

	@Override
	public int getWedBlessingExp(byte marryType) {
		marryType--;
		OperationParam param = getOperationParam("wedBlessingExp");
		if (param != null) {
			List<ParamInfo> list = ServiceUtils.parseParam(param.getValue());
			if (list.size() > marryType) {
				return list.get(marryType).getValue();
			}
		}
		return 0;
	}

	@Override
	public int getWedBlessingLoveExp(byte marryType) {
		marryType--;
		OperationParam param = getOperationParam("wedBlessingLoveExp");
		if (param != null) {
			List<ParamInfo> list = ServiceUtils.parseParam(param.getValue());
			if (list.size() > marryType) {
				return list.get(marryType).getValue();
			}
		}
		return 0;
	}

	@Override
	public ParamInfo getWedSalutePrice(byte index) {
		index--;
		// Returns the whole ParamInfo at position index-1, or null when the list is shorter or the
		// record is missing.
		OperationParam param = getOperationParam("wedSalutePrice");
		if (param != null) {
			List<ParamInfo> list = ServiceUtils.parseParam(param.getValue());
			if (list.size() > index) {
				return list.get(index);
			}
		}
		return null;
	}

	@Override
	public int getWedSaluteCD(byte marryType) {
		marryType--;
		OperationParam param = getOperationParam("wedSaluteCD");
		if (param != null) {
			List<ParamInfo> list = ServiceUtils.parseParam(param.getValue());
			if (list.size() > marryType) {
				return list.get(marryType).getValue();
			}
		}
		return 0;
	}

	@Override
	public int getWedSaluteExp(byte index) {
		index--;
		OperationParam param = getOperationParam("wedSaluteExp");
		if (param != null) {
			List<ParamInfo> list = ServiceUtils.parseParam(param.getValue());
			if (list.size() > index) {
				return list.get(index).getValue();
			}
		}
		return 0;
	}

	@Override
	public int getWedGiftTimes(byte marryType) {
		marryType--;
		// Type 1 reads the first entry's value, and a missing record gives 0.
		OperationParam param = getOperationParam("wedGiftTimes");
		if (param != null) {
			List<ParamInfo> list = ServiceUtils.parseParam(param.getValue());
			if (list.size() > marryType) {
				return list.get(marryType).getValue();
			}
		}
		return 0;
	}

	@Override
    public int getWedLoveLevelUpper() {
		OperationParam param = getOperationParam("wedLoveLevelUpper");
		if (param != null) {
			return Integer.parseInt(param.getValue());
		}
		return 0;
	}

	@Override
	public int getPetNumUpper() {
		OperationParam param = getOperationParam("petNumUpper");
		if (param != null) {
			return Integer.parseInt(param.getValue());
		}
		return 0;
	}

	@Override
	public ParamInfo getPetLotteryPrice(int index) {
		// index is used as given, so it is 0-based here. The wedding lookups subtract one first.
		OperationParam param = getOperationParam("petLotteryPrice");
		if (param != null) {
			List<ParamInfo> list = ServiceUtils.parseParam(param.getValue());
			if (list.size() > index) {
				return list.get(index);
			}
		}
		return null;
	}
	
	@Override
	public ParamInfo getEquipLotteryPrice(int index) {
		// Index 0 selects the first parsed entry, and an index equal to or past the size gives
		// null.
		OperationParam param = getOperationParam("equipLotteryPrice");
		if (param != null) {
			List<ParamInfo> list = ServiceUtils.parseParam(param.getValue());
			if (list.size() > index) {
				return list.get(index);
			}
		}
		return null;
	}

	@Override
	public int getRecallDay() {
		// Zero stands for unset: a missing record and a stored "0" both give 30, so 0 itself can
		// never be configured.
		int recallDay = getOperationParamInt("recallDay");
		return recallDay == 0 ? 30: recallDay;
	}

	@Override
	public int getGuildBattlePN() {
		// A missing record or a stored 0 gives 2. Any non-zero stored value, negatives included,
		// is returned.
		int guildBattlePN = getOperationParamInt("guildBattlePN");
		return guildBattlePN == 0 ? 2: guildBattlePN;
	}

	@Override
	public boolean isOpenWellcomVIPBulletin() {
		return getOperationParamBoolean("isOpenWellcomVIPBulletin");
	}
	
	@Override
	public boolean isOpenDownloadReward() {
		return getOperationParamBoolean("isOpenDownloadReward");
	}

	@Override
	public int getGameMaxLevel() {
		// Returns the stored value only. The awake-level bonus that sendGameParam adds for the
		// client is not applied here.
		return getOperationParamInt("gameMaxLevel");
	}

	@Override
	public String getRankMatchTime() {
		return getOperationParamString("rankMatchTime");
	}
	
	@Override
	public String getKingTime() {
		return getOperationParamString("kingTime");
	}

	@Override
	public int getKingTotalTimes() {
		return getOperationParamInt("kingTotalTimes");
	}
	
	@Override
	public boolean isTestModel() {
		return getOperationParamBoolean("isTestModel");
	}
	
	@Override
	public int getGridNum(){
		return getOperationParamInt("gridNum");
	}
	
	@Override
	public int getMaxActiveNum(){
		return getOperationParamInt("maxActiveNum");
	}

	@Override
	public String getTestPlayer() {
		return getOperationParamString("testPlayer");
	}
	
	@Override
	public String getTestReward() {
		String reward = getOperationParamString("testReward");
		// Turns the null of a missing record into "", so callers never see null.
		if(reward == null){
			return "";
		}else{
			return reward;
		}
	}

	@Override
	public int getVigorDonate() {
		int vigorDonate = getOperationParamInt("vigorDonate");
		// A stored 0 and a missing record both become 5.
		if(vigorDonate ==0){
			return 5;
		}
		return vigorDonate;
	}

	@Override
	public int getWedAddLoveExp(boolean isLost) {
		OperationParam param = getOperationParam("wedAddLoveExp");
		if (param != null) {
			// The scan returns the value of the first entry whose key matches: key 0 when isLost
			// is true, key 1 otherwise. If no entry has the wanted key, or the record is missing,
			// the result is 0.
			List<ParamInfo> list = ServiceUtils.parseParam(param.getValue());
			//0-失去，1-获得
			if(isLost){
				for(ParamInfo paramInfo:list){
					if(paramInfo.getKey() == 0){
						return paramInfo.getValue();
					}
				}
			}else{
				for(ParamInfo paramInfo:list){
					if(paramInfo.getKey() == 1){
						return paramInfo.getValue();
					}
				}
			}			
		}
		return 0;
	}

	@Override
	public int getJCSFGX() {
		// A missing record or a stored 0 gives 100.
		int JCSFGX = getOperationParamInt("JCSFGX");
		if(JCSFGX ==0){
			return 100;
		}
		return JCSFGX;
	}

	@Override
	public int getJCTDGX() {
		// A missing record or a stored 0 gives 200.
		int JCTDGX = getOperationParamInt("JCTDGX");
		if(JCTDGX ==0){
			return 200;
		}
		return JCTDGX;
	}

	@Override
	public int getPetFreeRefreshTime() {
		// A zero result, whether from a missing record or a stored "0", is replaced by 8.
		int value = getOperationParamInt("petFreeRefreshTime");
		if(value==0){
			value = 8;
		}
		return value;
	}

	@Override
	public int getPetDiamondRefreshTime() {
		// A zero result is replaced by 22.
		int vlaue = getOperationParamInt("petDiamondRefreshTime");
		if(vlaue==0){
			vlaue = 22;
		}
		return vlaue;
	}

	@Override
	public int getEquipFreeRefreshTime() {
		// A zero result is replaced by 8.
		int value = getOperationParamInt("equipFreeRefreshTime");
		if(value==0){
			value = 8;
		}
		return value;
	}

	@Override
	public int getWorldBossResetPrice() {
		// Default 2 applies only when no record exists; a stored 0 is returned.
		return getOperationParamInt("worldbossresetprice", 2);
	}

	@Override
	public int getWorldBossHPModulus() {
		return getOperationParamInt("worldbosshpmodulus", 5);
	}

	@Override
	public int getBuyGoldVipLimit() {
		// A zero result is replaced by 4.
		int value = getOperationParamInt("buyGoldVipLimit");
		if(value==0){
			value = 4;
		}
		return value;
	}

	@Override
	public int getFundVipLimit() {
		int value = getOperationParamInt("fundviplimit");
		// Uses <= 0, so negative stored values also fall back to 3. The neighbouring getters check
		// only == 0.
		if(value <=0){
			value = 3;
		}
		return value;
	}

	@Override
	public ParamInfo getFundDiamondLimit() {
		// Only the first parsed entry is used. Without a record, the literal "[1,1000]" goes
		// through the same parser, so both paths return a ParamInfo of the same shape.
		OperationParam param = getOperationParam("fundDiamondLimit");
		if (param != null) {
			List<ParamInfo> list = ServiceUtils.parseParam(param.getValue());
			return list.get(0);
		}
		List<ParamInfo> list = ServiceUtils.parseParam("[1,1000]");
		return list.get(0);
	}

	@Override
	public boolean getXingeOpen() {
		// Only a stored integer 1 enables it. 0, 2 or a missing record all give false.
		int value = getOperationParamInt("xingepush");
		if(value == 1){
			return true;
		}else{
			return false;
		}
	}

	@Override
	public String getAboutGame() {
		OperationParam param = getOperationParam("aboutGame");
		if (param != null) {
			return param.getValue();
		}
		return "";
	}

	@Override
	public boolean isDebug() {
		// Same rule as getXingeOpen: only a stored 1 gives true.
		int value = getOperationParamInt("isDebug");
		if(value == 1){
			return true;
		}else{
			return false;
		}
	}

	
	@Override
	public List<ParamInfo> getPetWashing(int type) {
		// The record name is built by appending type, so type 2 looks up "petWashing2". Without a
		// record, types 1 and 2 have their own literal fallbacks, and every other type, including
		// 0 and negatives, gets the third literal.
		OperationParam param = getOperationParam("petWashing"+type);
		if (param != null) {
			return ServiceUtils.parseParam(param.getValue());
		}else{
			if(type == 1){
				return ServiceUtils.parseParam("[1,20]&[104,5]");
			}else if(type ==2){
				return ServiceUtils.parseParam("[1,60]&[104,10]");
			}else{
				return ServiceUtils.parseParam("[1,120]&[104,10]");
			}
		}
	}

	@Override
	public int getMatchRankWorshipVigor() {
		// A missing record or a stored 0 gives 15.
		int value = getOperationParamInt("matchRankWorshipVigor");
		if(value ==0){
			return 15;
		}
		return value;
	}

	@Override
	public int getRankWorshipVigor() {
		// Same zero-to-15 fallback as the match-rank variant, read from its own key.
		int value = getOperationParamInt("rankWorshipVigor");
		if(value ==0){
			return 15;
		}
		return value;
	}
	
	@Override
	
	public List<ParamInfo> getWeaponWashingNum() {
		OperationParam param = getOperationParam("weaponWashingNum");
		if (param != null) {
			return ServiceUtils.parseParam(param.getValue());
		}
		// Without a record, a one-entry literal is parsed, so the list is never empty.
		return ServiceUtils.parseParam("[158,1]");
	}

	@Override
	public int getSpaceGiftPrice() {
		// 10 is used only when "SpaceGiftPrice" is absent; the key starts with a capital letter as
		// written.
		return getOperationParamInt("SpaceGiftPrice",10);
	}

	@Override
	public int getFarewellPrice() {
		return getOperationParamInt("FarewellPrice",333);
	}

	@Override
	public int getDivorcePrice() {
		return getOperationParamInt("DivorcePrice",886);
	}

	@Override
	public boolean isExperienceModel() {
		return getOperationParamBoolean("isExperienceModel");
	}

	@Override
	public int getMaxFriendNum() {
		return getOperationParamInt("maxFriendNum");
	}

	@Override
	public int getMaxEventNum() {
		return getOperationParamInt("maxEventNum");
	}

	@Override
	public int getSendFriendNum() {
		return getOperationParamInt("sendFriendNum");
	}

	@Override
	public int getFightFriendNum() {
		return getOperationParamInt("fightFriendNum");
	}

	@Override
	public int getMarryFriendNum() {
		return getOperationParamInt("marryFriendNum");
	}

	@Override
	public int getFastPrayVipLevel() {
		return getOperationParamInt("fastPrayVipLevel");
	}

	@Override
	public int getPrayRoomSize() {
		return getOperationParamInt("prayRoomSize");
	}

	@Override
	public int getPrayBagSize() {
		return getOperationParamInt("prayBagSize");
	}
	
	@Override
	public int getMaxVip() {
		return getOperationParamInt("maxVip");
	}

	@Override
	public List<ParamInfo> getOpenPray() {
		// A missing record gives an empty list, never null.
		OperationParam param = getOperationParam("openPray");
		if (param != null) {
			return ServiceUtils.parseParam(param.getValue());
		}
		return new ArrayList<>();
	}

	@Override
	public boolean isMapVerify() {
		return getOperationParamBoolean("isMapVerify");
	}

	@Override
	public int getRaidsVipLevel() {
		return getOperationParamInt("raidsVipLevel");
	}

	@Override
	public int getSendFirstRecharge() {
		return getOperationParamInt("sendFirstRecharge");
	}

	@Override
	public int getMallOperateFriend() {
		return getOperationParamInt("mallOperateFriend");
	}

	@Override
	public int getMallOperateVip() {
		return getOperationParamInt("mallOperateVip");
	}

	@Override
	public int getMallOperatePlayerLevel() {
		return getOperationParamInt("mallOperatePlayerLevel");
	}

	@Override
	public int getLoveItem() {
		return getOperationParamInt("loveItem");
	}

	@Override
	public int getUpStarLevel() {
		return getOperationParamInt("upStarLevel");
	}

	@Override
	public int getUpStarMesOpen() {
		return getOperationParamInt("upStarMesOpen");
	}

	@Override
	public int getPurplePetMesOpen() {
		return getOperationParamInt("purplePetMesOpen");
	}

	@Override
	public int getOneIntegralLevel() {
		return getOperationParamInt("oneIntegralLevel");
	}

	@Override
	public int getOneIntegralNum() {
		return getOperationParamInt("oneIntegralNum");
	}

	@Override
	public int getOneIntegralHp() {
		return getOperationParamInt("oneIntegralHp");
	}

	@Override
	public int getTwoIntegralLevel() {
		return getOperationParamInt("twoIntegralLevel");
	}

	@Override
	public int getTwoIntegralNum() {
		return getOperationParamInt("twoIntegralNum");
	}

	@Override
	public int getTwoIntegralHp() {
		return getOperationParamInt("twoIntegralHp");
	}

	@Override
	public int getTwoIntegralWin() {
		return getOperationParamInt("twoIntegralWin");
	}

	@Override
	public int getThreeIntegralLevel() {
		return getOperationParamInt("threeIntegralLevel");
	}

	@Override
	public int getThreeIntegralNum() {
		return getOperationParamInt("threeIntegralNum");
	}

	@Override
	public int getThreeIntegralHp() {
		return getOperationParamInt("threeIntegralHp");
	}

	@Override
	public int getThreeIntegralWin() {
		return getOperationParamInt("threeIntegralWin");
	}

	@Override
	public int getIntegralRecordNum() {
		return getOperationParamInt("integralRecordNum");
	}

	@Override
	public List<ParamInfo> getHeroTeamCost() {
		// Null and an empty string both give an empty list, so parseParam only ever sees non-empty
		// text.
		String operationParamString = getOperationParamString("heroTeamCost");
		if(operationParamString!=null && !"".equals(operationParamString)){
			return ServiceUtils.parseParam(operationParamString);
		}
		return new ArrayList<>();
	}

	@Override
	public int getHeroScoreRequire() {
		return getOperationParamInt("heroScoreRequire");
	}

	@Override
	public int getUpgradeAttrValue() {
		return getOperationParamInt("upgradeAttrValue");
	}

	@Override
	public int getVigorToValue() {
		return getOperationParamInt("vigorToValue");
	}

	@Override
	public int getShiFuLevel() {
		return getOperationParamInt("shiFuLevel");
	}

	@Override
	public String getXiaojingReward() {
		return getOperationParamString("xiaojingReward");
	}

	@Override
	public int getXiaojingNum() {
		return getOperationParamInt("xiaojingNum");
	}

	@Override
	public int getShouyeNum() {
		return getOperationParamInt("shouyeNum");
	}

	@Override
	public int getXiaojingCoolTime() {
		return getOperationParamInt("xiaojingCoolTime");
	}

	@Override
	public int getShouyeCoolTime() {
		return getOperationParamInt("shouyeCoolTime");
	}

	@Override
	public int getXiaojingShide() {
		return getOperationParamInt("xiaojingShide");
	}

	@Override
	public int getShouyeShide() {
		return getOperationParamInt("shouyeShide");
	}

	@Override
	public int getShouyeExp() {
		return getOperationParamInt("shouyeExp");
	}

	@Override
	public int getShouyeXiShu() {
		return getOperationParamInt("shouyeXiShu");
	}

	@Override
	public int getBeXiaojingNum() {
		return getOperationParamInt("beXiaojingNum");
	}

	@Override
	public int getBeShouyeNum() {
		return getOperationParamInt("beShouyeNum");
	}
	@Override
	public int getOpenCardSetTimes() {
		// Defaults of 24 and 2 in this pair apply only to a missing record.
		return getOperationParamInt("opencardsettimes",24);
	}
	@Override
	public int getOpenCardSetPrice() {
		return getOperationParamInt("opencardsetprice",2);
	}

	@Override
	public List<ParamInfo> getPetWashingNum() {
		// The three pet-washing list getters return an empty list, not null, when their record is
		// missing.
		OperationParam param = getOperationParam("petWashingNum");
		if (param != null) {
			return ServiceUtils.parseParam(param.getValue());
		}
		return new ArrayList<>();
	}

	@Override
	public List<ParamInfo> getPetWashingLock() {
		OperationParam param = getOperationParam("petWashingLock");
		if (param != null) {
			return ServiceUtils.parseParam(param.getValue());
		}
		return new ArrayList<>();
	}

	@Override
	public List<ParamInfo> getPetWashingLock2() {
		OperationParam param = getOperationParam("petWashingLock2");
		if (param != null) {
			return ServiceUtils.parseParam(param.getValue());
		}
		return new ArrayList<>();
	}

	@Override
	public int getNeighborWanderPrice() {
		return getOperationParamInt("neighborWanderPrice",2);
	}

	@Override
	public int getNeighbourWanderKeepSecond() {
		// The key is "neightborKeepSecond". A missing record gives 15 * 60 = 900 seconds.
		return getOperationParamInt("neightborKeepSecond",15 * 60);
	}

	@Override
	public int getUploadLocationCd() {
		return getOperationParamInt("uploadLocationCd",60);
	}

	@Override
	public int getUploadLocationPrice() {
		return getOperationParamInt("uploadLocationPrice",1);
	}
	
	@Override
	public int getNeighborWanderOverdulMinute() {
		return getOperationParamInt("neighborWanderOverdulMinute",15);
	}
	
	@Override
	public int getPlayerSpaceOpenLevel() {
		// The player-space defaults in this group are used only when the record is absent, so
		// stored zeros are returned as zero.
		return getOperationParamInt("playerSpaceOpenLevel",20);
	}

	@Override
	public int getPlayerSpaceWeeklyRec() {
		return getOperationParamInt("playerSpaceWeeklyRec",500);
	}

	@Override
	public int getPlayerSpaceTotalRec() {
		return getOperationParamInt("playerSpaceTotalRec",2000);
	}

	@Override
	public int getPlayerSpacePhotoAddtion() {
		return getOperationParamInt("playerSpacePhotoAddtion",5); 
	}

	@Override
	public int getPlayerSpaceLocationAddtion() {
		return getOperationParamInt("playerSpaceLocationAddtion",10);
	}

	@Override
	public int getPlayerSpaceVoiceAddtion() {
		return getOperationParamInt("playerSpaceVoiceAddtion",10);
	}

	@Override
	public int getPlayerSpaceRec20Addtion() {
		return getOperationParamInt("playerSpaceRec20Addtion", 20);
	}
	
	@Override
	public int getPlayerSpaceRec200Addtion() {
		return getOperationParamInt("playerSpaceRec200Addtion", 40);
	}
	
	@Override
	public int getPlayerSpaceRec800Addtion() {
		return getOperationParamInt("playerSpaceRec800Addtion", 60);
	}

	@Override
	public boolean isPlayerSpaceRankOpen() {
		return getOperationParamBoolean("isPlayerSpaceRankOpen");
	}

	@Override
	public int getGuildWarSignupPrice() {
		// The default of 200000 applies only to a missing record.
		return getOperationParamInt("guildWarSignupPrice", 200000);
	}

	@Override
	public int getAdvancedLevelLimit() {
		return getOperationParamInt("advancedLevelLimit",35);
	}

	@Override
	public int getGuildWarSignupCostId() {
		// Reads the key "guildWarSignupItemId" and gives 2 when it is missing.
		return getOperationParamInt("guildWarSignupItemId",2);
	}
	
	@Override
	public String getDailyWictoryLevelRange() {
		String operationParamString = getOperationParamString("dailyWictoryLevelRange");
		// isBlank treats null, "" and whitespace-only text alike as unset and substitutes the
		// six-number default.
		if (StringUtils.isBlank(operationParamString)) {
			operationParamString = "1,20,21,40,41,60";
		}
		return operationParamString;
	}

	@Override
	public int getNpcSearchTime() {
		// Stored in seconds and returned in milliseconds: the default 60 becomes 60000, and a
		// stored 30 becomes 30000.
		return getOperationParamInt("npcsearchtime", 60) * 1000;
	}

	@Override
	public int getNpcSearchPrice() {
		return getOperationParamInt("npcsearchprice", 2);
	}
	@Override
	public int getUpgradeBlueLevel() {
		return getOperationParamInt("upgradeBlueLevel");
	}
	
	@Override
	public int getUpgradeBlueStar() {
		return getOperationParamInt("upgradeBlueStar");
	}
	
	@Override
	public int getUpgradePurpleLevel() {
		return getOperationParamInt("upgradePurpleLevel");
	}

	@Override
	public int getUpgradePurpleStar() {
		return getOperationParamInt("upgradePurpleStar");
	}
	@Override
	public int getDrawingPurpleWeapon() {
		return getOperationParamInt("drawingPurpleWeapon");
	}
	@Override
	public int getDrawingPurpleNecklace() {
		return getOperationParamInt("drawingPurpleNecklace");
	}
	@Override
	public int getDrawingPurpleRing() {
		return getOperationParamInt("drawingPurpleRing");
	}
	@Override
	public int getDrawingPurpleWrister() {
		return getOperationParamInt("drawingPurpleWrister");
	}
	@Override
	public int getDrawingPurpleBadge() {
		return getOperationParamInt("drawingPurpleBadge");
	}
	@Override
	public int getDrawingPurpleTreasurer() {
		// Reads the key "drawingPurpleTreasure", which is spelled differently from the method
		// name.
		return getOperationParamInt("drawingPurpleTreasure");
	}

	@Override
	public int getOrangeChangeGradeMaterial() {
		return getOperationParamInt("orangeChangeGradeMaterial");
	}

	@Override
	public Map<Integer, Set<Integer>> getPrayConflictSubType() {
		
		// The map comes back empty, never null, when the value is missing or empty.
		Map<Integer, Set<Integer>> map = new HashMap<>();
		String operationParamString = getOperationParamString("prayConflictSubType");
		
		if(operationParamString!=null && !"".equals(operationParamString)){
			
			try {
				// Entries are comma-separated, each in the form "type&sub|sub". "3&4|5,6&7|8"
				// gives {3={4,5}, 6={7,8}}. An entry is read only if it contains both "&" and "|",
				// so "6&7" with a single subtype is skipped.
				String[] split = operationParamString.split(",");
				for (String s : split) {
					if(s.contains("&") && s.contains("|")){
						
						Set<Integer> set = new HashSet<>();
						
						String[] subTypes = s.split("&");
						
						String[] subType2 = subTypes[1].split("\\|");
						
						for (String subType : subType2) {
							set.add(Integer.valueOf(subType));
						}
						
						// A repeated leading type replaces the earlier set instead of merging with
						// it.
						map.put(Integer.valueOf(subTypes[0]), set);
					}
				}
			} catch (Exception e) {
				// A non-numeric part stops the loop. Entries read before it stay in the returned
				// map, and the exception is both printed and logged.
				e.printStackTrace();
				log.error("", e);
			}
			return map;
		}
		return map;
	}

	@Override
	public int getKeepOldGradeCostDiamond() {
		return getOperationParamInt("keepOldGradeCostDiamond");
	}
	
	@Override
	public int getBlackMarketRatePassSingleCopyNormal() {
		return getOperationParamInt("blackMarketRatePassSingleCopyNormal");
	}

	@Override
	public int getBlackMarketRatePassSingleCopyHigh() {
		return getOperationParamInt("blackMarketRatePassSingleCopyHigh");
	}

	@Override
	public int getBlackMarketRatePassSingleCopyNightMare() {
		return getOperationParamInt("blackMarketRatePassSingleCopyNightMare");
	}

	@Override
	public int getBlackMarketRatePassTeamCopy() {
		return getOperationParamInt("blackMarketRatePassTeamCopy");
	}
	
	@Override
	public int getBlackMarketRateSweepSingleCopyNormal() {
		return getOperationParamInt("blackMarketRateSweepSingleCopyNormal");
	}

	@Override
	public int getBlackMarketRateSweepSingleCopyHigh() {
		return getOperationParamInt("blackMarketRateSweepSingleCopyHigh");
	}

	@Override
	public int getBlackMarketRateSweepSingleCopyNightMare() {
		return getOperationParamInt("blackMarketRateSweepSingleCopyNightMare");
	}

	@Override
	public int getBlackMarketRateDailyCopy() {
		return getOperationParamInt("blackMarketRateDailyCopy");
	}

	@Override
	public int getBlackMarketOpenLevel() {
		// Reads the key "blackMarketRateOpenLevel", so a search by method name will not find it.
		return getOperationParamInt("blackMarketRateOpenLevel");
	}

	@Override
	public int getBlackMarketDuration() {
		return getOperationParamInt("blackMarketDuration");
	}

	@Override
	public int getApplyFriendTimesPerMinute() {
		// The default of 10 applies only when the record is absent.
		return getOperationParamInt("applyFriendTimesPerMinute",10);
	}

	@Override
	public String getMeleeOpenDayOfWeek() {
		return getOperationParamString("meleeOpenDayOfWeek");
	}

	@Override
	public String getMeleeOpenTime() {
		return getOperationParamString("meleeOpenTime");
	}

	@Override
	public String getMeleeScore() {
		return getOperationParamString("meleeScore");
	}


	@Override
	public int getEvoOrangePetNeedPetLevel() {
		return getOperationParamInt("evoOrangePetNeedPetLevel");
	}

	@Override
	public int getEvoOrangePetNeedAdLevel() {
		return getOperationParamInt("evoOrangePetNeedAdLevel");
	}

	@Override
	public int getKeepExpNeedPetLevel() {
		// Reads the key "evoOrangePetLostLevel".
		return getOperationParamInt("evoOrangePetLostLevel");
	}

	@Override
	public int getMaxChum() {
		return getOperationParamInt("maxChum");
	}

	@Override
	public int getChumFriendNum() {
		return getOperationParamInt("chumFriendNum");
	}

	@Override
	public String getPetStoreRefreshTimes() {
		return getOperationParamString("petStoreRefreshTimes");
	}

	@Override
	public String getPetStoreRefreshDate() {
		return getOperationParamString("petStoreRefreshDate");
	}

	@Override
	public String getPetStoreRefreshCost() {
		return getOperationParamString("petStoreRefreshCost");
	}
	
	@Override
	public String getPetWashGiftCost() {
		// Reads the key "petGiftWashCost", with the words in a different order from the method
		// name.
		return getOperationParamString("petGiftWashCost");
	}

	@Override
	public int getPetStoreRefreshItemNum() {
		return getOperationParamInt("petStoreRefreshItemNum");
	}

	@Override
	public int getChumAddPower() {
		return getOperationParamInt("chumAddPower");
	}

	@Override
	public int getChumFightFriend() {
		return getOperationParamInt("chumFightFriend");
	}

	@Override
	public int getMentoringFightFriend() {
		return getOperationParamInt("mentoringFightFriend");
	}

	@Override
	public int getCoupleFightFriend() {
		return getOperationParamInt("coupleFightFriend");
	}

	@Override
	public int getOverflowExpExchangeGainItemId() {
		return getOperationParamInt("overflowExpExchangeGainItemId");
	}

	@Override
	public int getUpMountQualityNeedUpgradeLv1() {
		return getOperationParamInt("upMountQualityNeedUpgradeLv1");
	}

	@Override
	public int getUpMountQualityNeedAdvanceLv1() {
		return getOperationParamInt("upMountQualityNeedAdvanceLv1");
	}

	@Override
	public int getUpMountQualityNeedUpgradeLv2() {
		return getOperationParamInt("upMountQualityNeedUpgradeLv2");
	}

	@Override
	public int getUpMountQualityNeedAdvanceLv2() {
		return getOperationParamInt("upMountQualityNeedAdvanceLv2");
	}

	@Override
	public int getUpMountQualityNeedUpgradeLv3() {
		return getOperationParamInt("upMountQualityNeedUpgradeLv3");
	}

	@Override
	public int getUpMountQualityNeedAdvanceLv3() {
		return getOperationParamInt("upMountQualityNeedAdvanceLv3");
	}

	@Override
	public int getOrangeMountLvlUpperLimitAddtion() {
		return getOperationParamInt("orangeMountLvlUpperLimitAddtion");
	}

	@Override
	public int getFirstRechargeGainPetGift() {
		// A missing record gives 32.
		return getOperationParamInt("firstRechargeGainPetGift", 32);
	}

	@Override
	public String getOrangeEquiMoveAttrToPurpleCost() {
		return getOperationParamString("orangeEquiMoveAttrToPurpleCost");
	}

	@Override
	public String getOrangeEquiMoveAttrToOrangeCost() {
		return getOperationParamString("orangeEquiMoveAttrToOrangeCost");
	}

	@Override
	public int getSpaceGetGiftMaxTimes() {
		// Reads the key "getSpaceGiftMaxTimes" and gives 10 when it is absent.
		return getOperationParamInt("getSpaceGiftMaxTimes", 10);
	}

	@Override
	public int getReturnDiamondPerSpend() {
		return getOperationParamInt("returnDiamondPerSpend", 100);
	}

	@Override
	public int getGuildImpeachStageOfflineMinute() {
		return getOperationParamInt("guildImpeachStageOfflineMinute");
	}

	@Override
	public int getGuildImpeachVoteDurationMinute() {
		return getOperationParamInt("guildImpeachVoteDurationMinute");
	}

	@Override
	public int getGuildImpeachColdDownMinute() {
		return getOperationParamInt("guildImpeachColdDownMinute");
	}

	@Override
	public int getGuildImpeachPassNeedNum() {
		return getOperationParamInt("guildImpeachPassNeedNum");
	}

	@Override
	public int getGuildImpeachVoteNeedDonate() {
		return getOperationParamInt("guildImpeachVoteNeedDonate");
	}

	@Override
	public int getCurrentOpenChatLevel() {
		return getOperationParamInt("CurrentOpenChatLevel");
	}

	@Override
	public int getWhisperOpenChatLevel() {
		return getOperationParamInt("WhisperOpenChatLevel");
	}

	@Override
	public int getWorldOpenChatLevel() {
		return getOperationParamInt("WorldOpenChatLevel");
	}

	@Override
	public String getOrangeEquiMoveAttrCost() {
		return getOperationParamString("orangeEquiMoveAttrCost");
	}

	@Override
	public String getTrioRankMatchConfig() {
		return getOperationParamString("trioRankMatchConfig");
	}

	@Override
	public int getLimitMonthlyCardDay() {
		// The default of 180 covers only a missing record.
		return getOperationParamInt("limitMonthlyCardDay", 180);
	}

	@Override
	public String getPropsMatchOpenDayOfWeek() {
		return getOperationParamString("propsMatchOpenDayOfWeek");
	}

	@Override
	public String getPropsMatchOpenTime() {
		return getOperationParamString("propsMatchOpenTime");
	}

	@Override
	public String getCaptainMatchOpenDayOfWeek() {
		return getOperationParamString("captainMatchOpenDayOfWeek");
	}

	@Override
	public String getCaptainMatchOpenTime() {
		return getOperationParamString("captainMatchOpenTime");
	}

	@Override
	public String getWarOutTime() {
		return getOperationParamString("warOutTime");
	}

	@Override
	public String getWarFinalistTime() {
		return getOperationParamString("warFinalistTime");
	}

	@Override
	public int getGuildWarLevelLimit() {
		// A missing record gives 2.
		return getOperationParamInt("guildWarLevelLimit", 2);
	}

	@Override
	public int getMaxContinuousWinTimesConfigLimit() {
		return getOperationParamInt("maxContinuousWinTimesConfigLimit", 10);
	}

	@Override
	public int getSportExpRatio() {
		// Sport ratio defaults of 200, 20, 20000 and 40000 apply only to missing records.
		return getOperationParamInt("sportExpRatio", 200);
	}

	@Override
	public int getSportCoinRatio() {
		return getOperationParamInt("sportCoinRatio", 20);
	}

	@Override
	public int getSportExpWeekLimitRatio() {
		return getOperationParamInt("sportExpWeekLimitRatio", 20000);
	}

	@Override
	public int getSportCoinWeekLimitRatio() {
		return getOperationParamInt("sportCoinWeekLimitRatio", 40000);
	}

	@Override
	public int getOutWarWinScore() {
		// The score defaults are 1 for the two win keys and -1 for the lose and quit keys, each
		// used only when its record is absent.
		return getOperationParamInt("outWarWinScore", 1);
	}

	@Override
	public int getOutWarLoseScore() {
		return getOperationParamInt("outWarLoseScore", -1);
	}

	@Override
	public int getFinalistWarWinScore() {
		return getOperationParamInt("finalistWarWinScore", 1);
	}

	@Override
	public int getFinalistWarLoseScore() {
		return getOperationParamInt("finalistWarLoseScore", -1);
	}

	@Override
	public int getOutWarQuitScore() {
		return getOperationParamInt("outWarQuitScore", -1);
	}

	@Override
	public int getFinalistWarQuitScore() {
		return getOperationParamInt("finalistWarQuitScore", -1);
	}

	@Override
	public String getTrioRankMatchSeasonChampionReward() {
		// Reads the key "trioRankFirstSeasonReward".
		return getOperationParamString("trioRankFirstSeasonReward");
	}

	@Override
	public int getTrioRankMatchAddRankNeedMatchLevel() {
		return getOperationParamInt("trioRankMatchAddRankNeedMatchLevel", 2);
	}
	@Override
	public int getGuildBossMaxHurtAdd() {
		return getOperationParamInt("guildBossMaxHurtAdd");
	}

	@Override
	public int getGuildBossInspireAdd() {
		return getOperationParamInt("guildBossInspireAdd");
	}

	@Override
	public String getGuildBossInspireRebate() {
		return getOperationParamString("guildBossInspireRebate");
	}
	
	@Override
	public int getGuildBossInspirePrice() {
		return getOperationParamInt("guildBossInspirePrice");
	}

	@Override
	public int getGuildBossDareTimes() {
		return getOperationParamInt("guildBossDareTimes");
	}

	@Override
	public int getGuildBossHurtToMoney() {
		return getOperationParamInt("guildBossHurtToMoney");
	}

	@Override
	public String getCommandRedPacketConfig() {
		return getOperationParamString("commandRedPacketConfig");
	}

	@Override
	public String getScheduleRedPacketConfig() {
		return getOperationParamString("scheduleRedPacketConfig");
	}

	@Override
	public String getFireworkConfig() {
		return getOperationParamString("fireworkConfig");
	}

	@Override
	public int getFireworkNeedVipLevel() {
		// Reads the key "activityFireworkNeedVipLevel".
		return getOperationParamInt("activityFireworkNeedVipLevel");
	}

	@Override
	public String getTrenchMatchOpenDayOfWeek() {
		return getOperationParamString("trenchMatchOpenDayOfWeek");
	}

	@Override
	public String getTrenchMatchOpenTime() {
		return getOperationParamString("trenchMatchOpenTime");
	}

	@Override
	public String getResurgenceMatchOpenDayOfWeek() {
		return getOperationParamString("resurgenceMatchOpenDayOfWeek");
	}

    @Override
    public String getResurgenceMatchOpenTime() {
        return getOperationParamString("resurgenceMatchOpenTime");
    }

	@Override
	public String getTrenchMatchNoCDSkill() {
		return getOperationParamString("trenchMatchNoCDSkill");
	}
	
	@Override
	public int getTeamRaidsTimesLimit() {
		return getOperationParamInt("teamRaidsTimesLimit",5);
	}

	@Override
	public List<ParamInfo> getTeamRaidsCostRollNum(int difficulty) {
		// 按难度分段，以 & 分隔
		String[] numStr = getOperationParamString("teamRaidsCostRollNum").split("&");
		// difficulty is 1-based: difficulty 2 returns the parsed second "&" segment. A difficulty
		// below 1 or past the segment count matches no index and returns null.
		for (int i = 0; i < numStr.length; i++) {
			if (i == difficulty - 1) {
				return ServiceUtils.parseParam(numStr[i]);
			}
		}
		return null;
	}

	@Override
	public int getTeamRaidsNeedVipLevel() {
		// A missing record gives 1.
		return getOperationParamInt("teamRaidsNeedVipLevel",1);
	}

	@Override
	public int getGuildWarNum() {
		// The key is lowercase "guildwarnum", and 4 is used when it is missing.
		return getOperationParamInt("guildwarnum", 4);
	}
	
	@Override
	public int getOreItem() {
		return getOperationParamInt("oreItem");
	}

	@Override
	public int getWishingWellDurationDays() {
		// The default of 7 days applies only to a missing record.
		return getOperationParamInt("wishingWellDurationDays", 7);
	}

	@Override
	public int getBroadStoneLevel() {
		// A missing record gives 11.
		return getOperationParamInt("broadStoneLevel", 11);
	}

	@Override
	public String getBombRatio() {
		return getOperationParamString("bombRatio");
	}

	@Override
	public int getRuneStoreCommodityNum() {
		return getOperationParamInt("runeStoreCommodityNum");
	}

	@Override
	public int getRuneFreeLotteryTime() {
		return getOperationParamInt("runeFreeLotteryTime");
	}

	@Override
	public int getRuneDSpecialLotteryTimes() {
		return getOperationParamInt("runeDSpecialLotteryTimes");
	}

	@Override
	public int getRuneGSpecialLotteryTimes() {
		return getOperationParamInt("runeGSpecialLotteryTimes");
	}

	@Override
	public int getRuneDiamondLotteryPrice() {
		return getOperationParamInt("runeDiamondLotteryPrice");
	}

	@Override
	public int getRuneDiamondLotteryFPrice() {
		return getOperationParamInt("runeDiamondLotteryFPrice");
	}

	@Override
	public int getRuneGoldLotteryPrice() {
		return getOperationParamInt("runeGoldLotteryPrice");
	}

	@Override
	public int getRuneGoldLotteryFPrice() {
		return getOperationParamInt("runeGoldLotteryFPrice");
	}

	@Override
	public int getGuildWarOne() {
		return getOperationParamInt("guildWarOne");
	}

	@Override
	public int getGuildWarTwo() {
		return getOperationParamInt("guildWarTwo");
	}

	@Override
	public int getGuildWarThree() {
		return getOperationParamInt("guildWarThree");
	}

	@Override
	public int getLimitWeeklyCardDay() {
		// The default of 28 covers only a missing record.
		return getOperationParamInt("limitWeeklyCardDay", 28);
	}

	@Override
	public String getForbiddenDiceLimit() {
		return getOperationParamString("forbiddenDiceLimit");
	}

	@Override
	public int getDiceAutoAddCd() {
		// Reads the key "diceAutoAdd".
		return getOperationParamInt("diceAutoAdd");
	}

	@Override
	public int getExtraRewardRate() {
		return getOperationParamInt("extraRewardRate");
	}

	@Override
	public String getDiceAppearWeight() {
		return getOperationParamString("diceAppearWeight");
	}

	@Override
	public int getBoxOpenPricePerMin() {
		return getOperationParamInt("boxOpenPricePerMin");
	}

	@Override
	public String getNianGifeStar() {
		return getOperationParamString("nianGifeStar");
	}

	@Override
	public String getNianGifeEnd() {
		return getOperationParamString("nianGifeEnd");
	}

	@Override
	public String getYanHuaNum() {
		return getOperationParamString("yanHuaNum");
	}

	@Override
	public int getFireworkLimitTime() {
		return getOperationParamInt("fireworkLimitTime");
	}

	@Override
	public String getawakeCrystal0() {
		return getOperationParamString("awakeCrystal0");
	}

	@Override
	public String getawakeCrystal1() {
		return getOperationParamString("awakeCrystal1");
	}

	@Override
	public String getawakeCrystal2() {
		return getOperationParamString("awakeCrystal2");
	}

	@Override
	public String getawakeCrystal3() {
		return getOperationParamString("awakeCrystal3");
	}

	@Override
	public String getAwakeSkin() {
		return getOperationParamString("awakeSkin");
	}

	@Override
	public String getWechatFirstShareReward() {
		return getOperationParamString("wechatFirstShareReward");
	}

	@Override
	public String getWechatDailyShareReward() {
		// Reads the key "wechatFirstShareRewardPerDay".
		return getOperationParamString("wechatFirstShareRewardPerDay");
	}

	@Override
	public String getAppStoreFirstCommentReward() {
		// Reads the key "appStoreCommentReward".
		return getOperationParamString("appStoreCommentReward");
	}

	@Override
	public String getSummerActrivityConfig() {
		return getOperationParamString("summerActrivityConfig");
	}

	@Override
	public String getSummerActivityNote() {
		// Comes from the Redis activity JSON, not from an operation parameter, so it is "" rather
		// than null when unset.
		return getSpecialActivityConfig("summerActivityNote");
	}

	@Override
	public String getWanterMonsterScoreConfig() {
		// Reads the key "wantedMonsterScoreConfig".
		return getOperationParamString("wantedMonsterScoreConfig");
	}

	@Override
	public String getSkillslot() {
		return getOperationParamString("Skillslot");
	}

	@Override
	public int getDrawingPurpleEarring() {
		return getOperationParamInt("drawingPurpleEarring");
	}

	@Override
	public int getDrawingPurpleSecondEquipment() {
		return getOperationParamInt("drawingPurpleSecondEquipment");
	}

	@Override
	public int getUpLevelSkillNum() {
		return getOperationParamInt("upLevelSkillNum");
	}

	@Override
	public String getInitWeaponSkill() {
		return getOperationParamString("initWeaponSkill");
	}

	@Override
	public String getResetSkillCost() {
		return getOperationParamString("resetSkillCost");
	}

	@Override
	public String getRefreshVIPGifeTime() {
		return getOperationParamString("refreshVIPGifeTime");
	}

	@Override
	public String getRefreshVIPGiftTime2() {
		// Reads the key "refreshVIPGifeTime2".
		return getOperationParamString("refreshVIPGifeTime2");
	}

	@Override
	public String getHomeCreateCost() {
		return getOperationParamString("homeCreateCost");
	}

	@Override
	public String getSpokesmanActivityConfig() {
		// The JSON key is spelled "spokesmanActrivityConfig", the same spelling that sendGameParam
		// sends as the entry name.
		return getSpecialActivityConfig("spokesmanActrivityConfig");
	}

	@Override
	public String getHomeInitResource() {
		return getOperationParamString("homeInitResource");
	}

	@Override
	public int getDayPromotionNum() {
		return getOperationParamInt("dayPromotionNum");
	}


	@Override
	public ParamInfo getDayPromotionRebate() {
		// Only the first parsed entry is returned.
		return ServiceUtils.parseParam(getOperationParamString("dayPromotionRebate")).get(0);
	}

	@Override
	public Map<Integer, Integer> getBlueDiamondLuckDraw() {
		// The value is parsed by ServiceUtils.parseProperty into an integer-to-integer map; the
		// red variant below uses the same parser with its own key.
		return ServiceUtils.parseProperty(getOperationParamString("blueDiamondLuckDraw"));
	}

	@Override
	public Map<Integer, Integer> getRedDiamondLuckDraw() {
		return ServiceUtils.parseProperty(getOperationParamString("redDiamondLuckDraw"));
	}

	@Override
	public int getMaxLuckValue() {
		return getOperationParamInt("maxLuckValue");
	}

	@Override
	public int getLuckValueParam() {
		return getOperationParamInt("luckValueParam");
	}

	@Override
	public int getGoldenEggNeedRecharge() {
		// A missing record gives 200.
		return getOperationParamInt("goldenEggNeedRecharge", 200);
	}

	@Override
	public int getEquipLotteryGainGold() {
		return getOperationParamInt("equipLotteryGainGold");
	}

	@Override
	public int getRuneLotteryGainGold() {
		return getOperationParamInt("runeLotteryGainGold");
	}

	@Override
	public int getPetLotteryGainGold() {
		return getOperationParamInt("petLotteryGainGold");
	}

	@Override
	public int getLuckyLotteryGainGold() {
		return getOperationParamInt("luckyLotteryGainGold");
	}

	@Override
	public int getDiamondLotteryGainGold() {
		return getOperationParamInt("diamondLotteryGainGold");
	}

	@Override
	public int getCardLotteryGainGold() {
		return getOperationParamInt("cardLotteryGainGold");
	}

	@Override
	public int getChatChannelColorVipLimit() {
		// Passing 0 as the default gives the same result as the one-argument helper.
		return getOperationParamInt("chatChannelColorVipLimit",0);
	}

	@Override
	public String getHomeFeedingFarmTimelimit() {
		return getOperationParamString("homeFeedingFarmTimelimit");
	}

	@Override
	public String getHomeWarpGateTimeLimit() {
		return getOperationParamString("homeWarpGateTimeLimit");
	}

	@Override
	public String getHomeFeedingFarmInterval() {
		return getOperationParamString("homeFeedingFarmInterval");
	}

	@Override
	public String getHomeWarpGateInterval() {
		return getOperationParamString("homeWarpGateInterval");
	}

	@Override
	public String getHomeSpeedUpProduceCost() {
		return getOperationParamString("homeSpeedUpProduceCost");
	}

	@Override
	public String getDiscountStoreConfig() {
		// Read from the Redis activity JSON; an unset key gives "".
		return getSpecialActivityConfig("discountStoreConfig");
	}

	@Override
	public String getBriberyCost() {
		return getOperationParamString("briberyCost");
	}

	@Override
	public String getDiscountRange() {
		// Also read from the Redis activity JSON, and sent to the client by sendGameParam under
		// the same name.
		return getSpecialActivityConfig("discountRange");
	}

	@Override
	public int getDiscountNum() {
		return getOperationParamInt("discountNum");
	}

	@Override
	public String getDiscountStoreRefreshCost() {
		return getOperationParamString("discountStoreRefreshCost");
	}

	@Override
	public int getLuckNum() {
		return getOperationParamInt("luckNum");
	}

	@Override
	public int getIsUseTicket() {
		return getOperationParamInt("isUseTicket");
	}

	@Override
	public int getMonthCardDiscountRechargeType() {
		return getOperationParamInt("monthCardDiscountRechargeType");
	}

	@Override
	public String getAwakeReward() {
		return getOperationParamString("awakeReward");
	}

	@Override
	public String getLuckyDrawTenLotteryReward() {
		return getOperationParamString("luckyDrawTenLotteryReward");
	}

	@Override
	public int getGreatEscapeLevel() {
		return getOperationParamInt("greatEscapeLevel");
	}

	@Override
	public String getGreatEscapeTime() {
		return getOperationParamString("greatEscapeTime");
	}

	@Override
	public int getGreatEscapeCoinWeekLimitRatio() {
		return getOperationParamInt("greatEscapeCoinWeekLimitRatio");
	}

	@Override
	public int getGreatEscapeCoinRatio() {
		return getOperationParamInt("greatEscapeCoinRatio");
	}

	@Override
	public int getGreatEscapeBattleTime() {
		return getOperationParamInt("greatEscapeBattleTime");
	}

	@Override
	public int getEscapeItemRefreshTime() {
		return getOperationParamInt("escapeItemRefreshTime");
	}

	@Override
	public int getEscapeItemRefreshNum() {
		return getOperationParamInt("escapeItemRefreshNum");
	}

	@Override
	public String getEscapeBattleMap() {
		return getOperationParamString("escapeBattleMap");
	}

	@Override
	public int getMaxFootmarkUpgradeLevel() {
		return getOperationParamInt("maxFootmarkUpgradeLevel");
	}

	@Override
	public int getMaxFootmarkAdvancedLevel() {
		return getOperationParamInt("maxFootmarkAdvancedLevel");
	}

	@Override
	public ParamInfo getDoublePracticeConsume() {
		OperationParam param = getOperationParam("doublePracticeConsume");
		if(param!=null){
			// Returns the first parsed entry. A missing record or an empty parse result gives
			// null.
			List<ParamInfo> list = ServiceUtils.parseParam(param.getValue());
			if(list.size()>0){
				return list.get(0);
			}
		}
		return null;
	}

	@Override
	public int getDoublePracticeVipLimit() {
		return getOperationParamInt("doublePracticeVipLimit");
	}

	@Override
	public int getDress2LizuanRate(int quality) {
		// Returns the value of the first entry whose key equals quality. A missing record or no
		// matching key gives 0.
		OperationParam param = getOperationParam("dressQualityModulus");
		if (param != null) {
			List<ParamInfo> list = ServiceUtils.parseParam(param.getValue());
			if(list.size()>0){
				for (ParamInfo info : list) {
					if(info.getKey() == quality){
						return info.getValue();
					}
				}
			}
		}
		return 0;
	}

	@Override
	public int getUnlimitDressOfDays() {
		// Reads the key "dressUnlimitedModulus".
		return getOperationParamInt("dressUnlimitedModulus");
	}

	@Override
	public int getRaffleNum() {
		return getOperationParamInt("raffleNum");
	}
	@Override
	public int getRaffleResetNum() {
		return getOperationParamInt("raffleResetNum");
	}
	@Override
	public String getRaffleReward(){
		return getOperationParamString("raffleReward");
	}

	@Override
	public String getChristmasGiftConfig() {
		return getOperationParamString("christmasGiftConfig");
	}

	@Override
	public ParamInfo getReplenishSignCost(int count) {
		OperationParam param = getOperationParam("replenishSignCost");
		if(param!=null){
			// count selects a 0-based entry, and counts past the end are clamped to the last
			// entry. With three entries, count 5 returns the third.
			List<ParamInfo> list = ServiceUtils.parseParam(param.getValue());
			if(count >= list.size()){
				return list.get(list.size()-1);
			}
			return list.get(count);
		}
		return null;
	}

	@Override
	public int getAssistTime() {
		return getOperationParamInt("assistTime");
	}

	@Override
	public String getPwPunish() {
		return getOperationParamString("pwPunish");
	}

	@Override
	public Map<Integer, Integer> getPunishMap() {
		// The map comes back empty, never null, when the punish value is missing or empty.
		Map<Integer, Integer> map = new HashMap<>();
		String pwPunish = getPwPunish();
		if(pwPunish!=null && !"".equals(pwPunish)){
			try {

				// "&" separates entries and "," separates key from value: "1,10&2,20" gives {1=10,
				// 2=20}. A repeated key keeps its last value.
				String[] split = pwPunish.split("&");
				for (String s : split) {
					String[] split2 = s.split(",");
					map.put(Integer.valueOf(split2[0]),Integer.valueOf(split2[1]));
				}
			} catch (Exception e) {
				// On a bad entry the stack trace is only printed, not written to log, and entries
				// read before it are kept.
				e.printStackTrace();
			}

			return map;
		}
		return map;
	}

	@Override
	public String getAwake4Reward() {
		return getOperationParamString("awake4Reward");
	}

	@Override
	public String getWebRechargeOpenTimeConfig() {
		// Reads the key "webpageOpenTime".
		return getOperationParamString("webpageOpenTime");
	}

	@Override
	public int getAwakeSkill() {
		return getOperationParamInt("awakeSkill");
	}

	@Override
	public int getObtainMatchLevel() {
		return getOperationParamInt("obtainMatchLevel");
	}

	@Override
	public String getInitialAttribute() {
		return getOperationParamString("initialAttribute");
	}

	@Override
	public String getIncreaseAttribute() {
		return getOperationParamString("increaseAttribute");
	}

	@Override
	public int getCardShopNum() {
		// A missing record gives 6.
		return getOperationParamInt("cardShopNum", 6);
	}

	@Override
	public String getTrioRankMatchRewardConfig() {
		return getOperationParamString("trioRankMatchRewardConfig");
	}

	@Override
	public String getOpenServantConfig() {
		return getOperationParamString("openServantConfig");
	}

	@Override
	public String getServantWorkEfficiency() {
		return getOperationParamString("servantWorkEfficiency");
	}

	@Override
	public String getHomeThiefConfig() {
		return getOperationParamString("homeThiefConfig");
	}

	@Override
	public String getDressSuitConfig() {
		return getOperationParamString("dressSuitConfig");
	}

	@Override
	public List<Integer> getChatShowTitle() {
		// Null gives an empty list. Otherwise each comma-separated part is trimmed and then
		// parsed, so "1, 2 ,3" gives [1, 2, 3]; a non-numeric part throws NumberFormatException.
		String chatShowTitleConfig = getOperationParamString("chatShowTitle");
		if (chatShowTitleConfig == null) {
			return new ArrayList<>();
		}

		return Arrays.asList(chatShowTitleConfig.split(",")).stream()
				.map(s -> Integer.parseInt(s.trim()))
				.collect(Collectors.toList());

	}

	@Override
	public int getMaxBlackListNum() {
		return getOperationParamInt("maxBlackListNum");
	}

	@Override
	public String getBearConfig() {
		return getOperationParamString("bearConfig");
	}

	@Override
	public String getNannyConfig() {
		return getOperationParamString("nannyConfig");
	}

	@Override
	public String getChildInteractConfig() {
		return getOperationParamString("childInteractConfig");
	}

	@Override
	public String getCareBuffConfig() {
		return getOperationParamString("careBuffConfig");
	}

	@Override
	public String getChildEventConfig() {
		return getOperationParamString("childEventConfig");
	}

	@Override
	public String getChildFashionConfig() {
		return getOperationParamString("childFashionConfig");
	}

	private String getSpecialActivityConfig(String key) {
		// The config is one JSON object per server, stored in the Redis hash
		// "SPECIAL_ACTIVITY_CONFIG" under a field named by this server's id, and it is read again
		// on every call.
		String config = redisService.getHashValue("SPECIAL_ACTIVITY_CONFIG", String.valueOf(Server.config.getServerId()));
		// isNotEmpty is false for both null and "", so a missing hash field returns "".
		if (StringUtils.isNotEmpty(config)) {
			JSONObject json = JSONObject.fromObject(config);
			// A missing key gives "". Present values are converted with toString, so a nested JSON
			// object comes back as its JSON text.
			return json.getOrDefault(key, "").toString();
		}
		return "";
	}

	@Override
	public List<ParamInfo> getRaidsDailyCost() {
		// A missing record gives null, not an empty list, unlike getOpenPray.
		OperationParam param = getOperationParam("raidsDailyCost");
		if(param != null){
			List<ParamInfo> list = ServiceUtils.parseParam(param.getValue());
			return list;
		}
		return null;
	}

	@Override
	public int getDefaultChildHeadId(byte sex) {
		// sex 0 reads the male key, and every other value reads the female key; the face and body
		// getters below follow the same split.
		if(sex==0){
			return getOperationParamInt("defaultmaleHeadId");
		}else{
			return getOperationParamInt("defaultfemaleHeadId");
		}
	}

	@Override
	public int getDefaultChildFaceId(byte sex) {
		if(sex==0){
			return getOperationParamInt("defaultmaleFaceId");
		}else{
			return getOperationParamInt("defaultfemaleFaceId");
		}
	}

	@Override
	public int getDefaultChildBodyId(byte sex) {
		if(sex==0){
			return getOperationParamInt("defaultmaleBodyId");
		}else{
			return getOperationParamInt("defaultfemaleBodyId");
		}
	}

	@Override
	public String getPenaltyConfig() {
		return getOperationParamString("penaltyConfig");
	}

	@Override
	public int getFootballQuizItemId() {
		return getOperationParamInt("footballQuizItemId");
	}

	@Override
	public String getArenaOpenTime() {
		return getOperationParamString("arenaOpenTime");
	}

	@Override
	public String getWorldCupActivityConfig() {
		return getOperationParamString("worldCupActivityConfig");
	}

	@Override
	public String getLandlordConfig() {
		return getOperationParamString("landlordConfig");
	}

	@Override
	public String getDatingServiceConfig() {
		return getOperationParamString("datingServiceConfig");
	}

	@Override
	public String getTeamWorldBossConfig() {
		return getOperationParamString("teamWorldBossConfig");
	}

	@Override
	public String getGhostConfig() {
		return getOperationParamString("ghostConfig");
	}

	@Override
	public String getMonsterMatchOpenDayOfWeek() {
		return getOperationParamString("monsterMatchOpenDayOfWeek");
	}

	@Override
	public String getMonsterMatchOpenTime() {
		return getOperationParamString("monsterMatchOpenTime");
	}

	@Override
	public String getMonsterMatchConfig() {
		return getOperationParamString("monsterMatchConfig");
	}

	@Override
	public String getTeamMapFlopRebate() {
		return getOperationParamString("teamMapFlopRebate");
	}

	@Override
	public String getUserBackActivityConfig() {
		return getOperationParamString("userBackActivityConfig");
	}

	@Override
	public int getTourWorshipGoldRatio() {
		return getOperationParamInt("tourWorshipGoldRatio");
	}

	@Override
	public String getPWNumMode() {
		return getOperationParamString("pwNumMode");
	}

	@Override
	public String getFlowerActivityConfig() {
		return getOperationParamString("flowerActivityConfig");
	}
	@Override
	public String getShuangXiu() {
		// The three getters here read the keys "shuangxiu", "chengfa" and "huoyue" respectively.
		return getOperationParamString("shuangxiu");
	}
	@Override
	public String getShuangXiuChengFa() {
		return getOperationParamString("chengfa");
	}
	@Override
	public String getDayTaskVitalityReward() {
		return getOperationParamString("huoyue");
	}
	@Override
	public String getIntegralreward() {
		return getOperationParamString("integralreward");
	}


	@Override
	public String getBalanceOpenDayOfWeek() {
		return getOperationParamString("balanceOpenDayOfWeek");
	}

	@Override
	public String getBalanceMatchOpenTime() {
		return getOperationParamString("balanceMatchOpenTime");
	}

	@Override
	public int getBalanceNumber() {
		return getOperationParamInt("balanceNumber");
	}

	@Override
	public int getGuildBossReward() {
		// The first parsed entry supplies the bounds: its key as the first argument and its value
		// plus one as the second. For an entry with key 10 and value 20, the call is
		// getRandomNum(10, 21).
		ParamInfo paramInfo = ServiceUtils.parseParam(getOperationParamString("guildBossReward")).get(0);
		int randomNum = ServiceUtils.getRandomNum(paramInfo.getKey(), paramInfo.getValue() + 1);
		return randomNum;
	}

    @Override
    public String getAwake5Reward() {
        return getOperationParamString("awake5Reward");
    }
}
