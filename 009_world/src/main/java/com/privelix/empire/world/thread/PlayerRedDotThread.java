/*
 * Schedules red dot add and remove calls for later delivery. Entries sit in treeMap ordered by
 * send time. run takes the earliest entry and, once its time has come, calls addRedDot for a
 * positive value or removeRedDot otherwise, deletes the stored send info, then drops the entry.
 * The map is guarded by its own monitor, and the service calls are made outside that lock.
 */
package com.privelix.empire.world.thread;

import com.privelix.empire.world.bean.RedDotSendInfo;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class PlayerRedDotThread implements Runnable {
	private Logger log = Logger.getLogger(PlayerRedDotThread.class);

	/**
	 * Keyed by send time; an entry whose millisecond is taken is moved to the next free one.
	 */
	private TreeMap<Long, RedDotSendInfo> treeMap;

	public PlayerRedDotThread() {
		treeMap = new TreeMap<Long, RedDotSendInfo>();
	}

	public void start() {
		Thread thread = new Thread(this);
		thread.start();
	}

	@Override
	public void run() {
		Map.Entry<Long, RedDotSendInfo> entry = null;
		RedDotSendInfo info = null;
		long curTime = 0;
		while (true) {
			synchronized (treeMap) {
				entry = treeMap.firstEntry();
			}
			
			curTime = System.currentTimeMillis();
			// When nothing is due it sleeps 2 seconds, so delivery can lag the send time by about
			// that much. Entries that are due are sent back to back with no pause.
			if (entry != null && entry.getKey() <= curTime) {
				info = entry.getValue();
				try {
					// 发送红点
					if (info.getRedDotValue() > 0) {
						ServiceManager.getManager().getPlayerRedDotService().addRedDot(info.getPlayerId(),
								info.getRedDotType(), info.getRedDotValue());
					} else {
						// 删除红点
						ServiceManager.getManager().getPlayerRedDotService().removeRedDot(info.getPlayerId(),
								info.getRedDotType());
					}
					// 删除
					ServiceManager.getManager().getPlayerRedDotService().delRedDotSendInfo(info);
				} catch (Exception e) {
					log.error(e, e);
				}
				// Removes by key; an entry put at the same time while sending gets another key.
				synchronized (treeMap) {
					treeMap.remove(entry.getKey());
				}
			} else {
				try {
					Thread.sleep(2000L);
				} catch (InterruptedException e) {
					log.info(e, e);
				}
			}
		}
	}

	/**
	 * Stores the info through updateRedDotSendInfo before queueing it; the other add only queues
	 * an info object it is given.
	 */
	public void add(int redDotType, short redDotValue, long sendTime, int playerId) {
		RedDotSendInfo info = new RedDotSendInfo(redDotType, redDotValue, sendTime, playerId);
		ServiceManager.getManager().getPlayerRedDotService().updateRedDotSendInfo(info);
		synchronized (treeMap) {
			putEntry(sendTime, info);
		}
	}

	private void putEntry(long sendTime, RedDotSendInfo info) {
		long key = sendTime;
		// Example: two entries for time 5000 get keys 5000 and 5001, so neither replaces the
		// other; each clash shifts the key by 1 ms.
		while (treeMap.containsKey(key)) {
			key++;
		}
		treeMap.put(key, info);
	}
	
	public void add(RedDotSendInfo info){
		
		synchronized (treeMap) {
			putEntry(info.getSendTime(), info);
		}
	}

	public boolean isEmpty() {
		return treeMap.isEmpty();
	}

	/**
	 * Drops every pending entry for this player and type and deletes its stored info, so none of
	 * them will be sent.
	 */
	public void removeByRedDotType(int playerId, int redDotType) {
		IPlayerRedDotService playerRedDotService = ServiceManager.getManager().getPlayerRedDotService();
		synchronized (treeMap) {
			Iterator<Map.Entry<Long, RedDotSendInfo>> iterator = treeMap.entrySet().iterator();
			while (iterator.hasNext()) {
				RedDotSendInfo info = iterator.next().getValue();
				if (info.getPlayerId() == playerId && info.getRedDotType() == redDotType) {
					iterator.remove();
					playerRedDotService.delRedDotSendInfo(info);
				}
			}
		}

	}

	
}
