/*
 * Keeps each player's active buffs in one cached PlayerBuff record and turns them into attribute
 * bonuses. Adding a buff copies its config from the buff service into a PlayerBuffInfo with an end
 * time and appends it. Removing drops every entry with the same id or the same buff type. Both
 * save the record and, by default, make the player recalculate fight stats. getBuffAddition prunes
 * expired entries, keeps the highest-level buff of each type, and sums the fixed or percentage
 * attribute values of their effects into a map keyed by attribute number.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.battle.EffectInfo;
import com.privelix.empire.world.bean.Buff;
import com.privelix.empire.world.bean.Effect;
import com.privelix.empire.world.bean.PlayerBuff;
import com.privelix.empire.world.buff.PlayerBuffInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IBuffService;
import com.privelix.empire.world.server.service.base.IEffectService;
import com.privelix.empire.world.server.service.base.IPlayerBuffService;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * Buff数据服务层实现类
 */
@Service("com.privelix.empire.world.server.service.base.impl.PlayerBuffService")
public class PlayerBuffService implements IPlayerBuffService {

	private Logger log = Logger.getLogger(PlayerBuffService.class);
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.EffectService")
	IEffectService effectService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.BuffService")
	IBuffService buffService;

	/**
	 * Creates and stores an empty record the first time a player is looked up, so a successful
	 * call gives a record to add to. If the cache throws, the error is logged and whatever was
	 * assigned so far is returned, which may be null.
	 */
	@Override
	public PlayerBuff getPlayerBuff(int playerId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("playerId", playerId);
		PlayerBuff playerBuff = null;
		try {
			playerBuff = cacheService.getBean(PlayerBuff.class, params);
			if (null == playerBuff) {
				playerBuff = new PlayerBuff();
				playerBuff.setPlayerId(playerId);
				playerBuff = (PlayerBuff) cacheService.addBeanByPlayerOnly(playerBuff, playerId);
			}
		} catch (Throwable e) {
			log.error("", e);
		}
		return playerBuff;
	}

	@Override
	public void addBuff(WorldPlayer player, int buffId) {
		addBuff(player, buffId, true);
	}
	
	@Override
	public void addBuff(WorldPlayer player, int buffId, boolean updateFight) {
		// The record is fetched before the buff id is checked, so an unknown id still creates the
		// player's empty record and then returns without saving or recalculating.
		PlayerBuff playerBuff = getPlayerBuff(player.getId());
		Buff buff = buffService.getBuffById(buffId);
		if (null == buff) {
			return;
		}
		PlayerBuffInfo buffInfo = new PlayerBuffInfo();
		buffInfo.setBuffId(buffId);
		buffInfo.setEffectId(buff.getEffectId());
		buffInfo.setBuffType(buff.getBuffType());
		buffInfo.setBuffLevel(buff.getBuffLevel());
		// A positive duration counts minutes from now, so 30 gives now plus 1,800,000 ms. Zero or
		// a negative value is stored as the end time itself, and getBuffAddition never expires an
		// end time that is not positive.
		if (buff.getDuration() > 0) {
			// The duration is multiplied as a long, so large minute values do not overflow.
			buffInfo.setEndTime(System.currentTimeMillis() + buff.getDuration() * 60L * 1000);
		} else {
			buffInfo.setEndTime(buff.getDuration());
		}
		playerBuff.getPbfList().add(buffInfo);
		try {
			cacheService.update(playerBuff);
		} catch (Throwable e) {
			log.error("", e);
		}
		 
		// With updateFight false, fight stats are not recalculated here and the caller must do it.
		if (updateFight) {
			player.updateFight();
		}
	}

