/*
 * Stand-in for the chat server, a separate server program that is not among the parts: a plain
 * relay that lets the world servers' chat link (ChatSkeleton) run. It listens on its port and
 * answers each world server's ServerLogin (type 1, subType 1; body String id, String password)
 * with type 1 subType 2, or subType 3 on a wrong password. Every later frame a logged-in world
 * server sends (the chat messages of ChatService and SummerActivityService) goes on unchanged to
 * every logged-in world server, the sender too: the world shows its cross-server scroll messages
 * to its own players only as they come back. Frames are read generically (after the int length: a
 * flag byte, byte type, byte subType, int sessionId, int serial, then the body), so it needs no message
 * classes. Settings: chat.properties (port, serverpassword), or the arguments: port [password].
 */
package com.privelix.standin.chat;

import com.privelix.protocol.Segment;
import com.privelix.protocol.s2s.S2SDecoder;
import com.privelix.protocol.s2s.S2SEncoder;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

public class ChatServer extends IoHandlerAdapter {

	private static final Logger log = Logger.getLogger(ChatServer.class);

	private final String password;

	/** the logged-in world servers' connections, by connection number */
	private final Map<Long, IoSession> worlds = new ConcurrentHashMap<Long, IoSession>();

	private NioSocketAcceptor acceptor;

	public ChatServer(String password) {
		this.password = password;
	}

	public void start(int port) throws IOException {
		acceptor = new NioSocketAcceptor();
		acceptor.setReuseAddress(true);
		acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new S2SEncoder(), new S2SDecoder()));
		acceptor.setHandler(this);
		acceptor.bind(new InetSocketAddress(port));
		log.info("chat stand-in listening on port " + port);
	}

	@Override
	public void messageReceived(IoSession session, Object message) throws Exception {
		byte[] bytes = ((Segment) message).getByteArray();
		if (worlds.containsKey(session.getId())) {
			for (IoSession world : worlds.values()) {
				world.write(message);
			}
		} else if (bytes[1] == 1 && bytes[2] == 1) {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes, 11, bytes.length - 11));
			String id = readString(in);
			boolean ok = id != null && password.equals(readString(in));
			session.write(new Segment(new byte[] { 0, 1, (byte) (ok ? 2 : 3), 0, 0, 0, 0, 0, 0, 0, 0 }));
			if (ok) {
				worlds.put(session.getId(), session);
			}
			log.info("world server " + id + (ok ? " logged in" : " refused: wrong password"));
		}
	}

	@Override
	public void sessionClosed(IoSession session) {
		worlds.remove(session.getId());
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause) {
		log.error("chat link " + session.getId(), cause);
		session.closeNow();
	}

	private static String readString(DataInputStream in) throws IOException {
		int length = in.readInt();
		if (length < 0) {
			return null;
		}
		byte[] bytes = new byte[length];
		in.readFully(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public static void main(String[] args) throws Exception {
		if (!Logger.getRootLogger().getAllAppenders().hasMoreElements()) {
			BasicConfigurator.configure();
			Logger.getRootLogger().setLevel(Level.INFO);
		}
		Properties settings = new Properties();
		InputStream in = ChatServer.class.getClassLoader().getResourceAsStream("chat.properties");
		if (in != null) {
			settings.load(in);
			in.close();
		}
		int port = Integer.parseInt(args.length > 0 ? args[0] : settings.getProperty("port", "7001"));
		String password = args.length > 1 ? args[1] : settings.getProperty("serverpassword");
		new ChatServer(password).start(port);
	}
}
