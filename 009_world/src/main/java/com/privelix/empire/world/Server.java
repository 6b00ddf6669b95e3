/*
 * Starts the world server and keeps it running. launch first initialises the services held by the
 * ServiceManager singleton, the timed events and the protocol registry. It then builds the static
 * ServerConfig and loads base data, and opens one outbound link to each of six cross-server
 * components, storing each link back in ServiceManager. After that it opens a MINA socket for game
 * clients, a second MINA socket for the web admin backend and a Jetty HTTP server for the backend
 * servlets. It ends by starting the game log service, repairing guild data and registering a JVM
 * shutdown hook. Each step throws on failure, so a failed step stops every later step from
 * running.
 */
package com.privelix.empire.world;

import com.privelix.empire.protocol.Protocol;
import com.privelix.empire.world.event.manager.EventManager;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.servlet.AddFriendServlet;
import com.privelix.empire.world.servlet.BatchRunSendRewardServlet;
import com.privelix.empire.world.servlet.BuyItemServlet;
import com.privelix.empire.world.servlet.FHServlet;
import com.privelix.empire.world.servlet.GagPlayerServlet;
import com.privelix.empire.world.servlet.GetAccountNameServlet;
import com.privelix.empire.world.servlet.GetFriendInfoServlet;
import com.privelix.empire.world.servlet.GetPlayerDiamondServlet;
import com.privelix.empire.world.servlet.GetPlayerFriendServlet;
import com.privelix.empire.world.servlet.GetPlayerInfoServlet;
import com.privelix.empire.world.servlet.GetPlayerMessServlet;
import com.privelix.empire.world.servlet.GetRechargeInfoServlet;
import com.privelix.empire.world.servlet.GivePetServlet;
import com.privelix.empire.world.servlet.OrderServlet;
import com.privelix.empire.world.servlet.PointCallBackServlet;
import com.privelix.empire.world.servlet.SearchPlayerServlet;
import com.privelix.empire.world.servlet.SendMail2Servlet;
import com.privelix.empire.world.servlet.SendMailServlet;
import com.privelix.empire.world.servlet.UseDiamondServlet;
import com.privelix.empire.world.session.AdminSession;
import com.privelix.empire.world.session.AdminSessionManager;
import com.privelix.empire.world.session.AuthSession;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.session.WorldHandler;
import com.privelix.empire.world.skeleton.BattleSkeleton;
import com.privelix.empire.world.skeleton.ChatSkeleton;
import com.privelix.empire.world.skeleton.FriendSkeleton;
import com.privelix.empire.world.skeleton.PlayerSkeleton;
import com.privelix.empire.world.skeleton.RoomSkeleton;
import com.privelix.empire.world.skeleton.TransactionSkeleton;
import com.privelix.empire.world.thread.ShutDowmThread;
import com.privelix.net.IRequestService;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.DataBeanFilter;
import com.privelix.protocol.s2s.S2SDecoder;
import com.privelix.protocol.s2s.S2SEncoder;
import com.privelix.session.Session;
import com.privelix.session.SessionHandler;
import com.privelix.session.SessionRegistry;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.executor.ExecutorFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.mortbay.jetty.nio.SelectChannelConnector;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.ServletHolder;

public class Server
{
	private static final Logger log = Logger.getLogger(Server.class);
	
	/** 请求服务器 */
	public IRequestService requestService;
	/**
	 * Assigned in main just before launch, so other code can reach the running server through this
	 * static field.
	 */
	public static Server instance = null;
	/**
	 * Null until launch builds it. The connect methods read the server id from it, so it must be
	 * set before any of them runs.
	 */
	public static ServerConfig config;
	
