/*
 * JPA entity mapped to tab_guild_task_obj, each row holding a guild level, a type, a script
 * string, a name, and separate reward strings for members and for the guild. Every field is mapped
 * through its getter's @Column, and the strings are stored raw, with no parsing here.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_guild_task_obj")
@BeanInfo(loadtype = 0)
public class GuildTaskObj extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int guildLevel;
	private int type;
	private String script;
	private String memberReward;
	private String name;
	private String guildReward;

	/**
	 * The camelCase field maps to the snake_case column guild_level, as memberReward and
	 * guildReward map to member_reward and guild_reward. A rename must keep these column names.
	 */
	@Column(name = "guild_level")
	public int getGuildLevel() {
		return guildLevel;
	}

	public void setGuildLevel(int guildLevel) {
		this.guildLevel = guildLevel;
	}

	@Column(name = "type")
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Column(name = "script")
	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}

	@Column(name = "member_reward")
	public String getMemberReward() {
		return memberReward;
	}

	public void setMemberReward(String memberReward) {
		this.memberReward = memberReward;
	}

	@Column(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "guild_reward")
	public String getGuildReward() {
		return guildReward;
	}

	public void setGuildReward(String guildReward) {
		this.guildReward = guildReward;
	}
}
