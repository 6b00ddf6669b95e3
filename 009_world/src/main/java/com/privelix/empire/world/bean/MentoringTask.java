/*
 * Maps one row of tab_mentoring_task, with each value read through a getter bound to its column: a
 * calculation type, the before and after values, a daily type, a content id, a count and a reward
 * string. The class only holds these values, and the reward string is kept as is, with no decoding
 * here.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_mentoring_task")
@BeanInfo(loadtype = 0)
public class MentoringTask extends BaseBean
{
    private static final long serialVersionUID = 1L;
    /**计算方式**/
    private int type;
    /**师傅级别**/
    private int before;
    /**徒弟级别**/
    private int after;
    /**每日任务类型**/
    private int dailyTpey;
    /**
     * 任务内容ID
     */
    private int content;
    /**
     * 数量
     */
    private int num;
    /**
     * 奖励
     */
    private String reward;
    @Basic
    @javax.persistence.Column(name = "type", precision = 10)
    public int getType()
    {
        return type;
    }
    public void setType(int type)
    {
        this.type = type;
    }
    /**
     * The accessors are spelled dailyTpey while the column is daily_type. The table binding comes
     * from the annotation alone, so renaming these methods leaves the column unchanged but changes
     * the bean property name that other code uses when accessing this value by name.
     */
    @Basic
    @javax.persistence.Column(name = "daily_type", precision = 10)
    public int getDailyTpey()
    {
        return dailyTpey;
    }
    public void setDailyTpey(int dailyTpey)
    {
        this.dailyTpey = dailyTpey;
    }
    @Basic
    @javax.persistence.Column(name = "content", precision = 10)
    public int getContent()
    {
        return content;
    }
    public void setContent(int content)
    {
        this.content = content;
    }
    @Basic
    @javax.persistence.Column(name = "num", precision = 10)
    public int getNum()
    {
        return num;
    }
    public void setNum(int num)
    {
        this.num = num;
    }
    @Basic
    @javax.persistence.Column(name = "reward", precision = 10)
    public String getReward()
    {
        return reward;
    }
    public void setReward(String reward)
    {
        this.reward = reward;
    }
    @Basic
    @javax.persistence.Column(name = "before", precision = 10)
    public int getBefore()
    {
        return before;
    }
    public void setBefore(int before)
    {
        this.before = before;
    }
    @Basic
    @javax.persistence.Column(name = "after", precision = 10)
    public int getAfter()
    {
        return after;
    }
    public void setAfter(int after)
    {
        this.after = after;
    }
    
}
