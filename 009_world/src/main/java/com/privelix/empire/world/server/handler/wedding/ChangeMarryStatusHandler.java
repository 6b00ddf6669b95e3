/*
 * Processes a player's reply to a pending marry record. It checks that the record exists, that the
 * replier is its man or woman, and that its mark is not 2, then resolves the other party. Under a
 * lock on that other player's object it re-reads the record and branches on the mark: 0 goes to
 * the engagement reply and 1 to the marriage reply. Accepting an engagement moves the record to 1
 * and deletes the other records listed for both players; accepting a marriage charges items, sets
 * mark 2 and grants rewards, titles and announcements. The remaining public methods build the
 * reply packets, mails, broadcasts and the refreshed pending list used by those two branches.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.ChangeMarryStatus;
import com.privelix.empire.protocol.data.wedding.ChangeMarryStatusOK;
import com.privelix.empire.protocol.data.wedding.ChangeMarryStatusToCouple;
import com.privelix.empire.protocol.data.wedding.GetMarryRecordList;
import com.privelix.empire.protocol.data.wedding.NoticeOnlinePlayer;
import com.privelix.empire.world.bean.Mail;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.impl.PlayerRedDotService;
import com.privelix.empire.world.server.service.base.impl.RankService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 更改婚恋状态：答复求婚或结婚请求
 * 
 *
 */
