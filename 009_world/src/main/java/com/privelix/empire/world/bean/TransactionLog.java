package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_transaction_log")
@BeanInfo(loadtype = 0)
public class TransactionLog extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int itemId;
	private int itemNum;
	private int price;
	private int addSpar;
	private byte logType;
	private String time;

	@CacheKey
	@Column(name = "item_id")
	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	@Column(name = "item_num")
	public int getItemNum() {
		return itemNum;
	}

	public void setItemNum(int itemNum) {
		this.itemNum = itemNum;
	}

	@Column(name = "price")
	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	@Column(name = "add_spar")
	public int getAddSpar() {
		return addSpar;
	}

	public void setAddSpar(int addSpar) {
		this.addSpar = addSpar;
	}

	@Column(name = "log_type")
	public byte getLogType() {
		return logType;
	}

	public void setLogType(byte logType) {
		this.logType = logType;
	}

	@Column(name = "time")
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
