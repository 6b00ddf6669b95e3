/*
 * Processes a player's love letter (marryMark 1) or ring (marryMark 2) sent to an online friend of
 * the other sex. After its checks, it creates or updates the pair's MarryRecord, keyed by man id
 * and woman id, and saves it. It then flags a red dot for the receiver, pushes
 * SendLoveLetterToCouple to the receiver, and answers the sender with SendLoveLetterOK result 1. A
 * letter uses up the engagement item at once. A ring only checks that the marriage item is held.
 * Failed checks throw ProtocolException with a localized message; any other marryMark returns with
 * no reply.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.SendLoveLetter;
import com.privelix.empire.protocol.data.wedding.SendLoveLetterOK;
import com.privelix.empire.protocol.data.wedding.SendLoveLetterToCouple;
import com.privelix.empire.world.bean.Friend;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMarryService;
import com.privelix.empire.world.server.service.base.impl.PlayerRedDotService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;

/**
 * 发送情书(求婚)或戒指(求结婚)：情书生成婚姻记录(marryMark 0)，对方答复后订婚；订婚后送戒指，对方答复后结婚
 */
public class SendLoveLetterHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		SendLoveLetter sendLoveLetter = (SendLoveLetter) data;
		IMarryService marryService = ServiceManager.getManager().getMarryService();
		// getOnlinePlayer can yield null for an offline target. The friend lookup below is skipped
		// in that case, so the null falls into the rejection branch.
		WorldPlayer couplePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(sendLoveLetter.getPlayerId());

		// 对方不在线、同性或不是好友
		Friend friend = couplePlayer == null ? null : ServiceManager.getManager().getFriendService().getFriend(player, couplePlayer.getId());
		// The order here matters: friend is tested for null first, which guarantees couplePlayer
		// is non-null before its sex is read. A friend count below the configured marry threshold
		// is also rejected.
		if (friend == null || player.getPlayer().getSex().byteValue() == couplePlayer.getPlayer().getSex().byteValue()
				|| friend.getFriendNum() < ServiceManager.getManager().getOperationParamService().getMarryFriendNum()) {
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_NOSUCCESS_MESSAGE"), data.getSerial(), data.getSessionId(),
					data.getType(), data.getSubType());
		}

		// Sex 0 is taken as the man. Example: sender id 10 with sex 1 and receiver id 20 gives
		// manId 20 and womanId 10. Since the sexes were checked to differ, both sides build the
		// same key.
		int manId = player.getPlayer().getSex().byteValue() == 0 ? player.getId() : couplePlayer.getId();
		int womanId = manId == player.getId() ? couplePlayer.getId() : player.getId();
		// A null result means the pair has no record yet, which is the only state in which a
		// letter is accepted.
		MarryRecord mr = marryService.getMarryRecord(manId, womanId);
		ServiceUtils.ParamInfo paramInfo = null;

		if (sendLoveLetter.getMarryMark() == 1) {
			// 情书：双方都未订婚未结婚，且还没有向对方求过婚
			if (marryService.isEngaged(player) || marryService.isMarry(player) || marryService.isEngaged(couplePlayer) || marryService.isMarry(couplePlayer)) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_NOSUCCESS_MESSAGE"), data.getSerial(), data.getSessionId(),
						data.getType(), data.getSubType());
			}
			// An existing record for the pair stops a repeat letter. Result 2 is sent, and no item
			// is taken.
			if (mr != null) {
				sendResult(player, (byte) 2);
				return;
			}
			paramInfo = ServiceManager.getManager().getOperationParamService().getWedEngagedItem(sendLoveLetter.getMarryType());
			if (paramInfo == null || !ServiceManager.getManager().getPlayerItemService().enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue())) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"), data.getSerial(), data.getSessionId(),
						data.getType(), data.getSubType());
			}
			// Items are removed only after the enough check passes, so a failed check costs
			// nothing.
			ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(), 12001);

			// A fresh record leaves marryMark at its default. The receiver's later answer moves it
			// to engaged.
			mr = new MarryRecord();
			mr.setManId(manId);
			mr.setWomanId(womanId);
			mr.setCreateDate(new Date());
		} else if (sendLoveLetter.getMarryMark() == 2) {
			// 戒指：只向订婚对象求结婚，结婚物品在对方同意时扣除(ChangeMarryStatus)
			if (mr == null || mr.getMarryMark() != 1) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_NOSUCCESS_MESSAGE"), data.getSerial(), data.getSessionId(),
						data.getType(), data.getSubType());
			}
			paramInfo = ServiceManager.getManager().getOperationParamService().getWedMarryItem(sendLoveLetter.getMarryType());
			if (paramInfo == null || !ServiceManager.getManager().getPlayerItemService().enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue())) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"), data.getSerial(), data.getSessionId(),
						data.getType(), data.getSubType());
			}
			// Only marryDate is stamped. The marriage item is checked but not removed here.
			mr.setMarryDate(new Date());
		} else {
			// Any marryMark other than 1 or 2 ends the request with no reply and no change.
			return;
		}
		// These fields are shared by both branches. receiveId always points at the target, so the
		// record shows who must answer.
		mr.setMarryType(sendLoveLetter.getMarryType());
		mr.setReceiveId(couplePlayer.getId());
		marryService.updateMarryRecord(mr);
		ServiceManager.getManager().getPlayerRedDotService().addRedDot(couplePlayer.getId(), PlayerRedDotService.REDDOTTYPE_94, (short) 0);

		SendLoveLetterToCouple toCouple = new SendLoveLetterToCouple();
		toCouple.setSendName(player.getPlayer().getName());
		toCouple.setMarryMark(sendLoveLetter.getMarryMark());
		toCouple.setMarryType(sendLoveLetter.getMarryType());
		toCouple.setTimeIndex(sendLoveLetter.getTimeIndex());
		// This is read after updateMarryRecord, so the receiver gets whatever id the save left on
		// the record.
		toCouple.setMarryRecordId(mr.getId());
		toCouple.setSendFaceId(player.getFaceId());
		toCouple.setSendHeadId(player.getHeadId());
		toCouple.setSendPlayerId(player.getId());
		toCouple.setSendHeadColour(player.getHeadColour());
		couplePlayer.sendData(toCouple);

		sendResult(player, (byte) 1);
	}

	/**
	 * Sends the sender a SendLoveLetterOK. This handler uses 1 after a successful send and 2 when
	 * the pair already has a record.
	 */
	private void sendResult(WorldPlayer player, byte result) {
		SendLoveLetterOK ok = new SendLoveLetterOK();
		ok.setResult(result);
		player.sendData(ok);
	}

}
