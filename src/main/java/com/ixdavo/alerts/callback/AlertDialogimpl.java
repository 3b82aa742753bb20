/*
 * Implements every AlertDialogCallback method with an empty body, so a subclass can override only
 * the callbacks it needs and the others do nothing.
 */
package com.ixdavo.alerts.callback;

public class AlertDialogimpl implements AlertDialogCallback {
    @Override
    public void Success() {

    }

    @Override
    public void Success(int position, String text) {

    }

    @Override
    public void Success(String text) {

    }

    @Override
    public void ERROR() {

    }

    @Override
    public void ERROR(int position, String text) {

    }

    @Override
    public void ERROR(String text) {

    }
}
