package com.selnolin.dalrator.loyalty

import app.user.domain.IsLoggedInUseCase
import app.user.domain.LoyaltyPromoCodeUseCase
import app.user.domain.RetrieveUserUseCase
import auth.AccountTestSupport
import auth.AccountTestSupport.awaitUntil
import com.selnolin.dalrator.loyalty.offer.list.LoyaltyOfferListNavigation
import com.selnolin.dalrator.loyalty.offer.list.LoyaltyOfferListViewModel
import gateway.GatewayServer
import gateway.Promotion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import loyalty.LoyaltyOfferUIModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resource.Resource

/**
 * The member's loyalty offers and the promo code an offer gets from the gateway stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoyaltyOffersTest {

    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = AccountTestSupport.start(RuntimeEnvironment.getApplication())
        gateway.data.offers["offer-1"] = Promotion("", percentOff = 10, loyaltyTitle = "10% off parking", pointsCost = 500)
    }

    private fun model() = AccountTestSupport.userRepository().let { users ->
        LoyaltyOfferListViewModel(IsLoggedInUseCase(users), RetrieveUserUseCase(users), LoyaltyPromoCodeUseCase(users))
    }

    @Test
    fun anOfferGetsAPromoCodeToBookParkingWith() {
        AccountTestSupport.signedInUser()
        AccountTestSupport.customer(gateway, offers = """[{"id":"offer-1","title":"10% off parking","points":500}]""")
        val model = model()
        awaitUntil { model.offersFlow.value is Resource.Success }
        val offer = (model.offersFlow.value as Resource.Success).data.offers!!.single()
        assertEquals(LoyaltyOfferUIModel("offer-1", 500, "10% off parking"), offer)

        var navigation: LoyaltyOfferListNavigation? = null
        CoroutineScope(Dispatchers.Main).launch { navigation = model.navigationEventsFlow.first().getContentIfNotHandled() }
        model.onLoyaltyOfferClicked(offer)
        awaitUntil { navigation != null }

        val promoCode = (navigation as LoyaltyOfferListNavigation.PromoCodeGenerated).promoCode
        assertEquals("offer-1", promoCode.id)
        assertTrue(gateway.data.promotions.any { it.code == promoCode.promoCode && it.percentOff == 10 })
    }

    @Test
    fun aGuestHasNoOffers() {
        val model = model()
        awaitUntil { model.offersFlow.value is Resource.Success }

        assertNull((model.offersFlow.value as Resource.Success).data.offers)
    }

    @Test
    fun anUnknownOfferIsReportedOnTheList() {
        AccountTestSupport.signedInUser()
        AccountTestSupport.customer(gateway, offers = """[{"id":"gone","title":"Expired","points":100}]""")
        val model = model()
        awaitUntil { model.offersFlow.value is Resource.Success }

        model.onLoyaltyOfferClicked((model.offersFlow.value as Resource.Success).data.offers!!.single())
        awaitUntil { (model.offersFlow.value as Resource.Success).data.showErrorRedeemingOffer }

        assertEquals(false, (model.offersFlow.value as Resource.Success).data.offers!!.single().isLoading)
    }
}
