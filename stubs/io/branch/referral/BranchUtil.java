// Stand-in for Branch's BranchUtil (not served): the flag the app sets at start.
package io.branch.referral;

public final class BranchUtil {
    public static boolean a;
}
