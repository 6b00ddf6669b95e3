package com.privelix.empire.world.server.service.base.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.hero.ChangeTeamOk;
import com.privelix.empire.protocol.data.hero.CrossSearchHeroTeam;
import com.privelix.empire.protocol.data.hero.SearchTeamOk;
import com.privelix.empire.protocol.data.room.CrossEndHeroPair;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.HeroBattleRecord;
import com.privelix.empire.world.bean.HeroReward;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.HonorHeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.SpacePhoto;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHeroService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.HeroService")
public class HeroService implements IHeroService {
	
	Logger log = Logger.getLogger(HeroService.class);
	
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;
	
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	IRedisService redisService;
	
	/**
	 * Team id mapped to a photo URL waiting for a decision. The map is static and concurrent,
	 * shared across instances and threads.
	 */
	private static Map<Integer, String> pendingList = new ConcurrentHashMap<>();
	
	private List<HeroBattleRecord> heroBattleRecordList = new ArrayList<>();
	
	private List<HeroBattleRecord> heroStrongBattleRecordList = new ArrayList<>();
	
	/**
	 * Mails the eight-team reward to every member of each team at the head of EIGHT:BATTLE:KEY,
	 * and returns the set of team ids that have now been rewarded.
	 */
	public Set<Integer> sendEight(Set<Integer> set) {
		List<String> eightList = redisService.getList("EIGHT:BATTLE:KEY", 0L, 7L);
		if(eightList ==null || eightList.isEmpty()) {
			return set;
		}
		
		HeroReward heroReward2 = null;
		List<HeroReward> list = getAllHeroReward();
		// There is no break, so if several rewards match type 3 with complete "5", the last one in
		// the list is used.
		for(HeroReward heroReward: list) {
			if(heroReward.getType() == 3 && "5".equals(heroReward.getComplete())) {
				heroReward2 = heroReward;
			}
		}
		
		// One bad entry, such as a non-numeric id, aborts the remaining entries. Teams handled
		// before it stay in the set.
		try {
			if(heroReward2 != null) {
				// At most eight teams are rewarded, even if the list holds more entries, e.g. a
				// 10-entry list rewards only indices 0 to 7.
				int num = eightList.size() > 8? 8 : eightList.size();
				for(int i=0; i<num;i++) {
					int teamId = Integer.valueOf(eightList.get(i).trim());
					// The caller's set records teams already rewarded, so a team already in the
					// set is skipped and never mailed twice. The same set, with new ids added, is
					// returned.
					if(!set.contains(teamId)) {
						HeroTeam team = getHeroTeam(teamId);
						if(team != null) {
							set.add(team.getTeamId());
							PlayerService playerService = ServiceManager.getManager().getPlayerService();
							Player player = playerService.getPlayerById(team.getCaptain());
							sendReward(team, heroReward2, GameMessageService.getGameMessage(player.getLanguage(), "EITHT_MAIL_CONTENT"), 
									GameMessageService.getGameMessage(player.getLanguage(), "EIGHT_MAIL_TITLE"), 99004);
						}
					}

				}
			}
		} catch (Exception e) {
			log.error("", e);
		}
		
		return set;
	}
	
	public void sendReward(HeroTeam team, HeroReward reward, String content, String title, int type) {
		String rewardStr = reward.getReward();
		IMailService mailService = ServiceManager.getManager().getMailService();
		for(int playerId: team.getPlayerId()) {
			mailService.sendMail(playerId, content, title, rewardStr, type);
			System.out.println("teamName : " + team.getTeamName() + ", playerId : " + playerId + ",content : "+ content);
		}
	}
	
