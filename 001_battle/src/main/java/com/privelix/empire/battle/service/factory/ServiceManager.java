/*
 * Gives the battle process one shared, lazily created set of service objects. getManager builds
 * the single instance on first call. The constructor loads config.properties and creates each
 * service in turn. A Spring context from applicationContext.xml is used only to look up the Redis
 * service. The battle skeleton is not created here and stays null until setBattleSkeleton is
 * called. init must run after construction to start the team service.
 */
package com.privelix.empire.battle.service.factory;

import com.privelix.empire.battle.service.BattleAttributeService;
import com.privelix.empire.battle.service.BattleTeamService;
import com.privelix.empire.battle.service.BossService;
import com.privelix.empire.battle.service.BuffService;
import com.privelix.empire.battle.service.EffectService;
import com.privelix.empire.battle.service.GuaiService;
import com.privelix.empire.battle.service.GuildWarService;
import com.privelix.empire.battle.service.HeroService;
import com.privelix.empire.battle.service.IntegralService;
import com.privelix.empire.battle.service.MapService;
import com.privelix.empire.battle.service.MeleeScore;
import com.privelix.empire.battle.service.PropsService;
import com.privelix.empire.battle.service.SkillService;
import com.privelix.empire.battle.service.TaskService;
import com.privelix.empire.battle.service.TeamWorldBossService;
import com.privelix.empire.battle.service.TrioRankMatchService;
import com.privelix.empire.battle.skeleton.BattleSkeleton;
import com.privelix.empire.battle.util.BattleThreadPool;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.redis.service.impl.RedisService;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ServiceManager {

	/**
	 * Stays null until the first getManager call.
	 */
	protected static ServiceManager instance = null;

	/**
	 * As a field initializer this runs before the constructor body, so a failure here is not
	 * caught by the constructor's try block and aborts construction.
	 */
	ApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");

	private Configuration configuration;

	/**
	 * Null until setBattleSkeleton runs. TaskService reads it on every send.
	 */
	private BattleSkeleton battleSkeleton;

	private BattleThreadPool threadPool;

	private BattleTeamService battleTeamService;

	private EffectService effectService;

	private BuffService buffService;

	private IntegralService integralService;

	private GuaiService guaiService;

	private PropsService propsService;

	private SkillService skillService;

	private TaskService taskService;

	private HeroService heroService;

	private MeleeScore meleeScore;

	private MapService mapService;

	private BossService bossService;

	private TrioRankMatchService trioRankMatchService;

	private BattleAttributeService battleAttributeService;

	private GuildWarService guildWarService;

	private TeamWorldBossService teamWorldBossService;


	protected ServiceManager() {
		// All services are created inside one try block. An exception stops the sequence, and
		// every service after it stays null. If config.properties fails to load, none of the
		// services is created.
		try {
			// 加载配置配置文件
			configuration = new PropertiesConfiguration("config.properties");
			// 初始化队伍管理
			this.battleTeamService = new BattleTeamService();
			// 初始化任务线程池
			this.threadPool = new BattleThreadPool("BattleThreadPool", 20, 40, 1000);
			// 初始化效果服务
			this.effectService = new EffectService();
			// 初始化BUFF服务
			this.buffService = new BuffService();
			// 初始化积分服务
			this.integralService = new IntegralService();
			// 初始化怪物服务
			this.guaiService = new GuaiService();
			// 加载道具服务
			this.propsService = new PropsService();
			// 加载技能服务
			this.skillService = new SkillService();
			// 加载任务服务
			this.taskService = new TaskService();
			// 加载武将信息
			this.heroService = new HeroService();
			// 乱斗得分信息初始化
			this.meleeScore = new MeleeScore();
			// 加载地图数据
			this.mapService = new MapService();
			// 世界BOSS全局信息
			this.bossService = new BossService();

			// 三大赛季排位赛段位配置
			this.trioRankMatchService = new TrioRankMatchService();

			// 作用属性加成比率配置
			this.battleAttributeService = new BattleAttributeService();

			//帮派战数据管理
			this.guildWarService = new GuildWarService();

			//组队世界BOSS数据管理
			this.teamWorldBossService = new TeamWorldBossService();
		} catch (Exception e) {
			// The error is only printed, so getManager still returns the partly built instance.
			e.printStackTrace();
		}
	}

	/**
	 * Only starts the team service, which must have been created by the constructor.
	 */
	public void init() {
		// 启动队伍管理服务
		this.battleTeamService.start();
	}

	public Configuration getConfiguration() {
		return configuration;
	}

	public BattleSkeleton getBattleSkeleton() {
		return battleSkeleton;
	}

	public void setBattleSkeleton(BattleSkeleton skeleton) {
		this.battleSkeleton = skeleton;
	}

	public BattleThreadPool getThreadPool() {
		return threadPool;
	}

	/**
	 * @return the battleTeamService
	 */
	public BattleTeamService getBattleTeamService() {
		return battleTeamService;
	}

	/**
	 * 效果服务
	 * 
	 * @return
	 */
	public EffectService getEffectService() {
		return effectService;
	}

	/**
	 * BUFF服务
	 * 
	 * @return
	 */
	public BuffService getBuffService() {
		return buffService;
	}

	/**
	 * 积分服务
	 * 
	 * @return
	 */
	public IntegralService getIntegralService() {
		return integralService;
	}

	/**
	 * 怪物服务
	 * 
	 * @return
	 */
	public GuaiService getGuaiService() {
		return guaiService;
	}

	/**
	 * 道具服务
	 * 
	 * @return
	 */
	public PropsService getPropsService() {
		return propsService;
	}

	/**
	 * 技能功能使用
	 * 
	 * @return
	 */
	public SkillService getSkillService() {
		return skillService;
	}

	/**
	 * 任務服务
	 * 
	 * @return
	 */
	public TaskService getTaskService() {
		return taskService;
	}

	/**
	 * 获取REDIS服务
	 * 
	 * @return
	 */
	public IRedisService getRedisService() {
		// Looks the bean up on every call, using RedisService's fully qualified class name as the
		// bean name. The result is cast to the interface.
		return (IRedisService) context.getBean(RedisService.class.getName());
	}

	public HeroService getHeroService() {
		return heroService;
	}

	public MeleeScore getMeleeScore() {
		return meleeScore;
	}

	/**
	 * Replaces the score object for every later getManager caller.
	 */
	public void setMeleeScore(MeleeScore meleeScore) {
		this.meleeScore = meleeScore;
	}

	public MapService getMapService() {
		return mapService;
	}

	public BossService getBossService() {
		return bossService;
	}

	/**
	 * 三大赛季排位赛段位配置文件
	 * @return
	 */
	public TrioRankMatchService getTrioRankMatchService() {
		return trioRankMatchService;
	}

	/**
	 * @return the battleAttributeService
	 */
	public BattleAttributeService getBattleAttributeService() {
		return battleAttributeService;
	}

	/**
	 * @param battleAttributeService the battleAttributeService to set
	 */
	public void setBattleAttributeService(BattleAttributeService battleAttributeService) {
		// Replaces the attribute service for every later getManager caller.
		this.battleAttributeService = battleAttributeService;
	}

	public static ServiceManager getManager() {
		// The check without the lock avoids locking once the instance exists. The second check
		// under the lock keeps threads that entered together from each building an instance.
		if (null == instance) {
			synchronized (ServiceManager.class) {
				if (null == instance) {
					instance = new ServiceManager();
				}
			}
		}
		return instance;
	}

	public GuildWarService getGuildWarService() {
		return guildWarService;
	}

	public TeamWorldBossService getTeamWorldBossService() {
		return teamWorldBossService;
	}
}
