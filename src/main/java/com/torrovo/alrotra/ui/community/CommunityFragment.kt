package com.torrovo.alrotra.ui.community

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.community.viewmodel.CommunityViewModel
import app.model.CommunityItem

/** Community tab (its issue completes it). */
class CommunityFragment : Fragment() {
    lateinit var viewModel: CommunityViewModel
    lateinit var adapter: ListAdapter<CommunityItem, RecyclerView.ViewHolder>
}
