/*
 * Gathers rooms and single hall players into one matchmaking team. Each seated or hall player is
 * copied into a flat member list, the head count is summed, and the highest wait count seen is
 * kept. Level, pair value and fighting are worked out lazily from those lists and cached in
 * fields, where a cached 0 means not yet computed, so all entries should be added before the first
 * read. checkAllMemberStatus polls the parts for calling or time-out, and the X, Y and param
 * values scale the pair value into a number that grows with the wait count.
 */
package com.privelix.empire.room.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 队伍
 * 
 */
public class TeamMember extends BaseMember {

    // 房间列表
    private List<RoomMember> roomList  = new ArrayList<RoomMember>();

    // 大厅列表
    private List<HallMember> hallList  = new ArrayList<HallMember>();

    // 用户列表
    private List<Member>     memberList = new ArrayList<Member>();

    // 队伍匹配次数
    private int              totalCount = 0;

    // 队伍组队人数
    private int              playerNum  = 0;

    // 服务器id
    private String           serverId;

    // 队伍等级
    private int              level      = 0;

    // 匹配值
    private int              pairValue  = 0;

    // 战斗力
    private int              fighting   = 0;

    /**
     * Channel, battle mode and schedule are inherited fields; they choose which score the pair
     * value uses and how many players getNeedNum asks for.
     */
    public TeamMember(int channel, int battleMode, int schedule, String serverId) {
        this.channel = channel;
        this.battleMode = battleMode;
        this.schedule = schedule;
        this.serverId = serverId;
    }

