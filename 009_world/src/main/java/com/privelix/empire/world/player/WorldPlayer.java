package com.privelix.empire.world.player;

import com.privelix.empire.protocol.data.cache.UpdatePlayer;
import com.privelix.empire.world.Client;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.ItemSuit;
import com.privelix.empire.world.bean.Npc;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerMounts;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.bean.Suit;
import com.privelix.empire.world.bossmaproom.BossReward;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.PropertyType;
import com.privelix.empire.world.event.manager.EventManager;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.impl.RankService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.OriginType;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.log4j.Logger;

/**
 * A player of this world server, online or only loaded: it wraps the player's Player bean (read
 * from the cache by id, so it is always the cached instance) and the state the player has while
 * online: its client and dispatch connection, the equipment worn, the room, battle, scene and map
 * it is in, and the limits on how often it may chat, mail, invite and apply for friends.
 */
public class WorldPlayer {

	private static final Logger log = Logger.getLogger(WorldPlayer.class);

	/** suit types of tab_suit */
	public static final byte SUIT_STRONG = 1;
	public static final byte SUIT_STAR = 2;
	public static final byte SUIT_MOSAIC = 3;

	/** item ids: diamond, gold, vigor */
	private static final int VIGOR_ITEM_ID = 6;

	/** a player may send this many invites a minute, and be invited this many times in 10 s */
	private static final int MAX_INVITE_PER_MINUTE = 10;
	/**
	 * At most 5 invites may reach the player within 10 s of the previous one; see addInvite.
	 */
	private static final int MAX_BE_INVITE = 5;
	private static final long BE_INVITE_TIME = 10 * 1000L;

	private final int id;

	private volatile boolean online;
	private Client client;
	private ConnectSession connectSession;

	/** the client has got the whole bag, so single item changes may be sent */
	private volatile boolean cacheOk;

	private long loginTime;
	private long lastLoginTime;
	/**
	 * Set at construction and reset at each login.
	 */
	private long tempRefreshTime = System.currentTimeMillis();

	private PlayerItem head;
	private PlayerItem face;
	private PlayerItem body;
	private PlayerItem wing;
	private PlayerItem weapon;
	private PlayerItem necklace;
	private PlayerItem ring;
	private PlayerItem bracelet;
	private PlayerItem talisman;
	private PlayerItem medal;
	private PlayerItem earring;
	private PlayerItem offhand;
	private PlayerPet playerPet;
	private PlayerMounts playerMounts;

	private int roomId;
	private int matchId;
	private int battleId;
	private int battleChannel;
	private int assist;
	private int mainSceneId;
	private int interfaceId;
	private int weddingHallId;
	private int mapId;
	private long mapTime;

	private List<BossReward> bossReward = new ArrayList<BossReward>();
	private List<Npc> npc = new ArrayList<Npc>();
	private final Set<Integer> battlePlayerIds = ConcurrentHashMap.newKeySet();
	private final Set<Integer> thumbUpPlayerIds = ConcurrentHashMap.newKeySet();
	private final Set<Integer> playerItemSet = ConcurrentHashMap.newKeySet();
	private final AtomicBoolean inBuy = new AtomicBoolean(false);

	/** nearest time an expired item disappears, and a limited item expires (ms) */
	private long disappearTime;
	private long overTime;

	private long lastSendMsgTime;
	private int lastSendMsgCount;
	private long lastSendMailTime;

	/** invites sent this minute, by target, and the time of the last one to each target */
	private long inviteMinute;
	private final Map<Integer, Integer> inviteTimes = new ConcurrentHashMap<Integer, Integer>();
	private final Map<Integer, Long> lastInviteTime = new ConcurrentHashMap<Integer, Long>();
	private long lastBeInviteTime;
	private int beInviteCount;

	/** friend applications this minute */
	private long applyFriendMinute;
	private int applyFriendTimes;

	/** gold and exp gained today */
	private int gold_day;
	private int exp_day;

