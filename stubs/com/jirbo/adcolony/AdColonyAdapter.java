// Plain stand-in for an ad mediation adapter: the request names it to address its extras.
package com.jirbo.adcolony;

public class AdColonyAdapter {}
