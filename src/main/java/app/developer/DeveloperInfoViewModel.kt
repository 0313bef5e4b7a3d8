/*
 * Gathers device and app details as label/value pairs and publishes them through LiveData for the
 * developer screen. loadDeviceInfo must run before buildInfoText has anything to join, because the
 * list starts unset and an unset list yields empty text.
 */
package app.developer

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui2.NetworkChecker as NetworkMonitor

class DeveloperInfoViewModel(private val networkMonitor: NetworkMonitor):ViewModel() {

    private var deviceInfo = MutableLiveData<ArrayList<Pair<String, String>>>()

    fun loadDeviceInfo(){

        val info = arrayListOf<Pair<String, String>>()

        // Connectivity is sampled once per load and does not update by itself.
        info.add(Pair("Internet connection", networkMonitor.isConnected().toString()))
        info.add(Pair("Manufacturer", Build.MANUFACTURER))
        info.add(Pair("Model", Build.MODEL))
        info.add(Pair("Android Version", Build.VERSION.SDK_INT.toString()))
        info.add(Pair("Android Release", Build.VERSION.RELEASE))
        info.add(Pair("Application version", "4.12.10 (4027)"))

        deviceInfo.value = info
    }

    fun buildInfoText():String{
        var text = ""
        // Each pair becomes one line, for example "Android Version: 34" followed by a newline.
        for((title, info) in deviceInfo.value.orEmpty())
            text += title + ": " + info + "\n"

        return text
    }

    fun getDeviceInfo(): LiveData<ArrayList<Pair<String, String>>>{
        return  deviceInfo
    }
}
