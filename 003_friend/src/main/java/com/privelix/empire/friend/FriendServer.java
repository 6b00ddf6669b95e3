/*
 * Starts the cross-server friend service. It initialises the protocol factory with the protocol
 * class and the data and handler package names, then builds a SessionStub from the shared
 * configuration and starts it. After that it reloads the queued friend messages from Redis into
 * memory and registers a JVM shutdown hook that runs ShutDowmThread.
 */
package com.privelix.empire.friend;

import com.privelix.empire.friend.service.factory.ServiceManager;
import com.privelix.empire.friend.stub.SessionStub;
import com.privelix.empire.friend.thread.ShutDowmThread;
import com.privelix.empire.protocol.Protocol;
import com.privelix.net.ProtocolFactory;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

public class FriendServer {

	private static final Logger log = Logger.getLogger(FriendServer.class);

	public void launch() throws Exception {

		ProtocolFactory.init(Protocol.class, "com.privelix.empire.protocol.data", "com.privelix.empire.friend.handler");
		Configuration configuration = ServiceManager.getManager().getConfiguration();

		SessionStub sessionStub = new SessionStub(configuration);
		sessionStub.start();
		
		//启动加载缓存好友队列信息
		ServiceManager.getManager().getFriendService().initDelayMsgFromRedis();

		// 添加关闭钩子，保存当前的延迟队列数据
		Runtime runtime = Runtime.getRuntime();
		runtime.addShutdownHook(new Thread(new ShutDowmThread()));
		
		log.info("Server Binded.");
		log.info("弹弹岛2跨服好友服务启动...");
		System.out.println("弹弹岛2跨服好友服务启动...");
	}

	public static void main(String[] args) throws Exception {
		// main takes no arguments into account, and any exception from launch leaves main
		// uncaught, so a failed startup ends the process.
		FriendServer server = new FriendServer();
		server.launch();
	}
}