	/**
	 * The order of steps matters. Services must exist before ServerConfig, because its constructor
	 * uses the Redis service, and config must exist before the connect methods. Client sockets
	 * open only after every cross-server link has connected.
	 */
	public void launch() throws Exception
	{
		// Start time, used below to report how many whole seconds startup took.
		long ldate = System.currentTimeMillis();
		// 初始化所有服务
		ServiceManager.getManager().initService();
		
		//定时器
		EventManager.getManager().initEvent(ServiceManager.getManager().getContext());
		
		// 初始化传输协议
		ProtocolFactory.init(Protocol.class,"com.privelix.empire.protocol.data", "com.privelix.empire.world.server.handler");
		// 获取配置文件信息
		Configuration configuration = ServiceManager.getManager().getConfiguration();
		// Built from the configuration loaded by initService. Its constructor also writes this
		// server's name to Redis.
		config = new ServerConfig(configuration);
		//初始化所有基础数据
		ServiceManager.getManager().initBaseData();
		//连接跨服组件
		connectChatService();
		// Each connect call throws if its address or port is missing or invalid, or if connect
		// fails, which aborts launch before any listening socket is opened.
		connectPlayerService();
		connectRoomService();
		connectBattleService();
		connectFriendService();
		connectTransactionService();
		ServiceManager.getManager().getRobotService().inint();
		ServiceManager.getManager().init();
		//添加会话管理器
		SessionRegistry registry = new SessionRegistry();
		// 创建会话处理
		WorldHandler sessionHandler = new ConnectSessionHandler(registry);
		// 绑定
		bind(registry, sessionHandler);
		
		//添加WEB后台管理
		AdminSessionHandler adminSessionHandler = new AdminSessionHandler(registry);
		// The admin handler shares the same SessionRegistry as the game-client handler, but it
		// listens on its own port with its own acceptor.
		bindAdmin(adminSessionHandler);
		
		//开放后台 servlet
		openManagerServlet();
		
		GameLogService.serviceStart();
		
		ServiceManager.getManager().getGuildService().repairGuildData();
		
		log.info("《弹弹岛》游戏世界服务器启动...");
		System.out.println("《弹弹岛》游戏世界服务器启动...");
		// Integer division truncates the result, so 12,900 ms is reported as 12 seconds.
		long subDate = (System.currentTimeMillis() - ldate )/1000;
		System.out.println("login time:"+subDate+"秒");
		log.info("20020制作 BY-ABC...");
		System.out.println("20020制作 BY-ABC...");
		
		//添加关闭事件
		Runtime runtime = Runtime.getRuntime();
		// Registered last, so a launch that throws earlier never installs this hook.
		runtime.addShutdownHook(new Thread(new ShutDowmThread()));
	}
	
	
	/**
	 * 配置参数和path开放后台servlet
	 * 
	 * @throws Exception
	 */
	private void openManagerServlet() throws Exception {
		// 创建一个jetty服务
		org.mortbay.jetty.Server server = new org.mortbay.jetty.Server();
		// NIO通道
		SelectChannelConnector connector = new SelectChannelConnector();
		// The HTTP port comes from the "http" key. The host comes from "localip", which is the
		// same host the game-client socket binds to.
		connector.setPort(ServiceManager.getManager().getConfiguration().getInt("http"));
		connector.setHost(ServiceManager.getManager().getConfiguration().getString("localip"));
		server.addConnector(connector);

		// 创建根上下文并注册各servlet
		Context root = new Context(server, "/", Context.SESSIONS);
		root.addServlet(new ServletHolder(new PointCallBackServlet()), "/callback_hzj7/*");
		root.addServlet(new ServletHolder(new BatchRunSendRewardServlet()),	"/BatchRunSendReward_hzj7/*");
		root.addServlet(new ServletHolder(new GagPlayerServlet()), "/GagPlayer_hzj7/*");
		root.addServlet(new ServletHolder(new GivePetServlet()), "/GivePet_hzj7/*");
		root.addServlet(new ServletHolder(new GetPlayerInfoServlet()), "/GetPlayerInfoServlet_hzj7/*");
		root.addServlet(new ServletHolder(new OrderServlet()), "/OrderServlet_hzj7/*");
		root.addServlet(new ServletHolder(new SearchPlayerServlet()), "/SearchPlayerServlet_hzj7/*");
		root.addServlet(new ServletHolder(new SendMailServlet()), "/SendMailServlet_hzj7/*");
		root.addServlet(new ServletHolder(new GetFriendInfoServlet()), "/GetFirendInfoServlet_hzj7/*");
		root.addServlet(new ServletHolder(new GetPlayerDiamondServlet()), "/GetPlayerDiamondServlet_hzj7/*");
		root.addServlet(new ServletHolder(new UseDiamondServlet()), "/UseDiamondServlet_hzj7/*");
		root.addServlet(new ServletHolder(new BuyItemServlet()), "/BuyItemServlet_hzj7/*");
		root.addServlet(new ServletHolder(new GetAccountNameServlet()), "/GetAccountNameServlet_hzj7/*");
		root.addServlet(new ServletHolder(new GetPlayerMessServlet()), "/GetPlayerMessServlet_hzj7/*");
		root.addServlet(new ServletHolder(new AddFriendServlet()), "/AddFriendServlet_hzj7/*");
		root.addServlet(new ServletHolder(new GetPlayerFriendServlet()), "/GetPlayerFriendServlet_hzj7/*");
		root.addServlet(new ServletHolder(new GetRechargeInfoServlet()), "/GetRechargeInfoServlet_hzj7/*");
		root.addServlet(new ServletHolder(new SendMail2Servlet()), "/SendMail2Servlet_hzj7/*");
		root.addServlet(new ServletHolder(new FHServlet()), "/FHServlet_hzj7/*");

		// jetty、容器启动
		server.start();

	}

