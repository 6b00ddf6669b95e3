/*
 * Runs the game's shops on the world server: the main mall with per-player daily promotions and
 * special offers, purchase limits and hot-sale ranking, a randomly opened black market, a
 * date-bounded discount store, a lucky draw, VIP gift packs and an adventure store. Config beans
 * and per-player state (PlayerMall, PlayerTrader, PlayerBuyRecord, PlayerAdventureStore) are read
 * and saved through the injected cache service, and several per-player objects refresh lazily when
 * fetched on a new day or week. canBuy and limitBuy validate an order line, and buyMall prices the
 * order with getPriceMap and getMallPrice, checks funds, then sendMallToPlayer charges, delivers
 * and records each line. Results reach the client as protocol objects sent with sendData, while
 * the discount-store open state is a static field polled every minute and broadcast when it
 * changes.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.protocol.data.mall.BuyResult;
import com.privelix.empire.protocol.data.mall.CloseBlackMarketOk;
import com.privelix.empire.protocol.data.mall.GetBlackMarketInfoOk;
import com.privelix.empire.protocol.data.mall.GetDiscountStoreOk;
import com.privelix.empire.protocol.data.mall.GetDiscountStoreStatusOk;
import com.privelix.empire.protocol.data.mall.GetLuckDrawInfoOk;
import com.privelix.empire.protocol.data.mall.GetMallListBySexOK;
import com.privelix.empire.protocol.data.mall.GetVipGiftOk;
import com.privelix.empire.protocol.data.mall.LuckDrawResult;
import com.privelix.empire.protocol.data.mall.MallList;
import com.privelix.empire.protocol.data.mall.PushBlackMarketActivate;
import com.privelix.empire.protocol.data.mall.UpdateMall;
import com.privelix.empire.protocol.data.mall.UpdateMallBySex;
import com.privelix.empire.world.activity.SpokesmanActivity;
import com.privelix.empire.world.activity.SpokesmanActivityConfig;
import com.privelix.empire.world.bean.AdventureStore;
import com.privelix.empire.world.bean.BlackMarketItem;
import com.privelix.empire.world.bean.DirectionalPush;
import com.privelix.empire.world.bean.DiscountStore;
import com.privelix.empire.world.bean.HotMall;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.LuckDraw;
import com.privelix.empire.world.bean.Mall;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerAdventureStore;
import com.privelix.empire.world.bean.PlayerBuyRecord;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.bean.PlayerMall;
import com.privelix.empire.world.bean.PlayerTrader;
import com.privelix.empire.world.bean.PromotionalItems;
import com.privelix.empire.world.bean.VipGifts;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.common.converter.SingleProperty;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IBuyRecordService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IMallService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPushService;
import com.privelix.empire.world.server.service.base.ITaskService;
import com.privelix.empire.world.server.service.base.IVipRestrictionService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.utils.JsonUtil;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONObject;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.MallService")
public class MallService implements IMallService {
	private Log log = LogFactory.getLog(MallService.class);
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.BuyRecordService")
	private IBuyRecordService buyRecordService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
	private IPlayerItemService playerItemService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.TaskService")
	private ITaskService taskService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ItemService")
	private IItemService itemService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
	private IOperationParamService operationParamService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ActivitiesInfoService")
	private IActivitiesInfoService activitiesInfoService;
	public static final int GIVE = 1;
	public static final int CLAIM = 2;
	/**
	 * Shared per-sex fashion lists. They stay empty until initMallList rebuilds them, and
	 * sendFashionList sends whichever instance is current to every caller.
	 */
	private GetMallListBySexOK manFashionList = new GetMallListBySexOK();
	private GetMallListBySexOK womanFashionList = new GetMallListBySexOK();

	// 折扣商店状态
	private static final int DISCOUNT_STORE_NUM = 6;// 每人随机六个物资
	/**
	 * Process-wide discount-store state. In this class only checkDiscountStoreStatus changes it,
	 * and pushDiscountStoreStatus reads it. Being static, it is shared by every player.
	 */
	public static byte DISCOUNT_STORE_STATUS = SpokesmanActivity.STATUS_CLOSE;// 默认状态
																				// 关闭
	private static SpokesmanActivity discountStoreActivity = null;
	public static final byte BRIBERY_STATUS_0 = 0;
	public static final byte BRIBERY_STATUS_1 = 1;
	/**
	 * Month-day labels (MM-dd) of the discount-store window, set by reloadConfig. They stay null
	 * until a config is read, and pushPlayerDiscountStoreInfo then sends empty strings.
	 */
	public static String DISCOUNT_STORE_START_DATE;
	public static String DISCOUNT_STORE_END_DATE;
	// 黑店出现几率类型
	public static final byte PASS_SINGLE_COPY_NORMAL = 1;
	public static final byte PASS_SINGLE_COPY_HIGH = 2;
	public static final byte PASS_SINGLE_COPY_NIGHTMARE = 3;
	public static final byte PASS_DAILY_COPY = 4;
	public static final byte PASS_TEAM_COPY = 5;
	public static final byte SWEEP_SINGLE_COPY_NORMAL = 6;
	public static final byte SWEEP_SINGLE_COPY_HIGH = 7;
	public static final byte SWEEP_SINGLE_COPY_NIGHTMARE = 8;

	/**
	 * Returns the player's PlayerMall, creating it on first use and rerolling its daily deals when
	 * its stored day is not today.
	 */
	@Override
	public PlayerMall getPlayerMall(Player player) {
		PlayerMall playerMall = null;
		try {
			Map<String, Object> param = new HashMap<>();
			param.put("playerId", player.getId());
			// The lookup and the create-if-missing step share one per-player lock, so two
			// concurrent first calls cannot both add a PlayerMall.
			synchronized (LockObjectUtil.getLockObject(MailService.class, player.getId())) {
				playerMall = cacheService.getBean(PlayerMall.class, param);
				if (playerMall == null) {
					playerMall = new PlayerMall();
					playerMall.setPlayerId(player.getId());
					playerMall = (PlayerMall) cacheService.addBeanByPlayerOnly(playerMall, player.getId());
				}
			}
			// The daily reroll runs outside the lock. On a new day it replaces the promotions and
			// the special offer, then saves the bean.
			if (!playerMall.isTheSameDay()) {
				initPlayerMallInfo(player, playerMall);
				cacheService.update(playerMall);
			}
		} catch (Throwable e) {
			// Failures are only logged, so the result can be null.
			log.error(e, e);
		}
		return playerMall;
	}

	@Override
	public void sendList(WorldPlayer player) {
		// 角色不存在
		if (player == null) {
			return;
		}
		player.sendData(initMallList(player.getPlayer()));
	}

	@Override
	public void initMallList() {
		// Sex 0 fills manFashionList and sex 1 fills womanFashionList.
		initFashionMallList(0);
		initFashionMallList(1);
	}

	/**
	 * 按性别初始化时装商品列表
	 */
	private void initFashionMallList(int sex) {
		// Builds one column list per protocol field. Index i of every list describes the same
		// mall, so each accepted mall must add to all of the lists in step.
		List<Mall> list = null;
		List<Integer> id = new ArrayList<>();
		List<Integer> itemId = new ArrayList<>();
		List<String> itemName = new ArrayList<>();
		List<Boolean> isHot = new ArrayList<>();
		List<Boolean> isNew = new ArrayList<>();
		List<Boolean> isVip = new ArrayList<>();
		List<Short> discount = new ArrayList<>();
		List<String> mainType = new ArrayList<>();
		List<Integer> moneyId = new ArrayList<>();
		List<Integer> floorPrice = new ArrayList<>();
		List<Integer> limitLeave = new ArrayList<>();
		List<String> price = new ArrayList<>();
		List<Boolean> isOnSale = new ArrayList<>();
		List<Integer> transaction = new ArrayList<>();
		List<String> ad = new ArrayList<>();
		List<String> newad = new ArrayList<>();
		List<Integer> moneyId2 = new ArrayList<>();
		List<Byte> suit = new ArrayList<>();
		try {
			list = getAllMalls();
			Mall mall = null;
			Item item = null;
			int size = list.size();
			for (int i = 0; i < size; i++) {
				mall = list.get(i);
				// getItemId with the sex picks that sex's item variant of the mall.
				item = itemService.getItemById(mall.getItemId((byte) sex));
				// Unisex items (sex 2) appear in both lists. Malls whose item is missing are left
				// out.
				if (item != null && (item.getSex() == sex || item.getSex() == 2)) {
					id.add(mall.getId());
					itemId.add(mall.getItemId((byte) sex));
					if (sex == 0) {
						itemName.add(mall.getItemName1());
					} else {
						itemName.add(mall.getItemName2());
					}
					isHot.add(mall.getIsHot());
					isNew.add(mall.getIsNew());
					isVip.add(mall.getIsVip());
					discount.add(mall.getDiscount());
					mainType.add(mall.getMainTypeJson());
					moneyId.add(mall.getMoneyId());
					moneyId2.add(mall.getMoneyId2());
					suit.add(mall.getSuit());
					floorPrice.add(mall.getPrice(0));
					price.add(mall.getPriceForJson());
					// The shared list carries no per-player counts. Unlimited goods get -1 and
					// limited ones a placeholder 0; real remaining counts are what updateListBySex
					// sends.
					if (mall.getLimitType() == 0) {
						limitLeave.add(-1);
					} else {
						limitLeave.add(0);
					}
					isOnSale.add(mall.getIsOnSale());
					transaction.add(mall.getTransaction());
					ad.add(mall.getAd());
					newad.add(mall.getNewad());
				}
			}
		} catch (Exception e) {
			// A failure part way stops the scan, but whatever was collected is still published.
			e.printStackTrace();
		}
		GetMallListBySexOK mallList = new GetMallListBySexOK();
		mallList.setId(ServiceUtils.getInts(id.toArray()));
		mallList.setItemId(ServiceUtils.getInts(itemId.toArray()));
		mallList.setItemName(ServiceUtils.getStrings(itemName.toArray()));
		mallList.setIsHot(ServiceUtils.getBooleans(isHot.toArray()));
		mallList.setIsNew(ServiceUtils.getBooleans(isNew.toArray()));
		mallList.setIsVip(ServiceUtils.getBooleans(isVip.toArray()));
		mallList.setDiscount(ServiceUtils.getShorts(discount.toArray()));
		mallList.setMainType(ServiceUtils.getStrings(mainType.toArray()));
		mallList.setMoneyId(ServiceUtils.getInts(moneyId.toArray()));
		mallList.setFloorPrice(ServiceUtils.getInts(floorPrice.toArray()));
		mallList.setLimitLeave(ServiceUtils.getInts(limitLeave.toArray()));
		mallList.setPrice(ServiceUtils.getStrings(price.toArray()));
		mallList.setIsOnSale(ServiceUtils.getBooleans(isOnSale.toArray()));
		mallList.setTransaction(ServiceUtils.getInts(transaction.toArray()));
		mallList.setAd(ServiceUtils.getStrings(ad.toArray()));
		mallList.setNewad(ServiceUtils.getStrings(newad.toArray()));
		mallList.setMoneyId2(ServiceUtils.getInts(moneyId2.toArray()));
		mallList.setSuit(ServiceUtils.getBytes(suit));
		if (0 == sex) {
			manFashionList = mallList;
		} else {
			womanFashionList = mallList;
		}
	}

	/**
	 * 生成玩家的商品列表
	 * 
	 * @param player
	 * @return
	 */
	private MallList initMallList(Player player) {
		// Unlike the shared fashion lists, this per-player list applies the player's daily
		// promotions and real remaining purchase counts.
		List<Mall> list = null;
		List<Integer> id = new ArrayList<>();
		List<Integer> itemId = new ArrayList<>();
		List<String> itemName = new ArrayList<>();
		List<Boolean> isHot = new ArrayList<>();
		List<Boolean> isNew = new ArrayList<>();
		List<Boolean> isVip = new ArrayList<>();
		List<Short> discount = new ArrayList<>();
		List<String> mainType = new ArrayList<>();
		List<Integer> moneyId = new ArrayList<>();
		List<Integer> floorPrice = new ArrayList<>();
		List<Integer> limitLeave = new ArrayList<>();
		List<String> price = new ArrayList<>();
		List<Boolean> isOnSale = new ArrayList<>();
		List<Integer> transaction = new ArrayList<>();
		List<String> ad = new ArrayList<>();
		List<String> newad = new ArrayList<>();
		List<Integer> moneyId2 = new ArrayList<>();
		List<Byte> suit = new ArrayList<>();
		List<Boolean> isPromotion = new ArrayList<>();
		List<Integer> discountTime = new ArrayList<>();
		try {
			list = getAllMalls();
			Mall mall = null;
			Item item = null;
			PlayerMall playerMall = getPlayerMall(player);
			int size = list.size();
			for (int i = 0; i < size; i++) {
				mall = list.get(i);
				// The variant for the player's own sex decides whether the mall is child fashion.
				// Child fashion is then listed once per sex, each row carrying that sex's item id.
				item = itemService.getItemById(mall.getItemId(player.getSex()));
				if (item != null) {
					List<Byte> sexTypes = new ArrayList<>();
					if (item.isChildFashion()) {
						sexTypes.add((byte) 0);
						sexTypes.add((byte) 1);
					} else {
						sexTypes.add(player.getSex());
					}
					for (byte sexType : sexTypes) {
						item = itemService.getItemById(mall.getItemId(sexType));
						// A variant whose item belongs to the other sex is skipped; sex 2 fits
						// both.
						if (item.getSex() != sexType && item.getSex() != 2) {
							continue;
						}
						id.add(mall.getId());
						itemId.add(mall.getItemId(sexType));
						if (sexType == 0) {
							itemName.add(mall.getItemName1());
						} else {
							itemName.add(mall.getItemName2());
						}
						isHot.add(mall.getIsHot());
						isNew.add(mall.getIsNew());
						isVip.add(mall.getIsVip());
						// Promotion values are on a 10000 scale. For example, mall discount 8000
						// with promotion 9000 sends 8000 * 9000 / 10000 = 7200 and flags the row
						// as a promotion.
						Integer zk = playerMall.getDayPromotionMap().get(mall.getId());
						if (null != zk) {
							zk = mall.getDiscount() * zk / 10000;
							discount.add(zk.shortValue());
							isPromotion.add(true);
						} else {
							discount.add(mall.getDiscount());
							isPromotion.add(false);
						}
						mainType.add(mall.getMainTypeJson());
						moneyId.add(mall.getMoneyId());
						moneyId2.add(mall.getMoneyId2());
						suit.add(mall.getSuit());
						floorPrice.add(mall.getPrice(0));
						price.add(mall.getPriceForJson());
						discountTime.add(mall.getDiscountTime());
						// Limit types 1 to 3 report the player's remaining count from getLeaveNum.
						// Type 0 means unlimited (-1), and any other type shows 0.
						switch (mall.getLimitType()) {
						case 0:
							limitLeave.add(-1);
							break;
						case 1:
						case 2:
						case 3:
							limitLeave.add(getLeaveNum(player, mall));
							break;
						default:
							limitLeave.add(0);
							break;
						}
						isOnSale.add(mall.getIsOnSale());
						transaction.add(mall.getTransaction());
						ad.add(mall.getAd());
						newad.add(mall.getNewad());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		MallList mallList = new MallList();
		mallList.setId(ServiceUtils.getInts(id.toArray()));
		mallList.setItemId(ServiceUtils.getInts(itemId.toArray()));
		mallList.setItemName(ServiceUtils.getStrings(itemName.toArray()));
		mallList.setIsHot(ServiceUtils.getBooleans(isHot.toArray()));
		mallList.setIsNew(ServiceUtils.getBooleans(isNew.toArray()));
		mallList.setIsVip(ServiceUtils.getBooleans(isVip.toArray()));
		mallList.setDiscount(ServiceUtils.getShorts(discount.toArray()));
		mallList.setMainType(ServiceUtils.getStrings(mainType.toArray()));
		mallList.setMoneyId(ServiceUtils.getInts(moneyId.toArray()));
		mallList.setFloorPrice(ServiceUtils.getInts(floorPrice.toArray()));
		mallList.setLimitLeave(ServiceUtils.getInts(limitLeave.toArray()));
		mallList.setPrice(ServiceUtils.getStrings(price.toArray()));
		mallList.setIsOnSale(ServiceUtils.getBooleans(isOnSale.toArray()));
		mallList.setTransaction(ServiceUtils.getInts(transaction.toArray()));
		mallList.setAd(ServiceUtils.getStrings(ad.toArray()));
		mallList.setNewad(ServiceUtils.getStrings(newad.toArray()));
		mallList.setMoneyId2(ServiceUtils.getInts(moneyId2));
		mallList.setSuit(ServiceUtils.getBytes(suit));
		mallList.setIsPromotion(ServiceUtils.getBooleans(isPromotion.toArray()));
		mallList.setDiscountTime(ServiceUtils.getInts(discountTime));
		return mallList;
	}

	/**
	 * 获取在售的
	 * 
	 * @return
	 */
	private List<Mall> getOnSale() {
		// Returns only on-sale malls, or null if the cache lookup fails.
		Map<String, Object> params = new HashMap<>();
		params.put("isOnSale", true);
		try {
			return cacheService.getBeanList(Mall.class, params);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * Sends the remaining purchase counts of the limited (types 1, 2 and 3) on-sale malls as two
	 * parallel arrays. Unlimited malls are skipped, and nothing is sent when no limited mall is on
	 * sale.
	 */
	@Override
	public void updateList(WorldPlayer player) {
		UpdateMall updateMall = new UpdateMall();
		List<Integer> ids = new ArrayList<>();
		List<Integer> limitLeave = new ArrayList<>();
		List<Mall> mallList = getOnSale();

		Mall mall = null;
		int leave = 0;
		int size = mallList.size();
		for (int i = 0; i < size; i++) {
			mall = mallList.get(i);
			if (mall.getLimitType() == 1) {
				ids.add(mall.getId());
				leave = getLeaveNum(player.getPlayer(), mall);
			} else if (mall.getLimitType() == 2) {
				ids.add(mall.getId());
				leave = getLeaveNum(player.getPlayer(), mall);
			} else if (mall.getLimitType() == 3) {
				ids.add(mall.getId());
				leave = getLeaveNum(player.getPlayer(), mall);
			} else {
				continue;
			}
			limitLeave.add(leave);
		}
		if (ids.size() > 0) {
			updateMall.setId(ServiceUtils.getInts(ids.toArray()));
			updateMall.setLimitLeave(ServiceUtils.getInts(limitLeave.toArray()));
			player.sendData(updateMall);
		}
	}

	/**
	 * Same scan as updateList, but wrapped in the UpdateMallBySex message, which goes with the
	 * shared per-sex fashion lists.
	 */
	@Override
	public void updateListBySex(WorldPlayer player) {
		UpdateMallBySex updateMall = new UpdateMallBySex();
		List<Integer> ids = new ArrayList<>();
		List<Integer> limitLeave = new ArrayList<>();
		List<Mall> mallList = getOnSale();

		Mall mall = null;
		int leave = 0;
		int size = mallList.size();
		for (int i = 0; i < size; i++) {
			mall = mallList.get(i);
			if (mall.getLimitType() == 1) {
				ids.add(mall.getId());
				leave = getLeaveNum(player.getPlayer(), mall);
			} else if (mall.getLimitType() == 2) {
				ids.add(mall.getId());
				leave = getLeaveNum(player.getPlayer(), mall);
			} else if (mall.getLimitType() == 3) {
				ids.add(mall.getId());
				leave = getLeaveNum(player.getPlayer(), mall);
			} else {
				continue;
			}
			limitLeave.add(leave);
		}
		if (ids.size() > 0) {
			updateMall.setId(ServiceUtils.getInts(ids.toArray()));
			updateMall.setLimitLeave(ServiceUtils.getInts(limitLeave.toArray()));
			player.sendData(updateMall);
		}
	}

	/**
	 * 通过id获取商品信息
	 * 
	 * @param id
	 * @return
	 */
	@Override
	public Mall getMallById(int id) {
		// Returns null when the id is unknown or the cache throws.
		try {
			return cacheService.getBean(Mall.class, id);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * Prices the whole order and checks funds. It then charges and delivers through
	 * sendMallToPlayer, and reports success with the cost map rendered as JSON.
	 */
	@Override
	public void buyMall(WorldPlayer player, int[] mallId, int[] count, int payType, byte buyType, byte mallSex,
			int targetPlayerId) throws Exception {
		// For pay type 2 the funds check is postponed, because the currency keys are merged first.
		// Other pay types are checked at once by checkPrice. Both paths read cost item ids through
		// getMoneyIdByType(1).
		Map<String, Integer> moneyMap = payType == 2 ? getPriceMap(player, mallId, count, (byte) 1, buyType)
				: checkPrice(player, mallId, count, (byte) 1, buyType);
		// Pay type 2 folds costs in the huobi item into item 1, so {huobiId:300, 1:200} becomes
		// {1:500}. Each huobi entry is also checked on its own against item 1 before the merge.
		if (payType == 2) {
			int diamond = 0;
			int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
			for (Map.Entry<String, Integer> entry : moneyMap.entrySet()) {
				if (huobiId == Integer.valueOf(entry.getKey())) {
					diamond += entry.getValue();
					if (!playerItemService.enoughByItemId(player, 1, entry.getValue())) {
						throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),
								"NOT_ENOUGH"), 0, player.getClient().getSessionId(), (byte) 61, (byte) 3);
					}
				} else if (1 == Integer.valueOf(entry.getKey())) {
					diamond += entry.getValue();
				}
			}
			// The merged total replaces the huobi key, so checkEnough tests item 1 once for the
			// full sum.
			if (diamond > 0) {
				moneyMap.put(String.valueOf(1), diamond);
				moneyMap.remove(String.valueOf(huobiId));
			}
			checkEnough(player, moneyMap);
		}
		sendMallToPlayer(player, mallId, count, payType, buyType, mallSex, targetPlayerId);
		BuyResult buyResult = new BuyResult();
		buyResult.setBuyResult(true);
		buyResult.setContent(GameMessageService.getGameMessage(player.getLanguage(), "TRATE_BUYSUSSESS_MESSAGE"));
		// The cost sent is the same map that was checked, so with pay type 2 the client sees the
		// merged amounts.
		buyResult.setCost(JSONObject.fromObject(moneyMap).toString());
		player.sendData(buyResult);
	}

	/**
	 * buyType 0 is a normal mall purchase and any other value is a special offer. The result is
	 * the total for one order line.
	 */
	@Override
	public int getMallPrice(Player player, Mall mall, int count, byte buyType) {
		int price = 0;
		if (0 == buyType) {
			// A count of -1 buys everything still allowed: getPrice(0) times getLeaveNum. For
			// example, 50 with 3 left gives 150.
			if (count != -1) {
				price = mall.getPrice(count);
			} else {
				price = mall.getPrice(0) * getLeaveNum(player, mall);
			}
			// 10000 means no discount, so only lower values rescale the price.
			if (mall.getDiscount() < 10000) {
				price = ServiceUtils.getScale(price, (int) mall.getDiscount());
			}
			PlayerMall playerMall = getPlayerMall(player);
			if (playerMall.getDayPromotionMap().containsKey(mall.getId())) {
				int newPrice = ServiceUtils.getScale(price, playerMall.getDayPromotionMap().get(mall.getId()));
				// If the daily promotion rounds back to the same price, one is taken off, so a
				// promoted line always costs less than its plain price.
				if (price == newPrice) {
					price = newPrice - 1;
				} else {
					price = newPrice;
				}
			}
		} else {
			// Special offers ignore the count and rescale getPrice(-1) by the player's offer value
			// rolled in initPlayerMallInfo.
			price = mall.getPrice(-1);
			PlayerMall playerMall = getPlayerMall(player);
			price = ServiceUtils.getScale(price, playerMall.getSpecialOfferMap().get(mall.getId()));
		}
		return price;
	}

	/**
	 * 扣除费用并发放商品
	 */
	private void sendMallToPlayer(WorldPlayer player, int[] mallId, int[] count, int payType, byte buyType,
			byte mallSex, int targetPlayerId) throws Exception {
		// Handles the order one line at a time: price, recipient, quantity, charge, delivery,
		// purchase record and hot-sale count. Task progress for all lines is reported only after
		// every line has been delivered.
		Mall mall = null;
		int num = 0;
		int[] nums = new int[mallId.length];
		int[] itemIds = new int[mallId.length];
		boolean isUpFight = false;

		// mallSex 9 means the buyer's own sex chooses the item variant.
		byte sex = mallSex == 9 ? player.getPlayer().getSex() : mallSex;
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		int len = mallId.length;
		for (int i = 0; i < len; i++) {
			WorldPlayer targetPlayer = player;
			int originType = 51002;
			int id = mallId[i];
			mall = getMallById(id);
			// 单个商品总价格
			int price = getMallPrice(player.getPlayer(), mall, count[i], buyType);
			int itemId = mall.getItemId(sex);
			Item item = itemService.getItemById(itemId);
			// Child fashion can be bought for another player. When getWorldPlayerById returns
			// null, the buyer receives it and the origin code stays 51002.
			if (item != null && item.isChildFashion() && targetPlayerId != player.getId()) {
				targetPlayer = playerService.getWorldPlayerById(targetPlayerId);
				if (targetPlayer == null) {
					targetPlayer = player;
				} else {
					originType = 11035;
				}
			}
			itemIds[i] = itemId;
			// A normal purchase turns the price-tier count into a quantity with getPriceKey, or
			// takes the whole remaining allowance for -1. A special offer always delivers one.
			if (0 == buyType) {
				if (count[i] != -1) {
					num = mall.getPriceKey(count[i]);
				} else {
					num = getLeaveNum(player.getPlayer(), mall);
				}
			} else {
				num = 1;
			}
			nums[i] = num;
			// isUpFight is true only for the last line's delivery.
			if (mallId.length - 1 == i) {
				isUpFight = true;
			}

			int costitemId = mall.getMoneyId();
			int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
			// Mirrors buyMall's merge: with pay type 2, a price in the huobi item is charged in
			// item 1.
			if (payType == 2 && costitemId == huobiId) {
				costitemId = 1;
			}
			// The buyer pays even when the goods go to another player.
			playerItemService.usePlayerItemByItemId(player, costitemId, price, 52002, String.valueOf(itemId));
			playerItemService.givePlayerItem(targetPlayer, itemId, num, originType, null, false, isUpFight);
			// The quantity is added to the record map for the mall's limit type, which getLeaveNum
			// and limitBuy read back. For other limit types nothing is added, but the record is
			// still saved.
			if (0 == buyType) {
				PlayerBuyRecord buyRecord = buyRecordService.getBuyRecordByPlayer(player);
				if (mall.getLimitType() == 1) {
					Map<Integer, Integer> dayRecord = buyRecord.getDayRecord();
					if (dayRecord.get(id) != null) {
						dayRecord.put(id, dayRecord.get(id) + num);
					} else {
						dayRecord.put(id, num);
					}
				} else if (mall.getLimitType() == 2) {
					Map<Integer, Integer> totalRecord = buyRecord.getTotalRecord();
					if (totalRecord.get(id) != null) {
						totalRecord.put(id, totalRecord.get(id) + num);
					} else {
						totalRecord.put(id, num);
					}
				} else if (mall.getLimitType() == 3) {
					Map<Integer, Integer> newHandRecord = buyRecord.getNewHandRecord();
					if (newHandRecord.get(id) != null) {
						newHandRecord.put(id, newHandRecord.get(id) + num);
					} else {
						newHandRecord.put(id, num);
					}
				}
				buyRecordService.update(buyRecord);
			} else {
				// A special-offer purchase lowers the remaining offer count in the player's
				// PlayerMall.
				PlayerMall playerMall = getPlayerMall(player.getPlayer());
				int limitNum = playerMall.getSpecialOfferNum().get(mall.getId());
				limitNum = limitNum - num;
				playerMall.getSpecialOfferNum().put(mall.getId(), limitNum);
			}

			/** 热门商城 */
			if (getMallById(id).getIsHot() && getMallById(id).getIsOnSale()) {
				HotMall hotMall = getHotMall(id);
				hotMall.setSaleCount(hotMall.getSaleCount() + num);
				// 更新销量数据
				try {
					cacheService.update(hotMall);
				} catch (Throwable e) {
					log.error("", e);
				}
			}
		}
		int len1 = mallId.length;
		// If any line throws earlier, this loop never runs, so no task credit is given for lines
		// already delivered.
		for (int i = 0; i < len1; i++) {
			ServiceManager.getManager().getTaskService().buyTask(player.getId(), itemIds[i], mallId[i], nums[i]);
		}
	}

	/**
	 * 获取所有的商品信息
	 * 
	 * @return
	 */
	@Override
	public List<Mall> getAllMalls() {
		// Returns every configured mall, on sale or not, or null when the cache throws.
		try {
			return cacheService.getAll(Mall.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * Any sex other than 0 gets the women's list.
	 */
	@Override
	public void sendFashionList(WorldPlayer player, byte sex) {
		// 角色不存在
		if (player == null) {
			return;
		}
		if (0 == sex) {
			player.sendData(manFashionList);
		} else {
			player.sendData(womanFashionList);
		}
	}

	/**
	 * 判断商品是否能购买
	 * 
	 * @param mall
	 * @param wPlayer
	 * @param itemId
	 * @param count
	 * @param data
	 * @throws Exception
	 */
	@Override
	public void canBuy(Mall mall, WorldPlayer wPlayer, int itemId, int count, AbstractData data) throws Exception {
		// The checks run in order and the first failure throws: missing mall, missing item, an
		// owned item of main type 4, an owned useType 1 item with count -1, and finally sale
		// status.
		if (mall == null) {
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(),
					"TRATE_OVERTIME_MESSAGE"));
		}
		Item item = itemService.getItemById(itemId);
		if (item == null) {
			log.error("\u7269\u54c1\u4e0d\u5b58\u5728,id" + itemId);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(),
					"TRATE_OVERTIME_MESSAGE"));
		}
		// An item of main type 4 can be held only once, so owning one blocks buying it again.
		if (item.getMainType() == 4) {
			PlayerItem playerItem = playerItemService.getPlayerItemByItemId(wPlayer.getId(), itemId);
			if (playerItem != null) {
				throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(),
						"MAIL_BUYEQUIPCHONG"));
			}
		}
		boolean isReNew = false;
		// For useType 1, an owned count of -1 blocks the purchase, while any other owned count
		// marks the purchase as a renewal.
		if (item.getUseType() == 1) {
			PlayerItem playerItem = playerItemService.getPlayerItemByItemId(wPlayer.getId(), itemId);
			if (playerItem != null) {
				if (playerItem.getNum() == -1) {
					String message = GameMessageService.getGameMessage(wPlayer.getLanguage(),
							"TRATE_OVERTIME_NOTBUY");
					message = message.replace("{0}", item.getName());
					throw new ProtocolException(data, message);
				} else {
					isReNew = true;
				}
			}
		}
		// A renewal, or a mall targeted by a matching directional push, can still be bought after
		// the mall goes off sale.
		if (!isReNew && !isDirection(mall, wPlayer) && !mall.getIsOnSale()) {
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(),
					"TRATE_OVERTIME_MESSAGE"));
		}
	}

	/**
	 * 是否有满足条件的定向推送指向该商品
	 */
	private boolean isDirection(Mall mall, WorldPlayer wPlayer) {
		// Returns true when a directional push whose conditions the player meets points at this
		// mall, meaning its push info has key 2 and a value equal to the mall id. Errors are
		// printed and count as false.
		try {
			IPushService pushService = ServiceManager.getManager().getPushService();
			List<DirectionalPush> dpList = cacheService.getAll(DirectionalPush.class);
			for (DirectionalPush dp : dpList) {
				if (!pushService.checkPushCondition(wPlayer, dp)) {
					continue;
				}
				if (dp.getPushItemInfo().getKey() == 2) {
					if (dp.getPushItemInfo().getValue() == mall.getId()) {
						return true;
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 判断是否在限购状态
	 * 
	 * @param mall
	 * @param player
	 * @param serial
	 * @param sessionId
	 * @param type
	 * @param subType
	 * @throws Exception
	 */
	@Override
	public boolean limitBuy(Mall mall, WorldPlayer player, int itemId, int count, int serial, int sessionId, byte type,
			byte subType, byte buyType) throws Exception {
		// For normal buys, reads how many the player already bought in the record map for the
		// limit type, and throws when the requested tier would pass the limit. For special offers,
		// returns false when the remaining offer count is missing, zero or below the count.
		if (0 == buyType) {
			int limitNum = 0;
			PlayerBuyRecord buyRecord = ServiceManager.getManager().getBuyRecordService()
					.getBuyRecordByPlayer(player);
			boolean isLimit = false;
			int buyNum = 0;
			int buyCount = 0;
			if (mall.getLimitType() == 0) {
				isLimit = false;
			} else if (mall.getLimitType() == 1) {
				Map<Integer, Integer> dayRecord = buyRecord.getDayRecord();
				if (dayRecord.containsKey(mall.getId())) {
					buyNum = dayRecord.get(mall.getId());
				}
				isLimit = true;
			} else if (mall.getLimitType() == 2) {
				Map<Integer, Integer> totalRecord = buyRecord.getTotalRecord();
				if (totalRecord.containsKey(mall.getId())) {
					buyNum = totalRecord.get(mall.getId());
				}
				isLimit = true;
			} else if (mall.getLimitType() == 3) {
				Map<Integer, Integer> newHandRecord = buyRecord.getNewHandRecord();
				if (newHandRecord.containsKey(mall.getId())) {
					buyNum = newHandRecord.get(mall.getId());
				}
				isLimit = true;
			}
			// A VIP level whose limit is 0 falls back to the level-0 limit.
			if (isLimit) {
				limitNum = mall.getLimitNum(player.getVIPLevel());
				if (limitNum == 0) {
					limitNum = mall.getLimitNum(0);
				}
			}

			// Buying the whole remainder (-1) of an unlimited mall returns false. A limited mall
			// with -1 passes without a count check and returns true.
			if (!isLimit && count == -1) {
				return false;
			}

			// Example: limit 5, already bought 3, and a tier count that maps to 3 gives 3 + 3 = 6
			// > 5, so it throws.
			if (isLimit && count != -1) {
				buyCount = mall.getPriceKey(count);
				if (isLimit && (limitNum < (buyNum + buyCount))) { // 购买数量超过限购数量
					throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),
							"TRATE_OVERTIME_MESSAGE"), serial, sessionId, type, subType);
				}
			}
		} else {
			PlayerMall playerMall = getPlayerMall(player.getPlayer());
			Integer num = playerMall.getSpecialOfferNum().get(mall.getId());
			if (null == num || 0 == num || num < count) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Sums the order per currency and throws NOT_ENOUGH if the player lacks any one of them. The
	 * map is returned for display or charging.
	 */
	@Override
	public Map<String, Integer> checkPrice(WorldPlayer player, int[] mallId, int[] count, byte type, byte buyType)
			throws Exception {
		Map<String, Integer> moneyMap = getPriceMap(player, mallId, count, type, buyType);
		checkEnough(player, moneyMap);
		return moneyMap;
	}

	/**
	 * Keys are cost item ids as strings, chosen by getMoneyIdByType(type). Lines in the same
	 * currency add up, so 100 and 50 in one id give a single entry of 150. No funds are checked
	 * here.
	 */
	private Map<String, Integer> getPriceMap(WorldPlayer player, int[] mallId, int[] count, byte type, byte buyType) {
		Map<String, Integer> moneyMap = new HashMap<>();
		Mall mall = null;
		int len = mallId.length;
		for (int i = 0; i < len; i++) {
			int id = mallId[i];
			mall = getMallById(id);
			// 单个商品总价
			int price = getMallPrice(player.getPlayer(), mall, count[i], buyType);
			if (moneyMap.get(String.valueOf(mall.getMoneyIdByType(type))) != null) {
				moneyMap.put(String.valueOf(mall.getMoneyIdByType(type)), (moneyMap.get(String.valueOf(mall
						.getMoneyIdByType(type))) + price));
			} else {
				moneyMap.put(String.valueOf(mall.getMoneyIdByType(type)), price);
			}
		}
		return moneyMap;
	}

	/**
	 * Stops at the first currency the player cannot cover. The exception carries serial 0, type 61
	 * and sub-type 3.
	 */
	private void checkEnough(WorldPlayer player, Map<String, Integer> moneyMap) throws ProtocolException {
		for (Map.Entry<String, Integer> entry : moneyMap.entrySet()) {
			if (!playerItemService.enoughByItemId(player, Integer.parseInt(entry.getKey()), entry.getValue())) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"), 0,
						player.getClient().getSessionId(), (byte) 61, (byte) 3);
			}
		}
	}

	/**
	 * Like getPriceMap, but always prices a normal buy, keys by getMoneyId2 and checks no funds.
	 */
	@Override
	public Map<String, Integer> givePrice(Player player, int[] mallId, int[] count) throws Exception {
		Map<String, Integer> moneyMap = new HashMap<>();
		Mall mall = null;
		int len = mallId.length;
		for (int i = 0; i < len; i++) {
			int id = mallId[i];
			mall = getMallById(id);
			// 单个商品总价
			int price = getMallPrice(player, mall, count[i], (byte) 0);
			if (moneyMap.get(String.valueOf(mall.getMoneyId2())) != null) {
				moneyMap.put(String.valueOf(mall.getMoneyId2()), (moneyMap.get(String.valueOf(mall.getMoneyId2())) + price));
			} else {
				moneyMap.put(String.valueOf(mall.getMoneyId2()), price);
			}
		}
		return moneyMap;
	}

	/**
	 * 剩余次数
	 * 
	 * @param player
	 * @param mall
	 * @return
	 */
	@Override
	public int getLeaveNum(Player player, Mall mall) {
		// The remaining allowance is limit minus bought, never below zero, so limit 10 with 12
		// bought gives 0. Limit types other than 1 to 3 leave both at 0, so an unlimited mall
		// reads as 0 here.
		PlayerBuyRecord buyRecord = buyRecordService.getBuyRecordByPlayer(player);
		int limitNum = 0;
		int buyNum = 0;
		if (mall.getLimitType() == 1) {
			Map<Integer, Integer> dayRecord = buyRecord.getDayRecord();
			limitNum = mall.getLimitNum(player.getVipLevel());
			if (limitNum == 0) {
				limitNum = mall.getLimitNum(0);
			}
			if (dayRecord.get(mall.getId()) != null) {
				buyNum = dayRecord.get(mall.getId());
			}
		} else if (mall.getLimitType() == 2) {
			Map<Integer, Integer> totalRecord = buyRecord.getTotalRecord();
			limitNum = mall.getLimitNum(player.getVipLevel());
			if (limitNum == 0) {
				limitNum = mall.getLimitNum(0);
			}
			if (totalRecord.get(mall.getId()) != null) {
				buyNum = totalRecord.get(mall.getId());
			}
		} else if (mall.getLimitType() == 3) {
			Map<Integer, Integer> newHandRecord = buyRecord.getNewHandRecord();
			limitNum = mall.getLimitNum(player.getVipLevel());
			if (limitNum == 0) {
				limitNum = mall.getLimitNum(0);
			}
			if (newHandRecord.get(mall.getId()) != null) {
				buyNum = newHandRecord.get(mall.getId());
			}
		}
		int leave = limitNum - buyNum;
		leave = leave < 0 ? 0 : leave;
		return leave;
	}

	/**
	 * 礼包的道具是否存在
	 * 
	 * @param player
	 * @param items
	 * @param serial
	 * @param sessionId
	 * @param type
	 * @param subType
	 * @throws Exception
	 */
	@Override
	public void checkGive(WorldPlayer player, Collection<Integer> items, int serial, int sessionId, byte type,
			byte subType) throws Exception {
		// Throws MALL_EXIST naming the first item in items that the player already holds with
		// count -1. Any other owned count passes.
		PlayerItemInfo playerItemInfo = playerItemService.getPlayerItemInfoByPlayer(player.getId());
		for (int itemId : items) {
			PlayerItem playerItemByItemId = playerItemService.getPlayerItemByItemId(playerItemInfo, itemId);
			if (playerItemByItemId != null && playerItemByItemId.getNum() == -1) {
				Item item = ServiceManager.getManager().getItemService().getItemById(itemId);
				String mes = GameMessageService.getGameMessage(player.getLanguage(), "MALL_EXIST");
				mes = mes.replace("{0}", item.getName());
				throw new ProtocolException(mes, serial, sessionId, type, subType);
			}
		}
	}

	@Override
	public String mallCostStr(String mallMes, WorldPlayer player) throws Exception {
		// Parses the order text with ServiceUtils.parseParam into mall ids and counts. It prices
		// them through the mall service with money type 2 and normal buy type, which also enforces
		// funds, and renders each currency as [id,amount] joined by &, such as [3,500]&[5,20].
		// Entry order follows the HashMap.
		List<ServiceUtils.ParamInfo> parseParam = ServiceUtils.parseParam(mallMes);
		int[] mallIds = new int[parseParam.size()];
		int[] counts = new int[parseParam.size()];
		for (int i = 0; i < parseParam.size(); i++) {
			ServiceUtils.ParamInfo paramInfo = parseParam.get(i);
			mallIds[i] = paramInfo.getKey();
			counts[i] = paramInfo.getValue();
		}
		Map<String, Integer> checkPrice = ServiceManager.getManager().getMallService()
				.checkPrice(player, mallIds, counts, (byte) 2, (byte) 0);
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, Integer> entry : checkPrice.entrySet()) {
			if (sb.length() >= 1) {
				sb.append("&");
			}
			sb.append("[");
			sb.append(entry.getKey());
			sb.append(",");
			sb.append(entry.getValue());
			sb.append("]");
		}
		return sb.toString();
	}

	@Override
	public String giveMallCostStr(String mallMes, Player player) throws Exception {
		// Same format as mallCostStr, but built from givePrice, so amounts are keyed by the second
		// money id and no funds are checked.
		List<ServiceUtils.ParamInfo> parseParam = ServiceUtils.parseParam(mallMes);
		int[] mallIds = new int[parseParam.size()];
		int[] counts = new int[parseParam.size()];
		for (int i = 0; i < parseParam.size(); i++) {
			ServiceUtils.ParamInfo paramInfo = parseParam.get(i);
			mallIds[i] = paramInfo.getKey();
			counts[i] = paramInfo.getValue();
		}
		Map<String, Integer> checkPrice = ServiceManager.getManager().getMallService()
				.givePrice(player, mallIds, counts);
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, Integer> entry : checkPrice.entrySet()) {
			if (sb.length() >= 1) {
				sb.append("&");
			}
			sb.append("[");
			sb.append(entry.getKey());
			sb.append(",");
			sb.append(entry.getValue());
			sb.append("]");
		}
		return sb.toString();
	}

	@Override
	public void pushPlayerBlackMarketInfo(WorldPlayer worldPlayer) {
		// getPlayerTrader runs first so the open flag reflects expiry. A closed market sends open
		// as false with empty arrays.
		PlayerTrader playerTrader = getPlayerTrader(worldPlayer);
		GetBlackMarketInfoOk ok = new GetBlackMarketInfoOk();
		boolean isOpen = !playerTrader.isOverdul();
		int leftSecond = 0;
		List<Integer> idList = new ArrayList<>();
		List<Integer> gainItemList = new ArrayList<>(); // 黑店商品获得物品
		List<Integer> gainCountList = new ArrayList<>(); // 黑店商品获得物品数量
		List<Integer> LeftBuyTimesList = new ArrayList<>(); // 黑店商品剩余购买次数
		List<Integer> costItemList = new ArrayList<>(); // 花费物品
		List<Integer> costCountList = new ArrayList<>(); // 花费物品数量
		if (isOpen) {
			Date activateDate = new Date(playerTrader.getActivateDate());
			Date overdulDate = DateUtil.addMillisecond(activateDate, operationParamService.getBlackMarketDuration()
					* 60 * 1000);
			// Seconds left equal the activation time plus the configured duration in minutes,
			// minus now, floored at 0. A 30-minute market activated 10 minutes ago leaves 1200.
			leftSecond = Math.max(0, (int) DateUtil.compareDateOnSecond(overdulDate, new Date()));
			// 打开黑店
			Map<Integer, Integer> purchaseMap = playerTrader.getPurchaseMap();
			// Gain and cost strings hold pairs like [id,count]; only the first pair of each is
			// read.
			Pattern pattern = Pattern.compile("\\[(\\d+),(\\d+)\\]");
			Matcher matcher;
			for (Map.Entry<Integer, Integer> entry : purchaseMap.entrySet()) {
				try {
					BlackMarketItem item = cacheService.getBean(BlackMarketItem.class, entry.getKey());
					if (item == null) {
						log.error("\u9ed1\u5e97\u5546\u54c1\u4e0d\u5b58\u5728,\u5546\u54c1id: " + entry.getKey());
						continue;
					}
					idList.add(entry.getKey());
					String gainItem = null;
					if (worldPlayer.getSex() == 0) {
						gainItem = item.getItemBoy();
					} else if (worldPlayer.getSex() == 1) {
						gainItem = item.getItemGirl();
					}
					// A sex other than 0 or 1, or an empty gain string, throws. The catch below
					// logs it and moves on to the next entry.
					if (StringUtils.isEmpty(gainItem)) {
						throw new IllegalArgumentException("\u9519\u8bef\u7684\u73a9\u5bb6\u6027\u522b!\u9ed1\u5e97\u5546\u54c1id: " + entry.getKey() + "\t\u73a9\u5bb6id: "
								+ worldPlayer.getId());
					}
					matcher = pattern.matcher(gainItem);
					if (matcher.find()) {
						gainItemList.add(Integer.parseInt(matcher.group(1)));
						gainCountList.add(Integer.parseInt(matcher.group(2)));
					}

					String costItem = item.getCostItem();
					matcher = pattern.matcher(costItem);
					if (matcher.find()) {
						costItemList.add(Integer.parseInt(matcher.group(1)));
						costCountList.add(Integer.parseInt(matcher.group(2)));
					}
					// The map value is the remaining buy count, which is 1 when the market stock
					// is rolled.
					LeftBuyTimesList.add(entry.getValue());
				} catch (Throwable e) {
					log.error("", e);
					e.printStackTrace();
				}
			}
		}

		int[] id = ServiceUtils.getInts(idList.toArray());
		int[] gainItemId = ServiceUtils.getInts(gainItemList.toArray());
		int[] gainCount = ServiceUtils.getInts(gainCountList.toArray());
		int[] leftBuyTime = ServiceUtils.getInts(LeftBuyTimesList.toArray());
		int[] costItemId = ServiceUtils.getInts(costItemList.toArray());
		int[] costCount = ServiceUtils.getInts(costCountList.toArray());
		ok.setOpen(isOpen);
		ok.setId(id);
		ok.setLeftSecond(leftSecond);
		ok.setItemId(gainItemId);
		ok.setGainCount(gainCount);
		ok.setCostItemId(costItemId);
		ok.setCostCount(costCount);
		ok.setLeftBuyTime(leftBuyTime);
		worldPlayer.sendData(ok);
	}

	/**
	 * Rolls whether finishing content of the given kind opens the black market. Nothing happens
	 * below the open level or while the market is already open.
	 */
	@Override
	public void try2ActivateTrader(WorldPlayer worldPlayer, byte type) {
		// 等级不够,无法开启
		if (worldPlayer.getLevel() < operationParamService.getBlackMarketOpenLevel()) {
			return;
		}
		PlayerTrader playerTrader = getPlayerTrader(worldPlayer);
		// 黑店已开启
		if (!playerTrader.isOverdul()) {
			return;
		}
		// 概率判断
		int rate = 0;
		// Rates are per 10000, so a rate of 2500 opens the market when the roll is at most 2500,
		// about one time in four. An unknown type throws to the caller.
		switch (type) {
		case PASS_SINGLE_COPY_NORMAL:
			rate = operationParamService.getBlackMarketRatePassSingleCopyNormal();
			break;
		case PASS_SINGLE_COPY_HIGH:
			rate = operationParamService.getBlackMarketRatePassSingleCopyHigh();
			break;
		case PASS_SINGLE_COPY_NIGHTMARE:
			rate = operationParamService.getBlackMarketRatePassSingleCopyNightMare();
			break;
		case PASS_DAILY_COPY:
			rate = operationParamService.getBlackMarketRateDailyCopy();
			break;
		case PASS_TEAM_COPY:
			rate = operationParamService.getBlackMarketRatePassTeamCopy();
			break;
		case SWEEP_SINGLE_COPY_NORMAL:
			rate = operationParamService.getBlackMarketRateSweepSingleCopyNormal();
			break;
		case SWEEP_SINGLE_COPY_HIGH:
			rate = operationParamService.getBlackMarketRateSweepSingleCopyHigh();
			break;
		case SWEEP_SINGLE_COPY_NIGHTMARE:
			rate = operationParamService.getBlackMarketRateSweepSingleCopyNightMare();
			break;
		default:
			throw new IllegalArgumentException("\u9519\u8bef\u7684\u9ed1\u5e97\u51fa\u73b0\u51e0\u7387\u7c7b\u578b" + type);
		}
		if (Math.random() * 10000 > rate) {
			return;
		}
		// 黑店开启
		playerTrader.setActivateDate(System.currentTimeMillis());
		playerTrader.setOverdul(false);
		refreshPurchaseInfoMap(worldPlayer, playerTrader);
		updatePlayerTrader(playerTrader);
		PushBlackMarketActivate ok = new PushBlackMarketActivate();
		worldPlayer.sendData(ok);
		GameLogService.activateTrader(worldPlayer.getId(), type);
	}

	/**
	 * Draws distinct items by weight from those whose needLevel to levelLimit range contains the
	 * player's level. Each drawn item gets one purchase.
	 */
	private void refreshPurchaseInfoMap(WorldPlayer worldPlayer, PlayerTrader playerTrader) {
		try {
			List<BlackMarketItem> alternativeItems = new ArrayList<>();
			int maxWeight = 0;
			List<BlackMarketItem> allItem = cacheService.getAll(BlackMarketItem.class);
			for (BlackMarketItem blackMarketItem : allItem) {
				if (blackMarketItem.getNeedLevel() > worldPlayer.getLevel()
						|| blackMarketItem.getLevelLimit() < worldPlayer.getLevel()) {
					continue;
				}
				maxWeight += blackMarketItem.getWeight();
				alternativeItems.add(blackMarketItem);
			}
			// With fewer eligible items than DISCOUNT_STORE_NUM, the target shrinks so the loop
			// can finish.
			int targetSize = Math.min(alternativeItems.size(), DISCOUNT_STORE_NUM);
			Map<Integer, Integer> purchaseMap = new HashMap<>(targetSize);
			// Each round rolls against the remaining weight and takes the first item whose running
			// total reaches the roll. Weights 10 and 30 with a roll of 25 pick the second, since
			// 10 < 25 <= 40. The pick and its weight are removed so it cannot repeat, and breaking
			// right after the remove ends the for-each over the changed list.
			while (purchaseMap.size() < targetSize) {
				int randomNum = ServiceUtils.getRandomNum(1, maxWeight + 1); // 获取随机的权重
				int value = 0;
				for (BlackMarketItem blackMarketItem : alternativeItems) {
					value += blackMarketItem.getWeight();
					if (value >= randomNum) {
						purchaseMap.put(blackMarketItem.getId(), 1);
						alternativeItems.remove(blackMarketItem);
						maxWeight -= blackMarketItem.getWeight();
						break;
					}
				}
			}
			playerTrader.setPurchaseMap(purchaseMap);
			updatePlayerTrader(playerTrader);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	@Override
	public PlayerTrader getPlayerTrader(WorldPlayer worldPlayer) {
		int playerId = worldPlayer.getId();
		PlayerTrader playerTrader = null;
		try {
			playerTrader = cacheService.getBeanByPlayerId(PlayerTrader.class, playerId);
			if (playerTrader == null) {
				PlayerTrader trader = new PlayerTrader();
				trader.setPlayerId(playerId);
				playerTrader = cacheService.addBeanByPlayerOnly(trader, playerId);
			}
			Date activateDate = new Date(playerTrader.getActivateDate());
			Date now = new Date();
			// The comparison is in minutes: with a duration of 30, the market stays open while the
			// difference is 30 or less.
			if (DateUtil.compareDateOnMinute(now, activateDate) > operationParamService.getBlackMarketDuration()) {
				playerTrader.setOverdul(true);
				cacheService.update(playerTrader);
			}
			// 折扣商店
			Date refreshDate = playerTrader.getDiscountStoreRefreshDate();
			// Any caller of this getter can trigger the discount-store reroll on the first fetch
			// of a day, or when the store is empty or was never refreshed.
			if (playerTrader.getDiscountStoreMap().size() == 0 // 第一次
					|| refreshDate == null
					|| !DateUtil.isSameDayNew(now, refreshDate)) {// 跨天
				playerTrader.setDiscountStoreRefreshDate(now);
				refreshPlayerDiscountStore(playerTrader);
			}

		} catch (Throwable e) {
			log.error("", e);
		}
		// Returns null if loading or creating fails. Later errors are logged and the loaded record
		// is still returned.
		return playerTrader;
	}

	@Override
	public void updatePlayerTrader(PlayerTrader playerTrader) {
		try {
			cacheService.update(playerTrader);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	@Override
	public void closeBlackMarket(WorldPlayer worldPlayer) {
		PlayerTrader playerTrader = getPlayerTrader(worldPlayer);
		playerTrader.setOverdul(true);
		updatePlayerTrader(playerTrader);
		CloseBlackMarketOk ok = new CloseBlackMarketOk();
		worldPlayer.sendData(ok);
	}

	/**
	 * ---------------热门商城 ↓↓---------------
	 */
	@Override
	public HotMall getHotMall(int mallId) {
		// Finds the sale counter for a mall by mallId, creating one at 0 on first use. A cache
		// failure is logged and can leave null or an unsaved counter.
		Map<String, Object> params = new HashMap<>();
		params.put("mallId", mallId);
		HotMall hotMall = null;
		try {
			hotMall = cacheService.getBean(HotMall.class, params);
			if (null == hotMall) {
				hotMall = new HotMall();
				hotMall.setMallId(mallId);
				hotMall.setSaleCount(0);
				hotMall = cacheService.add(hotMall);
			}
		} catch (Throwable e) {
			log.error(e, e);
		}
		return hotMall;
	}

	@Override
	public List<HotMall> getRanksHotMall(int count) {
		List<HotMall> backHotMallList = new ArrayList<HotMall>();
		List<HotMall> temHotMallList = new ArrayList<HotMall>();
		try {
			List<HotMall> allHotMallList = cacheService.getAll(HotMall.class);

			if (allHotMallList.size() == 0) {
				initHotMall();// 插入热门商城数据

				allHotMallList = cacheService.getAll(HotMall.class);
			}

			for (HotMall hotMall : allHotMallList) {
				Mall mall = ServiceManager.getManager().getMallService().getMallById(hotMall.getMallId());
				if (null != mall) {
					if (mall.getIsHot() && mall.getIsOnSale()) {
						temHotMallList.add(hotMall);
					}
				} else {
					log.info("MallService.getRanksHotMall hotMall id:" + hotMall.getId() + " mallId:"
							+ hotMall.getMallId() + " mall is null");
				}
			}

			// Two passes: first by itemId1 descending, then by sale count descending.
			Collections.sort(temHotMallList, new Comparator<HotMall>() {
				@Override
				public int compare(HotMall o1, HotMall o2) {
					if (getMallById(o1.getMallId()).getItemId1() > getMallById(o2.getMallId()).getItemId1()) {
						return -1;
					} else if (getMallById(o2.getMallId()).getItemId1() > getMallById(o1.getMallId()).getItemId1()) {
						return 1;
					} else {
						return 0;
					}
				}
			});

			Collections.sort(temHotMallList, new Comparator<HotMall>() {
				@Override
				public int compare(HotMall o1, HotMall o2) {
					if (o1.getSaleCount() > o2.getSaleCount()) {
						return -1;
					} else if (o2.getSaleCount() > o1.getSaleCount()) {
						return 1;
					} else {
						return 0;
					}
				}
			});
			// A count larger than the list simply returns the whole list.
			for (int i = 0; i < count; i++) {
				if (i < temHotMallList.size()) {
					backHotMallList.add(temHotMallList.get(i));
				}
			}
		} catch (Throwable e) {
			log.error(e, e);
		}
		return backHotMallList;
	}

	/**
	 * getHotMall creates each missing counter as a side effect.
	 */
	private void initHotMall() {
		List<Mall> allMallList = getAllMalls();
		for (Mall mall : allMallList) {
			if (mall.getIsHot() && mall.getIsOnSale()) {
				getHotMall(mall.getId());
			}
		}
	}

	/**
	 * ---------------热门商城 ↑↑---------------
	 */

	private void initPlayerMallInfo(Player player, PlayerMall playerMall) {
		// Rerolls a player's daily deals: it stamps the day, clears the old promotions and offers,
		// picks random promotions among eligible malls, then picks at most one special offer by
		// weight.
		playerMall.setDataTime(System.currentTimeMillis());
		playerMall.getDayPromotionMap().clear();
		playerMall.getSpecialOfferMap().clear();
		playerMall.getSpecialOfferNum().clear();
		List<Mall> mallList = getOnSale();
		// Iterating backwards lets entries be removed by index without skipping any. Only malls
		// whose type key is 3 and whose base price is at least 10 stay eligible.
		for (int i = mallList.size() - 1; i >= 0; i--) {
			Mall mall = mallList.get(i);
			if (3 != mall.getTypeInfo().getKey() || mall.getPrice(0) < 10) {
				// 其他类型或较便宜的商品
				mallList.remove(i);
			}
		}

		int promotionNum = operationParamService.getDayPromotionNum();
		ServiceUtils.ParamInfo param = operationParamService.getDayPromotionRebate();
		// Each pick removes its mall, so promotions never repeat and stop early when candidates
		// run out.
		for (int i = 0; i < promotionNum && mallList.size() > 0; i++) {

			Mall mall = mallList.remove(ServiceUtils.getRandomNum(0, mallList.size()));

			int value = ServiceUtils.getRandomNum(param.getKey(), param.getValue());
			// The rebate is rounded down to a multiple of 100, so 8765 becomes 8700. A result of 0
			// is logged and ends the picks.
			value = value / 100 * 100;
			if (value == 0) {
				log.info("\u5546\u57ce\u6298\u6263\u914d\u7f6e\u9519\u8bef\uff01");
				break;
			}

			playerMall.getDayPromotionMap().put(mall.getId(), value);

		}

		try {
			int mark = 0;
			List<PromotionalItems> piList = (List<PromotionalItems>) cacheService.getAll(PromotionalItems.class);
			// Offers outside the player's level or VIP range are dropped, and the weights of the
			// rest are summed.
			for (int i = piList.size() - 1; i >= 0; i--) {
				PromotionalItems pis = piList.get(i);
				if (pis.getMinLevel() > player.getLevel()) {
					piList.remove(i);
				} else if (pis.getMaxLevel() < player.getLevel()) {
					piList.remove(i);
				} else if (pis.getMinVip() > player.getVipLevel()) {
					piList.remove(i);
				} else if (pis.getMaxVip() < player.getVipLevel()) {
					piList.remove(i);
				} else {
					mark += pis.getWeight();
				}
			}

			int random = ServiceUtils.getRandomNum(0, mark);

			mark = 0;
			// Chooses the first offer whose running weight passes the roll: with weights 20 and 30
			// and a roll of 25, it skips the first (20 <= 25) and takes the second (50). The
			// offer's discount is rolled from its range and its stock comes from getSecond.
			for (PromotionalItems pi : piList) {
				mark += pi.getWeight();
				if (mark <= random) {
					continue;
				}
				Mall mall = getMallById(pi.getMallId());
				param = pi.getDiscountParam();
				playerMall.getSpecialOfferMap().put(mall.getId(),
						ServiceUtils.getRandomNum(param.getKey(), param.getValue()));
				playerMall.getSpecialOfferNum().put(mall.getId(), pi.getSecond());

				return;
			}
		} catch (Throwable e) {
			log.error(e, e);
		}
	}

	@Override
	public void getGetLuckDrawInfo(WorldPlayer player, int type) throws Throwable {
		// Sends the reward pool of the given draw type, the player's luck for that type and the
		// price tiers. Type 1 uses the blue price map and any other type the red one.
		PlayerMall pm = getPlayerMall(player.getPlayer());

		List<Integer> itemId = new ArrayList<Integer>();
		List<Integer> itemNum = new ArrayList<Integer>();
		List<Boolean> rare = new ArrayList<Boolean>();

		List<Integer> drawNum = new ArrayList<Integer>();
		List<Integer> drawPrice = new ArrayList<Integer>();

		List<LuckDraw> luckDrawList = (List<LuckDraw>) cacheService.getAll(LuckDraw.class);
		for (LuckDraw luckDraw : luckDrawList) {
			if (luckDraw.getType() == type) {
				itemId.add(luckDraw.getReward().getKey());
				itemNum.add(luckDraw.getReward().getValue());
				rare.add(luckDraw.getRare());
			}
		}

		Map<Integer, Integer> priceMap;
		if (1 == type) {
			priceMap = operationParamService.getBlueDiamondLuckDraw();
		} else {
			priceMap = operationParamService.getRedDiamondLuckDraw();
		}

		// Each tier maps a number of draws to the total price charged for them.
		for (Map.Entry<Integer, Integer> entry : priceMap.entrySet()) {
			drawNum.add(entry.getKey());
			drawPrice.add(entry.getValue());
		}

		GetLuckDrawInfoOk gldio = new GetLuckDrawInfoOk();
		gldio.setDrawType(type);
		gldio.setItemId(ServiceUtils.getInts(itemId));
		gldio.setItemNum(ServiceUtils.getInts(itemNum));
		gldio.setRare(ServiceUtils.getBooleans(rare.toArray()));
		gldio.setLuckValue(pm.getLuckValue(type));
		gldio.setDrawNum(ServiceUtils.getInts(drawNum));
		gldio.setDrawPrice(ServiceUtils.getInts(drawPrice));

		player.sendData(gldio);
	}

	@Override
	public void luckDraw(WorldPlayer player, int type, int drawNum) throws Throwable {
		int diamondId;
		Integer price;
		// Type 1 pays with item 1 and any other type with item 70.
		if (1 == type) {
			diamondId = 1;
			price = operationParamService.getBlueDiamondLuckDraw().get(drawNum);
		} else {
			diamondId = 70;
			price = operationParamService.getRedDiamondLuckDraw().get(drawNum);
		}

		// An unknown tier, or too little currency, returns silently without sending anything.
		if (null == price) {
			return;
		}

		if (!playerItemService.enoughByItemId(player, diamondId, price)) {
			return;
		}
		playerItemService.usePlayerItemByItemId(player, diamondId, price, 54001);

		List<LuckDraw> luckDrawList = (List<LuckDraw>) cacheService.getAll(LuckDraw.class);
		// Keeps only pool entries of this type, iterating backwards so removal by index is safe.
		for (int i = luckDrawList.size() - 1; i >= 0; i--) {
			if (luckDrawList.get(i).getType() != type) {
				luckDrawList.remove(i);
			}
		}

		int maxLuckValue = operationParamService.getMaxLuckValue();
		PlayerMall pm = getPlayerMall(player.getPlayer());

		List<Integer> itemId = new ArrayList<Integer>();
		List<Integer> itemNum = new ArrayList<Integer>();

		for (int i = 0; i < drawNum; i++) {
			// Luck rises before the check, so the draw that reaches the maximum is the guaranteed
			// one.
			pm.addLuckValue(type, 1);
			int luckValue = pm.getLuckValue(type);

			LuckDraw luckDraw = null;

			// At maximum luck the first rare entry is guaranteed and luck goes back to 0.
			if (luckValue == maxLuckValue) {// 幸运值满时必得稀有物品
				for (LuckDraw ld : luckDrawList) {
					if (ld.getRare()) {
						luckDraw = ld;
						break;
					}
				}
				pm.addLuckValue(type, -luckValue);
			} else {
				// Rare weights grow with luck: common 90 and rare 10, with luck 5 and param 2,
				// make rare 20 out of 110. The entry chosen is the first whose running total
				// reaches the roll.
				int tootal = 0;
				for (LuckDraw ld : luckDrawList) {
					if (ld.getRare()) {
						tootal += ld.getWeight() + luckValue * operationParamService.getLuckValueParam();
					} else {
						tootal += ld.getWeight();
					}
				}

				int random = ServiceUtils.getRandomNum(0, tootal);

				tootal = 0;
				for (LuckDraw ld : luckDrawList) {
					if (ld.getRare()) {
						tootal += ld.getWeight() + luckValue * operationParamService.getLuckValueParam();
					} else {
						tootal += ld.getWeight();
					}
					if (tootal < random) {
						continue;
					}
					luckDraw = ld;
					break;
				}
			}

			// When no entry is picked, such as with an empty pool, that draw gives nothing, but
			// luck has still risen.
			if (null != luckDraw) {
				playerItemService.givePlayerItem(player, luckDraw.getReward().getKey(),
						luckDraw.getReward().getValue(), 54002);
				itemId.add(luckDraw.getReward().getKey());
				itemNum.add(luckDraw.getReward().getValue());
			}
		}

		// Luck and the other PlayerMall changes are saved once, after all draws.
		cacheService.update(pm);

		LuckDrawResult ldr = new LuckDrawResult();
		ldr.setDrawType(type);
		ldr.setItemId(ServiceUtils.getInts(itemId));
		ldr.setItemNum(ServiceUtils.getInts(itemNum));
		ldr.setLuckValue(pm.getLuckValue(type));
		player.sendData(ldr);

		// Only a five-draw batch reports to the activity service.
		if (5 == drawNum) {
			activitiesInfoService.activityInfoCheckMain(0, 2, player, new Object[] { 227 }, 3035);
		}
	}

	@Override
	public void playerLogin(WorldPlayer wPlayer) {
		pushDiscountStoreStatus(wPlayer);
	}

	@Override
	public void pushDiscountStoreStatus(WorldPlayer wPlayer) {
		GetDiscountStoreStatusOk statusOk = GetDiscountStoreStatusOk.valueOf(DISCOUNT_STORE_STATUS);
		wPlayer.sendData(statusOk);
	}

	@Override
	public void refreshPlayerDiscountStore(PlayerTrader playerTrader) {
		Map<Integer, Integer> map0 = new HashMap<>(DISCOUNT_STORE_NUM + 2);
		List<DiscountStore> list = new ArrayList<>(DISCOUNT_STORE_NUM + 2);
		List<DiscountStore> allDiscountStore = getAllDiscountStore();
		int totalWeight = 0;
		Date now = new Date();
		for (DiscountStore discountStore : allDiscountStore) {
			Date startDate = discountStore.getStartDate();
			Date endDate = discountStore.getEndDate();
			if (now.before(startDate) || now.after(endDate)) {
				continue;
			}
			list.add(discountStore);
			totalWeight += discountStore.getWeight();
		}
		// If the pool empties before six picks, the remaining rounds find nothing and the map
		// stays smaller.
		for (int i = 0; i < DISCOUNT_STORE_NUM; i++) {
			// The roll is spent by subtracting weights until it drops below zero: weights 10 and
			// 30 with a roll of 15 pass the first (5) and take the second (-25). The pick leaves
			// the pool and its weight leaves the total, and the break right after the remove ends
			// the for-each.
			int totalWeight0 = ServiceUtils.getRandomNum(0, totalWeight);
			for (DiscountStore discountStore : list) {
				totalWeight0 -= discountStore.getWeight();
				if (totalWeight0 < 0) {
					totalWeight -= discountStore.getWeight();
					map0.put(discountStore.getId(), 1);
					list.remove(discountStore);
					break;
				}
			}
		}
		playerTrader.setDiscountStoreMap(map0);
		playerTrader.getDiscountMap().clear();
		playerTrader.setDiscountStoreStatus((byte) 0);
		updatePlayerTrader(playerTrader);
	}

	@Scheduled(cron = "0 0/1 * * * ?")
	private void checkDiscountStoreStatus() {
		Date now = new Date();
		if (discountStoreActivity == null) {
			return;
		}
		// The status is evaluated against the current time, so it follows the configured window
		// with no other trigger.
		byte status = discountStoreActivity.getStatus(now);
		if (status != DISCOUNT_STORE_STATUS) {
			System.err.println("\u6298\u6263\u5546\u8d29,\u539f\u72b6\u6001:"+DISCOUNT_STORE_STATUS + "\t\u73b0\u72b6\u6001:"+status);
			DISCOUNT_STORE_STATUS = status;
			ServiceManager manager = ServiceManager.getManager();
			PlayerService playerService = manager.getPlayerService();
			List<WorldPlayer> onlinePlayer = playerService.getOnlinePlayer();
			GetDiscountStoreStatusOk statusOk = GetDiscountStoreStatusOk.valueOf(status);
			for (WorldPlayer worldPlayer : onlinePlayer) {
				if (worldPlayer == null) {
					continue;
				}
				worldPlayer.sendData(statusOk);
			}
		}
	}

	@Override
	public void reloadConfig() {
		String configStr = operationParamService.getDiscountStoreConfig();
		Date startDate = null;
		Date endDate = null;
		if (!StringUtils.isBlank(configStr)) {
			try {
				SpokesmanActivityConfig config = JsonUtil.readValue(configStr, SpokesmanActivityConfig.class);
				String startDateStr = config.getStartDate();
				String endDateStr = config.getEndDate();
				startDate = DateUtil.parse(startDateStr, "yyyy-MM-dd HH:mm:ss");
				endDate = DateUtil.parse(endDateStr, "yyyy-MM-dd HH:mm:ss");
				DISCOUNT_STORE_START_DATE = DateUtil.format(startDate, "MM-dd");
				DISCOUNT_STORE_END_DATE = DateUtil.format(endDate, "MM-dd");
			} catch (IOException e) {
				log.error(e, e);
			}
		}
		discountStoreActivity = SpokesmanActivity.valueOf(startDate, endDate);
		checkDiscountStoreStatus();
	}

	@Override
	public List<DiscountStore> getAllDiscountStore() {
		List<DiscountStore> all = null;
		try {
			all = cacheService.getAll(DiscountStore.class);
		} catch (Throwable e) {
			log.error(e, e);
		}
		return all;
	}

	@Override
	public DiscountStore getDiscountStoreById(int configId) {
		DiscountStore bean = null;
		try {
			bean = cacheService.getBean(DiscountStore.class, configId);
		} catch (Throwable e) {
			log.error(e, e);
		}
		return bean;
	}

	@Override
	public void pushPlayerDiscountStoreInfo(WorldPlayer wPlayer, PlayerTrader playerTrader) {
		Map<Integer, Integer> discountStoreMap = playerTrader.getDiscountStoreMap();
		byte status = playerTrader.getDiscountStoreStatus();
		Map<Integer, Integer> discountMap = playerTrader.getDiscountMap();
		int size = discountStoreMap.size();
		int[] id = new int[size];
		int[] gainNum = new int[size];
		int[] itemId = new int[size];
		int[] costId = new int[size];
		int[] price = new int[size];
		int[] discount = new int[size];
		int[] leftNum = new int[size];
		int i = 0;
		for (Map.Entry<Integer, Integer> entry : discountStoreMap.entrySet()) {
			Integer configId = entry.getKey();
			id[i] = configId;
			leftNum[i] = entry.getValue();
			DiscountStore discountStore = getDiscountStoreById(configId);
			// One missing config aborts the whole push, and nothing is sent.
			if (discountStore == null) {
				log.error("\u627e\u4e0d\u5230\u6298\u6263\u5546\u8d29\u8868,configId:" + configId);
				return;
			}
			SingleProperty gainItem = discountStore.getItem();
			itemId[i] = gainItem.getKey();
			gainNum[i] = gainItem.getValue();
			SingleProperty costItem = discountStore.getPrice();
			costId[i] = costItem.getKey();
			price[i] = costItem.getValue();
			// A config with no entry in discountMap sends a discount of 0.
			discount[i++] = MapUtils.getIntValue(discountMap, configId, 0);
		}
		Date now = new Date();
		Date morning = DateUtil.getMorning(DateUtils.addDays(now, 1));
		int countdown = (int) DateUtil.compareDateOnSecond(morning, now);
		String startDateStr = StringUtils.defaultString(DISCOUNT_STORE_START_DATE);
		String endDateStr = StringUtils.defaultString(DISCOUNT_STORE_END_DATE);
		GetDiscountStoreOk ok = GetDiscountStoreOk.valueOf(status, id, gainNum, itemId, costId, price, discount,
				leftNum, startDateStr, endDateStr, countdown);
		wPlayer.sendData(ok);
	}

	/**
	 * VIP礼包
	 */
	@Override
	public void pushVipGift(WorldPlayer wp) {
		// Resets the weekly gift counts when due and saves the player. It then sends every VIP
		// gift with the player's purchase count for it.
		Player player = wp.getPlayer();
		List<VipGifts> all = new ArrayList<VipGifts>();
		try {
			all = cacheService.getAll(VipGifts.class);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		Map<Integer, Integer> vipGiftMap = player.getVipGiftMap();
		// ------刷新本周礼包购买次数数据
		Date refreshVipGiftDate = player.getRefreshVipGiftDate();

		Date now = new Date();
		// On the first call, or in a new week, only gifts of type 1 have their counts cleared;
		// other types keep theirs.
		if (refreshVipGiftDate == null || !DateUtil.isSameWeek(refreshVipGiftDate, now)) {
			player.setRefreshVipGiftDate(now);
			for (VipGifts vipGifts : all) {
				if (vipGifts.getType() == 1) {
					vipGiftMap.remove(Integer.valueOf(vipGifts.getId()));
				}
			}
		}
		try {
			cacheService.update(player);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// ------刷新本周礼包购买次数数据

		List<Integer> giftId = new ArrayList<Integer>();
		List<Integer> needVip = new ArrayList<Integer>();
		List<String> item = new ArrayList<String>();
		List<String> price = new ArrayList<String>();
		List<String> nowprice = new ArrayList<String>();
		List<Integer> buytype = new ArrayList<Integer>();
		List<Integer> num = new ArrayList<Integer>();
		List<Integer> buyNum = new ArrayList<Integer>();
		for (VipGifts vipGifts : all) {
			giftId.add(vipGifts.getId());
			needVip.add(vipGifts.getNeedVip());
			// Sex 0 sees item1 and any other sex item2.
			item.add(0 == player.getSex() ? vipGifts.getItem1() : vipGifts.getItem2());
			price.add(vipGifts.getPrice());
			nowprice.add(vipGifts.getNowPrice());
			buytype.add(vipGifts.getType());
			num.add(vipGifts.getNum());
			buyNum.add(MapUtils.getIntValue(vipGiftMap, Integer.valueOf(vipGifts.getId()), 0));
		}

		GetVipGiftOk ok = new GetVipGiftOk();
		ok.setGiftId(ServiceUtils.getInts(giftId.toArray()));
		ok.setNeedVip(ServiceUtils.getInts(needVip.toArray()));
		ok.setItem(ServiceUtils.getStrings(item.toArray()));
		ok.setPrice(ServiceUtils.getStrings(price.toArray()));
		ok.setNowprice(ServiceUtils.getStrings(nowprice.toArray()));
		ok.setBuytype(ServiceUtils.getInts(buytype.toArray()));
		ok.setNum(ServiceUtils.getInts(num.toArray()));
		ok.setBuyNum(ServiceUtils.getInts(buyNum.toArray()));

		wp.sendData(ok);
	}

	/**
	 * 根据玩家获取竞技商城对象
	 * 
	 * @param player
	 * @return
	 */
	@Override
	public PlayerAdventureStore getPlayerAdventureStore(Player player) {
		// Loads or creates the store under the per-player lock, as getPlayerMall does, then
		// applies the daily refresh. Passing 0 never forces a reroll on the same day.
		PlayerAdventureStore playerAdventureStore = null;
		try {
			Map<String, Object> param = new HashMap<>();
			param.put("playerId", player.getId());
			synchronized (LockObjectUtil.getLockObject(MailService.class, player.getId())) {
				playerAdventureStore = cacheService.getBean(PlayerAdventureStore.class, param);
				if (playerAdventureStore == null) {
					playerAdventureStore = new PlayerAdventureStore();
					playerAdventureStore.setPlayerId(player.getId());
					playerAdventureStore = (PlayerAdventureStore) cacheService.addBeanByPlayerOnly(playerAdventureStore,
							player.getId());
				}
			}
		} catch (Throwable e) {
			log.error(e, e);
		}
		refreshAdventureStore(playerAdventureStore, 0);
		return playerAdventureStore;
	}

	/**
	 * 刷新竞技商城
	 * 
	 * @param pas
	 * @param num
	 */
	@Override
	public void refreshAdventureStore(PlayerAdventureStore pas, int num) {
		// On a new day, or with no reset time, it zeroes refreshCount and rerolls. On the same day
		// it rerolls only when num is above 0. refreshCount itself is not increased here.
		boolean flag = false;
		if (pas.getResetCountTime() != null && DateUtil.isSameDay(pas.getResetCountTime(), new Date())) {// 当天
			if (num > 0) {
				flag = true;
			}
		} else {
			pas.setResetCountTime(new Date());
			pas.setRefreshCount(0);
			flag = true;
		}
		if (!flag) {
			return;
		}
		resetStoreList(pas);
		try {
			cacheService.update(pas);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 刷新竞技商城
	 * 
	 * @param pas
	 */
	private void resetStoreList(PlayerAdventureStore pas) {
		// Each drawn id becomes a string key with value 0 in a new map, which replaces the old
		// list.
		int[] storeIds = getStoreId();
		Map<String, Integer> storeMap = new HashMap<>();
		for (int id : storeIds) {
			storeMap.put(id + "", 0);
		}
		pas.setStoreList(storeMap);
	}

	/**
	 * 返回随机的8个ID
	 * 
	 * @return
	 */
	private int[] getStoreId() {
		// Draws eight distinct ids by rate without replacement. With fewer than eight configs it
		// logs and returns eight zeros, and an error returns null.
		try {
			int len = 8;
			int ids[] = new int[len];
			List<AdventureStore> all = cacheService.getAll(AdventureStore.class);
			if (all.size() < len) {
				log.error("\u7ade\u6280\u5546\u57ce\u914d\u7f6e\u51fa\u9519 len:" + len + " size:" + all.size());
				return ids;
			}

			int totalPrecent = 0;
			for (AdventureStore store : all) {
				totalPrecent += store.getRate();
			}
			int random;
			// Example: rates 10, 30 and 60 with a roll of 35 skip the first (10 < 35) and take the
			// second (40). The chosen config and its rate leave the pool before the next round.
			for (int i = 0; i < len; i++) {
				random = ServiceUtils.getRandomNum(1, totalPrecent + 1);
				int precent = 0;
				for (AdventureStore store : all) {
					precent += store.getRate();
					if (precent < random) {
						continue;
					}
					all.remove(store);
					totalPrecent -= store.getRate();
					ids[i] = store.getId();
					break;
				}
			}
			return ids;
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	@Override
	public AdventureStore getAdventureStore(int id) {
		try {
			return cacheService.getBean(AdventureStore.class, id);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * 获取VIP刷新竞技商城花费
	 * 
	 * @param player
	 * @param count
	 * @return
	 */
	@Override
	public String refreshCost(WorldPlayer player, int count) {
		// Looks through the VIP restriction rows of type 20 for the given refresh count, and
		// considers only the first matching row. It returns that row's cost when the player's VIP
		// level reaches its level, and "-1" otherwise or when no row matches.
		IVipRestrictionService vipRestrictionService = ServiceManager.getManager().getVipRestrictionService();
		List<VipRestriction> vipList = vipRestrictionService.getVipRestrictionByType((byte) 20);
		for (VipRestriction refresh : vipList) {
			if (refresh.getCount() != count) {
				continue;
			}
			if (player.getVIPLevel() >= refresh.getVipLevel()) {
				return refresh.getCost();
			}
			break;
		}
		return "-1";
	}

}
