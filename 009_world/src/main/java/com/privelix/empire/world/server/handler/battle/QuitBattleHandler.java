/*
 * Handles a player leaving a battle when the battle id in the message matches their current one.
 * If the player is in a room, they first leave it and their room id is cleared. The quit is then
 * forwarded to the battle, and only after that is the player's battle id reset to 0.
 */
package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.QuitBattle;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 离开战斗
 */
public class QuitBattleHandler implements IDataHandler{
	/** 日志  */
	Logger log = Logger.getLogger(QuitBattleHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		// 获取会话
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		// 通过会话ID获取绑定的游戏对象（角色）
		WorldPlayer player = session.getPlayer(data.getSessionId());
		QuitBattle quitBattle = (QuitBattle)data;
		try {
			if(quitBattle.getBattleId() == player.getBattleId()){
				// Room ids above 0 mean the player is in a room, and 0 means none.
				if(player.getRoomId()>0){
					ServiceManager.getManager().getRoomService().quitRoom(player.getId(), player.getRoomId(), -1, 0);
					player.setRoomId(0);
				}
				// This call reads the battle id, so it must come before the reset below, or the
				// quit would be sent for battle 0.
				ServiceManager.getManager().getBattleTeamService().synMessageToBattle(player.getBattleId(), data);
				player.setBattleId(0);//离开清空BattleId
			}
			
		} catch (Exception ex) {
			// If quitRoom or forwarding throws, the later steps are skipped and the error is only
			// logged.
			log.error(ex,ex);
		}
	}


}
