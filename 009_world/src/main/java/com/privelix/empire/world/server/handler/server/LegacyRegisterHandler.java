/*
 * Answers a request to bind an account to an online player. When the request's update flag is set,
 * the account name and password are copied onto both the player's client and player records and
 * the player is saved. In either case a RegisterOk carrying that same flag is sent back to the
 * player.
 */
package com.privelix.empire.world.server.handler.server;

import com.privelix.empire.protocol.data.account.RegisterOk;
import com.privelix.empire.protocol.data.server.LegacyRegister;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 请求绑定账号
 * 
 *
 */
public class LegacyRegisterHandler implements IDataHandler {
	private Logger log = Logger.getLogger(LegacyRegisterHandler.class);

	@Override
	public void handle(AbstractData message) {
		LegacyRegister receive = (LegacyRegister)message;
		try {
			// If the player is not online, later calls on this value throw; the exception is
			// logged and no reply is sent.
			WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(receive.getPlayerId());
			// With the flag false nothing is changed or saved, and the reply reports failure.
			if(receive.getUpdate()){
				player.getClient().setAccountname(receive.getAccountName());
				player.getClient().setPassword(receive.getPassWord());
				player.getPlayer().setAccountname(receive.getAccountName());
				player.getPlayer().setPassword(receive.getPassWord());
				// Saved only after both the client and the player records hold the new
				// credentials.
				ServiceManager.getManager().getPlayerService().savePlayerData(player.getPlayer());
				log.info("玩家："+player.getId()+"绑定帐号为："+receive.getAccountName());
			}
			RegisterOk reply = new RegisterOk();
			// Success mirrors the request flag, not whether the save succeeded; a save exception
			// skips the reply entirely.
			reply.setSuccess(receive.getUpdate());
			player.sendData(reply);
		} catch (Exception e) {
			log.error(e,e);
		}
	}

}
