package com.privelix.empire.world.server.service.base.impl;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.exception.GameMessages;
import com.privelix.empire.world.server.service.base.IHeroService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.redis.service.base.IRedisService;
import java.text.SimpleDateFormat;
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

/**
 * Drives the hero tournament's timed broadcasts and stage mails on this server. Every schedule
 * value is read from the "HERO:KEY" hash as "yyyy.MM.dd HH:mm", and every one-shot action is
 * guarded by a per-server Redis key.
 */
@Service("com.privelix.empire.world.server.service.base.impl.HeroService")
public class HeroService implements IHeroService {

	Logger log = Logger.getLogger(HeroService.class);

	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	IRedisService redisService;

	private void sendBroad() throws Exception {
		Map<String, String> hashValues = redisService.getHashValues("HERO:KEY");

		String mes = "";

		// stored time in seconds, shifted five minutes ahead
		String value = redisService.getValue("NOW:TIME");
		// NOW:TIME is in seconds, so it is scaled to milliseconds and 300000 ms is added. For
		// example, 1000 s becomes 1000000 + 300000 = 1300000 ms, so a round is announced up to
		// five minutes before its start.
		long time = Long.valueOf(value) * 1000 + 1000 * 60 * 5;

		Date date = new Date(time);

		String startTime = hashValues.get("THIRTYTWO:STRONG:FIGHT:START:ONE");
		// Only the first 32-team start time is checked here. Every later getMes call parses its
		// start time directly, so each of those hash fields must hold a parseable time.
		if (startTime == null || "".equals(startTime)) {
			return;
		}

		// The calls run in tournament order and each one may overwrite mes. Only the last round
		// that qualifies in this pass is broadcast.
		mes = getMes(startTime, "THIRTYTWO:BROAD:" + Server.config.getServerId(), 1, GameMessages.THIRTYTWO_BROAD_MES, date, mes);

		startTime = hashValues.get("THIRTYTWO:STRONG:FIGHT:START:TWO");
		mes = getMes(startTime, "THIRTYTWO:BROAD:" + Server.config.getServerId(), 2, GameMessages.THIRTYTWO_BROAD_MES, date, mes);

		startTime = hashValues.get("THIRTYTWO:STRONG:FIGHT:START:THREE");
		mes = getMes(startTime, "THIRTYTWO:BROAD:" + Server.config.getServerId(), 3, GameMessages.THIRTYTWO_BROAD_MES, date, mes);

		startTime = hashValues.get("SIXTEEM:STRONG:FIGHT:START:ONE");
		mes = getMes(startTime, "SIXTEEM:BROAD:" + Server.config.getServerId(), 1, GameMessages.SIXTEEM_BROAD_MES, date, mes);

		startTime = hashValues.get("SIXTEEM:STRONG:FIGHT:START:TWO");
		mes = getMes(startTime, "SIXTEEM:BROAD:" + Server.config.getServerId(), 2, GameMessages.SIXTEEM_BROAD_MES, date, mes);

		startTime = hashValues.get("SIXTEEM:STRONG:FIGHT:START:THREE");
		mes = getMes(startTime, "SIXTEEM:BROAD:" + Server.config.getServerId(), 3, GameMessages.SIXTEEM_BROAD_MES, date, mes);

		startTime = hashValues.get("EIGHT:STRONG:FIGHT:START:ONE");
		mes = getMes(startTime, "EIGHT:BROAD:" + Server.config.getServerId(), 1, GameMessages.EIGHT_BROAD_MES, date, mes);

		startTime = hashValues.get("EIGHT:STRONG:FIGHT:START:TWO");
		mes = getMes(startTime, "EIGHT:BROAD:" + Server.config.getServerId(), 2, GameMessages.EIGHT_BROAD_MES, date, mes);

		startTime = hashValues.get("EIGHT:STRONG:FIGHT:START:THREE");
		mes = getMes(startTime, "EIGHT:BROAD:" + Server.config.getServerId(), 3, GameMessages.EIGHT_BROAD_MES, date, mes);

		startTime = hashValues.get("FOUR:STRONG:FIGHT:START:ONE");
		mes = getMes(startTime, "FOUR:BROAD:" + Server.config.getServerId(), 1, GameMessages.FOUR_BROAD_MES, date, mes);

		startTime = hashValues.get("FOUR:STRONG:FIGHT:START:TWO");
		mes = getMes(startTime, "FOUR:BROAD:" + Server.config.getServerId(), 2, GameMessages.FOUR_BROAD_MES, date, mes);

		startTime = hashValues.get("FOUR:STRONG:FIGHT:START:THREE");
		mes = getMes(startTime, "FOUR:BROAD:" + Server.config.getServerId(), 3, GameMessages.FOUR_BROAD_MES, date, mes);

		startTime = hashValues.get("FINAL:FIGHT:START:ONE");
		mes = getMes(startTime, "TWO:BROAD:" + Server.config.getServerId(), 1, GameMessages.TWO_BROAD_MES, date, mes);

		startTime = hashValues.get("FINAL:FIGHT:START:TWO");
		mes = getMes(startTime, "TWO:BROAD:" + Server.config.getServerId(), 2, GameMessages.TWO_BROAD_MES, date, mes);

		startTime = hashValues.get("FINAL:FIGHT:START:THREE");
		mes = getMes(startTime, "TWO:BROAD:" + Server.config.getServerId(), 3, GameMessages.TWO_BROAD_MES, date, mes);

		// Nothing is sent when no round qualified, because mes stays empty.
		if (mes != null && !"".equals(mes)) {
			ServiceManager.getManager().getChatService().sendBroad(mes);
		}

	}

