/*
 * Binds MenuEntry rows into an inflated layout and supplies a filter that narrows the rows by
 * label. The filter first takes a one-time snapshot of the list. Each later search starts from
 * that snapshot and swaps the shown list for the matches. getView fills the label, arrow, icon and
 * content views of a row. When the label at position 2 has "Saved" as its second word, part of the
 * first word is drawn red and the first three characters are drawn larger.
 */
package app.remote;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Adapter over MenuEntry items that can be narrowed by a case-insensitive label search. `items` is
 * the list currently shown. `allItems` keeps the full set, so every search starts from all
 * entries.
 */
public class FilterableItemAdapter extends ArrayAdapter implements Filterable {

    private final int layoutResId;
    private ArrayList items;
    private ArrayList<MenuEntry> allItems;

    /**
     * Kept as a field, so it holds the split of the last label that contained a space. It is read
     * only when the current label also contains a space, and the split at the next step refreshes
     * it first.
     */
    List coloredParts;

    public FilterableItemAdapter(Context context, ArrayList items, int layoutResId) {
        // The superclass gets the first list, but getItem and getCount read `items`. After a
        // search, only these overrides see the filtered list.
        super(context, 0, items);
        this.layoutResId = layoutResId;
        this.items = items;
    }

    @Override
    public MenuEntry getItem(int position) {
        return (MenuEntry) items.get(position);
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
                FilterResults results = new FilterResults();
                // The copy is taken from whatever list is shown at the first search. Changes to
                // that list after the copy are not seen by later searches.
                if (allItems == null) {
                    allItems = new ArrayList<>(items);
                }
                // A null or empty query shows every entry again.
                if (constraint == null || constraint.length() == 0) {
                    results.count = allItems.size();
                    results.values = allItems;
                } else {
                    // Only the query is trimmed, not the labels. "  TV " becomes "tv", which
                    // matches "Living Room TV".
                    String query = constraint.toString().toLowerCase(Locale.getDefault()).trim();
                    ArrayList<MenuEntry> filtered = new ArrayList<>();
                    for (MenuEntry item : allItems) {
                        if (item.getLabel().toLowerCase(Locale.getDefault()).contains(query)) {
                            filtered.add(item);
                        }
                    }
                    results.count = filtered.size();
                    results.values = filtered;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter runs performFiltering on a worker thread and this method on the UI
                // thread, so `items` is only replaced here, on the thread that draws the list.
                items = (ArrayList) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        }

        MenuEntry entry = getItem(position);
        View container = convertView;

        TextView itemText = container.findViewById(ViewIds.itemText);
        if (itemText != null) {
            boolean contains = entry.getLabel().contains(" ");

            if(contains){
                coloredParts = new ArrayList<>(Arrays.asList(entry.getLabel().split(" ")));            }


            // The contains test comes first and short-circuits, so coloredParts is never read
            // while null or still holding an older label. Example: "Remote Saved" at position 2 is
            // styled, but "Remote Saved" at position 1 and "RemoteSaved" at position 2 are plain.
            if (position == 2 && contains && coloredParts.size() > 1 && coloredParts.get(1).equals("Saved")) {

                // count the non-space characters of the first word to bound the red span
                String firstWord = (String) coloredParts.get(0);
                // Parts from split(" ") hold no spaces, so this count equals the word's length.
                // For "Remote Saved" the count is 6, and the red span covers characters 1 to 4
                // ("emot"). A first word of one character or none leaves the span empty.
                int count = 0;
                for (int i = 0; i < firstWord.length(); i++) {
                    if (firstWord.charAt(i) != ' ') {
                        count++;
                    }
                }


                itemText.setText(entry.getLabel(), TextView.BufferType.SPANNABLE);
                Spannable s = (Spannable)itemText.getText();
                s.setSpan(new ForegroundColorSpan(Color.RED), 1, Math.max(1, count-1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The label holds a space and "Saved", so it is at least six characters long, and
                // the 0–3 range for the 17 dip size always fits.
                s.setSpan(new AbsoluteSizeSpan(17, true), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                itemText.setText(entry.getLabel());
            }
        }

        ImageView arrowView = container.findViewById(ViewIds.arrowIcon);
        if (arrowView != null && entry != null) {
            // getPosition is used as a drawable resource id, and rows without one hide the arrow.
            if (entry.hasPosition()) {
                arrowView.setVisibility(View.VISIBLE);
                arrowView.setImageResource(entry.getPosition());
                // Tints the drawable the ImageView now holds with the iconTint color.
                DrawableCompat.setTint(arrowView.getDrawable(),
                        ContextCompat.getColor(getContext(), ColorIds.iconTint));
            } else {
                arrowView.setVisibility(View.GONE);
            }
        }

        ImageView itemIcon = container.findViewById(ViewIds.itemIcon);
        // Unlike the arrow, this icon is not hidden when the entry has no position.
        if (itemIcon != null && entry != null && entry.hasPosition()) {
            itemIcon.setImageResource(entry.getPosition());
        }

        // Layouts that have this view show the full label here as plain text, with no spans.
        TextView contentTextView = container.findViewById(ViewIds.contentText);
        if (contentTextView != null && entry != null) {
            contentTextView.setText(entry.getLabel());
        }

        return convertView;
    }
}
