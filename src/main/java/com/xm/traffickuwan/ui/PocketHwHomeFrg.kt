/*
 * Shows a screen with a stacked bar chart of this device's mobile and Wi-Fi data use for each day
 * of the current week, and two buttons that open a usage-access permission dialog. initView styles
 * the chart once. Every onResume (API 23 and up) checks the usage-stats app-op, restyles both
 * buttons to match, runs the NetworkStatsHelper usage queries only when access is granted, and
 * then reloads the chart from per-day byte counts. The dialog is built on first use and kept for
 * later clicks.
 */
package com.xm.traffickuwan.ui

import android.app.AppOpsManager
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Process
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.quavafen.stepaward.base.utils.ext.navigate
import com.xm.traffickuwan.R
import com.xm.traffickuwan.TrafficKingControlHwFrg
import com.xm.traffickuwan.databinding.PocketFragmentHwHomeBinding
import com.xm.traffickuwan.vm.PocketHomeViewModel
import com.zensaza.traffic.WeekTimeUtils
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.network.DeviceInfoBuilder
import com.obraren.tool.utils.MmkvStore
import unnamed.NetworkStatsHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Registers this fragment with ARouter under this path, so it can be opened by path string rather
 * than by class reference.
 */
@Route(path = "/trafficPocket/TrafficKingControlHwFrg")
class PocketHwHomeFrg : AbstractFragment<PocketFragmentHwHomeBinding>() {

    private val viewModel: PocketHomeViewModel by viewModels()
    private var viewInitialized = false
    /**
     * Created lazily by showPermissionDialog and reused on later clicks, so both buttons share one
     * dialog instance.
     */
    private var permissionDialog: TrafficPermisHwDialog? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PocketFragmentHwHomeBinding {
        return PocketFragmentHwHomeBinding.inflate(inflater)
    }

