// Stand-in for Branch's deep-link SDK (not served): the auto instance and the flags the app sets.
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

    /** The SDK's auto-instance call. */
    public static synchronized Branch k(Context context) {
        if (instance == null) instance = new Branch();
        return instance;
    }

    /** The SDK's session-init callback. */
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder();
    }

    /** Starts a session for a link; the link's query parameters are the session's params. */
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
                if (data != null) for (String name : data.getQueryParameterNames()) params.put(name, data.getQueryParameter(name));
            } catch (JSONException e) {
                callback.onInitFinished(null, new BranchError(e.getMessage(), -1));
                return;
            }
            callback.onInitFinished(params, null);
        }
    }
}
