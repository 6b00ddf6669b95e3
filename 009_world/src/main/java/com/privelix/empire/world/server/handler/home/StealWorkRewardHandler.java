/*
 * Handles a player's request to take part of the finished output of a servant working in another
 * player's home. The handler first checks the thief's daily limit and injury cooldown against a
 * JSON config. If the target is not on this server, it forwards the request across servers.
 * Otherwise, under a lock keyed on the target's id, it picks a status, may roll the target's
 * guard, grants scaled items on success, and writes a log to both homes. It saves both homes and
 * replies with the status, the items, and the remaining injury seconds.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.protocol.data.home.CrossStealWorkReward;
import com.privelix.empire.protocol.data.home.StealWorkReward;
import com.privelix.empire.protocol.data.home.StealWorkRewardOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.Guardromon;
import com.privelix.empire.world.bean.HomeStealLog;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.bean.ServrantEfficiency;
import com.privelix.empire.world.bean.ServrantInfo;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerPetService;
import com.privelix.empire.world.server.service.base.impl.HomeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 偷偷模摸（盗取）
 *
 */
public class StealWorkRewardHandler extends BaseDataHandler {

	private Logger log = Logger.getLogger(StealWorkRewardHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception {
		// With no player for the session the request is dropped without a reply.
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		StealWorkReward req = ((StealWorkReward)data);
		
		IHomeService homeService = ServiceManager.getManager().getHomeService();
		IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		
		// The thief config supplies dayMax, max, scale and stealBuff; without it the handler logs
		// and returns without replying.
		String homeThiefConfigStr = operationParamService.getHomeThiefConfig();
		JSONObject homeThiefConfig = null;
		if(StringUtils.isNotEmpty(homeThiefConfigStr)) {
			homeThiefConfig = JSONObject.fromObject(homeThiefConfigStr);
		}else {
			log.error("系统配置表未找到小偷偷资源的配置");
			return;
		}
		
		PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
		
		// 判断是不是同一天
		if (DateUtil.isSameDayNew(new Date(playerHomeInfo.getLastStealTime() * 1000L), new Date())) {
			// The limit applies only when the last steal fell today; an older count is ignored
			// here and reset to 0 on the next success.
			if (playerHomeInfo.getStealTimes() >= homeThiefConfig.getInt("dayMax")) {
				String content = GameMessageService.getGameMessage(wPlayer.getLanguage(), "MAX_STEAL_TIME_PER_DAY");
				content = content.replace("{0}", String.valueOf(playerHomeInfo.getStealTimes()));
				throw new ProtocolException(data, content);
			}
		}
		
		// The injury deadline is in epoch seconds, set when a guard blocks a steal.
		if((System.currentTimeMillis() / 1000) < playerHomeInfo.getHurtLastTime()) {
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "GUARDROMON_HURTING"));
		}
		
		// For a target on another server, a cross-server message is sent carrying this server's
		// id, the thief's id, sex and name, the target's server and the servant id; no reply is
		// sent from here.
		if(!playerService.isInServer(req.getTargetPlayerId())) {
			String targetServerId = playerService.getPlayerServerIdStr(req.getTargetPlayerId());
			if(targetServerId == null) {
				throwException(wPlayer, data);
			}
			CrossStealWorkReward cswr = CrossStealWorkReward.valueOf(String.valueOf(Server.config.getServerId()), wPlayer.getId(),
					wPlayer.getSex(), wPlayer.getName(), targetServerId, req.getTargetPlayerId(), req.getId());
			ServiceManager.getManager().getPlayerSkeleton().send(cswr);
			return;
		}
		
