/*
 * Shows an osmdroid map with a device-location pin and one pin per HiSide, and merges the side
 * pins into a single pin when every side is present and all lie within 10 m of each other. The
 * expected order is loadMapConfiguration, then addListeners and addOverlays, then repeated
 * displayPins calls. displayedHiPinsMap and currentLocationPin record what is on the map, so each
 * redraw can remove exactly those markers. Before every programmatic camera move the map listener
 * is blocked, and only a user drag unblocks it. The first display after creation or resume zooms
 * to fit the pins and fires the first-time listener.
 */
package com.galvemex.hdfinder.ui.map

import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.galvemex.hdfinder.assets.HDFinderIllustrations
import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.data.LocationInfo
import com.galvemex.hdfinder.hdfinder.map.MapScrollAndZoomListener
import com.galvemex.hdfinder.hdfinder.map.OnHiMarkerClickListener
import com.galvemex.hdfinder.hdfinder.map.models.MapHiInformation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.osmdroid.api.IGeoPoint
import org.osmdroid.config.Configuration
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay

@AndroidEntryPoint
class OsmMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Hilt_OsmMapView(context, attrs) {
    companion object {
        private val DEFAULT_GEO_POINT = GeoPoint(54.526, 15.2551)
    }

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var illustrations: HDFinderIllustrations

    private var currentLocationPin: Marker? = null
    private var mapListener: MapScrollAndZoomListener? = null
    private var mapPinOnClickListener: OnHiMarkerClickListener? = null

    /**
     * Keyed by pin type, so there is at most one marker per type; in merged mode only MERGED is
     * stored.
     */
    private val displayedHiPinsMap: MutableMap<HiPinType, Marker> = mutableMapOf()

    private var onDisplayHisFirstTimeListener: ((Long) -> Unit)? = null

    /**
     * Setting false also drops the first-time listener. Setting true does not bring back a
     * listener that was cleared, so addFirstTimeShowingHiListener must be called again for it to
     * fire.
     */
    var isFirstTimeShowingHisPins: Boolean = true
        set(value) {
            if (!value) {
                onDisplayHisFirstTimeListener = null
            }
            field = value
        }

    /**
     * Loads the osmdroid configuration from the injected preferences before applying zoom and
     * gesture settings.
     */
    fun loadMapConfiguration() {
        Configuration.getInstance().load(context, sharedPreferences)
        setupMapSettings()
    }

    /**
     * Stops parent views from intercepting touches, so scrolling containers cannot take drag and
     * pinch gestures away from the map.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }

    private fun setupMapSettings() {
        zoomController.apply {
            setVisibility(CustomZoomButtonsController.Visibility.NEVER)
            setZoomInEnabled(true)
            setZoomOutEnabled(true)
        }
        // Zoom is limited to 5–22; setMapCenter uses the minimum of 5.
        minZoomLevel = 5.0
        maxZoomLevel = 22.0
        setMultiTouchControls(true)
    }

    fun addFirstTimeShowingHiListener(listener: (Long) -> Unit) {
        onDisplayHisFirstTimeListener = listener
    }

    fun setMapCenter() {
        controller.apply {
            setZoom(5.0)
            setCenter(DEFAULT_GEO_POINT)
        }
    }

    /**
     * createPin reads mapPinOnClickListener when a marker is created, so pins created before this
     * call have no click handler.
     */
    fun addListeners(
        mapListener: MapScrollAndZoomListener,
        mapPinOnClickListener: OnHiMarkerClickListener
    ) {
        this.mapListener = mapListener
        addMapListener()
        this.mapPinOnClickListener = mapPinOnClickListener
    }

    /**
     * A user drag unblocks the map listener that runBlockingMapActions blocks before each
     * programmatic camera move.
     */
    private val userGestureOverlay = UserGestureOverlay(this, onEventAction = {
        if (it == MotionEvent.ACTION_MOVE) {
            mapListener?.unblockActions()
        }
    })

    fun addOverlays() {
        overlays.add(userGestureOverlay)
    }

