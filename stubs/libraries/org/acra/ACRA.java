// Stand-in for ACRA (crash reporting, not served): init only logs that reporting is off.
package org.acra;

import android.app.Application;
import android.util.Log;

public class ACRA {

    public static void init(Application app) {
        Log.i("ACRA", "crash reporting stand-in: reports are not sent");
    }
}
