/*
 * Connects this world server to a room server and, after a successful login, sends it one
 * CrossSynMap describing available maps and match settings. synMap collects battle map ids,
 * distinct team map numbers, the level cap, this server's id and cross-team setting, and two
 * match-number modes from ServiceManager and Server.config.
 */
package com.privelix.empire.world.skeleton;

import com.privelix.empire.protocol.data.room.CrossSynMap;
import com.privelix.empire.protocol.data.server.ServerLogin;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.BattleMap;
import com.privelix.empire.world.bean.TeamMap;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.net.Connector;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.data.DataBeanFilter;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.protocol.s2s.S2SDecoder;
import com.privelix.protocol.s2s.S2SEncoder;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.mina.filter.codec.ProtocolCodecFilter;

public class RoomSkeleton extends Connector implements IDataHandler {

	public RoomSkeleton(String id, InetSocketAddress address) {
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
		// Type 1 with subtype 2 leads to loginOk followed by synMap; any other type with subtype 3
		// leads to loginFailed.
		if (type == 1) {
			if (subType == 2) {
				loginOk();
				synMap();
			}
		} else {
			if (subType == 3) {
				loginFailed();
			}
		}
	}

	@Override
	public void handle(AbstractData message) throws Exception {

	}

	public void synMap() {
		List<Integer> mapIdList = new ArrayList<Integer>();
		List<BattleMap> mapList = ServiceManager.getManager().getMapService().getBattleMapList();
		for (BattleMap battleMap : mapList) {
			// Map id 1 is left out. Example: battle maps 1, 2 and 5 give [2, 5].
			if (battleMap.getId() != 1) {
				mapIdList.add(battleMap.getId());
			}
		}

		// A set removes repeated map numbers. Example: team maps numbered 3, 3 and 4 give {3, 4},
		// in no defined order.
		Set<Integer> mapNums = new HashSet<>();
		List<TeamMap> teamMapList = ServiceManager.getManager().getMapService().getTeamMapList(0);
		for (TeamMap teamMap : teamMapList) {
			mapNums.add(teamMap.getMapNum());
		}

		CrossSynMap synMap = new CrossSynMap();
		// Both collections are turned into Object arrays and then into int arrays for the message.
		synMap.setMapId(ServiceUtils.getInts(mapIdList.toArray()));
		synMap.setMapNum(ServiceUtils.getInts(mapNums.toArray()));

		IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
		synMap.setMaxLevel(operationParamService.getGameMaxLevel());

		// The server id and cross-team setting come from the static server config, not from the
		// map services.
		synMap.setServiceId(Server.config.getServerId());
		synMap.setCrossTeam(Server.config.getCrossTeam());
		synMap.setPwNumMode(ServiceManager.getManager().getTrioRankMatchService().getPwNumMode4CurrentSeason());
		synMap.setJhNumMode(ServiceManager.getManager().getOperationParamService().getBalanceNumber());
		send(synMap);
	}

}
