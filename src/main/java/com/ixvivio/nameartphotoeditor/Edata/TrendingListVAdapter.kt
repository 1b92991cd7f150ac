/*
 * Shows each Tags entry as a card in a RecyclerView list; tapping a card opens one of two share
 * activities chosen by screenType. Each new holder inflates row_view_trendingcategory,
 * onBindViewHolder writes the tag name, and the card's click listener sends the tag's tagId, the
 * register id and screenType as extras named tagId, regId and screenType.
 */
package com.ixvivio.nameartphotoeditor.Edata

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.ixvivio.nameartphotoeditor.R

class TrendingListVAdapter(context: Activity, private val dataSet: ArrayList<Tags>,val registerId:Int,
                           val screenType:Int) : RecyclerView.Adapter<TrendingListVAdapter.MyViewHolder>() {

    internal var mContext: Context

    /**
     * Looks up the three views once per inflated row so later binds reuse them.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var categoryName: TextView = itemView.findViewById(R.id.categoryName)
        internal var categoryIcon: ImageView = itemView.findViewById(R.id.categoryIcon)
        internal var cardCategory: MaterialCardView = itemView.findViewById(R.id.cardCategory)
    }

    init {
        mContext = context
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_view_trendingcategory, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, listPosition: Int) {
        holder.categoryName.text = dataSet[listPosition].tagName

        // The listener captures listPosition and reads dataSet only when clicked, so the list must
        // still hold that index then.
        holder.cardCategory.setOnClickListener {
            // screenType 1 opens KamaoShareFBActivity and 2 opens KamaoShareGActivity; any other
            // value makes the tap do nothing.
            when (screenType)
            {
                1->{
                    val intent= Intent(mContext, KamaoShareFBActivity::class.java)
                    intent.putExtra("tagId",dataSet[listPosition].tagId)
                    intent.putExtra("regId", registerId)
                    intent.putExtra("screenType", screenType)
                    mContext!!.startActivity(intent)
                }
                2->{
                    val intent= Intent(mContext, KamaoShareGActivity::class.java)
                    intent.putExtra("tagId",dataSet[listPosition].tagId)
                    intent.putExtra("regId", registerId)
                    intent.putExtra("screenType", screenType)
                    mContext!!.startActivity(intent)
                }

            }


        }

    }

    /**
     * Count follows dataSet directly; an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return dataSet.size
    }
}
