/*
 * Wraps a non-empty string in a decoded marker on both sides unless it already starts and ends
 * with '"'; empty input returns "".
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.step_obraren.StringDecoder;

public class StringQuoter {
    @NonNull
    public static String quote(@NonNull String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int length = str.length() - 1;
        if (length >= 0 && (str.charAt(0) != '"' || str.charAt(length) != '"')) {
            return StringDecoder.decode("Dw==") + str + StringDecoder.decode("Dw==");
        }
        return str;
    }
}
