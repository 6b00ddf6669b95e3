/*
 * Keeps each player's per-activity progress record (ActivitiesLogInfo) in the cache service and
 * reconciles it with the activities currently offered. Login (event 6) and initOnlinePlayer both
 * reach updateActivityLogInfo(WorldPlayer), which loads or creates the record under a per-player
 * lock and drops entries for activities no longer offered, mailing leftover rewards for some
 * types. It then seeds entries for new activities from their finish-condition strings, works out
 * which activity red dots to clear, and writes the record back. A separate path,
 * getPlayerActiveTaskInfoById, keeps a per-player task list: it rebuilds the list when the
 * activity id changes and regenerates type-1 tasks once per calendar day.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.protocol.data.activity.GetActivityListInfoOK;
import com.privelix.empire.world.annotation.Event;
import com.privelix.empire.world.bean.ActivitiesLogInfo;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.ActivityTask;
import com.privelix.empire.world.bean.BackReward;
import com.privelix.empire.world.bean.ChristmasCache;
import com.privelix.empire.world.bean.ChristmasGiftLotteryConfig;
import com.privelix.empire.world.bean.Mail;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerActivitiesTaskInfo;
import com.privelix.empire.world.bean.PlayerActivityInfo;
import com.privelix.empire.world.bean.PlayerActivityTask;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IActivitiesLogInfoService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IWelfareActivityService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.redis.service.base.IRedisService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;
import org.apache.mina.util.ConcurrentHashSet;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.ActivitiesLogInfoService")
public class ActivitiesLogInfoService implements IActivitiesLogInfoService {

	/**
	 * Shared by the catch blocks below, most of which log an empty message plus the stack trace.
	 */
	Logger log = Logger.getLogger(ActivitiesLogInfoService.class);

	/**
	 * Holds the per-player beans (ActivitiesLogInfo, PlayerActivitiesTaskInfo) and also the config
	 * tables read with getAll (BackReward, ActivityTask).
	 */
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ActivitiesInfoService")
	private IActivitiesInfoService activitiesInfoService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.WelfareActivityService")
	private IWelfareActivityService welfareActivityService;
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	private IRedisService redisService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.MailService")
	private IMailService mailService;
	@Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.ItemService")
    private IItemService itemService;

	@Override
	public void initActivityLogInfo(WorldPlayer player) {
		try {
			// If the reconcile throws partway, this map holds only the ids collected before the
			// failure, so checks run only for those.
			Map<Integer, Integer> activityInfo = updateActivityLogInfo(player);
			for (Integer activityType : activityInfo.values()) {
				if (activityType == 300 || activityType == 2) {
					activitiesInfoService.activityInfoCheckMain(0, 2, player, new Object[] {player.getPlayer().getLatestRechargeTime()},  activityType);
				}else if(activityType == 6004 || activityType == 6003) {
					continue;
				}
				else {
					activitiesInfoService.activityInfoCheckMain(0, 2, player, null,activityType);
				}
			}
		} catch (Exception e) {
			// A failure in one check ends the loop, so the remaining types are not checked for
			// this player.
			log.error("", e);
		}
	}

	@Override
	public Map<Integer, Integer> updateActivityLogInfo(WorldPlayer player) {
		// Maps activity id to activity type. Global entries are added after the channel ones and
		// overwrite any id present in both.
		Map<Integer, Integer> activityIdAndType = new HashMap<>();
		try {
			Map<Integer, ActivityInfo> activitiesInfoMap = activitiesInfoService.getPlayerChannelActivityInfoMap(player);
			for(ActivityInfo info : activitiesInfoMap.values()) {
				activityIdAndType.put(info.getId(), info.getActivityType());
			}
			
			Map<Integer, ActivityInfo> allActivitiesInfoMap = activitiesInfoService.getActivitiesInfoMap();
			for(ActivityInfo info : allActivitiesInfoMap.values()) {
				activityIdAndType.put(info.getId(), info.getActivityType());
			}
			
			// Creates and caches an empty record when none exists. If the lookup itself fails it
			// returns null, the next line throws, and the catch below ends the pass.
			ActivitiesLogInfo logInfo = getActivityLogInfoById(player.getId());

			Map<Integer, PlayerActivityInfo> playerActivityInfoMap = logInfo.getActivityInfomation();
			
			// 移除已取消的活动信息
			List<Integer> removeIds = new ArrayList<>(playerActivityInfoMap.keySet());
			for(Integer activityId : removeIds) {
				ActivityInfo activityInfo = activitiesInfoService.getActivityInfoById(activityId);	
				// Entries whose activity can no longer be resolved are kept, as are type 1
				// entries; type 1 status is also read when seeding type 3015.
				if(activityInfo == null) {
					continue;
				}
				if(activityInfo.getActivityType() == 1) {
					continue;
				}
				if(!activityIdAndType.containsKey(activityId)) {
					// 鑽石返利-新系統郵件補發
					if(activityInfo.getActivityType() == 3036) {
						diamondRebateByMail(player, playerActivityInfoMap.get(activityId), activityInfo);
					} else if(activityInfo.getActivityType() == 3041) {
						activitiesInfoService.sendRechargeRebateByMail(activityInfo, player);
					}
					// 活动取消时，如果有平安夜红包活动，则把剩余的红包以邮件方式发放
                    else if(activityInfo.getActivityType() == 3051) {
                        sendChristmasGiftByMail(player);
                    }
					
					// 活动列表中仍有续期类型(5019)条目的活动不移除
					int idx = 0;
					boolean remove = true;
					GetActivityListInfoOK activityListInfoOK = activitiesInfoService.getActivityListInfoOK();
					for(int id : activityListInfoOK.getActivityIds()){
						if(id == activityId &&  activityListInfoOK.getTypes()[idx] == 5019){
							remove = false;
							break;
						}
						idx++;
					}
					if(remove){
						playerActivityInfoMap.remove(activityId);
					}
				}
			}
			
            // The red-dot list holds activity types, which is why it is compared against the map's
            // values rather than its keys.
            List<Integer> activitiesRedDot = ServiceManager.getManager().getPlayerRedDotService().getPlyaerRedDot(player).getActivityRedDot();
			
            List<Integer> removeTypes = new ArrayList<>();
            for(int i=0; i<activitiesRedDot.size(); i++) {
            	if(!activityIdAndType.containsValue(activitiesRedDot.get(i))) {
            		removeTypes.add(activitiesRedDot.get(i));
            	}
            }
            
            // Only channel activities are seeded here; ids that come only from the global map are
            // never added by this loop.
            for (ActivityInfo activitiesInfo : activitiesInfoMap.values()) {
            	if(String.valueOf(activitiesInfo.getActivityType()).startsWith("25")) {// 通知离线走马灯活动		
            		continue;			
            	}
            	if(activitiesInfo.getActivityType() == 7000
            			|| activitiesInfo.getActivityType() == 3032) { //帝国资源争夺、烈焰圣殿活动不在这里处理
            		continue;
            	}
            	if(!playerActivityInfoMap.containsKey(activitiesInfo.getId())) {
            		// 添加新的活动信息
            		addUpdateActivityJson(activitiesInfo, playerActivityInfoMap);
            		
            		// A newly seeded activity's type is always queued for dot removal; the checks
            		// below may queue it again.
            		removeTypes.add(activitiesInfo.getActivityType());
            		
            		// 添加通过任务领取的活动信息
            		if(activitiesInfo.getAttribute() == 1) {	
            			// Attribute 1 marks an activity whose info is taken through tasks, so the
            			// record registers its type.
            			logInfo.initType(activitiesInfo.getActivityType());
            		}
            	}
            	
            	// Skips entries with no status list, for example those seeded by the empty-entry
            	// branch of addUpdateActivityJson, or ids left unseeded when seeding failed.
            	if (playerActivityInfoMap.get(activitiesInfo.getId())==null || playerActivityInfoMap.get(activitiesInfo.getId()).getStatus()==null) {//防止空指针异常
                    continue;
                }
            	if(activitiesInfo.getActivityType() == 7) {// 定制礼包
            		// tips is a JSON array of "MM-dd" strings. For the index matching today, a
            		// non-zero status clears dot 7 and a zero keeps it. Example: tips
            		// ["12-24","12-25"] checked on 12-25 reads status[1]. If no tip matches today,
            		// nothing is queued.
            		JSONArray tips = JSONArray.fromObject(activitiesInfo.getTips());
            		String now = new SimpleDateFormat("MM-dd").format(new Date());
            		for(int i=0; i<tips.size(); i++) {
            			if(tips.get(i).equals(now)) {
            				if(playerActivityInfoMap.get(activitiesInfo.getId()).getStatus().get(i) == 0) {
                				continue;
                			}else {
                				removeTypes.add(7);
                			}
            			}
            		}
            		continue;
            	}
        		
        		if(activitiesInfo.getActivityType() == 24
        				|| activitiesInfo.getActivityType() == 2004) {// 累计充值活动
        			// For cumulative recharge the dot is cleared once count drops to 0 or below.
        			if(playerActivityInfoMap.get(activitiesInfo.getId()).getCount() <= 0) {
            			removeTypes.add(activitiesInfo.getActivityType());
        			}
        		}else {
        			// For every other type the dot stays while any tier is 0 or -1 and is cleared
        			// otherwise.
        			if(playerActivityInfoMap.get(activitiesInfo.getId()).getStatus().contains(0) ||
        					playerActivityInfoMap.get(activitiesInfo.getId()).getStatus().contains(-1)) {
        				continue;
        			}else {	
        				removeTypes.add(activitiesInfo.getActivityType());
        			}
        		}
            }

            // Applies all queued removals in one call; the list may contain duplicates.
            ServiceManager.getManager().getPlayerRedDotService().removeRedDotForActivity(player, removeTypes);
			
            // Persists the seeded and removed entries, including status changes made by
            // diamondRebateByMail.
            updateActivityLogInfo(logInfo);
			
		} catch (Exception e) {
			log.error("", e);
		}
		
		return activityIdAndType;
	}

	/**
	 * 特殊活动-鑽石返利活动-新系統郵件補發<br>
	 * 找不到活动时，发送剩余领取奖励的未领取天数的奖励
	 * @param wPlayer
	 * @param playerActivityInfo
	 * @param activityInfo
	 */
	private void diamondRebateByMail(WorldPlayer wPlayer, PlayerActivityInfo playerActivityInfo, ActivityInfo activityInfo) {
		// Nothing to pay if the player never had an entry for this activity.
		if(null == playerActivityInfo) {
			return;
		}
		Date startTime = DateUtil.getMorning(activityInfo.getStartTime());
		int maxDay = DateUtil.compareDateOnDay(activityInfo.getEndTime(), startTime);
		// enableDate moves the start forward by the player's claim count in days; the day
		// difference from it to the end sets the lower bound on which day indexes are paid.
		Date enableDate = DateUtils.addDays(startTime, playerActivityInfo.getCount());
		int day = DateUtil.compareDateOnDay(activityInfo.getEndTime(), enableDate);
		// Each lazily matched quoted segment of itemFormula is one day's reward. Pairs inside it
		// become items, so a segment with [1001,2],[1002,5] yields item 1001 x2 and 1002 x5.
		Pattern dayRewardPattern = Pattern.compile("(\".+?\")");
	    Matcher dayRewardMatcher = dayRewardPattern.matcher(activityInfo.getItemFormula());
	    Pattern rewardPattern = Pattern.compile("\\[(\\d+),(\\d+)\\]");
	    Map<Integer, Integer> attachmentData = new HashMap<>();
	    List<Integer> status = playerActivityInfo.getStatus();
	    int i = 0;
	    while (dayRewardMatcher.find()) {
	    	// Pays only day indexes strictly above day and at most maxDay; counts for the same
	    	// item across days are summed by merge.
	    	if(i > day && i <= maxDay) {
	    		Matcher rewardMatcher = rewardPattern.matcher(dayRewardMatcher.group());
	    		while (rewardMatcher.find()) {
                    Integer itemId = Integer.parseInt(rewardMatcher.group(1));
                    Integer itemCount = Integer.parseInt(rewardMatcher.group(2));
                    attachmentData.merge(itemId, itemCount, (x, y) -> x + y);
                }
	    		// 该天的奖励领取状态更新为已领取
				if(status.get(i) != 1) {
					status.set(i, 1);
				}
	    	}
	    	i++;
	    }
		// No mail is sent when no day fell in the paid range.
		if(attachmentData.isEmpty()) {
			return;
		}
		// Builds "[id,count]&[id,count]" and then drops the trailing '&'. Example: {1001:2,1002:5}
		// gives "[1001,2]&[1002,5]", in HashMap iteration order.
		StringBuilder attachment = new StringBuilder();
		for(Map.Entry<Integer, Integer> entry : attachmentData.entrySet()) {
			attachment.append("[").append(entry.getKey()).append(",").append(entry.getValue()).append("]&");
		}
		attachment.deleteCharAt(attachment.length() - 1);
		// 通过邮件方式把未领取的奖励发放
		Mail mail = new Mail();
		mail.setSendId(0);
		mail.setSender(GameMessageService.getGameMessage(wPlayer.getLanguage(), "SYSNAME_MESSAGE"));
		mail.setStatus(0);
		mail.setPlayerId(wPlayer.getId());
        mail.setAttachments(attachment.toString());
        mail.setOrigin(11027);
        mail.setSendTime(new Date());
        mail.setTheme(GameMessageService.getGameMessage(wPlayer.getLanguage(), "SYS_MAIL"));
        mail.setContent(GameMessageService.getGameMessage(wPlayer.getLanguage(), "DIAMOND_REBATE_CONTENT"));
        ServiceManager.getManager().getMailService().sendMail(mail);
	}

	@Override
	public ActivitiesLogInfo getActivityLogInfoById(int playerId) {
		try {
			Map<String, Object> params = new HashMap<>();
			params.put("playerId", playerId);
			ActivitiesLogInfo info = null;
			synchronized (LockObjectUtil.getLockObject(ActivitiesLogInfoService.class, playerId)) {
				info = (ActivitiesLogInfo) cacheService.getBean(ActivitiesLogInfo.class, params);
				if (info == null) {
					info = new ActivitiesLogInfo();
					info.setPlayerId(playerId);
					// Uses the instance returned by the cache rather than the local one, and only
					// then lets the welfare service restore activity data into it.
					info = (ActivitiesLogInfo) cacheService.addBeanByPlayerOnly(info, playerId);
					welfareActivityService.recoverPlayerAcvitityInfo(playerId, info);
				}
			}
			return info;
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	@Override
	public boolean updateActivityLogInfo(ActivitiesLogInfo activitiesLogInfo) {
		try {
			if (activitiesLogInfo == null)
				return false;
			cacheService.update(activitiesLogInfo);
			return true;
		} catch (Throwable e) {
			log.error("", e);
		}
		return false;
	}

	/**
	 * Builds a fresh PlayerActivityInfo for one activity, choosing the layout by type. Each branch
	 * that completes puts the result into the map under the activity id.
	 */
	private void addUpdateActivityJson(ActivityInfo activitiesInfo, Map<Integer, PlayerActivityInfo> playerActivityInfoMap) {
		PlayerActivityInfo playerActivityInfo = new PlayerActivityInfo();
		int activityId = activitiesInfo.getId();
		int activityType = activitiesInfo.getActivityType();
		// A blank finish condition or any listed type gets an empty entry with no tiers parsed.
		if (StringUtils.isBlank(activitiesInfo.getFinishCondition()) 
				|| activityType == 3021
				|| activityType == 3022
				|| activityType == 3023
				|| activityType == 3027 
				|| activityType == 3032
				|| activityType == 5000 
				|| activityType == 5007
				|| activityType == 3039 
				|| activityType == 3040
				|| activityType == 3049
				|| activityType == 3050
				|| activityType == 6000
				|| activityType == 3052
                || activityType == 7000
                || activityType == 5015
				) {
			
			playerActivityInfoMap.put(activityId, playerActivityInfo);
			return;
			
		} else if (activityType == 3015) {
			Pattern pattern = Pattern.compile("num:(\\d+)");
			Matcher matcher = pattern.matcher(activitiesInfo.getFinishCondition());

			Map<Integer, Integer> day_num = playerActivityInfo.getDay_num();

			List<Integer> status = new ArrayList<>(4);
			List<Integer> nums = new ArrayList<>(4);

			while (matcher.find()) {
				Integer index = Integer.valueOf(matcher.group(1));
				if (!day_num.containsKey(index)) {
					day_num.put(index, 0);
				}
				status.add(-1);
				nums.add(0);
			}
			
			// 新的红包签到活动状态根据类型为1的原活动状态来刷新
			List<ActivityInfo> allActivityInfo = activitiesInfoService.getAllActivityInfo();
			ActivityInfo originalActivityInfo = null;
			for(ActivityInfo activityInfo : allActivityInfo) {
				if(activityInfo.getActivityType() == 1) {
					originalActivityInfo = activityInfo;
					break;
				}
			}
			// Uses the first type 1 activity found. status[0] is copied from the player's type 1
			// entry (or 0 if there is none) and day_num[0] is set to 1. status.set(0) needs at
			// least one num match.
			if(null != originalActivityInfo) {
				PlayerActivityInfo originalPlayerActivityInfo = playerActivityInfoMap.get(originalActivityInfo.getId());
				Integer receieveStatus = 0;
				if(null != originalPlayerActivityInfo) {
					receieveStatus = originalPlayerActivityInfo.getStatus().get(0);
				}
				status.set(0, receieveStatus);
				day_num.put(0, 1);
			}

			playerActivityInfo.setStatus(status);
			playerActivityInfo.setNums(nums);

			playerActivityInfoMap.put(activityId, playerActivityInfo);
			return;

		} else if (activityType == 3020) {
			Pattern pattern = Pattern.compile("num:(\\d+)");
			Matcher matcher = pattern.matcher(activitiesInfo.getFinishCondition());

			Map<Integer, Integer> day_num = playerActivityInfo.getDay_num();

			List<Integer> status = new ArrayList<>(4);
			List<Integer> nums = new ArrayList<>(4);
			Integer index = 0;
			while (matcher.find()) {
				if (!day_num.containsKey(index)) {
					day_num.put(index++, 0);
				}
				status.add(-1);
				nums.add(0);
			}
		}

		// Tier types map tier index to each "num:N" threshold. Example: "num:100 num:300" gives
		// day_num {0:100,1:300}, status [-1,-1], nums [0,0].
		if (activityType == 3011
				|| activityType == 2011
				|| activityType == 3010
				|| activityType == 2005
				|| activityType == 2002
				|| activityType == 3033
				|| activityType == 3038) {
			
			Pattern pattern = Pattern.compile("num:(\\d+)");
			Matcher matcher = pattern.matcher(activitiesInfo.getFinishCondition());

			Map<Integer, Integer> day_num = playerActivityInfo.getDay_num();

			int index = 0;
			List<Integer> status = new ArrayList<>(4);
			List<Integer> nums = new ArrayList<>(4);
			while (matcher.find()) {
				day_num.put(index++, Integer.valueOf(matcher.group(1)));
				status.add(-1);
				nums.add(0);
			}

			playerActivityInfo.setStatus(status);
			playerActivityInfo.setNums(nums);

			playerActivityInfoMap.put(activityId, playerActivityInfo);
		} else if (activityType == 3024) {
			Pattern pattern = Pattern.compile("num:(\\d+)");
			Matcher matcher = pattern.matcher(activitiesInfo.getFinishCondition());
			
			List<Integer> status = new ArrayList<>();
			List<Integer> nums = new ArrayList<>();

			if (matcher.find()) {
				status.add(-1);
				nums.add(Integer.valueOf(matcher.group(1)));
				playerActivityInfo.setStatus(status);
				playerActivityInfo.setNums(nums);
				playerActivityInfoMap.put(activityId, playerActivityInfo);
			}

		} else if (activityType == 3025) {
            initPlayerActivityInfo4NoviceRedpacket(activityId, playerActivityInfo, playerActivityInfoMap);
        } else if (activityType == 5006) {
			initPlayerActivityInfo4GoldenEgg(activityId, playerActivityInfo, playerActivityInfoMap);
		} else {

			// finishCondition is a JSON array of strings. Field 0's value after ':' becomes a num
			// and field 1's becomes a rebate, where "a_b" adds two rebates. Example:
			// ["x:100,y:10","x:300,y:2_5"] gives nums [100,300], rebates [10,2,5], status [-1,-1].
			try {
				JSONArray conditions = JSONArray.fromObject(activitiesInfo.getFinishCondition());
				List<Integer> nums = new ArrayList<>();
				List<Integer> rebate = new ArrayList<>();
				List<Integer> status = new ArrayList<>();
				String condition;
				String param ;
				String[] params = null;
				for (int i = 0; i < conditions.size(); i++) {
					condition = conditions.getString(i);

					if (StringUtils.isBlank(condition)) {
						continue;
					}
					params = condition.split(",");
					if (params.length > 0) {
						// A first field without ':' throws here; the catch logs it and no entry is
						// added.
						param = params[0].split(":")[1].replace(" ", "");
						if (StringUtils.isNumeric(param)) {
							nums.add(Integer.parseInt(param));
						} else {
							nums.add(0);
						}
					} else {
						nums.add(0);
					}

					if (params.length > 1) {
						param = params[1].split(":")[1].replace(" ", "");
						if (StringUtils.isNumeric(param)) {
							rebate.add(Integer.parseInt(param));
						} else if(param.contains("_")) {
							if (StringUtils.isNumeric(param.split("_")[0])) {
								rebate.add(Integer.parseInt(param.split("_")[0]));
							} else {
								rebate.add(0);
							}
							if (StringUtils.isNumeric(param.split("_")[1])) {
								rebate.add(Integer.parseInt(param.split("_")[1]));
							} else {
								rebate.add(0);
							}
						} else {
							// A non-numeric second field without '_' leaves the method without
							// adding any entry.
							return;
						}
					} else {
						rebate.add(0);
					}

					status.add(-1);

				}

				playerActivityInfo.setNums(nums);
				playerActivityInfo.setStatus(status);
				playerActivityInfo.setRebates(rebate);
				playerActivityInfo.setCount(0);
				playerActivityInfo.setVersion(activitiesInfo.getVersion());
				// One day_num entry per calendar day of the activity, cycling through the tiers.
				// Example: 5 days with nums [100,200] gives {0:100,1:200,2:100,3:200,4:100}, and
				// count starts at 100. An empty nums list throws and is caught below.
				if (activityType == 24 || activityType == 2004) {
					ConcurrentHashMap<Integer, Integer> map = playerActivityInfo.getDay_num();
					if (map == null) {
						map = new ConcurrentHashMap<Integer, Integer>();
						playerActivityInfo.setDay_num(map);
					}
					Date startDate = activitiesInfo.getStartTime();
					Date endDate = activitiesInfo.getEndTime();
					int days = getDay(1, startDate, endDate);
					int temp;
					for (int i = 0; i < days; i++) {
						temp = i % nums.size();
						map.put(i, nums.get(temp));
					}
					
					playerActivityInfo.setCount(nums.get(0));
				}
				// 初始次数取第一档数值
				if (activityType == 3009 || activityType == 2003) {
					playerActivityInfo.setCount(nums.get(0));
				}
				playerActivityInfoMap.put(activityId, playerActivityInfo);
			} catch (Exception e) {
				log.error("ActivitiesLogInfoService.initActivityLogInfo:活动名--" + activitiesInfo.getTitle() + "---加载失败！");
				e.printStackTrace();
				log.error("", e);
			}
		}
	}

	private int getDay(int i, Date startDate, Date endDate) {
		// Counts calendar days inclusively by stepping 24 hours from the start until it lands on
		// the end's day. Same day gives 1; Mon 10:00 to Wed 09:00 gives 3. Expects the end not to
		// be before the start.
		if (DateUtil.isSameDay(startDate, endDate)) {
			return i;
		}

		long time = startDate.getTime() + 86400000L;

		startDate = new Date(time);
		i++;
		return getDay(i, startDate, endDate);
	}

	@Override
	public void initOnlinePlayer() {
		// Re-runs the reconcile and checks for every online player, each under its own try block.
		List<WorldPlayer> list = ServiceManager.getManager().getPlayerService().getOnlinePlayer();
		for (WorldPlayer worldPlayer : list) {
			initActivityLogInfo(worldPlayer);
		}
	}
	
	@Event(eventId = 6)
	public void loginCheck(WorldPlayer worldPlayer) {
		
		ActivitiesLogInfo activitiesLogInfo = getActivityLogInfoById(worldPlayer.getId());
		
		updateActivityLogInfo(worldPlayer);
		updateActivityLogInfo(activitiesLogInfo);

		// This map is keyed by activity type, hence the lookup by 3024; the player's entry is then
		// found by activity id.
		Map<Integer, ActivityInfo> playerActivityInfos = activitiesInfoService.getPlayerActivityInfos(worldPlayer);
		Map<Integer, PlayerActivityInfo> activityInfomation = activitiesLogInfo.getActivityInfomation();
		if(!playerActivityInfos.containsKey(3024)) {
			return;
		}
		// 回归有礼
		ActivityInfo activityInfo = playerActivityInfos.get(3024);
		PlayerActivityInfo playerActivityInfo = null;
		for(Map.Entry<Integer, PlayerActivityInfo> entry : activityInfomation.entrySet()) {
			if(entry.getKey() == activityInfo.getId()) {
				playerActivityInfo = entry.getValue();
				break;
			}
		}
		// Only an unclaimed single-status entry (-1) qualifies, so a granted reward is not granted
		// again.
		if(null == playerActivityInfo || playerActivityInfo.getStatus().size() != 1) {
			return;
		}
		int status = playerActivityInfo.getStatus().get(0);
		int num = playerActivityInfo.getNums().get(0);
		if(status != -1) {
			return;
		}
		Player player = worldPlayer.getPlayer();
		long logoutTime = player.getLogoutTime();
		long time = System.currentTimeMillis() - logoutTime;
		// Whole 24-hour periods since logout. Example: 7.5 days away gives 7, which qualifies when
		// nums[0] is 7.
		int day = (int)(time / 86400000L);
		if(day < num) {
			return;
		}
		try {
			List<BackReward> all = cacheService.getAll(BackReward.class);
			ConcurrentHashSet<Integer> rewardSet = new ConcurrentHashSet<>();
			// Type 1 rows match on player level and other types on VIP level, both with inclusive
			// bounds; each match adds the row's id to the reward set.
			for(BackReward br : all) {
				// 等级
				if(br.getType() == 1 && player.getLevel() >= br.getStartLevel() && player.getLevel() <= br.getEndLevel()) {
					rewardSet.add(br.getId());
				} else if(br.getType() != 1 && player.getVipLevel() >= br.getStartLevel() && player.getVipLevel() <= br.getEndLevel()) {	// VIP等级
					rewardSet.add(br.getId());
				}
			}
			playerActivityInfo.setRewardSet(rewardSet);
			List<Integer> statusList = playerActivityInfo.getStatus();
			statusList.clear();
			// Status 0 marks the reward as ready to claim. The record is saved before the red dot
			// is added.
			statusList.add(0);
			playerActivityInfo.setStatus(statusList);
			updateActivityLogInfo(activitiesLogInfo);
			
			// 处理完再添加红点
	        ServiceManager.getManager().getPlayerRedDotService().addActivityRedDot(worldPlayer, 3024);
		} catch (Throwable e) {
			e.printStackTrace();
			log.error(e, e);
		}
	}
	
	/**
	 * 节日礼包-通过邮件方式通知领取
	 * @param wPlayer
	 */
	private void sendChristmasGiftByMail(WorldPlayer wPlayer) {
		// Does nothing when the player holds no gifts. Otherwise gifts are summed per item key
		// into one mail with origin 128007.
		ChristmasCache cache = ChristmasCache.valueOf(wPlayer.getId());
		if(cache.getItems().size() > 0) {
			cache.sortGift();
			Map<Integer, Integer> attachmentData = new HashMap<>();
	        for (ServiceUtils.ParamInfo paramInfo : cache.getItems()) {
	            attachmentData.merge(paramInfo.getKey(), paramInfo.getValue(), (x, y) -> x + y);
	        }
			StringBuilder attachment = new StringBuilder();
			for(Map.Entry<Integer, Integer> entry : attachmentData.entrySet()) {
				attachment.append("[").append(entry.getKey()).append(",").append(entry.getValue()).append("]&");
			}
			attachment.deleteCharAt(attachment.length() - 1);
			Mail mail = new Mail();
			mail.setSendId(0);
			mail.setSender(GameMessageService.getGameMessage(wPlayer.getLanguage(), "SYSNAME_MESSAGE"));
			mail.setStatus(0);
			mail.setPlayerId(wPlayer.getId());
	        mail.setAttachments(attachment.toString());
	        mail.setOrigin(128007);
	        mail.setSendTime(new Date());
	        mail.setTheme(GameMessageService.getGameMessage(wPlayer.getLanguage(), "CHRISTMAS_ACTIVITY_MAIL_TITLE"));
	        mail.setContent(GameMessageService.getGameMessage(wPlayer.getLanguage(), "CHRISTMAS_ACTIVITY_MAIL_CONTENT"));
	        mailService.sendMail(mail);	
	        // 红点
	        ServiceManager.getManager().getPlayerRedDotService().removeRedDotForActivity(wPlayer, 3051);	        
	        // 清空记录
	        cache.setItems(new ArrayList<ServiceUtils.ParamInfo>());
	        // Items are cleared and the cache is written back to the Redis hash under the player
	        // id, so the same gifts are not mailed again.
	        redisService.addHash(ChristmasGiftLotteryConfig.getChristmasCacheKey(), String.valueOf(wPlayer.getId()), JSONObject.fromObject(cache).toString());
	    }
	}
	
    /**
     * 按7天初始化活动状态
     * @param activityId
     * @param playerActivityInfo
     * @param playerActivityInfoMap
     */
    private void initPlayerActivityInfo4NoviceRedpacket(int activityId, PlayerActivityInfo playerActivityInfo,
	    Map<Integer, PlayerActivityInfo> playerActivityInfoMap) {
    	// Seven daily slots, each with status -1 and num 0.
    	int days;
    	days = 7;
	
		List<Integer> status = new ArrayList<>(days);
		List<Integer> nums = new ArrayList<>(days);
		
		for(int day=0;day < days; day++){
			status.add(-1);
			nums.add(0);
		}
		
		playerActivityInfo.setStatus(status);
		playerActivityInfo.setNums(nums);
	
		playerActivityInfoMap.put(activityId, playerActivityInfo);
	}
    
    private void initPlayerActivityInfo4GoldenEgg(int activityId, PlayerActivityInfo playerActivityInfo,
    		Map<Integer, PlayerActivityInfo> playerActivityInfoMap) {
    	// Six egg slots start at status 0, not the -1 used by the other layouts.
    	int goldenEggNum = 6;
		List<Integer> status = new ArrayList<>(goldenEggNum);
		List<Integer> nums = new ArrayList<>(goldenEggNum);
		
		for(int i = 0; i < goldenEggNum; i++){
			status.add(0);
			nums.add(0);
		}
		
		playerActivityInfo.setStatus(status);
		playerActivityInfo.setNums(nums);
	
		playerActivityInfoMap.put(activityId, playerActivityInfo);
	}

	@Override
	public PlayerActivitiesTaskInfo getPlayerActiveTaskInfoById(int playerId, int activityId) {
		try{
			Map<String,Object> params = new HashMap<>();
			params.put("playerId", playerId);
			PlayerActivitiesTaskInfo info = null;
			synchronized (LockObjectUtil.getLockObject(PlayerActivitiesTaskInfo.class, playerId)) {
				info = (PlayerActivitiesTaskInfo) cacheService.getBean(PlayerActivitiesTaskInfo.class, params);
				if(info == null){
					info = new PlayerActivitiesTaskInfo();
					info.setPlayerId(playerId);
					info = (PlayerActivitiesTaskInfo)cacheService.addBeanByPlayerOnly(info,playerId);
				}
			}
			int aId = info.getActivityId();
			if(aId != activityId){
				info.setActivityId(activityId);
				//初始化任务
				initActivitiesTask(info);
			}
			//刷新每日任务
			refreshDailyTask(info);
			
			//检查是否还有红点
			List<PlayerActivityTask> playerTaskList = info.getPlayerTaskList();
			boolean flag = true;
			PlayerActivityTask playerActivityTask;
			// Null tasks are removed in place; decrementing i keeps the index on the element that
			// shifted down.
			for(int i = 0; i<playerTaskList.size()&&i<playerTaskList.size(); i++){
				playerActivityTask = playerTaskList.get(i);
				if(playerActivityTask==null){
					playerTaskList.remove(i);
					i--;
					continue;
				}
				if(playerActivityTask.getStatus() == 1){
					flag = false;
					break;
				}
			}
			// Red dot 6000 is removed when no task has status 1.
			if(flag){
				ServiceManager.getManager().getPlayerRedDotService().removeRedDot(playerId, 6000);
			}
			
			return info;
		}catch(Throwable e){log.error("",e);}
		return null;
	}

	/**
	 * 更新每日任务
	 * @param info
	 */
	private void refreshDailyTask(PlayerActivitiesTaskInfo info){
		// Runs at most once per calendar day; a null refreshDate counts as a new day.
		Date date = new Date();
		Date refreshDate = info.getRefreshDate();
		
		if((refreshDate==null)||(!DateUtil.isSameDay(refreshDate, date))){
			try {
				// The date is set first, so a failure later in the refresh still marks today as
				// refreshed.
				info.setRefreshDate(date);
				
				List<PlayerActivityTask> playerTaskList = info.getPlayerTaskList();
				List<ActivityTask> all = cacheService.getAll(ActivityTask.class);
				PlayerActivityTask playerActivityTask;
				PlayerActivityTask createPlayerActivityTask;
				// Each type 1 config task replaces the player's matching task with a fresh one
				// appended at the end, so those tasks move to the end of the list.
				for (ActivityTask activityTask : all) {
					if(activityTask.getType() == 1){
						playerActivityTask = null;
						for(PlayerActivityTask pat:playerTaskList){
							if(pat.getTaskId()==activityTask.getId()){
								playerActivityTask = pat;
								break;
							}
						}
						if(playerActivityTask!=null){
							playerTaskList.remove(playerActivityTask);
						}
						createPlayerActivityTask = createPlayerActivityTask(activityTask);
						playerTaskList.add(createPlayerActivityTask);
					}
				}
				cacheService.update(info);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 通行证任务初始化
	 * @param info
	 */
	private void initActivitiesTask(PlayerActivitiesTaskInfo info) {
		// Replaces the list with one fresh task per configured task of any type; an empty or
		// missing config leaves the list as it was.
		List<ActivityTask> all = new ArrayList<>();
		try {
			all = cacheService.getAll(ActivityTask.class);
			if(all==null||all.isEmpty()){
				log.error("ActivityTask is null");
				return;
			};
			
			List<PlayerActivityTask> playerTaskList;
			PlayerActivityTask pt;
			playerTaskList = info.getPlayerTaskList();
			playerTaskList.clear();
			for(ActivityTask at : all){
				pt = createPlayerActivityTask(at);
				playerTaskList.add(pt);
			}
			
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private PlayerActivityTask createPlayerActivityTask(ActivityTask at) {
		// A new task carries only the config id and target; progress starts fresh.
		PlayerActivityTask pt = new PlayerActivityTask(at.getId());
		pt.setTarget(at.getTarget());
		pt.getFinishValuetList();
		return pt;
	}
}
