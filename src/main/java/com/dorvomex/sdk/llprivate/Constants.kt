/*
 * Gathers the shared constants for the SDK's private package: JSON and analytics key strings, map
 * source and layer ids, theme color keys, file name pieces, timings in milliseconds and numeric
 * thresholds. The const vals are compile-time constants that are inlined where they are read. The
 * regexes, lists, maps and empty collections near the end are built once, when the file's class is
 * loaded. Several groups line up with one another, such as the JSON punctuation strings that
 * concatenate into JSON text and the light and dark theme attribute lists that pair up by
 * position.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R
import com.dorvomex.sdk.llpublic.LLSegment

/**
 * Typed as Long (50L) so it can be passed straight to millisecond delay parameters without
 * conversion.
 */
const val STANDARD_DELAY_FOR_COROUTINES_WHILE_LOOPS = 50L

const val DORVOMEX = "dorvomex"

/**
 * Matches a bracketed run of one or more digits and captures the digits in group 1. For example,
 * find on "Gate [42]" gives group 1 = "42". "[]" and "[a1]" do not match because \d+ needs digits
 * right after the opening bracket.
 */
val HIDDEN_POI_ID_QUERY_REGEX = Regex("\\[(\\d+)]")

// Large, finite transit time used for closed nav edges.
const val HIGH_TRANSIT_TIME_FOR_CLOSED_NAV_EDGES = 999.0

//
// LatLng constraints
//
const val LAT_MIN = -90.0
/**
 * Valid latitudes run from LAT_MIN to LAT_MAX, -90.0 to 90.0 inclusive.
 */
const val LAT_MAX = 90.0
/**
 * Returns -180.0 on every call. Unlike the other three bounds it is an inline function rather than
 * a const val, so it is read as lngMin() rather than as a bare name.
 */
inline fun lngMin(): Double = -180.0
const val LNG_MAX = 180.0

/**
 * Sentinel meaning "no value set", compared by equality. Any real value that happens to equal it
 * would be treated as unset.
 */
const val INT_NOT_SET = -123456789
const val DOUBLE_NOT_SET = -22.123456789
/**
 * The Double literal is rounded to Float precision here, so an unset Float has to be compared
 * against FLOAT_NOT_SET itself, not against the Double literal -11.123456789.
 */
const val FLOAT_NOT_SET = -11.123456789.toFloat()

/**
 * Single-character prefix for hex colors, e.g. HASH_CHAR +
 * GRAB_ORDERING_CUSTOM_ACTION_NORMAL_COLOR_STRING gives "#71983E".
 */
const val HASH_CHAR = "#"

const val SUBID_SUFFIX = "a"

const val KEY_GLYPHS = "glyphs"

const val KEY_SPRITESHEET = "spritesheet"

const val KEY_GEO_JSON = "geoJson"

/**
 * The braces are literal placeholders, not Kotlin templates. A map style glyph URL fills them per
 * font stack and code point range, e.g. "Noto Sans Regular/0-255.pbf".
 */
const val GLYPHS_FILES_BASE_NAME = "{fontstack}/{range}.pbf"

const val PNG_SUFFIX = ".png"

/**
 * Suffix appended to a structure id, e.g. "terminal" + STRUCTURE_ID_SUFFIX_DEFAULT gives
 * "terminal-default"; STRUCTURE_ID_SUFFIX_GLOBAL works the same way.
 */
const val STRUCTURE_ID_SUFFIX_DEFAULT = "-default"

const val STRUCTURE_ID_SUFFIX_GLOBAL = "-global"

//
// Theme color keys
//
const val KEY_globalSecondary = "globalSecondary"
/**
 * Theme color keys. Each value repeats its constant's camelCase suffix exactly, and JSON key
 * matching is case-sensitive, so "GlobalBackground" would not match.
 */
const val KEY_globalBackground = "globalBackground"
const val KEY_widgetBackground = "widgetBackground"
const val KEY_myLocationPrimaryButtonHover = "myLocationPrimaryButtonHover"
const val KEY_widgetIcons = "widgetIcons"
const val KEY_mapNavText = "mapNavText"
const val KEY_mapNavSearchResults = "mapNavSearchResults"
const val KEY_globalPrimaryButtonHover = "globalPrimaryButtonHover"
const val KEY_statusOnTimeAndOpenBackground = "statusOnTimeAndOpenBackground"
const val KEY_globalSecondaryButton = "globalSecondaryButton"
const val KEY_statusClosedDepartedArrivedOccupiedText = "statusClosedDepartedArrivedOccupiedText"
const val KEY_myLocationPrimaryButton = "myLocationPrimaryButton"
const val KEY_mapNavSearchResultsText = "mapNavSearchResultsText"
const val KEY_statusWaitTimeText = "statusWaitTimeText"
const val KEY_widgetText = "widgetText"
const val KEY_globalPrimary = "globalPrimary"
const val KEY_globalPrimaryText = "globalPrimaryText"
const val KEY_globalSecondaryText = "globalSecondaryText"
const val KEY_globalSecondaryButtonText = "globalSecondaryButtonText"
const val KEY_statusWaitTimeBackground = "statusWaitTimeBackground"
const val KEY_globalPrimaryButtonText = "globalPrimaryButtonText"
const val KEY_globalOverlay = "globalOverlay"
const val KEY_statusClosedDepartedArrivedOccupiedBackground = "statusClosedDepartedArrivedOccupiedBackground"
const val KEY_globalSecondaryButtonHover = "globalSecondaryButtonHover"
const val KEY_statusSuccessBackground = "statusSuccessBackground"
const val KEY_mapNavBackground = "mapNavBackground"
const val KEY_statusOnTimeAndOpenText = "statusOnTimeAndOpenText"
const val KEY_globalPrimaryButton = "globalPrimaryButton"

