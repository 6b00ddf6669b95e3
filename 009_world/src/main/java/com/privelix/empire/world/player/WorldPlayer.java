package com.privelix.empire.world.player;

public class WorldPlayer {
}
