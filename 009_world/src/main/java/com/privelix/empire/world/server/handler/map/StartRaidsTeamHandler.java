/*
 * Handles a request to sweep a team map several times at once. It checks bag space, the map's
 * sweep settings, level, fighting power, VIP level, vigor, the daily count, the per-map count and
 * the cost item, and every rejection comes before the first charge. It then takes the item and the
 * vigor and makes one pass per run. Each pass grants fixed rewards, collected into reward lists,
 * and rolls random rewards, collected into flop lists and one BossReward per run stored on the
 * player. It then saves the player, updates task and guild progress, sends StartRaidsTeamOk and
 * writes a game log.
 */
package com.privelix.empire.world.server.handler.map;

import com.privelix.empire.protocol.data.map.StartRaidsTeam;
import com.privelix.empire.protocol.data.map.StartRaidsTeamOk;
import com.privelix.empire.world.bean.PlayerMap;
import com.privelix.empire.world.bean.TeamMap;
import com.privelix.empire.world.bossmaproom.BossReward;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IAwakeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class StartRaidsTeamHandler implements IDataHandler{

    Logger log = Logger.getLogger(StartRaidsTeamHandler.class);
    
	@Override
	public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		StartRaidsTeam startRaidsTeam = (StartRaidsTeam)data;

		// A request whose session has no player is dropped silently, before any check or reply.
		if(null == worldPlayer){
			return;
		}
        
        // Bag fullness is checked first because both reward loops below add items.
        if(ServiceManager.getManager().getPlayerItemService().isFull(worldPlayer)){
			throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "FUND_BAG_FULL"), data.getSerial(), 
					data.getSessionId(), data.getType(), data.getSubType());
        }
        
        TeamMap teamMap = ServiceManager.getManager().getMapService().getTeamMap(startRaidsTeam.getMapId());

		if(null == teamMap){
			throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "ILLEGAL_OPERATION_ERROR"), data.getSerial(), 
					data.getSessionId(), data.getType(), data.getSubType());
		}

		// A quick-sweep value of 0 rejects the map outright, whatever the player's level or power.
		if(teamMap.getQuickly_sweep() == 0){
			throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "ILLEGAL_OPERATION_ERROR"), data.getSerial(), 
					data.getSessionId(), data.getType(), data.getSubType());
		}

		if(worldPlayer.getLevel() < teamMap.getSweep_level()){
			throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "ILLEGAL_OPERATION_ERROR"), data.getSerial(), 
					data.getSessionId(), data.getType(), data.getSubType());
		}

		if(worldPlayer.getFighting() < teamMap.getSweep_fight()){
			throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "ILLEGAL_OPERATION_ERROR"), data.getSerial(), 
					data.getSessionId(), data.getType(), data.getSubType());
		}
        
        int needVipLevel = ServiceManager.getManager().getOperationParamService().getTeamRaidsNeedVipLevel();
        if(worldPlayer.getVIPLevel() < needVipLevel){
			throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "ILLEGAL_OPERATION_ERROR"), data.getSerial(), 
					data.getSessionId(), data.getType(), data.getSubType());
		}
        
        int times = startRaidsTeam.getTimes();
        // Counts below 1 become one run, so 0 or -3 sweep once; the only upper bound is the daily
        // limit checked later.
        times = (times < 1)?1:times;
        
		// 消耗体力
		int useVigor = teamMap.getPlayConsume() + teamMap.getPassConsume();
        // The product is taken as a long so a huge count cannot wrap; e.g. 6 play plus 4 pass
        // vigor over 3 runs needs 30.
        long totalVigor = (long) useVigor * times;
		int vigor = worldPlayer.getVigor();
        PlayerMap playerMap = ServiceManager.getManager().getPlayerMapService().getPlayerMapByMapId(worldPlayer.getId(), (byte)0, teamMap.getMapNum());
        // The player's record for this map number with type 0 must exist and have a non-negative
        // pass count, and it is used for the per-map limit below.
        if(null == playerMap || playerMap.getPassTimes() < 0){
			throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "ILLEGAL_OPERATION_ERROR"), data.getSerial(), 
					data.getSessionId(), data.getType(), data.getSubType());
        }
		// Example: 25 vigor against a total of 30 gives VIGOR_LOW.
		if (vigor - totalVigor < 0) {
			throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "VIGOR_LOW"), data.getSerial(), 
					data.getSessionId(), data.getType(), data.getSubType());
		}
        // After the check above the total is at most the current int vigor, so the cast cannot
        // exceed the int range.
        useVigor = (int) totalVigor;
        
        
        // 判断当日剩余可扫荡次数
        int raidsTimesLimit = ServiceManager.getManager().getOperationParamService().getTeamRaidsTimesLimit();
        // The whole batch must fit within the daily limit; summed as long so a huge count cannot wrap.
        if(((long) worldPlayer.getPlayer().getTeamRaidsTimes() + times) > raidsTimesLimit){
			throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "ILLEGAL_OPERATION_ERROR"), data.getSerial(), 
					data.getSessionId(), data.getType(), data.getSubType());            
        }
        
        // A challenge number of -1 turns off the per-map limit.
        boolean unlimited = teamMap.getChallengeNum() == -1;

        int canPassTimes = teamMap.getChallengeNum();
        // Example: a limit of 5, 3 passes already and 3 runs gives 6 > 5, so the request is
        // refused.
        if(!unlimited && ((long) playerMap.getPassTimes() + times) > canPassTimes){
            throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "SINGLEMAP_PASS_LIMIT"), data.getSerial(), 
					data.getSessionId(), data.getType(), data.getSubType());
        }
        
        // Only the first entry for the map's difficulty is read, giving the cost item id and the
        // per-run amount.
        List<ServiceUtils.ParamInfo> costList = ServiceManager.getManager().getOperationParamService().getTeamRaidsCostRollNum(teamMap.getDifficulty());
        ServiceUtils.ParamInfo paramInfo = costList.get(0);
        int costItemId = paramInfo.getKey();
        int costNum = paramInfo.getValue();
        // Example: 2 items per run over 4 runs gives 8; a total outside the int range is refused
        // before the cast.
        long totalCost = (long) times * costNum;
        if(totalCost > Integer.MAX_VALUE || totalCost < Integer.MIN_VALUE){
			throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "ILLEGAL_OPERATION_ERROR"), data.getSerial(), 
					data.getSessionId(), data.getType(), data.getSubType());
        }
        costNum = (int) totalCost;
        if(!ServiceManager.getManager().getPlayerItemService().enoughByItemId(worldPlayer, costItemId, costNum)){
			throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "ILLEGAL_OPERATION_ERROR"), data.getSerial(), 
					data.getSessionId(), data.getType(), data.getSubType());
        }
        // The cost item is taken first and vigor second, both after every check and before any
        // reward.
        ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(worldPlayer, costItemId, costNum,52019);
        
        IAwakeService awakeService = ServiceManager.getManager().getAwakeService();

        worldPlayer.useVigor(useVigor, 95005);

        List<Integer> rewardNum = new ArrayList<Integer>();
        List<Integer> rewardId = new ArrayList<Integer>();
        List<Integer> rewardCount = new ArrayList<Integer>();

        // Each run records one pass on the map, so the map's pass count grows by the number of
        // runs.
        for(int i = 0;i < times;i++){
          
           List<RewardInfo> mapRewards = new ArrayList<RewardInfo>();

            List<RewardInfo> fixedRewards = ServiceManager.getManager().getMapService().getTeamMapFixedReward(teamMap.getId(), worldPlayer.getPlayer().getSex().intValue(), worldPlayer.getLevel());
        
            ServiceManager.getManager().getPlayerMapService().playerPassMap(worldPlayer.getId(), teamMap.getMapNum(), (byte)0, 0, teamMap.getDifficulty());

            mapRewards.addAll(fixedRewards);

            for(RewardInfo reward : mapRewards){
                int itemId = reward.getItem().getId();
                // The count granted and reported is the one returned by the awake service, not the
                // raw configured count.
                int count = awakeService.addPercentCount(itemId, worldPlayer.getId(), 3, reward.getCount());
                
                rewardId.add(itemId);
                rewardCount.add(count);
    
                ServiceManager.getManager().getPlayerItemService().givePlayerItem(worldPlayer, itemId, count, 91001); 
            }
            // The id and count lists are flat across runs, and this list holds each run's size so
            // they can be split; two runs giving 2 and 3 rewards yield [2,3] and five id/count
            // pairs.
            rewardNum.add(mapRewards.size());
        }
            
        // The daily counter rises by the whole batch only after all runs are granted, matching the
        // check made before any charge.
        worldPlayer.getPlayer().setTeamRaidsTimes(worldPlayer.getPlayer().getTeamRaidsTimes() + times);


        // 判断掉落
        int[] playerList = new int[1];
        // Both one-element arrays are shared by every BossReward built below.
        int[] ServerList = new int[1];
        playerList[0] = worldPlayer.getId();
        ServerList[0] = ServiceManager.getManager().getPlayerService().getPlayerServerId(worldPlayer.getId());
        
        List<BossReward> bossRewards = new ArrayList<BossReward>();
        Map<Integer, Integer> addPrayMailMap = new HashMap<Integer, Integer>();
        
        List<Integer> flopId = new ArrayList<Integer>();
        List<Integer> flopCount = new ArrayList<Integer>();

        // One flop rate applies to every run, and the same value goes into the reply.
        int flopRate = ServiceManager.getManager().getActivitiesInfoService().getTeamMapFlopRebate(worldPlayer);

        for(int k = 0;k < times;k++){
            BossReward bossReward = new BossReward();
            // The position in the random list decides the handling: index 0 is granted, index 1
            // only at VIP 5 or above, index 2 only goes into the BossReward, and any later index
            // is only reported.
            List<RewardInfo> rewardList = ServiceManager.getManager().getMapService().getTeamMapRandomReward(teamMap.getId(), worldPlayer.getSex());
            int len = rewardList.size();
            for (int i = 0; i < len; i++) {
                RewardInfo ri = (RewardInfo) rewardList.get(i);

                int itemId = ri.getItem().getId();
                int itemCount = ri.getCount();

                int realGet = itemCount;
                
                // Non-entity items at any index but 2 are capped by the pray service; e.g. 10
                // offered with room for 6 grants 6 and adds 4 to that item's overflow total across
                // all runs.
                if(ri.getItem().isNotEntity() && i!=2){
                    int canAddNum = ServiceManager.getManager().getPrayService().canAddPrayNum(worldPlayer, ri.getItem().getId(), ri.getCount());
                    if(canAddNum < ri.getCount()){
                        if(addPrayMailMap.containsKey(ri.getItem().getId())){
                            int cur = addPrayMailMap.get(ri.getItem().getId());
                            addPrayMailMap.put(ri.getItem().getId(), cur + (ri.getCount() - canAddNum));
                        }else{
                            addPrayMailMap.put(ri.getItem().getId(), ri.getCount() - canAddNum);
                        }
                        realGet = canAddNum;
                    }
                }
                // Both grant branches need a positive capped amount, so an item capped to 0 is
                // skipped.
                if (i == 0 && realGet > 0) {
                    ServiceManager.getManager().getPlayerItemService().checkCanAddFishion(worldPlayer, itemId, realGet, 91002);
                }
                else if (i == 1 && realGet > 0) {
                    if(worldPlayer.getVIPLevel() >= 5)
                    {
                        ServiceManager.getManager().getPlayerItemService().checkCanAddFishion(worldPlayer, itemId, realGet, 91002);
                    }
                }else if (i == 2) {
                    bossReward.setItemId(itemId);
                    bossReward.setItemCount(itemCount);
                }

                // The flop lists take the configured count, not the capped amount actually
                // granted.
                flopId.add(itemId);
                flopCount.add(itemCount);
            }
            bossReward.setFlopRebate(flopRate);
            bossReward.setMapId(teamMap.getId());
            bossReward.setPlayerList(playerList);
            bossReward.setServerList(ServerList);
            bossRewards.add(bossReward);
        }
        
        // All overflow from every run goes out in a single mail, keyed by item id.
        if(!addPrayMailMap.isEmpty()){
            ServiceManager.getManager().getPrayService().sendPrayMaxMail(worldPlayer, addPrayMailMap, 91002);
        }

        // The player's boss rewards are replaced by this batch, one entry per run.
        worldPlayer.setBossRewards(bossRewards);
        
        ServiceManager.getManager().getMallService().try2ActivateTrader(worldPlayer, (byte) 5);

        // Saving after the counter update keeps the new daily count.
        ServiceManager.getManager().getPlayerService().savePlayerData(worldPlayer.getPlayer());

        ServiceManager.getManager().getTaskService().tgzdfbTask(worldPlayer.getId(),teamMap.getId(), -1,times);

        ServiceManager.getManager().getGuildTaskService().checkGuildTask(teamMap.getId(),"ghzdfb",worldPlayer,times);
        
        // The reply echoes the requested map id and the clamped run count.
        StartRaidsTeamOk ok = new StartRaidsTeamOk();
        ok.setMapId(startRaidsTeam.getMapId());
        ok.setRewardNum(ServiceUtils.ListToInts(rewardNum));
        ok.setRewardId(ServiceUtils.ListToInts(rewardId));
        ok.setRewardCount(ServiceUtils.ListToInts(rewardCount)); 
        ok.setFlopId(ServiceUtils.getInts(flopId));
        ok.setFlopCount(ServiceUtils.getInts(flopCount));
        ok.setTimes(times);
        ok.setFlopRate(flopRate);

        worldPlayer.sendData(ok);

        // The log is written only after the reply has been sent.
        GameLogService.saodan(worldPlayer.getId(), teamMap.getId(), times);
	}

}
