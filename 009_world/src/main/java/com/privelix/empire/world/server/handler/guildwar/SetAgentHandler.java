/*
 * Lets the guild chairman add or remove an agent in one of four numbered slots, kept in the
 * guild's agent map from slot to player id. After the change it rebuilds slots 1 to 4 in order and
 * drops any slot whose player is no longer a guild member. It then saves the guild, replies to the
 * chairman with the four-slot array, and asks the guild war service to notify all members.
 */
package com.privelix.empire.world.server.handler.guildwar;

import com.privelix.empire.protocol.data.guildwar.SetAgent;
import com.privelix.empire.protocol.data.guildwar.SetAgentOk;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildMember;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 设置军团成员代表
 */
public class SetAgentHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		if (worldPlayer == null)
			return;
		Player player = worldPlayer.getPlayer();
		IGuildService guildService=ServiceManager.getManager().getGuildService();
		SetAgent setAgent=(SetAgent) data;
		
		GuildInfo guild=guildService.getGuild(player.getGuildId());//玩家军团
		if(guild==null) {
			return;
		}
		if(guild.getChairman()!=player.getId()) {//不是军团长
			return;
		}
		// Only slots 1 to 4 exist; any other index is ignored.
		if(setAgent.getIndex()<1||setAgent.getIndex()>4) {
			return;
		}
		Map<Integer, Integer> agentMap = guild.getAgentMap();
		GuildMember member=guildService.getMember(guild, setAgent.getPlayerId());
		// Operation 1 means add; any other value removes. Removal skips the membership check, so a
		// slot held by a departed player can still be cleared.
		if(member==null) {//设置的不是这个军团成员
			if(setAgent.getOperation()==1) {//没有成员，不能设置
				return;
			}
		}
		Collection<Integer> values = agentMap.values();
		if(setAgent.getOperation()==1) {//添加
			// A player may hold at most one slot, so adding someone already listed is ignored.
			// Adding into an occupied slot simply overwrites it.
			if(values.contains(setAgent.getPlayerId())) {//已经在名单中
				return;
			}
		}
		List<Integer> l=new ArrayList<Integer>();
		if(setAgent.getOperation()==1) {//添加
			agentMap.put(setAgent.getIndex(), setAgent.getPlayerId());
		}else { //删除
			// Removal is by slot index alone; the player id in the request is not used.
			agentMap.remove(setAgent.getIndex());
		}
		Set<Integer> remove=new HashSet<Integer>();
		// Example: map {1:101, 3:205} where 205 has left gives the reply [101, -1, -1, -1] and
		// slot 3 is removed. -1 marks an empty slot.
		for(int i=1;i<=4;i++) {
			if(agentMap.containsKey(i)) {
				int pid=agentMap.get(i);
				GuildMember mb=guildService.getMember(guild, pid);
				if(mb!=null) {
					l.add(pid);
				}else {
					remove.add(i);
					l.add(-1);
				}
			}else {
				l.add(-1);
			}
		}
		// Stale slots are only removed after the scan, once the reply array is complete.
		for(int index:remove) {
			agentMap.remove(index);
		}
		guild.setAgentMap(agentMap);
		// The cleaned map is stored and saved before the reply, so the reply matches what was
		// persisted.
		guildService.update(guild);
		SetAgentOk ok=new SetAgentOk();
		ok.setAgent(ServiceUtils.getInts(l.toArray()));
		worldPlayer.sendData(ok);
		ServiceManager.getManager().getGuildWarService().sendAllMember(guild.getId());
	}

}
