/*
 * Acts as the registry that hands out every world-server service. Its single lazily created
 * instance loads a Spring XML context when it is constructed, and most getters look up a bean in
 * that context on every call, using the implementation class's fully qualified name as the bean
 * name. A smaller group of services, thread objects, two worker pools and two token maps is built
 * with new in initService and held in fields, so their getters return null until initService has
 * run. initService must come before init, which starts the threaded components, and before
 * initBaseData, which loads configuration and cached data into beans and static holders; both of
 * them dereference fields that initService sets. The token maps pair each login token with a
 * Client and each account with its current token, and setTokenMap, getClientByToken and cleanToken
 * keep the two in step.
 */
package com.privelix.empire.world.server.service.factory;

import com.privelix.cache.service.ICacheService;
import com.privelix.cache.service.impl.CacheService;
import com.privelix.empire.world.Client;
import com.privelix.empire.world.common.util.WorkThreadPool;
import com.privelix.empire.world.event.manager.EventManager;
import com.privelix.empire.world.map.LandlordConfig;
import com.privelix.empire.world.server.service.base.IAchievementService;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IActivitiesInfoTemplateService;
import com.privelix.empire.world.server.service.base.IActivitiesLogInfoService;
import com.privelix.empire.world.server.service.base.IActivitiesShopService;
import com.privelix.empire.world.server.service.base.IAdvertisingService;
import com.privelix.empire.world.server.service.base.IArenaStoreService;
import com.privelix.empire.world.server.service.base.IAwakeService;
import com.privelix.empire.world.server.service.base.IBadgeService;
import com.privelix.empire.world.server.service.base.IBalanceMatchService;
import com.privelix.empire.world.server.service.base.IBattleRewardService;
import com.privelix.empire.world.server.service.base.IBuffService;
import com.privelix.empire.world.server.service.base.IBulletinService;
import com.privelix.empire.world.server.service.base.IButtonInfoService;
import com.privelix.empire.world.server.service.base.IBuyRecordService;
import com.privelix.empire.world.server.service.base.ICaptainMatchService;
import com.privelix.empire.world.server.service.base.ICardService;
import com.privelix.empire.world.server.service.base.IChildService;
import com.privelix.empire.world.server.service.base.IDailyTournamentService;
import com.privelix.empire.world.server.service.base.IDownloadRewardService;
import com.privelix.empire.world.server.service.base.IEffectService;
import com.privelix.empire.world.server.service.base.IEquipLotteryService;
import com.privelix.empire.world.server.service.base.IForbiddenZoneService;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.base.IFundgrowService;
import com.privelix.empire.world.server.service.base.IFunnyMatchService;
import com.privelix.empire.world.server.service.base.IGiftsService;
import com.privelix.empire.world.server.service.base.IGuaiService;
import com.privelix.empire.world.server.service.base.IGuideService;
import com.privelix.empire.world.server.service.base.IGuildBossService;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IGuildTaskService;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.base.IHeroService;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.base.IIntegralService;
import com.privelix.empire.world.server.service.base.IInterfaceService;
import com.privelix.empire.world.server.service.base.IInviteService;
import com.privelix.empire.world.server.service.base.IItemAdvancedService;
import com.privelix.empire.world.server.service.base.IItemMergeService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IItemSuitService;
import com.privelix.empire.world.server.service.base.ILotteryService;
import com.privelix.empire.world.server.service.base.ILuckyBoxService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IMallService;
import com.privelix.empire.world.server.service.base.IMapService;
import com.privelix.empire.world.server.service.base.IMarkTaskService;
import com.privelix.empire.world.server.service.base.IMarryService;
import com.privelix.empire.world.server.service.base.IMeleeService;
import com.privelix.empire.world.server.service.base.IMentoringService;
import com.privelix.empire.world.server.service.base.IMiningService;
import com.privelix.empire.world.server.service.base.IMonsterMatchService;
import com.privelix.empire.world.server.service.base.IMountsAdvancedService;
import com.privelix.empire.world.server.service.base.IMountsQualityUpgradeService;
import com.privelix.empire.world.server.service.base.IMountsService;
import com.privelix.empire.world.server.service.base.IMountsUpgradeService;
import com.privelix.empire.world.server.service.base.INeighborService;
import com.privelix.empire.world.server.service.base.INewYearActivityService;
import com.privelix.empire.world.server.service.base.INpcService;
import com.privelix.empire.world.server.service.base.IOnlineRewardService;
import com.privelix.empire.world.server.service.base.IOpenServerService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IOrderService;
import com.privelix.empire.world.server.service.base.IPetAdvanceEvoService;
import com.privelix.empire.world.server.service.base.IPetAdvancedService;
import com.privelix.empire.world.server.service.base.IPetLotteryService;
import com.privelix.empire.world.server.service.base.IPetRebirthService;
import com.privelix.empire.world.server.service.base.IPetService;
import com.privelix.empire.world.server.service.base.IPetSkillService;
import com.privelix.empire.world.server.service.base.IPetUpgradeService;
import com.privelix.empire.world.server.service.base.IPlayerBuffService;
import com.privelix.empire.world.server.service.base.IPlayerFootmarkService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerMapService;
import com.privelix.empire.world.server.service.base.IPlayerMountsService;
import com.privelix.empire.world.server.service.base.IPlayerPetService;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;
import com.privelix.empire.world.server.service.base.IPlayerService;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.base.IPlayerTimeService;
import com.privelix.empire.world.server.service.base.IPlayerTrainService;
import com.privelix.empire.world.server.service.base.IPlayerUpgradeService;
import com.privelix.empire.world.server.service.base.IPrayService;
import com.privelix.empire.world.server.service.base.IPropsMatchService;
import com.privelix.empire.world.server.service.base.IPropsService;
import com.privelix.empire.world.server.service.base.IPushService;
import com.privelix.empire.world.server.service.base.IRandomNameService;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.base.IReceiveActivityRewardService;
import com.privelix.empire.world.server.service.base.IRechargeService;
import com.privelix.empire.world.server.service.base.IResurgenceMatchService;
import com.privelix.empire.world.server.service.base.IRuneService;
import com.privelix.empire.world.server.service.base.IShakeMoneyService;
import com.privelix.empire.world.server.service.base.IShapeService;
import com.privelix.empire.world.server.service.base.ISkillService;
import com.privelix.empire.world.server.service.base.ISpokesmanActivityService;
import com.privelix.empire.world.server.service.base.IStarsUpService;
import com.privelix.empire.world.server.service.base.IStarsoulService;
import com.privelix.empire.world.server.service.base.ISuggestionBoxService;
import com.privelix.empire.world.server.service.base.ISuitService;
import com.privelix.empire.world.server.service.base.ISummerActivityService;
import com.privelix.empire.world.server.service.base.ITaskService;
import com.privelix.empire.world.server.service.base.ITimerService;
import com.privelix.empire.world.server.service.base.ITitleService;
import com.privelix.empire.world.server.service.base.ITournamentBalanceService;
import com.privelix.empire.world.server.service.base.ITransactionService;
import com.privelix.empire.world.server.service.base.ITrenchMatchService;
import com.privelix.empire.world.server.service.base.ITrioRankMatchService;
import com.privelix.empire.world.server.service.base.IUpgradeAttribute;
import com.privelix.empire.world.server.service.base.IVipRestrictionService;
import com.privelix.empire.world.server.service.base.IVipService;
import com.privelix.empire.world.server.service.base.IWelfareActivityService;
import com.privelix.empire.world.server.service.base.IXingeService;
import com.privelix.empire.world.server.service.base.impl.AchievementService;
import com.privelix.empire.world.server.service.base.impl.ActivitiesInfoService;
import com.privelix.empire.world.server.service.base.impl.ActivitiesInfoTemplateService;
import com.privelix.empire.world.server.service.base.impl.ActivitiesLogInfoService;
import com.privelix.empire.world.server.service.base.impl.ActivitiesShopService;
import com.privelix.empire.world.server.service.base.impl.AdvertisingService;
import com.privelix.empire.world.server.service.base.impl.ArenaStoreService;
import com.privelix.empire.world.server.service.base.impl.AwakeService;
import com.privelix.empire.world.server.service.base.impl.BadgeService;
import com.privelix.empire.world.server.service.base.impl.BalanceMatchService;
import com.privelix.empire.world.server.service.base.impl.BasePlayerService;
import com.privelix.empire.world.server.service.base.impl.BattleRewardService;
import com.privelix.empire.world.server.service.base.impl.BuffService;
import com.privelix.empire.world.server.service.base.impl.BulletinService;
import com.privelix.empire.world.server.service.base.impl.ButtonInfoService;
import com.privelix.empire.world.server.service.base.impl.BuyRecordService;
import com.privelix.empire.world.server.service.base.impl.CaptainMatchService;
import com.privelix.empire.world.server.service.base.impl.CardService;
import com.privelix.empire.world.server.service.base.impl.ChildService;
import com.privelix.empire.world.server.service.base.impl.DailyTournamentService;
import com.privelix.empire.world.server.service.base.impl.DownloadRewardService;
import com.privelix.empire.world.server.service.base.impl.EffectService;
import com.privelix.empire.world.server.service.base.impl.EquipLotteryService;
import com.privelix.empire.world.server.service.base.impl.ForbiddenZoneService;
import com.privelix.empire.world.server.service.base.impl.FriendService;
import com.privelix.empire.world.server.service.base.impl.FundgrowService;
import com.privelix.empire.world.server.service.base.impl.FunnyMatchService;
import com.privelix.empire.world.server.service.base.impl.GiftsService;
import com.privelix.empire.world.server.service.base.impl.GuaiService;
import com.privelix.empire.world.server.service.base.impl.GuideService;
import com.privelix.empire.world.server.service.base.impl.GuildBossService;
import com.privelix.empire.world.server.service.base.impl.GuildService;
import com.privelix.empire.world.server.service.base.impl.GuildTaskService;
import com.privelix.empire.world.server.service.base.impl.GuildWarService;
import com.privelix.empire.world.server.service.base.impl.HeroService;
import com.privelix.empire.world.server.service.base.impl.HomeService;
import com.privelix.empire.world.server.service.base.impl.IntegralService;
import com.privelix.empire.world.server.service.base.impl.InterfaceService;
import com.privelix.empire.world.server.service.base.impl.InviteService;
import com.privelix.empire.world.server.service.base.impl.ItemAdvancedService;
import com.privelix.empire.world.server.service.base.impl.ItemMergeService;
import com.privelix.empire.world.server.service.base.impl.ItemService;
import com.privelix.empire.world.server.service.base.impl.ItemSuitService;
import com.privelix.empire.world.server.service.base.impl.LotteryService;
import com.privelix.empire.world.server.service.base.impl.LuckyBoxService;
import com.privelix.empire.world.server.service.base.impl.MailService;
import com.privelix.empire.world.server.service.base.impl.MallService;
import com.privelix.empire.world.server.service.base.impl.MapService;
import com.privelix.empire.world.server.service.base.impl.MarkTaskService;
import com.privelix.empire.world.server.service.base.impl.MarryService;
import com.privelix.empire.world.server.service.base.impl.MeleeService;
import com.privelix.empire.world.server.service.base.impl.MentoringService;
import com.privelix.empire.world.server.service.base.impl.MiningService;
import com.privelix.empire.world.server.service.base.impl.MonsterMatchService;
import com.privelix.empire.world.server.service.base.impl.MountsAdvancedService;
import com.privelix.empire.world.server.service.base.impl.MountsQualityUpgradeService;
import com.privelix.empire.world.server.service.base.impl.MountsService;
import com.privelix.empire.world.server.service.base.impl.MountsUpgradeService;
import com.privelix.empire.world.server.service.base.impl.NeighborService;
import com.privelix.empire.world.server.service.base.impl.NewYearActivityService;
import com.privelix.empire.world.server.service.base.impl.NpcService;
import com.privelix.empire.world.server.service.base.impl.OnlineRewardService;
import com.privelix.empire.world.server.service.base.impl.OpenServerService;
import com.privelix.empire.world.server.service.base.impl.OperationParamService;
import com.privelix.empire.world.server.service.base.impl.OrderService;
import com.privelix.empire.world.server.service.base.impl.PetAdvanceEvoService;
import com.privelix.empire.world.server.service.base.impl.PetAdvancedService;
import com.privelix.empire.world.server.service.base.impl.PetLotteryService;
import com.privelix.empire.world.server.service.base.impl.PetRebirthService;
import com.privelix.empire.world.server.service.base.impl.PetService;
import com.privelix.empire.world.server.service.base.impl.PetSkillService;
import com.privelix.empire.world.server.service.base.impl.PetUpgradeService;
import com.privelix.empire.world.server.service.base.impl.PlayerBuffService;
import com.privelix.empire.world.server.service.base.impl.PlayerFootmarkService;
import com.privelix.empire.world.server.service.base.impl.PlayerItemService;
import com.privelix.empire.world.server.service.base.impl.PlayerMapService;
import com.privelix.empire.world.server.service.base.impl.PlayerMountsService;
import com.privelix.empire.world.server.service.base.impl.PlayerPetService;
import com.privelix.empire.world.server.service.base.impl.PlayerRedDotService;
import com.privelix.empire.world.server.service.base.impl.PlayerSpaceService;
import com.privelix.empire.world.server.service.base.impl.PlayerTimeService;
import com.privelix.empire.world.server.service.base.impl.PlayerTrainService;
import com.privelix.empire.world.server.service.base.impl.PlayerUpgradeService;
import com.privelix.empire.world.server.service.base.impl.PrayService;
import com.privelix.empire.world.server.service.base.impl.PropsMatchService;
import com.privelix.empire.world.server.service.base.impl.PropsService;
import com.privelix.empire.world.server.service.base.impl.PushService;
import com.privelix.empire.world.server.service.base.impl.RandomNameService;
import com.privelix.empire.world.server.service.base.impl.RankService;
import com.privelix.empire.world.server.service.base.impl.ReceiveActivityRewardService;
import com.privelix.empire.world.server.service.base.impl.RechargeService;
import com.privelix.empire.world.server.service.base.impl.ResurgenceMatchService;
import com.privelix.empire.world.server.service.base.impl.RuneService;
import com.privelix.empire.world.server.service.base.impl.ShakeMoneyService;
import com.privelix.empire.world.server.service.base.impl.ShapeService;
import com.privelix.empire.world.server.service.base.impl.SkillService;
import com.privelix.empire.world.server.service.base.impl.SpokesmanActivityService;
import com.privelix.empire.world.server.service.base.impl.StarsUpService;
import com.privelix.empire.world.server.service.base.impl.StarsoulService;
import com.privelix.empire.world.server.service.base.impl.SuggestionBoxService;
import com.privelix.empire.world.server.service.base.impl.SuitService;
import com.privelix.empire.world.server.service.base.impl.SummerActivityService;
import com.privelix.empire.world.server.service.base.impl.TaskService;
import com.privelix.empire.world.server.service.base.impl.TimerService;
import com.privelix.empire.world.server.service.base.impl.TitleService;
import com.privelix.empire.world.server.service.base.impl.TournamentBalanceService;
import com.privelix.empire.world.server.service.base.impl.TransactionService;
import com.privelix.empire.world.server.service.base.impl.TrenchMatchService;
import com.privelix.empire.world.server.service.base.impl.TrioRankMatchService;
import com.privelix.empire.world.server.service.base.impl.UpgradeAttributeService;
import com.privelix.empire.world.server.service.base.impl.VipRestrictionService;
import com.privelix.empire.world.server.service.base.impl.VipService;
import com.privelix.empire.world.server.service.base.impl.WelfareActivityService;
import com.privelix.empire.world.server.service.base.impl.XingeService;
import com.privelix.empire.world.server.service.impl.BattleTeamService;
import com.privelix.empire.world.server.service.impl.ChatService;
import com.privelix.empire.world.server.service.impl.ExchangeService;
import com.privelix.empire.world.server.service.impl.ExtensionService;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.GoogleVerifyService;
import com.privelix.empire.world.server.service.impl.GreatEscapeService;
import com.privelix.empire.world.server.service.impl.OrderSerialService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.server.service.impl.RelationService;
import com.privelix.empire.world.server.service.impl.RobotService;
import com.privelix.empire.world.server.service.impl.RoomService;
import com.privelix.empire.world.server.service.impl.SceneService;
import com.privelix.empire.world.server.service.impl.SendMailThread;
import com.privelix.empire.world.server.service.impl.TeamWorldBossService;
import com.privelix.empire.world.server.service.impl.VerifyService;
import com.privelix.empire.world.server.service.impl.WorldBossService;
import com.privelix.empire.world.skeleton.BattleSkeleton;
import com.privelix.empire.world.skeleton.ChatSkeleton;
import com.privelix.empire.world.skeleton.FriendSkeleton;
import com.privelix.empire.world.skeleton.PlayerSkeleton;
import com.privelix.empire.world.skeleton.RoomSkeleton;
import com.privelix.empire.world.skeleton.TransactionSkeleton;
import com.privelix.empire.world.teamworldboss.TeamWorldBossConfig;
import com.privelix.empire.world.thread.AbstractThread;
import com.privelix.empire.world.thread.BulletinThread;
import com.privelix.empire.world.thread.ChildFashionThread;
import com.privelix.empire.world.thread.ConnectThread;
import com.privelix.empire.world.thread.PlayerItemThread;
import com.privelix.empire.world.thread.PlayerRedDotThread;
import com.privelix.empire.world.wedding.BearConfig;
import com.privelix.empire.world.wedding.DatingServiceConfig;
import com.privelix.net.DefaultRequestService;
import com.privelix.net.IRequestService;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.redis.service.impl.RedisService;
import com.privelix.session.HandlerMonitorService;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * There is no explicit constructor, so creating an instance runs only the field initializers,
 * including the Spring context load; getManager is the path that keeps one shared instance.
 */
