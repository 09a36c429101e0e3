package app.account.ui

import app.account.ModifyAccountNavigation
import text.ParkingLocation

/**
 * 账户模块资源 ID 配置
 */
class AccountResourceIds : ModifyAccountNavigation {

    // 字符串资源 ID
    private val cityRequiredText = ParkingLocation.ParkingStatusText(2132017601)
    /**
     * Each Resource is built once per instance, so every call returns the same object.
     */
    private val addressRequiredText = ParkingLocation.ParkingStatusText(2132017779)
    private val phoneInvalidText = ParkingLocation.ParkingStatusText(2132017522)
    private val firstNameRequiredText = ParkingLocation.ParkingStatusText(2132017287)
    private val emailInvalidText = ParkingLocation.ParkingStatusText(2132017395)
    private val saveText = ParkingLocation.ParkingStatusText(2132018556)
    private val emailRequiredText = ParkingLocation.ParkingStatusText(2132018759)
    private val lastNameRequiredText = ParkingLocation.ParkingStatusText(2132019038)
    private val stateRequiredText = ParkingLocation.ParkingStatusText(2132017717)
    private val zipCodeRequiredText = ParkingLocation.ParkingStatusText(2132017719)

    /**
     * The returned Resource object is shared across calls.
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

    override fun emailRequired(): ParkingLocation.ParkingStatusText {
        return emailRequiredText
    }

    override fun lastNameRequired(): ParkingLocation.ParkingStatusText {
        return lastNameRequiredText
    }

}
