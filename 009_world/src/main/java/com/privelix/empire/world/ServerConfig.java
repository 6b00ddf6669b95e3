/*
 * Holds this server's identity (id, version, name, launch date) read from configuration, and wraps
 * several Redis-backed shared values. These are the hash of server names, a mapping from combined
 * server ids cached in a static map, a first-recharge marker, and a per-server cross-team status.
 * The constructor needs the Redis service to be ready, because it writes the server name and loads
 * or creates the recharge marker.
 */
package com.privelix.empire.world;

import com.privelix.cache.util.BeanUtil;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.skeleton.RoomSkeleton;
import com.privelix.redis.service.base.IRedisService;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.configuration.Configuration;

public class ServerConfig
{
	
	/** 是否停服或维护 */
	private boolean isMaintance = false;
	private int serverId;
	private String version;
	private String serverName;
	private Date launchServerDate;	//开服日期
	private static final String SERVICE_INFO = "SERVICE:INFO";
	private static final String COMBINED_SERVERID = "COMBINED:SERVERID";
	/**
	 * Built in the constructor from the server id and null before that, so getFirstRechargeMark
	 * must not run before construction.
	 */
	private static String FIRST_RECHARGE_MARK_KEY=null; //首充标记
	private String firstRechargeMark; //首充标记
	
	/**
	 * A static cache of the COMBINED:SERVERID hash. It is loaded lazily on first use and replaced
	 * only by reloadCombinedInfo.
	 */
	private static Map<String,String> combinedMap = null;
	private static final String SERVICE_STATUS = "SERVICE:STATUS";
	
	 
	public ServerConfig(Configuration configuration) throws Exception
	{
		setVersion(configuration.getString("version"));
		setServerId(configuration.getInt("serviceid"));
		setServerName(configuration.getString("servername"));
		this.launchServerDate = DateUtil.parse(configuration.getString("launchServerDate"));
		// The name check runs after the other fields are set. Throwing here aborts Server.launch.
		if( null == serverName ){
			throw new Exception("服务器名称 servername 未配置");
		}
		
		String maxcachesize = configuration.getString("maxcachesize");
		if( null != maxcachesize ){
			// BeanUtil.MCSD is overridden only when the key is present. A non-numeric value makes
			// parseInt throw.
			BeanUtil.MCSD = Integer.parseInt(maxcachesize);
		}
		
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		redisService.addHash(SERVICE_INFO, String.valueOf(this.serverId), this.serverName);
		// For example, server id 1001 gives the key "1001:FIRST:RECHARGE:MARK".
		FIRST_RECHARGE_MARK_KEY = getServerId()+":FIRST:RECHARGE:MARK";
			
		getFirstRechargeMark();
	}
	
	public boolean isMaintance(){
		return isMaintance;
	}
	public void setMaintance(boolean isMaintance){
		this.isMaintance = isMaintance;
	}

	public int getServerId()
	{
		return serverId;
	}

