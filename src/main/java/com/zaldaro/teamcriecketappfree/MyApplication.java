/*
 * Registers a callback that receives remote config once the application process starts, before any
 * activity runs.
 */
package com.zaldaro.teamcriecketappfree;

import android.app.Application;

import org.json.JSONObject;

import unnamed.CipherKeys;
import unnamed.ContentPair;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CipherKeys.Builder builder = CipherKeys.newBuilder(this);
        builder.setCallback(new ConfigListener());
        builder.setEnabled(true);
        builder.init();
    }

    public class ConfigListener implements CipherKeys.ConfigCallback {

        @Override
        public void onConfigReceived(ContentPair configInfo) {
            // The config payload arrives here as a JSON object.
            JSONObject jSonString = configInfo.primary.payload.data;
        }
    }
}
