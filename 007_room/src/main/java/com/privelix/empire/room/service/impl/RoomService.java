/*
 * Keeps the in-memory registry of game rooms. It allocates room ids, builds six-seat rooms, and
 * handles joining, leaving, opening and closing seats, readiness and owner hand-over. Each room's
 * seat list is indexed 0 to 5: seats 0 to 2 form camp 0 and seats 3 to 5 camp 1, or each seat is
 * its own camp in battle mode 3, and in start mode 2 seat i is paired with seat i±3. Most seat
 * changes lock on the Room object, while id allocation and room deletion lock this service. Room
 * snapshots become channel-specific EnterRoomOk messages sent to seated players, and room lists go
 * to each server, filtered by that server's team through the session service.
 */
package com.privelix.empire.room.service.impl;

import com.privelix.empire.protocol.data.room.GetRoomListOk;
import com.privelix.empire.protocol.data.room.QuitRoomOk;
import com.privelix.empire.protocol.data.teamworldboss.EnterRoomOk;
import com.privelix.empire.room.bean.Room;
import com.privelix.empire.room.bean.Seat;
import com.privelix.empire.room.bean.WorldPlayer;
import com.privelix.empire.room.service.ISessionService;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.thread.RoomThread;
import com.privelix.empire.room.util.ServiceUtils;
import com.privelix.protocol.data.AbstractData;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * 房间处理对像
 */
public class RoomService {
	/**
	 * Shared by every method here for error logging; several sync methods log and swallow
	 * exceptions rather than propagate them.
	 */
	private static final Logger log = Logger.getLogger(RoomService.class);

	// 房间ID占用标记
	private static boolean[] roomSeat = new boolean[1000000];
	// 回收的房间ID
	private static List<Integer> roomList = new LinkedList<>();

	// 存储所有房间
	private Map<Integer, Room> allRoomMap;
	
	// 存储所有缘份房间
	private Map<Integer, Integer> marryRoomMap;
	
	// 每次同步的房间数量上限
	private static int SYNSIZE = 20;

	/**
	 * Both maps are concurrent because rooms are added, looked up and removed from different
	 * threads; per-room consistency still depends on locking the Room itself.
	 */
	public RoomService() {
		allRoomMap = new ConcurrentHashMap<Integer, Room>();
		marryRoomMap = new ConcurrentHashMap<>();
	}

	/**
	 * 服务开启
	 */
	public void start() {
		// 清理房间线程
		RoomThread roomThread = new RoomThread();
		// A new RoomThread is created and started on every call, so start is expected to run once
		// per service.
		roomThread.start();
	}

	/**
	 * 判断是不是同一战队
	 * 
	 * @param myId
	 * @param tagetId
	 * @return
	 */
	public boolean isInTeam(String myId, String tagetId) {
		// Two server ids count as the same team when the session service maps them to the same
		// team number; enRoom uses this to let players from another node join.
		ISessionService sessionService = ServiceManager.getManager().getSessionService();
		int myTeam = sessionService.getTeamByServerId(myId);
		int tagetTeam = sessionService.getTeamByServerId(tagetId);
		return myTeam == tagetTeam;
	}
	
	/**
	 * 创建房间
	 * 
	 * @param player
	 *            开房玩家，即房主
	 * @param roomName
	 *            房间名
	 * @param battleMode
	 *            战斗模式
	 * @param numMode
	 *            开启的座位人数
	 * @param passWord
	 *            房间密码
	 * @param startMode
	 *            2组队
	 * @param channel
	 *            频道
	 * @param mapId
	 * @param mapNum
	 * @param schedule
	 * @return
	 */
	public Room createRoom(WorldPlayer player, String roomName, int battleMode, int numMode, String passWord, int startMode, int channel,int mapId,int mapNum,int schedule) throws Exception {
		// 玩家人数
		if (battleMode == 3) { // 各座位独立阵营，最多6人
			// Battle mode 3 gives each seat its own camp, so up to six seats may be opened; any
			// out-of-range request, e.g. 0 or 7, falls back to the maximum of 6.
			if (numMode < 1 || numMode > 6) {
				numMode = 6;
			}
		} else {
			// 默认最多3人
			if (numMode < 1 || numMode > 3) {
				// Other modes open at most one side of three seats; for example numMode 5 with
				// battle mode 1 becomes 3.
				numMode = 3;
			}
		}
		// 创建房间对像
		Room room = new Room(getRoomId());
		// 座位列表
		CopyOnWriteArrayList<Seat> seatList = new CopyOnWriteArrayList<Seat>();
		// 创建座位
		Seat seat;
		// Six seats are always created regardless of numMode, so later code can index 0 to 5
		// without bounds checks against the list size.
		for (int index = 0; index < 6; index++) {
			seat = new Seat();
			if (index < 3) {
				// Default camp split: seats 0 to 2 on the left (camp 0), seats 3 to 5 on the right
				// (camp 1).
				seat.setCamp(0);
			} else {
				seat.setCamp(1);
			}

			if (3 == battleMode) {
				// Battle mode 3 overrides the split so the camp equals the seat index, giving six
				// separate camps.
				seat.setCamp(index);
			}

			// 根据房间人数开启座位
			if (index < numMode) {
				// The first numMode seats on the left are opened.
				seat.setUsed(true);
			} else {
				// 2开启组队模式时，右边座位也要根据人数做响应开启
				if (2 == startMode) {
					// In start mode 2 the right side mirrors the left: with numMode 2, seats 3 and
					// 4 also open (3-3=0 and 4-3=1 are below 2), giving seats 0, 1, 3, 4.
					if (index > 2) {
						if (index - 3 < numMode) {
							seat.setUsed(true);
						}
					}
				}
			}
			seat.setIndex(index);
			seatList.add(seat);
		}
		// numMode is stored after clamping, so it records seats per side in start mode 2, or total
		// open seats otherwise.
		room.setMapId(mapId);
		room.setRoomChannel(channel);
		room.setSeatList(seatList);
		room.setRoomName(roomName);
		room.setMapNum(mapNum);
		room.setBattleMode(battleMode);
		room.setNumMode(numMode);
		room.setPassWord(passWord);
		room.setWners(player);
		room.setServerId(player.getServerId());
		room.setStartMode(startMode);
		room.setSchedule(schedule);
		
		// The room must be fully configured before addRoom, because addRoom reads the channel and
		// owner to decide whether to register a paired-room entry.
		addRoom(room);
		return room;
	}

	/**
	 * 开启座位
	 * 
	 * @param roomId
	 * @param playerId
	 * @param index
	 * @throws Exception
	 */
	public void turnOnSeat(int roomId, int playerId, int index) throws Exception {
		// Index is checked first because the seat list always has six entries and get would
		// otherwise throw an unchecked exception.
		if (index < 0 || index >= 6) {
			throw new Exception("\u5ea7\u4f4d\u8d85\u51fa\u8303\u56f4 index:" + index);
		}
		Room room = allRoomMap.get(roomId);
		if (room == null) {
			throw new Exception("\u627e\u4e0d\u5230\u5bf9\u5e94\u7684\u623f\u95f4ID:" + roomId);
		}
		// Only the room owner may open seats; a mismatch is reported as an exception, not a return
		// code.
		if (room.getWnersId() != playerId) {
			throw new Exception("\u975e\u623f\u4e3b\u4e0d\u80fd\u5f00\u5173\u5ea7\u4f4d wnersId:" + room.getWnersId() + " playerId:" + playerId);
		}
		List<Seat> seatList = room.getSeatList();
		Seat s = seatList.get(index);
		// This method changes seat flags without locking the room, unlike turnOffSeat.
		s.setUsed(true);
		
		// 组队模式对方也必须打开
		if (2 == room.getStartMode()) {
			// 左右座位对应
			if (index < 3) {
				// Left seat i pairs with right seat i+3 and vice versa, so both halves stay
				// symmetrical in start mode 2.
				index += 3;
			} else {
				index -= 3;
			}
			s = seatList.get(index);
			s.setUsed(true);
		}
		// numMode is recounted from the open flags rather than incremented, so opening an already
		// open seat leaves it unchanged.
		int numMode = 0;
		for (Seat seat : seatList) {
			if (seat.isUsed()) {
				numMode++;
			}
		}
		if(room.getStartMode() == 2) {
			// In start mode 2 the count is halved to give seats per side: opening seat 2 when 0,
			// 1, 3, 4 are open also opens 5, giving 6 open seats and numMode 3.
			numMode = numMode / 2;
		}
		room.setNumMode(numMode);
	}

