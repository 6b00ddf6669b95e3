package com.privelix.empire.world.server.service.base.impl;
import com.privelix.empire.protocol.data.hero.Team16SelectStatusOk;
import com.privelix.empire.protocol.data.hero.Team8SelectStatusOk;
import com.privelix.empire.protocol.data.hero.TeamSelectRankOk;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHeroService;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import edu.emory.mathcs.backport.java.util.Collections;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Tuple;

/**
 * 积分赛球队服务接口实现类
 */
@Service("com.privelix.empire.world.server.service.base.impl.HeroService")
public class HeroService implements IHeroService {
	/**
	 * Logs exceptions caught in getTeamList and inLeague. sendTeam8Status prints its own stack
	 * trace instead.
	 */
	Logger log = Logger.getLogger(HeroService.class);
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	IRedisService redisService;

	/**
	 * Sends the 32-team round: the three start/end time pairs, then one entry per team in
	 * THIRTYTWO:BATTLE:KEY. A non-numeric list entry makes parseInt throw, and nothing is sent to
	 * the player.
	 */
	@Override
	public void sendTeamSelectRank(WorldPlayer worldPlayer) {
		if (worldPlayer == null) {
			return;
		}
		Map<String, String> hm = redisService.getHashValues("HERO:KEY");
		TeamSelectRankOk teamSelectRankOk = new TeamSelectRankOk();

		// Any time key missing from HERO:KEY is sent as "" rather than null. The other two send
		// methods do the same.
		String firstStart = hm.get("THIRTYTWO:STRONG:FIGHT:START:ONE");
		teamSelectRankOk.setFirstStartTime((firstStart != null ? firstStart : ""));

		String firstEnd = hm.get("THIRTYTWO:STRONG:FIGHT:END:ONE");
		teamSelectRankOk.setFirstEndTime((firstEnd != null ? firstEnd : ""));

		String secondStart = hm.get("THIRTYTWO:STRONG:FIGHT:START:TWO");
		teamSelectRankOk.setSecondStartTime((secondStart != null ? secondStart : ""));

		String secondEnd = hm.get("THIRTYTWO:STRONG:FIGHT:END:TWO");
		teamSelectRankOk.setSecondEndTime((secondEnd != null ? secondEnd : ""));

		String thirdStart = hm.get("THIRTYTWO:STRONG:FIGHT:START:THREE");
		teamSelectRankOk.setThirdStartTime((thirdStart != null ? thirdStart : ""));

		String thirdEnd = hm.get("THIRTYTWO:STRONG:FIGHT:END:THREE");
		teamSelectRankOk.setThirdEndTime((thirdEnd != null ? thirdEnd : ""));

		// The 16-team list is read here only to mark which of the 32 teams advanced.
		List<String> list = redisService.getList("THIRTYTWO:BATTLE:KEY", 0, 31);
		// 十六强全表
		List<String> list15 = redisService.getList("SIXTEEM:BATTLE:KEY", 0, 15);

		// If the key is absent, the player still gets a message, with zero-length team arrays.
		if (list == null) {
			list = new ArrayList<String>();
		}
		int size = list.size();
		int[] teamId = new int[size];
		String[] successStatus = new String[size];
		String[] url = new String[size];

		int tempTeamId = 0;
		Map<String, Object> tempMap = null;
		String tempstr = null;
		for (int i = 0; i < size; i++) {
			tempTeamId = Integer.parseInt(list.get(i));
			teamId[i] = tempTeamId;
			tempstr = redisService.getHashValue("THIRTYTWO:FIGHT:STATUS:KEY", String.valueOf(tempTeamId));
			// The status is the stored per-team string plus one extra character: "1" if the team
			// is in the 16-team list, otherwise "0". For example, stored "10" and advanced gives
			// "101". No stored value and not advanced gives "0".
			if (list15 != null && list15.contains(String.valueOf(tempTeamId))) {
				successStatus[i] = (tempstr != null ? (tempstr + "1") : "1");
			} else {
				successStatus[i] = (tempstr != null ? (tempstr + "0") : "0");
			}
			tempMap = JsonUtil.parseMap(redisService.getHashValue("TEAM:MES:KEY", String.valueOf(tempTeamId)));
			// String.valueOf turns a missing "url" into the text "null". The other methods cast
			// instead, which leaves a real null.
			url[i] = String.valueOf(tempMap.get("url"));
		}

		teamSelectRankOk.setTeamId(teamId);
		teamSelectRankOk.setSuccessStatus(successStatus);
		teamSelectRankOk.setUrl(url);
		worldPlayer.sendData(teamSelectRankOk);
	}

