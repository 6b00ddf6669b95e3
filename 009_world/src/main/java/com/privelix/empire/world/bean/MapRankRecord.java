/*
 * Holds one player's entry for a map record: map id, player id, name, level, head, face, sex,
 * fight value, an array of record strings and a creation time. Every getter is marked @Transient,
 * so none of these properties maps to a column of game_map_record through its accessor. The class
 * has no logic beyond plain getters and setters.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseExtBean;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_map_record")
@BeanInfo(maxcachesize = 5000, loadtype = 0)
public class MapRankRecord extends BaseExtBean
{
	private static final long serialVersionUID = 1L;
	
	private String mapId;
	private int playerId;
	private String playerName;
	private int level;
	private int headId;
	private int faceId;
	private int fight;
	/**记录数据对象数组**/
	private String[] recordStr;
	/**个人通关时间*/
	private long createTime;
	private int sex;
	@Transient
	public String getMapId()
	{
		return mapId;
	}
	public void setMapId(String mapId)
	{
		this.mapId = mapId;
	}
	@Transient
	public int getPlayerId()
	{
		return playerId;
	}
	public void setPlayerId(int playerId)
	{
		this.playerId = playerId;
	}
	@Transient
	public String getPlayerName()
	{
		return playerName;
	}
	public void setPlayerName(String playerName)
	{
		this.playerName = playerName;
	}
	@Transient
	public String[] getRecordStr()
	{
		return recordStr;
	}
	/**
	 * Stores the caller's array itself, and getRecordStr hands back that same array, so changes to
	 * its elements are seen by every holder of the reference.
	 */
	public void setRecordStr(String[] recordStr)
	{
		this.recordStr = recordStr;
	}
	@Transient
	public int getLevel()
	{
		return level;
	}
	public void setLevel(int level)
	{
		this.level = level;
	}
	@Transient
	public int getHeadId()
	{
		return headId;
	}
	public void setHeadId(int headId)
	{
		this.headId = headId;
	}
	@Transient
	public int getFaceId()
	{
		return faceId;
	}
	public void setFaceId(int faceId)
	{
		this.faceId = faceId;
	}
	@Transient
	public int getFight()
	{
		return fight;
	}
	public void setFight(int fight)
	{
		this.fight = fight;
	}
	@Transient
	public long getCreateTime()
	{
		return createTime;
	}
	public void setCreateTime(long createTime)
	{
		this.createTime = createTime;
	}
	@Transient
	public int getSex()
	{
		return sex;
	}
	public void setSex(int sex)
	{
		this.sex = sex;
	}
	
}
