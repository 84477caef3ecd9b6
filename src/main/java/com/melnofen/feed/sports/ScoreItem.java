/*
 * Feed item for a game result. Team names, scores and images are public fields, while the text
 * score, numeric flag, result and best players use accessors. SportsFeedHandler fills it from the
 * score elements.
 */
package com.melnofen.feed.sports;

import com.melnofen.util.ObjectFactory;

public class ScoreItem extends FeedItem
{

    public String homeScore;
    public String awayScore;
    public String awayImageUrl;
    public String homeImageUrl;
    public String visitor;
    public String home;
    /**
     * Values stored in winLoss: SportsFeedHandler maps W to 2, L to 1 and T to 3.
     */
    public static final int WIN = 2;
    public static final int LOSS = 1;
    public static final int TIED = 3;
    /**
     * Stays 0 unless a winLoss element holds exactly W, L or T, so 0 means no recognised outcome.
     */
    public int winLoss = 0;
    private String stringScore;
    /**
     * Set from the isNumeric element through StringUtils.isTrue; false by default.
     */
    private boolean numeric;
    private String result;
    private String bestPlayers;

    public static ObjectFactory createFactory() {
        return new ScoreItemFactory();
    }

    public void setStringScore(String stringScore)
    {
        this.stringScore = stringScore;
    }

    public String getStringScore()
    {
        return stringScore;
    }

    public void setNumeric(boolean _numeric)
    {
        this.numeric = _numeric;
    }

    public boolean isNumeric()
    {
        return numeric;
    }

    @Override
    public String toString()
    {
        return title;
    }

    public String getResult()
    {
        return result;
    }

    public void setResult(String result)
    {
        this.result = result;
    }

    public String getBestPlayers() {
        return bestPlayers;
    }

    public void setBestPlayers(String bestPlayers) {
        this.bestPlayers = bestPlayers;
    }
}
