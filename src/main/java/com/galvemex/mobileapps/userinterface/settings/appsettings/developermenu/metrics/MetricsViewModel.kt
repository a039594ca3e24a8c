/*
 * Drives a developer screen that queries metrics for the left and right sides and lists them in
 * two recycler views. The fragment first passes the binding to initializeViews, which stores the
 * spinner, layouts and recycler views per side. start then checks that this happened, fills the
 * spinner with the query type names and gives each recycler view a list, an adapter and a layout
 * manager. A query click maps the spinner position to a QueryType, empties both lists and asks the
 * metrics service for that type on both sides. Each side's receiver posts its results to the main
 * thread, appends item view models and refreshes that side's adapter.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.metrics

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.databinding.Bindable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvemex.audiologicalcore.Side
import com.galvemex.audiologicalcore.SideCollection
import com.galvemex.mobileapps.application.Metric
import com.galvemex.mobileapps.application.MetricsService
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper
import com.galvemex.mobileapps.userinterface.databinding.MetricsFragmentBinding
import java.util.Locale

class MetricsViewModel(private val metricsService: MetricsService,
                       private val itemViewModelFactory: MetricItemViewModelFactory,
                       private val activityManager: ActivityManager,
                       private val platformLogger: PlatformLogger):PermissionViewModelBase(), BluetoothConnectRequestProvider{

    /**
     * Declaration order matters: ordinal sets both the spinner row order and the position-to-type
     * mapping in getMatchingQueryTypeForPosition.
     */
    enum class QueryType {Read, Write, Connection, Notification}

    private val layoutSideCollection = SideCollection<ViewGroup>()
    private val recyclerViewSideCollection = SideCollection<RecyclerView>()
    private val itemAdapterSideCollection = SideCollection<MetricItemAdapter>()
    /**
     * Each list here is the same instance given to that side's MetricItemAdapter, so clearing or
     * appending to it changes what the adapter shows once it is notified.
     */
    private val itemViewModelsSideCollection = SideCollection<MutableList<MetricItemViewModel>>()

    /**
     * One receiver per side, so the results of each service call land only in that side's list.
     */
    private val leftMetricReceiver = MetricReceiver(Side.LEFT)
    private val rightMetricReceiver = MetricReceiver(Side.RIGHT)

    private var areViewsInitialized: Boolean = false
    private var queryTypeSpinner: Spinner? = null
    private var queryTypeSpinnerAdapter: ArrayAdapter<String>? = null
    private var queryTypeList: MutableList<String>? = null

    /**
     * Bindable flags, both true at first, flipped by the header click handlers.
     */
    @get:Bindable var isLeftVisible: Boolean = true
        private set
    @get:Bindable var isRightVisible: Boolean = true
        private set

    override fun registerObservers() {
        //No observers to register
    }

    override fun unregisterObservers() {
        //No observers to unregister
    }

    override fun start() {
        super.start()
        // Order matters: the check throws before anything else runs, and the recycler view setup
        // creates the per-side lists and adapters that clearPreviousMetrics and the receivers
        // later read.
        ensureViewsAreInitialized()
        initializeQueryTypeSpinner()
        initializeRecyclerViews()
    }

    fun onQueryButtonClicked(view: View){
        // The position is matched against ordinal, so position 2 gives Connection; an out-of-range
        // position, such as -1 when nothing is selected, ends the click without a query.
        val queryType = try {
            getMatchingQueryTypeForPosition(queryTypeSpinner!!.selectedItemPosition)
        } catch (e: IndexOutOfBoundsException) {
            return //Failed to retrieve query type from position, so return.
        }
        // Clearing before the calls keeps old rows from mixing with the new results, which are
        // appended as they arrive.
        clearPreviousMetrics()
        when(queryType){
            QueryType.Read -> {
                // The service takes the Side type from a different package than the Side keying
                // the collections, hence the qualified name.
                metricsService.getReadMetricsAsync(com.galvemex.mobileapps.audiologicalcore.Side.LEFT, leftMetricReceiver)
                metricsService.getReadMetricsAsync(com.galvemex.mobileapps.audiologicalcore.Side.RIGHT, rightMetricReceiver)
            }
            QueryType.Write -> {
                metricsService.getWriteMetricsAsync(com.galvemex.mobileapps.audiologicalcore.Side.LEFT, leftMetricReceiver)
                metricsService.getWriteMetricsAsync(com.galvemex.mobileapps.audiologicalcore.Side.RIGHT, rightMetricReceiver)
            }
            QueryType.Connection -> {
                metricsService.getConnectionMetricsAsync(com.galvemex.mobileapps.audiologicalcore.Side.LEFT, leftMetricReceiver)
                metricsService.getConnectionMetricsAsync(com.galvemex.mobileapps.audiologicalcore.Side.RIGHT, rightMetricReceiver)
            }
            QueryType.Notification -> {
                metricsService.getNotificationMetricsAsync(com.galvemex.mobileapps.audiologicalcore.Side.LEFT, leftMetricReceiver)
                metricsService.getNotificationMetricsAsync(com.galvemex.mobileapps.audiologicalcore.Side.RIGHT, rightMetricReceiver)
            }
        }

    }

    fun onLeftHeaderClicked(view: View){
        // Each click flips the flag and then announces the change to data binding so bound views
        // read it again.
        isLeftVisible = !isLeftVisible
        notifyPropertyChanged(84)
    }

    fun onRightHeaderClicked(view: View){
        isRightVisible = !isRightVisible
        notifyPropertyChanged(111)
    }

    /**
     * Only stores view references and sets areViewsInitialized; it must run before start, normally
     * from the fragment's onCreateView.
     */
    fun initializeViews(binding: MetricsFragmentBinding){
        queryTypeSpinner = binding.metricsQuerySpinner
        layoutSideCollection.setSideItem(Side.LEFT, binding.metricsLeftLayout)
        layoutSideCollection.setSideItem(Side.RIGHT, binding.metricsRightLayout)

        recyclerViewSideCollection.setSideItem(Side.LEFT, binding.metricsLeftRecyclerview)
        recyclerViewSideCollection.setSideItem(Side.RIGHT, binding.metricsRightRecyclerview)

        areViewsInitialized = true
    }

    private fun ensureViewsAreInitialized(){
        if(!areViewsInitialized) throw RuntimeException("initializeViews must be called before the viewModel is started")
    }

    private fun initializeQueryTypeSpinner(){
        queryTypeList = mutableListOf()
        for (currentQueryType in QueryType.values()) {
            queryTypeList?.add(toProperCaseString(currentQueryType))
        }
        // The list is built in enum order, so adapter row i holds the QueryType with ordinal i;
        // the current activity from activityManager serves as the adapter's context.
        queryTypeSpinnerAdapter = ArrayAdapter(activityManager.currentActivity, R.layout.support_simple_spinner_dropdown_item, queryTypeList!!)
        queryTypeSpinner!!.adapter = queryTypeSpinnerAdapter
    }

    private fun toProperCaseString(queryType: QueryType): String {
        // Upper-cases the first letter and lower-cases the rest with Locale.ROOT so the result
        // does not vary with the device locale; a name such as READ would become Read.
        return queryType.toString().substring(0, 1).uppercase(Locale.ROOT) +
                queryType.toString().substring(1).lowercase(Locale.ROOT)
    }

    /**
     * Linear search on ordinal: positions 0 to 3 give Read, Write, Connection and Notification,
     * and any other value throws IndexOutOfBoundsException, which onQueryButtonClicked catches.
     */
    fun getMatchingQueryTypeForPosition(position: Int): QueryType{
        for (currentQueryType in QueryType.values()) {
            if(currentQueryType.ordinal == position) return currentQueryType
        }
        throw IndexOutOfBoundsException()
    }

    private fun initializeRecyclerViews(){
        val activity = activityManager.currentActivity
        // getSideItem is called for every Side value, so this relies on initializeViews having set
        // a recycler view for each one.
        for(side in Side.values()){
            val layoutManager = LinearLayoutManager(activity)
            val recyclerView = recyclerViewSideCollection.getSideItem(side)
            recyclerView.layoutManager = layoutManager

            // A fresh list and adapter are made on each start, replacing the side's previous pair.
            val itemViewModels = mutableListOf<MetricItemViewModel>()
            itemViewModelsSideCollection.setSideItem(side, itemViewModels)

            val adapter = MetricItemAdapter(itemViewModels)
            itemAdapterSideCollection.setSideItem(side, adapter)
            recyclerView.adapter = itemAdapterSideCollection.getSideItem(side)
        }

    }

    private fun clearPreviousMetrics() {
        for(side in Side.values()){
            itemViewModelsSideCollection.getSideItem(side).clear()
            itemAdapterSideCollection.getSideItem(side).notifyDataSetChanged()
        }
    }

    inner class MetricReceiver(private val side: Side): com.galvemex.mobileapps.application.MetricReceiver() {
        override fun receive(result: ArrayList<Metric>) {
            // receive may be called on whatever thread the service uses, so list edits and the
            // adapter refresh are posted to the main thread, where RecyclerView adapters are
            // updated.
            ThreadHelper.postOnMainThread {
                result.forEach{ metric: Metric ->
                    val itemViewModel = itemViewModelFactory.createMetricItemViewModel(metric)
                    itemViewModelsSideCollection.getSideItem(side).add(itemViewModel)
                }
                // One full refresh per batch of results rather than one per item.
                itemAdapterSideCollection.getSideItem(side).notifyDataSetChanged()
            }
        }
    }
}