	public WorldPlayer(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public Player getPlayer() {
		// Fetched from the cache on every call and never kept here. It is null once the player has
		// left the cache, and only logout checks for that.
		return ServiceManager.getManager().getPlayerService().getPlayerById(id);
	}

	/**
	 * Loads what the player wears and recalculates its items, pets, mounts and footmarks, its
	 * suits and its fighting power. Called once when the player is cached.
	 */
	public void initial() {
		// The order matters. Items load before the slots are filled, and slots are filled before
		// the suits. Suits, pet and mounts must be set before updateFight, which adds them all.
		ServiceManager manager = ServiceManager.getManager();
		manager.getPlayerItemService().initPlayerData(this);
		manager.getPlayerPetService().initPlayerData(this);
		manager.getPlayerMountsService().initPlayerData(this);
		manager.getPlayerFootmarkService().initPlayerData(this);
		initEquipment();
		if (weapon == null) {
			// every player wears a weapon (the room and battle jobs read it): one without, a new player, gets the default weapon
			int weaponId = manager.getOperationParamService().getDefaultWeaponId();
			// A default weapon already in the bag is reused rather than given a second time.
			if (checkPlayerItemById(weaponId) == null) {
				manager.getPlayerItemService().givePlayerItem(this, weaponId, 1, OriginType.ORIGIN_SYSTEM_SEND);
			}
			checkPlayerItemById(weaponId).setIsUse(true);
			// Saves the bag so the isUse flag is stored, then fills the slots again to pick up the
			// weapon.
			manager.getPlayerItemService().update(manager.getPlayerItemService().getPlayerItemInfoByPlayer(id));
			initEquipment();
		}
		playerPet = manager.getPlayerPetService().getInUsePet(id);
		playerMounts = manager.getPlayerMountsService().getIsUseMounts(this);
		checkStrongSuit();
		checkStarSuit();
		checkMosaicSuit();
		checkItemSuit();
		updateFashionFight();
		updateFight();
		Player player = getPlayer();
		// Until login runs, lastLoginTime holds the last logout. login then replaces it with the
		// previous login time.
		if (player.getLogoutTime() > 0) {
			lastLoginTime = player.getLogoutTime();
		}
	}

	/**
	 * The player has entered the world: the day's first login resets the daily counters, then the
	 * player's data is sent and each part of the game is told. One part failing does not stop the
	 * others.
	 */
	public void login() {
		final ServiceManager manager = ServiceManager.getManager();
		final Player player = getPlayer();
		final long now = System.currentTimeMillis();
		// Read before setLoginTime below overwrites it. firstToday and checkGlobalMail both need
		// the previous login, not this one. The stored login time must not be null.
		final long latestLoginTime = player.getLoginTime().getTime();
		lastLoginTime = latestLoginTime;
		loginTime = now;
		tempRefreshTime = now;
		boolean firstToday = !DateUtil.isSameDayNew(new Date(now), new Date(latestLoginTime));
		player.setLoginTime(new Date(now));
		// A player without a vigor time gets the login time, so later readers always find one.
		if (player.getVigorUpdateTime() == null) {
			player.setVigorUpdateTime(new Date(now));
		}
		if (firstToday) {
			// Runs before any player data below is sent.
			doEverydayFirstLogin();
		}
		final WorldPlayer self = this;
		IPlayerItemService itemService = manager.getPlayerItemService();
		// Expired items are dealt with before the bag is sent.
		itemService.checkOverTime(this);
		itemService.sendPlayerItem(this);
		// Set only after the whole bag has gone out.
		cacheOk = true;
		// This call is outside step. If it throws, login stops here and none of the later steps
		// run.
		manager.getPlayerService().sendPlayerInfo(this);
		// Each step runs on its own. A failure is logged with the player id and step name, and the
		// next step still runs.
		step("serverInfo", () -> manager.getPlayerService().sendServerInfo(self));
		step("gameParam", () -> manager.getOperationParamService().sendGameParam(self));
		step("chat", () -> manager.getChatService().initPlayerChannels(self));
		step("offlineMessage", () -> manager.getChatService().sendOfflineMessage(self));
		step("title", () -> manager.getTitleService().sendTitleList(self));
		step("mail", () -> {
			manager.getMailService().checkGlobalMail(self, latestLoginTime);
			manager.getMailService().checkBulkMail(self);
			manager.getMailService().sendPlayerMailList(self);
		});
		step("vip", () -> manager.getVipService().checkVip(self));
		step("button", () -> manager.getButtonInfoService().synButtonInfo(self));
		step("friend", () -> manager.getFriendService().notifyFriend(self));
		step("guild", () -> manager.getGuildService().checkCaptainLogin(self));
		step("home", () -> manager.getHomeService().playerLogin(self));
		step("mall", () -> manager.getMallService().playerLogin(self));
		step("onlineReward", () -> manager.getOnlineRewardService().playerLogin(self, new Date(now)));
		step("awake", () -> manager.getAwakeService().playerLogin(self));
		step("forbiddenZone", () -> manager.getForbiddenZoneService().playerLogin(self));
		step("welfare", () -> manager.getWelfareActivityService().playerLogin(self));
		step("spokesman", () -> manager.getSpokesmanActivityService().playerLogin(self));
		step("summer", () -> manager.getSummerActivityService().playerLogin(self));
		step("activities", () -> manager.getActivitiesInfoService().loginActivitiesCheck(self));
		step("xinge", () -> manager.getXingeService().loginXingeService(self));
		// Listeners of event id 6 get this WorldPlayer as their only argument.
		EventManager.getManager().eventExecute((short) 6, this);
	}

	/**
	 * The player has left: the time online is kept, and the room, battle and the parts of the
	 * game that follow the online player are told.
	 */
	public void logout() {
		final ServiceManager manager = ServiceManager.getManager();
		final WorldPlayer self = this;
		// Cleared first, so sendData drops anything the logout steps try to send.
		online = false;
		cacheOk = false;
		Player player = getPlayer();
		// The player may already be gone from the cache.
		if (player != null) {
			player.setLogoutTime(System.currentTimeMillis());
		}
		step("playerTime", () -> manager.getPlayerTimeService().playerLogout(self));
		step("room", () -> manager.getPlayerService().clearPlayer(self));
		step("forbiddenZone", () -> manager.getForbiddenZoneService().playerLogout(self));
		step("activities", () -> manager.getActivitiesInfoService().logoutActivitiesCheck(self));
		step("space", () -> manager.getPlayerSpaceService().onLogout(self));
		step("xinge", () -> manager.getXingeService().logoutXingeService(self));
		// Reset only after the steps, which may still read where the player was.
		roomId = 0;
		mainSceneId = 0;
		interfaceId = 0;
		weddingHallId = 0;
	}

	/** the daily reset, at the day's first login and at midnight for players online */
	public void doEverydayFirstLogin() {
		final ServiceManager manager = ServiceManager.getManager();
		final WorldPlayer self = this;
		gold_day = 0;
		exp_day = 0;
		step("friend", () -> manager.getFriendService().initEveryDay(self));
		step("marry", () -> manager.getMarryService().initEveryDay(self));
		step("space", () -> manager.getPlayerSpaceService().initEveryDay(self));
		step("buyRecord", () -> manager.getBuyRecordService().initEveryDay(self));
		// This step also runs at every daily reset.
		step("sportBalance", () -> manager.getTournamentBalanceService().initSportBalanceEveryWeek(self));
	}

	/**
	 * Catches Exception only, so an Error still ends the caller.
	 */
	private void step(String name, Runnable step) {
		try {
			step.run();
		} catch (Exception e) {
			log.error("player " + id + " " + name, e);
		}
	}

	/** writes the message to the player's client; dropped while the player is offline */
	public void sendData(AbstractData data) {
		// Local copies, so the checks and the write see the same session and client even if
		// another thread sets the fields.
		ConnectSession session = connectSession;
		Client c = client;
		if (!online || session == null || c == null) {
			return;
		}
		// This sets the session id on the message passed in.
		data.setSessionId(c.getSessionId());
		session.write(data);
	}

	public boolean isOnline() {
		return online;
	}

	public void setState(boolean online) {
		this.online = online;
	}

	public Client getClient() {
		return client;
	}

	public void setAccountClient(Client client) {
		this.client = client;
	}

	public ConnectSession getConnectSession() {
		return connectSession;
	}

	public void setConnectSession(ConnectSession connectSession) {
		this.connectSession = connectSession;
	}

	public boolean isCacheOk() {
		return cacheOk;
	}

	public int getGameAccountId() {
		return getPlayer().getAccountId();
	}

	public String getName() {
		return getPlayer().getName();
	}

	public String getLanguage() {
		return getPlayer().getLanguage();
	}

	public byte getSex() {
		return getPlayer().getSex().byteValue();
	}

	public boolean isBoy() {
		// Sex 0 counts as boy, and any other value as not.
		return getSex() == 0;
	}

	public int getLevel() {
		return getPlayer().getLevel();
	}

	public byte getVIPLevel() {
		// The cast keeps the low 8 bits, so it fits only while vip levels stay within 0..127.
		return (byte) getPlayer().getVipLevel();
	}

	public int getVIPExp() {
		return getPlayer().getVipExp();
	}

	public boolean isVip() {
		return getPlayer().getVipLevel() > 0;
	}

	public void setVipInfo(int vipLevel, int vipExp) {
		Player player = getPlayer();
		player.setVipLevel(vipLevel);
		player.setVipExp(vipExp);
	}

	public int getGuildId() {
		return getPlayer().getGuildId();
	}

	public GuildInfo getGuildInfo() {
		int guildId = getGuildId();
		return guildId > 0 ? ServiceManager.getManager().getGuildService().getGuild(guildId) : null;
	}

	public String getGuildName() {
		GuildInfo guild = getGuildInfo();
		return guild == null ? "" : guild.getName();
	}

	public String getPlayerTitle() {
		String title = ServiceManager.getManager().getTitleService().getUsingTitle(id);
		return title == null ? "" : title;
	}

	public String getMateName() {
		int coupleId = getPlayer().getCoupleId();
		if (coupleId > 0) {
			Player couple = ServiceManager.getManager().getPlayerService().getPlayerById(coupleId);
			if (couple != null) {
				return couple.getName();
			}
		}
		return "";
	}

	/** the player has a head picture of its own in its space */
	public boolean isHasHeadScul() {
		String headScul = ServiceManager.getManager().getPlayerSpaceService().getPlayerSpace(id).getHeadScul(id);
		return headScul != null && headScul.length() > 0;
	}

	public boolean isShowChild() {
		return getPlayer().isHasChild();
	}

	/** the player has fought at least one match */
	public boolean isHas1V1() {
		return getPlayer().getBattlePalyNum() > 0;
	}

	/** won matches in percent of those played */
	public int getWinRate() {
		Player player = getPlayer();
		// Whole percent, rounded down: 2 wins of 3 games gives 66, and no games gives 0.
		return player.getBattlePalyNum() == 0 ? 0 : player.getBattleWinNum() * 100 / player.getBattlePalyNum();
	}

	/** the match the player was paired into, set when its battle is made */
	public int getMatchId() {
		return matchId;
	}

	public void setMatchId(int matchId) {
		this.matchId = matchId;
	}

	/* ------------------------------ equipment ------------------------------ */

	/** puts each worn piece in its slot; the looks of the head, face, body, wing and weapon go to the player bean */
	public void initEquipment() {
		IPlayerItemService itemService = ServiceManager.getManager().getPlayerItemService();
		// All slots are emptied first, so a piece taken off leaves its slot null.
		head = face = body = wing = weapon = necklace = ring = bracelet = talisman = medal = earring = offhand = null;
		for (PlayerItem playerItem : itemService.getPlayerItemIsInUse(itemService.getPlayerItemInfoByPlayer(id))) {
			Item item = playerItem.getItem();
			if (item == null) {
				continue;
			}
			// The first matching test decides the slot. If two worn pieces share one slot, the
			// later one stays.
			if (item.isWeapon()) {
				weapon = playerItem;
			} else if (item.isHead()) {
				head = playerItem;
			} else if (item.isFace()) {
				face = playerItem;
			} else if (item.isBody()) {
				body = playerItem;
			} else if (item.isWing()) {
				wing = playerItem;
			} else if (item.isNecklace()) {
				necklace = playerItem;
			} else if (item.isRing()) {
				ring = playerItem;
			} else if (item.isBracelet()) {
				bracelet = playerItem;
			} else if (item.isTalisman()) {
				talisman = playerItem;
			} else if (item.isMedal()) {
				medal = playerItem;
			} else if (item.isEarring()) {
				earring = playerItem;
			} else if (item.isOffHand()) {
				offhand = playerItem;
			}
		}
		Player player = getPlayer();
		// An empty slot is stored as id 0 and colour 0.
		player.setHeadId(head == null ? 0 : head.getItemId());
		player.setHeadcolour(head == null ? 0 : head.getColcour());
		player.setFaceId(face == null ? 0 : face.getItemId());
		player.setBodyId(body == null ? 0 : body.getItemId());
		player.setBodycolour(body == null ? 0 : body.getColcour());
		player.setWingId(wing == null ? 0 : wing.getItemId());
		player.setWeaponId(weapon == null ? 0 : weapon.getItemId());
		player.setNecklaceId(necklace == null ? 0 : necklace.getItemId());
		player.setRingId(ring == null ? 0 : ring.getItemId());
		player.setBraceletId(bracelet == null ? 0 : bracelet.getItemId());
		player.setTalismanId(talisman == null ? 0 : talisman.getItemId());
		player.setMedalId(medal == null ? 0 : medal.getItemId());
		player.setEarring(earring == null ? 0 : earring.getItemId());
		player.setOffhand(offhand == null ? 0 : offhand.getItemId());
	}

	/** the player's own item of that item id, or null */
	public PlayerItem checkPlayerItemById(int itemId) {
		return ServiceManager.getManager().getPlayerItemService().getPlayerItemByItemId(id, itemId);
	}

	/** the pieces a suit counts: weapon and jewels */
	private List<PlayerItem> getSuitPieces() {
		List<PlayerItem> list = new ArrayList<PlayerItem>();
		// Only these six count for suits. Head, face, body, wing, earring and offhand do not.
		for (PlayerItem item : new PlayerItem[] { weapon, necklace, ring, bracelet, talisman, medal }) {
			if (item != null) {
				list.add(item);
			}
		}
		return list;
	}

	/** the strengthen suit: by the lowest strengthen level of the six pieces (none while one is missing) */
	public void checkStrongSuit() {
		List<PlayerItem> pieces = getSuitPieces();
		// With a piece missing, the start of 0 keeps the minimum at 0, so there is no suit. With
		// all six it starts at the top of short. Example: levels 5, 7, 5, 9, 6, 8 give suit level
		// 5.
		short level = pieces.size() < 6 ? 0 : Short.MAX_VALUE;
		for (PlayerItem item : pieces) {
			level = (short) Math.min(level, item.getStrongLevel());
		}
		getPlayer().setStrongSuitId(level > 0 ? ServiceManager.getManager().getSuitService().getSuitId(SUIT_STRONG, level) : 0);
	}

	/** the star suit: by the lowest star level of the six pieces */
	public void checkStarSuit() {
		List<PlayerItem> pieces = getSuitPieces();
		// Same rule as the strengthen suit, by star level.
		short level = pieces.size() < 6 ? 0 : Short.MAX_VALUE;
		for (PlayerItem item : pieces) {
			level = (short) Math.min(level, item.getStarLevel());
		}
		getPlayer().setStarSuitId(level > 0 ? ServiceManager.getManager().getSuitService().getSuitId(SUIT_STAR, level) : 0);
	}

	/** the gem suit: by the lowest quality of the attack, defend and hp gems set in the six pieces */
	public void checkMosaicSuit() {
		List<PlayerItem> pieces = getSuitPieces();
		short level = pieces.size() < 6 ? 0 : Short.MAX_VALUE;
		for (PlayerItem item : pieces) {
			for (int stoneId : new int[] { item.getAttackStone(), item.getDefendStone(), item.getHpStone() }) {
				Item stone = stoneId > 0 ? ServiceManager.getManager().getItemService().getItemById(stoneId) : null;
				// A missing or unknown gem counts as quality 0, so every piece needs all three
				// gems for any gem suit.
				level = (short) Math.min(level, stone == null ? 0 : stone.getQuality());
			}
		}
		getPlayer().setMosaicSuitId(level > 0 ? ServiceManager.getManager().getSuitService().getSuitId(SUIT_MOSAIC, level) : 0);
	}

	/** the item suits worn: the two with most pieces, and how many of each */
	public void checkItemSuit() {
		Map<Integer, Integer> count = new HashMap<Integer, Integer>();
		for (PlayerItem item : getSuitPieces()) {
			int suitId = ServiceManager.getManager().getItemSuitService().getItemSuitId(item.getItemId());
			if (suitId > 0) {
				count.put(suitId, count.getOrDefault(suitId, 0) + 1);
			}
		}
		List<Map.Entry<Integer, Integer>> suits = new ArrayList<Map.Entry<Integer, Integer>>(count.entrySet());
		// Most pieces come first, and suits with equal counts come in no fixed order. Example: 4
		// pieces of suit A and 2 of B set A with 4 and B with 2.
		suits.sort((a, b) -> b.getValue() - a.getValue());
		Player player = getPlayer();
		player.setItemSuitId(suits.size() > 0 ? suits.get(0).getKey() : 0);
		player.setItemSuitNum(suits.size() > 0 ? suits.get(0).getValue() : 0);
		player.setItemSuitId2(suits.size() > 1 ? suits.get(1).getKey() : 0);
		player.setItemSuitNum2(suits.size() > 1 ? suits.get(1).getValue() : 0);
	}

	private int getItemSuitProperty(int suitId, int num, byte type) {
		ItemSuit suit = suitId > 0 ? ServiceManager.getManager().getItemSuitService().getItemSuitById(suitId) : null;
		// Bonuses come at 3, 5 and 6 pieces and add up. 4 pieces give the three-piece bonus only,
		// and 6 give all three.
		if (suit == null || num < 3) {
			return 0;
		}
		return suit.getThree(type) + (num >= 5 ? suit.getFive(type) : 0) + (num >= 6 ? suit.getSix(type) : 0);
	}

	private int getSuitProperty(int suitId, byte type) {
		Suit suit = suitId > 0 ? ServiceManager.getManager().getSuitService().getSuit(suitId) : null;
		return suit == null ? 0 : suit.getProperty(type);
	}

	/** the fashion pieces worn give the fashion properties and fashion fighting power */
	public void updateFashionFight() {
		ServiceManager manager = ServiceManager.getManager();
		byte[] types = manager.getOperationParamService().getPlayerProperty();
		Player player = getPlayer();
		Map<String, Double> param = new HashMap<String, Double>();
		List<PlayerItem> inUse = manager.getPlayerItemService().getPlayerItemIsInUse(this);
		for (byte type : types) {
			int value = 0;
			for (PlayerItem item : inUse) {
				if (item.getItem() != null && item.getItem().isFashion()) {
					value += item.getProperty(type);
				}
			}
			// Cleared first and set only when non-zero, so a type that no fashion gives is absent
			// rather than 0.
			player.clearFashionProperty(type);
			if (value != 0) {
				player.setFashionProperty(type, value);
			}
			// Keys have the form "{type}", e.g. "{3}" for type 3, as given to getFightResult.
			param.put("{" + type + "}", (double) value);
		}
		// Rounded up: 1234.2 becomes 1235.
		player.setFashionFight((int) Math.ceil(ServiceUtils.getFightResult(param)));
	}

	/**
	 * Sums the player's properties from everything that gives them (base values, equipment and
	 * fashion worn, suits, pet, mounts and every training the player has) and the fighting power
	 * they make, and sends them when changed. A new highest power enters the player in the force
	 * rank (RANK:ALL:FORCE, the hero tower's enemies) with its properties.
	 */
	public void updateFight() {
		ServiceManager manager = ServiceManager.getManager();
		Player player = getPlayer();
		byte[] types = manager.getOperationParamService().getPlayerProperty();
		// A null map, or a type missing from one, adds nothing.
		List<Map<Integer, Integer>> additions = new ArrayList<Map<Integer, Integer>>();
		additions.add(manager.getTrioRankMatchService().getTrioRankMatchLevelAddProperty(this));
		additions.add(manager.getAwakeService().getAwakeSoulAddProperty(this));
		additions.add(manager.getAwakeService().getAwakeStepAddProperty(this));
		additions.add(manager.getAwakeService().getAwakeTalentAddProperty(this));
		additions.add(manager.getAwakeService().getAwakeEvolveAddProperty(this));
		additions.add(manager.getBadgeService().getBadgeAttribute(this));
		additions.add(manager.getHomeService().getLevelAddProperty(this));
		additions.add(manager.getMentoringService().getAddProperty(this));
		additions.add(manager.getPlayerBuffService().getBuffAddition(this));
		additions.add(manager.getPlayerFootmarkService().getFootmarkAttribute(this));
		additions.add(manager.getPlayerItemService().getCollectProperty(this));
		additions.add(manager.getRuneService().getRuneProperty(this));
		additions.add(manager.getStarsoulService().getStarAttribute(this));
		List<PlayerItem> inUse = manager.getPlayerItemService().getPlayerItemIsInUse(this);
		Map<String, Double> param = new HashMap<String, Double>();
		// Taken before the properties are rewritten, so the check below can tell whether they
		// changed.
		String oldProperty = player.getPropertyJson();
		for (byte type : types) {
			// The sum reads the suit ids, pet and mounts as they stand. After an equipment change,
			// run the check*Suit methods first.
			int value = player.getDefaultProperty(type);
			for (PlayerItem item : inUse) {
				value += item.getProperty(type);
			}
			value += getSuitProperty(player.getStrongSuitId(), type);
			value += getSuitProperty(player.getStarSuitId(), type);
			value += getSuitProperty(player.getMosaicSuitId(), type);
			value += getItemSuitProperty(player.getItemSuitId(), player.getItemSuitNum(), type);
			value += getItemSuitProperty(player.getItemSuitId2(), player.getItemSuitNum2(), type);
			if (playerPet != null) {
				value += playerPet.getProperty(type);
			}
			if (playerMounts != null) {
				value += playerMounts.getProperty(type);
			}
			for (Map<Integer, Integer> addition : additions) {
				if (addition != null && addition.get((int) type) != null) {
					value += addition.get((int) type);
				}
			}
			player.clearProperty(type);
			player.setProperty(type, value);
			param.put("{" + type + "}", (double) value);
		}
		int oldFight = player.getFight();
		int fight = (int) Math.ceil(ServiceUtils.getFightResult(param));
		player.setFight(fight);
		// The highest power only rises, and the rank and stored properties change only on a new
		// highest.
		if (fight > player.getHistoryMaxFight()) {
			player.setHistoryMaxFight(fight);
			// The rank member is the player id as a string.
			manager.getRedisService().addSortedSet(RankService.RANK_ALL_FORCE, fight, id + "");
			manager.getRedisService().addHash("HISTORY_MAX_FIGHT_ATTR", id + "", player.getPropertyJson());
		}
		// Sent only to an online player, and only when the power or a property changed.
		if (online && (fight != oldFight || !oldProperty.equals(player.getPropertyJson()))) {
			manager.getPlayerService().updateAttribute(this);
		}
	}

	public int getFighting() {
		return getPlayer().getFight();
	}

	public int getAttack() {
		return getPlayer().getProperty(PropertyType.ATTACK);
	}

	public int getDefend() {
		return getPlayer().getProperty(PropertyType.DEFEND);
	}

	public int getCrit() {
		return getPlayer().getProperty(PropertyType.CRIT);
	}

	public int getReduceCrit() {
		return getPlayer().getProperty(PropertyType.REDUCECRIT);
	}

	public int getMaxHP() {
		return getPlayer().getProperty(PropertyType.HP);
	}

	public int getPhysique() {
		return getPlayer().getProperty(PropertyType.PHYSIQUE);
	}

	public int getPower() {
		return getPlayer().getProperty(PropertyType.POWER);
	}

	public int getArmor() {
		return getPlayer().getProperty(PropertyType.ARMOR);
	}

	public int getAgility() {
		return getPlayer().getProperty(PropertyType.AGILITY);
	}

	public int getLuck() {
		return getPlayer().getProperty(PropertyType.LUCK);
	}

	public int getWreckDefense() {
		return getPlayer().getProperty(PropertyType.WRECKDEFENSE);
	}

	public int getInjuryFree() {
		return getPlayer().getProperty(PropertyType.INJURYFREE);
	}

	public PlayerItem getHead() {
		return head;
	}

	public void setHead(PlayerItem head) {
		this.head = head;
	}

	public PlayerItem getFace() {
		return face;
	}

	public void setFace(PlayerItem face) {
		this.face = face;
	}

	public PlayerItem getBody() {
		return body;
	}

	public void setBody(PlayerItem body) {
		this.body = body;
	}

	public PlayerItem getWing() {
		return wing;
	}

	public void setWing(PlayerItem wing) {
		this.wing = wing;
	}

	public PlayerItem getWeapon() {
		return weapon;
	}

	public void setWeapon(PlayerItem weapon) {
		this.weapon = weapon;
	}

	public PlayerItem getNecklace() {
		return necklace;
	}

	public void setNecklace(PlayerItem necklace) {
		this.necklace = necklace;
	}

	public PlayerItem getRing() {
		return ring;
	}

	public void setRing(PlayerItem ring) {
		this.ring = ring;
	}

	public PlayerItem getBracelet() {
		return bracelet;
	}

	public void setBracelet(PlayerItem bracelet) {
		this.bracelet = bracelet;
	}

	public PlayerItem getTalisman() {
		return talisman;
	}

	public void setTalisman(PlayerItem talisman) {
		this.talisman = talisman;
	}

	public PlayerItem getMedal() {
		return medal;
	}

	public void setMedal(PlayerItem medal) {
		this.medal = medal;
	}

	public PlayerItem getEarring() {
		return earring;
	}

	public void setEarring(PlayerItem earring) {
		this.earring = earring;
	}

	public PlayerItem getOffhand() {
		return offhand;
	}

	public void setOffhand(PlayerItem offhand) {
		this.offhand = offhand;
	}

	public int getHeadId() {
		return getPlayer().getHeadId();
	}

	public int getFaceId() {
		return getPlayer().getFaceId();
	}

	public int getBodyId() {
		return getPlayer().getBodyId();
	}

	/**
	 * The body shown: with shape, the shape the player shows instead of its body; with fashion, the
	 * body worn, else none.
	 */
	public int getBodyId(boolean shape, boolean fashion) {
		if (shape) {
			// Expects shape info for every player. A shape id of 0 falls through to the body.
			int shapeId = ServiceManager.getManager().getShapeService().getPlayerShapeInfo(id).getUseShapeId();
			if (shapeId > 0) {
				return shapeId;
			}
		}
		return fashion ? getBodyId() : 0;
	}

	public int getWingId() {
		return getPlayer().getWingId();
	}

	public int getWeaponId() {
		return getPlayer().getWeaponId();
	}

	public int getHeadColour() {
		return getPlayer().getHeadcolour();
	}

	public int getBodyColour() {
		return getPlayer().getBodycolour();
	}

	public int getWeaponLevel() {
		return weapon == null ? 0 : weapon.getStrongLevel();
	}

	/** the weapon skills of the weapon worn */
	public String getSkillStr() {
		String skill = weapon == null ? null : weapon.getWeaponSkill();
		return skill == null ? "" : skill;
	}

	public PlayerPet getPlayerPet() {
		return playerPet;
	}

	public void setPlayerPet(PlayerPet playerPet) {
		this.playerPet = playerPet;
	}

	public String getPetJson() {
		return playerPet == null ? "" : ServiceManager.getManager().getPlayerPetService().getPetJson(playerPet);
	}

	public PlayerMounts getPlayerMounts() {
		return playerMounts;
	}

	public void setPlayerMounts(PlayerMounts playerMounts) {
		this.playerMounts = playerMounts;
	}

	public PlayerMounts getIsUseMounts() {
		return playerMounts;
	}

	/* ------------------------------ vigor ------------------------------ */

	public int getVigor() {
		return getPlayer().getVigor();
	}

	public void setVigorUpdateTime(Date vigorUpdateTime) {
		getPlayer().setVigorUpdateTime(vigorUpdateTime);
	}

	/** vigor regained with time, up to the level's maximum */
	public void vigorUp(int num) {
		Player player = getPlayer();
		int max = ServiceManager.getManager().getPlayerUpgradeService().getVigor((short) player.getLevel());
		// Vigor at or above the maximum, from items or rewards, is left as it is. Example: maximum
		// 100, vigor 95 and num 10 give 100.
		if (player.getVigor() >= max) {
			return;
		}
		player.setVigor(Math.min(max, player.getVigor() + num));
		sendVigor(player);
	}

	/** vigor given by an item or a reward: may go above the level's maximum */
	public void useGoodsUpVigor(int num) {
		Player player = getPlayer();
		int before = player.getVigor();
		// No cap is applied here.
		player.setVigor(before + num);
		sendVigor(player);
		GameLogService.itemLog(id, VIGOR_ITEM_ID, 0, 1, num, 0, 0, 0, "", "vigor", getGameAccountId(), before, player.getVigor());
	}

	/** spends vigor for the reason origin */
	public void useVigor(int num, int origin) {
		Player player = getPlayer();
		int before = player.getVigor();
		// No floor is applied here. The caller makes sure the player has num vigor.
		player.setVigor(before - num);
		sendVigor(player);
		GameLogService.itemLog(id, VIGOR_ITEM_ID, origin, 0, num, 0, 0, 0, "", "vigor", getGameAccountId(), before, player.getVigor());
	}

	public void useVigor(String num, int origin) {
		// Throws NumberFormatException unless num is an int after trimming.
		useVigor(Integer.parseInt(num.trim()), origin);
	}

	private void sendVigor(Player player) {
		UpdatePlayer update = new UpdatePlayer();
		update.setKey(new String[] { "vigor" });
		update.setValue(new String[] { String.valueOf(player.getVigor()) });
		// Sent only while the player is online. The value is kept either way.
		sendData(update);
	}

	/* ------------------------------ where the player is ------------------------------ */

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}

