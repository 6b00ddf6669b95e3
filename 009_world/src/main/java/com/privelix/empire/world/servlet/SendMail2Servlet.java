/*
 * Sends one mail with attachments to the player in "playerId", after checking that the player
 * exists.
 */
package com.privelix.empire.world.servlet;

import com.privelix.empire.world.server.service.factory.ServiceManager;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

/**
 * 给角色发送带附件的邮件: "playerId", "theme", "content", "attachments"
 */
public class SendMail2Servlet extends JsonServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void answer(HttpServletRequest req, JSONObject json) throws Exception {
		int playerId = Integer.valueOf(req.getParameter("playerId"));
		// An unknown id answers status false and sends nothing; a missing or non-numeric id
		// throws, and JsonServlet answers status false.
		if (ServiceManager.getManager().getPlayerService().getPlayerById(playerId) == null) {
			json.put("status", false);
			json.put("message", "不存在玩家ID：" + playerId);
			return;
		}
		// The attachments string goes to MailService as given, unparsed here.
		ServiceManager.getManager().getMailService().sendMail(playerId, req.getParameter("content"),
				req.getParameter("theme"), req.getParameter("attachments"), 11040);
		json.put("status", true);
	}
}
