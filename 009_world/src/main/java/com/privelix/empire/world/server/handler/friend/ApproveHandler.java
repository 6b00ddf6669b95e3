/*
 * Handles a batch accept or reject of pending friend applications. Every id must be in the
 * caller's friend list with its apply flag set, or the handler returns with no reply. On accept,
 * it enforces the VIP-based friend cap against the current count plus the batch size. It then
 * approves each id on this server, or sends a cross-server notice, and whispers each new friend
 * through the SendMessage handler. On reject, it deletes the entries. The reply lists the ids with
 * one boolean per id, in request order.
 */
package com.privelix.empire.world.server.handler.friend;

import com.privelix.empire.protocol.data.chat.SendMessage;
import com.privelix.empire.protocol.data.friend.Approve;
import com.privelix.empire.protocol.data.friend.ApproveOK;
import com.privelix.empire.world.bean.Friend;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

public class ApproveHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		Approve approve = (Approve) data;
		IFriendService friendService = ServiceManager.getManager().getFriendService();
		List<Integer> playerId = new ArrayList<>();
		List<Boolean> result = new ArrayList<>();
		int[] friendId = approve.getPlayerId();
		if (friendId.length == 0) {
			return;
		}
		// 检查申请是否申请了
		Friend friend = null;
		// A single id that is not a pending application drops the whole request silently.
		for (int id : friendId) {
			friend = ServiceManager.getManager().getFriendService().getFriend(player, id);
			if (friend == null || !friend.getIsApply()) {
				return;
			}
		}

		if (approve.getApproveType() == 1) {
			byte viplevel = player.getVIPLevel();
			int maxFriendCount = friendService.getMaxFriendCount(viplevel);
			int maxVip = ServiceManager.getManager().getOperationParamService().getMaxVip();
			// Example: 48 friends, a batch of 3 and a cap of 50 give myNum 51, so the request is
			// rejected.
			int myNum = friendService.getFriendNum(player.getId()) + friendId.length;
			// Both checks use the same count condition; the VIP level only selects the message.
			// Players at or above maxVip get FRIEND_NUM_ENOUGH, and all others get
			// FRIEND_NUM_ENOUGH_VIP_UNLIMIT.
			if ((viplevel >= maxVip) && (myNum > maxFriendCount)) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "FRIEND_NUM_ENOUGH"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			if ((myNum > maxFriendCount)) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "FRIEND_NUM_ENOUGH_VIP_UNLIMIT"), data.getSerial(), data.getSessionId(),
						data.getType(), data.getSubType());
			}

			final int len = friendId.length;
			for (int i = 0; i < len; i++) {
				// A per-id log entry is written before the approval is attempted.
				GameLogService.friend(friendId[i],1,1);
				playerId.add(friendId[i]);
				boolean isInServer = ServiceManager.getManager().getPlayerService().isInServer(friendId[i]);
				// Same-server ids report the boolean returned by approve. Off-server ids are only
				// notified and are reported true.
				if (isInServer) {
					result.add(friendService.approve(player, friendId[i]));
				} else {
					friendService.crossApproveNotify(player, friendId[i]);
					result.add(true);
				}
				// The whisper is built as a SendMessage on channel value 4. It uses the caller's
				// handler source and session, so the chat handler treats it as sent by the caller.
				SendMessage sendMessage = new SendMessage();
				sendMessage.setHandlerSource(data.getHandlerSource());
				sendMessage.setSessionId(data.getSessionId());
				sendMessage.setChannel((byte) 4);
				sendMessage.setPlayerId(friendId[i]);
				sendMessage.setMessage(GameMessageService.getGameMessage(player.getLanguage(), "APPROVE_FRIEND_WHISPER"));
				ProtocolFactory.getDataHandler(SendMessage.class).handle(sendMessage);
			}
			// A single summary log records the caller and the size of the batch.
			GameLogService.friend(player.getId(),1, friendId.length);

		} else {
			// 拒绝同意
			friendService.deleteFriend(player.getId(), approve.getPlayerId());
			// Rejection deletes the whole id array in one call, and every id is reported true.
			final int len = friendId.length;
			for (int i = 0; i < len; i++) {
				playerId.add(friendId[i]);
				result.add(true);
			}
		}
		// The reply is built from the request's session id and serial and written directly to the
		// session.
		ApproveOK ok = new ApproveOK(data.getSessionId(), data.getSerial());
		ok.setPlayerId(ServiceUtils.getInts(playerId.toArray()));
		ok.setResult(ServiceUtils.getBooleans(result.toArray()));
		ok.setApproveType(approve.getApproveType());
		session.write(ok);
	}
}
