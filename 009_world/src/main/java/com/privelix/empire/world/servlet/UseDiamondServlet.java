/*
 * Takes diamonds, item id 1, from a player after checking a signed request, and answers with a
 * code and the player's remaining count.
 */
package com.privelix.empire.world.servlet;

import com.privelix.empire.world.common.util.Md5;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * 扣除角色钻石: sign = md5(playerId + diamond + key); code 0 成功, 1 钻石不足或角色不存在, 3 验证不通过
 */
public class UseDiamondServlet extends JsonServlet {

	private static final long serialVersionUID = 1L;
	private Logger log = Logger.getLogger(UseDiamondServlet.class);

	@Override
	protected void answer(HttpServletRequest req, JSONObject json) throws Exception {
		int playerId = Integer.valueOf(req.getParameter("playerId"));
		int diamond = Integer.valueOf(req.getParameter("diamond"));
		String sign = req.getParameter("sign");
		// Non-positive amounts are refused before the signature is checked. The digest of
		// playerId, amount and the fixed key is compared ignoring case: playerId 1001 with diamond
		// 50 hashes "100150" followed by the key.
		if (diamond <= 0 || !Md5.getMD5(playerId + "" + diamond + "SIGN_KEY_PLACEHOLDER").equalsIgnoreCase(sign)) {
			log.error("验证不通过：" + playerId + "," + sign);
			json.put("code", 3);
			json.put("msg", "验证不通过");
			return;
		}
		IPlayerItemService itemService = ServiceManager.getManager().getPlayerItemService();
		WorldPlayer player = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId);
		// A missing player and too few diamonds both answer code 1, and nothing is taken.
		if (player == null || !itemService.enoughByItemId(player, 1, diamond)) {
			json.put("code", 1);
			json.put("msg", "钻石不足");
			return;
		}
		itemService.usePlayerItemByItemId(player, 1, diamond, 11040);
		json.put("code", 0);
		json.put("msg", "成功");
		// A player left with no diamond item reports 0.
		json.put("diamond", itemService.getPlayerItemByItemId(playerId, 1) == null ? 0 : itemService.getPlayerItemByItemId(playerId, 1).getNum());
	}
}
