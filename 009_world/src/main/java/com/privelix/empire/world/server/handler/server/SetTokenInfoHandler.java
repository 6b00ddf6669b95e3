/*
 * Builds a Client from the account fields of a token message and stores it in the service manager
 * under the message's token. The client is not attached to any connection here; any exception is
 * logged and nothing is stored.
 */
package com.privelix.empire.world.server.handler.server;

import com.privelix.empire.protocol.data.server.SetTokenInfo;
import com.privelix.empire.world.Client;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 设置token信息
 * 
 */
public class SetTokenInfoHandler implements IDataHandler {
	private Logger log = Logger.getLogger(SetTokenInfoHandler.class);

	@Override
	public void handle(AbstractData message) {
		SetTokenInfo receive = (SetTokenInfo)message;
		try {
			Client client = new Client(0);
			client.setAccountId(receive.getAccountId());
			client.setUdid(receive.getUdid());
			client.setServerId(receive.getServerId());
			client.setAccountname(receive.getAccountname());
			client.setPassword(receive.getPassword());
			client.setChannel(receive.getChannel());
			client.setEmail(receive.getEmail());
			// The token is the key and the assembled client the value; a failure in any setter
			// above skips this call.
			ServiceManager.getManager().setTokenMap(receive.getToken(), client);
		} catch (Exception e) {
			log.error(e,e);
		}
	}

}
