/*
 * A RelativeLayout that holds a toggle floating action button, which expands and collapses a
 * column of action buttons and labels over a tinted background. Setup inflates a layout into this
 * view and scans fab_container_grid for buttons other than the toggle and for TextViews, applying
 * colors from Grab.getGrabStyles(). On the first draw it records each button's vertical distance
 * to the toggle and stacks the hidden button there. Each toggle click builds one AnimatorSet that
 * moves and fades the buttons, fades the labels, rotates the toggle and fades the background
 * together. Listeners show the views before an expand and hide them after a collapse.
 * mActionButtonList and mActionButtonVertOffsets are index-aligned, and checkForDisabledFABButtons
 * keeps them so.
 */
package com.welsanix.sky.grabsdk;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import android.graphics.drawable.Drawable;

public class FloatingActionFragment extends RelativeLayout {
    /**
     * Action buttons found by searchForFABsAndTextViews, without the toggle; index i here matches
     * index i in mActionButtonVertOffsets.
     */
    public List<FloatingActionButton> mActionButtonList;
    public List<TextView> mTextViewList;
    public FloatingActionButton mOpenCloseActionButton;
    /**
     * Per-button distance from the toggle, filled on the first pre-draw; it is null until then,
     * and getActionButtonAnimators needs it built.
     */
    public List<Float> mActionButtonVertOffsets;
    public Context mContext = null;
    /**
     * Set on the first setupView call, so later calls return at once.
     */
    public boolean isSetup;
    public Drawable mAirportTextDrawable;
    public static final String ROTATION = "rotation";
    public static final String ALPHA = "alpha";
    public static final String TRANSLATION_Y = "translationY";
    public int mFabLayoutId = 0;
    public int mFabOpenCloseButtonId = 0;
    /**
     * Flipped by the toggle's click listener after each expand or collapse is started; it also
     * decides whether onTouchEvent consumes touches.
     */
    public boolean isExpanded = false;
    /**
     * 0 means unset. getBackgroundAnimators then derives a color and stores it here, so the
     * derived value sticks for later animations.
     */
    public int mModalBackgroundColor = 0;
    /**
     * Makes every button and label VISIBLE as the expand set starts, since they are GONE while
     * collapsed and would otherwise animate unseen.
     */
    public Animator.AnimatorListener mExpandAnimatorListner = new Animator.AnimatorListener()
    {
        @Override
        public void onAnimationCancel(Animator animation)
        {

        }

        @Override
        public void onAnimationEnd(Animator animation)
        {

        }

        @Override
        public void onAnimationRepeat(Animator animation)
        {

        }

        @Override
        public void onAnimationStart(Animator animation)
        {
                Iterator<FloatingActionButton> iterator = mActionButtonList.iterator();
                while (iterator.hasNext()) {
                    FloatingActionButton actionButton = iterator.next();
                    actionButton.setVisibility(VISIBLE);
                }

                Iterator<TextView> iterator2 = mTextViewList.iterator();
                while (iterator2.hasNext()) {
                    TextView labelTextView = iterator2.next();
                    labelTextView.setVisibility(VISIBLE);
                }
        }
    };

    /**
     * Runs when the collapse animation ends. It sets every button and label to GONE.
     */
    public Animator.AnimatorListener mCollapseAnimatorListner = new Animator.AnimatorListener()
    {
        @Override
        public void onAnimationCancel(Animator animation)
        {

        }

        @Override
        public void onAnimationRepeat(Animator animation)
        {

        }

        @Override
        public void onAnimationStart(Animator animation)
        {

        }

        @Override
        public void onAnimationEnd(Animator animation)
        {
            Iterator<FloatingActionButton> iterator = mActionButtonList.iterator();
            while(iterator.hasNext())
            {
                FloatingActionButton actionButton = iterator.next();
                actionButton.setVisibility(GONE);
            }

            Iterator<TextView> iterator2 = mTextViewList.iterator();
            while(iterator2.hasNext())
            {
                TextView labelTextView = iterator2.next();
                labelTextView.setVisibility(GONE);
            }
        }
    };

    /**
     * Each constructor chains down to the three-argument one, which runs setupView first. The
     * setupView calls back up the chain return at once because isSetup is already true.
     */
    public FloatingActionFragment(Context context)
    {
        this(context, null);

        mContext = context;

        setupView(context);
    }

