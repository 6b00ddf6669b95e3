/*
 * Tracks which players are in scenes 1 and 29 and, for each player, which other players they see
 * ("listen to"), capping each view at SCENE_SHOW_NUM entries. Quitting removes the player from the
 * scene set and from both directions of the listen graph, then refills the view of every online
 * player who was watching them. Entering picks occupants for the newcomer's view and adds the
 * newcomer to the views of occupants with room. All four maps are static, so every instance shares
 * them. Each view change ends in syncListenList, which outside scene 29 pads short views with
 * robots and sends a PlayerSceneInfo to the viewer.
 */
package com.privelix.empire.world.server.service.impl;

import com.privelix.empire.protocol.data.player.PlayerSceneInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IChildService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.mina.util.ConcurrentHashSet;

public class SceneService {

	/**
	 * Keyed by getSceneKey, so scene 29 keeps one set per guild (e.g. "29_8") while scene 1 keeps
	 * a single set under "1".
	 */
	private static Map<String, Set<Integer>> scenePlayerMap = new ConcurrentHashMap<>();//key:sceneId value:玩家ID
	
	/**
	 * Reverse of myListeningMap: an ID in myListeningMap[a] should appear as a in listeningMeMap
	 * of that ID; addListening writes both sides together.
	 */
	private static Map<Integer, Set<Integer>> listeningMeMap = new ConcurrentHashMap<>();//key:player_id1 value:监听我的玩家列表
	private static Map<Integer, Set<Integer>> myListeningMap = new ConcurrentHashMap<>();//key:player_id1 value:我监听的玩家列表
	
	/**
	 * Robot IDs shown to each viewer; counted with the listen set against SCENE_SHOW_NUM in
	 * syncListenList and dropped whole when the viewer quits a scene.
	 */
	private static Map<Integer, Set<Integer>> listenRobotMap = new ConcurrentHashMap<>();//我监听的机器人列表
	
	private static final int SCENE_SHOW_NUM = 7;//场景显示玩家数量
	
	/**
	 * 玩家切换场景
	 * @param player 切换场景的玩家对象
	 * @param newSceneId 切换到的场景ID
	 * @param oldSceneId 之前的场景Id
	 */
	public void playerChangeScene(WorldPlayer player, Integer newSceneId, Integer oldSceneId) {
		// Any Throwable from quitting or entering is caught here and not rethrown to the caller.
		try {
			//退出老场景
			if(oldSceneId > 0 && isMainScene(oldSceneId)) {
				playerQuitScene(player, oldSceneId);
			}
			
			//进入新场景
			if(newSceneId > 0 && isMainScene(newSceneId)) {
				playerEnterScene(player, newSceneId);
			}
		} catch (Throwable t) {
		}
	}
	
	/**
	 * 判断是否为需要处理场景监听的场景（1号场景、29号公会场景）
	 * @param sceneId
	 * @return
	 */
	private boolean isMainScene(int sceneId) {
		return sceneId == 1 || sceneId == 29;
	}
	
	/**
	 * 退出场景
	 * @param player
	 * @param sceneId
	 */
	private void playerQuitScene(WorldPlayer player, Integer sceneId) {
		// The key is built from the player's current guild ID, so it must match the guild used
		// when the player entered.
		Set<Integer> scenePlayerList = scenePlayerMap.get(getSceneKey(player.getGuildId(), sceneId));
		if(null != scenePlayerList) {
			// Removing the player first means changeListen below can no longer pick them as a
			// replacement candidate.
			scenePlayerList.remove(player.getId());
		}
		
		//将影响玩家自己监听的变更
		Set<Integer> myListeningList = myListeningMap.remove(player.getId());//我监听的人列表
		listenRobotMap.remove(player.getId());//我监听的机器人列表
		if(null != myListeningList) {
			for(Integer playerId : myListeningList) {
				Set<Integer> listeningMeList = listeningMeMap.get(playerId);//监听playerId的玩家列表
				if(null != listeningMeList) {
					listeningMeList.remove(player.getId());
				}
			}
		}
		
		//把谁监听我 的监听列表抹除
		Set<Integer> listeningMeList = listeningMeMap.remove(player.getId());//谁监听我
		if(null != listeningMeList && listeningMeList.size() > 0) {
			for(int playerId : listeningMeList) {
				WorldPlayer lister = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
				if(null != lister) {//谁监听我的玩家在线
					changeListen(lister, player, sceneId);
				}
			}
		}
	}
	
