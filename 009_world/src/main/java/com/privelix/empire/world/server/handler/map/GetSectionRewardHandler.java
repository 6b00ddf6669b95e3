/*
 * Grants one of a section's three star-threshold rewards and records the claim. Claims are tracked
 * per map type in a byte bitmask per section, where bits 1, 2 and 4 mark rewards 1, 2 and 3. The
 * handler checks that the chosen bit is unset and that the player has enough stars, then gives the
 * parsed items, stores the claim and persists the player's map info. It replies with the section's
 * stored value. ProtocolExceptions pass straight through, and any other exception is logged and
 * rewrapped.
 */
package com.privelix.empire.world.server.handler.map;

import com.privelix.empire.protocol.data.map.GetSectionReward;
import com.privelix.empire.protocol.data.map.GetSectionRewardOk;
import com.privelix.empire.world.bean.PlayerMapInfo;
import com.privelix.empire.world.bean.Section;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class GetSectionRewardHandler implements IDataHandler {

	Logger log = Logger.getLogger(StartChallengeHandler.class);

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = (WorldPlayer) session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		GetSectionReward getSectionReward = (GetSectionReward) data;
		try {
			int sectionId = getSectionReward.getSectionId();
			int mapType = getSectionReward.getMapType();
			int rewardIndex = getSectionReward.getRewardIndex();
			// 先得到关卡
			Section section = ServiceManager.getManager().getMapService().getSection(sectionId, mapType);
			PlayerMapInfo playerMapInfo = ServiceManager.getManager().getPlayerMapService()
					.getPlayerMapInfo(player.getId());
			byte rewardNum = 0;
			Map<Integer, Byte> sectionData = null;
			// Map types 1 and 3 have their own claim maps; every other value, including 2, uses
			// the section-2 data.
			if (mapType == 1) {
				sectionData = playerMapInfo.getSection1Data();
			} else if (mapType == 3) {
				sectionData = playerMapInfo.getSection3Data();
			} else {
				sectionData = playerMapInfo.getSection2Data();
			}
			if (sectionData.containsKey(sectionId)) {
				// A section with no entry counts as nothing claimed, so the mask stays 0.
				rewardNum = sectionData.get(sectionId);
			}
			// 判断可以领取的情况
			int needStar = 0;
			String rewardData = null;
			// Example: a stored mask of 5 (bits 1 and 4) with rewardIndex 2 gives 5 & 2 = 0 and
			// proceeds, but rewardIndex 3 gives 5 & 4 = 4 and is rejected.
			switch (rewardIndex) {
			case 1:
				// 判断是否已经领取过
				if ((rewardNum & 1) > 0) {
					throw new ProtocolException(
							GameMessageService.getGameMessage(player.getLanguage(), "STAR_SOUL_PARAMETER_ERROR"),
							data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
				}
				// From here rewardNum holds only this reward's bit, and that single bit is what
				// the setter below receives.
				rewardNum = 1;
				needStar = section.getCondition1();
				rewardData = section.getReward1();
				break;
			case 2:
				// 判断是否已经领取过
				if ((rewardNum & 2) > 0) {
					throw new ProtocolException(
							GameMessageService.getGameMessage(player.getLanguage(), "STAR_SOUL_PARAMETER_ERROR"),
							data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
				}
				rewardNum = 2;
				needStar = section.getCondition2();
				rewardData = section.getReward2();
				break;
			case 3:
				// 判断是否已经领取过
				if ((rewardNum & 4) > 0) {
					throw new ProtocolException(
							GameMessageService.getGameMessage(player.getLanguage(), "STAR_SOUL_PARAMETER_ERROR"),
							data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
				}
				rewardNum = 4;
				needStar = section.getCondition3();
				rewardData = section.getReward3();
				break;
			// Any other index leaves needStar at 0 and rewardData null, and both are used as they
			// are in the steps below.
			default:
				break;
			}
			// 判断星星拥有数量
			if (playerMapInfo.getSectionStar(sectionId, mapType) < needStar) {
				throw new ProtocolException(
						GameMessageService.getGameMessage(player.getLanguage(), "STAR_SOUL_PARAMETER_ERROR"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			// 得到奖励物品
			List<RewardInfo> rewardList = ServiceUtils.getRewardInfo(rewardData, player.getPlayer().getSex().byteValue());
			int size = rewardList.size();
			int[] rewardId = new int[size];
			int[] rewardCount = new int[size];
			for (int i = 0; i < size; i++) {
				RewardInfo rewardInfo = rewardList.get(i);
				rewardId[i] = rewardInfo.getItem().getId();
				rewardCount[i] = rewardInfo.getCount();
				// Items are given one by one with source code 91003. An exception part-way through
				// leaves the earlier items given while the claim is not yet stored.
				ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, rewardInfo.getItem().getId(),
						rewardInfo.getCount(), 91003);
			}
			// 更新关卡领取数据
			if (mapType == 1) {
				playerMapInfo.setSection1Reward(sectionId, rewardNum);
			} else if (mapType == 3) {
				playerMapInfo.setSection3Reward(sectionId, rewardNum);
			} else {
				playerMapInfo.setSection2Reward(sectionId, rewardNum);
			}
			// Persists the claim set just above.
			ServiceManager.getManager().getPlayerMapService().update(player.getId());
			GetSectionRewardOk gsro = new GetSectionRewardOk(data.getSessionId(), data.getSerial());
			gsro.setSectionId(sectionId);
			gsro.setMapType(mapType);
			// The reply value is read back from sectionData after the setter ran, not taken from
			// rewardNum.
			gsro.setRewardNum(sectionData.get(sectionId));
			gsro.setRewardId(rewardId);
			gsro.setRewardCount(rewardCount);
			session.write(gsro);
		} catch (ProtocolException ex) {
			throw ex;
		} catch (Exception ex) {
			ex.printStackTrace();
			log.error(ex, ex);
			throw new ProtocolException(data, ex.getMessage());
		}
	}
}
