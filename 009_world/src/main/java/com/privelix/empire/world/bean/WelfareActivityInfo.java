/*
 * Maps one row of tab_welfare_activity_info: title, plain and HTML content, time window, status,
 * type, attribute, version, reward formula, mail texts, and day offsets after server opening.
 * activityType is the only @CacheKey. isEqual compares this row field by field against an
 * ActivityInfo, and isInProgress tests a given instant against the start and end times. Column
 * annotations sit on the getters, and the setters only store values.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 福利情报
 */
@Entity
@Table(name = "tab_welfare_activity_info")
@BeanInfo(loadtype = 0)
public class WelfareActivityInfo extends BaseBean {

	private static final long serialVersionUID = 1L;

	/** 标题 */
	private String title;
	/** 内容 */
	private String content;
	/** Html格式的内容 */
	private String contentByHtml;
	/** 开始时间 */
	private Date startTime;
	/** 结束时间 */
	private Date endTime;
	/** 启用状态 */
	private int status;
	/** 类型 **/
	private int activityType;
	/** 属性 ***/
	private int attribute;
	/** 版本*/
	private int version;
	/** 备注*/
	private String remark;
	/** 活动玩法介绍*/
	private String tips;
	/** 完成活动条件（文字）*/
	private String finishCondition;
	/** 活动奖励配置 */
	private String itemFormula;
	/** 道具使用备注（文字）*/
	private String itemRemark;
	/** 发送邮件标题*/
	private String mailTitle;
	/** 发送邮件内容*/
	private String mailContents;
	/**活动在开服后多少天开放*/
	private int startDay;
	/**活动在开服后多少天关闭*/
	private int endDay;

	/**
	 * 比较两个活动是否相等
	 * 
	 * @param activityInfo
	 *            活动
	 * @return 是否相等
	 */
	public boolean isEqual(ActivityInfo activityInfo) {
		// Compares title, content, HTML content, type, version, tips, finish condition, item
		// formula, item remark, mail title, mail contents and the two times. status, attribute,
		// remark, startDay and endDay play no part. equals is called on each String and Date field
		// of this object, so all of them must be non-null. The && chain stops at the first
		// difference.
		boolean isEquals = false;

		isEquals = this.title.equals(activityInfo.getTitle())
				&& this.content.equals(activityInfo.getContent())
				&& this.contentByHtml.equals(activityInfo.getContentByHtml())
				&& this.activityType == activityInfo.getActivityType()
				&& this.version == activityInfo.getVersion()
				&& this.tips.equals(activityInfo.getTips())
				&& this.finishCondition.equals(activityInfo.getFinishCondition())
				&& this.itemFormula.equals(activityInfo.getItemFormula())
				&& this.itemRemark.equals(activityInfo.getItemRemark())
				&& this.mailTitle.equals(activityInfo.getMailTitle())
				&& this.mailContents.equals(activityInfo.getMailContents())
				&& this.startTime.equals(activityInfo.getStartTime())
				&& this.endTime.equals(activityInfo.getEndTime());
		
		return isEquals;
	}

	/**
	 * 当前时间 是否在活动进行中
	 */
	public boolean isInProgress(Date now) {
		// Both bounds are exclusive. With start 10:00 and end 12:00, now at 10:00 or 12:00 gives
		// false and 11:00 gives true. startTime and endTime must both be set, or before/after is
		// called on null.
		return this.startTime.before(now) && this.endTime.after(now);
	}

	@Column(name = "title")
	public String getTitle() {
		return title;
	}

	@Column(name = "content")
	public String getContent() {
		return content;
	}

	@Column(name = "content_by_html")
	public String getContentByHtml() {
		return contentByHtml;
	}

	@Column(name = "start_time")
	public Date getStartTime() {
		return startTime;
	}

	@Column(name = "end_time")
	public Date getEndTime() {
		return endTime;
	}

	@Column(name = "status")
	public int getStatus() {
		return status;
	}

	@CacheKey
	@Column(name = "activity_type")
	public int getActivityType() {
		return activityType;
	}

	@Column(name = "attribute")
	public int getAttribute() {
		return attribute;
	}

	/**
	 * version takes part in isEqual, so a change in version alone makes two otherwise identical
	 * activities unequal.
	 */
	@Column(name = "version")
	public int getVersion() {
		return version;
	}

	@Column(name = "remark")
	public String getRemark() {
		return remark;
	}

	@Column(name = "tips")
	public String getTips() {
		return tips;
	}

	@Column(name = "finish_condition")
	public String getFinishCondition() {
		return finishCondition;
	}

	/**
	 * Kept as a plain string, and this class never parses it.
	 */
	@Column(name = "item_formula")
	public String getItemFormula() {
		return itemFormula;
	}

	@Column(name = "item_remark")
	public String getItemRemark() {
		return itemRemark;
	}

	@Column(name = "mail_title")
	public String getMailTitle() {
		return mailTitle;
	}

	/**
	 * The property is named mailContents, but the column is mail_content.
	 */
	@Column(name = "mail_content")
	public String getMailContents() {
		return mailContents;
	}

	/**活动在开服后多少天开放*/
	@Column(name = "start_day")
	public int getStartDay() {
		return startDay;
	}
	/**活动在开服后多少天关闭*/
	@Column(name = "end_day")
	public int getEndDay() {
		return endDay;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentByHtml(String contentByHtml) {
		this.contentByHtml = contentByHtml;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setActivityType(int activityType) {
		this.activityType = activityType;
	}

	public void setAttribute(int attribute) {
		this.attribute = attribute;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public void setFinishCondition(String finishCondition) {
		this.finishCondition = finishCondition;
	}

	public void setItemFormula(String itemFormula) {
		this.itemFormula = itemFormula;
	}

	public void setItemRemark(String itemRemark) {
		this.itemRemark = itemRemark;
	}

	public void setMailTitle(String mailTitle) {
		this.mailTitle = mailTitle;
	}

	public void setMailContents(String mailContents) {
		this.mailContents = mailContents;
	}

	public void setStartDay(int startDay) {
		this.startDay = startDay;
	}

	public void setEndDay(int endDay) {
		this.endDay = endDay;
	}
	
}
