/*
 * Declares a GridLayoutManager subclass whose only constructor is protected.
 */
package com.jalsanix.dap.ui.genericcontent.controller

import androidx.recyclerview.widget.GridLayoutManager

public class EpoxyGridLayoutManager protected constructor() : GridLayoutManager(null, 0)