	public void addHonorHeroTeam(int teamId) {
		HonorHeroTeam hht = new HonorHeroTeam();
		// A team with no known server id is ignored entirely, whether it is local or remote.
		String serverId = getTeamServerId(String.valueOf(teamId));
		if(serverId == null) {
			return;
		}
		
		// A team found locally is cached from local player data. Otherwise a cross-server search
		// is sent, and the reply is expected to come back through addHonorHeroTeamBySearch.
		HeroTeam heroTeam = getHeroTeam(teamId);
		if(heroTeam != null) {
			hht.setTeamName(heroTeam.getTeamName());
			hht.setPhotoURL("");
			SpacePhoto spacePhoto = heroTeam.getSpacePhoto();
			// The photo URL is exposed only once the photo is in status 4, the state updateUrl
			// sets after a URL is accepted. In any other state the URL stays empty.
			if(spacePhoto != null && spacePhoto.getPhotoStatus() == 4) {
				hht.setPhotoURL(spacePhoto.getPhotoURL());
			}
			hht.setDeclaration(heroTeam.getDeclaration());
			
			List<Integer> pid = new ArrayList<>();
			List<Integer> hid = new ArrayList<>();
			List<Integer> fid = new ArrayList<>();
			List<Integer> sex = new ArrayList<>();
			List<Integer> bid = new ArrayList<>();
			List<Integer> wid = new ArrayList<>();
			List<Integer> lid = new ArrayList<>();
			List<String> nid = new ArrayList<>();
			List<Integer> colour = new ArrayList<>();
			List<Integer> bodycolour = new ArrayList<>();
			for(int teamPlayerId: heroTeam.getPlayerId()) {
				Player teamplayer = ServiceManager.getManager().getPlayerService().getPlayerById(teamPlayerId);
				pid.add(teamPlayerId);
				hid.add(teamplayer.getHeadId());
				fid.add(teamplayer.getFaceId());
				sex.add(Integer.valueOf(teamplayer.getSex().byteValue()));
				bid.add(ServiceManager.getManager().getShapeService().getBodyId(teamplayer));
				wid.add(teamplayer.getWingId());
				lid.add(teamplayer.getLevel());
				nid.add(teamplayer.getName());
				colour.add(teamplayer.getHeadcolour());
				bodycolour.add(teamplayer.getBodycolour());
			}
			// Each array is filled in the same member order, so index i in every array describes
			// the same player.
			hht.setPlayerId(ServiceUtils.getInts(pid.toArray()));
			hht.setHeadId(ServiceUtils.getInts(hid.toArray()));
			hht.setFaceId(ServiceUtils.getInts(fid.toArray()));
			hht.setSex(ServiceUtils.getInts(sex.toArray()));
			hht.setBodyId(ServiceUtils.getInts(bid.toArray()));
			hht.setWingId(ServiceUtils.getInts(wid.toArray()));
			hht.setLevel(ServiceUtils.getInts(lid.toArray()));
			hht.setName(ServiceUtils.getStrings(nid.toArray()));
			hht.setCaptain(heroTeam.getCaptain());
			hht.setColour(ServiceUtils.getInts(colour.toArray()));
			// The version defaults to 0 when the hash value is missing, empty or not a number.
			String value = redisService.getHashValue("HERO:KEY", "VERSION");
			int version = 0;
			try{
				if(value != null && !"".equals(value)) {
					version = Integer.valueOf(value);
				}
			}catch(Exception e) {
				log.error("",e);
			}
			hht.setVersion(version);
			try {
				cacheService.add(hht);
			} catch (Throwable e) {
				log.error("",e);
			}
		}else {
			// Team lives on another server: ask that server for its data
			int sid = Integer.parseInt(serverId);
			CrossSearchHeroTeam csh = new CrossSearchHeroTeam();
			// Player id 0 marks this as a search made by the server, not by a player.
			csh.setPlayerId(0);
			csh.setServerId(sid);
			csh.setNowServerId(Server.config.getServerId());
			csh.setTeamId(teamId);
			csh.setSearchType(1);
			if(ServiceManager.getManager().getPlayerSkeleton() != null) {
				ServiceManager.getManager().getPlayerSkeleton().send(csh);
			}
		}
	}
	
