/*
 * Builds the list of user-installed apps and publishes it to the view model. It walks every
 * installed package and skips those flagged as system apps. For each remaining app it records the
 * icon, package name, APK path, label and a size string. The scan blocks, so GetAllJobCoroutine
 * runs it on IO. The results are then posted from a new main-thread scope, because LiveData.value
 * may only be set on the main thread. Any exception during the scan is logged and nothing is
 * published.
 */
package app.myapps

import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import android.util.Log
import app.model.MyAppItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class GetAllAppsCoroutine(private val viewModel: MyappsViewModel) {
    fun execute(){
        try {
            val apps = ArrayList<MyAppItem>()
            var icon: Drawable
            var packageName: String?
            var finalFormatSize: String
            val packageManager = viewModel.context.applicationContext.packageManager
            val packageList = packageManager.getInstalledPackages(0)
            for (i in packageList.indices) {
                val packageInfo = packageList[i]
                // only user-installed apps, system apps are skipped
                if (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0) {
                    val apkPath = packageInfo.applicationInfo.sourceDir
                    val file = File(apkPath)
                    val size = file.length()
                    // Integer division by 1,000,000: a 45,678,901-byte APK shows as 45MB, and
                    // anything under 1 MB shows as 0MB.
                    val formatSize = size / 1000000
                    finalFormatSize = "${formatSize}MB"
                    icon = packageInfo.applicationInfo.loadIcon(packageManager)
                    packageName = packageInfo.applicationInfo.packageName
                    val appName =
                        packageInfo.applicationInfo.loadLabel(packageManager).toString()
                    apps.add(MyAppItem(icon, packageName!!, apkPath!!, appName, finalFormatSize))
                }
            }
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                viewModel.appList.value = apps
                viewModel.allApps.value = apps
            }
        }catch (exception: Exception){
            Log.d("exception", exception.toString())
        }
    }
}
