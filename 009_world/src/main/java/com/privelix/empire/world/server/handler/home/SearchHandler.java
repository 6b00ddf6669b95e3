/*
 * Handles a player's request to look up another player's home. It first checks the requester's
 * level and that the requester's own home exists, then asks the player service whether the target
 * is on this server. For a target on another server, it sends a CrossSearch carrying both player
 * ids and both server id strings through the player skeleton and stops there. For a local target,
 * it checks the target's level and home, reads the steal limit from the operation parameters,
 * decides whether any of the target's servants can be stolen from, and replies with a SearchOk
 * holding the target's profile and home figures.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.CrossSearch;
import com.privelix.empire.protocol.data.home.Search;
import com.privelix.empire.protocol.data.home.SearchOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.bean.ServrantInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 搜索好友
 * 
 */
public class SearchHandler extends BaseDataHandler {

	private Logger logger = Logger.getLogger(SearchHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		try {
			int level = wPlayer.getLevel();
			ServiceManager manager = ServiceManager.getManager();
			IHomeService homeService = manager.getHomeService();
			IOperationParamService operationParamService = manager.getOperationParamService();

			// 屏蔽花园
			int playerId = wPlayer.getId();
			// The same open-level gate is applied again to the target at the level check below, so
			// a home is only searchable when both players have reached it.
			if (level < homeService.getOpenLevel()) {
				throwException(wPlayer, data, "LEVEL_INSUFFICIENT");
			}
			PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
			if (playerHomeInfo.getCreateDate() == null) {
				throwException(wPlayer, data);
			}
			Search search = (Search) data;
			int targetPlayerId = search.getPlayerId();
			PlayerService playerService = manager.getPlayerService();
			// The player service decides the branch: a target that is not in this server is
			// answered by the other server through the cross message, so no local lookup is
			// attempted.
			boolean inServer = playerService.isInServer(targetPlayerId);
			// 跨服
			if (!inServer) {
				String playerServerIdStr = playerService.getPlayerServerIdStr(targetPlayerId);
				if (playerServerIdStr == null) {
					throwException(wPlayer, data);
				}
				// The local server id is turned into a string so it sits beside the target's
				// server id string in the CrossSearch.
				String serverIdStr = String.valueOf(Server.config.getServerId());
				// 跨服
				CrossSearch cSearch = CrossSearch.valueOf(playerId, targetPlayerId, serverIdStr, playerServerIdStr);
				manager.getPlayerSkeleton().send(cSearch);

				return;
			}

			WorldPlayer targetWorldPlayer = playerService.getWorldPlayerById(targetPlayerId);
			if (targetWorldPlayer == null) {
				throwException(wPlayer, data, "FRIEND_NOTFOUND_MESSAGE");
			}
			if (targetWorldPlayer.getLevel() < homeService.getOpenLevel()) {
				throwException(wPlayer, data, "HOME_NOT_CREATE");
			}
			PlayerHomeInfo targetPlayerHome = homeService.getPlayerHomeInfo(targetWorldPlayer);
			if (targetPlayerHome.getCreateDate() == null) {
				throwException(wPlayer, data, "HOME_NOT_CREATE");
			}
			// 获取可偷取次数
			String homeThiefConfigStr = operationParamService.getHomeThiefConfig();
			// When the config string is empty, maxStealNum stays 0; a scoundrel count can never be
			// below 0, so canSteal then stays 0 for every servant.
			int maxStealNum = 0;
			if(StringUtils.isNotEmpty(homeThiefConfigStr)) {
				JSONObject homeThiefConfig = JSONObject.fromObject(homeThiefConfigStr);
				maxStealNum = homeThiefConfig.getInt("max");
			}
			int serverId = Server.config.getServerId();
			String name = targetWorldPlayer.getName();
			int faceId = targetWorldPlayer.getFaceId();
			int headColor = targetWorldPlayer.getHeadColour();
			int headId = targetWorldPlayer.getHeadId();
			int homeExp = targetPlayerHome.getExp();
			int homeLevel = targetPlayerHome.getLevel();
			byte sex = targetWorldPlayer.getSex();
			int sheerLuxury = targetPlayerHome.getSheerLuxury();
			int vipLevel = targetWorldPlayer.getVIPLevel();
			// 是否可以偷窃
			int canSteal = 0;
			// canSteal becomes 1 on the first servant that passes all three checks, for example a
			// config of {"max":3} and a servant whose end time has passed, which has 2 scoundrels
			// and does not list the requester among its thieves.
			for (ServrantInfo servrantInfo : targetPlayerHome.getServrantInfoList()) {
				// The end time is compared in whole seconds, which is why the millisecond clock is
				// divided by 1000.
				if (!servrantInfo.getThieves().contains(wPlayer.getId())//自己没在偷它
						&&servrantInfo.getEndTime() <= System.currentTimeMillis() / 1000// 时间到
						&& servrantInfo.getScoundrels().size() < maxStealNum) {// 偷窃队列没满
					canSteal = 1;
					break;
				}
			}
			// level here is the target's level.
			SearchOk ok = SearchOk.valueOf(targetPlayerId,serverId, name, faceId, headColor, headId, homeExp, homeLevel, targetWorldPlayer.getLevel(), sex, sheerLuxury,
					vipLevel, canSteal);
			wPlayer.sendData(ok);
		} catch (ProtocolException ex) {
			// A ProtocolException is rethrown unchanged so its specific message reaches the client
			// instead of the generic unknown-error text below.
			throw ex;
		} catch (Exception ex) {
			// Any other failure, such as the JSON config lacking a "max" key, is logged with its
			// stack trace and reported as UNKNOWN_ERROR_MESSAGE in the player's language.
			logger.error(ex, ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(),
					"UNKNOWN_ERROR_MESSAGE"));
		}
	}

}