	/**
	 * 关闭座位 (座位上有玩家时不关闭)
	 * 
	 * @param roomId
	 * @param playerId
	 * @param index
	 * @throws Exception
	 */
	public void turnOffSeat(int roomId, int playerId, int index) throws Exception {
		if (index < 0 || index >= 6) {
			throw new Exception("\u5ea7\u4f4d\u8d85\u51fa\u8303\u56f4 index:" + index);
		}
		Room room = allRoomMap.get(roomId);
		if (room == null) {
			throw new Exception("\u627e\u4e0d\u5230\u5bf9\u5e94\u7684\u623f\u95f4ID:" + roomId);
		}
		if (room.getWnersId() != playerId) {
			throw new Exception("\u975e\u623f\u4e3b\u4e0d\u80fd\u5f00\u5173\u5ea7\u4f4d wnersId:" + room.getWnersId() + " playerId:" + playerId);
		}
		// The room lock keeps another thread from seating a player between the occupancy checks
		// below and the seat being closed.
		synchronized (room) {
			Seat seat = room.getSeatList().get(index);
			if (seat.getPlayer() != null) {
				// A seat with a player stays open and the call returns quietly; the mirrored seat
				// below is handled differently and throws.
				return;
			}
			// 组队模式对方也必须关闭
			if (2 == room.getStartMode()) {
				// 左右座位对应
				if (index < 3) {
					index += 3;
				} else {
					index -= 3;
				}

				Seat seat2 = room.getSeatList().get(index);
				if (seat2.getPlayer() != null) {
					// The throw happens before either seat is closed, so an occupied mirror seat
					// leaves both seats open.
					throw new Exception("\u5ea7\u4f4d\u4e0a\u5df2\u6709\u73a9\u5bb6 index:" + index);
				}
				seat2.setUsed(false);
			}
			seat.setUsed(false);
			
			List<Seat> seatList = room.getSeatList();
			// Recounted as in turnOnSeat: closing seat 1 when 0, 1, 3, 4 are open also closes 4,
			// leaving 2 open seats and numMode 1 in start mode 2.
			int numMode = 0;
			for (Seat s : seatList) {
				if (s.isUsed()) {
					numMode++;
				}
			}
			if(room.getStartMode() == 2) {
				numMode = numMode / 2;
			}
			room.setNumMode(numMode);
		}
	}

	/**
	 * 准备
	 * 
	 * @param roomId
	 * @param playerId
	 * @param index
	 * @param mark
	 * @return 0成功，其它为错误码
	 */
	public int playerReady(int roomId, int playerId, int index, boolean mark) {

		// Return codes: 6 bad index, 1 no room, 2 room not idle, 4 empty seat, 5 seat held by
		// another player, 0 done.
		Room room = null;
		if (index < 0 || index >= 6) {
			return 6;
		}

		room = allRoomMap.get(roomId);
		if (room == null) {
			return 1;
		}
		// Locking the room keeps the battle status check and the ready change together, so
		// readiness cannot change after a battle has started.
		synchronized (room) {
			if (room.getBattleStatus() != 0) {
				return 2;
			}
			Seat seat = room.getSeatList().get(index);
			if (seat.getPlayer() == null) {
				return 4;
			}
			if (seat.getPlayer().getId() != playerId) {
				return 5;
			}
			seat.setReady(mark);
		}
		return 0;
	}

	/**
	 * 更新房间信息
	 * 
	 * @param room
	 * @throws Exception
	 */
	public void updateRoom(Room room) throws Exception {
		// Re-applies the room's numMode to the seat layout, then moves players off closed seats
		// onto open empty ones, and removes whoever still does not fit. Callers set numMode on the
		// room before calling this.
		synchronized (room) {

			List<Seat> seatList = room.getSeatList();
			List<Seat> newList = new ArrayList<Seat>();
			Seat seat = null;
			// Counts seats opened in this pass; the room's numMode is read throughout the loop and
			// only overwritten after it.
			int numMode = 0;
			// 设置座位情况
			for (int index = 0; index < 6; index++) {
				seat = seatList.get(index);
				// Same opening rule as createRoom: the first numMode seats on the left, mirrored
				// on the right in start mode 2; every other seat is closed.
				if (index < room.getNumMode()) {
					seat.setUsed(true);
					numMode++;
				} else {
					if (2 == room.getStartMode()) {
						if (index > 2) {
							if (index - 3 < room.getNumMode()) {
								seat.setUsed(true);
								numMode++;
							} else {
								seat.setUsed(false);
							}
						} else {
							seat.setUsed(false);
						}
					} else {
						seat.setUsed(false);
					}
				}
				// Players left on closed seats are collected for relocation, with the owner
				// inserted at the front so the owner is placed first.
				if (!seat.isUsed()) {
					if (null != seat.getPlayer()) {
						if (seat.getPlayer().getId() == room.getWnersId()) {
							newList.add(0, seat);
						} else {
							newList.add(seat);
						}
					}
				}

				// Camps are reset as in createRoom so a battle mode change made before this call
				// also takes effect here.
				if (index < 3) {
					seat.setCamp(0);
				} else {
					seat.setCamp(1);
				}
				if (3 == room.getBattleMode()) {
					seat.setCamp(index);
				}
			}
			if(room.getStartMode() == 2) {
				// Halved for start mode 2, e.g. numMode 2 opens seats 0, 1, 3, 4, the count is 4
				// and the stored value is 2.
				numMode = numMode / 2;
			}
			room.setNumMode(numMode);
			Seat seat1;
			// Displaced players fill open empty seats in seat order; ready and robot flags move
			// with them and their old seat is emptied.
			for (Seat s : seatList) {
				if (newList.size() == 0) {
					break;
				}
				if (s.isUsed()) {
					if (s.getPlayer() == null) {
						seat1 = newList.remove(0);
						s.setReady(seat1.isReady());
						s.setRobot(seat1.isRobot());
						s.setPlayer(seat1.getPlayer());
						seat1.setPlayer(null);
						seat1.setRobot(false);
					}
				}
			}

			if (newList.size() > 0) {
				// If the owner could not be placed, the owner takes seat 0 and whoever sat there
				// swaps into the owner's leftover entry, so that person is removed in the loop
				// below instead.
				if (newList.get(0).getPlayer().getId() == room.getWnersId()) {
					seat1 = newList.get(0);
					Seat seat2 = seatList.get(0);
					Seat seat3 = seat2;

					WorldPlayer wr = seat3.getPlayer();
					seat3.setReady(seat1.isReady());
					seat3.setRobot(seat1.isRobot());
					seat3.setPlayer(seat1.getPlayer());
					seat1.setPlayer(wr);
				}
				// Every remaining leftover is removed from the room; only non-robot players are
				// told with a QuitRoomOk whose mark is true.
				for (Seat s : newList) {
					if (!s.isRobot()) {
						QuitRoomOk quitRoomOk = new QuitRoomOk();
						quitRoomOk.setMark(true);
						s.getPlayer().sendData(quitRoomOk);
					}
					s.setReady(false);
					s.setPlayer(null);
				}
			}
		}
	}

	/**
	 * 改变房间战斗状态
	 * 
	 * @param room
	 * @param battleStatus
	 */
	public void changBattleStatus(Room room, int battleStatus) {
		// Only stores the status; no lock is taken and no message is sent.
		room.setBattleStatus(battleStatus);
	}

	/**
	 * 进房间
	 * 
	 * @param roomId
	 * @param player
	 * @param passWord
	 * @param isRobot
	 * @param channel
	 * @param mapNum
	 * @param topMapId
	 * @return 成功时返回座位ID，否则返回负数错误码
	 */
	public int enRoom(int roomId, WorldPlayer player, String passWord, boolean isRobot, int channel,int mapNum,int topMapId) {
		// Returns the seat index on success. Errors: -1 missing room, wrong channel, other node
		// not in the same team, or channel 5 map mismatch; -2 battle started; -3 full or no open
		// seat; -4 wrong password; -9 channel 6 entry refused.
		Room room;
		room = allRoomMap.get(roomId);
		if (null == room) {
			return -1;
		}
		if(room.getRoomChannel() != channel) {
			return -1;
		}
		// Players from another node may join only when both nodes map to the same team in the
		// session service.
		if (!room.getServerId().equals(player.getServerId())) {//不是同一个节点
			if(!isInTeam(room.getServerId(), player.getServerId())) {//不是同一个战队
				return -1;
			}
		}
		synchronized (room) {
			// Channel 5 rooms need a matching map number and a top map id at least the room's map
			// id; e.g. room map 12 rejects topMapId 11.
			if(room.getRoomChannel() == 5) {// 地图房间校验
				int ret=0;
				if(room.getMapNum() != mapNum) {
					ret = -1;
				}
				if(topMapId < room.getMapId()) {
					ret = -1;
				}
				
				if(0!=ret) {
					// When map number 0 fails the check, the player's paired-room entry is dropped
					// from marryRoomMap before returning.
					if(mapNum == 0) {
						int marryId = getMarryId(player);
						marryRoomMap.remove(marryId);
					}
					
					return ret;
				}
			}
			// 房间已战斗
			if (0 != room.getBattleStatus()) {
				return -2;
			}

			// 防止重复进入
			Seat mySeat = getSeat(roomId, player.getId());
			if (null != mySeat) {
				return mySeat.getIndex();
			}
			// 房间满了
			if (room.isFull()) {
				return -3;
			}
			// 密码错误
			if (!room.getPassWord().toLowerCase().equals(passWord.toLowerCase())) {
				return -4;
			}
			
			// 缔婚房只允许房主及其配偶进入
			if(room.getRoomChannel() == 6) {
				// Channel 6 admits only the owner and a player whose couple id equals the owner's
				// id.
				if(player.getId() != room.getWnersId()) {
					if(player.getCoupleId() != room.getWnersId()) {
						return -9;
					}
				}
			}

			List<Seat> seatList = room.getSeatList();
			// 找到空的座位
			Seat playerSeat = null;
			// 在座位上找到自己
			for (Seat seat : seatList) {
				if (null != seat.getPlayer() && seat.getPlayer().getId() == player.getId()) {
					playerSeat = seat;
					break;
				}
			}

			// 座位上没找到自己
			if (null == playerSeat) {
				// Takes the first open, empty seat in index order, so players fill seats from 0
				// upward.
				for (Seat seat : seatList) {
					if (null == seat.getPlayer() && seat.isUsed()) {
						playerSeat = seat;
						break;
					}
				}
			}
			if (null != playerSeat) {
				int index = playerSeat.getIndex();
				// The seat is reset before seating the player, so lost, ready and battle-count
				// state from a previous occupant is cleared.
				playerSeat.setLost(false);
				playerSeat.setReady(false);
				playerSeat.setRobot(isRobot);
				playerSeat.setBattleTimes(0);
				playerSeat.setPlayer(player);
				// The shake time starts at entry time; comeBack refreshes it later.
				playerSeat.setShakeTime(System.currentTimeMillis());

				// 频道5的机器人直接准备
				if (isRobot && room.getRoomChannel() == 5) {
					playerSeat.setReady(true);
				}

				// 房主直接准备
				if (player.getId() == room.getWnersId()) {
					// The owner is marked ready at once, matching resetReady and changeWners,
					// which also keep the owner ready.
					playerSeat.setReady(true);
				}
				return index;
			}
		}
		return -3;
	}

