/*
 * Groups the standalone helpers of the SDK's private package into one file. They cover
 * tolerance-based comparisons of coordinates, lines and lists, and conversions between Gson trees,
 * org.json objects and Kotlin collections. They also cover timestamps, UUIDs and unit conversions,
 * file and stream I/O, and small Android view, resource and dialog utilities. Most functions are
 * pure and independent; those that read host-app or SDK settings go through llConfig(),
 * llPublicDI(), llPrivateDI() or LLSharedPreferences, so those must be ready before such calls.
 * The Double.nearlyEqual extension underlies every point, LatLng and list comparison, and
 * writeInputStreamToDisk does the work for both the string and the response-body writers.
 */
package com.dorvomex.sdk.llprivate

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dorvomex.sdk.BuildConfig
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llpublic.LLPOI
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday in the device's default time zone,
 * so subtracting one gives 0 for Sunday through 6 for Saturday.
 */
internal fun todaysDayOfWeekZeroBased(): Int {
    val cal = Calendar.getInstance()
    val dow = cal[Calendar.DAY_OF_WEEK] - 1
    return dow
}


/**
 * Given two lists of coordinates, compare them to see if the points are nearly equal.
 */
internal fun pointsNearlyEqual(
    p1: List<Double>,
    p2: List<Double>,
    epsilon: Double
): Boolean {
    // Index 0 is compared with index 0 and index 1 with index 1, so each list needs at least two
    // entries or an IndexOutOfBoundsException is thrown; extra entries are ignored. The tolerance
    // applies to each axis on its own rather than to a distance, so with epsilon 0.001 two points
    // offset by 0.001 on both axes still match.
    return p1[0].nearlyEqual( p2[0], epsilon ) && p1[1].nearlyEqual( p2[1], epsilon )
}

/**
 * Given two points, compare them to see if they are nearly equal.
 */
internal fun pointsNearlyEqual(p1: Point, p2: Point, epsilon: Double): Boolean {
    // Both points are packed longitude first, matching GeoJSON coordinate order, before delegating
    // to the list overload; altitude plays no part.
    return pointsNearlyEqual( listOf(p1.longitude(), p1.latitude()), listOf(p2.longitude(), p2.latitude()), epsilon )
}

/**
 * Given two line strings, compare each coordinate to see if all the coordinates are nearly equal within the given epsilon.
 */
internal fun pointsNearlyEqual(l1: LineString, l2: LineString, epsilon: Double): Boolean {
    // Sizes are compared first so the index walk never runs past the second line's coordinates;
    // all() stops at the first mismatching pair, and two empty lines compare as equal.
    return l1.coordinates().size == l2.coordinates().size && (l1.coordinates().indices.all { pointsNearlyEqual( l1.coordinates()[it], l2.coordinates()[it], epsilon) })
}

internal fun jsonArrayToList(jsonArray: JsonArray?): List<Any> {
    if (jsonArray != null) {
        // Gson turns the array into a generic list, so JSON numbers come back as Double (3 becomes
        // 3.0) and nested objects come back as maps; a null argument gives an empty list.
        return Gson().fromJson(jsonArray, MutableList::class.java) as List<Any>
    }
    return listOf()
}

internal fun listOfPOIsToListOfLLPOIs(poiList: List<POI>): List<LLPOI> {
    return poiList.map { LLPOI(it) }
}

internal fun jsonObjectToHashMap(jsonObject: JsonObject?): Map<*, *> {
    if (jsonObject != null) {
        // Gson fills a HashMap whose numeric values are Double; a null argument gives an empty
        // map.
        return Gson().fromJson(jsonObject, HashMap::class.java) as HashMap<*, *>
    }
    return mapOf<String, Any>()
}

/**
 * Every key and value is stringified through convertAnyToString, so a JSON number 5 that Gson read
 * as 5.0 ends up as the text "5.0" and a JSON null becomes "null". If two keys stringify to the
 * same text, mapKeys keeps the later entry.
 */
internal fun jsonObjectToHashMapOfStringKeysAndValues(jsonObject: JsonObject?): Map<String, String> {
    return jsonObjectToHashMap(jsonObject).mapKeys {
        convertAnyToString(it.key)
    }.mapValues {
        convertAnyToString(it.value)
    }
}

internal fun convertAnyToString(value: Any?): String {
    // Strings pass through unchanged; everything else goes through toString, so a null argument
    // becomes the text "null" rather than an empty string.
    return when (value) {
        is String -> value
        else -> value.toString()
    }
}

