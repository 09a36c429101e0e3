/*
 * Holds one marketing message as plain text plus a link target and link label, each read and
 * written through plain accessors with no checks between them.
 */
package com.welsanix.sky.grabsdk.models;

public class CursusMarketingMessage
{

	public String nonHtmlText;
	public String hrefURL;
	public String linkText;

	public String getHrefURL()
	{
		return hrefURL;
	}

	public String getLinkText()
	{
		return linkText;
	}

	public String getNonHtmlText()
	{
		return nonHtmlText;
	}

	public void setHrefURL(String hrefURL)
	{
		this.hrefURL = hrefURL;
	}

	public void setLinkText(String linkText)
	{
		this.linkText = linkText;
	}

	public void setNonHtmlText(String nonHtmlText)
	{
		this.nonHtmlText = nonHtmlText;
	}

}
