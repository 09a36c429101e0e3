/*
 * Maps store category names and image file names to bundled drawable resource names, and puts a
 * tinted category icon at the start of a StyledTextView. getCategoryIconNameFromImageFileName
 * reduces a file name to a resource name. getCategoryIconDrawable resolves that name against the
 * app's drawables and tints it. downloadAndSetCategoryIcon uses that drawable as the fallback
 * while it fetches the same file through the shared Volley image loader. getCategoryIconName pulls
 * the file name out of a store JSON object, and categoryIconHash is a fixed table from upper-case
 * category descriptions to icon resource names.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StoreCategoryHelper {

    /**
     * Values are drawable resource names without an extension, looked up by name at run time in
     * getCategoryIconDrawable; a name with no matching drawable yields a null icon there.
     */
    public static final String CATEGORY_ICON_FILENAME_AMERICAN = "food_american";
    public static final String CATEGORY_ICON_FILENAME_ASIAN = "food_asian";
    public static final String CATEGORY_ICON_FILENAME_BBQ = "food_bbq";
    public static final String CATEGORY_ICON_FILENAME_BAKERY = "food_bakery";
    public static final String CATEGORY_ICON_FILENAME_CAJUN = "food_cajun";
    public static final String CATEGORY_ICON_FILENAME_DELI = "food_deli";
    public static final String CATEGORY_ICON_FILENAME_FRENCH = "food_french";
    public static final String CATEGORY_ICON_FILENAME_GREEK = "food_greek";
    public static final String CATEGORY_ICON_FILENAME_MEDITERRANEAN = "food_mediterranean";
    public static final String CATEGORY_ICON_FILENAME_ITALIAN = "food_italian";
    public static final String CATEGORY_ICON_FILENAME_MIDDLE_EASTERN = "food_middleeastern";
    public static final String CATEGORY_ICON_FILENAME_TEXMEX = "food_texmex";
    public static final String CATEGORY_ICON_FILENAME_CANDY = "food_candy";
    public static final String CATEGORY_ICON_FILENAME_DESSERTS = "food_dessert";
    public static final String CATEGORY_ICON_FILENAME_SEAFOOD = "food_seafood";
    /**
     * Snacks shares the American icon name instead of having one of its own.
     */
    public static final String CATEGORY_ICON_FILENAME_SNACKS = "food_american";
    public static final String CATEGORY_ICON_FILENAME_BAR = "food_bar";
    public static final String CATEGORY_ICON_FILENAME_COFFEE_AND_DRINKS = "food_coffeedrinks";

    public static final String CATEGORY_ICON_FILENAME_BOOKS = "retail_books";
    public static final String CATEGORY_ICON_FILENAME_CLOTHING = "retail_clothing";
    public static final String CATEGORY_ICON_FILENAME_DUTY_FREE = "retail_duty_free";
    public static final String CATEGORY_ICON_FILENAME_ELECTRONICS = "retail_electronics";
    public static final String CATEGORY_ICON_FILENAME_GIFTS = "retail_gifts";
    public static final String CATEGORY_ICON_FILENAME_LUGGAGE = "retail_luggage";
    public static final String CATEGORY_ICON_FILENAME_NEWS = "retail_news";
    /**
     * Accessories reuses the gifts icon name.
     */
    public static final String CATEGORY_ICON_FILENAME_ACCESSORIES = "retail_gifts";
    public static final String CATEGORY_ICON_FILENAME_BEAUTY = "retail_beauty";

    // services
    public static final String CATEGORY_ICON_FILENAME_LOUNGE = "services_lounge";
    public static final String CATEGORY_ICON_FILENAME_SPA = "services_spa";
    public static final String CATEGORY_ICON_FILENAME_CURRENCY_EXCHANGE = "services_currency";
    public static final String CATEGORY_ICON_FILENAME_SHOE_SHINE = "services_shoeshine";

    /**
     * Upper-case descriptions used as keys of categoryIconHash; HashMap lookups are
     * case-sensitive, so a description in another case finds no entry.
     */
    public static final String CATEGORY_DESC_AMERICAN = "AMERICAN";
    public static final String CATEGORY_DESC_ACCESSORIES = "ACCESSORIES";
    public static final String CATEGORY_DESC_ASIAN = "ASIAN";
    public static final String CATEGORY_DESC_BBQ = "BBQ";
    public static final String CATEGORY_DESC_BAKERY = "BAKERY";
    public static final String CATEGORY_DESC_CAJUN = "CAJUN";
    public static final String CATEGORY_DESC_DELI = "DELI";
    public static final String CATEGORY_DESC_DESSERTS = "DESSERTS";
    public static final String CATEGORY_DESC_FRENCH = "FRENCH";
    public static final String CATEGORY_DESC_GREEK = "GREEK";
    public static final String CATEGORY_DESC_ITALIAN = "ITALIAN";
    public static final String CATEGORY_DESC_MIDDLE_EASTERN = "MIDDLE EASTERN";
    public static final String CATEGORY_DESC_MEDITERRANEAN = "MEDITERRANEAN";
    /**
     * The Tex-Mex icon is keyed by the description MEXICAN.
     */
    public static final String CATEGORY_DESC_TEXMEX = "MEXICAN";
    public static final String CATEGORY_DESC_CANDY = "CANDY";
    public static final String CATEGORY_DESC_SEAFOOD = "SEAFOOD";
    public static final String CATEGORY_DESC_SNACKS = "SNACKS";
    public static final String CATEGORY_DESC_BAR = "BAR";
    public static final String CATEGORY_DESC_COFFEE_AND_DRINKS = "COFFEE & DRINKS";
    /**
     * A second spelling of the coffee category; both spellings map to the same icon below.
     */
    public static final String CATEGORY_DESC_COFFEE_SLASH_DRINKS = "COFFEE/DRINKS";

    public static final String CATEGORY_DESC_BOOKS = "BOOKS";
    public static final String CATEGORY_DESC_BEAUTY = "BEAUTY";
    public static final String CATEGORY_DESC_CLOTHING = "CLOTHING";
    public static final String CATEGORY_DESC_DUTY_FREE = "DUTY FREE";
    public static final String CATEGORY_DESC_ELECTRONICS = "ELECTRONICS";
    public static final String CATEGORY_DESC_GIFTS = "GIFTS";
    public static final String CATEGORY_DESC_LUGGAGE = "LUGGAGE";
    public static final String CATEGORY_DESC_NEWS = "NEWS";

    public static final String CATEGORY_DESC_LOUNGE = "LOUNGE";
    public static final String CATEGORY_DESC_SPA = "SPA";
    public static final String CATEGORY_DESC_CURRENCY_EXCHANGE = "CURRENCY EXCHANGE";
    public static final String CATEGORY_DESC_SHOE_SHINE = "SHOE SHINE";


    /**
     * Built once in the static initializer and wrapped read-only, so calling put or remove on it
     * throws UnsupportedOperationException.
     */
    public static final Map<String, String> categoryIconHash;    // Unmodifiable static variable

    static {
        // Each of the 32 description constants is put exactly once, so no entry overwrites
        // another; several descriptions share an icon name.
        Map<String, String> aMap = new HashMap<>();
        aMap.put(CATEGORY_DESC_AMERICAN, CATEGORY_ICON_FILENAME_AMERICAN);
        aMap.put(CATEGORY_DESC_ELECTRONICS, CATEGORY_ICON_FILENAME_ELECTRONICS);
        aMap.put(CATEGORY_DESC_CLOTHING, CATEGORY_ICON_FILENAME_CLOTHING);
        aMap.put(CATEGORY_DESC_BOOKS, CATEGORY_ICON_FILENAME_BOOKS);
        aMap.put(CATEGORY_DESC_NEWS, CATEGORY_ICON_FILENAME_NEWS);
        aMap.put(CATEGORY_DESC_DUTY_FREE, CATEGORY_ICON_FILENAME_DUTY_FREE);
        aMap.put(CATEGORY_DESC_COFFEE_AND_DRINKS, CATEGORY_ICON_FILENAME_COFFEE_AND_DRINKS);
        aMap.put(CATEGORY_DESC_COFFEE_SLASH_DRINKS, CATEGORY_ICON_FILENAME_COFFEE_AND_DRINKS);
        aMap.put(CATEGORY_DESC_SEAFOOD, CATEGORY_ICON_FILENAME_SEAFOOD);
        aMap.put(CATEGORY_DESC_TEXMEX, CATEGORY_ICON_FILENAME_TEXMEX);
        aMap.put(CATEGORY_DESC_LOUNGE, CATEGORY_ICON_FILENAME_LOUNGE);

        aMap.put(CATEGORY_DESC_ASIAN, CATEGORY_ICON_FILENAME_ASIAN);
        aMap.put(CATEGORY_DESC_BBQ, CATEGORY_ICON_FILENAME_BBQ);
        aMap.put(CATEGORY_DESC_BAKERY, CATEGORY_ICON_FILENAME_BAKERY);
        aMap.put(CATEGORY_DESC_CAJUN, CATEGORY_ICON_FILENAME_CAJUN);
        aMap.put(CATEGORY_DESC_DELI, CATEGORY_ICON_FILENAME_DELI);
        aMap.put(CATEGORY_DESC_FRENCH, CATEGORY_ICON_FILENAME_FRENCH);
        aMap.put(CATEGORY_DESC_GREEK, CATEGORY_ICON_FILENAME_GREEK);
        aMap.put(CATEGORY_DESC_ITALIAN, CATEGORY_ICON_FILENAME_ITALIAN);
        aMap.put(CATEGORY_DESC_MEDITERRANEAN, CATEGORY_ICON_FILENAME_MEDITERRANEAN);
        aMap.put(CATEGORY_DESC_MIDDLE_EASTERN, CATEGORY_ICON_FILENAME_MIDDLE_EASTERN);
        aMap.put(CATEGORY_DESC_CANDY, CATEGORY_ICON_FILENAME_CANDY);
        aMap.put(CATEGORY_DESC_SHOE_SHINE, CATEGORY_ICON_FILENAME_SHOE_SHINE);
        aMap.put(CATEGORY_DESC_SPA, CATEGORY_ICON_FILENAME_SPA);
        aMap.put(CATEGORY_DESC_GIFTS, CATEGORY_ICON_FILENAME_GIFTS);
        aMap.put(CATEGORY_DESC_LUGGAGE, CATEGORY_ICON_FILENAME_LUGGAGE);
        aMap.put(CATEGORY_DESC_DESSERTS, CATEGORY_ICON_FILENAME_DESSERTS);
        aMap.put(CATEGORY_DESC_SNACKS, CATEGORY_ICON_FILENAME_SNACKS);
        aMap.put(CATEGORY_DESC_BAR, CATEGORY_ICON_FILENAME_BAR);
        aMap.put(CATEGORY_DESC_BEAUTY, CATEGORY_ICON_FILENAME_BEAUTY);
        aMap.put(CATEGORY_DESC_CURRENCY_EXCHANGE, CATEGORY_ICON_FILENAME_CURRENCY_EXCHANGE);
        aMap.put(CATEGORY_DESC_ACCESSORIES, CATEGORY_ICON_FILENAME_ACCESSORIES);

        categoryIconHash = Collections.unmodifiableMap(aMap);
    }

    //-----------------------------------------------------------------------------------------
    // Falls back to the bundled category icon if the image can't be downloaded.
    public static void downloadAndSetCategoryIcon(final StyledTextView storeCategoryType, String categoryImageFileName, final int iconColor) {

        // Nothing on the view changes when either argument is missing, so whatever icon it already
        // shows stays.
        if ((storeCategoryType == null) || StringHelpers.isNullOrEmpty(categoryImageFileName))
            return;

        // The listener holds only a weak reference, so a pending download does not keep the view
        // alive; each callback re-checks it and returns once it has been cleared.
        final WeakReference<StyledTextView> weakTextView = new WeakReference<>(storeCategoryType);

        // The fallback comes from the same file name, e.g. tex-mex.jpg gives texmex, tinted with
        // iconColor; it is null when no drawable of that name exists.
        String categoryIconName = getCategoryIconNameFromImageFileName(categoryImageFileName);
        final Drawable categoryIcon = getCategoryIconDrawable(categoryIconName, iconColor);

        // Taken before the request so onResponse can build the BitmapDrawable with the
        // application's resources, which sets the bitmap's display density.
        final Resources resources = Grab.getApplicationContext().getResources();

        // No separator is inserted after the base URL, so the value from
        // WebserviceHandler.getImageUrl() has to end with one for the path to be well formed.
        String imageUrl = String.format("%sCursusMenuImages/%s", WebserviceHandler.getImageUrl(), categoryImageFileName);
        // Volley's ImageLoader delivers these callbacks on the main thread, so the view is changed
        // directly inside them.
        Grab.getInstance().getImageLoader().get(imageUrl, new ImageLoader.ImageListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {

                if (weakTextView.get() == null)
                    return;

                // After a failed download the bundled icon is shown, or the left drawable is
                // cleared when there is none.
                if (categoryIcon != null)
                    weakTextView.get().setCompoundDrawablesWithIntrinsicBounds(categoryIcon, null, null, null);
                else
                    weakTextView.get().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer iconImageContainer, boolean isInCache) {

                if (weakTextView.get() == null)
                    return;

                // Volley calls onResponse once synchronously inside get(), with the cached bitmap
                // if there is one and otherwise with a null bitmap and the flag true; the later
                // call after the download has the flag false.
                if (iconImageContainer.getBitmap() != null) {
                    // mutate() gives this drawable its own state, so the colour filter does not
                    // tint other drawables that share it.
                    Drawable newIcon = new BitmapDrawable(resources, iconImageContainer.getBitmap()).mutate();
                    newIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
                    weakTextView.get().setCompoundDrawablesWithIntrinsicBounds(newIcon, null, null, null);
                } else if (isInCache) {

                    // Reached on the synchronous call with no cached bitmap: the bundled icon
                    // shows while the download runs and is replaced when the bitmap arrives; a
                    // null bitmap with the flag false changes nothing.
                    if (categoryIcon != null)
                        weakTextView.get().setCompoundDrawablesWithIntrinsicBounds(categoryIcon, null, null, null);
                    else
                        weakTextView.get().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        });
    }

    // Returns null if category icon name is empty or no matching drawable exists
    public static Drawable getCategoryIconDrawable(String categoryIconName, int iconColor) {
        Drawable d = null;
        if (!StringHelpers.isNullOrEmpty(categoryIconName)) {

            // Android resource names cannot contain hyphens, so they are stripped here as well for
            // names passed in directly rather than from getCategoryIconNameFromImageFileName.
            if (categoryIconName.contains("-"))
                categoryIconName = categoryIconName.replace("-", "");

            Context context = Grab.getApplicationContext();
            // getIdentifier searches this package's drawables by name and returns 0 when none
            // matches, leaving d null.
            int id = context.getResources().getIdentifier(categoryIconName, "drawable", context.getPackageName());
            if (id != 0) {
                // mutate() keeps the tint from spreading to other drawables loaded from the same
                // resource; SRC_IN keeps the icon's shape and paints it in iconColor.
                d = ContextCompat.getDrawable(context, id).mutate();
                d.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
            }
        }
        return d;
    }


    // Returns an empty string if the store has no category image name.
    public static String getCategoryIconName(JSONObject storeObject) {
        // A null storeObject, a missing key or an empty categories array throws inside the try and
        // gives an empty string; a present but empty categoryImageName instead gives food_texmex.
        try {
            // Uses only one category icon
            return getCategoryIconNameFromImageFileName(storeObject.getJSONObject("store").getJSONArray("categories").getJSONObject(0).getString("categoryImageName"));
        } catch (Exception e) {
            return "";
        }
    }


    // imageFileName Format -  tex-mex.jpg
    public static String getCategoryIconNameFromImageFileName(String imageFileName) {

        // An empty or null name falls back to the Tex-Mex icon name.
        if (StringHelpers.isNullOrEmpty(imageFileName))
            return "food_texmex";

        String categoryIconName = imageFileName;
        // Everything from the first dot on is cut, so tex-mex.jpg becomes tex-mex and a.b.png
        // becomes a.
        if (categoryIconName.contains(".")) {
            categoryIconName = categoryIconName.substring(0, categoryIconName.indexOf("."));
        }

        // Hyphens are then removed, giving texmex; no case change or other character replacement
        // is made.
        if (categoryIconName.contains("-"))
            categoryIconName = categoryIconName.replace("-", "");

        return categoryIconName;
    }
}
