package com.melnofen.android.learn.options;

import java.util.List;

public class Options 
{
    
    /** The list of options. */
    private List options;
	
	public Options(List options) 
	{
		// Keeps the given list without copying it, so later changes to it show through
		// getOptions().
		this.options = options;
	}
	
    /**
     * Get the list of options.
     *
     * @return the list of options
     */
    public List getOptions() 
    {
        return options;
    }

}
