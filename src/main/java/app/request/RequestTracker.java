package app.request;

import android.util.Log;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.request.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A class for tracking, canceling, and restarting in progress, completed, and failed requests
 */
public class RequestTracker {
  private static final String TAG = "RequestTracker";

  /**
   * Weak keys let a request that nothing else references drop out of tracking without an explicit
   * remove; membership follows Request equality.
   */
  private final Set<Request> requests =
      Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());
  // Requests held strongly while paused so that they can be started again later.
  private final List<Request> pendingRequests =
      new ArrayList<Request>();

  private boolean isPaused;

  /**
   * Stops tracking the given request and clears it if it was tracked.
   */
  public boolean removeRequest(Request request) {
    // A null request counts as already removed, so callers get true and nothing is cleared.
    if (request == null) {
      return true;
    }
    boolean remove = requests.remove(request);
    // Avoid short circuiting.
    remove = pendingRequests.remove(request) || remove;

    // Only requests this tracker actually held are cleared.
    if (remove) {
      request.clear();
    }
    return remove;
  }

  public void clearRequests() {
    // Iterates a snapshot because removeRequest mutates the set being walked.
    for (Request request : Util.getSnapshot(requests)) {
      removeRequest(request);
    }
    // Any pending request not still in the weak set is dropped here without being cleared.
    pendingRequests.clear();
  }

  /**
   * Clears running and completed requests and holds them until resumed.
   */
  public void pauseRequests() {
    isPaused = true;
    for (Request request : Util.getSnapshot(requests)) {
      // Completed requests are cleared as well as running ones.
      if (request.isRunning() || request.isComplete()) {
        request.clear();
        pendingRequests.add(request);
      }
    }
  }

  /**
   * Stops any in progress requests.
   */
  public void pauseRunningRequests() {
    isPaused = true;
    for (Request request : Util.getSnapshot(requests)) {
      if (request.isRunning()) {
        request.pause();
        pendingRequests.add(request);
      }
    }
  }

  /**
   * Restarts failed requests and cancels and restarts in progress requests.
   */
  public void retryFailedRequests() {
    for (Request request : Util.getSnapshot(requests)) {
      // Not complete and not cleared means running or failed; both are restarted.
      if (!request.isComplete() && !request.isCleared()) {
        request.clear();
        if (!isPaused) {
          request.begin();
        } else {
          pendingRequests.add(request);
        }
      }
    }
  }

  /**
   * Restarts all paused requests.
   */
  public void resumeRequests() {
    isPaused = false;
    // Restarts come from the weak set, not pendingRequests; the pending list only keeps paused
    // requests strongly reachable until here.
    for (Request request : Util.getSnapshot(requests)) {
      // Ignore requests that are already complete or running.
      if (!request.isComplete() && !request.isRunning()) {
        request.begin();
      }
    }
    pendingRequests.clear();
  }

  /**
   * Starts tracking the given request and begins it unless requests are paused.
   */
  public void runRequest(Request request) {
    requests.add(request);
    if (!isPaused) {
      request.begin();
    } else {
      // Cleared rather than left idle, so resumeRequests begins it like any other paused request.
      request.clear();
      if (Log.isLoggable(TAG, Log.VERBOSE)) {
        Log.v(TAG, "Paused, delaying request");
      }
      pendingRequests.add(request);
    }
  }

  @Override
  public String toString() {
    return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + isPaused + "}";
  }
}
