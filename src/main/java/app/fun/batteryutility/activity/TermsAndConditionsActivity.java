/*
 * Displays the terms and conditions, kept as an HTML string resource, in a WebView covered by a
 * progress bar until the page finishes. onCreate sets the theme and status bar color, titles the
 * action bar in Montserrat, binds the views and installs a WebViewClient. Loading happens in
 * onResume, so every return to this screen reloads the text. Tapped links never navigate; they
 * reload the same terms.
 */
package app.fun.batteryutility.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.fun.batteryutility.R;
import app.fun.batteryutility.util.FontSpan;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;

public class TermsAndConditionsActivity extends BaseActivity {

    private String TAG = TermsAndConditionsActivity.class.getName();

    @BindView(R.id.taca_wv_tnc)
    WebView wvTnc;
    @BindView(R.id.taca_progressbar)
    ProgressBar progressbar;
    Unbinder unbinder;

    /**
     * The progress bar is null-checked because unbind clears it. The HTML is loaded with empty
     * base and history URLs, and onPageFinished hides the bar.
     */
    private void loadTermsText() {
        try {
            if (progressbar != null) {
                progressbar.setVisibility(View.VISIBLE);
            }
            String termsHTMLText = getString(R.string.terms_condition_text);
            wvTnc.loadDataWithBaseURL("", termsHTMLText, "text/html", "utf-8", "");
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + " loadData error", e));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Set before super.onCreate so the window and action bar are created with this theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);

            Window w = getWindow();
            // Status bar coloring needs API 21 plus the system-bar-backgrounds flag;
            // Context.getColor exists only from API 23, hence the Resources call below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    w.setStatusBarColor(getColor(R.color.primary));
                } else {
                    w.setStatusBarColor(getResources().getColor(R.color.primary));
                }
            }

            setContentView(R.layout.activity_terms_and_conditions);
            // Runs after setContentView because the binder finds the views in the inflated layout
            // and throws if either id is missing.
            unbinder = ButterKnife.bind(this);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            SpannableString spannableString = new SpannableString(getString(R.string.str_tnc));
            FontSpan regularFontSpan = new FontSpan(this, "Montserrat-Regular.ttf");
            spannableString.setSpan(regularFontSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(spannableString);

            wvTnc.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    wvTnc.setVisibility(View.VISIBLE);
                    progressbar.setVisibility(View.GONE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Returning true cancels navigation to the tapped URL, and the terms are
                    // loaded again in its place.
                    loadTermsText();
                    return true;
                }
            });
        } catch (Exception e) {
            // Errors in setup are logged and reported; the activity stays up with whatever had
            // been set up.
            Log.e(TAG + "Error ", e.getMessage());
            Crashlytics.logException(new Exception(TAG + " error", e));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home is the up arrow enabled in onCreate; finishing returns to the previous screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Because loading lives here and not in onCreate, the first load happens on the first
            // resume.
            unbinder = ButterKnife.bind(this);
            loadTermsText();
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + " onResume error", e));
        }
    }
}
