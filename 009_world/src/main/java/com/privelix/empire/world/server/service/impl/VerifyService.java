/*
 * Verifies in-app purchase receipts from game clients against the store's receipt service and, on
 * success, records an order and reports it to the recharge platform. Callers enqueue one-off
 * purchases or subscriptions through addspci or addsct, which wake the single thread started by
 * start. That thread hands each item to the shared HTTP pool as an OrderThread or a
 * SubscriptionsThread. The static checkSet lets one verification per session id run at a time;
 * items arriving meanwhile are parked in waitingMap and released one by one by remWaitingData when
 * the running task ends. initConfig must run before start, since the tasks read the static URLs it
 * fills.
 */
package com.privelix.empire.world.server.service.impl;

import com.privelix.empire.protocol.data.purchase.IOSSendProductCheckInfo;
import com.privelix.empire.protocol.data.purchase.IOSSubscription;
import com.privelix.empire.world.bean.AppleStoreRecharge;
import com.privelix.empire.world.bean.Order;
import com.privelix.empire.world.bean.Recharge;
import com.privelix.empire.world.common.util.CryptionUtil;
import com.privelix.empire.world.common.util.HttpClientUtil;
import com.privelix.empire.world.order.SerialInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.purchase.OrderInfo;
import com.privelix.empire.world.purchase.SubscriptionOrderInfo;
import com.privelix.empire.world.purchase.SubscriptionReceipt;
import com.privelix.empire.world.server.service.base.IOrderService;
import com.privelix.empire.world.server.service.base.IRechargeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.apache.mina.util.ConcurrentHashSet;

/**
 * Its run method is the dispatcher loop, and the instance itself is the monitor that addspci and
 * addsct notify.
 */
public class VerifyService implements Runnable {
    /**
     * Uses the log4j logger named rechargeLog rather than one named after the class, so these
     * lines go wherever that named logger is configured.
     */
    private Logger log = Logger.getLogger("rechargeLog");
    
    /**
     * Session ids that have a verification task running. It is static, so every VerifyService
     * instance shares it. Every check-and-add happens inside synchronized(checkSet), so two
     * threads cannot both claim the same id.
     */
    private static Set<Integer> checkSet = new ConcurrentHashSet<Integer>();
    // the store's receipt check, from the settings "applesandboxurl" and "appleverifyurl"
    public static String sandboxUrl = null;
    /**
     * Each verification posts here first and falls back to sandboxUrl only when the reply has
     * status 21007.
     */
    public static String buyurl = null;
    /**
     * Filled by addspci and addsct and drained only by the run loop. It holds both
     * IOSSendProductCheckInfo and IOSSubscription items, told apart by instanceof at dispatch.
     */
    private Queue<AbstractData> orderInfoList = new ConcurrentLinkedQueue<AbstractData>();
    /**
     * For each session id, the items that arrived while that session already had a task running,
     * oldest first, capped at ten by addWaitingData.
     */
    private Map<Integer,List<AbstractData>>waitingMap= new ConcurrentHashMap<Integer, List<AbstractData>>();
    /**
     * initConfig sets this to the serialurl setting with /appleStoreNotifyServlet appended. The
     * encrypted SerialInfo is posted here after an order is saved.
     */
    public static String serialurl = null;
    /**
     * Written into SerialInfo.appId of every platform notification.
     */
    public static String appenname= null;

    // 是否是包月
    public static final int NOT_SUBSCRIPTIONS = 0;
    /**
     * Set as the AppleStoreRecharge status when a subscription verifies. NOT_SUBSCRIPTIONS (0) is
     * the status given to the saved subscription Order.
     */
    public static final int SUBSCRIPTIONS = 1;
    public static final int SUBSCRIPTIONS_OUT_LIMIT_TIME = 3; // 包月过期

    // 包月冗余时间
    public static final long MONTH_CARD_CHECK_TIME = 86400000 * 15L;
    /**
     * 60000 ms times 4 gives 240000 ms, which is four minutes.
     */
    public static final long SANDBOX_MONTH_CARD_CHECK_TIME = 60000 * 4L;

