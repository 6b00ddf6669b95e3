/*
 * Connects to the friend server through the S2S encoder and decoder and a data-bean filter added
 * in init. Login sends a ServerLogin built from the connector's user name and password, and
 * processLogin marks the login as succeeded or failed from the reply.
 */
package com.privelix.empire.world.skeleton;

import com.privelix.empire.protocol.data.server.ServerLogin;
import com.privelix.net.Connector;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.data.DataBeanFilter;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.protocol.s2s.S2SDecoder;
import com.privelix.protocol.s2s.S2SEncoder;

import java.net.InetSocketAddress;

import org.apache.mina.filter.codec.ProtocolCodecFilter;

/**
 * Link to the friend server: cross-server friend and double-cultivation requests go out through it, and what the friend server forwards comes back to the messages' handlers.
 */
public class FriendSkeleton extends Connector implements IDataHandler {

	public FriendSkeleton(String id, InetSocketAddress address) {
		super(id, address, true);
	}

	@Override
	public void init() {
		connector.getFilterChain().addLast("uwap2codec", new ProtocolCodecFilter(new S2SEncoder(), new S2SDecoder()));
		connector.getFilterChain().addLast("uwap2databean", new DataBeanFilter());
	}

	@Override
	protected void sendSecureAuthMessage() {
		ServerLogin session = new ServerLogin();
		session.setId(getUserName());
		session.setPassword(getPassword());
		send0(session);
	}

	@Override
	public void processLogin(AbstractData message) throws Exception {
		byte type = message.getType();
		byte subType = message.getSubType();
		// Type 1 with subtype 2 calls loginOk, and any other type with subtype 3 calls
		// loginFailed. Type 1 with another subtype, or another type with another subtype, changes
		// nothing.
		if (type == 1) {
			if (subType == 2) {
				loginOk();
			}
		} else {
			if (subType == 3) {
				loginFailed();
			}
		}
	}

	/**
	 * Incoming messages reach handle and are ignored.
	 */
	@Override
	public void handle(AbstractData message) throws Exception {
	}

}