	/** 功能: 开启于ChatServer通信的通道,同时保存于ServiceManager中 */
	private void connectChatService( ) throws Exception{
		// The chat port is read as a string and parsed. A missing or non-numeric value makes
		// Integer.parseInt throw, and a null host makes the InetSocketAddress constructor throw
		// IllegalArgumentException.
		String chatip = ServiceManager.getManager().getConfiguration()
				.getString("chatip");
		String chatport = ServiceManager.getManager().getConfiguration()
				.getString("chatport");
		ChatSkeleton chat = new ChatSkeleton("ChatSkeleton", new InetSocketAddress(chatip, Integer.parseInt(chatport)));
		// The login name is this server's id in decimal, for example 1001 becomes "1001". The
		// password is the shared "serverpassword" value.
		chat.setUserName(config.getServerId()+"");
		String s = ServiceManager.getManager().getConfiguration().getString("serverpassword");
		chat.setPassword(s);
		chat.connect();
		log.info("《弹弹岛》跨服聊天服务启动...");
		System.out.println("《弹弹岛》跨服聊天服务启动...");
		// The skeleton is stored only after connect returns, so ServiceManager never holds a link
		// that failed to connect.
		ServiceManager.getManager().setChatSkeleton(chat);
	}
	
	/** 功能: 开启于PlayerServer通信的通道,同时保存于ServiceManager中 */
	private void connectPlayerService( ) throws Exception{
		String playerip = ServiceManager.getManager().getConfiguration()
				.getString("playerip");
		String playerport = ServiceManager.getManager().getConfiguration()
				.getString("playerport");
		// Follows the same pattern as the chat link: the string port is parsed, the login is the
		// server id, the password is shared, and the skeleton is stored after connect.
		PlayerSkeleton player = new PlayerSkeleton("PlayerSkeleton", new InetSocketAddress(playerip, Integer.parseInt(playerport)));
		player.setUserName(config.getServerId()+"");
		String s = ServiceManager.getManager().getConfiguration().getString("serverpassword");
		player.setPassword(s);
		player.connect();
		log.info("《弹弹岛》跨服角色信息查询服务启动...");
		System.out.println("《弹弹岛》跨服角色信息查询服务启动...");
		ServiceManager.getManager().setPlayerSkeleton(player);
	}
	/** 功能: 开启于RoomServer通信的通道,同时保存于ServiceManager中 */
	private void connectRoomService( ) throws Exception{
		String roomip = ServiceManager.getManager().getConfiguration().getString("roomip");
		// Unlike the chat and player ports, this one is read with getInt, so a missing key fails
		// inside Commons Configuration rather than in parseInt.
		int roomport = ServiceManager.getManager().getConfiguration().getInt("roomport");
		RoomSkeleton player = new RoomSkeleton("RoomSkeleton", new InetSocketAddress(roomip, roomport));
		player.setUserName(config.getServerId()+"");
		String s = ServiceManager.getManager().getConfiguration().getString("serverpassword");
		player.setPassword(s);
		player.connect();
		log.info("《弹弹岛》跨服房间匹配服务启动...");
		System.out.println("《弹弹岛》跨服房间匹配服务启动...");
		ServiceManager.getManager().setRoomSkeleton(player);
	}
	
