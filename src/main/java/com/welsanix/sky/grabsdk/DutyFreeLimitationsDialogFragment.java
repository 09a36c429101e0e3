/*
 * Fetches duty-free limitation data and shows it in a dialog that almost fills the screen, with
 * one row per country holding a name, two messages and up to three images.
 * showDutyFreeLimitationsDialog asks StoreProvider for the data and, on success, creates the
 * dialog with the "countries" array. The array comes in through the constructor and is kept across
 * recreation by onSaveInstanceState and onCreate. CountriesAdapter reads it and uses setupImage
 * for bundled or downloaded row images.
 */
package com.welsanix.sky.grabsdk;

import android.app.DialogFragment;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DutyFreeLimitationsDialogFragment extends DialogFragment {

    /**
     * Each entry is a JSON object read by onBindViewHolder; after onCreate it is never null.
     */
    public JSONArray countries;
    public LayoutInflater mInflater;
    public RecyclerView mRecyclerView;
    public Resources mResources;
    /**
     * Given by the two-argument constructor, or taken from getActivity in onCreate when the
     * fragment was recreated through the no-argument one.
     */
    public FragmentActivity mFragmentActivity;

    public DutyFreeLimitationsDialogFragment() {
    }

    public DutyFreeLimitationsDialogFragment(FragmentActivity fragmentActivity, JSONArray countries) {

        mFragmentActivity = fragmentActivity;
        this.countries = countries;
        mResources = mFragmentActivity.getResources();
    }

    /**
     * Two file names map to bundled drawables; any other non-empty name is downloaded from the
     * image server into the view.
     */
    private void setupImage(ImageView imageView, String imageNameCopy){
        if (imageNameCopy != null && imageView!= null) {
            // Clears whatever a recycled row showed before the new image is chosen.
            imageView.setImageBitmap(null);
            if(imageNameCopy.equalsIgnoreCase("wine.png"))
                imageView.setImageResource(AppResources.drawable.retail_duty_free_limitations_wine);
            else if (imageNameCopy.equalsIgnoreCase("cigarettes.png"))
                imageView.setImageResource(AppResources.drawable.retail_duty_free_limitations_cigarette);
            else if (!StringHelpers.isNullOrEmpty(imageNameCopy)) {
                // The weak reference keeps a pending download from holding the view alive.
                final WeakReference weakImageView = new WeakReference<ImageView>(imageView);
                // The tag records which image this view now wants, so the response can tell
                // whether the row was rebound to another name in the meantime.
                imageView.setTag(imageNameCopy);

                // For example the name flag.png becomes the image base URL followed by
                // CursusMenuImages/flag.png.
                String imageURL = String.format("%sCursusMenuImages/%s", WebserviceHandler.getImageUrl(), imageNameCopy);

                ImageListener il = new ImageListener() {
                    // A failed download leaves the view cleared.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }

                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        // Only apply the bitmap if the view still shows the image it was requested for
                        if (weakImageView.get() != null
                                && imageView.getTag() != null
                                && ((String)imageView.getTag()).equalsIgnoreCase(imageNameCopy)) {
                            // A response without a bitmap leaves the view as it is.
                            if (response.getBitmap() != null) {
                                BitmapDrawable bd = new BitmapDrawable(mResources, response.getBitmap());
                                ((ImageView) weakImageView.get()).setImageDrawable(bd);
                            }
                        }
                    }
                };

                Grab.getInstance().getImageLoader().get(imageURL, il);
            }
        }
    }

    public static void showDutyFreeLimitationsDialog(CursusActivityBase owner)
    {

        // Runs with the web service result: the dialog is shown only when no error came back, and
        // otherwise the owner shows a generic error message.
        Procedure<HttpGenericResponse<JSONObject>> processDutyFreeLimitationResponse = new Procedure<HttpGenericResponse<JSONObject>>() {

            @Override
            public void execute(HttpGenericResponse<JSONObject> response) {

                if (response.Error == null) {

                    JSONArray countries = response.ResponseObject.optJSONArray("countries");
                    DialogFragment dialogFragment = new DutyFreeLimitationsDialogFragment(owner, countries);
                    // Shown on the owner's framework fragment manager with an empty tag.
                    dialogFragment.show(owner.getFragmentManager(), "");

                }
                else {

                    owner.alertMessage(owner.getString(AppResources.string.common_webserivce_error_generic));
                }
            }
        };

        StoreProvider sp = new StoreProvider();
        sp.getDutyFreeLimitation(owner, processDutyFreeLimitationResponse);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A recreated fragment got no activity or resources from the constructor, so both are
        // taken from the attached activity.
        if (mFragmentActivity == null) {
            mFragmentActivity = (FragmentActivity) getActivity();
            mResources = mFragmentActivity.getResources();
        }

        // A missing array is shown as an empty list; after a recreation the saved array is used.
        if (countries == null) {
            countries = new JSONArray();
            String saved = savedInstanceState != null ? savedInstanceState.getString("countries") : null;
            if (saved != null) {
                try {
                    // A saved string that fails to parse is printed, and the list stays empty.
                    countries = new JSONArray(saved);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        if (countries != null)
            outState.putString("countries", countries.toString());
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mInflater = inflater;

        // The title feature is requested before the dialog content is added, and a touch outside
        // the dialog cancels it.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        View v = mInflater.inflate(AppResources.layout.retail_duty_free_limitations_dialog, container, false);

        mRecyclerView = (RecyclerView) v.findViewById(AppResources.id.retail_duty_free_limitations_dialog_recyclerview);

        LinearLayoutManager llm = new LinearLayoutManager(mFragmentActivity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(new CountriesAdapter());

        // The close text takes the style's continue button colour only when that value is
        // non-zero.
        if (Grab.getGrabStyles().getGrabContinueButtonBackgroundColor() != 0)
            ((StyledTextView) v.findViewById(AppResources.id.retail_duty_free_limitations_dialog_close_textview)).setTextColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());

        v.findViewById(AppResources.id.retail_duty_free_limitations_dialog_close_textview).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        return v;
    }

    public void onResume() {

        super.onResume();

        Window window = getDialog().getWindow();
        int screenHeight = window.getWindowManager().getDefaultDisplay().getHeight();
        // The window spans the display width and nine tenths of its height; the integer division
        // truncates first, e.g. 1925 pixels gives 192 * 9 = 1728.
        window.setLayout(window.getWindowManager().getDefaultDisplay().getWidth(), screenHeight / 10 * 9);
        window.setGravity(Gravity.CENTER);
    }

    public class CountriesAdapter extends RecyclerView.Adapter<CountriesViewHolder> {

        private CountriesAdapter() {
        }

        @Override
        public CountriesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            return new CountriesViewHolder(mInflater.inflate(AppResources.layout.retail_duty_free_limitations_dialog_row, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(final CountriesViewHolder viewHolder, final int position) {

            try {

                // getJSONObject throws if the entry is not an object; the row then keeps whatever
                // the holder last showed, and the exception is printed.
                JSONObject country = countries.getJSONObject(position);
                // Missing text keys show as empty text.
                viewHolder.countryNameTextView.setText(country.optString("countryName", ""));
                viewHolder.message1TextView.setText(country.optString("message1", ""));
                viewHolder.message2TextView.setText(country.optString("message2", ""));

                // Missing image keys come back from optString as an empty string and so reach
                // setupImage's emptiness check.
                setupImage(viewHolder.countryFlagImageView, country.optString("countryImage"));
                setupImage(viewHolder.message1ImageView, country.optString("message1Image"));
                setupImage(viewHolder.message2ImageView, country.optString("message2Image"));

            }
            catch (JSONException e) {

                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // Non-null after onCreate, which replaces a null array with an empty one.
            return countries.length();
        }
    }

    /**
     * Looks up the row's three image views and three text views once, so binding does not search
     * the layout again.
     */
    public class CountriesViewHolder extends RecyclerView.ViewHolder {

        public ImageView countryFlagImageView;
        public StyledTextView countryNameTextView;
        public ImageView message1ImageView;
        public StyledTextView message1TextView;
        public ImageView message2ImageView;
        public StyledTextView message2TextView;

        public CountriesViewHolder(View view) {

            super(view);

            countryFlagImageView = (ImageView) view.findViewById(AppResources.id.retail_duty_free_limitations_dialog_row_countryflag);
            countryNameTextView = (StyledTextView) view.findViewById(AppResources.id.retail_duty_free_limitations_dialog_row_countryname);
            message1ImageView = (ImageView) view.findViewById(AppResources.id.retail_duty_free_limitations_dialog_row_image1);
            message1TextView = (StyledTextView) view.findViewById(AppResources.id.retail_duty_free_limitations_dialog_row_message1);
            message2ImageView = (ImageView) view.findViewById(AppResources.id.retail_duty_free_limitations_dialog_row_image2);
            message2TextView = (StyledTextView) view.findViewById(AppResources.id.retail_duty_free_limitations_dialog_row_message2);

        }
    }
}
