package app.settings2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseFragment
import jp.co.draratia.prm.customView.CustomToolbar2
import jp.co.draratia.prm.databinding.FragmentWebviewBinding
import jp.co.osakagas.prizero.R

/**
 * Shows a web page (the beginner's guide from the settings) in a WebView under a toolbar titled
 * with argument "param1"; the page address is argument "param2". ProgressWebViewClient shows the
 * progress bar while a page loads. The toolbar's back button and the back key close the screen.
 */
class BeginnerFragment : BaseFragment(), CustomToolbar2.ToolbarListener {
    @JvmField
    var binding: FragmentWebviewBinding? = null
    private var title: String? = null
    private var url: String? = null

    override fun getLayoutResId(): Int = R.layout.fragment_webview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString("param1")
            url = it.getString("param2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWebviewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onInitViews() {
        val binding = binding!!
        binding.toolbar.setToolBarListener(this)
        title?.let { CustomToolbar2.setCenterTitle(binding.toolbar, it) }
        binding.wvContent.webViewClient = ProgressWebViewClient(this)
        url?.let { binding.wvContent.loadUrl(it) }
    }

    override fun onToolbarBack() {
        parentFragmentManager.popBackStack()
    }

    override fun shouldHandleBackPress(): Boolean {
        parentFragmentManager.popBackStack()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
