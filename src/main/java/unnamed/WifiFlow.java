package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;
import com.xm.wifi.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionSuccessListener;
import com.xm.wifi.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;

public interface WifiFlow {

    void start();

    interface WifiBuilder {
        /**
         * @param scanCallback scan event callback
         * @return WifiFlow
         */
        @NonNull
        WifiFlow withScanCallback(@Nullable ScanResultsListener scanCallback);


        /**
         * @param callback disconnect callback
         */
        void withDisconnectCallback(@NonNull DisconnectionSuccessListener callback);

        @NonNull
        ConnectBuilder connectSecured(@NonNull String ssid, @NonNull String bssid, @NonNull String password);

        /**
         * @param ssid     ssid (name)
         * @param password password
         * @return ConnectBuilder
         */
        @NonNull
        ConnectBuilder connect(@NonNull String ssid, @NonNull String password);

    }


    interface ConnectBuilder {
        /**
         * Wi-Fi connection timeout
         *
         * @param milliseconds timeout in milliseconds
         * @return ConnectBuilder
         */
        @NonNull
        ConnectBuilder timeout(long milliseconds);

        /**
         * Process completion callback
         *
         * @param callback connection callback
         * @return WifiFlow
         */
        @NonNull
        WifiFlow withCallback(@Nullable ConnectionSuccessListener callback);
    }

}
