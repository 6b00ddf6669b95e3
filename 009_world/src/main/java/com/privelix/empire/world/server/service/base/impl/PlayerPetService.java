/*
 * Keeps each player's pets in one PlayerPetInfo record held by the cache service and runs the pet
 * operations on it: granting, activating, levelling by consuming other pets, advancing, rebirth,
 * skill rerolls, gift rerolls, evolution to quality 4, recycling and a daily pet shop. Operations
 * such as upgrade, advanced and rebirth follow the same pattern. They load the record through
 * getAllPetByPlayer, which also repairs it and writes it back, then change PlayerPet objects in
 * its list, persist with update, and notify the client through sendResult for changed or added
 * pets and sendDelResult for removed instance ids. calculatePet recomputes properties and fighting
 * power. Once the fetter open level is reached, it first re-evaluates fetter bonuses across all of
 * the player's pets, and it keeps the active pet's score in a Redis rank set. Shop time, cost,
 * item count and VIP refresh limits live in static fields filled by reloadPetStoreRefreshInfo,
 * which must run before the shop is pushed.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.cache.UpdatePlayer;
import com.privelix.empire.protocol.data.pet.ChangeStateOK;
import com.privelix.empire.protocol.data.pet.DeletePet;
import com.privelix.empire.protocol.data.pet.GetPetStoreOk;
import com.privelix.empire.protocol.data.pet.PetInfoOK;
import com.privelix.empire.protocol.data.pet.ResetSkillOK;
import com.privelix.empire.world.annotation.Event;
import com.privelix.empire.world.bean.ButtonInfo;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Pet;
import com.privelix.empire.world.bean.PetAdvanceEvo;
import com.privelix.empire.world.bean.PetAdvanced;
import com.privelix.empire.world.bean.PetRebirth;
import com.privelix.empire.world.bean.PetSkillNew;
import com.privelix.empire.world.bean.PetStoreItem;
import com.privelix.empire.world.bean.PetUpgrade;
import com.privelix.empire.world.bean.PetsFetters;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.bean.PlayerPetInfo;
import com.privelix.empire.world.common.util.ParamValue;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPetAdvanceEvoService;
import com.privelix.empire.world.server.service.base.IPetAdvancedService;
import com.privelix.empire.world.server.service.base.IPetRebirthService;
import com.privelix.empire.world.server.service.base.IPetService;
import com.privelix.empire.world.server.service.base.IPetSkillService;
import com.privelix.empire.world.server.service.base.IPetUpgradeService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerPetService;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.base.ITaskService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import edu.emory.mathcs.backport.java.util.Collections;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * Registered as a Spring bean under its full class name. As a default singleton, one instance
 * serves every player, so the non-injected fields below (open levels and shop settings) are shared
 * state rather than per-player data.
 */
@Service("com.privelix.empire.world.server.service.base.impl.PlayerPetService")
public class PlayerPetService implements IPlayerPetService {
	private Logger log = Logger.getLogger(PlayerPetService.class);

	/**
	 * Source of the per-player PlayerPetInfo record and of the whole config tables read with
	 * getAll (PetsFetters, PetSkillNew, PetStoreItem). Changes made in this class are persisted by
	 * handing the same record back to its update.
	 */
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ItemService")
	private IItemService itemService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
	private IPlayerItemService playerItemService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PetSkillService")
	private IPetSkillService petSkillService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PetService")
	private IPetService petService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PetUpgradeService")
	private IPetUpgradeService petUpgradeService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PetAdvancedService")
	private IPetAdvancedService petAdvancedService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PetRebirthService")
	private IPetRebirthService petRebirthService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.TaskService")
	private ITaskService taskService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.RankService")
	private IRankService rankService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
	private IOperationParamService operationParamService;
	/**
	 * Holds the RANK_HALL_PETFORCE sorted set, scored by the active pet's fighting power plus a
	 * time-based tie-break part. It is written in changeState and calculatePet0 and read back in
	 * getAllPetByPlayer.
	 */
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	private IRedisService redisService;

	/**
	 * Skill rows of this type are skipped when refreshPetSkill works out how many skill slots an
	 * advance level unlocks, so they never add a slot.
	 */
	public static final int PET_SKILL_TYPE_10 = 10;
	// 宠物羁绊开启等级
	private int PETS_FETTER_OPEN_LEVEL = 20;
	// 宠物开启等级
	private int PETS_OPEN_LEVEL = 11;

	/**
	 * Central loader. It fetches the record keyed by playerId; on a miss it creates and registers
	 * an empty one already marked checkForceRank 1. It then repairs derived data, tops up skills
	 * and writes the record back. Because it writes on every call, even read-only callers such as
	 * exist and getPetNum persist these repairs. If a cache call throws, the error is only logged,
	 * and the value returned can be null or only partly repaired.
	 */
	@Override
	public PlayerPetInfo getAllPetByPlayer(int playerId) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("playerId", playerId);
		PlayerPetInfo playerPetInfo = null;
		try {
			playerPetInfo = cacheService.getBean(PlayerPetInfo.class, param);
			if (playerPetInfo == null) {
				playerPetInfo = new PlayerPetInfo();
				playerPetInfo.setPlayerId(playerId);
				playerPetInfo.setCheckForceRank(1);
				playerPetInfo = cacheService.addBeanByPlayerOnly(playerPetInfo, playerId);
			} else if (playerPetInfo.getPetItemIdSet().isEmpty() && !playerPetInfo.getPlayerPetList().isEmpty()) {
				IPetAdvanceEvoService petAdvanceEvoService = ServiceManager.getManager().getPetAdvanceEvoServcie();
				for (PlayerPet pet : playerPetInfo.getPlayerPetList()) {
					if (pet.getQuality() == 4) {
						PetAdvanceEvo petAdvanceEvo = petAdvanceEvoService.getPetAdvanceEvoById(pet.getItemId());
						if (petAdvanceEvo != null) {
							playerPetInfo.getPetItemIdSet().add(petAdvanceEvo.getId1());
						} else {
							playerPetInfo.getPetItemIdSet().add(pet.getItemId());
						}
					} else {
						playerPetInfo.getPetItemIdSet().add(pet.getItemId());
					}
				}
			}

			// Runs once per record: it recovers the active pet's rankTime from its Redis score and
			// marks the record. The score is built as fighting × CONTROLDIGI + (CONTROLTIME −
			// rankTime). So score % CONTROLDIGI gives back CONTROLTIME − rankTime whenever that
			// part is below CONTROLDIGI, and subtracting it from CONTROLTIME yields rankTime. A
			// score of −1 is taken as no entry and leaves rankTime alone.
			if (playerPetInfo.getCheckForceRank() != 1) {
				playerPetInfo.setCheckForceRank(1);
				long score = (long) redisService.score(RankService.RANK_HALL_PETFORCE, String.valueOf(playerId));
				if (score != -1) {
                	long rankTime = RankService.CONTROLTIME - score % RankService.CONTROLDIGI;
                	for(PlayerPet playerPet : playerPetInfo.getPlayerPetList()){
                		if(playerPet.isInUsed()){
                			playerPet.setRankTime(rankTime);
                		}
                	}
                }
			}

			// 每次刷新宠物技能
			for (PlayerPet pp : playerPetInfo.getPlayerPetList()) {
				// refreshPetSkill only appends slots the pet lacks and returns early once the
				// count matches. Running it on every load therefore changes nothing for pets whose
				// skills are already complete.
				refreshPetSkill(pp);
			}

			// Persists the new record, the rebuilt id set, the recovered rankTime and any appended
			// skills in one write.
			cacheService.update(playerPetInfo);
		} catch (Throwable e) {
			// Errors are swallowed. The caller receives whatever playerPetInfo held when the
			// exception occurred, which is null if the initial cache lookup failed.
			log.error("", e);
		}

