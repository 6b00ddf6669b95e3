package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_rank_worship_log")
@BeanInfo(loadtype = 0)
public class RankWorshipLog extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String playerName;
	private Date createDate;
	private String worshipName;

	@Column(name = "player_name")
	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	@Column(name = "create_date")
	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	@Column(name = "worship_name")
	public String getWorshipName() {
		return worshipName;
	}

	public void setWorshipName(String worshipName) {
		this.worshipName = worshipName;
	}
}