    /**
     * Reads the endpoint and app-name settings into the static fields. start should follow it,
     * because the pool tasks read these fields directly.
     */
    public void initConfig(){
        serialurl= ServiceManager.getManager().getConfiguration().getString("serialurl")+"/appleStoreNotifyServlet";
        appenname=ServiceManager.getManager().getConfiguration().getString("appenname");
        sandboxUrl = ServiceManager.getManager().getConfiguration().getString("applesandboxurl");
        buyurl = ServiceManager.getManager().getConfiguration().getString("appleverifyurl");
    }
    /**
     * Only the thread started here polls orderInfoList. The HTTP work runs on the pool taken from
     * ServiceManager.
     */
    public void start(){
        Thread t1 = new Thread(this);
        t1.setName("VerifyService-Thread1");
        t1.start();
    }
    /**
     * Loops forever. It sleeps on this object's monitor while the queue is empty, then takes one
     * item and either claims the item's session id and submits a task, or parks the item. Any
     * Throwable is logged and the loop goes on, so one bad item does not stop the dispatcher.
     */
    public void run() {
        while (true) {
            try {
                // The enqueue methods add the item before notifying, so after waking the queue is
                // expected to hold the new item.
                if (orderInfoList.isEmpty()) {
                    synchronized (this) {
                        this.wait();
                    }
                }
                AbstractData orderInfo = orderInfoList.poll();
                
                boolean check=false;
                // Claims the session id atomically: only the caller that adds it may dispatch, and
                // the finally blocks of both task classes remove it.
                synchronized (checkSet) {
                    if(!checkSet.contains(orderInfo.getSessionId())){
                        checkSet.add(orderInfo.getSessionId());
                        check=true;
                    }
                }
                if(check){
                    // Anything that is not an IOSSendProductCheckInfo is cast to IOSSubscription.
                    // The two public add methods enqueue exactly these two types.
                    if (orderInfo instanceof IOSSendProductCheckInfo) {
                        // Verification runs on the shared HTTP pool, so this loop does not block
                        // on network calls.
                        ServiceManager.getManager().getHttpThreadPool()
                                .execute(new OrderThread((IOSSendProductCheckInfo) orderInfo));
                    } else {
                        ServiceManager.getManager().getHttpThreadPool()
                        .execute(new SubscriptionsThread((IOSSubscription) orderInfo));
                    }
                }else{
                    // The session is already busy, so the item waits until the running task's
                    // finally calls remWaitingData.
                    addWaitingData(orderInfo);
                }
            } catch (Throwable e) {
                log.error("", e);
            }
        }
    }
    /**
     * Appends an item to its session's waiting list. A missing list is created under the
     * waitingMap lock with a second lookup, so two callers cannot install two lists for one id.
     */
    private void addWaitingData(AbstractData orderInfo){
        List<AbstractData> waitingList=waitingMap.get(orderInfo.getSessionId());
        if(null==waitingList){
            synchronized (waitingMap) {
                waitingList=waitingMap.get(orderInfo.getSessionId());
                if(null==waitingList){
                    waitingList=new ArrayList<AbstractData>();
                    waitingMap.put(orderInfo.getSessionId(), waitingList);
                }
            }
        }
        waitingList.add(orderInfo);
        // Keeps at most ten parked items per session. After items 1 to 11 arrive for one session,
        // the list holds 2 to 11; item 1 is dropped without verification and without an error to
        // the client.
        if(waitingList.size()>10){
            waitingList.remove(0);
        }
    }
    /**
     * Runs from each task's finally after the session id has left checkSet. If items are waiting,
     * it reclaims the id and submits the oldest, so a session's parked items run one after
     * another. If another dispatch claimed the id first, nothing is taken and the list stays for
     * the next finally. An empty list is removed from the map.
     */
    private void remWaitingData(int sessionId){
        List<AbstractData> waitingList=waitingMap.get(sessionId);
        if(null!=waitingList){
            if(waitingList.size()>0){
                boolean check=false;
                synchronized (checkSet) {
                    if(!checkSet.contains(sessionId)){
                        checkSet.add(sessionId);
                        check=true;
                    }
                }
                if(check){
                    // The oldest parked item goes first, which keeps arrival order within a
                    // session.
                    AbstractData  orderInfo=waitingList.remove(0);
                    if (orderInfo instanceof IOSSendProductCheckInfo) {
                        ServiceManager.getManager().getHttpThreadPool()
                                .execute(new OrderThread((IOSSendProductCheckInfo) orderInfo));
                    } else {
                        ServiceManager.getManager().getHttpThreadPool()
                                .execute(new SubscriptionsThread((IOSSubscription) orderInfo));
                    }
                }
            }
            // The size is checked again under the map lock, the same lock addWaitingData uses to
            // install lists.
            synchronized (waitingMap) {
                if(waitingList.size()==0){
                    waitingMap.remove(sessionId);
                }
            }
        }
    }
    
    /**
     * Verifies a one-off purchase receipt for the player on the message's session, then grants it
     * by saving an order and notifying the platform.
     */
    private class OrderThread implements Runnable {
        private IOSSendProductCheckInfo spci;

        public OrderThread(IOSSendProductCheckInfo spci) {
            this.spci = spci;
        }

