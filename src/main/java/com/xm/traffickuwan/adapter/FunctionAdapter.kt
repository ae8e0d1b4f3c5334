/*
 * Shows a fixed set of tool entries as RecyclerView rows with an icon and title, and reports which
 * entry was tapped. The functions list sets the order and number of rows. onBindViewHolder gives
 * each row its FunctionInfo and the callback that setOnItemClickListener last stored. Rows capture
 * that callback when they are bound, so it should be set before the adapter binds any rows.
 */
package com.xm.traffickuwan.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xm.traffickuwan.R

class FunctionAdapter : RecyclerView.Adapter<FunctionAdapter.FunctionViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called. Rows bound while it is null still send
     * the analytics click but call nothing else.
     */
    private var clickListener: ((FunctionType) -> Unit)? = null

    enum class FunctionType {
        CALENDAR, DECISION, GAME, AQI, BREATHE, BMI, SIGN, HOME_LIFE
    }

    data class FunctionInfo(
        val type: FunctionType,
        val iconId: Int,
        val title: String
    )

    /**
     * Rows appear in the order of this list. An enum value with no entry here gets no row.
     */
    private val functions = listOf(
        FunctionInfo(FunctionType.DECISION, R.drawable.pocket_icon_function_decision, "小决定"),
        FunctionInfo(FunctionType.BREATHE, R.drawable.pocket_icon_function_breathe, "深呼吸"),
        FunctionInfo(FunctionType.BMI, R.drawable.pocket_icon_function_bmi, "BMI计算器"),
        FunctionInfo(FunctionType.SIGN, R.drawable.pocket_icon_function_sign, "早晚打卡"),
        FunctionInfo(FunctionType.HOME_LIFE, R.drawable.pocket_icon_function_home_life, "生活百科")
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        /**
         * attachToRoot is false because RecyclerView adds the view itself. The parent only
         * supplies the layout params.
         */
        val itemView = inflater.inflate(R.layout.pocket_recycle_item_function, parent, false)
        return FunctionViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: FunctionViewHolder, position: Int) {
        holder.bind(functions[position], clickListener)
    }

    override fun getItemCount(): Int = functions.size

    /**
     * 设置点击监听器
     *
     * @param listener 点击事件回调，参数为被点击的功能类型
     */
    fun setOnItemClickListener(listener: (FunctionType) -> Unit) {
        clickListener = listener
    }

    class FunctionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconView: ImageView = itemView.findViewById(R.id.iv_function_icon)
        private val titleView: TextView = itemView.findViewById(R.id.tv_function_name)

        fun bind(function: FunctionInfo, listener: ((FunctionType) -> Unit)?) {
            iconView.setImageResource(function.iconId)
            titleView.text = function.title

            // 设置点击事件
            itemView.setOnClickListener {
                // The click listener is replaced on every bind, so a recycled row never reports
                // the type of the item it showed before. The analytics call runs after the
                // callback.
                listener?.invoke(function.type)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }
}
