/*
 * Lets a player start watching a hero battle by checking it in Redis and forwarding the request to
 * the battle. Battle state is JSON in hash HERO:TEAMID:BATTLEING, keyed by battle id. An absent
 * entry or a watcher count of 1000 or more is refused. Otherwise the request is stamped with this
 * server and the player and passed on through the battle team service.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.StartWatch;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.battle.BattleInfo;
import com.privelix.empire.world.exception.GameMessages;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import org.apache.log4j.Logger;

/**
 * 玩家观战协议
 */
public class StartWatchHandler implements IDataHandler {

	Logger log = Logger.getLogger(StartWatchHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		StartWatch watch = (StartWatch) data;
		try {
			IRedisService redisService = ServiceManager.getManager().getRedisService();
			// No hash entry means the battle has not started or has already ended, and the caller
			// gets WATCH_FAIL.
			String info = redisService.getHashValue("HERO:TEAMID:BATTLEING", String.valueOf(watch.getBattleId()));
			// 判断这场对战没有开始或已经结束了
			if (null == info) {
				throw new ProtocolException(GameMessages.WATCH_FAIL, data.getSerial(), data.getSessionId(),
						data.getType(), data.getSubType());
			}
			// 已经达到上限，不能观战
			BattleInfo battleInfo = (BattleInfo) JsonUtil.readValue(info, BattleInfo.class);
			// The limit check reads the stored watchNum; it neither reserves a slot nor increments
			// the count here.
			if (battleInfo.getWatchNum() >= 1000) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "HERO_WATCH_MAX_FAIL"),
						data.getSerial(), data.getSessionId(),
						data.getType(), data.getSubType());
			}
			// watch and data are the same object, so these two fields travel with the data
			// forwarded on the next call.
			watch.setServerId(Server.config.getServerId());
			watch.setPlayerId(player.getId());
			// 转发到对战服
			ServiceManager.getManager().getBattleTeamService().synMessageToBattle(watch.getBattleId(), data);
		} catch (ProtocolException ex) {
			// ProtocolExceptions are rethrown unchanged so their specific message survives; any
			// other failure, such as bad JSON or a send error, becomes the generic WATCH_FAIL.
			throw ex;
		} catch (Exception e) {
			throw new ProtocolException(GameMessages.WATCH_FAIL, data.getSerial(), data.getSessionId(), data.getType(),
					data.getSubType());
		}
	}

}