	public void setServerId(int serverId)
	{
		this.serverId = serverId;
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public String getServerName()
	{
		// Returns an empty string instead of null, so callers can concatenate the result directly.
		return serverName==null?"":serverName;
	}

	public void setServerName(String serverName)
	{
		this.serverName = serverName;
	}

	public Date getLaunchServerDate()
	{
		return launchServerDate;
	}

	public void setLaunchServerDate(Date launchServerDate)
	{
		this.launchServerDate = launchServerDate;
	}
	
	public Map<String,String> getServiceInfo(){
		return ServiceManager.getManager().getRedisService().getHashValues(SERVICE_INFO);
	}
	
	/**
	 * With the mapping {"12":"3"}, getCombinedInfo(12) returns 3, and an unmapped id returns
	 * itself. A non-numeric mapped value makes Integer.valueOf throw.
	 */
	public int getCombinedInfo(int serverId){
		String newId = getCombinedInfoStr(String.valueOf(serverId));
		if( null != newId ){
			return Integer.valueOf(newId);
		}
		return serverId;
	}
	
	public String getCombinedInfoStr(String serverId){
		if( null == combinedMap ){
			synchronized(this)
			{
				if( null == combinedMap ){
					IRedisService redisService = ServiceManager.getManager().getRedisService();
					combinedMap = redisService.getHashValues(COMBINED_SERVERID);
				}
				// If Redis returns null, an empty map is stored so later calls skip Redis, and
				// each lookup returns its input id.
				if( null == combinedMap ){
					combinedMap = new HashMap<String,String>();
				}
			}
		}
		
		String newId = combinedMap.get(serverId);
		if( null != newId ){
			return newId;
		}
		return serverId;
	}
	
	public void reloadCombinedInfo(){
		synchronized(this)
		{
			// If the Redis read fails, the cache becomes an empty map, so lookups return ids
			// unchanged until the next successful reload.
			try {
				IRedisService redisService = ServiceManager.getManager().getRedisService();
				combinedMap = redisService.getHashValues(COMBINED_SERVERID);
				if( null == combinedMap ){
					combinedMap = new HashMap<String,String>();
				}
			} catch (Exception e) {
				combinedMap = new HashMap<String,String>();
				e.printStackTrace();
			}
		}
	}
	
	public Map<String,String> getCombined(){
		if( null == combinedMap ){
			synchronized(this)
			{
				if( null == combinedMap ){
					IRedisService redisService = ServiceManager.getManager().getRedisService();
					combinedMap = redisService.getHashValues(COMBINED_SERVERID);
				}
				if( null == combinedMap ){
					combinedMap = new HashMap<String,String>();
				}
			}
		} 
		
		return combinedMap;
	}
	
	/**
	 * 获取首充记录标记
	 * @return 首充标记
	 */
	public String getFirstRechargeMark() {
		// The marker is cached on this instance after the first read. If Redis has no value, a new
		// one is created and stored there.
		if( null == firstRechargeMark ){
			firstRechargeMark = ServiceManager.getManager().getRedisService().getValue(FIRST_RECHARGE_MARK_KEY);
			if( null== firstRechargeMark  ){
				resetFirstRechargeMark();
			} 
		}
		return firstRechargeMark;
	}

	/**
	 * 重置首充标记
	 */
	public void resetFirstRechargeMark() {
		// The new marker is the current time in milliseconds as a decimal string. It overwrites
		// the Redis value, so every later Redis read sees the new marker.
		this.firstRechargeMark = String.valueOf(System.currentTimeMillis());
		
		ServiceManager.getManager().getRedisService().setVal(FIRST_RECHARGE_MARK_KEY, this.firstRechargeMark );
	}
	
	/**
	 * Writes this server's status first and only then calls synMap on the room link.
	 */
	public void setCrossTeam(int team){
		setCrossTeam(serverId, team);
		
		RoomSkeleton roomSkeleton2 = ServiceManager.getManager().getRoomSkeleton();
		roomSkeleton2.synMap();
		
	}
	
	public void setCrossTeam(int serverId,int status){
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		// Uses the same key as the SERVICE_STATUS constant.
		redisService.addHash("SERVICE:STATUS", String.valueOf(serverId), String.valueOf(status));
	}
	
	public Map<String,String> getAllCrossTeam(){
		return ServiceManager.getManager().getRedisService().getHashValues("SERVICE:STATUS");
	}
	
	public int getCrossTeam(){
		return getCrossTeam(serverId);
	}
	
	public int getCrossTeam(int serverId){
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		String status = redisService.getHashValue("SERVICE:STATUS", String.valueOf(serverId));
		// A server with no stored status is given 0 in Redis and reports 0. A non-numeric stored
		// value makes Integer.valueOf throw.
		if( null == status ){
			status = "0";
			setCrossTeam(serverId,0);
		}
		return Integer.valueOf(status);
	}
	
	public boolean isCrossServer(){
		
		// Only a status of exactly 1 counts as cross-server. A status of 0, a missing entry or any
		// other value returns false.
		return 1 == getCrossTeam();
	}
}
