/*
 * Runs the world server's periodic jobs: every method carries a Spring cron schedule and either
 * hands off to a service or loops over the players that the player service reports online.
 * Services come either from the qualified fields below or from ServiceManager at call time.
 * Per-player loops that catch exceptions inside the loop let one player's failure skip only that
 * player. Several jobs share the 00:00 trigger, and the code sets no order among them. The
 * guild-war announcements read a shared clock from the Redis key NOW:TIME, stored in seconds. A
 * per-server field in the Redis hash GUILD:WAR:NOTICE marks the evening notice as sent, and the
 * midnight clearNoticeKey job deletes that hash.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.empire.protocol.data.bossmaproom.GetBossMapList;
import com.privelix.empire.protocol.data.system.NextDay;
import com.privelix.empire.world.Client;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildMes;
import com.privelix.empire.world.bean.GuildWarOpenMes;
import com.privelix.empire.world.bean.Mounts;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerMounts;
import com.privelix.empire.world.bean.PlayerMountsInfo;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.bean.TrioRankMatchInfo;
import com.privelix.empire.world.bean.WorldBossMap;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.handler.bossmaproom.GetBossMapListHandler;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IBuyRecordService;
import com.privelix.empire.world.server.service.base.IDailyTournamentService;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IGuildTaskService;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IMarryService;
import com.privelix.empire.world.server.service.base.IMeleeService;
import com.privelix.empire.world.server.service.base.IMountsService;
import com.privelix.empire.world.server.service.base.IOnlineRewardService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerMapService;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.base.ITaskService;
import com.privelix.empire.world.server.service.base.ITimerService;
import com.privelix.empire.world.server.service.base.ITransactionService;
import com.privelix.empire.world.server.service.base.IXingeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.TeamWorldBossService;
import com.privelix.empire.world.server.service.impl.WorldBossService;
import com.privelix.net.ProtocolFactory;
import com.privelix.redis.service.base.IRedisService;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.scheduling.annotation.Schedules;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Tuple;

@Service("com.privelix.empire.world.server.service.base.impl.TimerService")
public class TimerService implements ITimerService{
	/**
	 * A named logger, not a class logger, so timer output can be routed on its own; most jobs
	 * write one info line per run to it.
	 */
	private static Logger log = Logger.getLogger("timer_log");
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.FriendService")
	private IFriendService friendService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.TaskService")
	private ITaskService taskService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.BuyRecordService")
	private IBuyRecordService buyRecordService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.MarryService")
	private IMarryService marryService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ActivitiesInfoService")
	IActivitiesInfoService activitiesInfoService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerMapService")
	IPlayerMapService playerMapService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.GuildService")
	IGuildService guildService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.RankService")
	IRankService rankService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.MailService")
	IMailService mailService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.XingeService")
	IXingeService xingeService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.DailyTournamentService")
	IDailyTournamentService dailyTournamentService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.GuildTaskService")
	IGuildTaskService guildTaskService;
	
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.GuildWarService")
	private IGuildWarService guildWarService;
	
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.MeleeService")
	private IMeleeService meleeService;
	
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.TransactionService")
	private ITransactionService transactionService;
	
