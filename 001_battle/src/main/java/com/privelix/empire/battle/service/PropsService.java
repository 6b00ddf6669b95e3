/*
 * Loads item definitions from a JSON array, indexes them by id, and draws items at random by
 * weight. setPropsMap must succeed before any lookup or draw, since the list and map start null.
 * sendPropsByBattleTeam works out how many items a team should hold. It then fills the team's
 * props map, either with placeholder entries for channel 11 or with weighted draws limited by the
 * team's lowest player level, and sends the catch ids and item ids to each human player.
 */
package com.privelix.empire.battle.service;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.bean.Props;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.utils.JsonUtil;
import com.privelix.empire.battle.util.ServiceUtils;
import com.privelix.empire.protocol.data.props.SendPropsList;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class PropsService {

	private Logger log = Logger.getLogger(PropsService.class);

	/**
	 * Type codes compared with Props.getType(); type 1 is the pool drawn from for battle mode 6.
	 */
	public static int PROPS_TYPE_1 = 1;
	public static int PROPS_TYPE_2 = 2;
	/** 逃跑道具 */
	public static int PROPS_TYPE_3 = 3;

	/* 道具列表 */
	List<Props> list = null;
	/* id索引Map */
	Map<Integer, Props> propsMap = null;

	public Props getPropsById(int id) {
		return propsMap.get(id);
	}

	/**
	 * The new map and list are built in locals and both fields are swapped in only after every
	 * entry parses, so on failure the error is logged and the previous data stays. Duplicate ids
	 * keep the last entry in the map, while the list keeps all of them.
	 */
	public void setPropsMap(String baseData) {
		try {
			List<Map> propsList = (List<Map>) JsonUtil.readValue(baseData,
					List.class);
			Map<Integer, Props> propsMap = new HashMap<Integer, Props>();
			List<Props> list = new ArrayList<Props>();
			for (Map propsInfo : propsList) {

				Props props = JsonUtil.readValue(propsInfo, Props.class);
				propsMap.put(props.getId(), props);
				list.add(props);
			}

			this.propsMap = propsMap;
			this.list = list;
		} catch (InstantiationException e) {
			e.printStackTrace();
			log.error(e, e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			log.error(e, e);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			log.error(e, e);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			log.error(e, e);
		} catch (JsonParseException e) {
			e.printStackTrace();
			log.error(e, e);
		} catch (JsonMappingException e) {
			e.printStackTrace();
			log.error(e, e);
		} catch (IOException e) {
			e.printStackTrace();
			log.error(e, e);
		}
	}

	/**
	 * Draws up to num distinct items of the given type without replacement and returns their
	 * relation ids, not their own ids. Each round draws a number from 1 upward and walks the
	 * cumulative weights until the sum reaches it. For example, with weights 5, 3, 2 a draw of 7
	 * picks the second item (5 < 7 <= 8). The picked item and its weight leave the pool, so the
	 * result is shorter than num when the pool runs out.
	 */
	public List<Integer> getRandomPropsIdList(int type, int num) {

		Props props = null;
		List<Props> propsList = new ArrayList<Props>();
		int totalPrecent = 0;

		int size = list.size();

		for (int i = 0; i < size; i++) {
			props = list.get(i);
			if (props.getType() == type) {
				propsList.add(props);
				totalPrecent += props.getWeight();
			}
		}
		List<Integer> pids = new ArrayList<Integer>();
		while (pids.size() < num && !propsList.isEmpty()) {
			int random = ServiceUtils.getRandomNum(1, totalPrecent + 1);
			int precent = 0;
			for (Props temProps : propsList) {
				precent += temProps.getWeight();
				if (precent >= random) {
					pids.add(temProps.getRelationId());
					// The list is changed inside the for-each, so the break right after it keeps
					// the iterator from being advanced again.
					propsList.remove(temProps);
					totalPrecent -= temProps.getWeight();
					break;
				}
			}
		}
		return pids;
	}

	/**
	 * A single weighted draw over items of the given type whose grade is at most level, using the
	 * same cumulative walk as above; it returns the item's id, or 0 when nothing is picked.
	 */
	public int getRandomProps(int level, int type) {

		Props props = null;
		List<Props> propsList = new ArrayList<Props>();
		int totalPrecent = 0;

		int size = list.size();

		for (int i = 0; i < size; i++) {
			props = list.get(i);
			if (props.getType() == type && props.getGrade() <= level) {
				propsList.add(props);
				totalPrecent += props.getWeight();
			}
		}

		int random = ServiceUtils.getRandomNum(1, totalPrecent + 1);
		int precent = 0;
		for (Props temProps : propsList) {
			precent += temProps.getWeight();
			if (precent >= random) {
				return temProps.getId();
			}
		}

		return 0;
	}

	/**
	 * 通过玩家等级获得道具 系统会以玩家等级的最低级别来获得道具
	 * 
	 * @param battleTeam
	 */
	public void sendPropsByBattleTeam(BattleTeam battleTeam) {

		if (battleTeam == null) {
			return;
		}
		// dropNum stays 0 unless the team is in channel 11 or battle mode 6, and 0 ends the method
		// before anything is sent.
		int dropNum = 0;
		int type = 0;
		if (battleTeam.getBattleChannel() == 11) {
			// 有效时间
			long time = ServiceManager.getManager().getBattleAttributeService()
					.getEscapeItemRefreshTime();
			long nowTime = System.currentTimeMillis();
			// Channel 11 refills at most once per configured interval; the refresh time is stamped
			// before the drop, so later calls inside the interval return here.
			if (nowTime - battleTeam.getEscapeItemRefreshTime() < time) {
				return;
			}
			// 上一次刷道具时间
			battleTeam.setEscapeItemRefreshTime(nowTime);
			// 掉道具的数量
			dropNum = battleTeam.getEscapeItemRefreshNum();
			// 道具类型
			type = PROPS_TYPE_3;

		} else if (battleTeam.getBattleMode() == 6) {
			dropNum = 3;
			type = PROPS_TYPE_1;
		}

		if (dropNum == 0) {
			return;
		}
		// 如果当前已经存在道具 非逃跑频道或当前道具数已达到要掉的道具数时 不执行掉落逻辑
		if (!battleTeam.getPropsMap().isEmpty()) {
			if (battleTeam.getBattleChannel() != 11) {
				return;
			}

			if (battleTeam.getPropsMap().size() >= dropNum) {
				return;
			}
			// Only the shortfall is added; for example, a target of 3 with 1 item held adds 2.
			dropNum = dropNum - battleTeam.getPropsMap().size();
		}

		if (battleTeam.getBattleChannel() == 11) {
			for (int i = 0; i < dropNum; i++) {
				// Channel 11 entries carry item id 0; the key is the hash code of a fresh object
				// and serves only as the catch id sent to clients.
				battleTeam.getPropsMap().put(new Object().hashCode(), 0);
			}
		} else {
			// 获得最小等级
			int minLevel = getMinLevel(battleTeam);
			Integer id;
			int i = 0;
			// Stops after 10 draws even if the target is not reached, since draws that return 0 or
			// an id the team already holds are skipped. Each item id is keyed by
			// Integer.hashCode(), which is the value itself.
			while (battleTeam.getPropsMap().size() < dropNum && i < 10) {
				i++;
				id = getRandomProps(minLevel, type);

				if (id == 0 || battleTeam.getPropsMap().containsValue(id)) {
					continue;
				}
				battleTeam.getPropsMap().put(id.hashCode(), id);
			}
		}
		SendPropsList sendPropsList = new SendPropsList();
		// Catch ids and item ids go to clients as two separate arrays taken from the team's map.
		sendPropsList.setCatchId(ServiceUtils.getInts(battleTeam.getPropsMap()
				.keySet().toArray()));
		sendPropsList.setPropsId(ServiceUtils.getInts(battleTeam.getPropsMap()
				.values().toArray()));
		for (Combat player : battleTeam.getCombatList()) {
			// Robots and combatants without a player get no message.
			if (!player.isRobot() && player.getPlayer() != null) {
				player.getPlayer().sendData(sendPropsList);
			}
		}
	}

	/**
	 * Starts at 9999, so a team with no combatants yields 9999; every combatant needs a player,
	 * because getPlayer() is dereferenced without a check.
	 */
	private int getMinLevel(BattleTeam battleTeam) {
		int min = 9999;
		for (Combat player : battleTeam.getCombatList()) {
			min = min < player.getPlayer().getLevel() ? min : player.getPlayer()
					.getLevel();
		}
		return min;
	}

}
