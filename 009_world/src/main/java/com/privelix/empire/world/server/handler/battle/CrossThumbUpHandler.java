/*
 * Processes a thumb-up relayed from another server for a target player who may be hosted here. If
 * the target is on this server and has a WorldPlayer, its thumb-up count is raised by one and
 * saved, the target is told who liked them, and a CrossThumbUpOk is sent through the player
 * skeleton. That reply carries the liker's id and server id. Last, the new count is pushed to the
 * target's client. A target that is not here is dropped with no reply.
 */
package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.CrossThumbUp;
import com.privelix.empire.protocol.data.battle.CrossThumbUpOk;
import com.privelix.empire.protocol.data.battle.ThumbUpOk;
import com.privelix.empire.protocol.data.cache.UpdatePlayer;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.skeleton.PlayerSkeleton;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 跨服点赞处理器
 */
public class CrossThumbUpHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossThumbUp ctu = (CrossThumbUp)data;
		ServiceManager manager = ServiceManager.getManager();
		PlayerService playerService = manager.getPlayerService();
		PlayerSkeleton playerSkeleton = manager.getPlayerSkeleton();
		//不在本服务器中
		if (!playerService.isInServer(ctu.getTargetPlayerId())) {
			// A target hosted elsewhere ends handling here, so this server sends no CrossThumbUpOk
			// for it.
			return ;
		}
		//被点赞的玩家的worldPlayer不存在
		WorldPlayer targetWorldPlayer = playerService.getWorldPlayerById(ctu.getTargetPlayerId());
		if (targetWorldPlayer == null) {
			return ;
		}		
		//跟新玩家的在数据库中信息
		Player targetPlayer = targetWorldPlayer.getPlayer();
		// For example, a count of 4 becomes 5, and that same 5 is what gets saved below and what
		// the UpdatePlayer at the end reports.
		targetPlayer.setThumbUpNum(targetPlayer.getThumbUpNum() + 1);
		ServiceManager.getManager().getBasePlayerService().update(targetPlayer);
		//给被点赞的玩家发送点赞成功tips
		ThumbUpOk ok = new ThumbUpOk(); 
		ok.setPlayerId(ctu.getPlayerId());
		ok.setPlayerName(ctu.getPlayerName());
		ok.setTargetPlayerId(ctu.getTargetPlayerId());
		ok.setTargetPlayerName(targetPlayer.getName());
		targetWorldPlayer.sendData(ok);
		
		CrossThumbUpOk ctuOk = new CrossThumbUpOk();
		ctuOk.setPlayerId(ctu.getPlayerId());
		// The requester's server id is echoed back unchanged in the reply.
		ctuOk.setServerId(ctu.getServerId());
		ctuOk.setTargetPlayerId(ctu.getTargetPlayerId());
		ctuOk.setTargetPlayerName(targetPlayer.getName());
		
		playerSkeleton.send(ctuOk);
		//更新玩家点赞次数
		UpdatePlayer updatePlayer = new UpdatePlayer();
		// Keys and values are parallel arrays, so index 0 names the field and holds its new value
		// as text.
		updatePlayer.setKey(new String[]{"thumbUpNum"});
		updatePlayer.setValue(new String[]{String.valueOf(targetPlayer.getThumbUpNum())});
		targetWorldPlayer.sendData(updatePlayer);
	}

}
