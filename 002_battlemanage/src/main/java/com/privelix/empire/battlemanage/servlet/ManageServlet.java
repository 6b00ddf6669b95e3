/*
 * Starts or stops the weekly reward payout on request after the same password check as
 * RetryServlet. "start" calls the service; "stop" only raises the static SportsService.KILLWORKER
 * flag. GET is routed to POST.
 */
package com.privelix.empire.battlemanage.servlet;

import com.privelix.empire.battlemanage.service.factory.ServiceManager;
import com.privelix.empire.battlemanage.service.impl.SportsService;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * 手动开始(type=start)或强制结束(type=stop)积分赛周奖励的发放。
 */
public class ManageServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	public static final Logger log = Logger.getLogger(ManageServlet.class);

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// A null or unknown type does nothing, but the reply below is still sent.
		String type = req.getParameter("type");
		if (RetryServlet.passwordOk(req.getParameter("serverpassword"))) {
			if ("start".equals(type)) {
				ServiceManager.getManager().getSportsService().startWorke();
				log.info("手动开始发放积分赛奖励");
			} else if ("stop".equals(type)) {
				// This servlet never clears the flag again.
				SportsService.KILLWORKER = true;
				log.info("手动结束积分赛奖励发放");
			}
		}
		RetryServlet.reply(resp);
	}
}
