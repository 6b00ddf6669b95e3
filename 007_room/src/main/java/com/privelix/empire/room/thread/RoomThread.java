/*
 * Runs a named background thread that loops forever on a one-second tick, using a wrapping tick
 * counter to schedule room jobs: list broadcasts every fifth tick, robot readying, match starts,
 * joins and departures in open waiting rooms, then expiry of stale rooms and idle human seats.
 * Both services are fetched once, and errors are caught per tick and per room so the loop keeps
 * running.
 */
package com.privelix.empire.room.thread;

import com.privelix.empire.protocol.data.room.CrossMakePair;
import com.privelix.empire.room.bean.Room;
import com.privelix.empire.room.bean.Seat;
import com.privelix.empire.room.bean.WorldPlayer;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.service.impl.RobotService;
import com.privelix.empire.room.service.impl.RoomService;
import com.privelix.empire.room.util.ServiceUtils;
import com.privelix.net.ProtocolFactory;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RoomThread implements Runnable {
	/**
	 * Milliseconds a connected human seat may go without a new shake time before removal.
	 */
	public static final int OUT_TIME = 30000;
	/**
	 * Milliseconds a lost seat may stay lost before removal.
	 */
	public static final int LOST_OUT_TIME = 40000;

	public void start() {
		Thread t = new Thread(this);
		t.setName("RoomThread-Thread");
		t.start();
	}

	@Override
	public void run() {
		RoomService roomService = ServiceManager.getManager().getRoomService();
		RobotService robotService = ServiceManager.getManager().getRobotService();
		int count = 0;
		while (true) {
			try {
				// After 9999999 the counter wraps to 0, a multiple of 3, 5 and 6, so that tick
				// runs every periodic job.
				count = ++count > 9999999 ? 0 : count;

				// Sleeping first delays the first jobs by a second; the real period is a second
				// plus the work time.
				Thread.sleep(1000);
				synRoomList(roomService, count);
				checkRobot(roomService, robotService, count);
				checkRoom(roomService);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

	}

	private void synRoomList(RoomService roomService, int count) {
		if (count % 5 == 0) {
			roomService.synRoomList(1); // 同步故事模式房间列表
			roomService.synRoomList(10); // 同步跨服战房间列表
			roomService.synBossRoomList(); // 同步世界BOSS房间列表
			roomService.synTeamWorldBossRoomList();
		}
	}

	private void checkRobot(RoomService roomService, RobotService robotService, int count) {
		try {
			List<Room> roomList = roomService.getWaitRoomList(10);
			for (int i = roomList.size() - 1; i >= 0; i--) {
				try {
					Room room = roomList.get(i);
					// Robots only act in rooms whose password is "-1".
					if (!room.getPassWord().equals("-1")) {
						continue;
					}
					// Every sixth tick there is a 70% chance of a start attempt, which startGame
					// may still refuse.
					if (count % 6 == 0) {
						int random = ServiceUtils.getRandomNum(0, 100);
						if (random < 70) {
							startGame(roomService, room);
						}
					}
					// Every third tick, robot-flagged seats the robot service no longer recognises
					// are removed, and the break lets at most one unready robot per room get
					// ready, each with a 70% chance.
					if (count % 3 == 0) {
						for (Seat seat : room.getSeatList()) {
							if (null == seat.getPlayer() || !seat.isRobot()) {
								continue;
							}
							if (!robotService.isRobot(seat.getPlayer().getId())) {
								roomService.exRoom(room.getId(), seat.getPlayer().getId(), seat.getIndex());
								roomService.synRoomInfo(room.getId());
								continue;
							}

							if (seat.isReady()) {
								continue;
							}
							int random = ServiceUtils.getRandomNum(0, 100);
							if (random < 70) {
								seat.setReady(true);
								roomService.synRoomInfo(room.getId());
								break;
							}
						}
					}

					if (count % 5 == 0) {
						enterRobot(room, roomService, robotService);
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private void startGame(RoomService roomMservice, Room room) throws Exception {
		// Starts only when all are ready and the owner's seat, indexes 0 to 5, holds a robot.
		if (!ServiceManager.getManager().getRoomService().isAllReady(room.getId())) {
			return;
		}

		int index = roomMservice.getPlayerSeat(room.getId(), room.getWnersId());
		if (index < 0 || index > 5) {
			return;
		}
		Seat seat = room.getSeatList().get(index);
		if (!seat.isRobot()) {
			return;
		}

		// Start mode 2 also needs every occupied seat ready and the camps evenly split, so 2
		// against 1 refuses, unless battle mode is 3.
		if (2 == room.getStartMode()) {
			int s0 = 0;
			int s1 = 0;
			for (Seat seats : room.getSeatList()) {
				if (null == seats.getPlayer()) {
					continue;
				}
				if (!seats.isReady()) {
					return;
				} else {
					if (0 == seats.getCamp()) {
						s0++;
					} else {
						s1++;
					}
				}
			}
			if (s0 != s1 && room.getBattleMode() != 3) {
				return;
			}
		}

		// The match request goes through the protocol handler in the owner's name.
		CrossMakePair makePair = new CrossMakePair();
		makePair.setRoomId(room.getId());
		makePair.setPlayerId(room.getWnersId());
		ProtocolFactory.getDataHandler(CrossMakePair.class).handle(makePair);
	}

	private void enterRobot(Room room, RoomService roomService, RobotService robotService) throws Exception {
		int random = ServiceUtils.getRandomNum(0, 100);
		// 80% of calls may add a robot; the rest may remove one.
		if (random < 80) {
			// Capacity is numMode in start mode 3, else numMode times startMode, for example 2
			// times 2 gives 4.
			int seatSize = room.getStartMode() == 3 ? room.getNumMode() : room.getNumMode() * room.getStartMode();
			if (room.getPlayerNum() < seatSize) {
				Set<Integer> idMap = new HashSet<>();
				int count = 0;
				int fighting = 0;
				for (Seat seat : room.getSeatList()) {
					WorldPlayer player = seat.getPlayer();
					if (null != player) {
						idMap.add(player.getId());
						fighting += player.getFighting();
						count++;
					}
				}
				if (count > 0) {
					fighting /= count;
				}

				try {
					WorldPlayer robot = robotService.getRobot(idMap, room.getLevel(), room.getServerId());
					if (null != robot) {
						int result = roomService.enRoom(room.getId(), robot, room.getPassWord(), true,
								room.getRoomChannel(), 0, robot.getTopMapId());
						if (result > -1) {
							roomService.synRoomInfo(room.getId());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// A robot owner leaves; otherwise a random seat is emptied only if it holds a robot.
			Seat seat = room.getSeatList().get(roomService.getPlayerSeat(room.getId(), room.getWnersId()));
			WorldPlayer player = seat.getPlayer();
			if (seat.isRobot()) {
				roomService.exRoom(room.getId(), player.getId(), seat.getIndex());
				roomService.synRoomInfo(room.getId());
			} else {
				random = ServiceUtils.getRandomNum(0, room.getSeatList().size());
				seat = room.getSeatList().get(random);
				// remove the robot sitting in the randomly picked seat
				player = seat.getPlayer();
				if (seat.isRobot() && null != player) {
					roomService.exRoom(room.getId(), player.getId(), seat.getIndex());
					roomService.synRoomInfo(room.getId());
				}
			}
		}
	}

	private void checkRoom(RoomService roomService) throws Exception {
		List<Room> roomList = roomService.getAllRoomList();
		for (Room room : roomList) {
			try {
				// Rooms under 20 seconds old are skipped; older empty rooms are deleted.
				if (System.currentTimeMillis() - room.getCreateTime() > 20000) {
					if (room.getPlayerNum() == 0) {
						roomService.deletRoom(room);
						continue;
					}
					List<Seat> seatList = room.getSeatList();
					for (Seat seat : seatList) {
						// Robots never time out; humans are judged by shake time when connected
						// and lost time when lost, and >= means exactly 30000 ms since the last
						// shake removes them.
						if (seat.isRobot() || null == seat.getPlayer()) {
							continue;
						}
						if (!seat.isLost()) {
							if (System.currentTimeMillis() - seat.getShakeTime() >= OUT_TIME) {
								roomService.exRoom(room.getId(), seat.getPlayer().getId(), seat.getIndex());
								roomService.synRoomInfo(room.getId());
							}
						} else {
							if (System.currentTimeMillis() - seat.getLostTime() >= LOST_OUT_TIME) {
								roomService.exRoom(room.getId(), seat.getPlayer().getId(), seat.getIndex());
								roomService.synRoomInfo(room.getId());
							}
						}
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
}
