/*
 * Wraps either a RequestSpec or an AsyncTask and orders wrapped specs by getThreadPriority. A
 * higher value compares as greater, for example 5 against 3 returns 1.
 */
package com.melnofen.android.core.request;

import android.os.AsyncTask;

public class PendingRequest
  implements Comparable
{
  private RequestSpec call;
  private AsyncTask task;

  @Override
  public int compareTo(Object paramObject)
  {
    return comparePriority((PendingRequest)paramObject);
  }

  public PendingRequest(RequestSpec paramRequestSpec)
  {
    this.call = paramRequestSpec;
  }

  public PendingRequest(AsyncTask paramAsyncTask)
  {
    this.task = paramAsyncTask;
  }

  public RequestSpec getCall()
  {
    return this.call;
  }

  public AsyncTask getTask()
  {
    return this.task;
  }

  @Override
  public String toString()
  {
    return "Request{_wrapper=" + this.call + ", _task=" + this.task + '}';
  }

  public int comparePriority(PendingRequest paramPendingRequest)
  {
    RequestSpec localRequestSpec = paramPendingRequest.getCall();
    // If either side has no call, as with a task-only wrapper, the two requests compare as 0 to
    // each other.
    if ((localRequestSpec != null) && (this.call != null))
    {
      if (this.call.getThreadPriority() > localRequestSpec.getThreadPriority())
        return 1;
      if (this.call.getThreadPriority() < localRequestSpec.getThreadPriority())
        return -1;
    }
    return 0;
  }
}
