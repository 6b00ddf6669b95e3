package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_guild_war_rank_info")
@BeanInfo(loadtype = 0)
public class GuildWarRankInfo extends BaseBean {

	private static final long serialVersionUID = 1L;

	private boolean signUp;
	private int guildId;
	private int rank;
	private int lastWeekContribute;

	@Column(name = "sign_up")
	public boolean isSignUp() {
		return signUp;
	}

	public void setSignUp(boolean signUp) {
		this.signUp = signUp;
	}

	@CacheKey
	@Column(name = "guild_id")
	public int getGuildId() {
		return guildId;
	}

	public void setGuildId(int guildId) {
		this.guildId = guildId;
	}

	@Column(name = "rank")
	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	@Column(name = "last_week_contribute")
	public int getLastWeekContribute() {
		return lastWeekContribute;
	}

	public void setLastWeekContribute(int lastWeekContribute) {
		this.lastWeekContribute = lastWeekContribute;
	}
}