/**
 * Limits for analytics user properties: at most 10 properties, each value at most 128 characters.
 */
const val ANALYTICS_USER_PROPERTY_MAX_LENGTH = 128

const val ANALYTICS_USER_PROPERTIES_MAX_COUNT = 10

const val KEY_SELECTOR_ORDER = "selectorOrder"

const val KEY_CENTER = "center"

/**
 * One second of quiet time before a search analytics event is sent, in milliseconds.
 */
const val DEBOUNCE_SEARCH_ANALYTICS_EVENT_TIME_MILLIS = 1000L

const val KEY_PRODUCT_VERSION = "productVersion"

const val KEY_BROWSER_VERSION = "browserVersion"

const val ASSET_PROTOCOL = "asset://"

const val KEY_PRODUCT_NAME = "productName"

const val KEY_BROWSER_NAME = "browserName"

const val LL_FONT_WEIGHT_BOLD = "bold"

const val LL_FONT_WEIGHT_NORMAL = "normal"

const val KEY_METADATA = "metadata"

const val KEY_VENUE_VERSION = "venueVersion"

const val KEY_ASSET_VERSION = "assetVersion"

const val KEY_UI_LOCALE = "uiLocale"

const val KEY_LATITUDE = "latitude"

const val KEY_LONGITUDE = "longitude"

const val KEY_KIOSK_LOCATION = "kioskLocation"

const val KEY_KIOSK_NAME = "kioskName"

/**
 * The file name carries the same "v5" as LL_ASSET_FORMAT_VERSION.
 */
const val LL_VENUES_LIST_FILE_NAME = "v5.json"

const val JSON_EXT = ".json"

const val LL_ANDROID = "Android"

/**
 * Holds the same string as DORVOMEX, so the two names are interchangeable.
 */
const val llt = "dorvomex"

const val SOURCE_LL_BACKGROUND_SOURCE = "llBackgroundSource"

const val SOURCE_LL_BUILDING_LABELS_SOURCE = "llBuildingLabelsSource"

const val SOURCE_LL_ORDINAL_SOURCE = "llOrdinalSource"

const val SOURCE_LL_NAV_SOURCE = "llNavSource"

const val SOURCE_LL_CUSTOM_MARKERS = "llCustomMarkersSource"

const val SOURCE_LL_ANIMATED_NAV_SOURCE = "llAnimatedNavSource"

const val URL_HTTPS_PREFIX = "https://"

const val URL_HTTP_PREFIX = "http://"

const val KEY_VENUE_FORMAT = "venueFormat"

const val KEY_FONT_SIZE = "fontSize"

const val KEY_TYPE = "type"

/**
 * JSON punctuation pieces for building JSON text by concatenation. For example, JSON_OBJ_OPEN +
 * JSON_DQ + KEY_TYPE + JSON_DQ + JSON_COLON gives {"type":.
 */
const val JSON_OBJ_OPEN = "{"

const val KEY_FILES = "files"

const val KEY_FONTS = "fonts"

const val KEY_MAP_LABEL = "mapLabel"

const val KEY_VALUE = "value"

const val JSON_ARR_OPEN = "["

const val JSON_ARR_CLOSE = "]"

const val JSON_DQ = "\""

const val JSON_COLON = ":"

const val JSON_OBJ_CLOSE = "}"

const val KEY_BASEMAP_VENUE = "basemap.venue"

const val KEY_FONT_WEIGHT = "fontWeight"

/**
 * Joins path segments into dotted keys, e.g. "basemap" + PROPERTY_ACCESSOR + "venue" gives
 * "basemap.venue", the value of KEY_BASEMAP_VENUE.
 */
const val PROPERTY_ACCESSOR = "."

/**
 * URL-encoded space, e.g. replacing " " in "Noto Sans Bold" gives "Noto%20Sans%20Bold".
 */
const val URL_SPACE_CHAR = "%20"

/**
 * Resource type name for looking up string resources by name; RESOURCE_DRAWABLE plays the same
 * role for drawables.
 */
const val RESOURCE_STRING = "string"

const val KEY_H1_Regular = "H1_Regular"

const val KEY_H1_Medium = "H1_Medium"

const val KEY_H2_Regular = "H2_Regular"

const val KEY_H2_Medium = "H2_Medium"

const val KEY_H2_Bold = "H2_Bold"

const val KEY_H2_Light = "H2_Light"

const val KEY_H3_Regular = "H3_Regular"

const val KEY_H3_Medium = "H3_Medium"

const val KEY_H3_Bold = "H3_Bold"

const val KEY_H4_Regular = "H4_Regular"

const val KEY_H4_Medium = "H4_Medium"

const val KEY_H5_Regular = "H5_Regular"

const val KEY_H5_Medium = "H5_Medium"

const val KEY_H6_Regular = "H6_Regular"

const val KEY_H6_Medium = "H6_Medium"

const val SHARED_PREFERENCES_VERSION = "2"

const val EXIT_FADE_DURATION = 400

