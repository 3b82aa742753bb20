/*
 * Stand-in for OPPO (HeyTap) push's CompatibleDataMessageCallbackService
 * (com.heytap.msp.push.service): the same as DataMessageCallbackService, for older OPPO devices.
 */
package com.heytap.msp.push.service;

public class CompatibleDataMessageCallbackService extends DataMessageCallbackService {
}
