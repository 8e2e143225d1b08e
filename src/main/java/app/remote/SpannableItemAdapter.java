/*
 * Binds ItemEntry names into an inflated row layout over a fixed list, with no filtering. The row
 * at position 0 gets special styling when its second word is "Saved": its second character is
 * drawn red and its first three characters are drawn larger. All other rows show the name as plain
 * text. The content view, where the layout has one, also shows the name.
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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.ItemEntry;

public class SpannableItemAdapter extends ArrayAdapter {

    private final int layoutResId;
    /**
     * getItem and getCount read this list, the same one passed to the superclass.
     */
    private final ArrayList items;

    public SpannableItemAdapter(Context context, ArrayList items, int layoutResId) {
        super(context, 0, items);
        this.layoutResId = layoutResId;
        this.items = items;
    }

    @Override
    public ItemEntry getItem(int position) {
        return (ItemEntry) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        }

        ItemEntry entry = getItem(position);
        View container = convertView;

        TextView itemText = container.findViewById(ViewIds.itemText);
        if (itemText != null) {
            // Split into a local list on each call, so no state carries from one row to the next.
            List coloredParts = new ArrayList<>(Arrays.asList(entry.getName().split(" ")));

            // Example: "My Saved Remotes" at position 0 is styled. The same name at position 1, or
            // "My Remotes" at position 0, is plain.
            if (position == 0 && coloredParts.size() > 1 && coloredParts.get(1).equals("Saved")) {
                itemText.setText(entry.getName(), TextView.BufferType.SPANNABLE);
                Spannable s = (Spannable)itemText.getText();
                // The red span covers only the second character. "X Saved" has at least seven
                // characters, so ranges 1–2 and 0–3 fit.
                s.setSpan(new ForegroundColorSpan(Color.RED), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(new AbsoluteSizeSpan(17, true), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                itemText.setText(entry.getName());
            }


        }

        TextView contentTextView = container.findViewById(ViewIds.contentText);
        // Shows the full name again, without spans.
        if (contentTextView != null) {
            contentTextView.setText(entry.getName());
        }

        return convertView;
    }
}
