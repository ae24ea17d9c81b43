// Plain stand-in for an ad mediation adapter: the request names it to address its extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {}
