/*
 * Handles a client request to raise one badge type by one level. The client sends the type and the
 * level it thinks is current. Every check is run, and any failure leads to one failure message.
 * Costs come from the current level's Badge config; they are checked, the max level is enforced,
 * the items are consumed, and the stored level is updated and persisted. The reply is built from
 * the new level's config, whose cost is shown as the next upgrade's requirement. If the inner
 * block fails, the level saved in failedLevel is written back, and the badge upgrade status is
 * rechecked in every case.
 */
package com.privelix.empire.world.server.handler.badge;

import com.privelix.empire.protocol.data.badge.UpgradeBadge;
import com.privelix.empire.protocol.data.badge.UpgradeBadgeOK;
import com.privelix.empire.protocol.data.cache.UpdatePlayer;
import com.privelix.empire.world.bean.Badge;
import com.privelix.empire.world.bean.PlayerBadge;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IBadgeService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 升级徽章
 */
public class UpgradeBadgeHandler implements IDataHandler {
	private Logger log = Logger.getLogger(UpgradeBadgeHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		try {
			ConnectSession session = (ConnectSession) data.getHandlerSource();
			WorldPlayer player = session.getPlayer(data.getSessionId());
			// 当前要升级的徽章类型，比如力量徽章
			UpgradeBadge upgrade = (UpgradeBadge) data;
			Byte playerBadgeType = upgrade.getGenre();

			Integer playerBadgeLevel = upgrade.getLevel();

			// Stays null until the stored level is read. The catch block only restores a level
			// when this is set.
			Integer failedLevel = null;

			IBadgeService badgeService = ServiceManager.getManager().getBadgeService();
			Map<Byte, Map<Integer, Badge>> badgesMap = badgeService.getBadgeList();
			Map<Byte, Integer> maxBadgeLevel = badgeService.getMaxBadgeLevel();
			Map<Byte, Integer> minBadgeLevel = badgeService.getMinBadgeLevel();
			try {

				// 参数校验是否失败
				boolean isFalse = false;

				if (!badgesMap.containsKey(playerBadgeType)) {
					log.error("徽章参数错误,不存在的徽章类型！\n badgeType = " + playerBadgeType);
					isFalse = true;
				}
				// The requested level must lie within this type's min and max levels, both
				// inclusive.
				if (playerBadgeLevel < minBadgeLevel.get(playerBadgeType) || playerBadgeLevel > maxBadgeLevel.get(playerBadgeType)) {
					log.error("徽章参数错误,不存在的徽章等级！\n playerBadgeLevel = " + playerBadgeLevel);
					isFalse = true;
				}
				// 查询玩家当前的徽章信息
				PlayerBadge playerBadge = badgeService.getPlayerBadgeInfoByPlayerId(player.getId());
				// 各徽章类型所对应的徽章等级，比如力量徽章已升级到lv4
				Map<Byte, Integer> playerBadgeInfo = playerBadge.getPlayerBadgeInfo();
				// This is read before the containsKey check. It is null when the type is missing,
				// and then no restore happens.
				failedLevel = playerBadgeInfo.get(playerBadgeType);
				if (!playerBadgeInfo.containsKey(playerBadgeType)) {
					log.error("初始化错误,玩家徽章信息初始化错误！\n playerBadgeInfo 不包含徽章类型 " + playerBadgeType);
					isFalse = true;
				}
				// Integer.equals compares values, so a client level of 4 matches a stored 4; a
				// missing entry compares against null and fails.
				if (!playerBadgeLevel.equals(playerBadgeInfo.get(playerBadgeType))) {
					log.error("客户端传入玩家当前徽章等级与玩家实际徽章等级不符 ！\n 客户端传入徽章等级：" + playerBadgeLevel + " \n 实际徽章等级：" + playerBadgeInfo.get(playerBadgeType));
					isFalse = true;
				}

				if (isFalse) {
					throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "BADGEUPGRADEFAILED"), 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
				}

				// 查询当前等级的徽章信息
				Badge badge = badgesMap.get(playerBadgeType).get(playerBadgeLevel);
				// 将数据库读取信息解析成物品列表
				List<RewardInfo> rewardList = ServiceUtils.getRewardInfo(badge.getCost(), player.getPlayer().getSex().byteValue());
				IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
				// 判断升级所消耗道具是否足够
				for (RewardInfo rewardInfo : rewardList) {
					// Every required item is checked before any is consumed.
					if (playerItemService.getPlayerItemNum(player, rewardInfo.getItem().getId()) < rewardInfo.getCount()) {
						throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "ACHIEVEMENTNOTENOUGH"), 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
					}
				}

				// For example, current level 4 with max 5 becomes 5 and proceeds. Level 5 with max
				// 5 becomes 6 and throws before any item is consumed.
				playerBadgeLevel = playerBadgeLevel + 1;
				if (playerBadgeLevel > maxBadgeLevel.get(playerBadgeType)) {
					throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "STAR_SOUL_REACHED_MAX_LEVEL"), 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
				}
				for (RewardInfo rewardInfo : rewardList) {
					playerItemService.usePlayerItemByItemId(player, rewardInfo.getItem().getId(), rewardInfo.getCount(), 10001);
				}

