package com.torrovo.alrotra.ui.app

import androidx.fragment.app.Fragment

/** Home tab (its issue completes it). */
class HomeFragment : Fragment()
