/*
 * Handles a friend request arriving from another server, so there is no session or player to
 * answer. The request is dropped when the target player cannot be found or has blacklisted the
 * requester. Otherwise it is recorded on the target's side unless isApply already reports it.
 */
package com.privelix.empire.world.server.handler.friend;

import com.privelix.empire.protocol.data.friend.CrossAddFriend;
import com.privelix.empire.world.bean.FriendInfo;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 有玩家要添加目标玩家为好友的协议处理类.
 * 
 */
public class CrossAddFriendHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        CrossAddFriend cAddFriend = (CrossAddFriend) data;
        int playerId = cAddFriend.getPlayerId();
        // The target is the player being asked, and all later lookups are made under the target's
        // id.
        int targetId = cAddFriend.getTargetId();
        // 玩家.
        Player friendPlayer = ServiceManager.getManager().getPlayerService().getPlayerById(targetId);
        if (null == friendPlayer) {
            return;
        }
        // 被申请好友.
        IFriendService friendService = ServiceManager.getManager().getFriendService();
        FriendInfo targetFriendInfo = friendService.getAllFriendList(targetId);

        if (targetFriendInfo.getBlackSet().contains(playerId)) {// 申请人在对方黑名单中则忽略
            return;
        }
        
        // Skipping addFriend when isApply already returns true for this (target, player) pair
        // keeps repeated requests from being added twice.
        if(!friendService.isApply(targetId, playerId)){
            // 添加好友申请.
            friendService.addFriend(targetId, playerId);
        }
    }

}
