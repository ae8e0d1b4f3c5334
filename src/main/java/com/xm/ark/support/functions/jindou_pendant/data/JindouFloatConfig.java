/*
 * Reply of the pendant reward request, parsed by fastjson; Lombok generates its accessors.
 */
package com.xm.ark.support.functions.jindou_pendant.data;

import java.io.Serializable;

import lombok.Data;

/**
 * 金豆挂件领奖的答复：发放的金币
 */
@Data
public class JindouFloatConfig implements Serializable {
    private int coin;
}
