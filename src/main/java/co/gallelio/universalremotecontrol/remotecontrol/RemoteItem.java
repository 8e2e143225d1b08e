/*
 * Wraps `MenuEntry` with a label, a drawable id and an activity class; `getActivityClass` returns
 * `MenuEntry`'s `getType` under a row-specific name.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import app.remote.MenuEntry;

/**
 * A DvdRemote row: a label, its icon's drawable id and the activity the row opens.
 */
class RemoteItem extends MenuEntry {

    RemoteItem(String label, int drawableId, Class activity) {
        super(label, drawableId, activity);
    }

    Class getActivityClass() {
        return getType();
    }
}
