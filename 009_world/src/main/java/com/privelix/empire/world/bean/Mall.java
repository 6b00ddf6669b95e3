/*
 * Describes one shop listing row read from tab_mall: two item ids picked by sex, two currency ids,
 * display flags and several encoded strings. Price, purchase limit and main type stay as raw
 * strings and are decoded on each call through ServiceUtils.parseParam into ordered ParamInfo
 * key/value entries, where an entry's position is the level a caller asks for. Two setters derive
 * extra state. setMainType caches the first main-type entry in typeInfo, and setTime turns the
 * bracketed time string into the discount end instant. getDiscount and getDiscountTime compare
 * that instant with the current clock on every call, so their results change over time with no
 * setter being called.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;

import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 商城信息
 * 
 */
@Entity
@Table(name = "tab_mall")
@BeanInfo(loadtype = 0)
public class Mall extends BaseBean
{
    private static final long serialVersionUID = 1L;

    /**
     * 第一性别 物品Id
     */
    private int itemId1;

    /**
     * 物品名字
     */
    private String itemName1;
    /**
     * 第二性别 物品Id
     */
    private int itemId2;

    /**
     * 物品名字
     */
    private String itemName2;

    /**
     * 是否热销
     */
    private boolean isHot;

    /**
     * 是否最新
     */
    private boolean isNew;
    
    /**
     * 是否vip装备
     */
    private boolean isVip;

    /**
     * 折扣
     */
    private short discount;

    /**
     * 主类型
     */
    private String mainType;

    /**
     * 货币Id
     */
    private int moneyId;
    
    /**
     * 货币Id
     */
    private int moneyId2;

    /**
     * 价格
     */
    private String price;

    /**
     * 限购类型
     */
    private byte limitType;

    /**
     * 限购数量
     */
    private String limitNum;

    /**
     * 是否特惠
     */
    private boolean isOnSale;
    
    /**
     * 交易标识，-1表示不可交易
     */
    private int transaction;
    /**
     * 是否是广告
     */
    private String ad;
    /**
     * 新广告
     */
    private String newad;
    /**   是否是套装*/
    private byte suit;
    /**  时间*/
    private String time;
    
    /**
     * First entry decoded from mainType; only setMainType assigns it, so it stays null until that
     * setter has run.
     */
    private ParamInfo typeInfo = null;
    /**折扣结束的时间**/
    private long discountTime = Long.MAX_VALUE;
    public Mall()
    {
    }

    /**
     * 第一性别物品ID
     */
    @Basic
    @javax.persistence.Column(name = "item_id1")
    public int getItemId1()
    {
        return itemId1;
    }

    public void setItemId1(int itemId1)
    {
        this.itemId1 = itemId1;
    }

    @Basic
    @javax.persistence.Column(name = "item_name1")
    public String getItemName1()
    {
        return itemName1;
    }

    public void setItemName1(String itemName1)
    {
        this.itemName1 = itemName1;
    }

    /**
     * 第二性别物品ID
     */
    @Basic
    @javax.persistence.Column(name = "item_id2")
    public int getItemId2()
    {
        return itemId2;
    }

    public void setItemId2(int itemId2)
    {
        this.itemId2 = itemId2;
    }

    @Basic
    @javax.persistence.Column(name = "item_name2")
    public String getItemName2()
    {
        return itemName2;
    }

    public void setItemName2(String itemName2)
    {
        this.itemName2 = itemName2;
    }

    @Basic
    @javax.persistence.Column(name = "isVip")
    public boolean getIsVip()
    {
        return isVip;
    }

    public void setIsVip(boolean isVip)
    {
        this.isVip = isVip;
    }

    /**
     * 主类型
     */
    @Basic
    @javax.persistence.Column(name = "main_type")
    public String getMainType()
    {
        return mainType;
    }

    public void setMainType(String mainType)
    {
        this.mainType = mainType;
        // mainType must decode to at least one entry, because the first entry is read straight
        // away and kept for getTypeInfo.
        List<ParamInfo> log=ServiceUtils.parseParam(mainType);
        this.typeInfo = log.get(0);
    }

    @Basic
    @javax.persistence.Column(name = "price")
    public String getPrice()
    {
        return price;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }

