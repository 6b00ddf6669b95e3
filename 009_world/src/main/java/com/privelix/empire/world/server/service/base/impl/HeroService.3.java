package com.privelix.empire.world.server.service.base.impl;
import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.HonorHeroTeam;
import com.privelix.empire.world.bean.Player;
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
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.HeroService")
public class HeroService implements IHeroService {

	Logger log = Logger.getLogger(HeroService.class);

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	IRedisService redisService;

	/**
	 * A null list is treated as containing nothing.
	 */
	public boolean isContain(List<String> list, String teamId) {
		if (list == null) {
			return false;
		}
		return list.contains(teamId);
	}

	@Override
	public boolean inHeroFight() {
		try {
			Map<String, String> hashValues = redisService.getHashValues("HERO:KEY");
			String startDay = hashValues.get("ALL:FIGHT:START");
			String endDay = hashValues.get("ALL:FIGHT:END");
			String startTime = hashValues.get("ALL:FIGHT:START:TIME");
			String endTime = hashValues.get("ALL:FIGHT:END:TIME");
			return isOnTime(startDay, endDay, startTime, endTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns true only when the Redis clock "NOW:TIME" (epoch seconds) falls between startDay and
	 * the end of endDay, and the daily window check below also passes. Any ParseException yields
	 * false.
	 */
	public boolean isOnTime(String startDay, String endDay, String startTime, String endTime) {
		try {
			SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
			Date starparse = sf.parse(startDay);

			SimpleDateFormat ef = new SimpleDateFormat("yyyy.MM.dd");
			ef.parse(endDay);
			// After parse, the formatter's calendar holds the parsed date, so it is read here
			// instead of the returned Date.
			Calendar ecalendar = ef.getCalendar();
			// This pushes the end to midnight after endDay, so the whole of endDay counts. For
			// example, an endDay of day D becomes 00:00 of day D+1.
			ecalendar.add(Calendar.DATE, 1);
			Date endparse = ecalendar.getTime();

			String value = redisService.getValue("NOW:TIME");
			// "NOW:TIME" holds seconds and is scaled to milliseconds for Date. A missing or
			// non-numeric value throws here, and the exception is not a ParseException.
			long time = Long.valueOf(value) * 1000;
			Date now = new Date(time);
			if (now.before(starparse) || now.after(endparse)) {
				return false;
			}

			String[] stStr = startTime.split(":");
			// The daily window is built on the local machine's current date with the configured
			// hour and minute. Seconds and milliseconds are left as they are.
			Calendar nowStarTime = Calendar.getInstance();
			nowStarTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(stStr[0].trim()));
			nowStarTime.set(Calendar.MINUTE, Integer.parseInt(stStr[1].trim()));
			Date nowStarDate = nowStarTime.getTime();

			String[] etStr = endTime.split(":");
			Calendar nowEndTime = Calendar.getInstance();
			nowEndTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(etStr[0].trim()));
			nowEndTime.set(Calendar.MINUTE, Integer.parseInt(etStr[1].trim()));
			Date nowEndDate = nowEndTime.getTime();
			// Both bounds are exclusive. A "now" exactly equal to either bound returns false.
			if (nowStarDate.before(now) && nowEndDate.after(now)) {
				return true;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void reward() {
		// Rewards are skipped entirely while Server.config is unset.
		if (null != Server.config) {
			sendHeroRankReward();
			sendThirtyTwoReward();
			sendSixteemReward();
			sendEightReward();
		}
	}

	@Override
	public void mail() {
		if (null != Server.config) {
			send32FightMail();
			send16FightMail();
			send8FightMail();
			send32AheadMail();
			send16AheadMail();
			send8AheadMail();
			send4AheadMail();
			send2AheadMail();
			// Broadcast and clear-up errors are caught separately so they do not stop the
			// remaining steps.
			try {
				sendBroad();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This runs before clearData, so the first-place entry is read before the clean-up
			// step in clearData.
			checkHonorHeroTeam();
			try {
				clearData();
			} catch (Exception e) {
				log.error("", e);
			}
		}
	}

	private void send32AheadMail() {
		try {
			Map<String, String> hashValues = redisService.getHashValues("HERO:KEY");
			List<String> allList = redisService.getList("THIRTYTWO:BATTLE:KEY", 0, 31);
			if (allList == null) {
				return;
			}
			String key = "THIRTYTWO:MAIL:AHEAD:" + String.valueOf(Server.config.getServerId());
			String value = redisService.getValue(key);
			int num = 0;
			if (value != null && !"".equals(value)) {
				num = Integer.valueOf(value);
			}
			int sendMailNum = 0;
			// A later round that matches overwrites an earlier one, so the highest matching round
			// wins. Rounds already recorded in num are skipped.
			if (num < 1) {
				String startTime = hashValues.get("THIRTYTWO:STRONG:FIGHT:START:ONE");
				int n = sendMailNum(startTime, 1);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (num < 2) {
				String startTime = hashValues.get("THIRTYTWO:STRONG:FIGHT:START:TWO");
				int n = sendMailNum(startTime, 2);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (num < 3) {
				String startTime = hashValues.get("THIRTYTWO:STRONG:FIGHT:START:THREE");
				int n = sendMailNum(startTime, 3);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			// Mail for a round goes out at most once per server. The round must be 1 to 3 and
			// newer than the stored counter.
			if (sendMailNum > 3 || sendMailNum <= 0 || sendMailNum <= num) {
				return;
			}
			// The counter is stored before mailing. If mailing fails part way, the round is not
			// retried on the next call.
			redisService.setVal(key, String.valueOf(sendMailNum));
			sendAheadMail(allList, "32", String.valueOf(sendMailNum));
		} catch (Exception e) {
			log.error("", e);
		}
	}

	private void send16AheadMail() {
		try {
			Map<String, String> hashValues = redisService.getHashValues("HERO:KEY");
			List<String> allList = redisService.getList("SIXTEEM:BATTLE:KEY", 0, 15);
			if (allList == null) {
				return;
			}
			String key = "SIXTEEM:MAIL:AHEAD:" + String.valueOf(Server.config.getServerId());
			String value = redisService.getValue(key);
			int num = 0;
			if (value != null && !"".equals(value)) {
				num = Integer.valueOf(value);
			}
			int sendMailNum = 0;
			if (num < 1) {
				String startTime = hashValues.get("SIXTEEM:STRONG:FIGHT:START:ONE");
				int n = sendMailNum(startTime, 1);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (num < 2) {
				String startTime = hashValues.get("SIXTEEM:STRONG:FIGHT:START:TWO");
				int n = sendMailNum(startTime, 2);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (num < 3) {
				String startTime = hashValues.get("SIXTEEM:STRONG:FIGHT:START:THREE");
				int n = sendMailNum(startTime, 3);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (sendMailNum > 3 || sendMailNum <= 0 || sendMailNum <= num) {
				return;
			}
			redisService.setVal(key, String.valueOf(sendMailNum));

			sendAheadMail(allList, "16", String.valueOf(sendMailNum));

		} catch (Exception e) {
			log.error("", e);
		}
	}

	private void send8AheadMail() {
		try {
			Map<String, String> hashValues = redisService.getHashValues("HERO:KEY");
			List<String> allList = redisService.getList("EIGHT:BATTLE:KEY", 0, 7);
			if (allList == null) {
				return;
			}
			String key = "EIGHT:MAIL:AHEAD:" + String.valueOf(Server.config.getServerId());
			String value = redisService.getValue(key);
			int num = 0;
			if (value != null && !"".equals(value)) {
				num = Integer.valueOf(value);
			}
			int sendMailNum = 0;
			if (num < 1) {
				String startTime = hashValues.get("EIGHT:STRONG:FIGHT:START:ONE");
				int n = sendMailNum(startTime, 1);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (num < 2) {
				String startTime = hashValues.get("EIGHT:STRONG:FIGHT:START:TWO");
				int n = sendMailNum(startTime, 2);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (num < 3) {
				String startTime = hashValues.get("EIGHT:STRONG:FIGHT:START:THREE");
				int n = sendMailNum(startTime, 3);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (sendMailNum > 3 || sendMailNum <= 0 || sendMailNum <= num) {
				return;
			}
			redisService.setVal(key, String.valueOf(sendMailNum));
			sendAheadMail(allList, "8", String.valueOf(sendMailNum));
		} catch (Exception e) {
			log.error("", e);
		}
	}

	private void send4AheadMail() {
		try {
			Map<String, String> hashValues = redisService.getHashValues("HERO:KEY");
			List<String> allList = redisService.getList("FOUR:BATTLE:KEY", 0, 3);
			if (allList == null) {
				return;
			}
			String key = "FOUR:MAIL:AHEAD:" + String.valueOf(Server.config.getServerId());
			String value = redisService.getValue(key);
			int num = 0;
			if (value != null && !"".equals(value)) {
				num = Integer.valueOf(value);
			}
			int sendMailNum = 0;
			if (num < 1) {
				String startTime = hashValues.get("FOUR:STRONG:FIGHT:START:ONE");
				int n = sendMailNum(startTime, 1);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (num < 2) {
				String startTime = hashValues.get("FOUR:STRONG:FIGHT:START:TWO");
				int n = sendMailNum(startTime, 2);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (num < 3) {
				String startTime = hashValues.get("FOUR:STRONG:FIGHT:START:THREE");
				int n = sendMailNum(startTime, 3);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (sendMailNum > 3 || sendMailNum <= 0 || sendMailNum <= num) {
				return;
			}
			redisService.setVal(key, String.valueOf(sendMailNum));
			sendAheadMail(allList, "4", String.valueOf(sendMailNum));
		} catch (Exception e) {
			log.error("", e);
		}
	}

	private void send2AheadMail() {
		try {
			Map<String, String> hashValues = redisService.getHashValues("HERO:KEY");
			List<String> twoList = redisService.getList("FINAL:BATTLE:KEY", 0, 1);
			List<String> allList = redisService.getList("FOUR:BATTLE:KEY", 0, 3);
			// Both lists must exist. The runner-up loop needs the four-team list as well as the
			// final list.
			if (allList == null || twoList == null) {
				return;
			}
			String key = "TWO:MAIL:AHEAD:" + String.valueOf(Server.config.getServerId());
			String value = redisService.getValue(key);
			int num = 0;
			if (value != null && !"".equals(value)) {
				num = Integer.valueOf(value);
			}
			int sendMailNum = 0;
			if (num < 1) {
				String startTime = hashValues.get("FINAL:FIGHT:START:ONE");
				int n = sendMailNum(startTime, 1);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (num < 2) {
				String startTime = hashValues.get("FINAL:FIGHT:START:TWO");
				int n = sendMailNum(startTime, 2);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (num < 3) {
				String startTime = hashValues.get("FINAL:FIGHT:START:THREE");
				int n = sendMailNum(startTime, 3);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (sendMailNum > 3 || sendMailNum <= 0 || sendMailNum <= num) {
				return;
			}
			redisService.setVal(key, String.valueOf(sendMailNum));

			// Finalists get the champion mail; the remaining semifinal teams get the runner-up mail.
			Set<String> sendSet = new HashSet<>();
			for (String teamIdStr : twoList) {
				// Each team is handled in its own try block, so a bad id or a mail error affects
				// only that team.
				try {
					if (teamIdStr == null || sendSet.contains(teamIdStr)) {
						continue;
					}
					sendSet.add(teamIdStr);
					int teamId = Integer.valueOf(teamIdStr);
					HeroTeam team = getHeroTeam(teamId);
					if (team == null) {
						continue;
					}
					
					IMailService mailService = ServiceManager.getManager().getMailService();
					PlayerService playerService = ServiceManager.getManager().getPlayerService();
					
					
					for (int playerId : team.getPlayerId()) {
						Player player = playerService.getPlayerById(playerId);
						if (player == null) {
							continue;
						}
						String aheadMailContent = GameMessageService.getGameMessage(player.getLanguage(),
								"CHAMPION_MAIL_CONTENT");
						if (aheadMailContent == null) {
							aheadMailContent = "";
						}

						// {0} carries the round number. A missing message key falls back to empty
						// content.
						aheadMailContent = aheadMailContent.replace("{0}", String.valueOf(sendMailNum));
						
						String aheadMailTitle = GameMessageService.getGameMessage(player.getLanguage(),
								"AHEAD_MAIL_TITLE");
						mailService.sendMail(playerId,aheadMailContent,aheadMailTitle,"",99015);
					}
				} catch (Exception e) {
					log.error("", e);
				}
			}

			// Teams already mailed as finalists are skipped through the shared sendSet.
			for (String teamIdStr : allList) {
				try {
					if (teamIdStr == null || sendSet.contains(teamIdStr)) {
						continue;
					}
					sendSet.add(teamIdStr);
					int teamId = Integer.valueOf(teamIdStr);
					HeroTeam team = getHeroTeam(teamId);
					if (team == null) {
						continue;
					}
					
					IMailService mailService = ServiceManager.getManager().getMailService();
					PlayerService playerService = ServiceManager.getManager().getPlayerService();
					
					for (int playerId : team.getPlayerId()) {
						Player player = playerService.getPlayerById(playerId);
						if (player == null) {
							continue;
						}
						String aheadMailContent = GameMessageService.getGameMessage(player.getLanguage(),
								"RUNNERUP_MAIL_CONTENT");
						if (aheadMailContent == null) {
							aheadMailContent = "";
						}
						aheadMailContent = aheadMailContent.replace("{0}", String.valueOf(sendMailNum));
						String aheadMailTitle = GameMessageService.getGameMessage(player.getLanguage(),
								"AHEAD_MAIL_TITLE");
						mailService.sendMail(playerId,aheadMailContent,aheadMailTitle,"",99015);
					}
				} catch (Exception e) {
					log.error("", e);
				}
			}
		} catch (Exception e) {
			log.error("", e);
		}
	}

	// Returns num if the current time lies in the 10 minutes before startTime, otherwise 0.
	public int sendMailNum(String startTime, int num) {
		try {
			Date nowDate = new Date();

			if (startTime == null || "".equals(startTime)) {
				return 0;
			}
			SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date endDate = sf.parse(startTime);

			Calendar calendar = sf.getCalendar();
			// The formatter's calendar still holds the parsed start time, so moving it back 10
			// minutes gives the window's opening.
			calendar.add(Calendar.MINUTE, -10);
			Date startDate = calendar.getTime();

			if (nowDate.before(endDate) && nowDate.after(startDate)) {
				return num;
			}
			return 0;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Mails every player of each listed team once. Null, duplicate and unknown team ids are
	 * skipped. A failure on one team is logged, and the remaining teams are still processed.
	 */
	public void sendAheadMail(List<String> allList, String strongNum, String num) {
		Set<String> sendSet = new HashSet<>();
		for (String teamIdStr : allList) {
			try {
				if (teamIdStr == null || sendSet.contains(teamIdStr)) {
					continue;
				}
				sendSet.add(teamIdStr);
				int teamId = Integer.valueOf(teamIdStr);
				HeroTeam team = getHeroTeam(teamId);
				if (team == null) {
					continue;
				}
				IMailService mailService = ServiceManager.getManager().getMailService();
				PlayerService playerService = ServiceManager.getManager().getPlayerService();
				
				for (int playerId : team.getPlayerId()) {
					Player player = playerService.getPlayerById(playerId);
					if (player == null) {
						continue;
					}
					String aheadMailContent = GameMessageService.getGameMessage(player.getLanguage(),
							"AHEAD_MAIL_CONTENT");
					if (aheadMailContent == null) {
						aheadMailContent = "";
					}
					// {0} is the bracket size ("32", "16", "8", "4") and {1} is the round number.
					aheadMailContent = aheadMailContent.replace("{0}", strongNum).replace("{1}", num);
					String aheadMailTitle = GameMessageService.getGameMessage(player.getLanguage(),
							"AHEAD_MAIL_TITLE");
					mailService.sendMail(playerId,aheadMailContent,aheadMailTitle,"",99015);
				}
			} catch (Exception e) {
				log.error("", e);
			}
		}
	}

	/**
	 * Records the first-place team at most once per version. This happens only after "CLEAR:TIME",
	 * and only when this server's stored version equals the configured "VERSION".
	 */
	public void checkHonorHeroTeam() {
		try {
			Map<String, String> hashValues = redisService.getHashValues("HERO:KEY");
			List<HonorHeroTeam> all = cacheService.getAll(HonorHeroTeam.class);
			if (all == null) {
				all = new ArrayList<>();
			}
			String value = redisService.getValue("NOW:TIME");
			long time = Long.valueOf(value) * 1000;
			Date now = new Date(time);
			
			SimpleDateFormat ef = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			String str = hashValues.get("CLEAR:TIME");
			if (str == null || "".equals(str)) {
				return;
			}
			ef.parse(str);
			Calendar calendar = ef.getCalendar();
			Date clearTime = calendar.getTime();
			if (now.before(clearTime)) {
				return;
			}
			
			String key = "SERVER:VERSION:" + String.valueOf(Server.config.getServerId());
			String nowVersion = redisService.getValue(key);
			if (nowVersion == null || "".equals(nowVersion)) {
				// A server with no stored version is treated as version "1".
				nowVersion = "1";
			}
			
			String version = hashValues.get("VERSION");
			if (version == null || "".equals(version)) {
				return;
			}
			if (!nowVersion.equals(version)) {
				return;
			}
			int vs = Integer.valueOf(version);
			boolean flag = true;
			// If any honor record already carries this version, nothing is added. This makes
			// repeated calls idempotent.
			for (HonorHeroTeam honorHeroTeam : all) {
				if (honorHeroTeam.getVersion() == vs) {
					flag = false;
				}
			}
			if (!flag) {
				return;
			}
			// Only the head of "BATTLE:FIRST:KEY" is read. An empty list means there is no winner
			// yet, so nothing is recorded.
			List<String> templist = redisService.getList("BATTLE:FIRST:KEY", 0, 0);
			if (templist == null || templist.isEmpty()) {
				return;
			}

			addHonorHeroTeam(Integer.valueOf(templist.get(0)));
		} catch (Throwable e) {
			log.error("", e);
		}
	}

}
