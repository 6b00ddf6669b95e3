/*
 * Applies a manual status change to one server's reward state: after the password check and a
 * check that both parameters are present, it passes serverid and the parsed code to
 * SportsService.changeSportsStatus. GET is routed to POST.
 */
package com.privelix.empire.battlemanage.servlet;

import com.privelix.empire.battlemanage.service.factory.ServiceManager;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * 手动修改某个服务器的积分赛奖励发放状态(serverid, code)，用于该服务器未回复时让发放继续。
 */
public class ChangeServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	public static final Logger log = Logger.getLogger(ChangeServlet.class);

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		String serverid = req.getParameter("serverid");
		String code = req.getParameter("code");
		if (RetryServlet.passwordOk(req.getParameter("serverpassword")) && null != serverid && null != code) {
			// Byte.parseByte accepts only -128..127. For example, "300" or "abc" throws
			// NumberFormatException, which leaves doPost before the log line and before the reply.
			ServiceManager.getManager().getSportsService().changeSportsStatus(serverid, Byte.parseByte(code));
			log.info("已修改状态 serverid:" + serverid + " code:" + code);
		}
		// This reply runs whether or not the status was changed, for example on a wrong password
		// or a missing parameter.
		RetryServlet.reply(resp);
	}
}