    /**
     * Acts only before the first displayPins call; afterwards the location pin is placed by
     * displayPins without moving the camera.
     */
    fun scrollToDeviceLocation(currentLocationInfo: LocationInfo?) {
        if (isFirstTimeShowingHisPins) {
            addCurrentLocationPin(currentLocationInfo, zoomToPin = true)
        }
    }

    /**
     * With a null location nothing happens and any existing location pin stays.
     */
    private fun addCurrentLocationPin(currentLocationInfo: LocationInfo?, zoomToPin: Boolean) {
        getGeoPoint(currentLocationInfo)?.let { geo ->
            removeCurrentLocationPin()
            currentLocationPin = createCurrentLocationPin(geo)
            currentLocationPin?.let { overlays.add(it) }
            if (zoomToPin) {
                moveCameraMapToSinglePin(geo)
            }
        }
    }

    fun displayPins(
        sideToHiInfoMap: Map<HiSide, MapHiInformation>,
        currentLocationInfo: LocationInfo?
    ) {
        // The listener is captured first because setting the flag to false below clears the field
        // through its setter.
        val firstTimeListener = onDisplayHisFirstTimeListener
        val isFirstTime = isFirstTimeShowingHisPins.also { isFirstTimeShowingHisPins = false }

        removeAllPins()
        // All pins are already cleared, so empty data leaves a blank map; a null location alone
        // does not stop the side pins.
        if (sideToHiInfoMap.isEmpty() && currentLocationInfo == null) return
        addCurrentLocationPin(currentLocationInfo, zoomToPin = false)
        addHisPins(sideToHiInfoMap)

        // On the first display the listener is put back only for the duration of zoomToHisPins, so
        // the camera-move helpers invoke it once, and then it is cleared.
        if (isFirstTime) {
            onDisplayHisFirstTimeListener = firstTimeListener
            zoomToHisPins()
            onDisplayHisFirstTimeListener = null
            return
        }

        // Later calls only redraw and leave the camera where it is.
        invalidate()
    }

    private fun removeAllPins() {
        if (displayedHiPinsMap.isEmpty() && currentLocationPin == null) return
        displayedHiPinsMap.forEach { (_, marker) ->
            overlays.remove(marker)
        }
        currentLocationPin?.let { overlays.remove(it) }
        invalidate()
        displayedHiPinsMap.clear()
        currentLocationPin = null
    }

    private fun removeCurrentLocationPin() {
        currentLocationPin?.let { overlays.remove(it) }
        invalidate()
        currentLocationPin = null
    }

    private fun addHisPins(sideToHiInfoMap: Map<HiSide, MapHiInformation>) {
        // Example: both sides present, LEFT and RIGHT 3 m apart, gives one MERGED pin at the first
        // entry's location. If one side has no location, no merge happens.
        val mergedPins = sideToHiInfoMap.size == HiSide.entries.size && displayHisTogether(sideToHiInfoMap)

        // When merged, only the first entry is shown as a single combined pin
        for ((key, value) in sideToHiInfoMap) {
            // Entries with no location get no pin.
            val geoPoint = getGeoPoint(value.locationInfo)
            if (geoPoint != null) {
                val hiPinType =
                    if (mergedPins) HiPinType.MERGED else key.toHiPinType(value.isConnected)
                val pin = createPin(geoPoint, hiPinType, key)
                displayedHiPinsMap[hiPinType] = pin
                overlays.add(pin)
            }
            if (mergedPins) {
                break
            }
        }
    }

    /**
     * The return inside let exits the whole function with the size and distance check.
     */
    private fun displayHisTogether(sideToHiInfoMap: Map<HiSide, MapHiInformation>): Boolean {
        return sideToHiInfoMap
            .map { getGeoPoint(it.value.locationInfo) }
            .filterNotNull()
            .let { list ->
                return list.size == HiSide.entries.size && areGeoPointsInTheSamePlace(list)
            }
    }

    /**
     * Removes every overlay, including the gesture overlay, so addOverlays is needed again to
     * restore drag tracking.
     */
    fun resetMap() {
        overlays.toList().forEach {
            overlays.remove(it)
        }
        removeMapListener()
        mapListener = null
        setMapCenter()
    }

