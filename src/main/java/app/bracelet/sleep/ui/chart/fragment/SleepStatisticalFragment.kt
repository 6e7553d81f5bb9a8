/*
 * Builds a plain vertical list of one user's days with sleep data. newInstance puts the user id
 * into the fragment arguments, and onCreateView reads it back. onCreateView then creates the
 * RecyclerView in code and fetches that user's records with
 * WristDataRepositoryImpl.getDeduplicated. It keeps only days with some sleep time and hands them
 * to the adapter in reverse of the repository order. The data is loaded once per view creation,
 * with no later refresh.
 */
package app.bracelet.sleep.ui.chart.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.data.wrist.repository.WristDataRepositoryImpl
import app.main.feature.wrist.adapter.SleepStatisticalAdapter
import com.torravel.foreign.wrist.bean.WristDataModel

/**
 * 睡眠统计图: 用户每天的睡眠(有睡眠数据的天), 从旧到新画在一张柱状图里
 */
class SleepStatisticalFragment : Fragment() {

    companion object {
        private const val EXTRA_USER_ID = "extra_user_id"

        fun newInstance(userId: Long?): SleepStatisticalFragment {
            val fragment = SleepStatisticalFragment()
            // A null id is stored as 0, so the argument key is always present in the bundle.
            fragment.arguments = Bundle().apply { putLong(EXTRA_USER_ID, userId ?: 0L) }
            return fragment
        }
    }

    lateinit var adapter: SleepStatisticalAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = RecyclerView(requireContext())
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = SleepStatisticalAdapter(requireContext(), ArrayList())
        recyclerView.adapter = adapter
        // Falls back to 0 when the fragment was built without arguments.
        val userId = arguments?.getLong(EXTRA_USER_ID) ?: 0L
        // A day is kept only if deep, light and wake time sum above zero: 0 + 0 + 0 is dropped,
        // while 0 + 30 + 0 is kept.
        val days = WristDataRepositoryImpl.getDeduplicated(userId)
            .filter { it.deepSleepTime + it.lightSleepTime + it.wakeUpTime > 0 }
            .reversed()
        // The adapter gets a new ArrayList built from the filtered and reversed list.
        adapter.setData(ArrayList<WristDataModel>(days))
        return recyclerView
    }
}
