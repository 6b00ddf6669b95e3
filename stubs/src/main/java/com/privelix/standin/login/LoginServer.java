/*
 * Stand-in for the login (sign-in) server, a separate server program that is not among the parts:
 * a plain sender that does what the login server does for the world server once an account has
 * signed in. It links to the world server's client port, logs in there as a server does
 * (DispatchLogin: type 1, subType 98; body String password, int maxPlayer) and, once answered with
 * type 1 subType 2, sends the account's token (SetTokenInfo: type 1, subType 101; body int
 * accountId, String udid, int serverId, String accountname, String password, int channel, String
 * email, String token), with which the game client then logs in (Login). The two messages go
 * through the framework's codec as private copies of their classes (stubs is built before
 * 005_data); replies are read by their type and subType only. Settings: login.properties (worldip,
 * worldport, serverpassword); arguments: accountId token [accountname [password [serverId]]].
 */
package com.privelix.standin.login;

import com.privelix.protocol.Segment;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.s2s.S2SDecoder;
import com.privelix.protocol.s2s.S2SEncoder;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class LoginServer extends IoHandlerAdapter {

	private static final Logger log = Logger.getLogger(LoginServer.class);

	private final NioSocketConnector connector = new NioSocketConnector();

	private final CountDownLatch loggedIn = new CountDownLatch(1);

	private volatile boolean refused;

	private IoSession session;

	/**
	 * Links to the world server and logs in with the server password; false when refused or not
	 * answered in 10 s.
	 */
	public boolean connect(String host, int port, String serverPassword) throws Exception {
		connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new S2SEncoder(), new S2SDecoder()));
		connector.setHandler(this);
		ConnectFuture future = connector.connect(new InetSocketAddress(host, port));
		future.awaitUninterruptibly();
		session = future.getSession();
		session.write(new DispatchLogin(serverPassword));
		return loggedIn.await(10, TimeUnit.SECONDS) && !refused;
	}

	/** sends the token the account signed in with, as the login server does */
	public void setToken(int accountId, String token, String accountname, String password, int serverId) {
		session.write(new SetTokenInfo(accountId, token, accountname, password, serverId)).awaitUninterruptibly();
		log.info("token of account " + accountId + " sent");
	}

	public void close() {
		if (session != null) {
			session.closeNow().awaitUninterruptibly();
		}
		connector.dispose();
	}

	@Override
	public void messageReceived(IoSession session, Object message) {
		byte[] bytes = ((Segment) message).getByteArray();
		if (bytes[1] == 1 && bytes[2] == 2) {
			loggedIn.countDown();
		}
	}

	@Override
	public void sessionClosed(IoSession session) {
		refused = loggedIn.getCount() > 0;
		loggedIn.countDown();
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause) {
		log.error("world link", cause);
		session.closeNow();
	}

	/** the world's server.DispatchLogin (1, 98): the server password and the player limit (0: none) */
	private static class DispatchLogin extends AbstractData {
		private String password;
		private int maxPlayer;

		DispatchLogin(String password) {
			super((byte) 1, (byte) 98);
			this.password = password;
		}
	}

	/** the world's server.SetTokenInfo (1, 101): the account that signed in, with its token */
	private static class SetTokenInfo extends AbstractData {
		private int accountId;
		private String udid = "";
		private int serverId;
		private String accountname;
		private String password;
		private int channel;
		private String email = "";
		private String token;

		SetTokenInfo(int accountId, String token, String accountname, String password, int serverId) {
			super((byte) 1, (byte) 101);
			this.accountId = accountId;
			this.serverId = serverId;
			this.accountname = accountname;
			this.password = password;
			this.token = token;
		}
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.out.println("arguments: accountId token [accountname [password [serverId]]]");
			return;
		}
		if (!Logger.getRootLogger().getAllAppenders().hasMoreElements()) {
			BasicConfigurator.configure();
			Logger.getRootLogger().setLevel(Level.INFO);
		}
		Properties settings = new Properties();
		InputStream in = LoginServer.class.getClassLoader().getResourceAsStream("login.properties");
		if (in != null) {
			settings.load(in);
			in.close();
		}
		LoginServer login = new LoginServer();
		try {
			if (!login.connect(settings.getProperty("worldip", "127.0.0.1"),
					Integer.parseInt(settings.getProperty("worldport", "7100")), settings.getProperty("serverpassword"))) {
				log.error("the world server refused the login");
				return;
			}
			login.setToken(Integer.parseInt(args[0]), args[1], args.length > 2 ? args[2] : "", args.length > 3 ? args[3] : "",
					args.length > 4 ? Integer.parseInt(args[4]) : Integer.parseInt(settings.getProperty("serverid", "1")));
		} finally {
			login.close();
		}
	}
}
