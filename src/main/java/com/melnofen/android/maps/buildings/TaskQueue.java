/*
 * Runs queued Runnables on new threads, capped by a shared running count. enqueue adds a task and
 * tries to start one. A finished task must call onTaskFinished so the count drops and the next
 * task starts.
 */
package com.melnofen.android.maps.buildings;

import com.melnofen.logging.Logger;

import java.util.concurrent.ConcurrentLinkedQueue;

public class TaskQueue {

  private static TaskQueue instance = null;
  private static final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();
  private static int runningCount = 0;

  public void clear() {
    if (queue != null) {
      queue.clear();
      runningCount = 0;
    }
  }

  private TaskQueue() {}

  public static TaskQueue getInstance() {
    if (instance == null) {
      instance = new TaskQueue();
    }
    return instance;
  }

  public void enqueue(Runnable task) {
    queue.add(task);
    processQueue();
  }

  private static void processQueue() {
    Logger.info("Processing from queue");
    synchronized (queue) {
      if (canStartTask()) {
        runningCount++;
        Runnable task = (Runnable) queue.poll();
        new Thread(task).start();
      }
    }
  }

  public static void onTaskFinished() {
    synchronized (queue) {
      runningCount--;
    }
    processQueue();
  }

  private static boolean canStartTask() {
    // With <= 10, up to eleven tasks run at once: the eleventh starts when the count is 10.
    return ((runningCount <= 10) && (queue.size() > 0));
  }

}