    private fun addMapListener() {
        mapListener?.let { addMapListener(it) }
    }

    private fun removeMapListener() {
        mapListener?.let { removeMapListener(it) }
    }

    /**
     * With two or more pins, the box around them is scaled by 3. If any pin falls outside it, the
     * camera centres on a connected pin, or else on the first pin. Otherwise it zooms to the box.
     * A single pin is simply centred.
     */
    private fun zoomToHisPins() {
        if (displayedHiPinsMap.isEmpty()) return
        if (displayedHiPinsMap.size >= 2) {
            val boundingBox = BoundingBox.fromGeoPoints(displayedHiPinsMap.values.map { it.position })
                .increaseByScale(3f)

            val containedSides: List<Marker> = displayedHiPinsMap.values.filter {
                boundingBox.contains(it.position)
            }
            if (containedSides.size != displayedHiPinsMap.size) {
                val connectedHiMarker = displayedHiPinsMap.values.firstOrNull {
                    // The marker title holds the HiPinType name set in createPin, so valueOf turns
                    // it back into the type.
                    HiPinType.valueOf(it.title) == HiPinType.LEFT_CONNECTED || HiPinType.valueOf(it.title) == HiPinType.RIGHT_CONNECTED
                }
                if (connectedHiMarker != null) {
                    moveCameraMapToSinglePin(connectedHiMarker.position)
                } else {
                    moveCameraMapToSinglePin(displayedHiPinsMap.values.toList()[0].position)
                }
            } else {
                moveCameraToBoundingBox(boundingBox)
            }
        } else {
            moveCameraMapToSinglePin(displayedHiPinsMap.values.toList()[0].position)
        }

        invalidate()
    }

    /**
     * True when the diagonal of the enclosing box is at most 10 m.
     */
    private fun areGeoPointsInTheSamePlace(geoPoints: List<GeoPoint>) =
        BoundingBox.fromGeoPoints(geoPoints).diagonalLengthInMeters <= 10.0

    private fun createPin(
        location: GeoPoint,
        pinType: HiPinType,
        side: HiSide
    ): Marker {
        // The anchor at bottom-centre puts the pin tip on the location. A null info window means a
        // tap shows no bubble. The click handler returns true, so the tap is consumed.
        return Marker(this).apply {
            position = location
            title = pinType.name
            icon = ContextCompat.getDrawable(context, pinType.toResId(illustrations.mapPinIcons))
            mapPinOnClickListener?.let { listener ->
                setOnMarkerClickListener { _, _ ->
                    when (pinType) {
                        HiPinType.MERGED -> {
                            // Passing all sides matches only MERGED, whose forSides holds every
                            // entry.
                            zoomToHiMarker(HiSide.entries)
                            listener.onMergedMarkerClicked()
                        }

                        else -> {
                            listener.onSingleMarkerClicked(side)
                        }
                    }
                    true
                }
            }
            setAnchor(0.5f, 1f)
            infoWindow = null
        }
    }

    private fun zoomTo(marker: Marker) {
        // Keeps the current zoom if it is deeper than 18.5, otherwise uses 18.5, and animates over
        // 500 ms without rotation.
        val zoomLevel = if (zoomLevelDouble > 18.5) zoomLevelDouble else 18.5
        controller.animateTo(
            marker.position,
            zoomLevel,
            500,
            0f
        )
    }

    private fun createCurrentLocationPin(location: GeoPoint): Marker {
        return Marker(this).apply {
            position = location
            icon = ContextCompat.getDrawable(context, illustrations.deviceLocationIcon)
            setAnchor(0.5f, 0.5f)
            infoWindow = null
        }
    }

    private fun getGeoPoint(locationInfo: LocationInfo?): GeoPoint? =
        locationInfo?.let { GeoPoint(it.latitude, it.longitude) }

