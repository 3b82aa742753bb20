/*
 * Stand-in for React Native 0.71 (com.facebook.react): told of a permission request's result;
 * true when it is done with it.
 */
package com.facebook.react.modules.core;

public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
