/*
 * Turns battle events into task-progress messages for the player's own server. Each public method
 * builds a condition string of keys, each ending in a comma, then passes it to synTaskInfo.
 * synTaskInfo is the only point that sends anything: it wraps the string, a count and a value in a
 * CrossCheckTask and sends it through the battle skeleton held by ServiceManager. The class keeps
 * no state between calls. The skeleton must already be set with ServiceManager.setBattleSkeleton
 * before any method here runs.
 */
package com.privelix.empire.battle.service;

import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.bean.WorldPlayer;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.CrossCheckTask;

import org.apache.log4j.Logger;

public class TaskService {

    Logger log = Logger.getLogger(TaskService.class);

    /**
     * 增加对应KEY 的任务
     * @param player
     * @param key
     */
    public void addKeyTask(WorldPlayer player,String key){
        // Same as reporting the key once, through the count-based overload.
        addKeyTaskCount(player,key,1);
    }

    /**
     * 增加对应KEY 的任务,KEY事件发生了多次
     * @param player
     * @param key
     * @param count
     */
    public void addKeyTaskCount(WorldPlayer player,String key,int count){
        // 同步任务与好友
        String condition="";
		// The trailing comma lets keys from several events join into one string; key "abc" becomes
		// "abc,".
		condition += key + ",";
        // The caller's count is sent as the number of occurrences; the value field is always 0
        // from this class.
        synTaskInfo(player,condition,count,0);
    }

    /**
     * 增加对应Key任务中的指定条件-带有关键字的任务
     * @param player
     * @param key  关键字
     * @param id 对应ID
     */
    public void addKeyTask(WorldPlayer player,String key,int id){
        // 同步任务与好友
        String condition="";
        // Sends the -1 entry and the id-specific entry together in one message; key "x" with id 7
        // gives "x*-1,x*7,".
        condition += key + "*-1,";
        condition += key + "*" + id + ",";
        synTaskInfo(player,condition,1,0);
    }

    /**
     * 大乱斗中未行动即死亡 任务
     * @param deader
     * @param battleMode
     */
    public void battleDeadTask(Combat deader, int battleMode) {
        String condition="";
        // Both conditions must hold: the combatant never acted and the mode is 3. Otherwise
        // nothing is sent.
        if (deader.getActionTimes() == 0 && battleMode == 3) {
            condition += "dldjy,";
            // 同步任务与好友
            synTaskInfo(deader.getPlayer(),condition,1,0);
        }
    }

    /**
     * 玩家杀死任意玩家 击杀 任务
     * @param shooter
     */
    public void battleKillTask(Combat shooter,int deadCamp,byte deadSex,boolean isSuicide, int battleChannel, int battleMode) {
        // Robots return before any message is built, so a robot's kills never reach task progress.
        if (shooter.isRobot()) { // 机器人直接退出
            return;
        }
        String condition="";
        // A suicide adds only this key and skips every kill key below, but the message is still
        // sent.
        if (isSuicide) {
        	condition += "suicide,";
        }else {
        	// The sex check runs whether or not the target was on the same camp.
        	if(shooter.getSex()!=deadSex){
        		condition += "jsyx,";
        	}
	        if (shooter.getCamp() != deadCamp) {
	            condition += "jsdf,";
	            // 对战牢笼1V1中击杀敌方积分
	            condition += "ylssd,";
                switch (battleMode) {
                    case 2:
                        // 天梯赛中击杀敌方积分
                        condition += "fhsd,";
                        // The kill-count key is added only from the second kill on; a kill count
                        // of 3 adds "fhs*3,".
                        if (shooter.getKillCount() > 1) {
                            condition += "fhs*" + shooter.getKillCount() + ",";
                        }
                        break;
                    case 3:
                        // 大乱斗中击杀敌方
                        condition += "dldsd,";
                        if (shooter.getKillCount() > 1) {
                            condition += "dlds*" + shooter.getKillCount() + ",";
                        }
                        break;
                    case 4:
                        // 对战中击杀敌方玩家
                        condition += "dzsd,";
                        break;
                    case 5:
                        condition += "wksd,";
                        break;
                    case 6:
                        condition += "djsd,";
                        break;
                    // Other modes add no mode-specific key, but the enemy-kill keys before and
                    // after still apply.
                    default:
                        break;
                }
	        
	            // Channel 3 adds its key for enemy kills in any mode. Example: different sex,
	            // enemy camp, mode 2, kill count 2, channel 1 gives
	            // "jsyx,jsdf,ylssd,fhsd,fhs*2,jsrw,jslj,".
	            if( battleChannel == 3 ){
	            	condition += "pwssd,";
	            }
	            
            }else {
            	// 对战中击杀友方
            	condition += "ksyf,";
            }
	        // 在对战、对战牢笼、大乱斗、天梯赛中击杀其他玩家
	        condition += "jsrw,";
	        // 在对战、对战牢笼、大乱斗、天梯赛中击杀玩家后等级变化
	        condition += "jslj,";
        }
        // 同步任务与好友
        synTaskInfo(shooter.getPlayer(),condition,1,0);
    }

    /**
     * 同步任务消息
     * @param player
     * @param content
     */
    private void synTaskInfo(WorldPlayer player,String content,int count,int val){
        // 同步任务与好友
        CrossCheckTask cct = new CrossCheckTask();
        cct.setPlayerId(player.getId());
        cct.setContent(content);
        cct.setCount(count);
        cct.setVal(val);
        // The target list holds only the player's server id, so the message goes to that one
        // server.
        ServiceManager.getManager().getBattleSkeleton().sendToServers(new String[]{player.getServerId()},cct);
    }

    /**
     * 地图击杀怪 任务
     * @param shooter
     */
    public void battleKillMonsterTask(Combat shooter,int monsterId) {
        String condition="";
        // Uses the same paired -1 and id form as the keyed addKeyTask; monster 5 gives
        // "kill*-1,kill*5,".
        condition += "kill*-1,";
        condition += "kill*" + monsterId + ",";
        // 同步任务与好友
        synTaskInfo(shooter.getPlayer(),condition,1,0);
    }

}
