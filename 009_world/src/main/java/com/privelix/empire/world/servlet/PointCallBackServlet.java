/*
 * Handles payment callbacks over HTTP: GET is passed to POST, which reads the order parameters,
 * checks an MD5 signature built from playerId, orderNum and a fixed key, and credits the player
 * when the stored order's status is below 2. Crediting takes one of two paths. If the paid amount
 * differs from the configured recharge price and the channel is not in the recharge-table set, the
 * amount is converted to item 1 at a per-channel rate. Otherwise the configured count plus a gift
 * count is given. Activity checks, ranks, tasks, VIP experience and purchase counters follow, then
 * a BuySuccess is sent to the player. A static set of in-progress order numbers keeps callbacks
 * for the same order from running together.
 */
package com.privelix.empire.world.servlet;

import com.privelix.empire.protocol.data.purchase.BuySuccess;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.Order;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.Recharge;
import com.privelix.empire.world.bean.WebpageRecharge;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IRechargeService;
import com.privelix.empire.world.server.service.base.impl.RankService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.mina.util.ConcurrentHashSet;

/**
 * 支付回调
 */

public class PointCallBackServlet extends HttpServlet {

	private static final long serialVersionUID = 1911747458628093909L;

	/**
	 * Appended after playerId and orderNum before MD5 hashing; the digest is the value expected in
	 * the verify parameter.
	 */
	private static final String KEY = "YOUR_CALLBACK_SIGN_KEY";
	/**
	 * Receives one summary line per callback that completes processing without an exception.
	 */
	private Logger rechargeLog = Logger.getLogger("rechargeLog");

	/**
	 * Order numbers currently being processed, shared by every request thread because it is
	 * static; a concurrent set lets threads add and remove entries at the same time.
	 */
	private static Set<String> ONSET = new ConcurrentHashSet<String>();

	// 海外IOS
	private static final int CHANNEL_ABROAD_IOS = 1002;
	private static final int CHANNEL_ABROAD_NEW_IOS = 1056;
	// 海外安卓
	private static final int CHANNEL_ABROAD_AND1 = 1003;
	private static final int CHANNEL_ABROAD_AND2 = 1005;
	private static final int CHANNEL_ABROAD_NEW_AND1 = 1054;
	private static final int CHANNEL_ABROAD_NEW_AND2 = 1055;

	private static final int CHANNEL_DNY_AND1 = 1009;
	private static final int CHANNEL_DNY_AND2 = 1038;
	private static final int CHANNEL_DNY_IOS = 1016;

	private static final int CHANNEL_YUENAN_AND = 1041;
	private static final int CHANNEL_YUENAN_IOS = 1040;
	private static final int CHANNEL_YUENAN_WEB = 1045;

	// 谷歌
	private static final int CHANNEL_GOOGLE = 1042;
	private static final int CHANNEL_APPLE = 1043;

	// 仙侠
	private static final int CHANNEL_XIANXIA = 1039;

	// 巴西
	private static final int CHANNEL_BAXI_GOOGLE = 1044;

	// PSS
	private static final int CHANNEL_PSS = 1047;

	// 土耳其
	private static final int CHANNEL_TURKEY_GOOGLE = 1048;
	private static final int CHANNEL_TURKEY_IOS = 1051;
	private static final int CHANNEL_TURKEY_GOOGLE_NEW = 1053;

	// 快进快出
	private static final int CHANNEL_QUICK = 106;

	// tutu
	private static final int CHANNEL_TUTU_IOS = 1061;
	private static final int CHANNEL_TUTU_AND = 1062;

	// payssion
	private static final int CHANNEL_PAYSSION = 1060;

	private static final int CHANNEL_GOOGLE_PLAY_1079 = 1079;

	private static final int CHANNEL_PAYSSION_1082 = 1082;

	private static final int CHANNEL_SHOUMENG_IOS = 1083;

	private static final int CHANNEL_GOOGLE_PLAY_1077 = 1077;

	private static final int CHANNEL_PAYSSION_1084 = 1084;


