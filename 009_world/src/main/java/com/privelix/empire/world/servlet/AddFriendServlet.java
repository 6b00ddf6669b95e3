/*
 * HTTP endpoint that, depending on actiontype, either sends a friend request from roleid to
 * toRoleid or reports whether the two are friends. Every reply is a UTF-8 JSON object with a code
 * of 0 or 1 and a msg. addFriend checks self-adds, an existing friendship and the VIP-based friend
 * limit. It then handles a target on this server through the friend service, or forwards a
 * CrossAddFriend message for a target on another server. Any exception during parsing or lookup
 * becomes a code 1 reply.
 */
package com.privelix.empire.world.servlet;

import com.privelix.empire.protocol.data.friend.CrossAddFriend;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * 添加好友，并判断是否为好友
 */
public class AddFriendServlet extends HttpServlet {
    private static final long serialVersionUID = 1911747458628093909L;
    private Logger log = Logger.getLogger(AddFriendServlet.class);
    private static final String CODE = "code";
    private static final String MSG = "msg";

    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        // GET requests are handled exactly like POST.
        doPost(req, resp);
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        String mes = "";
        try {
            PlayerService playerService = ServiceManager.getManager().getPlayerService();
            String playerId = req.getParameter("roleid");
            // A missing or non-numeric toRoleid or actiontype throws here and ends in the catch
            // below as a code 1 reply.
            int toRoleid = Integer.valueOf(req.getParameter("toRoleid"));
            int actiontype = Integer.valueOf(req.getParameter("actiontype"));
            //查询玩家
            Player player = null;
            player = playerService.getPlayerById(Integer.valueOf(playerId));
            // actiontype 1 means add. Any other value runs the friendship check.
            if(actiontype==1){
                //添加好友
                if(null != player){
                    mes = addFriend(player, toRoleid);
                }else {
                    log.info("player is null ! playerId = "+playerId);
                    Map<String, Object> mapstatus=new HashMap<String, Object>();
                    mapstatus.put(CODE,1);
                    mapstatus.put(MSG,"playerId : "+playerId+" 不存在");
                    JSONObject jsonObject = JSONObject.fromObject(mapstatus);
                    mes = jsonObject.toString();
                }
            }else{
                //判断是否为好友
                IFriendService friendService = ServiceManager.getManager().getFriendService();
                boolean friend = friendService.isFriend(player.getId(), toRoleid);
                Map<String, Object> mapstatus=new HashMap<String, Object>();
                // Here code 0 means the two are friends, and code 1 that they are not.
                mapstatus.put(CODE, friend ? 0 : 1);
                mapstatus.put(MSG, friend ? "玩家是好友" : "玩家不是好友" );
                JSONObject jsonObject = JSONObject.fromObject(mapstatus);
                mes = jsonObject.toString();
            }
        } catch (Exception e) {
            log.error(e,e);
            Map<String, Object> mapstatus=new HashMap<String, Object>();
            mapstatus.put(CODE,1);
            mapstatus.put(MSG,"数据格式填写错误"+" 或"+" 服务器内部错误");
            JSONObject jsonObject = JSONObject.fromObject(mapstatus);
            mes = jsonObject.toString();
        }
        // Every outcome is sent with status 200 and text/html, so callers must read success from
        // code in the body.
        resp.setContentType("text/html");
        resp.setStatus(200);
        ServletOutputStream out = resp.getOutputStream();
        OutputStreamWriter os = new OutputStreamWriter(out, "utf-8");
        os.write(mes);
        os.flush();
        os.close();
    }

    /**
     * 添加好友
     */
    public String addFriend(Player player, int toRoleid) {
        PlayerService playerService = ServiceManager.getManager().getPlayerService();
        // The target's server id is looked up first and later decides between the local path and
        // the cross-server path.
        int serverId = playerService.getPlayerServerId(toRoleid);
        IFriendService friendService = ServiceManager.getManager().getFriendService();
        // Adding oneself and adding an existing friend both fall to the final else, which answers
        // that they are already friends.
        if(player.getId() != toRoleid && !friendService.isFriend(player.getId(), toRoleid)){
            int maxFriendCount = friendService.getMaxFriendCount(player.getVipLevel());
            int myNum = friendService.getFriendNum(player.getId());
            // The limit depends on the player's VIP level. With a limit of 50, a player who
            // already has 50 friends is refused.
            if(myNum >= maxFriendCount){
                Map<String, Object> mapstatus=new HashMap<String, Object>();
                mapstatus.put(CODE,1);
                mapstatus.put(MSG,"玩家好友已达到上限");
                JSONObject jsonObject = JSONObject.fromObject(mapstatus);
                return jsonObject.toString();
            }


            if(serverId == Server.config.getServerId()){
                Player friendPlayer = playerService.getPlayerById(toRoleid);
                if(null == friendPlayer){
                    Map<String, Object> mapstatus=new HashMap<String, Object>();
                    mapstatus.put(CODE,1);
                    mapstatus.put(MSG,"toRoleid 不存在");
                    JSONObject jsonObject = JSONObject.fromObject(mapstatus);
                    return jsonObject.toString();
                }
                // isApply is checked with the target first and the requester second, the same
                // order addFriend receives below. An existing application returns success without
                // adding it again.
                if(friendService.isApply(toRoleid, player.getId())){
                    //已经申请过，直接返回成功
                    Map<String, Object> mapstatus=new HashMap<String, Object>();
                    mapstatus.put(CODE,0);
                    mapstatus.put(MSG,"成功");
                    JSONObject jsonObject = JSONObject.fromObject(mapstatus);
                    return jsonObject.toString();
                }
                friendService.addFriend(toRoleid, player.getId());

                Map<String, Object> mapstatus=new HashMap<String, Object>();
                mapstatus.put(CODE,0);
                mapstatus.put(MSG,"成功");
                JSONObject jsonObject = JSONObject.fromObject(mapstatus);
                return jsonObject.toString();

            }else{
                // For a target on another server, the request is forwarded and success is reported
                // at once, before the other server has answered.
                CrossAddFriend cAddFriend = new CrossAddFriend();
                cAddFriend.setPlayerId(player.getId());
                cAddFriend.setTargetId(toRoleid);
                cAddFriend.setTargetServerId(serverId);
                ServiceManager.getManager().getFriendSkeleton().send(cAddFriend);

                Map<String, Object> mapstatus=new HashMap<String, Object>();
                mapstatus.put(CODE,0);
                mapstatus.put(MSG,"成功");
                JSONObject jsonObject = JSONObject.fromObject(mapstatus);
                return jsonObject.toString();
            }
        }else{
            Map<String, Object> mapstatus=new HashMap<String, Object>();
            mapstatus.put(CODE,1);
            mapstatus.put(MSG,"玩家已经是好友");
            JSONObject jsonObject = JSONObject.fromObject(mapstatus);
            return jsonObject.toString();
        }
    }

    /**
     * 判断字符串是否为数字
     */
    public boolean isNumeric(String str){
        // Matches only strings made entirely of the ASCII digits 0 to 9, so a leading minus sign
        // or a decimal point fails.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }
}
