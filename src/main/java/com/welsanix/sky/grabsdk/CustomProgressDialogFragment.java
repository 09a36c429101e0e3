/*
 * Builds and shows a full-window progress dialog whose layout, colors, message texts and cancel
 * button are set from an arguments bundle and from the SDK's shared styles object returned by
 * Grab.getGrabStyles(). getInstance packs every option into the bundle and picks a dimmed or
 * undimmed theme. onCreateView reads the bundle back into the public fields and then styles the
 * inflated views. Cancel events from the framework and from the cancel button both reach the
 * cancel listener; other clicks reach the click listener. onStart colors the status bar and then
 * notifies the start listener.
 */
package com.welsanix.sky.grabsdk;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * Acts as its own click handler, but only the cancel button is registered with it here; any other
 * view that uses it has its id passed to the click listener.
 */
public class CustomProgressDialogFragment extends DialogFragment implements View.OnClickListener {
	
	/**
	 * Bundle keys; getInstance writes each of the nine and onCreateView reads each one back, so a
	 * recreated fragment rebuilds the same dialog from its arguments.
	 */
	public static final String KEY_CANCELLABLE = "KEY_CANCELLABLE";
    public static final String KEY_SHOW_BACKGROUND_DIM = "KEY_SHOW_BACKGROUND_DIM";
    public static final String KEY_LAYOUT_RES_ID = "KEY_LAYOUT_RES_ID";
    public static final String KEY_PROG_BAR_COLOR_ID = "KEY_PROG_BAR_COLOR_ID";
    public static final String KEY_MSG_TXT = "KEY_MSG_TXT";
    public static final String KEY_MSG_TXT_BTM = "KEY_MSG_TXT_BTM";
    public static final String KEY_CHK_STYLE_BG_COLOR = "KEY_CHK_STYLE_BG_COLOR";
    public static final String KEY_MSG_TXT_HIDE = "KEY_MSG_TXT_HIDE";
    public static final String KEY_FULL_SCREEN_APT_LOADER = "KEY_FULL_SCREEN_APT_LOADER";
    
    /**
     * The tag and the three listeners live only in fields and are not put in the arguments, so
     * callers must set them again on a new instance.
     */
    public String _cancelRequestTag = "";
    public DialogCancelListener _listener = null;
    public DialogClickListener _clickListener = null;
    public DialogStartedListener _startListener = null;
    public boolean _isCancellable = false;
    public boolean _checkStylesBGColor = false;
    /**
     * -1 means no layout or color resource was given; onCreateView then falls back to the default
     * layout and to style-derived colors.
     */
    public int _layoutResourceId = -1;
    public int _progressBarColorId = -1;
    public String _msgText = "";
    public CharSequence _msgTextBottom = "";
    public boolean _shouldHideTopText = false;
    public boolean _shouldShowBackgroundDim = false;
    public boolean _fullScreenAirportLoader = false;
    
    
    /**
     * The bottom text is taken as a CharSequence so spanned text with links can go through the
     * bundle; the background dim flag decides both the stored option and the theme.
     */
    public static CustomProgressDialogFragment getInstance(boolean cancellable, boolean showBackgroundDim, int layoutResourceId, int progressBarColorId, String msgTxt, CharSequence msgTxtBottom, boolean shouldHideTopText, boolean checkStylesBackgroundColor, boolean fullScreenAirportLoader) {
    	CustomProgressDialogFragment customProgressDialogFragment = new CustomProgressDialogFragment();
    	
    	// put arguments
        Bundle args = new Bundle();
        args.putBoolean(KEY_CANCELLABLE, cancellable);
        args.putBoolean(KEY_SHOW_BACKGROUND_DIM, showBackgroundDim);
        args.putInt(KEY_LAYOUT_RES_ID, layoutResourceId);
        args.putInt(KEY_PROG_BAR_COLOR_ID, progressBarColorId);
        args.putString(KEY_MSG_TXT, msgTxt);
        args.putCharSequence(KEY_MSG_TXT_BTM, msgTxtBottom);
        args.putBoolean(KEY_CHK_STYLE_BG_COLOR, checkStylesBackgroundColor);
        args.putBoolean(KEY_MSG_TXT_HIDE, shouldHideTopText);
        args.putBoolean(KEY_FULL_SCREEN_APT_LOADER, fullScreenAirportLoader);
        // Arguments must be attached before the fragment is added, which is why they are set here
        // on the new instance.
        customProgressDialogFragment.setArguments(args);
        
        // set style
        if (!showBackgroundDim) {
        	customProgressDialogFragment.setStyle(STYLE_NO_FRAME, AppResources.style.GrabTheme_CustomProgressDialogNoDim);
        }
        else {
        	customProgressDialogFragment.setStyle(STYLE_NO_FRAME, AppResources.style.GrabTheme_CustomProgressDialog);
        }
        
        return customProgressDialogFragment;
    }
    
