/*
 * Checks whether a player may open a match room, prepares that room before it is created, and
 * reports whether a given channel and mode is inside its activity window. decorateFunnyMatchRoom
 * first calls verifyLevelLimit. It then asks the injected service for the room's channel or battle
 * mode whether that activity is open, and adjusts the room's player count and start mode. A failed
 * check throws a ProtocolException with a message in the player's language. Level thresholds come
 * from buttonInfoService.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.empire.protocol.data.room.CreateRoom;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IBalanceMatchService;
import com.privelix.empire.world.server.service.base.IButtonInfoService;
import com.privelix.empire.world.server.service.base.ICaptainMatchService;
import com.privelix.empire.world.server.service.base.IFunnyMatchService;
import com.privelix.empire.world.server.service.base.IMeleeService;
import com.privelix.empire.world.server.service.base.IMonsterMatchService;
import com.privelix.empire.world.server.service.base.IPropsMatchService;
import com.privelix.empire.world.server.service.base.IResurgenceMatchService;
import com.privelix.empire.world.server.service.base.ITrenchMatchService;
import com.privelix.empire.world.server.service.base.ITrioRankMatchService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * @描述 玩法比赛服务
 */
@Service("com.privelix.empire.world.server.service.base.impl.FunnyMatchService")
public class FunnyMatchService implements IFunnyMatchService {

	
	/**
	 * Each service below answers isInActivity for one channel or battle mode. They are injected by
	 * qualifier name, so the bean names must match exactly.
	 */
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.TrioRankMatchService")
	private ITrioRankMatchService trioRankMatchService;
	
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PropsMatchService")
	private IPropsMatchService propsMatchService;
	
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.CaptainMatchService")
	private ICaptainMatchService captainMatchService;
	
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.TrenchMatchService")
	private ITrenchMatchService trenchMatchService;
	
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ResurgenceMatchService")
	private IResurgenceMatchService resurgenceMatchService;
	
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ButtonInfoService")
	private IButtonInfoService buttonInfoService;
	
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.MeleeService")
	private IMeleeService meleeService;
	
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.MonsterMatchService")
	private IMonsterMatchService monsterMatchService;
	
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.BalanceMatchService")
	private IBalanceMatchService balanceMatchService;
	/**
	 * Opening level read from buttonInfoService with key 98. verifyLevelLimit uses it for channel
	 * 2.
	 */
	@Override
	public int getOpenLevel() {
		return  buttonInfoService.getOpenLevel(98);
	}

	@Override
	public void decorateFunnyMatchRoom(WorldPlayer wPlayer, CreateRoom createRoom) throws ProtocolException {
		// The level check runs before any activity check, so a player below the level gets
		// LEVEL_INSUFFICIENT even when the activity is closed.
		int roomChannel = createRoom.getChannel();
		//等级校验
		verifyLevelLimit(wPlayer, createRoom, createRoom.getChannel());

		// Stays true for any battle mode without a branch below, such as 3 or 8, so those rooms
		// pass without an activity check.
		boolean isInActivity = true;//是否在活动中
		// Channel 3 is tested before battle mode, so a channel 3 room always uses
		// trioRankMatchService, whatever its battle mode.
		if (roomChannel == 3) {
			isInActivity = trioRankMatchService.isInActivity();
			//3人模式
			createRoom.setNumMode(3);
		} else if(createRoom.getBattleMode() == 6) {
			isInActivity = propsMatchService.isInActivity();
		} else if(createRoom.getBattleMode() == 4) {
			isInActivity = captainMatchService.isInActivity();
		} else if(createRoom.getBattleMode() == 5) {
			isInActivity = trenchMatchService.isInActivity();
		} else if(createRoom.getBattleMode() == 2) {
			isInActivity = resurgenceMatchService.isInActivity();
			// The player count is set before the activity check, so createRoom is already changed
			// even when the exception below is thrown.
			createRoom.setNumMode(3);
		} else if(createRoom.getBattleMode() == 9){
			isInActivity = balanceMatchService.isInActivity();
			//设置几人模式
			int numMode = ServiceManager.getManager().getOperationParamService().getBalanceNumber();
			// For battle mode 9 the room size is read from the operation parameter service on
			// every call rather than fixed here.
			createRoom.setNumMode(numMode);
		}

		if (!isInActivity) {
			String gameMessage = GameMessageService.getGameMessage(wPlayer.getLanguage(), "MATCH_NOT_IN_ACTIVITY");
			throw new ProtocolException(createRoom, gameMessage);
		}
		int channel = createRoom.getChannel();
		//比赛房间统一设置开始模式
		if(channel == 3 || createRoom.getBattleMode() == 6
				|| createRoom.getBattleMode() == 4
				|| createRoom.getBattleMode() == 5
				|| createRoom.getBattleMode() == 2
				|| createRoom.getBattleMode() == 9){
			// The condition lists the same cases as the branches above, so only rooms that went
			// through an activity lookup get start mode 1. Other rooms keep their existing start
			// mode.
			createRoom.setStartMode(1);
		}
	}

	@Override
	public void verifyLevelLimit(WorldPlayer wPlayer, AbstractData data, int channel) throws ProtocolException {

		// Channel 3 is compared with the open level for key 23, channel 2 with getOpenLevel, and
		// any other channel has no limit. Example: level 10 against an open level of 15 throws,
		// while level 15 passes because the test is strictly less-than.
		boolean isLevelLimit = false;
		int level = wPlayer.getLevel();
		if (channel == 3) {
			//创建单排房间限制等级
			if (level < buttonInfoService.getOpenLevel(23)) {
				isLevelLimit = true;
			}
		} else if (channel == 2) {
			//创建玩法比赛房间限制等级
			if (level < getOpenLevel()) {
				isLevelLimit = true;
			}
		}

		if (isLevelLimit) {
			String gameMessage = GameMessageService.getGameMessage(wPlayer.getLanguage(), "LEVEL_INSUFFICIENT");
			throw new ProtocolException(data, gameMessage);
		}
	}

	@Override
	public boolean isInFunnyMatchActivity(int channel, int mode) {
		// Any channel other than 2 is never reported as in a match activity.
		if(2 != channel) {
			return false;
		}
		
		boolean isInActivity = false;
		// Modes without a case, such as 7, leave the result false. This switch also asks
		// meleeService for mode 3 and monsterMatchService for mode 8.
		switch(mode) {
			case 2:
				isInActivity = resurgenceMatchService.isInActivity();
				break;
			case 3:
				isInActivity = meleeService.isInActivity();
				break;
			case 4:
				isInActivity = captainMatchService.isInActivity();
				break;
			case 5:
				isInActivity = trenchMatchService.isInActivity();
				break;
			case 6:
				isInActivity = propsMatchService.isInActivity();
				break;
			case 8:
				isInActivity = monsterMatchService.isInActivity();
				break;
			case 9:
				isInActivity = balanceMatchService.isInActivity();
				break;
		}
		
		return isInActivity;
	}
}
