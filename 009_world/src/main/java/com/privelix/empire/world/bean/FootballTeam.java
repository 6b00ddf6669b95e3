package com.privelix.empire.world.bean;

public class FootballTeam {

}
