/*
 * Shows one bitmap with brightness and contrast sliders and hands an adjusted copy back to the
 * caller. onCreate reads the bitmap and the starting Adjuster from the arguments, and
 * onViewCreated sets the sliders from them. Every slider change rebuilds the preview from the
 * unmodified source bitmap. Done posts the preview and the slider values as the "EDIT_DONE" result
 * before popping the back stack; back pops without a result.
 */
package app.fragment.camera

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import app.util.AppUtils
import jp.co.draratia.prm.data.model.entity.Adjuster
import jp.co.draratia.prm.databinding.FragmentPhotoAdjustBinding
import jp.co.draratia.prm.util.changeBitmapContrastBrightness

/**
 * A simple [Fragment] subclass.
 */
class PhotoAdjustFragment : Fragment(), SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private var binding: FragmentPhotoAdjustBinding? = null
    private var param1: Bitmap? = null
    private var param2: Adjuster? = null
    /**
     * Stays null until a slider moves, which is how Done tells an untouched image apart.
     */
    private var editedBitmap: Bitmap? = null


    override fun onClick(p0: View?) {
        when (p0) {
            binding!!.ivBackAdjuster -> {
                parentFragmentManager.popBackStack()
            }

            binding!!.tvEditDone -> {
                // With no slider moved nothing is sent, so the EDIT_DONE listener does not run and
                // the page keeps its bitmap and adjuster.
                if (editedBitmap != null) {
                    val bundle = Bundle()
                    bundle.putParcelable("EDITED_IMAGE", editedBitmap)
                    val adjuster = Adjuster(binding!!.sbBrightness.progress, binding!!.sbContrast.progress)
                    bundle.putSerializable("EDITED_ADJUSTER", adjuster)
                    AppUtils.setFragmentResult(this, "EDIT_DONE", bundle)
                    parentFragmentManager.popBackStack()
                } else {
                    parentFragmentManager.popBackStack()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhotoAdjustBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.ivEditAdjuster.setImageBitmap(param1)
        // Without an adjuster the sliders start at the neutral 200 and 10.
        binding!!.sbBrightness.progress = param2?.brightness ?: 200
        binding!!.sbContrast.progress = param2?.contrast ?: 10
        binding!!.sbBrightness.setOnSeekBarChangeListener(this)
        binding!!.sbContrast.setOnSeekBarChangeListener(this)
        binding!!.tvEditDone.setOnClickListener(this)
        binding!!.ivBackAdjuster.setOnClickListener(this)
    }

    override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
        // Brightness 200 and contrast 10 leave the image unchanged; brightness moves in whole steps of 4
        var brightness = ((binding!!.sbBrightness.progress - 200) / 4).toFloat()
        // The contrast factor is (progress + 10) / 20: progress 10 gives 1.0, 30 gives 2.0 and 0
        // gives 0.5.
        var contrast = (binding!!.sbContrast.progress - 10f + 20) / 20f

        when (p0) {
            binding!!.sbContrast -> {
                // The moved bar's own value p1 replaces the reading above; the other bar keeps its
                // current progress.
                contrast = (p1 - 10f + 20) / 20f
            }

            binding!!.sbBrightness -> {
                // Integer division truncates toward zero, so progress 197 through 203 all give
                // brightness 0, while 196 gives -1.
                brightness = ((p1 - 200) / 4).toFloat()
            }
        }
        // Always starts from param1, the original, so moving a slider back undoes its effect
        // instead of stacking changes.
        param1?.let {
            editedBitmap = changeBitmapContrastBrightness(it, contrast, brightness)
            binding!!.ivEditAdjuster.setImageBitmap(editedBitmap)
        }
    }

    override fun onStartTrackingTouch(p0: SeekBar?) {
    }

    override fun onStopTrackingTouch(p0: SeekBar?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getParcelable("param1")
            // When arguments are present they must hold an Adjuster under param2, since the plain
            // cast does not accept null.
            param2 = it.getSerializable("param2") as Adjuster
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
