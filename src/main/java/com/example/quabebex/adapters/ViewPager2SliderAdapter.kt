/*
 * Feeds a ViewPager2 with subscription pages, each showing a price line taken from textArray, plus
 * an image and a background drawable picked by page position. Every page's select button opens
 * SubscriptionActivity. The number of pages comes from images, not from textArray, so the arrays
 * are read by the same position and must line up.
 */
package com.example.quabebex.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.quabebex.R
import com.example.quabebex.activities.SubscriptionActivity

class ViewPager2SliderAdapter(private val ctx: Context, private val textArray: ArrayList<String>): RecyclerView.Adapter<ViewPager2SliderAdapter.ViewHolder>() {

    /**
     * Three entries, all the same drawable; its size alone sets the page count.
     */
    private  val images : Array<Int>  = arrayOf(R.drawable.ic_subscriptionpng, R.drawable.ic_subscriptionpng, R.drawable.ic_subscriptionpng)
    /**
     * Declared but never read.
     */
    private val prices = arrayOf("$21.99/Weekly", "$24.99/Half year", "$38.99/year")
    /**
     * Read by position like images; the second page gets the blue variant.
     */
    private val backgroundColors: Array<Int> = arrayOf(R.drawable.constraintlayer_design, R.drawable.constraintlayer_designblue, R.drawable.constraintlayer_design)

    /**
     * Declared without inner, so holders keep no reference to the adapter.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val image:  ImageView = itemView.findViewById(R.id.imageView2)
        val tv_month: TextView = itemView.findViewById(R.id.tv_month)
        var tv_price: TextView = itemView.findViewById(R.id.tv_price)
        var select: Button = itemView.findViewById(R.id.btn_select)
        val constraintLayout: ConstraintLayout = itemView.findViewById(R.id.subscription_constraint_layout)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val root =
            LayoutInflater.from(ctx).inflate(R.layout.subscriptionslider_design, parent, false)
        return ViewHolder(root)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // If textArray is shorter than images, the exception skips both the price and the image.
        // With two texts, for example, page 2 keeps whatever price and image its view already
        // showed.
        try {
            holder.tv_price.text = textArray[position]

            holder.image.setImageResource(images[position])

        }catch (e: IndexOutOfBoundsException){ }
        // Outside the try, this indexes backgroundColors by position, so it must
        // hold at least as many entries as images.
        holder.constraintLayout.setBackgroundResource(backgroundColors[position])

        // Every page starts the same screen; the position is not passed on.
        holder.select.setOnClickListener { openSubscription() }
        Log.i("pakss", "onBindViewHolder binding = : ${images[position]}")
    }

    /**
     * Always three, the size of images.
     */
    override fun getItemCount(): Int {
            return images.size
    }

    /**
     * Uses an explicit intent with no extras, so the target screen is not told which page was
     * chosen.
     */
    private fun openSubscription() {
        ctx.startActivity(Intent(ctx, SubscriptionActivity::class.java))
    }
}
