/*
 * One ad operation for UROI stats. Lombok generates getters, and the fields are set only through
 * the nested Builder, since they have no setters of their own.
 */
package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

import lombok.Getter;

/**
 * 上报给 UROI 统计的一次广告操作
 */
@Getter
public final class StatsEvent {
    private String posId;
    private UROIAdEnum.Operate operate;
    private UROIAdEnum.ADN adn;
    private boolean realShow;
    private String scene;
    private String sdkVersion;
    private String md5;
    private UROIAdEnum.UnionType unionType;
    private String price;

    /**
     * Each setter writes straight into one shared instance and returns the builder for chaining.
     * Fields that are never set stay null or false.
     */
    public static final class Builder {
        private final StatsEvent event = new StatsEvent();

        public Builder setPosId(String posId) { event.posId = posId; return this; }

        public Builder setOperate(UROIAdEnum.Operate operate) { event.operate = operate; return this; }

        public Builder setAdn(UROIAdEnum.ADN adn) { event.adn = adn; return this; }

        public Builder setRealShow(boolean realShow) { event.realShow = realShow; return this; }

        public Builder setScene(String scene) { event.scene = scene; return this; }

        public Builder setSdkVersion(String sdkVersion) { event.sdkVersion = sdkVersion; return this; }

        public Builder setMd5(String md5) { event.md5 = md5; return this; }

        public Builder setUnionType(UROIAdEnum.UnionType unionType) { event.unionType = unionType; return this; }

        public Builder setPrice(String price) { event.price = price; return this; }

        /**
         * Returns that same instance rather than a copy, so a setter called after build() still
         * changes the event already handed out.
         */
        public StatsEvent build() { return event; }
    }
}
