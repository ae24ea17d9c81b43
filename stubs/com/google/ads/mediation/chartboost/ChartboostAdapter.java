// Plain stand-in for the Chartboost mediation adapter and its extras builder, whose bundle holds
// the framework and version given.
package com.google.ads.mediation.chartboost;

import android.os.Bundle;

import com.chartboost.sdk.Chartboost;

public class ChartboostAdapter
{
    public static class ChartboostExtrasBundleBuilder
    {
        private final Bundle extras = new Bundle();

        public ChartboostExtrasBundleBuilder setFramework(Chartboost.CBFramework framework, String version)
        {
            extras.putString("framework", framework.name());
            extras.putString("framework_version", version);
            return this;
        }

        public Bundle build()
        {
            return new Bundle(extras);
        }
    }
}
