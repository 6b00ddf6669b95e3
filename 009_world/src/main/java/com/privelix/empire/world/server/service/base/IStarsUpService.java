package com.privelix.empire.world.server.service.base;

import com.privelix.empire.protocol.data.forging.WeaponWashing;
import com.privelix.empire.protocol.data.forging.WeaponWashingOK;
import com.privelix.empire.world.bean.MosaicConfig;
import com.privelix.empire.world.bean.StarsUp;
import com.privelix.empire.world.bean.StarsUpgrade;
import com.privelix.empire.world.bean.StrengthenUp;
import com.privelix.empire.world.bean.StrengthenUpgrade;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.protocol.exception.ProtocolException;

import java.util.List;

/**
 * 强化升级配置
 * 
 * 
 */
public interface IStarsUpService {

	/**
	 * 查询指定id和类型的装备信息
	 * 
	 * @param id
	 * @param type
	 * @return
	 */
	public StarsUp getStarsUp(short id, byte type);

	/**
	 * 获得所有的装备信息
	 * 
	 * @return
	 */
	public List<StarsUp> getAllStarsUp();

	/**
	 * 查询指定类型和等级的强化装备
	 * 
	 * @param type
	 * @param level
	 * @return
	 */
	public StarsUpgrade getStarsUpgrade(byte type, short level);

	/**
	 * @return
	 */
	public List<StarsUpgrade> getAllStarsUpgrades();

	/**
	 * 获得升星配置
	 * 
	 * @param star
	 * @return
	 */
	public StrengthenUpgrade getStrengthenUpgrade(short star);

	/**
	 * 获得所有的升星配置
	 * 
	 * @return
	 */
	public List<StrengthenUpgrade> getAllStrengthenUpgrades();

	/**
	 * @param type
	 * @param star
	 * @return
	 */
	public StrengthenUp getStrengthenUp(byte type, short star);

	/**
	 * 获得所有升星配置
	 * 
	 * @return
	 */
	public List<StrengthenUp> getAllStrengthenUp();

	/**
	 * 查找一条特定镶嵌关系
	 * 
	 * @param mosaicId
	 * @return
	 */
	public MosaicConfig getMosaicConfig(short mosaicId);

	/**
	 * 查找所有镶嵌信息
	 * 
	 * @return
	 */
	public List<MosaicConfig> getAllMosaicConfigs();

	/**
	 * 洗炼装备技能
	 * 
	 * @param response
	 * @param wp
	 * @param weaponWashing
	 */
	public void weaponSkillWashing(WeaponWashingOK response, WorldPlayer wp, WeaponWashing weaponWashing) throws ProtocolException;

}
