package com.quaranix.csd.cosmo

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.time.Duration

/**
 * Drives the app the way its host would: starts the launcher activity, lets the main looper and the
 * app's background work run, and launches each activity the app starts.
 */
object AppDriver {
    private var server: Process? = null

    /** Starts the stand-in content server (stubs/server) once per JVM and points the app at it. */
    fun startServer(): String {
        System.getProperty("cosmo.contentServer")?.let { if (server != null) return it }
        val port = ServerSocket(0).use { it.localPort }
        server = ProcessBuilder("python3", "stubs/server/server.py", "--port", port.toString())
            .inheritIO().start()
        Runtime.getRuntime().addShutdownHook(Thread { server?.destroy() })
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) break
            Thread.sleep(100)
        }
        return "http://127.0.0.1:$port".also { System.setProperty("cosmo.contentServer", it) }
    }

    fun stopServer() {
        server?.destroy()
        server?.waitFor()
        server = null
    }

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper and background work until [done] holds or the time runs out. */
    fun runUntil(seconds: Long = 30, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** Launches an activity from its intent as the system would, and shows it. */
    fun <T : Activity> launch(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        runUntil(1) { false }
        return activity
    }

    /** Launches the manifest's launcher activity. */
    fun <T : Activity> start(): T {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return launch(intent)
    }

    /** Starts the app from its launcher and returns the Home screen it hands over to. */
    fun <T : Activity> startHome(): T {
        start<Activity>()
        return follow()
    }

    /** Waits for the next activity the app starts and launches it. */
    fun <T : Activity> follow(seconds: Long = 30): T {
        var next: Intent? = null
        runUntil(seconds) { next = shadowOf(app).nextStartedActivity; next != null }
        return launch(next ?: error("no activity was started"))
    }

    /** The texts that are shown on the activity's screen, in view order. */
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
