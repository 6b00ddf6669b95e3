/*
 * Changes a player's personal signature. Text over 200 characters is dropped without a reply.
 * Otherwise the text is passed through the keyword filter, stored on the player and saved. The
 * refreshed player info is sent, and an UpdateContextOK echoing the request serial is written.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.protocol.data.player.UpdateContext;
import com.privelix.empire.protocol.data.player.UpdateContextOK;
import com.privelix.empire.world.common.util.KeywordsUtil;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 修改玩家个性签名
 */
public class UpdateContextHandler implements IDataHandler {

	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		UpdateContext updateContext = (UpdateContext) data;
		// The length test runs on the raw text before filtering. Exactly 200 characters is
		// accepted, while 201 returns with nothing saved or sent.
		if (updateContext.getContext().length() > 200) {
			return;
		}
		player.getPlayer().setContext(KeywordsUtil.filterKeywords(updateContext.getContext()));
		// 保存更新玩家数据
		ServiceManager.getManager().getPlayerService().savePlayerData(player.getPlayer());
		// The updated player info is pushed after saving, so the client sees the filtered
		// signature rather than what it sent.
		ServiceManager.getManager().getPlayerService().sendPlayerInfo(player);
		// 返回更新成功
		UpdateContextOK ok = new UpdateContextOK(data.getSessionId(), data.getSerial());
		session.write( ok );
	}

}