	@Override
	public void addHonorHeroTeamBySearch(SearchTeamOk ok) {
		HonorHeroTeam hht = new HonorHeroTeam();
		hht.setPhotoURL(ok.getPhotoURL());
		hht.setTeamName(ok.getTeamName());
		hht.setDeclaration(ok.getDeclaration());
		hht.setPlayerId(ok.getPlayerId());
		hht.setFaceId(ok.getFaceId());
		hht.setHeadId(ok.getHeadId());
		hht.setBodyId(ok.getBodyId());
		hht.setWingId(ok.getWingId());
		hht.setCaptain(ok.getCaptain());
		hht.setSex(ok.getSex());
		hht.setLevel(ok.getLevel());
		hht.setName(ok.getName());
		hht.setBodycolour(ok.getBodyColour());
		hht.setColour(ok.getColour());
		String value = redisService.getHashValue("HERO:KEY", "VERSION");
		int version = 0;
		try{
			if(value != null && !"".equals(value)) {
				version = Integer.valueOf(value);
			}
		}catch(Exception e) {
			log.error("",e);
		}
		hht.setVersion(version);
		try {
			cacheService.add(hht);
		} catch (Throwable e) {
			log.error("",e);
		}	
	}
	
	@Override
	public void addpending(int teamId, String url) {
		pendingList.put(teamId, url);
	}
	
	/**
	 * Returns a copy, so callers can iterate it while updateUrl removes entries from the live map.
	 */
	public static Map<Integer, String> getPendingMap() {
		return new HashMap<Integer, String>(pendingList);
	}
	
	@Override
	public void updateUrl(int teamId, int status) {
		HeroTeam heroTeam = getHeroTeam(teamId);
		if(heroTeam == null) {
			return;
		}
		
		SpacePhoto spacePhoto = heroTeam.getSpacePhoto();
		// A photo in status 3 moves to 4 only when it has a non-empty URL, and then the team
		// summary is published to TEAM:MES:KEY; an empty URL moves it to 2 instead. Any other
		// status is left as it is, but the team is still re-cached and dropped from the pending
		// map.
		if(spacePhoto.getPhotoStatus() == 3) {
			if(spacePhoto.getPhotoURL().length() > 0) {
				spacePhoto.setPhotoStatus(4);
				Map<String, String> newmap = new HashMap<>();
				newmap.put("teamid", String.valueOf(heroTeam.getTeamId()));
				newmap.put("name", heroTeam.getTeamName());
				newmap.put("url", spacePhoto.getPhotoURL());
				newmap.put("winNum", String.valueOf(heroTeam.getWinNum()));
				newmap.put("totalNum", String.valueOf(heroTeam.getFightNum()));
				newmap.put("score", String.valueOf(heroTeam.getScore()));

				String jsonString = "";
				try {
					jsonString = JsonUtil.getJsonString(newmap);
				} catch (JsonProcessingException e1) {
					e1.printStackTrace();
				}

				redisService.addHash("TEAM:MES:KEY", "" + heroTeam.getTeamId() + "", jsonString);
			}else {
				spacePhoto.setPhotoStatus(2);
			}
		}
		
		try {
			cacheService.update(heroTeam);
		} catch (Throwable e) {
			log.error("",e);
		}
		
		// Removal runs for every existing team, whatever its photo status, so an entry is cleared
		// once its status has been handled. When the team is not found, the method returns early
		// and the pending entry stays.
		pendingList.remove(teamId);
	}
	
	@Override
	public String getTeamMes(int teamId) {
		String hashValue = redisService.getHashValue("TEAM:MES:KEY", String.valueOf(teamId));
		
		return hashValue;
	}
	
	@Override
	public void sendChangeTeam(Player player) {
		try {
			cacheService.update(player);
		} catch (Throwable e) {
			log.error("",e);
		}
		
		ChangeTeamOk ok = new ChangeTeamOk();
		ok.setTeamId(player.getHeroTeamId());
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		WorldPlayer onlinePlayer = playerService.getOnlinePlayer(player.getId());
		if(onlinePlayer != null) {
			onlinePlayer.sendData(ok);
		}
		redisService.addHash("PLAYER:TEAMID", "" + player.getId() + "", "" + player.getHeroTeamId() + "");
	}
	
