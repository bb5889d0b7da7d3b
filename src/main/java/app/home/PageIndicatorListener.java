package app.home;

import androidx.viewpager.widget.ViewPager;

import ir.welrovik.app.android.boster.play.views.customs.PageIndicator;

public final class PageIndicatorListener implements ViewPager.i_2
{
    public final PageIndicator indicator;

    public PageIndicatorListener(PageIndicator indicator)
    {
        this.indicator = indicator;
    }

    /**
     * pos goes to the indicator as its fill percent and position as its current page. F and B do
     * nothing.
     */
    @Override
    public final void u(float pos, int position)
    {
        indicator.setPercent(pos);
        indicator.setCurrentPage(position);
    }

    @Override
    public final void F(int position)
    {

    }

    @Override
    public final void B(int state)
    {

    }

}
