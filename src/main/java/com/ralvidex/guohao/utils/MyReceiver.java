/*
 * Compares each intent's action against JPush action strings in an if-else chain and reads the
 * matching extras from the bundle. Before that check, printBundle renders every extra into one
 * debug log line. Only the notification-opened branch acts: it turns the notification's JSON extra
 * into a WxInfo with Gson and starts MainActivity.
 */
package com.ralvidex.guohao.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.jpush.android.helper.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralvidex.guohao.bean.ContentStr;
import com.ralvidex.guohao.bean.WxInfo;
import com.ralvidex.guohao.ui.MainActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs JPush broadcasts and opens MainActivity with the page a tapped notification names. All other actions
 * are only logged.
 */
public class MyReceiver extends BroadcastReceiver{
    /**
     * Shared tag for every log call in this receiver.
     */
    private static final String LOG_TAG = "JIGUANG-Example";
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception is logged. An intent without extras makes printBundle throw, and then
        // nothing else runs.
        try {
            Bundle bundle = intent.getExtras();
            Logger.d(LOG_TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(LOG_TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(LOG_TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(LOG_TAG, "[MyReceiver] 接收到推送下来的通知");
                // getInt returns 0 when the notification id key is missing.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(LOG_TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(LOG_TAG, "[MyReceiver] 用户点击打开了通知");
                //打开自定义的Activity
                Intent i = new Intent(context, MainActivity.class);
                // The notification's extra ({"type","id"}) goes on as the WxInfo that MainActivity
                // reads, as a WeChat message's does; bad JSON opens home only.
                try {
                    // Gson returns null for a null extra, so MainActivity then receives a null
                    // DATA. A malformed extra is caught below, and the activity still starts.
                    i.putExtra(ContentStr.DATA, (Parcelable) new Gson().fromJson(bundle.getString("cn.jpush.android.EXTRA"), WxInfo.class));
                } catch (JsonSyntaxException e) {
                    Logger.e(LOG_TAG, "Get message extra JSON error!");
                }
                // NEW_TASK is required because a receiver's Context is not an Activity. CLEAR_TOP
                // removes any activities above an existing MainActivity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the connection extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(LOG_TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(LOG_TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            Logger.e(LOG_TAG, "[MyReceiver] onReceive failed for " + intent.getAction() + ": " + e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Reads the int and boolean keys with typed getters and expands the JSON extra into one
        // line per field. Every other key goes through bundle.get. For example, an extra of
        // {"type":"a","id":"7"} adds one line ending "[type - a]" and one ending "[id - 7]".
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(LOG_TAG, "This message has no Extra data");
                    // An empty extra is skipped entirely, so it adds no line to the output.
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Only the JSONObject constructor can throw here, because optString does not.
                    // A non-object extra therefore adds nothing for this key.
                    Logger.e(LOG_TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }



}
