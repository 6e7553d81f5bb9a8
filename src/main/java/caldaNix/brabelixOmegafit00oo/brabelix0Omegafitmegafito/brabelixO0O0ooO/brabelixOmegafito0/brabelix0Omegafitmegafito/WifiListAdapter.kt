/*
 * A RecyclerView adapter that shows a list of Wi-Fi name strings, one row per entry. Each tapped
 * row passes its string to an optional listener. New names are only appended, and each addition
 * triggers a full redraw.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafito0.brabelix0Omegafitmegafito

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.brabelix.R

/**
 * The caller's ArrayList is held and changed in place, so it sees every addition.
 */
class WifiListAdapter(private var wifiList: ArrayList<String>) :
    RecyclerView.Adapter<WifiListAdapter.WifiViewHolder>() {
    /**
     * Stays null until set, and taps do nothing meanwhile.
     */
    var listener: OnWifiClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WifiViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_wifi, parent, false)
        return WifiViewHolder(view)
    }

    // 添加一个新的WiFi
    fun addWifi(wifi: String) {
        // An equal string already in the list is skipped, so entries stay unique.
        if (!wifiList.contains(wifi)) {
            wifiList.add(wifi)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: WifiViewHolder, position: Int) {
        holder.tvWifi.text = wifiList[position]
        holder.itemView.setOnClickListener {
            // Reads by the position captured at bind time, which stays valid because items are
            // only appended and followed by a full rebind.
            listener?.onWifiClick(wifiList[position])
        }
    }

    override fun getItemCount(): Int {
        return wifiList.size
    }

    inner class WifiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvWifi: TextView = itemView.findViewById(R.id.tv_wifi)
    }

    interface OnWifiClickListener {
        fun onWifiClick(wifi: String)
    }
}