	/**
	 * Sends the 16-team round. It has the same layout as sendTeamSelectRank, but also includes
	 * team names, and uses the 8-team list to set the advance flag.
	 */
	@Override
	public void sendTeam16Status(WorldPlayer worldPlayer) {
		if (worldPlayer == null) {
			return;
		}
		Map<String, String> hm = redisService.getHashValues("HERO:KEY");
		Team16SelectStatusOk team16SelectStatusOk = new Team16SelectStatusOk();

		String firstStart = hm.get("SIXTEEM:STRONG:FIGHT:START:ONE");
		team16SelectStatusOk.setFirstStartTime(firstStart != null ? firstStart : "");

		String firstEnd = hm.get("SIXTEEM:STRONG:FIGHT:END:ONE");
		team16SelectStatusOk.setFirstEndTime(firstEnd != null ? firstEnd : "");

		String secondStart = hm.get("SIXTEEM:STRONG:FIGHT:START:TWO");
		team16SelectStatusOk.setSecondStartTime(secondStart != null ? secondStart : "");

		String secondEnd = hm.get("SIXTEEM:STRONG:FIGHT:END:TWO");
		team16SelectStatusOk.setSecondEndTime(secondEnd != null ? secondEnd : "");

		String thirdStart = hm.get("SIXTEEM:STRONG:FIGHT:START:THREE");
		team16SelectStatusOk.setThirdStartTime(thirdStart != null ? thirdStart : "");

		String thirdEnd = hm.get("SIXTEEM:STRONG:FIGHT:END:THREE");
		team16SelectStatusOk.setThirdEndTime(thirdEnd != null ? thirdEnd : "");

		List<String> list = redisService.getList("SIXTEEM:BATTLE:KEY", 0, 15);
		List<String> list8 = redisService.getList("EIGHT:BATTLE:KEY", 0, 7);
		if (list == null) {
			list = new ArrayList<String>();
		}
		int size = list.size();
		int tempTeamId = 0;
		Map<String, Object> tempMap = null;
		String tempstr = null;
		int[] teamId = new int[size];
		String[] name = new String[size];
		String[] url = new String[size];
		String[] successStatus = new String[size];
		for (int i = 0; i < size; i++) {
			tempTeamId = Integer.parseInt(list.get(i));
			teamId[i] = tempTeamId;
			tempMap = JsonUtil.parseMap(redisService.getHashValue("TEAM:MES:KEY", String.valueOf(tempTeamId)));
			name[i] = (String)tempMap.get("name");
			url[i] = (String) tempMap.get("url");
			tempstr = redisService.getHashValue("SIXTEEM:FIGHT:STATUS:KEY", String.valueOf(tempTeamId));
			// Matches on the raw list string, not the parsed id. So an entry like "007" matches
			// only an identical string in the 8-team list.
			if (list8 != null && list8.contains(list.get(i))) {
				successStatus[i] = (tempstr != null ? (tempstr + "1") : "1");
			} else {
				successStatus[i] = (tempstr != null ? (tempstr + "0") : "0");
			}
		}
		team16SelectStatusOk.setTeamId(teamId);
		team16SelectStatusOk.setName(name);
		team16SelectStatusOk.setUrl(url);
		team16SelectStatusOk.setSuccessStatus(successStatus);
		worldPlayer.sendData(team16SelectStatusOk);
	}

