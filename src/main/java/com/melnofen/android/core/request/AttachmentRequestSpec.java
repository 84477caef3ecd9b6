/*
 * Extends RequestSpec with two attachment lists, and its three constructors all funnel into
 * configure. configure calls the inherited initialize to build the target URI from one list, then
 * replaces _params with a separately passed list and sets the handler, result class and operation.
 * The first constructor builds its URI from a single course_id pair, the second from the given
 * requestParams while keeping params and attachment pairs, and the third supplies no URL data and
 * no attachments.
 */
package com.melnofen.android.core.request;

import android.content.Context;

import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.KeyType;
import com.melnofen.android.core.util.ServiceType;
import com.melnofen.response.ResponseHandler;

import java.util.List;

public class AttachmentRequestSpec extends RequestSpec {

    /**
     * Raw lists whose element types are not constrained here: the third constructor leaves both
     * null, and only the second sets _attachmentBeanPairs.
     */
    private List _attachmentBeans;
    private List _attachmentBeanPairs;

    public AttachmentRequestSpec(Class expectedResponseClass, ResponseHandler handler,
                                 String targetUri, List<KeyType> requestParams,
                                 Context context, ServiceType targetHost,
                                 String operation, Integer version,
                                 boolean cacheResults, List attachmentBeans,
                                 String courseId) {
        // For example, courseId "C1" gives data [course_id=C1]. initialize may append campus to
        // that list when a session key exists, and the URL is built from it, while requestParams
        // become _params.
        List<KeyType> data = CollectionUtils.newLinkedList();
        data.add(new KeyType("course_id", courseId));
        this.configure(targetUri, data, context, targetHost, version, cacheResults, requestParams,
                attachmentBeans, expectedResponseClass, handler, operation);
    }

    public AttachmentRequestSpec(Class expectedResponseClass, ResponseHandler handler,
                                 String targetUri, List<KeyType> requestParams,
                                 Context context, ServiceType targetHost,
                                 String operation, Integer version,
                                 boolean cacheResults, List attachmentBeans,
                                 List<KeyType> params, List attachmentBeanPairs) {
        // Argument order matters here: requestParams fills configure's data slot and so shapes the
        // URL, while params becomes _params.
        this.configure(targetUri, requestParams, context, targetHost, version, cacheResults, params,
                attachmentBeans, expectedResponseClass, handler, operation);
        this._attachmentBeanPairs = attachmentBeanPairs;
    }

    public AttachmentRequestSpec(Class expectedResponseClass, ResponseHandler handler,
                                 String targetUri, List<KeyType> requestParams,
                                 Context context, ServiceType targetHost,
                                 String operation, Integer version,
                                 boolean cacheResults) {
        // With null data, the URL carries at most a campus pair added by initialize, and _params
        // is still replaced by requestParams.
        this.configure(targetUri, null, context, targetHost, version, cacheResults, requestParams,
                null, expectedResponseClass, handler, operation);
    }

    // the URL is built from data, while requestParams are kept as the request's params
    private void configure(String targetUri, List<KeyType> data, Context context, ServiceType targetHost,
                           Integer version, boolean cacheResults, List<KeyType> requestParams,
                           List attachmentBeans, Class expectedResponseClass,
                           ResponseHandler handler, String operation) {
        // initialize passes null as extra data, so _extraData is null for every
        // AttachmentRequestSpec. It also sets _params to data, so the next line must run after it
        // for requestParams to win.
        this.initialize(targetUri, data, null, context, targetHost, version, cacheResults);
        this._params = requestParams;
        this._attachmentBeans = attachmentBeans;
        this._expectedResultClass = expectedResponseClass;
        // The ResponseHandler is stored in the ApiResponse-typed _handler, so getHandler returns
        // it as an ApiResponse.
        this._handler = handler;
        this._operation = operation;
    }

    public List getAttachmentBeans() {
        return _attachmentBeans;
    }

    /**
     * Null unless the second constructor supplied it.
     */
    public List getAttachmentBeanPairs() {
        return _attachmentBeanPairs;
    }

    @Override
    public String toString() {
        // Uses the same RequestCallSpec label as the parent and adds both attachment lists.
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
                ", _attachmentBeans=" + _attachmentBeans +
                ", _params=" + _params +
                ", _extraData=" + _extraData +
                ", _attachmentBeanPairs=" + _attachmentBeanPairs +
                '}';
    }
}
