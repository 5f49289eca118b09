/*
 * Feeds an ExpandableListView with offices whose name, address and phone come from three string
 * arrays, read once in the constructor and indexed in parallel by group position. The group count
 * comes from MAPS, not the arrays, so each array needs at least four entries in the same order as
 * MAPS. Each group has one child, and every time that child is bound its two buttons get fresh
 * listeners holding that group's phone and map constant.
 */
package com.cymerio.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cymerio.MapsActivity;
import com.cymerio.R;
import com.cymerio.listeners.CallClickListener;
import com.cymerio.listeners.MapsClickListener;

/**
 * One group per office, named; its one child shows the address and phone,
 * with buttons that call the office and open its map.
 */
public class OfficesExpandableListViewAdapter extends BaseExpandableListAdapter
{
    /**
     * Index i here is the map constant for group i; the array length fixes how many offices the
     * list shows.
     */
    private static final int[] MAPS = {MapsActivity.CARACAS, MapsActivity.ZULIA,
            MapsActivity.OCCIDENTE, MapsActivity.OPEN_WORLD};

    private Activity activity;
    private String[] names;
    private String[] addresses;
    private String[] phones;

    public OfficesExpandableListViewAdapter(Activity activity) {
        this.activity = activity;
        this.names = activity.getResources().getStringArray(R.array.office_names);
        this.addresses = activity.getResources().getStringArray(R.array.office_addresses);
        this.phones = activity.getResources().getStringArray(R.array.office_phones);
    }

    @Override
    public int getGroupCount() {
        // With a resource array shorter than MAPS, getGroup and the view methods would throw
        // ArrayIndexOutOfBoundsException for the last groups.
        return MAPS.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return names[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return addresses[groupPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Always 0 because each group has one child; with fixed positions these ids stay stable,
        // as hasStableIds claims.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view is reused, and only its texts and listeners are replaced.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_office_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_office_name)).setText(names[groupPosition]);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_office_child, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_office_address)).setText(addresses[groupPosition]);
        ((TextView) convertView.findViewById(R.id.txt_office_phone)).setText(phones[groupPosition]);
        // New listeners on each bind, so a recycled child view never keeps the phone or map of the
        // group it showed before.
        convertView.findViewById(R.id.btn_office_call)
                .setOnClickListener(new CallClickListener(activity, phones[groupPosition]));
        convertView.findViewById(R.id.btn_office_map)
                .setOnClickListener(new MapsClickListener(activity, MAPS[groupPosition], names[groupPosition]));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows don't react as a whole; clicks go to the call and map buttons.
        return false;
    }
}
