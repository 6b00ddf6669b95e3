package com.privelix.empire.world.server.service.base.impl;

import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.HeroReward;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.server.service.base.IHeroService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.redis.service.base.IRedisService;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Tuple;

@Service("com.privelix.empire.world.server.service.base.impl.HeroService")
public class HeroService implements IHeroService{

	Logger log = Logger.getLogger(HeroService.class);
	
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	IRedisService redisService;
	
	@Override
	public void send16FightMail() {
		try {
			String startTime = redisService.getHashValue("HERO:KEY", "SEND:MAIL:TIME:SIXTEEM");
			
			if(startTime == null || "".equals(startTime)){
				return;
			}
			
			SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date startparse = sf.parse(startTime);
			
			Date nowDate = new Date();
			
			boolean flag = false;
			if(nowDate.after(startparse)){
				//判断是否发送过该奖励
				String key = "SIXTEEM:MAIL:"+String.valueOf(Server.config.getServerId());
				String value = redisService.getValue(key);
				// The flag is written before any mail is sent. If sending fails part-way, later
				// runs still see it set and never resend. The key includes the server id, so each
				// server sends once.
				if(value == null || "".equals(value)){
					flag = true;
					//没有发送过，则去发送时候该奖励
					redisService.setVal(key, "1");
				}
			}
			
			if(!flag){
				return;
			}
			
			// Indexes 0 to 15 are the sixteen teams that advanced. They get the fight-notice mail.
			List<String> allList = redisService.getList("SIXTEEM:BATTLE:KEY", 0, 15);

			if(allList != null){
				
				// This set lets a team id that appears twice in the list be mailed only once.
				Set<String> sendSet = new HashSet<String>();
				
				for(String teamIdStr :allList){
				try {
					if(teamIdStr == null || sendSet.contains(teamIdStr)){
						continue;
					}
					sendSet.add(teamIdStr);
					
					// A non-numeric id throws here, and the per-team catch logs it and moves on to
					// the next entry.
					int teamId = Integer.valueOf(teamIdStr);
					HeroTeam team = this.getHeroTeam(teamId);
					if(team == null){
						continue;
					}
					IMailService mailService = ServiceManager.getManager().getMailService();
					
					PlayerService playerService = ServiceManager.getManager().getPlayerService();
					for(int playerId : team.getPlayerId()){
						Player player = playerService.getPlayerById(playerId);
						String sixteemFightMailContent = GameMessageService.getGameMessage(player.getLanguage(), "SIXTEEM_FIGHT_MAIL_CONTENT");
						String s16o = redisService.getHashValue("HERO:KEY", "SIXTEEM:STRONG:FIGHT:START:ONE");
						// The {0} placeholder is filled with the sixteen-team fight start time
						// read from the same hash.
						sixteemFightMailContent = sixteemFightMailContent.replace("{0}", s16o);
						mailService.sendMail(playerId, sixteemFightMailContent, GameMessageService.getGameMessage(player.getLanguage(), "SIXTEEM_FIGHT_MAIL_TITLE"), "", 99013);
						
						// Each member is looked up separately, so every mail uses that player's
						// own language.
						System.out.println("out teamName : "+team.getTeamName()+",playerId : "+playerId+",content : "+sixteemFightMailContent);
					}
				} catch (Exception e) {
					log.error("", e);
					log.error("send thirtytwo reward error ,teamId is : "+teamIdStr);
				}
				}
				
				//排名前16以外的队伍接收读取
				
				List<String> thirtytwoList = redisService.getList("THIRTYTWO:BATTLE:KEY", 0, 31);
				
				// This loop has no per-team catch. One failing team ends the loop, and the outer
				// catch only logs it.
				for(String teamIdStr : thirtytwoList){
					if(allList.contains(teamIdStr)){
						continue;
					}
					int teamId = Integer.valueOf(teamIdStr);
					HeroTeam team = this.getHeroTeam(teamId);
					if(team == null){
						continue;
					}
					IMailService mailService = ServiceManager.getManager().getMailService();
					
					PlayerService playerService = ServiceManager.getManager().getPlayerService();
					for(int playerId : team.getPlayerId()){
						Player player = playerService.getPlayerById(playerId);
						String sixteemFightMailContentFail = GameMessageService.getGameMessage(player.getLanguage(), "SIXTEEM_FIGHT_MAIL_CONTENT_FAIL");
						mailService.sendMail(playerId, sixteemFightMailContentFail, GameMessageService.getGameMessage(player.getLanguage(), "SIXTEEM_FIGHT_MAIL_TITLE_FAIL"), "", 99013);
						
						System.out.println("out teamName : "+team.getTeamName()+",playerId : "+playerId+",content : "+sixteemFightMailContentFail);
					
					}
				}
				
			}
			
		} catch (Exception e) {
			log.error("", e);
			return;
		}
	}
	
