/*
 * Drives a cross-server guild war through stages kept as JSON under GUILD:WAR:OPEN:MES in Redis. A
 * midnight job either starts a new edition with checkWarTime or advances the current one with
 * updateWarMes. updateWarMes hands stage 1 to checkStageOne, which gathers qualifiers from
 * per-server sorted sets, and stage 2 to checkStageTwo, which seeds a shuffled bracket; at stage 3
 * it archives some fight entries itself. Changes are followed by sendUpdate, which pushes a
 * CrossUpdateGuildWar message to the servers listed in SERVICE:INFO. A separate 20:15 job maps
 * days 15 to 20 to pairing rounds.
 */
package com.privelix.empire.room.service.impl;

import com.privelix.empire.protocol.data.guildwar.CrossUpdateGuildWar;
import com.privelix.empire.room.bean.GuildFightInfo;
import com.privelix.empire.room.bean.GuildMes;
import com.privelix.empire.room.bean.GuildWarOpenMes;
import com.privelix.empire.room.service.ITimerService;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.net.ISession;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Tuple;

@Service("com.privelix.empire.room.service.impl.TimerService")
public class TimerService implements ITimerService {

	private static Logger log = Logger.getLogger(TimerService.class);
	/**
	 * Redis key whose integer value, minus one, is the last index read from each server's
	 * stage-one sorted set.
	 */
	private static final String GUILD_WAR_NUM = "GUILD:WAR:NUM";

	/*
	 * 每日零点检查公会战 1日 8日 15日 21日 时刷新阶段
	 */
	@Override
	@Scheduled(cron = "1 0 0 * * *")
	public void setGuildWar() {
		// On any day other than 1, 8, 15 or 21 the method returns once a war record exists. With
		// no record it starts edition 1 only on days 1 to 7, so a first run on day 10 does nothing
		// until the next month.
		Calendar calendar = Calendar.getInstance();
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		GuildWarOpenMes bean = ServiceManager.getManager().getGuildWarRoomService().getgwom();
		if(dayOfMonth != 1 && dayOfMonth != 8 && dayOfMonth != 15 && dayOfMonth != 21) {
			if(bean != null){
				return;
			}
		}
		// 第一阶段
		if (bean == null) {
			if(dayOfMonth >= 1 && dayOfMonth <= 7){
				checkWarTime(0);
				sendUpdate();
			}
		} else {
			// On the four stage days an existing record is moved one step forward.
			updateWarMes();
		}
		
	}
	
