package com.privelix.empire.world;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.privelix.empire.protocol.data.account.CreateRoleActor;
import com.privelix.empire.protocol.data.account.Login;
import com.privelix.empire.protocol.data.account.LoginOk;
import com.privelix.empire.protocol.data.account.RoleActorLogin;
import com.privelix.empire.protocol.data.account.RoleActorLoginOk;
import com.privelix.empire.protocol.data.account.SendRoleActorList;
import com.privelix.empire.protocol.data.server.DispatchLogin;
import com.privelix.empire.protocol.data.system.GetAboutGame;
import com.privelix.empire.protocol.data.system.GetAboutGameOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.common.util.StrValueUtils;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.data.DataBeanFilter;
import com.privelix.protocol.s2s.S2SDecoder;
import com.privelix.protocol.s2s.S2SEncoder;
import com.privelix.standin.chat.ChatServer;
import com.privelix.standin.login.LoginServer;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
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

import redis.clients.jedis.Jedis;

/**
 * The world server started once a test JVM by Server.launch (its settings, ServiceManager, the
 * handlers ProtocolFactory registers), with the base data of basedata.sql loaded as the README start
 * does, and a dispatch link on the client port that carries the test classes' game clients. The
 * linked servers cannot run in this JVM (ProtocolFactory is one registry per JVM), so a linked server
 * that is not running is faked by the chat stand-in, which answers the link's login. The base data
 * rows and the players the tests add are deleted when the JVM ends.
 */
public class WorldTestSupport {

	/**
	 * This is a local MariaDB as root with no password; the database is created if missing.
	 */
	static final String DB = "jdbc:mariadb://127.0.0.1:3306/empire?createDatabaseIfNotExist=true&user=root";

	/** the base data rows loaded: table, id */
	private static final List<Object[]> added = new ArrayList<Object[]>();
	/** the names of the players the tests created */
	private static final List<String> players = new ArrayList<String>();

	static Configuration config;
	static Dispatch dispatch;

	/** a dispatch connection: logs in with the server password, then carries clients by session id */
	static class Dispatch extends IoHandlerAdapter {
		final NioSocketConnector connector = new NioSocketConnector();
		/**
		 * One queue serves every client session; next() picks answers out of it by type and
		 * session.
		 */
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
			// Answers to all sessions land here in arrival order.
			received.add((AbstractData) message);
		}

		/** sends as client sessionId */
		void send(AbstractData data, int sessionId) {
			data.setSessionId(sessionId);
			session.write(data);
		}

		/** sends as client sessionId and waits for the first answer of that type to that client */
		<T extends AbstractData> T ask(AbstractData data, int sessionId, Class<T> answer) throws Exception {
			send(data, sessionId);
			return next(sessionId, answer);
		}

		<T extends AbstractData> T next(int sessionId, Class<T> answer) throws Exception {
			// The default wait is 15 seconds.
			return next(sessionId, answer, 15000);
		}