/**
 * 60 metres per minute is 1 m/s, so a 300 m route takes 300 / 60 = 5 minutes at this speed.
 */
const val DEFAULT_WALKING_SPEED_M_PER_MIN = 60

const val DEFAULT_LL_LOCATION_FOR_POSITION_RADIUS = 0

const val VENUE_CATEGORY_CASINO = "casino"

const val KEY_QUERY = "query"

const val KEY_CUSTOM_MARKER_IMAGE = "custom-marker-image"

const val KEY_CUSTOM_MARKER_ID = "custom-marker-id"

const val KEY_NORMAL_COLOR = "normalColor"

const val KEY_SOURCES = "sources"

const val KEY_DATA = "data"

const val KEY_FEATURES = "features"

const val KEY_ZOOM_LEVEL = "zoomLevel"

const val KEY_NAV = "nav"

const val KEY_POIS = "pois"

const val KEY_VENUEDATA = "venueData"

const val KEY_STYLE = "style"

const val KEY_LINKS = "links"

const val KEY_LAYERS = "layers"

const val KEY_ID = "id"

const val KEY_FROM_POSITION = "fromPosition"

const val KEY_TO_POSITION = "toPosition"

const val KEY_PAINT = "paint"

const val KEY_SOURCE_LAYER = "source-layer"

const val KEY_REMOTE = "remote"

const val KEY_COLORS = "colors"

const val KEY_HEADING = "heading"

const val KEY_DEFAULT = "default"

const val KEY_URL = "url"

const val KEY_PROPERTIES = "properties"

const val KEY_HOST_APP_ID = "hostAppId"

const val KEY_TIMESTAMP = "timestamp"

const val KEY_DEVICE_OS_NAME = "deviceOSName"

const val KEY_DEVICE_OS_VERSION = "deviceOSVersion"

const val KEY_HOST_APP_VERSION = "hostAppVersion"

const val KEY_UUID = "uuid"

const val KEY_USER_POSITION = "userPosition"

const val KEY_TYPE_SEARCH_SUGGESTION = "SearchSuggestion"

const val KEY_SEARCH_METHOD = "searchMethod"

const val KEY_ACTION_TYPES = "actionTypes"

const val KEY_QUEUE_TYPES = "queueTypes"

const val VALUE_GEO_JSON_ID = "geoJsonId"

const val KEY_DISPLAY_TEXT = "displayText"

const val KEY_SUBTYPES = "subtypes"

/**
 * The JSON key is "routedThroughQueues", and that string is what is read or written, whatever the
 * constant's name says.
 */
const val KEY_ROUTED_THROUGH_SECURITIES = "routedThroughQueues"

const val KEY_ENTITY_ID = "entityId"

/**
 * The key ends in uppercase "ID", unlike KEY_FLOOR_ID's "floorId", and JSON keys are
 * case-sensitive. KEY_BUILDING_ID ("buildingID") follows the same casing.
 */
const val KEY_LEVEL_ID = "levelID"

const val KEY_DETAILS = "details"

const val KEY_POSITION = "position"

const val KEY_DESCRIPTION = "description"

const val KEY_HOURS = "hours"

const val KEY_LABEL = "label"

const val ID_QUEUE_SUBTYPE_GENERAL = "general"

const val ID_QUEUE_SUBTYPE_TSAPRE = "tsapre"

const val ID_QUEUE_SUBTYPE_CLEAR = "clear"

const val BADGE_SECURITY = "security"

const val QUEUE_TYPE_ID_SECURITY_LANE = "SecurityLane"

const val KEY_DYNAMIC_DATA = "dynamicData"

const val QUEUE_TYPE_ID_IMMIGRATION_LANE = "ImmigrationLane"

const val KEY_NAME = "name"

const val KEY_CATEGORY = "category"

const val KEY_ISQUEUETIMEDEFAULT = "isQueueTimeDefault"

const val KEY_EXTERNAL_IDS = "externalIds"

const val KEY_INITIATION = "initiation"

const val VALUE_ANALYTICS_INITIATION_USER = "user"

const val VALUE_ANALYTICS_INITIATION_PROG = "prog"

const val KEY_EXPIRATION = "expiration"

const val VALUE_POINT = "point"

const val KEY_SELECTED = "selected"

const val KEY_OPENCLOSED = "openClosed"

const val KEY_INSTALL_ID = "installId"

const val VALUE_ANALYTICS_REFERRER_DIRECTIONS_BUTTON = "directionsButton"

const val KEY_REFERRER_INSTALL_ID = "referrerInstallId"

const val VALUE_ANALYTICS_EVENT_VERSION_1 = "1"

const val KEY__EVENT_TYPE = "_eventType"

const val KEY__EVENT_ID = "_eventId"

const val KEY__EVENT_VERSION = "_eventVersion"

const val VALUE_ANALYTICS_EVENT_TYPE_MAP_IMPRESSION = "mapImpression"

const val VALUE_ANALYTICS_EXTERNAL_ACTION_PHONE = "phone"

const val VALUE_ANALYTICS_EVENT_TYPE_ENTITY_VIEW = "entityView"

const val VALUE_ANALYTICS_EXTERNAL_ACTION_MENU = "menu"

const val VALUE_ANALYTICS_EVENT_TYPE_SEARCH = "search"

const val VALUE_ANALYTICS_REFERRER_SEARCH_INPUT = "searchInput"

const val SOURCE_COMPOSITE = "composite"

