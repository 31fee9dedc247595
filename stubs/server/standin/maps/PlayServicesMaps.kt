// Stand-in for the maps module of Google Play services, which the served Maps SDK (play-services-maps)
// loads from the device's Play services; Robolectric has none, so the SDK's SupportMapFragment never
// hands out a map. install() puts this module where the SDK keeps the one it loaded (its creator), and
// the SDK's own classes (SupportMapFragment, GoogleMap, Marker, CameraUpdateFactory) run over it. It
// draws nothing: a map keeps the markers added to it (position, tag, visibility), where its camera was
// last moved and the marker-click listener the app sets; click() taps a marker as the map does.
// The SDK's internal names (zzcc.zzc, zzf, zzah, zzat, zzav and the marker's zz* calls) are those of
// play-services-maps 19.0.0, the version pom.xml names.
package standin.maps

import android.os.IInterface
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IMapFragmentDelegate
import com.google.android.gms.maps.internal.zzat
import com.google.android.gms.maps.internal.zzav
import com.google.android.gms.maps.internal.zzcc
import com.google.android.gms.maps.internal.zzf
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.Method
import java.lang.reflect.Proxy

object PlayServicesMaps {
    class MarkerState(val position: LatLng?, var visible: Boolean, var tag: IObjectWrapper = wrap(null))

    /** The markers on the map (their delegates, the SDK's IMarkerDelegate), in the order they were added. */
    val markers = mutableListOf<Pair<zzah, MarkerState>>()
    /** The camera update last applied (CameraUpdateFactory's argument: a LatLng for newLatLng, newLatLngZoom). */
    var camera: Any? = null
    private var markerClickListener: zzav? = null

    fun install() {
        markers.clear()
        markerClickListener = null
        camera = null
        val creator = delegate(zzf::class.java) { _, method, _ -> if (method.name == "zzf") mapFragment() else null }
        zzcc::class.java.getDeclaredField("zzc").apply { isAccessible = true }.set(null, creator)
    }

    /** The tags (the app's objects) of the visible markers. */
    fun visibleTags(): List<Any?> = markers.filter { it.second.visible }.map { ObjectWrapper.unwrap<Any?>(it.second.tag) }

    /** Taps the first visible marker whose tag matches: the listener the app set gets it, as from the map. */
    fun click(match: (Any?) -> Boolean): Boolean {
        val marker = markers.first { it.second.visible && match(ObjectWrapper.unwrap<Any?>(it.second.tag)) }.first
        return checkNotNull(markerClickListener) { "no marker-click listener" }.zzb(marker)
    }

    // ObjectWrapper.wrap, which takes null (as when a marker has no tag) though its parameter is marked non-null.
    private val wrapMethod = ObjectWrapper::class.java.getMethod("wrap", Any::class.java)
    private fun wrap(value: Any?) = wrapMethod.invoke(null, value) as IObjectWrapper

    private fun mapFragment(): IMapFragmentDelegate {
        val map = delegate(IGoogleMapDelegate::class.java) { _, method, args ->
            when (method.name) {
                "addMarker" -> marker(args[0] as MarkerOptions)
                "setOnMarkerClickListener" -> { markerClickListener = args[0] as zzav?; Unit }
                "moveCamera", "animateCamera", "animateCameraWithCallback", "animateCameraWithDurationAndCallback" ->
                    { camera = ObjectWrapper.unwrap<Any?>(args[0] as IObjectWrapper); Unit }
                else -> null
            }
        }
        return delegate(IMapFragmentDelegate::class.java) { _, method, args ->
            when (method.name) {
                "onCreateView" -> wrap(FrameLayout((ObjectWrapper.unwrap<Any?>(args[0] as IObjectWrapper) as LayoutInflater).context))
                "getMap" -> map
                "isReady" -> true
                "getMapAsync" -> { (args[0] as zzat).zzb(map); Unit }
                else -> null
            }
        }
    }

    // The SDK's marker delegate: zzz/zzi set and get the tag, zzB/zzI the visibility (Marker's calls).
    private fun marker(options: MarkerOptions): zzah {
        val state = MarkerState(options.position, options.isVisible)
        lateinit var marker: zzah
        marker = delegate(zzah::class.java) { _, method, args ->
            when (method.name) {
                "zzz" -> { state.tag = args[0] as IObjectWrapper; Unit }
                "zzi" -> state.tag
                "zzB" -> { state.visible = args[0] as Boolean; Unit }
                "zzI" -> state.visible
                "zzj" -> state.position
                "zzo" -> markers.removeAll { it.first === marker }
                "zzE" -> args[0] === marker
                "zzg" -> System.identityHashCode(marker)
                else -> null
            }
        }
        markers += marker to state
        return marker
    }

    /** A delegate of the given interface: what [handle] answers, else a new delegate, a wrapped argument or nothing. */
    private fun <T> delegate(type: Class<T>, handle: (Any, Method, Array<out Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, arguments ->
            val args = arguments ?: emptyArray()
            val returns = method.returnType
            when {
                method.declaringClass == Any::class.java -> when (method.name) {
                    "equals" -> proxy === args[0]
                    "hashCode" -> System.identityHashCode(proxy)
                    else -> type.simpleName
                }
                returns == Void.TYPE -> { handle(proxy, method, args); null }
                else -> handle(proxy, method, args) ?: when {
                    returns == IObjectWrapper::class.java -> wrap(args.firstOrNull())
                    returns.isInterface && IInterface::class.java.isAssignableFrom(returns) -> delegate(returns as Class<Any>) { _, _, _ -> null }
                    returns == java.lang.Boolean.TYPE -> false
                    returns == Integer.TYPE -> 0
                    returns == java.lang.Float.TYPE -> 0f
                    returns == java.lang.Double.TYPE -> 0.0
                    returns == java.lang.Long.TYPE -> 0L
                    else -> null
                }
            }
        })
}
