package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.UpgradeAttributeInfo;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.Map;

/**
 * 增加神魂 附魂升级
 * 修炼
 * 还丹
 */
public interface IUpgradeAttribute {

    /**
     * Returns the stored upgrade attribute data for the player.
     */
    UpgradeAttributeInfo getPlayerUpgradeAttr(int playerId);

    /**
     * Loads the static upgrade attribute data; it must run before any per-player request.
     */
    void initUpgradAttrData();

    void requestUpgradeInfo(WorldPlayer worldPlayer);

    /**
     * Runs the random upgrade of the given type times times.
     */
    void requestUpgradeRandom(WorldPlayer worldPlayer, int type, int times);

    /**
     * Saves the changed upgrade attributes.
     */
    void update(UpgradeAttributeInfo upgradeAttr);

    /**
     * Sends the red-dot notice for upgrades that are available.
     */
    void sendRedDot(WorldPlayer worldPlayer);
    /**
     * 使用元气
     * @param playerId 玩家id
     * @param type 类型
     */
    void useVigor(int playerId, int type, WorldPlayer worldPlayer);
    /**
     * 元素之力
     * @param alldemand 使用体力的比例
     */
    void addAttrValue(int alldemand,WorldPlayer worldPlayer);
    /**
     * 属性加成
     * @param worldPlayer
     * @return
     */
    Map<Integer, Integer> getProperty(int worldPlayer);
    /**
     * 双修操作
     * @param worldPlayer
     * @param type
     */
	void shuangXiuAction(WorldPlayer worldPlayer, byte type);
    /**
     * Tells whether the upgrade feature is open for this player id.
     */
    boolean isOpen(int worldPlayere);
    /**
     * 双修操作
     * @param playerId
     * @param alldemand
     * @param i
     */
	void shuangXiuAddValue(int playerId, int alldemand, int i);
	/**
	 * 跨服双修异常关闭
	 * @param playerId
	 * @param alldemand
	 */
	void crossShuangXiuClose(int playerId, int alldemand);

	/**
	 * Sets the player's upgrade level directly to the given value.
	 */
	void modifyUpgradeLevel(int playerId, int level);
}
