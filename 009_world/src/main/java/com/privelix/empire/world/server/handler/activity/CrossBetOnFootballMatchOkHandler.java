/*
 * Forwards a cross-server football bet result to the player it names. The player is looked up by
 * id, and only if found and online are match id, action type, amount and the win, lose and draw
 * totals copied into a BetOnFootballMatchOk and sent.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.BetOnFootballMatchOk;
import com.privelix.empire.protocol.data.activity.CrossBetOnFootballMatchOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossBetOnFootballMatchOkHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossBetOnFootballMatchOk req = (CrossBetOnFootballMatchOk)data ;
		
		int playerId = req.getPlayerId() ;
		
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		
		WorldPlayer wPlayer = playerService.getOnlinePlayer(playerId);
		// Otherwise the result is dropped, with no log and no retry.
		if(wPlayer != null && wPlayer.isOnline()){
			BetOnFootballMatchOk ok = new BetOnFootballMatchOk() ;
			ok.setMatchId(req.getMatchId());
			ok.setActionType(req.getActionType());
			ok.setNum(req.getNum());
			ok.setWinNum(req.getWinNum());
			ok.setLoseNum(req.getLoseNum());
			ok.setDrawNum(req.getDrawNum());
			wPlayer.sendData(ok);
		}
	}

}
