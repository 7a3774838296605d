/*
 * Shows two swipeable pages, hourly usage and a bar chart, under a tab strip. onCreateView binds
 * the views, fills the pager through a child-fragment adapter and links the tabs to the pager. It
 * then replaces each tab's label with an inflated custom text view and colors the selected tab's
 * text. A tab listener swaps text colors whenever the selection changes, and onDestroyView
 * releases the view bindings.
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

public class AppUsageFragment extends Fragment {
    private String TAG = AppUsageFragment.class.getName();
    Unbinder binder;
    @BindView(R.id.auf_tabs)
    TabLayout tabs;
    @BindView(R.id.auf_viewpager)
    ViewPager viewpager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_app_usage, container, false);
        binder = ButterKnife.bind(this, v);

        // The adapter must be set before setupWithViewPager, which creates one tab per page from
        // the adapter's count and titles.
        setupViewPager(viewpager);

        tabs.setupWithViewPager(viewpager);
        // Must follow setupWithViewPager, because getTabAt(0) and getTabAt(1) exist only once tabs
        // have been created from the two pages.
        setupTabs();

        // The listener added below reacts only to later changes, so the tab selected at start is
        // colored here. This relies on setupTabs having given the tab a custom view that holds the
        // R.id.tab text.
        TextView tv = (TextView) tabs.getTabAt(tabs.getSelectedTabPosition()).getCustomView().findViewById(R.id.tab);
        tv.setTextColor(getActivity().getResources().getColor(R.color.icons));

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tab);
                tv.setTextColor(getActivity().getResources().getColor(R.color.icons));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tab);
                // The tab losing selection returns to the normal tab color, so only the current
                // tab keeps the icons color.
                tv.setTextColor(getActivity().getResources().getColor(R.color.tab_text_color));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return v;
    }

    private void setupViewPager(ViewPager viewPager) {
        // Using the child fragment manager ties the pages' lifetime to this fragment.
        AppUsageTabAdapter adapter = new AppUsageTabAdapter(getChildFragmentManager());
        adapter.addFragment(new AppUsageHoursFragment(), "Hours");
        adapter.addFragment(new AppUsageBarChartFragment(), "Bar Chart");
        viewPager.setAdapter(adapter);
    }

    private void setupTabs() {
        TextView tabOne = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        tabOne.setText(R.string.hours);
        tabs.getTabAt(0).setCustomView(tabOne);

        TextView tabTwo = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        tabTwo.setText(getString(R.string.bar_chart));
        tabs.getTabAt(1).setCustomView(tabTwo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the tabs and viewpager fields are null until the next onCreateView.
        binder.unbind();
    }

    /**
     * Pages appear in the order they were added; fragments and titles are parallel lists, so index
     * i of one matches index i of the other.
     */
    class AppUsageTabAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public AppUsageTabAdapter(FragmentManager fm) {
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