        /**
         * The steps, each failing by throwing into the inner catch, are: key length, store status,
         * bundle id against the channel key, duplicate transaction id, product lookup, order save
         * and platform reply. The inner catch sends RECHARGE_FAIL to the client. The finally
         * releases the session id and starts the next parked item in every case, the early return
         * for a missing player included.
         */
        public void run() {
            try {
                ConnectSession session = (ConnectSession) spci.getHandlerSource();
                WorldPlayer player = session.getPlayer(spci.getSessionId());
                // With no player on the session it returns without sending an error; the finally
                // still runs.
                if(null==player)return;
                IRechargeService rechargeService = ServiceManager.getManager().getRechargeService();
                String orderNum = spci.getOrderNum();
                String key = spci.getKey();
                int channel = spci.getChannelId();
                // The channel's key is the value the receipt's bid must equal further down.
                String bid = rechargeService.getChannelKey(channel);
                try {
	                // Receipts shorter than 1000 characters are rejected before any HTTP call.
	                if(key.length() < 1000){
	                	throw new Exception(player.getId() + " 订单校验失败，key长度小于1000的为假订单");
	                }
                    Map<String, String> dataMap = new HashMap<String, String>();
                    // The request body is JSON whose receipt-data field holds the receipt exactly
                    // as the client sent it.
                    dataMap.put("receipt-data", key);
                    //判断url生产环境还是沙盒环境
                    
                    String receipt = HttpClientUtil.PostData(buyurl,
                            JSONObject.fromObject(dataMap).toString());
                    JSONObject jsonCopy = JSONObject.fromObject(receipt);
                    OrderInfo orderInfo = (OrderInfo) JSONObject.toBean(jsonCopy, OrderInfo.class);
                    // Status 21007 makes the code send the same body to sandboxUrl. The sandbox
                    // reply then replaces the production one for every later check.
                    if (21007 == orderInfo.getStatus()) {
                        receipt = HttpClientUtil.PostData(sandboxUrl,
                                JSONObject.fromObject(dataMap).toString());
                        JSONObject sandboxJsonCopy = JSONObject.fromObject(receipt);
                        orderInfo = (OrderInfo) JSONObject.toBean(sandboxJsonCopy, OrderInfo.class);
                    }
                    // Only status 0 passes. Any other value, a second 21007 included, ends as an
                    // error.
                    if (0 != orderInfo.getStatus()) {
                       throw new Exception(player.getId()+"订单校验失败，订单状态为：" + orderInfo.getStatus());
                    } else if (!orderInfo.getReceipt().getBid().equals(bid)) {
                       throw new Exception(player.getId()+"订单校验失败，订单BID为："+ orderInfo.getReceipt().getBid());
                    } else if (rechargeService.checkOrder(orderInfo.getReceipt().getTransaction_id())) {
                       throw new Exception(player.getId()+"订单校验失败，重复订单号："+ orderInfo.getReceipt().getTransaction_id());
                    } else {
                        Recharge recharge = rechargeService.getRechargeByPayCodeId(orderInfo.getReceipt()
                                .getProduct_id());
                        if (null == recharge) {
                            throw new Exception(player.getId()+ "订单校验失败，未找到商品配置："
                                    + orderInfo.getReceipt().getProduct_id());
                        } else {
                            // The order number is the store's transaction id, the same value
                            // passed to checkOrder above. The serial number is the player id as
                            // text.
                            Order order = new Order();
                            order.setRechargeId(recharge.getId());
                            order.setPlayerId(player.getId());
                            order.setSerialNum(String.valueOf(player.getId()));
                            order.setOrderNum(orderInfo.getReceipt().getTransaction_id());
                            order.setCreateTime(new Date());
                            order.setUpdateTime(order.getCreateTime());
                            order.setStatus(0);
                            order.setRemark("");
                            order.setChannel(String.valueOf(player.getPlayer().getChannel()));
                            order.setPayChannel(String.valueOf(channel));
                            order.setPrice(recharge.getPrice());
                            order.setRate(recharge.getRate());
                            // The order is saved before the platform call, so a failing reply
                            // below leaves it stored while the client gets RECHARGE_FAIL.
                            ServiceManager.getManager().getOrderService().save(order);
                            SerialInfo serialInfo = new SerialInfo();
                            serialInfo.setAppId(appenname);
                            // 游戏内角色id
                            serialInfo.setPlayerId(player.getId() + "");
                            serialInfo.setServiceIp(ServiceManager.getManager().getConfiguration()
                                    .getString("callbackip"));
                            serialInfo.setServicePort(ServiceManager.getManager().getConfiguration()
                                    .getString("http"));
                            serialInfo.setChannel(order.getChannel());
                            serialInfo.setPayChannel(order.getPayChannel());
                            serialInfo.setPayAmt(String.valueOf(recharge.getPrice()));
                            serialInfo.setOrderNum(order.getOrderNum());
                            serialInfo.setSerialNum(order.getSerialNum());

                            // The SerialInfo JSON is encrypted with the deckey setting and posted
                            // as bytes. Only the exact reply text success counts as accepted.
                            JSONObject jsonObject = JSONObject.fromObject(serialInfo);
                            byte[] dataByte = CryptionUtil.Encrypt(jsonObject.toString(), ServiceManager
                                    .getManager().getConfiguration().getString("deckey"));

                            receipt = HttpClientUtil.PostData(serialurl, dataByte);
                            if (!"success".equals(receipt)) {
                                throw new Exception(player.getId()+"订单校验失败，充值平台返回："+ receipt);
                            }
                        }
                    }
                } catch (Exception ex) {
                    // The log line holds the full receipt key and the client's order number for
                    // tracing.
                    log.info("验证失败：" + "-----------player:" + player.getId() + "---------order:"+ orderNum + "-----------key:" + key);
                    log.error(ex, ex);
                    // The error text is looked up under RECHARGE_FAIL in the client's language. It
                    // carries the request's serial, session id, type and subtype, so the client
                    // can match it to its request.
                    ProtocolException e = new ProtocolException(GameMessageService.getGameMessage(
                            session.getAndCreateClient(spci.getSessionId()).getLanguage(), "RECHARGE_FAIL"), spci.getSerial(),
                            spci.getSessionId(), spci.getType(), spci.getSubType());
                    session.sendError(e);
                }
            } catch (Exception e) {
                log.error("", e);
            } finally {
                // The id is released before remWaitingData runs, so that method can reclaim it for
                // the next parked item.
                synchronized (checkSet) {
                    checkSet.remove(spci.getSessionId());
                }
                remWaitingData(spci.getSessionId());
            }
        }
    }