		WorldPlayer targetPlayer = playerService.getWorldPlayerById(req.getTargetPlayerId());
		if (targetPlayer == null) {
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
		// The status starts at 1 (success) and is overwritten by the checks below: 5 when no
		// servant matches, 2 when this thief already stole from it, 3 when the thief cap is
		// reached, and 4 when a guard blocks.
		int status = 1;
		StealWorkRewardOk ok = new StealWorkRewardOk();
		
		// These are parallel lists of item ids and amounts; they stay empty unless the steal
		// succeeds.
		List<Integer> itemIds = new ArrayList<>();
		List<Integer> nums = new ArrayList<>();
		// Locking on the target's id serialises concurrent thieves of one home, so the
		// thieves-list checks and updates below cannot interleave.
		synchronized (LockObjectUtil.getLockObject(PlayerHomeInfo.class, req.getTargetPlayerId())) {
			
			PlayerHomeInfo targetPlayerHomeInfo = homeService.getPlayerHomeInfo(targetPlayer);
			
			ServrantInfo servrantInfo = null;
			for (ServrantInfo tmp : targetPlayerHomeInfo.getServrantInfoList()) {
				if (tmp.getPetId() == req.getId()) {
					servrantInfo = tmp;
					break;
				}
			}
			
			if (servrantInfo == null) {
				status = 5;
			}else {
				// A servant still working is refused with an error rather than a status.
				if((System.currentTimeMillis() / 1000) < servrantInfo.getEndTime()) {
					throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "SERVRANT_WORK_NOT_FINISH"));
				}
				
				// The already-stolen check comes first, so a repeat thief gets 2 even when the cap
				// is also reached.
				if(servrantInfo.getThieves().contains(wPlayer.getId())) {
					status = 2;
				}else {
					if(servrantInfo.getThieves().size() >= homeThiefConfig.getInt("max")) {
						status = 3;
					}
				}
				
			}
			
