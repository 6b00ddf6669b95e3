/*
 * Rebuilds the player's list of friends whose logins trigger a notice, from the ids the client
 * sends. The stored list is cleared and then refilled only with requested ids that match a
 * confirmed friend, so the request replaces the old list rather than adding to it. The friend data
 * is then saved through the friend service and a ChangeNotifyOk is sent back.
 */
package com.privelix.empire.world.server.handler.friend;

import com.privelix.empire.protocol.data.friend.ChangeNotify;
import com.privelix.empire.protocol.data.friend.ChangeNotifyOk;
import com.privelix.empire.world.bean.Friend;
import com.privelix.empire.world.bean.FriendInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;
import java.util.Set;

/**
 * 记录请求登录提示消息玩家ID
 */
public class ChangeNotifyHandler implements IDataHandler {
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        ChangeNotify changeNotify = (ChangeNotify) data;
        //获取好友数据
        FriendInfo friendInfo = ServiceManager.getManager().getFriendService().getAllFriendList(player.getId());
        // The list holds friend ids as strings, so each int id is converted with String.valueOf
        // before it is compared or added.
        final List<String> loginNotify = friendInfo.getLoginNotify();
        final Set<Friend> friendSet = friendInfo.getFriendSet();
        loginNotify.clear();
        // Each requested id is checked against every friend entry; ids with no matching entry are
        // dropped. For example, a request of [5, 7, 5] where 5 is a confirmed friend and 7 only
        // has getIsApply true leaves ["5"].
        for (int pid : changeNotify.getPlayerId()) {
            for (Friend friend : friendSet) {
                if (friend.getFriendId() == pid && !friend.getIsApply()) {
                    // The contains check keeps a repeated id in the request from being stored
                    // twice.
                    if (!loginNotify.contains(String.valueOf(friend.getFriendId()))) {
                        loginNotify.add(String.valueOf(friend.getFriendId()));
                    }
                }
            }
        }
        //保存重置后的登录提示消息列表
        ServiceManager.getManager().getFriendService().update(friendInfo);
        // The reply carries no data and is sent whether or not any requested id was kept.
        ChangeNotifyOk ok = new ChangeNotifyOk();
        player.sendData(ok);
    }

}
