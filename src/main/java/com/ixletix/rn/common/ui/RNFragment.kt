/*
 * Hosts one React Native plugin component inside a fragment. getRNFragment packs plugin id,
 * module, component and params into arguments; onActivityCreated turns them into a PluginInfo with
 * the stored bundle path and version, gets a host from ALHReactEnvManager, registers the load
 * listener and asks ReactLoadUtils to load the bundle. When loading reports success, the
 * delegate's root view replaces the container's children, and the component is removed from the
 * host when the fragment is destroyed.
 */
package com.ixletix.rn.common.ui

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.ixletix.rn.common.R
import com.ixletix.rn.common.manager.ALHReactActivityDelegate
import com.ixletix.rn.common.manager.ALHReactEnvManager
import com.ixletix.rn.common.manager.ALHReactNativeHost
import com.ixletix.rn.common.model.PluginInfo
import com.ixletix.rn.common.plugin.PluginHelper
import com.ixletix.rn.common.plugin.PluginInformation
import com.ixletix.rn.common.plugin.ReactLoadUtils
import com.ixletix.rn.common.util.RNDebugUtils
import com.ixletix.rn.common.util.RNPageUtil
import com.ixletix.rn.common.util.ReactUtils

class RNFragment : Fragment() {
    lateinit var rnDelegate: ALHReactActivityDelegate
    lateinit var mReactHost: ALHReactNativeHost
    lateinit var pluginInfo: PluginInfo
    lateinit var containerView: FrameLayout
    lateinit var debugPluginId: String

    private fun parseParams(): PluginInfo {
        // The plugin id argument is required; a missing id throws here.
        val pluginId: String = arguments?.getString("intent_key_plugin_id")!!
        // debugPluginId is the id only when ReactUtils reports debug for it, and empty otherwise;
        // isDebug and the debug host setting depend on it.
        debugPluginId = if (ReactUtils.getDebugPluginId(activity, pluginId)) pluginId else ""
        val moduleId = arguments?.getString("intent_key_module_id")
        val componentName = arguments?.getString("intent_key_component_name")
        val params = arguments?.getBundle("intent_key_params")

        val pluginIsPartial = PluginHelper.pluginIsPartial(arguments?.getString("intent_key_plugin_id")!!)
        val eventFlag = ReactUtils.getEventFlag(activity)
        val info = PluginInfo(pluginId, moduleId, componentName, params, pluginIsPartial, eventFlag)

        // A plugin that was never saved reads version -1, which is still used to build the path.
        val pluginVersionUsed = PluginHelper.getPluginVersion(pluginId)
        val pluginRealPath = PluginInformation.getPluginPath(pluginId, pluginVersionUsed)
        info.setBundlePathAndVersion(pluginRealPath, pluginVersionUsed)

        return info
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rnDelegate = ALHReactActivityDelegate(activity)

        // onCreateView has already run by now, so containerView exists before any load callback
        // can attach a view.
        pluginInfo = parseParams()

        mReactHost = ALHReactEnvManager.getInstance().getReactNativeHost(pluginInfo)
        mReactHost.readyForReactNativeHostListener(pluginInfo, onLoadScriptListener)

        rnDelegate.onFragmentDelegateCreate(mReactHost, pluginInfo)
        ReactLoadUtils.loadBundle(mReactHost, onLoadScriptListener, pluginInfo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.rn_fragment_layout, container, false)
        containerView = view.findViewById(R.id.base_rn_fragment_layout)
        return view
    }

    /**
     * Initialized at construction, so it is non-null by the time onActivityCreated passes it on.
     * Status 0 shows the app, -2 runs this fragment's destroy path, and any other status is
     * reported with its message unless in debug mode.
     */
    private val onLoadScriptListener = object : ReactLoadUtils.OnLoadScriptListener {
        override fun onResponse(status: Int, message: String?) {
            when (status) {
                0 -> {
                    loadApp()
                }

                -2 -> onDestroy()

                else -> {
                    if (isDebug()) return
                    ReactUtils.eventBizBundle(activity, pluginInfo, message)
                }
            }
        }
    }

    private fun isDebug() = debugPluginId.isNotEmpty()

    private fun loadApp() {
        val rnRootView = rnDelegate.loadFragmentApp()
        if (rnRootView != null) {
            // Clearing first makes a repeated success replace the view instead of stacking a
            // second one.
            containerView.removeAllViews()
            containerView.addView(rnRootView)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isDebug()) {
            // Each resume in debug mode stores the plugin's debug address under debug_http_host in
            // the default preferences before the delegate resumes.
            setDebugIpToSp()
        }

        rnDelegate.onResume()
    }

    private fun setDebugIpToSp() {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("debug_http_host", RNDebugUtils.getDebugIp(activity, debugPluginId)).apply()
    }

    override fun onPause() {
        super.onPause()
        rnDelegate.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mReactHost.removeComponent(pluginInfo.pluginId, pluginInfo.componentName)
    }

    companion object {
        fun getRNFragment(pluginInfo: PluginInfo): RNFragment {
            val fragment = RNFragment()
            val bundle = Bundle()
            bundle.putString("intent_key_plugin_id", pluginInfo.pluginId)
            bundle.putString("intent_key_module_id", pluginInfo.moduleId)
            bundle.putString("intent_key_component_name", pluginInfo.componentName)
            // When the caller supplied params, the pageTag is put into that same Bundle object.
            val params = pluginInfo.params ?: Bundle()

            params.putString("pageTag", RNPageUtil.createPageTag(pluginInfo.pluginId, pluginInfo.componentName))
            bundle.putBundle("intent_key_params", params)

            fragment.arguments = bundle

            return fragment
        }
    }
}
