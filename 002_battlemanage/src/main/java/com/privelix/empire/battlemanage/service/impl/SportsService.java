/*
 * Runs a minute-tick timer that launches a worker at Monday 00:00. The worker moves every
 * connected game server through a weekly reward handshake. Each step sends code 1, 2 or 3 and
 * records it per server in serverStatus, then polls every 100 ms until every recorded server
 * reports the next code (2, 3, 4) through changeSportsStatus. Only after that does the next step
 * start, with code 4 sent as the final notice. Setting KILLWORKER ends the current wait, and the
 * worker then returns.
 */
package com.privelix.empire.battlemanage.service.impl;

import com.privelix.empire.battlemanage.service.ISessionService;
import com.privelix.empire.battlemanage.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.CrossSportsWeekReward;
import com.privelix.net.ISession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * 管理每周的积分赛奖励发送，包括检查每个服务器是否都准备好了再通知都可以进行发放，
 * 等待所有服务器都通知发放完了，再通知每个服务器可以进行清理赛季数据
 */
public class SportsService extends Thread {
	public static final Logger log = Logger.getLogger(SportsService.class);
	
	/**
	 * Compared against the clock formatted as "HH:mm".
	 */
	public static final String TIMESTRIGN = "00:00";
	
	/**
	 * When true, every wait check reports done at once, and the worker stops at its next check.
	 */
	public static boolean KILLWORKER = false; 
	
	/**
	 * Session id to the last code sent or reported. It stays null until the first worker run,
	 * which creates a new map.
	 */
	public Map<String,Byte> serverStatus = null;

	/**
	 * Sleeps to one second past the next minute boundary; at second 20 it sleeps (60 - 20 + 1) =
	 * 41 s. It then fires when the day is Calendar.MONDAY (2) and the time is 00:00.
	 */
	@Override
	public void run() {
		SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
		while (true) {
			try {
				Calendar calendar = Calendar.getInstance();
				Thread.sleep((60 - calendar.get(Calendar.SECOND) + 1) * 1000l);
				calendar = Calendar.getInstance();
				if((calendar.get(Calendar.DAY_OF_WEEK) == 2) && (TIMESTRIGN.equals(sf.format(calendar.getTime())))){
					startWorke();
				}
			} catch (Exception ex) {
				log.error(ex, ex);
			}
		}
	}

	public void startWorke() {
		WorkerThread workerThread = new WorkerThread();
		workerThread.start();
	}

	/**
	 * Each step waits on the codes of the servers recorded for that step, so servers that join
	 * mid-run are only added at the next send.
	 */
	class WorkerThread extends Thread {
		@Override
		public void run() {
			log.info("开始发放积分赛奖励");
			KILLWORKER = false;
			serverStatus = new ConcurrentHashMap<String,Byte>();
			ISessionService sessionService = ServiceManager.getManager().getSessionService();
			// With no game server connected, no code is sent and only the completion line is
			// logged.
			if(sessionService.getAllWorldSession().size() > 0){
				CrossSportsWeekReward cswr = new CrossSportsWeekReward();
				cswr.setServerId("");
				cswr.setCode((byte)1);
				cswr.setWeek(getWeekOfYear());
				log.info("SportsWeekReward Code:" + 1);
				//第一步，准备数据发放奖励
				synSportsStatus(cswr,sessionService.getAllWorldSession());
				while (!allReady()) {
					try {
						Thread.sleep(100l);
					} catch (InterruptedException e) {
						log.error(e, e);
					}
				}
				if(KILLWORKER){
					log.info("强制结束积分赛奖励发放线程");
					return;
				}
				//第二步，开始发放奖励
				cswr.setCode((byte)2);
				log.info("SportsWeekReward Code:" + 2);
				synSportsStatus(cswr,sessionService.getAllWorldSession());
				while(!allStart()){
					try {
						Thread.sleep(100l);
					} catch (InterruptedException e) {
						log.error(e, e);
					}
				}
				if(KILLWORKER){
					log.info("强制结束积分赛奖励发放线程");
					return;
				}
				//第三步，开始清理积分赛数据
				cswr.setCode((byte)3);
				// The first session in the map's iteration order is named in the clean step.
				List<ISession> sessionList = new ArrayList<ISession>(sessionService.getAllWorldSession());
				ISession iSession = sessionList.get(0);
				cswr.setCrossServerId(iSession.getId());
				log.info("SportsWeekReward Code:" + 3 + "\tserverId:" + iSession.getId());
				synSportsStatus(cswr,sessionService.getAllWorldSession());
				while(!allClean()){
					try {
						Thread.sleep(100l);
					} catch (InterruptedException e) {
						log.error(e, e);
					}
				}
				if(KILLWORKER){
					log.info("强制结束积分赛奖励发放线程");
					return;
				}
				cswr.setCode((byte)4);
				log.info("SportsWeekReward Code:" + 4);
				synSportsStatus(cswr,sessionService.getAllWorldSession());
			}
			log.info("发放积分赛奖励完成");
		}
	}
	
	/**
	 * Steps back one day first, so a Monday 00:00 run gets the week number of the preceding Sunday
	 * under the default locale's week rules.
	 */
	public int getWeekOfYear() {
		Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        return calendar.get(Calendar.WEEK_OF_YEAR);
	}

	/**
	 * Records the code before sending it, so each server counts as not yet advanced until it
	 * replies.
	 */
	public void synSportsStatus(CrossSportsWeekReward cswr,Collection<ISession> sessionList){
		for(ISession session : sessionList){
			serverStatus.put(session.getId(),cswr.getCode());
			session.send(cswr);
		}
	}
	
	/**
	 * Ignored before the first worker creates the map, and for codes above 4.
	 */
	public void changeSportsStatus(String serviceId,byte code) {
		if(null != serverStatus){
			if(code <= 4){
				serverStatus.put(serviceId, code);
			}
		}
	}
	
	/**
	 * Also true when the map is empty; allStart and allClean follow the same rule for codes 3 and
	 * 4.
	 */
	private boolean allReady(){
		if(KILLWORKER){
			return true;
		}
		for (Map.Entry<String, Byte> entry : serverStatus.entrySet()) {
			if(entry.getValue() != 2){
				log.info("Session ID" + entry.getKey() + " 还未就绪");
				return false;
			}
		}
		return true;
	}
	
	private boolean allStart(){
		if(KILLWORKER){
			return true;
		}
		for (Map.Entry<String, Byte> entry : serverStatus.entrySet()) {
			if(entry.getValue() != 3){
				log.info("Session ID" + entry.getKey() + " 还未完成");
				return false;
			}
		}
		return true;
	}
	
	private boolean allClean(){
		if(KILLWORKER){
			return true;
		}
		for (Map.Entry<String, Byte> entry : serverStatus.entrySet()) {
			if(entry.getValue() != 4){
				log.info("Session ID" + entry.getKey() + " 还未清理完成");
				return false;
			}
		}
		return true;
	}
}