	/**
	 * Sends the 8-team, 4-team and final rounds in one message. It also sends the top three
	 * placings and a version number.
	 */
	@Override
	public void sendTeam8Status(WorldPlayer worldPlayer) {
		if (worldPlayer == null) {
			return;
		}
		Map<String, String> hm = redisService.getHashValues("HERO:KEY");
		Team8SelectStatusOk team8SelectStatusOk = new Team8SelectStatusOk();

		String eightFirstStart = hm.get("EIGHT:STRONG:FIGHT:START:ONE");
		team8SelectStatusOk.setFirstStartTime8(eightFirstStart != null ? eightFirstStart : "");

		String eightFirstEnd = hm.get("EIGHT:STRONG:FIGHT:END:ONE");
		team8SelectStatusOk.setFirstEndTime8(eightFirstEnd != null ? eightFirstEnd : "");

		String eightSecondStart = hm.get("EIGHT:STRONG:FIGHT:START:TWO");
		team8SelectStatusOk.setSecondStartTime8(eightSecondStart != null ? eightSecondStart : "");

		String eightSecondEnd = hm.get("EIGHT:STRONG:FIGHT:END:TWO");
		team8SelectStatusOk.setSecondEndTime8(eightSecondEnd != null ? eightSecondEnd : "");

		String eightThirdStart = hm.get("EIGHT:STRONG:FIGHT:START:THREE");
		team8SelectStatusOk.setThirdStartTime8(eightThirdStart != null ? eightThirdStart : "");

		String eightThirdEnd = hm.get("EIGHT:STRONG:FIGHT:END:THREE");
		team8SelectStatusOk.setThirdEndTime8(eightThirdEnd != null ? eightThirdEnd : "");

		String fourFirstStart = hm.get("FOUR:STRONG:FIGHT:START:ONE");
		team8SelectStatusOk.setFirstStartTime4(fourFirstStart != null ? fourFirstStart : "");

		String fourFirstEnd = hm.get("FOUR:STRONG:FIGHT:END:ONE");
		team8SelectStatusOk.setFirstEndTime4(fourFirstEnd != null ? fourFirstEnd : "");

		String fourSecondStart = hm.get("FOUR:STRONG:FIGHT:START:TWO");
		team8SelectStatusOk.setSecondStartTime4(fourSecondStart != null ? fourSecondStart : "");

		String fourSecondEnd = hm.get("FOUR:STRONG:FIGHT:END:TWO");
		team8SelectStatusOk.setSecondEndTime4(fourSecondEnd != null ? fourSecondEnd : "");

		String fourThirdStart = hm.get("FOUR:STRONG:FIGHT:START:THREE");
		team8SelectStatusOk.setThirdStartTime4(fourThirdStart != null ? fourThirdStart : "");

		String fourThirdEnd = hm.get("FOUR:STRONG:FIGHT:END:THREE");
		team8SelectStatusOk.setThirdEndTime4(fourThirdEnd != null ? fourThirdEnd : "");

		String finalFirstStart = hm.get("FINAL:FIGHT:START:ONE");
		team8SelectStatusOk.setFirstStartTime2(finalFirstStart != null ? finalFirstStart : "");

		String finalFirstEnd = hm.get("FINAL:FIGHT:END:ONE");
		team8SelectStatusOk.setFirstEndTime2(finalFirstEnd != null ? finalFirstEnd : "");

		String finalSecondStart = hm.get("FINAL:FIGHT:START:TWO");
		team8SelectStatusOk.setSecondStartTime2(finalSecondStart != null ? finalSecondStart : "");

		String finalSecondEnd = hm.get("FINAL:FIGHT:END:TWO");
		team8SelectStatusOk.setSecondEndTime2(finalSecondEnd != null ? finalSecondEnd : "");

		String finalThirdStart = hm.get("FINAL:FIGHT:START:THREE");
		team8SelectStatusOk.setThirdStartTime2(finalThirdStart != null ? finalThirdStart : "");

		String finalThirdEnd = hm.get("FINAL:FIGHT:END:THREE");
		team8SelectStatusOk.setThirdEndTime2(finalThirdEnd != null ? finalThirdEnd : "");

		// Each later block repeats this pattern for a smaller round: missing list becomes empty
		// arrays, and each id is looked up in TEAM:MES:KEY for its name and url.
		List<String> list8 = redisService.getList("EIGHT:BATTLE:KEY", 0, 15);
		if (list8 == null) {
			list8 = new ArrayList<String>();
		}
		int size8 = list8.size();
		int tempTeamId8 = 0;
		Map<String, Object> tempMap8 = null;
		int[] teamId8 = new int[size8];
		String[] name8 = new String[size8];
		String[] url8 = new String[size8];
		for (int i = 0; i < size8; i++) {
			tempTeamId8 = Integer.parseInt(list8.get(i));
			teamId8[i] = tempTeamId8;
			tempMap8 = JsonUtil.parseMap(redisService.getHashValue("TEAM:MES:KEY", String.valueOf(tempTeamId8)));
			name8[i] = (String)tempMap8.get("name");
			url8[i] = (String) tempMap8.get("url");
		}
		team8SelectStatusOk.setTeamId8(teamId8);
		team8SelectStatusOk.setName8(name8);
		team8SelectStatusOk.setUrl8(url8);

		List<String> list4 = redisService.getList("FOUR:BATTLE:KEY", 0, 3);
		if (list4 == null) {
			list4 = new ArrayList<String>();
		}
		int size4 = list4.size();
		int tempTeamId4 = 0;
		Map<String, Object> tempMap4 = null;
		int[] teamId4 = new int[size4];
		String[] name4 = new String[size4];
		String[] url4 = new String[size4];
		for (int i = 0; i < size4; i++) {
			tempTeamId4 = Integer.parseInt(list4.get(i));
			teamId4[i] = tempTeamId4;
			tempMap4 = JsonUtil.parseMap(redisService.getHashValue("TEAM:MES:KEY", String.valueOf(tempTeamId4)));
			name4[i] = (String)tempMap4.get("name");
			url4[i] = (String) tempMap4.get("url");
		}
		team8SelectStatusOk.setTeamId4(teamId4);
		team8SelectStatusOk.setName4(name4);
		team8SelectStatusOk.setUrl4(url4);

		List<String> list2 = redisService.getList("FINAL:BATTLE:KEY", 0, 1);
		if (list2 == null) {
			list2 = new ArrayList<String>();
		}
		int size2 = list2.size();
		int tempTeamId2 = 0;
		Map<String, Object> tempMap2 = null;
		int[] teamId2 = new int[size2];
		String[] name2 = new String[size2];
		String[] url2 = new String[size2];
		for (int i = 0; i < size2; i++) {
			tempTeamId2 = Integer.parseInt(list2.get(i));
			teamId2[i] = tempTeamId2;
			tempMap2 = JsonUtil.parseMap(redisService.getHashValue("TEAM:MES:KEY", String.valueOf(tempTeamId2)));
			name2[i] = (String)tempMap2.get("name");
			url2[i] = (String) tempMap2.get("url");
		}
		team8SelectStatusOk.setTeamId2(teamId2);
		team8SelectStatusOk.setName2(name2);
		team8SelectStatusOk.setUrl2(url2);

		// Each placing holds at most one team id. When a placing is empty, it is sent as id 0 with
		// an empty name and url.
		List<String> first = redisService.getList("BATTLE:FIRST:KEY", 0, 0);
		if (first != null && first.size() > 0) {
			team8SelectStatusOk.setTeamIdFirst(Integer.parseInt(first.get(0)));
			tempMap2 = JsonUtil.parseMap(redisService.getHashValue("TEAM:MES:KEY", first.get(0)));
			team8SelectStatusOk.setNamefirst((String)tempMap2.get("name"));
			team8SelectStatusOk.setUrlfirst((String) tempMap2.get("url"));
		} else {
			team8SelectStatusOk.setTeamIdFirst(0);
			team8SelectStatusOk.setNamefirst("");
			team8SelectStatusOk.setUrlfirst("");
		}
		List<String> second = redisService.getList("BATTLE:SECOND:KEY", 0, 0);
		if (second != null && second.size() > 0) {
			team8SelectStatusOk.setTeamIdSecond(Integer.parseInt(second.get(0)));
			tempMap2 = JsonUtil.parseMap(redisService.getHashValue("TEAM:MES:KEY", second.get(0)));
			team8SelectStatusOk.setNameSecond((String)tempMap2.get("name"));
			team8SelectStatusOk.setUrlSecond((String) tempMap2.get("url"));
		} else {
			team8SelectStatusOk.setTeamIdSecond(0);
			team8SelectStatusOk.setNameSecond("");
			team8SelectStatusOk.setUrlSecond("");
		}
		List<String> third = redisService.getList("BATTLE:THREE:KEY", 0, 0);
		if (third != null && third.size() > 0) {
			team8SelectStatusOk.setTeamIdThird(Integer.parseInt(third.get(0)));
			tempMap2 = JsonUtil.parseMap(redisService.getHashValue("TEAM:MES:KEY", third.get(0)));
			team8SelectStatusOk.setNameThird((String)tempMap2.get("name"));
			team8SelectStatusOk.setUrlThird((String) tempMap2.get("url"));
		} else {
			team8SelectStatusOk.setTeamIdThird(0);
			team8SelectStatusOk.setNameThird("");
			team8SelectStatusOk.setUrlThird("");
		}
		// Integer.valueOf throws on a missing or non-numeric VERSION. In that case the version
		// falls back to 1 and the message is still sent.
		String versionStr = hm.get("VERSION");
		try {
			team8SelectStatusOk.setVersion(Integer.valueOf(versionStr));
		} catch (Exception e) {
			team8SelectStatusOk.setVersion(1);
			e.printStackTrace();
		}
		worldPlayer.sendData(team8SelectStatusOk);
	}

