/*
 * Answers a cross-server request for robot players at a given level. handle passes the level, the
 * number wanted and the ids already in use to getRobotList. That method picks unused robots known
 * to the robot service, gathers each one's profile, gear and ranking data into parallel lists, and
 * packs them into a CrossSynRobotOk. handle then stamps the local server id and the requested
 * level on the reply and sends it through the room skeleton. When no robot is available, nothing
 * is sent.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.room.CrossSynRobot;
import com.privelix.empire.protocol.data.room.CrossSynRobotOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.server.service.impl.RobotService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/*
 * 接受同步机器人
 */

public class CrossSynRobotHandler implements IDataHandler {
    Logger log = Logger.getLogger(CrossSynRobotHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        CrossSynRobot csr = (CrossSynRobot)data;
        
        try {
            //组包
            CrossSynRobotOk csrOk = getRobotList(csr.getLevel(),csr.getNeedSize(),csr.getNowids());
            // A null result means there are no robots at this level, or none outside the given
            // ids, and the request gets no reply at all.
            if(null != csrOk) {
                // getRobotList leaves the server id and level unset, so both are filled in here
                // before sending.
                csrOk.setServerId(Server.config.getServerId());
                csrOk.setSynLevel(csr.getLevel());
                ServiceManager.getManager().getRoomSkeleton().send(csrOk);
            }
        }catch(Exception ex) {
            log.error(ex,ex);
        }
        
    }

