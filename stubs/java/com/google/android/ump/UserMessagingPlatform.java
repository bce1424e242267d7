/* Stand-in for the User Messaging Platform (stubs/): the consent info update succeeds, no form is available. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                                 OnConsentInfoUpdateSuccessListener success,
                                                 OnConsentInfoUpdateFailureListener failure) {
                // Succeeds at once without any request and ignores activity and params, where the
                // library fetches consent status asynchronously.
                success.onConsentInfoUpdateSuccess();
            }

            public boolean isConsentFormAvailable() {
                return false;
            }

            public int getConsentStatus() {
                return ConsentStatus.NOT_REQUIRED;
            }
        };
    }

    /** No form is available, so loading one fails. */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success,
                                       OnConsentFormLoadFailureListener failure) {
        failure.onConsentFormLoadFailure(new FormError());
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
