/*
 * Connects this world server to a cross-server player service and, after a successful login,
 * pushes it two sets of activity data. sendSecureAuthMessage sends a ServerLogin, and processLogin
 * reacts to the reply. synBaseData sends the crowdfunding configuration as parallel arrays, and
 * syncQuizData sends the football quiz match ids; both take a reset flag that the login path
 * passes as false.
 */
package com.privelix.empire.world.skeleton;

import com.privelix.empire.protocol.data.activity.CrossSynData;
import com.privelix.empire.protocol.data.activity.CrossSyncQuizData;
import com.privelix.empire.protocol.data.server.ServerLogin;
import com.privelix.empire.world.activity.FootballQuizList;
import com.privelix.empire.world.bean.Crowdfunding;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.server.service.base.ISummerActivityService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.net.Connector;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.data.DataBeanFilter;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.protocol.s2s.S2SDecoder;
import com.privelix.protocol.s2s.S2SEncoder;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.mina.filter.codec.ProtocolCodecFilter;

public class PlayerSkeleton extends Connector implements IDataHandler {

	public PlayerSkeleton(String id, InetSocketAddress address) {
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
		// Same reply handling as the other connectors: type 1 with subtype 2 is success, and any
		// other type with subtype 3 is failure.
		if (type == 1) {
			if (subType == 2) {
				loginOk();
				synBaseData(false);
				syncQuizData(false);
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

	/**
	 * The three arrays share one index per crowdfunding entry. Example: two entries give arrays of
	 * length 2, with index 0 holding the first entry's id, join limit and target; isReset is sent
	 * as 1 or 0.
	 */
	public void synBaseData(boolean isReset) {
		ServiceManager manager = ServiceManager.getManager();
		// 众筹活动基础数据
		ISummerActivityService summerActivityService = manager.getSummerActivityService();
		List<Crowdfunding> allCrowdfunding = summerActivityService.getAllCrowdfunding();
		int size = allCrowdfunding.size();
		int[] configId = new int[size];
		int[] joinType = new int[size];
		int[] target = new int[size];
		for (int i = 0; i < size; i++) {
			Crowdfunding crowdfunding = allCrowdfunding.get(i);
			configId[i] = crowdfunding.getId();
			joinType[i] = crowdfunding.getJoinLimit();
			target[i] = crowdfunding.getTarget();
		}

		CrossSynData syncData = CrossSynData.valueOf(configId, joinType, target, (isReset ? 1 : 0));
		send(syncData);

	}

	public void syncQuizData(boolean reset) {
		// 初始化比赛列表
		FootballQuizList.init();
		Set<Integer> ids = FootballQuizList.getInstance().getQuizMap().keySet();
		List<Integer> matchIds = new ArrayList<Integer>(ids);

		CrossSyncQuizData req = new CrossSyncQuizData();
		req.setReset(reset);
		req.setMatchIds(ServiceUtils.getInts(matchIds));
		send(req);
	}

}
