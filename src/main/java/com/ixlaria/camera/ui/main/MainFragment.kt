/*
 * Runs a CameraX capture screen that previews through viewFinder, takes a 16:9 photo and saves a
 * snapshot of the preview layout with its overlay instead of the raw frame. startCamera binds
 * Preview and ImageCapture to this fragment once the provider future resolves, and keeps
 * cameraControl for tap-to-focus. takePhoto writes a JPEG into outputDirectory on cameraExecutor,
 * and savePhoto hands that file to PhotoSaveTask, which moves between cameraExecutor and the UI
 * thread to rotate, snapshot and store it as a PNG. Cover frames load from a cached JSON string
 * and then from the view model, and a bus event sets the overlay image and isPortrait, which the
 * save step reads later.
 */
package com.ixlaria.camera.ui.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.util.Log
import android.view.View
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.ImageUtils
import app.base.util.helper.BusHelper
import app.base.util.helper.BusReceiver
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import app.util.ImageSaver
import app.ui.touch.ZoomTouchListener
import app.prefs.store.PreferenceHelper as SpHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.Rotate
import com.ixlaria.camera.EditImgActivity
import com.ixlaria.camera.MainActivity
import com.ixlaria.camera.R
import com.ixlaria.camera.base.BaseFragment
import com.ixlaria.camera.databinding.MainFragmentBinding
import com.ixlaria.camera.ui.cover.CoverFragment
import com.ixlaria.camera.ui.setting.SettingActivity
import com.ixlaria.lib_common.model.CoverModel
import com.ixlaria.lib_common.model.Frames
import com.ixlaria.lib_common.model.Type
import app.util.MediaScanLogger
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * initView must run before takePhoto or savePhoto, because it sets outputDirectory and
 * cameraExecutor, and both are lateinit.
 */
class MainFragment : BaseFragment<MainFragmentBinding>() {

    companion object {

        private const val TAG = "CameraXBasic"
        private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
        private const val REQUEST_CODE_PERMISSIONS = 10
        private const val REQUEST_PHOTO_CODE = 101
        /**
         * The camera starts only when all three permissions are granted, and a denial of any of
         * them closes the activity in onRequestPermissionsResult.
         */
        private val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)

        /**
         * Preference key for the absolute path of the last saved PNG, written by PhotoSaveTask and
         * read in initView to fill ivLastPhoto.
         */
        private const val KEY_LAST_PHOTO = "KEY_LAST_PHOTO"

        /**
         * Preference key for the cached CoverModel JSON, written each time the view model delivers
         * a non-empty type list.
         */
        const val KEY_COVER_MODEL = "KEY_COVER_MODEL"