	@Override
	public void remBuff(WorldPlayer player, int buffId) {
		remBuff(player, buffId, true);
	}
	@Override
	public void remBuff(WorldPlayer player, int buffId, boolean updateFight) {
		try {
			Buff buff = buffService.getBuffById(buffId);
			PlayerBuff playerBuff = getPlayerBuff(player.getId());
			// Walks from the end so that removing an entry does not shift the ones not yet
			// visited. When the buff id is unknown, only entries with the same id match.
			for (int i = playerBuff.getPbfList().size() - 1; i >= 0; i--) {
				PlayerBuffInfo buffInfo = playerBuff.getPbfList().get(i);
				if (buffId == buffInfo.getBuffId() || (null != buff && buffInfo.getBuffType() == buff.getBuffType())) {
					// 同Id不能叠加，同Type只能叠加一个buff效果，不管Level，也就是说只能替换
					playerBuff.getPbfList().remove(buffInfo);
				}
			}
			try {
				cacheService.update(playerBuff);
			} catch (Throwable e) {
				log.error("", e);
			}
			if (updateFight) {
				player.updateFight();
			}
		} catch (Exception e) {
			log.error("", e);
		}
	}

	@Override
	public Map<Integer, Integer> getBuffAddition(WorldPlayer player) {
		PlayerBuff playerBuff = getPlayerBuff(player.getId());
		Map<Integer, PlayerBuffInfo> typeToInfo = new HashMap<Integer, PlayerBuffInfo>();
		// Expired entries are removed and the record is saved once per removal. Among live entries
		// of a type, a strictly higher level replaces the kept one, so on equal levels the entry
		// nearest the end of the list wins.
		for (int i = playerBuff.getPbfList().size() - 1; i >= 0; i--) {
			PlayerBuffInfo buffInfo = playerBuff.getPbfList().get(i);
			if (buffInfo.getEndTime() > 0 && buffInfo.getEndTime() <= System.currentTimeMillis()) {
				playerBuff.getPbfList().remove(buffInfo);
				try {
					cacheService.update(playerBuff);
				} catch (Throwable e) {
					log.error("", e);
				}
				continue;
			}
			if (!typeToInfo.containsKey(buffInfo.getBuffType())) {
				typeToInfo.put(buffInfo.getBuffType(), buffInfo);
			} else if (typeToInfo.get(buffInfo.getBuffType()).getBuffLevel() < buffInfo.getBuffLevel()) {
				typeToInfo.put(buffInfo.getBuffType(), buffInfo);
			}
		}
		Map<Integer, Integer> valueMap = new HashMap<Integer, Integer>();
		// Example: kept buffs of two types whose effects add 50 and 20 to attribute 3 give
		// valueMap {3=70}. Effects missing from the effect service, and effect entries of any type
		// but 1, add nothing.
		for (PlayerBuffInfo buff : typeToInfo.values()) {
			Effect effect = effectService.getEffectById(buff.getEffectId());
			if (effect == null) {
				continue;
			}
			for (EffectInfo eInfo : effect.getEffectList()) {
				switch (eInfo.getType()) {
				case 1:
					// 属性加成
					Map<Integer, Integer> map = new HashMap<Integer, Integer>();
					changeAttributes(player, eInfo, map);
					for (Map.Entry<Integer, Integer> element : map.entrySet()) {
						int value = valueMap.containsKey(element.getKey()) ? valueMap.get(element.getKey()) + element.getValue()
								: element.getValue();
						valueMap.put(element.getKey(), value);
					}
					break;
				default:
					break;
				}
			}
		}
		return valueMap;
	}

