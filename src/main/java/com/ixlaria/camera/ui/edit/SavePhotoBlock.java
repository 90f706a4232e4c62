package com.ixlaria.camera.ui.edit;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import app.util.ImageSaver;

import com.ixlaria.camera.R;

import e.a.a0;
import e.a.b;
import e.a.e0;
import e.a.v;
import e.a.z;

import g.g.b.a;

import i.l_2;
import i.p.d;
import i.p.f_2;
import i.p.j.a.e_2;
import i.p.j.a.h_2;
import i.r.b.p;
import i.r.c.j_2;

import java.io.File;

/**
 * Coroutine body for savePhoto: starts the file save, then ends the loading state and shows a
 * toast.
 */
@e_2(c = "com.ixlaria.camera.ui.edit.EditImgFragment$savePhoto$1$1$1", f = "EditImgFragment.kt", l = {}, m = "invokeSuspend")
public final class SavePhotoBlock extends h_2 implements p<z, d<? super l_2>, Object> {
        // Bitmap captured from the edit container before the coroutine started.
        public final Bitmap $this_run;
        public Object scope;
        public final EditImgFragment this$0;

        @e_2(c = "com.ixlaria.camera.ui.edit.EditImgFragment$savePhoto$1$1$1$1", f = "EditImgFragment.kt", l = {}, m = "invokeSuspend")
        final class SaveToGalleryBlock extends h_2 implements p<z, d<? super l_2>, Object> {

            public SaveToGalleryBlock(d completion) {
                super(2, completion);
            }

            @Override
            public final d<l_2> create(Object receiver, d<?> completion) {
                j_2.e(completion, "completion");
                return (d<l_2>) (d) new SaveToGalleryBlock(completion);
            }

            @Override
            public final Object invoke(Object receiver, Object continuation) {
                d completion = (d) continuation;
                j_2.e(completion, "completion");
                return new SaveToGalleryBlock(completion).invokeSuspend(l_2.a);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows if the coroutine resumed with a failure.
                a.b0(result);
                ImageSaver saver = ImageSaver.INSTANCE;
                SavePhotoBlock savePhotoBlock = SavePhotoBlock.this;
                Bitmap bitmap = savePhotoBlock.$this_run;
                j_2.d(bitmap, "it");
                String string = SavePhotoBlock.this.this$0.getString(R.string.app_name);
                j_2.d(string, "getString(R.string.app_name)");
                // Saved as PNG in a folder named after the app; a null file means the save failed
                // and nothing is scanned.
                File file = ImageSaver.saveBitmap$default(saver, bitmap, string, Bitmap.CompressFormat.PNG, 0, false, 24);
                l_2 unit;
                if (file != null) {
                    // Scanning makes the new file visible to gallery apps; the MIME type matches
                    // the PNG format used above.
                    MediaScannerConnection.scanFile(savePhotoBlock.this$0.requireContext(), new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, unnamed.MediaScanLogger.defaultListener);
                    unit = l_2.a;
                } else {
                    // Null result signals the failed save; no message reports it.
                    unit = null;
                }
                return unit;
            }
        }

        public SavePhotoBlock(Bitmap bitmap, d completion, EditImgFragment editImgFragment) {
            super(2, completion);
            this.$this_run = bitmap;
            this.this$0 = editImgFragment;
        }

        @Override
        public final d<l_2> create(Object receiver, d<?> completion) {
            j_2.e(completion, "completion");
            SavePhotoBlock savePhotoBlock = new SavePhotoBlock(this.$this_run, completion, this.this$0);
            savePhotoBlock.scope = receiver;
            return (d<l_2>) (d) savePhotoBlock;
        }

        @Override
        public final Object invoke(Object receiver, Object continuation) {
            d completion = (d) continuation;
            j_2.e(completion, "completion");
            SavePhotoBlock savePhotoBlock = new SavePhotoBlock(this.$this_run, completion, this.this$0);
            savePhotoBlock.scope = receiver;
            l_2 unit = l_2.a;
            // Runs the body immediately instead of through create and resume.
            savePhotoBlock.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            a.b0(result);
            z coroutineScope = (z) this.scope;
            SaveToGalleryBlock saveToGalleryBlock = new SaveToGalleryBlock(null);
            // The save runs in its own coroutine; loading ends without waiting for it
            f_2 context = v.a(coroutineScope, i.p.h_2.a);
            b coroutine = new e0(context, true);
            // Launched as a child of the current scope with default start, so it begins while this
            // block continues.
            coroutine.U(a0.DEFAULT, coroutine, saveToGalleryBlock);
            this.this$0.showLoading(false);
            // The success toast appears before the file is written and also when saving fails.
            Toast.makeText(this.this$0.requireContext(), "保存成功", 0).show();
            l_2 unit = l_2.a;
            return unit;
        }
    }
