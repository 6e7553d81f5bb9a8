/*
 * Builds this fragment's view in code as a vertical RecyclerView and fills it once, while the view
 * is being created. The user id is passed in the arguments bundle that newInstance fills.
 * onCreateView reads the id back, loads that user's deduplicated wristband days from the
 * repository, keeps only the days with a positive step count, reverses their order and hands them
 * to the adapter.
 */
package bracelet.data.ui.chart.active.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.data.wrist.repository.WristDataRepositoryImpl
import com.app.module.bracelet.adapter.BraceletActiveStatisticalAdapter
import com.torravel.foreign.wrist.bean.WristDataModel

/**
 * 运动统计图: 用户每天的步数(有步数的天), 从旧到新画在一张柱状图里
 */
class ActiveDetailFragment : Fragment() {

    companion object {
        private const val EXTRA_USER_ID = "extra_user_id"

        fun newInstance(userId: Long?): ActiveDetailFragment {
            val fragment = ActiveDetailFragment()
            // A null user id is stored as 0, so it cannot be told apart from an explicit 0.
            fragment.arguments = Bundle().apply { putLong(EXTRA_USER_ID, userId ?: 0L) }
            return fragment
        }
    }

    /**
     * This is set only in onCreateView, so reading it before the view exists throws.
     */
    lateinit var adapter: BraceletActiveStatisticalAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = RecyclerView(requireContext())
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = BraceletActiveStatisticalAdapter(requireContext(), ArrayList())
        recyclerView.adapter = adapter
        val userId = arguments?.getLong(EXTRA_USER_ID) ?: 0L
        // Days with 0 steps are dropped before reversing. For example, [C, B(0 steps), A] becomes
        // [A, C].
        val days = WristDataRepositoryImpl.getDeduplicated(userId).filter { it.step > 0 }.reversed()
        adapter.updateList(ArrayList<WristDataModel>(days))
        return recyclerView
    }
}