	/**
	 * The key stores the highest round number already announced for that stage. Round num fires
	 * once, when date is past its start and the stored number is below num. Storing num also
	 * blocks any lower round of the same stage. Returns the previous mes unchanged when the round
	 * does not fire.
	 */
	public String getMes(String timeStr, String key, int num, String broadMes, Date date, String mes) throws Exception {
		SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
		Date startDate = sf.parse(timeStr);
		String value2 = redisService.getValue(key);
		int i = getI(value2);
		// This is a strict after test, so a date equal to the start minute does not fire yet.
		if (date.after(startDate) && i < num) {
			redisService.setVal(key, String.valueOf(num));
			// When broadMes is null, the placeholder is filled in the message carried over from
			// the earlier rounds.
			if (broadMes != null) {
				mes = broadMes;
			}
			mes = mes.replace("{0}", String.valueOf(num));
		}
		return mes;
	}

	/**
	 * Returns 0 for null, empty or non-numeric values, so a missing key counts as "no round
	 * announced yet".
	 */
	public int getI(String value) {
		int i = 0;
		if (value != null && !"".equals(value)) {
			try {
				return Integer.valueOf(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return i;
	}

	/**
	 * Mails every member of the top eight before that stage, and mails a separate text to the
	 * top-sixteen teams that did not reach it. It runs at most once per server until clearData
	 * removes EIGHT:MAIL.
	 */
	private void send8FightMail() {
		try {
			String startTime = redisService.getHashValue("HERO:KEY", "SIXTEEM:STRONG:FIGHT:END:THREE");
			if (startTime == null || "".equals(startTime)) {
				return;
			}

			SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date startparse = sf.parse(startTime);

			// After parse, the format's calendar holds the parsed time, so this moves the trigger
			// two minutes past the end of the sixteen-team stage's third round. For example, 20:00
			// becomes 20:02.
			Calendar calendar = sf.getCalendar();
			calendar.add(Calendar.MINUTE, 2);
			startparse = calendar.getTime();

			Date nowDate = new Date();
			boolean flag = false;
			if (nowDate.after(startparse)) {
				// The flag key is written before any mail is sent. A failure further down is
				// therefore not retried on a later call.
				String key = "EIGHT:MAIL:" + String.valueOf(Server.config.getServerId());
				String value = redisService.getValue(key);
				if (value == null || "".equals(value)) {
					flag = true;
					redisService.setVal(key, "1");
				}
			}

			if (!flag) {
				return;
			}

			// The indices are inclusive, so this reads up to 8 entries.
			List<String> allList = redisService.getList("EIGHT:BATTLE:KEY", 0, 7);
			if (allList != null) {

				// This prevents a team listed twice in the bracket from being mailed twice.
				Set<String> sendSet = new HashSet<String>();

				for (String teamIdStr : allList) {
					try {
						if (teamIdStr == null || sendSet.contains(teamIdStr)) {
							continue;
						}

						sendSet.add(teamIdStr);
						int teamId = Integer.valueOf(teamIdStr);
						// A failure for one team is caught below, so the remaining teams are still
						// mailed.
						HeroTeam team = getHeroTeam(teamId);

						if (team == null) {
							continue;
						}

						IMailService mailService = ServiceManager.getManager().getMailService();
						PlayerService playerService = ServiceManager.getManager().getPlayerService();
						for (Integer integer : team.getPlayerId()) {
							int playerId = integer;
							Player player = playerService.getPlayerById(playerId);
							String eightFightMailContent = GameMessageService.getGameMessage(player.getLanguage(),
									"EIGHT_FIGHT_MAIL_CONTENT");
							String s8o = redisService.getHashValue("HERO:KEY", "EIGHT:STRONG:FIGHT:START:ONE");
							eightFightMailContent = eightFightMailContent == null ? "" : eightFightMailContent.replace("{0}", s8o);

							mailService.sendMail(playerId, eightFightMailContent,
									GameMessageService.getGameMessage(player.getLanguage(), "EIGHT_FIGHT_MAIL_TITLE"), "", 99012);
							System.out.println(
									"teamName : " + team.getTeamName() + ",playerId : " + playerId + ",content" + eightFightMailContent);
							log.info("teamName : " + team.getTeamName() + ",playerId : " + playerId + ",content" + eightFightMailContent);

						}
					} catch (Exception e) {
						log.error("", e);
						log.error("send thirtytwo mail error ,teamId is : " + teamIdStr);
					}
				}
				/*********************************************** 8强淘汰的队伍 ***********************************************************************/
				List<String> allSet = redisService.getList("SIXTEEM:BATTLE:KEY", 0, 15);
				for (String teamIdStr : allSet) {
					try {
						if (allList.contains(teamIdStr)) {
							continue;
						}

						HeroTeam team = getHeroTeam(Integer.valueOf(teamIdStr));
						if (team == null) {
							continue;
						}

						IMailService mailService = ServiceManager.getManager().getMailService();
						PlayerService playerService = ServiceManager.getManager().getPlayerService();
						for (Integer integer : team.getPlayerId()) {
							int playerId = integer;
							Player player = playerService.getPlayerById(playerId);
							String eightFightMailContentFail = GameMessageService.getGameMessage(player.getLanguage(),
									"EIGHT_FIGHT_MAIL_CONTENT_FAIL");
							eightFightMailContentFail = eightFightMailContentFail == null ? "" : eightFightMailContentFail;

							mailService.sendMail(playerId, eightFightMailContentFail,
									GameMessageService.getGameMessage(player.getLanguage(), "EIGHT_FIGHT_MAIL_TITLE"), "", 99012);
							System.out.println(
									"out teamName : " + team.getTeamName() + ",playerId : " + playerId + ",content"
											+ eightFightMailContentFail);
							log.info("out teamName : " + team.getTeamName() + ",playerId : " + playerId + ",content"
									+ eightFightMailContentFail);
						}
					} catch (Exception e) {
						log.error("", e);
						log.error("send thirtytwo fail mail error ,teamId is : " + teamIdStr);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts a new season when CLEAR:TIME has passed and the hash VERSION differs from the version
	 * stored for this server. Writing the new version first makes the reset run once per version
	 * change.
	 */
	public void clearData() throws Exception {
		String key = "SERVER:VERSION:" + String.valueOf(Server.config.getServerId());
		String nowVersion = redisService.getValue(key);
		String version = redisService.getHashValue("HERO:KEY", "VERSION");
		// If the server has no recorded version, it is treated as "1". A hash VERSION of "1"
		// therefore never triggers a reset.
		if (nowVersion == null || "".equals(nowVersion)) {
			nowVersion = "1";
		}

		String value = redisService.getHashValue("HERO:KEY", "CLEAR:TIME");
		if (value == null || "".equals(value)) {
			return;
		}

		SimpleDateFormat ef = new SimpleDateFormat("yyyy.MM.dd HH:mm");
		// The parsed Date is not kept. The time is taken from the format's calendar, which the
		// parse has just set.
		ef.parse(value);
		Calendar calendar = ef.getCalendar();
		Date time = calendar.getTime();

		Date date1 = new Date();
		if (date1.after(time) && (version == null || !version.equals(nowVersion))) {
			System.out.println("----------------clearData start-------------");
			System.out.println(nowVersion);
			redisService.setVal(key, version);
			String fightReward = "FIGHT:REWARD:" + String.valueOf(Server.config.getServerId());
			// These are the per-server reward, mail, broadcast and advance-mail guard keys.
			// Deleting them lets every one-shot send and the round broadcasts fire again in the
			// new season.
			redisService.delKeys(fightReward);
			String thirtytwoReward = "THIRTYTWO:REWARD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(thirtytwoReward);
			String sixteemReward = "SIXTEEM:REWARD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(sixteemReward);
			String eightReward = "EIGHT:REWARD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(eightReward);

			String thirtytwoMail = "THIRTYTWO:MAIL:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(thirtytwoMail);
			String sixteemMail = "SIXTEEM:MAIL:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(sixteemMail);
			String eightMail = "EIGHT:MAIL:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(eightMail);

			String thirtytwoBroad = "THIRTYTWO:BROAD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(thirtytwoBroad);
			String sixteemBroad = "SIXTEEM:BROAD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(sixteemBroad);
			String eightBroad = "EIGHT:BROAD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(eightBroad);
			String fourBroad = "FOUR:BROAD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(fourBroad);
			String twoBroad = "TWO:BROAD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(twoBroad);

			String thirtytwoMailAhead = "THIRTYTWO:MAIL:AHEAD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(thirtytwoMailAhead);
			String sixteemMailAhead = "SIXTEEM:MAIL:AHEAD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(sixteemMailAhead);
			String eightMailAhead = "EIGHT:MAIL:AHEAD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(eightMailAhead);
			String fourMailAhead = "FOUR:MAIL:AHEAD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(fourMailAhead);
			String twoMailAhead = "TWO:MAIL:AHEAD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(twoMailAhead);
			System.out.println("----------------clearData end-------------");
		}

	}

	/**
	 * 发战斗前邮件：
	 * 
	 * 32强的玩家 32-16强 的战斗开始前的规定时间内开始出发
	 */
	public void send32FightMail() {
		try {
			// The mail time is configured separately from the round start times. An absent value
			// disables this mail.
			String startTime = redisService.getHashValue("HERO:KEY", "SEND:MAIL:TIME:THIRTYTWO");
			if (startTime == null || "".equals(startTime)) {
				return; // 配置
			}

			SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date startparse = sf.parse(startTime);

			Date nowDate = new Date();
			boolean flag = false;
			// The guard key is set to "1" before sending, so the mail goes out once per server
			// until clearData deletes THIRTYTWO:MAIL.
			if (nowDate.after(startparse)) {
				String key = "THIRTYTWO:MAIL:" + String.valueOf(Server.config.getServerId());
				String value = redisService.getValue(key);
				if (value == null || "".equals(value)) {
					flag = true;
					redisService.setVal(key, "1");
				}
			}

			if (!flag) {
				return;
			}

			// This reads up to 32 entries, inclusive of index 31.
			List<String> allList = redisService.getList("THIRTYTWO:BATTLE:KEY", 0, 31);
			if (allList != null) {

				Set<String> sendSet = new HashSet<String>();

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
						for (Integer integer : team.getPlayerId()) {
							int playerId = integer;
							Player player = playerService.getPlayerById(playerId);
							String threetytwoFightMailContent = GameMessageService.getGameMessage(player.getLanguage(),
									"THREETYTWO_FIGHT_MAIL_CONTENT");
							// The start of the first 32-team round is filled into the {0}
							// placeholder of each member's localized text.
							String s32o = redisService.getHashValue("HERO:KEY", "THIRTYTWO:STRONG:FIGHT:START:ONE");
							threetytwoFightMailContent = threetytwoFightMailContent == null ? ""
									: threetytwoFightMailContent.replace("{0}", s32o);

							mailService.sendMail(playerId, threetytwoFightMailContent,
									GameMessageService.getGameMessage(player.getLanguage(), "THREETYTWO_FIGHT_MAIL_TITLE"), "", 99012);
						}
					} catch (Exception e) {
						log.error("", e);
						log.error("send thirtytwo mail error ,teamId is : " + teamIdStr);
					}
				}
				/*********************************************** 32强淘汰的队伍 ***********************************************************************/
				List<String> allSet = redisService.getAllSet("MATCH:KEY");
				for (String teamIdStr : allSet) {
					try {
						if (allList.contains(teamIdStr)) {
							continue;
						}

						HeroTeam team = getHeroTeam(Integer.valueOf(teamIdStr));
						if (team == null) {
							continue;
						}

						IMailService mailService = ServiceManager.getManager().getMailService();
						PlayerService playerService = ServiceManager.getManager().getPlayerService();
						for (Integer integer : team.getPlayerId()) {
							int playerId = integer;
							Player player = playerService.getPlayerById(playerId);
							String threetytwoFightMailContent = GameMessageService.getGameMessage(player.getLanguage(),
									"THREETYTWO_FIGHT_MAIL_CONTENT_FAIL");
							threetytwoFightMailContent = threetytwoFightMailContent == null ? "" : threetytwoFightMailContent;

							mailService.sendMail(playerId, threetytwoFightMailContent,
									GameMessageService.getGameMessage(player.getLanguage(), "THREETYTWO_FIGHT_MAIL_TITLE_FAIL"), "", 99012);
						}
					} catch (Exception e) {
						log.error("", e);
						log.error("send thirtytwo fail mail error ,teamId is : " + teamIdStr);
					}
				}
			}
		} catch (Exception e) {
			log.error("", e);
		}
	}
}
