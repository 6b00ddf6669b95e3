/*
 * Installs a battle-server configuration snapshot that arrives as one CrossSynBaseData message.
 * Each compressed payload is run through StringUtil.decompress and handed to the matching service
 * on the ServiceManager singleton. A few plain values go straight to the battle-attribute and team
 * services. All steps run in sequence inside one try block, so a failure part-way leaves the
 * earlier services updated and the later ones untouched. The exception is logged and not passed
 * back to the caller.
 */
package com.privelix.empire.battle.handler.battle;

import com.privelix.empire.battle.service.MeleeScore;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.battle.util.StringUtil;
import com.privelix.empire.protocol.data.battle.CrossSynBaseData;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.utils.JsonUtil;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class CrossSynBaseDataHandler implements IDataHandler {

    Logger log = Logger.getLogger(CrossSynBaseDataHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        CrossSynBaseData csbd = (CrossSynBaseData) data;
        try {
            ServiceManager manager = ServiceManager.getManager();
            manager.getBuffService().setBuffMap(StringUtil.decompress(csbd.getBuffData()));
            manager.getEffectService().setEffectMap(StringUtil.decompress(csbd.getEffectData()));
            manager.getGuaiService().setMonsterMap(StringUtil.decompress(csbd.getMonsterData()));
            manager.getIntegralService().setIntegralMap(StringUtil.decompress(csbd.getIntegralData()));
            manager.getPropsService().setPropsMap(StringUtil.decompress(csbd.getPropsData()));
            manager.getSkillService().setSkillMap(StringUtil.decompress(csbd.getSkillData()));
            manager.getHeroService().initData(StringUtil.decompress(csbd.getYxrankData()));
            String meleeScoreStr=StringUtil.decompress(csbd.getMeleeScore());
            // The melee score is the one payload parsed here rather than inside a service: the
            // decompressed text is read as JSON into a MeleeScore and stored on the manager
            // itself.
            MeleeScore meleeScore=(MeleeScore)JsonUtil.readValue(meleeScoreStr,MeleeScore.class);
            manager.setMeleeScore(meleeScore);
            manager.getMapService().setTeamMap(StringUtil.decompress(csbd.getTeamMap()));
            manager.getMapService().setBossMap(StringUtil.decompress(csbd.getBossMap()));
            manager.getMapService().setTeamWorldBossMap(StringUtil.decompress(csbd.getTeamWorldBossMap()));
            manager.getTrioRankMatchService().init(StringUtil.decompress(csbd.getTrioRankMatchConfig()));
            manager.getBattleAttributeService().init(csbd.getBattleAttribute());
            manager.getBattleAttributeService().setEscapeTime(csbd.getEscapeTime());
            manager.getBattleAttributeService().setEscapeItemRefreshTime(csbd.getEscapeItemRefreshTime());
            manager.getBattleAttributeService().setEscapeItemRefreshNum(csbd.getEscapeItemRefreshNum());
            manager.getBattleAttributeService().setEscapeBattleMaps(csbd.getEscapeBattleMaps());
            manager.getBattleAttributeService().setGhostMaxSkillNum(csbd.getGhostMaxSkillNum());
            manager.getBattleAttributeService().setGhostOwnLimitNum(csbd.getGhostOwnLimitNum());
            manager.getBattleAttributeService().setGhostInterval(csbd.getGhostInterval());
            manager.getGuildWarService().setScoreMap(StringUtil.decompress(csbd.getGuildWarScore()));
            manager.getBattleTeamService().setGhostOpenModeConfig(csbd.getGhostOpenMode());
            String monsterConfig=csbd.getMonsterMatchConfig();
            // A null or empty monster match config skips this step and leaves whatever ids the
            // service already holds. The value is a comma-separated id list, so "101,205" becomes
            // [101, 205]. An entry that is not an integer throws NumberFormatException, which
            // lands in the catch below after every other setting here has already been applied.
            if(StringUtils.isNotEmpty(monsterConfig)){
                List<Integer> monsterIds=Arrays.stream(monsterConfig.split(",")).map(Integer::valueOf).collect(Collectors.toList());
                manager.getBattleAttributeService().setMonsterMatchIds(monsterIds);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            log.error(ex, ex);
        }
    }
}
