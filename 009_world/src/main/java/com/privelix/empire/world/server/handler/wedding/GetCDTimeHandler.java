/*
 * Reports the requesting player's remaining cooldowns in one wedding room. Four per-room maps
 * (red, candy, salute, blessing) map a player id to an end time in milliseconds. Each one adds a
 * type code, 1 to 4, to one list and the seconds left to a parallel list in the same order. A
 * missing entry or an end time already passed gives 0. The reply is written straight to the
 * session.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.GetCDTime;
import com.privelix.empire.protocol.data.wedding.GetCDTimeOK;
import com.privelix.empire.world.bean.WeddingRoom;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 获取CD时间
 * 
 */
public class GetCDTimeHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());

		GetCDTime getCDTime = (GetCDTime) data;

		WeddingRoom weddingRoom = ServiceManager.getManager().getMarryService().getWeddingRoom()
				.get(getCDTime.getWeddingHallId());
		if (weddingRoom == null) {
			return;
		}

		// The reply carries the request's session id and serial and goes out through
		// session.write, not through the player.
		GetCDTimeOK ok = new GetCDTimeOK(data.getSessionId(), data.getSerial());

		ok.setWeddingHallId(getCDTime.getWeddingHallId());
		List<Byte> cdType = new ArrayList<Byte>();
		List<Integer> leaveTime = new ArrayList<Integer>();

		Date curDate = new Date();
		// Reused for each cooldown type, so each branch overwrites it before adding it.
		int time = 0;
		// Each type code is added just before its value, so index 0 holds type 1 and its seconds,
		// index 1 type 2, and so on.
		cdType.add((byte) 1);

		if (weddingRoom.getRedCDMap().get(player.getId()) != null) {

			// An end 12,800 ms after now gives 12, because integer division drops the fraction; an
			// end 3,000 ms ago gives -3, which is clamped to 0.
			time = (int) ((weddingRoom.getRedCDMap().get(player.getId()) - curDate.getTime()) / 1000);
			time = time < 0 ? 0 : time;
			leaveTime.add(time);
		} else {
			// No entry means no active cooldown for this type.
			leaveTime.add(0);
		}

		cdType.add((byte) 2);

		if (weddingRoom.getCandyCDMap().get(player.getId()) != null) {
			time = (int) ((weddingRoom.getCandyCDMap().get(player.getId()) - curDate.getTime()) / 1000);
			time = time < 0 ? 0 : time;
			leaveTime.add(time);
		} else {
			leaveTime.add(0);
		}

		cdType.add((byte) 3);
		if (weddingRoom.getSaluteCDMap().get(player.getId()) != null) {
			time = (int) ((weddingRoom.getSaluteCDMap().get(player.getId()) - curDate.getTime()) / 1000);
			time = time < 0 ? 0 : time;
			leaveTime.add(time);
		} else {
			leaveTime.add(0);
		}

		// Blessing is the last of the four entries, at index 3.
		cdType.add((byte) 4);
		if (weddingRoom.getBlessingCDMap().get(player.getId()) != null) {
			time = (int) ((weddingRoom.getBlessingCDMap().get(player.getId()) - curDate.getTime()) / 1000);
			time = time < 0 ? 0 : time;
			leaveTime.add(time);
		} else {
			leaveTime.add(0);
		}

		// The two parallel lists are handed to ServiceUtils as Object arrays to fill the reply's
		// fields.
		ok.setCdType(ServiceUtils.getBytes(cdType.toArray()));
		ok.setLeaveTime(ServiceUtils.getInts(leaveTime.toArray()));
		session.write(ok);

	}

}