    /**
     * Verifies an auto-renewing subscription receipt and binds its original transaction id to the
     * player.
     */
    private class SubscriptionsThread implements Runnable {
        private IOSSubscription spci;

        public SubscriptionsThread(IOSSubscription spci) {
            this.spci = spci;
        }

        /**
         * Works like OrderThread.run, with three differences: the request also carries the
         * channel's password, duplicates are judged by original transaction id plus a timestamp,
         * and the player's AppleStoreRecharge record is updated. After the inner try, on success
         * and on the handled failure alike, the player's data is written through the cache
         * service. The finally releases the session id and dispatches the next parked item.
         */
        @Override
        public void run() {
            try {
                ConnectSession session = (ConnectSession) spci.getHandlerSource();
                WorldPlayer player = session.getPlayer(spci.getSessionId());
                if (null == player) return;

                IRechargeService rechargeService = ServiceManager.getManager().getRechargeService();
                String key = spci.getKey();
                int channel = spci.getChannelId();
                String bid = rechargeService.getChannelKey(channel);
                // Sent with the receipt as the password field of the verification request.
                String password = rechargeService.getChannelPassword(channel);
                System.out.println("channel : " + channel);
                try {
                    if (key.length() < 1000) {
                        throw new Exception(player.getId() + " 订单校验失败，key长度小于1000的为假订单");
                    }
                    Map<String, String> dataMap = new HashMap<String, String>();
                    dataMap.put("receipt-data", key);
                    dataMap.put("password", password);

                    String receipt = HttpClientUtil.PostData(buyurl,
                            JSONObject.fromObject(dataMap).toString());

                    JSONObject jsonCopy = JSONObject.fromObject(receipt);
                    SubscriptionOrderInfo orderInfo = (SubscriptionOrderInfo) JSONObject.toBean(jsonCopy, SubscriptionOrderInfo.class);
                    boolean sandboxflag = false;
                    if (21007 == orderInfo.getStatus()) {
                        sandboxflag = true;
                        receipt = HttpClientUtil.PostData(sandboxUrl,
                                JSONObject.fromObject(dataMap).toString());
                        JSONObject sandboxJsonCopy = JSONObject.fromObject(receipt);
                        orderInfo = (SubscriptionOrderInfo) JSONObject.toBean(sandboxJsonCopy, SubscriptionOrderInfo.class);
                    }

                    // Logs the store's raw reply together with the key, before any check runs.
                    log.info("订阅验证，receipt ： " + receipt + ",key : " + key);

                    if (0 != orderInfo.getStatus()) {
                        throw new Exception(player.getId() + "订单校验失败，订单状态为：" + orderInfo.getStatus());
                    } else if (!orderInfo.getReceipt().getBid().equals(bid)) {
                        throw new Exception(player.getId() + "订单校验失败，订单BID为：" + orderInfo.getReceipt().getBid());
                    } else {
                        // The fields checked from here on come from latest_receipt_info. If it is
                        // missing, the receipt fails with the status message, even though the
                        // status was 0.
                        SubscriptionReceipt subscriptionReceipt = orderInfo.getLatest_receipt_info();
                        if (subscriptionReceipt == null)
                            throw new Exception(player.getId() + "==订单校验失败，订单状态为：" + orderInfo.getStatus());

                        // This value is the subscription's identity: it decides which player the
                        // subscription is bound to and is the prefix of the order number.
                        String uniqueOrderNum = subscriptionReceipt.getOriginal_transaction_id();

                        //验证原始订单号是否已被绑定
                        AppleStoreRecharge appleStoreRechargeByOrderId = rechargeService.getAppleStoreRechargeByOrderId(uniqueOrderNum);
                        // If a record for this id belongs to another player, the receipt is
                        // rejected. If the record belongs to the same player, or there is none, it
                        // passes, so repeat purchases by the owner go through.
                        if (appleStoreRechargeByOrderId != null && appleStoreRechargeByOrderId.getPlayerId() != player.getId()) {
                            System.out.println("订单校验失败，原始订单号已被绑定：" + uniqueOrderNum + ",playerId : " + player.getId() + ",appleStoreRecharge playerId : " + appleStoreRechargeByOrderId.getPlayerId());
                            log.error("订单校验失败，原始订单号已被绑定：" + uniqueOrderNum + ",playerId : " + player.getId() + ",appleStoreRecharge playerId : " + appleStoreRechargeByOrderId.getPlayerId());
                            throw new Exception("订单校验失败，原始订单号已被绑定：" + uniqueOrderNum + ",playerId : " + player.getId() + ",appleStoreRecharge playerId : " + appleStoreRechargeByOrderId.getPlayerId());
                        }

                        Recharge recharge = rechargeService.getRechargeByPayCodeId(subscriptionReceipt
                                .getProduct_id());
                        if (null == recharge) {
                            throw new Exception(player.getId() + "订单校验失败，未找到商品配置："
                                    + subscriptionReceipt.getProduct_id());
                        } else {
                            //本地化数据
                            AppleStoreRecharge appleStoreRecharge = rechargeService.getAppleStoreRechargeByPlayerId(player.getId());
                            appleStoreRecharge.setKey(key);
                            appleStoreRecharge.setOriginalTransactionId(uniqueOrderNum);
                            // expiresms is filled from purchase_date_ms, not from an expiry field,
                            // and forms the second half of the order number.
                            appleStoreRecharge.setExpiresms(Long.valueOf(subscriptionReceipt.getPurchase_date_ms()));
                            appleStoreRecharge.setStatus(SUBSCRIPTIONS);

                            //订单校验，防止重复订单
                            IOrderService orderService = ServiceManager.getManager().getOrderService();
                            // For example, original id 42 with purchase time 5000 gives 42-5000.
                            // Each distinct purchase time of one subscription makes a distinct
                            // order, and sending the same receipt again is caught here.
                            if (orderService.checkOrder(uniqueOrderNum + "-" + appleStoreRecharge.getExpiresms())) {
                                System.out.println("订单校验失败，订单已存在：" + uniqueOrderNum + "-" + appleStoreRecharge.getExpiresms() + ",playerId : " + player.getId());
                                log.error("订单校验失败，订单已存在：" + uniqueOrderNum + "-" + appleStoreRecharge.getExpiresms() + ",playerId : " + player.getId());
                                throw new Exception("订单校验失败，订单已存在：" + uniqueOrderNum + "-" + appleStoreRecharge.getExpiresms() + ",playerId : " + player.getId());
                            } else {
                                //更新充值数据
                                ServiceManager.getManager().getCacheService().update(appleStoreRecharge);

                                //保存订单
                                Order order = new Order();
                                order.setRechargeId(recharge.getId());
                                order.setPlayerId(player.getId());
                                order.setSerialNum(String.valueOf(player.getId()));
                                order.setOrderNum(uniqueOrderNum + "-" + appleStoreRecharge.getExpiresms());
                                order.setCreateTime(new Date());
                                order.setUpdateTime(order.getCreateTime());
                                // Subscription orders are saved with status 0, the same value
                                // one-off orders get.
                                order.setStatus(NOT_SUBSCRIPTIONS);
                                order.setRemark(subscriptionReceipt.getExpires_date()); // 记录包月过期时间
                                order.setChannel(String.valueOf(player.getPlayer().getChannel()));
                                order.setPayChannel(String.valueOf(channel));
                                order.setPrice(recharge.getPrice());
                                order.setRate(recharge.getRate());
                                orderService.save(order);

                                SerialInfo serialInfo = new SerialInfo();
                                serialInfo.setAppId(appenname);
                                // 游戏内角色id
                                serialInfo.setPlayerId(player.getId() + "");
                                serialInfo.setServiceIp(ServiceManager.getManager().getConfiguration()
                                        .getString("callbackip"));
                                serialInfo.setServicePort(ServiceManager.getManager().getConfiguration()
                                        .getString("http"));
                                serialInfo.setChannel(order.getChannel());
                                serialInfo.setPayChannel(order.getPayChannel());
                                serialInfo.setPayAmt(String.valueOf(recharge.getPrice()));
                                serialInfo.setOrderNum(order.getOrderNum());
                                serialInfo.setSerialNum(order.getSerialNum());

                                JSONObject jsonObject = JSONObject.fromObject(serialInfo);
                                byte[] dataByte = CryptionUtil.Encrypt(jsonObject.toString(), ServiceManager
                                        .getManager().getConfiguration().getString("deckey"));

                                // As in OrderThread, the cache and the order are already written
                                // when this reply is checked.
                                receipt = HttpClientUtil.PostData(serialurl, dataByte);

                                if (!"success".equals(receipt)) {
                                    throw new Exception(player.getId() + "订单校验失败，充值平台返回：" + receipt);
                                }
                                log.info("验证成功：" + "-----------player:" + player.getId() + "-----------key:" + key + "---------receipt:" + receipt);
                            }
                        }
                    }

                } catch (Exception ex) {
                    log.info("验证失败：" + "-----------player:" + player.getId() + "-----------key:" + key);
                    log.error(ex, ex);
                    ex.printStackTrace();
                    ProtocolException e = new ProtocolException(GameMessageService.getGameMessage(
                            session.getAndCreateClient(spci.getSessionId()).getLanguage(), "RECHARGE_FAIL"), spci.getSerial(),
                            spci.getSessionId(), spci.getType(), spci.getSubType());
                    session.sendError(e);
                }
                // Runs after success and after the handled failure path, but not after the early
                // return for a missing player.
                ServiceManager.getManager().getCacheService().update(player.getPlayer());
            } catch (Exception e) {
                log.error("", e);
                e.printStackTrace();
            } catch (Throwable e) {
                log.error("", e);
                e.printStackTrace();
            } finally {
                synchronized (checkSet) {
                    checkSet.remove(spci.getSessionId());
                }
                remWaitingData(spci.getSessionId());
            }
        }
    }

