/*
 * Base callback for HttpUtils requests: subclasses receive either a typed result with a code or an
 * error string with a code, plus an optional completion hook.
 */
package com.telteria.mcbase.network;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class HttpCallback<T> {

	public abstract void onSuccess(T result, int reCode);

	public abstract void onFailure(String error, int errorNo);

	public void onComplete() {
		// Nothing here but can be overridden by subclasses.
	}

	public Type getSuperclassTypeParameter() {
		// Needs a subclass that names T directly, such as new HttpCallback<User>() {}; otherwise
		// the cast to ParameterizedType fails.
		return TypeUtils.getParameterUpperBound(0, (ParameterizedType) getClass().getGenericSuperclass());
	}

}
