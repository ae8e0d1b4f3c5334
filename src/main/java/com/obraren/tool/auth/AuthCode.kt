/*
 * Wraps an integer authorization callback code as a value object whose equality and hash depend
 * only on that code.
 */
package com.obraren.tool.auth

import com.obraren.step_obraren.StringDecoder

/**
 * 授权回调结果
 */
class AuthCode(
    code: Int
) {
    /** 授权回调码
     */
    val code: Int = code
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }

    override fun toString() = StringDecoder.decode("") + code + ")"
    /**
     * Equality compares only code, matching hashCode, so equal results hash alike.
     */
    override fun equals(other: Any?) = this === other || other is AuthCode && code == other.code
    override fun hashCode() = code

}
