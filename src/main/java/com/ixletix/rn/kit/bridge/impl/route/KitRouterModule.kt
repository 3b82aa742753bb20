/*
 * Defines what an app-side router must provide for KitRouterBridge and supplies the one shared
 * piece, openRNPage, which builds a JSON route and hands it to RNSchemeExecute. It implements
 * RNBridge directly, registering under RN_KIT_ROUTER with empty initialize and onDestroy hooks.
 * Every other operation is abstract and receives the bridge's arguments unchanged.
 */
package com.ixletix.rn.kit.bridge.impl.route

import com.ixletix.rn.common.router.RNSchemeExecute
import com.ixletix.rn.kit.bridge.RNBridge
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import org.json.JSONObject

abstract class KitRouterModule : RNBridge {

    override fun moduleName(): String {
        return RN_MODULE_NAME
    }

    /**
     * There is nothing to set up or tear down here; subclasses may override these hooks if they
     * hold resources.
     */
    override fun initialize(context: ReactContext) {

    }

    override fun onDestroy(context: ReactContext) {

    }

    fun openRNPage(
        context: ReactContext,
        pluginId: String,
        componentName: String,
        pageTag: String,
        params: ReadableMap
    ) {
        // Builds the route object: for pluginId p1, component Home, tag t1 and params {id: "a"},
        // it holds pluginId p1, moduleId index, componentName Home, params {"id":"a"} and pageTag
        // t1 before being turned into a string.
        val pagePathJson = JSONObject()
        pagePathJson.put("pluginId", pluginId)
        // moduleId is always index, whatever the caller sends.
        pagePathJson.put("moduleId", "index")
        pagePathJson.put("componentName", componentName)
        // toHashMap turns the ReadableMap into a plain map, so JSONObject nests it as an object
        // rather than storing the map as a single value.
        pagePathJson.put("params", JSONObject(params.toHashMap()))
        pagePathJson.put("pageTag", pageTag)
        RNSchemeExecute.getInstance().openPage(context, pagePathJson.toString())
    }

    abstract fun dispatchScheme(
        context: ReactContext,
        scheme: String,
        pageTag: String,
        promise: Promise
    )

    /**
     * Unlike the other operations, this one receives no React context.
     */
    abstract fun getEnvironmentNavigationHeight(
        params: ReadableMap,
        promise: Promise
    )

    /**
     * Takes no promise, so an implementation has no result to return to JavaScript.
     */
    abstract fun setEnvironmentStatusType(
        context: ReactContext,
        params: ReadableMap
    )

    abstract fun longTouchActionWithStart(
        context: ReactContext,
        params: ReadableMap,
        promise: Promise
    )

    abstract fun longTouchCancelActionWithConfirm(
        context: ReactContext,
        params: ReadableMap,
        promise: Promise
    )

    abstract fun toNativeGeneralAction(
        context: ReactContext,
        params: ReadableMap,
        promise: Promise
    )

    abstract fun getImageAction(
        context: ReactContext,
        params: ReadableMap,
        promise: Promise
    )

    abstract fun showPickView(
        context: ReactContext,
        params: ReadableMap,
        promise: Promise
    )

    abstract fun showNativeScan(
        context: ReactContext,
        params: ReadableMap,
        promise: Promise
    )

    abstract fun threePartiesLogin(
        context: ReactContext,
        params: ReadableMap,
        promise: Promise
    )


    abstract fun getLocationInformation(
        context: ReactContext,
        params: ReadableMap,
        promise: Promise
    )

    abstract fun openTelprompt(
        context: ReactContext,
        params: ReadableMap,
        promise: Promise
    )

    abstract fun openNativeWeb(
        context: ReactContext,
        params: ReadableMap,
        promise: Promise
    )

    abstract fun openCustomerService(
        context: ReactContext,
        params: ReadableMap,
        promise: Promise
    )

    abstract fun sendMessageVoice(
        context: ReactContext,
        params: ReadableMap,
        promise: Promise
    )

    abstract fun openPhotographPreviewAction(
        context: ReactContext,
        params: ReadableMap,
        promise: Promise
    )

    abstract fun openAppletsAction(
        context: ReactContext,
        params: ReadableMap,
        promise: Promise
    )

    abstract fun savepicture(
        context: ReactContext,
        params: ReadableMap,
        promise: Promise
    )

    companion object {
        const val RN_MODULE_NAME = "RN_KIT_ROUTER"
    }
}
