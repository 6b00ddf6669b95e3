/*
 * Runs one or several upgrade attempts on a permanently owned footmark. After the pre-checks it
 * loops up to the requested number of attempts, stopping at the player's level, at the configured
 * cap, or when the service returns no record. Each record holds one attempt's level, cost string,
 * result and rate. These become per-attempt arrays plus merged item totals in UpgradeRecordOk,
 * which is sent only for batch requests. The service then broadcasts the update and sends the
 * footmark info.
 */
package com.privelix.empire.world.server.handler.footmark;

import com.privelix.empire.protocol.data.footmark.UpgradeFootmark;
import com.privelix.empire.protocol.data.footmark.UpgradeRecordOk;
import com.privelix.empire.world.bean.PlayerFootmark;
import com.privelix.empire.world.bean.PlayerFootmarkInfo;
import com.privelix.empire.world.bean.UpgradeFootmarkRecord;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerFootmarkService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 升级脚印请求处理类
 */
public class UpgradeFootmarkHandler implements IDataHandler {

	Logger log = Logger.getLogger(UpgradeFootmarkHandler.class);
	
	
	@Override
	public void handle(AbstractData baseData) throws Exception {

		// 获取数据处理源
		ConnectSession session = (ConnectSession) baseData.getHandlerSource();
		UpgradeFootmark upgradeFootmark = (UpgradeFootmark) baseData;
		
		// 获取player
		WorldPlayer player = session.getPlayer(baseData.getSessionId());
		if(player == null){
			return;
		}
		
		ServiceManager manager = ServiceManager.getManager();
		IPlayerFootmarkService playerFootmarkService = manager.getPlayerFootmarkService();
		
		PlayerFootmarkInfo playerFootmarkInfo = playerFootmarkService.getPlayerFootmarkInfo(player.getId());
		PlayerFootmark playerFootmark = playerFootmarkService.getPlayerFootmark(playerFootmarkInfo, upgradeFootmark.getFootmarkId());
		if(playerFootmark == null){
			//脚印未开启
			return;
		}
		// Only footmarks with a limit day of -1, meaning permanent, can be upgraded.
		if(playerFootmark.getLimitDay() != -1){
			//脚印未永久获得
			return;
		}
		//脚印升级等级不能超过玩家等级
		if(playerFootmark.getUpgradeLevel() >= player.getLevel()){
			return;
		}
		//检查脚印等级是否超过上限
		int maxLevel = ServiceManager.getManager().getOperationParamService().getMaxFootmarkUpgradeLevel();
		if(playerFootmark.getUpgradeLevel() >= maxLevel){
			return;
		}
		
		int beforeLevel = playerFootmark.getUpgradeLevel();
		List<UpgradeFootmarkRecord> list = new ArrayList<>();
		boolean result = false;
		// The limits are checked again on every pass because a successful attempt raises the
		// level. A null record from the service ends the batch early.
		for(int i=0; i< upgradeFootmark.getNum(); i++){
			//脚印升级等级不能超过玩家等级
			if(playerFootmark.getUpgradeLevel() >= player.getLevel()){
				break;
			}
			//检查脚印等级是否超过上限
			if(playerFootmark.getUpgradeLevel() >= maxLevel){
				break;
			}
			UpgradeFootmarkRecord record = playerFootmarkService.upgrade(player, playerFootmarkInfo, playerFootmark.getFootmarkId());
			if(record == null){
				break;
			}
			// Becomes true if any attempt returned 1. It is passed to sendUpdate as 1 or 0.
			if(record.getResult() == 1){
				result = true;
			}
			list.add(record);
		}
		// If no attempt produced a record, nothing is recomputed or sent.
		if(list.isEmpty()){
			return;
		}
		player.updateFight();
		
		UpgradeRecordOk ok = new UpgradeRecordOk();
		
		int[] level = new int[list.size()];
		String[] cost = new String[list.size()];
		byte[] allresult = new byte[list.size()];
		int[] rate = new int[list.size()];
		
		//升级道具消耗
		List<ServiceUtils.ParamInfo> paramInfoCost = new ArrayList<>();
		int i = 0;
		for(UpgradeFootmarkRecord r : list){
			level[i] = r.getLevel();
			cost[i] = r.getCost();
			allresult[i] = r.getResult();
			rate[i] = r.getRate();
			
			//累加道具消耗
			List<ServiceUtils.ParamInfo> paramInfolist = ServiceUtils.parseParam(r.getCost());
			for(ServiceUtils.ParamInfo p : paramInfolist){
				boolean flag = true;
				// Merges costs by item key in first-seen order. For example, attempts costing "5
				// x2" and then "5 x2, 7 x1" give item 5 a total of 4 and item 7 a total of 1.
				for(ServiceUtils.ParamInfo addP : paramInfoCost){
					if(addP.getKey() == p.getKey()){
						flag = false;
						addP.setValue(addP.getValue()+p.getValue());
						break;
					}
				}
				if(flag){
					ServiceUtils.ParamInfo paramInfo = new ServiceUtils.ParamInfo();
					paramInfo.setKey(p.getKey());
					paramInfo.setValue(p.getValue());
					paramInfoCost.add(paramInfo);
				}
			}
			i++;
		}
		
		int[] item = new int[paramInfoCost.size()];
		int[] num = new int[paramInfoCost.size()];
		i=0;
		for(ServiceUtils.ParamInfo p : paramInfoCost){
			item[i] = p.getKey();
			num[i] = p.getValue();
			i++;
		}
		
		// Levels gained over the whole batch. For example, going from 4 to 7 gives 3.
		int uplevel = playerFootmark.getUpgradeLevel() - beforeLevel;
		
		ok.setCost(cost);
		ok.setLevel(level);
		ok.setNum(num);
		ok.setItem(item);
		ok.setUplevel(uplevel);
		ok.setResult(allresult);
		ok.setRate(rate);
		
		//批量升级才发送总的升级消耗记录
		if(upgradeFootmark.getNum() > 1){
			player.sendData(ok);
		}
		
		//广播脚印升级信息
		playerFootmarkService.sendUpdate(player, playerFootmark, 2, result?1:0);
		player.updateFight();
		playerFootmarkService.sendUpdateFootmarkInfo(player, playerFootmark);
	}
}
