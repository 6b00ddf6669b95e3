/*
 * Handles a player's request to have their dating-service listing recommended. It refuses when
 * config says the listing's sign date is out of date, or when the player's recommend flag is
 * already set. Otherwise it checks and then deducts the configured recommend cost, sets and saves
 * the flag, refreshes the player's dating info through the marry service, and replies with the
 * flag.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.DatingServiceRecommendOk;
import com.privelix.empire.world.bean.Player;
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

/**
 * 红娘推荐
 *
 */
public class DatingServiceRecommendHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		// A session with no player for this id ends the request silently, with no reply.
		if (wPlayer == null) {
			return;
		}
		Player player = wPlayer.getPlayer();

		DatingServiceConfig config = DatingServiceConfig.getInstance();
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		IMarryService marryService = ServiceManager.getManager().getMarryService();

		// Recommending needs a live listing, and this check runs before any cost is taken, so an
		// out-of-date listing never loses items.
		if (config.isSignOutDate(player.getDatingServiceSignDate())) {
			throw new ProtocolException(data,
					GameMessageService.getGameMessage(wPlayer.getLanguage(), "DATE_SERVICE_HAVE_NOT_SIGN_MSG"));
		}

		// Only one recommendation per listing period; DatingServiceSignHandler clears this flag
		// when it starts a new paid period.
		if (player.isDatingServiceRecommend()) {
			throw new ProtocolException(data,
					GameMessageService.getGameMessage(wPlayer.getLanguage(), "DATE_SERVICE_HAVE_RECOMMEND_ALREADY"));
		}

		// 校验道具是否足够
		for (ServiceUtils.ParamInfo paramInfo : config.getRecommendCost()) {
			// Every cost entry is checked in a full pass before any is deducted, so a shortfall on
			// a later item leaves earlier items untouched.
			if (!playerItemService.enoughByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue())) {
				throw new ProtocolException(data,
						GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_ENOUGH"));
			}
		}
		// 扣除推荐消耗
		for (ServiceUtils.ParamInfo paramInfo : config.getRecommendCost()) {
			playerItemService.usePlayerItemByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue(),
					11037);
		}

		// The flag is saved through the base player service before the marry service refreshes the
		// player's dating info.
		player.setDatingServiceRecommend(true);
		ServiceManager.getManager().getBasePlayerService().update(player);
		marryService.refreshDatingServiceInfo(wPlayer);

		DatingServiceRecommendOk ok = new DatingServiceRecommendOk();
		// By this point the flag is always true.
		ok.setRecommend(player.isDatingServiceRecommend());
		wPlayer.sendData(ok);

	}

}
