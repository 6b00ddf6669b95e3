/*
 * Answers a guild store request with the store level and two parallel arrays of item ids and
 * counts. The level comes from the player's guild record. The entries come from the guild boss
 * service's store map for that guild id. A player without a guild still gets a reply, with level 0
 * and empty arrays. An exception inside the try block is logged and no reply is sent.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.GetGuildStoreOk;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildBossService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 帮会商城处理
 *
 */
public class GetGuildStoreHandler implements IDataHandler {

	private Logger log = Logger.getLogger(GetGuildStoreHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}

		try {
			// These defaults stay in place when the player has no guild, so the reply is still
			// written with level 0 and empty lists.
			int storeLevel = 0;
			List<Integer> itemList = new ArrayList<Integer>();
			List<Integer> numList = new ArrayList<Integer>();
			GuildInfo guild = player.getGuildInfo();
			if (null != guild) {
				storeLevel = guild.getStoreLevel();
				IGuildBossService guildBossService = ServiceManager.getManager().getGuildBossService();

				Map<Integer, Integer> gsList = guildBossService.getGuildStoreList(guild.getId());
				// Each map entry fills the same index in both lists, which keeps id and count
				// aligned. The order follows the map's iteration order.
				for (Map.Entry<Integer, Integer> entry : gsList.entrySet()) {
					itemList.add(entry.getKey());
					numList.add(entry.getValue());
				}
			}

			GetGuildStoreOk ggsk = new GetGuildStoreOk(data.getSessionId(), data.getSerial());
			ggsk.setGuildLevel(storeLevel);
			ggsk.setItemId(ServiceUtils.getInts(itemList.toArray()));
			ggsk.setItemNum(ServiceUtils.getInts(numList.toArray()));

			session.write(ggsk);
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