const val VALUE_ANALYTICS_REFERRER_ENTITY_VIEW = "entityView"

const val VALUE_ANALYTICS_REFERRER_SEARCH_RESULT_LIST = "searchResultList"

/**
 * SOURCE_ID_BACKGROUND, VAL_BACKGROUND and LAYER_ID_BACKGROUND all hold "background", so an
 * equality check cannot tell them apart.
 */
const val SOURCE_ID_BACKGROUND = "background"

const val VAL_BACKGROUND = "background"

const val LAYER_ID_BACKGROUND = "background"

const val LAYER_ID_POLYGONS = "polygons"

const val LL_MAPVIEW = "llMapView"

const val KEY_DEFAULT_STRUCTURE_ID = "defaultStructureId"

const val KEY_BUILDING_ID = "buildingID"

const val SPRITE_SHEET_FILES_BASE_NAME = "spritesheet"

const val SPRITE_SHEET_FILE_SUFFIX = "@2x"

const val KEY_STRUCTURE_ID = "structureId"

const val VALUE_PRODUCT_NAME = "LocusMaps Android SDK"

/**
 * There is no trailing space, so a space has to be added between this prefix and the token, e.g.
 * "bearer abc".
 */
const val BEARER_PREFIX = "bearer"

const val KEY_VENUE_ID = "venueId"

const val KEY_HOST_APP_PROPERTIES = "hostAppProperties"

const val KEY_DEVICE_TIME_ZONE = "deviceTimezone"

const val KEY_SHORT_ACCOUNT_ID = "shortAccountId"

const val KEY_LAT_LNG = "latLng"

const val KEY_OPERATION_HOURS = "operationHours"

const val KEY_EDGES = "edges"

const val KEY_FLOOR_ID = "floorId"

const val KEY_BUILDING_ID_TO_SHOW = "buildingIdToShow"

const val KEY_KEYWORDS = "keywords"

const val UNITS_SP = "sp"

/**
 * Progress fractions for a level change, running 0.0, then 0.5 after feature collections load,
 * then 1.0 when rendering is done.
 */
const val LEVEL_CHANGE_FRACTION_START = 0.0

const val LEVEL_CHANGE_FRACTION_LOAD_FEATURE_COLLECTIONS = 0.5

const val LEVEL_CHANGE_FRACTION_RENDER_DONE = 1.0

const val KEY_DEFAULT_LEVEL_ID = "defaultLevelId"

const val FONT_GLYPH_NOTO_SANS_BOLD = "Noto Sans Bold"

const val FONT_GLYPH_NOTO_SANS_REGULAR = "Noto Sans Regular"

const val ABOUT_COLON = "about:"

const val FILE_PROTOCOL = "file://"

/**
 * Magenta hex color marking a color that was not set.
 */
const val COLOR_NOT_SET = "#ff00ff"

const val KEY_LAYOUT = "layout"

const val KEY_TEXT_FONT = "text-font"

const val KEY_BACKGROUND_COLOR = "background-color"

const val KEY_SUBID = "subid"

/**
 * Hex color without the leading "#". Prefix HASH_CHAR before parsing it as a color string.
 */
const val GRAB_ORDERING_CUSTOM_ACTION_NORMAL_COLOR_STRING = "71983E"

const val VALUE_PIN_GRAB_ORDERING = "pin.grabordering"

/**
 * Ends with an underscore, so a suffix appends directly, e.g. "wifi" gives "ll_poi_amenity_wifi".
 * AMENITY_DRAWABLE_PREFIX has no trailing underscore.
 */
const val AMENITY_STRING_PREFIX = "ll_poi_amenity_"

const val AMENITY_DRAWABLE_PREFIX = "ll_poi_icon_amenity"

const val NAV_CATEGORY_PRIMARY = "nav.primary"

const val NAV_CATEGORY_ALTERNATIVE = "nav.alternative"

const val NAV_CATEGORY_SECURE = "nav.secure"

const val NAV_CATEGORY_TRAIN = "nav.train"

const val NAV_CATEGORY_TRANSIT = "nav.transit"

const val KEY_VENUE_RADIUS = "venueRadius"

const val KEY_VENUE_CENTER = "venueCenter"

const val KEY_ZOOM_RADIUS = "zoomRadius"

const val KEY_BOUNDS_POLYGON = "boundsPolygon"

const val KEY_NEARBY_LANDMARK = "nearbyLandmark"

const val GRAB_ORDERING_PNG = "ll_places_icon_grabordering.png"

const val KEY_IMAGE_URLS = "imageURLs"

const val PNG_EXT = ".png"

const val BADGE_WAYFINDING_START = "wayfinding.start"

const val BADGE_WAYFINDING_END = "wayfinding.end"

/**
 * Shares its text with BADGE_WAYFINDING_START and BADGE_WAYFINDING_END, so both of those pass a
 * startsWith check against this prefix.
 */
const val BADGE_WAYFINDING_PREFIX = "wayfinding."

/**
 * Float constant near 0.3333, computed at compile time from Float division.
 */
const val ONE_THIRD = 1.0f / 3.0f

const val FIVE_FOURTHS = 1.25f

const val MAPBOX_CUSTOM_MARKER_IMAGE_ID_PREFIX = "llMapboxCustomMarkersImageID-"

const val CATEGORY_SMARTCAMPUS = "smartcampus"

const val JSON_KEY_TYPE = "type"

