package app.status.gallery;

import android.content.Context;

import androidx.fragment.app.Fragment;

import b.k.a.i;
import b.k.a.p;

import com.belbenor.statussaver.free.image.videodownloader.R;

public class StatusPagerAdapter extends p {

    /**
     * The position indexes this array directly, so it needs one title per page.
     */
    public static final int[] tabTitles = new int[]{R.string.tab_text_1, R.string.tab_text_2};
    public final Context context;

    public StatusPagerAdapter(Context context, i fm) {
        super(fm);
        this.context = context;
    }



    @Override
    public Fragment b(int position) {
        Fragment fragment = null;
        return fragment;
    }

    @Override
    public CharSequence a(int position) {
        return context.getResources().getString(tabTitles[position]);
    }

    /**
     * Must not exceed tabTitles.length, or the title lookup throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public int a() {
        // Show 2 total pages.
        return 2;
    }
}