    public String getCancelRequestTag() {
		return _cancelRequestTag;
	}

	public void setCancelRequestTag(String cancelRequestTag) {
		_cancelRequestTag = cancelRequestTag;
	}

	public interface DialogCancelListener {
        void OnDialogCancelled();
    }

    public void setDialogCancelledListener(DialogCancelListener listener) {
    	_listener = listener;
    }

    public interface DialogClickListener {
        void OnDialogButtonClicked(int resIdButton);
    }

    public void setDialogClickListener(DialogClickListener listener) {
    	_clickListener = listener;
    }

    public interface DialogStartedListener {
        void OnDialogStarted(CustomProgressDialogFragment customProgressDialogFragment);
    }

    public void setDialogStartedListener(DialogStartedListener listener) {
    	_startListener = listener;
    }
    
    public String getMsgText() {
		return _msgText;
	}

    /**
     * Stores the text and, only when the view already exists, updates the top text view at once;
     * before that, onCreateView applies the stored text.
     */
    public void setMsgText(String msgText) {
		_msgText = msgText;
		
		if (getView() != null) {
			TextView msgText1 = (TextView)getView().findViewById(AppResources.id.common_custom_progress_dialog_text);

	        if (msgText1 != null) {
	            // set message (if not empty)
	            if (getMsgText() != null && getMsgText() != "") {
	                msgText1.setText(getMsgText());
	            }
	        }
		}
	}
    
    public CharSequence getMsgTextBottom() {
		return _msgTextBottom;
	}

	/**
	 * Keeps spans by using SPANNABLE and sets LinkMovementMethod so links in the text can be
	 * tapped; a null text is stored but leaves the view unchanged.
	 */
	public void setMsgTextBottom(CharSequence msgTextBottom) {
		_msgTextBottom = msgTextBottom;
		
		if (getView() != null) {
			TextView msgText1 = (TextView)getView().findViewById(AppResources.id.common_custom_progress_dialog_text_bottom);

	        if (msgText1 != null) {
	            // set bottom message with clickable links
	            if (msgTextBottom != null) {
	                msgText1.setText(msgTextBottom, TextView.BufferType.SPANNABLE);
	                msgText1.setMovementMethod(LinkMovementMethod.getInstance());
	            }
	        }
		}
	}
	
	/**
	 * Plain-text overload: it sets the text without a movement method. Java picks the overload
	 * from the static type, so a String argument lands here and a CharSequence argument in the
	 * other overload.
	 */
	public void setMsgTextBottom(String msgTextBottom) {
		_msgTextBottom = msgTextBottom;
		
		if (getView() != null) {
			TextView msgText1 = (TextView)getView().findViewById(AppResources.id.common_custom_progress_dialog_text_bottom);

	        if (msgText1 != null) {
	            // set bottom message (if not empty)
	            if (getMsgTextBottom() != null && getMsgTextBottom() != "") {
	                msgText1.setText(getMsgTextBottom());
	            }
	        }
		}
	}
    
