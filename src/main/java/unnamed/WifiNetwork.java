/*
 * Holds one scanned WiFi result with JSON names for fastjson, and maps the signal level to one of
 * four strength buckets.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.xm.wifi.SignalStrength;
import com.obraren.step_obraren.StringDecoder;

/**
 * 扫描到的WiFi结果封装
 *
 */
public class WifiNetwork {
    @JSONField(name = "SSID")
    public String ssid;
    @JSONField(name = "BSSID")
    public String bssid;
    @JSONField(name = "capabilities")
    public String capabilities;
    @JSONField(name = "level")
    public int level;
    @JSONField(name = "connected")
    public boolean connected;
    @JSONField(name = "open")
    public boolean open;
    @JSONField(name = "saved")
    public boolean saved;
    /**
     * Has no JSONField annotation, so fastjson uses the field name as it is.
     */
    public int frequency;

    /**
     * Set only by updateSignalStrength. It is null until that call and is not refreshed when level
     * is assigned directly.
     */
    private SignalStrength strength;

    public void updateSignalStrength(int level) {
        this.level = level;
        // The bands are (-50, 0] strong, (-70, -50] stronger and (-80, -70] weaker. Anything else
        // is weak, including positive values and -80 or below. For example, -65 gives STRONGER and
        // -80 gives WEAK.
        if(level > -50 && level <= 0) {
            strength = SignalStrength.STRONG;
        } else if(level > -70 && level <= -50) {
            strength = SignalStrength.STRONGER;
        } else if(level > -80 && level <= -70) {
            strength = SignalStrength.WEAKER;
        } else {
            strength = SignalStrength.WEAK;
        }
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + ssid + '\'' +
                StringDecoder.decode("") + bssid + '\'' +
                StringDecoder.decode("") + capabilities + '\'' +
                StringDecoder.decode("") + level +
                StringDecoder.decode("") + connected +
                StringDecoder.decode("") + open +
                StringDecoder.decode("") + saved +
                StringDecoder.decode("") + frequency +
                StringDecoder.decode("") + strength +
                '}';
    }
}
