/*
 * Feeds a RecyclerView with rows from list_item_apps, one per BatteryConsumedAppsData entry. Rows
 * are created through onCreateViewHolder and createItemHolder, whose holder constructor binds the
 * view fields. Each position then passes through onBindViewHolder to bindItem. The list is kept by
 * reference, so later changes to it change getItemCount.
 */
package app.fun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.fun.batteryutility.R;
import app.fun.batteryutility.util.textview.BoldTextView;
import app.fun.batteryutility.util.textview.RegularTextView;
import app.fun.model.BatteryConsumedAppsData;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class BatteryConsumedAppsListAdapter extends RecyclerView.Adapter {
    private List<BatteryConsumedAppsData> usageList;
    private Context mContext;

    public BatteryConsumedAppsListAdapter(Context context, List<BatteryConsumedAppsData> dataList) {
        this.usageList = dataList;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // Null-safe count: a null list produces an empty list view, not a crash.
        return (null != usageList ? usageList.size() : 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast cannot fail for holders from this adapter, since createItemHolder is the only
        // creation path.
        SingleItemRowHolder myViewHolder = (SingleItemRowHolder) holder;

        bindItem(myViewHolder, position);

    }

    public void bindItem(SingleItemRowHolder myViewHolder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public SingleItemRowHolder createItemHolder(ViewGroup parent, int viewType) {
        // With a null parent, the inflated root gets no parent-based layout parameters;
        // RecyclerView adds the view to itself later.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_apps, null);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    /**
     * Non-static inner class holding a reference to the adapter. Its fields have package access so
     * the binding class can set and clear them.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_app_icon)
        ImageView ivAppIcon;
        @BindView(R.id.tv_app_name)
        BoldTextView tvAppName;
        @BindView(R.id.tv_app_percentage)
        RegularTextView tvAppPercentage;

        public SingleItemRowHolder(View view) {
            super(view);
            // Must follow super so the three fields are set before any bind. A row layout lacking
            // one of the IDs throws here.
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