	/**
	 * 重置房间准备状态
	 * 
	 * @param roomId
	 */
	public void resetReady(int roomId) {
		// The room id must exist; a missing room makes the seat list access throw.
		Room room = getRoom(roomId);
		List<Seat> seatList = room.getSeatList();
		WorldPlayer player1;
		for (Seat seat : seatList) {
			player1 = seat.getPlayer();
			if (player1 != null && player1.getId() == room.getWnersId()) {
				seat.setReady(true);
			} else {
				seat.setReady(false);
			}
		}
	}

	/**
	 * 同步房间信息
	 * 
	 * @param roomId
	 */
	public void synRoomInfo(int roomId) {
		// Sends the current room snapshot to each seated non-robot player, so call it after any
		// change to seats or readiness.
		Room room = getRoom(roomId);
		// 房间已解散
		if (room == null) {
			return;
		}
		// Rooms with battle status 2 are skipped, so nothing is pushed while that battle runs.
		if (2 == room.getBattleStatus()) {
			return;
		}
		// 获得房间信息
		AbstractData  enterRoomOk = getEnterRoomInfo(room);
		// 广播信息
		List<Seat> seatList = room.getSeatList();
		for (Seat s : seatList) {
			if (!s.isRobot() && null != s.getPlayer()) {
				// The same message object is sent to every recipient.
				s.getPlayer().sendData(enterRoomOk);
			}
		}

	}

