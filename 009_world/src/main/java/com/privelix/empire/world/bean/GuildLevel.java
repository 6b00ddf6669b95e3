/*
 * Maps one row of tab_guild_level, with @CacheKey on getLevel, holding a total, a cost string and
 * a per-post limit string that get(post) parses on demand.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.cache.annotation.CacheKey;

@Entity
@Table(name = "tab_guild_level")
@BeanInfo(loadtype = 0)
public class GuildLevel extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int total;
	private String cost;

	@Column(name = "total")
	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	@Column(name = "cost")
	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	private int level;
	/** 各职位人数上限 "[post,num&...]" */
	private String postNum;

	@CacheKey
	@Column(name = "level")
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	@Column(name = "post_num")
	public String getPostNum() {
		return postNum;
	}

	public void setPostNum(String postNum) {
		this.postNum = postNum;
	}

	/** 职位的人数上限, 未配置为0 */
	public int get(int post) {
		// Parses postNum again on every call and returns the value of the first entry whose key
		// equals post. If the parsed entries are (1, 1) and (2, 3), get(2) gives 3 and get(5)
		// gives 0.
		for (ServiceUtils.ParamInfo info : ServiceUtils.parseParam(postNum)) {
			if (info.getKey() == post) {
				return info.getValue();
			}
		}
		return 0;
	}
}
