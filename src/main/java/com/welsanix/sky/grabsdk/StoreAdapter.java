/*
 * Feeds a RecyclerView with store cards built from a JSONArray in which each element wraps an
 * "object" that holds a "store" record. The item list is the stores in array order, plus one
 * header row placed before the first store that has no menu items, plus one blank footer row at
 * the end. getAdjustedPosition maps adapter positions back to array indexes, skipping the header.
 * Binding fills each card from the JSON, loads thumbnails and category images through the Volley
 * ImageLoader, and tints icons from the app's style colors or from resource colors. Taps on a card
 * and on its gate text go out through the two listener interfaces as array indexes.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.welsanix.sky.grabsdk.util.StoreUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each row's view type comes from its store's storeMenuItemsCount. The adapter keeps the array,
 * the header index and the display options; after construction it changes them only through its
 * setters.
 */
public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreViewHolder>
{
    public static final String TAG = "StoreAdapter";
    public static final String KEY_STORE_DETAILS = "storedetails";
    /**
     * These values serve both as RecyclerView view types and as the markers held in
     * StoreViewHolder.viewType, so each one must stay distinct from the others.
     */
    public static int STORE_VIEW_TYPE_HEADER = 2;
    public static int STORE_VIEW_TYPE_ORDER_AVAIL = 1;
    public static int STORE_VIEW_TYPE_ORDER_UNAVAIL = 0;
    public static int STORE_VIEW_TYPE_FOOTER_PADDING = 3;
    public static String _email = "user@mail.example";


    public Context mContext;
    /**
     * Each element is read as element.object.store, plus nearGate or nearestGate on the element
     * and postSecurity and terminalDescription on object.
     */
    public JSONArray categoryStore;
    public LayoutInflater mInflanter;
    public StoreClickListner mClickListner;
    public MapClickListner mapClickListner;
    public int mStoreBackgroundColorResource;
    public boolean mShowMaps = false;
    /**
     * Index of the first array element whose store has zero or fewer menu items, or -1 when there
     * is none. The same number is the adapter position of the header row.
     */
    public int mHeaderPosition;

    /**
     * Holds view references only for store rows; for header and footer rows every field except
     * viewType stays null.
     */
    public class StoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, MapClickListner
    {
        public ImageView storeThumbnail;
        public StyledTextView storeNameTextView;
        public StyledTextView storeCategoryTextView;
        public ImageView storeCategoryIcon;
        public StyledTextView storeNearestGateTextView;
        public StyledTextView storePresecurity;
        public View cardBackgroundView;
        public LinearLayout storeRightContainer;
        public ImageView localStoreImageView;
        public View deliveryStoreImageView;
        public ImageView taxFreeStoreImageView;

        public StyledTextView storeOpenCloseStateTextView;
        public StyledTextView storeOpenCloseTimeTextView;
        public StyledTextView storeEmployeeMenuTextView;
        public ViewGroup unavailableBarContainer;

        public int viewType;

        /**
         * Header and footer rows skip the lookups and the click listener, so they can't be tapped
         * and must never be bound as stores.
         */
        public StoreViewHolder(View itemView, int viewType)
        {
            super(itemView);

            this.viewType = viewType;

            if (viewType == STORE_VIEW_TYPE_HEADER || viewType == STORE_VIEW_TYPE_FOOTER_PADDING)
            {
                //skip setting click listen / references to views
            }

            else
            {
                storeThumbnail = (ImageView) itemView.findViewById(AppResources.id.store_thumbnail);
                storeNameTextView = (StyledTextView) itemView.findViewById(AppResources.id.store_name);
                storeCategoryTextView = (StyledTextView) itemView.findViewById(AppResources.id.store_category);
                storeCategoryIcon = (ImageView) itemView.findViewById(AppResources.id.store_category_icon);
                storeNearestGateTextView = (StyledTextView) itemView.findViewById(AppResources.id.store_nearest_gate);
				storePresecurity = (StyledTextView) itemView.findViewById(AppResources.id.store_pre_security);
                cardBackgroundView = itemView.findViewById(AppResources.id.store_card_background);
                storeRightContainer = (LinearLayout)itemView.findViewById(AppResources.id.store_card_right_container);
                localStoreImageView = (ImageView) itemView.findViewById(AppResources.id.store_row_store_local_icon);
                deliveryStoreImageView = itemView.findViewById(AppResources.id.store_row_store_delivery_icon);
                taxFreeStoreImageView = (ImageView) itemView.findViewById(AppResources.id.store_row_store_tax_free_icon);

                storeOpenCloseStateTextView = (StyledTextView) itemView.findViewById(AppResources.id.store_row_open_close_state_textview);
                storeOpenCloseTimeTextView = (StyledTextView) itemView.findViewById(AppResources.id.store_row_open_close_time_textview);
                storeEmployeeMenuTextView = (StyledTextView) itemView.findViewById(AppResources.id.store_row_employee_menu_textview);
                unavailableBarContainer = (LinearLayout)itemView.findViewById(AppResources.id.store_unavailable_bar_container);

                // getPosition is an adapter position that counts the header, so it is mapped to an
                // array index before it reaches the listener; setmClickListner has to be called
                // before any card is tapped.
                itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        mClickListner.onstoreClicked(getAdjustedPosition(getPosition()));
                    }
                });
            }
        }

        @Override
        public void onClick(View v)
        {
        }

        @Override
        public void onMapClicked(int pos)
        {

        }


    }

    /**
     * Gets the array index of the tapped store, with the header already subtracted.
     */
    public interface StoreClickListner
    {
        void onstoreClicked(int pos);
    }


    /**
     * Gets the array index of the store whose gate text was tapped; it is called only while
     * mShowMaps is true.
     */
    public interface MapClickListner
    {
        void onMapClicked(int pos);
    }

    /**
     * setCategoryStore already computes the header index, and the call below runs the same search
     * again on the same array, with the same result.
     */
    public StoreAdapter(Context context, JSONArray storeCatObjList, int storeBackgroundColorResource, boolean showMaps)
    {
        setCategoryStore(storeCatObjList);
        mInflanter = LayoutInflater.from(context);
        mContext = context;
        mStoreBackgroundColorResource = storeBackgroundColorResource;
        mShowMaps = showMaps;
        findHeaderPosition();
    }

    /**
     * mutate() detaches the drawable from the state it shares with other drawables from the same
     * resource, so the SRC_IN filter recolors only this copy. SRC_IN keeps the image's alpha and
     * paints every visible pixel with the given color, and null comes back as null.
     */
    private Drawable addTintColorIntoDrawable(Drawable drawable, int toBeTinted)
    {
        if (drawable != null)
        {
            drawable = drawable.mutate();
            drawable.setColorFilter(toBeTinted, PorterDuff.Mode.SRC_IN);
            return drawable;
        }
        else
            return null;
    }

    /**
     * Resolves a color resource id to a color int, then tints as above.
     */
    private Drawable addTintColorResouceIntoDrawable(Drawable drawable, int colorResourceToBeTinted)
    {
        return addTintColorIntoDrawable(drawable, mContext.getResources().getColor(colorResourceToBeTinted));
    }
    
    /**
     * A highlighted text color of 0 counts as not set, so the default masked green resource is
     * used instead.
     */
    private int darkStoreTintColor()
    {
        return (Grab.getGrabStyles().getGrabHighlightedTextColor() != 0    // if the app has its own styling color, use that
                ? Grab.getGrabStyles().getGrabHighlightedTextColor()
                : mContext.getResources().getColor(AppResources.color.storeThumbnailMaskedGreen));  // else use the default color
    }

    /**
     * Scans in array order and stops at the first store with storeMenuItemsCount <= 0. A
     * JSONException from a malformed element ends the scan, and the index stays -1 unless a match
     * came earlier.
     */
    private void findHeaderPosition()
    {
        mHeaderPosition = -1;
        try
        {
            for (int i = 0; i < categoryStore.length(); i++)
            {
                if (categoryStore.getJSONObject(i).getJSONObject("object").getJSONObject("store").getInt("storeMenuItemsCount") <= 0)
                {
                    mHeaderPosition = i;
                    return;
                }
            }
        } catch (JSONException e)
        {
        }
    }

    /**
     * Positions after the header move down by one. Example: with the header at 2, positions 0 and
     * 1 map to 0 and 1, while positions 3, 4 and 5 map to array indexes 2, 3 and 4.
     */
    private int getAdjustedPosition(int viewHolderPosition)
    {
        if (mHeaderPosition == -1)
            return viewHolderPosition;
        else
            return viewHolderPosition > mHeaderPosition ? viewHolderPosition - 1 : viewHolderPosition;
    }

    /**
     * Store rows inflate a card layout and clip its first child to a rounded outline. The footer
     * is a plain 50dp spacer, and any other type gets the header layout.
     */
    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView;

        if(viewType == STORE_VIEW_TYPE_ORDER_AVAIL)
        {
            itemView = mInflanter.inflate(AppResources.layout.store_row, parent, false);
            // The card background has to be the first child of the inflated layout's root, which
            // has to be a ViewGroup for this cast.
            final View cardBackgroundView = ((ViewGroup)itemView).getChildAt(0);
            cardBackgroundView.setOutlineProvider(new	ViewOutlineProvider()
            {
                @Override
                public void getOutline(View view, Outline outline)
                {
                    View bg = view;
                    // The outline is inset 2px on every side with a 5dp corner radius, and
                    // setClipToOutline makes the card's contents follow those rounded corners.
                    outline.setRoundRect(2,2, bg.getWidth()-2, bg.getHeight()-2,Utils.convertDpToPixel(mContext,5));
                }
            });
            cardBackgroundView.setClipToOutline(true);

        }

        else if(viewType == STORE_VIEW_TYPE_ORDER_UNAVAIL)
        {
            itemView = mInflanter.inflate(AppResources.layout.store_row_no_items, parent, false);

            final View cardBackgroundView = ((ViewGroup)itemView).getChildAt(0);
            cardBackgroundView.setOutlineProvider(new	ViewOutlineProvider()
            {
                @Override
                public void getOutline(View view, Outline outline)
                {
                    View bg = view;
                    outline.setRoundRect(2,2, bg.getWidth()-2, bg.getHeight()-2,Utils.convertDpToPixel(mContext,5));
                }
            });
            cardBackgroundView.setClipToOutline(true);

        }

        else if (viewType == STORE_VIEW_TYPE_FOOTER_PADDING)
        {
            // An empty spacer 50dp tall that lets the last card scroll clear of the list's bottom
            // edge.
            itemView = new View(mContext);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.convertDpToPixelInt(mContext, 50)));
        }
        else
            itemView = mInflanter.inflate(AppResources.layout.store_row_header, parent, false);

        return new StoreViewHolder(itemView, viewType);
    }

    /**
     * Fills a store card in this order: thumbnail, category text and icon, name, feature badges,
     * hours, gate text. Any missing JSON key or bad encoding stops the bind at that point and
     * leaves the rest of the card as it was.
     */
    @Override
    public void onBindViewHolder(StoreViewHolder holder, final int position)
    {
    	final StoreViewHolder viewHolder = holder;
        // The header layout needs no data.
        if (position == mHeaderPosition)
            return;
        else
        {
            // For the footer position this index equals the array length, so the getJSONObject
            // call below throws and the catch ends the bind before any null view is touched.
            final int adjustedPosition = getAdjustedPosition(position);

            try
            {
                // determine category image name
                final JSONObject storeMenuObj = categoryStore.getJSONObject(adjustedPosition).getJSONObject("object");
                JSONArray categoryArray =
                    storeMenuObj.getJSONObject("store")
                        .getJSONArray("categories");
                String categoryName =
                    categoryArray.getJSONObject(0)
                        .getString("categoryImageName");

                String strCategoryIcon = StoreCategoryHelper.getCategoryIconName(storeMenuObj);

                // By default the thumbnail URL points at the first category's image, under
                // CursusMenuImages on the image host; available stores that have their own image
                // replace it below.
                String storeThumbnailUrlString = String.format("%sCursusMenuImages/%s", WebserviceHandler.getImageUrl(), categoryName);
                
                //now get the application resources
                final Resources retvalRsrc = Grab.getApplicationContext().getResources(); 

                Drawable categoryIcon;
                // Available stores get the category icon tinted with the dark store color, while
                // unavailable ones get it untinted. This local drawable, or null, shows until a
                // downloaded image arrives.
                if(viewHolder.viewType == STORE_VIEW_TYPE_ORDER_AVAIL)
                	categoryIcon =  getTintedCategoryIconDrawable(strCategoryIcon);
                else
                	categoryIcon = getCategoryIconDrawable(strCategoryIcon);
                
                if(categoryIcon != null)
                {
                    viewHolder.storeThumbnail.setImageDrawable(categoryIcon);
                }else {

                    viewHolder.storeThumbnail.setImageDrawable(null);
                }

                boolean isDownloadableStoreThumbnail = false;

                if(viewHolder.viewType == STORE_VIEW_TYPE_ORDER_AVAIL)
                {
                    String imageName = storeMenuObj.getJSONObject("store").getString("storeImageName");
                    if(!StringHelpers.isNullOrEmpty(imageName))
                    {
                        // Both branches paint the same background, from the app style color when
                        // non-zero and otherwise from the color resource passed in. They differ
                        // only in which URL gets loaded.
                        viewHolder.storeThumbnail.setTag(position);
                        storeThumbnailUrlString = String.format("%sCursusMenuImages/%s", WebserviceHandler.getImageUrl(), imageName);
                        isDownloadableStoreThumbnail = true;

                        if(Grab.getGrabStyles().getActivityViewBackgroundColor() != 0)
                        {
                            viewHolder.storeThumbnail.setBackgroundColor(Grab.getGrabStyles().getActivityViewBackgroundColor());
                        }
                        else
                        {
                            viewHolder.storeThumbnail.setBackgroundColor(retvalRsrc.getColor(mStoreBackgroundColorResource));
                        }

                        viewHolder.storeThumbnail.setScaleType(ImageView.ScaleType.CENTER);
                    }
                    else
                    {
                        isDownloadableStoreThumbnail = false;

                        //tint the background color for default store thumbnails
                        if(Grab.getGrabStyles().getActivityViewBackgroundColor() != 0)
                        {
                            viewHolder.storeThumbnail.setBackgroundColor(Grab.getGrabStyles().getActivityViewBackgroundColor());
                        }
                        else
                        {
                            viewHolder.storeThumbnail.setBackgroundColor(retvalRsrc.getColor(mStoreBackgroundColorResource));
                        }

                        viewHolder.storeThumbnail.setScaleType(ImageView.ScaleType.CENTER);
                    }

                    //tint the store nearest gate textview to the dark color
                    viewHolder.storeNearestGateTextView.setTextColor(darkStoreTintColor());


        			boolean isOperationHoursActive = false;
        			// The unavailable bar shows only when the store is closed but still inside its
        			// operation time window; for every other available store it is hidden.
        			if(StoreUtils.isClosed(storeMenuObj.getJSONObject("store")) &&
                            StoreUtils.inStoreOperationTimeWindow(storeMenuObj.getJSONObject("store"))
                    )
					{
						isOperationHoursActive = true;
					}

                	viewHolder.unavailableBarContainer.setVisibility(isOperationHoursActive?View.VISIBLE:View.GONE);
                }
                	
                else
                {
                    // Unavailable stores always use the category image on a dark gray background.
                    isDownloadableStoreThumbnail = false;
                    viewHolder.storeThumbnail.setBackgroundColor(retvalRsrc.getColor(AppResources.color.invite_background_dark_gray));
                    viewHolder.storeThumbnail.setScaleType(ImageView.ScaleType.CENTER);
                }
                
                ImageLoader volleyImageLoader = Grab.getInstance().getImageLoader();

                final boolean finalIsDownloadableStoreThumbnail = isDownloadableStoreThumbnail;
                final String finalStoreThumbnailUrlString = storeThumbnailUrlString;
                // The tag records which position this holder was bound for, so that a response
                // arriving after the holder was recycled can be recognized and dropped.
                viewHolder.storeThumbnail.setTag(position);

				// Volley's ImageLoader calls onResponse at once with a cached bitmap or a null
				// one, then again when the network load finishes. Errors leave the local category
				// icon in place.
				volleyImageLoader.get(storeThumbnailUrlString, new ImageLoader.ImageListener()
				{
					@Override
					public void onErrorResponse(VolleyError arg0)
					{

					}

					@Override
					public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate)
					{
						// The bitmap is applied only if the holder still carries this position's
						// tag.
						if (response.getBitmap() != null && Integer.valueOf(position).equals(viewHolder.storeThumbnail.getTag()))
						{
							BitmapDrawable d = new BitmapDrawable(retvalRsrc, response.getBitmap());
                            // A store's own image fills the frame with CENTER_CROP on white.
                            // Category art keeps CENTER scaling, and the bitmap itself is what
                            // gets set.
                            if(finalIsDownloadableStoreThumbnail && !finalStoreThumbnailUrlString.startsWith("default"))
                            {
                                viewHolder.storeThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolder.storeThumbnail.setBackgroundColor(retvalRsrc.getColor(AppResources.color.cursus_white));
                            }
                            else
                            {
                                //tint the thumbnail according to selected color
                                addTintColorIntoDrawable(d, darkStoreTintColor());
                            }

							viewHolder.storeThumbnail.setImageBitmap(response.getBitmap());
						}
					}
				});


                viewHolder.storeCategoryTextView.setText(storeMenuObj.getJSONObject("store")
                                                             .getJSONArray("categories")
                                                                .getJSONObject(0).getString("categoryDescription"));

                // A fresh, untinted copy of the local category icon, in light gray for unavailable
                // stores and gray for the rest. It is shown now and is put back if the remote
                // category image fails.
                final Drawable categoryIconFinal =
                addTintColorResouceIntoDrawable(getCategoryIconDrawable(
                                                    strCategoryIcon),
                                                    (viewHolder.viewType == STORE_VIEW_TYPE_ORDER_UNAVAIL)
                                                    ? AppResources.color.grab_text_light_gray
                                                    : AppResources.color.grab_text_gray
                                                );

                if(categoryIconFinal != null)
                {
                    viewHolder.storeCategoryIcon.setImageDrawable(categoryIconFinal);
                }
                else
                {
                    viewHolder.storeCategoryIcon.setImageDrawable(null);
                }

                String categoryImageUrl = String.format("%sCursusMenuImages/%s", WebserviceHandler.getImageUrl(), categoryName);
                
                // This category image request carries no position check, so its response is
                // applied to whichever row the holder is showing when it arrives.
                volleyImageLoader.get(categoryImageUrl, new ImageLoader.ImageListener()
				{
					@Override
					public void onErrorResponse(VolleyError arg0)
					{
                        // Puts the local gray icon back, or clears the view when no drawable
                        // resource matched.
                        if(categoryIconFinal != null)
                        {
                            viewHolder.storeCategoryIcon.setImageDrawable(categoryIconFinal);
                        }
                        else
                        {
                            viewHolder.storeCategoryIcon.setImageDrawable(null);
                        }
					}

					@Override
					public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate)
					{
						if (response.getBitmap() != null)
						{
                            // The downloaded category image is tinted dark gray for available
                            // stores and light gray for the rest before it is shown.
                            Drawable d = new BitmapDrawable(retvalRsrc, response.getBitmap());
                            if(viewHolder.viewType == STORE_VIEW_TYPE_ORDER_AVAIL)
								addTintColorResouceIntoDrawable(d, AppResources.color.grab_text_dark_gray);
                            else
                                addTintColorResouceIntoDrawable(d, AppResources.color.grab_text_light_gray);
							viewHolder.storeCategoryIcon.setImageDrawable(d);
						}
					}
				});


                String unjsonedString = storeMenuObj.getJSONObject("store").getString("storeName");
                // Encodes the name one byte per character as ISO-8859-1, then decodes those bytes
                // as UTF-8. A name whose UTF-8 bytes had been read as Latin-1 characters comes
                // back in its intended form.
                byte[] utf8Bytes = unjsonedString.getBytes("ISO-8859-1");
                viewHolder.storeNameTextView.setText(new String(utf8Bytes, "UTF8"));

                // The badge views may be absent from a row layout, hence the null checks; a
                // missing flag counts as false and hides the badge.
                if(viewHolder.localStoreImageView != null)
                {
                    viewHolder.localStoreImageView.setVisibility(storeMenuObj.getJSONObject("store").optBoolean("bStoreLocal",false)?View.VISIBLE:View.GONE);
                }
                if(viewHolder.deliveryStoreImageView != null)
                {
                    viewHolder.deliveryStoreImageView.setVisibility(storeMenuObj.getJSONObject("store").optBoolean("bStoreDelivery",false)?View.VISIBLE:View.GONE);
                }
                if(viewHolder.taxFreeStoreImageView != null)
                {
                    viewHolder.taxFreeStoreImageView.setVisibility(storeMenuObj.getJSONObject("store").optBoolean("bStoreTaxFree",false)?View.VISIBLE:View.GONE);
                }
                
                setupStoreHoursTextViews(viewHolder, storeMenuObj.getJSONObject("store"));
                String nearestGate = categoryStore.getJSONObject(adjustedPosition).getString("nearGate");
                // The element's nearestGate key is read when nearGate comes back as null or as the
                // same object as the empty literal.
                if(nearestGate == null || nearestGate == "") nearestGate = categoryStore.getJSONObject(adjustedPosition).getString("nearestGate");
                // Caps the gate text at 1.5 times the right container's minimum width; a 100px
                // minimum gives a 150px cap.
                viewHolder.storeNearestGateTextView.setMaxWidth((int)(viewHolder.storeRightContainer.getMinimumWidth() * 1.5));
				// A missing or non-boolean postSecurity makes getBoolean throw, which ends the
				// bind. When true, the pre-security label is hidden and the element's gate is
				// shown.
				if(viewHolder.storePresecurity != null && storeMenuObj.getBoolean("postSecurity") == true){
                                   viewHolder.storePresecurity.setVisibility(View.GONE);
                                    viewHolder.storeNearestGateTextView.setText(nearestGate);
                }
				else if(viewHolder.storePresecurity != null && storeMenuObj.getBoolean("postSecurity") == false)
				{
					// For stores before security, the store's own nearGate is shown, or the
					// terminal description when that is empty; without a pre-security view, the
					// element's gate is used.
					String gateName = storeMenuObj.getJSONObject("store").getString("nearGate");
					String terminalName = storeMenuObj.getString("terminalDescription");
                    viewHolder.storePresecurity.setVisibility(View.VISIBLE);

                    viewHolder.storeNearestGateTextView.setText((StringHelpers.isNullOrEmpty(gateName))?terminalName:gateName);
				}
				else
					viewHolder.storeNearestGateTextView.setText(nearestGate);
                
                if(mShowMaps)
                {
                	// The listener is attached on every bind because holders are recycled. It
                	// reports the array index captured for this row.
                	viewHolder.storeNearestGateTextView.setOnClickListener(new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							mapClickListner.onMapClicked(adjustedPosition);

						}
					});

                	Drawable mapIcon = Grab.getApplicationContext().getResources().getDrawable(AppResources.drawable.status_nav_icon);
                    viewHolder.storeNearestGateTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    										(viewHolder.viewType == STORE_VIEW_TYPE_ORDER_UNAVAIL)
                    										? addTintColorResouceIntoDrawable(mapIcon, AppResources.color.grab_text_light_gray)
                    										: addTintColorIntoDrawable(mapIcon, darkStoreTintColor()),
															null);
                	
                }
                else
                {
                	// Clearing the listener stops a recycled holder from firing a map click left
                	// from an earlier bind.
                	viewHolder.storeNearestGateTextView.setOnClickListener(null);
                	
                	Drawable gateIcon = 
                    Grab	.getApplicationContext()
                    		.getResources()
                    		.getDrawable(AppResources.drawable.store_nearest_gate);
                    viewHolder.storeNearestGateTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
																							(viewHolder.viewType == STORE_VIEW_TYPE_ORDER_UNAVAIL)
																							? addTintColorResouceIntoDrawable(gateIcon, AppResources.color.grab_text_light_gray)
																							: addTintColorIntoDrawable(gateIcon, darkStoreTintColor()),
																		        null);
                }
            }

            catch (JSONException e)
            {
                // Both failures are only logged, so a bad element shows a partly filled or stale
                // card instead of stopping the list.
                e.printStackTrace();
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up a drawable in the application package by name, with hyphens removed first, for
     * example "gift-shop" becomes "giftshop". It returns null for an empty name or when no
     * resource matches, since getIdentifier gives 0 in that case.
     */
    private Drawable getCategoryIconDrawable(String iconResourceName)
    {
        if (!StringHelpers.isNullOrEmpty(iconResourceName))
        {
            if (iconResourceName.contains("-"))
            {
                iconResourceName = iconResourceName.replace("-", "");
            }

            Context appCtx = Grab.getApplicationContext();

            int resId = appCtx.getResources().getIdentifier(iconResourceName, "drawable", appCtx.getPackageName());            // look up the drawable resource id by name
            if (resId != 0)
            {
                return ContextCompat.getDrawable(appCtx, resId);                             // load the actual asset
            }
        }

        return null;
    }

    /**
     * The same lookup, tinted with the dark store color when a drawable is found.
     */
    private Drawable getTintedCategoryIconDrawable(String iconResourceName)
    {
        Drawable retVal = getCategoryIconDrawable(iconResourceName);
        if (retVal != null)
            retVal = addTintColorIntoDrawable(retVal, darkStoreTintColor());
        return retVal;
    }

    /**
     * Sets the open/closed labels and the employee menu marker, only for available rows.
     */
    private void setupStoreHoursTextViews(StoreViewHolder pViewHolder, JSONObject pStoreObj)
    {
        // Unavailable rows have no hours views, so returning here keeps the code clear of null
        // references.
        if(pViewHolder.getItemViewType() != STORE_VIEW_TYPE_ORDER_AVAIL) return;

        // Both labels are hidden first so a recycled holder doesn't keep the previous store's
        // hours; they are shown again only when all three values below get set.
        pViewHolder.storeOpenCloseStateTextView.setVisibility(View.GONE);
        pViewHolder.storeOpenCloseTimeTextView.setVisibility(View.GONE);
        int openCloseStateLabelColorId = 0;
        String openCloseStateLabel = null;
        String openCloseTimeLabel = null;
        // Open stores get labels only when they are closing soon, in orange with the end time.
        // Open stores that aren't closing soon leave both labels null and stay hidden.
        if(!StoreUtils.isClosed(pStoreObj))
        {
            if(pStoreObj.optBoolean("bStoreIsClosingSoon", false))
            {
                openCloseStateLabelColorId = mContext.getResources().getColor(AppResources.color.grab_orange_dark);
                openCloseStateLabel = mContext.getResources().getString(AppResources.string.retail_closing_soon);
                openCloseTimeLabel = String.format(  mContext.getResources().getString(AppResources.string.retail_closes_at_format),
                                                        pStoreObj.optString("localEndTimeToday"));
            }
        }
        else
        {
            // Closed stores always get labels: orange "opening soon" when the flag is set,
            // otherwise red "closed"; both include the start time.
            if(pStoreObj.optBoolean("bStoreIsOpeningSoon"))
            {
                openCloseStateLabelColorId = mContext.getResources().getColor(AppResources.color.grab_orange_dark);
                openCloseStateLabel = mContext.getResources().getString(AppResources.string.retail_opening_soon);
                openCloseTimeLabel = String.format(  mContext.getResources().getString(AppResources.string.retail_opens_at_format),
                                                        pStoreObj.optString("localStartTimeToday"));
            }
            else
            {
                openCloseStateLabelColorId = mContext.getResources().getColor(AppResources.color.primaryColor_red);
                openCloseStateLabel = mContext.getResources().getString(AppResources.string.retail_closed);
                openCloseTimeLabel = String.format(  mContext.getResources().getString(AppResources.string.retail_opens_at_format),
                                                        pStoreObj.optString("localStartTimeToday"));
            }
        }

        // INVISIBLE rather than GONE keeps the marker's space, so the row layout doesn't shift
        // between stores.
        if(pStoreObj.optBoolean("bEmployeeItems", false))
        {
            pViewHolder.storeEmployeeMenuTextView.setVisibility(View.VISIBLE);
        }
        else
        {
            pViewHolder.storeEmployeeMenuTextView.setVisibility(View.INVISIBLE);
        }

        //just display if we actually have the data to display
        if( openCloseStateLabelColorId != 0 &&
            openCloseStateLabel != null && openCloseTimeLabel != null)
        {
            // A resolved color of 0 also suppresses the labels, because 0 is the unset marker in
            // the check above.
            pViewHolder.storeOpenCloseStateTextView.setTextColor(openCloseStateLabelColorId);
            pViewHolder.storeOpenCloseStateTextView.setText(openCloseStateLabel);
            pViewHolder.storeOpenCloseTimeTextView.setText(openCloseTimeLabel);
            pViewHolder.storeOpenCloseStateTextView.setVisibility(View.VISIBLE);
            pViewHolder.storeOpenCloseTimeTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount()
    {
        // Stores plus an optional header plus the footer. Example: 5 stores with the header at 2
        // give 5 + 1 + 1 = 7 rows, with the footer at position 6.
        return categoryStore.length() + (mHeaderPosition == -1 ? 0 : 1) + 1; //extra one for padding item at the last
    }

    @Override
    public int getItemViewType(int position)
    {
        // The header check comes first, and the footer is always the last position.
        if (position == mHeaderPosition)
            return STORE_VIEW_TYPE_HEADER;
        else if( position == (getItemCount() - 1))
        	return STORE_VIEW_TYPE_FOOTER_PADDING;
        
        else
        {
            try
            {
                // The type follows storeMenuItemsCount, read at the header-adjusted index: more
                // than zero means orderable.
                int itemCount = categoryStore.getJSONObject(getAdjustedPosition(position)).getJSONObject("object").getJSONObject("store").getInt("storeMenuItemsCount");

            if(itemCount > 0)
            {
                return STORE_VIEW_TYPE_ORDER_AVAIL;
            }
            else
            {
                return STORE_VIEW_TYPE_ORDER_UNAVAIL;
            }

            } catch (Exception e)
            {
                // Any failure to read the count makes the row an unavailable store row.
                return STORE_VIEW_TYPE_ORDER_UNAVAIL;
            }
        }
    }
    
    /**
     * Recomputes the header index for the new array; the adapter itself notifies no observers of
     * the change.
     */
    public void setCategoryStore(JSONArray categoryStore)
    {
        this.categoryStore = categoryStore;
        findHeaderPosition();
    }

    /**
     * Has to be set before a card can be tapped, because the holder's click handler calls it
     * without a check.
     */
    public void setmClickListner(StoreClickListner mClickListner)
    {
        this.mClickListner = mClickListner;
    }

    public void setMapClickListner(MapClickListner mapClickListner)
    {
        this.mapClickListner = mapClickListner;
    }
    /**
     * Read only during binding, so it takes effect as rows are bound again.
     */
    public void setShowMaps(boolean showMaps)
    {
        this.mShowMaps = showMaps;
    }

}
