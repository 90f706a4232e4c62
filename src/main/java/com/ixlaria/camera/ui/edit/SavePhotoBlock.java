/*
 * Saves the bitmap captured by EditImgFragment.savePhoto as a PNG and reports the outcome. Each
 * start of SavePhotoBlock copies it with the receiver as its scope; invokeSuspend then starts
 * SaveToGalleryBlock as a child coroutine, which writes the file through ImageSaver, passing the
 * app name, and asks the media scanner to index it. The inner block returns Unit or null, and that
 * result picks the toast text after the loading bar is hidden. Both blocks work from the bitmap
 * and fragment held by the outer instance.
 */
package com.ixlaria.camera.ui.edit;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import app.util.ImageSaver;
import app.util.MediaScanLogger;

import com.ixlaria.camera.R;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import i.r.c.j_2;

import java.io.File;

@DebugMetadata(c = "com.ixlaria.camera.ui.edit.EditImgFragment$savePhoto$1$1$1", f = "EditImgFragment.kt", l = {}, m = "invokeSuspend")
public final class SavePhotoBlock extends SuspendLambda implements Function2<Object, Object, Object> {
        // The captured screen image, set once and carried into every copy that create and invoke
        // make.
        public final Bitmap $this_run;
        // The receiver given to create or invoke. invokeSuspend reads it as the CoroutineScope
        // that parents the save coroutine, so it must be set before invokeSuspend runs.
        public Object scope;
        public final EditImgFragment this$0;

        @DebugMetadata(c = "com.ixlaria.camera.ui.edit.EditImgFragment$savePhoto$1$1$1$1", f = "EditImgFragment.kt", l = {}, m = "invokeSuspend")
        final class SaveToGalleryBlock extends SuspendLambda implements Function2<Object, Object, Object> {

            public SaveToGalleryBlock(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object receiver, Continuation<?> completion) {
                j_2.e(completion, "completion");
                return (Continuation<Unit>) (Continuation) new SaveToGalleryBlock(completion);
            }

            @Override
            public final Object invoke(Object receiver, Object continuation) {
                Continuation completion = (Continuation) continuation;
                j_2.e(completion, "completion");
                // Each invoke makes a fresh instance and runs it at once. The receiver is not
                // stored because the inner block uses only the outer instance's fields.
                return new SaveToGalleryBlock(completion).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // If the coroutine resumed with a failure, this rethrows it before any file work
                // starts.
                ResultKt.throwOnFailure(result);
                ImageSaver saver = ImageSaver.INSTANCE;
                SavePhotoBlock savePhotoBlock = SavePhotoBlock.this;
                Bitmap bitmap = savePhotoBlock.$this_run;
                j_2.d(bitmap, "it");
                String string = SavePhotoBlock.this.this$0.getString(R.string.app_name);
                j_2.d(string, "getString(R.string.app_name)");
                // A null file skips the media scan and yields a null result, which selects the
                // failure toast.
                File file = saver.save(bitmap, string, Bitmap.CompressFormat.PNG);
                Unit unit;
                if (file != null) {
                    // The scan is given the file's absolute path and the PNG MIME type, and
                    // MediaScanLogger.PRIMARY receives the scan callback.
                    MediaScannerConnection.scanFile(savePhotoBlock.this$0.requireContext(), new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, MediaScanLogger.PRIMARY);
                    unit = Unit.INSTANCE;
                } else {
                    // Null result signals the failed save, which the toast reports.
                    unit = null;
                }
                return unit;
            }
        }

        public SavePhotoBlock(Bitmap bitmap, Continuation completion, EditImgFragment editImgFragment) {
            super(2, completion);
            this.$this_run = bitmap;
            this.this$0 = editImgFragment;
        }

        @Override
        public final Continuation<Unit> create(Object receiver, Continuation<?> completion) {
            j_2.e(completion, "completion");
            SavePhotoBlock savePhotoBlock = new SavePhotoBlock(this.$this_run, completion, this.this$0);
            // Every start gets a new instance with the same bitmap and fragment and keeps the
            // receiver as its scope.
            savePhotoBlock.scope = receiver;
            return (Continuation<Unit>) (Continuation) savePhotoBlock;
        }

        @Override
        public final Object invoke(Object receiver, Object continuation) {
            Continuation completion = (Continuation) continuation;
            j_2.e(completion, "completion");
            SavePhotoBlock savePhotoBlock = new SavePhotoBlock(this.$this_run, completion, this.this$0);
            savePhotoBlock.scope = receiver;
            Unit unit = Unit.INSTANCE;
            // The value from invokeSuspend is dropped; invoke always returns Unit.
            savePhotoBlock.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            // This instance has no completion and serves only as the block. The coroutine builder
            // passes its own completion, and create or invoke makes the instance that actually
            // runs.
            SaveToGalleryBlock saveToGalleryBlock = new SaveToGalleryBlock(null);
            // The save runs in its own coroutine, a child of the current scope. Started undispatched,
            // it runs to its end here, so loading ends and the toast tells how it went after it.
            Deferred<?> coroutine = BuildersKt.async(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, saveToGalleryBlock);
            // Loading is hidden only after async returns. The toast text depends on whether the
            // save coroutine's completed value is non-null, that is, whether a file was returned.
            this.this$0.showLoading(false);
            Toast.makeText(this.this$0.requireContext(), coroutine.getCompleted() != null ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
            Unit unit = Unit.INSTANCE;
            return unit;
        }
    }
