package com.torrovo.alrotra.ui.search

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.CategoryBanner

/** Search tab (its issue completes it). */
class FragmentSearch : Fragment() {
    lateinit var adapter: ListAdapter<CategoryBanner, RecyclerView.ViewHolder>
}
