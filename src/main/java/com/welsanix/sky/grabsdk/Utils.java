/*
 * Static helpers used across the SDK: a one-button alert dialog built from a layout,
 * state-dependent button backgrounds and text colors, dp and sp to pixel conversion, AES string
 * encryption, a per-airport info map read from the stored "cursus" JSON, and profile-picture paths
 * with their FileProvider URIs. The profile-picture helpers share one SharedPreferences entry.
 * generateGrabProfilePicURI writes a new path there, and getGrabProfilePicPath and
 * getGrabProfilePicURI read it back, so generation has to run first. The shorter alert and
 * button-background overloads all funnel into the fullest variant, passing null or 0 for the parts
 * they leave out.
 */
package com.welsanix.sky.grabsdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.core.os.ConfigurationCompat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class
 */
public class Utils {
    /**
     * EncryptString uses the UTF-8 bytes of this string as the AES key, so their count must be a
     * valid AES key size (16, 24 or 32 bytes). Otherwise cipher init throws and EncryptString
     * returns an empty string.
     */
    public static String _grabCursusKey = "YOUR_16_BYTE_KEY";
    /**
     * Every CBC encryption in EncryptString uses this as its initialization vector, and it must be
     * exactly 16 bytes, the AES block size. Because it is public and static, reassigning it
     * changes the output of all later encryptions.
     */
    public static byte[] _ivBytes = new byte[] { 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00 };

    /**
     * Passes an empty title, which the three-argument form treats like null, so the header falls
     * back to Grab.getAlertTitle().
     */
    public static void alertMessage(final Context context, String message){
        alertMessage(context, message, "");
    }

    /**
     * Leaves out the selected state by passing 0 for both of its colors; the full variant adds a
     * state only when at least one of its two colors is nonzero.
     */
    public static StateListDrawable getButtonBackgroundWithStates(int normalStateColor, int normalStateStrokeColor,
                                                                  int pressedStateColor, int pressedStateStrokeColor,
                                                                  int disabledStateColor, int disabledStateStrokeColor,
                                                                  int cornerRadius, int strokeWidth) {
        return getButtonBackgroundWithStates(normalStateColor, normalStateStrokeColor, pressedStateColor, pressedStateStrokeColor, disabledStateColor, disabledStateStrokeColor, 0, 0, cornerRadius, strokeWidth);
    }

    /**
     * A null listener makes the OKAY button simply dismiss the dialog.
     */
    public static void alertMessage(final Context context, String message, String title){
        alertMessage(context, message, title, null);

    }
    /**
     * StateListDrawable uses the first entry whose state set matches, so the order of the entries
     * (pressed, disabled, selected, then wildcard) sets priority: a pressed view gets the pressed
     * shape even when it is also selected. Throughout, a color of 0 means "not given", so fully
     * transparent black can't be chosen for the disabled or selected state.
     */
    public static StateListDrawable getButtonBackgroundWithStates(int normalStateColor, int normalStateStrokeColor,
                                                                  int pressedStateColor, int pressedStateStrokeColor,
                                                                  int disabledStateColor, int disabledStateStrokeColor,
                                                                  int selectedStateColor, int selectedStateStrokeColor,
                                                                  int cornerRadius, int strokeWidth) {
        StateListDrawable res = new StateListDrawable();
        GradientDrawable dr = new GradientDrawable();
        dr.setColor(pressedStateColor);
        dr.setCornerRadius(cornerRadius);
        dr.setStroke(strokeWidth, pressedStateStrokeColor);
        res.addState(new int[]{android.R.attr.state_pressed}, dr);

        // The disabled entry exists only if a disabled fill or stroke is given; otherwise disabled
        // views fall through to the selected or default shape. A zero fill leaves the shape
        // unfilled, and a zero stroke color skips the border.
        if(disabledStateColor != 0 || disabledStateStrokeColor != 0) {
            dr = new GradientDrawable();
            if(disabledStateColor != 0) {
                dr.setColor(disabledStateColor);
            }
            dr.setCornerRadius(cornerRadius);

            if(disabledStateStrokeColor != 0) {
                dr.setStroke(strokeWidth, disabledStateStrokeColor);
            }
            res.addState(new int[]{-android.R.attr.state_enabled}, dr); // disabled
        }

        if(selectedStateColor != 0 || selectedStateStrokeColor != 0) {
            dr = new GradientDrawable();
            if(selectedStateColor != 0) {
                dr.setColor(selectedStateColor);
            }
            dr.setCornerRadius(cornerRadius);

            if(selectedStateStrokeColor != 0) {
                dr.setStroke(strokeWidth, selectedStateStrokeColor);
            }
            res.addState(new int[] {android.R.attr.state_selected}, dr);
        }

        // The wildcard entry matches every state, so it must be added last or it would hide the
        // entries after it.
        dr = new GradientDrawable();
        dr.setColor(normalStateColor);
        dr.setCornerRadius(cornerRadius);
        dr.setStroke(strokeWidth, normalStateStrokeColor);
        res.addState(StateSet.WILD_CARD, dr); // default
        return res;
    }

