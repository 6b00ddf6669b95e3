/*
 * Holds the game's user-facing text as public static final String fields, each filled by asking
 * the StrValueUtils singleton for the value stored under a string key. The JVM runs every field
 * initializer in source order, top to bottom, the first time GameMessages is initialized, so all
 * lookups happen in that one step and the results are fixed for the life of the class. Other code
 * reads the fields directly. No method here rebuilds or refreshes a value, so a different result
 * from getValueByKey later on is never seen through these fields. Because each initializer calls a
 * method, none of the fields is a compile-time constant. Other classes therefore read them through
 * GameMessages at run time, and any such read starts its initialization.
 */
package com.privelix.empire.world.exception;

import com.privelix.empire.world.common.util.StrValueUtils;

/**
 * The JVM runs class initialization once, holding an initialization lock, so threads that reach
 * the class concurrently all see the fields fully set. The class declares no constructor, so Java
 * supplies a public no-argument one. An instance would add nothing to the static fields.
 */
public class GameMessages {
    /**
     * Each initializer passes its own key to getValueByKey and stores the returned value with no
     * check, so whatever the lookup gives for an unknown key lands in the field as is. The key
     * string and the field name are separate: renaming a field leaves the lookup key unchanged,
     * and editing the key changes the text without touching callers. If any initializer here or
     * below throws, initialization fails with ExceptionInInitializerError, and every later use of
     * GameMessages in that class loader fails with NoClassDefFoundError.
     */
    public static final String UNKNOWN_ERROR_MESSAGE = StrValueUtils.getInstance().getValueByKey("UNKNOWN_ERROR_MESSAGE");
    public static final String LOGIN_SIM_MESSAGE = StrValueUtils.getInstance().getValueByKey("LOGIN_SIM_MESSAGE");
    public static final String COMMUNITY_COMMUNITYMAIL_MESSAGE = StrValueUtils.getInstance().getValueByKey("COMMUNITY_COMMUNITYMAIL_MESSAGE");
    public static final String LOGIN_VERSION_UNMARK = StrValueUtils.getInstance().getValueByKey("LOGIN_VERSION_UNMARK");
    public static final String SYSNAME_MESSAGE = StrValueUtils.getInstance().getValueByKey("SYSNAME_MESSAGE");
    public static final String SYS_MAIL = StrValueUtils.getInstance().getValueByKey("SYS_MAIL");
    public static final String INFINITE = StrValueUtils.getInstance().getValueByKey("INFINITE");
    public static final String OVERTIME = StrValueUtils.getInstance().getValueByKey("OVERTIME");
    /**
     * This code does not set the field to a null reference, despite its name. It holds whatever
     * getValueByKey returns for the key NULL_STRING, and callers that compare against null or an
     * empty string see that stored value.
     */
    public static final String NULL_STRING = StrValueUtils.getInstance().getValueByKey("NULL_STRING");
    public static final String NOTJOIN = StrValueUtils.getInstance().getValueByKey("NOTJOIN");
    /**
     * The POSITION fields are declared from 4 down to 0, so their lookups run in that order.
     * Nothing here indexes them by number; code that maps a number to one of them must name each
     * field itself.
     */
    public static final String POSITION4 = StrValueUtils.getInstance().getValueByKey("POSITION4");
    public static final String POSITION3 = StrValueUtils.getInstance().getValueByKey("POSITION3");
    public static final String POSITION2 = StrValueUtils.getInstance().getValueByKey("POSITION2");
    public static final String POSITION1 = StrValueUtils.getInstance().getValueByKey("POSITION1");
    public static final String POSITION0 = StrValueUtils.getInstance().getValueByKey("POSITION0");
    public static final String PLAYER = StrValueUtils.getInstance().getValueByKey("PLAYER");
    public static final String RANDOMMAP = StrValueUtils.getInstance().getValueByKey("RANDOMMAP");
    public static final String ONLINE_PLAYER_NUM = StrValueUtils.getInstance().getValueByKey("ONLINE_PLAYER_NUM");
    /**
     * ROOMNAME1 to ROOMNAME5 are five separate fields, not an array. Picking one by a number needs
     * a switch or similar at the call site, and adding a sixth means adding both a field and a
     * key.
     */
    public static final String ROOMNAME1 = StrValueUtils.getInstance().getValueByKey("ROOMNAME1");
    public static final String ROOMNAME2 = StrValueUtils.getInstance().getValueByKey("ROOMNAME2");
    public static final String ROOMNAME3 = StrValueUtils.getInstance().getValueByKey("ROOMNAME3");
    public static final String ROOMNAME4 = StrValueUtils.getInstance().getValueByKey("ROOMNAME4");
    public static final String ROOMNAME5 = StrValueUtils.getInstance().getValueByKey("ROOMNAME5");
    public static final String WELCOME = StrValueUtils.getInstance().getValueByKey("WELCOME");
    public static final String TIMEOVER = StrValueUtils.getInstance().getValueByKey("TIMEOVER");
    /**
     * The key is BOOSTIP3 with no BOOSTIP1 or BOOSTIP2 declared in this class. Only the keys
     * written here are looked up.
     */
    public static final String BOOSTIP3 = StrValueUtils.getInstance().getValueByKey("BOOSTIP3");
    public static final String ONLINE = StrValueUtils.getInstance().getValueByKey("ONLINE");
    public static final String OFFLINE = StrValueUtils.getInstance().getValueByKey("OFFLINE");
    public static final String TICKETNOTICE = StrValueUtils.getInstance().getValueByKey("TICKETNOTICE");
    /**
     * TICKETNOTICECONTENT1 and TICKETNOTICECONTENT2 are separate lookups. A caller that needs both
     * reads two fields; nothing here joins them.
     */
    public static final String TICKETNOTICECONTENT1 = StrValueUtils.getInstance().getValueByKey("TICKETNOTICECONTENT1");
    public static final String TICKETNOTICECONTENT2 = StrValueUtils.getInstance().getValueByKey("TICKETNOTICECONTENT2");
    public static final String COMPLETE = StrValueUtils.getInstance().getValueByKey("COMPLETE");
    /**
     * In this class the field name and its key differ only here: the field is BOSSBATTLEPASS but
     * the lookup uses BOSS_BATTLE_PASS. Searching the key source for the field name will not find
     * the entry this field reads.
     */
    public static final String BOSSBATTLEPASS = StrValueUtils.getInstance().getValueByKey("BOSS_BATTLE_PASS");
    public static final String EXCHANGESUCCESS = StrValueUtils.getInstance().getValueByKey("EXCHANGESUCCESS");
    public static final String EXCHANGEFAIL = StrValueUtils.getInstance().getValueByKey("EXCHANGEFAIL");
    public static final String EXCHANGEMAILTITLE = StrValueUtils.getInstance().getValueByKey("EXCHANGEMAILTITLE");
    public static final String EXCHANGEMAIL = StrValueUtils.getInstance().getValueByKey("EXCHANGEMAIL");
    public static final String ROMANTIC = StrValueUtils.getInstance().getValueByKey("ROMANTIC");
    public static final String DREAM = StrValueUtils.getInstance().getValueByKey("DREAM");
    public static final String WARM = StrValueUtils.getInstance().getValueByKey("WARM");
    public static final String GUILELESS = StrValueUtils.getInstance().getValueByKey("GUILELESS");
    /**
     * STRENGTHENNOTICE1 to STRENGTHENNOTICE4 are four independent lookups. Their numbering exists
     * only in the names and keys, so choosing one from a computed number must happen at the call
     * site.
     */
    public static final String STRENGTHENNOTICE1 = StrValueUtils.getInstance().getValueByKey("STRENGTHENNOTICE1");
    public static final String STRENGTHENNOTICE2 = StrValueUtils.getInstance().getValueByKey("STRENGTHENNOTICE2");
    public static final String STRENGTHENNOTICE3 = StrValueUtils.getInstance().getValueByKey("STRENGTHENNOTICE3");
    public static final String STRENGTHENNOTICE4 = StrValueUtils.getInstance().getValueByKey("STRENGTHENNOTICE4");
    public static final String REFRESHSUCCESS = StrValueUtils.getInstance().getValueByKey("REFRESHSUCCESS");
    /**
     * The MARRYMAIL, MARRYTITLE and MARRY series below each read their own keys. Fields with
     * similar names are not tied in code, so one cannot stand in for another without changing the
     * text shown.
     */
    public static final String MARRYMAIL1 = StrValueUtils.getInstance().getValueByKey("MARRYMAIL1");
    public static final String MARRYMAIL2 = StrValueUtils.getInstance().getValueByKey("MARRYMAIL2");
    public static final String MARRYMAIL3 = StrValueUtils.getInstance().getValueByKey("MARRYMAIL3");
    public static final String MARRYNOTICE = StrValueUtils.getInstance().getValueByKey("MARRYNOTICE");
    public static final String MARRYTITLE3 = StrValueUtils.getInstance().getValueByKey("MARRYTITLE3");
    public static final String MARRYTITLE4 = StrValueUtils.getInstance().getValueByKey("MARRYTITLE4");
    public static final String EXCHANGFILLTITLE = StrValueUtils.getInstance().getValueByKey("EXCHANGFILLTITLE");
    public static final String EXCHANGFILLCOUNT = StrValueUtils.getInstance().getValueByKey("EXCHANGFILLCOUNT");
    public static final String EXCHANGFAILLEVEL = StrValueUtils.getInstance().getValueByKey("EXCHANGFAILLEVEL");
    public static final String LOGINFAIL = StrValueUtils.getInstance().getValueByKey("LOGINFAIL");
    /**
     * MARRY1 to MARRY4 read different keys from MERRY1 to MERRY4 declared later. They are two
     * unrelated sets of fields, so the spelling chosen at a call site decides which stored text is
     * returned.
     */
    public static final String MARRY1 = StrValueUtils.getInstance().getValueByKey("MARRY1");
    public static final String MARRY2 = StrValueUtils.getInstance().getValueByKey("MARRY2");
    public static final String MARRY3 = StrValueUtils.getInstance().getValueByKey("MARRY3");
    public static final String MARRY4 = StrValueUtils.getInstance().getValueByKey("MARRY4");
    public static final String REPEATLOGIN = StrValueUtils.getInstance().getValueByKey("REPEATLOGIN");
    public static final String VIPONLINEBULLETIN = StrValueUtils.getInstance().getValueByKey("VIPONLINEBULLETIN");
    public static final String WORLDBOSS_OPEN_NOTICE = StrValueUtils.getInstance().getValueByKey("WORLDBOSS_OPEN_NOTICE");
    public static final String WORLDBOSS_KILL_NOTICE = StrValueUtils.getInstance().getValueByKey("WORLDBOSS_KILL_NOTICE");
    public static final String WORLDBOSS_TIMEOUT_NOTICE = StrValueUtils.getInstance().getValueByKey("WORLDBOSS_TIMEOUT_NOTICE");
    public static final String WORLDBOSS_HURT_NOTICE = StrValueUtils.getInstance().getValueByKey("WORLDBOSS_HURT_NOTICE");
    public static final String WORLDBOSS_KILL_REWARD = StrValueUtils.getInstance().getValueByKey("WORLDBOSS_KILL_REWARD");
    public static final String WORLDBOSS_RANK_REWARD = StrValueUtils.getInstance().getValueByKey("WORLDBOSS_RANK_REWARD");
    public static final String WORLDBOSS_KILL_MAIL = StrValueUtils.getInstance().getValueByKey("WORLDBOSS_KILL_MAIL");
    public static final String WORLDBOSS_RANK_MAIL = StrValueUtils.getInstance().getValueByKey("WORLDBOSS_RANK_MAIL");
    /**
     * WORLDBOSS_OPEN_NOTICE1 and WORLDBOSS_OPEN_NOTICE2 are looked up separately from
     * WORLDBOSS_OPEN_NOTICE above. All three fields exist side by side and each holds its own
     * value.
     */
    public static final String WORLDBOSS_OPEN_NOTICE1 = StrValueUtils.getInstance().getValueByKey("WORLDBOSS_OPEN_NOTICE1");
    public static final String WORLDBOSS_OPEN_NOTICE2 = StrValueUtils.getInstance().getValueByKey("WORLDBOSS_OPEN_NOTICE2");
    public static final String SPREE_NOTICE = StrValueUtils.getInstance().getValueByKey("SPREE_NOTICE");
    public static final String CHALLENGE_OPEN = StrValueUtils.getInstance().getValueByKey("CHALLENGE_OPEN");
    public static final String CHALLENGE_CLOSE = StrValueUtils.getInstance().getValueByKey("CHALLENGE_CLOSE");
    public static final String GIVENITEM_PET_MESSAGE = StrValueUtils.getInstance().getValueByKey("GIVENITEM_PET_MESSAGE");
    public static final String VIGOR_LOW = StrValueUtils.getInstance().getValueByKey("VIGOR_LOW");
    /**
     * SINGLEMAP_OPEN_LEVEL and SINGLEMAP_OPEN_LEVEL1 are distinct keys. A caller must pick the one
     * whose stored text fits the case it reports.
     */
    public static final String SINGLEMAP_OPEN_LEVEL = StrValueUtils.getInstance().getValueByKey("SINGLEMAP_OPEN_LEVEL");
    public static final String SINGLEMAP_OPEN_LEVEL1 = StrValueUtils.getInstance().getValueByKey("SINGLEMAP_OPEN_LEVEL1");
    public static final String SINGLEMAP_PASS_LIMIT = StrValueUtils.getInstance().getValueByKey("SINGLEMAP_PASS_LIMIT");
    public static final String SINGLEMAP_PREV_LEVEL = StrValueUtils.getInstance().getValueByKey("SINGLEMAP_PREV_LEVEL");
    public static final String SINGLEMAP_GETDIAM = StrValueUtils.getInstance().getValueByKey("SINGLEMAP_GETDIAM");
    public static final String SINGLEMAP_ILLEGALDATA = StrValueUtils.getInstance().getValueByKey("SINGLEMAP_ILLEGALDATA");
    public static final String LEVEL_INSUFFICIENT = StrValueUtils.getInstance().getValueByKey("LEVEL_INSUFFICIENT");
    public static final String GOLD_LACK = StrValueUtils.getInstance().getValueByKey("GOLD_LACK");
    public static final String STAR_SOUL_SHARDS_LACK = StrValueUtils.getInstance().getValueByKey("STAR_SOUL_SHARDS_LACK");
    public static final String STAR_SOUL_REACHED_MAX_LEVEL = StrValueUtils.getInstance().getValueByKey("STAR_SOUL_REACHED_MAX_LEVEL");
    public static final String STAR_SOUL_PARAMETER_ERROR = StrValueUtils.getInstance().getValueByKey("STAR_SOUL_PARAMETER_ERROR");
    public static final String DOWNLOADREWARD = StrValueUtils.getInstance().getValueByKey("DOWNLOADREWARD");
    /**
     * The key string matches the field name letter for letter, as everywhere except
     * BOSSBATTLEPASS, so copying either name into the other stays in step.
     */
    public static final String DAYORIGINRECHARGERWARD = StrValueUtils.getInstance().getValueByKey("DAYORIGINRECHARGERWARD");;
    public static final String ORIGINRECHARGERWARD = StrValueUtils.getInstance().getValueByKey("ORIGINRECHARGERWARD");
    public static final String ORIGIN_RECH = StrValueUtils.getInstance().getValueByKey("ORIGIN_RECH");
    public static final String LOGINTIMEOUT = StrValueUtils.getInstance().getValueByKey("LOGINTIMEOUT");
    public static final String ORIGIN_RECEIVE_REBATE = StrValueUtils.getInstance().getValueByKey("ORIGIN_RECEIVE_REBATE");
    public static final String NOT_ENOUGH = StrValueUtils.getInstance().getValueByKey("NOT_ENOUGH");
    
