/*
 * Hosts the main screen: a toolbar with a navigation drawer whose rows either swap the fragment in
 * layNaavigationContainer or launch share, rate and contact intents. onCreate binds the views,
 * wires the drawer toggle and click listener, adds the first HomeFragment and prepares an
 * interstitial ad. Drawer navigation clears the back stack before pushing the new screen. As a
 * result, back closes the drawer, then pops that one entry, then leaves the activity.
 */
package com.pelnerex.status.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.pelnerex.status.R
import com.pelnerex.status.fragment.FavouriteFragment
import com.pelnerex.status.fragment.HomeFragment
import com.pelnerex.status.interfaces.OnBackListner

class HomeActivity : AppCompatActivity() {
    var toolbar: Toolbar? = null
    var drawer_layout: DrawerLayout? = null
    var layNaavigationContainer: FrameLayout? = null
    var layNavHome: LinearLayout? = null
    var layNavFavourite: LinearLayout? = null
    var layNavContactUs: LinearLayout? = null
    var layNavShareApp: LinearLayout? = null
    var layNavRateUs: LinearLayout? = null
    /**
     * Created in onCreate with a listener that shows the ad as soon as loading finishes, so a load
     * request leads straight to display.
     */
    private var mInterstitialAd: InterstitialAd? = null
    var onBackListner: OnBackListner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        toolbar = findViewById(R.id.toolbar)
        drawer_layout = findViewById(R.id.drawer_layout)
        layNaavigationContainer = findViewById(R.id.layNaavigationContainer)
        layNavHome = findViewById(R.id.layNavHome)
        layNavFavourite = findViewById(R.id.layNavFavourite)
        layNavContactUs = findViewById(R.id.layNavContactUs)
        layNavShareApp = findViewById(R.id.layNavShareApp)
        layNavRateUs = findViewById(R.id.layNavRateUs)

        setSupportActionBar(toolbar)

        val toggle = object : ActionBarDrawerToggle(this, drawer_layout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)

                // Shift the toolbar and content along with the opening drawer
                toolbar!!.translationX = drawerView.width * slideOffset
                // Both offsets equal the drawer width times slideOffset. For example, a 300px
                // drawer half open (0.5) moves the toolbar and container 150px, and they return to
                // 0 when it closes.
                layNaavigationContainer!!.translationX = slideOffset * drawerView.width

