/*
 * Callback reporting a string result on success or an error message on failure.
 */
package com.telteria.auditdoctor.immessageapl;

public interface HistoryApi {
    void onSuccess(String emlist);

    void onError(String errmessage);
}
