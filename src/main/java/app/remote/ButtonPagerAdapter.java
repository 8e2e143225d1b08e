package app.remote;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * One RemoteSetupFragment page per entry, with parallel lists indexed by page position.
 */
public class ButtonPagerAdapter extends FragmentStateAdapter {
    private final ArrayList urls;
    private final ArrayList types;
    private final ArrayList names;
    private final String category;
    private final String tag;

    public ButtonPagerAdapter(FragmentActivity activity, ArrayList names, ArrayList urls, ArrayList types, String category, String tag) {
        super(activity);
        this.names = names;
        this.urls = urls;
        this.types = types;
        this.category = category;
        this.tag = tag;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        String name = (String) names.get(position);
        String url = (String) urls.get(position);
        String type = (String) types.get(position);
        // Every page gets the same tag, plus the total page count taken from names.
        return RemoteSetupFragment.newInstance(position, name, url, type, category, tag, names.size());
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
