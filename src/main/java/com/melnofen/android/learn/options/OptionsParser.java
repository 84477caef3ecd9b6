package com.melnofen.android.learn.options;

import android.content.Context;

import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.util.ObjectFactory;
import com.melnofen.response.ResponseHandler;

import java.util.List;

import org.xml.sax.Attributes;

/**
 * Parser for feed options response.
 */
public class OptionsParser extends ResponseHandler {

    /** Keys of the options that are kept by this parser. */
    public static List allowedKeys =
            CollectionUtils.listOf(new String[]{"TE:TE_AVAIL", "TE:DUE", "TE:OVERDUE", "TE:TE_ATTEMPT",
                                   "GB:GB_GRA_UPDATED", "AN:AN_AVAIL", "CR:CR_AVAIL",
                                   "CO:CO_AVAIL"});

    /** Key of current option. */
    private String currentKey;
    /** Name of current option. */
    private String currentName;
    /** Enabled flag for current option. */
    private boolean currentEnabled;
    /** List of options currently being built. */
    private List options;

    /** Application context for GUI resources. */
    private Context context;

    /**
     * Factory for creating Option objects.
     */
    private ObjectFactory factory;

    public OptionsParser(Context context, ObjectFactory dpoFactory) {
        super();
        this.context = context;
        this.factory = dpoFactory;
        options = CollectionUtils.newArrayList();
    }

    /**
     * Reset for the next option, after having made the Option object.
     */
    private void resetCurrent() {
        currentKey = null;
        currentName = null;
        currentEnabled = false;
    }

    @Override
    public void onStartElement(String localName,
                               String qName,
                               Attributes attributes) {
        if ( localName.equals("s") ) {
            currentKey = attributes.getValue("key");
            currentName = attributes.getValue("name");
            String enabled = attributes.getValue("enabled");
            // Both "enabled" and "mixed" count as on. Any other value, or a missing attribute,
            // counts as off.
            currentEnabled = "enabled".equals(enabled) || "mixed".equals(enabled);
        }
    }

    @Override
    public void onEndElement(String localName,
                             String qName,
                             String string) {
        if (localName.equals("s")) {
            // Elements whose key is outside allowedKeys, including a missing key, are dropped.
            // Repeated allowed keys are each kept.
            if (isAllowedKey(currentKey)) {
                Option opt = (Option) factory.create();
                opt.setValues(currentKey, currentName, currentEnabled);
                options.add(opt);
            }
            resetCurrent();
        }
    }

    private boolean isAllowedKey(String key) {
        boolean found = false;
        for ( Object allowed : allowedKeys ) {
            // equals is called on the list entry, not on the key, so a null key gives false and
            // not an exception.
            found = allowed.equals(key);
            if (found) {
                break;
            }
        }
        return found;
    }
    
    /**
     * Check if all entries are enabled.
     * @return whether all entries are enabled
     */
    private boolean allEnabled() {
    	// An empty list yields true, so when no allowed option was parsed the "All" entry is
    	// enabled.
    	boolean allEnabled = true;
    	for ( Object _option : options ) {
    		Option option = (Option) _option;
    		if ( !option.isEnabled() ) {
    			allEnabled = false;
    			break;
    		}
    	}
    	return allEnabled;
    }

    @Override
    public Object getData() {
    	// allEnabled() runs before "All" is inserted, so the entry does not count itself. Index 0
    	// puts it at the head of the list.
    	Option allOption = (Option) factory.create();
    	allOption.setValues("All", context.getString(ResourceIds2.all), allEnabled());
    	options.add(0, allOption);
    	return new Options(options);
    }

}
