/*
 * Carries one player's public profile, appearance, ranking levels, pet and server fields as a
 * plain mutable bean with no logic beyond field access. Nothing is validated or derived: each
 * setter stores its argument as given and each getter returns the stored value, except that
 * getLat, getLon and getHeadScul turn null into an empty string.
 */
package com.privelix.empire.world.player;

public class PlayerSocialInfo {
	private int playerId;
    private String name;
    private int level;
    private byte sex;
    private int flighting;
    /**
     * The accessors are named isOnline and setOnline, so JavaBeans introspection sees a property
     * called online, not isOnline.
     */
    private boolean isOnline;
    private int faceId;
    private int headId;
    private byte vipLevel;
    /**
     * Held as an int while shuangXiuLimitDate is a long; the two are stored separately and nothing
     * here converts between them.
     */
    private int offlineTime;		//离线时间
    private int headColor;		//发色
    private int bodyColor;		//衣服色
    /**
     * Coordinates are kept as text rather than numbers, so no parsing or range check happens here.
     */
    private String lat;			//纬度
    private String lon;			//经度
    private String headScul;			//头像框
    private int tournamentLevel;// 晋级赛等级
    private int trioRankMatchLevel;// 三带一排位赛等级
    private int bodyId;			//皮肤
    private int wingId;			//翅膀
    private int shuangXiu;		//双修
    private long shuangXiuLimitDate;		//双修过期时间
    private int weaponId;	//武器
    /**
     * Unlike lat, lon and headScul, skill and props have no null guard: their getters return null
     * until a value is set.
     */
    private String  skill;  //纪念技能
    private String  props; //纪念部件
    /**
     * The pet fields are separate ints and nothing here keeps them consistent, so petLevel or
     * petSkin can be non-zero while petId is 0.
     */
    private int petId;
	private int petLevel;
	private int petAdvanceLevel;
	private int petGift;
	private int petSkin;
	/**
	 * An int field that is never set reads as 0, so a serverId of 0 looks the same as one that was
	 * never filled in.
	 */
	private int serverId;
	
	private int footmark;//足迹
    
    
	public int getPlayerId() {
		return playerId;
	}
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public byte getSex() {
		return sex;
	}
	public void setSex(byte sex) {
		this.sex = sex;
	}
	public int getFlighting() {
		return flighting;
	}
	public void setFlighting(int flighting) {
		this.flighting = flighting;
	}
	public boolean isOnline() {
		return isOnline;
	}
	public void setOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}
	public int getFaceId() {
		return faceId;
	}
	public void setFaceId(int faceId) {
		this.faceId = faceId;
	}
	public int getHeadId() {
		return headId;
	}
	public void setHeadId(int headId) {
		this.headId = headId;
	}
	public byte getVipLevel() {
		return vipLevel;
	}
	public void setVipLevel(byte vipLevel) {
		this.vipLevel = vipLevel;
	}
	public int getOfflineTime() {
		return offlineTime;
	}
	public void setOfflineTime(int offlineTime) {
		this.offlineTime = offlineTime;
	}
	public int getHeadColor() {
		return headColor;
	}
	public void setHeadColor(int headColor) {
		this.headColor = headColor;
	}
	public int getBodyColor(){
		return bodyColor;
	}
	public void setBodyColor(int bodyColor){
		this.bodyColor=bodyColor;
	}
	/**
	 * Returns an empty string instead of null, so callers can concatenate or serialize the value
	 * without a check; setLat(null) still stores null.
	 */
	public String getLat() {
		if(null==lat)return "";
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getLon() {
		if(null==lon)return "";
		return lon;
	}
	public void setLon(String lon) {
		this.lon = lon;
	}
	/**
	 * Follows the same null-to-empty rule as getLat.
	 */
	public String getHeadScul() {
		if(null==headScul)return "";
		return headScul;
	}
	public void setHeadScul(String headScul) {
		this.headScul = headScul;
	}
	public int getTournamentLevel() {
		return tournamentLevel;
	}
	public void setTournamentLevel(int tournamentLevel) {
		this.tournamentLevel = tournamentLevel;
	}
	public int getTrioRankMatchLevel() {
		return trioRankMatchLevel;
	}
	public void setTrioRankMatchLevel(int trioRankMatchLevel) {
		this.trioRankMatchLevel = trioRankMatchLevel;
	}
	public int getBodyId() {
		return bodyId;
	}
	public void setBodyId(int bodyId) {
		this.bodyId = bodyId;
	}
	public int getWingId() {
		return wingId;
	}
	public void setWingId(int wingId) {
		this.wingId = wingId;
	}
	public int getShuangXiu() {
		return shuangXiu;
	}
	public void setShuangXiu(int shuangXiu) {
		this.shuangXiu = shuangXiu;
	}
	public long getShuangXiuLimitDate() {
		return shuangXiuLimitDate;
	}
	public void setShuangXiuLimitDate(long shuangXiuLimitDate) {
		this.shuangXiuLimitDate = shuangXiuLimitDate;
	}
	public int getWeaponId() {
		return weaponId;
	}
	public void setWeaponId(int weaponId) {
		this.weaponId = weaponId;
	}
	public String getSkill() {
		return skill;
	}
	public void setSkill(String skill) {
		this.skill = skill;
	}
	public int getPetId() {
		return petId;
	}
	public void setPetId(int petId) {
		this.petId = petId;
	}
	public int getPetLevel() {
		return petLevel;
	}
	public void setPetLevel(int petLevel) {
		this.petLevel = petLevel;
	}
	public int getPetAdvanceLevel() {
		return petAdvanceLevel;
	}
	public void setPetAdvanceLevel(int petAdvanceLevel) {
		this.petAdvanceLevel = petAdvanceLevel;
	}
	public int getPetGift() {
		return petGift;
	}
	public void setPetGift(int petGift) {
		this.petGift = petGift;
	}
	public int getServerId() {
		return serverId;
	}
	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
	public String getProps() {
		return props;
	}
	public void setProps(String props) {
		this.props = props;
	}
	public int getPetSkin() {
		return petSkin;
	}
	public void setPetSkin(int petSkin) {
		this.petSkin = petSkin;
	}
	public int getFootmark() {
		return footmark;
	}
	public void setFootmark(int footmark) {
		this.footmark = footmark;
	}
}
