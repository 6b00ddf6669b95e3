/*
 * Serves forging configuration rows, including star-up, upgrade, strengthen and mosaic tables, by
 * looking them up in the cache service with field-name/value maps. It also carries out weapon
 * skill washing. A washing request is checked against the weapon's pipe-separated skill list and
 * its locked grids, then the item costs are checked and spent. Next, randomWeapon rerolls every
 * unlocked opened grid by weighted draw from that grid's washing table, without repeating a skill
 * subtype. Finally the new list is saved on the item, the client and any room are updated, and
 * task progress and a game log entry are recorded.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.forging.WeaponWashing;
import com.privelix.empire.protocol.data.forging.WeaponWashingOK;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.MosaicConfig;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.bean.Skill;
import com.privelix.empire.world.bean.SkillWashing;
import com.privelix.empire.world.bean.StarsUp;
import com.privelix.empire.world.bean.StarsUpgrade;
import com.privelix.empire.world.bean.StrengthenUp;
import com.privelix.empire.world.bean.StrengthenUpgrade;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.ISkillService;
import com.privelix.empire.world.server.service.base.IStarsUpService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.protocol.exception.ProtocolException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.StarsUpService")
public class StarsUpService implements IStarsUpService {
    private static final Log log = LogFactory.getLog(StarsUpService.class);
    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    ICacheService cacheService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
    IPlayerItemService playerItemService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
    IOperationParamService operationParamService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.SkillService")
    ISkillService skillService;

    /**
     * 获取武器强化升星数据
     */
    @Override
    public StarsUp getStarsUp(short level, byte quality) {
        // The map keys must match the cached bean's field names. Any Throwable from the cache is
        // logged and turned into null, so callers cannot tell a failed lookup from a missing row.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("level", level);
        param.put("quality", quality);
        try {
            return cacheService.getBean(StarsUp.class, param);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    /**
     * 获取全部武器强化升星数据
     */
    @Override
    public List<StarsUp> getAllStarsUp() {
        // On failure this returns null, not an empty list. The other getAll methods below do the
        // same.
        try {
            return cacheService.getAll(StarsUp.class);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    /**
     * 获取武器突破升阶数据
     */
    @Override
    public StarsUpgrade getStarsUpgrade(byte quality, short level) {
        // The argument order here (quality, level) is the reverse of getStarsUp (level, quality),
        // but the keys built are the same.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("quality", quality);
        param.put("level", level);
        try {
            return cacheService.getBean(StarsUpgrade.class, param);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    /**
     * 获取全部武器突破升阶数据
     */
    @Override
    public List<StarsUpgrade> getAllStarsUpgrades() {
        try {
            return cacheService.getAll(StarsUpgrade.class);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    /**
     * 获取角色（武器）强化突破阶级数据
     */
    @Override
    public StrengthenUpgrade getStrengthenUpgrade(short level) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("level", level);
        try {
            return cacheService.getBean(StrengthenUpgrade.class, param);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    /**
     * 获取全部角色（武器）强化突破阶级数据
     */
    @Override
    public List<StrengthenUpgrade> getAllStrengthenUpgrades() {
        try {
            return cacheService.getAll(StrengthenUpgrade.class);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    /**
     * 获取角色（武器）强化升级表数据
     */
    @Override
    public StrengthenUp getStrengthenUp(byte quality, short level) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("quality", quality);
        param.put("level", level);
        try {
            return cacheService.getBean(StrengthenUp.class, param);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    /**
     * 获取全部角色（武器）强化升级表数据
     */
    @Override
    public List<StrengthenUp> getAllStrengthenUp() {
        try {
            return cacheService.getAll(StrengthenUp.class);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    /**
     * 获取镶嵌配置表数据
     */
    @Override
    public MosaicConfig getMosaicConfig(short stoneLevel) {
        Map<String, Object> param = new HashMap<String, Object>();
        // The stone level is looked up under the key "level".
        param.put("level", stoneLevel);
        try {
            return cacheService.getBean(MosaicConfig.class, param);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    /**
     * 获取全部镶嵌配置表数据
     */
    @Override
    public List<MosaicConfig> getAllMosaicConfigs() {
        try {
            return cacheService.getAll(MosaicConfig.class);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    /**
     * 武器技能洗练
     *
     * @param worldPlayer
     */
    @Override
    public void weaponSkillWashing(WeaponWashingOK ok, WorldPlayer worldPlayer, WeaponWashing info) throws ProtocolException {
        int playerItemId = info.getPlayerItemId();
        int[] lockgrid = info.getLockGrid();
        // Rejects a negative item id, a missing lock array, or more than five locks. Every
        // rejection in this method uses the same error codes (109, 15) and differs only in the
        // message key.
        if (playerItemId < 0 || lockgrid == null || lockgrid.length > 5) {
            throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "STAR_SOUL_PARAMETER_ERROR"), 0, worldPlayer.getClient().getSessionId(), (byte) 109, (byte) 15);
        }
        // 获取背包信息
        PlayerItemInfo pItemInfo = playerItemService.getPlayerItemInfoByPlayer(worldPlayer.getId());
        // 从背包获取武器实例
        PlayerItem playerItem = playerItemService.getPlayerItem(pItemInfo, playerItemId);
        if (playerItem == null) {
            throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "NOT_ENOUGH"), 0, worldPlayer.getClient().getSessionId(), (byte) 109, (byte) 15);
        }
        Item item = playerItem.getItem();
        if (!item.isWeapon()) {
            throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "STAR_SOUL_PARAMETER_ERROR"), 0, worldPlayer.getClient().getSessionId(), (byte) 109, (byte) 15);
        }
        // The weapon's skills are stored as ids separated by "|", one per grid, and grid numbers
        // start at 1. For example, "101|0|205" has grid 2 not yet opened (id 0).
        String ws = playerItem.getWeaponSkill();
        String[] skillList = ws.split("\\|");
        // At least one grid must stay unlocked, so the number of locks must be less than the
        // number of grids. With three grids, three locks are rejected.
        if (skillList.length <= 0 || skillList.length <= lockgrid.length) {
            throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "STAR_SOUL_PARAMETER_ERROR"), 0, worldPlayer.getClient().getSessionId(), (byte) 109, (byte) 15);
        }
        Set<Integer> lockedGrids = new HashSet<Integer>();
        for (int id : lockgrid) {
            // Each locked grid must fall within 1..grid count and appear only once. A duplicate
            // makes HashSet.add return false, which rejects the request.
            if (id < 1 || id > skillList.length || !lockedGrids.add(id)) {
                throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "STAR_SOUL_PARAMETER_ERROR"), 0, worldPlayer.getClient().getSessionId(), (byte) 109, (byte) 15);
            }
        }
        //消耗检查：消耗道具全部足够，否则弹提示
        ServiceUtils.ParamInfo paramInfo = operationParamService.getWeaponWashingNum().get(0);
        //消耗道具
        if (!ServiceManager.getManager().getPlayerItemService().enoughByItemId(worldPlayer, paramInfo.getKey(), paramInfo.getValue())) {
            throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "NOT_ENOUGH"), 0, worldPlayer.getClient().getSessionId(), (byte) 109, (byte) 15);
        }
        //消耗万能锁
        int lockNum = lockgrid.length;
        // One lock item (id 159) is needed for each locked grid. With no locks, the check and the
        // later consumption are both skipped.
        if (lockNum > 0 && !ServiceManager.getManager().getPlayerItemService().enoughByItemId(worldPlayer, 159, lockNum)) {
            throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "NOT_ENOUGH"), 0, worldPlayer.getClient().getSessionId(), (byte) 109, (byte) 15);
        }
        //消耗
        ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(worldPlayer, paramInfo.getKey(), paramInfo.getValue(), 32001);
        if (lockNum > 0) {
            //消耗万能锁
            ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(worldPlayer, 159, lockNum, 32001);
        }
        // The skills are rerolled only after the costs have been paid.
        List<Integer> list = randomWeapon(skillList, lockgrid);
        StringBuilder sb = new StringBuilder();
        int len = list.size();
        // Joins the ids with "|" and no trailing separator. For example, [101, 205] becomes
        // "101|205".
        for (int i = 0; i < len; i++) {
            if (i == len - 1) {
                sb.append(list.get(i));
            } else {
                sb.append(list.get(i) + "|");
            }
        }
        // The old string is kept so the game log can record the values before and after.
        String beforeWash = playerItem.getWeaponSkill();
        playerItem.setWeaponSkill(sb.toString());
        // 发送角色物品更新消息
        playerItemService.sendUpdateItem(worldPlayer, playerItem);
        // Room members are only resynced when the washed weapon is equipped and the player is in a
        // room (room id > 0).
        if (playerItem.getIsUse() && worldPlayer.getRoomId() > 0) {
            //同步房间玩家信息
            ServiceManager.getManager().getRoomService().synRoomInfo(worldPlayer);
        }
        //更新任务
        ServiceManager.getManager().getTaskService().addKeyTask(worldPlayer.getId(), "wqxl");
        ok.setResult(true);
        // The cost is logged as "itemId,count" together with the number of locks used.
        GameLogService.wash(worldPlayer.getId(), playerItem.getItemId(), beforeWash, paramInfo.getKey() + "," + paramInfo.getValue(), lockNum, playerItem.getWeaponSkill());
    }

    /**
     * Seeds the excluded set with the subtypes of the locked skills. Grids are then walked in
     * order: a locked grid keeps its id, and an unlocked grid draws from its washing table,
     * leaving out any subtype already taken. Each drawn subtype is added to the set, so later
     * grids cannot repeat it. Grids whose id is 0 or negative produce no entry in the returned
     * list.
     */
    private List<Integer> randomWeapon(String[] skillList, int[] lockgrid) {
        List<Integer> list = new ArrayList<Integer>();
        //放已经拿到的类型，不允许重复
        Set<Integer> exset = new HashSet<Integer>();
        //先判断已经被锁定的
        for (int id : lockgrid) {
            int oneSkill = Integer.parseInt(skillList[id - 1]);
            Skill skill = this.skillService.getSkillById(oneSkill);
            exset.add(skill.getSubType());
        }
        //遍历所有skill
        int len = skillList.length;
        for (int i = 0; i < len; i++) {
            boolean lock = false;
            //1开始对应表格id
            int grid = i + 1;
            // Checks whether this 1-based grid is one of the locked ones.
            for (int id : lockgrid) {
                if (grid == id) {
                    lock = true;
                    break;
                }
            }
            int skillId = Integer.parseInt(skillList[i]);
            if (skillId <= 0) {
                //没开的，跳过
                continue;
            }
            if (lock) {
                list.add(skillId);
            } else {
                //抽取
                List<SkillWashing> swlist = this.getWashingListByGrid(grid);
                List<SkillWashing> newlist = new ArrayList<SkillWashing>();
                //排除已有的
                for (SkillWashing sw : swlist) {
                    // Washing rows whose skill is missing from the skill table are logged and left
                    // out of the draw.
                    Skill skill = this.skillService.getSkillById(sw.getSkillId());
                    if (skill == null) {
                        log.error("锻造技能洗练表配置错误,无法在技能表找到技能id:" + sw.getSkillId());
                        continue;
                    }
                    if (!exset.contains(skill.getSubType())) {
                        newlist.add(sw);
                    }
                }
                // When every candidate shares a subtype already taken, the grid keeps its current
                // skill.
                if (newlist.size() <= 0) {
                    list.add(skillId);
                    log.error("锻造技能洗练表配置错误,无法提供不同的技能类型给抽取,grid:" + grid);
                    continue;
                }
                //分配概率抽取技能
                SkillWashing sw = getSkillByRate(newlist);
                if (sw != null) {
                    list.add(sw.getSkillId());
                    Skill skill = this.skillService.getSkillById(sw.getSkillId());
                    exset.add(skill.getSubType());
                } else {
                    list.add(skillId);
                    Skill skill = this.skillService.getSkillById(skillId);
                    exset.add(skill.getSubType());
                    log.error("锻造技能洗练表配置错误,无法按照概率抽取出技能,grid:" + grid);
                }
            }
        }
        return list;
    }

    private List<SkillWashing> getWashingListByGrid(int grid) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("gridId", grid);
        try {
            return cacheService.getBeanList(SkillWashing.class, param);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    /**
     * Weighted draw over the candidates. The rates are summed, a number is drawn, and the running
     * total is walked until it reaches that number. For example, with rates 30 and 70 the total is
     * 100: a draw of 25 picks the first row, and a draw of 31 picks the second once the running
     * total reaches 100. If the running total never reaches the draw, the result is null.
     */
    public SkillWashing getSkillByRate(List<SkillWashing> newlist) {
        //总和
        int totalPrecent = 0;
        for (SkillWashing skillWashing : newlist) {
            totalPrecent += skillWashing.getRate();
        }
        //伪随机
        int random = ServiceUtils.getRandomNum(1, totalPrecent + 1);
        //循环因子
        int precent = 0;
        for (SkillWashing skillWashing : newlist) {
            precent += skillWashing.getRate();
            if (precent >= random)
                return skillWashing;
        }
        return null;
    }
}
