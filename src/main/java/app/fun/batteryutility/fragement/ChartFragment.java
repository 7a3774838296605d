/*
 * Hosts two chart pages, historical consumption and temperature, in a ViewPager with a matching
 * tab strip and a banner ad. onCreateView binds the views, fills the pager through
 * ChartPagerAdapter, and links the tabs to it. It then replaces each tab with a custom TextView
 * label and colors the labels by selection through a tab listener. The order matters: custom tabs
 * can only be set after setupWithViewPager has created one tab per page.
 */
package app.fun.batteryutility.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ChartFragment extends BaseFragment {

    private String TAG = ChartFragment.class.getName();

    Unbinder unbinder;

    @BindView(R.id.cf_tabs)
    TabLayout tabs;

    @BindView(R.id.cf_viewpager)
    ViewPager viewpager;

    @BindView(R.id.cf_adView)
    AdView mAdView;

    public ChartFragment() {
        // Required empty public constructor
    }

    private void setupViewPager(ViewPager viewPager) {
        // Uses the child fragment manager, so the page fragments are managed as children of this
        // fragment rather than of the activity.
        ChartPagerAdapter adapter = new ChartPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new HistoricalConsumptionFragment(), MyApplication.getInstance().getString(R.string.chart_heading_historical_consumption));
        adapter.addFragment(new TemperatureFragment(), MyApplication.getInstance().getString(R.string.chart_heading_temperature));
        viewPager.setAdapter(adapter);
        // With a limit equal to the page count, here 2, both pages stay alive while the other one
        // is shown.
        viewpager.setOffscreenPageLimit(adapter.getCount());
    }

    /**
     * Tab indexes 0 and 1 match the order in which setupViewPager adds the pages. getTabAt returns
     * null for a missing index, so removing a page without updating this would throw.
     */
    private void setupCustomTabs() {
        // Inflated with no parent, so the custom_tab root must itself be a TextView for the cast
        // to succeed.
        TextView textView_history_consumption = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        textView_history_consumption.setText(MyApplication.getInstance().getString(R.string.chart_heading_historical_consumption));
        tabs.getTabAt(0).setCustomView(textView_history_consumption);

        TextView textView_temp_graph = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        textView_temp_graph.setText(MyApplication.getInstance().getString(R.string.chart_heading_temperature));
        tabs.getTabAt(1).setCustomView(textView_temp_graph);

    }

    /**
     * Keeps fragments and titles as parallel lists. addFragment appends to both, so index i in one
     * matches index i in the other.
     */
    class ChartPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public ChartPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_chart, container, false);
        unbinder = ButterKnife.bind(this, view);

        setupViewPager(viewpager);
        tabs.setupWithViewPager(viewpager);

        setupCustomTabs();

        // The listener below fires only on later changes, so the tab selected at start is colored
        // here by hand.
        TextView tab = (TextView) tabs.getTabAt(tabs.getSelectedTabPosition()).getCustomView().findViewById(R.id.tab);
        tab.setTextColor(getActivity().getResources().getColor(R.color.icons));

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab);
                tabTextView.setTextColor(getActivity().getResources().getColor(R.color.icons));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab);
                tabTextView.setTextColor(getActivity().getResources().getColor(R.color.tab_text_color));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        loadAd(view, R.id.cf_adView);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        unbinder.unbind();

    }


}
