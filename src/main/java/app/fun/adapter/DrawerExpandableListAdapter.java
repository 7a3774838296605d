/*
 * Feeds an ExpandableListView from a list of DrawerDataDTO entries. Each entry is a group, and its
 * subItems strings, when present, are that group's children. A group row shows the entry's title,
 * its icon, and an arrow; the arrow is visible only when the group has children and points down or
 * right according to the entry's isExpanded flag. Rows are inflated only when convertView is null;
 * otherwise they are reused and refilled. Group and child IDs are simply positions.
 */
package app.fun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.fun.batteryutility.R;
import app.fun.batteryutility.util.textview.BoldTextView;
import app.fun.batteryutility.util.textview.RegularTextView;
import app.fun.dto.DrawerDataDTO;

import java.util.List;

public class DrawerExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<DrawerDataDTO> drawerItems;
    private String TAG = DrawerExpandableListAdapter.class.getName();

    public DrawerExpandableListAdapter(Context context, List<DrawerDataDTO> drawerItems) {
        this.context = context;
        this.drawerItems = drawerItems;
    }

    /**
     * Throws IndexOutOfBoundsException for an item outside 0 to size-1. Used both by getGroup and
     * for the group icon.
     */
    public DrawerDataDTO getDrawerItem(int item) {
        return this.drawerItems.get(item);
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // A null subItems yields null rather than throwing, but an index past the end of a
        // non-null list still throws.
        return this.drawerItems.get(groupPosition).subItems != null ? this.drawerItems.get(groupPosition).subItems
                .get(childPosititon) : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {

        // Reads subItems without a null check. It relies on the list view asking only for children
        // below getChildrenCount, which is 0 when subItems is null.
        final String childText = this.drawerItems.get(groupPosition).subItems.get(childPosition);

        // A reused row is only refilled. A new one is inflated from list_item, which must hold
        // lblListItem as a RegularTextView or the cast below throws.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item, null);
        }

        RegularTextView txtListChild = (RegularTextView) convertView.findViewById(R.id.lblListItem);

        txtListChild.setText(childText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 for both null and empty subItems, and that value drives the arrow visibility
        // in getGroupView.
        return this.drawerItems.get(groupPosition).subItems != null ? this.drawerItems.get(groupPosition).subItems
                .size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getDrawerItem(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // The drawer list must be non-null; a null list throws here on the first layout pass.
        return this.drawerItems.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = this.drawerItems.get(groupPosition).title;
        if (convertView == null) {
            LayoutInflater infalInflater2 = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater2.inflate(R.layout.list_group, null);
        }

        BoldTextView lblListHeader = (BoldTextView) convertView.findViewById(R.id.tv_gropu_name);
        lblListHeader.setText(headerTitle);
        ImageView iv_menu_left = (ImageView) convertView.findViewById(R.id.iv_menu_option);
        // image holds a drawable resource ID. An ID that matches no resource makes getDrawable
        // throw.
        iv_menu_left.setImageDrawable(ContextCompat.getDrawable(context, getDrawerItem(groupPosition).image));

        final ImageView iv_more = (ImageView) convertView.findViewById(R.id.iv_more);

        // For a group with no children, for example with subItems null, the arrow is set to GONE
        // so it takes no space in the row.
        if (getChildrenCount(groupPosition) > 0) {
            iv_more.setVisibility(View.VISIBLE);
        } else {
            iv_more.setVisibility(View.GONE);
        }

        // The arrow follows the DTO's isExpanded field, not the isExpanded parameter, so the
        // caller must update that field when a group opens or closes for the arrow to turn.
        if (drawerItems.get(groupPosition).isExpanded) {
            iv_more.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_down_white_24dp));
        } else {
            iv_more.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_right_white_24dp));
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Returning false tells the list view that IDs are positions and may refer to different
        // items after the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
