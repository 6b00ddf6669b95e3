/*
 * Puts a skill prop into a slot index of the player's skill setup, then replies by running the
 * GetPlayerSkill handler on the same request. An item id of 0 skips the unlock check; any other id
 * must be among the player's unlocked props, or the request is dropped. Any exception is logged
 * and rethrown as a ProtocolException with the request's serial, session, type and subtype.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.protocol.data.player.ChangeSkill;
import com.privelix.empire.protocol.data.player.GetPlayerSkill;
import com.privelix.empire.world.bean.PlayerSkill;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.ISkillService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class ChangeSkillHandler implements IDataHandler {
	Logger log = Logger.getLogger(ChangeSkillHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession connectSession = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = connectSession.getPlayer(data.getSessionId());
		ChangeSkill changeSkill = (ChangeSkill) data;
		try {
			ISkillService skillService = ServiceManager.getManager().getSkillService();
			PlayerSkill playerSkill = skillService.getPlayerSkill(player.getId());
			if (changeSkill.getItemId() != 0 && !playerSkill.getUnlockProps().contains(changeSkill.getItemId())) {
				return;
			}

			skillService.changeProps(player.getId(), changeSkill.getItemId(), changeSkill.getIndex());
			// Only a positive item id advances the skill task, and a failure there is logged
			// without stopping the change.
			if (changeSkill.getItemId() > 0) {
				try {
					ServiceManager.getManager().getTaskService().changeSkillTask(player.getId());
				} catch (Exception e) {
					log.error("", e);
				}
			}

			// A player in a room has the room info resynced after the change.
			if (player.getRoomId() > 0) { // 在房间中
				ServiceManager.getManager().getRoomService().synRoomInfo(player);
			}

			ProtocolFactory.getDataHandler(GetPlayerSkill.class).handle(data);
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(ex.getMessage(), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}

}
