/*
 * Outgoing link from the room server to battle-manage over the S2S codec. Its overrides for the
 * Connector base set up the filter chain, send a ServerLogin built from the configured user name
 * and password, and turn the reply into loginOk or loginFailed. Messages that reach handle are
 * dropped.
 */
package com.privelix.empire.room.skeleton;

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
 * Link from the room server to battle-manage; matched rooms are sent there as CrossCreateBattle.
 */
public class BattleSkeleton extends Connector implements IDataHandler {

	public BattleSkeleton(String id, InetSocketAddress address) {
		super(id, address, true);
	}

	@Override
	public void init() {
		// The codec is added before the data-bean filter, so bytes are decoded before the bean
		// filter sees them; FakeBattleManage uses the same order.
		connector.getFilterChain().addLast("uwap2codec", new ProtocolCodecFilter(new S2SEncoder(), new S2SDecoder()));
		connector.getFilterChain().addLast("uwap2databean", new DataBeanFilter());
	}

	@Override
	protected void sendSecureAuthMessage() {
		ServerLogin sl = new ServerLogin();
		sl.setId(getUserName());
		sl.setPassword(getPassword());
		send0(sl);
	}

	@Override
	public void processLogin(AbstractData data) throws Exception {
		// Type 1 with subtype 2 counts as success and type 1 with subtype 3 as failure; any other
		// message is ignored here.
		if (data.getType() == 1 && data.getSubType() == 2) {
			loginOk();
		} else if (data.getType() == 1 && data.getSubType() == 3) {
			loginFailed();
		}
	}

	@Override
	public void handle(AbstractData message) throws Exception {
	}
}
