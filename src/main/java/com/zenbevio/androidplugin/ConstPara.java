/*
 * Holds the AdMob app and ad unit IDs and the Chartboost app ID and signature as mutable static
 * strings; the rewarded video manager reads AD_Reward_ID when loading.
 */
package com.zenbevio.androidplugin;

public class ConstPara {

    public static String AD_ID = "YOUR_ADMOB_APP_ID";

    public static String AD_Banner_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";

    public static String AD_Inter_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

    public static String AD_Reward_ID = "YOUR_ADMOB_REWARD_AD_UNIT_ID";

    public static String AD_Open_ID = "";

    public static String AD_CB_ID = "YOUR_CHARTBOOST_APP_ID";

    public static String AD_CB_Value = "YOUR_CHARTBOOST_APP_SIGNATURE";
}
