/*
 * Binds product records to RecyclerView rows, each showing an image, an optional tag, an optional
 * name and a discount message. updateFromModel swaps in the model's product list and redraws every
 * row, and getItemCount and onBindViewHolder then read that list. Tapping a row passes that
 * product's id and url to the presenter.
 */
package app.module.product.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.product.model.FirstProductModel
import com.dravanex.brabelix.R

import app.module.product.list.presenter.ProductListPresenter

class ProductListAdapter(val context: Context, val userGirthListRv: RecyclerView, val presenter: ProductListPresenter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var list: ArrayList<FirstProductModel.ProductsAryBean> = ArrayList()

    fun updateFromModel(bean: FirstProductModel) {
        // The cast throws at runtime unless bean.products really is an ArrayList of these beans.
        list = bean.products as ArrayList<FirstProductModel.ProductsAryBean>
        // Redraws all rows, since no per-item change is worked out.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProductViewHolder) {
            val data = list[position]
            ImageUtils.displayImageNoCache(data.imageUrl, holder.productIconIv, R.drawable.product_default_image)
            // Rows are recycled, so both branches must set visibility; otherwise a row hidden for
            // one product would stay hidden for the next. GONE also frees the space.
            if (data.tag.isNotEmpty() == true) {
                holder.productNewTv.visibility = View.VISIBLE
                holder.productNewTv.text = data.tag
            } else {
                holder.productNewTv.visibility = View.GONE
            }
            if ((data.name.isNotEmpty()) == true) {
                holder.productNameTv.visibility = View.VISIBLE
                holder.productNameTv.text = data.name
            } else {
                holder.productNameTv.visibility = View.GONE
            }
            // Unlike tag and name, the discount message is never hidden, even when empty.
            holder.discountMessageTv.text = data.discountMessage
            // The listener is set again on every bind, so a recycled row reports the product it
            // shows now.
            holder.view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    presenter.onProductClick(data.id, data.url)
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false lets RecyclerView attach the row while the parent still supplies its
        // layout params.
        return ProductViewHolder(LayoutInflater.from(context).inflate(R.layout.old_product_list_item, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: View
        val productIconIv: ImageView
        val productNameTv: TextView
        val productNewTv: TextView
        val discountMessageTv: TextView

        /**
         * Views are looked up once per holder, not on every bind.
         */
        init {
            view = itemView
            productIconIv = itemView.findViewById(R.id.product_icon)
            productNameTv = itemView.findViewById(R.id.product_name)
            productNewTv = itemView.findViewById(R.id.product_new)
            discountMessageTv = itemView.findViewById(R.id.discount_message_tv)
        }
    }

}
