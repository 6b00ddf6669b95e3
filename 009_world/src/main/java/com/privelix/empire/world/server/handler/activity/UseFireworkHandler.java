/*
 * Handles a request to set off a firework of the given type during the new-year firework activity.
 * The checks run in this order: activity time, VIP level, hours left in the activity, reuse time,
 * and diamonds. Only the VIP level and reuse time checks answer with an error; the others return
 * without a reply. After a successful attempt, every activity of type 3023 whose template type is
 * 2 or 4 adds to the player's firework count for that type.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.UseFirework;
import com.privelix.empire.world.bean.ActivitiesInfoTemplate;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.INewYearActivityService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class UseFireworkHandler  implements IDataHandler {
	Logger log=Logger.getLogger(UseFireworkHandler.class);
    @Override
    public void handle(AbstractData data) throws Exception {
        // 处理器源
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (wPlayer == null) {
            return;
        }

        UseFirework useFirework = (UseFirework) data;

        try {
        	ServiceManager manager = ServiceManager.getManager();
        	INewYearActivityService newYearActivityService = manager.getNewYearActivityService();
        	
        	//活动时间不对
			boolean isInActivity = newYearActivityService.isInFireworkActivity();
			// Outside the firework activity window the request is ignored with no reply.
			if (!isInActivity) {
				return;
			}
        	
        	//数据
        	IOperationParamService operationParamService = manager.getOperationParamService();
        	
        	//玩家vip等级不够
			if (wPlayer.getVIPLevel() < operationParamService.getFireworkNeedVipLevel()) {
				String errorMsg = GameMessageService.getGameMessage(wPlayer.getLanguage(), "FUND_VIPLIMIT");
				throw new ProtocolException(data, errorMsg);
			}

			//燃放烟花时间不足活动时间限制时间
			try {
				// The request is dropped if now plus the configured hours falls after the end of
				// the activity under key 3023. For example, with a limit of 2 and an end time 90
				// minutes away, the request is dropped.
				int fireworkLimitTime = operationParamService.getFireworkLimitTime();
				Map<Integer, ActivityInfo> activitiesInfoMap = ServiceManager.getManager().getActivitiesInfoService().getActivitiesInfoMap();
				ActivityInfo activityInfo = activitiesInfoMap.get(3023);
				Date endTime = activityInfo.getEndTime();
				Calendar c = Calendar.getInstance();
				c.add(Calendar.HOUR_OF_DAY, fireworkLimitTime);
				Date time = c.getTime();
				if (time.after(endTime)) {
					return;
				}
			} catch (Exception e) {
				// Any failure in this check, such as a missing activity, is printed and ignored,
				// and the request goes on as if time remained.
				e.printStackTrace();
			}
        	
        	//本次施放时间不在下次施放时间之后
			Date now = new Date();
			// The service decides from the current time whether the next allowed use time has been
			// reached.
			boolean reachNextUseDate = newYearActivityService.isReachNextUseDate(now);
        	if (!reachNextUseDate) {
        		String errorMsg = GameMessageService.getGameMessage(wPlayer.getLanguage(), "ACTIVITY_FIREWORK_GLOBAL_CD");
				throw new ProtocolException(data, errorMsg);
        	}
			
        	//钻石数量不够
        	byte fireworkType = useFirework.getFireworkType();
			boolean playerDiamondEnough2Firework = newYearActivityService.isPlayerDiamondEnough2Firework(wPlayer, fireworkType);
			// Lacking diamonds ends the request without a reply from this handler.
			if (!playerDiamondEnough2Firework) {
				return;
			}
        	
        	//尝试燃放烟花
			newYearActivityService.try2PushFirework(wPlayer, fireworkType);

            //给符合活动条件的玩家加烟花数量
			IActivitiesInfoService activitiesInfoService = ServiceManager.getManager().getActivitiesInfoService();
			// The activities are copied into a new map before iterating, so the loop walks a
			// snapshot of the service's map.
			ConcurrentHashMap<Integer, ActivityInfo> map = new ConcurrentHashMap<Integer, ActivityInfo>();
			map.putAll(activitiesInfoService.getActivitiesInfoMap());
			for (Map.Entry<Integer, ActivityInfo> entry : map.entrySet()) {
				if (entry.getValue().getActivityType() != 3023) {
					continue;
				}
				ActivitiesInfoTemplate activitiesInfoTemplate = ServiceManager.getManager().getActivitiesInfoTemplateService().getActivitiesInfoTemplateByTitle(entry.getValue().getTitle());
				if (activitiesInfoTemplate == null) {
					continue;
				}
				if (activitiesInfoTemplate.getType() == 2 ||
						activitiesInfoTemplate.getType() == 4) {
					// The firework type is passed minus one, so type 1 becomes 0. The count is
					// added once per matching activity, so two qualifying activities add it twice.
					newYearActivityService.addFireworkNum(wPlayer, fireworkType-1);
				}
			}
		} catch (ProtocolException e) {
			// ProtocolExceptions from the checks pass through unchanged, so their specific
			// messages reach the client; any other exception becomes a generic error.
			throw e;
		} catch (Exception ex) {
			log.error("", ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
    }
}
