/*
 * Handles a client request to enter a wedding hall. It looks up the live room by hall id and
 * silently drops the request if the room is unknown or the current time falls outside the hall's
 * start/end window. The bride and groom always get in, while guests must pass a head-count limit
 * and the room password. A guest is added to the room's player set, after which the joiner
 * receives the full hall snapshot and the others receive a refresh. Any matching wedding cards the
 * joiner holds are then paid out by mail and deleted, and a join log entry and task key are
 * recorded.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.JoinWedding;
import com.privelix.empire.protocol.data.wedding.JoinWeddingOK;
import com.privelix.empire.protocol.data.wedding.RefreshWedding;
import com.privelix.empire.protocol.data.wedding.ResultCode;
import com.privelix.empire.world.bean.Mail;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.WeddingCard;
import com.privelix.empire.world.bean.WeddingHall;
import com.privelix.empire.world.bean.WeddingRoom;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerFootmarkService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 接收客户端进入婚宴现场请求
 * 
 */
public class JoinWeddingHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		// Requests from a session with no bound player are ignored without any reply.
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		JoinWedding joinWedding = (JoinWedding) data;

		// The groom and bride count as masters: they skip the limit and password checks and are
		// never put in the player set, so they never count toward the limit.
		boolean isMaster = false;
		Date curDate = new Date();
		Map<Integer, WeddingRoom> map = ServiceManager.getManager()
				.getMarryService().getWeddingRoom();
		WeddingRoom weddingRoom = map.get(joinWedding.getWeddingHallId());

		if (null == weddingRoom) {
			return;
		}
		WeddingHall wh = weddingRoom.getWedHall();
		// A time exactly equal to the start or end date still passes, because only strictly-after
		// and strictly-before are rejected. The rejection sends no result code.
		if (wh.getStartDate().after(curDate) || wh.getEndDate().before(curDate)) {
			// 婚礼不在举行时间内
			return;
		}
		if (player.getId() == wh.getManId() || player.getId() == wh.getWomanId()) {
			isMaster = true;
		}
		int playerLimit = ServiceManager.getManager().getOperationParamService().getWedHallPlayerLimit();
		// Only guests in the set are counted, and the check uses >=, so with a limit of 50 and 50
		// guests already inside, the next guest is refused with code 2.
		if (!isMaster && weddingRoom.getPlayerList().size() >= playerLimit) {
			// 婚礼玩家人数已满!
			sendResultCode(player, (byte) 2);
			return;
		}

		// String.equals means the password must match exactly, including case and spaces. A
		// mismatch answers code 1.
		if (!isMaster && !weddingRoom.getPassword().equals(joinWedding.getPassword())) {
			// 密码不正确!
			sendResultCode(player, (byte) 1);
			return;
		}

		if (!isMaster) {
			// The guest is added before the snapshot is built, so the joiner appears in their own
			// list; the refresh loop therefore has to skip them.
			weddingRoom.getPlayerList().add(player);

		}

		sendJoinWeddingOK(player, weddingRoom);

		if (!isMaster) {
			// Only a guest's arrival is broadcast; a master entering sends no refresh to others.
			sendRefreshWedding(player, weddingRoom);
		}

		player.setWeddingHallId(wh.getId());

		// 检测是否有婚礼请柬, 并发送返利
		checkWeddingCard(player, weddingRoom);

		// Every successful entry is logged and credits the task key, including the couple and
		// players who enter again.
		weddingRoom.addMarryLog(player.getName(), "", (byte) 1, 0);
		ServiceManager.getManager().getTaskService().addKeyTask(player.getId(), "cjhl");
	}

	/**
	 * Scans the joiner's cards and pays out every one whose man and woman ids both match this
	 * hall's couple. Each paid card is deleted, so a card pays only once even if the player enters
	 * repeatedly.
	 */
	private void checkWeddingCard(WorldPlayer player, WeddingRoom weddingRoom) {

		List<WeddingCard> list = ServiceManager.getManager().getMarryService().getWeddingCard(player);

		String content = null;
		WorldPlayer sendPlayer = null;
		for (WeddingCard weddingCard : list) {
			if (weddingCard.getManId() == weddingRoom.getWedHall().getManId()
					&& weddingCard.getWomanId() == weddingRoom.getWedHall().getWomanId()) {
				sendPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(weddingCard.getSendId());
				int cardGold = ServiceManager.getManager().getOperationParamService().getWedCardItemGold(weddingCard.getCardType());
				// Integer division gives the guest a third and the sender the rest; with cardGold
				// 100, the guest gets 33 and the sender 67 (100 - 33).
				int gold = cardGold / 3;

				// The card's sender is looked up by id, and their name is appended to the guest's
				// mail text.
				content = GameMessageService.getGameMessage(player.getLanguage(), "WED_CARD_GUEST") + sendPlayer.getName();
				sendMail(player, 0, GameMessageService.getGameMessage(player.getLanguage(), "SYSNAME_MESSAGE"), gold, content);

				gold = cardGold - gold;
				content = GameMessageService.getGameMessage(player.getLanguage(), "WED_CARD_MASTER");
				// Both the sender's mail text and its system sender name are looked up in the
				// joining player's language, not the sender's.
				sendMail(sendPlayer, 0, GameMessageService.getGameMessage(player.getLanguage(), "SYSNAME_MESSAGE"), gold, content);

				ServiceManager.getManager().getMarryService().deleteWeddingCard(weddingCard);
			}
		}
	}

	/**
	 * Builds a system mail (status 0, fixed origin, localized theme) whose attachment string has
	 * the form "[2,<gold>]", e.g. "[2,33]", and passes it to the mail service.
	 */
	private void sendMail(WorldPlayer player, int sendId, String sender, int gold, String content) {
		Mail mail = new Mail();
		mail.setPlayerId(player.getPlayer().getId());
		mail.setSendId(sendId);
		mail.setSender(sender);
		mail.setSendTime(new Date());
		mail.setTheme(GameMessageService.getGameMessage(player.getLanguage(), "WEDDING_REBATE"));
		mail.setStatus(0);
		mail.setOrigin(11012);
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		sb.append(2);
		sb.append(",");
		sb.append(gold);
		sb.append("]");
		mail.setAttachments(sb.toString());
		mail.setContent(content);
		ServiceManager.getManager().getMailService().sendMail(mail);
	}

	// 发送进入婚礼成功及大厅数据
	private void sendJoinWeddingOK(WorldPlayer player, WeddingRoom weddingRoom) {
		WeddingHall wh = weddingRoom.getWedHall();
		// The couple are fetched from the player service by hall ids, whether or not they are in
		// the room, and fill the fixed man/woman fields.
		WorldPlayer manPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(wh.getManId());
		WorldPlayer womanPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(wh.getWomanId());

		JoinWeddingOK ok = new JoinWeddingOK();
		ok.setMarryType(wh.getMarryType());
		ok.setWeddingHallId(wh.getId());

		ok.setManName(manPlayer.getPlayer().getName());
		ok.setWomanName(womanPlayer.getPlayer().getName());

		ok.setManFaceId(manPlayer.getFaceId());
		ok.setWomanFaceId(womanPlayer.getFaceId());

		ok.setWomanheadcolour(womanPlayer.getHeadColour());
		ok.setWomanbodycolour(womanPlayer.getBodyColour());
		ok.setWomanHeadId(womanPlayer.getHeadId());
		// When a partner has no body item, the fashion id is sent as 0.
		PlayerItem womanBody = womanPlayer.getBody();
		if (womanBody != null) {
			ok.setWomanFashionId(womanBody.getItemId());
		} else {
			ok.setWomanFashionId(0);
		}

		ok.setManbodycolour(manPlayer.getBodyColour());
		ok.setManheadcolour(manPlayer.getHeadColour());
		ok.setManHeadId(manPlayer.getHeadId());
		PlayerItem manBody = manPlayer.getBody();
		if (manBody != null) {
			ok.setManFashionId(manBody.getItemId());
		} else {
			ok.setManFashionId(0);
		}

		// Parallel lists: index i of every list describes the same player, in the set's iteration
		// order.
		List<Integer> playerId = new ArrayList<Integer>();
		List<String> playerName = new ArrayList<String>();
		List<Integer> playerHeadId = new ArrayList<Integer>();
		List<Integer> playerFaceId = new ArrayList<Integer>();
		List<Integer> playerBodyId = new ArrayList<Integer>();
		List<Integer> playerWingId = new ArrayList<Integer>();
		List<Byte> sex = new ArrayList<Byte>();
		List<Short> level = new ArrayList<Short>();
		List<Byte> vipLevel = new ArrayList<Byte>();
		List<Integer> playerHeadColour = new ArrayList<Integer>();
		List<Integer> playerBodyColour = new ArrayList<Integer>();
		List<Integer> footmark = new ArrayList<Integer>();

		IPlayerFootmarkService playerFootmarkService = ServiceManager.getManager().getPlayerFootmarkService();
		Set<WorldPlayer> list = weddingRoom.getPlayerList();
		for (WorldPlayer worldPlayer : list) {
			playerId.add(worldPlayer.getPlayer().getId());
			playerName.add(worldPlayer.getPlayer().getName());
			playerHeadId.add(worldPlayer.getHeadId());
			playerFaceId.add(worldPlayer.getFaceId());
			playerBodyId.add(worldPlayer.getBodyId());
			playerWingId.add(worldPlayer.getWingId());
			sex.add(worldPlayer.getPlayer().getSex());
			playerHeadColour.add(worldPlayer.getHeadColour());
			playerBodyColour.add(worldPlayer.getBodyColour());
			level.add((short) worldPlayer.getPlayer().getLevel());
			vipLevel.add(worldPlayer.getVIPLevel());

			footmark.add(playerFootmarkService.getUseFootmark(worldPlayer.getId()));
		}
		// ServiceUtils converts each boxed list into the primitive array the message expects.
		ok.setPlayerId(ServiceUtils.getInts(playerId.toArray()));
		ok.setPlayerName(ServiceUtils.getStrings(playerName.toArray()));
		ok.setPlayerHeadId(ServiceUtils.getInts(playerHeadId.toArray()));
		ok.setPlayerFaceId(ServiceUtils.getInts(playerFaceId.toArray()));
		ok.setPlayerBodyId(ServiceUtils.getInts(playerBodyId.toArray()));
		ok.setPlayerWingId(ServiceUtils.getInts(playerWingId.toArray()));
		ok.setSex(ServiceUtils.getBytes(sex.toArray()));
		ok.setLevel(ServiceUtils.getShorts(level.toArray()));
		ok.setPassword(weddingRoom.getPassword());
		ok.setVipLevel(ServiceUtils.getBytes(vipLevel.toArray()));
		ok.setPlayerBodyColour(ServiceUtils.getInts(playerBodyColour.toArray()));
		ok.setPlayerHeadColour(ServiceUtils.getInts(playerHeadColour.toArray()));
		ok.setFootmarkId(ServiceUtils.getInts(footmark.toArray()));

		player.sendData(ok);
	}

	// 刷新婚礼大厅
	private void sendRefreshWedding(WorldPlayer player, WeddingRoom weddingRoom) {

		// Built once to describe the joiner, then the same message object is sent to every
		// recipient.
		RefreshWedding refreshWedding = new RefreshWedding();
		refreshWedding.setPlayerId(player.getPlayer().getId());
		refreshWedding.setPlayerName(player.getPlayer().getName());
		refreshWedding.setPlayerHeadId(player.getHeadId());
		refreshWedding.setPlayerFaceId(player.getFaceId());
		refreshWedding.setPlayerBodyId(player.getBodyId());
		refreshWedding.setPlayerWingId(player.getWingId());
		refreshWedding.setSex(player.getPlayer().getSex());
		refreshWedding.setLevel((short) player.getPlayer().getLevel());
		refreshWedding.setBodycolour(player.getBodyColour());
		refreshWedding.setHeadcolour(player.getHeadColour());
		refreshWedding.setFootmark(ServiceManager.getManager().getPlayerFootmarkService().getUseFootmark(player.getId()));
		Set<WorldPlayer> list = weddingRoom.getPlayerList();
		for (WorldPlayer worldPlayer : list) {
			// Recipients are compared by player id so the joiner, already in the set, does not get
			// their own arrival.
			if (worldPlayer.getPlayer().getId() != player.getPlayer().getId()) {
				worldPlayer.sendData(refreshWedding);
			}
		}
		// 发给新郎
		WorldPlayer wp = ServiceManager.getManager().getPlayerService().getWorldPlayerById(weddingRoom.getWedHall().getManId());
		// The couple are not in the set, so the groom here and the bride below are notified
		// separately.
		wp.sendData(refreshWedding);

		// 发给新娘
		wp = ServiceManager.getManager().getPlayerService().getWorldPlayerById(weddingRoom.getWedHall().getWomanId());
		wp.sendData(refreshWedding);
	}

	/**
	 * Sends a bare result code: 1 for a wrong password, 2 for a full room.
	 */
	private void sendResultCode(WorldPlayer player, byte code) {
		ResultCode resultCode = new ResultCode();
		resultCode.setCode(code);
		player.sendData(resultCode);
	}
}
