/*
 * Handles a request to buy an inspire bonus for the team world boss with the item named in the
 * request. This needs the room to exist and be open, and the item to have an inspire config. The
 * handler then checks cooldown, bonus cap and item count, consumes the cost and starts the
 * cooldown. On success it raises the player's bonus and saves it on the player. In every other
 * case it throws an error chosen by why the room cannot be used.
 */
package com.privelix.empire.world.server.handler.teamworldboss;

import com.privelix.empire.protocol.data.teamworldboss.Inspire;
import com.privelix.empire.protocol.data.teamworldboss.InspireOk;
import com.privelix.empire.world.bean.TeamWorldBossEncouraging;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.teamworldboss.PlayerTWBInfo;
import com.privelix.empire.world.teamworldboss.TeamWorldBossRoom;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 鼓舞
 */
public class InspireHandler  implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		Inspire req = (Inspire) data;
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		TeamWorldBossRoom room = ServiceManager.getManager().getTeamWorldBossService().getTeamWorldBossRoom();
		TeamWorldBossEncouraging wbe = ServiceManager.getManager().getMapService().getTeamWorldBossEncouraging(req.getItemId());
		// 鼓舞操作需要Room存在,并且在有效时限内
		if(room != null && wbe != null && room.isOpen()) {
			// pwbi is used without a null check, so the requester must have a record in the room.
			PlayerTWBInfo pwbi = room.findPlayer(wPlayer.getPlayer());
			//冷却时间判断
			if(pwbi.getInspireCDTime(wbe.getType()) > 0 || pwbi.getInspire()>=10000) {
				throw new ProtocolException(data,
						GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
			}
			boolean success = false;
			// Any item id other than 2 succeeds once the cost is available; id 2 succeeds only
			// when getRandomNum(1, 10001) is at most the config rate.
			if(req.getItemId()!=2) {
				//道具不足
				if(!playerItemService.enoughByItemId(wPlayer, req.getItemId(), wbe.getCost())) {
					throw new ProtocolException(data,
							GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_ENOUGH"));
				}
					success = true;
			}else {
				if(!playerItemService.enoughByItemId(wPlayer, req.getItemId(), wbe.getCost())) {
					throw new ProtocolException(data,
							GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_ENOUGH"));
				}
				//是否鼓舞成功
				if(ServiceUtils.getRandomNum(1,10001)<=wbe.getRate()) {
					success = true;
				}
			}
			// The cooldown starts and the cost is consumed even when the id 2 roll fails, so a
			// failed roll still spends the item.
			pwbi.setInspireCDTime(wbe.getType(), wbe.getCd());
			playerItemService.usePlayerItemByItemId(wPlayer, req.getItemId(), wbe.getCost(), 92009);
			InspireOk ok = new InspireOk();
			if(success) {
				pwbi.setInspire(pwbi.getInspire()+wbe.getVal());
				// The new total is mirrored onto the player and saved through the base player
				// service.
				wPlayer.getPlayer().setTeamWorldBossInpireNum(pwbi.getInspire());
				ServiceManager.getManager().getBasePlayerService().update(wPlayer.getPlayer());
			}
			// The reply always carries the current bonus and both cooldowns, so a failed roll
			// shows an unchanged bonus with the cooldown started.
			ok.setInspire(pwbi.getInspire());
			ok.setGoldCDTime(pwbi.getInspireCDTime(2));//金币倒计时
			ok.setDiamondCDTime(pwbi.getInspireCDTime(ServiceManager.getManager().getOperationParamService()
					.getIsUseTicket() == 1 ? 1 : 70));//钻石倒计时
			wPlayer.sendData(ok);
			// Room info is synced only when the player is in a room, meaning a positive room id.
			if(wPlayer.getRoomId() > 0) {
				ServiceManager.getManager().getRoomService().synRoomInfo(wPlayer);
			}
		}else if(room == null) {
			throw new ProtocolException(data,GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}else if(room.isBeKilled()){
			throw new ProtocolException(data,GameMessageService.getGameMessage(wPlayer.getLanguage(), "TEAMWORLDBOSS_KILL"));
		}else if(System.currentTimeMillis() >= room.getCloseTime()){
			throw new ProtocolException(data,GameMessageService.getGameMessage(wPlayer.getLanguage(), "TEAMWORLDBOSS_ESCAPE"));
		}else {
			throw new ProtocolException(data,(GameMessageService.getGameMessage(wPlayer.getLanguage(), "TEAMWORLDBOSS_HAVE_NOT_OPEN")));
		}
	}

}
