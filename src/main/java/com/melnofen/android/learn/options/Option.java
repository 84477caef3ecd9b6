/*
 * Holds one selectable option as key, display name and enabled flag; OptionsParser creates it
 * through the factory from createFactory, then fills it with setValues.
 */
package com.melnofen.android.learn.options;

import com.melnofen.util.ObjectFactory;

/**
 * An option object.
 *
 * @see OptionsParser
 */
public class Option {

    private String key;
    private String name;
    private boolean enabled;
    
    public static ObjectFactory createFactory() {
        return new OptionFactory();
    }
        
    /**
     * Sets all three fields at once; the parser calls this right after the factory creates the
     * object.
     */
    public void setValues(String key, String name, boolean enabled) {
        this.key = key;
        this.name = name;
        this.enabled = enabled;
    }
    
    public String getKey() {
        return key;
    }
    
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
    public boolean isEnabled() {
        return enabled;
    }
    
    /**
     * Returns the display name, which is null if the parsed element had no name attribute.
     */
    @Override
    public String toString() {
        return name;
    }
	
}