	/** 
	 * 功能: 开启于BattleServer通信的通道,同时保存于ServiceManager中 
	 * */
	private void connectBattleService( ) throws Exception{
		String battleip = ServiceManager.getManager().getConfiguration()
				.getString("battleip");
		String battleport = ServiceManager.getManager().getConfiguration()
				.getString("battleport");
		// Follows the same connect-then-store pattern, using the battleip and battleport keys.
		BattleSkeleton battle = new BattleSkeleton("BattleSkeleton", new InetSocketAddress(battleip, Integer.parseInt(battleport)));
		battle.setUserName(config.getServerId()+"");
		String s = ServiceManager.getManager().getConfiguration().getString("serverpassword");
		battle.setPassword(s);
		battle.connect();
		log.info("《弹弹岛》跨服战斗服务启动...");
		System.out.println("《弹弹岛》跨服战斗服务启动...");
		ServiceManager.getManager().setBattleSkeleton(battle);
	}
	/** 功能: 开启于FriendServer通信的通道,同时保存于ServiceManager中 */
	private void connectFriendService( ) throws Exception{
		String friendip = ServiceManager.getManager().getConfiguration().getString("friendip");
		String friendport = ServiceManager.getManager().getConfiguration().getString("friendport");
		// Follows the same connect-then-store pattern, using the friendip and friendport keys.
		FriendSkeleton friend = new FriendSkeleton("FriendSkeleton", new InetSocketAddress(friendip, Integer.parseInt(friendport)));
		friend.setUserName(config.getServerId()+"");
		String s = ServiceManager.getManager().getConfiguration().getString("serverpassword");
		friend.setPassword(s);
		friend.connect();
		log.info("《弹弹岛》跨服好友服务启动...");
		System.out.println("《弹弹岛》跨服好友服务启动...");
		ServiceManager.getManager().setFriendSkeleton(friend);
	}
	
	/**
	 * Opens the link to the transaction component using the transactionip and transactionport
	 * keys, then stores it in ServiceManager once connected.
	 */
	private void connectTransactionService() throws Exception{
		String transactionip = ServiceManager.getManager().getConfiguration()
				.getString("transactionip");
		int transactionport = ServiceManager.getManager().getConfiguration()
				.getInt("transactionport");
		TransactionSkeleton transaction = new TransactionSkeleton("ChatSkeleton", new InetSocketAddress(transactionip,transactionport));
		transaction.setUserName(config.getServerId()+"");
		String s = ServiceManager.getManager().getConfiguration()
				.getString("serverpassword");//获取连接密钥
		transaction.setPassword(s);
		transaction.connect();
		log.info("《弹弹岛》跨服交易服务启动...");
		System.out.println("《弹弹岛》跨服交易服务启动...");
		ServiceManager.getManager().setTransactionSkeleton(transaction);
	}
	/**
	 * 功能: WEB后台管理连接
	 *
	 */
	private void bindAdmin(SessionHandler paramSessionHandler)
			throws Exception {
		// 创建一个socker 服务
		NioSocketAcceptor acceptor = new NioSocketAcceptor(Runtime.getRuntime().availableProcessors() + 1);
		// 是否复用本地服务地址
		acceptor.setReuseAddress(true);
		// 启用复用
		acceptor.getSessionConfig().setReuseAddress(true);
		// 数据层
		acceptor.getFilterChain().addFirst("uwap2databean",
				new DataBeanFilter());
		// 添加协议分析工具
		acceptor.getFilterChain().addFirst(
				"uwap2codec",
				new ProtocolCodecFilter(new S2SEncoder(), new S2SDecoder()));
		// 设置处理类
		acceptor.setHandler(paramSessionHandler);
		// 设置端口
		acceptor.setDefaultLocalAddress(new InetSocketAddress(ServiceManager.getManager().getConfiguration().getInt("adminport")));
		// 绑定
		acceptor.bind();
		//启动过期时间监测线程
		AdminSessionManager.startGMHearbeat();
	}
	
	
	/**
	 * 功能: 绑定处理类
	 * 
	 * @param paramSessionRegistry	会话管理器
	 * @param paramSessionHandler 客户端处理类
	 * @throws Exception
	 */
	private void bind(SessionRegistry paramSessionRegistry,
			WorldHandler paramSessionHandler) throws Exception {
		// 创建一个socker 服务
		NioSocketAcceptor acceptor = new NioSocketAcceptor(Runtime.getRuntime().availableProcessors() + 1);

		// addFirst puts each filter at the head of the chain, so the final order is threadPool,
		// then uwap2codec, then uwap2databean. Incoming data is handed to the executor's threads
		// first, then decoded, then converted into data beans before it reaches the handler.
		// Reordering these calls changes that pipeline.
		acceptor.getFilterChain().addFirst("uwap2databean",  new DataBeanFilter());
		acceptor.getFilterChain().addFirst( "uwap2codec", new ProtocolCodecFilter(new S2SEncoder(), new S2SDecoder()));
		
		//启用线程池
		acceptor.getFilterChain().addFirst("threadPool", new ExecutorFilter(4, 16));
		// Socket buffer sizes, in bytes, come from the receivebuffsize and writebuffsize keys.
		// tcpnodelay turns Nagle's algorithm on or off.
		acceptor.getSessionConfig().setReceiveBufferSize(ServiceManager.getManager().getConfiguration().getInt("receivebuffsize"));
		acceptor.getSessionConfig().setSendBufferSize(ServiceManager.getManager().getConfiguration().getInt("writebuffsize"));
		acceptor.getSessionConfig().setTcpNoDelay(ServiceManager.getManager().getConfiguration().getBoolean("tcpnodelay"));
		
		
		// 设置处理类
		acceptor.setHandler(paramSessionHandler);
		// 设置监听地址
		acceptor.setDefaultLocalAddress(new InetSocketAddress(ServiceManager.getManager().getConfiguration().getString("localip"), ServiceManager.getManager().getConfiguration().getInt("port")));
		// 绑定
		acceptor.bind();
		//添加channel服务
		ServiceManager.getManager().getConnectService().setAcceptor(acceptor);
	}

