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
-- == world jobs, rank, trio, zone, mining, neighbor, invite (issue 23) ==
-- zone (zone.GetZoneInfo, zone.RollDice): button 117 opens it from level 1; the dice (item 60, a bag item) and gold (item 2) an event gives;
-- chapter 1 from level 1 (no extra boxes); its 24 events, each placed at random (good 1, gezi -1): 16 give 100 gold (room 2), 8 give one die (room 4, '[min,max]');
-- the dice a player holds at most by VIP level ('[vip,limit&...]'), the weight of each point ('[point,weight&...]'), a free die every 30 minutes
CREATE TABLE IF NOT EXISTS tab_button_info (id INT AUTO_INCREMENT PRIMARY KEY, show_level SMALLINT, open_level SMALLINT);
INSERT INTO tab_button_info (id, show_level, open_level) VALUES (117, 1, 1);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (60, 'Dice', 2, 3, 0, -1);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (2, 'Gold', 1, 1, 0, -1);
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
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (1, 'Diamond', 1, 0, 0, -1);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('uploadLocationCd', '60', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('uploadLocationPrice', '1', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('neighborWanderPrice', '2', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('npcsearchtime', '60', 0);
-- invite (invite.InviteWriteCode, GetInviteRewards): task 1, entering another player's code ('txyqm', 1 time), gives 100 gold ('[item,count]')
CREATE TABLE IF NOT EXISTS tab_invite_reward (id INT AUTO_INCREMENT PRIMARY KEY, conditions TEXT, `desc` TEXT, reward TEXT);
INSERT INTO tab_invite_reward (id, conditions, `desc`, reward) VALUES (1, 'txyqm=1', 'Enter an invite code', '[2,100]');
