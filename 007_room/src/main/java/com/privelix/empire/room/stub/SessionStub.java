/*
 * Accepts connections from world servers. start builds a NIO acceptor with the S2S codec and
 * data-bean filters, creates a ServerSession for each connection, and binds to the configured
 * serverip and port; stop unbinds and releases the acceptor. stop must come after start, because
 * acceptor stays null until then.
 */
package com.privelix.empire.room.stub;

import com.privelix.protocol.data.DataBeanFilter;
import com.privelix.protocol.s2s.S2SDecoder;
import com.privelix.protocol.s2s.S2SEncoder;
import com.privelix.session.Session;
import com.privelix.session.SessionHandler;
import com.privelix.session.SessionRegistry;

import java.net.InetSocketAddress;

import org.apache.commons.configuration.Configuration;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

/**
 * The server side of the world servers' links: listens on the configured port; each connection
 * gets a ServerSession, logged in by ServerLoginHandler.
 */
public class SessionStub {

	private Configuration configuration;
	private NioSocketAcceptor acceptor;

	public SessionStub(Configuration configuration) {
		this.configuration = configuration;
	}

	public void start() throws Exception {
		acceptor = new NioSocketAcceptor();
		// Address reuse lets a restarted server bind the port again while old sockets are still
		// closing.
		acceptor.setReuseAddress(true);
		acceptor.getFilterChain().addLast("uwap2codec", new ProtocolCodecFilter(new S2SEncoder(), new S2SDecoder()));
		acceptor.getFilterChain().addLast("uwap2databean", new DataBeanFilter());
		// Each new connection gets its own ServerSession, whose id stays null until
		// ServerLoginHandler accepts its login.
		acceptor.setHandler(new SessionHandler(new SessionRegistry()) {
			@Override
			public Session createSession(IoSession ioSession) {
				return new ServerSession(ioSession);
			}
		});
		// Binding comes last, so no connection can arrive before the filters and handler are in
		// place.
		acceptor.bind(new InetSocketAddress(configuration.getString("serverip"), configuration.getInt("port")));
	}

	public void stop() {
		acceptor.unbind();
		acceptor.dispose();
	}
}
