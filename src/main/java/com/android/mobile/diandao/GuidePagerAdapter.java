/*
 * Feeds a ViewPager one inflated page per drawable resource id in images, and every page shares
 * one click listener on its start button. Each page view is also its own key object. That is why
 * isViewFromObject compares identity and destroyItem removes that same view.
 */
package com.android.mobile.diandao;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One guide page per image, each with the start button.
 */
class GuidePagerAdapter extends PagerAdapter {
    private final Context context;
    private final View.OnClickListener listener;
    private final List<Integer> images;

    GuidePagerAdapter(Context context, View.OnClickListener listener, List<Integer> images) {
        this.context = context;
        this.listener = listener;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false so that addView below attaches the page exactly once. Pages are
        // inflated anew each time and are not cached.
        View page = LayoutInflater.from(context).inflate(R.layout.item_guide, container, false);
        page.setBackgroundResource(images.get(position));
        page.findViewById(R.id.startButton).setOnClickListener(listener);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
