package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_rank_log")
@BeanInfo(loadtype = 0)
public class RankLog extends BaseBean {

	private static final long serialVersionUID = 1L;

	private Date createDate;
	private byte logType;
	private int score;
	private int segmentLevel;
	private String opponentName;

	@Column(name = "create_date")
	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	@CacheKey
	@Column(name = "log_type")
	public byte getLogType() {
		return logType;
	}

	public void setLogType(byte logType) {
		this.logType = logType;
	}

	@Column(name = "score")
	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	@Column(name = "segment_level")
	public int getSegmentLevel() {
		return segmentLevel;
	}

	public void setSegmentLevel(int segmentLevel) {
		this.segmentLevel = segmentLevel;
	}

	@Column(name = "opponent_name")
	public String getOpponentName() {
		return opponentName;
	}

	public void setOpponentName(String opponentName) {
		this.opponentName = opponentName;
	}
}