        //通信参数标签
        const val TAG_ONE_PARAM = "TagOneParam"

    }

    private lateinit var outputDirectory: File
    /**
     * Null until the provider future in startCamera resolves, and takePhoto returns early while it
     * is null, so shutter taps before binding do nothing.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Set on each successful bind, and while it is null a tap skips focusing through the ?. call.
     */
    private var cameraControl:CameraControl?=null
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(MainViewModel::class.java)
    }
    /**
     * Holds the selector from the last bind attempt, and isBackCam compares against it to choose
     * which lens the switch button binds next.
     */
    private var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    /**
     * A single thread shared by capture callbacks and both save stages, so queued work runs in the
     * order it was submitted.
     */
    lateinit var cameraExecutor: ExecutorService

    /**
     * Limits the retry in startCamera to one extra attempt.
     */
    private var retryCapture = false

    /**
     * 初始化摄像头监听
     *
     */
    private fun initCameraListener() {
        // Called after each successful bind, so every camera switch installs a new listener on
        // viewFinder in place of the previous one.
        val zoomTouchListener = ZoomTouchListener(requireContext())
        zoomTouchListener.listener = object : ZoomTouchListener.ZoomListener {
            override fun onSingleTap(x: Float, y: Float) {
                Log.d(TAG,"单击")
                //对焦
                val meteringPoint = mViewBinding.viewFinder.meteringPointFactory.createPoint(x,y)
                // The metering point maps the tap's view coordinates to camera space, and the
                // focus request is cancelled automatically after 3 seconds.
                val action =FocusMeteringAction.Builder(meteringPoint, FocusMeteringAction.FLAG_AF).setAutoCancelDuration(3, TimeUnit.SECONDS).build()
                cameraControl?.startFocusAndMetering(action)
                //对焦点图标
                mViewBinding.focusImage.setPosition(Point(x.toInt(), y.toInt()))
            }

            // Long press, double tap and scale are only logged or left empty, so only a single tap
            // acts on the camera.
            override fun onLongPress2(x: Float, y: Float) {
                Log.d(TAG,"长按")

            }

            override fun onDoubleTap2(x: Float, y: Float) {
                Log.d(TAG,"双击")
            }

            override fun onScale2(factor: Float) {
            }

        }

        mViewBinding.viewFinder.setOnTouchListener(zoomTouchListener)
    }

    /**
     * 初始化加载的照片数据
     *
     */
    override fun initData() {
        //先读取本地存储的数据然后再进行更新
        val json = SpHelper.getInstance(context).getString(KEY_COVER_MODEL)
        // An empty string skips parsing, and a parsed model whose typeList is null leaves the tabs
        // untouched.
        if (json.isNotEmpty()){
            GsonUtils.fromJson(json, CoverModel::class.java)?.typeList?.let { initCovers(it) }
        }
        //数据更新
        viewModel.coverLiveData.observe(viewLifecycleOwner, Observer {

            // The condition runs for its side effects: with a non-empty typeList the model is
            // cached as JSON and the tabs are rebuilt, so the next start shows these covers before
            // getCoverModel delivers; the if body stays empty.
            if (!it.typeList.isNullOrEmpty() && it.typeList?.let { it1 ->
                    SpHelper.getInstance(context).putString(
                        KEY_COVER_MODEL,
                        GsonUtils.toJson(it)
                    )
                    initCovers(it1)
                } != null){
                //无需实现
            }
        })
        viewModel.getCoverModel()
    }

    /**
     * 初始化视图数据
     *
     */
    override fun initView() {
        // Without all permissions, the camera start waits for onRequestPermissionsResult.
        if (allPermissionsGranted()) {
            startCamera()
        } else {
            requestPermissions(REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS)
        }
        //展示最后的照片
        val lastPath = SpHelper.getInstance(context).getString(KEY_LAST_PHOTO)
        if (!lastPath.isNullOrEmpty()){
            Glide.with(this).load(lastPath).into(mViewBinding.viewBottom.ivLastPhoto)
        }
        // Action codes are 0 shutter, 1 switch lens, 2 gallery, 3 settings, 4 toggle cover panel
        // and 5 clear overlay; actions 4 and 5 take the binding and the rest take the fragment,
        // matching the casts in onClick.
        mViewBinding.viewBottom.ivCover.setOnClickListener(ClickListener(4,mViewBinding))
        mViewBinding.viewBottom.ivTake.setOnClickListener(ClickListener(0,this))
        mViewBinding.ivSwitch.setOnClickListener(ClickListener(1,this))
        mViewBinding.viewBottom.ivGallery.setOnClickListener(ClickListener(2,this))
        mViewBinding.viewCoverContainer.clearIcon.setOnClickListener(ClickListener(5,mViewBinding))
        mViewBinding.ivSetting.setOnClickListener(ClickListener(3,this))
        // Use external media if it is available, our app's file directory otherwise
        val appContext = requireActivity() as MainActivity
        // Uses the first external media directory with an app-name subfolder made by mkdirs, and
        // falls back to filesDir when there is none or the folder does not exist afterwards.
        val mediaDir = appContext.externalMediaDirs.firstOrNull()?.let {
            File(it, appContext.resources.getString(R.string.app_name)).apply { mkdirs() } }
        outputDirectory = if (mediaDir != null && mediaDir.exists())
            mediaDir else appContext.filesDir
        // Only execute is used on this scheduled single-thread executor.
        cameraExecutor = Executors.newSingleThreadScheduledExecutor()


    }

    override fun getLayoutResId(): Int {
        return R.layout.main_fragment
    }


    override fun onDestroy() {
        super.onDestroy()
        // Tasks already queued still run after shutdown, while execute calls made after it are
        // rejected by the executor.
        cameraExecutor.shutdown()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (allPermissionsGranted()) {
                startCamera()
            } else {
                requireActivity().finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the picked image's URI is forwarded, under KEY_PHOTO_URI, and nothing happens when
        // data or its URI is null.
        if (requestCode == REQUEST_PHOTO_CODE && data != null){
            data.data?.let {
                requireContext().startActivity(Intent(requireContext(),EditImgActivity::class.java).apply {
                    putExtras(bundleOf("KEY_PHOTO_URI" to it))
                })
            }
        }
    }

    //照片是否是竖直的
    var isPortrait = true

    /**
     * 加载照片
     *
     */
    @BusReceiver(TAG_ONE_PARAM)
    fun oneParamFun(item:Frames){
        // Called by BusHelper for TAG_ONE_PARAM events while registered between onStart and
        // onStop; landscape frames are shown rotated 90 degrees, and PhotoSaveTask turns the
        // snapshot back by -90.
        isPortrait = item.isPortrait
        val glideRequest = Glide.with(this)
            .load(item.url)
        if (!isPortrait){
            glideRequest.transform(Rotate(90))
        }
        glideRequest.into(mViewBinding.ivPhoto)

    }

    /**
     * Check if all required permissions have been granted
     */
    private fun allPermissionsGranted() = REQUIRED_PERMISSIONS.all {
        // A single missing permission makes the whole result false.
        ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 相册选取图片
     *
     */
    private fun choosePhoto(){
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        // The picked image comes back in onActivityResult under REQUEST_PHOTO_CODE.
        startActivityForResult(intent, REQUEST_PHOTO_CODE)
    }

    private fun enableTakePhoto(enable:Boolean){
        // Keeps takePhoto from being started again until onError or savePhoto enables the shutter
        // again.
        mViewBinding?.viewBottom?.ivTake?.isEnabled = enable
    }

    /**
     * Builds one CoverFragment per Type in list order and installs a new pager adapter each time
     * the covers change.
     */
    private fun initCovers(covers: List<Type>) {
        val fragments = arrayListOf<Fragment>()
        for (i in covers.indices) {
            fragments.add(i, CoverFragment.Companion.newInstance(covers[i].framesList))
        }
        mViewBinding?.viewCoverContainer?.let {
            // Because setupWithViewPager runs first, the tab layout picks up the adapter assigned
            // next and creates one tab per page, which initTabs then titles by index.
            it.tabCate.setupWithViewPager(it.vpCover)
            it.vpCover.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }
            }
        }

        initTabs(covers)
    }

    private fun initTabs(covers: List<Type>){
        val tabLayout = mViewBinding.viewCoverContainer.tabCate

        for (i in covers.indices){
            // getTabAt returns null past the tab count, so a missing tab is skipped.
            tabLayout.getTabAt(i)?.text = covers[i].typeName
        }
    }

    fun isBackCam():Boolean{
        // True only while the stored selector equals the default back selector, and startCamera
        // stores a new one on each bind attempt.
        return cameraSelector.equals(CameraSelector.DEFAULT_BACK_CAMERA)
    }

    /**
     * Used to bind the lifecycle of cameras to the lifecycle owner
     */
    fun startCamera(c:CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA) {
        // The provider arrives asynchronously, and the listener runs on the main executor, so the
        // view and field access inside it happens on the UI thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        cameraProviderFuture.addListener(Runnable {
            // Used to bind the lifecycle of cameras to the lifecycle owner
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

            //设置预览画面尺寸（16:9）
            val preview = Preview.Builder().setTargetAspectRatio(AspectRatio.RATIO_16_9).build().apply {
                setSurfaceProvider(mViewBinding.viewFinder.surfaceProvider)
            }
            //设置前后摄像头
            cameraSelector = c
            // ImageCapture
            imageCapture = ImageCapture.Builder().setTargetAspectRatio(AspectRatio.RATIO_16_9).build()

            // unbindAll drops the previous preview and capture pair, so switching lenses replaces
            // the use cases instead of adding more.
            try {
                // Unbind use cases before rebinding
                cameraProvider.unbindAll()

                // Bind use cases to camera
                val camera = cameraProvider.bindToLifecycle(
                    this, cameraSelector, preview, imageCapture)
                cameraControl = camera.cameraControl
                initCameraListener()

            } catch(exc: Exception) {
                Log.e(TAG, "Use case binding failed", exc)
                // After the first failure the bind is retried once with the same selector; the
                // flag is set before that retry's listener runs, so a second failure only logs,
                // and nothing here resets it.
                if (!retryCapture) {
                    startCamera(c)
                    retryCapture = true
                }
            }

        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * 设置加载动画，显示加载bar
     *
     * @param show
     */
    fun showLoading(show:Boolean){
        // progress goes back to 0 on every call, and the bar is only shown or hidden.
        mViewBinding!!.pbLoading.run {
            progress = 0
            visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * action selects the behaviour and target is cast to match it, so one class serves buttons
     * that need either the fragment or its binding.
     */
    private class ClickListener(private val action:Int,private val target:Any):View.OnClickListener{
        override fun onClick(v: View?) {
            when(action){
                4 -> {
                    val layout = (target as MainFragmentBinding).viewCoverContainer.root
                    // Toggles the cover panel, and the bottom bar is marked selected while the
                    // panel is hidden.
                    layout.visibility = if (layout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    (target.viewBottom.root).isSelected = !layout.visibility.equals(View.VISIBLE)
                }
                0 -> {
                    (target as MainFragment).takePhoto()
                }
                1 -> {
                    (target as MainFragment).run {
                        startCamera(if (isBackCam()) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA)
                    }
                }
                2 -> {
                    (target as MainFragment).choosePhoto()
                }
                // Clearing ivPhoto removes the overlay that the next snapshot would otherwise
                // include.
                5 -> {
                    (target as MainFragmentBinding).ivPhoto.setImageDrawable(null)
                }
                3 -> {
                    (target as MainFragment).run {
                        requireContext().startActivity(Intent(requireContext(),SettingActivity::class.java))
                    }
                }

            }
        }
    }

    fun savePhoto(file:File){
        // The save continues on the single camera thread; the shutter is re-enabled before the PNG
        // is written, and the toast comes once it is.
        cameraExecutor.execute(PhotoSaveTask(mViewBinding,this,file))
        showLoading(false)
        enableTakePhoto(true)
        Log.d(TAG, file.absolutePath)
    }

    /**
     * Works in three hops: decode and rotate on cameraExecutor, snapshot on the UI thread, then
     * delete the JPEG and write the PNG on cameraExecutor again.
     */
    private class PhotoSaveTask(private val binding:MainFragmentBinding,private val fragment: MainFragment
    ,private val file:File): Runnable{
        override fun run() {
                val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                val path = file?.path
                var degree:Int = 0
                try {
                    // If reading the EXIF data throws IOException, degree stays 0 and the photo is
                    // used as decoded.
                    val exifInterface = ExifInterface(path!!)
                    val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                    // Example: ORIENTATION_ROTATE_90 gives 90, while flip and transpose tags fall
                    // to else and give 0.
                    degree = when(orientation){
                        ExifInterface.ORIENTATION_NORMAL -> 0
                        ExifInterface.ORIENTATION_ROTATE_90 -> 90
                        ExifInterface.ORIENTATION_ROTATE_180 -> 180
                        ExifInterface.ORIENTATION_ROTATE_270 -> 270
                        else -> 0
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                var degreeBitmap: Bitmap
                // The pivot passed is the bitmap's own width and height, its bottom-right corner.
                degreeBitmap = ImageUtils.rotate(bitmap,degree,bitmap.width.toFloat(),bitmap.height.toFloat())
                ThreadUtils.runOnUiThread( Runnable  {
                    //展示预览画面到控件
                    binding.ivPreview.setImageBitmap(degreeBitmap)
                    //截屏预览组件实现抠图效果
                    val capture = ImageUtils.view2Bitmap(binding.previewLayout)
                    //显示封面到最后的照片组件
                    binding.viewBottom.ivLastPhoto.setImageBitmap(capture)

                    // ivPreview is cleared right after the synchronous snapshot, so the photo
                    // stays in previewLayout only long enough to be captured.
                    binding.ivPreview.setImageBitmap(null)
                    // The write goes back to cameraExecutor to keep compression off the UI thread,
                    // and because that executor is single-threaded it runs after any work already
                    // queued there.
                    fragment.cameraExecutor.execute(Runnable {
                        // The source JPEG is deleted before the PNG is written, so it is gone even
                        // if saving fails.
                        file?.delete()
                        //保存照片
                        var capture1:Bitmap? = null
                        // Landscape overlays were shown rotated 90 degrees in oneParamFun, so the
                        // snapshot is turned -90, which makes a tall snapshot wide again.
                        if (!fragment.isPortrait){
                            capture1 = ImageUtils.rotate(capture,-90,capture.width.toFloat(),capture.height.toFloat())
                        }else{
                            capture1 = capture
                        }
                        // A null result skips both the stored last-photo path and the gallery
                        // scan, and the toast tells of the failure.
                        val saved = ImageSaver.save(capture1,fragment.getString(R.string.app_name),
                                Bitmap.CompressFormat.PNG)?.let { file ->
                            //保存照片到sp
                            SpHelper.getInstance(fragment.context).putString(
                                KEY_LAST_PHOTO,
                                file.absolutePath
                            )
                            //通知图库更新
                            MediaScannerConnection.scanFile(
                                fragment. requireContext(),
                                arrayOf(file.absolutePath),
                                arrayOf("image/png"),MediaScanLogger.SECONDARY)
                        }
                        ToastUtils.showShort(if (saved != null) "保存照片成功" else "保存照片失败")
                    })

                })
        }

    }

    /**
     * Setup image capture listener which is triggered after photo has been taken
     */
    fun takePhoto() {
        // Get a stable reference of the modifiable image capture use case
        val imageCapture = imageCapture ?: return
        // Create timestamped output file to hold the image
        val photoFile = File(
            outputDirectory,
            SimpleDateFormat(FILENAME_FORMAT, Locale.US).format(System.currentTimeMillis()) + ".jpg")

        // Create output options object which contains file
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile)
            .build()

        // Setup image capture listener which is triggered after photo has been taken
        imageCapture.takePicture(
            outputOptions, cameraExecutor, object : ImageCapture.OnImageSavedCallback {
                // Runs on cameraExecutor, so the loading bar and the shutter are reset through the
                // UI thread.
                override fun onError(exc: ImageCaptureException) {
                    ThreadUtils.runOnUiThread( Runnable {
                        showLoading(false)
                        enableTakePhoto(true)
                    })
                    Log.e(TAG, "Photo capture failed: ${exc.message}", exc)
                }

                // Also runs on cameraExecutor; savePhoto is posted to the UI thread because it
                // touches views, and it then queues PhotoSaveTask on the same executor.
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {

                    ThreadUtils.runOnUiThread( Runnable {
                        savePhoto(photoFile)
                    })


                }
            })
        // The loading bar shows and the shutter is disabled right after takePicture is queued, and
        // onError or savePhoto resets both.
        showLoading(true)
        enableTakePhoto(false)

    }

    override fun onStart() {
        super.onStart()
        // Registering only while started means oneParamFun is called only between onStart and
        // onStop.
        BusHelper.register(this)
    }

    override fun onStop() {
        super.onStop()
        BusHelper.unregister(this)
    }

}