    /**
     * From here most keys carry a prefix followed by more detail, such as LOGIN_, ROOM_, MAP_,
     * CHAT_, COMMUNITY_, PLAYER_, TRATE_, MAIL_ and FRIEND_. The prefixes exist only in the
     * strings and field names; the code keeps no grouping, so every entry is read and stored on
     * its own.
     */
    public static final String LOGIN_GRLFAIL_MESSAGE = StrValueUtils.getInstance().getValueByKey("LOGIN_GRLFAIL_MESSAGE");
    public static final String LOGIN_FULL_MESSAGE = StrValueUtils.getInstance().getValueByKey("LOGIN_FULL_MESSAGE");
    public static final String LOGIN_FREEZE_MESSAGE = StrValueUtils.getInstance().getValueByKey("LOGIN_FREEZE_MESSAGE");
    public static final String ROOM_CREATE_MESSAGE = StrValueUtils.getInstance().getValueByKey("ROOM_CREATE_MESSAGE");
    public static final String ROOM_NAMEERR_MESSAGE = StrValueUtils.getInstance().getValueByKey("ROOM_NAMEERR_MESSAGE");
    public static final String ROOM_NOTFOUND_MESSAGE = StrValueUtils.getInstance().getValueByKey("ROOM_NOTFOUND_MESSAGE");
    public static final String ROOM_UPDATE_MESSAGE = StrValueUtils.getInstance().getValueByKey("ROOM_UPDATE_MESSAGE");
    public static final String ROOM_GRLF_MESSAGE = StrValueUtils.getInstance().getValueByKey("ROOM_GRLF_MESSAGE");
    public static final String ROOM_PNR_MESSAGE = StrValueUtils.getInstance().getValueByKey("ROOM_PNR_MESSAGE");
    public static final String ROOM_RNF_MESSAGE = StrValueUtils.getInstance().getValueByKey("ROOM_RNF_MESSAGE");
    public static final String ROOM_QUIT_MESSAGE = StrValueUtils.getInstance().getValueByKey("ROOM_QUIT_MESSAGE");
    public static final String ROOM_PWERROR_MESSAGE = StrValueUtils.getInstance().getValueByKey("ROOM_PWERROR_MESSAGE");
    public static final String ROOM_FULL_MESSAGE = StrValueUtils.getInstance().getValueByKey("ROOM_FULL_MESSAGE");
    public static final String ROOM_BHS_MESSAGE = StrValueUtils.getInstance().getValueByKey("ROOM_BHS_MESSAGE");
    public static final String ROOM_SHP_MESSAGE = StrValueUtils.getInstance().getValueByKey("ROOM_SHP_MESSAGE");
    public static final String ROOM_SNA_MESSAGE = StrValueUtils.getInstance().getValueByKey("ROOM_SNA_MESSAGE");
    public static final String ROOM_SNP_MESSAGE = StrValueUtils.getInstance().getValueByKey("ROOM_SNP_MESSAGE");
    public static final String ROOM_IPF_MESSAGE = StrValueUtils.getInstance().getValueByKey("ROOM_IPF_MESSAGE");
    public static final String ROOM_ERF_MESSAGE = StrValueUtils.getInstance().getValueByKey("ROOM_ERF_MESSAGE");
    public static final String ROOM_IRF_MESSAGE = StrValueUtils.getInstance().getValueByKey("ROOM_IRF_MESSAGE");
    public static final String ROOM_IPO_MESSAGE = StrValueUtils.getInstance().getValueByKey("ROOM_IPO_MESSAGE");
    public static final String ROOM_LEVEL_MESSAGE = StrValueUtils.getInstance().getValueByKey("ROOM_LEVEL_MESSAGE");
    public static final String ROOM_OPEN_MESSAGE = StrValueUtils.getInstance().getValueByKey("ROOM_OPEN_MESSAGE");
    /**
     * BATTLE_NOTFOUND_MESSAGE, MAP_SETERROR_MESSAGE and MAP_NFM_MESSAGE use the _MESSAGE suffix,
     * while the later MAP_NOT_FOUND does not. They are separate keys with separate values.
     */
    public static final String BATTLE_NOTFOUND_MESSAGE = StrValueUtils.getInstance().getValueByKey("BATTLE_NOTFOUND_MESSAGE");
    public static final String MAP_SETERROR_MESSAGE = StrValueUtils.getInstance().getValueByKey("MAP_SETERROR_MESSAGE");
    public static final String MAP_NFM_MESSAGE = StrValueUtils.getInstance().getValueByKey("MAP_NFM_MESSAGE");
    public static final String CHAT_OFTEN_MESSAGE = StrValueUtils.getInstance().getValueByKey("CHAT_OFTEN_MESSAGE");
    public static final String CHAT_NOTONLINE = StrValueUtils.getInstance().getValueByKey("CHAT_NOTONLINE");
    public static final String CHAT_LABA = StrValueUtils.getInstance().getValueByKey("CHAT_LABA");
    public static final String CHAT_COMMUNITY = StrValueUtils.getInstance().getValueByKey("CHAT_COMMUNITY");
    public static final String COMMUNITY_NOSUCCESS_MESSAGE = StrValueUtils.getInstance().getValueByKey("COMMUNITY_NOSUCCESS_MESSAGE");
    public static final String COMMUNITY_CREATENAMELONG_MESSAGE = StrValueUtils.getInstance().getValueByKey("COMMUNITY_CREATENAMELONG_MESSAGE");
    public static final String COMMUNITY_CREATELEVEL_MESSAGE = StrValueUtils.getInstance().getValueByKey("COMMUNITY_CREATELEVEL_MESSAGE");
    public static final String COMMUNITY_CREATENAMESAME_MESSAGE = StrValueUtils.getInstance().getValueByKey("COMMUNITY_CREATENAMESAME_MESSAGE");
    public static final String COMMUNITY_EXIT_MESSAGE = StrValueUtils.getInstance().getValueByKey("COMMUNITY_EXIT_MESSAGE");
    public static final String COMMUNITY_SEARCH_MESSAGE = StrValueUtils.getInstance().getValueByKey("COMMUNITY_SEARCH_MESSAGE");
    public static final String COMMUNITY_CHECKNAME_MESSAGE = StrValueUtils.getInstance().getValueByKey("COMMUNITY_CHECKNAME_MESSAGE");
    public static final String COMMUNITY_ISMEMBER_MESSAGE = StrValueUtils.getInstance().getValueByKey("COMMUNITY_ISMEMBER_MESSAGE");
    /**
     * COMMUNITY_TOOMANY1_LONG and COMMUNITY_TOOMANY2_LONG end in _LONG rather than _MESSAGE. The
     * lookup needs the exact string, so the suffix must match the stored key as written here.
     */
    public static final String COMMUNITY_TOOMANY1_LONG = StrValueUtils.getInstance().getValueByKey("COMMUNITY_TOOMANY1_LONG");
    public static final String COMMUNITY_TOOMANY2_LONG = StrValueUtils.getInstance().getValueByKey("COMMUNITY_TOOMANY2_LONG");
    public static final String COMMUNITY_NEEDDEMOND_MESSAGE = StrValueUtils.getInstance().getValueByKey("COMMUNITY_NEEDDEMOND_MESSAGE");
    public static final String COMMUNITY_NEEDGOLD_MESSAGE = StrValueUtils.getInstance().getValueByKey("COMMUNITY_NEEDGOLD_MESSAGE");
    public static final String PLAYER_GKF_MESSAGE = StrValueUtils.getInstance().getValueByKey("PLAYER_GKF_MESSAGE");
    public static final String PLAYER_CREATENAME = StrValueUtils.getInstance().getValueByKey("PLAYER_CREATENAME");
    public static final String PLAYER_NAME_LONG = StrValueUtils.getInstance().getValueByKey("PLAYER_NAME_LONG");
    public static final String PLAYER_NAME_SHORT = StrValueUtils.getInstance().getValueByKey("PLAYER_NAME_SHORT");
    public static final String PLAYER_NAME_WRONG = StrValueUtils.getInstance().getValueByKey("PLAYER_NAME_WRONG");
    public static final String PLAYER_CREATECOUNT = StrValueUtils.getInstance().getValueByKey("PLAYER_CREATECOUNT");
    public static final String PLAYER_SAMENAME = StrValueUtils.getInstance().getValueByKey("PLAYER_SAMENAME");
    public static final String PLAYER_CREATE_FAILED = StrValueUtils.getInstance().getValueByKey("PLAYER_CREATE_FAILED");
    public static final String PLAYER_NAMEALLNUM_FAILED = StrValueUtils.getInstance().getValueByKey("PLAYER_NAMEALLNUM_FAILED");
    /**
     * The TRATE_ fields read keys spelled with that exact prefix. A new entry in this series needs
     * a key with the same spelling, or the lookup gets a different entry.
     */
    public static final String TRATE_BUYSUSSESS_MESSAGE = StrValueUtils.getInstance().getValueByKey("TRATE_BUYSUSSESS_MESSAGE");
    public static final String TRATE_SHOPLIST_MESSAGE = StrValueUtils.getInstance().getValueByKey("TRATE_SHOPLIST_MESSAGE");
    public static final String TRATE_LOWTICKETNUM_MESSAGE = StrValueUtils.getInstance().getValueByKey("TRATE_LOWTICKETNUM_MESSAGE");
    public static final String TRATE_OVERTIME_MESSAGE = StrValueUtils.getInstance().getValueByKey("TRATE_OVERTIME_MESSAGE");
    public static final String TRATE_BADGEENOUGH_MESSAGE = StrValueUtils.getInstance().getValueByKey("TRATE_BADGEENOUGH_MESSAGE");
    public static final String TRATE_EXCHANGESUCCESS_MESSAGE = StrValueUtils.getInstance().getValueByKey("TRATE_EXCHANGESUCCESS_MESSAGE");
    public static final String TRATE_EXCHANGEFAILD_MESSAGE = StrValueUtils.getInstance().getValueByKey("TRATE_EXCHANGEFAILD_MESSAGE");
    /**
     * MAIL_DETELE_MESSAGE sits among the TRATE_ fields. Its position has no effect; only the key
     * string decides which value it holds.
     */
    public static final String MAIL_DETELE_MESSAGE = StrValueUtils.getInstance().getValueByKey("MAIL_DETELE_MESSAGE");
    public static final String TRATE_OVERTIME_NOTBUY = StrValueUtils.getInstance().getValueByKey("TRATE_OVERTIME_NOTBUY");
    public static final String MAIL_CONTENT_MESSAGE = StrValueUtils.getInstance().getValueByKey("MAIL_CONTENT_MESSAGE");
    public static final String MAIL_FAIL_MESSAGE = StrValueUtils.getInstance().getValueByKey("MAIL_FAIL_MESSAGE");
    public static final String MAIL_THEMELONG_MESSAGE = StrValueUtils.getInstance().getValueByKey("MAIL_THEMELONG_MESSAGE");
    public static final String MAIL_CONTENTLONG_MESSAGE = StrValueUtils.getInstance().getValueByKey("MAIL_CONTENTLONG_MESSAGE");
    public static final String MAIL_NOTNULL_MESSAGE = StrValueUtils.getInstance().getValueByKey("MAIL_NOTNULL_MESSAGE");
    public static final String MAIL_NOTRIGHT_MESSAGE = StrValueUtils.getInstance().getValueByKey("MAIL_NOTRIGHT_MESSAGE");
    public static final String FRIEND_ADD_MESSAGE = StrValueUtils.getInstance().getValueByKey("FRIEND_ADD_MESSAGE");
    /**
     * This field reads a key separate from FRIEND_NUM_ENOUGH further down. The two fields can hold
     * different text, and callers choose between them by name.
     */
    public static final String FRIEND_NUM_ENOUGH_VIP_UNLIMIT = StrValueUtils.getInstance().getValueByKey("FRIEND_NUM_ENOUGH_VIP_UNLIMIT");
    public static final String FRIEND_NOTFOUND_MESSAGE = StrValueUtils.getInstance().getValueByKey("FRIEND_NOTFOUND_MESSAGE");
    public static final String FRIEND_DELETE_MESSAGE = StrValueUtils.getInstance().getValueByKey("FRIEND_DELETE_MESSAGE");
    public static final String FRIEND_ISNOTREAL_MESSAGE = StrValueUtils.getInstance().getValueByKey("FRIEND_ISNOTREAL_MESSAGE");
    public static final String PURCHASE_CNF_MESSAGE = StrValueUtils.getInstance().getValueByKey("PURCHASE_CNF_MESSAGE");
    public static final String PURCHASE_OCF_MESSAGE = StrValueUtils.getInstance().getValueByKey("PURCHASE_OCF_MESSAGE");
    public static final String TASK_GETEVERY_MESSAGE = StrValueUtils.getInstance().getValueByKey("TASK_GETEVERY_MESSAGE");
    public static final String BOSSMAP_DOFASTFAIL_MESSAGE = StrValueUtils.getInstance().getValueByKey("BOSSMAP_DOFASTFAIL_MESSAGE");
    public static final String ILLEGAL_OPERATION_ERROR = StrValueUtils.getInstance().getValueByKey("ILLEGAL_OPERATION_ERROR");
    public static final String LOGIN_ERROR_MESSAGE = StrValueUtils.getInstance().getValueByKey("LOGIN_ERROR_MESSAGE");
    public static final String CANNOT_START_CONBATTLE = StrValueUtils.getInstance().getValueByKey("CANNOT_START_CONBATTLE");
    public static final String COMMUNITY_CANNOT_START = StrValueUtils.getInstance().getValueByKey("COMMUNITY_CANNOT_START");
    public static final String CANNOT_BUILD_CUMMUNITYROOM = StrValueUtils.getInstance().getValueByKey("CANNOT_BUILD_CUMMUNITYROOM");
    public static final String CANNOT_STAR = StrValueUtils.getInstance().getValueByKey("CANNOT_STAR");
    public static final String BOSS_DIFFICULTY_HARD = StrValueUtils.getInstance().getValueByKey("BOSS_DIFFICULTY_HARD");
    public static final String TRATE_ITEMENOUGH_MESSAGE = StrValueUtils.getInstance().getValueByKey("TRATE_ITEMENOUGH_MESSAGE");
    public static final String WORLDBOSS_FAIL_MESSAGE = StrValueUtils.getInstance().getValueByKey("WORLDBOSS_FAIL_MESSAGE");
    public static final String PLAYERINROOM = StrValueUtils.getInstance().getValueByKey("PLAYERINROOM");
    public static final String USE_NUMBER_IS_TOO_SMALL = StrValueUtils.getInstance().getValueByKey("USE_NUMBER_IS_TOO_SMALL");
    public static final String NOT_INVITE = StrValueUtils.getInstance().getValueByKey("NOT_INVITE");
    public static final String MOUNTS_EXISTS = StrValueUtils.getInstance().getValueByKey("MOUNTS_EXISTS");
    public static final String MAIL_NO_REWARD = StrValueUtils.getInstance().getValueByKey("MAIL_NO_REWARD");
    public static final String MOUNTS_EXISTS_NOT = StrValueUtils.getInstance().getValueByKey("MOUNTS_EXISTS_NOT");
    public static final String PET_EXISTS_NOT = StrValueUtils.getInstance().getValueByKey("PET_EXISTS_NOT");
    /**
     * TITLE_DEFAULT1 to TITLE_DEFAULT3 continue with TITLE_DEFAULT4 much further down. The gap in
     * position changes only when each lookup runs, not which value it returns.
     */
    public static final String TITLE_DEFAULT1 = StrValueUtils.getInstance().getValueByKey("TITLE_DEFAULT1");
    public static final String TITLE_DEFAULT2 = StrValueUtils.getInstance().getValueByKey("TITLE_DEFAULT2");
    public static final String TITLE_DEFAULT3 = StrValueUtils.getInstance().getValueByKey("TITLE_DEFAULT3");
    public static final String IS_NOT_FRIEND = StrValueUtils.getInstance().getValueByKey("IS_NOT_FRIEND");
    public static final String GUILD_JOIN = StrValueUtils.getInstance().getValueByKey("GUILD_JOIN");
    public static final String TOWER_NOT_MAP = StrValueUtils.getInstance().getValueByKey("TOWER_NOT_MAP");
    public static final String TOWER_RANK_REWARD = StrValueUtils.getInstance().getValueByKey("TOWER_RANK_REWARD");
    public static final String TOWER_RANK_CONTENT = StrValueUtils.getInstance().getValueByKey("TOWER_RANK_CONTENT");
    /**
     * MAP_NOT_FOUND is a different key from MAP_NFM_MESSAGE declared earlier. Both fields exist,
     * and each returns its own stored text.
     */
    public static final String MAP_NOT_FOUND = StrValueUtils.getInstance().getValueByKey("MAP_NOT_FOUND");
    public static final String MARRY_FULLDRESS_NOTICE = StrValueUtils.getInstance().getValueByKey("MARRY_FULLDRESS_NOTICE");
    public static final String GET_ANNOUNCEMENT_FAILED = StrValueUtils.getInstance().getValueByKey("GET_ANNOUNCEMENT_FAILED");
    public static final String RECEIVE_AWARDS_FAILED = StrValueUtils.getInstance().getValueByKey("RECEIVE_AWARDS_FAILED");
    /**
     * PROPS_BOX1_REMARK to PROPS_BOX5_REMARK are five fields, not an indexed list. Code that picks
     * one by box number must list each field explicitly.
     */
    public static final String PROPS_BOX1_REMARK = StrValueUtils.getInstance().getValueByKey("PROPS_BOX1_REMARK");
    public static final String PROPS_BOX2_REMARK = StrValueUtils.getInstance().getValueByKey("PROPS_BOX2_REMARK");
    public static final String PROPS_BOX3_REMARK = StrValueUtils.getInstance().getValueByKey("PROPS_BOX3_REMARK");
    public static final String PROPS_BOX4_REMARK = StrValueUtils.getInstance().getValueByKey("PROPS_BOX4_REMARK");
    public static final String PROPS_BOX5_REMARK = StrValueUtils.getInstance().getValueByKey("PROPS_BOX5_REMARK");
    public static final String MORALITY_UPLEVEL_THEME = StrValueUtils.getInstance().getValueByKey("MORALITY_UPLEVEL_THEME");
    public static final String MORALITY_UPLEVEL_CONTENT = StrValueUtils.getInstance().getValueByKey("MORALITY_UPLEVEL_CONTENT");
    /**
     * The BAISHI and SHOUTU fields come in master and pupil variants, each read under its own key.
     * Callers pick the variant by field name.
     */
    public static final String MASTER_ACCEPT_BAISHI_REQUEST = StrValueUtils.getInstance().getValueByKey("MASTER_ACCEPT_BAISHI_REQUEST");
    public static final String PUPIL_ACCEPT_BAISHI_REQUEST = StrValueUtils.getInstance().getValueByKey("PUPIL_ACCEPT_BAISHI_REQUEST");
    public static final String MASTER_ACCEPT_SHOUTU_REQUEST = StrValueUtils.getInstance().getValueByKey("MASTER_ACCEPT_SHOUTU_REQUEST");
    public static final String PUPIL_ACCEPT_SHOUTU_REQUEST = StrValueUtils.getInstance().getValueByKey("PUPIL_ACCEPT_SHOUTU_REQUEST");
    public static final String REJECTING_BAISHI_REQUEST = StrValueUtils.getInstance().getValueByKey("REJECTING_BAISHI_REQUEST");
    public static final String REJECTING_SHOUTU_REQUEST = StrValueUtils.getInstance().getValueByKey("REJECTING_SHOUTU_REQUEST");
    /**
     * DISASSOCIATE_CONTENT and DISASSOCIATE_CONTENT2 are separate lookups that share the
     * DISASSOCIATE_THEME field above them only by name.
     */
    public static final String DISASSOCIATE_THEME = StrValueUtils.getInstance().getValueByKey("DISASSOCIATE_THEME");
    public static final String DISASSOCIATE_CONTENT = StrValueUtils.getInstance().getValueByKey("DISASSOCIATE_CONTENT");
    public static final String DISASSOCIATE_CONTENT2 = StrValueUtils.getInstance().getValueByKey("DISASSOCIATE_CONTENT2");
    /**
     * The _THEME and _CONTENT fields are paired only by their shared prefix. A sender of such a
     * pair reads both fields itself; nothing here links them.
     */
    public static final String TUDICHUSHI_THEME = StrValueUtils.getInstance().getValueByKey("TUDICHUSHI_THEME");
    public static final String TUDICHUSHI_CONTENT = StrValueUtils.getInstance().getValueByKey("TUDICHUSHI_CONTENT");
    public static final String TUDISHENGJI_THEME = StrValueUtils.getInstance().getValueByKey("TUDISHENGJI_THEME");
    public static final String TUDISHENGJI_CONTENT = StrValueUtils.getInstance().getValueByKey("TUDISHENGJI_CONTENT");
    public static final String CHUSHI_THEME = StrValueUtils.getInstance().getValueByKey("CHUSHI_THEME");
    public static final String CHUSHI_CONTENT = StrValueUtils.getInstance().getValueByKey("CHUSHI_CONTENT");
    public static final String WED_CARD_GUEST = StrValueUtils.getInstance().getValueByKey("WED_CARD_GUEST");
    public static final String WED_CARD_MASTER = StrValueUtils.getInstance().getValueByKey("WED_CARD_MASTER");
    public static final String WED_RED_GOLD = StrValueUtils.getInstance().getValueByKey("WED_RED_GOLD");
    public static final String WED_CANDY_VIGOR = StrValueUtils.getInstance().getValueByKey("WED_CANDY_VIGOR");
    public static final String ARENA_THEME = StrValueUtils.getInstance().getValueByKey("ARENA_THEME");
    public static final String ARENA_CONTENT = StrValueUtils.getInstance().getValueByKey("ARENA_CONTENT");
    public static final String TEAMMAP_ROOMNAME = StrValueUtils.getInstance().getValueByKey("TEAMMAP_ROOMNAME");
    public static final String OVERTIME_DELETE = StrValueUtils.getInstance().getValueByKey("OVERTIME_DELETE");
    public static final String GET_ACTIVEAWARD_FAILED = StrValueUtils.getInstance().getValueByKey("GET_ACTIVEAWARD_FAILED");
    public static final String GET_VIPPRIVILEGEINFO_FAILED = StrValueUtils.getInstance().getValueByKey("GET_VIPPRIVILEGEINFO_FAILED");
    public static final String GUILD_DEFAULT_NOTICE = StrValueUtils.getInstance().getValueByKey("GUILD_DEFAULT_NOTICE");
    public static final String MONTH_CARD_MAIL = StrValueUtils.getInstance().getValueByKey("MONTH_CARD_MAIL");
    public static final String FRIEND_RECEIVE_UPPER = StrValueUtils.getInstance().getValueByKey("FRIEND_RECEIVE_UPPER");
    public static final String MEMBER = StrValueUtils.getInstance().getValueByKey("MEMBER");
    /**
     * MERRY1 to MERRY4 are independent of MARRY1 to MARRY4 above. Each reads its own key.
     */
    public static final String MERRY1 = StrValueUtils.getInstance().getValueByKey("MERRY1");
    public static final String MERRY2 = StrValueUtils.getInstance().getValueByKey("MERRY2");
    public static final String MERRY3 = StrValueUtils.getInstance().getValueByKey("MERRY3");
    public static final String MERRY4 = StrValueUtils.getInstance().getValueByKey("MERRY4");
    /**
     * OFF_LINE reads a different key from OFFLINE declared near the top. The underscore is part of
     * the lookup key, so the two fields can hold different values.
     */
    public static final String OFF_LINE = StrValueUtils.getInstance().getValueByKey("OFF_LINE");
    public static final String PUPIL_UPLEVEL = StrValueUtils.getInstance().getValueByKey("PUPIL_UPLEVEL");
    public static final String WELCOME_SEND_GIFT = StrValueUtils.getInstance().getValueByKey("WELCOME_SEND_GIFT");
    public static final String WEDDING_REBATE = StrValueUtils.getInstance().getValueByKey("WEDDING_REBATE");
    public static final String TOWER_REWARD_TITLE = StrValueUtils.getInstance().getValueByKey("TOWER_REWARD_TITLE");
    public static final String TOWER_REWARD_CONTENT = StrValueUtils.getInstance().getValueByKey("TOWER_REWARD_CONTENT");
    public static final String CHAT_GUILD_JOIN = StrValueUtils.getInstance().getValueByKey("CHAT_GUILD_JOIN");
    public static final String CHAT_GUILD_PROMOTION = StrValueUtils.getInstance().getValueByKey("CHAT_GUILD_PROMOTION");
    public static final String CHAT_GUILD_DEMOTION = StrValueUtils.getInstance().getValueByKey("CHAT_GUILD_DEMOTION");
    public static final String CHAT_GUILD_RESIGNATIONS = StrValueUtils.getInstance().getValueByKey("CHAT_GUILD_RESIGNATIONS");
    /**
     * CHAT_GUILD_BUILD8 to CHAT_GUILD_BUILD10 cover only those three numbers. Any other number has
     * no field here and needs a new field and key.
     */
    public static final String CHAT_GUILD_BUILD8 = StrValueUtils.getInstance().getValueByKey("CHAT_GUILD_BUILD8");
    public static final String CHAT_GUILD_BUILD9 = StrValueUtils.getInstance().getValueByKey("CHAT_GUILD_BUILD9");
    public static final String CHAT_GUILD_BUILD10 = StrValueUtils.getInstance().getValueByKey("CHAT_GUILD_BUILD10");
    public static final String CHAT_GUILD_EXPEL = StrValueUtils.getInstance().getValueByKey("CHAT_GUILD_EXPEL");
    /**
     * The guild war reward fields come as GUILD and PLAYER pairs numbered 1 and 2. Each of the
     * four reads its own key.
     */
    public static final String GUILD_WAR_GUILD_REWARD1 = StrValueUtils.getInstance().getValueByKey("GUILD_WAR_GUILD_REWARD1");
    public static final String GUILD_WAR_GUILD_REWARD2 = StrValueUtils.getInstance().getValueByKey("GUILD_WAR_GUILD_REWARD2");
    public static final String GUILD_WAR_PLAYER_REWARD1 = StrValueUtils.getInstance().getValueByKey("GUILD_WAR_PLAYER_REWARD1");
    public static final String GUILD_WAR_PLAYER_REWARD2 = StrValueUtils.getInstance().getValueByKey("GUILD_WAR_PLAYER_REWARD2");
    public static final String GET_FUNDINFO_FAILED = StrValueUtils.getInstance().getValueByKey("GET_FUNDINFO_FAILED");
    public static final String GET_FUNDBUY_FAILED = StrValueUtils.getInstance().getValueByKey("GET_FUNDBUY_FAILED");
    public static final String GET_FUNDAWARD_FAILED = StrValueUtils.getInstance().getValueByKey("GET_FUNDAWARD_FAILED");
    public static final String FUND_HASBUY = StrValueUtils.getInstance().getValueByKey("FUND_HASBUY");
    public static final String FUND_VIPLIMIT = StrValueUtils.getInstance().getValueByKey("FUND_VIPLIMIT");
    public static final String FUND_NOTBUY = StrValueUtils.getInstance().getValueByKey("FUND_NOTBUY");
    public static final String FUND_CONFIGERROR = StrValueUtils.getInstance().getValueByKey("FUND_CONFIGERROR");
    public static final String FUND_LEVELLIMIT = StrValueUtils.getInstance().getValueByKey("FUND_LEVELLIMIT");
    public static final String FUND_HASRECEIVE = StrValueUtils.getInstance().getValueByKey("FUND_HASRECEIVE");
    public static final String FUND_GRIDFULL = StrValueUtils.getInstance().getValueByKey("FUND_GRIDFULL");
    /**
     * FUND_BAG_FULL and FUND_BAG_FULL1 are distinct keys, and both differ from FUND_GRIDFULL
     * above. A caller chooses among the three by field name.
     */
    public static final String FUND_BAG_FULL = StrValueUtils.getInstance().getValueByKey("FUND_BAG_FULL");
    public static final String FUND_BAG_FULL1 = StrValueUtils.getInstance().getValueByKey("FUND_BAG_FULL1");
    public static final String XINGE_ANDROIDTITLE = StrValueUtils.getInstance().getValueByKey("XINGE_ANDROIDTITLE");
    public static final String MONTH_CARD_TASK_THEME = StrValueUtils.getInstance().getValueByKey("MONTH_CARD_TASK_THEME");
    public static final String MONTH_CARD_TASK_CONTENT = StrValueUtils.getInstance().getValueByKey("MONTH_CARD_TASK_CONTENT");
    public static final String RANK_WORSHIP = StrValueUtils.getInstance().getValueByKey("RANK_WORSHIP");
    public static final String RANK_WORSHIP_FULL = StrValueUtils.getInstance().getValueByKey("RANK_WORSHIP_FULL");
    public static final String TEAM_MAP_PASS = StrValueUtils.getInstance().getValueByKey("TEAM_MAP_PASS");
    public static final String TOWE_MAP_PASS = StrValueUtils.getInstance().getValueByKey("TOWE_MAP_PASS");
    public static final String MARRY_START = StrValueUtils.getInstance().getValueByKey("MARRY_START");
    public static final String STRENGTHEN_SUCCESS = StrValueUtils.getInstance().getValueByKey("STRENGTHEN_SUCCESS");
    public static final String RANK_MATCH_WORSHIP = StrValueUtils.getInstance().getValueByKey("RANK_MATCH_WORSHIP");
    public static final String RANK_MATCH_WEEK_REWARD = StrValueUtils.getInstance().getValueByKey("RANK_MATCH_WEEK_REWARD");
    public static final String RANK_MATCH_START_BULLETIN = StrValueUtils.getInstance().getValueByKey("RANK_MATCH_START_BULLETIN");
    public static final String RANK_MATCH_END_BULLETIN = StrValueUtils.getInstance().getValueByKey("RANK_MATCH_END_BULLETIN");
    public static final String RANK_MATCH_UP_SEGMENT = StrValueUtils.getInstance().getValueByKey("RANK_MATCH_UP_SEGMENT");
    public static final String RANK_MATCH_DAY_REWARD_TITLE = StrValueUtils.getInstance().getValueByKey("RANK_MATCH_DAY_REWARD_TITLE");
    public static final String RANK_MATCH_DAY_REWARD = StrValueUtils.getInstance().getValueByKey("RANK_MATCH_DAY_REWARD");
    public static final String BOSSBATTLEVIPLIMIT = StrValueUtils.getInstance().getValueByKey("BOSSBATTLEVIPLIMIT");
    public static final String ACHIEVEMENTNOTENOUGH = StrValueUtils.getInstance().getValueByKey("ACHIEVEMENTNOTENOUGH");
    public static final String BADGEUPGRADEFAILED = StrValueUtils.getInstance().getValueByKey("BADGEUPGRADEFAILED");
    public static final String TITLE_OF_PUPIL = StrValueUtils.getInstance().getValueByKey("TITLE_OF_PUPIL");
    /**
     * This field continues the TITLE_DEFAULT series started with 1 to 3 further up. Its later
     * place only delays its lookup within class initialization.
     */
    public static final String TITLE_DEFAULT4 = StrValueUtils.getInstance().getValueByKey("TITLE_DEFAULT4");
    public static final String STAR_CHONGFUJIHUO = StrValueUtils.getInstance().getValueByKey("STAR_CHONGFUJIHUO");
    public static final String STAR_QIANZHIJIHUO = StrValueUtils.getInstance().getValueByKey("STAR_QIANZHIJIHUO");
    public static final String MAIL_BUYEQUIPCHONG = StrValueUtils.getInstance().getValueByKey("MAIL_BUYEQUIPCHONG");
    public static final String GIVE_FLOWERS_MESSAGE = StrValueUtils.getInstance().getValueByKey("GIVE_FLOWERS_MESSAGE");
    /**
     * The DAILY_TORUNAMENT fields use that exact spelling in their keys. A key source entry must
     * match it character for character for the lookup to return the intended value.
     */
    public static final String DAILY_TORUNAMENT_REWARD_MAIL_THEME = StrValueUtils.getInstance().getValueByKey("DAILY_TORUNAMENT_REWARD_MAIL_THEME");
    public static final String DAILY_TORUNAMENT_REWARD_MAIL_CONTENT = StrValueUtils.getInstance().getValueByKey("DAILY_TORUNAMENT_REWARD_MAIL_CONTENT");
    public static final String DAILY_TORUNAMENT_RANK_MAIL_THEME = StrValueUtils.getInstance().getValueByKey("DAILY_TORUNAMENT_RANK_MAIL_THEME");
    public static final String DAILY_TORUNAMENT_RANK_MAIL_CONTENT = StrValueUtils.getInstance().getValueByKey("DAILY_TORUNAMENT_RANK_MAIL_CONTENT");
    public static final String GM_SUGGESTION_REPLY = StrValueUtils.getInstance().getValueByKey("GM_SUGGESTION_REPLY");
    public static final String RECHARGE_CLOSED = StrValueUtils.getInstance().getValueByKey("RECHARGE_CLOSED");
    public static final String CHAT_LIMIT = StrValueUtils.getInstance().getValueByKey("CHAT_LIMIT");
    /**
     * The CHECKING_PICTURE fields come as title and content pairs for three outcomes: plain,
     * SUCCESS and FAILED. That makes six separate lookups.
     */
    public static final String CHECKING_PICTURE_TITLE = StrValueUtils.getInstance().getValueByKey("CHECKING_PICTURE_TITLE");
    public static final String CHECKING_PICTURE_CONTENT = StrValueUtils.getInstance().getValueByKey("CHECKING_PICTURE_CONTENT");
    public static final String CHECKING_PICTURE_SUCCESS_TITLE = StrValueUtils.getInstance().getValueByKey("CHECKING_PICTURE_SUCCESS_TITLE");
    public static final String CHECKING_PICTURE_SUCCESS_CONTENT = StrValueUtils.getInstance().getValueByKey("CHECKING_PICTURE_SUCCESS_CONTENT");
    public static final String CHECKING_PICTURE_FAILED_TITLE = StrValueUtils.getInstance().getValueByKey("CHECKING_PICTURE_FAILED_TITLE");
    public static final String CHECKING_PICTURE_FAILED_CONTENT = StrValueUtils.getInstance().getValueByKey("CHECKING_PICTURE_FAILED_CONTENT");
    public static final String SEND_MESSAGE_LIMIT = StrValueUtils.getInstance().getValueByKey("SEND_MESSAGE_LIMIT");
    public static final String RANK_MATCH_ING_BULLETIN = StrValueUtils.getInstance().getValueByKey("RANK_MATCH_ING_BULLETIN");
    public static final String RANK_MATCH_SEASON_REWARD_TITLE = StrValueUtils.getInstance().getValueByKey("RANK_MATCH_SEASON_REWARD_TITLE");
    public static final String RANK_MATCH_SEASON_REWARD = StrValueUtils.getInstance().getValueByKey("RANK_MATCH_SEASON_REWARD");
    public static final String RANK_SEASON_MES = StrValueUtils.getInstance().getValueByKey("RANK_SEASON_MES");

