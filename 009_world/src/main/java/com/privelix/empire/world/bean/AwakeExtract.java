/*
 * Extraction configuration. It turns the random_reward text into an ExtractProtect that holds
 * weighted product entries and their total weight. It also parses the cost text into RewardInfo
 * entries. setProductItemStr builds the product entries at the moment the text is set.
 * getCostRewardInfos parses costItemStr on its first call and caches the result. Both derived
 * values are @Transient and excluded from JSON.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.awake.ExtractProduct0;
import com.privelix.empire.world.awake.ExtractProtect;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 抽取基础信息
 */
@Entity
@Table(name = "tab_awake_extract")
@BeanInfo(loadtype = 0)
public class AwakeExtract extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String productItemStr;

    private String costItemStr;

    private transient ExtractProtect extractProtect;

    private transient List<RewardInfo> costRewardInfos;

    @Column(name = "random_reward")
    public String getProductItemStr() {
        return productItemStr;
    }

    public void setProductItemStr(String productItemStr) {
        this.productItemStr = productItemStr;
        // Each bracketed group holds four non-negative integers in this order: item id, weight,
        // minimum count, maximum count; spaces are allowed around them. Example:
        // "[101,30,1,2][102,70,1,1]" gives two entries with totalWeight 100. Text outside the
        // groups is ignored, and a null string throws NullPointerException.
        Pattern pattern = Pattern.compile("\\[\\s*([0-9]+)\\s*,\\s*([0-9]+)\\s*,\\s*([0-9]+)\\s*,\\s*([0-9]+)\\s*\\]");
        Matcher matcher = pattern.matcher(this.productItemStr);
        // With no matching groups, the ExtractProtect gets an empty list and a total of 0.
        int totalWeight = 0;
        List<ExtractProduct0> genList = new ArrayList<>(4);
        while (matcher.find()) {
            int productItemId = Integer.parseInt(matcher.group(1));
            int weight = Integer.parseInt(matcher.group(2));
            int minNum = Integer.parseInt(matcher.group(3));
            int maxNum = Integer.parseInt(matcher.group(4));
            // valueOf takes its arguments as max, min, id, weight, which is not the order they
            // appear in the text.
            ExtractProduct0 valueOf = ExtractProduct0.valueOf(maxNum, minNum, productItemId, weight);
            genList.add(valueOf);
            totalWeight += weight;
        }
        this.extractProtect = ExtractProtect.valueOf(genList, totalWeight);
    }

    @Column(name = "cost")
    public String getCostItemStr() {
        return costItemStr;
    }

    public void setCostItemStr(String costItemStr) {
        this.costItemStr = costItemStr;
    }

    public void setExtractProtect(ExtractProtect extractProtect) {
        this.extractProtect = extractProtect;
    }

    public void setCostRewardInfos(List<RewardInfo> costRewardInfos) {
        this.costRewardInfos = costRewardInfos;
    }

    @Transient
    @JsonIgnore
    public List<RewardInfo> getCostRewardInfos() {
        // Parsed only when the cache is null. A later setCostItemStr does not refresh the cached
        // list unless setCostRewardInfos(null) is called too.
        if (costRewardInfos == null) {
            List<RewardInfo> rewardInfo = ServiceUtils.getRewardInfo(costItemStr);
            this.costRewardInfos = rewardInfo;
        }
        return costRewardInfos;
    }

    @Transient
    @JsonIgnore
    public ExtractProtect getExtractProtect() {
        return extractProtect;
    }
}
