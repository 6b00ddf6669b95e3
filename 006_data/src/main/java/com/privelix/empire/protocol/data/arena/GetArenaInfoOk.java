/*
 * Holds a reply made of four arrays stored and returned as the same array objects, with no check
 * that their lengths agree. The constructors fix codes 65 and 18.
 */
package com.privelix.empire.protocol.data.arena;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回挑战关卡信息.(协议号65,功能号18)
 * 
 *
 */
public class GetArenaInfoOk extends AbstractData {

	/**
	 * Unset arrays are null.
	 */
	private int[] areaType;	// 0竞技场普通对战，1竞技场万圣节对战
	private String[] remark;// 活动备注
	/**
	 * Both time arrays are plain ints that nothing here recomputes after they are set.
	 */
	private int[] matchTime;// 对战时间,时间戳格式,请求时间距离对战结束时间
	private int[] overTime; // 结束时间,时间戳格式,请求时间距离活动结束时间

	public GetArenaInfoOk(int i, int j) {
		super((byte) 65, (byte) 18,
				i, j);
	}

	public GetArenaInfoOk() {
		super((byte) 65, (byte) 18);
	}

	public int[] getAreaType() {
		return areaType;
	}

	public void setAreaType(int[] areaType) {
		this.areaType = areaType;
	}

	public String[] getRemark() {
		return remark;
	}

	public void setRemark(String[] remark) {
		this.remark = remark;
	}

	public int[] getMatchTime() {
		return matchTime;
	}

	public void setMatchTime(int[] matchTime) {
		this.matchTime = matchTime;
	}

	public int[] getOverTime() {
		return overTime;
	}

	public void setOverTime(int[] overTime) {
		this.overTime = overTime;
	}
}
