/*
 * Binds RemoteKey items to list rows and filters them by title prefix. The first filter call
 * snapshots the full list into allItems, and each later filter searches that snapshot.
 * publishResults replaces the items field that getCount, getItem and getView read. Each row fills
 * whichever of the title, check mark, image and sub-text views its layout has.
 */
package app.remote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class DeviceListAdapter extends ArrayAdapter implements Filterable {
    private final int layoutId;
    /**
     * Full list, copied on the first filter call and not refreshed afterwards; it is null until
     * then.
     */
    private ArrayList allItems;
    /**
     * Rows currently shown: the constructor's list at first, and a filter result later.
     */
    private ArrayList items;

    @SuppressWarnings("rawtypes")
    DeviceListAdapter(final Context context, final ArrayList items, int layoutId) {
        super(context, 0, items);
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public RemoteKey getItem(int position) {
        return (RemoteKey) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                ArrayList results = new ArrayList<>();
                // Because the snapshot is searched rather than the last result, narrowing and then
                // widening works: with Sony, Samsung and LG, "s" shows two rows and a following
                // "l" still finds LG.
                if (allItems == null)
                    allItems = new ArrayList<RemoteKey>(items);
                // A null or empty query restores the whole snapshot.
                if (constraint == null || constraint.length() == 0) {
                    oReturn.count = allItems.size();
                    oReturn.values = allItems;
                } else {
                    constraint = constraint.toString().toLowerCase(Locale.getDefault());
                    for (int i = 0; i < allItems.size(); i++) {
                        RemoteKey m = (RemoteKey) allItems.get(i);
                        // Case-insensitive prefix match in the default locale: "sa" keeps Samsung
                        // but not Pansa.
                        if (m.getTitle().toLowerCase(Locale.getDefault()).startsWith(constraint.toString()))
                            results.add(m);

                    }

                    oReturn.count = results.size();
                    oReturn.values = results;
                }
                return oReturn;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                items = (ArrayList) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(layoutId, parent, false);
        }
        RemoteKey item = getItem(position);
        TextView title = convertView.findViewById(ViewIds.titleText);
        if (title != null && item != null) {
            String displayTitle;
            // Underscores become spaces in the title only, so Living_Room shows as Living Room
            // while the sub-text keeps the raw title.
            displayTitle = item.getTitle().replaceAll("_", " ");
            title.setText(displayTitle);
        }
        ImageView check = convertView.findViewById(ViewIds.checkImage);
        if (check != null && item != null) {
            if (item.isRepeat()) {
                // getPosition() supplies a drawable resource id, used for both the check mark and
                // the main image.
                check.setImageResource(item.getPosition());
                check.setVisibility(View.VISIBLE);
            } else
                check.setVisibility(View.GONE);
        }
        ImageView img = convertView.findViewById(ViewIds.image);
        if (img != null && item != null) {
            img.setImageResource(item.getPosition());
        }

        TextView subText = convertView.findViewById(ViewIds.subText);
        if (subText != null && item != null) {
            subText.setText(item.getTitle());
        }

        return convertView;
    }
}
