package app.account.ui

import app.account.ModifyAccountNavigation
import uitext.ParkingStatusText

/**
 * 账户模块资源 ID 配置
 */
class AccountResourceIds : ModifyAccountNavigation {

    // 字符串资源 ID
    private val emailLabel = ParkingStatusText.Resource(2132017601)
    /**
     * Each Resource is built once per instance, so every call returns the same object.
     */
    private val passwordLabel = ParkingStatusText.Resource(2132017779)
    private val phoneLabel = ParkingStatusText.Resource(2132017522)
    private val nameLabel = ParkingStatusText.Resource(2132017287)
    private val addressLabel = ParkingStatusText.Resource(2132017395)
    private val saveButton = ParkingStatusText.Resource(2132018556)
    private val cancelButton = ParkingStatusText.Resource(2132018759)
    private val deleteLabel = ParkingStatusText.Resource(2132019038)
    private val errorMessage = ParkingStatusText.Resource(2132017717)
    private val successMessage = ParkingStatusText.Resource(2132017719)

    /**
     * The returned Resource object is shared across calls.
     */
    override fun showProfile(): ParkingStatusText.Resource {
        return nameLabel
    }

    override fun showPaymentMethods(): ParkingStatusText.Resource {
        return addressLabel
    }

    override fun showVehicles(): ParkingStatusText.Resource {
        return phoneLabel
    }

    override fun showHelp(): ParkingStatusText.Resource {
        return errorMessage
    }

    override fun showPrivacy(): ParkingStatusText.Resource {
        return emailLabel
    }

    override fun showNotifications(): ParkingStatusText.Resource {
        return passwordLabel
    }

    override fun showLogout(): ParkingStatusText.Resource {
        return successMessage
    }

    override fun showAddress(): ParkingStatusText.Resource {
        return cancelButton
    }

    override fun showPassword(): ParkingStatusText.Resource {
        return deleteLabel
    }

}
