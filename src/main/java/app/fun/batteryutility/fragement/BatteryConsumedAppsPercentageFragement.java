/*
 * Shows a vertical list of battery-consuming apps in a RecyclerView. onCreateView inflates the
 * layout, binds rvApps through ButterKnife, gives the list a linear layout manager, and then fills
 * it through the list adapter. onDestroyView releases the binding.
 */
package app.fun.batteryutility.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fun.adapter.BatteryConsumedAppsListAdapter;
import app.fun.batteryutility.R;
import app.fun.model.BatteryConsumedAppsData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

public class BatteryConsumedAppsPercentageFragement extends Fragment {

    private String TAG = BatteryConsumedAppsPercentageFragement.class.getName();

    @BindView(R.id.bcapf_rv_apps)
    RecyclerView rvApps;

    private BatteryConsumedAppsListAdapter adapter;

    Unbinder unbinder;

    public BatteryConsumedAppsPercentageFragement() {
    }

    private void setupAdapter() {
        // Builds ten entries with the no-argument constructor, so the adapter always receives
        // exactly ten items.
        List<BatteryConsumedAppsData> batteryConsumedAppsDataList = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            batteryConsumedAppsDataList.add(new BatteryConsumedAppsData());
        }

        adapter = new BatteryConsumedAppsListAdapter(getActivity(), batteryConsumedAppsDataList);
        rvApps.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_battery_consumed_apps_percentage, container, false);
        // Must run before rvApps is touched, since the field stays null until binding assigns it.
        unbinder = ButterKnife.bind(this, view);

        rvApps.setHasFixedSize(false);
        rvApps.setLayoutManager(new LinearLayoutManager(getActivity()));

        setupAdapter();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rvApps once the view is gone; the binding throws if unbind is called a second
        // time.
        unbinder.unbind();
    }
}
