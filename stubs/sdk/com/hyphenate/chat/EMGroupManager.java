/*
 * Stand-in for the Hyphenate IM SDK's EMGroupManager (com.hyphenate.chat): the in-memory IM has
 * no groups, so loading them finds none.
 */
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