	/**
	 * Synchronized so that concurrent calls in this process run existsAndAdd one at a time.
	 * Returns whatever existsAndAdd reports for this name.
	 */
	@Override
	public synchronized boolean containsName(String name) {
		if (redisService.existsAndAdd(HeroTeam.class, name)) {
			return true;
		}
		return false;
	}

	@Override
	public void removeName(String name) {
		redisService.deleteName(HeroTeam.class, new String[] { name });
	}

	/**
	 * Lists up to 50 teams from the rank sorted set, skipping teams that are missing or already
	 * have 4 or more players. Shuffling first means each call can return a different selection
	 * when more than 50 qualify.
	 */
	@Override
	public List<HeroTeam> getTeamList() {
		List<HeroTeam> list = new ArrayList<>();
		List<HeroTeam> enouthList = new ArrayList<>();
		Set<Tuple> sortedSet = redisService.getSortedSet(getRankKey(), 0, -1);
		List<Tuple> tupleList = new ArrayList<>();
		// The set is copied into a list because shuffle needs a List.
		tupleList.addAll(sortedSet);
		Collections.shuffle(tupleList);
		for (Tuple tuple : tupleList) {
			try {
				int teamId = Integer.parseInt(tuple.getElement());
				HeroTeam heroTeam = getHeroTeam(teamId);
				if (heroTeam == null) {
					continue;
				}
				// 已满员的球队不列出
				if (heroTeam.getPlayerId().size() >= 4) {
					continue;
				}
				list.add(heroTeam);
				if (list.size() >= 50) {
					return list;
				}

			} catch (Exception e) {
				log.error("", e);
			}
		}

		for (HeroTeam ht : enouthList) {
			list.add(ht);
			if (list.size() >= 50) {
				return list;
			}
		}

		return list;
	}

