// Stand-in for Anko's recyclerView builder (anko-recyclerview-v7): builds a RecyclerView and runs its block.
package org.jetbrains.anko.recyclerview.v7

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

inline fun Context.recyclerView(init: RecyclerView.() -> Unit): RecyclerView = RecyclerView(this).apply(init)
