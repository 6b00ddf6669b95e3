/*
 * Reports the state of a welfare-card activity to the player. The handler looks up the activity by
 * the requested type in the player's channel activity map. Progress 1 is sent when the activity is
 * missing, has id 0, has status 0 or has not started yet. Otherwise the reply carries the end time
 * in epoch seconds and the player's count from the activity log, when the log has an entry.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.GetWelfareCardActivityInfo;
import com.privelix.empire.protocol.data.activity.GetWelfareCardActivityInfoOk;
import com.privelix.empire.world.bean.ActivitiesLogInfo;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.PlayerActivityInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IActivitiesLogInfoService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;
import java.util.Map;

/**
 * 获取福卡活动次数信息
 *
 */
public class GetWelfareCardActivityInfoHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (null == wPlayer) {
			return;
		}
		GetWelfareCardActivityInfo info = (GetWelfareCardActivityInfo)data;
		ServiceManager manager = ServiceManager.getManager();
		IActivitiesInfoService activitiesInfoService = manager.getActivitiesInfoService();
		IActivitiesLogInfoService activitiesLogInfoService = manager.getActivitiesLogInfoService();
		Map<Integer, ActivityInfo> playerActivityInfoMap = activitiesInfoService.getPlayerChannelActivityInfoMap(wPlayer);
		// The map is looked up with the requested activity type as the key.
		ActivityInfo activityInfo = playerActivityInfoMap.get(info.getActivityType());
		GetWelfareCardActivityInfoOk infoOk = new GetWelfareCardActivityInfoOk();
		// Each branch that sets progress to 1 leaves the end time and count unset.
		if (activityInfo == null || activityInfo.getId() == 0) {
			//活动状态
			infoOk.setProgress(1);
		}else if (activityInfo.getStatus() == 0) {
			//活动状态
			infoOk.setProgress(1);
		}else if (activityInfo.getStartTime().after(new Date())) {
			//活动状态
			infoOk.setProgress(1);
		} else {
			// Milliseconds are divided by 1000 and cast to int to give epoch seconds.
			infoOk.setEndTime((int)(activityInfo.getEndTime().getTime() / 1000L));
			ActivitiesLogInfo activitiesLogInfo = activitiesLogInfoService.getActivityLogInfoById(wPlayer.getId());
			// If the player has no entry for this activity, num is left unset.
			if (activitiesLogInfo.getActivityInfomation().containsKey(activityInfo.getId())) {
				PlayerActivityInfo playerActivityInfo = activitiesLogInfo.getActivityInfomation().get(activityInfo.getId());
				infoOk.setNum(playerActivityInfo.getCount());
			}
		}
		wPlayer.sendData(infoOk);
	}
}
