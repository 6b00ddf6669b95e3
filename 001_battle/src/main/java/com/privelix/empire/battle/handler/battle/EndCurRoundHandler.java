/*
 * Closes a player's turn in a turn-based battle and starts the next one. Under the battle team's
 * lock, handle records the player's run and settles each combat that left the scene as killed by
 * its recorded shooter. It then picks the next acting combat and broadcasts a CanStartCurRound
 * packet with shared random numbers, a state snapshot, time-bar values and the new wind, before
 * resetting per-turn combat state. The two helpers compare invisibility, blindness and pierce
 * flags from an EndCurRound packet with server-side buffs.
 */
package com.privelix.empire.battle.handler.battle;

import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.BuffInfo;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.service.BattleTeamService;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.battle.util.ServiceUtils;
import com.privelix.empire.protocol.data.battle.CanStartCurRound;
import com.privelix.empire.protocol.data.battle.EndCurRound;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class EndCurRoundHandler implements IDataHandler {

    Logger log = Logger.getLogger("battle");

    @Override
    public void handle(AbstractData data) throws Exception {
        EndCurRound endCurRound = (EndCurRound) data;
        int battleId = endCurRound.getBattleId();
        int playerId = endCurRound.getPlayerId();
        try {
            BattleTeamService battleTeamService = ServiceManager.getManager().getBattleTeamService();
            BattleTeam battleTeam = battleTeamService.getBattleTeam(battleId);
            // A battle id with no team ends the call with no reply and no sync.
            if (null == battleTeam) {
                return;
            }
            // Settling, drawing random numbers and resetting turn state all happen while holding
            // the battleTeam monitor, which the other battle handlers also lock.
            synchronized (battleTeam) {
                battleTeamService.playerRun(battleId, playerId);
                // Settlement runs only while a round is marked active and the game is not over.
                // Because setCurRound(false) runs at the end, a repeat packet skips this block
                // unless something sets the flag again.
                if (battleTeam.isCurRound() && !battleTeamService.gameOver(battleTeam)) {
                    Set<Integer> combatOnline = new HashSet<>();
                    for (Combat combat : battleTeam.getAllCombatList()) {
                        if (combat.isRobot() || combat.isLost() || combat.isKillLine()) {
                            continue;
                        }
                        if (combat.isDead() && battleTeam.getNumMode() != 1) {
                            continue;
                        }
                        combatOnline.add(combat.getId());
                    }
                    List<Integer> outOfSceneList = battleTeam.getOutOfSceneList();
                    List<Combat> deadList=new ArrayList<>();
                    //判断被自己杀的
                    int shootPlayerId =0;
                    Combat sCombat=null;
                    // Each out-of-scene combat is charged to battleTeam.getShootId, and entries
                    // whose victim or shooter combat is missing are skipped. Kills by another
                    // combat are settled at once. A self-kill is deferred, and only the last one
                    // is kept because sCombat is overwritten.
                    for (int entry : outOfSceneList) {
                        Combat combat = battleTeam.getCombat(entry);
                        shootPlayerId = battleTeam.getShootId(entry);
                        Combat shootcombat = battleTeam.getCombat(shootPlayerId);
                        if (combat == null || shootcombat == null) {
                            continue;
                        }
                        if (shootPlayerId != entry){
                        //不是自杀时，立即结算击杀
                            combat.combatDead();
                            try {
                                // deadList is reused, so it is cleared and refilled with the one
                                // victim before each sync; a failure is logged and the loop goes
                                // on.
                                deadList.clear();
                                deadList.add(combat);
                                shootcombat.addBuryNum();
                                battleTeam.synDeadInfo(shootcombat,deadList);
                            } catch (Exception e) {
                                e.printStackTrace();
                                log.error(e, e);
                            }
                        }else {
                            //自杀的放到最后结算
                            sCombat=combat;
                        }
                        // Game over is checked after every entry. Returning here leaves
                        // outOfSceneList uncleared, sends no round start and skips syncBattleInfo.
                        if (battleTeamService.gameOver(battleTeam)) {
                            return;
                        }
                    }
                    // For a self-kill getShootId returns the victim's own id, so the victim gets
                    // the bury count and is also the killer passed to synDeadInfo.
                    if (sCombat != null) {
                        shootPlayerId = battleTeam.getShootId(sCombat.getId());
                        Combat shootcombat = battleTeam.getCombat(shootPlayerId);
                        sCombat.combatDead();
                        try {
                            deadList.clear();
                            deadList.add(sCombat);
                            shootcombat.addBuryNum();
                            battleTeam.synDeadInfo(shootcombat,deadList);
                        } catch (Exception e) {
                            e.printStackTrace();
                            log.error(e, e);
                        }
                    }
                    outOfSceneList.clear();
                    battleTeam.sendData();
                    CanStartCurRound canStartCurRound;
                    canStartCurRound = new CanStartCurRound();
                    canStartCurRound.setBattleId(battleId);
                    Combat actionCombat = battleTeamService.getActionCombat(battleId);
                    // With no combat able to act, the game is ended here and no round-start packet
                    // goes out.
                    if (null == actionCombat) {
                        ServiceManager.getManager().getBattleTeamService().gameOver(battleTeam);
                        return;
                    }
                    canStartCurRound.setPlayerId(actionCombat.getId());
                    canStartCurRound.setHurtFloat(actionCombat.getHurtFloat());
                    //给随机数
                    int[] battleRand = new int[10];
                    for (int i = 0; i < 10; i++) {
                        battleRand[i] = ServiceUtils.getRandomNum(0, 10001);
                    }
                    canStartCurRound.setBattleRand(battleRand);
                    battleTeam.setBattleRand(battleRand);

                    Collection<Combat> allCombatList = battleTeam.getAllCombatList();
                    int size = allCombatList.size();

                    // The snapshot arrays are parallel: index i describes the same combat in every
                    // array, in getAllCombatList iteration order, and HP is sent as a string.
                    int[] playerIds = new int[size];
                    String[] nowHP = new String[size];

                    int[] nowSP = new int[size];
                    int[] oldCTB = new int[size];
                    int[] nowCTB = new int[size];
                    int i = 0;
                    for (Combat combat : allCombatList) {
                        playerIds[i] = combat.getId();
                        nowHP[i] = String.valueOf(combat.getNowHP());
                        nowSP[i] = combat.getNowSP();
                        oldCTB[i] = combat.getOldCTB();
                        nowCTB[i] = combat.getNowCTB();
                        i++;
                    }
                    canStartCurRound.setPlayerIds(playerIds);
                    canStartCurRound.setNowHP(nowHP);
                    canStartCurRound.setNowSP(nowSP);
                    canStartCurRound.setOldCTB(oldCTB);
                    canStartCurRound.setNowCTB(nowCTB);
                    canStartCurRound.setMinCTBTime(battleTeam.getMinCTBTime());
                    // Each combat's time-bar reduction is ceil(minCTBTime × CTBSpeed / 1000), so
                    // minCTBTime 333 with speed 1001 gives ceil(333.333) = 334. The wind buff
                    // loses the smallest value over all combats. An empty combat list would leave
                    // it at Integer.MAX_VALUE.
                    int minReduceCTB = Integer.MAX_VALUE;
                    for (Combat combat : allCombatList) {
                        int ctbTime = (int) Math.ceil(battleTeam.getMinCTBTime() * combat.getCTBSpeed() / 1000D);
                        minReduceCTB = Math.min(minReduceCTB, ctbTime);
                    }
                    //移除风buffCTB时间
                    battleTeam.removeWindBuffCTB(minReduceCTB);
                    //刷新风
                    battleTeam.createWind();
                    canStartCurRound.setWind(battleTeam.getWind());
                    canStartCurRound.setWindSkillId(battleTeam.getWindSkillId());
                    //发送回调
                    for (Combat combat : battleTeam.getCombatList()) {
                        combat.setCurRound(false);
                        if (combat.isLost() || combat.isRobot()) {
                            continue;
                        }
                        combat.getPlayer().sendData(canStartCurRound);
                    }
                    battleTeam.addData(canStartCurRound);

                    //玩家回合结束时重置宠物可以攻击的状态 以及buff影响状态，同时重置挂在的buff
                    for (Combat combat : allCombatList) {
                        combat.setPetCanAtk(false);
                        combat.setFreezeRun(false);
                        combat.revertBuffTime(battleTeam, (int) Math.ceil(battleTeam.getMinCTBTime() * combat.getCTBSpeed() / 1000D));
                        //恢复回合增益buff
                        combat.revertBoutEffect(1);
                        //被动技能
                        ServiceManager.getManager().getSkillService().passiveSkill(combat, battleTeam, battleRand);
                    }
                    battleTeam.setCurRound(false);
                    battleTeam.setRoundTime(System.currentTimeMillis());

                    //发送道具buff效果
                    ServiceManager.getManager().getPropsService().sendPropsByBattleTeam(battleTeam);
                }
            }
            // Battle info is synced outside the lock, on every path that does not return early.
            battleTeam.syncBattleInfo();

        } catch (Exception ex) {
            log.error(ex, ex);
        }
    }

    /**
     * Returns true when every id in sourceSet is also in targetSet, and fails fast when the source
     * is larger. {1,2} against {1,2,3} gives true; {1,4} against {1,2,3} gives false.
     */
    public boolean isSetEquals(Set<Integer> sourceSet, Set<Integer> targetSet) {
        if (sourceSet.size() > targetSet.size()) {
            return false;
        }
        for (int id : sourceSet) {
            if (!targetSet.contains(id)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true at the first checked combat whose client-reported flags conflict with server
     * state. That means a pierce flag of 1 on a player combat, or an invisibility or blindness
     * buff the client reported as 0. Missing or dead combats are skipped, and a null playerIds
     * returns false. Index i of each array must describe playerIds[i].
     */
    public boolean checkBuffStatus(BattleTeam battleTeam, EndCurRound endCurRound, int playerId) {
        int[] playerIds = endCurRound.getPlayerIds();
        if (playerIds == null) {
            return false;
        }
        int[] buffTypeYS = endCurRound.getBuffTypeYS();
        int[] buffTypeZM = endCurRound.getBuffTypeZM();
        int[] chuantou = endCurRound.getChuantou();
        List<BuffInfo> buffList;
        boolean flag = false;
        int ys = 0;
        int zm = 0;
        for (int i = 0; i < playerIds.length; i++) {
            try {
                Combat combat = battleTeam.getCombat(playerIds[i]);
                if (combat == null || combat.isDead()) {
                    continue;
                }
                if (chuantou[i]==1 && combat.isPlayer()) {
                    flag = true;
                    log.info("穿透属性在正常玩家身上pid : " + playerIds[i] + ",sendid : " + playerId);
                    return flag;
                }
                // ys and zm are reset for each combat so one combat's buffs cannot mark the next.
                ys=0;
                zm=0;
                buffList = combat.getBuffList();
                for (BuffInfo buffInfo : buffList) {
                    if (buffInfo == null) {
                        continue;
                    }
                    //buff实体类型 5,隐身；24,致盲
                    if (buffInfo.getBuffType() == 5) {
                        ys = 1;
                        if (buffTypeYS[i] == 0) {
                            log.info("buffTypeYS ,buffInfo id : " + buffInfo.getBuffId() + ",Duration : " + buffInfo.getDuration() + ",Time : " + buffInfo.getTime() + ",Interval : " + buffInfo.getInterval());
                        }
                    }
                    if (buffInfo.getBuffType() == 24) {
                        zm = 1;
                        if (buffTypeZM[i] == 0) {
                            log.info("buffTypeZM ,buffInfo id : " + buffInfo.getBuffId() + ",Duration : " + buffInfo.getDuration() + ",Time : " + buffInfo.getTime() + ",Interval : " + buffInfo.getInterval());
                        }
                    }
                }
                if (buffTypeYS[i] == 0 && ys == 1) {
                    flag = true;
                    log.info("隐身或致盲状态不对pid : " + playerIds[i] + ",sendid : " + playerId + ",ys : " + ys + ",buffTypeYS : " + buffTypeYS[i] + ",zm : " + zm + ".buffTypeZM : " + buffTypeZM[i]);
                    return flag;
                }
                if (buffTypeZM[i] == 0 && zm == 1) {
                    flag = true;
                    log.info("隐身或致盲状态不对pid : " + playerIds[i] + ",sendid : " + playerId + ",ys : " + ys + ",buffTypeYS : " + buffTypeYS[i] + ",zm : " + zm + ".buffTypeZM : " + buffTypeZM[i]);
                    return flag;
                }
            } catch (Exception e) {
                // A failure for one index, such as a chuantou or buff array shorter than
                // playerIds, is logged with both lengths and the loop moves on to the next combat.
                e.printStackTrace();
                log.info("player lenght : " + playerIds.length + ",chuantou lenght : " + chuantou.length);
                log.error(e, e);
            }
        }
        return flag;
    }
}
