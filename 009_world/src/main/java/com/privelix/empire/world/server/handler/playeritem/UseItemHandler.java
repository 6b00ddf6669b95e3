/*
 * Handles a request to use one stack of the player's items. The handler looks up the stack, checks
 * that the count is not negative, that the player holds enough and that the player's level meets
 * the item's use level. It then picks one effect branch from the item's flags or its id. Each
 * branch consumes the item through the player-item service, applies its effect and usually answers
 * with a UseItemOK result byte. A failed precondition returns silently, and an item that matches
 * no branch is neither consumed nor answered.
 */
package com.privelix.empire.world.server.handler.playeritem;

import com.privelix.empire.protocol.data.playeritem.UseItem;
import com.privelix.empire.protocol.data.playeritem.UseItemOK;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求使用道具（单个）
 */
public class UseItemHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		// 获取bean
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// 强转为bean对象
		UseItem useItem = (UseItem) data;
		// 判断是否含道具
		PlayerItem playerItem = ServiceManager.getManager().getPlayerItemService().getPlayerItem(player,
				useItem.getPlayerItemId());
		// A missing stack, a negative count, too few items or too low a level each end the request
		// with no reply and no change. A count of zero passes these checks.
		if (playerItem == null) {
			return;
		}
		// 道具数量不能为负数
		if (useItem.getItemNum() < 0) {
			return;
		}
		// 道具数量不足，不做处理
		if (!ServiceManager.getManager().getPlayerItemService().enough(player, useItem.getPlayerItemId(),
				useItem.getItemNum())) {
			return;
		}

		// 通过playerItem获取道具
		Item item = playerItem.getItem();
		// 判断等级是否满足
		if (item.getUseLevel() > player.getLevel()) {
			return;
		}
		// Branches are tested in order, so an item whose flags match several branches takes only
		// the first matching effect.
		if (item.isAddVigorItem()) {
			// 使用道具
			ServiceManager.getManager().getPlayerItemService().usePlayerItem(player, useItem.getPlayerItemId(),
					useItem.getItemNum(), 52012);
			// 活力增加
			player.useGoodsUpVigor(item.getValue() * useItem.getItemNum());
			// 回应成功
			sendResult(player, (byte) 1);
		} else if (item.isRenameItem()) {// 修改个人角色姓名的道具
			// 首先检测重名
			byte resultType = ServiceManager.getManager().getPlayerService().checkName(useItem.getContent());
			// Only result 1 consumes the item and renames the player. Any other checkName result
			// goes back to the client unchanged.
			if (resultType == 1) {
				// 使用道具
				ServiceManager.getManager().getPlayerItemService().usePlayerItem(player, useItem.getPlayerItemId(), 1,
						52012);
				// 修改所有相关属性
				ServiceManager.getManager().getPlayerService().updateAllname2player(player, player.getName(),
						useItem.getContent());
				// 修改自己的名称
				String oldName = player.getName();
				// The old name is read before setName so that it can be released through
				// removeName once every update has run.
				player.getPlayer().setName(useItem.getContent());
				// 给伴侣加上称号
				WorldPlayer mate = ServiceManager.getManager().getPlayerService()
						.getWorldPlayerById(player.getPlayer().getCoupleId());
				if (mate != null) {
					String marryTitle = null;
					// Sex 0 picks the MARRYTITLE4 message and any other value picks MARRYTITLE3.
					// The chosen text is appended to the player's name to build the mate's title.
					if (player.getPlayer().getSex().byteValue() == 0) {
						marryTitle = GameMessageService.getGameMessage(player.getLanguage(), "MARRYTITLE4");
					} else {
						marryTitle = GameMessageService.getGameMessage(player.getLanguage(), "MARRYTITLE3");
					}
					ServiceManager.getManager().getTitleService().addMateTilte(mate, player.getName() + marryTitle);
				}
				// 保存bean
				ServiceManager.getManager().getPlayerService().savePlayerData(player.getPlayer());
				// 修改内存信息
				ServiceManager.getManager().getPlayerService().updatePlayerInfo(player, "name",
						player.getName());
				// 回应成功
				sendResult(player, (byte) 1);
				// 同步邀请信息，-1 表示全部
				ServiceManager.getManager().getInviteService().synInviteInfo(player, -1);
				// 更新社交信息
				ServiceManager.getManager().getPlayerService().updatePlayerSocialInfoToRedis(player.getPlayer());
				// 去除旧name
				ServiceManager.getManager().getBasePlayerService().removeName(oldName);
				//更新一下家园服务器的名称
				ServiceManager.getManager().getHomeService().renameHome(player,player.getName());
			} else {
				// The failure code is sent as the reply, and for every code except 2 the requested
				// name is also released through removeName.
				sendResult(player, resultType);
				// 去除新name
				if (resultType != 2) {
					ServiceManager.getManager().getBasePlayerService().removeName(useItem.getContent());
				}
			}
		} else if (item.isGuildRenameItem()) {// 修改公会名称的道具

			GuildInfo guild = player.getGuildInfo();
			// Players with no guild, and members who are not its chairman, get no reply and lose
			// no item.
			if (null == guild) {
				return;
			}
			// 判断自己是否是会长
			if (guild.getChairman() != player.getId()) {
				return;
			}
			// 首先检测重名
			byte resultType = ServiceManager.getManager().getGuildService().checkName(useItem.getContent());
			if (resultType == 1) {
				// 使用道具
				ServiceManager.getManager().getPlayerItemService().usePlayerItem(player, useItem.getPlayerItemId(), 1,
						52012);
				// 修改公会名称和称号
				String oldName = guild.getName();
				// The guild's name is changed in memory before its title is rebuilt and the guild
				// is saved, so both calls see the new name.
				guild.setName(useItem.getContent());
				ServiceManager.getManager().getTitleService().addGuildTilte(player, guild);
				// 保存bean
				ServiceManager.getManager().getGuildService().update(guild);
				// 修改内存信息
				Map<String, String> info = new HashMap<String, String>();
				info.put("guildName", guild.getName());
				ServiceManager.getManager().getGuildService().updatePlayerInfo(guild, info);
				// 回应成功
				sendResult(player, resultType);
				// 更新众神信息
				ServiceManager.getManager().getGuildWarService().setGuildName(guild.getId(), guild.getName());
				// 换名字成功了才做这一步
				ServiceManager.getManager().getGuildService().removeName(oldName);
			} else {
				sendResult(player, resultType);
				// 去除新name
				if (resultType != 2) {
					// As with a player rename, codes other than 2 release the requested guild
					// name.
					ServiceManager.getManager().getGuildService().removeName(useItem.getContent());
				}
			}
		} else if (item.isIntegralDayAdd() || item.isIntegralNumAdd()) {
			// 天神卡牌和卡牌
			for (int i = 0; i < useItem.getItemNum(); i++) {
				// 使用道具
				ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(player, item.getId(), 1,
						52012);

				// 处理
				ServiceManager.getManager().getDailyTournamentService().addAdditionCard(player.getPlayer(), item.getId());
			}
		} else if (item.isSkillNumAdd()) {
			// 增加技能池
			// 使用道具
			ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(player, item.getId(),
					useItem.getItemNum(), 52012);

			// 增加技能池
			ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 63,
					item.getValue() * useItem.getItemNum(), 124004);
		} else if (item.getId() == 31) {
			// 变性卡
			boolean transsex = ServiceManager.getManager().getPlayerService().transsex(player);
			// The card is consumed only when transsex reports success. Otherwise result 2 is sent
			// and the item is kept.
			if (transsex) {
				// 消耗道具
				ServiceManager.getManager().getPlayerItemService().usePlayerItem(player, useItem.getPlayerItemId(), 1,
						52012);
				// 回应成功
				sendResult(player, (byte) 1);
			} else {
				// 回应失败
				sendResult(player, (byte) 2);
			}
		}else if(item.getId() == 809) {
			boolean resetTalentNum = ServiceManager.getManager().getAwakeService().resetTalentNum(player);
			// The exception is thrown before anything is consumed, so a reset that is not needed
			// leaves the item untouched.
			if(!resetTalentNum) {
				throw new ProtocolException(data, GameMessageService.getGameMessage(player.getLanguage(),
						"NO_NEED_RESET_TALENT"));
			}
			// 消耗道具
			ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(player, item.getId(), 1,
					123022);
			sendResult(player, (byte) 1);
		}

	}

	/**
	 * Wraps a single result byte in a UseItemOK and sends it to this player.
	 */
	private void sendResult(WorldPlayer player, byte result) {
		UseItemOK ok = new UseItemOK();
		ok.setResult(result);
		player.sendData(ok);
	}
}
