/*
 * Shows a single drawable as one page of the home slider. newInstance stores the resource id in
 * the arguments under "image", and onCreate reads it into imageSlider. onCreateView inflates the
 * layout and keeps its ImageView, and onViewCreated then puts the image into it. Because the id
 * comes from the arguments, a page that is recreated shows the same image again.
 */
package com.pelnerex.status.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.pelnerex.status.R

/**
 * A simple [Fragment] subclass.
 * Use the [SlidingFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SlidingFragment : Fragment() {

    var imageSlider: Int = 0
    var imgSlider: ImageView? = null

    companion object {
        fun newInstance(image: Int): SlidingFragment {
            val fragment = SlidingFragment()
            val args = Bundle()
            args.putInt("image", image)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "image" key gives 0, while missing arguments make the !! throw.
        imageSlider = arguments?.getInt("image", 0)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =  inflater.inflate(R.layout.fragment_slider, container, false)
        imgSlider = view.findViewById(R.id.img_slider)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs both imageSlider from onCreate and imgSlider from onCreateView, which have already
        // run by this point.
        imgSlider!!.setImageResource(imageSlider)
    }
}