    /**
     * FRIEND_NUM_ENOUGH reads a key separate from FRIEND_NUM_ENOUGH_VIP_UNLIMIT declared earlier.
     * Callers that pick between the two must name each field.
     */
    public static final String FRIEND_NUM_ENOUGH = StrValueUtils.getInstance().getValueByKey("FRIEND_NUM_ENOUGH");
    /**
     * The PRAY_ fields read keys spelled ENOUG. The lookup uses these exact strings, so a key
     * written with a final H would be a different entry.
     */
    public static final String PRAY_ROOM_ENOUG = StrValueUtils.getInstance().getValueByKey("PRAY_ROOM_ENOUG");
    public static final String PRAY_CALL_ENOUG = StrValueUtils.getInstance().getValueByKey("PRAY_CALL_ENOUG");
    public static final String PRAY_CALL_VIP_NOT_ENOUG = StrValueUtils.getInstance().getValueByKey("PRAY_CALL_VIP_NOT_ENOUG");
    public static final String PRAY_CALL_OUT = StrValueUtils.getInstance().getValueByKey("PRAY_CALL_OUT");
    public static final String PRAY_BAG_ENOUG = StrValueUtils.getInstance().getValueByKey("PRAY_BAG_ENOUG");
    public static final String PRAY_ENOUG = StrValueUtils.getInstance().getValueByKey("PRAY_ENOUG");
    public static final String PRAY_NOT_DEVOUT = StrValueUtils.getInstance().getValueByKey("PRAY_NOT_DEVOUT");

