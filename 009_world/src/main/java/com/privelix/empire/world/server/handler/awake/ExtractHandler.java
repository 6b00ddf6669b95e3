/*
 * Handles an extract request, which turns chosen runes, equipment, pets or pray entries into
 * randomly rolled reward items. The client sends parallel arrays of source type, id and count.
 * handle checks the player's level and the array shapes and folds repeated ids into one entry. It
 * then asks isItemExists about each entry; that call checks the source and appends the source's
 * extract config id to a shared list. The collected configs drive two passes: one sums their base
 * costs, the other rolls one weighted product per config. Only after every check passes does it
 * give the rewards, remove the sources through removeItem, take the base costs and reply with
 * ExtractOk.
 */
package com.privelix.empire.world.server.handler.awake;

import com.privelix.empire.protocol.data.awake.Extract;
import com.privelix.empire.protocol.data.awake.ExtractOk;
import com.privelix.empire.world.awake.ExtractProduct0;
import com.privelix.empire.world.awake.ExtractProtect;
import com.privelix.empire.world.bean.AwakeExtract;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.bean.PlayerPetInfo;
import com.privelix.empire.world.bean.PlayerPray;
import com.privelix.empire.world.bean.PlayerRune;
import com.privelix.empire.world.bean.PrayInfo;
import com.privelix.empire.world.bean.PrayMess;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IAwakeService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerPetService;
import com.privelix.empire.world.server.service.base.IPrayService;
import com.privelix.empire.world.server.service.base.IRuneService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.log4j.Logger;

/**
 * 萃取
 */
public class ExtractHandler implements IDataHandler {
	
    /**
     * Used by the generic catch in handle and by the helpers when a source or its config cannot be
     * found.
     */
    private Logger log = Logger.getLogger(ExtractHandler.class);
    
    /**
     * Source kinds in the extract type array: 1 goes to the rune helpers, 2 to player items, 3 to
     * pets and 4 to pray bag entries. Any other value makes isItemExists return false, so the
     * request fails with ITEM_NOT_ENOUGHT.
     */
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;
    private static final int TYPE_4 = 4;
    
