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
-- == rooms and battles (issue 20) ==
-- the battle maps the room server picks a battle's map from (the world sends their ids to the room server at its login;
-- map id 1 is never sent)
CREATE TABLE IF NOT EXISTS tab_battle_map (id INT AUTO_INCREMENT PRIMARY KEY, channel SMALLINT);
INSERT INTO tab_battle_map (id, channel) VALUES (2, 1);
INSERT INTO tab_battle_map (id, channel) VALUES (3, 1);
-- the highest player level (the room server asks for robots up to it)
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('gameMaxLevel', '60', 0);
-- button 98: the level channel 2 (fun matches) opens at
CREATE TABLE IF NOT EXISTS tab_button_info (id INT AUTO_INCREMENT PRIMARY KEY, show_level SMALLINT, open_level SMALLINT);
INSERT INTO tab_button_info (id, show_level, open_level) VALUES (98, 1, 1);
-- the items a battle's end gives (experience, gold, sports coins)
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (3, 'Experience', 1, 2, 0, -1);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (2, 'Gold', 1, 1, 0, -1);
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
INSERT INTO tab_monster (id, hp, level, attack, name) VALUES (1, 100, 1, 10, 'Slime');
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
