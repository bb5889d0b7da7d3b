package app.home;


import androidx.viewpager.widget.ViewPager;

public final class AutoScrollTask implements Runnable
{
    public final ViewPager pager;
    public AutoScrollTask(ViewPager viewPager)
    {
        pager = viewPager;
    }

    @Override
    public final void run()
    {
        // When the next index equals getCount(), wraps to 0; otherwise advances by one. Reposts itself
        // every 4000 ms on the pager, so pager.removeCallbacks(this) cancels it and it halts once the pager is detached.
        if (pager.getAdapter().getCount() == pager.getCurrentItem() + 1)
            pager.setCurrentItem(0, true);
        else
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        pager.postDelayed(this, 4000);
    }
}