		return playerPetInfo;
	}

	/**
	 * 是否拥有该宠物
	 */
	@Override
	public boolean exist(WorldPlayer player, int playerPetId) {
		// Linear scan by instance id (playerPetId), not by item id. Loading through
		// getAllPetByPlayer also applies its repairs and write-back.
		PlayerPetInfo playerPetInfo = getAllPetByPlayer(player.getId());
		List<PlayerPet> list = playerPetInfo.getPlayerPetList();
		for (PlayerPet playerPet : list) {
			if (playerPet.getPlayerPetId() == playerPetId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 给玩家添加一个宠物
	 * 
	 * @param player
	 *            玩家信息
	 * @param itemId
	 *            宠物itemId
	 * @param num
	 *            数量
	 */
	@Override
	public void givePet(WorldPlayer player, int itemId, int num, int origin, byte operType) {
		// Wraps the single item into one-element lists for the batch overload; the gift list that
		// overload returns is discarded here.
		List<Integer> list = new ArrayList<Integer>();
		list.add(itemId);
		List<Integer> numList = new ArrayList<Integer>();
		numList.add(num);
		givePet(player, list, numList, origin, operType);
	}

	/**
	 * 给玩家批量添加宠物
	 * 
	 * @param player
	 *            玩家信息
	 * @param itemIdList
	 *            宠物itemId
	 * @param numList
	 *            数量
	 */
	@Override
	public List<Integer> givePet(WorldPlayer player, List<Integer> itemIdList, List<Integer> numList, int origin,
			byte operType) {
		// Grants pets from parallel lists, pairing itemIdList[i] with numList[i]. A baby item
		// stacks into one instance per item id. Any other item creates numList[i] separate
		// instances of count 1, each with a fresh id from incrFlag and computed properties. The
		// returned gifts hold one entry per baby entry (gift plus fetterGift) and one per non-baby
		// instance. For itemIdList [baby A, B] and numList [3, 2] it has 1 + 2 = 3 entries.
		PlayerPetInfo playerPetInfo = getAllPetByPlayer(player.getId());
		PlayerPet playerPet = null;
		List<PlayerPet> addList = new ArrayList<PlayerPet>();
		List<PlayerPet> babyList = new ArrayList<PlayerPet>();
		// 对应宠物的天赋
		List<Integer> giftList = new ArrayList<Integer>();
		Item item = null;
		List<Item> pets = new ArrayList<Item>();
		for (int i = 0, size = itemIdList.size(); i < size; i++) {
			int itemId=itemIdList.get(i);
			item = itemService.getItemById(itemId);
			// Every granted item id goes into the ever-owned set, babies included; being a set,
			// repeated grants leave a single entry.
			playerPetInfo.getPetItemIdSet().add(itemId);
			if (item.isPetBaby()) {
				// Babies are matched by item id, so all copies of one baby item share one instance
				// whose num grows. Only the first grant of that item consumes a new instance id.
				playerPet = getPlayerPetByItemId(playerPetInfo, itemIdList.get(i));
				if (playerPet != null) {
					// 如果已经获得该宠物幼崽，则将其数量增加
					playerPet.setNum(playerPet.getNum() + numList.get(i));
					babyList.add(playerPet);
				} else {
					// New baby instances skip calculatePet; calculatePet0 would return early for
					// babies anyway, since they carry no properties.
					playerPet = createPlayerPet(itemIdList.get(i), numList.get(i));
					playerPet.setPlayerPetId(playerPetInfo.incrFlag());
					playerPetInfo.getPlayerPetList().add(playerPet);
					addList.add(playerPet);
				}
				giftList.add(playerPet.getGift() + playerPet.getFetterGift());
			} else {
				for (int num = 0; num < numList.get(i); num++) {
					// 宠物实例
					playerPet = createPlayerPet(itemIdList.get(i), 1);
					playerPet.setPlayerPetId(playerPetInfo.incrFlag());
					// Grants whose origin equals 11020 replace the random gift with the configured
					// value scaled by 100, the same star-to-gift scale createPlayerPetSetGift
					// applies. A configured 5 becomes gift 500.
					if (origin == 11020) {
						int firstRechargeGainPetGift = operationParamService.getFirstRechargeGainPetGift();
						playerPet.setGift(firstRechargeGainPetGift * 100);
					}
					// 基础属性计算
					calculatePet(player, playerPet);
					// Each instance joins playerPetList only after its properties and fighting
					// power have been computed.
					addList.add(playerPet);
					playerPetInfo.getPlayerPetList().add(playerPet);
					pets.add(item);
					giftList.add(playerPet.getGift());
				}
			}
		}
		// Task progress receives one Item per non-baby instance created. Baby grants add nothing
		// to pets, so an all-baby grant passes an empty list.
		taskService.addPetTask(player.getId(), pets);
		// Message type 2 marks pets new to the client, and type 1 marks existing instances whose
		// num grew. Empty lists send nothing.
		if (addList.size() > 0) {
			// 发送消息，通知客户端宠物增加
			sendResult(player, addList, Byte.parseByte("2"), operType);
		}
		if (babyList.size() > 0) {
			// 宠物幼崽数量增加
			sendResult(player, babyList, Byte.parseByte("1"), operType);
		}
		// Written once after the loop and both messages, covering every instance added or stacked
		// above.
		update(playerPetInfo);
		return giftList;
	}

	/**
	 * 批量添加玩家宠物（指定天赋）
	 * 
	 * @param player
	 *            玩家信息
	 * @param itemIdList
	 *            宠物道具ID
	 * @param numList
	 *            宠物个数
	 * @param giftList
	 *            宠物天赋
	 */
	@Override
	public List<Integer> givePet(WorldPlayer player, List<Integer> itemIdList, List<Integer> numList,
			List<Integer> giftList, int origin, byte operType) {
		// Same flow as the two-list overload, except that new instances take their gift from
		// giftList[i] through createPlayerPetSetGift, and there is no origin-based override.
		// Results are appended to the caller's own giftList rather than a new list. The list
		// returned is therefore the input gifts followed by one entry per baby entry and per
		// non-baby instance. While the lists start at equal length, giftList.get(i) still reads
		// the original values, because appends land after them.
		PlayerPetInfo playerPetInfo = getAllPetByPlayer(player.getId());
		PlayerPet playerPet = null;
		List<PlayerPet> addList = new ArrayList<PlayerPet>();
		List<PlayerPet> babyList = new ArrayList<PlayerPet>();
		Item item = null;
		List<Item> pets = new ArrayList<Item>();
		for (int i = 0, size = itemIdList.size(); i < size; i++) {
			item = itemService.getItemById(itemIdList.get(i));
			playerPetInfo.getPetItemIdSet().add(item.getId());
			if (item.isPetBaby()) {
				playerPet = getPlayerPetByItemId(playerPetInfo, itemIdList.get(i));
				if (playerPet != null) {
					// 如果已经获得该宠物，则将其数量增加
					playerPet.setNum(playerPet.getNum() + numList.get(i));
					babyList.add(playerPet);
				} else {
					// A baby stack that already exists keeps its stored gift; giftList[i] only
					// applies when the baby instance is created.
					playerPet = createPlayerPetSetGift(itemIdList.get(i), numList.get(i), giftList.get(i));
					playerPet.setPlayerPetId(playerPetInfo.incrFlag());
					playerPetInfo.getPlayerPetList().add(playerPet);
					addList.add(playerPet);
				}
				giftList.add(playerPet.getGift() + playerPet.getFetterGift());
			} else {
				for (int num = 0; num < numList.get(i); num++) {
					// 宠物实例
					playerPet = createPlayerPetSetGift(itemIdList.get(i), 1, giftList.get(i));
					playerPet.setPlayerPetId(playerPetInfo.incrFlag());
					// 基础属性计算
					calculatePet(player, playerPet);
					addList.add(playerPet);
					playerPetInfo.getPlayerPetList().add(playerPet);
					pets.add(item);
					giftList.add(playerPet.getGift());
				}
			}
		}
		taskService.addPetTask(player.getId(), pets);
		if (addList.size() > 0) {
			// 发送消息，通知客户端宠物增加
			sendResult(player, addList, Byte.parseByte("2"), operType);
		}
		if (babyList.size() > 0) {
			// 宠物幼崽数量增加
			sendResult(player, babyList, Byte.parseByte("1"), operType);
		}
		update(playerPetInfo);
		return giftList;
	}

	/**
	 * 发送消息，通知客户端宠物删除
	 * 
	 * @param player
	 *            玩家信息
	 * @param list
	 *            宠物列表
	 */
	private void sendDelResult(WorldPlayer player, List<PlayerPet> list) {
		// Sends the removed instance ids as one int array. An empty list sends nothing, so callers
		// pass their delete lists unconditionally.
		if (list.size() == 0)
			return;
		DeletePet deletePet = new DeletePet();
		List<Integer> playerPetIdList = new ArrayList<Integer>();
		for (PlayerPet playerPet : list) {
			playerPetIdList.add(playerPet.getPlayerPetId());
		}
		deletePet.setPlayerPetId(ServiceUtils.getInts(playerPetIdList.toArray()));
		player.sendData(deletePet);
	}

	/**
	 * 发送消息，通知客户端宠物变化
	 * 
	 * @param player
	 *            玩家信息
	 * @param list
	 *            宠物列表
	 * @param type
	 *            宠物来源，1表示原有，2表示新增
	 */
	@Override
	public void sendResult(WorldPlayer player, List<PlayerPet> list, byte type, byte operType) {
		// Flattens the pets into parallel arrays, where index k of every array describes the k-th
		// pet, and sends one PetInfoOK. The gift sent is gift plus fetterGift, and the type byte
		// is repeated for every pet. operType passes through: this class uses 2 for upgrades, gift
		// washes and recycling, 3 for advancing and 4 for rebirth and evolution. givePet forwards
		// its caller's value.
		if (list.size() == 0)
			return;
		PetInfoOK ok = new PetInfoOK();
		List<Integer> itemId = new ArrayList<Integer>();
		List<String> name = new ArrayList<String>();
		List<String> icon = new ArrayList<String>();
		List<String> animation = new ArrayList<String>();
		List<Short> advancedLevel = new ArrayList<Short>();
		List<Short> upgradeLevel = new ArrayList<Short>();
		List<String> property = new ArrayList<String>();
		List<Integer> gift = new ArrayList<Integer>();
		List<Integer> inbornSkill = new ArrayList<Integer>();
		List<Integer> commonSkill1 = new ArrayList<Integer>();
		List<Integer> commonSkill2 = new ArrayList<Integer>();
		List<Boolean> isInUsed = new ArrayList<Boolean>();
		List<Integer> playerPetId = new ArrayList<Integer>();
		List<Byte> orginType = new ArrayList<Byte>();
		List<Integer> num = new ArrayList<Integer>();
		List<Integer> petExp = new ArrayList<Integer>();
		List<Integer> fighting = new ArrayList<Integer>();
		List<String> skill = new ArrayList<String>();
		List<Integer> petSkinItemId = new ArrayList<Integer>();
		List<String> fetterStatus = new ArrayList<String>();
		for (PlayerPet playerPet : list) {
			itemId.add(playerPet.getItemId());
			name.add(playerPet.getName());
			icon.add(playerPet.getIcon());
			animation.add(playerPet.getAnimation());
			advancedLevel.add(playerPet.getAdvancedLevel());
			upgradeLevel.add(playerPet.getUpgradeLevel());
			property.add(playerPet.getPropertyJson());
			gift.add(playerPet.getGift() + playerPet.getFetterGift());
			commonSkill1.add(playerPet.getCommonSkill1());
			commonSkill2.add(playerPet.getCommonSkill2());
			isInUsed.add(playerPet.isInUsed());
			playerPetId.add(playerPet.getPlayerPetId());
			orginType.add(type);
			num.add(playerPet.getNum());
			petExp.add(playerPet.getExp());
			fighting.add(playerPet.getFighting());
			inbornSkill.add(playerPet.getInbornSkill());
			skill.add(playerPet.getSkill());
			petSkinItemId.add(playerPet.getSkinItemId());
			fetterStatus.add(playerPet.getFetterStatusString());
		}
		// ServiceUtils converts each boxed Object array into the primitive array the message field
		// takes.
		ok.setItemId(ServiceUtils.getInts(itemId.toArray()));
		ok.setName(ServiceUtils.getStrings(name.toArray()));
		ok.setIcon(ServiceUtils.getStrings(icon.toArray()));
		ok.setAnimation(ServiceUtils.getStrings(animation.toArray()));
		ok.setAdvancedLevel(ServiceUtils.getShorts(advancedLevel.toArray()));
		ok.setUpgradeLevel(ServiceUtils.getShorts(upgradeLevel.toArray()));
		ok.setProperty(ServiceUtils.getStrings(property.toArray()));
		ok.setGift(ServiceUtils.getInts(gift.toArray()));
		ok.setCommonSkill1(ServiceUtils.getInts(commonSkill1.toArray()));
		ok.setCommonSkill2(ServiceUtils.getInts(commonSkill2.toArray()));
		ok.setIsInUsed(ServiceUtils.getBooleans(isInUsed.toArray()));
		ok.setPlayerPetId(ServiceUtils.getInts(playerPetId.toArray()));
		ok.setOriginType(ServiceUtils.getBytes(orginType.toArray()));
		ok.setNum(ServiceUtils.getInts(num.toArray()));
		ok.setPetExp(ServiceUtils.getInts(petExp.toArray()));
		ok.setOperType(operType);
		ok.setFighting(ServiceUtils.getInts(fighting.toArray()));
		ok.setInbornSkill(ServiceUtils.getInts(inbornSkill.toArray()));
		ok.setSkill(ServiceUtils.getStrings(skill.toArray()));
		ok.setPetSkinItemId(ServiceUtils.getInts(petSkinItemId.toArray()));
		ok.setFetterStatus(ServiceUtils.getStrings(fetterStatus.toArray()));
		player.sendData(ok);
	}

	/**
	 * 根据宠物ID创建一个新的宠物对象
	 * 
	 * @param itemId
	 *            宠物ID
	 * @return 新的宠物对象
	 */
	private PlayerPet createPlayerPet(int itemId, int num) {
		// Builds an unsaved instance at level 1, advance 0, exp 0, resting and with no common
		// skills. The gift comes from Pet.getGiftResult and the inborn skill from
		// getRandomInbornSkill; name, icon, quality and animation are copied from the Item. It
		// sets neither the instance id nor properties, so callers assign an id from incrFlag and
		// run calculatePet.
		Item item = itemService.getItemById(itemId);
		// 宠物提供随机天赋、天生技能
		Pet pet = petService.getPetByItemId(itemId);
		// 创建新的宠物对象
		PlayerPet playerPet = new PlayerPet();
		playerPet.setItemId(itemId);
		// 升级
		playerPet.setUpgradeLevel((short) 1);
		// 升阶
		playerPet.setAdvancedLevel((short) 0);
		// 创建日期
		playerPet.setCreateDate(new Date());
		// 经验
		playerPet.setExp(0);
		playerPet.setInUsed(false);
		// 天赋
		playerPet.setGift(pet.getGiftResult());
		playerPet.setCommonSkill1(0);
		playerPet.setCommonSkill2(0);
		playerPet.setName(item.getName());

		playerPet.setIcon(item.getIcon());
		playerPet.setNum(num);
		playerPet.setQuality(item.getQuality());
		playerPet.setAnimation(item.getAnimationIndexCode());

		int inbornskill = pet.getRandomInbornSkill();
		playerPet.setInbornSkill(inbornskill);

		return playerPet;
	}

	/**
	 * 创建宠物(可指定天赋)
	 * 
	 * @param itemId
	 * @param num
	 * @param gift
	 *            (大于0且不大于40的,指星级)
	 */
	private PlayerPet createPlayerPetSetGift(int itemId, int num, int gift) {
		// Same construction as createPlayerPet, but the caller chooses the gift. A gift from 1 to
		// 40 is read as a star count and stored times 100, so 5 becomes 500. Zero, negative values
		// and anything above 40 fall back to the random getGiftResult, so a raw gift such as 4500
		// cannot be passed through this path.
		Item item = itemService.getItemById(itemId);
		// 宠物提供随机天赋、天生技能
		Pet pet = petService.getPetByItemId(itemId);
		// 创建新的宠物对象
		PlayerPet playerPet = new PlayerPet();
		playerPet.setItemId(itemId);
		// 升级
		playerPet.setUpgradeLevel((short) 1);
		// 升阶
		playerPet.setAdvancedLevel((short) 0);
		// 创建日期
		playerPet.setCreateDate(new Date());
		// 经验
		playerPet.setExp(0);
		playerPet.setInUsed(false);

		// 天赋
		if (gift > 0 && gift <= 40) {
			// 若gift大于0且不大于40,即值为星级,不是天赋值
			playerPet.setGift(gift * 100);
		} else {
			playerPet.setGift(pet.getGiftResult());
		}
		playerPet.setCommonSkill1(0);
		playerPet.setCommonSkill2(0);
		playerPet.setName(item.getName());

		playerPet.setIcon(item.getIcon());
		playerPet.setNum(num);
		playerPet.setQuality(item.getQuality());
		playerPet.setAnimation(item.getAnimationIndexCode());

		int inbornskill = pet.getRandomInbornSkill();
		playerPet.setInbornSkill(inbornskill);

		return playerPet;
	}

	/**
	 * 宠物信息有变化，需要更新下缓存
	 * 
	 * @param playerPetInfo
	 *            玩家的宠物集合信息
	 */
	@Override
	public void update(PlayerPetInfo playerPetInfo) {
		// Write-through for the whole record. Failures are logged and not rethrown, so callers
		// continue as though the write succeeded.
		try {
			cacheService.update(playerPetInfo);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	/**
	 * 宠物状态切换（休息/出战）
	 * 
	 * @param player
	 *            角色信息
	 * @param playerPetId
	 *            宠物id
	 */
	@Override
	public void changeState(WorldPlayer player, int playerPetId) {
		// Toggles the selected pet between active and resting and sets every other active pet to
		// resting, so at most that one pet stays active. Only instances whose state changed go
		// into the ChangeStateOK arrays. An unknown playerPetId toggles nothing but still rests
		// any active pet.
		PlayerPetInfo playerPetInfo = getAllPetByPlayer(player.getId());
		List<Integer> playerPetIdList = new ArrayList<Integer>();
		List<Boolean> isInUsed = new ArrayList<Boolean>();
		List<PlayerPet> list = playerPetInfo.getPlayerPetList();
		boolean flag = true;
		for (PlayerPet playerPet : list) {
			if (playerPet.getPlayerPetId() == playerPetId) {
				// 将休息状态改为出战，将出战状态改为休息
				playerPet.setInUsed(!playerPet.isInUsed());
				playerPetIdList.add(playerPet.getPlayerPetId());
				isInUsed.add(playerPet.isInUsed());
				// Activating a pet stamps its rankTime on first use only, then writes fighting ×
				// CONTROLDIGI + (CONTROLTIME − rankTime). Of two pets with equal fighting, the one
				// with the earlier rankTime gets the higher score; fighting 1200 puts 1200 ×
				// CONTROLDIGI into the high part.
				if (playerPet.isInUsed()) {
					// 设置玩家信息中的出战宠物
					player.setPlayerPet(playerPet);
					if(playerPet.getRankTime() == 0){
						playerPet.setRankTime(System.currentTimeMillis()/1000);
					}
					long score = playerPet.getFighting() * RankService.CONTROLDIGI + (RankService.CONTROLTIME - playerPet.getRankTime());
					redisService.addSortedSet(RankService.RANK_HALL_PETFORCE,score, String.valueOf(player.getId()));
					redisService.delSortedSet(RankService.RANK_HALL_PETFORCE,0, -10001);
					flag = false;
					GameLogService.petFight(player.getId(), playerPet.getPlayerPetId(), playerPet.getItemId(),
							playerPet.getUpgradeLevel());
				} else {
					// Resting the pet clears the player's active pet and removes the player's
					// entry from the pet force rank.
					player.setPlayerPet(null);
					rankService.deleteRank(RankService.RANK_HALL_PETFORCE, String.valueOf(player.getId()));
					GameLogService.petRest(player.getId(), playerPet.getPlayerPetId(), playerPet.getItemId());
				}
			} else if (playerPet.isInUsed()) {
				// 除了当前点击的宠物外，其他宠物对象的出战状态均为休息
				playerPet.setInUsed(false);
				// update list
				playerPetIdList.add(playerPet.getPlayerPetId());
				isInUsed.add(playerPet.isInUsed());
				// flag is still true only while the newly activated pet has not yet been reached.
				// A previously active pet earlier in the list therefore deletes the rank entry
				// before the new one is added, and one later in the list leaves the fresh entry in
				// place. When the toggle rests the pet or matches nothing, flag stays true and the
				// entry is deleted.
				if(flag) {
					rankService.deleteRank(RankService.RANK_HALL_PETFORCE, String.valueOf(player.getId()));
				}
			}
		}
		update(playerPetInfo);
		ChangeStateOK ok = new ChangeStateOK();
		ok.setPlayerPetId(ServiceUtils.getInts(playerPetIdList.toArray()));
		ok.setIsInUsed(ServiceUtils.getBooleans(isInUsed.toArray()));
		player.sendData(ok);
		// Players in a room get their room info resynchronised after the switch.
		if (player.getRoomId() > 0) {
			ServiceManager.getManager().getRoomService().synRoomInfo(player);
		}
	}

	/**
	 * 升级
	 * 
	 * @param player
	 *            角色信息
	 * @param playerPetId
	 *            被升级宠物id
	 * @param playerPetIdArr
	 *            素材宠物id
	 * @param num
	 *            消耗宠物个数
	 */
	@Override
	public void upgrade(WorldPlayer player, int playerPetId, int[] playerPetIdArr, int[] num) {
		// Levels a pet by consuming other instances in three phases. It validates every material,
		// charges item 2 equal to the exp gained, then removes materials and applies the exp. Any
		// failed check returns before anything is changed or sent. Materials listed more than once
		// are merged first: ids [7, 7] with counts [1, 2] become {7: 3} and are checked against
		// the stack as one.
		PlayerPetInfo playerPetInfo = getAllPetByPlayer(player.getId());
		// 被升级宠物
		PlayerPet playerPet = getPlayerPet(playerPetInfo, playerPetId);
		// 被升级宠物的升级信息
		PetUpgrade petUpgrade = petUpgradeService.getPetUpgrade(playerPet.getUpgradeLevel(), playerPet.getQuality());
		List<PlayerPet> delList = new ArrayList<PlayerPet>();
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		for (int i = 0, len = playerPetIdArr.length; i < len; i++) {
			if (map.get(playerPetIdArr[i]) != null) {
				map.put(playerPetIdArr[i], map.get(playerPetIdArr[i]) + num[i]);
			} else {
				map.put(playerPetIdArr[i], num[i]);
			}
		}
		PlayerPet playerPetArr = null;
		// Each material must exist, differ from the target, have a positive merged count, be
		// unadvanced, have a stack at least that large, and be no higher in quality than the
		// target.
		for (Entry<Integer, Integer> entry : map.entrySet()) {
			playerPetArr = getPlayerPet(playerPetInfo, entry.getKey());
			if (playerPetArr == null) {
				// 该玩家并没有这类宠物
				return;
			}
			if (entry.getKey() == playerPetId) {
				// 被升级宠物不能作为素材
				return;
			}
			if (entry.getValue() <= 0) {
				// 消耗数量非法
				return;
			}
			if (playerPetArr.getAdvancedLevel() >= 1) {
				// 该宠物已经升阶
				return;
			}
			if (!enough(playerPetInfo, entry.getKey(), entry.getValue())) {
				// 素材不足
				return;
			}
			if (playerPetArr.getQuality() > playerPet.getQuality()) {
				// 素材宠物品质高于被升级宠物
				return;
			}
		}

		//====打印升级消耗日志===============
		int beforeLevel = playerPet.getUpgradeLevel();
		String costPetIds = "";
		int addExp = 0;
		PetUpgrade petUpgradeTem = null;
		Pet pet = null;
		List<PlayerPet> rsList = new ArrayList<PlayerPet>();
		// A material yields its accumulated exp once (totalExp of the row one level below plus its
		// current exp), plus the per-copy Pet exp times the count consumed. A material with a row
		// total of 100, 20 current exp, Pet exp 50 and count 2 gives 100 + 20 + 50 × 2 = 220. When
		// no row exists for the level below, only current exp plus per-copy exp counts.
		for (Entry<Integer, Integer> entry : map.entrySet()) {
			// 计算该宠物提供的升级经验
			playerPetArr = getPlayerPet(playerPetInfo, entry.getKey());
			petUpgradeTem = petUpgradeService.getPetUpgrade((short) (playerPetArr.getUpgradeLevel() - 1),
					playerPetArr.getQuality());
			pet = petService.getPetByItemId(playerPetArr.getItemId());
			if(petUpgradeTem==null) {
				addExp += ((playerPetArr.getExp()) + pet.getExp() * entry.getValue());
			}else {
				addExp += ((petUpgradeTem.getTotalExp() + playerPetArr.getExp()) + pet.getExp() * entry.getValue());
			}
		}
		// 确认玩家万贯足够，消耗与获得经验相等
		int gold = addExp;
		// The cost in item 2 equals addExp one for one. A shortfall returns after validation,
		// still before any change.
		if(!playerItemService.enoughByItemId(player, 2, gold)) {
			return;
		}
		// 扣除万贯，再把材料宠物删掉
		playerItemService.usePlayerItemByItemId(player, 2, gold, 72003);

		for (Entry<Integer, Integer> entry : map.entrySet()) {
			// 删除消耗的宠物
			playerPetArr = getPlayerPet(playerPetInfo, entry.getKey());
			// Stacks that would reach zero or below are removed whole and reported via
			// sendDelResult; others shrink and are resent as updates.
			if (playerPetArr.getNum() - entry.getValue() <= 0) {
				playerPetInfo.getPlayerPetList().remove(playerPetArr);
				delList.add(playerPetArr);
			} else {
				playerPetArr.setNum(playerPetArr.getNum() - entry.getValue());
				rsList.add(playerPetArr);
			}
			// Builds the log text as ",itemId,count;" per material, and the leading comma is cut
			// by substring(1) when logging. So 1001×2 and 1002×1 log as "1001,2;,1002,1;".
			costPetIds += ","+playerPetArr.getItemId()+","+entry.getValue()+";";
		}

		boolean flag = false;
		// 宠物等级不超过玩家等级
		int totalExp = playerPet.getExp() + addExp;
		// Exp spills over level by level: while the pooled exp covers the current row's exp, the
		// level rises and the next row is loaded. Take rows needing 100 at level 5, 150 at level 6
		// and more than 50 at level 7, with 300 exp and player level 10. The pet reaches level 7
		// with 50 left. The loop stops at the player's level; a pet already at or above it gains
		// no level but keeps all the exp.
		if (playerPet.getUpgradeLevel() < player.getPlayer().getLevel()) {
			while ((totalExp / petUpgrade.getExp()) > 0) {
				playerPet.setUpgradeLevel((short) (playerPet.getUpgradeLevel() + 1));
				totalExp -= petUpgrade.getExp();
				petUpgrade = petUpgradeService.getPetUpgrade(playerPet.getUpgradeLevel(), playerPet.getQuality());
				flag = true;
				taskService.addPetLevelTask(player.getId(), playerPet.getItemId(), playerPet.getUpgradeLevel());
				if (playerPet.getUpgradeLevel() >= player.getPlayer().getLevel()) {
					break;
				}
			}
		}
		// 设宠物经验值
		playerPet.setExp(totalExp);
		// 基础属性计算
		List<PlayerPet> updateList = calculatePet(player, playerPet);
		// rsList now holds the shrunk materials and the target. Pets whose fighting changed
		// through fetters are merged in below, with indexOf keeping each instance once.
		rsList.add(playerPet);
		// 发送消息，通知客户端宠物消失
		sendDelResult(player, delList);
		for (PlayerPet pp : updateList) {
			if (rsList.indexOf(pp) < 0) {
				rsList.add(pp);
			}
		}
		// 发送消息，通知客户端宠物升级
		sendResult(player, rsList, Byte.parseByte("1"), (byte) 2);
		update(playerPetInfo);
		GameLogService.petUpgrade(player.getId(), playerPet.getItemId(), beforeLevel,
				costPetIds.substring(1), gold, addExp, playerPet.getUpgradeLevel(), playerPet.getPlayerPetId());

		// The active pet's JSON is resent to the client as petMessage, read back through
		// getInUsePet. Failures here are printed and do not undo the upgrade.
		try {
			// 如果操作的是上阵宠物,同步玩家宠物信息
			if (playerPet.isInUsed()) {
				UpdatePlayer updatePlayer = new UpdatePlayer();
				PlayerPet pp = getInUsePet(player.getId());
				String[] key = { "petMessage" };
				String[] value = { getPetJson(pp) };
				updatePlayer.setKey(key);
				updatePlayer.setValue(value);
				player.sendData(updatePlayer);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 升级后检查宠物等级相关活动
		if (flag) {
			// Activity checks run only when at least one level was gained.
			checkPetMaxLevel(playerPet.getUpgradeLevel(), player);
		}
	}

	/**
	 * 检查宠物等级相关活动
	 * 
	 * @param level
	 *            宠物等级
	 * @param player
	 *            玩家
	 */
	@Override
	public void checkPetMaxLevel(int level, WorldPlayer player) {
		// Forwards the pet's level to activityInfoCheckMain with the fixed arguments 2 and 6003;
		// nothing else here touches state.
		IActivitiesInfoService activitiesInfoService = ServiceManager.getManager().getActivitiesInfoService();
		activitiesInfoService.activityInfoCheckMain(level, 2, player, null, 6003);
	}

	/**
	 * 升阶
	 * 
	 * @param player
	 *            角色信息
	 * @param playerPetId
	 *            被升阶宠物id
	 * @param playerPetIdArr
	 *            素材宠物id
	 */
	@Override
	public void advanced(WorldPlayer player, int playerPetId, int[] playerPetIdArr) {
		// Advances a pet by one advance level, using the cost list of the next level's PetAdvanced
		// row. Non-pet costs come from the item bag and pet costs from submitted instances. Checks
		// come before any deduction, and a failed check returns without sending anything.
		// Afterwards the pet may unlock common skills, gains skill slots through refreshPetSkill,
		// and is recomputed and resent.
		PlayerPetInfo playerPetInfo = getAllPetByPlayer(player.getId());
		// 被升阶宠物
		PlayerPet playerPet = getPlayerPet(playerPetInfo, playerPetId);
		int petItemId = playerPet.getItemId();
		// 如果是进阶得来，需要特别处理，才能获得对应的培养消耗
		if(playerPet.getQuality()==4 && String.valueOf(petItemId).charAt(0)=='3') {
			// Quality 4 pets whose item id starts with the digit 3 look up costs under the id
			// 20000 lower, so 31005 reads the rows of 11005.
			petItemId=petItemId-20000;
		}
		// 被升阶宠物的升阶信息
		PetAdvanced petAdvanced = petAdvancedService.getPetAdvanced((short) (playerPet.getAdvancedLevel() + 1),
				petItemId);
		List<ParamInfo> paramInfoList = petAdvanced.getCostList();
		Item item = null;
		// 记录所有消耗的宠物
		List<PlayerPet> delList = new ArrayList<PlayerPet>();
		// 记录所有删除宠物的天赋
		List<String> delGiftList = new ArrayList<>();
		PlayerPet playerPetTem = null;
		// 次数
		Map<Integer,Integer> sendMap = new HashMap<Integer,Integer>();
		// 计算各种材料宠物的数量
		Set<Integer> usedIdSet = new HashSet<Integer>();
		// Each submitted instance id may appear once. Material instances are then counted per item
		// id, so three instances of item 1005 give sendMap {1005: 3}.
		for (int i = 0, len = playerPetIdArr.length; i < len; i++) {
			if (!usedIdSet.add(playerPetIdArr[i])) {
				// 同一宠物不能重复计数
				return;
			}
			playerPetTem = getPlayerPet(playerPetInfo, playerPetIdArr[i]);
			if (sendMap.get(playerPetTem.getItemId()) != null) {
				sendMap.put(playerPetTem.getItemId(), sendMap.get(playerPetTem.getItemId()) + 1);
			} else {
				sendMap.put(playerPetTem.getItemId(), 1);
			}
		}
		// Pet costs compare against those counts and item costs against the bag. A pet cost whose
		// item id was never submitted also fails.
		for (ParamInfo paramInfo : paramInfoList) {
			item = itemService.getItemById(paramInfo.getKey());
			if (item.isPet()) {
				// 材料宠物数量不足
				if(sendMap.get(item.getId())==null || sendMap.get(item.getId())<paramInfo.getValue()) {
					return;
				}
			} else {
				if (!playerItemService.enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue())) {
					return;
				}
			}
		}

		//====打印升阶消耗日志===============
		int beforeLevel = playerPet.getAdvancedLevel();
		int costGoldNum = 0;
		String cost = "";
		Map<Integer,Integer> needMap = new HashMap<Integer,Integer>();

		// Item costs are deducted here, with item 2 totalled separately for the log. needMap ends
		// up holding every cost entry, but only pet item ids are read from it below.
		for (ParamInfo paramInfo : paramInfoList) {
			item = itemService.getItemById(paramInfo.getKey());
			if (item.isPet()) {
				needMap.put(paramInfo.getKey(), paramInfo.getValue());
			} else {
				// 扣除道具并记录消耗
				playerItemService.usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(),
						72004);
				if(paramInfo.getKey()==2) {
					costGoldNum+=paramInfo.getValue();
				}else {
					cost = cost+";"+paramInfo.getKey()+","+ paramInfo.getValue();
				}
			}
			needMap.put(paramInfo.getKey(), paramInfo.getValue());
		}
		String costPetIds="";
		// 删除消耗的宠物
		for (int i = 0, len = playerPetIdArr.length; i < len; i++) {
			playerPetTem = getPlayerPet(playerPetInfo, playerPetIdArr[i]);
			if (needMap.get(playerPetTem.getItemId()) != null && needMap.get(playerPetTem.getItemId()) > 0) {
				delList.add(playerPetTem);
				playerPetInfo.getPlayerPetList().remove(playerPetTem);
				needMap.put(playerPetTem.getItemId(), needMap.get(playerPetTem.getItemId())-1);
				costPetIds +=","+4+";"+playerPetTem.getItemId()+","+1+";";
				// 积攒升阶过程中所有消耗宠物的天赋
				delGiftList.add(String.valueOf((playerPetTem.getGift() + playerPetTem.getFetterGift())));
			}
		}
		// 设升阶等级
		playerPet.setAdvancedLevel((short) (playerPet.getAdvancedLevel() + 1));
		// Only pets below quality 4 take their name, icon and animation from the advance row;
		// quality 4 pets keep their current look.
		if(playerPet.getQuality()!=4) {
			playerPet.setName(petAdvanced.getEvoName());
			playerPet.setIcon(petAdvanced.getEvoIcon());
			playerPet.setAnimation(petAdvanced.getAnimation());
		}
		// 判断普通技能1初始化
		if (playerPet.getCommonSkill1() == 0 && playerPet.getAdvancedLevel() == 1) {
			// Common skill 1 is rolled when the pet reaches advance level 1. Common skill 2 is
			// rolled at level 3, through getCommonSkillOther with skill 1 as its argument. A pet
			// that already has the skill keeps it.
			playerPet.setCommonSkill1(petSkillService.getCommonSkillByRate());
		}
		// 判断普通技能2初始化
		if (playerPet.getCommonSkill2() == 0 && playerPet.getAdvancedLevel() == 3) {
			playerPet.setCommonSkill2(petSkillService.getCommonSkillOther(playerPet.getCommonSkill1()));
		}
		// 记录消耗宠物的天赋
		playerPet.addDelGift(delGiftList);

		// 刷新宠物技能
		refreshPetSkill(playerPet);

		// 基础属性计算
		calculatePet(player, playerPet);
		List<PlayerPet> rsList = new ArrayList<PlayerPet>();
		rsList.add(playerPet);
		// 发送消息，通知客户端宠物消失
		sendDelResult(player, delList);
		// 发送消息，通知客户端宠物升阶
		sendResult(player, rsList, Byte.parseByte("1"), (byte) 3);
		update(playerPetInfo);
		// Task progress and the active pet's petMessage sync follow the write. The log uses empty
		// strings when no pet or no non-gold item was consumed.
		taskService.addPetJJTask(player.getId(), playerPet.getItemId(), playerPet.getAdvancedLevel());
		// 如果操作的是上阵宠物,同步玩家宠物信息
		if(playerPet.isInUsed()) {
			ServiceManager.getManager().getPlayerService().updatePlayerInfo(player, "petMessage",
					getPetJson(playerPet));
		}
		GameLogService.petAdvance(player.getId(), playerPet.getItemId(), beforeLevel,
				costPetIds.isEmpty() ? "" : costPetIds.substring(1), costGoldNum,
				cost.isEmpty() ? "" : cost.substring(1),
				playerPet.getAdvancedLevel(), playerPet.getPlayerPetId());
	}

	// 宠物羁绊
	private PetsFetters getPetsFetters(int itemId) {
		// Returns the first fetter row naming itemId as content or content2, reading the whole
		// table on each call. No match or a cache error gives null, which callers treat as having
		// no fetters.
		try {
			List<PetsFetters> all = cacheService.getAll(PetsFetters.class);
			for (PetsFetters pf : all) {
				if (itemId == pf.getContent() || itemId == pf.getContent2()) {
					return pf;
				}
			}
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * 计算有羁绊的宠物属性
	 */
	private void calculatePetWithFetters(PlayerPet playerPet, List<PlayerPet> petList, PetsFetters fetters) {
		// 清除羁绊的属性加成
		playerPet.clearFetterAttr();
		// 羁绊天赋加成清零
		playerPet.setFetterGift(0);

		// 羁绊状态清零
		for (int i = 0; i < 4; i++)
			playerPet.getFetterStatusList().set(i, 0);

		// 宠物等级小于羁绊开启等级，不计算羁绊
		if (playerPet.getUpgradeLevel() < PETS_FETTER_OPEN_LEVEL) {
			// The bonuses, fetterGift and all four status flags are cleared before this return. A
			// pet below the open level therefore ends with no fetter effect at all rather than
			// stale bonuses.
			return;
		}

		// Evaluates fetter tiers 1 to 4 independently. A condition (param1 item id, param2 stars,
		// param3 level) is met when another pet of the player has that item id with enough stars
		// and level. For pets with ids of 30000 and above, the id1 of their evo row also counts as
		// a match. The inner break counts each condition at most once. A tier with an empty
		// condition list matches with cnt 0.
		for (int i = 1; i <= 4; i++) {
			List<ParamValue> list = fetters.getFetters(i);
			int cnt = 0;
			for (ParamValue pv : list) {
				for (PlayerPet p : petList) {
					// 跳过自身
					if (p == playerPet) {
						continue;
					}
					// 橙色宠物，可使用原本宠物itemId进行判断。
					int originId = 0;
					if (p.getItemId() >= 30000) {
						PetAdvanceEvo petAdvanceEvo = ServiceManager.getManager().getPetAdvanceEvoServcie()
								.getPetAdvanceEvoById(p.getItemId());
						originId = petAdvanceEvo.getId1();
					}

					// Stars come from the other pet's gift plus its current fetterGift, divided by
					// 100. A value already raised earlier in the same calculatePet pass therefore
					// counts here.
					if (p.getItemId() == pv.getParam1() || originId == pv.getParam1()) {
						// 星级和等级需满足条件
						if (petService.getStarByGift((p.getGift() + p.getFetterGift()) / 100) >= pv.getParam2()
								&& p.getUpgradeLevel() >= pv.getParam3()) {
							cnt++;
							break;
						}
					}
				}
			}

			if (cnt == list.size()) {
				List<ParamValue> attrList = fetters.getAttribute(i);
				for (ParamValue pv : attrList) {
					// Attribute id 99 adds to fetterGift scaled by 100, so a 2 adds 200. Every
					// other id adds param2 to the fetter attribute of that property type, summed
					// across tiers, and the tier's status flag i−1 is set.
					if (pv.getParam1() == 99) {
						// 天赋加成
						playerPet.setFetterGift(pv.getParam2() * 100 + playerPet.getFetterGift());
					} else {
						playerPet.setFetterAttr(pv.getParam1(), pv.getParam2() + playerPet.getFetterAttr(pv.getParam1()));
					}
				}

				playerPet.getFetterStatusList().set(i - 1, 1);
			}
		}
	}

	/**
	 * 宠物属性计算
	 * 
	 * @param player
	 *            玩家信息
	 * @param playerPet
	 *            宠物信息
	 */
	private void calculatePet0(WorldPlayer player, PlayerPet playerPet) {
		// Recomputes properties and fighting power for one pet; unknown items and babies return
		// before anything changes. The property rate comes from the PetAdvanced row for the
		// current advance level. Quality 4 pets without a row use the row of the item id 20000
		// lower; other pets without a row keep rate 0.
		Item item = itemService.getItemById(playerPet.getItemId());
		if (null == item || item.isPetBaby()) {
			// 宠物幼崽无基础属性，无升级属性，无升阶属性
			return;
		}
		Pet pet = ServiceManager.getManager().getPetService().getPetByItemId(playerPet.getItemId());
		// 取得当前宠物升阶项
		PetAdvanced petAdvanced = petAdvancedService.getPetAdvanced(playerPet.getAdvancedLevel(),
				playerPet.getItemId());
		short rate = 0;
		if (petAdvanced != null) {
			rate = petAdvanced.getPropertyRate();
		} else {
			// 橙色宠物使用原本宠物的升阶项
			if (playerPet.getQuality() == 4) {
				petAdvanced = petAdvancedService.getPetAdvanced(playerPet.getAdvancedLevel(),
						playerPet.getItemId() - 20000);
				rate = petAdvanced.getPropertyRate();
			}
		}

		// 基础属性计算
		int temValue = 0;
		byte[] propertyType = ServiceManager.getManager().getOperationParamService().getPlayerProperty();
		Map<String, Double> param = new HashMap<String, Double>();
		// Each property is the base item value, plus growth × level / 100 in integer arithmetic,
		// plus the advance scale from rate, plus the fetter attribute. Growth 250 at level 10 on
		// base 100 gives 100 + 2500 / 100 = 125 before scaling. The stored property excludes gift;
		// only the copy handed to the fight formula is scaled by gift plus fetterGift.
		for (byte type : propertyType) {
			playerPet.clearProperty(type);
			// 基础属性
			temValue = item.getProperty(type);
			// 升级属性
			temValue += pet.getProperty(type) * playerPet.getUpgradeLevel() / 100;
			// 升阶属性
			temValue += ServiceUtils.getScale(temValue, (int) rate);
			// 羁绊属性
			temValue += playerPet.getFetterAttr(type);
			playerPet.setProperty(type, temValue);
			temValue = ServiceUtils.getGiftScale(temValue, playerPet.getGift() + playerPet.getFetterGift());
			// 战力计算所需要参数
			param.put("{" + type + "}", (double) temValue);
		}

		// Fighting is the ceiling of the formula over all "{type}" parameters. A changed value, or
		// a rankTime still at 0, stamps rankTime with the current epoch second, so the tie-break
		// part of the rank score restarts whenever power changes.
		int fight = (int) Math.ceil(ServiceUtils.getFightResult(param));
		if(fight != playerPet.getFighting()){
			playerPet.setRankTime(System.currentTimeMillis()/1000);
		}
		if(playerPet.getRankTime() == 0){
			playerPet.setRankTime(System.currentTimeMillis()/1000);
		}
		playerPet.setFighting(fight);
		// Only the active pet writes its score into the rank set, using the same fighting ×
		// CONTROLDIGI + (CONTROLTIME − rankTime) layout as changeState.
		if(playerPet.isInUsed()){
			long score = fight * RankService.CONTROLDIGI + (RankService.CONTROLTIME - playerPet.getRankTime());
			redisService.addSortedSet(RankService.RANK_HALL_PETFORCE,score, String.valueOf(player.getId()));
			redisService.delSortedSet(RankService.RANK_HALL_PETFORCE,0, -10001);
		}
    	
	}

	private List<PlayerPet> calculatePet(WorldPlayer player, PlayerPet playerPet, boolean checkFetter) {
		// Recomputes a pet and, when fetters may be affected, every pet whose fetter state can
		// change. The fetter pass runs when checkFetter is true or the pet is at or above the
		// fetter open level. Returns the target first, then any pet whose fighting changed during
		// the pass. The target can appear twice; callers merge the list with indexOf.
		boolean check = checkFetter;
		// 达到羁绊开启等级进行羁绊检测
		if (playerPet.getUpgradeLevel() >= PETS_FETTER_OPEN_LEVEL) {
			check = true;
		}

		List<PlayerPet> update = new ArrayList<PlayerPet>();
		update.add(playerPet);

		if (check) {
			List<PlayerPet> all = getAllPetByPlayer(player.getId()).getPlayerPetList();

			for (PlayerPet t : all) {
				// Because && binds tighter than ||, this reads as (t is the target and
				// checkFetter) or (t is at the open level). A forced pass therefore also clears
				// fetters on a target that has dropped below the open level.
				if (t == playerPet && checkFetter || t.getUpgradeLevel() >= PETS_FETTER_OPEN_LEVEL) {
					PetsFetters fetters = getPetsFetters(t.getItemId());
					if (fetters != null) {
						int fight = t.getFighting();

						// 记录上阵宠物原本的羁绊状态
						String fetterStatus = null;
						if(t.isInUsed()) {
							fetterStatus = t.getFetterStatusString();
						}
						calculatePetWithFetters(t, all, fetters);
						
						// Without a forced pass, pets for which isFettered is false after
						// recalculation keep their old properties and are not recomputed.
						if (!t.isFettered() && !checkFetter) {
							continue;
						}
						calculatePet0(player, t);
						if (t.getFighting() != fight) {
							update.add(t);
							// An active pet whose fetter status string differs from the one
							// captured before recalculation refreshes the player's fight and adds
							// the REDDOTTYPE_246 red dot.
							if(t.isInUsed() && !t.getFetterStatusString().equals(fetterStatus)) {
								player.updateFight();
								ServiceManager.getManager().getPlayerRedDotService()
								.addRedDot(player.getId(), PlayerRedDotService.REDDOTTYPE_246, (short) 1);
							}
						}
					}
				}
			}
		}
		// The target is recomputed last in every case, so its properties are fresh even when no
		// fetter pass ran or the pass skipped it.
		calculatePet0(player, playerPet);
		return update;
	}
	/**
	 * Default entry point with no forced fetter pass, so fetters are only re-evaluated once the
	 * pet is at or above the open level.
	 */
	@Override
	public List<PlayerPet> calculatePet(WorldPlayer player, PlayerPet playerPet) {
		return calculatePet(player, playerPet, false);
	}

	/**
	 * 宠物重生：等级和升阶归零，返还培养宠物和经验幼崽
	 * 
	 * @param player
	 *            角色信息
	 * @param playerPetId
	 *            重生的宠物id
	 */
	@Override
	public void rebirth(WorldPlayer player, int playerPetId) {
		// Resets a pet to level 1 and advance 0 for the first cost of the PetRebirth row for its
		// advance level, refunding material pets and exp babies. A missing pet, or one already at
		// level 1 with advance 0, returns at once. A shortfall returns before any deduction.
		// Evolved quality 4 pets revert to their base item id and also refund their evolution's
		// needPetNum pets.
		PlayerPetInfo playerPetInfo = getAllPetByPlayer(player.getId());
		// 被重生宠物
		PlayerPet playerPet = getPlayerPet(playerPetInfo, playerPetId);
		if (playerPet == null) {
			return;
		}
		if (playerPet.getAdvancedLevel() == 0 && playerPet.getUpgradeLevel() == 1) {
			return;
		}
		// 被重生宠物的重生信息
		PetRebirth petRebirth = petRebirthService.getPetRebirth(playerPet.getAdvancedLevel());
		// 获取消耗项
		ParamInfo paramInfo = petRebirth.getCost(0);

		// 判断材料是否足够
		if (!playerItemService.enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue())) {
			return;
		}
		// 将材料从玩家身上扣除。
		playerItemService.usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(), 72002);
		PetUpgrade petUpgrade = null;
		
		int tmpItemId = playerPet.getItemId();
		// 橙色宠物返还的宠物数量
		int orangeBackPetNum = 0;
		// 橙色宠物重生，itemId由3xxxx改回1xxxx
		if (playerPet.getQuality() == 4 && String.valueOf(tmpItemId).charAt(0) == '3') {
			// Item ids starting with 3 drop by 20000, so 31005 becomes 11005. The upgrade row is
			// read while quality is still 4, so the refunded exp follows the quality 4 table
			// before quality is reset from the base item.
			tmpItemId = tmpItemId - 20000;
			playerPet.setItemId(tmpItemId);
			// 根据宠物ID获取进化数据
			PetAdvanceEvo petAdvanceEvo = ServiceManager.getManager().getPetAdvanceEvoServcie()
							.getPetAdvanceEvo(playerPet.getItemId());
			orangeBackPetNum = petAdvanceEvo.getNeedPetNum();
			// 按橙色品质取升级项，用于计算返还经验
			petUpgrade = petUpgradeService.getPetUpgrade((short) (playerPet.getUpgradeLevel() - 1),
					playerPet.getQuality());
			Item item = itemService.getItemById(playerPet.getItemId());
			playerPet.setQuality(item.getQuality());
		} else if (playerPet.getQuality() == 4 && tmpItemId < 0) {
			// A quality 4 pet with a negative item id is moved up by 20000 and takes its quality
			// from that item; no extra pets or quality 4 exp table apply in this branch.
			tmpItemId = tmpItemId + 20000;
			playerPet.setItemId(tmpItemId);
			Item item = itemService.getItemById(playerPet.getItemId());
			playerPet.setQuality(item.getQuality());
		}
		playerPetInfo.getPetItemIdSet().add(playerPet.getItemId());
		
		// 取得当前宠物升阶项
		PetAdvanced petAdvanced = petAdvancedService.getPetAdvanced(playerPet.getAdvancedLevel(), playerPet.getItemId());
		// Other pets take the upgrade row one level below their level. Total exp is that row's
		// totalExp plus current exp, or just current exp when no row exists.
		if(petUpgrade==null) {
			petUpgrade = petUpgradeService.getPetUpgrade((short) (playerPet.getUpgradeLevel() - 1),playerPet.getQuality());
		}
		// 宠物累计经验
		int totalExp = 0;
		if(petUpgrade==null) {
			totalExp+=playerPet.getExp();
		}else {
			totalExp+=(petUpgrade.getTotalExp() + playerPet.getExp());
		}
		
		// 返还的培养宠物数量
		int backPetNum = petAdvanced.getTotalPet() + orangeBackPetNum;
		double totalExpd = totalExp * 1.0;
		int petId = 0;
		// Exp is refunded as babies: item 11007 when total exp is at least 10000, otherwise 11000,
		// numbering floor(total / baby exp). With 25000 exp and a baby worth 3000, item 11007 is
		// chosen and 8 babies are returned. Exp below one baby's worth is not refunded.
		if (totalExpd >= 10000.0) {
			petId = 11007;
		} else {
			petId = 11000;
		}
		// 经验幼崽
		Pet pet = petService.getPetByItemId(petId);
		PlayerPet playerPetBaby = getPlayerPetByItemId(playerPetInfo, petId);
		// 经验幼崽提供的经验
		int babyExp = pet.getExp();
		double babyExpd = babyExp * 1.0;
		// 返还的经验幼崽数量
		int backBabyNum = (int) Math.floor(totalExpd / babyExpd);
		List<PlayerPet> addList = new ArrayList<PlayerPet>();
		List<PlayerPet> updateList = new ArrayList<PlayerPet>();
		// The pet is reset from its item: quality, levels, exp, a new random inborn skill, cleared
		// common skills and an empty skill string. Its skill slots are later rebuilt by
		// refreshPetSkill.
		Item item = itemService.getItemById(playerPet.getItemId());
		playerPet.setQuality(item.getQuality());
		playerPet.setAdvancedLevel((short) 0);
		playerPet.setUpgradeLevel((short) 1);
		playerPet.setExp(0);
		Pet currentpet = petService.getPetByItemId(playerPet.getItemId());
		// 获取随机天生技能
		int inbornskill = currentpet.getRandomInbornSkill();
		playerPet.setInbornSkill(inbornskill);
		playerPet.setCommonSkill1(0);
		playerPet.setCommonSkill2(0);
		playerPet.setName(item.getName());

		playerPet.setIcon(item.getIcon());
		playerPet.setAnimation(item.getAnimationIndexCode());
		
		// 清空技能
		playerPet.setSkill("");
		// 基础属性计算
		List<PlayerPet> calUpdateList = calculatePet(player, playerPet, true);
		updateList.add(playerPet);
		PlayerPet newPlayerPet = null;
		List<String> upgradePetGift = playerPet.getUpgradePetGift();
		// Refunded material pets are fresh instances of the reverted item. The i-th one takes the
		// i-th stored gift from getUpgradePetGift when one exists; the rest keep random gifts.
		for (int i = 0; i < backPetNum; i++) {
			newPlayerPet = createPlayerPet(playerPet.getItemId(), 1);
			newPlayerPet.setPlayerPetId(playerPetInfo.incrFlag());
			addList.add(newPlayerPet);
			
			if (upgradePetGift != null && upgradePetGift.size() > i) {
				// 按顺序还原消耗宠物的天赋
				String gift = upgradePetGift.get(i);
				newPlayerPet.setGift(Integer.valueOf(gift));
			}
			calculatePet(player, newPlayerPet);
			playerPetInfo.getPlayerPetList().add(newPlayerPet);
		}
		// Babies stack onto an existing instance of the chosen item when one is present; otherwise
		// a new instance holds the whole count.
		if (backBabyNum > 0) {
			if (playerPetBaby == null) {
				newPlayerPet = createPlayerPet(petId, backBabyNum);
				newPlayerPet.setPlayerPetId(playerPetInfo.incrFlag());
				addList.add(newPlayerPet);
				// 基础属性计算
				calculatePet(player, newPlayerPet);
				playerPetInfo.getPlayerPetList().add(newPlayerPet);
			} else {
				playerPetBaby.setNum(playerPetBaby.getNum() + backBabyNum);
				updateList.add(playerPetBaby);
			}
		}

		// 发送消息，通知新增的宠物
		sendResult(player, addList, Byte.parseByte("2"), (byte) 4);
		// Changed pets from the fetter pass are merged once into the update message, which is sent
		// after the message for newly added pets.
		for (PlayerPet pp : calUpdateList) {
			if (updateList.indexOf(pp) < 0) {
				updateList.add(pp);
			}
		}
		// 发送消息,通知客户端宠物变化
		sendResult(player, updateList, Byte.parseByte("1"), (byte) 4);
		update(playerPetInfo);
		taskService.addKeyTask(player.getId(), "petcs", playerPet.getItemId());
		GameLogService.petRebirth(player.getId(), playerPet.getItemId(), playerPet.getUpgradeLevel(),
				playerPet.getAdvancedLevel(), paramInfo.getValue(),
				playerPet.getItemId()+","+backPetNum+";"+11000+","+backBabyNum);
	}

	/**
	 * 重置宠物技能
	 * 
	 * @param player
	 *            角色信息
	 * @param playerPetId
	 *            被重置宠物id
	 * @param lock
	 *            锁定的技能id，-1表示不锁定
	 */
	@Override
	public void resetSkill(WorldPlayer player, int playerPetId, int lock) throws ProtocolException {
		// Rerolls common skills for the cost configured for the reroll type. Type 1: only skill 1
		// is set, so it is rerolled. Type 2: both are set and nothing is locked, so skill 1 and
		// then skill 2 are rerolled, skill 2 avoiding the new skill 1. Type 3: the other skill is
		// rerolled against the locked one. Any short cost throws ProtocolException before anything
		// is deducted.
		PlayerPetInfo playerPetInfo = getAllPetByPlayer(player.getId());
		// 被重置宠物
		PlayerPet playerPet = getPlayerPet(playerPetInfo, playerPetId);
		if (playerPet == null) {
			return;
		}
		// Returns quietly when there is nothing to reroll: no common skills, a lock on the only
		// skill, or a lock naming neither skill.
		if (playerPet.getCommonSkill1() == 0 && playerPet.getCommonSkill2() == 0) {
			return;
		}
		if (playerPet.getCommonSkill1() == lock && playerPet.getCommonSkill2() == 0) {
			return;
		}
		if (lock != -1 && playerPet.getCommonSkill1() != lock && playerPet.getCommonSkill2() != lock) {
			return;
		}
		// With skill 1 = 40 and skill 2 = 55, lock 55 stays type 3 and rerolls skill 1 through
		// getCommonSkillOther(55); lock −1 gives type 2.
		int type = 3;
		if (playerPet.getCommonSkill1() > 0 && playerPet.getCommonSkill2() == 0) {
			type = 1;
		} else if (playerPet.getCommonSkill1() > 0 && playerPet.getCommonSkill2() > 0 && lock == -1) {
			type = 2;
		}
		List<ParamInfo> list = operationParamService.getPetWashing(type);
		for (ParamInfo paramInfo : list) {
			if (!playerItemService.enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue())) {
				throw new ProtocolException(
						GameMessageService.getGameMessage(player.getLanguage(), "TRATE_LOWTICKETNUM_MESSAGE"), 0,
						player.getClient().getSessionId(), (byte) 96, (byte) 10);
			}

		}
		for (ParamInfo paramInfo : list) {
			// 将材料从玩家身上扣除。
			playerItemService.usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(),
					72005);
		}
		if (type == 1) {
			int skill1 = playerPet.getCommonSkill1();
			playerPet.setCommonSkill1(petSkillService.getCommonSkillOther(skill1));
		} else if (type == 2) {
			int skill1 = playerPet.getCommonSkill1();
			playerPet.setCommonSkill1(petSkillService.getCommonSkillOther(skill1));
			skill1 = playerPet.getCommonSkill1();
			playerPet.setCommonSkill2(petSkillService.getCommonSkillOther(skill1));
		} else if (type == 3) {
			if (playerPet.getCommonSkill1() == lock) {
				playerPet.setCommonSkill2(petSkillService.getCommonSkillOther(lock));
			} else if (playerPet.getCommonSkill2() == lock) {
				playerPet.setCommonSkill1(petSkillService.getCommonSkillOther(lock));
			}
		}
		update(playerPetInfo);
		ResetSkillOK ok = new ResetSkillOK();
		ok.setPlayerPetId(playerPetId);
		ok.setCommonSkill1(playerPet.getCommonSkill1());
		ok.setCommonSkill2(playerPet.getCommonSkill2());
		player.sendData(ok);
		// The new skills are pushed as petMessage whether or not this pet is active, unlike
		// synInUsedPet.
		String petJson = ServiceManager.getManager().getPlayerPetService().getPetJson(playerPet);
		Map<String, String> map = new HashMap<String, String>();
		map.put("petMessage", petJson);
		ServiceManager.getManager().getPlayerService().sendUpdatePlayer(map, player);
	}

	/**
	 * 获取宠物
	 * 
	 * @param playerPetInfo
	 *            宠物集合
	 * @param playerPetId
	 *            宠物id
	 * @return 宠物
	 */
	@Override
	public PlayerPet getPlayerPet(PlayerPetInfo playerPetInfo, int playerPetId) {
		// Linear lookup by instance id; returns null when the player owns no such instance.
		List<PlayerPet> list = playerPetInfo.getPlayerPetList();
		for (PlayerPet playerPet : list) {
			if (playerPet.getPlayerPetId() == playerPetId) {
				return playerPet;
			}
		}
		return null;
	}
	@Override
	public PlayerPet getPlayerPet(WorldPlayer player,int playerPetId) {
		PlayerPetInfo playerPetInfo = getAllPetByPlayer(player.getId());
		return getPlayerPet(playerPetInfo, playerPetId);
	}

	/**
	 * 是否有足够数量的宠物
	 * 
	 * @param player
	 *            角色信息
	 * @param itemId
	 *            宠物道具id
	 * @param num
	 *            宠物数量
	 * @return true： 足够
	 */
	@Override
	public boolean enoughByItemId(WorldPlayer player, int itemId, int num) {
		// Counts instances with the item id, not their num, and returns true the moment the
		// running count equals num. For num 2 and three matching instances, it returns at the
		// second. The comparison runs inside the loop, so an empty list gives false.
		PlayerPetInfo playerPetInfo = getAllPetByPlayer(player.getId());
		List<PlayerPet> list = playerPetInfo.getPlayerPetList();
		int total = 0;
		for (PlayerPet playerPet : list) {
			if (playerPet.getItemId() == itemId) {
				total++;
			}
			if (total == num) {
				return true;
			}
		}
		return false;
	}

	@Override
	public PlayerPet getPlayerPetByItemId(PlayerPetInfo playerPetInfo, int itemId) {
		// Returns the first instance with the item id; the baby paths use it to find the stack to
		// grow.
		List<PlayerPet> list = playerPetInfo.getPlayerPetList();
		for (PlayerPet playerPet : list) {
			if (playerPet.getItemId() == itemId) {
				return playerPet;
			}
		}
		return null;
	}

	@Override
	public PlayerPet getInUsePet(int playerId) {
		// Returns the first active pet, or null; changeState keeps at most one pet active.
		PlayerPetInfo playerPetInfo = getAllPetByPlayer(playerId);
		List<PlayerPet> list = playerPetInfo.getPlayerPetList();
		for (PlayerPet playerPet : list) {
			if (playerPet.isInUsed()) {
				return playerPet;
			}
		}
		return null;
	}

	/**
	 * 是否有足够数量的宠物
	 * 
	 * @param player
	 *            角色信息
	 * @param playerPetId
	 *            宠物id
	 * @param num
	 *            宠物数量
	 * @return true： 足够
	 */
	@Override
	public boolean enough(WorldPlayer player, int playerPetId, int num) {
		PlayerPetInfo playerPetInfo = getAllPetByPlayer(player.getId());
		return enough(playerPetInfo, playerPetId, num);
	}

	@Override
	public boolean enough(PlayerPetInfo playerPetInfo, int playerPetId, int num) {
		// True when the instance exists and its stack num is at least num. Unlike enoughByItemId,
		// it reads the stack count of one instance.
		List<PlayerPet> list = playerPetInfo.getPlayerPetList();
		for (PlayerPet playerPet : list) {
			if (playerPet.getPlayerPetId() == playerPetId && playerPet.getNum() >= num) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 组装宠物信息json
	 */
	@Override
	public String getPetJson(PlayerPet playerPet) {
		// Builds the petMessage JSON; null gives an empty string. The gift field is gift plus
		// fetterGift. The parsed property JSON is merged last, so any key it shares with the
		// fields above overwrites them.
		if (playerPet == null) {
			return "";
		} else {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("itemId", playerPet.getItemId());
			map.put("name", playerPet.getName());
			map.put("icon", playerPet.getIcon());
			map.put("animation", playerPet.getAnimation());
			map.put("advancedLevel", playerPet.getAdvancedLevel());
			map.put("upgradeLevel", playerPet.getUpgradeLevel());
			map.put("inbornSkill", playerPet.getInbornSkill());
			map.put("commonSkill1", playerPet.getCommonSkill1());
			map.put("commonSkill2", playerPet.getCommonSkill2());
			map.put("gift", playerPet.getGift() + playerPet.getFetterGift());
			map.put("fighting", playerPet.getFighting());
			// 品质
			map.put("quality", playerPet.getQuality());
			// 宠物技能id
			map.put("skill", playerPet.getSkill());

			// 添加皮肤字段
			map.put("petSkinItemId", playerPet.getSkinItemId());

			map.putAll(JsonUtil.parseMap(playerPet.getPropertyJson()));
			return JSONObject.fromObject(map).toString();
		}
	}

	@Override
	public int getPetNum(WorldPlayer player) {
		// Counts instances, so a stacked baby counts once whatever its num; canAddPet and
		// canAddPetNum apply the limit the same way.
		PlayerPetInfo playerPetInfo = getAllPetByPlayer(player.getId());
		return playerPetInfo.getPlayerPetList().size();
	}

	@Override
	public void initPlayerData(WorldPlayer player) {
		// Recomputes every pet, logging and skipping pets that fail, then writes the record once.
		PlayerPetInfo playerPetInfo = getAllPetByPlayer(player.getId());
		List<PlayerPet> list = playerPetInfo.getPlayerPetList();
		for (PlayerPet playerPet : list) {
			try{
				calculatePet(player, playerPet);
			}catch(Exception e){
				log.info(e,e);
			}
		}
		update(playerPetInfo);
	}

	/**
	 * 刷新名称图标等标签
	 */
	@Override
	public void initPlayerDataIcon(WorldPlayer player) {
		// Resyncs display fields from config. Non-baby pets below quality 4 use the PetAdvanced
		// row for their advance level; other pets use the base Item. Quality is then copied from
		// the Item. Pets whose item is missing are skipped, and a failing pet is logged while the
		// rest are still processed.
		PlayerPetInfo playerPetInfo = getAllPetByPlayer(player.getId());
		List<PlayerPet> list = playerPetInfo.getPlayerPetList();
		PetAdvanced petAdvanced = null;
		Item item = null;
		for (PlayerPet playerPet : list) {
			try {
				// 宠物base
				item = itemService.getItemById(playerPet.getItemId());
				if (item == null)
					continue;
				// 非幼崽且品质不为4时，使用升阶配置
				if (!item.isPetBaby() && item.getQuality() != 4) {
					petAdvanced = petAdvancedService.getPetAdvanced(playerPet.getAdvancedLevel(),
							playerPet.getItemId());
					playerPet.setIcon(petAdvanced.getEvoIcon());
					playerPet.setName(petAdvanced.getEvoName());
					playerPet.setAnimation(petAdvanced.getAnimation());
				} else {
					playerPet.setIcon(item.getIcon());
					playerPet.setAnimation(item.getAnimationIndexCode());
					playerPet.setName(item.getName());
				}
				// 设置品质
				playerPet.setQuality(item.getQuality());
			} catch (Exception e) {
				log.info(e, e);
				try {
					System.out.println("加载宠物失败 PlayerId:" + player.getId() + " AdvancedLevel:"
							+ playerPet.getAdvancedLevel() + " ItemId:" + playerPet.getItemId());
				} catch (Exception e1) {
				}
			}
		}
		update(playerPetInfo);
	}

	/**
	 *
	 * 刷新宠物技能
	 *
	 * @param playerPet
	 */
	public void refreshPetSkill(PlayerPet playerPet) {
		// Appends missing skill slots without touching existing ones. The slot count is the
		// highest type among PetSkillNew rows other than type 10 whose level is at or below the
		// pet's advance level, so types act as slot numbers. With rows of types 1, 2 and 3 needing
		// levels 1, 3 and 5, a pet at advance 3 has 2 slots. Skill "101" then keeps slot 1 and
		// gains a type 2 skill whose subtype differs from 101's. Errors leave the string
		// unchanged.
		try {
			if (playerPet == null)
				return;
			int skillNum = 0;
			List<PetSkillNew> all = cacheService.getAll(PetSkillNew.class);
			for (PetSkillNew psn : all) {
				if (psn.getType() != PET_SKILL_TYPE_10 && playerPet.getAdvancedLevel() >= psn.getLevel()
						&& skillNum < psn.getType()) {
					skillNum = psn.getType();
				}
			}
			String[] skills;
			// Skills are stored as ids joined by "|"; null or empty means no slots. A pet already
			// holding at least skillNum ids is left unchanged.
			if (playerPet.getSkill() == null || "".equals(playerPet.getSkill()))
				skills = new String[0];
			else
				skills = playerPet.getSkill().split("\\|");
			if (skillNum <= skills.length) {
				return;
			}
			List<String> l = new ArrayList<String>();
			Set<Integer> set = new HashSet<Integer>();
			for (int i = 0; i < skillNum; i++) {
				// 原本技能列表
				if (i < skills.length) {
					l.add(skills[i]);
					set.add(getSkillSubType(Integer.valueOf(skills[i])));
				} else {
					PetSkillNew skill = getSkill(all, i + 1, set, -1, 0);
					l.add(String.valueOf(skill.getSkillId()));
					set.add(skill.getSubType());
				}

			}
			StringBuffer sb = new StringBuffer();
			for (String skillId : l) {
				if (sb.length() > 0) {
					sb.append("|");
				}
				sb.append(skillId);
			}
			playerPet.setSkill(sb.toString());
		} catch (Throwable e) {
			log.info(e, e);
		}
	}

	public int getSkillSubType(int skillId) {
		// Finds a skill's subtype by scanning the full table; an unknown id or a cache error
		// yields 0.
		int subType = 0;
		try {
			List<PetSkillNew> all = cacheService.getAll(PetSkillNew.class);

			for (PetSkillNew psn : all) {
				if (psn.getSkillId() == skillId) {
					subType = psn.getSubType();
					break;
				}
			}
		} catch (Throwable e) {
			log.info(e, e);
		}
		return subType;
	}

	/**
	 * 随机技能 根据主要类型
	 * 
	 * @param all
	 *            所有技能
	 * @param type
	 *            索引
	 * @param set
	 *            已包含技能的类型
	 * @param skillId
	 *            排除技能id
	 * @param lockCount
	 *            锁定个数，用于选取不同锁定个数下的概率
	 */
	public PetSkillNew getSkill(List<PetSkillNew> all, int type, Set<Integer> set, int skillId, int lockCount) {
		// Weighted draw among rows of the given type whose subtype is not in set and whose id
		// differs from skillId, with weights from getSkillChance for lockCount. A row wins when
		// the running weight total first exceeds the random number: weights 10, 30, 60 and a roll
		// of 25 pick the second. The winner's subtype is added to the caller's set. With no
		// eligible row, the result is null.
		PetSkillNew petSkillNew = null;
		int num = 0;
		List<PetSkillNew> sl = new ArrayList<PetSkillNew>();
		for (PetSkillNew psn : all) {
			if (psn.getType() == type && !set.contains(psn.getSubType()) && skillId != psn.getSkillId()) {
				sl.add(psn);
				num += getSkillChance(psn, lockCount);
			}
		}
		int randomNum = ServiceUtils.getRandomNum(0, num);
		int nowNum = 0;
		for (PetSkillNew psn : sl) {
			nowNum += getSkillChance(psn, lockCount);
			if (nowNum > randomNum) {
				petSkillNew = psn;
				set.add(psn.getSubType());
				break;
			}
		}

		return petSkillNew;
	}

	/**
	 * 获取对应锁定个数下的技能概率
	 * 
	 * @param psn
	 *            技能数据
	 * @param count
	 *            锁定个数
	 */
	private int getSkillChance(PetSkillNew psn, int count) {
		// Lock counts 1 to 3 use chance1 to chance3. Counts 0, 4 and any others use the base
		// chance, which refreshPetSkill gets by passing 0.
		int chance;
		switch (count) {
			case 1:
				chance = psn.getChance1();
				break;
			case 2:
				chance = psn.getChance2();
				break;
			case 3:
				chance = psn.getChance3();
				break;
			case 4:
			default:
				chance = psn.getChance();
				break;
		}
		return chance;
	}

	/**
	 *
	 * 在同一类型内随机技能等级
	 *
	 * @param type
	 * @param subType
	 */
	private PetSkillNew refreshPetSkillLevel(List<PetSkillNew> all, int type, int subType) {
		// Weighted draw by base chance among rows that share both type and subtype, so the skill
		// is redrawn within its own subtype; returns null when no row matches.
		PetSkillNew petSkillNew = null;
		int num = 0;
		List<PetSkillNew> sl = new ArrayList<PetSkillNew>();
		for (PetSkillNew psn : all) {
			if (psn.getType() == type && psn.getSubType() == subType) {
				sl.add(psn);
				num += psn.getChance();
			}
		}
		int randomNum = ServiceUtils.getRandomNum(0, num);
		int nowNum = 0;
		for (PetSkillNew psn : sl) {
			nowNum += psn.getChance();
			if (nowNum > randomNum) {
				petSkillNew = psn;
				break;
			}
		}

		return petSkillNew;
	}

	/**
	 * 技能洗练
	 *
	 * @param playerPet
	 * @param lockIndex
	 * @param washLevelIndex
	 * @throws Throwable
	 */
	@Override
	public PlayerPet petWashing(WorldPlayer worldPlayer, PlayerPet playerPet, int[] lockIndex, int[] washLevelIndex)
			throws Throwable {
		// Rerolls the pet's skill string for three cost groups. They are a base cost, a lock cost
		// times the number of locked slots, and a level-lock cost times the number of level-washed
		// slots. All groups are checked before any deduction, throwing ProtocolException on a
		// shortfall. Slot indexes are 1-based. The method neither writes the record nor messages
		// the client; it returns the modified pet and logs the before and after strings.
		String beforeSkill = playerPet.getSkill();
		// 记录的消耗材料和其数量.
		StringBuilder costsb = new StringBuilder();
		List<ParamInfo> petWashingNum = operationParamService.getPetWashingNum();
		List<ParamInfo> petWashingLock = operationParamService.getPetWashingLock();
		List<ParamInfo> petWashingLevelLock = operationParamService.getPetWashingLock2();

		//判断道具是否足够
		for (ParamInfo paramInfo : petWashingNum) {
			if (!ServiceManager.getManager().getPlayerItemService().enoughByItemId(worldPlayer, paramInfo.getKey(), paramInfo.getValue())) {
				//返回道具不足
				throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "NOT_ENOUGH"), 0, worldPlayer.getClient().getSessionId(), (byte) 109, (byte) 15);
			}
		}
		if (lockIndex.length > 0) {
			for (ParamInfo paramInfo : petWashingLock) {
				if (!ServiceManager.getManager().getPlayerItemService().enoughByItemId(worldPlayer, paramInfo.getKey(), paramInfo.getValue() * lockIndex.length)){
					//返回道具不足
					throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "NOT_ENOUGH"), 0, worldPlayer.getClient().getSessionId(), (byte) 109, (byte) 15);
				}
			}
		}
		if (washLevelIndex.length > 0) {
			for (ParamInfo paramInfo : petWashingLevelLock) {
				if (!ServiceManager.getManager().getPlayerItemService().enoughByItemId(worldPlayer, paramInfo.getKey(), paramInfo.getValue()*washLevelIndex.length)){
					//返回道具不足
					throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "NOT_ENOUGH"), 0, worldPlayer.getClient().getSessionId(), (byte) 109, (byte) 15);
				}
			}
		}
		//扣除道具
		for (ParamInfo paramInfo : petWashingNum) {
			ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(worldPlayer,paramInfo.getKey(),paramInfo.getValue(), 72005);
			if(costsb.length()>0) {
				costsb.append(",");
			}
			costsb.append(paramInfo.getKey()).append("|").append(paramInfo.getValue());
		}
		if (lockIndex.length > 0) {
			for (ParamInfo paramInfo : petWashingLock) {
				ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(worldPlayer,paramInfo.getKey(),paramInfo.getValue()*lockIndex.length, 72005);
				if(costsb.length()>0) {
					costsb.append(",");
				}
				costsb.append(paramInfo.getKey()).append("|").append(paramInfo.getValue());
			}
		}
		if (washLevelIndex.length > 0) {
			for (ParamInfo paramInfo : petWashingLevelLock) {
				ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(worldPlayer,paramInfo.getKey(),paramInfo.getValue()*washLevelIndex.length, 72005);
				if(costsb.length()>0) {
					costsb.append(",");
				}
				costsb.append(paramInfo.getKey()).append("|").append(paramInfo.getValue());
			}
		}
		//重新随机技能
		List<PetSkillNew> all = cacheService.getAll(PetSkillNew.class);
		String[] skills = playerPet.getSkill().split("\\|");
		List<Integer> petSkillList = new ArrayList<Integer>();
		Set<Integer> petSkillSubTypeSet = new HashSet<Integer>();
		Set<Integer> washLevelSet = new HashSet<Integer>();
		//加限制锁定技能类型
		for (int i = 0; i < lockIndex.length; i++) {
			// Subtypes of locked and level-washed slots are reserved up front, so no rerolled slot
			// can duplicate them. Indexes beyond the current skill count are ignored.
			int in = lockIndex[i] - 1;
			if (in < skills.length) {
				petSkillSubTypeSet.add(getSkillSubType(Integer.valueOf(skills[in])));
			}
		}
		for (int i = 0; i < washLevelIndex.length; i++) {
			int in = washLevelIndex[i] - 1;
			if (in < skills.length) {
				int subType = getSkillSubType(Integer.valueOf(skills[in]));
				petSkillSubTypeSet.add(subType);
				washLevelSet.add(subType);
			}
		}

		// Per slot: a lock keeps the skill, and wins if the slot is also level-washed. A
		// level-washed slot keeps its subtype and redraws within it. Any other slot draws from its
		// slot type, excluding reserved subtypes and its current id, weighted for the lock count.
		// With "101|202|303", lockIndex [2] and washLevelIndex [3], slot 2 stays 202, slot 3
		// redraws within 303's subtype, and slot 1 gets a new type 1 skill other than 101.
		for (int i = 0; i < skills.length; i++) {
			boolean flag = false;
			int subType = getSkillSubType(Integer.valueOf(skills[i]));

			for (int index : lockIndex) {
				if (index - 1 == i) {
					petSkillList.add(Integer.valueOf(skills[i]));
					flag = true;

					//加限制锁定技能类型
					petSkillSubTypeSet.add(subType);
					break;
				}
			}
			if (!flag) {
				PetSkillNew skill;
				if (washLevelSet.contains(subType)) {
					skill = refreshPetSkillLevel(all, i + 1, subType);
				} else {
					skill = getSkill(all, i + 1, petSkillSubTypeSet, Integer.valueOf(skills[i]), lockIndex.length);
					//加限制锁定技能类型
					petSkillSubTypeSet.add(skill.getSubType());
				}
				petSkillList.add(skill.getSkillId());
			}
		}
		StringBuffer sb = new StringBuffer();
		for (Integer skillId : petSkillList) {
			if (sb.length() > 0) {
				sb.append("|");
			}
			sb.append(skillId);
		}
		playerPet.setSkill(sb.toString());
		GameLogService.petWashing(worldPlayer.getId(), playerPet.getItemId(), beforeSkill, costsb.toString(),sb.toString());
		return playerPet;
	}

	/**
	 * 宠物进化为橙色宠物
	 *
	 */
	@Override
	public void evolve(WorldPlayer worldPlayer, PlayerPet evolvePet, int[] playerPetIdArr, int[] consumeNum,
			int newPetItemId, int newNum) {
		// Evolves a pet to quality 4. It consumes material stacks, carries over exp above a
		// configured level, and switches the pet to newPetItemId with newNum. Only negative counts
		// are rejected here; checkPetIsEnough performs ownership and stack-size checks on arrays
		// of the same shape.
		IPlayerPetService playerPetService = ServiceManager.getManager().getPlayerPetService();
		PlayerPetInfo playerPetInfo = playerPetService.getAllPetByPlayer(worldPlayer.getId());

		List<PlayerPet> delList = new ArrayList<PlayerPet>();
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		for (int i = 0, len = playerPetIdArr.length; i < len; i++) {
			if (consumeNum[i] < 0) {
				// 消耗数量非法
				return;
			}
			if (map.get(playerPetIdArr[i]) != null) {
				map.put(playerPetIdArr[i], map.get(playerPetIdArr[i]) + consumeNum[i]);
			} else {
				map.put(playerPetIdArr[i], consumeNum[i]);
			}
		}

		PlayerPet playerPetArr = null;
		
		
		//====打印进化消耗日志===============
		String costPetIds = "";
		int beforPetItemId = evolvePet.getItemId();
		int afterPetItemId = 0;
		
		List<PlayerPet> rsList = new ArrayList<PlayerPet>();
		// Material stacks are reduced or removed as in upgrade; the log lists only their item ids.
		for (Entry<Integer, Integer> entry : map.entrySet()) {
			// 扣除材料宠物数量
			playerPetArr = getPlayerPet(playerPetInfo, entry.getKey());
			if (playerPetArr.getNum() - entry.getValue() <= 0) {
				playerPetInfo.getPlayerPetList().remove(playerPetArr);
				delList.add(playerPetArr);
			} else {
				playerPetArr.setNum(playerPetArr.getNum() - entry.getValue());
				rsList.add(playerPetArr);
			}
			costPetIds += ","+playerPetArr.getItemId();
		}

		// 保留经验所需的宠物等级
		int keepExpNeedLevel = ServiceManager.getManager().getOperationParamService().getKeepExpNeedPetLevel();
		// 根据舍弃的经验和等级计算剩余的经验。
		PetUpgrade petLastUpgrade = ServiceManager.getManager().getPetUpgradeService()
				.getPetUpgrade((short) (evolvePet.getUpgradeLevel() - 1), evolvePet.getQuality());
		PetUpgrade petUpgrade = ServiceManager.getManager().getPetUpgradeService()
				.getPetUpgrade((short) (keepExpNeedLevel - 1), evolvePet.getQuality());
		// 将宠物品质设为橙色
		evolvePet.setQuality((byte)4);
		// Rows are sorted by id and walked for quality 4 entries. When restExp is at least a row's
		// totalExp and below the next row's, the pet takes the next row's level and keeps the
		// excess. Rows at 4000 and 4600 place 4400 at the latter's level with 400 exp. The last
		// row in the table takes its own level; if no row brackets restExp, the level stays 0
		// before the player-level cap.
		List<PetUpgrade> allList = ServiceManager.getManager().getPetUpgradeService().getAllPetUpgrade();
		Collections.sort(allList, new Comparator<PetUpgrade>() {
			public int compare(PetUpgrade p1, PetUpgrade p2) {
				return p1.getId() - p2.getId();
			}
		});
		// 剩余经验
		int restExp = petLastUpgrade.getTotalExp() + evolvePet.getExp() - petUpgrade.getTotalExp();
		// 用剩余经验按橙色品质重新计算等级
		int newLevel = 0;
		for (int i = 0; i < allList.size(); i++) {
			PetUpgrade curPetUpgrade = allList.get(i);
			if (curPetUpgrade.getQuality() == evolvePet.getQuality()) {
				// 判断是否是最后一个升级项
				if (i == (allList.size() - 1)) {
					newLevel = curPetUpgrade.getLevel();
					evolvePet.setExp(restExp - curPetUpgrade.getTotalExp());
					break;
				}
				PetUpgrade nextPetUpgrade = allList.get(i + 1);
				if (restExp >= curPetUpgrade.getTotalExp() && restExp < nextPetUpgrade.getTotalExp()) {
					newLevel = nextPetUpgrade.getLevel();
					evolvePet.setExp(restExp - curPetUpgrade.getTotalExp());
					break;
				}
			}
		}
		// The new level never exceeds the player's level; the exp already set is not trimmed.
		if (newLevel > worldPlayer.getLevel()) {
			newLevel = worldPlayer.getLevel();
		}
		// 重新设置宠物等级和道具
		evolvePet.setUpgradeLevel((short) newLevel);
		// Item id, stack num and look come from the new item. calculatePet then recomputes with
		// quality 4, which calculatePet0 uses to choose its fallback advance row.
		evolvePet.setItemId(newPetItemId);
		evolvePet.setNum(newNum);
		Item item = ServiceManager.getManager().getItemService().getItemById(newPetItemId);
		evolvePet.setIcon(item.getIcon());
		evolvePet.setAnimation(item.getAnimationIndexCode());
		evolvePet.setName(item.getName());
		afterPetItemId = evolvePet.getItemId();
		// 重新计算属性
		calculatePet(worldPlayer, evolvePet);
		rsList.add(evolvePet);

		sendDelResult(worldPlayer, delList);
		sendResult(worldPlayer, rsList, Byte.parseByte("1"), (byte) 4);
		update(playerPetInfo);
		synInUsedPet(worldPlayer,evolvePet);
		GameLogService.advanceEvoOrangePet(worldPlayer.getId(), beforPetItemId, afterPetItemId,costPetIds);
	}

	@Override
	public boolean checkPetIsEnough(WorldPlayer worldPlayer, int[] playerPetIdArr, int[] num) {
		// Merges repeated instance ids, then requires each to exist, to have a non-negative total
		// and a stack at least that large. Ids [5, 5] with counts [2, 3] need the stack of
		// instance 5 to hold 5. Merging first stops repeated ids from passing one by one against
		// the same stack.
		IPlayerPetService playerPetService = ServiceManager.getManager().getPlayerPetService();
		PlayerPetInfo playerPetInfo = playerPetService.getAllPetByPlayer(worldPlayer.getId());

		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		for (int i = 0, len = playerPetIdArr.length; i < len; i++) {
			if (map.get(playerPetIdArr[i]) != null) {
				map.put(playerPetIdArr[i], map.get(playerPetIdArr[i]) + num[i]);
			} else {
				map.put(playerPetIdArr[i], num[i]);
			}
		}
		PlayerPet playerPetArr = null;
		for (Entry<Integer, Integer> entry : map.entrySet()) {
			playerPetArr = getPlayerPet(playerPetInfo, entry.getKey());
			if (playerPetArr == null) {
				// 该玩家并没有这类宠物
				return false;
			}
			if (entry.getValue() < 0) {
				// 消耗数量非法
				return false;
			}
			if (!enough(playerPetInfo, entry.getKey(), entry.getValue())) {
				// 素材不足
				return false;
			}
		}
		return true;
	}

	/**
	 * 单次随机物品刷新数量
	 */
	private static Integer ITEM_NUM = 0;
	/**
	 * 物品状态：未购买
	 */
	private static final Byte ITEM_STATUS_INIT = 0;
	/**
	 * 物品状态：已购买
	 */
	private static final Byte ITEM_STATUS_PURCHASED = 1;
	/**
	 * 商店刷新消耗
	 */
	private static RewardInfo refreshCostInfo;
	/**
	 * 商店刷新时间
	 */
	private static int refreshHour;
	/**
	 * Refresh time of day used by isSameDay, set by reloadPetStoreRefreshInfo. Like the other
	 * static shop settings, it is shared by all players and stays 0 (midnight) until a reload
	 * parses a value.
	 */
	private static int refreshMinute;
	/**
	 * Operation type bytes for client messages. UPGRADE and RECYCLE share value 2, and the
	 * sendResult calls in this class pass matching literals.
	 */
	private static final byte OPERATION_TYPE_LOTTERY = 1;
	private static final byte OPERATION_TYPE_UPGRADE = 2;
	private static final byte OPERATION_TYPE_ADVANCE = 3;
	private static final byte OPERATION_TYPE_REBIRTH = 4;
	public static final byte OPERATION_TYPE_CHANGE_SKIN = 7;
	private static final byte OPERATION_TYPE_RECYCLE = 2;
	private static final byte ORIGIN_TYPE_UPDATE = 1;
	private static final byte ORIGIN_TYPE_DELETE = 2;

	/**
	 * 通过VIP等级获取刷新次数
	 */
	private static Map<Byte, Integer> refreshTimesMap;

	/**
	 * 获取通过VIP等级区分的刷新次数
	 */
	private Map<Byte, Integer> getRefreshTimesMap() {
		// Lazily parses the VIP refresh limit JSON, whose keys are VIP levels as strings:
		// {"0":3,"5":10} becomes {0→3, 5→10}. The map is filled locally and published in one
		// assignment. reloadPetStoreRefreshInfo sets it back to null to force a reparse. Callers
		// unbox the result to int, so every VIP level in play needs a key.
		if (refreshTimesMap == null) {
			Map<Byte, Integer> refreshTimesMap0 = new ConcurrentHashMap<Byte, Integer>(16);
			String petStoreRefreshTimes = operationParamService.getPetStoreRefreshTimes();
			Map<String, Object> parseMap = JsonUtil.parseMap(petStoreRefreshTimes);
			for (Entry<String, Object> entry : parseMap.entrySet()) {
				byte vipLevel = Byte.parseByte(entry.getKey());
				int timesLimit = Integer.parseInt(entry.getValue().toString());
				refreshTimesMap0.put(vipLevel, timesLimit);
			}
			refreshTimesMap = refreshTimesMap0;
		}
		return refreshTimesMap;
	}

	/**
	 * 刷新信息，重载数据方法
	 */
	@Override
	public void reloadPetStoreRefreshInfo() {
		// 清空刷新次数缓存
		refreshTimesMap = null;

		// 刷新时间
		String refreshDateStr = operationParamService.getPetStoreRefreshDate();
		// When no refresh date is configured, the reload stops here, after the VIP map was already
		// cleared. The previous time, cost and item count stay in place.
		if (refreshDateStr == null) { // the pet store is not configured
			return;
		}
		// Takes the first digits:digits pair anywhere in the string, so "05:30" gives hour 5 and
		// minute 30. Without a match, the previous hour and minute stay.
		Pattern pattern = Pattern.compile("(\\d+):(\\d+)");
		Matcher matcher = pattern.matcher(refreshDateStr);
		if (matcher.find()) {
			refreshHour = Integer.parseInt(matcher.group(1));
			refreshMinute = Integer.parseInt(matcher.group(2));
		}

		// 刷新消耗
		refreshCostInfo = ServiceUtils.getRewardInfo(operationParamService.getPetStoreRefreshCost()).get(0);
		// 随机物品个数
		ITEM_NUM = operationParamService.getPetStoreRefreshItemNum();
	}

	/**
	 * 两次刷新时间点之间视为同一天
	 * 
	 * @return 是同一天返回true, 否则false
	 */
	private boolean isSameDay(Date refreshDate, Date now) {
		// 今天的刷新时间
		Calendar calendar = Calendar.getInstance();
		// A shop day runs from one refresh time to the next. With refresh at 05:00 and now at
		// 03:00 on day D, the window is D−1 05:00 to D 05:00, so a refresh at D−1 06:00 counts as
		// the same day. Both bounds are exclusive, so a refresh stamped exactly at the refresh
		// time falls outside.
		calendar.setTime(now);
		calendar.set(Calendar.HOUR_OF_DAY, refreshHour);
		calendar.set(Calendar.MINUTE, refreshMinute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		Date startDate = null;
		Date endDate = null;
		if (now.after(calendar.getTime())) {
			// 如果当前时间在今天刷新时间之后
			// 获取本日刷新时间
			startDate = calendar.getTime();
			// 获取次日刷新时间
			calendar.add(Calendar.DATE, 1);
			endDate = calendar.getTime();
		} else {
			// 如果当前时间在今天刷新时间之前
			// 获取本日刷新时间
			endDate = calendar.getTime();
			// 获取前一天刷新时间
			calendar.add(Calendar.DATE, -1);
			startDate = calendar.getTime();
		}
		return refreshDate.after(startDate) && refreshDate.before(endDate);
	}

	/**
	 * 推送玩家宠物商店数据
	 */
	@Override
	public void pushPlayerPetStore(WorldPlayer worldPlayer) {
		// Regenerates the shop when the last refresh is missing or outside the current window,
		// then resets refreshTimes to 0. This undoes the increment made by refreshPlayerPetStore,
		// so the automatic daily refresh does not use up the VIP allowance. The response then
		// reports each listed item with its first reward, first cost and 1 or 0 units left.
		int playerId = worldPlayer.getId();
		PlayerPetInfo playerPetInfo = getAllPetByPlayer(playerId);
		Date refreshStoreDate = playerPetInfo.getRefreshStoreDate();
		Date now = new Date();
		if (refreshStoreDate != null && isSameDay(refreshStoreDate, now)) {
			// 如果上次刷新操作是在同一天，不刷新商品列表
		} else {
			// 刷新时间不在同一天，重新刷新商品列表
			refreshStoreDate = playerPetInfo.getRefreshStoreDate();
			if (refreshStoreDate == null || !isSameDay(refreshStoreDate, now)) {
				refreshPlayerPetStore(worldPlayer, playerPetInfo);
				playerPetInfo.setRefreshStoreDate(now);
				playerPetInfo.setRefreshTimes(0);
				update(playerPetInfo);
			}
		}
		Map<Integer, Byte> purchaseMap = playerPetInfo.getPurchaseMap();
		// 构造返回数据
		int[] idArray = new int[purchaseMap.size()];
		int[] gainNumArray = new int[purchaseMap.size()];
		int[] itemIdArray = new int[purchaseMap.size()];
		int[] costIdArray = new int[purchaseMap.size()];
		int[] priceArray = new int[purchaseMap.size()];
		int[] leftNumArray = new int[purchaseMap.size()];

		// 剩余的刷新次数
		int totalRefreshTimes = getRefreshTimesMap().get(worldPlayer.getVIPLevel());
		int leftRefreshTimes = totalRefreshTimes - playerPetInfo.getRefreshTimes();
		byte sex = worldPlayer.getSex();
		int index = 0;

		// Arrays are sized to the map before lookups. A missing store item is skipped without
		// advancing index, leaving zeros at the tail. Rewards follow sex: 0 reads the boy list and
		// 1 the girl list.
		for (Entry<Integer, Byte> entry : purchaseMap.entrySet()) {
			Integer itemId = entry.getKey();
			Byte status = entry.getValue();
			try {
				PetStoreItem petStoreItem = cacheService.getBean(PetStoreItem.class, itemId);
				if (petStoreItem == null) {
					System.err.println("宠物商店物品不存在!" + itemId);
					continue;
				}
				idArray[index] = petStoreItem.getId();
				// 玩家性别获取对应物品列表：0男1女
				String gainItemStr = null;
				if (sex == 0) {
					gainItemStr = petStoreItem.getItemBoy();
				} else if (sex == 1) {
					gainItemStr = petStoreItem.getItemGirl();
				}
				List<RewardInfo> rewardInfos = ServiceUtils.getRewardInfo(gainItemStr);
				// 仅返回物品列表的第一个
				RewardInfo rewardInfo = rewardInfos.get(0);

				gainNumArray[index] = rewardInfo.getCount();
				itemIdArray[index] = rewardInfo.getItem().getId();
				String costStr = petStoreItem.getCost();
				List<RewardInfo> costInfos = ServiceUtils.getRewardInfo(costStr);
				RewardInfo costInfo = costInfos.get(0);
				costIdArray[index] = costInfo.getItem().getId();
				priceArray[index] = costInfo.getCount();
				leftNumArray[index] = status == ITEM_STATUS_INIT ? 1 : 0;
				index++;
			} catch (Throwable e) {
				log.error("", e);
			}
		}
		// refreshCostInfo is set only by reloadPetStoreRefreshInfo, so that reload must have run
		// before any shop push.
		int refreshCostId = refreshCostInfo.getItem().getId();
		int refreshCostNum = refreshCostInfo.getCount();
		GetPetStoreOk ok = GetPetStoreOk.valueOf(idArray, gainNumArray, itemIdArray, costIdArray, priceArray,
				leftNumArray, leftRefreshTimes, totalRefreshTimes, refreshCostId, refreshCostNum);
		worldPlayer.sendData(ok);
	}

	/**
	 * 刷新玩家宠物商店
	 * 
	 * @param worldPlayer
	 * @param playerPetInfo
	 *            玩家宠物信息
	 */
	@Override
	public void refreshPlayerPetStore(WorldPlayer worldPlayer, PlayerPetInfo playerPetInfo) {
		// Draws up to ITEM_NUM distinct items, weighted and without replacement, from those whose
		// level range includes the player's level. The roll is reduced by each weight in turn
		// until it reaches zero or below. Weights 5, 3, 2 and roll 7 pick the second item (7−5=2,
		// 2−3=−1), which is then removed and its weight subtracted from the total. With fewer
		// candidates than ITEM_NUM, all of them are listed.
		int playerLevel = worldPlayer.getLevel();
		int totalWeight = 0;
		try {
			List<PetStoreItem> allPetStoreItems = cacheService.getAll(PetStoreItem.class);
			List<PetStoreItem> alternativeItems = new ArrayList<PetStoreItem>(allPetStoreItems.size());
			for (PetStoreItem petStoreItem : allPetStoreItems) {
				if (petStoreItem.getLevelFloor() <= playerLevel && petStoreItem.getLevelLimit() >= playerLevel) {
					totalWeight += petStoreItem.getWeight();
					alternativeItems.add(petStoreItem);
				}
			}
			Set<Integer> petStoreItemIds = new HashSet<Integer>(ITEM_NUM);
			while (petStoreItemIds.size() < ITEM_NUM && alternativeItems.size() > 0) {
				// 按权重从候选物品中选取
				PetStoreItem removepetStoreItem = null;
				int randomNum = ServiceUtils.getRandomNum(1, totalWeight + 1);
				for (PetStoreItem petStoreItem : alternativeItems) {
					randomNum -= petStoreItem.getWeight();
					if (randomNum <= 0) {
						removepetStoreItem = petStoreItem;
						petStoreItemIds.add(petStoreItem.getId());
						break;
					}
				}
				if (removepetStoreItem != null) {
					alternativeItems.remove(removepetStoreItem);
					totalWeight -= removepetStoreItem.getWeight();
				}
			}
			Map<Integer, Byte> purchaseMap = new LinkedHashMap<Integer, Byte>(petStoreItemIds.size());
			List<Integer> shuffleItemIds = new ArrayList<Integer>(petStoreItemIds);
			// The picked ids are shuffled and stored in a LinkedHashMap, which keeps that order
			// for pushPlayerPetStore. Every item starts unpurchased and the refresh count rises by
			// one. An error before setPurchaseMap leaves the previous list.
			Collections.shuffle(shuffleItemIds);
			for (Integer itemId : shuffleItemIds) {
				purchaseMap.put(itemId, ITEM_STATUS_INIT);
			}
			playerPetInfo.setRefreshTimes(playerPetInfo.getRefreshTimes() + 1);
			playerPetInfo.setPurchaseMap(purchaseMap);
			update(playerPetInfo);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	/**
	 * 是否达到当日刷新次数上限
	 * 
	 * @param worldPlayer
	 * @return true:未超过刷新次数上限 false:超过刷新次数上限
	 */
	@Override
	public boolean isRefreshTimeLimit(WorldPlayer worldPlayer) {
		// True while the player may still refresh: with a VIP limit of 3 and 2 refreshes today it
		// returns true, and at 3 it returns false.
		int playerId = worldPlayer.getId();
		// 刷新次数上限
		int totalRefreshTimes = getRefreshTimesMap().get(worldPlayer.getVIPLevel());
		PlayerPetInfo playerPetInfo = getAllPetByPlayer(playerId);
		// 已刷新次数
		int refreshTimes = playerPetInfo.getRefreshTimes();
		return refreshTimes < totalRefreshTimes;
	}

	/**
	 * 玩家宠物商店物品购买
	 */
	@Override
	public void purchasePet(WorldPlayer worldPlayer, int id) {
		// 消耗足够则购买，扣除消耗、发放奖励并设置已购买，否则不处理
		int playerId = worldPlayer.getId();
		// Buys one listed item that is still unpurchased; unlisted or already bought ids return at
		// once. All costs are checked against bag counts before any is deducted. Then every reward
		// for the player's sex is granted and the item is marked purchased. A missing store row
		// leaves everything untouched.
		PlayerPetInfo playerPetInfo = getAllPetByPlayer(playerId);
		Map<Integer, Byte> purchaseMap = playerPetInfo.getPurchaseMap();
		Byte status = purchaseMap.get(id);
		if (status == null || status != ITEM_STATUS_INIT) {
			return;
		}
		try {
			PetStoreItem petStoreItem = cacheService.getBean(PetStoreItem.class, id);
			if (petStoreItem != null) {
				// 消耗列表，可以有多种消耗
				String costStr = petStoreItem.getCost();
				List<RewardInfo> costInfos = ServiceUtils.getRewardInfo(costStr);
				for (RewardInfo costInfo : costInfos) {
					int costItemId = costInfo.getItem().getId();
					int playerItemNum = playerItemService.getPlayerItemNum(worldPlayer,costItemId);
					if(playerItemNum<costInfo.getCount()) {
						return;
					}
				}
				// 支付代价
				for (RewardInfo costInfo : costInfos) {
					int costItemId = costInfo.getItem().getId();
					int costNum = costInfo.getCount();
					playerItemService.usePlayerItemByItemId(worldPlayer, costItemId, costNum, 72007);
				}
				String rewardStr = null;
				byte sex = worldPlayer.getSex();
				if (sex == 0) {
					rewardStr = petStoreItem.getItemBoy();
				} else if (sex == 1) {
					rewardStr = petStoreItem.getItemGirl();
				}
				List<RewardInfo> rewardInfos = ServiceUtils.getRewardInfo(rewardStr);
				for (RewardInfo rewardInfo : rewardInfos) {
					int itemId = rewardInfo.getItem().getId();
					int gainNum = rewardInfo.getCount();
					playerItemService.givePlayerItem(worldPlayer, itemId, gainNum, 72006);
				}
				purchaseMap.put(id, ITEM_STATUS_PURCHASED);
				update(playerPetInfo);
			}
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	/**
	 * 商店刷新消耗
	 */
	@Override
	public RewardInfo getRefreshCostInfo() {
		// Null until reloadPetStoreRefreshInfo has run.
		return refreshCostInfo;
	}

	/**
	 * 宠物回收
	 */
	@Override
	public void recyclePlayerPet(WorldPlayer worldPlayer, int[] playerPetIdArray, int[] recycleNumArray) {
		// Lowers or removes stacks by the counts at matching indexes; a negative count aborts
		// before any change. Removal happens on a copy that replaces playerPetList afterwards, so
		// removing never shifts the list being indexed. Unknown ids are ignored. The client gets
		// the removed ids, then every remaining pet as a type 1 update. Nothing is granted in
		// return here.
		for (int recycleNum : recycleNumArray) {
			if (recycleNum < 0) {
				// 回收数量非法
				return;
			}
		}
		PlayerPetInfo allPetByPlayer = getAllPetByPlayer(worldPlayer.getId());
		List<PlayerPet> playerPetList = allPetByPlayer.getPlayerPetList();
		List<PlayerPet> updatePetList = new ArrayList<PlayerPet>(playerPetList);
		List<PlayerPet> deletePetList = new ArrayList<PlayerPet>(2);
		// 遍历原本宠物列表
		for (int i = 0; i < playerPetList.size(); i++) {
			PlayerPet playerPet = playerPetList.get(i);

			// 遍历要回收的宠物数组
			for (int j = 0; j < playerPetIdArray.length; j++) {
				int playerPetId = playerPetIdArray[j];
				if (playerPet.getPlayerPetId() == playerPetId) {
					int recycleNum = recycleNumArray[j];
					int leftNum = playerPet.getNum() - recycleNum;
					if (leftNum <= 0) {
						// 回收完毕，从副本列表中移除，避免遍历时修改原列表
						updatePetList.remove(playerPet);
						deletePetList.add(playerPet);
					} else {
						// 减少数量
						playerPet.setNum(leftNum);
					}
				}
			}
		}
		// 改为最新数据列表
		allPetByPlayer.setPlayerPetList(updatePetList);
		update(allPetByPlayer);
		List<PlayerPet> rsList = new ArrayList<PlayerPet>();
		rsList.addAll(updatePetList);

		// 发送消息，通知客户端宠物删除
		sendDelResult(worldPlayer, deletePetList);
		// 发送消息，通知客户端宠物更新
		sendResult(worldPlayer, rsList, Byte.valueOf("1"), (byte) 2);
	}

	/**
	 * 宠物天赋洗练
	 */
	@Override
	public void washPetGift(WorldPlayer worldPlayer, int playerPetId) {
		// Rerolls the pet's base gift through getGiftResult unless it already equals the maximum.
		// The maximum is the first value in the Pet's gift config times 100, so config 40 gives
		// 4000, and the comparison ignores fetterGift. Costs are all checked before any is
		// deducted. Afterwards the pet and any fetter-affected pets are resent, and an active pet
		// refreshes the player's fight and petMessage.
		PlayerPet playerPet = getPlayerPet(worldPlayer, playerPetId);
		if(playerPet == null){
			return;
		}
		int currentGift = playerPet.getGift();
		Pet pet = petService.getPetByItemId(playerPet.getItemId());
		List<ParamInfo> paramInfoList = ServiceUtils.parseParam(pet.getGift());
		ParamInfo paramInfo = paramInfoList.get(0);
		int maxGift = paramInfo.getValue() * 100;
		// 如果当前天赋值等于最大天赋，天赋无需洗练。
		if (currentGift == maxGift) {
			return;
		}
		// 洗练消耗的道具
		String petWashGiftCost = operationParamService.getPetWashGiftCost();
		List<RewardInfo> costInfos = ServiceUtils.getRewardInfo(petWashGiftCost);
		for (RewardInfo costInfo : costInfos) {
			int costItemId = costInfo.getItem().getId();
			int playerItemNum = playerItemService.getPlayerItemNum(worldPlayer, costItemId);
			if (playerItemNum < costInfo.getCount()) {
				return;
			}
		}
		// 使用道具
		for (RewardInfo costInfo : costInfos) {
			int costItemId = costInfo.getItem().getId();
			int costNum = costInfo.getCount();
			playerItemService.usePlayerItemByItemId(worldPlayer, costItemId, costNum, 72011);
		}
		playerPet.setGift(pet.getGiftResult());
		// 基础属性计算
		List<PlayerPet> updateList = calculatePet(worldPlayer, playerPet);
		List<PlayerPet> rsList = new ArrayList<PlayerPet>();
		rsList.add(playerPet);
		for (PlayerPet pp : updateList) {
			if (rsList.indexOf(pp) < 0) {
				rsList.add(pp);
			}
		}
		// 发送消息
		sendResult(worldPlayer, rsList, (byte) 1, (byte) 2);
		//上阵宠物,刷新战力
		if (playerPet.isInUsed()) {
			worldPlayer.updateFight();
		}
		synInUsedPet(worldPlayer, playerPet);
	}

	/**
	 * 同步上阵宠物信息
	 * 
	 * @param worldPlayer
	 * @param playerPet
	 */
	@Override
	public void synInUsedPet(WorldPlayer worldPlayer, PlayerPet playerPet) {
		// 如果操作的是上阵宠物,同步玩家宠物信息
		if (playerPet.isInUsed()) {
			// Only the active pet is synced; for a resting pet nothing is sent.
			String petJson = getPetJson(playerPet);
			Map<String,String> map = new HashMap<String,String>();
			map.put("petMessage", petJson);
			PlayerService playerService = ServiceManager.getManager().getPlayerService();
			playerService.sendUpdatePlayer(map, worldPlayer);
		}
	}

	/**
	 * 能否添加指定数量宠物
	 * 
	 * @param player
	 * @param addPetNum
	 *            宠物数量
	 * @param petBodyMap
	 *            宠物幼崽，已拥有的不占新位置
	 */
	@Override
	public boolean canAddPet(WorldPlayer player, int addPetNum, Map<Integer, Integer> petBodyMap) {
		// Slot check before granting. addPetNum counts new non-baby instances, and each baby item
		// not yet owned adds one more; babies already owned stack into their instance. Map values
		// are ignored. With a limit of 50, 45 owned, addPetNum 3 and two baby items of which one
		// is owned, 45 + 4 = 49 fits.
		PlayerPetInfo playerPetInfo = getAllPetByPlayer(player.getId());
		int petNumLimit = operationParamService.getPetNumUpper();
		int playerPetNum = playerPetInfo.getPlayerPetList().size();
		int add = addPetNum;
		// 未拥有的每种只占用1个位置
		for (Entry<Integer, Integer> entry : petBodyMap.entrySet()) {
			if(getPlayerPetByItemId(playerPetInfo,entry.getKey())==null){
				add++;
			}
		}
		return add+playerPetNum<=petNumLimit;
	}

	/**
	 * 返回玩家在宠物栏中最多能添加多少只同一类的宠物。
	 * 
	 * @param player
	 * @param item
	 * @param perAdd
	 */
	@Override
	public int canAddPetNum(WorldPlayer player, Item item, int perAdd) {
		// A baby returns perAdd when it would stack or a slot is free, else 0. Any other item
		// returns the free slot count floored at 0 and ignores perAdd, so a limit of 50 with 48
		// owned gives 2.
		PlayerPetInfo playerPetInfo = getAllPetByPlayer(player.getId());
		int petNumLimit = operationParamService.getPetNumUpper();
		int playerPetNum = playerPetInfo.getPlayerPetList().size();
		int canAdd = 0;
		// 幼崽可叠加，只占一个位置
		if (item.isPetBaby()) {
			// 已经拥有该幼崽
			if (getPlayerPetByItemId(playerPetInfo, item.getId()) != null) {
				return perAdd;
			} else if (playerPetNum < petNumLimit) {
				// 没有该幼崽，但还有空位
				return perAdd;
			} else {
				return 0;
			}
		} else {
			// 每只宠物占一个位置
			canAdd = petNumLimit - playerPetNum;
			if (canAdd < 0) {
				canAdd = 0;
			}
			return canAdd;
		}

	}

	/**
	 * 因宠物上限而未能添加的宠物，通过邮件发送。
	 */
	@Override
	public void sendPetMaxMail(WorldPlayer player, Map<Integer, Integer> addPetMap, int origin) {
		// Mails pets that did not fit as "[itemId,count]" entries joined by "&", in map iteration
		// order: {1001: 2, 1002: 1} gives "[1001,2]&[1002,1]". An empty map sends no mail.
		if (!addPetMap.isEmpty()) {
			StringBuffer sb = new StringBuffer();
			int i = 0;
			for (Entry<Integer, Integer> entry : addPetMap.entrySet()) {
				// 格式：[物品id,个数]&[物品id,个数]&[物品id,个数]
				sb.append("[");
				sb.append(entry.getKey());
				sb.append(",");
				sb.append(entry.getValue());
				sb.append("]");
				i++;
				if (i < addPetMap.size()) {
					sb.append("&");
				}
			}
			ServiceManager.getManager().getMailService().sendMail(player.getId(),
					GameMessageService.getGameMessage(player.getLanguage(), "PET_MAX_MAIL_CONTENT"),
					GameMessageService.getGameMessage(player.getLanguage(), "PET_MAX_MAIL_TITLE"), sb.toString(), origin);
		}
	}
	@Override
	public int maxPetLevel(int playerId) {
		// Returns the highest advance level among the player's pets, with 1 as the floor. A player
		// whose pets are all at advance 0, or who has none, gets 1.
		int level = 1;
		PlayerPetInfo allPetByPlayer = getAllPetByPlayer(playerId);
		List<PlayerPet> playerPetList = allPetByPlayer.getPlayerPetList();
		for(PlayerPet playerPet:playerPetList) {
			int advancedLevel = playerPet.getAdvancedLevel();
			if (advancedLevel > level) {
				level = advancedLevel;
			}
		}
		return level;
	}
	/**
	 * 初始化宠物功能开启等级
	 */
	@Event(eventId = 10)
	public void initData(){
		// Runs on event 10 and overwrites the instance thresholds. The open level of button 150
		// becomes the fetter open level (default 20), and that of button 44 the pet open level
		// (default 11). Until this runs, calculatePet and checkReddot use the defaults.
		ButtonInfo buttonInfo = ServiceManager.getManager().getButtonInfoService().getButtonInfo(150);
		PETS_FETTER_OPEN_LEVEL = buttonInfo.getOpenLevel();
		buttonInfo = ServiceManager.getManager().getButtonInfoService().getButtonInfo(44);
		PETS_OPEN_LEVEL = buttonInfo.getOpenLevel();
	}

	/**
	 * 宠物羁绊功能小红点
	 */
	@Override
	public void checkReddot(WorldPlayer player) {
		// 宠物开启等级
		if (player.getLevel() < PETS_OPEN_LEVEL) {
			return;
		}
		// openPetsFetters advances 0 → 1 → 2, adding a red dot at each step. A player at or above
		// the pet open level therefore gets the dot on the first two calls and never again;
		// players below the threshold return first.
		PlayerPetInfo info = this.getAllPetByPlayer(player.getId());
		if (info.getOpenPetsFetters() == 0) {
			ServiceManager.getManager().getPlayerRedDotService().addRedDot(player.getId(),
					PlayerRedDotService.REDDOTTYPE_246, (short) 1);
			//更新状态
			info.setOpenPetsFetters(1);
		} else if (info.getOpenPetsFetters() == 1) {
			ServiceManager.getManager().getPlayerRedDotService().addRedDot(player.getId(),
					PlayerRedDotService.REDDOTTYPE_246, (short) 1);
			//更新状态
			info.setOpenPetsFetters(2);
		}
	}
}
