/*
 * Stand-in for DSBridge-Android (wendu.dsbridge, not served): the handle a native method gets to
 * answer an asynchronous call from the page, once (complete) or step by step (setProgressData).
 */
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
