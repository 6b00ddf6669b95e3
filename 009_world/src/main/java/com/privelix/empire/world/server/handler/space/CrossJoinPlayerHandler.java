/*
 * Handles a cross-server visit to a local player's space and sends the outcome back to the
 * visitor's server. A random space reward may be granted if it is a real reward, the visitor is
 * under the daily limit and the host still has gifts to give. The reward is then rolled by the
 * visitor's sex. The host's popularity rises on each visit, the visit is recorded and the space
 * saved. The JoinPlayerResult is serialized into a CrossJoinPlayerOk routed by the visitor's
 * server id.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossJoinPlayer;
import com.privelix.empire.protocol.data.space.CrossJoinPlayerOk;
import com.privelix.empire.protocol.data.space.JoinPlayerResult;
import com.privelix.empire.world.bean.PlayerSpace;
import com.privelix.empire.world.bean.SpaceReward;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.PlayerSocialInfo;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 跨服调用joinPlayer方法
 */
public class CrossJoinPlayerHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossJoinPlayer cjp = (CrossJoinPlayer) data;
		int playerId = cjp.getPlayerId();
		int targetPlayerId = cjp.getTargetPlayerId();
		// result starts from the value the caller sent and is set to 1 only when a gift is
		// granted. The same flag is passed to joinPlayer as a boolean.
		int result = cjp.getResult();
		int getGiftTimes = cjp.getGetSpaceGiftTimes();
		
		IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
		PlayerSpace playerSpace = playerSpaceService.getPlayerSpace(targetPlayerId);
		
		List<Integer> itemId = new ArrayList<Integer>();
		List<Integer> count = new ArrayList<Integer>();
		
		// 随机给予一份礼物
		SpaceReward sr = playerSpaceService.getRandomSpaceReward();
		// A null entry, an empty reward string or "-1" skips the gift attempt entirely.
		if (null != sr && sr.getReward().length() > 0 && !"-1".equals(sr.getReward())) {
			int dailyMaxTimes = ServiceManager.getManager().getOperationParamService().getSpaceGetGiftMaxTimes();
			// getGiftTimes comes from the visitor's request. With a daily limit of 3, counts 0 to
			// 2 pass and 3 stops.
			if (getGiftTimes < dailyMaxTimes) {
				// changeGiftNum with -1 takes one gift from the host's stock. When it returns
				// false, no reward is given and result keeps its incoming value.
				boolean changeGiftNum = playerSpaceService.changeGiftNum(playerSpace, -1);
				if (changeGiftNum) {
					result = 1;
					PlayerSocialInfo psi = ServiceManager.getManager().getPlayerService().getPlayerSocialInfo(playerId);
					List<RewardInfo> riList = ServiceUtils.getRewardInfo(sr.getReward(), psi.getSex());// 根据性别随机
					for (RewardInfo r : riList) {
						itemId.add(r.getItem().getId());
						count.add(r.getCount());
					}
					playerSpace.setSendGiftNum(playerSpace.getSendGiftNum() + 1);// 成功为其他玩家送出的礼物数
				}
			}
		}
		
		// 受欢迎的
		playerSpace.setPopularity(playerSpace.getPopularity() + 1);
		playerSpaceService.joinPlayer(playerId, targetPlayerId, result == 1);
		playerSpaceService.updatePlayerSpace(targetPlayerId);
		JoinPlayerResult jpr = new JoinPlayerResult();
		jpr.setResult(result);
		// itemId and count are parallel lists with one entry per reward, and both are empty when
		// no gift was granted.
		jpr.setItemId(ServiceUtils.getInts(itemId.toArray()));
		jpr.setCount(ServiceUtils.getInts(count.toArray()));
		
		
		CrossJoinPlayerOk cjpo=new CrossJoinPlayerOk();
		cjpo.setPlayerId(playerId);
		
		int serverId = ServiceManager.getManager().getPlayerService().getPlayerServerId(playerId);
		cjpo.setPlayerServerId(serverId);
		cjpo.setInfoData(ProtocolManager.makeSegment(jpr).getByteArray());
		ServiceManager.getManager().getPlayerSkeleton().send(cjpo);
	}

}
