/*
 * Shows the promo code entry popup and the alerts that report its outcome. An instance keeps the
 * context, customer email, store waypoint and two flags from the constructor. showDialog opens the
 * entry popup. Its submit button trims the typed code and rejects empty or injection-flagged input
 * through alertMessage; otherwise it asks CustomerProvider to validate the code. The response
 * either surfaces an error through alertMessage or passes the first returned promotion to the
 * PromoCodeListener and closes the popup. The static showAddPromoResultMessage overloads show a
 * promotion's confirmation message, with an optional Volley-loaded image, and need no instance.
 */
package com.welsanix.sky.grabsdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * a class to show a popup on which customer can enter a promo code
 * 
 */
public class PromoCodeDialog {

    /**
     * Context used to inflate every layout and build every dialog this instance shows.
     */
    public Context context;
    /**
     * Email that showDialog sends with the validation request and hands back to
     * onPromoCodeValidated.
     */
    public String email ;
    public FragmentActivity fragmentActivity;
    /**
     * Store waypoint sent with each validation request.
     */
    public String storeWaypointID;
    /**
     * Passed as the apply-to-account argument of validateCustomerPromotion.
     */
    public boolean appliedForAccount;
    /**
     * When true, the entry popup uses employee wording with help controls, and server exception
     * text is replaced by a generic invalid-code string.
     */
    public boolean employeePromoOnly;
    /**
     * Set through setOnPromoCodeListener; the cancel and help buttons check it for null before
     * calling it.
     */
    public PromoCodeListener promoCodeListener;


    /**
     * Instance shortcut that shows the result alert with this dialog's context.
     */
    public boolean showAddPromoResultMessage(GrabPromotion grabPromotion) {
    	return showAddPromoResultMessage(this.context, grabPromotion);
    }
    
    /**
     * Static form that shows the alert without a dismiss listener.
     */
    public static boolean showAddPromoResultMessage(final Context context, final GrabPromotion grabPromotion) {
    	return showAddPromoResultMessage(context, grabPromotion, null);
    }
    
