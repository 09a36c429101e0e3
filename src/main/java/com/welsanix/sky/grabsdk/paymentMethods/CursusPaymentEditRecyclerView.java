/*
 * Shows a list of saved payment cards plus an add-card footer, and lets each card row expand into
 * a form whose edited values are checked and passed to a listener. getItemViewType maps each
 * FavoriteListViewItems entry to view type 1 (card) or 2 (footer), onCreateViewHolder inflates the
 * matching layout, and the holder constructor looks up only the views that type has.
 * onBindViewHolder fills those views from the item's text lines and card JSON and attaches input
 * filters to the form boxes. The holder's onClick reads the form back, checks it and calls the
 * ClickListner set through setClickListner, reading the same shared list by position.
 */
package com.welsanix.sky.grabsdk.paymentMethods;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.AppResources;
import com.welsanix.sky.grabsdk.Grab;
import com.welsanix.sky.grabsdk.StyledTextView;
import com.welsanix.sky.grabsdk.Validation;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class CursusPaymentEditRecyclerView extends RecyclerView.Adapter<CursusPaymentEditRecyclerView.PaymentEditViewHolder> {

    /**
     * Receives save, delete and footer taps from the holder's onClick. For footer rows every
     * string argument is empty. For card rows, zipCode, expDate, name, nickName and code carry the
     * form text, token carries the card's stored token if there is one, and error is empty unless
     * a check failed.
     */
    public interface ClickListner {
        void itemClicked(View view, int position, String cardNumber, String zipCode, String expDate, String name, String nickName, String code, String token, String error); // The code is CVV code
    }

    /**
     * Built once from the constructor's context and reused for every row that gets inflated.
     */
    public LayoutInflater inflanter;
    /**
     * Backing data for the count, view types, binding and clicks. The constructor replaces the
     * empty default with the caller's list, and positions from the RecyclerView index straight
     * into it.
     */
    public List<FavoriteListViewItems> list = Collections.emptyList();
    /**
     * May stay null, and then taps on save, delete or the footer do nothing.
     */
    public ClickListner mClickListner;

    public CursusPaymentEditRecyclerView(Context context, List<FavoriteListViewItems> list) {
        this.list = list;
        inflanter = LayoutInflater.from(context);
    }

    /**
     * The view type from getItemViewType picks the layout: 1 gets the card item layout, while 2
     * and any other value get the footer layout. The type is also passed to the holder so it knows
     * which child views exist; for type 0 the holder looks up none.
     */
    @Override
    public PaymentEditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 1) {
            view = inflanter.inflate(AppResources.layout.payment_method_item, parent, false);
        } else if (viewType == 2) {
            view = inflanter.inflate(AppResources.layout.payment_method_footer, parent, false);
        } else {
            view = inflanter.inflate(AppResources.layout.payment_method_footer, parent, false);
        }
        PaymentEditViewHolder paymentEditViewHolder = new PaymentEditViewHolder(view, viewType);
        return paymentEditViewHolder;
    }

    /**
     * Maps CARD to 1 and ADD_NEW_CARD to 2. Any other item type yields 0, which gets a footer
     * layout that nothing is bound to.
     */
    @Override
    public int getItemViewType(int position) {
        FavoriteListViewItems current = list.get(position);
        if (current.getItemType() == PaymentMainCardType.CARD) {
            return 1;
        } else if (current.getItemType() == PaymentMainCardType.ADD_NEW_CARD) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Holders are reused, so every view that can differ between cards has to be set here. The edit
     * panel's open or closed visibility is not reset, so a recycled holder keeps whichever panel
     * its last card showed.
     */
    @Override
    public void onBindViewHolder(PaymentEditViewHolder holder, int position) {

        FavoriteListViewItems current = list.get(position);
        // Only CARD and ADD_NEW_CARD rows are filled; other item types pass through with nothing
        // set.
        switch (current.getItemType()) {
            case CARD:
                // Any missing key stops the fields that follow it. Fields set before the failure
                // keep their new text, and later ones keep whatever this recycled holder showed
                // before, except the card number and zip code, which are set or cleared first.
                holder.getCardNumberBox().setText(current.getLine2());
                holder.getZipBox().setText("");
                try {
                    JSONObject jo = current.getCardData();
                    String cardDescription = jo.getString("cardDescription");
                    holder.getNickNameBox().setText(cardDescription);
                    String cardHolderName = jo.getString("cardHolderName");
                    // A holder name stored as the text "null" is shown as an empty box rather than
                    // the word itself.
                    if (cardHolderName == null || cardHolderName.equalsIgnoreCase("null")) {
                        cardHolderName = "";
                    }
                    holder.getNameBox().setText(cardHolderName);
                    String expDate = jo.getString("cardExpiration");
                    // This assumes the stored expiration holds at least 7 characters, using 0–1 as
                    // the month and 5–6 as the year. For example, "12/2025" becomes "12/25". A
                    // shorter value throws, and the catch below then skips setting the zip code,
                    // which stays empty.
                    expDate = expDate.substring(0, 2) + "/" + expDate.substring(5, 7);
                    // The expiry and zip boxes are set here while any watchers from this holder's
                    // previous binding are still attached, because those are swapped out further
                    // down; the old watchers therefore process the new text once.
                    holder.getExpDateBox().setText(expDate);
                    String zipcode = jo.getString("zipcode");
                    holder.getZipBox().setText(zipcode);
                } catch (Exception ee) {
                    // Ignore
                }
                // Starts as NONE, so a missing or non-numeric masked number leaves the code limit
                // at six. In that failure case the hint is not touched and keeps whatever the
                // holder's last binding set.
                CreditCardType cardType = CreditCardType.NONE;
                try {
                    String firstTwoNum = current.getCardData().getString("cardMaskedNumber");
                    // The first two characters of the masked number pick the brand. For example, a
                    // masked number starting 41 gives 41, VISA and a "3 digits" hint, while one
                    // starting 37 gives AMEX and "4 digits". A value shorter than two characters
                    // or starting with non-digits throws, and the catch ignores it.
                    int number = Integer.parseInt(firstTwoNum.substring(0, 2));
                    if (number == 30 || number == 31 || number == 32 || number == 33 || number == 36) {
                        cardType = CreditCardType.DISCOVER;
                        holder.getCodeBox().setHint("3 digits");
                    } else if (number == 34 || number == 37 || number == 38 || number == 39) {
                        cardType = CreditCardType.AMEX;
                        holder.getCodeBox().setHint("4 digits");
                    } else if (number >= 40 && number <= 49) {
                        cardType = CreditCardType.VISA;
                        holder.getCodeBox().setHint("3 digits");
                    } else if (number >= 50 && number <= 59) {
                        cardType = CreditCardType.MASTER_CARD;
                        holder.getCodeBox().setHint("3 digits");
                    } else {
                        //Invalid first two digits
                        holder.getCodeBox().setHint("3 to 6 digits");
                    }
                } catch (Exception ee) {
                    //Do nothing
                }
                // A null key listener stops typing into the card number box, so it only shows the
                // getLine2 value set above.
                holder.getCardNumberBox().setKeyListener(null);
                // Each holder keeps its last watcher in a field so it can be removed before a new
                // one is added. Without this, rebinding would stack watchers and an older card's
                // filter would keep running alongside the new one.
                holder.getExpDateBox().removeTextChangedListener(holder.expDateWatcher);
                holder.getExpDateBox().addTextChangedListener(holder.expDateWatcher = new TextWatcher() {
                    public static final char formatValue = '/';

                    @Override
                    public void afterTextChanged(Editable s) {

                        // A non-digit just typed at the end is removed. The one exception is a
                        // slash that brings the length to a multiple of three, which is left for
                        // the next check.
                        if (s.length() > 0 && !Character.isDigit(s.charAt(s.length() - 1))) {
                            if (s.charAt(s.length() - 1) == formatValue) {
                                if (s.length() % 3 != 0) {
                                    s.delete(s.length() - 1, s.length());
                                }
                            } else {
                                s.delete(s.length() - 1, s.length());
                            }
                        }
                        // A trailing slash at a length that is a multiple of three is removed
                        // here, so a slash typed by the user never survives at the end. For
                        // example, "12" plus "/" gives "12/": the first check keeps it, and this
                        // check cuts it back to "12".
                        if (s.length() > 0 && (s.length() % 3 == 0)) {
                            final char c = s.charAt(s.length() - 1);
                            if (formatValue == c) {
                                s.delete(s.length() - 1, s.length());
                            }
                        }
                        // When the third, sixth and so on character is a digit, a slash is
                        // inserted before it, as long as the text has at most three
                        // slash-separated parts. For example, typing 1, 2, 5 gives "125", which
                        // becomes "12/5". The insert calls this method again with the new text,
                        // and at length 4 nothing changes. Backspace on "12/5" leaves "12/", and
                        // the previous check strips its slash, leaving "12".
                        if (s.length() > 0 && (s.length() % 3 == 0)) {
                            char c = s.charAt(s.length() - 1);
                            if (Character.isDigit(c)
                                    && TextUtils.split(s.toString(), String.valueOf(formatValue)).length <= 3) {
                                s.insert(s.length() - 1, String.valueOf(formatValue));
                            }
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }
                });
                holder.getZipBox().removeTextChangedListener(holder.zipWatcher);
                holder.getZipBox().addTextChangedListener(holder.zipWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Only the final character is checked, so a typed letter is dropped at
                        // once. Each deletion calls the watcher again with the shorter text.
                        if (s.length() > 0 && !Character.isDigit(s.charAt(s.length() - 1))) {
                            s.delete(s.length() - 1, s.length());
                        }
                    }
                });

                // cardType is reassigned above, so the anonymous watcher captures this final copy
                // instead; each binding creates a watcher tied to that card's brand.
                final CreditCardType finalCardType = cardType;
                holder.getCodeBox().removeTextChangedListener(holder.codeWatcher);
                holder.getCodeBox().addTextChangedListener(holder.codeWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The limit follows the brand chosen during binding: 3 for VISA,
                        // MASTER_CARD and DISCOVER, 4 for AMEX and 6 otherwise.
                        int maxLen = 0;
                        switch ((finalCardType)) {
                            case VISA:
                            case MASTER_CARD:
                            case DISCOVER:
                                maxLen = 3;
                                break;
                            case AMEX:
                                maxLen = 4;
                                break;
                            default:
                                maxLen = 6;
                                break;
                        }
                        // The loop deletes the single character at index maxLen and stops. That
                        // deletion calls this method again, so longer text shrinks by one
                        // character per call: with VISA, pasting "12345" becomes "1235" and then
                        // "123".
                        for (int i = 0; i < s.length(); i++) {
                            if (i == maxLen) {
                                s.delete(i, i + 1);
                                break;
                            }
                        }
                    }
                });

                // The collapsed summary and the open form header show the same getLine1 text; the
                // summary's account number, expiration and description come from getLine2 through
                // getLine4.
                holder.getCardTyeClosed().setText(current.getLine1());
                holder.getCardTyeOpen().setText(current.getLine1());
                holder.getAccountNumber().setText(current.getLine2());
                holder.getExpirationDate().setText(current.getLine3());
                holder.getCardDescription().setText(current.getLine4());
                // getCreditCardImage is used as a drawable resource id. Zero or below hides both
                // brand images, so a recycled row does not keep showing the previous card's image.
                if (current.getCreditCardImage() > 0) {
                    holder.getCreditCardImageClosed().setImageResource(current.getCreditCardImage());
                    holder.getCreditCardImageClosed().setVisibility(View.VISIBLE);

                    holder.getCreditCardImageOpen().setImageResource(current.getCreditCardImage());
                    holder.getCreditCardImageOpen().setVisibility(View.VISIBLE);
                } else {
                    holder.getCreditCardImageClosed().setVisibility(View.GONE);
                    holder.getCreditCardImageOpen().setVisibility(View.GONE);
                }
                //Edit/View Section
                holder.getCreditCardEditClosed().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the collapsed summary replaces it with the edit form.
                        holder.getCreditCardEditOpen().setVisibility(View.VISIBLE);
                        holder.getCreditCardEditClosed().setVisibility(View.GONE);
                    }
                });
                holder.getCardOpenTitleArea().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the open form's title area collapses it back to the summary. No
                        // field values are reset, so edits stay in the boxes.
                        holder.getCreditCardEditOpen().setVisibility(View.GONE);
                        holder.getCreditCardEditClosed().setVisibility(View.VISIBLE);
                    }
                });
                break;
            case ADD_NEW_CARD:
                // The footer only shows the item's getLine1 text; its click is wired in the holder
                // constructor.
                holder.getFooterLabel().setText(current.getLine1());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Counts every list entry, card rows and footer rows alike.
        return list.size();
    }

    /**
     * Replaces any earlier listener. onClick reads this field at the moment of a tap, so a
     * listener set after binding still applies.
     */
    public void setClickListner(ClickListner clickListner) {
        this.mClickListner = clickListner;
    }

    /**
     * Holds either a card row or a footer row, depending on the type given to its constructor; the
     * fields for the other kind stay null. It is an inner class so that onClick can read the
     * adapter's list and listener.
     */
    public class PaymentEditViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        //Footer add new card
        public StyledTextView footerLabel;
        //            Editable Data
        public StyledTextView cardTyeClosed;
        public StyledTextView accountNumber;
        public StyledTextView expirationDate;
        public StyledTextView cardDescription;
        public ImageView creditCardImageClosed;
        public RelativeLayout creditCardEditOpen;
        public RelativeLayout creditCardEditClosed;
        public ImageView cancelEditAction;
        public StyledTextView nickNameText;
        public EditText nickNameBox;
        public StyledTextView codeText;
        public EditText codeBox;
        public StyledTextView nameText;
        public EditText nameBox;
        public StyledTextView expDateText;
        public EditText expDateBox;
        public StyledTextView zipText;
        public EditText zipBox;
        public StyledTextView saveText;
        public StyledTextView deleteText;
        public StyledTextView cardTyeOpen;
        public ImageView creditCardImageOpen;
        public RelativeLayout cardOpenTitleArea;
        public ImageView startEditAction;
        public StyledTextView cardNumberText;
        public EditText cardNumberBox;
        /**
         * The watchers currently attached to the expiry, zip and code boxes, kept so
         * onBindViewHolder can remove them before attaching new ones.
         */
        private TextWatcher expDateWatcher;
        private TextWatcher zipWatcher;
        private TextWatcher codeWatcher;

        public PaymentEditViewHolder(View itemView, int type) {
            super(itemView);

            // Type 1 is the card layout. All its labels, boxes and edit panels are looked up once
            // here and reused on every rebind.
            if (type == 1) {
                cardTyeClosed = itemView.findViewById(AppResources.id.cardTyeClosed);
                cardTyeOpen = itemView.findViewById(AppResources.id.cardTyeOpen);
                accountNumber = itemView.findViewById(AppResources.id.accountNumber);
                expirationDate = itemView.findViewById(AppResources.id.expirationDate);
                cardDescription = itemView.findViewById(AppResources.id.cardDescription);
                creditCardImageClosed = itemView.findViewById(AppResources.id.creditCardImageClosed);
                creditCardImageOpen = itemView.findViewById(AppResources.id.creditCardImageOpen);
                creditCardEditOpen = itemView.findViewById(AppResources.id.creditCardEditOpen);
                creditCardEditClosed = itemView.findViewById(AppResources.id.creditCardEditClosed);
                cardOpenTitleArea = itemView.findViewById(AppResources.id.cardOpenTitleArea);
                cancelEditAction = itemView.findViewById(AppResources.id.cancelEditAction);
                startEditAction = itemView.findViewById(AppResources.id.startEditAction);
                cardNumberText = itemView.findViewById(AppResources.id.cardNumberText);
                expDateText = itemView.findViewById(AppResources.id.expDateText);
                zipText = itemView.findViewById(AppResources.id.zipText);
                codeText = itemView.findViewById(AppResources.id.codeText);
                nameText = itemView.findViewById(AppResources.id.nameText);
                nickNameText = itemView.findViewById(AppResources.id.nickNameText);
                saveText = itemView.findViewById(AppResources.id.saveText);
                deleteText = itemView.findViewById(AppResources.id.deleteText);

                cardNumberBox = itemView.findViewById(AppResources.id.cardNumberBox);
                expDateBox = itemView.findViewById(AppResources.id.expDateBox);
                zipBox = itemView.findViewById(AppResources.id.zipBox);
                codeBox = itemView.findViewById(AppResources.id.codeBox);
                nameBox = itemView.findViewById(AppResources.id.nameBox);
                nickNameBox = itemView.findViewById(AppResources.id.nickNameBox);
                // A zero style colour counts as unset and leaves the layout's own colour on the
                // save label.
                if (Grab.getGrabStyles().getGrabContinueButtonBackgroundColor() != 0) {
                    saveText.setTextColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());
                }
                // Save and delete both go to this holder's onClick; the listener tells them apart
                // by the view passed along.
                saveText.setOnClickListener(this);
                deleteText.setOnClickListener(this);
            } else if (type == 2) {
                // Type 2 is the footer, so only its label is looked up and made clickable. Other
                // types look up nothing.
                footerLabel = itemView.findViewById(AppResources.id.footerLabel);
                if (Grab.getGrabStyles().getGrabHighlightedTextColor() != 0) {
                    footerLabel.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
                }
                footerLabel.setOnClickListener(this);
            }

        }

        /**
         * These getters and setters expose the views looked up in the constructor. On a footer
         * holder the card getters return null, and the setters only swap the stored reference
         * without changing the layout.
         */
        public ImageView getStartEditAction() {
            return startEditAction;
        }

        public ImageView getCancelEditAction() {
            return cancelEditAction;
        }

        public RelativeLayout getCardOpenTitleArea() {
            return cardOpenTitleArea;
        }

        public ImageView getCreditCardImageOpen() {
            return creditCardImageOpen;
        }

        public StyledTextView getCardTyeOpen() {
            return cardTyeOpen;
        }

        public StyledTextView getFooterLabel() {
            return footerLabel;
        }

        public StyledTextView getCardTyeClosed() {
            return cardTyeClosed;
        }

        public StyledTextView getAccountNumber() {
            return accountNumber;
        }

        public StyledTextView getExpirationDate() {
            return expirationDate;
        }

        public StyledTextView getCardDescription() {
            return cardDescription;
        }

        public ImageView getCreditCardImageClosed() {
            return creditCardImageClosed;
        }

        public RelativeLayout getCreditCardEditOpen() {
            return creditCardEditOpen;
        }

        public RelativeLayout getCreditCardEditClosed() {
            return creditCardEditClosed;
        }

        public EditText getNickNameBox() {
            return nickNameBox;
        }

        public EditText getCodeBox() {
            return codeBox;
        }

        public EditText getNameBox() {
            return nameBox;
        }

        public EditText getExpDateBox() {
            return expDateBox;
        }

        public EditText getZipBox() {
            return zipBox;
        }

        public StyledTextView getSaveText() {
            return saveText;
        }

        public StyledTextView getDeleteText() {
            return deleteText;
        }

        public StyledTextView getCardNumberText() {
            return cardNumberText;
        }

        public StyledTextView getExpDateText() {
            return expDateText;
        }

        public StyledTextView getZipText() {
            return zipText;
        }

        public StyledTextView getCodeText() {
            return codeText;
        }

        public StyledTextView getNameText() {
            return nameText;
        }

        public StyledTextView getNickNameText() {
            return nickNameText;
        }

        public EditText getCardNumberBox() {
            return cardNumberBox;
        }

        public void setStartEditAction(ImageView startEditAction) {
            this.startEditAction = startEditAction;
        }

        public void setCancelEditAction(ImageView cancelEditAction) {
            this.cancelEditAction = cancelEditAction;
        }

        public void setCardOpenTitleArea(RelativeLayout cardOpenTitleArea) {
            this.cardOpenTitleArea = cardOpenTitleArea;
        }

        public void setCardTyeClosed(StyledTextView cardTyeClosed) {
            this.cardTyeClosed = cardTyeClosed;
        }

        public void setCardTyeOpen(StyledTextView cardTyeOpen) {
            this.cardTyeOpen = cardTyeOpen;
        }

        public void setAccountNumber(StyledTextView accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setExpirationDate(StyledTextView expirationDate) {
            this.expirationDate = expirationDate;
        }

        public void setCardDescription(StyledTextView cardDescription) {
            this.cardDescription = cardDescription;
        }

        public void setCreditCardImageClosed(ImageView creditCardImageClosed) {
            this.creditCardImageClosed = creditCardImageClosed;
        }

        public void setCreditCardImageOpen(ImageView creditCardImageOpen) {
            this.creditCardImageOpen = creditCardImageOpen;
        }

        public void setCreditCardEditOpen(RelativeLayout creditCardEditOpen) {
            this.creditCardEditOpen = creditCardEditOpen;
        }

        public void setCreditCardEditClosed(RelativeLayout creditCardEditClosed) {
            this.creditCardEditClosed = creditCardEditClosed;
        }

        public void setNickNameText(StyledTextView nickNameText) {
            this.nickNameText = nickNameText;
        }

        public void setNickNameBox(EditText nickNameBox) {
            this.nickNameBox = nickNameBox;
        }

        public void setCodeText(StyledTextView codeText) {
            this.codeText = codeText;
        }

        public void setCodeBox(EditText codeBox) {
            this.codeBox = codeBox;
        }

        public void setNameText(StyledTextView nameText) {
            this.nameText = nameText;
        }

        public void setNameBox(EditText nameBox) {
            this.nameBox = nameBox;
        }

        public void setExpDateText(StyledTextView expDateText) {
            this.expDateText = expDateText;
        }

        public void setExpDateBox(EditText expDateBox) {
            this.expDateBox = expDateBox;
        }

        public void setZipText(StyledTextView zipText) {
            this.zipText = zipText;
        }

        public void setZipBox(EditText zipBox) {
            this.zipBox = zipBox;
        }

        public void setSaveText(StyledTextView saveText) {
            this.saveText = saveText;
        }

        public void setDeleteText(StyledTextView deleteText) {
            this.deleteText = deleteText;
        }

        public void setCardNumberText(StyledTextView cardNumberText) {
            this.cardNumberText = cardNumberText;
        }

        public void setCardNumberBox(EditText cardNumberBox) {
            this.cardNumberBox = cardNumberBox;
        }

        public void setFooterLabel(StyledTextView footerLabel) {
            this.footerLabel = footerLabel;
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored.
            if (mClickListner != null) {
                // The holder's current position selects the matching list entry, so the list has
                // to match what the adapter last showed.
                int position = this.getPosition();
                FavoriteListViewItems current = list.get(position);
                String cardNumber = "";
                String zipCode = "";
                String expDate = "";
                String name = "";
                String code = "";
                String nickname = "";
                String token = "";
                String errors = "";
                // Footer taps skip this block and send every value empty.
                if (current.getItemType() == PaymentMainCardType.CARD) {
                    //              Add as edited card
                    cardNumber = cardNumberBox.getText().toString().replace(" ", "");
                    expDate = expDateBox.getText().toString();
                    zipCode = zipBox.getText().toString();
                    code = codeBox.getText().toString();
                    name = nameBox.getText().toString();
                    nickname = nickNameBox.getText().toString();
                    JSONObject card = current.getCardData();
                    try {
                        // A card with no stored token sends an empty token.
                        token = card.getString("btCardToken");
                    } catch (Exception ee) {
                        //Ignore
                    }
                    // Uses the same prefix ranges as binding, without touching the hint, so the
                    // code-length check below matches the limit applied while typing.
                    CreditCardType cardType = CreditCardType.NONE;
                    try {
                        String firstTwoNum = current.getCardData().getString("cardMaskedNumber");
                        int number = Integer.parseInt(firstTwoNum.substring(0, 2));
                        if (number == 30 || number == 31 || number == 32 || number == 33 || number == 36) {
                            cardType = CreditCardType.DISCOVER;
                        } else if (number == 34 || number == 37 || number == 38 || number == 39) {
                            cardType = CreditCardType.AMEX;
                        } else if (number >= 40 && number <= 49) {
                            cardType = CreditCardType.VISA;
                        } else if (number >= 50 && number <= 59) {
                            cardType = CreditCardType.MASTER_CARD;
                        } else {
                            //Invalid first two digits
                        }
                    } catch (Exception ee) {
                        //Do nothing
                    }
                    // This flag is set true only when Validation.validateCreditCardExpiration
                    // accepts the expiry box. A failure sets the expiry message and keeps the
                    // later branch from overwriting it.
                    boolean isCreditCardNumberValid = false;
                    if (Validation.validateCreditCardExpiration(expDateBox)) {
                        isCreditCardNumberValid = true;
                    } else {
                        errors = "Please provide a valid expiration date";
                    }
                    // The checks pass when the expiry text is 5 characters, the zip is 5, the name
                    // is at least 2, and the code is at least 3, or at least 4 for AMEX; errors
                    // then stays empty. For example, an AMEX card with code "123" and otherwise
                    // good fields gets the required-fields message.
                    if (isCreditCardNumberValid == true && expDateBox.getText().toString().length() == 5
                            && zipBox.getText().toString().length() == 5
                            &&
                            ((codeBox.getText().toString().length() >= 3 && cardType != CreditCardType.AMEX)
                                    || (cardType == CreditCardType.AMEX && codeBox.getText().toString().length() >= 4))
                            && nameBox.getText().toString().length() > 1
                    ) {
                    } else if (isCreditCardNumberValid) {
                        errors = "Please provide all required fields";
                    }
                }
                // Save and delete taps both reach here with the same values and error text.
                mClickListner.itemClicked(v, position, "", zipCode, expDate, name, nickname, code, token, errors);
            }
        }
    }

    /**
     * The brand derived from the masked number's first two digits. NONE covers unreadable or
     * out-of-range prefixes and gives the six-character code limit.
     */
    public enum CreditCardType {
        VISA,
        AMEX,
        DISCOVER,
        MASTER_CARD,
        NONE
    }
}
