/*
 * Stand-in for the support library's FragmentStatePagerAdapter (not served by any registry): like
 * the FragmentPagerAdapter stand-in, but the page left is removed, and a page shown again comes
 * from getItem once more.
 */
package android.support.v4.app;

import android.app.FragmentManager;
import android.view.ViewGroup;

public abstract class FragmentStatePagerAdapter extends FragmentPagerAdapter {

    public FragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = manager.beginTransaction();
        }
        // Unlike the library, no saved state is given back to the page.
        Fragment fragment = getItem(position);
        if (fragment != primary) {
            fragment.setUserVisibleHint(false);
        }
        transaction.add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = manager.beginTransaction();
        }
        transaction.remove((Fragment) object);
    }
}