//	doEveryday-每天0点0分0秒执行
	@Override
	@Scheduled(cron="0 0 0 * * ?")
	public void doEveryday() {
		log.info("定时服务：doEveryday, 凌晨更新");
		// Only players connected at midnight are refreshed here. The order inside the loop is
		// daily reset first, then the pushes, so that the client receives data that has already
		// been reset.
		Collection<WorldPlayer> playerList = ServiceManager.getManager().getPlayerService().getOnlinePlayer();
		for(WorldPlayer player : playerList){
			try {
				// The daily first-login processing is applied to a player who stayed connected
				// across midnight. The task lists, boss-map list and a NextDay message are then
				// pushed without a new login.
				player.doEverydayFirstLogin();
				taskService.sendVOList(player.getId());
				taskService.sendADList(player);//发送每日任务类型的数据
				// The handler is looked up by its protocol class and cast. If a different handler
				// type were registered, the ClassCastException would fall to the outer catch and
				// skip only this player.
				GetBossMapListHandler getBossMapListHandler = (GetBossMapListHandler)ProtocolFactory.getDataHandler(GetBossMapList.class);
				getBossMapListHandler.sendData(player);
				NextDay nd = new NextDay();
				// The time is sent as whole seconds since the epoch in an int, for example 1 700
				// 000 000 123 ms becomes 1 700 000 000.
				nd.setTime((int)(System.currentTimeMillis()/1000));
				player.sendData(nd);
				
				//gameLog
				Client client = player.getClient();
				IPlayerItemService itemService = ServiceManager.getManager().getPlayerItemService();
				// A missing item counts as 0. When the item exists it is looked up twice, once for
				// the null test and once to read its count. Item ids 1, 2 and 6 feed the values
				// logged as diamond, gold and vigor.
				int diamond = itemService.getPlayerItemByItemId(player.getId(), 1) != null ? 
						itemService.getPlayerItemByItemId(player.getId(), 1).getNum() : 0;
				int gold = itemService.getPlayerItemByItemId(player.getId(), 2) != null ? 
						itemService.getPlayerItemByItemId(player.getId(), 2).getNum() : 0;
				int vigor = itemService.getPlayerItemByItemId(player.getId(), 6) != null ? 
						itemService.getPlayerItemByItemId(player.getId(), 6).getNum() : 0;
						
				//内部调用发送登陆后的一些信息
				ServiceManager.getManager().getChildService().sendUpdatePlayerChildInfo(player);
				
				// This inner catch only prints the stack trace, so a failure while building the
				// log record skips the log entry but not the pushes already made above.
				try{
					//三人赛段位
					TrioRankMatchInfo rankMatchInfo = ServiceManager.getManager().getTrioRankMatchService().getPlayerTrioRankMatchInfo(player);
					// The value stays -1 when the player has no trio rank record. This separates
					// "no rank" from a real config id.
					int danId = -1;
					if(rankMatchInfo != null)
						danId = rankMatchInfo.getConfigId();
					//武器
					int weaponId = 0, weaponItemId = 0, weaponLevel = 0;
					PlayerItem item = player.getWeapon();
					if(item != null){
						weaponId = item.getPlayerItemId();
						weaponItemId = item.getItemId();
						weaponLevel = item.getStrongLevel();
					}
					//项链
					int necklaceId = 0, necklaceItemId = 0, necklaceLevel = 0;
					item = player.getNecklace();
					if(item != null){
						necklaceId = item.getPlayerItemId();
						necklaceItemId = item.getItemId();
						necklaceLevel = item.getStrongLevel();
					}
					//戒指
					int ringId = 0, ringItemId = 0, ringLevel = 0;
					item = player.getRing();
					if(item != null){
						ringId = item.getPlayerItemId();
						ringItemId = item.getItemId();
						ringLevel = item.getStrongLevel();
					}
					//手镯
					int braceletId = 0, braceletItemId = 0, braceletLevel = 0;
					item = player.getBracelet();
					if(item != null){
						braceletId = item.getPlayerItemId();
						braceletItemId = item.getItemId();
						braceletLevel = item.getStrongLevel();
					}
					//护符
					int talismanId = 0, talismanItemId = 0, talismanLevel = 0;
					item = player.getTalisman();
					if(item != null){
						talismanId = item.getPlayerItemId();
						talismanItemId = item.getItemId();
						talismanLevel = item.getStrongLevel();
					}
					//勋章
					int medalId = 0, medalItemId = 0, medalLevel = 0;
					item = player.getMedal();
					if(item != null){
						medalId = item.getPlayerItemId();
						medalItemId = item.getItemId();
						medalLevel = item.getStrongLevel();
					}
					//耳环
					int eardropId = 0, eardropItemId = 0, eardropLevel = 0;
					item = player.getEarring();
					if(item != null){
						eardropId = item.getPlayerItemId();
						eardropItemId = item.getItemId();
						eardropLevel = item.getStrongLevel();
					}
					//副手
					int assistantId = 0, assistantItemId = 0, assistantLevel = 0;
					item = player.getOffhand();
					if(item != null){
						assistantId = item.getPlayerItemId();
						assistantItemId = item.getItemId();
						assistantLevel = item.getStrongLevel();
					}
					// 获取玩家的默认宠物
					int petId = 0, petItemId = 0, petLevel = 0;
					PlayerPet pet = player.getPlayerPet();
					if (pet != null) {
						petId = pet.getPlayerPetId();
						petItemId = pet.getItemId();
						petLevel = pet.getUpgradeLevel();
					}
					//获取玩家默认坐骑
					int mountsId = 0, mountsItemId = 0, mountsLevel = 0;
					// The mount's item id is not stored on PlayerMounts. It is resolved through
					// the mounts config using mountsId.
					PlayerMounts playerMounts = player.getPlayerMounts();
					IMountsService mountsService = ServiceManager.getManager().getMountsService();
					if(playerMounts != null) {
						mountsId = playerMounts.getMountsId();
						Mounts mounts = mountsService.getMounts(mountsId);
						mountsItemId = mounts.getItemId();
						mountsLevel = playerMounts.getUpgradeLevel();
					}
					//玩家培养出来的坐骑
					int playerMountsNum = 0;
					PlayerMountsInfo playerMountsInfo = ServiceManager.getManager().getPlayerMountsService().getAllMountsByPlayer(player.getId());
					// Every mount the player owns is counted, but only those whose config is found
					// add an item id. For example, three mounts with configs for two of them give
					// playerMountsNum 3 and a string such as "101,102," with a trailing comma.
					StringBuffer mountStr = new StringBuffer();
					if(playerMountsInfo != null) {
						List<PlayerMounts> mountsList = playerMountsInfo.getPlayerMountsList();
						playerMountsNum = mountsList.size();
						for(PlayerMounts pm : mountsList) {
							Mounts mounts = mountsService.getMounts(pm.getMountsId());
							if(mounts != null)
								mountStr.append(mounts.getItemId()+",");
						}
					}
					//礼金
					int liDiamond = itemService.getPlayerItemByItemId(player.getId(), 70) != null ? 
							itemService.getPlayerItemByItemId(player.getId(), 70).getNum() : 0;
					//封装登陆日志附加字段
					GameLogService.attachInfo(player.getId(), danId, weaponId, weaponItemId, weaponLevel, necklaceId, necklaceItemId, necklaceLevel, ringId, ringItemId, ringLevel,
							braceletId, braceletItemId, braceletLevel, talismanId, talismanItemId, talismanLevel, medalId, medalItemId, medalLevel,
							eardropId, eardropItemId, eardropLevel, assistantId, assistantItemId, assistantLevel, petId, petItemId, petLevel, mountsId, mountsItemId, mountsLevel,
							playerMountsNum,liDiamond);
					GameLogService.login(client.getServerId(), client.getChannel(), client.getAccountId(), player.getId(), client.getDeviceMac(), 
							client.getClientName(), client.getSystemName(), client.getSystemVersion(), client.getAppVersion(), "0.0.0.0", 
							diamond, gold, vigor, player.getSex(), mountStr.toString());
				}catch(Exception e){
					e.printStackTrace();
				}
			} catch (Exception e) {
				log.error("", e);
			}
		}
	    // Runs once after the whole loop, whatever happened to individual players.
	    rankService.sendWorshipMail();
	}
    //SysPlayersVigorUp-每6分钟
	@Override
	@Scheduled(cron="0 0/6 * * * ?")
	public void sysPlayersVigorUp() {
		log.info("定时服务：sysPlayersVigorUp,每6分增加一点活力值");
		Collection<WorldPlayer> playerList = ServiceManager.getManager().getPlayerService().getOnlinePlayer();
		// One Calendar instant is taken before the loop, so every player in this run gets the same
		// vigor update time.
		Calendar cal = Calendar.getInstance();
		for(WorldPlayer player : playerList){
			try {
				player.setVigorUpdateTime(cal.getTime());
				// Players in a wedding room gain 2 points per tick and others gain 1. At one tick
				// per 6 minutes that is 20 against 10 points per hour.
				if (player.isInWeddingRoom()) {
					player.vigorUp(2);
				} else {
					player.vigorUp(1);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/*
	 * 检测所有的角色结婚信息，如果发现有 接受结婚请柬的角色，则之间推送请柬
	 */
	@Override
    @Scheduled(cron="0 0/10 * * * ?")
	public void checkMarryCard() {
		log.info("定时服务：checkMarryCard， 每10分执行一次，检查是否有人需要推送请柬");
		this.marryService.checkMarryCard();
	}
	
	@Override
	@Scheduled(cron="0 0,30 * * * ?")
	public void checkWeddingRoom() {
		log.info("定时服务：checkWeddingRoom，每个小时的30分，及正点执行");
		this.marryService.checkWeddingRoom();
	}
	
	/*
     * 刷新活动信息
     */
	@Override
	@Scheduled(cron="0 0/1 * * * ?")
    public void initActivityInfos(){
		log.info("定时服务：initActivityInfos，每1分钟刷新-次活动");
		activitiesInfoService.initActivityInfos();
	}

	@Override
	@Scheduled(cron="0 0/1 * * * ?")
    public void sendActivityReward(){
		
	}
	
	@Override
	@Scheduled(cron="0 0 0 * * ?")
	public void resetTowerRank() {
		log.info("定时服务：resetTowerRank，凌晨更新");
		// Runs at 00:00 with the other daily jobs and settles the tower ranking through the map
		// service.
		playerMapService.sendTowerRankReward();
	}
	
	@Override
	@Scheduled(cron="0 0 0 * * ?")
	public void resetDayRecharge() {
		Collection<WorldPlayer> playerList = ServiceManager.getManager().getPlayerService().getOnlinePlayer();
		for(WorldPlayer worldPlayer : playerList){
	    	// Each online player's latest recharge time is passed as the only extra argument. The
	    	// numeric codes 0, 2 and 300 are interpreted inside activityInfoCheckMain.
	    	activitiesInfoService.activityInfoCheckMain(0,2,worldPlayer,new Object[]{worldPlayer.getPlayer().getLatestRechargeTime()},300);
		}
	}
	
	@Override
	@Scheduled(cron="0 0 0 * * ?")
	public void resetPray() {
		Collection<WorldPlayer> playerList = ServiceManager.getManager().getPlayerService().getOnlinePlayer();
		for(WorldPlayer worldPlayer : playerList){
			// Prayer data is re-initialised only for players online at midnight.
			ServiceManager.getManager().getPrayService().initData(worldPlayer);
		}
	}
	
	/*
	 * 刷新排行榜
	 */
	@Override
	@Scheduled(cron="0 0/15 * * * ?")
	public void refreshRank() {
		log.info("定时服务：refreshRank， 每15分钟刷新一次排行榜");
		// Every 15 minutes the rank service rebuilds its data, so rankings can lag behind play by
		// up to that long.
		this.rankService.initData();
	}
	
	/*
	 * 每分钟遍历玩家在线活动数据
	 */
	@Override
	@Scheduled(cron="0 0/1 * * * ?")
	public void CheckPlayerOnlineActivity(){
		log.info("定时服务：CheckPlayerOnlineActivity，每1分钟检测一次玩家在线活动信息");
		Collection<WorldPlayer> playerList = ServiceManager.getManager().getPlayerService().getOnlinePlayer();
		for(WorldPlayer player : playerList){
			try {
				// 登录时间是否早于今天凌晨
				boolean flag = player.getLoginTime() < DateUtil.getMorning(new Date()).getTime();
				// These are seconds since the last login, truncated. For example, 90 500 ms
				// elapsed gives 90.
				int time = (int) ((System.currentTimeMillis() - player.getLastLoginTime()) / 1000);
				// Four activity checks run per player each minute. Only the third passes extra
				// data, the latest recharge time; the others pass null. The numeric codes are
				// interpreted by the activities service.
				activitiesInfoService.activityInfoCheckSub(player,7,time,flag);
				activitiesInfoService.activityInfoCheckMain(0,0,player,null,27);
				activitiesInfoService.activityInfoCheckMain(0,0,player,new Object[]{player.getPlayer().getLatestRechargeTime()},2);
				activitiesInfoService.activityInfoCheckMain(4, 2, player, null, 5016);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	@Override
	@Scheduled(cron="0 0/30 * * * ?")
	public void checkIMToken() {
		log.info("定时服务：checkIMToken，每半小时检测一次im的token");
	}
	
	//xingepushService-每天9点30分
	@Override
	@Scheduled(cron="0 30 9 * * ?")
	public void xingepushService() {
		log.info("定时服务：xingepushService，每天9点30分执行");
		// Fires once a day at 09:30.
		this.xingeService.pushHuoli();
	}

	//xingemarryService-每分钟
	@Override
	@Scheduled(cron="0 0/1 * * * ?")
	public void xingemarryService() {
		log.info("定时服务：xingemarryService，每1分钟检测一次是否有结婚推送");
		// The two xinge pushes below run every minute and are independent of each other.
		this.xingeService.pushMarry();
	}

	//xingeHuoLiService-每分钟
	@Override
	@Scheduled(cron="0 0/1 * * * ?")
	public void xingeHuoLiService() {
		log.info("定时服务：xingeHuoLiService，每1分钟检测一次是否有活力满推送");
		this.xingeService.pushHuoLiOneMinute();
	}
	
	/**
	 * sendWeddingBulletin- 每5分钟 婚礼公告发送
	 */
	@Override
	@Scheduled(cron="0 0/5 * * * ?")
	public void sendWeddingBulletin() {
		log.info("定时服务：sendWeddingBulletin，每5分钟检测，发送婚礼公告");
		// Every 5 minutes the marry service decides whether a wedding bulletin is due.
		this.marryService.sendWeddingBulletin();
	}

	/**
	 * 世界Boss每日0点30分重新创建
	 */
	@Override
	@Scheduled(cron="0 30 0 * * ?")
	public void resetWorldBoss() {
		log.info("定时服务：resetWorldBoss，凌晨更新");
		// Existing world-boss rooms are deleted before one room is created per configured map, so
		// each run starts from a fresh set of rooms.
		WorldBossService worldBossService = ServiceManager.getManager().getWorldBossService();
		worldBossService.deleteWorldBossRoom();
		List<WorldBossMap> wmList = ServiceManager.getManager().getMapService().getWorldMapList();
		// The times are compared as HHmm integers. At 00:31 nowTime is 31, and a start "12:00"
		// becomes 1200.
		int nowTime = Integer.parseInt(DateUtil.format(new Date(), "HHmm"));
		for(WorldBossMap worldMap : wmList) {
			worldBossService.createWorldBossRoom(worldMap);
			int startTime = Integer.parseInt(worldMap.getStartTime().replace(":", ""));
			int endTime = Integer.parseInt(worldMap.getEndTime().replace(":", ""));
			// Both comparisons are strict. A map with window "00:00" to "01:00" opens at 00:30
			// because 0<30<100, while a map starting exactly at the current minute stays closed.
			if(startTime<nowTime && nowTime<endTime) {
				worldBossService.bossOpen(worldMap.getId());
			}
		}
	}
	
	/**
	 * 重置组队世界Boss数据
	 */
	@Override
	@Scheduled(cron = "0 30 0 * * ?")
	public void resetTeamWorldBoss() {
		log.info("定时任务[resetTeamWorldBoss]开始执行");
		TeamWorldBossService teamWorldBossService = ServiceManager.getManager().getTeamWorldBossService();
		// The cache is cleared first so that the reset that follows does not work from stale
		// cached data.
		teamWorldBossService.clearCacheData();
		teamWorldBossService.resetTeamWorldBoss();
	}
	
	@Override
	@Scheduled(cron="0 0 0 * * ?")
	public void flushGuildTask() {
		log.info("定时服务：flushGuildTask，每日凌晨重置公会任务");
		guildTaskService.flushGuildTaskInfo();
	}
	
	
	/*
	 * 每周一零点发放公会基金奖励
	 */
	@Override
	@Scheduled(cron="0 0 0 * * MON")
	public void sendGuildReward() {
		log.info("定时服务：sendGuildReward，周一零点发放公会基金奖励");
		// Fires Mondays at 00:00, when the new week starts.
		guildTaskService.sendWeekReward();
	}
	
	
	/**
	 *  发放每日竞技奖励 
	 */
	@Override
	// 每天24点执行
	@Scheduled(cron="0 0 0 * * ?")
	public void dailyTournament() {
		log.info("定时服务：dailyTournament，发放每日竞技目标奖励，晚上24点");
		// Runs at 00:00, so the "daily" reward closes the day that has just ended.
		dailyTournamentService.sendSportsDayReward();
		
		//  发放每周超神玩家膜拜奖励，周一凌晨不发放
		Calendar calendar = Calendar.getInstance();
		// In Calendar, DAY_OF_WEEK 2 is MONDAY. The worship reward is skipped on the run at Monday
		// 00:00 and sent on the other six days.
		if(calendar.get(Calendar.DAY_OF_WEEK) != 2) {
		   dailyTournamentService.sendWorshipReward(false);
		}
	}
	
	@Override
	@Scheduled(cron="0 0/1 * * * ?")
	public void clearPlayer(){
		// Every minute the player service purges players it considers dead.
		ServiceManager.getManager().getPlayerService().clearDeadPlayer();
	}
	
	@Override
	@Scheduled(cron="0 0/1 * * * ?")
	public void saveOnlineNumLog(){
		ServiceManager.getManager().getPlayerService().saveOnlineNumLog();
	}
	
	@Override
	@Scheduled(cron="0 0 0 * * MON")
	public void clearGuildMembersDonate() {
		// Monday 00:00 resets the guild donation counts and the weekly guild ranks; the two jobs
		// have no order between them.
		guildService.clearGuildMembersDonate();
	}
	
	@Override
	@Scheduled(cron="0 0 0 * * MON")
	public void initWeekRank() {
		guildService.initWeekRank();
	}
	
	/**
	 * 同步在线玩家id
	 */
	@Override
	@Scheduled(cron="0/5 * * * * ?")
	public void synOnilePlayerId(){
		// Online player ids are synced every 5 seconds.
		ServiceManager.getManager().getPlayerService().synOnilePlayerId();
	}
	@Override
	@Scheduled(cron="0/10 * * * * ?")
	public void heroReword(){
		// The hero service's reward and mail jobs each run every 10 seconds, and its record update
		// every 30 seconds.
		ServiceManager.getManager().getHeroService().reward();
	}

	@Override
	@Scheduled(cron="0/10 * * * * ?")
	public void heroMail(){
		ServiceManager.getManager().getHeroService().mail();
	}

	@Override
	@Scheduled(cron="0/30 * * * * ?")
	public void updateRecord(){
		ServiceManager.getManager().getHeroService().updateRecord();
	}
	
	@Override
	@Scheduled(cron="0/60 * * * * ?")
	public void onlineRewardTime(){
		IOnlineRewardService onlineRewardService = ServiceManager.getManager().getOnlineRewardService();
		List<WorldPlayer> onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer();
		// One Date is shared across the loop, so every player's online duration is measured
		// against the same instant.
		Date now = new Date();
		for(WorldPlayer worldPlayer:onlinePlayer){
			try{				
				onlineRewardService.updatePlayerOnlineDuration(worldPlayer,now);
			}catch(Exception e){
				log.error(e,e);
			}
		}
	}
	/**
	 * 天下第一武道会自动比赛计时器
	 */
	@Scheduled(cron="0/1 * * * * ?")
	private void checkMeleeStatus(){
		// The melee activity state is checked every second, which drives its automatic matches.
		meleeService.checkActivity();
	}
	
	/*
	 * 5分钟刷新一次地图信息和积分赛战斗记录
	 */
	@Override
	@Scheduled(cron="0 0/5 * * * ?")
	public void initRecord() {
		// The map service is initialised before the integral service. An exception in the first
		// skips the second until the next 5-minute run.
		try {
			ServiceManager.getManager().getMapService().init();
			ServiceManager.getManager().getIntegralService().init();
		} catch(Exception e) {
			e.printStackTrace();
		}

	}
	
	//重置幸运箱奖励
	@Override
    @Scheduled(cron="0 0 0 * * ?")
	public void resetLuckyBoxRewards() {
		log.info("定时服务：resetLuckyBoxRewards，凌晨更新");
		//重置系统幸运箱数量
		ServiceManager.getManager().getLuckyBoxService().resetSysLuckyBoxRewardEveryDay();
		//重置玩家幸运箱数量
		List<WorldPlayer> onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer();
		for(WorldPlayer worldPlayer:onlinePlayer){
			ServiceManager.getManager().getLuckyBoxService().resetPlayerLuckyBoxRewardEveryDay(worldPlayer);
		}
	}
	//每天20点后发送一次军团战通告
	@Override
	@Scheduled(cron="0/10 * * * * ?")
	public void noticeGuildWar() {
		// Runs every 10 seconds and exits early unless the three-way war is open, the notice has
		// not been sent today, and the shared clock is past 20:00.
		boolean openThreeWar = guildWarService.isOpenThreeWar();
		if(!openThreeWar) {
			return;
		}
		
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		int serverId = Server.config.getServerId();
		// The per-server field is set to "1" once the notice goes out, so later 10-second runs
		// return here until clearNoticeKey deletes the hash at midnight.
		String hashValue = redisService.getHashValue("GUILD:WAR:NOTICE", String.valueOf(serverId));
		if(hashValue!=null && "1".equals(hashValue)) {
			return;
		}
		
		String value = redisService.getValue("NOW:TIME");
		// NOW:TIME holds seconds, so it is scaled to milliseconds. A missing key makes
		// Long.valueOf throw before anything is sent.
		long time = Long.valueOf(value)*1000;
		Date date = new Date(time);
		
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		// Only the hour and minute are replaced, so the seconds of the shared time are kept. Any
		// time from 20:00 onward passes this check.
		cal.set(Calendar.HOUR_OF_DAY, 20);
		cal.set(Calendar.MINUTE, 0);
		Date starDate = cal.getTime();
		if(starDate.after(date)) {
			return;
		}
		
		int i = cal.get(Calendar.DAY_OF_WEEK);
		int s=-1;
		// Calendar weekdays map Monday (2) to 1 through Saturday (7) to 6. Sunday (1) leaves s at
		// -1, and no notice is sent.
		switch(i){
			case 2:
				s=1;
				break;
			case 3:
				s=2;
				break;
			case 4:
				s=3;
				break;
			case 5:
				s=4;
				break;
			case 6:
				s=5;
				break;
			case 7:
				s=6;
				break;
		}
		if(s != -1) {
			//用于比赛公告
			redisService.addHash("GUILD:WAR:NOTICE", String.valueOf(serverId), "1");
			guildWarService.noticeGuildWar(s);
		}
	}

	//清空发通告的KEY
	@Override
	@Scheduled(cron="0 0 0 * * ?")
	public void clearNoticeKey() {
		// The whole hash is deleted, which resets the flag for every server id at once.
		ServiceManager.getManager().getRedisService().delKeys("GUILD:WAR:NOTICE");
	}
	
	
	//开战后发送电台广播祝贺比赛晋级选手
	@Scheduled(cron="0 0 22 * * ?")
	public void sendRadio() {
		//获取军团战通知消息
		GuildWarOpenMes gwom = guildWarService.getgwom();
		// Fires at 22:00 and only broadcasts while a guild war is marked open. The war stage
		// decides which ranking key and message are used.
		if(gwom==null || gwom.getIsopen()!=1) {
			return;
		}
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		String value = redisService.getValue("NOW:TIME");
		long time = Long.valueOf(value)*1000;
		Date date = new Date(time);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// DAY_OF_MONTH is used here, not the weekday. The 7th and the 1st mark the closing days of
		// stages 1 and 2.
		int i = cal.get(Calendar.DAY_OF_MONTH);
		String content="";
		String replaceStr = "";
		boolean warOpen = guildWarService.isWarOpen(gwom.getStage(), 0, false);
		
		if(gwom.getStage()==1 && warOpen) {
			String key = "GUILDWAR:STAGE:ONE:"+Server.config.getServerId();
			
			int num=1;
			// On the 7th, num is 4 instead of 1, but only the first tuple returned by the iterator
			// is read either way.
			if(i==7) {
				num=4;
			}
			Set<Tuple> sortedSet = redisService.getSortedSet(key, 0, num);
			Iterator<Tuple> iterator = sortedSet.iterator();
			if(iterator.hasNext()) {
				Tuple tuple = iterator.next();
				GuildInfo guild = guildService.getGuild(Integer.valueOf(tuple.getElement()));
				if(guild!=null)
					replaceStr = guild.getName();
			}
			// In stage 1, the 7th picks the "over" message and any other day picks the ordinary
			// one. Stage 2 does the same on the 1st.
			if(warOpen && i==7) {
				content="GUILD_WAR_OUT_OVER_RADIO";
			}else if(warOpen) {
				content="GUILD_WAR_OUT_RADIO";
			}
		}else if(gwom.getStage()==2 && warOpen) {
			
			String key = "GUILDWAR:STAGE:TWO";
			Set<Tuple> sortedSet = redisService.getSortedSet(key, 0, 1);
			Iterator<Tuple> iterator = sortedSet.iterator();
			if(iterator.hasNext()) {
				Tuple tuple = iterator.next();
				GuildMes gm = guildWarService.getGuildMes(Integer.valueOf(tuple.getElement()));
				if(gm!=null)
					replaceStr = gm.getN();
			}
			if(warOpen && i==1) {
				content="GUILD_WAR_FINALIST_OVER_RADIO";
			}else if(warOpen) {
				content="GUILD_WAR_FINALIST_RADIO";
			}
		}
		
		// Both the message key and the guild name must be non-empty. With an empty ranking nothing
		// is broadcast, even in an open stage.
		if(!"".equals(content) && !"".equals(replaceStr)) {
			String gameMessage = GameMessageService.getGameMessage("", content);
			// The {0} placeholder in the localized text is replaced with the leading guild's name.
			gameMessage = gameMessage.replace("{0}", replaceStr);
			ServiceManager.getManager().getChatService().sendBroad(gameMessage);
		}
		
	}

	//开战前发送通告
	@Override
	@Scheduled(cron="0 5 * * * ?")
	public void sendBeforeWarRadio() {
		GuildWarOpenMes gwom = guildWarService.getgwom();
		if(gwom==null || gwom.getIsopen()!=1) {
			return;
		}
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		String value = redisService.getValue("NOW:TIME");
		long time = Long.valueOf(value)*1000;
		Date date = new Date(time);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		
		// The day of the month is matched against GuildWarService.dayOfWeek. Stage 1 checks the
		// first half of that array and stage 2 checks the second half.
		int i = cal.get(Calendar.DAY_OF_MONTH);
		boolean flag=false;
		int min=-1;
		
		IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
		switch(gwom.getStage()){
		case 1:
			String warOutTime = operationParamService.getWarOutTime();
			// The config string is split on "-", and its first part is taken as "HH:mm" for the
			// start, for example "20:30-21:30" gives 20 and 30.
			String[] split = warOutTime.split("-");
			for (int n = 0; n < GuildWarService.dayOfWeek.length/2; n++) {
				if (i == GuildWarService.dayOfWeek[n]) {
					flag = true;
				}
			}
			if(flag) {
				String[] split2 = split[0].split(":");
				Calendar nowStarTime = Calendar.getInstance();
				// The start Calendar is copied from the shared time and only its hour and minute
				// are changed. The seconds cancel out, so min is an exact whole-minute difference.
				nowStarTime.setTimeInMillis(time);
				nowStarTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(split2[0].trim()));
				nowStarTime.set(Calendar.MINUTE, Integer.parseInt(split2[1].trim()));
				long timeInMillis = nowStarTime.getTimeInMillis();
				min = (int) ((timeInMillis - time)/(1000*60));
			}
			break;
		case 2:
			String warFinalistTime = operationParamService.getWarFinalistTime();
			String[] split2 = warFinalistTime.split("-");
			for (int n = GuildWarService.dayOfWeek.length/2; n < GuildWarService.dayOfWeek.length; n++) {
				if (i == GuildWarService.dayOfWeek[n]) {
					flag = true;
				}
			}
			if(flag) {
				String[] split3 = split2[0].split(":");
				Calendar nowStarTime = Calendar.getInstance();
				nowStarTime.setTimeInMillis(time);
				nowStarTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(split3[0].trim()));
				nowStarTime.set(Calendar.MINUTE, Integer.parseInt(split3[1].trim()));
				long timeInMillis = nowStarTime.getTimeInMillis();
				min = (int) ((timeInMillis - time)/(1000*60));
			}
			break;
		}
		
		// Broadcasts only when the start time is 0 to 30 minutes away. With start 19:30 and the
		// run at 19:05, min is 25 and the broadcast goes out; at 20:05 min is -5 and nothing is
		// sent. When the day does not match, min stays -1 and the method returns.
		if(min>30 || min<0) {
			return;
		}
		
		String gameMessage = GameMessageService.getGameMessage("", "GUILD_WAR_STAR_RADIO");
		gameMessage = gameMessage.replace("{0}", String.valueOf(min));
		ServiceManager.getManager().getChatService().sendBroad(gameMessage);
	}
	
	//checkSealTime-每分钟
	@Override
	@Scheduled(cron="0 0/1 * * * ?")
	public void checkSealTime() {
		log.info("定时服务：checkSealTime，每1分钟检查一次交易行商品时效");
		// Every minute the transaction service checks listing time limits.
		transactionService.checkSealTime();
	}

	/*
	 * 删除军团战的称号
	 */
	@Override
	@Scheduled(cron = "1 0 0 19 * ?")
	public void deleteGuildWarTitle() {
		log.info("定时服务：deleteGuildWarTitle，19号凌晨生效");
		ServiceManager.getManager().getGuildWarService().deleteTitle();
	}

	/*
	 * 烟花排行榜检查，并重置在线玩家每日任务
	 */
	@Override
	@Scheduled(cron="0 0 6 * * ?")
	public void deleteFirewordRank() {
		System.out.println("定时服务：deleteFirewordRank");
		Map<Integer, ActivityInfo> activitiesInfoMap = ServiceManager.getManager().getActivitiesInfoService().getActivitiesInfoMap();
		if (!activitiesInfoMap.containsKey(3023)) {
			log.info("清除烟花排行榜");
		}
		
		//清理在线玩家的每日任务数据
		System.out.println("定时服务：清理在线玩家每日任务数据");
		// At 06:00 every online player's daily task rewards are reset and the task list is re-sent
		// right after, so the client sees the reset state.
		ITaskService taskService = ServiceManager.getManager().getTaskService();
		ServiceManager.getManager().getPlayerService().getOnlinePlayer().forEach(k ->{
			//重置任务数据
			taskService.resetPlayerDailyTaskReward(k.getId());
			//发送任务列表
			taskService.sendVOList(k.getId());
		});
	}

	
	/**
	 * 大逃杀活动每分钟检查一次频道是否开放
	 */
	@Override
	@Scheduled(cron="0 0/1 * * * ?")
	public void sendGreatEscapeBulletin() {
		log.info("定时服务：sendGreatEscapeBulletin，每1分钟检查一次大逃杀频道的开启状态");
		ServiceManager.getManager().getGreatEscapeService().sendGreatEscapeBulletin();
	}
	
	@Override
	@Scheduled(cron="0/1 * * * * ?")
	public void sendKillShop(){
		// The kill shop is pushed every second.
		ServiceManager.getManager().getActivitiesShopService().sendKillShop();
	}
	/**
	 * 每周一1点发放房屋排行榜奖励
	 */
	@Override
	@Scheduled(cron = "0 0 1 * * MON")
	public void sendHouseRankReward() {
		// Fires Mondays at 01:00, an hour after the Monday midnight jobs.
		ServiceManager.getManager().getChildService().sendHouseRankReward();
	}
	
	/**
	 * 每日发放答题活动排行榜奖励
	 */
	@Override
	@Scheduled(cron = "0 0 5 * * ?")
	public void sendFootballQuizRankReward() {
		// The quiz ranking rewards go out daily at 05:00, and the quiz reward job runs at 12:00.
		ServiceManager.getManager().getActivitiesInfoService().sendFootballQuizRankReward();
	}
	
	/**
	 * 每日12点结束答题活动
	 */
	@Override
	@Scheduled(cron = "0 0 12 * * ?")
	public void sendFootballQuizReward() {
		ServiceManager.getManager().getActivitiesInfoService().sendFootballQuizReward();
	}
	
	/**
	 * 每周日21点生成地主数据
	 */
	@Override
	@Scheduled(cron = "0 0 21 * * SUN")
	public void genLandlord(){
		// Fires Sundays at 21:00.
		ServiceManager.getManager().getMapService().genLandlordData();
	}
	
	/**
	 * 
	 * <内购充值金额获取> 
	 */
	@Override
	@Schedules({@Scheduled(cron="0 0/1 * * * ?"),@Scheduled(cron="0 0 0 * * ?")})
	public void checkAppleStore() {
		ServiceManager.getManager().getRechargeService().checkAllAppleStoreRecharge();
	}
	
}
