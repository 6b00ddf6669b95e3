package com.privelix.empire.world.server.handler.friend;

import com.privelix.empire.protocol.data.friend.CrossDeleteFriend;
import com.privelix.empire.protocol.data.friend.DeleteFriend;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.FriendInfo;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.base.IMarryService;
import com.privelix.empire.world.server.service.base.IMentoringService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;

/**
 * 删除好友管理
 */
public class DeleteFriendHandler implements IDataHandler {

    /**
     * Handles a player deleting one or more friends or pending requests. First every id is
     * checked, and nothing is deleted unless every id passes. Then the player's own friend and
     * request entries are removed and notices sent. Next the other side's entries are removed,
     * directly for friends on this server and by a CrossDeleteFriend message to the friend's
     * server for the rest. Last the player's friend data is saved and the deletions are logged.
     */
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        DeleteFriend deleteFriend = (DeleteFriend) data;
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (null == player) {
            return;
        }
        // 好友以及被申请好友.
        IFriendService friendService = ServiceManager.getManager().getFriendService();
        int[] friendId = deleteFriend.getPlayerId();
        
        // 师徒
        IMentoringService mentoringService = ServiceManager.getManager().getMentoringService();
        // 婚姻
        IMarryService marryService = ServiceManager.getManager().getMarryService();
            
            PlayerService playerService = ServiceManager.getManager().getPlayerService();
            // Player ids are turned into string keys for getPlayerServerIdMap, whose result is
            // keyed by Integer id and read below for each friend.
            String[] hashKeys = new String[friendId.length];
            for (int i = 0; i < friendId.length; i++) {
            	hashKeys[i] = String.valueOf(friendId[i]);
            }
            Map<Integer,Integer> serverIdMap = playerService.getPlayerServerIdMap(hashKeys);
            int len = friendId.length;
            // 删除好友之前先验证删除条件:必须是好友或申请过好友，且本服好友没有师徒、订婚或婚姻关系
            for (int i = 0; i < len; i ++) {
            	// An id that is neither a friend nor a pending request throws a ProtocolException
            	// with a localized message, so none of the ids are deleted.
            	if (!friendService.isFriend(player, friendId[i]) && !friendService.isApply(player, friendId[i])) {
            		throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "FRIEND_DELETE_MESSAGE"), 
            				data.getSerial(),
            				data.getSessionId(), data.getType(), data.getSubType());
				}
                // Mentoring, engagement and marriage are checked only for friends on this server.
                if (serverIdMap.get(friendId[i]) == Server.config.getServerId()) {
                	boolean mentoring = mentoringService.isMentoring(player.getId(), friendId[i]);
                	boolean engaged = marryService.isEngaged(player, friendId[i]);
                	boolean marry = marryService.isMarry(player, friendId[i]);
                	// One protected relation ends the whole request silently, with no deletions
                	// and no reply. For example, deleting [3, 4] where 4 is on this server and
                	// married to the player deletes neither.
                	if (mentoring || engaged || marry) {
                		return;
                	}
                }
            }
        
        // 1、删除好友.
        friendService.deleteFriend(player.getId(), friendId);
        // 2.删除已申请列表.
        friendService.deleteAccept(player.getId(), friendId);
        // 3、发送删除好友通知，参数1为主动删除，2为被删除.
        friendService.sendDeleteFriend(player.getId(), friendId, (byte) 1);
        // The friend data is loaded after the player's own entries have been removed. The changes
        // below are made on this copy, which is saved afterwards.
        FriendInfo friendInfo = friendService.getAllFriendList(player.getId());
        
        int len1 = friendId.length;
        // 4、遍历好友集合，删除本服好友，其他服好友使用business协议.
        for (int i = 0; i < len1; i ++) {
        	// For friends on this server, the steps CrossDeleteFriendHandler runs remotely are
        	// done here directly, with the friend's id first.
        	if (serverIdMap.get(friendId[i]) == Server.config.getServerId()) {
        		// 删除好友.
                friendService.deleteFriend(friendId[i], player.getId());
                // 删除已申请列表.
                friendService.deleteAccept(friendId[i], player.getId());
                // 发送删除好友通知，参数1为主动删除，2为被删除.
                friendService.sendDeleteFriend(friendId[i], player.getId(), (byte) 2);
        	} else {
        		CrossDeleteFriend cdf = new CrossDeleteFriend();
        		cdf.setPlayerId(player.getId());
        		cdf.setTargetId(friendId[i]);
        		// The looked-up server id travels with the message so the skeleton can deliver it,
        		// and CrossDeleteFriendHandler on that server removes the player there.
        		final int targetServerId = serverIdMap.get(friendId[i]);
                cdf.setTargetServerId(targetServerId);
                ServiceManager.getManager().getFriendSkeleton().send(cdf);
        	}
            // 玩家自身申请列表删除.
            friendInfo.getApplyChum().remove(friendId[i]);
            // Each deleted friend is logged under their own id with a count of 1.
            GameLogService.friend(friendId[i], 0, 1);
        }
        // 保存好友数据.
        try {
			// A save failure is printed and swallowed, so the log call below still runs and the
			// client gets no error.
			ServiceManager.getManager().getCacheService().update(friendInfo);
		} catch (Throwable e) {
			e.printStackTrace();
		}
        // The acting player's log entry counts every id in the request.
        GameLogService.friend(player.getId(), 0, friendId.length);
    }

}
