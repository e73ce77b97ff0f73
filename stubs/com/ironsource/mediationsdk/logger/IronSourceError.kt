// Part of the IronSource stand-in: the error handed to failure callbacks.
package com.ironsource.mediationsdk.logger

class IronSourceError(val errorCode: Int, val errorMessage: String?) {
    override fun toString() = "errorCode:$errorCode, errorMessage:$errorMessage"

    companion object {
        const val ERROR_CODE_NO_ADS_TO_SHOW = 509
    }
}
