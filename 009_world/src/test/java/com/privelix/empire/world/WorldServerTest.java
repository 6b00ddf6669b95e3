package com.privelix.empire.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.privelix.empire.protocol.data.account.CreateRoleActor;
import com.privelix.empire.protocol.data.account.FromBackGround;
import com.privelix.empire.protocol.data.account.GetRandomName;
import com.privelix.empire.protocol.data.account.GetRandomNameOk;
import com.privelix.empire.protocol.data.account.GetRoleActorList;
import com.privelix.empire.protocol.data.account.Login;
import com.privelix.empire.protocol.data.account.LoginOk;
import com.privelix.empire.protocol.data.account.ModifyPassword;
import com.privelix.empire.protocol.data.account.ModifyPasswordOk;
import com.privelix.empire.protocol.data.account.RepeatLogin;
import com.privelix.empire.protocol.data.account.RoleActorLogin;
import com.privelix.empire.protocol.data.account.RoleActorLoginOk;
import com.privelix.empire.protocol.data.account.SendRoleActorList;
import com.privelix.empire.protocol.data.account.SetEMail;
import com.privelix.empire.protocol.data.account.SetEMailOk;
import com.privelix.empire.protocol.data.account.ToBackGround;
import com.privelix.empire.protocol.data.cache.PlayerInfo;
import com.privelix.empire.protocol.data.error.ProtocolError;
import com.privelix.empire.protocol.data.room.CreateRoom;
import com.privelix.empire.protocol.data.room.CrossCreateRoom;
import com.privelix.empire.protocol.data.server.DispatchLogin;
import com.privelix.empire.protocol.data.server.ServerLogin;
import com.privelix.empire.protocol.data.server.ServerLoginOk;
import com.privelix.empire.protocol.data.transaction.GetCommodityList;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.AdminSessionManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.data.DataBeanFilter;
import com.privelix.protocol.s2s.S2SDecoder;
import com.privelix.protocol.s2s.S2SEncoder;
import com.privelix.standin.chat.ChatServer;
import com.privelix.standin.login.LoginServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The world server started by Server.launch (its settings, ServiceManager, the handlers
 * ProtocolFactory registers), a token set by the login stand-in, and a dispatch link on the client
 * port carrying one game client's account jobs. The linked servers cannot run in this JVM
 * (ProtocolFactory is one registry per JVM), so a linked server that is not running is faked by
 * the chat stand-in, which answers the link's login. The base data the jobs need comes from
 * basedata.sql, as for the README start; the rows it adds are deleted afterwards.
 */
public class WorldServerTest {

	private static final String NAME = "wst" + (System.currentTimeMillis() % 100000000);
	private static final int ACCOUNT = 900000000 + (int) (System.currentTimeMillis() % 10000000);
	private static final String TOKEN = "token-" + NAME;

	/** the base data rows this test added: table, id */
	private static final List<Object[]> added = new ArrayList<Object[]>();

	private static final String DB = "jdbc:mariadb://127.0.0.1:3306/empire?createDatabaseIfNotExist=true&user=root";

	private static Configuration config;
	private static Dispatch dispatch;

	/** a dispatch connection: logs in with the server password, then carries clients by session id */
	static class Dispatch extends IoHandlerAdapter {
		final NioSocketConnector connector = new NioSocketConnector();
		final BlockingQueue<AbstractData> received = new LinkedBlockingQueue<AbstractData>();
		IoSession session;

