/*
 * Stand-in for the support library's PagerAdapter (not served by any registry): the pages that
 * the ViewPager stand-in shows, one at a time.
 */
package android.support.v4.view;

import android.view.ViewGroup;

public abstract class PagerAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    ViewPager pager;

    public abstract int getCount();

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Only tells the attached pager; unlike the library, this stub keeps no DataSetObservers to
     * notify.
     */
    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.dataSetChanged();
        }
    }
}
