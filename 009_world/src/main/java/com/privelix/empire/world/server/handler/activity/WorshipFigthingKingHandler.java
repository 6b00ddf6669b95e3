/*
 * Handles a player's worship of another player in the channel activity under key 5007. Each failed
 * precondition replies with FAIL and zero vigor instead of throwing: missing activity, no player
 * record, targeting oneself, already worshipped, or a target not in the worship map. On success
 * the welfare service performs the worship and SUCCESS is sent with the configured vigor. The
 * player's count is then raised by one and saved, which blocks any further worship while the count
 * stays above zero.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.WorshipFigthingKing;
import com.privelix.empire.protocol.data.activity.WorshipFigthingKingOk;
import com.privelix.empire.world.bean.ActivitiesLogInfo;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.PlayerActivityInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IActivitiesLogInfoService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IWelfareActivityService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 膜拜养成王处理器
 */
public class WorshipFigthingKingHandler implements IDataHandler {
	private Logger log = Logger.getLogger(WorshipFigthingKingHandler.class);
	
	/**
	 * SUCCESS and FAIL are the result codes placed in the reply; FAIL is always sent with zero
	 * vigor.
	 */
	private static final int SUCCESS = 1;
	
	private static final int FAIL = 2;

	@Override
	public void handle(AbstractData data) throws Exception {
		// 处理器源
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}

		//提取数据
		WorshipFigthingKing worshipFigthingKing = (WorshipFigthingKing)data;
		
		try {
			//服务管理器
			ServiceManager manager = ServiceManager.getManager();
			//玩家渠道活动信息
			IActivitiesInfoService activityInfoService = manager.getActivitiesInfoService();
			// The activity is looked up in the player's channel map, so a player whose channel
			// lacks it always gets FAIL.
			Map<Integer, ActivityInfo> activityInfoMap = activityInfoService.getPlayerChannelActivityInfoMap(wPlayer);
			ActivityInfo activityInfo = activityInfoMap.get(5007);
			if (activityInfo == null) {
				sendResult(wPlayer, 0, FAIL);
				return;
			}
			//玩家活动日志信息
			IActivitiesLogInfoService activityLogInfoService = manager.getActivitiesLogInfoService();
			int playerId = wPlayer.getId();
			ActivitiesLogInfo activityLogInfo = activityLogInfoService.getActivityLogInfoById(playerId);
			Map<Integer, PlayerActivityInfo> activityInfomation = activityLogInfo.getActivityInfomation();
			int activityId = activityInfo.getId();
			PlayerActivityInfo playerActivityInfo = activityInfomation.get(activityId);
			if (playerActivityInfo == null) {
				sendResult(wPlayer, 0, FAIL);
				return;
			}
			//不能膜拜自己
			int targetPlayerId = worshipFigthingKing.getPlayerId();
			if (targetPlayerId == playerId) {
				sendResult(wPlayer, 0, FAIL);
				return;
			}
			//已经膜拜过
			int count = playerActivityInfo.getCount();
			// Any count above zero means this record has already been used to worship, so the
			// request is refused.
			if (count > 0) {
				sendResult(wPlayer, 0, FAIL);
				return;
			}
			//膜拜的ID不在膜拜活动的膜拜列表中
			IWelfareActivityService welfareActivityService = manager.getWelfareActivityService();
			Map<Integer, Integer> worshipMap = welfareActivityService.getWorshipMap();
			// Only players present as keys in the worship map can be targeted.
			if (!worshipMap.containsKey(targetPlayerId)) {
				sendResult(wPlayer, 0, FAIL);
				return;
			}
			//膜拜养成王
			welfareActivityService.worshipFighting(wPlayer, targetPlayerId);
			//获取膜拜得活力点数
			IOperationParamService operationParamService = manager.getOperationParamService();
			// The reply is sent before the count is raised and saved, so the saved state is
			// written after the client already has SUCCESS.
			int addVigor = operationParamService.getRankWorshipVigor();
			//返回膜拜养成王的结果
			sendResult(wPlayer, addVigor, SUCCESS);
			//增加膜拜次数
			playerActivityInfo.setCount(count + 1);
			//更新活动日志信息
			activityLogInfoService.updateActivityLogInfo(activityLogInfo);
		} catch (Exception ex) {
			// Unexpected exceptions are logged with their stack trace and replaced by a generic
			// localized error.
			log.error(ex, ex);
			throw new ProtocolException(data,GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
	}
	
	/**
	 * 返回膜拜养成王的结果
	 * @param wPlayer
	 * @param addVigor
	 * @param result
	 */
	private void sendResult(WorldPlayer wPlayer, int addVigor, int result){
		// The reply is built from the vigor and result code and sent at once.
		WorshipFigthingKingOk ok = WorshipFigthingKingOk.valueOf(addVigor, result);
		wPlayer.sendData(ok);
	}
	
}
