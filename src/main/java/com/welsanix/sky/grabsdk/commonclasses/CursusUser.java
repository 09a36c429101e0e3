/*
 * Keeps the signed-in user's profile and tokens as one JSON object in a single app file. The
 * object is encrypted through CursusEncryption on write and read back by getUserDictionary, which
 * decrypts and parses it. The saveLoginCredentials overloads rebuild the whole object on every
 * save, write it, and refresh the cart's email through GrabCartHelper. They also notify the login
 * manager's listeners when the stored email switches between empty and non-empty. The getters and
 * getSignedInInfo read fields from that object and fall back to empty values, while logout,
 * updateEmployeeStatus and updateFBImage rewrite it.
 */
package com.welsanix.sky.grabsdk.commonclasses;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.welsanix.sky.grabsdk.CursusData;
import com.welsanix.sky.grabsdk.Grab;
import com.welsanix.sky.grabsdk.GrabCart;
import com.welsanix.sky.grabsdk.GrabCartHelper;
import com.welsanix.sky.grabsdk.GrabLoginInterface;
import com.welsanix.sky.grabsdk.SharedPreferencesKeys;
import com.welsanix.sky.grabsdk.StringHelpers;
import com.welsanix.sky.grabsdk.login.CursusUserDataObject;
import com.welsanix.sky.grabsdk.util.CursusLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CursusUser {

    /**
     * Name of the file, read and written through CursusData, that holds the user object; every
     * read and write in this class goes through this name.
     */
    public static String USER_FILE_NAME = "cursususer";

    /**
     * Delegates to the full overload with forceLogout false. Tokens already stored in the file are
     * kept, and listeners are notified only when the email changes between empty and non-empty.
     */
    public static boolean saveLoginCredentials(Context context, String firstName, String lastName,
                                               String email, String faceBookID, String faceBookImage, String telephoneNumber,
                                               String phoneCountry, String referralCode,
                                               boolean pushNotifications, boolean textNotifications, boolean isAirEmployee) {
        return saveLoginCredentials(context, firstName, lastName, email, faceBookID, faceBookImage, telephoneNumber, phoneCountry, referralCode, pushNotifications, textNotifications, false, isAirEmployee);
    }
    // boolean forceLogout if this is set to true clear the login credentials
    public static boolean saveLoginCredentials(Context context, String firstName, String lastName,
                                               String email, String faceBookID, String faceBookImage, String telephoneNumber,
                                               String phoneCountry, String referralCode,
                                               boolean pushNotifications, boolean textNotifications, boolean forceLogout, boolean isAirEmployee) {
        // Saves a complete user object. Only accessToken and tokenSecret are carried over from the
        // old file, and only when forceLogout is false and the existing file decrypts to non-empty
        // text. Returns true once the write and notifications complete, and false if anything in
        // the try block throws.
        try {
            if (faceBookImage == null) {
                faceBookImage = "";
            }
            String encryptedData = "";
            // The previous contents are read first so the stored tokens survive the rewrite, and
            // so the old email is available later to detect a sign-in or sign-out.
            if (CursusData.fileExists(context, USER_FILE_NAME)) {
                encryptedData = CursusData.readFromFile(context, USER_FILE_NAME);
                encryptedData = new CursusEncryption(context).decryptData(encryptedData);
            }
            String email1;
            String accessToken = "", tokenSecret = "";
            // With forceLogout the old file is ignored: tokens stay empty and email1 is empty, so
            // the new object is written without any tokens.
            if (forceLogout || StringHelpers.isNullOrEmpty(encryptedData)) {
                email1 = "";
            } else {
                JSONObject jsonObject = new JSONObject(encryptedData);
                if (jsonObject.has("accessToken")) {
                    accessToken = jsonObject.getString("accessToken");
                } else {
                    accessToken = "";
                }
                if (jsonObject.has("tokenSecret")) {
                    tokenSecret = jsonObject.getString("tokenSecret");
                } else {
                    tokenSecret = "";
                }
                if (jsonObject.has("email")) {
                    email1 = jsonObject.getString("email");
                } else {
                    email1 = "";
                }
            }

            JSONObject userDict = new JSONObject();
            userDict.put("firstName", firstName);
            userDict.put("lastName", lastName);
            userDict.put("email", email);
            userDict.put("facebookID", faceBookID);
            userDict.put("facebookImage", faceBookImage);
            userDict.put("phoneNumber", telephoneNumber);
            userDict.put("phoneCountry", phoneCountry);
            userDict.put("pushNotifications", pushNotifications);
            userDict.put("textNotifications", textNotifications);
            userDict.put("referralCode", referralCode);

            // Empty or null tokens are written as empty strings so the keys always exist for
            // getAccessToken, getTokenSecret and getSignedInInfo.
            if (StringHelpers.isNullOrEmpty(accessToken)) {
                userDict.put("accessToken", "");
            } else {
                userDict.put("accessToken", accessToken);
            }
            if (StringHelpers.isNullOrEmpty(tokenSecret)) {
                userDict.put("tokenSecret", "");
            } else {
                userDict.put("tokenSecret", tokenSecret);
            }
            // The forceLogout key holds the SDK version string, not the forceLogout flag.
            userDict.put("forceLogout", Grab.getVersionString());
            userDict.put("isAirEmployee",isAirEmployee);
            String encryptedUserInfo = new CursusEncryption(context).encryptData(userDict.toString());
            // If encryption returns null or empty, the plain JSON text is written instead, so a
            // failed encryption never leaves the file empty.
            CursusData.writeToFile(context, TextUtils.isEmpty(encryptedUserInfo) ? userDict.toString() : encryptedUserInfo, USER_FILE_NAME);

            // Sync cart values
            GrabCartHelper.refreshCartEmail(context);

            // notify listeners if there is any change
            if((email1.equalsIgnoreCase("") && !email.equalsIgnoreCase("")) || (!email1.equalsIgnoreCase("") && email.equalsIgnoreCase("")) || forceLogout) {
                List<GrabLoginInterface.OnSignedInStatusChangedListener> listeners = Grab.getLoginManager().getOnSignedInStatusChangedListeners();
                if (listeners != null) {
                    for (GrabLoginInterface.OnSignedInStatusChangedListener event : listeners) {
                        event.onSignedInStatusChanged(!StringHelpers.isNullOrEmpty(email));
                    }
                }
            }

            return true;
        } catch (Exception ex) {
            // Do nothing, continue;
        }
        // Reached on any exception. Depending on where it was thrown, the file may already have
        // been rewritten.
        return false;
    }

    /**
     * Variant that takes the tokens from the caller instead of preserving the stored ones, and has
     * no forceLogout option. It writes no phoneCountry key, so getSignedInInfo reports an empty
     * phone country after this save.
     */
    public static boolean saveLoginCredentials(Context context, String firstName, String lastName,
                                               String email, String faceBookID, String faceBookImage, String telephoneNumber,
                                               String phoneCountry, String referralCode, boolean pushNotifications, boolean textNotifications, String accessToken, String tokenSecret, boolean isAirEmployee) {
        try {
            if (faceBookImage == null) {
                faceBookImage = "";
            }

            String encryptedData = "";
            if (CursusData.fileExists(context, USER_FILE_NAME)) {
                encryptedData = CursusData.readFromFile(context, USER_FILE_NAME);
                encryptedData = new CursusEncryption(context).decryptData(encryptedData);
            }
            String email1 = "";
            // The old file is read only to recover the previous email for change detection; its
            // tokens are replaced by the ones passed in.
            if (!StringHelpers.isNullOrEmpty(encryptedData)) {
                JSONObject jsonObject = new JSONObject(encryptedData);
                if (jsonObject.has("email")) {
                    email1 = jsonObject.getString("email");
                }
            }

            JSONObject userDict = new JSONObject();
            userDict.put("firstName", firstName);
            userDict.put("lastName", lastName);
            userDict.put("email", email);
            userDict.put("facebookID", faceBookID);
            userDict.put("facebookImage", faceBookImage);
            userDict.put("phoneNumber", telephoneNumber);
            userDict.put("pushNotifications", pushNotifications);
            userDict.put("textNotifications", textNotifications);
            userDict.put("referralCode", referralCode);

            if (StringHelpers.isNullOrEmpty(accessToken)) {
                userDict.put("accessToken", "");
            } else {
                userDict.put("accessToken", accessToken);
            }
            if (StringHelpers.isNullOrEmpty(tokenSecret)) {
                userDict.put("tokenSecret", "");
            } else {
                userDict.put("tokenSecret", tokenSecret);
            }
            userDict.put("forceLogout", Grab.getVersionString());
            userDict.put("isAirEmployee",isAirEmployee);
            String encryptedUserInfo = new CursusEncryption(context).encryptData(userDict.toString());
            CursusData.writeToFile(context, TextUtils.isEmpty(encryptedUserInfo) ? userDict.toString() : encryptedUserInfo, USER_FILE_NAME);

            // Sync cart values
            GrabCartHelper.refreshCartEmail(context);

            // notify listeners if there is any change
            if((email1.equalsIgnoreCase("") && !email.equalsIgnoreCase("")) || (!email1.equalsIgnoreCase("") && email.equalsIgnoreCase(""))) {
                // Same notification rule as the other overload without the forceLogout case: only
                // a change of the email between empty and non-empty triggers it.
                List<GrabLoginInterface.OnSignedInStatusChangedListener> listeners = Grab.getLoginManager().getOnSignedInStatusChangedListeners();
                if (listeners != null) {
                    for (GrabLoginInterface.OnSignedInStatusChangedListener event : listeners) {
                        event.onSignedInStatusChanged(!StringHelpers.isNullOrEmpty(email));
                    }
                }
            }

            return true;
        } catch (Exception ex) {
            // Do nothing, continue;
        }
        return false;
    }

    /**
     * Returns an empty string when the file is missing, lacks the key, or cannot be read, since
     * getUserDictionary yields an empty object on failure.
     */
    public static String getAccessToken(Context context) {
        if (CursusData.fileExists(context, USER_FILE_NAME)) {
            try {
                JSONObject userDictionary = getUserDictionary(context);
                if (userDictionary.has("accessToken")) {
                    return userDictionary.getString("accessToken");
                } else {
                    return "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * getString throws when the key is missing; that is caught here and becomes an empty result.
     */
    public static String getEmail(Context context) {
        if (CursusData.fileExists(context, USER_FILE_NAME)) {
            try {
                JSONObject userDict = getUserDictionary(context);
                String email = userDict.getString("email");
                return email;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Same pattern as getEmail: a missing file, a missing key or unreadable data all give an empty
     * string.
     */
    public static String getFirstName(Context context) {
        if (CursusData.fileExists(context, USER_FILE_NAME)) {
            try {
                JSONObject userDict = getUserDictionary(context);
                String firstName = userDict.getString("firstName");
                return firstName;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getLastName(Context context) {
        if (CursusData.fileExists(context, USER_FILE_NAME)) {
            try {
                JSONObject userDict = getUserDictionary(context);
                String lastName = userDict.getString("lastName");
                return lastName;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getReferralCode(Context context) {
        if (CursusData.fileExists(context, USER_FILE_NAME)) {
            try {
                JSONObject userDict = getUserDictionary(context);
                String referralCode = userDict.getString("referralCode");
                return referralCode;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Builds a CursusUserDataObject from the stored object. A missing file, or any failure while
     * reading a required key, returns a fresh default object and calls saveLoginCredentials with
     * blank fields to write a blank user.
     */
    public static CursusUserDataObject getSignedInInfo(Context context) {
        CursusUserDataObject CursusUserDataObject = new CursusUserDataObject();
        if (CursusData.fileExists(context, USER_FILE_NAME)) {
            try {
                JSONObject userDict = getUserDictionary(context);
                String email = userDict.getString("email");
                if (email != null) {
                    CursusUserDataObject.setEmail(email);
                } else {
                    CursusUserDataObject.setEmail("");
                }

                // Signed-in means an email longer than one character, the same test isLoggedIn
                // uses; for example, a one-letter email counts as signed out.
                if (email.length() > 1) {
                    CursusUserDataObject.setIslogedIn(true);
                } else {
                    CursusUserDataObject.setIslogedIn(false);
                }

                String firstName = userDict.getString("firstName");
                if (firstName != null) {
                    CursusUserDataObject.setFirstName(firstName);
                } else {
                    CursusUserDataObject.setFirstName("");
                }

                String faceBookID = userDict.getString("facebookID");
                if (faceBookID != null) {
                    CursusUserDataObject.setFaceBookID(faceBookID);
                } else {
                    CursusUserDataObject.setFaceBookID("");
                }

                String lastName;
                lastName = userDict.getString("lastName");
                if (lastName != null) {
                    CursusUserDataObject.setLastName(lastName);
                } else {
                    CursusUserDataObject.setLastName("");
                }

                String encodedFaceBookImage;
                encodedFaceBookImage = userDict.getString("facebookImage");
                if (encodedFaceBookImage != null) {
                    CursusUserDataObject.setEncodedFaceBookImage(encodedFaceBookImage);
                } else {
                    CursusUserDataObject.setEncodedFaceBookImage("");
                }

                String telephoneNumber = userDict.getString("phoneNumber");
                if (telephoneNumber != null) {
                    CursusUserDataObject.setPhone(telephoneNumber);
                } else {
                    CursusUserDataObject.setPhone("");
                }

                // phoneCountry has its own try because the token-taking overload does not write
                // this key. A missing key leaves the value null, which becomes an empty string.
                String phoneCountry = null;
                try {
                    phoneCountry = userDict.getString("phoneCountry");
                } catch (Exception ex) {

                }
                if (phoneCountry != null) {
                    CursusUserDataObject.setPhoneCountry(phoneCountry);
                } else {
                    CursusUserDataObject.setPhoneCountry("");
                }

                String referralCode = userDict.getString("referralCode");
                if (referralCode != null) {
                    CursusUserDataObject.setReferralCode(referralCode);
                } else {
                    CursusUserDataObject.setReferralCode("");
                }
                // These getBoolean calls throw if the keys are missing, which sends control to the
                // recovery branch below.
                CursusUserDataObject.setEnablePushNotifications(userDict.getBoolean("pushNotifications"));
                CursusUserDataObject.setEnableTextNotifications(userDict.getBoolean("textNotifications"));
                // Token keys are checked with has, so their absence leaves the object's defaults
                // in place instead of triggering recovery.
                if (userDict.has("accessToken")) {
                    String accessToken = userDict.getString("accessToken");
                    if (accessToken != null) {
                        CursusUserDataObject.setAccessToken(accessToken);
                    } else {
                        CursusUserDataObject.setAccessToken("");
                    }
                }
                if (userDict.has("tokenSecret")) {
                    String tokenSecret = userDict.getString("tokenSecret");
                    if (tokenSecret != null) {
                        CursusUserDataObject.setTokenSecret(tokenSecret);
                    } else {
                        CursusUserDataObject.setTokenSecret("");
                    }
                }
                // optBoolean gives false when the key is absent instead of throwing.
                CursusUserDataObject.setIsEmployee(userDict.optBoolean("isAirEmployee",false));
            } catch (Exception ex) {
                // user file may be corrupt, let's recreate this
                ex.printStackTrace();
                // Replaced with a new object so that fields filled in before the failure are not
                // returned.
                CursusUserDataObject = new CursusUserDataObject();
                // This overload keeps forceLogout false, so any tokens it can still read from the
                // file are preserved.
                saveLoginCredentials(context,
                        "", "", "", "", null, "", "", "", false, false, false);
            }
        } else {
            // user file does not exists
            CursusUserDataObject = new CursusUserDataObject();
            // No file yet: writing a blank user creates it. Both the old and new emails are empty,
            // so no listener is notified.
            saveLoginCredentials(context,
                    "", "", "", "", null, "", "", "", false, false, false);
        }
        return CursusUserDataObject;
    }

    /**
     * Mirrors getAccessToken for the tokenSecret key.
     */
    public static String getTokenSecret(Context context) {
        if (CursusData.fileExists(context, USER_FILE_NAME)) {
            try {
                JSONObject userDictionary = getUserDictionary(context);
                if (userDictionary.has("tokenSecret")) {
                    return userDictionary.getString("tokenSecret");
                } else {
                    return "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Central read path: reads the file, decrypts it and parses the JSON. Any exception gives an
     * empty JSONObject rather than null, so callers can use has and getString without null checks.
     */
    public static JSONObject getUserDictionary(Context context) {
        try {
            String encryptedData = CursusData.readFromFile(context, USER_FILE_NAME);
            String decryptedData = new CursusEncryption(context).decryptData(encryptedData);
            return new JSONObject(decryptedData);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    public static boolean isLoggedIn(Context context) {
        if (CursusData.fileExists(context, USER_FILE_NAME)) {
            try {
                JSONObject userDict = getUserDictionary(context);
                if(userDict.has("email")) {
                    // More than one character counts as signed in, the same threshold
                    // getSignedInInfo uses.
                    int email = userDict.getString("email").length();
                    if (email > 1) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Signs out by logging a customer action, clearing the user's cart, then saving a blank user
     * with forceLogout set. Returns the result of that save.
     */
    public static boolean logout(Context context) {
        try {
            CursusLog cursusLog = new CursusLog();
            // The context is cast to FragmentActivity. A context of another type throws here,
            // which skips only the log step.
            cursusLog.logCustomerAction((FragmentActivity) context, "20", "");
        } catch (Exception ex) {
            // Do nothing, just continue;
        }

        try {
            // Clear the user's shopping cart if it exists and belongs to the user.
            GrabCart shoppingCart = GrabCartHelper.getShoppingCart();
            // Must run before the credentials are cleared, because it compares the cart's owner
            // with the email still in the file. A cart belonging to another email is left alone.
            if (CursusUser.isLoggedIn(context) && shoppingCart.getUserEmail().equalsIgnoreCase(CursusUser.getEmail(context))) {
                GrabCartHelper.clearShoppingCart();
            }
        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }

        // forceLogout true discards stored tokens and always notifies listeners, with false as the
        // new state.
        return saveLoginCredentials(context, "", "", "", "", null, "", "", "", false, false, true, false);
    }

    /**
     * Changes only the isAirEmployee key in the existing object. Returns false if the file is
     * missing or the rewrite throws.
     */
    public static boolean updateEmployeeStatus(Context context, boolean isAirEmployee) {
        if (CursusData.fileExists(context, USER_FILE_NAME)) {
            try {
                JSONObject userDict = getUserDictionary(context);
                userDict.put("isAirEmployee",isAirEmployee);
                String encryptedUserInfo = new CursusEncryption(context).encryptData(userDict.toString());
                CursusData.writeToFile(context, TextUtils.isEmpty(encryptedUserInfo) ? userDict.toString() : encryptedUserInfo, USER_FILE_NAME);
            } catch (Exception ex) {
                return false;
            }
            // The refreshHomeActivityOnResume flag is set only after a successful write, since a
            // failed write returns before this point.
            SharedPreferences.Editor shrdPrefEditor = SharedPreferencesKeys.getSharedPreferencesCommon().edit();
            shrdPrefEditor.putBoolean(SharedPreferencesKeys.refreshHomeActivityOnResume, true);
            shrdPrefEditor.apply();
            return true;
        }
        return false;
    }

    /**
     * Replaces the stored facebook image in place. Does nothing when the file is missing or its
     * raw contents are empty, and ignores any failure.
     */
    public static void updateFBImage(Context context, String encodedImage) {
        if (CursusData.fileExists(context, USER_FILE_NAME)) {
            String encryptedData = CursusData.readFromFile(context, USER_FILE_NAME);
            // The raw text is checked before decrypting. Otherwise an empty file would parse to an
            // empty object and be rewritten holding only the image.
            if (!StringHelpers.isNullOrEmpty(encryptedData)) {
                try {
                    JSONObject userDict = getUserDictionary(context);
                    userDict.put("facebookImage", encodedImage);
                    String encryptedUserInfo = new CursusEncryption(context).encryptData(userDict.toString());
                    CursusData.writeToFile(context, TextUtils.isEmpty(encryptedUserInfo) ? userDict.toString() : encryptedUserInfo, USER_FILE_NAME);
                } catch (Exception ex) {
                    // this may happen when the user file is corrupted
                }
            }
        }
    }
}
