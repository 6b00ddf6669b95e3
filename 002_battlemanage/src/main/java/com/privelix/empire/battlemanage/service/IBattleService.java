/*
 * Contract for the battle-server side of the manager. It covers registering battle sessions,
 * allocating and freeing battle ids, binding world boss keys to sessions, and routing data to a
 * battle server.
 */
package com.privelix.empire.battlemanage.service;

import com.privelix.empire.battlemanage.session.BattleSession;
import com.privelix.empire.protocol.data.battle.CrossCreateBattle;
import com.privelix.empire.protocol.data.battle.CrossSynBaseData;
import com.privelix.net.IService;
import com.privelix.net.ISession;
import com.privelix.protocol.data.AbstractData;

/**
 * 战斗服务接口，管理与战斗服务器之间的通信。
 */
public interface IBattleService extends IService {

	public void addSession(BattleSession session);

	public void removeSession(ISession session);

	public BattleSession getSessionByServer(String serverIndex);

	public void createBattle(CrossCreateBattle data);

	public void gameOver(int battleId);

	public void createBoss(String serverIndex);

	public void bossOver(String serverIndex);

	public void createTeamWorldBoss();

	/**
	 * Routes by battle id, which is bound by createBattle and released by gameOver.
	 */
	public void sendDataToBattleServer(int battleIndex, AbstractData data);

	/**
	 * Routes by a world boss key of the form "serverId-mapId", bound by createBoss and released by
	 * bossOver.
	 */
	public void sendDataToBattleServer(String serverIndex, AbstractData data);

	public void synBaseData(CrossSynBaseData data);

}
