package com.privelix.empire.world.server.service.base.impl;

import com.privelix.empire.world.server.service.base.IHeroService;
import com.privelix.redis.service.base.IRedisService;
import java.util.HashMap;
import java.util.Map;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.HeroService")
public class HeroService implements IHeroService {
	Logger log = Logger.getLogger(HeroService.class);
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	IRedisService redisService;
	
	/**
	 * 从Redis读取英雄赛各项时间与配置，转成JSON字符串
	 */
	@Override
	public String getHeroDateStr() {
		// A field that is missing from the hash yields null from map.get, and that null is what
		// gets passed to json.put for that name.
		Map<String, String> map = redisService.getHashValues("HERO:KEY");
		// The fully qualified json-lib type is used even though JSONObject is imported. Both refer
		// to the same class.
		net.sf.json.JSONObject json = new net.sf.json.JSONObject();
		String s = null;
		s = map.get("ALL:FIGHT:START");
		json.put("ALL:FIGHT:START", s);
		s = map.get("ALL:FIGHT:END");
		json.put("ALL:FIGHT:END", s);
		s = map.get("ALL:FIGHT:START:TIME");
		json.put("ALL:FIGHT:START:TIME", s);
		s = map.get("ALL:FIGHT:END:TIME");
		json.put("ALL:FIGHT:END:TIME", s);
		s = map.get("ALL:FIGHT:WIN:SCORE");
		json.put("ALL:FIGHT:WIN:SCORE", s);
		s = map.get("ALL:FIGHT:FAIL:SCORE");
		json.put("ALL:FIGHT:FAIL:SCORE", s);
		// Each bracket stage (32, 16, 8, 4, final) has three start/end pairs, numbered ONE to
		// THREE. That gives six fields per stage and thirty fields across the five stages.
		s = map.get("THIRTYTWO:STRONG:FIGHT:START:ONE");
		json.put("THIRTYTWO:STRONG:FIGHT:START:ONE", s);
		s = map.get("THIRTYTWO:STRONG:FIGHT:END:ONE");
		json.put("THIRTYTWO:STRONG:FIGHT:END:ONE", s);
		s = map.get("THIRTYTWO:STRONG:FIGHT:START:TWO");
		json.put("THIRTYTWO:STRONG:FIGHT:START:TWO", s);
		s = map.get("THIRTYTWO:STRONG:FIGHT:END:TWO");
		json.put("THIRTYTWO:STRONG:FIGHT:END:TWO", s);
		s = map.get("THIRTYTWO:STRONG:FIGHT:START:THREE");
		json.put("THIRTYTWO:STRONG:FIGHT:START:THREE", s);
		s = map.get("THIRTYTWO:STRONG:FIGHT:END:THREE");
		json.put("THIRTYTWO:STRONG:FIGHT:END:THREE", s);
		
		// "SIXTEEM" is the stored field name exactly as written. Correcting the spelling here
		// alone would stop these values from being read or written.
		s = map.get("SIXTEEM:STRONG:FIGHT:START:ONE");
		json.put("SIXTEEM:STRONG:FIGHT:START:ONE", s);
		s = map.get("SIXTEEM:STRONG:FIGHT:END:ONE");
		json.put("SIXTEEM:STRONG:FIGHT:END:ONE", s);
		s = map.get("SIXTEEM:STRONG:FIGHT:START:TWO");
		json.put("SIXTEEM:STRONG:FIGHT:START:TWO", s);
		s = map.get("SIXTEEM:STRONG:FIGHT:END:TWO");
		json.put("SIXTEEM:STRONG:FIGHT:END:TWO", s);
		s = map.get("SIXTEEM:STRONG:FIGHT:START:THREE");
		json.put("SIXTEEM:STRONG:FIGHT:START:THREE", s);
		s = map.get("SIXTEEM:STRONG:FIGHT:END:THREE");
		json.put("SIXTEEM:STRONG:FIGHT:END:THREE", s);
		
		s = map.get("EIGHT:STRONG:FIGHT:START:ONE");
		json.put("EIGHT:STRONG:FIGHT:START:ONE", s);
		s = map.get("EIGHT:STRONG:FIGHT:END:ONE");
		json.put("EIGHT:STRONG:FIGHT:END:ONE", s);
		s = map.get("EIGHT:STRONG:FIGHT:START:TWO");
		json.put("EIGHT:STRONG:FIGHT:START:TWO", s);
		s = map.get("EIGHT:STRONG:FIGHT:END:TWO");
		json.put("EIGHT:STRONG:FIGHT:END:TWO", s);
		s = map.get("EIGHT:STRONG:FIGHT:START:THREE");
		json.put("EIGHT:STRONG:FIGHT:START:THREE", s);
		s = map.get("EIGHT:STRONG:FIGHT:END:THREE");
		json.put("EIGHT:STRONG:FIGHT:END:THREE", s);
		
		s = map.get("FOUR:STRONG:FIGHT:START:ONE");
		json.put("FOUR:STRONG:FIGHT:START:ONE", s);
		s = map.get("FOUR:STRONG:FIGHT:END:ONE");
		json.put("FOUR:STRONG:FIGHT:END:ONE", s);
		s = map.get("FOUR:STRONG:FIGHT:START:TWO");
		json.put("FOUR:STRONG:FIGHT:START:TWO", s);
		s = map.get("FOUR:STRONG:FIGHT:END:TWO");
		json.put("FOUR:STRONG:FIGHT:END:TWO", s);
		s = map.get("FOUR:STRONG:FIGHT:START:THREE");
		json.put("FOUR:STRONG:FIGHT:START:THREE", s);
		s = map.get("FOUR:STRONG:FIGHT:END:THREE");
		json.put("FOUR:STRONG:FIGHT:END:THREE", s);
		
		s = map.get("FINAL:FIGHT:START:ONE");
		json.put("FINAL:FIGHT:START:ONE", s);
		s = map.get("FINAL:FIGHT:END:ONE");
		json.put("FINAL:FIGHT:END:ONE", s);
		s = map.get("FINAL:FIGHT:START:TWO");
		json.put("FINAL:FIGHT:START:TWO", s);
		s = map.get("FINAL:FIGHT:END:TWO");
		json.put("FINAL:FIGHT:END:TWO", s);
		s = map.get("FINAL:FIGHT:START:THREE");
		json.put("FINAL:FIGHT:START:THREE", s);
		s = map.get("FINAL:FIGHT:END:THREE");
		json.put("FINAL:FIGHT:END:THREE", s);
		
		// VERSION is passed through unchanged with the other fields. Nothing in this class reads
		// or compares it.
		s = map.get("VERSION");
		json.put("VERSION", s);
		
		s = map.get("SIGN:START:TIME");
		json.put("SIGN:START:TIME", s);
		s = map.get("SIGN:END:TIME");
		json.put("SIGN:END:TIME", s);
		s = map.get("CLEAR:TIME");
		json.put("CLEAR:TIME", s);
		// The mail-time fields exist only for the 32 and 16 stages. The 8 stage uses its own
		// reward-time field instead.
		s = map.get("SEND:MAIL:TIME:THIRTYTWO");
		json.put("SEND:MAIL:TIME:THIRTYTWO", s);
		s = map.get("SEND:MAIL:TIME:SIXTEEM");
		json.put("SEND:MAIL:TIME:SIXTEEM", s);
		s = map.get("EIGHT:STRONG:REWARD:TIME:KEY");
		json.put("EIGHT:STRONG:REWARD:TIME:KEY", s);
		// The two PUNISH fields are copied like the rest. Their values are never parsed or checked
		// here.
		s = map.get("PUNISH:TIME:APPLY");
		json.put("PUNISH:TIME:APPLY", s);
		s = map.get("PUNISH:TIME:MAKEPAIR");
		json.put("PUNISH:TIME:MAKEPAIR", s);
		return json.toString();
	}

