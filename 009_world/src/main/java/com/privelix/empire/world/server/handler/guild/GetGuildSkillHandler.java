/*
 * Sends the player's guild skill levels. The property map from the guild service is flattened into
 * two parallel arrays: skill ids, parsed from the string keys, and their levels, in the map's
 * iteration order. An empty map gives empty arrays.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.GetGuildSkillOk;
import com.privelix.empire.world.bean.PlayerGuildProperty;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;

/**
 * 获取玩家当前公会修为
 *
 */
public class GetGuildSkillHandler implements IDataHandler {

	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}
		PlayerGuildProperty playerGuildProperty = ServiceManager.getManager().getGuildService().getPlayerGuildProperty(player);
		Map<String, Integer> propertyLevel = null;
		// The map's keys must be numeric strings, because each one goes through Integer.parseInt
		// below, which throws on any other text.
		propertyLevel = playerGuildProperty.getPropertyLevel();
		int len = propertyLevel.size();
		int[] id = new int[len];
		int[] level = new int[len];
		int i = 0;
		// Index i is shared by both arrays, so id[i] and level[i] always describe the same skill.
		for (String key : propertyLevel.keySet()) {
			id[i] = Integer.parseInt(key);
			level[i] = propertyLevel.get(key);
			i++;
		}
		GetGuildSkillOk ok = new GetGuildSkillOk(data.getSessionId(), data.getSerial());
		ok.setId(id);
		ok.setLevel(level);
		session.write(ok);
	}
}
