/*
 * Persists one couple's record in game_marry_record. It holds both player ids, love experience and
 * level, the creation, engagement and marriage dates, a mark, a relation type and a receiver id,
 * with both player ids and the receiver id marked as cache keys. The three dates pass through
 * JsonDateSerializer and JsonDateDeserialize when written or read as JSON. Gift counts, skills,
 * the current date and a recent love-log set are marked @Transient. addLoveLog appends an entry
 * under a lock on that set, then drops the oldest entry once the set holds more than
 * MAX_LOVE_LOG_SIZE.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.util.JsonDateDeserialize;
import com.privelix.empire.world.common.util.JsonDateSerializer;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import net.sf.json.JSONObject;

/**
 * 夫妻对象
 * 
 * 
 */
@Entity
@Table(name = "game_marry_record")
@BeanInfo(loadtype = 1)
public class MarryRecord extends BaseExtBean{
	private static final long serialVersionUID = 1L;
	// 爱情log缓存记录最大数量
	private static final int MAX_LOVE_LOG_SIZE = 50;
	// 男玩家ID
	private int manId;
	// 女玩家ID
	private int womanId;
	// 爱情经验
	private int loveExp;
	// 爱情等级
	private short loveLevel;
	// 创建时间
	private Date createDate;
	// 结婚时间
	private Date marryDate;
	// 订婚时间
	private Date engagedDate;
    //离婚标记
    private byte marryMark;
    //关系类型
    private byte marryType;
    //接待GM的id
    private int receiveId;
    //男方每日赠送次数
    private int manGiftTimes;
    //女方每日赠送次数
    private int womanGiftTimes;
	// 爱情log缓存记录
	private Set<LoveLog> loveLogSet = new HashSet<LoveLog>();
	
	//技能
	private Map<Byte,Integer> skill=new HashMap<Byte,Integer>();
	
	 //当前时间
    private Date curDate;
	
	public MarryRecord(){
	}

	@Basic
	@CacheKey
	@Column(name = "man_id")
	public int getManId() {
		return manId;
	}

	public void setManId(int manId) {
		this.manId = manId;
	}

	@Basic
	@CacheKey
	@Column(name = "woman_id")
	public int getWomanId() {
		return womanId;
	}

	public void setWomanId(int womanId) {
		this.womanId = womanId;
	}

	@Basic
	@Column(name = "love_exp")
	public int getLoveExp() {
		return loveExp;
	}

	public void setLoveExp(int loveExp) {
		this.loveExp = loveExp;
	}

	@Basic
	@Column(name = "love_level")
	public short getLoveLevel() {
		return loveLevel;
	}

	public void setLoveLevel(short loveLevel) {
		this.loveLevel = loveLevel;
	}

	@Basic
	@Column(name = "create_date")
	@JsonSerialize(using = JsonDateSerializer.class)
	public Date getCreateDate() {
		return createDate;
	}

	@JsonDeserialize(using = JsonDateDeserialize.class)
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	@Basic
	@Column(name ="marry_date")
	@JsonSerialize(using = JsonDateSerializer.class)
	public Date getMarryDate() {
		return marryDate;
	}

	@JsonDeserialize(using = JsonDateDeserialize.class)
	public void setMarryDate(Date marryDate) {
		this.marryDate = marryDate;
	}
	
	@Basic
	@Column(name ="engaged_date")
	@JsonSerialize(using = JsonDateSerializer.class)
    public Date getEngagedDate()
    {
        return engagedDate;
    }
    @JsonDeserialize(using = JsonDateDeserialize.class)
    public void setEngagedDate(Date engagedDate)
    {
        this.engagedDate = engagedDate;
    }

    @Basic
    @Column(name ="marry_mark")
    public byte getMarryMark()
    {
        return marryMark;
    }

    public void setMarryMark(byte marryMark)
    {
        this.marryMark = marryMark;
    }

    @Basic
    @Column(name ="marry_type")
    public byte getMarryType()
    {
        return marryType;
    }

    public void setMarryType(byte marryType)
    {
        this.marryType = marryType;
    }

    @Basic
    @CacheKey
    @Column(name ="receive_id")
    public int getReceiveId()
    {
        return receiveId;
    }

    public void setReceiveId(int receiveId)
    {
        this.receiveId = receiveId;
    }

    /**
     * Returns the live set that addLoveLog locks and changes. Because HashSet is not thread-safe,
     * code iterating it while love logs may be added should synchronize on this same object.
     */
    @Transient
    public Set<LoveLog> getLoveLogSet() {
		return loveLogSet;
	}

	public void setLoveLogSet(Set<LoveLog> loveLogSet) {
		this.loveLogSet = loveLogSet;
	}
	@Transient
	public int getManGiftTimes()
	{
		return manGiftTimes;
	}

	public void setManGiftTimes(int manGiftTimes)
	{
		this.manGiftTimes = manGiftTimes;
	}
	@Transient
	public int getWomanGiftTimes()
	{
		return womanGiftTimes;
	}

	public void setWomanGiftTimes(int womanGiftTimes)
	{
		this.womanGiftTimes = womanGiftTimes;
	}
	@Transient
	public Map<Byte, Integer> getSkill()
	{
		return skill;
	}

	public void setSkill(Map<Byte, Integer> skill)
	{
		this.skill = skill;
	}

    public void addLoveLog(String leftPlayerName, String rightPlayerName, String itemName, int loveExp, byte logType){
		LoveLog loveLog = new LoveLog();
		// The creation time stamped here is what deleteOldestLoveLog later compares to choose
		// which entry to drop.
		loveLog.setCreateDate(new Date());
		loveLog.setLeftPlayerName(leftPlayerName);
		loveLog.setRightPlayerName(rightPlayerName);
		loveLog.setItemName(itemName);
		loveLog.setLoveExp(loveExp);
		loveLog.setLogType(logType);
		// Add and trim run under one lock. The size check then sees the set with the new entry,
		// and no other thread can change the set between the two steps.
		synchronized (loveLogSet) {
			loveLogSet.add(loveLog);
			this.deleteOldestLoveLog();
		}
	}
	
	private void deleteOldestLoveLog(){
		// Removes at most one entry per call: with 51 entries one goes and 50 remain, while 50 or
		// fewer are left untouched.
		if(loveLogSet.size() <= MAX_LOVE_LOG_SIZE)
			return;
		int i = 0;
		LoveLog oldest = null;
		for(LoveLog loveLog : loveLogSet){
			i++;
			// The first entry seen seeds the search, and later entries replace it only when
			// strictly older. Among equal dates, the one met first in the set's iteration order is
			// removed.
			if(i == 1){
				oldest = loveLog;
				continue;
			}
			if(oldest.getCreateDate().after(loveLog.getCreateDate()))
				oldest = loveLog;
		}
		loveLogSet.remove(oldest);
	}
    /**
     * 技能 json
     */
    @Transient
    public String getSkillJson()
    {
        Map<String, Object> skillMap = new HashMap<String, Object>();
        for(Map.Entry<Byte, Integer> entry : skill.entrySet())
        {
            // Byte keys become strings so the map converts to a JSON object with string keys. For
            // example, {1=3, 2=5} becomes {"1":3,"2":5}, in HashMap order.
            skillMap.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        return JSONObject.fromObject(skillMap).toString();
    }

    @Transient
    public Date getCurDate()
    {
        return curDate;
    }

    public void setCurDate(Date curDate)
    {
        this.curDate = curDate;
    }
}
