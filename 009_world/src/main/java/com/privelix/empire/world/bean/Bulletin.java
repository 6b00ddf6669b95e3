/*
 * Maps a row of tab_bulletin to a notice bean with text, optional start and end dates, a play
 * interval and a Y/N flag. isActive combines these into one check against a time the caller
 * supplies.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import java.util.Date;

@Entity
@Table(name = "tab_bulletin")
@BeanInfo(loadtype = 0)
public class Bulletin extends BaseBean {

	private static final long serialVersionUID = 1L;

	/** 公告内容 */
	private String content;
	/** 开始时间 */
	private Date startTime;
	/** 结束时间 */
	private Date endTime;
	/** 播放间隔(秒) */
	private int intervalTime;
	/** 是否启用 Y/N */
	private String isActivation;

	@Column(name = "content")
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Column(name = "start_time")
	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	@Column(name = "end_time")
	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	@Column(name = "interval_time")
	public int getIntervalTime() {
		return intervalTime;
	}

	public void setIntervalTime(int intervalTime) {
		this.intervalTime = intervalTime;
	}

	@Column(name = "is_activation")
	public String getIsActivation() {
		return isActivation;
	}

	public void setIsActivation(String isActivation) {
		this.isActivation = isActivation;
	}

	/** 已启用("Y")且 now 在有效期内 */
	public boolean isActive(Date now) {
		// The start bound is inclusive and the end bound exclusive, and a null bound leaves that
		// side open. For example, with start 10:00 and end 12:00, a now of 10:00 is active and
		// 12:00 is not. Only an exact upper-case "Y" counts, and calling equals on the literal
		// means a null flag gives false instead of throwing. A null now is only safe when both
		// bounds are null.
		return "Y".equals(isActivation) && (startTime == null || !now.before(startTime))
				&& (endTime == null || now.before(endTime));
	}
}
