// Stand-in for the Android IDE's log hook, which its debug builds call at start: there is no IDE
// here to read the log, so it does nothing.
package adrt;

import android.content.Context;

public class ADRTLogCatReader {
    public static void onContext(Context context, String ideName) {
    }
}
