/*
 * Event object carrying one public, mutable room id, set when it is built.
 */
package com.telteria.mcbase.bean;

public class LiveStatusChangeEvent {

    public LiveStatusChangeEvent(int roomId) {
        this.roomId = roomId;
    }

    public int roomId;
}