	private String getRankKey() {
		return "HERO:TEAM:RANK";
	}

	/**
	 * Decides whether teamId is in the round whose window contains the current server time.
	 * Windows are checked in order: 32, 16, 8, then 4. A missing time key for a window returns
	 * false without checking later windows. Any parse or Redis error also returns false.
	 */
	@Override
	public boolean inLeague(int teamId) {
		try {
			Map<String, String> hm = redisService.getHashValues("HERO:KEY");
			List<String> list = new ArrayList<String>();
			String value = redisService.getValue("NOW:TIME");
			// NOW:TIME is read as seconds and multiplied by 1000 for Date, so a value of
			// 1700000000 becomes 1700000000000 ms. A null or non-numeric value throws and ends in
			// the catch, giving false.
			long time = Long.valueOf(value) * 1000;
			Date date = new Date(time);// 获取当前日期
			String start32 = hm.get("SIGN:END:TIME");
			String start16 = hm.get("THIRTYTWO:STRONG:FIGHT:START:THREE");
			if (start32 == null || start16 == null) {
				return false;
			}
			// The sign-up end is parsed as a date only, so the 32-team window opens after midnight
			// at the start of that day. All the other bounds are parsed with hour and minute.
			SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
			Date startparse = sf.parse(start32);
			SimpleDateFormat ef = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date endparse = ef.parse(start16);
			// after and before are strict, so a time exactly equal to either bound is outside the
			// window. In that case the check falls through to the next round.
			if (date.after(startparse) && date.before(endparse)) {// 32强
				list = redisService.getList("THIRTYTWO:BATTLE:KEY", 0, -1);
				return isContain(list, String.valueOf(teamId));
			}

			// The 16-team window runs from the 32 round's third end to the 16 round's third start.
			String end32 = hm.get("THIRTYTWO:STRONG:FIGHT:END:THREE");
			String end16 = hm.get("SIXTEEM:STRONG:FIGHT:START:THREE");
			if (end32 == null || end16 == null) {
				return false;
			}
			SimpleDateFormat sf16 = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date startparse16 = sf16.parse(end32);
			SimpleDateFormat ef8 = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date endparse8 = ef8.parse(end16);
			if (date.after(startparse16) && date.before(endparse8)) {// 16强
				list = redisService.getList("SIXTEEM:BATTLE:KEY", 0, -1);
				return isContain(list, String.valueOf(teamId));
			}

			// The 8-team window runs from the 16 round's third end to the 8 round's third start.
			String end16t = hm.get("SIXTEEM:STRONG:FIGHT:END:THREE");
			String start8 = hm.get("EIGHT:STRONG:FIGHT:START:THREE");
			if (start8 == null || end16t == null) {
				return false;
			}
			SimpleDateFormat sf8 = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date startparse8 = sf8.parse(end16t);
			SimpleDateFormat eff = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date endparsef = eff.parse(start8);
			if (date.after(startparse8) && date.before(endparsef)) {// 8强
				list = redisService.getList("EIGHT:BATTLE:KEY", 0, 7);
				return isContain(list, String.valueOf(teamId));
			}

			// The 4-team window runs from the 8 round's third end to the final's third start.
			// Outside every window, the method returns false.
			String end8t = hm.get("EIGHT:STRONG:FIGHT:END:THREE");
			String startf = hm.get("FINAL:FIGHT:START:THREE");
			if (end8t == null || startf == null) {
				return false;
			}
			SimpleDateFormat sf8t = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date startparsef = sf8t.parse(end8t);
			SimpleDateFormat efft = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date endparseft = efft.parse(startf);
			if (!date.after(startparsef) || !date.before(endparseft)) {
				return false;
			}
			// 4强
			list = redisService.getList("FOUR:BATTLE:KEY", 0, 3);
			return isContain(list, String.valueOf(teamId));
		} catch (Exception e) {
			log.error("", e);
			return false;
		}
	}
}
