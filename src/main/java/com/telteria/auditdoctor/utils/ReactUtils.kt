package com.telteria.auditdoctor.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixletix.rn.common.router.RNSchemeExecute
import com.telteria.auditdoctor.R
import com.telteria.auditdoctor.adapter.PhoneAdapter
import org.json.JSONException
import org.json.JSONObject

/**
 * 打开RN页面及RN数据处理
 */
object ReactUtils {
    private val NATIVE_MAP = Regex("^\\{\\s*NativeMap:\\s*(.*)\\s*\\}$", RegexOption.DOT_MATCHES_ALL)

    fun push(context: Context, plugin: String, component: String) {
        push(context, plugin, component, null)
    }

    fun push(context: Context, plugin: String, component: String, params: Bundle?) {
        RNSchemeExecute.getInstance().openPage(context, pageJson(plugin, component, params, null).toString())
    }

    /**
     * The page opens as the only one of its task (for the chat page).
     */
    fun pushSingTask(context: Context, plugin: String, component: String, params: Bundle?) {
        RNSchemeExecute.getInstance().openPage(context, pageJson(plugin, component, params, "singleTask").toString())
    }

    private fun pageJson(plugin: String, component: String, params: Bundle?, launchMode: String?): JSONObject {
        val json = JSONObject()
        json.put("pluginId", plugin)
        json.put("moduleId", "index")
        json.put("componentName", component)
        val paramsJson = JSONObject()
        params?.keySet()?.forEach { key -> paramsJson.put(key, JSONObject.wrap(params.get(key))) }
        json.put("params", paramsJson.toString())
        if (launchMode != null) {
            json.put("launchMode", launchMode)
        }
        return json
    }

    /**
     * ReadableMap.toString() gives "{ NativeMap: {...} }": the JSON inside it.
     */
    fun delNativeMap(text: String): String {
        val match = NATIVE_MAP.find(text.trim()) ?: return text
        return match.groupValues[1].trim()
    }

    fun getPramasJSONObject(text: String): JSONObject {
        return try {
            JSONObject(delNativeMap(text))
        } catch (e: JSONException) {
            JSONObject()
        }
    }

    /**
     * 录音文件名：用户名加时间
     */
    fun getVoiceFileName(user: String?): String {
        return (user ?: "") + System.currentTimeMillis() + ".mp3"
    }

    /**
     * 电话弹框：每行“呼叫\t\t号码”，点击拨打该号码
     */
    fun openPhoneView(activity: Activity?, phones: List<String>) {
        if (activity == null) {
            return
        }
        val layout = LayoutInflater.from(activity).inflate(R.layout.phone_dialog_layout, null)
        val popupWindow = PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val list = layout.findViewById<RecyclerView>(R.id.phone_list)
        val adapter = PhoneAdapter(R.layout.item_phone, phones)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val number = phones[position].substringAfterLast('\t').trim()
            activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
            popupWindow.dismiss()
        }
        layout.findViewById<TextView>(R.id.cancel_dialog).setOnClickListener { popupWindow.dismiss() }
        popupWindow.isOutsideTouchable = true
        popupWindow.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * 状态栏文字颜色：isLight 为 true 时为深色文字
     */
    fun setAndroidNativeLightStatusBar(activity: Activity?, isLight: Boolean) {
        val decor = activity?.window?.decorView ?: return
        decor.systemUiVisibility = if (isLight) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    fun setStatusBarColor(activity: Activity?, color: Int) {
        activity?.window?.statusBarColor = color
    }
}
