// Plain stand-in for Chartboost's named ad locations.
package com.chartboost.sdk;

public class CBLocation
{
    public static final String LOCATION_DEFAULT = "Default";
}
