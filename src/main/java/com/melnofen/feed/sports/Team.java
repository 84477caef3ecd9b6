/*
 * Holds a team's code and name, which SportTypeHandler sets directly; toString shows both,
 * printing null for an unset field.
 */
package com.melnofen.feed.sports;

public class Team
{
    public String code;
    public String name;

    @Override
    public String toString() {
		return "Team{" +
				"code='" + code + "'" +
				", name='" + name + "'" +
				'}';
	}
}
