/*
 * Holds the app's shared string keys, endpoint URLs and integer codes as public static final
 * fields, with no logic of its own. Each URL is a path joined onto one of two private bases, one
 * for v1 and one for v2, usually through the private client or seller prefixes, so a group of
 * endpoints moves by changing one prefix. Every field is a literal or a concatenation of
 * constants, so Java treats each one as a compile-time constant and inlines it into the classes
 * that read it, and those classes need recompiling after a change. Several URLs end in "?page=",
 * "?" or "/", or hold a %d placeholder, and are only complete once the caller fills in or appends
 * the rest.
 */
package com.eldarel.mypet.Utilities;

public class Constants {

    // general keys
    public static final String PREF_USER = "myUser";
    public static final String PREF_USER_PROFILE = "myUserProfile";

    public static final String PREF_SKIP = "skip";

    public static final String PREF_NOTIFICATIONS = "notifications";
    public static final String FIRST_RUN = "firs_run";

    public static final String DATE = "DATE";
    public static final String TIME = "TIME";

    /**
     * Same value as the "bundle" extra name under which MyFirebaseMessagingService puts its order
     * id Bundle.
     */
    public static final String BUNDLE_EXTRA = "bundle";

    /**
     * MyFirebaseMessagingService compares the user's account type with ACCOUNT_TYPE_STORE: "store"
     * opens the seller screens, and any other value, including "client", opens the client screens.
     */
    public static final String ACCOUNT_TYPE_CLIENT = "client";
    public static final String ACCOUNT_TYPE_STORE = "store";

    public static final String TYPE_PRODUCT = "product";
    public static final String TYPE_SERVICE = "service";
    public static final String RETURN_POLICY = "return_policy";
    public static final String PRIVACY_POLICY = "privacy_policy";
    public static final String TERMS_CONDITIONS = "term_conditions";
    public static final String EDIT = "edit";
    public static final String PETS = "pets";
    public static final String IS_CHECK_OUT = "isCheckOut";
    /**
     * Order states as numeric strings from "1" to "4", separate from the word values API_ORDER_NEW
     * through API_ORDER_ALL further down.
     */
    public static final String ORDER_NEW = "1";
    public static final String ORDER_PROGRESS = "2";
    public static final String ORDER_COMPLETED = "3";
    public static final String ORDER_CANCELED = "4";
    public static final String PRODUCTS = "products";
    public static final String STORE_INFO = "store_info";
    public static final String RESULT_TYPE = "type";

    /**
     * MyFirebaseMessagingService uses this as the Bundle key for the order id, which it stores as
     * an int.
     */
    public static final String ORDER_ID = "orderId";
    public static final String PET_ID = "petId";
    public static final String PLAN_ID = "plan_id";
    public static final String PRODUCT_ID = "productId";
    public static final String STORE_ID = "storeId";
    public static final String SUB_CAT_ID = "subCatId";
    public static final String MY_PREFERENCES = "myPreef";
    public static final String ADDRESS_ID = "address_id";

    // api path

    public static final String PREF_LANG = "lang";

    /**
     * Both bases end in a slash, so every path joined onto them starts without one.
     */
    private static final String MAIN_URL = "https://backend.example/api/v1/";
    private static final String MAIN_URL_V2 = "https://backend.example/api/v2/";

    public static final String API_WELCOME_DATA = MAIN_URL + "walkthrough";
    public static final String API_LOGIN = MAIN_URL + "login";
    public static final String API_REGISTER = MAIN_URL + "signup";
    public static final String API_JOIN_US = MAIN_URL + "join_us";
    public static final String API_FORGET_PASSWORD = MAIN_URL + "forget_password";
    public static final String API_RESET_PASSWORD = MAIN_URL + "reset";

    /**
     * Unlike the URLs around it, this holds only the segment, with no base in front.
     */
    public static final String API_ABOUT_US = "about_us";
    public static final String API_CONTACT_US = MAIN_URL + "contact_us";

    /**
     * Ends in "page=", so the caller appends the page number; appending 2 gives a URL ending in
     * notifications?page=2.
     */
    public static final String API_GET_NOTIFICATIONS = MAIN_URL + "notifications?page=";
    public static final String API_UNREAD_NOTIFICATION = MAIN_URL + "un_read_notification";

