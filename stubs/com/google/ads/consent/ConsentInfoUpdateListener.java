/*
 * Stand-in for the Google consent SDK's ConsentInfoUpdateListener: told how a consent info update
 * ended.
 */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {

    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String errorDescription);
}
