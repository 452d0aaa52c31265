package com.example.p7v7_tablet

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.example.p7v7_tablet.activities.SplashActivity
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Start harness, not a test: Robolectric is the app's host here. It launches SplashActivity the way
 * the launcher does, starts each activity the app asks for, lets the app run, and prints what every
 * screen it reaches shows. Run by the README's start command (profile "start").
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        // Robolectric installs no manifest providers; Android would install Picasso's before the app.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.example.p7v7_tablet.com.squareup.picasso")
        // setup() takes the activity through create, start and resume, as a launch does.
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var shown = ""
        // The app is driven for 15 seconds of wall time.
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            // The main looper's clock advances 50 ms per step; the sleep gives background threads
            // real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
            // Reading the started intent consumes it; only the newest activity is followed and
            // described.
            shadowOf(activity).nextStartedActivity?.component?.let {
                @Suppress("UNCHECKED_CAST")
                val next = Class.forName(it.className) as Class<Activity>
                activity = Robolectric.buildActivity(next).setup().get()
            }
            val screen = describe(activity)
            // A screen is printed only when its text changes.
            if (screen != shown) {
                println(screen)
                shown = screen
            }
        }
    }

    private fun describe(activity: Activity): String {
        val navHost = (activity as? AppCompatActivity)?.supportFragmentManager?.findFragmentById(R.id.fragmentContainerView)
        // Only the part of the destination's name after the last '/' is kept.
        val destination = (navHost as? NavHostFragment)?.navController?.currentDestination?.let { " > " + it.displayName.substringAfterLast('/') }
        val texts = mutableListOf<String>()
        collect(activity.window.decorView, texts)
        return "[${activity.javaClass.simpleName}${destination ?: ""}] " + texts.joinToString(" | ")
    }

    private fun collect(view: View, texts: MutableList<String>) {
        // A hidden view hides its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // EditText is checked first because it is also a TextView; an empty one shows its hint in
        // angle brackets.
        if (view is EditText) texts.add("<${view.text.ifEmpty { view.hint }}>")
        else if (view is TextView && view.text.isNotEmpty()) texts.add(view.text.toString())
        if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it), texts) }
    }
}
