/*
 * Adds a target to, or removes it from, the caller's blacklist: actionType 0 adds and any other
 * value removes. Adding is refused for mentoring, engaged or married partners and when the list
 * has reached its configured maximum. When an added target is a friend or has a pending
 * application, the target's events are purged from the caller's event list after the reply, and
 * the DeleteFriend handler runs for the same session. Removing requires the target to be listed.
 * FriendInfo is saved after each change, and only additions push the blacklist to the client.
 */
package com.privelix.empire.world.server.handler.friend;

import com.privelix.empire.protocol.data.friend.BlackListOperate;
import com.privelix.empire.protocol.data.friend.BlackListOperateOk;
import com.privelix.empire.protocol.data.friend.DeleteFriend;
import com.privelix.empire.world.bean.FriendEvent;
import com.privelix.empire.world.bean.FriendInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.base.IMarryService;
import com.privelix.empire.world.server.service.base.IMentoringService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

public class BlackListOperateHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());

		if (wPlayer == null) {
			return;
		}
		IFriendService friendService = ServiceManager.getManager().getFriendService();
		IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
		IMentoringService mentoringService = ServiceManager.getManager().getMentoringService();
		IMarryService marryService = ServiceManager.getManager().getMarryService();
		BlackListOperate req = (BlackListOperate) data;
		int targetPlayerId = req.getTargetPlayerId();
		FriendInfo friendInfo = friendService.getAllFriendList(wPlayer);
		int maxBlackListNum = operationParamService.getMaxBlackListNum();

		// This flag is set only while adding, and is acted on only after the reply has been sent.
		boolean need2Delete = false;// 好友中有就删除
		
		if (req.getActionType() == 0) {
			// 增加到列表
			// 师徒、订婚、结婚关系的玩家不能拉黑
			boolean mentoring = mentoringService.isMentoring(wPlayer.getId(), targetPlayerId);
			boolean engaged = marryService.isEngaged(wPlayer, targetPlayerId);
			boolean marry = marryService.isMarry(wPlayer, targetPlayerId);
			if (mentoring || engaged || marry) {
				throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "CANNOT_ADD_BLACKLIST"));
			}
			// Example: with a maximum of 50 and 50 entries listed, the request is rejected and {0}
			// in the message becomes 50.
			if (friendInfo.getBlackSet().size() >= maxBlackListNum) {
				String msg = GameMessageService.getGameMessage(wPlayer.getLanguage(), "MAX_BLACKLIST_EXCEED");
				throw new ProtocolException(data, msg.replace("{0}", String.valueOf(maxBlackListNum)));
			}
			// Both an existing friend and a pending application mark the target for deletion.
			if (friendService.isFriend(wPlayer, targetPlayerId) || friendService.isApply(wPlayer, targetPlayerId)) {
				need2Delete = true;
			}
			friendInfo.getBlackSet().add(targetPlayerId);
		} else {
			// 移除
			// 检查是否在列表中，不在则报错
			if (!friendInfo.getBlackSet().contains(targetPlayerId)) {
				throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "PLAYER_NOT_IN_BLACKLIST"));
			}
			friendInfo.getBlackSet().remove(targetPlayerId);
		}
		// The change is saved before the reply, for both add and remove.
		friendService.update(friendInfo);
		if (req.getActionType() == 0) {
			// 0 表示添加到黑名单，其他表示从黑名单移除
			friendService.pushBlackList(wPlayer);
		}
		BlackListOperateOk ok = new BlackListOperateOk();
		ok.setActionType(req.getActionType());
		ok.setTargetPlayerId(req.getTargetPlayerId());
		wPlayer.sendData(ok);
		if (need2Delete) {
			List<FriendEvent> deleteEvent = new ArrayList<>();
			// Matching events are collected first and removed afterwards with removeAll, so the
			// list is not modified while it is being iterated.
			for (FriendEvent friendEvent : friendInfo.getEventList()) {
				if (friendEvent.getFriendId() == targetPlayerId) {
					deleteEvent.add(friendEvent);
				}
			}
			friendInfo.getEventList().removeAll(deleteEvent);
			// A second save is needed because the event list changed after the first save.
			friendService.update(friendInfo);
			// 删除好友
			DeleteFriend deleteFriendReq = new DeleteFriend();
			// The DeleteFriend request reuses the caller's handler source and session id, so the
			// delete handler resolves the same player.
			deleteFriendReq.setHandlerSource(data.getHandlerSource());
			deleteFriendReq.setSessionId(data.getSessionId());
			deleteFriendReq.setPlayerId(new int[] { targetPlayerId });
			// The delete handler runs synchronously, after the blacklist reply has been sent.
			ProtocolFactory.getDataHandler(DeleteFriend.class).handle(deleteFriendReq); 
		}
	}

}
