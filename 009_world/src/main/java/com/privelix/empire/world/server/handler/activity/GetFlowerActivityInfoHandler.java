/*
 * Sends the requesting player their flower activity state for the activity of type 5019. The
 * activity id is taken from the cached activity list, and the player's own record for that
 * activity is loaded. The ten highest values of that record's day_num map are turned into a list
 * of players with names, sex, level, head data, cross flags and counts. Ids that have no social
 * info are removed from every list before the reply is sent.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.GetActivityListInfoOK;
import com.privelix.empire.protocol.data.activity.GetFlowerActivityInfoOk;
import com.privelix.empire.world.bean.ActivitiesLogInfo;
import com.privelix.empire.world.bean.PlayerActivityInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.PlayerSocialInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IActivitiesLogInfoService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 获取鲜花活动信息
 */
public class GetFlowerActivityInfoHandler implements IDataHandler {
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}


		IActivitiesInfoService activitiesInfoService = ServiceManager.getManager().getActivitiesInfoService();
		IActivitiesLogInfoService activitiesLogInfoService = ServiceManager.getManager().getActivitiesLogInfoService();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();

		GetActivityListInfoOK activityListInfoOK = activitiesInfoService.getActivityListInfoOK();
		//活动ID
		int idx = 0 , activityId = -1;
		// The loop has no break, so if several cached entries have type 5019, the activity id from
		// the last one is used.
		for (int activityType : activityListInfoOK.getTypes()) {
			if (activityType == 5019) {
				activityId = activityListInfoOK.getActivityIds()[idx];
			}
			idx++;
		}
		// With no such activity in the cached list, the request ends silently.
		if (activityId == -1) {
			return;
		}
		ActivitiesLogInfo logInfo = activitiesLogInfoService.getActivityLogInfoById(wPlayer.getId());
		PlayerActivityInfo playerActivityInfo = (PlayerActivityInfo) logInfo.getActivityInfomation().get(activityId);
		//没有该活动记录
		if (playerActivityInfo == null) {
			throw new ProtocolException(data,
					GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
		List<Integer> playerIds = new ArrayList<>();
		List<String> name = new ArrayList<>();
		List<Byte> sex = new ArrayList<>();
		List<Integer> level = new ArrayList<>();
		List<String> headScul = new ArrayList<>();
		List<Integer> cross = new ArrayList<>();
		List<Integer> num = new ArrayList<>();
		Map<Integer, Integer> flowerMap = playerActivityInfo.getDay_num();
		// Entries are sorted by value in descending order, and at most ten are kept. Their keys
		// and values are appended in matching order to playerIds and num.
		flowerMap.entrySet()
				.stream()
				.sorted(Map.Entry.<Integer,Integer>comparingByValue().reversed())
				.limit(10)
				.forEach(x -> {
					playerIds.add(x.getKey());
					num.add(x.getValue());
				});

		List<String> playerIdStr = playerIds.stream().map(String::valueOf).collect(Collectors.toList());
		Map<Integer, PlayerSocialInfo> playerSocialInfoMap = playerService.getPlayerSocialInfoMap(playerIdStr.toArray(new String[0]));
		List<Integer> removeIds = new ArrayList<>();

		// Name, sex, level, head and cross are filled only for players that were found, so they
		// are already compact. At this point playerIds and num still contain the missing ids.
		for (int playerId : playerIds) {
			PlayerSocialInfo playerSocialInfo = playerSocialInfoMap.get(playerId);
			if (playerSocialInfo == null) {
				removeIds.add(playerId);
				continue;
			}
			name.add(playerSocialInfo.getName());
			sex.add(playerSocialInfo.getSex());
			level.add(playerSocialInfo.getLevel());
			headScul.add(playerSocialInfo.getHeadScul());
			cross.add(playerService.isInServer( playerId ) ? 0 : 1);
		}
		// removeIds keeps the order of playerIds, so walking it backwards removes num entries from
		// the highest index down and keeps the earlier indexes valid. For example, with ids
		// [7,8,9], counts [30,20,10] and 8 missing, index 1 is removed and the counts become
		// [30,10]. The int from indexOf selects remove-by-index.
		for (int i = removeIds.size() - 1; i >= 0; i--) {
			num.remove(playerIds.indexOf(removeIds.get(i)));
		}
		// This runs only after the num cleanup, because that cleanup looks up positions in the
		// unmodified playerIds.
		playerIds.removeAll(removeIds);
		GetFlowerActivityInfoOk ok =new GetFlowerActivityInfoOk();
		ok.setPlayerId(ServiceUtils.getInts(playerIds));
		ok.setName(ServiceUtils.getStrings(name.toArray()));
		ok.setSex(ServiceUtils.getBytes(sex));
		ok.setLevel(ServiceUtils.getInts(level));
		ok.setHeadScul(ServiceUtils.getStrings(headScul.toArray()));
		ok.setCross(ServiceUtils.getInts(cross));
		ok.setNum(ServiceUtils.getInts(num));
		// The day and lottery count come from the player's own activity record and not from the
		// ranked entries.
		ok.setTime(playerActivityInfo.getDay());
		ok.setTotal(playerActivityInfo.getLotteryNum());
		wPlayer.sendData(ok);
	}
}
