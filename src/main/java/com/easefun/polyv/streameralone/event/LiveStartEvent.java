package com.easefun.polyv.streameralone.event;

/**
 * Posted when a live has started streaming; carries no fields.
 */
public class LiveStartEvent {
}