	/**
	 * Fills valueMap with one entry for the effect. Subtype 1 puts parameter 1 as a fixed value
	 * under attribute key parameter 0, for keys 1 to 20. Subtype 2 takes that percentage of the
	 * player's value from getMaxHP, getAttack and the like, for keys 1, 3, 4, 5, 7, 9, 10, 11, 12,
	 * 13, 19 and 20. Other subtypes and keys leave the map empty.
	 */
	private void changeAttributes(WorldPlayer player, EffectInfo effect, Map<Integer, Integer> valueMap) {
		// 属性变化
		if (effect.getSubtype() == 1) {
			// 属性固定增值
			switch (effect.getParameters()[0]) {
			case 1:
				valueMap.put(1, effect.getParameters()[1]);
				break;
			case 2:
				valueMap.put(2, effect.getParameters()[1]);
				break;
			case 3:
				valueMap.put(3, effect.getParameters()[1]);
				break;
			case 4:
				valueMap.put(4, effect.getParameters()[1]);
				break;
			case 5:
				valueMap.put(5, effect.getParameters()[1]);
				break;
			case 6:
				valueMap.put(6, effect.getParameters()[1]);
				break;
			case 7:
				valueMap.put(7, effect.getParameters()[1]);
				break;
			case 8:
				valueMap.put(8, effect.getParameters()[1]);
				break;
			case 9:
				valueMap.put(9, effect.getParameters()[1]);
				break;
			case 10:
				valueMap.put(10, effect.getParameters()[1]);
				break;
			case 11:
				valueMap.put(11, effect.getParameters()[1]);
				break;
			case 12:
				valueMap.put(12, effect.getParameters()[1]);
				break;
			case 13:
				valueMap.put(13, effect.getParameters()[1]);
				break;
			case 14:
				valueMap.put(14, effect.getParameters()[1]);
				break;
			case 15:
				valueMap.put(15, effect.getParameters()[1]);
				break;
			case 16:
				valueMap.put(16, effect.getParameters()[1]);
				break;
			case 17:
				valueMap.put(17, effect.getParameters()[1]);
				break;
			case 18:
				valueMap.put(18, effect.getParameters()[1]);
				break;
			case 19:
				valueMap.put(19, effect.getParameters()[1]);
				break;
			case 20:
				valueMap.put(20, effect.getParameters()[1]);
				break;
			default:
				break;
			}
		} else if (effect.getSubtype() == 2) {
			// 属性百分比增值
			switch (effect.getParameters()[0]) {
			case 1:
				int baseValue = player.getMaxHP();
				// The product and the division are done in int arithmetic before Math.ceil, so a
				// max HP of 155 at 10 percent gives 1550 / 100 = 15.
				valueMap.put(1, (int) Math.ceil(baseValue * effect.getParameters()[1] / 100));
				break;
			case 3:
				baseValue = player.getAttack();
				valueMap.put(3, (int) Math.ceil(baseValue * effect.getParameters()[1] / 100));
				break;
			case 4:
				baseValue = player.getDefend();
				valueMap.put(4, (int) Math.ceil(baseValue * effect.getParameters()[1] / 100));
				break;
			case 5:
				baseValue = player.getCrit();
				valueMap.put(5, (int) Math.ceil(baseValue * effect.getParameters()[1] / 100));
				break;
			case 7:
				baseValue = player.getReduceCrit();
				valueMap.put(7, (int) Math.ceil(baseValue * effect.getParameters()[1] / 100));
				break;
			case 9:
				baseValue = player.getPhysique();
				valueMap.put(9, (int) Math.ceil(baseValue * effect.getParameters()[1] / 100));
				break;
			case 10:
				baseValue = player.getPower();
				valueMap.put(10, (int) Math.ceil(baseValue * effect.getParameters()[1] / 100));
				break;
			case 11:
				baseValue = player.getArmor();
				valueMap.put(11, (int) Math.ceil(baseValue * effect.getParameters()[1] / 100));
				break;
			case 12:
				baseValue = player.getAgility();
				valueMap.put(12, (int) Math.ceil(baseValue * effect.getParameters()[1] / 100));
				break;
			case 13:
				baseValue = player.getLuck();
				valueMap.put(13, (int) Math.ceil(baseValue * effect.getParameters()[1] / 100));
				break;
			case 19:
				baseValue = player.getWreckDefense();
				valueMap.put(19, (int) Math.ceil(baseValue * effect.getParameters()[1] / 100));
				break;
			case 20:
				baseValue = player.getInjuryFree();
				valueMap.put(20, (int) Math.ceil(baseValue * effect.getParameters()[1] / 100));
				break;
			default:
				break;
			}
		}
	}
}
