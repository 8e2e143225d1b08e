package co.gallelio.universalremotecontrol.remotecontrol;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.remote.RemoteFragment3;

import java.util.ArrayList;

/**
 * Builds one remote page per entry; titles, ips and modelNames are parallel lists read by the same
 * position, and titles decides the page count.
 */
public class RemoteFragmentAdapter extends FragmentStateAdapter {


    private final ArrayList titles;
    private final ArrayList ips;
    private final ArrayList modelNames;
    private final String deviceType;
    private final String brand;

    RemoteFragmentAdapter(@NonNull FragmentActivity fa, ArrayList titles,
                          ArrayList ips,
                          ArrayList modelNames, String deviceType, String brand) {
        super(fa);
        this.titles = titles;
        this.ips = ips;
        this.modelNames = modelNames;
        this.deviceType = deviceType;
        this.brand = brand;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The ips and modelNames lists need at least titles.size() entries, and every element must
        // be a String, or the cast throws.
        return RemoteFragment3.newInstance(position, (String) titles.get(position), (String) ips.get(position),
                (String) modelNames.get(position), deviceType, brand, titles.size());
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