    override fun initView() {
        // Axes, formatters and touch settings are set only here; refreshChartData later only swaps
        // the bar values.
        setupChart()
        viewInitialized = true

        binding.trafficControlButton.setOnClickListener {
            showPermissionDialog()
        }

        binding.openFlowWindow.setOnClickListener {
            showPermissionDialog()
        }

        // Opens the common web activity on a page URL built by DeviceInfoBuilder from a fixed path
        // and query.
        binding.focusImage.setOnClickListener {
            navigate(
                "/common/CommonWebActivity",
                "url" to DeviceInfoBuilder.buildApiUrl("tool_frontend_service/index?infoId=a5006da6c7334c4f9ce3ab12d889308d")
            )
        }
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // NetworkStatsManager and the @RequiresApi(M) methods need API 23, so on older devices
        // resuming refreshes neither the buttons nor the chart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            updatePermissionButtons()
            refreshChartData()
            onResumeExtra()
        }
    }

    private fun onResumeExtra() {
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun updatePermissionButtons() {
        // Returns early once detached, before requireContext would throw.
        if (isDetached) return

        val context = requireContext()
        // With access granted, both buttons are shown as already on and disabled, so neither can
        // open the dialog again.
        if (hasUsageAccess(context)) {
            // 已授权
            binding.trafficControl.background = null
            binding.trafficControl.text = "已开启"
            binding.trafficControl.setTextColor(Color.parseColor("#417EF2"))
            binding.trafficControlButton.isEnabled = false

            binding.openFlowWindow.background = null
            binding.openFlowWindow.text = "已开启"
            binding.openFlowWindow.setTextColor(Color.parseColor("#417EF2"))
            binding.openFlowWindow.isEnabled = false

            // 刷新流量数据
            refreshTrafficStats()
        } else {
            // 未授权
            binding.trafficControl.setBackgroundResource(R.drawable.shape_corn30_417ef2)
            binding.trafficControl.text = "开启"
            binding.trafficControl.setTextColor(Color.WHITE)
            binding.trafficControlButton.isEnabled = true

            binding.openFlowWindow.setBackgroundResource(R.drawable.shape_corn30_417ef2)
            binding.openFlowWindow.text = "开启"
            binding.openFlowWindow.setTextColor(Color.WHITE)
            binding.openFlowWindow.isEnabled = true
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun refreshTrafficStats() {
        // Queries mobile usage from the billing-cycle start and from local midnight today, and
        // Wi-Fi usage from local midnight today.
        val context = requireContext()
        val dayStart = getDateMillis(System.currentTimeMillis())

        val networkStatsManager = context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager

        val noneUserStats = com.obraren.tool.utils.MmkvStore.getFloatValue("traffic_none_user",0F)
        if (noneUserStats!=0f){
            com.obraren.tool.utils.MmkvStore.getFloat("traffic_none_user")
        }

        // 网络统计查询
        NetworkStatsHelper.getInstance(networkStatsManager).queryMobileUsage(context, getCycleStartMillis())
        NetworkStatsHelper.getInstance(networkStatsManager).queryMobileUsage(context, dayStart)
        NetworkStatsHelper.getInstance(networkStatsManager).queryWifiUsage(context, dayStart)
    }

    /**
     * Formatting to yyyy-MM-dd and parsing back drops the time of day, so 15:42 on a given date
     * becomes 00:00 local time that same day.
     */
    private fun getDateMillis(timestamp: Long): Long {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val date = Date(timestamp)
        return sdf.parse(sdf.format(date))!!.time
    }

    private fun getCycleStartMillis(): Long {
        // Day of month on which the data cycle resets, read from MMKV; 0 when never stored.
        val cycleDay = MmkvStore.getInt("traffic_reduce_day", 0)
        val calendar = Calendar.getInstance()
        val today = calendar.get(Calendar.DAY_OF_MONTH)

        calendar.apply {
            set(Calendar.DAY_OF_MONTH, cycleDay)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            // Moves back a month when the reset day is still ahead. With a reset day of 15, on the
            // 10th the result is the 15th of last month at 00:00; on the 20th it is the 15th of
            // this month.
            if (today < cycleDay) {
                set(Calendar.MONTH, get(Calendar.MONTH) - 1)
            }
        }
        return calendar.timeInMillis
    }

    private fun setupChart() {
        val chart: BarChart = binding.trafficChart

        // 基本设置
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setExtraLeftOffset(11f)
        chart.extraBottomOffset = 14f
        // 交互与显示
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)
        chart.setDrawBarShadow(false)
        chart.setScaleEnabled(false)
        // Touch, zoom and scaling are all off, so the chart is display-only.
        chart.setTouchEnabled(false)
        chart.setDrawValueAboveBar(false)
        chart.setDrawMarkers(false)
        chart.setHighlightFullBarEnabled(false)
        chart.setMaxVisibleValueCount(40)
        chart.setDrawBorders(false)

        // ✅ 禁用右侧 Y 轴
        chart.axisRight.isEnabled = false

        // ✅ 左侧 Y 轴设置
        val yAxis = chart.axisLeft
        yAxis.gridColor = Color.parseColor("#EFEFEF")
        yAxis.textColor = Color.parseColor("#9C9DA7")
        yAxis.textSize = 8f
        // Forces exactly four evenly spaced labels on the left axis.
        yAxis.setLabelCount(4, true)
        yAxis.setDrawAxisLine(false)
        yAxis.valueFormatter = TrafficKingControlHwFrg.BarLabelFormatter()
        // Pins the axis at zero so bars grow from the baseline.
        yAxis.axisMinimum = 0f

        // ✅ 底部 X 轴设置
        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        xAxis.valueFormatter = TrafficKingControlHwFrg.DayOfWeekFormatter()
        xAxis.textColor = Color.parseColor("#9C9DA7")
        xAxis.textSize = 10f
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun refreshChartData() {
        val calendar = Calendar.getInstance()
        calendar.get(Calendar.DAY_OF_WEEK)
        // Calendar.SUNDAY is 1, so xValue is always 1 and the seven bars sit at x = 1 to 7.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        val xValue = calendar.get(Calendar.DAY_OF_WEEK).toLong()

        val entries = mutableListOf<BarEntry>()
        val networkStatsManager =
            requireContext().getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager

        val weekDayTimeList =
            WeekTimeUtils.getWeekDayTimes(formatDate(System.currentTimeMillis()), "yyyy-MM-dd")
        // weekDayTimeList needs at least seven entries. Each day spans [index, index+1]; the last
        // day ends one day after its start.
        for (index in 0..6) {
            // For every index except the list's last, the day runs from one list entry to the
            // next.
            val thenTime = if (index < weekDayTimeList.size - 1) {
                weekDayTimeList[index + 0]
            } else {
                weekDayTimeList[index]
            }
            val afterDayTime = if (index < weekDayTimeList.size - 1) {
                weekDayTimeList[index + 1]
            } else {
                // 86400000 ms is 24 × 60 × 60 × 1000, one day.
                weekDayTimeList[index] + 86400000L
            }
            val loopMessage = "thenTime: $thenTime  afterDayTime : $afterDayTime" + "循环次数" + index
            val value = NetworkStatsHelper.getInstance(networkStatsManager)
                .getMobileBytes(requireContext(), thenTime, afterDayTime)

            //wifi用流量
            val wifiValue = NetworkStatsHelper.getInstance(networkStatsManager)
                .getWifiBytes(requireContext(), thenTime, afterDayTime)
            val valueMessage = "value: $value" + " - " + wifiValue + " - " + (index + xValue)
            // Converts bytes to MB: 5242880 bytes / 1048576 gives 5.0.
            val mbValue = value / (1024f * 1024f)
            val wifiMb = wifiValue / (1024f * 1024f)
            // Stacked entry with the mobile MB in the first segment and the Wi-Fi MB in the
            // second.
            val barEntry =
                BarEntry((xValue + index).toFloat(), floatArrayOf(mbValue, wifiMb), null as Any?)
            entries += barEntry
        }//7天的数据
        // On later resumes the existing data set keeps its color and formatter and only its values
        // are replaced, followed by notifications so the chart recomputes its bounds.
        if (binding.trafficChart.data != null && (binding.trafficChart.data as BarData).dataSetCount > 0) {
            val dataSet = (binding.trafficChart.data as BarData).getDataSetByIndex(0) as BarDataSet
            dataSet.values = entries
            (binding.trafficChart.data as BarData).notifyDataChanged()
            binding.trafficChart.notifyDataSetChanged()
        } else {
            // First load builds a single blue data set with value labels turned off.
            val barDataSet = BarDataSet(entries, " ")
            barDataSet.setDrawIcons(false)
            barDataSet.setColor(Color.parseColor("#417EF2"))

            val dataSets = mutableListOf<BarDataSet>()
            dataSets.add(barDataSet)

            val barData = BarData(dataSets)
            barData.setValueFormatter(TrafficKingControlHwFrg.BarLabelFormatter())
            barData.setValueTextColor(Color.WHITE)
            barData.setDrawValues(false)

            binding.trafficChart.setData(barData)
        }
        // Widens the x range by half a bar on each side so the edge bars are not clipped.
        binding.trafficChart.setFitBars(true)

        // 隐藏柱状图上的数值标签
        val barDataSets = (binding.trafficChart.data as BarData).dataSets
        for (set in barDataSets) {
            (set as BarDataSet).setDrawValues(false)
        }

        // Forces a redraw with the new values.
        binding.trafficChart.invalidate()
    }

    private fun formatDate(timestamp: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(Date(timestamp))
    }

    private fun hasUsageAccess(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val pkg = context.packageName
        // Only MODE_ALLOWED counts as granted, so MODE_DEFAULT or MODE_IGNORED returns false and
        // the buttons stay enabled.
        return appOps.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS,
            Process.myUid(),
            pkg
        ) == AppOpsManager.MODE_ALLOWED
    }

    private fun showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = TrafficPermisHwDialog(requireActivity())
        }
        permissionDialog?.show(requireActivity().supportFragmentManager, "traffic_permis_hw_dialog")
        // The float-window mode is set on the dialog right after show, each time it is opened.
        permissionDialog?.setFloatWindowMode(false)
    }
}
