/*
 * Scroll view that fades only at the bottom unless the layout says otherwise. At construction,
 * readAttributes reads the platform fadingEdgeLength and requiresFadingEdge attributes and turns
 * fading on or off to match. When they are absent it falls back to a 30 dip length and vertical
 * fading. getTopFadingEdgeStrength always returns zero, so even with vertical fading enabled the
 * top edge is drawn without a fade.
 */
package com.galvemex.mobileapps.userinterface.common.controls

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * ScrollView with fading edge at the bottom only by default.
 * Fading edge length and direction can be set through the android attributes.
 */
class BottomFadingScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0)
    : ScrollView(context, attrs, defStyleAttr) {

    private var NONE_FADING_EDGE = 0
    private val VERTICAL_FADING_EDGE = 8 * 1024
    private val HORIZONTALL_FADING_EDGE = 4 * 1024
    private val DEFAULT_FADING_EDGE_LENGTH_DP = "30.0dip"
    private val DEFAULT_VERTICAL_FADING_EDGE = VERTICAL_FADING_EDGE

    init {
        readAttributes(attrs)
    }

    /**
     * A strength of zero suppresses the top fade, while the bottom strength still comes from
     * ScrollView.
     */
    override fun getTopFadingEdgeStrength(): Float {
        return 0.0f
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val attrFadingEdges = intArrayOf(android.R.attr.fadingEdgeLength, android.R.attr.requiresFadingEdge)
        // obtainStyledAttributes requires this attribute array to be sorted in ascending order
        attrFadingEdges.sort()

        //get android namespaced attributes
        val typedArray = context.theme.obtainStyledAttributes(
                attrs, attrFadingEdges, 0, 0)

        try {
            // The index is looked up after sorting, because sorting may have moved the attribute
            // away from where it was listed.
            val length = typedArray.getDimension(
                    attrFadingEdges.indexOf(android.R.attr.fadingEdgeLength),
                    dipToPx(DEFAULT_FADING_EDGE_LENGTH_DP).toFloat())
            fadingEdgeLength = length.toInt()

            val edge = typedArray.getInt(attrFadingEdges.indexOf(
                    android.R.attr.requiresFadingEdge), DEFAULT_VERTICAL_FADING_EDGE)
            // Only an exact match with one of the two constants enables a direction; any other
            // value turns both directions off.
            if (edge == VERTICAL_FADING_EDGE) {
                isVerticalFadingEdgeEnabled = true
            } else if (edge == HORIZONTALL_FADING_EDGE) {
                isHorizontalFadingEdgeEnabled = true
            } else {
                isVerticalFadingEdgeEnabled = false
                isHorizontalFadingEdgeEnabled = false
            }
        } finally {
            typedArray.recycle()
        }
    }

    private fun dipToPx(dip: String): Int {
        // Strips the unit, scales by screen density and truncates: with density 2.625, "30.0dip"
        // gives 78.75, returned as 78.
        val d: Float = dip.replace("dip", "").toFloat()
        val px: Float = d * context.resources.displayMetrics.density
        return px.toInt()
    }
}
