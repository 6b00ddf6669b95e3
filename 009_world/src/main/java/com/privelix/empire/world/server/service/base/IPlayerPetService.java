package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.bean.PlayerPetInfo;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.protocol.exception.ProtocolException;
import java.util.List;
import java.util.Map;

public interface IPlayerPetService {

	public PlayerPetInfo getAllPetByPlayer(int playerId);

	/**
	 * 是否拥有该宠物
	 */
	public boolean exist(WorldPlayer player, int playerPetId);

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
	public void givePet(WorldPlayer player, int itemId, int num, int origin, byte operType);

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
	public List<Integer> givePet(WorldPlayer player, List<Integer> itemIdList, List<Integer> numList, int origin, byte operType);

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
	public List<Integer> givePet(WorldPlayer player, List<Integer> itemIdList, List<Integer> numList, List<Integer> giftList, int origin, byte operType);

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
	public void sendResult(WorldPlayer player, List<PlayerPet> list, byte type, byte operType);

	/**
	 * 宠物信息有变化，需要更新下缓存
	 * 
	 * @param playerPetInfo
	 *            玩家的宠物集合信息
	 */
	public void update(PlayerPetInfo playerPetInfo);

	/**
	 * 宠物状态切换（休息/出战）
	 * 
	 * @param player
	 *            角色信息
	 * @param playerPetId
	 *            宠物id
	 */
	public void changeState(WorldPlayer player, int playerPetId);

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
	public void upgrade(WorldPlayer player, int playerPetId, int[] playerPetIdArr, int[] num);

	/**
	 * 检查宠物等级相关活动
	 * 
	 * @param level
	 *            宠物等级
	 * @param player
	 *            玩家
	 */
	public void checkPetMaxLevel(int level, WorldPlayer player);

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
	public void advanced(WorldPlayer player, int playerPetId, int[] playerPetIdArr);

	public List<PlayerPet> calculatePet(WorldPlayer player, PlayerPet playerPet);

	/**
	 * 宠物重生：等级和升阶归零，返还培养宠物和经验幼崽
	 * 
	 * @param player
	 *            角色信息
	 * @param playerPetId
	 *            重生的宠物id
	 */
	public void rebirth(WorldPlayer player, int playerPetId);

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
	public void resetSkill(WorldPlayer player, int playerPetId, int lock) throws ProtocolException;

	/**
	 * 获取宠物
	 * 
	 * @param playerPetInfo
	 *            宠物集合
	 * @param playerPetId
	 *            宠物id
	 * @return 宠物
	 */
	public PlayerPet getPlayerPet(PlayerPetInfo playerPetInfo, int playerPetId);

	/**
	 * This overload takes the player instead of an already loaded PlayerPetInfo.
	 */
	public PlayerPet getPlayerPet(WorldPlayer player,int playerPetId);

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
	public boolean enoughByItemId(WorldPlayer player, int itemId, int num);

	/**
	 * This looks up by item id, unlike getPlayerPet, which takes a player pet id.
	 */
	public PlayerPet getPlayerPetByItemId(PlayerPetInfo playerPetInfo, int itemId);

	public PlayerPet getInUsePet(int playerId);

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
	public boolean enough(WorldPlayer player, int playerPetId, int num);

	public boolean enough(PlayerPetInfo playerPetInfo, int playerPetId, int num);

	/**
	 * 组装宠物信息json
	 */
	public String getPetJson(PlayerPet playerPet);

	public int getPetNum(WorldPlayer player);

	public void initPlayerData(WorldPlayer player);

	/**
	 * 刷新名称图标等标签
	 */
	public void initPlayerDataIcon(WorldPlayer player);

	/**
	 * 技能洗练
	 *
	 * @param playerPet
	 * @param lockIndex
	 * @param washLevelIndex
	 * @throws Throwable
	 */
	public PlayerPet petWashing(WorldPlayer worldPlayer, PlayerPet playerPet, int[] lockIndex, int[] washLevelIndex) throws Throwable;

	/**
	 * 宠物进化为橙色宠物
	 *
	 */
	public void evolve(WorldPlayer worldPlayer, PlayerPet evolvePet, int[] playerPetIdArr, int[] consumeNum, int newPetItemId, int newNum);

	/**
	 * playerPetIdArr and num are parallel arrays, as in upgrade.
	 */
	public boolean checkPetIsEnough(WorldPlayer worldPlayer, int[] playerPetIdArr, int[] num);

	/**
	 * 刷新信息，重载数据方法
	 */
	public void reloadPetStoreRefreshInfo();

	/**
	 * 推送玩家宠物商店数据
	 */
	public void pushPlayerPetStore(WorldPlayer worldPlayer);

	/**
	 * 刷新玩家宠物商店
	 * 
	 * @param worldPlayer
	 * @param playerPetInfo
	 *            玩家宠物信息
	 */
	public void refreshPlayerPetStore(WorldPlayer worldPlayer, PlayerPetInfo playerPetInfo);

	/**
	 * 是否达到当日刷新次数上限
	 * 
	 * @param worldPlayer
	 * @return true:未超过刷新次数上限 false:超过刷新次数上限
	 */
	public boolean isRefreshTimeLimit(WorldPlayer worldPlayer);

	/**
	 * 玩家宠物商店物品购买
	 */
	public void purchasePet(WorldPlayer worldPlayer, int id);

	/**
	 * 商店刷新消耗
	 */
	public RewardInfo getRefreshCostInfo();

	/**
	 * 宠物回收
	 */
	public void recyclePlayerPet(WorldPlayer worldPlayer, int[] playerPetIdArray, int[] recycleNumArray);

	/**
	 * 宠物天赋洗练
	 */
	public void washPetGift(WorldPlayer worldPlayer, int playerPetId);

	/**
	 * 同步上阵宠物信息
	 * 
	 * @param worldPlayer
	 * @param playerPet
	 */
	public void synInUsedPet(WorldPlayer worldPlayer, PlayerPet playerPet);

	/**
	 * 能否添加指定数量宠物
	 * 
	 * @param player
	 * @param addPetNum
	 *            宠物数量
	 * @param petBodyMap
	 *            宠物幼崽，已拥有的不占新位置
	 */
	public boolean canAddPet(WorldPlayer player, int addPetNum, Map<Integer, Integer> petBodyMap);

	/**
	 * 返回玩家在宠物栏中最多能添加多少只同一类的宠物。
	 * 
	 * @param player
	 * @param item
	 * @param perAdd
	 */
	public int canAddPetNum(WorldPlayer player, Item item, int perAdd);

	/**
	 * 因宠物上限而未能添加的宠物，通过邮件发送。
	 */
	public void sendPetMaxMail(WorldPlayer player, Map<Integer, Integer> addPetMap, int origin);

	public int maxPetLevel(int playerId);

	/**
	 * 宠物羁绊功能小红点
	 */
	public void checkReddot(WorldPlayer player);
}
