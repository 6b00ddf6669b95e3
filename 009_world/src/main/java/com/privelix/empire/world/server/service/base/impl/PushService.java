/*
 * Builds and sends lists of offers to a player and records which offers were shown so they can be
 * sent again until they expire. An offer is either a gift tied to a recharge entry of the player's
 * channel or a mall item. Config rows are looked up by a "[pushType,funcId]" key, filtered by
 * checkPushCondition against the player's stats, and checked against remaining purchase limits.
 * pushItemToPlayer then trims them to a per-type cap through getPreferPushInfo. Shown offers are
 * stored in the player's PlayerDirectionalPush as config id → expiry in epoch seconds;
 * pushStoredDirectionalPush replays that map and prunes expired ids, while login offers keep a
 * separate per-id record of trigger time and trigger count.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.commonpush.GetDirectionalPushOk;
import com.privelix.empire.protocol.data.commonpush.GetStoredDirectionalPushOk;
import com.privelix.empire.protocol.data.commonpush.LoginDirectionalPushOk;
import com.privelix.empire.world.bean.DirectionalPush;
import com.privelix.empire.world.bean.LoginDirectional;
import com.privelix.empire.world.bean.Mall;
import com.privelix.empire.world.bean.PlayerDirectionalPush;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.bean.Recharge;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.base.IMallService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPrayService;
import com.privelix.empire.world.server.service.base.IPushService;
import com.privelix.empire.world.server.service.base.IRechargeService;
import com.privelix.empire.world.server.service.base.IVipService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Stream;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 定向送服务(人物系统通用)
 */
@Service("com.privelix.empire.world.server.service.base.impl.PushService")
public class PushService implements IPushService{
	private Logger log = Logger.getLogger(PushService.class);
	
	/**
	 * Source of the DirectionalPush config rows, and store for each player's PlayerDirectionalPush
	 * record; every read and write in this class goes through it.
	 */
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.RechargeService")
	IRechargeService rechargeService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.MallService")
	IMallService mallService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.VipService")
	IVipService vipService;
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	IRedisService redisService;
	
	/**玩家等级最小值*/
	public static final int PUSH_CONDITION_MINLEVEL=1;
	/**玩家等级最大值*/
	public static final int PUSH_CONDITION_MAXLEVEL=2;
	/**玩家vip最小值*/
	public static final int PUSH_CONDITION_MINVIP=3;
	/**玩家vip最大值*/
	public static final int PUSH_CONDITION_MAXVIP=4;
	/**玩家战力最小值*/
	public static final int PUSH_CONDITION_MINPOWER=5;
	/**玩家战力最大值*/
	public static final int PUSH_CONDITION_MAXPOWER=6;
	/**只有当玩家强制升星失败次数>=此值时，此礼包才会出现*/
	public static final int PUSH_CONDITION_FAIL_UPSTAR=7;
	/**只有当玩家当前拥有品质3及以上装备的数量<=此值时，此礼包才会出现*/
	public static final int PUSH_CONDITION_PURPLE_ITEM=8;
	/**只有当玩家必须连续多少天没有进行过充值时，此礼包才会出现*/
	public static final int PUSH_CONDITION_NOT_RECHARGE=9;
	/**最高宠物等级*/
	public static final int PUSH_CONDITION_MAX_PET_LEVEL=10;
	/**变身紫色以上品质数量*/
	public static final int PUSH_CONDITION_PURPLE_FASHION=11;
	/**祈福平均等级*/
	public static final int PUSH_CONDITION_PRAY_LEVEL=12;
	/**装备符文平均等级*/
	public static final int PUSH_CONDITION_FUWEN_LEVEL=13;
	/**祈福紫色及以上数量*/
	public static final int PUSH_CONDITION_PUPLE_QIFU=14;
	/**是否开启家园*/
	public static final int PUSH_CONDITION_NOT_OPEN_HOME=15;
	/**家园等级*/
	public static final int PUSH_CONDITION_HOME_LEVEL=16;

	/** 礼包**/
	public static final int PUSH_ITEM_TYPE_GIFT = 1;
	/** 商城**/
	public static final int PUSH_ITEM_TYPE_SHOP = 2;

	/**
	 * Weight of 10^10 that puts the push type above the price gap in getPreferPushInfo's sort key,
	 * so a lower push type ranks first whenever the price gap is below 10^10.
	 */
	private static final long BASE_VALUE = (long) Math.pow(10, 10);
	