/**
 * Returns the builder rather than a built Retrofit so callers can still add settings before
 * build(). The Gson converter is always attached; a custom OkHttp client is supplied only when the
 * doLogHTTP flag from llConfig() is set, and otherwise Retrofit falls back to its own default
 * client.
 */
internal fun configureRetrofit(baseURL: String): Retrofit.Builder {
    val retrofitBuilder = Retrofit.Builder()
        .baseUrl(baseURL)
        .addConverterFactory(GsonConverterFactory.create())
    if (llConfig().doLogHTTP) {
        val logging = HttpLoggingInterceptor()
        // BODY level writes request and response lines, headers and complete bodies to the log.
        logging.level = HttpLoggingInterceptor.Level.BODY
        val httpClient = OkHttpClient.Builder()
        httpClient.addInterceptor(logging)
        retrofitBuilder.client(httpClient.build())
    }
    return retrofitBuilder
}

internal fun getAndroidVersionCode(): Int {
    return android.os.Build.VERSION.SDK_INT
}

internal fun generateAnalyticsEventsTimestamp(): String {
    return generateTimestamp()
}

internal fun generateAnalyticsEventsUUID(): String {
    return generateUUID()
}

internal fun generateTimestamp(): String {
    // A new SimpleDateFormat is made on every call because that class is not thread-safe. The
    // output is year-month-day, a T, hours:minutes:seconds with three millisecond digits, and a
    // trailing Z.
    val tz = TimeZone.getTimeZone("UTC")
    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US) // Quoted "Z" to indicate UTC, no timezone offset
    // Setting the zone is what makes the literal Z true; without it the device's local time would
    // be printed with a Z suffix.
    df.timeZone = tz
    return df.format(Date())
}

internal fun generateUUID(): String {
    // A random version 4 UUID in the canonical 36-character hyphenated form.
    val uuid = UUID.randomUUID().toString()
    return uuid
}

/**
 * Read a String from a File.
 */
internal fun loadJSONStringFromFile(file: File): String {
    // Lines are read one at a time and each gets a '\n' appended, so CRLF files come back with LF
    // endings and a file without a final newline gains one. FileReader decodes with the platform
    // default charset.
    val text = StringBuilder()
    val fileReader = FileReader(file)
    val fileReaderOpened = fileReader
    val bufferedReader = BufferedReader(fileReaderOpened)
    val bufferedReaderOpened = bufferedReader
    var line = bufferedReaderOpened.readLine()
    while (line != null) {
        text.append(line).append('\n')
        line = bufferedReaderOpened.readLine()
    }
    bufferedReaderOpened.close()
    val myJSONModelString = text.toString()
    return myJSONModelString
}

/**
 * Load a bitmap drawable at the given file path at runtime.
 */
internal fun loadBitmapDrawableFromFile(file: File): BitmapDrawable {
    // The drawable is created with the application context's resources, so its density scaling
    // matches the app's display.
    val resources = llConfig().requireApplicationContext().resources
    val bitmapDrawable =
        BitmapDrawable(resources, FileInputStream(file))
    return bitmapDrawable
}

internal fun mapPackPattern(accountID: String): Pattern {
    // The account ID is inserted into the regex verbatim, so it must not contain regex
    // metacharacters; the capturing group holds whatever lies between the account prefix and the
    // archive suffix.
    return Pattern.compile("^android-$accountID-(.+).tar.xz$")
}

internal fun doesPathMatchPattern(path: String, pattern: Pattern): Boolean {
    // find() together with the pattern's own ^ and $ anchors requires the whole path to match;
    // without those anchors any matching substring would be accepted.
    return pattern.matcher(path).find()
}

fun isNotExpired(date: Date): Boolean {
    // check to see if current date is before expiration date
    return Calendar.getInstance().time.before(date)
}

internal fun expirationAnyToDate(expiration: Any): Date {
    // The number is read as milliseconds since the Unix epoch. A Double, which is how Gson reads
    // JSON numbers, is truncated toward zero, so 1.9 becomes 1 ms. Any other type, a numeric
    // String included, throws.
    return when (expiration) {
        is Long -> Date(expiration)
        is Int -> Date(expiration.toLong())
        is Double -> Date(expiration.toLong())
        else -> throw IllegalArgumentException("Unhandled type for expiration date |$expiration| of type |${expiration.javaClass}|")
    }

}

