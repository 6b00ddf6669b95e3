/*
 * Stand-in for the login (sign-in) server, a separate server program that is not among the parts:
 * a plain sender that does what the login server does for the world server once an account has
 * signed in. It links to the world server's client port, logs in there as a server does
 * (DispatchLogin: type 1, subType 98; body String password, int maxPlayer) and, once answered with
 * type 1 subType 2, sends the account's token (SetTokenInfo: type 1, subType 101; body int
 * accountId, String udid, int serverId, String accountname, String password, int channel, String
 * email, String token), with which the game client then logs in (Login). Frames are written
 * generically (after the int length: a flag byte, byte type, byte subType, int sessionId, int
 * serial, then the body), so it needs no message classes. Settings: login.properties (worldip,
 * worldport, serverpassword); arguments: accountId token [accountname [password [serverId]]].
 */
package com.privelix.standin.login;

import com.privelix.protocol.Segment;
import com.privelix.protocol.s2s.S2SDecoder;
import com.privelix.protocol.s2s.S2SEncoder;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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
		session.write(frame(1, 98, out -> {
			writeString(out, serverPassword);
			out.writeInt(0);
		}));
		return loggedIn.await(10, TimeUnit.SECONDS) && !refused;
	}

	/** sends the token the account signed in with, as the login server does */
	public void setToken(int accountId, String token, String accountname, String password, int serverId) throws IOException {
		session.write(frame(1, 101, out -> {
			out.writeInt(accountId);
			writeString(out, "");
			out.writeInt(serverId);
			writeString(out, accountname);
			writeString(out, password);
			out.writeInt(0);
			writeString(out, "");
			writeString(out, token);
		})).awaitUninterruptibly();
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

	private interface Body {
		void write(DataOutputStream out) throws IOException;
	}

	private static Segment frame(int type, int subType, Body body) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		out.writeByte(type);
		out.writeByte(subType);
		out.writeInt(0);
		out.writeInt(0);
		body.write(out);
		return new Segment(bytes.toByteArray());
	}

	private static void writeString(DataOutputStream out, String value) throws IOException {
		if (value == null) {
			out.writeInt(-1);
			return;
		}
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		out.writeInt(bytes.length);
		out.write(bytes);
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
