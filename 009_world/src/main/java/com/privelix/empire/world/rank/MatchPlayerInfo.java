/*
 * Carries one player's match data as a plain mutable bean: server and player ids, name, sex,
 * appearance, level and VIP level, plus two parallel groups of five ints, wLevel to wsk and hLevel
 * to hsk. No field is validated or derived, and every accessor only reads or writes its field.
 */
package com.privelix.empire.world.rank;

public class MatchPlayerInfo {
	private int sId;		//服务器id
    private int id;		//玩家id
    private String name;	//玩家名字
    private byte sex;		//性别
    private int fId;		//头像
    private int hId;		//发色
    private int  level;		    //等级
    private int  vLevel;		//vip等级
    private int  wLevel;		//wing等级
    private int  wExp;		    //wing经验
    private int  wbt;		    //wing突破次数
    private int  wwt;		    //wing使用时间
    private int  wsk;	        //wing技能书数量
    private int  hLevel;        //装备等级
    private int  hExp;			//装备经验
    private int  hbt;			//装备突破次数
    private int  hwt;			//装备使用时间
    private int  hsk;           //装备精炼次数
    /**
     * Explicitly set to 0, the same value an int field gets by default.
     */
    private int hc=0;
    
	/**
	 * Accessors such as getsId keep a lower-case letter after get, so JavaBeans introspection
	 * derives the property name sId. Renaming it to getSId would derive SId instead, because a
	 * name with two leading capitals is left as it is.
	 */
	public int getsId() {
		return sId;
	}
	public void setsId(int sId) {
		this.sId = sId;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public byte getSex() {
		return sex;
	}
	public void setSex(byte sex) {
		this.sex = sex;
	}
	public int getfId() {
		return fId;
	}
	public void setfId(int fId) {
		this.fId = fId;
	}
	public int gethId() {
		return hId;
	}
	public void sethId(int hId) {
		this.hId = hId;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getvLevel() {
		return vLevel;
	}
	public void setvLevel(int vLevel) {
		this.vLevel = vLevel;
	}
	public int getwLevel() {
		return wLevel;
	}
	public void setwLevel(int wLevel) {
		this.wLevel = wLevel;
	}
	public int getwExp() {
		return wExp;
	}
	public void setwExp(int wExp) {
		this.wExp = wExp;
	}
	/**
	 * From here the w group uses a capital after get, so getWbt yields the property name wbt.
	 */
	public int getWbt() {
		return wbt;
	}
	public void setWbt(int wbt) {
		this.wbt = wbt;
	}
	public int getWwt() {
		return wwt;
	}
	public void setWwt(int wwt) {
		this.wwt = wwt;
	}
	public int getWsk() {
		return wsk;
	}
	public void setWsk(int wsk) {
		this.wsk = wsk;
	}
	public int gethLevel() {
		return hLevel;
	}
	public void sethLevel(int hLevel) {
		this.hLevel = hLevel;
	}
	public int gethExp() {
		return hExp;
	}
	public void sethExp(int hExp) {
		this.hExp = hExp;
	}
	public int getHbt() {
		return hbt;
	}
	public void setHbt(int hbt) {
		this.hbt = hbt;
	}
	public int getHwt() {
		return hwt;
	}
	public void setHwt(int hwt) {
		this.hwt = hwt;
	}
	public int getHsk() {
		return hsk;
	}
	public void setHsk(int hsk) {
		this.hsk = hsk;
	}
	public int getHc() {
		return hc;
	}
	public void setHc(int hc) {
		this.hc = hc;
	}
    
    
    
    
}