	/**
	 * 推进公会战到下一阶段并通知所有服务器
	 */
	@Override
	public void updateWarMes() {
		try {
			IRedisService redisService = ServiceManager.getManager().getRedisService();
			GuildWarOpenMes bean = ServiceManager.getManager().getGuildWarRoomService().getgwom();
			// Stage 4 marks a finished edition; checkWarTime(num) writes edition num+1 at stage 1
			// and deletes the old stage data.
			if (bean.getStage() == 4) { // 结束后开启新一届
				checkWarTime(bean.getNum());
				sendUpdate();
				return;
			}
			// Settlement runs only while the edition is open. A closed edition only has its stage
			// incremented, so it reaches 4 and restarts on a later stage day.
			if (bean.getIsopen()==1) {
				switch (bean.getStage()) {
				case 1:// 第一阶段结束，生成第二阶段资格集合
				{
					checkStageOne(bean);
					break;
				}
				case 2:// 第二阶段结束，生成第三阶段对阵集合
				{
					checkStageTwo(bean);
					break;
				}
				case 3:// 第三阶段结束
				{
					// Moving to 4 makes the next stage day start a new edition.
					bean.setStage((bean.getStage() + 1));
					List<GuildFightInfo> list = new ArrayList<GuildFightInfo>();
					List<GuildFightInfo> gfiList = new ArrayList<GuildFightInfo>();
					Map<String, String> gfiHashValues = redisService.getHashValues("GUILDWAR:STAGE:THREE");
					for (String jsonStr : gfiHashValues.values()) {
						JSONObject jsonobject = JSONObject.fromObject(jsonStr);
						GuildFightInfo guildFightInfo = (GuildFightInfo) JSONObject.toBean(jsonobject,
								GuildFightInfo.class);
						list.add(guildFightInfo);
					}
					for (GuildFightInfo gfi : list) {
						// Only entries whose num is 8, 9 or 10 are archived, as one JSON array
						// under GUILD:WAR:OLD:GFI keyed by the edition number.
						if (gfi.getNum() == 8 || gfi.getNum() == 9 || gfi.getNum() == 10) { 
							gfiList.add(gfi);
						}
					}
					if (!gfiList.isEmpty()) {// 按届数保存第8、9、10轮的公会信息
						JSONArray ja=new  JSONArray();
						for(GuildFightInfo gfi : gfiList){
							ja.add(gfi);
						}
						redisService.addHash("GUILD:WAR:OLD:GFI", String.valueOf(bean.getNum()),ja.toString());
					}
					break;
				}
				default:
					break;
				}
			} else {
               bean.setStage((bean.getStage()+1));
			}
			// For stages 1 and 2 the helper has already incremented and saved this same bean, so
			// this write stores the same state again before the push.
			JSONObject jsonObject = JSONObject.fromObject(bean);
			redisService.setVal("GUILD:WAR:OPEN:MES", jsonObject.toString());
			sendUpdate();
		} catch (Exception e) {
			// Exceptions are printed and swallowed, so a failure here ends the method without
			// raising anything to the scheduler.
			e.printStackTrace();
		}
	}

	
	 /**
	  * One message object is reused for every server. Servers with no session are logged and
	  * skipped and are not retried; only servers whose send threw get one more attempt.
	  */
	 public void sendUpdate(){
		// 取出所有服，推送失败的服务器再重试一次
		 IRedisService redisService = ServiceManager.getManager().getRedisService();
		 Map<String, String> hashValues = redisService.getHashValues("SERVICE:INFO");
		 Set<String> set=new HashSet<String>();
		 CrossUpdateGuildWar cugw = new CrossUpdateGuildWar();
		 for(Map.Entry<String, String> entry : hashValues.entrySet()){
			 try {
					ISession session = ServiceManager.getManager().getSessionService().getSession(entry.getKey());
					if(session==null){
						log.info("ISession is null serverid:"+entry.getKey());
						continue; 
					}
					ServiceManager.getManager().getSessionService().sendMessageToServer(cugw, entry.getKey());
					log.info("更新公会战推送 serverid:"+entry.getKey());
				} catch (Exception e) {
					e.printStackTrace();
					set.add(entry.getKey());
					log.info("更新公会战推送失败 serverid:"+entry.getKey());	
				}
		 }
		 // The retry skips the session check and is attempted once per failed server.
		 for(String id : set){
			 try {
					ServiceManager.getManager().getSessionService().sendMessageToServer(cugw, id);
					log.info("重新更新公会战推送 serverid:"+id);
				} catch (Exception e) {
					e.printStackTrace();
					log.info("重新更新公会战推送失败 serverid:"+id);	
				}
			}
	  }
	
	
	
