/*
 * Keeps each player's skin (shape) record: it loads or creates that record in the cache, drops
 * timed skins once they run out, grants skins from items, raises the shape level from experience,
 * and derives stats, fetter matches and the displayed body id. Most methods start from
 * getPlayerShapeInfo, which runs checkShap on every fetch, so expired entries are pruned and the
 * record is written back before any caller reads it. addShape changes the record, persists it
 * through updatePlayerShapeInfo, and then pushes refreshed data to the online player and their
 * couple. Permanent ownership is widened along nextId chains by getAllShapeId, which both fetter
 * task matching and fetter properties rely on.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.bean.BaseBean;
import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.shape.GetShapeInfoOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.bean.PlayerShape;
import com.privelix.empire.world.bean.PlayerShapeInfo;
import com.privelix.empire.world.bean.ShapeFetter;
import com.privelix.empire.world.bean.ShapeLevel;
import com.privelix.empire.world.bean.ShapeSkins;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IButtonInfoService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IShapeService;
import com.privelix.empire.world.server.service.base.ISkillService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.ShapeService")
public class ShapeService implements IShapeService {
	Logger log = Logger.getLogger(ShapeService.class);
	
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.SkillService")
	ISkillService skillService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ButtonInfoService")
	private IButtonInfoService buttonInfoService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
	private IPlayerItemService playerItemService;

	@Override
	public int getOpenLevel() {
		// Level from the button-info service for entry 118; addShape sets the show flag only for
		// online players at or above it.
		return buttonInfoService.getOpenLevel(118);
	}

	@Override
	public PlayerShapeInfo getPlayerShapeInfo(int playerId) {
		PlayerShapeInfo playerShapeInfo = null;
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("playerId", playerId);
		try {
			// The record is looked up by playerId. When it is missing, an empty record is
			// registered and the instance returned by addBeanByPlayerOnly is kept.
			playerShapeInfo = (PlayerShapeInfo) cacheService.getBean(PlayerShapeInfo.class, param);
			if(playerShapeInfo == null){
				playerShapeInfo = new PlayerShapeInfo();
				playerShapeInfo.setPlayerId(playerId);
				playerShapeInfo = (PlayerShapeInfo) cacheService.addBeanByPlayerOnly(playerShapeInfo, playerId);
			}
		} catch (Throwable e) {
			log.error("", e);
		}
		// Expiry pruning and a cache write happen on every fetch, not only when the record is
		// modified.
		checkShap(playerShapeInfo);
		return playerShapeInfo;
	}

	@Override
	public void sendPlayerShapeInfo(WorldPlayer player) {
		if (player == null)
			return;
		PlayerShapeInfo playerShapeInfo = getPlayerShapeInfo(player.getId());
		//--[序列化皮肤信息]--start--
		Map<Integer, PlayerShape> shapeMap = playerShapeInfo.getShapeMap();
		// Both lists are filled in a single pass over the copied map, so position i in shapeId and
		// remainTime describes the same skin.
		Map<Integer, PlayerShape> m = new ConcurrentHashMap<Integer, PlayerShape>();
		m.putAll(shapeMap);
		List<Integer> shapeId = new ArrayList<Integer>();
		List<Integer> remainTime = new ArrayList<Integer>(); 
		for(Map.Entry<Integer, PlayerShape> entry : m.entrySet()){
			shapeId.add(entry.getKey());
			// The value is -1 for a permanent skin, or the whole seconds left for a timed one.
			remainTime.add(checkLimitDay(entry.getValue()));
		}
		//--[序列化皮肤信息]--end----
		GetShapeInfoOk ok = new GetShapeInfoOk();
		ok.setShapeId(ServiceUtils.getInts(shapeId));
		ok.setRemainTime(ServiceUtils.getInts(remainTime));
		ok.setUseShapeId(playerShapeInfo.getUseShapeId());
		ok.setShow(playerShapeInfo.getShow());
		ok.setShapeLeve(playerShapeInfo.getShapeLeve());
		ok.setShapeExp(playerShapeInfo.getShapeExp());
		player.sendData(ok);
	}
	
	@Override
	public void addShape(int playerId, Item item, int origin) {
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		WorldPlayer onlinePlayer = playerService.getOnlinePlayer(playerId);
		PlayerShapeInfo playerShapeInfo = getPlayerShapeInfo(playerId);
		Map<Integer, PlayerShape> shapeMap = playerShapeInfo.getShapeMap();
		
		// Only the first property is used: its key is the ShapeSkins config id, and its value is
		// minutes to add, or a negative number for a permanent skin.
		List<ServiceUtils.ParamInfo> propertyList = item.getPropertyList();
		if(propertyList == null || propertyList.size() < 1)
			return;
		ServiceUtils.ParamInfo paramInfo = propertyList.get(0);
		// 获取皮肤配置信息
		ShapeSkins shapeSkins = null;
		try {
			shapeSkins = (ShapeSkins) cacheService.getBean(ShapeSkins.class, paramInfo.getKey());
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if(shapeSkins == null)
			return;
		
		PlayerShape playerShape = null;
		if(shapeMap.containsKey(shapeSkins.getId())){
			playerShape = shapeMap.get(shapeSkins.getId());
		}else{
			playerShape = new PlayerShape();
			playerShape.setShapeId(shapeSkins.getId());
			playerShape.setCreateTime(new Date());
			// A new skin starts at a limit of 0, so a positive item value gives exactly that many
			// minutes counted from createTime.
			playerShape.setLimitDay(0);
		}
		
		//数值为负则设为永久形象并增加经验，否则累加限定时间
		if(paramInfo.getValue() < 0){ 
			// Shape experience is added for every negative-valued item applied, including when the
			// skin was already permanent.
			playerShape.setLimitDay(-1);
			addExp(playerShapeInfo, shapeSkins);
		}else{
			// Time accumulates from the original createTime, not from now; for example, a limit of
			// 60 plus an item value of 30 means expiry 90 minutes after creation.
			playerShape.setLimitDay(playerShape.getLimitDay() + paramInfo.getValue());
		}
		
		// Only when no skin is in use does the new one become the used skin, and the dress suit in
		// use is pointed at it as well.
		if(playerShapeInfo.getUseShapeId() == 0){ //原使用形象为0，则设置使用该形象
			playerShapeInfo.setUseShapeId(playerShape.getShapeId());
			if(onlinePlayer != null && onlinePlayer.getLevel() >= getOpenLevel())
				playerShapeInfo.setShow(1);
			PlayerItemInfo playerItemInfo = playerItemService.getPlayerItemInfoByPlayer(playerId);
			playerItemInfo.getDressSuitInUse().setShapeId(playerShape.getShapeId());
			playerItemService.update(playerItemInfo);

		}
		
		shapeMap.put(playerShape.getShapeId(), playerShape);
		playerShapeInfo.setShapeMap(shapeMap);
		
		// The used shape skill is filled only once, from the first number in the passive skill
		// list of a permanent skin; a parse failure is logged and leaves it unset.
		if(playerShape.isPermanent() && playerShapeInfo.noneUsedShapeSkillId()){
			String [] skillList = ServiceUtils.getNumberList(shapeSkins.getPassiveSkill().trim());
			if(skillList.length > 0 && StringUtils.isNotEmpty(skillList[0])){
				try {
					playerShapeInfo.setUsedShapeSkillId(Integer.parseInt(skillList[0]));
				} catch (Exception e) {
					log.error("皮肤配置错误"+shapeSkins.getId(), e);
				}
			}
		}
		
		// The record is persisted before the game log and the notifications, so what is sent
		// matches what is stored.
		updatePlayerShapeInfo(playerShapeInfo);

		GameLogService.addShape(playerId, shapeSkins.getId(), item.getId(), origin);
		if(onlinePlayer != null){
			playerService.sendPlayerInfo(onlinePlayer);
			sendPlayerShapeInfo(onlinePlayer);
			// Only permanent skins change fight power, fetter tasks and the shape skill list; a
			// timed skin just refreshes the info messages.
			if(playerShape.isPermanent()){
				onlinePlayer.updateFight();
				//更新任务
				this.checkShapeFetterTask(playerId);
				skillService.sendShapeSkillList(onlinePlayer);
			}
			// The couple's online player, if any, also gets refreshed player info.
			WorldPlayer op = playerService.getOnlinePlayer(onlinePlayer.getPlayer().getCoupleId());
			if(op != null)
				playerService.sendPlayerInfo(op);
		}
	}
	
	@Override
	public void checkShapeFetterTask(int playerId){
		// Collects the permanently owned ids, widened along upgrade chains, and tests each fetter
		// against them and the player's gender; the matching fetter ids go to the task service.
		List<Integer> permenetShapes = new ArrayList<Integer>();
		PlayerShapeInfo playerShapeInfo = getPlayerShapeInfo(playerId);
		permenetShapes.addAll(getAllShapeId(playerShapeInfo));
		//更新任务
		WorldPlayer wPlayer =  ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId);
		List<Integer> matches =new ArrayList<>();
		for(ShapeFetter shapeFetter:getAllShapeFetters()){
			if(shapeFetter.isMatch(permenetShapes,wPlayer.isBoy())){
				matches.add(shapeFetter.getId());
			}
		}
		ServiceManager.getManager().getTaskService().shapeFetterTask(playerShapeInfo.getPlayerId(), matches);
	}
	
	/***
	 * 找到所有永久的皮肤id
	 * @param playerShapeInfo
	 * @return
	 */
	public Set<Integer> getAllShapeId(PlayerShapeInfo playerShapeInfo){
		Map<Integer, PlayerShape> shapeMap = playerShapeInfo.getShapeMap();
		Set<Integer> permenetShapes = new HashSet<Integer>();
		try {
			List<ShapeSkins> all = cacheService.getAll(ShapeSkins.class);
			for(ShapeSkins ss:all){
				// A configured skin counts as owned when the player holds it permanently, or when
				// a later skin along its nextId chain is held permanently. For example, with A→B→C
				// and C permanent, the set is {A, B, C}.
				if(shapeMap.containsKey(ss.getId()) && shapeMap.get(ss.getId()).isPermanent()){
					permenetShapes.add(ss.getId());
				}else if(ss.getNextId()!=-1){
					//如果未直接找到则往前找
					ShapeSkins nextSS = null;
					nextSS = (ShapeSkins) cacheService.getBean(ShapeSkins.class, ss.getNextId());
					// The walk stops at the first chain entry found in the map, whether or not it
					// is permanent, after 100 steps, or at a nextId of -1.
					for(int n=0;n<100 && nextSS !=null;n++){
						if(shapeMap.containsKey(nextSS.getId())){
							if(shapeMap.get(nextSS.getId()).isPermanent()){
								permenetShapes.add(ss.getId());
							}
							break;
						}else if(nextSS.getNextId()!=-1){
							nextSS = (ShapeSkins) cacheService.getBean(ShapeSkins.class, nextSS.getNextId());
						}else{
							nextSS = null;
						}
					}
				}
			}
		} catch (Throwable e) {
			// An exception part-way through returns whatever ids were collected so far.
			e.printStackTrace();
		}		
		return permenetShapes;
	}
	
	@Override
	public void checkShap(PlayerShapeInfo playerShapeInfo) {
		// Ids are gathered first and removed after the scan, so the map is not changed while its
		// entry set is being iterated.
		Set<Integer> removeShapeSet = new HashSet<Integer>();
		Map<Integer, PlayerShape> shapeMap = playerShapeInfo.getShapeMap();
		//检查形象是否过期
		for (Map.Entry<Integer, PlayerShape> entry : shapeMap.entrySet()) {
			PlayerShape playerShape = entry.getValue();
			int checkLimitDay = checkLimitDay(playerShape);
			// Permanent skins return -1 and are therefore never removed here.
			if(checkLimitDay == 0) //失效
				removeShapeSet.add(entry.getKey());
		}
		//移除过期了
		for (int shapeId : removeShapeSet) 
			shapeMap.remove(shapeId);
		playerShapeInfo.setShapeMap(shapeMap);
		//检查使用中的形象是否过期
		if(playerShapeInfo.getUseShapeId() != 0 && !shapeMap.containsKey(playerShapeInfo.getUseShapeId())){
			playerShapeInfo.setUseShapeId(0);
			//如果是在线用户就发送玩家信息
			PlayerService playerService = ServiceManager.getManager().getPlayerService();
			WorldPlayer onlinePlayer = playerService.getOnlinePlayer(playerShapeInfo.getPlayerId());
			if(onlinePlayer != null)
				playerService.sendPlayerInfo(onlinePlayer);
		}
		updatePlayerShapeInfo(playerShapeInfo);
	}

	/**
	 * 检查剩余时间
	 * @param playerShape
	 * @return
	 */
	@Override
	public int checkLimitDay(PlayerShape playerShape) {
		if(playerShape.getLimitDay() < 0) //形象到期时间为负数，代表永久
			return -1;
		Date createTime = playerShape.getCreateTime();
		Calendar instance = Calendar.getInstance();
		instance.setTime(createTime);
		// limitDay is counted in minutes from createTime, and the result is in seconds. For
		// example, created at 10:00 with limit 90, expiry is 11:30, and at 11:00 the method
		// returns 1800.
		instance.add(Calendar.MINUTE, playerShape.getLimitDay());
		Date time = instance.getTime();
		Date nowTime = new Date();
		if(nowTime.before(time)){
			int remainTime = (int) ((time.getTime() - nowTime.getTime()) / 1000);
			// Integer division yields 0 when less than a second remains, so that case counts as
			// expired too.
			if(remainTime <= 0)
				return 0;
			return remainTime;
		}
		return 0;
	}

	
	@Override
	public void addExp(PlayerShapeInfo playerShapeInfo, ShapeSkins shapeSkins) {
		try {
			// The experience is added first, then the level loop spends it. The level config is
			// keyed by the current level, and its exp is the cost to leave that level.
			playerShapeInfo.setShapeExp(playerShapeInfo.getShapeExp() + shapeSkins.getShapeExp());
			//判断形象是否升级
			int i = 0;
			ShapeLevel shapeLevel = (ShapeLevel) cacheService.getBean(ShapeLevel.class, playerShapeInfo.getShapeLeve());
			boolean flag=false;
			// At most 30 level-ups happen per call; the loop also ends when the next level has no
			// config. For example, at level 1 needing 100, with 80 plus 50 gained, the result is
			// level 2 with 30 left.
			while (i < 30 && shapeLevel != null) {
				i++;
				if (shapeLevel.getExp() <= playerShapeInfo.getShapeExp()) {
					flag=true;
					//升级了
					playerShapeInfo.setShapeExp(playerShapeInfo.getShapeExp() - shapeLevel.getExp());
					playerShapeInfo.setShapeLeve(playerShapeInfo.getShapeLeve() + 1);
					shapeLevel = (ShapeLevel) cacheService.getBean(ShapeLevel.class, playerShapeInfo.getShapeLeve());
				} else {
					shapeLevel = null;
				}
			}
			
			// Fight power is recalculated only for an online player, and only if at least one
			// level was gained. This method does not persist the record itself.
			PlayerService playerService = ServiceManager.getManager().getPlayerService();
			WorldPlayer onlinePlayer = playerService.getOnlinePlayer(playerShapeInfo.getPlayerId());
			if(onlinePlayer != null) {
				if(flag) {
					onlinePlayer.updateFight();
					
				}
			}
		} catch (Throwable e) {
			log.error(e,e);
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean isCanAdd(int playerId, Item item) {
		PlayerShapeInfo playerShapeInfo = getPlayerShapeInfo(playerId);
		
		List<ServiceUtils.ParamInfo> propertyList = item.getPropertyList();
		if(propertyList == null || propertyList.size() < 1)
			return false;
		ServiceUtils.ParamInfo paramInfo = propertyList.get(0);
		// 获取皮肤配置信息
		ShapeSkins shapeSkins = null;
		try {
			shapeSkins = (ShapeSkins) cacheService.getBean(ShapeSkins.class, paramInfo.getKey());
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if(shapeSkins == null)
			return false;
		Map<Integer, PlayerShape> shapeMap =playerShapeInfo.getShapeMap(); 
		// An unowned skin is refused when any later skin along its nextId chain, up to 100 steps,
		// is already owned.
		if(!shapeMap.containsKey(shapeSkins.getId())){
			final boolean flag = true;
			for(int i = 0;i < 100;i++) {
				if(shapeSkins != null) {
					if(shapeMap.containsKey(shapeSkins.getNextId()))
						return false;
					else {
						try {
							shapeSkins = (ShapeSkins) cacheService.getBean(ShapeSkins.class, shapeSkins.getNextId());
						} catch (Throwable e) {
							e.printStackTrace();
							return false;
						}
					}
				} else
					break;
			}
			return flag;
		} else {
			PlayerShape playerShape = shapeMap.get(shapeSkins.getId());
			// For a skin already owned, adding is allowed only when it is timed with time on it; a
			// permanent skin (-1) or a limit of 0 returns false.
			return playerShape.getLimitDay() > 0;
		}
	}
	@Override
	public Map<Integer,Integer> getProperty(int playerId) {
		Map<Integer,Integer> propertyMap=new HashMap<>();
		PlayerShapeInfo playerShapeInfo = getPlayerShapeInfo(playerId);
		try {
			// Stats come from the current level's config. The result is an empty map when that
			// config is missing or the lookup fails, and a repeated key keeps its last value.
			ShapeLevel shapeLevel = (ShapeLevel) cacheService.getBean(ShapeLevel.class, playerShapeInfo.getShapeLeve());
			if (shapeLevel == null)
				return propertyMap;
			List<ServiceUtils.ParamInfo> propertyList = shapeLevel.getPropertyList();
			for(ServiceUtils.ParamInfo paramInfo:propertyList){
				propertyMap.put(paramInfo.getKey(), paramInfo.getValue());
			}
			return propertyMap;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return propertyMap;
	}

	@Override
	public int getShapeSkill(int playerId) {
		PlayerShapeInfo playerShapeInfo = getPlayerShapeInfo(playerId);
		return playerShapeInfo.getUsedShapeSkillId();
	}
	
	@Override
	public int getBodyId(Player player) {
		//形象
		int bId = player.getBodyId();
		PlayerShapeInfo playerShapeInfo = ServiceManager.getManager().getShapeService().getPlayerShapeInfo(player.getId());
		int useShapeId = playerShapeInfo.getUseShapeId();
		if(useShapeId != 0){ //为使用形象
			ShapeSkins shapeSkins = null;
			try {
				shapeSkins = (ShapeSkins) cacheService.getBean(ShapeSkins.class, useShapeId);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			if(shapeSkins == null){ //没有该形象配置
				// The used id is cleared only on this in-memory record when the skin has no
				// config.
				playerShapeInfo.setUseShapeId(0);
			} else {
				// A negative body id marks a skin; for example, used skin 305 with show set to 1
				// gives -305. Otherwise the player's own body id is returned.
				if(playerShapeInfo.getShow() == 1)
					bId = 0 - useShapeId;
			}
		}
		return bId;
	}

	@Override
	public void updatePlayerShapeInfo(PlayerShapeInfo playerShapeInfo) {
		try {
			cacheService.update(playerShapeInfo);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public Map<Integer, Integer> getShapeFetterProperty(int playerId,boolean isBoy) {
		Map<Integer, Integer> props = new HashMap<>();
		PlayerShapeInfo playerShapeInfo = getPlayerShapeInfo(playerId);
		List<Integer> permenetShapes = new ArrayList<Integer>();
		permenetShapes.addAll(getAllShapeId(playerShapeInfo));
		List<String> matches =new LinkedList<>();
		for(ShapeFetter shapeFetter:getAllShapeFetters()){
			if(shapeFetter.isMatch(permenetShapes, isBoy)){
				matches.add(String.valueOf(shapeFetter.getId()));
				for(ServiceUtils.ParamInfo paramInfo:shapeFetter.getPropertyList()){
					// Values from all matched fetters are summed per key; for example, two fetters
					// each giving key 1 a value of 50 yield 100.
					props.merge(paramInfo.getKey(),paramInfo.getValue(),(x,y)->x+y);
				}
			}
		}
		return props;
	}

	@Override
	public List<ShapeFetter> getAllShapeFetters() {
		List<ShapeFetter> shapeFetters = null;
		try {
			shapeFetters = cacheService.getAll(ShapeFetter.class);
		} catch (Throwable e) {
			log.error("",e);
			// An empty list on failure lets callers iterate without a null check.
			shapeFetters = new ArrayList<ShapeFetter>();
		}
		return shapeFetters;
	}

	@Override
	public List<ShapeSkins> getAllShapeSkins(){
		try{
			return cacheService.getAll(ShapeSkins.class);
		}catch (Throwable e){
			log.error("",e);
		}
		return  new ArrayList<>();
	}

	@Override
	public List<ShapeLevel> getAllShapeLevel(){
		try{
			return cacheService.getAll(ShapeLevel.class);
		}catch (Throwable e){
			log.error("",e);
		}
		return  new ArrayList<>();
	}

	@Override
	public void resumeShapeLevel(WorldPlayer wPlayer) {
		// expMap maps each skin id to its experience, and relationMap maps nextId back to the skin
		// that leads to it, so chains can be walked toward their start.
		Map<Integer,Integer> expMap=new HashMap<>();
		Map<Integer,Integer> relationMap=new HashMap<>();
		List<ShapeSkins> shapeSkinsList=this.getAllShapeSkins();
		for(ShapeSkins shapeSkins:shapeSkinsList){
			Integer id=shapeSkins.getId();
			Integer exp=shapeSkins.getShapeExp();
			Integer next=shapeSkins.getNextId();
			expMap.put(id, exp);
			if(next.intValue()!=-1) {
				relationMap.put(next, id);
			}
		}
		PlayerShapeInfo playerShapeInfo=getPlayerShapeInfo(wPlayer.getId());
		int totalExp=0;
		for (PlayerShape playerShape:playerShapeInfo.getShapeMap().values()) {
			if(playerShape.isPermanent()){
				// Each permanent skin contributes its own experience plus that of every earlier
				// skin in its chain; for example, with A(10)→B(20)→C(30) and C owned, the total is
				// 60.
				totalExp+=this.calcTotalExp4ShapeSkin(expMap, relationMap, playerShape.getShapeId());
			}
		}
		List<ShapeLevel> shapeLevels=this.getAllShapeLevel();
		// Levels are consumed in id order, each subtracting its exp from the total. For example,
		// 60 against costs of 50 and 100 gives level 1 with 10 experience left.
		shapeLevels.sort(Comparator.comparingInt(BaseBean::getId));
		int newLevel;
		newLevel=0;
		for(ShapeLevel shapeLevel:shapeLevels){
			if(totalExp<shapeLevel.getExp()){
				break;
			}else{
				totalExp-=shapeLevel.getExp();
				newLevel++;
			}
		}
		int beforeLvel=playerShapeInfo.getShapeLeve();
		playerShapeInfo.setShapeLeve(newLevel);
		playerShapeInfo.setShapeExp(totalExp);
		this.updatePlayerShapeInfo(playerShapeInfo);
		// The recomputed level and leftover experience replace the stored ones, and fight power is
		// refreshed only if the level changed.
		if(newLevel!=beforeLvel){
			wPlayer.updateFight();
		}
	}
	private int calcTotalExp4ShapeSkin(Map<Integer,Integer> expMap,Map<Integer,Integer> relationMap,Integer id){
		if(id==null){
			return 0;
		}
		// The recursion ends at the start of a chain, where relationMap has no predecessor and
		// yields null.
		return expMap.get(id)+this.calcTotalExp4ShapeSkin(expMap,relationMap,relationMap.get(id));
	}

}
