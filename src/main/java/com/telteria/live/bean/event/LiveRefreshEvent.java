/*
 * Empty marker type with no fields, so only its class carries meaning to whoever receives it.
 */
package com.telteria.live.bean.event;

public class LiveRefreshEvent {
}
