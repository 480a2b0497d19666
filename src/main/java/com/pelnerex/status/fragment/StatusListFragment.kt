/*
 * Shows the statuses of one category as a vertical list, with a banner ad below. newInstance
 * stores the category title and id in the arguments, and onCreate reads them back. onCreateView
 * starts the request through CommonClass, passing this fragment as the callback.
 * onDataProviderResult then turns the generic response into a StatusListModel and binds the list.
 * Tapping a row opens StatusDetailFragment with the category, the tapped position and the fetched
 * list. The host must be HomeActivity, whose toolbar shows the category name on resume and the app
 * name on destroy.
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

import app.com.kotlinsample_master.retrofit.CommonClass

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.gson.GsonBuilder
import com.pelnerex.status.R
import com.pelnerex.status.activities.HomeActivity
import com.pelnerex.status.adapter.StatusListAdapter
import com.pelnerex.status.interfaces.NetworkProviderInterface
import com.pelnerex.status.interfaces.RecyclerRowItemClickListener
import com.pelnerex.status.model.CommonResponce
import com.pelnerex.status.model.StatusDataModel
import com.pelnerex.status.model.StatusListModel
import com.pelnerex.status.utilities.AppConstants

class StatusListFragment : Fragment(), RecyclerRowItemClickListener, NetworkProviderInterface {
    var rvStatusList: RecyclerView? = null
    var statusAdapter: StatusListAdapter? = null
    var arrStatusList: ArrayList<StatusDataModel>? = null
    var catName: String? = null
    var catId: Int? = null
    private var mAdView: AdView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The keys must match those written in newInstance. getInt gives 0 when the key is absent,
        // and with no arguments bundle both fields stay null.
        catName = arguments?.getString("categpryTitle")
        catId = arguments?.getInt("categpryId")

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_status_list, container, false)
        view.findViewById<LinearLayout>(R.id.ll_main_status_list).setOnClickListener {
            Log.e("click", "click Main")
        }

        rvStatusList = view.findViewById(R.id.rv_status_list)
        arrStatusList = ArrayList()
        // rvStatusList is assigned first, so setStatusAdapter has a view to bind when the result
        // is delivered.
        callApi()

        return view
    }


    /**
     * This runs each time the screen becomes visible again, so the toolbar shows the category name
     * after returning from a detail screen. catName!! throws if the fragment was not built through
     * newInstance.
     */
    override fun onResume() {
        super.onResume()
        (activity as HomeActivity).changeToolbarTitle(catName!!)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdView = view.findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView!!.loadAd(adRequest)

    }


    /**
     * activity!! throws if the fragment is already detached when it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as HomeActivity).changeToolbarTitle(activity!!.resources.getString(R.string.app_name))
    }

    companion object {
        fun newInstance(catName: String, catId: Int): StatusListFragment {
            val fragment = StatusListFragment()
            val bundle = Bundle()
            bundle.putString("categpryTitle", catName)
            bundle.putInt("categpryId", catId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onItemClick(position: Int) {
        // The detail screen gets the whole list plus the tapped index rather than a single item.
        // catId!! and catName!! need the arguments set by newInstance.
        val fragment = StatusDetailFragment.newInstance(catId!!, catName!!, position, arrStatusList!!)
        if (fragment != null) {
            (activity as HomeActivity).fragmentChangeWishBack(fragment)
        }

    }

    fun callApi() {
        val params = HashMap<String, String>()
        // The id is sent as text, for example catId 5 becomes "5". A null catId becomes the string
        // "null".
        params["category_id"] = catId.toString()

        CommonClass().callNormalApi(activity!!, params, this, AppConstants.ApiConstant.STATUS_LIST)
    }


    override fun onDataProviderResult(datamodel: CommonResponce, apiId: Int) {
        // Results for other API ids, and results that arrive after this screen has left its
        // activity, are ignored.
        if (apiId == AppConstants.ApiConstant.STATUS_LIST && activity != null) {
            if (datamodel.success) {
                val gson = GsonBuilder().create()
                // data is typed Any?, so it is written back to JSON and parsed again as
                // StatusListModel.
                val statusListModel = gson.fromJson<StatusListModel>(gson.toJson(datamodel.data), StatusListModel::class.java)
                arrStatusList = statusListModel.category
                // arrStatusList is replaced even when the new list is null or empty. In that case
                // only a toast appears and no adapter is set.
                if (arrStatusList != null && arrStatusList!!.size > 0) {
                    setStatusAdapter(arrStatusList!!)

                } else {
                    Toast.makeText(activity, "Category list is empty", Toast.LENGTH_SHORT).show()

                }
            } else {
                Toast.makeText(activity, datamodel.message, Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * Each call creates a new layout manager and adapter. It also registers this fragment as the
     * row click listener, so onItemClick receives the tapped positions.
     */
    private fun setStatusAdapter(arrStatusList: ArrayList<StatusDataModel>) {
        rvStatusList!!.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        statusAdapter = StatusListAdapter(activity!!, arrStatusList)
        rvStatusList!!.adapter = statusAdapter
        statusAdapter!!.setClickListner(this)

    }
}
