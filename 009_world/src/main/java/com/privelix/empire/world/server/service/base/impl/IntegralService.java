/*
 * Reads tournament level config rows from the cache service and moves a player's tournament points
 * across those levels. updateIntegral is the main path: it applies a point change, steps the level
 * up or down using each level's upgradeIntegral, and mails rewards for levels above the player's
 * previous best. It then saves the player, pushes the new values to the client, and writes a
 * combined rank score. Match records are written to a Redis hash as JSON by record and rebuilt
 * into integralRecordMap by init, so getRecord returns data only after init has run.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.Integral;
import com.privelix.empire.world.bean.IntegralRecord;
import com.privelix.empire.world.bean.Mail;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IIntegralService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 积分 服务层.
 */
@Service("com.privelix.empire.world.server.service.base.impl.IntegralService")
public class IntegralService implements IIntegralService {

	private Logger log = Logger.getLogger(IntegralService.class);

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
	IPlayerItemService playerItemService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.MailService")
	IMailService mailService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.RankService")
	IRankService rankService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerRedDotService")
	IPlayerRedDotService playerRedDotService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
	IOperationParamService operationParamService;
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	private IRedisService redisService;

	/**
	 * Keyed by the Redis hash field name and filled only by init; record writes to Redis alone and
	 * leaves this map as it is, so a newly written record appears here after the next init.
	 */
	private Map<String, List<IntegralRecord>> integralRecordMap = new ConcurrentHashMap<String, List<IntegralRecord>>();

	/**
	 * Redis hash key under which every record list is stored, one hash field per key.
	 */
	public final static String RECORD_INTEGRAL = "RECORD:INTEGRAL";

	public final static int MAX_NUM = 20;

