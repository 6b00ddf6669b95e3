/*
 * Runs matchmaking for rooms (RoomMember) and single players (HallMember), both kept in concurrent
 * maps that other threads fill through the public add and ext methods. A background thread wakes
 * once a second and runs checkRoom, checkHall and checkTeam in that order. The first two build
 * full sides (TeamMember), accepting a wider rating gap as an entry's count grows, and append them
 * to teamMemberList. checkTeam then pairs those sides with opponents and calls battleStart, or
 * falls back to robots through battleToRobot. Both paths end in createBattle, which assigns camps
 * and sends a CrossCreateBattle message; entries marked calling or finished are removed on the
 * next pass.
 */
package com.privelix.empire.room.service.impl;

import com.privelix.empire.protocol.data.battle.CrossCreateBattle;
import com.privelix.empire.protocol.data.room.CrossEndHeroPairOk;
import com.privelix.empire.protocol.data.room.EndPairOk;
import com.privelix.empire.protocol.data.room.MakePairFail;
import com.privelix.empire.room.bean.HallMember;
import com.privelix.empire.room.bean.Member;
import com.privelix.empire.room.bean.Room;
import com.privelix.empire.room.bean.RoomMember;
import com.privelix.empire.room.bean.Seat;
import com.privelix.empire.room.bean.TeamMember;
import com.privelix.empire.room.bean.WorldPlayer;
import com.privelix.empire.room.service.ISessionService;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.util.ServiceUtils;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

/**
 * 匹配服务
 */
public class PairService {
	private Logger log = Logger.getLogger(PairService.class);

	/** 组队中 */
	public static final int STATUS_TEAMING = 0;
	/** 匹配中 */
	public static final int STATUS_PAIRING = 1;
	/** 被呼叫 */
	public static final int STATUS_CALLING = 2;
	/** 完成 */
	public static final int STATUS_FINISH = 3;
	/** 匹配状态，由配置项pairStatus指定 */
	private static int STATUS_PAIR = 0;

	/** 匹配规则 */
	public static final int PAIR_LEVEL = 0;
	/** 匹配规则 */
	public static final int PAIR_SPORTS_LEVEL = 1;

	/** RoomMember:组队匹配 */
	private Map<Integer, RoomMember> roomMemberMap = new ConcurrentHashMap<Integer, RoomMember>();
	/** HallMember:单人匹配 */
	private Map<Integer, HallMember> hallMemberMap = new ConcurrentHashMap<Integer, HallMember>();
	/** TeamMember:组队匹配 发往战斗的队列 */
	private List<TeamMember> teamMemberList = new ArrayList<TeamMember>();

	/**
	 * One shared instance, sent unchanged to every human whose matching fails, so every failure
	 * notice carries the same content.
	 */
	private MakePairFail makePairFail = new MakePairFail();

