/*
 * Replaces the set of player ids that are online across servers. The message carries a packed byte
 * array of ids; every id is decoded into a fresh set and handed to the player service.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.protocol.data.player.CrossSynOnlieIdOk;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 同步跨服在线玩家ID
 *
 */
public class CrossSynOnlieIdOkHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossSynOnlieIdOkHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSynOnlieIdOk csi = (CrossSynOnlieIdOk) data;
		Set<Integer> onlineSet = new HashSet<Integer>();
		ByteArrayInputStream binput = new ByteArrayInputStream(csi.getPlayerId());
		DataInputStream dinput = new DataInputStream(binput);
		try {
			// Each readInt consumes 4 bytes, so 12 bytes give 3 ids. If the length is not a
			// multiple of 4, the last read throws EOFException, the catch logs it, and
			// setOnlineSet is skipped, so the previous set stays in place.
			while (dinput.available() > 0) {
				int playerId = dinput.readInt();
				onlineSet.add(playerId);
			}
			// The whole set is swapped in at once, not merged, so ids missing from this message
			// are no longer treated as online.
			ServiceManager.getManager().getPlayerService().setOnlineSet(onlineSet);
		}catch(Exception e){
			log.error("", e);
		}
		finally {
			// Each stream is closed in its own try, so a failure closing one does not stop the
			// other from closing.
			try {
				dinput.close();
			} catch (Exception e) {
				log.error("", e);
			}
			try {
				binput.close();
			} catch (Exception e) {
				log.error("", e);
			}
		}
	}

}
