/*
 * Claims the reward for one guild war task. Task definitions are loaded from the cache into a map
 * by id. A claim needs a known task that is not yet claimed, whose predecessor (if any) is
 * claimed, and whose type count has reached the required number. The claim is recorded and written
 * to the cache, the items are granted, and the reply lists progress for types 1 to 3, the next
 * claimable task of each chain, and the items given; then a task update is pushed.
 */
package com.privelix.empire.world.server.handler.guildwar;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.guildwar.ObtainGuildWarTask;
import com.privelix.empire.protocol.data.guildwar.ObtainGuildWarTaskOk;
import com.privelix.empire.world.bean.GuildMemberTask;
import com.privelix.empire.world.bean.GuildWarTask;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 领取战盟战任务奖励
 */
public class ObtainGuildWarTaskHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		Player player = worldPlayer.getPlayer();

		if (player == null) {
			return;
		}
		List<GuildWarTask> all = new ArrayList<GuildWarTask>();
		Map<Integer, GuildWarTask> map = new HashMap<Integer, GuildWarTask>();//任务
		ICacheService cacheService = ServiceManager.getManager().getCacheService();
		// If loading the definitions fails, the map stays empty and the request ends at the
		// unknown-task check.
		try {
			all = cacheService.getAll(GuildWarTask.class);
			for(GuildWarTask gwt : all){
				map.put(gwt.getId(), gwt);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		IGuildWarService guildWarService = ServiceManager.getManager().getGuildWarService();
		GuildMemberTask guildWarTask = guildWarService.getGuildWarTask(player.getId());
		Set<Integer> obtainRewardSet = guildWarTask.getObtainRewardSet();//已领取的任务
		Map<Integer, Integer> typeAndNum = guildWarTask.getTypeAndNum();//各项活动参与次数

		ObtainGuildWarTask ogwt = (ObtainGuildWarTask)data;
		int obtainTaskId = ogwt.getTaskId();

		GuildWarTask gwt = map.get(obtainTaskId);
		if (gwt==null) {
			return;
		}
		if (obtainRewardSet.contains(gwt.getId())) {//任务已经领取
			return;
		}
		if (gwt.getBeforeId()!=-1 && !obtainRewardSet.contains(gwt.getBeforeId())) {//前置任务没领取
			return;
		}
		// A type with no recorded count counts as not reached. For example, a task needing 5 with
		// a count of 3 is refused.
		if (!typeAndNum.containsKey(gwt.getType())||typeAndNum.get(gwt.getType())<gwt.getNum()) {
			return;
		}
		// The claim is added to the set and written back before any item is granted.
		obtainRewardSet.add(gwt.getId());
		try {
			cacheService.update(guildWarTask);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		List<Integer> itemId = new ArrayList<Integer>();
		List<Integer> itemNum = new ArrayList<Integer>();
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		for(ServiceUtils.ParamInfo paramInfo : gwt.getList()){
			itemId.add(paramInfo.getKey());
			itemNum.add(paramInfo.getValue());
			playerItemService.givePlayerItem(worldPlayer, paramInfo.getKey(), paramInfo.getValue(), 99603);//给玩家加入背包
		}

		// Only types 1, 2 and 3 are reported; a type with no recorded count reports 0.
		int[] type = {1, 2, 3};//任务类型
		int[] num = {0, 0, 0};//各类型的完成次数
		for(int i=0;i<type.length;i++){
			int t = type[i];
			if (typeAndNum.containsKey(t)) {
				num[i] = typeAndNum.get(t);
			}
		}
		List<Integer> taskList = new ArrayList<Integer>();
		// Chain heads are tasks with beforeId -1; each contributes its first unclaimed task, if
		// any.
		for(GuildWarTask gwt1 : all){//每条任务链中当前可领取的任务
			if (gwt1.getBeforeId()==-1) {
				int taskId = getTaskId(map,gwt1.getId(),guildWarTask.getObtainRewardSet(),1);
				if (taskId!=0) {
					taskList.add(taskId);
				}
			}
		}

		ObtainGuildWarTaskOk ok = new ObtainGuildWarTaskOk();
		ok.setTypeId(type);
		ok.setNum(num);
		ok.setTaskId(ServiceUtils.getInts(taskList.toArray()));
		ok.setItemId(ServiceUtils.getInts(itemId.toArray()));
		ok.setItemNum(ServiceUtils.getInts(itemNum.toArray()));
		worldPlayer.sendData(ok);
		guildWarService.sendTaskUpdate(worldPlayer.getId());
	}
	

	/**
	 * Follows afterId links from taskId and returns the first task not in the claimed set. It
	 * returns 0 when an id is not defined, when a claimed task has afterId below 0, or when the
	 * depth counter reaches 1000, which also ends a looping chain. For example, with chain
	 * 10→11→12 and {10, 11} claimed, it returns 12.
	 */
	public int getTaskId(Map<Integer, GuildWarTask> map,int taskId,Set<Integer> set,int num){
		num++;
		if(num>=1000){
			return 0;
		}
		if(!map.containsKey(taskId)){
			return 0;
		}
		if(!set.contains(taskId)){
			return taskId;
		}else{
			GuildWarTask guildWarTask = map.get(taskId);
			if(guildWarTask==null||guildWarTask.getAfterId()<0){
				return 0;
			}
			return getTaskId(map, guildWarTask.getAfterId(), set, num);
		}
	}
	
}
