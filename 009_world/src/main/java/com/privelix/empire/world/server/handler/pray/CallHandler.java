/*
 * Performs a summon: a paid, VIP-gated prayer with prayer 5 fixed. The next summon count selects a
 * type-11 VIP restriction row, which sets the required VIP level and the item costs. The costs are
 * checked in full and then deducted, and a single prayer runs through PrayHandler.prayOnce. The
 * new entry is sent in a PrayOk. The summon count is then raised, the data saved, the red-dot
 * state refreshed and a CallOk sent, and a bless log line is written last.
 */
package com.privelix.empire.world.server.handler.pray;

import com.privelix.empire.protocol.data.pray.CallOk;
import com.privelix.empire.protocol.data.pray.PrayOk;
import com.privelix.empire.world.bean.PlayerPray;
import com.privelix.empire.world.bean.PrayMess;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPrayService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 *  召唤，固定祈祷者(5)
 *
 */
public class CallHandler implements IDataHandler {

	Logger log = Logger.getLogger(CallHandler.class);

	/**
	 * 召唤
	 */
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// -->>检测功能是否开启
		IPrayService prayService = ServiceManager.getManager().getPrayService();
		if (!prayService.isOpenPray(player.getLevel())) {
			return;
		}
		// -->>获取玩家对象bean
		PlayerPray playerPray = prayService.getPlayerPray(player.getId());

		// Summon counts start from the next one, so a player with 2 summons looks up the row for
		// count 3. Having no row for that count means the limit has been reached.
		VipRestriction resetInfo = getRestriction(playerPray.getSummonNum() + 1);
		if(resetInfo == null) {
			throw new ProtocolException(
					GameMessageService.getGameMessage(player.getLanguage(), "PRAY_CALL_OUT"),
					data.getSerial(),data.getSessionId(),data.getType(),data.getSubType());
		}
		
		if(resetInfo.getVipLevel() > player.getVIPLevel()) {
			throw new ProtocolException(
					GameMessageService.getGameMessage(player.getLanguage(), "PRAY_CALL_VIP_NOT_ENOUG"),
					data.getSerial(),data.getSessionId(),data.getType(),data.getSubType());
		}
		
		
		Map<Integer, Integer> costList = resetInfo.getCostList();
		boolean flag = false;
		// The first item the player cannot cover ends the loop, and nothing is deducted before the
		// whole cost list has passed.
		for (Map.Entry<Integer, Integer> entry : costList.entrySet()) {
			if (!ServiceManager.getManager().getPlayerItemService().enoughByItemId(player, entry.getKey(),
					entry.getValue())) {
				//消耗不足
				flag = true;
				break;
			}
		}
		if (flag) {
			throw new ProtocolException(
					GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"),
					data.getSerial(),data.getSessionId(),data.getType(),data.getSubType());
		}
		
		for (Map.Entry<Integer, Integer> entry : costList.entrySet()) {
			//扣除资源
			ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(player, entry.getKey(),
					entry.getValue(), 94003);
		}
		//开始走祈祷逻辑 
		playerPray.setPrayerId(5);
		PrayMess prayOnce = PrayHandler.prayOnce(player, playerPray, data, flag, false);
		// -->>返回数据
		List<Integer> id = new ArrayList<Integer>();
		List<Integer> newPrayId = new ArrayList<Integer>();
		List<Integer> exp = new ArrayList<Integer>();
		List<Integer> prayerId = new ArrayList<Integer>();
		Map<Integer, Integer> consMap = new HashMap<Integer, Integer>();
		Map<Integer, Integer> gainMap = new HashMap<Integer, Integer>();
		id.add(prayOnce.getId());
		newPrayId.add(prayOnce.getPrayId());
		exp.add(prayOnce.getExp());
		// 祝福统计
		if (gainMap.containsKey(prayOnce.getPrayId())) {
			gainMap.put(prayOnce.getPrayId(), gainMap.get(prayOnce.getPrayId()) + 1);
		} else {
			gainMap.put(prayOnce.getPrayId(), 1);
		}

		// -->> 任务判断
		prayService.taskCheck(player.getId(), prayOnce);

		prayerId.add(5);

		// 发送符纸信息
		PrayOk prayOk = new PrayOk();
		prayOk.setId(ServiceUtils.ListToInts(id));
		prayOk.setPrayId(ServiceUtils.ListToInts(newPrayId));
		prayOk.setExp(ServiceUtils.ListToInts(exp));
		prayOk.setPrayerId(ServiceUtils.ListToInts(prayerId));
		// 发送消息
		player.sendData(prayOk);
		
		
		// The summon count rises only after the prayer result has been sent, so a failure earlier
		// in the request leaves the count unchanged.
		playerPray.setSummonNum(playerPray.getSummonNum() +1);
		//更新下数据
		playerPray.setPrayerId(5);
		//同步信息到数据库
		prayService.updateBean(playerPray);
		//同步小红点信息
		prayService.checkReddot(player, playerPray);

		
		CallOk ok = new CallOk();
		ok.setPrayerId(playerPray.getPrayerId());
		player.sendData(ok);

		// 统计日志
		StringBuffer consumeStr = new StringBuffer();
		for (Map.Entry<Integer, Integer> entry : consMap.entrySet()) {
			consumeStr.append(entry.getKey());
			consumeStr.append(",");
			consumeStr.append(entry.getValue());
			consumeStr.append("&");
		}
		if (consumeStr.length() > 0) {
			consumeStr.deleteCharAt(consumeStr.length() - 1);
		} else {
			consumeStr.append("-1");
		}
		// Log entries are written as key,count pairs joined by '&', with the trailing '&' removed.
		// A gain of pray id 7 once gives "7,1", and an empty map gives "-1".
		StringBuffer gainStr = new StringBuffer();
		for (Map.Entry<Integer, Integer> entry : gainMap.entrySet()) {
			gainStr.append(entry.getKey());
			gainStr.append(",");
			gainStr.append(entry.getValue());
			gainStr.append("&");
		}
		if (gainStr.length() > 0) {
			gainStr.deleteCharAt(gainStr.length() - 1);
		} else {
			gainStr.append("-1");
		}
		GameLogService.bless(player.getId(), 1, consumeStr.toString(), gainStr.toString());// 祝福
	}
	
	
	/**
	 * Scans every VIP restriction for type 11 with the given count. If several rows match, the
	 * last one wins, and null means there is no match.
	 */
	public VipRestriction getRestriction(int num) {
		VipRestriction vipRestriction = null;
		// 获取所有vip次数限制
		List<VipRestriction> allVipRestriction = ServiceManager.getManager().getVipRestrictionService()
				.getAllVipRestriction();
		// 查找类型11中对应次数的配置
		for (VipRestriction vr : allVipRestriction) {
			if (vr.getCount() == num && vr.getType() == 11) {
				vipRestriction = vr;
			}
		}
		return vipRestriction;
	}
}
