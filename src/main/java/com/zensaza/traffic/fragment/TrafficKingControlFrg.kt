/*
 * Shows mobile and Wi-Fi data usage on one screen. It checks the usage-stats app-op, reads byte
 * counts through NetworkStatsHelper for today, for the billing cycle and for each day of the week,
 * and writes them into text views, a remaining-plan progress block and a stacked bar chart.
 * onViewCreated runs initView, which sets initialized and does the first full pass; onResume
 * repeats most loads only once initialized is true. A Timer posts message 1 to the handler every 5
 * seconds while the fragment is RESUMED, re-checking access and the Wi-Fi name, and onStop cancels
 * it. The cycle start day and the plan sizes come from MmkvStore.
 */
package com.zensaza.traffic.fragment

import android.app.AppOpsManager
import android.app.usage.NetworkStatsManager
import android.content.Intent
import android.graphics.Color
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleEntry
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.stepaward.base.fragment.BaseFragment
import com.quavafen.stepaward.base.utils.DateUtils2
import com.quavafen.stepaward.base.utils.StatisticsReporter
import com.umeng.socialize.utils.ContextUtil
import com.zensaza.traffic.R
import com.zensaza.traffic.activity.ApplicationPackageListActivity
import com.zensaza.traffic.activity.CourseSettingActivity
import com.zensaza.traffic.bean.ApplicationPackAgeBean
import com.zensaza.traffic.bean.Cash
import com.zensaza.traffic.databinding.FragmentTraffickingControlBinding
import com.zensaza.traffic.weight.TrafficPermisDialog
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.DeviceInfoBuilder
import com.obraren.tool.network.NetworkService
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore
import com.zensaza.traffic.networkDataUsage.floatwindow.FloatWindowManager
import com.zensaza.traffic.WeekTimeUtils
import unnamed.ValueFormatterBase
import unnamed.FileSizeFormatter
import unnamed.NetworkStatsHelper
import unnamed.DataSetInterface
import unnamed.hide
import unnamed.show
import unnamed.DismissCallback
import unnamed.DataUsageMonitor
import unnamed.WifiCallback
import unnamed.AppModeConfig
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask

@Route(path = "/traffic/TrafficKingControlFrg")
class TrafficKingControlFrg : BaseFragment() {

    /**
     * Set in onCreateView; every view access goes through safe calls, so UI updates made before
     * then are silently skipped.
     */
    private var binding: FragmentTraffickingControlBinding? = null
    /**
     * Only addPackageItem adds to this list, one empty bean per initView call.
     */
    private val appPackages = ArrayList<ApplicationPackAgeBean>()

    /**
     * Filled by loadTrafficStats. todayTxBytes must be set before updateCycleUsage reads it for
     * tvTodayTx.
     */
    private var todayUsageBytes: Long = 0L
    private var todayTxBytes: Long = 0L
    private var totalUsageBytes: Long = 0L

    /**
     * Gates onResume. onViewCreated runs before onResume, so on first display onResume repeats the
     * loads initView has just done.
     */
    private var initialized = false
    /**
     * Set true at the start of initView and reset by clearPendingRefresh once the timer is
     * started.
     */
    private var pendingRefresh = false
    /**
     * Treated as gigabytes: refreshUsageAccess multiplies it by 1024^3 to get the plan size in
     * bytes.
     */
    private var dataLimitGb = 0f
    /**
     * Mirrors the result of the last app-op check in updateUsageAccessState; openAppList reads it
     * to choose between the app list and the settings screen.
     */
    private var hasUsageAccess = false

    /**
     * Cached by setupChart from the chart's own axis objects.
     */
    private var xAxis: XAxis? = null
    private var leftAxis: YAxis? = null
    private var rightAxis: YAxis? = null

