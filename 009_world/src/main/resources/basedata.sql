-- world server: the minimal base data the account jobs need in a new database (one statement a line).
-- Load it once before the first start: mariadb -h 127.0.0.1 -u root < 009_world/src/main/resources/basedata.sql
-- (the server adds the other columns and tables itself).
CREATE DATABASE IF NOT EXISTS empire;
USE empire;
CREATE TABLE IF NOT EXISTS tab_operation_param (id INT AUTO_INCREMENT PRIMARY KEY, name TEXT, value TEXT, is_push TINYINT(1));
CREATE TABLE IF NOT EXISTS tab_player_upgrade (id INT AUTO_INCREMENT PRIMARY KEY, level INT, exp INT, level_up INT, vigor INT);
CREATE TABLE IF NOT EXISTS tab_randomname (id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(8), type SMALLINT);
CREATE TABLE IF NOT EXISTS tab_item (id INT AUTO_INCREMENT PRIMARY KEY, name TEXT, main_type TINYINT, sub_type TINYINT, use_type TINYINT, stack SMALLINT);
-- the property types a player has (the fighting power formula reads each of them)
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('playerProperty', '1,2,3,4,5,7,9,10,11,12,13,15,16,17,18,19,20,21,22,24,25,26,27,28', 0);
-- experience to reach level 2
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (1, 100, 0, 0);
-- random names: first names (type 0, either sex), last names for a male (3) and a female (4) player
INSERT INTO tab_randomname (name, type) VALUES ('Swift', 0);
INSERT INTO tab_randomname (name, type) VALUES ('Brave', 0);
INSERT INTO tab_randomname (name, type) VALUES ('Lucky', 0);
INSERT INTO tab_randomname (name, type) VALUES ('Silent', 0);
INSERT INTO tab_randomname (name, type) VALUES ('Fox', 3);
INSERT INTO tab_randomname (name, type) VALUES ('Wolf', 3);
INSERT INTO tab_randomname (name, type) VALUES ('Hawk', 3);
INSERT INTO tab_randomname (name, type) VALUES ('Lily', 4);
INSERT INTO tab_randomname (name, type) VALUES ('Rose', 4);
INSERT INTO tab_randomname (name, type) VALUES ('Iris', 4);
-- the base data the world sends the battle servers when it links to battle-manage: the melee scores (JSON),
-- the ghost settings (JSON; openMode -1 = ghost mode off) and the escape battle maps (map ids, comma separated)
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('meleeScore', '{"winScore":0,"kill_1":0,"kill_2":0,"kill_3":0,"kill_4":0,"kill_5":0,"last_1":0,"last_2":0,"lost_1":0,"lost_2":0}', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('ghostConfig', '{"maxNum":0,"ownLimitNum":0,"interval":0,"openMode":"-1"}', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('escapeBattleMap', '1', 0);
-- the default weapon (an equipment item, main type 4, sub type 0) every player wears; a new player is given it
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (1001, 'Wooden Sword', 4, 0, 0, 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('defaultWeaponId', '1001', 0);
-- the bag's number of slots (an item that does not fit is mailed instead)
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('gridNum', '100', 0);
-- the dress suits a player starts with (the first one takes what the player wears), the most a player can have,
-- and what each one past the first costs (gold)
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('dressSuitConfig', '{"defaultNum":1,"maxNum":3,"cost":["[2,100]","[2,200]"]}', 0);

-- == requests joined to the services that serve them (issue 24, part A) ==
-- gold (2), the currency the rows below charge
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (2, 'Gold', 1, 1, 0, -1);
-- runes (rune.*): a rune (main type 18; sub type 1 fits grids of type 1; selling one gives 10 gold)
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS recycleMess TEXT;
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, recycleMess) VALUES (18001, 'Fire Rune', 18, 1, 0, -1, '[2,10]');
-- rune grids: grid 1 open from level 1; grid 2 opened by hand for 100 gold (ext_data: the cost list)
CREATE TABLE IF NOT EXISTS game_rune_grid (id INT AUTO_INCREMENT PRIMARY KEY, open_level INT, parent INT, type TINYINT, ext_data TEXT);
INSERT INTO game_rune_grid (id, open_level, parent, type, ext_data) VALUES (1, 1, 0, 1, '{"costList":[]}');
INSERT INTO game_rune_grid (id, open_level, parent, type, ext_data) VALUES (2, 99, 0, 1, '{"costList":[{"key":2,"value":100}]}');
-- the gold draw (normal type 1, every 10th draw type 2) gives the rune at levels 1-60; a draw costs 100 gold, ten 900;
-- the diamond draw's guaranteed interval and its free draw's wait in seconds
CREATE TABLE IF NOT EXISTS game_rune_draw (id INT AUTO_INCREMENT PRIMARY KEY, type TINYINT, start_level INT, end_level INT, weight INT, ext_data TEXT);
INSERT INTO game_rune_draw (type, start_level, end_level, weight, ext_data) VALUES (1, 1, 60, 10, '{"itemList":[{"key":18001,"value":1}]}');
INSERT INTO game_rune_draw (type, start_level, end_level, weight, ext_data) VALUES (2, 1, 60, 10, '{"itemList":[{"key":18001,"value":1}]}');
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('runeGoldLotteryPrice', '100', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('runeGoldLotteryFPrice', '900', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('runeGSpecialLotteryTimes', '10', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('runeDSpecialLotteryTimes', '10', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('runeFreeLotteryTime', '86400', 0);
-- the rune store shows 1 good: the rune for 50 gold; its first refresh costs 20 gold (vip restriction type 14)
CREATE TABLE IF NOT EXISTS tab_rune_shop (id INT AUTO_INCREMENT PRIMARY KEY, start_level INT, end_level INT, item_boy TEXT, item_girl TEXT, price TEXT, weight INT);
INSERT INTO tab_rune_shop (start_level, end_level, item_boy, item_girl, price, weight) VALUES (1, 60, '[18001,1]', '[18001,1]', '[2,50]', 10);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('runeStoreCommodityNum', '1', 0);
CREATE TABLE IF NOT EXISTS game_vip_restriction (id INT AUTO_INCREMENT PRIMARY KEY, type INT, vip_level INT, count INT, cost TEXT, ext_data TEXT);
ALTER TABLE game_vip_restriction ADD COLUMN IF NOT EXISTS cost TEXT;
ALTER TABLE game_vip_restriction ADD COLUMN IF NOT EXISTS ext_data TEXT;
INSERT INTO game_vip_restriction (type, vip_level, count, cost, ext_data) VALUES (14, 0, 1, '[2,20]', '{"costList":{"2":20}}');
-- diamond (1), the currency the mall rows below charge (isUseTicket 1: also the currency a guild is founded with)
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (1, 'Diamond', 1, 0, 0, -1);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('isUseTicket', '1', 0);
-- the mall (mall.GetMallList, GetMallListBySex, RequestUpdateMall): the default weapon on sale, 1 for 10 diamonds (price [count,price]),
-- full price (discount 10000), 5 a day (limit type 1, limit_num [vip level,count]), not tradable, no discount end (time -1)
CREATE TABLE IF NOT EXISTS tab_mall (id INT AUTO_INCREMENT PRIMARY KEY, item_id1 INT, item_name1 TEXT, item_id2 INT, item_name2 TEXT, isVip TINYINT(1), main_type TEXT, price TEXT, isHot TINYINT(1), isNew TINYINT(1), discount SMALLINT, money_id INT, money_id2 INT, limit_type TINYINT, limit_num VARCHAR(200), isOnSale TINYINT(1), transaction INT, ad TEXT, newad TEXT, suit TINYINT, time TEXT);
ALTER TABLE tab_mall ADD COLUMN IF NOT EXISTS transaction INT;
ALTER TABLE tab_mall ADD COLUMN IF NOT EXISTS suit TINYINT;
INSERT INTO tab_mall (item_id1, item_name1, item_id2, item_name2, isVip, main_type, price, isHot, isNew, discount, money_id, money_id2, limit_type, limit_num, isOnSale, transaction, ad, newad, suit, time) VALUES (1001, 'Wooden Sword', 1001, 'Wooden Sword', 0, '[4,0]', '[1,10]', 0, 1, 10000, 1, 1, 1, '[0,5]', 1, -1, '', '', 0, '-1');
-- the blue diamond luck draw (mall.GetLuckDrawInfo, LuckDraw, draw type 1): one draw 10 diamonds, ten 90; 100 gold (weight 10) or,
-- at luck value 100, the rare 1000 gold (ext_data: the reward)
CREATE TABLE IF NOT EXISTS game_luck_draw (id INT AUTO_INCREMENT PRIMARY KEY, type INT, rare TINYINT(1), weight INT, ext_data TEXT);
INSERT INTO game_luck_draw (type, rare, weight, ext_data) VALUES (1, 0, 10, '{"reward":{"key":2,"value":100}}');
INSERT INTO game_luck_draw (type, rare, weight, ext_data) VALUES (1, 1, 0, '{"reward":{"key":2,"value":1000}}');
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('blueDiamondLuckDraw', '[1,10&10,90]', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('maxLuckValue', '100', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('luckValueParam', '0', 0);
-- a VIP gift (mall.GetVipGift): from VIP 0, once a week (type 1), 100 gold for 10 diamonds (was 20)
CREATE TABLE IF NOT EXISTS game_vip_gifts (id INT AUTO_INCREMENT PRIMARY KEY, need_vip INT, num INT, type INT, item1 TEXT, item2 TEXT, price TEXT, now_price TEXT);
INSERT INTO game_vip_gifts (need_vip, num, type, item1, item2, price, now_price) VALUES (0, 1, 1, '[2,100]', '[2,100]', '[1,20]', '[1,10]');
-- guilds (guild.*): a player founds a guild from level 1; a new guild (level 0) draws its tasks from one task
-- (type 1: pass 3 single maps, script key=count); refreshing with no task locked costs 10 diamonds
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('guildCreateLevel', '1', 0);
CREATE TABLE IF NOT EXISTS tab_guild_task_obj (id INT AUTO_INCREMENT PRIMARY KEY, guild_level INT, type INT, script TEXT, member_reward TEXT, name TEXT, guild_reward TEXT);
INSERT INTO tab_guild_task_obj (guild_level, type, script, member_reward, name, guild_reward) VALUES (0, 1, 'ghdrfb=3', '[2,10]', 'Single maps', '[2,10]');
CREATE TABLE IF NOT EXISTS tab_guild_task_flush (id INT AUTO_INCREMENT PRIMARY KEY, sum INT, cost TEXT);
INSERT INTO tab_guild_task_flush (sum, cost) VALUES (0, '[1,10]');
-- guild donation 1: 100 gold for 10 guild contribution (item 7, main type 1, sub type 6); paying respects at the level 0 totem: 50 gold for
-- property 1 +10 that day (ext_data: the property list)
CREATE TABLE IF NOT EXISTS tab_guild_donate (id INT AUTO_INCREMENT PRIMARY KEY, cost TEXT, reward TEXT);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (7, 'Contribution', 1, 6, 0, -1);
INSERT INTO tab_guild_donate (id, cost, reward) VALUES (1, '[2,100]', '[7,10]');
CREATE TABLE IF NOT EXISTS game_guild_totem (id INT AUTO_INCREMENT PRIMARY KEY, level INT, cost TEXT, ext_data TEXT);
ALTER TABLE game_guild_totem ADD COLUMN IF NOT EXISTS level INT;
INSERT INTO game_guild_totem (level, cost, ext_data) VALUES (0, '[2,50]', '{"propertyList":[{"key":1,"value":10}]}');
-- the hero tower (map.GetHeroTowerData, ChangeHeroTowerEnemy, ReceiveHeroTowerReward): button 3 opens it from level 1;
-- floors 1-10 (num; the code reads a floor's buff row by id, ids 1-10 in floor order), no enemy buff, 100 gold a floor;
-- the first enemy change on a floor costs 10 gold from VIP 0 (vip restriction type 27)
CREATE TABLE IF NOT EXISTS tab_button_info (id INT AUTO_INCREMENT PRIMARY KEY, show_level SMALLINT, open_level SMALLINT);
INSERT INTO tab_button_info (id, show_level, open_level) VALUES (3, 1, 1);
CREATE TABLE IF NOT EXISTS tab_herotower_map (id INT AUTO_INCREMENT PRIMARY KEY, num INT, buff INT, buff2 TEXT, fixed_reward TEXT, floor_reward TEXT);
INSERT INTO tab_herotower_map (id, num, buff, buff2, fixed_reward, floor_reward) VALUES (1, 1, 0, '', '[2,10]', '[2,100]');
INSERT INTO tab_herotower_map (id, num, buff, buff2, fixed_reward, floor_reward) VALUES (2, 2, 0, '', '[2,10]', '[2,100]');
INSERT INTO tab_herotower_map (id, num, buff, buff2, fixed_reward, floor_reward) VALUES (3, 3, 0, '', '[2,10]', '[2,100]');
INSERT INTO tab_herotower_map (id, num, buff, buff2, fixed_reward, floor_reward) VALUES (4, 4, 0, '', '[2,10]', '[2,100]');
INSERT INTO tab_herotower_map (id, num, buff, buff2, fixed_reward, floor_reward) VALUES (5, 5, 0, '', '[2,10]', '[2,100]');
INSERT INTO tab_herotower_map (id, num, buff, buff2, fixed_reward, floor_reward) VALUES (6, 6, 0, '', '[2,10]', '[2,100]');
INSERT INTO tab_herotower_map (id, num, buff, buff2, fixed_reward, floor_reward) VALUES (7, 7, 0, '', '[2,10]', '[2,100]');
INSERT INTO tab_herotower_map (id, num, buff, buff2, fixed_reward, floor_reward) VALUES (8, 8, 0, '', '[2,10]', '[2,100]');
INSERT INTO tab_herotower_map (id, num, buff, buff2, fixed_reward, floor_reward) VALUES (9, 9, 0, '', '[2,10]', '[2,100]');
INSERT INTO tab_herotower_map (id, num, buff, buff2, fixed_reward, floor_reward) VALUES (10, 10, 0, '', '[2,10]', '[2,100]');
INSERT INTO game_vip_restriction (type, vip_level, count, cost, ext_data) VALUES (27, 0, 1, '[2,10]', '{"costList":{"2":10}}');
-- the daily maps (map.ResetDailyMap, GetDailyMap): map 1 in section 1, open every day from level 1 (monster: its monster list); a section is reset
-- up to 2 times a day from VIP 0, each for 50 gold (vip restriction type 21)
CREATE TABLE IF NOT EXISTS tab_daily_map (id INT AUTO_INCREMENT PRIMARY KEY, section INT, open_day TEXT, open_level INT, monster TEXT);
INSERT INTO tab_daily_map (section, open_day, open_level, monster) VALUES (1, '[1,2,3,4,5,6,7]', 1, '[1]');
INSERT INTO game_vip_restriction (type, vip_level, count, cost, ext_data) VALUES (21, 0, 2, '[2,50]', '{"costList":{"2":50}}');
-- == world jobs, rank, trio, zone, mining, neighbor, invite (issue 23) ==
-- zone (zone.GetZoneInfo, zone.RollDice): button 117 opens it from level 1; the dice (item 60, a bag item) and gold (item 2) an event gives;
-- chapter 1 from level 1 (no extra boxes); its 24 events, each placed at random (good 1, gezi -1): 16 give 100 gold (room 2), 8 give one die (room 4, '[min,max]');
-- the dice a player holds at most by VIP level ('[vip,limit&...]'), the weight of each point ('[point,weight&...]'), a free die every 30 minutes
CREATE TABLE IF NOT EXISTS tab_button_info (id INT AUTO_INCREMENT PRIMARY KEY, show_level SMALLINT, open_level SMALLINT);
INSERT INTO tab_button_info (id, show_level, open_level) VALUES (117, 1, 1);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (60, 'Dice', 2, 3, 0, -1);
CREATE TABLE IF NOT EXISTS tab_forbidden_chapter (id INT AUTO_INCREMENT PRIMARY KEY, level INT, property TEXT);
INSERT INTO tab_forbidden_chapter (id, level, property) VALUES (1, 1, '');
CREATE TABLE IF NOT EXISTS tab_forbidden_cell (id INT AUTO_INCREMENT PRIMARY KEY, section INT, room TINYINT, roomis TEXT, good TINYINT, gezi INT);
INSERT INTO tab_forbidden_cell (section, room, roomis, good, gezi) VALUES (1, 2, '[2,100]', 1, -1);
INSERT INTO tab_forbidden_cell (section, room, roomis, good, gezi) VALUES (1, 2, '[2,100]', 1, -1);
INSERT INTO tab_forbidden_cell (section, room, roomis, good, gezi) VALUES (1, 4, '[1,1]', 1, -1);
INSERT INTO tab_forbidden_cell (section, room, roomis, good, gezi) VALUES (1, 2, '[2,100]', 1, -1);
INSERT INTO tab_forbidden_cell (section, room, roomis, good, gezi) VALUES (1, 2, '[2,100]', 1, -1);
INSERT INTO tab_forbidden_cell (section, room, roomis, good, gezi) VALUES (1, 4, '[1,1]', 1, -1);
INSERT INTO tab_forbidden_cell (section, room, roomis, good, gezi) VALUES (1, 2, '[2,100]', 1, -1);
INSERT INTO tab_forbidden_cell (section, room, roomis, good, gezi) VALUES (1, 2, '[2,100]', 1, -1);
INSERT INTO tab_forbidden_cell (section, room, roomis, good, gezi) VALUES (1, 4, '[1,1]', 1, -1);
INSERT INTO tab_forbidden_cell (section, room, roomis, good, gezi) VALUES (1, 2, '[2,100]', 1, -1);
INSERT INTO tab_forbidden_cell (section, room, roomis, good, gezi) VALUES (1, 2, '[2,100]', 1, -1);
INSERT INTO tab_forbidden_cell (section, room, roomis, good, gezi) VALUES (1, 4, '[1,1]', 1, -1);
INSERT INTO tab_forbidden_cell (section, room, roomis, good, gezi) VALUES (1, 2, '[2,100]', 1, -1);
INSERT INTO tab_forbidden_cell (section, room, roomis, good, gezi) VALUES (1, 2, '[2,100]', 1, -1);
INSERT INTO tab_forbidden_cell (section, room, roomis, good, gezi) VALUES (1, 4, '[1,1]', 1, -1);
INSERT INTO tab_forbidden_cell (section, room, roomis, good, gezi) VALUES (1, 2, '[2,100]', 1, -1);
INSERT INTO tab_forbidden_cell (section, room, roomis, good, gezi) VALUES (1, 2, '[2,100]', 1, -1);
INSERT INTO tab_forbidden_cell (section, room, roomis, good, gezi) VALUES (1, 4, '[1,1]', 1, -1);
INSERT INTO tab_forbidden_cell (section, room, roomis, good, gezi) VALUES (1, 2, '[2,100]', 1, -1);
INSERT INTO tab_forbidden_cell (section, room, roomis, good, gezi) VALUES (1, 2, '[2,100]', 1, -1);
INSERT INTO tab_forbidden_cell (section, room, roomis, good, gezi) VALUES (1, 4, '[1,1]', 1, -1);
INSERT INTO tab_forbidden_cell (section, room, roomis, good, gezi) VALUES (1, 2, '[2,100]', 1, -1);
INSERT INTO tab_forbidden_cell (section, room, roomis, good, gezi) VALUES (1, 2, '[2,100]', 1, -1);
INSERT INTO tab_forbidden_cell (section, room, roomis, good, gezi) VALUES (1, 4, '[1,1]', 1, -1);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('forbiddenDiceLimit', '[0,10&1,10&2,10&3,10&4,10&5,10&6,10&7,10&8,10&9,10&10,10&11,10&12,10&13,10&14,10&15,10]', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('diceAppearWeight', '[1,1&2,1&3,1&4,1&5,1&6,1]', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('diceAutoAdd', '30', 0);
-- mining (mining.BuyTool, StartMining, StopMining): the ore a player is given when mining first opens pays for tools;
-- tool 1 costs 100 ore ('[item,count]') and mines 60 minutes, one find a minute (efficiency), 10 proficiency a find;
-- the proficiency each mining level takes (a player starts at level 1); what a mine finds: treasure 5201 at mining levels 0-99
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (5101, 'Ore', 2, 0, 0, -1);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('oreItem', '5101', 0);
CREATE TABLE IF NOT EXISTS tab_tool (id INT AUTO_INCREMENT PRIMARY KEY, tool_name TEXT, buy_price TEXT, time INT, efficiency INT, additional_pro_level INT, add_proficiency INT);
INSERT INTO tab_tool (id, tool_name, buy_price, time, efficiency, additional_pro_level, add_proficiency) VALUES (1, 'Iron Pick', '[5101,100]', 60, 1, 0, 10);
CREATE TABLE IF NOT EXISTS tab_tool_proficiency (id INT AUTO_INCREMENT PRIMARY KEY, proficiency INT, level INT);
INSERT INTO tab_tool_proficiency (proficiency, level) VALUES (100, 2);
INSERT INTO tab_tool_proficiency (proficiency, level) VALUES (200, 3);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (5201, 'Crystal', 17, 0, 0, 99);
CREATE TABLE IF NOT EXISTS tab_treasure (id INT AUTO_INCREMENT PRIMARY KEY, activation_pro_level INT, end_pro_level INT, weight INT);
ALTER TABLE tab_treasure ADD COLUMN IF NOT EXISTS activation_pro_level INT;
ALTER TABLE tab_treasure ADD COLUMN IF NOT EXISTS end_pro_level INT;
ALTER TABLE tab_treasure ADD COLUMN IF NOT EXISTS weight INT;
INSERT INTO tab_treasure (id, activation_pro_level, end_pro_level, weight) VALUES (5201, 0, 99, 1);
-- neighbor (neighbor.UploadLocation, Wander): a new upload within 60 seconds of the last costs 1 diamond (item 1);
-- wandering costs 2 diamonds a kilometre; the nearby NPC search every 60 seconds
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('uploadLocationCd', '60', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('uploadLocationPrice', '1', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('neighborWanderPrice', '2', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('npcsearchtime', '60', 0);
-- invite (invite.InviteWriteCode, GetInviteRewards): task 1, entering another player's code ('txyqm', 1 time), gives 100 gold ('[item,count]')
CREATE TABLE IF NOT EXISTS tab_invite_reward (id INT AUTO_INCREMENT PRIMARY KEY, conditions TEXT, `desc` TEXT, reward TEXT);
INSERT INTO tab_invite_reward (id, conditions, `desc`, reward) VALUES (1, 'txyqm=1', 'Enter an invite code', '[2,100]');

-- == world faults (issue 19) ==
-- an item the trading house takes (transaction.Sales: can_sale 1); it sells from the mining treasure bag, so the item
-- is a treasure (main type 17, a tab_treasure row with the item's id)
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS can_sale TINYINT;
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, can_sale) VALUES (17001, 'Jade', 17, 0, 0, 99, 1);
CREATE TABLE IF NOT EXISTS tab_treasure (id INT AUTO_INCREMENT PRIMARY KEY);
INSERT INTO tab_treasure (id) VALUES (17001);
-- lucky box (luckybox.*): each turn's price by turn count (vip restriction type 12): the first free, then 10 diamonds;
-- the cards of the first turn (item, count, weight): 100 gold
CREATE TABLE IF NOT EXISTS game_vip_restriction (id INT AUTO_INCREMENT PRIMARY KEY, cost TEXT, count INT, vip_level INT, result TEXT, type INT);
INSERT INTO game_vip_restriction (cost, count, vip_level, type) VALUES ('[1,0]', 1, 0, 12);
INSERT INTO game_vip_restriction (cost, count, vip_level, type) VALUES ('[1,10]', 2, 0, 12);
CREATE TABLE IF NOT EXISTS tab_luckybox_reward (id INT AUTO_INCREMENT PRIMARY KEY, store_boy TEXT);
INSERT INTO tab_luckybox_reward (id, store_boy) VALUES (1, '[2,100,100]');
-- mentoring (mentoring.*): a player from level 35 is a master (level 35's experience row); a master's first morality level takes up to 3 pupils
-- and mails him 100 gold
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('shiFuLevel', '35', 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (35, 3500, 0, 0);
CREATE TABLE IF NOT EXISTS tab_morality (id INT AUTO_INCREMENT PRIMARY KEY, level INT, max_pupil INT, reward TEXT);
ALTER TABLE tab_morality ADD COLUMN IF NOT EXISTS level INT;
INSERT INTO tab_morality (level, max_pupil, reward) VALUES (1, 3, '[2,100]');
-- guild war tasks (guildwar.*): one chain of one task, take part once (type 1) for 100 gold (ext_data: the reward list)
CREATE TABLE IF NOT EXISTS game_guild_war_task (id INT AUTO_INCREMENT PRIMARY KEY, before_id INT, type INT, num INT, after_id INT, ext_data TEXT);
INSERT INTO game_guild_war_task (before_id, type, num, after_id, ext_data) VALUES (-1, 1, 1, -1, '{"list":[{"key":2,"value":100}]}');

-- == guild tasks (issue 24, guild task lines) ==
-- a second task for a new guild (type 2): donate 10 contribution (guild.GuildDonate 1 gives 10); it pays 100 guild fund (item 23, main type 1, sub type 21; item 21 is the team-map star)
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (23, 'Guild Fund', 1, 21, 0, -1);
INSERT INTO tab_guild_task_obj (guild_level, type, script, member_reward, name, guild_reward) VALUES (0, 2, 'ghljgx=10', '[2,10]', 'Donations', '[23,100]');
-- == world jobs, social and maps (issue 23) ==
CREATE TABLE IF NOT EXISTS game_vip_restriction (id INT AUTO_INCREMENT PRIMARY KEY, type INT, vip_level INT, count INT);
-- the friend cap (restriction type 9) of each VIP level
INSERT INTO game_vip_restriction (type, vip_level, count) VALUES (9, 0, 50);
INSERT INTO game_vip_restriction (type, vip_level, count) VALUES (9, 1, 50);
INSERT INTO game_vip_restriction (type, vip_level, count) VALUES (9, 2, 50);
INSERT INTO game_vip_restriction (type, vip_level, count) VALUES (9, 3, 50);
INSERT INTO game_vip_restriction (type, vip_level, count) VALUES (9, 4, 50);
INSERT INTO game_vip_restriction (type, vip_level, count) VALUES (9, 5, 50);
INSERT INTO game_vip_restriction (type, vip_level, count) VALUES (9, 6, 50);
INSERT INTO game_vip_restriction (type, vip_level, count) VALUES (9, 7, 50);
INSERT INTO game_vip_restriction (type, vip_level, count) VALUES (9, 8, 50);
INSERT INTO game_vip_restriction (type, vip_level, count) VALUES (9, 9, 50);
INSERT INTO game_vip_restriction (type, vip_level, count) VALUES (9, 10, 50);
INSERT INTO game_vip_restriction (type, vip_level, count) VALUES (9, 11, 50);
INSERT INTO game_vip_restriction (type, vip_level, count) VALUES (9, 12, 50);
INSERT INTO game_vip_restriction (type, vip_level, count) VALUES (9, 13, 50);
INSERT INTO game_vip_restriction (type, vip_level, count) VALUES (9, 14, 50);
INSERT INTO game_vip_restriction (type, vip_level, count) VALUES (9, 15, 50);
CREATE TABLE IF NOT EXISTS tab_button_info (id INT AUTO_INCREMENT PRIMARY KEY, show_level SMALLINT, open_level SMALLINT);
-- cultivation (button 72) opens at level 1; double cultivation needs it
INSERT INTO tab_button_info (id, show_level, open_level) VALUES (72, 1, 1);
-- the friend event list's length (friend applications and double cultivation requests are events)
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('maxEventNum', '50', 0);
-- guilds: founded from level 1 for 100 diamonds (isUseTicket 1: diamond 1 is the founding currency); the guild button (9) opens at level 1
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('guildCreateDiam', '100', 0);
INSERT INTO tab_button_info (id, show_level, open_level) VALUES (9, 1, 1);
-- guild levels 0 (a new guild) and 1: members at most (total), the upgrade cost, the number of vice chairmen (post 2) and elders (post 3)
CREATE TABLE IF NOT EXISTS tab_guild_level (id INT AUTO_INCREMENT PRIMARY KEY, level INT, total INT, cost TEXT, post_num TEXT);
INSERT INTO tab_guild_level (level, total, cost, post_num) VALUES (0, 30, '[2,1000]', '[2,1&3,2]');
INSERT INTO tab_guild_level (level, total, cost, post_num) VALUES (1, 40, '[2,2000]', '[2,2&3,4]');
-- the highest level a player reaches (a guild's join level is at most this)
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('gameMaxLevel', '60', 0);
-- single maps: map 1 (map type 1, open at level 1, no vigor, unlimited tries), monster 1 at (100,200);
-- it gives 10 gold each win and drops 10 gold (dwar: [item,count,chance of 10000], one drop at most)
CREATE TABLE IF NOT EXISTS tab_monster (id INT AUTO_INCREMENT PRIMARY KEY, hp INT, level INT, attack INT, name TEXT);
INSERT INTO tab_monster (id, hp, level, attack, name) VALUES (1, 100, 1, 10, 'Slime');
-- the stars a single map win earns are given as item 20
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (20, 'Single Map Star', 1, 9, 0, -1);
CREATE TABLE IF NOT EXISTS tab_single_map (id INT AUTO_INCREMENT PRIMARY KEY, monster TEXT, map_type INT, section INT, idgroup INT, level INT, map_num INT, parent_id INT, pass_hp INT, pass_round INT, pass_consume INT, play_consume INT, pass_times INT, fixed_reward TEXT, dwar_boy TEXT, dwar_girl TEXT, dwar_boy_1 TEXT, dwar_girl_1 TEXT, max_dwar INT, dwar_boss TEXT);
INSERT INTO tab_single_map (id, monster, map_type, section, idgroup, level, map_num, parent_id, pass_hp, pass_round, pass_consume, play_consume, pass_times, fixed_reward, dwar_boy, dwar_girl, dwar_boy_1, dwar_girl_1, max_dwar, dwar_boss) VALUES (1, '[1,100,200]', 1, 1, 1, 1, 1, 0, -1, -1, 0, 0, -1, '[2,10]', '[2,10,10000]', '[2,10,10000]', '[2,10,10000]', '[2,10,10000]', 1, '');
-- a win's battle record is checked (the checked mode; with false every win fails)
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('isMapVerify', 'true', 0);
-- mentoring: a player from level 35 is a master; a master's first morality level takes up to 3 pupils and mails him 100 gold
-- (experience item 3, vigor 6 that level 13 gives, and the levels up to 35, as issue 21's rows give them)
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (3, 'Experience', 1, 2, 0, -1);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (6, 'Vigor', 1, 5, 0, -1);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (2, 200, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (3, 300, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (4, 400, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (5, 500, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (6, 600, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (7, 700, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (8, 800, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (9, 900, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (10, 1000, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (11, 1100, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (12, 1200, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (13, 1300, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (14, 1400, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (15, 1500, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (16, 1600, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (17, 1700, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (18, 1800, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (19, 1900, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (20, 2000, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (21, 2100, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (22, 2200, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (23, 2300, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (24, 2400, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (25, 2500, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (26, 2600, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (27, 2700, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (28, 2800, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (29, 2900, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (30, 3000, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (31, 3100, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (32, 3200, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (33, 3300, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (34, 3400, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (35, 3500, 0, 0);
CREATE TABLE IF NOT EXISTS tab_morality (id INT AUTO_INCREMENT PRIMARY KEY, level INT, max_pupil INT, reward TEXT);
ALTER TABLE tab_morality ADD COLUMN IF NOT EXISTS level INT;
INSERT INTO tab_morality (level, max_pupil, reward) VALUES (1, 3, '[2,100]');
-- marriage (wedding.*): a love letter of marriage type 1 costs 100 gold, its ring 200 gold (taken when the answer is yes);
-- any friend may be asked (friendship 0); the wedding's hour (time index 1)
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('wedEngagedItem', '[2,100]', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('wedMarryItem', '[2,200]', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('marryFriendNum', '0', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('wedTime', '1#20:00:00-20:59:59', 0);
-- the dating service: a notice (at most 50 characters) costs 10 gold and stands 7 days; 10 shown, 5 recommended for 10 gold
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('datingServiceConfig', '{"num":10,"len":50,"cost":"[2,10]","lastDay":7,"recommendCost":"[2,10]","unmarry":1,"online":0,"photo":0,"recommend":5}', 0);
-- space: a flower (id 1) costs 10 gold and gives its receiver 10 popularity
CREATE TABLE IF NOT EXISTS tab_flowers (id INT AUTO_INCREMENT PRIMARY KEY, popularity INT, consume TEXT, profit TEXT);
INSERT INTO tab_flowers (id, popularity, consume, profit) VALUES (1, 10, '[2,10]', '');
-- guild war tasks: one chain of one task, take part once, for 100 gold (as issue 19's rows give it)
CREATE TABLE IF NOT EXISTS game_guild_war_task (id INT AUTO_INCREMENT PRIMARY KEY, before_id INT, type INT, num INT, after_id INT, ext_data TEXT);
INSERT INTO game_guild_war_task (before_id, type, num, after_id, ext_data) VALUES (-1, 1, 1, -1, '{"list":[{"key":2,"value":100}]}');
-- home: opens at level 1 (button 131) and is founded for 100 gold with a main building (type 0, level 1, 2x2) and the servant room (40509, 2x2)
INSERT INTO tab_button_info (id, show_level, open_level) VALUES (131, 1, 1);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('homeCreateCost', '[2,100]', 0);
CREATE TABLE IF NOT EXISTS tab_home_building (id INT AUTO_INCREMENT PRIMARY KEY, size TEXT, type TINYINT, level INT, functions TEXT);
INSERT INTO tab_home_building (id, size, type, level, functions) VALUES (40001, '[2,2]', 0, 1, '-1');
INSERT INTO tab_home_building (id, size, type, level, functions) VALUES (40509, '[2,2]', 2, 1, '-1');
-- home level 1 (read by id = the level): 100 experience to level 2, no added property
CREATE TABLE IF NOT EXISTS tab_home_level_up (id INT AUTO_INCREMENT PRIMARY KEY, exp INT, attribute TEXT);
INSERT INTO tab_home_level_up (id, exp, attribute) VALUES (1, 100, '');
-- the dress suits a player starts with (the first one takes what the player wears)
-- == requests joined to the services that serve them (issue 24, part B) ==
-- cultivation (upgrade.*): button 72 opens it from level 1; attribute 1 at levels 0 and 1 (ext_data: the property it adds);
-- one roll result; the cultivation value each practice costs (vip restriction type 4, by practice count); the item that adds the value
CREATE TABLE IF NOT EXISTS tab_button_info (id INT AUTO_INCREMENT PRIMARY KEY, show_level SMALLINT, open_level SMALLINT);
CREATE TABLE IF NOT EXISTS game_upgrade_attr_info (id INT AUTO_INCREMENT PRIMARY KEY, type INT, level INT, lv_exp INT, ext_data TEXT);
INSERT INTO game_upgrade_attr_info (type, level, lv_exp, ext_data) VALUES (1, 0, 100, '{"param":{"key":1,"value":0}}');
INSERT INTO game_upgrade_attr_info (type, level, lv_exp, ext_data) VALUES (1, 1, 200, '{"param":{"key":1,"value":20}}');
CREATE TABLE IF NOT EXISTS tab_upgrade_attr_random (id INT AUTO_INCREMENT PRIMARY KEY, result TEXT, score INT);
INSERT INTO tab_upgrade_attr_random (result, score) VALUES ('[1,1,1]', 100);
CREATE TABLE IF NOT EXISTS game_vip_restriction (id INT AUTO_INCREMENT PRIMARY KEY, type INT, vip_level INT, count INT);
ALTER TABLE game_vip_restriction ADD COLUMN IF NOT EXISTS cost TEXT;
ALTER TABLE game_vip_restriction ADD COLUMN IF NOT EXISTS ext_data TEXT;
INSERT INTO game_vip_restriction (type, vip_level, count, cost, ext_data) VALUES (4, 0, 1, '[1,50]', '{"costList":{"1":50}}');
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (22, 'Cultivation Value', 1, 22, 0, -1);
-- overflow exp exchange (playeritem.*): the game's top level, the exp each exchange costs by exchange count, and the item it gives (gold)
CREATE TABLE IF NOT EXISTS tab_overflow_exp_exchange (id INT AUTO_INCREMENT PRIMARY KEY, times INT, cost_exp INT, gain_num INT);
INSERT INTO tab_overflow_exp_exchange (times, cost_exp, gain_num) VALUES (1, 100, 10);
INSERT INTO tab_overflow_exp_exchange (times, cost_exp, gain_num) VALUES (2, 200, 20);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('overflowExpExchangeGainItemId', '2', 0);
-- mining (mining.GetMining): the ore a player is given when mining first opens
-- arena store (room.RefreshArenaStore): eight goods (cost and item per sex, draw weight) and the first refresh's price (vip restriction type 3)
CREATE TABLE IF NOT EXISTS tab_arena_store (id INT AUTO_INCREMENT PRIMARY KEY, cost TEXT, store_boy TEXT, store_girl TEXT, rate INT);
INSERT INTO tab_arena_store (cost, store_boy, store_girl, rate) VALUES ('[2,10]', '[2,1]', '[2,1]', 10);
INSERT INTO tab_arena_store (cost, store_boy, store_girl, rate) VALUES ('[2,20]', '[2,2]', '[2,2]', 10);
INSERT INTO tab_arena_store (cost, store_boy, store_girl, rate) VALUES ('[2,30]', '[2,3]', '[2,3]', 10);
INSERT INTO tab_arena_store (cost, store_boy, store_girl, rate) VALUES ('[2,40]', '[2,4]', '[2,4]', 10);
INSERT INTO tab_arena_store (cost, store_boy, store_girl, rate) VALUES ('[2,50]', '[2,5]', '[2,5]', 10);
INSERT INTO tab_arena_store (cost, store_boy, store_girl, rate) VALUES ('[2,60]', '[2,6]', '[2,6]', 10);
INSERT INTO tab_arena_store (cost, store_boy, store_girl, rate) VALUES ('[2,70]', '[2,7]', '[2,7]', 10);
INSERT INTO tab_arena_store (cost, store_boy, store_girl, rate) VALUES ('[2,80]', '[2,8]', '[2,8]', 10);
INSERT INTO game_vip_restriction (type, vip_level, count, cost) VALUES (3, 0, 1, '[2,100]');
-- pets (pet.*): pets open at level 1 (button 44; pet fetters, button 150); the pet store's daily refreshes by vip level (JSON)
INSERT INTO tab_button_info (id, show_level, open_level) VALUES (44, 1, 1);
INSERT INTO tab_button_info (id, show_level, open_level) VALUES (150, 1, 1);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('petStoreRefreshTimes', '{"0":3}', 0);
-- the pet store: its daily refresh time, a paid refresh's cost, the goods it shows, and one of them (100 gold for 5 gold, levels 1-99)
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('petStoreRefreshDate', '00:00', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('petStoreRefreshCost', '[2,10]', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('petStoreRefreshItemNum', '6', 0);
CREATE TABLE IF NOT EXISTS tab_pet_market_item (id INT AUTO_INCREMENT PRIMARY KEY, store_boy VARCHAR(255), store_girl VARCHAR(255), level INT, leveover INT, item_name TEXT, rate INT, cost VARCHAR(255));
INSERT INTO tab_pet_market_item (store_boy, store_girl, level, leveover, item_name, rate, cost) VALUES ('[2,5]', '[2,5]', 1, 99, 'Gold', 10, '[2,100]');
-- a pet (item main type 10, not a cub) with 50 gift, its upgrade exp and attack (property 1) growth
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS icon TEXT;
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS animation_index_code TEXT;
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, icon, animation_index_code) VALUES (10001, 'Fox Pet', 10, 1, 0, 0, 'fox', 'fox');
CREATE TABLE IF NOT EXISTS tab_pet (id INT AUTO_INCREMENT PRIMARY KEY, item_id INT, gift TEXT, gift_result INT, random_inborn_skill INT, exp INT, property TEXT, skin_group INT);
INSERT INTO tab_pet (item_id, gift, gift_result, random_inborn_skill, exp, property, skin_group) VALUES (10001, '', 50, 0, 10, '[1,100]', 0);
-- the pet's first advance: it takes another of the same pet and 100 gold, and adds 10% to its properties
CREATE TABLE IF NOT EXISTS tab_pet_advanced (id INT AUTO_INCREMENT PRIMARY KEY, item_id INT, evo_name TEXT, level INT, evo_icon TEXT, animation TEXT, need_level INT, property_rate SMALLINT, cost TEXT, total_pet INT, evo_stage INT);
INSERT INTO tab_pet_advanced (item_id, evo_name, level, evo_icon, animation, need_level, property_rate, cost, total_pet, evo_stage) VALUES (10001, 'Fox Pet+', 1, 'fox', 'fox', 1, 10, '[10001,1&2,100]', 1, 1);
-- NPC search (neighbor.SearchNpcNearBy): searching again within the interval costs diamonds
-- == rooms and battles (issue 20) ==
-- the battle maps the room server picks a battle's map from (the world sends their ids to the room server at its login;
-- map id 1 is never sent)
CREATE TABLE IF NOT EXISTS tab_battle_map (id INT AUTO_INCREMENT PRIMARY KEY, channel SMALLINT);
INSERT INTO tab_battle_map (id, channel) VALUES (2, 1);
INSERT INTO tab_battle_map (id, channel) VALUES (3, 1);
-- the highest player level (the room server asks for robots up to it)
-- button 98: the level channel 2 (fun matches) opens at
CREATE TABLE IF NOT EXISTS tab_button_info (id INT AUTO_INCREMENT PRIMARY KEY, show_level SMALLINT, open_level SMALLINT);
INSERT INTO tab_button_info (id, show_level, open_level) VALUES (98, 1, 1);
-- the items a battle's end gives (experience, gold, sports coins)
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (11, 'Sports Coin', 2, 0, 0, -1);
-- the experience of levels 2 and 3 (a battle's end gives experience)
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (2, 200, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (3, 300, 0, 0);
-- the first rank-match level (every player starts at it; rooms read its lose-time limit): 3 losses in a row mark a loser
CREATE TABLE IF NOT EXISTS tab_trio_rank_match_config (id INT AUTO_INCREMENT PRIMARY KEY, level3 INT, lose_time INT);
INSERT INTO tab_trio_rank_match_config (level3, lose_time) VALUES (1, 3);
-- a boss-map (team map) room's map: map number 1, open from level 1, no premise, unlimited tries, no vigor, one monster
-- (monster 1 at 300,200; the battle servers get the maps and monsters from the world), 10 minutes to finish, 100 gold
-- for its end, and the three cards drawn at its end from draw 201 (10, 20 or 30 gold)
CREATE TABLE IF NOT EXISTS tab_monster (id INT AUTO_INCREMENT PRIMARY KEY, hp INT, level INT, attack INT, name TEXT);
CREATE TABLE IF NOT EXISTS tab_team_map (id INT AUTO_INCREMENT PRIMARY KEY, map_num INT, difficulty INT, map_name VARCHAR(32), map_level INT, pre_map_id INT, challenge_num INT, pass_consume INT, play_consume INT, monster TEXT, complete_time INT, fixed_reward TEXT, draw_id TEXT);
INSERT INTO tab_team_map (id, map_num, difficulty, map_name, map_level, pre_map_id, challenge_num, pass_consume, play_consume, monster, complete_time, fixed_reward, draw_id) VALUES (101, 1, 1, 'Forest', 1, 0, -1, 0, 0, '[1,300,200]', 10, '[2,100]', '[201,201,201]');
-- its difficulties 2 and 3 (a player's stars on map number 1 choose the difficulty the room offers next)
INSERT INTO tab_team_map (id, map_num, difficulty, map_name, map_level, pre_map_id, challenge_num, pass_consume, play_consume, monster, complete_time, fixed_reward, draw_id) VALUES (102, 1, 2, 'Forest', 1, 0, -1, 0, 0, '[1,300,200]', 10, '[2,100]', '[201,201,201]');
INSERT INTO tab_team_map (id, map_num, difficulty, map_name, map_level, pre_map_id, challenge_num, pass_consume, play_consume, monster, complete_time, fixed_reward, draw_id) VALUES (103, 1, 3, 'Forest', 1, 0, -1, 0, 0, '[1,300,200]', 10, '[2,100]', '[201,201,201]');
CREATE TABLE IF NOT EXISTS tab_battle_reward (id INT AUTO_INCREMENT PRIMARY KEY, reward_id INT, type INT, reward_boy TEXT, reward_girl TEXT, rate INT);
INSERT INTO tab_battle_reward (reward_id, type, reward_boy, reward_girl, rate) VALUES (201, 2, '[2,10]', '[2,10]', 100);
INSERT INTO tab_battle_reward (reward_id, type, reward_boy, reward_girl, rate) VALUES (201, 3, '[2,20]', '[2,20]', 100);
INSERT INTO tab_battle_reward (reward_id, type, reward_boy, reward_girl, rate) VALUES (201, 4, '[2,30]', '[2,30]', 100);
-- the team-map stars a boss-map room's end gives (as item 20 gives a single map's)
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (21, 'Team Map Star', 1, 9, 0, -1);

-- == team world boss rooms (issue 20) ==
-- the team world boss: monster 3 (its HP and attack; the world scales the HP by hpRatio)
INSERT INTO tab_monster (id, hp, level, attack, name) VALUES (3, 20000, 1, 50, 'Giant');
-- team world boss map 1: monster 3 at 500,300, 100 hurt a player must deal, 10 fighting spirit each, the gold each of the
-- three stages' mails gives and the kill reward
CREATE TABLE IF NOT EXISTS tab_team_world_boss_map (id INT AUTO_INCREMENT PRIMARY KEY, difficulty INT, monster TEXT, min_hurt INT, money INT, money2 INT, fixed_reward1 TEXT, fixed_reward2 TEXT, fixed_reward3 TEXT, kill_reward TEXT);
INSERT INTO tab_team_world_boss_map (id, difficulty, monster, min_hurt, money, money2, fixed_reward1, fixed_reward2, fixed_reward3, kill_reward) VALUES (1, 1, '[3,500,300]', 100, 10, 10, '[2,100]', '[2,200]', '[2,300]', '[2,500]');
-- the team world boss's day: open 00:00-23:59, stage rewards at 30/60/90 % of its HP taken, 3 free fights, gold as the
-- settlement's reward item, HP ratio 100 %, at most 30 rounds a fight
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('teamWorldBossConfig', '{"startTime":"00:00","endTime":"23:59","stage1":30,"stage2":60,"stage3":90,"freeNum":3,"rewardItemId":2,"hpRatio":100,"maxRound":30}', 0);

-- == robots' random names (issue 20) ==
-- more name parts, so the world's start-up robots (five, each a random prefix + suffix) find free names: prefixes of boys
-- (type 1) and girls (type 2), suffixes of boys (type 3) and girls (type 4)
INSERT INTO tab_randomname (name, type) VALUES ('Bold', 1);
INSERT INTO tab_randomname (name, type) VALUES ('Iron', 1);
INSERT INTO tab_randomname (name, type) VALUES ('Storm', 1);
INSERT INTO tab_randomname (name, type) VALUES ('Fair', 2);
INSERT INTO tab_randomname (name, type) VALUES ('Sweet', 2);
INSERT INTO tab_randomname (name, type) VALUES ('Bright', 2);
INSERT INTO tab_randomname (name, type) VALUES ('Bear', 3);
INSERT INTO tab_randomname (name, type) VALUES ('Lion', 3);
INSERT INTO tab_randomname (name, type) VALUES ('Tiger', 3);
INSERT INTO tab_randomname (name, type) VALUES ('Eagle', 3);
INSERT INTO tab_randomname (name, type) VALUES ('Daisy', 4);
INSERT INTO tab_randomname (name, type) VALUES ('Ivy', 4);
INSERT INTO tab_randomname (name, type) VALUES ('Pearl', 4);
INSERT INTO tab_randomname (name, type) VALUES ('Violet', 4);
