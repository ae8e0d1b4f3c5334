/*
 * Stores one ad click (title, advertised app package and click time in epoch milliseconds) and
 * judges whether the click is older than three days. Gson reads and writes the package and time
 * under the given JSON names.
 */
package unnamed;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.obraren.step_obraren.StringDecoder;

public class AdClickRecord {
    /**
     * Ad title
     */
    private String adTitle;
    /**
     * app type advertising packagename
     */
    @SerializedName("adAppPackageName")
    private String adAppPackageName;
    /**
     * Click Time
     */
    @SerializedName("clickTime")
    private long clickTime;

    /**
     * Whether at least three days have passed since the click.
     */
    public boolean isExpired() {

        // Three days is 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, which fits in an int before it
        // is widened for the long subtraction. A clickTime of 0 means any current clock counts as
        // expired, and a click time later than now gives a negative difference, so it is not
        // expired.
        boolean expired = System.currentTimeMillis() - clickTime >= 3 * 24 * 60 * 60 * 1000;


        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return expired;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;


        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;


        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getAdTitle() {

        String adTitle = this.adTitle;


        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adTitle;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;


        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String toString() {
        // The text holds the package name and the click time only; the title is left out.
        return StringDecoder.decode("") + adAppPackageName + '\''
                + StringDecoder.decode("") + clickTime + '}';
    }
}
