/*
 * Runs a cross-server team tournament whose whole state lives in Redis, apart from an in-memory
 * map of waiting rooms. A background thread wakes every second and does three jobs: it picks the
 * 32 qualifiers, runs three-round groups of four, then runs three-round ties for the last 16, 8
 * and 4 and for the final plus a third-place match. Each step is gated by a time window read from
 * the HERO:KEY hash and by a once-only flag key, so a step runs at most once per season. Each
 * team's results are kept as a string of '1' (win) and '2' (loss), one character per round.
 * Players enter a room through addRoom and leave through endPair; when a round window opens,
 * pairTeam takes the room out of the map and either awards a walkover or starts the battle. The
 * room map and the per-room lock objects are shared between the thread and those callers.
 */
package com.privelix.empire.room.service.impl;

import com.privelix.empire.protocol.data.hero.CrossFightSuc;
import com.privelix.empire.protocol.data.room.CrossEndHeroPairOk;
import com.privelix.empire.room.bean.Room;
import com.privelix.empire.room.bean.Seat;
import com.privelix.empire.room.bean.WorldPlayer;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.redis.service.base.IRedisService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

import redis.clients.jedis.Tuple;

public class HeroPairService {

	private Logger log = Logger.getLogger(HeroPairService.class);

	/**
	 * Rooms waiting for a scheduled match, keyed by room id. pairTeam and endPair use the smaller
	 * of the two team ids as that id. The map is created only in start, so addRoom, endPair and
	 * removeHeroRoom throw NullPointerException if called before it. Every round check clears the
	 * map once it has paired, so rooms left over from one round never carry into the next.
	 */
	private Map<Integer, Room> roomMemberMap;

	/**
	 * Set in start and read by the polling thread for the Redis and pairing services.
	 */
	private ServiceManager serviceManager;

	int countNum = 0;

	/**
	 * Must run before any other public method. Each call replaces the room map, which drops any
	 * rooms still waiting, and starts one more polling thread.
	 */
	public void start() {
		this.serviceManager = ServiceManager.getManager();
		roomMemberMap = new ConcurrentHashMap<>();
		HeroPairThread heroPairThread = new HeroPairThread();
		heroPairThread.setName("PairService-PairThread");
		heroPairThread.start();
	}

	/**
	 * Polls Redis once a second. All progress is kept in Redis flags, so steps already done are
	 * not repeated when the thread or server starts again.
	 */
	private class HeroPairThread extends Thread {

		public void run() {
			IRedisService redisService = ServiceManager.getManager().getRedisService();
			while (true) {
				try {
					// Sleeping first delays the first pass by one second. An exception that
					// escapes a step skips the rest of that tick, and the whole sequence is
					// retried on the next tick.
					Thread.sleep(1000);
					int nowTime = (int) (System.currentTimeMillis() / 1000);
					// Publishes the current epoch time in whole seconds under NOW:TIME on every
					// tick.
					redisService.setVal("NOW:TIME", String.valueOf(nowTime));
					// Each find step reads the list written by the stage before it and writes the
					// list for the next stage. Running the find steps before the round checks
					// means a stage's list can be built and paired on the same tick. A stage's
					// first round window must open after the previous stage's last window ends
					// plus one minute; otherwise that round's check finds no list, still sets its
					// flag, and the round is skipped.
					findThirtytwo();
					findSixteem();
					findEight();
					findFour();
					findTwo();
					findFinal();
					checkThirtytwoOne();
					checkThirtytwoTwo();
					checkThirtytwoThree();
					checkSixteemOne();
					checkSixteemTwo();
					checkSixteemThree();
					checkEightOne();
					checkEightTwo();
					checkEightThree();
					checkFourOne();
					checkFourTwo();
					checkFourThree();

					// The finals methods read Redis outside any try block. A Redis error there
					// jumps to the catch below and skips clearData for that tick.
					finalsOne();
					finalsTwo();
					finalsThree();
					clearData();

				} catch (Exception e) {
					log.error(e, e);
				}
			}
		}

		/**
		 * Wipes every tournament key once per season version, after the clear time has passed.
		 */
		private void clearData() {
			try {
				IRedisService redisService = ServiceManager.getManager().getRedisService();

				// CLEAR:TIME uses the "yyyy.MM.dd HH:mm" format. A missing or empty value turns
				// clearing off.
				String value = redisService.getHashValue("HERO:KEY", "CLEAR:TIME");
				if (value == null || "".equals(value)) {
					return;
				}

				SimpleDateFormat ef = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				// The parse result is not kept; the parsed moment is read back from the
				// formatter's calendar, which parse fills. A malformed value throws
				// ParseException, which is logged, and nothing is cleared.
				ef.parse(value);
				Calendar calendar = ef.getCalendar();
				Date time = calendar.getTime();
				Date date1 = new Date();

				String nowVersion = redisService.getValue("NOW:VERSION");
				String version = redisService.getHashValue("HERO:KEY", "VERSION");
				// Clears only when the clear time has passed and HERO:KEY VERSION differs from the
				// stored NOW:VERSION. For example, NOW:VERSION "3" and VERSION "4" trigger one
				// clear; storing "4" then stops every later tick from clearing again. A missing
				// VERSION never clears.
				if (date1.after(time) && version != null && !version.equals(nowVersion)) {
					log.info("--------------clear Hero data------------------");
					redisService.setVal("NOW:VERSION", version);
					redisService.delKeys("RECORD:KEY");
					redisService.delKeys("RECORD:STRONG:KEY");
					redisService.delKeys("RECORD:BATTLE:CONTENT:KEY");
					redisService.delKeys("FIND:THIRTYTWO:BATTLE:KEY");
					redisService.delKeys("FIND:SIXTEEM:BATTLE:KEY");
					redisService.delKeys("FIND:EIGHT:BATTLE:KEY");
					redisService.delKeys("FIND:FOUR:BATTLE:KEY");
					redisService.delKeys("FIND:TWO:BATTLE:KEY");
					redisService.delKeys("FIND:FINAL:BATTLE:KEY");
					redisService.delKeys("THIRTYTWO:FIGHT:STATUS:KEY");
					redisService.delKeys("SIXTEEM:FIGHT:STATUS:KEY");
					redisService.delKeys("EIGHT:FIGHT:STATUS:KEY");
					redisService.delKeys("FOUR:FIGHT:STATUS:KEY");
					redisService.delKeys("FINAL:FIGHT:STATUS:KEY");
					redisService.delKeys("BATTLE:FIRST:KEY");
					redisService.delKeys("BATTLE:SECOND:KEY");
					redisService.delKeys("BATTLE:THREE:KEY");
					redisService.delKeys("THIRTYTWO:BATTLE:KEY");
					redisService.delKeys("THIRTYTWO:BATTLE:ONE:FLAG");
					redisService.delKeys("THIRTYTWO:BATTLE:TWO:FLAG");
					redisService.delKeys("THIRTYTWO:BATTLE:THREE:FLAG");
					redisService.delKeys("SIXTEEM:BATTLE:KEY");

					redisService.delKeys("SIXTEEM:BATTLE:ONE:FLAG");
					redisService.delKeys("SIXTEEM:BATTLE:TWO:FLAG");
					redisService.delKeys("SIXTEEM:BATTLE:THREE:FLAG");

					redisService.delKeys("EIGHT:BATTLE:KEY");
					redisService.delKeys("EIGHT:BATTLE:ONE:FLAG");
					redisService.delKeys("EIGHT:BATTLE:TWO:FLAG");
					redisService.delKeys("EIGHT:BATTLE:THREE:FLAG");

					redisService.delKeys("FOUR:BATTLE:KEY");
					redisService.delKeys("FOUR:BATTLE:ONE:FLAG");
					redisService.delKeys("FOUR:BATTLE:TWO:FLAG");
					redisService.delKeys("FOUR:BATTLE:THREE:FLAG");

					redisService.delKeys("FINAL:BATTLE:KEY");
					redisService.delKeys("FINAL:BATTLE:ONE:FLAG");
					redisService.delKeys("FINAL:BATTLE:TWO:FLAG");
					redisService.delKeys("FINAL:BATTLE:THREE:FLAG");

					// The ranking and the sign-up set are deleted too, so the next season's
					// findThirtytwo starts with no teams.
					redisService.delKeys("HERO:TEAM:RANK");
					redisService.delKeys("MATCH:KEY");

					redisService.delKeys("THIRTYTWO:REWARD:");
					redisService.delKeys("SIXTEEM:REWARD:");
					redisService.delKeys("EIGHT:REWARD:");

				}
			} catch (ParseException e) {
				HeroPairService.this.log.error(e, e);
				e.printStackTrace();
			}
		}

