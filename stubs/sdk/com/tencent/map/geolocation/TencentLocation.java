/*
 * Stand-in for the Tencent location SDK's TencentLocation (com.tencent.map.geolocation): a
 * position and its address, and the SDK's result codes.
 */
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;
    int ERROR_UNKNOWN = 404;

    double getLatitude();

    double getLongitude();

    String getAddress();
}
