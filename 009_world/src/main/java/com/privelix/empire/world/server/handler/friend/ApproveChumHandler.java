/*
 * Handles the caller's answer to a pending chum application from friendId. It continues only if
 * friendId is both in the caller's friend list and in the caller's apply-chum set. Otherwise it
 * returns with no reply. Accepting (approveType 1) links both sides through addChum. Any other
 * type simply declines. In either case the application is removed, the caller's FriendInfo is
 * written to the cache, and the reply carries the result and the remaining apply list.
 */
package com.privelix.empire.world.server.handler.friend;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.friend.ApproveChum;
import com.privelix.empire.protocol.data.friend.ApproveChumOK;
import com.privelix.empire.world.bean.Friend;
import com.privelix.empire.world.bean.FriendInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.base.IMarryService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class ApproveChumHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		ApproveChum approve = (ApproveChum) data;
		IFriendService friendService = ServiceManager.getManager().getFriendService();
		int friendId = approve.getPlayerId();
		FriendInfo friendInfo = ServiceManager.getManager().getFriendService().getAllFriendList(player.getId());
		Friend friend = null;
		friend = ServiceManager.getManager().getFriendService().getFriend(player, friendId);
		if (friend == null || !friendInfo.getApplyChum().contains(friendId)) {
			return;
		}
		IMarryService marryService = ServiceManager.getManager().getMarryService();
		ICacheService cacheService = ServiceManager.getManager().getCacheService();
		IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
		int maxChum = operationParamService.getMaxChum();
		// Result stays 1 for a decline and for a successful link. 3 marks a couple or engaged
		// pair. 4 marks a target already at maxChum or a failed addChum.
		byte result = 1;
		if (approve.getApproveType() == 1) {
			FriendInfo fi = friendService.getAllFriendList(friendId);
			if (player.getPlayer().getCoupleId() == friendId || marryService.isEngaged(player, friendId)) {
				// 有情侣关系 不需要结拜
				result = 3;
			} else {
				// 检查对方的结拜是否已经拜满
				if (friendService.getChumNum(fi) >= maxChum) {
					result = 4;
				} else {
					// 结拜加人
					boolean addChumflag = friendService.addChum(friendInfo, friendId);
					if (addChumflag) {
						// 对方加入失败时需要撤销自己这边的结拜
						boolean addChumflag2 = friendService.addChum(fi, player.getId());
						if (!addChumflag2) {
							// 回滚结拜操作
							friendService.removeChum(friendInfo, friendId);
							result = 4;
						}
					} else {
						result = 4;
					}
					try {
						// The target's FriendInfo is written whether or not the link succeeded. A
						// failure is only printed.
						cacheService.update(fi);
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			}
			// 清除申请缓存
			friendInfo.getApplyChum().remove(friendId);
			// Only successful links are logged.
			if (result ==1) {
				GameLogService.chum(player.getId(), 1, friendId);
			}
			
		} else {
			// 清除申请缓存
			friendInfo.getApplyChum().remove(friendId);
		}
		// The caller's FriendInfo is saved on every path that reaches here, because both branches
		// removed the apply entry.
		try {
			cacheService.update(friendInfo);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		ApproveChumOK ok = new ApproveChumOK(data.getSessionId(), data.getSerial());
		ok.setResult(result);
		ok.setPlayerId(approve.getPlayerId());
		ok.setApproveType(approve.getApproveType());
		// The remaining applications are returned so the client can refresh its pending list.
		ok.setApply(ServiceUtils.getInts(friendInfo.getApplyChum().toArray()));
		player.sendData(ok);
	}
}
