/*
 * Claims the reward of a single mail. After a bag-full check, it loads the mail by id and rejects
 * it unless the player is its recipient and its status is neither 2 nor 8. The attachment string
 * is parsed into item id and count pairs, which are sorted into mining items, adult pets, pet
 * babies and not-entity items. Each non-empty group is checked with the mining, pet and pray
 * services. If the pack and mining checks then pass, each reward goes through checkCanAddFishion
 * and the mail is set to status 2; otherwise the reply reports gridFull with an empty reward.
 */
package com.privelix.empire.world.server.handler.mail;

import com.privelix.empire.protocol.data.mail.GetMailReward;
import com.privelix.empire.protocol.data.mail.GetMailRewardOk;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 获取奖励
 *
 */
public class GetMailRewardHandler implements IDataHandler {
	private Logger log = Logger.getLogger(GetMailContentHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		GetMailReward getMailReward = (GetMailReward)data;
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// The bag check runs outside the try, so its ProtocolException reaches the caller without
		// being logged.
		if (ServiceManager.getManager().getPlayerItemService().isFull(player)) {
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "BAG_FULL_TITLE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
		boolean gridFull = false;
		try {
			Mail mail = ServiceManager.getManager().getMailService().getMail(getMailReward.getId());
			int playerId = player.getId();
			// If getMail returns null, reading the player id throws here. The catch below turns
			// that into the localized content error.
			if (playerId!=mail.getPlayerId()) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MAIL_CONTENT_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			if (mail.getStatus() == 2||mail.getStatus() == 8) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MAIL_NO_REWARD"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			List<ServiceUtils.ParamInfo> rewardList = ServiceUtils.parseParam(mail.getAttachments());
			IItemService itemService = ServiceManager.getManager().getItemService();
			Map<Integer, Integer> miningItem = new HashMap<>();
			// 额外验证所加魂兽是否未达上限 
			int addPetNum = 0;
			// 额外验证所加幼兽是否未达上限
			Map<Integer, Integer> petBabyMap = new HashMap<>();
			// 额外验证所加祈福未达上限
			Map<Integer, Integer> prayMap = new HashMap<>();
			for (ServiceUtils.ParamInfo reward : rewardList) {
				Item itemById = itemService.getItemById(reward.getKey());
				if(itemById==null) {
					continue;
				}
				// Mining is tested first and the branches are exclusive, so a mining item never
				// counts as a pet or pray item. put replaces rather than adds, so a repeated id
				// keeps only its last count: 30:5 followed by 30:4 gives 30 -> 4.
				if (itemById.isMining()) {
					miningItem.put(reward.getKey(), reward.getValue());
				} else if (itemById.isPet() && !itemById.isPetBaby()) {
					addPetNum+=reward.getValue();
				} else if (itemById.isPetBaby()) {
					petBabyMap.put(reward.getKey(), reward.getValue());
				} else if(itemById.isNotEntity()){
					prayMap.put(reward.getKey(), reward.getValue());
				}
			}
			if (!miningItem.isEmpty()) {
				if (!ServiceManager.getManager().getMiningService().canAddItem(playerId, miningItem)) {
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
			// This second map holds every reward id, not only mining ones. It goes to canAddItem
			// alongside isCanInPack, and both must be true for the grant path.
			Map<Integer, Integer> map = new HashMap<>();
			for (ServiceUtils.ParamInfo paramInfo : rewardList) {
				map.put(paramInfo.getKey(), paramInfo.getValue());
			}
			if (ServiceManager.getManager().getPlayerItemService().isCanInPack(player, rewardList)&&ServiceManager.getManager().getMiningService().canAddItem(player.getId(), map)) {
			    for (ServiceUtils.ParamInfo reward : rewardList) { 
                    // Each reward is passed to checkCanAddFishion with the mail's origin before
                    // the mail is marked. An exception from it reaches the catch and skips the
                    // status update.
                    ServiceManager.getManager().getPlayerItemService().checkCanAddFishion(player, reward.getKey(), reward.getValue(),mail.getOrigin());
                }
			} else {
			    // A full grid does not throw. The reply still goes out with an empty reward, and
			    // the mail's status is left unchanged, so it stays claimable.
			    gridFull = true;
			}
			GetMailRewardOk getMailRewardOk = new GetMailRewardOk(data.getSessionId(), data.getSerial());
			if (gridFull) {
				getMailRewardOk.setReward("");
			} else {
				ServiceManager.getManager().getMailService().updateStatus(mail.getId(), 2);
				getMailRewardOk.setReward(mail.getAttachments());	
			}
			getMailRewardOk.setGridFull(gridFull);
			session.write(getMailRewardOk);
		} catch (Exception ex) {
			log.error(ex, ex);
			// ProtocolExceptions keep their own message; they are logged here as well before being
			// rethrown.
			if (ex instanceof ProtocolException) {
                throw ex;
            }
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MAIL_CONTENT_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}

}