    public static final String ACTIVITYINFO_EXPIRED = StrValueUtils.getInstance().getValueByKey("ACTIVITYINFO_EXPIRED");
    public static final String FIRST_RECHARGE = StrValueUtils.getInstance().getValueByKey("FIRST_RECHARGE");
    /**
     * FIREND_NOT_ENOUGH reads a key spelled FIREND. Only that exact string is looked up, unlike
     * the FRIEND_ keys elsewhere.
     */
    public static final String FIREND_NOT_ENOUGH = StrValueUtils.getInstance().getValueByKey("FIREND_NOT_ENOUGH");
    public static final String LIMIT_MALL_NOT_OPERATE = StrValueUtils.getInstance().getValueByKey("LIMIT_MALL_NOT_OPERATE");
    public static final String MALL_GIVE = StrValueUtils.getInstance().getValueByKey("MALL_GIVE");
    public static final String MALL_CLAIM = StrValueUtils.getInstance().getValueByKey("MALL_CLAIM");
    public static final String GIVE_MESS = StrValueUtils.getInstance().getValueByKey("GIVE_MESS");
    public static final String CLAIM_MESS = StrValueUtils.getInstance().getValueByKey("CLAIM_MESS");
    public static final String MESSAGE = StrValueUtils.getInstance().getValueByKey("MESSAGE");
    public static final String MALL_EXIST = StrValueUtils.getInstance().getValueByKey("MALL_EXIST");
    public static final String BATTLE_OVER = StrValueUtils.getInstance().getValueByKey("BATTLE_OVER");
    public static final String BACK_BATTLE_ERROR = StrValueUtils.getInstance().getValueByKey("BACK_BATTLE_ERROR");
    public static final String UP_STAR_MES = StrValueUtils.getInstance().getValueByKey("UP_STAR_MES");
    public static final String PURPLE_PET_MES_1 = StrValueUtils.getInstance().getValueByKey("PURPLE_PET_MES_1");
    public static final String PURPLE_PET_MES_2 = StrValueUtils.getInstance().getValueByKey("PURPLE_PET_MES_2");
    public static final String NOT_RECORD = StrValueUtils.getInstance().getValueByKey("NOT_RECORD");
    public static final String INVITE_GETSUCCESS = StrValueUtils.getInstance().getValueByKey("INVITE_GETSUCCESS");

