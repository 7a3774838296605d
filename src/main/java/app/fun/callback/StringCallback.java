/*
 * Callback interface that hands a single String result back to its caller.
 */
package app.fun.callback;

public interface StringCallback {
    void onResult(String result);
}
