/*
 * Lists trackable user actions, each with the fixed string key sent in place of the constant name.
 */
package com.selnolin.dalrator.generic.tracking

enum class KeyEvent(val key: String) {
    AddVehicle("add_vehicle"),
    RemoveVehicle("remove_vehicle"),
    EditVehicle("edit_vehicle"),
    /**
     * From here down the keys add a parking prefix that the constant names leave out.
     */
    PersonalDetailsScreenClose("parking_personal_details_screen_close"),
    PersonalDetailsTravelType("parking_personal_details_traveler"),
    PersonalDetailsEmailOptIn("parking_personal_details_email_optin"),
    PersonalDetailsRememberDetails("parking_personal_details_remember_select"),
    PersonalDetailsCreateAccount("parking_personal_details_account_select"),
    PersonalDetailsLinkTap("parking_personal_details_link_tap"),
    PersonalDetailsBookAndPay("parking_personal_details_pay_tap")
}
