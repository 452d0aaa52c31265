package com.example.p7v7_tablet

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.example.p7v7_tablet.activities.MainActivity
import com.example.p7v7_tablet.utils.ApplicationPrefs
import com.squareup.picasso.PicassoProvider
import java.net.URL
import java.time.Duration
import javax.net.ssl.HttpsURLConnection
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Test helpers: the backend stand-in's own calls (state, reset, a login of the test's own) and a
 * wait that runs the main looper while the app works.
 */
object StandIn {
    /**
     * Base of every backend call; startMain stores it as the DNS link the splash screen would
     * store.
     */
    const val DNS = "https://mob-api.example/"

    private fun post(path: String, json: String, token: String? = null): String {
        // The cast requires an https base URL.
        val connection = URL(DNS + path).openConnection() as HttpsURLConnection
        connection.requestMethod = "POST"
        // The token is sent as the bare Authorization value, with no scheme prefix.
        token?.let { connection.setRequestProperty("Authorization", it) }
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        // The body must be written before inputStream, which sends the request and throws
        // IOException on an error status.
        connection.outputStream.use { it.write(json.toByteArray()) }
        return connection.inputStream.use { it.reader().readText() }
    }

    fun setState(json: String) {
        post("stand-in/state", json)
    }

    fun reset() {
        post("stand-in/reset", "{}")
    }

    fun login(code: String = "123456"): String {
        val reply = post("api/client/login", """{"access_code":"$code"}""")
        // Expects exactly one space after the colon and a token of word characters; !! fails the
        // test when no token is found.
        return Regex("\"access_token\": \"(\\w+)\"").find(reply)!!.groupValues[1]
    }

    fun logout(token: String) {
        post("api/client/logout", "{}", token)
    }

    /**
     * MainActivity as the splash screen leaves it: the DNS link stored, and a token when given.
     * Robolectric installs no manifest providers, so the host's part of Picasso's is done here.
     */
    fun startMain(token: String? = null): MainActivity {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.example.p7v7_tablet.com.squareup.picasso")
        val prefs = ApplicationPrefs(RuntimeEnvironment.getApplication())
        prefs.setDnsUrl(DNS)
        // Stored before the activity is built, so its first routing already sees the token.
        token?.let { prefs.editAccessToken(it) }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Parent pack "Sport", then its first pack "Football". */
    fun openFootball(activity: MainActivity) {
        activity.item(R.id.rvParentPack, 0).performClick()
        waitFor { activity.destination() == R.id.packFragment }
        // Wait for both packs so the click at position 0 hits a bound row.
        waitFor { activity.findViewById<RecyclerView>(R.id.rvPack)?.adapter?.itemCount == 2 }
        activity.item(R.id.rvPack, 0).performClick()
    }

    /** The events of "Football", from a start with a stored token. */
    fun openEvents(token: String = login()): MainActivity {
        val activity = startMain(token)
        openFootball(activity)
        waitFor { activity.destination() == R.id.eventFragment }
        return activity
    }
}

/**
 * Checks first, so a condition already true returns at once; otherwise throws
 * IllegalStateException after the deadline.
 */
fun waitFor(seconds: Long = 20, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in $seconds s" }
        // Runs 50 ms of main-looper work per round so posted callbacks and UI updates happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Real sleep so network threads can progress between rounds.
        Thread.sleep(10)
    }
}

/** Lets the app run a second longer, for checks that nothing changes. */
fun settle() {
    // Waits on the wall clock while waitFor keeps the looper running.
    val end = System.currentTimeMillis() + 1000
    waitFor { System.currentTimeMillis() > end }
}

fun MainActivity.item(list: Int, position: Int): View {
    // The holder exists only once that position is laid out and bound; an off-screen position
    // times out.
    waitFor { findViewById<RecyclerView>(list)?.findViewHolderForAdapterPosition(position) != null }
    return findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView
}

fun MainActivity.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun AppCompatActivity.destination(): Int? {
    val navHost = supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
    // Null before the host's graph has a current destination.
    return navHost.navController.currentDestination?.id
}