    /**
     * Null until startRefreshTimer runs and again after onStop. A cancelled Timer cannot schedule
     * new tasks, so onStop drops the reference and the next start builds a fresh one.
     */
    private var refreshTimer: Timer? = null
    private var permissionDialog: TrafficPermisDialog? = null
    /**
     * Request code used when launching CourseSettingActivity.
     */
    private val courseRequestCode = 4

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * fragment. The Timer thread therefore only sends a message, and the view work runs here.
     */
    private val handler = object : Handler() {
        @RequiresApi(Build.VERSION_CODES.M)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 1 is the only one sent, from the task in startRefreshTimer.
            // updateUsageAccessState also reloads traffic stats whenever access is granted.
            if (msg.what == 1) {
                updateUsageAccessState()
                updateWifiName()
            }
        }
    }

    override fun initData2() {
    }

    /**
     * attachToParent is false because the fragment manager attaches the returned root view itself.
     */
    fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTraffickingControlBinding =
        FragmentTraffickingControlBinding.inflate(inflater, container, false)

    protected fun getBinding(): FragmentTraffickingControlBinding? = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept in a field so that later callbacks can reach the views after
        // creation.
        val view = createBinding(inflater, container)
        binding = view
        return view.root
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onResume() {
        super.onResume()
        // Skipped until initView has run, so nothing touches chart or binding state that
        // setupChart has not yet prepared.
        if (initialized) {
            updateWifiName()
            updateUsageAccessState()
            // A runtime guard for loadWeeklyChart, which needs API 23 for NetworkStatsManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                loadWeeklyChart()
            }
            refreshUsageAccess()
            onResumeHook()
            startRefreshTimer()
            // Cash info is fetched unless limited mode and the usage-access state are both true.
            // initClickListeners shows the optional section under a different condition: only when
            // both are false.
            clearPendingRefresh()
            if (!AppModeConfig.isLimitedMode() || !AppModeConfig.hasUsageAccessState()) {
                loadCashInfo()
            }
        }
    }

    /**
     * Fetches a Cash result and writes its money string into tvCashMoney. The reply is applied
     * only while the lifecycle is at least STARTED, so a response that arrives after onStop is
     * dropped. Failures are ignored and leave the previous text.
     */
    private fun loadCashInfo() {
        val service = NetworkService.getFallbackService(
            DeviceInfoBuilder.buildApiUrl(StringDecoder.decode(""))
        )
        service.execute(object : IResponse<Cash?> {
            override fun onSuccess(result: Cash?) {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    getBinding()?.tvCashMoney?.text = result?.getMoney()
                }
            }

            override fun onFailure(errorCode: String?, errorMsg: String?) {
            }
        })
    }

    private fun onResumeHook() {}

    /**
     * Cancelling drops every task scheduled on this timer, which stops the 5-second refresh while
     * the fragment is not visible.
     */
    override fun onStop() {
        super.onStop()
        refreshTimer?.let {
            it.cancel()
            refreshTimer = null
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Order matters. The access check runs first, because granted access loads the byte counters
     * that the views show. setupChart sets axes and formatters before loadWeeklyChart gives the
     * chart its first data. The click listeners are attached last, after all views are filled.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun initView() {
        initialized = true
        pendingRefresh = true
        updateUsageAccessState()
        refreshUsageAccess()
        setupChart()
        updateWifiName()
        loadWeeklyChart()
        addPackageItem()
        startRefreshTimer()
        clearPendingRefresh()
        setupFloatWindowListener()
        initClickListeners()
    }

    /**
     * Keeps the open/close buttons in step when the float window is closed from elsewhere;
     * onFloatWindowClick makes the same swap for a close from this screen.
     */
    private fun setupFloatWindowListener() {
        FloatWindowManager.setDismissListener(object : DismissCallback {
            override fun onDismiss() {
                getBinding()?.tvCloseFloatWindow?.visibility = View.GONE
                getBinding()?.tvOpenFloatWindow?.visibility = View.VISIBLE
            }
        })
    }

    private fun initClickListeners() {
        // The optional section is visible only when limited mode and the stored usage-access state
        // are both false.
        if (!AppModeConfig.isLimitedMode() && !AppModeConfig.hasUsageAccessState()) {
            show(binding?.llOptionalSection)
        } else {
            hide(binding?.llOptionalSection)
        }

        binding?.tvCloseFloatWindow?.setOnClickListener { view ->
            onFloatWindowClick(view)
        }

        // The app-list icon leads, after the monitor's permission check, to openAppList.
        binding?.ivAppList?.setOnClickListener { view ->
            onRequestUsageAccessClick(view)
        }

        binding?.tvUsagePermission?.setOnClickListener { view ->
            onRequestPermissionClick(view)
        }

        // Tapping the progress block stops the monitor; tapping rlEnableMonitor starts it.
        binding?.rlUsageProgress?.setOnClickListener { view ->
            onTrafficDisableClick(view)
        }

        binding?.rlEnableMonitor?.setOnClickListener { view ->
            onTrafficEnableClick(view)
        }

        binding?.tvCourseSetting?.setOnClickListener { view ->
            onCourseSettingClick(view)
        }

        binding?.tvGrantPermission?.setOnClickListener { view ->
            onShowPermissionDialogClick(view)
        }

        binding?.ivClean?.setOnClickListener { view ->
            onCleanClick(view)
        }

        binding?.ivCollapse?.setOnClickListener { view ->
            onCollapseClick(view)
        }

        binding?.llStatistics?.setOnClickListener { view ->
            onNavigateToStatistics(view)
        }
    }

    private fun addPackageItem() {
        appPackages.add(ApplicationPackAgeBean())
    }

    /**
     * Total bytes sent since the cycle start. On API levels below 23 the total stays 0 and is
     * still formatted. Both cycle labels show the same value. tvTodayTx uses todayTxBytes, so
     * loadTrafficStats has to fill that field before calling here.
     */
    private fun updateCycleUsage(manager: NetworkStatsManager) {
        val startTime = getCycleStartMillis()
        var total = 0L
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            total = NetworkStatsHelper.getInstance(manager)
                .getTxUsage(requireContext(), startTime)
        }
        binding?.tvCycleUsage?.text = formatBytes(total)
        binding?.tvCycleUsageSecondary?.text = formatBytes(total)
        binding?.tvTodayTx?.text = formatBytes(todayTxBytes)
    }

    /**
     * startTime is local midnight today. The cycle total adds mobile usage since
     * getCycleStartMillis to a stored extra amount in gigabytes: a stored 1.5 adds 1.5 *
     * 1073741824 = 1610612736 bytes, and a stored 0 adds nothing. The sum is a Float because
     * initialBytes is one, and it is converted to Long afterwards.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun loadTrafficStats() {
        val startTime = normalizeMillis(System.currentTimeMillis())
        val manager = requireContext().getSystemService(
            StringDecoder.decode("")
        ) as NetworkStatsManager? ?: return

        val initialBytes = if (MmkvStore.getFloatValue(
                StringDecoder.decode(""), 0f
            ) == 0f
        ) 0f else MmkvStore.getFloat(StringDecoder.decode("")) * 1073741824
        val totalBytes =
            NetworkStatsHelper.getInstance(manager).getMobileUsage(
                requireContext(), getCycleStartMillis()
            ) + initialBytes

        totalUsageBytes = totalBytes.toLong()
        binding?.tvTotalUsage?.text = formatBytes(totalUsageBytes)

        todayUsageBytes =
            NetworkStatsHelper.getInstance(manager).getMobileUsage(
                requireContext(), startTime
            )
        binding?.tvTodayUsage?.text = formatBytes(todayUsageBytes)

        // Sent bytes since midnight. They are stored before updateCycleUsage is called because
        // that method displays this field.
        todayTxBytes =
            NetworkStatsHelper.getInstance(manager).getTxUsage(
                requireContext(), startTime
            )

        updateCycleUsage(manager)
    }

    /**
     * Builds seven stacked bars, one per day, with download and upload in units of 1048576 bytes:
     * 5242880 downloaded bytes give a 5.0 segment. The calendar is set to SUNDAY, so
     * firstDayOfWeek is Calendar.SUNDAY (1) and the bars sit at x = 1 to 7.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun loadWeeklyChart() {
        val calendar = Calendar.getInstance()
        val currentDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        val firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK).toLong()

        val entries = ArrayList<BarEntry>()
        val manager = requireContext().getSystemService(
            StringDecoder.decode("")
        ) as NetworkStatsManager? ?: return
        // Day start times for the week of the formatted current date. The loop reads times[0] to
        // times[6], so the list needs at least seven entries.
        val times = WeekTimeUtils.getWeekDayTimes(
            formatDate(System.currentTimeMillis()).toString(),
            StringDecoder.decode("")
        )

        for (i in 0 until 7) {
            val dayTime: Long
            val nextDayTime: Long
            // Each day ends where the next listed day starts. The last listed day has no
            // successor, so its end is start plus 86400000 ms (24 h). With exactly seven entries,
            // days 0 to 5 use the next boundary and day 6 uses the 24 h rule.
            if (i < times.size - 1) {
                dayTime = times[i]
                nextDayTime = times[i + 1]
            } else {
                dayTime = times[i]
                nextDayTime = times[i] + 86400000L
            }

            // Debug text that is built but never used
            StringDecoder.decode("")
            val debugText = StringDecoder.decode("") + dayTime +
                    StringDecoder.decode("") + nextDayTime +
                    StringDecoder.decode("") + i

            val download = NetworkStatsHelper.getInstance(manager).getDownload(
                requireContext(), dayTime, nextDayTime
            )
            val upload = NetworkStatsHelper.getInstance(manager).getUpload(
                requireContext(), dayTime, nextDayTime
            )
            entries.add(
                BarEntry(
                    (i + firstDayOfWeek).toFloat(),
                    floatArrayOf(
                        download / 1048576f,
                        upload / 1048576f
                    )
                )
            )
        }

        // When the chart already has a data set, only its entries are swapped. Colors, stack
        // labels and the value formatter are kept from the first build in the else branch.
        val chartData = binding?.barChart?.data
        if (chartData != null && binding?.barChart?.data!!.getDataSetCount() > 0) {
            val barDataSet = binding?.barChart!!.data.getDataSetByIndex(0) as BarDataSet
            barDataSet.setValues(entries)
            binding?.barChart!!.data.notifyDataChanged()
            binding?.barChart!!.notifyDataSetChanged()
        } else {
            val barDataSet = BarDataSet(entries, " ")
            barDataSet.setDrawIcons(false)
            barDataSet.setColors(
                ContextCompat.getColor(requireContext(), R.color.color_7291F3),
                ContextCompat.getColor(requireContext(), R.color.color_27DDCB)
            )
            // Stack labels follow the order of the floatArrayOf values: the first names the
            // download segment, the second the upload segment.
            barDataSet.setStackLabels(
                arrayOf(binding?.tvChartLabel?.text.toString(), StringDecoder.decode(""))
            )
            val dataSets = ArrayList<DataSetInterface>()
            dataSets.add(barDataSet)
            val chartBarData = BarData(dataSets)
            chartBarData.setValueFormatter(DecimalValueFormatter())
            chartBarData.setValueTextColor(Color.WHITE)
            chartBarData.setDrawValues(false)
            binding?.barChart?.data = chartBarData
        }

        // Value labels are turned off on every data set, including a reused one, so refreshes
        // never show numbers on the bars.
        binding?.barChart?.setFitBars(true)
        val barDataSets = binding?.barChart?.data?.getDataSets()!!
        for (set in barDataSets) {
            val barSet = set as BarDataSet
            barSet.setDrawValues(false)
        }
        binding?.barChart?.invalidate()
    }

    /**
     * A stored plan value of 0 means no plan is set. The remaining-data text is hidden and the
     * method returns early, so progress, percentage, cycle day and reset countdown keep their old
     * contents.
     */
    private fun refreshUsageAccess() {
        if (MmkvStore.getFloatValue(
                StringDecoder.decode(""), 0f
            ) == 0f
        ) {
            binding?.tvRemainingData?.visibility = View.GONE
            return
        }

        binding?.tvPlanTitle?.text = StringDecoder.decode("")
        dataLimitGb =
            MmkvStore.getFloatValue(StringDecoder.decode(""), 0f)
        val decimalFormat = DecimalFormat(
            StringDecoder.decode("")
        )

        // Extra usage in gigabytes converted to bytes. It is subtracted from the plan together
        // with the measured mobile usage.
        val extraBytes =
            if (MmkvStore.getFloatValue(
                    StringDecoder.decode(""), 0f
                ) == 0f
            ) 0f
            else 1073741824 * MmkvStore.getFloatValue(
                StringDecoder.decode(""), 0f
            )

        val startTime = getCycleStartMillis()
        val usedBytes =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val manager = requireContext().getSystemService(
                    StringDecoder.decode("")
                ) as NetworkStatsManager? ?: return
                NetworkStatsHelper.getInstance(manager)
                    .getMobileUsage(requireContext(), startTime)
            } else {
                0L
            }

        // dataLimitGb * 1024^3 is computed in Float and passed through its string form into
        // BigDecimal to get a Long. For example, 10 GB gives 10737418240 bytes.
        val limitBytes =
            BigDecimal(( dataLimitGb * 1024 * 1024 * 1024 ).toString()).toLong()
        // Example: a 10 GB plan with 2 GB used and no extra leaves 8589934592 bytes, so isOverUsed
        // is false. Any result below zero switches to the over-used texts and a full progress bar.
        val remaining = (limitBytes - usedBytes - extraBytes).toLong()
        val isOverUsed = remaining < 0

        val remainingStr = FileSizeFormatter.format(Math.abs(remaining), 1)

        if (isOverUsed) {
            binding?.tvRemainingData?.text =
                StringDecoder.decode("")
        } else {
            binding?.tvRemainingData?.text = remainingStr[0] + remainingStr[1]
        }
        binding?.tvRemainingData?.visibility = View.VISIBLE

        if (isOverUsed) {
            binding?.rlUsageProgress?.updateProgress(1.0f, StringDecoder.decode(""))
            binding?.tvUsagePercent?.setTextColor(
                Color.parseColor(StringDecoder.decode(""))
            )
            binding?.tvUsagePercent?.text =
                StringDecoder.decode("")
        } else {
            // This is the fraction of the plan still remaining, not the fraction used: 8 GB left
            // of 10 GB gives 0.8, which takes the branch above 0.75. The value is rounded through
            // decimalFormat before it reaches the progress view.
            val percentage = remaining / (limitBytes * 1.0f)
            val percentStr = decimalFormat.format(percentage.toDouble()).toFloat()
            if (percentage > 0.75f) {
                binding?.rlUsageProgress?.updateProgress(
                    decimalFormat.format(percentStr.toDouble()).toFloat(),
                    StringDecoder.decode("")
                )
                binding?.tvUsagePercent?.setTextColor(
                    Color.parseColor(StringDecoder.decode(""))
                )
            } else {
                binding?.rlUsageProgress?.updateProgress(
                    decimalFormat.format(percentStr.toDouble()).toFloat(),
                    StringDecoder.decode("")
                )
                binding?.tvUsagePercent?.setTextColor(
                    Color.parseColor(StringDecoder.decode(""))
                )
            }
            // The rounded fraction times 100 is shown through Double.toString with a percent sign:
            // 0.8 becomes 80.0 followed by %.
            binding?.tvUsagePercent?.text =
                (decimalFormat.format(percentStr.toDouble()).toDouble() * 100)
                    .toString() + "%"
        }

        val cycleStartDay = MmkvStore.getInt(StringDecoder.decode(""), 0)
        binding?.tvCycleStartDay?.text = cycleStartDay.toString()

        val now = Calendar.getInstance()
        val today = now.time
        val currentDay = now.get(Calendar.DAY_OF_MONTH)
        val currentMonth = now.get(Calendar.MONTH)
        // Past the start day, the target moves to next month; on the start day itself it stays
        // today. Calendar is lenient, so a December rollover moves to January of the next year.
        // Example: today is the 20th and the start day is the 5th, so the target is the 5th of
        // next month.
        if (currentDay > cycleStartDay) {
            now.set(Calendar.MONTH, currentMonth + 1)
        }
        now.set(Calendar.DAY_OF_MONTH, cycleStartDay)
        val daysBetween = DateUtils2.daysBetween(today, now.time)
        binding?.tvDaysUntilReset?.text = "" + daysBetween
    }

    /**
     * A null SSID and an SSID equal to the decoded sentinel both get placeholder texts; any other
     * SSID is shown as is in both labels.
     */
    private fun updateWifiName() {
        val wifiManager = requireContext().applicationContext
            .getSystemService(StringDecoder.decode("")) as WifiManager
        val wifiInfo: WifiInfo? = wifiManager.connectionInfo
        val ssid = wifiInfo?.ssid
        if (ssid == null) {
            binding?.tvWifiName?.text = StringDecoder.decode("")
            binding?.tvWifiNameSecondary?.text = StringDecoder.decode("")
        } else if (ssid == StringDecoder.decode("")) {
            binding?.tvWifiName?.text = StringDecoder.decode("")
            binding?.tvWifiNameSecondary?.text = StringDecoder.decode("")
        } else {
            binding?.tvWifiName?.text = ssid
            binding?.tvWifiNameSecondary?.text = ssid
        }
    }

    /**
     * Returns local midnight of the day that contains millis. For example, 14:35:10.250 on some
     * day gives 00:00:00.000 on that same day.
     */
    fun normalizeMillis(millis: Long): Long {
        SimpleDateFormat(StringDecoder.decode(""))
        val day = Calendar.getInstance()
        day.timeInMillis = millis
        day.set(Calendar.HOUR_OF_DAY, 0)
        day.set(Calendar.MINUTE, 0)
        day.set(Calendar.SECOND, 0)
        day.set(Calendar.MILLISECOND, 0)
        return day.timeInMillis
    }

    /**
     * Uses binary steps of 1024. For example, 1536 bytes falls in the second band and is formatted
     * as 1.5 with that band's suffix. Zero has its own text. Negative values fall into the first
     * band.
     */
    fun formatBytes(bytes: Long): String? {
        val decimalFormat = DecimalFormat(
            StringDecoder.decode("")
        )
        return when {
            bytes == 0L -> StringDecoder.decode("")
            bytes < 1024L -> decimalFormat.format(bytes.toDouble()) +
                    StringDecoder.decode("")
            bytes < 1048576L -> decimalFormat.format(
                bytes.toDouble() / 1024
            ) + StringDecoder.decode("")
            bytes < 1073741824L -> decimalFormat.format(
                bytes.toDouble() / 1048576
            ) + StringDecoder.decode("")
            else -> decimalFormat.format(
                bytes.toDouble() / 1073741824L
            ) + StringDecoder.decode("")
        }
    }

    /**
     * Uses the same 1024 bands as formatBytes but adds no unit suffix and has no special case for
     * zero.
     */
    fun formatFloatSize(bytes: Float): String? {
        val decimalFormat = DecimalFormat(
            StringDecoder.decode("")
        )
        return when {
            bytes < 1024.0f -> decimalFormat.format(bytes.toDouble())
            bytes < 1048576.0f -> decimalFormat.format(
                bytes.toDouble() / 1024
            )
            bytes < 1073741824.0f -> decimalFormat.format(
                bytes.toDouble() / 1048576
            )
            else -> decimalFormat.format(
                bytes.toDouble() / 1073741824
            )
        }
    }

    /**
     * The pattern comes from the decoder. The result is the date string that loadWeeklyChart
     * passes to WeekTimeUtils.
     */
    fun formatDate(millis: Long): String? {
        val format = SimpleDateFormat(StringDecoder.decode(""))
        return format.format(Date(millis))
    }

    /**
     * Runs from initView, onResume and the 5-second handler message. While access is granted,
     * loadTrafficStats re-reads all counters on every call.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun updateUsageAccessState() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return
        // A detached fragment has no context for requireContext, so the check stops here first.
        if (isDetached) return

        val appOpsService = requireContext().getSystemService(
            StringDecoder.decode("")
        ) as AppOpsManager

        val mode = appOpsService.checkOpNoThrow(
            StringDecoder.decode(""),
            Process.myUid(),
            ContextUtil.getPackageName()
        )
        if (mode == AppOpsManager.MODE_ALLOWED) {
            binding?.tvGrantPermission?.visibility = View.GONE
            binding?.tvPermissionGranted?.visibility = View.VISIBLE
            hasUsageAccess = true
            loadTrafficStats()
        } else {
            hasUsageAccess = false
            binding?.tvGrantPermission?.visibility = View.VISIBLE
            binding?.tvPermissionGranted?.visibility = View.GONE
        }
    }

    /**
     * The chart is display-only: touch, scale and pinch zoom are off. The left axis starts at 0 so
     * that stacks grow from zero, the right axis is disabled, and the legend sits below the chart
     * on the right.
     */
    private fun setupChart() {
        binding?.barChart?.description?.setEnabled(false)
        binding?.barChart?.setMaxVisibleValueCount(40)
        binding?.barChart?.setDrawBorders(false)
        xAxis = binding?.barChart?.xAxis
        xAxis?.setPosition(XAxis.XAxisPosition.BOTTOM)
        leftAxis = binding?.barChart?.axisLeft
        rightAxis = binding?.barChart?.axisRight
        xAxis?.setDrawAxisLine(false)
        leftAxis?.setDrawAxisLine(false)
        rightAxis?.setDrawAxisLine(false)
        xAxis?.setDrawGridLines(false)
        xAxis?.setValueFormatter(UnitValueFormatter())
        rightAxis?.enableGridDashedLine(10.0f, 10.0f, 0.0f)
        binding?.barChart?.setPinchZoom(false)
        binding?.barChart?.setDrawGridBackground(false)
        binding?.barChart?.setDrawBarShadow(false)
        binding?.barChart?.setScaleEnabled(false)
        binding?.barChart?.setTouchEnabled(false)
        binding?.barChart?.setDrawValueAboveBar(false)
        binding?.barChart?.setDrawMarkers(false)
        binding?.barChart?.setHighlightFullBarEnabled(false)

        // The non-null assertions rely on binding being set, which holds because initView runs
        // from onViewCreated after onCreateView.
        val axisLeft = binding?.barChart?.axisLeft!!
        axisLeft.setValueFormatter(DecimalValueFormatter())
        axisLeft.setAxisMinimum(0.0f)
        binding?.barChart?.axisRight?.setEnabled(false)

        val legend = binding?.barChart?.legend!!
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL)
        legend.setDrawInside(false)
        legend.setFormSize(8.0f)
        legend.setFormToTextSpace(10.0f)
        legend.setXEntrySpace(6.0f)
    }

    /**
     * Start of the billing cycle at 00:00:00 on the stored day; the millisecond field keeps its
     * current value. Example with start day 10: on the 15th this gives the 10th of this month, on
     * the 3rd the 10th of last month. The lenient Calendar turns a stored 0 into the last day of
     * the previous month, and moving back from January gives December of the previous year.
     */
    private fun getCycleStartMillis(): Long {
        val cycleStartDay = MmkvStore.getInt(
            StringDecoder.decode(""), 0
        )

        val calendar = Calendar.getInstance()
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.set(Calendar.DAY_OF_MONTH, cycleStartDay)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)

        if (currentDay < cycleStartDay) {
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1)
        }
        return calendar.timeInMillis
    }

    private fun openUsageSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val appOpsService = requireContext().getSystemService(
                StringDecoder.decode("")
            ) as AppOpsManager
            val mode = appOpsService.checkOpNoThrow(
                StringDecoder.decode(""),
                Process.myUid(),
                ContextUtil.getPackageName()
            )
            // The settings screen opens only when access is not yet allowed, using request code
            // 10. After the user returns, onResume re-checks the app-op, and the timer re-checks
            // it every 5 seconds.
            if (mode != AppOpsManager.MODE_ALLOWED) {
                val intent = Intent(
                    StringDecoder.decode("")
                )
                startActivityForResult(intent, 10)
            }
        }
    }

    /**
     * The existing timer is reused while it is not null, and each call schedules another repeating
     * task on it. The task runs on the Timer thread, so it only posts message 1; the handler does
     * the view work.
     */
    private fun startRefreshTimer() {
        if (refreshTimer == null) {
            refreshTimer = Timer()
        }
        refreshTimer?.schedule(object : TimerTask() {
            override fun run() {
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    handler.sendEmptyMessage(1)
                }
            }
        }, 0L, 5000L)
    }

    private fun clearPendingRefresh() {
        pendingRefresh = false
    }

    /**
     * Only formatValue is customized. The bar, candle and axis overloads defer to
     * ValueFormatterBase.
     */
    private class DecimalValueFormatter : ValueFormatterBase() {
        private val decimalFormat = DecimalFormat(
            StringDecoder.decode("")
        )

        override fun formatBarEntry(entry: BarEntry): String {
            return super.formatBarEntry(entry)
        }

        override fun formatCandleEntry(entry: CandleEntry): String {
            return super.formatCandleEntry(entry)
        }

        override fun formatAxisValue(value: Float, axis: AxisBase): String {
            return super.formatAxisValue(value, axis)
        }

        override fun formatValue(value: Float): String {
            return decimalFormat.format(value.toDouble())
        }
    }

    /**
     * Used for x-axis labels. It puts a decoded prefix before the formatted axis value, which
     * loadWeeklyChart sets to 1 through 7.
     */
    class UnitValueFormatter : ValueFormatterBase() {
        private val decimalFormat = DecimalFormat(
            StringDecoder.decode("")
        )

        override fun formatValue(value: Float): String {
            return StringDecoder.decode("") +
                    decimalFormat.format(value.toDouble())
        }
    }

    /**
     * Starts the monitor with the hosting activity and swaps the on/off views and icons;
     * onTrafficDisableClick makes the opposite swap.
     */
    private fun onTrafficEnableClick(view: View) {
        DataUsageMonitor.getInstance(requireContext()).start(requireActivity())
        binding?.ivMonitorOff?.visibility = View.GONE
        binding?.ivMonitorOn?.visibility = View.VISIBLE
        binding?.rlMonitorOff?.visibility = View.GONE
        binding?.rlMonitorOn?.visibility = View.VISIBLE
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onTrafficDisableClick(view: View) {
        DataUsageMonitor.getInstance(requireContext()).stop()
        binding?.ivMonitorOff?.visibility = View.VISIBLE
        binding?.ivMonitorOn?.visibility = View.GONE
        binding?.rlMonitorOff?.visibility = View.VISIBLE
        binding?.rlMonitorOn?.visibility = View.GONE
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The CourseSettingActivity result comes back under courseRequestCode (4).
     */
    private fun onCourseSettingClick(view: View) {
        startActivityForResult(
            Intent(activity, CourseSettingActivity::class.java),
            courseRequestCode
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The dialog is created on first use and reused after that. setDeleteMode is called after show
     * on the same instance.
     */
    private fun onShowPermissionDialogClick(view: View) {
        if (permissionDialog == null) {
            permissionDialog = TrafficPermisDialog(activity)
        }
        permissionDialog?.show(
            requireActivity().supportFragmentManager,
            " "
        )
        permissionDialog?.setDeleteMode(false)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onCleanClick(view: View) {
        StatisticsReporter.reportAppStart(requireContext())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onCollapseClick(view: View) {
        StatisticsReporter.reportLaunch(requireContext())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Navigates by route with an int extra of 0 and a boolean extra of true, then records the
     * click.
     */
    private fun onNavigateToStatistics(view: View?) {
        ARouter.getInstance()
            .build(StringDecoder.decode(""))
            .withInt(StringDecoder.decode(""), 0)
            .withBoolean(StringDecoder.decode(""), true)
            .navigation()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Takes the fragment as an explicit parameter. With usage access it opens the package list
     * under request code 1; without it, it falls back to the usage-settings screen.
     */
    private fun openAppList(frg: TrafficKingControlFrg) {
        if (frg.hasUsageAccess) {
            frg.startActivityForResult(
                Intent(
                    frg.activity,
                    ApplicationPackageListActivity::class.java
                ),
                1
            )
        } else {
            frg.openUsageSettings()
        }
    }

    private fun onRequestPermissionClick(view: View) {
        // The lambda is the WifiCallback the monitor invokes once its permission check lets the
        // action go ahead; here the action opens usage settings.
        DataUsageMonitor.getInstance(requireContext())
            .checkPermissionAndRun(
                requireActivity(),
                WifiCallback {
                    openUsageSettings()
                }
            )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onRequestUsageAccessClick(view: View) {
        DataUsageMonitor.getInstance(requireContext())
            .checkPermissionAndRun(
                requireActivity(),
                WifiCallback {
                    openAppList(this)
                }
            )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Closes the float window directly and swaps the buttons at once, the same swap the dismiss
     * listener makes.
     */
    private fun onFloatWindowClick(view: View) {
        FloatWindowManager.dismiss()
        binding?.tvCloseFloatWindow?.visibility = View.GONE
        binding?.tvOpenFloatWindow?.visibility = View.VISIBLE
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
