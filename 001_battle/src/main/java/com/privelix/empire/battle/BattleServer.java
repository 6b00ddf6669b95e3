/*
 * Boots the battle process: it initialises the protocol tables, reads the server id, password and
 * battle-manage address from the ServiceManager's configuration, builds a BattleSkeleton aimed at
 * that address, connects it and only then initialises the manager's services.
 */
package com.privelix.empire.battle;

import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.battle.skeleton.BattleSkeleton;
import com.privelix.empire.protocol.Protocol;
import com.privelix.net.ProtocolFactory;

import java.net.InetSocketAddress;

import org.apache.commons.configuration.Configuration;

/**
 * 战斗服务器: links to battle-manage, which hands it the battles to run.
 */
public class BattleServer {

	public static void main(String[] args) throws Exception {
		ProtocolFactory.init(Protocol.class, "com.privelix.empire.protocol.data", "com.privelix.empire.battle.handler");
		ServiceManager manager = ServiceManager.getManager();
		Configuration config = manager.getConfiguration();
		// The server id serves both as the skeleton's id and, below, as its user name; getInt
		// throws when battlemanageport is absent from the configuration.
		BattleSkeleton skeleton = new BattleSkeleton(config.getString("serverid"),
				new InetSocketAddress(config.getString("battlemanageip"), config.getInt("battlemanageport")));
		skeleton.setUserName(config.getString("serverid"));
		skeleton.setPassword(config.getString("serverpassword"));
		manager.setBattleSkeleton(skeleton);
		skeleton.connect();
		manager.init();
		System.out.println("战斗服务器启动...");
	}
}