    /**
     * A team is ready once the inherited inTeaming check is false.
     */
    public boolean isReady() {
        return !inTeaming();
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Both counters rise together, but totalCount starts from the highest count of any added room
     * or hall, so it carries the longest wait of any part.
     */
    @Override
    public void addCount() {
        count++;
        totalCount++;
    }

    public int getPlayerNum() {
        return playerNum;
    }

    public String getServerId() {
        return serverId;
    }

    /**
     * playerNum grows by the room's reported player count, while the member list gains one entry
     * per seat holding a player, marked robot as that seat is.
     */
    public void addRoom(RoomMember room) {
        roomList.add(room);
        playerNum += room.getPlayerNum();

        for (Seat seat : room.getRoom().getSeatList()) {
            if (null != seat.getPlayer()) {
                Member member = new Member();
                member.setRobot(seat.isRobot());
                memberList.add(member);
                member.setPlayer(seat.getPlayer());
            }
        }
        // Adding rooms that have waited 4 and then 9 rounds leaves totalCount at 9.
        if (totalCount < room.getCount()) {
            totalCount = room.getCount();
        }
    }

    public List<RoomMember> getRoomList() {
        return roomList;
    }

    /**
     * A hall entry is always one player, so it adds one to playerNum and one member.
     */
    public void addHall(HallMember hall) {
        hallList.add(hall);
        playerNum++;
        Member member = new Member();
        memberList.add(member);
        member.setPlayer(hall.getPlayer());
        member.setRobot(hall.isRobot());
        if (totalCount < hall.getCount()) {
            totalCount = hall.getCount();
        }
    }

    public List<HallMember> getHallList() {
        return hallList;
    }

    /**
     * The team counts as calling while any room or hall part is still calling.
     */
    @Override
    public boolean inCalling() {
        for (RoomMember roomMember : roomList) {
            if (roomMember.inCalling()) {
                return true;
            }
        }
        for (HallMember hallMember : hallList) {
            if (hallMember.inCalling()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A part times out once its own count reaches 60; the team's own count is not checked.
     */
    private boolean isTimeOut() {
        for (RoomMember roomMember : roomList) {
            if (roomMember.getCount() >= 60) {
                return true;
            }
        }
        for (HallMember hallMember : hallList) {
            if (hallMember.getCount() >= 60) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when no part is calling and none has timed out. Otherwise the team gets
     * status 2, parts that are neither calling nor at count 60 go back to status 0, the rest keep
     * their status, and false is returned.
     */
    public boolean checkAllMemberStatus() {
        if (!inCalling() && !isTimeOut()) {
            return true;
        }
        setStatus(2);
        for (RoomMember roomMember : roomList) {
            if (!roomMember.inCalling() && roomMember.getCount() < 60) {
                roomMember.setStatus(0);
            }
        }
        for (HallMember hallMember : hallList) {
            if (!hallMember.inCalling() && hallMember.getCount() < 60) {
                hallMember.setStatus(0);
            }
        }
        return false;
    }

    /**
     * Averages levels weighted by head count: a room of 2 at level 30 plus a hall player at 60
     * gives (60 + 60) / 3 = 40 in integer division. A result of 0, as for an empty team, is not
     * kept and is recomputed on every call.
     */
    public int getLevel() {
        if (level == 0) {
            int count = 0;
            for (RoomMember roomMember : roomList) {
                level += roomMember.getLevel() * roomMember.getPlayerNum();
                count += roomMember.getPlayerNum();
            }
            for (HallMember hallMember : hallList) {
                level += hallMember.getLevel();
                count++;
            }
            if (count > 0) {
                level /= count;
            }
        }
        return level;
    }

    /**
     * Cached like getLevel. Channels 1 and 2 use a skewed average of each member's own pair value,
     * channel 8 divides the member total by 3, and other channels take a head-count weighted
     * average of the parts' pair values.
     */
    @Override
    public int getPairValue() {
        if (pairValue == 0) {
            int level = 0;
            int temp = 0;
            int count = 0;
            if (channel == 1 || channel == 2) {
                int topLevel = 0;
                for (Member member : memberList) {
                    temp = member.getPlayer().getPairValue(channel, battleMode, schedule);
                    level += temp;
                    if (topLevel < temp) {
                        topLevel = temp;
                    }
                }
                int avgLevel = 0;
                for (Member member : memberList) {
                    temp = member.getPlayer().getPairValue(channel, battleMode, schedule);
                    // A member 15 or more below the top is lifted to 80 percent of the top,
                    // rounded up; with a top of 40, a 20 becomes 32.
                    if (topLevel - temp >= 15) {
                        temp = (int) Math.ceil((double) topLevel * 0.8);
                    }
                    // Each term is temp squared over the raw total, which pulls the result toward
                    // higher members. Values 40 and 20 give a total of 60, and 40*40/60 + 32*32/60
                    // = 26 + 17 = 43 in integer math. A total of zero adds nothing.
                    avgLevel += level == 0 ? 0 : (temp * temp / level);
                }
                pairValue = avgLevel;
            } else if (channel == 8) {
                for (Member member : memberList) {
                    temp += member.getPlayer().getPairValue(channel, battleMode, schedule);
                }
                // The divisor is 3 whatever the team size: members at 90, 60 and 30 give 60, and
                // two members at 90 and 60 give 50.
                pairValue = temp / 3;
            } else {
                for (RoomMember roomMember : roomList) {
                    level += roomMember.getPairValue() * roomMember.getPlayerNum();
                    count += roomMember.getPlayerNum();
                }
                for (HallMember hallMember : hallList) {
                    level += hallMember.getPairValue();
                    count++;
                }
                // With no parts the pair value stays 0 and is recomputed on the next call.
                if (count > 0) {
                    pairValue = level / count;
                }
            }
        }
        return pairValue;
    }

    /**
     * Plain mean of the members' fighting values, cached once nonzero; an empty member list makes
     * the integer division throw ArithmeticException.
     */
    public int getFighting() {
        if (this.fighting == 0) {
            int fighting = 0, count = 0;
            for (Member member : memberList) {
                count++;
                fighting += member.getPlayer().getFighting();
            }
            this.fighting = fighting / count;
        }
        return this.fighting;
    }

    /**
     * Returns on the first loop pass: the first room's getWners result if any room exists, else
     * the first hall player, else null.
     */
    public WorldPlayer getWners() {
        for (RoomMember roomMember : roomList) {
            return roomMember.getRoom().getWners();
        }
        for (HallMember hallMember : hallList) {
            return hallMember.getPlayer();
        }
        return null;
    }

    /**
     * Only a one-player team can match; it matches when its leader's matchId equals the other
     * team's leader id.
     */
    public boolean isMatch(TeamMember match) {
        if (playerNum != 1) {
            return false;
        }
        return getWners().isMatch(match.getWners().getId());
    }

    /**
     * Same rule, checked against a lone hall player's id.
     */
    public boolean isMatch(HallMember hall) {
        if (playerNum != 1) {
            return false;
        }
        return getWners().isMatch(hall.getPlayer().getId());
    }

    public List<Member> getMemberList() {
        return memberList;
    }

    public boolean isRankBattle() {
        return channel == 3;
    }

    /**
     * A pair value of 60 gives X = 60 / 30.0 + 1 = 3.0; dividing by a double keeps the fraction.
     */
    @Override
    public double getXParam() {
        return getPairValue() / 30.0 + 1.0f;
    }

    @Override
    public double getYParam() {
        return getXParam() / 15.0 + 1.0f;
    }

    /**
     * Continuing that example, Y = 3.0 / 15 + 1 = 1.2, so getParam(5) = 3.0 + 1.2 * 5 = 9.0.
     */
    @Override
    public double getParam(int count) {
        return getXParam() + getYParam() * count;
    }

    /**
     * Weights each room's average rank match level by its head count and adds each hall player's
     * match level once; with no parts this is 0.0 / 0, which is NaN.
     */
    public double getAveMatchLevel() {
        int num = 0;
        double sum = 0.0d;
        for (RoomMember roomMember : roomList) {
            int playerNum = roomMember.getPlayerNum();
            num += playerNum;
            sum += playerNum * roomMember.getAveRankMatchLevel();
        }
        for (HallMember hallMember : hallList) {
            num++;
            sum += hallMember.getPlayer().getMatchLevel();
        }
        return sum / num;
    }

    /**
     * 根据不同的模式获取匹配需要的人数
     */
    public int getNeedNum() {
        // Checked in order, so channel 11 gives 5 even when battleMode is 8, and battleMode 8
        // gives 4 on any other channel.
        if (channel == 11) {
            return 5;
        } else if (channel == 2 && battleMode == 3) {
            return 4;
        } else if (battleMode == 8) {
            return 4;
        }
        return 1;
    }

    /**
     * Only channel 3 teams can lose. The team is a loser only if every seated player and every
     * hall player is, with empty seats and null players skipped, so a team with no players counts
     * as a loser.
     */
    public boolean isLoser() {
        if (channel != 3) {
            return false;
        }
        for (RoomMember roomMember : roomList) {
            List<Seat> seatList = roomMember.getRoom().getSeatList();
            for (Seat seat : seatList) {
                if (seat == null || seat.getPlayer() == null) {
                    continue;
                }
                if (!seat.getPlayer().isLoser()) {
                    return false;
                }
            }
        }
        for (HallMember hallMember : hallList) {
            WorldPlayer player = hallMember.getPlayer();
            if (player == null) {
                continue;
            }
            if (!player.isLoser()) {
                return false;
            }
        }
        return true;
    }
}
