/*
 * Builds each row from the given layout, reusing a recycled row when one is passed in. Only the
 * device_name text is set.
 */
package tvlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import app.remote.ViewIds;

/**
 * Lists ServiceEntry rows: each row is the given layout with the entry's title in device_name. The
 * list is the caller's own, so changes to it show after notifyDataSetChanged.
 */
public class ServiceListAdapter extends ArrayAdapter<ServiceEntry> {
    private final int layoutRes;

    /**
     * The raw List goes to ArrayAdapter unchecked. It must hold only ServiceEntry items, or
     * getView fails with a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public ServiceListAdapter(Context context, List services, int layoutRes) {
        super(context, layoutRes, services);
        this.layoutRes = layoutRes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        // The row layout must contain a view with ViewIds.device_name, or setText throws.
        TextView name = row.findViewById(ViewIds.device_name);
        name.setText(getItem(position).getTitle());
        return row;
    }
}
