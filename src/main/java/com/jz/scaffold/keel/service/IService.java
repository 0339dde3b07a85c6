package com.jz.scaffold.keel.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/** A service of a module, found through {@link ServiceHelper}. */
public interface IService extends IProvider {
}
