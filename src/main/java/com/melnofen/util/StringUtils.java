package com.melnofen.util;

import com.melnofen.logging.Logger;

/**
 * Static utility methods for working with Strings
 * Handles common string manipulation methods
 *
 */
public class StringUtils
{
	public static boolean isBlank(String str)
	{
		return str == null || str.trim().length() == 0;
	}
	
	public static boolean isNotBlank(String str)
	{
		return ! isBlank(str);
	}
	
	public static boolean isTrue(String val)
	{
		// Case-insensitive "true" or exactly "1"; anything else, including null, is false.
		return (val != null && "true".equalsIgnoreCase(val)) || "1".equals(val);
	}
	

	/**
	 * Searches the string for all occurrences of the search string and replaces them.
	 * @param buff the text to search through
	 * @param toFind the string to find and replace
	 * @param replacement the text to replace all instances of the search string with
	 */
	public static void replaceAll(StringBuilder buff, String toFind,
			String replacement)
	{
		try
		{
			int start = buff.indexOf(toFind);
			int findLen = toFind.length();
			
			while (start != -1)
			{
				buff.replace(start, start + findLen, replacement);
				// Searching resumes after the inserted text, so a replacement containing toFind is
				// not matched again.
				start = buff.indexOf(toFind, start + replacement.length());
			}
			
		}
		catch (Exception err)
		{
			Logger.error("Problem with replace", err);
		}
	}
	
	public static String replace(String text, String toFind, String replacement)
	{
		try
		{
			StringBuffer result = new StringBuffer();
			int previous = 0;
			int start = text.indexOf(toFind);
			int findLen = toFind.length();
			while (start != -1)
			{
				// Matches are taken left to right without overlap: replace("aaa","aa","b") gives
				// "ba".
				result.append(text.substring(previous, start)).append(replacement);
				previous = start + findLen;				
				start = text.indexOf(toFind, previous);
			}
			
			text = result.append(text.substring(previous, text.length())).toString();
		}
		catch (Exception e) 
		{			
		}
		// After any exception, such as null text, the input is returned unchanged.
		return text;
	}

	/**
	 * Repeats passes until toFind no longer appears: ("aaa","aa","a") gives "aa", then "a".
	 * replacement must not contain toFind, or the recursion never ends.
	 */
	public static String replaceRecursively(String text, String toFind, String replacement)
	{
		String result = "";
		try
		{
			StringBuffer buff = new StringBuffer();
			int previous = 0;
			int start = text.indexOf(toFind);
			int findLen = toFind.length();
			while (start != -1)
			{
				buff.append(text.substring(previous, start)).append(replacement);
				previous = start + findLen;				
				start = text.indexOf(toFind, previous);
			}
		
			result = buff.append(text.substring(previous, text.length())).toString();
		
			if (result.indexOf(toFind) != -1)
			{
				result = replaceRecursively(result, toFind, replacement);
			}
		}
		catch (Exception e) 
		{
		}
		
		// After an exception this is "", not the input text.
		return result;
	}
	
	public static String capitalize(String s)
	{
		// An empty string throws; "hELLO" becomes "Hello".
		return s.substring(0,1).toUpperCase() + s.substring(1).toLowerCase();
	}

    public static String[] split(String input, String a_delim){
        if (input == null){
            throw new IllegalArgumentException("Input string cannot be null.");
        }
        if (a_delim == null || a_delim.length() <= 0){
            throw new IllegalArgumentException("Delimeter cannot be null or empty.");
        }
        // Only one leading delimiter is dropped; a trailing one is added so that every token ends
        // in a delimiter.
        if(input.startsWith(a_delim)) {
          input = input.substring(a_delim.length());
        }
        if(!input.endsWith(a_delim)) {
          input = input + a_delim;
        }
        int i=0;
        int index=0;
        int cnt=0;
        // First pass only counts tokens to size the array. Example: "a,,b" with "," becomes
        // "a,,b," and yields {"a","","b"}; "" yields {""}.
        while((index = input.indexOf(a_delim,index)) != -1){
          cnt++;
          index+=a_delim.length();
        }
        String[] array = new String[cnt];
        i=0;
        index=0;
        int pindex=0;
        while((index = input.indexOf(a_delim,index)) != -1){
          array[i]=input.substring(pindex,index);
          index+=a_delim.length();
          pindex=index;
          i++;
        }
        return array;
    }
    
    /** remove all characters except + and digits
     * (555) 555-5555  --> 5555555555                
     */
    
    public static String digitsOnly(String value)
    {
        // Null or whitespace-only input is returned as given; "+1 (555) 555-5555" gives
        // "+15555555555".
        if (!isBlank(value))
        {
            StringBuffer buff = new StringBuffer();
            for (int i = 0; i < value.length(); i++)
            {
            	char c = value.charAt(i);
            	if ((c >= '0' && c <= '9') || c == '+') buff.append(c);
            }
            value = buff.toString(); 
        }
        
        return value ;
    }
    
    public static String safeSubstring(String text, int begin, int end) 
    {
    	String result = text ; //if substring out of bounds, return original
    	
    	// begin greater than end passes this check and still throws; null text throws.
    	if (begin >= 0 && end <= text.length()) 
    	   result = text.substring(begin,end) ;
    	return result ; 
    }

    /** Clean, readable alternative to string.indexOf(x) != -1 
     * @param str: the string you are trying to search in
     * @param substr: the string you are searching for;
     * 
     * Example:
     *   string  ="This is an old thing";
     *   substr1 = "old";
     *   substr2 = "foo";
     *   contains(string, substr1) ==> true
     *   contains(string, substr2) ==> false
     * 
     * */
    public static boolean contains (String str, String substr) 
    {
    	// Null str throws; an empty substr is always found.
    	return (str.indexOf(substr) > -1) ;
    }

    /** null or of length 0; unlike isBlank, whitespace counts as text */
    public static boolean isEmpty(String str)
    {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str)
    {
        return !isEmpty(str);
    }

    /** "y" or "yes", in any case */
    public static boolean isYes(String val)
    {
        return "y".equalsIgnoreCase(val) || "yes".equalsIgnoreCase(val);
    }
    
}
