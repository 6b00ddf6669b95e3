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

-- == world jobs, player and items (issue 21) ==
-- the currencies (main type 1, stack -1: one entry an item, no limit): diamond 1, gold 2, experience 3 (sub type 2), vigor 6 (sub type 5)
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (1, 'Diamond', 1, 0, 0, -1);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (2, 'Gold', 1, 1, 0, -1);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (3, 'Experience', 1, 2, 0, -1);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (6, 'Vigor', 1, 5, 0, -1);
-- the highest level a player reaches, and the experience each level takes to the next (level 1 is above)
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('gameMaxLevel', '60', 0);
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
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (36, 3600, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (37, 3700, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (38, 3800, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (39, 3900, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (40, 4000, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (41, 4100, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (42, 4200, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (43, 4300, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (44, 4400, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (45, 4500, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (46, 4600, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (47, 4700, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (48, 4800, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (49, 4900, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (50, 5000, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (51, 5100, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (52, 5200, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (53, 5300, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (54, 5400, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (55, 5500, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (56, 5600, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (57, 5700, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (58, 5800, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (59, 5900, 0, 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (60, 6000, 0, 0);
-- items: a ring (equipment, main type 4, sub type 2) to equip, and a vigor potion (main type 2, sub type 2: use adds its value in vigor; stack 99)
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (1002, 'Copper Ring', 4, 2, 0, 0);
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS value INT;
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, value) VALUES (2001, 'Vigor Potion', 2, 2, 0, 99, 10);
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
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (114, 'Horn', 2, 3, 0, 99);
-- player: a prop skill (skill type 1, no effect: effect_id -1) unlocked with one vigor potion (hdtj 2, hdtjcs [item,count]) that evolves for 100 gold (upgrade [item,count]) into skill 3002
CREATE TABLE IF NOT EXISTS tab_skill (id INT AUTO_INCREMENT PRIMARY KEY, skill_type INT, sub_type INT, effect_id TEXT, hdtj INT, hdtjcs TEXT, upgrade TEXT, upgrade_id INT);
INSERT INTO tab_skill (id, skill_type, sub_type, effect_id, hdtj, hdtjcs, upgrade, upgrade_id) VALUES (3001, 1, 1, '-1', 2, '[2001,1]', '[2,100]', 3002);
INSERT INTO tab_skill (id, skill_type, sub_type, effect_id, hdtj, hdtjcs, upgrade, upgrade_id) VALUES (3002, 1, 1, '-1', 0, '0', '-1', -1);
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
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (2101, 'Pony', 11, 0, 0, 0);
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
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, property) VALUES (2201, 'Star Steps', 23, 0, 0, 0, '[2201,-1]');
CREATE TABLE IF NOT EXISTS tab_footmark (id INT AUTO_INCREMENT PRIMARY KEY, item_id INT, way VARCHAR(100), property TEXT);
INSERT INTO tab_footmark (id, item_id, way, property) VALUES (2201, 2201, '[1,1]', '[1,10]');
CREATE TABLE IF NOT EXISTS tab_footmark_upgrade (id INT AUTO_INCREMENT PRIMARY KEY, level INT, cost VARCHAR(100), probability INT, property TEXT, blessing INT);
INSERT INTO tab_footmark_upgrade (level, cost, probability, property, blessing) VALUES (0, '[2,10]', 10000, '[1,10]', 10);
INSERT INTO tab_footmark_upgrade (level, cost, probability, property, blessing) VALUES (1, '[2,10]', 10000, '[1,20]', 10);
INSERT INTO tab_footmark_upgrade (level, cost, probability, property, blessing) VALUES (2, '[2,10]', 10000, '[1,30]', 10);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('maxFootmarkUpgradeLevel', '2', 0);
-- shape: a shape item (main type 20; property [skin,days]: kept in the bag until used, for 7 days) and its skin
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, property) VALUES (2301, 'Dragon Form', 20, 0, 0, 0, '[1,7]');
CREATE TABLE IF NOT EXISTS tab_shape_skins (id INT AUTO_INCREMENT PRIMARY KEY, name TEXT, quality INT, shape_exp INT, passive_skill TEXT, sp_cost TEXT, next_shape INT);
INSERT INTO tab_shape_skins (id, name, quality, shape_exp, passive_skill, sp_cost, next_shape) VALUES (1, 'Dragon', 1, 0, '', '', 0);
-- star soul: the star soul values the souls cost (StarsoulService reads items 20 and 21: main type 1, sub types 19 and 20), and the first soul of the first star, costing 10 of item 20
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (20, 'Star Soul', 1, 19, 0, -1);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (21, 'Team Star Soul', 1, 20, 0, -1);
CREATE TABLE IF NOT EXISTS tab_star_soul (id INT AUTO_INCREMENT PRIMARY KEY, star INT, star_soul INT, cost TEXT, property TEXT);
INSERT INTO tab_star_soul (id, star, star_soul, cost, property) VALUES (1, 1, 1, '[20,10]', '[1,10]');
-- forging: the equipment's first star (quality -1: any but orange): one vigor potion (item_id, num) and 10 gold (cost), sure to succeed (probability of 10000), no fall back on failing (isDemote 0); the highest star
CREATE TABLE IF NOT EXISTS tab_stars_up (id INT AUTO_INCREMENT PRIMARY KEY, quality TINYINT, level SMALLINT, item_id INT, num INT, isDemote TINYINT(1), probability SMALLINT, property_rate INT, miss SMALLINT, cost TEXT, item1_id INT, num1 INT);
INSERT INTO tab_stars_up (quality, level, item_id, num, isDemote, probability, property_rate, miss, cost, item1_id, num1) VALUES (-1, 1, 2001, 1, 0, 10000, 10, 0, '[2,10]', 0, 0);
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
-- awake: the first awakening (read by id 1; no step before or after it: -1), open (status 1), its one task (reach level 1: task type 1, params the level), its cost 100 gold and the property it adds
CREATE TABLE IF NOT EXISTS tab_awake_base (id INT AUTO_INCREMENT PRIMARY KEY, pre_id INT, post_id INT, task TEXT, awake_cost TEXT, status TINYINT, property TEXT);
INSERT INTO tab_awake_base (id, pre_id, post_id, task, awake_cost, status, property) VALUES (1, -1, -1, '1', '[2,100]', 1, '[1,10]');
CREATE TABLE IF NOT EXISTS tab_awake_task_config (id INT AUTO_INCREMENT PRIMARY KEY, task_type TINYINT, params TEXT);
INSERT INTO tab_awake_task_config (id, task_type, params) VALUES (1, 1, '1');
-- advanced: a blue, a purple and an orange ring (equipment of quality 2, 3, 4); each advances (read by the item's id) for 50 gold (scrap) into the next (items [item,count]); the level advancing opens at
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS quality TINYINT;
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, quality) VALUES (1003, 'Blue Ring', 4, 2, 0, 0, 2);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, quality) VALUES (1004, 'Purple Ring', 4, 2, 0, 0, 3);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, quality) VALUES (1005, 'Orange Ring', 4, 2, 0, 0, 4);
CREATE TABLE IF NOT EXISTS tab_item_advanced (id INT AUTO_INCREMENT PRIMARY KEY, name TEXT, scrap TEXT, items TEXT);
INSERT INTO tab_item_advanced (id, name, scrap, items) VALUES (1003, 'Blue Ring', '[2,50]', '[1004,1]');
INSERT INTO tab_item_advanced (id, name, scrap, items) VALUES (1004, 'Purple Ring', '[2,50]', '[1005,1]');
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('advancedLevelLimit', '1', 0);
-- advanced: adjusting an orange ring's grade costs a ring drawing and a grade box (bag items); the two grades (weights: rate; their added value range: gift [low,high]; blessing per failure: probability2, per gain: probability)
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (2401, 'Ring Drawing', 2, 7, 0, 99);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (2402, 'Grade Box', 2, 8, 0, 99);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('drawingPurpleRing', '2401', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('orangeChangeGradeMaterial', '2402', 0);
CREATE TABLE IF NOT EXISTS tab_item_orange_equi_grade (id INT AUTO_INCREMENT PRIMARY KEY, probability2 INT, probability INT, rate INT, gift TEXT);
INSERT INTO tab_item_orange_equi_grade (id, probability2, probability, rate, gift) VALUES (1, 1000, 1000, 50, '[1,10]');
INSERT INTO tab_item_orange_equi_grade (id, probability2, probability, rate, gift) VALUES (2, 1000, 1000, 50, '[11,20]');
