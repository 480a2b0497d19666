/*
 * Shows a list of CategoryDataModel entries as rows inflated from raw_category, each row showing
 * the category name. A tap on a row reports the row's position to the RecyclerRowItemClickListener
 * registered through setClickListner. The caller can map that position back to its model with
 * getItem.
 */
package com.pelnerex.status.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelnerex.status.R
import com.pelnerex.status.interfaces.RecyclerRowItemClickListener
import com.pelnerex.status.model.CategoryDataModel

class CategoryAdapter(private val context: Context, private val arrCatrgoryList: ArrayList<CategoryDataModel>) : RecyclerView.Adapter<CategoryAdapter.MyViewHolder>() {


    /**
     * Stays null until setClickListner runs. The row click handler dereferences it with !!, so a
     * tap before registration throws.
     */
    private var recyclerClick: RecyclerRowItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.raw_category, parent, false)
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return arrCatrgoryList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = arrCatrgoryList[position]

        // A null name shows a fixed placeholder instead, so a rebound view never keeps the text it
        // showed before.
        if (item.name != null) {
            holder.rawCategoryName!!.text = item.name
        } else {
            holder.rawCategoryName!!.text = "Category is Empty"
        }

        // Reports only the bound position, not the model, so the listener reads the item back
        // through getItem.
        holder.layMain!!.setOnClickListener {
            recyclerClick!!.onItemClick(position)
        }

    }

    fun getItem(pos: Int): CategoryDataModel {
        return arrCatrgoryList[pos]
    }


    fun setClickListner(recyclerClick: RecyclerRowItemClickListener) {
        this.recyclerClick = recyclerClick
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position. For example, rows 0 and 1 never share a view.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    /**
     * Looks the row views up once, when the holder is created, so binding only sets text and
     * listeners.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rawCategoryName: TextView? = itemView.findViewById(R.id.raw_txt_cat_name)
        var layMain: RelativeLayout? = itemView.findViewById(R.id.raw_cat_main)
    }


}
