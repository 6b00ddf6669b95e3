package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.protocol.data.player.GetSimpleInfo;
import com.privelix.empire.protocol.data.player.GetSimpleInfoOK;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a batch of short player profiles for a list of requested ids. One list is kept per field,
 * and the loop appends to every list once for each id that resolves to a WorldPlayer, so index i
 * in every list describes the same player. The lists are then turned into arrays in
 * GetSimpleInfoOK, which carries the request's session id and serial, and the reply is written
 * straight to the connection session.
 */
public class GetSimpleInfoHandler implements IDataHandler{

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
        GetSimpleInfo getSimpleInfo = (GetSimpleInfo) data;
        int[] playerIdArr =  getSimpleInfo.getPlayerId();
        // An empty id array returns with no reply at all, not an empty GetSimpleInfoOK.
        if(playerIdArr.length == 0)
        	return;
        
        // The playerId list holds the ids that were found, and the client needs it to pair each
        // entry with a player. Ids that were not found leave no entry.
        List<Integer> playerId = new ArrayList<Integer>();
        List<String> name = new ArrayList<String>();
        List<Integer> level = new ArrayList<Integer>();
        List<String> title = new ArrayList<String>();
        List<Integer> fighting = new ArrayList<Integer>();
        List<Integer> weaponId = new ArrayList<Integer>();
        List<Integer> headId = new ArrayList<Integer>();
        List<Integer> faceId = new ArrayList<Integer>();
        List<Integer> bodyId = new ArrayList<Integer>();
        List<Integer> wingId = new ArrayList<Integer>();
        List<String> petMessage = new ArrayList<String>();
        List<Byte> sex = new ArrayList<Byte>();
        List<String> guildName = new ArrayList<String>();
        List<Integer> wrshipNum = new ArrayList<Integer>();
        List<Integer> colour = new ArrayList<Integer>();
        List<Integer> bodycolour = new ArrayList<Integer>();
        
        
    	// These holders are reused on each pass; each is reassigned before it is read.
    	PlayerPet playerPet = null;
    	WorldPlayer wp = null;
        GuildInfo guildInfo = null;
        int len = playerIdArr.length;
        for(int i= 0;i< len; i++){
        	wp = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerIdArr[i]);
        	// Ids with no WorldPlayer are skipped. For example, a request for [5, 9, 12] where 9
        	// is missing gives playerId [5, 12] and two entries in every other array.
        	if(wp != null){
        		playerId.add(wp.getId());
        		name.add(wp.getPlayer().getName());
        		level.add(wp.getLevel());
        		title.add(wp.getPlayerTitle());
        		fighting.add(wp.getPlayer().getFight());
        		
        		weaponId.add(wp.getWeaponId());
        		headId.add(wp.getHeadId());
        		faceId.add(wp.getFaceId());
        		bodyId.add(wp.getBodyId());
        		wingId.add(wp.getWingId());
        		
        		playerPet = ServiceManager.getManager().getPlayerPetService().getInUsePet(wp.getId());
        		// The in-use pet is looked up by player id and turned into a JSON string by the
        		// pet service.
        		petMessage.add(ServiceManager.getManager().getPlayerPetService().getPetJson(playerPet));
        		
        		sex.add(wp.getPlayer().getSex());
        		guildInfo = wp.getGuildInfo();
        		if(null != guildInfo){
        			guildName.add(guildInfo.getName());
        		}else{
        			// An empty string is added for a player with no guild, so guildName stays
        			// aligned with the other lists.
        			guildName.add("");
        		}
        		wrshipNum.add(wp.getPlayer().getBeWorshipTimes());
        		colour.add(wp.getHeadColour());

        		//角色身体颜色
        		bodycolour.add(wp.getBodyColour());
        	}
        }
        
        GetSimpleInfoOK ok = new GetSimpleInfoOK(data.getSessionId(), data.getSerial());
        // toArray yields Object arrays, which the ServiceUtils helpers convert to the primitive or
        // String arrays the message expects.
        ok.setPlayerId(ServiceUtils.getInts(playerId.toArray()));
        ok.setName(ServiceUtils.getStrings(name.toArray()));
        ok.setLevel(ServiceUtils.getInts(level.toArray()));
        ok.setTitle(ServiceUtils.getStrings(title.toArray()));
        ok.setFighting(ServiceUtils.getInts(fighting.toArray()));
        
        ok.setWeaponId(ServiceUtils.getInts(weaponId.toArray()));
        ok.setHeadId(ServiceUtils.getInts(headId.toArray()));
        ok.setFaceId(ServiceUtils.getInts(faceId.toArray()));
        ok.setBodyId(ServiceUtils.getInts(bodyId.toArray()));
        ok.setWingId(ServiceUtils.getInts(wingId.toArray()));
        ok.setPetMessage(ServiceUtils.getStrings(petMessage.toArray()));
        
        ok.setSex(ServiceUtils.getBytes(sex.toArray()));
        ok.setGuildName(ServiceUtils.getStrings(guildName.toArray()));
        ok.setWrshipNum(ServiceUtils.getInts(wrshipNum.toArray()));
        ok.setColour(ServiceUtils.getInts(colour.toArray()));
        
        ok.setBodycolour(ServiceUtils.getInts(bodycolour.toArray()));
        
        // The reply goes through session.write, not WorldPlayer.sendData, so no player has to be
        // bound to the requesting session.
        session.write(ok);
	}

}
