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
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (1, 'Diamond', 1, 0, 0, -1);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('isUseTicket', '1', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('guildCreateLevel', '1', 0);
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
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (2, 'Gold', 1, 1, 0, -1);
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
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('shiFuLevel', '35', 0);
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
