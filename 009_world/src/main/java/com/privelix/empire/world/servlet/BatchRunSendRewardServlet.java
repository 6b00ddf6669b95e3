/*
 * Splits the comma-separated ids, hands the mailing to the HTTP thread pool and answers at once,
 * before any mail is sent.
 */
package com.privelix.empire.world.servlet;

import com.privelix.empire.world.server.service.factory.ServiceManager;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * 批量发放奖励: "playerIds" 逗号分隔, "theme", "content", "attachments"; the mails are sent in the
 * background and the answer counts the players asked for.
 */
public class BatchRunSendRewardServlet extends JsonServlet {

	private static final long serialVersionUID = 1L;
	private Logger log = Logger.getLogger(BatchRunSendRewardServlet.class);

	@Override
	protected void answer(HttpServletRequest req, JSONObject json) throws Exception {
		// A missing playerIds throws here, so JsonServlet answers status false and nothing is
		// queued.
		final String[] playerIds = req.getParameter("playerIds").split(",");
		final String theme = req.getParameter("theme");
		final String content = req.getParameter("content");
		final String attachments = req.getParameter("attachments");
		ServiceManager.getManager().getHttpThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				for (String id : playerIds) {
					try {
						// Each id is trimmed and parsed on its own. A bad id or a failed send is
						// logged and the next id is still tried, while unknown players are
						// skipped.
						int playerId = Integer.parseInt(id.trim());
						if (ServiceManager.getManager().getPlayerService().getPlayerById(playerId) != null) {
							ServiceManager.getManager().getMailService().sendMail(playerId, content, theme, attachments, 11040);
						}
					} catch (Exception e) {
						log.error("send reward to " + id, e);
					}
				}
			}
		});
		json.put("status", true);
		// The count is the number of comma-separated entries, not mails sent: "1, 2,x" gives 3
		// even if only one player exists.
		json.put("count", playerIds.length);
	}
}
