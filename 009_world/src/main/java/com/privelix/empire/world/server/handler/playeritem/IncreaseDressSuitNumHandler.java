/*
 * Adds one custom dress suit for the player, charging items as set by the dress suit config JSON
 * with its maxNum, defaultNum and cost entries. The first defaultNum suits are free; after that
 * the cost entry used is the current suit count minus defaultNum. Every cost is checked before any
 * is consumed. The new suit copies the player's current shape id and show flag, is saved with
 * PlayerItemInfo, and its id and name are sent back.
 */
package com.privelix.empire.world.server.handler.playeritem;

import com.privelix.empire.protocol.data.playeritem.IncreaseDressSuitNumOk;
import com.privelix.empire.world.bean.DressSuit;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.bean.PlayerShapeInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class IncreaseDressSuitNumHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if(wPlayer == null){
			return;
		}
		IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
	
		// The config is parsed on each request; the getInt and getJSONArray lookups below throw if
		// a key is missing.
		JSONObject config = JSONObject.fromObject(operationParamService.getDressSuitConfig());

		PlayerItemInfo playerItemInfo = playerItemService.getPlayerItemInfoByPlayer(wPlayer.getId());
		List<DressSuit> dressSuits = playerItemInfo.getCustomDressSuits();
		
		// Once the count reaches maxNum the request fails before anything is charged.
		if(dressSuits.size() >= config.getInt("maxNum")){
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "DRESS_SUIT_MAX_NUM"));
		}
		
		// With defaultNum 2, three suits give differNum 1 and use cost[1]; one suit gives -1 and
		// the suit is free.
		int differNum = dressSuits.size() - config.getInt ("defaultNum");
		
		if(differNum >= 0){
			JSONArray costArr = config.getJSONArray("cost");
			// The cost array needs an entry for each paid suit, maxNum minus defaultNum entries,
			// or the request fails with the unknown error message.
			if(differNum >= costArr.size()){
				// 配置错误
				throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
			}
			
			//消耗材料
			List<ServiceUtils.ParamInfo> paramInfos=ServiceUtils.parseParam(costArr.getString(differNum));
			//首先判断是否足够
			for(ServiceUtils.ParamInfo paramInfo: paramInfos){
				if(!playerItemService.enoughByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue())){
					throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_ENOUGH"));
				}
			}
			//消耗
			for(ServiceUtils.ParamInfo paramInfo: paramInfos){
				// Runs only after every entry passed enoughByItemId, so a shortage fails the
				// request with nothing taken.
				playerItemService.usePlayerItemByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue(), 51112);
			}
		}
		DressSuit suit = new DressSuit();
		// The id is the count plus one, so with three suits the new one gets 4, and its name is
		// the localized prefix followed by that number.
		suit.setId(dressSuits.size() + 1);
		suit.setName(GameMessageService.getGameMessage(wPlayer.getLanguage(), "DRESS_SUIT_NAME")+suit.getId());
		PlayerShapeInfo playerShapeInfo = ServiceManager.getManager().getShapeService().getPlayerShapeInfo(wPlayer.getId());
		int useShapeId = playerShapeInfo.getUseShapeId();
		suit.setShapeId(useShapeId);
		suit.setIsShow(playerShapeInfo.getShow());
		dressSuits.add(suit);
		
		// The suit is added to the list returned by getCustomDressSuits, and saving the
		// PlayerItemInfo stores it.
		playerItemService.update(playerItemInfo);
		IncreaseDressSuitNumOk ok = new IncreaseDressSuitNumOk();
		ok.setSuitId(suit.getId());
		ok.setName(suit.getName());
		wPlayer.sendData(ok);
	}
}