	public int getBattleChannel() {
		return battleChannel;
	}

	public void setBattleChannel(int battleChannel) {
		this.battleChannel = battleChannel;
	}

	public int getAssist() {
		return assist;
	}

	public void setAssist(int assist) {
		this.assist = assist;
	}

	public int getMainSceneId() {
		return mainSceneId;
	}

	public void setMainSceneId(int mainSceneId) {
		this.mainSceneId = mainSceneId;
	}

	public int getInterfaceId() {
		return interfaceId;
	}

	public void setInterfaceId(int interfaceId) {
		this.interfaceId = interfaceId;
	}

	public int getWeddingHallId() {
		return weddingHallId;
	}

	public void setWeddingHallId(int weddingHallId) {
		this.weddingHallId = weddingHallId;
	}

	public boolean isInWeddingRoom() {
		return weddingHallId > 0;
	}

	public int getMapId() {
		return mapId;
	}

	/** the player starts the map */
	public void inMap(int mapId) {
		this.mapId = mapId;
		this.mapTime = System.currentTimeMillis();
	}

	/** the player leaves its map; returns the time spent in it (ms) */
	public long outMap() {
		// Returns 0 when inMap was never called. Leaving 5 minutes after inMap gives 300000.
		long pileTime = mapTime > 0 ? System.currentTimeMillis() - mapTime : 0;
		mapId = 0;
		mapTime = 0;
		return pileTime;
	}