    @Basic
    @javax.persistence.Column(name = "isHot")
    public boolean getIsHot()
    {
        return isHot;
    }

    public void setIsHot(boolean isHot)
    {
        this.isHot = isHot;
    }

    @Basic
    @javax.persistence.Column(name = "isNew")
    public boolean getIsNew()
    {
        return isNew;
    }

    public void setIsNew(boolean aNew)
    {
        isNew = aNew;
    }

    @Basic
    @javax.persistence.Column(name = "discount")
    public short getDiscount()
    {
        
        // The comparison is inclusive, so the stored discount still applies at the exact end
        // millisecond. After that the fixed value 10000 is returned instead, and with the default
        // Long.MAX_VALUE end the stored value is always returned.
        if (System.currentTimeMillis() <= discountTime)
            return discount;
        else
            return 10000;
    }

    public void setDiscount(short discount)
    {
        this.discount = discount;
    }
    
    
    
    
    @Basic
    @javax.persistence.Column(name = "money_id")
    public int getMoneyId()
    {
        return moneyId;
    }

    public void setMoneyId(int moneyId)
    {
        this.moneyId = moneyId;
    }
    
    @Basic
    @javax.persistence.Column(name = "money_id2")
    public int getMoneyId2()
    {
        return moneyId2;
    }

    public void setMoneyId2(int moneyId2)
    {
        this.moneyId2 = moneyId2;
    }

    @Basic
    @javax.persistence.Column(name = "limit_type")
    public byte getLimitType()
    {
        return limitType;
    }

    public void setLimitType(byte limitType)
    {
        this.limitType = limitType;
    }

    @Basic
    @javax.persistence.Column(name = "limit_num", length = 200)
    public String getLimitNum()
    {
        return limitNum;
    }

    public void setLimitNum(String limitNum)
    {
        this.limitNum = limitNum;
    }

    @CacheKey
    @Basic
    @javax.persistence.Column(name = "isOnSale")
    public boolean getIsOnSale()
    {
        return isOnSale;
    }

    public void setIsOnSale(boolean isOnSale)
    {
        this.isOnSale = isOnSale;
    }

    /**
     * 获取价格
     * 
     * @param vipLevel
     *            价格等级
     */
    @Transient
    public int getPrice(int vipLevel)
    {
        // Non-negative levels index the decoded price list directly, and a level at or past its
        // end yields 0. For example, with three entries, level 3 returns 0.
        if (vipLevel >= 0)
        {
            List<ParamInfo> log = ServiceUtils.parseParam(getPrice());
            if (log.size() > vipLevel)
                return log.get(vipLevel).getValue();
            else
                return 0;
        }
        else
        {
            // A negative level uses only the first entry and returns its value divided by its key,
            // rounded up: value 25 and key 10 give ceil(2.5) = 3. The division is done in double,
            // so a key of 0 with a positive value gives infinity, which the int cast turns into
            // Integer.MAX_VALUE.
            List<ParamInfo> log = ServiceUtils.parseParam(getPrice());
            ParamInfo param = log.get(0);
            return (int) Math.ceil((double) param.getValue() / (double) param.getKey());
        }
    }

    /**
     * 获取价格KEY
     * 
     * @param vipLevel
     *            价格等级
     */
    @Transient
    public int getPriceKey(int vipLevel)
    {
        // There is no negative branch here, unlike getPrice(int), so vipLevel must be non-negative
        // to reach a valid index. A level at or past the list size returns 0.
        List<ParamInfo> log = ServiceUtils.parseParam(getPrice());
        if (log.size() > vipLevel)
            return log.get(vipLevel).getKey();
        else
            return 0;
    }

    /**
     * 获取价格 json格式
     * 
     */
    @Transient
    public String getPriceForJson()
    {
        List<ParamInfo> priceList = ServiceUtils.parseParam(getPrice());
        ParamInfo pi = null;
        // Builds an object keyed by entry position, each value being a one-pair object from key to
        // value, with everything written as strings. Entries (10,5) and (20,9) give
        // {"0":{"10":"5"},"1":{"20":"9"}}, and an empty list gives {}.
        StringBuffer json = new StringBuffer();
        json.append("{");
        for (int i = 0, len = priceList.size(); i < len; i++)
        {
            pi = priceList.get(i);
            if (i != 0)
                json.append(",");
            json.append("\"").append(i).append("\"").append(":");
            json.append("{").append("\"");
            json.append(pi.getKey()).append("\"").append(":");
            json.append("\"");
            json.append(pi.getValue()).append("\"");
            json.append("}");
        }
        json.append("}");

        return json.toString();
    }

