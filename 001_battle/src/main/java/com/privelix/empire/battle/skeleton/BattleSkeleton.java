/*
 * Keeps a server-to-server connection for the battle server. init puts a codec and a data-bean
 * filter on the MINA chain. The connection logs in by sending a ServerLogin with its user name and
 * password, and processLogin turns the reply into loginOk or loginFailed. Outgoing game messages
 * are serialized to a byte array and wrapped in a routing message that names either target servers
 * or one player on one server. killLine is one such routed message.
 */
package com.privelix.empire.battle.skeleton;

import com.privelix.empire.protocol.data.battle.CrossKillLine;
import com.privelix.empire.protocol.data.battle.CrossSynPlayerData;
import com.privelix.empire.protocol.data.battle.CrossSynServerData;
import com.privelix.empire.protocol.data.server.ServerLogin;
import com.privelix.net.Connector;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.data.DataBeanFilter;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.protocol.s2s.S2SDecoder;
import com.privelix.protocol.s2s.S2SEncoder;

import java.net.InetSocketAddress;

import org.apache.mina.filter.codec.ProtocolCodecFilter;

public class BattleSkeleton extends Connector implements IDataHandler {

	public BattleSkeleton(String id, InetSocketAddress address) {
		super(id, address, true);
	}

	@Override
	public void init() {
		// addLast keeps this order, so incoming bytes are decoded by S2SDecoder before
		// DataBeanFilter sees them, and writes pass the two filters in reverse.
		connector.getFilterChain().addLast("uwap2codec", new ProtocolCodecFilter(new S2SEncoder(), new S2SDecoder()));
		connector.getFilterChain().addLast("uwap2databean", new DataBeanFilter());
	}

	@Override
	protected void sendSecureAuthMessage() {
		// 发送用户名和密码进行登录认证
		ServerLogin sl = new ServerLogin();
		sl.setId(getUserName());
		sl.setPassword(getPassword());
		send0(sl);
	}

	@Override
	public void processLogin(AbstractData data) throws Exception {
		byte type = data.getType();
		byte subType = data.getSubType();
		// Type 1 with subtype 2 means login succeeded, subtype 3 that it failed. Other pairs are
		// ignored and leave the login pending.
		if (type == 1) {
			if (subType == 2) {
				loginOk();
			} else if (subType == 3) {
				loginFailed();
			}
		}
	}

	@Override
	public void handle(AbstractData message) throws Exception {

	}
	
	public void sendToServers(String[] servers, AbstractData data){
		CrossSynServerData csd = new CrossSynServerData();
		csd.setServerId(servers);
		// The inner message travels as the bytes of its segment, not as an object, so any
		// AbstractData can be carried in the same wrapper.
		csd.setData(ProtocolManager.makeSegment(data).getByteArray());
		send(csd);
	}
	
	public void sendToPlayer(String serverId, int playerId, AbstractData data){
		CrossSynPlayerData cspd = new CrossSynPlayerData();
		cspd.setServerId(serverId);
		cspd.setPlayerId(playerId);
		cspd.setData(ProtocolManager.makeSegment(data).getByteArray());
		send(cspd);
	}
	
	public void killLine(int playerId, String serverId){
		CrossKillLine ckl = new CrossKillLine();
		ckl.setPlayerId(playerId);
		// The player id goes inside CrossKillLine, while the server id only routes the wrapper, as
		// a one-element target list.
		sendToServers(new String[]{serverId}, ckl);
	}

}
