/*
 * Adapts a Room to the BaseMember pairing rules. Channel, battle mode and schedule are copied from
 * the room when the member is built, while player count, level, server id and pair value are read
 * from the room on each call.
 */
package com.privelix.empire.room.bean;

import com.privelix.empire.room.service.impl.HeroService;

import java.util.List;

/**
 * 房间组队玩家。
 */
public class RoomMember extends BaseMember {

	private Room room;

	/**
	 * 初始化对战玩家
	 * 
	 * @param room
	 *            房间对象
	 */
	public RoomMember(Room room) {
		this.room = room;
		this.channel = room.getRoomChannel();
		this.battleMode = room.getBattleMode();
		this.schedule = room.getSchedule();
	}
	
	public String getServerId() {
		return room.getServerId();
	}

	/**
	 * 获得该玩家所在的房间对象。
	 * 
	 * @return
	 */
	public Room getRoom() {
		return this.room;
	}

	public int getNumMode() {
		return this.room.getNumMode();
	}
	 	
	public int getPlayerNum() {
		return this.room.getPlayerNum();
	}

	public int getLevel() {
		return this.room.getLevel();
	}

	@Override
	public int getPairValue() {
		// In the LS channel the pair value is what HeroService.getScort returns for the room id,
		// with negative values raised to 0; other channels use the room's weighted pair value.
		if(room.getRoomChannel() == Room.BATTLE_CHANNEL_LS){	//加权=精灵战斗积分
			int scort = HeroService.getScort(room.getId());
			scort = scort<0?0:scort;
			return scort;
		}
		return room.getPairValue();
	}
	
	/**
	 * 是否进入新手房间(规则：进入的是单人模式房间，并且战斗次数<=3)
	 * @return
	 */
	public boolean isNoviceRoom() {
		// Novice status follows the room owner's battle count, and a room with no owner is never
		// novice.
		if(room.getRoomChannel() == Room.BATTLE_CHANNEL_DZ && null!=room.getWners() && room.getWners().getBattlePalyNum() <=3){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 返回该房间的平均等级匹配值
	 * @return
	 */
	public double getAveRankMatchLevel() {
		// Only seats that hold a player are counted; in an empty room both sum and num are 0, and
		// the double division gives NaN.
		double sum = 0;
		int num = 0;
		List<Seat> seatList = room.getSeatList();
		for (Seat seat : seatList) {
			WorldPlayer p = seat.getPlayer();
			if(p == null	)continue;
			num++;
			sum += p.getMatchLevel();
		}
		return sum/num;
	}
	
	/**
	 * 获得房间成员是否全部为战败玩家
	 * @return
	 */
	public boolean isLoser() {
		// Uses the channel copied at construction and returns false outside PW. In PW any seated
		// player who isn't a loser makes the result false, so a room with no players returns true.
		if(getChannel() != Room.BATTLE_CHANNEL_PW)	return false;
		List<Seat> seatList = room.getSeatList();
		for (Seat seat : seatList) {
			if(seat == null)continue;
			WorldPlayer p = seat.getPlayer();
			if(p == null || p.isLoser())	continue;
			return false;
		}
		return true;
	}
}
