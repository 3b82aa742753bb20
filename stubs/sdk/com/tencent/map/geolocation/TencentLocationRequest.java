/*
 * Stand-in for the Tencent location SDK's TencentLocationRequest (com.tencent.map.geolocation):
 * callers pass none (null), which asks for the default request.
 */
package com.tencent.map.geolocation;

public class TencentLocationRequest {
}
