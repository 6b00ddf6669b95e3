/*
 * Battle record entity in table game_record_mes keyed by battle_id. The list constructor turns
 * each BattleRecordMes into entries in three lists appended in the same order. These are a
 * ParamInfo of the record data's type and subtype, the data serialized to a JSON string by
 * JsonUtil, and the record time as a Long.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.battle.BattleRecordMes;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;
import com.privelix.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_record_mes")
@BeanInfo(loadtype = 1)
public class RecordMes extends BaseExtBean {


	private static final long serialVersionUID = 1L;

	private int battleId = 0;

	private List<ParamInfo> typeInfo = new ArrayList<>();

	private List<String> list= new ArrayList<>();
	
	private List<Long> timeList = new ArrayList<>();
	
	public RecordMes() {
	}

	/**
	 * datas must not be null. Neither constructor sets battleId, so it stays 0 until setBattleId
	 * is called. A record whose conversion throws has its stack trace printed, and the loop moves
	 * on to the next record.
	 */
	public RecordMes(List<BattleRecordMes> datas) {
		for (BattleRecordMes battleRecordMes : datas) {
			try {
				ParamInfo paramInfo = new ParamInfo();
				paramInfo.setKey(battleRecordMes.getData().getType());
				paramInfo.setValue(battleRecordMes.getData().getSubType());
				list.add(JsonUtil.getJsonString(battleRecordMes.getData()));
				typeInfo.add(paramInfo);
				timeList.add(Long.valueOf(battleRecordMes.getTime()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	@Transient
	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}

	@Transient
	public List<ParamInfo> getTypeInfo() {
		return typeInfo;
	}

	public void setTypeInfo(List<ParamInfo> typeInfo) {
		this.typeInfo = typeInfo;
	}

	@Transient
	public List<Long> getTimeList() {
		return timeList;
	}

	public void setTimeList(List<Long> timeList) {
		this.timeList = timeList;
	}

	@Basic
	@CacheKey
	@Column(name = "battle_id")
	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}


}
