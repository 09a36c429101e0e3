/*
 * Builds Crashlytics ProcessDetails records for the app's processes. runningProcesses asks
 * ActivityManager for the running processes and keeps those with the app's UID. It marks as
 * default the process whose name equals the application's main process name. currentProcessInfo
 * picks the entry whose pid matches this process. If none matches, it builds a record from the
 * current process name instead.
 */
package app.process

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build

object ProcessInfoProvider {

    /**
     * The record is always marked as not the default process.
     */
    fun processInfo(processName: String, pid: Int, importance: Int): ProcessDetails =
        buildProcessInfo(processName, pid, importance)

    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false,
    ): ProcessDetails {
        return ProcessDetails.builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isDefaultProcess)
            .build()
    }

    /**
     * Returns every process that runs under the same application UID.
     */
    fun runningProcesses(context: Context): List<ProcessDetails> {
        val appUid = context.applicationInfo.uid
        val mainProcessName = context.applicationInfo.processName

        // If the service is missing or is not an ActivityManager, the result is an empty list
        // rather than a failure.
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                ?: return emptyList()

        return activityManager.runningAppProcesses
            .orEmpty()
            .filterNotNull()
            .filter { it.uid == appUid }
            .map { runningProcess ->
                ProcessDetails.builder()
                    .setProcessName(runningProcess.processName)
                    .setPid(runningProcess.pid)
                    .setImportance(runningProcess.importance)
                    .setDefaultProcess(runningProcess.processName == mainProcessName)
                    .build()
            }
    }

    fun currentProcessInfo(context: Context): ProcessDetails {

        val currentPid = android.os.Process.myPid()

        // Matching is by pid only. An empty list leads straight to the fallback, which uses
        // importance 0 and isDefaultProcess false.
        val currentProcess = runningProcesses(context).firstOrNull { runMock ->

            val runMockPid = runMock.pid
            val currentProcessPid = currentPid
            val isHit = runMockPid == currentProcessPid

            isHit
        }

        // Not found among the running processes: build details from the current process name
        return currentProcess ?: buildProcessInfo(currentProcessName(), currentPid)
    }

    /**
     * myProcessName is only available from API 33. Older versions use Application.getProcessName,
     * and orEmpty turns a null name into an empty string.
     */
    private fun currentProcessName(): String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        android.os.Process.myProcessName()
    } else {
        Application.getProcessName().orEmpty()
    }
}
