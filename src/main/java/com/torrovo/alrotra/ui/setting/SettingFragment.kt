package com.torrovo.alrotra.ui.setting

import androidx.fragment.app.Fragment

/** Settings tab (its issue brings in the full one). */
class SettingFragment : Fragment()
