package com.melnofen.android.core.activity_helpers;

import com.melnofen.android.core.request.RequestSpec;

/**
 * This interface is intended to be implemented by classes that can respond to
 * doPopulateView and handleTaskException calls.  A sophamore boolean method to
 * determine if this view has been populated.
 */
public interface PopulatableView {

    /**
     * Will be invoked with the data to populate the view with.
     */
    void doPopulateView(Object theData);

    /**
     * Will be invoked if there was an exception in the running task.
     */
    void handleTaskException(Throwable theException, Class definedListenerClass, RequestSpec requestSpec);

    /**
     * Has this view been populated yet?
     */
    boolean hasBeenPopulated();

}
