/*
 * Shows one status text from a list passed in through the arguments, lets the user step back and
 * forth through that list, and copy, share or save the current text as a favourite through the
 * database helper. newInstance packs the category id, the category name, the starting index and
 * the list into a Bundle. onCreate unpacks them into fields. onCreateView binds the text and
 * routes all five image buttons through one shared click listener, and onViewCreated loads a
 * banner ad and an interstitial ad. The mutable position field is the shared state: the previous
 * and next methods move it, and copy, share and like read either it or the text it last set.
 */
package com.pelnerex.status.fragment

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.ClipboardManager
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.pelnerex.status.R
import com.pelnerex.status.activities.HomeActivity
import com.pelnerex.status.model.LocalShayariModel
import com.pelnerex.status.model.StatusDataModel
import com.pelnerex.status.sqlite.ShayariDBHalper

import java.util.ArrayList

/**
 * Simple [Fragment] subclass.
 * Use the [StatusDetailFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class StatusDetailFragment : Fragment() {
    var txtStatus: TextView? = null
    var imgCopy: ImageView? = null
    var imgShare: ImageView? = null
    var imgLike: ImageView? = null
    var imgPrevious: ImageView? = null
    var imgNext: ImageView? = null
    private var mAdView: AdView? = null
    /**
     * Starts from the "pos" argument and is kept within 0..size-1 by previousStatus and
     * nextStatus; it is never written back to the arguments, so a fragment re-created from them
     * reopens at the original index.
     */
    var position: Int? = null
    var catName: String? = null
    var catId: Int? = null
    var arrStatusList: ArrayList<StatusDataModel>? = null
    private var mInterstitialAd: InterstitialAd? = null
    lateinit var shayariDBHalper: ShayariDBHalper


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones written in newInstance; getInt yields 0 when "catId" is
        // absent.
        position = arguments?.getInt("pos", 0);
        catName = arguments?.getString("catName");
        catId = arguments?.getInt("catId");
        arrStatusList = arguments?.getParcelableArrayList("array")
        // Built once per fragment from the host activity and reused by every likeStatus call.
        shayariDBHalper = ShayariDBHalper(activity!!);
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_detail, container, false)

        txtStatus = view.findViewById(R.id.txt_status);

        imgCopy = view.findViewById(R.id.img_detail_copy)
        imgShare = view.findViewById(R.id.img_detail_share)
        imgLike = view.findViewById(R.id.img_detail_like)
        imgPrevious = view.findViewById(R.id.img_detail_previous)
        // The next button has the id img_detail_previous_next, and clickListner matches on that
        // same id, so the two must change together.
        imgNext = view.findViewById(R.id.img_detail_previous_next)

        // Requires arrStatusList to be non-null and position to be a valid index; an empty list or
        // missing "array" argument throws here.
        txtStatus!!.text = arrStatusList!![position!!].shayari

        // One listener serves all five buttons and picks the action by the clicked view's id.
        imgCopy!!.setOnClickListener(clickListner)
        imgShare!!.setOnClickListener(clickListner)
        imgLike!!.setOnClickListener(clickListner)
        imgPrevious!!.setOnClickListener(clickListner)
        imgNext!!.setOnClickListener(clickListner)

        val llMain = view.findViewById<LinearLayout>(R.id.ll_main_detail)
        llMain!!.setOnClickListener {
            Log.e("click", "click Main")
        }
        return view

    }

    override fun onResume() {
        // The host must be a HomeActivity, or the cast throws, and the "catName" argument must be
        // present, or the !! throws.
        super.onResume()
        (activity as HomeActivity).changeToolbarTitle(catName!!);
    }


    companion object {
        /**
         * Example: newInstance(3, name, 4, list) opens on list[4], and a later like stores it
         * under category 3.
         */
        fun newInstance(catId: Int, catName: String, pos: Int, arrStatus: ArrayList<StatusDataModel>): StatusDetailFragment {
            val fragment = StatusDetailFragment()
            val bundle = Bundle()
            bundle.putInt("pos", pos);
            bundle.putParcelableArrayList("array", arrStatus);
            bundle.putString("catName", catName);
            bundle.putInt("catId", catId);
            fragment.arguments = bundle;
            return fragment;
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdView = view.findViewById(R.id.adView)
        val adRequest: AdRequest = AdRequest.Builder()
            .build();
        mAdView!!.loadAd(adRequest);
        // The listener shows the interstitial as soon as it loads, so each time the view is
        // created a full-screen ad may appear; load failures are only logged with their error
        // code.
        mInterstitialAd = InterstitialAd(activity)
        mInterstitialAd!!.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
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
        // The load request is sent only after the listener is attached, so onAdLoaded is already
        // in place when the ad arrives.
        requestNewInterstitial()
    }

    private val clickListner = View.OnClickListener { v ->
        when (v!!.id) {
            R.id.img_detail_copy -> copyStatus()
            R.id.img_detail_share -> shareStatus()
            R.id.img_detail_like -> likeStatus()
            R.id.img_detail_previous -> previousStatus()
            R.id.img_detail_previous_next -> nextStatus()
        }
    }

    private fun copyStatus() {
        // Checks the displayed text rather than the list, so it copies whatever the last
        // navigation step put on screen.
        if (!TextUtils.isEmpty(txtStatus?.text)) {
            val status: String = txtStatus!!.text.toString()
            // Below Honeycomb it sets text on the older android.text clipboard; otherwise it
            // stores a ClipData labelled "Clip" on the android.content clipboard.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                val clipboard: ClipboardManager =
                    activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.text = status
                Toast.makeText(activity, "Text Copied to Clipboard", Toast.LENGTH_SHORT)
                    .show()

            } else {
                val clipboard: android.content.ClipboardManager =
                    activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                val clip = ClipData.newPlainText("Clip", status)
                Toast.makeText(activity, "Text Copied to Clipboard", Toast.LENGTH_SHORT)
                    .show()
                clipboard.setPrimaryClip(clip)
            }
        } else {
            Toast.makeText(activity, "Status is empty", Toast.LENGTH_SHORT).show()
        }
    }

    private fun shareStatus() {
        // Sends the displayed text as text/plain through a chooser titled "Send status to",
        // letting the user pick the target app.
        val status: String = txtStatus!!.text.toString()
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(Intent.EXTRA_TEXT, status)
        sharingIntent.type = "text/plain"
        startActivity(
            Intent.createChooser(
                sharingIntent,
                "Send status to"
            )
        )
    }

    private fun likeStatus() {
        // The favourite uses the id and text of the item at the current position together with
        // this fragment's category id and name; insertShayari's Boolean result picks the toast.
        val id = arrStatusList!![position!!].id
        val status =
            LocalShayariModel(id, catId!!, catName!!, arrStatusList!![position!!].shayari, 1)
        if (shayariDBHalper.insertShayari(status)) {
            Toast.makeText(activity, "Added to Favourite", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(
                activity,
                "Something went to wrong. Can't add to Favourite",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun previousStatus() {
        // Stops at index 0: from position 1 it moves to 0, and further taps do nothing.
        if (position!! > 0) {
            position = position!! - 1;
            txtStatus!!.setText(arrStatusList!![position!!].shayari);
        }
    }

    private fun nextStatus() {
        // Stops at the last index: with 10 items, position climbs to 9 at most. A list of 0 or 1
        // items never advances.
        if (position!! < arrStatusList!!.size - 1) {
            position = position!! + 1;
            txtStatus!!.setText(arrStatusList!![position!!].shayari);
        }
    }

    /**
     * A fresh request is built on each call; mInterstitialAd must already exist, so this runs only
     * after onViewCreated has created it.
     */
    private fun requestNewInterstitial() {
        val adRequest: AdRequest = AdRequest.Builder().build()
        mInterstitialAd!!.loadAd(adRequest)
    }
}
