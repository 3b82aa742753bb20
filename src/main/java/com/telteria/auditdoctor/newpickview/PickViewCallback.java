/*
 * One-method callback that hands back a selection as a single String.
 */
package com.telteria.auditdoctor.newpickview;

public interface PickViewCallback {
    void getSureResult(String selectString);
}
