/*
 * Raises the player's servant limit by one, paying items taken from a JSON tier list in the
 * operation parameters. The first tier the player qualifies for supplies the cost. Every cost item
 * is checked before any is spent, then the new limit is saved and sent back.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.AddServantOk;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 功能描述：添加仆人
 */
public class AddServantHandler extends BaseDataHandler{
	private Logger log = Logger.getLogger(AddServantHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		IHomeService homeService = ServiceManager.getManager().getHomeService();
		IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		
		// An empty config string fails the request before any parsing happens.
		String servantConfigStr = operationParamService.getOpenServantConfig();
		if(StringUtils.isEmpty(servantConfigStr)){
			log.error("系统配置的[openServantConfig]配置不存在");
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
		PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
		JSONArray servantConfig = JSONArray.fromObject(servantConfigStr);
		// The stored maximum servant count is compared against each tier's num to find the next
		// tier to open.
		int curServantCount = playerHomeInfo.getMaxServantCount();
		JSONObject config = null;
		//没有能新开仆人的记录
		String gameMsg = GameMessageService.getGameMessage(wPlayer.getLanguage(), "NO_MORE_SERVANT");//仆人数量已达上限
		// Tiers are scanned in array order, and the first tier whose level the player meets and
		// whose num exceeds the current count wins. The scan stops early at the first tier whose
		// level is too high, switching the message to that level requirement. For example, with
		// tiers {level 10, num 3} and {level 20, num 5}, a level 15 player with count 3 skips the
		// first tier and stops at the second, asking for level 20.
		for(int i = 0 ; i< servantConfig.size();i++){
			JSONObject json = servantConfig.getJSONObject(i);
			int needLevel = json.getInt("level");
			int maxNum = json.getInt("num");
			if(wPlayer.getLevel()>= needLevel && curServantCount < maxNum){
				config = json;
				break;
			}
			//玩家等级不足
			if(needLevel > wPlayer.getLevel()){
				gameMsg = GameMessageService.getGameMessage(wPlayer.getLanguage(), "NEED_LEVEL_ADD_SERVRANT");
				gameMsg = gameMsg.replace("{0}", String.valueOf(needLevel));
				break;
			}
		}
		if(config == null){
			throw new ProtocolException(data, gameMsg);
		}
		// The tier's item string is parsed into item id and count pairs.
		List<ServiceUtils.ParamInfo>  costs = ServiceUtils.parseParam(config.getString("item"));
		//判断道具
		for(ServiceUtils.ParamInfo cost:costs){
			if(!playerItemService.enoughByItemId(wPlayer, cost.getKey(), cost.getValue())){
				throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_ENOUGH"));//道具不足
			}
		}
		//减消耗
		for(ServiceUtils.ParamInfo cost:costs){
			playerItemService.usePlayerItemByItemId(wPlayer, cost.getKey(), cost.getValue(), 125020);
		}
		
		// The limit is raised only after the items are spent, and the num sent back is the new
		// limit.
		playerHomeInfo.setMaxServantCount(playerHomeInfo.getMaxServantCount()+1);//仆人加1成功后数据库增加上限
		homeService.updatePlayerHomeInfo(playerHomeInfo);
		
		//推送成功
		AddServantOk ok = new AddServantOk();
		ok.setNum(playerHomeInfo.getMaxServantCount());
		wPlayer.sendData(ok);
    }

}