internal fun doesValueRequireQuotesInJSON(value: Any): Boolean {
    // Numeric and boolean values are written bare when JSON text is built by hand; anything else,
    // such as a String, a Char or a nested object, is reported as needing quotes.
    return when (value) {
        is Byte -> false
        is Double -> false
        is Float -> false
        is Int -> false
        is Long -> false
        is Short -> false
        is Boolean -> false
        else -> true
    }
}

/**
 * Converts an Int, or a Double rounded to the nearest whole number, to an Int.
 */
internal fun forceToInt(x: Any): Int {
    // roundToInt rounds ties toward positive infinity, so 2.5 gives 3 and -2.5 gives -2. NaN
    // throws, and values outside the Int range clamp to Int.MAX_VALUE or Int.MIN_VALUE. A Long or
    // a Float falls to the else branch and throws.
    return when(x) {
        is Int -> x
        is Double -> x.roundToInt()
        else -> throw IllegalArgumentException("Cannot force |$x| to be an integer because it is type |${x.javaClass.name}|")
    }
}

/**
 * Any coroutine launched with this handler in its context passes an uncaught exception to
 * llLogFailure; the coroutineContext argument is ignored.
 */
internal val llFaultTolerantCoroutineExceptionHandler = CoroutineExceptionHandler { coroutineContext, e ->
    llLogFailure(e)
}

/**
 * Logs the failure and forwards it to the host app's failure listener, if any.
 */
internal fun llLogFailure(throwable: Throwable) {
    // The logging and the listener call run later on the main thread, so the caller returns at
    // once and the host listener is always invoked on the main thread. The try/catch keeps an
    // exception thrown by the listener from starting another failure report; that exception is
    // only written to the log.
    GlobalScope.launch(Dispatchers.Main) {
        try {
            Log.e("dorvomex", "LocusMaps failure stack trace: |${Log.getStackTraceString(throwable)}|")
            // throwable.cause may be null, in which case Log.getStackTraceString yields an empty
            // string instead of throwing.
            Log.e("dorvomex", "LocusMaps failure stack trace cause: |${Log.getStackTraceString(throwable.cause)}|")
            val onFailureListener = llPublicDI().onFailureListener
            onFailureListener?.onFailure(throwable)
        } catch (e: Throwable) {
            Log.e("dorvomex", "LocusMaps logging failure failed due to stack trace: |${Log.getStackTraceString(e)}|")
            Log.e("dorvomex", "LocusMaps logging failure failed due to stack trace cause: |${Log.getStackTraceString(e.cause)}|")
        }
    }
}

/**
 * Logs the warning and forwards it to the host app's warning listener, if any.
 */
internal fun llLogWarning(throwable: Throwable) {
    // Works exactly like llLogFailure but at warning level, and it reports to onWarningListener.
    GlobalScope.launch(Dispatchers.Main) {
        try {
            Log.w("dorvomex", "LocusMaps warning stack trace: |${Log.getStackTraceString(throwable)}|")
            Log.w("dorvomex", "LocusMaps warning stack trace cause: |${Log.getStackTraceString(throwable.cause)}|")
            val onWarningListener = llPublicDI().onWarningListener
            onWarningListener?.onWarning(throwable)
        } catch (e: Throwable) {
            Log.w("dorvomex", "LocusMaps logging warning failed due to stack trace: |${Log.getStackTraceString(e)}|")
            Log.w("dorvomex", "LocusMaps logging warning failed due to stack trace cause: |${Log.getStackTraceString(e.cause)}|")
        }
    }
}

internal fun locale(context: Context): Locale =
    context.resources.configuration.locale

/**
 * The lint suppression rests on the runtime check below: without ACCESS_NETWORK_STATE the function
 * reports no network instead of calling ConnectivityManager and risking a SecurityException.
 */
@SuppressLint("MissingPermission")
internal fun isNetworkAvailable(context: Context): Boolean {
    val permission = Manifest.permission.ACCESS_NETWORK_STATE
    val havePerm = PackageManager.PERMISSION_GRANTED ==
            context.packageManager.checkPermission(permission, context.packageName)
    if (havePerm) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A single network in a connected or connecting state is enough, so a network that is
        // still being set up already counts as available.
        for (inf in connectivityManager.allNetworkInfo) {
            if (inf.isConnectedOrConnecting) {
                return true
            }
        }
    }
    return false
}

internal inline fun <reified T> tryCast(instance: Any?, block: T.() -> Unit) {
    // Because T is reified, the is-check tests the real type at runtime. On a match the block runs
    // with the instance as its receiver; otherwise an IllegalArgumentException is thrown, and that
    // also happens for a null instance when T is non-nullable.
    if (instance is T) {
        instance.block()
    } else {
        throw IllegalArgumentException("Unexpected type for instance |$instance|")
    }
}

