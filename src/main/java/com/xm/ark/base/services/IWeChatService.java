package com.xm.ark.base.services;

import com.xm.ark.base.services.base.IModuleService;

public interface IWeChatService extends IModuleService {
}