	@Override
	public void outReadyFight(Player player) {
		int heroTeamId = player.getHeroTeamId();
		HeroTeam heroTeam = getHeroTeam(heroTeamId);
		if(heroTeam == null) {
			return;
		}
		
		// flag stays true only when the player is neither in the room nor observing. In that case
		// the team roster is not changed.
		boolean flag = true;
		List<Integer> inRoomHero = heroTeam.getInRoomHero();
		if(inRoomHero != null) {
			for(int pid: inRoomHero) {
				if(pid == player.getId()) {
					flag = false;
				}
			}
		}
		
		List<Integer> observesHero = heroTeam.getObservesHero();
		if(observesHero != null) {
			for(int pid: observesHero) {
				if(pid == player.getId()) {
					flag = false;
				}
			}
		}
		
		// This check comes before the flag check, so a player in the entry list always clears the
		// pairing and sends the end notice, even when not in the room.
		if(isContains(heroTeam.getEntryRoomHero(), player.getId())) {
			// Both entry lists are cleared for the whole team, not only for this player.
			heroTeam.getEntryRoomHero().clear();
			heroTeam.getCheckEntryRoomHero().clear();
			
			CrossEndHeroPair cep = new CrossEndHeroPair();
			cep.setRoomId(heroTeam.getTeamId());
			cep.setPlayerId(player.getId());
			cep.setSessionId(Server.config.getServerId());
			cep.setChannel(9);
			cep.setSchedule(getSchedule());
			ServiceManager.getManager().getRoomSkeleton().send(cep);
		}
		
		if(flag) {
			return;
		}

		// outRoom mutates the shared team, so it runs while holding the team's lock.
		synchronized (heroTeam) {
			heroTeam.outRoom(player.getId());
		}
		
		// The ready state is broadcast before the cache update, so clients may see it before the
		// cache does.
		ServiceManager.getManager().getHeroService().sendReady(heroTeam);
		try {
			cacheService.update(heroTeam);
		} catch (Throwable e) {
			log.error("",e);
		}
	}
	
	/**
	 * Returns false for a null or empty list.
	 */
	private boolean isContains(List<Integer> list, int id) {
		if(list != null && !list.isEmpty()) {
			for(int i: list) {
				if(i == id) {
					return true;
				}
			}
			return false;
		}else {
			return false;
		}
	}

	@Override
	public void updateRecord() {
		// Loads the 50 newest normal records and the 100 newest strong records, then replaces the
		// held lists wholesale.
		List<String> value = redisService.getList("RECORD:KEY", 0L, 49L);

		List<HeroBattleRecord> list = analyseRecord(value);
		synchronized (heroBattleRecordList) {
			heroBattleRecordList = list;
		}

		List<String> strongValue = redisService.getList("RECORD:STRONG:KEY", 0L, 99L);
		List<HeroBattleRecord> strongMap = analyseRecord(strongValue);
		synchronized (heroStrongBattleRecordList) {
			heroStrongBattleRecordList = strongMap;
		}

	}

