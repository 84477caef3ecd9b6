/*
 * Holds what is needed to issue one service request: expected result class, handler, operation,
 * target host, version, caching flag, thread priority, image callback, and the URL with its
 * parameters. Both filling constructors route through initialize. For hosts other than NONE and
 * INTERNAL_STORAGE, initialize appends a campus parameter from the stored session key unless one
 * is already present, then builds _targetUri from the parameter list. The first constructor treats
 * its list as URL params; the second keeps its list as extra data, so its URL gets at most the
 * campus pair.
 */
package com.melnofen.android.core.request;

import android.content.Context;

import com.melnofen.android.core.activity_helpers.ImageLoadCallback;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.KeyType;
import com.melnofen.android.core.util.ServiceType;
import com.melnofen.android.core.util.UrlUtils;
import com.melnofen.util.StringUtils;
import com.melnofen.response.ApiResponse;

import java.util.List;

public class RequestSpec {
    /**
     * PRIORITY_DEFAULT (0) is the initial _threadPriority, and PRIORITY_HIGH (1) is the other
     * value defined here.
     */
    public static int PRIORITY_HIGH = 1;
    public static int PRIORITY_DEFAULT = 0;

    protected Class _expectedResultClass;
    protected ApiResponse _handler = null;
    protected String _targetUri = "";
    protected Context _context = null;
    protected ServiceType _targetHost = null;
    protected String _operation = "";
    protected Integer _version = null;
    protected boolean _cacheResults = false;
    protected int _threadPriority = PRIORITY_DEFAULT;
    protected ImageLoadCallback _imageResponseListener = null;
    protected List<KeyType> _params;
    protected List<KeyType> _extraData;

    /**
     * Leaves every field at its default; subclasses such as AttachmentRequestSpec then call
     * initialize themselves.
     */
    public RequestSpec() {
    }

    public RequestSpec(Class expectedResultClass, ApiResponse handler,
                       String uri, List<KeyType> params,
                       Context context, ServiceType targetHost,
                       String operation, Integer version,
                       boolean cacheResults) {
        this._expectedResultClass = expectedResultClass;
        this._handler = handler;
        this._operation = operation;

        this.initialize(uri, params, null, context, targetHost, version, cacheResults);
    }

    /**
     * params is passed to initialize as null, so data never reaches the URL and is kept only as
     * _extraData; handler, result class and operation keep their defaults.
     */
    public RequestSpec(String targetUri, List<KeyType> data,
                       Context context, ServiceType targetHost,
                       boolean cacheResults, Integer version,
                       int threadPriority, ImageLoadCallback responseListener) {
        _threadPriority = threadPriority;
        _imageResponseListener = responseListener;
        this.initialize(targetUri, null, data, context, targetHost, version, cacheResults);
    }

    protected void initialize(String targetUri, List<KeyType> params, List<KeyType> data,
                              Context context, ServiceType targetHost,
                              Integer version, boolean cacheResults) {

        // For example, a host other than NONE, session key "X" and params [id=5] give [id=5,
        // campus=X], and the URL is built from both. If params already has a campus key, the
        // stored key is not added.
        if (targetHost != ServiceType.NONE && targetHost != ServiceType.INTERNAL_STORAGE) {
            //get campus id and apply it to all the requests
            String blackboardCampusId = DataCallUtil.loadSessionKey();
            if (StringUtils.isNotEmpty(blackboardCampusId)) {
                // A null list is replaced only when a campus must be added; otherwise null is
                // passed on to buildUrl.
                if (params == null) {
                    params = CollectionUtils.newArrayList();
                }
                //if campus can't be found in params, add it in
                if (!containsParam(params, "campus")) {
                    // Adds to the caller's own list, so the list passed in also gains the campus
                    // pair.
                    params.add(CollectionUtils.pair("campus", blackboardCampusId));
                }
            }
        }

        // _targetUri and _params come from the same possibly extended list, so the URL and
        // getParams agree unless a subclass replaces _params afterward.
        this._targetUri = UrlUtils.buildUrl(targetUri, params);
        this._context = context;
        this._targetHost = targetHost;
        this._version = version;
        this._cacheResults = cacheResults;
        this._params = params;
        this._extraData = data;
    }

    /**
     * Linear scan that calls equals on the search key, so list entries with a null key simply
     * don't match; an empty list returns false.
     */
    private boolean containsParam(List<KeyType> params, String keyType) {
        for (KeyType kt : params) {
            if (keyType.equals(kt.getKey())) {
                return true;
            }
        }
        return false;
    }

    public String getOperation() { return _operation; }

    public ApiResponse getHandler() { return _handler; }

    public String getTargetUri() { return _targetUri; }

    public Context getContext() { return _context; }

    public ServiceType getTargetHost() { return _targetHost; }

    public Integer getVersion() { return _version; }

    public boolean isCacheResults() { return _cacheResults; }

    public Class getExpectedResultClass() { return _expectedResultClass; }

    public int getThreadPriority() { return _threadPriority; }

    public ImageLoadCallback getImageResponseListener() { return _imageResponseListener; }

    public List<KeyType> getParams() { return _params; }

    public List<KeyType> getExtraData() { return _extraData; }

    @Override
    public String toString() {
        // Prints every field under the RequestCallSpec label; _context and _handler appear through
        // their own toString.
        return "RequestCallSpec{" +
                "_expectedResultClass=" + _expectedResultClass +
                ", _handler=" + _handler +
                ", _targetUri='" + _targetUri + '\'' +
                ", _context=" + _context +
                ", _targetHost=" + _targetHost +
                ", _operation='" + _operation + '\'' +
                ", _version=" + _version +
                ", _cacheResults=" + _cacheResults +
                ", _threadPriority=" + _threadPriority +
                ", _imageResponseListener=" + _imageResponseListener +
                ", _params=" + _params +
                ", _extraData=" + _extraData +
                '}';
    }
}