	@Override
	public void updateHeroData(String dateStr) {
		// The full incoming payload is logged before parsing, so malformed input still shows up in
		// the log.
		log.info("update hero data : "+dateStr); 
		Map<String, String>map = new HashMap<String, String>();
		// The whole payload is parsed up front. Input that is not a JSON object fails here, before
		// anything is written to Redis.
		net.sf.json.JSONObject json = net.sf.json.JSONObject.fromObject(dateStr);
		if(json.containsKey("ALL:FIGHT:START")){
			String s = json.getString("ALL:FIGHT:START");
			map.put("ALL:FIGHT:START", s);
		}
		if(json.containsKey("ALL:FIGHT:END")){
			String s = json.getString("ALL:FIGHT:END");
			map.put("ALL:FIGHT:END", s);
		}
		if(json.containsKey("ALL:FIGHT:START:TIME")){
			String s = json.getString("ALL:FIGHT:START:TIME");
			map.put("ALL:FIGHT:START:TIME", s);
		}
		if(json.containsKey("ALL:FIGHT:END:TIME")){
			String s = json.getString("ALL:FIGHT:END:TIME");
			map.put("ALL:FIGHT:END:TIME", s);
		}
		if(json.containsKey("ALL:FIGHT:WIN:SCORE")){
			String s = json.getString("ALL:FIGHT:WIN:SCORE");
			map.put("ALL:FIGHT:WIN:SCORE", s);
		}
		if(json.containsKey("ALL:FIGHT:FAIL:SCORE")){
			String s = json.getString("ALL:FIGHT:FAIL:SCORE");
			map.put("ALL:FIGHT:FAIL:SCORE", s);
		}
		if(json.containsKey("THIRTYTWO:STRONG:FIGHT:START:ONE")){
			String s = json.getString("THIRTYTWO:STRONG:FIGHT:START:ONE");
			map.put("THIRTYTWO:STRONG:FIGHT:START:ONE", s);
		}
		if(json.containsKey("THIRTYTWO:STRONG:FIGHT:END:ONE")){
			String s = json.getString("THIRTYTWO:STRONG:FIGHT:END:ONE");
			map.put("THIRTYTWO:STRONG:FIGHT:END:ONE", s);
		}
		if(json.containsKey("THIRTYTWO:STRONG:FIGHT:START:TWO")){
			String s = json.getString("THIRTYTWO:STRONG:FIGHT:START:TWO");
			map.put("THIRTYTWO:STRONG:FIGHT:START:TWO", s);
		}
		if(json.containsKey("THIRTYTWO:STRONG:FIGHT:END:TWO")){
			String s = json.getString("THIRTYTWO:STRONG:FIGHT:END:TWO");
			map.put("THIRTYTWO:STRONG:FIGHT:END:TWO", s);
		}
		if(json.containsKey("THIRTYTWO:STRONG:FIGHT:START:THREE")){
			String s = json.getString("THIRTYTWO:STRONG:FIGHT:START:THREE");
			map.put("THIRTYTWO:STRONG:FIGHT:START:THREE", s);
		}
		if(json.containsKey("THIRTYTWO:STRONG:FIGHT:END:THREE")){
			String s = json.getString("THIRTYTWO:STRONG:FIGHT:END:THREE");
			map.put("THIRTYTWO:STRONG:FIGHT:END:THREE", s);
		}
		
		if(json.containsKey("SIXTEEM:STRONG:FIGHT:START:ONE")){
			String s = json.getString("SIXTEEM:STRONG:FIGHT:START:ONE");
			map.put("SIXTEEM:STRONG:FIGHT:START:ONE", s);
		}
		if(json.containsKey("SIXTEEM:STRONG:FIGHT:END:ONE")){
			String s = json.getString("SIXTEEM:STRONG:FIGHT:END:ONE");
			map.put("SIXTEEM:STRONG:FIGHT:END:ONE", s);
		}
		if(json.containsKey("SIXTEEM:STRONG:FIGHT:START:TWO")){
			String s = json.getString("SIXTEEM:STRONG:FIGHT:START:TWO");
			map.put("SIXTEEM:STRONG:FIGHT:START:TWO", s);
		}
		if(json.containsKey("SIXTEEM:STRONG:FIGHT:END:TWO")){
			String s = json.getString("SIXTEEM:STRONG:FIGHT:END:TWO");
			map.put("SIXTEEM:STRONG:FIGHT:END:TWO", s);
		}
		if(json.containsKey("SIXTEEM:STRONG:FIGHT:START:THREE")){
			String s = json.getString("SIXTEEM:STRONG:FIGHT:START:THREE");
			map.put("SIXTEEM:STRONG:FIGHT:START:THREE", s);
		}
		if(json.containsKey("SIXTEEM:STRONG:FIGHT:END:THREE")){
			String s = json.getString("SIXTEEM:STRONG:FIGHT:END:THREE");
			map.put("SIXTEEM:STRONG:FIGHT:END:THREE", s);
		}
		
		if(json.containsKey("EIGHT:STRONG:FIGHT:START:ONE")){
			String s = json.getString("EIGHT:STRONG:FIGHT:START:ONE");
			map.put("EIGHT:STRONG:FIGHT:START:ONE", s);
		}
		if(json.containsKey("EIGHT:STRONG:FIGHT:END:ONE")){
			String s = json.getString("EIGHT:STRONG:FIGHT:END:ONE");
			map.put("EIGHT:STRONG:FIGHT:END:ONE", s);
		}
		if(json.containsKey("EIGHT:STRONG:FIGHT:START:TWO")){
			String s = json.getString("EIGHT:STRONG:FIGHT:START:TWO");
			map.put("EIGHT:STRONG:FIGHT:START:TWO", s);
		}
		if(json.containsKey("EIGHT:STRONG:FIGHT:END:TWO")){
			String s = json.getString("EIGHT:STRONG:FIGHT:END:TWO");
			map.put("EIGHT:STRONG:FIGHT:END:TWO", s);
		}
		if(json.containsKey("EIGHT:STRONG:FIGHT:START:THREE")){
			String s = json.getString("EIGHT:STRONG:FIGHT:START:THREE");
			map.put("EIGHT:STRONG:FIGHT:START:THREE", s);
		}
		if(json.containsKey("EIGHT:STRONG:FIGHT:END:THREE")){
			String s = json.getString("EIGHT:STRONG:FIGHT:END:THREE");
			map.put("EIGHT:STRONG:FIGHT:END:THREE", s);
		}
		
		if(json.containsKey("FOUR:STRONG:FIGHT:START:ONE")){
			String s = json.getString("FOUR:STRONG:FIGHT:START:ONE");
			map.put("FOUR:STRONG:FIGHT:START:ONE", s);
		}
		if(json.containsKey("FOUR:STRONG:FIGHT:END:ONE")){
			String s = json.getString("FOUR:STRONG:FIGHT:END:ONE");
			map.put("FOUR:STRONG:FIGHT:END:ONE", s);
		}
		if(json.containsKey("FOUR:STRONG:FIGHT:START:TWO")){
			String s = json.getString("FOUR:STRONG:FIGHT:START:TWO");
			map.put("FOUR:STRONG:FIGHT:START:TWO", s);
		}
		if(json.containsKey("FOUR:STRONG:FIGHT:END:TWO")){
			String s = json.getString("FOUR:STRONG:FIGHT:END:TWO");
			map.put("FOUR:STRONG:FIGHT:END:TWO", s);
		}
		if(json.containsKey("FOUR:STRONG:FIGHT:START:THREE")){
			String s = json.getString("FOUR:STRONG:FIGHT:START:THREE");
			map.put("FOUR:STRONG:FIGHT:START:THREE", s);
		}
		if(json.containsKey("FOUR:STRONG:FIGHT:END:THREE")){
			String s = json.getString("FOUR:STRONG:FIGHT:END:THREE");
			map.put("FOUR:STRONG:FIGHT:END:THREE", s);
		}
		
		if(json.containsKey("FINAL:FIGHT:START:ONE")){
			String s = json.getString("FINAL:FIGHT:START:ONE");
			map.put("FINAL:FIGHT:START:ONE", s);
		}
		if(json.containsKey("FINAL:FIGHT:END:ONE")){
			String s = json.getString("FINAL:FIGHT:END:ONE");
			map.put("FINAL:FIGHT:END:ONE", s);
		}
		if(json.containsKey("FINAL:FIGHT:START:TWO")){
			String s = json.getString("FINAL:FIGHT:START:TWO");
			map.put("FINAL:FIGHT:START:TWO", s);
		}
		if(json.containsKey("FINAL:FIGHT:END:TWO")){
			String s = json.getString("FINAL:FIGHT:END:TWO");
			map.put("FINAL:FIGHT:END:TWO", s);
		}
		if(json.containsKey("FINAL:FIGHT:START:THREE")){
			String s = json.getString("FINAL:FIGHT:START:THREE");
			map.put("FINAL:FIGHT:START:THREE", s);
		}
		if(json.containsKey("FINAL:FIGHT:END:THREE")){
			String s = json.getString("FINAL:FIGHT:END:THREE");
			map.put("FINAL:FIGHT:END:THREE", s);
		}
		
		// VERSION is written only when present, the same as every other field. Leaving it out of
		// the payload does not change it.
		if(json.containsKey("VERSION")){
			String s = json.getString("VERSION");
			map.put("VERSION", s);
		}
		
		if(json.containsKey("SIGN:START:TIME")){
			String s = json.getString("SIGN:START:TIME");
			map.put("SIGN:START:TIME", s);
		}
		if(json.containsKey("SIGN:END:TIME")){
			String s = json.getString("SIGN:END:TIME");
			map.put("SIGN:END:TIME", s);
		}
		if(json.containsKey("CLEAR:TIME")){
			String s = json.getString("CLEAR:TIME");
			map.put("CLEAR:TIME", s);
		}
		if(json.containsKey("SEND:MAIL:TIME:THIRTYTWO")){
			String s = json.getString("SEND:MAIL:TIME:THIRTYTWO");
			map.put("SEND:MAIL:TIME:THIRTYTWO", s);
		}
		if(json.containsKey("SEND:MAIL:TIME:SIXTEEM")){
			String s = json.getString("SEND:MAIL:TIME:SIXTEEM");
			map.put("SEND:MAIL:TIME:SIXTEEM", s);
		}
		if(json.containsKey("EIGHT:STRONG:REWARD:TIME:KEY")){
			String s = json.getString("EIGHT:STRONG:REWARD:TIME:KEY");
			map.put("EIGHT:STRONG:REWARD:TIME:KEY", s);
		}
		if(json.containsKey("PUNISH:TIME:APPLY")){
			String s = json.getString("PUNISH:TIME:APPLY");
			map.put("PUNISH:TIME:APPLY", s);
		}
		if(json.containsKey("PUNISH:TIME:MAKEPAIR")){
			String s = json.getString("PUNISH:TIME:MAKEPAIR");
			map.put("PUNISH:TIME:MAKEPAIR", s);
		}
		// All collected fields go to Redis in one addHash call, and this happens only after every
		// field has been read. A caller that sends only some fields supplies values for just those
		// fields. An empty JSON object gives an empty map.
		redisService.addHash("HERO:KEY", map);
	}
	
	@Override
	public boolean isLeagueFight() {
		return false;
	}
	
	public void sendThirtyTwoMail(){};
}