internal fun minutesToMillis(minutes: Long): Long {
    // Example: 5 minutes gives 5 × 60 × 1000 = 300000 ms; the Long arithmetic avoids Int overflow
    // for large inputs.
    return minutes * 60 * 1000
}

internal fun removeDiacriticalMarks(value: String): String {
    // Each character is replaced one for one through the lookup table, so the result keeps the
    // input's length and indices; characters missing from the table are left as they are.
    val stringBuilder = StringBuilder(value)
    for (i in value.indices) {
        val matchingCharacter = MAP_OF_CHARACTERS_WITH_DIACRITICAL_MARKS_TO_BASE_CHARACTERS[stringBuilder[i]]
        matchingCharacter?.let {
            stringBuilder.setCharAt(i, it)
        }
    }
    return stringBuilder.toString()
}

internal fun getHostAppClassAppName(): String {
    // className comes from the manifest's application entry and is null when no custom class is
    // declared; an empty string is returned in that case.
    return getPackageInfo().applicationInfo?.className ?: ""
}

internal fun getPackageInfo(): PackageInfo {
    // Queries the host app's own package through the application context; flag 0 requests only the
    // basic PackageInfo fields.
    return llConfig().requireApplicationContext().packageManager.getPackageInfo(
        llConfig().requireApplicationContext().packageName,
        0
    )
}

internal fun getHostAppVersionCode(): Long {
    // PackageInfoCompat gives the full version code as a Long on every API level, combining the
    // major part with the legacy code where the platform has one.
    return PackageInfoCompat.getLongVersionCode(getPackageInfo())
}

internal fun getHostAppVersionName(): String {
    return getPackageInfo().versionName ?: ""
}

internal fun getResources(): Resources {
    return llConfig().requireApplicationContext().resources
}

internal fun getResourceIdentifier(context: Context, assetName: String, resourceType: String): Int {
    // Resource names carry no file extension, so a trailing ".png" is stripped: "pin.png" looks up
    // "pin". getIdentifier returns 0 when nothing matches.
    val fixedAssetName = if (assetName.endsWith(".png")) assetName.removeSuffix(".png") else assetName
    return context.resources.getIdentifier(fixedAssetName, resourceType, context.packageName)
}

internal fun getLocalizedResources(context: Context, desiredLocale: Locale): Resources {
    var conf: Configuration = context.resources.configuration
    // The configuration is copied before setLocale so the context's live configuration stays
    // untouched; resources from the derived context resolve strings for the requested locale.
    conf = Configuration(conf)
    conf.setLocale(desiredLocale)
    val localizedContext = context.createConfigurationContext(conf)
    return localizedContext.resources
}

internal fun getLocusMapsAndroidSDKVersionName(): String {
    return "3.2.52"
}

internal fun getLocusMapsAndroidSDKVersionCode(): Int {
    return BuildConfig.locusMapsAndroidSDKVersionCode.toInt()
}

internal fun String?.nullOrBlank(): Boolean {
    return isNullOrBlank()
}

/**
 * Append as many seconds as we'd like onto the Date, then output that as a new date.
 */
internal fun plusSeconds(date: Date, seconds: Long): Date {
    val oneSecondInMilli = 1000
    // Example: 90 seconds adds 90 × 1000 = 90000 ms; negative seconds move the date backward.
    return Date(date.time + (seconds * oneSecondInMilli))
}

internal fun allFilesExist(files: List<File>): Boolean {
    // An empty list gives true.
    return files.all {
        it.exists()
    }
}

internal fun Double.nearlyEqual(y: Double, epsilon: Double): Boolean {
    // The tolerance is absolute and inclusive: 1.0 and 1.05 with epsilon 0.1 differ by 0.05 and
    // match. Any comparison involving NaN gives false.
    return abs(this - y) <= epsilon
}

internal fun latLngNearlyEqual(x: LatLng, y: LatLng, epsilon: Double): Boolean {
    // Latitude and longitude are checked separately, and altitude is ignored.
    return x.latitude.nearlyEqual(y.latitude, epsilon) && x.longitude.nearlyEqual(y.longitude, epsilon)
}

internal fun latLngsNearlyEqual(latLngs1: List<LatLng>, latLngs2: List<LatLng>, epsilon: Double): Boolean {
    // Both lists must have the same length and the same order, so the same points in a different
    // order compare as unequal.
    return if (latLngs1.size != latLngs2.size) {
        false
    } else {
        latLngs1.indices.all { latLngNearlyEqual(latLngs1[it], latLngs2[it], epsilon) }
    }
}

