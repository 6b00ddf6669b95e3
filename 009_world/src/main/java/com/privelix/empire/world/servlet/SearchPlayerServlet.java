/*
 * Finds one player by id or by name and answers its id, name, account, level, VIP level, sex,
 * whether it is online, and the configured server name.
 */
package com.privelix.empire.world.servlet;

import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

/**
 * 查找角色: by "playerId" or else by "playerName"
 */
public class SearchPlayerServlet extends JsonServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void answer(HttpServletRequest req, JSONObject json) throws Exception {
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		String playerId = req.getParameter("playerId");
		// A non-empty playerId wins even when playerName is also given, and a non-numeric one
		// throws, so JsonServlet answers status false. Only a missing or empty playerId falls back
		// to the name.
		Player player = playerId != null && playerId.length() > 0 ? playerService.getPlayerById(Integer.parseInt(playerId))
				: playerService.getPlayerByName(req.getParameter("playerName"));
		if (null == player) {
			json.put("status", false);
			json.put("message", "不存在玩家");
			return;
		}
		json.put("status", true);
		json.put("playerId", player.getId());
		json.put("playername", player.getName());
		json.put("accountId", player.getAccountId());
		json.put("level", player.getLevel());
		json.put("vipLevel", player.getVipLevel());
		json.put("sex", player.getSex());
		// Online state is asked of PlayerService by id, apart from the lookup.
		json.put("online", playerService.playerIsOnline(player.getId()));
		json.put("servername", ServiceManager.getManager().getConfiguration().getString("servername"));
	}
}
