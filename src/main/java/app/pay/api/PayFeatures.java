/*
 * Declares the Play Services Feature constants of the Pay API, each pairing a name with a long
 * version, and gathers every one of them into FEATURES. The constants are immutable statics, and
 * FEATURES is built from them during class initialization in declaration order.
 */
package app.pay.api;

import com.google.android.gms.common.Feature;

/**
 * Versioned features of the Pay API.
 */
public final class PayFeatures {

  /**
   * PAY carries version 10, the highest in this class; most constants use 1.
   */
  public static final Feature PAY =
      new Feature("pay", 10L);

  public static final Feature PAY_ATTESTATION_SIGNAL =
      new Feature("pay_attestation_signal", 1L);

  public static final Feature PAY_PAY_CAPABILITIES =
      new Feature("pay_pay_capabilities", 1L);

  public static final Feature PAY_FEATURE_CHECK =
      new Feature("pay_feature_check", 1L);

  public static final Feature PAY_GET_CARD_CENTRIC_BUNDLE =
      new Feature("pay_get_card_centric_bundle", 1L);

  public static final Feature PAY_GET_PASSES =
      new Feature("pay_get_passes", 1L);

  /**
   * Version 3, like PAY_HOMESCREEN_SORTING and PAY_SAVE_PASSES_JWT.
   */
  public static final Feature PAY_GET_PAY_API_AVAILABILITY_STATUS =
      new Feature("pay_get_pay_api_availability_status", 3L);

  public static final Feature PAY_GET_SE_PREPAID_CARD =
      new Feature("pay_get_se_prepaid_card", 1L);

  public static final Feature PAY_GET_SPECIFIC_BULLETIN =
      new Feature("pay_get_specific_bulletin", 1L);

  public static final Feature PAY_GET_TRANSIT_CARDS =
      new Feature("pay_get_transit_cards", 1L);

  public static final Feature PAY_GET_WALLET_STATUS =
      new Feature("pay_get_wallet_status", 1L);

  public static final Feature PAY_GLOBAL_ACTIONS =
      new Feature("pay_global_actions", 1L);

  public static final Feature PAY_GP3_SUPPORT =
      new Feature("pay_gp3_support", 1L);

  public static final Feature PAY_HOMESCREEN_SORTING =
      new Feature("pay_homescreen_sorting", 3L);

  /**
   * Version 2, as are PAY_ONBOARDING, PAY_PASSES_NOTIFICATIONS, PAY_PAYMENT_METHOD_ACTION_TOKENS,
   * PAY_SYNC_BUNDLE and PAY_WEAR_PAYMENT_METHODS.
   */
  public static final Feature PAY_HOMESCREEN_BULLETINS =
      new Feature("pay_homescreen_bulletins", 2L);

  public static final Feature PAY_ONBOARDING =
      new Feature("pay_onboarding", 2L);

  /**
   * This and PAY_PASSES_NOTIFICATIONS below are separate names: this one is at version 1, the
   * other at 2.
   */
  public static final Feature PAY_PASSES_FIELD_UPDATE_NOTIFICATIONS =
      new Feature("pay_passes_field_update_notifications", 1L);

  public static final Feature PAY_PASSES_NOTIFICATIONS =
      new Feature("pay_passes_notifications", 2L);

  public static final Feature PAY_PAYMENT_METHOD =
      new Feature("pay_payment_method", 1L);

  public static final Feature PAY_PAYMENT_METHOD_ACTION_TOKENS =
      new Feature("pay_payment_method_action_tokens", 2L);

  public static final Feature PAY_PAYMENT_METHOD_SERVER_ACTION =
      new Feature("pay_payment_method_server_action", 1L);

  public static final Feature PAY_REQUEST_MODULE =
      new Feature("pay_request_module", 1L);

  public static final Feature PAY_REVERSE_PURCHASE =
      new Feature("pay_reverse_purchase", 1L);

  /**
   * Version 5, lower only than PAY_TRANSACTIONS at 6 and PAY at 10.
   */
  public static final Feature PAY_SAVE_PASSES =
      new Feature("pay_save_passes", 5L);

  /**
   * A feature name separate from PAY_SAVE_PASSES, with its own version 3, so the two are declared
   * and versioned independently.
   */
  public static final Feature PAY_SAVE_PASSES_JWT =
      new Feature("pay_save_passes_jwt", 3L);

  public static final Feature PAY_SAVE_PURCHASED_CARD =
      new Feature("pay_save_purchased_card", 1L);

  public static final Feature PAY_SYNC_BUNDLE =
      new Feature("pay_sync_bundle", 2L);

  public static final Feature PAY_SETTINGS =
      new Feature("pay_settings", 1L);

  /**
   * Version 6; only PAY is higher.
   */
  public static final Feature PAY_TRANSACTIONS =
      new Feature("pay_transactions", 6L);

  public static final Feature PAY_UPDATE_BUNDLE_WITH_CLIENT_SETTINGS =
      new Feature("pay_update_bundle_with_client_settings", 1L);

