package ark.ext.risk.internal;

/**
 * Stand-in for the risk-control SDK module ark.ext.risk (not served): the product id and whether grouped packages are supported.
 */
public class PackageGroupManager {
    public static final PackageGroupManager INSTANCE = new PackageGroupManager();
    private String productId;
    private boolean supportGroupPackages;

    public void configure(String productId, Boolean supportGroupPackages) {
        this.productId = productId;
        this.supportGroupPackages = Boolean.TRUE.equals(supportGroupPackages);
    }
}
