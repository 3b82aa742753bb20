/*
 * Debug form that reads a plugin name, component name and host address from three fields. On the
 * start button it builds a JSON payload and hands it to RNSchemeExecute.openPage, the same entry
 * point that scheme links use.
 */
package com.ixletix.rn.common.ui;

import android.app.ActionBar;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixletix.rn.common.R;
import com.ixletix.rn.common.router.RNSchemeExecute;

import org.json.JSONException;
import org.json.JSONObject;

public class RNDebugSettingActivity extends AppCompatActivity {
    private EditText pluginNameEdit;
    private EditText componentNameEdit;
    private EditText ipAndPortEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hideActionBar();
        this.setContentView(R.layout.rn_debug_setting_layout);
        this.pluginNameEdit = (EditText) this.findViewById(R.id.debug_plugin_name);
        this.componentNameEdit = (EditText) this.findViewById(R.id.debug_component_name);
        this.ipAndPortEdit = (EditText) this.findViewById(R.id.debug_plugin_ip);

        // Fields are checked in the order plugin, host, component, and the first empty one shows a
        // toast and stops.
        this.findViewById(R.id.rn_debug_setting_and_start).setOnClickListener(v -> {
            String pluginName = pluginNameEdit.getText().toString();
            String componentName = componentNameEdit.getText().toString();
            String ipPort = ipAndPortEdit.getText().toString();

            if (TextUtils.isEmpty(pluginName)) {
                Toast.makeText(this, "请输入插件名称", Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(ipPort)) {
                Toast.makeText(this, "请输入IP和端口", Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(componentName)) {
                Toast.makeText(this, "请打开页面名称", Toast.LENGTH_LONG).show();
                return;
            }
            // status 0 and moduleId 'index' are fixed, and host carries the typed address.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("status", 0);
                jsonObject.put("pluginId", pluginName);
                jsonObject.put("host", ipPort);
                jsonObject.put("moduleId", "index");
                jsonObject.put("componentName", componentName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON has no '?content=' prefix, so parseContent passes it through whole. The
            // same string is offered to both RNDebugUtils.deserialize and
            // SchemeModule.deserialize.
            RNSchemeExecute.getInstance().openPage(this, jsonObject.toString());
        });
    }

    /**
     * Hides both the framework and the AppCompat action bar, whichever exists.
     */
    private void hideActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

}
