/*
 * Maps one row of tab_space_default_icon, pairing a default space head image URL with a channel
 * string. The bean is declared with loadtype = 0.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 空间默认头像
 */
@Entity
@Table(name = "tab_space_default_icon")
@BeanInfo(loadtype = 0)
public class PlayerSpaceDefaultIcon extends BaseBean {
	private static final long serialVersionUID = 1L;

	/** 图片地址 */
	private String imageUrl;
	/** 渠道ID */
	private String channels;

	/**
	 * 构造函数
	 */
	public PlayerSpaceDefaultIcon() {
	}

	/**
	 * The channel column is exposed under the plural property name channels, and its text is kept
	 * as is with no parsing here.
	 */
	@Column(name = "channel")
	public String getChannels() {
		return channels;
	}

	@Column(name = "img_url")
	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setChannels(String channels) {
		this.channels = channels;
	}

}
