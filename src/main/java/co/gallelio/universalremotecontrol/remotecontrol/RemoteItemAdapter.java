/*
 * Passes `RemoteItem` rows and a row layout id straight to `FilterableItemAdapter`, adding no
 * behaviour of its own.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import android.content.Context;

import app.remote.FilterableItemAdapter;

import java.util.ArrayList;

/**
 * Shows DvdRemote's rows (icon and label) with the menu-list adapter.
 */
class RemoteItemAdapter extends FilterableItemAdapter {

    RemoteItemAdapter(Context context, ArrayList<RemoteItem> items, int layout) {
        super(context, items, layout);
    }
}