    /**
     * Enqueues a one-off purchase check and wakes the dispatcher. The add comes before notifyAll,
     * so a woken run loop finds the item.
     */
    public void addspci(IOSSendProductCheckInfo spci) {
        orderInfoList.add(spci);
        synchronized (this) {
            this.notifyAll();
        }
    }

    /**
     * Does the same as addspci for subscription checks. Both kinds share one queue, so they are
     * dispatched in arrival order.
     */
    public void addsct(IOSSubscription sct) {
    	orderInfoList.add(sct);
        synchronized (this) {
            this.notifyAll();
        }
    }

    /**
     * Manual run of the subscription request: posts a fixed receipt with a password to buyurl and
     * prints the reply. On status 21007 it repeats the post to sandboxUrl and prints that reply
     * too. It uses the static URL fields as they stand and parses the result without acting on it.
     */
    public static void main(String[] args) throws Exception {
    	String key = "ewoJInNpZ25hdHVyZSIgPSAiQTRWUkp0VXI2QzF2bU5GSk9USWtmNVQ1L2NsMlhnMXl6NUtvU2ZEMGtvLzZrVW5CNlIwS3ZkcGE5eXdpMXFyR1lSWW1wT0VxdmdyMUk4WXdEQ1UwQXdCS0dHRFEvZGk5ZlZzam5GLzFwQjIvZjQ0cEcvajh3Y3ArNy9QZzkxVmdrS0xBMkNuWUxaUWFIK21UTXQ0YTdNdzhOQUh5VWxTS090Qy9WY04wOU5meGJiZWl2MDJiYUtGa09GdGlHNkcrS0FLRVFXbjBnd3RBbGJEelQrdWZsZkZyOFdyR1E2aEdrR0lvUGY0UXlTTTJSNXM5M0w1YzY2ZXhOcTZ1czljZ2VNOGtLOE05ZGxQM0sva1UwYmpFRk1QS3RkMTRrVk55eFhEZHRKMlhFQnRBNitjcVA1ZHlxc3BVYVdLVFJDalN5dnQxaERIaXRiYS82N21mMG10WlBpSUFBQVdBTUlJRmZEQ0NCR1NnQXdJQkFnSUlEdXRYaCtlZUNZMHdEUVlKS29aSWh2Y05BUUVGQlFBd2daWXhDekFKQmdOVkJBWVRBbFZUTVJNd0VRWURWUVFLREFwQmNIQnNaU0JKYm1NdU1Td3dLZ1lEVlFRTERDTkJjSEJzWlNCWGIzSnNaSGRwWkdVZ1JHVjJaV3h2Y0dWeUlGSmxiR0YwYVc5dWN6RkVNRUlHQTFVRUF3dzdRWEJ3YkdVZ1YyOXliR1IzYVdSbElFUmxkbVZzYjNCbGNpQlNaV3hoZEdsdmJuTWdRMlZ5ZEdsbWFXTmhkR2x2YmlCQmRYUm9iM0pwZEhrd0hoY05NVFV4TVRFek1ESXhOVEE1V2hjTk1qTXdNakEzTWpFME9EUTNXakNCaVRFM01EVUdBMVVFQXd3dVRXRmpJRUZ3Y0NCVGRHOXlaU0JoYm1RZ2FWUjFibVZ6SUZOMGIzSmxJRkpsWTJWcGNIUWdVMmxuYm1sdVp6RXNNQ29HQTFVRUN3d2pRWEJ3YkdVZ1YyOXliR1IzYVdSbElFUmxkbVZzYjNCbGNpQlNaV3hoZEdsdmJuTXhFekFSQmdOVkJBb01Da0Z3Y0d4bElFbHVZeTR4Q3pBSkJnTlZCQVlUQWxWVE1JSUJJakFOQmdrcWhraUc5dzBCQVFFRkFBT0NBUThBTUlJQkNnS0NBUUVBcGMrQi9TV2lnVnZXaCswajJqTWNqdUlqd0tYRUpzczl4cC9zU2cxVmh2K2tBdGVYeWpsVWJYMS9zbFFZbmNRc1VuR09aSHVDem9tNlNkWUk1YlNJY2M4L1cwWXV4c1FkdUFPcFdLSUVQaUY0MWR1MzBJNFNqWU5NV3lwb041UEM4cjBleE5LaERFcFlVcXNTNCszZEg1Z1ZrRFV0d3N3U3lvMUlnZmRZZUZScjZJd3hOaDlLQmd4SFZQTTNrTGl5a29sOVg2U0ZTdUhBbk9DNnBMdUNsMlAwSzVQQi9UNXZ5c0gxUEttUFVockFKUXAyRHQ3K21mNy93bXYxVzE2c2MxRkpDRmFKekVPUXpJNkJBdENnbDdaY3NhRnBhWWVRRUdnbUpqbTRIUkJ6c0FwZHhYUFEzM1k3MkMzWmlCN2o3QWZQNG83UTAvb21WWUh2NGdOSkl3SURBUUFCbzRJQjF6Q0NBZE13UHdZSUt3WUJCUVVIQVFFRU16QXhNQzhHQ0NzR0FRVUZCekFCaGlOb2RIUndPaTh2YjJOemNDNWhjSEJzWlM1amIyMHZiMk56Y0RBekxYZDNaSEl3TkRBZEJnTlZIUTRFRmdRVWthU2MvTVIydDUrZ2l2Uk45WTgyWGUwckJJVXdEQVlEVlIwVEFRSC9CQUl3QURBZkJnTlZIU01FR0RBV2dCU0lKeGNKcWJZWVlJdnM2N3IyUjFuRlVsU2p0ekNDQVI0R0ExVWRJQVNDQVJVd2dnRVJNSUlCRFFZS0tvWklodmRqWkFVR0FUQ0IvakNCd3dZSUt3WUJCUVVIQWdJd2diWU1nYk5TWld4cFlXNWpaU0J2YmlCMGFHbHpJR05sY25ScFptbGpZWFJsSUdKNUlHRnVlU0J3WVhKMGVTQmhjM04xYldWeklHRmpZMlZ3ZEdGdVkyVWdiMllnZEdobElIUm9aVzRnWVhCd2JHbGpZV0pzWlNCemRHRnVaR0Z5WkNCMFpYSnRjeUJoYm1RZ1kyOXVaR2wwYVc5dWN5QnZaaUIxYzJVc0lHTmxjblJwWm1sallYUmxJSEJ2YkdsamVTQmhibVFnWTJWeWRHbG1hV05oZEdsdmJpQndjbUZqZEdsalpTQnpkR0YwWlcxbGJuUnpMakEyQmdnckJnRUZCUWNDQVJZcWFIUjBjRG92TDNkM2R5NWhjSEJzWlM1amIyMHZZMlZ5ZEdsbWFXTmhkR1ZoZFhSb2IzSnBkSGt2TUE0R0ExVWREd0VCL3dRRUF3SUhnREFRQmdvcWhraUc5Mk5rQmdzQkJBSUZBREFOQmdrcWhraUc5dzBCQVFVRkFBT0NBUUVBRGFZYjB5NDk0MXNyQjI1Q2xtelQ2SXhETUlKZjRGelJqYjY5RDcwYS9DV1MyNHlGdzRCWjMrUGkxeTRGRkt3TjI3YTQvdncxTG56THJSZHJqbjhmNUhlNXNXZVZ0Qk5lcGhtR2R2aGFJSlhuWTR3UGMvem83Y1lmcnBuNFpVaGNvT0FvT3NBUU55MjVvQVE1SDNPNXlBWDk4dDUvR2lvcWJpc0IvS0FnWE5ucmZTZW1NL2oxbU9DK1JOdXhUR2Y4YmdwUHllSUdxTktYODZlT2ExR2lXb1IxWmRFV0JHTGp3Vi8xQ0tuUGFObVNBTW5CakxQNGpRQmt1bGhnd0h5dmozWEthYmxiS3RZZGFHNllRdlZNcHpjWm04dzdISG9aUS9PamJiOUlZQVlNTnBJcjdONFl0UkhhTFNQUWp2eWdhWndYRzU2QWV6bEhSVEJoTDhjVHFBPT0iOwoJInB1cmNoYXNlLWluZm8iID0gImV3b0pJbTl5YVdkcGJtRnNMWEIxY21Ob1lYTmxMV1JoZEdVdGNITjBJaUE5SUNJeU1ERTRMVEEzTFRFMElEQXdPalUzT2pFeklFRnRaWEpwWTJFdlRHOXpYMEZ1WjJWc1pYTWlPd29KSW1sekxXbHVMV2x1ZEhKdkxXOW1abVZ5TFhCbGNtbHZaQ0lnUFNBaVptRnNjMlVpT3dvSkluQjFjbU5vWVhObExXUmhkR1V0YlhNaUlEMGdJakUxTXpFNU5qWTBORFV5TWpjaU93b0pJblZ1YVhGMVpTMXBaR1Z1ZEdsbWFXVnlJaUE5SUNJNE1XRTVaVEppT0RNMk1EZ3laV1kyTldNNU16STRObUZpWXpnNU5HVTVNMkZsWldGak56UXhJanNLQ1NKdmNtbG5hVzVoYkMxMGNtRnVjMkZqZEdsdmJpMXBaQ0lnUFNBaU1UQXdNREF3TURReE56Z3dOVGcxTmlJN0Nna2laWGh3YVhKbGN5MWtZWFJsSWlBOUlDSXhOVE14T1RZMk56UTFNakkzSWpzS0NTSjBjbUZ1YzJGamRHbHZiaTFwWkNJZ1BTQWlNVEF3TURBd01EUXhPVFU1TmpReU1DSTdDZ2tpY1hWaGJuUnBkSGtpSUQwZ0lqRWlPd29KSW5kbFlpMXZjbVJsY2kxc2FXNWxMV2wwWlcwdGFXUWlJRDBnSWpFd01EQXdNREF3TXprMU5UVTNPRFFpT3dvSkltOXlhV2RwYm1Gc0xYQjFjbU5vWVhObExXUmhkR1V0YlhNaUlEMGdJakUxTXpFMU5UVXdNek13TURBaU93b0pJblZ1YVhGMVpTMTJaVzVrYjNJdGFXUmxiblJwWm1sbGNpSWdQU0FpTjBFNE9VSTBOamt0TlRFNE1pMDBSRU16TFVJNE5FUXRSVFE1TnpNME5FUkNOVE5ESWpzS0NTSmxlSEJwY21WekxXUmhkR1V0Wm05eWJXRjBkR1ZrTFhCemRDSWdQU0FpTWpBeE9DMHdOeTB4T0NBeE9Ub3hPVG93TlNCQmJXVnlhV05oTDB4dmMxOUJibWRsYkdWeklqc0tDU0pwZEdWdExXbGtJaUE5SUNJeE5ERXdNREF3TnpVNUlqc0tDU0psZUhCcGNtVnpMV1JoZEdVdFptOXliV0YwZEdWa0lpQTlJQ0l5TURFNExUQTNMVEU1SURBeU9qRTVPakExSUVWMFl5OUhUVlFpT3dvSkltOXlhV2RwYm1Gc0xYQjFjbU5vWVhObExXUmhkR1VpSUQwZ0lqSXdNVGd0TURjdE1UUWdNRGM2TlRjNk1UTWdSWFJqTDBkTlZDSTdDZ2tpY0hKdlpIVmpkQzFwWkNJZ1BTQWllV2xrYjE5cGRHVnRYekV6T1RraU93b0pJbkIxY21Ob1lYTmxMV1JoZEdVaUlEMGdJakl3TVRndE1EY3RNVGtnTURJNk1UUTZNRFVnUlhSakwwZE5WQ0k3Q2draWFYTXRkSEpwWVd3dGNHVnlhVzlrSWlBOUlDSm1ZV3h6WlNJN0Nna2ljSFZ5WTJoaGMyVXRaR0YwWlMxd2MzUWlJRDBnSWpJd01UZ3RNRGN0TVRnZ01UazZNVFE2TURVZ1FXMWxjbWxqWVM5TWIzTmZRVzVuWld4bGN5STdDZ2tpWW1sa0lpQTlJQ0pqYjIwdVpXUnZMbWx2Y3k1SmFHRmliMjFpYjIwaU93b0pJbUoyY25NaUlEMGdJakl3TVRnd056RTJNVFV4TnlJN0NuMD0iOwoJImVudmlyb25tZW50IiA9ICJTYW5kYm94IjsKCSJwb2QiID0gIjEwMCI7Cgkic2lnbmluZy1zdGF0dXMiID0gIjAiOwp9";
    	Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("receipt-data", key);
        dataMap.put("password", "SHARED_SECRET_PLACEHOLDER");

        String receipt = HttpClientUtil.PostData(buyurl,
                JSONObject.fromObject(dataMap).toString());
        System.out.println("first : " + receipt);

        JSONObject jsonCopy = JSONObject.fromObject(receipt);
        SubscriptionOrderInfo orderInfo = (SubscriptionOrderInfo) JSONObject.toBean(jsonCopy, SubscriptionOrderInfo.class);
        if (21007 == orderInfo.getStatus()) {
            receipt = HttpClientUtil.PostData(sandboxUrl,
                    JSONObject.fromObject(dataMap).toString());
            System.out.println("second : " + receipt);
            JSONObject sandboxJsonCopy = JSONObject.fromObject(receipt);
            orderInfo = (SubscriptionOrderInfo) JSONObject.toBean(sandboxJsonCopy, SubscriptionOrderInfo.class);
        }
	}

}
