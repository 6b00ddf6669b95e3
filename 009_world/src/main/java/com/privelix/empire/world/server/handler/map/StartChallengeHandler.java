/*
 * Validates and starts a battle on one of five kinds of map, chosen by the request's map type: 1
 * single, 2 daily, 3 tower, 4 training, 5 hero tower. Each helper fetches the map definition and
 * checks the player's level, stamina, attempt count, prerequisite or floor progress. On the first
 * rule that fails, it throws a ProtocolException with a localized message. Only when every check
 * passes does it charge stamina or count the attempt and record the player as in the map. The
 * handler then builds the five quick-skill item ids and writes a reply with the map id, type and
 * those ids.
 */
package com.privelix.empire.world.server.handler.map;

import com.privelix.empire.protocol.data.map.StartChallenge;
import com.privelix.empire.protocol.data.map.StartChallengeOk;
import com.privelix.empire.world.bean.DailyMap;
import com.privelix.empire.world.bean.HeroTowerMap;
import com.privelix.empire.world.bean.PlayerMap;
import com.privelix.empire.world.bean.PlayerMapInfo;
import com.privelix.empire.world.bean.PlayerSkill;
import com.privelix.empire.world.bean.PlayerTrainMes;
import com.privelix.empire.world.bean.SingleMap;
import com.privelix.empire.world.bean.TowerMap;
import com.privelix.empire.world.bean.TrainMap;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerTrainService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 开始挑战请求
 * 校验玩家能否进入请求的关卡，进入后返回关卡ID、关卡类型和快捷技能道具。
 * 
 *
 */
public class StartChallengeHandler implements IDataHandler {
	Logger		log	= Logger.getLogger(StartChallengeHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		StartChallenge startChallenge = (StartChallenge) data;
		// 获取玩家信息
		WorldPlayer player = (WorldPlayer) session.getPlayer(data.getSessionId());

		// 物品包裹检查
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		// The bag check runs outside the try block, so a full bag is refused before any map rule
		// is checked, and this handler does not log it.
		if (playerItemService.isFull(player)) {
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "FUND_BAG_FULL"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}

		try {
			if (startChallenge.getMapType() == 1) {
				challSingleMap(startChallenge, player);
				// This log is written only after challSingleMap returns, so refused attempts leave
				// no entry.
				GameLogService.dareSingle(player.getId(), player.getMapId(), startChallenge.getMapType());
			}
			if (startChallenge.getMapType() == 2) {
				challDailyMap(startChallenge, player);
			}
			if (startChallenge.getMapType() == 3) {
				challTowerMap(startChallenge, player);
			}
			if (startChallenge.getMapType() == 4) {
				challTrainMap(startChallenge, player);
			}
			if (startChallenge.getMapType() == 5) {
				challHeroTowerMap(startChallenge, player);
			}
			// 获取技能对象信息
			PlayerSkill playerSkill = ServiceManager.getManager().getSkillService().getPlayerSkill(player.getId());
			// 组装快捷技能信息
			int[] itemId = new int[5];
			// The first four slots are looked up by player level and the fifth by VIP level; each
			// getter receives that level.
			itemId[0] = playerSkill.getProps_1(player.getLevel());
			itemId[1] = playerSkill.getProps_2(player.getLevel());
			itemId[2] = playerSkill.getProps_3(player.getLevel());
			itemId[3] = playerSkill.getProps_4(player.getLevel());
			// 第五个技能按VIP等级获取
			itemId[4] = playerSkill.getProps_5(player.getVIPLevel());

			StartChallengeOk scOk = new StartChallengeOk(data.getSessionId(), data.getSerial());
			scOk.setMapId(startChallenge.getMapId());
			scOk.setMapType(startChallenge.getMapType());
			scOk.setItemId(itemId);
			// The reply carries the request's session id and serial, so the client can match it to
			// its request.
			session.write(scOk);
		} catch (ProtocolException ex) {
			// Protocol errors raised by the helpers pass through unchanged and keep their
			// localized message.
			throw ex;
		} catch (Exception ex) {
			// Only the message is logged, not the stack trace, before it is wrapped in a protocol
			// error for this request.
			log.error(ex.getMessage());
			throw new ProtocolException(ex.getMessage(), startChallenge.getSerial(), startChallenge.getSessionId(), startChallenge.getType(), startChallenge.getSubType());
		}
	}

