/*
 * Singleton that passes the ecpm straight to the consumer on the calling thread; a null callback
 * throws NullPointerException.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * 把广告的ecpm交给激活上报
 */
public class EcpmManager {
    private static final EcpmManager INSTANCE = new EcpmManager();

    public static EcpmManager getInstance() {
        return INSTANCE;
    }

    public void dispatchEcpm(double ecpm, Consumer<Double> callback) {
        callback.accept(ecpm);
    }
}
