/*
 * Base for services that fetch data through the shared DataRequestManager singleton. startPopulate
 * registers this service as a listener for the given class, drops the cached result when the id
 * asks for it, and then issues the request. The service refuses binding, and its population and
 * exception callbacks are empty for subclasses to override.
 */
package com.melnofen.android.core.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.melnofen.android.core.activity_helpers.PopulatableView;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.DataRequestManager;

public abstract class BaseService extends Service implements PopulatableView{

    protected int batchSize = 100;
    protected DataRequestManager helper = DataRequestManager.getInstance();
    /**
     * hasBeenPopulated returns this flag; nothing here sets it to true.
     */
    protected boolean populated = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean hasBeenPopulated() { return populated; }

    @Override
    public void doPopulateView(Object data) { }

    @Override
    public void handleTaskException(Throwable throwable, Class cls, RequestSpec requestSpec) { }

    public void startPopulate(RequestSpec requestSpec, PopulatableView populatableView, int id, Class listener) {
        // The helper is looked up again so that registration and the request go through the
        // manager's current instance.
        helper = DataRequestManager.getInstance();
        helper.addListener(this, listener);
        // a request id of 100 forces a fresh request instead of the cached result
        if (id == 100) helper.removeFromCache(requestSpec);
        helper.requestData(requestSpec);
    }
}