	/**
	 * 获得房间信息
	 * @param room
	 * @return
	 */
	public AbstractData getEnterRoomInfo(Room room) {
		// Builds parallel arrays indexed by seat, one slot per seat whether occupied or not, and
		// packs them into one of three message types chosen by room channel.
		IRedisService redisService =ServiceManager.getManager().getRedisService();
		
		List<Seat> seatList = new ArrayList<>();
		// Copies the seat list so the loop reads a fixed snapshot even if seats change
		// concurrently.
		seatList.addAll(room.getSeatList());
		int playerNum = seatList.size();
		boolean[] seatUsed = new boolean[playerNum];
		int[] playerId = new int[playerNum];
		int[] serviceId = new int[playerNum];
		String[] playerName = new String[playerNum];
		int[] playerLevel = new int[playerNum];
		int[] tournamentLevel = new int[playerNum];
		int[] tournamentExp = new int[playerNum];
		int[] winNum = new int[playerNum];
		int[] playNum = new int[playerNum];
		boolean[] playerReady = new boolean[playerNum];
		int[] playerSex = new int[playerNum];
		// Five equipment ids per seat: seat i uses slots 5*i to 5*i+4 for head, face, body, weapon
		// and wing, e.g. seat 2 uses 10 to 14.
		int[] playerEquipment = new int[playerNum * 5];
		int[] playerEquipmentLevel = new int[playerNum];
		int[] vipLevel = new int[playerNum];
		String[] title = new String[playerNum];
		int[] fighting = new int[playerNum];
		String[] pet = new String[playerNum];
		String[] weaponExtranInfo = new String[playerNum];
		int[] skillId = new int[playerNum];
		String[] url = new String[playerNum];
		int[] teamId = new int[playerNum];
		String[] teamName = new String[playerNum];
		int[] headColour = new int[playerNum];
		int[] bodyColour = new int[playerNum];
		int[] mapStar = new int[playerNum];
		int[] matchLevel = new int[playerNum];
		int[] matchScore = new int[playerNum];
		int[] joinTimes = new int[playerNum];
		int[] winTimes = new int[playerNum];
		int[] continuousWinTimes = new int[playerNum];
		int[] guildWarScore = new int[playerNum];
		int[] assist = new int[playerNum];
		int[] teamWorldBossInspire = new int[playerNum];
		//统计有哪些战队有人参加
		Set<Integer> set = new HashSet<Integer>();
		
 		int tid = 0;
		Seat seat;
		WorldPlayer player;
		int index,playerCount = 0,tempInt;
		WorldPlayer [] players = new WorldPlayer[playerNum];
		for (int i = 0; i < playerNum; i++) {
			seat = seatList.get(i);
			seatUsed[i] = seat.isUsed();
			
			player = seat.getPlayer();
			index = 5 * i;
			if (null != player) {
				playerCount ++;
				players[i] = player;
				//统计战队
				set.add(player.getTeamId());
				tid = player.getTeamId();
				
				playerId[i] = player.getId();
				// The server id string must be numeric; parseInt throws NumberFormatException
				// otherwise, aborting the whole snapshot.
				serviceId[i] = Integer.parseInt(player.getServerId());
				playerName[i] = player.getName();
				playerLevel[i] = player.getLevel();
				tournamentLevel[i] = player.getSportsLevel();
				tournamentExp[i] = player.getSportsExp();
				winNum[i] = player.getBattleWinNum();
				playNum[i] = player.getBattlePalyNum();
				playerReady[i] = seat.isReady();
				playerSex[i] = player.getSex();
				playerEquipment[index] = player.getHeadId();
				playerEquipment[index + 1] = player.getFaceId();
				playerEquipment[index + 2] = player.getBodyId();
				playerEquipment[index + 3] = player.getWeaponId();
				playerEquipment[index + 4] = player.getWingId();
				weaponExtranInfo[i] = player.getWeaponJson();
				playerEquipmentLevel[i] = player.getWeaponLevel();
				vipLevel[i] = player.getVipLevel();
				title [i] = player.getTitle();
				fighting [i] = player.getFighting();
				pet[i] = player.getPetJson();
				headColour[i] = player.getHeadColour();
				bodyColour[i] = player.getBodyColour();
				mapStar[i] = player.getMapStar();
				// Guild-war rooms (channel 8) with schedule 1 report the guild war score; every
				// other room reports the finalist score instead.
				if(room.getRoomChannel() == 8 && room.getSchedule() == 1) {
					tempInt = player.getGuildWarScore();
				}else {
					tempInt = player.getGuildWarFinalistScore();
				}
				guildWarScore[i] = tempInt;
				
				matchLevel[i] = player.getMatchLevel();
				matchScore[i] = player.getMatchscore();
				joinTimes[i] = player.getJoinTimes();
				winTimes[i] = player.getWinTimes();
				continuousWinTimes[i] = player.getContinuousWinTimes();
				
				assist[i] = player.getAssist();
				teamWorldBossInspire[i] = player.getTeamWorldBossInspire();
			} else {
				// Empty seats get blank names and "{}" JSON so clients need not handle nulls in
				// these arrays.
				playerName[i] = "";
				title [i] = "";
				weaponExtranInfo[i] = "{}";
				pet[i] = "{}";
				
				// The empty seat's team id becomes the room's team id if an earlier seated
				// player's team id equals the room id, otherwise the room id itself.
				if(set.contains(room.getId())) {
					tid = room.getTeamId();
				}else {
					tid = room.getId();
				}
				
				headColour[i] = 0;
				bodyColour[i] = 0;
				guildWarScore[i] = 0;
			}
			teamId[i] = tid;
			// Team display data comes from the Redis hash "TEAM:MES:KEY" keyed by team id, stored
			// as JSON with "url" and "name"; missing or unparsable data leaves both blank.
			String value = redisService.getHashValue("TEAM:MES:KEY", String.valueOf(tid));
			if(value != null && !"".equals(value)) {
				try {
					JSONObject object = JSONObject.fromObject(value);
					url[i] = object.getString("url");
					teamName[i] = object.getString("name");
				} catch (Exception e) {
					e.printStackTrace();
					log.error(e,e);
					url[i] = "";
					teamName[i] = "";
				}
			}else {
				url[i] = "";
				teamName[i] = "";
			}
		}
		
		//判断玩家之间的关系
		StringBuilder chumStr = new StringBuilder();
		StringBuilder coupleStr = new StringBuilder();
		StringBuilder mentoringStr = new StringBuilder();
		StringBuilder coupleNum = new StringBuilder();
		StringBuilder chumNum = new StringBuilder();
		StringBuilder mentoringNum = new StringBuilder();
		WorldPlayer p1,p2;
		// Every unordered pair of seated players is checked once (i before j), so only relations
		// stored on the lower-indexed player are found.
		for (int i = 0; i < players.length-1; i++) {
			p1 = players[i];
			for (int j = i + 1; j < players.length; j++) {
				p2 = players[j];
				if(p1!=null && p2 != null) {
					checkRelation(p1,p2, chumStr, coupleStr, mentoringStr, coupleNum, chumNum, mentoringNum );
				}
			}
		}
		
		//去掉第一个,分割符
		if(chumStr.length() >0) {chumStr.deleteCharAt(0);}
		if(coupleStr.length() >0) {coupleStr.deleteCharAt(0);}
		if(mentoringStr.length() >0) {mentoringStr.deleteCharAt(0);}
		if(chumNum.length() >0) {chumNum.deleteCharAt(0);}
		if(coupleNum.length() >0) {coupleNum.deleteCharAt(0);}
		if(mentoringNum.length() >0) {mentoringNum.deleteCharAt(0);}
		
		//boss
		if(room.getRoomChannel() == 5 || room.getRoomChannel() == 6) {
			com.privelix.empire.protocol.data.bossmaproom.EnterRoomOk enterRoomOk = new com.privelix.empire.protocol.data.bossmaproom.EnterRoomOk();
			enterRoomOk.setRoomId(room.getId());
			enterRoomOk.setPassWord(room.getPassWord());
			enterRoomOk.setRoomName(room.getRoomName());
			enterRoomOk.setPlayerNumMode(room.getNumMode());
			enterRoomOk.setMapId(room.getMapId());
			enterRoomOk.setWnersId(room.getWnersId());

			enterRoomOk.setPlayerNum(playerCount);
			enterRoomOk.setSeatUsed(seatUsed);
			enterRoomOk.setPlayerId(playerId);
			enterRoomOk.setServiceId(serviceId);
			enterRoomOk.setPlayerName(playerName);
			enterRoomOk.setPlayerLevel(playerLevel);
			enterRoomOk.setPlayerReady(playerReady);
			enterRoomOk.setPlayerSex(playerSex);
			enterRoomOk.setExtranInfo(weaponExtranInfo);
			enterRoomOk.setPlayerEquipment(playerEquipment);
			enterRoomOk.setPlayerEquipmentLevel(playerEquipmentLevel);
			enterRoomOk.setVipLevel(vipLevel);
			enterRoomOk.setPlayer_title(title);
			enterRoomOk.setQualifyingLevel(tournamentLevel);
			enterRoomOk.setZsleve(tournamentLevel);
			enterRoomOk.setPlayerStar(mapStar);
			enterRoomOk.setPlayerFighting(fighting);
			enterRoomOk.setPet(pet);
			enterRoomOk.setPlayerBodyColour(bodyColour);
			enterRoomOk.setPlayerHeadColour(headColour);
			
			enterRoomOk.setChumStr(chumStr.toString());
			enterRoomOk.setCoupleStr(coupleStr.toString());
			enterRoomOk.setMentoringStr(mentoringStr.toString());
			enterRoomOk.setChumNum(chumNum.toString());
			enterRoomOk.setCoupleNum(coupleNum.toString());
			enterRoomOk.setMentoringNum(mentoringNum.toString());
			enterRoomOk.setWinNum(winNum);
			enterRoomOk.setPlayNum(playNum);
			enterRoomOk.setTournamentExp(tournamentExp);
			enterRoomOk.setSkillId(skillId);
			
			enterRoomOk.setMatchLevel(matchLevel);	
			enterRoomOk.setMatchscore(matchScore);	
			enterRoomOk.setJoinTimes(joinTimes);	
			enterRoomOk.setWinTimes(winTimes);	
			enterRoomOk.setContinuousWinTimes(continuousWinTimes);
			enterRoomOk.setAssist(assist);
			return enterRoomOk;
		}
		//战队副本
		if(room.getRoomChannel() == 12) {
			com.privelix.empire.protocol.data.teamworldboss.EnterRoomOk enterRoomOk = new EnterRoomOk();
			enterRoomOk.setRoomId(room.getId());
			enterRoomOk.setPassWord(room.getPassWord());
			enterRoomOk.setRoomName(room.getRoomName());
			enterRoomOk.setPlayerNumMode(room.getNumMode());
			enterRoomOk.setMapId(room.getMapId());
			enterRoomOk.setWnersId(room.getWnersId());
			
			enterRoomOk.setPlayerNum(playerCount);
			enterRoomOk.setSeatUsed(seatUsed);
			enterRoomOk.setPlayerId(playerId);
			enterRoomOk.setServiceId(serviceId);
			enterRoomOk.setPlayerName(playerName);
			enterRoomOk.setPlayerLevel(playerLevel);
			enterRoomOk.setPlayerReady(playerReady);
			enterRoomOk.setPlayerSex(playerSex);
			enterRoomOk.setExtranInfo(weaponExtranInfo);
			enterRoomOk.setPlayerEquipment(playerEquipment);
			enterRoomOk.setPlayerEquipmentLevel(playerEquipmentLevel);
			enterRoomOk.setVipLevel(vipLevel);
			enterRoomOk.setPlayer_title(title);
			enterRoomOk.setQualifyingLevel(tournamentLevel);
			enterRoomOk.setZsleve(tournamentLevel);
			enterRoomOk.setPlayerStar(mapStar);
			enterRoomOk.setPlayerFighting(fighting);
			enterRoomOk.setPet(pet);
			enterRoomOk.setPlayerBodyColour(bodyColour);
			enterRoomOk.setPlayerHeadColour(headColour);
			
			enterRoomOk.setChumStr(chumStr.toString());
			enterRoomOk.setCoupleStr(coupleStr.toString());
			enterRoomOk.setMentoringStr(mentoringStr.toString());
			enterRoomOk.setChumNum(chumNum.toString());
			enterRoomOk.setCoupleNum(coupleNum.toString());
			enterRoomOk.setMentoringNum(mentoringNum.toString());
			enterRoomOk.setWinNum(winNum);
			enterRoomOk.setPlayNum(playNum);
			enterRoomOk.setTournamentExp(tournamentExp);
			enterRoomOk.setSkillId(skillId);
			
			enterRoomOk.setMatchLevel(matchLevel);	
			enterRoomOk.setMatchscore(matchScore);	
			enterRoomOk.setJoinTimes(joinTimes);	
			enterRoomOk.setWinTimes(winTimes);	
			enterRoomOk.setContinuousWinTimes(continuousWinTimes);
			enterRoomOk.setInspire(teamWorldBossInspire);
			return enterRoomOk;
		}

		// All other channels use the general room message, which also carries room status, battle
		// mode, start mode, schedule and team data.
		com.privelix.empire.protocol.data.room.EnterRoomOk enterRoomOk = new com.privelix.empire.protocol.data.room.EnterRoomOk();
		enterRoomOk.setRoomId(room.getId());
		enterRoomOk.setRoomStatus(room.getBattleStatus());
		enterRoomOk.setBattleMode(room.getBattleMode());
		enterRoomOk.setRoomChannel(room.getRoomChannel());
		enterRoomOk.setPlayerNumMode(room.getNumMode());
		enterRoomOk.setSchedule(room.getSchedule());
		enterRoomOk.setMapId(room.getMapId());
		enterRoomOk.setWnersId(room.getWnersId());
		enterRoomOk.setStartMode(room.getStartMode());
		
		enterRoomOk.setRoomName(room.getRoomName());
		enterRoomOk.setRoomPassword(room.getPassWord());

		enterRoomOk.setPlayerNum(playerCount);
		enterRoomOk.setPet(pet);
		enterRoomOk.setSeatUsed(seatUsed);
		enterRoomOk.setPlayerId(playerId);
		enterRoomOk.setServiceId(serviceId);
		enterRoomOk.setPlayerName(playerName);
		enterRoomOk.setPlayerLevel(playerLevel);
		enterRoomOk.setPlayerReady(playerReady);
		enterRoomOk.setPlayerSex(playerSex);
		enterRoomOk.setPlayerEquipment(playerEquipment);
		enterRoomOk.setExtranInfo(weaponExtranInfo);
		enterRoomOk.setPlayerEquipmentLevel(playerEquipmentLevel);
		enterRoomOk.setVipLevel(vipLevel);
		enterRoomOk.setTitle(title );
		enterRoomOk.setFighting(fighting);
		enterRoomOk.setTournamentLevel(tournamentLevel);
		enterRoomOk.setWinNum(winNum);
		enterRoomOk.setPlayNum(playNum);
		enterRoomOk.setTournamentExp(tournamentExp);
		enterRoomOk.setUrl(url);
		enterRoomOk.setTeamId(teamId);
		enterRoomOk.setTeamName(teamName);
		enterRoomOk.setBodyColour(bodyColour);
		enterRoomOk.setHeadColour(headColour);
		
		enterRoomOk.setChumStr(chumStr.toString());
		enterRoomOk.setCoupleStr(coupleStr.toString());
		enterRoomOk.setMentoringStr(mentoringStr.toString());
		enterRoomOk.setChumNum(chumNum.toString());
		enterRoomOk.setCoupleNum(coupleNum.toString());
		enterRoomOk.setMentoringNum(mentoringNum.toString());
		
		enterRoomOk.setMatchLevel(matchLevel);	
		enterRoomOk.setMatchscore(matchScore);	
		enterRoomOk.setJoinTimes(joinTimes);	
		enterRoomOk.setWinTimes(winTimes);	
		enterRoomOk.setContinuousWinTimes(continuousWinTimes);
		
		// 公会战积分
		if(room.getRoomChannel() == 8) {
			// Guild-war rooms reuse the tournament experience field for guild war scores,
			// replacing the value set earlier.
			enterRoomOk.setTournamentExp(guildWarScore);			
		}
		return enterRoomOk;
		
	}
	
