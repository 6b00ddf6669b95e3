package com.privelix.empire.world.activity;

public class RewardTime {

}
