/*
 * Starts the transaction server: launch initializes ProtocolFactory with the protocol class and
 * the data and handler packages, then builds a SessionStub from the configuration that
 * ServiceManager supplies and starts it.
 */
package com.privelix.empire.transaction;

import com.privelix.empire.protocol.Protocol;
import com.privelix.empire.transaction.service.factory.ServiceManager;
import com.privelix.empire.transaction.stub.SessionStub;
import com.privelix.net.ProtocolFactory;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

public class TransactionServer {

	private static final Logger log = Logger.getLogger(TransactionServer.class);
	
	public void launch() throws Exception {
		ProtocolFactory.init(Protocol.class, "com.privelix.empire.protocol.data", "com.privelix.empire.transaction.handler");
		
		// 读取配置文件
		Configuration config = ServiceManager.getManager().getConfiguration();
		SessionStub sessionStub = new SessionStub(config);
		sessionStub.start();
		log.info("Server Binded.");
		log.info("弹弹岛2交易服务启动...");
		System.out.println("弹弹岛2交易服务启动...");
	}
	
	/**
	 * Entry point; command-line arguments are ignored and any startup exception propagates out of
	 * main.
	 */
	public static void main(String[] args) throws Exception {
		TransactionServer server = new TransactionServer();
		server.launch();
	}

}