    /**
     * Inflates the alert layout, fills in its header, body and OKAY label, and wraps it in a
     * cancelable AlertDialog. A supplied clickListener replaces the default dismiss handler, so
     * after a tap the dialog stays open unless that listener closes it. Back and outside taps
     * still cancel it.
     */
    public static void alertMessage(final Context context, String message, String title, View.OnClickListener clickListener){
        LayoutInflater factory = LayoutInflater.from(context);
        final View viewerAlert = factory.inflate(AppResources.layout.post_webservice_alert_prompt, null);
        final StyledTextView okayText = (StyledTextView)viewerAlert.findViewById(AppResources.id.okayConfirmation);
        final StyledTextView alertHeader = (StyledTextView)viewerAlert.findViewById(AppResources.id.alertHeader);
        final StyledTextView alertMsg = (StyledTextView)viewerAlert.findViewById(AppResources.id.alertText);

        okayText.setText("OKAY");
        alertHeader.setText((title == null || title.length() <= 0) ? Grab.getAlertTitle() : title);
        alertMsg.setText(message);

        // 0 means no custom highlight color, and the OKAY label then keeps the layout's own color.
        if (Grab.getGrabStyles().getGrabHighlightedTextColor() != 0)
            okayText.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());

        AlertDialog.Builder viewerBuilder = new AlertDialog.Builder(context);
        viewerBuilder.setView(viewerAlert);
        viewerBuilder.setCancelable(true);
        // The dialog is built before the listener is attached so that the anonymous default
        // handler can capture it as a final local and dismiss it.
        final android.app.AlertDialog alertDialog = viewerBuilder.create();

