/*
 * A battle room: the constants define status, mode, channel, start mode, number mode and schedule
 * codes, and each instance tracks seats, owner, settings and score. Player count, fullness,
 * average level and pair value are all derived by scanning the seat list, and any seat with a
 * non-null player, robot or not, counts as occupied. The seat list must be set through setSeatList
 * before those methods run. The copy-on-write list it requires lets the scans run while seats
 * change without ConcurrentModificationException.
 */
package com.privelix.empire.room.bean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Room {
	// 战斗状态 -- 空闲
	public static final int BATTLE_STATUS_WAIT = 0;
	// 战斗状态 -- 匹配中
	public static final int BATTLE_STATUS_PAIR = 1;
	// 战斗状态 -- 战斗中
	public static final int BATTLE_STATUS_BATTLE = 2;

	// 战斗模式 -- 竞技
	public static final int BATTLE_MODE_JJ = 1;
	// 战斗模式 -- 副本
	public static final int BATTLE_MODE_FH = 2;
	// 战斗模式 -- 乱斗
	public static final int BATTLE_MODE_LD = 3;
	// 战斗模式 -- 对战
	public static final int BATTLE_MODE_DZ = 4;
	// 战斗模式 -- 玩家
	public static final int BATTLE_MODE_WK = 5;
	// 战斗模式 -- 单机
	public static final int BATTLE_MODE_DJ = 6;
	// 战斗模式 -- 副本战斗
	public static final int BATTLE_MODE_FB = 7;
	// 战斗模式 -- 工会战斗
	public static final int BATTLE_MODE_GS = 8;
	// 战斗模式 -- 精灵（洗矿）挑战
	public static final int BATTLE_MODE_JH = 9;

	// 战斗频道 -- 对战
	public static final int BATTLE_CHANNEL_DZ = 1;
	// 战斗频道 -- 遗落
	public static final int BATTLE_CHANNEL_YL = 2;
	// 战斗频道 -- 炮王
	public static final int BATTLE_CHANNEL_PW = 3;
	// 战斗频道 -- 神甲
	public static final int BATTLE_CHANNEL_SJ = 4;
	// 战斗频道 -- 战法觉醒
	public static final int BATTLE_CHANNEL_ZF = 5;
	// 战斗频道 -- 装备
	public static final int BATTLE_CHANNEL_FF = 6;
	// 战斗频道 -- 工会对战
	public static final int BATTLE_CHANNEL_GF = 7;
	// 战斗频道 -- 工会战
	public static final int BATTLE_CHANNEL_GZ = 8;
	// 战斗频道 -- 炼石
	public static final int BATTLE_CHANNEL_LS = 9;
	// 战斗频道 -- 练习模式
	public static final int BATTLE_CHANNEL_LX = 10;
	// 战斗频道 -- 弹神塔
	public static final int BATTLE_CHANNEL_TS = 11;
	// 战斗频道 -- 镇岛神器
	public static final int BATTLE_CHANNEL_ZDSJ = 12;
	// 战斗频道 -- 英雄堂
	public static final int BATTLE_CHANNEL_YYT = 13;

	// 开始模式 -- 随机
	public static final int START_MODE_RANDOM = 1;
	// 开始模式 -- 自由
	public static final int START_MODE_LIBERTY = 2;

	// 人数模式 -- 不限
	public static final int NUM_MODE_ANY = -1;
	// 人数模式 -- 1vs1
	public static final int NUM_MODE_1 = 1;
	// 人数模式 -- 2vs2
	public static final int NUM_MODE_2 = 2;
	// 人数模式 --3vs3
	public static final int NUM_MODE_3 = 3;

	// 工会副本1
	public static final int SCHEDULE_GW_1 = 1;
	// 工会副本2
	public static final int SCHEDULE_GW_2 = 2;
	// 工会副本3
	public static final int SCHEDULE_GW_3 = 3;
	// 精灵（洗矿）战斗ID
	/**
	 * 冰巨人
	 */
	public static final int SCHEDULE_LS_1 = 1;
	/**
	 * 锯齿兽
	 */
	public static final int SCHEDULE_LS_2 = 2;
	/**
	 * 雪精灵
	 */
	public static final int SCHEDULE_LS_3 = 3;
	/**
	 * 沙灵
	 */
	public static final int SCHEDULE_LS_4 = 4;
	/**
	 * 吸盘怪
	 */
	public static final int SCHEDULE_LS_5 = 5;
	/**
	 * 弹簧管
	 */
	public static final int SCHEDULE_LS_6 = 6;
	/**
	 * 斗鱼
	 */
	public static final int SCHEDULE_LS_7 = 7;
	/**
	 * 机械蛙
	 */
	public static final int SCHEDULE_LS_8 = 8;
	/**
	 * 巨蟹
	 */
	public static final int SCHEDULE_LS_9 = 9;
	/**
	 * 刺蜥
	 */
	public static final int SCHEDULE_LS_10 = 10;
	/**
	 * 狮子
	 */
	public static final int SCHEDULE_LS_11 = 11;
	/**
	 * 鳄鱼
	 */
	public static final int SCHEDULE_LS_12 = 12;
	/**
	 * 铁甲虫
	 */
	public static final int SCHEDULE_LS_13 = 13;
	/**
	 * 苍狼
	 */
	public static final int SCHEDULE_LS_14 = 14;
	/**
	 * 双头蟹
	 */
	public static final int SCHEDULE_LS_15 = 15;
	/**
	 * 神密人
	 */
	public static final int SCHEDULE_LS_16 = 16;

	// 空密码 -- 表示无密码
	public static final String EMPTY_PASSWORD = "-1";

	// 房间ID -- 自增型
	private int roomId;
	// 房间名称
	private String roomName;
	// 房间状态
	private int battleStatus = BATTLE_STATUS_WAIT;
	// 房间战斗模式
	private int battleMode;
	// 房间座位
	private List<Seat> seatList;
	// 房间密码
	private String passWord;
	// 房间地图id
	private int mapId;
	// 房间地图个数
	private int mapNum;
	// 房主
	private WorldPlayer wners;
	// 服务ID
	private String serverId;
	// 人数模式
	private int numMode;
	// 开始模式
	private int startMode;
	// 房间对战频道
	private int roomChannel;
	// 房间对战副本
	private int schedule;
	// 房间积分
	private int score;
	// 创建时间
	private long createTime;

	// 公会ID
	private Integer teamId;

	// 匹配成功公会
	private int guildIndex;

	/**
	 * The creation time is taken from the system clock when the room is built; the seat list stays
	 * null until setSeatList is called.
	 */
	public Room(int roomId) throws Exception {
		this.roomId = roomId;
		this.createTime = System.currentTimeMillis();
	}

	public int getId() {
		return roomId;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public int getBattleStatus() {
		return battleStatus;
	}

	public void setBattleStatus(int battleStatus) {
		this.battleStatus = battleStatus;
	}

	public boolean isFull() {
		// Full means the occupied seat count equals numMode, doubled when the start mode is
		// liberty and the mode isn't FB. For example numMode 2 needs 4 players in a liberty JJ
		// room and 2 in a random start room. With NUM_MODE_ANY (-1) the target is negative, so
		// such a room never reports full.
		int num = this.numMode;
		if (this.battleMode != Room.BATTLE_MODE_FB
				&& this.startMode == Room.START_MODE_LIBERTY)
			num *= 2;
		return getPlayerNum() == num;
	}

	public int getBattleMode() {
		return battleMode;
	}

	public void setBattleMode(int battleMode) {
		this.battleMode = battleMode;
	}

	public List<Seat> getSeatList() {
		return seatList;
	}

	/**
	 * Only a CopyOnWriteArrayList is accepted here, though the getter returns it as a List; each
	 * scan iterates over a snapshot.
	 */
	public void setSeatList(CopyOnWriteArrayList<Seat> seatList) {
		this.seatList = seatList;
	}

	public int getNumMode() {
		return numMode;
	}

	public void setNumMode(int numMode) {
		this.numMode = numMode;
	}

	/**
	 * 获得该房间所选择的人数。
	 * 
	 * @return
	 */
	public int getRealNumMode() {
		// Liberty rooms seat two sides, so the occupied count is halved with integer division: 3
		// occupied seats give 1, and 4 give 2.
		int num = 0;
		for (Seat seat : seatList) {
			if (null != seat.getPlayer())
				num++;
		}
		if (Room.START_MODE_LIBERTY == startMode)
			num /= 2;
		return num;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public int getMapNum() {
		return mapNum;
	}

	public void setMapNum(int mapNum) {
		this.mapNum = mapNum;
	}

	public int getWnersId() {
		// The owner must have been set through setWners before this is called.
		return this.wners.getId();
	}

	public void setWners(WorldPlayer wners) {
		this.wners = wners;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	/**
	 * 获得房间内玩家数量，机器人也属于房间内玩家。
	 * 
	 * @return
	 */
	public int getPlayerNum() {
		int playerNum = 0;
		for (Seat seat : seatList) {
			if (null != seat.getPlayer()) {
				playerNum++;
			}
		}
		return playerNum;
	}

	public int getStartMode() {
		return startMode;
	}

	public void setStartMode(int startMode) {
		this.startMode = startMode;
	}

	public int getRoomChannel() {
		return roomChannel;
	}

	public void setRoomChannel(int roomChannel) {
		this.roomChannel = roomChannel;
	}

	public int getSchedule() {
		return schedule;
	}

	public void setSchedule(int schedule) {
		this.schedule = schedule;
	}

	/**
	 * 房间内是否只剩机器人或空座位。
	 * 
	 * @return
	 */
	public synchronized boolean isAllLost() {
		// Robot seats count as lost, just like empty ones. The first seat with a real player
		// returns false, and an empty seat list returns true; this is the only synchronized method
		// in the class.
		for (Seat seat : seatList) {
			if (seat.isRobot() || null == seat.getPlayer())
				continue;
			return false;
		}
		return true;
	}

	public long getCreateTime() {
		return createTime;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public WorldPlayer getWners() {
		return wners;
	}

	/**
	 * 获得房间内所有玩家的平均等级。
	 * 
	 * @return
	 */
	public int getLevel() {
		// A truncated integer average over the occupied seats: levels 10 and 11 give 10, and a
		// room with no players gives 0.
		int level = 0;
		int count = 0;
		for (Seat seat : seatList) {
			if (null != seat.getPlayer()) {
				count++;
				level += seat.getPlayer().getLevel();
			}
		}
		if (count > 0)
			return level / count;
		return 0;
	}

	/**
	 * 获得该房间的加权匹配参考数值。
	 * 
	 * @return
	 */
	public int getPairValue() {
		// Pair values come from each player for this room's channel, mode and schedule; level
		// collects their unadjusted sum and topLevel the largest of them.
		int level = 0;
		int count = 0;
		int topLevel = 0;
		for (Seat seat : seatList) {
			if (null != seat.getPlayer()) {
				count++;
				int l = seat.getPlayer().getPairValue(roomChannel, battleMode,
						schedule);
				level += l;
				if (topLevel < l)
					topLevel = l;
			}
		}
		// DZ and YL channels use a weighted sum: each value squared over the total. Example:
		// values 40 and 20 give top 40; 20 is 20 below, so becomes 32; level is 60, 1600/60 = 27
		// plus 1024/60 = 18 (each rounded up), result 45.
		if (Room.BATTLE_CHANNEL_DZ == roomChannel
				|| Room.BATTLE_CHANNEL_YL == roomChannel) {
			// 与最高值相差过大的成员按最高值的80%修正后加权
			int avgLevel = 0;
			// The second pass asks each player for the pair value again, so both passes rely on
			// those values staying the same; the divisor remains the unadjusted sum from the first
			// pass.
			for (Seat seat : seatList) {
				if (null != seat.getPlayer()) {
					int l = seat.getPlayer().getPairValue(roomChannel,
							battleMode, schedule);
					// The gap is measured from the unadjusted top, and being exactly 15 below
					// already triggers it: with a top of 50, a value of 35 becomes 40. For tops
					// above 75 the replacement can be lower than the value: with a top of 200, a
					// value of 180 becomes 160.
					if (topLevel - l >= 15)
						l = (int) Math.ceil(topLevel * 0.8);
					// Each term is rounded up; an all-zero room (level 0) adds nothing.
					if (level != 0)
						avgLevel += (int) Math.ceil((double) l * l / level);
				}
			}
			return avgLevel;
		}
		// Other channels use a plain truncated average: values 40 and 25 give 32, and no players
		// give 0.
		if (count > 0)
			return level / count;
		return 0;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public Integer getTeamId() {
		return teamId;
	}

	public void setTeamId(Integer teamId) {
		this.teamId = teamId;
	}

	public int getGuildIndex() {
		return guildIndex;
	}

	public void setGuildIndex(int guildIndex) {
		this.guildIndex = guildIndex;
	}
}
