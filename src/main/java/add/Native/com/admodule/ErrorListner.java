/*
 * Two callbacks for the outcome of a request, each handed the result as a string.
 */
package add.Native.com.admodule;

public interface ErrorListner {
    void onLoaded(String result);

    void onFailed(String result);
}
