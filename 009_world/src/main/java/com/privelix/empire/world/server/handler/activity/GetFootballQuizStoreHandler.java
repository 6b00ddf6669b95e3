/*
 * Builds the football-quiz store list for the requesting player and sends it back. It looks up
 * activity 5014 in the full activity map and loads the player's activity log record. If the stored
 * day stamp is not today, it clears the player's per-item purchase counts and saves the record. It
 * then walks every FootballQuizMarket row from the cache and fills four lists (id, item, cost,
 * remaining quantity) in the same order, so index i of each list describes the same store entry in
 * the reply.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.activity.GetFootballQuizStoreOk;
import com.privelix.empire.world.bean.ActivitiesLogInfo;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.FootballQuizMarket;
import com.privelix.empire.world.bean.PlayerActivityInfo;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IActivitiesLogInfoService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 获取足球竞猜商店信息
 * 
 */
public class GetFootballQuizStoreHandler implements IDataHandler {

	private Logger log = Logger.getLogger(GetFootballQuizStoreHandler.class);

	public GetFootballQuizStoreHandler() {
	}

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		ICacheService cacheService = ServiceManager.getManager().getCacheService();
		IActivitiesInfoService activitiesInfoService = ServiceManager.getManager().getActivitiesInfoService();
		IActivitiesLogInfoService activitiesLogInfoService = ServiceManager.getManager().getActivitiesLogInfoService();
		ActivityInfo activityInfo = activitiesInfoService.getActivitiesInfoMap().get(5014);
		if (activityInfo == null) {
			return;
		}
		ActivitiesLogInfo activitiesLogInfo = activitiesLogInfoService.getActivityLogInfoById(wPlayer.getId());
		// The result is used without a null check, so the log record must already hold an entry
		// under this activity's id.
		PlayerActivityInfo playerActivityInfo = activitiesLogInfo.getActivityInfomation().get(activityInfo.getId());
		Date now = new Date();
		// lotteryNum holds a day stamp in epoch seconds, so it is multiplied by 1000 to rebuild a
		// Date. A stamp of 0 gives the epoch date, which is never today, so the first request
		// always resets the counts.
		if (!DateUtil.isSameDayNew(now, new Date(playerActivityInfo.getLotteryNum() * 1000L))) {
			// Stores the current time in seconds, cast to int, as the new day stamp.
			playerActivityInfo.setLotteryNum((int) (now.getTime() / 1000L));
			// 清空已购数量
			playerActivityInfo.getDay_num().clear();
			// The reset is saved before the listing is built, so the remaining quantities below
			// start from zero purchases on a new day.
			activitiesLogInfoService.updateActivityLogInfo(activitiesLogInfo);
		}
		
		try {
			List<FootballQuizMarket> deployList = cacheService.getAll(FootballQuizMarket.class);
			List<Integer> ids = new ArrayList<Integer> ();
			List<String> items = new ArrayList<String> ();
			List<String> cosets = new ArrayList<String> ();
			List<Integer> leaveNums = new ArrayList<Integer> ();
			for (FootballQuizMarket footballQuizMarket : deployList) {
				ids.add(footballQuizMarket.getId());
				// Sex 0 picks the boy item, and any other value picks the girl item.
				items.add(wPlayer.getSex() == 0 ? footballQuizMarket.getItemBoy() : footballQuizMarket.getItemGirl());
				cosets.add(footballQuizMarket.getCost());
				int num = playerActivityInfo.getDay_num().getOrDefault(footballQuizMarket.getId(), 0);
				// Remaining = daily limit minus bought today, floored at 0. For example, limit 5
				// with 2 bought gives 3, and limit 5 with 7 bought gives 0. Items with no entry in
				// day_num count as 0 bought.
				leaveNums.add( Math.max(footballQuizMarket.getDayLimitNum() - num, 0));
			}
			GetFootballQuizStoreOk getFootballQuizStoreOk = new GetFootballQuizStoreOk();
			getFootballQuizStoreOk.setId(ServiceUtils.getInts(ids));
			getFootballQuizStoreOk.setItem(ServiceUtils.getStrings(items.toArray()));
			getFootballQuizStoreOk.setCost(ServiceUtils.getStrings(cosets.toArray()));
			getFootballQuizStoreOk.setLeaveNum(ServiceUtils.getInts(leaveNums));
			wPlayer.sendData(getFootballQuizStoreOk);
		} catch (Throwable e) {
			// Any failure while building the reply is only logged, so the player gets no response.
			log.error("", e);
		}
	}

}