    /**
     * Returns false and shows nothing when the confirmation message is null or empty; otherwise it
     * shows the alert and returns true. The header falls back to Grab.getAlertTitle() when the
     * promotion title is null or empty.
     */
    public static boolean showAddPromoResultMessage(final Context context, final GrabPromotion grabPromotion, final DialogInterface.OnDismissListener dismissListener) {
		if( (grabPromotion.getPromotionConfirmMsg() == null) || (grabPromotion.getPromotionConfirmMsg().length() <= 0)) {
			return false;
		}
		
        final View promptsView;
        LayoutInflater li = LayoutInflater.from(context);
        // Inflated with a null parent because the dialog builder attaches the view later.
        promptsView = li.inflate(AppResources.layout.post_webservice_alert_prompt, null);

        final StyledTextView okayButton = (StyledTextView) promptsView.findViewById(AppResources.id.okayConfirmation);
        final TextView alertHeader = (StyledTextView) promptsView.findViewById(AppResources.id.alertHeader);
        final TextView alertText = (StyledTextView) promptsView.findViewById(AppResources.id.alertText);
        final ImageView alertSeperator = (ImageView) promptsView.findViewById(AppResources.id.alertSeperator);
        final ImageView alertImage = (ImageView) promptsView.findViewById(AppResources.id.alertImage);

        okayButton.setText(context.getString(AppResources.string.okay));
        alertHeader.setText((grabPromotion.getPromotionConfirmMsgTitle() != null) && (grabPromotion.getPromotionConfirmMsgTitle().length() > 0) ? grabPromotion.getPromotionConfirmMsgTitle() : Grab.getAlertTitle());



        alertText.setText(grabPromotion.getPromotionConfirmMsg());
		// A highlight color of 0 means none is configured, so the OK label keeps the layout's
		// color.
		if(Grab.getGrabStyles().getGrabHighlightedTextColor() != 0){
			okayButton.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
		}
		
		//If no image exists, remove the image and line from the dialog
		if( !StringHelpers.isNullOrEmpty(grabPromotion.getPromotionConfirmMsgImage()) ) {
			// The image name is appended to the image base URL under the CursusMenuImages folder.
			// Load errors are ignored, so the alert then just shows no image.
			String url = String.format("%sCursusMenuImages/%s", WebserviceHandler.getImageUrl(), grabPromotion.getPromotionConfirmMsgImage());
			Grab.getInstance().getImageLoader().get(url, new ImageLoader.ImageListener() {
				
				@Override
				public void onErrorResponse(VolleyError error) {
				}
				
				@Override
				public void onResponse(ImageLoader.ImageContainer result, boolean arg1) {
					if(result.getBitmap() != null){
						Drawable image =  new BitmapDrawable(context.getResources(), result.getBitmap());
						// Sized here only if no drawable is set yet. The height keeps the aspect
						// ratio at the prompt's current width; for example, a 400x200 image in a
						// 600-pixel view gets 600 / 2.0 = 300.
						if(alertImage.getDrawable() == null) {
				    		int imgBaseWidth = image.getIntrinsicWidth();
				    		int imgBaseHeight = image.getIntrinsicHeight();
				    		int viewWidth = promptsView.getWidth();
				    		alertImage.setLayoutParams(new RelativeLayout.LayoutParams(viewWidth, (int) (viewWidth / ((float)imgBaseWidth / (float)imgBaseHeight))));
				    	}
						alertImage.setImageDrawable(image);
					}
				}
			});
		} else {
			alertImage.setVisibility(View.GONE);
			alertSeperator.setVisibility(View.GONE);
		}
       
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(promptsView);
        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create();
        
        // Recomputes the image size once the dialog is shown and the prompt has its laid-out
        // width, using the same aspect-ratio formula as the image callback.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				if(alertImage.getDrawable() != null) {
		    		int imgBaseWidth = alertImage.getDrawable().getIntrinsicWidth();
		    		int imgBaseHeight = alertImage.getDrawable().getIntrinsicHeight();
		    		int viewWidth = promptsView.getWidth();
		    		alertImage.setLayoutParams(new RelativeLayout.LayoutParams(viewWidth, (int) (viewWidth / ((float)imgBaseWidth / (float)imgBaseHeight))));
				}
			}
        });

	       	 okayButton.setOnClickListener(new View.OnClickListener() {

			 @Override
			 public void onClick(View v) {
			  alertDialog.dismiss();
			 }
	       	 });
	       	 
	       	 // Set only when one is given, so callers can run follow-up work after the user closes
	       	 // the alert.
	       	 if(dismissListener != null) alertDialog.setOnDismissListener(dismissListener);
	       	 
		     alertDialog.show();
        
        return true;
    }

    /**
     * Only stores the arguments, with applyToAccount kept as appliedForAccount; nothing appears
     * until showDialog is called.
     */
    public PromoCodeDialog(Context context, String email, FragmentActivity fragmentActivity, String storeWaypointID, boolean applyToAccount, boolean employeePromoOnly) {
        this.context = context;
        this.email = email;
        this.fragmentActivity = fragmentActivity;
        this.storeWaypointID = storeWaypointID;
        this.appliedForAccount = applyToAccount;
        this.employeePromoOnly = employeePromoOnly;
    }

    /**
     * Builds and shows the entry popup; emailAddress is what the listener receives on success.
     */
    private void showAddPromoCode(final String emailAddress){

	   	final View promptsView;
	   	LayoutInflater li = LayoutInflater.from(context);
	   	promptsView = li.inflate(AppResources.layout.edit_text_prompt, null);
	   	AlertDialog.Builder builder = new AlertDialog.Builder(context);
	     builder.setView(promptsView);

	   	 TextView alertHeader = (StyledTextView) promptsView.findViewById(AppResources.id.alertHeader);

		  TextView alertText = (TextView) promptsView.findViewById(AppResources.id.alertText);
        TextView editPromptHelpLabel = (TextView) promptsView.findViewById(AppResources.id.edit_prompt_help_label);
        Button editPromptHelpButton = (Button) promptsView.findViewById(AppResources.id.edit_prompt_help_btn);
        ImageView promoPromptDivider = (ImageView) promptsView.findViewById(AppResources.id.promo_prompt_divider);
		  // Employee mode shows the disclaimer, help label, help button and divider; otherwise all
		  // four are hidden and only the promotion header remains.
		  if (employeePromoOnly) {
            alertHeader.setText(AppResources.string.edit_prompt_enter_employee);
            alertText.setText(AppResources.string.edit_prompt_employee_disclaimer);
            alertText.setVisibility(View.VISIBLE);
            editPromptHelpLabel.setVisibility(View.VISIBLE);
            editPromptHelpButton.setVisibility(View.VISIBLE);
            promoPromptDivider.setVisibility(View.VISIBLE);
            editPromptHelpButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                if (promoCodeListener != null) {
                  promoCodeListener.onPromoCodeHelp();
                }
              }
            });
          } else {
            alertHeader.setText(AppResources.string.edit_prompt_enter_promotion);
            alertText.setVisibility(View.GONE);
            editPromptHelpLabel.setVisibility(View.GONE);
            editPromptHelpButton.setVisibility(View.GONE);
            promoPromptDivider.setVisibility(View.GONE);
          }

	   	 final StyledTextView rightButton = (StyledTextView) promptsView.findViewById(AppResources.id.rightButton);
	   	 final StyledTextView leftButton = (StyledTextView) promptsView.findViewById(AppResources.id.leftButton);
	   	 
	   	 final EditText inputEditTextBox = (EditText) promptsView.findViewById(AppResources.id.inputEditTextBox);
	   	 
	   	 
		   	// Zero means no highlight color is configured, so both buttons keep the layout's text
		   	// colors.
		   	if(Grab.getGrabStyles().getGrabHighlightedTextColor() != 0){
		   	 leftButton.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
		   	 rightButton.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
		   	}
       
        // Because the popup is cancelable, closing it with back dismisses it without
        // onPromoCodeCanceled; only the left button notifies the listener.
        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create();

	   	 // Left button cancels: it notifies the listener first, then closes the popup.
	   	 leftButton.setOnClickListener(new View.OnClickListener() {
		 @Override
		 public void onClick(View v) {
		     if (promoCodeListener != null) {
	          promoCodeListener.onPromoCodeCanceled();
		     }
		     alertDialog.dismiss();
		 }
	   	 });
   

	   	 // Right button submits the typed code for validation.
	   	 rightButton.setOnClickListener(new View.OnClickListener() {
		 @Override
		 public void onClick(View v) {
	            String path = inputEditTextBox.getText().toString().trim();
	            // An empty code after trimming, or one flagged as an injection threat, never
	            // reaches the server. The popup stays open so the user can retry.
	            if(path.equals("") || CursusData.isSqlInjectionThreat(path)){

	            	alertMessage(context.getString(AppResources.string.enter_valid_promo_code));
	            	
	            }else{

		            CustomerProvider customerProvider = new CustomerProvider();
		            // The request is asynchronous; the popup stays open until the callback decides
		            // whether to dismiss it.
		            customerProvider.validateCustomerPromotion(fragmentActivity, emailAddress, path, storeWaypointID, appliedForAccount, true,
		                    new Procedure<HttpGenericResponse<JSONObject>>() {
                                    @Override
                                    public void execute(HttpGenericResponse<JSONObject> httpGenericResponseObject) {

		                    	try{
		        				// A non-null Error means the request failed; its message is shown
		        				// and the popup stays open.
		        				Throwable error = httpGenericResponseObject.Error;
		        				if(error == null){
		        					
		        					//If our exception message has any data, alert the message and stop here

                                        //Check exception message
                                        JSONObject jResponse = httpGenericResponseObject.ResponseObject;
                                        // An exception string longer than one character counts as
                                        // a rejection; an empty or one-character string falls
                                        // through to reading promotions. getString throws when the
                                        // key is missing, and the outer catch turns that into an
                                        // alert.
                                        if ((jResponse.getString("exception") != null) && (jResponse.getString("exception").length() > 1)) {
                                          if (employeePromoOnly) {
                                            alertMessage(context.getString(AppResources.string.promotion_prompt_invalid_code));
                                          } else {
                                            alertMessage(jResponse.getString("exception"));
                                          }
                                        } else {
                                          //Get the promotion in the list
                                          GrabPromotion promotion = null;
                                          try {
                                            JSONArray promotions = httpGenericResponseObject.ResponseObject.getJSONArray("promotions");
                                            // Only the first entry of the promotions array is
                                            // used; a parse failure leaves promotion null and
                                            // leads to the generic failure alert.
                                            if ((promotions != null) && (promotions.length() > 0)) promotion = GrabPromotion.promotionFromPromotionResponse(promotions.getJSONObject(0));
                                          } catch (Exception e) {
                                          }

                                          //If we have a valid promotion
                                          if (promotion != null) {
                                            // The listener is notified before the popup is
                                            // dismissed.
                                            promoCodeListener.onPromoCodeValidated(emailAddress, promotion);
                                            alertDialog.dismiss();
                                          } else {
                                            alertMessage("Failed to validate promotion code.");
                                          }
		        				}
		        					
		        				
		        				} else {
		        					alertMessage(error.getMessage());
		        				}
		                    	
		                    	}catch(Exception e ){

		                    		// Any exception while handling the response is shown as an
		                    		// alert with its message, and the popup stays open.
		                    		alertMessage(e.getMessage());

		                    	}
		                        
                                    }
                            });
            	}
		        
		 }
	   	 });
        

        alertDialog.show();
        
    }

    /* simple alert message */
	public void alertMessage(String message){
		// Reuses the result-alert layout to show one message under the app alert title with an OK
		// button. Each call creates a new dialog and leaves any promo popup open behind it.
		LayoutInflater li = LayoutInflater.from(context);
	      View promptsView = li.inflate(AppResources.layout.post_webservice_alert_prompt, null);

	      AlertDialog.Builder builder = new AlertDialog.Builder(context);

	      builder.setView(promptsView);


	      final AlertDialog alertDialog = builder.create();
	      String appTitle = Grab.getAlertTitle();
	      StyledTextView titleTextView = (StyledTextView) promptsView.findViewById(AppResources.id.alertHeader);
	      titleTextView.setText(appTitle);

	      TextView alertMessage = (TextView) promptsView.findViewById(AppResources.id.alertText);
	      alertMessage.setText(message);

	      StyledTextView okayBtn = (StyledTextView) promptsView.findViewById(AppResources.id.okayConfirmation);
	      okayBtn.setText("OK");
	      okayBtn.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	          alertDialog.dismiss();
	        }
	      });

	      alertDialog.show();

	}
    /* Promo code listener */
    public static interface PromoCodeListener {
      /**
       * Called after the first returned promotion parses, with the email given to showDialog.
       */
      void onPromoCodeValidated(String email, GrabPromotion promotion);
      /**
       * Called from the help button, which only appears in employee mode.
       */
      void onPromoCodeHelp();
      /**
       * Called only from the left button, not when the popup is closed in other ways.
       */
      void onPromoCodeCanceled();
    }

    /**
     * Needs to be set before a successful validation, because onPromoCodeValidated is called on
     * this listener directly.
     */
    public void setOnPromoCodeListener(PromoCodeListener listener) {
        promoCodeListener = listener;
    }

    /**
     * Opens the entry popup for the email given to the constructor.
     */
    public void showDialog() {
        showAddPromoCode(email);
    }

}