    /**
     * A series of hero team and league fields starts here. Like the rest, each is a single lookup,
     * with no link between the fields beyond their names.
     */
    public static final String IN_HERO_TEAM = StrValueUtils.getInstance().getValueByKey("IN_HERO_TEAM");
    public static final String OUT_LIMIT_NAME = StrValueUtils.getInstance().getValueByKey("OUT_LIMIT_NAME");
    public static final String SAME_TEAM_NAME = StrValueUtils.getInstance().getValueByKey("SAME_TEAM_NAME");
    public static final String NOT_EXIST_TEAM = StrValueUtils.getInstance().getValueByKey("NOT_EXIST_TEAM");
    public static final String ENGOUH_PLAYER = StrValueUtils.getInstance().getValueByKey("ENGOUH_PLAYER");
    public static final String NOT_CAPTAIN = StrValueUtils.getInstance().getValueByKey("NOT_CAPTAIN");
    public static final String IN_LEAGUE = StrValueUtils.getInstance().getValueByKey("IN_LEAGUE");
    public static final String LEAVE_TEAM_NOT_ENOUGH_TIME = StrValueUtils.getInstance().getValueByKey("LEAVE_TEAM_NOT_ENOUGH_TIME");
    public static final String NOT_INT_HERO_FIGHT = StrValueUtils.getInstance().getValueByKey("NOT_INT_HERO_FIGHT");
    public static final String NOT_ENOUGH_SCORE_HERO = StrValueUtils.getInstance().getValueByKey("NOT_ENOUGH_SCORE_HERO");
    public static final String AFTER_HERO_ALL_FIGHT = StrValueUtils.getInstance().getValueByKey("AFTER_HERO_ALL_FIGHT");
    public static final String INVITATION_MES = StrValueUtils.getInstance().getValueByKey("INVITATION_MES");
    /**
     * The mail fields from THIRTY down to CHAMPION come as TITLE and CONTENT pairs. Callers read
     * the two fields of a pair separately, and the pairing exists only by name.
     */
    public static final String THIRTY_MAIL_TITLE = StrValueUtils.getInstance().getValueByKey("THIRTY_MAIL_TITLE");
    public static final String THIRTY_MAIL_CONTENT = StrValueUtils.getInstance().getValueByKey("THIRTY_MAIL_CONTENT");
    public static final String SIXTEEM_MAIL_TITLE = StrValueUtils.getInstance().getValueByKey("SIXTEEM_MAIL_TITLE");
    public static final String SIXTEEM_MAIL_CONTENT = StrValueUtils.getInstance().getValueByKey("SIXTEEM_MAIL_CONTENT");
    public static final String EIGHT_MAIL_TITLE = StrValueUtils.getInstance().getValueByKey("EIGHT_MAIL_TITLE");
    /**
     * This key is EITHT_MAIL_CONTENT, while its title partner above uses EIGHT_MAIL_TITLE. A
     * search for EIGHT_MAIL keys will not find the entry this field reads.
     */
    public static final String EITHT_MAIL_CONTENT = StrValueUtils.getInstance().getValueByKey("EITHT_MAIL_CONTENT");
    public static final String FOUR_MAIL_TITLE = StrValueUtils.getInstance().getValueByKey("FOUR_MAIL_TITLE");
    public static final String FOUR_MAIL_CONTENT = StrValueUtils.getInstance().getValueByKey("FOUR_MAIL_CONTENT");
    public static final String THREE_MAIL_TITLE = StrValueUtils.getInstance().getValueByKey("THREE_MAIL_TITLE");
    public static final String THREE_MAIL_CONTENT = StrValueUtils.getInstance().getValueByKey("THREE_MAIL_CONTENT");
    public static final String SECOND_MAIL_TITLE = StrValueUtils.getInstance().getValueByKey("SECOND_MAIL_TITLE");
    public static final String SECOND_MAIL_CONTENT = StrValueUtils.getInstance().getValueByKey("SECOND_MAIL_CONTENT");
    public static final String CHAMPION_MAIL_TITLE = StrValueUtils.getInstance().getValueByKey("CHAMPION_MAIL_TITLE");
    public static final String CHAMPION_MAIL_CONTENT = StrValueUtils.getInstance().getValueByKey("CHAMPION_MAIL_CONTENT");
    public static final String WATCH_FAIL = StrValueUtils.getInstance().getValueByKey("WATCH_FAIL");
    public static final String DAILY_HERO_REWARD_TITLE = StrValueUtils.getInstance().getValueByKey("DAILY_HERO_REWARD_TITLE");
    public static final String DAILY_HERO_REWARD_CONTENT = StrValueUtils.getInstance().getValueByKey("DAILY_HERO_REWARD_CONTENT");
    public static final String KILL_HERO_REWARD_TITLE = StrValueUtils.getInstance().getValueByKey("KILL_HERO_REWARD_TITLE");
    public static final String KILL_HERO_REWARD_CONTENT = StrValueUtils.getInstance().getValueByKey("KILL_HERO_REWARD_CONTENT");

