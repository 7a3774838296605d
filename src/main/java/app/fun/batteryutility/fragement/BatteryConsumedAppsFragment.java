/*
 * Hosts two child pages, a percentage view and a bar chart of battery use by app, behind a tab
 * strip. onCreateView binds the views, installs an adapter with those two pages and lets the tab
 * strip build tabs from the pager. It then swaps each tab's label for an inflated custom text view
 * and highlights the selected one. A selection listener keeps the highlight on whichever tab is
 * current, and onDestroyView releases the bindings.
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

import app.fun.batteryutility.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BatteryConsumedAppsFragment extends Fragment {
    private String TAG = BatteryConsumedAppsFragment.class.getName();
    Unbinder binder;
    @BindView(R.id.bcaf_tabs)
    TabLayout tabs;
    @BindView(R.id.bcaf_viewpager)
    ViewPager viewpager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_battery_consumed_apps, container, false);
        binder = ButterKnife.bind(this, v);

        // The pager needs its adapter before setupWithViewPager reads the page count and titles to
        // create tabs.
        setupViewPager(viewpager);

        tabs.setupWithViewPager(viewpager);
        // getTabAt(0) and getTabAt(1) are non-null only because the adapter holds two pages and
        // the tabs were already created.
        setupTabs();

        // The listener registered below gives no onTabSelected call for the starting selection, so
        // the starting tab is colored directly, using the custom view from setupTabs.
        TextView tv = (TextView) tabs.getTabAt(tabs.getSelectedTabPosition()).getCustomView().findViewById(R.id.tab);
        tv.setTextColor(getActivity().getResources().getColor(R.color.icons));

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Finds the label by R.id.tab inside the custom view set in setupTabs and recolors
                // only that text.
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tab);
                tv.setTextColor(getActivity().getResources().getColor(R.color.icons));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tab);
                tv.setTextColor(getActivity().getResources().getColor(R.color.tab_text_color));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return v;
    }

    private void setupViewPager(ViewPager viewPager) {
        // The pages are owned by the child fragment manager, so they follow this fragment's
        // lifecycle.
        BatteryConsumedAppsTabAdapter adapter = new BatteryConsumedAppsTabAdapter(getChildFragmentManager());
        adapter.addFragment(new BatteryConsumedAppsPercentageFragement(), "Percentage");
        adapter.addFragment(new BatteryConsumedAppsBarchartFragement(), "Bar Chart");
        viewPager.setAdapter(adapter);
    }

    private void setupTabs() {
        TextView tabOne = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        tabOne.setText(R.string.percentage);
        tabs.getTabAt(0).setCustomView(tabOne);

        TextView tabTwo = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        tabTwo.setText(R.string.bar_chart);
        tabs.getTabAt(1).setCustomView(tabTwo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    /**
     * Keeps fragments and titles in two parallel lists filled by addFragment, so position i
     * selects both the page and its title; getCount follows the fragment list.
     */
    class BatteryConsumedAppsTabAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public BatteryConsumedAppsTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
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
}
