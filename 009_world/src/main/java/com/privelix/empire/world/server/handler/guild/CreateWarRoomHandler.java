/*
 * Opens a guild war room for the calling player. It checks that the player is in a guild, that the
 * guild has reached the configured war opening level, and that today is not Sunday. It then builds
 * a CreateRoom request with fixed settings and a localized room name, and runs it through
 * whichever handler ProtocolFactory returns for that request.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.room.CreateRoom;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.RoomService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Calendar;

public class CreateWarRoomHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();

		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		if(player.getGuildId()<1) {
			return;
		}

		GuildInfo guild=ServiceManager.getManager().getGuildService().getGuild(player.getGuildId());
		
		int openlevel=ServiceManager.getManager().getGuildService().getGuildWarOpenLevel();
		// A guild below the opening level gets a plain Exception whose message names the required
		// level.
		if(guild.getLevel()<openlevel) {
			throw new Exception("公会等级必须"+openlevel+"级或以上");
		}
		

		// The day is read from the server's default calendar and time zone, so war rooms can be
		// created Monday through Saturday only.
		Calendar cal = Calendar.getInstance();

		if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
			throw new Exception("周一到周六开");
		}

		CreateRoom cr = new CreateRoom(); 
		// The CreateRoom carries the original session source and session id, so the room handler
		// resolves the same player and connection.
		cr.setHandlerSource(data.getHandlerSource());
		cr.setSessionId(data.getSessionId());
		cr.setRoomName(GameMessageService.getGameMessage(player.getLanguage(), RoomService.getRoomName()));
		cr.setBattleMode(1);
		cr.setNumMode(3);
		cr.setPassWord("-1");
		cr.setStartMode(1);
		cr.setChannel(8);
		// The room is created by calling that handler directly, in the same thread and call stack.
		ProtocolFactory.getDataHandler(cr).handle(cr);
	}

}