	/**
	 * 重置监听玩家
	 * @param lister 监听其他玩家的玩家
	 * @param beLister 被取消监听的玩家
	 * @param sceneId 场景Id
	 */
	private void changeListen(WorldPlayer lister, WorldPlayer beLister, Integer sceneId) {
		Set<Integer> myListenList  = myListeningMap.get(lister.getId());//我监听谁
		// A lister with no listen set gets no refill and no sync message.
		if(null == myListenList) {//我没有监听任何人，直接返回
			return;
		}
		
		//把该players从listener的监听列表删除
		myListenList.remove(beLister.getId());
		
		//取出去掉监听列表的场景其他玩家
		Set<Integer> scenePlayers = new ConcurrentHashSet<Integer>(scenePlayerMap.get(getSceneKey(lister.getGuildId(), sceneId)));
		scenePlayers.removeAll(myListenList);
		scenePlayers.remove(lister.getId());
		
		List<WorldPlayer> beListerList = new ArrayList<>();
		// The departed player goes first in the list sent to the lister, though its ID is no
		// longer in the lister's listen set.
		beListerList.add(beLister);//被lister监听的玩家列表
		
		int size = scenePlayers.size();
		if(size > 0) {
			// Free slots after the removal, e.g. a lister now listening to 5 players needs 2 more.
			int needsNnm = SCENE_SHOW_NUM - myListenList.size();//最够满足需求的人数
			if(needsNnm > 0) {
				// Start index for a forward walk: with 10 candidates and 2 needed, ServiceUtils
				// picks a start between 0 and 8; with 2 or fewer candidates it starts at 0.
				int randomStartNnm = size - needsNnm;//从多少编号开始半随机抽取
				randomStartNnm = (randomStartNnm <= 0 ? 0 : ServiceUtils.getRandomNum(0, randomStartNnm));
				//分割其他在线players到listener的监听列表,可能出现供不应求的情况，所以不用人数控制，而是监听列表人数控制
				List<Integer> scenePlayerList = new ArrayList<>(scenePlayers);
				// <= rather than < because beLister already occupies one list slot: with needsNnm
				// 2 the list grows 1 to 2 to 3, then stops, adding 2 players. A late start can
				// yield fewer.
				for(int i=randomStartNnm;i<size && beListerList.size()<=needsNnm;i++) {
					WorldPlayer belister = ServiceManager.getManager().getPlayerService().getOnlinePlayer(scenePlayerList.get(i));
					if(null != belister) {
						beListerList.add(belister);
						addListening(lister, belister);
					} else {//如果玩家不存在，需要把该场景的玩家删除
						// Offline candidates are pruned from the live scene set as they are met.
						scenePlayerMap.get(getSceneKey(lister.getGuildId(), sceneId)).remove(scenePlayerList.get(i));
					}
				}
			}
		}
		
		//同步被监听玩家列表（需要计算机器人）到客户端
		syncListenList(lister, beListerList, sceneId);
	}
	
	/**
	 * 玩家进入场景
	 * @param player
	 * @param sceneId
	 */
	private void playerEnterScene(WorldPlayer player, Integer sceneId) {
		Set<Integer> scenePlayerList = scenePlayerMap.get(getSceneKey(player.getGuildId(), sceneId));
		if(null == scenePlayerList) {
			scenePlayerList = new ConcurrentHashSet<>();
			scenePlayerMap.put(getSceneKey(player.getGuildId(), sceneId), scenePlayerList);
		}
		
		int size = scenePlayerList.size();
		
		List<WorldPlayer> beListerList = new ArrayList<WorldPlayer>();//被监听列表
		
		//场景已有人数不超过SCENE_SHOW_NUM时，给所有监听未满SCENE_SHOW_NUM人的玩家都添加该玩家为监听号
		if(size > 0) {
			// With at most SCENE_SHOW_NUM occupants, each occupant below the cap gains the
			// newcomer and is sent a one-entry list holding only the newcomer.
			if(size <= SCENE_SHOW_NUM) {//所有人都监听
				beListerList.add(player);
				for(Integer listerId : scenePlayerList) {
					Set<Integer> myListening = myListeningMap.get(listerId);//我监听谁
					if(null != myListening && myListening.size() >= SCENE_SHOW_NUM) {//玩家已经监听至少SCENE_SHOW_NUM人，不作处理
						continue;
					}
					WorldPlayer lister = ServiceManager.getManager().getPlayerService().getOnlinePlayer(listerId);
					if(null != lister) {
						//添加监听内存
						addListening(lister, player);
						//同步监听列表
						syncListenList(lister, beListerList, sceneId);
					}
				}
				// The newcomer is taken back out so the same list can collect the newcomer's own
				// view.
				beListerList.remove(player);
				
			}
			
			// Indexed snapshot; the newcomer is not in the set yet (added last), so it is never
			// its own candidate.
			List<Integer> mainScenePlayers = new ArrayList<>(scenePlayerList);
			//玩家多于SCENE_SHOW_NUM人，则随机抽取
			int randomStartNnm = size - SCENE_SHOW_NUM;//从多少编号开始半随机抽取
			randomStartNnm = (randomStartNnm <= 0 ? 0 : ServiceUtils.getRandomNum(0, randomStartNnm));
			for(int i=randomStartNnm;i<size && beListerList.size()<SCENE_SHOW_NUM;i++) {
				WorldPlayer belister = ServiceManager.getManager().getPlayerService().getOnlinePlayer(mainScenePlayers.get(i));
				if(null != belister) {
					beListerList.add(belister);
					addListening(player, belister);
				} else {//如果玩家不存在，需要把该场景的玩家删除
					scenePlayerMap.get(getSceneKey(player.getGuildId(), sceneId)).remove(mainScenePlayers.get(i));
				}
			}
		}
		
		// Sent even with an empty list, since syncListenList may fill it with robots.
		syncListenList(player, beListerList, sceneId);
		scenePlayerList.add(player.getId());
	}
	
