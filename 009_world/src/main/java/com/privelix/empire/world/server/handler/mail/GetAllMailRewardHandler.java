/*
 * Claims the rewards of all of a player's mails at once, after checking that the claim fits every
 * capacity limit. Under a per-player lock it first refuses if the item bag is full, then loads the
 * player's mails from the cache service. It parses each eligible mail's attachment string into
 * item id and count pairs and totals them into mining items, adult pets, pet babies and not-entity
 * items. Each non-empty total is checked against the mining, pet and pray services. Only when all
 * checks pass does the mail service give out every reward.
 */
package com.privelix.empire.world.server.handler.mail;

import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Mail;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 获取奖励
 *
 */
public class GetAllMailRewardHandler implements IDataHandler {
	private Logger log = Logger.getLogger(GetMailContentHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// The lock is requested for this handler class and the player id. The whole
		// check-then-give sequence runs inside it, so the checks and the grant cannot interleave
		// with another request holding the same lock object.
		Object lockObject =LockObjectUtil.getLockObject(GetAllMailRewardHandler.class, player.getId());
		synchronized (lockObject) {
			if (ServiceManager.getManager().getPlayerItemService().isFull(player)) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "BAG_FULL_TITLE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			Map<String, Object> params = new HashMap<>();
			params.put("playerId", player.getId());
			List<Mail> mailList = new ArrayList<>();
			try {
				// On a cache failure the error is only printed and the list stays empty. No
				// capacity check then fires, and control goes straight to giveAllMailReward.
				mailList = ServiceManager.getManager().getCacheService().getBeanList(Mail.class, params);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			Map<Integer, Integer> map = new HashMap<>();
			// 额外验证所加魂兽是否未达上限 
			int addPetNum = 0;
			// 额外验证所加幼兽是否未达上限
			Map<Integer, Integer> petBabyMap = new HashMap<>();
			// 额外验证所加祈福未达上限
			Map<Integer, Integer> prayMap = new HashMap<>();
			for (Mail mail : mailList) {
				// 不是本人邮件直接跳过
				if (mail.getPlayerId() != player.getId()) {
					continue;
				}
				// 已领取邮件直接跳过
				if (mail.getStatus() == 2 || mail.getStatus() == 8) {
				    continue;
                }
				if (!mail.hasReward()) {
					continue;
				}
				IItemService itemService = ServiceManager.getManager().getItemService();
				try {
					List<ServiceUtils.ParamInfo> rewardList = ServiceUtils.parseParam(mail.getAttachments());
					for (ServiceUtils.ParamInfo info : rewardList) {
						Item item = itemService.getItemById(info.getKey());
						if (item == null) {
						    continue;
                        }
						// Categories are tested in order, so an item that is both pet and pet baby
						// counts only as a baby. The mining test after this chain is separate, so
						// one item can enter a pet or pray total and the mining map as well.
						if (item.isPet()&&!item.isPetBaby()) {
							addPetNum += info.getValue();
						} else if (item.isPetBaby()) {
							if (petBabyMap.get(info.getKey())==null) {
								petBabyMap.put(info.getKey(), info.getValue());
							} else {
								// Counts for the same pet-baby id across mails are summed; for
								// example, id 7 with 1 in one mail and 2 in another gives 7 -> 3.
								petBabyMap.put(info.getKey(), info.getValue()+petBabyMap.get(info.getKey()));
							}
						} else if(item.isNotEntity()){
							if (prayMap.get(info.getKey())==null) {
								prayMap.put(info.getKey(), info.getValue());
							} else {
								prayMap.put(info.getKey(), info.getValue()+prayMap.get(info.getKey()));
							}
						}
						if(!item.isMining()) {
							continue;
						}
						// merge adds to any earlier count: 5 of item 30 and then 4 of item 30
						// gives 30 -> 9, so canAddItem sees the total over all mails.
						map.merge(info.getKey(), info.getValue(), (x,y) -> {return x+y;});
					}
				} catch (Throwable e) {
					log.error(e,e);
				}
			}
			if (!map.isEmpty()) {
				if (!ServiceManager.getManager().getMiningService().canAddItem(player.getId(), map)) {
					throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "BAG_FULL_TITLE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
				}
			}
			if (addPetNum>0||petBabyMap.size()>0) {
				if (!ServiceManager.getManager().getPlayerPetService().canAddPet(player, addPetNum, petBabyMap)) {
					throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MAIL_PET_MAX"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
				}
			}
			if (prayMap.size()>0) {
				if (!ServiceManager.getManager().getPrayService().canAddPrey(player, prayMap)) {
					throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MAIL_PRAY_MAX"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
				}
			}
			try {
				ServiceManager.getManager().getMailService().giveAllMailReward(player);
			} catch (Exception ex) {
				log.error(ex,ex);
				// ProtocolExceptions from the service pass through after logging; any other
				// exception is replaced by a localized content error.
				if (ex instanceof ProtocolException) {
                    throw ex;
                }
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MAIL_CONTENT_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
		}
		
	}

}
