/*
 * Keeps the guild-war rooms in memory and runs the Redis-backed knockout pairing between guilds.
 * Rooms live in allRoomMap under ids drawn from a counter. createRoom builds six seats in two
 * camps of three, and enRoom, exRoom, updateSeat, updateRoom and outRoom move players between
 * seats; the first four lock on the room. pair loads the stage-three GuildFightInfo records for
 * one round, orders and groups them, and hands each couple of guilds to pairFight. For each of the
 * three guild indexes, pairFight either starts a cross-server battle through createBattle or
 * writes a walkover result string "day_guildId_index_flag" into GUILDWAR_GAMEOVER_RESULT.
 * checkPromotion later counts a guild's results for the day, and promotion moves its round code
 * forward.
 */
package com.privelix.empire.room.service.impl;

import com.privelix.empire.protocol.data.battle.CrossCreateBattle;
import com.privelix.empire.protocol.data.guildwar.CrossFightSucOk;
import com.privelix.empire.protocol.data.room.CrossFinishPairWarRoom;
import com.privelix.empire.protocol.data.room.CrossUpdateWarRoom;
import com.privelix.empire.protocol.data.room.EnterRoomOk;
import com.privelix.empire.protocol.data.room.QuitRoomOk;
import com.privelix.empire.room.bean.GuildFightInfo;
import com.privelix.empire.room.bean.GuildMes;
import com.privelix.empire.room.bean.GuildWarOpenMes;
import com.privelix.empire.room.bean.GuildWarRecord;
import com.privelix.empire.room.bean.Member;
import com.privelix.empire.room.bean.Room;
import com.privelix.empire.room.bean.Seat;
import com.privelix.empire.room.bean.WorldPlayer;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.util.ServiceUtils;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * 公会战勇者房对战配对
 */
public class GuildWarRoomService {

	public static final String SERVICE_INFO = "SERVICE:INFO";

	/**
	 * Redis key prefix; unlike the other stage keys it ends with a colon, so callers append a
	 * suffix to it.
	 */
	public static final String GUILDWAR_STAGE_ONE = "GUILDWAR:STAGE:ONE:";

	/**
	 * Sorted set read by getContributionLastWeekByGuild; its reverse rank decides sub-matches in
	 * which neither guild has a room.
	 */
	public static final String GUILDWAR_STAGE_TWO = "GUILDWAR:STAGE:TWO";

	/**
	 * Redis hash of JSON GuildFightInfo records, keyed by guild id; pair reads it and
	 * updateGuildFightInfo overwrites entries in it.
	 */
	public static final String GUILDWAR_STAGE_THREE = "GUILDWAR:STAGE:THREE";

	public static final String GUILDWAR_STAGE_TWO_QUALIFICATION = "GUILDWAR:STAGE:TWO:QUALIFICATION";

	// 公会信息
	public static final String GUILD_MES = "GUILD:MES";
	
	/**
	 * Redis string key holding the JSON GuildWarOpenMes that getgwom parses to decide whether
	 * pairing may run.
	 */
	public static final String GUILD_WAR_OPEN_MES="GUILD:WAR:OPEN:MES";
	
	/**
	 * Redis hash of JSON GuildWarRecord entries, keyed by the id that updateGuildWarRecord draws
	 * from getTableID.
	 */
	public static final String GUILD_WAR_FIGNT_MES="GUILD:WAR:FIGHT:MES";
	
	public static final String GUILD_WAR_FIGNT_CONTENT="GUILD:WAR:FIGHT:CONTENT";
	
	public static final String GUILD_WAR_OLD_GFI="GUILD:WAR:OLD:GFI";

	// 公会战对战结果
	public static final String GUILDWAR_GAMEOVER_RESULT = "GUILDWAR:GAMEOVER:RESULT";
	
	private static final Logger log = Logger.getLogger(GuildWarRoomService.class);
	
	/**
	 * Stage numbers; isOpenThreeWar compares the open message's stage with the literal 3, which
	 * matches STAGE_THREE.
	 */
	public static final int STAGE_ONE = 1;
	
	public static final int STAGE_TWO = 2;
	
	public static final int STAGE_THREE = 3;
	
	public static final int STAGE_FOUR = 4;
	
	/**
	 * Round codes stored in GuildFightInfo.num, which pair uses to filter guilds and promotion
	 * advances; for example a win at STRONG_32 (1) sets num to STRONG_16 (2).
	 */
	public static final int STRONG_32 = 1;
	 
	public static final int STRONG_16 = 2;
	
	public static final int STRONG_8 = 3;
	
	public static final int STRONG_4 = 4; 
	
	/**
	 * Third-place playoff: promotion sends a loser at STRONG_4 here; a win then gives STRONG_THREE
	 * and a loss gives STRONG_FOUR.
	 */
	public static final int STRONG_2F = 5; 
	
	/**
	 * Final: a win here gives STRONG_ONE and a loss gives STRONG_TWO.
	 */
	public static final int STRONG_2 = 6; 
	
	/**
	 * Codes 7 to 10 are final placings (fourth to first); promotion has no transition out of them.
	 */
	public static final int STRONG_FOUR = 7; 
	
	public static final int STRONG_THREE = 8; 
	
	public static final int STRONG_TWO = 9; 
	
	public static final int STRONG_ONE = 10; 
	

	// 和房间相关的所有详细信息
	private Map<Integer, Room> allRoomMap = new ConcurrentHashMap<Integer, Room>();

	// 给房间分配ID
	private AtomicInteger ai = new AtomicInteger();
	
	public GuildWarRoomService() {
		// Room ids start at 1 and each createRoom takes the next value with getAndIncrement, so
		// ids stay unique while this instance lives.
		ai.set(1);
	}
	/**
	 * 创建房间
	 * 
	 * @param player
	 *            房主
	 * @param roomName
	 *            房间名
	 * @param battleMode
	 *            战号模式
	 * @param numMode
	 *            人数模式
	 * @param passWord
	 *            密码
	 * 
	 * @return 该房间
	 */
	public Room createRoom(WorldPlayer player, String roomName, int battleMode, int numMode, String passWord,
			int startMode, int roomChannel) throws Exception {
		
		// The numMode argument is overridden. With 3 only seats 0 to 2 (camp 0) are marked usable,
		// and seats 3 to 5 exist but stay unusable.
		numMode=3;
		
		Room room = new Room(ai.getAndIncrement());

		CopyOnWriteArrayList<Seat> seatList = new CopyOnWriteArrayList<Seat>();
		// Always six seats: indexes 0 to 2 form camp 0 and 3 to 5 form camp 1, which the later
		// code relies on when it walks seatList by index.
		for (int index = 0; index < 6; index++) {
			Seat seat = new Seat();
			if (index < 3) {
				// 设置阵营
				seat.setCamp(0);
			} else {
				// 设置阵营
				seat.setCamp(1);
			}
			// 设置房间座位可用性
			if (index < numMode) {
				// Seats start unusable by default and only those below numMode are switched on
				// here.
				seat.setUsed(true);
			}
			seat.setIndex(index);
			seatList.add(seat);
		}
		// 设置房间地图
		room.setMapId(1);
		// 设置房间所属频道
		room.setRoomChannel(roomChannel);
		// 设置房间座位，房间座位列表
		room.setSeatList(seatList);
		// 设置房间名
		room.setRoomName(roomName);
		// 设置房间战号模式
		room.setBattleMode(battleMode);
		// 设置房间人数模式
		room.setNumMode(numMode);
		// 设置房间密码
		room.setPassWord(passWord);
		// 设置房主
		room.setWners(player);
		// 设置房间起始模式
		room.setStartMode(startMode);
		// 添加房间到全局房间map
		addRoom(room);
		// The room is already registered in allRoomMap, so getRoom and enRoom can find it by its
		// id as soon as this returns.
		return room;
	}
	
	
	


