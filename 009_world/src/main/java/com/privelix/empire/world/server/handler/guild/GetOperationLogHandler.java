/*
 * Sends a guild's operation log and donation log to a member in one reply. Each log list from the
 * guild record is spread into parallel arrays, so index i in every array of one log describes the
 * same entry, in list order. Creation times go out as whole seconds. A player whose guild id is
 * below 1 gets no reply.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.GetOperationLogOk;
import com.privelix.empire.world.bean.GuildDonateLog;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildOperationLog;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * @ClassName GetOperationLogHandler
 * @Description  只适用于帮会
 * @param USERNAME 
 * 			OPERATOR
 * 			ACTION
 * 			LEVEL
 * 			CREATE_TIME
 * 			POST
 * 
 * 			DONATE_USERNAME
 * 			COST_TYPE
 * 			COST
 * 			REWARD
 * 			DONATE_CREATE_TIME
 * 			DONATE_POST
 * 
 */
public class GetOperationLogHandler implements IDataHandler {

	private Logger log = Logger.getLogger(GetOperationLogHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}
		
		int guildId = player.getGuildId();
		
		if(guildId < 1){
			return;
		}
		
		GuildInfo guild = ServiceManager.getManager().getGuildService().getGuild(player.getGuildId());
		
		// The lookup result is used directly, so this path relies on every guild id of 1 or more
		// resolving to a guild.
		List<GuildOperationLog> logs = guild.getOperationLogs();
		String[] username = new String[logs.size()];
		String[] operator = new String[logs.size()];
		int[] level = new int[logs.size()];
		int[] action = new int[logs.size()];
		
		int[] createTime = new int[logs.size()];
		
		int[] post = new int[logs.size()];
		
		for(int i = 0;i < logs.size();i++){
			// This loop variable shadows the class logger field, so inside the loop log means the
			// entry, not the logger.
			GuildOperationLog log = logs.get(i);
			
			username[i] = log.getUsername();
			operator[i] = log.getOperator();
			level[i] = log.getLevel();
			action[i] = log.getAction();
			// Milliseconds are divided by 1000 and narrowed to int. For example, 12,345 ms becomes
			// 12 s, and the remainder is dropped.
			createTime[i] = (int) (log.getCreateTime().getTime()/1000);
			post[i] = log.getPost();
		}
		
		List<GuildDonateLog> donatelogs = guild.getDonateLogs();
		String[] donateusername = new String[donatelogs.size()];
		
		int[] costType = new int[donatelogs.size()];
		int[] cost = new int[donatelogs.size()];
		int[] reward = new int[donatelogs.size()]; 
		int[] donatecreateTime = new int[donatelogs.size()];
		
		int[] donatepost = new int[donatelogs.size()];
		
		// Donation entries are flattened the same way. The two logs are sized separately, so their
		// arrays may differ in length.
		for(int i = 0;i < donatelogs.size();i++){
			GuildDonateLog log = donatelogs.get(i);
			
			donateusername[i] = log.getUsername();
			costType[i] = log.getCostType();
			cost[i] = log.getCost();
			reward[i] = log.getReward();
			donatecreateTime[i] = (int) (log.getCreateTime().getTime()/1000);
			donatepost[i] = log.getPost();
		}
		
		GetOperationLogOk ok = new GetOperationLogOk(data.getSessionId(), data.getSerial());
		ok.setUsername(username);
		ok.setOperator(operator);
		ok.setAction(action);
		ok.setLevel(level);
		ok.setCreateTime(createTime);
		
		ok.setPost(post);
		
		ok.setDonateusername(donateusername);
		ok.setCostType(costType);
		ok.setCost(cost);
		ok.setReward(reward);
		ok.setDonatecreateTime(donatecreateTime);
		ok.setDonatepost(donatepost);
		
		session.write(ok);
	}

}
