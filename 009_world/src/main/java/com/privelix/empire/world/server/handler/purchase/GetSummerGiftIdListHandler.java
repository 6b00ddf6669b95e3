/*
 * Pushes recharge gift info of one activity type to a logged-in player for the requested channel.
 * Only types 101, 102, 103, 105, 107, 108 and 109 are accepted; any other type is dropped without
 * a reply. Type 105 also needs one of the player's activity infos to have activity type 3040;
 * otherwise an error is logged and nothing is pushed.
 */
package com.privelix.empire.world.server.handler.purchase;

import com.privelix.empire.protocol.data.purchase.GetSummerGiftIdList;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IRechargeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;

import org.apache.log4j.Logger;

public class GetSummerGiftIdListHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetSummerGiftIdListHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if(wPlayer == null){ //未登陆
			return;
		}
		GetSummerGiftIdList getSummerGiftIdList = (GetSummerGiftIdList) data;
		int type = getSummerGiftIdList.getActivityType();
		// Types 99, 100, 104 and 110, also removed by GetProductIdListHandler, are rejected here.
		if(type != 101 && type != 102 && type != 103
				&& type != 105
				&& type != 107
				&& type != 108
				&& type != 109){
			return;
		}
		ServiceManager manager = ServiceManager.getManager();
		try {
			if(type == 105){
				IActivitiesInfoService activityInfoService = manager.getActivitiesInfoService();
				Map<Integer, ActivityInfo> playerActivityInfos = activityInfoService.getPlayerActivityInfos(wPlayer);
				boolean flag = false;
				// The loop stops at the first match; an empty map leaves the flag false, so type
				// 105 is refused.
				for (ActivityInfo activityInfo : playerActivityInfos.values()) {
					if(activityInfo.getActivityType() == 3040){
						flag = true;
						break;
					}
				}
				if(!flag){
					log.error("超值礼包活动未开启!");
					return;
				}
			}
			IRechargeService rechargeService = manager.getRechargeService();
			int channelId = getSummerGiftIdList.getChannelId();
			rechargeService.pushPlayerRechargeGiftInfo(wPlayer,channelId, type);
		} catch (Exception ex) {
			// Any failure is logged and rethrown as a ProtocolException with UNKNOWN_ERROR_MESSAGE
			// in the player's language.
			log.error("", ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
	}

}