const val JSON_KEY_VALUE = "value"

const val JSON_COMMA = ","

const val KEY_ACTION_TYPE = "actionType"

const val KEY_ADDITIONAL_ATTRIBUTES = "additionalAttributes"

const val KEY_BADGE = "badge"

const val KEY_STRUCTURES = "structures"

const val KEY_LEVELS = "levels"

const val KEY_POI_ID = "poiId"

const val KEY_CAPACITY = "capacity"

const val KEY_QUEUETIME = "queueTime"

const val KEY_ISOPEN = "isOpen"

const val KEY_CUSTOM_BADGE = "customBadge"

const val KEY_ISTEMPORARILYCLOSED = "isTemporarilyClosed"

const val KEY_DYNAMIC_LABEL = "dynamicLabel"

const val CATEGORY_DYNAMIC_LABEL = "dynamicLabel"

const val KEY_VISIBLE_ENTITIES = "visibleEntities"

/**
 * Prefix marking a custom badge value, e.g. "llcustom:" + "vip" gives "llcustom:vip". Removing it
 * recovers "vip".
 */
const val CUSTOM_BADGE_PREFIX = "llcustom:"

const val KEY_DISPLAY_TAGS = "displayTags"

const val KEY_LAT = "lat"

const val KEY_LNG = "lng"

const val KEY_PHONE = "phone"

const val KEY_AMENITIES = "amenities"

const val KEY_HAS_DYNAMIC_POIS = "hasDynamicPOIs"

const val KEY_HAS_DYNAMIC_SECURITY_WAIT_TIME_POIS = "hasDynamicSecurityWaitTimePOIs"

const val INITIALIZE_PEEK_HEIGHT_AFTER_CHILD_HEIGHT_KNOWN_DELAY_MILLISECONDS = 50L

/**
 * Polling interval of 15 000 ms, i.e. every 15 seconds.
 */
const val DYNAMIC_POIS_SYNCHRONIZER_POLLING_FREQUENCY_MILLIS = 15000L

const val SHOW_HIDE_TOOLTIP_ANIMATION_DURATION_MILLISECONDS = 5000L

const val RESOURCE_DRAWABLE = "drawable"

const val AI_LAYER_POI = "poi"

const val KEY_TEXT_COLOR = "textColor"

const val SOURCE_ID_BUILDING_LABELS = "building labels"

const val KEY_SIM_POSITION = "simPosition"

const val KEY_AI_LAYER = "aiLayer"

const val CATEGORY_AIRPORT = "airport"

const val LAYER_ID_P2_POI = "p2 - poi"

const val KEY_HIDDEN_TAGS = "hiddenTags"

const val POI_CATEGORY_SECTION_PREFIX = "section."

/**
 * Stored as a pattern string, not a Regex, so it has to be compiled before use. The first .+ is
 * greedy, so "a:b:c" splits into group 1 "a:b" and group 2 "c", and a string with no colon or an
 * empty side does not match.
 */
const val CATEGORY_SEARCH_TERM_REGEX_PATTERN = "(.+):(.+)"

const val SOURCE_ID_NAV_LINE_ANIMATION = "nav - line animation"

const val VALUE_BASEMAP_VENUE = "basemap.venue"

const val VALUE_ANALYTICS_SEARCH_METHOD_CUSTOM_ACTION = "customAction"

const val KEY_NOT_SELECTED = "notSelected"

const val VALUE_ANALYTICS_USER_POSITION_SOURCE_UNKNOWN = "Unknown"

const val DEBOUNCE_SEARCH_TIME_MILLIS = 1000L

/**
 * Fuzzy scores are on a 0–100 scale (FUZZY_SEARCH_MAX). The cutoff of 89 sits one below the
 * exact-match expansion cutoff of 90.
 */
const val FUZZY_SEARCH_CUTOFF = 89

const val FUZZY_SEARCH_MAX = 100

const val UTC_CODE = "UTC"

const val KEY_IS_QUEUE_TIME_DYNAMIC = "isQueueTimeDynamic"

const val FUZZY_SEARCH_EXACT_MATCH_EXPANSION_CUTOFF = 90

const val KEY_DARK_FILL_COLOR = "darkFillColor"

const val KEY_FILL_COLOR = "fillColor"

const val KEY_DARK_FILL_COLOR_OPACITY = "darkFillColorOpacity"

const val KEY_FILL_COLOR_OPACITY = "fillColorOpacity"

const val KEY_THEME = "theme"

const val KEY_PREFIX_DARK = "dark"

const val KEY_RADIUS = "radius"

/**
 * Position changes shorter than 2 metres fall under this logging threshold.
 */
const val MINIMUM_DISTANCE_FOR_LOGGING_ANALYTICS_EVENT_FOR_USER_POSITION_CHANGE_IN_METERS = 2.0

/**
 * The bottom padding (380) is more than twice the top (180), with equal left and right padding of
 * 100.
 */
const val MAPBOX_BOUNDING_BOX_PADDING_TOP = 180

const val MAPBOX_BOUNDING_BOX_PADDING_LEFT = 100

const val MAPBOX_BOUNDING_BOX_PADDING_RIGHT = 100

const val MAPBOX_BOUNDING_BOX_PADDING_BOTTOM = 380

// Offset to center the map camera above the bottom POI window.
const val OFFSET_FOR_CENTERING_ABOVE_POI_WINDOW_IN_METERS = -2E-5

