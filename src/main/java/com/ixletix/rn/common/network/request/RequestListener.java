/*
 * Callback carrying a typed result on success or an error message string on failure.
 */
package com.ixletix.rn.common.network.request;

public interface RequestListener<T> {
    void onSuccess(T response);

    void onError(String exception);
}
