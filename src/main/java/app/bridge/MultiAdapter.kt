/*
 * Gathers many unrelated callbacks behind one class: each instance keeps a payload object and an
 * integer kind, and each method casts the payload to the type it needs and, where behaviour
 * differs, branches on kind. The secondary constructors fix the kind and build the matching
 * payload, so a method works only on an instance made by the matching constructor; any other
 * payload fails its cast. The stream methods read the payload as an InputStream, and the
 * content-info setters fill a ContentInfo.Builder that build then finishes. onMethodCall serves
 * Flutter channel calls for a file-path request, vibration, connectivity and Wi-Fi queries.
 * process, buildPlanarImage and convertYuvToJpeg turn a captured image packet into an encoded
 * output.
 */
package app.bridge

import C.U1
import C.W1_2
import C.h0_2

import I.b0_2
import I.i0_2
import I.p0_2

import O.G0_2

import android.content.ClipData
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Matrix
import android.graphics.Rect
import android.media.AudioAttributes
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Size
import android.view.ContentInfo

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk

import c3.P4_2
import c3.r4_2

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.net.UnknownHostException
import java.nio.Buffer
import java.util.Arrays
import java.util.Objects

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class MultiAdapter(@JvmField val payload: Any?, @JvmField val kind: Int) :
    MethodChannel.MethodCallHandler,
    y2.b_2,
    H0.c_2,
    T.c_2,
    f2.a_2,
    T5.g_2,
    O1.s_2,
    O1.a_2,
    M2.n_2,
    N0.h_2,
    R1.i {

    private fun ignore(e: Throwable?) {}

    @Throws(R1.h_2::class)
    override fun a(bs: ByteArray?, i1: Int): Int {
        var c = 0
        var r = 0
        while (c < i1) {
            r = (payload as InputStream).read(bs, c, i1 - c)
            if (r == -1) break
            c += r
        }
        if (c == 0 && r == -1) throw R1.h_2()
        return c
    }

    override fun accept(o: Any?, o1: Any?) {
        when (kind) {
            // Writes the interface token and then the request, and sends transaction code 1 with
            // no reply parcel. The task source is completed with null as soon as transact returns,
            // so callers learn only that the call went out.
            25 -> {
                val client = o as P2.d
                val taskSource = o1 as l3.k_2
                val service = client.p() as P2.a_2
                val request = payload as N2.m_2
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.d)
                Y2.c_2.c(parcel, request)
                try {
                    service.c.transact(1, parcel, null, 1)
                } finally {
                    // Recycled in finally so the parcel goes back to the pool even when transact
                    // throws; in that case taskSource is never completed.
                    parcel.recycle()
                }
                taskSource.b(null)
            }
            else -> {
                val client = o as R2.h_2
                val taskSource = o1 as l3.k_2
                // The parcel holds the callback binder, then the request, then a null binder, and
                // the receiving side must read them in that same order. The callback wraps
                // taskSource.
                val callback = R2.f(1, taskSource)
                val service = client.p() as R2.e_2
                val request = payload as R2.a_2
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.d)
                parcel.writeStrongBinder(callback)
                Y2.c_2.c(parcel, request)
                parcel.writeStrongBinder(null)
                service.c(parcel, 2)
            }
        }
    }

    override fun b(o: Any?) {
        when (kind) {
            // Kind 10 ignores the value; every other kind runs the payload as Y.i and drops the
            // argument.
            10 -> {}
            else -> {
                (payload as Y.i).run()
            }
        }
    }

    /**
     * Builds the ContentInfo held since the (ClipData, source) constructor and wraps it, so f, k
     * and setExtras must be called before build to show up in the result.
     */
    override fun build(): H0.g_2 = H0.g_2(C1.b_2((payload as ContentInfo.Builder?)!!.build()))

    override fun c(e: Throwable?) {
        when (kind) {
            // Only kind 10 closes its payload here; every other kind ignores the error.
            10 -> (payload as b0_2?)!!.close()
        }
    }

    @Throws(R1.h_2::class)
    override fun d(): Short {
        // Returns one unsigned byte, 0 to 255, widened to Short; end of stream throws R1.h_2
        // instead of returning -1.
        val c = (payload as InputStream?)!!.read()
        if (c == -1) throw R1.h_2()
        return c.toShort()
    }

    @Throws(R1.h_2::class)
    override fun e(): Int {
        // Reads two bytes big-endian, and c1 is read first, which sets the byte order: bytes 0x12
        // then 0x34 give 0x1234 = 4660.
        val c1 = d().toInt()
        val c2 = d()
        return c1 shl 8 or c2.toInt()
    }

    override fun f(uri: Uri?) {
        ApiCompat.setLinkUri(payload as ContentInfo.Builder, uri)
    }

    override fun g(p: Function2<Any?, Any?, Any?>, f: x5.g_2): Any? =
        (payload as N0.h_2).g(Q0.d(p, null), f)

    override fun get(): Any {
        // A Context taken from the payload is passed, with D2.j_2.k and a fixed name string, into
        // a new D2.j_2; each call builds a fresh instance.
        val dataTransportConfig = (payload as p5.a_2?)!!.get() as Context
        return D2.j_2(D2.j_2.k, dataTransportConfig, "com.google.android.datatransport.events")
    }

    override fun getData(): T5.g_2 = (payload as N0.h_2?)!!.getData()

    override fun i(collector: T5.h_2, continuation: Any?): Any? {
        val upstream = payload as Q3.c_2
        // The collector is wrapped before it is handed upstream, so the wrapper and not the
        // original receives the values.
        val wrapped = N0.s_2(collector, 0)
        val outcome = upstream.i(wrapped, continuation)
        // Any result other than the suspension marker is replaced by Unit. The marker itself
        // is passed back so the caller suspends.
        if (outcome !== COROUTINE_SUSPENDED) return Unit
        return outcome
    }

    override fun j(manager: AssetManager?, s: String?): com.bumptech.glide.load.data.e_2 =
        com.bumptech.glide.load.data.j_2(manager, s, 1)

    override fun k(i1: Int) {
        ApiCompat.setContentFlags(payload as ContentInfo.Builder, i1)
    }

    override fun l(): Any =
        (payload as C4.j_2).let { K1.m_2(it.j as K1.p_2, it.k as c5.h_2) }

    @Throws(Exception::class)
    fun process(o: Any?): Any {
        val input = o as N.b_2
        val packet = input.a
        return try {
            val format = packet.c
            if (format != 35) {
                if (format != 256 && format != 4101) {
                    throw IllegalArgumentException("Unexpected format: $format")
                }
                buildPlanarImage(input, format)
            } else {
                convertYuvToJpeg(input)
            }
        } finally {
            (packet.a as p0_2).close()
        }
    }

    // Fails before any state change.
    suspend fun beginCreate() {
        throw NullPointerException()
    }

    fun unregister(entry: h0_2) {
        // Entries whose b flag is set stay in place. Removal holds the lock of the list itself, so
        // other code that touches owner.j must lock the same object; only the first equal entry is
        // removed.
        if (!entry.b) {
            val owner = payload as F.z_2
            synchronized(owner.j as ArrayList<*>) {
                @Suppress("UNCHECKED_CAST")
                (owner.j as ArrayList<Any?>).remove(entry)
            }
        }
    }

    /**
     * The factory argument is not used; a new O1.b_2 gets the AssetManager payload, the value 0
     * and this adapter.
     */
    override fun p(factory: O1.x_2?): O1.r = O1.b_2(payload as AssetManager, 0, this)

    /**
     * Sends exactly one reply per call: null means true, the denied code gives false instead of an
     * error, a pending request gives its own error, and any other code becomes a generic error.
     */
    fun onPermissionResult(errorCode: String?) {
        val result = payload as MethodChannel.Result
        if (errorCode == null) {
            result.success(true)
            return
        }
        if (errorCode == "MOBILE_SCANNER_CAMERA_PERMISSION_DENIED") {
            result.success(false)
            return
        }
        if (errorCode == "MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING") {
            result.error(
                "MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING",
                "Another request is ongoing and multiple requests cannot be handled at once.",
                null,
            )
            return
        }
        result.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null)
    }

    override fun setExtras(bundle: Bundle?) {
        ApiCompat.setExtras(payload as ContentInfo.Builder, bundle)
    }

    override fun skip(l: Long): Long {
        // A negative count skips nothing. InputStream.skip may return 0 before the end, so a zero
        // or negative return is followed by one read to tell a stall from the end, and a byte read
        // this way counts as one skipped. Example: l = 10, skip returns 4 and then 0, and read
        // returns a byte, so 5 are done and the loop goes on; the count actually skipped is
        // returned.
        val ph = payload as InputStream?
        if (l < 0L) return 0L
        var toSkip = l
        while (toSkip > 0L) {
            var skipped = ph!!.skip(toSkip)
            if (skipped <= 0L) {
                if (ph.read() == -1) break
                skipped = 1L
            }
            toSkip -= skipped
        }
        return l - toSkip
    }

    @Throws(SocketException::class, UnknownHostException::class)
    override fun onMethodCall(call: MethodCall?, result: MethodChannel.Result?) {
        when (kind) {
            0 -> {
                if (call!!.method == "analyzeVideoAudio") {
                    val path = call.argument<Any?>("filePath") as String?
                    if (path != null) {
                        // On this path nothing is replied here; the result object goes to
                        // DispatchTask on a new thread, along with the path, this adapter and 1.
                        Thread(DispatchTask(path, this, result, 1)).start()
                    } else {
                        result!!.error("INVALID_ARGUMENT", "filePath is required", null)
                    }
                } else {
                    result!!.notImplemented()
                }
            }
            7 -> {
                val vibrator = (payload as C1.b_2?)!!.i_2 as Vibrator
                when (call!!.method!!) {
                    "cancel" -> {
                        vibrator.cancel()
                        result!!.success(null)
                    }
                    "hasAmplitudeControl" -> result!!.success(vibrator.hasAmplitudeControl())
                    "hasCustomVibrationsSupport" -> result!!.success(true)
                    "vibrate" -> {
                        // All five arguments are read up front with non-null casts, so a call
                        // missing any of them throws before any vibration; list elements are also
                        // dereferenced with !!.
                        val duration = call.argument<Any?>("duration") as Int
                        @Suppress("UNCHECKED_CAST")
                        val pattern = call.argument<Any?>("pattern") as List<Int?>
                        val repeat = call.argument<Any?>("repeat") as Int
                        @Suppress("UNCHECKED_CAST")
                        val intensities = call.argument<Any?>("intensities") as List<Int?>
                        val amplitude = call.argument<Any?>("amplitude") as Int
                        // When pattern and intensities are both non-empty, the waveform carries
                        // per-step amplitudes if the device has amplitude control, and otherwise
                        // timings only. Pattern alone gives timings only, and with neither a
                        // one-shot of duration milliseconds plays. repeat is the pattern index to
                        // loop from, as the platform API defines, with -1 for no repeat.
                        if (pattern.isNotEmpty() && intensities.isNotEmpty()) {
                            val patternArray = LongArray(pattern.size)
                            val intensitiesArray = IntArray(intensities.size)
                            for (i in patternArray.indices) { patternArray[i] = pattern[i]!!.toLong() }
                            for (i in intensitiesArray.indices) { intensitiesArray[i] = intensities[i]!! }
                            // Without a vibrator nothing plays, yet success(null) is still sent
                            // below.
                            if (vibrator.hasVibrator()) {
                                if (vibrator.hasAmplitudeControl()) {
                                    vibrator.vibrate(
                                        VibrationEffect.createWaveform(patternArray, intensitiesArray, repeat),
                                        AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build(),
                                    )
                                } else {
                                    vibrator.vibrate(
                                        VibrationEffect.createWaveform(patternArray, repeat),
                                        AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build(),
                                    )
                                }
                            }
                        } else if (pattern.isNotEmpty()) {
                            val patternArray = LongArray(pattern.size)
                            for (i in patternArray.indices) { patternArray[i] = pattern[i]!!.toLong() }
                            if (vibrator.hasVibrator()) {
                                vibrator.vibrate(
                                    VibrationEffect.createWaveform(patternArray, repeat),
                                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build(),
                                )
                            }
                        } else {
                            val durationLong = duration.toLong()
                            if (vibrator.hasVibrator()) {
                                if (vibrator.hasAmplitudeControl()) {
                                    vibrator.vibrate(
                                        VibrationEffect.createOneShot(durationLong, amplitude),
                                        AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build(),
                                    )
                                } else {
                                    // Without amplitude control the requested amplitude is
                                    // replaced by the platform default.
                                    vibrator.vibrate(
                                        VibrationEffect.createOneShot(durationLong, VibrationEffect.DEFAULT_AMPLITUDE),
                                        AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build(),
                                    )
                                }
                            }
                        }
                        result!!.success(null)
                    }
                    else -> result!!.notImplemented()
                }
            }
            9 -> {
                if ("check" == call!!.method) {
                    val connectivityManager = (payload as C1.b_2?)!!.i_2 as ConnectivityManager
                    // activeNetwork is null when there is no active network, and then the
                    // capabilities are null too; C1.b_2.o receives whatever comes back.
                    val network = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    result!!.success(C1.b_2.o(network))
                } else {
                    result!!.notImplemented()
                }
            }
            else -> {
                val networkInfo = payload as WifiInfoProvider
                val wifiManager = networkInfo.wifiManager as WifiManager
                when (call!!.method) {
                    "wifiSubmask" -> {
                        // Finds the interface that owns the Wi-Fi IP and converts the prefix
                        // length of its first non-loopback IPv4 address; the reply is an empty
                        // string when none is found.
                        val addr = InetAddress.getByName(networkInfo.ipAddress())!!
                        var mask = ""
                        for (interfaceAddress in NetworkInterface.getByInetAddress(addr).interfaceAddresses) {
                            if (interfaceAddress.address.isLoopbackAddress) continue
                            if (interfaceAddress.address is Inet4Address) {
                                // Turn the prefix length into a dotted IPv4 netmask.
                                val p = interfaceAddress.networkPrefixLength.toInt()
                                // m starts with only the top bit set, and each arithmetic right
                                // shift copies that bit down, so p - 1 shifts leave p leading
                                // ones. Example: p = 24 gives 0xFFFFFF00, which is sent as
                                // 255.255.255.0.
                                var m = Integer.MIN_VALUE
                                for (i in 1 until p) { m = m shr 1 }
                                // getByName parses a dotted numeric literal directly, without a
                                // DNS lookup.
                                val maskAddr = InetAddress.getByName("${m shr 24 and 255}.${m shr 16 and 255}.${m shr 8 and 255}.${m and 255}")
                                if (maskAddr != null) {
                                    mask = maskAddr.hostAddress!!
                                    break
                                }
                            }
                        }
                        result!!.success(mask)
                    }
                    "wifiGatewayAddress" -> {
                        // From API 31 the DHCP server address in the active network's link
                        // properties is sent; older versions read the gateway integer from
                        // dhcpInfo and format it. On both paths null is sent when any step yields
                        // nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            val connectivityManager = networkInfo.connectivityManager as ConnectivityManager?
                            val gateway = connectivityManager?.getLinkProperties(connectivityManager.activeNetwork)?.dhcpServerAddress?.hostAddress
                            result!!.success(gateway)
                        } else {
                            val dhcp = wifiManager.dhcpInfo
                            val gateway = dhcp?.gateway
                            result!!.success(gateway?.let { WifiInfoProvider.formatIpv4(it) })
                        }
                    }
                    "wifiBroadcast" -> {
                        val localInetAddress = InetAddress.getByName(networkInfo.ipAddress())
                        var broadcast: String? = null
                        for (interfaceAddress in NetworkInterface.getByInetAddress(localInetAddress).interfaceAddresses) {
                            if (interfaceAddress.address.isLoopbackAddress) continue
                            // In java.net only IPv4 interface addresses carry a broadcast address,
                            // so the first non-loopback IPv4 entry wins; null is sent if there is
                            // none.
                            if (interfaceAddress.broadcast != null) {
                                broadcast = interfaceAddress.broadcast.hostAddress
                                break
                            }
                        }
                        result!!.success(broadcast)
                    }
                    "wifiIPAddress" -> result!!.success(networkInfo.ipAddress())
                    "wifiIPv6Address" -> {
                        val addr = InetAddress.getByName(networkInfo.ipAddress())
                        var ipv6: String? = null
                        for (interfaceAddress in NetworkInterface.getByInetAddress(addr).interfaceAddresses) {
                            val hostAddr = interfaceAddress.address
                            if (hostAddr.isLoopbackAddress || hostAddr !is Inet6Address) continue
                            val address = hostAddr.hostAddress ?: continue
                            // Drops the zone suffix that follows the percent sign in link-local
                            // IPv6 text forms.
                            ipv6 = address.split("%").toTypedArray()[0]
                            break
                        }
                        result!!.success(ipv6)
                    }
                    "wifiBSSID" -> result!!.success(wifiManager.connectionInfo!!.bssid)
                    "wifiName" -> result!!.success(wifiManager.connectionInfo!!.ssid)
                    else -> result!!.notImplemented()
                }
            }
        }
    }

    /**
     * The client argument is not kept; kind 28 with request as payload takes the non-25 branch of
     * accept.
     */
    constructor(client: R2.g_2, request: R2.a_2) : this(request, 28)

    /**
     * The integer is both the kind and the payload selector: 5 and 24 build their own objects, and
     * any other value gets a Handler on the main looper.
     */
    constructor(i1: Int) : this(
        when (i1) {
            5 -> Z5.c_2()
            24 -> O1.o_2(500L)
            else -> Handler(Looper.getMainLooper())
        },
        i1,
    )

    /**
     * Kind 16, with an M1.e_2 built from the context as payload.
     */
    constructor(context: Context) : this(M1.e_2(context, 0), 16)

    /**
     * Kind 20 wraps the quirks in the Q0.a_2 that buildPlanarImage reads as its corrector.
     */
    constructor(quirks: G0_2) : this(Q0.a_2(quirks), 20)

    /**
     * The sequencer is not used; the payload comes from r4_2.c(W1_2.PENDING).
     */
    constructor(concurrentSequencer: U1) : this(r4_2.c(W1_2.PENDING), 1)

    /**
     * Kind 8 keeps the ContentInfo.Builder that f, k, setExtras and build work on.
     */
    constructor(data: ClipData, source: Int) : this(ApiCompat.createContentInfoBuilder(data, source), 8)

    fun buildPlanarImage(b: N.b_2, i1: Int): Y.b_2 {
        val a = b.a
        val corrector = payload as Q0.a_2
        val image = a.a as p0_2
        // If the corrector's i_2 field holds the quirk, the plane bytes are trimmed to a valid
        // JPEG start; otherwise they are copied as they are.
        val quirk = corrector.i_2 as IncorrectJpegMetadataQuirk?
        var byteArray: ByteArray
        if (quirk != null) {
            val buffer = image.c()[0].c()
            val limit = buffer.capacity()
            byteArray = ByteArray(limit)
            (buffer as Buffer).rewind()
            buffer.get(byteArray)
            // Walk the JPEG markers up to start-of-scan; if the chain breaks,
            // look for the start-of-image marker and drop the bytes before it.
            var offset = 0
            // Scanning starts at index 2, just past the first marker pair.
            var start = 2
            var j = 2
            while (true) {
                // Reaching the start-of-scan marker leaves offset at 0. A chain that runs past
                // limit - 4 or lands on a non-marker byte starts the fallback search instead.
                if (j + 4 <= limit && byteArray[j] == (-1).toByte()) {
                    if (byteArray[j + 1] != (-38).toByte()) {
                        // A segment header is a marker byte, a type byte and a two-byte big-endian
                        // length that counts its own length bytes, so j moves 2 + length. Example:
                        // a segment at j = 2 with length 16 moves j to 20.
                        val length = (byteArray[j + 2].toInt() and 255) shl 8 or (byteArray[j + 3].toInt() and 255)
                        j += 2 + length
                        continue
                    }
                } else {
                    while (true) {
                        val next = start + 1
                        if (next >= limit) {
                            offset = -1
                            break
                        }
                        if (byteArray[start] == (-1).toByte() && byteArray[next] == (-40).toByte()) {
                            offset = start
                            break
                        }
                        start = next
                    }
                    // If no start-of-image pair is found, the copied bytes are kept untrimmed.
                    if (offset == -1) break
                }
                // Copies from the found start up to the buffer limit and drops the bytes before
                // offset; with offset 0 this only cuts the array to limit when capacity is larger.
                byteArray = Arrays.copyOfRange(byteArray, offset, buffer.limit())
                break
            }
        } else {
            val buffer = image.c()[0].c()
            byteArray = ByteArray(buffer.capacity())
            (buffer as Buffer).rewind()
            buffer.get(byteArray)
        }
        val imageProperties = a.b
        // Throws NullPointerException when the packet has no b value, before any output is built.
        Objects.requireNonNull(imageProperties)
        return Y.b_2(
            byteArray,
            imageProperties,
            i1,
            a.d,
            a.e,
            a.f,
            a.g,
            a.h,
        )
    }

    fun finishCreate() {
        val state = payload as P5.d
        if (P5.d.b.getAndSet(state, W1_2.CREATED) === W1_2.CREATING) {
            throw NullPointerException()
        }
    }

    companion object {
        @JvmStatic
        @Throws(i0_2::class)
        fun convertYuvToJpeg(b: N.b_2): Y.b_2 {
            val a = b.a
            val image = a.a as p0_2
            val rect = a.e
            val byteArray: ByteArray?
            try {
                byteArray = P4_2.c(image, rect, b.b, a.f)
            } catch (e: X.a_2) {
                throw i0_2("Failed to encode the image to JPEG.", 1, e)
            }
            val exif: R.h_2
            try {
                val byteArrayStream = ByteArrayInputStream(byteArray)
                exif = R.h_2(U0.g_2(byteArrayStream))
            } catch (e: IOException) {
                throw i0_2("Failed to extract Exif from YUV-generated JPEG", 0, e)
            }
            // The output describes the cropped picture, so both size and crop rect take the crop's
            // width and height, placed at origin 0,0.
            val size = Size(rect.width(), rect.height())
            val cropRect = Rect(0, 0, rect.width(), rect.height())
            val transform = a.g
            val mirroring = R.t_2.a
            val matrix = Matrix(transform)
            // Translating after the transform moves coordinates into the cropped frame. Example:
            // with crop left 100 and top 50, a transformed point (100, 50) lands at (0, 0).
            matrix.postTranslate(-rect.left.toFloat(), -rect.top.toFloat())
            // The output format is always 256 whatever the input was, and a.f and a.h are carried
            // over unchanged.
            return Y.b_2(
                byteArray,
                exif,
                256,
                size,
                cropRect,
                a.f,
                matrix,
                a.h,
            )
        }
    }
}

