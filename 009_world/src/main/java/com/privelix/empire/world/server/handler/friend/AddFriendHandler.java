package com.privelix.empire.world.server.handler.friend;

import com.privelix.empire.protocol.data.friend.AddFriend;
import com.privelix.empire.protocol.data.friend.AddFriendOK;
import com.privelix.empire.protocol.data.friend.CrossAddFriend;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.FriendInfo;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;

public class AddFriendHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		AddFriend addFriend = (AddFriend) data;
		IFriendService friendService = ServiceManager.getManager().getFriendService();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		int[] friendId = addFriend.getPlayerId();
		if (friendId.length == 0) {
			return;
		}
		// The server-id lookup takes string keys, so each id is converted one for one. The
		// returned map is still read with the original int ids.
		String[] hashKeys = new String[friendId.length];
		for (int i = 0; i < friendId.length; i++) {
			hashKeys[i] = String.valueOf(friendId[i]);
		}
		Map<Integer, Integer> serverIdMap = playerService.getPlayerServerIdMap(hashKeys);
		final int len = friendId.length;
		// Each check here throws on the first failing id, so for these rules the batch is
		// all-or-nothing.
		for (int i = 0; i < len; i++) {
			if (player.getPlayer().getId() == friendId[i]) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "FRIEND_ADD_MESSAGE"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			if (friendService.isFriend(player, friendId[i])) {
				// 已经是好友
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "FRIEND_ADD_MESSAGE"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			// 对方在本服
			if (serverIdMap.get(friendId[i]) == Server.config.getServerId()) {
				// The reverse direction of friendship is checked only for targets on this server,
				// whose friend data is available locally.
				Player friendPlayer = playerService.getPlayerById(friendId[i]);
				// 直接查玩家基本数据
				if (null != friendPlayer && friendService.isFriend(friendId[i], player.getPlayer().getId())) {
					// 已是好友（单向），再加好友（对方还不知道自己就是好友）
					throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "FRIEND_ADD_MESSAGE"),
							data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
				}

			}
		}

		byte vipLevel = player.getVIPLevel();
		int maxFriendCount = friendService.getMaxFriendCount(vipLevel);
		int myNum = friendService.getFriendNum(player.getId());
		// The cap compares current friends only, not the batch size. A caller one below the cap
		// can still send a batch of any length.
		if (myNum >= maxFriendCount) {
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "FRIEND_ADD_MESSAGE"),
					data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
		// 申请好友的频率限制
		if (!player.isApplyFriendTimesLimit()) {
			throw new ProtocolException(data, GameMessageService.getGameMessage(player.getLanguage(), "OPERATION_TOO_OFEN"));
		}

		// Slots default to 0. That value stays for a same-server target that does not exist and
		// for a target whose server is outside the caller's cross team.
		byte[] result = new byte[friendId.length];
		int[] playerId = new int[friendId.length];
		FriendInfo friendInfo = friendService.getAllFriendList(player.getId());
		boolean updateFriendInfo = false;
		final int len1 = friendId.length;
		// updateApplyFriendTimes runs at the end of each iteration. Ids that hit a continue
		// (missing player or blacklisted by the target) therefore do not count toward the rate
		// limit.
		for (int i = 0; i < len1; i++) {
			// playerId copies every requested id, so the reply lists all of them even when a slot
			// is skipped.
			playerId[i] = friendId[i];
			if (serverIdMap.get(friendId[i]) == Server.config.getServerId()) {
				// 本服的申请
				Player friendPlayer = playerService.getPlayerById(friendId[i]);
				// 玩家不存在则跳过
				if (null == friendPlayer) {
					continue;
				}
				// 检查有没有拉黑
				FriendInfo targetFriendInfo = friendService.getAllFriendList(friendId[i]);
				// Being on the target's blacklist reports 1, the same code as a forwarded
				// cross-server request.
				if (targetFriendInfo.getBlackSet().contains(player.getId())) {
					result[i] = 1;
					continue;
				}
				// 检查重复申请
				if (friendService.isApply(friendId[i], player.getId())) {
					// 2 is reported when isApply already holds for this pair, so no second add is
					// made. Otherwise the slot takes the byte returned by addFriend.
					result[i] = 2;
				} else {
					// 互加好友
					result[i] = friendService.addFriend(friendId[i], player.getPlayer().getId());
					// 从自己的黑名单中移除对方
					friendInfo.getBlackSet().remove(friendId[i]);
					// Sending a request removes the target from the caller's own blacklist. The
					// flag defers saving and pushing to a single write after the loop.
					updateFriendInfo = true;
				}
			} else {
				// 不同的服
				int serverId = serverIdMap.get(friendId[i]);
				// 是同一个跨服组的
				if (Server.config.isCrossServer() && Server.config.getCrossTeam() == Server.config.getCrossTeam(serverId)) {
					// 给对方推送申请
					CrossAddFriend cAddFriend = new CrossAddFriend();
					// The cross message carries the sender, the target and the target's server id,
					// and is sent through the friend skeleton.
					cAddFriend.setPlayerId(player.getPlayer().getId());
					cAddFriend.setTargetId(friendId[i]);
					// 发到对方服
					cAddFriend.setTargetServerId(serverId);
					ServiceManager.getManager().getFriendSkeleton().send(cAddFriend);
					// Forwarded requests report 1 at once. No answer from the other server is
					// awaited.
					result[i] = 1;
					// 不清楚对方的拉黑状态
					friendInfo.getBlackSet().remove(friendId[i]);
					updateFriendInfo = true;
				}
			}

			// 修改频率
			player.updateApplyFriendTimes();
		}
		// The save and blacklist push happen once, and only if at least one slot removed a
		// blacklist entry.
		if (updateFriendInfo) {
			friendService.update(friendInfo);
			friendService.pushBlackList(player);
		}

		// The reply reuses the request's session id and serial and is written directly to the
		// session.
		AddFriendOK ok = new AddFriendOK(data.getSessionId(), data.getSerial());
		ok.setPlayerId(playerId);
		ok.setResult(result);
		session.write(ok);
		// The "tjhy" key task is counted for the caller whatever the per-id results were.
		ServiceManager.getManager().getTaskService().addKeyTask(player.getId(), "tjhy");
	}
}
