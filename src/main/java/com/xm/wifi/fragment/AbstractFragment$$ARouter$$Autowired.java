/*
 * Fills an AbstractFragment's tabName from its arguments Bundle when ARouter injects the fragment,
 * and keeps the current tabName as the fallback when the Bundle has no entry for the key.
 */
package com.xm.wifi.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;

public class AbstractFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AbstractFragment substitute = (AbstractFragment)target;
    // getArguments() is used without a null check, which is why AbstractFragment.onCreate calls
    // inject only when arguments exist.
    substitute.tabName = substitute.getArguments().getString(StringDecoder.decode(""), substitute.tabName);
  }
}
