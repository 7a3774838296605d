/*
 * Shows the home screen's battery details and a pager of notes with a row of page-indicator dots.
 * onCreateView inflates the layout, binds each view into fields, wires the pager and its dots,
 * then calls updateBatteryInfo. onResume calls updateBatteryInfo again, so the values refresh each
 * time the screen comes back. updateBatteryInfo merges two status objects, one parsed from the
 * battery-changed intent and one from configHelper, and writes charging state, level, health,
 * capacity, time estimates, technology, temperature and voltage into those fields. It then shows
 * an optional remote-config message. Each step catches its own exceptions and reports them to
 * Crashlytics rather than letting the screen crash.
 */
package app.fun.batteryutility.fragement;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.fun.adapter.NotesPagerAdapter;
import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.R;
import app.fun.batteryutility.util.CommonUtil;
import app.fun.batteryutility.view.WrapContentHeightViewPager;
import app.fun.dto.BatteryCurrentStatusDTO;
import com.crashlytics.android.Crashlytics;

@TargetApi(11)
public class BatteryInfoFragment extends BaseFragment {
    /**
     * Prefix joined directly onto each Crashlytics message built in this class.
     */
    private String TAG = "MainFragement";
    private static final IntentFilter batteryChangedFilter = new IntentFilter(
            Intent.ACTION_BATTERY_CHANGED);
    private TextView chargeRemainingText, technologyText, tempText,
            voltageText, chargingStatusText, healthText, capacityText,
            clockText;
    private ImageView healthIcon;
    TextView batteryPercentText;
    /**
     * Sized 3 here, but createDots replaces it with one dot per adapter page; onPageSelected
     * indexes it by page position.
     */
    ImageView dots[] = new ImageView[3];

    private ImageView batteryIcon;
    private NotesPagerAdapter pagerAdapter;
    private WrapContentHeightViewPager viewPager;
    /**
     * Page count captured in createDots; it bounds the loop that resets the dots in
     * onPageSelected.
     */
    private int dotCount;
    private LinearLayout viewPagerCountDots;
    /**
     * Hidden when the view is built and made visible only by showHomePageMessage.
     */
    private RelativeLayout topNoteLayout;
    private TextView topNoteText;

    /**
     * Picks the text for the charge-remaining field: the helper's estimate while charging,
     * otherwise a fixed string. A null charging flag counts as not charging, and any exception is
     * logged and yields an empty string.
     */
    private String getChargeRemaining(BatteryCurrentStatusDTO currentStatus) {
        try {
            if (currentStatus.getCharging() != null && currentStatus.getCharging()) {
                return dialogHelper.getRemainingChargeTime();
            }
            return MyApplication.getInstance().getString(R.string.str_charge_remaining_if_full);
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getChargeRemaining error", e));
        }
        return "";

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = null;
        try {
            // Runs before inflation and before updateBatteryInfo, whose last step reads
            // remoteConfigHomePageDTO.
            loadRemoteConfig();
            rootView = inflater
                    .inflate(R.layout.activity_main, container, false);
            batteryPercentText = rootView.findViewById(R.id.ma_txt_battery_status);
            technologyText = rootView.findViewById(R.id.ma_txt_viewBatteryTechnology);
            tempText = rootView.findViewById(R.id.ma_txt_viewTemp);
            voltageText = rootView.findViewById(R.id.ma_txt_viewVoltage);
            chargingStatusText = rootView.findViewById(R.id.ma_txt_currentbatterystatus);
            healthText = rootView.findViewById(R.id.ma_tv_battery_health);
            capacityText = rootView.findViewById(R.id.ma_tv_battery_capacity);
            chargeRemainingText = rootView.findViewById(R.id.ma_tv_charge_remaining);
            healthIcon = rootView.findViewById(R.id.ma_iv_battery_health);
            clockText = rootView.findViewById(R.id.ma_tv_home_clock);
            viewPager = rootView.findViewById(R.id.ma_view_pager);
            viewPagerCountDots = rootView.findViewById(R.id.ma_viewPagerCountDots);
            batteryIcon = rootView.findViewById(R.id.ma_iv_battery);
            // Looked up in an inner try, so a failure here is logged on its own and the pager
            // setup below still runs.
            try {
                topNoteLayout = rootView.findViewById(R.id.home_page_top_note_text_layout);
                topNoteText = rootView.findViewById(R.id.home_page_top_note_text);
                topNoteLayout.setVisibility(View.GONE);
            } catch (Exception eq) {
                Crashlytics.logException(new Exception(TAG + "onCreateView() set home page ids error", eq));
            }
            pagerAdapter = new NotesPagerAdapter(getContext());
            viewPager.setAdapter(pagerAdapter);
            // Keeps up to 3 pages on each side of the current one attached instead of recreating
            // them on swipe.
            viewPager.setOffscreenPageLimit(3);
            // Must come after pagerAdapter is created, because createDots sizes the dots from
            // pagerAdapter.getCount().
            createDots();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Resets every dot to blue, then marks the selected one white; position is a
                    // valid index because createDots made one dot per page. Errors such as a null
                    // getActivity() on a detached fragment are logged instead of thrown.
                    try {
                        int i;

                        // highlight only the dot of the selected page
                        for (i = 0; i < dotCount; i++) {
                            dots[i].setImageDrawable(getActivity().getResources().getDrawable(R.drawable.indicator_blue));
                        }
                        dots[position].setImageDrawable(getActivity().getResources().getDrawable(R.drawable.indicator_white));
                    } catch (Exception e) {
                        Crashlytics.logException(new Exception(TAG + " error", e));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // First fill of the battery fields; onResume repeats it.
            updateBatteryInfo();
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "onCreateView() load error", e));
        }

