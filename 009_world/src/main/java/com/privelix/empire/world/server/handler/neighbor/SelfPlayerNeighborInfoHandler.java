/*
 * Sends the requesting player their own neighbor state: stored coordinates, seconds left on a
 * wander, seconds until another free location upload, seconds until the next NPC search, whether a
 * wander date is set, and a client key. Each countdown is clamped at zero. Any failure while
 * reading or computing these values is logged and rethrown as a protocol error carrying a
 * localized game message.
 */
package com.privelix.empire.world.server.handler.neighbor;

import com.privelix.empire.protocol.data.neighbor.SelfPlayerNeighborInfoOk;
import com.privelix.empire.world.bean.PlayerNeighbor;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.INeighborService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 玩家查询自己的周边位置信息
 */
public class SelfPlayerNeighborInfoHandler implements IDataHandler {

	private static Logger logger = Logger.getLogger(PlayerNeighborInfoHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		// 获取自己的连接会话信息
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		// 获取玩家信息
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}

		ServiceManager manager = ServiceManager.getManager();
		INeighborService neighborService = manager.getNeighborService();
		int playerId = wPlayer.getId();
		try {

			PlayerNeighbor playerNeighbor = neighborService.getPlayerNeighbor(playerId);
			String lat = StringUtils.defaultString(playerNeighbor.getLat());
			String lon = StringUtils.defaultString(playerNeighbor.getLon());
			int wanderLeftSecond = 0;
			Date wanderOverdulDate = playerNeighbor.getWanderOverdulDate();
			Date now = new Date();
			// This is true whenever a wander end date exists, even one already passed, and in that
			// case the remaining seconds stay 0.
			boolean isWander = wanderOverdulDate == null ? false : true;
			if (wanderOverdulDate != null) {
				if (wanderOverdulDate.after(now)) {
					// For example, an end date 90 seconds ahead gives 90.
					wanderLeftSecond = (int) DateUtil.compareDateOnSecond(wanderOverdulDate, now);
				}
			}

			// 获取系统参数
			IOperationParamService operationParamService = manager.getOperationParamService();

			int updateLocationTimestamp = 0;
			Date updateLocationDate = playerNeighbor.getUpdateLocationDate();
			if (updateLocationDate != null) {
				// The upload cooldown is in seconds. For example, a 300 s cooldown with the last
				// upload 120 s ago gives (300000 - 120000) / 1000 = 180, and an expired cooldown
				// is clamped to 0.
				int intervalTime = neighborService.getUploadLocationCd() * 1000;
				updateLocationTimestamp = (int) ((intervalTime - (System.currentTimeMillis() - updateLocationDate //
						.getTime())) / 1000);
				updateLocationTimestamp = updateLocationTimestamp > 0 ? updateLocationTimestamp : 0;
			}

			// 计算上次搜索时间差
			int intervalTime = operationParamService.getNpcSearchTime();
			long searchTime = playerNeighbor.getSearchTime();
			// For example, an interval of 60000 with the last search 20000 ms ago leaves 40
			// seconds.
			searchTime = (intervalTime - (System.currentTimeMillis() - searchTime)) / 1000;
			searchTime = searchTime > 0 ? searchTime : 0l;

			// 查询客户端密码
			String clientKey = StringUtils.defaultString(playerNeighbor.getClientKey());

			SelfPlayerNeighborInfoOk infoOk = SelfPlayerNeighborInfoOk.valueOf(lat, lon, wanderLeftSecond, //
					updateLocationTimestamp, (int) searchTime, isWander, clientKey);
			wPlayer.sendData(infoOk);
		} catch (Throwable e) {
			logger.error(e);
			throw new ProtocolException(data, GameMessageService.getGameMessage(//
					wPlayer.getLanguage(), "LEVEL_INSUFFICIENT"));
		}

	}

}
