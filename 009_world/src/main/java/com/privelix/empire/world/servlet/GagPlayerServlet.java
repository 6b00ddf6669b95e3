/*
 * Sets a player's chat status and prohibition time from request parameters, logs the change by
 * status, saves the player and replies with a UTF-8 JSON object. The object has "status" true on
 * success, or "status" false plus a "message" when the player is missing or parsing fails. GET is
 * forwarded to POST, so both take the same parameters.
 */
package com.privelix.empire.world.servlet;

import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.logs.GameLogService;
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
 * 禁言操作
 */
public class GagPlayerServlet extends HttpServlet {

	private static final long serialVersionUID = 1911747458628093909L;
	private Logger log = Logger.getLogger(GagPlayerServlet.class);
	
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		JSONObject json = new JSONObject();
		JSONObject jsonObject = null;
		try {
			// A missing or non-numeric parameter throws NumberFormatException here; the catch
			// block turns it into a format or server error reply.
			int playerId = Integer.valueOf(req.getParameter("playerId"));
			int status = Integer.valueOf(req.getParameter("status"));
			String reason = req.getParameter("reason");
			// endTime arrives in minutes and becomes milliseconds: 30 gives 30 * 60 * 1000 =
			// 1,800,000. The minutes times 60 product is an int, and the long literal widens it
			// only at the final multiply.
			long endTime = Integer.valueOf(req.getParameter("endTime"))*60 * 1000l;

			Player player = ServiceManager.getManager().getPlayerService().getPlayerById(playerId);

			if (null != player) {
				json.put("status", true);
				player.setChatStatus(status);
				player.setProhibitTime(endTime);
				
				//记录相关日志
				if(status==1){
					// Status 1 is logged without duration or reason, statuses 2 and 3 log both,
					// and any other value changes the player without a log entry.
					GameLogService.gagn(playerId);
				}else if(status ==2 || status ==3){
					GameLogService.gagy(playerId, endTime, reason);
				}

				// Saving comes after both setters so the stored record carries the new status and
				// time together.
				ServiceManager.getManager().getPlayerService().savePlayerData(player);
			} else {
				log.info("player is null ! playerId = "+playerId);
				json.put("status", false);
				json.put("message", "不存在玩家ID：" + playerId);
			}
		} catch (Exception e) {
			log.error("",e);
			json.put("message", "数据格式填写错误 或 服务器内部错误");
			json.put("status", false);
		}

		// The reply is always HTTP 200; success or failure is carried only in the JSON body.
		resp.setContentType("text/html");
		resp.setStatus(HttpServletResponse.SC_OK);
		ServletOutputStream out = resp.getOutputStream();
		OutputStreamWriter os = new OutputStreamWriter(out, "utf-8");
		os.write(json.toString());
		os.flush();
		os.close();
	}

}
