/*
 * Runs the end-of-stage guild-war update when a cross-server update arrives. Unless the war info
 * says the war is not open, a task on the shared thread pool refreshes war data for every guild,
 * then sends ranking rewards, then sends promotion mails. The stage in GuildWarOpenMes selects the
 * work. Stage 2 rewards this server's stage-one ranking and mails the guilds on the stage-two
 * qualification list. Stage 3 rewards the stage-two ranking and mails the guilds in the
 * stage-three hash. Stage 4 rewards stage-three survivors by a mapped rank and stores each guild's
 * last and highest rank.
 */
package com.privelix.empire.world.server.handler.guildwar;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.GuildBattleReward;
import com.privelix.empire.world.bean.GuildFightInfo;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildMember;
import com.privelix.empire.world.bean.GuildWarOpenMes;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import redis.clients.jedis.Tuple;

public class CrossUpdateGuildWarHandler implements IDataHandler {
	
	private static final Log log = LogFactory.getLog(CrossUpdateGuildWarHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		IGuildWarService guildWarService = ServiceManager.getManager().getGuildWarService();
		GuildWarOpenMes getgwom = guildWarService.getgwom();
		// A null open-info object still lets the task run; only a non-null one whose isopen is not
		// 1 stops it here.
		if(getgwom != null){
			if(getgwom.getIsopen() != 1){
				return; 
			}
		}
		// The work runs off the handler thread, so handle returns before any update, reward or
		// mail is done.
		ServiceManager.getManager().getSimpleThreadPool().execute(createTask(getgwom));
	}
	
	private Runnable createTask(GuildWarOpenMes getgwom) {
		return new UpdateWarThread(getgwom);
	}
	
	public class UpdateWarThread implements Runnable {

		GuildWarOpenMes getgwom;

		public UpdateWarThread(GuildWarOpenMes getgwom) {
			this.getgwom = getgwom;
		}

		@Override
		public void run() {
			try {
				IGuildService guildService = ServiceManager.getManager().getGuildService();
				List<GuildInfo> allGuildInfo = guildService.getAllGuildInfo();
				// Every guild's war data is updated first; rewards and mails follow in that order
				// within the same task.
				for (GuildInfo guildInfo : allGuildInfo) {
					guildService.updateWarMes(guildInfo);
				}
				
				//建立每阶段奖励发送次序
				try {
					// Rewards and mails each have their own catch, so a failure while rewarding
					// does not stop the mails.
					sendReward(getgwom);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					sendPromotionMail(getgwom);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			} catch (Exception ex) {
				log.error(ex, ex);
			}
		}
	}
	
