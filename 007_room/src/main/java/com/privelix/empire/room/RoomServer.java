/*
 * Starts the room service: main builds a RoomServer, and launch runs every step in a fixed order
 * on the calling thread. First the protocol factory is set up with the Protocol class, the data
 * package and the handler package. Then a BattleSkeleton is connected to the battle management
 * address from configuration and stored in ServiceManager, a SessionStub is started, and
 * ServiceManager.init() loads the services. Last, an embedded Jetty server exposes two servlets.
 * Configuration and the guild war and timer services are read from ServiceManager before its
 * init() runs, and an exception in any step stops the steps after it.
 */
package com.privelix.empire.room;

import com.privelix.empire.protocol.Protocol;
import com.privelix.empire.room.bean.GuildWarOpenMes;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.servlet.SendWarUpdateServlet;
import com.privelix.empire.room.servlet.UpdateWarMesServlet;
import com.privelix.empire.room.skeleton.BattleSkeleton;
import com.privelix.empire.room.stub.SessionStub;
import com.privelix.net.ProtocolFactory;

import java.net.InetSocketAddress;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.nio.SelectChannelConnector;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.ServletHolder;

/**
 * 房间服务类
 */
public class RoomServer {
	private static final Logger log = Logger.getLogger(RoomServer.class);

	/**
	 * 启动房间服务
	 * 
	 * @throws Exception
	 */
	public void launch() throws Exception {
		// 初始化协议
		ProtocolFactory.init(Protocol.class, "com.privelix.empire.protocol.data",
				"com.privelix.empire.room.handler");
		// 获取配置类
		Configuration config = ServiceManager.getManager().getConfiguration();
		// 连接战斗管理服务
		connectChatService();
		// 远程调用服务
		SessionStub sessionStub = new SessionStub(config);
		// The stub is started before ServiceManager.init(), so the remote session link is already
		// running while the services load.
		sessionStub.start();

		// 加载服务
		ServiceManager.getManager().init();
		// 开启数据同步服务
		openManagerServlet();

		log.info("Server Binded.");
		log.info("弹弹岛2世界房间服务启动...");
		System.out.println("弹弹岛2世界房间服务启动...");
	}

	public static void main(String[] args) throws Exception {
		// 启动房间服务
		RoomServer server = new RoomServer();
		server.launch();
	}

	/**
	 * 连接战斗管理服务
	 * 
	 * @throws Exception
	 */
	private void connectChatService() throws Exception {
		String battleip = ServiceManager.getManager().getConfiguration()
				.getString("battlemanageip");
		String battleport = ServiceManager.getManager().getConfiguration()
				.getString("battlemanageport");
		// Integer.parseInt throws NumberFormatException if the battlemanageport key is missing or
		// not numeric, which aborts launch before any connection is made.
		BattleSkeleton battleSkeleton = new BattleSkeleton("BattleSkeleton",
				new InetSocketAddress(battleip, Integer.parseInt(battleport)));
		battleSkeleton.setUserName("roomservice");
		battleSkeleton.setPassword(ServiceManager.getManager()
				.getConfiguration().getString("serverpassword"));
		battleSkeleton.connect();
		log.info("弹弹岛2战斗管理服务链接成...");
		System.out.println("弹弹岛2战斗管理服务链接成...");
		// When no guild war open message exists, the timer service is asked to set up the guild
		// war; an existing message leaves the timer untouched.
		GuildWarOpenMes bean = ServiceManager.getManager()
				.getGuildWarRoomService().getgwom();
		if (bean == null) {
			ServiceManager.getManager().getTimerService().setGuildWar();
		}
		// The skeleton is stored only after connect() returns, so a failed connection leaves
		// ServiceManager without one.
		ServiceManager.getManager().setBattleSkeleton(battleSkeleton);
	}

	/**
	 * 开启服务管理servlet
	 */
	private void openManagerServlet() throws Exception {
		Server httpServer = new Server();
		SelectChannelConnector connector = new SelectChannelConnector();
		// Host and port come from the serverip and http keys, the context has session support, and
		// each servlet is mapped to a path prefix; start() does not block, so launch goes on to
		// logging.
		connector.setPort(ServiceManager.getManager().getConfiguration()
				.getInt("http"));
		connector.setHost(ServiceManager.getManager().getConfiguration()
				.getString("serverip"));
		httpServer.addConnector(connector);
		Context context = new Context(httpServer, "/", Context.SESSIONS);
		context.addServlet(new ServletHolder(new SendWarUpdateServlet()),
				"/sendWarUpdateServlet/*");
		context.addServlet(new ServletHolder(new UpdateWarMesServlet()),
				"/updateWarMesServlet/*");
		httpServer.start();

	}
}
