/*
 * Lets a guild officer accept or reject a batch of applicants. The caller needs a guild and a post
 * of at least 2. An accept batch must fit the guild level's member total. Under a lock on the
 * guild, each listed id still in the applicant list is removed, then either joined to the guild
 * (action 1) or cleared from the player's saved application list (action 0). Once no applicants
 * remain, officers' red dots are cleared. The GetApplyerList handler is then run so the refreshed
 * list is sent to the caller.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.Approval;
import com.privelix.empire.protocol.data.guild.GetApplyerList;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildLevel;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerService;
import com.privelix.empire.world.server.service.base.impl.PlayerRedDotService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 审批处理 
 * 
 */
public class ApprovalHandler implements IDataHandler{
	
	private Logger log = Logger.getLogger(ApprovalHandler.class);

	/**
	 * 处理
	 * @param data
	 */
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if(player == null){
			return ;
		}
		Approval approval = (Approval)data;
		try{
			// Player ids to act on; action 1 admits them, 0 rejects them, and any other value only
			// drops them from the applicant list.
			int[] players = approval.getId();
			int action = approval.getAction();
			IPlayerService playerService = ServiceManager.getManager().getBasePlayerService();
			int guildId = player.getGuildId();
			// Guild ids below 1 mean the player has no guild; the request ends without a reply.
			if(guildId<1){
				return;
			}
			
			int post = ServiceManager.getManager().getGuildService().getGuildPost(player);
			// Members below post 2 are ignored silently rather than refused with an error.
			if(post<2){
				return ;
			}
			GuildInfo guild = ServiceManager.getManager().getGuildService().getGuild(guildId);
			GuildLevel gl = ServiceManager.getManager().getGuildService().getGuildLevelConfig(guild.getLevel());
			// A guild level with no config row is reported as ILLEGAL_OPERATION_ERROR.
			if(gl == null){
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "ILLEGAL_OPERATION_ERROR"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			// Capacity is checked against the whole batch before anything changes. With a total of
			// 30, 28 members and 3 ids, 30 < 31 refuses the batch as COMMUNITY_TOOMANY1_LONG.
			// Every listed id counts, even ones no longer applying.
			if(action == 1 && gl.getTotal() < guild.getMemberNum()+players.length){
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_TOOMANY1_LONG"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			List<Integer> applyerList =  guild.getApplyer();
			// The same monitor that ApplyGuildHandler holds for direct joins, so joins through
			// both handlers are serialized per guild.
			synchronized (guild) {
				int len = players.length;
				for (int i = 0; i < len; i++) {
					int playerId = players[i];
					// An id not in the list is skipped. Because each id is removed when handled, a
					// duplicate in the request is acted on only once.
					if(applyerList.contains(playerId)){
						applyerList.remove((Integer)playerId);
						if(action==1){
							ServiceManager.getManager().getGuildService().joinGuild(playerService.getPlayerById(playerId), guildId);
						}else if(action == 0){
							Player p = ServiceManager.getManager().getBasePlayerService().getPlayerById(playerId);
							p.getApplyGuild().remove(guild.getId());
							ServiceManager.getManager().getPlayerService().savePlayerData(p);
						}
					}
				}
			}
			// Checked outside the lock; an empty list means nothing is left for officers to
			// review.
			if (applyerList.size() == 0) {
                cancelRedDot(guild);
            }
			// Runs the applicant-list handler on the same session and serial, so its reply stands
			// in for a dedicated approval reply.
			GetApplyerList getApplyerList = new GetApplyerList(data.getSessionId(), data.getSerial());
			getApplyerList.setHandlerSource(data.getHandlerSource());
			ProtocolFactory.getDataHandler(getApplyerList).handle(getApplyerList);
		} catch(ProtocolException ex){
			throw ex;
		}
		catch(Exception ex){
			// Non-protocol failures are only logged, so the client gets neither an error nor a
			// refreshed list.
			log.error(ex, ex);
		}
	}

	/**
	 * Removes the REDDOTTYPE_34 marker from every holder of posts 4, 3 and 2, as returned by
	 * getPlayerIdByPost.
	 */
	private void cancelRedDot(GuildInfo guildInfo) {
        List<Integer> allId = new ArrayList<>();
        List<Integer> playerId = null;
        playerId = ServiceManager.getManager().getGuildService().getPlayerIdByPost(guildInfo, 4);
        allId.addAll(playerId);
        playerId = ServiceManager.getManager().getGuildService().getPlayerIdByPost(guildInfo, 3);
        allId.addAll(playerId);
        playerId = ServiceManager.getManager().getGuildService().getPlayerIdByPost(guildInfo, 2);
        allId.addAll(playerId);
        for (int id : allId) {
            ServiceManager.getManager().getPlayerRedDotService().removeRedDot(id, PlayerRedDotService.REDDOTTYPE_34);
        }
    }


}
