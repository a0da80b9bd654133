/*
 * Gathers a device fingerprint as a map of named values for a single shared instance. After init
 * hands a Context to ContextHolder, collectInfo reads that context and fills a map in two stages:
 * sensitive identifiers chosen by the detailed flag or the declared permissions list, then a fixed
 * set of hardware, system and network values. Null results are dropped before the map is returned.
 * Both collectInfo and getSdkId return null when ContextHolder has no context, so init has to run
 * before either is useful.
 */
package com.wellatro.yac.ftintegrity.core

import android.content.Context
import android.os.Build
import com.wellatro.yac.ftintegrity.core.FtConstants.Permission.ACCESS_FINE_LOCATION
import com.wellatro.yac.ftintegrity.core.FtConstants.Permission.ACCESS_NETWORK_STATE
import com.wellatro.yac.ftintegrity.core.FtConstants.Permission.ACCESS_WIFI_STATE
import com.wellatro.yac.ftintegrity.core.FtConstants.Permission.BLUETOOTH
import com.wellatro.yac.ftintegrity.core.FtConstants.Permission.INTERNET
import com.wellatro.yac.ftintegrity.core.FtConstants.Permission.READ_PHONE_NUMBERS
import com.wellatro.yac.ftintegrity.core.FtConstants.Permission.READ_PHONE_STATE
import com.wellatro.yac.ftintegrity.core.utils.BasicEquipmentUtils
import com.wellatro.yac.ftintegrity.core.utils.MSAUtils
import unnamed.BuildInfoUtils
import unnamed.ContextHolder
import unnamed.SdkIdProvider
import unnamed.SerialProvider
import unnamed.SystemInfoUtils

class FtIntegrity {

