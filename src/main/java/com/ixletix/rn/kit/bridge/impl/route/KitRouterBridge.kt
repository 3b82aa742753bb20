/*
 * Exposes navigation and device-action calls to JavaScript under the name KitRouterBridge. Every
 * call except pop forwards its arguments, mostly with the application context and a promise, to
 * the KitRouterModule stored in RNKitManager.bridgeList under RN_KIT_ROUTER; pop acts on the
 * current activity directly. When no router module is stored, each forwarding call is skipped and
 * its promise, if it has one, is left unsettled.
 */
package com.ixletix.rn.kit.bridge.impl.route

import com.ixletix.rn.kit.RNKitManager
import com.ixletix.rn.kit.bridge.RNBasicJavaModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class KitRouterBridge(context: ReactApplicationContext) :
    RNBasicJavaModule<KitRouterModule>(context) {

    /**
     * Returns null if nothing is registered; an object of another type under the key makes the
     * cast throw.
     */
    override fun getBridge(): KitRouterModule? {
        return RNKitManager.bridgeList[KitRouterModule.RN_MODULE_NAME] as KitRouterModule?
    }

    public override
    fun getName(): String {
        return KitRouterBridge::class.java.simpleName
    }

    /**
     * Takes no promise, so JavaScript gets no result for the page opening.
     */
    @ReactMethod
    fun push(pluginId: String, componentName: String, pageTag: String, params: ReadableMap) {
        rnBridge?.openRNPage(context, pluginId, componentName, pageTag, params)
    }

    /**
     * Closes whichever activity is current, if any; pageTag is not read, so the tag cannot pick a
     * different page.
     */
    @ReactMethod
    fun pop(pageTag: String) {
        currentActivity?.finish()
    }

    @ReactMethod
    fun dispatchScheme(scheme: String, pageTag: String, promise: Promise) {
        rnBridge?.dispatchScheme(context, scheme, pageTag, promise)
    }

    /**
     * The module method takes no context, only the map and the promise.
     */
    @ReactMethod
    fun getEnvironmentNavigationHeight(params: ReadableMap, promise: Promise) {
        rnBridge?.getEnvironmentNavigationHeight(params, promise)
    }

    /**
     * No promise is passed, so JavaScript gets no result back.
     */
    @ReactMethod
    fun setEnvironmentStatusType(params: ReadableMap) {
        rnBridge?.setEnvironmentStatusType(context, params)
    }

    /**
     * React Native exposes each method by its Kotlin name, so JavaScript calls
     * longTouchActionWithfrom while the module implements longTouchActionWithStart; renaming
     * either side breaks the link.
     */
    @ReactMethod
    fun longTouchActionWithfrom(params: ReadableMap, promise: Promise) {
        rnBridge?.longTouchActionWithStart(context, params, promise)
    }

    /**
     * Same split as above: the exposed name longTouchCancalActionWithfrom maps to
     * longTouchCancelActionWithConfirm.
     */
    @ReactMethod
    fun longTouchCancalActionWithfrom(params: ReadableMap, promise: Promise) {
        rnBridge?.longTouchCancelActionWithConfirm(context, params, promise)
    }

    /**
     * From here on each method forwards unchanged to the module method of the same name.
     */
    @ReactMethod
    fun toNativeGeneralAction(params: ReadableMap, promise: Promise) {
        rnBridge?.toNativeGeneralAction(context, params, promise)
    }

    @ReactMethod
    fun getImageAction(params: ReadableMap, promise: Promise) {
        rnBridge?.getImageAction(context, params, promise)
    }

    @ReactMethod
    fun showPickView(params: ReadableMap, promise: Promise) {
        rnBridge?.showPickView(context, params, promise)
    }

    @ReactMethod
    fun showNativeScan(params: ReadableMap, promise: Promise) {
        rnBridge?.showNativeScan(context, params, promise)
    }

    @ReactMethod
    fun threePartiesLogin(params: ReadableMap, promise: Promise) {
        rnBridge?.threePartiesLogin(context, params, promise)
    }

    @ReactMethod
    fun getLocationInformation(params: ReadableMap, promise: Promise) {
        rnBridge?.getLocationInformation(context, params, promise)
    }

    @ReactMethod
    fun openTelprompt(params: ReadableMap, promise: Promise) {
        rnBridge?.openTelprompt(context, params, promise)
    }

    @ReactMethod
    fun openNativeWeb(params: ReadableMap, promise: Promise) {
        rnBridge?.openNativeWeb(context, params, promise)
    }

    @ReactMethod
    fun openCustomerService(params: ReadableMap, promise: Promise) {
        rnBridge?.openCustomerService(context, params, promise)
    }

    @ReactMethod
    fun sendMessageVoice(params: ReadableMap, promise: Promise) {
        rnBridge?.sendMessageVoice(context, params, promise)
    }

    @ReactMethod
    fun openPhotographPreviewAction(params: ReadableMap, promise: Promise) {
        rnBridge?.openPhotographPreviewAction(context, params, promise)
    }

    @ReactMethod
    fun openAppletsAction(params: ReadableMap, promise: Promise) {
        rnBridge?.openAppletsAction(context, params, promise)
    }

    @ReactMethod
    fun savepicture(params: ReadableMap, promise: Promise) {
        rnBridge?.savepicture(context, params, promise)
    }
}