	/*附带的类型值*/
	/** 战斗失败**/
	private static final int PUSH_TYPE_BATTLE_FAIL = 1;
	/** 功能引导**/
	private static final int PUSH_TYPE_FUNC_GUIDE = 2;
	/** 祝福值消耗**/
	private static final int PUSH_TYPE_ITEM_COST = 3;
	/** 登陆**/
	private static final int PUSH_TYPE_LOGIN = 4;
	/** 战斗失败推送礼包数量**/
	private static final int PUSH_COUNT_BATTLE_FAIL = 3;
	/** 功能引导推送礼包数量**/
	private static final int PUSH_COUNT_FUNC_GUIDE = 1;
	/** 祝福值消耗**/
	private static final int PUSH_COUNT_ITEM_COST = 3;
	
	/**
	 * Filters, prices and caps the offers for one trigger, sends them to the player and stores
	 * their expiry unless the trigger is a battle failure. Every exception, including one from a
	 * null config list, is logged and swallowed, so the player then gets no reply.
	 */
	@Override
	public void pushItemToPlayer(WorldPlayer player, int channelId, int pushType, int funcId) {
		try {
			// 允许最大推送数量
			int maxPushCount = initPushCount(pushType);
			// Battle-fail rows are keyed with funcId 0, so the caller's funcId is replaced both in
			// the lookup key and in the reply.
			if (pushType == PUSH_TYPE_BATTLE_FAIL) {
				funcId = 0;
			}
			
			List<DirectionalPush> dpList = getDpList(pushType, funcId);
			List<Recharge> rechargeList = rechargeService.getRechargeListByChannel(channelId);
			// Item id → recharge id for this channel only; if two recharges share an item id, the
			// later one in the list wins.
			Map<Integer, Integer> itemIdToRecharge = new HashMap<>();
			for (Recharge recharge : rechargeList) {
				itemIdToRecharge.put(recharge.getItemId(), recharge.getId());
			}
			Map<Integer, Integer> buyNums = rechargeService.getRechargeGiftMap(player.getPlayer());
			// pushInfo, lastNum, dps and endTime grow together. prices, pushTypes and originPrices
			// are appended before the duplicate check and popped again on a duplicate, so all
			// seven lists stay index-aligned, which getPreferPushInfo and the trimming below rely
			// on.
			List<String> pushInfo = new ArrayList<>();
			List<Integer> lastNum = new ArrayList<>();
			List<Integer> prices = new ArrayList<>();
			List<Short> pushTypes = new ArrayList<>();
			List<String> originPrices = new ArrayList<>();
			List<DirectionalPush> dps = new ArrayList<>();
			List<Integer> endTime = new ArrayList<>();
			for (DirectionalPush dp : dpList) {
				// Rows whose push type is -1 never take part in this trigger.
				if (dp.getPushType() == -1) {
					continue;
				}
				boolean checkPushCondition = this.checkPushCondition(player, dp);
				if (!checkPushCondition) {
					continue;
				}
				String infoStr = null;
				int number = 0;
				if (dp.getPushItemInfo().getKey() == PUSH_ITEM_TYPE_GIFT) {
					Integer rechargeId = itemIdToRecharge.get(dp.getPushItemInfo().getValue());
					if (null != rechargeId) {
						Recharge recharge = rechargeService.getRechargeById(rechargeId);
						Integer num = buyNums.get(rechargeId);
						if (null == num) {
							num = 0;
						}
						// Remaining purchases are the limit minus those already bought. For
						// example, limit 3 with 1 bought leaves 2; with no purchase record the
						// full limit remains. At 0 or less the gift is dropped.
						num = recharge.getLimitTimes() - num;
						if (num > 0) {
							infoStr = "[1," + rechargeId + "]";
							number = num;
							// The recharge price is scaled by 10 and truncated, e.g. 6.5 becomes
							// 65, and is used only to rank against VIP experience.
							prices.add((int)(recharge.getPrice()*10));
							pushTypes.add(dp.getPushType());
							originPrices.add(dp.getOriginPrice());
						}
					}
				} else {
					Mall mall = mallService.getMallById(dp.getPushItemInfo().getValue());
					if (null != mall) {
						// With a positive limit type the mall service supplies the remaining count
						// and a zero count drops the item. Otherwise the item is unlimited, sent
						// as -1, and priced with the last argument 0 instead of 1.
						if(mall.getLimitType() > 0) {
							int num = mallService.getLeaveNum(player.getPlayer(), mall);
							if (num > 0) {
								infoStr = dp.getPushItem();
								number = num;
								prices.add(mallService.getMallPrice(player.getPlayer(), mall, 1,(byte)1));
								pushTypes.add(dp.getPushType());
								originPrices.add(dp.getOriginPrice());
							}
						} else {
							infoStr = dp.getPushItem();
							number = -1;
							prices.add(mallService.getMallPrice(player.getPlayer(), mall, 1,(byte)0));
							pushTypes.add(dp.getPushType());
							originPrices.add(dp.getOriginPrice());
						}
					}
				}
				// The first row that yields a given item string wins. A later row for the same
				// item keeps nothing, so its already appended price, type and original price are
				// popped.
				if (infoStr != null && !pushInfo.contains(infoStr)) {
					pushInfo.add(infoStr);
					lastNum.add(number);
					dps.add(dp);
					// Expiry is the current epoch second plus the row's duration in seconds, so a
					// row with time 3600 shown at 1000 ends at 4600.
					endTime.add((int) (System.currentTimeMillis()/1000 + dp.getTime())); //单位秒
				} else if (infoStr != null) {
					prices.remove(prices.size() - 1);
					pushTypes.remove(pushTypes.size() - 1);
					originPrices.remove(originPrices.size() - 1);
				}
			}
			// Trimming happens only when candidates exceed the cap; otherwise all are sent in
			// config order.
			if (pushInfo.size() > maxPushCount) {
				List<Integer> preferIndexs = this.getPreferPushInfo(player, pushTypes, prices, maxPushCount);
				if (preferIndexs.size() > 0) {
					List<String> preferPushInfo = new ArrayList<>();
					List<Integer> preferLastNum = new ArrayList<>();
					List<String> preferOriginPrices = new ArrayList<>();
					List<DirectionalPush> preferDps = new ArrayList<>();
					List<Integer> preferTime = new ArrayList<>();
					for (Integer preferIndex : preferIndexs) {
						preferPushInfo.add(pushInfo.get(preferIndex));
						preferLastNum.add(lastNum.get(preferIndex));
						preferOriginPrices.add(originPrices.get(preferIndex));
						preferDps.add(dps.get(preferIndex));
						preferTime.add(endTime.get(preferIndex));
					}
					pushInfo = preferPushInfo;
					lastNum = preferLastNum;
					originPrices = preferOriginPrices;
					dps = preferDps;
					endTime = preferTime;
				}
			}
			
			// The reply is sent even when no offer survived, with empty arrays.
			GetDirectionalPushOk gdpo = new GetDirectionalPushOk();
			gdpo.setPushInfo(pushInfo.toArray(new String[0]));
			gdpo.setLastNum(ServiceUtils.getInts(lastNum));
			gdpo.setPushType(pushType);
			gdpo.setOriginPrice(originPrices.toArray(new String[0]));
			gdpo.setFuncId(funcId);
			gdpo.setEndTime(ServiceUtils.getInts(endTime));
			player.sendData(gdpo);
			// Battle-fail offers are not stored, so pushStoredDirectionalPush never replays them.
			if (pushType != PUSH_TYPE_BATTLE_FAIL) {
				this.saveDirectionalPush(dps, player.getId());
			}
		} catch (Throwable e) {
			log.error(e, e);
		}
	}
	
