/*
 * Collects the server endpoints as string constants in one declaration. Some are complete URLs on
 * separate hosts. Others are path fragments, with or without a leading slash, that name no host,
 * so they must be joined to a base such as MAIN_URL before use. Most end in '?' so query
 * parameters can follow.
 */
package com.dratelin.successpartner.networking.api;

public class Links {

    /**
     * Every constant sits in one comma-separated declaration, so a new entry needs a leading comma
     * and the last entry must close the statement with a semicolon. ACCESS_TOKEN is a complete
     * key=value query pair rather than a path, so it fits after any entry ending in '?'. The cart,
     * payment, premium, points, country and token-expiry entries, among others, already carry full
     * URLs, so prefixing them with MAIN_URL would repeat the host. Fragments differ in their
     * leading slash: SUB_CATEGORIES, COUNTRIES_LINK, USER_INFO and the FCM entries have none,
     * while most others start with one.
     */
    public final static String MAIN_URL = "https://api.portal.example/", USER_LOGIN = "users/users_login?", ACCESS_TOKEN = "access_token=ACCESS_TOKEN_PLACEHOLDER", USER_CARD_INFO = "/Inspire/user_card/?", USER_LOGOUT = "/Users/logout/?", INSPIRE_PLUS_PARTNER = "/InspirePlus/inspire_plus_partners?", CATEGORIES = "/Categories/categories?", SUB_CATEGORIES = "Categories/subcategories?", SUCCESS_PARTNER = "/InspirePartners/partners?", SUCCESS_PARTNER_DETAILS = "/InspirePartners/partner?", COORDS = "/successpartners/get_all_branches/?", GET_FAVOURITES = "/InspirePartners/favorites?", MAKE_FAVOURITES = "/InspirePartners/favorite?", SOCIAL_LINK = "/Inspire/contact_us?", REDEEM_OFFER = "/offers/unlock_offer?", FORCE_UPDATE = "/settings/check_app_version?", COUNTRIES_LINK = "InspirePartners/getCountries?", MEEZA_GET_CODE_FROM_QR_CODE ="/Meeza/getCodeFromQrCode?",CHANGE_LANGUAGE="/Settings/change_language?",INSPIRE_PLUS_VIEW_CODE="https://api.portal.example//InspirePlus/viewCode?"
            ,CHECK_ALLOWED_PARTNER_ZONE="/InspirePartners/partner_zone_service_work_status?",SEND_CORD_PARTNER_ZONE="/InspirePartners/update_user_location?",UPDATE_PARTNER_ZONE="/Notifications/updatePartnerZoneNotificationData?"

            , FEATURED_PARTNER = "/Home/init?",OFFERS_SCORE="https://offers.portal.example/SuccessPartners/get_offers?"
            ,BRANCHES_LIST="https://offers.portal.example/SuccessPartners/get_success_partner_branches?"
            ,ADS_DETAILS="https://offers.portal.example/SuccessPartners/view_ad_details?"
            ,SOLD_LINK="SuccessPartners/sold?"
            ,ADS_LIST="https://offers.portal.example/SuccessPartners/get_ads?",USER_PUBLIC_PROFILE_URL = "https://profiles.portal.example/PublicProfiles/index/"
            ,USER_INFO="users/get_user_info/?"
            ,REGISTER_FCM="Notifications/user_device_data?"
            ,REGISTER_NOT_LOGGED_IN_FCM="Notifications/not_logged_in_user_device_data?",SCANNING_LOGS="/SuccessPartners/spartner_cards_logs/?",SCANNING_RESULTS="/SuccessPartners/classer_cards/?",SAVE_ANNOUNCEMNTS_NOTIFICATION="/Notifications/saveAnnouncementNotificationData?"
        //CPAY
        ,UPDATE_CART="https://api.portal.example//Cart/update_cart_item"
        ,REMOVE_FROM_CART="https://api.portal.example//Cart/remove_from_cart"
        ,ADD_TO_CART="https://api.portal.example//Cart/add_to_cart"
        ,GET_CART_DETAILS="https://api.portal.example//Cart/get_cart_details"
        ,CANCEL_CART="https://api.portal.example//Cart/cancel_cart"
        ,CHECK_IF_USER_HAS_IN_PROGRESS_CART="https://api.portal.example//Cart/check_if_user_has_inProgress_cart?"
        ,CHECKOUT_CART="https://api.portal.example//Cart/checkout_cart"
        ,OPEN_CART="https://api.portal.example//Cart/open_cart"
        ,USERS_UPDATE_USER_COUNTRY="users/updateUserCountry?"
        ,GET_USER_COUNTRY="https://api.portal.example//users/getUserCountry"
        ,CHECK_COUNTRY_SUPPORT_CPAY="/home/check_if_country_support_cpay"
        ,PAYMENT_ORDER="https://api.portal.example//InspireCpay/paymnet_order"
        ,CHECK_IS_PREMIUM="https://api.portal.example//InspirePlus/check_if_user_premium"
        ,GET_ORDER_DETAILS="https://api.portal.example//InspireCpay/get_transaction_details"
        ,GET_USER_ORDER_HISTORY="https://api.portal.example//InspireCpay/get_user_order_history"
        ,INSPIRE_PLUS_POINTS="https://api.portal.example//InspirePlus/get_subscribed_user_points"
            ,CHECK_TOKEN_EXPIRY="https://api.portal.example//Settings/check_token_expiry";
}