    /**
     * 取出该等级下不在nowIds中的机器人，最多needSize个，没有可用机器人时返回null
     */
    private CrossSynRobotOk getRobotList(int robotLevel, int needSize,int[] nowIds) {
        RobotService robotService = ServiceManager.getManager().getRobotService();
        PlayerService playerService = ServiceManager.getManager().getPlayerService();
        //判断机器人
        Set<Integer> robotSet = robotService.getRobotList(robotLevel);
        // Only level 15 gets robots created on demand: if the robot service has none there,
        // creatRobot(15) is called and the set is fetched again. Any other level with no robots
        // falls through to the null return.
        if(robotLevel == 15 && (null == robotSet || robotSet.size() == 0)) {
            //没有1-15的机器人
            robotService.creatRobot(15);
            robotSet = robotService.getRobotList(robotLevel);
        }
        // After the refetch the set can still be null or empty, so it is checked again here.
        if(null != robotSet && robotSet.size()>0) {
            Set<Integer> nowidset = new HashSet<Integer>();
            for(Integer pid:nowIds) {
                nowidset.add(pid);
            }
            // Removing ids from a new HashSet leaves the robot service's own set untouched. For
            // example, robots {3, 7, 9} with nowIds {7} leave {3, 9} as candidates.
            Set<Integer> newSet = new HashSet<Integer>(robotSet);
            newSet.removeAll(nowidset);
            // If every robot at this level is already in use, there is nothing to offer and null
            // is returned.
            if(newSet.size()  < 1) {
                return null;
            }
            
            // These lists are filled in lockstep, one entry per chosen robot, so index i in every
            // array of the reply describes the same robot.
            List<Integer> playerId = new ArrayList<Integer>();
            List<String> name = new ArrayList<String>();	
            List<Byte> sex = new ArrayList<Byte>();
            List<Integer> level = new ArrayList<Integer>();
            List<Integer> sportsLevel = new ArrayList<Integer>();
            List<Integer> sportsExp = new ArrayList<Integer>();
            List<Integer> battlePalyNum = new ArrayList<Integer>();
            List<Integer> battleWinNum = new ArrayList<Integer>();
            List<Boolean> has1V1 = new ArrayList<Boolean>();
            List<Integer> headId = new ArrayList<Integer>();
            List<Integer> faceId = new ArrayList<Integer>();
            List<Integer> bodyId = new ArrayList<Integer>();
            List<Integer> weaponId = new ArrayList<Integer>();
            List<Integer> wingId = new ArrayList<Integer>();
            List<String> weaponJson = new ArrayList<String>();
            List<Integer> weaponLevel = new ArrayList<Integer>();
            List<Integer> vipLevel = new ArrayList<Integer>();
            List<String> title = new ArrayList<String>();
            List<Integer> fighting = new ArrayList<Integer>();
            List<String> petJson = new ArrayList<String>();
            List<Integer> matchId = new ArrayList<Integer>();
            List<Integer> matchLevel = new ArrayList<Integer>();
            // HashSet iteration order is unspecified, so when more robots are free than needed,
            // which ones get chosen is not fixed.
            for(Integer  robotId:newSet) {
                WorldPlayer player = playerService.getWorldPlayerById(robotId);
                // Robot ids with no world player record are skipped without using up the requested
                // count.
                if(null == player) {
                    continue;
                }
                // The count is decremented before each robot is added. With needSize 2, the first
                // two robots leave it at 1 and 0 and are added; the third drives it to -1 and
                // stops the loop. A needSize of 0 or less adds none, yet a reply with empty arrays
                // is still returned.
                if(--needSize < 0)break;
                playerId.add(robotId);
                name.add(player.getName());
                sex.add(player.getSex());
                level.add(player.getLevel());
                // The tournament level and tournament integral fill the reply's sports level and
                // sports exp fields.
                sportsLevel.add(player.getPlayer().getTournamentLevel());
                sportsExp.add(player.getPlayer().getTournamentIntegral());
                battlePalyNum.add(player.getPlayer().getBattlePalyNum());
                battleWinNum.add(player.getPlayer().getBattleWinNum());
                has1V1.add(player.isHas1V1());
                headId.add(player.getHeadId());
                faceId.add(player.getFaceId());
                bodyId.add(player.getBodyId());
                weaponId.add(player.getWeaponId());
                wingId.add(player.getWingId());
                weaponJson.add(player.getWeapon().getPropertyJson());
                weaponLevel.add(player.getWeaponLevel());
                vipLevel.add((int) player.getVIPLevel());
                title.add(player.getPlayerTitle());
                fighting.add(player.getFighting());
                petJson.add(player.getPetJson());
                matchId.add(player.getMatchId());
                // Match level is looked up per robot from the trio rank match service rather than
                // read from the player object.
                matchLevel.add(ServiceManager.getManager().getTrioRankMatchService().getPlayerTrioRankMatchInfo(player).getMatchLevel());
                
            }
            CrossSynRobotOk csrOk = new CrossSynRobotOk();
            // Each list is converted through ServiceUtils into the array type the packet expects,
            // keeping the order from the loop.
            csrOk.setPlayerId(ServiceUtils.getInts(playerId.toArray()));
            csrOk.setName(ServiceUtils.getStrings(name.toArray()));
            csrOk.setSex(ServiceUtils.getBytes(sex.toArray()));
            csrOk.setLevel(ServiceUtils.getInts(level.toArray()));
            csrOk.setSportsLevel(ServiceUtils.getInts(sportsLevel.toArray()));
            csrOk.setSportsExp(ServiceUtils.getInts(sportsExp.toArray()));
            csrOk.setBattlePalyNum(ServiceUtils.getInts(battlePalyNum.toArray()));
            csrOk.setBattleWinNum(ServiceUtils.getInts(battleWinNum.toArray()));
            csrOk.setHas1V1(ServiceUtils.getBooleans(has1V1.toArray()));
            csrOk.setHeadId(ServiceUtils.getInts(headId.toArray()));
            csrOk.setFaceId(ServiceUtils.getInts(faceId.toArray()));
            csrOk.setBodyId(ServiceUtils.getInts(bodyId.toArray()));
            csrOk.setWeaponId(ServiceUtils.getInts(weaponId.toArray()));
            csrOk.setWingId(ServiceUtils.getInts(wingId.toArray()));
            csrOk.setWeaponJson(ServiceUtils.getStrings(weaponJson.toArray()));
            csrOk.setWeaponLevel(ServiceUtils.getInts(weaponLevel.toArray()));
            csrOk.setVipLevel(ServiceUtils.getInts(vipLevel.toArray()));
            csrOk.setTitle(ServiceUtils.getStrings(title.toArray()));
            csrOk.setFighting(ServiceUtils.getInts(fighting.toArray()));
            csrOk.setPetJson(ServiceUtils.getStrings(petJson.toArray()));
            csrOk.setMatchId(ServiceUtils.getInts(matchId.toArray()));
            csrOk.setMatchLevel(ServiceUtils.getInts(matchLevel.toArray()));
            return csrOk;
        }
        return null;
    }

}
