/*
 * Identifies the base content module by a decoded code name and the fixed code 220, the same code
 * BaiduModule returns.
 */
package com.xm.ark.content.base;

import com.xm.ark.content.base.module.BaseContentModule;
import com.xm.ark.content.base.module.IContentBaseModule;
import com.obraren.step_obraren.StringDecoder;

public final class ContentBaseModule extends BaseContentModule implements IContentBaseModule {
    @Override
    public String codeName() {
        String name = StringDecoder.decode("");
        System.out.println("i will go to cinema but not a kfc");
        return name;
    }

    @Override
    public int getCode() {
        return 220;
    }
}
