// Stand-in for Branch's deep-link SDK (not served): the auto instance, the flags the app sets, and a
// session start that hands the opening link's query parameters to the app's callback.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import org.json.JSONException;
import org.json.JSONObject;

public final class Branch {
    private static Branch instance;
    /** A flag of the SDK's that the app switches on at start. */
    public static boolean v;

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    /** The SDK's auto-instance call. */
    public static synchronized Branch k(Context context) {
        if (instance == null) instance = new Branch();
        return instance;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder();
    }

    public static final class InitSessionBuilder {
        private BranchReferralInitListener callback;
        private Uri data;

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            JSONObject params = new JSONObject();
            try {
                params.put("+clicked_branch_link", data != null);
                if (data != null && data.isHierarchical()) {
                    for (String name : data.getQueryParameterNames()) params.put(name, data.getQueryParameter(name));
                }
            } catch (JSONException e) {
                if (callback != null) callback.onInitFinished(null, new BranchError(e.getMessage(), -1));
                return;
            }
            if (callback != null) callback.onInitFinished(params, null);
        }
    }
}
