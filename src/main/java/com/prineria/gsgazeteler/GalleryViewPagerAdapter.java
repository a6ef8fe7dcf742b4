/*
 * Pages through image URLs, creating a GalleryFragment for each position on demand. As a
 * FragmentStatePagerAdapter it may destroy off-screen fragments while keeping their saved state,
 * and the page count follows the list size.
 */
package com.prineria.gsgazeteler;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class GalleryViewPagerAdapter extends FragmentStatePagerAdapter {

    List<String> imageUrlList;

    public GalleryViewPagerAdapter(FragmentManager fm, List<String> imageUrlList ) {
        super(fm);
        this.imageUrlList = imageUrlList;
    }

    @Override
    public Fragment getItem(int position) {
        return GalleryFragment.newInstance(imageUrlList.get(position));
    }

    @Override
    public int getCount() {
        return imageUrlList.size();
    }
}
