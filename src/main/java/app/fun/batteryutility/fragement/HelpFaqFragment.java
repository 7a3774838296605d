/*
 * Shows fifteen collapsible help entries and an ad view, where tapping an entry's row opens or
 * closes its answer. onCreateView inflates the layout, binds the annotated fields and the click
 * method through ButterKnife, keeps the returned Unbinder, and passes the root view and ad view id
 * to loadAd. onDestroyView releases those bindings through that Unbinder. This means the fields
 * hold views only between those two calls. No separate open/closed flag exists: each answer
 * layout's own visibility is the state, and the click handler reads it and then sets both the
 * layout and the row icon to the opposite state.
 */
package app.fun.batteryutility.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.fun.batteryutility.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;

/**
 * loadAd is called here but not declared, so it comes from BaseFragment or one of its supertypes.
 */
public class HelpFaqFragment extends BaseFragment {

    @BindView(R.id.hff_iv_help_1)
    ImageView ivHelp1;
    @BindView(R.id.hff_view_help1)
    LinearLayout viewHelp1;
    @BindView(R.id.hff_iv_help_2)
    ImageView ivHelp2;
    @BindView(R.id.hff_view_help2)
    LinearLayout viewHelp2;
    @BindView(R.id.hff_iv_help_3)
    ImageView ivHelp3;
    @BindView(R.id.hff_view_help3)
    LinearLayout viewHelp3;
    @BindView(R.id.hff_iv_help_4)
    ImageView ivHelp4;
    @BindView(R.id.hff_view_help4)
    LinearLayout viewHelp4;
    @BindView(R.id.hff_iv_help_5)
    ImageView ivHelp5;
    @BindView(R.id.hff_view_help5)
    LinearLayout viewHelp5;
    @BindView(R.id.hff_iv_help_6)
    ImageView ivHelp6;
    @BindView(R.id.hff_view_help6)
    LinearLayout viewHelp6;
    @BindView(R.id.hff_iv_help_7)
    ImageView ivHelp7;
    @BindView(R.id.hff_view_help7)
    LinearLayout viewHelp7;
    @BindView(R.id.hff_iv_help_8)
    ImageView ivHelp8;
    @BindView(R.id.hff_view_help8)
    LinearLayout viewHelp8;
    @BindView(R.id.hff_iv_help_9)
    ImageView ivHelp9;
    @BindView(R.id.hff_view_help9)
    LinearLayout viewHelp9;
    @BindView(R.id.hff_iv_help_10)
    ImageView ivHelp10;
    @BindView(R.id.hff_view_help10)
    LinearLayout viewHelp10;
    @BindView(R.id.hff_iv_help_11)
    ImageView ivHelp11;
    @BindView(R.id.hff_view_help11)
    LinearLayout viewHelp11;
    @BindView(R.id.hff_iv_help_12)
    ImageView ivHelp12;
    @BindView(R.id.hff_view_help12)
    LinearLayout viewHelp12;
    @BindView(R.id.hff_iv_help_13)
    ImageView ivHelp13;
    @BindView(R.id.hff_view_help13)
    LinearLayout viewHelp13;
    @BindView(R.id.hff_iv_help_14)
    ImageView ivHelp14;
    @BindView(R.id.hff_view_help14)
    LinearLayout viewHelp14;
    @BindView(R.id.hff_iv_help_15)
    ImageView ivHelp15;
    @BindView(R.id.hff_view_help15)
    LinearLayout viewHelp15;
    /**
     * Bound like the others, but this class only hands the same id to loadAd and never reads the
     * field itself.
     */
    @BindView(R.id.hff_adView)
    AdView mAdView;
    /**
     * Set in onCreateView and used in onDestroyView, so onDestroyView depends on onCreateView
     * having run first for this view.
     */
    Unbinder unbinder;
    private String TAG = HelpFaqFragment.class.getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_help_faq, container, false);
        // Set up Butterknife
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding, with the same root view, so the ad view id is looked up in the
        // freshly inflated layout.
        loadAd(view, R.id.hff_adView);
        return view;
    }

    @Override
    public void onDestroyView() {
        // After unbind() the bound fields are null and the row click listeners are detached, so no
        // click can reach onViewClicked with null fields. A second unbind() on the same binding
        // throws IllegalStateException.
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The listed ids are the clickable rows, which differ from the icon and answer ids. The
     * handler receives the row that was tapped and chooses the entry by that row's id.
     */
    @OnClick({R.id.hff_rl_help1, R.id.hff_rl_help2, R.id.hff_rl_help3, R.id.hff_rl_help4, R.id.hff_rl_help5, R.id.hff_rl_help6, R.id.hff_rl_help7, R.id.hff_rl_help8, R.id.hff_rl_help9, R.id.hff_rl_help10, R.id.hff_rl_help11, R.id.hff_rl_help12, R.id.hff_rl_help13, R.id.hff_rl_help14, R.id.hff_rl_help15})
    public void onViewClicked(View view) {
        // Each case toggles one entry only, so opening one answer leaves every other entry as it
        // is.
        switch (view.getId()) {
            // Example: if answer 1 is VISIBLE, a tap sets it GONE and shows the add icon. The next
            // tap sees GONE, sets it VISIBLE and shows the remove icon. GONE is used so a closed
            // answer takes no layout space. An INVISIBLE answer would also count as closed and be
            // shown on the next tap.
            case R.id.hff_rl_help1:
                if (viewHelp1.getVisibility() == View.VISIBLE) {
                    viewHelp1.setVisibility(View.GONE);
                    ivHelp1.setImageResource(R.drawable.baseline_add_white_36);
                } else {
                    viewHelp1.setVisibility(View.VISIBLE);
                    ivHelp1.setImageResource(R.drawable.baseline_remove_white_36);
                }
                break;
            // Entries 2 to 15 repeat entry 1's toggle with their own icon and layout. A copied
            // case must change the row id and both field names together.
            case R.id.hff_rl_help2:
                if (viewHelp2.getVisibility() == View.VISIBLE) {
                    viewHelp2.setVisibility(View.GONE);
                    ivHelp2.setImageResource(R.drawable.baseline_add_white_36);
                } else {
                    viewHelp2.setVisibility(View.VISIBLE);
                    ivHelp2.setImageResource(R.drawable.baseline_remove_white_36);
                }
                break;
            case R.id.hff_rl_help3:
                if (viewHelp3.getVisibility() == View.VISIBLE) {
                    viewHelp3.setVisibility(View.GONE);
                    ivHelp3.setImageResource(R.drawable.baseline_add_white_36);
                } else {
                    viewHelp3.setVisibility(View.VISIBLE);
                    ivHelp3.setImageResource(R.drawable.baseline_remove_white_36);
                }
                break;
            case R.id.hff_rl_help4:
                if (viewHelp4.getVisibility() == View.VISIBLE) {
                    viewHelp4.setVisibility(View.GONE);
                    ivHelp4.setImageResource(R.drawable.baseline_add_white_36);
                } else {
                    viewHelp4.setVisibility(View.VISIBLE);
                    ivHelp4.setImageResource(R.drawable.baseline_remove_white_36);
                }
                break;
            case R.id.hff_rl_help5:
                if (viewHelp5.getVisibility() == View.VISIBLE) {
                    viewHelp5.setVisibility(View.GONE);
                    ivHelp5.setImageResource(R.drawable.baseline_add_white_36);
                } else {
                    viewHelp5.setVisibility(View.VISIBLE);
                    ivHelp5.setImageResource(R.drawable.baseline_remove_white_36);
                }
                break;
            case R.id.hff_rl_help6:
                if (viewHelp6.getVisibility() == View.VISIBLE) {
                    viewHelp6.setVisibility(View.GONE);
                    ivHelp6.setImageResource(R.drawable.baseline_add_white_36);
                } else {
                    viewHelp6.setVisibility(View.VISIBLE);
                    ivHelp6.setImageResource(R.drawable.baseline_remove_white_36);
                }
                break;
            case R.id.hff_rl_help7:
                if (viewHelp7.getVisibility() == View.VISIBLE) {
                    viewHelp7.setVisibility(View.GONE);
                    ivHelp7.setImageResource(R.drawable.baseline_add_white_36);
                } else {
                    viewHelp7.setVisibility(View.VISIBLE);
                    ivHelp7.setImageResource(R.drawable.baseline_remove_white_36);
                }
                break;
            case R.id.hff_rl_help8:
                if (viewHelp8.getVisibility() == View.VISIBLE) {
                    viewHelp8.setVisibility(View.GONE);
                    ivHelp8.setImageResource(R.drawable.baseline_add_white_36);
                } else {
                    viewHelp8.setVisibility(View.VISIBLE);
                    ivHelp8.setImageResource(R.drawable.baseline_remove_white_36);
                }
                break;
            case R.id.hff_rl_help9:
                if (viewHelp9.getVisibility() == View.VISIBLE) {
                    viewHelp9.setVisibility(View.GONE);
                    ivHelp9.setImageResource(R.drawable.baseline_add_white_36);
                } else {
                    viewHelp9.setVisibility(View.VISIBLE);
                    ivHelp9.setImageResource(R.drawable.baseline_remove_white_36);
                }
                break;
            case R.id.hff_rl_help10:
                if (viewHelp10.getVisibility() == View.VISIBLE) {
                    viewHelp10.setVisibility(View.GONE);
                    ivHelp10.setImageResource(R.drawable.baseline_add_white_36);
                } else {
                    viewHelp10.setVisibility(View.VISIBLE);
                    ivHelp10.setImageResource(R.drawable.baseline_remove_white_36);
                }
                break;
            case R.id.hff_rl_help11:
                if (viewHelp11.getVisibility() == View.VISIBLE) {
                    viewHelp11.setVisibility(View.GONE);
                    ivHelp11.setImageResource(R.drawable.baseline_add_white_36);
                } else {
                    viewHelp11.setVisibility(View.VISIBLE);
                    ivHelp11.setImageResource(R.drawable.baseline_remove_white_36);
                }
                break;
            case R.id.hff_rl_help12:
                if (viewHelp12.getVisibility() == View.VISIBLE) {
                    viewHelp12.setVisibility(View.GONE);
                    ivHelp12.setImageResource(R.drawable.baseline_add_white_36);
                } else {
                    viewHelp12.setVisibility(View.VISIBLE);
                    ivHelp12.setImageResource(R.drawable.baseline_remove_white_36);
                }
                break;
            case R.id.hff_rl_help13:
                if (viewHelp13.getVisibility() == View.VISIBLE) {
                    viewHelp13.setVisibility(View.GONE);
                    ivHelp13.setImageResource(R.drawable.baseline_add_white_36);
                } else {
                    viewHelp13.setVisibility(View.VISIBLE);
                    ivHelp13.setImageResource(R.drawable.baseline_remove_white_36);
                }
                break;
            case R.id.hff_rl_help14:
                if (viewHelp14.getVisibility() == View.VISIBLE) {
                    viewHelp14.setVisibility(View.GONE);
                    ivHelp14.setImageResource(R.drawable.baseline_add_white_36);
                } else {
                    viewHelp14.setVisibility(View.VISIBLE);
                    ivHelp14.setImageResource(R.drawable.baseline_remove_white_36);
                }
                break;
            // Last entry. Its row id must also be in the @OnClick list, or this case is never
            // reached.
            case R.id.hff_rl_help15:
                if (viewHelp15.getVisibility() == View.VISIBLE) {
                    viewHelp15.setVisibility(View.GONE);
                    ivHelp15.setImageResource(R.drawable.baseline_add_white_36);
                } else {
                    viewHelp15.setVisibility(View.VISIBLE);
                    ivHelp15.setImageResource(R.drawable.baseline_remove_white_36);
                }
                break;
            // A view id that is not one of the fifteen row ids lands here and changes nothing.
            default:
                break;
        }
    }
}
