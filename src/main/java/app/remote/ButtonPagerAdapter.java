/*
 * Supplies a ViewPager2 with one RemoteSetupFragment page per entry of the names list, and
 * getItemCount sets how many positions createFragment is asked for. The names, frequencies and
 * patterns lists are read in parallel by page position, so frequencies and patterns must each be
 * at least as long as names. The lists are held by reference, so changes made to them elsewhere
 * show up in pages created later.
 */
package app.remote;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class ButtonPagerAdapter extends FragmentStateAdapter {
    private final ArrayList frequencies;
    private final ArrayList patterns;
    private final ArrayList names;
    private final String model;
    private final String device;

    public ButtonPagerAdapter(FragmentActivity activity, ArrayList names, ArrayList frequencies, ArrayList patterns, String model, String device) {
        super(activity);
        this.names = names;
        this.frequencies = frequencies;
        this.patterns = patterns;
        this.model = model;
        this.device = device;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The raw lists are cast to String here, so a non-String element throws ClassCastException
        // when its page is created.
        String name = (String) names.get(position);
        String frequency = (String) frequencies.get(position);
        String pattern = (String) patterns.get(position);
        // Every page gets the same model and device, plus the total page count taken from names.
        return RemoteSetupFragment.newInstance(position, name, frequency, pattern, model, device, names.size());
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
