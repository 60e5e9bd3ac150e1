/*
 * Inflates a subclass's binding by reflection: it reads the VB type argument, calls that class's
 * static inflate(inflater, parent, false), stores the result in binding and runs onStarted before
 * the root is returned.
 */
package com.beldalix.base

import android.os.Bundle
import android.view.*
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    lateinit var binding: VB

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This requires the subclass to extend BaseFragment directly with a concrete binding
        // class; otherwise a cast throws ClassCastException.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        binding = type.methods.first { it.name == "inflate" }.invoke(null, inflater, container, false) as VB
        return binding.root.also { onStarted(savedInstanceState) }
    }

    open fun onStarted(savedInstanceState: Bundle?) {}
}