    private fun moveCameraToBoundingBox(boundingBox: BoundingBox) {
        runBlockingMapActions {
            // Animated zoom to fit the box, with no border, a maximum zoom of 22 and a 500 ms
            // animation.
            zoomToBoundingBox(boundingBox, true, 0, 22.0, 500L)
            // 650 ms is 150 ms past the end of the 500 ms animation.
            onDisplayHisFirstTimeListener?.invoke(650L)
        }
    }

    private fun moveCameraMapToSinglePin(geoPoint: IGeoPoint) {
        runBlockingMapActions {
            controller.animateTo(geoPoint, 18.5, 500L, 0f)
            onDisplayHisFirstTimeListener?.invoke(650L)
        }
    }

    /**
     * Blocks the listener before the block runs; nothing here unblocks it, only the ACTION_MOVE
     * handler does.
     */
    private fun runBlockingMapActions(block: () -> Unit) {
        mapListener?.blockActions()
        block()
    }

    private fun HiSide.toHiPinType(isConnected: Boolean): HiPinType {
        return when (this) {
            HiSide.LEFT -> when (isConnected) {
                true -> HiPinType.LEFT_CONNECTED
                false -> HiPinType.LEFT_DISCONNECTED
            }

            HiSide.RIGHT -> when (isConnected) {
                true -> HiPinType.RIGHT_CONNECTED
                false -> HiPinType.RIGHT_DISCONNECTED
            }
        }
    }

    /**
     * Zooms to the first displayed pin whose type covers all the given sides. For example, [LEFT]
     * matches LEFT_CONNECTED, LEFT_DISCONNECTED or MERGED. If none match, the listener is still
     * blocked but the camera does not move.
     */
    fun zoomToHiMarker(sides: List<HiSide>) {
        runBlockingMapActions {
            displayedHiPinsMap.filterKeys { it.isForSides(sides) }.values.firstOrNull()?.let {
                zoomTo(it)
            }
        }
    }

    /**
     * forSides lists the sides a pin stands for; MERGED stands for every side.
     */
    private enum class HiPinType(val forSides: List<HiSide>) {
        LEFT_CONNECTED(listOf(HiSide.LEFT)),
        LEFT_DISCONNECTED(listOf(HiSide.LEFT)),
        RIGHT_CONNECTED(listOf(HiSide.RIGHT)),
        RIGHT_DISCONNECTED(listOf(HiSide.RIGHT)),
        MERGED(forSides = HiSide.entries);

        /**
         * True when every requested side is in forSides, so an empty list matches any type.
         */
        fun isForSides(side: List<HiSide>): Boolean = forSides.containsAll(side)
    }

    /**
     * Maps each pin type to its drawable resource from the injected icon set.
     */
    private fun HiPinType.toResId(pinIcons: HDFinderIllustrations.MapPinIcons): Int {
        return when (this) {
            HiPinType.LEFT_CONNECTED -> pinIcons.leftConnected
            HiPinType.LEFT_DISCONNECTED -> pinIcons.leftDisconnected
            HiPinType.RIGHT_CONNECTED -> pinIcons.rightConnected
            HiPinType.RIGHT_DISCONNECTED -> pinIcons.rightDisconnected
            HiPinType.MERGED -> pinIcons.merged
        }
    }


    /**
     * Reports each raw touch action to the callback before rotation handling runs.
     */
    class UserGestureOverlay(
        mapView: MapView,
        val onEventAction: (action: Int) -> Unit
    ) : RotationGestureOverlay(mapView) {
        override fun onTouchEvent(event: MotionEvent?, mapView: MapView?): Boolean {
            event?.action?.let { onEventAction.invoke(it) }
            return super.onTouchEvent(event, mapView)
        }
    }

    /**
     * Resetting the flag makes the next displayPins zoom to the pins again, and the scroll/zoom
     * listener removed in onPause is re-attached.
     */
    override fun onResume() {
        super.onResume()
        isFirstTimeShowingHisPins = true
        addMapListener()
    }

    /**
     * Detaches the scroll/zoom listener while paused; onResume attaches it again.
     */
    override fun onPause() {
        removeMapListener()
        super.onPause()
    }
}
