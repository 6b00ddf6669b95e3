/*
 * Reply to a task query that holds a new-task flag, a task count and 31 arrays covering task
 * texts, dialogue, NPCs, status, targets, rewards and battle dialogue. Each array getter returns
 * the stored array itself, and each array setter keeps the caller's reference, so no copy is made
 * and edits through either side change the message. Unset arrays stay null, unset numbers stay 0
 * and the flag stays false. Nothing here ties taskCount to any array length, so keeping them
 * consistent is up to the caller. Bytes 20 and 2 (0x14, 0x02, the documented 1402) go to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.task;

import com.privelix.protocol.data.AbstractData;

public class GetTaskListOk extends AbstractData {
	/**
	 * 查询任务返回<br/>
	 * 协议号:1402 <br/>
	 */
	// 是否有新增任务
	private boolean hasNew;
	// 任务个数
	private int taskCount;
	// 任务Id
	private int[] taskId;
	// 任务名称
	private String[] taskName;
	// 任务类型 任务类型 类型说明：1、主线 2、支线 3、日常 4、宗族
	private int[] taskType;
	// 任务图标
	private String[] taskIcon;
	// 任务描述
	private String[] taskDesc;
	// 任务对话Npc回复文本
	private String[] taskNpcText;
	// 任务对话玩家回复文本 String：文本内容#文本代号&文本内容#文本代号&文本内容#文本代号
	private String[] taskPlayerText;
	// taskTextPriority 任务对话优先级 taskTextPriority： 1、普通任务 2、文本随机任务 3、发送礼物 4、技能任务 5、系統任务
	private int[] taskTextPriority;
	// RecTaskNpcText 接当次任务对话Npc回复文本
	private String[] taskReceiveNpcText;
	// taskReceivePlayerText 接取任务对话玩家回复文本
	private String[] taskReceivePlayerText;
	// taskReceiveTextPriority 接取任务对话优先级
	private int[] taskReceiveTextPriority;
	// 任务引导信息
	private String[] taskGuideValue;
	// 下一个任务ID
	private String[] nextTaskIds;
	// 接受任务npcId
	private String[] receiveNpcCode;
	// 提交任务npcId
	private String[] submitNpcCode;
	// 任务状态 状态说明：1、未接取 2、未完成 3、已完成但为领取奖励 4、以经领取奖励
	private int[] taskStatus;
	// 每个任务目标个数
	private int[] targetCount;
	// String[] 任务目标文本 文本#文本代号 ; 文本#文本代号#文本
	private String[] targetText;
	// 任务目标值，如：文本#文本代号#文本 文本代号: 1 击杀怪物，怪物Id及数量 2 提交物品 物品Id及数量
	// 3 拥有xxx物品及数量 4 拥有xxx数值及数量 5 跑环任务 6 过关斩将
	// 7 贪狼星副本 8 星象传送阵 9 天机星副本 10 破军星副本 11 魅惑任务 12 文曲星副本
	private String[] targetValue;
	// boolean[] 目标是否完成 true:完成 false:未完成
	private boolean[] targetIsFinish;
	// 当前任务开放功能
	private String[] openFunction;
	// int[] 任务奖励物品个数
	private int[] taskItemCount;
	// int[] 任务奖励物品Id
	private int[] taskItemId;
	// String[] 任务奖励物品名称
	private String[] taskItemName;
	// 物品图标
	private String[] taskItemIcon;
	// 任务奖励物品Days 0:默认 1： 天
	private int[] taskItemDays;
	// 任务奖励物品数量 物品名称 Days个数 数值
	private int[] taskItemNums;
	// 战斗Npc 相对应任务
	private int[] npcId;
	// 战斗NpcContent 对话Npc回复文本
	private String[] battleNpcContent;
	// 战斗PlayerContent 玩家回复文本 String：文本内容#文本代号&文本内容#文本代号&文本内容#文本代号
	private String[] battlePlayerContent;
	// 战斗Controler 命令文本
	private String[] battleControrler;

	// 无参数构造
	public GetTaskListOk() {
		// Leaves serial and version to the base class's two-byte constructor, and every field
		// starts empty.
		super((byte) 20, (byte) 2);

	}

	// 有参数构造
	public GetTaskListOk(int serial, int version) {
		// Used when serial and version are known; they are passed on together with the same two
		// bytes.
		super((byte) 20, (byte) 2, serial, version);
	}

	public boolean getHasNew() {
		return this.hasNew;
	}

	public void setHasNew(boolean hasNew) {
		this.hasNew = hasNew;
	}

	/**
	 * taskCount is stored apart from the arrays, so setting one never updates the other.
	 */
	public int getTaskCount() {
		return taskCount;
	}

	public void setTaskCount(int taskCount) {
		this.taskCount = taskCount;
	}

	/**
	 * taskId holds ints, while nextTaskIds, receiveNpcCode and submitNpcCode hold strings, so any
	 * code matching ids across them has to convert between the two forms.
	 */
	public int[] getTaskId() {
		return taskId;
	}

	public void setTaskId(int[] taskId) {
		this.taskId = taskId;
	}

	public String[] getTaskName() {
		return taskName;
	}

	public void setTaskName(String[] taskName) {
		this.taskName = taskName;
	}

	/**
	 * The setter does not check the value against the documented 1 to 4 task types, so any int is
	 * kept as given.
	 */
	public int[] getTaskType() {
		return taskType;
	}

	public void setTaskType(int[] taskType) {
		this.taskType = taskType;
	}

	public String[] getTaskIcon() {
		return taskIcon;
	}

	public void setTaskIcon(String[] taskIcon) {
		this.taskIcon = taskIcon;
	}

	public String[] getTaskDesc() {
		return taskDesc;
	}

	public void setTaskDesc(String[] taskDesc) {
		this.taskDesc = taskDesc;
	}

	public String[] getTaskNpcText() {
		return taskNpcText;
	}

	public void setTaskNpcText(String[] taskNpcText) {
		this.taskNpcText = taskNpcText;
	}

	/**
	 * Each entry packs several replies joined by &, with # between a reply's text and its code.
	 * For example, "a#1&b#2" holds two replies: a with code 1 and b with code 2.
	 */
	public String[] getTaskPlayerText() {
		return taskPlayerText;
	}

	public void setTaskPlayerText(String[] taskPlayerText) {
		this.taskPlayerText = taskPlayerText;
	}

	/**
	 * Both priority arrays hold plain ints with no range check, so the documented values 1 to 5
	 * are not enforced here.
	 */
	public int[] getTaskTextPriority() {
		return taskTextPriority;
	}

	public void setTaskTextPriority(int[] taskTextPriority) {
		this.taskTextPriority = taskTextPriority;
	}

	public String[] getTaskReceiveNpcText() {
		return taskReceiveNpcText;
	}

	public void setTaskReceiveNpcText(String[] taskReceiveNpcText) {
		this.taskReceiveNpcText = taskReceiveNpcText;
	}

	public String[] getTaskReceivePlayerText() {
		return taskReceivePlayerText;
	}

	public void setTaskReceivePlayerText(String[] taskReceivePlayerText) {
		this.taskReceivePlayerText = taskReceivePlayerText;
	}

	public int[] getTaskReceiveTextPriority() {
		return taskReceiveTextPriority;
	}

	public void setTaskReceiveTextPriority(int[] taskReceiveTextPriority) {
		this.taskReceiveTextPriority = taskReceiveTextPriority;
	}

	public String[] getTaskGuideValue() {
		return taskGuideValue;
	}

	public void setTaskGuideValue(String[] taskGuideValue) {
		this.taskGuideValue = taskGuideValue;
	}

	public String[] getNextTaskIds() {
		return nextTaskIds;
	}

	public void setNextTaskIds(String[] nextTaskIds) {
		this.nextTaskIds = nextTaskIds;
	}

	public String[] getReceiveNpcCode() {
		return receiveNpcCode;
	}

	public void setReceiveNpcCode(String[] receiveNpcCode) {
		this.receiveNpcCode = receiveNpcCode;
	}

	public String[] getSubmitNpcCode() {
		return submitNpcCode;
	}

	public void setSubmitNpcCode(String[] submitNpcCode) {
		this.submitNpcCode = submitNpcCode;
	}

	/**
	 * Status values are stored unchecked, so whatever fills the array must supply the documented
	 * states 1 to 4.
	 */
	public int[] getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(int[] taskStatus) {
		this.taskStatus = taskStatus;
	}

	/**
	 * Each count is stored as given with no bound, including zero or negative values.
	 */
	public int[] getTargetCount() {
		return targetCount;
	}

	public void setTargetCount(int[] targetCount) {
		this.targetCount = targetCount;
	}

	public String[] getTargetText() {
		return targetText;
	}

	public void setTargetText(String[] targetText) {
		this.targetText = targetText;
	}

	/**
	 * Entries follow the #-separated text form, and the code number decides how the rest is read.
	 * For example, code 1 pairs a monster id with a kill count.
	 */
	public String[] getTargetValue() {
		return targetValue;
	}

	public void setTargetValue(String[] targetValue) {
		this.targetValue = targetValue;
	}

	/**
	 * This is a primitive boolean array, so in a newly allocated array any entry never assigned
	 * reads false.
	 */
	public boolean[] getTargetIsFinish() {
		return targetIsFinish;
	}

	public void setTargetIsFinish(boolean[] targetIsFinish) {
		this.targetIsFinish = targetIsFinish;
	}

	/**
	 * The six reward arrays (count, id, name, icon, days, nums) are set independently, and nothing
	 * keeps their lengths equal.
	 */
	public int[] getTaskItemCount() {
		return taskItemCount;
	}

	public void setTaskItemCount(int[] taskItemCount) {
		this.taskItemCount = taskItemCount;
	}

	public int[] getTaskItemId() {
		return taskItemId;
	}

	public void setTaskItemId(int[] taskItemId) {
		this.taskItemId = taskItemId;
	}

	public String[] getTaskItemName() {
		return taskItemName;
	}

	public void setTaskItemName(String[] taskItemName) {
		this.taskItemName = taskItemName;
	}

	public String[] getTaskItemIcon() {
		return taskItemIcon;
	}

	public void setTaskItemIcon(String[] taskItemIcon) {
		this.taskItemIcon = taskItemIcon;
	}

	/**
	 * Per the field note, 0 is the default and 1 means counted in days; any other value is stored
	 * unchanged.
	 */
	public int[] getTaskItemDays() {
		return taskItemDays;
	}

	public void setTaskItemDays(int[] taskItemDays) {
		this.taskItemDays = taskItemDays;
	}

	public int[] getTaskItemNums() {
		return taskItemNums;
	}

	public void setTaskItemNums(int[] taskItemNums) {
		this.taskItemNums = taskItemNums;
	}

	public String[] getOpenFunction() {
		return openFunction;
	}

	public void setOpenFunction(String[] openFunction) {
		this.openFunction = openFunction;
	}

	/**
	 * Battle NPC ids are ints, unlike the string NPC codes used for receiving and submitting
	 * tasks.
	 */
	public int[] getNpcId() {
		return npcId;
	}

	public void setNpcId(int[] npcId) {
		this.npcId = npcId;
	}

	public String[] getBattleNpcContent() {
		return battleNpcContent;
	}

	public void setBattleNpcContent(String[] battleNpcContent) {
		this.battleNpcContent = battleNpcContent;
	}

	public String[] getBattlePlayerContent() {
		return battlePlayerContent;
	}

	public void setBattlePlayerContent(String[] battlePlayerContent) {
		this.battlePlayerContent = battlePlayerContent;
	}

	public String[] getBattleControrler() {
		return battleControrler;
	}

	public void setBattleControrler(String[] battleControrler) {
		this.battleControrler = battleControrler;
	}

}
