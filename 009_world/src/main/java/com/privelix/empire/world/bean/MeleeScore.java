/*
 * Plain holder of ten integer values: winScore, kill_1 to kill_5, last_1, last_2, lost_1 and
 * lost_2, each with a getter and setter. It has no annotations, constructors or checks, so every
 * value is 0 until set.
 */
package com.privelix.empire.world.bean;

public class MeleeScore
{
    private int winScore;
    /**
     * The five kill_ values are separate fields rather than an array. Adding another one means a
     * new field with its own getter and setter, and callers pick a value by method name, not by
     * index.
     */
    private int kill_1;
    private int kill_2;
    private int kill_3;
    private int kill_4;
    private int kill_5;
    private int last_1;
    private int last_2;
    private int lost_1;
    private int lost_2;
    
    public int getWinScore()
    {
        return winScore;
    }
    public void setWinScore(int winScore)
    {
        this.winScore = winScore;
    }
    public int getKill_1()
    {
        return kill_1;
    }
    public void setKill_1(int kill_1)
    {
        this.kill_1 = kill_1;
    }
    public int getKill_2()
    {
        return kill_2;
    }
    public void setKill_2(int kill_2)
    {
        this.kill_2 = kill_2;
    }
    public int getKill_3()
    {
        return kill_3;
    }
    public void setKill_3(int kill_3)
    {
        this.kill_3 = kill_3;
    }
    public int getKill_4()
    {
        return kill_4;
    }
    public void setKill_4(int kill_4)
    {
        this.kill_4 = kill_4;
    }
    public int getKill_5()
    {
        return kill_5;
    }
    public void setKill_5(int kill_5)
    {
        this.kill_5 = kill_5;
    }
    public int getLast_1()
    {
        return last_1;
    }
    public void setLast_1(int last_1)
    {
        this.last_1 = last_1;
    }
    public int getLast_2()
    {
        return last_2;
    }
    public void setLast_2(int last_2)
    {
        this.last_2 = last_2;
    }
    public int getLost_1()
    {
        return lost_1;
    }
    public void setLost_1(int lost_1)
    {
        this.lost_1 = lost_1;
    }
    public int getLost_2()
    {
        return lost_2;
    }
    public void setLost_2(int lost_2)
    {
        this.lost_2 = lost_2;
    }
    
}
