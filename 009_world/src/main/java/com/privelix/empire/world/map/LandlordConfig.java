/*
 * Holds the scoring settings for landlord battles as one lazily built, shared instance. On first
 * use getInstance calls init, which reads a JSON string from the operation-parameter service,
 * copies its seven integers into a new object and publishes it. It also loads weekOfYear from the
 * map service while that value is still -1. getBattleScore combines the settings into one score.
 */
package com.privelix.empire.world.map;

import com.privelix.empire.world.activity.FootballQuizList;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

public class LandlordConfig {
private int roundScore;
private  int everyRoundReduce;
private int timeScore;
private  int everyNsReduce;
private int second2ReduceScore;
private int hpRatio;
private int maxLandlordNum;
private static LandlordConfig instance = null;
public static boolean CALCULATING = false;
public static int weekOfYear = -1;
/**
 * The second null check inside the lock stops two threads that both saw null from each running
 * init; the lock is taken on FootballQuizList's class object.
 */
public static LandlordConfig getInstance() {
		if (instance == null) {
			synchronized (FootballQuizList.class) {
				if (instance == null) {
					init();
				}
			}
		}
		return instance;
	}


public static void init(){
	String landlordConfigStr = ServiceManager.getManager().getOperationParamService().getLandlordConfig();
	LandlordConfig config=new LandlordConfig();
	// An empty or null string leaves every setting at 0, and getBattleScore then returns 0 for any
	// input; a key missing from a non-empty string makes getInt throw before instance is assigned.
	if(StringUtils.isNotEmpty(landlordConfigStr)){
		JSONObject json=JSONObject.fromObject(landlordConfigStr);
		config.setRoundScore(json.getInt("roundScore"));
		config.setEveryRoundReduce(json.getInt("everyRoundReduce"));
		config.setTimeScore(json.getInt("timeScore"));
		config.setEveryNsReduce(json.getInt("everyNsReduce"));
		config.setSecond2ReduceScore(json.getInt("second2ReduceScore"));
		config.setHpRatio(json.getInt("hpRatio"));
		config.setMaxLandlordNum(json.getInt("maxLandlordNum"));
	}
	instance=config;
	// Once set, weekOfYear is kept, so calling init again refreshes the settings but not this
	// value.
	if(weekOfYear==-1){
		weekOfYear =ServiceManager.getManager().getMapService().getWeekOfYear4Landlord();
	}
}

/**
 * Each part is clamped at 0 on its own, so a negative part cannot cut into the others. Example:
 * roundScore 100, everyRoundReduce 10 and playRound 3 give 70; timeScore 100, everyNsReduce 5,
 * second2ReduceScore 2 and duration 12 give 100 - ceil(2.4*2) = 95; playerHp 50 with hpRatio 2
 * gives 100; the total is 265.
 */
public int getBattleScore(int playRound,int playerHp,int duration){
	int roundScore=getRoundScore()-playRound*getEveryRoundReduce();
	int timeScore=getTimeScore()-(int)Math.ceil((duration/((getEveryNsReduce())*1.0))*getSecond2ReduceScore());
	int hpScore=playerHp*getHpRatio();
	
	return Math.max(roundScore,0)+Math.max(timeScore,0)+Math.max(hpScore,0);
}


public int getRoundScore() {
	return roundScore;
}

public void setRoundScore(int roundScore) {
	this.roundScore = roundScore;
}

public int getEveryRoundReduce() {
	return everyRoundReduce;
}

public void setEveryRoundReduce(int everyRoundReduce) {
	this.everyRoundReduce = everyRoundReduce;
}

public int getTimeScore() {
	return timeScore;
}

public void setTimeScore(int timeScore) {
	this.timeScore = timeScore;
}

public int getEveryNsReduce() {
	return everyNsReduce;
}

public void setEveryNsReduce(int everyNsReduce) {
	this.everyNsReduce = everyNsReduce;
}

public int getHpRatio() {
	return hpRatio;
}

public void setHpRatio(int hpRatio) {
	this.hpRatio = hpRatio;
}

public int getSecond2ReduceScore() {
	return second2ReduceScore;
}

public void setSecond2ReduceScore(int second2ReduceScore) {
	this.second2ReduceScore = second2ReduceScore;
}

public int getMaxLandlordNum() {
	return maxLandlordNum;
}

public void setMaxLandlordNum(int maxLandlordNum) {
	this.maxLandlordNum = maxLandlordNum;
}

}
