-- world server: the minimal base data the account jobs need in a new database (one statement a line).
-- Load it once before the first start: mariadb -h 127.0.0.1 -u root < 009_world/src/main/resources/basedata.sql
-- (the server adds the other columns and tables itself).
CREATE DATABASE IF NOT EXISTS empire;
USE empire;
CREATE TABLE IF NOT EXISTS tab_operation_param (id INT AUTO_INCREMENT PRIMARY KEY, name TEXT, value TEXT, is_push TINYINT(1));
CREATE TABLE IF NOT EXISTS tab_player_upgrade (id INT AUTO_INCREMENT PRIMARY KEY, level INT, exp INT, level_up INT, vigor INT);
CREATE TABLE IF NOT EXISTS tab_randomname (id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(8), type SMALLINT);
-- items (tab_item): sex 0 a boy's, 1 a girl's, 2 for either (rewards and costs keep an item of another sex than the player's only when 2)
CREATE TABLE IF NOT EXISTS tab_item (id INT AUTO_INCREMENT PRIMARY KEY, name TEXT, main_type TINYINT, sub_type TINYINT, use_type TINYINT, stack SMALLINT, sex TINYINT);
-- the property types a player has (the fighting power formula reads each of them)
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('playerProperty', '1,2,3,4,5,7,9,10,11,12,13,15,16,17,18,19,20,21,22,24,25,26,27,28', 0);
-- experience to reach level 2, and the most vigor a player of the level gets back by time (120; every level row has it)
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (1, 100, 0, 120);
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
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (1001, 'Wooden Sword', 4, 0, 0, 0, 2);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('defaultWeaponId', '1001', 0);
-- the bag's number of slots (an item that does not fit is mailed instead)
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('gridNum', '100', 0);
-- the dress suits a player starts with (the first one takes what the player wears), the most a player can have,
-- and what each one past the first costs (gold)
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('dressSuitConfig', '{"defaultNum":1,"maxNum":3,"cost":["[2,100]","[2,200]"]}', 0);

-- == requests joined to the services that serve them, first part ==
-- gold (2), the currency the rows below charge
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (2, 'Gold', 1, 1, 0, -1, 2);
-- runes (rune.*): a rune (main type 18; sub type 1 fits grids of type 1; selling one gives 10 gold)
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS recycleMess TEXT;
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, recycleMess, sex) VALUES (18001, 'Fire Rune', 18, 1, 0, -1, '[2,10]', 2);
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
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (1, 'Diamond', 1, 0, 0, -1, 2);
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
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (7, 'Contribution', 1, 6, 0, -1, 2);
INSERT INTO tab_guild_donate (id, cost, reward) VALUES (1, '[2,100]', '[7,10]');
CREATE TABLE IF NOT EXISTS game_guild_totem (id INT AUTO_INCREMENT PRIMARY KEY, level INT, cost TEXT, ext_data TEXT);
ALTER TABLE game_guild_totem ADD COLUMN IF NOT EXISTS level INT;
INSERT INTO game_guild_totem (level, cost, ext_data) VALUES (0, '[2,50]', '{"propertyList":[{"key":1,"value":10}]}');
-- the hero tower (map.GetHeroTowerData, ChangeHeroTowerEnemy, ReceiveHeroTowerReward): button 3 opens it from level 1;
-- floors 1-10 (num; the code reads a floor's buff row by id, ids 1-10 in floor order), no enemy buff, 100 gold a floor;
-- the first enemy change on a floor costs 10 gold from VIP 0 (vip restriction type 27, by the floor's change count); the second 20 gold
-- from VIP 0, the third 30 gold from VIP 1, the fourth 40 gold from VIP 2 (above the highest VIP level, 1, so the fourth is refused and no
-- floor gets a fifth)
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
INSERT INTO game_vip_restriction (type, vip_level, count, cost, ext_data) VALUES (27, 0, 2, '[2,20]', '{"costList":{"2":20}}');
INSERT INTO game_vip_restriction (type, vip_level, count, cost, ext_data) VALUES (27, 1, 3, '[2,30]', '{"costList":{"2":30}}');
INSERT INTO game_vip_restriction (type, vip_level, count, cost, ext_data) VALUES (27, 2, 4, '[2,40]', '{"costList":{"2":40}}');
-- the daily maps (map.ResetDailyMap, GetDailyMap): map 1 in section 1, open every day from level 1 (monster: its monster list); a section is reset
-- up to 2 times a day from VIP 0, each for 50 gold (vip restriction type 21)
CREATE TABLE IF NOT EXISTS tab_daily_map (id INT AUTO_INCREMENT PRIMARY KEY, section INT, open_day TEXT, open_level INT, monster TEXT);
INSERT INTO tab_daily_map (section, open_day, open_level, monster) VALUES (1, '[1,2,3,4,5,6,7]', 1, '[1]');
INSERT INTO game_vip_restriction (type, vip_level, count, cost, ext_data) VALUES (21, 0, 2, '[2,50]', '{"costList":{"2":50}}');
-- == world jobs, rank, trio, zone, mining, neighbor, invite ==
-- zone (zone.GetZoneInfo, zone.RollDice): button 117 opens it from level 1; the dice (item 60, a bag item) and gold (item 2) an event gives;
-- chapter 1 from level 1 (no extra boxes); its 24 events, each placed at random (good 1, gezi -1): 16 give 100 gold (room 2), 8 give one die (room 4, '[min,max]');
-- the dice a player holds at most by VIP level ('[vip,limit&...]'), the weight of each point ('[point,weight&...]'), a free die every 30 minutes
CREATE TABLE IF NOT EXISTS tab_button_info (id INT AUTO_INCREMENT PRIMARY KEY, show_level SMALLINT, open_level SMALLINT);
INSERT INTO tab_button_info (id, show_level, open_level) VALUES (117, 1, 1);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (60, 'Dice', 2, 3, 0, -1, 2);
CREATE TABLE IF NOT EXISTS tab_forbidden_chapter (id INT AUTO_INCREMENT PRIMARY KEY, level INT, property TEXT);
INSERT INTO tab_forbidden_chapter (id, level, property) VALUES (1, 1, '');
CREATE TABLE IF NOT EXISTS tab_forbidden_cell (id INT AUTO_INCREMENT PRIMARY KEY, section INT, room TINYINT, roomis TEXT, good TINYINT, gezi INT);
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
INSERT INTO tab_forbidden_cell (section, room, roomis, good, gezi) VALUES (1, 2, '[2,100]', 1, -1);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('forbiddenDiceLimit', '[0,10&1,10&2,10&3,10&4,10&5,10&6,10&7,10&8,10&9,10&10,10&11,10&12,10&13,10&14,10&15,10]', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('diceAppearWeight', '[1,1&2,1&3,1&4,1&5,1&6,1]', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('diceAutoAdd', '30', 0);
-- mining (mining.BuyTool, StartMining, StopMining): the ore a player is given when mining first opens pays for tools;
-- tool 1 costs 100 ore ('[item,count]') and mines 60 minutes, one find a minute (efficiency), 10 proficiency a find;
-- the proficiency each mining level takes (a player starts at level 1); what a mine finds: treasure 5201 at mining levels 0-99
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (5101, 'Ore', 2, 0, 0, -1, 2);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('oreItem', '5101', 0);
CREATE TABLE IF NOT EXISTS tab_tool (id INT AUTO_INCREMENT PRIMARY KEY, tool_name TEXT, buy_price TEXT, time INT, efficiency INT, additional_pro_level INT, add_proficiency INT);
INSERT INTO tab_tool (id, tool_name, buy_price, time, efficiency, additional_pro_level, add_proficiency) VALUES (1, 'Iron Pick', '[5101,100]', 60, 1, 0, 10);
CREATE TABLE IF NOT EXISTS tab_tool_proficiency (id INT AUTO_INCREMENT PRIMARY KEY, proficiency INT, level INT);
INSERT INTO tab_tool_proficiency (proficiency, level) VALUES (100, 2);
INSERT INTO tab_tool_proficiency (proficiency, level) VALUES (200, 3);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (5201, 'Crystal', 17, 0, 0, 99, 2);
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
-- the NPC a search finds (neighbor.SearchNpcNearBy, ClickNpc): shown at every search (rate 10000 of 10000, any date and time: 0),
-- there at once (type 0, no location), its head that of player id 0 (none); clicking it gives 10 gold, and mails nothing (srtext, srtitle 0)
CREATE TABLE IF NOT EXISTS tab_npc (id INT AUTO_INCREMENT PRIMARY KEY, icon TEXT, reward TEXT, rate INT, type INT, location TEXT, remark TEXT, sbtext TEXT, srtext TEXT, srtitle TEXT, activation_date TEXT, activation_time TEXT);
INSERT INTO tab_npc (icon, reward, rate, type, location, remark, sbtext, srtext, srtitle, activation_date, activation_time) VALUES ('0', '[2,10]', 10000, 0, '', 'Traveller', 'He has gold for you', '0', '0', '0', '0');
-- invite (invite.InviteWriteCode, GetInviteRewards): task 1, entering another player's code ('txyqm', 1 time), gives 100 gold ('[item,count]')
CREATE TABLE IF NOT EXISTS tab_invite_reward (id INT AUTO_INCREMENT PRIMARY KEY, conditions TEXT, `desc` TEXT, reward TEXT);
INSERT INTO tab_invite_reward (id, conditions, `desc`, reward) VALUES (1, 'txyqm=1', 'Enter an invite code', '[2,100]');

-- == world faults ==
-- an item the trading house takes (transaction.Sales: can_sale 1); it sells from the mining treasure bag, so the item
-- is a treasure (main type 17, a tab_treasure row with the item's id)
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS can_sale TINYINT;
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, can_sale, sex) VALUES (17001, 'Jade', 17, 0, 0, 99, 1, 2);
CREATE TABLE IF NOT EXISTS tab_treasure (id INT AUTO_INCREMENT PRIMARY KEY);
INSERT INTO tab_treasure (id) VALUES (17001);
-- lucky box (luckybox.*): each turn's price by turn count (vip restriction type 12): the first free, then 10 diamonds;
-- the cards of the first turn (item, count, weight): 100 gold
CREATE TABLE IF NOT EXISTS game_vip_restriction (id INT AUTO_INCREMENT PRIMARY KEY, cost TEXT, count INT, vip_level INT, result TEXT, type INT);
INSERT INTO game_vip_restriction (cost, count, vip_level, type) VALUES ('[1,0]', 1, 0, 12);
INSERT INTO game_vip_restriction (cost, count, vip_level, type) VALUES ('[1,10]', 2, 0, 12);
CREATE TABLE IF NOT EXISTS tab_luckybox_reward (id INT AUTO_INCREMENT PRIMARY KEY, store_boy TEXT);
INSERT INTO tab_luckybox_reward (id, store_boy) VALUES (1, '[2,100,100]');
-- the second (paid) turn's cards: 100 experience (a card turned that day is not drawn again, so not gold)
INSERT INTO tab_luckybox_reward (id, store_boy) VALUES (2, '[3,100,100]');
-- mentoring (mentoring.*): a player from level 35 is a master (level 35's experience row); a master's first morality level takes up to 3 pupils
-- and mails him 100 gold
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('shiFuLevel', '35', 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (35, 3500, 0, 120);
CREATE TABLE IF NOT EXISTS tab_morality (id INT AUTO_INCREMENT PRIMARY KEY, level INT, max_pupil INT, reward TEXT);
ALTER TABLE tab_morality ADD COLUMN IF NOT EXISTS level INT;
INSERT INTO tab_morality (level, max_pupil, reward) VALUES (1, 3, '[2,100]');
-- guild war tasks (guildwar.*): one chain of one task, take part once (type 1) for 100 gold (ext_data: the reward list)
CREATE TABLE IF NOT EXISTS game_guild_war_task (id INT AUTO_INCREMENT PRIMARY KEY, before_id INT, type INT, num INT, after_id INT, ext_data TEXT);
INSERT INTO game_guild_war_task (before_id, type, num, after_id, ext_data) VALUES (-1, 1, 1, -1, '{"list":[{"key":2,"value":100}]}');

-- == guild tasks ==
-- a second task for a new guild (type 2): donate 10 contribution (guild.GuildDonate 1 gives 10); it pays 100 guild fund (item 23, main type 1, sub type 21; item 21 is the team-map star)
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (23, 'Guild Fund', 1, 21, 0, -1, 2);
INSERT INTO tab_guild_task_obj (guild_level, type, script, member_reward, name, guild_reward) VALUES (0, 2, 'ghljgx=10', '[2,10]', 'Donations', '[23,100]');
-- == world jobs, social and maps ==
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
-- double cultivation's close (upgrade.ShuangXiuAction 1): the minutes before a new pair, for the one who closes and for the partner
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('chengfa', '60,30', 0);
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
-- the stars a single map win earns are given as item 20, the single star soul value (main type 1, sub type 19)
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (20, 'Single Map Star', 1, 19, 0, -1, 2);
CREATE TABLE IF NOT EXISTS tab_single_map (id INT AUTO_INCREMENT PRIMARY KEY, monster TEXT, map_type INT, section INT, idgroup INT, level INT, map_num INT, parent_id INT, pass_hp INT, pass_round INT, pass_consume INT, play_consume INT, pass_times INT, fixed_reward TEXT, dwar_boy TEXT, dwar_girl TEXT, dwar_boy_1 TEXT, dwar_girl_1 TEXT, max_dwar INT, dwar_boss TEXT);
INSERT INTO tab_single_map (id, monster, map_type, section, idgroup, level, map_num, parent_id, pass_hp, pass_round, pass_consume, play_consume, pass_times, fixed_reward, dwar_boy, dwar_girl, dwar_boy_1, dwar_girl_1, max_dwar, dwar_boss) VALUES (1, '[1,100,200]', 1, 1, 1, 1, 1, 0, -1, -1, 0, 0, -1, '[2,10]', '[2,10,10000]', '[2,10,10000]', '[2,10,10000]', '[2,10,10000]', 1, '');
-- a win's battle record is checked (the checked mode; with false every win fails)
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('isMapVerify', 'true', 0);
-- the single map's section (map.GetSectionReward): section 1 of map type 1 gives 10, 20 and 30 gold at 1, 2 and 3 stars won in its maps
-- (conditionN: the stars; rewardN: [item,count])
CREATE TABLE IF NOT EXISTS tab_section (id INT AUTO_INCREMENT PRIMARY KEY, section_id INT, map_type INT, condition1 INT, reward1 TEXT, condition2 INT, reward2 TEXT, condition3 INT, reward3 TEXT);
INSERT INTO tab_section (section_id, map_type, condition1, reward1, condition2, reward2, condition3, reward3) VALUES (1, 1, 1, '[2,10]', 2, '[2,20]', 3, '[2,30]');
-- mentoring: a player from level 35 is a master; a master's first morality level takes up to 3 pupils and mails him 100 gold
-- (experience item 3, vigor 6 that level 13 gives, and the levels up to 35, as the player and items section gives them)
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (3, 'Experience', 1, 2, 0, -1, 2);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (6, 'Vigor', 1, 5, 0, -1, 2);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (2, 200, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (3, 300, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (4, 400, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (5, 500, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (6, 600, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (7, 700, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (8, 800, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (9, 900, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (10, 1000, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (11, 1100, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (12, 1200, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (13, 1300, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (14, 1400, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (15, 1500, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (16, 1600, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (17, 1700, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (18, 1800, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (19, 1900, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (20, 2000, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (21, 2100, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (22, 2200, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (23, 2300, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (24, 2400, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (25, 2500, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (26, 2600, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (27, 2700, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (28, 2800, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (29, 2900, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (30, 3000, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (31, 3100, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (32, 3200, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (33, 3300, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (34, 3400, 0, 120);
CREATE TABLE IF NOT EXISTS tab_morality (id INT AUTO_INCREMENT PRIMARY KEY, level INT, max_pupil INT, reward TEXT);
ALTER TABLE tab_morality ADD COLUMN IF NOT EXISTS level INT;
-- marriage (wedding.*): a love letter of marriage type 1 costs 100 gold, its ring 200 gold (taken when the answer is yes);
-- any friend may be asked (friendship 0); the wedding's hour (time index 1)
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('wedEngagedItem', '[2,100]', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('wedMarryItem', '[2,200]', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('marryFriendNum', '0', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('wedTime', '1#20:00:00-20:59:59', 0);
-- the wedding hall: up to 10 guests; a wedding card (type 1) costs 10 gold a guest and pays 30 gold back when its guest comes (a third
-- to the guest, the rest to the sender); a candy (index 1) costs 10 gold and holds 10 vigor
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('wedHallPlayerLimit', '10', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('wedCardItem', '[2,10]', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('wedCardItemGold', '[1,30]', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('wedCandyPrice', '[2,10]', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('wedCandyVigor', '[1,10]', 0);
-- the dating service: a notice (at most 50 characters) costs 10 gold and stands 7 days; 10 shown, 5 recommended for 10 gold
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('datingServiceConfig', '{"num":10,"len":50,"cost":"[2,10]","lastDay":7,"recommendCost":"[2,10]","unmarry":1,"online":0,"photo":0,"recommend":5}', 0);
-- space: a flower (id 1) costs 10 gold and gives its receiver 10 popularity
CREATE TABLE IF NOT EXISTS tab_flowers (id INT AUTO_INCREMENT PRIMARY KEY, popularity INT, consume TEXT, profit TEXT);
INSERT INTO tab_flowers (id, popularity, consume, profit) VALUES (1, 10, '[2,10]', '');
-- guild war tasks: one chain of one task, take part once, for 100 gold (as the world faults section gives it)
CREATE TABLE IF NOT EXISTS game_guild_war_task (id INT AUTO_INCREMENT PRIMARY KEY, before_id INT, type INT, num INT, after_id INT, ext_data TEXT);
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
-- == requests joined to the services that serve them, second part ==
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
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (22, 'Cultivation Value', 1, 22, 0, -1, 2);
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
-- == heroes, pets and the economy ==
CREATE TABLE IF NOT EXISTS game_vip_restriction (id INT AUTO_INCREMENT PRIMARY KEY, type INT, vip_level INT, count INT, cost TEXT, ext_data TEXT);
ALTER TABLE game_vip_restriction ADD COLUMN IF NOT EXISTS cost TEXT;
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS quality TINYINT;
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS sex TINYINT;
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS can_sale TINYINT;
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS icon TEXT;
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS animation_index_code TEXT;
-- currencies: diamonds (1), gold (2) and the ticket diamonds (70); isUseTicket 1 makes item 1 the shops' currency
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (70, 'Ticket Diamond', 1, 3, 0, -1, 2);
-- cards: card coins (26, an open card set gives them), a card (main type 8), a card set (main type 16)
CREATE TABLE IF NOT EXISTS tab_card_shop (id INT AUTO_INCREMENT PRIMARY KEY, price TEXT, item TEXT, rate INT, random_rebate INT);
CREATE TABLE IF NOT EXISTS game_card_property (id INT AUTO_INCREMENT PRIMARY KEY, item_id INT, level INT, cost TEXT, ext_data TEXT);
CREATE TABLE IF NOT EXISTS tab_card_set (id INT AUTO_INCREMENT PRIMARY KEY, item_id INT, copy INT, coin_range TEXT, cd_time INT, rule TEXT, times TEXT);
CREATE TABLE IF NOT EXISTS tab_card_treasury (id INT AUTO_INCREMENT PRIMARY KEY, reward_id INT, copy INT, item_id INT, count INT, rate INT);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, quality, sex) VALUES (26, 'Card Coin', 1, 4, 0, -1, 1, 2);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, quality, sex) VALUES (8001, 'Fire Card', 8, 0, 0, -1, 1, 2);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, quality, sex) VALUES (8002, 'Ice Card', 8, 0, 0, -1, 2, 2);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, quality, sex) VALUES (16001, 'Card Set', 16, 0, 0, -1, 1, 2);
-- the card shop: two offers paid in gold at full price (rebate 10 = 10/10), the shop shows 2 of them
INSERT INTO tab_card_shop (price, item, rate, random_rebate) VALUES ('[2,100]', '[8001,1]', 10, 10);
INSERT INTO tab_card_shop (price, item, rate, random_rebate) VALUES ('[2,200]', '[8002,1]', 10, 10);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('cardShopNum', '2', 0);
-- a manual card shop refresh: the first costs 10 diamonds (vip restriction type 2, count 1, any vip level)
INSERT INTO game_vip_restriction (cost, count, vip_level, type) VALUES ('[1,10]', 1, 0, 2);
-- card upgrades: the fire card's level 1 (costs 50 gold to raise) and level 2; their properties
INSERT INTO game_card_property (item_id, level, cost, ext_data) VALUES (8001, 1, '[2,50]', '{"propertyMap":{"1":10}}');
INSERT INTO game_card_property (item_id, level, cost, ext_data) VALUES (8001, 2, '[2,100]', '{"propertyMap":{"1":20}}');
-- the card set: no cool down, 1 to 5 card coins, one draw (weight 1) from treasury 1, which holds the fire card
INSERT INTO tab_card_set (item_id, copy, coin_range, cd_time, rule, times) VALUES (16001, 0, '[1,5]', 0, '1', '[1,1]');
INSERT INTO tab_card_treasury (reward_id, copy, item_id, count, rate) VALUES (1, 0, 8001, 1, 10);
-- a card set with a 10 minute cool down after it is opened (card.SpeedUp pays 2 diamonds a minute left, opencardsetprice's default)
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, quality, sex) VALUES (16002, 'Timed Card Set', 16, 0, 0, -1, 1, 2);
INSERT INTO tab_card_set (item_id, copy, coin_range, cd_time, rule, times) VALUES (16002, 0, '[1,5]', 600, '1', '[1,1]');
-- mall: a potion (a plain item for either sex, 2, kept in one bag entry) sold for diamonds, 1 for 10 or 5 for 45, hot, on sale, no time limit, no buy limit
CREATE TABLE IF NOT EXISTS tab_mall (id INT AUTO_INCREMENT PRIMARY KEY, item_id1 INT, item_name1 TEXT, item_id2 INT, item_name2 TEXT, isVip TINYINT(1), main_type TEXT, price TEXT, isHot TINYINT(1), isNew TINYINT(1), discount SMALLINT, money_id INT, money_id2 INT, limit_type TINYINT, limit_num VARCHAR(200), isOnSale TINYINT(1), transaction INT, ad TEXT, newad TEXT, suit TINYINT, time TEXT);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, quality, sex) VALUES (5001, 'Potion', 2, 9, 0, -1, 1, 2);
INSERT INTO tab_mall (item_id1, item_name1, item_id2, item_name2, main_type, price, isHot, isNew, isVip, discount, money_id, money_id2, limit_type, limit_num, isOnSale, ad, newad, time) VALUES (5001, 'Potion', 5001, 'Potion', '[1,1]', '[1,10&5,45]', 1, 0, 0, 10000, 1, 1, 0, '[0,0]', 1, '', '', '-1');
-- the adventure store: it offers 8 of its rows a day; each gives a potion for 10 gold
CREATE TABLE IF NOT EXISTS tab_adventure_store (id INT AUTO_INCREMENT PRIMARY KEY, store_boy TEXT, store_girl TEXT, cost TEXT, rate INT);
INSERT INTO tab_adventure_store (store_boy, store_girl, cost, rate) VALUES ('[5001,1]', '[5001,1]', '[2,10]', 10);
INSERT INTO tab_adventure_store (store_boy, store_girl, cost, rate) VALUES ('[5001,1]', '[5001,1]', '[2,10]', 10);
INSERT INTO tab_adventure_store (store_boy, store_girl, cost, rate) VALUES ('[5001,1]', '[5001,1]', '[2,10]', 10);
INSERT INTO tab_adventure_store (store_boy, store_girl, cost, rate) VALUES ('[5001,1]', '[5001,1]', '[2,10]', 10);
INSERT INTO tab_adventure_store (store_boy, store_girl, cost, rate) VALUES ('[5001,1]', '[5001,1]', '[2,10]', 10);
INSERT INTO tab_adventure_store (store_boy, store_girl, cost, rate) VALUES ('[5001,1]', '[5001,1]', '[2,10]', 10);
INSERT INTO tab_adventure_store (store_boy, store_girl, cost, rate) VALUES ('[5001,1]', '[5001,1]', '[2,10]', 10);
INSERT INTO tab_adventure_store (store_boy, store_girl, cost, rate) VALUES ('[5001,1]', '[5001,1]', '[2,10]', 10);
-- the mall's daily promotions: none a day (the rebate range, in hundredths, is still read)
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('dayPromotionNum', '0', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('dayPromotionRebate', '[8000,9000]', 0);
-- trading house: a mining treasure (main type 17) the trading house takes (can_sale 1); its tab_treasure row (the item's id)
-- prices it at 100 diamonds each (sell_price: the first entry is the price); the seller gets 90%
CREATE TABLE IF NOT EXISTS tab_treasure (id INT AUTO_INCREMENT PRIMARY KEY);
ALTER TABLE tab_treasure ADD COLUMN IF NOT EXISTS sell_price TEXT;
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, quality, can_sale, sex) VALUES (17002, 'Amber', 17, 0, 0, -1, 1, 1, 2);
INSERT INTO tab_treasure (id, sell_price) VALUES (17002, '[1,100]');
-- buttons (features) the jobs below check by id, open from level 1 (999 = closed): 64 pray, 44 pets, 88 the pet store, 150 pet fetters
CREATE TABLE IF NOT EXISTS tab_button_info (id INT AUTO_INCREMENT PRIMARY KEY, show_level SMALLINT, open_level SMALLINT);
INSERT INTO tab_button_info (id, show_level, open_level) VALUES (64, 1, 1);
INSERT INTO tab_button_info (id, show_level, open_level) VALUES (88, 1, 1);
-- pray: a new player prays with button 0 (10 gold a pray), which gives pray 1 (a level 1 star); the room holds 10, the bag 10;
-- fast pray from vip level 1; 1 free raffle a day, the raffle's slot rewards (one '|' part each for 0..5 marks of 6)
CREATE TABLE IF NOT EXISTS tab_pray_button (id INT AUTO_INCREMENT PRIMARY KEY, name TEXT, next_probability INT, cost TEXT, astrology TEXT, player_first_pray_id TEXT, succId INT);
CREATE TABLE IF NOT EXISTS tab_pray_info (id INT AUTO_INCREMENT PRIMARY KEY, item_id INT, level INT, exp INT, quality INT, total_exp INT, property TEXT);
CREATE TABLE IF NOT EXISTS tab_pray_shop_info (id INT AUTO_INCREMENT PRIMARY KEY, store TEXT, item_name TEXT, cost TEXT);
CREATE TABLE IF NOT EXISTS tab_raffle (id INT AUTO_INCREMENT PRIMARY KEY, slot INT, mark INT, weight INT, weight1 INT, weight2 INT, weight3 INT, weight4 INT);
SET SESSION sql_mode = CONCAT(@@sql_mode, ',NO_AUTO_VALUE_ON_ZERO');
INSERT INTO tab_pray_button (id, name, next_probability, cost, astrology, player_first_pray_id, succId) VALUES (0, 'pray', 0, '[2,10]', '[1,10]', '[1,10]', 0);
INSERT INTO tab_pray_info (id, item_id, level, exp, quality, total_exp, property) VALUES (1, 9001, 1, 10, 1, 100, '[1,5]');
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('prayRoomSize', '10', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('prayBagSize', '10', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('fastPrayVipLevel', '1', 0);
-- the pray shop: two pray 1 stars for 50 gold
INSERT INTO tab_pray_shop_info (store, item_name, cost) VALUES ('[1,2]', 'Star', '[2,50]');
-- the raffle: each of the 5 slots (1..5) draws mark 1 (weights by the number of mark 6 drawn before)
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('raffleNum', '1', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('raffleReward', '[2,10]|[2,20]|[2,30]|[2,40]|[2,50]|[2,60]', 0);
INSERT INTO tab_raffle (slot, mark, weight, weight1, weight2, weight3, weight4) VALUES (1, 1, 10, 10, 10, 10, 10);
INSERT INTO tab_raffle (slot, mark, weight, weight1, weight2, weight3, weight4) VALUES (2, 1, 10, 10, 10, 10, 10);
INSERT INTO tab_raffle (slot, mark, weight, weight1, weight2, weight3, weight4) VALUES (3, 1, 10, 10, 10, 10, 10);
INSERT INTO tab_raffle (slot, mark, weight, weight1, weight2, weight3, weight4) VALUES (4, 1, 10, 10, 10, 10, 10);
INSERT INTO tab_raffle (slot, mark, weight, weight1, weight2, weight3, weight4) VALUES (5, 1, 10, 10, 10, 10, 10);
-- lucky box (luckybox.*): the same rows as the world faults section: turn prices by turn count (vip restriction
-- type 12), the first turn free, then 10 diamonds; the first turn's cards (item, count, weight): 100 gold
ALTER TABLE game_vip_restriction ADD COLUMN IF NOT EXISTS cost TEXT;
CREATE TABLE IF NOT EXISTS tab_luckybox_reward (id INT AUTO_INCREMENT PRIMARY KEY, store_boy TEXT);
-- purchase (purchase.*): the product list of every channel (channel 0): 60 diamonds for 6; a receipt is checked with the store
-- (the stand-in answers unpaid, so nothing is given)
CREATE TABLE IF NOT EXISTS tab_recharge (id INT AUTO_INCREMENT PRIMARY KEY, item_id INT, type TINYINT, icon TEXT, count INT, gift_count INT, price INT, pay_code_id TEXT, name TEXT, unit TEXT, remark TEXT, first_remark TEXT, first_double INT, first_gift_count INT, sort SMALLINT, rate INT, channel_id INT, limit_type TINYINT, limit_times INT, need_vip_level INT);
INSERT INTO tab_recharge (item_id, type, icon, count, gift_count, price, pay_code_id, name, unit, remark, first_remark, first_double, first_gift_count, sort, rate, channel_id, limit_type, limit_times, need_vip_level) VALUES (1, 1, '', 60, 0, 6, 'diamond60', 'Diamonds', 'USD', '', '', 0, 0, 1, 0, 0, 0, 0, 0);
-- month card (monthcard.GiveMonthCard): the month card (50, a timed item of main type 13 sub type 1, counted in days) and the gift (51)
-- that gives one for 30 days
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (50, 'Month Card', 13, 1, 1, 1, 2);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (51, 'Month Card Gift', 13, 9, 0, -1, 2);
-- fund (fundgrow.*): bought from VIP level 1 for 100 diamonds; its level 1 gives 200 diamonds; VIP level 1 takes 100 VIP experience
-- (item 16, main type 1 sub type 16)
CREATE TABLE IF NOT EXISTS tab_found_grow (id INT AUTO_INCREMENT PRIMARY KEY, level INT, diamond TEXT);
CREATE TABLE IF NOT EXISTS tab_vip (id INT AUTO_INCREMENT PRIMARY KEY, exp INT, privilege_desc TEXT);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('fundviplimit', '1', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('fundDiamondLimit', '[1,100]', 0);
INSERT INTO tab_found_grow (level, diamond) VALUES (1, '[1,200]');
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (16, 'VIP Experience', 1, 16, 0, -1, 2);
INSERT INTO tab_vip (id, exp, privilege_desc) VALUES (1, 100, '');
-- merge (merge.MergeItem): 10 potion scraps (mix 1; the tab_itemmerge row has the scrap's id) and 10 gold make a potion
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS mix TINYINT(1);
CREATE TABLE IF NOT EXISTS tab_itemmerge (id INT AUTO_INCREMENT PRIMARY KEY, merge_type TINYINT, scrap TEXT, items TEXT, cost TEXT);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, mix, sex) VALUES (5002, 'Potion Scrap', 2, 9, 0, -1, 1, 2);
INSERT INTO tab_itemmerge (id, merge_type, scrap, items, cost) VALUES (5002, 0, '[5002,10]', '[5001,1]', '[2,10]');
-- pets (pet.*): the same rows as the pet section of the handler joins: pets open at level 1 (buttons 44 and 150 above);
-- the pet store's daily refreshes by vip level (JSON), its refresh time, a paid refresh's cost, the goods it shows;
-- a pet (item main type 10, not a cub, icon and animation set) and its tab_pet row
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('petStoreRefreshDate', '00:00', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('petStoreRefreshCost', '[2,10]', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('petStoreRefreshItemNum', '6', 0);
CREATE TABLE IF NOT EXISTS tab_pet_market_item (id INT AUTO_INCREMENT PRIMARY KEY, store_boy VARCHAR(255), store_girl VARCHAR(255), level INT, leveover INT, item_name TEXT, rate INT, cost VARCHAR(255));
INSERT INTO tab_pet_market_item (store_boy, store_girl, level, leveover, item_name, rate, cost) VALUES ('[2,5]', '[2,5]', 1, 99, 'Gold', 10, '[2,100]');
-- a pet (item main type 10, not a cub) with 50 gift, its upgrade exp and attack (property 1) growth
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS icon TEXT;
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS animation_index_code TEXT;
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, icon, animation_index_code, sex) VALUES (10001, 'Fox Pet', 10, 1, 0, 0, 'fox', 'fox', 2);
CREATE TABLE IF NOT EXISTS tab_pet (id INT AUTO_INCREMENT PRIMARY KEY, item_id INT, gift TEXT, gift_result INT, random_inborn_skill INT, exp INT, property TEXT, skin_group INT);
INSERT INTO tab_pet (item_id, gift, gift_result, random_inborn_skill, exp, property, skin_group) VALUES (10001, '', 50, 0, 10, '[1,100]', 0);
-- the pet's first advance: it takes another of the same pet and 100 gold, and adds 10% to its properties
CREATE TABLE IF NOT EXISTS tab_pet_advanced (id INT AUTO_INCREMENT PRIMARY KEY, item_id INT, evo_name TEXT, level INT, evo_icon TEXT, animation TEXT, need_level INT, property_rate SMALLINT, cost TEXT, total_pet INT, evo_stage INT);
INSERT INTO tab_pet_advanced (item_id, evo_name, level, evo_icon, animation, need_level, property_rate, cost, total_pet, evo_stage) VALUES (10001, 'Fox Pet+', 1, 'fox', 'fox', 1, 10, '[10001,1&2,100]', 1, 1);
-- NPC search (neighbor.SearchNpcNearBy): searching again within the interval costs diamonds
-- == rooms and battles ==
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
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (11, 'Sports Coin', 2, 0, 0, -1, 2);
-- the default weapon's attack (property type 3): a battle's hit does attack x its hurt value, so a new player's hits hurt
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS property TEXT;
UPDATE tab_item SET property = '[3,100]' WHERE id = 1001;
-- the experience of levels 2 and 3 (a battle's end gives experience)
-- the first rank-match level (every player starts at it, a win takes one level up; rooms read its lose-time limit): 3
-- losses in a row mark a loser
-- its rank scores a ranked battle's end adds (the world sends the rows to the battle servers at their login; each is a
-- plain number): 5 for each win of a win streak, 20 for the first kill, 10 for one kill, 20 for two, 30 for three, 30 for
-- the winning camp's MVP
CREATE TABLE IF NOT EXISTS tab_trio_rank_match_config (id INT AUTO_INCREMENT PRIMARY KEY, level3 INT, lose_time INT, liansheng INT, fk_integral INT, kill_1 INT, kill_2 INT, kill_3 INT, mvp_integral INT, win_level INT, fail_level INT);
INSERT INTO tab_trio_rank_match_config (level3, lose_time, liansheng, fk_integral, kill_1, kill_2, kill_3, mvp_integral, win_level, fail_level) VALUES (1, 3, 5, 20, 10, 20, 30, 30, 1, 0);
-- rank level 2 (a win at level 1 goes up to it, a loss there goes back down; from it a player is on the season's rank list)
INSERT INTO tab_trio_rank_match_config (level3, lose_time, liansheng, fk_integral, kill_1, kill_2, kill_3, mvp_integral, win_level, fail_level) VALUES (2, 3, 5, 20, 10, 20, 30, 30, 0, 1);
-- ranked rooms (room.CreateRoom channel 3): button 23 opens them from level 1, all day long
INSERT INTO tab_button_info (id, show_level, open_level) VALUES (23, 1, 1);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('rankMatchTime', '00:00-24:00', 0);
-- a boss-map (team map) room's map: map number 1, open from level 1, no premise, unlimited tries, no vigor, one monster
-- (monster 1 at 300,200; the battle servers get the maps and monsters from the world), 10 minutes to finish, 100 gold
-- for its end, and the three cards drawn at its end from draw 201 (10, 20 or 30 gold)
CREATE TABLE IF NOT EXISTS tab_monster (id INT AUTO_INCREMENT PRIMARY KEY, hp INT, level INT, attack INT, name TEXT);
CREATE TABLE IF NOT EXISTS tab_team_map (id INT AUTO_INCREMENT PRIMARY KEY, map_num INT, difficulty INT, map_name VARCHAR(32), map_level INT, pre_map_id INT, challenge_num INT, pass_consume INT, play_consume INT, monster TEXT, complete_time INT, fixed_reward TEXT, draw_id TEXT);
INSERT INTO tab_team_map (id, map_num, difficulty, map_name, map_level, pre_map_id, challenge_num, pass_consume, play_consume, monster, complete_time, fixed_reward, draw_id) VALUES (101, 1, 1, 'Forest', 1, 0, -1, 0, 0, '[1,300,200]', 10, '[2,100]', '[201,201,201]');
-- its difficulties 2 and 3 (a player's stars on map number 1 choose the difficulty the room offers next)
INSERT INTO tab_team_map (id, map_num, difficulty, map_name, map_level, pre_map_id, challenge_num, pass_consume, play_consume, monster, complete_time, fixed_reward, draw_id) VALUES (102, 1, 2, 'Forest', 1, 0, -1, 0, 0, '[1,300,200]', 10, '[2,100]', '[201,201,201]');
INSERT INTO tab_team_map (id, map_num, difficulty, map_name, map_level, pre_map_id, challenge_num, pass_consume, play_consume, monster, complete_time, fixed_reward, draw_id) VALUES (103, 1, 3, 'Forest', 1, 0, -1, 0, 0, '[1,300,200]', 10, '[2,100]', '[201,201,201]');
-- the boss map's first reset (bossmaproom.ResetMap; vip restriction type 7, count the reset's number) costs 10 diamonds from VIP 0
INSERT INTO game_vip_restriction (type, vip_level, count, cost) VALUES (7, 0, 1, '[1,10]');
CREATE TABLE IF NOT EXISTS tab_battle_reward (id INT AUTO_INCREMENT PRIMARY KEY, reward_id INT, type INT, reward_boy TEXT, reward_girl TEXT, rate INT);
INSERT INTO tab_battle_reward (reward_id, type, reward_boy, reward_girl, rate) VALUES (201, 2, '[2,10]', '[2,10]', 100);
INSERT INTO tab_battle_reward (reward_id, type, reward_boy, reward_girl, rate) VALUES (201, 3, '[2,20]', '[2,20]', 100);
INSERT INTO tab_battle_reward (reward_id, type, reward_boy, reward_girl, rate) VALUES (201, 4, '[2,30]', '[2,30]', 100);
-- the team-map stars a boss-map room's end gives, as item 21, the team star soul value (main type 1, sub type 20)
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (21, 'Team Map Star', 1, 20, 0, -1, 2);

-- == world jobs, player and items ==
-- the currencies (main type 1, stack -1: one entry an item, no limit): diamond 1, gold 2, experience 3 (sub type 2), vigor 6 (sub type 5)
-- the highest level a player reaches, and the experience each level takes to the next (level 1 is above), and its most vigor (120)
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (36, 3600, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (37, 3700, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (38, 3800, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (39, 3900, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (40, 4000, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (41, 4100, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (42, 4200, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (43, 4300, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (44, 4400, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (45, 4500, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (46, 4600, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (47, 4700, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (48, 4800, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (49, 4900, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (50, 5000, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (51, 5100, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (52, 5200, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (53, 5300, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (54, 5400, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (55, 5500, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (56, 5600, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (57, 5700, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (58, 5800, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (59, 5900, 0, 120);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (60, 6000, 0, 120);
-- items: a ring (equipment, main type 4, sub type 2) to equip, and a vigor potion (main type 2, sub type 2: use adds its value in vigor; stack 99)
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (1002, 'Copper Ring', 4, 2, 0, 0, 2);
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS value INT;
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, value, sex) VALUES (2001, 'Vigor Potion', 2, 2, 0, 99, 10, 2);
-- items: scrap (a bag item) sold back (playeritem.RecycleItem: recycle 1) for 10 gold each (recycleMess [item,count])
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS recycle INT;
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, recycle, recycleMess, sex) VALUES (5003, 'Scrap', 2, 9, 0, 99, 1, '[2,10]', 2);
-- items: an attack stone (main type 6 sub type 1) of level 1 (value) adding 10 attack (property [type,value]) to the equipment it is set in
-- (forging.Mosaic) for 10 gold (tab_mosaic_config: the cost of a stone of that level)
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, value, property, sex) VALUES (6001, 'Attack Stone', 6, 1, 0, 99, 1, '[3,10]', 2);
CREATE TABLE IF NOT EXISTS tab_mosaic_config (id INT AUTO_INCREMENT PRIMARY KEY, level INT, cost TEXT);
ALTER TABLE tab_mosaic_config ADD COLUMN IF NOT EXISTS level INT;
INSERT INTO tab_mosaic_config (id, level, cost) VALUES (1, 1, '[2,10]');
-- items: a gift pack (main type 3 sub type 0: all it holds, playeritem.OpenGift) holding 100 gold and a potion (tab_gifts: the item for a boy and a girl, count)
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (5004, 'Gift Pack', 3, 0, 0, 99, 2);
CREATE TABLE IF NOT EXISTS tab_gifts (id INT AUTO_INCREMENT PRIMARY KEY, item_id INT, man_item_id INT, woman_item_id INT, count INT, rate INT);
ALTER TABLE tab_gifts ADD COLUMN IF NOT EXISTS item_id INT;
INSERT INTO tab_gifts (item_id, man_item_id, woman_item_id, count, rate) VALUES (5004, 2, 2, 100, 0);
INSERT INTO tab_gifts (item_id, man_item_id, woman_item_id, count, rate) VALUES (5004, 5001, 5001, 1, 0);
-- items: addition cards used from the bag (playeritem.UseItem; room.GetAdditionInfo shows them): 10 % more (property [0,value]) for 60 minutes
-- (main type 2 sub type 12, value the minutes) and for 3 battles (sub type 13, value the battles)
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, value, property, sex) VALUES (5005, 'Hour Card', 2, 12, 0, 99, 60, '[0,10]', 2);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, value, property, sex) VALUES (5006, 'Battle Card', 2, 13, 0, 99, 3, '[0,10]', 2);
-- task: the sign-in reward of each day of the month (read by id = the day; vip_level: the VIP level of the second, VIP sign-in)
CREATE TABLE IF NOT EXISTS tab_sign_reward (id INT AUTO_INCREMENT PRIMARY KEY, vip_level INT, reward TEXT);
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (1, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (2, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (3, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (4, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (5, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (6, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (7, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (8, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (9, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (10, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (11, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (12, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (13, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (14, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (15, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (16, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (17, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (18, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (19, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (20, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (21, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (22, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (23, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (24, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (25, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (26, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (27, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (28, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (29, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (30, 1, '[2,100]');
INSERT INTO tab_sign_reward (id, vip_level, reward) VALUES (31, 1, '[2,100]');
-- task: a daily task (type 3), done by signing in once (target qd=1), rewarded with gold
CREATE TABLE IF NOT EXISTS tab_task (id INT AUTO_INCREMENT PRIMARY KEY, type INT, sub_type INT, target TEXT, p_id INT, reward TEXT);
INSERT INTO tab_task (type, sub_type, target, p_id, reward) VALUES (3, 0, 'qd=1', 0, '[2,50]');
-- chat: the level each channel opens at (world, current, whisper), the VIP level of the world scroll channel, the titles shown in chat
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('WorldOpenChatLevel', '1', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('CurrentOpenChatLevel', '1', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('WhisperOpenChatLevel', '1', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('chatChannelColorVipLimit', '1', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('chatShowTitle', '1', 0);
-- chat: the horn (a bag item) one world message costs
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (114, 'Horn', 2, 3, 0, 99, 2);
-- chat: the horn (a bag item) one world scroll message costs (channel 6, sent on through the chat server)
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (115, 'Scroll Horn', 2, 3, 0, 99, 2);
-- player: a prop skill (skill type 1, no effect: effect_id -1) unlocked with one vigor potion (hdtj 2, hdtjcs [item,count]) that evolves for 100 gold (upgrade [item,count]) into skill 3002
CREATE TABLE IF NOT EXISTS tab_skill (id INT AUTO_INCREMENT PRIMARY KEY, skill_type INT, sub_type INT, effect_id TEXT, hdtj INT, hdtjcs TEXT, upgrade TEXT, upgrade_id INT);
INSERT INTO tab_skill (id, skill_type, sub_type, effect_id, hdtj, hdtjcs, upgrade, upgrade_id) VALUES (3001, 1, 1, '-1', 2, '[2001,1]', '[2,100]', 3002);
INSERT INTO tab_skill (id, skill_type, sub_type, effect_id, hdtj, hdtjcs, upgrade, upgrade_id) VALUES (3002, 1, 1, '-1', 0, '0', '-1', -1);
-- weapon skills (player.GetWeaponSkillList, UpgradeWeaponSkill, ResetWeaponSkill): skill points (item 63, main type 1 sub type 33), one more at each level up;
-- weapon skill 4001 (skill type 0) activated for a skill point (hdtj 2, hdtjcs [item,count]) that evolves for one more (upgrade) into 4002; a reset costs 10 gold
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (63, 'Skill Point', 1, 33, 0, -1, 2);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('upLevelSkillNum', '1', 0);
INSERT INTO tab_skill (id, skill_type, sub_type, effect_id, hdtj, hdtjcs, upgrade, upgrade_id) VALUES (4001, 0, 1, '-1', 2, '[63,1]', '[63,1]', 4002);
INSERT INTO tab_skill (id, skill_type, sub_type, effect_id, hdtj, hdtjcs, upgrade, upgrade_id) VALUES (4002, 0, 1, '-1', 0, '0', '-1', -1);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('resetSkillCost', '[2,10]', 0);
-- system: the about-the-game text
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('aboutGame', 'Empire: a game of islands', 0);
-- vip: a rebate drawn once 60 diamonds are recharged (cost), rewarding 100 gold (result)
CREATE TABLE IF NOT EXISTS tab_vip_rebate (id INT AUTO_INCREMENT PRIMARY KEY, cost INT, result TEXT);
INSERT INTO tab_vip_rebate (cost, result) VALUES (60, '[2,100]');
-- vip: the privilege of VIP level 1: its level-up gift and weekly reward
CREATE TABLE IF NOT EXISTS tab_vip_privilege (id INT AUTO_INCREMENT PRIMARY KEY, vip_level INT, level_up_gift TEXT, weekly_reward TEXT);
INSERT INTO tab_vip_privilege (vip_level, level_up_gift, weekly_reward) VALUES (1, '[2,100]', '[2,10]');
-- the buttons (functions) these jobs check, open from level 1: mounts 28, footmark 141, awake 120
CREATE TABLE IF NOT EXISTS tab_button_info (id INT AUTO_INCREMENT PRIMARY KEY, show_level SMALLINT, open_level SMALLINT);
INSERT INTO tab_button_info (id, show_level, open_level) VALUES (28, 1, 1);
INSERT INTO tab_button_info (id, show_level, open_level) VALUES (141, 1, 1);
INSERT INTO tab_button_info (id, show_level, open_level) VALUES (120, 1, 1);
-- mounts: a mount item (main type 11), its mount got for one vigor potion (way: [1,method 2 = items&2,item&3,count]), its upgrade levels (cost [item,count], probability of 10000, property [type,value], blessing)
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (2101, 'Pony', 11, 0, 0, 0, 2);
CREATE TABLE IF NOT EXISTS tab_mounts (id INT AUTO_INCREMENT PRIMARY KEY, item_id INT, way VARCHAR(100));
INSERT INTO tab_mounts (id, item_id, way) VALUES (1, 2101, '[1,2&2,2001&3,1]');
CREATE TABLE IF NOT EXISTS tab_mounts_upgrade (id INT AUTO_INCREMENT PRIMARY KEY, level SMALLINT, cost VARCHAR(100), probability SMALLINT, property TEXT, blessing SMALLINT);
INSERT INTO tab_mounts_upgrade (level, cost, probability, property, blessing) VALUES (0, '[2,10]', 10000, '[1,10]', 10);
INSERT INTO tab_mounts_upgrade (level, cost, probability, property, blessing) VALUES (1, '[2,10]', 10000, '[1,20]', 10);
INSERT INTO tab_mounts_upgrade (level, cost, probability, property, blessing) VALUES (2, '[2,10]', 10000, '[1,30]', 10);
-- mounts: the highest upgrade level, and how far above the player's level an orange mount goes
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('maxMountsUpgradeLevel', '2', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('orangeMountLvlUpperLimitAddtion', '0', 0);
-- footmark: a footmark item (main type 23; property [footmark,days], -1: for good), its footmark (read by item id) and upgrade levels, the highest level
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS property TEXT;
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, property, sex) VALUES (2201, 'Star Steps', 23, 0, 0, 0, '[2201,-1]', 2);
CREATE TABLE IF NOT EXISTS tab_footmark (id INT AUTO_INCREMENT PRIMARY KEY, item_id INT, way VARCHAR(100), property TEXT);
INSERT INTO tab_footmark (id, item_id, way, property) VALUES (2201, 2201, '[1,1]', '[1,10]');
CREATE TABLE IF NOT EXISTS tab_footmark_upgrade (id INT AUTO_INCREMENT PRIMARY KEY, level INT, cost VARCHAR(100), probability INT, property TEXT, blessing INT);
INSERT INTO tab_footmark_upgrade (level, cost, probability, property, blessing) VALUES (0, '[2,10]', 10000, '[1,10]', 10);
INSERT INTO tab_footmark_upgrade (level, cost, probability, property, blessing) VALUES (1, '[2,10]', 10000, '[1,20]', 10);
INSERT INTO tab_footmark_upgrade (level, cost, probability, property, blessing) VALUES (2, '[2,10]', 10000, '[1,30]', 10);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('maxFootmarkUpgradeLevel', '2', 0);
-- shape: a shape item (main type 20; property [skin,days]: kept in the bag until used, for 7 days) and its skin
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, property, sex) VALUES (2301, 'Dragon Form', 20, 0, 0, 0, '[1,7]', 2);
CREATE TABLE IF NOT EXISTS tab_shape_skins (id INT AUTO_INCREMENT PRIMARY KEY, name TEXT, quality INT, shape_exp INT, passive_skill TEXT, sp_cost TEXT, next_shape INT);
INSERT INTO tab_shape_skins (id, name, quality, shape_exp, passive_skill, sp_cost, next_shape) VALUES (1, 'Dragon', 1, 0, '', '', 0);
-- star soul: the star soul values the souls cost (StarsoulService reads items 20 and 21: main type 1, sub types 19 and 20), and the first soul of the first star, costing 10 of item 20
CREATE TABLE IF NOT EXISTS tab_star_soul (id INT AUTO_INCREMENT PRIMARY KEY, star INT, star_soul INT, cost TEXT, property TEXT);
INSERT INTO tab_star_soul (id, star, star_soul, cost, property) VALUES (1, 1, 1, '[20,10]', '[1,10]');
-- forging: the equipment's first star (quality -1: any but orange): one vigor potion (item_id, num) and 10 gold (cost), sure to succeed (probability of 10000), no fall back on failing (isDemote 0), 1 per cent more of each property (property_rate 100); the highest star
CREATE TABLE IF NOT EXISTS tab_stars_up (id INT AUTO_INCREMENT PRIMARY KEY, quality TINYINT, level SMALLINT, item_id INT, num INT, isDemote TINYINT(1), probability SMALLINT, property_rate INT, miss SMALLINT, cost TEXT, item1_id INT, num1 INT);
INSERT INTO tab_stars_up (quality, level, item_id, num, isDemote, probability, property_rate, miss, cost, item1_id, num1) VALUES (-1, 1, 2001, 1, 0, 10000, 100, 0, '[2,10]', 0, 0);
-- forging: stars 2 to 5 (the highest star) cost as the first; each star's property_rate is the whole bonus at that star (per ten thousand
-- of the running value: star n adds n per cent, so an attack of 100 is 101, 102, 103, 104, 105 at stars 1 to 5); an orange
-- equipment's (quality 4) stars 1 to 5 the same
INSERT INTO tab_stars_up (quality, level, item_id, num, isDemote, probability, property_rate, miss, cost, item1_id, num1) VALUES (-1, 2, 2001, 1, 0, 10000, 200, 0, '[2,10]', 0, 0);
INSERT INTO tab_stars_up (quality, level, item_id, num, isDemote, probability, property_rate, miss, cost, item1_id, num1) VALUES (-1, 3, 2001, 1, 0, 10000, 300, 0, '[2,10]', 0, 0);
INSERT INTO tab_stars_up (quality, level, item_id, num, isDemote, probability, property_rate, miss, cost, item1_id, num1) VALUES (-1, 4, 2001, 1, 0, 10000, 400, 0, '[2,10]', 0, 0);
INSERT INTO tab_stars_up (quality, level, item_id, num, isDemote, probability, property_rate, miss, cost, item1_id, num1) VALUES (-1, 5, 2001, 1, 0, 10000, 500, 0, '[2,10]', 0, 0);
INSERT INTO tab_stars_up (quality, level, item_id, num, isDemote, probability, property_rate, miss, cost, item1_id, num1) VALUES (4, 1, 2001, 1, 0, 10000, 100, 0, '[2,10]', 0, 0);
INSERT INTO tab_stars_up (quality, level, item_id, num, isDemote, probability, property_rate, miss, cost, item1_id, num1) VALUES (4, 2, 2001, 1, 0, 10000, 200, 0, '[2,10]', 0, 0);
INSERT INTO tab_stars_up (quality, level, item_id, num, isDemote, probability, property_rate, miss, cost, item1_id, num1) VALUES (4, 3, 2001, 1, 0, 10000, 300, 0, '[2,10]', 0, 0);
INSERT INTO tab_stars_up (quality, level, item_id, num, isDemote, probability, property_rate, miss, cost, item1_id, num1) VALUES (4, 4, 2001, 1, 0, 10000, 400, 0, '[2,10]', 0, 0);
INSERT INTO tab_stars_up (quality, level, item_id, num, isDemote, probability, property_rate, miss, cost, item1_id, num1) VALUES (4, 5, 2001, 1, 0, 10000, 500, 0, '[2,10]', 0, 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('maxStarLevel', '5', 0);
-- equip: the lucky draw's prices ([item,count] of: the star draw, its diamond price, the ten-draw, the common draw), the hours to the next free draw, the ten-draw rewards; its one prize, the ring (weights of each draw)
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('equipLotteryPrice', '[1,10&1,10&1,100&2,10]', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('equipFreeRefreshTime', '8', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('luckyDrawTenLotteryReward', '[2,100]', 0);
CREATE TABLE IF NOT EXISTS tab_equip_lottery (id INT AUTO_INCREMENT PRIMARY KEY, item_id INT, quality TINYINT, common_rate SMALLINT, diamond_rate SMALLINT, mold_rate SMALLINT, ten_rate SMALLINT, ten_rate2 SMALLINT, first_rate SMALLINT, first_rate_2 SMALLINT);
INSERT INTO tab_equip_lottery (item_id, quality, common_rate, diamond_rate, mold_rate, ten_rate, ten_rate2, first_rate, first_rate_2) VALUES (1002, 1, 100, 100, 100, 100, 100, 100, 100);
-- equip: the equipment store's one offer (the ring for a boy or a girl, for 50 gold; its weight) and its refresh price ([item,count]) for any VIP level (restriction type 19, the first refresh)
CREATE TABLE IF NOT EXISTS tab_equipment_store (id INT AUTO_INCREMENT PRIMARY KEY, store_boy TEXT, store_girl TEXT, cost TEXT, rate INT);
INSERT INTO tab_equipment_store (store_boy, store_girl, cost, rate) VALUES ('[1002,1]', '[1002,1]', '[2,50]', 100);
CREATE TABLE IF NOT EXISTS game_vip_restriction (id INT AUTO_INCREMENT PRIMARY KEY, type INT, vip_level INT, count INT, cost TEXT, ext_data TEXT);
ALTER TABLE game_vip_restriction ADD COLUMN IF NOT EXISTS cost TEXT;
INSERT INTO game_vip_restriction (type, vip_level, count, cost) VALUES (19, 0, 1, '[1,10]');
-- title: an achievement done by signing in once (script qd=1); once done, this achievement (type 5, id 100 and up) is a title the player can set
CREATE TABLE IF NOT EXISTS game_achievement (id INT AUTO_INCREMENT PRIMARY KEY, script TEXT, type INT, name TEXT, reward TEXT);
INSERT INTO game_achievement (id, script, type, name, reward) VALUES (100, 'qd=1', 5, 'Early Bird', '[2,10]');
-- badge: a badge of type 1 at level 1 (its cost to the next level: 10 gold) and level 2 (the highest, no cost: -1), with the attribute each adds
CREATE TABLE IF NOT EXISTS tab_badge (id INT AUTO_INCREMENT PRIMARY KEY, cost TEXT, level INT, add_attribute INT, type TINYINT);
INSERT INTO tab_badge (cost, level, add_attribute, type) VALUES ('[2,10]', 1, 10, 1);
INSERT INTO tab_badge (cost, level, add_attribute, type) VALUES ('-1', 2, 20, 1);
-- badge: the achievement points (item 19, main type 1 sub type 18: a plain count the player holds) each upgrade reports to the client
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (19, 'Achievement Points', 1, 18, 0, -1, 2);
-- awake: the first awakening (read by id 1; no step before or after it: -1), open (status 1), its one task (reach level 1: task type 1, params the level), its cost 100 gold and the property it adds
CREATE TABLE IF NOT EXISTS tab_awake_base (id INT AUTO_INCREMENT PRIMARY KEY, pre_id INT, post_id INT, task TEXT, awake_cost TEXT, status TINYINT, property TEXT);
INSERT INTO tab_awake_base (id, pre_id, post_id, task, awake_cost, status, property) VALUES (1, -1, -1, '1', '[2,100]', 1, '[1,10]');
CREATE TABLE IF NOT EXISTS tab_awake_task_config (id INT AUTO_INCREMENT PRIMARY KEY, task_type TINYINT, params TEXT);
INSERT INTO tab_awake_task_config (id, task_type, params) VALUES (1, 1, '1');
-- advanced: a blue, a purple and an orange ring (equipment of quality 2, 3, 4); each advances (read by the item's id) for 50 gold (scrap) into the next (items [item,count]); the level advancing opens at
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS quality TINYINT;
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, quality, sex) VALUES (1003, 'Blue Ring', 4, 2, 0, 0, 2, 2);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, quality, sex) VALUES (1004, 'Purple Ring', 4, 2, 0, 0, 3, 2);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, quality, sex) VALUES (1005, 'Orange Ring', 4, 2, 0, 0, 4, 2);
CREATE TABLE IF NOT EXISTS tab_item_advanced (id INT AUTO_INCREMENT PRIMARY KEY, name TEXT, scrap TEXT, items TEXT);
INSERT INTO tab_item_advanced (id, name, scrap, items) VALUES (1003, 'Blue Ring', '[2,50]', '[1004,1]');
INSERT INTO tab_item_advanced (id, name, scrap, items) VALUES (1004, 'Purple Ring', '[2,50]', '[1005,1]');
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('advancedLevelLimit', '1', 0);
-- advanced: adjusting an orange ring's grade costs a ring drawing and a grade box (bag items); the two grades (weights: rate; their added value range: gift [low,high]; blessing per failure: probability2, per gain: probability)
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (2401, 'Ring Drawing', 2, 7, 0, 99, 2);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (2402, 'Grade Box', 2, 8, 0, 99, 2);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('drawingPurpleRing', '2401', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('orangeChangeGradeMaterial', '2402', 0);
CREATE TABLE IF NOT EXISTS tab_item_orange_equi_grade (id INT AUTO_INCREMENT PRIMARY KEY, probability2 INT, probability INT, rate INT, gift TEXT);
INSERT INTO tab_item_orange_equi_grade (id, probability2, probability, rate, gift) VALUES (1, 1000, 1000, 50, '[1,10]');
INSERT INTO tab_item_orange_equi_grade (id, probability2, probability, rate, gift) VALUES (2, 1000, 1000, 50, '[11,20]');
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, icon, animation_index_code, sex) VALUES (9001, 'Fox Pet', 10, 1, 0, 0, 'fox', 'fox', 2);
CREATE TABLE IF NOT EXISTS tab_pet (id INT AUTO_INCREMENT PRIMARY KEY, item_id INT, gift TEXT, gift_result INT, random_inborn_skill INT, exp INT, property TEXT, skin_group INT);
INSERT INTO tab_pet (item_id, gift, gift_result, random_inborn_skill, exp, property, skin_group) VALUES (9001, '', 50, 0, 10, '[1,100]', 0);
-- the pet store also sells the fox pet for 200 gold
INSERT INTO tab_pet_market_item (store_boy, store_girl, level, leveover, item_name, rate, cost) VALUES ('[9001,1]', '[9001,1]', 1, 99, 'Fox Pet', 10, '[2,200]');
-- a player keeps up to 10 pets; the pet lottery draws the fox pet; its prices (item, count) by kind: diamond lottery (one draw), its price without
-- the ticket, the ten-draw lottery, the common lottery after its free draw (every 8 hours)
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('petNumUpper', '10', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('petLotteryPrice', '[1,10&1,10&1,90&2,100]', 0);
CREATE TABLE IF NOT EXISTS tab_pet_lottery (id INT AUTO_INCREMENT PRIMARY KEY, item_id INT, quality TINYINT, common_rate SMALLINT, diamond_rate SMALLINT, mold_rate SMALLINT, ten_rate SMALLINT, first_rate SMALLINT);
INSERT INTO tab_pet_lottery (item_id, quality, common_rate, diamond_rate, mold_rate, ten_rate, first_rate) VALUES (9001, 0, 10, 10, 10, 10, 10);
-- pet upgrade (pet.Upgrade, feeding pets to a pet): the experience of levels 1 and 2 of a quality 0 pet
CREATE TABLE IF NOT EXISTS tab_pet_upgrade (id INT AUTO_INCREMENT PRIMARY KEY, exp INT, total_exp INT, quality TINYINT, level INT);
INSERT INTO tab_pet_upgrade (exp, total_exp, quality, level) VALUES (15, 0, 0, 1);
INSERT INTO tab_pet_upgrade (exp, total_exp, quality, level) VALUES (30, 15, 0, 2);
-- lottery (lottery.ReceiveReward): the lucky draw activity (type 3008), open from 2020 to 2099 for every channel: a draw costs
-- 10 diamonds (finish_condition, a JSON list: num:item,price:count) and gives 100 gold (item_formula rate,reward: boy's & girl's);
-- 10 luck give 500 gold more (item_remark, mailed)
CREATE TABLE IF NOT EXISTS tab_activity_info (id INT AUTO_INCREMENT PRIMARY KEY, title TEXT, content TEXT, version INT, start_time DATETIME, end_time DATETIME, activity_type INT, status INT, finish_condition TEXT, item_formula TEXT, item_remark TEXT, remark TEXT, channels TEXT);
INSERT INTO tab_activity_info (title, content, version, start_time, end_time, activity_type, status, finish_condition, item_formula, item_remark, remark, channels) VALUES ('Lucky Draw', '', 1, '2020-01-01 00:00:00', '2099-12-31 00:00:00', 3008, 1, '["num:1,price:10"]', 'rate:10,reward:[2,100]&[2,100]', 'num:10,reward:[2,500]', '', '');
-- each draw adds 1 luck (10 luck bring the 500 gold above, so a ten-draw brings them) and, paid in diamonds, 10 gold more
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('luckNum', '1', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('luckyLotteryGainGold', '10', 0);
-- the diamond lottery (activity.DiamondLottery): its activity (type 5001, no finish condition), one draw a day at VIP level 0 for 10 diamonds
-- (vip restriction type 18: count = draws), a draw gives 50 gold
CREATE TABLE IF NOT EXISTS tab_diamond_lottery (id INT AUTO_INCREMENT PRIMARY KEY, reward TEXT, rate INT);
INSERT INTO tab_activity_info (title, content, version, start_time, end_time, activity_type, status, finish_condition, item_formula, item_remark, remark, channels) VALUES ('Diamond Lottery', '', 1, '2020-01-01 00:00:00', '2099-12-31 00:00:00', 5001, 1, '', '', '', '', '');
INSERT INTO game_vip_restriction (cost, count, vip_level, type) VALUES ('[1,10]', 1, 0, 18);
INSERT INTO tab_diamond_lottery (reward, rate) VALUES ('[2,50]', 10);
-- heroes (hero.*): making a hero team costs 100 gold
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('heroTeamCost', '[2,100]', 0);
-- an activity's reward (activity.ReceiveActivityReward): an exchange activity (type 3011): up to 5 times, 10 potion scraps
-- (finish_condition, a JSON list: num:times,reward:cost) for a potion (item_formula, a JSON list of rewards)
INSERT INTO tab_activity_info (title, content, version, start_time, end_time, activity_type, status, finish_condition, item_formula, item_remark, remark, channels) VALUES ('Exchange', '', 1, '2020-01-01 00:00:00', '2099-12-31 00:00:00', 3011, 1, '["num:5,reward:[5002,10]"]', '["[5001,1]"]', '', '', '');
-- open-server tasks (activity.GetOpenServerTask, GetOpenServerReward), given to each new role: on day 1, sign in once (target qd=1)
-- for 100 gold (ext_data: the reward list, item as key and count as value)
CREATE TABLE IF NOT EXISTS game_open_server_task (id INT AUTO_INCREMENT PRIMARY KEY, day_num INT, target TEXT, ext_data TEXT);
INSERT INTO game_open_server_task (day_num, target, ext_data) VALUES (1, 'qd=1', '{"rewardList":[{"key":2,"value":100}]}');
-- the summer activity (activity.GetSummerActivityStatus, read at the world's start): prepared and started 2020-01-01, ends 2037-12-31 (sent in int seconds)
-- (JSON, dates yyyy-MM-dd HH:mm:ss); its wanted-monster score targets (JSON, target score: reward [item,count]): 100 points give 100 gold
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('summerActrivityConfig', '{"prepareDate":"2020-01-01 00:00:00","startDate":"2020-01-01 00:00:00","endDate":"2037-12-31 00:00:00"}', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('wantedMonsterScoreConfig', '{"100":"[2,100]"}', 0);
-- the summer bounty (activity.GetWantedMonsterInfo, DrawWantedMonsterReward): its activity (type 3032, open in the summer activity's
-- times; version 1, the first number of finish_condition) and its wanted monster (game_wanted_monster, one a main_type drawn by weight
-- each day; ext_data: the monster ids): each kill of the Slime (monster 1, single map 1) adds 50 points to the world's score, the
-- first kill of a day gives 50 gold
CREATE TABLE IF NOT EXISTS game_wanted_monster (id INT AUTO_INCREMENT PRIMARY KEY, reward TEXT, need_kill_times INT, add_score INT, main_type TINYINT, weight INT, ext_data LONGTEXT);
INSERT INTO tab_activity_info (title, content, version, start_time, end_time, activity_type, status, finish_condition, item_formula, item_remark, remark, channels) VALUES ('Summer Bounty', '', 1, '2020-01-01 00:00:00', '2037-12-31 00:00:00', 3032, 1, '1', '', '', '', '');
INSERT INTO game_wanted_monster (reward, need_kill_times, add_score, main_type, weight, ext_data) VALUES ('[2,50]', 1, 50, 1, 10, '{"monsterIds":[1]}');
-- the wishing well (activity.GetWishingWell, MakeWish): its welfare activity (type 3027), open from 2020 to 2099 from level 2 (button 113),
-- its texts all set (empty; a world's start compares each with the activity it made of it, which keeps them in tab_activity_info);
-- a wish draws one offer (type 1): 100 gold (original_price 20 only shown), given with a recharge of its price and item (price, a number, and item_id name
-- the tab_recharge row: 60 diamonds for 6); experience (item 3) raises a player to level 2 (the highest level
-- and level 2's row the same as the player section's)
CREATE TABLE IF NOT EXISTS tab_welfare_activity_info (id INT AUTO_INCREMENT PRIMARY KEY, title TEXT, content TEXT, content_by_html TEXT, tips TEXT, finish_condition TEXT, item_formula TEXT, item_remark TEXT, mail_title TEXT, mail_content TEXT, start_time DATETIME, end_time DATETIME, status INT, activity_type INT);
CREATE TABLE IF NOT EXISTS tab_wishing_well_config (id INT AUTO_INCREMENT PRIMARY KEY, type TINYINT, reward TEXT, weight INT, name TEXT, original_price INT, price TEXT, item_id INT);
INSERT INTO tab_welfare_activity_info (title, content, content_by_html, tips, finish_condition, item_formula, item_remark, mail_title, mail_content, start_time, end_time, status, activity_type) VALUES ('Wishing Well', '', '', '', '', '', '', '', '', '2020-01-01 00:00:00', '2099-12-31 00:00:00', 1, 3027);
INSERT INTO tab_button_info (id, show_level, open_level) VALUES (113, 1, 2);
INSERT INTO tab_wishing_well_config (type, reward, weight, name, original_price, price, item_id) VALUES (1, '[2,100]', 10, 'Gold', 20, '6', 1);

-- == world faults, vip restriction results and pupil rewards ==
-- a miner's purchase (mining.MiningBuy, type 13): the first buy of the day takes 10 diamonds and gives 100 ore
CREATE TABLE IF NOT EXISTS game_vip_restriction (id INT AUTO_INCREMENT PRIMARY KEY, cost TEXT, count INT, vip_level INT, result TEXT, type INT);
ALTER TABLE game_vip_restriction ADD COLUMN IF NOT EXISTS result TEXT;
INSERT INTO game_vip_restriction (cost, count, vip_level, result, type) VALUES ('[1,10]', 1, 0, '[5101,100]', 13);
-- a pupil reaching level 2 is mailed 100 gold (mentoring: MentoringService.upLevel)
CREATE TABLE IF NOT EXISTS tab_pupil_reward (id INT AUTO_INCREMENT PRIMARY KEY, level INT, reward TEXT);
ALTER TABLE tab_pupil_reward ADD COLUMN IF NOT EXISTS level INT;
INSERT INTO tab_pupil_reward (level, reward) VALUES (2, '[2,100]');
-- == home: build, visit, steal ==
-- a building with no next level has post_id -1 (the upgrade chains are walked to it): the main building and servant room above too
ALTER TABLE tab_home_building ADD COLUMN IF NOT EXISTS post_id INT;
ALTER TABLE tab_home_building ADD COLUMN IF NOT EXISTS build_cost TEXT;
ALTER TABLE tab_home_building ADD COLUMN IF NOT EXISTS build_time INT;
ALTER TABLE tab_home_building ADD COLUMN IF NOT EXISTS on_sell TINYINT;
UPDATE tab_home_building SET post_id = -1 WHERE id IN (40001, 40509);
-- a feeding farm (type 1, 2x2, sold in the home store) built at once for 10 gold; it feeds for 60 minutes for 10 gold ('[3,item,count,minutes]')
INSERT INTO tab_home_building (id, size, type, level, functions, post_id, build_cost, build_time, on_sell) VALUES (40101, '[2,2]', 1, 1, '[3,2,10,60]', -1, '[2,10]', 0, 1);
-- what a home of level 1 (id = the level) may build: feeding farms ('[configId,count]')
CREATE TABLE IF NOT EXISTS tab_home_building_limit (id INT AUTO_INCREMENT PRIMARY KEY, building_num TEXT);
INSERT INTO tab_home_building_limit (id, building_num) VALUES (1, '[40101,1]');
-- a servant (a pet put to work) works 2 seconds and earns 100 gold (one efficiency type, JSON)
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('servantWorkEfficiency', '[{"type":1,"time":2,"rate":100,"blessing":10,"reward":"[2,100]"}]', 0);
-- thieves: 3 a servant at most, 10 steals a day, each takes 10% of its earnings (times a buff of 1 to 1); a cure costs 1 gold a minute; 48 guard hours at most
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('homeThiefConfig', '{"max":3,"dayMax":10,"scale":10,"stealBuff":"[1,1]","recover":"[2,1]","maxGuardHour":48}', 0);

-- == team world boss rooms ==
-- the team world boss: monster 3 (its HP and attack; the world scales the HP by hpRatio)
INSERT INTO tab_monster (id, hp, level, attack, name) VALUES (3, 20000, 1, 50, 'Giant');
-- team world boss map 1: monster 3 at 500,300, 100 hurt a player must deal, 10 fighting spirit each, the gold each of the
-- three stages' mails gives and the kill reward
CREATE TABLE IF NOT EXISTS tab_team_world_boss_map (id INT AUTO_INCREMENT PRIMARY KEY, difficulty INT, monster TEXT, min_hurt INT, money INT, money2 INT, fixed_reward1 TEXT, fixed_reward2 TEXT, fixed_reward3 TEXT, kill_reward TEXT);
INSERT INTO tab_team_world_boss_map (id, difficulty, monster, min_hurt, money, money2, fixed_reward1, fixed_reward2, fixed_reward3, kill_reward) VALUES (1, 1, '[3,500,300]', 100, 10, 10, '[2,100]', '[2,200]', '[2,300]', '[2,500]');
-- the team world boss's day: open 00:00-23:59, stage rewards at 30/60/90 % of its HP taken, 3 free fights, gold as the
-- settlement's reward item, HP ratio 100 %, at most 30 rounds a fight
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('teamWorldBossConfig', '{"startTime":"00:00","endTime":"23:59","stage1":30,"stage2":60,"stage3":90,"freeNum":3,"rewardItemId":2,"hpRatio":100,"maxRound":30}', 0);
-- its rank rewards, mailed after its end time: 100 gold to each member of the teams ranked 1 to 10 by hurt on map 1
CREATE TABLE IF NOT EXISTS tab_team_world_boss_reward (id INT AUTO_INCREMENT PRIMARY KEY, reward TEXT, start_rank INT, end_rank INT, map_id INT);
INSERT INTO tab_team_world_boss_reward (id, reward, start_rank, end_rank, map_id) VALUES (1, '[2,100]', 1, 10, 1);

-- == robots' random names ==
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

-- == world boss rooms ==
-- the world boss: monster 2 (its level is the boss's first level; the world sets its HP and attack from the strongest players)
INSERT INTO tab_monster (id, hp, level, attack, name) VALUES (2, 10000, 1, 50, 'Dragon');
-- world boss map 1: boss monster 2 at 500,300, open all day (the world opens it at its start), level 1, 3 deaths a fight
CREATE TABLE IF NOT EXISTS tab_world_boss_map (id INT AUTO_INCREMENT PRIMARY KEY, monster TEXT, start_time VARCHAR(50), end_time VARCHAR(50), map_level INT, death_times INT);
INSERT INTO tab_world_boss_map (id, monster, start_time, end_time, map_level, death_times) VALUES (1, '[2,500,300]', '00:00', '23:59', 1, 3);
-- its rewards, mailed at its end time: 100 gold to every hurt rank from 1 on (type 2), 500 gold to its killer (type 1)
CREATE TABLE IF NOT EXISTS tab_world_boss_reward (id INT AUTO_INCREMENT PRIMARY KEY, reward TEXT, `rank` VARCHAR(30), map_id INT, type INT);
INSERT INTO tab_world_boss_reward (id, reward, `rank`, map_id, type) VALUES (1, '[2,500]', '', 1, 1);
INSERT INTO tab_world_boss_reward (id, reward, `rank`, map_id, type) VALUES (2, '[2,100]', '[1,0]', 1, 2);

-- == a skill in a battle ==
-- prop skill 3001 (player jobs, above) used in a battle: it takes the whole turn bar (consume 10000 of the 10000 a turn
-- fills) so the turn moves on, and effect 1 takes 5 HP from each enemy (use onset 0, enemies 3, attribute change 1/1, HP 1)
ALTER TABLE tab_skill ADD COLUMN IF NOT EXISTS consume INT;
UPDATE tab_skill SET consume = 10000, effect_id = '[1]' WHERE id = 3001;
CREATE TABLE IF NOT EXISTS tab_effect (id INT AUTO_INCREMENT PRIMARY KEY, effect TEXT);
INSERT INTO tab_effect (id, effect) VALUES (1, '[0,3,1,1,1,-5]');
-- == pet recycle (pet.RecyclePet) ==
-- button 89 opens pet recycling from level 1; a fox cub (a pet of sub type 0: the copies a player holds stack in one pet entry)
-- recycled (recycle 1) for 10 gold a copy (recycleMess [item,count]), and its tab_pet row
INSERT INTO tab_button_info (id, show_level, open_level) VALUES (89, 1, 1);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, recycle, recycleMess, icon, animation_index_code, sex) VALUES (10002, 'Fox Cub', 10, 0, 0, 0, 1, '[2,10]', 'fox', 'fox', 2);
INSERT INTO tab_pet (item_id, gift, gift_result, random_inborn_skill, exp, property, skin_group) VALUES (10002, '', 50, 0, 10, '[1,100]', 0);

-- == items: chat bubble shop, fashion suit ==
-- a chat bubble (chat.BuyChatBubble) for 10 gold (property: the cost list), and the bubble card that names it (property 2: the bubble)
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, property, sex) VALUES (2501, 'Chat Bubble', 25, 1, 0, 0, '[2,10]', 2);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, property, sex) VALUES (2502, 'Bubble Card', 25, 2, 0, 99, '[2,2501]', 2);
-- a fashion head (main type 5, sub type 0) worn into the dress suit in use (playeritem.ChangeEquipment), bought for days (use type 1)
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, sex) VALUES (5501, 'Straw Hat', 5, 0, 1, 0, 2);

-- == wedding: children ==
-- the child settings (bearConfig and the five it reads with it): bearing or adopting costs 10 gold, every bearing takes (bearRate 100)
-- at any love level; a born or adopted child hatches at once (0 hours); stroking adds 1 care (2 on a next day), playing 1 (2) for 10 gold;
-- no nanny, no child events; the care buff costs 10 gold for 60 minutes
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('bearConfig', '{"bearLoveLvel":0,"bearCost":"[2,10]","adoptCost":"[2,10]","bearRate":100,"bearFailAddRate":0,"pregnantHour":0,"adoptHour":0,"transsexCost":"[2,10]"}', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('nannyConfig', '{"maxNannyHour":1,"nannyInfo":"[]","hireNannyCost":"[2,10]"}', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('childInteractConfig', '{"strokeAddCare":1,"strokeContinousAddCare":2,"playAddCare":1,"playContinousAddCare":2,"playerCarCost":"[2,10]","dayReduceCare":0,"sleepStartHour":0,"sleepEndHour":0}', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('childEventConfig', '{"cryRate":0,"hungryRate":0,"wetPantRate":0,"cryReduceGrowth":0,"hungryReduceGrowth":0,"wetPantReduceGrowth":0}', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('careBuffConfig', '{"cost":"[2,10]","lastMinute":60,"ratio":0,"otherChildRatio":0,"fashionRatio":0}', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('childFashionConfig', '{"devote":"","permanentDay":0,"careRatio":0}', 0);
