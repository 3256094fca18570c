package app.family

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseFragment
import com.steelkiwi.cropiwa.config.CropIwaSaveConfig
import java.io.File
import jp.co.draratia.prm.databinding.FragmentEditMemberImageBinding
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.FileUtil
import jp.co.osakagas.prizero.R

/**
 * Crop screen for a family member's avatar. The camera opens it in add-photos mode with the taken
 * image's path ("COLOR_DATA_IMAGE") and the member's colour id ("COLOR_ID"). Save writes the
 * cropped image to the TAKE folder and hands its path back to the screen that started the camera,
 * under COLOR_DATA_IMAGE with RESULT_OK, which is the extra AddFamilyFragment and
 * AddFamilyMemberSheet read; that screen moves the file into place when the member is saved.
 */
class ColorEditFragment : BaseFragment() {
    var binding: FragmentEditMemberImageBinding? = null
    private var imagePath: String? = null
    private var colorId: String? = null

    override fun getLayoutResId(): Int = R.layout.fragment_edit_member_image

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            imagePath = it.getString(Constants.COLOR_DATA_IMAGE)
            colorId = it.getString("COLOR_ID")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEditMemberImageBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onInitViews() {
        val binding = binding!!
        imagePath?.let { binding.cropView.setImageUri(Uri.fromFile(File(it))) }
        binding.cropView.setCropSaveCompleteListener { croppedUri ->
            activity?.let {
                it.setResult(Activity.RESULT_OK, Intent().putExtra(Constants.COLOR_DATA_IMAGE, croppedUri.path))
                it.finish()
            }
        }
        binding.txtSave.setOnClickListener {
            val dir = FileUtil.getDirectory(Constants.ImageType.TAKE)
            val destination = File(dir, "${System.currentTimeMillis()}.${Constants.MimeTypeImage.JPG.type}")
            binding.cropView.crop(
                CropIwaSaveConfig.Builder(Uri.fromFile(destination))
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setQuality(95)
                    .build()
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
