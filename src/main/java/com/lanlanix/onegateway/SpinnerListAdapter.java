/*
 * Feeds a list of Wi-Fi names to an AdapterView, one TextView row per name. getView inflates
 * spinner_list_item only when no recycled row is offered. It keeps the found TextView in the row's
 * tag, so reused rows skip findViewById.
 */
package com.lanlanix.onegateway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlanix.R;

import java.util.List;

/**
 * Rows of Wi-Fi names for the pick list; each row's tag is its RoomSpinAdapterHolder.
 */
public class SpinnerListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Kept by reference, not copied. After changing the list, the owner must call
     * notifyDataSetChanged for the rows to refresh.
     */
    private final List<String> names;

    public SpinnerListAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoomSpinAdapterHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_list_item, parent, false);
            holder = new RoomSpinAdapterHolder();
            holder.name = convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (RoomSpinAdapterHolder) convertView.getTag();
        }
        holder.name.setText(names.get(position));
        return convertView;
    }

    public static class RoomSpinAdapterHolder {
        public TextView name;
    }
}
