/*
 * Supplies the two pages of the saved-items pager: position 0 creates a SavedImagesFragment and
 * position 1 a SavedVideosFragment, each titled from the matching entry of tabTitles. getCount
 * fixes the page count at 2, which keeps positions within the bounds of both getItem and
 * tabTitles.
 */
package app.saved.tabs;

import android.content.Context;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.saved.SavedImagesFragment;
import app.saved.SavedVideosFragment;

import com.belbenor.statussaver.free.image.videodownloader.R;

public class SavedPagerAdapter extends FragmentPagerAdapter {
    public final Context context;
    /**
     * Title string resources indexed by page position; their count has to match getCount.
     */
    public static final int[] tabTitles = new int[]{R.string.saved_tab_text_1, R.string.saved_tab_text_2};

    public SavedPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new SavedImagesFragment();
            case 1:
                return new SavedVideosFragment();
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getResources().getString(tabTitles[position]);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
