// Plain stand-in for an ad mediation adapter: the request names it to address its extras.
package com.vungle.mediation;

public class VungleAdapter {}
