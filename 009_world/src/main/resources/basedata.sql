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
-- a second task for a new guild (type 2): donate 10 contribution (guild.GuildDonate 1 gives 10); it pays 100 guild fund (item 21, main type 1, sub type 21)
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (21, 'Guild Fund', 1, 21, 0, -1);
INSERT INTO tab_guild_task_obj (guild_level, type, script, member_reward, name, guild_reward) VALUES (0, 2, 'ghljgx=10', '[2,10]', 'Donations', '[21,100]');