	@Override
	public void sendHeroRankReward() {
		try {
			String startTime = redisService.getHashValue("HERO:KEY", "ALL:FIGHT:END");
			
			if(startTime == null || "".equals(startTime)){
				return;
			}
			
			SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
			Date startparse = sf.parse(startTime);
			
			// After parse, the formatter's calendar holds the parsed instant. With the
			// "yyyy.MM.dd" pattern that is midnight, so adding one day means rank mails go out
			// only after the midnight that follows the end day.
			Calendar calendar = sf.getCalendar();
			calendar.add(Calendar.DAY_OF_YEAR, 1);
			
			startparse = calendar.getTime();
			
			Date nowDate = new Date();
			
			boolean flag = false;
			if(nowDate.after(startparse)){
				//判断是否发送过该奖励
				String key = "FIGHT:REWARD:"+String.valueOf(Server.config.getServerId());
				String value = redisService.getValue(key);
				if(value == null || "".equals(value)){
					flag = true;
					//没有发送过，则去发送时候该奖励
					redisService.setVal(key, "1");
					log.info(" ----------------------start sendHeroRankReward---------------- ");
				}
			}
			
			if(!flag){
				return;
			}
			
			// The whole ranking is read here. The counter i below is the rank handed out, so the
			// reward follows the iteration order of this set.
			Set<Tuple> allList = redisService.getSortedSet("HERO:TEAM:RANK", 0, -1);
			if(allList != null){
				
				List<HeroReward> rewardList = new ArrayList<HeroReward>();
				
				List<HeroReward> list = this.getAllHeroReward();
				List<HeroReward> allRewardlist = new ArrayList<HeroReward>();
				
				allRewardlist.addAll(list);
				
				for(HeroReward heroReward : allRewardlist){
					if(heroReward.getType() == 2){
						rewardList.add(heroReward);
					}
				}
				
				Set<String> sendSet = new HashSet<String>();
				int i = 0;
				for(Tuple tuple :allList){
					// The rank is counted before any skip. A duplicate, missing or zero-score team
					// still uses up its rank, so the teams after it keep their positions.
					i++;
					try {
						if(tuple == null || sendSet.contains(tuple.getElement())){
							continue;
						}
						
						sendSet.add(tuple.getElement());
						
						int teamId = Integer.valueOf(tuple.getElement());
						HeroTeam team = this.getHeroTeam(teamId);
						
						// Teams with a score of zero or less get no rank mail, but their rank
						// number is still used up.
						if(team == null || team.getScore() <= 0){
							continue;
						}
						
						// Ranks that fall in no configured band are skipped, not given a default
						// reward.
						HeroReward rewardByRank = this.getRewardByRank(i, rewardList);
						
						if(rewardByRank == null){
							continue;
						}
						
						String allFightReward = rewardByRank.getReward();
						
						IMailService mailService = ServiceManager.getManager().getMailService();
						
						PlayerService playerService = ServiceManager.getManager().getPlayerService();
						for(int playerId : team.getPlayerId()){
							Player player = playerService.getPlayerById(playerId);
							String content = GameMessageService.getGameMessage(player.getLanguage(), "HERO_BATTLE_MAIL_CONTENT");
							// The {0} placeholder becomes the 1-based rank, for example "3" for
							// the third tuple.
							content = content.replace("{0}", String.valueOf(i));
							mailService.sendMail(playerId, content, GameMessageService.getGameMessage(player.getLanguage(), "HERO_BATTLE_MAIL_TITLE"), allFightReward, 99011);
						}
					} catch (Exception e) {
						log.error("", e);
						log.error("send thirtytwo reward error ,teamId is : "+tuple.getElement());
					}
				}
			}
		} catch (ParseException e) {
			log.error("", e);
			return;
		}
	}
	
	
	/**
	 * 根据排名获取排名奖励VO值
	 * @param rank
	 * @param list
	 * @return
	 */
	public HeroReward getRewardByRank(int rank,List<HeroReward> list){

		// Bands are checked in list order and the first one with key <= rank <= value wins, so
		// overlapping bands resolve to the earlier entry. Returns null when no band covers the
		// rank.
		HeroReward reward = null; 
		
		for(HeroReward hr : list){
			ServiceUtils.ParamInfo paramInfo = hr.getParamInfo();
			// Both ends are inclusive: key 4 and value 8 cover ranks 4 through 8.
			if(paramInfo.getKey() <= rank && paramInfo.getValue() >= rank){
				reward = hr;
				break;
			}
		} 
		
		return reward;
	}
	
