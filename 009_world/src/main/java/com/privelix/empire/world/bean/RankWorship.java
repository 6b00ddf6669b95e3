/*
 * Entity in table game_rank_worship keyed by the long curDate. It holds an integer-to-integer
 * record map and a log of RankWorshipLog entries. addLog appends to the log and trims it back to
 * the 30 entries with the latest creation times.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_rank_worship")
@BeanInfo(loadtype = 1)
public class RankWorship extends BaseExtBean{
	private static final long serialVersionUID = 1L;
		private long curDate;
		private Map<Integer, Integer> record = new HashMap<>();
		private List<RankWorshipLog> logList = new ArrayList<>();

	public RankWorship() {
	}

	@Basic
	@CacheKey
	@Column(name = "curDate")
	public long getCurDate() {
		return curDate;
	}

	public void setCurDate(long curDate) {
		this.curDate = curDate;
	}

	@Transient
	public Map<Integer, Integer> getRecord() {
		return record;
	}

	public void setRecord(Map<Integer, Integer> record) {
		this.record = record;
	}

	@Transient
	public List<RankWorshipLog> getLogList() {
		return logList;
	}

	public void setLogList(List<RankWorshipLog> logList) {
		this.logList = logList;
	}
	@Transient
	public void addLog(String name,String targetName) {
		RankWorshipLog log =new RankWorshipLog();
		log.setCreateDate(new Date());
		log.setPlayerName(name);
		log.setWorshipName(targetName);
		// The append and the trim run inside one lock on logList, so the trim's size check sees
		// this append.
		synchronized (logList) {
			logList.add(log);
			deleteOldestLog();
		}
	}
	/** 删除最早的 保留30条*/
	private void deleteOldestLog() {
		// This loop relies on the caller holding the logList lock, as addLog does. Each pass scans
		// the whole list and seeds the candidate with the first entry. It replaces the candidate
		// only with a strictly earlier createDate, so among equal times the entry nearest the
		// front is removed. Passes repeat until 30 remain; for example, 32 entries take two
		// passes.
		while (logList.size() > 30) {
			int n = 0;
			RankWorshipLog oldestLog = null;
			for (RankWorshipLog recordLog : logList) {
				n+=1;
				if (n==1) {
					oldestLog = recordLog;
					continue;
				}
				if (oldestLog.getCreateDate().after(recordLog.getCreateDate())) {
					oldestLog = recordLog;
				}
			}
			logList.remove(oldestLog);
		}
	}
}
