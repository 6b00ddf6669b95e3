/*
 * Puts the requesting player onto a hero team. It first checks that the player has no team, that
 * their leave-penalty window has passed, and that the team exists with fewer than four members.
 * The join is done in two locked steps: add the id under the team's lock, then set the player's
 * team under the player's lock, or take the id back out. After saving both, it replies with the
 * team's details and sends the team's ready state.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.Agree;
import com.privelix.empire.protocol.data.hero.AgreeOk;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.SpacePhoto;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 同意加入战队
 */
public class AgreeHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		Player player = worldPlayer.getPlayer();
		Agree agree = (Agree) data;
		if (player == null)
			return;
		// A ProtocolException aborts the request with a message looked up by key in the player's
		// language.
		if (player.getHeroTeamId() != 0) {// 已经在小队中
			throw new ProtocolException(
					GameMessageService.getGameMessage(player.getLanguage(), "IN_HERO_TEAM"),
					data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
		String value=ServiceManager.getManager().getRedisService().getHashValue(
				"HERO:KEY", "PUNISH:TIME:APPLY");
		// The Redis value is minutes of penalty per earlier departure. When it is absent, time
		// stays 0 and the window ends at the last departure time.
		int time=0;//惩罚时间
		if(value!=null&&!"".equals(value)) {
			time=Integer.valueOf(value);
		}
		// Remaining seconds = (last leave time + leave count × minutes × 60000 − now) / 1000.
		// Example: 2 leaves at 10 minutes each, with the last one 5 minutes ago, leaves 20 − 5 =
		// 15 minutes, which is 900 seconds.
		int t=(int) ((player.getOutHeroTeamITime()+player.getOutHeroTeamINum()*time*60*1000-System.currentTimeMillis())/1000);
		if(t>0) {
			// Converted to minutes and rounded up by adding 1, so 900 seconds is shown as 16
			// minutes.
			t=t/60+1;
			String str=GameMessageService.getGameMessage(player.getLanguage(), "PUNISH_MES");
			str=str.replace("{0}", String.valueOf(t));
			throw new ProtocolException(
					str,
					data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
		HeroTeam team = ServiceManager.getManager().getHeroService().getHeroTeam(agree.getTeamId());
		if (team == null)
			return;
		// The size check and the add share one lock on the team, so joins that also lock this team
		// cannot both pass at three members.
		synchronized (team) {
			if (team.getPlayerId().size() >= 4) {//队伍满了
				throw new ProtocolException(
						GameMessageService.getGameMessage(player.getLanguage(), "ENGOUH_PLAYER"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			team.getPlayerId().add(player.getId());//玩家ID加入到战队
		}
		synchronized (player) {
			// Re-checked under the player's lock because the first check was unlocked. If another
			// request already gave the player a team, the id just added is taken back out.
			if (player.getHeroTeamId() == 0) {//玩家没有队伍
				player.setHeroTeamId(team.getTeamId());
				ServiceManager.getManager().getHeroService().sendChangeTeam(player);
			} else { // 玩家已经有队伍
				team.getPlayerId().remove(player.getId());
			}
		}
		ServiceManager.getManager().getHeroService().updateBean(team);
		ServiceManager.getManager().getPlayerService().savePlayerData(player);
		// Looks up the team by the player's current team id, which is the joined team on success.
		// If nothing is found the handler returns without a reply.
		HeroTeam newTeam = ServiceManager.getManager().getHeroService().getHeroTeam(player.getHeroTeamId());
		if (newTeam == null) {
			return;
		}
		AgreeOk ok = new AgreeOk();
		ok.setCaptain(newTeam.getCaptain());//获取队长ID
		ok.setDeclaration(newTeam.getDeclaration());//宣言
		ok.setPhotoURL("");
		SpacePhoto spacePhoto = newTeam.getSpacePhoto();//空间图片
		// Status 4 sends the photo URL. Status 3 sends an empty URL and passes the photo to
		// addpending. Any other status leaves the URL empty.
		if (spacePhoto != null && spacePhoto.getPhotoStatus()==4) {//照片已经过审
			ok.setPhotoURL(spacePhoto.getPhotoURL());
		}else if(spacePhoto!=null&&spacePhoto.getPhotoStatus()==3) {//照片已经提交了
			ServiceManager.getManager().getHeroService().addpending(newTeam.getTeamId(),spacePhoto.getPhotoURL());
		}
		ok.setPlayerId(ServiceUtils.getInts(newTeam.getPlayerId().toArray()));//获取战队成员ID
		ok.setWinNum(newTeam.getWinNum());//获胜次数
		ok.setFightNum(newTeam.getFightNum());//战斗次数
		ok.setScore(newTeam.getScore());
		ok.setTeamName(newTeam.getTeamName());
		ok.setTeamId(newTeam.getTeamId());
		worldPlayer.sendData(ok);
		// The ready state goes to the team only after the joining player has their reply.
		ServiceManager.getManager().getHeroService().sendReady(newTeam);
	}

}