  /**
   * Distinct from PAY_GET_CLOCK_SKEW_MILLIS below. The names differ by the get_ segment, so each
   * is a separate Feature despite the shared subject.
   */
  public static final Feature PAY_CLOCK_SKEW_MILLIS =
      new Feature("pay_clock_skew_millis", 1L);

  public static final Feature PAY_SET_SE_TRANSIT_DEFAULT_STATUS =
      new Feature("pay_set_se_transit_default_status", 1L);

  /**
   * Postpaid transactions here and prepaid transactions below are two separate features, each at
   * version 1.
   */
  public static final Feature PAY_SE_POSTPAID_TRANSACTIONS =
      new Feature("pay_se_postpaid_transactions", 1L);

  public static final Feature PAY_SE_PREPAID_TRANSACTIONS =
      new Feature("pay_se_prepaid_transactions", 1L);

  public static final Feature PAY_GET_CLOCK_SKEW_MILLIS =
      new Feature("pay_get_clock_skew_millis", 1L);

  public static final Feature PAY_REMOVE_SE_POSTPAID_TOKEN =
      new Feature("pay_remove_se_postpaid_token", 1L);

  /**
   * Paired with PAY_REMOVE_SE_POSTPAID_TOKEN above as two separate postpaid features, both at
   * version 1.
   */
  public static final Feature PAY_CHANGE_SE_POSTPAID_DEFAULT_STATUS =
      new Feature("pay_change_se_postpaid_default_status", 1L);

  /**
   * Version 2, while the other two wear features, PAY_WEAR_CLOSED_LOOP_CARDS and
   * PAY_PERFORM_WEAR_OPERATION, stay at 1.
   */
  public static final Feature PAY_WEAR_PAYMENT_METHODS =
      new Feature("pay_wear_payment_methods", 2L);

  public static final Feature PAY_WEAR_CLOSED_LOOP_CARDS =
      new Feature("pay_wear_closed_loop_cards", 1L);

  public static final Feature PAY_PERFORM_WEAR_OPERATION =
      new Feature("pay_perform_wear_operation", 1L);

  /**
   * Deleting an SE prepaid card is its own feature, separate from PAY_GET_SE_PREPAID_CARD.
   */
  public static final Feature PAY_DELETE_SE_PREPAID_CARD =
      new Feature("pay_delete_se_prepaid_card", 1L);

  public static final Feature PAY_TRANSIT_ISSUER_TOS =
      new Feature("pay_transit_issuer_tos", 1L);

  /**
   * Lists all 42 constants once each, in declaration order. It must stay below them, because
   * static fields initialize top to bottom and an array declared earlier would hold nulls. Adding
   * a new Feature field does not add it here; the array entry has to be written as well.
   */
  public static final Feature[] FEATURES =
      new Feature[] {
          PAY,
          PAY_ATTESTATION_SIGNAL,
          PAY_PAY_CAPABILITIES,
          PAY_FEATURE_CHECK,
          PAY_GET_CARD_CENTRIC_BUNDLE,
          PAY_GET_PASSES,
          PAY_GET_PAY_API_AVAILABILITY_STATUS,
          PAY_GET_SE_PREPAID_CARD,
          PAY_GET_SPECIFIC_BULLETIN,
          PAY_GET_TRANSIT_CARDS,
          PAY_GET_WALLET_STATUS,
          PAY_GLOBAL_ACTIONS,
          PAY_GP3_SUPPORT,
          PAY_HOMESCREEN_SORTING,
          PAY_HOMESCREEN_BULLETINS,
          PAY_ONBOARDING,
          PAY_PASSES_FIELD_UPDATE_NOTIFICATIONS,
          PAY_PASSES_NOTIFICATIONS,
          PAY_PAYMENT_METHOD,
          PAY_PAYMENT_METHOD_ACTION_TOKENS,
          PAY_PAYMENT_METHOD_SERVER_ACTION,
          PAY_REQUEST_MODULE,
          PAY_REVERSE_PURCHASE,
          PAY_SAVE_PASSES,
          PAY_SAVE_PASSES_JWT,
          PAY_SAVE_PURCHASED_CARD,
          PAY_SYNC_BUNDLE,
          PAY_SETTINGS,
          PAY_TRANSACTIONS,
          PAY_UPDATE_BUNDLE_WITH_CLIENT_SETTINGS,
          PAY_CLOCK_SKEW_MILLIS,
          PAY_SET_SE_TRANSIT_DEFAULT_STATUS,
          PAY_SE_POSTPAID_TRANSACTIONS,
          PAY_SE_PREPAID_TRANSACTIONS,
          PAY_GET_CLOCK_SKEW_MILLIS,
          PAY_REMOVE_SE_POSTPAID_TOKEN,
          PAY_CHANGE_SE_POSTPAID_DEFAULT_STATUS,
          PAY_WEAR_PAYMENT_METHODS,
          PAY_WEAR_CLOSED_LOOP_CARDS,
          PAY_PERFORM_WEAR_OPERATION,
          PAY_DELETE_SE_PREPAID_CARD,
          PAY_TRANSIT_ISSUER_TOS
      };
}
