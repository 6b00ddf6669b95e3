/*
 * Maps a row of tab_morality as a cached entity describing one level: its title, an exp figure, a
 * maximum pupil count, and reward, buff and pupil buff strings. The string columns are held raw;
 * unlike MosaicConfig or Pet, this class has no helper that parses them, so anything reading them
 * has to split them itself.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_morality")
@BeanInfo(loadtype = 0)
public class Morality extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int level;
	private String title;
	/**
	 * An int cap read from max_pupil; this entity never compares it with any count.
	 */
	private int maxPupil;
	private String reward;
	private int exp;
	/**
	 * buff and pupilBuff come from separate columns, so the two strings can differ for the same
	 * level.
	 */
	private String buff;
	private String pupilBuff;

	@Column(name = "level")
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	@Column(name = "title")
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Column(name = "max_pupil")
	public int getMaxPupil() {
		return maxPupil;
	}

	public void setMaxPupil(int maxPupil) {
		this.maxPupil = maxPupil;
	}

	@Column(name = "reward")
	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	@Column(name = "exp")
	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	@Column(name = "buff")
	public String getBuff() {
		return buff;
	}

	public void setBuff(String buff) {
		this.buff = buff;
	}

	@Column(name = "pupil_buff")
	public String getPupilBuff() {
		return pupilBuff;
	}

	public void setPupilBuff(String pupilBuff) {
		this.pupilBuff = pupilBuff;
	}
}
