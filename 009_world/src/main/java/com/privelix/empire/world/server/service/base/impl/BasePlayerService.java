/*
 * Provides player persistence through the cache service and Redis. It covers lookups by account,
 * name or id, name reservation, paged HQL queries for muted and banned players, a player count,
 * gender counters, and delivery of account-level rewards by mail. Before sendTiroStep sends the
 * tutorial progress map to the client, it aligns the player's task list with that map, adding
 * tasks or changing their status for certain id and step pairs. Many cache calls catch Throwable,
 * log it and return null, so callers must handle null.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.bean.BaseBean;
import com.privelix.cache.service.ICacheService;
import com.privelix.db.page.PageList;
import com.privelix.empire.protocol.data.task.TiroTask;
import com.privelix.empire.world.bean.AccountReward;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerTask;
import com.privelix.empire.world.bean.Task;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IPlayerService;
import com.privelix.empire.world.server.service.base.ITaskService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.BasePlayerService")
public class BasePlayerService implements IPlayerService {
	
	private static final Log log = LogFactory.getLog(BasePlayerService.class);

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;
	
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	private IRedisService redisService;
	
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.FriendService")
	IFriendService friendService;
	
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.MailService")
	IMailService mailService;
	
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.TaskService")
	ITaskService taskService;
	
	@Override
	public boolean existsAndAdd(String name) {
		return redisService.existsAndAdd(Player.class, name);
	}
	
	/**
	 * 获取该账号下的所有角色
	 * @param accountId
	 * @return
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List<Player> getPlayerList(int accountId) {
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("accountId", accountId);
			// Returns null, not an empty list, when the cache call throws.
			return (List<Player>)cacheService.getBeanList(Player.class, params);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}
	
	/**
	 * 根据角色名获取角色
	 * @param name
	 * @return
	 */
	@SuppressWarnings({ "unchecked" })
	@Override
	public Player getPlayerByName(String name) {
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("name", name);
			List<Player> listPlayer = (List<Player>)cacheService.getBeanList(Player.class, params);
			// When several players share the name, only the first match is returned.
			if (listPlayer.size() <= 0) {
				return null;
			} else {
				return listPlayer.get(0);
			}
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}
	
	/**
	 * 角色名校验(如果有该角色名就反回false)
	 * @param name
	 * @return
	 */
	
	@Override
	public boolean checkName(String name) {
		// True means no player has the name yet.
		return !cacheService.containsName(Player.class, name);
	}
	
	/**
	 * 添加角色名
	 * @param name
	 */
	
	@Override
	public void addName(String name){
		redisService.addName(Player.class, name);
	}

	/**
	 * 通过ID获取角色
	 * @param id
	 * @return
	 */
	@Override
	public Player getPlayerById(int id) {
		try {
			return (Player) cacheService.getBean(Player.class, id);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}
	
	/**
	 * 分页获取所有禁言玩家
	 * @param key
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	
	@Override
	public PageList getGagPlayers(String key, int pageIndex,int pageSize) {
		StringBuffer hsql = new StringBuffer();
		// WHERE 1 = 1 lets every optional condition that follows begin with AND.
		hsql.append(" FROM  " + Player.class.getSimpleName() +" WHERE 1 = 1 ");
		hsql.append(" AND chatStatus != :chatStatus ");
		Map<String, Object> params = new HashMap<String, Object>();
		// Muted players are those whose chatStatus is anything other than 1.
		params.put("chatStatus", 1);
		if (null !=key && key.length()>0){
			// A numeric key filters by id and any other non-empty key by exact name. For example,
			// "1024" searches for id 1024, while "abc" searches by name.
			if (ServiceUtils.isNumeric(key)) {
				hsql.append(" AND id = :id ");
				params.put("id", Integer.parseInt(key));
			} else {
				hsql.append(" AND name = :name ");
				params.put("name", key);
			}
		}
		return cacheService.getPageList(hsql.toString(), params,pageIndex,pageSize);
	}
	
	/**
	 * 分页获取所有封号玩家
	 * @param key
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	@Override
	public PageList getBannedPlayer(String key, int pageIndex, int pageSize) {
		StringBuffer hsql = new StringBuffer();
		hsql.append(" FROM  " + Player.class.getSimpleName() + " WHERE 1 = 1 ");
		hsql.append(" AND status = :status ");
		Map<String, Object> params = new HashMap<String, Object>();
		// Banned players are those whose status is 0.
		params.put("status", (byte) 0);
		if (null !=key && key.length()>0){
			if (ServiceUtils.isNumeric(key)) {
				hsql.append(" AND id = :id ");
				params.put("id", Integer.parseInt(key));
			} else {
				hsql.append(" AND name = :name ");
				params.put("name", key);
			}
		}
		return cacheService.getPageList(hsql.toString(), params, pageIndex, pageSize);
	}

	@Override
	public int getAllPlayerNum(boolean isArea) {
		StringBuffer hsql = new StringBuffer();
		List<Object> values = new ArrayList<Object>();
		hsql.append("select count(*) from " + Player.class.getSimpleName() + " ");
		List dataList = cacheService.getList(hsql.toString(), values.toArray());
		// The count comes from the string form of the first row; an empty result gives 0.
		if (dataList.size() > 0) {
			return Integer.parseInt(dataList.get(0).toString());
		}
		return 0;
	}

	@Override
	public void sendTiroStep(WorldPlayer wplayer) {
		Player player = wplayer.getPlayer();
		Map<Integer, Integer> tiroMap = player.getTiroMap();
		// Runs before the arrays are built; it reads the map but never changes it.
		checkTiroStep(wplayer,tiroMap);
		// ids and steps are parallel arrays: ids[i] and steps[i] come from the same map entry, in
		// the map's key iteration order.
		int[] ids = new int[tiroMap.size()];
		int[] steps = new int[tiroMap.size()];
		Set<Integer> keySet = tiroMap.keySet();
		int i = 0;
		for(Integer key : keySet){
			ids[i] = key;
			steps[i] = tiroMap.get(key);
			i++;
		}
		
		TiroTask tiro = new TiroTask();
		tiro.setIds(ids);
		tiro.setStep(steps);
		wplayer.sendData(tiro);
	}

	private void checkTiroStep(WorldPlayer wplayer, Map<Integer, Integer> tiroMap) {
		if(tiroMap.size() == 0){
			return;
		}
		Set<Integer> keySet = tiroMap.keySet();
		int id = 0;
		int step = 0;
		// Stops at the first entry whose id and step are both positive. If no entry qualifies, id
		// and step keep the last entry visited.
		for(Integer key : keySet){
			id = key;
			step = tiroMap.get(key);
			if(id>0 && step >0){
				break;
			}
		}
		
		// Each listed pair adds the task if missing, then either marks it finished (status 1) or
		// reopens it (status 0). For example, (3,3) finishes 1110000001 and (3,4) reopens
		// 1110000020. Any other pair returns without logging.
		if(id ==3 && step == 3){
			int taskId = 1110000001;
			if (!taskService.hastask(wplayer.getId(),taskId)) {
				addtask(wplayer,taskId);
			}
			// Runs even when addtask declined. In that case no entry matches and the call returns
			// false.
			modifytaskfinish(wplayer,taskId);
		}else if(id ==3 && step == 4){
			int taskId = 1110000020;
			if (!taskService.hastask(wplayer.getId(),taskId)) {
				addtask(wplayer,taskId);
			}
			modifytaskdoing(wplayer,taskId);
		}else if(id ==5 && step == 6){
			int taskId = 1110000020;
			if (!taskService.hastask(wplayer.getId(),taskId)) {
				addtask(wplayer,taskId);
			}
			modifytaskfinish(wplayer,taskId);
		}else if(id ==5 && step == 7){
			int taskId = 1110000021;
			if (!taskService.hastask(wplayer.getId(),taskId)) {
				addtask(wplayer,taskId);
			}
			modifytaskdoing(wplayer,taskId);
		}else if(id ==7 && step == 4){
			int taskId = 1110000021;
			if (!taskService.hastask(wplayer.getId(),taskId)) {
				addtask(wplayer,taskId);
			}
			modifytaskfinish(wplayer,taskId);
		}else if(id ==8 && step == 6){
			int taskId = 1110000002;
			if (!taskService.hastask(wplayer.getId(),taskId)) {
				addtask(wplayer,taskId);
			}
			modifytaskfinish(wplayer,taskId);
		}else if(id ==8 && step == 7){
			int taskId = 1110000022;
			if (!taskService.hastask(wplayer.getId(),taskId)) {
				addtask(wplayer,taskId);
			}
			modifytaskdoing(wplayer,taskId);
		}else{
			return ;
		}
		log.info("修改玩家新手任务:"+wplayer.getId()+"  id:"+id+" step:"+step );
	}
	
	private boolean addtask(WorldPlayer wplayer,int taskId){
		List<Task> allTaskList = ServiceManager.getManager().getTaskService().getAllTasks();
		Task task = null;
		Task t = null;
		// The loop does not break, so the last task with a matching id wins.
		for (Iterator<Task> iterator = allTaskList.iterator(); iterator.hasNext();) {
			t = iterator.next();
			if(t.getId() == taskId){
				task = t;
			}
		}
		
		if (task == null) {
			log.error("玩家新手步骤新添加任务失败,玩家id:"+wplayer.getId());
			return false;
		}
		
		List<PlayerTask> taskVOList = taskService.getPlayerTaskInfo(wplayer.getId()).getPlayerTaskList();
		PlayerTask vo = null;
		Map<Integer, Integer> playerTaskMap = new HashMap<Integer, Integer>();
		for (Iterator<PlayerTask> iterator = taskVOList.iterator(); iterator.hasNext();) {
			vo = iterator.next();
			playerTaskMap.put(vo.getTaskId(), vo.getStatus());
		}
		// A parent task that is present with a status below 2 blocks the add. A missing parent, or
		// one with status 2 or higher, allows it.
		Integer pStatus = playerTaskMap.get(task.getpId());
		if(null != pStatus && pStatus <2){
			return false;
		}
		// An existing entry is left unchanged and the method still returns true.
		if (!playerTaskMap.containsKey(taskId)) {
			PlayerTask taskVO = new PlayerTask(task.getId());
			taskVO.setTarget(task.getTarget());
			taskVO.setSubType(task.getSubType());
			// Appends to the list from getPlayerTaskInfo; nothing in this method saves it.
			taskVOList.add(taskVO);
		}
		return true;
	}
	
	private boolean modifytaskfinish(WorldPlayer wplayer,int taskId){
		List<PlayerTask> taskList = taskService.getPlayerTaskInfo(wplayer.getId()).getPlayerTaskList();
		for (Iterator<PlayerTask> iterator = taskList.iterator(); iterator.hasNext();) {
			PlayerTask taskVO = iterator.next();
			if(taskVO.getTaskId() == taskId){
				// Only the first entry with a matching id is changed.
				taskVO.setStatus(1);
				return true;
			}
		}
		return false;
	}
	
	private boolean modifytaskdoing(WorldPlayer wplayer,int taskId){
		List<PlayerTask> taskList = taskService.getPlayerTaskInfo(wplayer.getId()).getPlayerTaskList();
		for (Iterator<PlayerTask> iterator = taskList.iterator(); iterator.hasNext();) {
			PlayerTask taskVO = iterator.next();
			if(taskVO.getTaskId() == taskId){
				// Only tasks with status 1 or 2 are reopened. A matching entry in any other status
				// lets the loop continue, and the method can end up returning false.
				if( taskVO.getStatus() == 2 ||
						taskVO.getStatus() == 1){
					taskVO.setStatus(0);
					return true;
				}
				
			}
		}
		return false;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <T> T add(BaseBean bean){
		try {
			return (T) cacheService.add(bean);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}
	
	@Override
	public void update(BaseBean bean){
		try {
			cacheService.update(bean);
		} catch (Throwable e) {
			log.error("", e);
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <T> T getBean(Class<T> bean, int id){
		try {
			return (T) cacheService.getBean(bean, id);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}
	
	@Override
	public void unLoadByLogout(int playerId){
		cacheService.unLoadByLogout(playerId);
		
	}

	@Override
	public void removeName(String name) {
		redisService.deleteName(Player.class, name);
	}

	/**
	 * 角色性别统计
	 */
	@Override
	public void addSexCount(int sex) {
		// Reads the current count, adds one and writes it back as a string. Sex 0 uses the SEX_MAN
		// key and any other value uses SEX_WOMAN.
		int count = getSexCount(sex) + 1;
		if (sex == 0) {
			redisService.setVal(Player.class.getName() + ":SEX_MAN", count + "");
		} else {
			redisService.setVal(Player.class.getName() + ":SEX_WOMAN", count+"");
		}
	}

	@Override
	public int getSexCount(int sex) {
		if (sex == 0) {
			return redisService.getInt(Player.class.getName() + ":SEX_MAN");
		} else {
			return redisService.getInt(Player.class.getName() + ":SEX_WOMAN");
		}
	}

	@Override
	public void sendAccountReward(Player player) {
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("account", player.getAccountname());
			List<AccountReward> beanList = cacheService.getBeanList(AccountReward.class, params);
			for (AccountReward accountReward : beanList) {
				// A reward with playerId 0 is unclaimed and gets bound to this player. A reward
				// bound to another player is skipped.
				if (accountReward.getPlayerId() == 0 || accountReward.getPlayerId() == player.getId()) {
					accountReward.setPlayerId(player.getId());
					// Each mail uses up one reward entry through getAccountReward, which also
					// saves the playerId set just above.
					mailService.sendMail(player.getId(), accountReward.getMailContent(), accountReward.getMailTiltle(), getAccountReward(accountReward), 11017);
				}
			}
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	private String getAccountReward(AccountReward accountReward) throws Throwable {
		Map<String, String> rewards = accountReward.getRewardMap();
		String reward = "";
		// Returns the value of the smallest numeric key below 99999 and removes that key. For
		// example, keys "1" and "3" return the "1" reward and leave {"3"}, which is written back
		// as JSON. Removing the last key deletes the record. With no key below 99999, the result
		// is an empty string. A non-numeric key throws.
		int day = 99999;
		for (Map.Entry<String, String> entry : rewards.entrySet()) {
			int value = Integer.parseInt(entry.getKey());
			if ( value< day) {
				day = value;
				reward = entry.getValue();
			}
		}
		rewards.remove(day + "");
		if (rewards.size() == 0) {
			cacheService.delete(accountReward);
		} else {
			accountReward.setReward(JsonUtil.getJsonString(rewards));
			cacheService.update(accountReward);
		}
		return reward;
	}
	
	
}
