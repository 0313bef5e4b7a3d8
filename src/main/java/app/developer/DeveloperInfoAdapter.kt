/*
 * Supplies a list view with one row per title/value pair, inflating a two-text row layout when no
 * recycled row is given. setInfoList replaces the whole list and asks the view to redraw; getView
 * then reads the current list by position.
 */
package app.developer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R

class DeveloperInfoAdapter(private val context: Context, private var infoList: ArrayList<Pair<String, String>>): BaseAdapter() {

    /**
     * Created on the first getView call and reused for every later row.
     */
    private var inflater: LayoutInflater? = null
    /**
     * Reassigned to the bound row's views on each getView call, so they hold no state for any one
     * position between calls.
     */
    private lateinit var titleView: TextView
    private lateinit var subTextView: TextView

    fun setInfoList(infoList: ArrayList<Pair<String, String>>){
        this.infoList = infoList
        this.notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return infoList.size
    }

    /**
     * Returns the Pair itself; the row id is just the position.
     */
    override fun getItem(position: Int): Any {
        return infoList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        var rowView = convertView

        if(inflater == null)
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // A non-null convertView is a recycled row and is kept; only its two texts are rebound
        // below.
        if(rowView == null)
            rowView = inflater?.inflate(R.layout.developer_setting_info_row_item, null)

        if(rowView != null) {
            titleView = rowView.findViewById(R.id.infoTitleText)
            subTextView = rowView.findViewById(R.id.infoSubText)
        }

        titleView.text = infoList[position].first
        subTextView.text = infoList[position].second

        return rowView!!
    }
}
