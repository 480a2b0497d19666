/*
 * Shows StatusDataModel entries as rows inflated from raw_status_list, each row displaying the
 * item's shayari text. A tap on a row forwards its position to the RecyclerRowItemClickListener
 * set through setClickListner. The receiver resolves that position to a model with getItem.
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
import com.pelnerex.status.model.StatusDataModel

class StatusListAdapter(private val context: Context, private val arrStatusList: ArrayList<StatusDataModel>)
    : RecyclerView.Adapter<StatusListAdapter.MyViewHolder>() {


    /**
     * Stays null until setClickListner is called. The row click handler uses !!, so the listener
     * must be set before the first tap.
     */
    private var recyclerClick: RecyclerRowItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.raw_status_list, parent, false)
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return arrStatusList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = arrStatusList[position]

        // Null text falls back to a fixed placeholder, so rebinding never leaves old text in the
        // view.
        if (item.shayari != null) {
            holder.rawStatusName!!.text = item.shayari
        } else {
            holder.rawStatusName!!.text = "Status is empty"
        }

        // The lambda captures the position at bind time and passes it on unchanged.
        holder.layMain!!.setOnClickListener {
            recyclerClick!!.onItemClick(position)
        }

    }

    fun getItem(pos: Int): StatusDataModel {
        return arrStatusList[pos]
    }


    fun setClickListner(recyclerClick: RecyclerRowItemClickListener) {
        this.recyclerClick = recyclerClick
    }

    /**
     * Returning the position gives each row a distinct view type, for example type 4 for row 4, so
     * its holder is never reused for another position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rawStatusName: TextView? = itemView.findViewById(R.id.raw_txt_status)
        var layMain: RelativeLayout? = itemView.findViewById(R.id.raw_status_main)
    }
}
