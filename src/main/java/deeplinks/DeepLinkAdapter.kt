/*
 * Fills a RecyclerView with one tile per BrandInfo. setItems swaps in a new list and redraws
 * everything. onBindViewHolder writes a tile's name and logo and wires its tap to the current
 * listener. The item list is read when rows are bound, while the listener is read only when a tile
 * is tapped.
 */
package deeplinks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.access.model.BrandInfo
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.HotelImageLoader
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R

/**
 * The hotel's service links as tiles: the service's logo (a placeholder when it can't be loaded)
 * and its name; a tap hands the link to the click listener.
 */
class DeepLinkAdapter(private val hotelImageLoader: HotelImageLoader) :
    RecyclerView.Adapter<DeepLinkAdapter.DeepLinkViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until setItems is called; the list reference is kept as
     * given.
     */
    private var items: List<BrandInfo> = emptyList()
    /**
     * A no-op default, so taps before setOnDeepLinkClickListener do nothing instead of failing.
     */
    private var onClick: (BrandInfo) -> Unit = {}

    fun setItems(items: List<BrandInfo>) {
        this.items = items
        // The whole list is redrawn because no per-item change is computed.
        notifyDataSetChanged()
    }

    fun setOnDeepLinkClickListener(listener: (BrandInfo) -> Unit) {
        onClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeepLinkViewHolder =
        DeepLinkViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_deep_link, parent, false))

    override fun onBindViewHolder(holder: DeepLinkViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        // A null id is passed on as an empty string, so the loader always receives a non-null id.
        hotelImageLoader.loadAppLogo(item.id.orEmpty(), holder.logo)
        // The lambda looks up onClick at tap time, so a listener set after binding also reaches
        // rows already on screen. The item is the one captured at bind time.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size

    class DeepLinkViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logo: ImageView = view.findViewById(R.id.deepLinkLogo)
        val name: TextView = view.findViewById(R.id.deepLinkName)
    }
}
