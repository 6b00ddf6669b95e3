/*
 * Runs a growth fund: a player pays once, then may claim a reward once for each configured level
 * they have reached. Each player's PlayerFundGrow holds a bought flag and a receiveState map from
 * level to state, where 1 means claimed. getPlayerFundGrow loads or creates that record, and the
 * purchase and claim handlers check preconditions in order and throw ProtocolException before
 * changing anything. After each change, checkhasreddot decides whether red dot 115 shows unclaimed
 * rewards, while red dot 116 is set to 1 before purchase and 0 after.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.fundgrow.BuyFundgrowOk;
import com.privelix.empire.protocol.data.fundgrow.GetFundAward;
import com.privelix.empire.protocol.data.fundgrow.GetFundAwardOk;
import com.privelix.empire.protocol.data.fundgrow.GetFundInfoOk;
import com.privelix.empire.world.bean.FoundGrow;
import com.privelix.empire.world.bean.PlayerFundGrow;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IFundgrowService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.protocol.exception.ProtocolException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.FundgrowService")
public class FundgrowService implements IFundgrowService {
	Logger							log						= Logger.getLogger(FundgrowService.class);

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService					cacheService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
	IOperationParamService			operationParamService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerRedDotService")
	IPlayerRedDotService			playerRedDotService;

	/**
	 * 根据角色获取玩家身上基金数据
	 */
	public PlayerFundGrow getPlayerFundGrow(WorldPlayer player) {

		return getPlayerFundGrow(player.getId());
	}

	/**
	 * 根据角色ID获取玩家身上基金
	 */
	public PlayerFundGrow getPlayerFundGrow(int playerId) {
		// Creates and registers an empty record for a player with none. A cache error is logged,
		// and null may then be returned.
		PlayerFundGrow pfg = null;

		try {
			pfg = (PlayerFundGrow) cacheService.getBeanByPlayerId(PlayerFundGrow.class, playerId);
			if (pfg == null) {
				pfg = new PlayerFundGrow();
				pfg.setPlayerId(playerId);
				pfg = cacheService.addBeanByPlayerOnly(pfg, playerId);
			}

		} catch (Throwable e) {
			log.error("", e);
		}

		return pfg;
	}

	public FoundGrow getFoundGrow(short level) {
		try {
			// Looks up the fund config by its level; returns null if the row is missing or the
			// cache throws.
			Map<String, Object> param = new HashMap<>();
			param.put("level", level);
			return (FoundGrow) cacheService.getBean(FoundGrow.class, param);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * 验证基金红点
	 */
	public boolean checkhasreddot(WorldPlayer worldPlayer, PlayerFundGrow pfg) {
		// A fund that has not been bought never shows the claim dot.
		if (!pfg.getBuy()) {
			return false;
		}
		boolean has = false;
		try {
			List<FoundGrow> configlist = cacheService.getAll(FoundGrow.class);

			for (FoundGrow fg : configlist) {
				// True at the first reached level not marked 1. Example: at player level 30 with
				// configs 10, 20, 40 and only 10 claimed, level 20 makes this true.
				if (worldPlayer.getLevel() >= fg.getLevel()) {
					int level = fg.getLevel();
					Short state = pfg.getReceiveState().get(level);
					if (state != null && state == 1) {
						continue;
					} else {
						has = true;
						break;
					}
				}
			}
		} catch (Throwable e) {
			log.error("", e);
		}

		return has;
	}

	@Override
	public void getFundInfoOk(GetFundInfoOk ok, WorldPlayer worldPlayer) {

		try {

			PlayerFundGrow pfg = getPlayerFundGrow(worldPlayer);

			ok.setBuy(pfg.getBuy());

			List<FoundGrow> configlist = cacheService.getAll(FoundGrow.class);

			// Builds the arrays in config-list order, so levellist[i] and receivelist[i] describe
			// the same level.
			int size = configlist.size();
			int[] levellist = new int[size];
			int[] receivelist = new int[size];
			int total = 0;

			for (int i = 0; i < size; i++) {
				FoundGrow fg = configlist.get(i);
				int level = fg.getLevel();
				levellist[i] = level;

				Short state = pfg.getReceiveState().get(level);

				// A level with no entry is sent as 0; any stored state is sent as is.
				if (state == null) {
					receivelist[i] = 0;
				} else if (state == 1) {

					receivelist[i] = state;

					// Adds only the first reward value of each claimed level's diamond param.
					// Example: claimed levels paying 100 and 200 give a total of 300.
					List<ServiceUtils.ParamInfo> rewardList = ServiceUtils.parseParam(fg.getDiamond());

					ServiceUtils.ParamInfo pif = rewardList.get(0);
					total += pif.getValue();

				} else {
					receivelist[i] = state;
				}
			}

			ok.setTotalreceive(total);
			ok.setLevellist(levellist);
			ok.setReceivelist(receivelist);

		} catch (Throwable e) {
			// On error the reply keeps whatever fields were already set.
			log.error("", e);
		}
	}

	@Override
	public void buyFundOk(BuyFundgrowOk ok, WorldPlayer worldPlayer) throws ProtocolException {

		PlayerFundGrow pfg = getPlayerFundGrow(worldPlayer);

		// Checks run in order: already bought, VIP below the configured limit, then too few cost
		// items. Each failure throws with codes 116 and 3 before anything is charged.
		if (pfg.getBuy()) {
			throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "FUND_HASBUY")
					, 0, worldPlayer.getClient().getSessionId(), (byte) 116, (byte) 3);
		}

		int vip = operationParamService.getFundVipLimit();

		int playervip = worldPlayer.getVIPLevel();

		if (playervip < vip) {
			throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "FUND_VIPLIMIT")
					, 0, worldPlayer.getClient().getSessionId(), (byte) 116, (byte) 3);
		}

		ServiceUtils.ParamInfo paramInfo = operationParamService.getFundDiamondLimit();

		if (!ServiceManager.getManager().getPlayerItemService().enoughByItemId(worldPlayer, paramInfo.getKey(),
				paramInfo.getValue())) {
			throw new ProtocolException(
					GameMessageService.getGameMessage(worldPlayer.getLanguage(), "COMMUNITY_NEEDDEMOND_MESSAGE"), 0,
					worldPlayer.getClient().getSessionId(), (byte) 116, (byte) 3);
		}

		// Charges the configured item and amount under reason 12018 before the bought flag is set
		// and saved.
		ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(worldPlayer, paramInfo.getKey(),
				paramInfo.getValue(), 12018);

		pfg.setBuy(true);
		playerRedDotService.addRedDot(worldPlayer.getId(), PlayerRedDotService.REDDOTTYPE_116, (short) 0);
		try {
			// A failed save is only logged; the charge and the reply still go through.
			cacheService.update(pfg);
		} catch (Throwable e) {
			log.error("", e);
		}

		ok.setStatus(1);

		// Buying can make rewards claimable at once when the player is already past some fund
		// levels, so dot 115 is recomputed here.
		boolean has = checkhasreddot(worldPlayer, pfg);

		if (has) {
			playerRedDotService.addRedDot(worldPlayer.getId(), PlayerRedDotService.REDDOTTYPE_115, (short) 1);
		} else {
			playerRedDotService.removeRedDot(worldPlayer.getId(), PlayerRedDotService.REDDOTTYPE_115);
		}

	}

	@Override
	public void receiveFundAward(GetFundAwardOk ok, WorldPlayer worldPlayer, GetFundAward info)
			throws ProtocolException {

		PlayerFundGrow pfg = getPlayerFundGrow(worldPlayer);

		// Rejects the claim, with codes 116 and 5, when the fund is not bought, the level has no
		// config, the player is below that level, or the level is already claimed.
		if (pfg.getBuy() == false) {
			throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "FUND_NOTBUY")
					, 0, worldPlayer.getClient().getSessionId(), (byte) 116, (byte) 5);
		}

		FoundGrow fg = getFoundGrow((short)info.getLevel());

		if (fg == null) {
			throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "FUND_CONFIGERROR")
					, 0, worldPlayer.getClient().getSessionId(), (byte) 116, (byte) 5);
		}

		if (worldPlayer.getLevel() < info.getLevel()) {
			throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "FUND_LEVELLIMIT")
					, 0, worldPlayer.getClient().getSessionId(), (byte) 116, (byte) 5);
		}

		Short state = pfg.getReceiveState().get(info.getLevel());

		if (state != null && state == 1) {
			throw new ProtocolException(
					GameMessageService.getGameMessage(worldPlayer.getLanguage(), "FUND_HASRECEIVE"), 0,
					worldPlayer.getClient().getSessionId(), (byte) 116, (byte) 5);
		}

		List<ServiceUtils.ParamInfo> rewardList = ServiceUtils.parseParam(fg.getDiamond());

		// Checks bag space for the whole reward list first, so the rewards are given either all
		// together or not at all.
		if (ServiceManager.getManager().getPlayerItemService().isCanInPack(worldPlayer, rewardList)) {

			for (ServiceUtils.ParamInfo reward : rewardList) {
				ServiceManager.getManager().getPlayerItemService().givePlayerItem(worldPlayer, reward.getKey(),
						reward.getValue(), 11015);
			}

			// Marks the level as claimed only after every reward has been given under reason
			// 11015.
			pfg.addReceiveState(info.getLevel(), (short) 1);

			try {
				cacheService.update(pfg);
			} catch (Throwable e) {
				log.error("", e);
			}

			ok.setStatus(1);
			ok.setLevel(info.getLevel());

			boolean has = checkhasreddot(worldPlayer, pfg);

			if (has) {
				playerRedDotService.addRedDot(worldPlayer.getId(), PlayerRedDotService.REDDOTTYPE_115, (short) 1);
			} else {
				playerRedDotService.removeRedDot(worldPlayer.getId(), PlayerRedDotService.REDDOTTYPE_115);
			}

		} else {
			throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "FUND_GRIDFULL"), 0,
					worldPlayer.getClient().getSessionId(), (byte) 116, (byte) 5);
		}
	}

	@Override
	public void checkReddot(WorldPlayer worldPlayer) {
		PlayerFundGrow pfg = getPlayerFundGrow(worldPlayer);

		// 先添加基金红点
		if (pfg.getBuy()) {
			playerRedDotService.addRedDot(worldPlayer.getId(), PlayerRedDotService.REDDOTTYPE_116, (short) 0);
		} else {
			playerRedDotService.addRedDot(worldPlayer.getId(), PlayerRedDotService.REDDOTTYPE_116, (short) 1);
		}

		boolean has = checkhasreddot(worldPlayer, pfg);

		// Only adds dot 115; this method does not remove it when nothing is claimable.
		if (has) {
			playerRedDotService.addRedDot(worldPlayer.getId(), PlayerRedDotService.REDDOTTYPE_115, (short) 1);
		}

	}

}
