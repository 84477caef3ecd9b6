/*
 * Holds listeners in a CopyOnWriteArrayList, which tolerates changes made while it is being
 * iterated.
 */
package com.melnofen.android.core.util.observer;

import java.util.concurrent.CopyOnWriteArrayList;

public class ObserverList
{
  protected CopyOnWriteArrayList listeners;

  public ObserverList()
  {
    this.listeners = null;

    this.listeners = new CopyOnWriteArrayList();
  }
}
