/*
 * Keeps each player's mark-task progress for the activity stored under key 7000, and hands out
 * that activity's rewards. The player's record is fetched from the cache service, or created
 * there, and its task list is rebuilt from every MarkTask template when the activity id changes or
 * the list is empty. Task events advance progress through taskCheck and updatePlayerTask.
 * receiveReward pays out the first reward and, once item 81 has been given (onGiveItems), the
 * second one. The red dot for activity 7000 is added when a claim becomes possible and cleared
 * when none is left.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.activity.GetMarkTaskInfoOk;
import com.privelix.empire.protocol.data.activity.ReceiveMarkTaskRewardOk;
import com.privelix.empire.world.annotation.Event;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.MarkTask;
import com.privelix.empire.world.bean.PlayerMarkTask;
import com.privelix.empire.world.bean.PlayerMarkTaskInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IMarkTaskService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.MarkTaskService")
public class MarkTaskService implements IMarkTaskService{

	Logger log = Logger.getLogger(MarkTaskService.class);
	
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;
	
	/**
	 * Returns the cached record, adding a new one if the cache has none. A new record has no
	 * tasks, so it is always initialised on first access while the activity exists. The red dot is
	 * cleared before a rebuild because the rebuilt tasks start with nothing to claim.
	 */
	private PlayerMarkTaskInfo getPlayerMarkTaskInfo(int playerId){
		PlayerMarkTaskInfo info=null;
		try {
			info=(PlayerMarkTaskInfo)cacheService.getBeanByPlayerId(PlayerMarkTaskInfo.class, playerId);
			if(null == info){
				info=new PlayerMarkTaskInfo();
				info.setPlayerId(playerId);
				info=(PlayerMarkTaskInfo)cacheService.addBeanByPlayerOnly(info, playerId);
			}
		} catch (Throwable e) {
			log.error("", e);
		}
		ActivityInfo actInfo = getActInfo(playerId);
		if(actInfo!=null && (info.getActivityId()!=actInfo.getId() || info.getPlayerTaskList().isEmpty())){
			WorldPlayer player = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId); 
			ServiceManager.getManager().getPlayerRedDotService().removeRedDotForActivity(player, 7000);
			initTasks(info,actInfo);
		}
		return info;
	}
	
	/**
	 * Returns null when the player's channel activity map has no entry for 7000.
	 */
	private ActivityInfo getActInfo(int playerId){
		IActivitiesInfoService activitiesInfoService = ServiceManager.getManager().getActivitiesInfoService();
		WorldPlayer player = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId); 
		Map<Integer, ActivityInfo> playerChannelActivityInfoMap = activitiesInfoService.getPlayerChannelActivityInfoMap(player);
		ActivityInfo actInfo = playerChannelActivityInfoMap.get(7000);
		return actInfo;
	}
	
	/**
	 * The activity counts as open only when its entry exists and its status is 1.
	 */
	private boolean isOpen(int playerId){
		IActivitiesInfoService activitiesInfoService = ServiceManager.getManager().getActivitiesInfoService();
		WorldPlayer player = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId); 
		Map<Integer, ActivityInfo> playerChannelActivityInfoMap = activitiesInfoService.getPlayerChannelActivityInfoMap(player);
		ActivityInfo actInfo = playerChannelActivityInfoMap.get(7000);
		if(actInfo!=null && actInfo.getStatus()==1){
			return true;
		}
		return false;
	}
	@Event(eventId = 6)
	@Override
	public void sendVOList(WorldPlayer player) {
		PlayerMarkTaskInfo info = getPlayerMarkTaskInfo(player.getId());
		List<PlayerMarkTask> tasklist = info.getPlayerTaskList();
		List<Integer> ids= new ArrayList<>(tasklist.size());
		List<Integer> status1= new ArrayList<>(tasklist.size());
		List<Integer> status2= new ArrayList<>(tasklist.size());
		List<Integer> target= new ArrayList<>(tasklist.size());
		List<Integer> complete= new ArrayList<>(tasklist.size());
		for(PlayerMarkTask pm:tasklist){
			ids.add(pm.getTaskId());
			int status = pm.getStatus();
			if(status == 0 || status ==2){
				status1.add(status);
				status2.add(status);
			}else{
				if(pm.getStatus1() == 2){
					status1.add(2);
				}else{
					status1.add(1);
				}
				if(!info.getOpenMarkReward()){
					status2.add(0);
				}else{
					if(pm.getStatus2() == 2){
						status2.add(2);
					}else{
						status2.add(1);
					}
				}
				
			}
			target.add(pm.getTargetNum());
			complete.add(pm.getCompleteNum());
		}
		GetMarkTaskInfoOk ok = new GetMarkTaskInfoOk();
		ok.setId(ServiceUtils.getInts(ids));
		ok.setStatus1(ServiceUtils.getInts(status1));
		ok.setStatus2(ServiceUtils.getInts(status2));
		ok.setTarget(ServiceUtils.getInts(target));
		ok.setComplete(ServiceUtils.getInts(complete));
		player.sendData(ok);
	}
	
	@Override
	public void receiveReward(WorldPlayer player, int taskId, int rewardType) {
		if(!isOpen(player.getId())){
			throw new RuntimeException(GameMessageService.getGameMessage(player.getLanguage(), "ACTIVITYINFO_EXPIRED"));//活动已过期
		}
		PlayerMarkTaskInfo info = getPlayerMarkTaskInfo(player.getId());
		PlayerMarkTask playerTask = null;
		for(PlayerMarkTask pt:info.getPlayerTaskList()){
			if(pt.getTaskId() == taskId){
				playerTask =pt;
				break;
			}
		}
		if(playerTask ==null ){
			log.error("不存在该任务");
			return;
		}
		if(playerTask.getStatus() !=1){
			log.error("任务未完成");
			throw new RuntimeException(GameMessageService.getGameMessage(player.getLanguage(), "TASK_LIMIT"));//任务未完成，不能领取
		}
		if(rewardType ==2 && !info.getOpenMarkReward()){
			log.error("未购买纪念币");
			throw new RuntimeException(GameMessageService.getGameMessage(player.getLanguage(), "ITEM_LIMIT"));//未购买付费道具
		}
		MarkTask markTask = null;
		try {
			markTask = (MarkTask)cacheService.getBean(MarkTask.class, taskId);
		} catch (Throwable e) {
			log.error("",e);
		}
		String rewardStr=null;
		// 0 means unclaimed and 2 means claimed. Setting 2 here before any items are given means a
		// repeat request gives nothing.
		if(rewardType ==1){
			if(playerTask.getStatus1() ==0){
				playerTask.setStatus1(2);
				rewardStr = markTask.getReward();
			}
		}else if(rewardType ==2){
			if(playerTask.getStatus2() == 0 && info.getOpenMarkReward()){
				playerTask.setStatus2(2);
				rewardStr = markTask.getReward2();
			}
		}
		
		List<Integer> itemId = new ArrayList<>();
		List<Integer> itemNum = new ArrayList<>();
		List<ServiceUtils.ParamInfo> rewardList;
		if(rewardStr!=null){
			// Each parsed key/value pair is an item id and a count, given with source code 190001
			// and echoed back to the client.
			rewardList = ServiceUtils.parseParam(rewardStr);
			for(ServiceUtils.ParamInfo p:rewardList){
				itemId.add(p.getKey());
				itemNum.add(p.getValue());
				ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, p.getKey(), p.getValue(),190001);
			}
		}
		// The task moves to 2 only once both rewards are claimed. A task with only the first
		// reward taken stays at 1.
		if(playerTask.getStatus1() == 2 && playerTask.getStatus2() == 2){
			playerTask.setStatus(2);
		}
		try {
			cacheService.update(info);
		} catch (Throwable e) {
			log.error("",e);
		}
		boolean rmRedot=true;
		// The red dot is kept while any completed task still has an unclaimed first reward, or an
		// unclaimed second reward that is unlocked.
		for(PlayerMarkTask pm:info.getPlayerTaskList()){
			if(pm.getStatus() == 1 && pm.getStatus1()==0){
				rmRedot=false;
				break;
			}else if(info.getOpenMarkReward() && pm.getStatus() == 1 && pm.getStatus2()==0){
				rmRedot=false;
				break;
			}
		}
		if(rmRedot){
			ServiceManager.getManager().getPlayerRedDotService().removeRedDotForActivity(player, 7000);
		}
		
		ReceiveMarkTaskRewardOk ok = new ReceiveMarkTaskRewardOk();
		ok.setTaskId(taskId);
		ok.setRewardType(rewardType);
		ok.setItemId(ServiceUtils.getInts(itemId));
		ok.setItemNum(ServiceUtils.getInts(itemNum));
		player.sendData(ok);
	}
	
	@Override
	public void resetTasks(WorldPlayer player) {
	}
	@Event(eventId = 4)
	public void onGiveItems(WorldPlayer player,Item item){
		if(item.getId() != 81){
			return;
		}
		PlayerMarkTaskInfo info = getPlayerMarkTaskInfo(player.getId());
		info.setOpenMarkReward(true);
		boolean addRedot=false;
		List<PlayerMarkTask> all = info.getPlayerTaskList();
		for(PlayerMarkTask pm:all){
			if(pm.getStatus() == 1){
				addRedot=true;
				break;
			}
		}
		if(addRedot){
			ServiceManager.getManager().getPlayerRedDotService().addActivityRedDot(player, 7000);
		}
		try {
			cacheService.update(info);
		} catch (Throwable e) {
			log.error("",e);
		}
	}
	/**
	 * Rebuilds the list in place from every MarkTask template. openMarkReward is reset to false,
	 * so the second reward must be unlocked again for each new activity id. Exceptions are logged,
	 * not rethrown.
	 */
	private void initTasks(PlayerMarkTaskInfo info,ActivityInfo actInfo){
		try {
			List<MarkTask> all = cacheService.getAll(MarkTask.class);
			List<PlayerMarkTask> playerTaskList = info.getPlayerTaskList();
			playerTaskList.clear();
			info.setOpenMarkReward(false);
			info.setActivityId(actInfo.getId());
			for(MarkTask m:all){
				PlayerMarkTask p = new PlayerMarkTask(m.getId());
				p.setTarget(m.getTarget());
				p.getFinishValuetList();
				playerTaskList.add(p);
			}
			cacheService.update(info);
		} catch (Throwable e) {
			log.error("",e);
		}
	}
	
	@Override
	public void taskCheck(WorldPlayer player, String findshScript,int count, int val,int taskId) {
		if(!isOpen(player.getId())){
			return;
		}
		try {
			PlayerMarkTaskInfo playerTaskInfo=getPlayerMarkTaskInfo(player.getId());
			if(playerTaskInfo==null){
				return;
			}
			List<PlayerMarkTask> taskVOList = playerTaskInfo.getPlayerTaskList();
			if(null==taskVOList){
				return;
			}
			for(int index=0;index<taskVOList.size();index++){
				PlayerMarkTask taskVO=taskVOList.get(index);
				if((taskId==-1 || taskVO.getTaskId()==taskId) && taskVO.getStatus() == 0 ){
					int completeNum=taskVO.getCompleteNum();
					boolean completed=updatePlayerTask(taskVO,findshScript,count,val);
					if(completed || completeNum < taskVO.getCompleteNum()){
						try {
							cacheService.update(playerTaskInfo);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					if(completed){
						ServiceManager.getManager().getPlayerRedDotService().addActivityRedDot(player,
								7000);
					}
				}
			}
		} catch (Exception e) {
			log.error("",e);
		}
	}
	
	/**
	 * Each entry of the target list is a group of conditions that must all match. Within a
	 * condition, alternatives are separated by "|" and any one is enough. Matching a group moves
	 * its progress slot toward the target value at the same index.
	 */
	private boolean updatePlayerTask(PlayerMarkTask taskVO,String findshScript,int count,int val){
			boolean isFinishTitle=false;
			// With the script prefixed by a comma and each alternative wrapped in commas, a token
			// matches only as a whole comma-delimited word followed by a comma. For example,
			// script "kill,5," becomes ",kill,5,", which contains ",kill,".
			findshScript="," + findshScript;
			int i = 0;
			for(String[] splits : taskVO.getTargetList()){
				boolean check=true;
				for(String split :splits){
					String[] tjs=split.split("\\|");
					boolean checkt=false;
					for(String tj:tjs){
						tj="," + tj + ",";
						if(findshScript.indexOf(tj)!=-1){
							checkt=true;
							break;
						}
					}
					if(!checkt){
						check=false;
						break;
					}
				}
				// A slot already at its target is skipped. Otherwise a positive count is added,
				// and a count of zero or less sets the slot to val outright.
				if(check && taskVO.getFinishValuetList().get(i)<taskVO.getTargetValueList().get(i)){
					if(count>0){
						taskVO.getFinishValuetList().set(i,taskVO.getFinishValuetList().get(i)+count);
					}else{
						taskVO.getFinishValuetList().set(i,val);
					}
					// Progress is capped at the target. For example, finish 3, target 5 and count
					// 4 gives 7, which is stored as 5.
					if(taskVO.getFinishValuetList().get(i)>taskVO.getTargetValueList().get(i)){
						taskVO.getFinishValuetList().set(i,taskVO.getTargetValueList().get(i));
					}
					updateTaskProgress(taskVO);
				}
				i++;
			}
			// Completion requires every slot to reach its target value. With an empty target list
			// the loop never runs and the task completes on its first check.
			boolean check=true;
			for(int y=0;y<taskVO.getTargetValueList().size();y++){
				if(taskVO.getTargetValueList().get(y)>taskVO.getFinishValuetList().get(y)){
					check=false;
					break;
				}
			}
			if(check){
				taskVO.setStatus(1);
				// Builds the same progress text as updateTaskProgress, for example "a,b=5&c=2",
				// without needing to trim a trailing separator.
				StringBuffer targetStatus=new StringBuffer();
				for(int y=0;y<taskVO.getTargetList().size();y++){
					String[] trs=taskVO.getTargetList().get(y);
					StringBuffer targer=new StringBuffer();
					for(int k=0;k<trs.length;k++){
						if(k==trs.length-1){
							targer.append(trs[k]);
						}else{
							targer.append(trs[k]).append(",");
						}
					}
					if(y==taskVO.getTargetList().size()-1){
						targetStatus.append(targer.toString()).append("=").append(taskVO.getFinishValuetList().get(y));
					}else{
						targetStatus.append(targer.toString()).append("=").append(taskVO.getFinishValuetList().get(y)).append("&");
					}
				}
				taskVO.setProgress(targetStatus.toString());
				isFinishTitle=true;
			}
			return isFinishTitle;
	}
	
	/**
	 * Joins each group's conditions with commas and appends "=" with the slot's progress. Groups
	 * are joined with "&", and the last "&" is trimmed. An empty target list gives an empty
	 * string.
	 */
	public void updateTaskProgress(PlayerMarkTask taskVO){
		StringBuffer targetStatus=new StringBuffer();
		int i=0;
		for(String[] trs:taskVO.getTargetList()){
			StringBuffer targerBf =new StringBuffer();
			for(String tr:trs){
				targerBf.append(tr).append(",");
			}
			String targer=targerBf.substring(0,targerBf.length()-1);
			targetStatus.append(targer).append("=").append(taskVO.getFinishValuetList().get(i)).append("&");
			i++;
		}
		String targetStatuss;
		if(targetStatus.length()>0){
			targetStatuss=targetStatus.substring(0,targetStatus.length()-1);
		}else{
			targetStatuss="";
		}
		taskVO.setProgress(targetStatuss);
	}
}