		/** the first message of that type to that client within ms, or null */
		<T extends AbstractData> T next(int sessionId, Class<T> answer, long ms) throws Exception {
			long end = System.currentTimeMillis() + ms;
			while (System.currentTimeMillis() < end) {
				// The queue is polled in 100 ms steps so the deadline is checked. A message that
				// is not the one asked for is dropped and never put back, so a test has to wait
				// for its answers in the order they arrive.
				AbstractData data = received.poll(100, TimeUnit.MILLISECONDS);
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

	/** starts the world and the dispatch link, once a JVM */
	static synchronized void start() throws Exception {
		// This check under the class lock makes the world start once, however many classes call
		// it.
		if (dispatch != null) {
			return;
		}
		config = new PropertiesConfiguration("configWorld.properties");
		for (String key : new String[] { "chatport", "playerport", "roomport", "battleport", "friendport", "transactionport" }) {
			int port = config.getInt(key);
			if (!listening(port)) {
				new ChatServer(config.getString("serverpassword")).start(port);
			}
		}
		// The base tables are filled before launch reads them.
		loadBaseData();
		// The hook is added once the rows are loaded, so they are deleted when the JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(WorldTestSupport::cleanUp));
		Server.instance = new Server();
		Server.instance.launch();

		dispatch = new Dispatch(config.getString("localip"), config.getInt("port"));
		// The link login is written without awaiting a reply; the 500 ms sleep gives the world
		// time to take it before the first client asks.
		DispatchLogin dl = new DispatchLogin();
		dl.setPassword(config.getString("serverpassword"));
		dl.setMaxPlayer(1000);
		dispatch.session.write(dl);
		Thread.sleep(500);
	}

	/** has the login stand-in set a token for an account, as after its sign-in */
	static void setToken(int accountId, String token, String accountName) throws Exception {
		LoginServer login = new LoginServer();
		assertTrue(login.connect(config.getString("localip"), config.getInt("port"), config.getString("serverpassword")));
		login.setToken(accountId, token, accountName, "pw", config.getInt("serviceid"));
		login.close();
		// the token is taken on the stand-in's own session: wait for it, so a login right after finds it
		for (int i = 0; i < 50 && ServiceManager.getManager().getClientByToken(token) == null; i++) {
			Thread.sleep(100);
		}
	}

	/** loads the base data file as the README start does, before Server.launch reads the tables */
	private static void loadBaseData() throws Exception {
		byte[] file = WorldTestSupport.class.getResourceAsStream("/basedata.sql").readAllBytes();
		try (Connection db = DriverManager.getConnection(DB); Statement statement = db.createStatement()) {
			// Each statement has to sit on one line of the file. For an INSERT the table is the
			// third word: "INSERT INTO t_a (id) VALUES (5)" records t_a.
			for (String sql : new String(file, StandardCharsets.UTF_8).split("\n")) {
				if (sql.startsWith("INSERT")) {
					statement.executeUpdate(sql, Statement.RETURN_GENERATED_KEYS);
					ResultSet id = statement.getGeneratedKeys();
					// a row given id 0 (NO_AUTO_VALUE_ON_ZERO) generates no key
					added.add(new Object[] { sql.split(" ")[2], id.next() ? id.getInt(1) : 0 });
				} else if (!sql.isEmpty() && !sql.startsWith("--")) {
					statement.execute(sql);
				}
			}
		}
	}

	private static boolean listening(int port) {
		// An accepted connection on the port means something listens there.
		try (Socket socket = new Socket("127.0.0.1", port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** closes the dispatch link, then deletes the base data rows and the players the tests added */
	private static void cleanUp() {
		// the link closes first, so the client port is free again for the next start
		dispatch.close();
		try (Connection db = DriverManager.getConnection(DB)) {
			for (Object[] row : added) {
				// The table name comes from the base data file and only the id is bound; a row
				// recorded with 0 deletes that table's id 0 row.
				PreparedStatement delete = db.prepareStatement("DELETE FROM " + row[0] + " WHERE id = ?");
				delete.setInt(1, (Integer) row[1]);
				delete.executeUpdate();
			}
			List<String> ids = new ArrayList<String>();
			for (String name : players) {
				// A name that no player has is still removed from the base player names.
				Player player = ServiceManager.getManager().getPlayerService().getPlayerByName(name);
				if (player != null) {
					ids.add(String.valueOf(player.getId()));
					ServiceManager.getManager().getCacheService().delete(Player.class, player.getId());
				}
				ServiceManager.getManager().getBasePlayerService().removeName(name);
			}
			// the rank boards (sorted sets by player id) and the properties of the force rank forget
			// them too, so no board is left topped by players who are gone
			try (Jedis redis = new Jedis("127.0.0.1", 6379)) {
				for (String key : redis.keys("RANK:*")) {
					// A key that is not a sorted set is left alone; with no ids nothing is sent,
					// since ZREM and HDEL need at least one member.
					if (!ids.isEmpty() && "zset".equals(redis.type(key))) {
						redis.zrem(key, ids.toArray(new String[0]));
					}
				}
				if (!ids.isEmpty()) {
					redis.hdel("HISTORY_MAX_FIGHT_ATTR", ids.toArray(new String[0]));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static IPlayerItemService items() {
		return ServiceManager.getManager().getPlayerItemService();
	}

	/** a new player entered as client sessionId, once the login's steps are done */
	static WorldPlayer player(int sessionId, String prefix) throws Exception {
		int id = newPlayer(sessionId, prefix).getPlayerId();
		// the login's steps go on after its reply; a next request of the client is handled after them
		assertNotNull(dispatch.ask(new GetAboutGame(), sessionId, GetAboutGameOk.class));
		return ServiceManager.getManager().getPlayerService().getOnlinePlayer(id);
	}

	/** the player-facing text of a key, as the world sends it */
	static String text(String key) {
		return StrValueUtils.getInstance().getValueByKey(key);
	}

	static Login login(String token) {
		Login login = new Login();
		login.setM_token(token);
		// Every client gets the same fixed device info.
		login.setDeviceInfo("{\"mac\":\"m\",\"sysName\":\"android\",\"sysVersion\":\"1\",\"name\":\"t\",\"appVersion\":\"1\",\"language\":\"\"}");
		return login;
	}

	/** logs client sessionId in with the token, creates role name if the account has none, and enters the world */
	static RoleActorLoginOk enter(int sessionId, String token, String name) throws Exception {
		assertNotNull(dispatch.ask(login(token), sessionId, LoginOk.class));
		// An account already known by the name skips creation; only names created here are listed
		// for cleanup, under the list's lock.
		if (ServiceManager.getManager().getPlayerService().getPlayerByName(name) == null) {
			synchronized (players) {
				players.add(name);
			}
			CreateRoleActor create = new CreateRoleActor();
			create.setPlayerName(name);
			// Every role is created with sex 0.
			create.setPlayerSex((byte) 0);
			create.setOppoChannel("");
			create.setOppoAdId("");
			assertNotNull(dispatch.ask(create, sessionId, SendRoleActorList.class));
		}
		RoleActorLogin enter = new RoleActorLogin();
		enter.setPlayerName(name);
		enter.setIp("127.0.0.1");
		return dispatch.ask(enter, sessionId, RoleActorLoginOk.class);
	}

	/**
	 * The first account is 900000000 plus ten times the clock's milliseconds modulo 10000000: at
	 * 1234567 it is 912345670. The largest, 999999990, stays within an int.
	 */
	private static int nextAccount = 900000000 + (int) (System.currentTimeMillis() % 10000000) * 10;

	/**
	 * a new account (its token set by the login stand-in) whose player, named prefix plus a number,
	 * enters the world as client sessionId
	 */
	static synchronized RoleActorLoginOk newPlayer(int sessionId, String prefix) throws Exception {
		// This is synchronized so two callers never take the same account.
		int account = nextAccount++;
		// The name keeps the account's last five digits: 912345670 with "ja" gives "ja45670".
		String name = prefix + (account % 100000);
		setToken(account, "tok" + account, name);
		return enter(sessionId, "tok" + account, name);
	}
}
