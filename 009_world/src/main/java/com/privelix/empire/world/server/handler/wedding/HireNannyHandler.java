/*
 * Handles a player's nanny request for their child home. Action type 1 is a hire: every configured
 * hire cost is checked before any of it is taken, then the home's nanny status is set to 1. Any
 * other action buys time from the nanny named in the request. It checks the time cap, checks and
 * then deducts that nanny's cost, and either extends or restarts the nanny timer. It also
 * recomputes the remaining bearing time of a speed child, updates and saves every child of the
 * couple, and reports their ids, event statuses and growth values. The home record is saved and
 * the reply is pushed in both branches.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.HireNanny;
import com.privelix.empire.protocol.data.wedding.HireNannyOk;
import com.privelix.empire.world.bean.PlayerChildHomeInfo;
import com.privelix.empire.world.bean.PlayerChildInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IChildService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.wedding.BearConfig;
import com.privelix.empire.world.wedding.NannyInfo;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 * @ClassName: HireNannyHandler 
 * @Description: 请保姆
 */ 
public class HireNannyHandler implements IDataHandler{

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		// 获取玩家
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		// A session id with no player is dropped without a reply.
		if (wPlayer == null) {
			return;
		}
		HireNannyOk ok = new HireNannyOk();
		HireNanny req = (HireNanny) data;
		ok.setActionType(req.getActionType());
		BearConfig bearConfig = BearConfig.getInstance();
		IChildService childService = (IChildService) ServiceManager.getManager().getChildService();
		IPlayerItemService playerItemService = (IPlayerItemService) ServiceManager.getManager().getPlayerItemService();
		PlayerChildHomeInfo childHomeInfo = childService.getChildRealHome(wPlayer.getPlayer());
		List<Integer> respChilds = new ArrayList<Integer>();
		List<Integer> respChildStatus = new ArrayList<Integer>();
		List<Integer> growthValue = new ArrayList<Integer>();
		
