/*
 * Reply to GetProductList under codes (74, 2). It carries the charge products as separate
 * per-product arrays (id, name, icon, price, commodity id, badge flag, remarks and type). It also
 * carries the player's VIP level and experience, a ticket note, a server address and port, and
 * month card and open-buy flags. Fields are filled by setters and read by getters with no checks,
 * conversions or copies, so each getter returns the exact reference or value last set.
 */
package com.privelix.empire.protocol.data.purchase;

import com.privelix.protocol.data.AbstractData;

/**
 * getProductListOk
 * 获取充值点返回结果
 * Include:
 * 1.int  payType 点卡类型（根据中台规定）
 * 2.boolean  isBuyMonthCard //如果是月卡
 * 3.String  buyMonthCardTip 月卡提示文字
 * 4.int[]  productId 产品id
 * 5.String[]  productName 产品名
 * 6.String[]  productIcon 产品钻石图片
 * 7.int[]  productPices 产品价格
 * 8.String[]  commodityId 商品id
 * 9.boolean[]  isShow 是否显示角标
 * 10.String[]  giveRemark 额外赠送钻石说明
 * 11.String[]  rechargeRemark 充值说明
 * 12.int[]  productType 产品所属类型(0 普通类型 1周卡，2月卡,3年卡)
 * 13.int  vipLevel
 * 14.int  currVipExp
 * 15.int  totalVipExp
 * 16.String  needTicketDes
 * 17.String  serverIp ip地址参数
 * 18.int  serverPort 端口号
 * 19.boolean  isOpenBuy
 * 20.boolean  isBuyMonthCard2
 *
 */
public class GetProductListOk extends AbstractData {
    //点卡类型（根据中台规定）
    private int payType;

    //如果是月卡
    private boolean isBuyMonthCard;

    //月卡提示文字
    private String buyMonthCardTip;

    //产品id
    private int[] productId;

    //产品名
    private String[] productName;

    //产品钻石图片
    private String[] productIcon;

    //产品价格
    private int[] productPices;

    //商品id
    private String[] commodityId;

    //是否显示角标
    private boolean[] isShow;

    //额外赠送钻石说明
    private String[] giveRemark;

    //充值说明
    private String[] rechargeRemark;

    //产品所属类型(0 普通类型 1周卡，2月卡,3年卡)
    private int[] productType;

    //当前vip等级
    private int vipLevel;

    //当前vip经验
    private int currVipExp;

    //升级需要vip经验
    private int totalVipExp;

    //如何获得永久入场券
    private String needTicketDes;

    //ip地址参数
    private String serverIp;

    //端口号
    private int serverPort;

    //是否购买
    private boolean isOpenBuy;
    
    //月卡购买状态(true则是月卡购买未完成状态,即显示月卡按钮,false则是购买完成状态,同时不显示月卡角标)
    private boolean isBuyMonthCard2;

    /**
     * Fills only sequenceId and status through AbstractData. Every product array stays null and
     * every flag false until set.
     */
    public GetProductListOk(int sequenceId, int status) {
        super((byte) 74, (byte) 2, sequenceId, status);
    }

    public GetProductListOk() {
        super((byte) 74, (byte) 2);
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean getIsBuyMonthCard() {
        return isBuyMonthCard;
    }

    public void setIsBuyMonthCard(boolean isBuyMonthCard) {
        this.isBuyMonthCard = isBuyMonthCard;
    }

    public String getBuyMonthCardTip() {
        return buyMonthCardTip;
    }

    public void setBuyMonthCardTip(String buyMonthCardTip) {
        this.buyMonthCardTip = buyMonthCardTip;
    }

    /**
     * Returns the stored array, not a copy. The nine per-product arrays are each set separately
     * with no shared length check, so four ids with three prices is kept as is.
     */
    public int[] getProductId() {
        return productId;
    }

    public void setProductId(int[] productId) {
        this.productId = productId;
    }

    public String[] getProductName() {
        return productName;
    }

    public void setProductName(String[] productName) {
        this.productName = productName;
    }

    public String[] getProductIcon() {
        return productIcon;
    }

    public void setProductIcon(String[] productIcon) {
        this.productIcon = productIcon;
    }

    /**
     * Prices are plain ints; this class attaches no unit or currency to them.
     */
    public int[] getProductPices() {
        return productPices;
    }

    public void setProductPices(int[] productPices) {
        this.productPices = productPices;
    }

    public String[] getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String[] commodityId) {
        this.commodityId = commodityId;
    }

    /**
     * Left null until set, so code reading it must handle null and also an array shorter than
     * productId.
     */
    public boolean[] getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean[] isShow) {
        this.isShow = isShow;
    }

    public String[] getGiveRemark() {
        return giveRemark;
    }

    public void setGiveRemark(String[] giveRemark) {
        this.giveRemark = giveRemark;
    }

    public String[] getRechargeRemark() {
        return rechargeRemark;
    }

    public void setRechargeRemark(String[] rechargeRemark) {
        this.rechargeRemark = rechargeRemark;
    }

    /**
     * The field comment gives 0 as an ordinary product and 1 to 3 as week, month and year cards;
     * nothing here checks that range.
     */
    public int[] getProductType() {
        return productType;
    }

    public void setProductType(int[] productType) {
        this.productType = productType;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * currVipExp and totalVipExp are stored apart and never compared here, so 150 of 100 is kept
     * as set.
     */
    public int getCurrVipExp() {
        return currVipExp;
    }

    public void setCurrVipExp(int currVipExp) {
        this.currVipExp = currVipExp;
    }

    public int getTotalVipExp() {
        return totalVipExp;
    }

    public void setTotalVipExp(int totalVipExp) {
        this.totalVipExp = totalVipExp;
    }

    public String getNeedTicketDes() {
        return needTicketDes;
    }

    public void setNeedTicketDes(String needTicketDes) {
        this.needTicketDes = needTicketDes;
    }

    /**
     * The address is kept as plain text with no format check. serverPort is a plain int, also
     * unchecked, so any value such as 0 or 70000 passes through.
     */
    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public boolean getIsOpenBuy() {
        return isOpenBuy;
    }

    public void setIsOpenBuy(boolean isOpenBuy) {
        this.isOpenBuy = isOpenBuy;
    }

    /**
     * Separate from isBuyMonthCard. The field comment says true means the month card purchase is
     * not yet complete, and neither setter touches the other flag.
     */
    public boolean getIsBuyMonthCard2() {
        return isBuyMonthCard2;
    }

    public void setIsBuyMonthCard2(boolean isBuyMonthCard2) {
        this.isBuyMonthCard2 = isBuyMonthCard2;
    }
}