public class ServiceManager {

	/**
	 * Built by a field initializer, so constructing the manager parses applicationContext.xml from
	 * the classpath and refreshes the Spring context right away. A missing or invalid file makes
	 * the constructor, and so the first getManager call, throw. Every bean getter below resolves
	 * against this one context.
	 */
	ApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");
	/**
	 * Assigned only inside getManager while holding the class lock; it stays null until the first
	 * getManager call.
	 */
	private static ServiceManager instance = null;

	// 配置文件
	protected PropertiesConfiguration configuration = null;

	/**
	 * Assigned a DefaultRequestService in initService and read only through getRequestService.
	 */
	private IRequestService requestService;

	/**
	 * None of the six skeleton fields is assigned anywhere in this class except by its setter, so
	 * each skeleton getter returns null until outside code installs one.
	 */
	private ChatSkeleton chatSkeleton = null;// 聊天服的骨干

	private PlayerSkeleton playerSkeleton = null;// 玩家的骨干

	private RoomSkeleton roomSkeleton = null;// 房间的骨干

	private BattleSkeleton battleSkeleton = null;// 战斗的骨干

	private FriendSkeleton friendSkeleton = null;// 好友的骨干

	private TransactionSkeleton transactionSkeleton = null;// 交易的骨干

	/**
	 * A concrete PlayerService created with new rather than taken from the Spring context. It is a
	 * separate object from the bean that getBasePlayerService returns, and init never starts it.
	 */
	private PlayerService playerService;