	/**
	 * Hero tower entry requires the requested map to be the floor directly above the player's
	 * recorded hero tower floor, so floor 4 needs recorded floor 3. It also requires a stored
	 * enemy for that floor. This method itself charges no stamina and counts no attempt.
	 */
	private void challHeroTowerMap(StartChallenge data, WorldPlayer player) throws ProtocolException {
	    // 取出关卡
        int mapId = data.getMapId();
        // The null check comes before map.getNum() is read below.
        HeroTowerMap map = ServiceManager.getManager().getMapService().getHeroTowerMapById(mapId);
        if (map == null) {
            throw new ProtocolException(data, GameMessageService.getGameMessage(player.getLanguage(), "MAP_NFM_MESSAGE"));
        }
        //判断当前层数
        PlayerMapInfo info = ServiceManager.getManager().getPlayerMapService().getPlayerMapInfo(player.getId());
        if (map.getNum() - 1 != info.getHeroTowerFloor()) {
            throw new ProtocolException(data, GameMessageService.getGameMessage(player.getLanguage(), "MAP_NFM_MESSAGE"));
        }
        // The enemy is looked up by floor number; a floor with no stored enemy is refused.
        Integer enemy = info.getHeroTowerEnemy().get(map.getNum());
        if (enemy == null) {
            throw new ProtocolException(data, GameMessageService.getGameMessage(player.getLanguage(), "MAP_NFM_MESSAGE"));
        }
        ServiceManager.getManager().getPlayerMapService().createYYTBattle(player, mapId, enemy);
    }

    /**
     * 单打
     * 
     * @param data
     * @param player
     * @throws Exception
     */
    private void challSingleMap(StartChallenge data, WorldPlayer player) throws Exception {
        // 取出关卡
        int mapId = data.getMapId();
        // 获取关卡
        SingleMap singleMap = ServiceManager.getManager().getMapService().getSingleMap(mapId);
        // An unknown map id fails before any player state is read.
        if (null == singleMap) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MAP_NOT_FOUND"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
        // 获取玩家副本信息
        PlayerMap playerSingleMap = ServiceManager.getManager().getPlayerMapService().getPlayerMapByMapId(player.getId(), (byte) 1, singleMap.getId());
        // 进入时校验的是两种体力消耗之和
        int useVigor = singleMap.getPassConsume() + singleMap.getPlayConsume();
        // 需要开放等级
        int openlevel = singleMap.getLevel();
        // 当前玩家体力
        int vigor = player.getVigor();
        // 可以挑战的次数
        int canPassTimes = singleMap.getPassTimes();
        // 是否可以无限挑战
        boolean unlimited = singleMap.getPassTimes() == -1;

        // 检查等级
        if (player.getLevel() < openlevel) {
            // Open levels above 99 use a second message key and show the level minus 99, so an
            // open level of 105 fills {0} with 6 under SINGLEMAP_OPEN_LEVEL1.
            String openlevelStr = GameMessageService.getGameMessage(player.getLanguage(), "SINGLEMAP_OPEN_LEVEL");
            if (openlevel > 99) {
                openlevelStr = GameMessageService.getGameMessage(player.getLanguage(), "SINGLEMAP_OPEN_LEVEL1");
                openlevel = openlevel - 99;
            }
            openlevelStr = openlevelStr.replace("{0}", openlevel + "");
            throw new ProtocolException(openlevelStr, data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }

        // 检查体力
        if ((vigor - useVigor) < 0) {
            // Stamina must cover the pass and play costs together. With pass 4 and play 2, a
            // player with 5 is refused, even though only 2 is charged on entry.
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "VIGOR_LOW"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }

        // 超过挑战次数限制
        if (!unlimited && null != playerSingleMap) {
            // A pass limit of -1 skips this check, and so does a missing player map record, which
            // lets a first attempt through. Otherwise, with a limit of 3, a record showing 3
            // passes is refused.
            if (playerSingleMap.getPassTimes() >= canPassTimes) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "SINGLEMAP_PASS_LIMIT"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
            }
        }

        // 检查前置关卡
        if (!ServiceManager.getManager().getPlayerMapService().checkSingleMapPremise(player.getId(), singleMap)) {
            // The prerequisite is the last rule checked, and nothing has been charged when it
            // fails.
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "SINGLEMAP_PREV_LEVEL"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }

        // 消除配置里的用的体力
        player.useVigor(singleMap.getPlayConsume(), 95002);
        // Only the play cost is charged here; the stamina check above required enough for the pass
        // cost as well.
        player.inMap(singleMap.getId());
    }

