/*
 * Lets a player give one gift item to a friend. It checks the friendship, the item type and the
 * stock, then consumes one item. It credits friendship points equal to the item's value and marks
 * the friend in the sender's sendGift map. It records a sent event for the sender and a received
 * event for the target. Finally it replies with the sender's friends, each flagged by whether it
 * has an entry in the sendGift map.
 */
package com.privelix.empire.world.server.handler.friend;

import com.privelix.empire.protocol.data.friend.SendGift;
import com.privelix.empire.protocol.data.friend.SendGiftOk;
import com.privelix.empire.world.bean.Friend;
import com.privelix.empire.world.bean.FriendEvent;
import com.privelix.empire.world.bean.FriendInfo;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 赠送道具
 */
public class SendGiftHandler implements IDataHandler {
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (null == player) {
            return;
        }
        SendGift sendGift = (SendGift) data;
        int friendId = sendGift.getPlayerId();
        // A target who is not a friend ends the request silently, with no reply.
        boolean flag = ServiceManager.getManager().getFriendService().isFriend(player, friendId);
        FriendInfo friendInfo = ServiceManager.getManager().getFriendService().getAllFriendList(player.getId());
        if (!flag) {
            return;
        }
        //赠送次数检测
        Map<Integer, Integer> todayGift = friendInfo.getSendGift();
        if (todayGift.containsKey(friendId)) {
        }
        //道具检测
        Item item = ServiceManager.getManager().getItemService().getItemById(sendGift.getItemId());
        // The item id must resolve to an item whose main type is 15; otherwise the request is
        // dropped with no reply.
        if (item == null)
            return;
        if (item.getMainType() != 15)
            return;
        // The sender must hold at least one of the item; otherwise a localized error is raised,
        // here with serial 0 instead of the request's serial.
        if (ServiceManager.getManager().getPlayerItemService().enoughByItemId(player, sendGift.getItemId(), 1)) {
            //道具足够
        } else {
            //道具不足提示
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "TRATE_ITEMENOUGH_MESSAGE"), 0, player.getClient().getSessionId(), data.getType(),
                    data.getSubType());
        }
        //使用道具
        ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(player, sendGift.getItemId(), 1, 93001);
        // The item is consumed before any effect. The points granted equal the item's value and
        // are passed to addFriendNum together with the FriendInfo of both players.
        int value = item.getValue();
        //增加好友数值
        FriendInfo friend = ServiceManager.getManager().getFriendService().getAllFriendList(friendId);
        ServiceManager.getManager().getFriendService().addFriendNum(friendInfo, friend, value);
        //记录今日已赠送
        todayGift.put(friendId, 1);
        //赠送事件
        FriendEvent event = new FriendEvent();
        // Two events, each with its own table id. Type 5 goes into the sender's FriendInfo and
        // names the target; type 2 goes into the target's FriendInfo and names the sender. Both
        // carry the item value.
        int tableID = ServiceManager.getManager().getRedisService().getTableID(FriendEvent.class);
        event.setId(tableID);
        event.setFriendId(friendId);
        event.setFriendNum(value);
        event.setType(5);
        event.setTime((int) (System.currentTimeMillis() / 1000));
        ServiceManager.getManager().getFriendService().addEvent(friendInfo, event);
        //被赠送事件
        FriendEvent eventnext = new FriendEvent();
        int tableID1 = ServiceManager.getManager().getRedisService().getTableID(FriendEvent.class);
        eventnext.setId(tableID1);
        eventnext.setFriendId(friendInfo.getPlayerId());
        eventnext.setFriendNum(value);
        eventnext.setType(2);
        eventnext.setTime((int) (System.currentTimeMillis() / 1000));
        ServiceManager.getManager().getFriendService().addEvent(friend, eventnext);
        //赠送后反馈
        SendGiftOk sendGiftOk = new SendGiftOk();
        // The reply's result field holds the item value.
        sendGiftOk.setResult(value);
        List<Integer> playerId = new ArrayList<>();
        List<Byte> sendType = new ArrayList<Byte>();
        //刷新当日可免费赠送好友列表
        Set<Friend> friendSet = friendInfo.getFriendSet();
        Map<Integer, Integer> sendGiftMap = friendInfo.getSendGift();
        // Lists every friend of the sender with a flag: 0 when the friend's id has an entry in the
        // sendGift map, 1 otherwise.
        for (Friend newfriend : friendSet) {
            playerId.add(newfriend.getFriendId());
            if (sendGiftMap.containsKey(newfriend.getFriendId())) {
                sendType.add((byte) 0);
            } else {
                sendType.add((byte) 1);
            }
        }
        sendGiftOk.setPlayerId(ServiceUtils.ListToInts(playerId));
        sendGiftOk.setSendType(ServiceUtils.getBytes(sendType.toArray()));
        player.sendData(sendGiftOk);
        // Finally pushes the refreshed accept list to the sender.
        ServiceManager.getManager().getFriendService().sendFriendAcceptOKList(player);
    }
}
