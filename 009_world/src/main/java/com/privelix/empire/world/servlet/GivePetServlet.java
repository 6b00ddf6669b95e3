/*
 * Reads an encrypted request body, decrypts it with the "deckey" configuration value and parses it
 * as JSON holding comma-separated playerIds, itemIds, counts and gifts. For each player id that
 * resolves to a player, the pet service's givePet receives the same item, count and gift lists.
 * Ids that do not resolve are collected into a "message" entry. Any exception replaces the result
 * with code 500 and stutas false. The JSON reply is written as UTF-8 with status 200 on every
 * path.
 */
package com.privelix.empire.world.servlet;

import com.privelix.empire.world.common.util.CryptionUtil;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * 赠送宠物
 */
public class GivePetServlet extends HttpServlet {

	private static final long serialVersionUID = 1911747458628093909L;

	private Logger log = Logger.getLogger(GivePetServlet.class);

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		JSONObject json = new JSONObject();
		JSONObject jsonObject = null;
		try {
			byte[] data = CryptionUtil.inputStream2byte(req.getInputStream());
			String dataString = CryptionUtil.Decrypt(data, ServiceManager.getManager().getConfiguration().getString("deckey"));

			jsonObject = JSONObject.fromObject(dataString);
			
			// Each of the four keys must be present; a missing key throws and ends in the error
			// reply.
			String[] playerIdStr = jsonObject.getString("playerIds").split(",");
			String[] itemIds = jsonObject.getString("itemIds").split(",");
			String[] counts = jsonObject.getString("counts").split(",");
			String[] gifts = jsonObject.getString("gifts").split(",");
	        
	        int[] playerIds = new int[playerIdStr.length];
	        
	        for(int i = 0; i < playerIds.length; i ++){
	        	// Player ids are trimmed, so "3, 4" parses. The item, count and gift values are
	        	// not trimmed, so a space inside those lists raises a parse error.
	        	playerIds[i] = Integer.parseInt(playerIdStr[i].trim()); 
	        }
	        
	        List<Integer> itemIdList = new ArrayList<>();
	        List<Integer> countList = new ArrayList<>();
	        List<Integer> giftList = new ArrayList<>();
	        
	        for (String id : itemIds) {
				itemIdList.add(Integer.valueOf(id));
			}
	        for (String c : counts) {
	        	countList.add(Integer.valueOf(c));
	        }
	        for (String g : gifts) {
	        	giftList.add(Integer.valueOf(g));
	        }

			for(int i = 0; i < playerIds.length; i ++){
				int playerId = playerIds[i];
				// Each id is looked up separately, so one missing player does not stop the others
				// from being served.
				WorldPlayer worldPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId);
				if (null != worldPlayer) {
					ServiceManager.getManager().getPlayerPetService().givePet(worldPlayer, itemIdList, countList, giftList,11016, (byte)5);
					// Set to true as soon as any player is served, and left true even if later ids
					// are missing.
					json.put("stutas", true);
				} else {
					log.info("GM工具发放奖励失败");
					log.info("player is null ! playerId = " + playerId);
					// The first missing id creates the message; later ones are appended after a
					// comma. For example, missing ids 7 and 9 give the prefix text followed by
					// "7,9".
					if(json.containsKey("message")){
						json.put("message", json.getString("message")+","+playerId);
					}else{
						json.put("message", "不存在玩家ID："+playerId);
					}
				}
			}
		} catch (Exception e) {
			log.error(e, e);
			// The parsed request is logged only if decryption and parsing succeeded before the
			// failure.
			if (null != jsonObject) {
				log.info(jsonObject.toString());
			}
			// Entries put before the failure stay in the reply unless one of these keys overwrites
			// them.
			json.put("code", "500");
			json.put("message", "数据格式填写错误 或 服务器内部错误");
			json.put("stutas", false);
		}

		// Success and failure are both signalled inside the JSON body, never by the HTTP status.
		resp.setContentType("text/html");
		resp.setStatus(HttpServletResponse.SC_OK);

		ServletOutputStream out = resp.getOutputStream();
		OutputStreamWriter os = new OutputStreamWriter(out, "utf-8");

		os.write(json.toString());
		os.flush();
		os.close();
	}

}
