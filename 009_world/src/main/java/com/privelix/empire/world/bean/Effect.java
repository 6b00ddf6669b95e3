/*
 * Holds a passive skill's effect definition as text and parses it into EffectInfo objects once, on
 * first access. Each group, separated by &, gives an onset type, a target type, a type, a subtype
 * and optional integer parameters.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.battle.EffectInfo;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 被动技能效果
 * 
 */
@Entity
@Table(name = "tab_effect")
@BeanInfo(loadtype = 0)
public class Effect extends BaseBean {

    private static final long serialVersionUID = 1L;
    
    /**
     * 原始表示
     * 格式类似[0,0,0,0,0&1,1,1,1,1]
     */
    private String effect;
    
    /**
     * Volatile, so a list assigned by one thread is seen fully built by other threads; two threads
     * may both parse on first access, and the last assignment is kept.
     */
    private volatile List<EffectInfo> effectList;

    @Basic
    @Column(name = "effect", length = 500)
    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }
    
    @Transient
    public List<EffectInfo> getEffectList() {
        if (null == effectList) {
            List<EffectInfo> list = new ArrayList<EffectInfo>();
            // "[1,2,3,4,5,6&0,0,1,2]" yields two EffectInfo objects: 1,2,3,4 with parameters
            // {5,6}, and 0,0,1,2 with no setParameters call. A group with fewer than four numbers
            // throws ArrayIndexOutOfBoundsException.
            String[] effectInfos = effect.replace("[", "").replace("]", "").split("&");
            for (String effectInfo : effectInfos) {
                String[] info = effectInfo.split(",");
                EffectInfo ei = new EffectInfo();
                list.add(ei);
                ei.setOnsetType(Integer.parseInt(info[0]));
                ei.setTargetType(Integer.parseInt(info[1]));
                ei.setType(Integer.parseInt(info[2]));
                ei.setSubtype(Integer.parseInt(info[3]));
                if(info.length>4){
                    int[] parameters=new int[info.length-4];
                    for(int i=4;i<info.length;i++){
                        parameters[i-4]=Integer.parseInt(info[i]);
                    }
                    ei.setParameters(parameters);
                }
            }
            effectList = list;
        }
        return effectList;
    }

}
