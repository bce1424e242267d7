/* Stand-in for the User Messaging Platform (stubs/): the consent info update succeeds, no form is available. */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  OnConsentInfoUpdateSuccessListener success,
                                  OnConsentInfoUpdateFailureListener failure);

    boolean isConsentFormAvailable();

    int getConsentStatus();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    /**
     * Defines only REQUIRED and NOT_REQUIRED; the library class also has UNKNOWN and OBTAINED.
     */
    final class ConsentStatus {
        public static final int REQUIRED = 2;
        public static final int NOT_REQUIRED = 1;

        private ConsentStatus() {
        }
    }
}
