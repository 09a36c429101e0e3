/*
 * Holds one user's profile, contact details, notification choices, referral code, Facebook
 * identity and access credentials in public fields. Each field has a plain getter and setter with
 * no validation and no links between fields, so callers may set them in any order. The one derived
 * answer is isLoggedInAsFacebook, which is worked out from faceBookID alone.
 */
package com.welsanix.sky.grabsdk.login;

public class CursusUserDataObject
{

	public boolean isEmployee;
	public String email;
	public String firstName;
	public String lastName;
	public String phone;
	public String phoneCountry;
	public String accessToken;
	public boolean enablePushNotifications;
	public boolean enableTextNotifications;
	public String referralCode;
	public String faceBookID;
	public String encodedFaceBookImage;
	public String tokenSecret;
	/**
	 * Starts false and changes only through setIslogedIn; setting accessToken or tokenSecret does
	 * not touch it.
	 */
	public boolean islogedIn = false; // this will be used to check if user is
										// log in or not.
	
	public String getEmail()
	{
		return email;
	}

	public String getAccessToken()
	{
		return accessToken;
	}

	public boolean isEnablePushNotifications()
	{
		return enablePushNotifications;
	}

	public boolean isEnableTextNotifications()
	{
		return enableTextNotifications;
	}

	public String getReferralCode()
	{
		return referralCode;
	}

	public String getFaceBookID()
	{
		return faceBookID;
	}

	public String getEncodedFaceBookImage()
	{
		return encodedFaceBookImage;
	}

	public String getTokenSecret()
	{
		return tokenSecret;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public String getLastName()
	{
		return lastName;
	}

	public String getPhone()
	{
		return phone;
	}

	public boolean islogedIn()
	{
		return islogedIn;
	}

	public void setAccessToken(String accessToken)
	{
		this.accessToken = accessToken;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public void setEnablePushNotifications(boolean enablePushNotifications)
	{
		this.enablePushNotifications = enablePushNotifications;
	}

	public void setEnableTextNotifications(boolean enableTextNotifications)
	{
		this.enableTextNotifications = enableTextNotifications;
	}

	public void setEncodedFaceBookImage(String encodedFaceBookImage)
	{
		this.encodedFaceBookImage = encodedFaceBookImage;
	}

	public void setFaceBookID(String faceBookID)
	{
		this.faceBookID = faceBookID;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public void setIslogedIn(boolean islogedIn)
	{
		this.islogedIn = islogedIn;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public void setReferralCode(String referralCode)
	{
		this.referralCode = referralCode;
	}

	public void setTokenSecret(String tokenSecret)
	{
		this.tokenSecret = tokenSecret;
	}
	
	public boolean isLoggedInAsFacebook()
	{
		// True only when the ID is non-null, not empty and not "-", so null, "" and "-" all give
		// false and "12345" gives true. The null test must come first, since && short-circuits and
		// equalsIgnoreCase on null would throw a NullPointerException.
		if (getFaceBookID() != null
				&& !getFaceBookID().equalsIgnoreCase("")
				&& !getFaceBookID().equalsIgnoreCase("-"))
			return true;
		else
			return false;
	}

	public String getPhoneCountry()
	{
		return phoneCountry;
	}

	public void setPhoneCountry(String phoneCountry)
	{
		this.phoneCountry = phoneCountry;
	}
	
	public boolean isEmployee()
	{
		return isEmployee;
	}

	public void setIsEmployee(boolean isEmployee)
	{
		this.isEmployee = isEmployee;
	}
}