	public List<BossReward> getBossReward() {
		return bossReward;
	}

	/** one reward of the boss map just fought; null clears them */
	public void setBossReward(BossReward reward) {
		// Replaces the list, so rewards set before are dropped.
		bossReward = new ArrayList<BossReward>();
		if (reward != null) {
			bossReward.add(reward);
		}
	}

	public void setBossRewards(List<BossReward> bossRewards) {
		// Keeps the list given rather than a copy. null becomes an empty list.
		this.bossReward = bossRewards == null ? new ArrayList<BossReward>() : bossRewards;
	}

	public void setNpc(List<Npc> npc) {
		this.npc = npc;
	}

	/** whether the last search listed the NPC; a clicked NPC is used, so it answers once a search */
	public boolean isActivationNpc(int npcId) {
		for (Npc n : npc) {
			if (n.getId() == npcId) {
				return npc.remove(n);
			}
		}
		return false;
	}

	public Set<Integer> getBattlePlayerIds() {
		return battlePlayerIds;
	}

	public Set<Integer> getThumbUpPlayerIds() {
		return thumbUpPlayerIds;
	}

	public AtomicBoolean getInBuy() {
		return inBuy;
	}

	/* ------------------------------ items ------------------------------ */

	public Set<Integer> getPlayerItemSet() {
		return playerItemSet;
	}

