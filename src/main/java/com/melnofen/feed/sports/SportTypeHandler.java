/*
 * Turns property-list values into Sport objects with their teams, on top of PlistParser's
 * callbacks. Text under a type key builds up a name, and closing that element creates a new Sport.
 * Later sport, code and name values fill in that sport and its teams. Results collect in the
 * inherited values list, which getResult wraps in an ItemHolder.
 */
package com.melnofen.feed.sports;

import com.melnofen.a.d.a.plist.PlistParser;
import com.melnofen.util.ObjectFactory;
import com.melnofen.response.ApiResponse;

/**
 * This parser parses a list of sports and their teams.
 * 
 */
public class SportTypeHandler extends PlistParser implements ApiResponse
{

    private Team currentTeam = null;
    private String typeName;
    private Sport currentSport;
    private ObjectFactory sportFactory = null;
    private ObjectFactory teamFactory = null;

    public SportTypeHandler(ObjectFactory sportFactory, ObjectFactory teamFactory)
    {
    	this.sportFactory = sportFactory;
    	this.teamFactory = teamFactory;
    }
    
    @Override
    public void endElement(String uri, String localName, String qName)
    {
        // Read before super.endElement runs, so the check uses the value from before that call.
        final int closedType = type;
        super.endElement(uri, localName, qName);

        // Each closing type-keyed element adds one Sport and resets typeName, so the next type
        // name starts empty.
        if (closedType != -3 && "type".equals(currentKey))
        {
            currentSport = (Sport) sportFactory.create();
            currentSport.setType(typeName);
            values.addElement(currentSport);
            typeName = "";
        }
    }

    @Override
    public void onValue(String value, String key, int type, int position)
    {
        if (key.equals("type"))
        {
            typeName = appendText(value, typeName);
        }
        else if (key.equals("sport"))
        {
            // Needs a sport created by an earlier type element; the name text is added to what was
            // gathered so far.
            currentSport.setName(appendText(value, currentSport.getName()));
        } 
        else if (key.equals("code"))
        {
            // Each code value starts a new team under the current sport, and the name values after
            // it fill that team.
            currentTeam = (Team) teamFactory.create();
            currentSport.addTeam(currentTeam);
            currentTeam.code = value;
        }
        else if (key.equals("name") && currentTeam != null)
        {
            currentTeam.name = appendText(value, currentTeam.name);
        }
    }

    @Override
    public Object getResult()
    {
    	ItemHolder itemHolder = new ItemHolder();
    	itemHolder.setItems(values);
    	
        return itemHolder;
    }

    @Override
    public boolean hasError()
    {
        // Always false, and the error getters return null.
        return false;
    }

    @Override
    public String getErrorCode()
    {
        return null;
    }

    @Override
    public String getErrorMessage()
    {
        return null;
    }

    @Override
    public Object getData()
    {
        return getResult();
    }
}
