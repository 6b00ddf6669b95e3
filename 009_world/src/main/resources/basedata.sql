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
-- == heroes, pets and the economy (issue 22) ==
CREATE TABLE IF NOT EXISTS game_vip_restriction (id INT AUTO_INCREMENT PRIMARY KEY, type INT, vip_level INT, count INT, cost TEXT, ext_data TEXT);
ALTER TABLE game_vip_restriction ADD COLUMN IF NOT EXISTS cost TEXT;
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS quality TINYINT;
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS sex TINYINT;
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS can_sale TINYINT;
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS icon TEXT;
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS animation_index_code TEXT;
-- currencies: diamonds (1), gold (2) and the ticket diamonds (70); isUseTicket 1 makes item 1 the shops' currency
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (1, 'Diamond', 1, 0, 0, -1);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (2, 'Gold', 1, 1, 0, -1);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (70, 'Ticket Diamond', 1, 3, 0, -1);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('isUseTicket', '1', 0);
-- cards: card coins (26, an open card set gives them), a card (main type 8), a card set (main type 16)
CREATE TABLE IF NOT EXISTS tab_card_shop (id INT AUTO_INCREMENT PRIMARY KEY, price TEXT, item TEXT, rate INT, random_rebate INT);
CREATE TABLE IF NOT EXISTS game_card_property (id INT AUTO_INCREMENT PRIMARY KEY, item_id INT, level INT, cost TEXT, ext_data TEXT);
CREATE TABLE IF NOT EXISTS tab_card_set (id INT AUTO_INCREMENT PRIMARY KEY, item_id INT, copy INT, coin_range TEXT, cd_time INT, rule TEXT, times TEXT);
CREATE TABLE IF NOT EXISTS tab_card_treasury (id INT AUTO_INCREMENT PRIMARY KEY, reward_id INT, copy INT, item_id INT, count INT, rate INT);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, quality) VALUES (26, 'Card Coin', 1, 4, 0, -1, 1);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, quality) VALUES (8001, 'Fire Card', 8, 0, 0, -1, 1);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, quality) VALUES (8002, 'Ice Card', 8, 0, 0, -1, 2);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, quality) VALUES (16001, 'Card Set', 16, 0, 0, -1, 1);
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
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, quality) VALUES (16002, 'Timed Card Set', 16, 0, 0, -1, 1);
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
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, quality, can_sale) VALUES (17002, 'Amber', 17, 0, 0, -1, 1, 1);
INSERT INTO tab_treasure (id, sell_price) VALUES (17002, '[1,100]');
-- buttons (features) the jobs below check by id, open from level 1 (999 = closed): 64 pray, 44 pets, 88 the pet store, 150 pet fetters
CREATE TABLE IF NOT EXISTS tab_button_info (id INT AUTO_INCREMENT PRIMARY KEY, show_level SMALLINT, open_level SMALLINT);
INSERT INTO tab_button_info (id, show_level, open_level) VALUES (64, 1, 1);
INSERT INTO tab_button_info (id, show_level, open_level) VALUES (44, 1, 1);
INSERT INTO tab_button_info (id, show_level, open_level) VALUES (88, 1, 1);
INSERT INTO tab_button_info (id, show_level, open_level) VALUES (150, 1, 1);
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
-- lucky box (luckybox.*): the same rows as the world faults section (issue 19): turn prices by turn count (vip restriction
-- type 12), the first turn free, then 10 diamonds; the first turn's cards (item, count, weight): 100 gold
ALTER TABLE game_vip_restriction ADD COLUMN IF NOT EXISTS cost TEXT;
INSERT INTO game_vip_restriction (cost, count, vip_level, type) VALUES ('[1,0]', 1, 0, 12);
INSERT INTO game_vip_restriction (cost, count, vip_level, type) VALUES ('[1,10]', 2, 0, 12);
CREATE TABLE IF NOT EXISTS tab_luckybox_reward (id INT AUTO_INCREMENT PRIMARY KEY, store_boy TEXT);
INSERT INTO tab_luckybox_reward (id, store_boy) VALUES (1, '[2,100,100]');
-- purchase (purchase.*): the product list of every channel (channel 0): 60 diamonds for 6; a receipt is checked with the store
-- (the stand-in answers unpaid, so nothing is given)
CREATE TABLE IF NOT EXISTS tab_recharge (id INT AUTO_INCREMENT PRIMARY KEY, item_id INT, type TINYINT, icon TEXT, count INT, gift_count INT, price INT, pay_code_id TEXT, name TEXT, unit TEXT, remark TEXT, first_remark TEXT, first_double INT, first_gift_count INT, sort SMALLINT, rate INT, channel_id INT, limit_type TINYINT, limit_times INT, need_vip_level INT);
INSERT INTO tab_recharge (item_id, type, icon, count, gift_count, price, pay_code_id, name, unit, remark, first_remark, first_double, first_gift_count, sort, rate, channel_id, limit_type, limit_times, need_vip_level) VALUES (1, 1, '', 60, 0, 6, 'diamond60', 'Diamonds', 'USD', '', '', 0, 0, 1, 0, 0, 0, 0, 0);
-- month card (monthcard.GiveMonthCard): the month card (50, a timed item of main type 13 sub type 1, counted in days) and the gift (51)
-- that gives one for 30 days
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (50, 'Month Card', 13, 1, 1, 1);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (51, 'Month Card Gift', 13, 9, 0, -1);
-- fund (fundgrow.*): bought from VIP level 1 for 100 diamonds; its level 1 gives 200 diamonds; VIP level 1 takes 100 VIP experience
-- (item 16, main type 1 sub type 16)
CREATE TABLE IF NOT EXISTS tab_found_grow (id INT AUTO_INCREMENT PRIMARY KEY, level INT, diamond TEXT);
CREATE TABLE IF NOT EXISTS tab_vip (id INT AUTO_INCREMENT PRIMARY KEY, exp INT, privilege_desc TEXT);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('fundviplimit', '1', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('fundDiamondLimit', '[1,100]', 0);
INSERT INTO tab_found_grow (level, diamond) VALUES (1, '[1,200]');
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (16, 'VIP Experience', 1, 16, 0, -1);
INSERT INTO tab_vip (id, exp, privilege_desc) VALUES (1, 100, '');
-- merge (merge.MergeItem): 10 potion scraps (mix 1; the tab_itemmerge row has the scrap's id) and 10 gold make a potion
ALTER TABLE tab_item ADD COLUMN IF NOT EXISTS mix TINYINT(1);
CREATE TABLE IF NOT EXISTS tab_itemmerge (id INT AUTO_INCREMENT PRIMARY KEY, merge_type TINYINT, scrap TEXT, items TEXT, cost TEXT);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, mix) VALUES (5002, 'Potion Scrap', 2, 9, 0, -1, 1);
INSERT INTO tab_itemmerge (id, merge_type, scrap, items, cost) VALUES (5002, 0, '[5002,10]', '[5001,1]', '[2,10]');
-- pets (pet.*): the same rows as the pet section of the handler joins: pets open at level 1 (buttons 44 and 150 above);
-- the pet store's daily refreshes by vip level (JSON), its refresh time, a paid refresh's cost, the goods it shows;
-- a pet (item main type 10, not a cub, icon and animation set) and its tab_pet row
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('petStoreRefreshTimes', '{"0":3}', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('petStoreRefreshDate', '00:00', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('petStoreRefreshCost', '[2,10]', 0);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('petStoreRefreshItemNum', '6', 0);
CREATE TABLE IF NOT EXISTS tab_pet_market_item (id INT AUTO_INCREMENT PRIMARY KEY, store_boy VARCHAR(255), store_girl VARCHAR(255), level INT, leveover INT, item_name TEXT, rate INT, cost VARCHAR(255));
INSERT INTO tab_pet_market_item (store_boy, store_girl, level, leveover, item_name, rate, cost) VALUES ('[2,5]', '[2,5]', 1, 99, 'Gold', 10, '[2,100]');
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack, icon, animation_index_code) VALUES (9001, 'Fox Pet', 10, 1, 0, 0, 'fox', 'fox');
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
-- 10 draws give 500 gold more (item_remark)
CREATE TABLE IF NOT EXISTS tab_activity_info (id INT AUTO_INCREMENT PRIMARY KEY, title TEXT, content TEXT, version INT, start_time DATETIME, end_time DATETIME, activity_type INT, status INT, finish_condition TEXT, item_formula TEXT, item_remark TEXT, remark TEXT, channels TEXT);
INSERT INTO tab_activity_info (title, content, version, start_time, end_time, activity_type, status, finish_condition, item_formula, item_remark, remark, channels) VALUES ('Lucky Draw', '', 1, '2020-01-01 00:00:00', '2099-12-31 00:00:00', 3008, 1, '["num:1,price:10"]', 'rate:10,reward:[2,100]&[2,100]', 'num:10,reward:[2,500]&[2,500]', '', '');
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
-- the wishing well (activity.GetWishingWell, MakeWish): its welfare activity (type 3027), open from 2020 to 2099 from level 2 (button 113);
-- a wish draws one offer: 100 gold for 10 diamonds (was 20); experience (item 3) raises a player to level 2 (the highest level
-- and level 2's row the same as the player section's)
CREATE TABLE IF NOT EXISTS tab_welfare_activity_info (id INT AUTO_INCREMENT PRIMARY KEY, title TEXT, start_time DATETIME, end_time DATETIME, status INT, activity_type INT);
CREATE TABLE IF NOT EXISTS tab_wishing_well_config (id INT AUTO_INCREMENT PRIMARY KEY, type TINYINT, reward TEXT, weight INT, name TEXT, original_price INT, price TEXT, item_id INT);
INSERT INTO tab_welfare_activity_info (title, start_time, end_time, status, activity_type) VALUES ('Wishing Well', '2020-01-01 00:00:00', '2099-12-31 00:00:00', 1, 3027);
INSERT INTO tab_button_info (id, show_level, open_level) VALUES (113, 1, 2);
INSERT INTO tab_wishing_well_config (type, reward, weight, name, original_price, price, item_id) VALUES (1, '[2,100]', 10, 'Gold', 20, '[1,10]', 2);
INSERT INTO tab_item (id, name, main_type, sub_type, use_type, stack) VALUES (3, 'Experience', 1, 2, 0, -1);
INSERT INTO tab_operation_param (name, value, is_push) VALUES ('gameMaxLevel', '60', 0);
INSERT INTO tab_player_upgrade (level, exp, level_up, vigor) VALUES (2, 200, 0, 0);