internal fun isLatLngInLatLngList(latLng: LatLng, latLngs: List<LatLng>, epsilon: Double): Boolean {
    // A linear scan that stops at the first match; an empty list gives false.
    return latLngs.any {
        it.latitude.nearlyEqual(latLng.latitude, epsilon) && it.longitude.nearlyEqual(latLng.longitude, epsilon)
    }
}

/**
 * Haversine distance between two coordinates, using the WGS84 equatorial radius.
 */
internal fun distanceInMeters(latLng1: LatLng, latLng2: LatLng): Double {
    val latitude1 = latLng1.latitude
    val longitude1 = latLng1.longitude
    val latitude2 = latLng2.latitude
    val longitude2 = latLng2.longitude
    // Example: two points on the equator one degree of longitude apart give a half delta of about
    // 0.008727 rad, a haversine of about 0.0000762, a central angle of about 0.017453 rad and a
    // distance of about 111319 m.
    val latitude2Radians = latitude2 * Math.PI / 180
    val latitude1Radians = latitude1 * Math.PI / 180
    val halfDeltaLatitude = (latitude2Radians - latitude1Radians) / 2
    val halfDeltaLongitude = (longitude2 * Math.PI / 180 - longitude1 * Math.PI / 180) / 2
    val haversine = sin(halfDeltaLatitude) * sin(halfDeltaLatitude) +
            cos(latitude1Radians) * cos(latitude2Radians) * sin(halfDeltaLongitude) * sin(halfDeltaLongitude)
    val earthRadiusInKilometers = 6378.137
    // The atan2 form of 2·asin(√h) stays numerically stable when h is near 1, as it is for nearly
    // antipodal points; multiplying by 1000 turns kilometres into metres.
    return 2 * atan2(sqrt(haversine), sqrt(1 - haversine)) * earthRadiusInKilometers * 1000
}

internal fun dipToPx(c: Context, dipValue: Float): Int {
    // applyDimension multiplies by the display density, and toInt truncates, so 10.5 px becomes
    // 10.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dipValue, c.resources.displayMetrics
    ).toInt()
}

internal fun pxToDP(c: Context, pxValue: Double): Double {
    // Divides by density and keeps the fraction: 15 at density 2.0 gives 7.5.
    return pxValue / c.resources.displayMetrics.density
}

internal fun dpToPX(c: Context, pxValue: Double): Int {
    // Multiplies by density and truncates toward zero: 3.7 at density 2.0 gives 7.4, which becomes
    // 7.
    return (pxValue * c.resources.displayMetrics.density).toInt()
}

internal fun millisToMinutes(millis: Long): Long {
    // 1,000 milliseconds,
    val scale = 1_000
    // 60 seconds in a minute
    val seconds = 60
    val millisecondsPerMinute = scale * seconds
    // Integer division truncates, so 119999 ms gives 1 minute.
    return millis / millisecondsPerMinute
}

/**
 * True if i lies in [lowerInclusive, upperExclusive).
 */
internal fun iIsInRangeIE(i: Long, lowerInclusive: Long, upperExclusive: Long): Boolean {
    // Example: the range from 0 to 10 contains 0 and 9 but not 10.
    return lowerInclusive <= i &&
            i < upperExclusive
}

/**
 * True if i lies in [lowerInclusive, upperInclusive].
 */
internal fun iIsInRangeII(i: Long, lowerInclusive: Long, upperInclusive: Long): Boolean {
    // Both bounds are included, so 10 lies in the range from 0 to 10; if the lower bound exceeds
    // the upper bound nothing matches.
    return when {
        lowerInclusive <= i -> when {
            i <= upperInclusive -> true
            else -> false
        }
        else -> false
    }
}

@Throws(MalformedURLException::class)
internal fun stripPathOffOfURL(urlString: String): String {
    // strip the URL path off of the base URl
    val url = URL(urlString)
    // The path's character count is cut from the end of the string, so scheme, host and port
    // remain; a URL whose path is "/a/b" loses its last four characters. The URL constructor
    // throws MalformedURLException for input it cannot parse.
    val baseUrl = urlString.subSequence(0, (urlString.length - url.path.length)).toString()
    return baseUrl
}

/**
 * Remove duplicates from the list, returning a list with all the unique values.
 */
internal fun <T> toUniqueList(list: List<T>): List<T> {
    // toSet builds a LinkedHashSet, so the first occurrence of each value keeps its original
    // position; duplicates are detected with equals and hashCode.
    val set = list.toSet()
    return set.toList()
}

