/*
 * Every 10 seconds, runs the item service's checkOverTime and the child service's
 * checkPlayerChildBuff on each online player who is in town, skipping anyone in a room, battle or
 * map. A failure for one player is logged, and the rest of the list still runs.
 */
package com.privelix.empire.world.thread;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.List;

import org.apache.log4j.Logger;

public class PlayerItemThread implements Runnable {
	// LOG
	private Logger log = Logger.getLogger(PlayerItemThread.class);

	public PlayerItemThread() {
	}

	public void start() {
		Thread t = new Thread(this);
		t.setName("PlayerItemThread");
		t.start();
	}

	@Override
	public void run() {
		// 每10秒检查一次
		while (true) {
			try {
				List<WorldPlayer> worldPlayerList = ServiceManager.getManager()
						.getPlayerService().getOnlinePlayer();
				
				for (WorldPlayer worldPlayer : worldPlayerList) {
					// 只检测城内的玩家
					// 如果多人房间的房主在多人房间里，加成失效的时候发送房间邀请的协议会导致客户端卡死
					if (worldPlayer.getRoomId() > 0 || worldPlayer.getBattleId() > 0 || worldPlayer.getMapId() > 0) {
						continue;
					}
					try {
						ServiceManager.getManager().getPlayerItemService()
								.checkOverTime(worldPlayer);
						ServiceManager.getManager().getChildService()
							.checkPlayerChildBuff(worldPlayer);
					} catch (Exception e) {
						log.info(e, e);
						continue;
					}
				}

				// The sleep is inside the outer try, so an exception outside the per-player block
				// skips it and the next pass starts at once.
				Thread.sleep(10000L);
			} catch (Throwable e) {
				log.info(e, e);
			}
		}
	}
}
