/*
 * Identity mapping: returns the key unchanged, null included.
 */
package unnamed;

/**
 * 产品 key 的变换；变换规则属于隐藏字符串那一类，不还原，原样交回
 */
public class KeyTransformer {
    public static String transform(String key) {
        return key;
    }
}
