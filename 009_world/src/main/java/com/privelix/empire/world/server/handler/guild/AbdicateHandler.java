/*
 * Hands guild leadership from the requesting player to another member. The caller must belong to a
 * guild and be its chairman. The target id is resolved to a member of that same guild before the
 * guild service's abdicate is called. An AbdicateOk reply is written whether or not a transfer
 * happened.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.Abdicate;
import com.privelix.empire.protocol.data.guild.AbdicateOk;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildMember;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

public class AbdicateHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		// The request's id names the member to receive the chair, not the sender.
		int playerId = ((Abdicate)data).getId();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if(null == player){
			return;
		}
		GuildInfo guild = player.getGuildInfo();
		if(null == guild){
			return;
		}
		// Any guild member who is not the chairman is refused with ILLEGAL_OPERATION_ERROR; a
		// sender with no player or no guild just gets no reply.
		if(guild.getChairman() != player.getId()){
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),"ILLEGAL_OPERATION_ERROR"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
		GuildMember otherMember = ServiceManager.getManager().getGuildService().getMember(guild, playerId);
		// An id that is not a member of the caller's guild changes nothing, yet the success reply
		// below is still sent.
		if(null != otherMember){
			ServiceManager.getManager().getGuildService().abdicate(player, playerId);
		}
		AbdicateOk ok = new AbdicateOk(data.getSessionId(), data.getSerial());
		session.write(ok);
	}

}
