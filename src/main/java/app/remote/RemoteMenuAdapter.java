/*
 * Backs a filterable list of MenuEntry2 rows, each bound with a label, an icon, an optional header
 * mark and a delete button. Filtering matches label prefixes against a snapshot of the full list
 * taken on the first filter call, and publishResults swaps in the displayed list. The delete
 * button opens a confirmation dialog. Confirming deletes the fragment_menu_name rows whose
 * remote_fragment equals the label, then drops the entry from both the displayed list and the
 * snapshot and refreshes the list.
 */
package app.remote;

import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import db.DatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class RemoteMenuAdapter extends ArrayAdapter implements Filterable {
    /**
     * Both are replaced on every deleteFromDb call, and the database is closed there.
     */
    SQLiteDatabase database;
    public DatabaseHelper dbHelper;
    private final int layoutId;
    Context context;
    /**
     * Full list, copied on the first filter call; it is null until then, and deleteItem also
     * removes entries from it.
     */
    private ArrayList allItems;
    /**
     * Rows currently shown; getCount and getItem read this field rather than the list passed to
     * super.
     */
    private ArrayList items;

    @SuppressWarnings("rawtypes")
    public RemoteMenuAdapter(Context context, ArrayList items, int layoutId) {
        super(context, 0, items);
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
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
                // Searching the snapshot lets a wider query bring back rows that an earlier,
                // narrower query removed.
                if (allItems == null) {
                    allItems = new ArrayList<>(items);
                }
                // A null or empty query returns the whole snapshot.
                if (constraint == null || constraint.length() == 0) {
                    oReturn.count = allItems.size();
                    oReturn.values = allItems;
                } else {
                    constraint = constraint.toString().toLowerCase(Locale.getDefault());
                    for (int i = 0; i < allItems.size(); i++) {
                        MenuEntry2 m = (MenuEntry2) allItems.get(i);
                        // Case-insensitive prefix match in the default locale: "liv" keeps "Living
                        // room TV" but not "My living room".
                        if (m.getLabel().toLowerCase(Locale.getDefault()).startsWith(constraint.toString())) {
                            results.add(m);
                        }

                    }

                    oReturn.count = results.size();
                    oReturn.values = results;
                }
                return oReturn;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // After an empty query this is the snapshot object itself, so items and allItems
                // then share one list.
                items = (ArrayList) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(layoutId, parent, false);
        }
        MenuEntry2 entry = getItem(position);
        TextView name = convertView.findViewById(ViewIds.titleText);
        String[] words;
        List<String> wordList;
        if (name != null) {
            words = entry.getLabel().split(" ");
            wordList = new ArrayList<>(Arrays.asList(words));
            // Only the first row gets spans, and only when its label's second word is Saved. With
            // "My Saved remotes", index 1 ("y") turns red and indices 0 to 2 ("My ") are sized
            // 17dp.
            if (position == 0 && wordList.size() > 1 && wordList.get(1).equals("Saved")) {
                name.setText(entry.getLabel(), TextView.BufferType.SPANNABLE);
                Spannable mSpannable = (Spannable) name.getText();
                int start = 1;
                int end = 2;
                mSpannable.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mSpannable.setSpan(new AbsoluteSizeSpan(17, true), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                name.setText(entry.getLabel());
            }
        }
        ImageView heading = convertView.findViewById(ViewIds.checkImage);
        if (heading != null && entry != null) {
            if (entry.isHeader()) {
                heading.setVisibility(View.VISIBLE);
                // getIndex() supplies a drawable resource id, and header icons are tinted with
                // ColorIds.colorSlotA.
                heading.setImageResource(entry.getIndex());
                Drawable drawable = heading.getDrawable();
                DrawableCompat.setTint(drawable, ContextCompat.getColor(getContext(), ColorIds.colorSlotA));
            } else {
                heading.setVisibility(View.GONE);
            }
        }

        ImageView img = convertView.findViewById(ViewIds.image);
        if (img != null && entry != null) {
            img.setImageResource(entry.getIndex());
        }

        TextView subText = convertView.findViewById(ViewIds.subText);
        if (subText != null && entry != null) {
            subText.setText(entry.getLabel());
        }
        AlertDialog.Builder builder;
        // A new builder is made on each bind and captures this row's entry and position; each
        // delete tap creates and shows a fresh dialog from it.
        builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        String msg = "Are you sure you want to delete " + (entry != null ? entry.getLabel() : null) + "?";
        builder.setTitle(msg);
        builder.setPositiveButton("Confirm", (dialog, which) -> deleteItem(entry, position, dialog, which));
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> cancelDialog(dialog, which));
        ImageButton deleteRemote = convertView.findViewById(ViewIds.deleteButton);
        if (deleteRemote != null && entry != null) {
            // Rows that have no delete button, or no entry, get no click listener.
            deleteRemote.setOnClickListener(view -> showConfirmDialog(builder, view));
        }

        return convertView;
    }

    private void deleteItem(MenuEntry2 entry, int position, DialogInterface dialog, int which) {
        // Deletes the database rows first, then the in-memory entry, and then refreshes the list.
        StringBuilder sb = new StringBuilder("delete");
        sb.append(entry != null ? entry.getLabel() : null);
        Log.v(">>>>>>>", sb.toString());
        deleteFromDb(entry != null ? entry.getLabel() : null);
        // Removes by the position captured when the row was bound, from the list currently shown,
        // and the entry from the snapshot that a cleared filter shows again.
        items.remove(position);
        if (allItems != null) allItems.remove(entry);
        notifyDataSetChanged();
    }

    private static void cancelDialog(DialogInterface dialog, int which) {
        // Cancel only closes the dialog; nothing is deleted.
        dialog.cancel();
    }

    private static void showConfirmDialog(AlertDialog.Builder builder, View view) {
        AlertDialog confirmDialog = builder.create();
        confirmDialog.show();
    }

    public void deleteFromDb(String label) {
        // Opens a new helper and database on every call and closes the database after the single
        // delete.
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getReadableDatabase();
        // Only rows named exactly as the label are deleted.
        String selection = "remote_fragment = ?";
        database.delete("fragment_menu_name",selection, new String[] {label});
        database.close() ;
    }

    @Override
    public MenuEntry2 getItem(int position) {
        // A non-MenuEntry2 element throws ClassCastException here.
        return (MenuEntry2) items.get(position);
    }
}