		/**
		 * Builds the 32-team list once sign-up has closed, keeping the first signed-up teams in
		 * ranking order.
		 */
		private void findThirtytwo() {

			try {

				IRedisService redisService = HeroPairService.this.serviceManager.getRedisService();
				// 是否计算过32强
				int oneFlag = redisService.getInt("FIND:THIRTYTWO:BATTLE:KEY");
				if (oneFlag != 0) {
					return;
				}

				// 是否到报名结束时间
				String endDay = redisService.getHashValue("HERO:KEY", "SIGN:END:TIME");

				// SIGN:END:TIME holds a day only. Parsing gives midnight at the start of that day,
				// and adding one day moves the cutoff to midnight at its end, so selection waits
				// until the whole end day is over.
				SimpleDateFormat ef = new SimpleDateFormat("yyyy.MM.dd");
				if (endDay == null || "".equals(endDay.trim())) {
					return;
				}
				ef.parse(endDay);
				Calendar calendar = ef.getCalendar();
				calendar.add(Calendar.DAY_OF_YEAR, 1);

				Date endDate = calendar.getTime();

				Calendar nowDate = Calendar.getInstance();

				List<Integer> list = new ArrayList<>();
				Date date1 = nowDate.getTime();
				if (date1.after(endDate)) {
					redisService.setVal("FIND:THIRTYTWO:BATTLE:KEY", "1");
					// 是否有32强
					List<String> allSet = redisService.getAllSet("MATCH:KEY");
					// Needs at least 32 entries in the MATCH:KEY sign-up set before looking at the
					// ranking.
					if (allSet != null && allSet.size() >= 32) {
						// Walks the whole ranking in the order getSortedSet returns it and keeps
						// the first 32 teams that are also signed up. Ranked teams that did not
						// sign up are skipped, and signed-up teams with no rank can never be
						// chosen.
						Set<Tuple> sortedSet = redisService.getSortedSet("HERO:TEAM:RANK", 0, -1);
						for (Tuple tuple : sortedSet) {

							if (list.size() >= 32) {
								break;
							}
							String teamId = tuple.getElement();
							if (allSet.contains(teamId)) {
								list.add(Integer.parseInt(teamId));
							}
						}

						// If fewer than 32 signed-up teams are ranked, nothing is written. Because
						// the flag is already set, that season then has no group stage.
						if (list.size() == 32) {
							// 添加记录
							redisService.delKeys("THIRTYTWO:BATTLE:KEY");
							// Written from the last team to the first. Each later reader takes
							// positions 0 to 31 and treats positions 4m to 4m+3 as group m.
							for (int i = list.size() - 1; i >= 0; i--) {
								redisService.addList("THIRTYTWO:BATTLE:KEY", String.valueOf(list.get(i)));
							}
						}
					} else {
						HeroPairService.this.log.info("not enought 32 sign");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * Picks the two best teams of each of the eight groups of four, once group round three is
		 * over.
		 */
		private void findSixteem() {

			try {

				IRedisService redisService = HeroPairService.this.serviceManager.getRedisService();
				// 是否计算过16强
				int oneFlag = redisService.getInt("FIND:SIXTEEM:BATTLE:KEY");
				if (oneFlag != 0) {
					return;
				}

				// The list is emptied on every tick until the flag is set, so the sixteen are
				// always written into an empty list.
				redisService.delKeys("SIXTEEM:BATTLE:KEY");

				// 是否到结束时间
				String endDay = redisService.getHashValue("HERO:KEY", "THIRTYTWO:STRONG:FIGHT:END:THREE");
				// The earliest run is one minute after the THIRTYTWO round-three window ends. The
				// same +1 minute margin is used by the later find steps.
				SimpleDateFormat ef = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				if (endDay == null || "".equals(endDay.trim())) {
					return;
				}
				ef.parse(endDay);
				Calendar calendar = ef.getCalendar();
				calendar.add(Calendar.MINUTE, 1);
				Date endDate = calendar.getTime();
				Calendar nowDate = Calendar.getInstance();

				List<Integer> sixteemList = new ArrayList<>();
				Date date1 = nowDate.getTime();
				if (date1.after(endDate)) {
					List<Integer> list = new ArrayList<>();
					redisService.setVal("FIND:SIXTEEM:BATTLE:KEY", "1");
					// 是否有32强
					List<String> list2 = redisService.getList("THIRTYTWO:BATTLE:KEY", 0, 31);
					for (String s : list2) {
						int teamId = Integer.parseInt(s);
						list.add(teamId);
					}
					if (list.size() == 32) {
						// 每组四队，前两名晋级16强
						for (int m = 0; m < 8; m++) {
							Map<Integer, List<Integer>> map = new HashMap<>();
							List<Integer> tl = new ArrayList<>();
							tl.add(list.get(m * 4));
							tl.add(list.get(m * 4 + 1));
							tl.add(list.get(m * 4 + 2));
							tl.add(list.get(m * 4 + 3));

							for (int teamId : tl) {
								int sucNum = 0;
								String value = redisService.getHashValue("THIRTYTWO:FIGHT:STATUS:KEY", String.valueOf(teamId));
								if (value != null && !"".equals(value)) {
									for (char s : value.toCharArray()) {
										if ("1".equals(String.valueOf(s))) {
											sucNum++;
										}
									}
								}
								List<Integer> tList = map.get(sucNum);
								if (tList == null) {
									tList = new ArrayList<>();
								}

								tList.add(teamId);
								map.put(sucNum, tList);
							}

							int addNum = 0;

							// Takes two teams per group, searching win counts from 3 down to 0, so
							// a count above 3 is never picked. Among teams with the same count,
							// the one with the smallest getSortedSetRevrank value goes first. For
							// example, with wins A=2, B=2, C=1, D=0 and revranks A=5, B=2, bucket
							// 2 yields B and then A, and C and D are out.
							for (int i = 3; i >= 0; i--) {

								if (addNum >= 2) {
									break;
								}

								if (!map.containsKey(i) || map.get(i).isEmpty()) {
									continue;
								}

								List<Integer> l = map.get(i);
								for (int n = 0; n < 4; n++) {

									if (addNum >= 2) {
										break;
									}

									if (l.isEmpty()) {
										break;
									}

									// Linear scan for the smallest revrank in the bucket. The
									// chosen team is then removed so the next pass over the bucket
									// finds the runner-up.
									int removeIndex = 0;

									int rank = redisService.getSortedSetRevrank("HERO:TEAM:RANK", String.valueOf(l.get(0)));
									for (int index = 1; index < l.size(); index++) {
										int nextRank = redisService.getSortedSetRevrank("HERO:TEAM:RANK", String.valueOf(l.get(index)));
										if (nextRank < rank) {
											removeIndex = index;
											rank = nextRank;
										}
									}

									sixteemList.add(l.remove(removeIndex));
									addNum++;
									// Raising i makes the outer loop revisit the same bucket
									// before moving down. If the bucket is already empty, that
									// revisit just falls through to the next lower count.
									i++;

								}

							}

						}

						// sixteemList holds groups in order, each as best team then second team,
						// and is written back to front like the 32 list. The 16-stage checks then
						// pair each adjacent two, which puts the two teams of the same group
						// against each other.
						for (int i = sixteemList.size() - 1; i >= 0; i--) {
							redisService.addList("SIXTEEM:BATTLE:KEY", String.valueOf(sixteemList.get(i)));
						}

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * Cuts the 16 teams to 8. Positions 2m and 2m+1 form one tie played over three rounds.
		 */
		private void findEight() {

			try {

				IRedisService redisService = HeroPairService.this.serviceManager.getRedisService();
				// 是否计算过8强
				int oneFlag = redisService.getInt("FIND:EIGHT:BATTLE:KEY");
				if (oneFlag != 0) {
					return;
				}
				// 是否到结束时间
				String endDay = redisService.getHashValue("HERO:KEY", "SIXTEEM:STRONG:FIGHT:END:THREE");
				SimpleDateFormat ef = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				if (endDay == null || "".equals(endDay.trim())) {
					return;
				}
				ef.parse(endDay);
				Calendar calendar = ef.getCalendar();
				calendar.add(Calendar.MINUTE, 1);
				Date endDate = calendar.getTime();
				Date nowDate = Calendar.getInstance().getTime();

				List<Integer> eightList = new ArrayList<>();
				if (nowDate.after(endDate)) {
					List<Integer> list = new ArrayList<>();
					redisService.setVal("FIND:EIGHT:BATTLE:KEY", "1");
					// 是否有16强
					List<String> list2 = redisService.getList("SIXTEEM:BATTLE:KEY", 0, 15);
					for (String s : list2) {
						int teamId = Integer.parseInt(s);
						list.add(teamId);
					}
					// Runs only with a full 16-team list. A short list writes nothing, and because
					// the flag is already set, this stage is not retried.
					if (list.size() == 16) {
						// 每组两队，胜者晋级8强
						for (int m = 0; m < 8; m++) {
							Map<Integer, List<Integer>> map = new HashMap<>();
							List<Integer> tl = new ArrayList<>();
							tl.add(list.get(m * 2));
							tl.add(list.get(m * 2 + 1));

							// Win counts come from the SIXTEEM status strings. For example, "121"
							// against "212" is 2 wins to 1, so the first team advances; equal
							// counts fall back to the ranking order used in findSixteem.
							for (int teamId : tl) {
								int sucNum = 0;
								String value = redisService.getHashValue("SIXTEEM:FIGHT:STATUS:KEY", String.valueOf(teamId));
								if (value != null && !"".equals(value)) {
									for (char s : value.toCharArray()) {
										if ("1".equals(String.valueOf(s))) {
											sucNum++;
										}
									}
								}
								List<Integer> tList = map.get(sucNum);
								if (tList == null) {
									tList = new ArrayList<>();
								}

								tList.add(teamId);
								map.put(sucNum, tList);
							}

							int addNum = 0;

							for (int i = 3; i >= 0; i--) {

								if (addNum >= 1) {
									break;
								}

								if (!map.containsKey(i) || map.get(i).isEmpty()) {
									continue;
								}

								List<Integer> l = map.get(i);
								for (int n = 0; n < 2; n++) {

									if (addNum >= 1) {
										break;
									}

									if (l.isEmpty()) {
										break;
									}

									int removeIndex = 0;

									int rank = redisService.getSortedSetRevrank("HERO:TEAM:RANK", String.valueOf(l.get(0)));
									for (int index = 1; index < l.size(); index++) {
										int nextRank = redisService.getSortedSetRevrank("HERO:TEAM:RANK", String.valueOf(l.get(index)));
										if (nextRank < rank) {
											removeIndex = index;
											rank = nextRank;
										}
									}

									eightList.add(l.remove(removeIndex));
									addNum++;
									i++;

								}

							}

						}

						// Written back to front, in the same way as the earlier lists.
						for (int i = eightList.size() - 1; i >= 0; i--) {
							System.out.println("EIGHT_BATTLE_KEY : " + eightList.get(i));
							redisService.addList("EIGHT:BATTLE:KEY", String.valueOf(eightList.get(i)));
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * Cuts the 8 teams to 4 with the same rule: the team with more '1's in its EIGHT status
		 * string advances, and a tie goes to the better-ranked team.
		 */
		private void findFour() {

			try {

				IRedisService redisService = HeroPairService.this.serviceManager.getRedisService();
				// 是否计算过
				int oneFlag = redisService.getInt("FIND:FOUR:BATTLE:KEY");
				if (oneFlag != 0) {
					return;
				}
				// 是否到结束时间
				String endDay = redisService.getHashValue("HERO:KEY", "EIGHT:STRONG:FIGHT:END:THREE");
				SimpleDateFormat ef = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				if (endDay == null || "".equals(endDay.trim())) {
					return;
				}
				ef.parse(endDay);
				Calendar calendar = ef.getCalendar();
				calendar.add(Calendar.MINUTE, 1);
				Date endDate = calendar.getTime();
				Date nowDate = Calendar.getInstance().getTime();
				List<Integer> fourList = new ArrayList<>();
				if (nowDate.after(endDate)) {
					List<Integer> list = new ArrayList<>();
					redisService.setVal("FIND:FOUR:BATTLE:KEY", "1");
					// 是否有
					List<String> list2 = redisService.getList("EIGHT:BATTLE:KEY", 0, 7);
					for (String s : list2) {
						int teamId = Integer.parseInt(s);
						list.add(teamId);
					}
					if (list.size() == 8) {
						// 每组两队，胜者晋级4强
						for (int m = 0; m < 4; m++) {
							Map<Integer, List<Integer>> map = new HashMap<>();
							List<Integer> tl = new ArrayList<>();
							tl.add(list.get(m * 2));
							tl.add(list.get(m * 2 + 1));

							for (int teamId : tl) {
								int sucNum = 0;
								String value = redisService.getHashValue("EIGHT:FIGHT:STATUS:KEY", String.valueOf(teamId));
								if (value != null && !"".equals(value)) {
									for (char s : value.toCharArray()) {
										if ("1".equals(String.valueOf(s))) {
											sucNum++;
										}
									}
								}
								List<Integer> tList = map.get(sucNum);
								if (tList == null) {
									tList = new ArrayList<>();
								}
								tList.add(teamId);
								map.put(sucNum, tList);
							}

							int addNum = 0;

							for (int i = 3; i >= 0; i--) {

								if (addNum >= 1) {
									break;
								}

								if (!map.containsKey(i) || map.get(i).isEmpty()) {
									continue;
								}

								List<Integer> l = map.get(i);
								for (int n = 0; n < 4; n++) {

									if (addNum >= 1) {
										break;
									}

									if (l.isEmpty()) {
										break;
									}

									int removeIndex = 0;

									int rank = redisService.getSortedSetRevrank("HERO:TEAM:RANK", String.valueOf(l.get(0)));
									for (int index = 1; index < l.size(); index++) {
										int nextRank = redisService.getSortedSetRevrank("HERO:TEAM:RANK", String.valueOf(l.get(index)));
										if (nextRank < rank) {
											removeIndex = index;
											rank = nextRank;
										}
									}

									fourList.add(l.remove(removeIndex));
									addNum++;
									i++;

								}

							}

						}

						for (int i = fourList.size() - 1; i >= 0; i--) {
							redisService.addList("FOUR:BATTLE:KEY", String.valueOf(fourList.get(i)));
						}

					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * Picks the two finalists from the four semifinalists and writes them to FINAL:BATTLE:KEY,
		 * which the final checks and findFinal read.
		 */
		private void findTwo() {

			try {

				IRedisService redisService = HeroPairService.this.serviceManager.getRedisService();
				// 是否计算过决赛名单
				int oneFlag = redisService.getInt("FIND:TWO:BATTLE:KEY");
				if (oneFlag != 0) {
					return;
				}
				// 是否到结束时间
				String endDay = redisService.getHashValue("HERO:KEY", "FOUR:STRONG:FIGHT:END:THREE");
				SimpleDateFormat ef = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				if (endDay == null || "".equals(endDay.trim())) {
					return;
				}
				ef.parse(endDay);
				Calendar calendar = ef.getCalendar();
				calendar.add(Calendar.MINUTE, 1);
				Date endDate = calendar.getTime();
				Date nowDate = Calendar.getInstance().getTime();
				List<Integer> fourList = new ArrayList<>();
				if (nowDate.after(endDate)) {
					List<Integer> list = new ArrayList<>();
					redisService.setVal("FIND:TWO:BATTLE:KEY", "1");
					// 是否有4强
					List<String> list2 = redisService.getList("FOUR:BATTLE:KEY", 0, 3);
					for (String s : list2) {
						int teamId = Integer.parseInt(s);
						list.add(teamId);
					}
					if (list.size() == 4) {
						// 每组两队，胜者进入决赛
						for (int m = 0; m < 2; m++) {
							Map<Integer, List<Integer>> map = new HashMap<>();
							List<Integer> tl = new ArrayList<>();
							tl.add(list.get(m * 2));
							tl.add(list.get(m * 2 + 1));

							for (int teamId : tl) {
								int sucNum = 0;
								String value = redisService.getHashValue("FOUR:FIGHT:STATUS:KEY", String.valueOf(teamId));
								if (value != null && !"".equals(value)) {
									for (char s : value.toCharArray()) {
										if ("1".equals(String.valueOf(s))) {
											sucNum++;
										}
									}
								}
								List<Integer> tList = map.get(sucNum);
								if (tList == null) {
									tList = new ArrayList<>();
								}

								tList.add(teamId);
								map.put(sucNum, tList);
							}

							int addNum = 0;

							for (int i = 3; i >= 0; i--) {

								if (addNum >= 1) {
									break;
								}

								if (!map.containsKey(i) || map.get(i).isEmpty()) {
									continue;
								}

								List<Integer> l = map.get(i);
								for (int n = 0; n < 4; n++) {

									if (addNum >= 1) {
										break;
									}

									if (l.isEmpty()) {
										break;
									}

									int removeIndex = 0;

									int rank = redisService.getSortedSetRevrank("HERO:TEAM:RANK", String.valueOf(l.get(0)));
									for (int index = 1; index < l.size(); index++) {
										int nextRank = redisService.getSortedSetRevrank("HERO:TEAM:RANK", String.valueOf(l.get(index)));
										if (nextRank < rank) {
											removeIndex = index;
											rank = nextRank;
										}
									}

									fourList.add(l.remove(removeIndex));
									addNum++;
									i++;

								}

							}

						}

						for (int i = fourList.size() - 1; i >= 0; i--) {
							redisService.addList("FINAL:BATTLE:KEY", String.valueOf(fourList.get(i)));
						}

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * Decides first, second and third place once the last final window has ended plus one
		 * minute.
		 */
		private void findFinal() {

			try {

				IRedisService redisService = HeroPairService.this.serviceManager.getRedisService();
				// 是否计算过最终名次
				int oneFlag = redisService.getInt("FIND:FINAL:BATTLE:KEY");
				if (oneFlag != 0) {
					return;
				}
				// 是否到结束时间
				String endDay = redisService.getHashValue("HERO:KEY", "FINAL:FIGHT:END:THREE");
				SimpleDateFormat ef = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				if (endDay == null || "".equals(endDay.trim())) {
					return;
				}
				ef.parse(endDay);
				Calendar calendar = ef.getCalendar();
				calendar.add(Calendar.MINUTE, 1);
				Date endDate = calendar.getTime();
				Date nowDate = Calendar.getInstance().getTime();
				if (nowDate.after(endDate)) {
					List<Integer> list = new ArrayList<>();
					redisService.setVal("FIND:FINAL:BATTLE:KEY", "1");
					// 决赛两队
					List<String> list2 = redisService.getList("FINAL:BATTLE:KEY", 0, 1);
					for (String s : list2) {
						int teamId = Integer.parseInt(s);
						list.add(teamId);
					}

					// The semifinal losers are the FOUR teams missing from the finalist list. The
					// first one found becomes teamId and the second becomes teamId2.
					List<String> fourlist = redisService.getList("FOUR:BATTLE:KEY", 0, 3);
					int teamId = 0;
					int teamId2 = 0;
					for (String steamId : fourlist) {

						if (!list2.contains(steamId)) {
							if (teamId == 0) {
								teamId = Integer.valueOf(steamId);
							} else {
								teamId2 = Integer.valueOf(steamId);
							}
						}
					}

					// The finalists' wins are read from FINAL:FIGHT:STATUS:KEY. The finals methods
					// record the third-place match under the same key.
					if (list.size() == 2) {
						int fteamId = list.get(0);
						int steamId = list.get(1);
						int fsucNum = 0;
						int ssucNum = 0;
						String value = redisService.getHashValue("FINAL:FIGHT:STATUS:KEY", String.valueOf(fteamId));
						if (value != null && !"".equals(value)) {
							for (char s : value.toCharArray()) {
								if ("1".equals(String.valueOf(s))) {
									fsucNum++;
								}
							}
						}
						String svalue = redisService.getHashValue("FINAL:FIGHT:STATUS:KEY", String.valueOf(steamId));
						if (svalue != null && !"".equals(svalue)) {
							for (char s : svalue.toCharArray()) {
								if ("1".equals(String.valueOf(s))) {
									ssucNum++;
								}
							}
						}

						// A strict comparison with no ranking tie-break. On equal wins, for
						// example two no-shows "222" and "222", the second finalist is placed
						// first.
						if (fsucNum > ssucNum) {
							redisService.addList("BATTLE:FIRST:KEY", String.valueOf(fteamId));
							redisService.addList("BATTLE:SECOND:KEY", String.valueOf(steamId));
						} else {
							redisService.addList("BATTLE:FIRST:KEY", String.valueOf(steamId));
							redisService.addList("BATTLE:SECOND:KEY", String.valueOf(fteamId));
						}

					}

					// Third place is decided only when both losers were found. On equal wins it
					// goes to teamId2.
					if (teamId != 0 && teamId2 != 0) {
						int tsucNum = 0;
						int foursucNum = 0;
						String value = redisService.getHashValue("FINAL:FIGHT:STATUS:KEY", String.valueOf(teamId));
						if (value != null && !"".equals(value)) {
							for (char s : value.toCharArray()) {
								if ("1".equals(String.valueOf(s))) {
									tsucNum++;
								}
							}
						}
						String svalue = redisService.getHashValue("FINAL:FIGHT:STATUS:KEY", String.valueOf(teamId2));
						if (svalue != null && !"".equals(svalue)) {
							for (char s : svalue.toCharArray()) {
								if ("1".equals(String.valueOf(s))) {
									foursucNum++;
								}
							}
						}

						if (tsucNum > foursucNum) {
							redisService.addList("BATTLE:THREE:KEY", String.valueOf(teamId));
						} else {
							redisService.addList("BATTLE:THREE:KEY", String.valueOf(teamId2));
						}

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * Final-stage round one (schedule 14). It pairs the two finalists and, in the same round,
		 * the two semifinal losers, and both matches record into FINAL:FIGHT:STATUS:KEY as round
		 * 1.
		 */
		private void finalsOne() {

			IRedisService redisService = HeroPairService.this.serviceManager.getRedisService();

			String startTime = redisService.getHashValue("HERO:KEY", "FINAL:FIGHT:START:ONE");
			String endTime = redisService.getHashValue("HERO:KEY", "FINAL:FIGHT:END:ONE");
			if (!isOnTime(startTime, endTime)) {
				return;
			}
			int oneFlag = redisService.getInt("FINAL:BATTLE:ONE:FLAG");
			if (oneFlag != 0) {
				return;
			}
			// The flag is set before the list is checked, so the round is attempted at most once
			// per window even when the finalist list is incomplete.
			redisService.setVal("FINAL:BATTLE:ONE:FLAG", "1");
			List<String> allList = redisService.getList("FINAL:BATTLE:KEY", 0, 1);
			if (allList.size() != 2) {
				return;
			}

			// The list has exactly two entries, so this loop runs once.
			for (int i = 0; i < allList.size() / 2; i++) {
				try {
					int firstTeamId = Integer.valueOf(allList.get(i * 2));
					int secondTeamId = Integer.valueOf(allList.get(i * 2 + 1));
					pairTeam(firstTeamId, secondTeamId, 1, "FINAL:FIGHT:STATUS:KEY", 9, 14);

				} catch (Exception e) {
					HeroPairService.this.log.error(e, e);
					e.printStackTrace();
				}
			}

			try {

				// Finds the two semifinal losers the same way findFinal does and pairs them for
				// the third-place match.
				List<String> fourList = redisService.getList("FOUR:BATTLE:KEY", 0, 3);
				int firstTeamId = 0;
				int secondTeamId = 0;
				for (String tids : fourList) {

					if (!allList.contains(tids)) {
						if (firstTeamId == 0) {
							firstTeamId = Integer.valueOf(tids);
						} else {
							secondTeamId = Integer.valueOf(tids);
						}
					}
				}

				if (secondTeamId != 0 && firstTeamId != 0) {
					pairTeam(firstTeamId, secondTeamId, 1, "FINAL:FIGHT:STATUS:KEY", 9, 14);

				}

			} catch (Exception e) {
				HeroPairService.this.log.error(e, e);
				e.printStackTrace();
			}

			// Drops every room not taken by the pairs above, so players who joined for another
			// pairing must join again.
			roomMemberMap.clear();
		}

		/**
		 * Final-stage round two (schedule 15). It works like finalsOne but writes round 2 of the
		 * status strings.
		 */
		private void finalsTwo() {

			IRedisService redisService = HeroPairService.this.serviceManager.getRedisService();

			String startTime = redisService.getHashValue("HERO:KEY", "FINAL:FIGHT:START:TWO");
			String endTime = redisService.getHashValue("HERO:KEY", "FINAL:FIGHT:END:TWO");
			if (!isOnTime(startTime, endTime)) {
				return;
			}
			int oneFlag = redisService.getInt("FINAL:BATTLE:TWO:FLAG");
			if (oneFlag != 0) {
				return;
			}
			redisService.setVal("FINAL:BATTLE:TWO:FLAG", "1");
			List<String> allList = redisService.getList("FINAL:BATTLE:KEY", 0, 1);
			if (allList.size() != 2) {
				return;
			}

			for (int i = 0; i < allList.size() / 2; i++) {
				try {

					int firstTeamId = Integer.valueOf(allList.get(i * 2));
					int secondTeamId = Integer.valueOf(allList.get(i * 2 + 1));
					pairTeam(firstTeamId, secondTeamId, 2, "FINAL:FIGHT:STATUS:KEY", 9, 15);

				} catch (Exception e) {
					HeroPairService.this.log.error(e, e);
					e.printStackTrace();
				}
			}

			try {

				List<String> fourList = redisService.getList("FOUR:BATTLE:KEY", 0, 3);
				int firstTeamId = 0;
				int secondTeamId = 0;
				for (String tids : fourList) {

					if (!allList.contains(tids)) {
						if (firstTeamId == 0) {
							firstTeamId = Integer.valueOf(tids);
						} else {
							secondTeamId = Integer.valueOf(tids);
						}
					}
				}

				if (secondTeamId != 0 && firstTeamId != 0) {
					pairTeam(firstTeamId, secondTeamId, 2, "FINAL:FIGHT:STATUS:KEY", 9, 15);

				}
			} catch (Exception e) {
				HeroPairService.this.log.error(e, e);
				e.printStackTrace();
			}

			roomMemberMap.clear();
		}

		/**
		 * Final-stage round three (schedule 16). It writes round 3, whose end time also gates
		 * findFinal.
		 */
		private void finalsThree() {

			IRedisService redisService = HeroPairService.this.serviceManager.getRedisService();

			String startTime = redisService.getHashValue("HERO:KEY", "FINAL:FIGHT:START:THREE");
			String endTime = redisService.getHashValue("HERO:KEY", "FINAL:FIGHT:END:THREE");
			if (!isOnTime(startTime, endTime)) {
				return;
			}

			int oneFlag = redisService.getInt("FINAL:BATTLE:THREE:FLAG");
			if (oneFlag != 0) {
				return;
			}
			redisService.setVal("FINAL:BATTLE:THREE:FLAG", "1");
			List<String> allList = redisService.getList("FINAL:BATTLE:KEY", 0, 1);
			if (allList.size() != 2) {
				return;
			}

			for (int i = 0; i < allList.size() / 2; i++) {
				try {
					int firstTeamId = Integer.valueOf(allList.get(i * 2));
					int secondTeamId = Integer.valueOf(allList.get(i * 2 + 1));
					pairTeam(firstTeamId, secondTeamId, 3, "FINAL:FIGHT:STATUS:KEY", 9, 16);

				} catch (Exception e) {
					HeroPairService.this.log.error(e, e);
					e.printStackTrace();
				}
			}

			try {

				List<String> fourList = redisService.getList("FOUR:BATTLE:KEY", 0, 3);
				int firstTeamId = 0;
				int secondTeamId = 0;
				for (String tids : fourList) {

					if (!allList.contains(tids)) {
						if (firstTeamId == 0) {
							firstTeamId = Integer.valueOf(tids);
						} else {
							secondTeamId = Integer.valueOf(tids);
						}
					}
				}

				if (secondTeamId != 0 && firstTeamId != 0) {
					pairTeam(firstTeamId, secondTeamId, 3, "FINAL:FIGHT:STATUS:KEY", 9, 16);

				}
			} catch (Exception e) {
				HeroPairService.this.log.error(e, e);
				e.printStackTrace();
			}

			roomMemberMap.clear();
		}

		/**
		 * Group round one (schedule 2). In every group the positions pair as (0,1) and (2,3),
		 * which gives 16 matches over the 32-team list.
		 */
		private void checkThirtytwoOne() {
			try {

				IRedisService redisService = HeroPairService.this.serviceManager.getRedisService();

				String startTime = redisService.getHashValue("HERO:KEY", "THIRTYTWO:STRONG:FIGHT:START:ONE");
				String endTime = redisService.getHashValue("HERO:KEY", "THIRTYTWO:STRONG:FIGHT:END:ONE");
				if (!isOnTime(startTime, endTime)) {
					return;
				}
				int oneFlag = redisService.getInt("THIRTYTWO:BATTLE:ONE:FLAG");
				if (oneFlag != 0) {
					return;
				}
				redisService.setVal("THIRTYTWO:BATTLE:ONE:FLAG", "1");
				// Runs only with the full 32-team list. A short list returns after the flag is
				// set, so the round is skipped for the season.
				List<String> allList = redisService.getList("THIRTYTWO:BATTLE:KEY", 0, 31);
				if (allList.size() != 32) {
					return;
				}
				for (int i = 0; i < allList.size() / 2; i++) {
					try {
						int firstTeamId = Integer.valueOf(allList.get(i * 2));
						int secondTeamId = Integer.valueOf(allList.get(i * 2 + 1));
						pairTeam(firstTeamId, secondTeamId, 1, "THIRTYTWO:FIGHT:STATUS:KEY", 9, 2);

					} catch (Exception e) {
						HeroPairService.this.log.error(e, e);
						e.printStackTrace();
					}

				}

				// Rooms not used by this round's pairs are dropped.
				roomMemberMap.clear();
			} catch (Exception e) {
				e.printStackTrace();
				log.error(e, e);
			}

		}

		private void checkThirtytwoTwo() {
			try {

				IRedisService redisService = HeroPairService.this.serviceManager.getRedisService();

				String startTime = redisService.getHashValue("HERO:KEY", "THIRTYTWO:STRONG:FIGHT:START:TWO");
				String endTime = redisService.getHashValue("HERO:KEY", "THIRTYTWO:STRONG:FIGHT:END:TWO");
				if (!isOnTime(startTime, endTime)) {
					return;
				}
				int oneFlag = redisService.getInt("THIRTYTWO:BATTLE:TWO:FLAG");
				if (oneFlag != 0) {
					return;
				}
				redisService.setVal("THIRTYTWO:BATTLE:TWO:FLAG", "1");
				List<String> allList = redisService.getList("THIRTYTWO:BATTLE:KEY", 0, 31);
				if (allList.size() != 32) {
					return;
				}
				// Group round two (schedule 3) pairs the positions (0,2) and (1,3). For the group
				// at positions 4 to 7, i=1 gives 4 against 6 and then 5 against 7.
				for (int i = 0; i < allList.size() / 4; i++) {
					for (int n = 0; n < 2; n++) {
						try {
							int firstTeamId = Integer.valueOf(allList.get(i * 4 + n));
							int secondTeamId = Integer.valueOf(allList.get(i * 4 + 2 + n));
							pairTeam(firstTeamId, secondTeamId, 2, "THIRTYTWO:FIGHT:STATUS:KEY", 9, 3);

						} catch (Exception e) {
							HeroPairService.this.log.error(e, e);
							e.printStackTrace();
						}
					}
				}

				roomMemberMap.clear();
			} catch (Exception e) {
				e.printStackTrace();
				log.error(e, e);
			}

		}

		private void checkThirtytwoThree() {
			try {

				IRedisService redisService = HeroPairService.this.serviceManager.getRedisService();

				String startTime = redisService.getHashValue("HERO:KEY", "THIRTYTWO:STRONG:FIGHT:START:THREE");
				String endTime = redisService.getHashValue("HERO:KEY", "THIRTYTWO:STRONG:FIGHT:END:THREE");
				if (!isOnTime(startTime, endTime)) {
					return;
				}
				int oneFlag = redisService.getInt("THIRTYTWO:BATTLE:THREE:FLAG");
				if (oneFlag != 0) {
					return;
				}
				redisService.setVal("THIRTYTWO:BATTLE:THREE:FLAG", "1");
				List<String> allList = redisService.getList("THIRTYTWO:BATTLE:KEY", 0, 31);
				if (allList.size() != 32) {
					return;
				}
				// Group round three (schedule 4) pairs the positions (0,3) and (1,2). Over the
				// three rounds, each team in a group meets each of the other three once.
				for (int i = 0; i < allList.size() / 4; i++) {
					try {
						int firstTeamId = Integer.valueOf(allList.get(i * 4));
						int secondTeamId = Integer.valueOf(allList.get(i * 4 + 3));
						pairTeam(firstTeamId, secondTeamId, 3, "THIRTYTWO:FIGHT:STATUS:KEY", 9, 4);
						int nextfirstTeamId = Integer.valueOf(allList.get(i * 4 + 1));
						int nextsecondTeamId = Integer.valueOf(allList.get(i * 4 + 2));
						pairTeam(nextfirstTeamId, nextsecondTeamId, 3, "THIRTYTWO:FIGHT:STATUS:KEY", 9, 4);

					} catch (Exception e) {
						HeroPairService.this.log.error(e, e);
						e.printStackTrace();
					}

				}

				roomMemberMap.clear();
			} catch (Exception e) {
				e.printStackTrace();
				log.error(e, e);
			}
		}

		/**
		 * Last-16 round one (schedule 5). The same adjacent pairs meet in all three 16-stage
		 * rounds, which write positions 1, 2 and 3 of the SIXTEEM status strings.
		 */
		private void checkSixteemOne() {
			try {

				IRedisService redisService = HeroPairService.this.serviceManager.getRedisService();

				String startTime = redisService.getHashValue("HERO:KEY", "SIXTEEM:STRONG:FIGHT:START:ONE");
				String endTime = redisService.getHashValue("HERO:KEY", "SIXTEEM:STRONG:FIGHT:END:ONE");
				if (!isOnTime(startTime, endTime)) {
					return;
				}
				int oneFlag = redisService.getInt("SIXTEEM:BATTLE:ONE:FLAG");
				if (oneFlag != 0) {
					return;
				}
				redisService.setVal("SIXTEEM:BATTLE:ONE:FLAG", "1");
				List<String> allList = redisService.getList("SIXTEEM:BATTLE:KEY", 0, 15);
				if (allList.size() != 16) {
					return;
				}
				for (int i = 0; i < allList.size() / 2; i++) {
					try {
						int firstTeamId = Integer.valueOf(allList.get(i * 2));
						int secondTeamId = Integer.valueOf(allList.get(i * 2 + 1));
						pairTeam(firstTeamId, secondTeamId, 1, "SIXTEEM:FIGHT:STATUS:KEY", 9, 5);

					} catch (Exception e) {
						HeroPairService.this.log.error(e, e);
						e.printStackTrace();
					}

				}

				roomMemberMap.clear();
			} catch (Exception e) {
				e.printStackTrace();
				log.error(e, e);
			}

		}

		/**
		 * Last-16 round two (schedule 6), with the same pairs as round one.
		 */
		private void checkSixteemTwo() {
			try {

				IRedisService redisService = HeroPairService.this.serviceManager.getRedisService();

				String startTime = redisService.getHashValue("HERO:KEY", "SIXTEEM:STRONG:FIGHT:START:TWO");
				String endTime = redisService.getHashValue("HERO:KEY", "SIXTEEM:STRONG:FIGHT:END:TWO");
				if (!isOnTime(startTime, endTime)) {
					return;
				}
				int oneFlag = redisService.getInt("SIXTEEM:BATTLE:TWO:FLAG");
				if (oneFlag != 0) {
					return;
				}
				redisService.setVal("SIXTEEM:BATTLE:TWO:FLAG", "1");
				List<String> allList = redisService.getList("SIXTEEM:BATTLE:KEY", 0, 15);
				if (allList.size() != 16) {
					return;
				}
				for (int i = 0; i < allList.size() / 2; i++) {
					try {
						int firstTeamId = Integer.valueOf(allList.get(i * 2));
						int secondTeamId = Integer.valueOf(allList.get(i * 2 + 1));
						pairTeam(firstTeamId, secondTeamId, 2, "SIXTEEM:FIGHT:STATUS:KEY", 9, 6);

					} catch (Exception e) {
						HeroPairService.this.log.error(e, e);
						e.printStackTrace();
					}

				}

				roomMemberMap.clear();
			} catch (Exception e) {
				e.printStackTrace();
				log.error(e, e);
			}

		}

		/**
		 * Last-16 round three (schedule 7). Its end time gates findEight.
		 */
		private void checkSixteemThree() {
			try {

				IRedisService redisService = HeroPairService.this.serviceManager.getRedisService();

				String startTime = redisService.getHashValue("HERO:KEY", "SIXTEEM:STRONG:FIGHT:START:THREE");
				String endTime = redisService.getHashValue("HERO:KEY", "SIXTEEM:STRONG:FIGHT:END:THREE");
				if (!isOnTime(startTime, endTime)) {
					return;
				}

				int oneFlag = redisService.getInt("SIXTEEM:BATTLE:THREE:FLAG");
				if (oneFlag != 0) {
					return;
				}
				redisService.setVal("SIXTEEM:BATTLE:THREE:FLAG", "1");
				List<String> allList = redisService.getList("SIXTEEM:BATTLE:KEY", 0, 15);
				if (allList.size() != 16) {
					return;
				}
				for (int i = 0; i < allList.size() / 2; i++) {
					try {
						int firstTeamId = Integer.valueOf(allList.get(i * 2));
						int secondTeamId = Integer.valueOf(allList.get(i * 2 + 1));
						pairTeam(firstTeamId, secondTeamId, 3, "SIXTEEM:FIGHT:STATUS:KEY", 9, 7);

					} catch (Exception e) {
						HeroPairService.this.log.error(e, e);
						e.printStackTrace();
					}
				}

				roomMemberMap.clear();
			} catch (Exception e) {
				e.printStackTrace();
				log.error(e, e);
			}

		}

		/**
		 * Quarter-final round one (schedule 8) on the 8-team list, with adjacent pairs as in the
		 * 16 stage.
		 */
		private void checkEightOne() {
			try {

				IRedisService redisService = HeroPairService.this.serviceManager.getRedisService();

				String startTime = redisService.getHashValue("HERO:KEY", "EIGHT:STRONG:FIGHT:START:ONE");
				String endTime = redisService.getHashValue("HERO:KEY", "EIGHT:STRONG:FIGHT:END:ONE");
				if (!isOnTime(startTime, endTime)) {
					return;
				}
				int oneFlag = redisService.getInt("EIGHT:BATTLE:ONE:FLAG");
				if (oneFlag != 0) {
					return;
				}
				redisService.setVal("EIGHT:BATTLE:ONE:FLAG", "1");
				List<String> allList = redisService.getList("EIGHT:BATTLE:KEY", 0, 7);
				if (allList.size() != 8) {
					return;
				}
				for (int i = 0; i < allList.size() / 2; i++) {
					try {
						int firstTeamId = Integer.valueOf(allList.get(i * 2));
						int secondTeamId = Integer.valueOf(allList.get(i * 2 + 1));
						pairTeam(firstTeamId, secondTeamId, 1, "EIGHT:FIGHT:STATUS:KEY", 9, 8);
					} catch (Exception e) {
						HeroPairService.this.log.error(e, e);
						e.printStackTrace();
					}
				}

				roomMemberMap.clear();
			} catch (Exception e) {
				e.printStackTrace();
				log.error(e, e);
			}

		}

		/**
		 * Quarter-final round two (schedule 9).
		 */
		private void checkEightTwo() {
			try {

				IRedisService redisService = HeroPairService.this.serviceManager.getRedisService();

				String startTime = redisService.getHashValue("HERO:KEY", "EIGHT:STRONG:FIGHT:START:TWO");
				String endTime = redisService.getHashValue("HERO:KEY", "EIGHT:STRONG:FIGHT:END:TWO");
				if (!isOnTime(startTime, endTime)) {
					return;
				}
				int oneFlag = redisService.getInt("EIGHT:BATTLE:TWO:FLAG");
				if (oneFlag != 0) {
					return;
				}
				redisService.setVal("EIGHT:BATTLE:TWO:FLAG", "1");
				List<String> allList = redisService.getList("EIGHT:BATTLE:KEY", 0, 7);
				if (allList.size() != 8) {
					return;
				}
				for (int i = 0; i < allList.size() / 2; i++) {
					try {
						int firstTeamId = Integer.valueOf(allList.get(i * 2));
						int secondTeamId = Integer.valueOf(allList.get(i * 2 + 1));
						pairTeam(firstTeamId, secondTeamId, 2, "EIGHT:FIGHT:STATUS:KEY", 9, 9);
					} catch (Exception e) {
						HeroPairService.this.log.error(e, e);
						e.printStackTrace();
					}
				}

				roomMemberMap.clear();
			} catch (Exception e) {
				e.printStackTrace();
				log.error(e, e);
			}

		}

		/**
		 * Quarter-final round three (schedule 10). Its end time gates findFour.
		 */
		private void checkEightThree() {
			try {

				IRedisService redisService = HeroPairService.this.serviceManager.getRedisService();

				String startTime = redisService.getHashValue("HERO:KEY", "EIGHT:STRONG:FIGHT:START:THREE");
				String endTime = redisService.getHashValue("HERO:KEY", "EIGHT:STRONG:FIGHT:END:THREE");
				if (!isOnTime(startTime, endTime)) {
					return;
				}
				int oneFlag = redisService.getInt("EIGHT:BATTLE:THREE:FLAG");
				if (oneFlag != 0) {
					return;
				}
				redisService.setVal("EIGHT:BATTLE:THREE:FLAG", "1");
				List<String> allList = redisService.getList("EIGHT:BATTLE:KEY", 0, 7);
				if (allList.size() != 8) {
					return;
				}
				for (int i = 0; i < allList.size() / 2; i++) {
					try {
						int firstTeamId = Integer.valueOf(allList.get(i * 2));
						int secondTeamId = Integer.valueOf(allList.get(i * 2 + 1));
						pairTeam(firstTeamId, secondTeamId, 3, "EIGHT:FIGHT:STATUS:KEY", 9, 10);
					} catch (Exception e) {
						HeroPairService.this.log.error(e, e);
						e.printStackTrace();
					}
				}

				roomMemberMap.clear();
			} catch (Exception e) {
				e.printStackTrace();
				log.error(e, e);
			}

		}

		/**
		 * Semifinal round one (schedule 11), pairing positions (0,1) and (2,3) of the 4-team list.
		 */
		private void checkFourOne() {
			try {

				IRedisService redisService = HeroPairService.this.serviceManager.getRedisService();

				String startTime = redisService.getHashValue("HERO:KEY", "FOUR:STRONG:FIGHT:START:ONE");
				String endTime = redisService.getHashValue("HERO:KEY", "FOUR:STRONG:FIGHT:END:ONE");
				if (!isOnTime(startTime, endTime)) {
					return;
				}
				int oneFlag = redisService.getInt("FOUR:BATTLE:ONE:FLAG");
				if (oneFlag != 0) {
					return;
				}
				redisService.setVal("FOUR:BATTLE:ONE:FLAG", "1");
				List<String> allList = redisService.getList("FOUR:BATTLE:KEY", 0, 3);
				if (allList.size() != 4) {
					return;
				}
				for (int i = 0; i < allList.size() / 2; i++) {
					try {
						int firstTeamId = Integer.valueOf(allList.get(i * 2));
						int secondTeamId = Integer.valueOf(allList.get(i * 2 + 1));
						pairTeam(firstTeamId, secondTeamId, 1, "FOUR:FIGHT:STATUS:KEY", 9, 11);
					} catch (Exception e) {
						HeroPairService.this.log.error(e, e);
						e.printStackTrace();
					}
				}

				roomMemberMap.clear();
			} catch (Exception e) {
				e.printStackTrace();
				log.error(e, e);
			}

		}

		/**
		 * Semifinal round two (schedule 12).
		 */
		private void checkFourTwo() {
			try {

				IRedisService redisService = HeroPairService.this.serviceManager.getRedisService();

				String startTime = redisService.getHashValue("HERO:KEY", "FOUR:STRONG:FIGHT:START:TWO");
				String endTime = redisService.getHashValue("HERO:KEY", "FOUR:STRONG:FIGHT:END:TWO");
				if (!isOnTime(startTime, endTime)) {
					return;
				}
				int oneFlag = redisService.getInt("FOUR:BATTLE:TWO:FLAG");
				if (oneFlag != 0) {
					return;
				}
				redisService.setVal("FOUR:BATTLE:TWO:FLAG", "1");
				List<String> allList = redisService.getList("FOUR:BATTLE:KEY", 0, 3);
				if (allList.size() != 4) {
					return;
				}
				for (int i = 0; i < allList.size() / 2; i++) {
					try {
						int firstTeamId = Integer.valueOf(allList.get(i * 2));
						int secondTeamId = Integer.valueOf(allList.get(i * 2 + 1));
						pairTeam(firstTeamId, secondTeamId, 2, "FOUR:FIGHT:STATUS:KEY", 9, 12);
					} catch (Exception e) {
						HeroPairService.this.log.error(e, e);
						e.printStackTrace();
					}
				}

				roomMemberMap.clear();
			} catch (Exception e) {
				e.printStackTrace();
				log.error(e, e);
			}

		}

		/**
		 * Semifinal round three (schedule 13). Its end time gates findTwo.
		 */
		private void checkFourThree() {
			try {

				IRedisService redisService = HeroPairService.this.serviceManager.getRedisService();

				String startTime = redisService.getHashValue("HERO:KEY", "FOUR:STRONG:FIGHT:START:THREE");
				String endTime = redisService.getHashValue("HERO:KEY", "FOUR:STRONG:FIGHT:END:THREE");
				if (!isOnTime(startTime, endTime)) {
					return;
				}
				int oneFlag = redisService.getInt("FOUR:BATTLE:THREE:FLAG");
				if (oneFlag != 0) {
					return;
				}
				redisService.setVal("FOUR:BATTLE:THREE:FLAG", "1");
				List<String> allList = redisService.getList("FOUR:BATTLE:KEY", 0, 3);
				if (allList.size() != 4) {
					return;
				}
				for (int i = 0; i < allList.size() / 2; i++) {
					try {
						int firstTeamId = Integer.valueOf(allList.get(i * 2));
						int secondTeamId = Integer.valueOf(allList.get(i * 2 + 1));
						pairTeam(firstTeamId, secondTeamId, 3, "FOUR:FIGHT:STATUS:KEY", 9, 13);
					} catch (Exception e) {
						HeroPairService.this.log.error(e, e);
						e.printStackTrace();
					}
				}

				roomMemberMap.clear();
			} catch (Exception e) {
				e.printStackTrace();
				log.error(e, e);
			}
		}

		/**
		 * The parameter time is the round number from 1 to 3 and sets which character of each
		 * status string gets the result; key names the status hash. The waiting room must have
		 * been created for the same channel and schedule.
		 */
		public void pairTeam(int firstTeamId, int secondTeamId, int time, String key, int channel, int schedule) {

			try {
				IRedisService redisService = HeroPairService.this.serviceManager.getRedisService();
				PairService pairService = HeroPairService.this.serviceManager.getPairService();

				// The room id is the smaller team id, the same rule endPair uses. For example,
				// teams 12 and 7 meet in room 7.
				int roomId = firstTeamId > secondTeamId ? secondTeamId : firstTeamId;
				System.out.println("channel : " + channel + " schedule : " + schedule + " ,pair roomId : " + roomId + ",firstTeamId : " + firstTeamId + ",secondTeamId : " + secondTeamId);

				Room room = null;
				// Under the per-room lock shared with addRoom and endPair, the room is taken out
				// of the map so nobody can join it after pairing. A room made for another channel
				// or schedule has already been removed, and both teams are then scored as absent.
				synchronized (HeroPairService.this.getObject(roomId)) {
					room = HeroPairService.this.roomMemberMap.remove(roomId);
					if (room != null) {

						if (room.getRoomChannel() != channel || room.getSchedule() != schedule) {
							System.out.println("channel is error : " + channel + " room channel : " + room.getRoomChannel());
							System.out.println("schedule is error : " + schedule + " room schedule : " + room.getSchedule());
							room = null;
						}
					}
				}

				String fValue = redisService.getHashValue(key, String.valueOf(firstTeamId));
				String sValue = redisService.getHashValue(key, String.valueOf(secondTeamId));

				// With no usable room, neither team showed up, and both get '2' for this round.
				if (room == null) {
					// 双方都未进入房间，都判负
					System.out.println("room is null," + firstTeamId + " is out ," + secondTeamId + " is out");
					String fs = "2";
					String ss = "2";

					fs = "2";
					ss = "2";

					if (fValue == null) {
						fValue = "";
					}
					if (sValue == null) {
						sValue = "";
					}

					// Pads missed earlier rounds with '2' so the new result lands at position
					// time-1. For example, at time 3 a stored "1" becomes "12" and then "122". A
					// string that is already longer is not trimmed; the result is simply appended.
					if (fValue.length() < (time - 1)) {
						for (int i = fValue.length(); i < (time - 1); i++) {
							fValue += "2";
						}
					}
					if (sValue.length() < (time - 1)) {
						for (int i = sValue.length(); i < (time - 1); i++) {
							sValue += "2";
						}
					}

					fValue += fs;
					sValue += ss;
					redisService.addHash(key, String.valueOf(firstTeamId), fValue);
					redisService.addHash(key, String.valueOf(secondTeamId), sValue);
				} else {

					List<Seat> seatList = room.getSeatList();
					// Collects the team ids of the players who are actually seated, to see which
					// side turned up.
					Set<Integer> teamSet = new HashSet<>();
					for (Seat seat : seatList) {

						if (seat != null && seat.getPlayer() != null) {
							teamSet.add(seat.getPlayer().getTeamId());
						}
					}

					String fs = "2";
					String ss = "2";
					// The first team has nobody seated, so it loses this round and the second team
					// wins by walkover.
					if (!teamSet.contains(firstTeamId)) {
						// CrossFightSuc
						System.out.println("room is not null," + firstTeamId + " is out ," + secondTeamId + " is win");
						fs = "2";
						ss = "1";

						if (fValue == null) {
							fValue = "";
						}
						if (sValue == null) {
							sValue = "";
						}

						if (fValue.length() < (time - 1)) {
							for (int i = fValue.length(); i < (time - 1); i++) {
								fValue += "2";
							}
						}
						if (sValue.length() < (time - 1)) {
							for (int i = sValue.length(); i < (time - 1); i++) {
								sValue += "2";
							}
						}

						fValue += fs;
						sValue += ss;

						redisService.addHash(key, String.valueOf(firstTeamId), fValue);
						redisService.addHash(key, String.valueOf(secondTeamId), sValue);

						// One message object is reused for every player; the player id is reset
						// before each send, and the team id names the winning team.
						CrossFightSuc cfs = new CrossFightSuc();
						cfs.setTeamId(secondTeamId);
						for (Seat seat : seatList) {
							if (seat.getPlayer() != null) {
								WorldPlayer player = seat.getPlayer();
								cfs.setPlayerId(player.getId());
								player.sendData(cfs);
								System.out.println("CrossFightSuc , name : " + player.getName());
							}
						}

					} else if (!teamSet.contains(secondTeamId)) {
						// CrossFightSuc
						System.out.println("room is not null," + firstTeamId + " is win ," + secondTeamId + " is out");
						fs = "1";
						ss = "2";

						if (fValue == null) {
							fValue = "";
						}
						if (sValue == null) {
							sValue = "";
						}

						if (fValue.length() < (time - 1)) {
							for (int i = fValue.length(); i < (time - 1); i++) {
								fValue += "2";
							}
						}
						if (sValue.length() < (time - 1)) {
							for (int i = sValue.length(); i < (time - 1); i++) {
								sValue += "2";
							}
						}

						fValue += fs;
						sValue += ss;

						redisService.addHash(key, String.valueOf(firstTeamId), fValue);
						redisService.addHash(key, String.valueOf(secondTeamId), sValue);

						CrossFightSuc cfs = new CrossFightSuc();
						cfs.setTeamId(firstTeamId);
						for (Seat seat : seatList) {
							if (seat.getPlayer() != null) {
								WorldPlayer player = seat.getPlayer();
								cfs.setPlayerId(player.getId());
								player.sendData(cfs);
							}
						}

					} else {
						System.out.println("room is not null,pair suc ");
						pairService.createBattle(room);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				log.error(e, e);
			}

		}

		/**
		 * True only when both times are non-blank, parse as "yyyy.MM.dd HH:mm", and now lies
		 * strictly between them. For a 10:00 to 10:30 window, a tick at exactly 10:00:00.000 is
		 * outside and one at 10:00:01 is inside. Unparsable text returns false.
		 */
		public boolean isOnTime(String startTime, String endTime) {

			try {

				if (startTime == null || endTime == null || "".equals(startTime.trim()) || "".equals(endTime.trim())) {
					return false;
				}
				SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date startparse = sf.parse(startTime);
				SimpleDateFormat ef = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date endparse = ef.parse(endTime);
				Date date = new Date();

				if (date.after(startparse) && date.before(endparse)) {
					return true;
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}

			return false;

		}

	}

	/**
	 * Removes a room without taking its per-room lock.
	 */
	public Room removeHeroRoom(int roomId) {
		return roomMemberMap.remove(roomId);
	}

	/**
	 * Returns the id of the rival team for the given team in the given schedule.
	 * 
	 * @param teamId
	 * @param roomChannel
	 * @param schedule
	 * @return int rival team id, or 0 if none
	 */
	public int getRoomId(int teamId, int roomChannel, int schedule) {

		// Schedules 2 to 16 match the rounds the polling thread pairs. Every case returns 0 when
		// its list is not complete, when the team is not found, or when the schedule is unknown.
		String teamIdStr = String.valueOf(teamId);
		IRedisService redisService = serviceManager.getRedisService();
		switch (schedule) {
			case 2:
				// 32强
				List<String> thirtytwoOne = redisService.getList("THIRTYTWO:BATTLE:KEY", 0, 31);
				if (thirtytwoOne == null || thirtytwoOne.size() != 32) {
					return 0;
				}
				return getTeamId(teamIdStr, teamId, thirtytwoOne);
			case 3:
				// 32强
				List<String> thirtytwoTwo = redisService.getList("THIRTYTWO:BATTLE:KEY", 0, 31);
				if (thirtytwoTwo == null || thirtytwoTwo.size() != 32) {
					return 0;
				}
				// Round two of the groups pairs positions two apart inside each block of four. For
				// example, index 9 gives 9 % 4 = 1, so the rival sits at index 11.
				int index = getTeamIndex(teamIdStr, thirtytwoTwo);
				if (index < 0) {
					return 0;
				}

				int rivalTeamId = 0;
				if (index % 4 == 0) {
					rivalTeamId = Integer.valueOf(thirtytwoTwo.get(index + 2));
				} else if (index % 4 == 1) {
					rivalTeamId = Integer.valueOf(thirtytwoTwo.get(index + 2));
				} else if (index % 4 == 2) {
					rivalTeamId = Integer.valueOf(thirtytwoTwo.get(index - 2));
				} else if (index % 4 == 3) {
					rivalTeamId = Integer.valueOf(thirtytwoTwo.get(index - 2));
				}
				return rivalTeamId;

			case 4:
				// 32强
				List<String> thirtytwoThree = redisService.getList("THIRTYTWO:BATTLE:KEY", 0, 31);
				if (thirtytwoThree == null || thirtytwoThree.size() != 32) {
					return 0;
				}
				int index2 = getTeamIndex(teamIdStr, thirtytwoThree);
				if (index2 < 0) {
					return 0;
				}

				// Round three of the groups pairs the outer and inner positions of each block. For
				// example, index 10 gives 10 % 4 = 2, so the rival sits at index 9.
				int rivalTeamId2 = 0;
				if (index2 % 4 == 0) {
					rivalTeamId2 = Integer.valueOf(thirtytwoThree.get(index2 + 3));
				} else if (index2 % 4 == 1) {
					rivalTeamId2 = Integer.valueOf(thirtytwoThree.get(index2 + 1));
				} else if (index2 % 4 == 2) {
					rivalTeamId2 = Integer.valueOf(thirtytwoThree.get(index2 - 1));
				} else if (index2 % 4 == 3) {
					rivalTeamId2 = Integer.valueOf(thirtytwoThree.get(index2 - 3));
				}
				return rivalTeamId2;

			case 5:
			case 6:
			case 7:

				// 16强
				List<String> sixteemThree = redisService.getList("SIXTEEM:BATTLE:KEY", 0, 15);
				if (sixteemThree == null || sixteemThree.size() != 16) {
					return 0;
				}
				return getTeamId(teamIdStr, teamId, sixteemThree);
			case 8:
			case 9:
			case 10:
				// 8强
				List<String> eightThree = redisService.getList("EIGHT:BATTLE:KEY", 0, 7);
				if (eightThree == null || eightThree.size() != 8) {
					return 0;
				}
				return getTeamId(teamIdStr, teamId, eightThree);
			case 11:
			case 12:
			case 13:
				// 4强
				List<String> fourThree = redisService.getList("FOUR:BATTLE:KEY", 0, 3);
				if (fourThree == null || fourThree.size() != 4) {
					return 0;
				}
				return getTeamId(teamIdStr, teamId, fourThree);

			case 14:

			case 15:

			case 16:
				// 决赛
				List<String> finalOne = redisService.getList("FINAL:BATTLE:KEY", 0, 1);
				List<String> list = redisService.getList("FOUR:BATTLE:KEY", 0, 3);
				if (finalOne == null || finalOne.size() != 2) {
					return 0;
				}
				// A finalist's rival is the other finalist. Any other team gets the first FOUR
				// entry that is neither a finalist nor itself, which for a semifinal loser is the
				// other semifinal loser.
				if (finalOne.contains(teamIdStr)) {
					for (String idStr : finalOne) {
						if (!teamIdStr.equals(idStr)) {
							return Integer.valueOf(idStr);
						}
					}
				} else {

					for (String idStr : list) {
						if (!finalOne.contains(idStr) && !teamIdStr.equals(idStr)) {
							return Integer.valueOf(idStr);
						}
					}
				}

				break;
			default:

				break;
		}

		return 0;
	}

	/**
	 * Adjacent-pair rival: an even index looks one place up and an odd index one place down, so
	 * index 4 gives 5 and index 5 gives 4.
	 */
	public int getTeamId(String teamIdStr, int teamId, List<String> list) {
		int index = getTeamIndex(teamIdStr, list);
		if (index < 0) {
			return 0;
		}

		int rivalTeamId = 0;
		if (index % 2 == 0) {
			rivalTeamId = Integer.valueOf(list.get(index + 1));
		} else {
			rivalTeamId = Integer.valueOf(list.get(index - 1));
		}
		return rivalTeamId;
	}

	/**
	 * Position of the first entry equal to the given id string, or -1 when the list is null or has
	 * no match.
	 */
	public int getTeamIndex(String teamId, List<String> list) {
		if (list == null) {
			return -1;
		}

		for (int i = 0; i < list.size(); i++) {
			if (teamId.equals(list.get(i))) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * When the room does not yet exist, playerSet must hold at least one player, because its first
	 * player becomes the owner and next() throws on an empty set. Channel, schedule and the modes
	 * are applied only when the room is created; joining an existing room keeps its settings.
	 */
	public void addRoom(Set<WorldPlayer> playerSet, int roomId, int channel, int schedule, int battleMode, int startMode, int numMode, int teamId) throws Exception {
		Room room = null;
		synchronized (HeroPairService.this.getObject(roomId)) {
			room = roomMemberMap.get(roomId);
			if (room == null) {

				Iterator<WorldPlayer> iterator = playerSet.iterator();
				WorldPlayer worldPlayer = iterator.next();
				room = new Room(roomId);
				room.setTeamId(teamId);
				CopyOnWriteArrayList<Seat> seatList = new CopyOnWriteArrayList<>();
				// Six seats are made: indexes 0 to 2 are camp 0 and indexes 3 to 5 are camp 1.
				for (int index = 0; index < 6; index++) {
					Seat seat = new Seat();
					if (index < 3) {
						seat.setCamp(0);
					} else {
						seat.setCamp(1);
					}
					seat.setIndex(index);
					seatList.add(seat);
				}
				room.setMapId(1);
				room.setRoomChannel(channel);
				room.setSchedule(schedule);
				room.setSeatList(seatList);
				room.setRoomName("");
				room.setBattleMode(battleMode);
				room.setNumMode(numMode);
				room.setPassWord("");
				room.setWners(worldPlayer);
				room.setStartMode(startMode);
			}

			List<Seat> seatList = room.getSeatList();

			Iterator<WorldPlayer> iterator = playerSet.iterator();
			// Free seats are filled in index order with players from the set. Players beyond the
			// free seats are not seated, and they are not sent the room info either.
			for (int index = 0; index < 6; index++) {
				Seat seat = seatList.get(index);
				if (seat.getPlayer() == null) {
					if (iterator.hasNext()) {
						// 座位上没有人
						seat.setPlayer(iterator.next());
						seat.setReady(true);
						seat.setLost(false);
						seat.setBattleTimes(0);
						seat.setShakeTime(System.currentTimeMillis());
					} else {
						break;
					}
				}
			}

			roomMemberMap.put(room.getId(), room);
		}
		// Sent outside the lock to every seated non-robot player, including those who were already
		// in the room.
		AbstractData enterRoomOk = ServiceManager.getManager().getRoomService().getEnterRoomInfo(room);
		List<Seat> seatList = room.getSeatList();
		for (Seat s : seatList) {
			if (!s.isRobot() && null != s.getPlayer()) {
				WorldPlayer player = s.getPlayer();
				player.sendData(enterRoomOk);
			}
		}
	}

	/**
	 * One monitor object per room id, shared by addRoom, pairTeam and endPair. The field is
	 * static, so every instance shares it, and nothing in this class ever removes an entry.
	 */
	private static ConcurrentHashMap<Integer, Object> lockMap = new ConcurrentHashMap<>();

	/**
	 * Double-checked creation under the lockMap monitor, so two threads asking for a new room id
	 * always get the same object.
	 */
	public Object getObject(int roomId) {
		Object object = HeroPairService.lockMap.get(roomId);
		if (object == null) {
			synchronized (HeroPairService.lockMap) {
				object = HeroPairService.lockMap.get(roomId);
				if (object == null) {
					object = new Object();
					HeroPairService.lockMap.put(roomId, object);
				}
			}
		}
		return object;
	}

	public void endPair(int heroTeam, int channel, int schedule) {

		// The rival is looked up for the given schedule, and the room is the smaller of the two
		// team ids. For example, team 12 with rival 7 uses room 7. If no rival is found, the id
		// becomes 0 and the method returns.
		int roomId = getRoomId(heroTeam, channel, schedule);
		roomId = roomId < heroTeam ? roomId : heroTeam;
		if (roomId <= 0) {
			return;
		}

		Room room = null;
		Set<WorldPlayer> set = new HashSet<>();
		synchronized (HeroPairService.this.getObject(roomId)) {
			room = this.roomMemberMap.get(roomId);
			if (room == null) {
				return;
			}

			// Frees every seat held by this team and leaves the other team's players seated.
			for (Seat seat : room.getSeatList()) {
				if (seat.getPlayer() != null) {
					if (seat.getPlayer().getTeamId() == heroTeam) {
						set.add(seat.getPlayer());
						seat.setPlayer(null);
						seat.setReady(false);
						seat.setLost(false);
					}
				}
			}

			// The local reference is kept after removal, and the broadcast below uses it.
			if (room.isAllLost()) {// 房间里都是机器人 则删除该房间
				this.roomMemberMap.remove(room.getId());
			}
		}

		// Each removed player is told, outside the lock, that leaving the pairing succeeded.
		for (WorldPlayer player : set) {
			System.out.println("CrossEndHeroPairOk ,name : " + player.getName());
			CrossEndHeroPairOk cehp = new CrossEndHeroPairOk();
			cehp.setPlayerId(player.getId());
			player.sendData(cehp);
		}

		// broadcast
		AbstractData enterRoomOk = ServiceManager.getManager().getRoomService().getEnterRoomInfo(room);
		List<Seat> seatList = room.getSeatList();
		for (Seat s : seatList) {
			if (!s.isRobot() && null != s.getPlayer()) {
				WorldPlayer player = s.getPlayer();
				player.sendData(enterRoomOk);
			}
		}
	}
}
