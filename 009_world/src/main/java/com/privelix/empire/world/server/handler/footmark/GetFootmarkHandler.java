/*
 * Sends the player the full list of their footmarks. Each footmark is spread across parallel
 * arrays of GetFootmarkOk: id, upgrade and advanced levels, fighting, property JSON, both blessing
 * values, and remaining time. Index i of every array describes the same footmark. The id of the
 * footmark in use is sent alongside.
 */
package com.privelix.empire.world.server.handler.footmark;

import com.privelix.empire.protocol.data.footmark.GetFootmarkOk;
import com.privelix.empire.world.bean.PlayerFootmark;
import com.privelix.empire.world.bean.PlayerFootmarkInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerFootmarkService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取所有脚印请求处理类
 */
public class GetFootmarkHandler implements IDataHandler {

	@Override
	public void handle(AbstractData baseData) throws Exception {
		
		// 获取数据处理源
		ConnectSession session = (ConnectSession) baseData.getHandlerSource();
		// The reply is created before the player check. When no player is found it is simply
		// dropped.
		GetFootmarkOk listOK= new GetFootmarkOk();
		
		// 获取player
		WorldPlayer player= session.getPlayer(baseData.getSessionId());
		if(player==null){
			return;
		}
		
		List<Integer> footmarkId = new ArrayList<Integer>();
		List<Integer> upgradeLevel = new ArrayList<Integer>();
		List<Integer> advancedLevel = new ArrayList<Integer>();
		List<Integer> fighting = new ArrayList<Integer>();
		List<String> extMap = new ArrayList<String>();
		List<Integer> upgradeBlessingValue = new ArrayList<Integer>();
		List<Integer> advancedBlessingValue = new ArrayList<Integer>();
		List<Integer> remainingTime = new ArrayList<Integer>();

		ServiceManager manager = ServiceManager.getManager();
		IPlayerFootmarkService playerFootmarkService = manager.getPlayerFootmarkService();
		
		//获取玩家脚印
		PlayerFootmarkInfo playerFootmarkInfo = playerFootmarkService.getPlayerFootmarkInfo(player);
		List<PlayerFootmark> playerFootmarkList = playerFootmarkInfo.getPlayerFootmarkList();
		
		// The size is read once. The check inside the loop breaks out if the list has become
		// shorter, so get(i) never reads past the end.
		int size = playerFootmarkList.size();
		for(int i=0;i<size;i++){
			PlayerFootmark playerFootmark = null;
			if(playerFootmarkList.size()>i){
				playerFootmark = playerFootmarkList.get(i);
			}else{
				break;
			}
			footmarkId.add(playerFootmark.getFootmarkId());
			upgradeLevel.add(playerFootmark.getUpgradeLevel());
			advancedLevel.add(playerFootmark.getAdvancedLevel());
			fighting.add(playerFootmark.getFighting());
			extMap.add(playerFootmark.getPropertyJson());
			upgradeBlessingValue.add(playerFootmark.getUpgradeBlessingValue());
			advancedBlessingValue.add(playerFootmark.getAdvancedBlessingValue());
			// Remaining time is not stored on the footmark; the service computes it for each one.
			remainingTime.add(playerFootmarkService.remainTime(playerFootmark));
		}
		
		listOK.setFootmarkId(ServiceUtils.getInts(footmarkId.toArray()));
		listOK.setUpgradeLevel(ServiceUtils.getInts(upgradeLevel.toArray()));
		listOK.setAdvancedLevel(ServiceUtils.getInts(advancedLevel.toArray()));
		listOK.setFighting(ServiceUtils.getInts(fighting.toArray()));
		listOK.setExtMap(ServiceUtils.getStrings(extMap.toArray()));
		listOK.setUpgradeBlessingValue(ServiceUtils.getInts(upgradeBlessingValue.toArray()));
		listOK.setAdvancedBlessingValue(ServiceUtils.getInts(advancedBlessingValue.toArray()));
		listOK.setRemainingTime(ServiceUtils.getInts(remainingTime.toArray()));
		// The in-use footmark comes from the same info object as the list, so both describe the
		// same snapshot.
		listOK.setUseFootmark(playerFootmarkInfo.getUseFootmark());
		
		player.sendData(listOK);
	
	}

}