	@Override
	public void handle(AbstractData data) throws Exception {
		// A session without a player drops the request without any reply.
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		Extract extract = (Extract) data;
		try {
			ServiceManager manager = ServiceManager.getManager();
			IAwakeService awakeService = manager.getAwakeService();
			//开启等级
			int openLevel = awakeService.getOpenLevel();
			int level = wPlayer.getLevel();
			//判断等级
			if (level < openLevel) {
				//等级不足,无法进入游戏此功能
				throwException(wPlayer, data, "LEVEL_INSUFFICIENT");
			}
			
			// 也许有重复数据，整理后返回需要的数据
			List<Integer> extractTypes = new ArrayList<Integer>();
			List<Integer> uniqueIds = new ArrayList<Integer>();
			List<Integer> costNums = new ArrayList<Integer>();
			Map<Integer, Integer> uniqueIdIndex = new HashMap<Integer, Integer>();
			// All three request arrays must exist and have equal lengths, because every loop below
			// indexes them by the same position. throwException always throws, so nothing after a
			// failed check runs.
			if (extract.getExtractType() == null || extract.getUniqueId() == null || extract.getCostNum() == null
					|| extract.getExtractType().length != extract.getUniqueId().length
					|| extract.getExtractType().length != extract.getCostNum().length) {
				//未知的错误!请联系客服获得帮助
				throwException(wPlayer, data, "UNKNOWN_ERROR_MESSAGE");
			}
			int index = 0;
			// Folds repeated ids into one slot, with uniqueIdIndex mapping an id to its slot.
			// Example: types [2,2,3], ids [501,501,77] and costs [2,5,1] give ids [501,77] and
			// costs [3,1]. The first 501 keeps its count 2 and the repeat adds one, not its own 5.
			// The same id sent with two different types is rejected.
			for (int i = 0; i < extract.getExtractType().length; i++) {
				final int uniqueId = extract.getUniqueId()[i];
				final Integer uniqueIndex = uniqueIdIndex.get(uniqueId);
				// Each raw count must be positive. The check runs before folding, so a repeat with
				// a count of 0 or less fails too.
				if (extract.getCostNum()[i] <= 0) {
					//未知的错误!请联系客服获得帮助
					throwException(wPlayer, data, "UNKNOWN_ERROR_MESSAGE");
				}
				if (uniqueIndex != null && extractTypes.get(uniqueIndex.intValue()).intValue() != extract.getExtractType()[i]) {
					//未知的错误!请联系客服获得帮助
					throwException(wPlayer, data, "UNKNOWN_ERROR_MESSAGE");
				}
				if (uniqueIndex != null) {
					// 重复的ID,消耗数目加一
					costNums.set(uniqueIndex.intValue(), costNums.get(uniqueIndex.intValue()) + 1);
				} else {
					uniqueIdIndex.put(uniqueId, index);
					extractTypes.add(extract.getExtractType()[i]);
					uniqueIds.add(extract.getUniqueId()[i]);
					costNums.add(extract.getCostNum()[i]);
					index++;
				}
			}
			
			// The three lists always grow together, so the arrays built from them line up index by
			// index for removeItem.
			int[] extractTypeArr = ServiceUtils.getInts(extractTypes);
			int[] uniqueIdArr = ServiceUtils.getInts(uniqueIds);
			int[] costNumArr = ServiceUtils.getInts(costNums);
			
			//判断类型,ID,数目是否异常
			int length = extractTypeArr.length;
			if (length != uniqueIdArr.length || length != costNumArr.length) {
				//未知的错误!请联系客服获得帮助
				throwException(wPlayer, data, "UNKNOWN_ERROR_MESSAGE");
			}
			//判断材料是否足够
			List<Integer> extractConfigIds = new ArrayList<Integer>(length);
			for (int i = 0; i < length; i++) {
				int costNum = costNumArr[i];
				if (costNum <= 0) {
					//未知的错误!请联系客服获得帮助
					throwException(wPlayer, data, "UNKNOWN_ERROR_MESSAGE");
				}
				int extractType = extractTypeArr[i];
				int uniqueId = uniqueIdArr[i];
				// A false result for any single entry aborts the whole request before anything is
				// given or removed.
				boolean itemExists = isItemExists(wPlayer, extractType, uniqueId, costNum, extractConfigIds);
				if (!itemExists) {
					//该材料不足以觉醒玩家,您还无法进行此操作
					throwException(wPlayer, data, "ITEM_NOT_ENOUGHT");
				}
			}
			// Can only be empty when there were no entries at all, for example all arrays empty,
			// because any entry that passes adds one id.
			if (extractConfigIds.isEmpty()) {
				//未知的错误!请联系客服获得帮助
				throwException(wPlayer, data, "UNKNOWN_ERROR_MESSAGE");
			}
			//基础消耗需求数据
			Map<Integer, Integer> costMap = new HashMap<Integer, Integer>(extractConfigIds.size());
			for (Integer extractId : extractConfigIds) {
				//获取基础消耗物品
				AwakeExtract awakeExtract = awakeService.getAwakeExtractByItemId(extractId);
				List<RewardInfo> costRewardInfos = awakeExtract.getCostRewardInfos();
				for (RewardInfo rewardInfo : costRewardInfos) {
					int itemId = rewardInfo.getItem().getId();
					int count = rewardInfo.getCount();
					Integer currentNum = MapUtils.getInteger(costMap, itemId, 0);
					costMap.put(itemId, count + currentNum);
				}
			}
			IPlayerItemService playerItemService = manager.getPlayerItemService();
			//判断是否充足
			for (Map.Entry<Integer, Integer> entry : costMap.entrySet()) {
				Integer itemId = entry.getKey();
				Integer costNum = entry.getValue();
				boolean enough = playerItemService.enoughByItemId(wPlayer, itemId, costNum);
				if (!enough) {
					//该材料不足以觉醒玩家,您还无法进行此操作
					throwException(wPlayer, data, "ITEM_NOT_ENOUGHT");
				}
			}
			//最终奖励数据
            Map<Integer, Integer> rewardMap = new HashMap<Integer, Integer>(2);
            for (Integer extractId : extractConfigIds) {
            	AwakeExtract awakeExtract = awakeService.getAwakeExtractByItemId(extractId);
            	//获取总权重
            	ExtractProtect extractProtect = awakeExtract.getExtractProtect();
            	int totalWeight = extractProtect.getTotalWeight();
                // Weighted pick: each product's weight is subtracted from the roll until the roll
                // drops below zero. Example: weights [30, 70] and a roll of 45 give 15 after the
                // first product, then -55, so the second product is chosen. If the loop ends
                // without going below zero, that entry adds nothing.
                int randomNum = ServiceUtils.getRandomNum(0, totalWeight);
                List<ExtractProduct0> genList = extractProtect.getGenList();
                for (ExtractProduct0 extractProduct0 : genList) {
                    randomNum -= extractProduct0.getWeight();
                    if (randomNum < 0) {
                        int productItemId = extractProduct0.getProductItemId();
                        int minNum = extractProduct0.getMinNum();
                        int maxNum = extractProduct0.getMaxNum();
                        // The count comes from getRandomNum with the product's min and with max +
                        // 1 as the upper argument.
                        int gainNum = ServiceUtils.getRandomNum(minNum, maxNum + 1);
                        Integer currentNum = MapUtils.getInteger(rewardMap, productItemId, 0);
                        rewardMap.put(productItemId, currentNum + gainNum);
                        break;
                    }
                }
            }
            // Built after all rolls, so each item id is granted once with its total.
            List<RewardInfo> rewardInfos = new ArrayList<RewardInfo>(rewardMap.size());
            for (Map.Entry<Integer, Integer> entry : rewardMap.entrySet()) {
            	Integer itemId = entry.getKey();
            	Integer num = entry.getValue();
            	RewardInfo rewardInfo = ServiceUtils.buildRewardInfo(itemId, num);
            	rewardInfos.add(rewardInfo);
            }
            //判断是否包裹放的下
            String rewardInfoStr = ServiceUtils.getRewardInfoStr(rewardInfos);
            List<ServiceUtils.ParamInfo> rewardList = ServiceUtils.parseParam(rewardInfoStr);
            boolean canInPack = playerItemService.isCanInPack(wPlayer, rewardList);
            if (!canInPack) {
            	//包裹已满！如需取出更多道具请前往神灵界面
            	throwException(wPlayer, data, "AWAKE_FULL_TITLE");
            }
            
            // 添加奖励
			int size = rewardInfos.size();
			int[] rewardIdArr = new int[size];
			int[] numArr = new int[size];
			for (int i = 0; i < size; i++) {
				RewardInfo info = rewardInfos.get(i);
				int itemId = info.getItem().getId();
				int num = info.getCount();
				playerItemService.givePlayerItem(wPlayer, itemId, num, 123014);
				rewardIdArr[i] = itemId;
				numArr[i] = num;
			}

            // 删除消耗
            removeItem(wPlayer, extractTypeArr, uniqueIdArr, costNumArr);
            
            //删除基础消耗
			for (Map.Entry<Integer, Integer> entry : costMap.entrySet()) {
				Integer itemId = entry.getKey();
				Integer costNum = entry.getValue();
				playerItemService.usePlayerItemByItemId(wPlayer, itemId, costNum, 123013);
			}
			
			
			//返回response
            wPlayer.sendData(ExtractOk.valueOf(numArr, rewardIdArr));
		} catch (ProtocolException ex) {
			throw ex;
		} catch (Exception ex) {
			log.error(ex, ex);
			//未知的错误!请联系客服获得帮助
			throwException(wPlayer, data, "UNKNOWN_ERROR_MESSAGE");
		}
	}

