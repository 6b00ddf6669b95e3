/*
 * Sends the caller's mentoring task state: per-task progress, the ids already marked complete, the
 * count and last-time fields of the task record, and the current task ids from the mentoring
 * service. Unlike the reward handler, it pays nothing out.
 */
package com.privelix.empire.world.server.handler.mentoring;

import com.privelix.empire.protocol.data.mentoring.GetTaskOk;
import com.privelix.empire.world.bean.PlayerMentoringTask;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMentoringService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;
import java.util.Set;

/**
 * 
 * 查询师门任务
 * 
 */
public class GetTaskHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());

		IMentoringService mentoringService = ServiceManager.getManager().getMentoringService();
		PlayerMentoringTask mentoringTask = mentoringService.getMentoringTask(player.getId());
		
		Map<Integer, Integer> progressTask = mentoringTask.getProgress();
		Set<Integer> complete2 = mentoringTask.getComplete();
		
		// Both arrays are sized from the progress map and filled in one pass, so index k of taskId
		// and progress refers to the same task; an empty map gives empty arrays.
		int[] taskId = new int[progressTask.size()];
		int[] progress = new int[progressTask.size()];
		int index = 0;
		for (Map.Entry<Integer, Integer> entry : progressTask.entrySet()) {
			taskId[index] = entry.getKey();
			progress[index] = entry.getValue();
			index++;
		}
		// The complete set is copied, in its iteration order, into a plain int array for the
		// reply.
		int[] complete = new int[complete2.size()];
		{
			int index2 = 0;
			for (int id : complete2) {
				complete[index2] = id;
				index2++;
			}
		}
		GetTaskOk ok = new GetTaskOk();
		ok.setTaskId(taskId);
		ok.setProgress(progress);
		ok.setGiveTaskId(complete);
		ok.setNum(mentoringTask.getNum());
		ok.setLastTeme(mentoringTask.getLastTime());
		Set<Integer> nowTaskId = mentoringService.getNowTaskId(mentoringTask,player);
		
		// The current task ids go from the set's Object array to ints through
		// ServiceUtils.getInts.
		ok.setAlltaskId(ServiceUtils.getInts(nowTaskId.toArray()));//全部的id
		player.sendData(ok);
	}

}
