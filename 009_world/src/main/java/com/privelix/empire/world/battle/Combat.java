package com.privelix.empire.world.battle;

public class Combat {

}
