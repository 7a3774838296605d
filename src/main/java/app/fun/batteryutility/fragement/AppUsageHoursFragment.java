/*
 * Lists app usage rows in a vertical RecyclerView. onCreateView inflates and binds the layout and
 * gives the list a linear layout manager. It then builds an adapter over ten AppUsageHoursData
 * items made with the no-argument constructor. onDestroyView releases the binding.
 */
package app.fun.batteryutility.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fun.adapter.AppUsageHoursListAdapter;
import app.fun.batteryutility.R;
import app.fun.model.AppUsageHoursData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

public class AppUsageHoursFragment extends Fragment {
    private String TAG = AppUsageHoursFragment.class.getName();
    Unbinder binder;
    @BindView(R.id.auhf_rv_apps)
    RecyclerView rvApps;
    private AppUsageHoursListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_app_usage_hours, container, false);
        binder = ButterKnife.bind(this, v);

        // Tells RecyclerView that changes in adapter content may alter its size, so it measures
        // again on updates.
        rvApps.setHasFixedSize(false);
        rvApps.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Runs after binding and after the layout manager is set, because it installs the adapter
        // on rvApps.
        setupAdapter();

        return v;
    }

    private void setupAdapter() {
        List<AppUsageHoursData> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(new AppUsageHoursData());
        }

        adapter = new AppUsageHoursListAdapter(getActivity(), list);
        rvApps.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }
}