	/**
	 * 第一阶段结算：各服务器排名靠前的公会获得第二阶段资格
	 */
	private void checkStageOne(GuildWarOpenMes bean ) {
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		Map<String, String> hashValues = redisService.getHashValues("SERVICE:INFO");
		Map<String, Double> stageTwoMap = new HashMap<String, Double>();
		// If GUILD:WAR:NUM is missing or not a number, num stays 4, so indices 0 to 4 are read. A
		// stored value of 3 gives num 2 and a range of 0 to 2.
		int num = 4;
		try {
			String value = redisService.getValue(GUILD_WAR_NUM);
			num = Integer.valueOf(value)-1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (String serverId : hashValues.keySet()) {
			Set<Tuple> sortedSet = redisService.getSortedSet("GUILDWAR:STAGE:ONE:" + serverId,0, num);
			for (Tuple tuple : sortedSet) {
				double score = tuple.getScore();
				// Guilds with a zero or negative score never qualify.
				if(score<=0){ // 只取分数为正的公会
					continue;
				}
				// The map is keyed by guild id, so the same id from two servers counts once.
				stageTwoMap.put(tuple.getElement(), score);
			}
		}
		
		// Fewer than 4 qualifiers closes the edition, but the stage still advances and the bean is
		// saved.
		if(stageTwoMap.size()>=4){
			// 选取二阶段公会
			String[] keys = new String[stageTwoMap.size()];
			int position = 0;
			for (String k : stageTwoMap.keySet()) { 
				keys[position] = k;
				position++;
			}
			redisService.addList("GUILDWAR:STAGE:TWO:QUALIFICATION", keys);
			 
		}else{
			bean.setIsopen(0);
		}
		bean.setStage((bean.getStage()+1));
		bean.setOpenTime(System.currentTimeMillis());
		JSONObject jsonObject = JSONObject.fromObject(bean);
		redisService.setVal("GUILD:WAR:OPEN:MES", jsonObject.toString());
	}

	/**
	 * 总排名前32公会入冠军赛
	 */
	private void checkStageTwo(GuildWarOpenMes bean) {
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		// Reads the first 32 entries, indices 0 to 31, of the stage-two sorted set.
		Set<Tuple> sortedSet = redisService.getSortedSet("GUILDWAR:STAGE:TWO", 0, 31);
		if (sortedSet.size() < 4) {
			bean.setIsopen(0);
		} else {
			String[] guildId = new String[sortedSet.size()];
			int position = 0;
			for (Tuple tuple : sortedSet) {
				guildId[position] = tuple.getElement();
				position++;
			}
			// 根据guildId 取出guildmes
			List<String> hashValues = redisService.getHashValues("GUILD:MES", guildId);
			List<GuildFightInfo> list = new ArrayList<GuildFightInfo>();
			for (String mes : hashValues) {
				try {
					JSONObject jsonobject = JSONObject.fromObject(mes);
					GuildMes gm = (GuildMes) JSONObject.toBean(jsonobject, GuildMes.class);
					GuildFightInfo gfi = new GuildFightInfo();
					gfi.setGuildId(gm.getId());
					gfi.setGuildName(gm.getN());
					gfi.setNum(1);
					list.add(gfi);
				} catch (Exception e) {
					e.printStackTrace();
					log.error(e, e);
				}
			}
			HashMap<String, String> value = new HashMap<String, String>();
			//打乱list
			Collections.shuffle(list);
			for(int j =0;j<list.size();j++){
				GuildFightInfo gfi=list.get(j);
				gfi.setIndex(j);
				JSONObject json = JSONObject.fromObject(gfi);
				value.put(String.valueOf(gfi.getGuildId()), json.toString());
			}
			redisService.addHash("GUILDWAR:STAGE:THREE", value);
			bean.setIsopen(1);
		}
		bean.setStage((bean.getStage()+1));
		bean.setOpenTime(System.currentTimeMillis());
		JSONObject jsonObject = JSONObject.fromObject(bean);
		redisService.setVal("GUILD:WAR:OPEN:MES", jsonObject.toString());
	}

	
	/**
	 * 统计等级不低于2的公会数，开启新一届公会战并清除上届数据
	 */
	public void checkWarTime(int num) {
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		Map<String, String> hashValues = redisService.getHashValues("GUILD:MES");
		int count = 0;
		for(String mes : hashValues.values()){
			try {
				JSONObject fromObject = JSONObject.fromObject(mes);
				GuildMes guildMes = (GuildMes) JSONObject.toBean(fromObject, GuildMes.class);
				if(guildMes.getL()>=2){
					count++;
				}
			} catch (Exception e) {
				e.printStackTrace();
				log.error(e, e);
			}
		}
		GuildWarOpenMes gwom = new GuildWarOpenMes ();
		if(count>=32){
			gwom.setIsopen(1);
			gwom.setNum(num+1);
			gwom.setOpenTime(System.currentTimeMillis());
			gwom.setStage(1);
		}else{
			gwom.setIsopen(0);
			gwom.setNum(num+1);
			gwom.setOpenTime(System.currentTimeMillis());
			gwom.setStage(1);
		}
		JSONObject jsonObject = JSONObject.fromObject(gwom);
		redisService.setVal("GUILD:WAR:OPEN:MES", jsonObject.toString());
		Map<String, String> serverIdMap = redisService.getHashValues("SERVICE:INFO");
		// Stage-one keys are deleted only for servers currently listed in SERVICE:INFO.
		for(String serverId : serverIdMap.keySet()){
			redisService.delKeys("GUILDWAR:STAGE:ONE:"+serverId);
		}
		redisService.delKeys("GUILDWAR:STAGE:TWO");
		redisService.delKeys("GUILDWAR:STAGE:THREE");
		redisService.delKeys("GUILD:WAR:FIGHT:MES");
		redisService.delKeys("GUILD:WAR:FIGHT:CONTENT");
		redisService.delKeys("GUILDWAR:GAMEOVER:RESULT");
		redisService.delKeys("GUILDWAR:STAGE:TWO:QUALIFICATION");
	}
	
	/*
	 * 每日20:15 按日期进行配对
	 */
	@Scheduled(cron = "0 15 20 * * ?") 
	public void pairOne() { 
		// Days 15 to 20 map to pairing rounds 1 to 6; for example, day 17 calls pair(3). Other
		// days leave stage at -1 and nothing is called.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		int stage = -1;
		switch(dayOfMonth){
			case 15:{
				 stage = 1;
				break;
			}case 16:{
				 stage = 2;;
				break;
			}case 17:{
				 stage = 3;
				break;
			}case 18:{
				stage = 4;
				break;
			}case 19:{
				stage = 5;
				break;
			}case 20:{
				stage = 6;
				break;
			}default:
				break;
		}
		if(stage!=-1){
			ServiceManager.getManager().getGuildWarRoomService().pair(stage);
		}
	}

}