	@Override
	public Integral getIntegralByLevel(int level) {
		// Valid levels run from 1 to the configured maximum; anything outside, such as 0, returns
		// null without a cache lookup, which the level loops in updateIntegral rely on to stop.
		int maxlevel = operationParamService.getMaxTournamentLevel();
		if (level < 1 || level > maxlevel) {
			return null;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("level", level);
		try {
			// The row is looked up by a parameter map on the level column; any Throwable is logged
			// and turned into null.
			return (Integral) cacheService.getBean(Integral.class, new Map[] { params });
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}

	@Override
	public Map<Integer, Integer> getAddProperty(int level) {
		Integral integral = getIntegralByLevel(level);
		// Gives an empty map when the level has no config, so callers can iterate the result
		// without a null check.
		return integral == null ? new HashMap<Integer, Integer>() : ServiceUtils.parseProperty(integral.getAddProperty());
	}

	/**
	 * Mails each player the reward of their current tournament level. A player whose level has no
	 * config is skipped; an exception for one player is
	 * printed and the loop moves on.
	 */
	@Override
	public void awardTask(Collection<WorldPlayer> playerList) {
		for (WorldPlayer player : playerList) {
			try {
				// Uses the player's current level, not the highest level reached.
				Integral integral = getIntegralByLevel(player.getPlayer().getTournamentLevel());
				if (integral == null) {
					continue;
				}
				sendAwardMail(player, integral, null);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}

	/**
	 * Players below level 8 get no mail at all; a null sendTime leaves the Mail's own send time
	 * unchanged, while updateIntegral passes the current time.
	 */
	private void sendAwardMail(WorldPlayer player, Integral integral, Date sendTime) {

		if (player.getLevel() < 8) {
			return;
		}
		String theme = GameMessageService.getGameMessage(player.getLanguage(), "ARENA_THEME");
		// The {0} placeholder in the localized text is replaced with the level's dan name.
		String content = GameMessageService.getGameMessage(player.getLanguage(), "ARENA_CONTENT").replace("{0}", integral.getDan());
		Mail mail = new Mail();
		mail.setPlayerId(player.getId());
		mail.setContent(content);
		mail.setTheme(theme);
		mail.setSendId(0);
		mail.setSender(GameMessageService.getGameMessage(player.getLanguage(), "SYSNAME_MESSAGE"));
		// The level's reward string goes straight into the mail as its attachments.
		mail.setAttachments(integral.getReward());
		mail.setOrigin(21001);
		if (sendTime != null) {
			mail.setSendTime(sendTime);
		}
		mailService.sendMail(mail);
		// Marks red dot type 8 with a count of 1 once the mail has been handed to the mail
		// service.
		playerRedDotService.addRedDot(player.getId(), PlayerRedDotService.REDDOTTYPE_8, (short) 1);
	}

	@Override
	public void checkAward(WorldPlayer player) {
	}

	@Override
	public List<Integral> getAllIntegrals() {
		try {
			// Returns null, not an empty list, when the cache read fails.
			return cacheService.getAll(Integral.class);
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}

	@Override
	public void updateIntegral(WorldPlayer worldPlayer, int val,int type,int playerNum) {
		Player player = worldPlayer.getPlayer();
		int nowIntegral = player.getTournamentIntegral() + val;
		boolean updateFight = false;
		int nowlevel = player.getTournamentLevel();

		int oldLevel = player.getTournamentLevel();
		int beforeLevel = nowlevel;
		// 最大等级
		int maxlevel = operationParamService.getMaxTournamentLevel();
		int upgradeIntegral = 0;
		Integral integralBean = null;
        // Dropping a level refunds the cost of the level below. Example: level 3 with 10 points
        // and val -30 gives -20; if level 2 needs 100, the player ends at level 2 with 80.
        if (nowIntegral < 0) {
            integralBean = getIntegralByLevel(nowlevel - 1);
            if (integralBean != null) {
                upgradeIntegral = integralBean.getUpgradeIntegral();
                while (nowIntegral < 0 && nowlevel > 0) {
                    nowlevel--;
                    nowIntegral += upgradeIntegral;
                    updateFight = true;
                    // 降级
                    integralBean = getIntegralByLevel(nowlevel - 1);
                    if (integralBean == null) {
                        break;
                    }
                    upgradeIntegral = integralBean.getUpgradeIntegral();
                }
            }
            // Any deficit left over is cleared; level 1 with -20 ends at level 1 with 0 points.
            nowIntegral = Math.max(nowIntegral, 0);
        } else {
            integralBean = getIntegralByLevel(nowlevel);
            if (integralBean != null) {
                upgradeIntegral = integralBean.getUpgradeIntegral();
                // At the maximum level the loop stops, and points may stay at or above
                // upgradeIntegral.
                while (nowIntegral >= upgradeIntegral && nowlevel < maxlevel) {
                    nowlevel++;
                    nowIntegral -= upgradeIntegral;
                    updateFight = true;

                    // 升级
                    integralBean = getIntegralByLevel(nowlevel);
                    // A missing config for the new level stops the climb and keeps the remaining
                    // points.
                    if (integralBean == null) {
                        break;
                    }
                    upgradeIntegral = integralBean.getUpgradeIntegral();
                }
            }
        }
		player.setTournamentLevel(nowlevel);
		player.setTournamentIntegral(nowIntegral);
		
		try {
			// Rewards go out only for levels above the stored maximum, and the maximum only rises,
			// so dropping and climbing back does not repeat them; levels whose reward is "-1" are
			// skipped.
			int maxTournamentLevel = player.getMaxTournamentLevel();
			if(nowlevel <= maxTournamentLevel) {
				
			} else {
				for(int n = maxTournamentLevel+1; n <= nowlevel; n ++) {
					Integral integral = getIntegralByLevel(n);
					if(integral != null && !"-1".equals(integral.getReward().trim())) {
						sendAwardMail(worldPlayer, integral, new Date());		
					}
				}
				player.setMaxTournamentLevel(nowlevel);
			}
		} catch (Exception e) {
			log.error("", e);
		}
	
		ServiceManager.getManager().getPlayerService().savePlayerData(player);

		Map<String, String> info = new HashMap<String, String>();
		info.put("tournamentLevel", player.getTournamentLevel() + "");
		info.put("tournamentIntegral", player.getTournamentIntegral() + "");
		ServiceManager.getManager().getPlayerService().sendUpdatePlayer(info, worldPlayer);
		// updateFight is set only inside a level step, and both loops move one way, so these calls
		// run only when the level changed.
		if (updateFight) {
			worldPlayer.updateFight();
			ServiceManager.getManager().getActivitiesInfoService().activityInfoCheckMain(player.getTournamentLevel(), 2, worldPlayer, new Object[0], 262, 5003);
			ServiceManager.getManager().getTaskService().addLevelTask(worldPlayer.getId(), "jjdw", player.getTournamentLevel());
			GameLogService.wictoryUpgrade(player.getId(),type,playerNum,val,beforeLevel,nowlevel,false);
			ServiceManager.getManager().getAwakeService().checkTaskProgress(worldPlayer, 3, new Object[] {});
		}
		// Level times 1,000,000 plus points orders the rank by level first and then points; level
		// 5 with 320 points scores 5000320, which stays ordered while points stay below 1,000,000.
		long score = player.getTournamentLevel() * 1000000L + player.getTournamentIntegral() ;
		rankService.addRank(RankService.RANK_HONOR_WICTORY, score,  String.valueOf(player.getId()));
		if (oldLevel != nowlevel) {
			ServiceManager.getManager().getDailyTournamentService().refreshDailyWictoryRankLevelUp(worldPlayer);
		}
	}

	@Override
	public Integral getIntegeralById(int id) {
		try {
			// Looked up by the row's id key, unlike getIntegralByLevel, which uses a level
			// parameter map.
			return (Integral) cacheService.getBean(Integral.class, Integer.valueOf(id));
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}

	/**
	 * 记录
	 */
	public void record(String key, List<IntegralRecord> list) {
		JSONArray js = new JSONArray();
		for (IntegralRecord integralRecord : list) {
			js.add(integralRecord);
		}
		String json = js.toString();
		redisService.addHash(RECORD_INTEGRAL, key, json);
	}

	/**
	 * 初始化
	 */
	@Override
	public void init() {

		// 读取全部记录
		Map<String, String> hashValues = redisService.getHashValues(RECORD_INTEGRAL);
		// Rebuilds the map from every hash field; a field with a null or empty value is skipped
		// and gets no entry.
		for (Map.Entry<String, String> next : hashValues.entrySet()) {
			String key = next.getKey();
			List<IntegralRecord> list = new ArrayList<>();
			String value = next.getValue();
			if (value != null && !"".equals(value)) {
				JSONArray ja = JSONArray.fromObject(value);
				// json array 转对象
				int size = ja.size();
				for (int i = 0; i < size; i++) {
					JSONObject jsonObject = ja.getJSONObject(i);
					IntegralRecord ir = new IntegralRecord();
					ir.setId(jsonObject.getInt("id"));
					ir.setCreateTime(jsonObject.getLong("createTime"));
					ir.setNumMode(jsonObject.getInt("numMode"));
					ir.setWincamp(jsonObject.getInt("wincamp"));
					JSONArray jsonArray = jsonObject.getJSONArray("recordStr");
					String recordStr[] = new String[jsonArray.size()];
					for (int n = 0; n < jsonArray.size(); n++) {
						recordStr[n] = jsonArray.getString(n);
					}
					ir.setRecordStr(recordStr);
					JSONArray playerIdArray = jsonObject.getJSONArray("playerId");
					int playerId[] = new int[playerIdArray.size()];
					for (int n = 0; n < playerIdArray.size(); n++) {
						playerId[n] = playerIdArray.getInt(n);
					}
					ir.setPlayerId(playerId);
					JSONArray playerNameArray = jsonObject.getJSONArray("playerName");
					String playerName[] = new String[playerNameArray.size()];
					for (int n = 0; n < playerNameArray.size(); n++) {
						playerName[n] = playerNameArray.getString(n);
					}
					ir.setPlayerName(playerName);
					JSONArray levelArray = jsonObject.getJSONArray("level");
					int level[] = new int[levelArray.size()];
					for (int n = 0; n < levelArray.size(); n++) {
						level[n] = levelArray.getInt(n);
					}
					ir.setLevel(level);
					JSONArray headIdArray = jsonObject.getJSONArray("headId");
					int headId[] = new int[headIdArray.size()];
					for (int n = 0; n < headIdArray.size(); n++) {
						headId[n] = headIdArray.getInt(n);
					}
					ir.setHeadId(headId);
					JSONArray faceIdArray = jsonObject.getJSONArray("faceId");
					int faceId[] = new int[faceIdArray.size()];
					for (int n = 0; n < faceIdArray.size(); n++) {
						faceId[n] = faceIdArray.getInt(n);
					}
					ir.setFaceId(faceId);
					JSONArray fightArray = jsonObject.getJSONArray("fight");
					int fight[] = new int[fightArray.size()];
					for (int n = 0; n < fightArray.size(); n++) {
						fight[n] = fightArray.getInt(n);
					}
					ir.setFight(fight);
					JSONArray sexArray = jsonObject.getJSONArray("sex");
					int sex[] = new int[sexArray.size()];
					for (int n = 0; n < sexArray.size(); n++) {
						sex[n] = sexArray.getInt(n);
					}
					ir.setSex(sex);
					JSONArray campArray = jsonObject.getJSONArray("camp");
					int camp[] = new int[campArray.size()];
					for (int n = 0; n < campArray.size(); n++) {
						camp[n] = campArray.getInt(n);
					}
					ir.setCamp(camp);

					JSONArray nowHpArray = jsonObject.getJSONArray("nowHp");
					int nowHp[] = new int[nowHpArray.size()];
					for (int n = 0; n < nowHpArray.size(); n++) {
						nowHp[n] = nowHpArray.getInt(n);
					}
					ir.setNowHp(nowHp);
					JSONArray allHpArray = jsonObject.getJSONArray("allHp");
					int allHp[] = new int[allHpArray.size()];
					for (int n = 0; n < allHpArray.size(); n++) {
						allHp[n] = allHpArray.getInt(n);
					}
					ir.setAllHp(allHp);
					// Records without colour get an all-zero array as long as allHp, so getColour
					// keeps the same length as the other per-player arrays.
					if (jsonObject.containsKey("colour")) {
						JSONArray colourArray = jsonObject.getJSONArray("colour");
						int colour[] = new int[colourArray.size()];
						for (int n = 0; n < colourArray.size(); n++) {
							colour[n] = colourArray.getInt(n);
						}
						
						ir.setColour(colour);
					} else {
						int[] colour = new int[allHp.length];
						ir.setColour(colour);
					}
					list.add(ir);
				}
				// Replaces any list already held for this key.
				integralRecordMap.put(key, list);
			}
		}
	}

	@Override
	public List<IntegralRecord> getRecord(int type) {
		// The type is turned into a string to match the hash field names; an unknown type gives a
		// new empty list.
		List<IntegralRecord> list = integralRecordMap.get(type + "");
		if (list == null) {
			return new ArrayList<IntegralRecord>();
		}
		// Returns a copy, so callers can change the list without touching the shared map.
		return new ArrayList<>(list);
	}

}
