/*
 * Manages a player's star-soul progression: a configured chain of StarSoul steps ordered by star
 * and by soul within each star, which players unlock one at a time by spending two tracked
 * balances, siglevalue and teamvalue. initStarInfo scans the configuration once into maxstarid and
 * maxsoulMap; getPreStar and getNextStar read that map, so it must run before any activation or
 * red-dot check. Each player's progress is a cached PlayerStarSoul whose list of activated
 * StarSoulObject ids drives the attribute totals, the fighting value and the red dot that signals
 * whether the next step is affordable.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.starsoul.ActivityStar;
import com.privelix.empire.protocol.data.starsoul.ActivityStarOK;
import com.privelix.empire.protocol.data.starsoul.GetStarListOK;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerMap;
import com.privelix.empire.world.bean.PlayerStarSoul;
import com.privelix.empire.world.bean.StarSoul;
import com.privelix.empire.world.bean.StarSoulObject;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;
import com.privelix.empire.world.server.service.base.IStarsoulService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.protocol.exception.ProtocolException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.StarsoulService")
public class StarsoulService implements IStarsoulService {
    Logger log = Logger.getLogger(StarsoulService.class);
    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    ICacheService cacheService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
    IOperationParamService operationParamService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerRedDotService")
    IPlayerRedDotService playerRedDotService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
    IPlayerItemService playerItemService;

    /**
     * Highest star number found by initStarInfo; stays 0 until initStarInfo has run.
     */
    private int maxstarid = 0;
    /**
     * Maps each star to its highest soul number, so a star's last step is known without scanning
     * the configuration again; null until initStarInfo completes.
     */
    private Map<Integer, Integer> maxsoulMap = null;

    /**
     * Builds both lookups in locals and assigns the fields only after the full scan, so a failure
     * partway leaves the previous values in place. Example: rows (1,1), (1,2), (1,3), (2,1) give
     * maxstarid 2 and maxsoulMap {1:3, 2:1}.
     */
    @Override
    public void initStarInfo() {
        try {
            int maxstar = 0;
            Map<Integer, Integer> maxsoul = new HashMap<Integer, Integer>();
            List<StarSoul> list = cacheService.getAll(StarSoul.class);
            for (StarSoul ss : list) {
                if (ss.getStar() > maxstar) {
                    maxstar = ss.getStar();
                }
                Integer max = maxsoul.get(ss.getStar());
                if (max == null) {
                    maxsoul.put(ss.getStar(), ss.getStarSoul());
                } else {
                    if (ss.getStarSoul() > max) {
                        maxsoul.put(ss.getStar(), ss.getStarSoul());
                    }
                }
            }
            maxstarid = maxstar;
            maxsoulMap = maxsoul;
        } catch (Throwable e) {
            log.error("", e);
        }
    }

    /**
     * Returns the cached record, creating and caching one on first access with balances taken from
     * the player's maps. On an exception it logs and returns whatever pss holds, possibly null.
     */
    @Override
    public PlayerStarSoul getPlayerStarSoul(WorldPlayer player) {
        PlayerStarSoul pss = null;
        try {
            pss = cacheService.getBeanByPlayerId(PlayerStarSoul.class,
                player.getId());
            if (pss == null) {
                pss = new PlayerStarSoul();
                pss.setPlayerId(player.getId());
                cacTotalSoul(pss);
                pss = cacheService.addBeanByPlayerOnly(pss, player.getId());
            }
        } catch (Throwable e) {
            log.error("", e);
        }
        return pss;
    }

    /**
     * Totals the star counts of the player's map records. The list fetched with flag 1 feeds
     * siglevalue and the one fetched with 0 feeds teamvalue. It is called only when a fresh record
     * is created; after that the balances change through changeStarsoul.
     */
    private void cacTotalSoul(PlayerStarSoul pss) {

        List<PlayerMap> singleMapList = ServiceManager.getManager().getPlayerMapService().getPlayerMapList(pss.getPlayerId(), (byte) 1);
        List<PlayerMap> teamMapList = ServiceManager.getManager().getPlayerMapService().getPlayerMapList(pss.getPlayerId(), (byte) 0);
        int siglevalue = 0;
        for (PlayerMap pm : singleMapList) {
            siglevalue += pm.getStar();
        }
        int teamvalue = 0;
        for (PlayerMap pm : teamMapList) {
            teamvalue += pm.getStar();
        }

        pss.setSiglevalue(siglevalue);
        pss.setTeamvalue(teamvalue);
    }

    /**
     * Looks up the single configuration row matching both star and soul number; returns null when
     * none matches or the lookup throws.
     */
    private StarSoul getStarSoul(int star, int starsoul) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("star", star);
        param.put("starSoul", starsoul);
        try {
            return (StarSoul) cacheService.getBean(StarSoul.class, new Map[]{param});
        } catch (Throwable e) {
            log.error("", e);
        }
        return null;
    }

    /**
     * Finds the step that must already be active. Within a star it is the previous soul; for soul
     * 1 it is the last soul of the previous star, read from maxsoulMap. Example: (2,1) maps to (1,
     * maxsoulMap[1]), which is (1,3) with the map above.
     */
    private StarSoul getPreStar(int star, int starsoul) {
        if (starsoul == 1) {
            int prestar = star - 1;
            Integer maxsoul = maxsoulMap.get(prestar);
            return getStarSoul(prestar, maxsoul);
        } else {
            int presoul = starsoul - 1;
            return getStarSoul(star, presoul);
        }
    }

    /**
     * Works out the player's next step from the activated ids alone: first the highest active
     * star, then the highest soul within that star. Ids with no configuration row are ignored. The
     * local maxstarid is separate from the field of the same name.
     */
    private StarSoul getNextStar(PlayerStarSoul pss) {
        try {
            int maxstarid = 0;
            int maxsoulid = 0;
            for (StarSoulObject sso : pss.getSsoList()) {
                StarSoul currenss = cacheService.getBean(StarSoul.class, sso.getId());
                if (currenss != null) {
                    if (currenss.getStar() > maxstarid) {
                        maxstarid = currenss.getStar();
                    }
                }
            }
            for (StarSoulObject sso : pss.getSsoList()) {
                StarSoul currenss = cacheService.getBean(StarSoul.class, sso.getId());
                if (currenss != null) {
                    if (currenss.getStar() == maxstarid) {
                        if (currenss.getStarSoul() > maxsoulid) {
                            maxsoulid = currenss.getStarSoul();
                        }
                    }
                }
            }

            // With nothing active, the chain starts at star 1, soul 1.
            if (maxstarid == 0 && maxsoulid == 0) {
                return getStarSoul(1, 1);
            } else {
                // Once the current star's last soul is reached, the next step is soul 1 of the
                // following star. Example: active (1,1) to (1,3) with maxsoulMap[1] = 3 gives
                // (2,1); active (1,1) alone gives (1,2). Past the final step, getStarSoul finds no
                // row and the result is null.
                Integer maxsoul = maxsoulMap.get(maxstarid);
                if (maxsoulid >= maxsoul) {
                    int next = maxstarid + 1;
                    return getStarSoul(next, 1);
                } else {
                    int next = maxsoulid + 1;
                    return getStarSoul(maxstarid, next);
                }
            }

        } catch (Throwable e) {
            log.error("", e);
        }
        return null;
    }

    /**
     * Reports whether the next step is affordable from the two balances. Cost key 20 is checked
     * against siglevalue and key 21 against teamvalue. Unlike activityStarOk, any other cost key
     * does not block the result. A null next step, such as at the end of the chain, means no dot.
     */
    private boolean checkhasreddot(WorldPlayer worldPlayer, PlayerStarSoul pss) {
        StarSoul currenss = getNextStar(pss);
        if (currenss == null) {
            return false;
        }
        List<ServiceUtils.ParamInfo> costInfos = ServiceUtils.parseParam(currenss.getCost());
        for (ServiceUtils.ParamInfo costInfo : costInfos) {
            if (costInfo.getKey() == 20) {
                if (pss.getSiglevalue() < costInfo.getValue()) {
                    return false;
                }
            } else if (costInfo.getKey() == 21) {
                if (pss.getTeamvalue() < costInfo.getValue()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Fills the list reply from the player's record; the id order follows the order of activation.
     */
    @Override
    public void getStarListOk(GetStarListOK ok, WorldPlayer worldPlayer) {
        PlayerStarSoul pss = getPlayerStarSoul(worldPlayer);
        int size = pss.getSsoList().size();
        int[] idlist = new int[size];
        for (int i = 0; i < size; i++) {
            StarSoulObject sso = pss.getSsoList().get(i);
            idlist[i] = sso.getId();
        }
        ok.setIdlist(idlist);
        ok.setFight(pss.getFighting());
        ok.setSiglevalue(pss.getSiglevalue());
        ok.setTeamvalue(pss.getTeamvalue());
    }

    /**
     * Activates one step. The steps are: check the configuration, refuse a duplicate, require the
     * predecessor, check the balances, consume the costs, append the step, recompute fighting,
     * persist, fill the reply, and refresh the red dot. Every refusal throws ProtocolException
     * with codes 19 and 3 before anything is spent or changed. A non-positive id returns silently
     * and leaves the reply unset.
     */
    @Override
    public void activityStarOk(ActivityStarOK ok, WorldPlayer worldPlayer,
            ActivityStar info) throws Throwable {
        if (info.getId() <= 0) {
            return;
        }
        StarSoul currenss = cacheService.getBean(StarSoul.class, info.getId());
        if (currenss != null && currenss.getCost() != null
                && currenss.getCost().length() != 0) {
            PlayerStarSoul pss = getPlayerStarSoul(worldPlayer);
            boolean flag = false;
            // This loop has no break, so it scans the whole list; any match causes the duplicate
            // refusal.
            for (StarSoulObject sso : pss.getSsoList()) {
                if (sso.getId() == info.getId()) {
                    flag = true;
                }
            }
            if (flag) {
                ProtocolException exp = new ProtocolException(
                        GameMessageService.getGameMessage(
                                worldPlayer.getLanguage(), "STAR_CHONGFUJIHUO"),
                        0, worldPlayer.getClient().getSessionId(),
                        (byte) 19, (byte) 3);
                throw exp;
            }

            // every soul except the very first one requires its predecessor to be active
            if (currenss.getStar() != 1 || currenss.getStarSoul() != 1) {
                StarSoul pre = getPreStar(currenss.getStar(),
                        currenss.getStarSoul());
                if (pre == null) {
                    ProtocolException exp = new ProtocolException(
                            GameMessageService.getGameMessage(
                                    worldPlayer.getLanguage(),
                                    "FUND_CONFIGERROR"), 0,
                            worldPlayer.getClient().getSessionId(),
                            (byte) 19,
                            (byte) 3);
                    throw exp;
                } else {
                    flag = false;
                    for (StarSoulObject sso : pss.getSsoList()) {
                        if (sso.getId() == pre.getId()) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        ProtocolException exp = new ProtocolException(
                                GameMessageService.getGameMessage(
                                        worldPlayer.getLanguage(),
                                        "FUND_CONFIGERROR"), 0,
                                worldPlayer.getClient().getSessionId(),
                                (byte) 19,
                                (byte) 3);
                        throw exp;
                    }
                }
            }

            // Every cost entry must be satisfiable. Keys 20 and 21 are compared with the matching
            // balance, and any other key fails outright, so only these two item ids can be costs
            // here. The flag is reused from the earlier checks, so it is reset first.
            flag = false;
            List<ServiceUtils.ParamInfo> costInfos = ServiceUtils.parseParam(currenss
                    .getCost());
            for (ServiceUtils.ParamInfo costInfo : costInfos) {
                if (costInfo.getKey() == 20) {
                    if (pss.getSiglevalue() < costInfo.getValue()) {
                        flag = true;
                    }
                } else if (costInfo.getKey() == 21) {
                    if (pss.getTeamvalue() < costInfo.getValue()) {
                        flag = true;
                    }
                } else {
                    flag = true;
                }
            }
            if (flag) {
                ProtocolException exp = new ProtocolException(GameMessageService.getGameMessage(
                        worldPlayer.getLanguage(), "TRATE_ITEMENOUGH_MESSAGE"),
                        0, worldPlayer.getClient().getSessionId(),
                        (byte) 19, (byte) 3);
                throw exp;
            }

            // Costs are consumed only after all checks pass, so a refused activation spends
            // nothing.
            for (ServiceUtils.ParamInfo costInfo : costInfos) {
                playerItemService.usePlayerItemByItemId(worldPlayer,
                        costInfo.getKey(), costInfo.getValue(), 31002);
            }

            StarSoulObject newsso = new StarSoulObject();
            newsso.setId(currenss.getId());
            pss.getSsoList().add(newsso);

            // Fighting is derived from the summed attributes of all active steps, including the
            // one just added. Each property type becomes a placeholder key such as "{3}", with 0
            // when no step grants that type, and the formula result is rounded up.
            byte[] propertyType = ServiceManager.getManager().getOperationParamService().getPlayerProperty();
            Map<Integer, Integer> starAttribute = calStarAttribute(pss);
            Map<String, Double> param = new HashMap<String, Double>();
            for (byte type : propertyType) {
                Integer temValue = starAttribute.get((int) type);
                if (temValue == null) {
                    temValue = 0;
                }
                param.put("{" + type + "}", temValue.doubleValue());
            }
            pss.setFighting((int) Math.ceil(ServiceUtils.getFightResult(param)));

            // The appended step and new fighting value reach the cache only through this update.
            cacheService.update(pss);
            ok.setResult(1);
            ok.setId(currenss.getId());
            ok.setFight(pss.getFighting());
            ok.setSiglevalue(pss.getSiglevalue());
            ok.setTeamvalue(pss.getTeamvalue());
            worldPlayer.updateFight();

            // Re-evaluated after activation because the next step changed. The dot is added when
            // that step is affordable and removed otherwise.
            boolean has = checkhasreddot(worldPlayer, pss);
            if (has) {
                playerRedDotService.addRedDot(worldPlayer.getId(), PlayerRedDotService.REDDOTTYPE_119, (short) 1);
            } else {
                playerRedDotService.removeRedDot(worldPlayer.getId(), PlayerRedDotService.REDDOTTYPE_119);
            }
        } else {
            ProtocolException exp = new ProtocolException(
                    GameMessageService.getGameMessage(worldPlayer.getLanguage(),
                            "FUND_CONFIGERROR"), 0, worldPlayer.getClient()
                            .getSessionId(), (byte) 19,
                    (byte) 3);
            throw exp;
        }

    }

    /**
     * Recomputed from the active list on each call rather than stored.
     */
    @Override
    public Map<Integer, Integer> getStarAttribute(WorldPlayer worldPlayer) {
        PlayerStarSoul pss = getPlayerStarSoul(worldPlayer);
        return calStarAttribute(pss);
    }

    /**
     * Sums each step's parsed properties by type. Example: steps granting {1:10} and {1:5, 2:3}
     * give {1:15, 2:3}. Ids without configuration are skipped; an exception yields null instead of
     * a partial map.
     */
    private Map<Integer, Integer> calStarAttribute(PlayerStarSoul pss) {

        try {
            Map<Integer, Integer> starAttribute = new HashMap<Integer, Integer>();
            for (StarSoulObject sso : pss.getSsoList()) {
                StarSoul currenss = cacheService.getBean(StarSoul.class,
                        sso.getId());
                if (currenss != null) {
                    Map<Integer, Integer> map = ServiceUtils
                            .parseProperty(currenss.getProperty());
                    for (Integer key : map.keySet()) {
                        if (starAttribute.containsKey(key)) {
                            int value = map.get(key)
                                    + starAttribute.get(key);
                            starAttribute.put(key, value);
                        } else {
                            int value = map.get(key);
                            starAttribute.put(key, value);
                        }
                    }
                }
            }
            return starAttribute;
        } catch (Throwable e) {
            log.error("", e);
        }

        return null;
    }

    /**
     * Adjusts the balance tied to item id 20 (siglevalue) or 21 (teamvalue). op 1 adds num and op
     * 2 subtracts it, floored at 0; any other op or item id leaves the values unchanged but still
     * persists the record.
     */
    @Override
    public void changeStarsoul(WorldPlayer worldPlayer, Item item, int num, int op) {
        PlayerStarSoul pss = getPlayerStarSoul(worldPlayer);
        if (item.getId() == 20) {
            int value = pss.getSiglevalue();
            if (op == 1) {
                value += num;
            } else if (op == 2) {
                value -= num;
                if (value < 0) {
                    value = 0;
                }
            }
            pss.setSiglevalue(value);
        } else if (item.getId() == 21) {
            int value = pss.getTeamvalue();
            if (op == 1) {
                value += num;
            } else if (op == 2) {
                value -= num;
                if (value < 0) {
                    value = 0;
                }
            }

            pss.setTeamvalue(value);
        }
        try {
            cacheService.update(pss);
        } catch (Throwable e) {
            log.error("", e);
        }
        // Only gains can make the next step newly affordable, so only op 1 may add the dot; a loss
        // never removes it here.
        if (op == 1) {
            boolean has = checkhasreddot(worldPlayer, pss);
            if (has) {
                playerRedDotService.addRedDot(worldPlayer.getId(),
                        PlayerRedDotService.REDDOTTYPE_119, (short) 1);
            }
        }
    }
}
