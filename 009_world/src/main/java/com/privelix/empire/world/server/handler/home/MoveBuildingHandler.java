/*
 * Handles a client request to relocate one or more buildings on the player's home map in one
 * batch. After the open-level and home-created checks, it requires the four coordinate arrays to
 * line up and each origin tile to hold a building whose configured type allows moving, and
 * flipping if asked. HomeMap.canMove then judges the whole batch before HomeMap.move applies it,
 * and the same arrays are echoed back in MoveBuildingOk. A ProtocolException is rethrown as is;
 * any other exception is logged and handed to throwException.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.MoveBuilding;
import com.privelix.empire.protocol.data.home.MoveBuildingOk;
import com.privelix.empire.world.bean.HomeBuilding;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.home.Building;
import com.privelix.empire.world.home.HomeMap;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

import org.apache.log4j.Logger;

/**
 * <pre>
 * 家园建筑-移动建筑
 * 参  数：
 * 			int xOrigin[]; 移动前地砖x
 * 			int yOrigin[]; 移动前地砖y
 * 			int xTarget[]; 移动后地砖x
 * 			int yTarget[]; 移动后地砖y
 * 			byte[] flipStatus;		是否翻转，对于结构建筑
 * 返回：	MoveBuildingOk
 * 异常：	ProtocolException
 * </pre>
 */
public class MoveBuildingHandler extends BaseDataHandler {
	
	/** 日志对象 */
    private Logger logger = Logger.getLogger(MoveBuildingHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        // If the session no longer maps this session id to a player, the request is dropped
        // without a reply.
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (wPlayer == null) {
            return;
        }
        try {
        	//判断开放等级
        	int level = wPlayer.getLevel();
        	ServiceManager manager = ServiceManager.getManager();
			IHomeService homeService = manager.getHomeService();
        	// Players below the home open level get the "LEVEL_INSUFFICIENT" message key instead
        	// of the generic rejection.
        	if (level < homeService.getOpenLevel()) {
        		throwException(wPlayer, data, "LEVEL_INSUFFICIENT");
        	}
        	//获取玩家家园信息
			PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
			// A home with no create date is treated as not yet set up, so no building on it may be
			// moved.
			if (playerHomeInfo.getCreateDate() == null) {
				throwException(wPlayer, data);
			}
			//检查数据和配置表
			MoveBuilding moveBuilding = (MoveBuilding)data;
			int[] xOriginArr = moveBuilding.getxOrigin();
			int[] yOriginArr = moveBuilding.getyOrigin();
			int[] xTargetArr = moveBuilding.getxTarget();
			int[] yTargetArr = moveBuilding.getyTarget();
			byte[] flipStatusArr = moveBuilding.getFlipStatus();
			int xOriginLength = xOriginArr.length;
			// Entry i of every array describes one building's move, so the origin and target
			// arrays must all have the same length.
			if (xOriginLength != yOriginArr.length || xOriginLength != xTargetArr.length || xOriginLength != yTargetArr.length) {
				throwException(wPlayer, data);
			}
			HomeMap homeMap = playerHomeInfo.getHomeMap();
			HomeBuilding homeBuilding = null;
			Building building = null;
			// Every building is checked here before canMove or move runs, so a bad entry is
			// rejected while the map is still unchanged.
			for (int i = 0; i < xOriginLength; i++) {
				int xOrigin = xOriginArr[i];
				int yOrigin = yOriginArr[i];
				building = homeMap.getBuilding(xOrigin, yOrigin);
				if (building == null) {
					throwException(wPlayer, data);
				}
				byte flipStatus = flipStatusArr[i];
				int configId = building.getConfigId();
				// Type rules from config: type 3 cannot move at all, and a flip value of 1 is
				// allowed only for type 2. For example, type 1 with flip 0 passes, but type 1 with
				// flip 1 is rejected.
				homeBuilding = homeService.getHomeBuilding(configId);
				//只有类型2的建筑可以翻转，类型3不可移动
				if (homeBuilding == null || homeBuilding.getBuildingType() == 3
						|| (homeBuilding.getBuildingType() != 2 && flipStatus == 1)) {
					throwException(wPlayer, data);
				}
			}
			//服务器检查能否移动
			boolean canMove = homeMap.canMove(xOriginArr, yOriginArr, xTargetArr, yTargetArr);
			if (!canMove) {
				throwException(wPlayer, data);
			}
			//移动建筑
			homeMap.move(xOriginArr, yOriginArr, xTargetArr, yTargetArr, flipStatusArr);
			//返回平台端
			MoveBuildingOk moveBuildingOk = MoveBuildingOk.valueOf(flipStatusArr, xOriginArr, yOriginArr, xTargetArr, yTargetArr);
			wPlayer.sendData(moveBuildingOk);
        } catch (ProtocolException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex, ex);
            throwException(wPlayer, data);
        }
    }
}