    /**
     * 日常打
     * 
     * @param data
     * @param player
     * @throws Exception
     */
    private void challDailyMap(StartChallenge data, WorldPlayer player) throws Exception {
        // 取出关卡
        int mapId = data.getMapId();
        // 获取关卡
        DailyMap dailyMap = ServiceManager.getManager().getMapService().getDailyMap(mapId);
        if (null == dailyMap) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MAP_NOT_FOUND"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
        // 获取玩家副本信息
        PlayerMap playerMap = ServiceManager.getManager().getPlayerMapService().getPlayerMapByMapId(player.getId(), (byte) 2, dailyMap.getSection());
        // 进入时校验的是两种体力消耗之和
        int useVigor = dailyMap.getPassConsume() + dailyMap.getPlayConsume();
        // 需要开放等级
        int openlevel = dailyMap.getOpenLevel();
        // 当前玩家体力
        int vigor = player.getVigor();
        // 可以挑战的次数
        int canPassTimes = dailyMap.getPassTimes();
        // 是否可以无限挑战
        boolean unlimited = dailyMap.getPassTimes() == -1;

        // 检查等级
        if (player.getLevel() < openlevel) {
            String openlevelStr = GameMessageService.getGameMessage(player.getLanguage(), "SINGLEMAP_OPEN_LEVEL");
            if (openlevel > 99) {
                // This is the same open-level rule as for single maps: a level above 99 uses the
                // second key and shows the level minus 99.
                openlevelStr = GameMessageService.getGameMessage(player.getLanguage(), "SINGLEMAP_OPEN_LEVEL1");
                openlevel = openlevel - 99;
            }
            openlevelStr = openlevelStr.replace("{0}", openlevel + "");
            throw new ProtocolException(openlevelStr, data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }

        // 检查体力
        if ((vigor - useVigor) < 0) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "VIGOR_LOW"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }

        // 超过挑战次数限制
        if (!unlimited && null != playerMap) {
            // The attempt record was fetched by the map's section, not its id, so maps in one
            // section count against the same record. As with single maps, a limit of -1 or a
            // missing record skips this check.
            if (playerMap.getPassTimes() >= canPassTimes) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "SINGLEMAP_PASS_LIMIT"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
            }
        }

        // 消除配置里的用的体力
        player.useVigor(dailyMap.getPlayConsume(), 95001);
        // Unlike single maps, no prerequisite map is checked. The player enters by the requested
        // id, and the start is logged.
        player.inMap(mapId);
        GameLogService.secretStart(player.getId(), mapId);
    }

    /**
     * 爬塔
     * 
     * @param data
     * @param player
     * @throws Exception
     */
    private void challTowerMap(StartChallenge data, WorldPlayer player) throws Exception {
        // 取出关卡
        int mapId = data.getMapId();
        // 获取关卡
        TowerMap towerMap = ServiceManager.getManager().getMapService().getTowerMap(mapId);
        if (null == towerMap) { // 为空
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MAP_NOT_FOUND"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
        // 获取爬塔信息
        PlayerMapInfo pmi = ServiceManager.getManager().getPlayerMapService().getPlayerMapInfo(player.getId());
        // 楼层数量不对，不允许挑战
        if (pmi.getNowTowerFloor() != (towerMap.getFloorNum() - 1)) {
            // Only the floor one above the current one can be fought. With nowTowerFloor 4, floor
            // 5 is accepted and any other floor gets this error; after a reset, only floor 1 is
            // accepted.
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "SINGLEMAP_PREV_LEVEL"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
        // 不是正常关卡
        if (pmi.getTowerState() != 0) {
            // Any tower state other than 0 blocks entry.
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "TOWER_NOT_MAP"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
        // 检查进战次数
        if (pmi.getTowerPlayTimes() >= towerMap.getPassTimes()) {
            // Tower attempts are counted on the player's tower info, not per map. Unlike single
            // and daily maps, no -1 unlimited case is checked here.
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "SINGLEMAP_PASS_LIMIT"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
        // The attempt is counted at entry, before the battle's outcome is known, and no stamina is
        // charged for tower maps.
        pmi.setTowerPlayTimes(pmi.getTowerPlayTimes() + 1);

        player.inMap(mapId);
        GameLogService.towerStart(player.getId(), player.getLevel(), mapId);

        // This saves the incremented play count through the player's map service.
        ServiceManager.getManager().getPlayerMapService().update(pmi.getPlayerId());
    }

    /**
     * 培养地图
     * 
     * @param data
     * @param player
     * @throws Exception
     */
    private void challTrainMap(StartChallenge data, WorldPlayer player) throws Exception {
        // 取出关卡
        int mapId = data.getMapId();
        // 获取培养服务
        IPlayerTrainService playerTrainService = ServiceManager.getManager().getPlayerTrainService();
        // 获取玩家培养信息
        PlayerTrainMes playerTrainMes = playerTrainService.getPlayerTrainMes(player.getId());
        // 获取关卡信息
        TrainMap trainMap = playerTrainService.getTrainMapById(mapId);
        // 检查前置关卡
        if (null == trainMap || (trainMap.getParentId() != -1 && !playerTrainMes.getCompleteIds().contains(trainMap.getParentId()))) {
            // A parentId of -1 means the map has no prerequisite; otherwise the parent must be
            // among the player's completed ids. The null test comes first, so getParentId is never
            // called on a missing map, and a missing map is also reported as a prerequisite error.
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "TRAINMAP_PREV_LEVEL"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
        // 检查等级
        if (trainMap.getLevel() > player.getLevel()) {
            // The level check runs only once the map is known to exist.
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "LEVEL_NOT"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }

        player.inMap(mapId);
        // Training maps change no stamina and no attempt counter on entry.
        GameLogService.trainStar(player.getId(), player.getLevel(), mapId);
    }

}
