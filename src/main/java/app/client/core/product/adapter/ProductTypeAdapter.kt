/*
 * Shows product types as rows of image and name in a RecyclerView. setData swaps in a whole new
 * list and redraws everything, and a null list clears it. Each bound row captures its own model
 * for the click callback, and the callback is optional.
 */
package app.client.core.product.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.brabelix.R
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.product.model.ProductTypeModel

/**
 * 商品类型列表: 图片和名称, 点一项回调给页面
 */
class ProductTypeAdapter(val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Implemented by the page to receive the tapped product type.
     */
    interface OnItemClickListener {
        fun onItemClick(data: ProductTypeModel)
    }

    /**
     * Starts empty so getItemCount is 0 before any data arrives.
     */
    private var list: List<ProductTypeModel> = ArrayList()
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setData(data: ArrayList<ProductTypeModel>?) {
        // The given list is kept as is, not copied; null becomes an empty list.
        list = data ?: ArrayList()
        notifyDataSetChanged()
    }

    /**
     * Every view type creates a TypeHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            TypeHolder(LayoutInflater.from(parent.context).inflate(R.layout.product_type_item, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = list[position]
        // onCreateViewHolder only ever makes TypeHolder, so this cast holds.
        holder as TypeHolder
        holder.nameTv.text = data.name
        // The default product image resource is passed along with the url to ImageUtils.
        ImageUtils.displayImage(data.imageUrl, holder.imageIv, R.drawable.product_default_image)
        // The listener is read at click time, so one set after binding still gets clicks; with
        // none set, a tap does nothing.
        holder.itemView.setOnClickListener { listener?.onItemClick(data) }
    }

    override fun getItemCount(): Int = list.size

    class TypeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageIv: ImageView = itemView.findViewById(R.id.product_type_image)
        val nameTv: TextView = itemView.findViewById(R.id.product_type_name)
    }
}
