package com.privelix.empire.battle.bean;

/**
 * Hero cup battle record: the battle server only names the class, for its Redis table id and the
 * record lists it stores.
 */
public class HeroBattleRecord {

}
