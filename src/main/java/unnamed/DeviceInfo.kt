/*
 * Holds one snapshot of device system, hardware, CPU, screen, memory and battery readings. Every
 * value is a String except memoryUsage, which is an Int. equals, hashCode and toString are written
 * out by hand over all nineteen private fields, which gives value semantics without data-class
 * copy or component functions. Any new field has to be added to all three methods, or equal
 * objects may hash differently.
 */
package unnamed

/**
 * The numeric readings arrive as preformatted text, so two snapshots match only when the text is
 * identical. For example, "4" and "04" cores differ.
 */
class DeviceInfo(
    private val systemName: String,   //系统名称
    private val androidVersion: String,   //系统版本

    private val apiVersion: String,   //API 版本
    private val hardwareBrand: String,//硬件品牌

    private val hardwareModel: String,//硬件型号
    private val hardwareManufacturer: String,//硬件制造商
    private val cpuName: String,      //CPU 名称
    private val cpuCoreNumber: String,     //CPU 核数
    private val cpuRate: String,      //CPU 频率
    private val screenSize: String,
    private val screenDpi: String,    //手机屏幕像素密度

    private val screenDensity: String,  //手机屏幕密度
    private val memoryUsage: Int, //内存占比
    private val freeMemory: String,   //剩余内存
    private val totalMemory: String,   //总内存
    private val batteryLevel: String,      //电池级别
    private val batteryTemperature: String,             //电池温度
    private val batteryStatus: String,                //电池状态
    private val batteryVoltage: String        //电池电压
){

    /**
     * Returns true at once for the same instance, then compares fields in declaration order and
     * stops at the first mismatch. The class is final, so the type check admits only DeviceInfo
     * itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DeviceInfo) return false

        if (systemName != other.systemName) return false
        if (androidVersion != other.androidVersion) return false

        if (apiVersion != other.apiVersion) return false
        if (hardwareBrand != other.hardwareBrand) return false

        if (hardwareModel != other.hardwareModel) return false
        if (hardwareManufacturer != other.hardwareManufacturer) return false

        if (cpuName != other.cpuName) return false
        if (cpuCoreNumber != other.cpuCoreNumber) return false

        if (cpuRate != other.cpuRate) return false
        if (screenSize != other.screenSize) return false

        if (screenDpi != other.screenDpi) return false
        if (screenDensity != other.screenDensity) return false

        // memoryUsage is the only Int field, so it is compared by value rather than by string
        // content.
        if (memoryUsage != other.memoryUsage) return false
        if (freeMemory != other.freeMemory) return false

        if (totalMemory != other.totalMemory) return false
        if (batteryLevel != other.batteryLevel) return false

        if (batteryTemperature != other.batteryTemperature) return false
        if (batteryStatus != other.batteryStatus) return false

        if (batteryVoltage != other.batteryVoltage) return false

        return true
    }

    /**
     * Folds the same nineteen fields as equals, multiplying by 31 at each step, so equal snapshots
     * always hash equally. Overflow wraps silently. With just two fields hashing to 1 and 2, the
     * result would be 31*1+2 = 33.
     */
    override fun hashCode(): Int {
        var result = systemName.hashCode()
        result = 31 * result + androidVersion.hashCode()
        result = 31 * result + apiVersion.hashCode()
        result = 31 * result + hardwareBrand.hashCode()
        result = 31 * result + hardwareModel.hashCode()
        result = 31 * result + hardwareManufacturer.hashCode()
        result = 31 * result + cpuName.hashCode()
        result = 31 * result + cpuCoreNumber.hashCode()
        result = 31 * result + cpuRate.hashCode()
        result = 31 * result + screenSize.hashCode()
        result = 31 * result + screenDpi.hashCode()
        result = 31 * result + screenDensity.hashCode()
        result = 31 * result + memoryUsage.hashCode()
        result = 31 * result + freeMemory.hashCode()
        result = 31 * result + totalMemory.hashCode()
        result = 31 * result + batteryLevel.hashCode()
        result = 31 * result + batteryTemperature.hashCode()
        result = 31 * result + batteryStatus.hashCode()
        result = 31 * result + batteryVoltage.hashCode()
        return result
    }

    /**
     * Lists every field in declaration order, so logging the object prints all memory and battery
     * readings too.
     */
    override fun toString(): String {
        return "DeviceInfo(systemName=$systemName, androidVersion=$androidVersion, apiVersion=$apiVersion, hardwareBrand=$hardwareBrand, hardwareModel=$hardwareModel, hardwareManufacturer=$hardwareManufacturer, cpuName=$cpuName, cpuCoreNumber=$cpuCoreNumber, cpuRate=$cpuRate, screenSize=$screenSize, screenDpi=$screenDpi, screenDensity=$screenDensity, memoryUsage=$memoryUsage, freeMemory=$freeMemory, totalMemory=$totalMemory, batteryLevel=$batteryLevel, batteryTemperature=$batteryTemperature, batteryStatus=$batteryStatus, batteryVoltage=$batteryVoltage)"
    }


}
