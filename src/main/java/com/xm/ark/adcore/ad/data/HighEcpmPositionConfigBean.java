/*
 * Splits high-price ad pool configs into the pools that were fetched and the pools that failed.
 * Each item carries the full position config it extends.
 */
package com.xm.ark.adcore.ad.data;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 高价广告池配置
 */
public class HighEcpmPositionConfigBean {
    public List<SuccessPositionConfigItem> successList;
    public List<ErrorPositionConfigItem> errorList;

    /**
     * 一个广告池的配置
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        /**
         * The class-level EqualsAndHashCode(callSuper = true) makes equals and hashCode include
         * the PositionConfigBean fields as well as the pool's own fields.
         */
        private String adPoolId;
        private String adPoolName;
        public Double bidLimitEcpm;
        public String errorMsg;

        public boolean isSuccess() {
            // Decided by the runtime subclass, not by a field; a plain HighEcpmPositionConfigItem
            // gives false.
            return this instanceof SuccessPositionConfigItem;
        }
    }

    /**
     * 取到配置的广告池
     */
    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    /**
     * 取配置失败的广告池
     */
    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
    }
}
