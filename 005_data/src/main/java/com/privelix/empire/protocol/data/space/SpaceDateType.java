package com.privelix.empire.protocol.data.space;

/**
 * 空间协议类型
 * 
 */
public interface SpaceDateType {
    /** 无 */
    public static final byte NONE = 0;
    /** 参加列表 */
    public static final byte JOIN_LIST = 1;
    /** 相片列表 */
    public static final byte PHOTO_LIST = 2;
    /** 赠花列表 */
    public static final byte FLOWER_LIST = 3;
    /** 空间基本信息 */
    public static final byte SPACE_BASE_INFO = 4;
    /** 据点战胜负信息 */
    public static final byte RANK_MATCH_INFO = 5;
    /** 好友关系数 */
    public static final byte REALTION_INFO = 6;
    /** 指导关系信息 */
    public static final byte MENTORING_INFO = 7;
    /** 留言列表 */
    public static final byte MESSAGE_LIST = 8;
}
