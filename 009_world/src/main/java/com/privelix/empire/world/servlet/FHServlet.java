/*
 * HTTP endpoint that bans a player by id. It sets the player's status to 0, records the ban start
 * as now and the ban end as a fixed instant, saves the player and then calls killLine. The reply
 * is UTF-8 JSON with a status of true or false, and a message when the id was parsed.
 */
package com.privelix.empire.world.servlet;

import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * 封号
 */
public class FHServlet extends HttpServlet {
	private Logger log = Logger.getLogger(FHServlet.class);
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		doPost(req, resp);
	}
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		JSONObject json = new JSONObject();
		try {
			int playerId = Integer.valueOf(req.getParameter("playerId"));
			Player player = ServiceManager.getManager().getPlayerService().getPlayerById(playerId);
			if(player != null){
				// The player is saved before killLine is called, so the changed status is written
				// before the player is taken offline.
				player.setStatus((byte)0);
				player.setBsTime(new Date());
				// The end time is a fixed epoch-millisecond constant and does not depend on the
				// current time.
				player.setBeTime(new Date(1577811661000L));
				ServiceManager.getManager().getPlayerService().savePlayerData(player);
				ServiceManager.getManager().getPlayerService().killLine(playerId);
				json.put("status", true);
				json.put("message", "封号成功！");
			}else{
				log.info("player is null ! playerId = "+playerId);
				json.put("status", false);
				json.put("message", "不存在的角色ID"+playerId);
			}

		} catch (Exception e) {
			json.put("status", false);
			log.error(e, e);
		} catch (Throwable e) {
			json.put("status", false);
			e.printStackTrace();
		}
		// Every outcome, failures included, is sent with HTTP status 200.
		resp.setContentType("text/html");
		resp.setStatus(200);
		ServletOutputStream out = resp.getOutputStream();
		OutputStreamWriter os = new OutputStreamWriter(out,"utf-8");
		os.write(json.toString());
		os.flush();
		os.close();
	}
}
