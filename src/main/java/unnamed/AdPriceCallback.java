/*
 * Receives an ad's price string on show, close, error and eCPM report.
 */
package unnamed;

public interface AdPriceCallback {

    void onShow(String priceInfo);

    void onClose(String priceInfo);

    void onEcpmReport(String priceInfo, double ecpmPrice);

    void onError(String priceInfo);

}