                // Raising the drawer on every slide keeps it drawn above the shifted content, and
                // requestLayout applies the new child order.
                drawer_layout!!.bringChildToFront(drawerView)
                drawer_layout!!.requestLayout()
            }
        }

        drawer_layout!!.addDrawerListener(toggle)

        toggle.syncState()

        layNavHome!!.setOnClickListener(clickListener)
        layNavFavourite!!.setOnClickListener(clickListener)
        layNavContactUs!!.setOnClickListener(clickListener)
        layNavShareApp!!.setOnClickListener(clickListener)
        layNavRateUs!!.setOnClickListener(clickListener)

        // Added without addToBackStack, so this first HomeFragment is the bottom screen that back
        // returns to after drawer navigation.
        val homeFragment = HomeFragment()
        supportFragmentManager.beginTransaction()
                .add(R.id.layNaavigationContainer, homeFragment).commit()
        toolbar!!.title = resources.getString(R.string.app_name)
        supportActionBar!!.title = resources.getString(R.string.app_name)

        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd!!.adUnitId = getString(R.string.interstitial_ad_unit_id)
        mInterstitialAd!!.adListener = object : AdListener() {

            override fun onAdLoaded() {
                if (mInterstitialAd!!.isLoaded) {
                    mInterstitialAd!!.show()
                }
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                Log.w("tag", "onAdFailedToLoad:$errorCode")
            }

            override fun onAdClosed() {
            }

        }
    }

    /**
     * An open drawer is closed first and one fragment transaction is popped next. Only with an
     * empty back stack does the default handling finish the activity.
     */
    override fun onBackPressed() {
        if (drawer_layout!!.isDrawerOpen(GravityCompat.START)) {
            drawer_layout!!.closeDrawer(GravityCompat.START)
        } else if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Only Home and Favourite produce a fragment; the contact, share and rate rows launch intents,
     * leave fragment_change null and just close the drawer. Trace: choosing Favourite from the
     * start gives one back-stack entry, and choosing Home next pops it and pushes a new one. The
     * count stays 1, and back returns to the original HomeFragment.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { v ->
        var fragment_change: Fragment? = null
        var screen_title = ""

        when (v.id) {
            R.id.layNavHome -> {
                screen_title = "Home"
                fragment_change = HomeFragment.newInstance()
            }

            R.id.layNavFavourite -> {
                screen_title = "Favourite"
                fragment_change = FavouriteFragment.newInstance()
            }
            R.id.layNavContactUs -> {
                sendEmail()
            }

            R.id.layNavShareApp -> {
                shareApp()
            }
            R.id.layNavRateUs -> {
                rateUs()
            }
        }

        if (fragment_change != null) {
            removeAllFragments()
            fragmentChangeWishBackNew(fragment_change)
            toolbar!!.title = screen_title
            supportActionBar!!.title = screen_title
        }
        drawer_layout!!.closeDrawer(Gravity.START)
    }

    /**
     * Sets the title on both the toolbar and the support action bar, the same pair the drawer
     * handler updates.
     */
    fun changeToolbarTitle(title: String) {
        toolbar!!.title = title
        supportActionBar!!.title = title
    }

    /**
     * Stores the listener in onBackListner, replacing any earlier one.
     */
    fun setOnBackPressedListener(onBackPressedListener: OnBackListner) {
        onBackListner = onBackPressedListener
    }

    /**
     * popBackStack is asynchronous, so the loop queues one pop per entry counted at the start
     * instead of re-reading the count; with zero entries nothing is queued.
     */
    fun removeAllFragments() {
        val fm = supportFragmentManager
        val backStackCount = fm.backStackEntryCount
        for (i in 0 until backStackCount) {
            fm.popBackStack()
        }
    }

    /**
     * add keeps the current fragment in the container beneath the new one, while replace in
     * fragmentChangeWishBackNew removes it. Both record the transaction, so a back press undoes
     * it.
     */
    fun fragmentChangeWishBack(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .add(R.id.layNaavigationContainer, fragment).addToBackStack(null).commit()
    }

    fun fragmentChangeWishBackNew(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.layNaavigationContainer, fragment).addToBackStack(null).commit()
    }

    /**
     * Opens the system chooser with a plain-text message that has the app name as subject and a
     * store link as body.
     */
    private fun shareApp() {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
        sharingIntent.putExtra(Intent.EXTRA_TEXT,
                "\nLet me recommend you this application\n" + "https://play.google.com/store/apps/details?id=" +
                        "example.latest.status" + "\n")
        startActivity(Intent.createChooser(sharingIntent, "Choose One Application"))
    }

    /**
     * Tries the store app through the market scheme first and falls back to the web page when no
     * activity handles it. The flags keep the store out of this task's history and open it as a
     * separate task.
     */
    private fun rateUs() {
        val uri = Uri.parse("market://details?id=example.latest.status")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + "example.latest.status")))
        }

    }

    /**
     * Builds a plain-text send intent with a fixed recipient, subject and body, limited by
     * setPackage to one mail app; if nothing can handle it, a toast is shown instead.
     */
    private fun sendEmail() {
        val TO = arrayOf("contact@mail.example")
        val CC = arrayOf("")
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.type = "text/plain"

        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO)
        emailIntent.putExtra(Intent.EXTRA_CC, CC)

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name) + " : Contact us")
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Email message goes here\n")

        emailIntent.setPackage("com.google.android.gm")

        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Loads an ad with a default request; display happens in onAdLoaded, in the listener set in
     * onCreate.
     */
    private fun requestNewInterstitial() {
        val adRequest = AdRequest.Builder().build()
        mInterstitialAd!!.loadAd(adRequest)
    }

}
