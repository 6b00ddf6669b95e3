/*
 * Picks battle rewards from cached BattleReward rows filtered by rewardId and type.
 * getRandomReward makes one weighted pick and turns its boy or girl reward string into an item and
 * a count. When the weekday multiplier from the team-copy activity is above 1, it switches to the
 * rate1 weights and scales the count. getGuildBossRewards instead draws up to rewardNum rows, none
 * twice, first by an independent chance per row and then by weighted picks. It then sums the item
 * amounts of every row drawn. Both paths read rows through getBattleRewardList, which turns cache
 * errors into an empty list.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.BattleReward;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IBattleRewardService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.BattleRewardService")
public class BattleRewardService implements IBattleRewardService {

    /** 类型：分场（组）奖励普通奖励表 */
    public static final int REWARD_TYPE_TOURNAMENT = 0;
    /** 类型：单人对战结束时奖励表 */
    public static final int REWARD_TYPE_SINGLE = 1;
    /** 类型：分场（组）免费奖励表 */
    public static final int REWARD_TYPE_GROUPFREED = 2;
    /** 类型：分场（组）VIP免费奖励表 */
    public static final int REWARD_TYPE_VIPFREED = 3;
    /** 类型：分场（组）付费奖励表 */
    public static final int REWARD_TYPE_GROUPPAID = 4;
    /** 类型：每日调查奖励表 */
    public static final int REWARD_TYPE_DAILY = 5;
    /** 类型：公会打怪杀怪奖励表 */
    public static final int REWARD_TYPE_GUILD_KILL = 6;
    /** 类型：公会打怪出伤奖励表 */
    public static final int REWARD_TYPE_GUILD_OUT = 7;

    Logger log = Logger.getLogger(BattleRewardService.class);

    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    private ICacheService cacheService;
    
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.ActivitiesInfoService")
    private IActivitiesInfoService activitiesInfoService;

    /**
     * 得到奖励列表(出错时返回空列表)
     */
    @SuppressWarnings("unchecked")
    private List<BattleReward> getBattleRewardList(int rewardId, int type) {
        Map param = new HashMap();
        param.put("rewardId", rewardId);
        param.put("type", type);
        try {
            // The rewardId and type keys are the filter the cache applies to BattleReward rows.
            // Any Throwable, not only exceptions, is logged and becomes an empty list, so callers
            // can loop without a null check.
            List<BattleReward> battleRewardList = cacheService.getBeanList(BattleReward.class, param);
            return battleRewardList;
        } catch (Throwable e) {
            log.error(e, e);
            return new ArrayList<BattleReward>();
        }
    }

    @Override
    public RewardInfo getRandomReward(int rewardId, int type, byte sex) {
        try {
        	// coe is 1 outside the activity. When it is above 1, weights switch to rate1 and the
        	// final count is multiplied, so coe 2 turns a count of 5 into 10.
        	int coe = getAddition4TeamCopyActivity();//加成系数
        	boolean activityEnable = coe > 1;
        	
            List<BattleReward> battleRewardList = getBattleRewardList(rewardId, type);
            // 计算总比例
            int totalPrecent = 0;
            // The total must come from the same column the pick loop below uses, or the ranges
            // would not add up to the drawn bound.
            for (BattleReward reward : battleRewardList) {
                totalPrecent += activityEnable ? reward.getRate1() : reward.getRate();
            }
            // 随机一个比例
            int random = ServiceUtils.getRandomNum(1, totalPrecent + 1);
            int precent = 0;
            BattleReward battleReward = null;
            // This is a cumulative walk: with weights 10, 30 and 60 the ranges end at 10, 40 and
            // 100, so a draw of 35 stops at the second row. If no range is reached, battleReward
            // stays null and the method returns null.
            for (BattleReward reward : battleRewardList) {
                precent += activityEnable ? reward.getRate1() : reward.getRate();
                if (precent >= random) {
                    battleReward = reward;
                    break;
                }
            }
            if (null != battleReward) {
                RewardInfo rewardInfo = new RewardInfo();
                String rewardString = "";
                // Sex 0 reads rewardBoy; every other value reads rewardGirl.
                if (0 == sex) {
                    rewardString = battleReward.getRewardBoy();
                } else {
                    rewardString = battleReward.getRewardGirl();
                }
                // The string is read as a bracketed comma list whose first element is the item id
                // and whose later elements are possible counts. The count index comes from
                // getRandomNum(1, rewards.length), starting at 1 so the item id at index 0 is not
                // taken as a count.
                String[] rewards = rewardString.replace("[", "").replace("]", "").split(",");
                Item item = ServiceManager.getManager().getItemService()
                        .getItemById(Integer.parseInt(rewards[0]));
                rewardInfo.setItem(item);
                rewardInfo.setCount(Integer.parseInt(rewards[ServiceUtils.getRandomNum(1, rewards.length)])*coe);
                return rewardInfo;
            }
            return null;
        } catch (Throwable e) {
            // Any Throwable, such as a malformed number in the reward string, is logged and gives
            // a null reward.
            log.error("", e);
            return null;
        }
    }
     /**
     * 队伍副本翻倍活动调用
     */
    private int getAddition4TeamCopyActivity() {
        // Reads the activity stored under key 3012; a missing entry or status 0 means no bonus.
        ActivityInfo activityInfo = (ActivityInfo) activitiesInfoService.getActivitiesInfoMap().get(3012);
        if (activityInfo == null || activityInfo.getStatus() == 0) {
            return 1;
        }
        Date now = new Date();
        // Outside the start-to-end window the multiplier is 1. At exactly the start or end time
        // neither after nor before is true, so those moments count as inside.
        if (now.after(activityInfo.getEndTime())) {
            return 1;
        }
        if (now.before(activityInfo.getStartTime())) {
            return 1;
        }
        // Today's weekday value is divided by 100 with integer division: 200 gives 2, 150 gives 1,
        // and anything under 100 gives 0.
        int dayOfWeek = DateUtil.getDayOfWeek(now);
        Map<Integer, Integer> dayofweek4teamcopymap = ActivitiesInfoService.dayOfWeek4TeamCopyMap;
        Integer coe = dayofweek4teamcopymap.get(dayOfWeek);
        if (coe == null) {
            return 1;
        }
        return coe / 100;
    }

    @Override
    public List<BattleReward> getAllBattleRewards() {
        try {
            // Unlike getBattleRewardList, errors here give null rather than an empty list.
            return cacheService.getAll(BattleReward.class);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

	@Override
	public List<ServiceUtils.ParamInfo> getGuildBossRewards(int mapId,int rewardType, int rewardNum) {
		// 根据 章节id和奖励类型 获取 全部奖励list
		List<BattleReward> brList = this.getBattleRewardList(mapId, rewardType);
		
		/* 删除全部0%掉落奖励 */
		// 临时list存放可掉落奖励
		List<BattleReward> newList = new ArrayList<>();
		// The walk runs from the end so that remove(i) does not shift rows still to be visited.
		// Rows with rate 0 or less are dropped. Any other row passes when its rate beats a draw
		// from getRandomNum(0, 10000), and a passed row leaves brList so the weighted stage cannot
		// pick it again.
		for (int i = brList.size() - 1; i >= 0; i--) {
			BattleReward br = brList.get(i);
			if (br.getRate() <= 0) {
				// 删除0%掉落项
				brList.remove(i);
			} else {
				// Once rewardNum rows are held, the walk stops and the weighted stage below does
				// not run.
				if (newList.size() >= rewardNum) {
					// 按数量上限裁剪
					break;
				}
				// 概率掉落
				int randomNum = ServiceUtils.getRandomNum(0, 10000);
				if (randomNum < br.getRate()) {
					// 当前奖励项掉落判定通过
					newList.add(br);
					brList.remove(i);
				}
			}
		}
		// Any shortfall is filled by weighted picks without repeats until rewardNum rows are held
		// or brList is empty. For example, with rewardNum 3 and one row passed above, two more
		// picks run.
		while (newList.size() < rewardNum && brList.size() > 0) {
			// 累加掉落奖励总概率
			int tootalReat = 0;
			for (BattleReward br : brList) {
				tootalReat += br.getRate();
			}
			// 随机一个位置
			int randomNum = ServiceUtils.getRandomNum(1, tootalReat + 1);
			// 累加每项奖励概率到达的位置>=随机位置,判定为掉落
			int reat = 0;
			for (BattleReward br : brList) {
				reat += br.getRate();
				if (reat >= randomNum) {
					// 该项掉落成功
					newList.add(br);
					// 指定数量未达到,重新随机
					brList.remove(br);
					// Removing the picked row and breaking at once means the for-each iterator is
					// never used after the list has changed.
					break;
				}
			}
		}
		
		/* 合并重复奖励 */
		Map<Integer, Integer> itemMap = new HashMap<Integer, Integer>();
		// Only rewardBoy is parsed here. Amounts for the same key are summed across all drawn
		// rows, so rows giving key 5 amounts 10 and 20 yield one entry of 5 = 30. Output order
		// follows HashMap iteration.
		for(BattleReward br : newList) {
			List<ServiceUtils.ParamInfo> pl = ServiceUtils.parseParam(br.getRewardBoy());
			for(ServiceUtils.ParamInfo paramInfo : pl) {
				Integer num = itemMap.get(paramInfo.getKey());
				num = null == num ? 0 : num;
				num += paramInfo.getValue();
				itemMap.put(paramInfo.getKey(), num);
			}
		}
		List<ServiceUtils.ParamInfo> piList = new ArrayList<ServiceUtils.ParamInfo>();
		for (Map.Entry<Integer, Integer> entry : itemMap.entrySet()) {
			ServiceUtils.ParamInfo pi = new ServiceUtils.ParamInfo();
			pi.setKey(entry.getKey());
			pi.setValue(entry.getValue());
			piList.add(pi);
		}
		return piList;
	}

}
