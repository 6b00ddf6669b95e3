/*
 * Processes the reply to a cross-server thumb-up on the liker's side. It records the target in the
 * liking player's set of liked ids, then sends that player a ThumbUpOk naming both sides. A reply
 * for a player with no WorldPlayer here is dropped.
 */
package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.CrossThumbUpOk;
import com.privelix.empire.protocol.data.battle.ThumbUpOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 跨服点赞返回处理器
 */
public class CrossThumbUpOkHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossThumbUpOk ctuOk = (CrossThumbUpOk)data;
		WorldPlayer wPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(ctuOk.getPlayerId());
		if (wPlayer == null) {
			return;
		}
		// The target is recorded before the client is notified of success.
		wPlayer.getThumbUpPlayerIds().add(ctuOk.getTargetPlayerId());
		ThumbUpOk ok = new ThumbUpOk();
		ok.setPlayerId(wPlayer.getId());
		ok.setPlayerName(wPlayer.getName());
		ok.setTargetPlayerId(ctuOk.getTargetPlayerId());
		ok.setTargetPlayerName(ctuOk.getTargetPlayerName());
		wPlayer.sendData(ok);
	}

}
