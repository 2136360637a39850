/*
 * Shows onboarding pages in a RecyclerView. Each row is bound to one page's image, title and
 * subtitle resources by position. The adapter keeps its own list, which setPages replaces, and
 * shows nothing until that is called.
 */
package com.calvavex.simple.module.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.OnboardingPageBinding

class OnboardingPagesAdapter : RecyclerView.Adapter<OnboardingPagesAdapter.OnboardingPageViewHolder>() {
    class OnboardingPageViewHolder(val binding: OnboardingPageBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingPageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return OnboardingPageViewHolder(OnboardingPageBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: OnboardingPageViewHolder, position: Int) = with(holder) {
        with(binding) {
            image.setImageResource(pages[position].imageResourceId)
            title.setText(pages[position].titleResId)
            subtitle.setText(pages[position].subtitleResId)
        }
    }

    override fun getItemCount(): Int {
        return pages.size
    }

    /**
     * The adapter's own list: setPages clears it and copies the given items into it, so the
     * caller's list object is not kept.
     */
    private val pages: MutableList<OnboardingPages> = mutableListOf()
    fun setPages(pages: List<OnboardingPages>) {
        this.pages.clear()
        this.pages.addAll(pages)
        // The old and new lists may differ in length, so the whole data set is reported changed.
        notifyDataSetChanged()
    }
}
