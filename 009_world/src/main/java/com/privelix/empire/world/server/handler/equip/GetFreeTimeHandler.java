/*
 * Tells the client how long it must wait for the next free equipment draw and how many paid draws
 * remain before the tenth-draw result. It reads the player's luck-draw record and activity map and
 * writes one GetFreeTimeOk back on the same session. The free-draw time and lottery counter it
 * reports are the values that LuckyDrawHandler maintains.
 */
package com.privelix.empire.world.server.handler.equip;

import com.privelix.empire.protocol.data.equip.GetFreeTimeOk;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.PlayerEquipLuckDraw;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;
import java.util.Map;

//获得免费刷新时间
public class GetFreeTimeHandler implements IDataHandler{
	@Override
	public void handle( AbstractData data ) throws Exception{
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}
		PlayerEquipLuckDraw playerEquipLuckDraw = ServiceManager.getManager().getEquipLotteryService().getLuckDraw(player.getId());
		IActivitiesInfoService activitiesInfoService = ServiceManager.getManager().getActivitiesInfoService();
		GetFreeTimeOk ok = new GetFreeTimeOk( data.getSessionId(), data.getSerial() );
		Integer leaveTime = 0;
		Date curDate = new Date();
		// The stored free-draw moment is in epoch milliseconds, so the difference is divided by
		// 1000 to get seconds. A moment already past gives a negative value, which is clamped to
		// 0. For example, a time 30 seconds ago gives -30, which is sent as 0.
		int time = (int) ((playerEquipLuckDraw.getFreeTimeLottery_1() - curDate.getTime()) / 1000);
		time = time < 0 ? 0 : time;
		leaveTime = time;
		int lotteryTimes = playerEquipLuckDraw.getLotteryTimes() < 0 ? 0 : playerEquipLuckDraw.getLotteryTimes();
		// Gives the draws left until the counter reaches the next multiple of ten. A negative
		// counter, such as the -1 LuckyDrawHandler treats as "never drawn", counts as 0. A counter
		// of 7 gives 3, and a counter of 0 or 10 gives 10.
		int nextequipTime = 10 - (lotteryTimes % 10);
		ok.setLeaveTime( leaveTime );
		ok.setTime(nextequipTime);
		Map<Integer, ActivityInfo> playerActivityInfos = activitiesInfoService.getPlayerActivityInfos(player);
		// The flag is set only when the player's activity map has this key; otherwise it is left
		// as constructed.
		if(playerActivityInfos.containsKey(3016)) {
			ok.setInActivity(true);
		}
		ok.setTenLotteryTime(playerEquipLuckDraw.getTenLotteryTimesNew());
		session.write( ok );
	}
}