		// Each cost pays with items, so all amounts are checked first and only then used. A
		// shortfall on any item throws before anything is deducted.
		if (req.getActionType() == 1) {// 招聘
			// 判断招聘费用是否足够
			for (ServiceUtils.ParamInfo paramInfo : bearConfig.getHireNannyCost()) {
				if (!playerItemService.enoughByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue())) {
					throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_ENOUGH"));
				}
			}
			// 扣除招聘费用
			for (ServiceUtils.ParamInfo paramInfo : bearConfig.getHireNannyCost()) {
				playerItemService.usePlayerItemByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue(), 11024);
			}
			// 更新状态
			childHomeInfo.setNannyStatus(1);
			childHomeInfo.selfHireNanny(wPlayer.getSex());
		} else {
			NannyInfo nannyInfo = bearConfig.getNannyMap().get(req.getNannyId());
			if (nannyInfo == null) {
				throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "NANNY_NOT_EXIST"));
			}
			// 判断保姆剩余时间是否已经超过上限
			if (childHomeInfo.getLeaveNannyTime() > bearConfig.getMaxNannyHour() * 3600000) {
				String msg = GameMessageService.getGameMessage(wPlayer.getLanguage(), "MAX_NANNY_TIME_LIMIT");
				throw new ProtocolException(data, msg.replace("{0}", String.valueOf(bearConfig.getMaxNannyHour())));
			}
			// 判断保姆费用是否足够
			for (ServiceUtils.ParamInfo paramInfo : nannyInfo.getCost()) {
				if (!playerItemService.enoughByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue())) {
					throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_ENOUGH"));
				}
			}
			// 扣除保姆费用
			for (ServiceUtils.ParamInfo paramInfo : nannyInfo.getCost()) {
				playerItemService.usePlayerItemByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue(), 11024);
			}
			PlayerChildInfo playerChildInfo;
			// 速成宝宝剩余时间需要特殊处理
			PlayerChildInfo speedChildInfo = null;
			long bearLeaveTime = 0;
			// Only the first child with status 2 is considered. If its source is 1 it is kept as
			// the speed child, whose time is recomputed below. Otherwise its stored bearing time
			// is copied as is.
			List<PlayerChildInfo> childInfos = childService.getAllChildWithCouple(wPlayer);
			for (int i = 0; i < childInfos.size(); i++) {
				playerChildInfo = childInfos.get(i);
				if (playerChildInfo.getStatus() != 2) {
					continue;
				}
				if (playerChildInfo.getSource() == 1) {// 速成宝宝
					speedChildInfo = playerChildInfo;
				} else {
					bearLeaveTime = playerChildInfo.getBearLeaveTime();
				}
				break;
			}
			// 先判断是添加新的保姆时间，还是重后开始计时
			boolean hasLeaveTime = false;
			// With time left, the start stays and the nanny's duration is added to the total
			// length. With none left, the timer restarts from now with only this nanny's duration.
			if (childHomeInfo.getLeaveNannyTime() > 0) { // 有剩余保姆时间的情况
				hasLeaveTime = true;
				// 重新定时
				childHomeInfo.setNannyLastTime(childHomeInfo.getNannyLastTime() + nannyInfo.getLastTime());
				// 重新计算速成宝宝时间
				if (speedChildInfo != null) {
					bearLeaveTime = childService.getBearLeaveTime(childHomeInfo, speedChildInfo);
				}
			} else { // 没有剩余保姆时间的情况
				// 重新计算速成宝宝时间
				if (speedChildInfo != null) {
					// The order matters here. The speed child's remaining time is first worked out
					// under the expired nanny window and frozen as a new bearing period starting
					// now. Only then is the nanny timer reset and the time recomputed under the
					// new window.
					bearLeaveTime = childService.getBearLeaveTime(childHomeInfo, speedChildInfo);
					speedChildInfo.setBearStartTime(System.currentTimeMillis());
					speedChildInfo.setBearLastTime(bearLeaveTime);
				}
				// 重新定时
				childHomeInfo.setNannyStartTime(System.currentTimeMillis());
				childHomeInfo.setNannyLastTime(nannyInfo.getLastTime());
				// 重新计算速成宝宝时间
				if (speedChildInfo != null) {
					bearLeaveTime = childService.getBearLeaveTime(childHomeInfo, speedChildInfo);
				}
			}
			for (int i = 0; i < childInfos.size(); i++) {
				playerChildInfo = childInfos.get(i);
				// Status-3 children are passed to nanny4Child only when the timer was restarted.
				// Every child in the list is still added to the reply and saved.
				if (!hasLeaveTime && playerChildInfo.getStatus() == 3) {
					childService.nanny4Child(childHomeInfo, playerChildInfo, wPlayer.getSex());
				}
				respChilds.add(playerChildInfo.getId());
				respChildStatus.add(playerChildInfo.getEventStatus());
				growthValue.add(playerChildInfo.getGrowthValue());
				childService.updatePlayerChildInfo(playerChildInfo);
			}
			if (speedChildInfo != null) {
				// The speed child is checked again when its bearing time runs out. For example,
				// 90,000 ms left gives a check 90 s from now, and the reply sends 90. Zero left
				// means the check is due at once.
				if (bearLeaveTime == 0) {
					speedChildInfo.setNextCheckDate(new Date());
				} else {
					speedChildInfo.setNextCheckDate(new Date(System.currentTimeMillis() + bearLeaveTime));
				}
			}
			ok.setBearLastTime((int) (bearLeaveTime/1000));
			// This is the nanny time remaining after the update, in whole seconds.
			ok.setLastTime((int) (childHomeInfo.getLeaveNannyTime()/1000));
		}
		// For a hire, the child lists are still empty, so the reply carries empty arrays.
		childService.updatePlayerChildHomeInfo(childHomeInfo);
		ok.setChildId(ServiceUtils.getInts(respChilds));
		ok.setChildStatus(ServiceUtils.getInts(respChildStatus));
		ok.setGrowthValue(ServiceUtils.getInts(growthValue));
		
		childService.pushData(wPlayer, ok);
	}
	
}
