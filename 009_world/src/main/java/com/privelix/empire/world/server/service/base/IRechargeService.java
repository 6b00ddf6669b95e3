package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.AppleStoreRecharge;
import com.privelix.empire.world.bean.Channel;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.Recharge;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 充值
 * 
 * 
 */
public interface IRechargeService {

	/**
	 * 获取单个充值
	 * 
	 * @param id
	 * @return
	 */
	public Recharge getRechargeById(int id);

	/**
	 * 根据条件查询
	 * 
	 * @param params
	 * @return
	 */
	public List<Recharge> getRecharge(Map<String, Object> params);

	/**
	 * 根据pay code id获取充值信息
	 * 
	 * @param payCodeId
	 * @return
	 */
	public Recharge getRechargeByPayCodeId(String payCodeId);

	/**
	 * 验证cpOrderId的合法性(不重复)
	 * 
	 * @param cpOrderId
	 * @return 成功(true),已存在(false)
	 */
	public boolean checkOrder(String cpOrderId);

	/**
	 * 获取和渠道挂钩的充值条目
	 * 
	 * @param channelId
	 * @return
	 */
	public List<Recharge> getRechargeListByChannel(int channelId);

	/**
	 * 根据玩家id查询苹果充值信息
	 * 
	 * @param playerId
	 * @return
	 */
	public AppleStoreRecharge getAppleStoreRechargeByPlayerId(int playerId);

	/**
	 * 根据id查询AppleStoreRecharge
	 * 
	 * @param id
	 * @return
	 */
	public AppleStoreRecharge getAppleStoreRecharge(int id);

	/**
	 * 根据订单号查询AppleStoreRecharge
	 * 
	 * @param orderId
	 * @return
	 */
	public AppleStoreRecharge getAppleStoreRechargeByOrderId(String orderId);

	/**
	 * type 0表示所有 1表示月卡 2表示充值
	 *
	 * @param type
	 * @return
	 */
	public List<Recharge> getRechargeListByType(int type);

	/**
	 * 获取与渠道挂钩的充值赠送信息
	 *
	 * @param type 0表示所有 1表示季卡
	 * @param channelId
	 * @return
	 */
	public List<Recharge> getRechargeGiftListByChannel(int type, int channelId);

	/**
	 * 查询活动充值信息 包括 充值珍宝阁活动 充值折扣阁
	 * 
	 * @param activityType
	 * @param channelId
	 * @return
	 */
	public List<Recharge> getActivityRechargeList(int activityType, int channelId);

	/**
	 * 查询活动充值信息 增加传递一个参数的扩展 包括 充值珍宝阁活动 充值折扣阁
	 * 
	 * @param activityType
	 * @param activityInfo
	 * @return
	 */
	public List<Recharge> getActivityRechargeList(int activityType, ActivityInfo activityInfo);

	/**
	 * 获得充值当前活动对应的充值项
	 *
	 * @param recharge
	 * @return
	 */
	public Recharge getActivityRecharge(Recharge recharge);

	/**
	 * 获取某个充值项对应的活动类型ID
	 *
	 * @param recharge
	 * @return
	 */
	public int getActivityTypeByRecharge(Recharge recharge);

	/**
	 * 获取内购庆典充值奖励
	 *
	 * @return
	 */
	public List<Recharge> getRechargeNainGiftListByChannel(int channelId);

	/**
	 * @return
	 */
	public Channel getChannel(int channelId);

	/**
	 * @return
	 */
	public String getChannelKey(int channelId);

	/**
	 * 
	 * 充值给物品或者货币
	 */
	public void giveRecharge(WorldPlayer wp, int buyId, int rechargeCount, int rechargeType);

	/**
	 * 
	 * 充值给物品或者货币
	 */
	public void giveRecharge(WorldPlayer wp, int buyId, int rechargeCount, int rechargeType, Object object);

	/**
	 * 下发充值项目切换信息
	 *
	 * @param wp
	 * @param buyId
	 * @param rechargeCount
	 */
	public void pushPlayerRechargeGiftInfo(WorldPlayer wp, int buyId, int rechargeCount);

	/**
	 * 是否限购
	 *
	 * @param wp
	 * @param recharge
	 * @return
	 */
	public boolean isBuyRechargeGiftLimit(WorldPlayer wp, Recharge recharge);

	/**
	 * 增加购买次数
	 *
	 * @param wp
	 * @param recharge
	 */
	public void addBuyRechargeGiftTimes(WorldPlayer wp, Recharge recharge);

	/**
	 * @param player
	 * @return
	 */
	public Map<Integer, Integer> getRechargeGiftMap(Player player);

	/**
	 * @return
	 */
	public Map<Integer, Integer> getActivityRechargeMap(Player player, int type);

	/**
	 * 
	 * 是否在内购庆典期间
	 *
	 * @return
	 */
	public boolean inNainGiftTime();

	/**
	 * 活动期间充值额度
	 * @param activityType
	 * @param startTime
	 * @param endTime
	 * @return 充值Id-充值数量
	 */
	public Map<String, String> getActivityRecharge(Integer activityType, Date startTime, Date endTime);
	
	/**
	 * 获取渠道密码
	 * @param channelId
	 * @return
	 */
	public String getChannelPassword(int channelId);
	/**
	 * 对等待处理的苹果充值信息进行处理
	 */
	public void checkAllAppleStoreRecharge();
}
