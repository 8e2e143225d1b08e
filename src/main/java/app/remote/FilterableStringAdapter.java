/*
 * Shows a list of strings, one per inflated row, and narrows it by case-insensitive prefix. The
 * constructor stores the given list as items, which getItem, getCount and getView all read. The
 * Filter from getFilter takes a snapshot into allItems on its first run and filters that snapshot
 * from then on. publishResults then swaps items for the result and refreshes the view. A null list
 * is replaced by an empty one, so the count starts at zero.
 */
package app.remote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class FilterableStringAdapter extends ArrayAdapter<String> implements Filterable {
    private final int layoutResId;
    private ArrayList<String> items; // The list of items to be adapted
    /**
     * This is a copy of items as they stand at the first performFiltering call, so later additions
     * to the original list are not seen by any filter.
     */
    private ArrayList<String> allItems; // Copy of the full list, made on the first filtering

    public FilterableStringAdapter(Context context, ArrayList<String> itemList, int resource) {
        // The superclass gets the same list, but getItem and getCount below read items, which
        // publishResults later replaces.
        super(context, 0, itemList != null ? itemList : new ArrayList<>());
        this.layoutResId = resource;
        this.items = itemList != null ? itemList : new ArrayList<>();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                ArrayList<String> filteredList = new ArrayList<>();

                // Ensure allItems is not null
                if (allItems == null) {
                    allItems = new ArrayList<>(items);
                }

                // An empty constraint publishes the snapshot itself, so items becomes allItems and
                // every entry shows again.
                if (constraint == null || constraint.length() == 0) {
                    filterResults.count = allItems.size();
                    filterResults.values = allItems;
                } else {
                    // Both sides are lower-cased with the default locale and only prefixes match,
                    // so "be" keeps "Bedroom" and "BEST" but drops "Hall bed".
                    String filterPattern = constraint.toString().toLowerCase(Locale.getDefault());
                    for (String item : allItems) {
                        if (item.toLowerCase(Locale.getDefault()).startsWith(filterPattern)) {
                            filteredList.add(item);
                        }
                    }
                    filterResults.count = filteredList.size();
                    filterResults.values = filteredList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The unchecked cast holds because performFiltering only ever sets values to
                // allItems or filteredList, both ArrayLists.
                items = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as it is; only a null convertView is inflated, from the
            // layout id given to the constructor.
            convertView = LayoutInflater.from(getContext()).inflate(this.layoutResId, parent, false);
        }

        String name = getItem(position);
        // If the row has no such view, or the item is null, no text is set, so a recycled row
        // keeps its old text.
        TextView textViewModified = convertView.findViewById(ViewIds.modifiedText);

        // Ensure textViewModified is not null and set the value
        if (textViewModified != null && name != null) {
            textViewModified.setText(name);
        }

        return convertView;
    }
}
