package com.welretia.getparameters;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last parameters fetched from the server so the next start can use them.
 */
public class DataManager {
    private static final String KEY = "parameters";

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("welretia_parameters", Context.MODE_PRIVATE);
    }

    public void save(Context context, String data) {
        // commit writes synchronously, so the text is stored before save returns and the next
        // start's load sees it.
        preferences(context).edit().putString(KEY, data).commit();
    }

    /**
     * @return the text saved, or "No File" when there is none; ParseJson reads the text handed on
     */
    public String load(Context context) {
        // Loading also sets WelretiaHttp's parameters, so ParseJson reads this text; "No File" is
        // not JSON, so ParseJson then gives null.
        String data = preferences(context).getString(KEY, "No File");
        WelretiaHttp.getInstance().parameters = data;
        return data;
    }

    public void DeleteData(Context context) {
        preferences(context).edit().remove(KEY).commit();
    }
}
