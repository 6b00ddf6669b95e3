/*
 * Sends the father and mother contribution values from the children's real home, plus one set of
 * parallel array entries for each child whose status is 3. Children are listed only when the
 * player has a non-zero couple id; otherwise the arrays go out empty while both contribution
 * values are still filled. Head, face, fight power and properties come from the child service and
 * the home info, and each property object is serialized as a JSON string.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.GetRemoveEngageStatusOk;
import com.privelix.empire.world.bean.PlayerChildHomeInfo;
import com.privelix.empire.world.bean.PlayerChildInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IChildService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

/**
 * 拆夫妻备份数据
 *
 */
public class GetRemoveEngageStatusHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        // No bound player means no reply.
        if (wPlayer == null) {
            return;
        }

        // 子女系统
        IChildService childService = ServiceManager.getManager().getChildService();
        // 获取子女的真实家庭信息
        PlayerChildHomeInfo childHomeInfo = childService.getChildRealHome(wPlayer.getPlayer());

        // These lists are parallel: index i in each one describes the same child.
        List<Integer> childId = new ArrayList<Integer>();

        // 性别
        List<Byte> sex = new ArrayList<Byte>();

        List<String> childName = new ArrayList<String>();

        List<Integer> headId = new ArrayList<Integer>();
        List<Integer> faceId = new ArrayList<Integer>();
        List<Integer> level = new ArrayList<Integer>();
        List<Integer> ownerId = new ArrayList<Integer>(); // 负责教养的配偶Id
        List<Integer> childFight = new ArrayList<Integer>();
        List<String> childProp = new ArrayList<String>(); // 子女属性
        // A couple id of 0 skips the child lookup entirely.
        if (wPlayer.getPlayer().getCoupleId() != 0) {
            List<PlayerChildInfo> childInfos = childService.getAllChildWithCouple(wPlayer);
            for (PlayerChildInfo childInfo : childInfos) {
                // Children in any status other than 3 are left out of every array.
                if (childInfo.getStatus() == 3) {
                    childId.add(childInfo.getId());
                    sex.add(childInfo.getSex());
                    childName.add(childInfo.getName());

                    // Head and face are resolved through the home info rather than read from the
                    // child record.
                    headId.add(childHomeInfo.getChildHeadId(childInfo));
                    faceId.add(childHomeInfo.getChildFaceId(childInfo));
                    level.add(childInfo.getLevel());
                    ownerId.add(childInfo.getOwner());
                    childFight.add(childService.getChildFight(childHomeInfo, childInfo));
                    // Each child's property object becomes one JSON text in the string array.
                    childProp.add(JSONObject.fromObject(childService.getChildProp(childHomeInfo, childInfo)).toString());
                }
            }
        }
        GetRemoveEngageStatusOk ok = new GetRemoveEngageStatusOk();
        // 父亲贡献
        ok.setFatherDevote(childHomeInfo.getFatherDevote());
        // 母亲贡献
        ok.setMotherDevote(childHomeInfo.getMotherDevote());
        // The int and byte lists are passed to ServiceUtils directly, while the string lists are
        // passed as Object arrays.
        ok.setOwnerId(ServiceUtils.getInts(ownerId));

        ok.setChildId(ServiceUtils.getInts(childId));
        ok.setSex(ServiceUtils.getBytes(sex));
        ok.setChildName(ServiceUtils.getStrings(childName.toArray()));

        ok.setHeadId(ServiceUtils.getInts(headId));
        ok.setFaceId(ServiceUtils.getInts(faceId));
        ok.setLevel(ServiceUtils.getInts(level));
        ok.setChildFight(ServiceUtils.getInts(childFight));
        ok.setChildProp(ServiceUtils.getStrings(childProp.toArray()));
        wPlayer.sendData(ok);
    }

}
