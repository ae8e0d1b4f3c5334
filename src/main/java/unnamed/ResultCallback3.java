/*
 * Callback with argument-free success and failure outcomes, carrying no data.
 */
package unnamed;

public interface ResultCallback3 {

    void onSuccess();

    void onFailure();
}
