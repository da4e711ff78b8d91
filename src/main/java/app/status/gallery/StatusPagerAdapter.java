/*
 * Supplies the pages of a two-tab pager, each a StatusFragment built for images or videos, and
 * titles each tab from the string resource at the same index of tabTitles.
 */
package app.status.gallery;

import android.content.Context;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belbenor.statussaver.free.image.videodownloader.R;

public class StatusPagerAdapter extends FragmentPagerAdapter {

    public static final int[] tabTitles = new int[]{R.string.tab_text_1, R.string.tab_text_2};
    public final Context context;

    public StatusPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }



    @Override
    public Fragment getItem(int position) {
        // Position 0 lists status images, position 1 status videos.
        return StatusFragment.newInstance(position == 1);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past 1 would index outside tabTitles; the pager stays below getCount, whose 2
        // matches the array length.
        return context.getResources().getString(tabTitles[position]);
    }

    @Override
    public int getCount() {
        // Show 2 total pages.
        return 2;
    }
}
