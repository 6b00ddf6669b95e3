/*
 * Turns a client report of a social action into task and achievement progress. The request's
 * fbtype picks one of four check keys ("fbbd", "fbdz", "fbfx", "fbyq"), each followed by a comma,
 * and that key goes to both taskService.taskCheck and achievementService.check. Type 1 also stores
 * the request's mail text under the FACEBOOK key in the player's sns message list, saves the
 * player and writes a game log entry. Requests from sessions with no player are ignored.
 */
package com.privelix.empire.world.server.handler.task;

import com.privelix.empire.protocol.data.task.AddFaceBookNum;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IAchievementService;
import com.privelix.empire.world.server.service.base.ITaskService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashMap;
import java.util.List;

/**
 * facebook绑定、点赞、分享、邀请的任务及成就计数
 */
public class AddFaceBookNumHandler implements IDataHandler {

    /**
     * BD, DZ, FX and YQ hold the fbtype values 1 to 4 that the switch matches. They are final and
     * initialized with constants, which is what lets them serve as case labels.
     */
    private final int BD = 1;
    private final int DZ = 2;
    private final int FX = 3;
    private final int YQ = 4;

    private final String FACEBOOK = "facebook";

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (player == null) {
            return;
        }
        AddFaceBookNum addFaceBookNum = (AddFaceBookNum) data;           //添加facebook信息
        int fbtype = addFaceBookNum.getFbtype();                                         //1绑定facebook，2点赞，3分享，4邀请
        ITaskService taskService = ServiceManager.getManager().getTaskService();
        IAchievementService achievementService = ServiceManager.getManager().getAchievementService();
        // The buffer stays empty for any fbtype outside 1 to 4, and that skips both checks at the
        // end.
        StringBuffer check = new StringBuffer();
        switch (fbtype) {
            case BD:
                check.append("fbbd");
                check.append(",");
                try {
                    // A null or empty mail text breaks out of the switch after "fbbd," has been
                    // appended, so binding progress is still counted and only the store is
                    // skipped.
                    if (addFaceBookNum.getMailMes() == null || "".equals(addFaceBookNum.getMailMes())) {
                        break;
                    }
                    // 保存FB的邮箱地址
                    Player p = player.getPlayer();
                    List<HashMap<String, String>> snsmessage = p.getSnsmessage();
                    if (snsmessage != null && !snsmessage.isEmpty()) {
                        boolean flag = true;
                        // An existing entry holding the FACEBOOK key is overwritten in place, so
                        // repeated bindings keep a single entry. flag stays true only when no map
                        // has the key, and in that case a new one-entry map is appended.
                        for (HashMap<String, String> m : snsmessage) {
                            if (m.containsKey(FACEBOOK)) {
                                m.put(FACEBOOK, addFaceBookNum.getMailMes());
                                flag = false;
                                break;
                            }
                        }
                        if (flag) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put(FACEBOOK, addFaceBookNum.getMailMes());
                            snsmessage.add(map);
                        }
                        // 限制最大个数
                        if (snsmessage.size() > 100) {
                            snsmessage = snsmessage.subList(0, 99);
                        }
                    } else {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put(FACEBOOK, addFaceBookNum.getMailMes());
                        snsmessage.add(map);
                    }
                    ServiceManager.getManager().getPlayerService().savePlayerData(p);
                    GameLogService.FacebookBD(player.getPlayer().getId(), addFaceBookNum.getMailMes());
                } catch (Exception e) {
                    // Failures while storing the mail are printed and swallowed, so the following
                    // break runs and the checks below still happen.
                    e.printStackTrace();
                }
                break;
            case DZ:
                check.append("fbdz");
                check.append(",");
                break;
            case FX:
                check.append("fbfx");
                check.append(",");
                break;
            case YQ:
                check.append("fbyq");
                check.append(",");
                break;
        }
        if (check.length() > 0) {
            // Both services receive the same comma-terminated key with the same trailing arguments
            // 1 and 0; for example, fbtype 2 sends "fbdz,".
            taskService.taskCheck(player.getId(), check.toString(), 1, 0);
            achievementService.check(player.getId(), check.toString(), 1, 0);
        }
    }
}
