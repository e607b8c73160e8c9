/*
 * Binds FiestaCardview items to list rows. The given layout is inflated only when no recycled view
 * is passed in, and its title and image views are cached in a ViewHolder stored as the view's tag.
 * Each getView call re-initialises the Universal Image Loader singleton and picks a slide
 * animation from the scroll direction. It then sets the title and loads the image URL
 * asynchronously, showing a fallback drawable while loading, on failure and for an empty URL.
 */
package com.brilera.simunlockcodeanydevice

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer
import java.util.ArrayList

/**
 * mContext is dereferenced with !! in the superclass call, so a null activity fails at
 * construction.
 */
class CustomAdapter(private val mContext: FragmentActivity?, private val mResource: Int, objects: ArrayList<FiestaCardview>) :
    ArrayAdapter<FiestaCardview>(mContext!!, mResource, objects) {

    /**
     * Position of the last row bound; it starts at -1, so the first row counts as moving downward.
     */
    private var lastPosition = -1

    private class ViewHolder {
        internal var buttonTitle: TextView? = null
        internal var buttonImage: ImageView? = null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var convertView = convertView
        setupImageLoader()

        val maintitle = getItem(position)!!.maintitle
        val mainimg = getItem(position)!!.mainimg

        try {
            val holder: ViewHolder?

            if (convertView == null) {
                val inflater = LayoutInflater.from(mContext)
                convertView = inflater.inflate(mResource, parent, false)
                holder = ViewHolder()
                holder.buttonTitle = convertView!!.findViewById<TextView>(R.id.titlea)
                holder.buttonImage = convertView.findViewById<ImageView>(R.id.imga)

                convertView.tag = holder
            } else {
                // Recycled rows reuse the holder stored at inflation, which skips the findViewById
                // lookups.
                holder = convertView.tag as ViewHolder
            }

            // Example: after row 5 is bound, row 6 gets load_down_animation and row 4 gets
            // load_up_animation; an equal position also takes the up animation.
            val animation = AnimationUtils.loadAnimation(
                mContext, if (position > lastPosition)
                    R.anim.load_down_animation
                else
                    R.anim.load_up_animation
            )

            convertView.startAnimation(animation)
            lastPosition = position


            holder.buttonTitle!!.text = maintitle

            val imageLoader = ImageLoader.getInstance()
            // Resolves the image_failed drawable by name at runtime; getIdentifier returns 0 when
            // no such resource exists.
            val fallback = mContext!!.resources.getIdentifier(
                "@drawable/image_failed", null,
                mContext.packageName
            )
            // resetViewBeforeLoading clears the recycled ImageView, so a previous row's picture
            // does not linger while the new one loads.
            val options = DisplayImageOptions
                .Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(fallback)
                .showImageOnFail(fallback)
                .showImageOnLoading(fallback).build()

            imageLoader.displayImage(mainimg, holder.buttonImage!!, options)


            return convertView
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "getView: IllegalArgumentException: " + e.message)
        }

        return convertView!!

    }


    private fun setupImageLoader() {
        // UNIVERSAL IMAGE LOADER SETUP
        val defaultOptions = DisplayImageOptions.Builder()
            .cacheOnDisc(true).cacheInMemory(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .displayer(FadeInBitmapDisplayer(300)).build()

        // The disc cache is capped at 100 * 1024 * 1024 = 104,857,600 bytes, with a weak-reference
        // memory cache and a 300 ms fade-in as the default display.
        val config = ImageLoaderConfiguration.Builder(mContext)
            .defaultDisplayImageOptions(defaultOptions)
            .memoryCache(WeakMemoryCache())
            .discCacheSize(100 * 1024 * 1024).build()

        // Runs on every getView call; because ImageLoader is a process-wide singleton, this config
        // applies to all of its users.
        ImageLoader.getInstance().init(config)
    }

    companion object {

        private const val TAG = "CustomListAdapter"
    }

}
