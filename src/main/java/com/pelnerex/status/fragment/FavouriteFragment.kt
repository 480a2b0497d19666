/*
 * Lists the favourite shayari stored in the local SQLite helper, lets the user remove entries, and
 * shows banner and interstitial ads. onCreate creates the database helper, which onCreateView then
 * uses to read every row into arrStatusList and bind them to LocalStatusListAdapter. The fragment
 * registers itself as the adapter's click listener. onViewCreated installs a back handler on the
 * host, loads the banner and requests an interstitial that is shown as soon as it loads. The host
 * must be HomeActivity, since onResume and onViewCreated cast activity to it.
 */
package com.pelnerex.status.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.pelnerex.status.R
import com.pelnerex.status.activities.HomeActivity
import com.pelnerex.status.adapter.LocalStatusListAdapter
import com.pelnerex.status.interfaces.OnBackListner
import com.pelnerex.status.interfaces.RecyclerRowItemClickListenerLocal
import com.pelnerex.status.model.LocalShayariModel
import com.pelnerex.status.sqlite.ShayariDBHalper

class FavouriteFragment : Fragment(), RecyclerRowItemClickListenerLocal {

    var arrStatusList: ArrayList<LocalShayariModel>? = null
    var rvStatusList: RecyclerView? = null
    var statusAdapter: LocalStatusListAdapter? = null
    /**
     * Assigned in onCreate, which runs before onCreateView reads from it.
     */
    lateinit var shayariDBHalper: ShayariDBHalper
    private var mAdView: AdView? = null
    private var mInterstitialAd: InterstitialAd? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view =
                inflater.inflate(R.layout.fragment_favourite, container, false)
        rvStatusList = view.findViewById(R.id.rv_status_list_favourite)
        // Rows are read once per view creation, so favourites added elsewhere appear only after
        // the view is rebuilt.
        arrStatusList = shayariDBHalper.readAllShayari()
        rvStatusList!!.setLayoutManager(
                LinearLayoutManager(
                        activity,
                        LinearLayoutManager.VERTICAL,
                        false
                )
        )
        // onItemClick indexes arrStatusList with the adapter's position, so the list and the
        // adapter rows must stay in the same order.
        statusAdapter = LocalStatusListAdapter(activity!!, arrStatusList!!)
        rvStatusList!!.setAdapter(statusAdapter)
        statusAdapter!!.setClickListner(this)

        val ll = view.findViewById<LinearLayout>(R.id.ll_main_favourite)
        ll.setOnClickListener {
            Log.e("click", "click Main")
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shayariDBHalper = ShayariDBHalper(activity!!)
    }

    override fun onResume() {
        // Set on every resume, so the title is restored when the user returns to this fragment
        // from the back stack.
        super.onResume()
        (activity as HomeActivity).changeToolbarTitle(resources.getString(R.string.str_title_favourite))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as HomeActivity).setOnBackPressedListener(object : OnBackListner {
            override fun back() {
                activity!!.supportFragmentManager.popBackStackImmediate()
            }
        })

        // Banner
        mAdView = view.findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView!!.loadAd(adRequest)


        //Interstitial
        mInterstitialAd = InterstitialAd(activity)
        mInterstitialAd!!.adUnitId = getString(R.string.interstitial_ad_unit_id)

        // The ad is shown from onAdLoaded, so each view creation loads and shows one interstitial;
        // onAdClosed is empty, so no further ad is requested.
        mInterstitialAd!!.adListener = object : AdListener() {
            override fun onAdLoaded() {
                if (mInterstitialAd!!.isLoaded) {
                    mInterstitialAd!!.show()
                }
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                Log.w("tag", "onAdFailedToLoad:" + errorCode)
            }

            override fun onAdClosed() {

            }
        }

        // Called after the listener is attached, so the load result reaches onAdLoaded or
        // onAdFailedToLoad.
        requestNewInterstitial()
    }

    /**
     * Only type 2 is handled, and it removes a favourite; all other click types are ignored. The
     * row leaves the list only if the database reports the delete succeeded, otherwise a toast is
     * shown.
     */
    override fun onItemClick(position: Int, type: Int) {
        if (type == 2) {
            if(shayariDBHalper.deleteShayari(arrStatusList!![position].shayariId)){
                statusAdapter!!.removePos(position)
            } else{
                Toast.makeText(activity, "Something went wrong. Can't remove from favourite", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun requestNewInterstitial() {
        val adRequest = AdRequest.Builder().build()
        mInterstitialAd!!.loadAd(adRequest)
    }

    companion object {
        /**
         * Takes no arguments, so every instance starts with the same state.
         */
        fun newInstance(): FavouriteFragment {
            return FavouriteFragment()
        }
    }

}
