/*
 * Builds the navigation drawer's menu as an expandable list and reports taps to the host through a
 * StringCallback. onCreateView hides the manage-user and logout rows when a string resource says
 * so, builds the item list, and wires the group and child listeners. The host must call bindDrawer
 * and setNavigator before the drawer is opened or tapped, because the listeners use drawerView,
 * drawerLayout and navigator. Every item built here has null subItems, so tapping a group
 * navigates with its title.
 */
package app.fun.batteryutility.fragement;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import app.fun.adapter.DrawerExpandableListAdapter;
import app.fun.batteryutility.R;
import app.fun.callback.StringCallback;
import app.fun.dto.DrawerDataDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Drawerfragment extends BaseFragment implements View.OnClickListener {


    /**
     * Receives the title or sub-item string of the tapped entry; it is set through setNavigator.
     */
    StringCallback navigator;

    View drawerView;
    /**
     * Static, so the layout passed to the latest bindDrawer call is shared by every instance of
     * this fragment.
     */
    public static DrawerLayout drawerLayout;
    ExpandableListView expandableList;
    DrawerExpandableListAdapter menuAdapter;

    List<DrawerDataDTO> drawerItems;
    HashMap<String, List<String>> subItemMap;
    /**
     * Scratch reference reused while the list is built; afterwards it points at the last item
     * created.
     */
    DrawerDataDTO currentItem;

    DrawerCallback drawerCallback;

    public Drawerfragment() {
        // Required empty public constructor
    }

    /**
     * Declares no methods; it is only stored by setDrawerCallback.
     */
    public interface DrawerCallback {

    }

    private void findExpandableList(View v) {
        expandableList = (ExpandableListView) v.findViewById(R.id.df_lvExp);
    }

    private void initPlaceholder() {
    }


    /**
     * Items are added in a fixed order: home, settings, battery stats, charts, app usage, share,
     * help and feedback. Battery stats, charts and app usage are added only when their conditions
     * hold. A skipped item moves the later ones up, so the listeners' group positions index this
     * list, not a fixed menu slot.
     */
    private void buildDrawerItems(){

        drawerItems = new ArrayList<>();
        // subItemMap is created here but never filled.
        subItemMap = new HashMap<>();
        currentItem = new DrawerDataDTO();

        currentItem.image = R.drawable.ic_sidebar_home;
        currentItem.title = getActivity().getString(R.string.str_home);
        currentItem.subItems = null;
        drawerItems.add(currentItem);

        currentItem = new DrawerDataDTO();
        currentItem.image = R.drawable.ic_sidebar_settings;
        currentItem.title = getActivity().getString(R.string.str_settings);
        currentItem.subItems = null;
        drawerItems.add(currentItem);

        currentItem = new DrawerDataDTO();
        currentItem.image = R.drawable.ic_sidebar_battery_stats;
        currentItem.title = getActivity().getString(R.string.str_battery_status);
        currentItem.subItems = null;
        // remoteConfigMenuDTO is inherited. When it is null the item is shown; otherwise it is
        // shown unless the matching disable flag is set.
        if (remoteConfigMenuDTO != null ? (!remoteConfigMenuDTO.isDisableBatteryStatsMenu()) : true) {
            drawerItems.add(currentItem);
        }

        currentItem = new DrawerDataDTO();
        currentItem.image = R.drawable.ic_sidebar_charts;
        currentItem.title = getActivity().getString(R.string.str_charts);
        currentItem.subItems = null;
        if (remoteConfigMenuDTO != null ? (!remoteConfigMenuDTO.isDisableChartsMenu()) : true) {
            drawerItems.add(currentItem);
        }

        currentItem = new DrawerDataDTO();
        currentItem.image = R.drawable.ic_sidebar_app_usage;
        currentItem.title = getActivity().getString(R.string.str_app_usage);
        currentItem.subItems = null;
        // App usage appears only when the resource string equals "Y", ignoring case.
        if("Y".equalsIgnoreCase(getActivity().getString(R.string.iteration_2_menu_enable_app_usage))) {
            drawerItems.add(currentItem);
        }

        currentItem = new DrawerDataDTO();
        currentItem.image = R.drawable.ic_sidebar_share;
        currentItem.title = getActivity().getString(R.string.str_share);
        currentItem.subItems = null;
        drawerItems.add(currentItem);

        currentItem = new DrawerDataDTO();
        currentItem.image = R.drawable.ic_sidebar_help;
        currentItem.title = getActivity().getString(R.string.str_help_amp_faq);
        currentItem.subItems = null;
        drawerItems.add(currentItem);

        currentItem = new DrawerDataDTO();
        currentItem.image = R.drawable.ic_sidebar_feedback;
        currentItem.title = getActivity().getString(R.string.str_send_feedback);
        currentItem.subItems = null;
        drawerItems.add(currentItem);
    }


    /**
     * Looks the view up in the activity, so fragmentId must already be in the activity's layout;
     * openDrawer and the listeners need both references.
     */
    public void bindDrawer(int fragmentId, DrawerLayout drawerLayout) {
        drawerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
    }

    public void setNavigator(StringCallback stringCallback) {
        navigator = stringCallback;
    }

    public void setDrawerCallback(DrawerCallback callback) {
        drawerCallback = callback;
    }

    public void openDrawer() {
        // Requires bindDrawer to have run first.
        drawerLayout.openDrawer(drawerView);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        // Runs before buildDrawerItems, which reads remoteConfigMenuDTO.
        loadRemoteConfig();

        // Only "N", ignoring case, hides the two rows; any other value leaves them visible.
        if("N".equalsIgnoreCase(getActivity().getString(R.string.iteration_2_menu_enable_manage_user_and_logout))) {

            // HIDE Menu entries
            LinearLayout vManage = (LinearLayout) view.findViewById(R.id.df_sidebar_button_manage_user);
            LinearLayout vLogout = (LinearLayout) view.findViewById(R.id.df_sidebar_button_logout);

            vManage.setVisibility(View.GONE);
            vLogout.setVisibility(View.GONE);
        }

        findExpandableList(view);
        initPlaceholder();


        buildDrawerItems();


        // The adapter gets the same list object, so changes to an item's isExpanded flag show
        // after notifyDataSetChanged.
        menuAdapter = new DrawerExpandableListAdapter(getActivity(), drawerItems);
        expandableList.setAdapter(menuAdapter);

        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

            // Reads the tapped child's string from the group's subItems list and passes it to
            // navigator after the drawer closes.
            Log.e("setOnChildClickListener",drawerItems.get(groupPosition).title + " : " + drawerItems.get(groupPosition).subItems.get(childPosition));

                drawerLayout.closeDrawer(drawerView);
                navigator.onResult(drawerItems.get(groupPosition).subItems.get(childPosition));

                // Returning false lets the list apply its default child click handling.
                return false;
            }
        });

        expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

                Log.e("setOnGroupExpandListen", drawerItems.get(groupPosition).title);

                // A group with null or empty subItems acts as a plain link: the drawer closes and
                // navigator gets the title. A group with children only records isExpanded and
                // refreshes the adapter.
                if(drawerItems.get(groupPosition).subItems != null){
                    if(drawerItems.get(groupPosition).subItems.size() == 0){
                        drawerLayout.closeDrawer(drawerView);
                        navigator.onResult(drawerItems.get(groupPosition).title);
                    }else{
                        drawerItems.get(groupPosition).isExpanded = true;
                        menuAdapter.notifyDataSetChanged();
                    }
                }else{
                    drawerLayout.closeDrawer(drawerView);
                    navigator.onResult(drawerItems.get(groupPosition).title);
                }
            }
        });

        expandableList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

                // Collapse uses the same rules as expand. Tapping a link item that is already
                // expanded collapses it and navigates again with its title.
                Log.e("OnGroupCollapseListen", drawerItems.get(groupPosition).title);

                if(drawerItems.get(groupPosition).subItems != null){
                    if(drawerItems.get(groupPosition).subItems.size() == 0){
                        drawerLayout.closeDrawer(drawerView);
                        navigator.onResult(drawerItems.get(groupPosition).title);
                    }else{
                        drawerItems.get(groupPosition).isExpanded = false;
                        menuAdapter.notifyDataSetChanged();
                    }
                }else{
                    drawerLayout.closeDrawer(drawerView);
                    navigator.onResult(drawerItems.get(groupPosition).title);
                }
            }
        });


        return view;
    }

    @Override
    public void onClick(View view) {

    }
}