    /**
     * Runs when the dialog is cancelled, for example by the back key; if the fragment is
     * cancelable, the super call also dismisses it.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        
        if (_listener != null) {
        	_listener.OnDialogCancelled();
        }
    }

    /**
     * The cancel button first dismisses and then calls the cancel listener itself, because
     * dismiss() alone does not go through onCancel.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == AppResources.id.common_custom_progress_dialog_cancel) {
            dismiss();
            
            if (_listener != null) {
            	_listener.OnDialogCancelled();
            }
        } else {
        	if (_clickListener != null) {
            	_clickListener.OnDialogButtonClicked(id);
            }
        }
    }
    
    /**
     * Sizes the window to match the parent in both directions, anchored to the bottom center, so
     * the inflated layout covers the whole screen.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	final Dialog dialog = super.onCreateDialog(savedInstanceState);
        
        // fill the whole window
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// check arguments
        Bundle args = getArguments();

        // With no arguments the field defaults stay in force: not cancellable, no dim, default
        // layout, no color id.
        if (args != null) {
        	_isCancellable = args.getBoolean(KEY_CANCELLABLE);
        	_shouldShowBackgroundDim = args.getBoolean(KEY_SHOW_BACKGROUND_DIM);
        	_layoutResourceId = args.getInt(KEY_LAYOUT_RES_ID);
        	_progressBarColorId = args.getInt(KEY_PROG_BAR_COLOR_ID);
        	_checkStylesBGColor = args.getBoolean(KEY_CHK_STYLE_BG_COLOR);
        	_fullScreenAirportLoader = args.getBoolean(KEY_FULL_SCREEN_APT_LOADER);
        	// The view does not exist yet at this point, since getView() returns null until
        	// onCreateView returns, so these setters only store the texts.
        	setMsgText(args.getString(KEY_MSG_TXT));
            // getCharSequence returns a CharSequence, so this selects the span-keeping overload.
            setMsgTextBottom(args.getCharSequence(KEY_MSG_TXT_BTM));
            _shouldHideTopText = args.getBoolean(KEY_MSG_TXT_HIDE);
        }
        
        // populate layout
        View v = null;
        // Uses the caller's layout when one was given; the findViewById lookups below all allow
        // for missing views, so a custom layout may leave out any of them.
        if (_layoutResourceId != -1) {
        	v = inflater.inflate(_layoutResourceId, container, false);
        } else {
        	v = inflater.inflate(AppResources.layout.common_custom_progress_dialog, container, false);
        }
        
        // Styling from the shared styles happens only when the caller asked for it and at least
        // one of the two background colors is set; zero counts as not set.
        if (_checkStylesBGColor && Grab.getGrabStyles() != null && (Grab.getGrabStyles().getActivityViewBackgroundColor() != 0 || Grab.getGrabStyles().getGrabWebServiceModalActivityViewBackgroundColor() != 0)) {
        	int bkgColor = 0;
        	
        	// For example, with fullScreenAirportLoader true, an activity color of zero and a
        	// modal color of 0xFF336699, the else branch is taken and bkgColor becomes 0xFF336699.
        	if (_fullScreenAirportLoader && Grab.getGrabStyles().getActivityViewBackgroundColor() != 0) {
        		bkgColor = Grab.getGrabStyles().getActivityViewBackgroundColor();
        	} else {
        		bkgColor = Grab.getGrabStyles().getGrabWebServiceModalActivityViewBackgroundColor();
        	}
        	
        	// Alpha 110 of 255 makes the color roughly 43% opaque: 0xFF336699 becomes 0x6E336699,
        	// letting the content behind show through.
        	if (_shouldShowBackgroundDim) {
        		v.setBackgroundColor(Color.argb(110, Color.red(bkgColor), Color.green(bkgColor), Color.blue(bkgColor)));
        	} else {
        		v.setBackgroundColor(bkgColor);
        	}
        	
        	Grab.getGrabStyles().getNavigationControllerBackgroundColor();
			
			// The bar background always takes the modal background color, even in full-screen
			// mode.
			View barBack = (View)v.findViewById(AppResources.id.common_custom_progress_dialog_bar_background);
			
			if (barBack != null) {
				barBack.setBackgroundColor(Grab.getGrabStyles().getGrabWebServiceModalActivityViewBackgroundColor());
			}
        }
        
        // The cancel button is handled as a plain View; the Button-only styling inside runs only
        // after an isAssignableFrom check on its runtime class.
        View cancelBtn = (View)v.findViewById(AppResources.id.common_custom_progress_dialog_cancel);

        if (cancelBtn != null) {
		    if (_isCancellable) {
		        // edit cancel button
		    	if (_checkStylesBGColor && Grab.getGrabStyles() != null && Grab.getGrabStyles().getActivityViewTextColor() != 0 && Button.class.isAssignableFrom(cancelBtn.getClass())) {
		    		// set progress bar dialog cancel button text color
		    		((Button)cancelBtn).setTextColor(Grab.getGrabStyles().getActivityViewTextColor());
		    		// set button background color
		    		((Button)cancelBtn).getBackground().setColorFilter(Grab.getGrabStyles().getActivityViewTextColor(), PorterDuff.Mode.SRC_ATOP);
		    		
		    		// create enabled and pressed states for Cancel button
		    		ColorStateList csl = new ColorStateList(new int[][] { new int[] { android.R.attr.state_enabled }, // enabled
              			  new int[] { android.R.attr.state_pressed } // pressed
              			},
              			new int[] { Grab.getGrabStyles().getActivityViewTextColor(), // text color when enabled
              						Grab.getGrabStyles().getActivityViewBackgroundColor() //text color when pressed
              			}
		    		); 
		    		
		    		((Button)cancelBtn).setTextColor(csl);
		    	}

		        // The click listener is attached only when the dialog is cancellable, so a hidden
		        // button never triggers onClick.
		        cancelBtn.setVisibility(View.VISIBLE);
		        cancelBtn.setOnClickListener(this);
		    } else {
		        // INVISIBLE rather than GONE keeps the button's space in the layout.
		        cancelBtn.setVisibility(View.INVISIBLE);
		    }
        }
        
        // show progress bar color if set
        
        ProgressBar bar = (ProgressBar)v.findViewById(AppResources.id.common_custom_progress_dialog_bar);

        if (bar != null) {
        	// Precedence: an explicit color resource, then the activity text color for the
        	// full-screen loader, then the modal text background color if nonzero, otherwise
        	// white.
        	int color = Color.WHITE;
        	
            // getResources() needs the fragment attached to a context, which holds during
            // onCreateView.
            if (_progressBarColorId != -1) {
                color = getResources().getColor(_progressBarColorId);
            } else {
            	if (Grab.getGrabStyles() != null) {
            		if (_fullScreenAirportLoader && Grab.getGrabStyles().getActivityViewTextColor() != 0) {
        				color = Grab.getGrabStyles().getActivityViewTextColor();
        			} else {
        				if (Grab.getGrabStyles().getGrabWebServiceModalActivityTextBackgroundColor() != 0) {
        					color = Grab.getGrabStyles().getGrabWebServiceModalActivityTextBackgroundColor();
        				}
        			}
            	}
            }

            // Tints the indeterminate spinner drawable; SRC_ATOP keeps its shape and replaces its
            // color.
            bar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        
        // set message text, if available
        TextView msgText = (TextView)v.findViewById(AppResources.id.common_custom_progress_dialog_text);

        if (msgText != null) {
        	// GONE removes the top text entirely, so the layout closes the gap.
        	if (_shouldHideTopText) {
        		msgText.setVisibility(View.GONE);
        	} else {
        		msgText.setVisibility(View.VISIBLE);
        		
        		// set message (if not empty)
	            if (getMsgText() != null && getMsgText() != "") {
	                msgText.setText(getMsgText());
	            }
	            
	            // Unlike the progress bar, the text falls back to white whenever the matching
	            // style color is zero.
	            if (_checkStylesBGColor && Grab.getGrabStyles() != null) {
		            if (_fullScreenAirportLoader && Grab.getGrabStyles().getActivityViewTextColor() != 0) {
			        	msgText.setTextColor(Grab.getGrabStyles().getActivityViewTextColor());
		            } else if (!_fullScreenAirportLoader && Grab.getGrabStyles().getGrabWebServiceModalActivityTextBackgroundColor() != 0) {
		        		msgText.setTextColor(Grab.getGrabStyles().getGrabWebServiceModalActivityTextBackgroundColor());
		        	} else { // set default text color if no style set
		        		msgText.setTextColor(Color.WHITE);
		        	}
	            }
        	}
        }
        
        TextView msgTextBottom = (TextView)v.findViewById(AppResources.id.common_custom_progress_dialog_text_bottom);

        // Tapping links needs the movement method, which the String setter does not set.
        if (msgTextBottom != null) {
        	// The bottom text is set again here along with the movement method, so its links can
        	// be tapped.
        	if (getMsgTextBottom() != null && getMsgTextBottom() != "") {
        		msgTextBottom.setText(getMsgTextBottom());
        		msgTextBottom.setMovementMethod(LinkMovementMethod.getInstance());
        		
        		// Unlike the top text, no white fallback is applied here; the layout's color stays
        		// when no style color matches.
        		if (_checkStylesBGColor && Grab.getGrabStyles() != null) {
        			if (_fullScreenAirportLoader && Grab.getGrabStyles().getActivityViewTextColor() != 0) {
		        		msgTextBottom.setTextColor(Grab.getGrabStyles().getActivityViewTextColor());
		        		msgTextBottom.setLinkTextColor(Grab.getGrabStyles().getActivityViewTextColor());
		        	} else if (!_fullScreenAirportLoader && Grab.getGrabStyles().getGrabWebServiceModalActivityTextBackgroundColor() != 0) {
		        		msgTextBottom.setTextColor(Grab.getGrabStyles().getGrabWebServiceModalActivityTextBackgroundColor());
		        		msgTextBottom.setLinkTextColor(Grab.getGrabStyles().getGrabWebServiceModalActivityTextBackgroundColor());
		        	}
        		}
        	}
        }
        
        // check for powered by layout
        final ViewGroup poweredByLayout = (ViewGroup)v.findViewById(AppResources.id.layout_powered_by);
        // The powered-by block is shown only when the flag is on, all three views exist and a text
        // color is styled; otherwise a present layout is made invisible.
        final TextView poweredByText = (TextView)v.findViewById(AppResources.id.txt_powered_by);
        final ImageView poweredByImage = (ImageView)v.findViewById(AppResources.id.img_powered_by);

        // Check if the legal notice should be shown on the splash view
        if (Grab.getShowGrabLegalOnSplashView() && poweredByLayout != null && poweredByText != null && poweredByImage != null && Grab.getGrabStyles() != null && Grab.getGrabStyles().getActivityViewTextColor() != 0) {
        	// set powered by text and image color
        	poweredByText.setTextColor(Grab.getGrabStyles().getActivityViewTextColor());
    		// set as filter for image
    		poweredByImage.setColorFilter(Grab.getGrabStyles().getActivityViewTextColor(), PorterDuff.Mode.SRC_ATOP);
    		// show layout
    		poweredByLayout.setVisibility(View.VISIBLE);
        } else if (poweredByLayout != null) {
    		//hide layout
    		poweredByLayout.setVisibility(View.INVISIBLE);
        }
        
        return v;
    }

    /**
     * Picks the status bar color in order: the styled backgrounds when starting with style checks
     * on, then the navigation bar color, then the green resource.
     */
    private void adjustStatusBar(boolean isStart) {
        // pick the status bar color from the styles, falling back to the default green
    	int statusBarColor = 0;
    	
    	// Uses the same background choice as onCreateView, so the status bar matches the dialog
    	// background.
    	if (isStart && _checkStylesBGColor && Grab.getGrabStyles() != null && (Grab.getGrabStyles().getActivityViewBackgroundColor() != 0 || Grab.getGrabStyles().getGrabWebServiceModalActivityViewBackgroundColor() != 0)) {
            if (_fullScreenAirportLoader && Grab.getGrabStyles().getActivityViewBackgroundColor() != 0) {
        		statusBarColor = Grab.getGrabStyles().getActivityViewBackgroundColor();
        	} else {
        		statusBarColor = Grab.getGrabStyles().getGrabWebServiceModalActivityViewBackgroundColor();
        	}
    	} else if (Grab.getGrabStyles() != null && Grab.getGrabStyles().getNavigationControllerBackgroundColor() != 0) {
			statusBarColor = Grab.getGrabStyles().getNavigationControllerBackgroundColor();
		} else { // If no color is set use default color: green
			// Reached only when the styles object is missing or has no navigation color, or the
			// first branch does not apply.
			statusBarColor = getContext().getResources().getColor(AppResources.color.primaryColor_green);
		}
    	
        // A zero color is never applied, and the dialog and its window must exist, since onStart
        // may run before the dialog is built.
        if (statusBarColor != 0 && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setStatusBarColor(statusBarColor);
        }
    }
    
    /**
     * The status bar is set before the listener runs, so the listener sees the fragment already
     * styled.
     */
    @Override
    public void onStart() {
        super.onStart();
        adjustStatusBar(true);
        
        if (_startListener != null) {
        	// Passes this fragment so the listener can update the texts through the setters once
        	// the view exists.
        	_startListener.OnDialogStarted(this);
        }
    }
}
