/*
 * A BaseHolder built with null for both constructor arguments.
 */
package unnamed;

public class FallbackViewHolder extends BaseHolder {

    protected FallbackViewHolder() {
        super(null, null);
    }
}
