// Stand-in for Crashlytics (crash reporting service, not served): accepts the call, does nothing.
package com.crashlytics.android;

public class Crashlytics {
}