	/**
	 * Entries that fail to parse, or that lack a required key, are logged and skipped, so the
	 * result may be shorter than the input. A null input gives an empty list.
	 */
	public List<HeroBattleRecord> analyseRecord(List<String> value) {
		List<HeroBattleRecord> map = new ArrayList<>();
		if (value != null) {
			for (int m = 0; m < value.size(); m++) {
				try {
					JSONObject jsonObject = JSONObject.fromObject(value.get(m));
					HeroBattleRecord trr = new HeroBattleRecord();
					trr.setId(jsonObject.getInt("id"));
					trr.setCreateTime(jsonObject.getLong("createTime"));
					JSONArray playerIdArray = jsonObject.getJSONArray("playerId");
					int[] playerId = new int[playerIdArray.size()];
					for (int n = 0; n < playerIdArray.size(); n++) {
						playerId[n] = playerIdArray.getInt(n);
					}
					trr.setPlayerId(playerId);

					JSONArray playerNameArray = jsonObject.getJSONArray("playerName");
					String[] playerName = new String[playerNameArray.size()];
					for (int n = 0; n < playerNameArray.size(); n++) {
						playerName[n] = playerNameArray.getString(n);
					}
					trr.setPlayerName(playerName);

					JSONArray levelArray = jsonObject.getJSONArray("level");
					int[] level = new int[levelArray.size()];
					for (int n = 0; n < levelArray.size(); n++) {
						level[n] = levelArray.getInt(n);
					}
					trr.setLevel(level);

					JSONArray headIdArray = jsonObject.getJSONArray("headId");
					int[] headId = new int[headIdArray.size()];
					for (int n = 0; n < headIdArray.size(); n++) {
						headId[n] = headIdArray.getInt(n);
					}
					trr.setHeadId(headId);

					JSONArray faceIdArray = jsonObject.getJSONArray("faceId");
					int[] faceId = new int[faceIdArray.size()];
					for (int n = 0; n < faceIdArray.size(); n++) {
						faceId[n] = faceIdArray.getInt(n);
					}
					trr.setFaceId(faceId);

					JSONArray fightArray = jsonObject.getJSONArray("fight");
					int[] fight = new int[fightArray.size()];
					for (int n = 0; n < fightArray.size(); n++) {
						fight[n] = fightArray.getInt(n);
					}
					trr.setFight(fight);

					JSONArray sexArray = jsonObject.getJSONArray("sex");
					int[] sex = new int[sexArray.size()];
					for (int n = 0; n < sexArray.size(); n++) {
						sex[n] = sexArray.getInt(n);
					}
					trr.setSex(sex);

					JSONArray campArray = jsonObject.getJSONArray("camp");
					int[] camp = new int[campArray.size()];
					for (int n = 0; n < campArray.size(); n++) {
						camp[n] = campArray.getInt(n);
					}
					trr.setCamp(camp);

					JSONArray teamIdArray = jsonObject.getJSONArray("teamId");
					int[] teamId = new int[teamIdArray.size()];
					for (int n = 0; n < teamIdArray.size(); n++) {
						teamId[n] = teamIdArray.getInt(n);
					}
					trr.setTeamId(teamId);

					JSONArray teamNameArray = jsonObject.getJSONArray("teamName");
					String[] teamName = new String[teamNameArray.size()];
					for (int n = 0; n < teamNameArray.size(); n++) {
						teamName[n] = teamNameArray.getString(n);
					}
					trr.setTeamName(teamName);
					JSONArray photoURLArray = jsonObject.getJSONArray("photoURL");
					String[] photoURL = new String[photoURLArray.size()];
					for (int n = 0; n < photoURLArray.size(); n++) {
						photoURL[n] = photoURLArray.getString(n);
					}
					trr.setTeamName(photoURL);

					// Older records may have no colour key. They get a zero-filled array as long
					// as the sex array, one per player.
					if(jsonObject.containsKey("colour")){
						JSONArray colourArray = jsonObject.getJSONArray("colour");
						int[] colour = new int[colourArray.size()];
						for (int n = 0; n < colourArray.size(); n++) {
							colour[n] = colourArray.getInt(n);
						}
						trr.setColour(colour);
					}else {
						trr.setColour(new int[sex.length]);
					}
				
					
					trr.setSchedule(jsonObject.getInt("schedule"));
					trr.setWinTeamId(jsonObject.getInt("winTeamId"));
					map.add(trr);
				} catch (Exception e) {
					log.error("", e);
				}
			}
		}
		return map;
	}

	@Override
	public List<HeroBattleRecord> getAllHeroBattleRecord(int type) {
		List<HeroBattleRecord> list = new ArrayList<>();
		if (type == 2) {
			list.addAll(heroBattleRecordList);
		} else {
			list.addAll(heroStrongBattleRecordList);
		}
		return list;
	}

	@Override
	public HeroBattleRecord getHeroBattleRecordById(int id, int type) {
		if (type == 2) {
			if (heroBattleRecordList == null) {
				return null;
			}
			for (HeroBattleRecord heroBattleRecord : heroBattleRecordList) {
				if (heroBattleRecord.getId() == id) {
					return heroBattleRecord;
				}
			}
		} else {
			if (heroStrongBattleRecordList == null) {
				return null;
			}
			for (HeroBattleRecord heroBattleRecord : heroStrongBattleRecordList) {
				if (heroBattleRecord.getId() == id) {
					return heroBattleRecord;
				}
			}
		}
		return null;
	}

	
}
