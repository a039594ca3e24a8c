/*
 * Inflates the demo bar layout and swallows long presses on its root view by reporting them as
 * handled.
 */
package com.galvemex.mobileapps.userinterface.demo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvemex.mobileapps.userinterface.R

class DemoBarFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView: View = inflater.inflate(R.layout.demobar_fragment, container, false)
        rootView.setOnLongClickListener {
            // NOOP
            true
        }
        return rootView
    }
}