				// The map is the live one inside playerBadge, so updatePlayerBadgeInfo persists
				// the new level.
				playerBadgeInfo.put(playerBadgeType, playerBadgeLevel);
				// 更新数据库
				badgeService.updatePlayerBadgeInfo(playerBadge);

				// 徽章信息改变
				try {
					ServiceManager.getManager().getTaskService().upgradeBadgeTask(player.getId(), playerBadgeType, playerBadgeLevel);
				} catch (Exception e) {
					log.error(e);
				}

				// 重新获取badg数据
				badge = badgesMap.get(playerBadgeType).get(playerBadgeLevel);
				// 解析徽章信息升级所需道具
				rewardList = ServiceUtils.getRewardInfo(badge.getCost(), player.getPlayer().getSex().byteValue());
				List<Integer> itemIds = new ArrayList<Integer>();
				List<Integer> itemNums = new ArrayList<Integer>();
				// itemIds and itemNums are filled in the same order, so index i in both describes
				// one cost entry.
				for (RewardInfo rewardInfo : rewardList) {
					itemIds.add(rewardInfo.getItem().getId());
					itemNums.add(rewardInfo.getCount());
				}

				UpgradeBadgeOK ok = new UpgradeBadgeOK();
				ok.setAchievementPort(playerItemService.getPlayerItemNum(player, 19));
				ok.setGenre(playerBadgeType);
				ok.setLevel(badge.getLevel());
				ok.setMaxLevel(maxBadgeLevel.get(playerBadgeType));
				// A negative configured attribute is sent as 0.
				ok.setAttribute(badge.getAddAttribute() < 0 ? 0 : badge.getAddAttribute());
				ok.setItemId(ServiceUtils.getInts(itemIds.toArray()));
				ok.setItemNum(ServiceUtils.getInts(itemNums.toArray()));
				// 发送成功消息
				player.sendData(ok);
				// 更新战力
				player.updateFight();

				// 返回更新 badgeInfo 信息
				UpdatePlayer updatePlayer = new UpdatePlayer();
				// Key and value arrays are parallel, and "badgeInfo" carries the whole
				// type-to-level map as JSON.
				updatePlayer.setKey(new String[] { "badgeInfo" });
				updatePlayer.setValue(new String[] { JsonUtil.getJsonString(playerBadge.getPlayerBadgeInfo()) });
				player.sendData(updatePlayer);

			} catch (Exception e) {
				// 升级失败时恢复为升级前的原等级
				if (failedLevel != null) {
					PlayerBadge playerBadge = badgeService.getPlayerBadgeInfoByPlayerId(player.getId());
					playerBadge.getPlayerBadgeInfo().put(playerBadgeType, failedLevel);
					badgeService.updatePlayerBadgeInfo(playerBadge);
				}

				log.error("玩家徽章升级失败！e " + e);
				// Every exception from the inner block, including the item-shortage and max-level
				// ones, reaches the client as BADGEUPGRADEFAILED.
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "BADGEUPGRADEFAILED"), 0,
						player.getClient().getSessionId(), data.getType(), data.getSubType());
			} finally {
				// Runs on success and on failure alike.
				ServiceManager.getManager().getBadgeService().checkBadgeUpgradeStatus(player);
			}

		} catch (Exception e) {
			// This outer catch logs the error and passes the failure message thrown above on to
			// the caller.
			log.error(e);
			// Any other exception, such as one raised before the inner try, is only logged, and
			// handle returns normally.
			if (e instanceof ProtocolException) {
				throw e;
			}
		}

	}
}