	/**
	 * 
	 * 更新房间信息，调整座位
	 *
	 * @param room
	 * @throws Exception
	 *
	 */
	public void updateRoom(Room room) throws Exception {
		// 更新人数模式
		synchronized (room) {
			// Recomputes which seats are usable from the room's numMode and startMode, then
			// re-seats or evicts any player left on a seat that became unusable.
			List<Seat> seatList = room.getSeatList();
			List<Seat> newList = new ArrayList<Seat>();
			// Counts usable seats while the loop runs. For startMode 2 with numMode 2, seats 0, 1,
			// 3 and 4 are usable (3-3 and 4-3 are below 2), giving 4, which is halved to 2 below.
			int numMode = 0;
			for (int index = 0; index < 6; index++) {
				Seat seat = seatList.get(index);
				// 设置房间座位可用性
				if (index < room.getNumMode()) {
					// 根据房间人数设置座位是否可用
					seat.setUsed(true);
					// 计算当前可用座位数，即为当前最大人数模式
					numMode++;
				} else {
					// 如果是组合模式的话同上，直接跳过该座位即可
					if (2 == room.getStartMode()) {
						// In startMode 2 the second camp mirrors the first: seat 3+k is usable
						// when seat k is. In any other start mode seats past numMode are switched
						// off.
						if (index > 2
								&& (index - 3) < room.getNumMode()) {
							// 根据房间人数设置座位是否可用
							seat.setUsed(true);
							// 计算当前可用座位数，即为当前最大人数模式
							numMode++;
						} else {
							// 设置房间座位不可用
							seat.setUsed(false);
						}
					} else {
						// 设置房间座位不可用
						seat.setUsed(false);
					}
				}

				// Collects players stranded on unusable seats. The owner is put at the front so
				// they take the first free usable seat.
				if (!seat.isUsed() && null != seat.getPlayer()) {
					if (seat.getPlayer().getId() == room.getWnersId()) {
						newList.add(0, seat);
					} else {
						newList.add(seat);
					}
				}

				if (index < 3) {
					// 设置阵营
					seat.setCamp(0);
				} else {
					// 设置阵营
					seat.setCamp(1);
				}

				// In battleMode 3 every seat becomes its own camp (0 to 5), replacing the two-camp
				// split set just above.
				if (3 == room.getBattleMode()) {
					seat.setCamp(index);
				}
			}
			
			// In startMode 2 both camps were counted, so halving gives the per-camp size that
			// numMode stores.
			if(room.getStartMode()==2){
				numMode = numMode/2;
			}
			room.setNumMode(numMode);

			// 将不可用的座位上的玩家移到可用座位上
			for (Seat playerSeat : seatList) {
				// 玩家换完停止循环
				if (newList.size() == 0) {
					break;
				}
				// Moves each stranded player, in order, into the next empty usable seat, carrying
				// the ready and robot flags across and clearing the player from the old seat.
				if (playerSeat.isUsed() && playerSeat.getPlayer() == null) {
					Seat seat = newList.remove(0);

					playerSeat.setReady(seat.isReady());
					playerSeat.setRobot(seat.isRobot());
					playerSeat.setPlayer(seat.getPlayer());

					seat.setPlayer(null);
					seat.setRobot(false);
				}
			}

			// 如果还有玩家
			if (newList.size() > 0) {
				// 最后换房主
				if (newList.get(0).getPlayer().getId() == room.getWnersId()) {
					Seat seat = newList.get(0);
					Seat playerSeat = seatList.get(0);

					WorldPlayer player = playerSeat.getPlayer();
					playerSeat.setReady(seat.isReady());
					playerSeat.setRobot(seat.isRobot());
					playerSeat.setPlayer(seat.getPlayer());

					seat.setPlayer(player);
				}

				// Every player still stranded is removed. Human players get a QuitRoomOk with mark
				// true, and robots get no message.
				for (Seat playerSeat : newList) {
					if (!playerSeat.isRobot()) {
						QuitRoomOk quitRoomOk = new QuitRoomOk();
						quitRoomOk.setMark(true);
						playerSeat.getPlayer().sendData(quitRoomOk);
					}

					// 清空玩家
					playerSeat.setReady(false);
					playerSeat.setPlayer(null);
				}
			}
		}
	}
	
	
	/**
	 * 
	 * 更改房间战斗状态
	 *
	 * @param room
	 * @param battleStatus
	 */
	public void changBattleStatus(Room room,int battleStatus) {
		// Only sets the status value; nothing here locks the room or notifies the players.
		room.setBattleStatus(battleStatus);
	}

	/**
	 * 进入房间
	 * 
	 * @param roomId
	 *            房间ID
	 * @param player
	 *            要进入房间的玩家
	 * @return 座位号，房间不存在返回-1，没有空位返回-3
	 */
	public int enRoom(int roomId, WorldPlayer player) {
		// Return codes: the seat index on success, -1 when the room does not exist, -3 when the
		// room is full or has no empty usable seat.
		Room room = allRoomMap.get(roomId);
		if (null == room) {
			return -1;
		}
		synchronized (room) {
			
			// A player who is already seated gets their current seat index back, and that seat's
			// state is left as it is.
			Seat mySeat =getSeat(roomId,player.getId());
			if(null!=mySeat){
				return mySeat.getIndex();
			}
			
			if (room.isFull()) {
				return -3;
			}
			
			List<Seat> seatList = room.getSeatList();
			
			Seat playerSeat = null;
			
			for(Seat seat:seatList){
				if(null!=seat.getPlayer()&&seat.getPlayer().getId()==player.getId()){
					playerSeat = seat;
					break;
				}
			}
			
			if(null==playerSeat){
				for (Seat seat : seatList) {
					// Takes the first empty usable seat in list order, so camp 0 seats fill before
					// camp 1 seats.
					if (null == seat.getPlayer()&&seat.isUsed()) {// 该卡位没有玩家
						playerSeat = seat;
						break;
					}
				}
			}
			
			if (null != playerSeat) {
				// Clears the state left by the previous occupant and stamps the shake time with
				// the current time for the new one.
				playerSeat.setLost(false);
				playerSeat.setReady(false);
				playerSeat.setRobot(false);
				playerSeat.setBattleTimes(0);
				playerSeat.setPlayer(player);
				playerSeat.setShakeTime(System.currentTimeMillis());
				return playerSeat.getIndex();
			}
			return -3;
		}
	}

	

	/**
	 * 
	 * 重置房间准备
	 *
	 * @param roomId
	 */
	public void resetReady(int roomId) {
		// Expects roomId to name a live room. It runs without the room lock, and afterwards only
		// the owner's seat is marked ready.
		Room room = getRoom(roomId);
		List<Seat> seatList = room.getSeatList();
		for (Seat seat : seatList) {
			WorldPlayer player = seat.getPlayer();
			if (null != player && player.getId() == room.getWnersId()) {
				seat.setReady(true);
			} else {
				seat.setReady(false);
			}
		}
	}
	

	/**
	 * 
	 * 同步房间数据,加入进入房间信息
	 *
	 * @param roomId
	 */
	public void synRoomInfo(int roomId) {
		Room room = getRoom(roomId);
		if (room == null) {
			return;
		}
		// One snapshot is built and the same object is sent to every seated human player; robots
		// and empty seats are skipped.
		EnterRoomOk enterRoomOk = getEnterRoomInfo(room);
		List<Seat> seatList = room.getSeatList();
		for (Seat s : seatList) {
			if (!s.isRobot() && null != s.getPlayer()) {
				s.getPlayer().sendData(enterRoomOk);
			}
		}
	}
	

