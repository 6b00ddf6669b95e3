/*
 * Boots the player service in a fixed order. It registers the protocol message classes and their
 * handlers with ProtocolFactory, reads the configuration from ServiceManager and initialises the
 * services. Only then does it start a SessionStub built from that configuration and log that the
 * server is up.
 */
package com.privelix.empire.player;

import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.player.stub.SessionStub;
import com.privelix.empire.protocol.Protocol;
import com.privelix.net.ProtocolFactory;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

/**
 * 服务启动类 
 *
 */
public class PlayerServer {
	private static final Logger log = Logger.getLogger(PlayerServer.class);

	/**
	 * 启动服务
	 * 
	 * 
	 * 
	 */
	public void launch() throws Exception {
		// 初始化协议
		ProtocolFactory.init(Protocol.class, "com.privelix.empire.protocol.data", "com.privelix.empire.player.handler");

		// 加载配置
		Configuration configuration = ServiceManager.getManager().getConfiguration();

		// 初始化业务处理
		ServiceManager.getManager().init();

		// 服务绑定
		SessionStub session = new SessionStub(configuration);
		session.start();

		log.info("Server Binded.");
		log.info("弹弹岛2角色信息服务启动...");
		System.out.println("弹弹岛2角色信息服务启动...");
	}

	/**
	 * 启动方法 :
	 * 
	 * @param args
	 * 
	 * 
	 */
	public static void main(String[] args) throws Exception {
		// main only builds a server and launches it, and any startup exception propagates out of
		// main.
		PlayerServer server = new PlayerServer();
		server.launch();
	}
}