    /**
     * HERO_BATTLE_MAIL_TITLE and HERO_BATTLE_MAIL_CONTENT form another title and content pair,
     * read separately like the others.
     */
    public static final String HERO_BATTLE_MAIL_TITLE = StrValueUtils.getInstance().getValueByKey("HERO_BATTLE_MAIL_TITLE");
    public static final String HERO_BATTLE_MAIL_CONTENT = StrValueUtils.getInstance().getValueByKey("HERO_BATTLE_MAIL_CONTENT");


    /**
     * The round and stage fields that follow, such as ONE_ROUND, EIGHT2FOUR_ONE_ROUND and
     * FINAL_THREE_ROUND, are each a separate field. Code that picks one from a stage and round
     * number must map each combination to a field itself.
     */
    public static final String APPLY_PUNISH = StrValueUtils.getInstance().getValueByKey("APPLY_PUNISH");
    public static final String NOT_PAIR = StrValueUtils.getInstance().getValueByKey("NOT_PAIR");
    public static final String ALL_FIGHT = StrValueUtils.getInstance().getValueByKey("ALL_FIGHT");
    public static final String FIGHT_TIME = StrValueUtils.getInstance().getValueByKey("FIGHT_TIME");
    public static final String SCORE_MES = StrValueUtils.getInstance().getValueByKey("SCORE_MES");
    public static final String ONE_ROUND = StrValueUtils.getInstance().getValueByKey("ONE_ROUND");
    public static final String TWO_ROUND = StrValueUtils.getInstance().getValueByKey("TWO_ROUND");
    public static final String THREE_ROUND = StrValueUtils.getInstance().getValueByKey("THREE_ROUND");
    public static final String THREETYTWO_FIGHT = StrValueUtils.getInstance().getValueByKey("THREETYTWO_FIGHT");
    public static final String SIXTEEM_FIGHT = StrValueUtils.getInstance().getValueByKey("SIXTEEM_FIGHT");
    public static final String EIGHT_FIGHT = StrValueUtils.getInstance().getValueByKey("EIGHT_FIGHT");
    /**
     * The EIGHT2FOUR, FOUR2TWO and FINAL groups each have ONE, TWO and THREE round fields. That
     * makes nine lookups with no shared structure in code.
     */
    public static final String EIGHT2FOUR_ONE_ROUND = StrValueUtils.getInstance().getValueByKey("EIGHT2FOUR_ONE_ROUND");
    public static final String EIGHT2FOUR_TWO_ROUND = StrValueUtils.getInstance().getValueByKey("EIGHT2FOUR_TWO_ROUND");
    public static final String EIGHT2FOUR_THREE_ROUND = StrValueUtils.getInstance().getValueByKey("EIGHT2FOUR_THREE_ROUND");
    public static final String FOUR2TWO_ONE_ROUND = StrValueUtils.getInstance().getValueByKey("FOUR2TWO_ONE_ROUND");
    public static final String FOUR2TWO_TWO_ROUND = StrValueUtils.getInstance().getValueByKey("FOUR2TWO_TWO_ROUND");
    public static final String FOUR2TWO_THREE_ROUND = StrValueUtils.getInstance().getValueByKey("FOUR2TWO_THREE_ROUND");
    public static final String FINAL_ONE_ROUND = StrValueUtils.getInstance().getValueByKey("FINAL_ONE_ROUND");
    public static final String FINAL_TWO_ROUND = StrValueUtils.getInstance().getValueByKey("FINAL_TWO_ROUND");
    public static final String FINAL_THREE_ROUND = StrValueUtils.getInstance().getValueByKey("FINAL_THREE_ROUND");
    public static final String PUNISH_NOT_FIGHT = StrValueUtils.getInstance().getValueByKey("PUNISH_NOT_FIGHT");
    public static final String TEAM_NAME_WONG = StrValueUtils.getInstance().getValueByKey("TEAM_NAME_WONG");
    /**
     * Here the CONTENT field is declared before its TITLE partner. The order only changes which
     * lookup runs first, not either value.
     */
    public static final String THREETYTWO_FIGHT_MAIL_CONTENT = StrValueUtils.getInstance().getValueByKey("THREETYTWO_FIGHT_MAIL_CONTENT");
    public static final String THREETYTWO_FIGHT_MAIL_TITLE = StrValueUtils.getInstance().getValueByKey("THREETYTWO_FIGHT_MAIL_TITLE");
    public static final String SIXTEEM_FIGHT_MAIL_CONTENT = StrValueUtils.getInstance().getValueByKey("SIXTEEM_FIGHT_MAIL_CONTENT");
    public static final String SIXTEEM_FIGHT_MAIL_TITLE = StrValueUtils.getInstance().getValueByKey("SIXTEEM_FIGHT_MAIL_TITLE");
    public static final String KICK_MAIL = StrValueUtils.getInstance().getValueByKey("KICK_MAIL");
    public static final String KICK_MAIL_TITLE = StrValueUtils.getInstance().getValueByKey("KICK_MAIL_TITLE");
    public static final String HERO_WATCH_MAX_FAIL = StrValueUtils.getInstance().getValueByKey("HERO_WATCH_MAX_FAIL");
    public static final String NOT_SAME_SERVER_NOT_APPLY = StrValueUtils.getInstance().getValueByKey("NOT_SAME_SERVER_NOT_APPLY");
    public static final String PUNISH_MES = StrValueUtils.getInstance().getValueByKey("PUNISH_MES");
    /**
     * The _FAIL variants below read their own keys next to the success versions above. A sender
     * chooses by field name which text goes out.
     */
    public static final String THREETYTWO_FIGHT_MAIL_CONTENT_FAIL = StrValueUtils.getInstance().getValueByKey("THREETYTWO_FIGHT_MAIL_CONTENT_FAIL");
    public static final String THREETYTWO_FIGHT_MAIL_TITLE_FAIL = StrValueUtils.getInstance().getValueByKey("THREETYTWO_FIGHT_MAIL_TITLE_FAIL");
    public static final String SIXTEEM_FIGHT_MAIL_CONTENT_FAIL = StrValueUtils.getInstance().getValueByKey("SIXTEEM_FIGHT_MAIL_CONTENT_FAIL");
    public static final String SIXTEEM_FIGHT_MAIL_TITLE_FAIL = StrValueUtils.getInstance().getValueByKey("SIXTEEM_FIGHT_MAIL_TITLE_FAIL");
    public static final String EIGHT_FIGHT_MAIL_CONTENT = StrValueUtils.getInstance().getValueByKey("EIGHT_FIGHT_MAIL_CONTENT");
    public static final String EIGHT_FIGHT_MAIL_TITLE = StrValueUtils.getInstance().getValueByKey("EIGHT_FIGHT_MAIL_TITLE");
    public static final String EIGHT_FIGHT_MAIL_CONTENT_FAIL = StrValueUtils.getInstance().getValueByKey("EIGHT_FIGHT_MAIL_CONTENT_FAIL");
    /**
     * THIRTYTWO_BROAD_MES uses THIRTYTWO, while the earlier tournament keys use THREETYTWO and
     * THIRTY. Each field reads exactly the key string written here.
     */
    public static final String THIRTYTWO_BROAD_MES = StrValueUtils.getInstance().getValueByKey("THIRTYTWO_BROAD_MES");
    public static final String SIXTEEM_BROAD_MES = StrValueUtils.getInstance().getValueByKey("SIXTEEM_BROAD_MES");
    public static final String EIGHT_BROAD_MES = StrValueUtils.getInstance().getValueByKey("EIGHT_BROAD_MES");
    public static final String FOUR_BROAD_MES = StrValueUtils.getInstance().getValueByKey("FOUR_BROAD_MES");
    public static final String TWO_BROAD_MES = StrValueUtils.getInstance().getValueByKey("TWO_BROAD_MES");
    
    
    /**
     * TUDI_TITLE and TUDI_CONTENT are another title and content pair, read separately.
     */
    public static final String TUDI_TITLE = StrValueUtils.getInstance().getValueByKey("TUDI_TITLE");
    public static final String TUDI_CONTENT = StrValueUtils.getInstance().getValueByKey("TUDI_CONTENT");
    
    /**
     * BAG_FULL_CONTENT is declared before BAG_FULL_TITLE. Each is its own lookup, and the order
     * has no effect on the stored values.
     */
    public static final String BAG_FULL_CONTENT = StrValueUtils.getInstance().getValueByKey("BAG_FULL_CONTENT");
    public static final String BAG_FULL_TITLE = StrValueUtils.getInstance().getValueByKey("BAG_FULL_TITLE");
    
    /**
     * As the last initializer, this lookup runs after every other one. The class counts as
     * initialized, and any of its fields can be read, only once this line completes without
     * throwing.
     */
    public static final String GUILD_DEFAULT_DECLARATION = StrValueUtils.getInstance().getValueByKey("GUILD_DEFAULT_DECLARATION");

}
