/*
 * Configures one NPC encounter from tab_npc, with an optional set of activation dates and a daily
 * time window. The setters do the parsing: setReward builds the male and female reward lists,
 * setActivation_date fills dateSet, and setActivation_time turns the window into start and end
 * seconds. isActivation rolls against rate and then checks those limits through isInTime.
 * getCoordinate and getHeadScul look up player social info through the PlayerService taken from
 * ServiceManager.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.PlayerSocialInfo;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.springframework.util.StringUtils;

@Entity
@Table(name = "tab_npc")
@BeanInfo(loadtype = 0)
public class Npc extends BaseBean
{
	private static final long serialVersionUID = 1L;

	private String icon;     // NPC头像
	private String reward;// 能获得的奖励
	private int rate;		// 出现概率(10000制)
	private int type;       // 类型 0---选择完NPC后即刻出现 1---走到目标点会出现NPC 2---走到目标点获得道具
	private String location; // 出现的位置参数(当type=0时,location为空；当type=1时,location为NPCID；其他，为坐标集合)
	private String remark; // 描述文字
	private String sbtext; // 说明文字
	private String srtext; // 剩余时间的文字
	private String srtitle; // 剩余时间的文字上面的标题
	private String activation_date;
	private String activation_time;
	
	/**
	 * An empty set means no date limit. Entries are compared with DateUtil.getCurrentDate(), so
	 * they must use the same format.
	 */
	private Set<String> dateSet = new HashSet<String>();
	/**
	 * -1 means no daily window; isInTime checks the window only when startTime is above -1.
	 */
	private int startTime = -1;
	private int endTime = -1;
	
	private List<RewardInfo> manRewardList;// 男士能获得的奖励
	
	private List<RewardInfo> womanRewardList;// 女士能获得的奖励

	public String getIcon()
	{
		return icon;
	}

	public void setIcon(String icon)
	{
		this.icon = icon;
	}

	public String getReward()
	{
		return reward != null ? reward : "";
	}

	public void setReward(String reward)
	{
		this.reward = reward;
		// Both lists stay null when reward is empty or "0", so getRewardList then returns null.
		// The second argument, 0 or 1, matches the sex codes used by getRewardList.
		if(!StringUtils.isEmpty(reward) && !reward.equals("0")){
			manRewardList = ServiceUtils.getRewardInfo(reward,0);
			womanRewardList = ServiceUtils.getRewardInfo(reward,1);
		}
	}
	
	public int getRate()
	{
		return rate;
	}

	public void setRate(int rate)
	{
		this.rate = rate;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public String getLocation()
	{
		return location;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}
	
	

	public String getRemark()
	{
		return remark != null ? remark : "";
	}

	public void setRemark(String remark)
	{
		this.remark = remark;
	}

	public String getSbtext()
	{
		return sbtext != null ? sbtext : "";
	}

	public void setSbtext(String sbtext)
	{
		this.sbtext = sbtext;
	}
	
	public String getSrtext()
	{
		return srtext;
	}

	public void setSrtext(String srtext)
	{
		this.srtext = srtext;
	}
	
	public String getSrtitle()
	{
		return srtitle;
	}

	public void setSrtitle(String srtitle)
	{
		this.srtitle = srtitle;
	}

	public String getActivation_date()
	{
		return activation_date;
	}

	public void setActivation_date(String activation_date)
	{
		this.activation_date = activation_date;
		if(!StringUtils.isEmpty(activation_date) && !activation_date.equals("0")){
			// The brackets are stripped and '&' separates the entries, so a value of the form
			// [A&B] adds A and B. The set is never cleared, so repeated calls add to it.
			activation_date = activation_date.replace("[", "").replace("]","");
			String[] dates = activation_date.split("&");
			for (String date : dates)
			{
				dateSet.add(date);
			}
		}
	}

	public String getActivation_time()
	{
		return activation_time;
	}

	public void setActivation_time(String activation_time)
	{
		this.activation_time = activation_time;
		if(!StringUtils.isEmpty(activation_time) && !activation_time.equals("0")){
			activation_time = activation_time.replace("[", "").replace("]","");
			// Expects two H:M:S parts; for example, [08:00:00,10:30:00] gives startTime 28800 and
			// endTime 37800. A missing second part or a part that is not a number throws.
			String[] times = activation_time.split(",");
			String[] sTime = times[0].split(":");
			String[] eTime = times[1].split(":");
			int sh = Integer.parseInt(sTime[0]);
			int sm = Integer.parseInt(sTime[1]);
			int ss = Integer.parseInt(sTime[2]);
			int eh = Integer.parseInt(eTime[0]);
			int em = Integer.parseInt(eTime[1]);
			int es = Integer.parseInt(eTime[2]);
			startTime = sh*3600+sm*60+ss;
			endTime = eh*3600+em*60+es;
		}
	}
	
	@Transient
	private boolean isInTime(){
		/** 配置了激活日期或时间段时，当前须在其范围内 */
		if (!dateSet.isEmpty() && !dateSet.contains(DateUtil.getCurrentDate()))
		{
			return false;
		}
		
		if(startTime > -1){
			long nowTime = DateUtil.getMorningSecond();
			// Both bounds are inclusive. The value from DateUtil.getMorningSecond() is compared
			// directly with the second counts built in setActivation_time.
			if(nowTime < startTime || nowTime > endTime){
				return false;
			}
		}
		
		return true;
	}

	@Transient
	public boolean isActivation()
	{
		// rate is out of 10000. The roll is taken first, and isInTime runs only when the roll is
		// at or below rate.
		int r = ServiceUtils.getRandomNum(1, 10001);
		if (r <= rate && isInTime())
		{
			return true;
		}
		return false;
	}
	
	/**
	 * 获得奖励列表
	 * @return
	 */
	@Transient
	public List<RewardInfo> getRewardList(int sex){
		// Any sex other than 0 gets the female list.
		if(sex==0){
			return manRewardList;
		}else{
			return womanRewardList;
		}
	}
	
	@Transient
	public String getCoordinate()throws Throwable{
		// Type 0 has no coordinate. Type 1 treats location as an integer player id and builds
		// [lon,lat] from that player's social info. It uses [0,0] when no info exists, and 0 for
		// both parts when either is empty. Any other type returns location unchanged.
		if(0==type){
			return "";
		}else if(1==type){
			PlayerService playerService = ServiceManager.getManager().getPlayerService();
			PlayerSocialInfo pi = playerService.getPlayerSocialInfo(Integer.parseInt(location));
			if(null==pi){
				return "[0,0]";
			}
			String lon = pi.getLon();
			String lat = pi.getLat();
			if(StringUtils.isEmpty(lon) || StringUtils.isEmpty(lat)){
				lon = "0";
				lat = "0";
			}
			return "["+lon+","+lat+"]";
		}
		return location;
	}
	
	@Transient
	public String getHeadScul(){
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		// icon is parsed as a player id here, so an icon that is not a number throws
		// NumberFormatException.
		PlayerSocialInfo pi = playerService.getPlayerSocialInfo(Integer.parseInt(icon));
		if(null==pi){
			return "";
		}
		return !StringUtils.isEmpty(pi.getHeadScul())?pi.getHeadScul():"";
	}

}