		Dispatch(String host, int port) {
			connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new S2SEncoder(), new S2SDecoder()));
			connector.getFilterChain().addLast("databean", new DataBeanFilter());
			connector.setHandler(this);
			ConnectFuture future = connector.connect(new InetSocketAddress(host, port));
			session = future.awaitUninterruptibly().getSession();
		}

		@Override
		public void messageReceived(IoSession s, Object message) {
			received.add((AbstractData) message);
		}

		/** sends as client sessionId and waits for the first answer of that type to that client */
		<T extends AbstractData> T ask(AbstractData data, int sessionId, Class<T> answer) throws Exception {
			data.setSessionId(sessionId);
			session.write(data);
			return next(sessionId, answer);
		}

		<T extends AbstractData> T next(int sessionId, Class<T> answer) throws Exception {
			long end = System.currentTimeMillis() + 15000;
			while (System.currentTimeMillis() < end) {
				AbstractData data = received.poll(500, TimeUnit.MILLISECONDS);
				if (data != null && answer.isInstance(data) && data.getSessionId() == sessionId) {
					return answer.cast(data);
				}
			}
			return null;
		}

		void close() {
			session.closeNow().awaitUninterruptibly();
			connector.dispose();
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		config = new PropertiesConfiguration("configWorld.properties");
		for (String key : new String[] { "chatport", "playerport", "roomport", "battleport", "friendport", "transactionport" }) {
			int port = config.getInt(key);
			if (!listening(port)) {
				new ChatServer(config.getString("serverpassword")).start(port);
			}
		}
		loadBaseData();
		Server.instance = new Server();
		Server.instance.launch();

		LoginServer login = new LoginServer();
		assertTrue(login.connect(config.getString("localip"), config.getInt("port"), config.getString("serverpassword")));
		login.setToken(ACCOUNT, TOKEN, NAME, "pw", config.getInt("serviceid"));
		login.setToken(ACCOUNT + 1, TOKEN + "-2", NAME + "2", "pw", config.getInt("serviceid"));
		login.close();

		dispatch = new Dispatch(config.getString("localip"), config.getInt("port"));
		DispatchLogin dl = new DispatchLogin();
		dl.setPassword(config.getString("serverpassword"));
		dl.setMaxPlayer(1000);
		dispatch.session.write(dl);
		Thread.sleep(500);
	}

	/** loads the base data file as the README start does, before Server.launch reads the tables */
	private static void loadBaseData() throws Exception {
		byte[] file = WorldServerTest.class.getResourceAsStream("/basedata.sql").readAllBytes();
		try (Connection db = DriverManager.getConnection(DB); Statement statement = db.createStatement()) {
			for (String sql : new String(file, StandardCharsets.UTF_8).split("\n")) {
				if (sql.startsWith("INSERT")) {
					statement.executeUpdate(sql, Statement.RETURN_GENERATED_KEYS);
					ResultSet id = statement.getGeneratedKeys();
					id.next();
					added.add(new Object[] { sql.split(" ")[2], id.getInt(1) });
				} else if (!sql.isEmpty() && !sql.startsWith("--")) {
					statement.execute(sql);
				}
			}
		}
	}

	private static boolean listening(int port) {
		try (Socket socket = new Socket("127.0.0.1", port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@AfterClass
	public static void stop() throws Exception {
		if (dispatch != null) {
			dispatch.close();
		}
		try (Connection db = DriverManager.getConnection(DB)) {
			for (Object[] row : added) {
				PreparedStatement delete = db.prepareStatement("DELETE FROM " + row[0] + " WHERE id = ?");
				delete.setInt(1, (Integer) row[1]);
				delete.executeUpdate();
			}
		}
		Player player = ServiceManager.getManager().getPlayerService().getPlayerByName(NAME);
		if (player != null) {
			ServiceManager.getManager().getCacheService().delete(Player.class, player.getId());
		}
		ServiceManager.getManager().getBasePlayerService().removeName(NAME);
	}

	private static Login login(String token) {
		Login login = new Login();
		login.setM_token(token);
		login.setDeviceInfo("{\"mac\":\"m\",\"sysName\":\"android\",\"sysVersion\":\"1\",\"name\":\"t\",\"appVersion\":\"1\",\"language\":\"\"}");
		return login;
	}

	/** logs client sessionId in with the test account's token and enters the world */
	private static RoleActorLoginOk enter(int sessionId) throws Exception {
		assertNotNull(dispatch.ask(login(TOKEN), sessionId, LoginOk.class));
		if (ServiceManager.getManager().getPlayerService().getPlayerByName(NAME) == null) {
			CreateRoleActor create = new CreateRoleActor();
			create.setPlayerName(NAME);
			create.setPlayerSex((byte) 0);
			create.setOppoChannel("");
			create.setOppoAdId("");
			assertNotNull(dispatch.ask(create, sessionId, SendRoleActorList.class));
		}
		RoleActorLogin enter = new RoleActorLogin();
		enter.setPlayerName(NAME);
		enter.setIp("127.0.0.1");
		return dispatch.ask(enter, sessionId, RoleActorLoginOk.class);
	}

	@Test
	public void loginWithTheTokenTheLoginServerSet() throws Exception {
		assertNotNull(dispatch.ask(login(TOKEN), 11, LoginOk.class));
	}

	@Test
	public void loginWithATokenNobodySetIsRefused() throws Exception {
		ProtocolError error = dispatch.ask(login("no-such-token"), 12, ProtocolError.class);
		assertEquals("4", error.getMessage());
	}

	@Test
	public void getRandomName() throws Exception {
		dispatch.ask(login(TOKEN), 13, LoginOk.class);
		GetRandomName ask = new GetRandomName();
		ask.setSex(0);
		assertNotNull(dispatch.ask(ask, 13, GetRandomNameOk.class).getName());
	}

	@Test
	public void createRoleActorThenListAndANameTakenIsRefused() throws Exception {
		enter(14);
		SendRoleActorList list = dispatch.ask(new GetRoleActorList(), 14, SendRoleActorList.class);
		assertEquals(NAME, list.getPlayerName()[0]);

		// another account asks for the same name
		dispatch.ask(login(TOKEN + "-2"), 15, LoginOk.class);
		CreateRoleActor again = new CreateRoleActor();
		again.setPlayerName(NAME);
		again.setPlayerSex((byte) 0);
		again.setOppoChannel("");
		again.setOppoAdId("");
		assertNotNull(dispatch.ask(again, 15, ProtocolError.class));
		assertEquals(0, ServiceManager.getManager().getPlayerService().getPlayerList(ACCOUNT + 1).size());
	}

	@Test
	public void roleActorLoginEntersTheWorld() throws Exception {
		RoleActorLoginOk ok = enter(16);
		assertEquals(NAME, ok.getPlayerName());
		WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(ok.getPlayerId());
		assertTrue(player.isOnline());
		assertNotNull(player.getClient());
		assertEquals(NAME, dispatch.next(16, PlayerInfo.class).getName());
	}

	@Test
	public void setEMailAndModifyPasswordCheckThePassword() throws Exception {
		enter(17);
		SetEMail mail = new SetEMail();
		mail.setPassword("pw");
		mail.setEmail("a@b.c");
		assertEquals(0, dispatch.ask(mail, 17, SetEMailOk.class).getResult());
		ModifyPassword wrong = new ModifyPassword();
		wrong.setPassWord2("new");
		assertEquals(-1, dispatch.ask(wrong, 17, ModifyPasswordOk.class).getResult());
		ModifyPassword right = new ModifyPassword();
		right.setPassWord1("pw");
		right.setPassWord2("new");
		assertEquals(0, dispatch.ask(right, 17, ModifyPasswordOk.class).getResult());
	}

	@Test
	public void toAndFromBackground() throws Exception {
		enter(18);
		dispatch.session.write(withSession(new ToBackGround(), 18));
		dispatch.session.write(withSession(new FromBackGround(), 18));
		Thread.sleep(500);
		assertTrue(ServiceManager.getManager().getPlayerService().getWorldPlayerByName(NAME).isOnline());
	}

	private static AbstractData withSession(AbstractData data, int sessionId) {
		data.setSessionId(sessionId);
		return data;
	}

	@Test
	public void secondLoginOfOneAccountTellsTheFirst() throws Exception {
		enter(19);
		dispatch.session.write(withSession(login(TOKEN), 20));
		assertNotNull(dispatch.next(19, RepeatLogin.class));
	}

	@Test
	public void aRequestForwardedToTheTransactionServerDoesNotHoldBackTheClientsNext() throws Exception {
		enter(22);
		GetCommodityList list = new GetCommodityList();
		list.setCommodityIds(new int[0]);
		dispatch.session.write(withSession(list, 22));
		assertNotNull(dispatch.ask(new GetRoleActorList(), 22, SendRoleActorList.class));
	}

	@Test
	public void createRoomGoesToTheRoomServerWithTheDefaultWeapon() throws Exception {
		// the room link's stand-in passes what the world sends on to every server logged in on it
		Dispatch room = new Dispatch(config.getString("roomip"), config.getInt("roomport"));
		ServerLogin login = new ServerLogin();
		login.setId("test");
		login.setPassword(config.getString("serverpassword"));
		room.session.write(login);
		assertNotNull(room.next(0, ServerLoginOk.class));
		enter(23);
		CreateRoom create = new CreateRoom();
		create.setRoomName("r");
		create.setPassWord("");
		create.setBattleMode(1);
		create.setNumMode(1);
		dispatch.session.write(withSession(create, 23));
		CrossCreateRoom cross = room.next(Server.config.getServerId(), CrossCreateRoom.class);
		room.close();
		assertEquals(NAME, cross.getName());
		assertEquals(ServiceManager.getManager().getOperationParamService().getDefaultWeaponId(), cross.getWeaponId());
	}

	@Test
	public void searchPlayerServletFindsThePlayer() throws Exception {
		enter(21);
		URL url = new URL("http://" + config.getString("localip") + ":" + config.getInt("http")
				+ "/SearchPlayerServlet_hzj7/?playerName=" + URLEncoder.encode(NAME, "UTF-8"));
		HttpURLConnection http = (HttpURLConnection) url.openConnection();
		try (InputStream in = http.getInputStream(); Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
			String body = scanner.useDelimiter("\\A").next();
			assertTrue(body, body.contains("\"status\":true") && body.contains(NAME));
		}
	}

	@Test
	public void anAdminConnectionIsRegisteredAndTimedOut() throws Exception {
		Dispatch admin = new Dispatch(config.getString("localip"), config.getInt("adminport"));
		Thread.sleep(300);
		AdminSessionManager.closeTimeOut(System.currentTimeMillis() + AdminSessionManager.TIME_OUT + 1);
		Thread.sleep(300);
		assertFalse(admin.session.isConnected());
		admin.connector.dispose();
	}
}