	public long getDisappearTime() {
		return disappearTime;
	}

	public void setDisappearTime(long disappearTime) {
		this.disappearTime = disappearTime;
	}

	public long getOverTime() {
		return overTime;
	}

	public void setOverTime(long overTime) {
		this.overTime = overTime;
	}

	public void addGold_day(int num) {
		gold_day += num;
	}

	public int getGold_day() {
		return gold_day;
	}

	public void addExp_day(int num) {
		exp_day += num;
	}

	public int getExp_day() {
		return exp_day;
	}

	/* ------------------------------ times and limits ------------------------------ */

	public long getLoginTime() {
		return loginTime;
	}

	/** when the player logged in before this login (ms) */
	public long getLastLoginTime() {
		return lastLoginTime;
	}

	public long getTempRefreshTime() {
		return tempRefreshTime;
	}

	public void setTempRefreshTime(long tempRefreshTime) {
		this.tempRefreshTime = tempRefreshTime;
	}

	public long getLastSendMsgTime() {
		return lastSendMsgTime;
	}

	public void setLastSendMsgTime(long lastSendMsgTime) {
		this.lastSendMsgTime = lastSendMsgTime;
	}

	public int getLastSendMsgCount() {
		return lastSendMsgCount;
	}

	public void setLastSendMsgCount(int lastSendMsgCount) {
		this.lastSendMsgCount = lastSendMsgCount;
	}