	/**
	 * Removes each folded entry by its type, in the order the checks used. An unknown type falls
	 * through every branch, but isItemExists has already rejected such a request.
	 */
	private void removeItem(WorldPlayer wPlayer, int[] extractTypeArr, int[] uniqueIdArr, int[] costNumArr) {
		int length = extractTypeArr.length;
		for (int i = 0; i < length; i++) {
			int extractType = extractTypeArr[i];
			int uniqueId = uniqueIdArr[i];
			int costNum = costNumArr[i];
			if (extractType == TYPE_1) {
				int itemId = uniqueId;
				removePlayerRune(wPlayer, itemId, costNum);
			} else if (extractType == TYPE_2) {
				int itemId = uniqueId;
				removaPlayerEquip(wPlayer, itemId, costNum);
			} else if (extractType == TYPE_3) {
				int playerPetId = uniqueId;
				removePlayerPet(wPlayer, playerPetId, costNum);
			} else if (extractType == TYPE_4) {
				removePlayerPray(wPlayer, uniqueId);
			}
		}
	}

	/**
	 * Finds the pet by its player-pet id in the full pet list and lowers its count. It drops the
	 * pet when the count reaches zero or below, then saves the whole pet info. It returns right
	 * after the change, so iteration never resumes over the edited list. If the id is absent,
	 * nothing is saved.
	 */
	private void removePlayerPet(WorldPlayer wPlayer, int playerPetId, int num) {
		ServiceManager manager = ServiceManager.getManager();
		IPlayerPetService playerPetService = manager.getPlayerPetService();
		int playerId = wPlayer.getId();
		PlayerPetInfo playerPetInfo = playerPetService.getAllPetByPlayer(playerId);
		List<PlayerPet> playerPetList = playerPetInfo.getPlayerPetList();
		for (Iterator<PlayerPet> iterator = playerPetList.iterator(); iterator.hasNext();) {
			PlayerPet playerPet = iterator.next();
			if (playerPet.getPlayerPetId() == playerPetId) {
				int currentNum = playerPet.getNum();
	            currentNum -= num;
	            if (currentNum <= 0) {
	            	playerPetList.remove(playerPet);
	            } else {
	            	playerPet.setNum(currentNum);
	            }
	            playerPetService.update(playerPetInfo);
	            return;
	        }
		}
	}

