/*
 * An HTTP endpoint triggers the same CrossUpdateGuildWar push on demand. It requires a
 * serverpassword matching the configured value and a non-empty serverid. A serverid of "-1"
 * targets every server in SERVICE:INFO; any other value targets that single id.
 */
package com.privelix.empire.room.servlet;

import com.privelix.empire.protocol.data.guildwar.CrossUpdateGuildWar;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.net.ISession;
import com.privelix.redis.service.base.IRedisService;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class SendWarUpdateServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public static final Logger log = Logger.getLogger(SendWarUpdateServlet.class);

	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// GET is handled the same way as POST.
		doPost(req, resp);
	}

	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		String password = req.getParameter("serverpassword");
		String serverid=  req.getParameter("serverid");
		if (null != password
				&& password.equals(ServiceManager.getManager().getConfiguration().getString("serverpassword")) && null!=serverid && !"".equals(serverid)) {
				CrossUpdateGuildWar cugw = new CrossUpdateGuildWar();
				List<String> list = new ArrayList<String>();
				// "-1" expands to every key in SERVICE:INFO at the time of the request.
				if("-1".equals(serverid)){
					IRedisService redisService = ServiceManager.getManager().getRedisService();
					Map<String, String> hashValues = redisService.getHashValues("SERVICE:INFO");
					list.addAll(hashValues.keySet());
				}else{
					list.add(serverid);
				}
				for(String id : list){
					 try {
	 					ISession session = ServiceManager.getManager().getSessionService().getSession(id);
	 					// Servers without a session are skipped, and failed sends are only logged.
	 					// Unlike sendUpdate, nothing is retried.
	 					if(session==null){
	 						log.info("ISession is null serverid:"+id);
	 						continue; 
	 					}
	 					ServiceManager.getManager().getSessionService().sendMessageToServer(cugw, id);
	 					log.info("更新公会战推送 serverid:"+id);
	 				} catch (Exception e) {
	 					e.printStackTrace();
	 					log.info("更新公会战推送失败 serverid:"+id);	
	 				}
				}
		}
		
		// The same 200 text is sent whether the password matched or any push succeeded, so the
		// response shows only that the request arrived.
		resp.setContentType("text/html");
		resp.setStatus(HttpServletResponse.SC_OK);
		ServletOutputStream out = resp.getOutputStream();
		OutputStreamWriter os = new OutputStreamWriter(out, "utf-8");
		os.write("收到请求，执行中...");
		os.flush();
		os.close();
	}
}
