/*
 * Keeps two settings, an app launch count and an already-rated flag, in shared preferences through
 * SharedPrefManager under the public key constants.
 */
package solrinia.boro.bodo.metai.utils.sharedprefs;

public class Prefrences {

    public static final String KEY_LAUNCH_COUNT = "KEY_LAUNCH_COUNT";
    public static final String KEY_ALREADY_RATED = "KEY_ALREADY_RATED";

    // Passing -1 increments the stored count
    public static void setAppLaunchCount(int launchCount) {
        // The current count, 0 if never stored, is read and stored plus one, so 4 becomes 5; any
        // other value, including 0, overwrites it.
        if (launchCount == -1) {
            SharedPrefManager.set(KEY_LAUNCH_COUNT, getAppLaunchCount() + 1);
        } else {
            SharedPrefManager.set(KEY_LAUNCH_COUNT, launchCount);
        }
    }


    public static int getAppLaunchCount() {
        return SharedPrefManager.get(KEY_LAUNCH_COUNT, 0);
    }

    public static boolean isAlreadyRated() {
        return SharedPrefManager.get(KEY_ALREADY_RATED, false);
    }

    public static void setAlreadyRated(boolean rated) {
        SharedPrefManager.set(KEY_ALREADY_RATED, rated);
    }
}
