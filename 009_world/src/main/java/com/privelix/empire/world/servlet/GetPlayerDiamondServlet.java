/*
 * Returns how many of item ID 1 a player holds, after checking an MD5 signature over the player ID
 * joined with a fixed suffix. The JSON reply uses "code" 3 when the check fails and 0 on success,
 * with the count under "diamond_id". The count is 0 when the player has no such item.
 */
package com.privelix.empire.world.servlet;

import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.common.util.Md5;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * 根据roleId获取钻石数量
 */
public class GetPlayerDiamondServlet extends HttpServlet {

	private static final long serialVersionUID = 1911747458628093909L;
	private Logger log = Logger.getLogger(GetPlayerDiamondServlet.class);

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		JSONObject json = new JSONObject();
		// This parse is outside any try block, so a missing or non-numeric playerId escapes doPost
		// as an exception rather than producing a JSON reply.
		int playerId = Integer.valueOf(req.getParameter("playerId"));
		String sign = req.getParameter("sign");
		// The signed text is the decimal player ID followed by the constant suffix, so for player
		// 42 the hash input starts with "42".
		if (!validate(playerId + "SIGN_KEY_PLACEHOLDER", sign)) {
			log.error("验证不通过：" + playerId + "," + sign);
			json.put("code", 3);
			json.put("msg", "验证不通过");
		} else {
			PlayerItem playerItem = ServiceManager.getManager().getPlayerItemService()
					.getPlayerItemByItemId(playerId, 1);

			json.put("code", 0);
			json.put("msg", "成功");
			// A missing item record counts as zero, not as an error; the code stays 0.
			if (playerItem != null) {
				json.put("diamond_id", playerItem.getNum());
			} else {
				json.put("diamond_id", 0);
			}
		}

		resp.setContentType("text/html");
		resp.setStatus(HttpServletResponse.SC_OK);
		ServletOutputStream out = resp.getOutputStream();
		OutputStreamWriter os = new OutputStreamWriter(out, "utf-8");
		os.write(json.toString());
		os.flush();
		os.close();
	}

	/**
	 * md5签名验证
	 */
	private boolean validate(String content, String sign) {
		// The comparison ignores case, so a digest that differs only in letter case still matches,
		// and a null sign gives false.
		return Md5.getMD5(content).equalsIgnoreCase(sign);
	}
}
