package app.remote;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * One RemoteFragment2 page per entry. The four lists are parallel and indexed by page position.
 */
public class TabPagerAdapter extends FragmentStateAdapter {
    private final ArrayList frequencies;
    private final ArrayList patterns;
    private final ArrayList names;
    private final String category;
    private final ArrayList devices;

    public TabPagerAdapter(FragmentActivity activity, ArrayList names, ArrayList frequencies, ArrayList patterns, String category, ArrayList devices) {
        super(activity);
        this.names = names;
        this.frequencies = frequencies;
        this.patterns = patterns;
        this.category = category;
        this.devices = devices;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        String name = (String) names.get(position);
        String frequency = (String) frequencies.get(position);
        String pattern = (String) patterns.get(position);
        String device = (String) devices.get(position);
        return RemoteFragment2.newInstance(position, name, frequency, pattern, category, device);
    }

    @Override
    public int getItemCount() {
        // names sets the page count, so frequencies, patterns and devices must each be at least as long.
        return names.size();
    }
}
