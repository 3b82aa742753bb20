/*
 * Callback interface that delivers a single float value through changeTranslucen.
 */
package com.telteria.mydoctor.view;

public interface TranslucentListener {
    void changeTranslucen(float v);
}
