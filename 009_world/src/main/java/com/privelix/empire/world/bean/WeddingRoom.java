/*
 * Keeps the in-memory state of one wedding banquet room. That state is the WeddingHall it belongs
 * to, the players inside, a password, per-player cooldown timestamps for red packets, candy,
 * blessings and toasts, the grab records, and a rolling queue of announcements. The class has no
 * JPA annotations. playerList and marryLogList use concurrent collections, while the cooldown and
 * record maps are plain HashMaps. addMarryLog builds a MarryLog stamped with the current time,
 * appends it, and then trims the queue to the newest 100.
 */
package com.privelix.empire.world.bean;

import com.privelix.empire.world.player.WorldPlayer;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.mina.util.ConcurrentHashSet;

//婚宴房间
public class WeddingRoom{

	private WeddingHall wedHall;//婚宴礼堂表对象
	private Set<WorldPlayer> playerList = new ConcurrentHashSet<WorldPlayer>();//进宴会玩家列表
	
	private String password = "";// 房间密码
	
	
	private Map<Integer,Long> redCDMap = new HashMap<Integer,Long>();//玩家送出红包时间表
	private long lastRedCD = 0;//上次红包抢夺时间 
	/**
	 * Keys are the ids of players who sent a red packet, and each value is the set of player ids
	 * who grabbed from that sender. A missing key means nobody has grabbed from that sender yet.
	 */
	private Map<Integer,Set<Integer>> redRecord = new HashMap<Integer,Set<Integer>>();//红包抢夺记录map <出钱玩家id,<抢夺玩家id>>
	
	private Map<Integer,Long> candyCDMap = new HashMap<Integer,Long>();//玩家送出糖果时间表
	private long lastCandyCD = 0;//上次糖果抢夺时间 
	/**
	 * Same shape as redRecord, keyed by the id of the player who gave candy.
	 */
	private Map<Integer,Set<Integer>> candyRecord = new HashMap<Integer,Set<Integer>>();//糖果抢夺记录map <喂糖果玩家id,<抢夺玩家id>>
	
	private Map<Integer,Long> blessingCDMap = new HashMap<Integer,Long>();//婚宴祝福CD表
	
	private Map<Integer, Long> saluteCDMap = new HashMap<Integer, Long>();//敬酒CD表
	
	private Queue<MarryLog> marryLogList = new ConcurrentLinkedQueue<MarryLog>();//婚礼公告记录
	
	public WeddingRoom() {
		super();
	}

	public WeddingHall getWedHall() {
		return wedHall;
	}

	public void setWedHall(WeddingHall wedHall) {
		this.wedHall = wedHall;
	}

	public Set<WorldPlayer> getPlayerList() {
		return playerList;
	}

	public void setPlayerList(Set<WorldPlayer> playerList) {
		this.playerList = playerList;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Map<Integer, Long> getRedCDMap() {
		return redCDMap;
	}

	public void setRedCDMap(Map<Integer, Long> redCDMap) {
		this.redCDMap = redCDMap;
	}

	public long getLastRedCD() {
		return lastRedCD;
	}

	public void setLastRedCD(long lastRedCD) {
		this.lastRedCD = lastRedCD;
	}

	public Map<Integer, Set<Integer>> getRedRecord() {
		return redRecord;
	}

	public void setRedRecord(Map<Integer, Set<Integer>> redRecord) {
		this.redRecord = redRecord;
	}

	public Map<Integer, Long> getCandyCDMap() {
		return candyCDMap;
	}

	public void setCandyCDMap(Map<Integer, Long> candyCDMap) {
		this.candyCDMap = candyCDMap;
	}

	public long getLastCandyCD() {
		return lastCandyCD;
	}

	public void setLastCandyCD(long lastCandyCD) {
		this.lastCandyCD = lastCandyCD;
	}

	public Map<Integer, Set<Integer>> getCandyRecord() {
		return candyRecord;
	}

	public void setCandyRecord(Map<Integer, Set<Integer>> candyRecord) {
		this.candyRecord = candyRecord;
	}

	public Map<Integer, Long> getBlessingCDMap() {
		return blessingCDMap;
	}

	public void setBlessingCDMap(Map<Integer, Long> blessingCDMap) {
		this.blessingCDMap = blessingCDMap;
	}

	public Map<Integer, Long> getSaluteCDMap() {
		return saluteCDMap;
	}

	public void setSaluteCDMap(Map<Integer, Long> saluteCDMap) {
		this.saluteCDMap = saluteCDMap;
	}

	public Queue<MarryLog> getMarryLogList() {
		return marryLogList;
	}

	public void setMarryLogList(Queue<MarryLog> marryLogList) {
		this.marryLogList = marryLogList;
	}
	
	/**
	 * The new log is offered first and trimmed afterwards, so the queue can hold 101 entries until
	 * deleteOldestMarryLog runs. The creation time comes from the server clock at the moment of
	 * the call.
	 */
	public void addMarryLog(String playerName,String coupleName,byte logType,int num) {
		MarryLog marryLog = new MarryLog();
		marryLog.setPlayerName(playerName);
		marryLog.setCoupleName(coupleName);
		marryLog.setLogType(logType);
		marryLog.setNum(num);
		marryLog.setCreateDate(new Date());
		marryLogList.offer(marryLog);
		deleteOldestMarryLog();
	}
	
	// 公告记录最多保留100条
	public void deleteOldestMarryLog(){
		
		// Polls from the head, which holds the oldest entries because offer appends at the tail.
		// With 101 logs one poll leaves 100, and with 100 or fewer nothing is removed. size() on
		// ConcurrentLinkedQueue walks the whole queue on every check.
		while(marryLogList.size() >=101){
			marryLogList.poll();
		}
	}

}