	private static final int CHANNEL_SHOUMENG_IOS_02 = 1085; // 手盟IOS渠道号

	/**
	 * Channels in this set take the configured-recharge branch even when the paid amount differs
	 * from the configured price, unless a purchase-limit or activity-config failure clears the
	 * flag first.
	 */
	private static Set<Integer> useRechargeTableChannelSet = new HashSet<Integer>();
	static {
		useRechargeTableChannelSet.add(CHANNEL_ABROAD_IOS);
		useRechargeTableChannelSet.add(CHANNEL_ABROAD_NEW_IOS);
		useRechargeTableChannelSet.add(CHANNEL_DNY_IOS);
		useRechargeTableChannelSet.add(CHANNEL_BAXI_GOOGLE);
		useRechargeTableChannelSet.add(CHANNEL_GOOGLE);
		useRechargeTableChannelSet.add(CHANNEL_APPLE);
		useRechargeTableChannelSet.add(CHANNEL_TURKEY_GOOGLE);
		useRechargeTableChannelSet.add(CHANNEL_TURKEY_IOS);
		useRechargeTableChannelSet.add(CHANNEL_TURKEY_GOOGLE_NEW);
		useRechargeTableChannelSet.add(CHANNEL_QUICK);
		useRechargeTableChannelSet.add(CHANNEL_YUENAN_WEB);
		useRechargeTableChannelSet.add(CHANNEL_TUTU_IOS);
		useRechargeTableChannelSet.add(CHANNEL_TUTU_AND);
		useRechargeTableChannelSet.add(CHANNEL_PAYSSION);
		useRechargeTableChannelSet.add(CHANNEL_GOOGLE_PLAY_1079);
		useRechargeTableChannelSet.add(CHANNEL_PAYSSION_1082);
		useRechargeTableChannelSet.add(CHANNEL_SHOUMENG_IOS);
		useRechargeTableChannelSet.add(CHANNEL_GOOGLE_PLAY_1077);
		useRechargeTableChannelSet.add(CHANNEL_PAYSSION_1084);
		useRechargeTableChannelSet.add(CHANNEL_SHOUMENG_IOS_02);
	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		// GET and POST behave the same, so a callback may send its parameters either way.
		this.doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		// Response body; it becomes "500" only when an exception escapes the processing block.
		String ret = "200";
		String playerId = req.getParameter("playerId");
		// A blank playerId returns before anything is logged or written to the response body.
		if (StringUtils.isBlank(playerId)) {
			return;
		}

		String orderNum = req.getParameter("orderNum");
		String cardNo = req.getParameter("cardNo");
		String realAmt = req.getParameter("realAmt");
		// Parsed before any checks, so a missing or non-numeric channel throws
		// NumberFormatException out of doPost, before the in-progress set or the log is touched.
		int channel = Integer.parseInt(req.getParameter("channel"));
		String cardType = req.getParameter("cardMedium");
		String message = req.getParameter("message");
		String verify = req.getParameter("verify");
		String agent = req.getParameter("agent");
		String remark  ="";
		try{
			// Defaults to an empty string so the JSON checks further down never see null.
			remark=req.getParameter("remark")==null?"":req.getParameter("remark");
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Expected signature: MD5 of playerId + orderNum + KEY. It is compared case-insensitively
		// with verify.
		String keyValue = playerId + orderNum + KEY;
		keyValue = ServiceUtils.getMD5(keyValue);

		// Summary for rechargeLog; outcome tags are appended as processing goes on.
		StringBuffer data = new StringBuffer();
		data.append("playerId:").append(playerId);
		data.append("\torderNum:").append(orderNum);
		data.append("\tcardNo:").append(cardNo);
		data.append("\trealAmt:").append(realAmt);
		data.append("\tchannel:").append(channel);
		data.append("\tcardType:").append(cardType);
		data.append("\tmessage:").append(message);
		data.append("-------agent:").append(agent);
		data.append("\tremark:").append(remark);
		// A null order number, or one already in progress, skips all processing but still gets a
		// "200" body.
		if (null != orderNum && !ONSET.contains(orderNum)) {
			try {
				// 标记订单处理中，防止同一订单重复处理
				ONSET.add(orderNum);
				// The signature must match and playerId, orderNum and realAmt must all be
				// non-empty.
				if (keyValue.equalsIgnoreCase(verify)
						&& null != playerId
						&& playerId.length() > 0
						&& null != orderNum
						&& orderNum.length() > 0
						&& null != realAmt
						&& realAmt.length() > 0) {


					Order order = ServiceManager.getManager().getOrderService().getOrderByOrderNum(orderNum);
					if (null != order) {
						// A non-numeric realAmt throws here and is caught below, giving "500".
						float price=Float.parseFloat(realAmt);
						String beforeremark=order.getRemark();
						if (price > 0) {
							// Only orders with status below 2 are credited. The status is set to 3
							// and saved before anything is granted, so a repeated callback for the
							// same order grants nothing.
							if (order.getStatus() < 2) {
								order.setStatus(3);
								order.setPayChannel(String.valueOf(channel));
								order.setCardType(cardType);
								order.setRemark(realAmt);
								ServiceManager.getManager().getOrderService().update(order);
								WorldPlayer wPlayer = ServiceManager
										.getManager().getPlayerService()
										.getWorldPlayerById(order.getPlayerId());
								Recharge recharge = ServiceManager.getManager()
										.getRechargeService()
										.getRechargeById(order.getRechargeId());
								int giftCount = 0;
								int count = 0;
								int addVIPExp = 0;
								Player player = wPlayer.getPlayer();
								IRechargeService rechargeService = ServiceManager.getManager().getRechargeService();
								IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
								// Can be cleared further down, which forces the amount-conversion
								// branch.
								boolean containsChannel = useRechargeTableChannelSet.contains(channel);
								boolean isFirstRecharge = false;
								// 需检查购买次数限制的充值类型
								if (recharge.getType() == 99
										|| recharge.getType() == 101
										|| recharge.getType() == 102
										|| recharge.getType() == 103
										|| recharge.getType() == 105
										|| recharge.getType() == 104
										|| recharge.getType() == 107
										|| recharge.getType() == 108
										|| recharge.getType() == 109
										|| recharge.getType() == 110) {
									// 活动充值
									if(recharge.getType() == 110){
										// Type 110 swaps the recharge for its activity
										// configuration; a missing configuration zeroes price and
										// logs the failure.
										recharge = rechargeService.getActivityRecharge(recharge);
										if(recharge == null){
											price = 0;
											containsChannel = false;
											data.append("\t获取活动充值配置失败");
										}else{
											// Remark becomes name(itemId) (amount), e.g. "Pack(50)
											// (4.99)".
											order.setRemark(recharge.getName() + "(" + recharge.getItemId() + ") (" + realAmt + ")");
											ServiceManager.getManager().getOrderService().update(order);
										}
									}
									if(recharge != null && !rechargeService.isBuyRechargeGiftLimit(wPlayer, recharge)){
										// Logs the refused purchase with the paid amount before
										// price is zeroed.
										GameLogService.recharge(String.valueOf(order.getPlayerId()), channel,player.getChannel(),recharge.getItemId(),price,orderNum,giftCount + count,
												playerItemService.getPlayerItemNum(wPlayer, 1),recharge.getName(),remark);
										price = 0;
										containsChannel = false;
										data.append("\t礼包购买次数不足");
									}
								}
								if (recharge.getType() == 100) {
								}
								// Web channel: exceptions from the bonus gift are printed and
								// swallowed so crediting goes on.
								if (channel == CHANNEL_YUENAN_WEB) {
									try {
										webRechargeGift(wPlayer);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
								IActivitiesInfoService activitiesInfoService = ServiceManager.getManager()
										.getActivitiesInfoService();
								// Example: paid 30 with a configured price of 30 takes the else
								// branch. Paid 35 with a configured price of 30 on channel 1003
								// (not in the set) is converted. On channel 1002 (in the set) it
								// takes the else branch whatever was paid.
								if (price != recharge.getPrice()
										&& !containsChannel) {
									// An overpaid month card is granted first and its price
									// subtracted, so only the remainder is converted. Example:
									// paid 35, card price 30, remainder 5 at the default rate
									// gives 50 of item 1.
									if (price > recharge.getPrice()
											&& recharge.isMonthCard()) {
										count = recharge.getCount();
										ServiceManager.getManager().getRechargeService()
												.giveRecharge(wPlayer,
														recharge.getItemId(),
														count, giftCount);
										if (recharge.getType() == operationParamService.getMonthCardDiscountRechargeType()) {
											activitiesInfoService.activityInfoCheckMain(
													1, 0, wPlayer,
													new Object[] {},
													3050);
										}
										GameLogService.recharge(String.valueOf(order.getPlayerId()), channel,player.getChannel(),recharge.getItemId(),recharge.getPrice(),orderNum,giftCount + count,
												playerItemService.getPlayerItemNum(wPlayer, 1),recharge.getName(),remark);
										price -= recharge.getPrice();
										addVIPExp += count;
									}
									// Rates truncated to int: the listed Android channels ×2, the
									// DNY channels and XIANXIA ×60, the YUENAN channels ÷200, all
									// others ×10. Example: 12.5 at the default rate gives 125; 399
									// on YUENAN_AND gives 1.
									switch (channel) {
									case CHANNEL_ABROAD_AND1:
									case CHANNEL_ABROAD_AND2:
									case CHANNEL_ABROAD_NEW_AND1:
									case CHANNEL_ABROAD_NEW_AND2:
										count = (int) (price * 2);
										break;
									case CHANNEL_DNY_AND1:
									case CHANNEL_DNY_AND2:
									case CHANNEL_XIANXIA:
										count = (int) (price * 60);
										break;
									case CHANNEL_YUENAN_AND:
									case CHANNEL_YUENAN_IOS:
									case CHANNEL_YUENAN_WEB:
										count = (int) (price / 200);
										break;
									default:
										count = (int) (price * 10);
										break;
									}
									// A count of 0 grants nothing and writes no log.
									if (count > 0) {
										ServiceManager.getManager().getRechargeService()
												.giveRecharge(wPlayer,
														1, count,
														giftCount);
										GameLogService.recharge(String.valueOf(order.getPlayerId()),channel,player.getChannel(),recharge.getItemId(), price,
												orderNum, giftCount + count,
												playerItemService.getPlayerItemNum(wPlayer, 1),recharge.getName(),remark);
									}
								} else {
									giftCount = getGiftCount(wPlayer, recharge);
									count = recharge.getCount();
									// 这些渠道额外赠送10%
									if (CHANNEL_PSS == channel || CHANNEL_PAYSSION_1082 == channel || CHANNEL_PAYSSION_1084 == channel) {
										giftCount = (int) (giftCount + count * 0.1);
									}
									player.getFirstSet().add(recharge.getType());
									ServiceManager.getManager().getRechargeService()
											.giveRecharge(
													wPlayer,
													recharge.getItemId(),
													count,
													giftCount,beforeremark);
									if (recharge.getType() == operationParamService
											.getMonthCardDiscountRechargeType()) {
										activitiesInfoService
												.activityInfoCheckMain(
														1,
														0,
														wPlayer,
														new Object[] {},
														3050);
									}

									GameLogService.recharge(String.valueOf(order.getPlayerId()),channel,player.getChannel(),recharge.getItemId(),recharge.getPrice(),orderNum,giftCount + count,
											playerItemService.getPlayerItemNum(wPlayer, 1),recharge.getName(),remark);
								}
								// In the overpaid month-card path this adds the converted count to
								// the card count added earlier.
								addVIPExp += count;
								// Only types below 99 feed the recharge activities.
								// latestRechargeTime is read before those checks, and 0 marks a
								// first recharge.
								if (recharge.getType() < 99) {
									long latestRechargeTime = player
											.getLatestRechargeTime();
									activitiesInfoService
											.activityInfoCheckMain(
													count,
													2,
													wPlayer,
													new Object[] { latestRechargeTime },
													1,
													3015,
													2,
													3,
													4,
													5004,
													5,
													300,
													3020,
													3026,
													5006,
													3037,
													3042,
													5017);
									activitiesInfoService
											.activityInfoCheckMain(
													count,
													2,
													wPlayer,
													new Object[] { recharge
															.getPrice() },
													3036,
													3037);

									if (recharge.getItemId() == 1) {
										activitiesInfoService
												.activityInfoCheckMain(
														count,
														0,
														wPlayer,
														new Object[] { recharge
																.getPrice() },
														3041);
									}
									Map<Integer, ActivityInfo> activitiesInfoMap = activitiesInfoService
											.getPlayerChannelActivityInfoMap(wPlayer);
									// The first-recharge broadcast needs activity 1 for this
									// player and the send-first-recharge parameter set to 1. The
									// first element of the item formula JSON array, with quotes
									// removed, is parsed into rewards using the player's sex.
									if (latestRechargeTime == 0
											&& activitiesInfoMap
													.containsKey(1)
											&& ServiceManager
													.getManager()
													.getOperationParamService()
													.getSendFirstRecharge() == 1) {
										ActivityInfo activityInfo = activitiesInfoMap
												.get(1);
										String formulas = JSONArray
												.fromObject(
														activityInfo
																.getItemFormula())
												.getString(0)
												.replace("\"", "");
										List<RewardInfo> rewardList = ServiceUtils
												.getRewardInfo(formulas,
														player.getSex());
										ServiceManager
												.getManager()
												.getChatService()
												.fristRecharge(wPlayer.getName(),
														rewardList);
									}
									if (latestRechargeTime == 0) {
										isFirstRecharge = true;
									}
								}
								// Both ranks add ceil(configured price × 10), not the paid amount;
								// for example 4.99 adds 50.
								activitiesInfoService
										.addCumulativeRank(
												wPlayer.getId(),
												3045,
												RankService.RANK_PURCHASE_LOCAL,
												(int) Math.ceil(recharge
														.getPrice() * 10));
								activitiesInfoService
										.addCumulativeRank(
												wPlayer.getId(),
												3046,
												RankService.RANK_PURCHASE_CROSS,
												(int) Math.ceil(recharge
														.getPrice() * 10));

								// 任务检测
								ServiceManager.getManager().getTaskService().addCZJE(wPlayer.getId(), (int) price);
								// The task check gets the count from the branch taken, without the
								// gift count.
								if (recharge.getItemId() == 1) {
									ServiceManager.getManager().getTaskService().taskCheck(wPlayer.getId(), "czzs,", count, 0);
								}

								boolean isUp = false;
								// VIP experience and recharge progress apply only to item 1 or
								// month cards; isUp tells the client whether the VIP level rose.
								if (recharge.getItemId() == 1
										|| recharge.isMonthCard()) {
									isUp = ServiceManager.getManager()
											.getVipService()
											.addVipExp(wPlayer, addVIPExp);
									ServiceManager.getManager()
											.getVipService()
											.addPlayerVipRechargeProgress(
													wPlayer, count);
								}

								// The result is one of the conditions that allow the remark-based
								// activity below.
								boolean isWish=ServiceManager.getManager().getWelfareActivityService().checkWishingWell(wPlayer, recharge.getId(), channel == CHANNEL_YUENAN_WEB);

								// 记录礼包购买次数
								ServiceManager.getManager()
										.getRechargeService()
										.addBuyRechargeGiftTimes(wPlayer,
												recharge);
								
								
								// 根据remark中的channel触发活动
								try{
									// Runs only for a first recharge, the web channel, items 50 or
									// 51, or a wishing-well hit, and only when the remark looks
									// like a JSON object with a "channel" key. That value and the
									// price, truncated, feed activity 6008. Errors are logged and
									// do not stop the reply.
									if((isFirstRecharge || channel == CHANNEL_YUENAN_WEB || recharge.getItemId() == 50 || recharge.getItemId() == 51||isWish)
											&& remark != null && !remark.equals("") && remark.startsWith("{") && remark.endsWith("}")){
										
										JSONObject json = JSONObject.fromObject(remark);
										if(json.containsKey("channel")){
											String channelStr = json.getString("channel");
											activitiesInfoService.activityInfoCheckMain((int)price, 0, wPlayer, new Object[]{channelStr}, 
													6008);
										}
										
									}
								}catch(Exception e){
									e.printStackTrace();
									rechargeLog.error(e, e);
								}

								BuySuccess buySuccess = new BuySuccess();
								buySuccess.setItemId(recharge.getItemId());
								// The client sees base plus gift count, and the configured price
								// as a string.
								buySuccess.setCount(count + giftCount);
								buySuccess.setUp(isUp);
								buySuccess.setVipLevel(wPlayer.getVIPLevel());
								buySuccess.setRemark(String.valueOf(recharge
										.getPrice()));// 价格返回客户端
								wPlayer.sendData(buySuccess);
							}
							// Also logged for orders whose status was already 2 or more, where
							// nothing was granted.
							data.append("\t验证成功");
						} else {
							data.append("\t订单金额不大于0");
						}
					} else {
						data.append("\t订单不存在");
					}
				} else {
					data.append("\t信息验证失败");
				}
				// Skipped when an exception escapes, so failed callbacks leave no summary line.
				rechargeLog.info(data.toString());
			} catch (Exception e) {
				ret = "500";
				e.printStackTrace();
			} finally {
				// Frees the order number so a later callback can be processed; the status check
				// then prevents a second grant.
				ONSET.remove(orderNum);
			}
		}
		resp.setContentType("text/html");
		// The HTTP status is always 200; the body carries the result code.
		resp.setStatus(200);
		ServletOutputStream out = resp.getOutputStream();
		OutputStreamWriter os = new OutputStreamWriter(out, "utf-8");
		os.write(ret);
		os.flush();
		os.close();
	}

	/**
	 * 获取赠送的钻石
	 * 
	 * @param player
	 * @param recharge
	 * @return
	 */
	private int getGiftCount(WorldPlayer player, Recharge recharge) {
		int giftCount = 0;
		// On the first purchase of a type, firstGiftCount is used when firstDouble is nonzero,
		// otherwise giftCount. After that, giftCount is always used.
		if (!player.getPlayer().getFirstSet().contains(recharge.getType())) {
			if (recharge.getFirstDouble() != 0) {
				giftCount = recharge.getFirstGiftCount();
			} else {
				giftCount = recharge.getGiftCount();
			}
		} else {
			giftCount = recharge.getGiftCount();
		}
		return giftCount;
	}

	/**
	 * 赠送道具
	 * 
	 * @param worldPlayer
	 */
	private void webRechargeGift(WorldPlayer worldPlayer) {
		Player player = worldPlayer.getPlayer();
		int webRechargeCount = ServiceManager.getManager().getVipService()
				.checkWebRecharge(player);
		// Only counts 0 to 2 go on, so at most three web tiers are given. The counter is advanced
		// and saved before the tier's rewards are looked up.
		if (webRechargeCount > -1 && webRechargeCount < 3) {
			player.setWebRecharge(webRechargeCount + 1);
			ServiceManager.getManager().getPlayerService()
					.savePlayerData(player);
			WebpageRecharge webpageRecharge = ServiceManager.getManager()
					.getVipService()
					.getWebpageRecharge(player.getWebRecharge());
			// The tier is chosen by the new counter value, 1 to 3.
			List<ServiceUtils.ParamInfo> rewardList = ServiceUtils.parseParam(webpageRecharge
					.getReward());
			// Rewards are given, with 11018, only if the whole list fits in the pack. Otherwise
			// nothing is given, although the counter has already advanced.
			if (ServiceManager.getManager().getPlayerItemService()
					.isCanInPack(worldPlayer, rewardList)) {
				for (ServiceUtils.ParamInfo reward : rewardList) {
					ServiceManager.getManager().getPlayerItemService()
							.givePlayerItem(worldPlayer, reward.getKey(),
									reward.getValue(), 11018);
				}
			}
		}
	}

}