    public static final String API_CHANGE_PASSWORD = MAIN_URL + "change_password";
    public static final String API_CLOSE_ACCOUNT = MAIN_URL + "close_account";

    public static final String API_LOGOUT = MAIN_URL + "logout";

    public static final String API_GET_CITIES = MAIN_URL + "cities";


    /**
     * The v2 prefix keeps the same client/ path on the v2 base, so CLIENT_V2 + "cart?" is the v2
     * base followed by client/cart?.
     */
    private static final String CLIENT = MAIN_URL + "client/";
    private static final String CLIENT_V2 = MAIN_URL_V2 + "client/";
    private static final String CLIENT_STORE = CLIENT + "store/";
    private static final String CLIENT_STORE_V2 = CLIENT_V2 + "store/";

    /**
     * Both fields hold the same URL, so code using either one reaches the same endpoint.
     */
    public static final String API_GET_USER_PROFILE = CLIENT + "profile";
    public static final String API_UPDATE_USER_PROFILE = CLIENT + "profile";

    public static final String API_GET_USER_WALLET = CLIENT + "wallet";
    public static final String API_GET_USER_TRANSACTIONS = CLIENT + "wallet_details";

    public static final String API_USER_REVIEWS = CLIENT + "my_rates?page=";

    public static final String API_GET_PACKAGES = CLIENT + "packages";

    public static final String API_GET_HOME = CLIENT + "home";
    public static final String API_SEARCH = CLIENT + "search?page=";
    /**
     * Built on MAIN_URL rather than CLIENT, so this path has no client/ segment.
     */
    public static final String API_GET_PET = MAIN_URL + "pets";
    public static final String API_ADDRESS_CREATE = CLIENT + "shipping/create";
    public static final String API_GET_ADDRESS = CLIENT + "shipping";
    /**
     * Ends in a slash so an id can be appended, the same pattern as API_MAKE_DEFAULT_ADDRESS.
     */
    public static final String API_DELETE_ADDRESS = CLIENT + "shipping/";
    public static final String API_MAKE_DEFAULT_ADDRESS = CLIENT + "shipping/m_d/";
    public static final String API_BOOk_SERVICE = CLIENT + "book";
    public static final String API_GET_CATEGORY_MENU = CLIENT + "categories";

    /**
     * The %d must be replaced with an integer before the page is appended; for example
     * String.format(API_GET_SUB_CATEGORY_MENU_WTH_TYPE, 5) + 1 ends in
     * client/service_stores/5?page=1.
     */
    public static final String API_GET_SUB_CATEGORY_MENU_WTH_TYPE = CLIENT + "service_stores/%d?page=";
    public static final String API_GET_SUB_CATEGORY_MENU_WITHOUT_TYPE = CLIENT + "product_categories?page=";

    public static final String API_GET_ITEM_DETAILS = CLIENT + "item/";
    /**
     * The %d fills item_type, and the page number is then appended after "page=".
     */
    public static final String API_GET_WISH_LIST = CLIENT + "favorites?item_type=%d&page=";
    public static final String API_FAVORITE_ITEM = CLIENT + "to_favorite/";
    /**
     * The two %d placeholders fill in order, category id then pet id, so 3 and 7 give
     * get_items?category_id=3&pet_id=7&page= before the page number.
     */
    public static final String API_GET_CAT_PRODUCT = CLIENT + "get_items?category_id=%d&pet_id=%d&page=";
    public static final String API_ADD_TO_ITEM = CLIENT + "to_cart";
    /**
     * Deleting from the cart, placing an order, reading the cart and updating quantities use the
     * v2 base, while adding to the cart and clearing it stay on v1.
     */
    public static final String API_DELETE_ITEM = CLIENT_V2 + "delete_cart/";
    /**
     * Ends in "?", so the caller appends query parameters without a leading question mark.
     */
    public static final String API_CART_PLACE_ORDER = CLIENT_V2 + "place_order?";
    public static final String API_REORDER = CLIENT + "reorder/";
    public static final String API_DELETE_ALL_CART = CLIENT + "delete_all_cart";

