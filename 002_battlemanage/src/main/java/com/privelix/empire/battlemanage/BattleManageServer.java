/*
 * Starts the battle management service. launch registers the protocol data and handler packages,
 * starts a session stub from the ServiceManager configuration, initialises the services, then
 * opens an embedded Jetty HTTP server with three servlet paths. ServiceManager is shared state: it
 * supplies both the configuration and the services. The fields keep the HTTP server and the
 * session stub so that stop can shut them down, HTTP first.
 */
package com.privelix.empire.battlemanage;

import com.privelix.empire.battlemanage.service.factory.ServiceManager;
import com.privelix.empire.battlemanage.servlet.ChangeServlet;
import com.privelix.empire.battlemanage.servlet.ManageServlet;
import com.privelix.empire.battlemanage.servlet.RetryServlet;
import com.privelix.empire.battlemanage.stub.SessionStub;
import com.privelix.empire.protocol.Protocol;
import com.privelix.net.ProtocolFactory;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.nio.SelectChannelConnector;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.ServletHolder;

/**
 * 战斗管理服务器类
 */
public class BattleManageServer {

	static private final Logger log = Logger.getLogger(BattleManageServer.class);

	private SessionStub sessionStub;
	private Server httpServer;

	public void launch() throws Exception {
		// 加载所有协议数据

		ProtocolFactory.init(Protocol.class, "com.privelix.empire.protocol.data",
				"com.privelix.empire.battlemanage.handler");

		// 启动会话服务
		Configuration configuration = ServiceManager.getManager()
				.getConfiguration();
		// The stub is built and started before ServiceManager.init, so the session link exists
		// before the services are initialised.
		sessionStub = new SessionStub(configuration);
		sessionStub.start();
		// 初始化全局系统中的各个服务类
		ServiceManager.getManager().init();
		//开启战场数据接收Servlet
		openManagerServlet();

		log.info("Server Binded.");
		log.info("弹弹岛2战斗管理服务启动...");
		System.out.println("弹弹岛2战斗管理服务启动...");
	}

	public void stop() throws Exception {
		httpServer.stop();
		sessionStub.stop();
	}

	public static void main(String[] args) throws Exception {
		BattleManageServer server = new BattleManageServer();
		server.launch();
	}
	
	private void openManagerServlet() throws Exception {
		httpServer = new Server();
		SelectChannelConnector connector = new SelectChannelConnector();
		// The port comes from the integer key http and the host from the string key serverip;
		// commons-configuration getInt throws if the http key is absent.
		connector.setPort(ServiceManager.getManager().getConfiguration()
				.getInt("http"));
		connector.setHost(ServiceManager.getManager().getConfiguration()
				.getString("serverip"));
		httpServer.addConnector(connector);

		// Root context at / with session support; each servlet matches its own path prefix, e.g.
		// /retry/x goes to RetryServlet.
		Context root = new Context(httpServer, "/", Context.SESSIONS);
		// servlets
		root.addServlet(new ServletHolder(new ManageServlet()),
				"/sportsreward/*");
		root.addServlet(new ServletHolder(new RetryServlet()), "/retry/*");
		root.addServlet(new ServletHolder(new ChangeServlet()), "/change/*");

		httpServer.start();
	}
}
