/*
 * Manages master and pupil links between players: requests in both directions, acceptance,
 * rejection, dissolution, graduation, morality experience and level, the vigor pupils pass to
 * masters, and per-player mentoring tasks. Per-player state lives in cached PlayerMentoring and
 * PlayerMentoringTask records. These are created on first read and written back with
 * cacheService.update after each change, and most cache errors are logged and swallowed. The level
 * from getShiFuLevel splits players into masters (at or above it) and pupils (below it), and
 * getPlayerMentoring resolves a pupil to its master's record. Game events feed task progress
 * through addProgress, refreshTask resets it daily, and the unclaimed rewards are mailed when a
 * pupil graduates.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.bean.BaseBean;
import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.battle.CrossGameOver;
import com.privelix.empire.protocol.data.mentoring.BaishiPopMsg;
import com.privelix.empire.protocol.data.mentoring.GetTempleOk;
import com.privelix.empire.protocol.data.mentoring.MoralityUpLevel;
import com.privelix.empire.protocol.data.mentoring.ShoutuPopMsg;
import com.privelix.empire.world.annotation.Event;
import com.privelix.empire.world.bean.Mail;
import com.privelix.empire.world.bean.MentoringAppler;
import com.privelix.empire.world.bean.MentoringPupil;
import com.privelix.empire.world.bean.MentoringTask;
import com.privelix.empire.world.bean.Morality;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerMentoring;
import com.privelix.empire.world.bean.PlayerMentoringTask;
import com.privelix.empire.world.bean.PupilReward;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.exception.GameMessages;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IMentoringService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerService;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.exception.ProtocolException;

import edu.emory.mathcs.backport.java.util.Collections;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONArray;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.MentoringService")
public class MentoringService implements IMentoringService {

	/**
	 * Receives the errors that the cache calls below catch and swallow.
	 */
	private Logger log = Logger.getLogger(MentoringService.class);
	
	/**
	 * Spring injects each service by bean name. cacheService holds every mentoring, task, player
	 * and table bean read in this class.
	 */
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.BasePlayerService")
	private IPlayerService playerService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
	private IPlayerItemService playerItemService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.MailService")
	private IMailService mailService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.FriendService")
	private IFriendService friendService;
	
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.RankService")
	private IRankService rankService;
	
	/**
	 * Supplies getShiFuLevel, the level boundary checked throughout, plus the currency costs of a
	 * paid dissolution.
	 */
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
	private IOperationParamService operationParamService;
	
	/**
	 * Task type values compared with MentoringTask.getType. getNowTaskId gives TYPE_SHIFU tasks to
	 * players at or above the master level and TYPE_TUDI tasks to players below it.
	 */
	public static final int TYPE_SHIFU=1;
	public static final int TYPE_TUDI=2;
	
	public static final int TYPE_DAILY=1;
	public static final int TYPE_ALWAYS=2;
	
	/**
	 * Task content keys matched by addProgress. JINGJI comes from battle wins, ZUDUI from
	 * addZuDui, HUOLI from useVigor, SHENGJI from upLevel and XIAOJING from addXiaoJing.
	 */
	public static final int CONTENT_JINGJI=1;
	public static final int CONTENT_ZUDUI=2;
	public static final int CONTENT_HUOLI=3;
	public static final int CONTENT_SHENGJI=4;
	public static final int CONTENT_XIAOJING=5;
	
	@Override
	public PlayerMentoring getMyMentoring(int playerId) {
		PlayerMentoring playerMentoring = null;
		try {
			playerMentoring = (PlayerMentoring) cacheService.getBeanByPlayerId(PlayerMentoring.class, playerId);
			if (playerMentoring == null) {
				playerMentoring = new PlayerMentoring(playerId);
				playerMentoring = (PlayerMentoring) cacheService.addBeanByPlayerOnly(playerMentoring, playerId);
			}
		} catch (Throwable e) {
			log.error("", e);
		}
		return playerMentoring;
	}

	@Override
	public void updateBean(BaseBean bean) {
		try {
			cacheService.update(bean);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	@Override
	public PlayerMentoring getPlayerMentoring(int playerId) {
		Player player = playerService.getPlayerById(playerId);
		return getPlayerMentoring(player);
	}

	/**
	 * A player below the master level maps to their master's record, or to their own when masterId
	 * is 0. A player at or above the level always gets their own record. Example: with the level
	 * at 50, a level 30 player whose masterId is 7 gets record 7, while a level 55 player gets
	 * their own.
	 */
	private PlayerMentoring getPlayerMentoring(Player player) {
		int masterId = player.getId();
		if (player.getLevel() < operationParamService.getShiFuLevel()) {
			masterId = player.getMasterId();
			if (masterId == 0) {
				masterId = player.getId();
			}
		}
		return getMyMentoring(masterId);
	}

	@Override
	public List<WorldPlayer> getMasterList() {
		int max = 5;
		int level = operationParamService.getShiFuLevel();
		List<WorldPlayer> masterList = new ArrayList<WorldPlayer>();
		List<WorldPlayer> onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer();
		Collections.shuffle(onlinePlayer);
		for (WorldPlayer player : onlinePlayer) {
			if (player.getLevel() >= level) {
				PlayerMentoring master = getPlayerMentoring(player.getId());
				int mlevel = master.getMoralityLevel();
				Morality morality = getMorality(mlevel);
				// When no Morality row matches the master's level, that master is never treated as
				// full.
				if (morality != null && master.getPupils().size() == morality.getMaxPupil()) {
					continue;
				}
				masterList.add(player);
				if (masterList.size() >= max) {
					return masterList;
				}
			}

		}
		// The second pass fills the remaining slots. The contains check skips players already
		// picked in the online pass.
		List<WorldPlayer> offlinePlayer = ServiceManager.getManager().getPlayerService().getAllPlayer();
		Collections.shuffle(offlinePlayer);
		for (WorldPlayer player : offlinePlayer) {
			if (masterList.contains(player)) {
				continue;
			}
			if (player.getLevel() >= level) {
				PlayerMentoring master = getPlayerMentoring(player.getId());
				int mlevel = master.getMoralityLevel();
				Morality morality = getMorality(mlevel);
				if (morality != null && master.getPupils().size() == morality.getMaxPupil()) {
					continue;
				}
				masterList.add(player);
				if (masterList.size() >= max) {
					return masterList;
				}
			}
		}
		return masterList;
	}

	@Override
	public List<WorldPlayer> getPupilList() {
		int max = 5;
		int level = operationParamService.getShiFuLevel();
		List<WorldPlayer> masterList = new ArrayList<WorldPlayer>();
		List<WorldPlayer> onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer();
		Collections.shuffle(onlinePlayer);
		for (WorldPlayer player : onlinePlayer) {
			if (player.getLevel() >= level) {
				continue;
			}
			if (player.getPlayer().getMasterId() != 0) {
				continue;
			}
			// Players below level 10 are never offered, even when they have no master.
			if (player.getLevel() < 10) {
				continue;
			}
			masterList.add(player);
			if (masterList.size() >= max) {
				return masterList;
			}
		}
		List<WorldPlayer> offlinePlayer = ServiceManager.getManager().getPlayerService().getAllPlayer();
		Collections.shuffle(offlinePlayer);
		for (WorldPlayer player : offlinePlayer) {
			if (masterList.contains(player)) {
				continue;
			}
			if (player.getLevel() >= level) {
				continue;
			}
			if (player.getPlayer().getMasterId() != 0) {
				continue;
			}
			if (player.getLevel() < 10) {
				continue;
			}
			masterList.add(player);
			if (masterList.size() >= max) {
				return masterList;
			}
		}
		return masterList;
	}

	@Override
	public int baishi(WorldPlayer player, int masterId, String message) {
		if(player.getPlayer().getMasterId()>0){
			return -2;
		}
		Player masterplayer = playerService.getPlayerById(masterId);
		PlayerMentoring master = getPlayerMentoring(masterplayer);
		if (master.getApplerState()) {
			return -3;
		}
		// An earlier request younger than one hour (3,600,000 ms) blocks a repeat. An older one is
		// removed below and replaced by a fresh entry.
		MentoringAppler appler = master.getApplyer(player.getId());
		if(appler!=null&&System.currentTimeMillis()-appler.getTime()<=1000*60*60){
			return -2;
		}
		// The old entry is removed and the red dot refreshed before the cooldown and capacity
		// checks, so a retry that fails those checks still drops the older entry.
		master.removeApplyer(player.getId());
		this.checkRedDot(player);
		// For a caller without a master this resolves to the caller's own record, whose cdTime is
		// set when a pupil dissolves a link.
		PlayerMentoring pupil = getPlayerMentoring(player.getId());
		Calendar cal = Calendar.getInstance();
		if (null != pupil && cal.getTimeInMillis() < pupil.getCdTime().getTime()) {
			// Returns the cooldown end as whole epoch seconds. Example: an end of
			// 1,000,000,000,000 ms gives 1,000,000,000.
			return (int) (pupil.getCdTime().getTime() / 1000);
		}
		if (cal.getTimeInMillis() < master.getCdTime().getTime()) {
			// The master's cooldown end comes back negated and capped at -4, so it cannot be
			// confused with the -1, -2 or -3 codes. Example: an end of 1,000,000,000,000 ms
			// returns -1,000,000,000.
			int cdtime = (int) (-master.getCdTime().getTime() / 1000);
			return cdtime > -4 ? -4 : cdtime;
		}
		int mlevel = master.getMoralityLevel();
		Morality morality = getMorality(mlevel);
		if (morality != null && master.getPupils().size() >= morality.getMaxPupil()) {
			return -1;
		}
		// A caller who has already reached the master level cannot become a pupil.
		if (player.getLevel() >= operationParamService.getShiFuLevel()) {
			return -1;
		}
		// Snapshot of the applicant for the master's list, taken from the caller's current
		// profile.
		appler = new MentoringAppler();
		appler.setFaceId(player.getFaceId());
		appler.setHeadId(player.getHeadId());
		appler.setPlayerId(player.getId());
		appler.setMessage(message);
		appler.setSex(player.getPlayer().getSex().byteValue());
		appler.setLevel(player.getLevel());
		appler.setVipLevel(player.getVIPLevel());
		appler.setHeadcolour(player.getHeadColour());
		master.getApplyers().add(appler);
		try {
			cacheService.update(master);
		} catch (Throwable e) {
			log.error("", e);
		}
		// The popup goes only to an online master who allows invites, while the red dot is
		// refreshed for any online master.
		WorldPlayer masterPlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(masterId);
		if (masterPlayer != null) {
			 if (masterPlayer.isCanInvite())  { 
				    BaishiPopMsg pop = new BaishiPopMsg();
					pop.setPlayerId(player.getId());
					pop.setPlayerName(player.getName());
					pop.setMessage(message);
					pop.setLevel(player.getLevel());
					pop.setHeadId(player.getHeadId());
					pop.setFaceId(player.getFaceId());
					pop.setSex(player.getPlayer().getSex().byteValue());
					pop.setHeadcolour(player.getPlayer().getHeadcolour());
					masterPlayer.sendData(pop); 
		     }
			checkRedDot(masterPlayer);
		}
		return 0;
	}

	@Override
	public int shoutu(WorldPlayer player, int pupilId, String message) {
		PlayerMentoring pupil = getMyMentoring(pupilId);
		if (pupil.getApplerState()) {
			return -3;
		}
		Player pupilPlayer = playerService.getPlayerById(pupilId);
		MentoringAppler appler = pupil.getApplyer(player.getId());
		// Blocks a repeat offer within one hour, and any offer to a pupil who already has a
		// master.
		if((appler!=null&&System.currentTimeMillis()-appler.getTime()<=1000*60*60)||pupilPlayer.getMasterId()!=0){
			return -2;
		}
		pupil.removeApplyer(player.getId());
		// The pupil's red dot is refreshed right after their stale entry is removed, before any
		// later check can return.
		WorldPlayer worldPlayerById = ServiceManager.getManager().getPlayerService().getWorldPlayerById(pupilId);
		checkRedDot(worldPlayerById);
		if (pupilPlayer.getLevel() >= ServiceManager.getManager().getOperationParamService().getShiFuLevel()) {
			return -1;
		}
		// The caller's record, resolved through getPlayerMentoring, supplies the cooldown and the
		// pupil cap checked below.
		PlayerMentoring master = getPlayerMentoring(player.getId());
		Calendar cal = Calendar.getInstance();
		if (cal.getTimeInMillis() < pupil.getCdTime().getTime()) {
			int cdtime = (int) (-pupil.getCdTime().getTime() / 1000);
			return cdtime > -4 ? -4 : cdtime;
		}
		if (cal.getTimeInMillis() < master.getCdTime().getTime()) {
			return (int) (master.getCdTime().getTime() / 1000);
		}
		int mlevel = master.getMoralityLevel();
		Morality morality = getMorality(mlevel);
		if (morality != null && master.getPupils().size() >= morality.getMaxPupil()) {
			return -1;
		}
		appler = new MentoringAppler();
		appler.setPlayerId(player.getId());
		appler.setFaceId(player.getFaceId());
		appler.setHeadId(player.getHeadId());
		appler.setMessage(message);
		appler.setSex(player.getPlayer().getSex().byteValue());
		appler.setLevel(player.getLevel());
		appler.setVipLevel(player.getVIPLevel());
		appler.setHeadcolour(player.getHeadColour());
		pupil.getApplyers().add(appler);
		try {
			cacheService.update(pupil);
		} catch (Throwable e) {
			log.error(e, e);
		}
		WorldPlayer pupilWPlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(pupilId);
		if (pupilWPlayer != null) {
			if (pupilWPlayer.isCanInvite())  { 
				ShoutuPopMsg pop = new ShoutuPopMsg();
				pop.setPlayerId(player.getId());
				pop.setPlayerName(player.getName());
				pop.setMessage(message);
				pop.setLevel(player.getLevel());
				pop.setHeadId(player.getHeadId());
				pop.setFaceId(player.getFaceId());
				pop.setSex(player.getPlayer().getSex().byteValue());
				pop.setHeadcolour(player.getPlayer().getHeadcolour());
				pupilWPlayer.sendData(pop);
			 }
			checkRedDot(pupilWPlayer);
		}
		return 0;
	}
	
	@Override
	public int AcceptRequest(WorldPlayer player, int playerId) {
		int pupilId = 0;
		int masterId = 0;
		if (player.getLevel() >= ServiceManager.getManager().getOperationParamService().getShiFuLevel()) {
			pupilId = playerId;
			masterId = player.getId();
		} else {
			masterId = playerId;
			pupilId = player.getId();
		}
		PlayerMentoring pupil = getMyMentoring(pupilId);
		PlayerMentoring master = getMyMentoring(masterId);
		// playerId is removed from both records, but only the caller's own record counts. A master
		// must hold the pupil's request, and a pupil must hold the master's offer. The entry is
		// consumed even when a later check returns -1.
		boolean masterApplied = master.removeApplyer(playerId);
		boolean pupilApplied = pupil.removeApplyer(playerId);
		checkRedDot(player);
		if (!(player.getId() == masterId ? masterApplied : pupilApplied)) {
			return -1;
		}

		Player pupilPlayer = playerService.getPlayerById(pupilId);
		// Revalidated at acceptance: the pupil must still be below the master level and free of
		// any master.
		if (pupilPlayer.getLevel() >= ServiceManager.getManager().getOperationParamService().getShiFuLevel()
				|| pupilPlayer.getMasterId() > 0) {
			return -1;
		}
		Calendar cal = Calendar.getInstance();
		if (cal.getTimeInMillis() < pupil.getCdTime().getTime()) {
			return -1;
		}
		if (cal.getTimeInMillis() < master.getCdTime().getTime()) {
			return -1;
		}
		int mlevel = master.getMoralityLevel();
		Morality morality = getMorality(mlevel);
		if (morality != null && master.getPupils().size() >= morality.getMaxPupil()) {
			return -1;
		}
		// The first pupil lifts morality level 0 to 1 and mails the level 1 reward with origin
		// 11009, the same origin moralityUpLevel uses for later levels.
		master.addPupil(pupilPlayer);
		if (master.getMoralityLevel() == 0) {
			master.setMoralityLevel(1);
			morality = getMorality(1);
			String theme = GameMessageService.getGameMessage(player.getLanguage(), "MORALITY_UPLEVEL_THEME");
			String content = GameMessageService.getGameMessage(player.getLanguage(), "MORALITY_UPLEVEL_CONTENT")
					.replace("{0}", master.getMoralityLevel() + "");
			Mail mail = new Mail();
			mail.setPlayerId(master.getPlayerId());
			mail.setContent(content);
			mail.setTheme(theme);
			mail.setSendId(0);
			mail.setSender(GameMessageService.getGameMessage(player.getLanguage(), "SYSNAME_MESSAGE"));
			mail.setAttachments(morality.getReward());
			mail.setOrigin(11009);
			mailService.sendMail(mail);
		}
		// The link itself is the masterId on the pupil's Player bean. The pupil's level at joining
		// is also saved, and graduation rewards and morality gains are later computed from it.
		pupilPlayer.setMasterId(masterId);
		pupil.setBaishiLevel(pupilPlayer.getLevel());
		// Log texts differ by which side accepted. When the pupil accepts, the caller's displayed
		// master name and morality level are updated here. When the master accepts, the loaded
		// pupil is updated further down.
		if (player.getLevel() >= ServiceManager.getManager().getOperationParamService().getShiFuLevel()) {
			pupil.addLog(
					GameMessageService.getGameMessage(player.getLanguage(), "PUPIL_ACCEPT_BAISHI_REQUEST")
							.replace("{0}", player.getName()),
					player.getId());
			master.addLog(GameMessageService.getGameMessage(player.getLanguage(), "MASTER_ACCEPT_BAISHI_REQUEST")
					.replace("{0}", pupilPlayer.getName()), pupilPlayer.getId());
		} else {
			Player masterPlayer = playerService.getPlayerById(masterId);
			pupil.addLog(
					GameMessageService.getGameMessage(player.getLanguage(), "PUPIL_ACCEPT_SHOUTU_REQUEST")
							.replace("{0}", masterPlayer.getName()),
					masterPlayer.getId());
			master.addLog(GameMessageService.getGameMessage(player.getLanguage(), "MASTER_ACCEPT_SHOUTU_REQUEST")
					.replace("{0}", player.getName()), player.getId());
			ServiceManager.getManager().getPlayerService().updatePlayerInfo(player, "masterName", masterPlayer.getName());
			ServiceManager.getManager().getPlayerService().updatePlayerInfo(player, "moralityLevel", master.getMoralityLevel() + "");
		}

		try {
			cacheService.update(pupil);
			cacheService.update(master);
		} catch (Throwable e) {
			log.error("", e);
		}
		friendService.addFriendNotApprove(masterId, pupilId);

		// Builds the caller's temple view. For a pupil caller getPlayerMentoring now resolves to
		// the new master's record, so pupil count, morality and vigor come from the master.
		PlayerMentoring mentoring = getPlayerMentoring(player.getId());
		boolean hasMaster = player.getPlayer().getMasterId() > 0;
		int baishiLevel = mentoring.getBaishiLevel();
		int pupilcount = mentoring.getPupils().size();
		int moralityExp = mentoring.getMoralityExp();
		int moralityLevel = mentoring.getMoralityLevel();
		int addVigor = mentoring.getVigor();
		boolean message = mentoring.getApplyers().size()>0;
		PlayerMentoringTask mentoringTask = getMentoringTask(player.getId());
		GetTempleOk ok = new GetTempleOk();
		ok.setHasMaster(hasMaster);
		ok.setPupil(pupilcount);
		ok.setMoralityExp(moralityExp);
		ok.setMoralityLevel(moralityLevel);
		ok.setBaishiLevel(baishiLevel);
		ok.setAddVigor(addVigor);
		ok.setMessage(message);
		ok.setNum(mentoringTask.getNum());
		ok.setLastTime(mentoringTask.getLastTime());
		ok.setTaskfinsh(this.checkTask(mentoringTask));
		player.sendData(ok);
		player.updateFight();
		// The other side gets the same message without the task fields, and only if loaded. Their
		// master name is set only when they are below the master level, i.e. the pupil of a master
		// caller.
		WorldPlayer otherPlayer = ServiceManager.getManager().getPlayerService().getLoadPlayer(playerId);
		if (otherPlayer != null) {
			mentoring = getPlayerMentoring(otherPlayer.getId());
			hasMaster = otherPlayer.getPlayer().getMasterId() > 0;
			baishiLevel = mentoring.getBaishiLevel();
			pupilcount = mentoring.getPupils().size();
			moralityExp = mentoring.getMoralityExp();
			moralityLevel = mentoring.getMoralityLevel();
			addVigor = mentoring.getVigor();
			message = mentoring.getApplyers().size()>0;
			ok = new GetTempleOk();
			ok.setHasMaster(hasMaster);
			ok.setPupil(pupilcount);
			ok.setMoralityExp(moralityExp);
			ok.setMoralityLevel(moralityLevel);
			ok.setBaishiLevel(baishiLevel);
			ok.setAddVigor(addVigor);
			ok.setMessage(message);
			otherPlayer.sendData(ok);
			otherPlayer.updateFight();
			if (otherPlayer.getLevel() < operationParamService.getShiFuLevel()) {
				ServiceManager.getManager().getPlayerService().updatePlayerInfo(otherPlayer, "masterName", player.getName());
			}
			ServiceManager.getManager().getPlayerService().updatePlayerInfo(otherPlayer, "moralityLevel",
					master.getMoralityLevel() + "");
		}
		// The caller gains the mentoring title, and each side that is online receives full player
		// info.
		ServiceManager.getManager().getTitleService().addMentoringTitle(player);
		WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(masterId);
		if (onlinePlayer != null) {
			ServiceManager.getManager().getPlayerService().sendPlayerInfo(onlinePlayer);
		}
		WorldPlayer pupilWorldPlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(pupilId);
		if (pupilWorldPlayer != null) {
			ServiceManager.getManager().getPlayerService().sendPlayerInfo(pupilWorldPlayer);
		}
		return 0;
	}

	@Override
	public int RejectingRequest(WorldPlayer player, int playerId) {
		Player otherPlayer = playerService.getPlayerById(playerId);
		if (player.getLevel() >= ServiceManager.getManager().getOperationParamService().getShiFuLevel()
				&& otherPlayer.getLevel() >= ServiceManager.getManager().getOperationParamService().getShiFuLevel()) {
			return 0;
		}
		// A master caller drops the pupil's request from their own record and logs into the
		// pupil's own record.
		if (player.getLevel() >= ServiceManager.getManager().getOperationParamService().getShiFuLevel()) {
			PlayerMentoring master = getPlayerMentoring(player.getId());
			if (master.removeApplyer(playerId)) {
				checkRedDot(player);
				PlayerMentoring pupil = getMyMentoring(playerId);
				pupil.addLog(
						GameMessageService.getGameMessage(player.getLanguage(), "REJECTING_BAISHI_REQUEST")
								.replace("{0}", player.getName()),
						player.getId());
				try {
					cacheService.update(pupil);
					cacheService.update(master);
				} catch (Throwable e) {
					log.error("", e);
				}
			}
		} else {
			// A pupil caller drops the master's offer. A pupil with no master resolves to their
			// own record here.
			PlayerMentoring pupil = getPlayerMentoring(player.getId());
			if (pupil.removeApplyer(playerId)) {
				checkRedDot(player);
				PlayerMentoring master = getMyMentoring(playerId);
				master.addLog(GameMessageService.getGameMessage(player.getLanguage(), "REJECTING_SHOUTU_REQUEST")
						.replace("{0}", player.getName()), player.getId());
				try {
					cacheService.update(pupil);
					cacheService.update(master);
				} catch (Throwable e) {
					log.error("", e);
				}
			}
		}
		return 0;
	}

	@Override
	public void disassociate(WorldPlayer player, int playerId, int mode) throws ProtocolException {
		Player other = playerService.getPlayerById(playerId);
		long between = System.currentTimeMillis() - other.getLogoutTime();
		int cdTime = 0;
		// Three days is 259,200,000 ms, which fits in an int. Example: in mode 0, a partner who
		// logged out two days ago causes a cooldown, one gone four days does not.
		if (between < 1000 * 60 * 60 * 24 * 3 && mode == 0) {
			if (player.getLevel() >= ServiceManager.getManager().getOperationParamService().getShiFuLevel()) {
				cdTime = 48;
			} else {
				cdTime = 24;
			}
		}

		// The cost item comes from getHuobiId. The master side pays getJCTDGX under origin 12016,
		// the pupil side getJCSFGX under origin 12017.
		int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
		String content = GameMessageService.getGameMessage(player.getLanguage(), "DISASSOCIATE_CONTENT").replace("{0}",
				player.getName());
		if (player.getLevel() >= ServiceManager.getManager().getOperationParamService().getShiFuLevel()) {
			if (mode == 1) {
				int diam = operationParamService.getJCTDGX();
				if (!playerItemService.enoughByItemId(player, huobiId, diam)) {
					throw new ProtocolException(
							GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"), 0,
							player.getClient().getSessionId(), (byte) 61, (byte) 6);
				}
				playerItemService.usePlayerItemByItemId(player, huobiId, diam, 12016);
			}
			PlayerMentoring master = getPlayerMentoring(player.getId());
			Calendar cal_now = Calendar.getInstance();
			// Both branches set cdTime to now plus cdTime hours. With cdTime 0, any running master
			// cooldown therefore ends at once.
			if (cal_now.getTimeInMillis() > master.getCdTime().getTime() && cdTime == 0) {
				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.HOUR, cdTime);
				master.setCdTime(cal.getTime());
			} else {
				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.HOUR, cdTime);
				master.setCdTime(cal.getTime());
			}
			// In the master branch playerId is the pupil. The pupil is removed from the list,
			// their joining level is reset, and masterId is cleared on their Player bean.
			master.removePupil(playerId);
			PlayerMentoring pupil = getMyMentoring(playerId);
			pupil.setBaishiLevel(0);
			other.setMasterId(0);
			master.addLog(
					GameMessageService.getGameMessage(player.getLanguage(), "DISASSOCIATE_CONTENT2")
							.replace("{0}", other.getName()),
					other.getId());
			pupil.addLog(content, player.getId());
			try {
				cacheService.update(pupil);
				cacheService.update(master);
				// other is persisted too, because its masterId changed.
				cacheService.update(other);
			} catch (Throwable e) {
				log.error("", e);
			}
			ServiceManager.getManager().getPlayerService().sendPlayerInfo(player);
			WorldPlayer otherPlayer = ServiceManager.getManager().getPlayerService().getLoadPlayer(playerId);
			if (otherPlayer != null) {
				ServiceManager.getManager().getPlayerService().sendPlayerInfo(otherPlayer);
				otherPlayer.updateFight();
			}
		} else {
			if (mode == 1) {
				int diam = operationParamService.getJCSFGX();
				if (!playerItemService.enoughByItemId(player, huobiId, diam)) {
					throw new ProtocolException(
							GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"), 0,
							player.getClient().getSessionId(), (byte) 61, (byte) 6);
				}
				playerItemService.usePlayerItemByItemId(player, huobiId, diam, 12017);
			}
			// In the pupil branch the caller is the pupil, so getPlayerMentoring resolves to the
			// master's record. This must run before masterId is cleared below, or it would resolve
			// to the caller's own record.
			PlayerMentoring master = getPlayerMentoring(player.getId());
			master.removePupil(player.getId());
			// The pupil's own record takes the cooldown and the reset joining level.
			PlayerMentoring pupil = getMyMentoring(player.getId());
			pupil.setBaishiLevel(0);
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.HOUR, cdTime);
			pupil.setCdTime(cal.getTime());
			player.getPlayer().setMasterId(0);
			pupil.addLog(
					GameMessageService.getGameMessage(player.getLanguage(), "DISASSOCIATE_CONTENT2")
							.replace("{0}", other.getName()),
					other.getId());
			master.addLog(content, player.getId());
			try {
				cacheService.update(pupil);
				cacheService.update(master);
			} catch (Throwable e) {
				log.error("", e);
			}
			ServiceManager.getManager().getPlayerService().updatePlayerInfo(player, "masterName", "");
			ServiceManager.getManager().getPlayerService().updatePlayerInfo(player, "moralityLevel", "0");
			// The online master's masterName info is rebuilt as a JSON array of the names of the
			// pupils that remain.
			WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService()
					.getOnlinePlayer(master.getPlayerId());
			if (onlinePlayer != null) {
				List<String> namelist = new ArrayList<String>();
				List<MentoringPupil> pupils = master.getPupils();
				for (MentoringPupil mp : pupils) {
					Player tudi = ServiceManager.getManager().getPlayerService().getPlayerById(mp.getPlayerId());
					namelist.add(tudi.getName());
				}
				ServiceManager.getManager().getPlayerService().updatePlayerInfo(onlinePlayer, "masterName",
						JSONArray.fromObject(namelist).toString());
			}
			player.updateFight();
		}
		// Both branches end by mailing playerId the DISASSOCIATE_CONTENT text, which names the
		// caller, and by removing the caller's mentoring title.
		String theme = GameMessageService.getGameMessage(player.getLanguage(), "DISASSOCIATE_THEME");
		Mail mail = new Mail();
		mail.setPlayerId(playerId);
		mail.setContent(content);
		mail.setTheme(theme);
		mail.setSendId(0);
		mail.setSender(GameMessageService.getGameMessage(player.getLanguage(), "SYSNAME_MESSAGE"));
		mailService.sendMail(mail);
		ServiceManager.getManager().getTitleService().removeMentoringTitle(player);
	}

	@Override
	public void upLevel(WorldPlayer player) {
		try {
			// Reaching the master level clears the requests and offers held in the player's own
			// record.
			if (player.getLevel() >= operationParamService.getShiFuLevel()) {
				PlayerMentoring master = getMyMentoring(player.getId());
				master.setApplyers(new ArrayList<MentoringAppler>());
				cacheService.update(master);
				ServiceManager.getManager().getTitleService().removeMentoringTitle(player);
			}
			int masterId = player.getPlayer().getMasterId();
			// Only a player with a master continues. Both sides get one SHENGJI task step before
			// any graduation handling.
			if (masterId > 0) {
				PlayerMentoring master = getMyMentoring(masterId);
				PlayerMentoringTask mentoringTask = getMentoringTask(player.getId());
				addProgress(player.getId(), mentoringTask, TYPE_TUDI, CONTENT_SHENGJI, new HashSet<Integer>(), 1);
				PlayerMentoringTask  masterMentoringTask = getMentoringTask(masterId);
				addProgress(masterId, masterMentoringTask, TYPE_SHIFU, CONTENT_SHENGJI, new HashSet<Integer>(), 1);
				// Graduation: the pupil has reached the master level, so the link is cut and the
				// master is mailed a reward.
				if (player.getLevel() >= operationParamService.getShiFuLevel()) {
					master.removePupil(player.getId());
					player.getPlayer().setMasterId(0);
					String content = GameMessageService.getGameMessage(player.getLanguage(), "TUDICHUSHI_CONTENT")
							.replace("{0}", player.getName())
							.replace("{1}", String.valueOf(operationParamService.getShiFuLevel()));
					String theme = GameMessageService.getGameMessage(player.getLanguage(), "TUDICHUSHI_THEME");
					Mail mail = new Mail();
					mail.setPlayerId(masterId);
					mail.setContent(content);
					mail.setTheme(theme);
					mail.setSendId(0);
					mail.setSender(GameMessageService.getGameMessage(player.getLanguage(), "SYSNAME_MESSAGE"));
					// Master reward: 5000 per level gained since joining. Example: joined at 25
					// and now 40 gives 75,000. A zero or negative gain pays 10000.
					int count = (player.getLevel() - getMyMentoring(player.getId()).getBaishiLevel()) * 5000;
					if (count <= 0) {
						count = 10000;
					}
					mail.setAttachments("[2," + count + "]");
					mail.setOrigin(11010);
					mailService.sendMail(mail);
					master.getGraduation().add(player.getId());
					PlayerMentoringTask playerMentoringTask  = getMentoringTask(player.getId());
					// Sums the rewards of every task whose progress reached its target and is not
					// yet complete, adding amounts that share a key. Example: two finished tasks
					// each paying 100 under the same key give one entry of 200. The total is
					// mailed to the pupil under origin 11012.
					List<MentoringTask> all = cacheService.getAll(MentoringTask.class);
					Map<Integer, Integer> rewardMap = new HashMap<Integer, Integer>();
					for (Map.Entry<Integer, Integer> entry : playerMentoringTask.getProgress().entrySet()) {
						MentoringTask mt = null;
						for (MentoringTask bean : all) {
							if (bean.getId() == entry.getKey()) {
								mt = bean;
								break;
							}
						}
						if (mt != null && mt.getNum() <= entry.getValue()&&!playerMentoringTask.getComplete().contains(mt.getId())) {
							String reward = mt.getReward();
							List<ServiceUtils.ParamInfo> parseParam = ServiceUtils.parseParam(reward);
							for (ServiceUtils.ParamInfo paramInfo : parseParam) {
								if (rewardMap.containsKey(paramInfo.getKey())) {
									rewardMap.put(paramInfo.getKey(),
											paramInfo.getValue() + rewardMap.get(paramInfo.getKey()));
								} else {
									rewardMap.put(paramInfo.getKey(), paramInfo.getValue());
								}
							}
						}
					}
					if (rewardMap.size() > 0) {
						String rewardStr = ServiceUtils.param2Str(rewardMap);
						String title = GameMessages.TUDI_TITLE == null ? "" : GameMessages.TUDI_TITLE;
						String tudicontent = GameMessages.TUDI_CONTENT == null ? "" : GameMessages.TUDI_CONTENT;
						this.mailService.sendMail(player.getId(), tudicontent, title, rewardStr, 11012);
					}
					// Clears the counters, then refreshTask treats the player as a master and
					// removes the progress of every task that is not of the master type.
					playerMentoringTask.setNum(0);
					playerMentoringTask.setLastTime(0);
					playerMentoringTask.setBeNum(0);
					playerMentoringTask.setBeLastTime(System.currentTimeMillis());
					this.refreshTask(player, playerMentoringTask);
				}
				// A PupilReward row for the new level, if one exists, is mailed to the pupil. On
				// graduation the CHUSHI texts replace the level-up texts.
				PupilReward pupilReward = getPupilReward(player.getLevel());
				if (pupilReward != null) {
					String content = GameMessageService.getGameMessage(player.getLanguage(), "TUDISHENGJI_CONTENT")
							.replace("{0}", player.getLevel() + "");
					String theme = GameMessageService.getGameMessage(player.getLanguage(), "TUDISHENGJI_THEME");
					if (player.getLevel() >= operationParamService.getShiFuLevel()) {
						content = GameMessageService.getGameMessage(player.getLanguage(), "CHUSHI_CONTENT");
						theme = GameMessageService.getGameMessage(player.getLanguage(), "CHUSHI_THEME");
					}
					Mail mail = new Mail();
					mail.setPlayerId(player.getId());
					mail.setContent(content);
					mail.setTheme(theme);
					mail.setSendId(0);
					mail.setSender(GameMessageService.getGameMessage(player.getLanguage(), "SYSNAME_MESSAGE"));
					mail.setAttachments(pupilReward.getReward());
					mail.setOrigin(11011);
					mailService.sendMail(mail);
				}
				// PUPIL_UPLEVEL holds two texts separated by "|". Index 0 is for ordinary
				// level-ups, index 1 for graduation, so the graduation case needs both parts
				// present.
				String[] upLevelMsg = GameMessageService.getGameMessage(player.getLanguage(), "PUPIL_UPLEVEL")
						.split("\\|");
				String msg = upLevelMsg[0];
				// Morality for the master: 2 below level 20, 4 below 30, 8 below the master level.
				// On graduation it is twice the levels between joining and the master level,
				// floored at 0. Example: master level 50 and joined at 30 gives 40.
				int addSD = 0;
				if (player.getLevel() < 20) {
					addSD = 2;
				} else if (player.getLevel() < 30) {
					addSD = 4;
				} else if (player.getLevel() < operationParamService.getShiFuLevel()) {
					addSD = 8;
				} else if (player.getLevel() >= operationParamService.getShiFuLevel()) {
					addSD = (operationParamService.getShiFuLevel()
							- getMyMentoring(player.getId()).getBaishiLevel()) * 2;
					addSD = addSD < 0 ? 0 : addSD;
					msg = upLevelMsg[1];
				}
				// The gain is logged, moralityUpLevel may raise the level by one, and the master's
				// record is then persisted.
				master.addMoralityExp(addSD);
				master.addLog(msg.replace("{0}", player.getName()).replace("{1}", player.getLevel() + "")
						.replace("{2}", addSD + ""), player.getId());
				moralityUpLevel(master);
				cacheService.update(master);
			}
		} catch (Throwable e) {
			log.error("", e);
		}

	}

	@Override
	public void moralityUpLevel(PlayerMentoring master) {
		int nowlevel = master.getMoralityLevel();
		// When no row exists for the next level, exp keeps accumulating and the level stays.
		Morality morality = getMorality(nowlevel + 1);
		if (morality != null && master.getMoralityExp() >= morality.getExp()) {
			master.setMoralityLevel(nowlevel + 1);
			master.setMoralityExp(master.getMoralityExp() - morality.getExp());
			Player tempplayer = ServiceManager.getManager().getPlayerService().getPlayerById(master.getPlayerId());
			String theme = GameMessageService.getGameMessage(tempplayer.getLanguage(), "MORALITY_UPLEVEL_THEME");
			String content = GameMessageService.getGameMessage(tempplayer.getLanguage(), "MORALITY_UPLEVEL_CONTENT")
					.replace("{0}", master.getMoralityLevel() + "");
			Mail mail = new Mail();
			mail.setPlayerId(master.getPlayerId());
			mail.setContent(content);
			mail.setTheme(theme);
			mail.setSendId(0);
			mail.setSender(GameMessageService.getGameMessage(tempplayer.getLanguage(), "SYSNAME_MESSAGE"));
			mail.setAttachments(morality.getReward());
			mail.setOrigin(11009);
			mailService.sendMail(mail);
			WorldPlayer player = ServiceManager.getManager().getPlayerService().getLoadPlayer(master.getPlayerId());
			if (player != null) {
				MoralityUpLevel moralityUpLevel = new MoralityUpLevel();
				moralityUpLevel.setLevel(master.getMoralityLevel());
				player.sendData(moralityUpLevel);
				ServiceManager.getManager().getPlayerService().updatePlayerInfo(player, "moralityLevel",
						master.getMoralityLevel() + "");
				player.updateFight();
			}
			// Loaded pupils take the master's new level into their info and fight values.
			List<MentoringPupil> pupils = master.getPupils();
			for (MentoringPupil pupil : pupils) {
				WorldPlayer pupilPlayer = ServiceManager.getManager().getPlayerService().getLoadPlayer(pupil.getPlayerId());
				if (pupilPlayer != null) {
					ServiceManager.getManager().getPlayerService().updatePlayerInfo(pupilPlayer, "moralityLevel",
							master.getMoralityLevel() + "");
					pupilPlayer.updateFight();
				}
			}
			if (player != null) {
				boolean hasMaster = player.getPlayer().getMasterId() > 0;
				int baishiLevel = 0;
				int pupil = 0;
				int moralityExp = 0;
				int moralityLevel = 0;
				int addVigor = 0;
				boolean message = false;
				if (master != null) {
					baishiLevel = master.getBaishiLevel();
					pupil = master.getPupils().size();
					moralityExp = master.getMoralityExp();
					moralityLevel = master.getMoralityLevel();
					addVigor = master.getVigor();
					message = master.getApplyers().size()>0;
				}
				PlayerMentoringTask  mentoringTask = getMentoringTask(player.getId());
				GetTempleOk ok = new GetTempleOk();
				ok.setHasMaster(hasMaster);
				ok.setPupil(pupil);
				ok.setMoralityExp(moralityExp);
				ok.setMoralityLevel(moralityLevel);
				ok.setBaishiLevel(baishiLevel);
				ok.setAddVigor(addVigor);
				ok.setMessage(message);
				ok.setNum(mentoringTask.getNum());
				ok.setLastTime(mentoringTask.getLastTime());
				ok.setTaskfinsh(this.checkTask(mentoringTask));
				player.sendData(ok);
				ServiceManager.getManager().getTitleService()
						.addMentoringTitle(ServiceManager.getManager().getPlayerService()
								.getWorldPlayerById(master.getPlayerId()));
			}
		}
		
		// Runs whether or not the level changed.
		WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(master.getPlayerId());
		if(onlinePlayer!=null){
			 Map<String,String> map = new HashMap<String, String>();
			 map.put("", String.valueOf(master.getMoralityLevel()));
			 ServiceManager.getManager().getPlayerService().sendUpdatePlayer(map,onlinePlayer);
		}
		
		// The score packs level above exp. Example: level 3 with 30 exp scores 3,000,030. Ranking
		// goes by level first while exp stays below 1,000,000.
		long score = master.getMoralityLevel() * 1000000L + master.getMoralityExp();
		rankService.addRank(RankService.RANK_SOCIAL_DISCIPLES, score, String.valueOf(master.getPlayerId()));
	}

	@Override
	public void useVigor(WorldPlayer player, int vigor) {
		try {
			int masterId = player.getPlayer().getMasterId();
			if (masterId < 1) {
				return;
			}
			PlayerMentoring master = getPlayerMentoring(player.getId());
			// addVigor returns a value, and the stored vigor read after the call is subtracted to
			// get the increment; storing stored plus increment leaves the returned value. Example:
			// stored 10 and returned 15 give an increment of 5, a stored 15, and a master player
			// who gains 5.
			int addvigor = master.addVigor(player.getId(), vigor);
			addvigor-=master.getVigor();
			master.setVigor(master.getVigor() + addvigor);
			cacheService.update(master);
			// An online master gains the vigor through useGoodsUpVigor. An offline master's Player
			// bean is updated and persisted instead.
			WorldPlayer masterWPlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(masterId);
			if (masterWPlayer != null) {
				masterWPlayer.useGoodsUpVigor(addvigor);
			} else {
				Player masterPlayer = playerService.getPlayerById(masterId);
				masterPlayer.setVigor(masterPlayer.getVigor() + addvigor);
				cacheService.update(masterPlayer);
			}
			// Task progress counts the raw vigor spent, not the increment given to the master.
			PlayerMentoringTask  mentoringTask = getMentoringTask(player.getId());
			addProgress(player.getId(), mentoringTask, TYPE_TUDI, CONTENT_HUOLI, new HashSet<Integer>(),vigor);
			PlayerMentoringTask  masterMentoringTask = getMentoringTask(masterId);
			addProgress(masterId, masterMentoringTask, TYPE_SHIFU, CONTENT_HUOLI, new HashSet<Integer>(),vigor);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	@Override
	public Map<Integer, Integer> getAddProperty(WorldPlayer player) {
		int masterId = player.getPlayer().getMasterId();
		if (player.getLevel() < operationParamService.getShiFuLevel() && masterId < 1) {
			return new HashMap<Integer, Integer>();
		}
		if (player.getLevel() >= operationParamService.getShiFuLevel()) {
			masterId = player.getId();
		}
		PlayerMentoring mentoring = getPlayerMentoring(player.getId());
		if (mentoring == null) {
			return new HashMap<Integer, Integer>();
		}
		Morality morality = getMorality(mentoring.getMoralityLevel());
		if (morality == null) {
			return new HashMap<Integer, Integer>();
		}
		if (player.getLevel() >= operationParamService.getShiFuLevel()) {
			return ServiceUtils.parseProperty(morality.getBuff());
		} else {
			return ServiceUtils.parseProperty(morality.getPupilBuff());
		}
	}

	@Override
	public boolean isMentoring(int playerId, int otherId) {
		Player player = playerService.getPlayerById(playerId);
		if (player.getLevel() >= operationParamService.getShiFuLevel()) {
			Player other = playerService.getPlayerById(otherId);
			if(null == other)return false;
			return  other.getMasterId() == player.getId();
		} else {
			return player.getMasterId() == otherId;
		}
	}

	@Override
	public Morality getMoralityByPlayerId(int playerId) {
		PlayerMentoring mentoring = getPlayerMentoring(playerId);
		return getMorality(mentoring.getMoralityLevel());
	}

	@SuppressWarnings("unchecked")
	public Morality getMorality(int level) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("level", level);
		try {
			return (Morality) cacheService.getBean(Morality.class, new Map[]{params});
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	private PupilReward getPupilReward(int level) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("level", level);
		try {
			return (PupilReward) cacheService.getBean(PupilReward.class, new Map[]{params});
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}

	@Override
	public List<Morality> getAllMoralities() {
		try {
			return (List<Morality>) cacheService.getAll(Morality.class);
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}

	@Override
	public List<PupilReward> getAllPupilReward() {
		try {
			return (List<PupilReward>) cacheService.getAll(PupilReward.class);
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}
	
	@Override
	public void checkRedDot(WorldPlayer worldPlayer) {
		PlayerMentoring myMentoring = getMyMentoring(worldPlayer.getId());
		List<MentoringAppler> applyers = myMentoring.getApplyers();
		List<MentoringPupil> pupils = myMentoring.getPupils();
		boolean flag = true;
		if (worldPlayer.getLevel()>=operationParamService.getShiFuLevel()) {
			if ( pupils.size() <= 0) {
				flag = false;
			}
		} 
		IMentoringService mentoringService = ServiceManager.getManager().getMentoringService();
		// getMentoringTask also refreshes the tasks of an online player, so a red dot check can
		// trigger the daily reset.
		PlayerMentoringTask mentoringTask = mentoringService.getMentoringTask(worldPlayer.getId());
		if ((applyers != null && applyers.size() > 0) || (flag && mentoringService.checkTask(mentoringTask)==1)) {
			ServiceManager.getManager().getPlayerRedDotService().addRedDot(worldPlayer.getId(),
					PlayerRedDotService.REDDOTTYPE_93, (short) 1);
		} else {
			ServiceManager.getManager().getPlayerRedDotService().removeRedDot(worldPlayer.getId(),
					PlayerRedDotService.REDDOTTYPE_93);
		}
	}
	
	@Override
	public PlayerMentoringTask getMentoringTask(int playerId) {
		PlayerMentoringTask pmt = null;
		try {
			pmt = (PlayerMentoringTask)cacheService.getBeanByPlayerId(PlayerMentoringTask.class,playerId);
			if(pmt==null){
				pmt = new PlayerMentoringTask();
				pmt.setPlayerId(playerId);
				pmt.setLastRefresh(DateUtil.getMorning(new Date()).getTime());
				pmt = (PlayerMentoringTask) cacheService.addBeanByPlayerOnly(pmt, playerId);
			}
			PlayerService playerService = ServiceManager.getManager().getPlayerService();
			WorldPlayer onlinePlayer = playerService.getOnlinePlayer(playerId);
			if(onlinePlayer!=null){
				this.refreshTask(onlinePlayer, pmt);
			}
		} catch (Throwable e) {
			log.error("", e);
		}
		return pmt;
	}
	
	public  PlayerMentoringTask refreshTask(WorldPlayer worldPlayer, PlayerMentoringTask pmt) {
		if (pmt == null) {
			return null;
		}
		// true when the task list was already refreshed today
		boolean flag=false;
		// The check and the new stamp happen under the record's lock, so on any day only one
		// concurrent caller sees flag false and performs the daily reset.
		synchronized (pmt) {
			flag = pmt.getLastRefresh() == DateUtil.getMorning(new Date()).getTime();
			pmt.setLastRefresh(DateUtil.getMorning(new Date()).getTime());		
		}
		try {
			List<MentoringTask> all = (List<MentoringTask>) cacheService.getAll(MentoringTask.class);
			// For a master, every task not of TYPE_SHIFU is cleared on every call, and TYPE_SHIFU
			// tasks with daily type 1 only on the first refresh of the day. The pupil branch
			// mirrors this with TYPE_TUDI.
			if (worldPlayer.getLevel() >= operationParamService.getShiFuLevel()) {
				for (MentoringTask mt : all) {
					if (mt.getType() == TYPE_SHIFU && (mt.getDailyTpey() != 1 || flag)) {
						continue;
					}
					pmt.getComplete().remove(mt.getId());
					pmt.getProgress().remove(mt.getId());
				}
			} else {
				for (MentoringTask mt : all) {
					if (mt.getType() == TYPE_TUDI && (mt.getDailyTpey() != 1 || flag)) {
						continue;
					}
					pmt.getComplete().remove(mt.getId());
					pmt.getProgress().remove(mt.getId());
				}
			}
			// The daily counter num resets once per day.
			if(!flag){
				pmt.setNum(0);
			}
			// beNum resets whenever beLastTime falls on a different day.
			if(!DateUtil.isSameDay(new Date(), new Date(pmt.getBeLastTime()))){
				pmt.setBeNum(0);
				pmt.setBeLastTime(System.currentTimeMillis());
			}
			cacheService.update(pmt);
		} catch (Throwable e) {
			log.error("", e);
		}
		return pmt;
	}
	
	@Override
	public Set<Integer> getNowTaskId(PlayerMentoringTask pmt, WorldPlayer worldPlayer) {
		try {
			Set<Integer> set = new HashSet<Integer>();
			Set<Integer> complete = pmt.getComplete();
			int type = TYPE_TUDI;
			List<MentoringTask> all = (List<MentoringTask>) cacheService.getAll(MentoringTask.class);
			if (worldPlayer.getLevel() >= operationParamService.getShiFuLevel()) {
				type = TYPE_SHIFU;
			}
			for (MentoringTask mt : all) {
				if (mt.getType() != type) {
					continue;
				}
				if (mt.getBefore() == -1 && !complete.contains(mt.getId())) {
					set.add(mt.getId());
				} else if (mt.getBefore() == -1 && complete.contains(mt.getId())) {
					int taskId = getTaskId(mt.getId(), complete, all);
					// Only a task found by that id and of the same type is added, so a chain that
					// returned -1 adds nothing unless an id -1 task of that type exists.
					MentoringTask task = (MentoringTask) cacheService.getBean(MentoringTask.class, Integer.valueOf(taskId));
					if (null != task && task.getType() == type) {
						set.add(taskId);
					}
				}
			}
			return set;
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}
	
	/**
	 * Follows the after links from nowId and returns the first id not in complete. Returns -1 when
	 * the walk reaches an id absent from the table, or after 9999 steps, which stops a looping
	 * chain. Example: for chain 1, 2, 3 with 1 and 2 complete it returns 3.
	 */
	public int getTaskId(int nowId,Set<Integer> complete,List<MentoringTask> all){
		Map<Integer, MentoringTask> map = new HashMap<Integer, MentoringTask>();
		for (MentoringTask mt : all) {
			 map.put(mt.getId(), mt);
		}
		int id = -1;
		for (int i = 0; i < 9999; i++) {
			MentoringTask mentoringTask = map.get(nowId);
			if (mentoringTask == null) {
				break;
			}
			if (!complete.contains(nowId)) {
				id = nowId;
				break;
			}
			nowId = mentoringTask.getAfter();

		}
		return id;
	}
	
	@Override
	public void addMentoringTask(CrossGameOver gameOver) {
		int[] combatId = gameOver.getCombatIds();
		int[] camp = gameOver.getCamps();
		int win = gameOver.getWinCamp();
		Map<Integer, WorldPlayer> map = new HashMap<Integer, WorldPlayer>();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		for (int i = 0; i < combatId.length; i++) {
			if (camp[i] == win) {
				WorldPlayer onlinePlayer = playerService.getOnlinePlayer(combatId[i]);
				if (onlinePlayer != null) {
					map.put(combatId[i], onlinePlayer);
				}
			}
		}
		if (map.size() > 1) {
			addJingjiBattle(map);
		}
	}
	
	/**
	 * Each winner whose master also won gives one JINGJI step to both. The shared set credits each
	 * player id at most once per battle, so a master who wins with two pupils gains one step.
	 */
	private void addJingjiBattle(Map<Integer, WorldPlayer> mapPlayer) {
		Set<Integer> set = new HashSet<Integer>();
		for (WorldPlayer player : mapPlayer.values()) {
			int masterId = player.getPlayer().getMasterId();
			if (masterId < 1) {
				continue;
			}
			if (mapPlayer.containsKey(masterId)) {
				WorldPlayer master = mapPlayer.get(masterId);
				PlayerMentoringTask  playerMentoringTask = getMentoringTask(player.getId());
				addProgress(player.getId(), playerMentoringTask, TYPE_TUDI, CONTENT_JINGJI, set, 1);
				PlayerMentoringTask  playerMentoringTaskSF = getMentoringTask(master.getId());
				addProgress(master.getId(), playerMentoringTaskSF, TYPE_SHIFU, CONTENT_JINGJI, set, 1);
			}
		}
	}

	@Override
	public void addZuDui(Map<Integer, WorldPlayer> mapPlayer) {
		Set<Integer> set = new HashSet<Integer>();
		for (WorldPlayer player : mapPlayer.values()) {
			int masterId = player.getPlayer().getMasterId();
			if (masterId < 1) {
				continue;
			}
			if (mapPlayer.containsKey(masterId)) {
				WorldPlayer master = mapPlayer.get(masterId);
				PlayerMentoringTask  playerMentoringTask = getMentoringTask(player.getId());
				addProgress(player.getId(), playerMentoringTask, TYPE_TUDI, CONTENT_ZUDUI, set, 1);
				PlayerMentoringTask  playerMentoringTaskSF = getMentoringTask(master.getId());
				addProgress(master.getId(), playerMentoringTaskSF, TYPE_SHIFU, CONTENT_ZUDUI, set, 1);
			}
		}
		
	}

	@Override
	public void addXiaoJing(WorldPlayer player) {
		PlayerMentoringTask  playerMentoringTaskSF = getMentoringTask(player.getId());
		addProgress(player.getId(), playerMentoringTaskSF, TYPE_TUDI, CONTENT_XIAOJING, new HashSet<Integer>(), 1);
	}

	/**
	 * Adds num to every task of the given type and content, or starts it at num. Once playerId is
	 * in set, later calls for that id still write the record but change no progress. The id is
	 * added after the write.
	 */
	public void addProgress(int playerId,PlayerMentoringTask  playerMentoringTask, int type, int content, Set<Integer> set, int num) {
			try {
				List<MentoringTask> all = (List<MentoringTask>) cacheService.getAll(MentoringTask.class);
				Map<Integer, Integer> progress = playerMentoringTask.getProgress();
				MentoringTask mt = null;
				for (MentoringTask mentoringTask : all) {
					if (mentoringTask.getType() != type) {
						continue;
					}
					if (mentoringTask.getContent() != content) {
						continue;
					}
					mt = mentoringTask;
					if (mt != null && progress.containsKey(mt.getId())&&!set.contains(playerId)) {
						progress.put(mt.getId(), progress.get(mt.getId()) + num);
					} else if (mt != null&&!set.contains(playerId)) {
						progress.put(mt.getId(), num);
					}
				}
				playerMentoringTask.setProgress(progress);
				cacheService.update(playerMentoringTask);
				set.add(playerId);
			} catch (Throwable e) {
				log.error("", e);
			}
	}

	@Override
	public void checkChuShi(WorldPlayer player) {
		try {
			int masterId = player.getPlayer().getMasterId();
			if (masterId > 0) {
				PlayerMentoring master = getMyMentoring(masterId);
				if (player.getLevel() >= operationParamService.getShiFuLevel()) {
					master.removePupil(player.getId());
					// Re-checks and clears masterId under the player's lock, so only one
					// concurrent caller goes on to the mails and payout. removePupil above runs
					// for each caller.
					synchronized (player) {
						if(player.getPlayer().getMasterId()<=0){
							return;
						}
						player.getPlayer().setMasterId(0);
					}
					String content = GameMessageService.getGameMessage(player.getLanguage(), "TUDICHUSHI_CONTENT")
							.replace("{0}", player.getName())
							.replace("{1}", String.valueOf(operationParamService.getShiFuLevel()));
					String theme = GameMessageService.getGameMessage(player.getLanguage(), "TUDICHUSHI_THEME");
					Mail mail = new Mail();
					mail.setPlayerId(masterId);
					mail.setContent(content);
					mail.setTheme(theme);
					mail.setSendId(0);
					mail.setSender(GameMessageService.getGameMessage(player.getLanguage(), "SYSNAME_MESSAGE"));
					// Same master reward as upLevel: 5000 per level gained since joining, or 10000
					// when that is zero or negative.
					int count = (player.getLevel() - getMyMentoring(player.getId()).getBaishiLevel()) * 5000;
					if (count <= 0) {
						count = 10000;
					}
					mail.setAttachments("[2," + count + "]");
					mail.setOrigin(11010);
					mailService.sendMail(mail);
					master.getGraduation().add(player.getId());
					PlayerMentoringTask playerMentoringTask  = getMentoringTask(player.getId());
					List<MentoringTask> all = (List<MentoringTask>) cacheService.getAll(MentoringTask.class);
					Map<Integer, Integer> rewardMap = new HashMap<Integer, Integer>();
					for (Map.Entry<Integer, Integer> entry : playerMentoringTask.getProgress().entrySet()) {
						MentoringTask mt = null;
						for (MentoringTask bean : all) {
							if (bean.getId() == entry.getKey()) {
								mt = bean;
								break;
							}
						}
						if (mt != null && mt.getNum() <= entry.getValue()&&!playerMentoringTask.getComplete().contains(mt.getId())) {
							String reward = mt.getReward();
							List<ServiceUtils.ParamInfo> parseParam = ServiceUtils.parseParam(reward);
							for (ServiceUtils.ParamInfo paramInfo : parseParam) {
								if (rewardMap.containsKey(paramInfo.getKey())) {
									rewardMap.put(paramInfo.getKey(),
											paramInfo.getValue() + rewardMap.get(paramInfo.getKey()));
								} else {
									rewardMap.put(paramInfo.getKey(), paramInfo.getValue());
								}
							}
						}
					}
					if (rewardMap.size() > 0) {
						String rewardStr = ServiceUtils.param2Str(rewardMap);
						String title = GameMessages.TUDI_TITLE == null ? "" : GameMessages.TUDI_TITLE;
						String tudicontent = GameMessages.TUDI_CONTENT == null ? "" : GameMessages.TUDI_CONTENT;
						this.mailService.sendMail(player.getId(), tudicontent, title, rewardStr, 11012);
					}
					playerMentoringTask.setBeNum(0);
					playerMentoringTask.setBeLastTime(System.currentTimeMillis());
					cacheService.update(playerMentoringTask);
					cacheService.update(master);
					ServiceManager.getManager().getPlayerService().sendPlayerInfo(player);
					WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(masterId);
					if (onlinePlayer != null) {
						ServiceManager.getManager().getPlayerService().sendPlayerInfo(onlinePlayer);
					}
				}
			}
		} catch (Throwable e) {
			log.error("", e);
		}
	}
	
	@Override
	public int checkTask(PlayerMentoringTask playerMentoringTask) {
		int result=0;
		Player beanByPlayerId = null;
		try {
			PlayerMentoring mentoring = getPlayerMentoring(playerMentoringTask.getPlayerId());
			beanByPlayerId = (Player)cacheService.getBean(Player.class, Integer.valueOf(playerMentoringTask.getPlayerId()));
			if(beanByPlayerId!=null&&beanByPlayerId.getLevel() < operationParamService.getShiFuLevel()
					&& beanByPlayerId.getMasterId() < 1){
				return 0;
			}
			// A master with no pupils never shows completable tasks.
			if(mentoring.getPupils().isEmpty()){
				return 0;
			}
			
			List<MentoringTask> all = (List<MentoringTask>)cacheService.getAll(MentoringTask.class);
			Set<Integer> complete = playerMentoringTask.getComplete();
			Map<Integer, Integer> progress = playerMentoringTask.getProgress();
			for (Map.Entry<Integer, Integer> entry : progress.entrySet()) {
				if (complete.contains(entry.getKey())) {
					continue;
				}
				MentoringTask mt=null;
				for (MentoringTask mentoringTask : all) {
					if (mentoringTask.getId() == entry.getKey()) {
						mt = mentoringTask;
						break;
					}
				}
				if (mt != null && mt.getNum() <= entry.getValue()) {
					return 1;
				}
			}
		} catch (Throwable e) {
			log.error("", e);
		}
		return result;
	}

	@Override
	public void addShiDe(Player player, int shide) {
		PlayerMentoring master = getPlayerMentoring(player);
		master.addMoralityExp(shide);
		moralityUpLevel(master);
		try {
			cacheService.update(master);
		} catch (Throwable e) {
			log.error("", e);
		}
	}
	
	
	/**
	 * Registered for event 6. For a player at or above the master level, graduates every pupil who
	 * has also reached it. The first loop collects those pupils and clears their masterId. The
	 * second loop removes them, mails the master reward and the pupil's task payout, and sends
	 * player info.
	 */
	@Event(eventId = 6)
	public void checkTuDiChuShi(WorldPlayer worldPlayer) {
		try {
			Player  masterPlayer=  worldPlayer.getPlayer();
			PlayerService playerService = ServiceManager.getManager().getPlayerService();
			if (masterPlayer.getLevel() >= operationParamService.getShiFuLevel()) {
				List<Integer> list = new ArrayList<Integer>();
				PlayerMentoring master = getMyMentoring(masterPlayer.getId());
				for (MentoringPupil mentoringPupil : master.getPupils()) {
					Player player = playerService.getPlayerById(mentoringPupil.getPlayerId());
					// The level check and the masterId clear run under the pupil Player's lock,
					// and the bean is persisted after it.
					synchronized (player) {
						if(player.getLevel()<operationParamService.getShiFuLevel()){
							continue;
						}
						list.add(player.getId());
						if (player.getMasterId() >= 1) {
							player.setMasterId(0);
						}
					}
					cacheService.update(player);
				}
				for (MentoringPupil mentoringPupil : master.getPupils()) {
					if(!list.contains(mentoringPupil.getPlayerId())){
						continue;
					}
					Player player = playerService.getPlayerById(mentoringPupil.getPlayerId());
					master.removePupil(player.getId());
					String content = GameMessageService.getGameMessage(player.getLanguage(), "TUDICHUSHI_CONTENT")
							.replace("{0}", player.getName())
							.replace("{1}", String.valueOf(operationParamService.getShiFuLevel()));
					String theme = GameMessageService.getGameMessage(player.getLanguage(), "TUDICHUSHI_THEME");
					Mail mail = new Mail();
					mail.setPlayerId(masterPlayer.getId());
					mail.setContent(content);
					mail.setTheme(theme);
					mail.setSendId(0);
					mail.setSender(GameMessageService.getGameMessage(player.getLanguage(), "SYSNAME_MESSAGE"));
					// Same master reward formula as upLevel and checkChuShi.
					int count = (player.getLevel() - getMyMentoring(player.getId()).getBaishiLevel()) * 5000;
					if (count <= 0) {
						count = 10000;
					}
					mail.setAttachments("[2," + count + "]");
					mail.setOrigin(11010);
					mailService.sendMail(mail);
					master.getGraduation().add(player.getId());
					PlayerMentoringTask playerMentoringTask  = getMentoringTask(player.getId());
					List<MentoringTask> all = (List<MentoringTask>) cacheService.getAll(MentoringTask.class);
					Map<Integer, Integer> rewardMap = new HashMap<Integer, Integer>();
					for (Map.Entry<Integer, Integer> entry : playerMentoringTask.getProgress().entrySet()) {
						MentoringTask mt = null;
						for (MentoringTask bean : all) {
							if (bean.getId() == entry.getKey()) {
								mt = bean;
								break;
							}
						}
						if (mt != null && mt.getNum() <= entry.getValue()&&!playerMentoringTask.getComplete().contains(mt.getId())) {
							String reward = mt.getReward();
							List<ServiceUtils.ParamInfo> parseParam = ServiceUtils.parseParam(reward);
							for (ServiceUtils.ParamInfo paramInfo : parseParam) {
								if (rewardMap.containsKey(paramInfo.getKey())) {
									rewardMap.put(paramInfo.getKey(),
											paramInfo.getValue() + rewardMap.get(paramInfo.getKey()));
								} else {
									rewardMap.put(paramInfo.getKey(), paramInfo.getValue());
								}
							}
						}
					}
					if (rewardMap.size() > 0) {
						String rewardStr = ServiceUtils.param2Str(rewardMap);
						String title = GameMessages.TUDI_TITLE == null ? "" : GameMessages.TUDI_TITLE;
						String tudicontent = GameMessages.TUDI_CONTENT == null ? "" : GameMessages.TUDI_CONTENT;
						this.mailService.sendMail(player.getId(), tudicontent, title, rewardStr, 11012);
					}
					playerMentoringTask.setBeNum(0);
					playerMentoringTask.setBeLastTime(System.currentTimeMillis());
					cacheService.update(playerMentoringTask);
					// Player info goes to the master and, if online, to the graduated pupil.
					ServiceManager.getManager().getPlayerService().sendPlayerInfo(worldPlayer);
					WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(player.getId());
					if (onlinePlayer != null) {
						ServiceManager.getManager().getPlayerService().sendPlayerInfo(onlinePlayer);
					}
				}
				// The master's record is persisted once, after all removals.
				cacheService.update(master);
			}
		} catch (Throwable e) {
			log.error("",e);
		}
	}

}
