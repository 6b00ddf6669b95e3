/*
 * Handles a player's request to give a thumbs-up to one of their battle opponents. The request is
 * rejected if the player targets themselves, if the target is not in the player's battle list, or
 * if the target was already liked. Otherwise the target's home server decides the path. A target
 * on another server gets a CrossThumbUp sent through the player skeleton. A local online target
 * has its thumbUpNum raised and saved, both players receive a ThumbUpOk, and the target also gets
 * an UpdatePlayer field change.
 */
package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.CrossThumbUp;
import com.privelix.empire.protocol.data.battle.ThumbUp;
import com.privelix.empire.protocol.data.battle.ThumbUpOk;
import com.privelix.empire.protocol.data.cache.UpdatePlayer;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

public class ThumbUpHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = ((ConnectSession) data.getHandlerSource());
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		ThumbUp req = (ThumbUp) data;
		int targetPlayerId = req.getTargetPlayerId();
		if (wPlayer.getId() == targetPlayerId) {
			throw new ProtocolException(data,
					GameMessageService.getGameMessage(wPlayer.getLanguage(), "THUMBUP_SELF"));
		}
		// 对方是否在我的匹配敌人中才能点赞
		if (!wPlayer.getBattlePlayerIds().contains(targetPlayerId)
				// 是否已经点过赞
				|| wPlayer.getThumbUpPlayerIds().contains(targetPlayerId)) {
			// Both failure cases share the THUMBUP_ALREADY message, so a target that was never a
			// battle opponent gets the same reply as a repeat like.
			throw new ProtocolException(data,
					GameMessageService.getGameMessage(wPlayer.getLanguage(), "THUMBUP_ALREADY"));
		}
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		// 获取对方的服务器id
		int targetServerId = playerService.getPlayerServerId(targetPlayerId);

		// 不是同服
		if (Server.config.getServerId() != targetServerId) {
			// The cross-server message carries both server ids so the other side can route it;
			// this branch returns before the local liked set or the counter is touched.
			CrossThumbUp ctu = new CrossThumbUp();
			ctu.setPlayerId(wPlayer.getId());
			ctu.setPlayerName(wPlayer.getName());
			ctu.setServerId(Server.config.getServerId());
			ctu.setTargetPlayerId(targetPlayerId);
			ctu.setTargetServerId(targetServerId);
			// 点赞
			ServiceManager.getManager().getPlayerSkeleton().send(ctu);
			return;
		}

		WorldPlayer targetWorldPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(targetPlayerId);
		// A local target that is not online ends the request with a generic error, before the like
		// is recorded.
		if (targetWorldPlayer == null) {
			// 对方不在线
			throw new ProtocolException(data,
					GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}

		// 点赞对象
		wPlayer.getThumbUpPlayerIds().add(targetPlayerId);
		// 被赞对象
		Player targetPlayer = targetWorldPlayer.getPlayer();
		// The target id was added to the liker's set just above, so a repeat request fails the
		// earlier check; the count then rises by one, e.g. 4 becomes 5, and is saved through the
		// base player service.
		targetPlayer.setThumbUpNum(targetPlayer.getThumbUpNum() + 1);
		ServiceManager.getManager().getBasePlayerService().update(targetPlayer);
		// 点赞成功
		ThumbUpOk ok = new ThumbUpOk();
		ok.setPlayerId(wPlayer.getId());
		ok.setPlayerName(wPlayer.getName());
		ok.setTargetPlayerId(targetPlayerId);
		ok.setTargetPlayerName(targetPlayer.getName());
		wPlayer.sendData(ok);
		targetWorldPlayer.sendData(ok);
		UpdatePlayer updatePlayer = new UpdatePlayer();
		// Key and value arrays are parallel: index 0 names the field and holds its new count as a
		// string, e.g. "thumbUpNum" with "5".
		updatePlayer.setKey(new String[] { "thumbUpNum" });
		updatePlayer.setValue(new String[] { String.valueOf(targetPlayer.getThumbUpNum()) });
		targetWorldPlayer.sendData(updatePlayer);
	}

}
