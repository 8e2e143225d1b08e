package co.gallelio.universalremotecontrol.remotecontrol;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.remote.RemoteFragment3;

import java.util.ArrayList;

/**
 * Builds one remote page per entry; titles, frequencies and patterns are parallel lists read by the
 * same position, and titles decides the page count.
 */
public class RemoteFragmentAdapter extends FragmentStateAdapter {


    private final ArrayList titles;
    private final ArrayList frequencies;
    private final ArrayList patterns;
    private final String brand;
    private final String device;

    RemoteFragmentAdapter(@NonNull FragmentActivity fa, ArrayList titles,
                          ArrayList frequencies,
                          ArrayList patterns, String brand, String device) {
        super(fa);
        this.titles = titles;
        this.frequencies = frequencies;
        this.patterns = patterns;
        this.brand = brand;
        this.device = device;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The frequencies and patterns lists need at least titles.size() entries, and every element
        // must be a String, or the cast throws.
        return RemoteFragment3.newInstance(position, (String) titles.get(position), (String) frequencies.get(position),
                (String) patterns.get(position), brand, device, titles.size());
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
