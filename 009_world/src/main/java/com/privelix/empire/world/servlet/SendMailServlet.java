/*
 * Mails the same theme and content to each existing player in a comma-separated id list and
 * answers how many were mailed.
 */
package com.privelix.empire.world.servlet;

import com.privelix.empire.world.server.service.factory.ServiceManager;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

/**
 * 给角色发送邮件: "playerIds" 逗号分隔, "theme", "content"
 */
public class SendMailServlet extends JsonServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void answer(HttpServletRequest req, JSONObject json) throws Exception {
		String theme = req.getParameter("theme");
		String content = req.getParameter("content");
		int count = 0;
		for (String id : req.getParameter("playerIds").split(",")) {
			// A non-numeric id throws in the middle of the loop. JsonServlet then answers status
			// false, though the players before it have already been mailed.
			int playerId = Integer.parseInt(id.trim());
			if (ServiceManager.getManager().getPlayerService().getPlayerById(playerId) != null) {
				ServiceManager.getManager().getMailService().sendMail(playerId, content, theme);
				count++;
			}
		}
		json.put("status", true);
		json.put("count", count);
	}
}