    public static final String API_GET_CART = CLIENT_V2 + "cart?";
    public static final String API_GET_CART_INFO = CLIENT_V2 + "cart_info?";
    public static final String API_UPDATE_QUANTITY = CLIENT_V2 + "quantity_update";

    /**
     * Product and service listings use v2 and reviews use v1, though all three share the store/%d/
     * path shape.
     */
    public static final String API_GET_STORE_PRODUCT = CLIENT_V2 + "store/%d/products?page=";
    public static final String API_GET_STORE_SERVICE = CLIENT_V2 + "store/%d/services?page=";
    public static final String API_GET_STORE_REVIEWS = CLIENT + "store/%d/reviews?page=";

    /**
     * The seller prefixes mirror the client ones, and SELLER_V2 serves only the two delivery fee
     * endpoints.
     */
    private static final String SELLER = MAIN_URL + "seller/";
    private static final String SELLER_V2 = MAIN_URL_V2 + "seller/";
    private static final String SELLER_STORE = SELLER + "store/";

    /**
     * These seller order URLs end in a slash so the caller can append the rest of the path.
     */
    public static final String API_GET_ORDER = SELLER + "orders/";
    public static final String API_GET_ORDER_DETAILS = SELLER + "order/";
    public static final String API_GET_ORDER_INVOICE = SELLER + "order_invoice/";
    public static final String API_GET_ORDER_RATE = SELLER + "order_rate/";
    /**
     * Holds the same URL as API_GET_USER_ORDER_RATE below.
     */
    public static final String API_SEND_USER_ORDER_RATE = CLIENT + "order_rate/";
    /**
     * Same URL as API_GET_SELLER_STORE_FROM_USER, which builds it through CLIENT_STORE: CLIENT +
     * "store/" + "%d/store_info".
     */
    public static final String API_GET_SELLER_PROFILE_CLIENT = CLIENT + "store/%d/store_info";

    /**
     * Package checkout stays on v1 and the general checkout uses v2; both end in "?" for query
     * parameters.
     */
    public static final String PACKAGES_PAYMENT_METHOD = MAIN_URL + "package_check_out?";
    public static final String PAYMENT_METHOD = MAIN_URL_V2 + "check_out?";

    /**
     * Both fields hold the same seller profile URL.
     */
    public static final String API_GET_SELLER_PROFILE = SELLER + "profile";
    public static final String API_UPDATE_PROFILE = SELLER + "profile";
    public static final String API_GET_SELLER_STORE = SELLER_STORE + "store_info";

    /**
     * The caller appends the search text after "search="; unlike most listings here, these have no
     * page parameter.
     */
    public static final String API_GET_SELLER_PRODUCT = SELLER_STORE + "products?search=";
    public static final String API_GET_SELLER_SERVICES = SELLER_STORE + "services?search=";
    public static final String API_GO_ONLINE = SELLER + "status";
    public static final String API_MAKE_PUBLISH = SELLER + "make_public/";
    public static final String API_DELETE_PRODUCT = SELLER + "delete_item/";

    public static final String API_GET_DRAFT_PRODUCT = SELLER + "draft/product?page=";
    public static final String API_GET_DRAFT_SERVICES = SELLER + "draft/service?page=";

    public static final String API_GET_SELLER_REVIEWS = SELLER_STORE + "reviews?page=";
    public static final String API_GET_ITEM_SELLER_DETAILS = SELLER + "item/";
    public static final String API_GET_CATEGORY = SELLER + "category?type=";
    public static final String API_GET_SUB_CATEGORY = SELLER + "category/";
    public static final String API_ADD_PRODUCT = SELLER + "product/create";
    public static final String API_ADD_SERVICES = SELLER + "service/create";
    public static final String API_EDIT_PRODUCT = SELLER + "product/%d/update";
    public static final String API_EDIT_SERVICES = SELLER + "service/%d/update";
    public static final String API_DELIVERY_FEE = SELLER_V2 + "delivery_fee";
    public static final String API_UPDATE_DELIVERY_FEE = SELLER_V2 + "update_delivery_fee";

