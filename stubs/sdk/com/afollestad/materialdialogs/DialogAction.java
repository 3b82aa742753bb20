/*
 * Stand-in for material-dialogs 0.9's DialogAction (com.afollestad.materialdialogs): which button.
 */
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