	/**
	 * 同步被监听列表到客户端
	 * @param lister
	 * @param beListerList
	 * @param sceneId
	 */
	private void syncListenList(WorldPlayer lister, List<WorldPlayer> beListerList, int sceneId) {
		//“会公会”场景仅显示玩家，其余场景人数不足时，需要塞机器人
		if(sceneId != 29) {//29号场景为“会公会”场景
			// Scene 29 never gets robots; only other scenes pad short views.
			Set<Integer> myListening = myListeningMap.get(lister.getId());//我监听谁
			if(myListening == null || myListening.size() < SCENE_SHOW_NUM) {//监听不足SCENE_SHOW_NUM人时才处理机器人
				// Copy so the caller's list, reused in playerEnterScene's loop, is not changed.
				beListerList = new ArrayList<WorldPlayer>(beListerList);
				//处理机器人列表
				Set<Integer> listenRobotList = listenRobotMap.get(lister.getId());//我监听的机器人列表
				if(null == listenRobotList){
					listenRobotList = new ConcurrentHashSet<>();
					listenRobotMap.put(lister.getId(), listenRobotList);
				}
				//如果被监听列表中有机器人，则移除机器人
				for(int i=beListerList.size()-1; i>=0; i--) {
					WorldPlayer player = beListerList.get(i);
					if(listenRobotList.contains(player.getId())) {
						beListerList.remove(player);
						listenRobotList.remove(player.getId());
					}
				};
				
				// Total shown = listened players plus remaining robots.
				int size = 0;
				if(null!=myListening)
					size+=myListening.size();
				size+=listenRobotList.size();
				
				//不够则添加机器人、多于SCENE_SHOW_NUM，则让机器人落选
				if(size < SCENE_SHOW_NUM){
					// E.g. 5 listened and 0 robots asks for 2 robots; getRobot gets the current
					// robot set and the viewer's tournament level, and a null result ends padding
					// early.
					for(int i=size;i<SCENE_SHOW_NUM;i++) {
						WorldPlayer player = ServiceManager.getManager().getRobotService().getRobot(listenRobotList, lister.getPlayer().getTournamentLevel());//取一个不重复的机器人
						if(null == player){//没有可用的机器人
							break;
						}
						beListerList.add(player);
						listenRobotList.add(player.getId());
					}
				} else if(size > SCENE_SHOW_NUM && listenRobotList.size() > 0) {
					//把多出的机器人挑取落选
					List<Integer> playerList = new ArrayList<>(listenRobotList);
					while(size > SCENE_SHOW_NUM && playerList.size() > 0) {
						size--;
						Integer playerId = playerList.remove(0);
						WorldPlayer player = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId);
						beListerList.add(player);
						listenRobotList.remove(playerId);
					}
				}
				
			}
		}
		
		//没有被监听的玩家则不返回场景信息
		if(beListerList.size() < 1) {
			return ;
		}
		
		IChildService childService = ServiceManager.getManager().getChildService();
		
		
		// Parallel arrays: index i in every array describes the same listed player.
		int[] playerId = new int[beListerList.size()];
		int[] playerLevel = new int[beListerList.size()];
		byte[] playerSex = new byte[beListerList.size()];
		String[] playerName = new String[beListerList.size()];
		String[] playerTitle = new String[beListerList.size()];
		int[] headId = new int[beListerList.size()];
		int[] faceId = new int[beListerList.size()];
		int[] bodyId = new int[beListerList.size()];
		int[] wingId = new int[beListerList.size()];
		String[] petInfo = new String[beListerList.size()];
		String[] mountsInfo = new String[beListerList.size()];
		boolean[] isMate = new boolean[beListerList.size()];
		short[] petAdvancedLevel = new short[beListerList.size()];
		int[] colour = new int[beListerList.size()];
		int[] bodyColour =new int[beListerList.size()];
		int[] footmark = new int[beListerList.size()];
		