	/**
	 * The first component that init starts; getConnectService returns this same object.
	 */
	private ConnectThread connectService;

	/**
	 * Started second in init and handed out through getHandlerMonitor, whose name differs from the
	 * field's.
	 */
	private HandlerMonitorService msghandlerMonitor;

	private RoomService roomService;

	private BattleTeamService battleTeamService;

	private ChatService chatService;

	/**
	 * The only directly built component that needs a Spring bean at construction time; it wraps
	 * the bean registered under BulletinService's class name.
	 */
	private BulletinThread bulletinService;

	private WorldBossService worldBossService;

	private TeamWorldBossService teamWorldBossService;

	private ExtensionService extensionService;

	private ExchangeService exchangeService;

	/**
	 * Started in init and exposed through getEMailService.
	 */
	private SendMailThread sendMailService;

	private OrderSerialService orderSerialService;

	/**
	 * Created in initService but never started or shut down by this class; it is only handed out
	 * through getHttpThreadPool.
	 */
	private WorkThreadPool httpThreadPool;

	private WorkThreadPool simpleThreadPool;

	/**
	 * Created in initService and returned by getAbstractService, but init never starts it.
	 */
	private AbstractThread abstractService;

	private RobotService robotService;

	/**
	 * Maps a login token to its Client. Only setTokenMap adds entries, and it first drops the
	 * account's previous token, so in sequential use each account has at most one live token here.
	 */
	private ConcurrentHashMap<String, Client> tokenMap;

	/**
	 * Reverse index from account id to the token most recently registered for that account. It is
	 * used to find and evict the old token, and cleanToken prunes it together with tokenMap.
	 */
	private ConcurrentHashMap<Integer, String> accountTokenMap;

	private SceneService sceneService;

	private PlayerItemThread playerItemThread;

	private ChildFashionThread childFashionThread;
	
	private VerifyService verifyService;

	private PlayerRedDotThread playerRedDotThread;
	
	private GreatEscapeService greatEscapeService;
	
	private GoogleVerifyService googleVerifyService;

