/*
 * Pairs a player id with a baishiLevel value. The no-argument constructor leaves both at 0, and
 * the two-argument one stores its level argument into baishiLevel.
 */
package com.privelix.empire.world.bean;

public class MentoringPupil
{
    private int playerId;
    private int baishiLevel;
    public MentoringPupil()
    {
       
    }
    
    public MentoringPupil(int playerId,int level)
    {
        this.playerId =playerId;
        this.baishiLevel = level;
    }

    public int getPlayerId()
    {
        return playerId;
    }

    public void setPlayerId(int playerId)
    {
        this.playerId = playerId;
    }

    public int getBaishiLevel()
    {
        return baishiLevel;
    }

    public void setBaishiLevel(int baishiLevel)
    {
        this.baishiLevel = baishiLevel;
    }
    
    
}