	/**
	 * Mails every member of each promoted guild. For any stage other than 2 or 3, content and
	 * theme stay empty, so the check before mailing skips all sending.
	 */
	public void sendPromotionMail(GuildWarOpenMes getgwom){
		IMailService mailService = ServiceManager.getManager().getMailService();
		IGuildService guildService = ServiceManager.getManager().getGuildService();
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		
		String content = "";
		String theme = "";
		
		Set<GuildInfo> guildInfoSet = new HashSet<GuildInfo>();
		if(getgwom.getStage() == 2){
			// The range 0 to -1 asks for the whole qualification list of guild id strings.
			List<String> allSet = redisService.getList("GUILDWAR:STAGE:TWO:QUALIFICATION",0L,-1L);
			if(allSet == null){ return; }

			content = "GUILD_WAR_OUT_PROMOTION_CONTENT";
			theme = "GUILD_WAR_OUT_PROMOTION_THEME";
			for (String guildId : allSet) {
				GuildInfo guild = guildService.getGuild(Integer.valueOf(guildId));
				if(guild == null){ continue; }
				
				// A set is used, so a guild listed twice still gets one round of mail.
				guildInfoSet.add(guild);
			}
		}else if(getgwom.getStage() == 3){
			//取到幸存者战队ID
			Map<String, String> hashValues = redisService.getHashValues("GUILDWAR:STAGE:THREE");
			if(hashValues != null){
				content = "GUILD_WAR_FINALIST_PROMOTION_CONTENT";
				theme = "GUILD_WAR_FINALIST_PROMOTION_THEME";
				for (String jsonStr : hashValues.values()) {
					try {
						JSONObject jsonobject = JSONObject.fromObject(jsonStr);
						// Each hash value is a JSON GuildFightInfo; an entry that fails to parse
						// is logged and skipped, and the rest are still read.
						GuildFightInfo guildFightInfo = (GuildFightInfo)JSONObject.toBean(jsonobject, GuildFightInfo.class); 
						if(guildFightInfo != null){
							GuildInfo guild = guildService.getGuild(guildFightInfo.getGuildId());
							if(guild == null){ continue; }
							
							guildInfoSet.add(guild);
						}
					} catch (Exception e) {
						e.printStackTrace();
						log.error(e, e);
					}
				}
			}
		}
		
		// Mail goes out only when a stage set the message keys and at least one guild was found.
		if(!"".equals(content) && !"".equals(theme) && !guildInfoSet.isEmpty()){
			//发邮件
			for (GuildInfo guild : guildInfoSet){
				try {
					List<GuildMember> list = new ArrayList<GuildMember>();
					list.addAll(guild.getMembers());
					log.info("content : " + content + ",name : " + guild.getName());
					System.out.println("content : " + content + ",name : " + guild.getName());
					for (GuildMember guildMember : guild.getMembers()) {
						// Both keys are resolved with an empty language code, once for each
						// member.
						String contentStr1 = GameMessageService.getGameMessage("", content);
						String themeStr1 = GameMessageService.getGameMessage("", theme);
						mailService.sendMail(guildMember.getPlayerId(), contentStr1, themeStr1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 按排名发奖励
	 * @param getgwom
	 */
	public void sendReward(GuildWarOpenMes getgwom){
		// Rewards guilds by ranking for the stage just finished. Stages 2 and 3 walk a stored
		// ranking. Stage 4 maps each survivor's num to a rank. In both cases the reward row is the
		// first one in the GuildBattleReward table that covers the rank and whose type equals the
		// stage minus one.
		IGuildService guildService = ServiceManager.getManager().getGuildService();
		IGuildWarService guildWarService = ServiceManager.getManager().getGuildWarService();
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		ICacheService cacheService = ServiceManager.getManager().getCacheService();
		
		String key = "";
		String content = "";
		String theme = "";
		
		// 0 and -1 are passed as the range so that the whole sorted set is read, first element to
		// last.
		int star = 0;
		int end = -1;
		
		// rewardStage is the stage just finished: stage 2 gives 1, stage 3 gives 2, stage 4 gives
		// 3. It must equal a reward row's type for that row to be used.
		int rewardStage = -1;
		if(getgwom.getStage() == 2){
			rewardStage = getgwom.getStage() - 1;

			key = "GUILDWAR:STAGE:ONE:"+Server.config.getServerId();
			content = "GUILD_WAR_OUT_CONTENT";
			theme = "GUILD_WAR_OUT_THEME";
		}else if(getgwom.getStage() == 3){
			rewardStage = getgwom.getStage() - 1;

			key = "GUILDWAR:STAGE:TWO";
			content = "GUILD_WAR_FINALIST_CONTENT";
			theme = "GUILD_WAR_FINALIST_THEME";
		}

		//先取GuildBattleReward表 
		List<GuildBattleReward> all = new ArrayList<GuildBattleReward>();
		// If loading the table fails, all stays an empty list, so no guild is rewarded.
		try {
			all = cacheService.getAll(GuildBattleReward.class);
		} catch (Throwable e1) {
			e1.printStackTrace();
			log.error(e1, e1);
		}
		// key stays empty unless the stage is 2 or 3, so the ranking pass runs only for those
		// stages.
		if(!"".equals(key)){
			try {
				//待发排名
				Set<Tuple> sortedSet = redisService.getSortedSet(key, star, end);
				log.info("你别不信就是在这里发奖励，size is : " + sortedSet.size());
				int rank = 0;
				for (Tuple tuple : sortedSet) {
					try {
						// Rank counts from 1 in the order the sorted set returns. A missing guild
						// still uses up a rank, so the next guild gets the next number.
						++rank;

						GuildInfo guild = guildService.getGuild(Integer.valueOf(tuple.getElement()));
						log.info("rank : " + rank + ",guild id is : " + Integer.valueOf(tuple.getElement()));
						System.out.println(rank + "--->" + Integer.valueOf(tuple.getElement()));
						if(guild == null){
							continue;
						}
						
						log.info(" send reward guild id is : " + Integer.valueOf(tuple.getElement()));

						for (GuildBattleReward gr : all) {
							try {
								if(gr.inRank(rank)
										&& gr.getType() == rewardStage){
									guildWarService.sendReward(gr,guild.getId(),content,theme,String.valueOf(rank));
									// Only the first matching row is used; the break keeps a guild
									// from being rewarded twice when rows overlap.
									break;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
				log.error(e, e);
			}
		}
		
		// Stage 4 does not use the sorted set; it reads survivors from the stage-three hash
		// instead.
		if(getgwom.getStage() == 4){
			rewardStage = getgwom.getStage() - 1;
			List<GuildFightInfo> list = new ArrayList<GuildFightInfo>();
			//取到幸存者战队ID
			Map<String, String> hashValues = redisService.getHashValues("GUILDWAR:STAGE:THREE");
			if(hashValues != null){
				for (String jsonStr : hashValues.values()) {
					try {
						JSONObject jsonobject = JSONObject.fromObject(jsonStr);
						GuildFightInfo guildFightInfo = (GuildFightInfo)JSONObject.toBean(jsonobject, GuildFightInfo.class); 
						if(guildFightInfo != null){
							list.add(guildFightInfo);
						}
					} catch (Exception e) {
						e.printStackTrace();
						log.error(e, e);
					}
				}
				for (GuildFightInfo gfi : list) {
					try {
						// Both keys are reset for each guild, because the override below would
						// otherwise carry over to later guilds.
						content = "GUILD_WAR_CONTENT";
						theme = "GUILD_WAR_THEME";

						GuildInfo guild = guildService.getGuild(gfi.getGuildId());
						if(guild == null){ continue; }

						int rank = 32;
						
						// The num maps to a rank: 1→32, 2→16, 3→8, 7→4, 8→3, 9→2, 10→1. Any other
						// num keeps the default 32.
						switch (gfi.getNum()) {
						case 1:
							rank = 32;
							break;
						case 2:
							rank = 16;
							break;
						case 3:
							rank = 8;
							break;
						case 7:
							rank = 4;
							break;
						case 8:
							rank = 3;
							break;
						case 9:
							rank = 2;
							break;
						case 10:
							rank = 1;
							break;
						default:
							break;
						}
						
						// Ranks 4, 8, 16 and 32 use the QIANG content key; ranks 1 to 3 keep
						// GUILD_WAR_CONTENT.
						if(rank >= 4){
							content = "GUILD_WAR_CONTENT_QIANG";
						}

						for (GuildBattleReward gr : all) {
							if(gr.inRank(rank)
									&& gr.getType() == rewardStage){
								guildWarService.sendReward(gr,gfi.getGuildId(),content,theme,String.valueOf(rank));
								break;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				try {
					// This runs after every reward has been tried, using every survivor that
					// parsed.
					updateGuildRand(list);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Finds each guild's entry in list by id. With no entry, lastRank becomes -1. With an entry,
	 * lastRank becomes its num and highestRank is raised to num if it is larger. Example: num 9
	 * with highestRank 3 sets both to 9. Each guild is saved through the cache service, and a
	 * failure for one guild does not stop the others.
	 */
	public void updateGuildRand(List<GuildFightInfo> list){
		List<GuildInfo> allGuildInfo = ServiceManager.getManager().getGuildService().getAllGuildInfo();
		if(allGuildInfo == null || allGuildInfo.isEmpty()){ return; }
		if(list == null || list.isEmpty()){ return; }
		for (GuildInfo guildInfo : allGuildInfo) {
			try {
				GuildFightInfo gfi = null;
				for (GuildFightInfo guildFightInfo : list) {
					if(guildFightInfo.getGuildId() == guildInfo.getId()){
						gfi = guildFightInfo;
						break;
					}
				}
				
				if(gfi == null){
					guildInfo.setLastRank(-1);
				}else{
					//设置最新排名
					guildInfo.setLastRank(gfi.getNum());
					//最高排名
					if(guildInfo.getHighestRank() < gfi.getNum()){
						guildInfo.setHighestRank(gfi.getNum());
					}
				}
				ServiceManager.getManager().getCacheService().update(guildInfo);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
}
