/*
 * Handles a server-login request on a connection: the request's player cap is stored on the
 * session, and the supplied password is compared with the configured "serverpassword". On a match
 * the session gets a login confirmation, the max-player and maintenance notices, and a version
 * packet built from the server config. Any other outcome, including an exception before the
 * confirmation is written, closes the session.
 */
package com.privelix.empire.world.server.handler.server;

import com.privelix.empire.protocol.data.server.DispatchLogin;
import com.privelix.empire.protocol.data.server.ServerLoginOk;
import com.privelix.empire.protocol.data.server.UpdateVers;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class DispatchLoginHandler implements IDataHandler{
	Logger log = Logger.getLogger(DispatchLoginHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception {
		// Set only after the confirmation is written, so an exception in the later notices is
		// logged but leaves the session open.
		boolean success = false;
		DispatchLogin msg = (DispatchLogin)data;
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		try {
			String password = msg.getPassword();
			String pwd = ServiceManager.getManager().getConfiguration().getString("serverpassword");
			
			int maxPlayer = msg.getMaxPlayer();
			// This runs before the password check, so the cap is stored even on a session that is
			// then closed.
			session.setMaxPlayer(maxPlayer); //设置上限人数
			
			//密码正确
			if(password != null && password.equals(pwd)){
				ServerLoginOk seg = new ServerLoginOk();
				session.write(seg);
				success = true;
				
				//单位秒
				int current = (int)(System.currentTimeMillis()/1000);
				session.notifyMaxPlayer(current); //通知最高在线人数
				session.notifyMaintanceStatus(); //通知维护信息
				
				//通知服务器版本信息
				UpdateVers uv = new UpdateVers();
				uv.setServerId(Server.config.getServerId());
				// The launch date is sent in the same seconds unit as the time passed to
				// notifyMaxPlayer.
				uv.setDate((int)(Server.config.getLaunchServerDate().getTime()/1000));
				session.write(uv);
			}
		} catch (Exception e) {
		
			log.error("",e);
		}
		
		if(!success)
			session.close();
	}

}
