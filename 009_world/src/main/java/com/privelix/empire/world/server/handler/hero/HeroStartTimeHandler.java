/*
 * Sends the requesting player the hero tournament timetable and scoring settings, read from the
 * Redis hash HERO:KEY. The hash holds a start and end value for three sessions of each of five
 * rounds (32, 16, 8, 4 and final), plus overall fight and sign-up windows, which are copied into a
 * HeroStartTimeOk. Score and penalty fields are parsed as integers with defaults. The server's
 * current time comes from a separate plain key, NOW:TIME.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.HeroStartTimeOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.util.Map;

public class HeroStartTimeHandler implements IDataHandler {
	
	@Override
	public void handle(AbstractData data) throws Exception {

		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		// A session with no player gets no reply, and the Redis reads are skipped.
		if (null == worldPlayer) {
			return;
		}
		
		// All fields are filled on this one response object before the single send at the end.
		HeroStartTimeOk heroStartTimeOk = new HeroStartTimeOk();
		
		//获得redis service 
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		//redis service中取出所有比赛时间
		Map<String, String> hashValues = redisService.getHashValues("HERO:KEY");
		// Hash keys are looked up exactly as written. Absent time fields are sent as "" rather
		// than null, so every string field in the response always has a value.
		String s32o = hashValues.get("THIRTYTWO:STRONG:FIGHT:START:ONE");
		heroStartTimeOk.setStartTime32One(s32o!=null?s32o:"");
		String e32o = hashValues.get("THIRTYTWO:STRONG:FIGHT:END:ONE");
		heroStartTimeOk.setEndTime32One(e32o!=null?e32o:"");
		String s32t = hashValues.get("THIRTYTWO:STRONG:FIGHT:START:TWO");
		heroStartTimeOk.setStartTime32Two(s32t!=null?s32t:"");
		String e32t = hashValues.get("THIRTYTWO:STRONG:FIGHT:END:TWO");
		heroStartTimeOk.setEndTime32Two(e32t!=null?e32t:"");
		String s32th = hashValues.get("THIRTYTWO:STRONG:FIGHT:START:THREE");
		heroStartTimeOk.setStartTime32Three(s32th!=null?s32th:"");
		String e32th = hashValues.get("THIRTYTWO:STRONG:FIGHT:END:THREE");
		heroStartTimeOk.setEndTime32Three(e32th!=null?e32th:"");
		
		// Same start/end pattern for sessions one to three of the 16-player round.
		String s16o = hashValues.get("SIXTEEM:STRONG:FIGHT:START:ONE");
		heroStartTimeOk.setStartTime16One(s16o!=null?s16o:"");
		String e16o = hashValues.get("SIXTEEM:STRONG:FIGHT:END:ONE");
		heroStartTimeOk.setEndTime16One(e16o!=null?e16o:"");
		String s16t = hashValues.get("SIXTEEM:STRONG:FIGHT:START:TWO");
		heroStartTimeOk.setStartTime16Two(s16t!=null?s16t:"");
		String e16t = hashValues.get("SIXTEEM:STRONG:FIGHT:END:TWO");
		heroStartTimeOk.setEndTime16Two(e16t!=null?e16t:"");
		String s16th = hashValues.get("SIXTEEM:STRONG:FIGHT:START:THREE");
		heroStartTimeOk.setStartTime16Three(s16th!=null?s16th:"");
		String e16th = hashValues.get("SIXTEEM:STRONG:FIGHT:END:THREE");
		heroStartTimeOk.setEndTime16Three(e16th!=null?e16th:"");
		
		// Same pattern for the 8-player round.
		String s8o = hashValues.get("EIGHT:STRONG:FIGHT:START:ONE");
		heroStartTimeOk.setStartTime8One(s8o!=null?s8o:"");
		String e8o = hashValues.get("EIGHT:STRONG:FIGHT:END:ONE");
		heroStartTimeOk.setEndTime8One(e8o!=null?e8o:"");
		String s8t = hashValues.get("EIGHT:STRONG:FIGHT:START:TWO");
		heroStartTimeOk.setStartTime8Two(s8t!=null?s8t:"");
		String e8t = hashValues.get("EIGHT:STRONG:FIGHT:END:TWO");
		heroStartTimeOk.setEndTime8Two(e8t!=null?e8t:"");
		String s8th = hashValues.get("EIGHT:STRONG:FIGHT:START:THREE");
		heroStartTimeOk.setStartTime8Three(s8th!=null?s8th:"");
		String e8th = hashValues.get("EIGHT:STRONG:FIGHT:END:THREE");
		heroStartTimeOk.setEndTime8Three(e8th!=null?e8th:"");
		
		// Same pattern for the 4-player round.
		String s4o = hashValues.get("FOUR:STRONG:FIGHT:START:ONE");
		heroStartTimeOk.setStartTime4One(s4o!=null?s4o:"");
		String e4o = hashValues.get("FOUR:STRONG:FIGHT:END:ONE");
		heroStartTimeOk.setEndTime4One(e4o!=null?e4o:"");
		String s4t = hashValues.get("FOUR:STRONG:FIGHT:START:TWO");
		heroStartTimeOk.setStartTime4Two(s4t!=null?s4t:"");
		String e4t = hashValues.get("FOUR:STRONG:FIGHT:END:TWO");
		heroStartTimeOk.setEndTime4Two(e4t!=null?e4t:"");
		String s4th = hashValues.get("FOUR:STRONG:FIGHT:START:THREE");
		heroStartTimeOk.setStartTime4Three(s4th!=null?s4th:"");
		String e4th = hashValues.get("FOUR:STRONG:FIGHT:END:THREE");
		heroStartTimeOk.setEndTime4Three(e4th!=null?e4th:"");
		
		// Same pattern for the final, whose keys have no player-count prefix.
		String sFo = hashValues.get("FINAL:FIGHT:START:ONE");
		heroStartTimeOk.setStartTimeFOne(sFo!=null?sFo:"");
		String eFo = hashValues.get("FINAL:FIGHT:END:ONE");
		heroStartTimeOk.setEndTimeFOne(eFo!=null?eFo:"");
		String sFt = hashValues.get("FINAL:FIGHT:START:TWO");
		heroStartTimeOk.setStartTimeFTwo(sFt!=null?sFt:"");
		String eFt = hashValues.get("FINAL:FIGHT:END:TWO");
		heroStartTimeOk.setEndTimeFTwo(eFt!=null?eFt:"");
		String sFth = hashValues.get("FINAL:FIGHT:START:THREE");
		heroStartTimeOk.setStartTimeFThree(sFth!=null?sFth:"");
		String eFth = hashValues.get("FINAL:FIGHT:END:THREE");
		heroStartTimeOk.setEndTimeFThree(eFth!=null?eFth:"");
		
		// Unlike the hash fields, this value has no fallback. If it is absent or not a decimal
		// integer, Integer.valueOf throws NumberFormatException and the player receives no reply.
		String value = redisService.getValue("NOW:TIME");
		heroStartTimeOk.setNowTime(Integer.valueOf(value));
		
		// Overall tournament date window. ALL:FIGHT:START and ALL:FIGHT:END feed the date fields,
		// and the keys ending in :TIME below feed the time fields.
		String endall = hashValues.get("ALL:FIGHT:START");
		heroStartTimeOk.setStartDateAll(endall!=null?endall:"");
		String valueAll = hashValues.get("ALL:FIGHT:END");
		heroStartTimeOk.setEndDateAll(valueAll!=null?valueAll:"");
		
		String starta = hashValues.get("ALL:FIGHT:START:TIME");
		heroStartTimeOk.setStartTimeAll(starta!=null?starta:"");
		String valuet = hashValues.get("ALL:FIGHT:END:TIME");
		heroStartTimeOk.setEndTimeAll(valuet!=null?valuet:"");
		
		
		// Sign-up window, also defaulting to "" when unset.
		String starts = hashValues.get("SIGN:START:TIME");
		heroStartTimeOk.setStartSignTime(starts!=null?starts:"");
		String valueS = hashValues.get("SIGN:END:TIME");
		heroStartTimeOk.setEndSignTime(valueS!=null?valueS:"");
		
		//获得赢的得分 
		String winScoreStr = hashValues.get("ALL:FIGHT:WIN:SCORE");
		// Null or "" gives 0. Otherwise the value must be a decimal integer, for example "3" gives
		// a win score of 3, and a non-numeric value throws.
		if(winScoreStr == null||"".equals(winScoreStr)){
			heroStartTimeOk.setWinScore(0);
		}else{
			heroStartTimeOk.setWinScore(Integer.valueOf(winScoreStr));
		}
		
		//获得输的得分
		String failScoreStr = hashValues.get("ALL:FIGHT:FAIL:SCORE");
		// Same rule as the win score: unset means 0.
		if(failScoreStr == null || "".equals(failScoreStr)){
			heroStartTimeOk.setFailScore(0);
		}else{
			heroStartTimeOk.setFailScore(Integer.valueOf(failScoreStr));
		}
		
		//申请惩罚
		String punishApply = hashValues.get("PUNISH:TIME:APPLY");
		// Penalty values default to 1, not 0, when unset or empty. A set value is parsed the same
		// way as the scores.
		if(punishApply == null || "".equals(punishApply)){
			heroStartTimeOk.setApplyPunish(1);
		}else{
			heroStartTimeOk.setApplyPunish(Integer.valueOf(punishApply));
		}
		//配对惩罚
		String punishMakePair=  hashValues.get("PUNISH:TIME:MAKEPAIR");
		if(punishMakePair == null || "".equals(punishMakePair)){
			heroStartTimeOk.setMakePairPunish(1);
		}else{
			heroStartTimeOk.setMakePairPunish(Integer.valueOf(punishMakePair));
		}
		
		//返回消息
		worldPlayer.sendData(heroStartTimeOk);
	}
	
}
