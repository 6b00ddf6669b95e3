package com.privelix.empire.world.server.service.base.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.privelix.empire.world.bean.HeroBattleTeamMes;
import com.privelix.empire.world.exception.GameMessages;
import com.privelix.empire.world.server.service.base.IHeroService;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * Reads and writes the battle bracket and team data kept in Redis, builds the fight status text,
 * and checks whether the current time falls inside a configured fight window.
 */
@Service("com.privelix.empire.world.server.service.base.impl.HeroService")
public class HeroService implements IHeroService {
	
	
	Logger log = Logger.getLogger(HeroService.class);
	
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	IRedisService redisService;
	
	@Override
	public String getStrongData(int key) {
		
		// The 32-team list is read before the switch, but later cases replace it with their own
		// key. Each range caps the count, for example 0 to 31 gives at most 32 ids.
		List<String> allSet = redisService.getList("THIRTYTWO:BATTLE:KEY", 0L, 31L);
		List<HeroBattleTeamMes> list=new ArrayList<>();
		HeroBattleTeamMes mes;
		int i;
		switch (key) {
		case 1:
			//32选16
			if (allSet!=null&&!allSet.isEmpty()) {
				 // The index sent to the client is the 1-based position in the list as read, not
				 // the index stored at update time.
				 i=0;
				for (String teamId : allSet) {
					i++;
				   mes=getMes(Integer.valueOf(teamId),"THIRTYTWO:FIGHT:STATUS:KEY",1,i);
				   list.add(mes);
				}
			}
			break;
		case 2:
			//16选8
			allSet = redisService.getList("SIXTEEM:BATTLE:KEY", 0L, 15L);

			if (allSet!=null&&!allSet.isEmpty()) {
				 i=0;
				for (String teamId : allSet) {
					i++;
				   mes=getMes(Integer.valueOf(teamId),"SIXTEEM:FIGHT:STATUS:KEY",2,i);
				   list.add(mes);
				}
			}
			break;
		case 3:
			//8选4
			allSet = redisService.getList("EIGHT:BATTLE:KEY", 0L, 7L);
			if (allSet!=null&&!allSet.isEmpty()) {
				 i=0;
				for (String teamId : allSet) {
					i++;
				   mes=getMes(Integer.valueOf(teamId),"EIGHT:FIGHT:STATUS:KEY",3,i);
				   list.add(mes);
				}
			}
			break;
		case 4:
			//4选2
			allSet = redisService.getList("FOUR:BATTLE:KEY", 0L, 3L);
			if (allSet!=null&&!allSet.isEmpty()) {
				 i=0;
				for (String teamId : allSet) {
					i++;
				   mes=getMes(Integer.valueOf(teamId),"FOUR:FIGHT:STATUS:KEY",4,i);
				   list.add(mes);
				}
			}
			break;
		case 5:
			//总决赛
			allSet = redisService.getList("FINAL:BATTLE:KEY", 0L, 1L);
			if (allSet!=null&&!allSet.isEmpty()) {
				 i=0;
				for (String teamId : allSet) {
					i++;
				   mes=getMes(Integer.valueOf(teamId),"FINAL:FIGHT:STATUS:KEY",5,i);
				   list.add(mes);
				}
			}
			break;
		case 6:
			//冠军
			List<String> firstist = redisService.getList("BATTLE:FIRST:KEY", 0L, 0L);
			if (firstist!=null&&!firstist.isEmpty()) {
				 i=0;
				for (String teamId : firstist) {
					i++;
				   // Placing entries have no result hash, so their result is always the empty
				   // string.
				   mes=getMes(Integer.valueOf(teamId),null,6,i);
				   list.add(mes);
				}
			}
			break;
			
		case 7:
			//亚军
			 firstist = redisService.getList("BATTLE:SECOND:KEY", 0L, 0L);
			if (firstist!=null&&!firstist.isEmpty()) {
				 i=0;
				for (String teamId : firstist) {
					i++;
				   mes=getMes(Integer.valueOf(teamId),null,7,i);
				   list.add(mes);
				}
			}
			break;
		case 8:
			//季军
		    firstist = redisService.getList("BATTLE:THREE:KEY", 0L, 0L);
			if (firstist!=null&&!firstist.isEmpty()) {
				 i=0;
				for (String teamId : firstist) {
					i++;
				   mes=getMes(Integer.valueOf(teamId),null,8,i);
				   list.add(mes);
				}
			}
			break;
		default:
			break;
		}
		
		
		String jsonString="";
		try {
			jsonString = JsonUtil.getJsonString(list);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		return jsonString;
	}

	public HeroBattleTeamMes getMes(int teamId,String resultKey,int type,int index) {
		HeroBattleTeamMes hbtm=new HeroBattleTeamMes();
		hbtm.setType(type);
		hbtm.setTeamId(teamId);
		hbtm.setIndex(index);
		
		// A missing result or team record gives an empty string rather than null. A team record
		// that fails to parse also falls back to an empty name, after logging.
		if (resultKey==null) {
			hbtm.setResult("");
		}else {
			String result = redisService.getHashValue(resultKey, String.valueOf(teamId)); 
			if (result==null) {
				hbtm.setResult("");
			}else {
				
				hbtm.setResult(result);
			}
		}
		String value = redisService.getHashValue("TEAM:MES:KEY", String.valueOf( teamId));
		if (value!=null) {
			try {
				JSONObject object = JSONObject.fromObject(value);
				hbtm.setName(object.getString("name"));
			} catch (Exception e) {
				log.error("", e);
				hbtm.setName("");
			}
		}else {
			hbtm.setName("");
		}
		return hbtm;
	}
	
	public static void main(String[] args) throws IOException {
	}

	@Override
	public void updateStrongData(String jsonStr) {
		// The stage is taken from the last element only. The other elements' types are not
		// checked, and an empty array leaves type 0, which writes nothing.
		int type=0;
		List<HeroBattleTeamMes> list=new ArrayList<>();
		JSONArray ja = JSONArray.fromObject(jsonStr);
		for (int i = 0; i < ja.size(); i++) {
			JSONObject jsonObject = ja.getJSONObject(i);
			HeroBattleTeamMes bean = (HeroBattleTeamMes) JSONObject.toBean(jsonObject, HeroBattleTeamMes.class);
			list.add(bean);
			type=bean.getType();
		}
		
		
		switch (type) {
		case 1:
			//根据list里面的int 获取到有序的队伍id
			if (list.size()!=32) {
				return;
			}
			updateDate(list,32,"THIRTYTWO:BATTLE:KEY","THIRTYTWO:FIGHT:STATUS:KEY");
			break;
			
		case 2:
			if (list.size()!=16) {
				return;
			}
			updateDate(list,16,"SIXTEEM:BATTLE:KEY","SIXTEEM:FIGHT:STATUS:KEY");
			break;
		case 3:
			if (list.size()!=8) {
				return;
			}
			updateDate(list,8,"EIGHT:BATTLE:KEY","EIGHT:FIGHT:STATUS:KEY");
			break;
	
		case 4:
			if (list.size()!=4) {
				return;
			}
			updateDate(list,4,"FOUR:BATTLE:KEY","FOUR:FIGHT:STATUS:KEY");
			break;
		case 5:
			if (list.size()!=2) {
				return;
			}
			updateDate(list,2,"FINAL:BATTLE:KEY","FINAL:FIGHT:STATUS:KEY");
			break;
		case 6:
			if (list.size()!=1) {
				return;
			}
			updateDate(list,1,"BATTLE:FIRST:KEY",null);
			break;
		case 7:
			if (list.size()!=1) {
				return;
			}
			updateDate(list,1,"BATTLE:SECOND:KEY",null);
			break;
		case 8:
			if (list.size()!=1) {
				return;
			}
			updateDate(list,1,"BATTLE:THREE:KEY",null);
			break;
		default:
			break;
		}
	}

	/**
	 * Keeps only entries whose index is 1 to 32, walking from 32 down to 1, so team ids are
	 * collected by descending index. Example: indexes 1, 2, 3 give the ids for 3, 2, 1. An entry
	 * whose index appears twice is added twice.
	 */
	public void updateDate(List<HeroBattleTeamMes> list,int num,String battleKey,String resultKey) {
		List<String> teamId = new ArrayList<>();
		for (int i = 32; i >0; i--) {
			for (HeroBattleTeamMes hbtm : list) {
				if (hbtm.getIndex()==i) {
					teamId.add(String.valueOf(hbtm.getTeamId()));
				}
			}
		}
		// Out-of-range or duplicate indexes change the count, and then nothing is written. The old
		// bracket stays in place.
		if (teamId.size()!=num) {
			return;
		}
		// The list key is cleared before refilling, so the stored bracket is replaced, not
		// extended.
		redisService.delKeys(battleKey);
		for (String ti : teamId) {
			redisService.addList(battleKey, new String[]{ti});
		}
		
		// Result-key hash fields are written for every entry in the list, including any whose
		// index was dropped above.
		if (resultKey!=null) {
			for (HeroBattleTeamMes hbtm : list) {
				redisService.addHash(resultKey, String.valueOf(hbtm.getTeamId()), hbtm.getResult());
			}
		}
	}

	public String getTimeStr() {
		String str="";
		try {
			String value = redisService.getValue("NOW:TIME");
			// NOW:TIME holds seconds and Date needs milliseconds. Example: 1000 becomes 1,000,000
			// ms.
			Date nowDate=new Date(Long.valueOf(value).longValue()*1000L);
			String start,end,startt,endt;
			
			// The windows are tested in this order and the first match wins. Adjacent stages share
			// a boundary key, so the strict after/before test in isOnTime leaves that exact
			// instant outside both.
			if (isOnTime(nowDate, "ALL:FIGHT:START", "ALL:FIGHT:END")) {
				//全服赛期间
				 start = redisService.getHashValue("HERO:KEY", "ALL:FIGHT:START");
				 end = redisService.getHashValue("HERO:KEY", "ALL:FIGHT:END");
				 startt = redisService.getHashValue("HERO:KEY", "ALL:FIGHT:START:TIME");
				 endt = redisService.getHashValue("HERO:KEY", "ALL:FIGHT:END:TIME");
				 str=GameMessages.ALL_FIGHT+start+"-"+end+"\n";
				 str=str+GameMessages.FIGHT_TIME+startt+"-"+endt+"\n";
				 String mes = GameMessages.SCORE_MES.replace("{0}", redisService.getHashValue("HERO:KEY", "ALL:FIGHT:WIN:SCORE"))
				 .replace("{1}", redisService.getHashValue("HERO:KEY", "ALL:FIGHT:FAIL:SCORE"));
				 str=str+mes;
			}else if (isOnTime(nowDate, "SIGN:START:TIME", "THIRTYTWO:STRONG:FIGHT:END:THREE")) {
				//32进16期间
				 start = redisService.getHashValue("HERO:KEY", "THIRTYTWO:STRONG:FIGHT:START:ONE");
				 // Schedule values are split on a space as "date time". Index 0 is shown as the
				 // stage date and index 1 as the round time.
				 String[] split = start.split(" ");
				 str=str+GameMessages.THREETYTWO_FIGHT+split[0]+"\n";
				 str=str+GameMessages.ONE_ROUND+split[1]+"\n";
				 startt = redisService.getHashValue("HERO:KEY", "THIRTYTWO:STRONG:FIGHT:START:TWO");
			     String[] splitr = startt.split(" ");
			     str=str+GameMessages.TWO_ROUND+splitr[1];
			     String startth = redisService.getHashValue("HERO:KEY", "THIRTYTWO:STRONG:FIGHT:START:THREE");
			     String[] splith = startth.split(" ");
			     str=str+GameMessages.THREE_ROUND+splith[1];
			}else if (isOnTime(nowDate, "THIRTYTWO:STRONG:FIGHT:END:THREE", "SIXTEEM:STRONG:FIGHT:END:THREE")) {
				//16进8期间
				 start = redisService.getHashValue("HERO:KEY", "SIXTEEM:STRONG:FIGHT:START:ONE");
				 String[] split = start.split(" ");
				 str=str+GameMessages.SIXTEEM_FIGHT+split[0]+"\n";
				 str=str+GameMessages.ONE_ROUND+split[1]+"\n";
				 startt = redisService.getHashValue("HERO:KEY", "SIXTEEM:STRONG:FIGHT:START:TWO");
			     String[] splitr = startt.split(" ");
			     str=str+GameMessages.TWO_ROUND+splitr[1];
			     String startth = redisService.getHashValue("HERO:KEY", "SIXTEEM:STRONG:FIGHT:START:THREE");
			     String[] splith = startth.split(" ");
			     str=str+GameMessages.THREE_ROUND+splith[1];
			}else if (isOnTime(nowDate, "SIXTEEM:STRONG:FIGHT:END:THREE", "FINAL:FIGHT:END:THREE")) {
				//8进4进2期间
				
				 String start8 = redisService.getHashValue("HERO:KEY", "EIGHT:STRONG:FIGHT:START:ONE");
				 String[] split8 = start8.split(" ");
				 str=str+GameMessages.EIGHT_FIGHT+split8[0]+"\n";
				 str=str+GameMessages.EIGHT2FOUR_ONE_ROUND+split8[1]+"\n";
				 String startt8 = redisService.getHashValue("HERO:KEY", "EIGHT:STRONG:FIGHT:START:TWO");
			     String[] splitr8 = startt8.split(" ");
			     str=str+GameMessages.EIGHT2FOUR_TWO_ROUND+splitr8[1];
			     String startth8 = redisService.getHashValue("HERO:KEY", "EIGHT:STRONG:FIGHT:START:THREE");
			     String[] splith8 = startth8.split(" ");
			     str=str+GameMessages.EIGHT2FOUR_THREE_ROUND+splith8[1];
			     
			     String start4 = redisService.getHashValue("HERO:KEY", "FOUR:STRONG:FIGHT:START:ONE");
				 String[] split4 = start4.split(" ");
				 str=str+GameMessages.FOUR2TWO_ONE_ROUND+split4[1]+"\n";
				 String startt4 = redisService.getHashValue("HERO:KEY", "FOUR:STRONG:FIGHT:START:TWO");
			     String[] splitr4 = startt4.split(" ");
			     str=str+GameMessages.FOUR2TWO_TWO_ROUND+splitr4[1];
			     String startth4 = redisService.getHashValue("HERO:KEY", "FOUR:STRONG:FIGHT:START:THREE");
			     String[] splith4 = startth4.split(" ");
			     str=str+GameMessages.FOUR2TWO_THREE_ROUND+splith4[1];
			     
			     String startf = redisService.getHashValue("HERO:KEY", "FINAL:FIGHT:START:ONE");
				 String[] splitf = startf.split(" ");
				 str=str+GameMessages.FINAL_ONE_ROUND+splitf[1]+"\n";
				 String starttf = redisService.getHashValue("HERO:KEY", "FINAL:FIGHT:START:TWO");
			     String[] splitrf = starttf.split(" ");
			     str=str+GameMessages.FINAL_TWO_ROUND+splitrf[1];
			     String startthf = redisService.getHashValue("HERO:KEY", "FINAL:FIGHT:START:THREE");
			     String[] splithf = startthf.split(" ");
			     str=str+GameMessages.FINAL_THREE_ROUND+splithf[1];
			     
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
	
	/**
	 * Both values are read from the HERO:KEY hash. A value with no colon is read as a date only.
	 */
	public boolean isOnTime(Date nowDate,String startKey,String endKey) {
		try {
			String start = redisService.getHashValue("HERO:KEY", startKey);
			String end = redisService.getHashValue("HERO:KEY", endKey);
			String startformat="yyyy.MM.dd HH:mm";
			String endformat="yyyy.MM.dd HH:mm";
			if (!start.contains(":")) {
				startformat="yyyy.MM.dd";
			}
			if (!end.contains(":")) {
				endformat="yyyy.MM.dd";
			}
			
			SimpleDateFormat sf=new SimpleDateFormat(startformat);
			Date starDate = sf.parse(start);
			SimpleDateFormat ef=new SimpleDateFormat(endformat);
			Date endDate = ef.parse(end);
			// a date without a time of day is moved on by one day
			if (startformat=="yyyy.MM.dd") {
				Calendar calendar = sf.getCalendar();
				calendar.add(Calendar.DAY_OF_YEAR, 1);
				 starDate = calendar.getTime();
			}
			if (endformat=="yyyy.MM.dd") {
				 Calendar calendar = ef.getCalendar();
					calendar.add(Calendar.DAY_OF_YEAR, 1);
					 endDate = calendar.getTime();
			}
			// Both bounds are exclusive. A parse failure returns false.
			if (nowDate.after(starDate)&&nowDate.before(endDate)) {
				return true;
			}

			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}
	@Override
	public String canFight(int teamId) {
		String str="";
		
		//32
		List<String> allSet = redisService.getList("THIRTYTWO:BATTLE:KEY", 0L, 31L);
		if (allSet != null&&allSet.contains(String.valueOf(teamId))) {
			str=str+"1";
		}else {
			str=str+"0";
		}
		
		// 16
		allSet=redisService.getList("SIXTEEM:BATTLE:KEY", 0L, 15L);
		if (allSet !=null&&allSet.contains(String.valueOf(teamId))) {
			str=str+"1";
		}else {
			str=str+"0";
		}
		// 8
		allSet=redisService.getList("EIGHT:BATTLE:KEY", 0L, 7L);
		if (allSet !=null&&allSet.contains(String.valueOf(teamId))) {
			str=str+"1";
		}else {
			str=str+"0";
		}
		// 4
		allSet=redisService.getList("FOUR:BATTLE:KEY", 0L, 3L);
		if (allSet !=null&&allSet.contains(String.valueOf(teamId))) {
			str=str+"1";
		}else {
			str=str+"0";
		}
		
		return str;
	}
}