    companion object {
        /**
         * The SYNCHRONIZED lazy builds the instance once under a lock, so concurrent first calls
         * to getInstance still share one object and one set of flag values.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FtIntegrity()
        }

        @JvmStatic
        fun getInstance(): FtIntegrity {
            return instanceLazy.value
        }
    }

    /** 是否启用，默认启用 */
    var enabled = true
    /** 是否收集详细信息，默认false */
    var detailed = false
    /**
     * Read only by collectInfo when detailed is false: null or an empty list skips every
     * permission-gated field, while the always-collected fields after the branch are still
     * gathered.
     */
    var permissions: List<FtConstants.Permission>? = null
    /**
     * Read from Build.BRAND once, when the instance is created; collectInfo fills its own "brand"
     * entry from BasicEquipmentUtils.getBrand() instead of this field.
     */
    val brand: String? = Build.BRAND

    /**
     * Must run before collectInfo or getSdkId, which both read the context back from ContextHolder
     * and return null without it.
     */
    fun init(context: Context) {
        ContextHolder.init(context)
    }

    /**
     * Builds a LinkedHashMap whose keys keep insertion order and whose values are never null;
     * ydDeviceId is stored as given under "yd_device_id".
     */
    fun collectInfo(ydDeviceId: String): MutableMap<String, Any>? {
        val context = ContextHolder.context ?: return null

        // Values are nullable here so that each getter's null result can be stored and then
        // removed in a single pass at the end.
        val deviceInfo = mutableMapOf<String, Any?>()

        // With detailed set, every sensitive field is requested without consulting permissions;
        // otherwise each group below runs only when the permissions it is tied to are listed.
        if (detailed) {
            deviceInfo["allowMockLocation"] =
                BasicEquipmentUtils.getAllowMockLocation(context)
            deviceInfo["longitude"] =
                BasicEquipmentUtils.getLongitude(context)
            deviceInfo["latitude"] =
                BasicEquipmentUtils.getLatitude(context)
            deviceInfo["bssid"] = BasicEquipmentUtils.getBssid()
            deviceInfo["iccid"] = BasicEquipmentUtils.getIccid(context)
            deviceInfo["imsi"] = BasicEquipmentUtils.getImsi(context)
            deviceInfo["phoneNumber"] =
                BasicEquipmentUtils.getPhoneNumber(context)
            deviceInfo["imei"] = BasicEquipmentUtils.getImei(context)
            deviceInfo["imei_2"] = BasicEquipmentUtils.getImei2(context)
            deviceInfo["serial_P"] = getSerialNumber()
            deviceInfo["abtmac"] = BasicEquipmentUtils.getAbtMac(context)
            deviceInfo["aps"] = BasicEquipmentUtils.getAps(context)
            deviceInfo["cell"] = BasicEquipmentUtils.getCell(context)
            deviceInfo["ssid"] = BasicEquipmentUtils.getSsid(context)
            deviceInfo["ip"] = BasicEquipmentUtils.getIp(context)
            deviceInfo["appinfo"] = BasicEquipmentUtils.getAppInfo(context)
            deviceInfo["tmpr_fw"] =
                SystemInfoUtils.getTmprFw(context)
            deviceInfo["signMD5"] = BasicEquipmentUtils.getSignMd5(context)
        } else {
            permissions?.let {
                if (it.contains(BLUETOOTH)) {
                    deviceInfo["abtmac"] = BasicEquipmentUtils.getAbtMac(
                        context
                    )
                }
                // This permission alone unlocks the SIM and device identifiers and the serial
                // number.
                if (it.contains(READ_PHONE_STATE)) {
                    deviceInfo["iccid"] = BasicEquipmentUtils.getIccid(context)
                    deviceInfo["imsi"] = BasicEquipmentUtils.getImsi(context)
                    deviceInfo["imei"] = BasicEquipmentUtils.getImei(context)
                    deviceInfo["imei_2"] = BasicEquipmentUtils.getImei2(context)
                    deviceInfo["serial_P"] = getSerialNumber()
                }
                // The phone number additionally needs READ_PHONE_NUMBERS, so a list holding only
                // READ_PHONE_STATE yields the identifiers above but no "phoneNumber".
                if (it.contains(READ_PHONE_STATE)) {
                    if (it.contains(READ_PHONE_NUMBERS)) {
                        deviceInfo["phoneNumber"] =
                            BasicEquipmentUtils.getPhoneNumber(context)
                    }
                }
                // The BSSID is read only when both network-state and internet permissions are
                // listed.
                if (it.contains(ACCESS_NETWORK_STATE)) {
                    if (it.contains(INTERNET)) {
                        deviceInfo["bssid"] = BasicEquipmentUtils.getBssid()
                    }
                }
                if (it.contains(ACCESS_FINE_LOCATION)) {
                    deviceInfo["allowMockLocation"] =
                        BasicEquipmentUtils.getAllowMockLocation(context)
                    deviceInfo["longitude"] =
                        BasicEquipmentUtils.getLongitude(context)
                    deviceInfo["latitude"] =
                        BasicEquipmentUtils.getLatitude(context)
                    deviceInfo["cell"] = BasicEquipmentUtils.getCell(context)
                }
                // Nearby access points need fine location as well as Wi-Fi state, so Wi-Fi state
                // alone adds no "aps" entry.
                if (it.contains(ACCESS_WIFI_STATE)) {
                    if (it.contains(ACCESS_FINE_LOCATION)) {
                        deviceInfo["aps"] = BasicEquipmentUtils.getAps(context)
                    }
                }
                // From Android 10 (API 29) the SSID also requires fine location; below that,
                // network and Wi-Fi state are enough.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (it.contains(ACCESS_NETWORK_STATE)) {
                        if (it.contains(ACCESS_WIFI_STATE)) {
                            if (it.contains(ACCESS_FINE_LOCATION)) {
                                deviceInfo["ssid"] =
                                    BasicEquipmentUtils.getSsid(context)
                            }
                        }
                    }
                } else {
                    if (it.contains(ACCESS_NETWORK_STATE)) {
                        if (it.contains(ACCESS_WIFI_STATE)) {
                            deviceInfo["ssid"] =
                                BasicEquipmentUtils.getSsid(context)
                        }
                    }
                }
                // The IP rule depends on the current connection. On Wi-Fi, both network and Wi-Fi
                // state are needed; on anything else, network state alone is enough. For example,
                // with [ACCESS_NETWORK_STATE] only, a device on mobile data gets "ip" while one on
                // Wi-Fi does not.
                if (it.contains(ACCESS_NETWORK_STATE)) {
                    if (BasicEquipmentUtils.getNetName(context) == "wifi") {
                        if (it.contains(ACCESS_WIFI_STATE)) {
                            deviceInfo["ip"] = BasicEquipmentUtils.getIp(context)
                        }
                    }
                }
                if (it.contains(ACCESS_NETWORK_STATE)) {
                    if (BasicEquipmentUtils.getNetName(context) != "wifi") {
                        deviceInfo["ip"] = BasicEquipmentUtils.getIp(context)
                    }
                }
            }
        }