	public long getLastSendMailTime() {
		return lastSendMailTime;
	}

	public void setLastSendMailTime(long lastSendMailTime) {
		this.lastSendMailTime = lastSendMailTime;
	}

	private synchronized void newInviteMinute(long now) {
		// Counts by clock minute, not by a sliding minute. 10 invites in the last second of one
		// minute and 10 in the first second of the next are all allowed. Only the counts are
		// cleared; the last invite times stay.
		if (now / 60000L != inviteMinute) {
			inviteMinute = now / 60000L;
			inviteTimes.clear();
		}
	}

	/** the player may send another invite this minute */
	public boolean checkInvite() {
		newInviteMinute(System.currentTimeMillis());
		int sum = 0;
		// The limit covers all targets together.
		for (int times : inviteTimes.values()) {
			sum += times;
		}
		return sum < MAX_INVITE_PER_MINUTE;
	}

	/** invites sent to that player this minute */
	public int getInviteTimes(int playerId) {
		newInviteMinute(System.currentTimeMillis());
		Integer times = inviteTimes.get(playerId);
		return times == null ? 0 : times;
	}

	public void invitePlayer(int playerId) {
		long now = System.currentTimeMillis();
		newInviteMinute(now);
		inviteTimes.put(playerId, getInviteTimes(playerId) + 1);
		lastInviteTime.put(playerId, now);
	}

