package app.remote;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * One RemoteFragment2 page per entry. The five lists are parallel and indexed by page position.
 */
public class TabPagerAdapter extends FragmentStateAdapter {
    private final ArrayList urls;
    private final ArrayList types;
    private final ArrayList names;
    private final String category;
    private final ArrayList tags;

    public TabPagerAdapter(FragmentActivity activity, ArrayList names, ArrayList urls, ArrayList types, String category, ArrayList tags) {
        super(activity);
        this.names = names;
        this.urls = urls;
        this.types = types;
        this.category = category;
        this.tags = tags;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        String name = (String) names.get(position);
        String url = (String) urls.get(position);
        String type = (String) types.get(position);
        String tag = (String) tags.get(position);
        return RemoteFragment2.newInstance(position, name, url, type, category, tag);
    }

    @Override
    public int getItemCount() {
        // names sets the page count, so urls, types and tags must each be at least as long.
        return names.size();
    }
}
