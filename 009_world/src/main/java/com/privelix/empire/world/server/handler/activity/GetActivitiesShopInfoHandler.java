/*
 * Builds the screen data for the activity shop item currently on sale and sends it to the player.
 * It parses the item's kill-time ranges and picks one to report. It also works out how many units
 * the player, and the whole server, may still buy. After the reply it records the player id with
 * the shop service.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.GetActivitiesShopInfoOk;
import com.privelix.empire.world.bean.ActivitiesShopInfo;
import com.privelix.empire.world.bean.ActivityShop;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesShopService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;

import org.apache.commons.collections.MapUtils;

/**
 * <p>获取嗜血商店界面数据</p>
 */
public class GetActivitiesShopInfoHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
    	ConnectSession session = (ConnectSession) data.getHandlerSource();
    	WorldPlayer player = session.getPlayer(data.getSessionId());
    	if (player == null)
    		return;
    	
    	IActivitiesShopService activitiesShopService = ServiceManager.getManager().getActivitiesShopService();
    	ActivityShop saleing = activitiesShopService.getSaleing();
    	// If nothing is on sale, the request gets no reply.
    	if (saleing == null)
        	return;
    	
    	ActivitiesShopInfo activitiesShopInfo = activitiesShopService.getActivitiesShopInfoById(saleing.getId());
		
		// The kill time holds ranges joined by '&', each written as start-end, and getLimitTime
		// turns each side of a range into a signed int that the loop below compares.
		String[] splitTimes = saleing.getKillTime().split("&");
    	String killTimeStr = "";
		int limitStartTime = -1;
		int limitEndTime = -1;
		for (String str : splitTimes) {

			// 从中取出时间 判断最近的开放时间
			if (killTimeStr == null || "".equals(killTimeStr)) {
				// The first range is the fallback label when no range passes the checks below.
				killTimeStr = str;
			}

			String[] split = str.trim().split("-");

			int startLimit = activitiesShopService.getLimitTime(split[0].trim());
			int endLimit = activitiesShopService.getLimitTime(split[1].trim());

			// A range with a negative start and a positive end is chosen at once and ends the
			// loop.
			if (startLimit < 0 && endLimit > 0) {
				limitStartTime = startLimit;
				limitEndTime = endLimit;
				killTimeStr = str;
				break;
			}

			// Among ranges with both values positive, the first is kept, and a later one replaces
			// it only when the kept start is larger than both of the new values.
			if (startLimit > 0 && endLimit > 0) {
				if (limitStartTime < 0 && limitStartTime < 0) {
					limitStartTime = startLimit;
					limitEndTime = endLimit;
					killTimeStr = str;
				} else {
					if (limitStartTime > startLimit && limitStartTime > endLimit) {
						limitStartTime = startLimit;
						limitEndTime = endLimit;
						killTimeStr = str;
					}
				}
			}
		}

		// Any negative value becomes -1, which is also what is sent when no range was chosen.
		if (limitStartTime < 0)
			limitStartTime = -1;
		if (limitEndTime < 0)
			limitEndTime = -1;
    	
		Map<Integer, Integer> playerIdAndNum = activitiesShopInfo.getPlayerIdAndNum();
		int num = MapUtils.getIntValue(playerIdAndNum, player.getId(), 0);
		// The player's remaining count is limitP minus the amount this player has bought, floored
		// at 0; for example, a limit of 5 with 2 bought gives 3, and with 7 bought gives 0.
		num = saleing.getLimitP() >= num ? saleing.getLimitP() - num : 0;
		
		int soldCount = activitiesShopInfo.getLimitNum().get();
		// The server-wide remaining count is worked out the same way from the shared sold counter.
		int snum = saleing.getLimitS() >= soldCount ? saleing.getLimitS() - soldCount : 0;
		
		GetActivitiesShopInfoOk ok = new GetActivitiesShopInfoOk();
		ok.setId(saleing.getId());
		ok.setItem(saleing.getItem());
		ok.setPrice(saleing.getPrice());
		ok.setNormalPrice(saleing.getNormalPrice());
		ok.setKillPrice(saleing.getKillPrice());
		ok.setStartTime(saleing.getStartTime());
		ok.setEndTime(saleing.getEndTime());
		ok.setKillStartTime(limitStartTime);
		ok.setKillEndTime(limitEndTime);
		ok.setLimitNum(snum);
		ok.setBuyNum(num);
		ok.setKillTimeStr(killTimeStr);
		ok.setPlayerLimit(saleing.getLimitP());
		player.sendData(ok);
		// The player id is recorded only after the reply has been sent.
		activitiesShopService.addPlayerId(player.getId());
    }
}
