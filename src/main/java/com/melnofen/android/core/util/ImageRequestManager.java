/*
 * Queues image downloads, runs at most five at once, and keeps finished bitmaps in the inherited
 * dataCache keyed by target URI. requestData answers cache hits at once and passes misses to the
 * inherited queue. processNextRequest pops entries while a slot is free. Every completion or
 * failure passes through cacheResponse, whose finally block frees a slot and pulls the next
 * request. The synchronized methods serialize changes to the queue, the cache and activeCount on
 * the single instance.
 */
package com.melnofen.android.core.util;

import android.graphics.Bitmap;

import com.melnofen.android.core.request.ImageDownloadTask;
import com.melnofen.android.core.request.PendingRequest;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.response.ImageResult;
import com.melnofen.logging.Logger;

public class ImageRequestManager extends DataRequestManager
{
	/**
	 * Counts downloads in flight. cacheResponse lowers it but never below zero, so a completion
	 * that arrives after clearRequests reset it stays at 0.
	 */
	private volatile int activeCount = 0;
	private static ImageRequestManager instance = null;

	public static ImageRequestManager getInstance()
	{
		// Created lazily on the first call; after that, the one instance serves every caller.
		if (instance == null) {
			instance = new ImageRequestManager();
		}

		return instance;
	}

	// At most five image downloads run at the same time
	private boolean canProcessRequest()
	{
		// When activeCount reaches 5, new work waits in the queue until cacheResponse frees a
		// slot; an empty queue also stops processing.
		return (activeCount < 5)
				&& requestQueue.size() > 0;
	}

	/**
	 * Drops queued work and resets the slot count. Downloads already running still finish and
	 * report through cacheResponse.
	 */
	@Override
	public void clearRequests()
	{
		Logger.warn("Clearing image requests");
		requestQueue.clear();
		activeCount = 0;
	}

	/**
	 * Empties only the bitmap cache; queued and running requests are left alone.
	 */
	@Override
	public void clearCache()
	{
		Logger.warn("Clearing image cache");
		dataCache.clear();
	}

    /**
     * A cache hit needs both the spec's cacheResults flag and a stored bitmap. The listener is
     * then called synchronously on the caller's thread and nothing is queued. A null spec is
     * ignored.
     */
    @Override
    public synchronized void requestData(RequestSpec call)
    {
        if(call == null) {
            return;
        }

        boolean cacheResults = call.isCacheResults();
        boolean alreadyExists = dataCache.containsKey(call.getTargetUri());

        if(cacheResults && alreadyExists) {
            Bitmap cachedBitmap = (Bitmap)dataCache.get(call.getTargetUri());
            call.getImageResponseListener().onImageLoaded(cachedBitmap, call.getTargetUri());
        } else {
            super.requestData(call);
        }
    }

	@Override
	protected synchronized void processNextRequest()
	{
        PendingRequest reqVO = null;
		RequestSpec requestSpec = null;

		try {

			if (canProcessRequest()) {
				reqVO = (PendingRequest)requestQueue.pop();
				requestSpec = reqVO.getCall();

				boolean cacheResults = requestSpec.isCacheResults();
				boolean alreadyExists = dataCache.containsKey(requestSpec.getTargetUri());

				// An earlier duplicate request may have cached this URI while the entry waited, so
				// the cache is checked again when it is dequeued.
				if(cacheResults && alreadyExists) {
					Bitmap cachedBitmap = (Bitmap)dataCache.get(requestSpec.getTargetUri());
                    requestSpec.getImageResponseListener().onImageLoaded(cachedBitmap, requestSpec.getTargetUri());
					// Recursing goes straight to the next entry, because a cache hit uses no slot.
					processNextRequest();
				} else {
					RequestSpec targetCall = null;

					if (reqVO.getTask() != null) {
						reqVO.getTask().execute();
					} else {
						targetCall = reqVO.getCall();
					}

					if (targetCall != null) {
						activeCount++;
						new ImageDownloadTask().execute(targetCall);
					} else {
						// A task entry takes a slot and completes at once with a null result.
						// populateListeners(null) reaches cacheResponse, whose finally returns the
						// slot and pulls the next request, so the count nets to zero.
						activeCount++;
						populateListeners(null);
					}
				}
			}
		} catch (Throwable t) {
			// Keep processing requests even if current request blows up
			Logger.debug("ERROR in ImageRequestManager processRequest: " + t.getMessage());
			// Running out of memory empties the whole bitmap cache before processing continues.
			if (t instanceof OutOfMemoryError) {
				Logger.error("ImageRequestManager processRequest() error", t);
				clearCache();
			}
			// Reports the failed entry as a partial null result, so nothing is cached. The finally
			// block in cacheResponse still frees a slot and moves the queue on.
			cacheResponse(new ImageResult(reqVO.getCall(), null), true);
		}
	}

	@Override
	protected synchronized void cacheResponse(Object responseData, boolean isPartial)
	{
		RequestSpec requestSpec = null;

		try {
			// Only a non-null, non-partial bitmap whose spec asks for caching is stored; anything
			// else just releases the slot.
			if (responseData != null) {

                ImageResult result = (ImageResult)responseData;

                if (result.getBitmap() != null && !isPartial) {
                    requestSpec = result.getCall();
                    if (requestSpec.isCacheResults()) {
                        dataCache.put(requestSpec.getTargetUri(), result.getBitmap());
                    }
                }
			}

		} catch (Exception ex) {
			Logger.debug("ERROR in ImageRequestManager finishProcessingAndCheckNewTask: " + ex.getMessage());
			// The failure listener is called only if the spec had already been read when the error
			// happened.
			if (requestSpec != null) {
                requestSpec.getImageResponseListener().onImageFailed(requestSpec.getTargetUri());
			}

		} finally {

			// Every call releases one slot, whether the bitmap was stored, skipped or failed.
			// Chaining to processNextRequest keeps the queue draining without any outside trigger.
			if (activeCount > 0) {
				activeCount--;
			}

			processNextRequest();
		}
	}

	/**
	 * Treats any delivered image as a complete, non-partial response.
	 */
	@Override
	public void populateListeners(Object image)
	{
		cacheResponse(image, false);
	}
}
