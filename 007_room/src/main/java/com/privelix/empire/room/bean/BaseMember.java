/*
 * Base for queued hall players and rooms: it holds a status, a retry count and the channel, battle
 * mode and schedule keys, and it builds the pairing range from the subclass's getPairValue. Status
 * 0 means teaming, 2 means calling and 3 means finished.
 */
package com.privelix.empire.room.bean;

/**
 * 房间或大厅排队成员基类。
 */
public abstract class BaseMember {
	
	// 成员状态
	protected int status;
	
	// 成员状态调用次数
	protected int count;
	
	// 成员排队频道
	protected int channel;
	//排队类型
	protected int battleMode;
	//排队副本
	protected int schedule;
	
	// 成员排队频道密匙
	protected int pairchannel;
	
	/**
	 * 成员当前排队状态
	 * @return
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * 成员当前排队状态
	 * @param status
	 */
	public void setStatus(int status) {
		this.status = status;
	}	

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}	
	
	public void addCount() {
		count ++;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int getBattleMode() {
		return battleMode;
	}

	public void setBattleMode(int battleMode) {
		this.battleMode = battleMode;
	}
	

	public int getSchedule() {
		return schedule;
	}

	public void setSchedule(int schedule) {
		this.schedule = schedule;
	}

	/**
	 * 获得房间或玩家排队密匙
	 * @return
	 */
	public int getPairChannel() {
		// The key is cached on the first call; for example channel 1, schedule 3 and mode 4 give
		// 1003004. Later changes to those fields don't alter the cached key, and a key of 0 is
		// recomputed on every call.
		if ( 0 == pairchannel ) {
			pairchannel = channel * 1000000 + schedule * 1000 + battleMode;
		}
		return pairchannel;
	}
	
	/**
	 * 当前对象是否在战斗组队中
	 * @return
	 */
	public boolean inTeaming() {
		return status == 0;
	}
	
	/**
	 * 当前对象是否在结束状态
	 * @return
	 */
	public boolean inFinish()
	{
		return status == 3;
	}
	
	/**
	 * 当前对象是否在叫号状态
	 * @return
	 */
	public boolean inCalling() {
		return status == 2;
	}

	/**
	 * 获得当前排队等级范围基准值
	 * @return
	 */
	public abstract int getPairValue();
	
	/**
	 * 获得X参数值
	 * @return
	 */
	public double getXParam() {
		// Example: a pair value of 40 gives X = 40/20+1 = 3.0 and Y = 3.0/10+1 = 1.3, so
		// getParam(2) = 3.0 + 1.3*2 = 5.6; the range widens by Y for each count.
		return getPairValue() / (double)20 + 1;
	}
	
	/**
	 * 获得Y参数值
	 * @return
	 */
	public double getYParam() {
		return getXParam() / (double)10 + 1;
	}
	
	/**
	 * 获得排队等级范围（X + Y * count）
	 * @param count 排队次数
	 * @return
	 */
	public double getParam(int count) {
		return getXParam() + getYParam() * count;
	}
}
