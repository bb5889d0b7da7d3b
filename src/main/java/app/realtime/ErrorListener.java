/*
 * Extends ConnectionListener with callbacks for warnings and for errors that carry their causing
 * exception.
 */
package app.realtime;

public interface ErrorListener extends ConnectionListener {

    void onWarning(String message);

    void onError(String message, Exception e);

}
