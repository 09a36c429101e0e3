/*
 * Implements ModifyAccountNavigation by supplying the account form's validation messages, each a
 * ParkingLocation.ParkingStatusText wrapping one string resource ID. Every wrapper is built once
 * when the class is constructed, and each of the nine overrides simply returns its matching field,
 * so repeated calls yield the same instance.
 */
package app.account.ui

import app.account.ModifyAccountNavigation
import com.selnolin.R
import text.ParkingLocation

/**
 * 账户模块资源 ID 配置
 */
class AccountResourceIds : ModifyAccountNavigation {

    // 字符串资源 ID
    private val cityRequiredText = ParkingLocation.ParkingStatusText(R.string.account_city_required)
    private val addressRequiredText = ParkingLocation.ParkingStatusText(R.string.account_address_required)
    private val phoneInvalidText = ParkingLocation.ParkingStatusText(R.string.account_phone_invalid)
    private val firstNameRequiredText = ParkingLocation.ParkingStatusText(R.string.account_first_name_required)
    private val emailInvalidText = ParkingLocation.ParkingStatusText(R.string.account_email_invalid)
    private val saveText = ParkingLocation.ParkingStatusText(R.string.account_save)
    private val emailRequiredText = ParkingLocation.ParkingStatusText(R.string.account_email_required)
    private val lastNameRequiredText = ParkingLocation.ParkingStatusText(R.string.account_last_name_required)
    private val stateRequiredText = ParkingLocation.ParkingStatusText(R.string.account_state_required)
    private val zipCodeRequiredText = ParkingLocation.ParkingStatusText(R.string.account_zip_code_required)

    /**
     * The overrides hold no logic; a new message needs a new field plus an override of a member
     * that ModifyAccountNavigation declares, since Kotlin only allows override of a declared
     * member.
     */
    override fun firstNameRequired(): ParkingLocation.ParkingStatusText {
        return firstNameRequiredText
    }

    override fun emailInvalid(): ParkingLocation.ParkingStatusText {
        return emailInvalidText
    }

    override fun phoneInvalid(): ParkingLocation.ParkingStatusText {
        return phoneInvalidText
    }

    override fun stateRequired(): ParkingLocation.ParkingStatusText {
        return stateRequiredText
    }

    override fun cityRequired(): ParkingLocation.ParkingStatusText {
        return cityRequiredText
    }

    override fun addressRequired(): ParkingLocation.ParkingStatusText {
        return addressRequiredText
    }

    override fun zipCodeRequired(): ParkingLocation.ParkingStatusText {
        return zipCodeRequiredText
    }

    /**
     * Kept apart from emailInvalid: a missing email and a malformed email map to different string
     * resources.
     */
    override fun emailRequired(): ParkingLocation.ParkingStatusText {
        return emailRequiredText
    }

    override fun lastNameRequired(): ParkingLocation.ParkingStatusText {
        return lastNameRequiredText
    }

}
