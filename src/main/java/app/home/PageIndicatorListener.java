package app.home;

import androidx.viewpager.widget.ViewPager;

import ir.welrovik.app.android.boster.play.views.customs.PageIndicator;

public final class PageIndicatorListener implements ViewPager.OnPageChangeListener
{
    public final PageIndicator indicator;

    public PageIndicatorListener(PageIndicator indicator)
    {
        this.indicator = indicator;
    }

    /**
     * pos goes to the indicator as its fill percent and position as its current page.
     * onPageSelected and onPageScrollStateChanged do nothing.
     */
    @Override
    public final void onPageScrolled(int position, float pos, int positionOffsetPixels)
    {
        indicator.setPercent(pos);
        indicator.setCurrentPage(position);
    }

    @Override
    public final void onPageSelected(int position)
    {

    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {

    }

}
