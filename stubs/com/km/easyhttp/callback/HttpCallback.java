// Stand-in for the maker's HTTP library (com.km.easyhttp): the reply callback.
package com.km.easyhttp.callback;

/**
 * Told the outcome of a request on the main thread: onSuccess or onFailure, then onFinish.
 */
public abstract class HttpCallback {
    public abstract void onSuccess(Object response);

    public abstract void onFailure(Throwable t, String strMsg);

    public void onFinish() {
    }
}
