package ark.ext.risk.internal;

/**
 * Stand-in for the risk-control SDK module ark.ext.risk (not served): takes the product id and whether grouped packages are supported.
 */
public class PackageGroupManager {
    public static final PackageGroupManager INSTANCE = new PackageGroupManager();

    public void configure(String productId, Boolean supportGroupPackages) {
    }
}
