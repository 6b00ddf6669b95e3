/*
 * Keeps the registry of live battles, both as a concurrent map keyed by battle id and as a list
 * for callers that walk every battle, and drives each battle from creation to settlement.
 * createBattleTeam builds and registers a battle, enBattleTeam admits combatants, and the entry
 * that fills the roster triggers startBattle, which sends the per-channel start packet. During
 * play, sort and getActionCombat advance the action bars and pick who acts next. gameOver applies
 * the rules of the battle mode to find a winner, then runs the channel's settlement (integral,
 * boss rewards, guild war or team contest records), removes the battle, and syncs results to the
 * game servers. Per-battle changes lock on the BattleTeam object, and guild war results lock on a
 * per-guild object from getSynObject.
 */
package com.privelix.empire.battle.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.privelix.empire.battle.bean.BattleInfo;
import com.privelix.empire.battle.bean.BattleRecord;
import com.privelix.empire.battle.bean.BattleRecordMes;
import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.BossMap;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.bean.CombatComparator;
import com.privelix.empire.battle.bean.GuildFightInfo;
import com.privelix.empire.battle.bean.GuildMes;
import com.privelix.empire.battle.bean.GuildWarRecord;
import com.privelix.empire.battle.bean.GuildWarRecordMes;
import com.privelix.empire.battle.bean.HeroBattleRecord;
import com.privelix.empire.battle.bean.Integral;
import com.privelix.empire.battle.bean.IntegralRecord;
import com.privelix.empire.battle.bean.Monster;
import com.privelix.empire.battle.bean.TeamMap;
import com.privelix.empire.battle.bean.TeamRankRecord;
import com.privelix.empire.battle.bean.TeamWorldBoss;
import com.privelix.empire.battle.bean.TeamWorldBossMap;
import com.privelix.empire.battle.bean.WorldBoss;
import com.privelix.empire.battle.bean.WorldPlayer;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.battle.thread.BattleTeamThread;
import com.privelix.empire.battle.util.DateUtil;
import com.privelix.utils.JsonUtil;
import com.privelix.empire.battle.util.ServiceUtils;
import com.privelix.empire.protocol.data.battle.AIControlCommon;
import com.privelix.empire.protocol.data.battle.CrossCreateBattle;
import com.privelix.empire.protocol.data.battle.CrossGameOver;
import com.privelix.empire.protocol.data.battle.CrossMingxingTeam;
import com.privelix.empire.protocol.data.battle.EndCurRound;
import com.privelix.empire.protocol.data.battle.FinishLoading;
import com.privelix.empire.protocol.data.battle.GameOver;
import com.privelix.empire.protocol.data.battle.Pass;
import com.privelix.empire.protocol.data.battle.PlayerLose;
import com.privelix.empire.protocol.data.worldboss.MakePairOk;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class BattleTeamService {

 public final static int SIGN_MAP = 1;
 
 /**
  * Values 2 to 4 match the type keys that addIntegralRecord derives from numMode 1, 2 and 3 when
  * it files records under RECORD_INTEGRAL.
  */
 public final static int INTEGRAL_1V1 = 2;
 
 public final static int INTEGRAL_2V2 = 3;
 
 public final static int INTEGRAL_3V3 = 4;
 
 public final static int INTEGRAL = 5;
 
 public final static int BOSS_MAP = 6;
 
 /**
  * Values 0 to 2 match the state codes that addRecord and crossRecord write per combatant: 0 for a
  * normal finish, 1 for a lost connection, 2 for a forced quit.
  */
 public static final int NORMAL = 0;
 
 public static final int LOST = 1;
 
 public static final int QUIT = 2;
 
 public static final int STRONG_32 = 1;
 
 public static final int STRONG_16 = 2;
 
 public static final int STRONG_8 = 3;
 
 public static final int STRONG_4 = 4;
 
 public static final int STRONG_2F = 5;
 
 public static final int STRONG_2 = 6;
 
 public static final int STRONG_FOUR = 7;
 
 public static final int STRONG_THREE = 8;
 
 public static final int STRONG_TWO = 9;
 
 public static final int STRONG_ONE =10;
 

 /**
  * Redis hash keys: GUILD_MES is read by getGuildMes per guild id, and the two GUILD_WAR_FIGNT
  * keys receive guild war records and their message content, each under an id taken from the
  * table-id counter.
  */
 public static final String GUILD_MES = "GUILD:MES";
 
 public static final String GUILD_WAR_FIGNT_MES = "GUILD:WAR:FIGHT:MES";
 
 public static final String GUILD_WAR_FIGNT_CONTENT = "GUILD:WAR:FIGHT:CONTENT";
 
 
 
 private Logger log = Logger.getLogger(BattleTeamService.class);
 
 /**
  * Lookup by battle id for every entry point that receives a battleId. It must hold the same
  * battles as battleTeamList; createBattleTeam adds to both and deleteBattleTeam removes from
  * both.
  */
 private Map<Integer, BattleTeam> battleTeamMap;
 
 /**
  * The same battles as battleTeamMap, in creation order. getBattleTeamList hands it out, and
  * worldBossOver and teamWorldBossOver walk it backwards because gameOver can remove entries while
  * they iterate.
  */
 private List<BattleTeam> battleTeamList;
 
 /**
  * Hash keyed by map id; each value is a JSON array of TeamRankRecord written by recordMapRecord
  * and read back by getMapRecordList.
  */
 public final static String RECORD_TEAM_MAP = "RECORD:TEAM:MAP";
 
 /**
  * Hash keyed by the type string "2", "3" or "4"; each value is a JSON array of IntegralRecord
  * kept by addIntegralRecord.
  */
 public final static String RECORD_INTEGRAL = "RECORD:INTEGRAL";
 
 /**
  * Hash keyed by guild id holding one GuildFightInfo as JSON, read by getGuildFightInfo and
  * written by updateGuildFightInfo.
  */
 public final static String GUILDWAR_STAGE_THREE = "GUILDWAR:STAGE:THREE";
 
 /**
  * Set of result strings shaped "day_guildId_warIndex_result", where result is 1 for a win and 0
  * for a loss; guildGameOver adds them and checkPromotion counts a guild's entries for the current
  * day.
  */
 public final static String GUILDWAR_GAMEOVER_RESULT = "GUILDWAR:GAMEOVER:RESULT";
 
 /**
  * One lock object per guild id, created lazily under synLock by getSynObject. Nothing in this
  * class removes entries, so the map grows with each distinct guild id seen.
  */
 private static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();
 
 private static final Object synLock = new Object();
 
 /**
  * Raw configuration text parsed on every isInGhostMode call; "-1" turns the mode off for all
  * channels.
  */
 private String ghostOpenModeConfig = "-1";
 
 
 public BattleTeamService(){
  // Concurrent collections let the battle thread iterate the list while request handlers add and
  // remove battles at the same time.
  battleTeamMap = new ConcurrentHashMap<>();
  battleTeamList = new CopyOnWriteArrayList<>();
 }
 
 /**
  * 开启战斗线程
  */
 public void start(){
  // Each call starts another thread running BattleTeamThread, so this is expected to be called
  // once per service instance.
  Thread t = new Thread(new BattleTeamThread());
  t.setName("BattleTeamService-Thread");
  t.start();
 }
 
 /**
  * 获得battle队列
  * @return
  */
 public List<BattleTeam> getBattleTeamList(){
  // Returns the live list, not a copy; callers see battles added or removed afterwards.
  return battleTeamList;
 }
 
 /**
  * 创建队伍
  * @return
  */
 public int createBattleTeam(CrossCreateBattle ccb){
  // Pairs player ids with room ids by position, stopping at the shorter array. Example: roomId {5,
  // 6} and playerId {11, 12, 13} give {11→5, 12→6}; player 13 gets no room and synGameOverInfo
  // later reports room 0 for it.
  Map<Integer, Integer> map =new HashMap<Integer, Integer>();
  for(int i=0;i<ccb.getRoomId().length;i++){
   if(ccb.getPlayerId().length>i){
    map.put(ccb.getPlayerId()[i], ccb.getRoomId()[i]);
   }
  }
  // The battle id comes from the request, so the caller chooses it; registering a second battle
  // under an id already in use replaces the map entry but leaves both objects in the list.
  BattleTeam battleTeam = new BattleTeam(ccb.getBattleId());
  // Only the first server id is kept; the boss lookups below and the world boss filters in
  // worldBossOver use this one value.
  String serverId = ccb.getServerId()[0]; 
  battleTeam.setServerId(serverId);
  battleTeam.setMapId(ccb.getMapId());
  battleTeam.setRoomId(ccb.getRoomId());
  battleTeam.setNumMode(ccb.getNumMode());
  battleTeam.setBattleMode(ccb.getBattleMode());
  battleTeam.setBattleChannel(ccb.getBattleChannel());
  // The expected roster size is the number of player ids, and enBattleTeam starts the battle when
  // the combat list reaches exactly this count.
  battleTeam.setPlayerNum(ccb.getPlayerId().length);
  battleTeam.setNovice(ccb.getIsNovice());
  battleTeam.setSchedule(ccb.getSchedule());
  battleTeam.setPidAndRid(map);
  battleTeam.setGuildWarIndex(ccb.getGuildWarIndex());
  // Sets the battle's fail time per channel. Channels 4 and 12 use the boss event's own end time,
  // 5 and 6 use the map's completion minutes, 8 and 9 allow fifteen minutes, and 11 also swaps in
  // a random escape map. Other channels leave the fail time at whatever BattleTeam starts with.
  switch(battleTeam.getBattleChannel()){
  case 4:{
    ServiceManager manager = ServiceManager.getManager();
    WorldBoss boss = manager.getBossService().getWorldBoss(battleTeam.getServerId(), ccb.getMapId());
    battleTeam.setFailTime(boss.getOverTime());
    break;
  }
  case 5:
  case 6:{
    ServiceManager manager = ServiceManager.getManager();
    TeamMap teamMap = manager.getMapService().getTeamMapById(ccb.getMapId());
    battleTeam.setMapNum(teamMap.getMapNum());
    // completeTime is in minutes and is converted to milliseconds from now; for example 10 minutes
    // adds 10 × 60 × 1000 = 600000 ms.
    battleTeam.setFailTime(System.currentTimeMillis()+teamMap.getCompleteTime()*60*1000);
    break;
  }
  //公会战
  case 8:
   // 1000 × 60 × 15 = 900000 ms, fifteen minutes after creation.
   battleTeam.setFailTime(System.currentTimeMillis()+1000*60*15);
   break;
  //战团赛
  case 9:
   battleTeam.setFailTime(System.currentTimeMillis()+1000*60*15);
   break;
  case 11:{
   BattleAttributeService baService = ServiceManager.getManager().getBattleAttributeService(); 
   // The map id sent by the requester is replaced here, so later map lookups for channel 11 use
   // the randomly chosen escape map.
   battleTeam.setMapId(baService.getRandomEscapeBattleMap());
   battleTeam.setFailTime(System.currentTimeMillis()+ baService.getEscapeTime()*60*1000);
   battleTeam.setEscapeItemRefreshNum(baService.getEscapeItemRefreshNum());
   break;
  }
  case 12:{
   ServiceManager manager = ServiceManager.getManager();
   TeamWorldBoss teamWorldBoss = manager.getTeamWorldBossService().getTeamWorldBoss();
   battleTeam.setFailTime(teamWorldBoss.getOverTime());
   break;
  }
  }
  // startBattle on the BattleTeam runs before the battle is registered, so no other thread can
  // find it by id until its setup is done.
  battleTeam.startBattle();
  battleTeamMap.put(battleTeam.getBattleId(), battleTeam);
  battleTeamList.add(battleTeam);
  // Logs the participants only for guild war battles (channel 8); other channels do nothing in
  // this call.
  saveGuildWarLog(battleTeam.getBattleId(),battleTeam.getBattleChannel(),ccb.getPlayerId(),ccb.getRoomId());
  return battleTeam.getBattleId();
 }
 
 private void saveGuildWarLog(int battleId,int channel,int[] playerId,int[] roomId){
  try{
   // Builds a comma-joined id list, for example {11, 12, 13} becomes "11,12,13". The log line
   // reads roomId[1], so a guild war request with fewer than two rooms throws, and the catch only
   // prints the stack trace.
   if(channel == 8){
    String pidStr = "";
    for(int pid : playerId){
     if(pidStr.length() > 0){
      pidStr = pidStr + ",";
     }
     pidStr = pidStr + pid;
    }
    log.info("guild war ,battleid is : "+battleId+",room one is : "+roomId[0]+",roomId one is : "+roomId[1]+",pidStr is : "+pidStr);
   }
  }catch(Exception e){
   e.printStackTrace();
  }
 }
 
 /**
  * 角色进入战斗
  */
 public void enBattleTeam(int battleId,WorldPlayer player,int camp,boolean isRobot,int guildBossId,int bossNowHP){
  // Creates a Combat for the player and adds it to the battle; the entry that fills the roster
  // starts the battle. An unknown battle id is printed to standard output and ignored.
  BattleTeam battleTeam = battleTeamMap.get(battleId);
  if(null == battleTeam){
   System.out.println("无法找到相应的 battleId:"+battleId);
   return;
  }
  // Locking on the battle makes the captain check, the enter and the roster-size check atomic, so
  // two players entering together cannot both start the battle or both see the roster as full.
  synchronized (battleTeam) {
   Combat combat =null;
   // Robots in novice battles get fixed stats (attack 120, defence 40, max HP 1200) written onto
   // the player before the Combat copies them.
   if(battleTeam.isNovice()&&isRobot){
    player.setAttack(120);
    player.setDefend(40);
    player.setMaxHP(1200);
   }
   //队长模式
   if(battleTeam.getBattleMode()==4){
    // In battle mode 4 the first combatant to enter each camp becomes captain; any later entrant
    // sees an existing captain in its camp and joins as a regular member.
    List<Combat> combatList = battleTeam.getCombatList();
    boolean isCaptain = true;
    for (Combat combat2 : combatList) {
     if(combat2.getCamp()==camp&&combat2.isCaptain()){
      isCaptain = false;
      break;
     }
    }
    //队长.
    combat = new Combat(player,camp,battleTeam.getBattleChannel(),battleTeam.getBattleMode(),isCaptain);
   }else{
    combat = new Combat(player,camp,battleTeam.getBattleChannel(),battleTeam.getBattleMode(),false);
   }
   // The inspire bonus added on the next line is player.getInspire()/100 in integer division, so
   // 250 adds 2 and values below 100 add nothing.
   combat.setRobot(isRobot);
   // 加鼓舞
   combat.setInspire(combat.getInspire()+player.getInspire()/100);
   battleTeam.enter(combat);
   // startBattle runs while this thread still holds the battle lock; it locks the same object
   // again, which Java allows because monitors are reentrant.
   if(battleTeam.getCombatList().size() == battleTeam.getPlayerNum()){
    //开始战斗
    startBattle(battleId,guildBossId,bossNowHP);
   }
  }
 }
 
 /**
  * 创建世界BOSS战斗Combat
  * @param battleId
  * @return
  */
 public Combat createWorldBoss(int battleId){
  // Builds the world boss combatant for a channel 4 battle and adds it to the battle. Returns null
  // when the battle is missing or belongs to another channel.
  BattleTeam battleTeam = battleTeamMap.get(battleId);
  if(null == battleTeam){
   return null;
  }
  if(battleTeam.getBattleChannel() !=4){
   return null;
  }
  // create combat
  ServiceManager manager = ServiceManager.getManager();
  BossMap bossMap = manager.getMapService().getBossMapById(battleTeam.getMapId());
  List<Map<String, Integer>> bossPosList = bossMap.getMonsterPos();
  // Only the first monster position of the boss map is used; its "id" selects the monster
  // template.
  Map<String, Integer> bossPos = bossPosList.get(0);
  Monster boss = manager.getGuaiService().getGuaiById(bossPos.get("id"));
  WorldBoss worldBoss = manager.getBossService().getWorldBoss(battleTeam.getServerId(),battleTeam.getMapId());
  // The boss joins camp 1. Its level, attack and max HP come from the server-wide WorldBoss for
  // this server and map, so every battle against the same boss starts with the same numbers.
  Combat combat = new Combat(boss,1);
  combat.setRobot(true);
  combat.setWorldBoss(true);
  combat.setBossMapId(battleTeam.getMapId());
  combat.setMonsterServer(battleTeam.getServerId());
  combat.setLevel(worldBoss.getBossLevel());
  combat.setBaseATK(worldBoss.getBossATK());
  combat.setBaseHP(worldBoss.getBossMaxHP());
  battleTeam.enter(combat);
  return combat;
 }
 
 /**
  * 创建组队世界BOSS战斗Combat
  * @param battleId
  * @return
  */
 public Combat createTeamWorldBoss(int battleId){
  // Same steps as createWorldBoss, but only for channel 12 and with stats taken from the single
  // shared TeamWorldBoss, so no server or map key is involved.
  BattleTeam battleTeam = battleTeamMap.get(battleId);
  if(null == battleTeam){
   return null;
  }
  if(battleTeam.getBattleChannel() !=12){
     return null;
  }
  // create combat
  ServiceManager manager = ServiceManager.getManager();
  TeamWorldBossMap bossMap = manager.getMapService().getTeamWorldBossMapById(battleTeam.getMapId());
  List<Map<String, Integer>> bossPosList = bossMap.getMonsterPos();
  Map<String, Integer> bossPos = bossPosList.get(0);
  Monster boss = manager.getGuaiService().getGuaiById(bossPos.get("id"));
  TeamWorldBoss teamWorldBoss =manager.getTeamWorldBossService().getTeamWorldBoss();
  Combat combat = new Combat(boss,1);
  combat.setRobot(true);
  combat.setTeamWorldBoss(true);
  combat.setBossMapId(battleTeam.getMapId());
  combat.setMonsterServer(battleTeam.getServerId());
  combat.setLevel(teamWorldBoss.getBossLevel());
  combat.setBaseATK(teamWorldBoss.getBossATK());
  combat.setBaseHP(teamWorldBoss.getBossMaxHP());
  battleTeam.enter(combat);
  return combat;
 }
 
 public Combat createGuildBoss(int battleId, int bossId,int nowHP){
  // Creates a guild boss for channel 7 from the given template id and gives it the caller's
  // current HP, so damage from earlier fights carries into this one. Returns null for a missing
  // battle or another channel.
  BattleTeam battleTeam = battleTeamMap.get(battleId);
  if(null == battleTeam){
   return null;
  }
  if(battleTeam.getBattleChannel() != 7){
   return null;
  }
  // create combat
  ServiceManager manager = ServiceManager.getManager();
  Monster boss = manager.getGuaiService().getGuaiById(bossId);
  Combat combat = new Combat(boss,1);
  combat.setRobot(true);
  // nowHP is applied after construction, overriding whatever HP the template gives the new
  // combatant.
  combat.setNowHP(nowHP);
  battleTeam.enter(combat);
  return combat;
 }
 
 /**
  * 创建怪物人物
  * @param battleId
  * @return
  */
 public List<Combat> createMonsterCombat(int battleId){
  // Adds every monster listed in the team map, placed at its posX/posY and put in camp 1, and
  // returns them in map order. getBattleTeam is not null-checked here, so the caller must pass a
  // registered battle id.
  BattleTeam bossBattleTeam = this.getBattleTeam(battleId);
  List<Combat> monsterList;
  synchronized (bossBattleTeam) {
   GuaiService guaiService = ServiceManager.getManager().getGuaiService();
   TeamMap map = ServiceManager.getManager().getMapService().getTeamMapById(bossBattleTeam.getMapId());
   monsterList = new ArrayList<>();
   
   //.添加所有怪物
   List<Map<String, Integer>> bossPosList = map.monsterPos();
   // Each entry of monsterPos must carry "id", "posX" and "posY".
   for (Map<String, Integer> m : bossPosList) {
    Monster guai = guaiService.getGuaiById(m.get("id"));
    Combat combat = new Combat(guai,1);
    combat.setRobot(true);
    combat.setX(m.get("posX"));
    combat.setY(m.get("posY"));
    bossBattleTeam.enter(combat);
    monsterList.add(combat);
   }
  }  
  return monsterList;
 }
 
 public void worldBossOver(int mapId,String serverId){
  // The boss counts as killed when its shared HP for this server and map is zero or below.
  boolean killed=ServiceManager.getManager().getBossService().getBossNowHP(serverId, mapId)<=0;
  // Walking from the end keeps the remaining indexes valid when gameOver removes the current
  // battle from the list. Each battle has its own try block, so one failure is logged and the loop
  // continues with the rest.
  for (int i=battleTeamList.size()-1;i>=0;i--) {
   try {
    BattleTeam battleTeam = battleTeamList.get(i);
    if(battleTeam.getBattleChannel()==4&&battleTeam.getMapId()==mapId&&battleTeam.getServerId().equals(serverId)){
     for(Combat combat:battleTeam.getCombatList()){
      // A boss killed in another fight is dead in this one too, so the game-over check ends it.
      if(killed&&combat.isWorldBoss()){
       combat.setDead(true);
      }
     }
     // gameOver is called for every matching battle, killed or not; it settles only those its own
     // rules see as finished.
     gameOver(battleTeam);
    }
   } catch (Exception e) {
    log.error(e,e);
   }
  }
 }
 
 /**
  * 组队世界boss结束
  * @param kill
  */
 public void teamWorldBossOver(boolean kill){
  // Ends every team world boss battle (channel 12): with kill true each monster is marked dead,
  // otherwise each player is marked dead, so the death checks in gameOver find one side wiped out.
  for(int i=battleTeamList.size()-1;i>=0;i--){
   try {
    BattleTeam battleTeam = battleTeamList.get(i);
    if(battleTeam.getBattleChannel()==12){
     for(Combat combat:battleTeam.getCombatList()){
      // Example: kill = false marks every non-monster dead and leaves the boss alive, so the
      // battle ends with the boss side winning under the mode 7 rules.
      if((kill&&combat.isMonster())||(!kill&&!combat.isMonster())){
       combat.setDead(true);
      }
     }
     gameOver(battleTeam);
    }
   } catch (Exception e) {
    log.error("",e);
   }
  }
 }
 
 /**
  * 开始战斗
  * @param battleId
  */
 private void startBattle(int battleId,int guildBossId,int bossNowHP){
  // Builds the start packet from the full roster and sends it to each connected human. The packet
  // type depends on the channel: boss map rooms (5, 6), world boss (4), team world boss (12),
  // guild boss (7), or the general room packet for every other channel.
  BattleTeam battleTeam = battleTeamMap.get(battleId);
  synchronized (battleTeam) {
   List<Combat> combatList = battleTeam.getCombatList();
   // playerCount is taken before any monster or boss is created below, so the player arrays cover
   // only the combatants who entered through enBattleTeam.
   int playerCount = combatList.size();
   int[] playerCamp = new int[playerCount];
   int[] playerId = new int[playerCount];
   String[] serverId = new String[playerCount];
   String[] playerName = new String[playerCount];
   String[] playerTitle = new String[playerCount];
   String[] playerGuild = new String[playerCount];
   int[] playerLevel = new int[playerCount];
   int[] playerSex = new int[playerCount];
   int[] maxHP = new int[playerCount];
   int[] maxPF = new int[playerCount];
   int[] maxSP = new int[playerCount];
   int[] attack = new int[playerCount];
   int[] crit = new int[playerCount];
   int[] defence = new int[playerCount];
   int[] injuryFree = new int[playerCount];
   int[] wreckDefense = new int[playerCount];
   int[] reduceCrit = new int[playerCount];
   int[] power = new int[playerCount];
   int[] armor = new int[playerCount];
   int[] constitution = new int[playerCount];
   int[] agility = new int[playerCount];
   int[] lucky = new int[playerCount];
   int[] inspire = new int[playerCount];
   int[] winRate = new int[playerCount];
   int[] fighting = new int[playerCount];
   int[] headId = new int[playerCount];
   int[] faceId = new int[playerCount];
   int[] bodyId = new int[playerCount];
   int[] weaponId = new int[playerCount];
   int[] wingId = new int[playerCount];
   // Equipment ids from all combatants are flattened into one list in roster order, not split per
   // player.
   List<Integer> itemId = new ArrayList<>();
   String[] skillId= new String[playerCount];
   int[] playerBuffCount=new int[playerCount];
   int[] buffId = new int[playerCount];
   String[] petAnimation = new String[playerCount];
   short[] petAdvancedLevel = new short[playerCount];
   int[] petGift=new int[playerCount];
   int[] battleTimes = new int[playerCount];
   int[] winTimes = new int[playerCount];
   int[] streakTimes = new int[playerCount];
   int[] segmentLevel = new int[playerCount];
   int[] tournamentLevel = new int[playerCount];
   int[] teamId = new int[playerCount];
   String[] teamName = new String[playerCount];
   String[] url = new String[playerCount];
   int[] colour = new int[playerCount];
   int[] bodyColour = new int[playerCount];
   boolean[] isCaptain = new boolean[playerCount];
   int[] footmark=new int[playerCount];
   ServiceManager manager = ServiceManager.getManager();
   IRedisService redisService = manager.getRedisService();
   
   // All arrays are parallel: index i describes combatList.get(i).
   for (int i = 0; i < playerCount; i++) {
     
    Combat combat = combatList.get(i);
    WorldPlayer player = combat.getPlayer();
    
    //.婚姻效果
    int[] marryBuffId = player.getMarryBuffId();
    // Marriage buffs are applied to the combatant itself before its stats are copied into the
    // arrays below.
    for (Integer bId : marryBuffId) {
     manager.getEffectService().addBuff(battleTeam, combat, combat, bId);
    }
    
    //.无限鞭尸buff
    if(battleTeam.getBattleMode()==5){
     // Battle mode 5 puts buff 7004 on every combatant and reports it in buffId; in other modes
     // buffId stays 0.
     buffId[i]=7004;
     manager.getEffectService().addBuff(battleTeam, combat, combat, 7004);
    }
    
    playerCamp[i] = combat.getCamp();
    playerId[i] = combat.getId();
    serverId[i] = player.getServerId();
    playerName[i] = combat.getName();
    playerTitle[i] = combat.getTitle();
    playerGuild[i] = combat.getGuildName();
    playerLevel[i] = combat.getLevel();
    playerSex[i] = combat.getSex();
    maxHP[i] = (int)combat.getMaxHP();
    maxPF[i] = combat.getMaxPH();
    maxSP[i] = combat.getMaxSP();
    attack[i] = combat.getAttack();
    crit[i] = combat.getCrit();
    defence[i] = combat.getDefense();
    injuryFree[i] = combat.getInjuryFree();
    wreckDefense[i] = combat.getWreckDefense();
    reduceCrit[i] = combat.getReduceCrit();
    power[i] = combat.getForce();
    armor[i] = combat.getArmor();
    constitution[i] = combat.getPhysique();
    agility[i] = combat.getAgility();
    lucky[i] = combat.getLuck();
    inspire[i] = player.getInspire();
    winRate[i]=player.getWinRate();
    fighting[i]=combat.getFighting();
    headId[i] = player.getHeadId();
    faceId[i] = player.getFaceId();
    bodyId[i] = player.getBodyId();
    weaponId[i] = player.getWeaponId();
    wingId[i] = player.getWingId();
    // battle中所有装备
    itemId.addAll(combat.getPropsId());
    skillId[i]=player.getSkillId();
    playerBuffCount[i]=0;
    petAnimation[i]=player.getPetAnimation();
    petAdvancedLevel[i] = player.getPetAdvancedLevel();
    petGift[i] = player.getPetGift();
    
    battleTimes[i] = player.getRankWeekBTimes(); //本周总场数
    winTimes[i] = player.getRankWeekWTimes();//本周胜场数
    streakTimes[i] = player.getRankWeekStreak();//本周连胜数
    segmentLevel[i] = player.getRankLevel();//本周段位
    tournamentLevel[i] = player.getSportsLevel();//锦标赛段位
    footmark[i] = player.getFootmark();
    int pteamId = player.getTeamId();
    // Team data is read from Redis for every player, but it is used only in channel 9; channel 8
    // reports the guild war index as the team id, and other channels report team 0 with empty name
    // and url.
    String hashValue = redisService.getHashValue("TEAM:MES:KEY", String.valueOf(pteamId));
    if(battleTeam.getBattleChannel()==9&&hashValue !=null){
     Map<String, Object> tempMap = JsonUtil.parseMap(hashValue);
     teamId[i] = pteamId;
     teamName[i] = (String)((tempMap.get("name") ==null)?"":tempMap.get("name"));
     url[i] = (String)((tempMap.get("url") ==null)?"":tempMap.get("url"));
    }else if(battleTeam.getBattleChannel()==8){
     teamId[i] = battleTeam.getGuildWarIndex();
     teamName[i] = "";
     url[i] = "";
    }else{
     teamId[i] = 0;
     teamName[i] = "";
     url[i] = "";
    }
    
    // isCaptain is filled only in battle mode 4; in other modes every entry stays false.
    if(battleTeam.getBattleMode() == 4){
     isCaptain[i] = combat.isCaptain();
    }
    colour[i] = player.getHeadColour();
    bodyColour[i] = player.getBodyColour();
   }
   AbstractData data;
   // Boss map rooms (channels 5 and 6) create their monsters at this point, so the monster list
   // exists only once the whole roster has entered.
   if(battleTeam.getBattleChannel() ==6||battleTeam.getBattleChannel() ==5){
    List<Combat> guaiList = createMonsterCombat(battleId);
    int guaiCount = guaiList.size();
    int[] guaiBattleId = new int[guaiCount];
    int[] guaiId = new int[guaiCount];
    for (int i = 0; i < guaiList.size(); i++) {
     Combat combatGuai = guaiList.get(i);
     guaiBattleId[i] = combatGuai.getId();
     guaiId[i] = combatGuai.getMonsterId();
    }
    data = new com.privelix.empire.protocol.data.bossmaproom.MakePairOk();
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setBattleId(battleId);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setMapId(battleTeam.getMapId());
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setPlayerCount(playerCount);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setPlayerId(playerId);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setServerId(serverId);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setPlayerName(playerName);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setPlayerTitle(playerTitle);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setPlayerGuild(playerGuild);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setPlayerLevel(playerLevel);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setPlayerSex(playerSex);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setMaxHP(maxHP);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setMaxPF(maxPF);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setMaxSP(maxSP);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setAttack(attack);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setCrit(crit);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setDefence(defence);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setInjuryFree(injuryFree);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setWreckDefense(wreckDefense);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setReduceCrit(reduceCrit);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setPower(power);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setArmor(armor);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setConstitution(constitution);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setAgility(agility);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setLucky(lucky);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setHeadId(headId);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setFaceId(faceId);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setBodyId(bodyId);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setWeaponId(weaponId);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setWingId(wingId);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setItemId(ServiceUtils.getInts(itemId.toArray()));
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setSkillId(skillId);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setPlayerBuffCount(playerBuffCount);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setBuffId(buffId);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setPetAnimation(petAnimation);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setPetGift(petGift);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setPetAdvancedLevel(petAdvancedLevel);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setGuaiBattleId(guaiBattleId);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setGuaiId(guaiId);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setTournamentLevel(tournamentLevel);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setColour(colour);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setBodycolour(bodyColour);
    ((com.privelix.empire.protocol.data.bossmaproom.MakePairOk) data).setFootmark(footmark);
   }else if(battleTeam.getBattleChannel() == 4){
    // The world boss is created here and adds itself to the combat list after the player arrays
    // were filled; the guai arrays below describe just that one boss.
    Combat boss = createWorldBoss(battleId);
    data = new MakePairOk();
    ((MakePairOk) data).setBattleId(battleId);
    ((MakePairOk) data).setMapId(battleTeam.getMapId());
    ((MakePairOk) data).setPlayerCount(playerCount);
    ((MakePairOk) data).setPlayerId(playerId);
    ((MakePairOk) data).setPlayerName(playerName);
    ((MakePairOk) data).setPlayerTitle(playerTitle);
    ((MakePairOk) data).setPlayerGuild(playerGuild);
    ((MakePairOk) data).setPlayerLevel(playerLevel);
    ((MakePairOk) data).setPlayerSex(playerSex);
    ((MakePairOk) data).setMaxHP(maxHP);
    ((MakePairOk) data).setMaxPF(maxPF);
    ((MakePairOk) data).setMaxSP(maxSP);
    ((MakePairOk) data).setAttack(attack);
    ((MakePairOk) data).setCrit(crit);
    ((MakePairOk) data).setDefence(defence);
    ((MakePairOk) data).setInjuryFree(injuryFree);
    ((MakePairOk) data).setWreckDefense(wreckDefense);
    ((MakePairOk) data).setReduceCrit(reduceCrit);
    ((MakePairOk) data).setPower(power);
    ((MakePairOk) data).setArmor(armor);
    ((MakePairOk) data).setConstitution(constitution);
    ((MakePairOk) data).setAgility(agility);
    ((MakePairOk) data).setLucky(lucky);
    ((MakePairOk) data).setInspire(inspire);
    ((MakePairOk) data).setHeadId(headId);
    ((MakePairOk) data).setFaceId(faceId);
    ((MakePairOk) data).setBodyId(bodyId);
    ((MakePairOk) data).setWeaponId(weaponId);
    ((MakePairOk) data).setWingId(wingId);
    ((MakePairOk) data).setItemId(ServiceUtils.getInts(itemId.toArray()));
    ((MakePairOk) data).setSkillId(skillId);
    ((MakePairOk) data).setPlayerBuffCount(playerBuffCount);
    ((MakePairOk) data).setBuffId(buffId);
    ((MakePairOk) data).setPetAnimation(petAnimation);
    ((MakePairOk) data).setPetAdvancedLevel(petAdvancedLevel);
    ((MakePairOk) data).setPetGift(petGift);
    ((MakePairOk) data).setColour(colour);
    ((MakePairOk) data).setBodycolour(bodyColour);
    // World boss, team world boss and guild boss packets carry exactly one guai entry, the boss
    // created just above.
    int guaiCount = 1;
    int[] guaiBattleId = new int[guaiCount];
    int[] guaiId = new int[guaiCount];
    int[] guaiMaxHP = new int[guaiCount];
    int[] guaiNowHP = new int[guaiCount];
    int[] guaiAttack = new int[guaiCount];
    int[] guaiLevel = new int[guaiCount];
    for (int i = 0; i < guaiCount; i++) {
     Combat combatGuai = boss;
     guaiBattleId[i] = combatGuai.getId();
     guaiId[i] = combatGuai.getMonsterId();
     guaiMaxHP[i] = (int)combatGuai.getMaxHP();
     guaiNowHP[i] = (int)combatGuai.getNowHP();
     guaiAttack[i] = combatGuai.getAttack();
     guaiLevel[i] = combatGuai.getLevel();
    }
    ((MakePairOk) data).setGuaiBattleId(guaiBattleId);
    ((MakePairOk) data).setGuaiId(guaiId);
    ((MakePairOk) data).setGuaiMaxHP(guaiMaxHP);
    ((MakePairOk) data).setGuaiNowHP(guaiNowHP);
    ((MakePairOk) data).setGuaiAttack(guaiAttack);
    ((MakePairOk) data).setGuaiLevel(guaiLevel);
    ((MakePairOk) data).setFootmark(footmark);
   }else if(battleTeam.getBattleChannel() == 12){
    // Team world boss packets send the boss HP as strings (built with String.valueOf) rather than
    // int arrays, so HP values are not cut by the int cast used in the other boss packets.
    Combat boss = createTeamWorldBoss(battleId);
    data = new com.privelix.empire.protocol.data.teamworldboss.MakePairOk();
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setBattleId(battleId);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setMapId(battleTeam.getMapId());
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setPlayerCount(playerCount);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setPlayerId(playerId);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setServerId(serverId);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setPlayerName(playerName);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setPlayerTitle(playerTitle);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setPlayerGuild(playerGuild);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setPlayerLevel(playerLevel);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setPlayerSex(playerSex);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setMaxHP(maxHP);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setMaxPF(maxPF);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setMaxSP(maxSP);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setAttack(attack);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setCrit(crit);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setDefence(defence);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setInjuryFree(injuryFree);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setWreckDefense(wreckDefense);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setReduceCrit(reduceCrit);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setPower(power);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setArmor(armor);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setConstitution(constitution);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setAgility(agility);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setLucky(lucky);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setInspire(inspire);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setHeadId(headId);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setFaceId(faceId);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setBodyId(bodyId);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setWeaponId(weaponId);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setWingId(wingId);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setItemId(ServiceUtils.getInts(itemId.toArray()));
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setSkillId(skillId);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setPlayerBuffCount(playerBuffCount);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setBuffId(buffId);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setPetAnimation(petAnimation);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setPetAdvancedLevel(petAdvancedLevel);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setPetGift(petGift);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setColour(colour);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setBodycolour(bodyColour);
    int guaiCount = 1;
    int[] guaiBattleId = new int[guaiCount];
    int[] guaiId = new int[guaiCount];
    // String.valueOf keeps whatever type getMaxHP and getNowHP return, without casting to int.
    String[] guaiMaxHP = new String[guaiCount];
    String[] guaiNowHP = new String[guaiCount];
    int[] guaiAttack = new int[guaiCount];
    int[] guaiLevel = new int[guaiCount];
    for (int i = 0; i < guaiCount; i++) {
     Combat combatGuai = boss;
     guaiBattleId[i] = combatGuai.getId();
     guaiId[i] = combatGuai.getMonsterId();
     guaiMaxHP[i] = String.valueOf(combatGuai.getMaxHP());
     guaiNowHP[i] = String.valueOf(combatGuai.getNowHP());
     guaiAttack[i] = combatGuai.getAttack();
     guaiLevel[i] = combatGuai.getLevel();
    }
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setGuaiBattleId(guaiBattleId);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setGuaiId(guaiId);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setGuaiMaxHP(guaiMaxHP);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setGuaiNowHP(guaiNowHP);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setGuaiAttack(guaiAttack);
    ((com.privelix.empire.protocol.data.teamworldboss.MakePairOk) data).setFootmark(footmark);
   }else if(battleTeam.getBattleChannel() == 7){
    // The guild boss takes guildBossId and bossNowHP, which enBattleTeam passes through from its
    // caller.
    Combat boss = createGuildBoss(battleId, guildBossId, bossNowHP);
    data = new com.privelix.empire.protocol.data.guild.MakePairOk();
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setBattleId(battleId);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setMapId(battleTeam.getMapId());
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setPlayerCount(playerCount);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setPlayerId(playerId);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setPlayerName(playerName);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setPlayerTitle(playerTitle);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setPlayerGuild(playerGuild);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setPlayerLevel(playerLevel);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setPlayerSex(playerSex);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setMaxHP(maxHP);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setMaxPF(maxPF);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setMaxSP(maxSP);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setAttack(attack);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setCrit(crit);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setDefence(defence);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setInjuryFree(injuryFree);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setWreckDefense(wreckDefense);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setReduceCrit(reduceCrit);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setPower(power);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setArmor(armor);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setConstitution(constitution);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setAgility(agility);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setLucky(lucky);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setInspire(inspire);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setHeadId(headId);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setFaceId(faceId);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setBodyId(bodyId);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setWeaponId(weaponId);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setWingId(wingId);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setItemId(ServiceUtils.getInts(itemId.toArray()));
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setSkillId(skillId);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setPlayerBuffCount(playerBuffCount);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setBuffId(buffId);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setPetAnimation(petAnimation);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setPetAdvancedLevel(petAdvancedLevel);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setPetGift(petGift);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setColour(colour);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setBodycolour(bodyColour);
    int guaiCount = 1;
    int[] guaiBattleId = new int[guaiCount];
    int[] guaiId = new int[guaiCount];
    int[] guaiMaxHP = new int[guaiCount];
    int[] guaiNowHP = new int[guaiCount];
    int[] guaiAttack = new int[guaiCount];
    for (int i = 0; i < guaiCount; i++) {
     Combat combatGuai = boss;
     guaiBattleId[i] = combatGuai.getId();
     guaiId[i] = combatGuai.getMonsterId();
     guaiMaxHP[i] = (int)combatGuai.getMaxHP();
     guaiNowHP[i] = (int)combatGuai.getNowHP();
     guaiAttack[i] = combatGuai.getAttack();
    }
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setGuaiBattleId(guaiBattleId);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setGuaiId(guaiId);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setGuaiMaxHP(guaiMaxHP);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setGuaiNowHP(guaiNowHP);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setGuaiAttack(guaiAttack);
    ((com.privelix.empire.protocol.data.guild.MakePairOk) data).setFootmark(footmark);
   }else{
    // Every channel not handled above, including guild war (8) and the team contest (9), uses the
    // room packet, which also carries camps, ranking data, team info and captains.
    data = new com.privelix.empire.protocol.data.room.MakePairOk();
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setBattleId(battleId);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setBattleMode(battleTeam.getBattleMode());
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setBattleChannel(battleTeam.getBattleChannel());
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setSchedule(battleTeam.getSchedule());
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setMapId(battleTeam.getMapId());
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setPlayerCount(playerCount);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setPlayerCamp(playerCamp);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setPlayerId(playerId);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setServerId(serverId);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setPlayerName(playerName);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setPlayerTitle(playerTitle);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setPlayerGuild(playerGuild);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setPlayerLevel(playerLevel);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setPlayerSex(playerSex);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setMaxHP(maxHP);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setMaxPF(maxPF);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setMaxSP(maxSP);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setAttack(attack);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setCrit(crit);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setDefence(defence);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setInjuryFree(injuryFree);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setWreckDefense(wreckDefense);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setReduceCrit(reduceCrit);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setPower(power);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setArmor(armor);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setConstitution(constitution);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setAgility(agility);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setLucky(lucky);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setWinRate(winRate);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setFighting(fighting);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setHeadId(headId);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setFaceId(faceId);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setBodyId(bodyId);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setWeaponId(weaponId);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setWingId(wingId);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setItemId(ServiceUtils.getInts(itemId.toArray()));
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setSkillId(skillId);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setPlayerBuffCount(playerBuffCount);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setBuffId(buffId);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setPetAnimation(petAnimation);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setPetAvancedLevel(petAdvancedLevel);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setPetGift(petGift);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setBattleTimes(battleTimes);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setWinTimes(winTimes);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setStreakTimes(streakTimes);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setSegmentLevel(segmentLevel);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setTournamentLevel(tournamentLevel);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setTeamId(teamId);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setTeamName(teamName);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setUrl(url);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setColour(colour);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setBodyColour(bodyColour);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setIsCaptain(isCaptain);
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setFootmark(footmark);
    // For team contest battles past the first schedule, an in-progress entry keyed by battle id is
    // written to HERO:TEAMID:BATTLEING with the two room ids; battleGameOver deletes it when the
    // battle settles.
    if(battleTeam.getBattleChannel() == 9 && battleTeam.getSchedule() > 1){
     BattleInfo battleInfo = new BattleInfo();
     battleInfo.setTeamId1(battleTeam.getRoomId()[0]);
     battleInfo.setTeamId2(battleTeam.getRoomId()[1]);
     battleInfo.setSchedule(battleTeam.getSchedule());
     try {
      redisService.addHash("HERO:TEAMID:BATTLEING", String.valueOf(battleTeam.getBattleId()), JsonUtil.getJsonString(battleInfo));
     } catch (JsonProcessingException e) {
      log.error(e,e);
     }
    }
    ((com.privelix.empire.protocol.data.room.MakePairOk) data).setMonsterId(manager.getBattleAttributeService().getRandomMonsterId());
   }
   // The packet is handed to the battle through addData before it is sent to the players.
   battleTeam.addData(data);
   //　操作权
   for (Combat player : battleTeam.getCombatList()) {
    // Lost players and robots receive nothing. Each recipient's shake time is reset to the moment
    // the packet goes out.
    if(!player.isLost()&&!player.isRobot()){
     player.setShakeTime(System.currentTimeMillis());
     player.getPlayer().sendData(data);
    }
   }
  }
 }
 
 /**
  * 获取战斗
  * @return
  */
 public BattleTeam getBattleTeam(int battleId){
  // Returns null for an unknown or already deleted battle id.
  return battleTeamMap.get(battleId);
 }
 
 
 /**
  * 删除战斗
  * @return
  */
 public void deleteBattleTeam(BattleTeam battleTeam){
  // Removes the battle from both registries; gameOver calls this from a finally block, so a battle
  // is removed even when settlement throws.
  battleTeamMap.remove(battleTeam.getBattleId());
  battleTeamList.remove(battleTeam);
 }
 
 /**
  * 玩家准备
  * @param battleId
  * @param playerId
  */
 public void ready(int battleId,int playerId){
  // Unknown battle ids are ignored.
  BattleTeam battleTeam = battleTeamMap.get(battleId);
  if(null != battleTeam){
   battleTeam.ready(playerId);
  }
 }
 
 /**
  * 判断是否可以开始游戏
  * @param battleId
  * @return
  */
 public boolean isReady(int battleId){
  // True when every combatant is a robot, lost, or has status 2; an empty roster also returns
  // true. No null check is made, so the battle id must be registered.
  BattleTeam battleTeam = battleTeamMap.get(battleId);
  synchronized (battleTeam) {
   List<Combat> combatList = battleTeam.getCombatList();
   for (Combat combat : combatList) {
        // The first combatant that fails all three tests makes the result false at once.
        if (combat.isRobot() || combat.isLost() || combat.getStatus() == 2) {
     continue;
    }
    return false;
   }
  }
  return true;
 }
 
 public void sort(BattleTeam battleTeam){
  // Advances every combatant's action bar by the time the fastest living, connected combatant
  // needs to reach 10000, then sorts the roster with CombatComparator. getActionPlayer on the
  // battle then picks the actor from the sorted list.
  List<Combat> combatList = battleTeam.getCombatList();
  //  设置行动条. 最小时间 
  int minCTBTime = 999999999;
  for (Combat combat : combatList) {
   combat.initRound();
   // Time to fill the bar is (10000 − nowCTB) / speed × 1000 plus any frozen amount. Example:
   // nowCTB 7000, speed 50, freeze 0 gives 3000 / 50 × 1000 = 60000.
   float time = ((float)(10000-combat.getNowCTB())/(float)combat.getCTBSpeed())*1000;
   time+=combat.getFreezeCTB();
   int mimTime =(int) Math.ceil(time);
   // Dead and lost combatants are left out of the minimum, but their bars still advance in the
   // second loop. If none qualify the minimum stays 999999999.
   if(!combat.isDead()&&!combat.isLost()&&mimTime<minCTBTime){
    minCTBTime = mimTime;
   }
  }
  //  保存最小行动条
  battleTeam.setMinCTBTime(minCTBTime);
  //  根据最小时间给每一个角色设置行动条, 消除或添加冻结时间
  int mimCTB = minCTBTime;
  // Each combatant's bar moves by remCTB; frozen CTB absorbs the movement first, and only the
  // remainder is added to nowCTB.
  for (Combat combat : combatList) {
   combat.setOldCTB(combat.getNowCTB());
   // Example: minimum 60000 with speed 50 gives ceil(60000 × 50 / 1000) = 3000; with freeze 1000
   // the freeze drops to 0 and nowCTB grows by 2000.
   int remCTB =  (int) Math.ceil(mimCTB*combat.getCTBSpeed()/1000f);
   if(combat.getFreezeCTB()>=remCTB){
    combat.setFreezeCTB(combat.getFreezeCTB()-remCTB);
   }else{
    int mimTime = remCTB-combat.getFreezeCTB();
    combat.setFreezeCTB(0);
    combat.setNowCTB(combat.getNowCTB()+mimTime);
   }
   // Skill timers count down by the same minimum time, but only for living combatants that are not
   // monsters.
   if(!combat.isMonster()&&!combat.isDead()){
    combat.reduceSkillTime(minCTBTime);
   }
  }
  //  排序
  Comparator<Combat> ascComparator = new CombatComparator();
  // The sort locks the combat list itself, so other code that locks the same list does not see it
  // half sorted.
  synchronized (combatList) {
   Collections.sort(combatList, ascComparator);
  }
 }
 
 
 /**
  * 获得行动者
  */
 public Combat getActionCombat(int battleId){
  // Ends the previous actor's turn and picks the next one. Returns null when the battle is missing
  // or no actor is found after sorting.
  BattleTeam battleTeam = battleTeamMap.get(battleId);
  if(null == battleTeam){
   return null;
  }
  Combat actionCombat = battleTeam.getCombat(battleTeam.getActionId());
  if(null != actionCombat){
   actionCombat.setAction(false);
   // When the previous actor fails chackTime, every non-monster in the battle is flagged and
   // kicked off through the battle skeleton, not only the actor who failed.
   if(!actionCombat.chackTime()){
    //  时间校验失败, 踢玩家下线
    for(Combat combat : battleTeam.getCombatList()){
     if(!combat.isMonster()){
      combat.setKillLine(true);
      ServiceManager.getManager().getBattleSkeleton().killLine(combat.getId(), ((WorldPlayer)combat.getPlayer()).getServerId());
      log.info("世界Boss时间校验失败 playerId:"+combat.getId()+" time:"+actionCombat.getActionTime());
     }
    }
   }
   // After a boss acts, each combatant with isNoCTB has revertBoutEffect(1) applied.
   if(actionCombat.isBoss()){
    for(Combat combat:battleTeam.getCombatList()){
     if(combat.isNoCTB()){
      combat.revertBoutEffect(1);
     }
    }
   }
  }
  // sort must run before getActionPlayer, because the next actor is read from the freshly sorted
  // list.
  sort(battleTeam);
  actionCombat = battleTeam.getActionPlayer();
  if(null != actionCombat){
   actionCombat.setHit(false);
   actionCombat.setAction(true);
   // actionTimes counts turns per combatant; the mode 7 rules in gameOver compare the team world
   // boss's count with the maximum number of rounds.
   actionCombat.setActionTimes(actionCombat.getActionTimes()+1);
   battleTeam.setActionId(actionCombat.getId());
  }
  return actionCombat;
 }
 
 /**
  * 游戏结算
  * @param battleTeam
  */
 public boolean gameOver(BattleTeam battleTeam) throws Exception{
  //  判断 BOSS状态  判断玩家状态
  if(null == battleTeam || battleTeam.isOver()){
   // A null or already finished battle counts as over; a finished battle is removed again here, so
   // a second gameOver call stays harmless.
   if(battleTeam != null){
    deleteBattleTeam(battleTeam);
   }
   return true;
  }
  // Decides whether the battle has ended and which camp won; winCamp stays −1 when no single camp
  // is chosen. A lost camp or expired time ends the battle first; otherwise the rules of the
  // battle mode decide. A battle found over is marked, settled once by channel, removed, then
  // synced to the servers.
  boolean isOver = false;
  int winCamp = -1;
  // bossOver and playOver matter only for mode 7 and for boss settlement; both start true, and a
  // lost camp or expired time sets bossOver false.
  boolean bossOver = true;
  boolean playOver = true;
  List<Combat> combatList = battleTeam.getCombatList();
  //  一方人员全部掉线
  if(battleTeam.isCampAllLost()){
   // With a whole camp lost, winCamp stays −1 on this path.
   isOver = true;
   bossOver = false;
  }
  
  //时间结束
  if(!isOver&&battleTeam.isTimeOver()){
   isOver = true;
   bossOver = false;
   // Channel 11 leaves winCamp at −1 when time runs out, and mode 7 hands the win to camp 1; all
   // other cases compare living members, then HP share.
   if (battleTeam.getBattleChannel() == 11) {
    //..逃出战场暂不做胜利方判断
   }else if(battleTeam.getBattleMode()==7){
    //.时间结束固定阵营1胜利
    winCamp=1;
   }else{
    
    // Every camp present gets an entry even when all its members are dead, with 0 alive and 0 HP.
    Map<Integer, Integer> campAliveMap = new HashMap<>();
    Map<Integer, Long> totalHPMap = new HashMap<>();
    Map<Integer, Long> nowHPMap = new HashMap<>();
    for (Combat combat : combatList) {
     int campAlive = campAliveMap.getOrDefault(combat.getCamp(), 0);
     long tootalHP = totalHPMap.getOrDefault(combat.getCamp(),0L);
     long nowHP = nowHPMap.getOrDefault(combat.getCamp(),0L);
     if (!combat.isDead()) {
      ++campAlive;
      tootalHP += combat.getMaxHP();
      nowHP += combat.getNowHP();
     }
     
     campAliveMap.put(combat.getCamp(), campAlive);
     totalHPMap.put(combat.getCamp(), tootalHP);
     nowHPMap.put(combat.getCamp(), nowHP);
    }
    
    //.先判断活着的人多的那一方为胜利方
    int maxAlive = -1;
    int maxAliveCamp = -1;
    // Most living members wins; a tie with the current best sets the camp back to −1. Example:
    // camp 0 with 3 alive and camp 1 with 3 alive gives −1, so the HP share decides; a later camp
    // with more alive would still take the lead.
    for (Map.Entry<Integer, Integer> entry : campAliveMap.entrySet()) {
     if (entry.getValue() > maxAlive) {
      maxAlive = entry.getValue();
      maxAliveCamp = entry.getKey();
     } else if (entry.getValue() == maxAlive) {
      //.多方势力都是胜利方
      maxAliveCamp = -1;
     }
    }
    //.有胜利势力了
    if (-1 != maxAliveCamp) {
     // A unique leader in living members wins without looking at HP.
     winCamp = maxAliveCamp;
    } else {
     //.多方势力胜利,则判断当前生命值占总生命值的百分比
     maxAlive = -1;
     for (Map.Entry<Integer, Long> entry : totalHPMap.entrySet()) {
      // Tie-break on remaining HP share, scaled by 100000 to keep precision in integer math.
      // Example: 450 of 1000 HP scores 45000. A camp with no living members has a total of 0 and
      // scores 0.
      int value = entry.getValue() == 0 ? 0 : (int) (nowHPMap.get(entry.getKey()) * 100000 / entry.getValue());
      if (value > maxAlive) {
       maxAlive = value;
       maxAliveCamp = entry.getKey();
      }
     }
     winCamp = maxAliveCamp;
    }
   }
  }
  // Mode rules run only when neither the lost-camp check nor the time check has already ended the
  // battle.
  if(!isOver)
  switch(battleTeam.getBattleMode()){
  case 1:
  case 3:
  case 5:
  case 6:
  case 8:
  case 9:{
   // winCamp becomes the camp of the last living combatant in list order, and the battle ends when
   // at most one camp has survivors. If everyone is dead, winCamp stays −1.
   Set<Integer> aliveCamp = new HashSet<Integer>();
   for (Combat combat : combatList) {
    if(!combat.isDead()){
     winCamp = combat.getCamp();
     aliveCamp.add(combat.getCamp());
    }
   }
   if(aliveCamp.size()<=1){
    isOver = true;
   }
   
   break;
  }case 2:{
   // Mode 2 ends when a camp has been killed 4 times, that camp losing. Camp 0 is checked first,
   // so if both reach 4 camp 1 wins.
   int targetCount=4;
   if(battleTeam.getCampBeKillCount(0)>=targetCount){
    winCamp = 1;
    isOver = true;
   } else if (battleTeam.getCampBeKillCount(1) >= targetCount) {
    winCamp = 0;
    isOver = true;
   }
   if(!isOver){
    // Otherwise a camp whose members are all lost loses; if both camps are all lost, camp 1 wins
    // because camp 0 is tested first.
    boolean allCamp0Lost = true;
    boolean allCamp1Lost = true;
    for (Combat combat : combatList) {
     if(combat.getCamp()==0&&!combat.isLost()){
      allCamp0Lost = false;
     }
     if(combat.getCamp()==1&&!combat.isLost()){
      allCamp1Lost = false;
     }
    }
    if(allCamp0Lost||allCamp1Lost){
     isOver = true;
     if(allCamp0Lost){
      winCamp = 1;
     }else{
      winCamp = 0;
     }
    }
   }
   break;
  }case 4:{
   //  队长阵亡的一方失败
   for (Combat combat : combatList) {
    // The first dead captain in list order decides: a camp 0 captain hands the win to camp 1, and
    // a captain from any other camp hands it to camp 0.
    if(combat.isDead()&&combat.isCaptain()){
     isOver = true;
     if(combat.getCamp() == 0){
      winCamp = 1;
     }else{
      winCamp = 0;
     }
     break;
    }
   }
   break;
  }case 7:{
   // playOver stays true only if every non-monster is dead; bossOver stays true only if no living
   // boss remains. actionTimes is taken from the team world boss combatant, the last one if there
   // are several.
   int actionTimes = 0;
   for (Combat combat : combatList) {
    if(!combat.isMonster() && !combat.isDead()){
     playOver = false;
    }
    if(combat.isBoss()&&(!combat.isDead())){
     bossOver = false;
    }
    if(combat.isTeamWorldBoss()){
     actionTimes = combat.getActionTimes();
    }
   }
   // In channel 12 the players lose once the boss has taken the configured maximum number of turns
   // and the current round is finished.
   if(battleTeam.getBattleChannel()==12){//.超过最大回合数，结束战斗
    TeamWorldBossService teamWorldBossService = ServiceManager.getManager().getTeamWorldBossService();
    if(actionTimes>=teamWorldBossService.getMaxRound()&&battleTeam.isCurRound()){
     playOver=true;
    }
   }
   // In channel 6 the death of any non-robot combatant ends the battle as a player loss.
   if(battleTeam.getBattleChannel()==6){
    for (Combat combat : combatList) {
     if(!combat.isRobot()&&combat.isDead()){
      playOver=true;
     }
    }
   }
   // isNPCOver forces a player loss and clears bossOver, whatever the death checks found.
   if(battleTeam.isNPCOver()){
    playOver = true;
    bossOver = false;
   }
   // Players (camp 0) win only when the boss is down and playOver is false; if both sides are
   // finished at once, camp 1 wins.
   if(bossOver || playOver){
    isOver = true;
    if(!playOver){
     winCamp=0;  //  人员 
    } else {
     winCamp=1;  //  BOSS
    }
   }
   break;
  }default:
   break;
  }
  // Settlement per channel: 1, 2, 9, 10, 11 and 13 through battleGameOver, 3 through the 3v3 path,
  // 5 and 6 through boss settlement, 8 through guild war. Channels 4, 7 and 12 get no settlement
  // here, only the sync and record steps below.
  if (isOver) {
   try {
    // The check-and-set on isOver under the battle lock lets only the first caller settle; a
    // concurrent second caller returns true without settling again.
    synchronized (battleTeam) {
     if (battleTeam.isOver()) {
      return isOver;
     }
     battleTeam.setOver(isOver);
    }
    //.发送失败玩家数据
    battleTeam.sendFailData();
    switch (battleTeam.getBattleChannel()) {
    case 1:
    case 2:
    case 9:
    case 10:
    case 11:
    case 13:{
     battleGameOver(battleTeam, winCamp);
     break;
    }
    case 3:{
     trioRankMatchGameOver(battleTeam, winCamp);
     break;
    }
    case 5:
    case 6:{
     bossGameOver(battleTeam,winCamp,bossOver,playOver);
     break;
    }
    case 8:{
     guildGameOver(battleTeam, winCamp);
     break;
    }
    default:
     break;
    }
   } catch (Exception e) {
    log.error("",e);
   } finally {
    // The battle is removed even if settlement threw, so it cannot be settled twice.
    deleteBattleTeam(battleTeam);
   }
   // The sync and record steps run after removal; they read from the BattleTeam object, which is
   // still in hand. A failure here is logged and does not change the returned result.
   try{
   //同步战斗结算数据到各个服
   synGameOverInfo(battleTeam,winCamp);
   crossRecord(battleTeam, winCamp);
   }catch (Exception e) {
    log.error("",e);
   }
  }
  return isOver;
 }

 private void guildGameOver(BattleTeam battleTeam,int winCamp){
  // Settles a guild war battle: records each guild's result for today, updates both guilds'
  // promotion stage, stores a GuildWarRecord and, for schedule 3, the full message log.
  IRedisService redisService = ServiceManager.getManager().getRedisService();
  Calendar calendar = Calendar.getInstance();
  int day = calendar.get(Calendar.DAY_OF_MONTH);
  int index = battleTeam.getGuildWarIndex();
  int winGuildId = 0;
  int loseGuildId = 0;
  GuildFightInfo winGuildInfo = null;
  GuildFightInfo loseGuildInfo = null;
  // Each guild id comes from the last player seen on that side. Combatants are taken from
  // getAllCombatList, and NPCs and entries without a player are skipped; a side with no players
  // keeps guild id 0.
  for(Combat combat : battleTeam.getAllCombatList()){
   if(combat == null || combat.isNPC()){
    continue;
   }
   WorldPlayer worldPlayer = (WorldPlayer)combat.getPlayer();
   if(worldPlayer == null){
    continue;
   }
   if(combat.getCamp() == winCamp){
    winGuildId = worldPlayer.getGuildId();
   }else{
    loseGuildId = worldPlayer.getGuildId();
   }
  }
  
  // These lookups only feed the log; the guild info is read again under the per-guild lock below.
  try{
  GuildFightInfo guildFightInfo = this.getGuildFightInfo(winGuildId);
  if(guildFightInfo != null){
   log.info("winguild id is : "+guildFightInfo.getGuildId()+",name is : "+guildFightInfo.getGuildName()+",win ");
  }else{
   log.info("winguild is null,id is : "+winGuildId);
  }
  GuildFightInfo loseguildFightInfo = this.getGuildFightInfo(loseGuildId);
  if(loseguildFightInfo != null){
   log.info("loseguild id is : "+loseguildFightInfo.getGuildId()+",name is : "+loseguildFightInfo.getGuildName()+",lose ");
  }else{
   log.info("loseguild is null,id is : "+loseGuildId);
  }
  }catch(Exception e){
   e.printStackTrace();
  }
  // The per-guild lock keeps two battles of the same guild from interleaving between adding a
  // result and counting it in checkPromotion.
  Object synObject = this.getSynObject(winGuildId);
  synchronized (synObject) {
   try {
    // Example: day 16, guild 7, war index 2, win gives "16_7_2_1"; the loser's entry ends in "_0".
    String resultStr = day+"_"+winGuildId+"_"+battleTeam.getGuildWarIndex()+"_"+1;
    redisService.addSet(GUILDWAR_GAMEOVER_RESULT,resultStr);
    // checkPromotion only moves a guild forward once it has three results for today.
    winGuildInfo = getGuildFightInfo(winGuildId);
    if(winGuildInfo != null){
     winGuildInfo = checkPromotion(winGuildInfo);
     updateGuildFightInfo(winGuildInfo);
    }
   } catch (Exception e) {
    e.printStackTrace();
    log.error(e,e);
   }
  }
  Object synObjectlose = this.getSynObject(loseGuildId);
  synchronized(synObjectlose){
   try {
    String resultStr = day+"_"+loseGuildId+"_"+battleTeam.getGuildWarIndex()+"_"+0;
    redisService.addSet(GUILDWAR_GAMEOVER_RESULT,resultStr);
    loseGuildInfo = getGuildFightInfo(loseGuildId);
    if(loseGuildInfo != null){
     loseGuildInfo = checkPromotion(loseGuildInfo);
     updateGuildFightInfo(loseGuildInfo);
    }
   } catch (Exception e) {
    e.printStackTrace();
    log.error(e,e);
   }
  }
  // The record lists each combatant in getCombatList order, together with guild, appearance and
  // camp; win holds the guild id of the last winning combatant that has guild data.
  GuildWarRecord gwr = new GuildWarRecord();
  Set<Integer> visionSet = new HashSet<Integer>();
  List<Integer> guildId = new ArrayList<Integer>();
  List<String> guildName = new ArrayList<String>();
  List<Integer> playerId = new ArrayList<Integer>();
  List<Integer> faceId = new ArrayList<Integer>();
  List<Integer> headId = new ArrayList<Integer>();
  List<Integer> colour = new ArrayList<Integer>();
  List<Integer> sex = new ArrayList<Integer>();
  List<Integer> vip = new ArrayList<Integer>();
  List<Integer> camp = new ArrayList<Integer>();
  int win = 0;
  Map<Integer,GuildMes> gmMap = new HashMap<Integer,GuildMes>();
  // Guild data is fetched per player through getGuildMes; guilds without stored data get an empty
  // name.
  for(Combat combat: battleTeam.getCombatList()){
   WorldPlayer worldPlayer = (WorldPlayer)combat.getPlayer();
   if(worldPlayer == null){
    continue;
   }
   guildId.add(worldPlayer.getGuildId());
   GuildMes guildMes = null;
   if(gmMap.containsKey(worldPlayer.getGuildId())){
    guildMes = gmMap.get(worldPlayer.getGuildId());
   }else{
    guildMes = getGuildMes(worldPlayer.getGuildId());
   }
   if(guildMes == null){
    guildName.add("");
   }else{
    guildName.add(guildMes.getN());
   }
   playerId.add(worldPlayer.getId());
   faceId.add(worldPlayer.getFaceId());
   headId.add(worldPlayer.getHeadId());
   colour.add(worldPlayer.getHeadColour());
   sex.add((int) worldPlayer.getSex());
   vip.add(worldPlayer.getViplevel());
   camp.add(combat.getCamp());
   try{
    if(combat.getCamp() == winCamp){
     if(guildMes != null){
      win = guildMes.getId();
     }
    }
   }catch(Exception e){
    e.printStackTrace();
   }
  }
  gwr.setGuildId(ServiceUtils.getInts(guildId.toArray()));
  gwr.setGuildName(ServiceUtils.getStrings(guildName.toArray()));
  gwr.setPlayerId(ServiceUtils.getInts(playerId.toArray()));
  gwr.setFaceId(ServiceUtils.getInts(faceId.toArray()));
  gwr.setHeadId(ServiceUtils.getInts(headId.toArray()));
  gwr.setColour(ServiceUtils.getInts(colour.toArray()));
  gwr.setSex(ServiceUtils.getInts(sex.toArray()));
  gwr.setVip(ServiceUtils.getInts(vip.toArray()));
  gwr.setCamp(ServiceUtils.getInts(camp.toArray()));
  gwr.setWin(win);
  gwr.setIndex(index);
  gwr.setVisionSet(visionSet);
  // Days 15 to 20 of the month map to rounds 1 to 6; any other day keeps round 1.
  int num = 1;
  switch (day) {
  case 15:num = 1;break;
  case 16:num = 2;break;
  case 17:num = 3;break;
  case 18:num = 4;break;
  case 19:num = 5;break;
  case 20:num = 6;break;
  default:break;
  }
  // battleGameOver builds the GameOver summary here and sends it to players; for channel 8 its
  // call to clearingIntegral returns at once.
  GameOver battleGameOver = battleGameOver(battleTeam, winCamp);
  battleTeam.addData(battleGameOver);
  String[] allStr = null;
  // Only schedule 3 stores the full message log and the war record; other schedules keep neither.
  if (battleTeam.getSchedule() == 3) {
   List<BattleRecordMes> recordMes = battleTeam.getRecordMes();
   allStr = new String[recordMes.size()];
   int ii = 0;
   for(BattleRecordMes mes : recordMes){
    try {
     AbstractData data = mes.getData();
     int mainType = data.getType();
     int subType = data.getSubType();
     Map<String,String> map = new HashMap<String,String>();
     // proType joins the type and subtype as text, so type 3 and subtype 12 give "312". An entry
     // that fails to serialize leaves a null in allStr.
     map.put("proType", String.valueOf(mainType)+String.valueOf(subType));
     map.put("time", String.valueOf(mes.getTime()));
     map.put("param", mes.getMes());
     String jsonString = JsonUtil.getJsonString(map);
     allStr[ii] = jsonString;
     ii++;
    } catch (JsonProcessingException e) {
     e.printStackTrace();
    }
   }
   GuildWarRecordMes gwrm = new GuildWarRecordMes();
   gwrm.setMes(allStr);
   
   try{
    // The message content is saved first because it receives its id there, and the war record then
    // points at that id.
    this.updateGuildWarRecordMes(gwrm);
    gwr.setRecordId(gwrm.getId());
    gwr.setNum(num);
    updateGuildWarRecord(gwr);
   } catch (Throwable e) {
    e.printStackTrace();
   }
  } else {
   allStr = new String[0];
  }
  
 }
 
 
 /**
  * boss 战斗结束, 数据处理
  * @param battleTeam
  */
 private void bossGameOver(BattleTeam battleTeam,int winCamp,boolean bossOver,boolean playOver) {
  // Builds and sends BossGameOver for boss map battles (channels 5 and 6), with reward and flop
  // lists only when the boss side was finished.
  List<Integer> playerIds= new ArrayList<>();
  List<Integer> playerLevel= new ArrayList<>();
  List<Integer> playerExp = new ArrayList<>();
  List<Integer> rewardNum = new ArrayList<>();
  List<Integer> rewardId = new ArrayList<>();
  List<Integer> rewardCount = new ArrayList<>();
  List<Integer> flopNum = new ArrayList<>();
  List<Integer> flopId = new ArrayList<>();
  List<Integer> flopCount = new ArrayList<>();
  List<Integer> hurt = new ArrayList<>();
  List<Integer> flopRebate = new ArrayList<>();
  AbstractData data;
  TeamMap teamMap = ServiceManager.getManager().getMapService().getTeamMapById(battleTeam.getMapId());
  List<Combat> combatList = battleTeam.getCombatList();
  
  //.有玩家掉线时判定BOSS方胜利
  if (teamMap.getMapNum() == 0) {
   // On maps whose mapNum is 0, any disconnected player turns the result into a boss win, whatever
   // gameOver decided.
   for (Combat memCombat : combatList) {
    if (!memCombat.isMonster() && memCombat.isLost()) {
      winCamp=1;
      bossOver=false;
      playOver=true;
      break;
    }
   }
  }
  
  List<WorldPlayer> playerList = new ArrayList<>();
  List<Integer> playerIdList = new ArrayList<>();
  for (Combat combat : combatList) {
   if (!combat.isRobot()) {
    playerList.add((WorldPlayer)combat.getPlayer());
    playerIdList.add(combat.getId());
   }
  }
  
  // Every combatant's win flag is set from winCamp; the lists below are filled only for
  // non-monsters.
  for (Combat combat : combatList) {
   combat.setWin(combat.getCamp()==winCamp);
   if (!combat.isMonster()) {
    playerIds.add(combat.getId());
    playerLevel.add(combat.getPlayer().getLevel());
    playerExp.add(combat.getPlayer().getExp());
    flopRebate.add(combat.getPlayer().getFlopRebate());
    // Rewards are flattened with a count per player. Example: player A with rewards {a1, a2} and
    // player B with {b1} give rewardNum {2, 1} and rewardId {a1, a2, b1}; flop lists follow the
    // same layout.
    if(bossOver){
     rewardNum.add(combat.getPlayer().getRewardId().length);
     for (int i = 0; i < combat.getPlayer().getRewardId().length; i++) {
      rewardId.add(combat.getPlayer().getRewardId()[i]);
      rewardCount.add(combat.getPlayer().getRewardCount()[i]);
     }
     flopNum.add(combat.getPlayer().getFlopId().length);
     for (int i = 0; i < combat.getPlayer().getFlopId().length; i++) {
      flopId.add(combat.getPlayer().getFlopId()[i]);
      flopCount.add(combat.getPlayer().getFlopCount()[i]);
     }
    }
    hurt.add(combat.getTotalHurt());
   }
  }
  data = new com.privelix.empire.protocol.data.battle.BossGameOver();
  ((com.privelix.empire.protocol.data.battle.BossGameOver) data).setBattleId(battleTeam.getBattleId());
  ((com.privelix.empire.protocol.data.battle.BossGameOver) data).setWinCamp(winCamp);
  ((com.privelix.empire.protocol.data.battle.BossGameOver) data).setPlayerIds(ServiceUtils.getInts(playerIds.toArray()));
  ((com.privelix.empire.protocol.data.battle.BossGameOver) data).setPlayerLevel(ServiceUtils.getInts(playerLevel.toArray()));
  ((com.privelix.empire.protocol.data.battle.BossGameOver) data).setPlayerExp(ServiceUtils.getInts(playerExp.toArray()));
  ((com.privelix.empire.protocol.data.battle.BossGameOver) data).setRewardNum(ServiceUtils.getInts(rewardNum.toArray()));
  ((com.privelix.empire.protocol.data.battle.BossGameOver) data).setRewardId(ServiceUtils.getInts(rewardId.toArray()));
  ((com.privelix.empire.protocol.data.battle.BossGameOver) data).setRewardCount(ServiceUtils.getInts(rewardCount.toArray()));
  ((com.privelix.empire.protocol.data.battle.BossGameOver) data).setFlopNum(ServiceUtils.getInts(flopNum.toArray()));
  ((com.privelix.empire.protocol.data.battle.BossGameOver) data).setFlopId(ServiceUtils.getInts(flopId.toArray()));
  ((com.privelix.empire.protocol.data.battle.BossGameOver) data).setFlopCount(ServiceUtils.getInts(flopCount.toArray()));
  ((com.privelix.empire.protocol.data.battle.BossGameOver) data).setHurtNum(ServiceUtils.getInts(hurt.toArray()));
  // One packet object is reused; each connected human gets its own flopRebate set just before its
  // send.
  for (Combat combat : combatList) {
   if(!combat.isRobot()&&!combat.isLost()){
    ((com.privelix.empire.protocol.data.battle.BossGameOver) data).setFlopRebate(combat.getPlayer().getFlopRebate());
    combat.getPlayer().sendData(data);
   }
  }
  // The stored copy carries the flopRebate of the last player it was sent to.
  battleTeam.addData(data);
 }
 
 /**
  * 计算3v3战团赛MVP
  * @param battleTeam
  */
 private int calcTrioRankMatchMvpPlayerId(BattleTeam battleTeam, int winCamp) {
   // Picks the 3v3 MVP from the winning camp: top damage earns 100 points, top damage taken 80,
   // top kills 120, and the highest total wins. The result is stored on the battle and returned; 0
   // when no combatant is in the winning camp.
   int mvpId = 0;
   //需计算出来的已制定的MVP
   int maxHurtPlayerId = 0;
   int maxBeHurtPlayerId = 0;
   int maxKillCountPlayerId = 0;
   //用于对比玩家伤害，承伤，击杀数而开展的对比参数，最小值设为0
   int maxHurt = 0;
   int maxBeHurt = 0;
   int maxKillCount = 0;
   for(Combat combat : battleTeam.getCombatList()) {
     if (combat.getCamp() != winCamp) {
       continue;
     }
     // The >= comparisons let a later combatant with an equal value take the title, so ties go to
     // the later one in list order.
     int totalHurt = combat.getTotalHurt();
     int playerId = combat.getId();
     //当前选手,伤害大于等于（相同伤害项目后来居上）当前伤害的了，则记录伤害，并标记角色 ID
     if (totalHurt >= maxHurt) {
       maxHurtPlayerId = playerId;
       maxHurt = totalHurt;
     }
     //当前选手,承伤大于等于（相同伤害项目后来居上）当前承伤的了，则记录承伤，并标记角色 ID
     int totalBeHurt = combat.getTotalBeHurt();
     if (totalBeHurt >= maxBeHurt) {
       maxBeHurtPlayerId = playerId;
       maxBeHurt = totalBeHurt;
     }
     //当前选手,击杀数大于等于（相同伤害项目后来居上）当前击杀数的了，则记录击杀数，并标记角色 ID
     int killCount = combat.getKillCount();
     if (killCount >= maxKillCount) {
       maxKillCountPlayerId = playerId;
       maxKillCount = killCount;
     }
   }
   // Example: A leads damage and kills for 100 + 120 = 220, B leads damage taken for 80, so A is
   // MVP.
   Map<Integer,Integer> scoreMap = new HashMap<>(battleTeam.getCombatList().size());
   for (Combat combat : battleTeam.getCombatList()) {
     if (combat.getCamp() != winCamp) {
       continue;
     }
     int playerId = combat.getId();
     if (playerId == maxHurtPlayerId) {
       //玩家伤害第一，每次加100分
       scoreMap.put(playerId, MapUtils.getInteger(scoreMap, playerId, 0) + 100);
     }
     if (playerId == maxBeHurtPlayerId) {
       //玩家承伤第一，每次加80分
       scoreMap.put(playerId, MapUtils.getInteger(scoreMap, playerId, 0) + 80);
     }
     if (playerId == maxKillCountPlayerId) {
       //玩家击杀第一，每次加120分
       scoreMap.put(playerId, MapUtils.getInteger(scoreMap, playerId, 0) + 120);
     }
   }
   // Equal top scores go to whichever entry the HashMap iterates last, since >= replaces the
   // current holder.
   int maxScore = 0;
   for(Map.Entry<Integer,Integer> entry : scoreMap.entrySet()) {
     if (entry.getValue() >= maxScore) {
       //能计算出MVPID了
       maxScore = entry.getValue();
       mvpId = entry.getKey();
     }
   }
   //记录MVPID
   battleTeam.setMvpId(mvpId);
   return mvpId;
 }

 /**
  * 3v3战团赛结束
  * @param battleTeam
  */
 private void trioRankMatchGameOver(BattleTeam battleTeam, int winCamp) {
   // The MVP is calculated first because calcTrioRankMatchScore reads it from the battle to add
   // the MVP bonus.
   calcTrioRankMatchMvpPlayerId(battleTeam, winCamp);
   calcTrioRankMatchScore(battleTeam, winCamp);
   clearingIntegral(battleTeam, winCamp);
 }
 
 /**
  * 游戏结束 进行结算
  * @param winCamp
  */
 private GameOver battleGameOver(BattleTeam battleTeam,int winCamp){
  //  结算积分
  clearingIntegral(battleTeam, winCamp);
  //  统计信息
  int playerCount = battleTeam.getCombatList().size();
  // Settles integral for the channels that clearingIntegral covers, builds the GameOver summary in
  // roster order, stores it on the battle, and sends it to connected humans in channels other than
  // 1, 2, 3 and 11. Team contest battles also update the contest records.
  int[] playerIds = new int[playerCount];
  int[] playerCamp = new int[playerCount];
  int[] shootRate = new int[playerCount];
  int[] killCount = new int[playerCount];
  int[] integral = new int[playerCount];
  int[] integralAdds= new int[playerCount];
  int[] tournamentLevel=new int[playerCount];
  String[] serverId=new String[playerCount];
  IRedisService redisService = ServiceManager.getManager().getRedisService();
  GameOver gameOver = new GameOver();
  //  战斗积分
  int i = 0;
  GuildWarService guildWarService = ServiceManager.getManager().getGuildWarService();
  // Each combatant's win flag is set here from winCamp.
  for (Combat combat : battleTeam.getCombatList()) {
   combat.setWin(combat.getCamp()==winCamp);
   playerIds[i] = combat.getId();
   playerCamp[i] = combat.getCamp();
   shootRate[i] = combat.getShootRate();
   killCount[i] = combat.getKillCount();
   // Team contest battles at schedule 1 use fixed win or loss scores stored under HERO:KEY rather
   // than the computed integral.
   if(battleTeam.getBattleChannel() == 9 && battleTeam.getSchedule() == 1){
    String value = "0";
    if(combat.isWin()){
     value = redisService.getHashValue("HERO:KEY", "ALL:FIGHT:WIN:SCORE");
    }else{
     value = redisService.getHashValue("HERO:KEY", "ALL:FIGHT:FAIL:SCORE");
    }
    // A missing or empty value counts as 0 points.
    if(value==null||"".equals(value)){
     integral[i] = 0;
    }else{
     integral[i] = Integer.valueOf(value);
    }
   }else if(battleTeam.getBattleChannel() == 8){
    // Guild war integral comes from named score settings: a forced quit takes the quit score even
    // if the player's camp won. Schedules other than 1 and 2 leave the integral at 0.
    if(battleTeam.getSchedule() == 1){//淘汰赛胜利加积分
     if(combat.isEnforceQuit()){
      integral[i] =guildWarService.getScore("outWarQuitScore");
     }else if(combat.isWin()){
      integral[i] =guildWarService.getScore("outWarWinScore");
     }else{
      integral[i] =guildWarService.getScore("outWarLoseScore");
     }
    }
    // 决赛
    else if(battleTeam.getSchedule() == 2){
     if(combat.isEnforceQuit()){
      integral[i] = guildWarService.getScore("finalistWarQuitScore");
     }else if(combat.isWin()){
      integral[i] = guildWarService.getScore("finalistWarWinScore");
     }else{
      integral[i] = guildWarService.getScore("finalistWarLoseScore");
     }
    }
   }else{
    // Every other channel reports the integral set by clearingIntegral, which stays at the
    // combatant's previous value when clearingIntegral skipped it.
    integral[i] = combat.getIntegral();
   }
   integralAdds[i]=combat.getIntegralAdd();
   tournamentLevel[i]=combat.getPlayer().getSportsLevel();
   serverId[i]=combat.getPlayer().getServerId();
   i++;
  }
  gameOver.setBattleId(battleTeam.getBattleId());
  gameOver.setFirstKillPlayerId(battleTeam.getFirstKillPlayerId());
  gameOver.setWinCamp(winCamp);
  gameOver.setPlayerIds(playerIds);
  gameOver.setPlayerCamp(playerCamp);
  gameOver.setShootRate(shootRate);
  gameOver.setKillCount(killCount);
  gameOver.setIntegral(integral);
  gameOver.setIntegralAdds(integralAdds);
  gameOver.setTournamentLevel(tournamentLevel);
  gameOver.setServerId(serverId);
  //  统计信息
  {
   //  MVP
   gameOver.setMvpId(0);
   // The MVP, streak, income, coin and rank change fields are all sent as zero in this packet.
   gameOver.setMvpTimes(0);
   //  连续击杀
   gameOver.setContinuousKillNums(0);
   gameOver.setContinuousKillTimes(0);
   //  锦标赛等级
   gameOver.setPreSportLevel(0);
   gameOver.setPreSportScore(0);
   //  周收入
   gameOver.setWeekIncome(0);
   gameOver.setWeekIncomeLimit(0);
   //  金币
   gameOver.setGainCoin(0);
   gameOver.setWeekCoinIncome(0);
   gameOver.setWeekCoinIncomeLimit(0);
   gameOver.setContinuousKillTimes(0);
   //  锦标赛等级变化
   gameOver.setPrePlayerLevel(0);
   gameOver.setAddExp(0);
   gameOver.setPreSportLevel(0);
   gameOver.setAddSportScore(0);
   gameOver.setPreRankLevel(0);
   gameOver.setPreRankScore(0);
   gameOver.setAddRankScore(0);
  }
  // The summary is stored on the battle whether or not it is sent to anyone.
  battleTeam.addData(gameOver);
  //  发送数据 剔除机器人
  Set<String> serviceIds = new HashSet<>();
  // Channels 1, 2, 3 and 11 get no GameOver from here; for other channels each connected human
  // receives it.
  if(battleTeam.getBattleChannel() != 1 && battleTeam.getBattleChannel() != 2 && battleTeam.getBattleChannel() != 3 && battleTeam.getBattleChannel() != 11){
   for (Combat combat : battleTeam.getCombatList()) {
    if(null!= combat.getPlayer() && !combat.isRobot()){
     serviceIds.add(((WorldPlayer)combat.getPlayer()).getServerId());
     if(!combat.isLost()){
      combat.getPlayer().sendData(gameOver);
     }
    }
   }
  }
  // In the team contest, schedules 2 and up remove the in-progress entry written by startBattle
  // before the contest records are updated.
  if(battleTeam.getBattleChannel() == 9){
   if(battleTeam.getSchedule() >= 2){
    //移除正在战斗的记录
    redisService.delHash("HERO:TEAMID:BATTLEING",new String[]{String.valueOf(battleTeam.getBattleId())});
   }
   calculationHero(battleTeam,winCamp);
  }
  return gameOver;
 }
 
 //获取战斗状态
 public String getFightStatus(int teamId,int channel){
  // Returns an empty string whatever the arguments.
  String str = "";
  return str;
 }
 
 //计算战团赛
 private void calculationHero(BattleTeam battleTeam,int winCamp){
  // Updates the team contest records: per-stage status strings for knockout schedules 2 to 16, a
  // highlight record when any combatant killed 3 or more, and a knockout record for schedules 2
  // and up.
  boolean saveRecord=false;
  if(battleTeam.getSchedule() >= 2){ //记录存入redis 
   int winTeamId = 0;
   int failTeamId = 0;
   // Team ids come from the last winning and the last losing player; combatants without a player
   // are skipped.
   for(Combat combat : battleTeam.getAllCombatList()){
    if(combat.getKillCount()>=3){//一次击杀3个 
     saveRecord=true;
    }
    WorldPlayer player = (WorldPlayer)combat.getPlayer();
    if(player == null){
     continue;
    }
    if(combat.getCamp()==winCamp){
     winTeamId = player.getTeamId();
    }else{
     failTeamId = player.getTeamId();
    }
   }
   // Schedules come in threes per stage, and the third argument is the game's position within its
   // stage: 2 to 4 are the first stage, 5 to 7 the next, and so on, up to 14 to 16 for the final.
   switch(battleTeam.getSchedule()){
   case 2:
    addFightStatus(winTeamId,failTeamId,"THIRTYTWO:FIGHT:STATUS:KEY",1,battleTeam.getBattleChannel());
    break;        //32强 1
   case 3:
    addFightStatus(winTeamId,failTeamId,"THIRTYTWO:FIGHT:STATUS:KEY",2,battleTeam.getBattleChannel());
    break;        //32强 2
   case 4:
    addFightStatus(winTeamId,failTeamId,"THIRTYTWO:FIGHT:STATUS:KEY",3,battleTeam.getBattleChannel());
    break;        //32强 3
   case 5:
    addFightStatus(winTeamId,failTeamId,"SIXTEEM:FIGHT:STATUS:KEY",1,battleTeam.getBattleChannel());
    break;        //16强 1
   case 6:
    addFightStatus(winTeamId,failTeamId,"SIXTEEM:FIGHT:STATUS:KEY",2,battleTeam.getBattleChannel());
    break;        //16强 2
   case 7:
    addFightStatus(winTeamId,failTeamId,"SIXTEEM:FIGHT:STATUS:KEY",3,battleTeam.getBattleChannel());
    break;        //16强 3
   case 8:
    addFightStatus(winTeamId,failTeamId,"EIGHT:FIGHT:STATUS:KEY",1,battleTeam.getBattleChannel());
    break;        //8强 1
   case 9:
    addFightStatus(winTeamId,failTeamId,"EIGHT:FIGHT:STATUS:KEY",2,battleTeam.getBattleChannel());
    break;        //8强 2
   case 10:
    addFightStatus(winTeamId,failTeamId,"EIGHT:FIGHT:STATUS:KEY",3,battleTeam.getBattleChannel());
    break;        //8强 3
   case 11:
    addFightStatus(winTeamId,failTeamId,"FOUR:FIGHT:STATUS:KEY",1,battleTeam.getBattleChannel());
    break;        //4强 1
   case 12:
    addFightStatus(winTeamId,failTeamId,"FOUR:FIGHT:STATUS:KEY",2,battleTeam.getBattleChannel());
    break;        //4强 2
   case 13:
    addFightStatus(winTeamId,failTeamId,"FOUR:FIGHT:STATUS:KEY",3,battleTeam.getBattleChannel());
    break;       //4强 3
   case 14:
    addFightStatus(winTeamId,failTeamId,"FINAL:FIGHT:STATUS:KEY",1,battleTeam.getBattleChannel());
    break;       //总冠军赛 第一场
   case 15:
    addFightStatus(winTeamId,failTeamId,"FINAL:FIGHT:STATUS:KEY",2,battleTeam.getBattleChannel());
    break;       //总冠军赛 第二场
   case 16:
    addFightStatus(winTeamId,failTeamId,"FINAL:FIGHT:STATUS:KEY",3,battleTeam.getBattleChannel());
    break;       //总冠军赛  第三场
   }
  }
  // The same kill check also covers schedule 1, so a schedule 1 battle can be saved as a
  // highlight.
  if(battleTeam.getSchedule() >= 1){
   for(Combat combat : battleTeam.getAllCombatList()){
    if(combat.getKillCount()>=3){//一次击杀3个      
     saveRecord=true;
    }
   }
  }
  // A battle at schedule 2 or above with a three-kill is written twice, once under each key.
  if(saveRecord){
   String key = "RECORD:KEY";
   addRecord(battleTeam,key,winCamp);
  }
  // Every knockout battle goes to RECORD:STRONG:KEY regardless of kills.
  if(battleTeam.getSchedule() >= 2){
   String key = "RECORD:STRONG:KEY";
   addRecord(battleTeam,key,winCamp);
  }
 }
 
 public void addRecord(BattleTeam battleTeam,String key,int winCamp){
  // Stores one battle summary as JSON under key and its message log under
  // RECORD:BATTLE:CONTENT:KEY with the same table id, then trims older entries. If any combatant
  // has no player it returns before writing anything.
  IRedisService redisService = ServiceManager.getManager().getRedisService();
  List<Combat> combatList = battleTeam.getCombatList();
  int hplayerId[] = new int[combatList.size()];
  String hplayerName[] = new String[combatList.size()];
  int hlevel[] = new int[combatList.size()];
  int hheadId[] = new int[combatList.size()];
  int hfaceId[] = new int[combatList.size()];
  int hfight[] = new int[combatList.size()];
  int hsex[] = new int[combatList.size()];
  int hnowHp[] = new int[combatList.size()];
  int hallHp[] = new int[combatList.size()];
  int hstate[] = new int[combatList.size()];
  int htournamentLevel[] = new int[combatList.size()];
  int hcamp[] = new int[combatList.size()];
  int hteamI[] = new int[combatList.size()];
  String hteamN[] = new String[combatList.size()];
  String hteamP[] = new String[combatList.size()];
  
  int winTeam = 0;
  for(int i = 0; i < combatList.size(); i++){
   Combat combat = combatList.get(i);
   WorldPlayer player = (WorldPlayer)combat.getPlayer();
   // An early return here skips the summary, the log and the trim.
   if(player == null){
    return;
   }
   hplayerId[i] = player.getId();
   hplayerName[i] = player.getName();
   hlevel[i] = player.getLevel();
   hheadId[i] = player.getHeadId();
   hfaceId[i] = player.getFaceId();
   hsex[i] = player.getSex();
   hfight[i] = player.getFighting();
   hnowHp[i] = (int)combat.getNowHP();
   hallHp[i] = (int)combat.getMaxHP();
   // State codes: 2 for a forced quit, 1 for a lost connection, 0 otherwise; a forced quit is
   // checked first.
   if(combat.isEnforceQuit()){
    hstate[i] = 2;
   } else if(combat.isLost()){
    hstate[i] = 1;
   }else{
    hstate[i] = 0;
   }
   htournamentLevel[i] = combat.getPlayer().getTournamentLevel();
   hcamp[i] = combat.getCamp();
   hteamI[i] = combat.getPlayer().getTeamId();
   // winTeam ends as the team of the last combatant in the winning camp.
   if(combat.getCamp() == winCamp){
    winTeam = combat.getPlayer().getTeamId(); 
   }
   // The team name and photo url come from the team hash; parseMap must return a map here, because
   // its result is read without a null check.
   String hashValue = redisService.getHashValue("TEAM:MES:KEY",String.valueOf(combat.getPlayer().getTeamId()));
   Map<String, Object> parseMap = JsonUtil.parseMap(hashValue);
   hteamN[i] = (String)parseMap.get("name");
   hteamP[i] = (String)parseMap.get("url");
  }
  List<BattleRecordMes> recordMes = battleTeam.getRecordMes();
  String allStr[] = new String[recordMes.size()];
  int i = 0;
  // Each message is stored as JSON with proType (type and subtype joined as text), time and param;
  // a failed serialization stores an empty string.
  for(BattleRecordMes mes : recordMes){
   AbstractData data = mes.getData();
   int mainType = data.getType();
   int subType = data.getSubType();
   Map<String,String> map = new HashMap<String,String>();
   map.put("proType", String.valueOf(mainType)+String.valueOf(subType));
   map.put("time", String.valueOf(mes.getTime()));
   map.put("param", mes.getMes());
   String jsonString = "";
   try {
    jsonString = JsonUtil.getJsonString(map);
   } catch (JsonProcessingException e) {
    e.printStackTrace();
   }
   allStr[i] = jsonString;
   i++;
  }

  // The same table id ties the summary in the list to its content entry in the hash.
  int tableID = redisService.getTableID(HeroBattleRecord.class);
  JSONObject json = new JSONObject();
  json.put("id", tableID);
  json.put("createTime", System.currentTimeMillis());
  JSONArray japstr = new JSONArray();
  for(int pstr:hplayerId){
   japstr.add(pstr);
  }
  json.put("playerId", japstr);
  JSONArray janstr = new JSONArray();
  for(String nstr:hplayerName){
   janstr.add(nstr);
  }
  json.put("playerName", janstr);
  JSONArray jalstr = new JSONArray();
  for(int lstr:hlevel){
   jalstr.add(lstr);
  }
  json.put("level", jalstr);
  JSONArray jahstr = new JSONArray();
  for(int hstr:hheadId){
   jahstr.add(hstr);
  }
  json.put("headId", jahstr);
  JSONArray jafstr = new JSONArray();
  for(int fstr:hfaceId){
   jafstr.add(fstr);
  }
  json.put("faceId", jafstr);
  JSONArray jafistr = new JSONArray();
  for(int fstr:hfight){
   jafistr.add(fstr);
  }
  json.put("fight", jafistr);
  JSONArray jasstr = new JSONArray();
  for(int sstr:hsex){
   jasstr.add(sstr);
  }
  json.put("sex", jasstr);
  JSONArray jacstr = new JSONArray();
  for(int cstr:hcamp){
   jacstr.add(cstr);
  }
  json.put("camp", jacstr);
  JSONArray jatstr = new JSONArray();
  for(int tstr:hteamI){
   jatstr.add(tstr);
  }
  json.put("teamId", jatstr);
  JSONArray jatnstr = new JSONArray();
  for(String tnstr:hteamN){
   jatnstr.add(tnstr);
  }
  json.put("teamName", jatnstr);
  JSONArray japustr = new JSONArray();
  for(String pustr:hteamP){
   japustr.add(pustr);
  }
  json.put("photoURL", japustr);
  json.put("schedule", battleTeam.getSchedule());
  json.put("winTeamId", winTeam);
  String rec = json.toString();
  // The summary is appended to the list through addList before the trim below runs.
  redisService.addList(key, new String[]{rec});
  
  JSONArray jarstr = new JSONArray();
  for(String rstr:allStr){
   jarstr.add(rstr);
  }
  // The message array is stored as one JSON string under the table id.
  redisService.addHash("RECORD:BATTLE:CONTENT:KEY",String.valueOf(tableID), jarstr.toString());
  // For RECORD:KEY, entries from index 50 to the end are read, their content is deleted from the
  // content hash by id, and then deleteList is called with 0 to 49; the knockout list does the
  // same with 100 and 0 to 99.
  if("RECORD:KEY".equals(key)){
   List<String> dataList = redisService.getList("RECORD:KEY",50L,-1L);
   for (String data : dataList) {
    JSONObject jsonObject = JSONObject.fromObject(data);
    String id = String.valueOf(jsonObject.getInt("id"));
    redisService.delHash("RECORD:BATTLE:CONTENT:KEY", new String[]{id});
   }
   redisService.deleteList("RECORD:KEY", 0, 49);
  }else{
   List<String> dataList = redisService.getList("RECORD:STRONG:KEY",100L,-1L);
   for (String data : dataList) {
    JSONObject jsonObject = JSONObject.fromObject(data);
    String id = String.valueOf(jsonObject.getInt("id"));
    redisService.delHash("RECORD:BATTLE:CONTENT:KEY", new String[]{id});
   }
   redisService.deleteList("RECORD:STRONG:KEY", 0, 99);
  }
 }
 public void record(String key,List<HeroBattleRecord> list){
  // Overwrites key with the whole list as one JSON array string.
  IRedisService redisService = ServiceManager.getManager().getRedisService();
  JSONArray js = new JSONArray();
  for (HeroBattleRecord heroBattleRecord : list) {
   js.add(heroBattleRecord);
  }
  String str = js.toString();
  redisService.setVal(key, str);//存入战皇赛战斗数据
 }
 public void addFightStatus(int winTeamId,int failTeamId,String key,int time,int channel){
  // Keeps one character per game in each team's stage string: '1' for a win, '0' for a loss, '2'
  // to pad games with no result. time is the game's position (1 to 3) within its stage.
  IRedisService redisService = ServiceManager.getManager().getRedisService();
  String fValue = redisService.getHashValue(key,String.valueOf(winTeamId));
  String sValue = redisService.getHashValue(key,String.valueOf(failTeamId));
  if(fValue == null){
   fValue = "";
  }
  if(sValue == null){
   sValue = "";
  }
  // Missing earlier games are padded with '2'. Example: time 3 and stored "1" pads to "12".
  if(fValue.length() < time-1){
   if(fValue.length() >= time){
    log.error("teamId is : "+winTeamId+"fightstatue too less : "+fValue);
   }
   for(int i = fValue.length(); i < time-1; i++){
    fValue += "2";
   }
  }
  if(sValue.length() < time-1 ){
   if(sValue.length() >= time){
    log.error("teamId is : "+failTeamId+"fightstatue too less : "+sValue);
   }
   for(int i = sValue.length(); i < time-1; i++){
    sValue += "2";
   }
  }
  // The result is appended only if the string is still shorter than time, so "12" becomes "121"; a
  // string already of length 3 or more is logged and left as is.
  if(fValue.length() >= time){
   log.error("teamId is : "+winTeamId+"fightstatue too long : "+fValue);
  }else{
   fValue += "1";
  }
  if(sValue.length() >= time){
   log.error("teamId is : "+failTeamId+"fightstatue too long : "+sValue);
  }else{
   sValue += "0";
  }
  // Both teams are written back even when nothing was appended.
  redisService.addHash(key,String.valueOf(winTeamId), fValue);
  redisService.addHash(key,String.valueOf(failTeamId), sValue);
 }
 
 //组队战斗记录
 private void crossRecord(BattleTeam battleTeam,int wincamp)throws Exception{
  // Only channels 1 and 5 are recorded; boss map records for channel 5 then go to the map ranking
  // through addRecord.
  if(battleTeam.getBattleChannel() !=1&&battleTeam.getBattleChannel() !=5){
   return;
  }
  List<Combat> combatList = new ArrayList<>();
  // Monsters and bosses are left out, so the arrays describe only player combatants, robots
  // included.
  for(Combat combat:battleTeam.getAllCombatList()){
   if(!combat.isMonster()&&!combat.isBoss()){
    combatList.add(combat);
   }
  }
  if(combatList.isEmpty()){
   return;
  }
  BattleRecord cbr = new BattleRecord();
  int[] playerId = new int[combatList.size()];
  String[] playerName = new String[combatList.size()];
  int[] level = new int[combatList.size()];
  int[] headId = new int[combatList.size()];
  int[] faceId = new int[combatList.size()];
  int[] fight = new int[combatList.size()];
  int[] sex = new int[combatList.size()];
  int[] nowHp = new int[combatList.size()];
  int[] allHp = new int[combatList.size()];
  int[] state = new int[combatList.size()];
  int[] tournamentLevel=new int[combatList.size()];
  int[] camp = new int[combatList.size()];
  int[] colour = new int[combatList.size()];
  int[] robot = new int[combatList.size()];
  for(int i = 0; i < combatList.size(); i++){
   Combat combat = combatList.get(i);
   if(combat.isRobot()){
    robot[i] = 1;
   }else{
    robot[i] = 0;
   }
   WorldPlayer player = (WorldPlayer)combat.getPlayer();
   // A combatant with no player ends the method without recording anything.
   if(player == null){
    return;
   }
   playerId[i] = player.getId();
   playerName[i] = player.getName();
   level[i] = player.getLevel();
   headId[i] = player.getHeadId();
   faceId[i] = player.getFaceId();
   sex[i] = player.getSex();
   fight[i] = player.getFighting();
   nowHp[i] = (int)combat.getNowHP();
   allHp[i] = (int)combat.getMaxHP();
   // Uses the same state codes as addRecord: 2 for forced quit, 1 for lost, 0 otherwise.
   if(combat.isEnforceQuit()){
    state[i] = 2;
   } else if(combat.isLost()){
    state[i] = 1;
   }else{
    state[i] = 0;
   }
   tournamentLevel[i] = combat.getPlayer().getTournamentLevel();
   camp[i] = combat.getCamp();
   colour[i]=combat.getPlayer().getHeadColour();
  }
  List<BattleRecordMes> recordMes = battleTeam.getRecordMes();
  String allStr[] = new String[recordMes.size()];
  int i = 0;
  for(BattleRecordMes mes : recordMes){
   AbstractData data = mes.getData();
   int mainType = data.getType();
   int subType = data.getSubType();
   Map<String,String> map = new HashMap<String,String>();
   map.put("proType", String.valueOf(mainType)+String.valueOf(subType));
   map.put("time", String.valueOf(mes.getTime()));
   map.put("param", mes.getMes());
   String jsonString = JsonUtil.getJsonString(map);
   allStr[i] = jsonString;
   i++;
  }
  cbr.setMapId(battleTeam.getMapId());
  cbr.setDataMes(allStr);
  cbr.setFaceId(faceId);
  cbr.setFight(fight);
  cbr.setHeadId(headId);
  cbr.setLevel(level);
  cbr.setPlayerName(playerName);
  cbr.setSex(sex);
  cbr.setPlayerId(playerId);
  cbr.setWincamp(wincamp);
  cbr.setNowHp(nowHp);
  cbr.setAllHp(allHp);
  cbr.setState(state);
  cbr.setTournamentLevel(tournamentLevel);
  cbr.setCamp(camp);
  cbr.setRobot(robot);
  cbr.setColour(colour);
  cbr.setChannel(battleTeam.getBattleChannel());
  cbr.setNumMode(battleTeam.getNumMode());
  // numMode 1 to 3 map to battle types 2 to 4; any other numMode ends the method here.
  if(battleTeam.getNumMode() == 1){
   cbr.setBattleType(2);
  }else if(battleTeam.getNumMode() == 2 ){
   cbr.setBattleType(3);
  }else if(battleTeam.getNumMode() == 3){
   cbr.setBattleType(4);
  }else{
   return;
  }
 // Channel 5 records only player wins (camp 0) on maps whose mapNum is not 0.
 if(battleTeam.getBattleChannel() ==5){
   if(wincamp !=0){
    return;
   }
   TeamMap map = ServiceManager.getManager().getMapService().getTeamMapById(battleTeam.getMapId());
   if(map.getMapNum() == 0){
    return;
   }
  }
  // Channel 1 reaches this point but stores nothing further.
  if(cbr.getChannel()==5){//普通组队战斗记录数据收集
   addRecord(cbr);
  }else if(cbr.getChannel() == 1){//比赛积分
  }
 }
 
 public void addRecord(BattleRecord crossBattleRecord){
  // Keeps the best (lowest average power) three-player clear per map. The new record replaces the
  // stored one only when its average power is strictly lower, or when none is stored.
  int mapId = crossBattleRecord.getMapId();
  IRedisService redisService = ServiceManager.getManager().getRedisService();
  String recordStr = redisService.getHashValue(RECORD_TEAM_MAP,String.valueOf(mapId));
  List<TeamRankRecord> list = getMapRecordList(recordStr);
  
  int avaFight = 0;
  int allFight = 0;
  int num = 0;
  // Example: powers {1000, 2000, 3001} sum to 6001, and with integer division the average is 2000.
  for(int fight:crossBattleRecord.getFight()){
   allFight += fight;
   num++;
  }
  // Only three-player records are considered; any other size returns without change.
  if(num!=3){//只支持三人组队
   return;
  }
  avaFight = allFight/num;
  
  // Only the first stored entry is compared, so the list holds at most one record after a
  // successful write.
  TeamRankRecord preTeamRankRecord = null;
  if(!list.isEmpty()){
   preTeamRankRecord = list.get(0);
  }
  // The id is drawn from the table-id counter only when the new team qualifies.
  if(checkFight(avaFight, preTeamRankRecord)){
   TeamRankRecord teamRankRecord = new TeamRankRecord();
   teamRankRecord.setCamp(crossBattleRecord.getCamp());//阵营
   teamRankRecord.setCreateTime(new Date().getTime());//创建时间
   teamRankRecord.setFaceId(crossBattleRecord.getFaceId());//脸型id
   teamRankRecord.setFight(crossBattleRecord.getFight());//战力
   teamRankRecord.setHeadId(crossBattleRecord.getHeadId());//头型
   teamRankRecord.setLevel(crossBattleRecord.getLevel());//等级
   teamRankRecord.setPlayerId(crossBattleRecord.getPlayerId());//玩家
   teamRankRecord.setPlayerName(crossBattleRecord.getPlayerName());//玩家名字
   teamRankRecord.setRecordStr(crossBattleRecord.getDataMes());//战斗记录
   teamRankRecord.setSex(crossBattleRecord.getSex());//性别
   teamRankRecord.setColour(crossBattleRecord.getColour());
   int tableID = redisService.getTableID(TeamRankRecord.class);
   teamRankRecord.setId(tableID);//id
   if(!list.isEmpty()){
    preTeamRankRecord = list.get(0);
   }
   // The check repeats on the same data, so it passes exactly when the first one did.
   if(checkFight(avaFight, preTeamRankRecord)){
    if(list.size()>=1){
     list.remove(0);
    }
    list.add(teamRankRecord);
   }
   // The list is written back only when the team qualified.
   recordMapRecord(String.valueOf(mapId), list);
   
  }
 }
 
 
 public void recordMapRecord(String key,List<TeamRankRecord> list){
  // Replaces the map's entry in RECORD_TEAM_MAP with the whole list as one JSON array.
  JSONArray js = new JSONArray();
  for (TeamRankRecord teamRankRecord : list) {
   js.add(teamRankRecord);
  }
  String str = js.toString();
  IRedisService redisService = ServiceManager.getManager().getRedisService();
  redisService.addHash(RECORD_TEAM_MAP, key, str);//组队副本排行
 }
 
 public List<TeamRankRecord> getMapRecordList(String recordStr){
  // Parses the JSON array stored for one map; null or empty text gives an empty list.
  List<TeamRankRecord> list = new ArrayList<>();
  try {
   // On a parse error the exception is logged and the records parsed so far are returned.
   if(recordStr == null||"".equals(recordStr)){
    return list;
   } 
   JSONArray ja = JSONArray.fromObject(recordStr);
   int size = ja.size();
   for(int i=0;i<size;i++){
    JSONObject jsonObject = ja.getJSONObject(i);
    TeamRankRecord trr = new TeamRankRecord();
    trr.setId(jsonObject.getInt("id"));
    trr.setCreateTime(jsonObject.getLong("createTime"));
    
    JSONArray jsonArray = jsonObject.getJSONArray("recordStr");
    String[] str = new String[jsonArray.size()];
    for(int n=0;n<jsonArray.size();n++){
     str[n] = jsonArray.getString(n);
    }
    trr.setRecordStr(str);
    
    JSONArray playerIdArray = jsonObject.getJSONArray("playerId");
    int[] playerId = new int[playerIdArray.size()];
    for(int n=0;n<playerIdArray.size();n++){
     playerId[n] = playerIdArray.getInt(n);
    }
    trr.setPlayerId(playerId);
    
    JSONArray playerNameArray = jsonObject.getJSONArray("playerName");
    String[] playerName = new String[playerNameArray.size()];
    for(int n=0;n<playerNameArray.size();n++){
     playerName[n] = playerNameArray.getString(n);
    }
    trr.setPlayerName(playerName);
    
    JSONArray levelArray = jsonObject.getJSONArray("level");
    int[] level = new int[levelArray.size()];
    for(int n=0;n<levelArray.size();n++){
     level[n] = levelArray.getInt(n);
    }
    trr.setLevel(level);
    
    JSONArray headIdArray = jsonObject.getJSONArray("headId");
    int[] headId = new int[headIdArray.size()];
    for(int n=0;n<headIdArray.size();n++){
     headId[n] = headIdArray.getInt(n);
    }
    trr.setHeadId(headId);
    
    JSONArray faceIdArray = jsonObject.getJSONArray("faceId");
    int[] faceId = new int[faceIdArray.size()];
    for(int n=0;n<faceIdArray.size();n++){
     faceId[n] = faceIdArray.getInt(n);
    }
    trr.setFaceId(faceId);
    
    JSONArray fightArray = jsonObject.getJSONArray("fight");
    int[] fight = new int[fightArray.size()];
    for(int n=0;n<fightArray.size();n++){
     fight[n] = fightArray.getInt(n);
    }
    trr.setFight(fight);
    
    JSONArray sexArray = jsonObject.getJSONArray("sex");
    int[] sex = new int[sexArray.size()];
    for(int n=0;n<sexArray.size();n++){
     sex[n] = sexArray.getInt(n);
    }
    trr.setSex(sex);
    
    JSONArray campArray = jsonObject.getJSONArray("camp");
    int[] camp = new int[campArray.size()];
    for(int n=0;n<campArray.size();n++){
     camp[n] = campArray.getInt(n);
    }
    trr.setCamp(camp);
    
    // Records saved without colour get a zero array sized by the sex array.
    if(jsonObject.containsKey("colour")){
     JSONArray colourArray = jsonObject.getJSONArray("colour");
     int[] colour = new int[campArray.size()];
     for(int n=0;n<colourArray.size();n++){
      colour[n] = colourArray.getInt(n);
     }
     trr.setColour(colour);
    }else{
     trr.setColour(new int[sex.length]);
    }

    
    list.add(trr);
   }
  } catch (Exception e) {
   // One malformed entry stops parsing of the rest.
   e.printStackTrace();
   log.error("",e);
  }
  return list;
 }

 public boolean checkFight(int avaFight,TeamRankRecord preTeamRankRecord){
  // True when no previous record exists, or when avaFight is strictly below the previous average.
  // Example: previous powers {3000, 3000, 3001} average 9001 / 3 = 3000, so 2999 passes and 3000
  // does not.
  boolean flag = false;
  
  if(preTeamRankRecord != null ){
   int  preAllFight = 0;
   int  preNum = 0;
   for(int fight:preTeamRankRecord.getFight()){
    preAllFight += fight;
    preNum++;
   }
   // The previous average uses integer division.
   if(avaFight < preAllFight/preNum){
    flag = true;
   }
  }else{
   flag = true;
  }
  
  return flag;
 }
 
 
 public boolean checkRecord(BattleRecord cbr){
  // Decides whether an integral battle counts as a close record: every combatant must have state
  // 0, and for numMode 1 to 3 every tournament level must be at least 10 along with the HP
  // conditions below.
  int[] state = cbr.getState();
  for(int s:state){
   if(s != 0){
    return false;
   }
  }
  
  
  // 1v1: every winner must be at 0 HP or at most 5% of max. Example: max 1000 allows 50 and
  // rejects 51.
  if(cbr.getNumMode() == 1 ){//1v1
   for(int tl:cbr.getTournamentLevel()){
    if(tl < 10){
     return false;
    }
   }
   int[] camp = cbr.getCamp();
   int wincamp  = cbr.getWincamp();
   int[] nowHp = cbr.getNowHp();
   int[] allHp = cbr.getAllHp();
   for(int i = 0; i < camp.length; i ++){
    if(camp[i] == wincamp){//胜利方
     // Integer math: allHp × 5 / 100, so a max of 999 allows up to 49.
     if(nowHp[i] > 0 && nowHp[i] > allHp[i]*5/100){
      return false;
     }
    }
   }
  }else if(cbr.getNumMode() == 2){//2v2
   for(int tl:cbr.getTournamentLevel()){
    if(tl < 10){
     return false;
    }
   }
   // 2v2 and 3v3 need exactly one surviving winner, and every surviving winner must be at or under
   // 10% of max HP.
   int winAliveNum = 0;
   boolean flag = true;
   int[] camp = cbr.getCamp();
   int wincamp  = cbr.getWincamp();
   int[] nowHp = cbr.getNowHp();
   int[] allHp = cbr.getAllHp();
   for(int i = 0; i < camp.length; i ++){
    if(camp[i] == wincamp){//胜利方
     if(nowHp[i] > 0){
      winAliveNum++;
     }
     if(nowHp[i] > 0 && nowHp[i] > allHp[i]*10/100){
      flag = false;
     }
    }
   }
   // Example: one winner alive at 80 of 1000 passes; two winners alive fails even if both are low.
   if(winAliveNum == 1 && flag){
    return true;
   }else{
    return false;
   }
  }else if(cbr.getNumMode() == 3){//3v3
   // Same rules as 2v2.
   for(int tl:cbr.getTournamentLevel()){
    if(tl < 10){
     return false;
    }
   }
   int winAliveNum = 0;
   boolean flag = true;
   int[] camp = cbr.getCamp();
   int wincamp  = cbr.getWincamp();
   int[] nowHp = cbr.getNowHp();
   int[] allHp = cbr.getAllHp();
   for(int i = 0; i < camp.length; i ++){
    if(camp[i] == wincamp){//胜利方
     if(nowHp[i] > 0){
      winAliveNum++;
     }
     if(nowHp[i] > 0 && nowHp[i] > allHp[i]*10/100){
      flag = false;
     }
    }
   }
   if(winAliveNum == 1 && flag){
    return true;
   }else{
    return false;
   }
  }
  // Any other numMode passes once the state check is met.
  return true;
 }
 
 
 public void addIntegralRecord(BattleRecord cbr){
  // Adds a qualifying battle to the integral record list for its type and writes the list back.
  if(!checkRecord(cbr)){
   return;
  }
  int numMode = cbr.getNumMode();
  // numMode 1, 2 and 3 map to types 2, 3 and 4; any other numMode keeps type 2.
  int type = 2;
  if(numMode == 1){//1v1
   type = 2;
  }else if(numMode == 2){//2v2
   type = 3;
  }else if(numMode == 3){//3v3
   type = 4;
  }
  List<IntegralRecord> list = initIntegralRecord(String.valueOf(type));
  IntegralRecord integralRecord = new IntegralRecord();
  
  integralRecord.setCamp(cbr.getCamp());//阵营
  integralRecord.setCreateTime(new Date().getTime());//创建时间
  integralRecord.setFaceId(cbr.getFaceId());//脸型id
  integralRecord.setFight(cbr.getFight());//战力
  integralRecord.setHeadId(cbr.getHeadId());//头型
  integralRecord.setLevel(cbr.getLevel());//等级
  integralRecord.setPlayerId(cbr.getPlayerId());//玩家
  integralRecord.setPlayerName(cbr.getPlayerName());//玩家名字
  integralRecord.setRecordStr(cbr.getDataMes());//战斗记录
  integralRecord.setSex(cbr.getSex());//性别
  int tableID = ServiceManager.getManager().getRedisService().getTableID(IntegralRecord.class);
  integralRecord.setId(tableID);//id
  integralRecord.setNumMode(cbr.getNumMode());
  integralRecord.setWincamp(cbr.getWincamp());
  integralRecord.setNowHp(cbr.getNowHp());
  integralRecord.setAllHp(cbr.getAllHp());
  integralRecord.setColour(cbr.getColour());
  // Every mode uses 20 as the limit.
  int maxNum = 0;
  if(cbr.getNumMode() == 1){//1v1
   maxNum = 20;
  }else if(cbr.getNumMode() == 2 ){//2v2
   maxNum = 20;
  }else if(cbr.getNumMode() == 3){//3v3
   maxNum = 20;
  }
  synchronized (list) {
   // The oldest entry is dropped only when size exceeds 20 before the add, so the list settles at
   // 21 entries: 21 → remove → 20 → add → 21.
   if(list.size() > maxNum && !list.isEmpty()){
    list.remove(0);
   }
   list.add(integralRecord);
  }
  // The whole list replaces the stored value for this type.
  recordIntegral(String.valueOf(type),list);
 }
 
 
 public void recordIntegral(String key,List<IntegralRecord> list){
  // Stores the list as one JSON array under key in RECORD_INTEGRAL.
  JSONArray js = new JSONArray();
  for (IntegralRecord integralRecord : list) {
   js.add(integralRecord);
  }
  String str = js.toString();
  IRedisService redisService = ServiceManager.getManager().getRedisService();
  redisService.addHash(RECORD_INTEGRAL, key, str);
 }
 public List<IntegralRecord> initIntegralRecord(String key){
  // Parses the stored records for one type; missing text gives an empty list, and a parse error
  // prints the exception and returns the entries parsed so far.
  IRedisService redisService = ServiceManager.getManager().getRedisService();
  List<IntegralRecord> list = new ArrayList<>();
  String value = redisService.getHashValue(RECORD_INTEGRAL, key);
  if(value == null||"".equals(value)){
   return list;
  }
  try{
   JSONArray ja = JSONArray.fromObject(value);
   int size = ja.size();
   for(int i=0;i<size;i++){
    JSONObject jsonObject = ja.getJSONObject(i);
    IntegralRecord ir = new IntegralRecord();
    ir.setId(jsonObject.getInt("id"));
    ir.setCreateTime(jsonObject.getLong("createTime"));
    ir.setNumMode(jsonObject.getInt("numMode"));
    ir.setWincamp(jsonObject.getInt("wincamp"));
    
    JSONArray jsonArray = jsonObject.getJSONArray("recordStr");
    String[] str = new String[jsonArray.size()];
    for(int n=0;n<jsonArray.size();n++){
     str[n] = jsonArray.getString(n);
    }
    ir.setRecordStr(str);
    
    JSONArray playerIdArray = jsonObject.getJSONArray("playerId");
    int[] playerId = new int[playerIdArray.size()];
    for(int n=0;n<playerIdArray.size();n++){
     playerId[n] = playerIdArray.getInt(n);
    }
    ir.setPlayerId(playerId);
    
    JSONArray playerNameArray = jsonObject.getJSONArray("playerName");
    String[] playerName = new String[playerNameArray.size()];
    for(int n=0;n<playerNameArray.size();n++){
     playerName[n] = playerNameArray.getString(n);
    }
    ir.setPlayerName(playerName);
    
    JSONArray levelArray = jsonObject.getJSONArray("level");
    int[] level = new int[levelArray.size()];
    for(int n=0;n<levelArray.size();n++){
     level[n] = levelArray.getInt(n);
    }
    ir.setLevel(level);
    
    JSONArray headIdArray = jsonObject.getJSONArray("headId");
    int[] headId = new int[headIdArray.size()];
    for(int n=0;n<headIdArray.size();n++){
     headId[n] = headIdArray.getInt(n);
    }
    ir.setHeadId(headId);
    
    JSONArray faceIdArray = jsonObject.getJSONArray("faceId");
    int[] faceId = new int[faceIdArray.size()];
    for(int n=0;n<faceIdArray.size();n++){
     faceId[n] = faceIdArray.getInt(n);
    }
    ir.setFaceId(faceId);
    
    JSONArray fightArray = jsonObject.getJSONArray("fight");
    int[] fight = new int[fightArray.size()];
    for(int n=0;n<fightArray.size();n++){
     fight[n] = fightArray.getInt(n);
    }
    ir.setFight(fight);
    
    JSONArray sexArray = jsonObject.getJSONArray("sex");
    int[] sex = new int[sexArray.size()];
    for(int n=0;n<sexArray.size();n++){
     sex[n] = sexArray.getInt(n);
    }
    ir.setSex(sex);
    
    JSONArray campArray = jsonObject.getJSONArray("camp");
    int[] camp = new int[campArray.size()];
    for(int n=0;n<campArray.size();n++){
     camp[n] = campArray.getInt(n);
    }
    ir.setCamp(camp);
    
    JSONArray nowHpArray = jsonObject.getJSONArray("nowHp");
    int[] nowHp = new int[nowHpArray.size()];
    for(int n=0;n<nowHpArray.size();n++){
     nowHp[n] = nowHpArray.getInt(n);
    }
    ir.setNowHp(nowHp);
    
    JSONArray allHpArray = jsonObject.getJSONArray("allHp");
    int[] allHp = new int[allHpArray.size()];
    for(int n=0;n<allHpArray.size();n++){
     allHp[n] = allHpArray.getInt(n);
    }
    ir.setAllHp(allHp);
    // Records saved without colour get a zero array sized by allHp.
    if(jsonObject.containsKey("colour")){
     JSONArray colourArray = jsonObject.getJSONArray("colour");
     int[] colour = new int[colourArray.size()];
     for(int n=0;n<colourArray.size();n++){
      colour[n] = colourArray.getInt(n);
     }
     ir.setColour(colour);
    }else{
     int[] colour = new int[allHp.length];
     ir.setColour(colour);
    }
    
    list.add(ir);
   }
  }catch(Exception e){
   // An entry missing any required field stops parsing of the rest.
   e.printStackTrace();
  }
  return list;
 }

 /**
  * 同步战斗结算数据到各个服
  * @param battleTeam
  */
 private void synGameOverInfo(BattleTeam battleTeam,int winCamp){
  // Builds CrossGameOver for every non-monster combatant and sends it to the servers of the human
  // players. Team contest battles also notify a robot's room. Any failure is logged and nothing is
  // sent.
  try{
   Map<Integer, Integer> pidAndRid = battleTeam.getPidAndRid();
   List<Combat> playerList=new ArrayList<>();
   // Monsters are left out, so all arrays are indexed by this filtered list.
   for (Combat combat : battleTeam.getCombatList()) {
    if(!combat.isMonster()){
     playerList.add(combat);
    }
   }
   int playerCount = playerList.size();
   int[] combatIds = new int[playerCount];
   String[] names = new String[playerCount];
   int[] serverIds = new int[playerCount];
   int[] camps = new int[playerCount];
   int[] totalHurt = new int[playerCount];
   int[] totalBeHurt = new int[playerCount];
   boolean[] robot = new boolean[playerCount];
   boolean[] isLost = new boolean[playerCount];
   boolean[] isQuit = new boolean[playerCount];
   boolean[] isDead = new boolean[playerCount];
   int[] deadSequence = new int[playerCount];
   int[] killCount = new int[playerCount];
   int[] integral = new int[playerCount];
   int[] actionTimes = new int[playerCount];
   int[] rankLevel = new int[playerCount];
   int[] hiteRate = new int[playerCount];
   int[] roomId = new int[playerCount];
   int[] buryNum = new int[playerCount];
   int[] integralAdds = new int[playerCount];
   int[] rankMatchAddScore = new int[playerCount];
   List<Integer> rewardNum=new ArrayList<>();
   List<Integer> rewardId=new ArrayList<>();
   List<Integer> rewardCount=new ArrayList<>();
   List<Integer> flopNum=new ArrayList<>();
   List<Integer> flopId=new ArrayList<>();
   List<Integer> flopCount=new ArrayList<>();
   int[] assist=new int[playerCount];  //进攻助攻
   int[] hp=new int[playerCount];  //血
   int[] power=new int[playerCount];  //能量
   Set<String> serverIdset=new HashSet<>();
   int[] flopRebate = new int[playerCount];
   CrossGameOver cgo;
   int i = 0;
   for (Combat combat : playerList) {
    WorldPlayer wPlayer = (WorldPlayer)combat.getPlayer();
    // Robot combatants are still reported, but their servers are not added to the target set.
    if(!combat.isRobot()){
     serverIdset.add(wPlayer.getServerId());
    }
    flopRebate[i]=wPlayer.getFlopRebate();
    combatIds[i] = combat.getId();
    names[i] = combat.getName();
    // Server ids must be numeric strings; a non-numeric id throws and aborts the whole sync.
    serverIds[i] = Integer.parseInt(wPlayer.getServerId());
    camps[i] = combat.getCamp();
    totalHurt[i] = combat.getTotalHurt();
    totalBeHurt[i] = combat.getTotalBeHurt();
    robot[i] = combat.isRobot();
    isLost[i] = combat.isLost();
    isQuit[i] = combat.isEnforceQuit();
    isDead[i] = combat.isDead();
    deadSequence[i] = combat.getDeadSequence();
    killCount[i] = combat.getKillCount();
    integral[i] = combat.getIntegral();
    actionTimes[i] = combat.getActionTimes();
    rankLevel[i] = wPlayer.getRankLevel();
    hiteRate[i]=combat.getShootRate();
    buryNum[i]=combat.getBuryNum();
    integralAdds[i]=combat.getIntegralAdd();
    rankMatchAddScore[i]=combat.getRankMatchScore();
    assist[i]=wPlayer.getAssist();
    // Players without a room from createBattleTeam are reported with room 0.
    if(pidAndRid.containsKey(combat.getId())){
     roomId[i] = pidAndRid.get(combat.getId());
    }else{
     roomId[i] = 0;
    }
    int[] ris=wPlayer.getRewardId();
    int[] rcs=wPlayer.getRewardCount();
    int[] fis=wPlayer.getFlopId();
    int[] fcs=wPlayer.getFlopCount();
    // Rewards and flops are flattened with a count per player, in the same layout as BossGameOver;
    // the count and item arrays must be the same length for each player.
    rewardNum.add(ris.length);
    for(int j=0;j<ris.length;j++){
     rewardId.add(ris[j]);
     rewardCount.add(rcs[j]);
    }
    flopNum.add(fis.length);
    for(int j=0;j<fis.length;j++){
     flopId.add(fis[j]);
     flopCount.add(fcs[j]);
    }
    // HP is sent as a whole percentage, so 450 of 1000 gives 45; a max HP of 0 leaves it at 0.
    if(combat.getMaxHP() > 0){
     hp[i]=(int)(100f*combat.getNowHP()/combat.getMaxHP());
    }
    power[i]=combat.getNowSP();
    i++;
   }
   //公会战记录
   String[] allStr = null;
   // Only guild war schedule 3 carries the message log; other battles send an empty array.
   if (battleTeam.getBattleChannel() == 8 && battleTeam.getSchedule() == 3) {
    List<BattleRecordMes> recordMes = battleTeam.getRecordMes();
    allStr = new String[recordMes.size()];
    int ii = 0;
    for(BattleRecordMes mes : recordMes){
     AbstractData data = mes.getData();
     int mainType = data.getType();
     int subType = data.getSubType();
     Map<String,String> map = new HashMap<String,String>();
     map.put("proType", String.valueOf(mainType)+String.valueOf(subType));
     map.put("time", String.valueOf(mes.getTime()));
     map.put("param", mes.getMes());
     String jsonString = JsonUtil.getJsonString(map);
     allStr[ii] = jsonString;
     ii++;
    }
   } else {
    allStr = new String[0];
   }
   cgo=new CrossGameOver();
   cgo.setBattleId(battleTeam.getBattleId());
   cgo.setChannel(battleTeam.getBattleChannel());
   cgo.setBattleMode(battleTeam.getBattleMode());
   cgo.setNumMode(battleTeam.getNumMode());
   cgo.setSchedule(battleTeam.getSchedule());
   cgo.setFirstKilled(battleTeam.getFirstKillPlayerId());
   cgo.setWinCamp(winCamp);
   cgo.setMapId(battleTeam.getMapId());
   // Pile time is sent in whole seconds.
   cgo.setPileTime((int) (battleTeam.getPileTime() / 1000));
   cgo.setCombatIds(combatIds);
   cgo.setNames(names);
   cgo.setServerIds(serverIds);
   cgo.setCamps(camps);
   cgo.setTotalHurt(totalHurt);
   cgo.setTotalBeHurt(totalBeHurt);
   cgo.setRobot(robot);
   cgo.setIsLost(isLost);
   cgo.setIsQuit(isQuit);
   cgo.setIsDead(isDead);
   cgo.setDeadSequence(deadSequence);
   cgo.setKillCount(killCount);
   cgo.setIntegral(integral);
   cgo.setActionTimes(actionTimes);
   cgo.setRankLevel(rankLevel);
   cgo.setRoomId(roomId);
   cgo.setHiteRate(hiteRate);
   // 记录 数据
   cgo.setRecordmes(allStr);
   cgo.setRewardNum(ServiceUtils.getInts(rewardNum.toArray()));
   cgo.setRewardId(ServiceUtils.getInts(rewardId.toArray()));
   cgo.setRewardCount(ServiceUtils.getInts(rewardCount.toArray()));
   cgo.setFlopNum(ServiceUtils.getInts(flopNum.toArray()));
   cgo.setFlopId(ServiceUtils.getInts(flopId.toArray()));
   cgo.setFlopCount(ServiceUtils.getInts(flopCount.toArray()));
   cgo.setTimeOver(battleTeam.isTimeOver());
   cgo.setBuryNum(buryNum);
   cgo.setMvpId(battleTeam.getMvpId());
   cgo.setIntegralAdds(integralAdds);
   cgo.setRankMatchAddScore(rankMatchAddScore);
   cgo.setAssist(assist);
   cgo.setFlopRebate(flopRebate);
   cgo.setHp(hp);
   cgo.setPower(power);
   ServiceManager manager = ServiceManager.getManager();
   // One send covers every distinct server of a human player.
   manager.getBattleSkeleton().sendToServers(ServiceUtils.getStrings(serverIdset.toArray()), cgo);
   if (battleTeam.getBattleChannel() == 8 && battleTeam.getSchedule() == 3) {
    try {
     String pidStr = "";
     for(int pid : cgo.getCombatIds()){
      if(pidStr.length() > 0){
       pidStr = pidStr + ",";
      }
      pidStr = pidStr + pid;
     }
     log.info("guild war ,battleid is : "+battleTeam.getBattleId()+",battleChannel is : "+battleTeam.getBattleChannel()+",pidStr is : "+pidStr);
    } catch (Exception e) {
     e.printStackTrace();
    }
   }
   // Team contest battles also tell a robot's room the result through mingxingTeam.
   if(battleTeam.getBattleChannel()==9){
    //通知机器人所在房间战斗结果
    mingxingTeam(battleTeam,winCamp);
   }
  }catch(Exception e){
   log.error(e,e);
  }
 }
 
 /**
  * 星战战团通知
  * @param battleTeam
  */
 public void mingxingTeam(BattleTeam battleTeam,int winCamp) {
  try {
   // Sends the result to the room of the first robot that has both a room mapping and a player,
   // then returns; later robots are not notified.
   Map<Integer, Integer> pidAndRid = battleTeam.getPidAndRid();
   for (Combat combat : battleTeam.getCombatList()) {
    //有机器人时发送战斗结束信息, 以便机器人可以再次匹配
    if(combat.isRobot()&&pidAndRid.containsKey(combat.getId())&&combat.getPlayer()!=null){
     CrossMingxingTeam cmt = new CrossMingxingTeam();
     String[] server=new String[1];
     int roomId = pidAndRid.get(combat.getId());
     cmt.setRoomId(roomId);
     cmt.setWin(winCamp == combat.getCamp() ? 1 : 0);
     server[0]=((WorldPlayer)combat.getPlayer()).getServerId();
     ServiceManager.getManager().getBattleSkeleton().sendToServers(server, cmt);
     // win is 1 when the robot's camp equals winCamp, otherwise 0.
     return;
    }
   }
  } catch (Exception e) {
   e.printStackTrace();
  }
 }
 /**
  * 结算积分
  * @param battleTeam 战斗
  * @param winCamp 胜利方
  */
 public void clearingIntegral(BattleTeam battleTeam,int winCamp){
  // Works only for channels 1, 2, 3 and 11. Battle mode 3 uses melee scoring; other modes use the
  // integral settings for each player's sports level, and combatants whose level has no setting
  // keep their previous integral.
  if (battleTeam.getBattleChannel() != 1 && battleTeam.getBattleChannel() != 2
    && battleTeam.getBattleChannel() != 3 && battleTeam.getBattleChannel() != 11) {
   return;
  }
  //  积标赛结算 
  if(battleTeam.getBattleMode()!=3){
   // combatCount includes every combatant, robots and monsters too, and selects the multiplier in
   // getCanshu.
   int combatCount = battleTeam.getCombatList().size();
   IntegralService integralService = ServiceManager.getManager().getIntegralService();
   for (Combat combat : battleTeam.getCombatList()) {
    // A forced quit uses the quit score and a lost connection the lost score; only players who
    // stayed get the win or fail score scaled by the roster multiplier.
    Integral playerIntegral = integralService.getIntegralByLevel(combat.getPlayer().getSportsLevel());
    if(null != playerIntegral){
     int integral;
     // Forced quit is tested before lost, so a player who is both gets the quit score.
     if (combat.isEnforceQuit()) {
      integral = playerIntegral.getEqIntegral();
     }else if(combat.isLost()){
      integral = playerIntegral.getLoseIntegral();
     }else{
      if (combat.getCamp() == winCamp) {
       integral = playerIntegral.getWinIntegral();
      } else {
       integral = playerIntegral.getFailIntegral();
      }
      // Integer compound assignment truncates. Example: win 40 with canshu_3 = 150 gives 40 × 1.5
      // = 60.
      integral *= getCanshu(combatCount, playerIntegral);
     }
     // Kill points are added for every combatant, quitters included.
     integral += getKillIntegral(combat, playerIntegral);
     //  等级计算
     float sportsLevel = combat.getPlayer().getSportsLevel();
     float foeAvgLevel = battleTeam.getFoeAvgLevel(combat.getCamp());
     if(combat.getCamp() == winCamp){
      // Winners gain more against higher opponents and losers lose less against them. Example:
      // winner level 10 against foe average 20 with modulus 50 gives 1 + 10 / 30 × 0.5 ≈ 1.1667,
      // so 60 becomes 70.
      integral *= ( 1f + (foeAvgLevel-sportsLevel)/(sportsLevel+foeAvgLevel) *playerIntegral.getModulus()/100f);
     }else{
      integral *= ( 1f + (sportsLevel-foeAvgLevel)/(sportsLevel+foeAvgLevel) *playerIntegral.getModulus()/100f);
     }
     // Bonuses apply only to a positive integral and are reported separately as integralAdd.
     int integralAdd =0;
     if(integral>0){
      int tempDay = DateUtil.getDayOfWeek(new Date());
      // When DateUtil.getDayOfWeek returns 6 the bonus starts at the full integral, doubling it.
      if(tempDay==6&&integral>0){
       //..双倍积分
       integralAdd=integral;
      }
      int[] integralAdds = combat.getPlayer().getIntegralAdds();
      // Each entry adds that percent of the base integral. Example: base 100 with adds {10} gives
      // integralAdd 10.
      for(Integer ia:integralAdds){
       integralAdd+=(integral*ia)/100;
      }
      if(combat.getCamp() == winCamp){
       int[] integralWinAdds = combat.getPlayer().getIntegralWinAdds();
       for(Integer ia:integralWinAdds){
        integralAdd+=(integral*ia)/100;
       }
       int percent = combat.getPlayer().getIntegralWinPercent();
       // Winners add their win percents, then a share counted in hundredths of a percent of base
       // plus bonus, rounded up. Example: base 100, bonus 10 + 20 = 30, percent 500 gives ceil(130
       // × 500 / 10000) = ceil(6.5) = 7, for a total of 137.
       double integralAddD = Double.valueOf(integralAdd+integral)*Double.valueOf(percent)/10000;
       integralAddD=Math.ceil(integralAddD);
       integralAdd+= (int)integralAddD;
      }
      integral+=integralAdd;
     }
     // A combatant is reached only when its level has a setting, so integral and integralAdd are
     // set together.
     combat.setIntegral(integral);
     combat.setIntegralAdd(integralAdd);
    }
   }
  }else{//.计算乱斗赛积分
   // Melee scoring (mode 3) takes the place of the level-based formula and its percent bonus.
   calcMeleeScore(battleTeam, winCamp);
  }
  
 }
 
 
 private void calcTrioRankMatchScore(BattleTeam battleTeam, int winCamp) {
   // Computes the 3v3 rank score for each combatant whose player has a match config: a streak
   // bonus for winners, kill points and the MVP bonus. It is stored as rankMatchScore, separate
   // from integral.
   ServiceManager manager = ServiceManager.getManager();
   TrioRankMatchService trioRankMatchService = manager.getTrioRankMatchService();
   for (Combat combat : battleTeam.getCombatList()) {
     WorldPlayer wPlayer = (WorldPlayer)combat.getPlayer();
     TrioRankMatchConfig trioRRankMatchConfig = trioRankMatchService.getTrioRankMatchConfigById(wPlayer.getTrioRankMatchConfigId());
     // Combatants whose config id does not resolve get no rank score set.
     if (trioRRankMatchConfig == null) {
       continue;
     }
     int integral = 0;
     if(combat.getCamp() == winCamp){
       //玩家胜利方可计算连胜附加分
       //获取玩家的连胜次数，取上限
       int continueousWinTimes = wPlayer.getTrioRankMatchContinuousWinTimes();
       // The streak bonus is capped. Example: 5 straight wins, cap 3, 10 points per win gives 30.
       if(continueousWinTimes > 0){
         int continueousWinScore = trioRRankMatchConfig.getContinuousWinScore();
         int maxTimeLimit = wPlayer.getMaxContinuousWinTimesLimit();
         int tmpTimes = continueousWinTimes > maxTimeLimit ? maxTimeLimit : continueousWinTimes;
         //按连胜上限增加额外积分
         integral += (tmpTimes * continueousWinScore);
       }
     }
     //第一滴血，和 击杀信息可以在计算完结束后，一局一局的计算积分
     int firstKillPlayerId = battleTeam.getFirstKillPlayerId();
     // The first-kill bonus replaces the one-kill score, and only when the player's single kill
     // was the battle's first.
     boolean firstKill = firstKillPlayerId == wPlayer.getId();
     int killCount = combat.getKillCount();
     // More than three kills earn no kill points here.
     if(killCount == 1){
       //先进行第一滴血的加分计算
       if(firstKill){
         integral += trioRRankMatchConfig.getFirstKillScore();
       }
       else{
         integral += trioRRankMatchConfig.getKillOneScore();
       }
     }
     else if(killCount == 2){
       integral += trioRRankMatchConfig.getKillTwoScore();
     }
     else if(killCount == 3){
       integral += trioRRankMatchConfig.getKillThreeScore();
     }
     // Needs the MVP id stored earlier by calcTrioRankMatchMvpPlayerId.
     if(wPlayer.getId() == battleTeam.getMvpId()){
       integral += trioRRankMatchConfig.getMvpScore();
     }
     //设置获得的分数
     combat.setRankMatchScore(integral);
   }
 }

 private void calcMeleeScore(BattleTeam battleTeam, int winCamp) {
  // Scores a melee (mode 3) battle: quit and lost players get fixed scores; others get the win
  // score if their camp won, plus kill and last-killed bonuses, then the percent bonuses without
  // the win percent step.
  ServiceManager manager = ServiceManager.getManager();
  MeleeScore meleeScore = manager.getMeleeScore();
  for (Combat combat : battleTeam.getCombatList()) {
   int integral = 0;
   // Quit and lost players get no kill or last-killed bonus.
   if (combat.isEnforceQuit()) {
    integral = meleeScore.getLost_2();
   }else if(combat.isLost()){
    integral = meleeScore.getLost_1();
   }else{
    // Losers who stayed start from 0 and can still earn kill points.
    if (combat.getCamp() == winCamp) {
     integral = meleeScore.getWinScore();
    }
    int killCount = combat.getKillCount();
    if(killCount == 1){   //  1次击杀
     integral += meleeScore.getKill_1();
    }else if(killCount == 2){  //  2连杀 
     integral += meleeScore.getKill_2();
    }else if(killCount ==3){  //  3连杀
     integral += meleeScore.getKill_3();
    }else if(killCount ==4){  //  4连杀
     integral += meleeScore.getKill_4();
    }else if(killCount == 5){  //  5连杀
     integral += meleeScore.getKill_5();
    }
    // The last id in the kill order earns last_1 and the one before it last_2; a player can earn
    // at most one of the two.
    List<Integer> killedPlayerIds = battleTeam.getKilledPlayerIds();
    int size = killedPlayerIds.size();
    if((size-1>=0) && killedPlayerIds.get(size-1) == combat.getId()){
     //最后一个被击杀
     integral += meleeScore.getLast_1();
    }
    else if((size-2>=0) && killedPlayerIds.get(size-2) == combat.getId()){
     //倒数第二个被击杀
     integral += meleeScore.getLast_2();
    }
   }
   // The bonus follows clearingIntegral: the day-6 doubling and percent adds, plus win percents
   // for winners, but no hundredths-of-a-percent share.
   int integralAdd =0;
   if(integral>0){
    int tempDay = DateUtil.getDayOfWeek(new Date());
    if(tempDay==6&&integral>0){
     //..双倍积分
     integralAdd=integral;
    }
    int[] integralAdds = combat.getPlayer().getIntegralAdds();
    for(Integer ia:integralAdds){
     integralAdd+=(integral*ia)/100;
    }
    if(combat.getCamp() == winCamp){
     int[] integralWinAdds = combat.getPlayer().getIntegralWinAdds();
     for(Integer ia:integralWinAdds){
      integralAdd+=(integral*ia)/100;
     }
    }
    integral+=integralAdd;
   }
   combat.setIntegral(integral);
   combat.setIntegralAdd(integralAdd);
  }
 }
 
 private float getCanshu(int combatCount,Integral integral){
  // Turns a per-setting percentage into a multiplier by roster size. Example: 4 combatants with
  // canshu_4 = 120 gives 1.2; sizes outside 2 to 6 give 1.
  switch(combatCount){
  case 2:
   return integral.getCanshu_2()/100f;
  case 3:
   return integral.getCanshu_3()/100f;
  case 4:
   return integral.getCanshu_4()/100f;
  case 5:
   return integral.getCanshu_5()/100f;
  case 6:
   return integral.getCanshu_6()/100f;
  default:
   return 1;
  }
 }
 
 private float getKillIntegral(Combat combat,Integral integral){
  // Kill points by kill count: a single kill that was the battle's first uses the first-kill
  // score; 0 kills or more than 5 give 0.
  switch(combat.getKillCount()){
  case 1:
   if(combat.isFirstKill()){
    return integral.getFkIntegral();
   }
   return integral.getKill_1();
  case 2:
   return integral.getKill_2();
  case 3:
   return integral.getKill_3();
  case 4:
   return integral.getKill_4();
  case 5:
   return integral.getKill_5();
  }
  return 0;
 }
 /**
  * 玩家失败
  * @param playerId
  */
 public void playerLose(int battleId,int playerId) throws Exception{
  // Marks a player as lost, tells the others, and keeps the battle moving. Unknown battles or
  // players are ignored. A running battle either ends or has the lost player's pending turn and
  // round finished for them; during loading the player is treated as finished loading.
  BattleTeam battleTeam = battleTeamMap.get(battleId);
  if(null == battleTeam){
   return;
  }
  Combat combat = battleTeam.getCombat(playerId);
  if(null == combat){
   return;
  }
  synchronized (battleTeam) {
   // The lost flag is set before the notice is sent so later checks in this method see the player
   // as gone.
   combat.setLost(true);
   //.删除玩家等待数据
   battleTeam.remWaitData(combat);
   //.通知其他玩家该玩家失败
   PlayerLose playerLose = new PlayerLose();
   playerLose.setBattleId(battleId);
   playerLose.setCurrentPlayerId(playerId);
   playerLose.setIsQuit(combat.isEnforceQuit());
   battleTeam.addData(playerLose);
   // One notice object is reused; each recipient's id is set just before its send.
   for (Combat cb : battleTeam.getCombatList()) {
    if(!cb.isLost()&&!cb.isRobot()){
     playerLose.setPlayerId(cb.getId());
     cb.getPlayer().sendData(playerLose);
     }
   }
   
   //  如果是AI
   if(playerId == battleTeam.getAicounter()){
    // If the lost player was controlling the robots, control is cleared and handed to another
    // connected human.
    battleTeam.setAicounter(0);
    sendAIControlCommon(battleId);
   }
   // A non-zero status takes the in-battle path; status 0 takes the loading path below.
   if(0 != battleTeam.getStatus()){
    if(!gameOver(battleTeam)){
     //过回合
     if(playerId == battleTeam.getActionId()){
      // If the lost player was acting without having used a skill, skill 1002 is used for them
      // before the pass.
      if(combat.getUsedSkill() == 0){
       ServiceManager.getManager().getSkillService().useSkill(combat, battleTeam, 1002, new int[0]);
      }
      // The Pass and EndCurRound handlers are called directly, on this thread and under the battle
      // lock, in place of the player.
      Pass pass = new Pass();
      pass.setBattleId(battleId);
      pass.setPlayerId(playerId);
      ProtocolFactory.getDataHandler(pass).handle(pass);
     }
     //  结束用户本回合
     if(!combat.isCurRound()){
      // Only an unfinished round is ended, so a player who already ended the round is not ended
      // twice.
      EndCurRound endCurRound = new EndCurRound();
      endCurRound.setBattleId(battleId);
      endCurRound.setPlayerId(playerId);
      ProtocolFactory.getDataHandler(endCurRound).handle(endCurRound);
     }
    }
   }else{
    // During loading, a camp with every member lost ends the battle at once.
    if(battleTeam.isCampAllLost()){
     gameOver(battleTeam);
    }else{
     // Otherwise the player counts as finished loading, so the others are not kept waiting for
     // them.
     FinishLoading finishLoading = new FinishLoading();
     finishLoading.setBattleId(battleId);
     finishLoading.setPlayerId(playerId);
     ProtocolFactory.getDataHandler(finishLoading).handle(finishLoading);
    }
   }
  }
 }
 
 public void sendAIControlCommon(int battleId){
  // Picks the human who controls the robots and sends them the robot ids. The current controller
  // stays if it is still connected and human; otherwise the first connected human takes over. No
  // null check is made on the battle lookup.
  BattleTeam battleTeam = battleTeamMap.get(battleId);
  synchronized (battleTeam) {
   Combat combat = null;
   // A lost or robot controller is dropped, so a new one is chosen in the loop.
   if(0 != battleTeam.getAicounter()){
    combat = battleTeam.getCombat(battleTeam.getAicounter());
    combat = (combat.isLost()||combat.isRobot())?null:combat;
   }
   List<Integer> playerId = new ArrayList<>();
   // Combatants without a player are skipped; every robot's id is collected whether or not a
   // controller is found.
   for (Combat cb : battleTeam.getCombatList()) {
    //如果玩家在线并没有死亡且不是AI
    if(null == cb.getPlayer()){
     
    }else if(cb.isRobot()){
     playerId.add(cb.getId());
    }else if(null == combat && !cb.isLost()){
     combat = cb;
    }
   }
   // With no connected human, nothing is sent and the stored controller stays unchanged.
   if(null != combat){
    AIControlCommon aIControlCommon = new AIControlCommon();
    aIControlCommon.setBattleId(battleTeam.getBattleId());
    aIControlCommon.setIdcount(playerId.size());
    aIControlCommon.setPlayerIds(ServiceUtils.getInts(playerId.toArray()));
    battleTeam.setAicounter(combat.getId());
    combat.getPlayer().sendData(aIControlCommon);
   }
  }
 }
 
 /**
  * 玩家结束本回合
  * @param battleId
  * @param playerId
  */
 public void playerRun(int battleId,int playerId){
  // Marks the player's round as done and sets the battle's round-done flag once no connected human
  // still has an unfinished round.
  BattleTeam battleTeam = battleTeamMap.get(battleId);
  if(null == battleTeam){
   return;
  }
  synchronized (battleTeam) {
   Combat cb = battleTeam.getCombat(playerId);
   cb.setCurRound(true);
   // 判断是否本回合全结束
   boolean c = true;
   // Dead players count as finished, except in numMode 1 and except the robot controller in a
   // battle with robots; both must still end their round.
   for(Combat combat:battleTeam.getCombatList()){
    if(!combat.isLost()&&!combat.isRobot()&&!combat.isCurRound()){
     if(!combat.isDead()||((combat.isDead()&&battleTeam.getNumMode() == 1)||(battleTeam.isHasRoobot()&&battleTeam.getAicounter() == combat.getId()))){  //  死了的玩家也要执行回合移动
      c = false;
      break;
     }
    }
   }
   // Written every time, so a later unfinished player resets the flag to false.
   battleTeam.setCurRound(c);
  }
 }
 public Object getSynObject(int guildId){
  // Returns the same lock object for the same guild id every time, creating it under synLock on
  // first use; guild id 0 gets a lock like any other.
  Object object = null;
  synchronized(synLock){
   if(objectMap.containsKey(guildId)){
    return objectMap.get(guildId);
   }
   Object newObject = new Object();
   objectMap.put(guildId, newObject);
   object = objectMap.get(guildId);
  }
  return object;
 }
 
 public GuildFightInfo getGuildFightInfo(int guildId){
  // Returns null when the guild has no stage entry or its JSON cannot be turned into
  // GuildFightInfo.
  GuildFightInfo guildFightInfo = null;
  IRedisService redisService = ServiceManager.getManager().getRedisService();
  try {
   String hashValue = redisService.getHashValue(GUILDWAR_STAGE_THREE, String.valueOf(guildId));
   if(hashValue == null || "".equals(hashValue)){
    return null;
   }
   JSONObject jsonobject = JSONObject.fromObject(hashValue);
   guildFightInfo = (GuildFightInfo)JSONObject.toBean(jsonobject, GuildFightInfo.class);
  } catch (Exception e) {
   e.printStackTrace();
  }
  return guildFightInfo;
 }
 public GuildFightInfo checkPromotion(GuildFightInfo gfi){
  try {
  // Once a guild has exactly three results for today it moves up or down through promotion,
  // winning when more than one of the three is a win. The result map is then cleared and the info
  // written back.
  Calendar calendar = Calendar.getInstance();
  int day = calendar.get(Calendar.DAY_OF_MONTH);//15-20
  IRedisService redisService = ServiceManager.getManager().getRedisService();
  List<String> allSet = redisService.getAllSet(GUILDWAR_GAMEOVER_RESULT);
  // The trailing underscore in the prefix keeps guild 7 ("16_7_") from matching guild 70
  // ("16_70_").
  String pairKey = day+"_"+gfi.getGuildId()+"_";
  Set<String> resultSet = new HashSet<String>();
  for(String res:allSet){
   if(res.startsWith(pairKey)){
    resultSet.add(res);
   }
  }
  int i = 0;
  // With fewer or more than three results today the stage is not changed, only written back.
  if(resultSet.size()==3){
   String logStr = "";
   for(String res:resultSet){
    logStr = logStr+res+",";
    String[] split = res.split("_");
    if("1".equals(split[split.length-1])){
     i++;
    }
   }
   // Example: results ending in 1, 0, 1 give i = 2, so flag is true and the guild advances.
   promotion(gfi,i>1);
   gfi.getResultMap().clear();
   log.info("guildId :"+gfi.getGuildId()+",result is : "+logStr);
  }
  updateGuildFightInfo(gfi);
  } catch (Exception e) {
   e.printStackTrace();
  }
  return gfi;
 }
 public void promotion(GuildFightInfo gfi, boolean flag){
   // Moves the guild's stage number from today's three-game result; each day from 15 to 20 skips
   // guilds already at or past that day's stage.
   Calendar calendar = Calendar.getInstance();
   int day = calendar.get(Calendar.DAY_OF_MONTH);//15-20 
   // Example: on day 16 a guild already at stage 3 or higher is left alone.
   if(day == 15 && gfi.getNum() >= 2){
    return;
   }else if(day == 16 && gfi.getNum() >= 3){
    return;
   }else if(day == 17 && gfi.getNum() >= 4){
    return;
   }else if(day == 18 && (gfi.getNum() == 6 ||gfi.getNum() == 5)){
    return;
   }else if(day == 19 && (gfi.getNum() == 7 ||gfi.getNum() == 8)){
    return;
   }else if(day == 20 && (gfi.getNum() == 9 ||gfi.getNum() == 10)){
    return;
   }
   
   // Wins go 1 → 2 → 3 → 4 → 6 → 10 and 5 → 8; losses go 4 → 5, 6 → 9 and 5 → 7. A loss at stages
   // 1 to 3 leaves the stage as it is.
   if(gfi.getNum() == 1 && flag){
      gfi.setNum(2);
    }else if(gfi.getNum() == 2 && flag){
      gfi.setNum(3);
    }else if(gfi.getNum() == 3 && flag){
      gfi.setNum(4);
    }else if(gfi.getNum() == 4 && flag){
      gfi.setNum(6);
    }else if(gfi.getNum() == 6 && flag){
     gfi.setNum(10);
    }else if(gfi.getNum() == 4 && !flag){
     gfi.setNum(5);
    }else if(gfi.getNum() == 6 && !flag){
     gfi.setNum(9);
    }
    else if(gfi.getNum() == 5 && flag){
      gfi.setNum(8);
    }else if(gfi.getNum() == 5 && !flag){
      gfi.setNum(7);
    }
 }
 
 public void updateGuildFightInfo(GuildFightInfo guildFightInfo){
  // Stores the info as JSON under its guild id; failures are logged and not rethrown.
  try {
   JSONObject json = JSONObject.fromObject(guildFightInfo);
   IRedisService redisService = ServiceManager.getManager().getRedisService();
   redisService.addHash(GUILDWAR_STAGE_THREE, String.valueOf(guildFightInfo.getGuildId()), json.toString());
  } catch (Exception e) {
   e.printStackTrace();
   log.error(e,e);
  }
 }
 
 public GuildMes getGuildMes(int guildId){
  // Returns null when the guild has no entry or the stored JSON cannot be turned into GuildMes.
  try{
   IRedisService redisService = ServiceManager.getManager().getRedisService();
   String hashValue = redisService.getHashValue(GUILD_MES, String.valueOf(guildId));
   if(hashValue == null||"".equals(hashValue)){
    return null;
   }
   JSONObject fromObject = JSONObject.fromObject(hashValue);   
   GuildMes guildMes = (GuildMes)JSONObject.toBean(fromObject, GuildMes.class);
   return guildMes;
  } catch (Exception e) {
   e.printStackTrace();
  }
  return null;
 }
 
 public void updateGuildWarRecord(GuildWarRecord gwr){
  try {
   // Each call takes a new table id, so every save creates a new entry instead of overwriting one.
   IRedisService redisService = ServiceManager.getManager().getRedisService();
   int tableID = redisService.getTableID(GuildWarRecord.class);
   gwr.setId(tableID);
   JSONObject json = JSONObject.fromObject(gwr);
   redisService.addHash(GUILD_WAR_FIGNT_MES, String.valueOf(gwr.getId()), json.toString());
  } catch (Exception e) {
   e.printStackTrace();
   log.error(e,e);
  }
 }
 
 public void updateGuildWarRecordMes(GuildWarRecordMes gwrm){
  try {
   // The id is set on the passed object, and guildGameOver reads it back to link the war record to
   // this content.
   IRedisService redisService = ServiceManager.getManager().getRedisService();
   int tableID = redisService.getTableID(GuildWarRecordMes.class);
   gwrm.setId(tableID);
   JSONObject json = JSONObject.fromObject(gwrm);
   redisService.addHash(GUILD_WAR_FIGNT_CONTENT, String.valueOf(gwrm.getId()), json.toString());
  } catch (Exception e) {
   e.printStackTrace();
   log.error(e,e);
  }
 }
 
 /*
  * 设置无限鞭尸模式开启配置
  * 格式： [渠道,模式,模式...&渠道,模式...]
  * 模式为0：表示该渠道所有模式开启
  * 整个配置为-1：表示全部不开启
  */
 public void setGhostOpenModeConfig(String ghostOpenModeConfig) {
  // Stored unparsed; isInGhostMode reads it on each call, so a change applies to the next check.
  this.ghostOpenModeConfig = ghostOpenModeConfig;
 }

 /*
  * 用于判断当前是否在无限鞭尸模式开启区间，true 在，false 不在
  * 
  */
 public boolean isInGhostMode(int battleChannel,int battleMode){
  // A null or empty configuration is reset to "-1", which turns the mode off everywhere.
  if(StringUtils.isEmpty(ghostOpenModeConfig)){
   ghostOpenModeConfig = "-1";
  }
  if("-1".equals(ghostOpenModeConfig)){
   return false;
  }
  // Example: "[8,0&9,3,5]" enables every mode of channel 8 and modes 3 and 5 of channel 9; channel
  // 9 mode 4 returns false. Entries holding only a channel are ignored.
  String[] openModeArr = ghostOpenModeConfig.replace("[", "").replace("]", "").split("&");
  for(String openMode : openModeArr){
   String[] info = openMode.split(",");
   if(info.length >= 2 && info[0].equals(String.valueOf(battleChannel))){
    for(int i=1;i<info.length;i++){
     if(info[i].equals("0") || info[i].equals(String.valueOf(battleMode)) ){
      return true;
     }         
    }
   }
  }
  return false;
 }
}
