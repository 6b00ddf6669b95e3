/*
 * Builds the reply listing the player's friend events. For each stored event it looks up the
 * friend's current name and fills four parallel lists of friend id, name, event type and number.
 * These are turned into arrays and sent as a FriendEventOk.
 */
package com.privelix.empire.world.server.handler.friend;

import com.privelix.empire.protocol.data.friend.FriendEventOk;
import com.privelix.empire.world.bean.FriendEvent;
import com.privelix.empire.world.bean.FriendInfo;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 返回好友事件列表
 */
public class GetFriendEventHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// The four lists are filled together, so one index describes one event across all of them,
		// in the order of the stored event list.
		List<Integer> friendId = new ArrayList<Integer>();
		List<String> friendName = new ArrayList<String>();
		List<Integer> typeId = new ArrayList<Integer>();
		List<Integer> friendNum = new ArrayList<Integer>();
		// 获取玩家好友信息
		FriendInfo allFriendList = ServiceManager.getManager().getFriendService().getAllFriendList(player.getId());
		// 获取玩家好友事件
		LinkedList<FriendEvent> eventList = allFriendList.getEventList();
		for (FriendEvent event : eventList) {
			// Each event looks up the friend's name again. If the friend's player is gone,
			// getPlayerById can give null, and that event is left out of the reply.
			Player friendPlayer = ServiceManager.getManager().getPlayerService().getPlayerById(event.getFriendId());
			if (friendPlayer == null) {
				continue;
			}
			// The adds happen only after the null check, so a skipped event leaves no entry in any
			// list and the lists stay aligned. For example, events for friends 3 and 9 where 9 has
			// no player give arrays of length 1.
			friendId.add(event.getFriendId());
			friendName.add(friendPlayer.getName());
			typeId.add(event.getType());
			friendNum.add(event.getFriendNum());
		}
		FriendEventOk friendEventOk = new FriendEventOk();
		// The ServiceUtils helpers turn the boxed Object arrays from toArray into the int and
		// String arrays the reply's setters take.
		friendEventOk.setFriendId(ServiceUtils.getInts(friendId.toArray()));
		friendEventOk.setFriendName(ServiceUtils.getStrings(friendName.toArray()));
		friendEventOk.setTypeId(ServiceUtils.getInts(typeId.toArray()));
		friendEventOk.setFriendNum(ServiceUtils.getInts(friendNum.toArray()));
		player.sendData(friendEventOk);
	}

}
