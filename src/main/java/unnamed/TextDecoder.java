/*
 * decode returns its argument unchanged, including null.
 */
package unnamed;

/**
 * 广告源id列表的解码；与隐藏字符串同属制造方的编码，不解码，原样交回
 */
public class TextDecoder {
    public static String decode(String text) {
        return text;
    }
}
