/*
 * Gathers OS, hardware, screen, memory and battery details on a background coroutine and publishes
 * them as one DeviceInfo for observers. Callers observe info and then call getSystemInfo with an
 * Activity. The work runs on Dispatchers.IO inside viewModelScope, so it is cancelled when the
 * ViewModel is cleared. The result reaches observers on the main thread through postValue.
 */
package com.xm.traffickuwan.vm

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.xm.traffickuwan.util.MemorySizeUtil
import com.xm.traffickuwan.util.getBatteryInfo
import com.xm.traffickuwan.util.getBrand
import com.xm.traffickuwan.util.getCpuCoreCount
import com.xm.traffickuwan.util.getDpiInfo
import com.xm.traffickuwan.util.getHardware
import com.xm.traffickuwan.util.getManufacturer
import com.xm.traffickuwan.util.getMaxCpuFreq
import com.xm.traffickuwan.util.getModel
import com.xm.traffickuwan.util.getOsVersion
import com.xm.traffickuwan.util.getResolution
import com.xm.traffickuwan.util.getScreenSizeInches
import com.xm.traffickuwan.util.getSdkVersion
import com.xm.traffickuwan.util.getSdkVersionString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.DeviceInfo

class PocketHomeViewModel : ViewModel() {

    /**
     * Only this class writes the value; outside code sees it through the read-only info property.
     */
    private val mutableInfo = MutableLiveData<DeviceInfo>()
    val info: LiveData<DeviceInfo>
        get() = mutableInfo


    fun getSystemInfo(activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) {
            // The battery map is read once, and any missing key becomes an empty string in the
            // DeviceInfo below.
            val batterySimpleInfoMap = getBatteryInfo(activity)

            // postValue is needed because this runs off the main thread; if several posts happen
            // before the main thread runs, only the last value is delivered.
            mutableInfo.postValue(
                DeviceInfo(
                    getSdkVersionString(),
                    getOsVersion(),
                    getSdkVersion().toString(),
                    getBrand(),
                    getModel(),
                    getManufacturer(),
                    getHardware(),
                    getCpuCoreCount().toString(),
                    getMaxCpuFreq(),
                    getScreenSizeInches(activity),
                    getResolution(activity),
                    getDpiInfo(activity),
                    MemorySizeUtil.getUsedPercent(activity),
                    "${MemorySizeUtil.formatSize(MemorySizeUtil.getAvailableSize(activity))}",
                   "${MemorySizeUtil.formatSize(MemorySizeUtil.getTotalSize(activity))}" ,
                    batterySimpleInfoMap["level"] ?: "",
                    batterySimpleInfoMap["temperature"] ?: "",
                    batterySimpleInfoMap["status"] ?: "",
                    batterySimpleInfoMap["voltage"] ?: ""
                )
            )
        }
    }

}
