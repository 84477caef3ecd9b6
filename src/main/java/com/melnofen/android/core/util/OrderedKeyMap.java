package com.melnofen.android.core.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A HashMap that also records keys in a list, in the order they are put.
 */
public class OrderedKeyMap extends HashMap
{
    private List keyOrder;

    public Object put(Object key, Object value)
    {
        // The key is appended on every put, even when it is already present, so the list can
        // repeat a key.
        ensureKeyOrder().add(key);
        return super.put(key, value);
    }
    
    /**
     * Gets keys in the order in which they are added
     * @return the keys in insertion order
     */
    public List getOrderedKeys()
    {
        // Returns the live internal list, so changes to it alter the recorded order.
        return ensureKeyOrder();
    }

    public void putAll(Map m)
    {
        List keyOrder = ensureKeyOrder();
        // Keys are appended in m's own iteration order.
        for(Object key : m.keySet())
        {
            keyOrder.add(key);
        }
        super.putAll(m);
    }

    private List ensureKeyOrder()
    {
        if(keyOrder == null)
        {
            // The list is created on first use.
            keyOrder = CollectionUtils.newArrayList();
        }
        
        // now we are guaranteed to have key order
        return keyOrder;
    }
}