	@Override
	public void sendThirtyTwoReward() {
		
		try {
			
			String startTime = redisService.getHashValue("HERO:KEY", "THIRTYTWO:STRONG:FIGHT:START:ONE");
			
			if(startTime == null || "".equals(startTime)){
				return;
			}
			
			SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date startparse = sf.parse(startTime);
			
			Calendar calendar = sf.getCalendar();
			// A start of 20:00 gives a threshold of 20:01. after() is strict, so the first run
			// that passes must be later than 20:01.
			calendar.add(Calendar.MINUTE, 1);
			
			startparse = calendar.getTime();
			
			Date nowDate = new Date();
			
			boolean flag = false;
			if(nowDate.after(startparse)){
				//判断是否发送过该奖励
				String key = "THIRTYTWO:REWARD:"+String.valueOf(Server.config.getServerId());
				String value = redisService.getValue(key);
				if(value == null || "".equals(value)){
					flag = true;
					//没有发送过，则去发送时候该奖励
					redisService.setVal(key, "1");
				}
			}
			
			if(!flag){
				return;
			}
			
			List<String> allList = redisService.getList("THIRTYTWO:BATTLE:KEY", 0, 31);
			
			
			if(allList != null){
				Set<String> sendSet = new HashSet<String>();
				
				
				HeroReward reward = null;
				
				List<HeroReward> list = this.getAllHeroReward();
				// There is no break, so if several type-3 entries have complete "7", the last one
				// in the list is used.
				for(HeroReward heroReward : list){
					if(heroReward.getType() == 3){
						if("7".equals(heroReward.getComplete())){
							reward = heroReward;
						}
					}
				}
				
				for(String teamIdStr :allList){
				try {
					if(teamIdStr == null || sendSet.contains(teamIdStr)){
						continue;
					}
					
					sendSet.add(teamIdStr);
					
					int teamId = Integer.valueOf(teamIdStr);
					HeroTeam team = this.getHeroTeam(teamId);
					if(team == null){
						continue;
					}
					
					String thirtytwoReward = reward.getReward();
					
					IMailService mailService = ServiceManager.getManager().getMailService();
					
					PlayerService playerService = ServiceManager.getManager().getPlayerService();
					for(int playerId : team.getPlayerId()){
						Player player = playerService.getPlayerById(playerId);
						mailService.sendMail(playerId, GameMessageService.getGameMessage(player.getLanguage(), "THIRTY_MAIL_CONTENT"), GameMessageService.getGameMessage(player.getLanguage(), "THIRTY_MAIL_TITLE"), thirtytwoReward, 99002);
					}
				} catch (Exception e) {
					log.error("", e);
					log.error("send thirtytwo reward error ,teamId is : "+teamIdStr);
				}
				}
				
			}
			
		} catch (Exception e) {
			log.error("", e);
			return;
		}
		
		
	}
	
	@Override
	public void sendSixteemReward() {
		try {
			String startTime = redisService.getHashValue("HERO:KEY", "SIXTEEM:STRONG:FIGHT:START:ONE");
			
			if(startTime == null || "".equals(startTime)){
				return;
			}
			
			SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date startparse = sf.parse(startTime);
			
			Calendar calendar = sf.getCalendar();
			calendar.add(Calendar.MINUTE, 1);
			
			startparse = calendar.getTime();
			
			Date nowDate = new Date();
			
			boolean flag = false;
			if(nowDate.after(startparse)){
				//判断是否发送过该奖励
				String key = "SIXTEEM:REWARD:"+String.valueOf(Server.config.getServerId());
				String value = redisService.getValue(key);
				if(value == null || "".equals(value)){
					flag = true;
					//没有发送过，则去发送时候该奖励
					redisService.setVal(key, "1");
				}
			}
			
			if(!flag){
				return;
			}
			
			HeroReward reward = null;
			
			List<HeroReward> list = this.getAllHeroReward();
			for(HeroReward heroReward : list){
				if(heroReward.getType() == 3){
					if("6".equals(heroReward.getComplete())){
						reward = heroReward;
					}
				}
			}
			
			// This reads up to 32 entries, indexes 0 to 31, from the sixteen-team list.
			List<String> allList = redisService.getList("SIXTEEM:BATTLE:KEY", 0, 31);

			// Without a configured reward, nobody gets a mail, although the sent flag has already
			// been stored.
			if(allList != null && reward != null){
				
				Set<String> sendSet = new HashSet<String>();
				
				for(String teamIdStr :allList){
				try {
					if(teamIdStr == null || sendSet.contains(teamIdStr)){
						continue;
					}
					
					sendSet.add(teamIdStr);
					
					int teamId = Integer.valueOf(teamIdStr);
					HeroTeam team = this.getHeroTeam(teamId);
					if(team == null){
						continue;
					}
					
					String sixteemReward = reward.getReward();
					
					IMailService mailService = ServiceManager.getManager().getMailService();
					
					PlayerService playerService = ServiceManager.getManager().getPlayerService();
					for(int playerId : team.getPlayerId()){
						Player player = playerService.getPlayerById(playerId);
						mailService.sendMail(playerId, GameMessageService.getGameMessage(player.getLanguage(), "SIXTEEM_MAIL_CONTENT"), GameMessageService.getGameMessage(player.getLanguage(), "SIXTEEM_MAIL_TITLE"), sixteemReward, 99003);
					}
				} catch (Exception e) {
					log.error("", e);
					log.error("send thirtytwo reward error ,teamId is : "+teamIdStr);
				}
				}
				
			}
			
		} catch (ParseException e) {
			log.error("", e);
			return;
		}
	}
	