        // From here every value is requested on each call, whatever the detailed flag and
        // permissions say; a key is set once, and any getter that returns null leaves its key out
        // of the result.
        deviceInfo["net_name"] = BasicEquipmentUtils.getNetName(context)
        deviceInfo["yd_device_id"] = ydDeviceId
        deviceInfo["band"] = BasicEquipmentUtils.getBand()
        deviceInfo["batteryLevel"] = BasicEquipmentUtils.getBatteryLevel(context)
        deviceInfo["up"] = BasicEquipmentUtils.getUp()
        deviceInfo["boot"] = BasicEquipmentUtils.getBoot()
        deviceInfo["active"] = BasicEquipmentUtils.getActive()
        deviceInfo["currentTime"] = BasicEquipmentUtils.getCurrentTime()
        deviceInfo["brightness"] = BasicEquipmentUtils.getBrightness(context)
        deviceInfo["cpuFreq"] = BasicEquipmentUtils.getCpuFreq()
        deviceInfo["cpuModel"] = BasicEquipmentUtils.getCpuModel()
        deviceInfo["cpuVendor"] = BasicEquipmentUtils.getCpuVendor()
        deviceInfo["debugger"] = BasicEquipmentUtils.getDebugger(context)
        deviceInfo["emu"] = BasicEquipmentUtils.getEmu(context)
        deviceInfo["is_super_account"] = BasicEquipmentUtils.isSuperAccount()
        deviceInfo["operator"] = BasicEquipmentUtils.getOperator(context)
        deviceInfo["sensor"] = BasicEquipmentUtils.getSensor(context)
        deviceInfo["t"] = BasicEquipmentUtils.getTimestamp()
        deviceInfo["apkMD5"] = BasicEquipmentUtils.getApkMd5(context)
        deviceInfo["totalStorage"] = BasicEquipmentUtils.getTotalStorage()
        deviceInfo["availableStorage"] = BasicEquipmentUtils.getAvailableStorage()
        deviceInfo["totalMemory"] = BasicEquipmentUtils.getTotalMemory(context)
        deviceInfo["availableMemory"] = BasicEquipmentUtils.getAvailableMemory(context)
        deviceInfo["processor_count"] = BasicEquipmentUtils.getProcessorCount()
        deviceInfo["batteryStatus"] = BasicEquipmentUtils.getBatteryStatus(context)
        deviceInfo["bundle_version"] = BasicEquipmentUtils.getBundleVersion(context)
        deviceInfo["os"] = BasicEquipmentUtils.getOs()
        deviceInfo["os_version"] = BasicEquipmentUtils.getOsVersion()
        deviceInfo["serviceProvider"] = BasicEquipmentUtils.getServiceProvider(context)
        deviceInfo["device_name"] = BasicEquipmentUtils.getDeviceName()
        deviceInfo["brand"] = BasicEquipmentUtils.getBrand()
        deviceInfo["screen_density"] = BasicEquipmentUtils.getScreenDensity()
        deviceInfo["screen_width"] = BasicEquipmentUtils.getScreenWidth(context)
        deviceInfo["screen_height"] = BasicEquipmentUtils.getScreenHeight(context)
        deviceInfo["language"] = BasicEquipmentUtils.getLanguage(context)
        deviceInfo["country"] = BasicEquipmentUtils.getCountry(context)
        deviceInfo["tm_zone"] = BasicEquipmentUtils.getTmZone()
        // Each MSAUtils identifier is requested with a null argument and kept only if the call
        // returns a non-null value.
        deviceInfo["oaid"] = MSAUtils
            .getInstance()
            .requestOaid(null)
        deviceInfo["vaid"] = MSAUtils
            .getInstance()
            .requestVaid(null)
        deviceInfo["aaid"] = MSAUtils
            .getInstance()
            .requestAaid(null)
        deviceInfo["sim_state"] = BuildInfoUtils.getSimState(context)
        deviceInfo["display"] = BuildInfoUtils.getDisplay()
        deviceInfo["tags"] = BuildInfoUtils.getTags()
        deviceInfo["host"] = BuildInfoUtils.getHost()
        deviceInfo["board"] = BuildInfoUtils.getBoard()
        deviceInfo["manufacturer"] = BuildInfoUtils.getManufacturer()
        deviceInfo["abi"] = SystemInfoUtils.getAbi()
        deviceInfo["boot_id"] = SystemInfoUtils.getBootId()
        deviceInfo["is_vpn"] = SystemInfoUtils.isVpn(context)
        deviceInfo["root"] = SystemInfoUtils.getRoot()

        // 只保留 value 不为 null 的项
        val result = LinkedHashMap<String, Any>()
        // Copying only the non-null entries is what lets the declared Map<String, Any> hold no
        // nulls; callers should test whether a key is present rather than expect it with a null
        // value.
        for ((key, value) in deviceInfo) {
            if (value != null) {
                result[key] = value
            }
        }

        return result
    }

    /**
     * Delegates to SerialProvider; collectInfo stores this value under "serial_P" in detailed mode
     * or when READ_PHONE_STATE is listed.
     */
    fun getSerialNumber(): String? {
        return SerialProvider.getSerialNumber()
    }

    /**
     * Like collectInfo, returns null until init has supplied a context, and otherwise passes that
     * context to SdkIdProvider.
     */
    fun getSdkId(): String? {
        val context = ContextHolder.context ?: return null
        return SdkIdProvider.getSdkId(context)
    }

}