	/**
	 * 检查两个玩家之间的关系
	 * 
	 * @param p1
	 * @param p2
	 * @param chumStr
	 * @param coupleStr
	 * @param mentoringStr
	 * @param coupleNum
	 * @param chumNum
	 * @param mentoringNum
	 */
	public void checkRelation(WorldPlayer p1,WorldPlayer p2,StringBuilder chumStr,StringBuilder coupleStr,StringBuilder mentoringStr,
			StringBuilder coupleNum,StringBuilder chumNum,StringBuilder mentoringNum) {
		// chum and friendNum are parallel arrays; only the shorter length is walked, so a surplus
		// entry in either is ignored.
		int[] chum = p1.getChum();
		int[] friendNum = p1.getFriendNum();
		if(chum != null && friendNum != null) {
			int l = chum.length > friendNum.length ? friendNum.length : chum.length;
			for (int k = 0; k < l; k++) {
				if(chum[k] == p2.getId()) {
					//符合一对
					chumStr.append(",").append(p1.getId()).append("|").append(p2.getId());
					chumNum.append(",").append(friendNum[k]);
				}
			}
		}
		
		// A couple id of 0 means none, so the dinghun id is used instead; a match records p1's
		// love number.
		int couple = (p1.getCoupleId() == 0 )? p1.getDinghunId() : p1.getCoupleId();
		if(couple == p2.getId()) {
			coupleStr.append(",").append(p1.getId()).append("|").append(p2.getId());
			coupleNum.append(",").append(p1.getLoveNum());
		}
		
		int[] mentoring = p1.getMentoring();
		String[] mNum = p1.getMentoringNum();
		if(mentoring != null && mNum != null) {
			// Same parallel-array rule as chums, but mentoring numbers are strings and are
			// appended unchanged.
			int l = mentoring.length > mNum.length ? mNum.length : mentoring.length;
			for (int k = 0; k < l; k++) {
				if(mentoring[k] == p2.getId()) {
					//符合一对
					mentoringStr.append(",").append(p1.getId()).append("|").append(p2.getId());
					mentoringNum.append(",").append(mNum[k]);
				}
			}
		}
	}

	/**
	 * 得到玩家所在座位 不存在返回-1
	 * 
	 * @param roomId
	 * @param playerId
	 * @return
	 */
	public int getPlayerSeat(int roomId, int playerId) {
		// Returns -1 for both a missing room and a player not seated.
		Seat seat = getSeat(roomId, playerId);
		if (null != seat) {
			return seat.getIndex();
		}
		return -1;
	}

	/**
	 * 得到对应座位
	 * 
	 * @param roomId
	 * @param playerId
	 * @return
	 */
	public Seat getSeat(int roomId, int playerId) {
		// A linear scan over the seats; it takes no room lock, so the result reflects the seats at
		// the moment of reading.
		Room room = getRoom(roomId);
		if (null == room) {
			return null;
		}
		for (Seat seat : room.getSeatList()) {
			WorldPlayer player = seat.getPlayer();
			if (null != player && player.getId() == playerId) {
				return seat;
			}
		}
		return null;
	}

	/**
	 * 玩家掉线
	 * 
	 * @param roomId
	 * @param playerId
	 * @throws Exception
	 */
	public void playerLost(int roomId, int playerId) throws Exception {
		// Handles a disconnect: during battle status 2 the seat is only flagged lost, otherwise
		// the player leaves and the room is resynced.
		Seat seat = getSeat(roomId, playerId);
		if (null != seat) {
			// 在战斗中
			Room room = allRoomMap.get(roomId);
			if (room.getBattleStatus() == 2) {
				// The player stays seated while lost; battleOver later clears lost seats and hands
				// over ownership.
				seat.setLost(true);
			} else {
				// 没在战斗中时离开房间
				exRoom(roomId, playerId, seat.getIndex());
				// 通知其他人信息更新
				synRoomInfo(roomId);
			}
		}
	}

	/**
	 * Undoes a disconnect mark and refreshes the shake time; does nothing if the player is not
	 * seated.
	 */
	public void comeBack(int roomId, int playerId) {
		Seat seat = getSeat(roomId, playerId);
		if (null != seat) {
			seat.setShakeTime(System.currentTimeMillis());
			seat.setLost(false);
		}
	}

	/**
	 * 离开房间
	 * 
	 * @param roomId
	 * @param playerId
	 * @param oldseat
	 * @throws Exception
	 */
	public void exRoom(int roomId, int playerId, int oldseat) throws Exception {
		// Sends the quit reply by default; pass true for noReturnOK to leave the room without
		// notifying the player.
		exRoom(roomId, playerId, oldseat, false);
	}

	/**
	 * 离开房间
	 * 
	 * @param roomId
	 * @param playerId
	 * @param oldseat
	 *            -1 根据 playerId找座位
	 * @param noReturnOK
	 *            不返回成功
	 * @throws Exception
	 */
	public void exRoom(int roomId, int playerId, int oldseat, boolean noReturnOK) throws Exception {

		// Lets a player leave, or the owner remove another player. The caller must be the owner or
		// the seat's occupant, and oldseat must resolve to an occupied seat 0 to 5, or an
		// exception is thrown.
		Seat seat;
		Room room;
		List<Seat> seatList;
		room = allRoomMap.get(roomId);
		if (null == room) {
			throw new Exception("\u627e\u4e0d\u5230\u5bf9\u5e94\u7684\u623f\u95f4ID:" + roomId);
		}

		synchronized (room) {
			// 取消配对
			ServiceManager.getManager().getPairService().extPairRoom(roomId);

			// A negative oldseat means look the seat up by player id; if the player is not seated
			// it stays negative and the range check below throws.
			if (oldseat < 0) {
				seat = getSeat(roomId, playerId);
				if (null != seat) {
					oldseat = seat.getIndex();
				}
			}
			if (oldseat < 0 || oldseat > 5) {
				throw new Exception("\u5361\u4f4d\u5fc5\u987b\u4e3a0\u52305\u4e4b\u95f4 oldseat:" + oldseat);
			}

			seatList = room.getSeatList();
			seat = seatList.get(oldseat);
			if (null == seat.getPlayer()) {
				throw new Exception("\u5361\u4f4d\u4e0a\u73a9\u5bb6\u4e3a\u7a7a oldseat:" + oldseat);
			}
			if (room.getWnersId() != playerId && seat.getPlayer().getId() != playerId) {
				throw new Exception("\u5361\u4f4d\u4e0a\u73a9\u5bb6ID\u4e0d\u7b26 wnersId:" + room.getWnersId() + " seatId:" + seat.getPlayer().getId()
						+ " playerId:" + playerId);
			}

			WorldPlayer player = seat.getPlayer();

			if (!noReturnOK && !seat.isLost()) {
				// mark is true when someone other than the leaver made the request, i.e. the owner
				// removed the player.
				boolean mark = playerId != player.getId();
				AbstractData quitRoomOk = new QuitRoomOk();
				if(room.getRoomChannel() == 5 || room.getRoomChannel() == 6) {//boss
					com.privelix.empire.protocol.data.bossmaproom.QuitRoomOk newquitRoomOk = new com.privelix.empire.protocol.data.bossmaproom.QuitRoomOk();
					newquitRoomOk.setMark(mark);
					newquitRoomOk.setDissolve(false);
					quitRoomOk = newquitRoomOk;
				}else if(room.getRoomChannel() == 12){
					com.privelix.empire.protocol.data.teamworldboss.QuitRoomOk newquitRoomOk = new com.privelix.empire.protocol.data.teamworldboss.QuitRoomOk();
					newquitRoomOk.setMark(mark);
					quitRoomOk = newquitRoomOk;
				}else {//普通
					// Plain channels keep the default QuitRoomOk created above and only set its
					// mark.
					QuitRoomOk newquitRoomOk = (QuitRoomOk)quitRoomOk;
					newquitRoomOk.setMark(mark);
				}
				// 只有在玩家没有掉线的情况下才发送退出消息
				player.sendData(quitRoomOk);
			}

			seat.setPlayer(null);
			seat.setReady(false);
			seat.setLost(false);
			// When isAllLost reports true the room is deleted and its id queued; otherwise a
			// departing owner hands ownership to the first remaining player.
			if (room.isAllLost()) {
				// 全部掉线 解散房间
				deletRoom(room);
			} else if (player.getId() == room.getWnersId()) {
				// 改变房主
				changeWners(room, seatList);
			}
		}
		// 频道5的房间只剩机器人或助战玩家时解散
		checkZDRoom(room);
	}
	