			// Statuses 2, 3 and 5 skip everything here and reply with no items and no saved
			// changes.
			if(status == 1) {
				
				int servrantId = servrantInfo.getPetId();
				
				int servrantItemId = servrantInfo.getItemId();
				
				int guardromonId = 0;
				int isHurt = 0;
				int defend = 0;
				
				Map<String, Object> guardromonMap = targetPlayerHomeInfo.getGuardromonMap();
				
				if(guardromonMap.get("id") != null) {
					
					int guardTime = (int) guardromonMap.getOrDefault("time", 0);
					int guardStartTime = (int) guardromonMap.getOrDefault("startTime", 0);
					
					Guardromon guardromon = homeService.getGuardromonById(Integer.parseInt(guardromonMap.get("id").toString()));
					
					// The guard counts only while startTime + time is after now; for example,
					// startTime 1000 and time 3600 guard until 4600.
					if(guardromon != null && guardStartTime + guardTime > System.currentTimeMillis() / 1000) {
						guardromonId = guardromon.getId();
						
						int randomNum = ServiceUtils.getRandomNum(1, 10000);
						// The roll is drawn with bounds 1 and 10000, and a larger guard value
						// blocks more often.
						if(guardromon.getValue() >= randomNum) {
							
							status = 4;
							
							// The guard's time is in minutes; a time of 5 keeps the thief injured
							// for 300 seconds, and a time of 0 gives no injury but still counts as
							// defended.
							playerHomeInfo.setHurtLastTime((int) (System.currentTimeMillis() / 1000) + guardromon.getTime() * 60);
							
							isHurt = guardromon.getTime() > 0 ? 1 : 0;
							defend = 1;
						}
					}
				}
				
				if(status == 1) {
					// Only a successful thief is added here, while both successful and blocked
					// thieves join the thieves list below.
					servrantInfo.getScoundrels().add(wPlayer.getId());
					
					ServrantEfficiency efficiency = HomeService.SERVRANT_EFFICIENCY_MAP.get(servrantInfo.getEfficiency());
					// An unknown efficiency grants nothing, but the steal still counts toward the
					// daily total.
					if(efficiency != null) {
						List<RewardInfo> rewardInfos = efficiency.getRewardInfo(wPlayer.getSex());
						
						ServiceUtils.ParamInfo stealBuffConfig = (ServiceUtils.ParamInfo) ServiceUtils.parseParam(homeThiefConfig.getString("stealBuff")).get(0);
						// The multiplier comes from the first stealBuff entry, drawn with its key
						// as the lower bound and its value plus one as the upper bound.
						int stealBuff = ServiceUtils.getRandomNum(stealBuffConfig.getKey(), stealBuffConfig.getValue() + 1);
						
						for (RewardInfo rewardInfo : rewardInfos) {
							// For example, a count of 25 at scale 30 gives 7.5, which truncates to
							// 7; with a multiplier of 2, 14 items are granted.
							int itemCount = (int) (rewardInfo.getCount() * homeThiefConfig.getInt("scale") / 100.0);
							playerItemService.givePlayerItem(wPlayer, rewardInfo.getItem().getId(), itemCount * stealBuff, 125024);
							itemIds.add(rewardInfo.getItem().getId());
							nums.add(itemCount * stealBuff);
						}
					}
					// The last steal time is set only on a day's first success, so it marks the
					// day the count belongs to.
					if (!DateUtil.isSameDayNew(new Date(playerHomeInfo.getLastStealTime() * 1000L), new Date())) {
						playerHomeInfo.setLastStealTime((int) (System.currentTimeMillis() / 1000));
						playerHomeInfo.setStealTimes(0);
					}
					playerHomeInfo.setStealTimes(playerHomeInfo.getStealTimes() + 1);
				}
				
				// A log is written for blocked attempts too, so a blocked thief is marked as
				// having tried this servant and cannot retry it.
				addStealLog(playerHomeInfo, targetPlayerHomeInfo, wPlayer, targetPlayer, servrantId, servrantItemId, guardromonId, isHurt, defend);
				
				servrantInfo.getThieves().add(wPlayer.getId());
				homeService.updatePlayerHomeInfo(playerHomeInfo);
				homeService.updatePlayerHomeInfo(targetPlayerHomeInfo);
			}
		}
		// This is computed for every status; a thief who was never blocked gets 0.
		int time = playerHomeInfo.getHurtLastTime() - (int) (System.currentTimeMillis() / 1000);
		if(time < 0) {
			time = 0;
		}
		ok.setItemId(ServiceUtils.getInts(itemIds));
		ok.setNum(ServiceUtils.getInts(nums));
		ok.setTime(time);
		ok.setStatus(status);
		// The reply echoes the requested servant id even when no servant matched.
		ok.setServrantId(req.getId());
		wPlayer.sendData(ok);
		
	}
	
	/**
	 * The servant's name is the target's pet name, falling back to the item name and then to an
	 * empty string. Type 1 goes in the thief's log and names the target; type 2 goes in the
	 * target's log and names the thief.
	 */
	private void addStealLog(PlayerHomeInfo playerHomeInfo, PlayerHomeInfo targetPlayerHomeInfo, WorldPlayer wPlayer, WorldPlayer targetPlayer, 
			int servrantId, int servrantItemId, int guardromonId, int isHurt, int defend) {
		IPlayerPetService playerPetService = ServiceManager.getManager().getPlayerPetService();
		PlayerPet playerPet = playerPetService.getPlayerPet(targetPlayer, servrantId);
		String servrantName = "";
		if(playerPet != null) {
			servrantName = playerPet.getName();
		}else {
			IItemService itemService = ServiceManager.getManager().getItemService();
			Item item = itemService.getItemById(servrantItemId);
			if(item != null) {
				servrantName = item.getName();
			}
		}
		
		HomeStealLog myLog = new HomeStealLog();
		myLog.setType(1);
		myLog.setTime((int) (System.currentTimeMillis() / 1000));
		myLog.setPlayerId(targetPlayer.getId());
		myLog.setPlayerName(targetPlayer.getName());
		myLog.setServrantName(servrantName);
		myLog.setGuardromonId(guardromonId);
		myLog.setHurt(isHurt);
		myLog.setDefend(defend);
		
		playerHomeInfo.addStealLogs(myLog);
		
		HomeStealLog targetLog = new HomeStealLog();
		targetLog.setType(2);
		targetLog.setTime((int) (System.currentTimeMillis() / 1000));
		targetLog.setPlayerId(wPlayer.getId());
		targetLog.setPlayerName(wPlayer.getName());
		targetLog.setServrantName(servrantName);
		targetLog.setGuardromonId(guardromonId);
		targetLog.setHurt(isHurt);
		targetLog.setDefend(defend);
		
		targetPlayerHomeInfo.addStealLogs(targetLog);
	}

}
