/*
 * HTTP endpoint that charges a player diamonds and gives the listed items once an MD5 signature
 * over the request parameters matches. Item ids and counts arrive as two comma-separated lists.
 * Both lists are parsed and every id is checked against the item service before any diamonds are
 * spent. The reply is UTF-8 JSON with code 0 (signature passed) or 3 (mismatch), and after a
 * passing signature, status 0 for success or 1 for failure.
 */
package com.privelix.empire.world.servlet;

import com.privelix.empire.world.common.util.Md5;
import com.privelix.empire.world.player.WorldPlayer;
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

public class BuyItemServlet extends HttpServlet {
	private static final long serialVersionUID = 1911747458628093909L;
	private Logger log = Logger.getLogger(BuyItemServlet.class);
	
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		doPost(req, resp);
	}
	
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		JSONObject json = new JSONObject();
		// These parses sit outside any try, so a missing or non-numeric playerId or diamond leaves
		// doPost as an exception instead of a JSON reply.
		int playerId = Integer.valueOf(req.getParameter("playerId"));
		String itemIds = req.getParameter("itemIds");
		String itemNums = req.getParameter("itemNums");
		int diamond = Integer.valueOf(req.getParameter("diamond"));
		String sign = req.getParameter("sign");
		
		// The signed text is playerId, itemIds, itemNums and diamond joined in that order, with
		// the key appended. For example, 42, "1,2", "3,4" and 10 give "421,23,410" followed by the
		// key.
		if(!validate(playerId + itemIds + itemNums + diamond + "YOUR_SIGN_KEY", sign)) {
			log.error("验证不通过：" + playerId + "," + sign);
			json.put("code", 3);
			json.put("msg", "验证不通过");
		} else {
			// code 0 only means the signature passed. The result of the purchase is reported in
			// status.
			json.put("code", 0);
			json.put("msg", "成功");
			try {
				WorldPlayer player = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId);
				String[] itemIdArray = itemIds.split(",");
				String[] itemNumArray = itemNums.split(",");
				// The two lists pair up by position: itemIds "5,7" with itemNums "1,2" means one
				// of item 5 and two of item 7.
				if (itemIdArray.length != itemNumArray.length) {
					throw new IllegalArgumentException("itemIds and itemNums differ in length");
				}
				int[] idValues = new int[itemIdArray.length];
				int[] numValues = new int[itemNumArray.length];
				// Every id is parsed and checked before anything is charged, so an unknown id
				// fails the request with no diamonds taken.
				for (int i = 0; i < itemIdArray.length; i++) {
					idValues[i] = Integer.valueOf(itemIdArray[i]);
					numValues[i] = Integer.valueOf(itemNumArray[i]);
					if (ServiceManager.getManager().getItemService().getItemById(idValues[i]) == null) {
						throw new IllegalArgumentException("no item " + idValues[i]);
					}
				}
				// The whole diamond amount is deducted once for the entire list, before any item
				// is given.
				ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(player, 1, diamond, 11040);
				for (int i = 0; i < idValues.length; i++) {
					ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, idValues[i], numValues[i], 11040);
				}
				
				json.put("status", 0);
			}catch(Exception ex){
				ex.printStackTrace();
				json.put("msg", "失败钻石不足或物品不存在");
				json.put("status", 1);
			}
		}
		
		resp.setContentType("text/html");
		resp.setStatus(200);
		ServletOutputStream out = resp.getOutputStream();
		OutputStreamWriter os = new OutputStreamWriter(out,"utf-8");
		os.write(json.toString());
		os.flush();
		os.close();
	}

	private boolean validate(String content, String sign) {
		// Compares the hex digest with sign while ignoring letter case.
		return Md5.getMD5(content).equalsIgnoreCase(sign);
	}
	
	
}
