/*
 * Handles two operations chosen by the id parameter: crediting a recharge to a player, or banning
 * a player. The recharge path finds the channel's Recharge whose pay code equals id and grants the
 * item with its gift count. It then feeds activity checks, rank totals, task progress and VIP
 * experience, and pushes a BuySuccess message to the player. The ban path sets the player's status
 * and ban times, saves the player and disconnects them. Each path replies with JSON over UTF-8 and
 * HTTP 200, and exceptions set status false.
 */
package com.privelix.empire.world.servlet;

import com.privelix.empire.protocol.data.purchase.BuySuccess;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.Recharge;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IRechargeService;
import com.privelix.empire.world.server.service.base.impl.RankService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * 充值与封号处理
 */
public class OrderServlet extends HttpServlet {

	private static final long serialVersionUID = 1911747458628093909L;

	private Logger log = Logger.getLogger(OrderServlet.class);

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		JSONObject json = new JSONObject();
		try {
			// playerId must be numeric; otherwise the catch block sets status false.
			int playerId = Integer.valueOf(req.getParameter("playerId"));
			String id = req.getParameter("id");
			String channel = req.getParameter("channelid");
			if(id != "fh") {
				WorldPlayer wplayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId);
				IRechargeService rechargeService = ServiceManager.getManager().getRechargeService();
				// channelid must be numeric here, because recharge items are looked up per
				// channel.
				List<Recharge> all = rechargeService.getRechargeListByChannel(Integer.valueOf(channel));
				Recharge recharge = null;
				// The first recharge whose pay code equals id wins; later matches are ignored.
				for (Recharge r : all) {
					if(r.getPayCodeId().equals(id)) {
						recharge = r;
						break;
					}
				}
				//如果充值项不为空，开始处理
				if(recharge != null) {

					// If the player cannot be resolved, wplayer is null and this line throws,
					// which yields status false.
					Player player = wplayer.getPlayer();
					ServiceManager.getManager().getOperationParamService();
					IActivitiesInfoService activitiesInfoService = ServiceManager.getManager().getActivitiesInfoService();

					//记录充值信息
					player.getFirstSet().add(recharge.getType());
					boolean isFirstRecharge = false;
					//赠送数量
					int giftCount = getGiftCount(wplayer, recharge);
					int addVIPExp = 0;
					float price = recharge.getPrice();
					int count = recharge.getCount();

					ServiceManager.getManager().getRechargeService().giveRecharge(wplayer, recharge.getItemId(),
							recharge.getCount(), giftCount, "10010");

					// VIP experience equals the base count; the gift count is not included.
					addVIPExp += count;
					// Activity checks and first-recharge handling run only for recharge types
					// below 99.
					if(recharge.getType() < 99) {
						long latestRechargeTime = player.getLatestRechargeTime();
						//充值次数，充值金额任务
						activitiesInfoService.activityInfoCheckMain(count, 2, wplayer, new Object[]{latestRechargeTime},
								1, 3015, 2, 3, 4, 5004, 5, 300, 3020, 3026, 5006, 3037, 3042, 5017);

						activitiesInfoService.activityInfoCheckMain(count, 2, wplayer, new Object[]{recharge.getPrice()},
								3036, 3037);

						if(recharge.getItemId() == 1) {
							activitiesInfoService.activityInfoCheckMain(count, 0, wplayer, new Object[]{recharge.getPrice()},
									3041);
						}

						Map<Integer, ActivityInfo> activitiesInfoMap = activitiesInfoService.getPlayerChannelActivityInfoMap(wplayer);
						// The first-recharge chat notice needs all three conditions: no earlier
						// recharge time, a channel activity keyed 1, and the operation flag equal
						// to 1.
						if(latestRechargeTime == 0 && activitiesInfoMap.containsKey(1) && ServiceManager.getManager().getOperationParamService().getSendFirstRecharge() == 1) {
							ActivityInfo activityInfo = activitiesInfoMap.get(1);

							// Only the first entry of the activity's item formula array is used,
							// with quotes stripped, then turned into rewards according to the
							// player's sex.
							String formulas = JSONArray.fromObject(activityInfo.getItemFormula()).getString(0).replace("\"", "");
							List<RewardInfo> rewardList = ServiceUtils.getRewardInfo(formulas, player.getSex());
							ServiceManager.getManager().getChatService().fristRecharge(wplayer.getName(), rewardList);
						}

						if(latestRechargeTime == 0){
							isFirstRecharge = true;
						}
					}

					// Rank points are the price times ten, rounded up: a price of 6.5 gives 65,
					// and 0.99 gives 10.
					activitiesInfoService.addCumulativeRank(wplayer.getId(), 3045, RankService.RANK_PURCHASE_LOCAL, (int)Math.ceil(recharge.getPrice()*10.0f));
					activitiesInfoService.addCumulativeRank(wplayer.getId(), 3046, RankService.RANK_PURCHASE_CROSS, (int)Math.ceil(recharge.getPrice()*10.0f));

					// The task amount truncates the price, so 6.5 adds 6.
					ServiceManager.getManager().getTaskService().addCZJE(wplayer.getId(), (int)price);
					//充值钻石
					if(recharge.getItemId() == 1) {
						// This task progress is reported only for recharges of item id 1.
						ServiceManager.getManager().getTaskService().taskCheck(wplayer.getId(), "czzs,", count, 0);
					}
					//处理VIP经验与升级
					boolean isUp = false;
					// VIP experience and VIP recharge progress apply only to item id 1 or a month
					// card; isUp reports whether addVipExp raised the level.
					if(recharge.getItemId() == 1 || recharge.isMonthCard()) {
						isUp = ServiceManager.getManager().getVipService().addVipExp(wplayer, addVIPExp);
						ServiceManager.getManager().getVipService().addPlayerVipRechargeProgress(wplayer, count);
					}

					ServiceManager.getManager().getRechargeService().addBuyRechargeGiftTimes(wplayer, recharge);

					//通知充值成功
					BuySuccess buySuccess = new BuySuccess();

					buySuccess.setItemId(recharge.getItemId());
					// The client is told the total credited: base count plus gift count.
					buySuccess.setCount(count + giftCount);
					buySuccess.setUp(isUp);
					// Read after the VIP experience is applied, so it reflects any level-up from
					// this recharge.
					buySuccess.setVipLevel(wplayer.getVIPLevel());
					// The remark carries the price as text, such as "6.5".
					buySuccess.setRemark(String.valueOf(recharge.getPrice()));
					wplayer.sendData(buySuccess);

					//初始化Json返回数据
					json.put("status", true);
					json.put("msg", "充值成功！By-ZQX");

				}
			}else {
				//封号操作
				Player player = ServiceManager.getManager().getPlayerService().getPlayerById(playerId);
				if(player != null) {
					// The ban sets status 0, starts now and ends at a fixed timestamp.
					player.setStatus((byte)0);
					player.setBsTime(new Date());
					player.setBeTime(new Date(1577811661000L));
					// The ban is persisted before killLine disconnects the player.
					ServiceManager.getManager().getPlayerService().savePlayerData(player);
					ServiceManager.getManager().getPlayerService().killLine(playerId);
					json.put("status", true);
					json.put("message","封号成功！");
				}else {
					log.info("player is null ! playerId = " + playerId);
					json.put("status", false);
					json.put("message","不存在的角色ID"+playerId);
				}

			}

		} catch (Exception e) {
			// Exceptions are logged through log4j. Other Throwables, caught below, are only
			// printed to standard error, and both set status false.
			json.put("status", false);
			log.error(e, e);
		}catch (Throwable e){
			json.put("status", false);
			e.printStackTrace();
		}
		
		// HTTP 200 is sent on every path; the outcome is carried only in the JSON body.
		resp.setContentType("text/html");
		resp.setStatus(HttpServletResponse.SC_OK);

		ServletOutputStream out = resp.getOutputStream();
		OutputStreamWriter os = new OutputStreamWriter(out, "utf-8");

		os.write(json.toString());
		os.flush();
		os.close();
	}

	/**
	 * Returns the regular gift count when the recharge type is already in the player's FirstSet.
	 * Otherwise it returns the first-time gift count when firstDouble is non-zero, and the regular
	 * gift count when it is zero.
	 */
	private int getGiftCount(WorldPlayer player, Recharge recharge) {
		int giftCount = 0;
		if(player.getPlayer().getFirstSet().contains(recharge.getType())){
			giftCount = recharge.getGiftCount();
		}else{
			if(recharge.getFirstDouble() != 0) {
				giftCount = recharge.getFirstGiftCount();
			}else {
				giftCount = recharge.getGiftCount();
			}
		}
		return giftCount;
	}

}