	/**
	 * Creates the configuration and every directly owned service, pool and map, in a fixed order
	 * inside one try block. If any step throws, the exception is printed and swallowed, and that
	 * step's field and every later one stay null. For example, if configWorld.properties cannot be
	 * loaded, everything from requestService to googleVerifyService stays unset, and init then
	 * fails with a NullPointerException at connectService.start(). Calling this again replaces
	 * every field, including both token maps, with new objects.
	 */
	public void initService() {

		try {
			// The encoding is set before load so the properties are read as UTF-8. configuration
			// already points to this new object even if load then throws, so getConfiguration
			// returns it without the file's entries in that case.
			configuration = new PropertiesConfiguration();
			configuration.setEncoding("utf-8");
			configuration.load("configWorld.properties");

			// The objects created from here on are only constructed; any that have a start method
			// get it called later in init, not here.
			requestService = new DefaultRequestService(); // 外部请求服务

			connectService = new ConnectThread();

			playerService = new PlayerService();

			msghandlerMonitor = new HandlerMonitorService();

			roomService = new RoomService();

			battleTeamService = new BattleTeamService();

			chatService = new ChatService();

			// The bulletin bean is resolved from the context at this point. If no bean exists
			// under BulletinService's class name, getBean throws, the catch below runs, and none
			// of the later fields are set.
			bulletinService = new BulletinThread((IBulletinService) context.getBean(BulletinService.class.getName()));

			worldBossService = new WorldBossService();

			teamWorldBossService = new TeamWorldBossService();

			extensionService = new ExtensionService();

			exchangeService = new ExchangeService();

			sendMailService = new SendMailThread();

			orderSerialService = new OrderSerialService();

			// The HTTP pool and the simple pool share their name pattern and their first and last
			// numeric arguments; they differ only in the middle argument, 40 here against 500 for
			// the simple pool.
			httpThreadPool = new WorkThreadPool("HttpThreadPool", 20, 40, 10000);

			simpleThreadPool = new WorkThreadPool("SimpleThreadPool", 20, 500, 10000);

			abstractService = new AbstractThread();

			robotService = new RobotService();

			// The token maps are created fresh rather than cleared, so any tokens registered
			// before a repeated initService call are lost.
			tokenMap = new ConcurrentHashMap<String, Client>();

			accountTokenMap = new ConcurrentHashMap<Integer, String>();

			sceneService = new SceneService();

			playerItemThread = new PlayerItemThread();

			childFashionThread = new ChildFashionThread();

			playerRedDotThread = new PlayerRedDotThread();

			// verifyService and googleVerifyService are started in init and also get initConfig
			// calls in initBaseData.
			verifyService = new VerifyService();
			
			// greatEscapeService is built here but is neither started in init nor initialised in
			// initBaseData.
			greatEscapeService = new GreatEscapeService();
		    
		    googleVerifyService = new GoogleVerifyService();

		} catch (Exception e) {
			// Only the stack trace is printed and the method returns normally, so the caller
			// cannot tell that setup stopped part way.
			e.printStackTrace();
		}
	}

	/**
	 * Calls start on thirteen of the components initService created, then runs startup steps on
	 * several beans. It must follow initService, because every start call dereferences a field
	 * that is null until then. Components created there but not started here are requestService,
	 * playerService, battleTeamService, chatService, exchangeService, orderSerialService,
	 * abstractService, robotService, sceneService and greatEscapeService.
	 */
	public void init() {
		connectService.start();
		msghandlerMonitor.start();
		roomService.start();
		bulletinService.start();
		worldBossService.start();
		teamWorldBossService.start();
		extensionService.start();
		sendMailService.start();
		playerItemThread.start();
		playerRedDotThread.start();
		childFashionThread.start();
		verifyService.start();
		googleVerifyService.start();
		
		// Runs after all thirteen starts. The timer bean resets world-boss state, the achievement
		// bean is started, the hero bean runs initMingXingTeam with -1, and the team world boss
		// field, already started above, gets its init call.
		getTimerService().resetWorldBoss();
		getAchievementService().start();
		getHeroService().initMingXingTeam(-1);
		// getTeamWorldBossService returns the same field that was started a few lines earlier, so
		// on that object init always runs after start.
		getTeamWorldBossService().init();
		
		
	}