/**
 * Integer metres per degree. For example, 0.001 degrees of separation × 111139 is about 111 m.
 */
const val CONVERSION_FACTOR_DEGREES_SEPARATION_TO_METERS = 111139

const val KEY_PRIMARY_QUEUE_ID = "primaryQueueId"

const val KEY_ENABLEGRAB = "enableGrab"

const val KEY_SHOULD_DISPLAY = "shouldDisplay"

const val KEY_LIST_ABBREVIATED_KEY_VENUEDATA = "venueData"

const val KEY_LIST_ABBREVIATED_KEY_POIS = "pois"

const val KEY_LIST_ABBREVIATED_KEY_NAV = "nav"

const val KEY_LIST_KEY_STYLE = "style"

const val KEY_LIST_KEY_THEME = "theme"

/**
 * Prefixes for key names, e.g. KEY_LIST_KEY_NAV_PREFIX + "x" gives "nav-x". The abbreviated keys
 * above equal KEY_VENUEDATA, KEY_POIS and KEY_NAV.
 */
const val KEY_LIST_KEY_POIS_PREFIX = "pois-3.0-"

const val KEY_LIST_KEY_NAV_PREFIX = "nav-"

const val KEY_LIST_KEY_VENUEDATA_PREFIX = "venueData-"

const val KEY_LOCALE = "locale"

const val KEY_POSITIONING_SUPPORTED = "positioningSupported"

const val KEY_ACTION_VALUE = "actionValue"

const val VALUE_ANALYTICS_REFERRER_CUSTOM_ACTIONS = "customActions"

const val KEY_IS_NAVIGABLE = "isNavigable"

const val CUSTOM_ACTION_VALUE_DELIMITER = ","

const val DEBOUNCE_MAP_IMPRESSION_ANALYTICS_EVENT_TIME_MILLIS = 2000L

const val KEY_REFERRER = "referrer"

const val KEY_URL_REFERRER = "urlReferrer"

/**
 * Initialization progress fractions. Sorted by value they run 0.0, 0.1912 (venue components
 * extracted), 0.5798 (basemap and styling loaded), then 1.0, which differs from their declaration
 * order.
 */
const val INITIALIZATION_FRACTION_START = 0.0

const val INITIALIZATION_FRACTION_MAPBOX_BASEMAP_AND_STYLING_LOADED = 0.5798

const val INITIALIZATION_FRACTION_VENUE_COMPONENTS_EXTRACTED = 0.1912

const val INITIALIZATION_FRACTION_RENDER_DONE = 1.0

const val KEY_LIST_KEY_ANDROID_VENUE_FILES = "android-venue-files"

const val MAX_ZOOM_THRESHOLD_RATIO = 0.95

const val CURRENT_LOCATION_RADIUS = 5

const val VALUE_ANALYTICS_EXTERNAL_ACTION_WEBSITE = "website"

const val UPDATE_SEARCH_BOTTOM_SPACER_DELAY_MILLISECONDS = 500L

const val NAVIGATION_DIJKSTRAS_ALGORITHM_LOG_PREFIX = "Navigation path calculation: Dijkstra's Algorithm for finding shortest path"

/**
 * Alpha values on a 0–1 scale: 0.05 here and 0.1 just below.
 */
const val ALPHA_ALMOST_TRANSPARENT = .05f

const val ALPHA_ALMOST_BUT_NOT_QUITE_TRANSPARENT = .1f

const val FINITE_ANIMATIONS_REPEAT_COUNT = 3

const val KEY_BEHAVIOR = "behavior"

const val KEY_IS_USER_SEARCHABLE = "isUserSearchable"

const val KEY_SOURCE = "source"

const val NAV_EDGE_TYPE_SHUTTLE = "shuttle"

const val KEY_NODES = "nodes"

const val KEY_USER_POSITION_SOURCE = "userPositionSource"

const val KEY_IS_DISPLAYED = "isDisplayed"

const val KEY_IS_USER_POSITION = "isUserPosition"

const val VALUE_ANALYTICS_EXTERNAL_ACTION_SHOP = "shop"

const val KEY_ACCESSIBLE_ROUTE = "accessibleRoute"

const val VALUE_MISSING_POIS = "MISSING_POIS_FILE"

const val KEYBOARD_DISPLAY_RATIO = 0.45

const val KEYWORD_LAST_FLIGHT = "lastflight"

const val KEY_AIRPORT_CODE = "airportCode"

const val KEY_BEACON_REGIONS = "beaconRegions"

const val KEY_D = "d"

const val KEY_DARK_HALO_COLOR = "darkHaloColor"

const val KEY_DARK_SELECTED_TEXT_COLOR = "darkSelectedTextColor"

const val KEY_DARK_STROKE_COLOR = "darkStrokeColor"

const val KEY_DARK_TEXT_COLOR = "darkTextColor"

const val KEY_DYNAMIC_LABEL_BUILDING = "building"

const val KEY_E = "e"

const val KEY_ENTITIES = "entities"

const val KEY_H = "h"

const val KEY_HALO_COLOR = "haloColor"

const val KEY_HEIGHT = "height"

const val KEY_I = "i"

const val KEY_ICON = "icon"

const val KEY_IMAGES = "images"

const val KEY_IS_AFTER_SECURITY = "isAfterSecurity"

const val KEY_IS_GRAB_ENABLED = "isGrabEnabled"

const val KEY_L = "l"