	public long getLastInviteTime(int playerId) {
		Long time = lastInviteTime.get(playerId);
		return time == null ? 0 : time;
	}

	public long getLastBeInviteTime() {
		return lastBeInviteTime;
	}

	public void setLastBeInviteTime(long lastBeInviteTime) {
		this.lastBeInviteTime = lastBeInviteTime;
	}

	/** an invite reached the player */
	public synchronized void addInvite() {
		long now = System.currentTimeMillis();
		// The 10 s run from the last invite, so invites every 9 s keep counting up. The count
		// resets only after a quiet gap of more than 10 s.
		if (now - lastBeInviteTime > BE_INVITE_TIME) {
			beInviteCount = 0;
		}
		beInviteCount++;
		lastBeInviteTime = now;
	}

	/** the player is online, not fighting, and has not been invited too often just now */
	public synchronized boolean isCanInvite() {
		if (!online || battleId != 0) {
			return false;
		}
		// Example: 5 invites, each within 10 s of the one before, block further ones until 10 s
		// have passed since the last.
		return System.currentTimeMillis() - lastBeInviteTime > BE_INVITE_TIME || beInviteCount < MAX_BE_INVITE;
	}

	/** the player may apply for another friend this minute */
	public synchronized boolean isApplyFriendTimesLimit() {
		long minute = System.currentTimeMillis() / 60000L;
		if (minute != applyFriendMinute) {
			applyFriendMinute = minute;
			applyFriendTimes = 0;
		}
		// True while more applications are allowed. The limit is read from the operation params on
		// each call.
		return applyFriendTimes < ServiceManager.getManager().getOperationParamService().getApplyFriendTimesPerMinute();
	}

	/**
	 * Call this after each application. The count resets on a new clock minute, as in the check
	 * above.
	 */
	public synchronized void updateApplyFriendTimes() {
		long minute = System.currentTimeMillis() / 60000L;
		if (minute != applyFriendMinute) {
			applyFriendMinute = minute;
			applyFriendTimes = 0;
		}
		applyFriendTimes++;
	}

}
