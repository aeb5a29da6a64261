// Stand-in for Branch's deep-link SDK (not served): the auto instance and the flags the app sets.
package io.branch.referral;

import android.content.Context;

public final class Branch {
    private static Branch instance;
    /** A flag of the SDK's that the app switches on at start. */
    public static boolean v;

    /** The SDK's auto-instance call. */
    public static synchronized Branch k(Context context) {
        if (instance == null) instance = new Branch();
        return instance;
    }
}
