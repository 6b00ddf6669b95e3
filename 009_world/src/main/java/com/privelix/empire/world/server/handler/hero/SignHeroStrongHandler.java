/*
 * Registers the caller's hero team for the hero battle. Checks run in a fixed order: the player
 * has a team, the current time is inside the sign-up window stored in Redis, the team exists, the
 * caller is its captain, and the team score meets the configured requirement. Membership, window
 * and score failures throw a ProtocolException with a localized message, while a missing team or a
 * non-captain returns silently. On success the team id is added to the MATCH:KEY set, the team is
 * marked signed and saved, and an empty ack is sent.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.SignHeroStrongOk;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 报名英雄战场
 */
public class SignHeroStrongHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		Player player = worldPlayer.getPlayer();
		// A hero team id of 0 means no team, answered with message key IN_HERO_TEAM.
		if (player.getHeroTeamId() == 0) {
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "IN_HERO_TEAM"),
					data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		// 报名时间段与当前时间的比较
		String startDay = redisService.getHashValue("HERO:KEY", "SIGN:START:TIME");
		String endDay = redisService.getHashValue("HERO:KEY", "SIGN:END:TIME");
		SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
		Date starDate = sf.parse(startDay);
		SimpleDateFormat ef = new SimpleDateFormat("yyyy.MM.dd");
		// Parsing with ef leaves ef's own Calendar set to the end day, which the next line reads
		// and mutates; ef is local, so that mutation touches nothing else.
		ef.parse(endDay);
		Calendar calendar = ef.getCalendar();
		// Parsed days are at midnight, so moving the end on by one day keeps the whole last day D
		// inside the window, up to the midnight that starts the day after D.
		calendar.add(Calendar.DAY_OF_YEAR, 1);// 把日期往后增加一天
		Date endDate = calendar.getTime();
		Calendar nowDate = Calendar.getInstance();
		Date now = nowDate.getTime();
		if (now.before(starDate) || now.after(endDate)) {
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "AFTER_HERO_ALL_FIGHT"),
					data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
		HeroTeam team = ServiceManager.getManager().getHeroService().getHeroTeam(player.getHeroTeamId());
		if (team == null) {
			return;
		}
		if(team.getCaptain() != player.getId()){
			//非领队 不能报名
			return;
		}
		int score = team.getScore();
		IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
		// The required score is read again for the message, and "{0}" is replaced by it; a
		// requirement of 500 shows as "500".
		if(score<operationParamService.getHeroScoreRequire()){
			//积分不足
			String notEnoughScoreHero = GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH_SCORE_HERO");
			notEnoughScoreHero = notEnoughScoreHero.replace("{0}", String.valueOf(operationParamService.getHeroScoreRequire()));
			throw new ProtocolException(notEnoughScoreHero, data.getSerial(), data.getSessionId(),
					data.getType(), data.getSubType());
		}
		// The Redis set write comes before the bean update.
		redisService.addSet("MATCH:KEY", String.valueOf(team.getTeamId()));
		team.setSign(1);
		ServiceManager.getManager().getHeroService().updateBean(team);
		SignHeroStrongOk ok = new SignHeroStrongOk();
		worldPlayer.sendData(ok);
	}

}
