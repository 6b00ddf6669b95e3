/*
 * Reports the player's tower-climb status, including the top, current and first-clear floors,
 * attempts, resets, leaderboard rank and whether the current floor's reward is already claimed.
 * When the tower state is 1 it also reports the seconds left until the stored completion time.
 */
package com.privelix.empire.world.server.handler.map;

import com.privelix.empire.protocol.data.map.GetTowerInfoOk;
import com.privelix.empire.world.bean.PlayerMapInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class GetTowerInfoHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetTowerInfoHandler.class);

	@SuppressWarnings({"rawtypes"})
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) { // 玩家不存在时直接返回
			return;
		}
		try {
			PlayerMapInfo pmi = ServiceManager.getManager().getPlayerMapService().getPlayerMapInfo(player.getId());
			int towerFloor = pmi.getNowTowerFloor();
			if (towerFloor < ServiceManager.getManager().getMapService().getTopTowerFloor()) {
				towerFloor++;
			}
			// The service rank is zero-based, so adding 1 makes first place rank 1.
			int myRank = ServiceManager.getManager().getPlayerMapService().getPlayerTowerRank(player.getId()) + 1;
			int state = pmi.getTowerState();
			// Example: a completion time 90,500 ms ahead gives 90 seconds because integer division
			// truncates; a time already past gives a negative value, which the next line clamps to
			// 0.
			int remainTime = state == 1 ? (int) ((pmi.getTowerCompleteTime() - System.currentTimeMillis()) / 1000) : 0;
			remainTime = remainTime > 0 ? remainTime : 0;
			GetTowerInfoOk gtio = new GetTowerInfoOk(data.getSessionId(), data.getSerial());
			gtio.setTopFloor(pmi.getTopTowerFloor());
			gtio.setNowFloor(pmi.getNowTowerFloor());
			gtio.setOneFloor(pmi.getOneTowerFloor());
			gtio.setDareTimes(pmi.getTowerPlayTimes());
			gtio.setResetTimes(pmi.getTowerResetTimes());
			gtio.setMyRank(myRank);
			// True when the claimed floor equals the current floor, which is the same condition
			// GetTowerRewardHandler uses to refuse a claim.
			gtio.setIsReward(pmi.getNowTowerFloor() == pmi.getRewTowerFloor());
			gtio.setState(state);
			gtio.setRemainTime(remainTime);
			session.write(gtio);
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(ex.getMessage(), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}
}
