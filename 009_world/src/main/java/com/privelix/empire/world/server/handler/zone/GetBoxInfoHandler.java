/*
 * Reports the player's zone box slots. After the level gate it walks the box map once, filling
 * parallel arrays of slot index, box item id and computed status. It sends these together with the
 * shared unlock countdown, then asks the service to refresh the red dot state using the same
 * timestamp.
 */
package com.privelix.empire.world.server.handler.zone;

import com.privelix.empire.protocol.data.zone.GetBoxInfoOk;
import com.privelix.empire.world.bean.PlayerZone;
import com.privelix.empire.world.forbiddenzone.ZoneBox;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IForbiddenZoneService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * @Description 获取宝箱信息请求处理器
 */
public class GetBoxInfoHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetBoxInfoHandler.class);

	@SuppressWarnings("unchecked")
	@Override
	public void handle(AbstractData data) throws Exception {
		// 获取玩家
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = (WorldPlayer) session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		try {
			ServiceManager manager = ServiceManager.getManager();
			IForbiddenZoneService forbiddenZoneService = manager.getForbiddenZoneService();
			int openLevel = forbiddenZoneService.getOpenLevel();
			// 验证角色等级
			int level = wPlayer.getLevel();
			if (level < openLevel) {
				String language = wPlayer.getLanguage();
				throw new ProtocolException(data, GameMessageService.getGameMessage(language, "LEVEL_INSUFFICIENT"));
			}
			PlayerZone playerZone = forbiddenZoneService.getPlayerZone(wPlayer);
			Map<Byte,ZoneBox> boxMap = playerZone.getBoxMap();
			// Arrays are sized to the map, so an empty map yields empty arrays and only the
			// countdown carries data.
			int boxNum = boxMap.size();
			byte[] boxIndexArr = new byte[boxNum];
			byte[] boxStatusArr = new byte[boxNum];
			int[] boxIdArr = new int[boxNum];
			Date now = new Date();
			// 计算出剩余的冷却时间
			int boxCountdown = forbiddenZoneService.getBoxCountdown(playerZone,now);
			// i advances once per map entry, keeping entry i aligned across the three arrays in
			// map iteration order.
			int i = 0;
			for (Map.Entry<Byte,ZoneBox> entry : boxMap.entrySet()) {
				Byte boxIndex = entry.getKey();
				ZoneBox zoneBox = entry.getValue();
				// A null box keeps item id 0 but still gets a status from the service.
				if(zoneBox!=null) {
					boxIdArr[i] = zoneBox.getItemId();
				}
				byte boxStatus = forbiddenZoneService.getBoxStatus(zoneBox,now);
				boxIndexArr[i] = boxIndex;
				boxStatusArr[i++] = boxStatus;
			}
			GetBoxInfoOk getBoxInfoOk = GetBoxInfoOk.valueOf(boxIdArr, boxCountdown, boxIndexArr, boxStatusArr);
			wPlayer.sendData(getBoxInfoOk);
			// 计算是否需要更新红点
			forbiddenZoneService.checkAndUpdateRedDotStatus(wPlayer,now);
		} catch (ProtocolException ex) {
			throw ex;
		}catch (Exception ex) {
			// Unexpected errors are logged and replaced by the generic localized message;
			// rejections raised above are rethrown unchanged.
			log.error("", ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
	}
}
