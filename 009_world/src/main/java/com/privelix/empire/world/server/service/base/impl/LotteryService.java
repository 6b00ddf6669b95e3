/*
 * Loads lucky-draw settings from one activity record and turns them into wish items, luck rewards
 * and a draw cost, then pushes a per-sex prize list to players. initData calls initBaseData, which
 * parses the activity text only when its hash changed, then rebuilds the two client lists and
 * sends the matching one to every online player. sendWishList does the same for one player.
 * getWishResult and getCardLotterResult draw an entry by weight, and gainGold grants a configured
 * gold amount per draw.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.cache.WishList;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.CardLottery;
import com.privelix.empire.world.bean.LuckReward;
import com.privelix.empire.world.bean.WishItem;
import com.privelix.empire.world.common.util.Md5;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.ILotteryService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.LotteryService")
public class LotteryService implements ILotteryService{
	
	private Logger log = Logger.getLogger(LotteryService.class);
	
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;
	
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
	private IOperationParamService operationParamService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
	private IPlayerItemService playerItemService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ActivitiesInfoService")
	private IActivitiesInfoService activitiesInfoService;
	
	/**
	 * 许愿池配置缓存数据wishitem
	 */
	private List<WishItem> wishItemList = new ArrayList<WishItem>();  
	/**
	 * Filled by initBaseData from the activity's item remark, in text order with ids from 1.
	 */
	private List<LuckReward> luckRewardList = new ArrayList<LuckReward>();  
	/**
	 * 下发客户端缓存数据wishlist(男生包)
	 */
	private WishList manlist = new WishList();  
	/**
	 * 下发客户端缓存数据wishlist(女生包)
	 */
	private WishList womlist = new WishList();  
	/**
	 * Both stay null until initBaseData parses a finish condition successfully.
	 */
	private Integer consumeItemId;//抽奖消耗类型id
	private Integer consumeNum;//抽奖消耗数量
	
	/**
	 * Static, so the hash of the last parsed activity text is shared by every instance of this
	 * service.
	 */
	private static String LOTTERY_ACTIVITY_MD5 = "";//幸运抽奖活动数据md5,用于判定活动数据有没有重新加载
	
	@Override
	public WishItem getWishResult() {
		// Picks by cumulative weight. With rates 10, 30 and 60 the total is 100; a draw of 25
		// passes 10, then reaches 40 at the second wish, which is returned.
		int totalPrecent = 0;
		List<WishItem> wishList = getWishItemList();
		for (WishItem wish : wishList) {
			totalPrecent += wish.getRate();	
		}
		int random = ServiceUtils.getRandomNum(1, totalPrecent+1);
		int precent = 0;
		for (WishItem wish : wishList) {
			precent += wish.getRate();
			if (precent >= random) {
				return wish;
			}
		}
		// Reached only when no running sum meets the draw; the first wish is returned as a
		// fallback.
		log.error("错误！按概率取不到许愿得到的物品 @dev");
		return wishList.get(0);
	}
	
	
	@Override
	public void initData() {
		try {
			// initBaseData returns false when the activity is missing, unchanged or badly formed,
			// and the client lists are then neither rebuilt nor resent.
			boolean initSuccess = initBaseData();
			if (initSuccess) {
				int size = wishItemList.size();
				int i=0;
				int[] id0 = new int[size];
				int[] num0 = new int[size];
				int[] id1 = new int[size];
				int[] num1 = new int[size];
				// Builds parallel arrays in wish list order. Reward 0 of each wish feeds the male
				// list and reward 1 the female list, so every wish item needs both rewards.
				for (WishItem item : wishItemList) {
					RewardInfo reward0 = item.getReward(0);
					id0[i] = reward0.getItem().getId();
					num0[i] = reward0.getCount();
					RewardInfo reward1 = item.getReward(1);
					id1[i] = reward1.getItem().getId();
					num1[i] = reward1.getCount();
					i++;
				}
				int[] luckNums = new int[luckRewardList.size()];
				String[] luckRewards = new String[luckRewardList.size()];
				i=0;
				for (LuckReward luckReward: luckRewardList) {
					luckNums[i] = luckReward.getLuckNum();
					luckRewards[i] = luckReward.getReward();
					i++;
				}
				// Both lists are given the same luck array objects.
				manlist.setId(id0);
				manlist.setNum(num0);
				manlist.setLuckNum(luckNums);
				manlist.setLuckReward(luckRewards);
				womlist.setId(id1);
				womlist.setNum(num1);
				womlist.setLuckNum(luckNums);
				womlist.setLuckReward(luckRewards);
				//下发给在线玩家
				PlayerService playerService = ServiceManager.getManager().getPlayerService();
				Collection<WorldPlayer> playerList = playerService.getOnlinePlayer();
				for(WorldPlayer player : playerList) {
					sendWishList(player);
				}
			}
		} catch (Throwable e) {
			this.log.error(e, e);
		}
	}
	
	/**
	 * 初始化抽奖数据
	 * 
	 * @return 是否成功
	 */ 
	private boolean initBaseData() {
		try {
			// Settings come from the activity stored under key 3008; without it nothing is parsed.
			ActivityInfo activityInfo = activitiesInfoService.getActivitiesInfoMap().get(3008);
			if (activityInfo == null) {
				return false;
			}
			// An MD5 over the four text fields detects changes. When the wish list already holds
			// data and the hash matches the stored one, parsing is skipped.
			String md5 = Md5.getMD5(activityInfo.getItemFormula() + activityInfo.getItemRemark() + activityInfo.getFinishCondition() + activityInfo.getRemark());
			if (!wishItemList.isEmpty() && StringUtils.equals(md5, LOTTERY_ACTIVITY_MD5)) {//如果有数据并且数据没变,则不需要再初始化一次
				return false;
			}
			// The hash is stored before parsing, so it is kept even if a later pattern fails to
			// match.
			LOTTERY_ACTIVITY_MD5 = md5;
			// The first match's two numbers become the consumed item id and the count; for
			// example, "num:5,price:10" gives item 5 and count 10.
			Pattern pattern = Pattern.compile("num:(\\d+),price:(\\d+)");
			Matcher matcher = pattern.matcher(activityInfo.getFinishCondition());
			List<WishItem> wishItems = new ArrayList<WishItem>();
			List<LuckReward> luckRewards = new ArrayList<LuckReward>();
            if (! matcher.find()) {
                log.error("幸运抽奖finishCondition字段配置错误.");
                return false;
            }
            int consumeId = Integer.parseInt(matcher.group(1));
            int consumeNum = Integer.parseInt(matcher.group(2));
            // Each "rate:N,reward:[..]&[..]" chunk becomes one wish item, with ids from 1. Group 2
            // keeps the whole bracket run, so "rate:20,reward:[a]&[b]" gives rate 20 and reward
            // text "[a]&[b]".
            pattern = Pattern.compile("rate:(\\d+),reward:((\\[.+?\\])(&\\[.+?\\])*)");
            matcher = pattern.matcher(activityInfo.getItemFormula());
            int id=1;
            boolean matches =false;
            while (matcher.find()) {
            	wishItems.add(new WishItem(id, Integer.parseInt(matcher.group(1)), matcher.group(2)));
            	id++;
            	matches = true;
            }
            if (!matches) {
            	log.error("幸运抽奖itemFormula字段配置错误.");
            	return false;
            }
            // Luck rewards use the same shape with num in place of rate, read from the item
            // remark.
            pattern = Pattern.compile("num:(\\d+),reward:((\\[.+?\\])(&\\[.+?\\])*)");
            matcher = pattern.matcher(activityInfo.getItemRemark());
            id=1;
            matches = false;
            while (matcher.find()) {
            	luckRewards.add(new LuckReward(id, Integer.parseInt(matcher.group(1)), matcher.group(2)));
            	id++;
            	matches =true;
            }
            if (!matches) {
            	log.error("幸运抽奖itemRemark字段配置错误.");
            	return false;
            }
            // The lists and cost are replaced only after all three fields parsed, so a failed
            // parse leaves the previous data in use.
            wishItemList.clear();
            luckRewardList.clear();
            wishItemList.addAll(wishItems);
            luckRewardList.addAll(luckRewards);
            consumeItemId = consumeId;
            this.consumeNum = consumeNum;
		} catch(Exception e) {
			log.error("", e);
		}
		return true;
	}
	
	/* 
	 *  获取酒馆许愿配置表数据
	 *  @return 许愿配置列表
	 */
	@Override
	public List<WishItem> getWishItemList() {
		try{
			// When nothing has been parsed, falls back to the whole WishItem table from the cache
			// and keeps that list in the field.
			if(wishItemList == null || wishItemList.size() == 0) {
				wishItemList = cacheService.getAll(WishItem.class);
			}
		}	catch (Throwable e) {
			log.error(e, e);
		}
		return wishItemList;
	}
	
	
	@Override
	public WishItem getById(int id) {
		// Linear search over the current wish list; returns null when no id matches.
		for (WishItem wishItem : wishItemList) {
			if (wishItem.getId() == id) {
				return wishItem;
			}
		}
		return null;
	}
	
	@Override
	public void sendWishList(WorldPlayer player) {
		if (player==null) {
			return;
		}
		// 如果没有许愿配置数据，不下发许愿数据
		if(wishItemList.isEmpty()){
			return;
		}
		// Sex 0 gets the male list; any other value gets the female list.
		if (0 == player.getPlayer().getSex()) {
			player.sendData(manlist);
		} else {
			player.sendData(womlist);
		}
	}
	
	/**
	 * 乘以抽奖次数
	 * 获得金币
	 */
	@Override
	public void gainGold(WorldPlayer wPlayer,int times,int originType) {
		int lotteryGainGold = 0;
		// Unknown origin types leave the amount at 0 and are treated like a missing setting.
		switch (originType) {//根据抽奖类型来决定获得多少,校验是否有该类型的抽奖配置数据
		case 126005:
			lotteryGainGold = operationParamService.getCardLotteryGainGold();
			break;
		case 51005:
			lotteryGainGold = operationParamService.getLuckyLotteryGainGold();
			break;
		case 98001:
			lotteryGainGold = operationParamService.getEquipLotteryGainGold();
			break;
		case 71001:
			lotteryGainGold = operationParamService.getPetLotteryGainGold();
			break;
		case 121008:
			lotteryGainGold = operationParamService.getRuneLotteryGainGold();
			break;
		default:
			break;
		}
		if (lotteryGainGold == 0) {
			log.error("抽奖获得金币,找不到系统配置表!playerId:"+wPlayer.getId());
			return;
		}
		// Grants item id 2 in the configured amount times the draw count; for example, 100 per
		// draw over 10 draws gives 1000.
		playerItemService.givePlayerItem(wPlayer, 2, lotteryGainGold*times, originType);
	}
	@Override
	public CardLottery getCardLotterResult() {
		List<CardLottery> all;
		try {
			all = cacheService.getAll(CardLottery.class);
			int totalWeight = 0;
			for (CardLottery cardLottery:all) {
				totalWeight += cardLottery.getRate();
			}
			// The draw is in [0, totalWeight), and a card is selected once rnd drops below 0.
			int rnd= ServiceUtils.getRandomNum(0, totalWeight);
			// Example: weights 5 and 15 with a draw of 7 leave 2 after the first card and -13
			// after the second, so the second card is returned.
			for (CardLottery cardLottery:all) {
				rnd-=cardLottery.getRate();
				if (rnd<0) {
					return cardLottery;
				}
			}
		} catch (Throwable e) {
			log.error(e, e);
		}
		// Reached when a read or draw throws or no card is selected.
		return null;
	}


	@Override
	public List<LuckReward> getLuckRewardList() {
		return luckRewardList;
	}


	/**
	 * Replaces the list object itself, so initBaseData and getLuckRewardList then use the new one.
	 */
	public void setLuckRewardList(List<LuckReward> luckRewardList) {
		this.luckRewardList = luckRewardList;
	}


	@Override
	public Integer getConsumeItemId() {
		return consumeItemId;
	}


	@Override
	public Integer getConsumeNum() {
		return consumeNum;
	}
	

}
