/*
 * Holds cross-server state: the online player ids each connected server reports, a weighted pool
 * of players for space recommendations, and football quiz counters. A daemon thread started by
 * start() wakes every 5 seconds to broadcast all online ids to every server and, on every sixth
 * pass, sends a quiz snapshot to one server. When a server's session closes, remServerOnileId
 * drops its online ids and its recommendation weights. The recommendation and quiz maps are
 * static, so all instances share them.
 */
package com.privelix.empire.player.service.impl;

import com.privelix.empire.player.handler.activity.FootballQuiz;
import com.privelix.empire.player.handler.activity.Growdfunding;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.activity.CrossSyncFootballBetInfoOk;
import com.privelix.empire.protocol.data.player.CrossSynOnlieIdOk;
import com.privelix.empire.protocol.data.space.AddCrossRecommentInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class PlayerService implements Runnable {
	/**
	 * Latest online-id array per server id; each report replaces the previous array for that
	 * server.
	 */
	private Map<Integer, Integer[]> serverToOnileId = new ConcurrentHashMap<Integer, Integer[]>();

	public void start() {
		Thread t = new Thread(this);
		t.setName("PlayerService-Thread");
		// The listener's threads keep the server running; this one must not keep a stopped one alive.
		t.setDaemon(true);
		t.start();
	}

	@Override
	public void run() {
		// Passes are counted from 1, so the quiz sync runs on passes 6, 12, 18 and so on, roughly
		// every 30 seconds.
		int num = 1;
		while (true) {
			try {
				Thread.sleep(5000);
				// With no servers reported this is an empty array, not null, so an empty broadcast
				// still goes out; null comes only when encoding failed.
				byte[] onileId = getAllOnileId();
				if(null != onileId){
					CrossSynOnlieIdOk csiok = new CrossSynOnlieIdOk();
					csiok.setPlayerId(onileId);
					ServiceManager.getManager().getSessionService().sendMessageToAllServer(csiok);
				}
				if(num % 6 == 0){
					syncQuizInfo();
				}
				num ++;
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
	
	public void setServerOnileId(int serverId, Integer[] onileId){
		this.serverToOnileId.put(serverId, onileId);
	}
	
	/**
	 * Called when a server's session is removed; it also drops that server's players from the
	 * recommendation weights.
	 */
	public void remServerOnileId(int serverId){
		this.serverToOnileId.remove(serverId);
		removeServerFromRecommentMap(serverId);
	}
	
	
	/**
	 * Encodes every online id as a 4-byte big-endian int, one server after another in map order;
	 * servers reporting 3 and 2 ids give 20 bytes. A null element fails unboxing, which is caught
	 * and leaves the result null.
	 */
	public byte[] getAllOnileId(){
		ByteArrayOutputStream boutput = new ByteArrayOutputStream();
		DataOutputStream doutput = new DataOutputStream(boutput);
		byte[] data = null;
		try{
			for (Integer[] onileIds : serverToOnileId.values()) {
				for (Integer onileId : onileIds) {
					doutput.writeInt(onileId);
				}
			}
			data = boutput.toByteArray();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try {
				doutput.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				boutput.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return data;
	}
	
	/**  跨服推荐结构：<serverId, <sex, Set<playerId> > >  */
	private static final Map<Integer, Map<Byte, Set<Integer>>> weightMap = new ConcurrentHashMap<Integer, Map<Byte, Set<Integer>>>();
	/**  <playerId, weight>  */
	private static final Map<Integer, Integer> playerWeightMap = new ConcurrentHashMap<Integer, Integer>();
	/**  <playerId, AddCrossRecommentInfo>  */
	private static final Map<Integer, AddCrossRecommentInfo> recommentInfoMap = new ConcurrentHashMap<Integer, AddCrossRecommentInfo>();
	
	/**
	 * Bucket key that addPlayerSpaceInfo fills for every player regardless of sex, so it lists all
	 * of a server's recommendable players.
	 */
	public static final byte allSex = 2;
	/**  推荐的玩家数量  */
	private static final byte targetNum = 8;
	
	/**
	 * Picks up to targetNum distinct players by weighted random draw from the given sex bucket. It
	 * draws across all servers when isCross is true, or only from targetServerId otherwise, and it
	 * never picks playerId itself.
	 */
	public List<AddCrossRecommentInfo> recommentInfos(int playerId, byte sex, boolean isCross, int targetServerId){
		List<Integer> playerIds = new ArrayList<Integer>();
		for(Map.Entry<Integer, Map<Byte, Set<Integer>>> entry: weightMap.entrySet()){
			int serverId = entry.getKey();
			if(!isCross && serverId != targetServerId){
				continue;
			}
			Set<Integer> playerIdSet = entry.getValue().get(sex);
			if(playerIdSet != null){
				playerIds.addAll(playerIdSet);
			}
		}
		int totalWeight = 0;
		Map<Integer, Integer> tempWeightMap = new HashMap<Integer, Integer>(playerIds.size());
		Map<Integer, AddCrossRecommentInfo> tempInfoMap = new HashMap<Integer, AddCrossRecommentInfo>(playerIds.size());
		// Filters in place, stepping the index back after each removal so the next id is not
		// skipped. An id stays only if it has both a weight and an info entry.
		for(int i=0; i<playerIds.size(); i++){
			Integer id = playerIds.get(i);
			if(id == playerId){
				//去除自己
				playerIds.remove(i--);
				continue;
			}
			Integer weight = playerWeightMap.get(id);
			if(weight != null){
				AddCrossRecommentInfo addCrossRecommentInfo = recommentInfoMap.get(id);
				if(addCrossRecommentInfo != null){
					totalWeight += weight;
					tempWeightMap.put(id, weight);
					tempInfoMap.put(id, addCrossRecommentInfo);
				}
			}
			if(!tempWeightMap.containsKey(id)){
				playerIds.remove(i--);
			}
		}
		// Only ids with both a weight and info are left in playerIds and counted here.
		int min = Math.min(targetNum, playerIds.size());
		List<AddCrossRecommentInfo> infos = new ArrayList<AddCrossRecommentInfo>(min);
		Set<Integer> idSet = new HashSet<Integer>();
		// Draws r in [1, totalWeight] and walks the list subtracting weights; with weights 3 and
		// 1, r of 1 to 3 picks the first and 4 picks the second. If the id reached was already
		// picked, r stays at or below 0 and the next unpicked id is taken; if none follows, the
		// pass adds nothing and draws again.
		while(infos.size() < min){
			int randomNum = getRandomNum(1, totalWeight+1);
			for(Integer id: playerIds){
				randomNum -= tempWeightMap.get(id);
				if(randomNum <= 0 && idSet.add(id)){
					infos.add(tempInfoMap.get(id));
					break;
				}
			}
		}
		return infos;
	}
	
	/**
	 * Returns the stored info for playerId, or null when none was added or it was removed.
	 */
	public AddCrossRecommentInfo searchPlayerSpace(int playerId){
		return recommentInfoMap.get(playerId);
	}

	/**
	 * Returns an int in [start, end); recommentInfos passes end = totalWeight + 1 so that
	 * totalWeight itself can be drawn.
	 */
	private static int getRandomNum(int start,int end) 
	{
		int ret  = (int)(Math.random() * (end - start)+start);  //生成随机数，范围是[start, end)  
		return ret;  
	}
	
	/**
	 * Files the player under its own sex and under allSex for its server, then stores the info; a
	 * later call for the same player overwrites its weight and info.
	 */
	public void addPlayerSpaceInfo(AddCrossRecommentInfo info){
		int serverId = info.getServerId();
		int playerId = info.getPlayerId();
		byte sex = info.getSex();
		int weight = info.getWeight();
		this.addRecomment2Map(sex, serverId, playerId, weight);
		this.addRecomment2Map(allSex, serverId, playerId, weight);
		this.recommentInfoMap.put(playerId, info);
	}
	
	/**
	 * Drops the server's buckets and the weight of every player in its allSex set; without a
	 * weight, those players are skipped by recommentInfos.
	 */
	private void removeServerFromRecommentMap(int serverId){
		Map<Byte, Set<Integer>> serverMap = weightMap.get(serverId);
		if(serverMap == null){
			return;
		}
		weightMap.remove(serverId);
		Set<Integer> set = serverMap.get(allSex);
		for(Integer id: set){
			playerWeightMap.remove(id);
		}
	}
	
	/**
	 * Acts only if the player is in that server's set for this sex. It then also deletes the
	 * player's weight and info, which are kept by player id rather than per server.
	 */
	public void removeFromRecommentMap(int serverId, byte sex, int playerId){
		Map<Byte, Set<Integer>> serverMap = weightMap.get(serverId);
		if(serverMap == null){
			return;
		}
		Set<Integer> playerIdSet = serverMap.get(sex);
		if(playerIdSet == null){
			return;
		}
		if(playerIdSet.contains(playerId)){
			playerIdSet.remove(playerId);
			playerWeightMap.remove(playerId);
			recommentInfoMap.remove(playerId);
		}
	}
	
	private void addRecomment2Map(byte sex, int serverId, int playerId, int weight){
		Map<Byte, Set<Integer>> serverMap = weightMap.get(serverId);
		if(serverMap == null){
			serverMap = new ConcurrentHashMap<Byte, Set<Integer>>();
			// With putIfAbsent, concurrent first adds for one server or one sex end up sharing the
			// same map or set instead of one overwriting the other.
			Map<Byte, Set<Integer>> exists = weightMap.putIfAbsent(serverId, serverMap);
			serverMap = exists == null ? serverMap : exists;
		}
		Set<Integer> playerIdSet = serverMap.get(sex);
		if(playerIdSet == null){
			playerIdSet = new HashSet<Integer>();
			Set<Integer> exists = serverMap.putIfAbsent(sex, playerIdSet);
			playerIdSet = exists == null ? playerIdSet : exists;
		}
		playerIdSet.add(playerId);
		playerWeightMap.put(playerId, weight);
	}
	
	/**
	 * Holds quizLock while reading the counters, so the snapshot and quizInit are taken together.
	 * It sends the id and the win, lose and draw counts of every quiz as a JSON array string to
	 * one server.
	 */
	private void syncQuizInfo(){
		synchronized (quizLock) {
			CrossSyncFootballBetInfoOk ok = new CrossSyncFootballBetInfoOk();
			ok.setInit(quizInit);
			JSONArray quizInfos = new JSONArray();
			for(FootballQuiz quiz: quizMap.values()){
				JSONObject info = new JSONObject();
				info.put("id", quiz.getId());
				info.put("win", quiz.getWin().get());
				info.put("lose", quiz.getLose().get());
				info.put("draw", quiz.getDraw().get());
				quizInfos.add(info);
			}
			ok.setInfoData(quizInfos.toString());
			ServiceManager.getManager().getSessionService().sendMessageToSingleServer(ok);
		}
	}
	

	/**
	 * Standalone size check: writes 300,000 ints (1,200,000 bytes), prints the size after GZIP
	 * compression, then decompresses and prints the size again.
	 */
	public static void main(String[] args) throws Exception {
		try{
			ByteArrayOutputStream boutput = new ByteArrayOutputStream();
			DataOutputStream doutput = new DataOutputStream(boutput);
			for(int i=1000000;i< 1300000;i++){
				doutput.writeInt(i);
			}
			byte[] codeByte = boutput.toByteArray();
			System.out.println("codeByte size:" + codeByte.length);
			doutput.close();
			boutput.close();

			//压缩处理
			boutput = new ByteArrayOutputStream();
			GZIPOutputStream zoutput = new GZIPOutputStream(boutput);
			zoutput.write(codeByte);
			zoutput.finish();
			zoutput.close();
			codeByte = boutput.toByteArray();
			System.out.println("codeByte size:" + codeByte.length);
			boutput.close();

			ByteArrayInputStream binput = new ByteArrayInputStream(codeByte);
			GZIPInputStream zinput = new GZIPInputStream(binput);
			byte[] buf = new byte[1024];
			int num = -1;
			boutput = new ByteArrayOutputStream();
			while ((num = zinput.read(buf, 0, buf.length)) != -1) {
				boutput.write(buf, 0, num);
			}
			codeByte = boutput.toByteArray();
			System.out.println("codeByte size:" + codeByte.length);
			zinput.close();
			binput.close();
			boutput.close();

		}catch(Exception e){
			e.printStackTrace();
		}

	}
	
	public static Map<Integer, Growdfunding> growdfundingMap = new ConcurrentHashMap<Integer, Growdfunding>();
	public static Map<Integer, Integer> joinTypeMap = new ConcurrentHashMap<Integer, Integer>();
	public static Map<Integer, Integer> targetMap = new ConcurrentHashMap<Integer, Integer>();
	
	public static final Map<Integer, FootballQuiz> quizMap = new ConcurrentHashMap<Integer, FootballQuiz>();
	//每次重启服务器，init重新置为false
	public static boolean quizInit = false;
	public static final Object quizLock = new Object();
}
