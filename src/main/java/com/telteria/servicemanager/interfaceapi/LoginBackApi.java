/*
 * Declares an ARouter IProvider type that adds no members of its own.
 */
package com.telteria.servicemanager.interfaceapi;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LoginBackApi extends IProvider {
}
