package com.privelix.empire.world.server.service.base.impl;

import com.privelix.empire.protocol.data.battle.CrossGameOver;
import com.privelix.empire.protocol.data.battle.GameOver;
import com.privelix.empire.world.bean.TrioRankMatchConfig;
import com.privelix.empire.world.bean.TrioRankMatchInfo;
import com.privelix.empire.world.bean.TrioRankWorshipInfo;
import com.privelix.empire.world.bean.WorshipLog;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.ITrioRankMatchService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.TrioRankMatchService")
public class TrioRankMatchService implements ITrioRankMatchService {
	/** 三人排位商店物品状态: 可购买 */
	public static final byte ITEM_STATUS_INIT = 0;
	/** 已购买 */
	public static final byte ITEM_STATUS_PURCHASED = 1;
	/** 每日第n场 -> 积分加成(%), 由 reloadConfig 载入 */
	public static final Map<Integer, Integer> integralRewardMap = new ConcurrentHashMap<Integer, Integer>();

	@Override
	public boolean isInActivity() {
		return false;
	}

	@Override
	public void initActivity() throws IOException {
	}

	@Override
	public void pushMatchInfo(WorldPlayer player) {
	}

	@Override
	public void pushPlayerRecordInfo(WorldPlayer player) {
	}

	@Override
	public void changeMatchScore(WorldPlayer player, int value) {
	}

	@Override
	public TrioRankMatchInfo getPlayerTrioRankMatchInfo(WorldPlayer player) {
		return null;
	}

	@Override
	public TrioRankMatchInfo getPlayerTrioRankMatchInfo(int playerId) {
		return null;
	}

	@Override
	public void addRecordByType(WorldPlayer player, byte type, int... value) {
	}

	@Override
	public List<TrioRankMatchConfig> getTrioRankMatchConfig() {
		return new ArrayList<>();
	}

	@Override
	public void updateGameOverInfo(WorldPlayer worldPlayer, GameOver gameOver, CrossGameOver crossGameOver, int type) {
	}

	@Override
	public void pushMatchRankInfo(WorldPlayer worldPlayer) {
	}

	@Override
	public void updatePlayerMatchRankInfo(WorldPlayer worldPlayer) {
	}

	@Override
	public Map<Integer, Integer> getTrioRankMatchLevelAddProperty(WorldPlayer player) {
		return new HashMap<>();
	}

	@Override
	public void sendSeasonReward() {
	}

	@Override
	public TrioRankWorshipInfo getRankWorshipInfo(int playerId) {
		return null;
	}

	@Override
	public String getJsonRankMatchInfo(WorldPlayer worldPlayer) {
		return null;
	}

	@Override
	public void refreshTrioRankMatchStore(WorldPlayer worldPlayer, TrioRankMatchInfo matchInfo) {
	}

	@Override
	public void pushTrioRankMatchStore(WorldPlayer worldPlayer) {
	}

	@Override
	public void incrObtainNum(WorldPlayer worldPlayer, int itemId) {
	}

	@Override
	public TrioRankMatchConfig getTrioRankMatchConfigByLevel(int matchLevel) {
		return null;
	}

	@Override
	public int getRecordByType(TrioRankMatchInfo matchInfo, byte type) {
		return 0;
	}

	@Override
	public List<WorshipLog> getWorshipLog() {
		return new ArrayList<>();
	}

	@Override
	public void addLog(String type, String str) {
	}

	@Override
	public void updateRankWorshipInfo(int playerId, TrioRankWorshipInfo rankWorshipInfo) {
	}

	@Override
	public void reloadConfig() {
	}

	@Override
	public void updateCacheInfo(WorldPlayer player) {
	}

	@Override
	public void setScore(WorldPlayer worldPlayer, int newScore) {
	}

	@Override
	public void calcScore(WorldPlayer worldPlayer, int lvGap, boolean gameOver) {
	}

	@Override
	public Integer getCurrentSeason() {
		return null;
	}

	@Override
	public String getRankKey(int i) {
		return null;
	}

	@Override
	public void pwPunish(WorldPlayer worldPlayer, boolean flag, boolean b) {
	}

	@Override
	public void refreshPunish(WorldPlayer player) {
	}

	@Override
	public int getPunishTime(WorldPlayer player) {
		return 0;
	}

	@Override
	public void updateRankWorshipInfo(int playerId, WorldPlayer worldPlayer) {
	}

	@Override
	public void pushStatueInfo(WorldPlayer player) {
	}

	@Override
	public Map<Integer, Integer> getMatchLevelAttribute(WorldPlayer player) {
		return new HashMap<>();
	}

	@Override
	public int getPwNumMode4CurrentSeason() {
		return 0;
	}

	@Override
	public void refreshBattleCount(WorldPlayer player) {
	}
}
