/*
 * Holds dating-service settings read from one JSON string supplied by the operation-parameter
 * service, and builds them lazily on the first getInstance call. init publishes an object whenever
 * it finishes: if the string is null or empty, every int field stays 0 and both cost lists stay
 * null. isSignOutDate and getEndTime both measure lastDay whole days from a sign-up date, so they
 * use the same deadline.
 */
package com.privelix.empire.world.wedding;

import static com.privelix.empire.world.common.util.ServiceUtils.parseParam;

import com.privelix.empire.world.Server;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.Date;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

public class DatingServiceConfig {

	/**
	 * 约会中介配置:推荐条数
	 */
	private int num;
	/**
	 * 约会中介配置:约会时长
	 */
	private int len;
	/**
	 * 约会中介配置:报名花费
	 */
	private List<ParamInfo> cost;
	/**
	 * 约会中介配置:报名有效期(天)
	 */
	private int lastDay;
	/**
	 * 约会中介配置:刷新花费
	 */
	private List<ParamInfo> recommendCost;
	/**
	 * 约会中介配置:单身记录时长
	 */
	private int unmarry;
	/**
	 * 约会中介配置:上线时间
	 */
	private int online;
	/**
	 * 约会中介配置:照片个数
	 */
	private int photo;
	/**
	 * 约会中介配置:推荐
	 */
	private int recommend;
	
	/**
	 * Cache key prefixed with the server id, built once when the class is initialized, so
	 * Server.config must already be set by then.
	 */
	public static final String DATING_SERVICE_USER_CACHE = Server.config.getServerId() + ":" + "DATING_SERVICE:USER";
	
	/**
	 * Public and writable; a direct call to init replaces it even after getInstance has filled it.
	 */
	public static DatingServiceConfig instance = null;
	
	public static DatingServiceConfig getInstance(){
		// Double-checked under the class lock so that concurrent first calls run init only once.
		if (instance == null) {
			synchronized (DatingServiceConfig.class) {
				if (instance == null) {
					init();
				}
			}
		}
		return instance;
	}
	
	public static void init(){
		DatingServiceConfig config = new DatingServiceConfig();
		
		IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
		String configStr = operationParamService.getDatingServiceConfig();
		// A missing key makes getInt or getString throw before instance is assigned, leaving it
		// null on a first run so the next getInstance tries again.
		if (StringUtils.isNotEmpty(configStr)) {
			JSONObject json = JSONObject.fromObject(configStr);
			config.setNum(json.getInt("num"));
			config.setLen(json.getInt("len"));
			config.setCost(parseParam(json.getString("cost")));
			config.setLastDay(json.getInt("lastDay"));
			config.setRecommendCost(parseParam(json.getString("recommendCost")));
			config.setUnmarry(json.getInt("unmarry"));
			config.setOnline(json.getInt("online"));
			config.setPhoto(json.getInt("photo"));
			config.setRecommend(json.getInt("recommend"));
		}
		// Assigned even when no configuration string exists, so callers see zeros and null cost
		// lists rather than a null instance.
		instance = config;
	}
	
	/**
	 * 报名是否过期
	 * @param date
	 * @return
	 */
	public boolean isSignOutDate(Date date) {
		// A missing sign-up date counts as expired.
		if (date == null) {
			return true;
		} else {
			Date now = new Date();
			// Example: lastDay 7 and a sign-up exactly 7 days ago give equality, which counts as
			// expired; with lastDay 0 every dated sign-up is expired.
			return date.getTime() + getLastDay() * 24L * 60 * 60 * 1000L <= now.getTime();
		}
	}
	
	/**
	 * 报名截至时间
	 * @param date
	 * @return
	 */
	public long getEndTime(Date date) {
		// Returns 0 for a null date; otherwise it returns the same deadline that isSignOutDate
		// compares against.
		if (date == null) {
			return 0;
		} else {
			return date.getTime() + getLastDay() * 24L * 60 * 60 * 1000L;
		}
	}
	
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public int getLen() {
		return len;
	}
	public void setLen(int len) {
		this.len = len;
	}
	public List<ParamInfo> getCost() {
		return cost;
	}
	public void setCost(List<ParamInfo> cost) {
		this.cost = cost;
	}
	public int getLastDay() {
		return lastDay;
	}
	public void setLastDay(int lastDay) {
		this.lastDay = lastDay;
	}
	public List<ParamInfo> getRecommendCost() {
		return recommendCost;
	}
	public void setRecommendCost(List<ParamInfo> recommendCost) {
		this.recommendCost = recommendCost;
	}
	public int getUnmarry() {
		return unmarry;
	}
	public void setUnmarry(int unmarry) {
		this.unmarry = unmarry;
	}
	public int getOnline() {
		return online;
	}
	public void setOnline(int online) {
		this.online = online;
	}
	public int getPhoto() {
		return photo;
	}
	public void setPhoto(int photo) {
		this.photo = photo;
	}
	public int getRecommend() {
		return recommend;
	}
	public void setRecommend(int recommend) {
		this.recommend = recommend;
	}
	
}
