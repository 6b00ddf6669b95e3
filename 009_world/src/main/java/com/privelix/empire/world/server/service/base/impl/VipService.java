/*
 * Derives a player's VIP level from accumulated experience by walking up the VIP rows, and only
 * ever raises it. Level-up gifts are given once per level, tracked in a set on Player; the weekly
 * reward is given at most once per calendar week, tracked by a draw date. Recharged diamonds build
 * a progress counter that marks rebate rows drawable (1) and drawn (2) in a map on Player. Each
 * change to Player is saved before give parses the reward string and hands each entry to the item
 * service with an origin code.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.vip.GetVipPrivilegeGiftOk;
import com.privelix.empire.protocol.data.vip.GetVipPrivilegeInfoOk;
import com.privelix.empire.protocol.data.vip.GetVipRebateInfoOk;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.VIP;
import com.privelix.empire.world.bean.VipPrivilege;
import com.privelix.empire.world.bean.VipRebate;
import com.privelix.empire.world.bean.WebpageRecharge;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IVipService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * VIP: the VIP row of a level (id = level) holds the total experience that level needs; privilege rows give a
 * level-up gift once and a weekly reward; rebates unlock by the diamonds recharged.
 */
@Service("com.privelix.empire.world.server.service.base.impl.VipService")
public class VipService implements IVipService {

	/** item origins of the VIP rewards */
	private static final int ORIGIN_LEVEL_UP_GIFT = 52001;
	private static final int ORIGIN_WEEKLY_REWARD = 52002;
	private static final int ORIGIN_REBATE = 52003;

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;

	@Override
	public void getVipPrivilegeInfo(GetVipPrivilegeInfoOk response) {
		// VIP rows are sent in the order the cache returns them.
		List<VIP> all = cacheService.getAll(VIP.class);
		int[] vipLevel = new int[all.size()];
		String[] privilegeDesc = new String[all.size()];
		for (int i = 0; i < all.size(); i++) {
			vipLevel[i] = all.get(i).getId();
			privilegeDesc[i] = all.get(i).getPrivilegeDesc();
		}
		response.setVipLevel(vipLevel);
		response.setPrivilegeDesc(privilegeDesc);
	}

	/**
	 * Adds the experience and raises the level while the next level's experience is reached; returns whether the
	 * level rose.
	 */
	@Override
	public boolean addVipExp(WorldPlayer player, int value) {
		int oldLevel = player.getVIPLevel();
		int exp = player.getVIPExp() + value;
		// Can jump several levels at once: level 2 with 900 exp plus 500 gives 1400, and with rows
		// 3 at 1000 and 4 at 1500 the level becomes 3.
		player.setVipInfo(getLevelByExp(oldLevel, exp), exp);
		// Saved before gifts and tasks, so the new level is stored even if a later step fails.
		ServiceManager.getManager().getPlayerService().savePlayerData(player.getPlayer());
		boolean up = player.getVIPLevel() > oldLevel;
		if (up) {
			// Gives the gifts of every level up to the new one, including levels skipped in a
			// multi-level jump.
			checkVipPrivilegeGift(player);
			ServiceManager.getManager().getTaskService().checkVIPTask(player.getId());
		}
		return up;
	}

	private int getLevelByExp(int level, int exp) {
		VIP next;
		// Walks up from the given level and stops at the first missing row or unmet threshold, so
		// the level never goes down.
		while ((next = getVip(level + 1)) != null && exp >= next.getExp()) {
			level++;
		}
		return level;
	}

	/** the experience the given VIP level needs */
	@Override
	public int getVipExp(int vipLevel) {
		VIP vip = getVip(vipLevel);
		// A missing row reads as 0 experience.
		return vip == null ? 0 : vip.getExp();
	}

	@Override
	public VIP getVip(int vipLevel) {
		return cacheService.getBean(VIP.class, vipLevel);
	}

	/** the gift row of the given web recharge count */
	@Override
	public WebpageRecharge getWebpageRecharge(int playerId) {
		return cacheService.getBean(WebpageRecharge.class, playerId);
	}

	/** at login: the level follows the experience, then the level-up gifts and the weekly reward are given */
	@Override
	public void checkVip(WorldPlayer worldPlayer) {
		// Repairs a level that lags behind the experience, saving only when it changed.
		int level = getLevelByExp(worldPlayer.getVIPLevel(), worldPlayer.getVIPExp());
		if (level != worldPlayer.getVIPLevel()) {
			worldPlayer.setVipInfo(level, worldPlayer.getVIPExp());
			ServiceManager.getManager().getPlayerService().savePlayerData(worldPlayer.getPlayer());
		}
		checkVipPrivilegeGift(worldPlayer);
		checkVipPrivilegeReward(worldPlayer);
	}

	@Override
	public void pushPlayerVipPrivilegeInfo(WorldPlayer worldPlayer) {
		List<VipPrivilege> all = cacheService.getAll(VipPrivilege.class);
		int[] vipLevel = new int[all.size()];
		String[] gift = new String[all.size()];
		String[] weekly = new String[all.size()];
		for (int i = 0; i < all.size(); i++) {
			vipLevel[i] = all.get(i).getVipLevel();
			gift[i] = all.get(i).getLevelUpGift();
			weekly[i] = all.get(i).getWeeklyReward();
		}
		worldPlayer.sendData(GetVipPrivilegeGiftOk.valueOf(vipLevel, worldPlayer.getVIPLevel(), gift, weekly));
	}

