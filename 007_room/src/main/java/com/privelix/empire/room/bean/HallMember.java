/*
 * A player waiting in the hall queue, tied to one WorldPlayer and to a channel, battle mode and
 * schedule fixed at construction. Level, pair value, server id and the 1V1 flag are read from that
 * player, and getNeedNum works out the needed number of players from the battle mode and the
 * channel.
 */
package com.privelix.empire.room.bean;

import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.util.ServiceUtils;

/**
 * 大厅排队玩家。
 */
public class HallMember extends BaseMember {

	private WorldPlayer player;// 所属玩家对象
	private boolean robot = false;// 是否为机器人

	/**
	 * -1 marks that the random need number for the DZ channel has not been drawn yet.
	 */
	private int needNum = -1;

	/**
	 * 初始化成员对象
	 * 
	 * @param player
	 *            所属玩家对象
	 * @param channel
	 *            排队频道
	 */
	public HallMember(WorldPlayer player, int channel, int battleMode,
			int schedule) {
		this.player = player;
		this.channel = channel;
		this.battleMode = battleMode;
		this.schedule = schedule;
	}

	/**
	 * 获得所属玩家对象
	 * 
	 * @return
	 */
	public WorldPlayer getPlayer() {
		return this.player;
	}

	public int getLevel() {
		return player.getLevel();
	}

	@Override
	public int getPairValue() {
		return player.getPairValue(channel, battleMode, schedule);
	}

	/**
	 * 是否通过1V1
	 * @return
	 */
	public boolean isHas1V1() {
		return player.isHas1V1();
	}

	public boolean isRobot() {
		return robot;
	}

	public void setRobot(boolean robot) {
		this.robot = robot;
	}

	/**
	 * 是否进入新手房间(规则：进入的是单人模式房间，并且战斗次数<=3)
	 * @return
	 */
	public boolean isNoviceRoom() {
		if(channel == Room.BATTLE_CHANNEL_DZ && player.getBattlePalyNum() <=3){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * 返回服务器ID
	 * @return
	 */
	public String getServerId() {
		return player.getServerId();
	}

	/**
	 * 返回需求人数
	 * 
	 * @return
	 */
	public int getNeedNum() {
		// 根据 战斗类型来确定需求人数
		switch (battleMode) {
		case Room.BATTLE_MODE_FH:
		case Room.BATTLE_MODE_DZ:
			return 2;
		case Room.BATTLE_MODE_LD:
		case Room.BATTLE_MODE_GS:
			return 0;
		case Room.BATTLE_MODE_WK:
		case Room.BATTLE_MODE_DJ:
			return 1;
		default:
			// Battle modes not listed above fall through to here. In the DZ channel the number is
			// drawn once and cached: a draw below 20 gives 0, a draw below 70 gives 1, and
			// anything else gives 2, so repeated calls on one member agree.
			if (channel == Room.BATTLE_CHANNEL_DZ) {
				if (needNum < 0) {
					int randomNum = ServiceUtils.getRandomNum(0, 100);
					if (randomNum < 20) { // 占有1/5概率 0对0
						needNum = 0;
					} else if (randomNum < 70) { // 占有1/2概率 1对1
						needNum= 1;
					} else {
						needNum= 2; // 占有3/10概率 2对2
					}
				}
				return needNum;
			} else if (channel == Room.BATTLE_CHANNEL_PW) {
				// The PW channel value is read from the room service on every call and is not
				// cached; for example a PW num mode of 3 gives 2.
				return ServiceManager.getManager().getRoomService()
						.getPwNumMode()-1;
			} else {
				return 0;
			}

		}
	}
}
