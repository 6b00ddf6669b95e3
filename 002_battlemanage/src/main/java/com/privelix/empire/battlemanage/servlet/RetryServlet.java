/*
 * Handles an HTTP request that, once its serverpassword parameter matches the configured one,
 * sends a CrossSportsWeekReward message carrying the given code and the current week of year to
 * the server named by serverid. GET and POST take the same path, and the caller gets the same
 * fixed text reply whether or not a message was sent.
 */
package com.privelix.empire.battlemanage.servlet;

import com.privelix.empire.battlemanage.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.CrossSportsWeekReward;

import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class RetryServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	public static final Logger log = Logger.getLogger(RetryServlet.class);

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		String password = req.getParameter("serverpassword");
		String serverid = req.getParameter("serverid");// 要发送的大区
		String code = req.getParameter("code");// 发送的编码
		if (passwordOk(password)) {
			if (null != serverid && null != code) {
				CrossSportsWeekReward cswr = new CrossSportsWeekReward();
				cswr.setServerId("");
				// Byte.parseByte accepts only -128 to 127; any other or non-numeric code throws
				// NumberFormatException, so no message is sent and reply is not reached.
				cswr.setCode(Byte.parseByte(code));
				cswr.setWeek(ServiceManager.getManager().getSportsService().getWeekOfYear());
				ServiceManager.getManager().getSessionService().sendMessageToServer(cswr, serverid);
				log.info("已发送消息 serverid:" + serverid + " code:" + code);
			}
		}

		reply(resp);
	}

	static boolean passwordOk(String password) {
		// A missing parameter fails before the comparison, and a null configured password never
		// matches.
		return null != password && password.equals(ServiceManager.getManager().getConfiguration().getString("serverpassword"));
	}

	static void reply(HttpServletResponse resp) throws IOException {
		resp.setContentType("text/html");
		resp.setStatus(HttpServletResponse.SC_OK);

		ServletOutputStream out = resp.getOutputStream();
		OutputStreamWriter os = new OutputStreamWriter(out, "utf-8");
		os.write("收到请求，执行中...");
		os.flush();
		os.close();
	}

}