	/** the weekly reward of the player's level, once a week */
	@Override
	public void checkVipPrivilegeReward(WorldPlayer worldPlayer) {
		Player player = worldPlayer.getPlayer();
		Date now = new Date();
		// A null draw date means the reward has never been drawn; a date in the same week blocks a
		// second draw.
		if (player.getVipPrivilegeDrawDate() != null && DateUtil.isSameWeek(player.getVipPrivilegeDrawDate(), now)) {
			return;
		}
		VipPrivilege privilege = getVipPrivilege(worldPlayer.getVIPLevel());
		// With no privilege row for the level, the draw date is left as it was, so a later check
		// can still draw.
		if (privilege == null) {
			return;
		}
		// The draw date is saved before the items are given.
		player.setVipPrivilegeDrawDate(now);
		ServiceManager.getManager().getPlayerService().savePlayerData(player);
		give(worldPlayer, privilege.getWeeklyReward(), ORIGIN_WEEKLY_REWARD);
	}

	/** the level-up gift of every level reached and not yet given */
	@Override
	public void checkVipPrivilegeGift(WorldPlayer worldPlayer) {
		Player player = worldPlayer.getPlayer();
		for (VipPrivilege privilege : cacheService.getAll(VipPrivilege.class)) {
			if (privilege.getVipLevel() <= worldPlayer.getVIPLevel()
					&& player.getVipGiftRecordSet().add(privilege.getVipLevel())) {
				ServiceManager.getManager().getPlayerService().savePlayerData(player);
				give(worldPlayer, privilege.getLevelUpGift(), ORIGIN_LEVEL_UP_GIFT);
			}
		}
	}

	private VipPrivilege getVipPrivilege(int vipLevel) {
		// Looks up by the vipLevel field, not by id.
		return cacheService.getBean(VipPrivilege.class, Collections.singletonMap("vipLevel", vipLevel));
	}

	/** adds the diamonds recharged; rebates reached become drawable (1) */
	@Override
	public void addPlayerVipRechargeProgress(WorldPlayer worldPlayer, int diamond) {
		Player player = worldPlayer.getPlayer();
		player.setVipRechargeProgress(player.getVipRechargeProgress() + diamond);
		for (VipRebate rebate : cacheService.getAll(VipRebate.class)) {
			// Every rebate whose threshold is reached is marked; putIfAbsent keeps a drawn (2)
			// mark. For example, progress 300 + 250 = 550 with rebates at 500 and 1000 marks only
			// the first.
			if (rebate.getRechargeNum() <= player.getVipRechargeProgress()) {
				player.getVipRebateMap().putIfAbsent(rebate.getId(), (byte) 1);
			}
		}
		ServiceManager.getManager().getPlayerService().savePlayerData(player);
		pushPlayerVipRebateInfo(worldPlayer);
	}

	@Override
	public void pushPlayerVipRebateInfo(WorldPlayer worldPlayer) {
		// Sorts a copy, leaving the cached list unordered, using VipRebate's own ordering.
		List<VipRebate> all = new ArrayList<>(cacheService.getAll(VipRebate.class));
		Collections.sort(all);
		Player player = worldPlayer.getPlayer();
		int size = all.size();
		int[] rebateId = new int[size];
		int[] rechargeNum = new int[size];
		String[] reward = new String[size];
		byte[] status = new byte[size];
		for (int i = 0; i < size; i++) {
			VipRebate rebate = all.get(i);
			rebateId[i] = rebate.getId();
			rechargeNum[i] = rebate.getRechargeNum();
			reward[i] = rebate.getRebate();
			// Rebates not yet reached show 0.
			status[i] = player.getVipRebateMap().getOrDefault(rebate.getId(), (byte) 0);
		}
		worldPlayer.sendData(GetVipRebateInfoOk.valueOf(rebateId, rechargeNum, player.getVipRechargeProgress(), reward,
				status));
	}

	/** gives a rebate whose recharge is reached and marks it drawn (2) */
	@Override
	public void drawPlayerVipRebate(WorldPlayer worldPlayer, int rebateId) {
		Player player = worldPlayer.getPlayer();
		VipRebate rebate = getVipRebateById(rebateId);
		Map<Integer, Byte> rebateMap = player.getVipRebateMap();
		// Drawable when the row exists, progress meets its threshold and it is not already 2. A
		// missing map entry is allowed since progress is checked directly; otherwise the call
		// throws.
		if (rebate == null || player.getVipRechargeProgress() < rebate.getRechargeNum()
				|| Byte.valueOf((byte) 2).equals(rebateMap.get(rebateId))) {
			throw new IllegalStateException("vip rebate " + rebateId + " can not be drawn");
		}
		// Marked drawn and saved before the items are given.
		rebateMap.put(rebateId, (byte) 2);
		ServiceManager.getManager().getPlayerService().savePlayerData(player);
		give(worldPlayer, rebate.getRebate(), ORIGIN_REBATE);
		pushPlayerVipRebateInfo(worldPlayer);
	}

	@Override
	public VipRebate getVipRebateById(int rebateId) {
		return cacheService.getBean(VipRebate.class, rebateId);
	}

	@Override
	public void resetWebRechargeCount(WorldPlayer worldPlayer) {
		worldPlayer.getPlayer().setWebRecharge(0);
		ServiceManager.getManager().getPlayerService().savePlayerData(worldPlayer.getPlayer());
	}

	/** the web recharge gifts already given; a player who never recharged on the web counts 0 */
	@Override
	public int checkWebRecharge(Player player) {
		// A negative stored count reads as 0.
		return Math.max(player.getWebRecharge(), 0);
	}

	private void give(WorldPlayer worldPlayer, String reward, int origin) {
		// Each parsed entry's key and value go to givePlayerItem with the same origin code.
		for (ServiceUtils.ParamInfo item : ServiceUtils.parseParam(reward)) {
			ServiceManager.getManager().getPlayerItemService().givePlayerItem(worldPlayer, item.getKey(), item.getValue(),
					origin);
		}
	}
}
