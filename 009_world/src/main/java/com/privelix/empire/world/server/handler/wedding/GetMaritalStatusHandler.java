/*
 * Answers a client's marital-status query by loading the player's marry records and picking one of
 * three replies from the record count and state. The replies are a blank "not married" status, a
 * list of proposals the player has received, or the partner and wedding-time status of a single
 * record with a non-zero marry mark. Both list overloads lead into one builder that fills parallel
 * arrays, one entry per pending proposal addressed to this player. Every reply is pushed through
 * the player object rather than written to the session.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.GetMaritalStatusOK;
import com.privelix.empire.protocol.data.wedding.GetMarryRecordList;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.WeddingHall;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.impl.PlayerRedDotService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class GetMaritalStatusHandler implements IDataHandler {

    private static Logger log = Logger.getLogger("wedding_log");

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        // A session id with no bound player gets no reply at all.
        if (null == player) {//为空判断
            return;
        }
        List<MarryRecord> mrList = ServiceManager.getManager().getMarryService().getMarryRecord(player);
        MarryRecord mr = null;
        // The record count picks the reply; with exactly one record, its marry mark and its
        // receiver decide between the proposal list, the blank status and the couple status.
        switch (mrList.size()) {
        case 0://无结婚记录

            sendNotMarry(player);
            break;
        case 1:
            mr = mrList.get(0);
            // A mark of 0 is an unanswered proposal: only its receiver sees it as a list, and the
            // sender is told they are not married.
            if (mr.getMarryMark() == 0) {
                //还没结婚

                if (mr.getReceiveId() == player.getPlayer().getId()) {
                    //收到求婚列表

                    sendMarryList(player, mr);
                    log.info(player.getId() + "1:GetMaritalStatusHandler：求婚列表");
                } else {
                    //无结婚记录

                    sendNotMarry(player);
                    log.info(player.getId() + "1:GetMaritalStatusHandler：无结婚记录");
                }
            } else {
                //发出求婚or结婚

                sendMarry(player, mr);
                log.info(player.getId() + "1:GetMaritalStatusHandler：结婚或订婚");
            }
            break;
        // With several records only the first one's receiver is checked; if it is this player the
        // whole list goes to the builder, which drops every record that is not a pending proposal
        // to this player.
        default:
            //有多条记录

            if (mrList.get(0).getReceiveId() == player.getPlayer().getId()) {
                sendMarryList(player, mrList);
            } else {
                sendNotMarry(player);
            }
            log.info(player.getId() + "default:GetMaritalStatusHandler：求婚列表");
            break;

        }

    }

    /**
     * The partner is whichever of the man and woman ids is not this player's, so a player who is
     * the woman is shown the man. wedTime encodes the hall state: the time until the start while
     * the hall lies ahead, 0 while it runs, and -1 when there is no hall or it is over.
     */
    private void sendMarry(WorldPlayer worldPlayer, MarryRecord mr) {
        GetMaritalStatusOK ok = new GetMaritalStatusOK();
        ok.setMarryStatus(mr.getMarryMark());
        Player player = null;
        WeddingHall wh = null;
        if (worldPlayer.getPlayer().getId() == mr.getManId()) {
            player = ServiceManager.getManager().getBasePlayerService().getPlayerById(mr.getWomanId());
        } else {
            player = ServiceManager.getManager().getBasePlayerService().getPlayerById(mr.getManId());
        }
        ok.setCoupleId(player.getId());
        ok.setCoupleName(player.getName());
        ok.setMarryType(mr.getMarryType());
        // The hall is looked up by the couple's two ids, not by the record id.
        wh = ServiceManager.getManager().getMarryService().getWeddingHall(mr.getManId(), mr.getWomanId());
        if (null == wh) {
            ok.setWedTime(-1);
        } else {
            //正在准备中的婚礼
            Date curDate = new Date();

            // A start exactly equal to now is neither after nor before the current time, so it
            // falls through to -1; the int cast truncates whatever long DateUtil returns.
            if (wh.getStartDate().after(curDate)) {
                //婚礼还没开始

                int wedTime = (int) DateUtil.compareDateOnSecond(wh.getStartDate(), curDate);
                ok.setWedTime(wedTime);
            } else if (wh.getStartDate().before(curDate) && wh.getEndDate().after(curDate)) {
                //婚礼正在进行中
                ok.setWedTime(0);
            } else {
                //当婚礼已过

                ok.setWedTime(-1);
            }

        }
        worldPlayer.sendData(ok);
    }

    /**
     * Fixed blank status: mark 0, couple id 0, empty name, type 0 and wedTime -1, the same -1 that
     * sendMarry uses for "no wedding".
     */
    private void sendNotMarry(WorldPlayer player) {
        GetMaritalStatusOK ok = new GetMaritalStatusOK();
        ok.setMarryStatus((byte) 0);
        ok.setCoupleId(0);
        ok.setCoupleName("");
        ok.setMarryType((byte) 0);
        ok.setWedTime(-1);
        player.sendData(ok);
    }

    /**
     * Wraps one record in a list so both callers share the builder; a null record sends nothing.
     */
    private void sendMarryList(WorldPlayer worldPlayer, MarryRecord mr) {
        if (mr == null) {
            return;
        }
        List<MarryRecord> list = new ArrayList<MarryRecord>();
        list.add(mr);
        sendMarryList(worldPlayer, list);

    }

    /**
     * Builds nine parallel arrays in which index i of each describes the same proposal: record id,
     * proposer name, head, face, level, id and head colour, marry type, and creation time. An
     * empty input sends nothing, while a list whose records are all filtered out still sends a
     * message with empty arrays.
     */
    private void sendMarryList(WorldPlayer worldPlayer, List<MarryRecord> list) {
        if (list.size() == 0) {
            return;
        }
        GetMarryRecordList getMarryRecordList = new GetMarryRecordList();
        List<Integer> marryRecordId = new ArrayList<Integer>();
        List<String> sendPlayerName = new ArrayList<String>();
        List<Byte> marryType = new ArrayList<Byte>();
        List<Integer> sendTime = new ArrayList<Integer>();
        List<Integer> headId = new ArrayList<Integer>();
        List<Integer> faceId = new ArrayList<Integer>();
        List<Integer> level = new ArrayList<Integer>();
        List<Integer> playerId = new ArrayList<Integer>();
        List<Integer> playerHeadColour = new ArrayList<Integer>();
        MarryRecord mr = null;
        Player player = null;
        if (list.isEmpty()) {
            //清除全部的求婚红点

            ServiceManager.getManager().getPlayerRedDotService().removeRedDot(worldPlayer.getId(), PlayerRedDotService.REDDOTTYPE_94);
        }
        for (int i = 0; i < list.size(); i++) {
            mr = list.get(i);

            // Skips records that are already marked or that this player did not receive, so
            // proposals the player sent never appear.
            if (mr.getMarryMark() != 0 || mr.getReceiveId() != worldPlayer.getPlayer().getId()) {
                continue;
            }
            marryRecordId.add(mr.getId());
            // The proposer is the party in the record other than this player.
            if (worldPlayer.getPlayer().getId() == mr.getManId()) {
                player = ServiceManager.getManager().getBasePlayerService().getPlayerById(mr.getWomanId());
            } else {
                player = ServiceManager.getManager().getBasePlayerService().getPlayerById(mr.getManId());
            }
            sendPlayerName.add(player.getName());
            headId.add(player.getHeadId());
            faceId.add(player.getFaceId());
            level.add(player.getLevel());
            marryType.add(mr.getMarryType());
            // Milliseconds divided by 1000 give Unix seconds, cast to int; for example
            // 1700000000123 ms becomes 1700000000.
            sendTime.add((int) (mr.getCreateDate().getTime() / 1000));
            playerId.add(player.getId());
            playerHeadColour.add(player.getHeadcolour());
        }
        // Each list keeps its insertion order through the conversion, so the indexes stay aligned
        // across all nine arrays.
        getMarryRecordList.setMarryRecordId(ServiceUtils.getInts(marryRecordId.toArray()));
        getMarryRecordList.setSendPlayerName(ServiceUtils.getStrings(sendPlayerName.toArray()));
        getMarryRecordList.setMarryType(ServiceUtils.getBytes(marryType.toArray()));
        getMarryRecordList.setSendTime(ServiceUtils.getInts(sendTime.toArray()));
        getMarryRecordList.setHeadId(ServiceUtils.getInts(headId.toArray()));
        getMarryRecordList.setFaceId(ServiceUtils.getInts(faceId.toArray()));
        getMarryRecordList.setLevel(ServiceUtils.getInts(level.toArray()));
        getMarryRecordList.setPlayerId(ServiceUtils.getInts(playerId.toArray()));
        getMarryRecordList.setPlayerHeadColour(ServiceUtils.getInts(playerHeadColour.toArray()));
        worldPlayer.sendData(getMarryRecordList);

    }
}
