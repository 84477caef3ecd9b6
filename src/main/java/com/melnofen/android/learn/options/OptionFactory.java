package com.melnofen.android.learn.options;

import com.melnofen.util.ObjectFactory;

/**
 * Factory for instances of Option objects.
 *
 * @see Option#createFactory
 */
final class OptionFactory implements ObjectFactory {

    /**
     * Must return Option instances, because OptionsParser casts every create() result.
     */
    @Override
    public Object create() {
        return new Option();
    }
    
}
