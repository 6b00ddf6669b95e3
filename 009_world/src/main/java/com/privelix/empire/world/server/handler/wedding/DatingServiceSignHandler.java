/*
 * Handles publishing or editing a player's dating-service message. check grades the text by its
 * GBK byte length, and only status 1 changes any state. If the current listing is out of date, the
 * configured cost is checked in full and then deducted, and a new period starts with the sign date
 * set to now and the recommend flag cleared. A listing still in date only has its text replaced.
 * The filtered text is then saved, dating info is refreshed and the player id is added to a Redis
 * set. The reply always carries the status and message, plus the seconds left once a sign date
 * exists.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.DatingServiceSign;
import com.privelix.empire.protocol.data.wedding.DatingServiceSignOk;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.KeywordsUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMarryService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.wedding.DatingServiceConfig;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.io.UnsupportedEncodingException;
import java.util.Date;

/**
 * 红娘信息发布
 *
 */
public class DatingServiceSignHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		// A session with no player for this id ends the request silently.
		if (wPlayer == null) {
			return;
		}
		DatingServiceSign req = (DatingServiceSign) data;
		Player player = wPlayer.getPlayer();

		DatingServiceConfig config = DatingServiceConfig.getInstance();
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		IMarryService marryService = ServiceManager.getManager().getMarryService();

		// 校验发布信息
		byte status = check(req.getMsg(), config.getLen());

		// Taken once, so the new sign date and the remaining-time figure use the same instant.
		Date now = new Date();

		String msg = req.getMsg();
		// Any status other than 1 skips every change and goes straight to the reply, which then
		// echoes the unfiltered request text.
		if (status == 1) {
			// 判断发布是否过期
			boolean outDate = config.isSignOutDate(player.getDatingServiceSignDate());
			// Only an expired listing costs items; editing the text within a live period is free.
			if (outDate) {
				// 校验道具是否足够
				for (ServiceUtils.ParamInfo paramInfo : config.getCost()) {
					if (!playerItemService.enoughByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue())) {
						throw new ProtocolException(data,
								GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_ENOUGH"));
					}
				}
				// 扣除信息发布消耗
				for (ServiceUtils.ParamInfo paramInfo : config.getCost()) {
					playerItemService.usePlayerItemByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue(),
							11036);
				}
				// 修改玩家信息
				player.setDatingServiceSignDate(now);
				// Clearing the flag lets the recommend handler accept a recommendation for the new
				// period.
				player.setDatingServiceRecommend(false);
			}

			// Filtering happens before saving, so the stored text and the echoed text are both the
			// filtered form.
			msg = KeywordsUtil.filterKeywords(msg);
			player.setDatingServiceMsg(msg);
			ServiceManager.getManager().getBasePlayerService().update(player);
			// 修改信息发布状态
			marryService.refreshDatingServiceInfo(wPlayer);

			// 添加进红娘缓存
			redisService.addSet(DatingServiceConfig.DATING_SERVICE_USER_CACHE, String.valueOf(wPlayer.getId()));
		}

		DatingServiceSignOk ok = new DatingServiceSignOk();
		ok.setStatus(status);
		// A player who has never signed has no date and gets no lastTime. Otherwise it is the
		// config end time minus now, in whole seconds, floored at 0; an end 90,500 ms away gives
		// 90, and an end already passed gives 0.
		if (player.getDatingServiceSignDate() != null) {
			ok.setLastTime(Math
					.max((int) ((config.getEndTime(player.getDatingServiceSignDate()) - now.getTime()) / 1000), 0));
		}
		ok.setMsg(msg);
		wPlayer.sendData(ok);
	}

	/**
	 * @param name
	 * @param len
	 * @return 1：合法，4：不能为空，5：过长，6：过短
	 */
	public byte check(String name, int len) {
		// GBK takes 2 bytes for a Chinese character and 1 for ASCII, so with len 20 the limit is
		// 40 bytes: 20 Chinese characters or 40 ASCII ones.
		try {
			if (name.getBytes("gbk").length == 0) {
				return 4;
			}
			if (name.getBytes("gbk").length > len * 2) {
				return 5;
			}
		} catch (UnsupportedEncodingException e) {
			// A failed encoding is reported as too long (5).
			return 5;
		}
		if (name.length() < 1) {
			return 6;
		}

		return 1;

	}

}