const val KEY_O = "o"

const val KEY_ORDINAL = "ordinal"

const val KEY_ORDINAL_ID = "ordinalId"

const val KEY_P = "p"

const val KEY_PITCH = "pitch"

const val KEY_PLACES = "places"

const val KEY_QUEUE = "queue"

const val KEY_QUEUE_SUBTYPE = "queueSubtype"

const val KEY_QUEUE_TYPE = "queueType"

const val KEY_S = "s"

const val KEY_SELECTED_TEXT_COLOR = "selectedTextColor"

const val KEY_SELECTION = "selection"

const val KEY_SHOW_WINDOW = "showWindow"

const val KEY_SPRITE = "sprite"

const val KEY_STROKE_COLOR = "strokeColor"

const val KEY_T = "t"

const val KEY_TEXT = "text"

const val KEY_TYPE_SEARCH_RESULT_POI = "SearchResultPOI"

const val KEY_WIDTH = "width"

const val KEY_X = "x"

const val KEY_Y = "y"

const val LAYER_LL_CUSTOM_MARKERS = "llCustomMarkersLayer"

const val LL_ACCOUNTS = "accounts"

const val LL_ASSET_FORMAT_VERSION = "v5"

const val LL_MAXIMUM_ZOOM = 20.0

/**
 * Every finite distance is less than positive infinity, so a "greater than this" check never
 * rejects any finite distance.
 */
const val MAXIMUM_ALLOWED_DISTANCE_FROM_NAV_NODE_TO_NAVIGATION_POINT_IN_METERS = Double.POSITIVE_INFINITY

const val VALUE_ANALYTICS_EVENT_TYPE_APP_AND_USER_PROPERTIES = "appAndUserProperties"

const val VALUE_ANALYTICS_EVENT_TYPE_DIRECTIONS = "directions"

const val VALUE_ANALYTICS_EVENT_TYPE_EXTERNAL_ACTION = "externalAction"

const val VALUE_ANALYTICS_EVENT_TYPE_USER_POSITION = "userPosition"

const val VALUE_ANALYTICS_EVENT_TYPE_VENUE_LOAD = "venueLoad"

const val VALUE_ANALYTICS_EXTERNAL_ACTION_GRAB = "grab"

const val VALUE_ANALYTICS_REFERRER_MAP = "map"

const val VALUE_ANALYTICS_SEARCH_METHOD_KEYWORD = "keyword"

const val VALUE_ANALYTICS_SEARCH_METHOD_TAG = "tag"

const val VALUE_ANALYTICS_SEARCH_METHOD_TYPING = "typing"

/**
 * Lists exactly two queue type ids, security lane and immigration lane.
 */
val SUPPORTED_QUEUE_TYPES = listOf(QUEUE_TYPE_ID_SECURITY_LANE, QUEUE_TYPE_ID_IMMIGRATION_LANE)

/**
 * Holds "polygons" plus a second id, "polygons - counters", which contains spaces and a hyphen.
 */
val POLYGON_LAYER_IDS = listOf(LAYER_ID_POLYGONS, "polygons - counters")

val SOURCES_LL = listOf(
    SOURCE_LL_NAV_SOURCE,
    SOURCE_LL_BUILDING_LABELS_SOURCE,
    SOURCE_LL_ANIMATED_NAV_SOURCE,
    SOURCE_LL_ORDINAL_SOURCE,
    SOURCE_LL_BACKGROUND_SOURCE
)

/**
 * These three patterns nest. Any string matching the nav pattern has two hyphens, so it also
 * matches the ordinal pattern, and every ordinal match also matches the background pattern. For
 * example, "a-nav-1" matches all three, "a-b-c" matches only the last two, and "a-b" only the last
 * one. To tell them apart, the more specific pattern has to be tried first.
 */
val SOURCE_LEGACY_LAYER_NAV_REGEX = Regex(".*-nav-.*")

val SOURCE_LEGACY_LAYER_ORDINAL_REGEX = Regex(".*-.*-.*")

val SOURCE_LEGACY_LAYER_BACKGROUND_REGEX = Regex(".*-.*")

val SOURCE_IDS_TO_IGNORE = listOf(SOURCE_ID_BACKGROUND)

/**
 * Parallel by position with THEME_DARK_ATTRIBUTES. Each dark key is KEY_PREFIX_DARK followed by
 * the capitalized light key, e.g. "fillColor" pairs with "darkFillColor" at index 0.
 */
val THEME_ATTRIBUTES = listOf(
    KEY_FILL_COLOR,
    KEY_FILL_COLOR_OPACITY,
    KEY_HALO_COLOR,
    KEY_STROKE_COLOR,
    KEY_TEXT_COLOR,
    KEY_SELECTED_TEXT_COLOR
)

val THEME_DARK_ATTRIBUTES = listOf(
    KEY_DARK_FILL_COLOR,
    KEY_DARK_FILL_COLOR_OPACITY,
    KEY_DARK_HALO_COLOR,
    KEY_DARK_STROKE_COLOR,
    KEY_DARK_TEXT_COLOR,
    KEY_DARK_SELECTED_TEXT_COLOR
)

/**
 * Only the "clear" and "tsapre" subtypes have icons, so a lookup for "general" returns null. The
 * dark-mode map below has the same two keys.
 */
