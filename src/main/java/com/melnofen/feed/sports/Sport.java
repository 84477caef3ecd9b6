/*
 * Holds one sport's type, name and teams as SportTypeHandler builds them, with the name appended
 * piece by piece and one Team added per code. getTeams returns the live list, not a copy.
 */
package com.melnofen.feed.sports;

import com.melnofen.response.ElementList;

public class Sport
{

    protected String type;
    protected String name;
    protected ElementList teams = new ElementList();

    @Override
    public String toString()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getType()
    {
        return type;
    }

    public void addTeam(Team team)
    {
        teams.add(team);
    }

    public ElementList getTeams()
    {
        return teams;
    }
}