	/**
	 * For channel 5 only: if no seated player remains who is neither a robot nor an assist player,
	 * each remaining non-robot player is removed and told the room dissolved. Exceptions are
	 * printed and swallowed.
	 */
	public void checkZDRoom(Room room) {
		try {
			if(room == null || room.getRoomChannel() != 5) return;
			List<Seat> seatList = room.getSeatList();
			WorldPlayer worldPlayer = null;
			List<Seat> list = new ArrayList<>();
			for (int i = 0; i < seatList.size(); i++) {
				Seat seat = seatList.get(i);
				if(seat == null  || seat.isRobot()) continue;
				worldPlayer = seat.getPlayer();
				if(worldPlayer == null || worldPlayer.isAssist()) {
					continue;
				}else {
					list.add(seat);
				}
			}
			
			if(list.isEmpty()) {//只剩下机器人或助战玩家
				//全部退出房间
				for (int i = 0; i < seatList.size(); i++) {
					Seat seat = seatList.get(i);
					if(seat == null  || seat.isRobot()) continue;
					worldPlayer = seat.getPlayer();
					if(worldPlayer == null) continue;
					// The exit goes back through the room service with noReturnOK true, so the
					// only message sent is the dissolve notice below.
					ServiceManager.getManager().getRoomService().exRoom(room.getId(), worldPlayer.getId(), seat.getIndex(), true);
					//解散
					com.privelix.empire.protocol.data.bossmaproom.QuitRoomOk quitRoomOk = new com.privelix.empire.protocol.data.bossmaproom.QuitRoomOk();
					quitRoomOk.setMark(false);
					quitRoomOk.setDissolve(true);
					worldPlayer.sendData(quitRoomOk);
				}
				
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 改变房主
	 * 
	 * @param room
	 * @param seatList
	 */
	public void changeWners(Room room, List<Seat> seatList) {
		// The first occupied seat in index order becomes owner and is marked ready; with no
		// occupied seat the owner is left unchanged.
		for (Seat st : seatList) {
			if (null != st.getPlayer()) {
				room.setWners(st.getPlayer());
				st.setReady(true);
				break;
			}
		}
	}

	/**
	 * 战斗结束
	 * 
	 * @param roomIds
	 */
	public void battleOver(int[] roomIds) {
		// Ids of rooms that no longer exist are skipped.
		for (int roomId : roomIds) {
			Room room = allRoomMap.get(roomId);
			if (null != room) {
				List<Seat> seatList = room.getSeatList();
				for (Seat seat : seatList) {
					// 清除掉线状态
					if (seat.isLost() && null != seat.getPlayer()) {
						int playerId = seat.getPlayer().getId();
						seat.setPlayer(null);
						seat.setReady(false);
						// 转移房主
						if (playerId == room.getWnersId()) {
							changeWners(room, seatList);
						}
					}
				}
				// 解散房间
				if (room.isAllLost()) {
					// 频道10且首座为机器人的房间不解散
					if (room.getRoomChannel() == 10 &&
							room.getSeatList() != null &&
							room.getSeatList().size() >0 &&
							room.getSeatList().get(0).isRobot()) {
						// 不解散
					}else {
						// When isAllLost reports true the room is deleted, except a channel 10
						// room whose seat 0 holds a robot, which is kept.
						deletRoom(room);
					}
				}
			}
		}
	}

	/**
	 * 更换座位
	 * 
	 * @param roomId
	 * @param playerId
	 * @param oldSeat
	 * @param newSeat
	 * @return
	 */
	public int updateSeat(int roomId, int playerId, int oldSeat, int newSeat) {
		// Return codes: 1 no room, 2 new seat closed, 3 new seat taken, 4 old seat empty, 5 old
		// seat held by another player, 0 moved. Indexes are not range-checked here.
		Room room;
		List<Seat> seatList;

		room = allRoomMap.get(roomId);
		if (room == null) {
			return 1;
		}

		synchronized (room) {
			seatList = room.getSeatList();
			Seat oseat, nseat;
			// 新座位是否已开放
			nseat = seatList.get(newSeat);
			if (!nseat.isUsed()) {
				return 2;
			}
			// 新座位上是否有玩家
			if (null != nseat.getPlayer()) {
				return 3;
			}
			// 检查旧座位情况
			oseat = seatList.get(oldSeat);
			if (null == oseat.getPlayer()) {
				return 4;
			}
			if (oseat.getPlayer().getId() != playerId) {
				return 5;
			}

			// All per-seat state, including lost flag and shake time, moves with the player, so a
			// move does not reset readiness.
			nseat.setPlayer(oseat.getPlayer());
			nseat.setReady(oseat.isReady());
			nseat.setLost(oseat.isLost());
			nseat.setRobot(oseat.isRobot());
			nseat.setShakeTime(oseat.getShakeTime());

			oseat.setLost(false);
			oseat.setReady(false);
			oseat.setPlayer(null);
			oseat.setRobot(false);
		}

		return 0;
	}
	
	/**
	 * 获得缘分id
	 * @param p 
	 * @return
	 */
	public int getMarryId(WorldPlayer p) {
		// Both partners of a couple map to one key: the sex 0 partner uses their own id and the
		// other uses their couple id. For example, player 100 with sex 0 and spouse 200 with
		// couple id 100 both give 100.
		int marryId = 0;
		if (p.getSex() == 0) {
			marryId = p.getId();
		} else {
			marryId = p.getCoupleId();
		}
		return marryId;
	}

	/**
	 * 根据缘分id 返回房间
	 * @param marryId
	 * @return
	 */
	public Room getMarryRoom(int marryId) {
		// Goes through the stored room id, so an entry whose room has been removed from allRoomMap
		// yields null.
		Integer roomId = marryRoomMap.get(marryId);		
		if(null == roomId) {
			return null;
		}
		return allRoomMap.get(roomId);
	}
	
	/**
	 * Channel 6 rooms are also indexed by the owner's paired-room id; a second room by the same
	 * pair replaces the earlier entry.
	 */
	public void addRoom(Room room) {
		allRoomMap.put(room.getId(), room);
		// 缘分房缓存
		// 1、性别为0时用自己的ID
		// 2、否则用配偶ID
		if (room.getRoomChannel() == 6) {
			int marryId = getMarryId(room.getWners());
			// 一对只能开一个
			marryRoomMap.put(marryId, room.getId());
		}

	}

	/**
	 * 删除房间并回收ID
	 * @param room
	 */
	public synchronized void deletRoom(Room room) {
		// Locked on this service so the shared recycle queue is not modified concurrently by two
		// deletions.
		allRoomMap.remove(room.getId());
		// 缘分房缓存
		if (room.getRoomChannel() == 6) {
			int marryId = getMarryId(room.getWners());
			marryRoomMap.remove(marryId);
		}
		
		
		// Freed ids are delayed: an id returns to the pool only after more than 1000 newer ids are
		// queued behind it, so a just-deleted id is not reused at once.
		roomList.add(room.getId());
		if (roomList.size() > 1000) {
			returnRoomId(roomList.remove(0));
		}
	}

	/**
	 * 得到所有房间
	 * 
	 * @return
	 */
	public List<Room> getAllRoomList() {
		// Returns a new list, so callers may remove entries without touching the registry.
		return new ArrayList<Room>(allRoomMap.values());
	}

	/**
	 * 得到等待中的房间列表
	 * 
	 * @return
	 */
	public List<Room> getWaitRoomList(int roomChannel) {
		List<Room> roomList = getAllRoomList();
		Room room;
		// Removes from the end backwards so index-based removal does not skip entries; only rooms
		// in the channel with battle status 0 remain.
		for (int i = roomList.size() - 1; i >= 0; i--) {
			room = roomList.get(i);
			if (room.getRoomChannel() != roomChannel || room.getBattleStatus() != 0) {
				roomList.remove(i);
			}
		}
		return roomList;
	}

	/**
	 * 得到房间
	 * 
	 * @param roomId
	 * @return
	 */
	public Room getRoom(int roomId) {
		Room room;
		room = allRoomMap.get(roomId);
		return room;
	}

	/**
	 * 是否都准备好了
	 * 
	 * @param roomId
	 * @return
	 */
	public boolean isAllReady(int roomId) {
		// A missing room counts as all ready.
		Room room = allRoomMap.get(roomId);
		if (room == null) {
			return true;
		}
		List<Seat> seatList = room.getSeatList();

		boolean ready = true;
		// 左边玩家人数
		int camp0 = 0;
		// 右边玩家人数
		int camp1 = 0;

		for (Seat seat : seatList) {
			if (null == seat.getPlayer()) {
				continue;
			}
			// Any seated player not ready makes the result false; empty seats are ignored.
			if (!seat.isReady()) {
				ready = false;
				break;
			} else {
				// Any camp other than 0 counts as the right side, so battle mode 3 camps 1 to 5
				// all count as camp 1.
				if (0 == seat.getCamp()) {
					camp0++;
				} else {
					camp1++;
				}
			}
		}
		
		// 组队模式下左右人数须相同，战斗模式7和频道10除外
		if (room.getBattleMode() != 7 && room.getRoomChannel() != 10 &&
				2 == room.getStartMode() && camp0 != camp1 ) {
			// In start mode 2 both sides must hold equal counts, e.g. two left and one right is
			// not ready, except in battle mode 7 or channel 10.
			ready = false;
		}

		return ready;
	}

	/**
	 * 检查两个房间是否有重复人员
	 * 
	 * @param roomx
	 * @param roomy
	 * @return
	 */
	public boolean checkPlayerInRoom(Room roomx, Room roomy) {

		// Used to tell whether two rooms share any seated player id; empty seats are ignored on
		// both sides.
		List<Seat> seatListX = roomx.getSeatList();
		List<Seat> seatListY = roomy.getSeatList();

		Set<Integer> playerIdSet = new HashSet<Integer>();
		Seat seat;
		WorldPlayer player;
		for (int i = 0; i < seatListX.size(); i++) {
			seat = seatListX.get(i);
			player = seat.getPlayer();
			if (null != player) {
				playerIdSet.add(player.getId());
			}
		}

		// 检查房间B
		for (int i = 0; i < seatListY.size(); i++) {
			seat = seatListY.get(i);
			player = seat.getPlayer();
			if (null != player && playerIdSet.contains(player.getId())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 得到ID号 从1开始
	 * 
	 * @return
	 */
	public synchronized int getRoomId() {
		// Scans from 1 for the first free flag, so id 0 is never issued; 0 is returned only when
		// every id up to 999999 is taken.
		for (int i = 1; i < roomSeat.length; i++) {
			if (!roomSeat[i]) {
				roomSeat[i] = true;
				return i;
			}
		}
		return 0;
	}

	/**
	 * 回收ID
	 * 
	 * @param id
	 */
	public void returnRoomId(int id) {
		// Frees the flag directly; deletRoom calls this only after the id has waited in the
		// recycle queue.
		roomSeat[id] = false;
	}

	/**
	 * 同步房间列表
	 * 
	 * @param channel
	 */
	public void synRoomList(int channel) {
		try {
			// 战队房间，只能在战队之间同步
			ISessionService sessionService = ServiceManager.getManager().getSessionService();
			// Waiting rooms are grouped by the team of the server that created them, so each
			// server only sees rooms of its own team.
			List<Room> roomList = getWaitRoomList(channel);
			// 同步到对应的战队房间对像容器
			Map<Integer, List<Room>> teamMap = new HashMap<>();
			roomList.forEach((room) -> {
				int team1 = sessionService.getTeamByServerId(room.getServerId());
				List<Room> rl = teamMap.get(team1);
				if (null == rl) {
					rl = new ArrayList<Room>();
					teamMap.put(team1, rl);
				}
				rl.add(room);
			});

			List<String> serverList = sessionService.getServiceList();
			for (String serverId : serverList) {
				// 找到对应的战队房间
				int team = sessionService.getTeamByServerId(serverId);
				roomList = teamMap.get(team);
				if (null == roomList) {
					roomList = new ArrayList<Room>();
				}
				// Every server receives a message, with an empty list when its team has no waiting
				// rooms.
				synRoomList(channel, roomList, serverId);
			}
		} catch (Exception e) {
			log.error(e, e);
		}
	}

	/**
	 * 同步房间列表
	 * 
	 * @param channel
	 * @param roomList
	 * @param serverId
	 */
	private void synRoomList(int channel, List<Room> roomList, String serverId) {
		try {

			int roomCount = roomList.size();

			// Rooms are read from the end of the list backwards; with 20 or fewer rooms the walk
			// starts at the last one and takes all of them.
			int startSize = roomCount - 1;
			// 获得随机列表
			if (roomCount > SYNSIZE) {
				// Above SYNSIZE rooms the arrays are sized to SYNSIZE and the walk starts from a
				// random index, so each sync shows a different slice of up to 20 rooms.
				startSize = ServiceUtils.getRandomNum(SYNSIZE - 1, roomCount);
				roomCount = SYNSIZE;
			}

			int[] roomId = new int[roomCount];
			String[] roomName = new String[roomCount];
			int[] battleStatus = new int[roomCount];
			int[] battleMode = new int[roomCount];
			int[] playerNumMode = new int[roomCount];
			String[] passWord = new String[roomCount];
			int[] playerNum = new int[roomCount];
			int[] startMode = new int[roomCount];
			boolean[] roomStaus = new boolean[roomCount];

			Room room;
			int roomIndex = 0;
			for (int i = startSize; i >= 0; i--) {
				// 最多SYNSIZE个
				if (roomIndex >= SYNSIZE) {
					break;
				}
				room = roomList.get(i);
				roomId[roomIndex] = room.getId();
				roomName[roomIndex] = room.getRoomName();
				battleStatus[roomIndex] = room.getBattleStatus();
				battleMode[roomIndex] = room.getBattleMode();
				playerNumMode[roomIndex] = room.getNumMode();
				passWord[roomIndex] = room.getPassWord();
				playerNum[roomIndex] = room.getPlayerNum();
				startMode[roomIndex] = room.getStartMode();
				roomStaus[roomIndex] = room.isFull();
				roomIndex++;
			}

			GetRoomListOk sendRoomList = new GetRoomListOk();
			sendRoomList.setChannel(channel);
			sendRoomList.setRoomId(roomId);
			sendRoomList.setRoomName(roomName);
			sendRoomList.setBattleStatus(battleStatus);
			sendRoomList.setBattleMode(battleMode);
			sendRoomList.setPlayerNumMode(playerNumMode);
			sendRoomList.setPassWord(passWord);
			sendRoomList.setPlayerNum(playerNum);
			sendRoomList.setStartMode(startMode);
			sendRoomList.setRoomStaus(roomStaus);
			// The list is sent to the whole server, not to individual players.
			ServiceManager.getManager().getSessionService().sendMessageToServer(sendRoomList, serverId);
		} catch (Exception e) {
			log.error(e, e);
		}
	}

	/**
	 * 同步Boss房间列表
	 */
	public void synBossRoomList() {
		try {
			// Only channel 5 rooms are listed, grouped by map number and then by state: 0 idle and
			// joinable, 1 idle but full, 2 in battle.
			List<Room> roomList = getAllRoomList();
			// 地图编号的容器
			Map<Integer, Map<Integer, List<Room>>> numMaps = new HashMap<>();
			List<Room> bossRoomList;
			Room room;
			int mapNum;
			int type = 0;
			for (int i = 0; i < roomList.size(); i++) {
				room = roomList.get(i);
				if(room.getRoomChannel() != 5) continue;
				mapNum = room.getMapNum();
				if (room.getBattleStatus() == 0 && !room.isFull()) {
					// 准备中 并且可加入的房间(未满，未开始)
					type = 0;
				} else if (room.getBattleStatus() == 0) {
					// 准备中 (未开始，不可以加入)
					type = 1;
				} else {
					// 决斗中
					type = 2;
				}
				bossRoomList = getBossRoomList(numMaps, mapNum, type);
				bossRoomList.add(room);
			}
			
			// Lists are built only for map numbers the map service returns; channel 5 rooms on
			// other map numbers are not sent.
			int[] mapNums = ServiceManager.getManager().getMapService().getMapNums();
			if (null != mapNums) {
				for (int mapId : mapNums) {
					List<Room> lists0 = getBossRoomList(numMaps, mapId, 0);
					List<Room> lists1 = getBossRoomList(numMaps, mapId, 1);
					List<Room> lists2 = getBossRoomList(numMaps, mapId, 2);
					// Concatenation order puts joinable rooms first, so the 15-room cap below
					// drops full and battling rooms before joinable ones.
					lists0.addAll(lists1);
					lists0.addAll(lists2);
					synBossRoomList(mapId, lists0);
				}
			}
			
		} catch (Exception e) {
			log.error(e, e);
		}
	}
	
	/**
	 * 同步boss 房间列表
	 * @param mapNum
	 * @param roomList
	 */
	private void synBossRoomList(int mapNum, List<Room> roomList) {
		// Same team filtering as synRoomList: each server receives only boss rooms created on
		// servers of its team, or an empty list.
		ISessionService sessionService = ServiceManager.getManager().getSessionService();
		// 同步到对应的战队房间对像容器
		Map<Integer, List<Room>> teamMap = new HashMap<>();
		roomList.forEach((room) -> {
			int team1 = sessionService.getTeamByServerId(room.getServerId());
			List<Room> rl = teamMap.get(team1);
			if (null == rl) {
				rl = new ArrayList<Room>();
				teamMap.put(team1, rl);
			}
			rl.add(room);
		});

		List<String> serverList = sessionService.getServiceList();
		for (String serverId : serverList) {
			// 找到对应的战队房间
			int team = sessionService.getTeamByServerId(serverId);
			List<Room> brl = teamMap.get(team);
			if (null == brl) {
				brl = new ArrayList<Room>();
			}
			synBossRoomList(mapNum, brl, serverId);
		}
	}
	
	/**
	 * 同步单个
	 * @param mapNum
	 * @param roomList
	 * @param serverId
	 */
	private void synBossRoomList(int mapNum, List<Room> roomList, String serverId) {
		// At most 15 rooms are sent; the loop breaks once 15 slots are filled.
		int roomCount = roomList.size()>15?15:roomList.size();
		int[] roomId = new int[roomCount];
		String[] roomName = new String[roomCount];
		int[] battleStatus = new int[roomCount];
		int[] playerNumMode = new int[roomCount];
		String[] passWord = new String[roomCount];
		int[] playerNum = new int[roomCount];
		boolean[] roomStaus = new boolean[roomCount];
		int [] mapId = new int [roomCount];
		
		
		int i = 0;
		for (Room room : roomList) {
			roomId[i] = room.getId();
			roomName[i] = room.getRoomName();
			// Any status of 1 or more is reported as 1, so clients see only idle or busy.
			battleStatus[i] = room.getBattleStatus() >= 1?1:room.getBattleStatus();
			playerNumMode[i] = room.getNumMode();
			passWord[i] = room.getPassWord();
			playerNum[i] = room.getPlayerNum();
			roomStaus[i] = room.isFull();
			mapId[i] = room.getMapId();
			i++;
			if(i>=15)break;
		}
		
		com.privelix.empire.protocol.data.bossmaproom.GetRoomListOk sendRoomList = new com.privelix.empire.protocol.data.bossmaproom.GetRoomListOk();
		sendRoomList.setSessionId(mapNum);
		sendRoomList.setRoomCount(roomCount);
		sendRoomList.setRoomId(roomId);
		sendRoomList.setRoomName(roomName);
		sendRoomList.setBattleStatus(battleStatus);
		sendRoomList.setPlayerCountNum(playerNumMode);
		sendRoomList.setPassWord(passWord);
		sendRoomList.setPlayerNum(playerNum);
		sendRoomList.setRoomStaus(roomStaus);
		sendRoomList.setMapId(mapId);
		ServiceManager.getManager().getSessionService().sendMessageToServer(sendRoomList, serverId);
	}
	
	/**
	 * Creates the nested map and list on first use, so callers can add without null checks;
	 * lookups for absent map numbers or states also return new empty lists.
	 */
	private List<Room> getBossRoomList(Map<Integer, Map<Integer, List<Room>>> numMaps, int mapNum, int type) {
		Map<Integer, List<Room>> maps = numMaps.get(mapNum);
		if (null == maps) {
			maps = new HashMap<>();
			numMaps.put(mapNum, maps);
		}
		List<Room> lists = maps.get(type);
		if (null == lists) {
			lists = new ArrayList<Room>();
			maps.put(type, lists);
		}
		return lists;
	}
	
	/**
	 * Sends every channel 12 room to every server with no team filter and no size cap.
	 */
	public void synTeamWorldBossRoomList() {
		List<Room> roomList = getAllRoomList();
		List<Room> bossRoomList = new ArrayList<>();
		for (Room room : roomList) {
			if(room.getRoomChannel() != 12) {
				continue;
			}
			bossRoomList.add(room);
		}
		
		int roomCount = bossRoomList.size();
		int[] roomId = new int[roomCount];
		String[] roomName = new String[roomCount];
		int[] battleStatus = new int[roomCount];
		int[] playerNumMode = new int[roomCount];
		String[] passWord = new String[roomCount];
		boolean[] roomStatus = new boolean[roomCount];
		int[] playerNum = new int[roomCount];
		
		List<Integer> playerIdList = new ArrayList<>();
		List<String> playerNameList = new ArrayList<>();
		List<Integer> headIdList = new ArrayList<>();
		List<Integer> faceIdList = new ArrayList<>();
		List<Integer> headColorList = new ArrayList<>();
		List<Byte> sexList = new ArrayList<>();
		List<Integer> vipLevelList = new ArrayList<>();
		
		int i = 0;
		for (Room room : bossRoomList) {
			roomId[i] = room.getId();
			roomName[i] = room.getRoomName();
			battleStatus[i] = room.getBattleStatus() >= 1?1:room.getBattleStatus();
			playerNumMode[i] = room.getNumMode();
			passWord[i] = room.getPassWord();
			roomStatus[i] = room.isFull();
			playerNum[i] = room.getPlayerNum();
			
			// Players of all rooms are flattened into single lists in room order and then seat
			// order; these lists carry no room id of their own.
			for (Seat seat : room.getSeatList()) {
				WorldPlayer player = seat.getPlayer();
				if(player == null) {
					continue;
				}
				playerIdList.add(player.getId());
 				playerNameList.add(player.getName());
				headIdList.add(player.getHeadId());
				faceIdList.add(player.getFaceId());
				headColorList.add(player.getHeadColour()); 
				sexList.add(player.getSex());
				vipLevelList.add(player.getVipLevel());
			}
			
			i++;
		}
		
		int[] playerId = ServiceUtils.getInts(playerIdList);
		String[] playerName = ServiceUtils.getStrings(playerNameList.toArray());
		int[] headId = ServiceUtils.getInts(headIdList);
		int[] faceId = ServiceUtils.getInts(faceIdList);
		int[] headColor = ServiceUtils.getInts(headColorList);
		byte[] sex = ServiceUtils.getBytes(sexList);
		int[] vipLevel = ServiceUtils.getInts(vipLevelList);
		
		ISessionService sessionService = ServiceManager.getManager().getSessionService();
		List<String> serverList = sessionService.getServiceList();
		
		// A fresh message object is built per server, but all of them share the same arrays.
		for (String serverId : serverList) {
			com.privelix.empire.protocol.data.teamworldboss.GetRoomListOk sendRoomList = new com.privelix.empire.protocol.data.teamworldboss.GetRoomListOk();
			sendRoomList.setRoomCount(roomCount);
			sendRoomList.setRoomId(roomId);
			sendRoomList.setRoomName(roomName);
			sendRoomList.setBattleStatus(battleStatus);
			sendRoomList.setPlayerCountNum(playerNumMode);
			sendRoomList.setPassword(passWord);
			sendRoomList.setRoomStatus(roomStatus);
			sendRoomList.setPlayerNum(playerNum);
			
			sendRoomList.setPlayerId(playerId);
			sendRoomList.setPlayerName(playerName);
			sendRoomList.setHeadId(headId);
			sendRoomList.setFaceId(faceId);
			sendRoomList.setHeadColor(headColor);
			sendRoomList.setSex(sex);
			sendRoomList.setVipLevel(vipLevel);
			
			ServiceManager.getManager().getSessionService().sendMessageToServer(sendRoomList, serverId);
		}
		
	}

	// 开房玩家人数
	private int pwNumMode = 3;
	// 开房玩家人数
	private int jhNumMode = 3;

	/**
	 * pwNumMode and jhNumMode default to 3 and are only read and written through these accessors
	 * here.
	 */
	public int getPwNumMode() {
		return pwNumMode;
	}

	public void setPwNumMode(int pwNumMode) {
		this.pwNumMode = pwNumMode;
	}

	public int getJhNumMode() {
		return jhNumMode;
	}

	public void setJhNumMode(int jhNumMode) {
		this.jhNumMode = jhNumMode;
	}
}
