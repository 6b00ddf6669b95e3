/*
 * Pays out the reward for one finished mentoring task, then resends the caller's task state. The
 * requested task id is matched against the cached MentoringTask table, and the caller's progress
 * on that task is compared with the task's required count. If enough progress has been made, the
 * reward string is parsed into key/value pairs that are handed to givePlayerItem. The reply is the
 * same GetTaskOk that the task query builds, followed by a red-dot check for the player.
 */
package com.privelix.empire.world.server.handler.mentoring;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.mentoring.GetReward;
import com.privelix.empire.protocol.data.mentoring.GetTaskOk;
import com.privelix.empire.world.bean.MentoringTask;
import com.privelix.empire.world.bean.PlayerMentoringTask;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMentoringService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 领取奖励
 * 
 */
public class GetRewardHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}
		GetReward getReward = (GetReward) data;
		IMentoringService mentoringService = ServiceManager.getManager().getMentoringService();
		PlayerMentoringTask mentoringTask = mentoringService.getMentoringTask(player.getId());
		//处理当前任务
		ICacheService cacheService = ServiceManager.getManager().getCacheService();
		List<MentoringTask> all = null;
		try {
			// Any Throwable from the cache, including an Error, is turned into a plain Exception
			// with a fixed message.
			all = cacheService.getAll(MentoringTask.class);
		} catch (Throwable e) {
			throw new Exception("MentoringTask \u67e5\u8be2\u6570\u636e\u51fa\u9519!");
		}
		MentoringTask mt = null;
		// The task table is scanned linearly for the requested id; an unknown id ends the handler
		// without any reply.
		for(MentoringTask bean :all ){
			if(bean.getId() == getReward.getTaskId()){
				mt=bean;
				break;
			}
		}
		if(mt==null)return;
		// Progress defaults to 0 when the task has no entry in the progress map.
		int num =  0;
		Map<Integer, Integer> progressTask = mentoringTask.getProgress();
		if(progressTask.containsKey(mt.getId())){
			num=progressTask.get(mt.getId());
		}
		// A reward is paid only when progress has reached the required count and the task is not
		// yet in the complete set. For example, progress 5 against a required count of 5 pays
		// once; a repeated request then finds the id already complete and pays nothing.
		if(num >= mt.getNum() && !mentoringTask.getComplete().contains(mt.getId()) ){
			// The id is added to the complete set before any item is handed out.
			mentoringTask.getComplete().add(mt.getId());
			String reward = mt.getReward();
			//发奖励
			List<ServiceUtils.ParamInfo> parseParam = ServiceUtils.parseParam(reward);
			// Each key/value pair parsed from the reward string goes to givePlayerItem together
			// with the fixed code 99201.
			for(ServiceUtils.ParamInfo paramInfo : parseParam){
				ServiceManager.getManager().getPlayerItemService().
					givePlayerItem(player, paramInfo.getKey(), paramInfo.getValue(), 99201);
			}
		}
		
		// 更新
		Set<Integer> complete2 = mentoringTask.getComplete();
		
		// taskId and progress are filled from the same map entry in one pass, so index k of each
		// describes the same task; a map of {3→5, 7→2} gives [3,7] and [5,2], in the map's
		// iteration order.
		int[] taskId = new int[progressTask.size()];
		int[] progress = new int[progressTask.size()];
		int index = 0;
		for (Map.Entry<Integer, Integer> entry : progressTask.entrySet()) {
			taskId[index] = entry.getKey();
			progress[index] = entry.getValue();
			index++;
		}
		int[] complete = new int[complete2.size()];
		{
			int index2 = 0;
			for (int id : complete2) {
				complete[index2] = id;
				index2++;
			}
		}
		// The current task ids are computed after the reward step, from the same mentoringTask
		// object whose complete set may just have grown.
		Set<Integer> nowTaskId = mentoringService.getNowTaskId(mentoringTask,player);
		GetTaskOk ok = new GetTaskOk();
		ok.setTaskId(taskId);
		ok.setProgress(progress);
		ok.setGiveTaskId(complete);
		ok.setNum(mentoringTask.getNum());
		ok.setLastTeme(mentoringTask.getLastTime());
		ok.setAlltaskId(ServiceUtils.getInts(nowTaskId.toArray()));//全部的id
		player.sendData(ok);
		//更新小红点
		mentoringService.checkRedDot(player);
	}

}
