/*
 * Shows a pending love letter again to the player who received it. The letter is sent as a
 * SendLoveLetterToCouple message built from the marriage record and the sender's current
 * appearance. The request is ignored unless the record exists, names this player as receiver and
 * still has marry mark 0.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.GetLoveLetterInfo;
import com.privelix.empire.protocol.data.wedding.SendLoveLetterToCouple;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 *
 * @Desciption <p>
 * 查看远方来信<p>
 * 
 */
public class GetLoveLetterInfoHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		GetLoveLetterInfo info = (GetLoveLetterInfo) data;
		MarryRecord mr = ServiceManager.getManager().getMarryService().getMarryRecordById(info.getMarryRecordId());
		if (mr == null) {
			return;
		}
		// Only the record's receiver may view the letter.
		if (mr.getReceiveId() != player.getPlayer().getId()) {
			return;
		}
		if (mr.getMarryMark() != 0) {
			return;
		}

		int coupleId = 0;
		// The sender is the other partner: a viewer with sex 0 gets the record's womanId, and any
		// other value gets the manId.
		if(player.getPlayer().getSex()==0) {
			coupleId = mr.getWomanId();
		}else {
			coupleId = mr.getManId();
		}
		WorldPlayer couplePlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(coupleId);
	
		SendLoveLetterToCouple sendLoveLetterToCouple = new SendLoveLetterToCouple(data.getSessionId(), data.getSerial());
		sendLoveLetterToCouple.setSendName(couplePlayer.getPlayer().getName());
		// The mark was checked to be 0 above, so the reply always carries mark 1.
		sendLoveLetterToCouple.setMarryMark((byte)(mr.getMarryMark() + 1));
		sendLoveLetterToCouple.setMarryType(mr.getMarryType());
		sendLoveLetterToCouple.setTimeIndex((byte)-1);
		sendLoveLetterToCouple.setMarryRecordId(mr.getId());
		sendLoveLetterToCouple.setSendFaceId(couplePlayer.getFaceId());
		sendLoveLetterToCouple.setSendHeadId(couplePlayer.getHeadId());
		sendLoveLetterToCouple.setSendPlayerId(couplePlayer.getId());
		sendLoveLetterToCouple.setSendHeadColour(couplePlayer.getHeadColour());
		session.write(sendLoveLetterToCouple);
	}

}
