package app.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.oplus.olc.uploader.utils.NetworkType

object NetworkUtils {


    /**
     * 判断当前设备是否已连接到互联网。
     *
     * @param context 用于访问系统服务的 Context，通常为 Application 或 Activity Context。
     * @return 如果存在可用的互联网连接，返回 true；否则返回 false。
     */
    fun hasInternet(context: Context): Boolean {
        // 获取系统服务 ConnectivityManager
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // 检查 ConnectivityManager 是否为空
        if (cm == null) {
            return false // 如果 ConnectivityManager 为空，说明无法获取网络信息，返回 false
        }
        // 获取当前活动的网络能力（network capabilities）
        val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        // 如果无法获取网络能力信息，表示设备无法连接到网络，返回 false
        if (networkCapabilities == null) {
            return false
        }
        // 检查当前活动的网络能力是否具有访问互联网的能力（NET_CAPABILITY_INTERNET）
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * 获取当前的网络类型。
     *
     * @param context 应用上下文或活动上下文，用于获取系统服务
     * @return 返回网络类型的枚举值
     */
    fun getNetworkType(context: Context): NetworkType {
        // 获取 ConnectivityManager 系统服务
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        // 获取当前活动网络的能力
        val networkCapabilities = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)

        // 根据网络能力的不同，返回相应的网络类型
        return if (networkCapabilities != null) {
            when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.DATA
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
                else -> NetworkType.NONE
            }
        } else {
            NetworkType.NONE
        }
    }
}
