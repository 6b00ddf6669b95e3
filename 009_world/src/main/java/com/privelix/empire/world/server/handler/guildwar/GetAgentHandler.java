/*
 * Answers an agent-list request from the player's guild. For slots 1 to 4 of the guild's agent
 * map, it collects each agent's player and guild-member data into parallel lists. It then removes
 * map entries that are empty, that point to a missing player or a non-member, or whose key lies
 * outside 1 to 4. The guild is saved and the lists are sent in a GetAgentOk. Each list always
 * holds four entries in slot order, with -1 or an empty name for a vacant slot.
 */
package com.privelix.empire.world.server.handler.guildwar;

import com.privelix.empire.protocol.data.guildwar.GetAgentOk;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildMember;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GetAgentHandler implements IDataHandler{

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		if (worldPlayer == null) {
			return;
		}
		Player player = worldPlayer.getPlayer();
		IGuildService guildService = ServiceManager.getManager().getGuildService();
		GuildInfo guild = guildService.getGuild(player.getGuildId());
		// A player whose guild cannot be found gets no reply.
		if(guild == null){ return; }

		List<Integer> agent = new ArrayList<Integer>();
		List<Integer> faceId = new ArrayList<Integer>();
		List<Integer> headId = new ArrayList<Integer>();
		List<Integer> colour = new ArrayList<Integer>();
		List<Integer> sex = new ArrayList<Integer>();
		List<Integer> viplevel = new ArrayList<Integer>();
		List<Integer> level = new ArrayList<Integer>();
		List<Integer> post = new ArrayList<Integer>();
		List<Integer> donate = new ArrayList<Integer>();
		List<String> name = new ArrayList<String>();
		
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		
		//移除项
		Set<Integer> removeSet = new HashSet<Integer>();
		Map<Integer, Integer> agentMap = guild.getAgentMap();
		// Slots are visited in order 1 to 4, so entry i-1 of every list belongs to slot i.
		for (int i = 1; i <= 4; i++) {
			if(agent != null &&
					agentMap.containsKey(i)){
				int pid = agentMap.get(i);
				Player p = playerService.getPlayerById(pid);
				GuildMember member = guildService.getMember(guild,pid);
				if(p != null && member != null){
					agent.add(pid);
					faceId.add(p.getFaceId());
					headId.add(p.getHeadId());
					colour.add(p.getHeadcolour());
					// The sex byte is widened to int to fit the shared int list.
					sex.add((int) p.getSex().byteValue());
					viplevel.add(p.getVipLevel());
					level.add(p.getLevel());
					post.add(member.getPost());
					donate.add(member.getDonate());
					name.add(p.getName());
				}else{
					// The player no longer exists or is no longer a member: the slot is reported
					// as vacant and its map entry is dropped.
					removeSet.add(i);
					agent.add(-1);
					faceId.add(-1);
					headId.add(-1);
					colour.add(-1);
					sex.add(-1);
					viplevel.add(-1);
					level.add(-1);
					post.add(-1);
					donate.add(-1);
					name.add("");
				}
			}else{
					removeSet.add(i);
					agent.add(-1);
					faceId.add(-1);
					headId.add(-1);
					colour.add(-1);
					sex.add(-1);
					viplevel.add(-1);
					level.add(-1);
					post.add(-1);
					donate.add(-1);
					name.add("");
			}
		}
		
		// Keys outside 1 to 4 never appear in the reply and are pruned from the map as well.
		for(Map.Entry<Integer, Integer> entry : agentMap.entrySet()){
			if(entry.getKey() < 1 || entry.getKey() > 4){
				removeSet.add(entry.getKey());
			}
		}
		
		for (int index : removeSet) {
			agentMap.remove(index);
		}
		// The pruned map is stored back and saved before the reply is built.
		guild.setAgentMap(agentMap);
		guildService.update(guild);
		
		GetAgentOk ok = new GetAgentOk();
		// The lists are converted by ServiceUtils into the reply's array fields, one field per
		// list.
		ok.setAgent(ServiceUtils.getInts(agent.toArray()));
		ok.setFaceId(ServiceUtils.getInts(faceId.toArray()));
		ok.setHeadId(ServiceUtils.getInts(headId.toArray()));
		ok.setColour(ServiceUtils.getInts(colour.toArray()));
		ok.setSex(ServiceUtils.getInts(sex.toArray()));
		ok.setViplevel(ServiceUtils.getInts(viplevel.toArray()));
		ok.setLevel(ServiceUtils.getInts(level.toArray()));
		ok.setPost(ServiceUtils.getInts(post.toArray()));
		ok.setDonate(ServiceUtils.getInts(donate.toArray()));
		ok.setName(ServiceUtils.getStrings(name.toArray()));
		
		worldPlayer.sendData(ok);
	}

}
