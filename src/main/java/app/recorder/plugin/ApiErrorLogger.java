/*
 * Builds one message from an error returned by a named call and writes it to the Android error
 * log. Subclasses are Runnables that share this helper.
 */
package app.recorder.plugin;

import android.util.Log;

/** Runnable base with a helper that logs errors returned from API calls. */
public abstract class ApiErrorLogger implements Runnable {

  public static void logError(String name, Throwable e) {
    String errorMessage;

    if (e instanceof ApiException) {
      ApiException apiException = (ApiException) e;
      errorMessage = (apiException.code + ": Error returned from calling " + name + ": " + apiException.message +
          " Details: " + apiException.details);
    } else {
      // Any other throwable uses its simple class name. For example, an IOException with message
      // "boom" from "start" gives "IOException: Error returned from calling start: boom".
      errorMessage = e.getClass().getSimpleName() + ": Error returned from calling " + name + ": " + e.getMessage();
    }

    Log.e("ProxyApiRegistrar", errorMessage);
  }
}
