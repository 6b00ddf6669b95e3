/*
 * Lazily created singleton that gives the room server's handlers their services. The constructor
 * reads config.properties and creates most services directly. The redis and timer services come
 * from the Spring context in applicationContext.xml and are looked up by bean name on each call.
 * init starts four of the services, and the battle skeleton is available only once
 * setBattleSkeleton has been called.
 */
package com.privelix.empire.room.service.factory;

import com.privelix.empire.room.service.ISessionService;
import com.privelix.empire.room.service.ITimerService;
import com.privelix.empire.room.service.impl.GuildWarRoomService;
import com.privelix.empire.room.service.impl.HeroPairService;
import com.privelix.empire.room.service.impl.MapService;
import com.privelix.empire.room.service.impl.PairService;
import com.privelix.empire.room.service.impl.RobotService;
import com.privelix.empire.room.service.impl.RoomService;
import com.privelix.empire.room.service.impl.SessionService;
import com.privelix.empire.room.service.impl.TimerService;
import com.privelix.empire.room.skeleton.BattleSkeleton;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.redis.service.impl.RedisService;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 *描述：service管理器
 */
public class ServiceManager {
	
	protected static ServiceManager instance = null;
	
	/**
	 * This field is initialized before the constructor body runs, so creating the manager loads
	 * the Spring XML outside the constructor's try block.
	 */
	ApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");; 

	private Configuration configuration;
	private ISessionService sessionService;
	private RoomService roomService;
	private MapService mapService;
	private PairService pairService;
	private RobotService robotService;
	private BattleSkeleton battleSkeleton;
	private HeroPairService heroPairService;
	private GuildWarRoomService guildWarRoomService;
	
	/**
	 * Exceptions are printed and ignored. Any service after the failing step stays null, and if
	 * config.properties fails to load, every service does.
	 */
	protected ServiceManager(){
		try {
			configuration = new PropertiesConfiguration("config.properties");
			
			sessionService   = new SessionService();
			roomService      = new RoomService();
			mapService       = new MapService();
			// PairService is the only service given the loaded configuration.
			pairService      = new PairService(configuration);
			robotService     = new RobotService();
			heroPairService  = new HeroPairService();
			guildWarRoomService = new GuildWarRoomService();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	public Configuration getConfiguration() {
		return configuration;
	}
	
	public ISessionService getSessionService() {
		return sessionService;
	}
	
	public RoomService getRoomService() {
		return roomService;
	}
	
	public MapService getMapService() {
		return mapService;
	}

	public PairService getPairService() {
		return pairService;
	}

	public RobotService getRobotService() {
		return robotService;
	}

	public void setRobotService(RobotService robotService) {
		this.robotService = robotService;
	}
	
	public BattleSkeleton getBattleSkeleton() {
		return battleSkeleton;
	}

	public void setBattleSkeleton(BattleSkeleton battleSkeleton) {
		this.battleSkeleton = battleSkeleton;
	}
	
	public HeroPairService getHeroPairService() {
		return heroPairService;
	}
	
	/**
	 * Starts the pair, room, robot and hero pair services. The map, session and guild war room
	 * services are not started here.
	 */
	public void init(){
		pairService.start();
		roomService.start();
		robotService.start();
		heroPairService.start();
	}
	
	/**
	 * The class lock makes sure only one instance is built, even when several threads make the
	 * first call at the same time.
	 */
	public static ServiceManager getManager() {
		synchronized (ServiceManager.class) {
			if (null == instance) {
				instance = new ServiceManager();
			}
		}
		return instance;
	}
	
	public IRedisService getRedisService(){
		// The bean is looked up by the implementation's fully qualified class name on every call,
		// so Spring's bean scope decides which instance is returned.
		return (IRedisService) context.getBean(RedisService.class.getName());
	}

	public GuildWarRoomService getGuildWarRoomService() {
		return guildWarRoomService;
	}

	public ITimerService getTimerService () {
		return (ITimerService) context.getBean(TimerService.class.getName());
	}
}