	/**
	 * Deletes the bag entry with this id and saves the pray data. No count is taken because
	 * isPrayExists accepts a pray entry only when its count is 1.
	 */
	private void removePlayerPray(WorldPlayer wPlayer, int uniqueId) {
		ServiceManager manager = ServiceManager.getManager();
		IPrayService prayService = manager.getPrayService();
		int playerId = wPlayer.getId();
		PlayerPray playerPray = prayService.getPlayerPray(playerId);
		List<PrayMess> bagInfos = playerPray.getBagInfos();
		for (Iterator<PrayMess> iterator = bagInfos.iterator(); iterator.hasNext();) {
			PrayMess prayMess = iterator.next();
			int id = prayMess.getId();
			if (id == uniqueId) {
				bagInfos.remove(prayMess);
				prayService.updateBean(playerPray);
				return;
			}
		}
	}

	/**
	 * Consumes by player-item id, the same id isEquipExists checked, not by item id.
	 */
	private void removaPlayerEquip(WorldPlayer wPlayer, int playerItemId, int num) {
		ServiceManager manager = ServiceManager.getManager();
		IPlayerItemService playerItemService = manager.getPlayerItemService();
		playerItemService.usePlayerItem(wPlayer, playerItemId, num, 123013);
	}

	/**
	 * Unknown item ids are skipped. The usable count is read before remItem so the item log can
	 * record the count before and after, totalNum and totalNum - num. A failing cache update is
	 * logged and swallowed, so the handler still goes on to send its reply.
	 */
	private void removePlayerRune(WorldPlayer wPlayer, int itemId, int num) {
		ServiceManager manager = ServiceManager.getManager();
		IRuneService runeService = manager.getRuneService();
		IItemService itemService = manager.getItemService();
        Item item = itemService.getItemById(itemId);
        if (item == null) {
            return;
        }
        int playerId = wPlayer.getId();
        PlayerRune playerRune = runeService.getPlayerRune(playerId);
        int totalNum = playerRune.getCanUseItemNum(itemId);
        playerRune.remItem(itemId, num);
        GameLogService.itemLog(playerId, itemId, 123013, 1, num, item.getMainType(), item.getSubType(),
                item.getUseType(), "", item.getName(), wPlayer.getPlayer().getAccountId(),
                totalNum, totalNum - num);
        try {
            manager.getCacheService().update(playerRune);
        } catch (Throwable e) {
            log.error(e, e);
        }
	}