val SECURITY_ID_TO_RESOURCE_IMAGE_ID_MAP: Map<String, Int> = mapOf(
    Pair(ID_QUEUE_SUBTYPE_CLEAR, R.drawable.ll_poi_icon_security_lane_clear),
    Pair(ID_QUEUE_SUBTYPE_TSAPRE, R.drawable.ll_poi_icon_security_lane_tsapre)
)

val SECURITY_ID_TO_RESOURCE_IMAGE_ID_MAP_DARK_MODE: Map<String, Int> = mapOf(
    Pair(ID_QUEUE_SUBTYPE_CLEAR, R.drawable.ll_poi_icon_security_lane_clear_dark_mode),
    Pair(ID_QUEUE_SUBTYPE_TSAPRE, R.drawable.ll_poi_icon_security_lane_tsapre_dark_mode)
)

/**
 * Ordered with Sunday first, so index 0 is "su" and index 6 is "sa".
 */
val WEEKDAY_2_LETTER_ABBREVIATIONS = listOf("su", "mo", "tu", "we", "th", "fr", "sa")

/**
 * Each first call finds the identical literal in the list, so the keys are the two-letter strings
 * themselves, e.g. "tu" maps to "Tue". If a literal were missing from the list, first would throw
 * NoSuchElementException when this map is built.
 */
val WEEKDAY_2_LETTER_ABBREVIATION_TO_3_LETTER: Map<String, String> = mapOf(
    Pair(WEEKDAY_2_LETTER_ABBREVIATIONS.first { it == "su" }, "Sun"),
    Pair(WEEKDAY_2_LETTER_ABBREVIATIONS.first { it == "mo" }, "Mon"),
    Pair(WEEKDAY_2_LETTER_ABBREVIATIONS.first { it == "tu" }, "Tue"),
    Pair(WEEKDAY_2_LETTER_ABBREVIATIONS.first { it == "we" }, "Wed"),
    Pair(WEEKDAY_2_LETTER_ABBREVIATIONS.first { it == "th" }, "Thu"),
    Pair(WEEKDAY_2_LETTER_ABBREVIATIONS.first { it == "fr" }, "Fri"),
    Pair(WEEKDAY_2_LETTER_ABBREVIATIONS.first { it == "sa" }, "Sat")
)

/**
 * An empty state set matches every state. In a StateListDrawable, which uses the first matching
 * entry, it therefore has to be added after STATE_LIST_DRAWABLE_PRESSED, or the pressed entry is
 * never reached.
 */
val STATE_LIST_DRAWABLE_NORMAL = intArrayOf()

val STATE_LIST_DRAWABLE_PRESSED = intArrayOf(android.R.attr.state_pressed)

// Maps accented and special characters to a plain base character for search matching
val MAP_OF_CHARACTERS_WITH_DIACRITICAL_MARKS_TO_BASE_CHARACTERS: Map<Char, Char> = mapOf(
    '\u00c0' to 'A', '\u00c1' to 'A', '\u00c2' to 'A', '\u00c3' to 'A',
    '\u00c4' to 'A', '\u0104' to 'A', '\u00c8' to 'E',
    '\u00c9' to 'E', '\u00ca' to 'E', '\u00cb' to 'E',
    '\u0118' to 'E', '\u00cd' to 'I', '\u00cc' to 'I',
    '\u00ce' to 'I', '\u00cf' to 'I', '\u00d9' to 'U',
    '\u00da' to 'U', '\u00db' to 'U', '\u00dc' to 'U',
    '\u00d2' to 'O', '\u00d3' to 'O', '\u00d4' to 'O',
    '\u00d5' to 'O', '\u00d6' to 'O', '\u00d1' to 'N',
    '\u00c7' to 'C', '\u0106' to 'C', '\u0141' to 'L',
    '\u0143' to 'N', '\u015a' to 'S', '\u0179' to 'Z',
    '\u017b' to 'Z', '\u00aa' to 'A', '\u00ba' to 'O',
    '\u00a7' to 'S', '\u00b3' to '3', '\u00b2' to '2',
    '\u00b9' to '1', '\u00e0' to 'a', '\u00e1' to 'a',
    '\u00e2' to 'a', '\u00e3' to 'a', '\u00e4' to 'a',
    '\u0105' to 'a', '\u00e8' to 'e', '\u00e9' to 'e',
    '\u00ea' to 'e', '\u00eb' to 'e', '\u0119' to 'e',
    '\u00ed' to 'i', '\u00ec' to 'i', '\u00ee' to 'i',
    '\u00ef' to 'i', '\u00f9' to 'u', '\u00fa' to 'u',
    '\u00fb' to 'u', '\u00fc' to 'u', '\u00f2' to 'o',
    '\u00f3' to 'o', '\u00f4' to 'o', '\u00f5' to 'o',
    '\u00f6' to 'o', '\u00f1' to 'n', '\u00e7' to 'c',
    '\u0107' to 'c', '\u0142' to 'l', '\u0144' to 'n',
    '\u015b' to 's', '\u017a' to 'z', '\u017c' to 'z'
)

/**
 * Built once and shared by every reference to it.
 */
val EMPTY_NAV_PATH = NavPath(emptyList())

/**
 * Read-only empty map, so no entries can be added through this reference; EMPTY_SEGMENT_LIST is
 * the same for lists.
 */
val EMPTY_LLLOCATION_TO_NAV_PATH: Map<LLLocation, NavPath> = emptyMap()

val EMPTY_SEGMENT_LIST: List<LLSegment> = emptyList()
