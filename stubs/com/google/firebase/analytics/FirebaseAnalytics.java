// Replacement for Firebase Analytics: each event is written to the log with every parameter, in
// place of being sent to the analytics service.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics
{
    /**
     * New object per call, unlike Firebase's shared instance.
     */
    public static FirebaseAnalytics getInstance(Context context)
    {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params)
    {
        StringBuilder line = new StringBuilder(name);
        for (String key : params.keySet())
            line.append(' ').append(key).append('=').append(params.get(key));
        Log.i("FirebaseAnalytics", line.toString());
    }

    public static class Param
    {
        public static final String CONTENT_TYPE = "content_type";
    }

    public static class Event
    {
        public static final String SELECT_CONTENT = "select_content";
    }
}