        if(clickListener != null){
            okayText.setOnClickListener(clickListener);
        }
        else{
            okayText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
        }
        alertDialog.show();
    }

    /**
     * Passes 0 for the disabled colors, and the eight-argument form then passes 0 for the selected
     * colors too, so only the pressed and default shapes are added.
     */
    public static StateListDrawable getButtonBackgroundWithStates(int normalStateColor, int normalStateStrokeColor, int pressedStateColor, int pressedStateStrokeColor, int cornerRadius, int strokeWidth) {
        return getButtonBackgroundWithStates(normalStateColor, normalStateStrokeColor, pressedStateColor, pressedStateStrokeColor, 0, 0, cornerRadius, strokeWidth);
    }

    /**
     * Encodes the text as ASCII, encrypts it with AES/CBC/PKCS5Padding under _grabCursusKey and
     * _ivBytes, and returns the Base64 text trimmed. PKCS5 padding rounds up to the next 16-byte
     * block: 10 bytes become 16 (24 Base64 chars), and 16 bytes become 32. Any exception,
     * including one from null input, yields an empty string, so callers must treat "" as failure.
     * Base64.DEFAULT breaks lines every 76 characters, and trim removes only the outer whitespace.
     */
    public static String EncryptString(String yourData) {
        String encryptedDataBase64 = "";
        try {
            byte[] yourDataBytes = yourData.getBytes("ASCII");
            if (yourDataBytes != null) {
                IvParameterSpec ivSpec = new IvParameterSpec(_ivBytes);
                SecretKeySpec newKey = new SecretKeySpec(_grabCursusKey.getBytes("UTF-8"), "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, newKey, ivSpec);
				byte[] encryptedData = cipher.doFinal(yourDataBytes);
                encryptedDataBase64 = Base64.encodeToString(encryptedData,
                        Base64.DEFAULT).trim();
            }
        } catch (Exception e) {

        }

        return encryptedDataBase64;
    }

    /**
     * px = dp × densityDpi / 160. At 480 dpi the factor is 3, so 4dp gives 12px. The float cast
     * keeps fractions: at 240 dpi the factor is 1.5, not 1 as integer division would give.
     */
    public static float convertDpToPixel(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources()
                .getDisplayMetrics();
        float px = dp
                * (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        return px;
    }

    /**
     * The inverse of convertDpToPixel: at 480 dpi, 12px gives 4dp. This is an instance method, so
     * it needs a Utils object.
     */
    public float convertPixelsToDp(Context context, float px) {
        DisplayMetrics displayMetrics = context.getResources()
                .getDisplayMetrics();
        float dp = px
                / (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        return dp;
    }

    /**
     * Same scaling as convertDpToPixel but rounded: at 240 dpi, 3dp gives 4.5px, and Math.round
     * makes that 5.
     */
    public static int convertDpToPixelInt(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources()
                .getDisplayMetrics();
        float px = dp
                * (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(px);
    }

    /**
     * applyDimension scales by the display's scaled density, so unlike the dp helpers the result
     * follows the user's font-size setting.
     */
    public static float convertSpToPixel(Context context, float sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
        return px;
    }

    /**
     * Builds a timestamped JPEG path in the app's external Pictures directory, records it in
     * shared preferences for the later getters, and returns its FileProvider URI; the file itself
     * is not created here. The timestamp has one-second resolution, so two calls within the same
     * second produce the same name.
     */
    public static Uri generateGrabProfilePicURI(Context context){
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + ".jpg";
        String imagePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + imageFileName;
        File imageFile = new File(imagePath);

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getGrabProfilePicPath call right after this sees the new path.
        SharedPreferences.Editor editor = SharedPreferencesKeys.getSharedPreferencesCommon().edit();
        SharedPreferencesKeys.putString(editor, SharedPreferencesKeys.currentCapturedProfilePicPath, imagePath);
        editor.apply();
        Uri imageUri = getUriFromFile(context, imageFile);
        return imageUri;
    }

    /**
     * Parses the stored "cursus" file as JSON and maps each entry of cursusAirports that has a
     * nonempty airportIdent to a GrabOrderAirportInfo, keyed by the upper-cased ident. It returns
     * null if the array is missing or the JSON is invalid, and an empty map if no entry has an
     * ident. Idents that differ only in case collide, and the later entry wins.
     */
    public static Map<String, GrabOrderAirportInfo> getAirportCurrencySymbols(Context context){
        try {
            JSONObject cursusPreferences = new JSONObject(CursusData.readFromFile(context, "cursus"));
            JSONArray cursusAirports = cursusPreferences.optJSONArray("cursusAirports");
            if (cursusAirports == null)
                return null;

            HashMap<String, GrabOrderAirportInfo> airportCurrencyMap = new HashMap<>();
            for (int i = 0; i < cursusAirports.length(); ++i) {
                JSONObject cursusAirport = cursusAirports.getJSONObject(i);
                GrabOrderAirportInfo grabOrderAirportInfo = new GrabOrderAirportInfo();
                String airportIdent = cursusAirport.optString("airportIdent");
                String currencySymbol = cursusAirport.optString("currencySymbol");
                // Missing or non-boolean values count as false.
                boolean isGrabAvailableAtAirport = cursusAirport.optBoolean("dorvoMexEnabled", false);
                boolean isEuDataCenter = false;
                String euVATDisclaimer = "";
                // Any grabDataCenter other than "US", compared ignoring case, counts as EU,
                // including a missing one. For example, "us" stays non-EU, while "" becomes EU and
                // copies the top-level euVATDisclaimer.
                if(!cursusAirport.optString("grabDataCenter", "").equalsIgnoreCase("US")){
                    isEuDataCenter = true;
                    euVATDisclaimer = cursusPreferences.optString("euVATDisclaimer", "");
                }

                if (!StringHelpers.isNullOrEmpty(airportIdent)) {
                    grabOrderAirportInfo.airportIdent = airportIdent;
                    grabOrderAirportInfo.currencySymbol = StringHelpers.isNullOrEmpty(currencySymbol) ? "" : currencySymbol;
                    grabOrderAirportInfo.dorvoMexEnabled = isGrabAvailableAtAirport;
                    grabOrderAirportInfo.euVATDisclaimer = euVATDisclaimer;
                    grabOrderAirportInfo.euDataCenter = isEuDataCenter;
                    
                    // Keys are upper-cased, so lookups must upper-case the ident as well.
                    airportCurrencyMap.put(airportIdent.toUpperCase(), grabOrderAirportInfo);
                }
            }
            return airportCurrencyMap;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns a custom drawable that fills its bounds with the background color and paints a 3dp
     * strip of lineColor along the bottom edge. The context is captured so the dp conversion runs
     * on each draw. getOpacity reports OPAQUE, and alpha or color filters set on this drawable
     * have no effect.
     */
    public static Drawable getBackgroundDrawableWithBottomLine(int grabBackgroundColor, int lineColor, Context context){
        Drawable lineDrawable = new Drawable() {

            @Override
            public void draw(Canvas canvas) {
                Paint p = new Paint();
                // At 480 dpi, 3dp is 9px, so for bounds 48px tall the line covers y = 39 to 48.
                float lineHeight = Utils.convertDpToPixel(context, 3); // line height, in dp
                p.setColor(grabBackgroundColor);
                p.setStyle(Paint.Style.FILL);
                Rect bounds = getBounds();
                float width = bounds.width();
                float top = bounds.height()-lineHeight;
                canvas.drawRect(0, 0, width, bounds.height(), p);
                p.setColor(lineColor);
                canvas.drawRect(0, top, width, bounds.height(), p);
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(ColorFilter cf) {

            }

            @Override
            public int getOpacity() {
                return PixelFormat.OPAQUE;
            }
        };

        return lineDrawable;
    }

    public static Drawable getBackgroundWithBorderAndRoundedCorners(int grabBackgroundColor, int borderColor, int radiusSize, int borderSize){
        GradientDrawable dr = new GradientDrawable();
        dr.setColor(grabBackgroundColor);
        dr.setCornerRadius(radiusSize);
        dr.setStroke(borderSize, borderColor);

        return dr;
    }

    /**
     * The states and colors arrays are paired by index, so they must keep the same length and
     * order.
     */
    public static ColorStateList getButtonTextColorWithStates(int normalStateColor, int pressedStateColor, int disabledStateColor) {
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_enabled }, // enabled
                new int[] { android.R.attr.state_pressed }, // pressed
                new int[] { -android.R.attr.state_enabled }, // disabled
        };

        int[] colors = new int[] {
                normalStateColor,
                pressedStateColor,
                disabledStateColor
        };

        ColorStateList myList = new ColorStateList(states, colors);
        return myList;
    }

    /**
     * Takes the first locale that has a nonempty country: first the JVM default, then the first
     * locale of the resource configuration, and finally Locale.US. For example, a default of "en"
     * without a country falls through to a configuration locale of "en_GB".
     */
    public static Locale getCurrentLocale(Context context){
        Locale currentLocale = Locale.getDefault();
        if(currentLocale == null || StringHelpers.isNullOrEmpty(currentLocale.getCountry())) {
            currentLocale = ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
        }
        if(currentLocale == null || StringHelpers.isNullOrEmpty(currentLocale.getCountry())) {
            currentLocale = Locale.US;
        }

        return currentLocale;
    }

    public static String getGrabProfilePicPath(Context context) {
        return SharedPreferencesKeys.getString(SharedPreferencesKeys.getSharedPreferencesCommon(), SharedPreferencesKeys.currentCapturedProfilePicPath);
    }

    /**
     * Rebuilds the URI from the stored path, so it points at the same file as the most recent
     * generateGrabProfilePicURI call.
     */
    public static Uri getGrabProfilePicURI(Context context){
        String imagePath = getGrabProfilePicPath(context);
        File imageFile = new File(imagePath);

        Uri imageUri = getUriFromFile(context, imageFile);
        return imageUri;
    }

    /**
     * Halves the saturation and keeps hue and brightness. Pure red (0°, 1, 1) becomes (0°, 0.5,
     * 1), about #FF8080. HSVToColor returns an opaque color, so any alpha in the input is lost.
     */
    public static int getHintColor(int regularTextColor) {
        float[] hsv = new float[3];
        Color.colorToHSV(regularTextColor, hsv);
        hsv[1] = hsv[1] * 0.5f;
        return Color.HSVToColor(hsv);
    }

    /**
     * Scales brightness by 0.8: #FF0000 becomes about #CC0000. As in getHintColor, the result is
     * opaque.
     */
    public static int getPressedColor(int signInButtonColor) {
        float[] hsv = new float[3];
        Color.colorToHSV(signInButtonColor, hsv);
        hsv[2] = hsv[2] * 0.8f;
        return Color.HSVToColor(hsv);
    }

    public static ColorStateList getTextViewColorWithStates(int normalStateColor) {
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_active }, // active
        };

        int[] colors = new int[] {
                normalStateColor
        };

        ColorStateList myList = new ColorStateList(states, colors);
        return myList;
    }

    /**
     * The authority must match a FileProvider declared in the app manifest. getUriForFile throws
     * IllegalArgumentException for files outside that provider's configured paths.
     */
    public static Uri getUriFromFile(Context context, File file){
        return FileProvider.getUriForFile(context, "com.welsanix.sky.cursus.fileprovider", file );
    }

    /**
     * Returns "" for a null context or a missing package. Otherwise it returns the manifest
     * versionName, which can itself be null.
     */
    public static String getVersionName(Context context) {
        if (context == null)
            return "";

        PackageInfo pInfo = null;
        String version = "";
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * Counts the URI as a valid image when its provider returns at least one row with a nonempty
     * DISPLAY_NAME; the content type is not checked. The finally block closes the cursor even on
     * the early return.
     */
    public static boolean isValidImage(Context context, Uri photoUri) {
        Cursor cursor = context.getContentResolver().query(photoUri, null, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()){
                String displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                if (!StringHelpers.isNullOrEmpty(displayName))
                    return true;
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return false;
    }

    public static void  logInChunks(String text, String tag) {
        // Splits the text into chunks; the chunks are not written anywhere
        int CHUNK_SIZE = 4000;

        // Text of 4000 characters or fewer is skipped. For 9000 characters, numChunks is 2, and
        // the loop covers [0,4000), [4000,8000) and [8000,9000). For exactly 8000, the last pass
        // takes substring(8000), which is empty. Null text throws NullPointerException here.
        int textLength = text.length();
        if (textLength > CHUNK_SIZE)
        {
            int numChunks = (textLength / CHUNK_SIZE);
            for (int i = 0; i <= numChunks; i++)
            {
                int max = CHUNK_SIZE * (i+1);
                if (max >= text.length()) {
                    text.substring(CHUNK_SIZE * i);
                } else {
                    text.substring(CHUNK_SIZE * i, max);
                }
            }

        }
    }
}
