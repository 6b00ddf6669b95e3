/*
 * Every 30 seconds, runs the child service's checkOverTime on each online player who is in town,
 * meaning their room, battle and map ids are all 0 or below. For a player with a partner, the
 * check runs only if the partner is online and also in town. The partner's id is then recorded, so
 * each couple is checked once per pass.
 */
package com.privelix.empire.world.thread;

import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IChildService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class ChildFashionThread implements Runnable {
	// LOG
	private Logger log = Logger.getLogger(ChildFashionThread.class);

	public ChildFashionThread() {
	}

	public void start() {
		Thread t = new Thread(this);
		t.setName("ChildFashionThread");
		t.start();
	}

	@Override
	public void run() {
		// Both services are fetched once, when the thread starts.
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		IChildService childService = ServiceManager.getManager().getChildService();

		while (true) {
			try {
				execTask(playerService, childService);
			} catch (Exception e) {
				log.error("", e);
			}
			
			try {
				// The sleep sits outside the task's try, so a failed pass still waits 30 seconds
				// before the next one.
				Thread.sleep(30000L);
			} catch (InterruptedException e) {
				log.error("", e);
			}
		}
	}

	private void execTask(PlayerService playerService, IChildService childService) {
		List<WorldPlayer> worldPlayerList = playerService.getOnlinePlayer();
		
		Set<Integer> checkedCouple = new HashSet<Integer>();
		for (WorldPlayer wPlayer : worldPlayerList) {
			try {
				Player player = wPlayer.getPlayer();
				if (player == null) {
					continue;
				}
				// Example: A and B are partners and both are in town. A is checked and B's id is
				// recorded, so B is skipped later in the pass. If B is in a room instead, A is
				// skipped, and B's own turn is skipped by the location check.
				if (checkedCouple.contains(wPlayer.getId())) {
					continue;
				}
				// 只检测城内的玩家
				// 如果多人房间的房主在多人房间里，加成失效的时候发送房间邀请的协议会导致客户端卡死
				if (wPlayer.getRoomId() > 0 || wPlayer.getBattleId() > 0 || wPlayer.getMapId() > 0) {
					continue;
				}

				if (player.getCoupleId() != 0) {
					// 有爱人的情况下：
					WorldPlayer couple = playerService.getOnlinePlayer(player.getCoupleId());
					if (couple == null) {
						continue;
					}
					if (couple.getRoomId() > 0 || couple.getBattleId() > 0 || couple.getMapId() > 0) {
						continue;
					}
					checkedCouple.add(couple.getId());
				}
				// 检测加成是否超时,如果超时需要删除
				childService.checkOverTime(wPlayer);
			} catch (Exception e) {
				// A failure for one player is logged at info level, and the loop moves on to the
				// next player.
				log.info(e, e);
			}
		}
	}
}
