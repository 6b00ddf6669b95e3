/*
 * Holds one player's progress on an open-server activity task. The target string, for example
 * "a,b=5&c=3", is split into three parallel lists: the target keys, the required values and the
 * finished values. When no target is set, it is read from the cached ActivityTask for taskId. The
 * progress string stores finished values under the same comma-joined keys. Any list getter calls
 * init on first use, which fills all three lists from target and progress, and writes an all-zero
 * progress string when none exists.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerOpenServerTask {
	/**
	 * 任务状态
	 */
	public static final int NEW = 0;// 任务处于未完成状态
	public static final int OBTAIN = 1;// 任务处于领取奖励状态
	public static final int COMPLETE = 2;// 任务已经完成
	public static final int INVALID = 3;// 任务无效

	private int taskId;
	private int status;
	private String progress;
	private String target;
	@JsonIgnore
	private List<String[]> targetList;
	@JsonIgnore
	private List<Integer> targetValueList;
	@JsonIgnore
	private List<Integer> finishValueList;

	public PlayerOpenServerTask() {

	}

	public PlayerOpenServerTask(int taskId) {
		this.taskId = taskId;
	}

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	/**
	 * Reads the type from the cached ActivityTask. It returns 0 when the task is not cached, or
	 * when any Throwable is thrown, after printing the stack trace.
	 */
	public int getType() {
		try {
			ActivityTask task = (ActivityTask) ServiceManager.getManager()
					.getCacheService().getBean(ActivityTask.class, taskId);
			if (null == task) {
				return 0;
			}
			return task.getType();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return 0;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getProgress() {
		return null == progress ? "" : progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	/**
	 * Fills target lazily from the cached ActivityTask. If the task is missing, target stays null
	 * and the lookup runs again on the next call.
	 */
	public String getTarget() {
		if (null == target) {
			try {
				ActivityTask task = (ActivityTask) ServiceManager.getManager()
						.getCacheService().getBean(ActivityTask.class, taskId);
				if (null != task) {
					this.target = task.getTarget();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return target;

	}

	public void setTarget(String target) {
		this.target = target;
	}

	/**
	 * init rebuilds all three lists together. If a setter sets only one list, the next getter of a
	 * list that is still null calls init, which replaces every list, including the one that was
	 * set.
	 */
	@JsonIgnore
	public List<String[]> getTargetList() {
		if (null == targetList) {
			init();
		}
		return targetList;
	}

	public void setTargetList(List<String[]> targetList) {
		this.targetList = targetList;
	}

	@JsonIgnore
	public List<Integer> getTargetValueList() {
		if (null == targetValueList) {
			init();
		}
		return targetValueList;
	}

	public void setTargetValueList(List<Integer> targetValueList) {
		this.targetValueList = targetValueList;
	}

	@JsonIgnore
	public List<Integer> getFinishValuetList() {
		if (null == finishValueList) {
			init();
		}
		return finishValueList;
	}

	public void setFinishValuetList(List<Integer> finishValueList) {
		this.finishValueList = finishValueList;
	}

	@JsonIgnore
	private void init() {
		// All three lists are reset here, so a target with no valid pieces leaves them empty
		// rather than null, and the getters do not call init again.
		targetList = new ArrayList<String[]>();
		targetValueList = new ArrayList<Integer>();
		finishValueList = new ArrayList<Integer>();

		// "-1" or a null target means no targets, so all three lists stay empty.
		if (null == getTarget() || "-1".equals(getTarget())) {
			return;
		}

		Map<String, Integer> statusMap = new HashMap<>();
		// For "a,b=5&c=3" this gives targetList [["a","b"],["c"]], targetValueList [5,3] and
		// finishValueList [0,0].
		String[] targers = getTarget().split("&");
		for (String targer : targers) {
			String[] tempTargers = targer.split("=");
			// A piece without exactly one "=" is logged and skipped. The three lists stay aligned
			// with each other, but no longer with the position of the piece in the raw string.
			if (tempTargers.length != 2) {
				System.out.println("加载任务目标条件出错: " + this.getTarget());
			} else {
				targetList.add(tempTargers[0].split(","));
				// A value that is not a number throws NumberFormatException out of init and leaves
				// the lists partly filled.
				targetValueList.add(Integer.parseInt(tempTargers[1].trim()));
				finishValueList.add(0);
			}
		}
		// getProgress never returns null, so only the non-empty test matters here.
		if (null != this.getProgress() && !this.getProgress().equals("")) {
			String[] targetStatus = this.getProgress().split("&");
			statusMap.clear();
			for (String ts : targetStatus) {
				String[] temptss = ts.split("=");
				if (temptss.length == 2) {
					statusMap.put(temptss[0], Integer.parseInt(temptss[1]));
				} else {
					System.out.println("加载任务完成进度出错: " + this.getProgress());
				}
			}
			// The key is rebuilt by joining the split parts with commas, so that it matches the
			// progress form "a,b=2".
			for (int i = 0; i < this.getTargetList().size(); i++) {
				StringBuffer key = new StringBuffer();
				String[] tempTitles = this.getTargetList().get(i);
				for (int k = 0; k < tempTitles.length; k++) {
					String strTitle = tempTitles[k];
					if (k != tempTitles.length - 1) {
						key.append(strTitle + ",");
					} else {
						key.append(strTitle);
					}
				}
				Integer value = statusMap.get(key.toString());
				// A target key missing from progress counts as 0. Progress entries for keys that
				// are not in the target are ignored.
				this.getFinishValuetList().set(i, value == null ? 0 : value);
			}

		} else {
			// With no saved progress, a zero entry is built for every target, for example
			// "a,b=0&c=0", and stored through setProgress.
			StringBuffer targetStatus = new StringBuffer();
			for (int i = 0; i < targetList.size(); i++) {
				String[] trs = targetList.get(i);
				for (int j = 0; j < trs.length; j++) {
					if (j != trs.length - 1)
						targetStatus.append(trs[j] + ",");
					else
						targetStatus.append(trs[j]);
				}
				if (i != targetList.size() - 1)
					targetStatus.append("=0&");
				else
					targetStatus.append("=0");
			}
			setProgress(targetStatus.toString());
		}

	}

	@JsonIgnore
	public int getCompleteNum() {

		// A target containing "&" is treated as multi-target, and the finished values are summed,
		// so [2,3] gives 5. Otherwise the first finished value is returned, or 0 if the list is
		// empty.
		if (null != getTarget() && getTarget().contains("&")) {
			int n = 0;
			for (int num : getFinishValuetList()) {
				n += num;
			}
			return n;
		} else {

			return getFinishValuetList().size() > 0 ? getFinishValuetList()
					.get(0) : 0;
		}
	}

	@JsonIgnore
	public int getTargetNum() {
		// Follows the same rule as getCompleteNum, applied to the required values. For "a=5&c=3"
		// it returns 8.
		if (null != getTarget() && getTarget().contains("&")) {
			int n = 0;
			for (int num : getTargetValueList()) {
				n += num;
			}
			return n;
		} else {

			return getTargetValueList().size() > 0 ? getTargetValueList()
					.get(0) : 0;
		}
	}

}
