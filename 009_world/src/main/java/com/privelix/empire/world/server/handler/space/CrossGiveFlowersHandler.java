/*
 * Applies a flower gift from another server to the target player's space. The flower's popularity
 * is added to both the space's charm and its weekly charm, and the received-flower total rises by
 * one. A timestamped gift record is appended, then the space is saved and the rank info refreshed.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossGiveFlowers;
import com.privelix.empire.world.bean.Flowers;
import com.privelix.empire.world.bean.PlayerSpace;
import com.privelix.empire.world.bean.SpaceFlowers;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * @Description 给玩家送花
 */
public class CrossGiveFlowersHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGiveFlowers cgf = (CrossGiveFlowers) data;
		int playerId = cgf.getPlayerId();
		int targetPlayerId = cgf.getTargetPlayerId();
		IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
		PlayerSpace playerSpace = playerSpaceService.getPlayerSpace(targetPlayerId);
		Flowers flowers = playerSpaceService.getFlowers(cgf.getFlowersId());
		
		playerSpace = playerSpaceService.getPlayerSpace(targetPlayerId);
		
		int charmNum = playerSpace.getCharmNum();
		// Example: a flower with popularity 5 on a space with charm 20 and weekly charm 7 gives
		// charm 25 and weekly charm 12. The received count grows by only 1 whatever the
		// popularity.
		charmNum += flowers.getPopularity();
		playerSpace.setCharmNum(charmNum);// 空间魅力
		int recFlowers = playerSpace.getRecFlowers();
		recFlowers += 1;
		playerSpace.setRecFlowers(recFlowers);// 收到的花朵总数
		int recFlowersThisWeek = playerSpace.getRecFlowersThisWeek();
		recFlowersThisWeek += flowers.getPopularity();
		playerSpace.setRecFlowersThisWeek(recFlowersThisWeek);// 周魅力指数
		
		// 保存一条送花记录
		SpaceFlowers spaceFlowers = new SpaceFlowers();
		spaceFlowers.setPlayerId(playerId);
		// The send time is stored as whole seconds since the epoch, cut to an int.
		spaceFlowers.setSendTime((int)(System.currentTimeMillis()/1000));
		spaceFlowers.setFlowersId(flowers.getId());
		playerSpace.getFlowersList().add(spaceFlowers);
		// The record list is capped at 100 entries. Once the 101st is added, the oldest, at index
		// 0, is dropped.
		if (playerSpace.getFlowersList().size() > 100) playerSpace.getFlowersList().remove(0);
		// The space is saved first, and the rank info is updated after that.
		playerSpaceService.updatePlayerSpace(targetPlayerId);
		// 更新排行榜信息
		playerSpaceService.updateRankInfo(targetPlayerId);
		
		if(cgf.getFlowersId()==3){
		}
	}

}
