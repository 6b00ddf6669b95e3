/*
 * Builds the player's full mount list as parallel arrays, one slot per owned mount, and writes it
 * as GetAllMountsListOK. For each mount it reports levels, property text, the in-use and get
 * flags, and two progress values scaled to 0–100. Advance blessing is measured against the next
 * advanced level's threshold, and upgrade blessing against the current upgrade level's threshold.
 * Upgrade blessing counts only on the day it was earned. A value from an earlier day is zeroed on
 * the object, and if any mount was zeroed the player's mount info is saved once after the loop.
 */
package com.privelix.empire.world.server.handler.mounts;

import com.privelix.empire.protocol.data.mounts.GetAllMountsListOK;
import com.privelix.empire.world.bean.MountsAdvanced;
import com.privelix.empire.world.bean.MountsUpgrade;
import com.privelix.empire.world.bean.PlayerMounts;
import com.privelix.empire.world.bean.PlayerMountsInfo;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 得到玩家坐骑
 */
public class GetAllMountsListHandler implements IDataHandler {
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		GetAllMountsListOK listOK = new GetAllMountsListOK(data.getSessionId(), data.getSerial());
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null)
			return;
		PlayerMountsInfo playerMountsInfo = ServiceManager.getManager().getPlayerMountsService().getAllMountsByPlayer(player.getId());
		List<Integer> mountsId = new ArrayList<Integer>();
		List<Short> upgradeLevel = new ArrayList<Short>();
		List<Short> advancedLevel = new ArrayList<Short>();
		List<Short> blessingValue = new ArrayList<Short>();
		List<Short> upgradeBlessingValue=new ArrayList<Short>();
		List<String> property = new ArrayList<String>();
		List<Boolean> isInUsed = new ArrayList<Boolean>();
		List<Boolean> state = new ArrayList<Boolean>();
		List<PlayerMounts> list = playerMountsInfo.getPlayerMountsList();
		boolean update=false;
		for (PlayerMounts playerMounts : list) {
			// The threshold is looked up for the next advanced level, which is the one the
			// blessing builds toward.
			MountsAdvanced mountsAdvanced = ServiceManager.getManager().getMountsAdvancedService()
					.getMountsAdvanced((short) (playerMounts.getAdvancedLevel() + 1));
			MountsUpgrade mountsUpgrade = ServiceManager.getManager().getMountsUpgradeService().getMountsUpgrade(playerMounts.getUpgradeLevel());
			
			//默认祝福值为100
			int blessing = 100;
			int upgradeBlessing = 100;
			if (mountsAdvanced != null && mountsAdvanced.getBlessing() > 0) {
				blessing = mountsAdvanced.getBlessing();
			}
			//日常材料强化最大值默认为100
			if (mountsUpgrade != null && mountsUpgrade.getBlessing() > 0) {
				upgradeBlessing = mountsUpgrade.getBlessing();
			}
			mountsId.add(playerMounts.getMountsId());
			upgradeLevel.add(playerMounts.getUpgradeLevel());
			advancedLevel.add(playerMounts.getAdvancedLevel());
			// Example: 150 blessing against a threshold of 200 gives 75, and 250 against 200 gives
			// 125, which is clipped to 100. Integer division truncates, so 1 against 3 gives 33.
			int percent=(playerMounts.getBlessingValue() * 100) / blessing;
			percent= (percent > 100) ? 100 : percent;
			blessingValue.add((short) percent);
			int oldBlessingValue= 0;
			// If the last upgrade was on another day, the stored value is reset and marked for
			// saving, and the percentage below reads 0.
			if(DateUtil.isSameDayNew(playerMounts.getUpgradeDate(), new Date())){
				oldBlessingValue=playerMounts.getUpgradeBlessingValue();
			}else{
				playerMounts.setUpgradeBlessingValue((short)0);
				update=true;
			}
			
			int upgradeBlessingPercent =(oldBlessingValue * 100) / upgradeBlessing;
			upgradeBlessingPercent=upgradeBlessingPercent > 100 ? 100 : upgradeBlessingPercent;
			upgradeBlessingValue.add((short) (upgradeBlessingPercent));
			property.add(playerMounts.getPropertyJson());
			isInUsed.add(playerMounts.isInUsed());
			state.add(playerMounts.isGet());
		}
		// One save covers every mount that was reset in the loop.
		if(update){
			ServiceManager.getManager().getPlayerMountsService().update(playerMountsInfo);
		}
		listOK.setMountsId(ServiceUtils.getInts(mountsId.toArray()));
		listOK.setUpgradeLevel(ServiceUtils.getShorts(upgradeLevel.toArray()));
		listOK.setAdvancedLevel(ServiceUtils.getShorts(advancedLevel.toArray()));
		listOK.setBlessingValue(ServiceUtils.getShorts(blessingValue.toArray()));
		listOK.setUpgradeBlessingValue(ServiceUtils.getShorts(upgradeBlessingValue.toArray()));
		listOK.setProperty(ServiceUtils.getStrings(property.toArray()));
		listOK.setIsInUsed(ServiceUtils.getBooleans(isInUsed.toArray()));
		listOK.setState(ServiceUtils.getBooleans(state.toArray()));
		session.write(listOK);
	}
}
