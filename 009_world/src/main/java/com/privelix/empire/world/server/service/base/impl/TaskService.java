package com.privelix.empire.world.server.service.base.impl;

import com.privelix.empire.protocol.data.battle.CrossGameOver;
import com.privelix.empire.world.battle.Combat;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerSignInfo;
import com.privelix.empire.world.bean.PlayerTaskInfo;
import com.privelix.empire.world.bean.SignReward;
import com.privelix.empire.world.bean.Task;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.ITaskService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.TaskService")
public class TaskService implements ITaskService {

	@Override
	public void savePlayerTask(int playerId) {
	}

	@Override
	public int getPlayerTaskStatus(int playerId, int id) {
		return 0;
	}

	@Override
	public void sendVOList(int playerId) {
	}

	@Override
	public void receiveAwards(WorldPlayer wp, int id) {
	}

	@Override
	public void resetDayTask(int playerId) {
	}

	@Override
	public void refreshTask(int playerId) {
	}

	@Override
	public void resetPlayerTask(int playerId) {
	}

	@Override
	public PlayerSignInfo getPlayerSignInfo(int playerId) {
		return null;
	}

	@Override
	public void addCZTask(int playerId, int checkTask) {
	}

	@Override
	public void addXHWPTask(int playerId, int id, int num) {
	}

	@Override
	public void addAXXYTask(int playerId, int num) {
	}

	@Override
	public void addPetLevelTask(int playerId, int id, int num) {
	}

	@Override
	public void addPetJJTask(int playerId, int id, int num) {
	}

	@Override
	public void addHCWPTask(int playerId, int id, int num) {
	}

	@Override
	public void addQHWPTask(int playerId, int id, int level, int num) {
	}

	@Override
	public void addSXWPTask(int playerId, int id, int num) {
	}

	@Override
	public void addXQWP(int playerId, int id, int level1, int num) {
	}

	@Override
	public void addZJJJTask(int playerId, int id, int num) {
	}

	@Override
	public void addZBWPTask(int playerId, int id, int num) {
	}

	@Override
	public int sign(WorldPlayer wp, int signId) {
		return 0;
	}

	@Override
	public List<SignReward> getAllSignRewards() {
		return new ArrayList<>();
	}

	@Override
	public List<Task> getAllTasks() {
		return new ArrayList<>();
	}

	@Override
	public void taskCheck(int playerId, String string, int id, int num) {
	}

	@Override
	public void addKeyTask(int playerId, String key) {
	}

	@Override
	public void addKeyTaskCount(int playerId, String key, int count) {
	}

	@Override
	public void addKeyTask(int playerId, String key, int value) {
	}

	@Override
	public void addKeyValTask(int playerId, String key, int id) {
	}

	@Override
	public void addKeyValTask(int playerId, String key, int id, int value) {
	}

	@Override
	public void addKeyTask(int playerId, String key, int value, int count) {
	}

	@Override
	public void addLevelTask(int playerId, String key, int level) {
	}

	@Override
	public void addUpFight(int playerId, int battleForce) {
	}

	@Override
	public void addYYWPTask(int playerId, int id, int level, int num, int talentSize) {
	}

	@Override
	public void checkNewTask(int playerId) {
	}

	@Override
	public void addMOUNTLEVELTask(int playerId, int id, int num) {
	}

	@Override
	public void battleDeadTask(Combat combat, int sideId, byte camp, boolean isSkip) {
	}

	@Override
	public void buyTask(int playerId, int type, int itemId, int itemCount) {
	}

	@Override
	public void battleTask(CrossGameOver overVo) {
	}

	@Override
	public void bossBattleTask(CrossGameOver overVo) {
	}

	@Override
	public void addPetTask(int playerId, List<Item> items) {
	}

	@Override
	public void addMountTask(int playerId, Item item) {
	}

	@Override
	public void upgradeMountQualityTask(int playerId, int quality) {
	}

	@Override
	public void ownOrangeMountTask(int playerId, int modelId) {
	}

	@Override
	public void addGHGXTask(int playerId, int num) {
	}

	@Override
	public boolean hasTask(int playerId, String key) {
		return false;
	}

	@Override
	public boolean hastask(int playerId, int taskId) {
		return false;
	}

	@Override
	public void addDRFBTask(int playerId, int mapId, int battleResult) {
	}

	@Override
	public void addDRFBSTARSTask(int playerId) {
	}

	@Override
	public void addXLYTask(int playerId, int modelId) {
	}

	@Override
	public PlayerTaskInfo getPlayerTaskInfo(int playerId) {
		return null;
	}

	@Override
	public void checkProgress(int playerId, Task task) {
	}

	@Override
	public void update(PlayerTaskInfo activeTaskInfo) {
	}

	@Override
	public void add(PlayerTaskInfo activeTaskInfo) {
	}

	@Override
	public void checkVIPTask(int playerId) {
	}

	@Override
	public void addEaLevelTask(int playerId, int eaLevel) {
	}

	@Override
	public void checkSingleMap(int playerId, Task task) {
	}

	@Override
	public void upgradeBadgeTask(int playerId, Byte type, Integer level) {
	}

	@Override
	public void moveAttributeTask(int playerId) {
	}

	@Override
	public void changeSkillTask(int playerId) {
	}

	@Override
	public void getPlayerInfo(int playerId) {
	}

	@Override
	public void receiveReward(int playerId) {
	}

	@Override
	public SignReward getSignReward1(int signType) {
		return null;
	}

	@Override
	public void sendADList(WorldPlayer wp) {
	}

	@Override
	public void getADReward(WorldPlayer wp, int adId) {
	}

	@Override
	public void tzghfb(int playerId, int id) {
	}

	@Override
	public void tgzdfbTask(int playerId, int side, int battleResult) {
	}

	@Override
	public void tgzdfbTask(int playerId, int side, int battleResult, int petCount) {
	}

	@Override
	public void addJDBS(int playerId, int id, int num) {
	}

	@Override
	public void addWDBS(int playerId, int id, int num) {
	}

	@Override
	public void addLotteryRuneTask(int playerId, int id, int num) {
	}

	@Override
	public void addRollDiceTimes(int playerId, int diceNum) {
	}

	@Override
	public void addJXJH(int playerId, int id) {
	}

	@Override
	public void addJNDJ(int playerId, Map<Integer, Integer> addJnjjTask) {
	}

	@Override
	public void addXLCSTask(int playerId, int id) {
	}

	@Override
	public void addJDMXSLTask(int playerId, int id) {
	}

	@Override
	public void addJDMXJSTask(int playerId, int id) {
	}

	@Override
	public void addXCXBTask(int playerId, int id) {
	}

	@Override
	public void addGBOSS(int playerId, int id, int num) {
	}

	@Override
	public void addCZJE(int playerId, int id) {
	}

	@Override
	public void shapeFetterTask(int playerId, List<Integer> shapeIds) {
	}

	@Override
	public void addDJDJ(int playerId, Map<Integer, Integer> equipQiangHua) {
	}

	@Override
	public void addWPLXSLTask(int playerId, int id, int level, int num) {
	}

	@Override
	public void resetPlayerDailyTaskReward(int playerId) {
	}

	@Override
	public void receiveDailyReward(WorldPlayer wp, int rewardId) {
	}

	@Override
	public void addJSKT(int playerId, int id) {
	}

	@Override
	public void addDCSC(int playerId, int id) {
	}

	@Override
	public void addYYT(int playerId, int id) {
	}
}
