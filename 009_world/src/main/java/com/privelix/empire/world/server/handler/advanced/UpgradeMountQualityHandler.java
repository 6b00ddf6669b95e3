/*
 * Raises a player's mount to the mount item named by its quality-upgrade row. The template item's
 * quality selects the required upgrade and advance levels from operation parameters. Qualities
 * outside 1 to 3 leave both requirements at 0. Materials are checked in one pass and consumed in a
 * second, then the player mounts service applies the new item id and the task service records the
 * upgrade. A resulting quality-4 item also counts toward an ownership task before the success
 * reply is sent.
 */
package com.privelix.empire.world.server.handler.advanced;

import com.privelix.empire.protocol.data.advanced.UpgradeMountQuality;
import com.privelix.empire.protocol.data.advanced.UpgradeMountQualityOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Mounts;
import com.privelix.empire.world.bean.MountsQualityUpgrade;
import com.privelix.empire.world.bean.PlayerMounts;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerMountsService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 坐骑升品
 */
public class UpgradeMountQualityHandler implements IDataHandler {
	private static Logger log = Logger.getLogger(UpgradeMountQualityHandler.class);
	
	/**
	 * A trial mount item returns silently with no reply. A missing mount, too-low levels or
	 * missing materials throw a localized ProtocolException.
	 */
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		UpgradeMountQuality upgradeMq = (UpgradeMountQuality)data;
		int mountId = upgradeMq.getMountId();
		
		IPlayerMountsService playerMountsService = ServiceManager.getManager().getPlayerMountsService();
		// The mount id from the request is used both for this player lookup and for the template
		// lookup below.
		PlayerMounts playerMounts = playerMountsService.getPlayerMounts(worldPlayer, mountId);
		if (playerMounts == null) {
			throw new ProtocolException(
        			GameMessageService.getGameMessage(worldPlayer.getLanguage(), "MOUNTS_EXISTS_NOT"), data.getSerial(),
        					data.getSessionId(), data.getType(), data.getSubType());
		}
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		IItemService itemService = ServiceManager.getManager().getItemService();
		Mounts mount = ServiceManager.getManager().getMountsService().getMounts(mountId);//获取玩家坐骑的模板
		// These stay 0 for any quality other than 1, 2 or 3, so both level checks pass.
		int needMountUpgradeLevel = 0;//需要坐骑等级
		int needMountAdvanceLvel = 0;//需要坐骑进阶等级
		Item item = itemService.getItemById(mount.getItemId());
		if (item.isExperience()) {
			log.info("玩家:" + worldPlayer.getName() + " 坐骑升品错误 物品ID:" + mount.getItemId() + " 为体验物品！");
			return ;
		}
		if (item.getQuality() == 1) {//品质1 坐骑升品进阶的等级要求
			needMountUpgradeLevel = ServiceManager.getManager().getOperationParamService().getUpMountQualityNeedUpgradeLv1();
			needMountAdvanceLvel = ServiceManager.getManager().getOperationParamService().getUpMountQualityNeedAdvanceLv1();
		} else if (item.getQuality() == 2) {//品质2 坐骑升品进阶的等级要求
			needMountUpgradeLevel = ServiceManager.getManager().getOperationParamService().getUpMountQualityNeedUpgradeLv2();
			needMountAdvanceLvel = ServiceManager.getManager().getOperationParamService().getUpMountQualityNeedAdvanceLv2();
		} else if (item.getQuality() == 3) {//品质3 坐骑升品进阶的等级要求
			needMountUpgradeLevel = ServiceManager.getManager().getOperationParamService().getUpMountQualityNeedUpgradeLv3();
			needMountAdvanceLvel = ServiceManager.getManager().getOperationParamService().getUpMountQualityNeedAdvanceLv3();
		}
		
		// Upgrade level is checked before advanced level, so when both fall short the
		// upgrade-level message is the one reported.
		if (playerMounts.getUpgradeLevel() < needMountUpgradeLevel) {//强化等级不够
			throw new ProtocolException(
        			GameMessageService.getGameMessage(worldPlayer.getLanguage(), "MOUNTS_UPGRADE_QUALITY_LEVEL_LIMIT"), data.getSerial(),
        					data.getSessionId(), data.getType(), data.getSubType());
		}
		if (playerMounts.getAdvancedLevel() < needMountAdvanceLvel) {//进阶等级不够
			throw new ProtocolException(
        			GameMessageService.getGameMessage(worldPlayer.getLanguage(), "MOUNTS_UPGRADE_QUALITY_ADVANCE_LIVEL_LIMIT"), data.getSerial(),
        					data.getSessionId(), data.getType(), data.getSubType());
		}
		
		//检查是否有足够晋阶石
		MountsQualityUpgrade mountsQupgrade = ServiceManager.getManager().getMountsQualityUpgradeService().getMountsQualityUpgrade(mount.getItemId());
		// id1 is the mount item the upgrade produces, later used for the task checks.
		int newMountItemId = mountsQupgrade.getId1();
		List<ServiceUtils.ParamInfo> paramInfoList = mountsQupgrade.getScrapList();
		// Unlike the equipment handlers, no scrap entry is skipped here.
		for (ServiceUtils.ParamInfo paramInfo : paramInfoList) {
			int costItemId = paramInfo.getKey();
			int costItemNum = paramInfo.getValue();
			if (!playerItemService.enoughByItemId(worldPlayer, costItemId, costItemNum)) {
				throw new ProtocolException(
            			GameMessageService.getGameMessage(worldPlayer.getLanguage(), "ADVANCED_MATERIAL_NOT_ENOUGH"), 0,
            					worldPlayer.getClient().getSessionId(), data.getType(), data.getSubType());
			}
		}
		//材料足够，则扣除材料
		for (ServiceUtils.ParamInfo paramInfo : paramInfoList) {
			int costItemId = paramInfo.getKey();
			int costItemNum = paramInfo.getValue();
			// Consumption is tagged with 99806 rather than the 99802 used by the equipment
			// handlers.
			ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(worldPlayer, costItemId, costItemNum, 99806);
		}
		
		//执行升品
		playerMountsService.upgradeQuality(worldPlayer, mountId, newMountItemId);
		
		//完成坐骑升品任务
		ServiceManager.getManager().getTaskService().upgradeMountQualityTask(worldPlayer.getId(), mountId);
		//拥有橙色坐骑任务
		Item newItem = itemService.getItemById(newMountItemId);
		// Quality is read from the new item, so the ownership task fires only when the upgrade
		// produces a quality-4 mount.
		if (newItem.getQuality() == 4) {
			ServiceManager.getManager().getTaskService().ownOrangeMountTask(worldPlayer.getId(), newMountItemId);//是否拥有橙色坐骑
		}
		
		UpgradeMountQualityOk umqOk = new UpgradeMountQualityOk();
		// The reply always carries result 1, because every failure path throws or returns before
		// reaching here.
		umqOk.setResutl(1);
		worldPlayer.sendData(umqOk);
	}

}
