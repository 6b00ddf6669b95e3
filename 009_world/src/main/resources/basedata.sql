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
-- the dress suits a player starts with (the first one takes what the player wears)
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('dressSuitConfig', '{"defaultNum":1}', 0);
-- == requests joined to the services that serve them (issue 24, part B) ==
-- cultivation (upgrade.*): button 72 opens it from level 1; attribute 1 at levels 0 and 1 (ext_data: the property it adds);
-- one roll result; the cultivation value each practice costs (vip restriction type 4, by practice count); the item that adds the value
CREATE TABLE IF NOT EXISTS tab_button_info (id INT AUTO_INCREMENT PRIMARY KEY, show_level SMALLINT, open_level SMALLINT);
INSERT INTO tab_button_info (id, show_level, open_level) VALUES (72, 1, 1);
CREATE TABLE IF NOT EXISTS game_upgrade_attr_info (id INT AUTO_INCREMENT PRIMARY KEY, type INT, level INT, lv_exp INT, ext_data TEXT);
INSERT INTO game_upgrade_attr_info (type, level, lv_exp, ext_data) VALUES (1, 0, 100, '{"param":{"key":1,"value":0}}');
INSERT INTO game_upgrade_attr_info (type, level, lv_exp, ext_data) VALUES (1, 1, 200, '{"param":{"key":1,"value":20}}');
CREATE TABLE IF NOT EXISTS tab_upgrade_attr_random (id INT AUTO_INCREMENT PRIMARY KEY, result TEXT, score INT);
INSERT INTO tab_upgrade_attr_random (result, score) VALUES ('[1,1,1]', 100);
CREATE TABLE IF NOT EXISTS game_vip_restriction (id INT AUTO_INCREMENT PRIMARY KEY, type INT, vip_level INT, count INT);
ALTER TABLE game_vip_restriction ADD COLUMN IF NOT EXISTS cost TEXT;
ALTER TABLE game_vip_restriction ADD COLUMN IF NOT EXISTS ext_data TEXT;
INSERT INTO game_vip_restriction (type, vip_level, count, ext_data) VALUES (4, 0, 1, '{"costList":{"1":50}}');
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (22, 'Cultivation Value', 1, 22, 0, -1);
-- overflow exp exchange (playeritem.*): the game's top level, the exp each exchange costs by exchange count, and the item it gives (gold)
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (2, 'Gold', 1, 1, 0, -1);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('gameMaxLevel', '60', 0);
CREATE TABLE IF NOT EXISTS tab_overflow_exp_exchange (id INT AUTO_INCREMENT PRIMARY KEY, times INT, cost_exp INT, gain_num INT);
INSERT INTO tab_overflow_exp_exchange (times, cost_exp, gain_num) VALUES (1, 100, 10);
INSERT INTO tab_overflow_exp_exchange (times, cost_exp, gain_num) VALUES (2, 200, 20);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('overflowExpExchangeGainItemId', '2', 0);
-- mining (mining.GetMining): the ore a player is given when mining first opens
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (5101, 'Ore', 2, 0, 0, -1);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('oreItem', '5101', 0);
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
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (1, 'Diamond', 1, 0, 0, -1);
