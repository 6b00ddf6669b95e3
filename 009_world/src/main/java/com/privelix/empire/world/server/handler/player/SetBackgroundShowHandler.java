/*
 * Sets whether a player's background is shown and which background is used. The show flag is
 * always applied. A background id of 0 or 830 is applied directly, while any other id is applied
 * only if the player holds an item with that id. The player is written to the cache service, a
 * SetBackgroundShowOk is sent, and an UpdatePlayer push carries the new showMes value.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.protocol.data.cache.UpdatePlayer;
import com.privelix.empire.protocol.data.player.SetBackgroundShow;
import com.privelix.empire.protocol.data.player.SetBackgroundShowOk;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 设置是否开启背景展示
 */
public class SetBackgroundShowHandler implements IDataHandler {

	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}
		SetBackgroundShow setBackgroundShow = (SetBackgroundShow) data;
		int show = setBackgroundShow.getShow();
		Player p = player.getPlayer();
		// The flag changes even when the background change below is refused.
		p.setShowMes(show);
		//修改背景
		if(setBackgroundShow.getBackgroundId() == 0 || setBackgroundShow.getBackgroundId() == 830){
			p.setBackground(setBackgroundShow.getBackgroundId());
		} else {
			IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
			PlayerItem playerItemByItemId = playerItemService.getPlayerItemByItemId(p.getId(), setBackgroundShow.getBackgroundId());
			// An unowned background id leaves the old background in place. No error is raised, and
			// the success reply is still sent.
			if(playerItemByItemId != null){
				p.setBackground(setBackgroundShow.getBackgroundId());
			}
		}
		
		// Cache failures are only printed. The handler goes on and still reports success to the
		// client.
		try {
			ServiceManager.getManager().getCacheService().update(player.getPlayer());
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		// 返回成功
		SetBackgroundShowOk ok = new SetBackgroundShowOk();
		player.sendData(ok);
		
		UpdatePlayer updatePlayer = new UpdatePlayer();
		// Only the showMes key is pushed to the client; the new background id is not part of this
		// update.
		updatePlayer.setKey(new String[] { "showMes" });
		updatePlayer.setValue(new String[] { String.valueOf(p.getShowMes()) });
		player.sendData(updatePlayer);
	}

}