	/**
	 * STATUS_PAIR is static, so each construction overwrites the value for every instance. A
	 * missing or blank pairStatus leaves the previous value, which starts at 0.
	 */
	public PairService(Configuration configuration) {
		String ps = configuration.getString("pairStatus");
		if (ps != null && !"".equals(ps)) {
			try {
				// The value is trimmed first, so " 2 " parses to 2. A non-numeric value only
				// prints the stack trace and keeps the old status.
				STATUS_PAIR = Integer.valueOf(ps.trim());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 开始匹配服务
	 */
	public void start() {
		// 匹配线程
		PairThread pairThread = new PairThread();
		// The fixed name makes this thread easy to find in logs and thread dumps.
		pairThread.setName("PairService-PairThread");
		// Each call to start launches another thread running the same loop over the same shared
		// collections.
		pairThread.start();
	}

	/**
	 * 匹配线程，每秒处理一次
	 */
	private class PairThread extends Thread {
		/**
		 * The loop has no exit. An exception in one step skips the remaining steps of that pass,
		 * but the next pass still runs a second later.
		 */
		@Override
		public void run() {
			while (true) {
				try {
					// The thread sleeps before working, so the first pass happens one second after
					// start. Each pass adds one to every entry's count, which makes counts roughly
					// equal to seconds spent waiting.
					Thread.sleep(1000);
					// Rooms run first, so they can pull single players from the hall before
					// checkHall pairs those players among themselves. Sides built by either step
					// are seen by checkTeam in the same pass.
					checkRoom();
					checkHall();
					checkTeam();
				} catch (Exception e) {
					log.error(e, e);
				}
			}
		}
	}

	/**
	 * 房间匹配
	 */
	private void checkRoom() {
		try {
			// Snapshots of the concurrent maps. Entries added by other threads during this pass
			// wait until the next pass.
			List<RoomMember> roomMemberList = new ArrayList<RoomMember>(roomMemberMap.values());
			// One hall snapshot is shared by every room in this pass. A hall player taken by one
			// room is kept from the next only because its status leaves teaming, which every
			// finder checks.
			List<HallMember> hallMemberList = new ArrayList<HallMember>(hallMemberMap.values());

			for (RoomMember roomMember : roomMemberList) {
				try {
					// The count drives the widening steps below. For example, a room on its fourth
					// pass (count 4) passes the "> 3" tests.
					roomMember.addCount();
					if (roomMember.inTeaming() && !roomMember.isNoviceRoom()) {
						TeamMember teamMember = null;
						// Channel 3 uses fixed rank radii instead of configured parameters. Counts
						// 1 to 3 try only rooms at radius 1. From count 4 it also tries rooms at
						// 10 and hall players at 5, from count 6 hall players at 10, and from
						// count 11 rooms and hall players at 25.
						if (roomMember.getChannel() == 3) {

							teamMember = getRoomMember4TrioRankMatchByRoom(roomMember, roomMemberList, 1);
							if (null == teamMember && roomMember.getCount() > 3) {
								teamMember = getRoomMember4TrioRankMatchByRoom(roomMember, roomMemberList, 10);
							}
							if (null == teamMember && roomMember.getCount() > 3) {
								teamMember = getRoomMember4TrioRankMatchByHall(roomMember, hallMemberList, 5);
							}
							if (null == teamMember && roomMember.getCount() > 5) {
								teamMember = getRoomMember4TrioRankMatchByHall(roomMember, hallMemberList, 10);
							}
							if (null == teamMember && roomMember.getCount() > 10) {
								teamMember = getRoomMember4TrioRankMatchByRoom(roomMember, roomMemberList, 25);
							}
							if (null == teamMember && roomMember.getCount() > 10) {
								teamMember = getRoomMember4TrioRankMatchByHall(roomMember, hallMemberList, 25);
							}
						} else {

							// Other channels use the room's own thresholds getParam(0..2) in the
							// same order, first among rooms and then among hall players. Each step
							// runs only while no match has been found.
							teamMember = getTeamMemberByRoom(roomMember, roomMemberList, roomMember.getParam(0));
							if (null == teamMember && roomMember.getCount() > 3) {
								teamMember = getTeamMemberByRoom(roomMember, roomMemberList, roomMember.getParam(1));
							}
							if (null == teamMember && roomMember.getCount() > 3) {
								teamMember = getTeamMemberByHall(roomMember, hallMemberList, roomMember.getParam(0));
							}
							if (null == teamMember && roomMember.getCount() > 5) {
								teamMember = getTeamMemberByHall(roomMember, hallMemberList, roomMember.getParam(1));
							}
							if (null == teamMember && roomMember.getCount() > 10) {
								teamMember = getTeamMemberByRoom(roomMember, roomMemberList, roomMember.getParam(2));
							}
							if (null == teamMember && roomMember.getCount() > 10) {
								teamMember = getTeamMemberByHall(roomMember, hallMemberList, roomMember.getParam(2));
							}
						}

						// 匹配成功
						if (null != teamMember) {
							// 改变匹配玩家的状态
							for (RoomMember member : teamMember.getRoomList()) {
								// Moving every matched entry to pairing removes it from inTeaming
								// candidate checks. Later rooms in this loop, and checkHall,
								// therefore cannot reuse it.
								member.setStatus(STATUS_PAIRING);
							}
							for (HallMember member : teamMember.getHallList()) {
								member.setStatus(STATUS_PAIRING);
							}
							// 加入待战斗集合
							teamMemberList.add(teamMember);
						}
					}
					// This is checked again because a match just above may have changed the
					// status. Only rooms still waiting reach the robot fallbacks. Novice rooms
					// skip matching entirely and reach this point on their third pass (count > 2).
					if (roomMember.inTeaming()) {
						if (roomMember.isNoviceRoom() && roomMember.getCount() > 2) {
							// 新手房间直接与机器人战斗
							roomMember.setStatus(STATUS_FINISH);
							// getTeamMemberByRobot throws when the robot pool runs dry, which
							// lands in the catch below. The status is already finished, so the
							// removal loop still drops the entry.
							TeamMember teamMember = getTeamMemberByRobot(roomMember);
							battleToRobot(teamMember, true);
						} else if (roomMember.getChannel() == 1 && roomMember.getCount() > 40) {
							// 长时间未匹配成功，开启体验模式时与机器人战斗
							if (ServiceManager.getManager().getConfiguration().getBoolean("experiencemodel")) {
								roomMember.setStatus(STATUS_FINISH);
								TeamMember teamMember = getTeamMemberByRobot(roomMember);
								battleToRobot(teamMember, false);
							}
						} else if (roomMember.getChannel() == 3 && roomMember.isLoser() && roomMember.getCount() > 40) {
							// 长时间未匹配到对手，与机器人战斗
							roomMember.setStatus(STATUS_FINISH);
							TeamMember teamMember = getTeamMemberByRobot(roomMember);
							battleToRobot(teamMember, false);
						}
					}
				} catch (Exception e) {
					// 发生异常，遍历所有的玩家退出匹配
					try {
						// On any failure, each seated human gets the fail notice and the room's
						// battle status is reset to 0. The RoomMember status itself is not changed
						// here.
						List<Seat> seatList = roomMember.getRoom().getSeatList();
						for (Seat seat : seatList) {
							if (null != seat.getPlayer() && !seat.isRobot()) {
								seat.getPlayer().sendData(makePairFail);
							}
						}
						ServiceManager.getManager().getRoomService().changBattleStatus(roomMember.getRoom(), 0);
					} catch (Exception ex) {
						log.error(ex, ex);
					}
					log.error(e, e);
				}
			}

			// 移除已经完成的组队匹配
			for (RoomMember randomRoom : roomMemberList) {
				try {
					// 房间状态可能在其他线程改变
					if (randomRoom.inFinish() || randomRoom.inCalling()) {
						// Calling means cancelled through extPairRoom, and finished means handed
						// to battle. Removing either entry lets addPairRoom queue the room again
						// later.
						remPairRoom(randomRoom);
					} else if (randomRoom.getCount() >= 60) {
						// 超时未匹配成功，取消匹配
						remPairRoom(randomRoom);
						ServiceManager.getManager().getRoomService().changBattleStatus(randomRoom.getRoom(), 0);
						// For channel 9 the cancel notice is sent only when the stored Redis value
						// equals this room's id. Otherwise continue skips both the notice and the
						// channel 10 handling below.
						if (randomRoom.getRoom().getRoomChannel() == 9) {
							IRedisService redisService = ServiceManager.getManager().getRedisService();
							String value = redisService.getValue("MING:XING");
							if (null == value || !value.equals(String.valueOf(randomRoom.getRoom().getId()))) {
								continue;
							}
							List<Seat> seatList = randomRoom.getRoom().getSeatList();
							for (Seat seat : seatList) {
								if (seat.isRobot() || null == seat.getPlayer()) {
									continue;
								}
								CrossEndHeroPairOk cehp = new CrossEndHeroPairOk();
								cehp.setPlayerId(seat.getPlayer().getId());
								seat.getPlayer().sendData(cehp);
							}
						} else {
							List<Seat> seatList = randomRoom.getRoom().getSeatList();
							for (Seat seat : seatList) {
								if (null != seat.getPlayer() && !seat.isRobot()) {
									seat.getPlayer().sendData(makePairFail);
								}
							}
						}
						// Channel 10 rooms with more than one seat and a robot in the first seat
						// are queued again at once. The old entry was just removed, so addPairRoom
						// creates a new RoomMember.
						if(randomRoom.getRoom().getRoomChannel() == 10){
							List<Seat> seatList = randomRoom.getRoom().getSeatList();
							if(seatList.size()>1){
								if(seatList.get(0).isRobot()){
									addPairRoom(randomRoom.getRoom());
								}
							}
						}
					}
				} catch (Exception e) {
					log.error(e, e);
				}
			}

		} catch (Exception e) {
			log.error(e, e);
		}
	}

	/**
	 * 根据RoomMember寻找匹配的房间队友
	 * 
	 * @param roomMember 需要寻找匹配的房间
	 * @param randomRoomList 备选队友集合
	 * @param reference 匹配标准
	 * @return
	 */
	private TeamMember getTeamMemberByRoom(RoomMember roomMember, List<RoomMember> randomRoomList, double reference) {
		// needNum is the number of open places. For example, numMode 3 with 1 player leaves 2.
		// When it is 0, the room forms a side by itself.
		int needNum = roomMember.getNumMode() - roomMember.getPlayerNum();
		// 自己匹配满员
		if (needNum == 0) {
			TeamMember teamMember = new TeamMember(roomMember.getChannel(), roomMember.getBattleMode(), roomMember.getSchedule(),
					roomMember.getServerId());
			teamMember.addRoom(roomMember);
			return teamMember;
		}
		// 寻找大体匹配的队友
		List<RoomMember> tagerList = new ArrayList<RoomMember>();
		// Candidates must not be this room, must share a server group, must still be teaming, and
		// must have the same pair channel, battle mode and numMode. They must also fit in the open
		// places and have a pair value differing by strictly less than reference.
		int averageLevel = roomMember.getPairValue();
		ISessionService sessionService = ServiceManager.getManager().getSessionService();
		for (RoomMember room : randomRoomList) {
			if (room.equals(roomMember)) {
				continue;
			}
			if (!sessionService.isThesameTeam(room.getServerId(), roomMember.getServerId())/* 大区标记 */) {
				continue;
			}
			if (!room.inTeaming()) {
				continue;
			}
			if (room.getPairChannel() != roomMember.getPairChannel()) {
				continue;
			}
			if (room.getBattleMode() != roomMember.getBattleMode()) {
				continue;
			}
			if (room.getPlayerNum() > needNum) {
				continue;
			}
			if (room.getNumMode() != roomMember.getNumMode()) {
				continue;
			}
			if (Math.abs(room.getPairValue() - averageLevel) < reference) {
				tagerList.add(room);
			}
		}

		// 寻找匹配的房间队友
		List<RoomMember> resultList = new ArrayList<RoomMember>();
		// The first pass looks for one room that exactly fills the gap. For example, needing 2
		// from [A(1), B(2), C(1)] picks B, and the greedy pass then stops because needNum is 0.
		TAGER: for (RoomMember tager : tagerList) {
			// 寻找匹配人数相等的队伍
			if (needNum == tager.getPlayerNum()) {
				resultList.add(tager);
				needNum -= tager.getPlayerNum();
				break TAGER;
			}
		}
		// 寻找可用的队伍
		for (RoomMember tager : tagerList) {
			if (tager.getPlayerNum() <= needNum) {
				resultList.add(tager);
				needNum -= tager.getPlayerNum();
			}
			if (needNum <= 0) {
				break;
			}
		}

		// The total is recounted from the chosen rooms. A side is returned only when it exactly
		// equals numMode, so partial fills give null. Candidate statuses are not changed here; the
		// caller does that.
		needNum = roomMember.getPlayerNum();
		for (RoomMember result : resultList) {
			needNum += result.getPlayerNum();
		}
		// 人数不足，匹配失败
		TeamMember teamMember = null;
		if (needNum == roomMember.getNumMode()) {
			teamMember = new TeamMember(roomMember.getChannel(), roomMember.getBattleMode(), roomMember.getSchedule(), roomMember.getServerId());
			teamMember.addRoom(roomMember);
			for (RoomMember result : resultList) {
				teamMember.addRoom(result);
			}
		}

		return teamMember;
	}

	/**
	 * 根据RoomMember从单人匹配中寻找队友
	 * 
	 * @param roomMember 需要寻找匹配的房间
	 * @param hallMemberList 备选队友集合
	 * @param reference 匹配标准
	 * @return
	 */
	private TeamMember getTeamMemberByHall(RoomMember roomMember, List<HallMember> hallMemberList, double reference) {
		// Each hall player fills one place, so a room needing 2 takes the first two qualifying
		// hall players in snapshot order.
		int needNum = roomMember.getNumMode() - roomMember.getPlayerNum();
		// 自己匹配满员
		if (needNum == 0) {
			TeamMember teamMember = new TeamMember(roomMember.getChannel(), roomMember.getBattleMode(), roomMember.getSchedule(),
					roomMember.getServerId());
			teamMember.addRoom(roomMember);
			return teamMember;
		}
		// 寻找大体匹配的队友
		List<HallMember> tagerList = new ArrayList<HallMember>();
		int averageLevel = roomMember.getPairValue();
		ISessionService sessionService = ServiceManager.getManager().getSessionService();

		// Unlike the room search, this does not check battle mode or numMode. Qualifying means
		// teaming, the same server group, the same pair channel, and a pair value differing by
		// strictly less than reference.
		for (HallMember hall : hallMemberList) {
			if (!hall.inTeaming()) {
				continue;
			}
			if (!sessionService.isThesameTeam(hall.getServerId(), roomMember.getServerId())/* 大区标记 */) {
				continue;
			}
			if (hall.getPairChannel() != roomMember.getPairChannel()) {
				continue;
			}
			if (Math.abs(hall.getPairValue() - averageLevel) < reference) {
				tagerList.add(hall);
				if (tagerList.size() >= needNum) {
					break;
				}
			}
		}

		TeamMember teamMember = null;

		// 找到了匹配的队友
		if (tagerList.size() >= needNum) {
			teamMember = new TeamMember(roomMember.getChannel(), roomMember.getBattleMode(), roomMember.getSchedule(), roomMember.getServerId());
			teamMember.addRoom(roomMember);
			for (HallMember hallMember : tagerList) {
				teamMember.addHall(hallMember);
			}
		}
		return teamMember;
	}

	/**
	 * 用机器人补足房间人数<br>
	 * @param roomMember
	 * @return 返回TeamMember
	 * @throws Exception 缺少机器人时抛出
	 */
	private TeamMember getTeamMemberByRobot(RoomMember roomMember) throws Exception {
		// The side starts with the room, and robots fill the remaining places. A full room returns
		// at once without asking the robot service.
		int needNum = roomMember.getNumMode() - roomMember.getPlayerNum();
		TeamMember teamMember = new TeamMember(roomMember.getChannel(), roomMember.getBattleMode(), roomMember.getSchedule(), roomMember.getServerId());
		teamMember.addRoom(roomMember);

		if (needNum == 0) {
			return teamMember;
		}
		// Both the id and the matchId of each seated player are collected so the robot service can
		// avoid them. Each chosen robot's id is then added, which keeps the same robot from being
		// picked twice.
		Set<Integer> idMap = new HashSet<Integer>();
		for (Seat seat : roomMember.getRoom().getSeatList()) {
			if (seat.getPlayer() != null) {
				idMap.add(seat.getPlayer().getId());
				idMap.add(seat.getPlayer().getMatchId());
			}
		}
		HallMember hallMember;
		WorldPlayer robot;
		while (needNum > 0) {
			needNum--;
			robot = ServiceManager.getManager().getRobotService().getRobot(idMap, roomMember.getLevel(), roomMember.getServerId());
			if (null == robot) {
				// Running out of robots throws away the partly built side. The caller's catch
				// sends the fail notice.
				throw new Exception("缺少机器人");
			}
			hallMember = new HallMember(robot, roomMember.getChannel(), roomMember.getBattleMode(), roomMember.getSchedule());
			hallMember.setRobot(true);
			teamMember.addHall(hallMember);
			idMap.add(robot.getId());
		}

		return teamMember;
	}

	/**
	 * 单人匹配
	 */
	private void checkHall() {
		try {
			List<HallMember> hallMemberList = new ArrayList<HallMember>(hallMemberMap.values());
			for (HallMember hallMember : hallMemberList) {
				try {
					// Counts drive escalation here as well: radius 5, then 10 after 15 passes,
					// then 25 after 25 for channel 3.
					hallMember.addCount();
					if (hallMember.inTeaming() && !hallMember.isNoviceRoom()) {// 非新手房间
						if (hallMember.getChannel() == 3) {

							TeamMember teamMember = getTeamMember4TrioRankMatchByHall(hallMember, hallMemberList, 5);
							if (null == teamMember && hallMember.getCount() > 15) {
								teamMember = getTeamMember4TrioRankMatchByHall(hallMember, hallMemberList, 10);
							}
							if (null == teamMember && hallMember.getCount() > 25) {
								teamMember = getTeamMember4TrioRankMatchByHall(hallMember, hallMemberList, 25);
							}
							if (null != teamMember) {
								// 改变匹配玩家的状态
								for (RoomMember member : teamMember.getRoomList()) {
									member.setStatus(STATUS_PAIRING);
								}
								for (HallMember member : teamMember.getHallList()) {
									member.setStatus(STATUS_PAIRING);
								}
								// 加入待战斗集合
								teamMemberList.add(teamMember);
							}

						} else if (hallMember.getCount() > 10 || (2 == hallMember.getChannel() 
								|| 11 == hallMember.getChannel())) {

							// Outside channel 3, hall players start searching only after 10
							// passes, except channels 2 and 11, which search from the first pass.
							// getParam(1) and getParam(2) are added after 15 and 25 passes.
							TeamMember teamMember = getTeamMemberByHall(hallMember, hallMemberList, hallMember.getParam(0));
							if (null == teamMember && hallMember.getCount() > 15) {
								teamMember = getTeamMemberByHall(hallMember, hallMemberList, hallMember.getParam(1));
							}
							if (null == teamMember && hallMember.getCount() > 25) {
								teamMember = getTeamMemberByHall(hallMember, hallMemberList, hallMember.getParam(2));
							}
							if (null != teamMember) {
								// 改变匹配玩家的状态
								for (RoomMember member : teamMember.getRoomList()) {
									member.setStatus(STATUS_PAIRING);
								}
								for (HallMember member : teamMember.getHallList()) {
									member.setStatus(STATUS_PAIRING);
								}
								// 加入待战斗集合
								teamMemberList.add(teamMember);
							}
						}
					}
					if (hallMember.inTeaming()) {
						// A novice gets a side with only themself. battleToRobot then fills both
						// that side and the opposing side with robots.
						if (hallMember.isNoviceRoom() && hallMember.getCount() > 2) {
							// 新手直接与机器人战斗
							hallMember.setStatus(STATUS_FINISH);
							TeamMember teamMember = new TeamMember(hallMember.getChannel(), hallMember.getBattleMode(), hallMember.getSchedule(),
									hallMember.getServerId());
							teamMember.addHall(hallMember);
							// 交给机器人战斗
							battleToRobot(teamMember, true);

						} else if (hallMember.getChannel() == 1 && hallMember.getCount() > 40) {
							// 长时间未匹配成功，开启体验模式时与机器人战斗
							if (ServiceManager.getManager().getConfiguration().getBoolean("experiencemodel")) {
								hallMember.setStatus(STATUS_FINISH);
								TeamMember teamMember = new TeamMember(hallMember.getChannel(), hallMember.getBattleMode(), hallMember.getSchedule(),
										hallMember.getServerId());
								teamMember.addHall(hallMember);
								// 交给机器人战斗
								battleToRobot(teamMember, false);
							}
						} else if (hallMember.getChannel() == 3 && hallMember.getPlayer().isLoser()
								&& hallMember.getCount() > 40) {
							// 长时间未匹配到对手，用机器人补足队伍后战斗
							Set<Integer> idSet = new HashSet<Integer>();
							hallMember.setStatus(STATUS_FINISH);
							TeamMember teamMember = new TeamMember(hallMember.getChannel(), hallMember.getBattleMode(), hallMember.getSchedule(),
									hallMember.getServerId());
							teamMember.addHall(hallMember);
							idSet.add(hallMember.getPlayer().getId());

							// For example, a pwNumMode of 3 adds 2 robot teammates, and
							// battleToRobot then adds 3 opponents, for 6 in total.
							int needNum = ServiceManager.getManager().getRoomService().getPwNumMode() - 1;
							Member robotMember;
							HallMember hm;
							for (int i = 0; i < needNum; i++) {
								robotMember = getRobotMember(idSet, hallMember.getPlayer().getLevel(), hallMember.getPlayer().getServerId());
								hm = new HallMember(robotMember.getPlayer(), hallMember.getChannel(), hallMember.getBattleMode(), hallMember.getSchedule());
								hm.setRobot(true);
								teamMember.addHall(hm);
								idSet.add(robotMember.getPlayer().getId());
							}
							battleToRobot(teamMember, true);
						}
					}
				} catch (Exception e) {
					// 发生异常，玩家退出匹配
					try {
						// Only this player is notified, and the entry's status is left as it was.
						hallMember.getPlayer().sendData(makePairFail);
					} catch (Exception ex) {
						log.error(ex, ex);
					}
					log.error(e, e);
				}
			}

			// 移除已经完成的单人匹配
			for (HallMember hallMember : hallMemberList) {
				try {
					// 房间状态可能在其他线程改变
					if (hallMember.inFinish() || hallMember.inCalling()) {
						remPairHall(hallMember);
					} else if (hallMember.getCount() >= 60) {
						// The same 60-pass timeout as rooms, with a fail notice to the player.
						remPairHall(hallMember);
						hallMember.getPlayer().sendData(makePairFail);
					}
				} catch (Exception e) {
					log.error(e, e);
				}
			}

		} catch (Exception e) {
			log.error(e, e);
		}
	}

	/**
	 * 为单人玩家组建队伍并获取机器人
	 * 
	 * @param hallMember 需要寻找匹配的玩家
	 * @return
	 */
	private TeamMember getTeamMember4TrioRankMatchByRobot(HallMember hallMember) {
		int needNum = ServiceManager.getManager().getRoomService().getPwNumMode() - 1;
		TeamMember teamMember = null;

		teamMember = new TeamMember(hallMember.getChannel(), hallMember.getBattleMode(), hallMember.getSchedule(), hallMember.getServerId());
		teamMember.addHall(hallMember);
		Set<Integer> ids = new HashSet<Integer>();
		ids.add(hallMember.getPlayer().getId());
		for (int i = 0; i < needNum; ++i) {
			getRobotMember(ids, hallMember.getPlayer().getLevel(), hallMember.getPlayer().getServerId());
		}

		return teamMember;
	}

	/**
	 * 根据RoomMember寻找匹配的房间队友
	 * 
	 * @param roomMember 需要寻找匹配的房间
	 * @param randomRoomList 备选队友集合
	 * @param radius 匹配等级差范围
	 * @return
	 */
	private TeamMember getRoomMember4TrioRankMatchByRoom(RoomMember roomMember, List<RoomMember> randomRoomList, int radius) {
		// Differs from getTeamMemberByRoom in several ways. It uses the room's average rank match
		// level with an inclusive radius, requires both sides to share the loser flag, and skips
		// the server-group and battle-mode checks.
		int needNum = roomMember.getNumMode() - roomMember.getPlayerNum();
		// 自己匹配满员
		if (needNum == 0) {
			TeamMember teamMember = new TeamMember(roomMember.getChannel(), roomMember.getBattleMode(), roomMember.getSchedule(),
					roomMember.getServerId());
			teamMember.addRoom(roomMember);
			return teamMember;
		}
		// 寻找大体匹配的队友
		List<RoomMember> targetList = new ArrayList<RoomMember>();
		double aveRankMatchLevel = roomMember.getAveRankMatchLevel();
		
		boolean loser = roomMember.isLoser();
		boolean loser2;
		
		RoomMember roomMember0;
		for (int i = 0,size = randomRoomList.size(); i < size; i++) {
			roomMember0 = randomRoomList.get(i);
			if (roomMember0.equals(roomMember)) {
				continue;
			}
			if (!roomMember0.inTeaming()) {
				continue;
			}
			if (roomMember0.getPairChannel() != roomMember.getPairChannel()) {
				continue;
			}

			loser2 = roomMember0.isLoser();
			// XOR is true when exactly one of the two is a loser, so losers only group with losers
			// and non-losers with non-losers.
			if (loser ^ loser2) {
				continue;
			}

			if (roomMember0.getPlayerNum() > needNum) {
				continue;
			}
			if (roomMember0.getNumMode() != roomMember.getNumMode()) {
				continue;
			}
			// The limit is inclusive. With radius 1, averages of 5.5 and 6.5 differ by exactly 1
			// and are accepted.
			if (Math.abs(aveRankMatchLevel - roomMember0.getAveRankMatchLevel()) <= radius) {
				targetList.add(roomMember0);
			}
		}

		// 寻找匹配的房间队友
		List<RoomMember> resultList = new ArrayList<RoomMember>();
		TAGER: for (RoomMember tager : targetList) {
			// 寻找匹配人数相等的队伍
			if (needNum == tager.getPlayerNum()) {
				resultList.add(tager);
				needNum -= tager.getPlayerNum();
				break TAGER;
			}
		}
		// 寻找可用的队伍
		for (RoomMember tager : targetList) {
			if (tager.getPlayerNum() <= needNum) {
				resultList.add(tager);
				needNum -= tager.getPlayerNum();
			}
			if (needNum <= 0) {
				break;
			}
		}

		needNum = roomMember.getPlayerNum();
		for (RoomMember result : resultList) {
			needNum += result.getPlayerNum();
		}
		// 人数不足，匹配失败
		TeamMember teamMember = null;
		if (needNum == roomMember.getNumMode()) {
			teamMember = new TeamMember(roomMember.getChannel(), roomMember.getBattleMode(), roomMember.getSchedule(), roomMember.getServerId());
			teamMember.addRoom(roomMember);
			for (RoomMember result : resultList) {
				teamMember.addRoom(result);
			}
		}

		return teamMember;
	}

	/**
	 * 根据RoomMember从单人匹配中寻找队友
	 * 
	 * @param roomMember 需要寻找匹配的房间
	 * @param hallMemberList 备选队友集合
	 * @param radius 匹配等级差范围
	 * @return
	 */
	private TeamMember getRoomMember4TrioRankMatchByHall(RoomMember roomMember, List<HallMember> hallMemberList, int radius) {
		int needNum = roomMember.getNumMode() - roomMember.getPlayerNum();
		// 自己匹配满员
		if (needNum == 0) {
			TeamMember teamMember = new TeamMember(roomMember.getChannel(), roomMember.getBattleMode(), roomMember.getSchedule(),
					roomMember.getServerId());
			teamMember.addRoom(roomMember);
			return teamMember;
		}
		double aveRankMatchLevel = roomMember.getAveRankMatchLevel();
		// 寻找大体匹配的队友
		List<HallMember> targetList = new ArrayList<HallMember>();
		boolean loser = roomMember.isLoser();
		boolean loser2;
		for (HallMember hallMember : hallMemberList) {
			if (!hallMember.inTeaming()) {
				continue;
			}
			if (hallMember.getPairChannel() != roomMember.getPairChannel()) {
				continue;
			}
			// The room's average is compared with each hall player's own match level, and loser
			// flags must agree.
			loser2 = hallMember.getPlayer().isLoser();
			if (loser ^ loser2) {
				continue;
			}
			if (Math.abs(aveRankMatchLevel - hallMember.getPlayer().getMatchLevel()) <= radius) {
				targetList.add(hallMember);
			}
			// The size test runs after every candidate, whether or not it was added, so the search
			// stops as soon as enough players are gathered.
			if (targetList.size() >= needNum) {
				break;
			}
		}

		TeamMember teamMember = null;

		// 找到了匹配的队友
		if (targetList.size() >= needNum) {
			teamMember = new TeamMember(roomMember.getChannel(), roomMember.getBattleMode(), roomMember.getSchedule(), roomMember.getServerId());
			teamMember.addRoom(roomMember);
			for (HallMember hallMember : targetList) {
				teamMember.addHall(hallMember);
			}
		}

		return teamMember;
	}

	/**
	 * 为单人玩家从单人匹配中寻找队友<br>
	 * @param hallMember 需要寻找匹配的玩家
	 * @param hallMemberList 备选队友集合
	 * @param radius 匹配等级差范围
	 * @return
	 */
	private TeamMember getTeamMember4TrioRankMatchByHall(HallMember hallMember, List<HallMember> hallMemberList, int radius) {

		final WorldPlayer player = hallMember.getPlayer();
		int matchLevel = player.getMatchLevel();
		// The number of players needed comes from the room service's pw mode rather than the
		// entry. For example, a mode of 3 means two other players are needed.
		int needNum = ServiceManager.getManager().getRoomService().getPwNumMode() - 1;

		// 寻找大体匹配的队友
		List<HallMember> tagerList = new ArrayList<HallMember>();

		for (HallMember hall : hallMemberList) {
			if (hall.equals(hallMember)) {
				continue;
			}
			if (!hall.inTeaming()) {
				continue;
			}
			if (hall.getPairChannel() != hallMember.getPairChannel()) {
				continue;
			}

			if (hall.getPlayer() == null) {
				continue;
			}
			// The comparison uses getLoser values directly, so both players must report the same
			// value. Players with no attached player object were skipped just above.
			if (hall.getPlayer().getLoser() != player.getLoser()) {
				continue;
			}
			int matchLevel0 = hall.getPlayer().getMatchLevel();
			// The gap is inclusive. With radius 5, levels 20 and 25 match, but 20 and 26 do not.
			if (Math.abs(matchLevel - matchLevel0) > radius) {
				continue;
			}
			tagerList.add(hall);
			if (tagerList.size() >= needNum) {
				break;
			}
		}

		TeamMember teamMember = null;
		if (tagerList.size() >= needNum) {
			// 找到了匹配的队友
			teamMember = new TeamMember(hallMember.getChannel(), hallMember.getBattleMode(), hallMember.getSchedule(), hallMember.getServerId());
			teamMember.addHall(hallMember);
			for (HallMember hall : tagerList) {
				teamMember.addHall(hall);
			}
		}

		return teamMember;
	}

	/**
	 * 根据TeamMember寻找匹配的对手<br>
	 * @param teamMember 需要寻找匹配的队伍
	 * @param radius 匹配等级差范围
	 * @return
	 */
	private TeamMember getTeamMember4TrioRankMatchByTeam(TeamMember teamMember, int radius) {
		// This searches the queued sides in teamMemberList for opponents. A candidate must be a
		// different side, not ready, and of equal size, with the same pair channel and loser flag.
		// It must not be a previous opponent per isMatch, and its average match level must lie
		// within the inclusive radius.
		double aveMatchLevel = teamMember.getAveMatchLevel();
		List<TeamMember> tagerList = new ArrayList<TeamMember>();

		boolean loser = teamMember.isLoser();
		boolean loser2;

		for (TeamMember teamMember0 : teamMemberList) {
			if (teamMember0.equals(teamMember)) {
				continue;
			}

			if (teamMember0.isReady()) {
				continue;
			}
			if (teamMember0.getPlayerNum() != teamMember.getPlayerNum()) {
				continue;
			}
			if (teamMember0.getPairChannel() != teamMember.getPairChannel()) {
				continue;
			}

			loser2 = teamMember0.isLoser();
			if (loser ^ loser2) {
				continue;
			}

			if (teamMember.isMatch(teamMember0)) {
				// 已经战斗过的对手
				continue;
			}

			double aveMatchLevel0 = teamMember0.getAveMatchLevel();
			if (Math.abs(aveMatchLevel - aveMatchLevel0) <= radius) {
				tagerList.add(teamMember0);
			}
		}

		// For channel 1, the fighting tolerance widens from 8% to 20% until a candidate fits, and
		// null is returned if none does. For other channels, a random candidate is picked.
		if (tagerList.size() > 0) {
			// 找到了匹配的对手
			if (teamMember.getChannel() == 1) {
				TeamMember tager = null;
				for (int i = 4; i <= 10; i++) {
					tager = getTeamMemberByFighting(teamMember, tagerList, i);
					if (null != tager) {
						break;
					}
				}
				return tager;
			} else {
				return tagerList.get(ServiceUtils.getRandomNum(0, tagerList.size()));
			}
		}

		return null;
	}

	/**
	 * 根据HallMember从单人匹配中寻找队友<br>
	 * 
	 * @param hallMember 需要寻找匹配的玩家
	 * @param hallMemberList 备选队友集合
	 * @param reference 匹配标准
	 * @return
	 */
	private TeamMember getTeamMemberByHall(HallMember hallMember, List<HallMember> hallMemberList, double reference) {
		// 自己匹配满员
		int needNum = hallMember.getNeedNum();
		// needNum comes from the entry itself. A value of 0 returns a side made of only this
		// player.
		if (needNum == 0) {
			TeamMember teamMember = new TeamMember(hallMember.getChannel(), hallMember.getBattleMode(), hallMember.getSchedule(), hallMember.getServerId());
			teamMember.addHall(hallMember);
			return teamMember;
		}
		// 寻找大体匹配的队友
		List<HallMember> tagerList = new ArrayList<HallMember>();
		int averageLevel = hallMember.getPairValue();
		ISessionService sessionService = ServiceManager.getManager().getSessionService();

		for (HallMember hall : hallMemberList) {
			if (hall.equals(hallMember)) {
				continue;
			}
			// 过滤跨服玩家
			if (!sessionService.isThesameTeam(hall.getServerId(), hallMember.getServerId())) {
				continue;
			}
			if (!hall.inTeaming()) {
				continue;
			}
			if (hall.getPairChannel() != hallMember.getPairChannel()) {
				continue;
			}
			// Strictly less than reference. With reference 100, pair values 1000 and 1099 match,
			// but 1000 and 1100 do not.
			if (Math.abs(hall.getPairValue() - averageLevel) < reference) {
				tagerList.add(hall);
				if (tagerList.size() >= needNum) {
					break;
				}
			}
		}

		// 找到了匹配的队友
		TeamMember teamMember = null;
		if (tagerList.size() >= needNum) {
			teamMember = new TeamMember(hallMember.getChannel(), hallMember.getBattleMode(), hallMember.getSchedule(), hallMember.getServerId());
			teamMember.addHall(hallMember);
			for (HallMember hall : tagerList) {
				teamMember.addHall(hall);
			}
		}

		return teamMember;
	}

	/**
	 * 处理完成匹配的队伍
	 */
	private void checkTeam() {
		try {
			// This hall snapshot is used only by channel 1, which can build an opposing side from
			// single players.
			List<HallMember> hallMemberList = new ArrayList<HallMember>(hallMemberMap.values());
			TeamMember match;
			TeamMember[] matchs;
			// The list is iterated directly. Nothing in this loop removes entries; ready sides are
			// dropped afterwards by index.
			for (TeamMember teamMember : teamMemberList) {
				try {
					teamMember.addCount();
					// 小队未准备完毕并且所有的成员都处在正常状态
					if (!teamMember.isReady() && teamMember.checkAllMemberStatus()) {
						match = null;
						matchs = null;
						if (teamMember.getChannel() == 3) {
							// Channel 3 widens the radius 3, 6, 12, 15, 25 at counts above 3, 6, 8
							// and 10.
							match = getTeamMember4TrioRankMatchByTeam(teamMember, 3);
							if (null == match && teamMember.getCount() > 3) {
								match = getTeamMember4TrioRankMatchByTeam(teamMember, 6);
							}
							if (null == match && teamMember.getCount() > 6) {
								match = getTeamMember4TrioRankMatchByTeam(teamMember, 12);
							}
							if (null == match && teamMember.getCount() > 8) {
								match = getTeamMember4TrioRankMatchByTeam(teamMember, 15);
							}
							if (null == match && teamMember.getCount() > 10) {
								match = getTeamMember4TrioRankMatchByTeam(teamMember, 25);
							}

						} else if (teamMember.getChannel() == 2 || teamMember.getChannel() == 11) {
							// Channels 2 and 11 gather several opposing sides at once, using
							// getParam(1), then (2), then (4).
							matchs = getTeamMembersByTeam(teamMember, teamMember.getParam(1));
							if (null == matchs && teamMember.getCount() > 3) {
								matchs = getTeamMembersByTeam(teamMember, teamMember.getParam(2));
							}
							if (null == matchs && teamMember.getCount() > 10) {
								matchs = getTeamMembersByTeam(teamMember, teamMember.getParam(4));
							}

						} else if (teamMember.getChannel() == 1) {
							// Channel 1 alternates between whole sides and single players,
							// widening from getParam(0) to getParam(3). Both sources are tried
							// again after 10 passes.
							match = getTeamMemberByTeam(teamMember, teamMember.getParam(0));
							if (null == match && teamMember.getCount() > 3) {
								match = getTeamMemberByTeam(teamMember, teamMember.getParam(1));
							}
							if (null == match && teamMember.getCount() > 5) {
								match = getTeamMemberByHall(teamMember, hallMemberList, teamMember.getParam(0));
							}
							if (null == match && teamMember.getCount() > 7) {
								match = getTeamMemberByHall(teamMember, hallMemberList, teamMember.getParam(1));
							}
							if (null == match && teamMember.getCount() > 10) {
								match = getTeamMemberByTeam(teamMember, teamMember.getParam(2));
							}
							if (null == match && teamMember.getCount() > 10) {
								match = getTeamMemberByHall(teamMember, hallMemberList, teamMember.getParam(3));
							}
						} else if(teamMember.getChannel() == 9){
							// Channels 9 and 8 derive their reference from the side's own pair
							// value through getPairValue with multipliers 1, 2 and 3. Channel 8
							// waits longer, at more than 10 and more than 20 passes.
							match = getTeamMemberByTeam(teamMember, getPairValue(teamMember,1));
							if (null == match && teamMember.getCount() > 3) {
								match = getTeamMemberByTeam(teamMember, getPairValue(teamMember,2));
							}
							if (null == match && teamMember.getCount() > 10) {
								match = getTeamMemberByTeam(teamMember, getPairValue(teamMember,3));
							}
						}else if(teamMember.getChannel() == 8){
							match = getTeamMemberByTeam(teamMember, getPairValue(teamMember,1));
							if (null == match && teamMember.getCount() > 10) {
								match = getTeamMemberByTeam(teamMember, getPairValue(teamMember,2));
							}
							if (null == match && teamMember.getCount() > 20) {
								match = getTeamMemberByTeam(teamMember, getPairValue(teamMember,3));
							}
						}

						// 找到了匹配的对手
						if (null != match) {
							// Both sides are finished before battleStart, so neither is picked
							// again by a later side in this loop.
							match.setStatus(STATUS_FINISH);
							teamMember.setStatus(STATUS_FINISH);
							battleStart(teamMember, match);
						}
						if (null != matchs) {
							for (TeamMember cmb : matchs) {
								cmb.setStatus(STATUS_FINISH);
							}
							battleStart(matchs);
						}
					}
					if (!teamMember.isReady()) {
						// The cutoff is drawn again on every pass, so when a channel 1 side falls
						// back to robots varies a little from pass to pass. The comparison uses
						// the total count rather than the count.
						final int randomNum = ServiceUtils.getRandomNum(45, 56);

						if (teamMember.getChannel() == 1 && teamMember.getTotalCount() > randomNum) {
							// 长时间未匹配成功，开启体验模式时与机器人战斗
							if (ServiceManager.getManager().getConfiguration().getBoolean("experiencemodel")) {
								teamMember.setStatus(STATUS_FINISH);
								battleToRobot(teamMember, false);
							}
						} else if (teamMember.getChannel() == 3 && teamMember.isLoser() && teamMember.getCount() > 40) {
							// 长时间未匹配到对手，与机器人战斗
							teamMember.setStatus(STATUS_FINISH);
							battleToRobot(teamMember, false);
						}

					}
				} catch (Exception e) {
					log.error(e, e);
				}
			}

			// 删除已经处理过的队伍
			for (int i = teamMemberList.size() - 1; i >= 0; i--) {
				try {
					TeamMember teamMember = teamMemberList.get(i);
					if (teamMember.isReady()) {
						teamMemberList.remove(i);
					}
				} catch (Exception e) {
					log.error(e, e);
				}
			}

		} catch (Exception e) {
			log.error(e, e);
		}
	}
	/**
	 * Turns a widening step into a pair-value tolerance. Channel 9: pairValue 2000 at count 2
	 * gives 2000*10*2/100 + 300*2 = 400 + 600 = 1000. Channel 8: pairValue 2000 at count 1 gives
	 * 100 + 50 = 150. Other channels return count unchanged.
	 */
	private int getPairValue(TeamMember teamMember,int count){
		if(teamMember.getChannel() == 9){
			return (int) (teamMember.getPairValue()*10f*count / 100 + 300 * count);
		}else if(teamMember.getChannel() == 3){
			return count;
		}else if(teamMember.getChannel() == 8){
			return (int) (teamMember.getPairValue()*5f*count / 100) + 50 * count;
		}else{
			return count;
		}
	}

	/**
	 * 根据TeamMember寻找多个匹配的队伍<br>
	 * @param teamMember 需要寻找匹配的组合
	 * @param reference 匹配标准
	 * @return
	 */
	private TeamMember[] getTeamMembersByTeam(TeamMember teamMember, double reference) {
		// 满员
		int needNum = teamMember.getNeedNum();
		// 寻找大体匹配的队友
		List<TeamMember> tagerList = new ArrayList<TeamMember>();
		// Cross-server sides are allowed only when this side's battle mode is 8. The other filters
		// require equal size, the same pair channel, not ready, and a pair value within strictly
		// less than reference.
		int averageLevel = teamMember.getPairValue();
		ISessionService sessionService = ServiceManager.getManager().getSessionService();

		for (TeamMember team : teamMemberList) {
			if (team.equals(teamMember)) {
				continue;
			}
			// 过滤跨服玩家，战斗模式8除外
			if (!sessionService.isThesameTeam(team.getServerId(), teamMember.getServerId()) && teamMember.getBattleMode() != 8) {
				continue;
			}
			if (team.isReady()) {
				continue;
			}
			if (team.getPlayerNum() != teamMember.getPlayerNum()) {
				continue;
			}
			if (team.getPairChannel() != teamMember.getPairChannel()) {
				continue;
			}
			if (Math.abs(team.getPairValue() - averageLevel) < reference) {
				tagerList.add(team);
			}
		}

		// 寻找匹配的房间队友
		List<TeamMember> newList = new ArrayList<TeamMember>();
		TeamMember tager = null;
		// Each value of i makes at most one pick, at a fighting tolerance of i*2%. For fighting
		// 1000 that is 80 at i=4 and 300 at i=15. A picked side is removed from the candidates, so
		// it cannot be picked twice.
		TAGER: for (int i = 4; i <= 15; i++) {
			if (newList.size() >= needNum) {
				break TAGER;
			}
			if (tagerList.size() <= 0) {
				break TAGER;
			}
			tager = getTeamMemberByFighting(teamMember, tagerList, i);
			if (null != tager) {
				newList.add(tager);
				tagerList.remove(tager);
			}
		}

		// Exactly needNum opponents plus this side are returned. Otherwise, once the total count
		// passes the random cutoff, whatever was found is returned with this side, possibly this
		// side alone, and battleStart fills the gap with robots.
		if (newList.size() == needNum) {
			newList.add(teamMember);
			return newList.toArray(new TeamMember[] {});
		} else {
			int randomNum = ServiceUtils.getRandomNum(45, 56);
			if (teamMember.getTotalCount() > randomNum) {
				newList.add(teamMember);
				return newList.toArray(new TeamMember[] {});
			}
		}

		return null;
	}

	/**
	 * 根据TeamMember寻找匹配的对手<br>
	 * 
	 * @param teamMember 需要寻找匹配的组合
	 * @param reference 匹配标准
	 * @return
	 */
	private TeamMember getTeamMemberByTeam(TeamMember teamMember, double reference) {
		// 寻找大体匹配的队友
		List<TeamMember> tagerList = new ArrayList<TeamMember>();
		int averageLevel = teamMember.getPairValue();
		ISessionService sessionService = ServiceManager.getManager().getSessionService();

		for (TeamMember team : teamMemberList) {
			if (team.equals(teamMember)) {
				continue;
			}
			// 过滤跨服玩家，战斗模式8除外
			if (!sessionService.isThesameTeam(team.getServerId(), teamMember.getServerId())
					&& teamMember.getBattleMode() != 8) {
				continue;
			}
			if (team.isReady()) {
				continue;
			}
			if (team.getPlayerNum() != teamMember.getPlayerNum()) {
				continue;
			}
			if (team.getPairChannel() != teamMember.getPairChannel()) {
				continue;
			}
			if (teamMember.isMatch(team)) {
				// 已经战斗过的对手
				continue;
			}
			// For channel 8 each side's team id is taken from its last room, or -1 without rooms.
			// Sides with equal ids are skipped, and that includes two sides that both have no
			// rooms.
			if(team.getChannel() == 8){
				int guildIdOne = -1;
				int guildIdTwo = -1;
				for (RoomMember rm : team.getRoomList()) {
					guildIdOne = rm.getRoom().getTeamId();
				}
				for (RoomMember rm : teamMember.getRoomList()) {
					guildIdTwo = rm.getRoom().getTeamId();
				}
				if(guildIdOne == guildIdTwo){// 同一队伍不互相匹配
					continue;
				}
			}
			if (Math.abs(team.getPairValue() - averageLevel) < reference) {
				tagerList.add(team);
			} else {
				// A pair value of 3000 or more on both sides matches regardless of reference.
				if (team.getPairValue() >= 3000 && averageLevel >= 3000) {
					// 双方实力值都不低于3000时也可匹配
					tagerList.add(team);
				}
			}
		}

		if (tagerList.size() > 0) {
			if (teamMember.getChannel() == 1) {// 优先找战斗力接近的
				TeamMember tager = null;
				for (int i = 4; i <= 10; i++) {
					tager = getTeamMemberByFighting(teamMember, tagerList, i);
					if (null != tager) {
						break;
					}
				}
				return tager;
			} else {// 其余直接返回
				return tagerList.get(ServiceUtils.getRandomNum(0, tagerList.size()));
			}
		}

		return null;
	}

	private TeamMember getTeamMemberByFighting(TeamMember teamMember, List<TeamMember> tagerList, int count) {

		// The tolerance is a percentage of this side's fighting value, done in integer math.
		// Fighting 1500 at count 4 gives 1500*4*2/100 = 120. Any candidate within 120, inclusive,
		// qualifies, and one is picked at random.
		int finghting = teamMember.getFighting() * count * 2 / 100;

		List<TeamMember> newList = new ArrayList<TeamMember>();
		for (TeamMember tager : tagerList) {
			if (Math.abs(tager.getFighting() - teamMember.getFighting()) <= finghting) {
				newList.add(tager);
			}
		}
		if (newList.size() > 0) {
			return newList.get(ServiceUtils.getRandomNum(0, newList.size()));
		}

		return null;
	}

	/**
	 * 从单人匹配中为小组寻找对手
	 * @param teamMember 需要寻找匹配的小组
	 * @param hallMemberList 备选匹配集合
	 * @param reference 匹配标准
	 * @return TeamMember
	 */
	private TeamMember getTeamMemberByHall(TeamMember teamMember, List<HallMember> hallMemberList, double reference) {
		// 寻找大体匹配的队友
		List<HallMember> tagerList = new ArrayList<HallMember>();
		int averageLevel = teamMember.getPairValue();
		// The opponent side needs as many single players as this side has players. For example, a
		// 2-player side takes 2 hall players.
		int needNum = teamMember.getPlayerNum();

		ISessionService sessionService = ServiceManager.getManager().getSessionService();

		for (HallMember hall : hallMemberList) {
			if (!hall.inTeaming()) {
				continue;
			}
			// 过滤跨服玩家
			if (!sessionService.isThesameTeam(hall.getServerId(), teamMember.getServerId())) {
				continue;
			}
			// 排位战只匹配同服玩家
			if (teamMember.isRankBattle() && !teamMember.getServerId().equals(hall.getServerId())) {
				continue;
			}
			if (hall.getPairChannel() != teamMember.getPairChannel()) {
				continue;
			}

			if (teamMember.isMatch(hall)) {
				// 已经战斗过的对手
				continue;
			}
			if (Math.abs(hall.getPairValue() - averageLevel) < reference) {
				tagerList.add(hall);
				if (tagerList.size() >= needNum) {
					break;
				}
			}
		}

		// 获得队友满员
		if (tagerList.size() >= needNum) {
			// 优先找战斗力接近的
			if (teamMember.getChannel() == 1) {
				// The candidate list was already capped at needNum, so each fighting filter can
				// only shrink it. A side forms only when every chosen player falls within one
				// tolerance, at most 20% at i=10. If none fits, the i=10 result is too short and
				// null follows.
				List<HallMember> newList = new ArrayList<HallMember>(tagerList);
				tagerList.clear();
				for (int i = 4; i <= 10; i++) {
					tagerList = getHallMemberByFighting(teamMember, newList, i);
					if (tagerList.size() >= needNum) {
						break;
					}
				}
			}
		}

		// 组建匹配的玩家
		TeamMember tagerMember = null;
		if (tagerList.size() >= needNum) {
			tagerMember = new TeamMember(teamMember.getChannel(), teamMember.getBattleMode(), teamMember.getSchedule(), teamMember.getServerId());
			for (HallMember hallMember : tagerList) {
				// Unlike the other finders, this one sets matched hall players to pairing itself,
				// so they stop counting as teaming at once.
				hallMember.setStatus(STATUS_PAIRING);
				tagerMember.addHall(hallMember);
			}
		}

		return tagerMember;
	}

	/**
	 * 获取战斗力接近的HallMember
	 * @param teamMember 需要寻找匹配的小组
	 * @param tagerList 备选匹配集合
	 * @param count 战斗力差距系数
	 * @return List<HallMember>
	 */
	private List<HallMember> getHallMemberByFighting(TeamMember teamMember, List<HallMember> tagerList, int count) {

		int finghting = teamMember.getFighting() * count * 2 / 100;

		List<HallMember> newList = new ArrayList<HallMember>();
		for (HallMember tager : tagerList) {
			if (Math.abs(tager.getPlayer().getFighting() - teamMember.getFighting()) <= finghting) {
				newList.add(tager);
			}
		}
		return newList;
	}

	/**
	 * 加入一个首次组对的房间
	 * 
	 * @param room
	 */
	public synchronized void addPairRoom(Room room) {
		// Synchronized together with the lookup, so a room is queued once. A repeated call keeps
		// the old count, unless the old entry was cancelled, in which case it is replaced.
		RoomMember oldRoom = roomMemberMap.get(room.getId());
		// An entry that is still teaming, pairing or finished is left unchanged, and the call has
		// no effect.
		if (null == oldRoom || oldRoom.inCalling()) {
			RoomMember randomRoom = new RoomMember(room);
			roomMemberMap.put(room.getId(), randomRoom);
		}
	}

	/**
	 * 中止一个组对房间
	 * 
	 * @param roomId
	 */
	public void extPairRoom(int roomId) {
		// This method is not synchronized. Setting calling lets the next removal loop drop the
		// entry and lets addPairRoom replace it.
		RoomMember randomRoom = roomMemberMap.get(roomId);
		if (null != randomRoom) {
			// 改变房间状态
			randomRoom.setStatus(STATUS_CALLING);
			// 设置房间状态为休闲状态
			ServiceManager.getManager().getRoomService().changBattleStatus(randomRoom.getRoom(), 0);
			// 发送取消匹配的协议
			if (randomRoom.getRoom() != null && randomRoom.getChannel() == 9) {
				List<Seat> seatList = randomRoom.getRoom().getSeatList();
				for (Seat seat : seatList) {
					if (seat.isRobot() || null == seat.getPlayer()) {
						continue;
					}
					CrossEndHeroPairOk cehp = new CrossEndHeroPairOk();
					cehp.setPlayerId(seat.getPlayer().getId());
					seat.getPlayer().sendData(cehp);
				}
			} else {
				EndPairOk epok = new EndPairOk();
				epok.setRoomId(roomId);
				List<Seat> seatList = randomRoom.getRoom().getSeatList();
				for (Seat seat : seatList) {
					if (seat.isRobot() || null == seat.getPlayer()) {
						continue;
					}
					seat.getPlayer().sendData(epok);
				}
			}
		}
	}

	/**
	 * 移除一个组对房间
	 * 
	 * @param randomRoom
	 */
	private void remPairRoom(RoomMember randomRoom) {
		// Entries are keyed by room id, matching addPairRoom. Only this exact entry is removed.
		roomMemberMap.remove(randomRoom.getRoom().getId(), randomRoom);
	}

	/**
	 * 加入一个首次组对玩家
	 * 
	 * @param player
	 */
	public synchronized void addPairHall(WorldPlayer player, int channel, int battleMode, int schedule) {
		// Synchronized with extPairHall so a lookup and its change happen together. A new entry
		// starts teaming.
		HallMember hallMember = hallMemberMap.get(player.getId());
		if (null == hallMember) {
			hallMember = new HallMember(player, channel, battleMode, schedule);
			hallMemberMap.put(player.getId(), hallMember);
		} else {
			// Only a cancelled entry is revived, with count reset to 0. An entry that is teaming,
			// pairing or finished is left as is, and the channel, mode and schedule arguments are
			// then ignored.
			if (hallMember.getStatus() == STATUS_CALLING) {
				hallMember.setCount(0);
				hallMember.setStatus(STATUS_TEAMING);
			}
		}
	}

	/**
	 * 中止一个组对玩家
	 * 
	 * @param playerId
	 */
	public synchronized void extPairHall(int playerId) {
		HallMember hallMember = hallMemberMap.get(playerId);
		// Finished entries are already handed to battle and cannot be cancelled. A calling entry
		// is either dropped by the next checkHall or revived by addPairHall, whichever runs first.
		if (null != hallMember && hallMember.getStatus() != STATUS_FINISH) {
			// 更改状态为被呼叫
			hallMember.setStatus(STATUS_CALLING);

			// 发送取消匹配的协议
			EndPairOk epok = new EndPairOk();
			hallMember.getPlayer().sendData(epok);
		}
	}

	/**
	 * 移除一个组对玩家
	 * 
	 * @param hallMember
	 */
	private void remPairHall(HallMember hallMember) {
		// This removes whatever entry is mapped to this player id.
		hallMemberMap.remove(hallMember.getPlayer().getId());
	}

	/**
	 * 组合好的小队发起战斗
	 * 
	 * @param teamMembers
	 */
	public void battleStart(TeamMember... teamMembers) {
		Set<Integer> set = new HashSet<Integer>();
		List<Integer> roomIdList = new ArrayList<Integer>();
		//单排匹配记录匹配的对手
		if (teamMembers[0].getPlayerNum() == 1 && teamMembers.length == 2) {
			teamMembers[0].getWners().setMatchId(teamMembers[1].getWners().getId());
			teamMembers[1].getWners().setMatchId(teamMembers[0].getWners().getId());
		}

		List<Member> memberList = new ArrayList<Member>();
		Map<Integer, Integer> pidAndRoomId = new HashMap<Integer, Integer>();

		// Rooms and hall players on every side are locked as finished, and rooms move to battle
		// status 2. Members are concatenated side by side, and createBattle's half split into
		// camps relies on that order.
		for (TeamMember teamMember : teamMembers) {
			for (RoomMember randomRoom : teamMember.getRoomList()) {
				for (Seat seat : randomRoom.getRoom().getSeatList()) {
					if (seat != null && seat.getPlayer() != null) {
						pidAndRoomId.put(seat.getPlayer().getId(), randomRoom.getRoom().getId());
						set.add(randomRoom.getRoom().getId());
					}
				}
				// 锁定房间状态
				randomRoom.setStatus(STATUS_FINISH);
				// 设置房间状态为战斗状态
				ServiceManager.getManager().getRoomService().changBattleStatus(randomRoom.getRoom(), 2);
			}
			for (HallMember hallMember : teamMember.getHallList()) {
				// 锁定玩家状态
				hallMember.setStatus(STATUS_FINISH);
			}
			// 合并成员集合
			memberList.addAll(teamMember.getMemberList());
		}

		// roomIdList holds one entry per member present at this point, in member order. Hall
		// players get -1, and robots added below get no entry.
		for (Member member : memberList) {
			if (pidAndRoomId.containsKey(member.getPlayer().getId())) {
				roomIdList.add(pidAndRoomId.get(member.getPlayer().getId()));
			} else {
				roomIdList.add(-1);
			}
		}
		// For channel 10, the room ids and every member's id and name are logged whenever a robot
		// is in the battle.
		if (teamMembers[0].getChannel() == 10) {
			boolean flag = false;
			for (Member member : memberList) {
				if (member.isRobot()) {
					flag = true;
					break;
				}
			}
			if (flag) {
				StringBuilder sb = new StringBuilder();
				sb.append("teamId is : ");
				for (int teamId : set) {
					sb.append(teamId).append(";");
				}
				sb.append("playerId is : ");
				for (Member member : memberList) {
					sb.append(member.getPlayer().getId()).append(",name is : ").append(member.getPlayer().getName()).append(",");
				}
				log.info(sb.toString());
			}
		}

		int needNum = 0;
		int startMode = 1;
		int battleMode = teamMembers[0].getBattleMode();
		int channel = teamMembers[0].getChannel();
		int schedule = teamMembers[0].getSchedule();
		//判断战斗模式和人数
		if (battleMode == 3) {
			if (channel == 2) {
				needNum = 5;
			} else {
				needNum = 6;
			}
		} else if (channel == 3) {
			needNum = ServiceManager.getManager().getRoomService().getPwNumMode() * 2;
		} else if (battleMode == 4) {
			needNum = 6;
		} else if (battleMode == 2) {
			needNum = 6;
		} else if (battleMode == 6) {
			needNum = 4;
		} else if (battleMode == 5) {
			needNum = 4;
		} else if (battleMode == 8) {
			needNum = 5;
		} else {
			if (battleMode != 9) {
				createBattle(ServiceUtils.getInts(roomIdList.toArray()), memberList, 1, 1, teamMembers[0].getPlayerNum(),
						battleMode, channel, schedule, false);
				return;
			}
			needNum = ServiceManager.getManager().getRoomService().getJhNumMode() * 2;
		}

		try {
			// 有不足的人数，使用机器人补充
			if (memberList.size() < needNum) {
				Set<Integer> idMap = new HashSet<Integer>();
				for (Member member : memberList) {
					idMap.add(member.getPlayer().getId());
				}
				// 玩家身份与机器人混合
				while (memberList.size() < needNum) {
					// getRobotMember adds each robot's id to idMap before the level check. A robot
					// under level 25 skipped for channel 2 is therefore never offered again, and
					// the loop moves on to other robots.
					Member member = getRobotMember(idMap, teamMembers[0].getLevel(), teamMembers[0].getServerId());
					// 该频道只使用25级及以上的机器人
					if (channel == 2 && null != member && member.getPlayer().getLevel() < 25) {
						continue;
					}
					// Rooms are reset to battle status 0 before throwing. The catch below resets
					// them again and notifies every human.
					if (null == member) {
						// 还原房间状态
						for (TeamMember teamMember : teamMembers) {
							for (RoomMember randomRoom : teamMember.getRoomList()) {
								ServiceManager.getManager().getRoomService().changBattleStatus(randomRoom.getRoom(), 0);
							}
						}
						throw new Exception("缺少机器人,battleChannel:" + channel);
					} else {
						memberList.add(member);
					}
				}
			}

			// 地图ID，1表示随机地图
			int mapId = 1;
			// 发送战斗开始的协议
			createBattle(ServiceUtils.getInts(roomIdList.toArray()), memberList, startMode, mapId, memberList.size(), battleMode, channel, schedule, false);
		} catch (Exception e) {
			log.error(e, e);
			// 还原房间状态
			for (TeamMember teamMember : teamMembers) {
				for (RoomMember randomRoom : teamMember.getRoomList()) {
					ServiceManager.getManager().getRoomService().changBattleStatus(randomRoom.getRoom(), 0);
				}
			}

			for (Member member : memberList) {
				if (!member.isRobot()) {
					member.getPlayer().sendData(makePairFail);
				}
			}
		}
	}

	/**
	 * 交给机器人战斗
	 * 
	 * @param teamMember
	 * @param isNovice
	 */
	private void battleToRobot(TeamMember teamMember, boolean isNovice) {
		// 地图ID，1表示随机地图
		int mapId = 1;

		// Rooms and hall players are locked as finished before any robot is fetched. If fetching
		// fails, the entries stay finished and the removal loops drop them.
		List<Integer> roomIdList = new ArrayList<Integer>();
		// 构建发送战斗的成员列表
		for (RoomMember randomRoom : teamMember.getRoomList()) {
			roomIdList.add(randomRoom.getRoom().getId());
			// 锁定房间状态
			randomRoom.setStatus(STATUS_FINISH);
		}
		for (HallMember hallMember : teamMember.getHallList()) {
			// 锁定玩家状态
			hallMember.setStatus(STATUS_FINISH);
		}

		List<Member> memberList = teamMember.getMemberList();

		try {
			// 获得全部机器人
			Set<Integer> idMap = new HashSet<Integer>();
			// 玩家身份与机器人混合
			for (Member member : memberList) {
				idMap.add(member.getPlayer().getId());
				idMap.add(member.getPlayer().getMatchId());
			}
			List<Member> allList = new ArrayList<Member>();
			allList.addAll(memberList);
			// Robots fill up to twice the side's size. For example, 3 humans get 3 robot
			// opponents, and with the default half split the humans take camp 0 and the robots
			// camp 1.
			int size = memberList.size() * 2;
			while (allList.size() < size) {
				Member member = getRobotMember(idMap, teamMember.getLevel(), teamMember.getServerId());
				if (null == member) {
					throw new Exception("缺少机器人");
				}
				allList.add(member);
			}
			// Rooms move to battle status 2 only after all robots have been found, so a failure
			// leaves them needing only the reset to 0 below.
			for (RoomMember randomRoom : teamMember.getRoomList()) {
				// 设置房间状态为战斗状态
				ServiceManager.getManager().getRoomService().changBattleStatus(randomRoom.getRoom(), 2);
			}
			// 发送战斗开始的协议
			createBattle(ServiceUtils.getInts(roomIdList.toArray()), allList, 1, mapId, teamMember.getPlayerNum(),
					teamMember.getBattleMode(), teamMember.getChannel(), teamMember.getSchedule(), isNovice);
		} catch (Exception e) {
			log.error(e, e);
			// 还原房间状态
			for (RoomMember randomRoom : teamMember.getRoomList()) {
				ServiceManager.getManager().getRoomService().changBattleStatus(randomRoom.getRoom(), 0);
			}

			for (Member member : memberList) {
				if (!member.isRobot()) {
					member.getPlayer().sendData(makePairFail);
				}
			}
		}
	}

	/**
	 * 获得机器人成员
	 * @param idMap 不会使用的机器人集合
	 * @param level 寻找机器人的等级
	 * @param serverId 服务器标记
	 * @return Member
	 */
	private Member getRobotMember(Set<Integer> idMap, int level, String serverId) {
		// The chosen robot's id is added to the caller's set, so repeated calls within one battle
		// never return the same robot.
		WorldPlayer robot = ServiceManager.getManager().getRobotService().getRobot(idMap, level, serverId);
		if (null != robot) {
			Member member = new Member();
			member.setPlayer(robot);
			member.setRobot(true);
			idMap.add(robot.getId());
			return member;
		}
		return null;
	}

	/**
	 * 直接开始一场战斗
	 * 
	 * @param room
	 */
	public void createBattle(Room room) {
		// The seat index counts empty seats as well, so each member keeps its real seat position.
		// createBattle uses that position to split channel 10 camps.
		List<Member> memberList = new ArrayList<Member>();
		int playerNum = 0;
		int seatIndex = 0;
		// 加入所有玩家
		for (Seat seat : room.getSeatList()) {
			if (null != seat.getPlayer()) {
				playerNum++;
				Member member = new Member();
				memberList.add(member);
				member.setPlayer(seat.getPlayer());
				member.setRobot(seat.isRobot());
				member.setSeatIndex(seatIndex);
			}
			seatIndex++;
		}
		// 对抗模式默认双方人数对等
		if (room.getBattleMode() != 3 && room.getRoomChannel() != 5 
				&& room.getRoomChannel() != 12) {
			// With 6 seated players in a non-counter mode, numMode becomes 3. Battle mode 3 and
			// channels 5 and 12 keep the full count.
			playerNum = playerNum / 2;
		}

		// 设置房间状态为战斗状态
		ServiceManager.getManager().getRoomService().changBattleStatus(room, 2);

		// 房间ID，该频道schedule大于1时同时带上队伍ID
		if (room.getRoomChannel() == 9 && room.getSchedule() > 1) {
			// Channel 9 rooms past schedule 1 send the team id alongside the room id.
			createBattle(new int[] { room.getId(), room.getTeamId() }, memberList, room.getStartMode(), room.getMapId(), playerNum, room.getBattleMode(),
					room.getRoomChannel(), room.getSchedule(), false);
		} else {
			createBattle(new int[] { room.getId() }, memberList, room.getStartMode(), room.getMapId(), playerNum, room.getBattleMode(), room.getRoomChannel(),
					room.getSchedule(), false);
		}
	}

	/**
	 * 创建一场战斗
	 * 
	 * @param roomId
	 * @param memberList
	 * @param startMode
	 * @param mapId
	 * @param numMode
	 * @param battleMode
	 * @param channel
	 * @param schedule
	 * @param isNovice
	 */
	private void createBattle(int[] roomId, List<Member> memberList, int startMode, int mapId, int numMode, int battleMode, int channel, int schedule, boolean isNovice) {
		log.info("---------------------------------------CreateBattle star-----------------------------------------");
		// 检查是否存在重复玩家
		boolean check = true;
		// A repeated player id aborts the battle, and humans get the fail notice. Room battle
		// statuses are not reset here.
		Set<Integer> memberSet = new HashSet<Integer>();
		for (Member member : memberList) {
			if (memberSet.contains(member.getPlayer().getId())) {
				check = false;
				log.info("战斗中存在重复玩家 ID:" + member.getPlayer().getId());
				break;
			}
			memberSet.add(member.getPlayer().getId());
		}
		if (!check) {
			for (Member member : memberList) {
				if (!member.isRobot()) {
					member.getPlayer().sendData(makePairFail);
				}
			}
			return;
		}
		List<Integer> playerId = new ArrayList<Integer>();
		List<String> serverId = new ArrayList<String>();
		List<Boolean> robot = new ArrayList<Boolean>();
		List<Integer> camp = new ArrayList<Integer>();
		List<Integer> assist = new ArrayList<Integer>();
		// Integer halving: 5 members give a campSize of 2, so indexes 0 to 1 get camp 0 and
		// indexes 2 to 4 get camp 1.
		int campSize = memberList.size() / 2;
		if (battleMode == 3) {// 对抗模式依次分阵营
			numMode = memberList.size();
		}
		
		int gsIndex = 0;// 战斗模式8随机选出一名成员单独成阵营
		if(battleMode == 8){
			// For mode 8, one member chosen at random takes camp 1, and all other members take
			// camp 0.
			gsIndex = ServiceUtils.getRandomNum(0, memberList.size());
		}
		
		Member member;
		for (int index = 0; index < memberList.size(); index++) {
			member = memberList.get(index);
			playerId.add(member.getPlayer().getId());
			assist.add(member.getPlayer().getAssist());
			serverId.add(member.getPlayer().getServerId());
			robot.add(member.isRobot());
			// The camp rules are tried in order, so channels 4, 5, 6 and 12 put everyone in one
			// camp even in modes 3 and 8.
			if (channel == 5 || channel == 6
					|| channel == 4 || channel == 12) {// 这些频道所有成员同一阵营
				camp.add(0);
			} else if (battleMode == 3) {// 对抗模式依次分阵营
				camp.add(index);
			} else if (battleMode == 8){
				if(index == gsIndex){
					camp.add(1);
				}else{
					camp.add(0);
				}
			} else if(channel == 10){
				// Seats 0 to 2 form camp 0 and later seats camp 1. Members built without a seat
				// index fall into whichever side their stored value gives.
				camp.add(member.getSeatIndex() <= 2 ? 0 : 1);
			} else if (index < campSize) {
				camp.add(0);
			} else {
				camp.add(1);
			}

			log.info("PlayerName:" + member.getPlayer().getName() + " PlayerId:" + member.getPlayer().getId() + " ServerId:"
					+ member.getPlayer().getServerId() + " camp:" + camp.get(camp.size() - 1) + " robot:" + member.isRobot());
		}

		// Channel 12 keeps the given map. Other channels replace map 1 with a random battle map,
		// or pick from the novice maps for novice battles.
		if (channel != 12) {
			// 随机地图/新手地图
			if (!isNovice) {
				if (mapId == 1) {
					mapId = ServiceManager.getManager().getMapService().getRandomBattleMap();
				}
			} else {
				mapId = MapService.NOVICE_MAP_ID[ServiceUtils.getRandomNum(0, MapService.NOVICE_MAP_ID.length)];
			}
		}
		// The player, server, robot, camp and assist arrays are parallel and follow member order,
		// so the battle side can pair them by index.
		CrossCreateBattle ccb = new CrossCreateBattle();
		ccb.setMapId(mapId);
		ccb.setPlayerId(ServiceUtils.getInts(playerId.toArray()));
		ccb.setServerId(ServiceUtils.getStrings(serverId.toArray()));
		ccb.setRobot(ServiceUtils.getBooleans(robot.toArray()));
		ccb.setCamp(ServiceUtils.getInts(camp.toArray()));
		ccb.setNumMode(numMode);
		ccb.setBattleMode(battleMode);
		ccb.setStartMode(startMode);
		ccb.setBattleChannel(channel);
		ccb.setIsNovice(isNovice);
		ccb.setSchedule(schedule);
		ccb.setRoomId(roomId);
		ccb.setAssist(ServiceUtils.getInts(assist.toArray()));
		ServiceManager.getManager().getBattleSkeleton().send(ccb);
		// 打印创建信息
		log.info("battleId:0 mapId:" + mapId + " numMode:" + numMode + " battleMode:" + battleMode + " startMode:" + startMode
				+ " channel:" + channel);
		log.info("---------------------------------------CreateBattle end-----------------------------------------");
	}

	/**
	 * 获取当前状态
	 * 
	 * @return
	 */
	public static int getPairStatus() {
		// Returns the pairStatus value read by the last constructor, or 0 if it was never set.
		return STATUS_PAIR;
	}

}
