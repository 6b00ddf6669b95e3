/*
 * Lets one partner of a wedding invite another player to their room. The request is dropped
 * silently if the room id is unknown, if the sender is neither the man nor the woman of that hall,
 * or if the target is neither a friend nor in the same guild. Otherwise the sender gets an
 * InvitationOK with a result code: 3 if the target is offline, 2 if the target cannot be invited,
 * and 1 once the invitation has been sent. The online and invitable checks run before the friend
 * and guild check, so those codes can be reported even for players who could not be invited
 * anyway.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.Invitation;
import com.privelix.empire.protocol.data.wedding.InvitationOK;
import com.privelix.empire.protocol.data.wedding.InvitationToFriend;
import com.privelix.empire.world.bean.WeddingRoom;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**  
 *                             
 * @ClassName: InvitationHandler 
 * @Description: 邀请好友参加婚礼
 */ 
public class InvitationHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = (WorldPlayer) session.getPlayer(data.getSessionId());
		Invitation invitation = (Invitation) data;
		// 好友id
		int playerId = invitation.getPlayerId();
		WeddingRoom weddingRoom = ServiceManager.getManager().getMarryService().getWeddingRoom().get(invitation.getWeddingHallId());
		if (weddingRoom == null) {
			return;
		}
		if (weddingRoom.getWedHall().getManId() != player.getId() && weddingRoom.getWedHall().getWomanId() != player.getId()) {
			return;
		}
		WorldPlayer friendPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId);
		// 判断好友是否在线。
		if (!friendPlayer.isOnline()) {
			sendResult(player, (byte) 3);
			return;
		}
		// 判断好友是否可以邀请。
		if (!friendPlayer.isCanInvite()) {
			sendResult(player, (byte) 2);
			return;
		}
		// 判断playerId为好友或者同一公会
		if (!ServiceManager.getManager().getFriendService().isFriend(player, playerId) && (player.getGuildId() != friendPlayer.getGuildId())) {
			return;
		}
		InvitationToFriend toFriend = new InvitationToFriend();
		toFriend.setWeddingHallId(weddingRoom.getWedHall().getId());
		toFriend.setPlayerName(player.getName());
		// The room's password travels with the invitation, so the invited player can enter without
		// knowing it.
		toFriend.setPassword(weddingRoom.getPassword());
		friendPlayer.sendData(toFriend);
		// 邀请成功
		sendResult(player, (byte) 1);
		
	}
	
	/**
	 * Sends only the result code back to the inviter.
	 */
	private void sendResult(WorldPlayer player, byte result) {
		InvitationOK ok = new InvitationOK();
		ok.setResult(result);
		player.sendData(ok);
	}

}
