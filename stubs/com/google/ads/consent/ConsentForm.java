/*
 * Stand-in for the Google consent SDK's ConsentForm, whose page comes from a server that can't be
 * reached here. Unless a test has set the user's answer with setAnswerForTest, load() reports an
 * error and the form never opens. With an answer set, load() reports the form loaded, and show()
 * opens it and closes it with that answer. Listeners are called on the main looper.
 */
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {

    private static ConsentStatus answerStatusForTest;
    private static Boolean answerAdFreeForTest;

    private final ConsentFormListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    private ConsentForm(Builder builder) {
        listener = builder.listener != null ? builder.listener : new ConsentFormListener() {
        };
    }

    /**
     * Used only by tests: later forms load, and close with this status and ad-free choice when
     * shown. A null status makes them fail to load again, as they do when nothing is set.
     */
    public static synchronized void setAnswerForTest(ConsentStatus status, Boolean userPrefersAdFree) {
        answerStatusForTest = status;
        answerAdFreeForTest = userPrefersAdFree;
    }

    public void load() {
        final boolean canLoad;
        synchronized (ConsentForm.class) {
            canLoad = answerStatusForTest != null;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (canLoad) {
                    loaded = true;
                    listener.onConsentFormLoaded();
                } else {
                    listener.onConsentFormError("Consent form can't be loaded: its server can't be reached");
                }
            }
        });
    }

    /**
     * Opens a loaded form, which then closes with the test's answer; a form that is not loaded
     * reports an error instead.
     */
    public void show() {
        final ConsentStatus status;
        final Boolean adFree;
        synchronized (ConsentForm.class) {
            status = answerStatusForTest;
            adFree = answerAdFreeForTest;
        }
        final boolean wasLoaded = loaded;
        loaded = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (wasLoaded && status != null) {
                    listener.onConsentFormOpened();
                    listener.onConsentFormClosed(status, adFree);
                } else {
                    listener.onConsentFormError("Consent form is not loaded");
                }
            }
        });
    }

    public static class Builder {

        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalizedAdsOption;
        private boolean nonPersonalizedAdsOption;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalizedAdsOption = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalizedAdsOption = true;
            return this;
        }

        public ConsentForm build() {
            // Builds the form from the listener alone; the context, URL and ad options stay in the
            // builder unread, whereas the SDK's form uses them for its page.
            return new ConsentForm(this);
        }
    }
}
