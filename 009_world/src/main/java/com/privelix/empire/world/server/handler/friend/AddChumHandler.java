/*
 * Handles a request to send chum applications to a batch of friend ids. A first pass checks every
 * id and throws a ProtocolException on the first one that is the caller, is not a friend, or is
 * not on this server. The request is then refused if the caller's own chum count has reached the
 * configured maximum. A second pass sets a result code for each id. For each target that passes
 * every check, the caller's id goes into the target's apply-chum set and the target's FriendInfo
 * is written back to the cache. An AddChumOK then returns the ids with their codes in the same
 * order.
 */
package com.privelix.empire.world.server.handler.friend;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.friend.AddChum;
import com.privelix.empire.protocol.data.friend.AddChumOK;
import com.privelix.empire.world.bean.ButtonInfo;
import com.privelix.empire.world.bean.Friend;
import com.privelix.empire.world.bean.FriendInfo;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.impl.ButtonInfoService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

public class AddChumHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		AddChum addChum = (AddChum) data;
		ICacheService cacheService = ServiceManager.getManager().getCacheService();
		IFriendService friendService = ServiceManager.getManager().getFriendService();
		int[] friendId = addChum.getPlayerId();
		// An empty id list returns without sending any reply to the client.
		if (friendId.length == 0) {
			return;
		}
		// The open level of button ID_87 gates the whole feature. A caller below it is dropped
		// silently, and the same threshold is reused later for each target's level.
		ButtonInfo buttonInfo = ServiceManager.getManager().getButtonInfoService()
				.getButtonInfo(ButtonInfoService.ID_87);
		int openChum = buttonInfo.getOpenLevel();
		if (player.getLevel() < openChum) {
			return;
		}

		// result is parallel to friendId. Each slot starts at 0 and is overwritten in the second
		// loop.
		byte[] result = new byte[friendId.length];
		FriendInfo friendInfo = friendService.getAllFriendList(player.getId());

		// 检查是否好友
		final int len = friendId.length;
		// Any single bad id rejects the whole request before anything is written, so no partial
		// set of applications is stored.
		for (int i = 0; i < len; i++) {
			if (player.getPlayer().getId() == friendId[i]) {
				// 不能和自己结拜
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_FRIEND"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			if (!friendService.isFriend(player, friendId[i])) {
				// 没好友
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_FRIEND"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			boolean isInServer = ServiceManager.getManager().getPlayerService().isInServer(friendId[i]);
			if (!isInServer) {
				// 需要跨服
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_INSERVER"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
		}
		IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
		int maxChum = operationParamService.getMaxChum();
		// 检查自己的结拜是否已经拜满
		if (friendService.getChumNum(friendInfo) >= maxChum) {
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "OUT_MAX_CHUM"),
					data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}

		// i is incremented before the checks, which is why each later write goes to result[i - 1].
		// Example: for the second id, i becomes 2 and result[1] is first set to 1.
		int i = 0;
		int chumFriendNum = operationParamService.getChumFriendNum();
		for (int fid : friendId) {
			// Codes are: 1 applied; 0 not found in the caller's friend list; 2 the Friend entry's
			// getFriendNum is below chumFriendNum; 3 the target is the caller's couple; 4 target
			// missing, below the open level, or already at maxChum.
			result[i++] = 1;
			// 检查是否好友
			Friend friend = friendService.getFriend(friendInfo, fid);
			if (friend == null) {
				result[i - 1] = 0;
				continue;
			}

			Player playerById = ServiceManager.getManager().getPlayerService().getPlayerById(fid);
			// 检查被加人的等级
			if (playerById == null || playerById.getLevel() < openChum) {
				// 对方未达到结拜等级
				result[i - 1] = 4;
				continue;
			}

			// 检查好友数是否达到配置的要求
			if (friend.getFriendNum() < chumFriendNum) {
				result[i - 1] = 2;
				continue;
			}
			// 检查是否情侣
			if (player.getPlayer().getCoupleId() == fid) {
				// 有情侣关系 不需要结拜
				result[i - 1] = 3;
				continue;
			}
			// 检查对方的结拜是否已经拜满
			FriendInfo fi = friendService.getAllFriendList(fid);

			if (friendService.getChumNum(fi) >= maxChum) {
				result[i - 1] = 4;
				continue;
			}

			// 符合所有条件将自己的id加入对方的申请中
			fi.getApplyChum().add(player.getId());
			try {
				// A cache write failure is only printed. The slot still reports 1 and the loop
				// continues.
				cacheService.update(fi);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			PlayerService playerService = ServiceManager.getManager().getPlayerService();
			WorldPlayer onlinePlayer = playerService.getOnlinePlayer(fid);
			// Only an online target is pushed a refreshed friend list straight away.
			if (onlinePlayer != null) {
				friendService.sendFriendList(onlinePlayer);
			}
		}
		AddChumOK ok = new AddChumOK();
		ok.setPlayerId(friendId);
		ok.setResult(result);
		player.sendData(ok);
	}
}
