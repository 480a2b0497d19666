package com.pelnerex.status

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.pelnerex.status.activities.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Starts the app as Android does: the manifest's launcher activity, then the activity it opens,
 * which is HomeActivity; it waits for the home screen's categories to load.
 */
fun startApp(): HomeActivity = launchApp().get().also { awaitServer() }

/** Starts the app as startApp does, without waiting for the content server. */
fun launchApp(): ActivityController<out HomeActivity> {
    val app = RuntimeEnvironment.getApplication()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val launcher = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
    val next = shadowOf(launcher).nextStartedActivity
    return Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(HomeActivity::class.java), next).setup()
}

/**
 * CommonClass shows a progress dialog until the content server answers on the main looper: runs the
 * main looper until that dialog is gone, then for a second more, so that the screen is laid out.
 */
fun awaitServer() {
    val looper = shadowOf(Looper.getMainLooper())
    val deadline = System.currentTimeMillis() + 10_000
    do {
        looper.idle()
        if (ShadowDialog.getLatestDialog()?.isShowing != true) return looper.idleFor(Duration.ofSeconds(1))
        Thread.sleep(20)
    } while (System.currentTimeMillis() < deadline)
    throw AssertionError("the content server did not answer")
}

/**
 * Robolectric draws no frames, and the drawer's slide moves on only when one is drawn: draws one, so
 * that a slide whose time has run out settles.
 */
fun HomeActivity.drawFrame() {
    window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
    shadowOf(Looper.getMainLooper()).idle()
}

/** Opens the drawer (without its slide), taps one of its rows and waits for what that loads. */
fun HomeActivity.chooseInDrawer(rowId: Int) {
    findViewById<DrawerLayout>(R.id.drawer_layout)!!.openDrawer(GravityCompat.START, false)
    findViewById<View>(rowId)!!.performClick()
    awaitServer()
    drawFrame()
}

/** The intent that the chooser started last offers. */
fun HomeActivity.chosenIntent(): Intent = shadowOf(this).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT)!!

/** The screen on top of HomeActivity's container. */
val HomeActivity.screen: Fragment
    get() = supportFragmentManager.findFragmentById(R.id.layNaavigationContainer)!!

fun HomeActivity.list(listId: Int): RecyclerView = screen.view!!.findViewById<RecyclerView>(listId)!!

/** The text that each row of a list shows in its view textId. */
fun RecyclerView.texts(textId: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(textId).text.toString() }

/** Taps a view of the top screen (in a row of listId if given) and waits for what that loads. */
fun HomeActivity.tap(viewId: Int, listId: Int? = null, row: Int = 0) {
    val parent = if (listId == null) screen.view!! else list(listId).getChildAt(row)
    parent.findViewById<View>(viewId).performClick()
    awaitServer()
}

/** From the home screen: opens a category by its name, then the status at position. */
fun HomeActivity.openStatus(category: String, position: Int) {
    tap(R.id.raw_cat_main, R.id.rv_category, list(R.id.rv_category).texts(R.id.raw_txt_cat_name).indexOf(category))
    tap(R.id.raw_status_main, R.id.rv_status_list, position)
}
