/*
 * Tracks limited-stock activity shops and their flash-sale ("kill") windows, all read from the
 * cache service. Static shop definitions (ActivityShop) give the sale dates, a kill-time string of
 * "HH-HH" style ranges joined by "&", and a stock limit. A per-shop runtime record
 * (ActivitiesShopInfo) counts purchases and carries a send flag. That record is reset each time a
 * new kill window opens, and the reset happens as a side effect of looking it up. Players
 * registered in an in-memory set get remaining-stock pushes. A broadcast goes out once per refresh
 * cycle shortly before the next window.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.activity.PushActivitiesShop;
import com.privelix.empire.protocol.data.activity.PushActivitiesShopMess;
import com.privelix.empire.world.annotation.Event;
import com.privelix.empire.world.bean.ActivitiesShopInfo;
import com.privelix.empire.world.bean.ActivityShop;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesShopService;
import com.privelix.empire.world.server.service.base.IPlayerMapService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;
import org.apache.mina.util.ConcurrentHashSet;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.ActivitiesShopService")
public class ActivitiesShopService implements IActivitiesShopService{
	
	private Logger log = Logger.getLogger(ActivitiesShopService.class);
	
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerMapService")
	private IPlayerMapService playerMapService;
	
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;
	
	/**
	 * Ids of players who get stock pushes from pushUpdate; pushUpdate also drops ids whose player
	 * is no longer online.
	 */
	private Set<Integer> playerIdSet = new ConcurrentHashSet<Integer>();
	
	/**
	 * Makes sure every configured shop has a runtime record, creating missing ones. The read-back
	 * lookup also runs the refresh check. Each shop has its own try block, so one failure does not
	 * stop the rest.
	 */
	@Override
	@Event(eventId=10)
	public void initActivitiesShopInfo(){
		List<ActivityShop> activityShopList = getActivityShopList();
		
		for (ActivityShop as : activityShopList) {
			try {
				ActivitiesShopInfo asi = getActivitiesShopInfoById(as.getId());
				if(asi == null){
					asi = createActivitiesShopInfo(as.getId());
				}
				
				ActivitiesShopInfo activitiesShopInfoById = getActivitiesShopInfoById(as.getId());
				System.out.println("ActivitiesShopInfo id : "+activitiesShopInfoById.getShopId());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	} 
	
	@Override
	public List<ActivityShop> getActivityShopList(){
		try {
			return cacheService.getAll(ActivityShop.class);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Scans every cached record in a line and returns the first whose shop id matches, or null
	 * when the cache read fails or nothing matches. A match is passed through refreshShopInfo
	 * first, so callers may get a freshly reset record.
	 */
	@Override
	public ActivitiesShopInfo getActivitiesShopInfoById(int shopId){
		List<ActivitiesShopInfo> all = null;
		try {
			all = cacheService.getAll(ActivitiesShopInfo.class);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if(all != null && !all.isEmpty()){
			for (ActivitiesShopInfo asi : all) {
				if(asi.getShopId() == shopId){
					refreshShopInfo(asi);
					return asi;
				}
			}
		}
		return null;
	}
	
	/**
	 * Resets the record only for the shop currently on sale, and only when a kill window that
	 * started after the last refresh is open now. Example with killTime "12:00-12:30&20:00-20:30":
	 * a record last refreshed at 12:10 is reset at 20:05, but not again at 20:20.
	 */
	private void refreshShopInfo(ActivitiesShopInfo asi) {
		Date date = new Date();
		ActivityShop saleing = getSaleing();
		if(saleing == null || asi == null || asi.getShopId() != saleing.getId()){
			return;
		}
		Date refreshDate = asi.getRefreshDate();
		boolean flag = false;
		String killTime = saleing.getKillTime();
		String[] split2 = killTime.split("&");
		for (String str : split2) {
			String[] split = str.trim().split("-");
			if(split.length != 2){
				log.error("ActivityShop killTime is error ,id : "+saleing.getId()+",killTime : "+killTime);
				continue;
			}
			String currentDate = DateUtil.getCurrentDate();
			Date killStartTime = DateUtil.constructDate(currentDate,split[0].trim());
			Date killEndTime = DateUtil.constructDate(currentDate,split[1].trim());
			// A null refresh date always passes. Otherwise the time must lie inside a window that
			// started after, or ended before, the last refresh, so each window resets the record
			// once.
			if((refreshDate == null || killStartTime.before(date) && date.before(killEndTime))
					&& (refreshDate == null || killStartTime.after(refreshDate) || killEndTime.before(refreshDate))){
				flag = true;
				break;
			}
		}
		// The reset clears the purchase count, the per-player counts and the send flag, so
		// sendKillShop can broadcast again for a later window.
		if(flag){
			asi.setRefreshDate(date);
			asi.resetNum();
			asi.getPlayerIdAndNum().clear();
			asi.setSend(0);
			try {
				cacheService.update(asi);
			} catch (Throwable e) {
				e.printStackTrace();
				log.error(e,e);
			}
		}
	}

	/**
	 * The refresh date is set to now, so a record created inside an open window is not reset until
	 * a later window begins. If the cache add fails, the unsaved object is returned.
	 */
	private ActivitiesShopInfo createActivitiesShopInfo(int shopId){
		ActivitiesShopInfo asi = new ActivitiesShopInfo();
		asi.setShopId(shopId);
		AtomicInteger limitNum = new AtomicInteger(0);
		asi.setLimitNum(limitNum);
		asi.setRefreshDate(new Date());
		asi.setSend(0);
		try {
			asi = (ActivitiesShopInfo) cacheService.addBeanByPlayerOnly(asi, shopId);
		} catch (Throwable e) {
			e.printStackTrace();
			log.error(e, e);
		}
		
		return asi;
		
	}

	/**
	 * Returns the first cached shop whose start and end dates strictly bracket now. With
	 * overlapping shops, the cache list order decides which one wins.
	 */
	@Override
	public ActivityShop getSaleing() {
		ActivityShop activityShop = null;
		List<ActivityShop> activityShopList = getActivityShopList();
		if(activityShopList == null || activityShopList.isEmpty()){
			return null;
		}
		
		Date now = new Date();
		for (ActivityShop as : activityShopList) {
			if(as.getStartDate().before(now) && as.getEndDate().after(now)){
				activityShop = as;
				break;
			}
		}
		return activityShop;
	}

	/**
	 * True only when the given shop is the one on sale and the time falls inside one of its kill
	 * ranges, which are taken on today's date. Ranges that do not split into two parts are logged
	 * and skipped.
	 */
	@Override
	public boolean isSecondKill(ActivityShop activityShop) {
		Date date = new Date();
		ActivityShop saleing = getSaleing();
		if(saleing == null || activityShop == null || saleing.getId() != activityShop.getId()){
			return false;
		}
		String killTime = activityShop.getKillTime();
		String[] split2 = killTime.split("&");
		for (String str : split2) {
			String[] split = str.trim().split("-");
			if(split.length != 2){
				log.error("ActivityShop killTime is error ,id : "+activityShop.getId()+",killTime : "+killTime);
				continue;
			}
			String currentDate = DateUtil.getCurrentDate();
			Date killStartTime = DateUtil.constructDate(currentDate,split[0].trim());
			Date killEndTime = DateUtil.constructDate(currentDate,split[1].trim());
			if(killStartTime.before(date) && date.before(killEndTime)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Seconds from now until timeStr on today's date; 12:05 when it is 12:00 gives 300. Anything
	 * of one second or less, including times already past, becomes -1.
	 */
	@Override
	public int getLimitTime(String timeStr) {
		String currentDate = DateUtil.getCurrentDate();
		Date time = DateUtil.constructDate(currentDate,timeStr);
		int limitTime = (int) ((time.getTime() - System.currentTimeMillis()) / 1000L);
		if(limitTime <= 1){
			limitTime = -1;
		}
		return limitTime;
	}

	/**
	 * Status is 1 while a shop is on sale. Start time is the number of seconds until the earliest
	 * start date of any shop, or -1 once that has passed.
	 */
	@Override
	@Event(eventId=6)
	public void sendActivitiesShop(WorldPlayer player) {
		PushActivitiesShopMess pushActivitiesShopMess = new PushActivitiesShopMess();
		ActivityShop saleing = getSaleing();
		if(saleing == null){
			pushActivitiesShopMess.setStatus(0);
		} else {
			pushActivitiesShopMess.setStatus(1);
		}
		Date date = new Date();
		Date startdate = null;
		List<ActivityShop> activityShopList = getActivityShopList();
		for (ActivityShop as : activityShopList) {
			if(as.getEndDate().after(date)){
				date = as.getEndDate();
			}
			if(startdate == null || startdate.after(as.getStartDate())){
				startdate = as.getStartDate();
			}
		}
		// The date starts at now and moves only to a later end date, so with no future end the
		// result is 0 or -1.
		int time = (int)((date.getTime() - System.currentTimeMillis())/1000);
		int starttime = 0;
		if(startdate != null){
			starttime = (int)((startdate.getTime() - System.currentTimeMillis())/1000);
		}
		if(time < 0){
			time = -1;
		}
		if(starttime <= 0){
			starttime = -1;
		}
		pushActivitiesShopMess.setLimitTime(time);
		pushActivitiesShopMess.setStartTime(starttime);
		player.sendData(pushActivitiesShopMess);
	}

	@Override
	public void addPlayerId(int playerId) {
		playerIdSet.add(playerId);
	}

	@Override
	public void removePlayerId(int playerId) {
		playerIdSet.remove(playerId);
	}

	/**
	 * Remaining stock is the shop limit minus the purchase count, floored at 0. It is sent to
	 * every registered player who is still online.
	 */
	@Override
	public void pushUpdate(ActivitiesShopInfo asi, ActivityShop activityShop) {
		int i = asi.getLimitNum().get();
		int limitS = activityShop.getLimitS() - i;
		if(limitS < 0){
			limitS = 0;
		}
		PushActivitiesShop pushActivitiesShop = new PushActivitiesShop();
		pushActivitiesShop.setId(activityShop.getId());
		pushActivitiesShop.setLimitNum(limitS);
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		// Iterating a copy lets offline ids be removed from the live set inside the loop.
		Set<Integer> set = new HashSet<Integer>();
		set.addAll(playerIdSet);
		for (Integer integer : set) {
			WorldPlayer onlinePlayer = playerService.getOnlinePlayer(integer.intValue());
			if(onlinePlayer != null){
				onlinePlayer.sendData(pushActivitiesShop);
			} else {
				playerIdSet.remove(integer);
			}
		}
	}

	@Override
	public void updateActivitiesShopInfo(ActivitiesShopInfo asi) {
		try {
			cacheService.update(asi);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Broadcasts the chat message once per refresh cycle, when the next kill window starts in
	 * under 300 seconds. The send flag is stored so later calls skip it until refreshShopInfo
	 * clears it.
	 */
	@Override
	public void sendKillShop() {
		// 秒杀活动信息广播
		ActivityShop saleing = getSaleing();
		if(saleing == null){
			return;
		}
		ActivitiesShopInfo activitiesShopInfo = getActivitiesShopInfoById(saleing.getId());
		if(activitiesShopInfo == null || activitiesShopInfo.getSend() == 1){
			return;
		}
		int limitTimeSend = 300;
		String killTime = saleing.getKillTime();
		String[] split2 = killTime.split("&");
		String killTimeStr = "";
		int limitStartTime = -1;
		int limitEndTime = -1;
		// A window already under way is picked at once and stops the scan. Among windows still
		// ahead, a later one replaces the stored one only if the stored start is after both of its
		// bounds. At 11:56 with "12:00-12:30&20:00-20:30", the first window gives 240, which is
		// under 300, so the broadcast is sent.
		for (String str : split2) {
			if(killTimeStr == null || "".equals(killTimeStr)){
				killTimeStr = str;
			}
			String[] split = str.trim().split("-");
			int lst = getLimitTime(split[0].trim());
			int let = getLimitTime(split[1].trim());
			if(lst < 0 && let > 0){
				limitStartTime = lst;
				limitEndTime = let;
				killTimeStr = str;
				break;
			} else if(lst > 0 && let > 0){
				if(limitStartTime < 0 && limitStartTime < 0){
					
					limitStartTime = lst;
					limitEndTime = let;
					killTimeStr = str;
				} else {
					if(limitStartTime > lst && limitStartTime > let){
						limitStartTime = lst;
						limitEndTime = let;
						killTimeStr = str;
					}
				}
			}
		}
		
		if(limitStartTime < 0){
			limitStartTime = -1;
		}
		if(limitEndTime < 0){
			limitEndTime = -1;
		}
		// A window already under way leaves the start at -1, so no broadcast is sent for it.
		if(limitStartTime > 0 && limitEndTime > 0 && limitStartTime < limitTimeSend){
			activitiesShopInfo.setSend(1);
			updateActivitiesShopInfo(activitiesShopInfo);
			String mes = GameMessageService.getGameMessage("default", "KILL_SHOP_SEND_MES");
			ServiceManager.getManager().getChatService().sendBroad(mes);
			log.info("send killshop mes : "+mes);
		}
	}

}
