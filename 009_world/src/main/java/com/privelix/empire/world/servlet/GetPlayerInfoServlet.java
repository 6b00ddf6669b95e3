/*
 * Reports a player's name, the server's configured "servername" property and the player's channel
 * for a numeric playerId. The reply is a UTF-8 JSON object with "status" true and those fields. It
 * has "status" false and a "message" when the player is absent or the input cannot be parsed.
 */
package com.privelix.empire.world.servlet;

import com.privelix.empire.world.bean.Player;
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
 * 获取角色ID 信息
 */
public class GetPlayerInfoServlet extends HttpServlet {

	private static final long serialVersionUID = 1911747458628093909L;
	private Logger log = Logger.getLogger(GetPlayerInfoServlet.class);

	@Override	
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		JSONObject json = new JSONObject();

		try {
			// A missing or non-numeric playerId throws here and gets the catch block's generic
			// message.
			int playerId = Integer.valueOf(req.getParameter("playerId"));

			Player player = ServiceManager.getManager().getPlayerService().getPlayerById(playerId);

			if (null != player) {

				json.put("status", true);
				json.put("playername", player.getName());
				// The server name comes from configuration, not from the player, so every player
				// on this server gets the same value.
				json.put("servername", ServiceManager.getManager().getConfiguration().getProperty("servername"));
				json.put("channelid", player.getChannel());
				// Both channel keys carry the same player channel value.
				json.put("paychannel", player.getChannel());
			} else {
				log.info("player is null ! playerId = "+playerId);
				json.put("status", false);
				json.put("message", "不存在玩家ID：" + playerId);
			}
		} catch (Exception e) {
			log.error(e, e);
			json.put("message", "数据格式填写错误 或 服务器内部错误");
			json.put("status", false);
		}

		resp.setContentType("text/html");
		resp.setStatus(HttpServletResponse.SC_OK);
		ServletOutputStream out = resp.getOutputStream();
		OutputStreamWriter os = new OutputStreamWriter(out, "utf-8");
		os.write(json.toString());
		os.flush();
		os.close();
	}

}