	public EnterRoomOk getEnterRoomInfo(Room room) {
		// Builds parallel arrays indexed by seat position, so entry i of every array describes
		// seat i, whether it is occupied or empty.
		IRedisService redisService = ServiceManager.getManager().getRedisService(); 
		List<Seat> seatList = new ArrayList<Seat>();
		seatList.addAll(room.getSeatList());
		// 填充返回信息
		EnterRoomOk enterRoomOk = new EnterRoomOk();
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

		int playerNum = seatList.size();
		enterRoomOk.setPlayerNum(playerNum);
		boolean[] seatUsed = new boolean[playerNum];		// 座位的可用性
		int[] playerId = new int[playerNum];		// 座位上的玩家id
		
		int[] serviceId = new int[playerNum];  //玩家服务器id
		
		String[] playerName = new String[playerNum];	// 玩家名字
		int[] playerLevel = new int[playerNum];		// 玩家等级
		int[] tournamentLevel = new int[playerNum];	// 玩家竞技场等级
		int[] tournamentExp = new int[playerNum];	// 玩家竞技场经验值
		int[] winNum=new int[playerNum];//玩家胜场数
		int[] playNum=new int[playerNum];//玩家比赛场次
		boolean[] playerReady = new boolean[playerNum];	// 玩家的准备情况
		int[] playerSex = new int[playerNum];		// 玩家的性别
		// Five equipment ids per seat, in the order head, face, body, weapon, wing; seat 2 uses
		// entries 10 to 14.
		int[] playerEquipment = new int[playerNum * 5];
		// 玩家的装备
		int[] playerEquipmentLevel = new int[playerNum];	// 玩家的武器的等级
		int[] vipLevel = new int[playerNum];				// VIP等级
		String[] title = new String[playerNum]; // 称号
		int[] fighting = new int[playerNum]; // 玩家战斗值
		String[] pet = new String[playerNum]; // 玩家宠物
		String[] weaponExtranInfo = new String[playerNum];	// 武器额外信息
		String[] url = new String[playerNum];
		int[] teamId = new int[playerNum];
		String[] teamName = new String[playerNum];
		int[] headColour = new int[playerNum];
		int[] bodyColour = new int[playerNum];
		
		// Holds the team ids of players seen so far in this loop; empty seats check it to choose
		// their team id.
		Set<Integer> set = new HashSet<Integer>();
		
		int tid = 0;

		for (int i = 0; i < playerNum; i++) {
			Seat seat = seatList.get(i);
			seatUsed[i] = seat.isUsed();
			WorldPlayer player = seat.getPlayer();
			int index = 5 * i;
			if (null != player) {
				set.add(player.getTeamId());
				tid = player.getTeamId();
				playerId[i] = player.getId();
				// serverId must be a decimal string, because parseInt throws otherwise and the
				// whole snapshot is lost.
				serviceId[i] = Integer.parseInt(player.getServerId());
				playerName[i] = player.getName();
				playerLevel[i] = player.getLevel();
				tournamentLevel[i] = player.getSportsLevel();
				tournamentExp[i] = player.getSportsExp();
				winNum[i]=player.getBattleWinNum();
				playNum[i]=player.getBattlePalyNum();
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
				title[i] = player.getTitle();
				fighting[i] = player.getFighting();
				pet[i] = player.getPetJson(); 
				headColour[i] = player.getHeadColour();
				bodyColour[i] = player.getBodyColour();
			} else {
				// Empty seats get empty strings and "{}" for the JSON fields, while the numeric
				// arrays keep Java's default 0.
				playerName[i] = "";
				title[i] = "";
				weaponExtranInfo[i] = "{}";
				pet[i] = "{}";
				// An empty seat takes the room's team id when the room id equals a team id already
				// seen, and otherwise takes the room id itself.
				if(set.contains(room.getId())){
					tid = room.getTeamId();
				}else{
					tid = room.getId();
				}
				headColour[i] = 0;
				bodyColour[i] = 0;
			}
			teamId[i] = tid;
			
			
			// Team URL and name come from the JSON stored under field tid of the TEAM:MES:KEY
			// hash; a missing, empty or unparsable value gives empty strings.
			String value = redisService.getHashValue("TEAM:MES:KEY", String.valueOf(tid));
			
			
			if(value!=null && !"".equals(value)){
				try {
					JSONObject object = JSONObject.fromObject(value);
					url[i]=object.getString("url");
					teamName[i] = object.getString("name");
				} catch (Exception e) {
					e.printStackTrace();
					log.error(e,e);
					url[i] = "";
					teamName[i] = "";
				}
			}else{
				url[i] = "";
				teamName[i] = "";
			}
		}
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
		enterRoomOk.setTitle(title);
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
		
		return enterRoomOk;
	}

	
	/**
	 * 查找玩家座位
	 * 
	 * @param roomId
	 *            房间ID
	 * @param playerId
	 *            玩家ID
	 * @return 座位号
	 */
	public int getPlayerSeat(int roomId, int playerId) {
		// Returns -1 when the room is missing or the player is not seated in it.
		Seat seat = getSeat(roomId, playerId);
		if (null != seat) {
			return seat.getIndex();
		}
		return -1;
	}