    /**
     * 获取限购数
     * 
     * @param vipLevel
     *            限购等级
     */
    @Transient
    public int getLimitNum(int vipLevel)
    {
        // Same indexing as the price lookup: the value of entry vipLevel in the decoded limit
        // string, or 0 when the level is at or past the end.
        List<ParamInfo> log = ServiceUtils.parseParam(getLimitNum());
        if (log.size() > vipLevel)
            return log.get(vipLevel).getValue();
        else
            return 0;
    }

    /**
     * 获取物品ID
     * 
     * @param sex
     *            性别 0取第一性别物品 其他取第二性别物品
     */
    public int getItemId(byte sex)
    {
        // Any sex value other than 0, including negatives, selects the second item id.
        return sex == 0 ? getItemId1() : getItemId2();
    }

    /**
     * 获取主类型 json
     */
    @Transient
    public String getMainTypeJson()
    {
        List<ParamInfo> log = ServiceUtils.parseParam(getMainType());
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (ParamInfo pi : log)
        {
            // Only the opening brace is in the builder before the first entry, so a length above 1
            // means an entry has already been written and needs a comma. Keys 1 and 2 with values
            // 7 and 8 give {"1":"7","2":"8"}.
            if (sb.length() > (1))
            {
                sb.append(",");
            }
            sb.append("\"");
            sb.append(pi.getKey());
            sb.append("\":\"");
            sb.append(pi.getValue());
            sb.append("\"");
        }
        sb.append("}");
        return sb.toString();
    }
    @Basic
    @javax.persistence.Column(name = "transaction")
    public int getTransaction()
    {
        return transaction;
    }
    public void setTransaction(int transaction)
    {
        this.transaction = transaction;
    }
    @Basic
    @javax.persistence.Column(name = "ad")
    public String getAd()
    {
        return ad;
    }
    public void setAd(String ad)
    {
        this.ad = ad;
    }
    @Basic
    @javax.persistence.Column(name = "newad")
    public String getNewad()
    {
        return newad;
    }
    public void setNewad(String newad)
    {
        this.newad = newad;
    }
    
    @Basic
    @javax.persistence.Column(name = "suit")
    public byte getSuit()
    {
        return suit;
    }
    public void setSuit(byte suit)
    {
        this.suit = suit;
    }
    @Basic
    @javax.persistence.Column(name = "time")
    public String getTime()
    {
        return time;
    }
    public void setTime(String time)
    {
        this.time = time;
        // The value "-1" leaves discountTime as it was, so it does not clear an end set by an
        // earlier call. Any other value has its square brackets stripped before DateUtil.parse,
        // and the parsed getTime() becomes the end instant that is later compared with
        // System.currentTimeMillis.
        if(!"-1".equals(time))
        discountTime = DateUtil.parse(time.replace("[", "").replace("]", "")).getTime();
    }
    
    @Transient
    public boolean isTradable()
    {
    	// Only -1 marks the listing as not tradable; every other value, including 0, counts as
    	// tradable.
    	return this.transaction != -1;
    }

    
    @Transient
    public int getMoneyIdByType(byte type){
    	// Type 1 selects moneyId; every other type value selects moneyId2.
    	return type == 1?getMoneyId():getMoneyId2();
    }
    
    @Transient
    public ParamInfo  getTypeInfo()
    {
        return typeInfo;
    }
    
    @Transient
    public int getDiscountTime()
    {
        // Returns -1 when time is "-1". Otherwise it returns the whole seconds left until the
        // discount end, clamped at 0: an end 90,500 ms away gives 90, and an end already passed
        // gives 0.
        if("-1".equals(time))
        return -1;
        int t= (int)((discountTime - System.currentTimeMillis())/1000);
        t=t<0?0:t;
        return t;
    }
    
}
