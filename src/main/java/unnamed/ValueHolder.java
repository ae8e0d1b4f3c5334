/*
 * Immutable wrapper around one string, fixed at construction, which may hold null.
 */
package unnamed;

/**
 * 总线上传给网页的一个值
 */
public class ValueHolder {
    private final String value;

    public ValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