/**
 * Compares asset versions lexicographically.
 *
 * @return 0 if both versions are the same, a positive value if version X sorts after version Y,
 *         a negative value otherwise.
 */
internal fun compareAssetVersionNumbers(assetVersionX: String, assetVersionY: String): Int {
    // A plain character-by-character String comparison: "1.10" sorts before "1.9" because '1' is
    // less than '9' at the third position.
    return assetVersionX.compareTo(assetVersionY)
}

/**
 * Return true if the asset version is more recent than or equal to the String for which it is being compared.
 */
internal fun assetVersionXIsNewerThanOrEqualToY(assetVersionX: String, assetVersionY: String): Boolean {
    return compareAssetVersionNumbers(assetVersionX, assetVersionY) >= 0
}

/**
 * Return true if the asset version is more recent than the String for which it is being compared.
 */
internal fun assetVersionXIsNewerThanY(assetVersionX: String, assetVersionY: String): Boolean {
    return compareAssetVersionNumbers(assetVersionX, assetVersionY) > 0
}

/**
 * Makes the dialog cancelable, with a transparent background and no title.
 */
internal fun initDialogProperties(dialog: Dialog?) {
    // The dialog becomes cancelable both by the back action and by a touch outside it.
    // requestFeature must run before the dialog's content is set, otherwise Android throws
    // AndroidRuntimeException, so call this before setContentView.
    dialog?.let {
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        if (dialog.window != null) {
            // The transparent background lets the custom layout's own shape and corners show
            // instead of the default window frame.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }
}

/**
 * Copy the stream into the file, creating parent folders as needed; both streams are closed afterwards.
 */
internal fun writeInputStreamToDisk(file: File, inputStream: InputStream) {
    Log.d("dorvomex", "Writing |${file.toURI()}| to disk")
    var outputStream: OutputStream? = null
    try {
        // Data is copied in 4 KB chunks, so large downloads never need to fit in memory at once.
        val buffer = ByteArray(4096)
        // Missing parent folders are created; the result of mkdirs is not checked, so a failure
        // there shows up as a FileNotFoundException from FileOutputStream.
        file.parentFile?.mkdirs()
        outputStream = FileOutputStream(file)
        while (true) {
            val read = inputStream.read(buffer)
            // read returns -1 only at end of stream, and the output is flushed before leaving the
            // loop.
            if (read == -1) {
                outputStream.flush()
                break
            }
            outputStream.write(buffer, 0, read)
        }
    } finally {
        // The finally block closes both streams even on failure, so the caller gives up ownership
        // of inputStream by calling this.
        inputStream.close()
        outputStream?.close()
    }
}

/**
 * Write a String to a File.
 */
internal fun writeStringToDisk(file: File, string: String) {
    // toByteArray encodes the string as UTF-8.
    writeInputStreamToDisk(file, ByteArrayInputStream(string.toByteArray()))
}

internal fun writeResponseBodyToDisk(file: File, body: ResponseBody) {
    // writeInputStreamToDisk closes the body's stream, so the body cannot be read again
    // afterwards.
    writeInputStreamToDisk(file, body.byteStream())
}

internal fun inputStreamToString(inputStream: InputStream): String {
    val content = StringBuilder()
    // Line terminators are dropped rather than replaced, so "a\nb" becomes "ab"; use closes the
    // reader and the stream beneath it.
    BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8)).use { reader ->
        var line = reader.readLine()
        while (line != null) {
            content.append(line)
            line = reader.readLine()
        }
    }
    return content.toString()
}

/**
 * Recursively checks that the edges form a chain from the origin to the destination.
 */
internal fun isPathFromOriginToDestination(path: List<NavEdge>, originNavNode: NavNode, destinationNavNode: NavNode): Boolean {
    // Example with edges A→B and B→C from A to C: the first edge is checked alone against A and
    // its own end B, then the rest is checked from B to C, which reduces to the single edge B→C.
    // An empty path is never a valid route, node matching uses NavNode's equals, and the recursion
    // depth grows with the path length.
    return when {
        path.isEmpty() -> false
        (path.size == 1) -> ((originNavNode == path[0].originNavNode) && (destinationNavNode == path[0].destinationNavNode))
        else -> {
            isPathFromOriginToDestination(
                listOf(path[0]), originNavNode, path[0].destinationNavNode
            ) && isPathFromOriginToDestination(
                path.subList(
                    1,
                    path.size
                ), path[0].destinationNavNode, destinationNavNode
            )
        }
    }
}

