/*
 * Maps a row of tab_pets_fetters that holds a name, two integer values and four fetters/attribute
 * string pairs. getFetters and getAttribute call init. init parses all four strings of each kind
 * once through ServiceUtils.parseParamValue and caches the lists in two maps keyed 1 to 4. After
 * the first call the maps are not rebuilt, so later changes made through the fetters1-4 or
 * attribute1-4 setters do not show up in getFetters or getAttribute.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.ParamValue;
import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * @ClassName: PetsFetters
 * @Description: 宠物装备
 */
@Entity
@Table(name = "tab_pets_fetters")
@BeanInfo(loadtype=0)
public class PetsFetters extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String name;

    private int content;
    
    private int content2;

    private String fetters1;

    private String attribute1;

    private String fetters2;

    private String attribute2;

    private String fetters3;

    private String attribute3;

    private String fetters4;

    private String attribute4;
    
    /**
     * 由fetters1-4解析而来,键为序号1-4
     */
    @Transient
    private Map<Integer, List<ParamValue>> fetterssMap;
    /**
     * 由attribute1-4解析而来,键为序号1-4
     */
    @Transient
    private Map<Integer, List<ParamValue>> attributeMap;

    @Basic
    @Column(name = "name")
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    @Basic
    @Column(name = "content")
    public int getContent() {
        return content;
    }
    public void setContent(int content) {
        this.content = content;
    }

    @Basic
    @Column(name = "content2")
    public int getContent2() {
        return content2;
    }
    public void setContent2(int content2) {
        this.content2 = content2;
    }

    @Basic
    @Column(name = "fetters1")
    public String getfetters1() {
        return fetters1;
    }
    public void setfetters1(String fetters1) {
        this.fetters1 = fetters1;
    }

    @Basic
    @Column(name = "attribute1")
    public String getAttribute1() {
        return attribute1;
    }
    public void setAttribute1(String attribute1) {
        this.attribute1 = attribute1;
    }

    @Basic
    @Column(name = "fetters2")
    public String getfetters2() {
        return fetters2;
    }
    public void setfetters2(String fetters2) {
        this.fetters2 = fetters2;
    }

    @Basic
    @Column(name = "attribute2")
    public String getAttribute2() {
        return attribute2;
    }
    public void setAttribute2(String attribute2) {
        this.attribute2 = attribute2;
    }

    @Basic
    @Column(name = "fetters3")
    public String getfetters3() {
        return fetters3;
    }
    public void setfetters3(String fetters3) {
        this.fetters3 = fetters3;
    }

    @Basic
    @Column(name = "attribute3")
    public String getAttribute3() {
        return attribute3;
    }
    public void setAttribute3(String attribute3) {
        this.attribute3 = attribute3;
    }

    @Basic
    @Column(name = "fetters4")
    public String getfetters4() {
        return fetters4;
    }
    public void setfetters4(String fetters4) {
        this.fetters4 = fetters4;
    }

    @Basic
    @Column(name = "attribute4")
    public String getAttribute4() {
        return attribute4;
    }
    public void setAttribute4(String attribute4) {
        this.attribute4 = attribute4;
    }
    
    
    /**
     * Returns the parsed list for a fetters slot. Index 1 to 4 maps to fetters1 to fetters4, and
     * any other index returns null because the map holds only those four keys.
     */
    @Transient
    public List<ParamValue> getFetters(int index) {
    	// init runs on every call but builds each map only while it is still null, so every call
    	// after the first is just a map lookup.
    	init();
		return fetterssMap.get(index);
	}

    @Transient
	public List<ParamValue> getAttribute(int index) {
    	// This is the same lookup over attribute1-4; for example, index 2 returns the list parsed
    	// from attribute2.
    	init();
		return attributeMap.get(index);
	}
    
    /**
     * init is public, so callers can build both maps before the first lookup.
     */
    @Transient
    public void init() {
		if(fetterssMap == null) {
			fetterssMap = new HashMap<>(4);
			// All four strings are parsed before any key is put. Null or empty slots are passed to
			// parseParamValue as they are, and whatever it returns for them is stored under that
			// slot's key.
			List<ParamValue> f1 = ServiceUtils.parseParamValue(fetters1);
			List<ParamValue> f2 = ServiceUtils.parseParamValue(fetters2);
			List<ParamValue> f3 = ServiceUtils.parseParamValue(fetters3);
			List<ParamValue> f4 = ServiceUtils.parseParamValue(fetters4);
			fetterssMap.put(1, f1);
			fetterssMap.put(2, f2);
			fetterssMap.put(3, f3);
			fetterssMap.put(4, f4);
		}
		
		// This map is built on its own, with the same 1-to-4 keying, so slot n of getFetters and
		// slot n of getAttribute come from the fettersN and attributeN columns.
		if(attributeMap == null) {
			attributeMap = new HashMap<>(4);
			List<ParamValue> attr1 = ServiceUtils.parseParamValue(attribute1);
			List<ParamValue> attr2 = ServiceUtils.parseParamValue(attribute2);
			List<ParamValue> attr3 = ServiceUtils.parseParamValue(attribute3);
			List<ParamValue> attr4 = ServiceUtils.parseParamValue(attribute4);
			attributeMap.put(1, attr1);
			attributeMap.put(2, attr2);
			attributeMap.put(3, attr3);
			attributeMap.put(4, attr4);
		}
	}
}
