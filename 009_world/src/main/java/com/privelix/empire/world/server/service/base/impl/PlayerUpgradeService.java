/*
 * Looks up per-level player upgrade rows through the cache service and derives a level's vigor and
 * required upgrade experience from them. Cache failures are logged and become null, and the two
 * derived getters fall back to fixed defaults when no row comes back.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.PlayerUpgrade;
import com.privelix.empire.world.server.service.base.IPlayerUpgradeService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.PlayerUpgradeService")
public class PlayerUpgradeService implements IPlayerUpgradeService
{
    // 记录日志
    private Logger log = Logger.getLogger(PlayerUpgradeService.class);
    
    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    ICacheService cacheService;
    
    @Override
    public PlayerUpgrade getPlayerUpgrade(short level)
    {
        Map<String, Object> param = new HashMap<String, Object>();
        // The level is boxed to a Short under the key "level", which the cache uses as the lookup
        // criterion.
        param.put("level", level);
        try
        {
            return cacheService.getBean(PlayerUpgrade.class, param);
        }
        catch (Throwable e)
        {
            // Any Throwable, including errors, is logged with an empty message and the method then
            // returns null.
            log.error("", e);
        }
        return null;
    }
    
    @Override
    public List<PlayerUpgrade> getAllPlayerUpgrades()
    {
        try
        {
            return cacheService.getAll(PlayerUpgrade.class);
        }
        catch (Throwable e)
        {
            log.error("", e);
        }
        // A failure yields null rather than an empty list, so callers must check for it.
        return null;
    }
    
    @Override
    public int getVigor(short level)
    {
        PlayerUpgrade playerUpgrade = getPlayerUpgrade(level);
        if (playerUpgrade != null)
        {
            return playerUpgrade.getVigor();
        }
        // A missing row or a cache failure gives 120 vigor.
        return 120;
    }
    
    @Override
    public int getUpgradeExp(short level)
    {
        PlayerUpgrade playerUpgrade = getPlayerUpgrade(level);
        if (playerUpgrade != null)
        {
            return playerUpgrade.getExp();
        }
        // A missing level reports 999999999 rather than zero.
        return 999999999;
    }
}
