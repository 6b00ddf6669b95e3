/*
 * Turns on the child care buff for the requesting player, at most once per calendar day. It first
 * checks every configured material and only then uses them. It then stores the buff's start time
 * and end time. Next it rebuilds each player property that children contribute to: the new total
 * for a type is the sum, over all of the couple's children, of that child's value scaled by a care
 * ratio, the child's care value capped at 100, and the global buff ratio. The child named in the
 * request gets the full care ratio. The player is then saved, fight power is refreshed, the child
 * id is echoed back and the child info is pushed.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.GetChildBuff;
import com.privelix.empire.protocol.data.wedding.GetChildBuffOk;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerChildHomeInfo;
import com.privelix.empire.world.bean.PlayerChildInfo;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IChildService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.wedding.BearConfig;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 育儿buff
 */
public class GetChildBuffHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession )data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		Player player = wPlayer.getPlayer();
		GetChildBuff req = (GetChildBuff) data;
		IChildService childService = ServiceManager.getManager().getChildService();
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
		// 判断今天是否已开启过
		Date now = new Date();
		// Compares against the stored start date, so a buff started earlier today blocks a new one
		// even if its duration has already run out.
		if (DateUtil.isSameDayNew(now, player.getChildBuffStartDate())) {
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "CHILD_CARE_BUFF_DAY_LIMIT"));
		}
		
		BearConfig bearConfig = BearConfig.getInstance();
		// 检查所需材料
		for (ServiceUtils.ParamInfo paramInfo : bearConfig.getCareBuffCost()) {
			// Every cost is checked before any is used, so a shortfall in a later item throws
			// before an earlier item has been consumed.
			if (!playerItemService.enoughByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue())) {
				throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_ENOUGH"));
			}
		}
		
		// 再扣除所需材料
		for (ServiceUtils.ParamInfo paramInfo : bearConfig.getCareBuffCost()) {
			// Runs only after all checks above have passed; the last argument is passed to the
			// item service unchanged.
			playerItemService.usePlayerItemByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue(), 11032);
		}
		
		// 开始育儿buff
		player.setChildBuffStartDate(now);
		// The end time is the start plus the configured minutes converted to milliseconds, e.g. 30
		// minutes adds 30 × 60000 = 1,800,000 ms.
		player.setChildBuffLastDate(DateUtil.addMillisecond(now, bearConfig.getBuffLastMinute() * 60000));
		
		// 计算buff
		List<PlayerChildInfo> playerChildInfos = childService.getAllChildWithCouple(wPlayer);
		PlayerChildHomeInfo childHomeInfo = childService.getChildRealHome(player);
		// Each child's property map is computed once here and reused for every property type in
		// the loop below.
		Map<Integer, Map<String, Integer>> childPropMap = new HashMap<>();
		for (PlayerChildInfo playerChildInfo : playerChildInfos) {
			Map<String, Integer> prop = childService.getChildProp(childHomeInfo, playerChildInfo);
			childPropMap.put(playerChildInfo.getId(), prop);
		}
		
		byte[] propType = operationParamService.getPlayerProperty();
		for (byte type : propType) {
			// Cleared first so the new total replaces the old value instead of adding to it.
			player.clearChildProperty(type);
			int totalVal = 0;
			for (PlayerChildInfo playerChildInfo : playerChildInfos) {
				Map<String, Integer> childProp = childPropMap.get(playerChildInfo.getId());
				// The child map is keyed by the type number as a string, and a type the child
				// lacks counts as 0.
				int val = childProp.getOrDefault(String.valueOf(type), 0);
				int careRatio = 100;
				// Only the child chosen in the request keeps 100%; every other child uses the
				// configured ratio.
				if (playerChildInfo.getId() != req.getChildId()) {
					careRatio = bearConfig.getCareBuffChildRatio();
				}
				// 关心值，最高100
				int careValue = playerChildInfo.getCareValue(wPlayer.getSex());
				if (careValue > 100) {
					careValue = 100;
				}
				// 当前孩子加值 * 关心buff加成 * 关心值 * buff加成
				totalVal += Math.ceil(val * (careRatio / 100.0) * (careValue / 100.0) * ((double) bearConfig.getCareBuffRatio() / 100.0));
			}
			// Each child's share is rounded up before it is added, e.g. value 35 for the chosen
			// child, care value 90 and buff ratio 100 gives 35 × 1.0 × 0.9 × 1.0 = 31.5, which
			// counts as 32.
			player.setChildProperty(type, totalVal);
		}
		// Saved only after every property type has been rewritten, and before fight power is
		// recalculated from the new values.
		ServiceManager.getManager().getBasePlayerService().update(wPlayer.getPlayer());
		// 战力变化
		wPlayer.updateFight();
		GetChildBuffOk ok = new GetChildBuffOk();
		ok.setChildId(req.getChildId());
		wPlayer.sendData(ok);
		
		// The updated child info is pushed after the OK reply, so the client gets the confirmation
		// first.
		childService.sendUpdatePlayerChildInfo(wPlayer);
	}

}