/**
 * Calculate the time taken from the time started to now, then log it.
 */
internal fun reportTimeTaken(description: String, timeStarted: Long): Long {
    val timeFinishedInMilli = System.currentTimeMillis()
    Log.d("dorvomex", "|$description| |${timeFinishedInMilli - timeStarted}| milliseconds")
    // Returns the end time so the caller can use it as the start of the next measured step.
    return timeFinishedInMilli
}

internal fun isURLValid(url: String?): Boolean {
    // The URL constructor rejects unknown schemes and toURI rejects characters that are illegal in
    // a URI, such as unencoded spaces; a null url also ends in the catch and gives false.
    return try {
        URL(url).toURI()
        true
    } catch (exception: Exception) {
        false
    }
}

internal fun allQueueSubtypesByType(llState: LLState): Map<QueueType, List<QueueSubtype>> {
    // venue!! throws a NullPointerException when no venue is loaded; each queue type becomes a key
    // mapped to its own subtype list, and equal queue types collapse into one key.
    return llState.venue!!.queueTypes.associateWith {
            queueType -> queueType.queueSubtypes
    }
}

internal fun convertJSONObjectToGsonJsonObject(jsonObject: JSONObject): JsonObject {
    // Converts by serializing to text and parsing again, so the cost grows with the object's size.
    return JsonParser.parseString(jsonObject.toString()).asJsonObject
}

@Throws(JSONException::class)
internal fun convertGsonJsonObjectToJSONObject(jsonObject: com.google.gson.JsonObject): org.json.JSONObject {
    // Throws JSONException when org.json cannot parse the serialized text.
    return JSONObject(jsonObject.toString())
}

internal fun parseLocale(localeAsString: String): Locale {
    // The whole string becomes the language, so a tag such as "en_US" is not split into language
    // and country.
    return Locale(localeAsString)
}

internal fun hideKeyboard(view: View) {
    // Focus is cleared first so the view does not keep the cursor; if the view is detached, its
    // window token is null and nothing is hidden.
    view.clearFocus()
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

internal fun showKeyboardAndRequestFocus(view: View) {
    // Focus comes first because the input method only shows for the view that currently holds
    // input focus.
    view.requestFocus()
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, 0)
}

internal fun mldF(): MutableLiveData<Boolean> {
    // Starts at false so observers receive a value as soon as they attach instead of waiting for
    // the first post.
    return MutableLiveData(false)
}

internal fun calculateApplicationViewHeight(anyViewInTheApplication: View): Int {
    val rectangle = Rect()
    // The visible display frame leaves out system bars and shrinks while the soft keyboard is
    // shown, so the height reflects the space the app can actually use.
    anyViewInTheApplication.getWindowVisibleDisplayFrame(rectangle)
    return rectangle.bottom - rectangle.top
}

internal fun measuredHeight(child: View): Int {
    // Valid only after a measure pass; the vertical margins are added only when the layout params
    // carry margins.
    val layoutParams = child.layoutParams
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        return layoutParams.topMargin + child.measuredHeight + layoutParams.bottomMargin
    }
    return child.measuredHeight
}

internal fun splitDotNotation(key: String): List<String> {
    return when {
        // "a.b.c" gives three parts, and empty segments are kept, so "a..b" gives "a", "" and "b".
        key.contains(".") -> key.split(".")
        else -> listOf(key)
    }
}

internal fun extractBooleanPropertyIfExists(jsonObject: JsonObject, key: String, defaultValue: Boolean): Boolean {
    // Only an absent key yields the default; a key present with a JSON null value makes asBoolean
    // throw.
    return if (jsonObject.has(key)) {
        jsonObject.get(key).asBoolean
    } else {
        defaultValue
    }
}

internal fun extractJsonPropertyAsStringListIfExists(jsonObject: JsonObject, key: String): List<String> {
    return if (jsonObject.has(key)) {
        // The value must be a JSON array of primitives; any other value throws while it is
        // converted.
        jsonObject.get(key).asJsonArray.let { it1 -> it1.map { element -> element.asString } }
    } else {
        emptyList()
    }
}

internal fun extractStringPropertyIfExists(jsonObject: JsonObject, key: String): String? {
    var value: String? = null
    // Unlike the boolean helper, both a missing key and an explicit JSON null give null; a number
    // comes back as its text.
    if (jsonObject.has(key)) {
        val element = jsonObject.get(key)
        if (!element.isJsonNull) {
            value = element.asString
        }
    }
    return value
}

