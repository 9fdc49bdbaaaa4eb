package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.ui.FragmentKey

/**
 * A screen whose view is the layout given to its constructor; [binding] holds that layout's
 * binding while the view exists and is null before and after.
 */
abstract class BaseFragment<T : ViewDataBinding>(@LayoutRes private val layoutId: Int) : Fragment() {
    var binding: T? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /** A new instance of the screen that [key] names; callers set its arguments. */
        @JvmStatic
        fun getFragment(key: FragmentKey): Fragment = when (key) {
            else -> throw IllegalArgumentException("no screen for this key in the build yet")
        }
    }
}
