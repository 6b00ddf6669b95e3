/*
 * Ends the chum link between the requester and a target player on both sides. It then replies to
 * the requester, adds a type 8 event to each side's FriendInfo, and writes a game log entry.
 */
package com.privelix.empire.world.server.handler.friend;

import com.privelix.empire.protocol.data.friend.RemoveChum;
import com.privelix.empire.protocol.data.friend.RemoveChumOK;
import com.privelix.empire.world.bean.FriendEvent;
import com.privelix.empire.world.bean.FriendInfo;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 取消好基友
 *
 */
public class RemoveChumHandler implements IDataHandler {
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		RemoveChum removeChum = (RemoveChum)data;
		IFriendService friendService = ServiceManager.getManager().getFriendService();
		FriendInfo friendInfo1 = friendService.getAllFriendList(player.getId());
		// The requester's side is cleared before the target is looked up. If the target player or
		// its FriendInfo is missing, the handler returns with only this side changed and no reply
		// sent.
		friendService.removeChum(friendInfo1,removeChum.getPlayerId());
		Player friendPlayer = ServiceManager.getManager().getPlayerService().getPlayerById(removeChum.getPlayerId());
		if(null == friendPlayer){
			return;
		}
		FriendInfo friendInfo2 = friendService.getAllFriendList(removeChum.getPlayerId());
		if(null == friendInfo2){
			return;
		}
		friendService.removeChum(friendInfo2,player.getId());
		//回过去反馈
		RemoveChumOK ok = new RemoveChumOK();
		// Result 1 is the only result this handler ever sends.
		ok.setResult((byte)1);
		ok.setPlayerId(removeChum.getPlayerId());
		player.sendData(ok);
		//对方的取消基友事件
		FriendEvent event = new FriendEvent();
		// Each event takes its own table id from the Redis service, so the two events get separate
		// ids.
		int tableID = ServiceManager.getManager().getRedisService().getTableID(FriendEvent.class);
		event.setId(tableID);
		// The target's event names the requester as the friend, and the requester's event below
		// names the target. Both carry zero amounts and a timestamp in seconds.
		event.setFriendId(player.getId());
		event.setFriendNum(0);
		event.setNum(0);
		event.setType(8);
		event.setTime((int)(System.currentTimeMillis()/1000));
		friendService.addEvent(friendInfo2,event);
		//自己的取消基友事件
		FriendEvent event1 = new FriendEvent();
		int tableID1 = ServiceManager.getManager().getRedisService().getTableID(FriendEvent.class);
		event1.setId(tableID1);
		event1.setFriendId(removeChum.getPlayerId());
		event1.setFriendNum(0);
		event1.setNum(0);
		event1.setType(8);
		event1.setTime((int)(System.currentTimeMillis()/1000));
		friendService.addEvent(friendInfo1,event1);
		//记录
		GameLogService.chum(player.getId(),0,removeChum.getPlayerId());
	}
}
