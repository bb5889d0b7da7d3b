/*
 * Shows a user's coin transactions as rows with the coin amount, date and description. getView
 * recycles rows through a ViewHolder kept in the view tag. Unlike holders that cache their child
 * views, this one keeps only the row view and looks the children up again on every bind.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import app.listeners2.SubmitClickListener
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Transaction
import ir.welrovik.app.android.boster.play.views.activities.coin.TransactionsListActivity
import java.util.ArrayList

class TransactionAdapter(val activity: TransactionsListActivity, objects: ArrayList<Transaction?>) : ArrayAdapter<Transaction?>(activity, R.layout.adapter_transaction, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View?
        val holder: ViewHolder

        if (convertView == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.adapter_transaction, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        holder.bind(position)

        return view!!
    }

    inner class ViewHolder(itemView: View) {

        private val itemView: View

        init {
            this.itemView = itemView
        }

        fun bind(position: Int) {

            // The !! throws NullPointerException if the list holds null at this position.
            val transaction = getItem(position)!!

            val context = activity
            val layoutMain: LinearLayout = itemView.findViewById<LinearLayout>(R.id.layoutMain)
            val tvCoins = itemView.findViewById<TextView>(R.id.tvCoins)
            val tvDate = itemView.findViewById<TextView>(R.id.tvDate)
            val tvDesc = itemView.findViewById<TextView>(R.id.tvDesc)

            // The amount is converted to text and inserted into the coins_formula format string.
            tvCoins.setText(context.getString(R.string.coins_formula, transaction.coins.toString()))
            tvDate.setText(transaction.date)
            tvDesc.setText(transaction.desc)
            // The description is forced visible on every bind, so a recycled row shows it
            // regardless of what was done to this view earlier.
            tvDesc.setVisibility(View.VISIBLE);

            // The listener receives the description view itself and is created anew on each bind.
            layoutMain.setOnClickListener(SubmitClickListener(4, tvDesc))
            
        }

    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
