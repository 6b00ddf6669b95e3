/*
 * Fashion collection configuration row giving a body slot, a piece count and an attribute string.
 * getShuxingMap parses the attribute string once into a map from key to summed value and caches it
 * in a field that is not persisted.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 时装收集配置
 */
@Entity
@Table(name = " tab_shizhuang")
@BeanInfo(loadtype = 0)
public class ShiZhuangCollect extends BaseBean {

	private static final long serialVersionUID = 1L;
	
	private byte buwei;		// 部位
	private int num;		// 件数
	private String shuxing; // 属性
	private Map<Integer, Integer> shuxingMap = null;

	@Basic
	@Column(name = "buwei")
	public byte getBuwei() {
		return buwei;
	}
	public void setBuwei(byte buwei) {
		this.buwei = buwei;
	}
	
	/**
	 * The field num maps to a column named number.
	 */
	@Basic
	@Column(name = "number")
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	
	@Basic
	@Column(name = "shuxing")
	public String getShuxing() {
		return shuxing;
	}
	public void setShuxing(String shuxing) {
		this.shuxing = shuxing;
	}
	
	@Transient
	public Map<Integer, Integer> getShuxingMap() {
		// The map is built on the first call only. setShuxing does not clear the cache, so later
		// changes to the string are not reflected.
		if(shuxingMap == null){
			List<ServiceUtils.ParamInfo> parseParam = ServiceUtils.parseParam(getShuxing());
			Map<Integer, Integer> map = new HashMap<Integer, Integer>();
			for(ServiceUtils.ParamInfo info : parseParam){
				if(map.containsKey(info.getKey())){
					// Repeated keys are summed: the entries (1,10) and (1,5) give 1→15.
					map.put(info.getKey(), map.get(info.getKey()) +info.getValue());
				}else{
					map.put(info.getKey(), info.getValue());					
				}
			}
			this.shuxingMap = map;
		}
		return shuxingMap;
	}
}
