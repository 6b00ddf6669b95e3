/*
 * Passes 32 and (byte) 138, which wraps to -118, to AbstractData, and consists of twelve arrays
 * that are only stored and returned. The arrays split by name into two sets, username through post
 * and donateusername through donatepost. Nothing here ties the lengths of one set to the other.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class GetOperationLogOk extends AbstractData {
	private String[] username;
	private String[] operator;
	private int[] action;
	private int[] level;
	/**
	 * createTime is an int array here but a String array in GetGuildStoreLogOk, so values cannot
	 * be moved between the two unchanged.
	 */
	private int[] createTime;
	private int[] post;
	/**
	 * The arrays from here on are set independently of those above. A reader indexing across both
	 * sets must check each array's own length.
	 */
	private String[] donateusername;
	private int[] costType;
	private int[] cost;
	private int[] reward;
	private int[] donatecreateTime;
	private int[] donatepost;

	public GetOperationLogOk(int sessionId, int serial) {
		super((byte) 32, (byte) 138, sessionId, serial);
	}

	public GetOperationLogOk() {
		super((byte) 32, (byte) 138);
	}

	public String[] getUsername() {
		return username;
	}

	public void setUsername(String[] username) {
		this.username = username;
	}

	public String[] getOperator() {
		return operator;
	}

	public void setOperator(String[] operator) {
		this.operator = operator;
	}

	public int[] getAction() {
		return action;
	}

	public void setAction(int[] action) {
		this.action = action;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public int[] getCreateTime() {
		return createTime;
	}

	public void setCreateTime(int[] createTime) {
		this.createTime = createTime;
	}

	public int[] getPost() {
		return post;
	}

	public void setPost(int[] post) {
		this.post = post;
	}

	public String[] getDonateusername() {
		return donateusername;
	}

	public void setDonateusername(String[] donateusername) {
		this.donateusername = donateusername;
	}

	public int[] getCostType() {
		return costType;
	}

	public void setCostType(int[] costType) {
		this.costType = costType;
	}

	public int[] getCost() {
		return cost;
	}

	public void setCost(int[] cost) {
		this.cost = cost;
	}

	public int[] getReward() {
		return reward;
	}

	public void setReward(int[] reward) {
		this.reward = reward;
	}

	public int[] getDonatecreateTime() {
		return donatecreateTime;
	}

	public void setDonatecreateTime(int[] donatecreateTime) {
		this.donatecreateTime = donatecreateTime;
	}

	public int[] getDonatepost() {
		return donatepost;
	}

	public void setDonatepost(int[] donatepost) {
		this.donatepost = donatepost;
	}
}
