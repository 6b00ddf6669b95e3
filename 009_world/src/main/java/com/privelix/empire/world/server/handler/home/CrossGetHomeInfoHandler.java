/*
 * Answers a cross-server request for one player's home by reading that home on this server and
 * sending the reply back through the player skeleton. It checks three things in turn: the searched
 * player is on this server, has reached the home open level, and has a home with a create date. If
 * any check fails, it sends a reply that carries only the requester's server string and player id.
 * Otherwise it copies the buildings and servants into parallel arrays and turns absolute end times
 * into seconds left, clamped at zero. It then packs everything with the requester's routing fields
 * so the answer finds its way back.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.CrossGetHomeInfo;
import com.privelix.empire.protocol.data.home.CrossGetHomeInfoOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PetAdvanced;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.bean.ServrantInfo;
import com.privelix.empire.world.home.Building;
import com.privelix.empire.world.home.HomeMap;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPetAdvancedService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.skeleton.PlayerSkeleton;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class CrossGetHomeInfoHandler implements IDataHandler{
	Logger log = Logger.getLogger(CrossGetHomeInfoHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetHomeInfo crossGetHomeInfo = (CrossGetHomeInfo)data;
		int searchPlayerId = crossGetHomeInfo.getSearchPlayerId();
		ServiceManager manager = ServiceManager.getManager();
	    PlayerService playerService = manager.getPlayerService();
	    IOperationParamService operationParamService = manager.getOperationParamService();
	    IPetAdvancedService petAdvancedService = ServiceManager.getManager().getPetAdvancedService();
	    IItemService itemService = ServiceManager.getManager().getItemService();
	    // Only players known to this server can be answered with home data. Every other case ends
	    // in the short reply below.
	    boolean inServer = playerService.isInServer(searchPlayerId);
	    PlayerSkeleton playerSkeleton = manager.getPlayerSkeleton();
	    String serverIdStr = crossGetHomeInfo.getServerIdStr();
	    int playerId = crossGetHomeInfo.getPlayerId();
	    // The short reply holds just the routing fields, so the requesting server still gets an
	    // answer for the player.
	    if(!inServer){
	      CrossGetHomeInfoOk ok = CrossGetHomeInfoOk.valueOf(serverIdStr, playerId);
	      playerSkeleton.send(ok);
	      return;
	    }
	    IHomeService homeService = manager.getHomeService();
	    WorldPlayer targetWorldPlayer = playerService.getWorldPlayerById(searchPlayerId);
	    // A missing player and a player below the home open level get the same short reply.
	    if ((targetWorldPlayer == null) || (targetWorldPlayer.getLevel() < homeService.getOpenLevel())) {
	      CrossGetHomeInfoOk ok = CrossGetHomeInfoOk.valueOf(serverIdStr, playerId);
	      playerSkeleton.send(ok);
	      return;
	    }
	    PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(targetWorldPlayer);
	    Date createDate = playerHomeInfo.getCreateDate();
	    // A home without a create date is answered the same way as a missing player, before any of
	    // its map or servant data is touched.
	    if (createDate == null) {
	      CrossGetHomeInfoOk ok = CrossGetHomeInfoOk.valueOf(serverIdStr, playerId);
	      playerSkeleton.send(ok);
	      return;
	    }
	    int hostPlayerId = playerHomeInfo.getPlayerId();
	    // defaultString turns a null home name into an empty string, so the reply never carries a
	    // null name.
	    String name = StringUtils.defaultString(playerHomeInfo.getHomeName());
	    int homeLevel = playerHomeInfo.getLevel();
	    int exp = playerHomeInfo.getExp();
	    int sheerLuxury = playerHomeInfo.getSheerLuxury();
	    HomeMap homeMap = playerHomeInfo.getHomeMap();
	    Map<Integer, Building> buildingMap = homeMap.getBuildingMap();
	    // The building count sets the length of all eight building arrays. They share one index,
	    // so position k in each array describes the same building.
	    int size = buildingMap.size();
	    int[] xArr = new int[size];
	    int[] yArr = new int[size];
	    int[] configIdArr = new int[size];
	    byte[] flipStatusArr = new byte[size];
	    byte[] buildingStatusArr = new byte[size];
	    int[] countdownArr = new int[size];
	    int[] productItemIdArr = new int[size];
	    int[] currentNumArr = new int[size];
	    
	    // The servant arrays are sized from the servant list and filled in list order by the
	    // second loop.
	    int servrantNum = playerHomeInfo.getServrantInfoList().size();
	    int[] servrantId = new int[servrantNum];
	    int[] servrantItemId = new int[servrantNum];
	    int[] servrantEfficient = new int[servrantNum];
	    int[] servrantEndTime = new int[servrantNum];
	    int maxServrantNum = playerHomeInfo.getMaxServantCount();
	    int[] canSteal = new int[servrantNum];
	    // The hurt time is stored as absolute epoch seconds and is turned into seconds left. For
	    // example, stored 1000 with now at 940 gives 60; now at 1010 gives -10, which is clamped
	    // to 0.
	    int hurtEndTime = playerHomeInfo.getHurtLastTime() - (int)(System.currentTimeMillis() / 1000L);
	    if (hurtEndTime < 0) {
	      hurtEndTime = 0;
	    }
	    // Missing keys in the guard map fall back to 0. The casts expect the stored values to be
	    // Integer.
	    int guardromonId = ((Integer)playerHomeInfo.getGuardromonMap().getOrDefault("id", Integer.valueOf(0))).intValue();
	    int guardStartTime = ((Integer)playerHomeInfo.getGuardromonMap().getOrDefault("startTime", Integer.valueOf(0))).intValue();
	    int guardTime = ((Integer)playerHomeInfo.getGuardromonMap().getOrDefault("time", Integer.valueOf(0))).intValue();
	    // With guard id 0 the raw time value is sent unchanged. Otherwise it becomes seconds left:
	    // start 500, time 300 and now 700 give 100.
	    int guardEndTime = guardTime;
	    if (guardromonId != 0)
	    {
	      guardEndTime = guardStartTime + guardTime - (int)(System.currentTimeMillis() / 1000L);
	      if (guardEndTime < 0) {
	        guardEndTime = 0;
	      }
	    }
	    String[] icon = new String[servrantNum];
	    String[] animation = new String[servrantNum];
	    int[] advancedLevel = new int[servrantNum];
	    
	    // When the thief config is empty, maxStealNum stays 0. Then size() < 0 can never hold, so
	    // every servant's steal flag is 0.
	    String homeThiefConfigStr = operationParamService.getHomeThiefConfig();
	    int maxStealNum = 0;
	    if (StringUtils.isNotEmpty(homeThiefConfigStr))
	    {
	      JSONObject homeThiefConfig = JSONObject.fromObject(homeThiefConfigStr);
	      maxStealNum = homeThiefConfig.getInt("max");
	    }
	    int i = 0;
	    // One timestamp is shared by every building countdown, so all of them are measured from
	    // the same moment.
	    Date now = new Date();
	    for (Map.Entry<Integer, Building> entry : buildingMap.entrySet())
	    {
	      Integer key = (Integer)entry.getKey();
	      Building building = (Building)entry.getValue();
	      // the map key encodes the position as x * 100 + y
	      int x = key.intValue() / 100;
	      // Key 1207 gives x 12 and y 7. This scheme leaves room for y values from 0 to 99 only.
	      int y = key.intValue() % 100;
	      xArr[i] = x;
	      yArr[i] = y;
	      configIdArr[i] = building.getConfigId();
	      flipStatusArr[i] = building.getStatus();
	      byte buildingStatus = building.getBuildingStatus();
	      buildingStatusArr[i] = buildingStatus;
	      countdownArr[i] = homeService.getBuildingCountdown(building, now);
	      productItemIdArr[i] = building.getProductId();
	      currentNumArr[i] = (int)building.getCurrentNum0();
	      i++;
	    }
	    // The index is reset so the servant arrays fill from position 0.
	    i = 0;
	    for (ServrantInfo servrantInfo : playerHomeInfo.getServrantInfoList())
	    {
	      servrantId[i] = servrantInfo.getPetId();
	      servrantItemId[i] = servrantInfo.getItemId();
	      servrantEfficient[i] = servrantInfo.getEfficiency();
	      // The servant end time is turned into seconds left and clamped at zero, the same way as
	      // the hurt time above.
	      servrantEndTime[i] = (servrantInfo.getEndTime() - (int)(System.currentTimeMillis() / 1000L));
	      if (servrantEndTime[i] < 0) {
	        servrantEndTime[i] = 0;
	      }
	      // A requester already on this servant's thieves list gets 0, whatever the cap says.
	      if (servrantInfo.getThieves().contains(playerId))
	      {
	        canSteal[i] = 0;
	      }
	      else
	      {
	        // Otherwise stealing is allowed only while the scoundrel count is below the cap. With
	        // a cap of 3, two scoundrels give 1 and three give 0.
	        canSteal[i] = (servrantInfo.getScoundrels().size() < maxStealNum ? 1 : 0);
	      }
	      // The advanced form is looked up by advancement level and item id. When it is null, the
	      // base item supplies the icon and animation code instead.
	      PetAdvanced petAdvanced = petAdvancedService.getPetAdvanced((short)servrantInfo.getAdvancedLevel(), servrantInfo.getItemId());
	      if (petAdvanced == null)
	      {
	        Item item = itemService.getItemById(servrantInfo.getItemId());
	        icon[i] = item.getIcon();
	        animation[i] = item.getAnimationIndexCode();
	      }
	      else
	      {
	        icon[i] = petAdvanced.getEvoIcon();
	        animation[i] = petAdvanced.getAnimation();
	      }
	      advancedLevel[i] = servrantInfo.getAdvancedLevel();
	      i++;
	    }
	    // The argument order must match this valueOf signature. serverIdStr and playerId let the
	    // reply be routed back to the requester.
	    CrossGetHomeInfoOk ok = CrossGetHomeInfoOk.valueOf(hostPlayerId, name, homeLevel, exp, sheerLuxury, xArr, yArr, configIdArr, flipStatusArr, buildingStatusArr, countdownArr, productItemIdArr, currentNumArr, 
	      serverIdStr, playerId, servrantId, servrantItemId, servrantEfficient, servrantEndTime, maxServrantNum, canSteal, hurtEndTime, guardromonId, guardEndTime, icon, animation, advancedLevel);
	    playerSkeleton.send(ok);
	}

}