	/**
	 * Double-checked lazy creation. The outer check skips the lock once instance is set. The inner
	 * check stops two threads that both saw null from each building a manager, which would mean
	 * each loading its own Spring context. Every later call returns the same object.
	 */
	public static ServiceManager getManager() {
		if (null == instance) {
			synchronized (ServiceManager.class) {
				if (null == instance) {
					instance = new ServiceManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Loads game message texts, cached configuration data and per-feature data into the Spring
	 * beans and static config holders, then fires an event through EventManager. It calls
	 * getManager() rather than using this, so it always acts on the shared instance. initService
	 * must already have run, because the verify and Google verify getters return fields set there
	 * and are dereferenced here. Nothing here catches exceptions, so a failure in any step
	 * propagates and skips every later step.
	 */
	public void initBaseData() {

		System.out.println("initData...");
		// Game message texts are loaded through a static call before any bean is touched.
		GameMessageService.loadGameMessage(); // 游戏消息内容
		// 初始化缓存中的数据
		getManager().getCacheService().reLoadAllData(); // 加载配置文件中的数据
		// The rank bean is called twice: initKey here, and initData further down after the lottery
		// step. Keep that order if either call is moved.
		getManager().getRankService().initKey(); // 初始化排行榜中的key
		// The mall bean is also called twice: initMallList here and reloadConfig near the end of
		// this method.
		getManager().getMallService().initMallList(); // 商城信息
		// Each line from here to the guild steps resolves a bean by name and calls one startup
		// method on it with no arguments; a missing bean stops the sequence at that line.
		getManager().getDownloadRewardService().initData();
		getManager().getUpgradeAttributeService().initUpgradAttrData(); // 升级属性
		getManager().getMarryService().initWeddingRoom(); // 婚礼房间初始化
		getManager().getBadgeService().initBadgesInfo();
		getManager().getWelfareActivityService().initBaseData();
		getManager().getLotteryService().initData();
		getManager().getRankService().initData(); // 排行榜初始化
		getManager().getPlayerRedDotService().initData();
		getManager().getStarsoulService().initStarInfo();
		getManager().getInviteService().initInviteTask(); // 邀请任务初始化
		getManager().getGuildTaskService().initGuildTaskData();
		getManager().getAdvertisingService().initData();
		// On the player-space bean, refreshWeelyFlowerRank runs before initBaseData.
		getManager().getPlayerSpaceService().refreshWeelyFlowerRank();
		getManager().getPlayerSpaceService().initBaseData();
		// Unlike the surrounding calls, this line and the next go through fields filled by
		// initService rather than the context. If initService has not run, or stopped before
		// creating them, they throw NullPointerException here.
		getManager().getVerifyService().initConfig();
		getManager().getGoogleVerifyService().initConfig();
		// The guild bean is used three times: impeachment config is set up first, initGuild
		// follows through the local variable below, and addDat2Redis runs later, after the match
		// configurations are reloaded.
		getManager().getGuildService().initImpeachConfig();
        // The local variable comes from the same bean name as getManager().getGuildService(),
        // looked up through this instance instead of the shared one.
        IGuildService guildService= getGuildService();
        guildService.initGuild();
        
		// BearConfig, LandlordConfig, DatingServiceConfig and TeamWorldBossConfig are initialised
		// through static init calls, not through beans, and they sit at different points in the
		// sequence.
		BearConfig.init();
		getManager().getLuckyBoxService().initSysLuckyBoxReward();

		// 新年活动
		getManager().getNewYearActivityService().reloadConfigData();
		// The match beans each reload their configuration one after another with no arguments,
		// starting with the props match and ending with the trio rank match.
		getManager().getPropsMatchService().reloadConfig();
		getManager().getCaptainMatchService().reloadConfig();
		getManager().getMonsterMatchService().reloadConfig();
		getManager().getITrenchMatchService().reloadConfig();
		getManager().getIResurgenceMatchService().reloadConfig();
		getManager().getMeleeService().reloadConfig();
		getManager().getTrioRankMatchService().reloadConfig();
		
		// Runs after initGuild and the match reloads, so the guild bean has already been
		// initialised when this call is made.
		getManager().getGuildService().addDat2Redis();
		//更新萌宠商店刷新次数
		getManager().getPlayerPetService().reloadPetStoreRefreshInfo();
		// From here to the mall reload, each feature bean reloads its configuration in the order
		// written; the player service step in between goes through the bean-backed IPlayerService,
		// not the PlayerService field.
		getManager().getAwakeService().reloadConfig();
	    getManager().getPlayerService().initLevelAndExp();
	    getManager().getSummerActivityService().reloadConfig();
	    getManager().getHomeService().reloadConfig();
	    getManager().getSpokesmanActivityService().reloadConfig();
	    getManager().getMallService().reloadConfig();
	    // 初始化斗地主房间场次
	    LandlordConfig.init();
	    // 初始化约会服务
	    DatingServiceConfig.init();
	    // 初始化组团天下第一的boss
        TeamWorldBossConfig.init();
        
		// The last step, run only after all the loading above has succeeded; the event code 10 is
		// passed as a short.
		EventManager.getManager().eventExecute((short) 10);
	}

	/**
	 * Null until initService assigns the DefaultRequestService.
	 */
	public IRequestService getRequestService() {
		return requestService;
	}

	/**
	 * Like every bean getter here, this one fetches the bean by name on each call, with the
	 * implementation class's fully qualified name as the bean id, and casts it to the interface.
	 * If no bean has that name, Spring throws NoSuchBeanDefinitionException; a bean of another
	 * type fails the cast with ClassCastException. initBaseData calls initUpgradAttrData through
	 * this getter.
	 */
	public IUpgradeAttribute getUpgradeAttributeService() {
		return (IUpgradeAttribute) context.getBean(UpgradeAttributeService.class.getName());
	}

	/**
	 * Returns the PlayerService field built with new, not a Spring bean; getBasePlayerService is
	 * the bean-backed counterpart.
	 */
	public PlayerService getPlayerService() {
		return playerService;
	}

	/**
	 * The same ConnectThread that init starts first.
	 */
	public ConnectThread getConnectService() {
		return connectService;
	}

	/**
	 * Returns null until setChatSkeleton has been called.
	 */
	public ChatSkeleton getChatSkeleton() {
		return chatSkeleton;
	}

	/**
	 * A plain assignment with no synchronisation or null check; passing null clears the skeleton.
	 */
	public void setChatSkeleton(ChatSkeleton chatSkeleton) {
		this.chatSkeleton = chatSkeleton;
	}

	public PlayerSkeleton getPlayerSkeleton() {
		return playerSkeleton;
	}

	public void setPlayerSkeleton(PlayerSkeleton playerSkeleton) {
		this.playerSkeleton = playerSkeleton;
	}

	public RoomSkeleton getRoomSkeleton() {
		return roomSkeleton;
	}

	public void setRoomSkeleton(RoomSkeleton roomSkeleton) {
		this.roomSkeleton = roomSkeleton;
	}

	public BattleSkeleton getBattleSkeleton() {
		return battleSkeleton;
	}

	public void setBattleSkeleton(BattleSkeleton battleSkeleton) {
		this.battleSkeleton = battleSkeleton;
	}

	public FriendSkeleton getFriendSkeleton() {
		return friendSkeleton;
	}

	public void setFriendSkeleton(FriendSkeleton friendSkeleton) {
		this.friendSkeleton = friendSkeleton;
	}

	public TransactionSkeleton getTransactionSkeleton() {
		return transactionSkeleton;
	}

	public void setTransactionSkeleton(TransactionSkeleton transactionSkeleton) {
		this.transactionSkeleton = transactionSkeleton;
	}

	/**
	 * Exposes the loaded properties through the Configuration interface. It is null before
	 * initService, and it lacks the file's entries if loading failed.
	 */
	public Configuration getConfiguration() {
		return configuration;
	}

	public HandlerMonitorService getHandlerMonitor() {
		return msghandlerMonitor;
	}

	public RoomService getRoomService() {
		return roomService;
	}

	/**
	 * Created in initService but never started by this class.
	 */
	public BattleTeamService getBattleTeamService() {
		return battleTeamService;
	}

	/**
	 * Created in initService and returned as is; init does not start it.
	 */
	public ChatService getChatService() {
		return chatService;
	}

	public ISkillService getSkillService() {
		return (ISkillService) context.getBean(SkillService.class.getName());
	}

	public IEffectService getEffectService() {
		return (IEffectService) context.getBean(EffectService.class.getName());
	}

	public IBuffService getBuffService() {
		return (IBuffService) context.getBean(BuffService.class.getName());
	}

	public IPlayerBuffService getPlayerBuffService() {
		return (IPlayerBuffService) context.getBean(PlayerBuffService.class.getName());
	}

	public IIntegralService getIntegralService() {
		return (IIntegralService) context.getBean(IntegralService.class.getName());
	}

	public IRandomNameService getRandomNameService() {
		return (IRandomNameService) context.getBean(RandomNameService.class.getName());
	}

	public IMailService getMailService() {
		return (IMailService) context.getBean(MailService.class.getName());
	}

	public ISuggestionBoxService getSuggestionBoxService() {
		return (ISuggestionBoxService) context.getBean(SuggestionBoxService.class.getName());
	}

	/**
	 * Looked up three times during initBaseData for the impeachment config, the guild load and the
	 * Redis step.
	 */
	public IGuildService getGuildService() {
		return (IGuildService) context.getBean(GuildService.class.getName());
	}

	public IMentoringService getMentoringService() {
		return (IMentoringService) context.getBean(MentoringService.class.getName());
	}

	public IArenaStoreService getArenaStoreService() {
		return (IArenaStoreService) context.getBean(ArenaStoreService.class.getName());
	}

	public IFriendService getFriendService() {
		return (IFriendService) context.getBean(FriendService.class.getName());
	}

	public IInterfaceService getInterfaceService() {
		return (IInterfaceService) context.getBean(InterfaceService.class.getName());
	}

	public IRechargeService getRechargeService() {
		return (IRechargeService) context.getBean(RechargeService.class.getName());
	}

	public IPlayerMapService getPlayerMapService() {
		return (IPlayerMapService) context.getBean(PlayerMapService.class.getName());
	}

	public IGuaiService getGuaiService() {
		return (IGuaiService) context.getBean(GuaiService.class.getName());
	}

	/**
	 * initBaseData calls initData through this bean, between the welfare and rank steps.
	 */
	public ILotteryService getLotteryService() {
		return (ILotteryService) context.getBean(LotteryService.class.getName());
	}

	public IItemMergeService getItemMergeService() {
		return (IItemMergeService) context.getBean(ItemMergeService.class.getName());
	}

	public IItemAdvancedService getItemAdvancedService() {
		return (IItemAdvancedService) context.getBean(ItemAdvancedService.class.getName());
	}

	/**
	 * Returns the BulletinThread started in init, not the IBulletinService bean it wraps; that
	 * bean has no getter here and can only be reached through getContext.
	 */
	public BulletinThread getBulletinService() {
		return bulletinService;
	}

	public ExtensionService getExtensionService() {
		return extensionService;
	}

	/**
	 * Built in initService and never started by this class.
	 */
	public ExchangeService getExchangeService() {
		return exchangeService;
	}

	/**
	 * Returns the SendMailThread field, which init starts; note the getter name differs from the
	 * field name.
	 */
	public SendMailThread getEMailService() {
		return sendMailService;
	}

	/**
	 * initBaseData calls initData through this bean right after the mall list is built.
	 */
	public IDownloadRewardService getDownloadRewardService() {
		return (IDownloadRewardService) context.getBean(DownloadRewardService.class.getName());
	}

	public IReceiveActivityRewardService getReceiveActivityRewardService() {
		return (IReceiveActivityRewardService) context.getBean(ReceiveActivityRewardService.class.getName());
	}

	/**
	 * initBaseData calls initInviteTask through this bean.
	 */
	public IInviteService getInviteService() {
		return (IInviteService) context.getBean(InviteService.class.getName());
	}

	/**
	 * initBaseData calls initGuildTaskData through this bean.
	 */
	public IGuildTaskService getGuildTaskService() {
		return (IGuildTaskService) context.getBean(GuildTaskService.class.getName());
	}

	public IOrderService getOrderService() {
		return (IOrderService) context.getBean(OrderService.class.getName());
	}

	/**
	 * Built in initService and returned without being started.
	 */
	public OrderSerialService getOrderSerialService() {
		return orderSerialService;
	}

	/**
	 * Null before initService; init makes no calls on the pool.
	 */
	public WorkThreadPool getHttpThreadPool() {
		return httpThreadPool;
	}

	/**
	 * Null before initService. It shares the HTTP pool's name pattern but was created with a
	 * different middle argument.
	 */
	public WorkThreadPool getSimpleThreadPool() {
		return simpleThreadPool;
	}

	/**
	 * On each successful lookup, the client's user time is set to the current clock. This moves
	 * the client from the ten-minute unused rule to the one-hour idle rule in cleanToken, and
	 * restarts that idle window. An unknown token returns null and changes nothing. A null token
	 * makes ConcurrentHashMap.get throw NullPointerException.
	 */
	public Client getClientByToken(String token) {
		Client client = tokenMap.get(token);
		if (client != null) {
			client.setUserTime(System.currentTimeMillis());
		}
		return client;
	}

	/**
	 * Registers a token for the client's account, first removing that account's previous token
	 * from tokenMap so the old token stops resolving. Example: account 7 holds token "a";
	 * registering "b" removes "a", stores "b" with the client, and points account 7 at "b".
	 * Re-registering the same token removes it and adds it again. The create time is reset to now,
	 * while the user time is left as it was.
	 */
	public void setTokenMap(final String token, Client client) {
		String token_ = accountTokenMap.get(client.getAccountId());
		if (token_ != null) {
			tokenMap.remove(token_);
		}
		// The create time is only consulted by cleanToken while the user time is 0, so resetting
		// it here restarts the ten-minute window for a client that has not been looked up yet.
		client.setCreateTime(System.currentTimeMillis());
		tokenMap.put(token, client);
		accountTokenMap.put(client.getAccountId(), token);
	}

	/**
	 * Sweeps tokenMap and evicts every token whose client has expired, removing the account index
	 * entry too. A client whose user time is 0 expires once more than 600000 ms (ten minutes) have
	 * passed since its create time. Any other client expires once more than 3600000 ms (one hour)
	 * have passed since its last lookup. Iteration over a ConcurrentHashMap key set is weakly
	 * consistent, so removing entries during the loop does not throw
	 * ConcurrentModificationException.
	 */
	public void cleanToken() {
		long currTime = System.currentTimeMillis();
		Set<String> tokenSet = tokenMap.keySet();
		for (String token : tokenSet) {
			Client client = tokenMap.get(token);
			if (client.getUserTime() == 0) {
				// The comparison is strictly greater than zero. For a client created at t=0 and
				// never looked up, at t=600000 the expression is 0 and the token stays; at
				// t=600001 it is 1 and the token is removed.
				if ((currTime - client.getCreateTime() - 600000) > 0) {
					tokenMap.remove(token);
					// In sequential use, setTokenMap has already dropped the account's older
					// tokens, so the account entry removed here points at the token being evicted.
					accountTokenMap.remove(client.getAccountId());
				}
			} else {
				// For a client last looked up at t=1000, the token survives through t=3601000 and
				// is removed from t=3601001 on.
				if ((currTime - client.getUserTime() - 3600000) > 0) {
					tokenMap.remove(token);
					accountTokenMap.remove(client.getAccountId());
				}
			}
		}
	}

	/**
	 * initBaseData calls reloadPetStoreRefreshInfo through this bean.
	 */
	public IPlayerPetService getPlayerPetService() {
		return (IPlayerPetService) context.getBean(PlayerPetService.class.getName());
	}

	/**
	 * Returns the WorldBossService field that init starts.
	 */
	public WorldBossService getWorldBossService() {
		return worldBossService;
	}

	/**
	 * Returns the field that init first starts and then initialises through this same getter.
	 */
	public TeamWorldBossService getTeamWorldBossService() {
		return teamWorldBossService;
	}

	public IMapService getMapService() {
		return (IMapService) context.getBean(MapService.class.getName());
	}

	public IBattleRewardService getBattleRewardService() {
		return (IBattleRewardService) context.getBean(BattleRewardService.class.getName());
	}

	public IVipRestrictionService getVipRestrictionService() {
		return (IVipRestrictionService) context.getBean(VipRestrictionService.class.getName());
	}

	/**
	 * Used twice in initBaseData: initMallList early on and reloadConfig near the end.
	 */
	public IMallService getMallService() {
		return (IMallService) context.getBean(MallService.class.getName());
	}

	public IBuyRecordService getBuyRecordService() {
		return (IBuyRecordService) context.getBean(BuyRecordService.class.getName());
	}

	public IPlayerMountsService getPlayerMountsService() {
		return (IPlayerMountsService) context.getBean(PlayerMountsService.class.getName());
	}

	public IPlayerItemService getPlayerItemService() {
		return (IPlayerItemService) context.getBean(PlayerItemService.class.getName());
	}

	public IItemService getItemService() {
		return (IItemService) context.getBean(ItemService.class.getName());
	}

	public IPetLotteryService getPetLotteryService() {
		return (IPetLotteryService) context.getBean(PetLotteryService.class.getName());
	}

	public IPetSkillService getPetSkillService() {
		return (IPetSkillService) context.getBean(PetSkillService.class.getName());
	}

	public IOperationParamService getOperationParamService() {
		return (IOperationParamService) context.getBean(OperationParamService.class.getName());
	}

	/**
	 * Used twice in initBaseData: initKey right after the cache reload, and initData later.
	 */
	public IRankService getRankService() {
		return (IRankService) context.getBean(RankService.class.getName());
	}

	/**
	 * A bean-backed IPlayerService resolved under BasePlayerService's name. It is a different
	 * object from the PlayerService field returned by getPlayerService.
	 */
	public IPlayerService getBasePlayerService() {
		return (IPlayerService) context.getBean(BasePlayerService.class.getName());
	}

	public ISuitService getSuitService() {
		return (ISuitService) context.getBean(SuitService.class.getName());
	}

	/**
	 * Returns an object that is created in initService but never started.
	 */
	public AbstractThread getAbstractService() {
		return abstractService;
	}

	/**
	 * Created in initService and returned without any startup call from this class.
	 */
	public RobotService getRobotService() {
		return robotService;
	}

	/**
	 * Unlike the other bean getters, the result is cast to the concrete RelationService class
	 * rather than an interface, so the bean must be that class or a subclass of it.
	 */
	public RelationService getRelationService() {
		return (RelationService) context.getBean(RelationService.class.getName());
	}

	/**
	 * Field-backed and null before initService; nothing in this class starts or initialises it.
	 */
	public SceneService getSceneService() {
		return sceneService;
	}

	/**
	 * The bean name comes from the Redis library's RedisService class, so the context must define
	 * a bean under that fully qualified name.
	 */
	public IRedisService getRedisService() {
		return (IRedisService) context.getBean(RedisService.class.getName());
	}

	/**
	 * init calls start on this bean right after the world-boss reset.
	 */
	public IAchievementService getAchievementService() {
		return (IAchievementService) context.getBean(AchievementService.class.getName());
	}

	public ITitleService getTitleService() {
		return (ITitleService) context.getBean(TitleService.class.getName());
	}

	public ITaskService getTaskService() {
		return (ITaskService) context.getBean(TaskService.class.getName());
	}

	public IActivitiesInfoService getActivitiesInfoService() {
		return (IActivitiesInfoService) context.getBean(ActivitiesInfoService.class.getName());
	}

	public IActivitiesLogInfoService getActivitiesLogInfoService() {
		return (IActivitiesLogInfoService) context.getBean(ActivitiesLogInfoService.class.getName());
	}

	public IPlayerUpgradeService getPlayerUpgradeService() {
		return (IPlayerUpgradeService) context.getBean(PlayerUpgradeService.class.getName());
	}

	/**
	 * initBaseData calls initWeddingRoom through this bean.
	 */
	public IMarryService getMarryService() {
		return (IMarryService) context.getBean(MarryService.class.getName());
	}

	public IChildService getChildService() {
		return (IChildService) context.getBean(ChildService.class.getName());
	}

	public IActivitiesInfoTemplateService getActivitiesInfoTemplateService() {
		return (IActivitiesInfoTemplateService) context.getBean(ActivitiesInfoTemplateService.class.getName());
	}

	public IPetAdvancedService getPetAdvancedService() {
		return (IPetAdvancedService) context.getBean(PetAdvancedService.class.getName());
	}

	public IPetAdvanceEvoService getPetAdvanceEvoServcie() {
		return (IPetAdvanceEvoService) context.getBean(PetAdvanceEvoService.class.getName());
	}

	public IVipService getVipService() {
		return (IVipService) context.getBean(VipService.class.getName());
	}

	public IPetService getPetService() {
		return (IPetService) context.getBean(PetService.class.getName());
	}

	public IPetUpgradeService getPetUpgradeService() {
		return (IPetUpgradeService) context.getBean(PetUpgradeService.class.getName());
	}

	public IPetRebirthService getPetRebirthService() {
		return (IPetRebirthService) context.getBean(PetRebirthService.class.getName());
	}

	public IMountsService getMountsService() {
		return (IMountsService) context.getBean(MountsService.class.getName());
	}

	public IMountsAdvancedService getMountsAdvancedService() {
		return (IMountsAdvancedService) context.getBean(MountsAdvancedService.class.getName());
	}

	public IMountsUpgradeService getMountsUpgradeService() {
		return (IMountsUpgradeService) context.getBean(MountsUpgradeService.class.getName());
	}

	public IItemSuitService getItemSuitService() {
		return (IItemSuitService) context.getBean(ItemSuitService.class.getName());
	}

	public IShakeMoneyService getShakeMoneyService() {
		return (IShakeMoneyService) context.getBean(ShakeMoneyService.class.getName());
	}

	/**
	 * initBaseData calls initData on this bean. The PlayerRedDotThread that init starts is a
	 * separate field, returned by getPlayerRedDotThread.
	 */
	public IPlayerRedDotService getPlayerRedDotService() {
		return (IPlayerRedDotService) context.getBean(PlayerRedDotService.class.getName());
	}

	public IButtonInfoService getButtonInfoService() {
		return (IButtonInfoService) context.getBean(ButtonInfoService.class.getName());
	}

	public IGiftsService getGiftsService() {
		return (IGiftsService) context.getBean(GiftsService.class.getName());
	}

	public IPlayerTimeService getPlayerTimeService() {
		return (IPlayerTimeService) context.getBean(PlayerTimeService.class.getName());
	}

	public IFundgrowService getFundgrowService() {
		return (IFundgrowService) context.getBean(FundgrowService.class.getName());
	}

	public IXingeService getXingeService() {
		return (IXingeService) context.getBean(XingeService.class.getName());
	}

	/**
	 * Returns the thread started in init, not the red-dot bean.
	 */
	public PlayerRedDotThread getPlayerRedDotThread() {
		return playerRedDotThread;
	}

	public IPropsService getPropsService() {
		return (IPropsService) context.getBean(PropsService.class.getName());
	}

	public IStarsUpService getStarsUpService() {
		return (IStarsUpService) context.getBean(StarsUpService.class.getName());
	}

	/**
	 * Served by a bean from the cache library. initBaseData reloads all of its data through this
	 * getter before any feature bean is initialised.
	 */
	public ICacheService getCacheService() {
		return (ICacheService) context.getBean(CacheService.class.getName());
	}

	/**
	 * initBaseData calls initBadgesInfo through this bean.
	 */
	public IBadgeService getBadgeService() {
		return (IBadgeService) context.getBean(BadgeService.class.getName());
	}

	/**
	 * initBaseData calls initStarInfo through this bean.
	 */
	public IStarsoulService getStarsoulService() {
		return (IStarsoulService) context.getBean(StarsoulService.class.getName());
	}

	/**
	 * Used twice in initBaseData: the weekly flower rank refresh runs before the bean's own
	 * initBaseData.
	 */
	public IPlayerSpaceService getPlayerSpaceService() {
		return (IPlayerSpaceService) context.getBean(PlayerSpaceService.class.getName());
	}

	public IDailyTournamentService getDailyTournamentService() {
		return (IDailyTournamentService) context.getBean(DailyTournamentService.class.getName());
	}

	/**
	 * init calls resetWorldBoss through this bean after all thirteen components have started.
	 */
	public ITimerService getTimerService() {
		return (ITimerService) context.getBean(TimerService.class.getName());
	}

	/**
	 * Gives direct access to the Spring context for beans that have no getter here, such as the
	 * bulletin bean.
	 */
	public ApplicationContext getContext() {
		return context;
	}

	public IPrayService getPrayService() {
		return (IPrayService) context.getBean(PrayService.class.getName());
	}

	public IEquipLotteryService getEquipLotteryService() {
		return (IEquipLotteryService) context.getBean(EquipLotteryService.class.getName());
	}

	/**
	 * init calls initMingXingTeam with -1 through this bean.
	 */
	public IHeroService getHeroService() {
		return (IHeroService) context.getBean(HeroService.class.getName());
	}

	public IOnlineRewardService getOnlineRewardService() {
		return (IOnlineRewardService) context.getBean(OnlineRewardService.class.getName());
	}

	public ICardService getCardService() {
		return (ICardService) context.getBean(CardService.class.getName());
	}

	public INeighborService getNeighborService() {
		return (INeighborService) context.getBean(NeighborService.class.getName());
	}

	public IGuildWarService getGuildWarService() {
		return (IGuildWarService) context.getBean(GuildWarService.class.getName());
	}

	/**
	 * initBaseData calls initData through this bean.
	 */
	public IAdvertisingService getAdvertisingService() {
		return (IAdvertisingService) context.getBean(AdvertisingService.class.getName());
	}

	public INpcService getNpcService() {
		return (INpcService) context.getBean(NpcService.class.getName());
	}

	/**
	 * initBaseData reloads this bean's config after the resurgence match and before the trio rank
	 * match.
	 */
	public IMeleeService getMeleeService() {
		return (IMeleeService) context.getBean(MeleeService.class.getName());
	}

	public IMountsQualityUpgradeService getMountsQualityUpgradeService() {
		return (IMountsQualityUpgradeService) context.getBean(MountsQualityUpgradeService.class.getName());
	}
	
	/**
	 * Field-backed rather than a bean: init starts it and initBaseData calls initConfig on it, so
	 * both depend on initService having created it.
	 */
	public VerifyService getVerifyService(){
		return verifyService;
	}

	/**
	 * initBaseData reloads this bean's config as the last of the match reloads.
	 */
	public ITrioRankMatchService getTrioRankMatchService() {
		return (ITrioRankMatchService) context.getBean(TrioRankMatchService.class.getName());
	}

	/**
	 * initBaseData reloads this bean's config as the first of the match reloads, right after the
	 * new year activity data.
	 */
	public IPropsMatchService getPropsMatchService() {
		return (IPropsMatchService) context.getBean(PropsMatchService.class.getName());
	}
	public ICaptainMatchService getCaptainMatchService() {
		return (ICaptainMatchService) context.getBean(CaptainMatchService.class.getName());
	}
	public IMonsterMatchService getMonsterMatchService() {
		return (IMonsterMatchService) context.getBean(MonsterMatchService.class.getName());
	}

	/**
	 * initBaseData calls initSysLuckyBoxReward through this bean after BearConfig is initialised.
	 */
	public ILuckyBoxService getLuckyBoxService() {
		return (ILuckyBoxService) context.getBean(LuckyBoxService.class.getName());
	}

	public ITournamentBalanceService getTournamentBalanceService() {
		return (ITournamentBalanceService) context.getBean(TournamentBalanceService.class.getName());
	}

	/**
	 * initBaseData reloads config through this getter, between the monster match and resurgence
	 * match steps.
	 */
	public ITrenchMatchService getITrenchMatchService() {
		return (ITrenchMatchService) context.getBean(TrenchMatchService.class.getName());
	}

	/**
	 * initBaseData reloads config through this getter, just before the melee bean.
	 */
	public IResurgenceMatchService getIResurgenceMatchService() {
		return (IResurgenceMatchService) context.getBean(ResurgenceMatchService.class.getName());
	}


	public IGuildBossService getGuildBossService() {
		return (IGuildBossService)context.getBean(GuildBossService.class.getName());
	}

	/**
	 * initBaseData calls reloadConfigData on this bean, while the other activity beans use
	 * reloadConfig.
	 */
	public INewYearActivityService getNewYearActivityService() {
		return (INewYearActivityService) context.getBean(NewYearActivityService.class.getName());
	}

	public IPlayerTrainService getPlayerTrainService() {
		return (IPlayerTrainService) context.getBean(PlayerTrainService.class.getName());
	}

	public IFunnyMatchService getFunnyMatchService() {
		return (IFunnyMatchService) context.getBean(FunnyMatchService.class.getName());
	}
	public IMiningService getMiningService() {
		return (IMiningService) context.getBean(MiningService.class.getName());
	}

	public ITransactionService getTransactionService() {
		return (ITransactionService) context.getBean(TransactionService.class.getName());
	}

	/**
	 * initBaseData calls initBaseData on this bean, just before the lottery data.
	 */
	public IWelfareActivityService getWelfareActivityService() {
		return (IWelfareActivityService) context.getBean(WelfareActivityService.class.getName());
	}

	public IRuneService getRuneService() {
		return (IRuneService) context.getBean(RuneService.class.getName());
	}
	
	public IShapeService getShapeService() {
		return (IShapeService) context.getBean(ShapeService.class.getName());
	}

	public IForbiddenZoneService getForbiddenZoneService() {
		return (IForbiddenZoneService) context.getBean(ForbiddenZoneService.class.getName());
	}

	public IGuideService getGuideService() {
		return (IGuideService) context.getBean(GuideService.class.getName());
	}

	/**
	 * initBaseData reloads this bean's config right after the pet store refresh info.
	 */
	public IAwakeService getAwakeService() {
		return (IAwakeService) context.getBean(AwakeService.class.getName());
	}

	/**
	 * initBaseData reloads this bean's config after the player level and exp setup.
	 */
	public ISummerActivityService getSummerActivityService() {
		return (ISummerActivityService) context.getBean(SummerActivityService.class.getName());
	}

	/**
	 * initBaseData reloads this bean's config after the summer activity.
	 */
	public IHomeService getHomeService() {
		return (IHomeService) context.getBean(HomeService.class.getName());
	}

	/**
	 * initBaseData reloads this bean's config just before the mall's second call.
	 */
	public ISpokesmanActivityService getSpokesmanActivityService() {
		return (ISpokesmanActivityService) context.getBean(SpokesmanActivityService.class.getName());
	}


	public IPushService getPushService() {
		return (IPushService) context.getBean(PushService.class.getName());
	}

	/**
	 * Created in initService but neither started in init nor initialised in initBaseData; it is
	 * null before initService.
	 */
	public GreatEscapeService getGreatEscapeService(){
		return greatEscapeService;
	}

	public IPlayerFootmarkService getPlayerFootmarkService() {
		return (IPlayerFootmarkService) context.getBean(PlayerFootmarkService.class.getName());
	}

	public IActivitiesShopService getActivitiesShopService() {
		return (IActivitiesShopService) context.getBean(ActivitiesShopService.class.getName());
	}

	public IOpenServerService getOpenServerService() {
		return (IOpenServerService) context.getBean(OpenServerService.class.getName());
	}

	public IBalanceMatchService getBalanceMatchService() {
		return (IBalanceMatchService) context.getBean(BalanceMatchService.class.getName());
	}

	public IMarkTaskService getMarkTaskService() {
		return (IMarkTaskService) context.getBean(MarkTaskService.class.getName());
	}
    
	/**
	 * The last object created in initService and the last one started in init, and it gets
	 * initConfig in initBaseData; all three steps act on this same field.
	 */
	public GoogleVerifyService getGoogleVerifyService() {
		return googleVerifyService;
	}
}
