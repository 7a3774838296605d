/*
 * Supplies a RecyclerView with rows inflated from list_app_usage_hours, one per entry in the usage
 * list. Creation runs onCreateViewHolder, then createItemHolder, then the SingleItemRowHolder
 * constructor, which fills the view fields. Binding runs onBindViewHolder, then bindItem. The list
 * from the constructor is held by reference, so its current size sets the row count at each call.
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
import app.fun.model.AppUsageHoursData;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class AppUsageHoursListAdapter extends RecyclerView.Adapter {
    private String TAG = AppUsageHoursListAdapter.class.getName();
    private List<AppUsageHoursData> usageList;
    private Context mContext;

    public AppUsageHoursListAdapter(Context context, List<AppUsageHoursData> usageList) {
        this.usageList = usageList;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return (null != usageList ? usageList.size() : 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a SingleItemRowHolder from
        // createItemHolder.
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
        // Inflating with a null parent leaves the row unattached and does not resolve its XML
        // layout parameters against a parent. RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_app_usage_hours, null);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter. The fields are package-private
     * so the binding class in the same package can assign them.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_app_icon)
        ImageView ivAppIcon;
        @BindView(R.id.tv_app_name)
        BoldTextView tvAppName;
        @BindView(R.id.tv_app_hours)
        RegularTextView tvAppHours;

        public SingleItemRowHolder(View view) {
            super(view);
            // Fills the three fields from this row's views; a layout missing any of them throws
            // here, at holder creation.
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
