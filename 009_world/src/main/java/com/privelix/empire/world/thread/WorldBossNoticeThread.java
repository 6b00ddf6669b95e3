/*
 * Every three minutes, if any room in the world boss service's mapRoom is open, sends chat notice
 * 2. It keeps repeating for as long as a room stays open.
 */
package com.privelix.empire.world.thread;

import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.ChatService;
import com.privelix.empire.world.server.service.impl.WorldBossService;
import com.privelix.empire.world.worldboss.WorldBossRoom;

import java.util.Map;

public class WorldBossNoticeThread implements Runnable {

	@Override
	public void run() {
		WorldBossService worldBossService = ServiceManager.getManager().getWorldBossService();
		// Only the map reference is kept; its rooms are read again on each pass.
		Map<Integer, WorldBossRoom> mapRoom = worldBossService.mapRoom;
		ChatService chatService = ServiceManager.getManager().getChatService();
		while(true){
			try {
				// 每3分钟检查一次
				Thread.sleep(1000L * 60 * 3);
				boolean flag = false;
				for(WorldBossRoom room :mapRoom.values()){
					if(room.isOpen()){
						flag = true;
						break;
					}
				}
				// 没有开启中的房间则继续等待
				if(!flag) {
					continue;
				}
				chatService.openWorldBoss(2);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}		
	}

}