		int[] petSkinItemId = new int[beListerList.size()];
		String[] childMes = new String[beListerList.size()];
		
		for(int i=0;i<beListerList.size();i++) {
			WorldPlayer belister = beListerList.get(i);
			playerId[i] = belister.getId();
			playerSex[i] = belister.getPlayer().getSex();
			playerLevel[i] = belister.getLevel();
			playerName[i] = belister.getName();
			playerTitle[i] = belister.getPlayerTitle();
			headId[i] = belister.getHeadId();
			colour[i] = belister.getHeadColour();
			faceId[i] = belister.getFaceId();
			bodyId[i] = belister.getBodyId();
			bodyColour[i] = belister.getBodyColour();
			wingId[i] = belister.getWingId();
			// No pet gives "" here and 0 for advanced level and skin; no mount gives "".
			petInfo[i] = null!=belister.getPlayerPet() ? belister.getPlayerPet().getAnimation() : "";
			mountsInfo[i] = null!=belister.getIsUseMounts() ? belister.getIsUseMounts().getMountsId()+"" : "";
			isMate[i] = false;//现在总是返回false
			petAdvancedLevel[i] = null!=belister.getPlayerPet() ? belister.getPlayerPet().getAdvancedLevel() : 0;
			footmark[i] = ServiceManager.getManager().getPlayerFootmarkService().getUseFootmark(belister.getId());
			petSkinItemId[i] = belister.getPlayerPet() != null ? belister.getPlayerPet().getSkinItemId() : 0;
			
			// Players not showing a child send the literal "[]".
			if (belister.isShowChild()) {
				childMes[i] = childService.getChildMes(belister);
			}else {
				childMes[i] = "[]";
			}
		}
		PlayerSceneInfo psi = new PlayerSceneInfo();
		psi.setPlayerId(playerId);
		psi.setPlayerSex(playerSex);
		psi.setPlayerLevel(playerLevel);
		psi.setPlayerName(playerName);
		psi.setPlayerTitle(playerTitle);
		psi.setHeadId(headId);
		psi.setFaceId(faceId);
		psi.setBodyId(bodyId);
		psi.setWingId(wingId);
		psi.setPetInfo(petInfo);
		psi.setMountsInfo(mountsInfo);
		psi.setIsMate(isMate);
		psi.setSceneId(sceneId);
		psi.setPetAdvancedLevel(petAdvancedLevel);
		psi.setColour(colour);
		psi.setBodycolour(bodyColour);
		psi.setFootmark(footmark);
		psi.setPetSkinItemId(petSkinItemId);
		psi.setChildMes(childMes);
		// One message per sync, sent only to the viewer.
		lister.sendData(psi);
	}
	
	/**
	 * 监听人-被监听人 数据变更
	 * @param lister
	 * @param beLister
	 */
	private void addListening(WorldPlayer lister, WorldPlayer beLister) {
		/*****我监听谁 begin*****/
		Set<Integer> myListenList  = myListeningMap.get(lister.getId());
		// Get-or-create on both sides; sets ignore duplicates, so repeating a pair changes
		// nothing.
		if(null == myListenList) {
			myListenList = new ConcurrentHashSet<Integer>();
			myListeningMap.put(lister.getId(), myListenList);
		}
		myListenList.add(beLister.getId());
		/*****我监听谁 end*****/
		
		/*****谁监听我 begin*****/
		Set<Integer> beListenList  = listeningMeMap.get(beLister.getId());
		if(null == beListenList) {
			beListenList = new ConcurrentHashSet<Integer>();
			listeningMeMap.put(beLister.getId(), beListenList);
		}
		beListenList.add(lister.getId());
		/*****谁监听我 end*****/
	}
	
	/**
	 * 获得场景Key值，主要是为了解决公会场景独立玩家
	 * @param guildId
	 * @param sceneId
	 * @return
	 */
	private String getSceneKey(int guildId, Integer sceneId) {
		// Guild scene keys add the guild ID, e.g. guild 8 gives "29_8"; scene 1 gives "1".
		if(sceneId == 29) {//29号场景为公会场景
			return sceneId+"_"+guildId;
		} else {
			return sceneId.toString();
		}
	}
	
	/**
	 * 获取sceneID对应玩家列表
	 * @param sceneId
	 * @return
	 */
	public Set<Integer> getPlayerIdBySceneId(Integer sceneId){
		// Looks up the plain scene ID key, so per-guild scene 29 sets stored as "29_guildId" do
		// not match it; the live set, not a copy, is returned when present.
		Set<Integer> scenePlayerList = scenePlayerMap.get(sceneId.toString());
		if(scenePlayerList == null) {
			return Collections.emptySet();
		}
		return scenePlayerList;
	}
	
}
