package com.privelix.empire.room.servlet;

import com.privelix.empire.room.service.factory.ServiceManager;

import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * HTTP trigger that moves the guild war on to its next stage (as the timer does on its refresh
 * days) and pushes the update to the servers. It accepts GET and POST alike.
 */
public class UpdateWarMesServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public static final Logger log = Logger.getLogger(UpdateWarMesServlet.class);

	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// GET is handled like POST, so the trigger also works from a plain link.
		doPost(req, resp);
	}

	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		String password = req.getParameter("serverpassword");
		String result = "密码错误";
		// The null check comes first: a request without the parameter gets the wrong-password
		// reply, not an exception.
		if (null != password && password.equals(ServiceManager.getManager().getConfiguration().getString("serverpassword"))) {
			// 没有公会战开启信息时先建立一届
			if (null == ServiceManager.getManager().getGuildWarRoomService().getgwom()) {
				ServiceManager.getManager().getTimerService().setGuildWar();
			} else {
				ServiceManager.getManager().getTimerService().updateWarMes();
			}
			log.info("更新公会战阶段");
			result = "收到请求，执行中...";
		}
		resp.setContentType("text/html");
		// Status 200 in both cases; only the reply text tells a refusal from an accepted request.
		resp.setStatus(HttpServletResponse.SC_OK);
		ServletOutputStream out = resp.getOutputStream();
		OutputStreamWriter os = new OutputStreamWriter(out, "utf-8");
		os.write(result);
		os.flush();
		// Closing the writer also closes the response stream under it.
		os.close();
	}
}
