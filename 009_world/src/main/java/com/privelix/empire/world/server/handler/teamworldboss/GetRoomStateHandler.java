/*
 * Sends a player the state of the current team world boss room. The reply carries the map, boss
 * HP, boss state and open time, plus the player's own inspire bonus, cooldowns and challenge
 * counts. When no room exists it fails with a localized error instead.
 */
package com.privelix.empire.world.server.handler.teamworldboss;

import com.privelix.empire.protocol.data.teamworldboss.GetRoomStateOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.TeamWorldBossService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.teamworldboss.PlayerTWBInfo;
import com.privelix.empire.world.teamworldboss.TeamWorldBossConfig;
import com.privelix.empire.world.teamworldboss.TeamWorldBossRoom;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 
 * 获取组队世界boss房间信息
 */
public class GetRoomStateHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {

		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (null == wPlayer) {
			return;
		}
		TeamWorldBossService teamWorldBossService = ServiceManager.getManager().getTeamWorldBossService();
		TeamWorldBossRoom room = teamWorldBossService.getTeamWorldBossRoom();
		if (room == null) {
			throw new ProtocolException(data,
					GameMessageService.getGameMessage(wPlayer.getLanguage(), "TEAMWORLDBOSS_FAIL_MESSAGE"));
		}
		TeamWorldBossConfig config = TeamWorldBossConfig.getInstance();
		//自己的属性
		PlayerTWBInfo myInfo = room.findPlayer(wPlayer.getPlayer());
		GetRoomStateOk ok = new GetRoomStateOk();
		ok.setMapId(room.getWorldBossMap().getId());//地图id
		// Boss HP values are sent as strings built with String.valueOf.
		ok.setBossMaxHp(String.valueOf(room.getBossMaxHp()));//boss血量上限
		ok.setBossNowHp(String.valueOf(room.getBossNowHp()));//boss当前血量
		ok.setGoldCDTime(myInfo.getInspireCDTime(2));//金币倒计时
		// The diamond cooldown is read under key 1 when getIsUseTicket() is 1 and under key 70
		// otherwise, while gold always uses key 2; InspireHandler reads the same keys.
		ok.setDiamondCDTime(myInfo.getInspireCDTime(ServiceManager.getManager().getOperationParamService()
				.getIsUseTicket() == 1 ? 1 : 70));//钻石倒计时
		ok.setBossState(room.getBossState());//当前boss状态
		ok.setOpenTime(config.getLeaveOpenTime());
		ok.setInspire(myInfo.getInspire());//当前鼓舞加成
		ok.setChallengeNum(myInfo.getChallengeNum());//挑战次数
		// Remaining attempts are free plus bought minus used, floored at 0; e.g. 3 free, 1 bought
		// and 5 used gives -1, which is sent as 0.
		ok.setLeaveNum(Math.max(config.getFreeNum()+myInfo.getBuyChallengeNum()-myInfo.getChallengeNum(),0));
		wPlayer.sendData(ok);
	}

}