        // Runs outside the try, so the ad load is attempted even when the binding above failed.
        loadAd(rootView, R.id.ma_adView);
        return rootView;
    }

    /**
     * Builds one indicator dot per adapter page inside viewPagerCountDots, with 4-pixel side
     * margins. All dots start blue except the first, which starts white to match page 0, so at
     * least one page is expected.
     */
    private void createDots() {
        dotCount = pagerAdapter.getCount();
        dots = new ImageView[dotCount];
        for (int i = 0; i < dotCount; i++) {
            dots[i] = new ImageView(getActivity());
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.indicator_blue));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 0, 4, 0);
            viewPagerCountDots.addView(dots[i], params);
        }
        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.indicator_white));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onPause() {

        try {
            super.onPause();
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "onPause() error", e));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The readings are pulled once per call rather than pushed, so this refresh keeps the
        // screen current after returning to it.
        updateBatteryInfo();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        try {
            super.onStop();
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "onPause() error", e));
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            getActivity().setTitle(R.string.str_home);
            // The pager is null when inflation or binding in onCreateView failed, so remeasure is
            // skipped then.
            if (viewPager != null) {
                viewPager.remeasure();
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "onViewCreated() load error", e));
        }


    }

    /**
     * Shows the top note only when remote config supplies a non-empty message; otherwise the
     * layout keeps the GONE state set in onCreateView.
     */
    private void showHomePageMessage() {
        try {
            if (remoteConfigHomePageDTO != null && !TextUtils.isEmpty(remoteConfigHomePageDTO.getAppHomePageMessage())) {
                topNoteText.setText(remoteConfigHomePageDTO.getAppHomePageMessage());
                topNoteLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "setRemoteConfigHomePageSetup() load error", e));
        }
    }

    /**
     * Reads from two sources: the status parsed from the battery-changed intent drives charging,
     * level, health, capacity and the time estimates, while configHelper's detail supplies
     * technology, temperature and voltage. An exception stops the rest of the update, and the
     * fields not yet reached keep their previous text.
     */
    public void updateBatteryInfo() {
        try {
            Intent batteryStatus = CommonUtil.getBatteryChangedIntent();

            BatteryCurrentStatusDTO currentStatus = dialogHelper.parseBatteryStatus(batteryStatus);
            BatteryCurrentStatusDTO temp = configHelper.getBatteryStatusDetail(MyApplication.getInstance());

            // Celsius to Fahrenheit
            double fahrenheit = 0;
            if (temp.getTemp() != null) {
                try {
                    // Example: 40 °C gives 32 + 360 / 5 = 104 °F. The value stays 0 when no
                    // temperature is available.
                    fahrenheit = 32 + ((9 * temp.getTemp()) / 5);
                } catch (Exception ed) {
                    Crashlytics.logException(new Exception(TAG + " fahrenheit error", ed));
                }

            }

            if (currentStatus.getCharging() != null && currentStatus.getCharging()) {
                String chargingStr = MyApplication.getInstance().getString(R.string.battery_charging);
                // Appends the charge type directly after the charging label when present; a null
                // charging flag takes the not-charging branch.
                chargingStatusText.setText(chargingStr + (currentStatus.getChargeType() != null ? currentStatus.getChargeType() : ""));
            } else {
                String chargingStr = MyApplication.getInstance().getString(R.string.battery_not_charging);
                chargingStatusText.setText(chargingStr);
            }

            int level = currentStatus.getCurrentBatteryLevel();

            String health = currentStatus.getBatteryHealth();
            healthText.setText(health);
            // Health is matched against the localized health strings, so each known state gets its
            // own color and icon. A value that matches none of them keeps the previous color and
            // icon.
            if (TextUtils.equals(health, getActivity().getString(R.string.battery_health_Unknown))) {
                healthText.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.unknown));
                healthIcon.setImageResource(R.drawable.ic_unknown);
            } else if (TextUtils.equals(health, getActivity().getString(R.string.battery_health_Good))) {
                healthText.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.good));
                healthIcon.setImageResource(R.drawable.bg_home_battery_health_good);
            } else if (TextUtils.equals(health, getActivity().getString(R.string.battery_health_Over_Heat))) {
                healthText.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.over_heat));
                healthIcon.setImageResource(R.drawable.ic_overheat);
            } else if (TextUtils.equals(health, getActivity().getString(R.string.battery_health_Dead))) {
                healthText.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.dead));
                healthIcon.setImageResource(R.drawable.ic_dead);
            } else if (TextUtils.equals(health, getActivity().getString(R.string.battery_health_Over_Voltage))) {
                healthText.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.over_voltage));
                healthIcon.setImageResource(R.drawable.ic_voltage);
            } else if (TextUtils.equals(health, getActivity().getString(R.string.battery_health_Unspecified_failure))) {
                healthText.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.unspecified));
                healthIcon.setImageResource(R.drawable.ic_unspecified);
            } else if (TextUtils.equals(health, getActivity().getString(R.string.battery_health_Cold))) {
                healthText.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.cold));
                healthIcon.setImageResource(R.drawable.ic_cold);
            }


            capacityText.setText(currentStatus.getCapacity() + getActivity().getString(R.string.str_battery_capacity_mah));

            batteryPercentText.setText(level + getActivity().getString(R.string.str_percent_value));

            // Picks one of five icons by level: 0–24, 25–49, 50–74, 75–98, and 99 or more. For
            // example, level 60 gets ic_battery_2 and level 99 gets ic_battery_4.
            if (level < 25) {
                batteryIcon.setImageResource(R.drawable.ic_battery_0);
            } else if (level < 50) {
                batteryIcon.setImageResource(R.drawable.ic_battery_1);
            } else if (level < 75) {
                batteryIcon.setImageResource(R.drawable.ic_battery_2);
            } else if (level < 99) {
                batteryIcon.setImageResource(R.drawable.ic_battery_3);
            } else {
                batteryIcon.setImageResource(R.drawable.ic_battery_4);
            }

            chargeRemainingText.setText(getChargeRemaining(currentStatus));

            // This estimate depends on the level alone, not on the charging state used for
            // chargeRemainingText.
            String estimationTimeStr = dialogHelper.estimateRemainingTime(currentStatus.getCurrentBatteryLevel());
            clockText.setText(estimationTimeStr);

            Log.e("technology", temp.getBatteryTechnology());
            technologyText.setText(temp.getBatteryTechnology());
            if (temp.getTemp() != null) {
                tempText.setText(temp.getTemp() + Character.toString('\u00B0') + "C / "
                        + fahrenheit + Character.toString('\u00B0')
                        + "F");

                // Red at 100 °F or more (40 °C → 104 °F), green below that (30 °C → 86 °F).
                // Context.getColor exists only from Android M, so older versions go through
                // Resources.
                if (fahrenheit >= 100) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        tempText.setTextColor(((getContext().getColor(R.color.line_red))));
                    } else {
                        tempText.setTextColor(getContext()
                                .getResources()
                                .getColor(R.color.line_red));
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        tempText.setTextColor(((getContext().getColor(R.color.line_green))));
                    } else {
                        tempText.setTextColor(getContext()
                                .getResources()
                                .getColor(R.color.line_green));
                    }
                }
            } else {
                // Without a temperature, the Celsius value is blank and the Fahrenheit part shows
                // 0.0; the text color is left unchanged.
                tempText.setText(Character.toString('\u00B0') + "C / "
                        + fahrenheit + Character.toString('\u00B0')
                        + "F");
            }


            // A null voltage shows just the unit.
            voltageText.setText((temp.getVoltage() != null ? temp.getVoltage() : "") + "V");

            // Runs last, so the note appears only after the battery fields above were filled
            // without an exception.
            showHomePageMessage();

        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "setData()  error", e));
        }
    }


}