public class ChangeMarryStatusHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		// The session comes from the packet's handler source, and the acting player is looked up
		// in it by the packet's session id.
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		ChangeMarryStatus changeMarryStatus = (ChangeMarryStatus) data;
		// This first read, made without a lock, is only used for the checks below; the record is
		// read again once the partner is locked.
		MarryRecord mr = ServiceManager.getManager().getMarryService().getMarryRecordById(changeMarryStatus.getMarryRecordId());

		// 不存在该记录
		if (mr == null) {
			// Every rejection in this method throws the same localized message with the request's
			// serial, session and type ids, so the client cannot tell which check failed.
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_NOSUCCESS_MESSAGE"), data.getSerial(), data.getSessionId(),
					data.getType(), data.getSubType());
		}

		// 不是该记录的当事人
		if (player.getPlayer().getId() != mr.getManId() && player.getPlayer().getId() != mr.getWomanId()) {
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_NOSUCCESS_MESSAGE"), data.getSerial(), data.getSessionId(),
					data.getType(), data.getSubType());
		}

		// 该记录已经结婚
		if (mr.getMarryMark() == 2) {
			// Mark 2 is the married state, as set in ReplyForMarry, so a record already at 2
			// cannot be answered again.
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_NOSUCCESS_MESSAGE"), data.getSerial(), data.getSessionId(),
					data.getType(), data.getSubType());
		}

		// The partner is whichever of the man or woman id is not the replier. The check above
		// guarantees the replier is one of them, so the else branch means the replier is the
		// woman.
		WorldPlayer couplePlayer = null;
		if (player.getPlayer().getId() == mr.getManId()) {
			couplePlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(mr.getWomanId());
		} else {
			couplePlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(mr.getManId());
		}

		// A partner that getWorldPlayerById cannot resolve rejects the reply before any state
		// changes.
		if (couplePlayer == null) {
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_NOSUCCESS_MESSAGE"), data.getSerial(), data.getSessionId(),
					data.getType(), data.getSubType());
		}

		// Two replies involving the same partner lock the same object, so the record is read again
		// inside the lock; a record deleted or advanced by a competing reply in the meantime is
		// seen here instead of being processed twice.
		synchronized (couplePlayer) {
			mr = ServiceManager.getManager().getMarryService().getMarryRecordById(changeMarryStatus.getMarryRecordId());
			if (mr == null) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_NOSUCCESS_MESSAGE"), data.getSerial(), data.getSessionId(),
						data.getType(), data.getSubType());
			}

			// A mark other than 0 or 1 here, such as 2 set by a competing reply, changes nothing
			// and sends no result packet; the player info below is still sent.
			if (mr.getMarryMark() == 0) {
				// 有人单方面求婚,两人收到的消息
				ReplyForEngaged(player, couplePlayer, changeMarryStatus, mr);
			} else if (mr.getMarryMark() == 1) {
				// 有人与对方求婚,对方和新人收到的消息
				ReplyForMarry(player, couplePlayer, changeMarryStatus, mr);
			}

		}
		// Both players' info is resent after the lock is released, including when ReplyForMarry
		// returns early because the partner lacks items.
		ServiceManager.getManager().getPlayerService().sendPlayerInfo(player);
		ServiceManager.getManager().getPlayerService().sendPlayerInfo(couplePlayer);
	}

	/**
	 * 处理单方面求婚的逻辑
	 * 
	 * @param player
	 * @param couplePlayer
	 * @param changeMarryStatus
	 */
	private void ReplyForEngaged(WorldPlayer player, WorldPlayer couplePlayer, ChangeMarryStatus changeMarryStatus, MarryRecord mr) {
		// On accepting, the record moves to mark 1. The log call uses that new mark, and the
		// record is saved before the cleanup below.
		if (changeMarryStatus.getIsAgree()) {
			mr.setMarryMark((byte) 1);// 求婚状态
			mr.setEngagedDate(new Date());// 向对方求婚的日期
			GameLogService.marry(mr.getManId(), mr.getWomanId(), mr.getMarryMark(), mr.getMarryType());
			ServiceManager.getManager().getMarryService().updateMarryRecord(mr);

			// The replier's and the partner's record lists are merged into one list, and each
			// record except the accepted one is deleted.
			List<MarryRecord> list = ServiceManager.getManager().getMarryService().getMarryRecord(player);
			List<MarryRecord> otherList = ServiceManager.getManager().getMarryService().getMarryRecord(couplePlayer);
			list.addAll(otherList);

			WorldPlayer otherPlayer = null;
			WorldPlayer temPlayer = null;
			for (MarryRecord marryRecord : list) {
				if (marryRecord.getId() != mr.getId()) {
					// When the replier received the record, the replier's side is used; any other
					// record is treated from the partner's side. The third party is whichever of
					// man or woman differs from that side.
					if (marryRecord.getReceiveId() == player.getId()) {
						temPlayer = player;
					} else {
						temPlayer = couplePlayer;
					}

					if (temPlayer.getPlayer().getId() == marryRecord.getManId()) {
						otherPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(marryRecord.getWomanId());
					} else {
						otherPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(marryRecord.getManId());
					}

					// Deletion comes before the notification, so the third party's refreshed list
					// no longer shows the record.
					ServiceManager.getManager().getMarryService().deleteMarryRecord(marryRecord); // 删除所有未被答复的求婚记录
					// A proposer whose record the replier had received gets a refusal packet with
					// stage 1 to close its prompt. Otherwise the third party's pending list is
					// rebuilt and resent through refreshMarryList.
					if (marryRecord.getReceiveId() == player.getId()) {
						this.sendResultToCouple(otherPlayer, false, player.getPlayer().getName(), (byte) 1);// 去掉提示框
					} else {
						this.refreshMarryList(otherPlayer);
					}
				}

			}
			// Only the replier's red dot is cleared, in both the accept and reject paths.
			ServiceManager.getManager().getPlayerRedDotService().removeRedDot(player.getId(), PlayerRedDotService.REDDOTTYPE_94); // 删除红点
		} else {
			// Rejecting an engagement deletes the record outright, so it cannot be answered again.
			ServiceManager.getManager().getMarryService().deleteMarryRecord(mr);
			ServiceManager.getManager().getPlayerRedDotService().removeRedDot(player.getId(), PlayerRedDotService.REDDOTTYPE_94); // 删除红点
		}

		// Both players get stage 1 in their result packets, whether the reply accepted or
		// rejected.
		this.sendResult(player, changeMarryStatus.getIsAgree(), couplePlayer.getPlayer().getName(), (byte) 1);
		this.sendResultToCouple(couplePlayer, changeMarryStatus.getIsAgree(), player.getPlayer().getName(), (byte) 1);
	}

	/**
	 * 处理求婚后对方的答复
	 * 
	 * @param player
	 * @param couplePlayer
	 * @param changeMarryStatus
	 */
	private void ReplyForMarry(WorldPlayer player, WorldPlayer couplePlayer, ChangeMarryStatus changeMarryStatus, MarryRecord mr) {
		if (changeMarryStatus.getIsAgree()) {
			// The parameter's key is the item id to consume, and its value is the base count for
			// this marry type.
			ServiceUtils.ParamInfo paramInfo = ServiceManager.getManager().getOperationParamService().getWedMarryItem(mr.getMarryType());
			// 检查物品是否足够,够了扣除

			int consume = paramInfo.getValue();
			//是否存在结婚优惠活动
			if(ServiceManager.getManager().getActivitiesInfoService().existsMarryDiscount(player)){
				// The discount is checked against the replier, but the items are charged to the
				// partner. Costs round up: a base of 10 gives 5, 7 or 9 for types 1, 2 or 3, and a
				// base of 3 for type 2 gives 2.1, which becomes 3. Any other type pays the full
				// base.
				switch(mr.getMarryType()) {
				case 1:
					consume = (int) Math.ceil(consume * 0.5);
					break;
				case 2:
					consume = (int) Math.ceil(consume * 0.7);
					break;
				case 3:
					consume = (int) Math.ceil(consume * 0.9);
					break;
				default:
					break;
				}
			}
			
			// When the partner lacks the items, the method returns at once. Nothing is saved, the
			// record stays at mark 1, and neither player gets a result packet.
			if (!ServiceManager.getManager().getPlayerItemService().enoughByItemId(couplePlayer,	paramInfo.getKey(),	consume)) {
				return;
			}
			// The items are taken from the partner with 12002 passed as the use code.
			ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(couplePlayer, paramInfo.getKey(), consume, 12002);

			// Mark 2 is set on the in-memory record here and persisted by the updateMarryRecord
			// call after the branch.
			mr.setMarryMark((byte) 2);// 结婚状态
			ServiceManager.getManager().getMarryService().createWeddingHall(mr, changeMarryStatus.getTimeIndex());// 创建婚场

			// Each player's couple id is set to the other's id, and both player rows are saved
			// right after.
			player.getPlayer().setCoupleId(couplePlayer.getPlayer().getId());
			couplePlayer.getPlayer().setCoupleId(player.getPlayer().getId());

			ServiceManager.getManager().getPlayerService().savePlayerData(player.getPlayer());
			ServiceManager.getManager().getPlayerService().savePlayerData(couplePlayer.getPlayer());// 向数据库写入伴侣ID
			ServiceManager.getManager().getMarryService().sendUpdateMate(player, couplePlayer.getPlayer().getName());
			ServiceManager.getManager().getMarryService().sendUpdateMate(couplePlayer, player.getPlayer().getName());
			ServiceManager.getManager().getMarryService().refreshDatingServiceInfo(player);
			ServiceManager.getManager().getMarryService().refreshDatingServiceInfo(couplePlayer);
			ServiceManager.getManager().getChildService().mergeChildHomeData(player, couplePlayer);	//合并家园数据

			// 发送赠送婚婚奖励
			this.sendFullDress(player, couplePlayer, mr);

			ServiceManager.getManager().getTaskService().addKeyTask(player.getId(), "marry");
			ServiceManager.getManager().getTaskService().addKeyTask(couplePlayer.getId(), "marry");

			// 称号
			String M = player.getPlayer().getSex().byteValue() == 0 ? GameMessageService.getGameMessage(player.getLanguage(), "MARRYTITLE4") : GameMessageService
					.getGameMessage(player.getLanguage(), "MARRYTITLE3");
			// The title suffix depends on the sex of the player named in the title: sex 0 picks
			// MARRYTITLE4 and anything else picks MARRYTITLE3. Both lookups use the replier's
			// language, including for the partner's title.
			ServiceManager.getManager().getTitleService().addMateTilte(couplePlayer, player.getName() + M);

			M = couplePlayer.getPlayer().getSex().byteValue() == 0 ? GameMessageService.getGameMessage(player.getLanguage(), "MARRYTITLE4") : GameMessageService
					.getGameMessage(player.getLanguage(), "MARRYTITLE3");
			ServiceManager.getManager().getTitleService().addMateTilte(player, couplePlayer.getName() + M);

			// 世界公告
			this.sendBulletin(player, couplePlayer, mr.getMarryType());

			// 给所有在线玩家通知（走马灯）
			this.sendNotice(mr.getMarryType());

			// Love level weighs a million times love exp. For example, level 3 with 2500 exp gives
			// a score of 3002500. The rank entry is keyed by the man's id.
			long score = mr.getLoveLevel() * 1000000L + mr.getLoveExp();
			ServiceManager.getManager().getRankService().addRank(RankService.RANK_SOCIAL_LOVE, score, String.valueOf(mr.getManId()));
			GameLogService.marry(mr.getManId(), mr.getWomanId(), mr.getMarryMark(), mr.getMarryType());
		} else {
			// Declining a marriage keeps the record at mark 1 but clears its marry date. The
			// record is then saved below.
			mr.setMarryDate(null);
		}

		// The record is saved on both the accept and decline paths. Both players then get result
		// packets carrying stage 2.
		ServiceManager.getManager().getMarryService().updateMarryRecord(mr);
		this.sendResult(player, changeMarryStatus.getIsAgree(), couplePlayer.getPlayer().getName(), (byte) 2);
		this.sendResultToCouple(couplePlayer, changeMarryStatus.getIsAgree(), player.getPlayer().getName(), (byte) 2);

		// 开启结婚技能
		ServiceManager.getManager().getMarryService().checkMarrySkill(mr);
	}

	/**
	 * 给结婚双方赠送结婚礼服或嫁妆
	 * 
	 * @param player
	 * @param couplePlayer
	 * @param mr
	 */
	public void sendFullDress(WorldPlayer player, WorldPlayer couplePlayer, MarryRecord mr) {
		// The same reward string is parsed twice, once with each player's sex, so each player
		// receives the outfit set for their own sex.
		String fullDressStr = ServiceManager.getManager().getOperationParamService().getWedFullDress(mr.getMarryType());
		List<RewardInfo> rewardInfoList = ServiceUtils.getRewardInfo(fullDressStr, player.getPlayer().getSex().byteValue());
		List<RewardInfo> coupleRewardInfoList = ServiceUtils.getRewardInfo(fullDressStr, couplePlayer.getPlayer().getSex().byteValue());

		// The flag is true only for the last item of a list. It is reset before the second loop,
		// so the partner's fighting power is also recalculated only once; an empty list gives no
		// items and no recalculation.
		boolean isUpFight = false; // 是否需要计算战斗力
		RewardInfo r = null;
		int size = rewardInfoList.size();
		for (int i = 0; i < size; i++) {
			r = rewardInfoList.get(i);
			if (size == i + 1) {
				isUpFight = true; // 最后一个物品时计算战斗力
			}
			// Items are given with 11003 as the source code and null and false for the two
			// following arguments.
			ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, r.getItem().getId(), r.getCount(), 11003, null, false, isUpFight);
		}

		isUpFight = false;
		int size1 = coupleRewardInfoList.size();
		for (int i = 0; i < size1; i++) {
			r = coupleRewardInfoList.get(i);
			if (size1 == i + 1) {
				isUpFight = true; // 最后一个物品时计算战斗力
			}
			ServiceManager.getManager().getPlayerItemService()
					.givePlayerItem(couplePlayer, r.getItem().getId(), r.getCount(), 11003, null, false, isUpFight);
		}
		// The notification mails are sent even when a reward list parsed empty.
		this.sendFullDressMail(player, couplePlayer.getPlayer().getName(), mr.getMarryType()); // 给玩家发邮件
		this.sendFullDressMail(couplePlayer, player.getPlayer().getName(), mr.getMarryType()); // 给对象发邮件
	}

	/**
	 * 赠送婚礼服与婚姻基金发邮件
	 * 
	 * @param toPlayer
	 * @param coupleName
	 * @param marryType
	 */
	public void sendFullDressMail(WorldPlayer toPlayer, String coupleName, byte marryType) {
		// Mails go out with sender id 0, the localized system sender name, status 0 and origin 0.
		Mail mail = new Mail();
		mail.setPlayerId(toPlayer.getPlayer().getId());
		mail.setSendId(0);
		mail.setSender(GameMessageService.getGameMessage(toPlayer.getLanguage(), "SYSNAME_MESSAGE"));
		mail.setSendTime(new Date());
		mail.setTheme(GameMessageService.getGameMessage(toPlayer.getLanguage(), "SYS_MAIL"));
		mail.setStatus(0);
		String content = GameMessageService.getGameMessage(toPlayer.getLanguage(), "MARRY_FULLDRESS_NOTICE");
		// {0} becomes the partner's name and {1} becomes the localized MARRY1 to MARRY4 text for
		// types 1 to 4. For any other type, {1} is left in the text. All texts use the recipient's
		// language.
		content = content.replace("{0}", coupleName);
		switch (marryType) {
		case 1:
			content = content.replace("{1}", GameMessageService.getGameMessage(toPlayer.getLanguage(), "MARRY1"));
			break;
		case 2:
			content = content.replace("{1}", GameMessageService.getGameMessage(toPlayer.getLanguage(), "MARRY2"));
			break;
		case 3:
			content = content.replace("{1}", GameMessageService.getGameMessage(toPlayer.getLanguage(), "MARRY3"));
			break;
		case 4:
			content = content.replace("{1}", GameMessageService.getGameMessage(toPlayer.getLanguage(), "MARRY4"));
			break;
		default:
			break;
		}

		mail.setContent(content);
		mail.setOrigin(0);
		ServiceManager.getManager().getMailService().sendMail(mail);
	}

	/**
	 * 发送答复结果给答复者
	 * 
	 * @param player
	 * @param isAgree
	 * @param coupleName
	 * @param marryMark
	 */
	public void sendResult(WorldPlayer player, boolean isAgree, String coupleName, byte marryMark) {
		// The marryMark sent here is the stage chosen by the caller (1 or 2), not the record's
		// current mark; a rejected engagement still reports 1.
		ChangeMarryStatusOK ok = new ChangeMarryStatusOK();
		ok.setIsAgree(isAgree);
		ok.setCoupleName(coupleName);
		ok.setMarryMark(marryMark);
		player.sendData(ok);
	}

	/**
	 * 发送答复结果给对方
	 * 
	 * @param player
	 * @param isAgree
	 * @param coupleName
	 * @param marryMark
	 */
	public void sendResultToCouple(WorldPlayer player, boolean isAgree, String coupleName, byte marryMark) {
		// The packet goes to the player passed in and carries the other player's name as
		// coupleName.
		ChangeMarryStatusToCouple toCouple = new ChangeMarryStatusToCouple();
		toCouple.setIsAgree(isAgree);
		toCouple.setCoupleName(coupleName);
		toCouple.setMarryMark(marryMark);
		player.sendData(toCouple);
	}

	/**
	 * 给所有在线玩家通知（走马灯）
	 * 
	 * @param marryType
	 */
	public void sendNotice(byte marryType) {
		// A single notice object is built once and sent to every player in the list that
		// getOnlinePlayer returns.
		NoticeOnlinePlayer notice = new NoticeOnlinePlayer();
		notice.setMarryType(marryType);
		List<WorldPlayer> list = ServiceManager.getManager().getPlayerService().getOnlinePlayer();
		for (WorldPlayer wp : list) {
			wp.sendData(notice);
		}
	}

	/**
	 * 根据婚姻类型,发送不同的世界公告
	 * 
	 * @param worldPlayer
	 * @param otherPlayer
	 * @param marryType
	 */
	public void sendBulletin(WorldPlayer worldPlayer, WorldPlayer otherPlayer, byte marryType) {
		// Only types 1 to 3 produce a world bulletin; any other type, including 4, sends none. XX,
		// YY and ZZ are replaced using the first player's language, and the type is passed as the
		// last argument.
		switch (marryType) {
			case 1:
				ServiceManager.getManager().getChatService()
						.sendBulletinToWorld(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "MARRYNOTICE").replace("XX", worldPlayer.getName())
								.replace("YY", otherPlayer.getName())
								.replace("ZZ", GameMessageService.getGameMessage(worldPlayer.getLanguage(), "MERRY1")), worldPlayer.getName(), 1);
				break;

			case 2:
				ServiceManager.getManager().getChatService()
						.sendBulletinToWorld(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "MARRYNOTICE").replace("XX", worldPlayer.getName())
								.replace("YY", otherPlayer.getName())
								.replace("ZZ", GameMessageService.getGameMessage(worldPlayer.getLanguage(), "MERRY2")), worldPlayer.getName(), 2);
				break;

			case 3:
				ServiceManager.getManager().getChatService()
						.sendBulletinToWorld(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "MARRYNOTICE").replace("XX", worldPlayer.getName())
								.replace("YY", otherPlayer.getName())
								.replace("ZZ", GameMessageService.getGameMessage(worldPlayer.getLanguage(), "MERRY3")), worldPlayer.getName(), 3);
				break;
		}
	}

	/**
	 * 刷新未答复的求婚记录列表
	 * 
	 * @param worldPlayer
	 */
	public void refreshMarryList(WorldPlayer worldPlayer) {
		// The pending list is rebuilt as parallel arrays. They are filled together, so each index
		// describes one record.
		List<MarryRecord> list = ServiceManager.getManager().getMarryService().getMarryRecord(worldPlayer);
		GetMarryRecordList getMarryRecordList = new GetMarryRecordList();
		List<Integer> marryRecordId = new ArrayList<Integer>();
		List<String> sendPlayerName = new ArrayList<String>();
		List<Byte> marryType = new ArrayList<Byte>();
		List<Integer> sendTime = new ArrayList<Integer>();
		List<Integer> headId = new ArrayList<Integer>();
		List<Integer> faceId = new ArrayList<Integer>();
		List<Integer> level = new ArrayList<Integer>();
		List<Integer> playerId = new ArrayList<Integer>();
		List<Integer> playerHeadColour = new ArrayList<Integer>();

		MarryRecord mr = null;
		Player player = null;
		// 去掉红点
		if (list.isEmpty()) {
			// The red dot is removed only when no records come back. If records exist but none
			// pass the filter below, the red dot is left as it is.
			ServiceManager.getManager().getPlayerRedDotService().removeRedDot(worldPlayer.getId(), PlayerRedDotService.REDDOTTYPE_94);
		}
		int size = list.size();
		for (int i = 0; i < size; i++) {
			mr = list.get(i);
			// Only mark 0 records received by this player are listed. The other party shown for
			// each record is its proposer.
			if (mr.getMarryMark() == 0 && mr.getReceiveId() == worldPlayer.getPlayer().getId()) {
				marryRecordId.add(mr.getId());
				if (worldPlayer.getPlayer().getId() == mr.getManId()) {
					player = ServiceManager.getManager().getBasePlayerService().getPlayerById(mr.getWomanId());
				} else {
					player = ServiceManager.getManager().getBasePlayerService().getPlayerById(mr.getManId());
				}

				// 发送未答复的求婚记录
				sendPlayerName.add(player.getName());
				headId.add(player.getHeadId());
				faceId.add(player.getFaceId());
				level.add(player.getLevel());
				marryType.add(mr.getMarryType());
				// The creation time is converted from milliseconds to whole seconds and cast to
				// int; 5,000 ms becomes 5.
				sendTime.add((int) (mr.getCreateDate().getTime() / 1000));
				playerId.add(player.getId());
				playerHeadColour.add(player.getHeadcolour());
			}

		}

		// Each list becomes an Object array and is converted to a typed array by the ServiceUtils
		// helpers before being set on the packet.
		getMarryRecordList.setMarryRecordId(ServiceUtils.getInts(marryRecordId.toArray()));
		getMarryRecordList.setSendPlayerName(ServiceUtils.getStrings(sendPlayerName.toArray()));
		getMarryRecordList.setMarryType(ServiceUtils.getBytes(marryType.toArray()));
		getMarryRecordList.setSendTime(ServiceUtils.getInts(sendTime.toArray()));
		getMarryRecordList.setHeadId(ServiceUtils.getInts(headId.toArray()));
		getMarryRecordList.setFaceId(ServiceUtils.getInts(faceId.toArray()));
		getMarryRecordList.setLevel(ServiceUtils.getInts(level.toArray()));
		getMarryRecordList.setPlayerId(ServiceUtils.getInts(playerId.toArray()));
		getMarryRecordList.setPlayerHeadColour(ServiceUtils.getInts(playerHeadColour.toArray()));

		worldPlayer.sendData(getMarryRecordList);
	}

}
