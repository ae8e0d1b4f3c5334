/*
 * Reply bean holding the awarded coin count, with Lombok accessors.
 */
package com.xm.ark.base.beans.sign;

import lombok.Data;

/**
 * 签到奖励（金豆）答复
 */
@Data
public class SignInJddAwardBean {
    private int coinCount;
}
