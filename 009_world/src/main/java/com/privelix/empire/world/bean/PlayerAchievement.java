/*
 * Holds one player's state for one achievement: its id, a status from the four constants, a
 * progress string and a target string loaded lazily from the cached Achievement's script. The list
 * getters run init the first time they meet a null list. init splits target into condition keys
 * and required values. It then reads the matching counts from progress, or writes a zero progress
 * string back when progress is empty. getCompleteNum and getTargetNum use only the first
 * condition, and the derived getters carry @JsonIgnore so Jackson skips them.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 玩家成就信息,要主动传给游户端
 * 基础成就信息来自缓存achievement
 */
public class PlayerAchievement {
    /**
     * 未获得
     **/
    public final static int NOT_OBTAIN = 0;
    /**
     * 已获得,未完成
     **/
    public final static int OBTAIN = 1;
    /**
     * 已完成,未领取奖励
     */
    public final static int UNCOLLECTED = 2;
    /**
     * 已完成,已领取奖励
     */
    public final static int COMPLETE = 3;

    /**
     * 成就id
     */
    private int achievementId;
    /**
     * 成就状态
     **/
    private int status;
    /**
     * 成就完成情况
     */
    private String progress;
    /**
     * 成就触发目标<br>
     * 格式:type,type2=num&type,type2=num...<br>
     * type没有任务成就为-1
     */
    private String target;
    /**
     * 目标条件列表,由target解析而来
     */
    @JsonIgnore
    private List<String[]> targetList;
    /**
     * 目标条件列表中每个条件对应值
     */
    @JsonIgnore
    private List<Integer> targetValueList;
    /**
     * 玩家当前完成条件数值
     */
    @JsonIgnore
    private List<Integer> finishValueList;

    public PlayerAchievement() {
    }

    public PlayerAchievement(int achievementId) {
        super();
        this.achievementId = achievementId;
    }

    public int getAchievementId() {
        return achievementId;
    }

    public void setAchievementId(int achievementId) {
        this.achievementId = achievementId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    /**
     * Looks up the Achievement with this id in the cache service and keeps its script as target.
     * If the bean is missing or the lookup throws, the exception is printed, target stays null,
     * and the lookup is repeated on the next call.
     */
    public String getTarget() {
        if (null == target) {
            try {
                Achievement achievement = (Achievement) ServiceManager.getManager().getCacheService().getBean(Achievement.class, achievementId);
                if (null != achievement) {
                    this.target = achievement.getScript();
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

    @JsonIgnore
    public List<String[]> getTargetList() {
        // Each list getter runs init while its own list is null. init replaces all three lists and
        // may rewrite progress, so setting one list to null through its setter rebuilds the other
        // two as well.
        if (null == targetList) {
            init();
        }
        return targetList;
    }

    @JsonIgnore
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
        // The lists are assigned before parsing starts, so the later getTargetList and
        // getFinishValuetList calls return these lists instead of re-entering init.
        targetList = new ArrayList<>();
        targetValueList = new ArrayList<>();
        finishValueList = new ArrayList<>();
        // A target of -1 or null leaves all three lists empty, so getCompleteNum and getTargetNum
        // return 0.
        if (null == this.getTarget() || "-1".equals(this.getTarget())) {
            return;
        }
        Map<String, Integer> statusMap = new HashMap<>();
        // For example, target a,b=5&c=3 gives targetList [[a,b],[c]], targetValueList [5,3] and
        // finishValueList [0,0]. A segment without exactly one '=' is printed and skipped. A
        // non-numeric value makes parseInt throw NumberFormatException out of the getter that
        // triggered init.
        String[] targers = this.getTarget().split("&");

        for (String targer : targers) {
            String[] tempTargers = targer.split("=");
            if (tempTargers.length != 2) {
                System.out.println("加载成就目标条件出错: " + this.getTarget());
                continue;
            }
            targetList.add(tempTargers[0].split(","));
            targetValueList.add(Integer.parseInt(tempTargers[1]));
            finishValueList.add(0);
        }

        // Progress keys are the comma-joined condition names. Keys that match no condition are
        // ignored, and conditions missing from progress stay 0. So target a,b=5&c=3 with progress
        // a,b=2 gives finishValueList [2,0].
        if (null != this.getProgress() && !this.getProgress().equals("")) {
            String[] targetStatus = this.getProgress().split("&");
            statusMap.clear();
            for (String ts : targetStatus) {
                String[] temptss = ts.split("=");
                if (temptss.length != 2) {
                    System.out.println("加载完成进度出错: " + this.getProgress());
                    continue;
                }
                statusMap.put(temptss[0], Integer.parseInt(temptss[1]));
            }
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
                getFinishValuetList().set(i, value == null ? 0 : value);
            }
        } else {
            //初始化完成进度
            StringBuffer targetStatus = new StringBuffer();
            // When progress is empty, a zero entry is written for each condition, so target
            // a,b=5&c=3 sets progress to a,b=0&c=0. This side effect happens during the first list
            // getter call.
            for (int i = 0; i < targetList.size(); i++) {
                String[] trs = targetList.get(i);
                for (int j = 0; j < trs.length; j++) {
                    if (j != trs.length - 1) {
                        targetStatus.append(trs[j] + ",");
                    } else {
                        targetStatus.append(trs[j]);
                    }
                }
                if (i != targetList.size() - 1) {
                    targetStatus.append("=0&");
                } else {
                    targetStatus.append("=0");
                }
            }
            this.setProgress(targetStatus.toString());
        }
    }

    @JsonIgnore
    public int getCompleteNum() {
        // Only the first condition counts: finishValueList [2,1] returns 2, and a target with no
        // conditions returns 0.
        return getFinishValuetList().size() > 0 ? getFinishValuetList().get(0) : 0;
    }

    @JsonIgnore
    public int getTargetNum() {
        return getTargetValueList().size() > 0 ? getTargetValueList().get(0) : 0;
    }

    @JsonIgnore
    public boolean isTaskKey() {
        // Returns true when the target text contains task anywhere, for example as one of the
        // condition names.
        return null != getTarget() && getTarget().indexOf("task") != -1;
    }
}
