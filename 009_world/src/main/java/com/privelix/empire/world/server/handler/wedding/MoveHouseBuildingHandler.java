/*
 * Moves a building on the player's child home map. The origin and target cells from the request
 * are first checked with canMove; a refusal raises a ProtocolException with a localized message.
 * Otherwise the building is moved with the requested flip status, and the same coordinates are
 * echoed back through the child service.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.MoveHouseBuilding;
import com.privelix.empire.protocol.data.wedding.MoveHouseBuildingOk;
import com.privelix.empire.world.bean.PlayerChildHomeInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IChildService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.wedding.HouseMap;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 移动房屋建筑
 *
 */
public class MoveHouseBuildingHandler implements IDataHandler {
	@Override
	public void handle(AbstractData data) throws Exception {
		
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		
		MoveHouseBuilding req = (MoveHouseBuilding) data;
		IChildService childService = ServiceManager.getManager().getChildService();
		// The home comes from the child service, and its house map is changed in place.
		PlayerChildHomeInfo childHomeInfo = childService.getChildRealHome(wPlayer.getPlayer());
		
		HouseMap houseMap = childHomeInfo.getHouseMap();
		
		// moveBuilding is reached only after canMove returns true for the same origin and target.
		// The thrown exception carries the request and the text in the player's language.
		if (!houseMap.canMove(req.getxOrigin(), req.getyOrigin(), req.getxTarget(), req.getyTarget())) { // 不能移动到此处
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "CAN_NOT_MOVE_BUILDING_HERE"));
		}
		
		houseMap.moveBuilding(req.getxOrigin(), req.getyOrigin(), req.getxTarget(), req.getyTarget(), req.getFlipStatus());
		
		// The reply copies the request's values rather than reading them back from the map.
		MoveHouseBuildingOk ok = new MoveHouseBuildingOk();
		ok.setxOrigin(req.getxOrigin());
		ok.setyOrigin(req.getyOrigin());
		ok.setxTarget(req.getxTarget());
		ok.setyTarget(req.getyTarget());
		ok.setFlipStatus(req.getFlipStatus());
		// The reply goes through the child service's pushData instead of wPlayer.sendData.
		childService.pushData(wPlayer, ok);
	}
}