	/**
	 * Each helper appends the source's config id once it finds the config; the rune helper does so
	 * before its count check. A false result fails the whole request either way.
	 */
	private boolean isItemExists(WorldPlayer wPlayer, int extractType, int uniqueId, int costNum, List<Integer> extractConfigIds) {
		if (extractType == TYPE_1) {
			return isRuneExists(wPlayer, uniqueId, costNum, extractConfigIds);
		} else if (extractType == TYPE_2) {
			int playerEquipId = uniqueId;
			return isEquipExists(wPlayer, playerEquipId, costNum, extractConfigIds);
		} else if (extractType == TYPE_3) {
			int playerPetId = uniqueId;
			return isPetExists(wPlayer, playerPetId, costNum, extractConfigIds);
		} else if (extractType == TYPE_4) {
			return isPrayExists(wPlayer, uniqueId, costNum, extractConfigIds);
		}
		return false;
	}

	/**
	 * Here the unique id is the rune's item id, not a per-instance id. The config and the usable
	 * count are both looked up by that item id.
	 */
	private boolean isRuneExists(WorldPlayer wPlayer, int uniqueId, int costNum, List<Integer> extractConfigIds) {
		//符文是否存在
		ServiceManager manager = ServiceManager.getManager();
		IRuneService runeService = manager.getRuneService();
		int playerId = wPlayer.getId();
        PlayerRune playerRune = runeService.getPlayerRune(playerId);
        int itemId = uniqueId;
        IItemService itemService = manager.getItemService();
        Item item = itemService.getItemById(itemId);
        if (item == null) {
        	//此处不应存在此情况,打印日志
        	log.error("萃取符文,符文不存在!playerId:" + wPlayer.getId() + "\titemId:" + itemId);
        	return false;
        }
        IAwakeService awakeService = manager.getAwakeService();
        AwakeExtract awakeExtract = awakeService.getAwakeExtractByItemId(itemId);
        if (awakeExtract == null) {
        	//表明该物品目前不允许萃取
        	log.error("萃取符文,萃取表不存在!playerId:" + wPlayer.getId() + "\titemId:" + itemId);
        	return false;
		}
        extractConfigIds.add(awakeExtract.getId());
        int canUseItemNum = playerRune.getCanUseItemNum(itemId);
		return canUseItemNum >= costNum;
	}
	