	/**
	 * Writes each shown row's expiry into the player's push map, overwriting any earlier expiry
	 * for the same id, so showing an offer again extends its window. The time is read again here
	 * and can differ from the end time already sent.
	 */
	private void saveDirectionalPush(List<DirectionalPush> dps, int playerId) {
		PlayerDirectionalPush playerDirectionalPush = this.getPlayerDirectionalPush(playerId);
		Map<Integer, Integer> pushMap = playerDirectionalPush.getPushMap();
		
		for (DirectionalPush dp : dps) {
			pushMap.put(dp.getId(), (int) (System.currentTimeMillis()/1000 + dp.getTime()));
		}
		
		try {
			cacheService.update(playerDirectionalPush);
		} catch (Throwable e) {
			e.printStackTrace();
			log.error(e, e);
		}
	}

	/**
	 * Loads the player's record by playerId and creates and registers an empty one on first use.
	 * On an exception it returns whatever was held, which can be null.
	 */
	@Override
	public PlayerDirectionalPush getPlayerDirectionalPush(int playerId) {
		PlayerDirectionalPush playerDirectionalPush = null;
		try {
	        Map<String, Object> params = new HashMap<String, Object>();
	        params.put("playerId", playerId);
			playerDirectionalPush = (PlayerDirectionalPush) cacheService.getBean(PlayerDirectionalPush.class, params);
			if (playerDirectionalPush == null) {
				playerDirectionalPush = new PlayerDirectionalPush();
				playerDirectionalPush.setPlayerId(playerId);
				playerDirectionalPush = (PlayerDirectionalPush) cacheService.addBeanByPlayerOnly(playerDirectionalPush, playerId);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			log.error(e, e);
		}
		return playerDirectionalPush;
	}
	/**
	 * 计算最合适的推送数
	 * @param player
	 * @param pushTypes
	 * @param prices
	 * @param maxPushCount
	 * @return
	 */
	private List<Integer> getPreferPushInfo(WorldPlayer player, List<Short> pushTypes, List<Integer> prices, int maxPushCount) {
		// Returns indexes into the parallel lists, at most maxPushCount of them. Candidates are
		// sorted by push type, then by distance of price from half the player's VIP experience,
		// and taken from the front; a group of equal keys that does not fit whole is sampled at
		// random.
		List<Integer> result = new ArrayList<>();
		if (prices.size() <= maxPushCount) {
			// 全选
			for (int i=0; i<prices.size(); i++) {
				result.add(i);
			}
			return result;
		} 
		
		// 玩家Vip经验/2为最佳费用
		Map<Integer, Long> priceByIndexs = new LinkedHashMap<>();
		Map<Long, Integer> priceNums = new TreeMap<>();
		int i=0;
		// Example: pushTypes [2,1,1,1], prices [100,50,70,30] and VIP experience 100 give baseNum
		// 50. The keys are 2e10+50, 1e10+0, 1e10+20 and 1e10+20, so the sorted order is indexes
		// 1,2,3,0.
		int baseNum = player.getVIPExp()/2;
		for (Short pushType : pushTypes) {
			// 减小费用间差距, 处理推送类型同等优先情况
			long differPrice = pushType * BASE_VALUE + Math.abs(prices.get(i) - baseNum);
			priceByIndexs.put(i, differPrice);
			// Counts how many candidates share each key, so the loop below knows the size of each
			// tie group.
			priceNums.merge(differPrice, 1, (oldValue, newValue) -> oldValue+newValue);
			i++;
		}
		priceByIndexs = this.sortByValue(priceByIndexs);
		
		// 计算最合适的推送
		int priceCount = 0;
		int leaveNum = maxPushCount;
		int index = 0;
		// Each tie group is handled at its first entry. priceCount is set to the group size, and
		// each entry then lowers priceCount and leaveNum and advances index. With the example and
		// cap 3, position 0 is taken, then group {1,2} fits the 2 remaining slots, giving
		// positions [0,1,2].
		for (Map.Entry<Integer, Long> entry : priceByIndexs.entrySet()) {
			if (priceCount == 0) {
				priceCount = priceNums.get(entry.getValue());
				int num = priceCount >= leaveNum ? leaveNum : priceCount;
				if (priceCount <= num) {
					for (int j=index; j<num+index;j++) {
						result.add(j);
					}
				} else {
					// 当前随机
					Set<Integer> data = new HashSet<>();
					int count = 0;
					do {
						// Picks num distinct sorted positions of the current tie group, within the
						// range index to index plus priceCount given to ServiceUtils.getRandomNum,
						// and loops until enough distinct positions are found.
						int rand = ServiceUtils.getRandomNum(index, index+priceCount);
						if (!data.contains(rand)) {
							data.add(rand);
							count++;
						}
					} while (count != num);
					
					result.addAll(data);
				}
				// Once a group has filled or overfilled the remaining slots, selection stops.
				if (priceCount >= leaveNum) {
					break;
				}
			}
			leaveNum--;
			priceCount--;
			index++;
			if (leaveNum <= 0) {
				break;
			}
		}
		
		// Converts sorted positions back to original list indexes, e.g. positions [0,1,2] become
		// indexes [1,2,3].
		Set<Integer> keySet = priceByIndexs.keySet();
		Integer[] priceRawIndexs = keySet.toArray(new Integer[keySet.size()]);
		for (int j=0; j<result.size(); j++) {
			result.set(j, priceRawIndexs[result.get(j)]);
		}
		return result;
	}

	/**
	 * Sorts entries by ascending value into a LinkedHashMap so iteration follows that order. The
	 * stream comes from an ordered entry set, so equal values keep their insertion order.
	 */
	private <K, V extends Comparable<? super V>> Map<K, V> sortByValue(Map<K, V> map){
        Map<K, V> result = new LinkedHashMap<>();
        Stream<Map.Entry<K, V>> st = map.entrySet().stream();
        st.sorted(Comparator.comparing(e -> e.getValue()))
        .forEach(e -> result.put(e.getKey(), e.getValue()));
        return result;
	}
	
	/**
	 * Every condition in the row's map is optional, and each one present must pass. Min conditions
	 * reject when the value exceeds the player's stat; max conditions and the count caps reject
	 * when the player's stat exceeds the value.
	 */
	@Override
	public boolean checkPushCondition(WorldPlayer player,DirectionalPush dp) {
		Integer value = dp.getConditionMap().get(PUSH_CONDITION_MINLEVEL);
		if(null != value) {
			if(value > player.getLevel()) {
				return false;
			}
		}
		value = dp.getConditionMap().get(PUSH_CONDITION_MAXLEVEL);
		if(null != value) {
			if(value < player.getLevel()) {
				return false;
			}
		}
		value = dp.getConditionMap().get(PUSH_CONDITION_MINVIP);
		if(null != value) {
			if(value > player.getVIPLevel()) {
				return false;
			}
		}
		value = dp.getConditionMap().get(PUSH_CONDITION_MAXVIP);
		if(null != value) {
			if(value < player.getVIPLevel()) {
				return false;
			}
		}
		value = dp.getConditionMap().get(PUSH_CONDITION_MINPOWER);
		if(null != value) {
			if(value > player.getFighting()) {
				return false;
			}
		}
		value = dp.getConditionMap().get(PUSH_CONDITION_MAXPOWER);
		if(null != value) {
			if(value < player.getFighting()) {
				return false;
			}
		}
		// Passes only when the player's forced upgrade failures reach the value.
		value = dp.getConditionMap().get(PUSH_CONDITION_FAIL_UPSTAR);
		if(null != value) {
			if(value > player.getPlayer().getFailUpStarTimes()) {
				return false;
			}
		}
		
		// Quality-3 item count, pet level, quality-3 fashion count, pray average level, rune
		// average level and quality-3 pray count are each upper caps.
		value = dp.getConditionMap().get(PUSH_CONDITION_PURPLE_ITEM);
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		int num = playerItemService.getPlayerItemQualityNum(player.getId(), 3);
		if(null != value){
			if(value < num){
				return false ;
			}
		}
		value = dp.getConditionMap().get(PUSH_CONDITION_NOT_RECHARGE);
		// Days are counted from the last recharge, or from account creation when no recharge time
		// is stored (0 or less), and the condition needs at least value days.
		long latestRechargeTime = player.getPlayer().getLatestRechargeTime();
		if(latestRechargeTime <= 0){
			latestRechargeTime = player.getPlayer().getCreateTime().getTime();
		}
		Date date = new Date(latestRechargeTime) ;
		
		int differentDays = DateUtil.differentDays(date, new Date()) ;
		if(null != value){
			if(value > differentDays){
				return false ;
			}
		}
		value = dp.getConditionMap().get(PUSH_CONDITION_MAX_PET_LEVEL);
		int maxPetLevel = ServiceManager.getManager().getPlayerPetService().maxPetLevel(player.getId()) ;
		if(null != value){
			if(value < maxPetLevel){
				return false ;
			}
		}
		value = dp.getConditionMap().get(PUSH_CONDITION_PURPLE_FASHION);
		int fashionNum = playerItemService.getPlayerFashionQualityNum(player.getId(), 3);
		if(null != value){
			if(value < fashionNum){
				return false ;
			}
		}
		
		value = dp.getConditionMap().get(PUSH_CONDITION_PRAY_LEVEL);
		IPrayService prayService = ServiceManager.getManager().getPrayService();
		int prayAverageLevel = prayService.getPrayAverageLevel(player.getId());
		if(null != value){
			if(value < prayAverageLevel){
				return false ;
			}
		}
		
		value = dp.getConditionMap().get(PUSH_CONDITION_FUWEN_LEVEL);
		int placeRuneAverageLevel = ServiceManager.getManager().getRuneService().placeRuneAverageLevel(player);
		if(null != value){
			if(value < placeRuneAverageLevel){
				return false ;
			}
		}
		value = dp.getConditionMap().get(PUSH_CONDITION_PUPLE_QIFU);
		int prayNumByQuality = prayService.getPrayNumByQuality(player.getId(), 3);
		if(null != value){
			if(value < prayNumByQuality){
				return false ;
			}
		}
		
		// The home-not-open condition decides the result alone: true when the player has reached
		// the home open level and has no created home, otherwise false. The home-level check below
		// is then never reached.
		value=dp.getConditionMap().get(PUSH_CONDITION_NOT_OPEN_HOME);
		IHomeService homeService = ServiceManager.getManager().getHomeService();
		PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(player.getId());
		int level = player.getLevel();
		int openLevel = homeService.getOpenLevel();
		if(null!=value){
			if(level>=openLevel){//符合开启等级
				if(playerHomeInfo == null || playerHomeInfo.getCreateDate()==null){
					return true;
				}else{
					return false;
				}
			}else{//不符合等级,不推送
				return false;
			}
		}
		
		// Passes only when a created home exists and its level is still below the value.
		value=dp.getConditionMap().get(PUSH_CONDITION_HOME_LEVEL);
		if(value!=null){
			if(playerHomeInfo == null || playerHomeInfo.getCreateDate()==null || (playerHomeInfo.getLevel()>=value)){
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Fetches the config rows keyed by the type string; for example, push type 2 and funcId 5 give
	 * "[2,5]". Returns null when the lookup fails.
	 */
	@Override
	public List<DirectionalPush> getDpList(int pushType, int funcId) {
		Map<String, Object> param = new HashMap<>();
		param.put("type", "[" + pushType + "," + funcId + "]");
		try {
			return cacheService.getBeanList(DirectionalPush.class, param);
		} catch (Throwable e) {
			log.error(e, e);
		}
		return null;
	}
	
	/**
	 * Cap per trigger: 3 for battle failure, 1 for function guide, 3 for item cost, and 3 for any
	 * other type, login included.
	 */
	private int initPushCount(int pushType) {
		int count = 0 ;
		switch (pushType) {
		case PUSH_TYPE_BATTLE_FAIL:
			count = PUSH_COUNT_BATTLE_FAIL;
			break;
		case PUSH_TYPE_FUNC_GUIDE:
			count = PUSH_COUNT_FUNC_GUIDE;
			break;
		case PUSH_TYPE_ITEM_COST:
			count = PUSH_COUNT_ITEM_COST;
			break;
		default:
			count = 3;
			break;
		}
		return count;
	}
	
	/**
	 * Replays the player's stored offers that have not expired, rebuilding item string, remaining
	 * count and original price from the current config and purchase data. checkPushCondition is
	 * not applied again. Expired ids are pruned after sending.
	 */
	@Override
	public void pushStoredDirectionalPush(WorldPlayer wPlayer, int channelId) {
		 PlayerDirectionalPush playerDirectionalPush = this.getPlayerDirectionalPush(wPlayer.getId());
		 Map<Integer, Integer> pushMap = playerDirectionalPush.getPushMap();
		 if (pushMap.isEmpty()){
			 return ;
		 }
		 List<DirectionalPush> dpList;
		 try {
			dpList = cacheService.getAll(DirectionalPush.class);
		} catch (Throwable e) {
			log.error("获取DirectionalPush出错", e);
			return ;
		}
		 Map<Integer, Integer> itemIdToRecharge = new HashMap<>();
		 Map<Integer, DirectionalPush> dpMap = new HashMap<>();
		 List<Recharge> rechargeList = rechargeService.getRechargeListByChannel(channelId);
		 for (Recharge recharge : rechargeList) {
			itemIdToRecharge.put(recharge.getItemId(), recharge.getId());
		}
		 for (DirectionalPush dp: dpList) {
			dpMap.put(dp.getId(), dp);
		}
		 Map<Integer, Integer> buyNums = rechargeService.getRechargeGiftMap(wPlayer.getPlayer());
		 
		 List<Integer> funcId = new ArrayList<>();
		 List<String> pushInfo = new ArrayList<>();
		 List<Integer> lastNum = new ArrayList<>();
		 List<Integer> endTime = new ArrayList<>();
		 List<String> originPrice = new ArrayList<>();
		 List<Integer> need2Remove = new ArrayList<>();
		 for (int key : pushMap.keySet()) {
			 int dpId = key;
			 int time = pushMap.get(key);
			 // An entry is expired once the current epoch second reaches its stored end time; it
			 // is queued for removal and not sent.
			 if (System.currentTimeMillis()/1000 >= time) {
				 need2Remove.add(key);
				 continue ;
			 }
			 // Ids no longer in the DirectionalPush table are skipped.
			 DirectionalPush dp = dpMap.get(dpId);
			 if (dp == null) {
				 continue ;
			 }
			 if (dp.getPushItemInfo().getKey() == PUSH_ITEM_TYPE_GIFT) {
				 Integer rechargeId = itemIdToRecharge.get(dp.getPushItemInfo().getValue());
				 if (null != rechargeId) {
					 Recharge recharge = rechargeService.getRechargeById(rechargeId);
					 Integer num = buyNums.get(rechargeId);
					 if (null == num) {
						 num = 0;
					 }
					 num = recharge.getLimitTimes() - num;
					 if (num > 0) {
						 // The reply's funcId is the value of the first pair that
						 // ServiceUtils.parseParam yields for the row's type string.
						 funcId.add(ServiceUtils.parseParam(dp.getType()).get(0).getValue()) ;
						 pushInfo.add("[1," + rechargeId + "]");
						 lastNum.add(num);
						 // The stored expiry is sent unchanged, so replaying does not extend the
						 // window.
						 endTime.add(time);
						 originPrice.add(dp.getOriginPrice());
					 }
				 }
			 } else {
				 Mall mall = mallService.getMallById(dp.getPushItemInfo().getValue());
				 if (null != mall) {
					if (mall.getLimitType() > 0) {
						int num = mallService.getLeaveNum(wPlayer.getPlayer(), mall);
						if (num > 0) {
							funcId.add(ServiceUtils.parseParam(dp.getType()).get(0).getValue()) ;
							pushInfo.add(dp.getPushItem()) ;
							lastNum.add(num) ;
							endTime.add(time) ;
							originPrice.add(dp.getOriginPrice()) ;
						}
					} else {
						funcId.add(ServiceUtils.parseParam(dp.getType()).get(0).getValue()) ;
						pushInfo.add(dp.getPushItem()) ;
						lastNum.add(-1);
						endTime.add(time) ;
						originPrice.add(dp.getOriginPrice()) ;
					}
				}
			 }
		}
		 GetStoredDirectionalPushOk data = new GetStoredDirectionalPushOk();
		 data.setFuncId(ServiceUtils.getInts(funcId));
		 data.setPushInfo(pushInfo.toArray(new String[0]));
		 data.setLastNum(ServiceUtils.getInts(lastNum));
		 data.setEndTime(ServiceUtils.getInts(endTime));
		 data.setOriginPrice(originPrice.toArray(new String[0]));
		 wPlayer.sendData(data);
		 
		 // Removal happens after the key-set loop because removing during that iteration would
		 // throw ConcurrentModificationException.
		 for (int key : need2Remove) {
			 pushMap.remove(key);
		 }
		 // The record is written back only when something was pruned.
		 if (need2Remove.size() > 0) {
			 playerDirectionalPush.setPushMap(pushMap);
			 try {
				cacheService.update(playerDirectionalPush);
			} catch (Throwable e) {
				e.printStackTrace();
				log.error(e, e);
			}
		 }
	}
	
	/**
	 * For each login row that passes its conditions and still has purchases left, decides whether
	 * the offer is still showing, cooling down, exhausted or due to trigger again. It then saves
	 * the player's record and sends the offers that are showing.
	 */
	@Override
	public void pushLoginDirectional(WorldPlayer player) {
		PlayerDirectionalPush playerDirectionalPush = this.getPlayerDirectionalPush(player.getId());
		List<DirectionalPush> dpList = this.getDpList(PUSH_TYPE_LOGIN, 0);
		Map<Integer, LoginDirectional> loginPushMap = playerDirectionalPush.getLoginPushMap();
		Map<Integer, Integer> itemIdToRecharge = new HashMap<>();
		List<Recharge> rechargeList = rechargeService.getRechargeListByChannel(player.getPlayer().getChannel());
		for (Recharge recharge : rechargeList) {
			itemIdToRecharge.put(recharge.getItemId(), recharge.getId());
		}
		int nowTime = (int) (System.currentTimeMillis()/1000);
		Map<Integer, Integer> buyNums = rechargeService.getRechargeGiftMap(player.getPlayer());
		Map<LoginDirectional, Integer> loginDirectionalMap = new HashMap<>();
		for (DirectionalPush dp : dpList) {
			boolean checkPushCondition = this.checkPushCondition(player, dp);
			if (!checkPushCondition) {
				continue;
			}
			// This stays 0 when the mall item is missing. The entry can still be shown with
			// that count. A gift with no recharge in this channel is skipped.
			int leaveNum = 0;
			if (dp.getPushItemInfo().getKey() == PUSH_ITEM_TYPE_GIFT) {
				Integer rechargeId = itemIdToRecharge.get(dp.getPushItemInfo().getValue());
				if (null == rechargeId) {
					continue;
				}
				if (null != rechargeId) {
					Recharge recharge = rechargeService.getRechargeById(rechargeId);
					Integer num = buyNums.get(rechargeId);
					if (null == num) {
						num = 0;
					}
					num = recharge.getLimitTimes() - num;
					if (num <= 0) {
						continue;
					}
					leaveNum = num;
				}
				
			} else {
				Mall mall = mallService.getMallById(dp.getPushItemInfo().getValue());
				if (null != mall) {
					if (mall.getLimitType() > 0) {
						int num = mallService.getLeaveNum(player.getPlayer(), mall);
						if (num <= 0) {
							continue;
						}
						leaveNum = num;
					} else {
						leaveNum = -1;
					}
				}
			}
			// Each row gets one LoginDirectional per player, created on first sight and kept in
			// the record's login map.
			LoginDirectional loginDirectional = loginPushMap.get(dp.getId());
			if (loginDirectional == null) {
				loginDirectional = new LoginDirectional();
				loginDirectional.setId(dp.getId());
				loginPushMap.put(loginDirectional.getId(), loginDirectional);
			}
			int effectTime = loginDirectional.getEffectTime();
			
			// Example with time 3600, interval 86400 and last trigger at 1000: at 2000 the offer
			// is still showing until 4600 and is sent without counting; at 50000 it is cooling
			// down and skipped; at 90000 it triggers again.
			if (nowTime < (effectTime + dp.getTime())) {
				loginDirectionalMap.put(loginDirectional, leaveNum);
				continue;
			}
			if (nowTime < effectTime + dp.getInterval()) {
				continue;
			}
			// A trigger counter of 0 or less means no limit; otherwise the offer stops once it has
			// triggered that many times.
			if (dp.getTriggerCounter() > 0 && loginDirectional.getNum() >= dp.getTriggerCounter()) {
				continue;
			}
			// A new trigger restarts the showing window at now, adds one to the count and writes a
			// game log entry.
			loginDirectional.setEffectTime(nowTime);
			loginDirectional.setNum(loginDirectional.getNum()+1);
			loginDirectionalMap.put(loginDirectional, leaveNum);
			playerDirectionalPush.getLoginPushMap().put(loginDirectional.getId(), loginDirectional);
			GameLogService.loginDirectionPush(playerDirectionalPush.getPlayerId(), dp.getId());
		}
		
		// The whole record is saved, including entries that were only created and never triggered.
		try {
			//保存数据库
			cacheService.update(playerDirectionalPush);
		} catch (Throwable e) {
			log.error(e, e);
			e.printStackTrace();
		}
		
		List<String> pushInfoList = new ArrayList<>();
		List<Integer> lastNumList = new ArrayList<>();
		List<String> originPriceList = new ArrayList<>();
		List<Integer> endTimeList = new ArrayList<>();
		// Reply order follows HashMap iteration over the LoginDirectional keys, not config order.
		for (Map.Entry<LoginDirectional, Integer> entry : loginDirectionalMap.entrySet()) {
			try {
				// The row is read again by id to get its end time, its trigger time plus duration.
				// Entries whose end time has passed are skipped, and a failed read skips only that
				// entry.
				DirectionalPush bean = (DirectionalPush) cacheService.getBean(DirectionalPush.class, entry.getKey().getId());
				int endTime = entry.getKey().getEffectTime()+bean.getTime();
				if (endTime < nowTime) {
					continue;
				}
				if (bean.getPushItemInfo().getKey() == PUSH_ITEM_TYPE_GIFT) {
					// The gift string is rebuilt from this channel's item → recharge map.
					Integer rechargeId = itemIdToRecharge.get(bean.getPushItemInfo().getValue());
					pushInfoList.add("[1," + rechargeId + "]");
				} else {
					pushInfoList.add(bean.getPushItem());
				}
				lastNumList.add(entry.getValue());
				originPriceList.add(bean.getOriginPrice());
				endTimeList.add(endTime);
			} catch (Throwable e) {
				log.error(e, e);
				e.printStackTrace();
			}
		}
		
		LoginDirectionalPushOk ok = new LoginDirectionalPushOk();
		ok.setPushInfo(ServiceUtils.getStrings(pushInfoList.toArray()));
		ok.setLastNum(ServiceUtils.getInts(lastNumList.toArray()));
		ok.setOriginPrice(ServiceUtils.getStrings(originPriceList.toArray()));
		ok.setEndTime(ServiceUtils.getInts(endTimeList.toArray()));
		player.sendData(ok);
	}

}