    public FloatingActionFragment(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);

        mContext = context;

        setupView(context);
    }

    public FloatingActionFragment(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        mContext = context;

        setupView(context);
    }

    /**
     * The constructors have already run setupView, so isSetup makes this call return without
     * inflating again.
     */
    @Override
    public void onFinishInflate()
    {
        setupView(getContext());
        super.onFinishInflate();
    }

    /**
     * Returning true while expanded consumes touches that reach this layout, so the overlay blocks
     * taps beneath it; while collapsed, false lets them fall through.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return isExpanded;
    }

    /**
     * The stored color is read only when the next expand or collapse builds its background
     * animator, and the overlay keeps its current color until then.
     */
    public void setModalBackgroundColor(int backgroundColor)
    {
        mModalBackgroundColor = backgroundColor;
        invalidate();
    }

    public void setModalBackgroundColorResource(int resourceId)
    {
        mModalBackgroundColor = getResources().getColor(resourceId);
        invalidate();
    }

    public int getModalBackgroundColor()
    {
        return mModalBackgroundColor;
    }

    /**
     * setupView reads these ids only on its first run, and a constructor performs that run.
     */
    public void setCustomLayout(int layoutId, int fabId)
    {
        mFabLayoutId = layoutId;
        mFabOpenCloseButtonId = fabId;
    }

    /**
     * The layout is inflated with this view as root and attached, so findViewById searches the
     * inflated content. Whatever layout is used must contain fab_container_grid, because that view
     * is cast and used without a null check.
     */
    public void setupView(Context context)
    {
        if (isSetup)
        {
            return;
        }

        isSetup = true;

        View view = null;

        // A custom layout is tried first. When mFabLayoutId is 0, the default fab_fragment layout
        // and its fab_open_button are used.
        if (mFabLayoutId != 0)
        {
            view = LayoutInflater.from(context).inflate(mFabLayoutId, this, true);
            mOpenCloseActionButton = view.findViewById(mFabOpenCloseButtonId);
        }

        if (view == null)
        {

            view =  LayoutInflater.from(context).inflate(AppResources.layout.fab_fragment, this, true);
            mOpenCloseActionButton = view.findViewById(AppResources.id.fab_open_button);
        }

        if(view instanceof ViewGroup)
        {
            mActionButtonList = new ArrayList<FloatingActionButton>();
            mTextViewList = new ArrayList<TextView>();

            final GridLayout layoutWrapper = (GridLayout) findViewById(AppResources.id.fab_container_grid);

            // Skipped in the layout editor preview, which leaves both lists empty there.
            if(!layoutWrapper.isInEditMode())
            {
                searchForFABsAndTextViews(layoutWrapper);
            }

            // Offsets need real Y positions, which exist only after layout, so they are taken just
            // before the first draw. The listener removes itself so this happens once, and
            // returning true lets that draw proceed.
            layoutWrapper.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw()
                {
                    layoutWrapper.getViewTreeObserver().removeOnPreDrawListener(this);
                    setInitialOffsets();
                    return true;
                }
            });
        }

        if(mOpenCloseActionButton != null)
        {
            mOpenCloseActionButton.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The animation is chosen from the old state and isExpanded is flipped after
                    // it starts, so a second tap during an animation starts the opposite set.
                    if(isExpanded == false)
                    {
                        expandActions();
                    }
                    else
                    {
                        collapseActions();
                    }

                    isExpanded = !isExpanded;
                }
            });
        }

        invalidate();
        requestLayout();
    }

    /**
     * Walks the tree depth first, descending into nested ViewGroups, and collects buttons and
     * TextViews in layout order.
     */
    private void searchForFABsAndTextViews(ViewGroup viewGroup)
    {
        for(int i = 0, count = viewGroup.getChildCount(); i<=count; i++)
        {
            View view = viewGroup.getChildAt(i);
            if(view instanceof ViewGroup)
            {
                searchForFABsAndTextViews((ViewGroup) view);
            }
            else if(view instanceof FloatingActionButton)
            {
                // Keeps the toggle out of the list. With no custom id (0), the test passes for ids
                // other than fab_open_button and 0; with a custom id X, it passes for any id other
                // than X.
                if(
                        (mFabOpenCloseButtonId != 0
                                || view.getId() != AppResources.id.fab_open_button)
                                && view.getId() != mFabOpenCloseButtonId
                        )
                {
                    mActionButtonList.add((FloatingActionButton) view);

                    // A style value of 0 means not set and leaves the button's own icon color.
                    // Otherwise the icon is recolored with SRC_IN, which keeps its shape and
                    // replaces its color.
                    if (Grab.getGrabStyles().getFabIconColor() != 0
                            && ((FloatingActionButton) view).getDrawable() != null)
                    {
                        ((FloatingActionButton) view).getDrawable().setColorFilter(Grab.getGrabStyles().getFabIconColor(),
                                PorterDuff.Mode.SRC_IN);
                    }

                    if (Grab.getGrabStyles().getFabBackgroundColor() != 0)
                    {
                        ((FloatingActionButton) view).setBackgroundTintList(
                                ColorStateList.valueOf(Grab.getGrabStyles().getFabBackgroundColor()));
                    }
                }
            }
            else if(view instanceof TextView)
            {
                // Every TextView found is taken as a label, whatever button it sits next to; the
                // two lists are not paired.
                mTextViewList.add((TextView) view);

                if (Grab.getGrabStyles().getFabLabelColor() != 0)
                {
                    ((TextView) view).setTextColor(Grab.getGrabStyles().getFabLabelColor());
                }
            }
        }
    }

    /**
     * Example: a toggle at Y 900 and a button at Y 660 give an offset of 240, so translationY 240
     * moves the button down onto the toggle, where the expand animator starts it. Labels get alpha
     * 0 so their fade-in starts from invisible.
     */
    private void setInitialOffsets()
    {
        mActionButtonVertOffsets = new ArrayList<Float>(mActionButtonList.size());
        Iterator<FloatingActionButton> iterator = mActionButtonList.iterator();
        while(iterator.hasNext())
        {
                FloatingActionButton actionButton = iterator.next();
                Float value = mOpenCloseActionButton.getY() - actionButton.getY();
                mActionButtonVertOffsets.add(value);
                actionButton.setTranslationY(value);//set initial position
                actionButton.setVisibility(GONE);
        }

        Iterator<TextView> iterator2 = mTextViewList.iterator();
        while(iterator2.hasNext())
        {
            TextView labelTextView = iterator2.next();

            labelTextView.setVisibility(GONE);
            labelTextView.setAlpha(0.0f);
        }
    }

    /**
     * Disabled buttons and labels are hidden and removed from the lists. The whole view is hidden
     * when no enabled button remains. The loops run backwards so that removing an item does not
     * shift indexes still to be visited. Button removal also drops the matching entry of
     * mActionButtonVertOffsets, once that list has been built on the first draw.
     */
    public void checkForDisabledFABButtons()
    {
        boolean hasFAB = false;
        for (int i = mActionButtonList.size() - 1; i >= 0; i--)
        {
            if (!mActionButtonList.get(i).isEnabled())
            {
                mActionButtonList.get(i).setVisibility(GONE);
                mActionButtonList.remove(i);
                if (mActionButtonVertOffsets != null)
                {
                    mActionButtonVertOffsets.remove(i);
                }
            }
            else if (!hasFAB)
            {
                hasFAB = true;
            }
        }
        // Labels are checked by their own enabled state, not by their button's, so a label can
        // stay while its button is removed.
        for(int i = mTextViewList.size() - 1; i >=0; i--)
        {
            if (!mTextViewList.get(i).isEnabled())
            {
                mTextViewList.get(i).setVisibility(GONE);
                mTextViewList.remove(i);
            }
        }
        if (!hasFAB)
        {
            setVisibility(GONE);
        }
        else
        {
            setVisibility(VISIBLE);
        }
    }

    /**
     * All animators play together. mCollapseAnimatorListner hides the views only at the end, so
     * they stay visible while sliding back. The list capacity is only a starting size.
     */
    public void collapseActions()
    {
        AnimatorSet set = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<Animator>(mActionButtonList.size() * 3 + 1);

        getActionButtonAnimators(true, animators);
        getFabAnimators(true, animators);
        getTextViewAnimators(true, animators);
        getBackgroundAnimators(true, animators);

        set.playTogether(animators);
        set.addListener(mCollapseAnimatorListner);

        set.start();
    }

    /**
     * mExpandAnimatorListner makes the views VISIBLE as the set starts, so they are seen while
     * moving out.
     */
    public void expandActions()
    {
        AnimatorSet set = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<Animator>(mActionButtonList.size() * 3 + 1);

        getActionButtonAnimators(false, animators);
        getFabAnimators(false, animators);
        getTextViewAnimators(false, animators);
        getBackgroundAnimators(false, animators);

        set.playTogether(animators);
        set.addListener(mExpandAnimatorListner);

        set.start();
    }

    private void getBackgroundAnimators(boolean isCollapsing, ArrayList<Animator> animators)
    {
        final View backgroundView = findViewById(AppResources.id.fab_container_background);
        int startColor;
        int endColor;

        // The color is resolved once and cached in mModalBackgroundColor. With a style color set,
        // its RGB is kept and alpha is forced to 204 of 255, about 80% opaque; otherwise
        // baf_background is used.
        if(mModalBackgroundColor == 0)
        {
            if(Grab.getGrabStyles().getGrabWebServiceModalActivityViewBackgroundColor() != 0)
            {
                mModalBackgroundColor =
                        Color.argb(204,
                                Color.red(Grab.getGrabStyles().getGrabWebServiceModalActivityViewBackgroundColor()),
                                Color.green(Grab.getGrabStyles().getGrabWebServiceModalActivityViewBackgroundColor()),
                                Color.blue(Grab.getGrabStyles().getGrabWebServiceModalActivityViewBackgroundColor()));
            }
            else
            {
                mModalBackgroundColor = getResources().getColor(AppResources.color.baf_background);
            }
        }


        // Either way one end is #00FFFFFF, which is fully transparent, so the overlay fades in on
        // expand and out on collapse.
        if(!isCollapsing)
        {
            startColor = Color.parseColor("#00FFFFFF");
            endColor = mModalBackgroundColor;
        }
        else
        {
            startColor = mModalBackgroundColor;
            endColor = Color.parseColor("#00FFFFFF");
        }

        Animator backgroundAnimator = createBackgroundColorAnimatorAlt(backgroundView, startColor, endColor);
        animators.add(backgroundAnimator);
    }

    private void getTextViewAnimators(boolean isCollapsing, ArrayList<Animator> animators)
    {
        for(TextView labelTextView : mTextViewList)
        {
            Animator textViewAnimator = null;

            // createShowAnimator takes a duration resource id and resolves it itself, while
            // createFadeAnimator takes milliseconds, hence the getInteger call only on the
            // collapse path. Labels fade out with no delay.
            if(!isCollapsing)
            {
                textViewAnimator = createShowAnimator(labelTextView, android.R.integer.config_mediumAnimTime);
            }
            else
            {
                textViewAnimator = createFadeAnimator(labelTextView, getResources().getInteger(android.R.integer.config_shortAnimTime), 0);
            }
            animators.add(textViewAnimator);
        }
    }

    /**
     * Rotates the toggle 45 degrees on expand and back to 0 on collapse, over the medium animation
     * time.
     */
    private void getFabAnimators(boolean isCollapsing, ArrayList<Animator> animators)
    {
        Animator openCloseAnimator;

        if(!isCollapsing)
        {
            openCloseAnimator = ObjectAnimator.ofFloat(mOpenCloseActionButton, ROTATION, 0.0f, 45f).setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        }
        else
        {
            openCloseAnimator = ObjectAnimator.ofFloat(mOpenCloseActionButton, ROTATION, 45f, 0.0f).setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        }

        animators.add(openCloseAnimator);
    }

    private void getActionButtonAnimators(boolean isCollapsing, ArrayList<Animator> animators)
    {
        // The two iterators advance in step, so mActionButtonVertOffsets must hold one entry per
        // button; it is null until the first pre-draw.
        Iterator<Float> vertOffsetIterator = mActionButtonVertOffsets.iterator();

        Iterator<FloatingActionButton> iterator = mActionButtonList.iterator();
        while(iterator.hasNext())
        {
            FloatingActionButton actionButton = iterator.next();
            Float vertOffset = vertOffsetIterator.next();

            // Expand slides each button from its offset back to 0 while fading it in. Collapse
            // slides it to its offset and fades it out over the short time, after a delay equal to
            // that same short time.
            if (!isCollapsing)
            {
                Animator collapseAnimator = createExpandAnimator(actionButton, vertOffset);
                Animator showLabelAnimator = createShowAnimator(actionButton, android.R.integer.config_shortAnimTime);
                animators.add(collapseAnimator);
                animators.add(showLabelAnimator);
            }
            else
            {
                Animator collapseAnimator = createCollapseAnimator(actionButton, vertOffset);
                Animator hideLabelAnimator = createFadeAnimator(actionButton, getResources().getInteger(android.R.integer.config_shortAnimTime), getResources().getInteger(android.R.integer.config_shortAnimTime));
                animators.add(collapseAnimator);
                animators.add(hideLabelAnimator);
            }
        }
    }

    /**
     * Interpolates hue, saturation and value linearly in HSV, with alpha handled separately
     * because colorToHSV drops it. Example: alpha going from 0 to 204 at fraction 0.5 gives 0 +
     * round(102) = 102. Hue is blended straight between its two numbers, not the shorter way round
     * the color wheel.
     */
    private Animator createBackgroundColorAnimatorAlt(final View backgroundView, int startColor, int endColor)
    {
        ValueAnimator animator = null;
        final int alphaStart;
        final int alphaEnd;
        final float[] from = new float[3],
                to =   new float[3];

        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));

        // Converting colors to HSV
        Color.colorToHSV(startColor, from);
        Color.colorToHSV(endColor, to);

        // Extracting alpha info from color
        alphaStart = Color.alpha(startColor);
        alphaEnd = Color.alpha(endColor);

        // One array is reused for every frame, and HSVToColor reads it immediately.
        final float[] hsv = new float[3];

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                hsv[0] = from[0] + (to[0] - from[0]) * animation.getAnimatedFraction();
                hsv[1] = from[1] + (to[1] - from[1]) * animation.getAnimatedFraction();
                hsv[2] = from[2] + (to[2] - from[2]) * animation.getAnimatedFraction();

                int alpha = alphaStart + Math.round((alphaEnd - alphaStart) * animation.getAnimatedFraction());

                int hsvToColorInt = Color.HSVToColor(alpha, hsv);
                backgroundView.setBackgroundColor(hsvToColorInt);
            }
        });

        return animator;
    }

    /**
     * TranslationY goes from 0 to vertOffset, which returns the button onto the toggle as placed
     * by setInitialOffsets.
     */
    private Animator createCollapseAnimator(View view, float vertOffset)
    {
        return ObjectAnimator.ofFloat(view, TRANSLATION_Y, 0, vertOffset).setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }

    private Animator createExpandAnimator(View view, float vertOffset)
    {
        return ObjectAnimator.ofFloat(view, TRANSLATION_Y, vertOffset, 0).setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }

    /**
     * startDelay is in milliseconds and is applied before the fade begins.
     */
    private Animator createFadeAnimator(View view, int duration, int startDelay)
    {
        Animator fadeOutAnimator = ObjectAnimator.ofFloat(view, ALPHA, 1f, 0f).setDuration(duration);
        fadeOutAnimator.setStartDelay(startDelay);
        return fadeOutAnimator;
    }

    /**
     * duration is a resource id, not milliseconds; it is resolved through
     * getResources().getInteger.
     */
    private Animator createShowAnimator(View view, int duration)
    {
        return ObjectAnimator.ofFloat(view, ALPHA, 0f, 1f).setDuration(getResources().getInteger(duration));
    }

    /**
     * Searches only the buttons still in mActionButtonList, so the toggle and any buttons removed
     * by checkForDisabledFABButtons give null. The first match wins.
     */
    public FloatingActionButton getFABByResId(int resId)
    {
        Iterator<FloatingActionButton> iterator = mActionButtonList.iterator();
        while (iterator.hasNext())
        {
            FloatingActionButton actionButton = iterator.next();

            if (actionButton.getId() == resId)
            {
                return actionButton;
            }
        }

        return null;
    }

    /**
     * Same lookup over the label list; it returns null when no label has resId.
     */
    public TextView getFABTextByResId(int resId)
    {
        Iterator<TextView> iterator = mTextViewList.iterator();
        while (iterator.hasNext())
        {
            TextView textView = iterator.next();

            if (textView.getId() == resId)
            {
                return textView;
            }
        }

        return null;
    }
}
