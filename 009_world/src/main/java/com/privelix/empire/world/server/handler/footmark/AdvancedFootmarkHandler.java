/*
 * Processes a request to advance one of the player's footmarks. The handler returns silently
 * unless the footmark exists, is owned permanently, and is below the configured maximum advanced
 * level. It then lets the footmark service perform the advance and recomputes the player's fight
 * value. This handler sends no reply of its own.
 */
package com.privelix.empire.world.server.handler.footmark;

import com.privelix.empire.protocol.data.footmark.AdvancedFootmark;
import com.privelix.empire.world.bean.PlayerFootmark;
import com.privelix.empire.world.bean.PlayerFootmarkInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerFootmarkService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 脚印进阶请求处理类
 */
public class AdvancedFootmarkHandler implements IDataHandler {

	Logger log = Logger.getLogger(AdvancedFootmarkHandler.class);
	
	
	@Override
	public void handle(AbstractData baseData) throws Exception {

		// 获取数据处理源
		ConnectSession session = (ConnectSession) baseData.getHandlerSource();
		AdvancedFootmark advancedFootmark = (AdvancedFootmark) baseData;
		
		// 获取player
		WorldPlayer player = session.getPlayer(baseData.getSessionId());
		if(player == null){
			return;
		}
		ServiceManager manager = ServiceManager.getManager();
		IPlayerFootmarkService playerFootmarkService = manager.getPlayerFootmarkService();
		
		//获取脚印
		PlayerFootmarkInfo playerFootmarkInfo = playerFootmarkService.getPlayerFootmarkInfo(player.getId());
		PlayerFootmark playerFootmark = playerFootmarkService.getPlayerFootmark(playerFootmarkInfo, advancedFootmark.getFootmarkId());
		if(playerFootmark == null){
			//脚印未开启
			return;
		}
		// A limit day of -1 marks a permanent footmark. Footmarks held for a limited time are not
		// advanced.
		if(playerFootmark.getLimitDay() != -1){
			//脚印未永久获得
			return;
		}
		//检查进阶等级是否超过上限
		int maxLevel = ServiceManager.getManager().getOperationParamService().getMaxFootmarkAdvancedLevel();
		// The level must stay below the cap. For example, with a maximum of 10, level 9 may
		// advance and level 10 is refused.
		if(playerFootmark.getAdvancedLevel() >= maxLevel){
			return;
		}
		
		
		playerFootmarkService.advanced(player, advancedFootmark.getFootmarkId());
		// Fight is recomputed after the advance so that it includes the new level.
		player.updateFight();
		
	}
}