	@Override
	public void sendEightReward() {
		try {
			
			String startTime = redisService.getHashValue("HERO:KEY", "EIGHT:STRONG:REWARD:TIME:KEY");
			
			if(startTime == null || "".equals(startTime)){
				return;
			}
			
			SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date startparse = sf.parse(startTime);
			
			Calendar calendar = sf.getCalendar();
			calendar.add(Calendar.MINUTE, 1);
			
			startparse = calendar.getTime();
			
			Date nowDate = new Date();
			
			boolean flag = false;
			if(nowDate.after(startparse)){
				//判断是否发送过该奖励
				String key = "EIGHT:REWARD:"+String.valueOf(Server.config.getServerId());
				String value = redisService.getValue(key);
				if(value == null || "".equals(value)){
					flag = true;
					//没有发送过，则去发送时候该奖励
					redisService.setVal(key, "1");
				}
			}
			
			// One set of team ids is passed through each tier in order: first, second, third,
			// four, eight. It collects teams already rewarded, so a lower tier can leave them out.
			Set<Integer> set = new HashSet<Integer>();
			
			// The tiers run only on the call that stored the flag. Later calls do nothing, even if
			// a tier failed.
			if(flag){
				
				//第一名
				set = this.sendFirst(set);
				
				//第二名
				set = this.sendSecond(set);
				
				//第三名
				set = this.sendThree(set);
				
				//四强
				set = this.sendFour(set);
				
				set = this.sendEight(set);
				
			}
			
		} catch (Exception e) {
			// Failures here are printed to stderr, not to the class logger.
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the same set, with the champion's team id added when that team exists.
	 */
	@Override
	public Set<Integer> sendFirst(Set<Integer> set) {
		
		// Only the head of the list, index 0, is read. The list holds a single champion.
		List<String> firstist = redisService.getList("BATTLE:FIRST:KEY", 0, 0);
		if(firstist == null || firstist.isEmpty()){
			return set;
		}
		
		// The last type-3 entry with complete "1" is used. Without one, nothing is sent and the
		// set is returned unchanged.
		HeroReward reward = null;
		List<HeroReward> list = this.getAllHeroReward();
		for(HeroReward heroReward : list){
			if(heroReward.getType() == 3){
				if("1".equals(heroReward.getComplete())){
					reward = heroReward;
				}
			}
		}
		
		
		try {
			
			if(reward == null){
				return set;
			}
			
			int teamId = Integer.valueOf(firstist.get(0).trim());
			HeroTeam team = this.getHeroTeam(teamId);
			if(team != null){
				set.add(team.getTeamId());
				PlayerService playerService = ServiceManager.getManager().getPlayerService();
				// Title and content come from the captain's language and are the same for the
				// whole team.
				Player player = playerService.getPlayerById(team.getCaptain());
				// Mails are sent only after the team id has been added to the set, so even if
				// sending fails the team counts as rewarded for the later tiers.
				this.sendReward(team, reward, GameMessageService.getGameMessage(player.getLanguage(), "CHAMPION_MAIL_CONTENT1"), GameMessageService.getGameMessage(player.getLanguage(), "CHAMPION_MAIL_TITLE"), 99008);	
				return set;
			}
			return set;
		} catch (Exception e) {
			log.error("", e);
			return set;
		}
	}
	
	@Override
	public Set<Integer> sendSecond(Set<Integer> set){
		
		// This reads the runner-up list. The variable name is shared with the champion method.
		List<String> firstist = redisService.getList("BATTLE:SECOND:KEY", 0, 0);
		if(firstist == null || firstist.isEmpty()){
			return set;
		}
		
		HeroReward reward = null;
		List<HeroReward> list = this.getAllHeroReward();
		for(HeroReward heroReward : list){
			if(heroReward.getType() == 3){
				// The runner-up reward is the type-3 entry with complete "2", last match wins.
				if("2".equals(heroReward.getComplete())){
					reward = heroReward;
				}
			}
		}
		try {
			if(reward == null){
				return set;
			}
			
			int teamId = Integer.valueOf(firstist.get(0).trim());
			HeroTeam team = this.getHeroTeam(teamId);
			if(team != null){
				set.add(team.getTeamId());
				PlayerService playerService = ServiceManager.getManager().getPlayerService();
				Player player = playerService.getPlayerById(team.getCaptain());
				this.sendReward(team, reward, GameMessageService.getGameMessage(player.getLanguage(), "SECOND_MAIL_CONTENT"), GameMessageService.getGameMessage(player.getLanguage(), "SECOND_MAIL_TITLE"), 99007);	
				return set;
			}
			return set;
		} catch (Exception e) {
			log.error("", e);
			return set;
		}
	}

	/**
	 * This method does not check the incoming set, so a team already rewarded for another place
	 * would get this reward too.
	 */
	public Set<Integer> sendThree(Set<Integer> set){
		List<String> firstist = redisService.getList("BATTLE:THREE:KEY", 0, 0);
		if(firstist == null || firstist.isEmpty()){
			return set;
		}
		
		HeroReward reward = null;
		List<HeroReward> list = this.getAllHeroReward();
		for(HeroReward heroReward : list){
			if(heroReward.getType() == 3){
				// The third-place reward is the type-3 entry with complete "3", last match wins.
				if("3".equals(heroReward.getComplete())){
					reward = heroReward;
				}
			}
		}
		try {
			if(reward == null){
				return set;
			}
			int teamId = Integer.valueOf(firstist.get(0).trim());
			HeroTeam team = this.getHeroTeam(teamId);
			if(team != null){
				set.add(team.getTeamId());
				PlayerService playerService = ServiceManager.getManager().getPlayerService();
				Player player = playerService.getPlayerById(team.getCaptain());
				this.sendReward(team, reward, GameMessageService.getGameMessage(player.getLanguage(), "THREE_MAIL_CONTENT"), GameMessageService.getGameMessage(player.getLanguage(), "THREE_MAIL_TITLE"), 99006);	
				return set;
			}
			return set;
		} catch (Exception e) {
			log.error("", e);
			return set;
		}
	}

	public Set<Integer> sendFour(Set<Integer> set){
		// Indexes 0 to 3 give at most four semifinal teams.
		List<String> fourList = redisService.getList("FOUR:BATTLE:KEY", 0, 3);
		if(fourList == null || fourList.isEmpty()){
			return set;
		}
		
		HeroReward reward = null;
		List<HeroReward> list = this.getAllHeroReward();
		for(HeroReward heroReward : list){
			if(heroReward.getType() == 3){
				if("4".equals(heroReward.getComplete())){
					reward = heroReward;
				}
			}
		}
		
		try {
			if(reward == null){
				return set;
			}
			
			int num = 0;
			// This caps the loop at four entries, in case the list returns more.
			if(fourList.size() > 4){
				num = 4;
			}else{
				num = fourList.size();
			}
			for(int i = 0;i < num;i ++){
				int teamId = Integer.valueOf(fourList.get(i).trim());
				
				// teams already rewarded for a higher place are skipped
				if(set.contains(teamId)){
					continue;
				}
				
				HeroTeam team = this.getHeroTeam(teamId);
				if(team != null){
					// Adding the team here also stops a duplicate id later in the same list from
					// being mailed twice.
					set.add(team.getTeamId());
					PlayerService playerService = ServiceManager.getManager().getPlayerService();
					Player player = playerService.getPlayerById(team.getCaptain());
					this.sendReward(team, reward, GameMessageService.getGameMessage(player.getLanguage(), "FOUR_MAIL_CONTENT"), GameMessageService.getGameMessage(player.getLanguage(), "FOUR_MAIL_TITLE"), 99005);	
				}
			}
			
			// Returns the set with every semifinal team that was mailed, ready for the eight-team
			// tier.
			return set;
		} catch (Exception e) {
			log.error("", e);
			return set;
		}
	}
}
