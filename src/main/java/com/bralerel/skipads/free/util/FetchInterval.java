/*
 * Mutable static cache expiry for Remote Config fetches: 43200 seconds, or 12 hours.
 */
package com.bralerel.skipads.free.util;

public class FetchInterval {

    public static long intervalSeconds = 43200;
}
