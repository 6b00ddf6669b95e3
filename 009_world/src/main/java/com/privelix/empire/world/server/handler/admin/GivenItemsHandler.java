/*
 * Grants items to players on an admin request, either directly into inventory or as a mail
 * carrying the items as attachments. The request holds parallel arrays. Row i combines a
 * comma-separated list of player ids with that row's item string, recharge flag, order number,
 * mail flag, and mail title and body. Each numeric player id in a row is resolved to a WorldPlayer
 * and handled on its own, so a failure for one player is logged and the rest continue. After all
 * rows, a GivenItemsResult is written back to the admin session.
 */
package com.privelix.empire.world.server.handler.admin;

import com.privelix.empire.protocol.data.admin.GivenItems;
import com.privelix.empire.protocol.data.admin.GivenItemsResult;
import com.privelix.empire.world.bean.Mail;
import com.privelix.empire.world.common.util.KeywordsUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.StringUtil;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.AdminSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 补偿发放指定玩家的道具
 * 
 */
public class GivenItemsHandler implements IDataHandler {

	private Logger log = Logger.getLogger(GivenItemsHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		AdminSession session = (AdminSession) data.getHandlerSource();
		GivenItems givenItems = (GivenItems) data;
		GivenItemsResult givenItemsResult;
		String[] playerIds = givenItems.getPlayerIds();
		String[] itemIds = givenItems.getItemIds();
		int[] isRecharges = givenItems.getIsRecharge();
		String[] orders = givenItems.getOrder();
		int[] isMails = givenItems.getIsMail();
		String[] mailTitles = givenItems.getMailtitle();
		String[] mailContents = givenItems.getMailContent();

		List<Integer> pList = new ArrayList<Integer>();
		List<Integer> iList = new ArrayList<Integer>();
		List<Integer> cList = new ArrayList<Integer>();
		List<Integer> dList = new ArrayList<Integer>();
		List<Integer> sList = new ArrayList<Integer>();
		List<String> orList = new ArrayList<String>();
		List<Integer> itList = new ArrayList<Integer>();

		// Every array is indexed by i, so each must be at least as long as playerIds; a shorter
		// one throws outside the per-player try and aborts the whole request.
		for (int i = 0; i < playerIds.length; i++) {
			String playerId = playerIds[i];
			String itemId = itemIds[i];
			int isRecharge = isRecharges[i];
			String order = orders[i];
			int isMail = isMails[i];
			String mailTitle = mailTitles[i];
			String mailContent = mailContents[i];
			// A null row has no target players and is skipped entirely.
			if (playerId == null) {
				continue;
			}
			// For example "101,abc,102" yields ids 101 and 102; abc fails the numeric check and is
			// ignored.
			String[] players = playerId.split(",");
			for (int j = 0; j < players.length; j++) {
				if (players[j] != null && StringUtil.isNumeric(players[j])) {
					int player_id = Integer.parseInt(players[j]);
					// 对于有角色的玩家发放物品
					WorldPlayer wPlayer = ServiceManager.getManager().getPlayerService()
							.getWorldPlayerById(player_id);
					try {
						// Any isMail value other than 1 gives the items directly.
						if (isMail != 1) {
							// ServiceUtils.parseParam splits the item string into key/value pairs,
							// and each pair is passed to givePlayerItem as key and value with
							// origin 11016.
							List<ServiceUtils.ParamInfo> rewardInfo = ServiceUtils.parseParam(itemId);
							for (ServiceUtils.ParamInfo paramInfo : rewardInfo) {
								ServiceManager.getManager().getPlayerItemService()
										.givePlayerItem(wPlayer, paramInfo.getKey(),
												paramInfo.getValue(), 11016);
							}
							if (isRecharge == 1) {
								System.out.println("错误充值补发配置，位补发玩家vip经验值！");
							}
						} else {
							// Mail path: the raw item string becomes the attachments, the sender
							// name is the system name in the player's language, and only the title
							// goes through keyword filtering.
							Mail mail = new Mail();
							mail.setSendId(-1);
							mail.setSender(GameMessageService.getGameMessage(
									wPlayer.getLanguage(), "SYSNAME_MESSAGE"));
							mail.setStatus(0);
							mail.setPlayerId(player_id);
							mail.setAttachments(itemId);
							mail.setOrigin(11016);
							mail.setSendTime(new Date());
							mail.setTheme(KeywordsUtil.filterKeywords(mailTitle));
							mail.setContent(mailContent);
							ServiceManager.getManager().getMailService().sendMail(mail);
							if (isRecharge == 1) {
								if (ServiceManager.getManager().getRechargeService()
										.checkOrder(order)) {
								}
							}
						}
					} catch (Exception e) {
						log.error("", e);
						// Moves on to the next player id, so one failure does not stop the rest of
						// the batch.
						continue;

					}

				}
			}
		}

		int length = pList.size();
		// The reply arrays come from the lists declared before the loop, with the length taken
		// from pList.
		givenItemsResult = new GivenItemsResult(data.getSessionId(), data.getSerial());
		givenItemsResult.setLength(length);
		givenItemsResult.setPlayerIds(ServiceUtils.getInts(pList.toArray()));
		givenItemsResult.setItemIds(ServiceUtils.getInts(iList.toArray()));
		givenItemsResult.setCounts(ServiceUtils.getInts(cList.toArray()));
		givenItemsResult.setDayOrcount(ServiceUtils.getInts(dList.toArray()));
		givenItemsResult.setStrengthen(ServiceUtils.getInts(sList.toArray()));
		givenItemsResult.setOrderNum(ServiceUtils.getStrings(orList.toArray()));
		givenItemsResult.setItemType(ServiceUtils.getInts(itList.toArray()));
		session.write(givenItemsResult);
	}

}