	/**
	 * Creates one ConnectSession for each game-client connection and wires it to the connect and
	 * player services.
	 */
	static class ConnectSessionHandler extends WorldHandler
	{
		/**
		 * Only logs the exception and does not call super, so any base-class handling of
		 * exceptions is skipped for client sessions.
		 */
		@Override
		public void exceptionCaught(IoSession session, Throwable ex)
				throws Exception {
			log.error(ex,ex);
		}

		/**
		 * 功能: 创建Session
		 * 
		 * @param paramIoSession
		 * @return Session
		 */
		@Override
		public Session createSession(IoSession paramIoSession) {
			ConnectSession vao = new ConnectSession(paramIoSession);
			ServiceManager sm = ServiceManager.getManager();
			vao.setConnectService(sm.getConnectService());
			vao.setPlayerService((sm.getPlayerService()));
			return vao;
		}

		public ConnectSessionHandler(SessionRegistry paramSessionRegistry) {
			super(paramSessionRegistry);
			}
	}
	/**
	 * Keeps AdminSessionManager in step with admin connections. It registers each new session,
	 * refreshes its last-message time on every message and removes it on close. The heartbeat
	 * started in bindAdmin works from those recorded times.
	 */
	static class AdminSessionHandler extends SessionHandler {
		public AdminSessionHandler(SessionRegistry paramSessionRegistry) {
			super(paramSessionRegistry);
		}

		public Session createSession(IoSession paramIoSession) {
			AdminSession vao = new AdminSession(paramIoSession);
			//注册AdminSession
			AdminSessionManager.registAdminSession(vao);
			return vao;
		}

		@Override
		public void sessionClosed(IoSession session) throws Exception {
			//移除 AdminSession
			AdminSessionManager.removeAdminSession(session);
			// The session is removed from AdminSessionManager before the base class handles the
			// close.
			super.sessionClosed(session);
		}
		
		/**
		 * 消息到达
		 */
		@Override
		public void messageReceived(IoSession session, Object message) throws Exception {
			//刷新session 时间
			AdminSessionManager.recordMessageTime(session);
			// The time is recorded before the message is handed on, so a message that fails in the
			// base handler still counts as activity.
			super.messageReceived(session, message);
		}

		@Override
		public void exceptionCaught(IoSession arg0, Throwable arg1)
				throws Exception {
			super.exceptionCaught(arg0, arg1);
		}
	}
	/**
	 * Creates a plain AuthSession for each connection and adds no other behaviour.
	 */
	class AuthSessionHandler extends SessionHandler {
		public AuthSessionHandler(SessionRegistry paramSessionRegistry) {
			super(paramSessionRegistry);
		}

		/**
		 * 功能: 创建Session
		 * 
		 * @param paramIoSession
		 * @return Session
		 */
		public Session createSession(IoSession paramIoSession) {
			AuthSession vao = new AuthSession(paramIoSession);
			return vao;
		}
	}
	
	public static void main(String[] args) {
		try {
			// Installed before launch, so an exception that escapes any thread started during or
			// after startup is logged instead of being lost.
			Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler(){
				@Override
				public void uncaughtException(Thread t, Throwable e) {
					log.error("uncaughtException "+t.getName(), e);
				}
			});
			instance = new Server();
			instance.launch();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				// After a failed launch, main blocks reading one byte from standard input, so it
				// does not return until input arrives or the stream ends.
				System.in.read();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
}