	/**
	 * Finds the bag entry by its own id, then maps it through its pray id to the item id whose
	 * config is used. It accepts only a count of exactly 1 and a quality other than 4. An id that
	 * is not in the bag returns false.
	 */
	private boolean isPrayExists(WorldPlayer wPlayer, int uniqueId, int costNum, List<Integer> extractConfigIds) {
		ServiceManager manager = ServiceManager.getManager();
		IPrayService prayService = manager.getPrayService();
		int playerId = wPlayer.getId();
		PlayerPray playerPray = prayService.getPlayerPray(playerId);
		List<PrayMess> bagInfos = playerPray.getBagInfos();
		for (Iterator<PrayMess> iterator = bagInfos.iterator(); iterator.hasNext();) {
			PrayMess prayMess = iterator.next();
			int id = prayMess.getId();
			if (id == uniqueId) {
				int prayId = prayMess.getPrayId();
				PrayInfo prayInfo = prayService.getPrayInfo(prayId);
				int itemId = prayInfo.getItemId();
				IAwakeService awakeService = manager.getAwakeService();
				AwakeExtract awakeExtract = awakeService.getAwakeExtractByItemId(itemId);
				if (awakeExtract == null) {
		        	//表明该物品目前不允许萃取
		        	log.error("萃取祝福,萃取配置表不存在!playerId:" + wPlayer.getId() + "\titemId:" + itemId);
		        	return false;
				}
				int quality = prayInfo.getQuality();
				if (costNum == 1 && quality != 4) {
					extractConfigIds.add(awakeExtract.getId());
					return true;
				} else {
					//萃取数目只能为1且橙色祝福不允许萃取
					log.error("萃取祝福,萃取数目只能为1且橙色祝福不允许萃取!playerId:" + wPlayer.getId() + "\tcostNum:" + costNum + "\tquality:" + quality);
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * Checks stock by player-item id first, then resolves that player item to its item definition
	 * to find the config. Quality is not checked for equipment.
	 */
	private boolean isEquipExists(WorldPlayer wPlayer, int playerEquipId, int costNum, List<Integer> extractConfigIds) {
		ServiceManager manager = ServiceManager.getManager();
		IPlayerItemService playerItemService = manager.getPlayerItemService();
		boolean enough = playerItemService.enough(wPlayer, playerEquipId, costNum);
		if (!enough) {
			//萃取装备,装备数目不足,此处不应该正常执行
			log.error("萃取装备,装备数目不足!playerId:" + wPlayer.getId() + "\tplayerEquipId:" + playerEquipId);
			return false;
		}
		PlayerItem playerItem = playerItemService.getPlayerItem(wPlayer, playerEquipId);
		Item item = playerItem.getItem();
		int itemId = item.getId();
		IAwakeService awakeService = manager.getAwakeService();
		AwakeExtract awakeExtract = awakeService.getAwakeExtractByItemId(itemId);
		if (awakeExtract == null) {
			//萃取装备,萃取配置表无法找到,此处不应存在
			log.error("萃取装备找不到萃取表!playerId:" + wPlayer.getId() + "\titemId:" + itemId);
			return false;
		}
		extractConfigIds.add(awakeExtract.getId());
		return true;
	}

	/**
	 * Rejects a missing pet, a pet with fewer than the requested count, or a pet in use. It then
	 * requires an extract config and an item definition whose quality is not 4.
	 */
	private boolean isPetExists(WorldPlayer wPlayer, int playerPetId, int costNum, List<Integer> extractConfigIds) {
		ServiceManager manager = ServiceManager.getManager();
		IPlayerPetService playerPetService = manager.getPlayerPetService();
		PlayerPet playerPet = playerPetService.getPlayerPet(wPlayer, playerPetId);
		if (playerPet == null || playerPet.getNum() < costNum || playerPet.isInUsed()) {
			//宠物不存在或使用中,或数目不足
			log.error("宠物不存在或使用中,或数目不足!playerId:" + wPlayer.getId() + "\tplayerPetId:" + playerPetId + "\tcostNum:" + costNum);
			return false;
		}
		int itemId = playerPet.getItemId();
		IAwakeService awakeService = manager.getAwakeService();
		AwakeExtract awakeExtract = awakeService.getAwakeExtractByItemId(itemId);
		if (awakeExtract == null) {
			//萃取宠物,萃取配置表无法找到,此处不应存在
			log.error("萃取宠物找不到萃取表!playerId:" + wPlayer.getId() + "\titemId:" + itemId);
			return false;
		}
		IItemService itemService = manager.getItemService();
		Item item = itemService.getItemById(itemId);
		if (item == null || item.getQuality() == 4) {
			//物品未找到,此处不应存在 或者物品品质为橙色
			log.error("萃取宠物,物品配置表不存在!playerId:" + wPlayer.getId() + "\titemId:" + itemId);
			return false;
		}
		extractConfigIds.add(awakeExtract.getId());
		return true;
	}
	
	/**
	 * Always throws, with the message key translated into the player's language. Callers depend on
	 * this to stop, since none of them return after calling it.
	 */
	private void throwException(WorldPlayer wPlayer, AbstractData data, String msg) throws ProtocolException {
		String language = wPlayer.getLanguage();
		throw new ProtocolException(data, GameMessageService.getGameMessage(language, msg));
	}
	
}
