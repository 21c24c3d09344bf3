/*
 * Holds one group row's name text and layout, looked up once by fixed resource ids when the holder
 * is built so that binding can reuse them.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class GroupItemHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
    public val groupName: TextView
    public val groupLayout: LinearLayout
    init {
        this.groupName = itemView.findViewById(2131363366)
        this.groupLayout = itemView.findViewById<LinearLayout>(2131363364)
    }
}
