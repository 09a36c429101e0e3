package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * To be used with ViewPager to provide a tab indicator component which give constant feedback as to
 * the user's scroll progress.
 * <p/>
 * To use the component, simply add it to your layout XML:
 * <p/>
 * <pre>
 *     <com.welsanix.sky.grabsdk.SlidingTabLayout
 *         android:id="@+id/sticky_tabs"
 *         android:layout_width="match_parent"
 *         android:layout_height="wrap_content" />
 * </pre>
 * <p/>
 * Then get a reference to the class and set the
 * {@link ViewPager} by using {@link #setViewPager(ViewPager)}:
 * <p/>
 * <pre>
 *     SlidingTabLayout mSlidingTabLayout = (SlidingTabLayout) findViewById(AppResources.id.sticky_tabs);
 *     mSlidingTabLayout.setViewPager(mViewPager);
 * </pre>
 * <p/>
 * By default a plain {@link TextView} is used for all tab views. You
 * can change this by calling {@link #setCustomTabView(int, int)}.
 */
public class SlidingTabLayout extends HorizontalScrollView
{
    /**
     * Distance kept between a scrolled-to tab and the left edge.
     */
    public static final int TITLE_OFFSET_DIPS = 24;

    public static final int TAB_VIEW_PADDING_DIPS = 16;

    public static final int TAB_VIEW_TEXT_SIZE_SP = 12;

    public int mTitleOffset;

    public boolean isColored = false;

    public int mTabViewLayoutId;
    public int mTabViewTextViewId;

    public boolean mDistributeEvenly;

    public ViewPager mViewPager;
    public ViewPager.OnPageChangeListener mViewPagerPageChangeListener;

    public final SlidingTabStrip mTabStrip;
    public Context mContext;
    public SparseArray<String> mContentDescriptions = new SparseArray<String>();

    public SlidingTabLayout(Context context)
    {
        this(context, null);
        mContext = context;
    }

    public SlidingTabLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
        mContext = context;
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        mContext = context;
        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        // Converts dips to pixels, e.g. 24 dp at density 2.0 gives 48 px.
        mTitleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);

        mTabStrip = new SlidingTabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Field initializers have already run at this point, so dividerWidth is 1 and the stroke
        // starts 1 px wide.
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);
    }
    /**
     * The tab that scrollToTab last marked selected. It is cleared when a different tab settles.
     */
    public View oldSelection = null;
    /**
     * Ignores indexes outside the strip. The selected state changes only when positionOffset is 0,
     * that is when a page has settled.
     */
    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = mTabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = mTabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
                if(positionOffset == 0){
                    if(selectedChild!=oldSelection){
                        selectedChild.setSelected(true);
                        // The new tab is selected before the old one is cleared. This is safe
                        // because the two were checked to be different views.
                        removeOldSelection();
                        oldSelection = selectedChild;
                    }
                }
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            // The first tab at rest scrolls to 0. Every other case is shifted by mTitleOffset,
            // e.g. left 300 with offset 48 scrolls to 252.
            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= mTitleOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }

    private void removeOldSelection(){
        if(oldSelection!=null)
            oldSelection.setSelected(false);
    }
    /**
     * Sets the associated view pager. Note that the assumption here is that the pager content
     * (number of tabs and tab titles) does not change after this call has been made.
     */
    public void setViewPager(ViewPager viewPager)
    {
        // Old tabs are removed even when the pager is null, which leaves the strip empty.
        mTabStrip.removeAllViews();

        mViewPager = viewPager;
        if (viewPager != null)
        {
            // This replaces any listener already on the pager. Outside code must register through
            // this class's setOnPageChangeListener to get callbacks.
            viewPager.setOnPageChangeListener(new InternalViewPagerListener());
            populateTabStrip();
        }
    }

    /**
     * Sets the listener that is notified of page changes of the {@link ViewPager} held by this class.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
    {
        mViewPagerPageChangeListener = listener;
    }

    /**
     * Set whether of not the Tab's show a divider vertically between them.
     */
    public void setShowDivider(boolean show)
    {
        this.mShowDivider = show;
        invalidate();
    }

    /**
     * Set the custom {@link SlidingTabLayout.TabColorizer} to be used.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer)
    {
        mTabStrip.setCustomTabColorizer(tabColorizer);
    }

    /**
     * Sets the selected indicator colors
     */
    public void setSelectedIndicatorColors(int... colors)
    {
        mTabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * 0 means unset. Tabs are coloured only in populateTabStrip, so this and the other tab
     * settings must be made before setViewPager.
     */
    public int textColor = 0;

    /**
     * Sets the text color of the tab titles.
     */
    public void setTextColor(int colors)
    {
        textColor = colors;
    }

    /**
     * Set the {@link SlidingTabStrip} background color
     */
    public void setTabsBackgroundColor(int color) {
        mTabStrip.setBackgroundColor(color);
    }

    /**
     * Sets the color of the divider strips.
     */
    public void setDividerColor(int color){
        this.dividerColor = color;
        invalidate();
    }

    /**
     * Sets the color resource of the divider strips.
     */
    public void setDividerColorResource(int color){
        this.dividerColor = getResources().getColor(color);
        invalidate();
    }

    /**
    * Sets the padding of the divider from the bottom and top of the layout.
    */
    public void setDividerPadding(int padding){
        this.dividerPadding = padding;
        invalidate();
    }

    /**
     * Sets the width of the divider strips. The width is uniform across each strip.
     */
    public void setDividerWidth(int width){
        // Keeps the paint stroke in step with the stored width.
        this.dividerWidth = width;
        dividerPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * Gets the color of the divider strips.
     */
    public int getDividerColor(){
        return this.dividerColor;
    }

    /**
     * Gets the padding of the divider from the bottom and top of the layout.
     */
    public int getDividerPadding(){
        return this.dividerPadding;
    }

    /**
     * Gets the width of the divider strips. The width is uniform across each strip.
     */
    public int getDividerWidth(){
        return this.dividerWidth;
    }
    /**
     * Sets whether the tabs use the fixed food, retail and services background colors.
     * @param isColored
     */
    public void isColored(boolean isColored){
        this.isColored = isColored;
    }
    /**
     * Set the custom layout to be inflated for the tab views.
     *
     * @param layoutResId Layout id to be inflated
     * @param textViewId  id of the {@link TextView} in the inflated view
     */
    public void setCustomTabView(int layoutResId, int textViewId)
    {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    /**
     * Sets whether the tabs share the available width equally.
     */
    public void setDistributeEvenly(boolean distributeEvenly)
    {
        mDistributeEvenly = distributeEvenly;
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        if (mViewPager != null)
        {
            scrollToTab(mViewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Create a default view to be used for tabs. This is called if a custom tab view is not set via
     * {@link #setCustomTabView(int, int)}.
     */
    public TextView createDefaultTabView(Context context)
    {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
            outValue, true);
        textView.setBackgroundResource(outValue.resourceId);

        textView.setAllCaps(true);

        int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);

        return textView;
    }

    /**
     * Requires mViewPager and its adapter to be set. Builds one tab per page in page order.
     */
    public void populateTabStrip()
    {
        final PagerAdapter adapter = mViewPager.getAdapter();
        final TabClickListener tabClickListener = new TabClickListener();
        removeOldSelection();
        oldSelection = null;
        for (int i = 0; i < adapter.getCount(); i++)
        {
            View tabView = null;
            TextView tabTitleView = null;

            if (mTabViewLayoutId != 0)
            {
                // If there is a custom tab view layout id set, try and inflate it
                tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip,
                    false);
                // The custom layout must contain mTabViewTextViewId, because setText below needs a
                // title view.
                tabTitleView = (TextView) tabView.findViewById(mTabViewTextViewId);
                // Colour priority: explicit textColor, then white when isColored, then the custom
                // or default colorizer for position i.
                if(textColor != 0)
                    tabTitleView.setTextColor(textColor);
                else
                    if(isColored){
                        tabTitleView.setTextColor(mContext.getResources().getColor(AppResources.color.cursus_white));

                    }else{
                        if (mTabStrip.getCustomTabColorizer() != null)
                            tabTitleView.setTextColor(mTabStrip.getCustomTabColorizer().getIndicatorColor(i));
                            else
                            tabTitleView.setTextColor(mTabStrip.getDefaultTabColorizer().getIndicatorColor(i));

                    }

            }

            if (tabView == null)
            {
                tabView = createDefaultTabView(getContext());
            }

            if (tabTitleView == null && TextView.class.isInstance(tabView))
            {
                tabTitleView = (TextView) tabView;
            }

            if (mDistributeEvenly)
            {
                // Width 0 with weight 1 splits the strip width equally among the tabs. The tab
                // must carry LinearLayout params.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }

            tabTitleView.setText(adapter.getPageTitle(i));
            if (mTabStrip.getCustomTabColorizer() != null) {
                tabTitleView.setBackgroundColor(mTabStrip.getCustomTabColorizer().getTabColor(i));
                // Applied after the earlier text colour, so a nonzero style value wins.
                if(Grab.getGrabStyles().getStoreMenuCategoryButtonTextColorNonHighlighted()!=0)
                    tabTitleView.setTextColor(Grab.getGrabStyles().getStoreMenuCategoryButtonTextColorNonHighlighted());
            }
            tabView.setOnClickListener(tabClickListener);
            String desc = mContentDescriptions.get(i, null);
            if (desc != null)
            {
                tabView.setContentDescription(desc);
            }

            // Tab 0 uses the food colour and tab 1 the retail colour. Every later tab uses the
            // services colour.
            if(isColored){
                if (i == 0){
                            tabView.setBackgroundResource(AppResources.color.food_tab);
                }
                else if (i == 1){
                            tabView.setBackgroundResource(AppResources.color.retail_tab);

                }
                    else{
                            tabView.setBackgroundResource(AppResources.color.services_tab);
                }
            }
            mTabStrip.addView(tabView);
            // oldSelection was reset above, so a later scrollToTab selects this tab again without
            // clearing it.
            if (i == mViewPager.getCurrentItem())
            {
                if (mTabStrip.getCustomTabColorizer() != null) {
                    mTabStrip.getCustomTabColorizer().tabSelectionChanged(tabView);
                }
                tabView.setSelected(true);
            }
        }
    }

    public void setContentDescription(int i, String desc)
    {
        mContentDescriptions.put(i, desc);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (mShowDivider)
        {
            final int childCount = mTabStrip.getChildCount();

            // Nothing is drawn in the layout editor or when there are no tabs.
            if (this.isInEditMode() || childCount == 0)
            {
                return;
            }

            dividerPaint.setColor(dividerColor);

            // Draws Divider
            final int bottom = getHeight();
            // Draws childCount - 1 lines at the right edge of each tab, so none follows the last
            // tab. Padding is in pixels.
            for (int i = 0; i < childCount - 1; i++)
            {
                final View child = mTabStrip.getChildAt(i);  //get the ith View
                canvas.drawLine(child.getRight(), dividerPadding, child.getRight(), bottom - dividerPadding, dividerPaint);
            }
        }
    }

    public boolean mShowDivider = true;
    public Paint dividerPaint;
    /**
     * ARGB black with alpha 0x1A, about 10% opacity.
     */
    public int dividerColor = 0x1A000000;
    public int dividerPadding = 12;
    public int dividerWidth = 1;

    public class InternalViewPagerListener implements ViewPager.OnPageChangeListener
    {
        public int mScrollState;

        private InternalViewPagerListener()
        {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
            int tabStripChildCount = mTabStrip.getChildCount();
            if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount))
            {
                return;
            }

            mTabStrip.onViewPagerPageChanged(position, positionOffset);

            View selectedTitle = mTabStrip.getChildAt(position);
            // Converts the page fraction into pixels of the current tab, e.g. 0.5 of a 200 px tab
            // gives 100.
            int extraOffset = (selectedTitle != null)
                ? (int) (positionOffset * selectedTitle.getWidth())
                : 0;

            scrollToTab(position, extraOffset);

            if (mViewPagerPageChangeListener != null)
            {
                mViewPagerPageChangeListener.onPageScrolled(position, positionOffset,
                    positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
            mScrollState = state;

            if (mViewPagerPageChangeListener != null)
            {
                mViewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position)
        {
            // While dragging, onPageScrolled already moves the strip. Only a change made at rest,
            // such as a tab tap, is moved here.
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE)
            {
                mTabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            // Marks every tab so that only the new page's tab stays selected.
            for(int i=0;i< mTabStrip.getChildCount();i++){
                mTabStrip.getChildAt(i).setSelected(position == i);
            }

            if (mViewPagerPageChangeListener != null)
            {
                mViewPagerPageChangeListener.onPageSelected(position);
            }
        }
    }

    public class TabClickListener implements OnClickListener
    {
        private TabClickListener()
        {
        }

        @Override
        public void onClick(View v)
        {
            // The colorizer is told before the pager changes page.
            if(mTabStrip.getCustomTabColorizer()!=null)
                mTabStrip.getCustomTabColorizer().tabSelectionChanged(v);
            for (int i = 0; i < mTabStrip.getChildCount(); i++)
            {
                if (v == mTabStrip.getChildAt(i))
                {
                    // The pager then reports the change back through InternalViewPagerListener.
                    mViewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    public static interface TabColorizer
    {
        /**
         * @return return the color of the indicator used when {@code position} is selected.
         */
        int getIndicatorColor(int position);
        int getTabColor(int position);

        void tabSelectionChanged(View v);


    }

}
