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

-- == world faults (issue 19) ==
-- the currencies the rows below charge or give: diamond 1 (the shops' currency with isUseTicket 1) and gold 2
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (1, 'Diamond', 1, 0, 0, -1);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (2, 'Gold', 1, 1, 0, -1);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('isUseTicket', '1', 0);
-- an item the trading house takes (transaction.Sales: can_sale 1); it sells from the mining treasure bag, so the item
-- is a treasure (main type 17, a tab_treasure row with the item's id)
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS can_sale TINYINT;
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, can_sale) VALUES (17001, 'Jade', 17, 0, 0, 99, 1);
CREATE TABLE IF NOT EXISTS tab_treasure (id INT AUTO_INCREMENT PRIMARY KEY);
INSERT INTO tab_treasure (id) VALUES (17001);
-- lucky box (luckybox.*): each turn's price by turn count (vip restriction type 12): the first free, then 10 diamonds;
-- the cards of the first turn (item, count, weight): 100 gold
CREATE TABLE IF NOT EXISTS game_vip_restriction (id INT AUTO_INCREMENT PRIMARY KEY, cost TEXT, count INT, vip_level INT, result TEXT, type INT);
ALTER TABLE game_vip_restriction ADD COLUMN IF NOT EXISTS cost TEXT;
INSERT INTO game_vip_restriction (cost, count, vip_level, type) VALUES ('[1,0]', 1, 0, 12);
INSERT INTO game_vip_restriction (cost, count, vip_level, type) VALUES ('[1,10]', 2, 0, 12);
CREATE TABLE IF NOT EXISTS tab_luckybox_reward (id INT AUTO_INCREMENT PRIMARY KEY, store_boy TEXT);
INSERT INTO tab_luckybox_reward (id, store_boy) VALUES (1, '[2,100,100]');
-- mentoring (mentoring.*): a player from level 35 is a master (level 35's experience row); a master's first morality level takes up to 3 pupils
-- and mails him 100 gold
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('shiFuLevel', '35', 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (35, 3500, 0, 0);
CREATE TABLE IF NOT EXISTS tab_morality (id INT AUTO_INCREMENT PRIMARY KEY, level INT, max_pupil INT, reward TEXT);
INSERT INTO tab_morality (level, max_pupil, reward) VALUES (1, 3, '[2,100]');
-- guild war tasks (guildwar.*): one chain of one task, take part once (type 1) for 100 gold (ext_data: the reward list)
CREATE TABLE IF NOT EXISTS game_guild_war_task (id INT AUTO_INCREMENT PRIMARY KEY, before_id INT, type INT, num INT, after_id INT, ext_data TEXT);
INSERT INTO game_guild_war_task (before_id, type, num, after_id, ext_data) VALUES (-1, 1, 1, -1, '{"list":[{"key":2,"value":100}]}');
