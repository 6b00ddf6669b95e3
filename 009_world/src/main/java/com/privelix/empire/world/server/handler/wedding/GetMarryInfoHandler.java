/*
 * Sends the couple card of a married player whose wedding is finished: looks, names, love
 * experience and level of both partners, plus how many wedding gifts this player may still claim.
 * It goes on only when exactly one marry record exists, that record's mark is 2, and no wedding
 * hall remains for the couple; any other case writes a log line and sends nothing. The player's
 * sex decides which side of the message the player fills and which gift counter is read.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.GetMarryInfoOK;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.bean.WeddingHall;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

public class GetMarryInfoHandler implements IDataHandler {

	private static Logger log = Logger.getLogger("timer_log");

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		List<MarryRecord> mrList = ServiceManager.getManager().getMarryService().getMarryRecord(player);
		// Any count other than one, zero included, ends here with only a log line.
		if (mrList.size() != 1) {
			log.info(player.getId() + "GetMarryInfoHandler：有多条结婚记录");
			return;
		}
		MarryRecord mr = mrList.get(0);
		if (mr == null || mr.getMarryMark() != 2) {
			log.info(player.getId() + "GetMarryInfoHandler：没有结婚记录");
			return;
		}
		WeddingHall wh = ServiceManager.getManager().getMarryService().getWeddingHall(mr.getManId(), mr.getWomanId());
		// A hall that still exists for the couple stops the reply.
		if (wh != null) {
			log.info(player.getId() + "GetMarryInfoHandler：没有举行完婚礼");
			return;
		}
		// The gift allowance is looked up by marry type.
		int giftTimes = ServiceManager.getManager().getOperationParamService().getWedGiftTimes(mr.getMarryType());
		GetMarryInfoOK ok = new GetMarryInfoOK(data.getSessionId(), data.getSerial());
		WorldPlayer couple = null;
		int leaveTimes = 0;
		// Sex 0 places this player in the man fields and loads the partner by the record's woman
		// id; any other value does the reverse.
		if (player.getPlayer().getSex().byteValue() == 0) {
			couple = ServiceManager.getManager().getPlayerService().getWorldPlayerById(mr.getWomanId());
			ok.setManName(player.getName());
			ok.setManFaceId(player.getFaceId());
			ok.setManHeadId(player.getHeadId());
			ok.setManBodyId(player.getBodyId(false, true));
			ok.setManWingId(player.getWingId());
			ok.setManBodyColour(player.getBodyColour());
			ok.setManHeadColour(player.getHeadColour());
			ok.setWomanName(couple.getName());
			ok.setWomanFaceId(couple.getFaceId());
			ok.setWomanHeadId(couple.getHeadId());
			ok.setWomanBodyId(couple.getBodyId(false, true));
			ok.setWomanWingId(couple.getWingId());
			ok.setWomanBodyColour(couple.getBodyColour());
			ok.setWomanHeadColour(couple.getHeadColour());
			// Remaining gifts clamp at zero: an allowance of 3 with 5 used gives 0, and with 1
			// used gives 2.
			leaveTimes = giftTimes - mr.getManGiftTimes() <= 0 ? 0 : giftTimes - mr.getManGiftTimes();
		} else {
			couple = ServiceManager.getManager().getPlayerService().getWorldPlayerById(mr.getManId());
			ok.setManName(couple.getName());
			ok.setManFaceId(couple.getFaceId());
			ok.setManHeadId(couple.getHeadId());
			ok.setManBodyId(couple.getBodyId(false, true));
			ok.setManWingId(couple.getWingId());
			ok.setManBodyColour(couple.getBodyColour());
			ok.setManHeadColour(couple.getHeadColour());
			ok.setWomanName(player.getName());
			ok.setWomanFaceId(player.getFaceId());
			ok.setWomanHeadId(player.getHeadId());
			ok.setWomanBodyId(player.getBodyId(false, true));
			ok.setWomanWingId(player.getWingId());
			ok.setWomanHeadColour(player.getHeadColour());
			ok.setWomanBodyColour(player.getBodyColour());
			leaveTimes = giftTimes - mr.getWomanGiftTimes() <= 0 ? 0 : giftTimes - mr.getWomanGiftTimes();
		}
		ok.setGiftNum(leaveTimes);
		ok.setLoveExp(mr.getLoveExp());
		ok.setLoveLevel(mr.getLoveLevel());
		// The couple id comes from the player's own data, not from the record.
		ok.setCoupleId(player.getPlayer().getCoupleId());
		// This reply goes through the session and carries the request's session id and serial.
		session.write(ok);
	}

}
