/*
 * Builds the summary for the mentoring panel. From the caller's own record it takes the master
 * flag, pupil count, morality experience and level, vigor, and whether any applications are
 * waiting. From the task record it takes the count, the last time and a finished flag. A player
 * with no mentoring record gets zeros and false for every record-derived field, while the task
 * fields are still filled.
 */
package com.privelix.empire.world.server.handler.mentoring;

import com.privelix.empire.protocol.data.mentoring.GetTempleOk;
import com.privelix.empire.world.bean.PlayerMentoring;
import com.privelix.empire.world.bean.PlayerMentoringTask;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMentoringService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Calendar;

import org.apache.commons.lang.time.DateUtils;

/**
 * 查询拜师系统信息
 * 
 */
public class GetTempleHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		PlayerMentoring mentoring = ServiceManager.getManager().getMentoringService().getPlayerMentoring(player.getId());
		// 该玩家是否存在师门
		boolean hasMaster = player.getPlayer().getMasterId() > 0;
		int baishiLevel = 0;
		int pupil = 0;
		int moralityExp = 0;
		int moralityLevel = 0;
		int addVigor = 0;
		boolean message=false;
		// hasMaster is true for any master id above 0, and is reported even when no mentoring
		// record exists.
		if (mentoring != null) {
			//更新活力值,在拿数值的时候判断,要显示准确值
			Calendar cal = Calendar.getInstance();
			// Vigor is reset when the stored reset time falls on a different calendar day from
			// now. This happens before addVigor is read, so the value shown already includes
			// today's reset.
			if(!DateUtils.isSameDay(cal.getTime(), mentoring.getResetTime())){
				mentoring.resetVigor();;
			}
			baishiLevel = mentoring.getBaishiLevel();
			pupil = mentoring.getPupils().size();
			moralityExp = mentoring.getMoralityExp();
			moralityLevel = mentoring.getMoralityLevel();
			addVigor = mentoring.getVigor();
			// message is true when at least one applicant is on the record.
			message = (mentoring.getApplyers().size()>0);
			// For a player with a master, only baishiLevel is replaced, using getMyMentoring for
			// the player's own id; every other field keeps its value from getPlayerMentoring.
			if (hasMaster) {
				mentoring = ServiceManager.getManager().getMentoringService().getMyMentoring(player.getId());
				baishiLevel = mentoring.getBaishiLevel();
			}
		}
		
		IMentoringService mentoringService = ServiceManager.getManager().getMentoringService();
		PlayerMentoringTask mentoringTask = mentoringService.getMentoringTask(player.getId());
		GetTempleOk ok = new GetTempleOk(data.getSessionId(), data.getSerial());
		ok.setHasMaster(hasMaster);
		ok.setPupil(pupil);
		ok.setMoralityExp(moralityExp);
		ok.setMoralityLevel(moralityLevel);
		ok.setBaishiLevel(baishiLevel);
		ok.setAddVigor(addVigor);
		ok.setMessage(message);
		//任务相关
		ok.setNum(mentoringTask.getNum());
		ok.setLastTime(mentoringTask.getLastTime());
		ok.setTaskfinsh(mentoringService.checkTask(mentoringTask));
		session.write(ok);
	}

}
