/*
 * Looks up a player by the numeric "playerId" and answers the account id and name, or status false
 * with a message when no player has that id.
 */
package com.privelix.empire.world.servlet;

import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

/**
 * 根据角色ID 获取账号名
 */
public class GetAccountNameServlet extends JsonServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void answer(HttpServletRequest req, JSONObject json) throws Exception {
		// A missing or non-numeric id throws, and JsonServlet turns that into status false.
		int playerId = Integer.valueOf(req.getParameter("playerId"));
		Player player = ServiceManager.getManager().getPlayerService().getPlayerById(playerId);
		if (null == player) {
			json.put("status", false);
			json.put("message", "不存在玩家ID：" + playerId);
			return;
		}
		json.put("status", true);
		json.put("accountId", player.getAccountId());
		// A null account name is sent as an empty string.
		json.put("accountname", player.getAccountname() == null ? "" : player.getAccountname());
	}
}
