/*
 * Maps one row of tab_activity_info: an activity with a title and texts, a version, a start and
 * end time, its kind and status, finish condition, item formula, mail title and contents, channels
 * and a key. Beyond plain column access it offers one check, isInActivity, which tests a moment
 * against the start and end times.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_activity_info")
@BeanInfo(loadtype = 0)
public class ActivityInfo extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String title;
	private String content;
	private String contentByHtml;
	private int version;
	/**
	 * startTime and endTime feed isInActivity, so changing either one changes its answer for the
	 * same now.
	 */
	private Date startTime;
	private Date endTime;
	private int attribute;
	private int activityType;
	private int status;
	private String remark;
	private String tips;
	private String finishCondition;
	private String itemFormula;
	private String itemRemark;
	private String mailTitle;
	private String mailContents;
	/**
	 * channels and key are raw strings; nothing here splits or parses them.
	 */
	private String channels;
	private String key;

	@Column(name = "title")
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Column(name = "content")
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Column(name = "content_by_html")
	public String getContentByHtml() {
		return contentByHtml;
	}

	public void setContentByHtml(String contentByHtml) {
		this.contentByHtml = contentByHtml;
	}

	@Column(name = "version")
	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	@Column(name = "start_time")
	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	@Column(name = "end_time")
	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	@Column(name = "attribute")
	public int getAttribute() {
		return attribute;
	}

	public void setAttribute(int attribute) {
		this.attribute = attribute;
	}

	@Column(name = "activity_type")
	public int getActivityType() {
		return activityType;
	}

	public void setActivityType(int activityType) {
		this.activityType = activityType;
	}

	@Column(name = "status")
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Column(name = "remark")
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Column(name = "tips")
	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	@Column(name = "finish_condition")
	public String getFinishCondition() {
		return finishCondition;
	}

	public void setFinishCondition(String finishCondition) {
		this.finishCondition = finishCondition;
	}

	@Column(name = "item_formula")
	public String getItemFormula() {
		return itemFormula;
	}

	public void setItemFormula(String itemFormula) {
		this.itemFormula = itemFormula;
	}

	@Column(name = "item_remark")
	public String getItemRemark() {
		return itemRemark;
	}

	public void setItemRemark(String itemRemark) {
		this.itemRemark = itemRemark;
	}

	@Column(name = "mail_title")
	public String getMailTitle() {
		return mailTitle;
	}

	public void setMailTitle(String mailTitle) {
		this.mailTitle = mailTitle;
	}

	@Column(name = "mail_contents")
	public String getMailContents() {
		return mailContents;
	}

	public void setMailContents(String mailContents) {
		this.mailContents = mailContents;
	}

	@Column(name = "channels")
	public String getChannels() {
		return channels;
	}

	public void setChannels(String channels) {
		this.channels = channels;
	}

	@Column(name = "key")
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/** now 在活动时间内 */
	public boolean isInActivity(Date now) {
		// The window is half-open: now equal to startTime is inside, now equal to endTime is
		// already outside, and a missing start or end makes every moment outside. Both dates are
		// tested for null before now is read, so a null now throws NullPointerException only when
		// both dates are set.
		return startTime != null && endTime != null && !now.before(startTime) && now.before(endTime);
	}
}