	/**
	 * 获取玩家座位
	 * 
	 * @param roomId
	 * @param playerId
	 * @return
	 */
	public Seat getSeat(int roomId, int playerId) {
		// Scans in seat order and returns the first seat whose player id matches, or null when the
		// room is missing.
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
	 * 玩家退出房间
	 * 
	 * @param roomId
	 *            房间ID
	 * @param playerId
	 *            玩家ID
	 * @param oldseat
	 *            用户所在位置座位
	 * @throws Exception
	 */
	public void exRoom(int roomId, int playerId, int oldseat) throws Exception {
		Room room = allRoomMap.get(roomId);
		if (null == room) {
			throw new Exception("找不到对应的房间ID:" + roomId);
		}
		synchronized (room) {
			// The room is withdrawn from the pair service before any seat changes, and this
			// happens even if one of the checks below then throws.
			ServiceManager.getManager().getPairService().extPairRoom(roomId);
			// A negative oldseat means the caller does not know the seat, so it is looked up from
			// playerId; if that also fails, the range check below throws.
			if (oldseat < 0) {
				Seat seat = getSeat(roomId, playerId);
				if (null != seat) {
					oldseat = seat.getIndex();
				}
			}
			if (oldseat < 0 || oldseat > 5) {
				throw new Exception("卡位必须为0到5之间 oldseat:" + oldseat);
			}

			List<Seat> seatList = room.getSeatList();
			Seat seat = seatList.get(oldseat);
			if (null == seat.getPlayer()) {
				throw new Exception("卡位上玩家为空 oldseat:" + oldseat);
			}
			// The caller passes this check when it is the owner or the seat's own player, which
			// lets the owner remove someone else.
			if (room.getWnersId() != playerId && seat.getPlayer().getId() != playerId) {
				throw new Exception("卡位上玩家ID不符 wnersId:" + room.getWnersId() + " seatId:"
						+ seat.getPlayer().getId() + " playerId:" + playerId);
			}

			WorldPlayer player = seat.getPlayer();

			// Players whose seat is marked lost get no message. The mark is true when the removed
			// player is not the caller, that is, when the owner kicked them.
			if (!seat.isLost()) {
				QuitRoomOk quitRoomOk = new QuitRoomOk();
				quitRoomOk.setMark(playerId != player.getId());
				player.sendData(quitRoomOk);
			}

			seat.setPlayer(null);
			seat.setReady(false);
			seat.setLost(false);

			// The room is dropped when room.isAllLost() reports true. Otherwise, if the owner
			// left, ownership passes to the first remaining occupied seat.
			if (room.isAllLost()) {
				deletRoom(room);
			} else if (player.getId() == room.getWnersId()) {
				changeWners(room, seatList);
			}
		}
	}

	/**
	 * 更换房主
	 * 
	 * @param room
	 *            房间
	 */
	public void changeWners(Room room, List<Seat> seatList) {
		// The first occupied seat in list order becomes owner and is marked ready.
		for (Seat st : seatList) {
			if (null != st.getPlayer()) {
				room.setWners(st.getPlayer()); // 房主更改
				st.setReady(true);
				break;
			}
		}
	}

	/**
	 * 更新房间中玩家位置
	 * 
	 * @param roomId
	 * @param oldSeat
	 *            原来位置
	 * @param newSeat
	 *            新位置
	 * @return 返回码
	 */
	public int updateSeat(int roomId, int playerId, int oldSeat, int newSeat) {
		// Return codes: 0 moved, 1 no room, 2 target seat unusable, 3 target seat taken, 4 source
		// seat empty, 5 source player id differs. Seat indexes must be 0 to 5, or seatList.get
		// throws.
		Room room = allRoomMap.get(roomId);
		if (room == null) {
			// 房间不存在
			return 1;
		}
		synchronized (room) {
			List<Seat> seatList = room.getSeatList();
			Seat nseat = seatList.get(newSeat);
			if (!nseat.isUsed()) {
				// 座位不可用
				return 2;
			}
			if (null != nseat.getPlayer()) {
				// 座位以有人
				return 3;
			}
			Seat oseat = seatList.get(oldSeat);
			if (null == oseat.getPlayer()) {
				// 座位无人
				return 4;
			}
			if (oseat.getPlayer().getId() != playerId) {
				// 玩家ID不匹配
				return 5;
			}
			// All seat state moves with the player, including the lost, robot and shake-time
			// values, and the old seat is reset to empty.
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
	 * 添加房间到房间列表中
	 * 
	 * @param room
	 *            创建的房间
	 */
	public void addRoom(Room room) {
		// put replaces any room already stored under the same id.
		allRoomMap.put(room.getId(), room);
	}

	/**
	 * 从房间列表中删除房间
	 * 
	 * @param room
	 *            删除的房间
	 */
	public void deletRoom(Room room) {
		allRoomMap.remove(room.getId());
	}

	/**
	 * 获取房间全局信息
	 * 
	 * @return 全局信息
	 */
	public List<Room> getAllRoomList() {
		// Returns a copy, so callers can change the list without touching allRoomMap.
		return new ArrayList<Room>(allRoomMap.values());
	}
	
	/**
	 * 获取指定频道未开始的房间信息
	 * 
	 * @return 未开始的房间信息
	 */
	public List<Room> getWaitRoomList(int roomChannel) {
		List<Room> roomList = getAllRoomList();
		// Walks backwards so that remove(i) never shifts an entry that has not been checked yet.
		// Rooms are kept only when the channel matches and battleStatus is 0.
		for (int i = roomList.size() - 1; i >= 0 ; i--) {
			Room room = roomList.get(i);
			if (room.getRoomChannel() != roomChannel || room.getBattleStatus()!=0) {
				roomList.remove(i);
			}
		}
		return roomList;
	}

	/**
	 * 根据房间ID获取对应房间
	 * 
	 * @param roomId
	 * @return 对应房间
	 */
	public Room getRoom(int roomId) {
		Room room = allRoomMap.get(roomId);
		return room;
	}


	/**
	 * 检查两个房间内是否存在相同玩家
	 * 
	 * @param roomx
	 * @param roomy
	 * @return
	 *
	 */
	public boolean checkPlayerInRoom(Room roomx, Room roomy) {
		// Returns true as soon as any player id seated in roomy is also seated in roomx; empty
		// seats are ignored.
		List<Seat> seatListX = roomx.getSeatList();
		List<Seat> seatListY = roomy.getSeatList();
		Set<Integer> playerIdSet = new HashSet<Integer>();

		for (Seat seat : seatListX) {
			WorldPlayer player = seat.getPlayer();
			if (null != player) {
				playerIdSet.add(player.getId());
			}
		}
		for (Seat seat : seatListY) {
			WorldPlayer player = seat.getPlayer();
			if (null != player && playerIdSet.contains(player.getId())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 
	 * 公会战开始战斗
	 *
	 * @param roomId
	 *            双方房间ID
	 * @param memberList
	 *            参战成员，前num个为阵营0
	 * @param startMode
	 * @param mapId
	 * @param numMode
	 * @param battleMode
	 * @param isNovice
	 * @param num
	 *            阵营0的人数
	 * @param guildWarIndex
	 */
	public void createBattle(int[] roomId, List<Member> memberList, int startMode, int mapId, int numMode, int battleMode, boolean isNovice,int num, int guildWarIndex) {

	log.info("---------------------------------------CreateWarBattle star-----------------------------------------");
		
		List<Integer> playerId=new ArrayList<Integer>();
		List<String> serverId=new ArrayList<String>();
		List<Boolean> robot=new ArrayList<Boolean>();
		List<Integer> camp=new ArrayList<Integer>();
		List<Integer> roomIds=new ArrayList<Integer>();
		List<Integer> assist=new ArrayList<Integer>();
		
		
		// The numMode argument is replaced by the member count; pairFight with 3 and 2 seated
		// players sends 5.
		numMode = memberList.size();
		
		for(int index=0;index<memberList.size();index++){
			Member member= memberList.get(index);
			playerId.add(member.getPlayer().getId());
			serverId.add(member.getPlayer().getServerId());
			robot.add(member.isRobot());
			// The first num members go to camp 0 with roomId[0] and the rest to camp 1 with
			// roomId[1]. With num 3 and five members, members 3 and 4 form camp 1.
			if(index<num){
				camp.add(0);
				roomIds.add(roomId[0]);
			}else{
				camp.add(1);
				roomIds.add(roomId[1]);
			}
			assist.add(1);
			
			log.info(member.getPlayer().getName()+" ServerId:"+member.getPlayer().getServerId()+" camp:"+camp.get(camp.size()-1)+" robot:"+member.isRobot());
		}
		
		if(!isNovice){// 非新手
			// For non-novice battles a mapId of 1 asks for a random battle map, and any other id
			// is kept. Novice battles always get a random novice map.
			if(mapId==1){
				mapId = ServiceManager.getManager().getMapService().getRandomBattleMap();
			}
		}else{
			mapId = MapService.NOVICE_MAP_ID[ServiceUtils.getRandomNum(0, MapService.NOVICE_MAP_ID.length)];
		}
		
		
		CrossCreateBattle ccb = new CrossCreateBattle();
		ccb.setMapId(mapId);
		ccb.setPlayerId(ServiceUtils.getInts(playerId.toArray()));
		ccb.setServerId(ServiceUtils.getStrings(serverId.toArray()));
		ccb.setRobot(ServiceUtils.getBooleans(robot.toArray()));
		ccb.setCamp(ServiceUtils.getInts(camp.toArray()));
		ccb.setNumMode(numMode);
		ccb.setBattleMode(battleMode);
		ccb.setStartMode(startMode);
		// Schedule 3 and battle channel 8 are fixed for every guild-war battle created here.
		ccb.setSchedule(3);		
		ccb.setBattleChannel(8);
		ccb.setRoomId(ServiceUtils.getInts(roomIds.toArray()));
		ccb.setGuildWarIndex(guildWarIndex);
		ccb.setAssist(ServiceUtils.getInts(assist.toArray()));
		
		
		
		// The battle request goes out through the battle skeleton; this method does not record
		// results itself.
		ServiceManager.getManager().getBattleSkeleton().send(ccb);
		log.info("war battleId:"+0+" mapId:"+mapId+" numMode:"+numMode+" battleMode:"+battleMode+" startMode:"+startMode+" channel:"+8+" schedule:"+3);
		log.info("---------------------------------------CreateWarBattle end-----------------------------------------");
	
	}
	
	
	
	/**
	 * Works without locking the room and only checks seats 0 to 2. It clears every seat holding
	 * pid and then reports the remaining occupants to serviceId.
	 */
	public void outRoom(int roomId,int pid,String serviceId,int index) {
		Room room = getRoom(roomId);
		if (room != null) {
			List<Seat> seatList = room.getSeatList();
			//根据pid确定退出玩家的位置，并把对应的座位清空，设为null
			for (int i = 0; i < 3; i++) {
				Seat seat = seatList.get(i);
				if (seat != null && seat.getPlayer() != null && seat.getPlayer().getId() == pid) {
					seat.setPlayer(null);
				}
			}
			//遍历房间座位色信息，以确定当前房间是否为空
			boolean flag = true;
			// Lists the player ids on seats 0 to 2, using 0 for an empty seat; flag stays true
			// only when all three are empty.
			int[] seatPid = new int[3];
			if (room != null) {
				for (int i = 0; i < 3; i++ ) {
					Seat seat = seatList.get(i);
					if (seat != null && seat.getPlayer() != null) {
						
						seatPid[i] = seat.getPlayer().getId();
						flag = false;
					} else {
						seatPid[i] = 0;
					}
				} 
				
			} 
			// If anyone is left, the update carries isremove 0 and the seat ids. Otherwise the
			// room is deleted and the update carries isremove 1 with an empty array.
			if (!flag) {
				CrossUpdateWarRoom cuwr = new CrossUpdateWarRoom();
				cuwr.setResult(0);
				cuwr.setPid(pid);
				cuwr.setRoomId(roomId);
				cuwr.setSeatPid(seatPid);
				cuwr.setIsremove(0);
				cuwr.setIndex(index);
				ServiceManager.getManager().getSessionService().sendMessageToServer(cuwr, serviceId);
			} else {
				//删除房间
				deletRoom(room);
				CrossUpdateWarRoom cuwr = new CrossUpdateWarRoom();
				cuwr.setResult(0);
				cuwr.setPid(pid);
				cuwr.setRoomId(roomId);
				cuwr.setSeatPid(new int[0]);
				cuwr.setIsremove(1);
				cuwr.setIndex(index);
				ServiceManager.getManager().getSessionService().sendMessageToServer(cuwr, serviceId);
			}
		}
	}
	
	
	
	public void pair(int num){
		
		// Pairing only runs while the open message says the war is open and in stage 3.
		if(!isOpenThreeWar()){
			return;
		}
		
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		List<GuildFightInfo> list = new ArrayList<GuildFightInfo>();
		
		Map<String, String> hashValues = redisService.getHashValues(GUILDWAR_STAGE_THREE);
		
		// Every guild record in the stage-three hash is parsed, and only those whose round code
		// equals num are kept.
		for(String str:hashValues.values()){
			JSONObject jsonobject = JSONObject.fromObject(str);
			
			GuildFightInfo guildFightInfo = (GuildFightInfo) JSONObject.toBean(jsonobject, GuildFightInfo.class);
			if(guildFightInfo.getNum()==num){
				list.add(guildFightInfo);
			}
			
		}
		
		// The order comes from GuildFightInfo's own compareTo, and every case below depends on it.
		Collections.sort(list);
		
		Set<Integer> guildIdSet = new HashSet<Integer>();
		// With fewer than two guilds in this round nothing is paired or written.
		if(list.size()<2){
			return;
		}
		
		Calendar calendar = Calendar.getInstance();
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		
		switch(num){
		case STRONG_32:
		case STRONG_16:
		case STRONG_8:
			// Works in blocks of eight after sorting. With 20 guilds, (20-1)/8 is 2, giving blocks
			// [0,8), [8,16) and [16,20).
			for(int i=0;i<=(list.size()-1)/8;i++){
				int endIndex = (i+1)*8>list.size()?list.size():(i+1)*8;
				List<GuildFightInfo> subList = list.subList(i*8, endIndex);
				
				for(GuildFightInfo guildFightInfo:subList){
					
					// Each guild is matched at most once; guildIdSet holds the guilds already
					// taken in this call.
					if(guildIdSet.contains(guildFightInfo.getGuildId())){
						continue;
					}
					guildIdSet.add(guildFightInfo.getGuildId());
					
					GuildFightInfo nextguildFightInfo = null;
					for(GuildFightInfo next:subList){
						if(guildIdSet.contains(next.getGuildId())){
							continue;
						}
						// The partner is the first unmatched guild in the same block whose index%4
						// equals this guild's index%4 and whose guild id differs.
						if(next.getIndex()%4==guildFightInfo.getIndex()%4&&next.getGuildId()!=guildFightInfo.getGuildId()){
							nextguildFightInfo = next;
							guildIdSet.add(next.getGuildId());
							break;
						}
					}
					if(nextguildFightInfo!=null){
						pairFight(guildFightInfo,nextguildFightInfo,num);
					}else{
						// With no partner the guild gets a walkover: win strings for indexes 1, 2
						// and 3, then a promotion check, then each of its rooms is notified and
						// deleted.
						String resultStr1 = day+"_"+guildFightInfo.getGuildId()+"_"+1+"_"+1;
						redisService.addSet(GUILDWAR_GAMEOVER_RESULT, resultStr1);
						String resultStr2 = day+"_"+guildFightInfo.getGuildId()+"_"+2+"_"+1;
						redisService.addSet(GUILDWAR_GAMEOVER_RESULT, resultStr2);
						String resultStr3 = day+"_"+guildFightInfo.getGuildId()+"_"+3+"_"+1;
						redisService.addSet(GUILDWAR_GAMEOVER_RESULT, resultStr3);
						checkPromotion(guildFightInfo);
						Set<Integer> removeIdSet = new HashSet<Integer>();
						// Room ids are collected first and deleted after the loop, so the map is
						// not changed while it is being iterated.
						for(Map.Entry<Integer, Room> entry:allRoomMap.entrySet()){
							Room room = entry.getValue();
							if(room.getTeamId()==guildFightInfo.getGuildId()){
								removeIdSet.add(room.getId());
								CrossFightSucOk cfs = new CrossFightSucOk();
								cfs.setGuildId(guildFightInfo.getGuildId());
								cfs.setIndex(room.getGuildIndex());
								String serverIdByGuildId = getServerIdByGuildId(guildFightInfo.getGuildId());
								ServiceManager.getManager().getSessionService().sendMessageToServer(cfs, serverIdByGuildId);

							}
						}
						for (Integer integer : removeIdSet) {
							int roomId=integer;
							Room room = getRoom(roomId);
							if(room!=null){
								deletRoom(room);
							}
						}
					}
				}
			}
			break;
		case STRONG_4:
			for(GuildFightInfo gfi1:list){
				
				if(guildIdSet.contains(gfi1.getGuildId())){
					continue;
				}
				guildIdSet.add(gfi1.getGuildId());
				
				// Semi-final partners are fixed by index%4: 0 plays 1 and 2 plays 3. A guild with
				// index 6 (6%4=2) looks for an unmatched guild with index%4 equal to 3.
				int index = gfi1.getIndex()%4;
				int nextIndex=1;
				if(index==0){
					nextIndex=1;
				}else if(index==1){
					nextIndex=0;
				}else if(index==2){
					nextIndex=3;
				}else if(index==3){
					nextIndex=2;
				}
				
				GuildFightInfo gfi2 = null;
				
				for(GuildFightInfo gfi:list){
					if(guildIdSet.contains(gfi.getGuildId())){
						continue;
					}
					if(gfi.getIndex()%4==nextIndex){
						guildIdSet.add(gfi.getGuildId());
						gfi2=gfi;
						break;
					}
				}
				
				// If no partner was found, gfi2 is null and pairFight records a walkover for gfi1.
				pairFight(gfi1, gfi2,num);
			}
			break;
		case STRONG_2:
		case STRONG_2F:
			// Final and third-place rounds take the first two guilds in sorted order. Round codes
			// without a case here pair nothing.
			GuildFightInfo gfi1 = list.get(0);
			GuildFightInfo gfi2 = null;
			if(list.size()>1){
				gfi2 = list.get(1);
			}
			pairFight(gfi1, gfi2, num);
			break;
		}
		
	}
	
	private boolean isOpenThreeWar() {
		// Returns false when the message is missing or could not be parsed, so pairing stays off.
		GuildWarOpenMes gwom = getgwom();
		if(gwom==null){
			return false;
		}
		if(gwom.getIsopen()==1&&gwom.getStage()==3){
			return true;
		}
		return false;
	}
	
	
	public GuildWarOpenMes getgwom() {
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		// Returns null when the key is missing or its JSON cannot be turned into a
		// GuildWarOpenMes.
		String value = redisService.getValue(GUILD_WAR_OPEN_MES);
		if(value==null){
			return null;
		}
		GuildWarOpenMes bean = null;
		try {
			JSONObject json = JSONObject.fromObject(value);
			bean = (GuildWarOpenMes) JSONObject.toBean(json, GuildWarOpenMes.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * Settles one pairing over guild indexes 0 to 2. Each index either becomes a battle between
	 * the two guilds' rooms or gets an immediate result string "day_guildId_index_flag", where
	 * flag 1 is a win. For example "16_42_0_1" means guild 42 won index 0 on day 16.
	 */
	public void pairFight(GuildFightInfo gfi1,GuildFightInfo gfi2,int num){
		if(gfi1==null){
			return;
		}
		
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		
		
		
		Calendar calendar = Calendar.getInstance();
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		
		
		Set<Integer> removeIdSet = new HashSet<Integer>();
		
		// Walkover: each room of gfi1 gets a CrossFightSucOk, three win strings are written, and
		// promotion is checked.
		if(gfi2==null){
			for(Map.Entry<Integer, Room> entry:allRoomMap.entrySet()){
				Room room = entry.getValue();
				if(room.getTeamId()==gfi1.getGuildId()){
					removeIdSet.add(entry.getKey());
					CrossFightSucOk cfs = new CrossFightSucOk();
					cfs.setGuildId(gfi1.getGuildId());
					cfs.setIndex(room.getGuildIndex());
					String serverIdByGuildId = getServerIdByGuildId(gfi1.getGuildId());
					ServiceManager.getManager().getSessionService().sendMessageToServer(cfs, serverIdByGuildId);

				}
			}
			
			String resultStr1 = day+"_"+gfi1.getGuildId()+"_"+1+"_"+1;
			redisService.addSet(GUILDWAR_GAMEOVER_RESULT, resultStr1);
			String resultStr2 = day+"_"+gfi1.getGuildId()+"_"+2+"_"+1;
			redisService.addSet(GUILDWAR_GAMEOVER_RESULT, resultStr2);
			String resultStr3 = day+"_"+gfi1.getGuildId()+"_"+3+"_"+1;
			redisService.addSet(GUILDWAR_GAMEOVER_RESULT, resultStr3);
			gfi1 = checkPromotion(gfi1);
			updateGuildFightInfo(gfi1);
		}else{
			log.info("guild war pair ,guild one : "+gfi1.getGuildId()+",guild two : "+gfi2.getGuildId());
			int guildId1 = gfi1.getGuildId(); 
			int guildId2 = gfi2.getGuildId();
			Map<Integer, Integer> resultMap1 = gfi1.getResultMap();
			Map<Integer, Integer> resultMap2 = gfi2.getResultMap();
			// Results from earlier rounds are cleared before this pairing fills new ones.
			resultMap1.clear();
			resultMap2.clear();
			
			for(int index=0;index<3;index++){
				Room room1 = null,room2 = null;
				// Finds each guild's room for this index; if a guild has several such rooms, the
				// last one iterated is used. Every matched room is marked for deletion at the end.
				for(Room room:allRoomMap.values()){
					if(room.getTeamId()==guildId1&&index==room.getGuildIndex()){
						removeIdSet.add(room.getId());
						room1=room;
						continue;
					}else{
						if(room.getTeamId()==guildId2&&index==room.getGuildIndex()){
							removeIdSet.add(room.getId());
							room2 = room;
						}
					}
				}
				
				// A room whose seats were all emptied counts as no room, so this sub-match still
				// gets a result.
				if(room1!=null&&room1.getPlayerNum()==0){
					room1=null;
				}
				if(room2!=null&&room2.getPlayerNum()==0){
					room2=null;
				}
				if(room1!=null&&room2!=null){
					List<Member> seatList1 = new ArrayList<Member>();
					List<Member> seatList2 = new ArrayList<Member>();
					
					
					for(Seat seat:room1.getSeatList()){
						if(seat!=null){
							if(null!=seat.getPlayer()){
								Member member = new Member();
								member.setPlayer(seat.getPlayer());
								member.setRobot(false);
								seatList1.add(member);
							}
						}
					}
					for(Seat seat:room2.getSeatList()){
						if(seat!=null){
							if(null!=seat.getPlayer()){
								Member member = new Member();
								member.setPlayer(seat.getPlayer());
								member.setRobot(false);
								seatList2.add(member);
							}
						}
					}
					
					List<Member> memberList = new ArrayList<Member>();
					memberList.addAll(seatList1);
					memberList.addAll(seatList2);
					
					// If either room has no seated players, no battle is created for this
					// sub-match and the remaining sub-matches still run.
					if(seatList1.isEmpty()||seatList2.isEmpty()){
						continue;
					}
					
					
					// Starts the battle with startMode 2, mapId 1 (random map) and battleMode 1;
					// camp 0 is room1's players and the guild index is passed through. No result
					// string is written here for this index.
					createBattle(new int[]{room1.getId(),room2.getId()}, memberList, 2, 1, memberList.size(), 1, false,seatList1.size(),index);
					
					try {
						String str="guild one is : "+room1.getTeamId()+",guild two is : "+room2.getTeamId()+" ;room one is : "+room1.getId()+",room two is : "+room2.getId();
						log.info(str);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else if(room1!=null&&room2==null){
					// Only gfi1 has a room for this index, so gfi1 wins it, the record lists gfi1
					// as the winner, and its server is told the room succeeded.
					String resultStr1 = day+"_"+gfi1.getGuildId()+"_"+index+"_"+1;
					redisService.addSet(GUILDWAR_GAMEOVER_RESULT, resultStr1);
					String resultStr2 = day+"_"+gfi2.getGuildId()+"_"+index+"_"+0;
					redisService.addSet(GUILDWAR_GAMEOVER_RESULT, resultStr2);
					addRecord(gfi1, index, gfi2,num,room1);
					
					CrossFightSucOk cfs = new CrossFightSucOk();
					cfs.setGuildId(gfi1.getGuildId());
					cfs.setIndex(room1.getGuildIndex());
					String serverIdByGuildId = getServerIdByGuildId(gfi1.getGuildId());
					ServiceManager.getManager().getSessionService().sendMessageToServer(cfs, serverIdByGuildId);
					
					try {
						log.info("guild war pair ,guild one : "+gfi1.getGuildId()+",index is : "+index+",guild two room is null ,id is :"+gfi2.getGuildId());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else if(room2!=null&&room1==null){
					// The mirror case: gfi2 wins this index and is recorded and notified.
					String resultStr1 = day+"_"+gfi1.getGuildId()+"_"+index+"_"+0;
					redisService.addSet(GUILDWAR_GAMEOVER_RESULT, resultStr1);
					String resultStr2 = day+"_"+gfi2.getGuildId()+"_"+index+"_"+1;
					redisService.addSet(GUILDWAR_GAMEOVER_RESULT, resultStr2);
					addRecord(gfi2, index, gfi1,num,room2);
					
					CrossFightSucOk cfs = new CrossFightSucOk();
					cfs.setGuildId(gfi2.getGuildId());
					cfs.setIndex(room2.getGuildIndex());
					String serverIdByGuildId = getServerIdByGuildId(gfi2.getGuildId());
					ServiceManager.getManager().getSessionService().sendMessageToServer(cfs, serverIdByGuildId);
					try {
						log.info("guild war pair ,guild two : "+gfi2.getGuildId()+",index is : "+index+",guild one room is null ,id is :"+gfi1.getGuildId());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					
					// When neither guild has a room, the winner is the one with the better (lower)
					// reverse rank from getContributionLastWeekByGuild. A tie goes to gfi2.
					int clw1 = getContributionLastWeekByGuild(gfi1.getGuildId());
					int clw2 = getContributionLastWeekByGuild(gfi2.getGuildId());
					
					if(clw1<clw2){
						String resultStr1 = day+"_"+gfi1.getGuildId()+"_"+index+"_"+1;
						redisService.addSet(GUILDWAR_GAMEOVER_RESULT, resultStr1);
						String resultStr2 = day+"_"+gfi2.getGuildId()+"_"+index+"_"+0;
						redisService.addSet(GUILDWAR_GAMEOVER_RESULT, resultStr2);
						addRecord(gfi1, index, gfi2,num,null);
					}else{
						String resultStr1 = day+"_"+gfi1.getGuildId()+"_"+index+"_"+0;
						redisService.addSet(GUILDWAR_GAMEOVER_RESULT, resultStr1);
						String resultStr2 = day+"_"+gfi2.getGuildId()+"_"+index+"_"+1;
						redisService.addSet(GUILDWAR_GAMEOVER_RESULT, resultStr2);
						addRecord(gfi2, index, gfi1,num,null);
					}
					
					try {
						log.info("guild war pair ,guild one room is null ,id is : "+gfi1.getGuildId()+",index is : "+index+",guild two room is null ,id is :"+gfi2.getGuildId());
					} catch (Exception e) {
						e.printStackTrace();
					}
				
				}
				
			}
			
			try {
					// Promotion only happens once a guild has three results for the day, so a
					// guild still waiting on a created battle keeps its round code for now.
					gfi1 = checkPromotion(gfi1);
					gfi2 = checkPromotion(gfi2);
					updateGuildFightInfo(gfi1);
					updateGuildFightInfo(gfi2);
			} catch (Throwable e) {
				log.error("",e);
				e.printStackTrace();
			}
			// Each guild's server gets a finish notice, found through getServerIdByGuildId, after
			// which all the rooms matched above are deleted.
			CrossFinishPairWarRoom cfpwr1 = new CrossFinishPairWarRoom();
			cfpwr1.setGuildId(gfi1.getGuildId());
			CrossFinishPairWarRoom cfpwr2 = new CrossFinishPairWarRoom();
			cfpwr2.setGuildId(gfi2.getGuildId());
			
			String serverIdByGuildId = getServerIdByGuildId(gfi1.getGuildId());
			ServiceManager.getManager().getSessionService().sendMessageToServer(cfpwr1, serverIdByGuildId);
			String serverIdByGuildId2 = getServerIdByGuildId(gfi2.getGuildId());
			ServiceManager.getManager().getSessionService().sendMessageToServer(cfpwr2, serverIdByGuildId2);
			
			for (Integer integer : removeIdSet) {
				int roomId=integer;
				Room room = getRoom(roomId);
				if(room!=null){
					deletRoom(room);
				}
			}
		}
		
		
	}
	
	

	private int getContributionLastWeekByGuild(int guildId){
		
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		
		// Reverse rank in the stage-two sorted set, where 0 is the highest score, so a lower value
		// means a better rank.
		int sortedSetRevrank = redisService.getSortedSetRevrank(GUILDWAR_STAGE_TWO, String.valueOf(guildId));
		
		return sortedSetRevrank;
	}
	
	public GuildFightInfo checkPromotion(GuildFightInfo gfi){
		
		try {
			
			
			Calendar calendar = Calendar.getInstance();
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			IRedisService redisService = ServiceManager.getManager().getRedisService();
			
			
			List<String> allSet = redisService.getAllSet(GUILDWAR_GAMEOVER_RESULT);
			
			// The trailing underscore keeps prefixes apart: "16_42_" matches guild 42's results
			// for day 16 but not those of guild 420.
			String pairKey=day+"_"+gfi.getGuildId()+"_";
			
			
			Set<String> resultSet = new HashSet<String>();
			
			for(String res:allSet){
				if(res.startsWith(pairKey)){
					resultSet.add(res);
				}
			}
			int i=0;
			// Acts only when exactly three distinct results exist for today; fewer results leave
			// the round code unchanged.
			if(resultSet.size()==3){
				String logStr="";
				
				for(String res:resultSet){
					logStr+=res+",";
					String[] split = res.split("_");
					// The last field of the string is the win flag. Results "16_42_0_1",
					// "16_42_1_0" and "16_42_2_1" count 2 wins.
					if("1".equals(split[split.length-1])){
						i++;
					}
				}
				
				
				// Two or more wins out of three counts as passing the round.
				promotion(gfi,i>1?true:false);
				
				gfi.getResultMap().clear();
				log.info("guildId :"+gfi.getGuildId()+",result is : "+logStr);
			}
			// The record is written back whether or not promotion ran. Any exception is printed
			// and the same object is returned.
			updateGuildFightInfo(gfi);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gfi;
	}
	

	
	public void promotion(GuildFightInfo gfi,boolean flag){
		
		Calendar calendar = Calendar.getInstance();
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		
		// Day-of-month gates: guilds in later rounds are held back. On day 15 only STRONG_32 can
		// move, on day 16 only STRONG_32 and STRONG_16, and on day 17 no round at STRONG_4 or
		// later. Days 18 to 20 freeze the listed codes, and other days have no gate.
		if(day==15&&gfi.getNum()>=STRONG_16){
			return;
		}
		if(day==16&&gfi.getNum()>=STRONG_8){
			return;
		}
		if(day==17&&gfi.getNum()>=STRONG_4){
			return;
		}
		if(day==18&&(gfi.getNum()==STRONG_2||gfi.getNum()==STRONG_2F)){
			return;
		}
		if(day==19&&(gfi.getNum()==STRONG_FOUR||gfi.getNum()==STRONG_THREE)){
			return;
		}
		if(day==20&&(gfi.getNum()==STRONG_TWO||gfi.getNum()==STRONG_ONE)){
			return;
		}
		
		
		// A loss at STRONG_32, STRONG_16 or STRONG_8 matches no branch and leaves num unchanged,
		// as does any final placing code.
		if(gfi.getNum()==STRONG_32&&flag){  //32进16
			gfi.setNum(STRONG_16);
		}else if(gfi.getNum()==STRONG_16&&flag){   //16进8
			gfi.setNum(STRONG_8);
		}else if(gfi.getNum()==STRONG_8&&flag){    //8进4
			gfi.setNum(STRONG_4);
		}else if(gfi.getNum()==STRONG_4&&flag){    //4进2
			gfi.setNum(STRONG_2);
		}else if(gfi.getNum()==STRONG_2&&flag){    //2进1
			gfi.setNum(STRONG_ONE);
		}else if(gfi.getNum()==STRONG_4&&!flag){    //4晋级失败，进入3-4名争夺
			gfi.setNum(STRONG_2F);
		}else if(gfi.getNum()==STRONG_2&&!flag){   //2晋级失败，第2名
			gfi.setNum(STRONG_TWO);
		}else if(gfi.getNum()==STRONG_2F&&flag){    //3-4名胜出，第3名
			gfi.setNum(STRONG_THREE);
		}else if(gfi.getNum()==STRONG_2F&&!flag){  //3-4失败，第4名
			gfi.setNum(STRONG_FOUR);
		}
	}
	
	/**
	 * gfi1 is always stored as the winner. With a room, camp 0 lists up to three of its players;
	 * without one, all six slots are placeholders.
	 */
	public void addRecord(GuildFightInfo gfi1,int index,GuildFightInfo gfi2,int num,Room room1){
		WorldPlayer[] wps=new WorldPlayer[3];
		wps[0]=null;
		wps[1]=null;
		wps[2]=null;
		if(room1!=null){
			List<Seat> seatList = room1.getSeatList();
			int i=0;
			// Takes the first three non-robot seats in order. An empty non-robot seat still uses a
			// slot and stays null, so it is written as -1.
			for(Seat seat:seatList){
				if(i>=3){
					break;
				}
				if(seat.isRobot()){
					continue;
				}
				wps[i]=seat.getPlayer();
				i++;
			}
			
			GuildWarRecord gwr = new GuildWarRecord();
			
			Set<Integer> visionSet = new HashSet<Integer>();
			
			List<Integer> guildId=new ArrayList<Integer>();
			List<String> guildName=new ArrayList<String>();
			List<Integer> playerId=new ArrayList<Integer>();
			List<Integer> faceId=new ArrayList<Integer>();
			List<Integer> headId=new ArrayList<Integer>();
			List<Integer> colour = new ArrayList<Integer>();
			List<Integer> sex=new ArrayList<Integer>();
			List<Integer> vip=new ArrayList<Integer>();
			List<Integer> camp2=new ArrayList<Integer>();
			
			
			// Entries 0 to 2 are the winner's side (camp 0) and entries 3 to 5 are the loser's
			// (camp 1). The loser's player fields are always -1.
			for(int m=0;m<3;m++){
				WorldPlayer wp = wps[m];
				guildId.add(gfi1.getGuildId());
				guildName.add(gfi1.getGuildName());
				camp2.add(0);
				if(wp==null){
					playerId.add(-1);
					faceId.add(-1);
					headId.add(-1);
					colour.add(-1);
					sex.add(-1);
					vip.add(-1);
				}else{
					playerId.add(wp.getId());
					faceId.add(wp.getFaceId());
					headId.add(wp.getHeadId());
					colour.add(wp.getHeadColour());
					sex.add((int) wp.getSex());
					vip.add(wp.getVipLevel());
		}
			}
			for(int m=0;m<3;m++){
				guildId.add(gfi2.getGuildId());
				guildName.add(gfi2.getGuildName());
				camp2.add(1);
				playerId.add(-1);
				faceId.add(-1);
				headId.add(-1);
				colour.add(-1);
				sex.add(-1);
				vip.add(-1);
			}
			
			gwr.setGuildId(ServiceUtils.getInts(guildId.toArray()));
			gwr.setGuildName(ServiceUtils.getStrings(guildName.toArray()));
			gwr.setPlayerId(ServiceUtils.getInts(playerId.toArray()));
			gwr.setFaceId(ServiceUtils.getInts(faceId.toArray()));
			gwr.setHeadId(ServiceUtils.getInts(headId.toArray()));
			gwr.setColour(ServiceUtils.getInts(colour.toArray()));
			gwr.setSex(ServiceUtils.getInts(sex.toArray()));
			gwr.setVip(ServiceUtils.getInts(vip.toArray()));
			gwr.setCamp(ServiceUtils.getInts(camp2.toArray()));
			gwr.setWin(gfi1.getGuildId());
			gwr.setIndex(index);
			gwr.setNum(num);
			gwr.setVisionSet(visionSet);
			updateGuildWarRecord(gwr);
			return;
		}
		
		
		GuildWarRecord gwr = new GuildWarRecord();
		
		Set<Integer> visionSet = new HashSet<Integer>();
		
		List<Integer> guildId=new ArrayList<Integer>();
		List<String> guildName=new ArrayList<String>();
		List<Integer> playerId=new ArrayList<Integer>();
		List<Integer> faceId=new ArrayList<Integer>();
		List<Integer> headId=new ArrayList<Integer>();
		List<Integer> colour = new ArrayList<Integer>();
		List<Integer> sex=new ArrayList<Integer>();
		List<Integer> vip=new ArrayList<Integer>();
		List<Integer> camp2=new ArrayList<Integer>();
		
		
		// Without a room both sides are written as placeholders: three entries for gfi1 in camp 0
		// and three for gfi2 in camp 1.
		for(int m=0;m<6;m++){
			if(m<3){
				guildId.add(gfi1.getGuildId());
				guildName.add(gfi1.getGuildName());
				camp2.add(0);
				playerId.add(-1);
				faceId.add(-1);
				headId.add(-1);
				colour.add(-1);
				sex.add(-1);
				vip.add(-1);
			}else{
				guildId.add(gfi2.getGuildId());
				guildName.add(gfi2.getGuildName());
				camp2.add(1);
				playerId.add(-1);
				faceId.add(-1);
				headId.add(-1);
				colour.add(-1);
				sex.add(-1);
				vip.add(-1);
			}
		}
		
		gwr.setGuildId(ServiceUtils.getInts(guildId.toArray()));
		gwr.setGuildName(ServiceUtils.getStrings(guildName.toArray()));
		gwr.setPlayerId(ServiceUtils.getInts(playerId.toArray()));
		gwr.setFaceId(ServiceUtils.getInts(faceId.toArray()));
		gwr.setHeadId(ServiceUtils.getInts(headId.toArray()));
		gwr.setColour(ServiceUtils.getInts(colour.toArray()));
		gwr.setSex(ServiceUtils.getInts(sex.toArray()));
		gwr.setVip(ServiceUtils.getInts(vip.toArray()));
		gwr.setCamp(ServiceUtils.getInts(camp2.toArray()));
		gwr.setWin(gfi1.getGuildId());
		gwr.setIndex(index);
		gwr.setNum(num);
		gwr.setVisionSet(visionSet);
		updateGuildWarRecord(gwr);
		
	}
	
	
	
	public String getServerIdByGuildId(int guildId){
		
		try {
			IRedisService redisService = ServiceManager.getManager().getRedisService();
			// Reads the guild's JSON from the GUILD_MES hash and returns its sid. It returns an
			// empty string when the entry is missing or parsing fails.
			String hashValue = redisService.getHashValue(GUILD_MES, String.valueOf(guildId));
			
			if(hashValue==null||"".equals(hashValue)){
				return "";
			}
			JSONObject fromObject = JSONObject.fromObject(hashValue);
			GuildMes guildMes = (GuildMes) JSONObject.toBean(fromObject, GuildMes.class);
			return guildMes.getSid();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	public void updateGuildFightInfo(GuildFightInfo guildFightInfo){
		
		try {
			JSONObject json = JSONObject.fromObject(guildFightInfo);
			IRedisService redisService = ServiceManager.getManager().getRedisService();
			// Overwrites the guild's entry in the stage-three hash, so the next pair call sees the
			// new round code.
			redisService.addHash(GUILDWAR_STAGE_THREE, String.valueOf(guildFightInfo.getGuildId()), json.toString());
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e,e);
		}
	
	}
	
	public void updateGuildWarRecord(GuildWarRecord gwr){
		
		try {
			IRedisService redisService = ServiceManager.getManager().getRedisService();
			// Each record gets a fresh id from getTableID and is stored under that id, so records
			// are added alongside earlier ones rather than replacing them.
			int tableID = redisService.getTableID(GuildWarRecord.class);
			gwr.setId(tableID);
			JSONObject json = JSONObject.fromObject(gwr);
			redisService.addHash(GUILD_WAR_FIGNT_MES, String.valueOf(gwr.getId()), json.toString());
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e,e);
		}
	
	}
	
}
