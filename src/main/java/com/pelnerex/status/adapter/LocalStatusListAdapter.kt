/*
 * Lists locally saved LocalShayariModel entries, and each row shows the text, its category, and
 * copy, share and delete controls. The adapter handles copy and share itself, through the
 * clipboard and a send chooser. Row taps and delete taps go to the
 * RecyclerRowItemClickListenerLocal registered through setClickListner, tagged with an action
 * code. The caller deletes an entry by calling removePos, which drops it and rebinds all rows.
 */
package com.pelnerex.status.adapter

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.text.ClipboardManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.pelnerex.status.R
import com.pelnerex.status.interfaces.RecyclerRowItemClickListenerLocal
import com.pelnerex.status.model.LocalShayariModel

class LocalStatusListAdapter(private val context: Context, private val arrStatusList: ArrayList<LocalShayariModel>) : RecyclerView.Adapter<LocalStatusListAdapter.MyViewHolder>() {

    /**
     * Must be set with setClickListner before a row or the delete control is tapped, because both
     * handlers dereference it with !!.
     */
    private var recyclerClick: RecyclerRowItemClickListenerLocal? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.raw_status_list_local, parent, false)
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return arrStatusList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = arrStatusList[position]

        // When the text is null, both labels get the placeholder, even if a category name is
        // present.
        if (item.shayari != null) {
            holder.rawStatusName!!.text = item.shayari
            holder.txt_shayari_category!!.text = item.categoryName
        } else {
            holder.rawStatusName!!.text = "Status is empty"
            holder.txt_shayari_category!!.text = "Status is empty"
        }

        // Action code 1 marks a tap on the whole row.
        holder.layMain!!.setOnClickListener {
            recyclerClick!!.onItemClick(position, 1)
        }
        // Copy and share use the item captured at bind time, so they act on this row's text
        // directly without going through the listener.
        holder.imgCopy!!.setOnClickListener { copyStatus(item.shayari) }

        holder.imgShare!!.setOnClickListener { shareStatus(item.shayari) }

        // The imgDelete view reports action code 2 with the same position, so one listener method
        // serves both actions.
        holder.imgDelete!!.setOnClickListener {
            recyclerClick!!.onItemClick(position, 2)
        }

    }

    fun getItem(pos: Int): LocalShayariModel {
        return arrStatusList[pos]
    }

    fun setClickListner(recyclerClick: RecyclerRowItemClickListenerLocal) {
        this.recyclerClick = recyclerClick
    }

    /**
     * Builds an ACTION_SEND intent of type text/plain and wraps it in a chooser, so the user picks
     * the target app.
     */
    private fun shareStatus(strStatus: String?) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, strStatus)
        sendIntent.type = "text/plain"
        context.startActivity(Intent.createChooser(sendIntent, "Send status to"))
    }

    /**
     * Below API level 11 only the text-only android.text.ClipboardManager exists, so the text is
     * set on it directly. Newer levels wrap the text in a plain-text ClipData labelled Clip. Both
     * branches show the same toast.
     */
    private fun copyStatus(strStatus: String?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.text = strStatus
            Toast.makeText(context, "Text Copied to Clipboard", Toast.LENGTH_SHORT).show()
        } else {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
            val clip = ClipData.newPlainText("Clip", strStatus)
            Toast.makeText(context, "Text Copied to Clipboard", Toast.LENGTH_SHORT).show()
            clipboard.primaryClip = clip
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, which refreshes the positions captured in each row's
     * click lambdas. For example, after removing index 1 of 3 items, the former index 2 is rebound
     * as 1. An index outside the list throws from removeAt.
     */
    fun removePos(pos: Int) {
        arrStatusList.removeAt(pos)
        notifyDataSetChanged()
    }

    /**
     * Each position gets its own view type, so a holder is reused only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rawStatusName: TextView? = itemView.findViewById(R.id.raw_txt_status)
        var txt_shayari_category: TextView? = itemView.findViewById(R.id.txt_shayari_category)
        var layMain: RelativeLayout? = itemView.findViewById(R.id.raw_status_main)
        var imgCopy: ImageView? = itemView.findViewById(R.id.img_detail_copy)
        var imgShare: ImageView? = itemView.findViewById(R.id.img_detail_share)
        var imgDelete: ImageView? = itemView.findViewById(R.id.img_detail_like)
    }


}