internal fun extractLatLngFromJsonArray(jsonArray: JsonArray): LatLng {
    // Element 0 is read as latitude and element 1 as longitude, the reverse of the GeoJSON order
    // used by pointsNearlyEqual.
    return LatLng(jsonArray.get(0).asDouble, jsonArray.get(1).asDouble)
}

internal fun latLngsForFeaturesMatchingCriteria(features: List<Feature>, criteria: (Feature) -> Boolean): List<LatLng> {
    // A LineString contributes only its first coordinate. GeoJSON stores longitude first, so
    // latitude() and longitude() are read by name to build each LatLng. Any other geometry, or a
    // missing one, throws.
    return features.filter { criteria(it) }.map { feature ->
        when (val geometry = feature.geometry()) {
            is LineString -> LatLng(geometry.coordinates()[0].latitude(), geometry.coordinates()[0].longitude())
            is Point -> LatLng(geometry.latitude(), geometry.longitude())
            else -> throw IllegalArgumentException("unhandled type in latLngsForFeaturesMatchingCriteria")
        }
    }.toMutableList()
}

internal fun weeklyOperatingHoursToString(weeklyOperatingHours: WeeklyOperatingHours?): String {
    // Each clause's day/hours pairs are joined with ", ", and the clauses are joined with "; "
    // inside brackets, so two clauses give "[d1 h1, d2 h2; d3 h3]". A null object or a null clause
    // list gives an empty string.
    return weeklyOperatingHours?.clauses?.joinToString("; ", "[", "]") { it1 ->
        it1.joinToString { it2 ->
            "${it2.day} ${it2.hours}"
        }
    } ?: ""
}

internal fun getInstallID(): String {
    val installID: String = LLSharedPreferences().loadStringSharedPreference(R.string.ll_shared_preferences_key_install_id)
    return installID
}

/**
 * Examples: exp2(3.0) is 8.0 and exp2(-1.0) is 0.5.
 */
internal fun exp2(x: Double): Double = 2.0.pow(x)

internal fun maybeRepeatAnimationInfinitely(): Int {
    // repeat only 3 times when infinitely repeating animations are disabled in the config
    return if (llConfig().preventInfinitelyRepeatingAnimations) {
        // When this value is passed to setRepeatCount, an animation plays once and then repeats
        // three times, four plays in all.
        3
    } else {
        Animation.INFINITE
    }
}

internal fun parseCustomActionValue(customActionValue: String): List<String> {
    // "a, b ,c" gives "a", "b" and "c"; an empty input gives one empty string, and a trailing
    // comma adds an empty last element.
    return customActionValue.split(",").map {
        it.trim()
    }
}

internal fun areLLLocationEqual(llLocation1: LLLocation?, llLocation2: LLLocation?): Boolean {
    // Two nulls are equal; otherwise equality is decided by radius and name alone.
    return (llLocation1 == null && llLocation2 == null) ||
            (llLocation1 != null && llLocation2 != null &&
                    llLocation1.radius == llLocation2.radius &&
                    llLocation1.name == llLocation2.name)
}

internal fun areLatLngLevelEqual(latLngLevel1: LatLngLevel?, latLngLevel2: LatLngLevel?): Boolean {
    // Two nulls are equal; the coordinates are compared with LatLng's equals rather than with a
    // tolerance like latLngNearlyEqual.
    return (latLngLevel1 == null && latLngLevel2 == null) ||
            (latLngLevel1 != null && latLngLevel2 != null &&
                    latLngLevel1.latLng == latLngLevel2.latLng &&
                    latLngLevel1.level == latLngLevel2.level)
}

internal fun arePOIsEqual(poi1: POI?, poi2: POI?): Boolean {
    // Two nulls are equal; otherwise only the id decides.
    return (poi1 == null && poi2 == null) ||
            (poi1 != null && poi2 != null && poi1.id == poi2.id)
}

internal fun formatAuthTokenAsBearerToken(authToken: String): String {
    // The scheme is written in lowercase and followed by a single space before the token.
    return "bearer $authToken"
}

internal suspend fun logAnalyticsEvent(event: String) {
    llPrivateDI().onAnalyticsEventListener.onAnalyticsEvent(event)
}

/**
 * Find the key mapped to the given value.
 */
internal fun <K, V> reverseLookup(map: Map<K, V>, entry: V): K? {
    // The map is inverted on every call, so when several keys share the value, the last entry in
    // iteration order wins; a missing value gives null.
    return map.entries.associate { (key, value) -> value to key }[entry]
}
