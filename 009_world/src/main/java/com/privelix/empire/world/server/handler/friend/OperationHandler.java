/*
 * Carries out a friend operation on a list of friend ids. Type 1 sends vigor to each eligible
 * friend and credits friendship points; type 2 claims vigor from friends who sent it, up to a cap
 * set by VIP level. Both branches work on the requester's FriendInfo, loaded once. At the end that
 * FriendInfo is persisted with update and the operation result is pushed to the client. The early
 * returns skip both of these steps.
 */
package com.privelix.empire.world.server.handler.friend;

import com.privelix.empire.protocol.data.friend.Operation;
import com.privelix.empire.world.bean.Friend;
import com.privelix.empire.world.bean.FriendEvent;
import com.privelix.empire.world.bean.FriendInfo;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 好友操作
 *
 */
public class OperationHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        // With no player bound to the session, nothing is done and no reply is sent.
        if (null == player) {
            return;
        }
        Operation operation = (Operation) data;
        byte operType = operation.getOperType();//1:赠送  2:接收
        int[] friendId = operation.getPlayerId();
        IFriendService friendService = ServiceManager.getManager().getFriendService();
        FriendInfo friendInfo = friendService.getAllFriendList(player);
        if (operType == 1) {
            int len = friendId.length;
            // An id is skipped when it has no player record, is not a friend, or is already in the
            // send set. Because the id is added to the send set before sending, an id repeated in
            // the same request is sent only once.
            for (int i = 0; i < len; i++) {
                Player friendPlayer = ServiceManager.getManager().getPlayerService().getPlayerById(friendId[i]);
                if (null == friendPlayer) {
                    continue;
                }
                if (!friendService.isFriend(player, friendId[i])) {
                    continue;
                }
                if (friendInfo.getSendSet().contains(friendId[i])) {
                    continue;
                }
                friendInfo.getSendSet().add(friendId[i]);
                friendService.sendVigor(player, friendId[i]);
                FriendInfo friend = friendService.getAllFriendList(friendId[i]);
                if (null != friend) {
                    // The points credited are the configured send amount, multiplied by the chum
                    // power when the friend entry has chum set to 1. The event below records the
                    // configured amount without that multiplier.
                    int friendNum = ServiceManager.getManager().getOperationParamService().getSendFriendNum();
                    Friend friend1 = friendService.getFriend(friendInfo, friendId[i]);
                    if (null != friend1 && friend1.getChum() == 1) {
                        friendNum *= ServiceManager.getManager().getOperationParamService().getChumAddPower();
                    }
                    friendService.addFriendNum(friendInfo, friend, friendNum);
                    FriendEvent event = new FriendEvent();
                    int tableID = ServiceManager.getManager().getRedisService().getTableID(FriendEvent.class);
                    event.setId(tableID);
                    event.setFriendId(friendId[i]);
                    event.setFriendNum(ServiceManager.getManager().getOperationParamService().getSendFriendNum());
                    event.setNum(0);
                    event.setType(6);
                    event.setTime((int) (System.currentTimeMillis() / 1000));
                    friendService.addEvent(friendInfo, event);
                }
            }
            // After all sends, the requester is pushed the updated accept list.
            friendService.sendFriendAcceptOKList(player);
        } else if (operType == 2) {
            // Claiming stops silently once the player's vigor is 1000 or more.
            if (player.getVigor() >= 1000)
                return;
            //接收好友Ok
            int friendReceiveUpper = friendService.getFriendReceiveUpper(player.getVIPLevel());
            // If the receive cap for the player's VIP level is already reached, the whole request
            // fails with a localized error.
            if (friendInfo.getReceiveSet().size() >= friendReceiveUpper) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "FRIEND_RECEIVE_UPPER"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
            }
            int len = friendId.length;
            // All-or-nothing check: if any requested id has no entry in the accept map, the
            // handler returns before claiming anything. No FriendInfo update and no operation
            // reply follow.
            for (int i = 0; i < len; i++) {
                if (!friendInfo.getAcceptMap().containsKey(friendId[i])) {
                    return;
                }
            }
            int len1 = friendId.length;
            for (int i = 0; i < len1; i++) {
                // Ids already claimed are skipped. Each new claim grants 2 vigor, multiplied by
                // the chum power when the friend is a chum or is the player's couple.
                if (!friendInfo.getReceiveSet().contains(friendId[i])) {
                    friendInfo.getReceiveSet().add(friendId[i]);
                    int num = 2;
                    Friend friend = friendService.getFriend(friendInfo, friendId[i]);
                    if (null != friend && (friend.getChum() == 1 || player.getPlayer().getCoupleId() == friend.getFriendId())) {
                        num *= ServiceManager.getManager().getOperationParamService().getChumAddPower();
                    }
                    player.useGoodsUpVigor(num);
                    //帮会任务
                    ServiceManager.getManager().getGuildTaskService().checkGuildTask(0, "ghhytl", player);
                    // The cap is checked again after each claim. Example: with a cap of 5, 3
                    // already received and 4 new ids requested, two are claimed and then the loop
                    // stops.
                    if (friendInfo.getReceiveSet().size() >= friendReceiveUpper) {
                        break;
                    }
                }
            }
        }
        // Reached by type 1, by type 2 when it did not return early, and by any other type value.
        // It persists the requester's FriendInfo and sends back the requested ids.
        friendService.update(friendInfo);
        friendService.sendFriendOperation(player, friendId);
    }
}