    /**
     * Holds the same URL as API_GET_ORDER_DETAILS, and API_CHANGE_ORDER_ITEM_STATUS adds item/ to
     * it.
     */
    public static final String API_CHANGE_ORDER_STATUS = SELLER + "order/";
    public static final String API_CHANGE_ORDER_ITEM_STATUS = SELLER + "order/item/";

    public static final String API_GET_USER_ORDER = CLIENT + "orders/";
    public static final String API_GET_USER_ORDER_DETAILS = CLIENT + "order/";
    public static final String API_GET_USER_ORDER_INVOICE = CLIENT + "order_invoice/";
    public static final String API_GET_USER_ORDER_RATE = CLIENT + "order_rate/";


    public static final String API_GET_DAYS = MAIN_URL + "days";
    /**
     * API_WORKING_HOURS and API_GET_WORKING_HOURS hold the same URL; the delete form adds a
     * trailing slash so a value can be appended.
     */
    public static final String API_WORKING_HOURS = SELLER + "opining_hours";
    public static final String API_GET_WORKING_HOURS = SELLER + "opining_hours";
    public static final String API_DELETE_WORKING_HOURS = SELLER + "opining_hours/";

    public static final String API_GET_SELLER_WALLET = SELLER + "wallet";
    /**
     * A bare value with no base URL, like API_USER_WALLET_INFO below.
     */
    public static final String API_SELLER_WALLET_INFO = "wallet";

    public static final String API_USER_WALLET_INFO = "client_wallet";

    public static final String API_GET_TRANSACTIONS = SELLER + "wallet_details?page=";
    public static final String API_WALLET_WITHDRAW = SELLER + "quittance";

    public static final String API_GET_PAGES = MAIN_URL + "page/";

    public static final String API_GET_SELLER_STORE_FROM_USER = CLIENT_STORE + "%d/store_info";

    /**
     * Plain words rather than URLs, separate from the numeric ORDER_ strings above.
     */
    public static final String API_ORDER_NEW = "new";
    public static final String API_ORDER_COMPLETED = "completed";
    public static final String API_ORDER_PROGRESS = "progress";
    public static final String API_ORDER_CANCELED = "canceled";
    public static final String API_ORDER_ALL = "all";

    /**
     * Action codes 1 to 10, each value used once, with MAKE_DRAFT_PRODUCT's 8 declared after 9 and
     * 10; a new code needs a value that is not already taken.
     */
    public static final int CART_MINUS = 1;
    public static final int CART_PLUS = 2;
    public static final int CART_DELETE_ITEM = 3;
    public static final int CART_CHECK_ITEM = 4;
    public static final int BTN_ADD_TO_CART = 5;
    public static final int OPEN_DETAILS = 6;
    public static final int EDIT_PRODUCT = 7;

    public static final int CART_CHOOSE_ITEM = 9;
    public static final int DELETE_PRODUCT = 10;
    public static final int MAKE_DRAFT_PRODUCT = 8;
    // search result type
    public static final int TYPE_SEARCH_RESULT = 1;

    // wish list type
    public static final int TYPE_WISH_LIST = 0;

    /**
     * Payment method codes 1 and 2, which can be compared against a single int.
     */
    public static final int KEYNET_TYPE = 2;
    public static final int WALLET_TYPE = 1;

    /**
     * The HTTP 403 Forbidden status code.
     */
    public static final int FORBIDDEN = 403;

    /**
     * Order item action codes 0 to 7, each used once.
     */
    public static final int ITEM_ORDER_INVOICE = 0;
    public static final int ITEM_ORDER_ACCEPT = 1;
    public static final int ITEM_ORDER_ACCEPTED = 2;
    public static final int ITEM_ORDER_RATE = 3;
    public static final int ITEM_ORDER_DETAILS = 4;
    public static final int ITEM_ORDER_REJECT = 5;
    public static final int ITEM_REORDER = 6;
    public static final int ITEM_ORDER_QUESTIONS = 7;

    /**
     * These share the values 1 and 2 with WALLET_TYPE and KEYNET_TYPE, so which group an int
     * belongs to has to come from context.
     */
    public static final int ITEM_PRODUCT = 1;
    public static final int ITEM_SERVICES = 2;
}
