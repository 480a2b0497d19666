/*
 * Builds the home screen: a five-slide image pager with tabs above a vertical list of categories
 * fetched from the server. onCreateView binds the views, starts the category request with this
 * fragment as the callback, and fills the pager. The reply comes back through
 * onDataProviderResult, which turns the response data into a CategoryListModel and hands its list
 * to CategoryAdapter. A tapped row reaches onItemClick, which opens StatusListFragment for that
 * category through the host, which must be a HomeActivity because it is cast without a check.
 * onViewCreated also sets a back handler that closes the activity and prepares an interstitial ad
 * that shows as soon as it loads.
 */
package com.pelnerex.status.fragment

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import app.com.kotlinsample_master.retrofit.CommonClass

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.gson.GsonBuilder
import com.pelnerex.status.R
import com.pelnerex.status.activities.HomeActivity
import com.pelnerex.status.adapter.CategoryAdapter
import com.pelnerex.status.adapter.SliderPagerAdapter
import com.pelnerex.status.interfaces.NetworkProviderInterface
import com.pelnerex.status.interfaces.OnBackListner
import com.pelnerex.status.interfaces.RecyclerRowItemClickListener
import com.pelnerex.status.model.CategoryDataModel
import com.pelnerex.status.model.CategoryListModel
import com.pelnerex.status.model.CommonResponce
import com.pelnerex.status.utilities.AppConstants

class HomeFragment : Fragment(), RecyclerRowItemClickListener, NetworkProviderInterface {

    /**
     * Replaced by the server's list in onDataProviderResult; the adapter is built on this same
     * list, so onItemClick can index it by row position.
     */
    var arrCategory: ArrayList<CategoryDataModel>? = null
    var adapterList:CategoryAdapter? = null
    var rvCategory: RecyclerView? = null
    /**
     * Created and given its listener in onViewCreated, after the view exists.
     */
    private var mInterstitialAd: InterstitialAd? = null

    var pagerHome: ViewPager? = null
    var tabs: TabLayout? = null

    var sliderPagerAdapter: SliderPagerAdapter? = null

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view: View = inflater.inflate(R.layout.fragment_home, container, false)
        rvCategory = view.findViewById(R.id.rv_category)
        pagerHome = view.findViewById(R.id.pager_home)
        tabs = view.findViewById(R.id.tabs)
        val main = view.findViewById<LinearLayout>(R.id.ll_main_home)
        // Only logs the click; the !! throws if the layout has no ll_main_home view.
        main!!.setOnClickListener { Log.e("click", "click Main") }
        arrCategory = ArrayList()
        // This fragment is passed as the callback, so the reply arrives in onDataProviderResult
        // tagged with CATEGORY_LIST.
        callApi()

        setupViewPager(pagerHome)
        // Creates one tab per page of the adapter set just above, which gives five tabs.
        tabs!!.setupWithViewPager(pagerHome)

        return view
    }

    override fun onResume() {
        super.onResume()
        (activity as HomeActivity).changeToolbarTitle(resources.getString(R.string.app_name))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as HomeActivity).setOnBackPressedListener(object : OnBackListner {
            override fun back() {
                activity!!.finish()
            }

        })

        mInterstitialAd = InterstitialAd(activity)

        // set the ad unit ID
        mInterstitialAd!!.adUnitId = getString(R.string.interstitial_ad_unit_id)

        // The ad is shown the moment it loads. The isLoaded check guards show(), and a failed load
        // is only logged.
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
    }

    override fun onItemClick(position: Int) {
        // The position comes from the adapter built on arrCategory, so it picks the same entry the
        // user tapped; the id goes through toInt() before it is passed on.
        val fragment = StatusListFragment.newInstance(arrCategory!![position].name, arrCategory!![position].id.toInt())
        if (fragment != null) {
            (activity as HomeActivity).fragmentChangeWishBack(fragment)
        }
    }

    //set pager view
    private fun setupViewPager(viewpager: ViewPager?) {
        // Five fixed slides in this order; each SlidingFragment receives only a drawable resource
        // id.
        val fragmentList = ArrayList<Fragment>()

        fragmentList.add(SlidingFragment.newInstance(R.drawable.img_slide_1))
        fragmentList.add(SlidingFragment.newInstance(R.drawable.img_slide_2))
        fragmentList.add(SlidingFragment.newInstance(R.drawable.img_slide_3))
        fragmentList.add(SlidingFragment.newInstance(R.drawable.img_slide_4))
        fragmentList.add(SlidingFragment.newInstance(R.drawable.img_slide_5))

        // Uses childFragmentManager, so the slide fragments belong to this screen and are made
        // again for each new view of it.
        sliderPagerAdapter = SliderPagerAdapter(childFragmentManager, fragmentList)
        viewpager?.adapter = sliderPagerAdapter
    }


    fun callApi() {
        val params = HashMap<String, String>()
        // category_id "1" is the only parameter sent. The activity!! throws if this runs while the
        // fragment is detached.
        params["category_id"] = "1"
        val cc = CommonClass()
        cc.callNormalApi(activity!!, params, this, AppConstants.ApiConstant.CATEGORY_LIST)
    }

    /**
     * Ignores results for any other request code, since this listener may be shared, and results
     * that arrive after this screen has left its activity.
     */
    override fun onDataProviderResult(datamodel: CommonResponce, apiId: Int) {
        if (apiId == AppConstants.ApiConstant.CATEGORY_LIST && activity != null) {
            if (datamodel.success) {

                // datamodel.data goes back out to JSON and is read again, so whatever generic
                // structure it holds becomes a typed CategoryListModel.
                val gson = GsonBuilder().create()
                val categoryListModel = gson.fromJson<CategoryListModel>(
                    gson.toJson(datamodel.data),
                    CategoryListModel::class.java
                )
                arrCategory = categoryListModel.category

                // A null list and an empty list both end in the toast, and the list view stays
                // without an adapter.
                if (arrCategory != null && arrCategory!!.size > 0) {
                    setCategoryAdapter(arrCategory!!)
                } else {
                    Toast.makeText(activity,"Category list is empty", Toast.LENGTH_SHORT).show()
                }

            } else {
                Toast.makeText(activity,datamodel.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun requestNewInterstitial() {
        val adRequest = AdRequest.Builder().build()
        mInterstitialAd!!.loadAd(adRequest)
    }

    private fun setCategoryAdapter(arrCategoryList: ArrayList<CategoryDataModel>) {

        // Each successful reply replaces both the layout manager and the adapter.
        rvCategory!!.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false)
        adapterList = CategoryAdapter(activity!!, arrCategoryList)
        rvCategory!!.adapter = adapterList
        // Registers this fragment so row taps reach onItemClick.
        adapterList!!.setClickListner(this)
        // With nested scrolling off, the list does not pass its scroll events to a scrolling
        // parent.
        rvCategory!!.isNestedScrollingEnabled = false
    }
}
