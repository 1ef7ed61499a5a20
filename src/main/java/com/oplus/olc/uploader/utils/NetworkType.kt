package com.oplus.olc.uploader.utils

/**
 * The kind of the active network: Wi-Fi, mobile data or none.
 */
enum class NetworkType {
    WIFI,
    DATA,
    NONE
}
