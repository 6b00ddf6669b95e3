/*
 * Config row holding a result text and a score; setting the result also splits it into param.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 升级属性配置
 *
 */
@Entity
@Table(name = "tab_upgrade_attr_random")
@BeanInfo(loadtype = 0)
public class UpgradeAttrRandom extends BaseBean {

    private static final long serialVersionUID = 1L;
	
	private String result;
	
	private int score;
	
	private String[] param;

    public String getResult() {
        return result;
    }

    /**
     * Strips every '[' and ']' and splits on commas, so "[1,2,3]" gives {"1","2","3"}. Spaces are
     * kept, so "[1, 2]" gives " 2". result must be non-null, and param stays null until this runs.
     */
    public void setResult(String result) {
        this.result = result;
        this.param = result.replace("[", "").replace("]", "").split(",");
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    @Transient
    public String[] getParam() {
        return param;
    }
    
}
