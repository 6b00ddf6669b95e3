/*
 * Keeps each player's mount collection in the cache and runs every change to it: granting mounts,
 * upgrading level and advanced tier, quality upgrades, switching the ridden mount and rebuilding
 * stats. Each public operation first loads the per-player PlayerMountsInfo through
 * getAllMountsByPlayer, which creates an empty record on first access and resets stale blessing
 * values. It then changes PlayerMounts entries in that record's list and writes the record back
 * through update. Level, tier or identity changes go through calculateMounts to rebuild properties
 * and fighting power, and the client is told through sendResult or ChangeStateOK.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.mounts.ChangeStateOK;
import com.privelix.empire.protocol.data.mounts.MountsInfoOK;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.bean.Mounts;
import com.privelix.empire.world.bean.MountsAdvanced;
import com.privelix.empire.world.bean.MountsQualityUpgrade;
import com.privelix.empire.world.bean.MountsUpgrade;
import com.privelix.empire.world.bean.PlayerMounts;
import com.privelix.empire.world.bean.PlayerMountsInfo;
import com.privelix.empire.world.bean.UpgradeRecord;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IMountsAdvancedService;
import com.privelix.empire.world.server.service.base.IMountsService;
import com.privelix.empire.world.server.service.base.IMountsUpgradeService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerMountsService;
import com.privelix.empire.world.server.service.base.ITaskService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@SuppressWarnings("unchecked")
@Service("com.privelix.empire.world.server.service.base.impl.PlayerMountsService")
public class PlayerMountsService implements IPlayerMountsService {

	private Logger log = Logger.getLogger(PlayerMountsService.class);

	/**
	 * Holds each player's PlayerMountsInfo and supplies the full MountsQualityUpgrade table that
	 * getLowMountsId walks.
	 */
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ItemService")
	IItemService itemService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.MountsUpgradeService")
	IMountsUpgradeService mountsUpgradeService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.MountsAdvancedService")
	IMountsAdvancedService mountsAdvancedService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.MountsService")
	IMountsService mountsService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
	IPlayerItemService playerItemService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.TaskService")
	ITaskService taskService;

	/**
	 * Looks up the record under the "playerId" key. If there is none, an empty record is created
	 * and registered for that player. Any Throwable is logged and not rethrown, so the caller gets
	 * whatever was assigned before the failure, which can be null.
	 */
	@Override
	public PlayerMountsInfo getAllMountsByPlayer(int playerId) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("playerId", playerId);
		PlayerMountsInfo playerMountsInfo = null;
		try {
			playerMountsInfo = cacheService.getBean(PlayerMountsInfo.class, param);
			if (playerMountsInfo == null) {
				playerMountsInfo = new PlayerMountsInfo();
				playerMountsInfo.setPlayerId(playerId);
				// The record returned by addBeanByPlayerOnly replaces the local one, so later
				// changes act on the instance the cache returned.
				playerMountsInfo = cacheService.addBeanByPlayerOnly(playerMountsInfo, playerId);
			}
			// Runs on every read, so the daily advancement-blessing reset happens lazily whenever
			// the record is fetched.
			refreshDate(playerMountsInfo);
		} catch (Throwable e) {
			log.error("", e);
		}
		return playerMountsInfo;
	}

	/**
	 * 跨天重置进阶祝福值
	 * 
	 * @param playerMountsInfo
	 */
	private void refreshDate(PlayerMountsInfo playerMountsInfo) {
		List<PlayerMounts> playerMountsList = playerMountsInfo.getPlayerMountsList();
		// Only the in-memory entries are changed here. The reset reaches the cache when a later
		// update call saves the record.
		for (PlayerMounts playerMounts : playerMountsList) {
			if (!DateUtil.isSameDay(playerMounts.getAdvancedDate(), new Date())) {
				playerMounts.setBlessingValue((short) 0);
			}
		}
	}

	@Override
	public boolean exist(WorldPlayer player, int mountsId) {
		// Returns true if the player holds this mount or any mount above it in the quality chain.
		PlayerMountsInfo playerMountsInfo = this.getAllMountsByPlayer(player.getId());
		List<PlayerMounts> list = playerMountsInfo.getPlayerMountsList();

		for (PlayerMounts playerMounts : list) {
			if (mountsId == playerMounts.getMountsId()) {
				return true;
			}
		}
		// Not owned directly, so the walk moves one step up the chain. The quality-upgrade row for
		// this mount's item gives, in id1, the item of the next mount. For example, if the player
		// owns B (item 20) and is asked about A (item 10) with a row for item 10 whose id1 is 20,
		// this finds B and the recursive call returns true.
		Mounts mounts = mountsService.getMounts(mountsId);
		if (null == mounts) {
			return false;
		}
		MountsQualityUpgrade mountsQupgrade = ServiceManager.getManager().getMountsQualityUpgradeService()
				.getMountsQualityUpgrade(mounts.getItemId());
		if (null != mountsQupgrade) {
			mounts = mountsService.getMountsByItemId(mountsQupgrade.getId1());
			if (null == mounts) {
				return false;
			}
			// Stops the recursion when the row points back to the same mount. Without this check,
			// exist would call itself forever with the same arguments.
			if (mounts.getId() == mountsId) {
				return false;
			} else {
				return exist(player, mounts.getId());
			}
		}
		return false;
	}

	@Override
	public void activationMounts(WorldPlayer player, int mountsId) {
		// Already owned, either directly or as a higher tier, so only the "get" flag is set and
		// the client is told with origin type 3. When ownership came from a higher-tier mount
		// there is no entry for this id and nothing is done.
		if (exist(player, mountsId)) {
			PlayerMountsInfo info = this.getAllMountsByPlayer(player.getId());
			PlayerMounts playerMounts = getPlayerMounts(info, mountsId);
			if (playerMounts == null) {
				return;
			}
			playerMounts.setGet(true);
			update(info);
			sendResult(player, playerMounts, (byte) 3, true);
			return;
		}
		// The way array holds the acquisition type at index 0, its condition at index 1 and its
		// cost at index 2. For types 2 and 4 the condition is an item id and the cost is a
		// quantity.
		Mounts mounts = mountsService.getMounts(mountsId);

		boolean isGet = false;

		// 获取方式
		int getWay = mounts.getWayByIndex(0);
		// 获取条件
		int condition = mounts.getWayByIndex(1);
		// 花费
		int cost = mounts.getWayByIndex(2);
		// When a check fails, the method returns before anything is granted or charged. Type 3 has
		// no check and leaves isGet false. Unknown types grant nothing.
		switch (getWay) {
		// 1玩家等级
		case 1:
			if (condition > player.getPlayer().getLevel()) {
				return;
			}

			isGet = true;
			break;
		// 2消耗物品
		case 2:
			if (!playerItemService.enoughByItemId(player, condition, cost)) {
				return;
			}
			// The item check runs before the items are taken, so a player who cannot pay loses
			// nothing.
			playerItemService.usePlayerItemByItemId(player, condition, cost, 62001);
			isGet = true;
			break;
		case 3:
			break;
		// 4消耗物品
		case 4:
			if (!playerItemService.enoughByItemId(player, condition, cost)) {
				return;
			}
			playerItemService.usePlayerItemByItemId(player, condition, cost, 62001);
			isGet = true;
			break;
		case 5:
			if (condition > player.getPlayer().getTournamentLevel()) {
				return;
			}
			isGet = true;
			break;
		// 6亲密度达到N
		case 6:
			List<MarryRecord> marrayRecords = ServiceManager.getManager().getMarryService()
					.getMarryRecord(player);
			// Only a player with exactly one marriage record is checked. No record or several
			// records means no grant.
			if ((marrayRecords == null) || (marrayRecords.size() != 1)) {
				return;
			}
			MarryRecord record = marrayRecords.get(0);
			if ((record == null) || (condition > record.getLoveLevel())) {
				return;
			}
			isGet = true;
			break;
		// 7工会达到N级
		case 7:
			GuildInfo guildInfo = ServiceManager.getManager().getGuildService()
					.getRGuild(player.getGuildId());
			if ((guildInfo == null) || (condition > guildInfo.getLevel())) {
				return;
			}
			isGet = true;
			break;
		default:
			return;
		}

		// Only way type 3 reaches this point with isGet false. The mount is still added, but with
		// its get flag off, and red dot 67 is raised for the player.
		if (!isGet) {
			ServiceManager.getManager().getPlayerRedDotService()
					.addRedDot(player.getId(), PlayerRedDotService.REDDOTTYPE_67, (short) 1);
		}
		// 记录获得坐骑
		Item item = itemService.getItemById(mounts.getItemId());
		// The private overload either adds a new entry or upgrades a lower-quality entry already
		// held. The task hooks below run in both cases.
		giveMounts(player, mounts, item, isGet);
		if (item.getQuality() == 4) {
			ServiceManager.getManager().getTaskService().ownOrangeMountTask(player.getId(),
					mounts.getItemId());
		}
		taskService.addMountTask(player.getId(), item);
	}

	@Override
	public void giveMounts(WorldPlayer player, Item item) {
		// Item-based grant used by updatePlayerMounts and other callers. It ignores acquisition
		// conditions and always sets the get flag.
		Mounts mounts = mountsService.getMountsByItemId(item.getId());
		if (exist(player, mounts.getId())) {
			return;
		}

		giveMounts(player, mounts, item, true);
		if (item.getQuality() == 4) {
			ServiceManager.getManager().getTaskService().ownOrangeMountTask(player.getId(),
					mounts.getItemId());
		}
		taskService.addMountTask(player.getId(), item);
	}

	private void giveMounts(WorldPlayer player, Mounts mounts, Item item, boolean isGet) {
		PlayerMountsInfo playerMountsInfo = this.getAllMountsByPlayer(player.getId());

		// A non-zero id means the player already holds a lower mount in this chain. That entry is
		// converted in place instead of a second entry being added.
		int tempMountsId = getLowMountsId(mounts, playerMountsInfo);
		if (tempMountsId > 0) {
			upgradeQuality(player, tempMountsId, item.getId());
		} else {
			// createPlayerMounts leaves properties and fighting unset, so calculateMounts must run
			// before the entry is sent or saved.
			PlayerMounts playerMounts = createPlayerMounts(mounts);
			playerMounts.setGet(isGet);
			calculateMounts(playerMounts);
			playerMountsInfo.getPlayerMountsList().add(playerMounts);
			// Origin type 1 tells the client the mount is newly added. The entry is already in the
			// list when the message is built.
			this.sendResult(player, playerMounts, Byte.parseByte("1"), true);
			update(playerMountsInfo);

			String allMountsMessage = "";
			// The new mount's JSON goes out under the key allMountsMessage through
			// sendUpdatePlayer, after the record has been saved.
			allMountsMessage = ServiceManager.getManager().getPlayerMountsService()
					.getMountsJson(playerMounts);
			Map<String, String> info = new HashMap<String, String>();
			info.put("allMountsMessage", allMountsMessage);
			ServiceManager.getManager().getPlayerService().sendUpdatePlayer(info, player);
			GameLogService.mountsLog(player.getId(), mounts.getId(), mounts.getItemId());
		}
	}

	/**
	 * Walks down the quality chain from the given mount and returns the id of the first lower
	 * mount the player owns, or 0. For example, with items 10→20→30 for mounts A, B and C, and the
	 * player owning only A, granting C finds the row whose id1 is 30 and steps to B. B is not
	 * owned, so the walk continues to the row whose id1 is 20, reaches A, finds it owned and
	 * returns A's id.
	 */
	private int getLowMountsId(Mounts mounts, PlayerMountsInfo playerMountsInfo) {
		List<PlayerMounts> list = playerMountsInfo.getPlayerMountsList();

		List<MountsQualityUpgrade> mountsQupgradeList = new ArrayList<MountsQualityUpgrade>();
		try {
			// If loading the table fails, the list stays empty, the first pass finds no row and
			// the method returns 0.
			mountsQupgradeList = cacheService.getAll(MountsQualityUpgrade.class);
		} catch (Throwable e) {
			log.error(e, e);
		}

		boolean mark = false;
		int tempItemId = mounts.getItemId();
		int tempMountsId = mounts.getId();

		while ((tempItemId > 0) && (mark != true)) {
			boolean c = true;

			// Each step uses only the first row whose id1 matches the current item, because of the
			// break after the match.
			for (MountsQualityUpgrade mountsQualityUpgrade : mountsQupgradeList) {
				if (mountsQualityUpgrade.getId1() == tempItemId) {
					c = false;
					Mounts mountsTemp = mountsService
							.getMountsByItemId(mountsQualityUpgrade.getId());
					// A chain row whose lower item has no mount definition also ends the walk, and
					// tempMountsId is cleared here, so the caller gets 0.
					if (null == mountsTemp) {
						tempItemId = 0;
						tempMountsId = 0;
						break;
					}
					tempItemId = mountsTemp.getItemId();
					tempMountsId = mountsTemp.getId();
					for (PlayerMounts playerMounts : list) {
						if (tempMountsId == playerMounts.getMountsId()) {
							// 玩家已拥有低品质坐骑
							mark = true;
							break;
						}
					}
					break;
				}
			}
			// No row points to the current item, so the chain ends with nothing owned and 0 is
			// returned.
			if (c) {
				tempItemId = 0;
				tempMountsId = 0;
			}
		}
		return tempMountsId;
	}

	@Override
	public UpgradeRecord upgrade(WorldPlayer player, int mountsId) {
		UpgradeRecord record = new UpgradeRecord();
		PlayerMountsInfo playerMountsInfo = this.getAllMountsByPlayer(player.getId());
		PlayerMounts playerMounts = getPlayerMounts(playerMountsInfo, mountsId);
		MountsUpgrade mountsUpgrade = mountsUpgradeService
				.getMountsUpgrade(playerMounts.getUpgradeLevel());
		ServiceUtils.ParamInfo paramInfo = mountsUpgrade.getCost(0);
		if ((paramInfo != null)
				&& (playerItemService.enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue()))) {
			record.setCost(mountsUpgrade.getCost());
			record.setLevel(playerMounts.getUpgradeLevel());
			record.setResult((byte) 0);
			// Probability is on a scale of 10000, because a guaranteed success sets the rate to
			// 100. A probability of 2550 reports 25, since integer division drops the fraction.
			record.setRate((mountsUpgrade.getProbability() / 100));
			playerItemService.usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(),
					62002);
			int beforeLevel = playerMounts.getUpgradeLevel();
			boolean success = false;
			// 次日清除升级祝福值
			if (!DateUtil.isSameDayNew(playerMounts.getUpgradeDate(), new Date())) {
				playerMounts.setUpgradeBlessingValue((short) 0);
			}
			// Enough failed attempts force a success. For example, with a table blessing of 5, a
			// sixth attempt after five same-day failures succeeds without a roll.
			if (playerMounts.getUpgradeBlessingValue() >= mountsUpgrade.getBlessing()) {
				success = true;
				record.setRate(100);
			} else {
				int randomNum = ServiceUtils.getRandomNum(1, 10001);
				int rate = mountsUpgrade.getProbability();
				if (randomNum <= rate) {
					success = true;
				}
			}
			// 记录升级日期
			playerMounts.setUpgradeDate(new Date());
			if (success) {
				playerMounts.setUpgradeBlessingValue((short) 0);
				record.setResult((byte) 1);
				playerMounts.setUpgradeLevel((short) (playerMounts.getUpgradeLevel() + 1));
				calculateMounts(playerMounts);
				update(playerMountsInfo);
				taskService.addMOUNTLEVELTask(player.getId(), mountsId,
						playerMounts.getUpgradeLevel());
			}

			else {
				// A failure adds one blessing point and saves the record, so the cost already
				// taken and the progress are both kept.
				playerMounts
						.setUpgradeBlessingValue((short) (playerMounts.getUpgradeBlessingValue() + 1));
				update(playerMountsInfo);
			}

			GameLogService.mountsUpgrade(player.getId(), mountsService.getMounts(mountsId)
					.getItemId(), beforeLevel, paramInfo.getValue(), success,
					playerMounts.getUpgradeLevel());

			// 坐骑活动
			try {
				// The activity check runs only after a success. Its exceptions are printed and
				// swallowed, so the upgrade result is still returned.
				if (success) {
					checkMountsMaxLevel(playerMounts.getUpgradeLevel(), player);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return record;
		} else {
			return null;
		}
	}

	@Override
	public void checkMountsMaxLevel(int level, WorldPlayer player) {
		IActivitiesInfoService activitiesInfoService = ServiceManager.getManager()
				.getActivitiesInfoService();
		// Passes the new level to the activity check with the fixed arguments 2, null and 6004.
		activitiesInfoService.activityInfoCheckMain(level, 2, player,
				null, 6004);
	}

	private PlayerMounts createPlayerMounts(Mounts mounts) {
		PlayerMounts playerMounts = new PlayerMounts();
		Item item = itemService.getItemById(mounts.getItemId());
		playerMounts.setName(item.getName());
		playerMounts.setMountsId(mounts.getId());
		playerMounts.setAdvancedLevel((short) 0);
		// New mounts start at upgrade level 1 and advanced tier 0, not in use and with no
		// blessing. The get flag starts off and is overwritten by giveMounts.
		playerMounts.setUpgradeLevel((short) 1);
		playerMounts.setCreateDate(new Date());
		playerMounts.setInUsed(false);
		playerMounts.setBlessingValue((short) 0);
		playerMounts.setGet(false);

		return playerMounts;
	}

	@Override
	public void sendResult(WorldPlayer player, PlayerMounts playerMounts, byte type, boolean result) {
		MountsAdvanced mountsAdvanced = ServiceManager.getManager().getMountsAdvancedService()
				.getMountsAdvanced((short) (playerMounts.getAdvancedLevel() + 1));
		MountsUpgrade mountsUpgrade = ServiceManager.getManager().getMountsUpgradeService()
				.getMountsUpgrade(playerMounts.getUpgradeLevel());
		// A divisor of 100 is used when the table row is missing or its blessing is not positive.
		// This avoids division by zero.
		int blessing = 100;
		int upgradeBlessing = 100;
		if ((mountsAdvanced != null) && (mountsAdvanced.getBlessing() > 0)) {
			blessing = mountsAdvanced.getBlessing();
		}
		if ((mountsUpgrade != null) && (mountsUpgrade.getBlessing() > 0)) {
			upgradeBlessing = mountsUpgrade.getBlessing();
		}

		// The advancement blessing is shown as a percentage of the next tier's requirement,
		// truncated and capped at 100. For example, 3 points against a requirement of 12 gives
		// 3*100/12 = 25.
		int percent = (playerMounts.getBlessingValue() * 100 / blessing);
		percent = percent > 100 ? 100 : percent;
		int oldBlessingValue = 0;
		// 次日清除
		if (DateUtil.compareDate(DateUtil.getMorning(playerMounts.getUpgradeDate()),
				DateUtil.getMorning(new Date())) == 0) {
			oldBlessingValue = playerMounts.getUpgradeBlessingValue();
		}
		int upgradeBlessingPercent = (oldBlessingValue * 100 / upgradeBlessing);
		upgradeBlessingPercent = upgradeBlessingPercent > 100 ? 100 : upgradeBlessingPercent;

		MountsInfoOK info = new MountsInfoOK();
		info.setAdvancedLevel(playerMounts.getAdvancedLevel());
		info.setBlessingValue((short) percent);
		info.setUpgradeBlessingValue((short) upgradeBlessingPercent);
		info.setMountsId(playerMounts.getMountsId());
		info.setIsInUsed(playerMounts.isInUsed());
		info.setProperty(playerMounts.getPropertyJson());
		info.setUpgradeLevel(playerMounts.getUpgradeLevel());
		info.setState(playerMounts.isGet());
		info.setOriginType(type);
		info.setResult(result);
		info.setFighting(playerMounts.getFighting());
		player.sendData(info);
	}

	/**
	 * Rebuilds every player property of the entry and its fighting power. It returns the entry
	 * unchanged when the mount or item definition is missing.
	 */
	private PlayerMounts calculateMounts(PlayerMounts playerMounts) {
		Mounts mounts = mountsService.getMounts(playerMounts.getMountsId());
		if (null == mounts) {
			return playerMounts;
		}
		Item item = itemService.getItemById(mounts.getItemId());
		if (null == item) {
			return playerMounts;
		}
		MountsUpgrade mountsUpgrade = mountsUpgradeService
				.getMountsUpgrade(playerMounts.getUpgradeLevel());
		// This uses the current tier's row, while advanced and sendResult read the next tier. With
		// no row the rate is 0.
		MountsAdvanced mountsAdvanced = mountsAdvancedService
				.getMountsAdvanced(playerMounts.getAdvancedLevel());
		short rate = 0;
		if (mountsAdvanced != null) {
			rate = mountsAdvanced.getPropertyRate();
		}
		int temValue = 0;
		byte[] propertyType = ServiceManager.getManager().getOperationParamService()
				.getPlayerProperty();
		Map<String, Double> param = new HashMap<String, Double>();
		for (byte type : propertyType) {
			playerMounts.clearProperty(type);
			// Each property is the item's base value plus the current upgrade level's bonus.
			// ServiceUtils.getScale of that sum at the tier's property rate is then added.
			temValue = item.getProperty(type) + mountsUpgrade.getProperty(type);
			temValue = temValue + ServiceUtils.getScale(temValue, (int) rate);
			// Values are keyed as "{type}" for the fight formula, and the result is rounded up
			// with Math.ceil.
			param.put("{" + type + "}", (double) temValue);
			playerMounts.setProperty(type, temValue);
		}
		playerMounts.setFighting((int) Math.ceil(ServiceUtils.getFightResult(param)));
		return playerMounts;
	}

	@Override
	public void advanced(WorldPlayer player, int mountsId) {
		PlayerMountsInfo playerMountsInfo = this.getAllMountsByPlayer(player.getId());
		PlayerMounts playerMounts = getPlayerMounts(playerMountsInfo, mountsId);
		MountsAdvanced mountsAdvanced = mountsAdvancedService
				.getMountsAdvanced((short) (playerMounts.getAdvancedLevel() + 1));
		// 限制进阶
		if ((mountsAdvanced == null) || (playerMounts.getUpgradeLevel() < mountsAdvanced.getNeedLevel())) {
			return;
		}
		ServiceUtils.ParamInfo paramInfo = mountsAdvanced.getCost(0);
		// 判断所花费物品是否已经足够
		if ((paramInfo != null)
				&& (playerItemService.enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue()))) {
			playerItemService.usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(),
					62003);
			// Here rs means the blessing has reached the tier's threshold, which forces a success.
			// After the branch below it holds the actual result.
			boolean rs = mountsAdvanced.getBlessing() <= playerMounts.getBlessingValue();
			int beforeLevel = playerMounts.getAdvancedLevel();
			// The same scale of 10000 as in upgrade. A tier probability of 3000 succeeds when the
			// draw is at most 3000.
			int randomNum = ServiceUtils.getRandomNum(1, 10001);
			int rate = getRate(mountsAdvanced);
			// 判断是否成功
			if (rs || (randomNum <= rate)) {
				playerMounts.setAdvancedLevel((short) (playerMounts.getAdvancedLevel() + 1));
				playerMounts.setBlessingValue((short) 0);
				calculateMounts(playerMounts);
				rs = true;
			} else {
				rs = false;
				playerMounts.setBlessingValue((short) (playerMounts.getBlessingValue() + 1));
			}
			// 记录进阶时间
			playerMounts.setAdvancedDate(new Date());
			// 发送结果
			sendResult(player, playerMounts, Byte.parseByte("2"), rs);
			// The player's current mount reference is replaced with this entry only when it is
			// the one in use.
			if (playerMounts.isInUsed()) {
				// Keeps the player's ridden-mount reference in line with the changed entry.
				player.setPlayerMounts(playerMounts);
			}
			GameLogService.mountsAdvance(player.getId(), mountsService.getMounts(mountsId)
					.getItemId(), beforeLevel, 0, paramInfo.getValue(), rs,
					playerMounts.getAdvancedLevel());
			// The record is saved after the message is sent and the log is written.
			update(playerMountsInfo);
		}
	}

	/**
	 * 获取概率
	 * 
	 * @param mountsAdvanced
	 * @return
	 */
	private int getRate(MountsAdvanced mountsAdvanced) {
		int rate = mountsAdvanced.getProbability();
		return rate;
	}

	@Override
	public PlayerMounts getPlayerMounts(WorldPlayer player, int mountsId) {
		PlayerMountsInfo playerMounts = this.getAllMountsByPlayer(player.getId());
		return getPlayerMounts(playerMounts, mountsId);
	}

	@Override
	public PlayerMounts getPlayerMounts(PlayerMountsInfo playerMountsInfo, int mountsId) {
		List<PlayerMounts> list = playerMountsInfo.getPlayerMountsList();
		for (PlayerMounts playerMounts : list) {
			if (playerMounts.getMountsId() == mountsId) {
				return playerMounts;
			}
		}
		return null;
	}

	@Override
	public void changeState(WorldPlayer player, int mountsId) {
		PlayerMountsInfo playerMountsInfo = this.getAllMountsByPlayer(player.getId());

		List<Integer> id = new ArrayList<Integer>();
		List<Boolean> isInUsed = new ArrayList<Boolean>();
		List<PlayerMounts> playerMountsList = playerMountsInfo.getPlayerMountsList();
		for (PlayerMounts playerMounts : playerMountsList) {
			if (playerMounts.getMountsId() == mountsId) {
				playerMounts.setInUsed(!playerMounts.isInUsed());

				id.add(mountsId);
				isInUsed.add(playerMounts.isInUsed());

				if (playerMounts.isInUsed()) {
					player.setPlayerMounts(playerMounts);
				} else {
					player.setPlayerMounts(null);
				}
			} else {
				if (playerMounts.isInUsed()) {
					playerMounts.setInUsed(!playerMounts.isInUsed());
					id.add(playerMounts.getMountsId());
					isInUsed.add(playerMounts.isInUsed());
				}
			}
		}
		update(playerMountsInfo);
		ChangeStateOK changeStateOK = new ChangeStateOK();
		changeStateOK.setMountsId(ServiceUtils.getInts(id.toArray()));
		changeStateOK.setIsInUsed(ServiceUtils.getBooleans(isInUsed.toArray()));

		player.sendData(changeStateOK);
	}

	@Override
	public void update(PlayerMountsInfo playerMountsInfo) {
		try {
			cacheService.update(playerMountsInfo);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	@Override
	public PlayerMounts getIsUseMounts(WorldPlayer player) {
		PlayerMountsInfo playerMountsInfo = this.getAllMountsByPlayer(player.getId());
		List<PlayerMounts> list = playerMountsInfo.getPlayerMountsList();
		for (PlayerMounts playerMounts : list) {
			if (playerMounts.isInUsed()) {
				return playerMounts;
			}
		}
		return null;

	}

	@Override
	public String getMountsJson(PlayerMounts playerMounts) {
		if (playerMounts == null) {
			return "";
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("mountsId", playerMounts.getMountsId());
		map.put("name", playerMounts.getName());
		map.put("advancedLevel", playerMounts.getAdvancedLevel());
		map.put("upgradeLevel", playerMounts.getUpgradeLevel());
		map.put("fighting", playerMounts.getFighting());
		map.putAll(JsonUtil.parseMap(playerMounts.getPropertyJson()));
		return JSONObject.fromObject(map).toString();
	}

	@Override
	public void initPlayerData(WorldPlayer player) {
		PlayerMountsInfo playerMountsInfo = this.getAllMountsByPlayer(player.getId());
		List<PlayerMounts> list = playerMountsInfo.getPlayerMountsList();
		for (PlayerMounts playerMounts : list) {
			try {
				calculateMounts(playerMounts);
			} catch (Exception e) {
				log.info(e, e);
			}
		}
		this.update(playerMountsInfo);
	}

	/**
	 * 获取玩家坐骑数量
	 * 
	 * @param player
	 * @return 玩家坐骑数量
	 */
	@Override
	public int getPlayerMountsNum(WorldPlayer player) {
		PlayerMountsInfo info = this.getAllMountsByPlayer(player.getId());
		return info.getPlayerMountsList().size();
	}

	/**
	 * 获取玩家的全部坐骑
	 * 
	 * @param player
	 *            玩家
	 * @return 玩家的全部坐骑数据
	 */
	@Override
	public List<PlayerMounts> getAllPlayerMounts(WorldPlayer player) {
		PlayerMountsInfo info = this.getAllMountsByPlayer(player.getId());
		return info.getPlayerMountsList();
	}

	/**
	 * 升品质
	 */
	@Override
	public void upgradeQuality(WorldPlayer player, int originMountId, int newMountItemId) {
		PlayerMountsInfo playerMountsInfo = this.getAllMountsByPlayer(player.getId());
		PlayerMounts playerMounts = this.getPlayerMounts(playerMountsInfo, originMountId);
		Mounts mounts = mountsService.getMountsByItemId(newMountItemId);
		playerMounts.setMountsId(mounts.getId());
		Item newItem = itemService.getItemById(newMountItemId);
		playerMounts.setName(newItem.getName());
		calculateMounts(playerMounts);
		update(playerMountsInfo);
		// Origin type 2 is the same value advanced uses. The player's fight power and info are
		// refreshed afterwards.
		sendResult(player, playerMounts, Byte.parseByte("2"), true);
		player.updateFight();
		ServiceManager.getManager().getPlayerService().sendPlayerInfo(player);
		GameLogService.upgradeMountsQuality(player.getId(), mountsService.getMounts(originMountId)
				.getItemId(), newItem.getId());
	}

	@Override
	public void updatePlayerMounts(int playerId, int mountsId, short upgradeLevel,
			short advancedLevel, int quality, int oldQuality, int itemId) {
		try {
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("playerId", playerId);

			PlayerMountsInfo playerMountsInfo = this.getAllMountsByPlayer(playerId);
			PlayerMounts playerMounts = this.getPlayerMounts(playerMountsInfo, mountsId);

			if (playerMounts != null) {
				// 品质不变，只更新等级和阶级
				if (quality == oldQuality) {
					playerMounts.setUpgradeLevel(upgradeLevel);
					playerMounts.setAdvancedLevel(advancedLevel);

					update(playerMountsInfo);
				} else {

					// 品质改变，删除原坐骑信息，给新坐骑
					Item newItem = itemService.getItemById(itemId);
					if (newItem.isMounts()) {
						// Removing the old entry first keeps exist and getLowMountsId from
						// matching it. Otherwise giveMounts could return early, or upgrade that
						// entry in place, instead of adding the new mount.
						deletePlayerMounts(playerMountsInfo, mountsId);

						// 给坐骑
						giveMounts(
								ServiceManager.getManager().getPlayerService()
										.getWorldPlayerById(playerId), newItem);
						Mounts mounts = mountsService.getMountsByItemId(itemId);

						// update
						playerMountsInfo = this.getAllMountsByPlayer(playerId);
						playerMounts = this.getPlayerMounts(playerMountsInfo, mounts.getId());
						playerMounts.setUpgradeLevel(upgradeLevel);
						playerMounts.setAdvancedLevel(advancedLevel);

						update(playerMountsInfo);
					}
				}
			}
		} catch (Throwable e) {
			log.info(e, e);
		}
	}

	public void deletePlayerMounts(PlayerMountsInfo playerMountsInfo, int mountsId) {

		List<PlayerMounts> list = playerMountsInfo.getPlayerMountsList();
		for (Iterator<PlayerMounts> it = list.iterator(); it.hasNext();) {
			PlayerMounts playerMounts = it.next();
			if (playerMounts.getMountsId() == mountsId) {
				// 从集合中删除
				it.remove();
				break;
			}
		}
		playerMountsInfo.setPlayerMountsList(list);
		update(playerMountsInfo);

	}
}
