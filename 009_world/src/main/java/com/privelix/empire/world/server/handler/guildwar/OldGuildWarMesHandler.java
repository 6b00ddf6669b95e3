/*
 * Answers a client request for an earlier guild war's standings. It picks a round number, which is
 * either the requested one or, when the request is negative, one derived from the open-round
 * counter and the day of the month. It then reads that round's JSON list of fight records from a
 * Redis hash and joins each record with guild details from the guild war service. The reply
 * carries five parallel arrays plus the round actually used.
 */
package com.privelix.empire.world.server.handler.guildwar;

import com.privelix.empire.protocol.data.guildwar.OldGuildWarMes;
import com.privelix.empire.protocol.data.guildwar.OldGuildWarMesOk;
import com.privelix.empire.world.bean.GuildFightInfo;
import com.privelix.empire.world.bean.GuildMes;
import com.privelix.empire.world.bean.GuildWarOpenMes;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class OldGuildWarMesHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		OldGuildWarMes oldGuildWarMes = (OldGuildWarMes) data;
		// No player bound to this session means nothing is sent back.
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		if (worldPlayer == null)
			return;
		IGuildWarService guildWarService=ServiceManager.getManager().getGuildWarService();
		// Default round is 1. It stays 1 when the request is negative and either no open-round
		// record exists, or its count is 1 or less and the day is 20 or earlier.
		int version=1;
		Calendar calendar=Calendar.getInstance();
		int dayOfMonth=calendar.get(Calendar.DAY_OF_MONTH);
		// Worked example: with counter 5, days 1 to 20 give round 4 and day 21 onward gives round
		// 5; with counter 1 on day 10 the round stays 1.
		if(oldGuildWarMes.getVersion()<0) {
			GuildWarOpenMes getgwom=guildWarService.getgwom();
			if(getgwom!=null) {
				if(getgwom.getNum()>1) {
					version=getgwom.getNum()-1;
				}
				// Checked after the first branch so that late in the month it overrides the
				// previous-round choice with the current count.
				if(dayOfMonth>20) {
					version=getgwom.getNum();
				}
			}
		}else {
			version=oldGuildWarMes.getVersion();
		}
		// Index i in each of these five lists describes the same guild, and they are only filled
		// together, so all stay the same length.
		List<Integer> guildId=new ArrayList<Integer>();
		List<String> serverId=new ArrayList<String>();
		List<Integer> level=new ArrayList<Integer>();
		List<String> name=new ArrayList<String>();
		List<Integer> num=new ArrayList<Integer>();
		// The hash field is the round number as text, for example "4".
		String hashValue=ServiceManager.getManager().getRedisService().getHashValue("GUILD:WAR:OLD:GFI",
				String.valueOf(version));
		if(hashValue==null||"".equals(hashValue)) {
		}else {
			JSONArray ja=JSONArray.fromObject(hashValue);
			for(int n=0;n<ja.size();n++) {
				// The try sits around each element, so a malformed entry only prints a stack trace
				// and the remaining entries are still read.
				try {
					String str=ja.getString(n);
					JSONObject jo=JSONObject.fromObject(str);
					GuildFightInfo gfi=(GuildFightInfo) JSONObject.toBean(jo, GuildFightInfo.class);
					GuildMes guildMes=guildWarService.getGuildMes(gfi.getGuildId());
					// Guilds the service no longer knows are dropped from the reply entirely.
					if(guildMes!=null) {
						guildId.add(gfi.getGuildId());
						serverId.add(guildMes.getSid());
						level.add(guildMes.getL());
						name.add(guildMes.getN());
						num.add(gfi.getNum());
					}
					
				}catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		
		// A reply is sent even when the hash held nothing, with empty arrays and the chosen round.
		OldGuildWarMesOk ok=new OldGuildWarMesOk();
		ok.setGuildId(ServiceUtils.getInts(guildId.toArray()));
		ok.setServerId(ServiceUtils.getStrings(serverId.toArray()));
		ok.setLevel(ServiceUtils.getInts(level.toArray()));
		ok.setName(ServiceUtils.getStrings(name.toArray()));
		ok.setNum(ServiceUtils.getInts(num.toArray()));
		ok.setVersion(version);
		worldPlayer.sendData(ok);
	}

}
