/*
 * Declares success and error callbacks that take no argument, a text, or a position with a text.
 */
package com.ixdavo.alerts.callback;

public interface AlertDialogCallback {
     void Success();

     void Success(int position,String text);

    void Success(String text);

    void ERROR();

    void ERROR(int position,String text);

    void ERROR(String text);
}
