/*
 * Has the guild service teach the requested guild skill to a player who is in a guild. It then
 * builds a GetGuildSkill request with the same session id and serial and dispatches it through
 * ProtocolFactory's handler, so the reply is the refreshed skill data. Exceptions are only logged,
 * so the client receives no error message.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.GetGuildSkill;
import com.privelix.empire.protocol.data.guild.LearnGuildSkill;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class LearnGuildSkillHandler implements IDataHandler{
	private Logger log = Logger.getLogger(LearnGuildSkillHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}
		try{
			
		LearnGuildSkill learn = (LearnGuildSkill)data;
		int id = learn.getId();
		if(player.getGuildId() <1){
			return;
		}
		ServiceManager.getManager().getGuildService().learnGuildSkill(player,id);
		
		GetGuildSkill getGuildSkill = new GetGuildSkill(data.getSessionId(),data.getSerial());
		// Handlers here find their session through the handler source, so it is copied onto the
		// built request before dispatch.
		getGuildSkill.setHandlerSource(data.getHandlerSource());
		ProtocolFactory.getDataHandler(getGuildSkill).handle(getGuildSkill);
		}catch(Exception ex){
			log.error(ex,ex);
		}
	}

}
