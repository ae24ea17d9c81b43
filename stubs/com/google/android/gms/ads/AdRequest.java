// Plain stand-in for the Google Mobile Ads SDK's ad request: it carries the mediation extras.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdRequest
{
    private final Map<String, Bundle> networkExtras;

    private AdRequest(Map<String, Bundle> networkExtras)
    {
        this.networkExtras = networkExtras;
    }

    @Override
    public String toString()
    {
        return "AdRequest" + networkExtras;
    }

    public static class Builder
    {
        private final Map<String, Bundle> networkExtras = new LinkedHashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras)
        {
            networkExtras.put(adapter.getSimpleName(), extras);
            return this;
        }

        public AdRequest build()
        {
            return new AdRequest(new LinkedHashMap<>(networkExtras));
        }
    }
}
